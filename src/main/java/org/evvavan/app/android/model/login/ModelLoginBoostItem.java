/*
 * Holds one boosted item, used by ModelLoginBoost both for the profile and for each post: four
 * string fields plus an impressions sub-object parsed by ModelLoginBoostItemImpressions.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelLoginBoostItem
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String postToken, ongoing, progress, date;

    /**
     * INSTANCES
     */
    private ModelLoginBoostItemImpressions impressions;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginBoostItem(JSONObject object)
    {
        // Fields are read in order, so a missing key leaves that field and every later one null,
        // impressions included; for example, with no "date" key, date and impressions stay null
        // while the first three fields are set.
        try
        {
            postToken = object.getString("post_token");
            ongoing = object.getString("ongoing");
            // Progress is kept as the raw string; no parsing or range check is done here.
            progress = object.getString("progress");
            date = object.getString("date");

            impressions = new ModelLoginBoostItemImpressions(object.getJSONObject("impressions"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public boolean isOngoing()
    {
        // Only the exact string "1" counts as ongoing; getOngoing returns the raw value.
        return ongoing.equals("1");
    }

    // ===========================================================
    // Getter
    // ===========================================================

    public String getPostToken()
    {
        return postToken;
    }

    public String getOngoing()
    {
        return ongoing;
    }

    public String getProgress()
    {
        return progress;
    }

    public String getDate()
    {
        return date;
    }

    /**
     * INSTANCES
     */
    public ModelLoginBoostItemImpressions getImpressions()
    {
        return impressions;
    }
}
