/*
 * Holds the pro plan prices for the "monthly", "yearly" and "sixmonths" keys, turning each nested
 * object into a ModelAmount. It pairs with ModelLoginProBonus, which reads the same three keys as
 * strings.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONObject;
import org.evvavan.app.android.model.ModelAmount;

public class ModelLoginProPrice
{
    // ===========================================================
    // Variables
    // ===========================================================

    private ModelAmount monthly, yearly, sixmonths;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginProPrice(JSONObject object)
    {
        // Amounts are built in key order: if "yearly" is absent, monthly is set but yearly and
        // sixmonths stay null. The caught Exception is only printed.
        try
        {
            monthly = new ModelAmount(object.getJSONObject("monthly"));
            yearly = new ModelAmount(object.getJSONObject("yearly"));
            sixmonths = new ModelAmount(object.getJSONObject("sixmonths"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Getter
    // ===========================================================

    public ModelAmount getMonthly()
    {
        return monthly;
    }

    public ModelAmount getYearly()
    {
        return yearly;
    }

    public ModelAmount getSixmonths()
    {
        return sixmonths;
    }
}
