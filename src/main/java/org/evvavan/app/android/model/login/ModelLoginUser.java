/*
 * Parses the "user" section into six strings and a balance sub-model built by
 * ModelLoginUserBalance. It adds a full name and a status flag on top of the raw fields.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONObject;

public class ModelLoginUser
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String id, username, firstname, lastname, status, photo;

    /**
     * INSTANCES
     */
    private ModelLoginUserBalance balance;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginUser(JSONObject object)
    {
        // Keys are read in order inside one try that catches any Exception, so a missing "status"
        // leaves status, photo and balance null while id through lastname are set.
        try
        {
            id = object.getString("id");
            username = object.getString("username");
            firstname = object.getString("firstname");
            lastname = object.getString("lastname");
            status = object.getString("status");
            photo = object.getString("photo");

            balance = new ModelLoginUserBalance(object.getJSONObject("balance"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public String getID()
    {
        return id;
    }

    public String getUsername()
    {
        return username;
    }

    public String getFirstname()
    {
        return firstname;
    }

    public String getLastname()
    {
        return lastname;
    }

    public String getFullname()
    {
        // Joins first and last name with one space and no trimming; for example, "Ana" and "" give
        // "Ana ", and a field left null appears as the text "null".
        return firstname + " " + lastname;
    }

    public String getStatus()
    {
        return status;
    }

    public String getPhoto()
    {
        return photo;
    }

    public ModelLoginUserBalance getBalance()
    {
        return balance;
    }

    /**
     * True only when status is exactly "1"; getStatus returns the raw value.
     */
    public boolean has()
    {
        return status.equals("1");
    }
}
