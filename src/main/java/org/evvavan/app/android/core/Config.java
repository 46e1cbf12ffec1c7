/*
 * Holds constants shared across the app: version strings, endpoint and page URLs, placeholder
 * images and service keys. VERSION_WEB is sent as the forced_version cookie by App.setupCookies,
 * and URL_BASE is the host those cookies are set for.
 */
package org.evvavan.app.android.core;

public class Config {

    // General
    public static final String VERSION_WEB = "4.3.0";
    /**
     * Every Cache write is stamped with this value, so changing it makes Cache.isVersionMatch
     * false for all earlier entries.
     */
    public static final String VERSION_API = "4.3";
    public static final int DELAY_REQUEST_USER_ACTIVITY = 5000;

    // URLs
    public static final String URL_BASE = "https://library.example";
    public static final String URL_API = "https://api.library.example/";
    public static final String URL_SUPPORT = "https://library.example/support/";
    public static final String URL_TERMS = "https://library.example/legal/terms/";
    public static final String URL_DATA_PROTECTION = "https://library.example/legal/data-protection/";
    public static final String URL_COMPANY = "https://library.example/company/";
    public static final String URL_PLACEHOLDER_USER = "https://cdn.library.example/i/default/camera.png";
    public static final String URL_PLACEHOLDER_BOOK = "https://cdn.library.example/i/default/book.png";

    // Edits
    public static final String URL_EDIT_CHAPTER = "https://library.example/edit/chapter/";
    public static final String URL_EDIT_POST = "https://library.example/edit/post/";

    // Accounts
    public static final String URL_ACCOUNT_PRO = "https://library.example/account/subscription/";
    public static final String URL_ACCOUNT_EARN = "https://library.example/account/earn/";
    public static final String URL_ACCOUNT_AFFILIATE = "https://library.example/account/affiliate/";
    public static final String URL_ACCOUNT_INSIGHTS = "https://library.example/account/insights/";
    /**
     * Opened by App.showError for the "payment_buy_error_insufficient_funds" action.
     */
    public static final String URL_ACCOUNT_DEPOSIT = "https://library.example/account/deposit/";
    public static final String URL_ACCOUNT_SETTINGS = "https://library.example/account/settings/";
    public static final String URL_ACCOUNT_PREFERENCES = "https://library.example/account/preferences/";

    // AI
    public static final String URL_AI_IMAGES = "https://library.example/ai/images/";
    public static final String URL_AI_IMAGE = "https://library.example/ai/image/";
    public static final String URL_AI_TEXT = "https://library.example/ai/text/";
    public static final String URL_AI_TEXTS = "https://library.example/ai/texts/";

    // Keys
    public static final String OAUTH_GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID";
    /**
     * Passed to AppMetrica activation in Init.onCreate.
     */
    public static final String YAM_API_KEY = "YOUR_APPMETRICA_API_KEY";
}
