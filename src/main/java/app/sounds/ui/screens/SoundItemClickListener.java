/*
 * Turns a tap on a list row into an Intent for MusicActivity, taking the scene from the adapter's
 * item rather than from the row number.
 */
package app.sounds.ui.screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.sounds.scene.SoundScene;

import com.bririrel.music.rainsound.MusicActivity;

/**
 * Opens the player for the tapped row. "position" carries the scene's id (1 to 13), which
 * MusicActivity.loadSound looks up with SoundScene.fromId.
 */
public class SoundItemClickListener implements AdapterView.OnItemClickListener {
    public Activity activity;

    public SoundItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast needs the adapter's items to be SoundScene values, as SoundListAdapter.getItem
        // returns; for example, row 2 yields the scene whose id is 3.
        SoundScene scene = (SoundScene) parent.getItemAtPosition(position);
        // The activity that holds the list starts the player, so the player opens above it.
        activity.startActivity(new Intent(activity, MusicActivity.class).putExtra("position", scene.id));
    }
}
