/*
 * Opens MusicActivity for scene id 1 under Robolectric and checks play and pause, five-second
 * skips, the time bar, the two-way volume link, and what back and destroy release.
 */
package com.bririrel.music.rainsound;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;

import ads.api.AppCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    ActivityController<MusicActivity> screen;
    MusicActivity player;

    @Before
    public void openBeach() {
        // A fixed length of 185400 ms makes the time bar's maximum 185.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185400, 0));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class).putExtra("position", 1);
        screen = Robolectric.buildActivity(MusicActivity.class, open).setup();
        player = screen.get();
    }

    @Test
    public void pauseAndPlayToggleThePlayerAndButtons() {
        // Pause and play swap which of the two buttons is visible.
        player.pauseButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        assertEquals(View.GONE, player.pauseButton.getVisibility());

        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(View.GONE, player.playButton.getVisibility());
        assertEquals(View.VISIBLE, player.pauseButton.getVisibility());
    }

    @Test
    public void skipMovesFiveSeconds() {
        player.mediaPlayer.seekTo(20000);
        // Idling lets the seek finish before the skip reads the position.
        shadowOf(getMainLooper()).idle();
        tap(R.id.iv_next);
        // 20000 plus 5000 gives 25000, and two back skips then give 15000.
        assertEquals(25000, player.mediaPlayer.getCurrentPosition());
        tap(R.id.iv_perv);
        tap(R.id.iv_perv);
        assertEquals(15000, player.mediaPlayer.getCurrentPosition());
    }

    // The player finishes a seek on the main looper.
    void tap(int id) {
        player.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void timeBarFollowsPlaybackAndSeeksWhenDragged() {
        // Advancing the looper 3600 ms moves playback forward; 3600 divided by 1000 gives 3, shown
        // as 00:03.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(3, player.timeSeekBar.getProgress());
        assertEquals("00:03", player.startTimeText.getText().toString());
        assertEquals(185, player.timeSeekBar.getMax());
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 3600);

        // Calling the listener with fromUser set to true stands in for a drag, so 60 s seeks to
        // 60000 ms.
        shadowOf(player.timeSeekBar).getOnSeekBarChangeListener().onProgressChanged(player.timeSeekBar, 60, true);
        shadowOf(getMainLooper()).idle();
        assertEquals(60000, player.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void volumeBarAndMusicStreamFollowEachOther() {
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Moving the bar must set the music stream volume.
        player.volumeSeekBar.setProgress(4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        // The test sends the settings change itself so that the observer runs and moves the bar to
        // 9.
        player.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        shadowOf(getMainLooper()).idle();
        assertEquals(9, player.volumeSeekBar.getProgress());
    }

    @Test
    public void backReleasesThePlayerAndCloses() {
        // backPressCount is static, so the test compares against its value before the press rather
        // than a fixed number.
        int presses = AppCounter.backPressCount;
        ShadowMediaPlayer shadowPlayer = shadowOf(player.mediaPlayer);
        player.findViewById(R.id.img_back).performClick();
        // END is the state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowPlayer.getState());
        // The seek task must be removed so that it cannot touch a released player.
        assertFalse(player.handler.hasCallbacks(player.seekUpdater));
        assertEquals(presses + 1, AppCounter.backPressCount);
        assertTrue(player.isFinishing());
    }

    @Test
    public void destroyReleasesThePlayerAndStopsWatchingVolume() {
        ShadowMediaPlayer shadowPlayer = shadowOf(player.mediaPlayer);
        // Pause, stop and destroy run in the same order as a normal teardown.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowPlayer.getState());
        assertFalse(player.handler.hasCallbacks(player.seekUpdater));
        // Destroy must unregister the volume observer from the system settings.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }
}
