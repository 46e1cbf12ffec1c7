/*
 * Holds the plan identifiers from the pro section, "id", "label" and "product_id", all kept as
 * strings.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONObject;

public class ModelLoginProPlan
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String id, label, product_id;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginProPlan(JSONObject object)
    {
        // Reading stops at the first missing key, so with no "label", label and product_id stay
        // null while id is set; the error is only printed.
        try
        {
            id = object.getString("id");
            label = object.getString("label");
            product_id = object.getString("product_id");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Getter
    // ===========================================================

    public String getID()
    {
        return id;
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Returns the value of the "product_id" key, which is kept separate from the plan id.
     */
    public String getProductID()
    {
        return product_id;
    }
}
