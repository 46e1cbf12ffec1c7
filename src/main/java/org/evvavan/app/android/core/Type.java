/*
 * Integer codes for item kinds. Adding 10 to a singular kind gives its plural (BOOK 1 becomes
 * BOOKS 11, USER 9 becomes USERS 19), and DRAFT is the only negative code.
 */
package org.evvavan.app.android.core;

public class Type {

    public static final int DRAFT = -1;
    public static final int GENERAL = 0;
    public static final int BOOK = 1;
    public static final int POEM = 2;
    public static final int BLOG = 3;
    public static final int USER = 9;
    public static final int PROFILE = 10;
    public static final int BOOKS = 11;
    public static final int POEMS = 12;
    public static final int BLOGS = 13;
    public static final int USERS = 19;
    public static final int NOTIFICATION = 20;
    public static final int SLIDER = 15;
    public static final int BANNER = 16;
    public static final int COMMENT = 25;
    public static final int DIALOGUE = 30;
    public static final int MESSAGE = 31;
}
