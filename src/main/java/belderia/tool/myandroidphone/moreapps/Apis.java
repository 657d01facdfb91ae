/*
 * Static fields shared across the whole process: a host URL, identifiers and three MoreHolder
 * lists, all public and non-final, so any class can read or replace them.
 */
package belderia.tool.myandroidphone.moreapps;

import java.util.ArrayList;

public class Apis {

	public static String Host = "http://moreapps.example/diversity/service/app_link/";
	public static String GLOB_ID = "YOUR_APP_ID";
	public static String DEVICE_ID = "";
	public static String APIKEY =  "YOUR_API_KEY";
	/**
	 * This list starts empty, and every reader sees the same instance until a caller assigns a new
	 * one.
	 */
	public static ArrayList<MoreHolder> apps_list = new ArrayList<MoreHolder>();
	public static String PRIVACY_POLICY = "";
	public static String MORE_APPS = "";
	public static ArrayList<MoreHolder> apps_trend = new ArrayList<MoreHolder>();
	public static ArrayList<MoreHolder> apps_like= new ArrayList<MoreHolder>();
}
