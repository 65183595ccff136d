/*
 * Shares one Retrofit instance through a static field that stays null until assigned.
 */
package ads.api;

import retrofit2.Retrofit;

public class RetrofitHolder {
   public static Retrofit retrofit;
}
