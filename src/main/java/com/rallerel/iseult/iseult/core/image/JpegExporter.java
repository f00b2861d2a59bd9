/*
 * Writes images as JPEG files through the JAI filestore operation, using one encode parameter
 * object whose quality can be set before export.
 */
package com.rallerel.iseult.iseult.core.image;

import com.sun.media.jai.codec.JPEGEncodeParam;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

public class JpegExporter extends ImageExporter
{

  protected JPEGEncodeParam encodeParam = null;

  /**
   * Assigns the static format, extension and option fields of ImageExporter, replacing those of
   * any exporter built earlier.
   */
  public JpegExporter(ImageOption aOption) {
     option = aOption;
     format = "JPEG";
     extension = ".jpg";
     encodeParam = new JPEGEncodeParam();
  }

  protected void writeImage(PlanarImage aTargetImage,String aFilename) throws Exception
  {
      JAI.create( "filestore",aTargetImage,aFilename,format,encodeParam);
  }

  public void setQuality(float aQuality)
  {
     encodeParam.setQuality(aQuality);
  }

}
