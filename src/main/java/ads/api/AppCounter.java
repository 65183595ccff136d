/*
 * Sends an app-open report to a stats endpoint and offers a connectivity check. reportAppOpen
 * builds one shared Retrofit client the first time it runs, posts a JSON body holding the app's
 * name, and hands the asynchronous result to AppCountCallback. The client's
 * NetworkConnectivityInterceptor fails the call before sending when no network is active, and that
 * IOException reaches AppCountCallback.onFailure. The shared backPressCount is raised by
 * BannerActivity.
 */
package ads.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import com.common.log.Logger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCounter {
    public static String appCode = "392";
    /**
     * Raised by one on each BannerActivity back press, before its BackPressHandler runs.
     */
    public static int backPressCount;

    public static String getPrefix() {
        return "";
    }

    public static void reportAppOpen(Context context) {
        // The client is built on the first report and cached in RetrofitHolder.retrofit. Later
        // calls reuse it, so its interceptor keeps the application context, never an activity.
        if (RetrofitHolder.retrofit == null) {
            // Connect and read waits are each capped at 60 seconds, so a slow server fails the
            // call after that instead of holding it open.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.addInterceptor(new NetworkConnectivityInterceptor(context.getApplicationContext()));

            // Retrofit.Builder checks that the base URL ends in / and adds its platform defaults.
            String baseUrlForAppCounter = "http://stats.example/";
            RetrofitHolder.retrofit = new Retrofit.Builder().baseUrl(baseUrlForAppCounter).client(builder.build()).addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        }

        // create builds a new service proxy on each report; only the Retrofit instance is cached.
        ApiCounterService apiCounterService =
                RetrofitHolder.retrofit.create(ApiCounterService.class);
        JSONObject jObject = new JSONObject();

        try {
            // The body becomes {"appname": <app name>}. If put throws, the exception is printed
            // and the empty object {} is sent instead.
            jObject.put("appname", context.getResources().getString(StringIds.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = jObject.toString();
        MediaType contentType = MediaType.parse("application/json; charset=utf-8");
        Charset charset = StandardCharsets.UTF_8;
        // If the content type yields no charset, the UTF-8 default is used and ";
        // charset=utf-8" is appended, so the declared type matches the encoded bytes. The literal
        // above already names utf-8.
        if (contentType != null) {
            charset = contentType.charset(null);
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        byte[] contentBytes = body.getBytes(charset);
        // The body length is the UTF-8 byte count, not the string length, so an app name with
        // non-ASCII characters is sized correctly.
        RequestBody requestBody = RequestBody.create(contentType, contentBytes);
        retrofit2.Call<Object> callApiCounterService =
                apiCounterService.insertApiCounter(requestBody);
        // enqueue returns at once; the request runs on OkHttp's threads and AppCountCallback
        // receives the result later.
        callApiCounterService.enqueue(new AppCountCallback());
    }

    /**
     * Returns true as soon as any reported network is CONNECTED. A null manager, a null array or
     * an empty array all give false, and the debug log names each unconnected entry by index.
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
