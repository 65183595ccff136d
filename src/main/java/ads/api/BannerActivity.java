/*
 * Base activity that reports an app open when it is created and sends the back key to
 * BackPressHandler, counting each press in AppCounter.backPressCount.
 */
package ads.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class BannerActivity extends Activity
{
    public boolean showAds = true;
    public Context activity;
    public AdConfigChecker adHelper;
    public BackPressHandler backHandler;
    @Override
    public void onBackPressed()
    {
        // Every back press is counted before the handler runs. super.onBackPressed is never
        // called; backHandler closes the activity.
        AppCounter.backPressCount = AppCounter.backPressCount + 1;
        backHandler.handleBack();
    }
    public void reportLaunch() {
        AppCounter.reportAppOpen(activity);
    }
    public void reportLaunchIfEnabled() {
        if (showAds) {
            AppCounter.reportAppOpen(activity);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created before the try block, so back presses still have a handler if the ad setup below
        // throws.
        backHandler = new BackPressHandler(this);

        try {
            // reportLaunch and reportLaunchIfEnabled pass this field to AppCounter, so it must be
            // set before either of them runs.
            activity = this;

            adHelper = new AdConfigChecker(this);
            adHelper.isAdConfigured();

            RelativeLayout aView = (RelativeLayout) findViewById(ViewIds.adViewBanner);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // Runs after the try block, so the launch is still reported when setup threw. showAds
        // starts true.
        reportLaunchIfEnabled();
    }
}
