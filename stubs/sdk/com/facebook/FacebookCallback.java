// Stand-in for the Facebook SDK's FacebookCallback (the service can't be had here).
package com.facebook;

public interface FacebookCallback<R> {
    void onSuccess(R result);

    void onCancel();

    void onError(FacebookException error);
}
