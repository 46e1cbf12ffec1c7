// Stand-in for Google Play services Tasks' OnFailureListener (the service can't be had here).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
