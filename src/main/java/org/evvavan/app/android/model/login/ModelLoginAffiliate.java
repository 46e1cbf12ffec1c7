/*
 * Wraps the "affiliate" section of a login response, keeping its "status" string and exposing it
 * as a yes/no flag.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelLoginAffiliate
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String status;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginAffiliate(JSONObject object)
    {
        // A missing "status" key is only printed; the object is still created, with status left
        // null.
        try
        {
            status = object.getString("status");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public boolean has()
    {
        // True only for the exact string "1".
        return status.equals("1");
    }
}
