/*
 * Passes every change notification to MusicActivity.syncVolume and runs on whichever Handler the
 * caller supplies.
 */
package app.sounds.ui.screens;

import android.database.ContentObserver;
import android.os.Handler;

import com.bririrel.music.rainsound.MusicActivity;

/**
 * Registered on the system settings, so a volume change made elsewhere moves the volume bar.
 */
public class VolumeObserver extends ContentObserver {
    public MusicActivity activity;

    public VolumeObserver(MusicActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // selfChange is ignored, so any notification, whatever caused it, brings the bar back in
        // line with the stream.
        MusicActivity.syncVolume(activity);
    }
}
