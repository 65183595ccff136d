/*
 * A task that reschedules itself and reaches MusicActivity's player, time bar, label and formatter
 * through public fields, so it may only run once all of them are set.
 */
package app.sounds.ui.screens;

import com.bririrel.music.rainsound.MusicActivity;

/**
 * Moves the time bar and tv_start to the player's position in whole seconds, then runs again a
 * second later. MusicActivity drops it with the handler's queue on back and at destroy.
 */
public class SeekUpdater implements Runnable {
    public MusicActivity activity;

    public SeekUpdater(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Integer division drops the fraction, so 3600 ms gives 3 and the bar and label change
        // only once per whole second.
        int seconds = activity.mediaPlayer.getCurrentPosition() / 1000;
        activity.timeSeekBar.setProgress(seconds);
        activity.startTimeText.setText(activity.formatTime(seconds));
        // Posting itself again forms a one-second loop that ends only when its callbacks are
        // removed from the handler.
        MusicActivity.getHandler(activity).postDelayed(this, 1000);
    }
}
