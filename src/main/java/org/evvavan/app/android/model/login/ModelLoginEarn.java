/*
 * Wraps the "earn" section: a "status" flag string and a balance object parsed by
 * ModelLoginEarnBalance, whose nested amounts are built as ModelAmount.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelLoginEarn
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String status;

    /**
     * INSTANCES
     */
    private ModelLoginEarnBalance balance;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginEarn(JSONObject object)
    {
        // Status is read first, so a missing "status" leaves both fields null, while a missing
        // "balance" object still keeps status.
        try
        {
            status = object.getString("status");
            balance = new ModelLoginEarnBalance(object.getJSONObject("balance"));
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
        // True only when status is exactly "1"; no getter returns the raw status.
        return status.equals("1");
    }

    // ===========================================================
    // Getter
    // ===========================================================

    public ModelLoginEarnBalance getBalance()
    {
        return balance;
    }
}
