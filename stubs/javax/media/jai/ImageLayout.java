/*
 * Stand-in for JAI's javax.media.jai.ImageLayout: carries the colour model of an operation's result.
 */
package javax.media.jai;

import java.awt.image.ColorModel;

public class ImageLayout
{
    private ColorModel colorModel;

    public ImageLayout setColorModel(ColorModel colorModel)
    {
        this.colorModel = colorModel;
        return this;
    }

    ColorModel getColorModel()
    {
        return colorModel;
    }
}
