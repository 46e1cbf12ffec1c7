package org.evvavan.app.android.interfaces;

/**
 * Callback for a Post model refreshed at a given index.
 */
public interface InterfaceRefreshModelPost {
    /**
     * Called when a Post model is refreshed
     *
     * @param index Post model index
     */
    void onRefreshModelPost(int index);
}
