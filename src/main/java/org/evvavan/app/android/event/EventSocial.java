package org.evvavan.app.android.event;

/**
 * EventSocial requests like, subscription, ban, add to bookmark
 * and mark as read events.
 */

public class EventSocial {
    /**
     * Event type codes. Receivers compare these numbers, so each must stay distinct.
     */
    public static final int POST_LIKE = 1;
    public static final int POST_BOOKMARK = 2;
    public static final int USER_SUBSCRIBE = 3;
    public static final int USER_BAN = 4;
    public static final int POST_CHAPTER_READ = 5;

    /**
     * Only event is final. Each other field is set by at most one constructor.
     */
    private final int event;
    private String target;
    private String chapterToken;
    private String chapterProgress;
    private boolean value;

    /**
     * Constructor
     *
     * @param event Event type
     * @param target Target Token
     * @param value <code>true</code> if set, <code>false</code> if unset
     */
    public EventSocial(final int event, final String target, final boolean value) {
        // The chapter fields stay null with this constructor.
        this.event  = event;
        this.target = target;
        this.value  = value;
    }

    /**
     * Constructor
     *
     * @param event Event type
     * @param postToken Post Token
     * @param chapterToken Chapter Token
     * @param chapterProgress Chapter progress
     */
    public EventSocial(final int event, final String postToken, final String chapterToken, final String chapterProgress) {
        // value stays false here, and target carries the post token.
        this.event           = event;
        this.target          = postToken;
        this.chapterToken    = chapterToken;
        this.chapterProgress = chapterProgress;
    }

    /**
     * Event getter
     *
     * @return Event type number
     */
    public int getEvent() {
        return this.event;
    }

    /**
     * Target getter
     *
     * @return Target token
     */
    public String getTarget() {
        return this.target;
    }

    /**
     * Value getter
     *
     * @return <code>true</code> if set, <code>false</code> if unset
     */
    public boolean getValue() {
        return this.value;
    }

    /**
     * Chapter token getter. Used for POST_CHAPTER_READ event
     *
     * @return Chapter token
     */
    public String getChapterToken() {
        // Null unless built with the chapter constructor.
        return this.chapterToken;
    }

    /**
     * Chapter progress getter. Used for POST_CHAPTER_READ event
     *
     * @return Chapter progress
     */
    public String getChapterProgress() {
        return this.chapterProgress;
    }

}
