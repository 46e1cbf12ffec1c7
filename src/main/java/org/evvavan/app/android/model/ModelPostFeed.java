/*
 * Reads a post's feed name and removal flag, and writes them back out as a new JSON object.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed info of a post. ModelPost.getData stores its serialised form under the key "feed".
 */
public class ModelPostFeed {

    private String name, can_removed;

    public ModelPostFeed(JSONObject data) {
        try {
            name = data.getString("name");
            can_removed = data.getString("can_removed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public boolean canRemoved() {
        // True only when can_removed is exactly "1".
        return can_removed.equals("1");
    }

    /**
     * Builds a new object on each call rather than returning the parsed input. It returns null if
     * a put throws.
     */
    public JSONObject getData() {
        JSONObject data = new JSONObject();

        try {
            data.put("name", name);
            data.put("can_removed", can_removed);

            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
