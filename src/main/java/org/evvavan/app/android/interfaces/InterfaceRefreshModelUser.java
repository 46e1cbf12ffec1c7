package org.evvavan.app.android.interfaces;

/**
 * Callback with no arguments, fired after a User model refresh.
 */
public interface InterfaceRefreshModelUser {
    /**
     * Called when the User model is refreshed
     */
    void onRefreshModelUser();
}
