/*
 * Reads the shared fields, then the top-level "post_token" string; a second constructor builds a
 * local error reply from a message.
 */
package org.evvavan.app.android.api.response;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;

public class ApiResponsePostCreate extends  ApiResponseGeneral {

    public interface Interface
    {
        void onResponse(ApiResponsePostCreate apiResponse);
    }

    private String post_token;

    public ApiResponsePostCreate(App app, JSONObject data)
    {
        super(app,data);
        try {
            this.post_token = data.getString("post_token");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The token stays null here, just as it does when "post_token" is absent from a JSON reply.
     */
    public ApiResponsePostCreate(App app, String message)
    {
        super(app,message);
    }

    public String getPostToken()
    {
        return this.post_token;
    }
}
