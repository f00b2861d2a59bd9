/*
 * Stand-in for JAI's javax.media.jai.PlanarImage (JAI is in no registry here): an image held as a
 * java.awt BufferedImage, with the members this project calls.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;

public class PlanarImage
{
    protected BufferedImage image;

    protected PlanarImage(BufferedImage image)
    {
        this.image = image;
    }

    public static PlanarImage wrapRenderedImage(PlanarImage image)
    {
        return image;
    }

    public BufferedImage getAsBufferedImage()
    {
        return image;
    }

    public int getWidth()
    {
        return getAsBufferedImage().getWidth();
    }

    public int getHeight()
    {
        return getAsBufferedImage().getHeight();
    }

    public void dispose()
    {
        image = null;
    }
}
