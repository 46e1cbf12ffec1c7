package org.evvavan.app.android.event;

/**
 * EventWeb carries web page events
 */

public class EventWeb {
    /**
     * Event codes are compared by number, so keep them distinct.
     */
    public static final int BACK = 0;
    public static final int DOCUMENT_READY = 1;
    public static final int WINDOW_ONLOAD = 2;
    public static final int PAGE_READY = 3;
    public static final int LOAD_USER = 10;
    public static final int LOAD_EDITOR_CHAPTER = 11;
    public static final int LOAD_READER = 12;

    private final int event;
    private String data;
    private String postToken;
    private String postChapterToken;
    private String referrer;

    /**
     * Constructor
     *
     * @param event Event type
     * @param data Additional data
     */
    public EventWeb(final int event, final String data) {
        // postToken, postChapterToken and referrer stay null with this constructor.
        this.event = event;
        this.data  = data;
    }

    /**
     * Constructor
     *
     * @param event Event type
     * @param postToken Post token
     * @param postChapterToken Post chapter token
     * @param referrer Referrer
     */
    public EventWeb(final int event, final String postToken, final String postChapterToken, final String referrer) {
        // data stays null with this constructor.
        this.event            = event;
        this.postToken        = postToken;
        this.postChapterToken = postChapterToken;
        this.referrer         = referrer;
    }

    /**
     * Getter
     *
     * @return Event
     */
    public int getEvent() {
        return this.event;
    }

    /**
     * Getter
     *
     * @return Data
     */
    public String getData() {
        // Null when built with the post constructor.
        return this.data;
    }

    /**
     * Getter
     *
     * @return Post token
     */
    public String getPostToken() {
        return this.postToken;
    }

    /**
     * Getter
     *
     * @return Post chapter token
     */
    public String getPostChapterToken() {
        return this.postChapterToken;
    }

    /**
     * Getter
     *
     * @return Referrer
     */
    public String getReferrer() {
        return this.referrer;
    }
}
