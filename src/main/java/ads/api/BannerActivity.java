package ads.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class BannerActivity extends b.b.a.m
{
    public boolean showAds = true;
    public Context activity;
    public AdConfigChecker adHelper;
    @Override
    public void onBackPressed()
    {
        // Every back press is counted before the handler runs. super.onBackPressed is never
        // called, so the activity does not close by default here.
        AppCounter.backPressCount = AppCounter.backPressCount + 1;
        BackPressHandler.handle();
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
    public void onActivityResult(int requestCode, int i, Intent intent) {
        super.onActivityResult(requestCode, i, intent);
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Setup failures are printed and swallowed, so onCreate always completes and the
        // conditional report below still runs.
        try {
            activity = this;

            adHelper = new AdConfigChecker(this);
            adHelper.isAdConfigured();

            RelativeLayout aView = (RelativeLayout) findViewById(ViewIds.adViewBanner);

            reportLaunch();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        reportLaunchIfEnabled();
    }
}
