/*
 * Adapts a HomeActivity to ExitDialog's ExitHost interface by keeping it in a public field; it
 * declares no methods of its own.
 */
package app.sounds;

import ads.api.ExitDialog;

import com.bririrel.music.rainsound.HomeActivity;

/**
 * The owner HomeActivity hands to its ExitDialog; Share and Rate us act on this activity.
 */
public class HomeExitHost implements ExitDialog.ExitHost {
    public HomeActivity activity;
    public HomeExitHost(HomeActivity activity) {
        this.activity = activity;
    }
}
