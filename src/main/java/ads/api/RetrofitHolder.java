package ads.api;

import f.L;

public class RetrofitHolder {
   /**
    * Process-wide mutable static that stays null until something assigns it.
    */
   public static L retrofit;
}
