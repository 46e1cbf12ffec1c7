/*
 * Reads the user balance, handing the "neo" and "real" objects each to ModelAmount; ModelLoginUser
 * builds it from its "balance" key.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.model.ModelAmount;

/**
 * Holds the neo and real amounts.
 */
public class ModelLoginUserBalance
{
    // ===========================================================
    // Variables
    // ===========================================================

    private ModelAmount neo;
    private ModelAmount real;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginUserBalance(JSONObject object)
    {
        // Only JSONException is caught here; ModelLoginUser, which builds this object, catches any
        // Exception around the call.
        try
        {
            // A missing object is printed, and its getter then returns null.
            neo = new ModelAmount(object.getJSONObject("neo"));
            // Runs only after neo is built, so a missing "neo" leaves real null as well, while a
            // missing "real" keeps neo.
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
