package org.evvavan.app.android.interfaces;

public interface InterfacePostChange {

    /**
     * position is the changed post's holder position.
     */
    void onChangePost(int position);

}
