/*
 * Intent service that dispatches on the INTENT_SERVICE_TASK string extra. The value "GET" collects
 * a DeviceInfo and hands it to DeviceInfoManager.getDeviceInfo. Any other non-null value reads a
 * DeviceScreenshot extra and hands it to DeviceInfoManager.saveDeviceInfo. Both paths call the
 * manager only when NetworkManager reports a network, and exceptions inside their try blocks are
 * swallowed.
 */
package belderia.tool.myandroidphone.service;

import android.app.IntentService;
import android.content.Intent;

import belderia.tool.myandroidphone.manager.DeviceInfoManager;
import belderia.tool.myandroidphone.manager.DeviceManager;
import belderia.tool.myandroidphone.manager.NetworkManager;
import belderia.tool.myandroidphone.model.DeviceInfo;
import belderia.tool.myandroidphone.model.DeviceScreenshot;

public class DeviceInfoIntentService extends IntentService {

    public DeviceInfoIntentService() {
        // IntentService uses this name for its worker thread.
        super(DeviceInfoIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        final String intentData = intent.getStringExtra("INTENT_SERVICE_TASK");
        // A null task extra does nothing, and only the exact, case-sensitive string GET selects
        // the read path.
        if(intentData != null) {
            if(intentData.equals("GET")) {
                getDeviceScreenshotOption();
            } else {
                saveDeviceScreenshotOption(intent);
            }
        }
    }

    private void getDeviceScreenshotOption() {
        // Get the Device details.
        try {
            DeviceInfo deviceInfo = DeviceManager.getDeviceInfo();
            // Check network connection availability.
            if(NetworkManager.isNetworkAvailable()) {
                DeviceInfoManager.getDeviceInfo(deviceInfo);
            }
        } catch (Exception e) {
        }
    }

    private void saveDeviceScreenshotOption(final Intent intent) {

        final DeviceScreenshot deviceScreenshot = (DeviceScreenshot)intent.getSerializableExtra("INTENT_KEY_DEVICE_SCREENSHOT");
        // A missing screenshot extra skips the save entirely.
        if(deviceScreenshot != null) {
            try {
                // Check network connection availability.
                if(NetworkManager.isNetworkAvailable()) {
                    DeviceInfoManager.saveDeviceInfo(deviceScreenshot);
                }
            } catch (Exception e) {
            }
        }
    }
}
