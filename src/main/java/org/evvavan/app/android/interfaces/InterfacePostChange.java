package org.evvavan.app.android.interfaces;

public interface InterfacePostChange {

    /**
     * event is a bare int code, and this type does not limit its range.
     */
    void onChangePost(int event);

}
