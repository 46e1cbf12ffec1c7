/*
 * Keeps the bonus values of the pro section as raw strings under the keys "monthly", "yearly" and
 * "sixmonths", with no numeric conversion.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONObject;

public class ModelLoginProBonus
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String monthly, yearly, sixmonths;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginProBonus(JSONObject object)
    {
        // Keys are read in that order, so a missing "yearly" leaves yearly and sixmonths null
        // while monthly is kept; the catch takes any Exception, so a null object passed in is
        // printed as well.
        try
        {
            monthly = object.getString("monthly");
            yearly = object.getString("yearly");
            sixmonths = object.getString("sixmonths");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Getter
    // ===========================================================

    public String getMonthly()
    {
        return monthly;
    }

    public String getYearly()
    {
        return yearly;
    }

    public String getSixmonths()
    {
        return sixmonths;
    }
}
