/*
 * Broadcast receiver that starts InstalledAppIntentService only when the incoming intent carries
 * notification type 1.
 */
package belderia.tool.myandroidphone.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import belderia.tool.myandroidphone.service.InstalledAppIntentService;

public class AppNotificationAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra defaults to 0, so intents without KEY_INTENT_NOTIFICATION_TYPE are
        // ignored, and so is any value other than 1.
        if(intent.getIntExtra("KEY_INTENT_NOTIFICATION_TYPE", 0) == 1) {

            /* Start the service that processes the installed apps. */
            Intent myServiceIntent = new Intent(context, InstalledAppIntentService.class);
            context.startService(myServiceIntent);
        }
    }
}
