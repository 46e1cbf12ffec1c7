package org.evvavan.app.android.event;

/**
 * EventBackPressed signals a back button press
 */

public class EventBackPressed {
    /**
     * Constructor
     */
    public EventBackPressed() { }
}
