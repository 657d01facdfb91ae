package belderia.tool.myandroidphone.service;

import android.app.IntentService;
import android.content.Intent;

import belderia.tool.myandroidphone.manager.MyAppsTaskManager;

public class InstalledAppIntentService extends IntentService {

    public InstalledAppIntentService() {
        super(InstalledAppIntentService.class.getName());
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

            // This runs on the IntentService worker thread, so it may block. Any exception it
            // throws is not caught here.
            MyAppsTaskManager.getInstalledApp();
    }
}
