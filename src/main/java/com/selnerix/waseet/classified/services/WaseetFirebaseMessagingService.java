/*
 * Turns incoming Firebase messages into notifications. Non-null data pairs are copied into a
 * Bundle so CleverTap can claim its own messages, which it then renders and records as viewed.
 * Other messages keep their collapse key, and one of two routes is taken. Data-only messages
 * marked with "server" take their text from the data map, while the rest take it from the
 * notification payload. Both routes choose between a deep-link notification that opens
 * SplashActivity with routing extras and a plain one, and then play the default sound. getKey
 * turns the saved collapse key into the notification id.
 */
package com.selnerix.waseet.classified.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.selnerix.waseet.Init;
import com.selnerix.waseet.R;
import com.selnerix.waseet.classified.utilities.Utils;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import com.selnerix.waseet.classified.activity.SplashActivity;

public class WaseetFirebaseMessagingService extends WaseetFirebaseInstanceIDService {
    /**
     * These are the keys read from the message data map, and the routing ones are reused as the
     * extra names SplashActivity receives.
     */
    private final static String TITLE = "title";
    private final static String BODY = "body";
    private final static String SERVER = "server";
    private final static String URL = "url";
    private final static String IS_EXTERNAL_LINK = "is_external";
    private final static String TAXONOMY_ID = "Taxonomy_id";
    private final static String COMMERCIAL_ID = "Commercial_id";
    private final static String Banner_Id = "banner_id";
    /**
     * This holds the collapse key of the latest non-CleverTap message; getKey reads it, so it is
     * set before any show method runs.
     */
    private String collapseKey;

