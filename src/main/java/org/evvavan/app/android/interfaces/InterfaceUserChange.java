/*
 * A single callback, onChangeUser, that takes no arguments, so it gives no detail of which user
 * changed.
 */
package org.evvavan.app.android.interfaces;

public interface InterfaceUserChange {
    void onChangeUser();
}
