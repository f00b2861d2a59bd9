/*
 * Routes messages two ways. The four logging methods pass the text to the general utility logger,
 * tagged with the application name and a numeric level from 0 for error to 3 for debug. The show
 * methods hand the text to the GUI-side Log for display to the user.
 */
package com.rallerel.iseult.iseult.env;

/**
 *  Logging and user message helper.
 */
public class Log {
	/**
	 * Resolved once when the class loads, from AppInfo's fixed application name.
	 */
	protected final static String source = AppInfo.getAppName();
	
	public static void error(String message) {
		com.rallerel.iseult.util.Log.log(source, message, 0);
	}
	
	public static void warn(String message) {
		com.rallerel.iseult.util.Log.log(source, message, 1);
	}

	public static void info(String message) {
		com.rallerel.iseult.util.Log.log(source, message, 2);
	}

	public static void debug(String message) {
		com.rallerel.iseult.util.Log.log(source, message, 3);
	}
	
	public static void showMessage(String message) {
		com.rallerel.iseult.iseult.gui.Log.message(message);
	}

	public static void showWarning(String message) {
		com.rallerel.iseult.iseult.gui.Log.warning(message);
	}

	public static void showAlert(String message) {
		com.rallerel.iseult.iseult.gui.Log.alert(message);
	}
	
	public static void showDetails(String message) {
		com.rallerel.iseult.iseult.gui.Log.details(message);
	}

	public static void showQuestion(String message) {
		com.rallerel.iseult.iseult.gui.Log.question(message);
	}
	
	public static void showPrompt(String message) {
		com.rallerel.iseult.iseult.gui.Log.prompt(message);
	}
}