    @Override
    public void onMessageReceived(@Nullable RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A null message or data map is ignored, and entries with a null key or value are dropped
        // before CleverTap inspects the bundle.
        if (remoteMessage != null && remoteMessage.getData() != null) {
            Bundle extras = new Bundle();
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null)
                    extras.putString(entry.getKey(), entry.getValue());
            }
            // CleverTap messages are built and tracked by CleverTap, so this class's own
            // notification and ringtone code never runs for them.
            if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                CleverTapAPI cleverTapAPI = Init.getInstance().getCleverTapAPI();
                CleverTapAPI.createNotification(getApplicationContext(), extras);
                Init.getInstance().getCleverTapAPI().pushNotificationViewedEvent(extras);
            } else {
                collapseKey = remoteMessage.getCollapseKey();
                Map<String, String> notification = remoteMessage.getData();

                // Without a "server" key, a message shows nothing unless the notification payload
                // has a non-empty body.
                if (notification.containsKey(SERVER)) {
                    handleNotification(notification);
                } else {
                    if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
                        if (remoteMessage.getNotification().getBody().length() > 0) {

                            handleNotification(notification, remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
                        }
                    }
                }
            }


        }
    }

    /**
     * The deep-link path needs url, title and body all present in the data; otherwise the plain
     * notification shows whatever title and body the map holds.
     */
    void handleNotification(@NonNull Map<String, String> notification) {
        if (notification.containsKey(URL) && notification.containsKey(TITLE) && notification.containsKey(BODY)) {
            showNotificationWithDeepLink(notification.get(BODY), notification.get(TITLE)
                    , notification.get(URL), notification.get(IS_EXTERNAL_LINK), notification.get(TAXONOMY_ID), notification.get(Banner_Id), notification.get(COMMERCIAL_ID));
        } else {
            showNotification(notification.get(BODY), notification.get(TITLE));
        }
        playRingtone();
    }

    /**
     * Title and body already come from the payload here, so any one routing key (url, taxonomy,
     * banner or commercial) selects the deep-link path.
     */
    void handleNotification(@NonNull Map<String, String> notification, @NonNull String body, @NonNull String title) {
        if (notification.containsKey(URL) || notification.containsKey(TAXONOMY_ID) || notification.containsKey(Banner_Id) || notification.containsKey(COMMERCIAL_ID)) {
            showNotificationWithDeepLink(body, title, notification.get(URL), notification.get(IS_EXTERNAL_LINK), notification.get(TAXONOMY_ID), notification.get(Banner_Id), notification.get(COMMERCIAL_ID));
        } else {
            showNotification(body, title);
        }
        playRingtone();
    }

    /**
     * For example, collapse key "15" gives id 15, so a later message with the same key replaces
     * the shown notification. A null, empty or non-numeric key gives a random id from 0 to 100, so
     * unrelated messages can sometimes share an id and replace each other.
     */
    private int getKey() {
        if (collapseKey != null && !collapseKey.equals("") && Utils.isInteger(collapseKey)) {
            return Integer.parseInt(collapseKey);
        } else {
            return new Random().nextInt(101);
        }
    }

    void showNotification(@NonNull String message, @NonNull String title) {
        NotificationManager notificationManger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, SplashActivity.class);
        // add flags to clear the backstack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each plain notification uses its own request code; FLAG_ONE_SHOT lets the pending intent
        // be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                intent, PendingIntent.FLAG_ONE_SHOT);

        // From Android O onward a notification must name a channel; creating "waseet_channel_1"
        // again on each call leaves an existing channel's importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "waseet_channel_1");

            NotificationChannel notificationChannel = new NotificationChannel("waseet_channel_1", "waseet_channel", NotificationManager.IMPORTANCE_HIGH);
            mBuilder.setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setSmallIcon(R.drawable.ic_notification_white)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.ic_notification_color));
            mBuilder.setContentIntent(pendingIntent);


            notificationManger.createNotificationChannel(notificationChannel);
            notificationManger.notify(getKey(), mBuilder.build());
        } else {
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            // Before O, the expanded text shows the message.
            builder.setStyle(new Notification.BigTextStyle(builder).bigText(message)).setAutoCancel(true).setContentText(message)
                    .setContentTitle(title)
                    .setSmallIcon(R.drawable.ic_notification_white)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.ic_notification_color));
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            notificationManger.notify(getKey(), notification);
        }

    }

    void showNotificationWithDeepLink(@NonNull String message, @NonNull String title, @NonNull String url, String isExternal, String taxonomy_id, String banner_id, String Commercial_id) {
        Intent intent = null;
        // The first non-null of the taxonomy, banner and commercial ids, then url, becomes the
        // only routing extra for SplashActivity. For example, a message with both Taxonomy_id and
        // url opens with just Taxonomy_id, and isExternal is attached only alongside url.
        if (taxonomy_id != null) {
            intent = new Intent(this, SplashActivity.class);
            intent.putExtra(TAXONOMY_ID, taxonomy_id);
        } else if (banner_id != null) {
            intent = new Intent(this, SplashActivity.class);
            intent.putExtra(Banner_Id, banner_id);
        } else if (Commercial_id != null) {
            intent = new Intent(this, SplashActivity.class);
            intent.putExtra(COMMERCIAL_ID, Commercial_id);
        } else if (url != null) {
            intent = new Intent(this, SplashActivity.class);
            intent.putExtra(URL, url);
            if (isExternal != null)
                intent.putExtra(IS_EXTERNAL_LINK, isExternal);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url.trim()));
        }

        NotificationManager notificationManger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Each deep-link notification uses its own request code, so FLAG_UPDATE_CURRENT does not
        // replace the extras of an earlier pending intent, and tapping each one opens its own
        // target.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The display is built the same way as in showNotification, differing only in the pending
        // intent, which carries the routing extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "waseet_channel_1");

            NotificationChannel notificationChannel = new NotificationChannel("waseet_channel_1", "waseet_channel", NotificationManager.IMPORTANCE_HIGH);
            mBuilder.setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setSmallIcon(R.drawable.ic_notification_white)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.ic_notification_color));
            mBuilder.setContentIntent(pendingIntent);

            notificationManger.createNotificationChannel(notificationChannel);
            notificationManger.notify(getKey(), mBuilder.build());
        } else {
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setStyle(new Notification.BigTextStyle(builder).bigText(message)).setAutoCancel(true).setContentText(message)
                    .setContentTitle(title)
                    .setSmallIcon(R.drawable.ic_notification_white)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.ic_notification_color));
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            notificationManger.notify(getKey(), notification);
        }

    }


    /**
     * Plays the default notification sound itself and then stops the service; each
     * handleNotification path calls this once, after posting.
     */
    private void playRingtone() {
        Uri sound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
                sound);
        if (r != null) r.play();
        stopSelf();
    }

    private boolean covertStringToBoolean(String value) {
        try {
            return Boolean.valueOf(value);
        } catch (Exception ignored) {

        }
        return false;
    }
}
