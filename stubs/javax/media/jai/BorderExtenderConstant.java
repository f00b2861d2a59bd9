/*
 * Stand-in for JAI's javax.media.jai.BorderExtenderConstant: the band values that the stand-in
 * "Border" operation fills the border with.
 */
package javax.media.jai;

public class BorderExtenderConstant extends BorderExtender
{
    private final double[] constants;

    public BorderExtenderConstant(double[] constants)
    {
        this.constants = constants;
    }

    double[] getConstants()
    {
        return constants;
    }
}
