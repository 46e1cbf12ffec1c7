/*
 * Estimated reading time split into hours and minutes strings, which ModelPost.getReadTimeLabel
 * joins into a readable label.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelReadTime {

    private String hours, minutes;

    public ModelReadTime(JSONObject data) {
        try {
            hours = data.getString("hours");
            minutes = data.getString("minutes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getHours() {
        return hours;
    }

    public String getMinutes() {
        return minutes;
    }

    /**
     * Builds a new object on each call. ModelPost.getData does not write read_time back, so it
     * keeps the values from the server.
     */
    public JSONObject getData() {
        JSONObject data = new JSONObject();

        try {
            data.put("hours", hours);
            data.put("minutes", minutes);

            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
