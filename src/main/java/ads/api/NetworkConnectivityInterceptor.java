package ads.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import d.B;
import d.J;
import d.N;

/**
 * AppCounter adds this to the client it builds, so it runs before each of that client's requests.
 */
public class NetworkConnectivityInterceptor implements B {
    public Context context;
    public NetworkConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public N a(B.a_2 chain) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)   context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // With no connected active network the request is never sent. NoInternetException, an
            // IOException, is thrown instead.
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                throw new NoInternetException();
            }

            // JSON headers go on a rebuilt request, which then continues with the chain's other
            // fields passed through unchanged.
            J.a_2 requestBuilder = ((d.a.c.g) chain).f.c();
            requestBuilder.c_3.c("Content-Type", "application/json");
            requestBuilder.c_3.c("Accept", "application/json");
            J request = requestBuilder.a();
            d.a.c.g realChain = (d.a.c.g) chain;
            return realChain.a(request, realChain.b,
                    realChain.c_3, realChain.d);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception unchanged through a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
