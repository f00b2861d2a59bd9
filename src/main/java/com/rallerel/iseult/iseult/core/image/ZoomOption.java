/*
 * Option of kind 1: export crops the largest target-shaped area of the image and then scales it
 * with flag 1.
 */
package com.rallerel.iseult.iseult.core.image;

/**
 * Class ZoomOption. This implementation of ImageOption provides a simple way
 * to zoom an image before scaling to a specific size, if needed. The zoom factor is
 * required in order to compute the zoom area which will be cropped next
 * before the whole image is scaled. This way, we obtain the effect of a zoom
 * on a particular area of the image.<br>
 *
 * @see ImageOption
 * @see ImageExporter
 */

public class ZoomOption extends ImageOption {

    /**
     * Static and reset to 5 by each constructor; export passes it to cropImage as the area
     * selector, where 5 means the centre and 1 to 4 the corners.
     */
    protected static int zoomFactor;
    protected int[] zoomLevels = new int[1];

    public ZoomOption() {
        super.kind = 1;
        this.name = "Zoom";
        ZoomOption.zoomFactor = 5;
        this.zoomLevels[0] = ZoomOption.zoomFactor;
    }


    public int getZoomFactor() {
        return zoomFactor;
    }

    public void setZoomFactor(int aFactor) {
        ZoomOption.zoomFactor = aFactor;
    }

}
