/*
 * Stand-in for JAI's javax.media.jai.RenderedOp: the result of a JAI.create operation, computed on
 * first use as JAI does, so an unreadable file fails at getWidth.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.util.function.Supplier;

public class RenderedOp extends PlanarImage
{
    private Supplier<BufferedImage> operation;

    RenderedOp(Supplier<BufferedImage> operation)
    {
        super(null);
        this.operation = operation;
    }

    public BufferedImage getAsBufferedImage()
    {
        if (image == null && operation != null)
        {
            image = operation.get();
            operation = null;
        }
        return image;
    }
}
