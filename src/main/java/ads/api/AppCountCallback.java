/*
 * Handles the reply to the app-open report that AppCounter enqueues. A successful body is read
 * back as JSON, and its "Message" field is logged only when it equals "1". Failures are ignored.
 */
package ads.api;

import com.google.gson.Gson;

import com.common.log.Logger;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppCountCallback implements retrofit2.Callback<Object> {
        @Override
        public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {

            if (response.isSuccessful()) {

                try {
                    // Gson turns the body back into JSON text so org.json can read it. A null body
                    // becomes "null", which JSONObject rejects with a JSONException, and so does a
                    // missing "Message" key; both are caught below.
                    JSONObject json = new JSONObject(new Gson().toJson(response.body()));
                    if(json.getString("Message").equals("1")) {
                        Logger.info("ClsCommon", json.getString("Message"));
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(retrofit2.Call<Object> call, Throwable error) {

        }
    }
