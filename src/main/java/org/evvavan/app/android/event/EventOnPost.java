/*
 * Describes an action on a post. It holds an event code from the constants below, the post's
 * token, and either a rating string or a JSON object, depending on which constructor built it.
 * Every field is final, so an instance does not change after it is created.
 */
package org.evvavan.app.android.event;

import org.json.JSONObject;

public class EventOnPost {

    /**
     * The codes run from -1 for CREATE up to 5 for RATING; the constructors accept any int and
     * never check it against them.
     */
    public static final int CREATE = -1;
    public static final int REFRESH = 0;
    public static final int LIKE = 1;
    public static final int UNLIKE = 2;
    public static final int BOOKMARK = 3;
    public static final int UNBOOKMARK = 4;
    public static final int RATING = 5;

    private final int event;
    private final String post_token;
    private final String rating;
    private final JSONObject data;

    /**
     * Leaves both rating and data null, for events that need only the code and the token.
     */
    public EventOnPost(int event, String post_token) {
        this.event = event;
        this.post_token = post_token;
        this.rating = null;
        this.data = null;
    }

    /**
     * @param data the new rating
     */
    public EventOnPost(int event, String post_target_token, String data) {
        this.event = event;
        this.post_token = post_target_token;
        this.rating = data;
        this.data = null;
    }

    /**
     * Fills data and leaves rating null, so at most one of the two payloads is ever set.
     */
    public EventOnPost(int event, String post_target_token, JSONObject data) {
        this.post_token = post_target_token;
        this.rating = null;
        this.event = event;
        this.data = data;
    }

    // == Getters ===========================

    public int getEvent() {
        return this.event;
    }

    public String getPostToken() {
        return this.post_token;
    }

    public String getRating() {
        return this.rating;
    }

    public JSONObject getData() {
        return this.data;
    }
}
