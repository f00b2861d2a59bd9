package com.rallerel.iseult.iseult.env;

import com.rallerel.iseult.iseult.gui.GuiUtils;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 *  Internationalisation I18N helper.
 */
public class Labels {
	private static ResourceBundle coreBundle;
	private static ResourceBundle guiBundle;
	private static ResourceBundle utilBundle;
	
	// Load internationalization data from local resource bundles
	static {
		String localeName = GuiUtils.getPreference("application.language");
		Locale locale;
		
		if (localeName == null) {
			localeName = Locale.getDefault().getLanguage();
		}
		
		if (localeName.equals(Locale.FRENCH.getLanguage()) ||
		    localeName.equals("es")) {
			// supported language, keep it
		} else {
			localeName = "en"; // fall back to English
		}

		locale = new Locale(localeName, "");
		Locale.setDefault(locale);
		Log.info("Language set to " + locale.toString());
		try {
			coreBundle = ResourceBundle.getBundle("resource.core.core", locale);
			guiBundle = ResourceBundle.getBundle("resource.gui.gui", locale);
			utilBundle = ResourceBundle.getBundle("resource.util.util", locale);
			Log.info("Local resource files loaded");
		} catch (Exception ex) {
			Log.error("Could not load resource files");
		}
	}
	
	/**
	 *  Returns a message text from the core resource bundle.
	 */
	public static String getCoreLabel(String key) {
		return lookup(coreBundle, key);
	}
	
	/**
	 *  Returns a message text from the GUI resource bundle.
	 */
	public static String getGuiLabel(String key) {
		return lookup(guiBundle, key);		
	}

	/**
	 *  Returns a message text from the util resource bundle.
	 */
	public static String getUtilLabel(String key) {
		return lookup(utilBundle, key);
	}
	
	/**
	 *  Returns given label ID content, or ERROR followed by
	 *  given label ID in error cases.
	 */
	public static String lookup(ResourceBundle resourceBundle, String labelId) {
		String label = "";
		
		try {
			label = resourceBundle.getString(labelId);
		} catch (Exception ex) {
			Log.error("Could not find label for key <" + labelId + ">");
			label = "ERROR <" + labelId + ">";
		}
		
		return label;
	}
}
