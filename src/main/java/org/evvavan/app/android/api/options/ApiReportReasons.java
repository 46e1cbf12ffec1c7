package org.evvavan.app.android.api.options;

/**
 * Report reasons mapped to the string codes 1 to 3 that getValue returns.
 */
public enum ApiReportReasons {

    SPAM("1"),
    ADULT("2"),
    COPYRIGHT("3");

    ApiReportReasons(String value) { this.value = value; }
    private String value;
    public String getValue() { return this.value; }

} // ApiReportReasons
