/*
 * Stand-in for the device: Robolectric is the host. It creates the Application and opens the
 * launcher activity from the manifest, prints what the screen shows, and, with -Dscene=N, taps
 * row N and prints the player. It runs the stats stand-in (StatsServer) in the same process and
 * prints what that recorded. Run: mvn -q test -Dtest=AppStart [-Dscene=3]
 */
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bririrel.music.rainsound.MusicActivity;
import com.bririrel.music.rainsound.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StatsServer.main(new String[0]);
        // A device knows each sound's length; the placeholder sounds last 2 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        ListView list = home.findViewById(R.id.list_sounds);
        System.out.println(home.getTitle() + ": " + home.getClass().getSimpleName());
        for (int i = 0; i < list.getCount(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title);
            System.out.println("  " + (i + 1) + ". " + title.getText());
        }
        String scene = System.getProperty("scene");
        if (scene != null) {
            int row = Integer.parseInt(scene) - 1;
            list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
            MusicActivity player = Robolectric.buildActivity(MusicActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            System.out.println("MusicActivity: " + player.titleText.getText() + ", "
                    + (player.mediaPlayer.isPlaying() ? "playing" : "paused") + ", length " + player.endTimeText.getText());
        }
        for (int wait = 0; wait < 50 && StatsServer.recorded.size() < (scene == null ? 1 : 2); wait++) {
            Thread.sleep(100);
        }
        System.out.println("stats stand-in recorded " + StatsServer.recorded.size() + " launch reports: " + StatsServer.recorded);
    }
}
