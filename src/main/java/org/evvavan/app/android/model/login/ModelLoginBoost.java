/*
 * Parses the "boost" section into an integer "cpm", one boost entry for "profile", and a list of
 * boost entries built from the "posts" array. Each entry is parsed by ModelLoginBoostItem.
 */
package org.evvavan.app.android.model.login;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelLoginBoost
{
    // ===========================================================
    // Variables
    // ===========================================================

    private int cpm;

    /**
     * INSTANCES
     */
    private ModelLoginBoostItem         profile;
    private ArrayList<ModelLoginBoostItem> posts;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginBoost(JSONObject object)
    {
        // Keys are read in order inside one try, so an error stops parsing at that point: a bad
        // "cpm" leaves profile and posts null.
        try
        {
            cpm = object.getInt("cpm");
            profile = new ModelLoginBoostItem(object.getJSONObject("profile"));

            // The list is created before "posts" is read, so a missing or empty array still leaves
            // getPosts returning an empty list.
            posts = new ArrayList<>();

            // The array is looked up again for the bound and for each element; a bad element ends
            // the loop but keeps the entries already added.
            for (int i = 0; i < object.getJSONArray("posts").length(); i++)
            {
                posts.add(new ModelLoginBoostItem(object.getJSONArray("posts").getJSONObject(i)));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public int getCPM()
    {
        return cpm;
    }

    // ===========================================================
    // Getter
    // ===========================================================

    /**
     * INSTANCES
     */
    public ModelLoginBoostItem getProfile()
    {
        return profile;
    }

    public ArrayList<ModelLoginBoostItem> getPosts()
    {
        return posts;
    }
}
