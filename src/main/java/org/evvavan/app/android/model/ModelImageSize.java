/*
 * Keeps three size variants of an image as strings under the keys "s", "m" and "l", and can turn
 * them back into a JSON object with the same keys.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelImageSize {

    private String s, m, l;

    public ModelImageSize(JSONObject obj) {

        try {
            this.s = obj.getString("s");
            this.m = obj.getString("m");
            this.l = obj.getString("l");
        } catch (JSONException e) { e.printStackTrace(); }
    }

    /**
     * A field left null by a failed parse is not added, because put with a null value removes the
     * key.
     */
    public JSONObject getData() {

        JSONObject obj = new JSONObject();

        try {
            obj.put("s", s);
            obj.put("m", m);
            obj.put("l", l);
            return obj;
        } catch (JSONException e) { e.printStackTrace(); return null; }
    }

    public String getS() {
        return s;
    }

    public String getM() {
        return m;
    }

    public String getL() {
        return l;
    }

}
