/*
 * An empty marker object for a back button press; it holds no fields and no data.
 */
package org.evvavan.app.android.event;

public class EventOnBackButton {

    public EventOnBackButton() {}

}
