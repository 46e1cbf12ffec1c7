/*
 * Holds one chat message parsed from JSON: its id, the sender and receiver ids, plain and HTML
 * text, a seen flag and a date, all as strings. The keys are read in order, so a missing key
 * leaves that field and every later one null.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelMessage {

    private String id, from_user_id, to_user_id, text, html, seen, date;

    public ModelMessage(JSONObject obj) {

        try {

            this.id = obj.getString("id");

            this.from_user_id = obj.getString("from_user_id");
            this.to_user_id = obj.getString("to_user_id");

            this.text = obj.getString("text");
            this.html = obj.getString("html");

            this.seen = obj.getString("seen");

            this.date = obj.getString("date");

        } catch (JSONException e) { e.printStackTrace(); }
    }

    public String getID() {
        return id;
    }

    public String getFromUserID() {
        return from_user_id;
    }

    public String getToUserID() {
        return to_user_id;
    }

    public String getText() {
        return text;
    }

    public String getHTML() {
        return html;
    }

    public String getDate() {
        return date;
    }

    /**
     * True only when the seen flag is exactly "1".
     */
    public boolean seen() {
        return seen.equals("1");
    }

}
