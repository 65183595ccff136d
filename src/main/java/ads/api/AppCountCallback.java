package ads.api;

import c.c.b.p;

import com.common.log.Logger;

import f.J;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppCountCallback implements f.d_2<Object> {
        @Override
        public void a(f.b_2<Object> call, J<Object> response) {

            if (response.a()) {

                try {
                    JSONObject json = new JSONObject(new p().a(response.b));
                    // A missing "Message" field throws JSONException, which is printed and
                    // dropped. Only the value "1" gets logged.
                    if(json.getString("Message").equals("1")) {
                        Logger.info("ClsCommon", "" + json.getString("Message").toString());
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * This is empty, so a failed report leaves no trace and is not retried.
         */
        @Override
        public void a(f.b_2<Object> call, Throwable error) {

        }
    }
