/*
 * Shows one of two local notifications, chosen by the integer "type" extra of the start intent,
 * and then stops itself. Type 2 posts an upload-images notification whose tap opens MainActivity
 * with the MYADS extra. Any other value, including the default 1, posts a reminder, but only while
 * the "is_app_run" flag in the "user_preference" preferences is still false. Both kinds build a
 * big-text notification, attach a pending intent to MainActivity, post it under a fixed id and
 * play the default notification sound. The two kinds use different ids (426 and 427), so one never
 * replaces the other, while a repeat of the same kind replaces the earlier one.
 */
package com.selnerix.waseet.classified.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

import com.selnerix.waseet.R;

import main.MainActivity;

public class AlarmService extends Service {
    private final String PREFERENCE_APP_USE = "is_app_used";
    private final String PREFERENCE_APP_RUN = "is_app_run";
    private static final String TYPE = "type";
    private final String USER_PREFERENCE_PARAM = "user_preference";

    IBinder mBinder;      // interface for clients that bind
    boolean mAllowRebind; // indicates whether onRebind should be used

    @Override
    public void onCreate() {
    }

    /**
     * START_STICKY lets the system recreate the service after it is killed and call this again
     * with a null intent, and the null check then skips showing anything.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(USER_PREFERENCE_PARAM, 0);

        if (intent != null) {
            // the type extra selects which notification StartNonfiction shows
            int type = intent.getIntExtra(TYPE, 1);
            StartNonfiction(type);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return mAllowRebind;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void StartNonfiction(int type) {
        // NEW_TASK is needed to start an activity from a service context, and together with
        // CLEAR_TASK it makes MainActivity the root of a fresh task instead of stacking it on an
        // existing one.
        Intent myIntent = new Intent(getApplicationContext(),
                MainActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // type 2: images upload notification; otherwise a reminder shown only if the app has not run yet
        if (type == 2) {
            // Only the upload path gives MainActivity the MYADS extra with value 1; the reminder
            // intent carries no extras.
            myIntent.putExtra("MYADS", 1);
            String title = getApplicationContext().getResources().getString(R.string.app_name);
            String message = getApplicationContext().getResources().getString(R.string.notification_long_text_upload_images);
            String tickerText = getApplicationContext().getResources().getString(R.string.notification_short_text_upload_images);

            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            // The expanded view shows the long message from the big-text style, while the
            // collapsed view shows the short ticker text.
            builder.setStyle(new Notification.BigTextStyle(builder).bigText(message).setBigContentTitle(title))
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(tickerText)
                    .setSmallIcon(R.drawable.ic_notification_white)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.ic_notification_color));

            // Request code 426 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent,
            // so only the newest one's extras stay live.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 426,
                    myIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            builder.setContentIntent(pendingIntent);

            NotificationManager notificationManger = (NotificationManager) getApplicationContext()
                    .getSystemService(NOTIFICATION_SERVICE);
            notificationManger.notify(426, builder.build());


            // The sound is played here through RingtoneManager rather than set on the
            // notification, and getRingtone can return null, hence the check before play.
            Uri sound = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
                    sound);
            if (r != null) r.play();
            // The service stops right after posting, so each start handles exactly one
            // notification.
            stopSelf();
        } else {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(USER_PREFERENCE_PARAM, 0);
            // A missing "is_app_run" key counts as false, so the reminder keeps appearing until
            // true is stored under that key.
            boolean appRun = sharedPreferences.getBoolean(PREFERENCE_APP_RUN, false);
            if (!appRun) {

                String title = getApplicationContext().getResources().getString(R.string.app_name);
                String message = getApplicationContext().getResources().getString(R.string.notification_long_text_reminder);
                String tickerText = getApplicationContext().getResources().getString(R.string.notification_short_text_reminder);

                Notification.Builder builder = new Notification.Builder(
                        getApplicationContext());
                builder.setStyle(new Notification.BigTextStyle(builder).bigText(message).setBigContentTitle(title))
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(tickerText)
                        .setSmallIcon(R.drawable.ic_notification_white)
                        .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                                R.drawable.ic_notification_color));
                // Request code and notification id 427 keep the reminder apart from the upload
                // notification's 426.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 427,
                        myIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                builder.setContentIntent(pendingIntent);

                NotificationManager notificationManger = (NotificationManager) getApplicationContext()
                        .getSystemService(NOTIFICATION_SERVICE);
                notificationManger.notify(427, builder.build());
                Uri sound = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
                        sound);
                if (r != null) r.play();
                stopSelf();
            }
        }

    }
}
