/*
 * Schedules one-shot alarms that start AlarmService, chosen by the type given at construction.
 * Type 2 fires 20 minutes from now. Type 1 fires two days from now, but only while the
 * "is_app_used" flag in the "user_preference" SharedPreferences is unset. Any other type does
 * nothing.
 */
package com.selnerix.waseet.classified.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selnerix.waseet.classified.services.AlarmService;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class LocalNotificationAlarmManger {

    private Context context;
    private AlarmManager alarmManger;
    private PendingIntent pendingIntent;
    private int type; //1 //2
    private final String PREFERENCE_APP_USE = "is_app_used";
    private final String PREFERENCE_APP_RUN = "is_app_run";
    private static final String TYPE = "type";
    private static final String USER_PREFERENCE_PARAM = "user_preference";

    public LocalNotificationAlarmManger(Context context, int type){
        this.type = type;
        this.context = context;
    }

    public void localInAppData(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PREFERENCE_PARAM, 0);
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_PREFERENCE_PARAM, 0).edit();
        if (type == 2){
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MINUTE, 20);

            alarmManger = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent appIntent = new Intent(context, AlarmService.class);
            appIntent.putExtra(TYPE, 2);
            // Using request code 0 here and 1 for type 1 keeps the two PendingIntents apart.
            // FLAG_CANCEL_CURRENT cancels an earlier type 2 intent, so calling again moves the
            // alarm to 20 minutes after the latest call.
            pendingIntent = PendingIntent.getService(context, 0, appIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
            alarmManger.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

        }else if (type == 1){
            // The first run records that the app was used, clears is_app_run and schedules the
            // two-day alarm. Later runs only set is_app_run to true and schedule nothing.
            if (!sharedPreferences.getBoolean(PREFERENCE_APP_USE, false)) {
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_YEAR, 2);

                editor.putBoolean(PREFERENCE_APP_USE, true);
                editor.putBoolean(PREFERENCE_APP_RUN, false);
                // commit writes synchronously, so the flags are stored before the alarm is set.
                editor.commit();

                alarmManger = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent appIntent = new Intent(context, AlarmService.class);
                appIntent.putExtra(TYPE, 1);
                pendingIntent = PendingIntent.getService(context, 1, appIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                alarmManger.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                editor.putBoolean(PREFERENCE_APP_RUN, true);
                editor.commit();
            }
        }
    }
}
