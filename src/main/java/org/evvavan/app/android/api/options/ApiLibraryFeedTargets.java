/*
 * Names the library feeds. getValue returns the wire string for each constant, for example
 * books_saved for BOOKS_SAVED.
 */
package org.evvavan.app.android.api.options;

public enum ApiLibraryFeedTargets {

    BOOKS_CONTINUE("books_continue"),
    BOOKS_SAVED("books_saved"),

    POEMS_SAVED("poems_saved"),

    BLOGS_SAVED("blogs_saved"),

    BOOKS_VIEWS("books_views"),
    BOOKS_PURCHASES("books_purchases");

    ApiLibraryFeedTargets (String value) { this.value = value; }
    private String value;
    public String getValue() { return this.value; }

}
