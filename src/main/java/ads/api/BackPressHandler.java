/*
 * Keeps the activity it was given and closes it when asked; handleBack throws if that activity is
 * null.
 */
package ads.api;

import android.app.Activity;

/**
 * BannerActivity creates one in onCreate. handleBack closes that activity, so a screen opened
 * from the list goes back to it.
 */
public class BackPressHandler {
    public Activity activity;
    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }

    public void handleBack() {
        activity.finish();
    }
}
