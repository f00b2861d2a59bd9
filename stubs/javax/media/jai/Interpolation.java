/*
 * Stand-in for JAI's javax.media.jai.Interpolation: names the Java2D interpolation that the
 * stand-in "scale" operation uses.
 */
package javax.media.jai;

import java.awt.RenderingHints;

public class Interpolation
{
    public static final int INTERP_NEAREST = 0;
    public static final int INTERP_BILINEAR = 1;
    public static final int INTERP_BICUBIC = 2;

    private final int type;

    private Interpolation(int type)
    {
        this.type = type;
    }

    /**
     * Any int is accepted and later drawn as bicubic; JAI's getInstance throws on unknown types.
     */
    public static Interpolation getInstance(int type)
    {
        return new Interpolation(type);
    }

    Object toHint()
    {
        switch (type)
        {
            case INTERP_NEAREST: return RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
            case INTERP_BILINEAR: return RenderingHints.VALUE_INTERPOLATION_BILINEAR;
            default: return RenderingHints.VALUE_INTERPOLATION_BICUBIC;
        }
    }
}
