/*
 * Runs one image through loading, size reading, the option's transform and writing: export asks
 * the transformer for each step, switches on the option's kind to choose between scaling,
 * crop-then-scale and scale-then-pad, and hands the result to the subclass's writeImage. Every
 * failing step logs a localized message and makes export return false; only a successful write
 * returns true. Format, extension and option are static, so all exporters share the values set by
 * the most recently constructed one.
 */
package com.rallerel.iseult.iseult.core.image;

import com.rallerel.iseult.iseult.core.Messages;
import com.rallerel.iseult.iseult.env.Log;

import java.awt.Dimension;
import java.io.File;

import javax.media.jai.PlanarImage;

/**
 * Class ImageExporter. This abstract class is the root of the export classes
 * which are responsible of transforming an input image through the different processes
 * defined by an ImageOption object. They rely on ImageTransformer utility methods.
 * This class provides an export() method which always follows a basic workflow,
 * using its abstract method writeImage(). The only requirement is to provide a PlanarImage
 * on which a set of processes will be performed by calling the different methods of the ImageTransformer
 * provided as argument of the export method. It is a unique instance for  a unique set of ImageTransformations.
 * Association of an ImageExporter with an ImageOption is realized at construction time. So specific
 * methods of implementing classes might apply on the shared ImageOption object.
 *
 * @see JpegExporter
 * @see ImageTransformer
 */
public abstract class ImageExporter
{

  protected static String format;
  protected static String extension;
  /**
   * Shared by every exporter of every subclass; a second exporter built with another option
   * changes which option the first one's export uses.
   */
  protected static ImageOption option;

  protected ImageExporter()
  {
  }

  public String getFormat()
  {
     return format;
  }

  public String getExtension()
  {
     return extension;
  }

  protected abstract void writeImage(PlanarImage aTargetImage,String aFilename) throws Exception;

  public boolean export(ImageTransformer aTransformer) throws Exception  {

     PlanarImage input = null;
     PlanarImage output = null;
     try {
        input = aTransformer.loadImage();
     }
     catch (Exception e) {
         Log.showMessage(Messages.localize("file.loaded.failure",new Object[]{aTransformer.getSourceFile()}));
         return false;
     }
     try {
        // readDimensions must run before any step below, since the scale and crop computations use
        // the size it stores.
        aTransformer.readDimensions(input);
     }
     catch (Exception e) {
        Log.showMessage(Messages.localize("image.supported.not"));
        return false;
     }

     switch (option.getKind()) {
        case 0:
          // The cast relies on kind matching the subclass; it sits outside the try blocks, so a
          // mismatch propagates as a ClassCastException instead of returning false.
          ThumbnailOption t = (ThumbnailOption)option;
          try {
             output = aTransformer.scaleImage(input,t.getKind());
          }
          catch (Exception e) {
              Log.showMessage(Messages.localize("image.scaling.error"));
              return false;
          }
        break;
        case 1:
            ZoomOption z = (ZoomOption)option;
            Dimension fitdim = null;
            try {
              fitdim = aTransformer.computeFitDimension();
            }
            catch (Exception e) {
               Log.showMessage(Messages.localize("image.cropping.init"));
               return false;
            }
            // A fit dimension of 1 on either side, as computeFitDimension returns when the image
            // already has the target size, stops the zoom with an error.
            if ( (fitdim.getWidth() > 1) && (fitdim.getHeight() > 1))
            {
               try {
                 // The zoom area selects the crop area, and scaleImage then works from the crop
                 // size stored by cropImage.
                 output = aTransformer.cropImage(input,
                   z.getZoomArea(),fitdim);
               }
               catch (Exception e) {
                  Log.showMessage(Messages.localize("image.cropping.failure"));
                  return false;
               }
               try {
                 output = aTransformer.scaleImage(output,z.getKind());
               }
               catch (Exception e) {
                  Log.showMessage(Messages.localize("image.scaling.error"));
                  return false;
               }
            } else
               {
                  Log.showMessage(Messages.localize("image.cropping.dim.error"));
                  return false;
               }
       break;

       case 2:
            FixedSizeThumbnailOption fst = (FixedSizeThumbnailOption)option;
            PlanarImage temp;
            try {
             temp = aTransformer.scaleImage(input, fst.getKind());
            }
            catch (Exception e)
            {
               Log.showMessage(Messages.localize("image.scaling.error"));
               return false;
            }
            try {

                       // The target size is truncated to whole pixels, and padImage adds border
                       // only on axes where the scaled image is smaller.
                       output = aTransformer.padImage(temp,new Dimension((int) aTransformer.targetWidth,
                                        (int) aTransformer.targetHeight),
                                   fst.getBorderColor());
            }
            catch (Exception e) {
                     Log.showMessage(Messages.localize("image.border.color.error"));
                     return false;
            }
       break;

       default:
            // other kinds write the loaded image unchanged
            output = input;
       break;

       }
       File targetFile = new File(aTransformer.getOutputFile());
       try {

          // A write failure is logged and turned into false rather than thrown.
          writeImage(output,aTransformer.getOutputFile());
          Log.showDetails(Messages.localize("image.output.file.created",new Object[]{aTransformer.getOutputFile()}));
       }
       catch (Exception ex) {
          Log.error(ex.getMessage());
          Log.showMessage(Messages.localize("image.output.file.failure",new Object[]{aTransformer.getOutputFile()}));
          return false;
       }
       // Disposed only after a successful write; when every step returned its input unchanged,
       // this disposes the loaded image itself.
       output.dispose();
       return true;
  }

}
