/*
 * Handles Firebase Cloud Messaging events. onNewToken saves the registration token under
 * "token_push" in the same "cache" preferences the activities use. For data messages,
 * onMessageReceived stores the NotificationManager, registers the general channel on Android O and
 * later, and calls createNotification. That method validates the payload, skips the sender whose
 * dialog is open, fetches the sender image, picks a ticker by event type and posts a notification
 * that reopens ActivityMain with the event extras.
 */
package org.evvavan.app.android.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.evvavan.app.android.R;
import org.evvavan.app.android.model.ModelNotification;
import org.evvavan.app.android.ui.activity.ActivityMain;

public class Push extends FirebaseMessagingService {

    public static final String CHANNEL_GENERAL_ID = "org.evvavan.app.android.GENERAL";
    public static final String CHANNEL_GENERAL_NAME = "General";
    /**
     * Assigned in onMessageReceived before createNotification runs; createNotification depends on
     * that order.
     */
    public NotificationManager notificationsManager;

    @Override
    public void onNewToken(String token) {
        new Cache(getApplicationContext()).set("token_push", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Messages with an empty data map post nothing.
        if (message.getData().size() > 0) {
            notificationsManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not duplicate it, so repeating
                // this for every message is harmless.
                NotificationChannel channel_general = new NotificationChannel(CHANNEL_GENERAL_ID, CHANNEL_GENERAL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel_general.enableLights(true);
                channel_general.setLightColor(Color.WHITE);
                channel_general.setShowBadge(true);
                channel_general.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationsManager.createNotificationChannel(channel_general);
            }

            createNotification(message.getData());
        }
    }

    private void createNotification(Map<String, String> data) {
        String event_id = data.get("event_id");
        String event_type_id = data.get("event_type_id");
        String event_from_user_id = data.get("event_from_user_id");
        String title = data.get("title");
        String text = data.get("text");
        String image = data.get("image");

        // All six keys are required; a payload missing any one of them produces no notification.
        if (event_id == null || event_type_id == null || event_from_user_id == null || title == null || text == null || image == null) {
            return;
        }

        Cache cache = new Cache(getApplicationContext());
        // Suppresses messages from the user recorded in "active_dialog_user_id". An unset entry
        // reads as "", so only an empty sender id would match in that case.
        if (cache.get("active_dialog_user_id").equals(event_from_user_id)) {
            return;
        }

        // Downloads the image on this thread before posting. A null result leaves the notification
        // without a large icon.
        Bitmap icon = getImage(image);
        String ticker = getString(R.string.push_notification_ticker_general);

        // The cases are string constants from ModelNotification, and unknown type ids keep the
        // general ticker.
        switch (event_type_id) {
            case ModelNotification.EVENT_SUBSCRIPTION:
                ticker = getString(R.string.push_notification_ticker_event_subscription);
                break;
            case ModelNotification.EVENT_LIKE:
                ticker = getString(R.string.push_notification_ticker_event_like);
                break;
            case ModelNotification.EVENT_COMMENT:
                ticker = getString(R.string.push_notification_ticker_event_comment);
                break;
            case ModelNotification.EVENT_REPLY:
                ticker = getString(R.string.push_notification_ticker_event_reply);
                break;
            case ModelNotification.EVENT_CHAPTER:
                ticker = getString(R.string.push_notification_ticker_event_chapter);
                break;
            case ModelNotification.EVENT_PURCHASE:
                ticker = getString(R.string.push_notification_ticker_event_purchase);
                break;
            case ModelNotification.EVENT_MESSAGE:
                ticker = getString(R.string.push_notification_ticker_event_message);
                break;
        }

        Intent intent = new Intent(getApplicationContext(), ActivityMain.class);
        // With SINGLE_TOP and CLEAR_TOP, a running ActivityMain is brought forward and receives
        // the extras instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("event_id", event_id);
        intent.putExtra("event_type_id", event_type_id);
        intent.putExtra("event_from_user_id", event_from_user_id);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 is shared by every message, so one PendingIntent is reused.
            // FLAG_UPDATE_CURRENT swaps in the newest extras, while the pre-M branch cancels the
            // old intent and creates a new one.
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_GENERAL_ID);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.nb_icon_neo);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setLargeIcon(icon);
        builder.setTicker(ticker);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);

        // The fixed id 0 makes each notification replace the previous one instead of stacking.
        notificationsManager.notify(0, builder.build());
    }

    private Bitmap getImage(String src) {
        // An empty source falls back to the launcher icon, whereas Settings.getBitmapFromUrl
        // returns null for the same input.
        if (src.equals("")) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }

        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    // Any I/O or decode failure is logged, and the method returns null below.
                    return BitmapFactory.decodeStream(input);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
