/*
 * Holds the main window reference and an in-memory Properties table of user preferences, and
 * offers helpers for placing windows, localizing labels and formatting messages. saveWindowState
 * and restoreWindowState keep a window's size and location in that table under key.width,
 * key.height, key.x and key.y. A restore finds only what an earlier save or some other writer put
 * there.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.iseult.env.Labels;
import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.util.Browser;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;

public class GuiUtils
{
	public static MainFrame mainWindow;
	public static Properties preferences = new Properties();
	
	public static void openBrowser(String url)
	{
		try
		{
			Browser.open(url);
		}
		catch (IOException e)
		{
			Log.error("Couldn't launch web browser to reach " + url);
		}
	}
	
	public static void showCentered(Dialog dialog, Frame parent)
	{
		Dimension dimension = dialog.getPreferredSize();
		Dimension parentDimension = parent.getSize();
		Point parentPoint = parent.getLocation();
		dialog.setLocation(
				((parentDimension.width - dimension.width) / 2) + parentPoint.x,
				((parentDimension.height - dimension.height) / 2) + parentPoint.y);
		dialog.setModal(true);
		// The dialog is made modal first, so show blocks until it closes.
		dialog.show();
	}
	
	public static void centerOnScreen(Component component)
	{ 
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		int width = component.getWidth();
		int height = component.getHeight();
		component.setBounds(
				(screenDim.width - width) / 2,
				(screenDim.height - height) / 2, width, height);
	}
	
	/**
	 * Moves the second component, not the first, so that its centre lands on the first one's
	 * centre. With under at (0,0) sized 800x600 and over sized 200x100, over goes to (300,250).
	 */
	public static void centerOver(Component under, Component over)
	{
		Rectangle rectUnder = under.getBounds();
		Rectangle rectOver = over.getBounds();
		
		over.setLocation(new Point(rectUnder.x + (rectUnder.width - rectOver.width) / 2,
				rectUnder.y + (rectUnder.height - rectOver.height) / 2));
	}
	
	public static String localize(String label)
	{
		return Labels.getGuiLabel(label);
	}
	
	public static String formatMessage(String msgKey, Object[] args)
	{
		String msg = localize(msgKey);
		
		// With null args the localized text is returned as is, without MessageFormat's handling of
		// quotes and braces.
		if (args != null)
		{
			MessageFormat format = new MessageFormat(msg);
			format.setLocale(Locale.getDefault());
			msg = format.format(args);
		}
		
		return msg;
	}
	
	public static void saveWindowState(Window w, String key)
	{
		Dimension pref = w.getSize();
		storePreference(key + ".width", String.valueOf(pref.width));
		storePreference(key + ".height", String.valueOf(pref.height));
		Point p = w.getLocation();
		int x = p.x;
		int y = p.y;
		// Positions left of or above -4 are clamped, so a window at x=-30 is stored as -4.
		if (x < -4)
		{
			x = -4;
		}
		if (y < -4)
		{
			y = -4;
		}
		storePreference(key + ".x", String.valueOf(x));
		storePreference(key + ".y", String.valueOf(y));
	}
	
	public static boolean restoreWindowState(Window w, String key)
	{
		int width = -1;
		int height = -1;
		boolean result = true;
		
		try
		{
			// A missing key makes getPreference return null, which parseInt rejects with
			// NumberFormatException, so absent and malformed values both take the fallback.
			width = Integer.parseInt(getPreference(key + ".width"));
			height = Integer.parseInt(getPreference(key + ".height"));
		}
		catch (NumberFormatException e)
		{
			Log.debug("Couldn't remember window size");
			Dimension pref = w.getSize();
			width = pref.width;
			height = pref.height;
			// The result is false only when no size was stored and the window has zero width or
			// height.
			if (width == 0 || height == 0)
			{
				result = false;
			}
		}
		
		int x = -1;
		int y = -1;
		
		try
		{
			x = Integer.parseInt(getPreference(key + ".x"));
			y = Integer.parseInt(getPreference(key + ".y"));
		}
		catch (NumberFormatException e)
		{
			Log.debug("Couldn't remember window position, default is center");
			Toolkit toolkit = w.getToolkit();
			Dimension size = toolkit.getScreenSize();
			// Without a stored position the window is centred using the size chosen above, so
			// 800x600 on a 1920x1080 screen lands at (560,240).
			x = (size.width - width) / 2;
			y = (size.height - height) / 2;
		}
		
		if (x < -4)
		{
			x = -4;
		}
		if (y < -4)
		{
			y = -4;
		}
		
		w.setLocation(x, y);
		w.setSize(width, height);
		
		return result;
	}
	
	public static void storePreference(String key, String value)
	{
		preferences.setProperty(key, value);
		Log.debug(key + " stored in user preferences");
	}
	
	public static String getPreference(String key)
	{
		if (!preferences.containsKey(key))
		{
			Log.debug("The key " + key + " does not exist");
		}
		return preferences.getProperty(key);
	}
	
	public static String getPreferenceOrDefault(String key, String defaultValue)
	{
		if (!preferences.containsKey(key))
		{
			Log.debug("The key " + key + " does not exist");
		}
		return preferences.getProperty(key, defaultValue);
	}
}
