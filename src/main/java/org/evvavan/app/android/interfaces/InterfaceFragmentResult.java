/*
 * A single callback method that takes no arguments and returns nothing.
 */
package org.evvavan.app.android.interfaces;

public interface InterfaceFragmentResult {

    void onResult();

}
