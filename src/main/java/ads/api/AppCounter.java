package ads.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import c.c.b.p;

import com.common.log.Logger;

import d.A;
import d.C;
import d.F;
import d.M;

import f.G;
import f.L;
import f.P;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCounter {
    public static String appCode = "392";
    public static int backPressCount;

    public static String getPrefix() {
        return "";
    }

    public static void reportAppOpen(Context context) {
        // The client is built on the first report and cached in RetrofitHolder.retrofit. Later
        // calls reuse it, so its interceptor keeps the context from that first call.
        if (RetrofitHolder.retrofit == null) {
            F.a_2 builder = new F.a_2();
            // Both timeout values are 60 seconds.
            builder.y = d.a.e_2.a("timeout", 60L, TimeUnit.SECONDS);
            builder.z = d.a.e_2.a("timeout", 60L, TimeUnit.SECONDS);
            NetworkConnectivityInterceptor networkConnectivityInterceptor = new NetworkConnectivityInterceptor(context);
            builder.e.add(networkConnectivityInterceptor);
            F okHttpClient = new F(builder);

            // Builds the Retrofit instance by hand: base URL, Gson converter and platform defaults
            G platform = G.a;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            String baseUrlForAppCounter = "http://stats.example/";
            P.a(baseUrlForAppCounter, "baseUrl == null");
            A baseUrl = A.b(baseUrlForAppCounter);
            P.a(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.g;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            P.a(okHttpClient, "client == null");
            P.a(okHttpClient, "factory == null");
            p gson = new p();
            f.a.a.a_2 gsonConverterFactory = new f.a.a.a_2(gson);
            P.a(gsonConverterFactory, "factory == null");
            converterFactories.add(gsonConverterFactory);
            Executor callbackExecutor = platform.a();
            List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.a(callbackExecutor));
            // This count includes the f.a_2 added first as well as the Gson factory, so one
            // factory gives converterCount 2. capacity only presizes the list.
            int converterCount = converterFactories.size() + 1;
            int capacity = platform.c() + converterCount;
            List allConverters = new ArrayList<>(capacity);
            // Insertion order is kept: f.a_2 first, then Gson, then the platform entries.
            allConverters.add(new f.a_2());
            allConverters.addAll(converterFactories);
            allConverters.addAll(platform.b());
            List unmodifiableConverters = Collections.unmodifiableList(allConverters);
            List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
            RetrofitHolder.retrofit = new L(okHttpClient, baseUrl, unmodifiableConverters, unmodifiableAdapters, callbackExecutor, false);
        }

        ApiCounterService apiCounterService =
                RetrofitHolder.retrofit.a(ApiCounterService.class);
        JSONObject jObject = new JSONObject();

        try {
            // If put fails, the exception is only printed and the body goes out as "{}".
            jObject.put("appname", context.getResources().getString(StringIds.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = jObject.toString();
        C contentType = C.b("application/json; charset=utf-8");
        Charset charset = d.a.e_2.i;
        // If the content type yields no charset, the d.a.e_2.i default is used and ";
        // charset=utf-8" is appended, so the declared type matches the encoded bytes. The literal
        // above already names utf-8.
        if (contentType != null) {
            charset = contentType.a((Charset) null);
            if (charset == null) {
                charset = d.a.e_2.i;
                contentType = C.b(contentType + "; charset=utf-8");
            }
        }
        byte[] contentBytes = body.getBytes(charset);
        M requestBody = M.a(contentType, contentBytes);
        f.b_2<Object> callApiCounterService =
                apiCounterService.insertApiCounter(requestBody);
        callApiCounterService.a(new AppCountCallback());
    }

    /**
     * Returns true as soon as any listed network is CONNECTED. A missing ConnectivityManager, a
     * null array or an empty array all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null){
            Logger.debug("isNetworkAvailable", " connectivity is not null");
            NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
            if (networkInfoArray != null) {
                Logger.debug("isNetworkAvailable", " info is not null");
                for (int i = 0; i < networkInfoArray.length; i = i + 1) {
                    if (networkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                    Logger.debug("isNetworkAvailable", " info[" + i + "] is not connected");
                }
            } else {
                Logger.debug("isNetworkAvailable", " info is null");
            }
        }
        else{
            Logger.debug("isNetworkAvailable", " connectivity is null");
        }
        return false;
    }
}
