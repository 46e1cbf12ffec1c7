// Stand-in for Firebase Messaging's FirebaseMessagingService (the service can't be had here): a plain
// Service; the host delivers a token or a message by calling onNewToken or onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

} // FirebaseMessagingService
