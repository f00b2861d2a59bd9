/*
 * Stand-in for JAI's com.sun.media.jai.codec.JPEGEncodeParam: the JPEG quality (0..1) that the
 * stand-in "filestore" operation writes with.
 */
package com.sun.media.jai.codec;

public class JPEGEncodeParam
{
    private float quality = 0.75f;

    public void setQuality(float quality)
    {
        this.quality = quality;
    }

    public float getQuality()
    {
        return quality;
    }
}
