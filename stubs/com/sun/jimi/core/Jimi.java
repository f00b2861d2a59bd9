/*
 * Stand-in for Sun's Jimi image library (com.sun.jimi.core.Jimi, in no registry here): reads a file
 * with ImageIO, or with the AWT Toolkit where ImageIO has no reader for it.
 */
package com.sun.jimi.core;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Jimi
{
    public static Image getImage(String path)
    {
        try
        {
            Image image = ImageIO.read(new File(path));
            if (image != null)
            {
                return image;
            }
        }
        catch (IOException e)
        {
            // left to the Toolkit below
        }
        return Toolkit.getDefaultToolkit().createImage(path);
    }
}
