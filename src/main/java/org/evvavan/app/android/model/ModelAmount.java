/*
 * Holds an amount read from a JSON object as strings: a has flag, a value, a currency, formatted
 * text and a deadline. The keys are read in order, so a missing key leaves that field and every
 * later field null.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelAmount {

    private String has, value, currency, formatted, deadline;

    public ModelAmount(JSONObject obj)
    {
        try {

            this.has = obj.getString("has");
            this.value = obj.getString("value");
            this.currency = obj.getString("currency");
            this.formatted = obj.getString("formatted");
            this.deadline = obj.getString("deadline");

        } catch(JSONException e) { e.printStackTrace(); }
    }

    /**
     * True only when the flag string is exactly "1".
     */
    public boolean has() {
        return has.equals("1");
    }

    public String getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFormatted() {
        return formatted;
    }

    public String getDeadline() {
        return deadline;
    }

}
