package org.evvavan.app.android.model.login;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.model.ModelAmount;

/**
 * Holds only the neo amount.
 */
public class ModelLoginUserBalance
{
    // ===========================================================
    // Variables
    // ===========================================================

    private ModelAmount neo;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginUserBalance(JSONObject object)
    {
        try
        {
            // A missing "neo" object is printed, and getNeo then returns null.
            neo = new ModelAmount(object.getJSONObject("neo"));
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
}
