/*
 * Reads the "neo" and "real" objects of the earn balance and passes each to ModelAmount. It
 * mirrors ModelLoginUserBalance, which parses the same two keys for the user balance.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.model.ModelAmount;

public class ModelLoginEarnBalance
{
    // ===========================================================
    // Variables
    // ===========================================================

    private ModelAmount neo, real;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginEarnBalance(JSONObject object)
    {
        // Neo is built first, so a missing "neo" object leaves both amounts null, while a missing
        // "real" keeps neo; only JSONException is caught here.
        try
        {
            neo = new ModelAmount(object.getJSONObject("neo"));
            real = new ModelAmount(object.getJSONObject("real"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Getter
    // ===========================================================

    public ModelAmount getNeo()
    {
        return neo;
    }

    public ModelAmount getReal()
    {
        return real;
    }
}
