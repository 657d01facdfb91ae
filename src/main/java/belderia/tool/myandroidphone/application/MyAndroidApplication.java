package belderia.tool.myandroidphone.application;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps its context so that the managers can reach it statically.
 */
public class MyAndroidApplication extends Application {

	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}

	/**
	 * Returns the application context, set once the application is created.
	 */
	public static Context getAppContext() {
		return appContext;
	}
}
