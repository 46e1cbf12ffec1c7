/*
 * Maps notification event types to numeric string codes through getValue. ALL is 0 and MESSAGE is
 * 11, so 8 to 10 are unused.
 */
package org.evvavan.app.android.api.options;

public enum ApiNotificationEventTypes {

    ALL("0"),
    SUBSCRIPTION("1"),
    LIKE("2"),
    COMMENT("3"),
    REPLY("4"),
    CHAPTER("5"),
    PURCHASE("6"),
    SALE("7"),
    MESSAGE("11");

    ApiNotificationEventTypes (String value) { this.value = value; }
    private String value;
    public String getValue() { return this.value; }

}
