/*
 * Launches the home screen under Robolectric and checks the list of scenes, opening the player
 * from a row, sharing, the store link and the buttons of the exit dialog.
 */
package com.bririrel.music.rainsound;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ads.api.ExitDialog;
import ads.api.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The shared text must contain this store address, and both rate actions must open exactly it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.bririrel.music.rainsound";
    HomeActivity home;

    @Before
    public void launch() throws Exception {
        // FileProvider keeps the roots it parsed; each Robolectric test has a files dir of its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // setAccessible is needed to read the field, and get(null) works because the field is
        // static.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Every media source reports 185400 ms, which is 185 s, so the player shows 03:05.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185400, 0));
        home = Robolectric.setupActivity(HomeActivity.class);
    }

    @Test
    public void startListsTheThirteenScenes() {
        // By the end of launch, the static application context must already hold the Robolectric
        // application.
        assertSame(RuntimeEnvironment.getApplication(), MyAppContext.appContext);
        ListView list = home.findViewById(R.id.list_sounds);
        assertEquals(13, list.getCount());
        // Row 6 is the seventh scene.
        android.view.View row = list.getAdapter().getView(6, null, list);
        assertEquals("Peaceful water", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.drawable.circle_peaceful_water,
                shadowOf(((ImageView) row.findViewById(R.id.iv_circle)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingARowPlaysThatScene() {
        ListView list = home.findViewById(R.id.list_sounds);
        // The click passes the row's own item id, as a real tap would.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, list.getItemIdAtPosition(2));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("position", 0));

        // Robolectric only records started activities, so the player is built from the captured
        // intent.
        MusicActivity player = Robolectric.buildActivity(MusicActivity.class, open).setup().get();
        assertEquals("Fireplace", player.titleText.getText().toString());
        assertEquals(R.drawable.bg_fireplace, shadowOf(player.backgroundImage.getDrawable()).getCreatedFromResId());
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer.isLooping());
        assertEquals("03:05", player.endTimeText.getText().toString());
    }

    @Test
    public void shareWritesTheIconAndOffersAChooser() {
        home.findViewById(R.id.iv_share).performClick();
        assertShared();
    }

    void assertShared() {
        // Sharing must first write the icon into the files dir as a bitmap that can be decoded.
        File icon = new File(home.getFilesDir(), "temporary_file.png");
        assertNotNull(BitmapFactory.decodeFile(icon.getPath()));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The chooser is started for a result with request code 200.
        assertEquals(200, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent share = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority rather than a file path,
        // so the receiving app can read it.
        assertEquals("content", stream.getScheme());
        assertEquals("com.bririrel.music.rainsound.provider", stream.getAuthority());
    }

    @Test
    public void storeOpensThePackagePage() {
        home.findViewById(R.id.iv_appstore).performClick();
        assertStore();
    }

    void assertStore() {
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsShareRateAndClose() {
        Dialog dialog = exitDialog();
        assertEquals("Do you like Rain Sound? Share it with your friends or rate us.",
                ((TextView) dialog.findViewById(ViewIds.txt_extra)).getText().toString());
        dialog.findViewById(ViewIds.rl_share).performClick();
        assertShared();
        // Share also closes the dialog, so each later check opens a new dialog with another back
        // press.
        assertFalse(dialog.isShowing());

        exitDialog().findViewById(ViewIds.rl_rateus).performClick();
        assertStore();

        exitDialog().findViewById(ViewIds.rl_later).performClick();
        // Later finishes the home activity itself.
        assertTrue(home.isFinishing());
    }

    Dialog exitDialog() {
        // Back on the home screen must open the exit dialog instead of finishing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        return dialog;
    }
}
