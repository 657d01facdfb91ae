/*
 * Reports whether the device currently has an active, connected network, through the system
 * ConnectivityManager and the application context.
 */
package belderia.tool.myandroidphone.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import belderia.tool.myandroidphone.application.MyAndroidApplication;

public class NetworkManager {
	
	public static boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = 
				(ConnectivityManager)MyAndroidApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null and so false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
