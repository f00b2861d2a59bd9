package com.rallerel.iseult.iseult.env;

import java.io.File;
import java.util.Locale;

/**
 *  Application info holder.
 */
public class AppInfo {
	protected final static Person author = new Person("Jean DUPONT", "author@vendor.example");
	/**
	 * Stays a placeholder person until setUser replaces it after a valid registration is found.
	 */
	protected static Person user = new Person("Nobody");
	private static boolean started = false;
	
	/**
	 * Constructing any instance sets the shared started flag to true; instances hold no state of
	 * their own.
	 */
	public AppInfo() {
		started = true;
	}

	public static String getCopyright() {
		return "Copyright (c) 2001 - 2003 " + author.name;
	}
	
	public static String getShortCopyright() {
		return "(c) 2003 " + author.name;	
	}
	
	public static String getAppName() {
		return "Iseult";
	}

	public static String getWebsite() {	
		return "http://www.vendor.example/";
	}
	
	public static String getManualUrl() {
		Environment environment = new Environment();
		return "file://" + environment.getInstallPath() + File.separator +
		       "manual" + File.separator +
		       Locale.getDefault().getLanguage() + File.separator +
		       "index.html";
	}
	
	/**
	 * Read from the GUI resource bundle; a missing key returns an error marker text instead of
	 * throwing.
	 */
	public static String getOrderUrl() {
		return Labels.getGuiLabel("ORDER_URL");
	}
	
	public static String getVersion() {
        return "1.1";
	}
	
	public static int getBuildNumber() {
		return 35;
	}

    public static Person getUser() {
		return user;
	}

	public static boolean isStarted() {
		return started;
	}

    public static void setStarted(boolean started) {
        AppInfo.started = started;
    }

	public static void setUser(String username) {
	  user = new Person(username);
	}
}
