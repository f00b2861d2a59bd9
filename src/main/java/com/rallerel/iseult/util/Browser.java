/*
 * Opens a URL in the system's web browser through java.awt.Desktop.
 */
package com.rallerel.iseult.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

public class Browser
{
    /**
     * @throws IOException when no browser can be started for the URL
     */
    public static void open(String url) throws IOException
    {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        {
            throw new IOException("No browser available");
        }
        try
        {
            Desktop.getDesktop().browse(new URI(url));
        }
        catch (Exception e)
        {
            throw new IOException(e.toString());
        }
    }
}
