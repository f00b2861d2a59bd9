/*
 * Option of kind 2, for which export scales with flag 2 and then pads to the target size with this
 * option's border color.
 */
package com.rallerel.iseult.iseult.core.image;

import java.awt.Color;

/**
 * Class FixedSizeThumbnailOption. This implementation of ImageOption provides
 * a simple way to thumbnail an image to a specific fixed size. Such a
 * transform is actually two steps: first, the image is scaled according to the new
 * target size required. Then, to make this image fit the required dimension,
 * a border is added if necessary. A border color might be specified as the
 * color used for padding the image to the wanted size. For this phase, a ImageTransformer
 * dedicated method is used, when wanted dimension represent target width and target height
 * of the ImageTransformer instance.
 *
 * @see ImageOption
 * @see ImageTransformer
 */

public class FixedSizeThumbnailOption extends ImageOption {

    /**
     * Black until setBorderColor is called on this option.
     */
    protected Color borderColor;

    public FixedSizeThumbnailOption() {
        super.kind = 2;
        this.name = "Thumbnail with fixed size";
        this.borderColor = Color.black;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color aColor) {
        this.borderColor = aColor;
    }

}
