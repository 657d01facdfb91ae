package belderia.tool.myandroidphone.constant;

import android.text.format.DateUtils;

import java.util.Calendar;

/**
 * Application wide constants and settings.
 */
public class AppConstants {

	/**
	 * Base URL of the screenshot webservice; the method name is appended to it.
	 */
	public static String WEBSERVICE_URL = "http://127.0.0.1:8080/MyAndroidService/";

	/**
	 * The screenshot option codes, one pager page each. Each code has a drawable
	 * screenshot_option_<code>.
	 */
	public static final String[] SCREENSHOT_OPTIONS_STACK = { "power_volume_down", "power_home", "palm_swipe" };

	/**
	 * The languages the app formats its text and numbers for.
	 */
	public static final String[] supportedLangs = { "en", "ar" };

	/**
	 * The weekly notifications, one entry per index in each array: the day of the week, hour,
	 * minute and type. Type 1 is the installed apps notification.
	 */
	public static final int[] NOTIFICATIONDAYS = { Calendar.SUNDAY };
	public static final int[] NOTIFICATIOHOUR = { 10 };
	public static final int[] NOTIFICATIOMINUTES = { 0 };
	public static final int[] NOTIFICATIONTYPE = { 1 };

	/**
	 * The installation date limits of the installed apps notification, in milliseconds.
	 */
	public static final Long DATE_BEFORE_7DAYS = System.currentTimeMillis() - 7 * DateUtils.DAY_IN_MILLIS;
	public static final Long DATE_BEFORE_1MONTH = System.currentTimeMillis() - 30 * DateUtils.DAY_IN_MILLIS;
	public static final Long DATE_BEFORE_3MONTHS = System.currentTimeMillis() - 90 * DateUtils.DAY_IN_MILLIS;
}
