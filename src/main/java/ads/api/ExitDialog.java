/*
 * Exit prompt shown over an activity, with share, rate and later buttons. onCreate inflates the
 * layout and wires each button to onClick. Share and rate go through HomeActivity using the
 * owner's activity, later closes the activity's task, and each of these then dismisses the dialog.
 */
package ads.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.sounds.HomeExitHost;

import com.bririrel.music.rainsound.HomeActivity;

public class ExitDialog extends Dialog implements View.OnClickListener {
    /**
     * Declares no methods. onClick casts the owner to HomeExitHost, so any other implementation
     * throws ClassCastException on share or rate.
     */
    public interface ExitHost {

    }

    public Activity activity;
    public Button shareButton;
    public Button rateButton;
    public Button laterButton;
    public ExitHost owner;
    public TextView extraText;

    public ExitDialog(Activity a, ExitHost owner) {
        super(a, StyleIds.WideDialog);
        this.activity = a;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ViewIds.rl_share:
                HomeActivity.shareAppFrom(((HomeExitHost) owner).activity);
                break;
            case ViewIds.rl_rateus:
                HomeActivity.openStoreFrom(((HomeExitHost) owner).activity);
                break;
            case ViewIds.rl_later:
                activity.finishAffinity();
                break;

            default:
                // Clicks from any other view leave the dialog open, because this return skips
                // dismiss.
                return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default dialog background so only the layout's own views are drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(LayoutIds.dialog_exit);
        extraText = (TextView) findViewById(ViewIds.txt_extra);
        shareButton = (Button) findViewById(ViewIds.rl_share);
        shareButton.setOnClickListener(this);
        rateButton = (Button) findViewById(ViewIds.rl_rateus);
        rateButton.setOnClickListener(this);
        laterButton = (Button) findViewById(ViewIds.rl_later);
        laterButton.setOnClickListener(this);
        TextView title = (TextView) findViewById(ViewIds.txt_title);
        extraText.setText(String.format(activity.getString(StringIds.dialogexitlike), activity.getString(StringIds.app_name)));
    }
}
