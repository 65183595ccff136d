/*
 * Feeds the home list from the fixed array of SoundScene constants, so a row's position, item and
 * image all come from the same array index.
 */
package app.sounds.ui.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.sounds.scene.SoundScene;

import com.bririrel.music.rainsound.R;

/**
 * One row a scene, in SoundScene order: its circle image and its menu title.
 */
public class SoundListAdapter extends BaseAdapter {
    public Context context;
    /**
     * The array is filled once when the adapter is built, so the row count is the number of
     * constants, 13 in the tests.
     */
    public SoundScene[] scenes = SoundScene.values();

    public SoundListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return scenes.length;
    }

    @Override
    public Object getItem(int position) {
        // A position outside zero to count minus one throws ArrayIndexOutOfBoundsException.
        return scenes[position];
    }

    @Override
    public long getItemId(int position) {
        // The item id is the scene's own id, not the row position: row 2 reports 3.
        return scenes[position].id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused without inflating again; both its image and its title are then
        // overwritten, so nothing is left over from the scene it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sound, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_circle)).setImageResource(scenes[position].circleResId);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(scenes[position].menuTitle);
        return convertView;
    }
}
