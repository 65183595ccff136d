/*
 * Guards every request made through the stats client. It checks the active network and fails fast
 * with NoInternetException when none is connected. Otherwise it adds JSON Content-Type and Accept
 * headers and passes the request on.
 */
package ads.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkConnectivityInterceptor implements Interceptor {
    public Context context;
    public NetworkConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            // Looks up the manager on every call, so the check reflects connectivity at send time
            // rather than when the client was built.
            ConnectivityManager connectivityManager = (ConnectivityManager)   context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                throw new NoInternetException();
            }

            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader("Content-Type", "application/json");
            requestBuilder.addHeader("Accept", "application/json");
            Request request = requestBuilder.build();
            return chain.proceed(request);
        } catch (Throwable thrown) {
            // Every exception leaves unchanged, including the checked IOException from proceed, so
            // OkHttp still sees an IOException. The throw keyword only satisfies the compiler,
            // since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception unchanged through a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
