/*
 * Checks the launch report against a local mock server, the rule that blocks it when no network is
 * connected, the rule for which replies get logged, and the check for ad settings.
 */
package com.bririrel.music.rainsound;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ads.api.AdConfigChecker;
import ads.api.AppCountCallback;
import ads.api.AppCounter;
import ads.api.RetrofitHolder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppCounterTest {
    MockWebServer stats = new MockWebServer();
    Context app = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void startStats() throws Exception {
        // The client is kept for the whole process, and each test has a new application.
        RetrofitHolder.retrofit = null;
        // Only one reply is queued, because one launch should send exactly one report.
        stats.enqueue(new MockResponse().setBody("{\"Message\":\"1\"}"));
        // The app's requests reach this server only if its stats host resolves to loopback on port
        // 80, so both the address and the port are fixed.
        stats.start(InetAddress.getByName("127.0.0.1"), 80);
    }

    @After
    public void stopStats() throws Exception {
        stats.shutdown();
    }

    @Test
    public void launchPostsTheAppNameAndLogsTheReply() throws Exception {
        Robolectric.setupActivity(HomeActivity.class);
        // The request can arrive after setupActivity returns, so the test waits for it up to a
        // limit instead of failing at once.
        RecordedRequest report = stats.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", report.getMethod());
        assertEquals("/apicounter/apicounterinsert", report.getPath());
        assertEquals("stats.example", report.getHeader("Host"));
        assertEquals("{\"appname\":\"Rain Sound\"}", report.getBody().readUtf8());
        assertTrue(report.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("application/json", report.getHeader("Accept"));
        // The test polls up to 100 times at 50 ms each, about 5 s, because the reply is handled
        // after the request and not inside setupActivity.
        for (int wait = 0; wait < 100 && ShadowLog.getLogsForTag("ClsCommon").isEmpty(); wait++) {
            Thread.sleep(50);
        }
        // The logged text is the reply's Message value, which is the queued "1".
        assertEquals("1", ShadowLog.getLogsForTag("ClsCommon").get(0).msg);
        // One launch, one report.
        assertNull(stats.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        // Making the active network a disconnected Wi-Fi one must stop the report before any
        // request is sent.
        shadowOf(connectivity).setActiveNetworkInfo(disconnected(ConnectivityManager.TYPE_WIFI));
        Robolectric.setupActivity(HomeActivity.class);
        // Two seconds with no request count as nothing sent.
        assertNull(stats.takeRequest(2, TimeUnit.SECONDS));
    }

    @Test
    public void onlyAMessageOfOneIsLogged() {
        // The call is passed as null, so this test relies on onResponse not using it; a Message of
        // "0" and a missing Message must both log nothing.
        new AppCountCallback().onResponse(null, Response.success((Object) Collections.singletonMap("Message", "0")));
        new AppCountCallback().onResponse(null, Response.success((Object) Collections.singletonMap("Other", "1")));
        assertTrue(ShadowLog.getLogsForTag("ClsCommon").isEmpty());
    }

    @Test
    public void networkIsAvailableOnlyWhenOneIsConnected() {
        // Robolectric's default network state counts as connected.
        assertTrue(AppCounter.isNetworkAvailable(app));
        // Replacing the mobile entry with a disconnected one makes the check fail, and adding a
        // connected Wi-Fi makes it pass again, so one connected network is enough.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, disconnected(ConnectivityManager.TYPE_MOBILE));
        assertFalse(AppCounter.isNetworkAvailable(app));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AppCounter.isNetworkAvailable(app));
    }

    /**
     * Builds the NetworkInfo for a network of the given type that is disconnected.
     */
    static NetworkInfo disconnected(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void adConfigNeedsAllThreeIdsNonEmpty() {
        // A new checker with no stored ids reports false, and an empty interstitial id still
        // reports false.
        AdConfigChecker checker = new AdConfigChecker(app);
        assertFalse(checker.isAdConfigured());
        checker.prefs.edit().putString("adv_app_id", "a").putString("adv_banner_id", "b").putString("adv_inter_id", "").apply();
        assertFalse(checker.isAdConfigured());
        checker.prefs.edit().putString("adv_inter_id", "c").apply();
        // A second checker sees values written through the first one's prefs, because apply
        // updates the in-memory preferences at once.
        assertTrue(new AdConfigChecker(app).isAdConfigured());
    }
}
