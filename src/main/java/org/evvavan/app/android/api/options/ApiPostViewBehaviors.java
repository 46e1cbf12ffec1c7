package org.evvavan.app.android.api.options;

/**
 * Two post view behaviors, whose getValue strings are the lowercase words start and end.
 */
public enum ApiPostViewBehaviors {

    START("start"),
    END("end");

    ApiPostViewBehaviors (String value) { this.value = value; }
    private String value;
    public String getValue() { return this.value; }

} // ApiPostViewBehaviors
