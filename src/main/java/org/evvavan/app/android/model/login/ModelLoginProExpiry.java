/*
 * Holds the expiry of the pro plan as two raw strings, "date" and "days", with no date parsing or
 * arithmetic done here.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONObject;

public class ModelLoginProExpiry
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String date, days;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginProExpiry(JSONObject object)
    {
        // A missing "date" leaves both fields null, while a missing "days" keeps date; any
        // Exception is printed, not thrown.
        try
        {
            date = object.getString("date");
            days = object.getString("days");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Getter
    // ===========================================================

    public String getDate()
    {
        return date;
    }

    public String getDays()
    {
        return days;
    }
}
