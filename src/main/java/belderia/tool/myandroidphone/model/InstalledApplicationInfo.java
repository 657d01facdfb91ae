/*
 * Holds one launchable app as a list row: package and activity class names, display name, first
 * install time, system flag and a ResolveInfo. Every field is a plain mutable property with no
 * validation. A new row has null strings, a 0 install date and systemApp false until it is filled.
 */
package belderia.tool.myandroidphone.model;

import android.content.pm.ResolveInfo;

import belderia.tool.myandroidphone.listeners.RowItemInterface;

/**
 * One launchable installed application, a row of the installed apps list.
 */
public class InstalledApplicationInfo implements RowItemInterface {

	private String appPackageName;
	private String appMainActivityClassName;
	private String applicationName;
	/**
	 * Milliseconds since the epoch, the same unit as AppConstants.DATE_BEFORE_7DAYS and its
	 * siblings, so they compare directly.
	 */
	private long installationDate;
	private boolean systemApp;
	/**
	 * Set separately from the string fields; nothing here keeps the two in step.
	 */
	private ResolveInfo resolveInfo;

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public String getAppMainActivityClassName() {
		return appMainActivityClassName;
	}

	public void setAppMainActivityClassName(String appMainActivityClassName) {
		this.appMainActivityClassName = appMainActivityClassName;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	/**
	 * The first install time in milliseconds since the epoch.
	 */
	public long getInstallationDate() {
		return installationDate;
	}

	public void setInstallationDate(long installationDate) {
		this.installationDate = installationDate;
	}

	public boolean isSystemApp() {
		return systemApp;
	}

	public void setSystemApp(boolean systemApp) {
		this.systemApp = systemApp;
	}

	public ResolveInfo getResolveInfo() {
		return resolveInfo;
	}

	public void setResolveInfo(ResolveInfo resolveInfo) {
		this.resolveInfo = resolveInfo;
	}
}
