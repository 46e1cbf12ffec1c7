/*
 * Describes an action on a user: an event code from the constants below, the user's id, and an
 * optional JSON object, which the two-argument constructor leaves null.
 */
package org.evvavan.app.android.event;

import org.json.JSONObject;

public class EventOnUser {

    /**
     * Codes 0 to 4 cover refresh, follow, unfollow, block and unblock; nothing ties the event
     * argument to these values.
     */
    public static final int REFRESH = 0;
    public static final int FOLLOW = 1;
    public static final int UNFOLLOW = 2;
    public static final int BLOCK = 3;
    public static final int UNBLOCK = 4;

    private final String user_id;
    private final int event;
    private final JSONObject data;


    public EventOnUser(int event, String user_id) {
        this.event = event;
        this.user_id = user_id;
        this.data = null;
    }

    public EventOnUser(int event, String user_id, JSONObject data) {
        this.event = event;
        this.user_id = user_id;
        this.data = data;
    }

    // == Getters ==========================

    public String getUserID() {
        return this.user_id;
    }

    public int getEvent() {
        return this.event;
    }

    public JSONObject getData() {return this.data;}
}
