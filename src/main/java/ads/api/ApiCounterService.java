/*
 * Retrofit endpoint that POSTs a raw body to apicounter/apicounterinsert, reading the response as
 * Object.
 */
package ads.api;

import okhttp3.RequestBody;

public interface ApiCounterService {

    @retrofit2.http.POST("apicounter/apicounterinsert")
    retrofit2.Call<Object> insertApiCounter(@retrofit2.http.Body RequestBody body);
}
