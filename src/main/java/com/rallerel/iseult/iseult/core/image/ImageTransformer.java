/*
 * Holds one source path, one output path, a target size and the current image size, and offers the
 * scaling, cropping and padding steps that ImageExporter.export chains together. After loadImage,
 * readDimensions must run, because until then the image size is the constructor's 1x1 and every
 * scale or crop computation uses it. cropImage overwrites the stored image size with the crop
 * size, so a following scaleImage works from the cropped area. The target size never changes after
 * construction.
 */
package com.rallerel.iseult.iseult.core.image;

import com.rallerel.iseult.imaging.ImageLoader;
import com.rallerel.iseult.imaging.ImageOps;
import com.rallerel.iseult.iseult.core.Messages;
import com.rallerel.iseult.iseult.env.Log;

import java.awt.Color;
import java.awt.Dimension;

import javax.media.jai.PlanarImage;

/**
 * Class ImageTransformer. This class provides reusable image transformation services
 * to create a complete image process workflow. The goal is first to avoid replication
 * of dependent steps (like PlanarImage loading or image dimension) as well as to
 * provided some parameter-less methods for practical purpose. It basically restricts
 * a source and an output files (on which the transformer is called). Note for the
 * other methods : since more than 1 instance needs to share the same internal image and
 * thus the same image dimensions, there is no warranty a processed image will still be
 * available whatever other computations are done between method calls. It is designed
 * to be used for one set of image dimension computing and one single image process.
 * @see ImageExporter
 */
public class ImageTransformer
{
    /**
     * Size of the image being worked on, as floats; set to the loaded image's size by
     * readDimensions and to the crop size by cropImage.
     */
    protected float imageWidth;
    protected float imageHeight;
    /**
     * Requested output size, fixed at construction; every scale ratio below divides these by the
     * image size.
     */
    protected float targetWidth;
    protected float targetHeight;

    protected String sourceFile;
    protected String outputFile;

    public ImageTransformer(String aSourceFile, String aOutputFile, Dimension aTargetDim)
    {
        sourceFile = aSourceFile;
        outputFile = aOutputFile;
        targetWidth = (float) aTargetDim.getWidth();
        targetHeight = (float) aTargetDim.getHeight();
        imageWidth = 1f;
        imageHeight = 1f;
    }

    public String getSourceFile()
    {
        return sourceFile;
    }

    public String getOutputFile()
    {
        return outputFile;
    }

    protected PlanarImage loadImage() {
        PlanarImage myImage;
        myImage = ImageLoader.load(sourceFile, false);
        Object[] msgArgs = {sourceFile};
        // A null image is only logged here and still returned; in export it then fails inside
        // readDimensions with a NullPointerException, which export reports as an unsupported
        // image.
        if (myImage==null)
        Log.showWarning(Messages.localize("file.loaded.not",msgArgs));
        else
        Log.showPrompt(Messages.localize("file.loaded.yes",msgArgs));

        return myImage;
    }

    protected void readDimensions(PlanarImage aSourceImage) throws Exception
    {
        imageWidth = aSourceImage.getWidth();
        imageHeight = aSourceImage.getHeight();
    }

    /**
     * Centres the image on a canvas of aDimension with borders of aPadColor; it never shrinks, so
     * an axis already large enough gets no padding and an image large enough on both axes comes
     * back as the same object.
     */
    protected PlanarImage padImage(PlanarImage aSourceImage, Dimension aDimension, Color aPadColor)
    {
        PlanarImage aTargetImage = aSourceImage;
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        if ((aSourceImage.getWidth() < aDimension.getWidth()) || (aSourceImage.getHeight() < aDimension.getHeight())) {
            if (aSourceImage.getWidth() < aDimension.getWidth()) {
                double diff = aDimension.getWidth() - aSourceImage.getWidth();
                if (diff % 2 == 0) {
                    left = right = (int) diff / 2;
                } else {
                    // An odd difference puts the extra pixel on the left (and on the top below): a
                    // 97-pixel-wide image padded to 100 gets diff 3, left ceil(1.5) = 2 and right
                    // floor(1.5) = 1.
                    left = (int) (Math.ceil(diff / 2));
                    right = (int) Math.floor(diff / 2);
                }
            }
            if (aSourceImage.getHeight() < aDimension.getHeight()) {
                double diff = aDimension.getHeight() - aSourceImage.getHeight();
                if (diff % 2 == 0) {
                    top = bottom = (int) diff / 2;
                } else {
                    top = (int) Math.ceil(diff / 2);
                    bottom = (int) Math.floor(diff / 2);
                }
            }
            Log.debug("leftPadding : " + left + "\nrightPadding : " + right
                            + "\ntopPadding : " + top + "\nbottomPadding : "
                            + bottom);
            aTargetImage = ImageOps.addBorder(aSourceImage, aPadColor,
                            new int[] { left, right, top, bottom });
            Log.showAlert(Messages.localize("image.border.color.added"));
        }
        return aTargetImage;
    }

