/*
 * A single callback method, tap, that takes no arguments and returns nothing.
 */
package org.evvavan.app.android.interfaces;

public interface InterfaceInteractionTap {

    void tap();

}
