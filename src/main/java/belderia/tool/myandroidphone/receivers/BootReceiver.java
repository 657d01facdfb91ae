/*
 * Broadcast receiver that calls MyNotificationManager.scheduleAppNotification for every broadcast
 * it gets, without checking the intent's action.
 */
package belderia.tool.myandroidphone.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import belderia.tool.myandroidphone.manager.MyNotificationManager;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MyNotificationManager.scheduleAppNotification();
    }
}
