package org.evvavan.app.android.event.refresh;

import org.json.JSONObject;

/**
 * EventRefreshModelPost is used to pass Post model refresh data
 */

public class EventRefreshModelPost {
    /**
     * Both fields are final and set once.
     */
    private final String token;
    private final JSONObject data;

    /**
     * Constructor
     *
     * @param token Post Token
     * @param data Data
     */
    public EventRefreshModelPost(final String token, final JSONObject data) {
        this.token = token;
        // Stores the given object itself, so later changes by the sender show to every receiver.
        this.data  = data;
    }

    /**
     * Post Token getter
     *
     * @return Post Token
     */
    public String getToken() {
        return this.token;
    }

    /**
     * Data getter
     *
     * @return JSONObject Post data
     */
    public JSONObject getData() {
        return this.data;
    }
}
