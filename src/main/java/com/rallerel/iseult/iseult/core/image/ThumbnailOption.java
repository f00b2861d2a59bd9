/*
 * Option of kind 0, for which export calls scaleImage with flag 0, shrinking only an image that is
 * larger than the target on some side.
 */
package com.rallerel.iseult.iseult.core.image;

/**
 * Class ThumbnailOption. This class is the simplest implementation
 * of ImageOption, providing a simple way to thumbnail an image by scaling.
 * The image is thumbnailed only if one of its dimension is greater than
 * the target. Else the image stays unchanged.
 *
 * @see ImageOption
 * @see ImageTransformer
 */

    public class ThumbnailOption extends ImageOption {

        public ThumbnailOption() {
            super.kind = 0;
            this.name = "Thumbnail";
        }

    }
