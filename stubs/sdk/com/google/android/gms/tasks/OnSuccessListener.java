// Stand-in for Google Play services Tasks' OnSuccessListener (the service can't be had here).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
