/*
 * Manages the app's notifications. It schedules weekly repeating alarms that broadcast to
 * AppNotificationAlarmReceiver, cancels them, and posts the install-history notification that
 * opens StartingActivity. Each alarm i uses request code i and an intent for the same receiver.
 * This lets clearAppNotificationAlarm cancel it by rebuilding a matching PendingIntent, since
 * extras play no part in PendingIntent matching. scheduleAppNotification always clears before
 * setting, so rescheduling replaces alarms rather than adding to them.
 */
package belderia.tool.myandroidphone.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import java.util.Calendar;

import belderia.tool.myandroidphone.R;
import belderia.tool.myandroidphone.StartingActivity;
import belderia.tool.myandroidphone.application.MyAndroidApplication;
import belderia.tool.myandroidphone.constant.AppConstants;
import belderia.tool.myandroidphone.receivers.AppNotificationAlarmReceiver;

public class MyNotificationManager {
    public static void clearAppNotificationAlarm() {
        int alarmCount = AppConstants.NOTIFICATIOHOUR.length;
        Context context = MyAndroidApplication.getAppContext();

        Intent notificationintent = new Intent(context, AppNotificationAlarmReceiver.class);
        AlarmManager am= (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // Request codes 0 to n-1 here must match those used in setAppNotificationAlarm, where n is
        // the length of the hour array. A failure on one alarm is ignored, and the loop moves on
        // to the next.
        for(int i=0;i<alarmCount;i++){
            try {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, notificationintent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.cancel(pendingIntent);
            } catch (Exception e) {

            }
        }
    }

    public static void handleAppInstalledNotification(int lastAppsInstalled, String message) {
        try {
            Context context = MyAndroidApplication.getAppContext();
            Resources res = context.getResources();

            // The low 32 bits of the current time serve as the notification id, so each call posts
            // a separate notification instead of replacing the last one.
            int id = (int) System.currentTimeMillis();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setDefaults(Notification.DEFAULT_ALL);

            Intent notificationIntent = new Intent(context, StartingActivity.class);
            // These extras tell StartingActivity that it was opened from the scheduled
            // notification.
            notificationIntent.putExtra("KEY_POSITION", 1);
            notificationIntent.putExtra("KEY_IS_NOTIFICATION_SCHEDULED", true);

            // Building the back stack from StartingActivity's declared parent lets Back from the
            // opened screen lead to the parent, not out of the app.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(StartingActivity.class);
            stackBuilder.addNextIntent(notificationIntent);

            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
            // refreshes its extras each time.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(pendingIntent);
            // The action button fires the same PendingIntent as a tap on the notification, and
            // auto-cancel removes the notification once it is tapped.
            builder.addAction(0, context.getString(R.string.search), pendingIntent).setAutoCancel(true);

            String messageShown = String.valueOf(lastAppsInstalled);
            // The format string gets the window label first and the count second; for example, 4
            // apps in the last-7-days window pass that label and "4".
            String bigText = res.getString(R.string.notification_text_for_installation_history, message,
                    messageShown);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(bigText);
            builder.setStyle(bigTextStyle).setContentText(bigText);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(id, builder.build());

        } catch (Exception ex) {
            // Any failure here is only printed, so the caller never sees an error.
            ex.printStackTrace();
        }
    }

    /**
     * Returns a new Calendar in the default time zone and locale, set to now.
     */
    public static Calendar initializeCalender() {
        Calendar calendar = Calendar.getInstance();
        return calendar;
    }

    public static void scheduleAppNotification() {
        clearAppNotificationAlarm();
        setAppNotificationAlarm(AppConstants.NOTIFICATIONDAYS, AppConstants.NOTIFICATIOHOUR,
                AppConstants.NOTIFICATIOMINUTES, AppConstants.NOTIFICATIONTYPE);
    }

    private static void setAppNotificationAlarm(int pNotificationDays[], int pNotificationHour[],
            int pNotificationMinute[], int msg_type[]) {
        try {
            Context context = MyAndroidApplication.getAppContext();
            // The hour array sets the alarm count, and the day, minute and type arrays are indexed
            // by the same i. If one is shorter, the index error is caught below, and the alarms
            // after it are not set.
            int size = pNotificationHour.length;

            for (int i = 0; i < size; i++) {
                Calendar calendar = initializeCalender();

                long currentTime = System.currentTimeMillis();
                calendar.setTimeInMillis(currentTime);
                // The day, hour and minute are moved within the Calendar's current week; seconds
                // and milliseconds keep their current values.
                calendar.set(Calendar.DAY_OF_WEEK, pNotificationDays[i]);
                calendar.set(Calendar.HOUR_OF_DAY, pNotificationHour[i]);
                calendar.set(Calendar.MINUTE, pNotificationMinute[i]);
                long eventTime = calendar.getTimeInMillis();

                // A slot already past this week moves to next week. For example, at Wednesday
                // 10:00 a Monday 9:00 slot resolves to this week's Monday and moves 7 days ahead
                // to next Monday.
                if (eventTime < currentTime) {
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                    eventTime = calendar.getTimeInMillis();
                }

                Intent alarmIntent = new Intent(context, AppNotificationAlarmReceiver.class);
                alarmIntent.putExtra("KEY_INTENT_NOTIFICATION_TYPE", msg_type[i]);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                long intervalTime = AlarmManager.INTERVAL_DAY * 7;
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, alarmIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // RTC_WAKEUP fires at wall-clock time even if the device is asleep, and the alarm
                // repeats every 7 days from the first trigger.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, eventTime, intervalTime, pendingIntent);

            }
        } catch (Exception e) {
            Log.e("MyAndroid", "There is some problem while setting the alarm for App Notification");
        }
    }
}
