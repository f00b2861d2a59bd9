/*
 * Base of the export options: kind is the number ImageExporter.export switches on and also passes
 * to scaleImage as its scaling flag, and each subclass constructor sets both kind and name.
 */
package com.rallerel.iseult.iseult.core.image;

/**
 * Class ImageOption. This abstract class is the top of the hierarchy which
 * represents the different option one might want to use to modify an input
 * image. The kind retrieved by the getKind() method is 0 for a thumbnail,
 * 1 for a zoom and 2 for a thumbnail with fixed size.<br/>
 * @see ZoomOption
 * @see ThumbnailOption
 * @see FixedSizeThumbnailOption
 * @see ImageExporter
 * @see ImageTransformer
 */

public abstract class ImageOption
{
   protected int kind;
   protected String name;

   public int getKind() {
    return kind;
   }

}
