package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The post, chapter or comment a notification names. Read in order, so a missing key leaves the
 * later fields null.
 */
public class ModelNotificationExtension {

    private String token, text, title, type;

    public ModelNotificationExtension(JSONObject obj) {

        try {
            this.token = obj.getString("token");
            this.text = obj.getString("text");
            this.title = obj.getString("title");
            this.type = obj.getString("type");
        } catch (JSONException e) { e.printStackTrace(); }
    }

    public String getToken() {
        return token;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

}
