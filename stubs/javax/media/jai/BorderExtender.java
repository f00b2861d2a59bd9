/*
 * Stand-in for JAI's javax.media.jai.BorderExtender: a rendering hint; the stand-in operations
 * read no pixels beyond the source's edge.
 */
package javax.media.jai;

public class BorderExtender
{
    public static BorderExtender createInstance(int extenderType)
    {
        return new BorderExtender();
    }
}