    /**
     * Takes the smaller target-to-image ratio so the whole image fits with its aspect ratio kept:
     * 800x600 into 200x200 gives ratios 0.25 and 0.333, factor 0.25, result 200x150. The output
     * size is computed only to warn below one pixel; the factor is returned regardless.
     */
    protected float computeFitScale()
    {
        float widthZoom;
        float heightZoom;
        float zoomFactor;
        float imgWidth = targetWidth;
        float imgHeight = targetHeight;

        widthZoom = targetWidth / imageWidth;
        heightZoom = targetHeight / imageHeight;
        zoomFactor = Math.min(widthZoom, heightZoom);

        if (widthZoom <= heightZoom) {
            imgWidth = targetWidth;
            imgHeight = imageHeight * zoomFactor;
        } else {
            imgWidth = imageWidth * zoomFactor;
            imgHeight = targetHeight;
        }

        if (imgWidth < 1 || imgHeight < 1)
        {
            Log.showMessage(Messages.localize("image.scaling.wanted.error"));
        }
        return zoomFactor;
    }

    /**
     * Starts from the width ratio and switches to the height ratio when the width ratio would push
     * the height past the target, which again yields the smaller ratio: 50x100 into 200x200 gives
     * 4, then 400 > 200, so 2 and a 100x200 result. No warning is logged here.
     */
    protected float computeZoomInScale() {
        float imgWidth = targetWidth;
        float imgHeight = targetHeight;
        float widthZoom = targetWidth / imageWidth;
        float heightZoom = targetHeight / imageHeight;
        float temp = widthZoom;
        float zoomFactor;
        imgHeight = (imageHeight * temp);
        imgWidth = targetWidth;
        if (imgHeight > targetHeight) {
            temp = heightZoom;
            imgWidth = targetWidth;
            imgHeight = (temp * imageHeight);
        }
        zoomFactor = temp;
        return zoomFactor;
    }

    // aFlag: 0 fits the image when it is larger than the target, 1 scales it to the
    // target width, 2 fits it when larger and zooms it in when smaller
    protected PlanarImage scaleImage(PlanarImage aSourceImage,int aFlag)
    {
        // export passes the option's kind as aFlag, so ThumbnailOption uses case 0, ZoomOption
        // case 1 and FixedSizeThumbnailOption case 2; any other flag leaves the factor at 1. One
        // factor scales both axes, keeping the aspect ratio.
        PlanarImage aTargetImage;
        float zoomfactor = 1f;
        switch (aFlag)
        {
          case 0:
             if ( (imageWidth>targetWidth) || (imageHeight>targetHeight))
             {
                zoomfactor = computeFitScale();
             }
             else
             {
                Log.showAlert(Messages.localize("image.scaling.unecessary"));
                return aSourceImage;
             }
          break;
          case 1:
             // Scaling happens only when both sides differ from the target; then the width ratio
             // alone decides, so 400x300 with a 200x100 target gives 0.5 and a 200x150 result.
             if ( (targetWidth!=imageWidth) && (targetHeight!=imageHeight) )
                zoomfactor = targetWidth / imageWidth;
             else
             {
                Log.showAlert(Messages.localize("image.scaling.unecessary"));
                return aSourceImage;
             }
          break;
          case 2:
             if ((imageWidth>targetWidth) || (imageHeight>targetHeight))
             zoomfactor = computeFitScale();
             else
             {
                if ((imageWidth==targetWidth) && (imageHeight==targetHeight))
                {
                    Log.showAlert(Messages.localize("image.scaling.unecessary"));
                    return aSourceImage;
                }
                else
                {
                    Log.showAlert(Messages.localize("image.zooming.in"));
                    zoomfactor = computeZoomInScale();
                }
             }
          break;

        }
        aTargetImage = ImageOps.scale(aSourceImage,zoomfactor, zoomfactor);
        Object[] msgArgs = { new Float(imageWidth),
                new Float(imageHeight),
                new Integer(aTargetImage.getWidth()),
                new Integer(aTargetImage.getHeight())};
        Log.showAlert(Messages.localize("image.scaling.result",msgArgs));
        return aTargetImage;
    }

