/*
 * Keeps the "requested" and "done" impression counts of a boost item as the raw strings from the
 * JSON, with no numeric conversion.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelLoginBoostItemImpressions
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String requested, done;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginBoostItemImpressions(JSONObject object)
    {
        // If "requested" is missing, the exception is printed and both fields stay null; if only
        // "done" is missing, requested is still set.
        try
        {
            requested = object.getString("requested");
            done = object.getString("done");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Getter
    // ===========================================================

    public String getRequested()
    {
        return requested;
    }

    public String getDone()
    {
        return done;
    }
}
