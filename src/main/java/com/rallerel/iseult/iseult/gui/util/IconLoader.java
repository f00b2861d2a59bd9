/*
 * Loads icons and strings from the class-path resource bundle resource.images, which the static
 * initializer opens once for the class. getIcon looks up a file name by key and loads it through
 * loadImage. It falls back to the shared CrossIcon for missing keys, missing files or a bundle
 * that failed to load. getString returns a marked error text instead of throwing.
 */
package com.rallerel.iseult.iseult.gui.util;

import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.util.ui.CrossIcon;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconLoader {

    private static ResourceBundle bundle;

    static { /* initialize bundle to get correct icon and images info */
        try {
            // If this fails, bundle stays null, and each later lookup throws a
            // NullPointerException that getIcon and getString catch.
            bundle = ResourceBundle.getBundle("resource.images");
        } catch (Exception e) {
            Log.warn("could not load <images.properties>");
        }
    }

    /*
     * Loads an image from the given class path location.
     * Gives a warning and returns null if it cannot be found.
     */

    public static ImageIcon loadImage(String location) {

        URL pic;
        // ClassLoader.getResource resolves the location from the class-path root, so it takes no
        // leading slash.
        pic = IconLoader.class.getClassLoader().getResource(location);

        if (pic != null) {
            return new ImageIcon(pic);
        }

        Log.warn("Unable to locate Image file <" + location + ">");
        return null;
    }

    /*
     * Returns the icon whose file name is given for the key in
     * "images.properties".
     * In case anything goes wrong, whether it is an unspecified
     * key in images.properties or a missing file or anything else,
     * we just return a placeholder icon, so as not to have to
     * check errors in every single call to getIcon().
     */

    public static Icon getIcon(String key) {
        try {
            String value = bundle.getString(key);
            ImageIcon icon;
            // loadImage has already logged a warning when it returns null, so this branch only
            // substitutes the placeholder.
            if ((icon = loadImage(value)) == null) {
                return CrossIcon.INSTANCE;
            } else {
                return icon;
            }
        } catch (Exception e) {
            Log.error("Couldn't load icon for key <" + key + ">");
        }
        return CrossIcon.INSTANCE;
    }

    /*
     * Wrapper for ResourceBundle.getString().
     * Returns "ERROR <key>" when the given key cannot be read.
     */

    public static String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (Exception e) {
            Log.error("Could not find label for key <" + key + ">");
            return "ERROR <" + key + ">";
        }
    }
}
