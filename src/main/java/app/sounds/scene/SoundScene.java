/*
 * Fixed list of thirteen ambient scenes, each linking a numeric id to a sound resource, a circle
 * image, a background image and a menu title. fromId maps a stored id back to its scene. Titles
 * are read through MyAppContext.appContext while the enum class initializes, so that context must
 * be set before any code first touches SoundScene. A null context throws during initialization and
 * leaves the enum unusable for the rest of the process. The titles keep the locale that was active
 * at that moment.
 */
package app.sounds.scene;

import com.bririrel.music.rainsound.MyAppContext;
import com.bririrel.music.rainsound.R;

public enum SoundScene {

    BEACH(1, R.raw.beach, R.drawable.circle_beach, R.drawable.bg_beach,50, MyAppContext.appContext.getString(R.string.menu_beach)),

    Beginning_of_the_rain(2,R.raw.beginning_of_the_rain, R.drawable.circle_beginning_of_the_rain,  R.drawable.bg_beginning_of_the_rain,50, MyAppContext.appContext.getString(R.string.menu_beginning_rain)),

    Fireplace(3, R.raw.fireplace, R.drawable.circle_fireplace,  R.drawable.bg_fireplace,50, MyAppContext.appContext.getString(R.string.menu_fireplace)),

    Lake(4, R.raw.lake, R.drawable.circle_lake,  R.drawable.bg_lake,50, MyAppContext.appContext.getString(R.string.menu_lake)),

    Leaves(5, R.raw.leaves, R.drawable.circle_leaves,  R.drawable.bg_leaves,50, MyAppContext.appContext.getString(R.string.menu_leaves)),

    Ocean_storm(6, R.raw.ocean_storm, R.drawable.circle_ocean_storm,  R.drawable.bg_ocean_storm,50, MyAppContext.appContext.getString(R.string.menu_ocean_storm)),

    Peaceful_water(7, R.raw.peaceful_water, R.drawable.circle_peaceful_water,  R.drawable.bg_peaceful_water,50, MyAppContext.appContext.getString(R.string.meun_peaceful_water)),

    Perfect_storm(8, R.raw.perfect_storm, R.drawable.circle_perfect_storm,  R.drawable.bg_perfect_storm,50, MyAppContext.appContext.getString(R.string.menu_perfect_storm)),

    Rain_on_roof(9, R.raw.rain_on_roof, R.drawable.circle_rain_on_roof,  R.drawable.bg_rain_on_roof,50, MyAppContext.appContext.getString(R.string.menu_rain_on_roof)),

    Rain_on_sidewalk(10,  R.raw.rain_on_sidewalk, R.drawable.circle_rain_on_sidewalk,  R.drawable.bg_rain_on_sidewalk,50, MyAppContext.appContext.getString(R.string.menu_rain_on_sidewalk)),

    Rain_on_tent(11, R.raw.rain_on_tent, R.drawable.circle_rain_on_tent,  R.drawable.bg_rain_on_tent,50, MyAppContext.appContext.getString(R.string.menu_rain_on_tent)),

    Rain_on_window(12, R.raw.rain_on_window, R.drawable.circle_rain_on_window,  R.drawable.bg_rain_on_window,50, MyAppContext.appContext.getString(R.string.menu_rain_on_windows)),

    Thunderstorm(13, R.raw.thunderstorm, R.drawable.circle_thunderstorm,  R.drawable.bg_thunderstorm,50, MyAppContext.appContext.getString(R.string.menu_thunderstorm));

    /**
     * Linear scan over the thirteen scenes. An id outside 1 to 13, such as 0 or a stale stored
     * value, returns null, so callers must handle null.
     */
    public static SoundScene fromId(int id) {
        for (SoundScene type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * Ids run from 1 to 13 with no repeats. fromId returns the first match, so a repeated id would
     * hide the scene declared later.
     */
    public int id;
    /**
     * Raw resource played for the scene; circleResId and backgroundResId below are drawable
     * resources.
     */
    public int soundResId;
    public int circleResId;
    public int backgroundResId;
    public String menuTitle;

    SoundScene(int id, int soundResId, int circleResId, int backgroundResId,int volume, String menuTitle) {
        this.id = id;
        this.soundResId = soundResId;
        this.circleResId = circleResId;
        this.backgroundResId = backgroundResId;
        this.menuTitle = menuTitle;
    }
}
