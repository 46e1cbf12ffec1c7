/*
 * Keeps the notification and message counts from the "counters" section as raw strings; ModelLogin
 * builds it only when that section is a JSON object.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelLoginCounters
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String notifications, messages;

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLoginCounters(JSONObject object)
    {
        // Notifications is read first, so a missing "notifications" key stops parsing before
        // "messages" is read, and both getters then return null; a missing "messages" key keeps
        // notifications.
        try
        {
            notifications = object.getString("notifications");
            messages = object.getString("messages");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Getter
    // ===========================================================

    public String getNotifications()
    {
        return notifications;
    }

    public String getMessages()
    {
        return messages;
    }
}
