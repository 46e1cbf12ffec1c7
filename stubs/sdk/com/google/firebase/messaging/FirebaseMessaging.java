// Stand-in for Firebase Messaging's FirebaseMessaging (the service can't be had here): the push token
// is generated once per install and kept in the stand-in's preferences.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import sdkstandin.DeviceAccount;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return Task.forResult(DeviceAccount.kept(DeviceAccount.application(), "push_token", "push-"));
    }

} // FirebaseMessaging
