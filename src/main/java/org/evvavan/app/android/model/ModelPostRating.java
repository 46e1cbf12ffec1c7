/*
 * A post rating with its overall value, vote count and the current user's own rating, all kept as
 * strings. ModelPost replaces the own rating on a RATING event and stores all three through
 * getData.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelPostRating {

    private String value, count;
    private String my;

    public ModelPostRating(JSONObject data) {
        try {
            value = data.getString("value");
            count = data.getString("count");
            my = data.getString("my");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getValue() {
        return value;
    }

    public String getCount() {
        return count;
    }

    public String getMy() {
        return my;
    }

    /**
     * Only the own rating can be changed. After setMy, getData shows the new own rating alongside
     * the value and count as they were first parsed.
     */
    public void setMy(String value) {
        my = value;
    }

    public JSONObject getData() {
        JSONObject data = new JSONObject();

        try {
            data.put("value", value);
            data.put("count", count);
            data.put("my", my);

            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
