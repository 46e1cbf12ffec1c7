// Stand-in for Google Play services Tasks' OnCompleteListener (the service can't be had here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
