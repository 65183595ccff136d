/*
 * Reads ad identifiers from the private "sp_adv" preferences and reports whether all three are
 * stored with non-empty values.
 */
package ads.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.base.AppLog;

public class AdConfigChecker {
    public SharedPreferences prefs;
    public AdConfigChecker(Context activity) {

        prefs = activity.getSharedPreferences("sp_adv", Context.MODE_PRIVATE);
    }

    public boolean isAdConfigured(){
        // Every one of adv_app_id, adv_banner_id and adv_inter_id must exist and differ from "",
        // since a missing key reads back as the "" default; the outcome is also logged under
        // "Tag".
        if( prefs.contains("adv_app_id") && !prefs.getString("adv_app_id","").equals("")  && !prefs.getString("adv_banner_id","").equals("") && !prefs.getString("adv_inter_id","").equals("") && prefs.contains("adv_banner_id") && prefs.contains("adv_inter_id") && !prefs.getString("adv_app_id","").equals(null) && !prefs.getString("adv_banner_id","").equals(null) && !prefs.getString("adv_inter_id","").equals(null)){
            AppLog.log("Tag", "isContains True "  );
            return true;
        }else{
            AppLog.log("Tag", "isContains False "  );
            return false;
        }

    }

}