    /**
     * Finds the largest area of the image with the target's aspect ratio: it keeps one full image
     * side, derives the other from the ratio, and keeps the other side instead if that overruns. A
     * 200x100 target on 800x600 gives height 600, width min(1200, 800) = 800, then height 400. An
     * image already at the target size gives 1x1.
     */
    protected Dimension computeFitDimension()
    {
        float secondWidth = 1f;
        float secondHeight = 1f;
        if ( (imageWidth!=targetWidth) || (imageHeight!=targetHeight))
        {
            float wantedratio = targetWidth / targetHeight;
            float inverseRatio = targetHeight / targetWidth;
            if (wantedratio <= inverseRatio)
            {
                secondWidth = imageWidth;
                secondHeight = Math.min(secondWidth * inverseRatio, imageHeight);
                if (secondHeight == imageHeight)
                   secondWidth = secondHeight * wantedratio;
            }
            else
            {
                secondHeight = imageHeight;
                secondWidth = Math.min(secondHeight * wantedratio, imageWidth);
                if (secondWidth == imageWidth)
                   secondHeight = secondWidth * inverseRatio;
            }
        }
        return new Dimension((int)secondWidth,(int)secondHeight);
    }

    /**
     * Cuts an area of aDimension; aFlag 1 to 4 picks a corner and 5 the centre, any other value
     * crops from the top-left with an empty area name. In export aFlag is the ZoomOption zoom
     * area. Centre example: 800x400 out of 800x600 gives left 0, top 100.
     */
    protected PlanarImage cropImage(PlanarImage aSourceImage, int aFlag,Dimension aDimension)
    {
        PlanarImage aTargetImage;
        float top = 0F;
        float left = 0F;
        float secondWidth = (float)aDimension.getWidth();
        float secondHeight = (float)aDimension.getHeight();
        String trace = "" ;
        switch (aFlag)
        {
          case 1:
             trace = Messages.localize("image.zooming.area.top.left");
             left = 0F;
             top = 0F;
          break;
          case 2:
             trace = Messages.localize("image.zooming.area.top.right");
             left = imageWidth - secondWidth;
             top = 0F;
          break;
          case 3:
             trace = Messages.localize("image.zooming.area.bottom.right");
             left = imageWidth - secondWidth;
             top = imageHeight - secondHeight;
          break;
          case 4:
             trace = Messages.localize("image.zooming.area.bottom.left");
             left = 0F;
             top = imageHeight - secondHeight;
          break;
          case 5:
             trace = Messages.localize("image.zooming.area.center");
             left = (imageWidth / 2) - (secondWidth / 2);
             top = (imageHeight / 2) - (secondHeight / 2);
          break;
        }
        aTargetImage = ImageOps.crop(aSourceImage,left,top, secondWidth, secondHeight);

        Object[] msgArgs = { new Float(imageWidth),
                              new Float(imageHeight),
                              new Float(secondWidth),
                              new Float(secondHeight),
                              trace
                            };
        Log.showAlert(Messages.localize("image.cropping.result",msgArgs));
        // The stored size becomes the crop size, so a later scaleImage or computeFitDimension
        // works on the cropped image, not the original.
        imageWidth = secondWidth;
        imageHeight = secondHeight;
        return aTargetImage;
     }

}
