package org.evvavan.app.android.event.refresh;

import org.json.JSONObject;

/**
 * EventRefreshModelUser is used to pass User model refresh data
 */

public class EventRefreshModelUser {
    /**
     * Both fields are final and set only in the constructor.
     */
    private final String userID;
    private final JSONObject data;

    /**
     * Constructor
     *
     * @param userID User ID
     * @param data Data
     */
    public EventRefreshModelUser(final String userID, final JSONObject data) {
        // Stores the given object itself, not a copy, so receivers see later changes by the
        // sender.
        this.userID = userID;
        this.data   = data;
    }

    /**
     * User ID getter
     *
     * @return User ID
     */
    public String getUserID() {
        return this.userID;
    }

    /**
     * Data getter
     *
     * @return JSONObject User data
     */
    public JSONObject getData() {
        return this.data;
    }
}
