/*
 * Option of kind 1: export crops the largest target-shaped area of the image and then scales it
 * with flag 1.
 */
package com.rallerel.iseult.iseult.core.image;

/**
 * Class ZoomOption. This implementation of ImageOption provides a simple way
 * to zoom an image before scaling to a specific size, if needed. The zoom area is
 * required in order to place the area which will be cropped next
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
    protected static int zoomArea;

    public ZoomOption() {
        super.kind = 1;
        this.name = "Zoom";
        ZoomOption.zoomArea = 5;
    }


    public int getZoomArea() {
        return zoomArea;
    }

    public void setZoomArea(int aArea) {
        ZoomOption.zoomArea = aArea;
    }

}
