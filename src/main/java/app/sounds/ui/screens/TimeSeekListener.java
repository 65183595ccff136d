/*
 * Connects the time bar to MusicActivity's player by turning a dragged value in seconds into
 * milliseconds.
 */
package app.sounds.ui.screens;

import android.widget.SeekBar;

import com.bririrel.music.rainsound.MusicActivity;

/**
 * The time bar counts whole seconds. Only a drag by the user seeks; SeekUpdater's own
 * setProgress does not.
 */
public class TimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public MusicActivity activity;

    public TimeSeekListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without this check, SeekUpdater's setProgress each second would seek the player to its
        // own truncated position and pull playback back by up to a second.
        if (fromUser) {
            // For example, 60 becomes 60000 ms.
            activity.mediaPlayer.seekTo(progress * 1000);
        }
    }

    /**
     * Nothing is needed when a touch starts or ends, because every change during a drag already
     * seeks.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
