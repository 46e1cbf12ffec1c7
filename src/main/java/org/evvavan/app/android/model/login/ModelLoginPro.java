/*
 * Parses the "pro" section into two flag strings and four sub-models for plan, expiry, price and
 * bonus, each built from its own nested object by the matching ModelLoginPro* class. The boolean
 * accessors return true only for "1", and the getters hand out the sub-models as they were built.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONObject;

public class ModelLoginPro
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String has, renew;

    /**
     * INSTANCES
     */
    private ModelLoginProPlan   plan;
    private ModelLoginProExpiry expiry;
    private ModelLoginProPrice  price;
    private ModelLoginProBonus  bonus;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginPro(JSONObject object)
    {
        // Steps run in order inside one try that catches any Exception, so the first missing key
        // ends parsing: without "renew" all four sub-models stay null, and without "price" only
        // plan and expiry are set.
        try
        {
            has = object.getString("has");
            renew = object.getString("renew");

            plan = new ModelLoginProPlan(object.getJSONObject("plan"));
            expiry = new ModelLoginProExpiry(object.getJSONObject("expiry"));
            price = new ModelLoginProPrice(object.getJSONObject("price"));
            bonus = new ModelLoginProBonus(object.getJSONObject("bonus"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public boolean has()
    {
        return has.equals("1");
    }

    /**
     * renew() tests the "renew" flag; no getter returns its raw string.
     */
    public boolean renew()
    {
        return renew.equals("1");
    }

    // ===========================================================
    // Getter
    // ===========================================================

    public ModelLoginProPlan getPlan()
    {
        return plan;
    }

    public ModelLoginProExpiry getExpiry()
    {
        return expiry;
    }

    public ModelLoginProPrice getPrice()
    {
        return price;
    }

    public ModelLoginProBonus getBonus()
    {
        return bonus;
    }
}
