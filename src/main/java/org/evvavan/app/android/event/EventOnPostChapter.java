/*
 * Holds a chapter event: a code, the tokens of the post and of its chapter, and a progress value
 * kept as a string. All four are final and are set once by the single constructor.
 */
package org.evvavan.app.android.event;

public class EventOnPostChapter {

    /**
     * READ, equal to 1, is the only code defined here; the constructor accepts any int.
     */
    public static final int READ = 1;

    private final int event;
    private final String post_token;
    private final String post_chapter_token;
    private final String progress;

    public EventOnPostChapter(
            int event, String post_token, String post_chapter_token, String progress
    ) {
        this.event = event;
        this.post_token = post_token;
        this.post_chapter_token = post_chapter_token;
        this.progress = progress;
    }

    // == Getters ===========================

    public int getEvent() {
        return this.event;
    }

    /**
     * Get post token.
     * @return String, post token
     */
    public String getPostToken() {
        return this.post_token;
    }

    /**
     * Get post chapter token.
     * @return String, post chapter token
     */
    public String getPostChapterToken() {
        return this.post_chapter_token;
    }

    public String getProgress() {
        return this.progress;
    }

}
