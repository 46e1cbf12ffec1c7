package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One filter option: the title shown and the value sent to the server.
 */
public class ModelFilter {

    private String title, value;

    public ModelFilter(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public ModelFilter(JSONObject obj) {

        try {
            this.title = obj.getString("title");
            this.value = obj.getString("value");
        } catch (JSONException e) { e.printStackTrace(); }
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

}
