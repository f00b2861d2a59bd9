package com.rallerel.iseult.imaging;

import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.BorderExtender;
import javax.media.jai.BorderExtenderConstant;
import javax.media.jai.ImageLayout;
import javax.media.jai.Interpolation;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;

/**
 * 
 * JAI image operations helper
 * 
 */
public class ImageOps 
{
	/**
	 * Adds a border to given image
	 * 
	 * @param image
	 * @param color - border color
	 * @param border - border widths for {left, right, top, bottom}
	 * @return
	 */
	public static PlanarImage addBorder(final PlanarImage image, final Color color, final int[] border)
	{
		double[] colorChannels = {
				color.getRed(), 
				color.getGreen(), 
				color.getBlue()};

		ParameterBlock pbBorder = new ParameterBlock();
		pbBorder.addSource(image);

		pbBorder.add(border[0]);
		pbBorder.add(border[1]);
		pbBorder.add(border[2]);
		pbBorder.add(border[3]);
		pbBorder.add(new BorderExtenderConstant(colorChannels));

		RenderingHints hints = new RenderingHints(JAI.KEY_TILE_CACHE, JAI.createTileCache(0));
		
		return JAI.create("Border", pbBorder, hints);
	}

	/**
	 * Copies the first band of the image into three identical bands
	 * @param src
	 * @return three-band image built from the first band of the source
	 */
	public static PlanarImage toGray(final PlanarImage src)
	{
		double[][] matrix = new double[][] {
			    {1.0D,0.0D},
			    {1.0D,0.0D},
			    {1.0D,0.0D}
			};

		ParameterBlock pb = new ParameterBlock();
		pb.addSource(src);
		pb.add(matrix);

		return JAI.create("bandcombine", pb, null);
	}
	
	public static PlanarImage crop(final PlanarImage image, final float x, final float y, final float width, final float height)
	{
		ParameterBlock pb = new ParameterBlock();
		pb.addSource(image);

		pb.add(x);
		pb.add(y);
		pb.add(width);
		pb.add(height);

		RenderingHints hints = new RenderingHints(JAI.KEY_TILE_CACHE, JAI.createTileCache(0));
		
		return JAI.create("Crop", pb, hints);
	}
	
	/**
	 * Resizes image by scale factors in accordance with the specified input
	 * 
	 * NB when using the 'ImageLayout' interface - you can set the specific out-put image characteristics
	 * 
	 * @param image
	 * @param xScale
	 * @param yScale
	 * @return
	 */
	public static PlanarImage scale(final PlanarImage image, final float xScale, final float yScale)
	{
		ParameterBlock pb = new ParameterBlock();
		pb.addSource(image);

		pb.add(xScale);
		pb.add(yScale);
		pb.add(0F);
		pb.add(0F);

		Interpolation interpolation = Interpolation.getInstance( Interpolation.INTERP_BICUBIC );
		pb.add( interpolation );

		RenderingHints hints = new RenderingHints(JAI.KEY_BORDER_EXTENDER, BorderExtender.createInstance(1));
		hints.put(JAI.KEY_TILE_CACHE, JAI.createTileCache(0));
		
		ImageLayout il = new ImageLayout();

		ColorSpace cs = ColorSpace.getInstance(ColorSpace.CS_sRGB);

		ColorModel cm =
			 new ComponentColorModel(cs,
									new int[] {8, 8, 8},
									false,
									false,
									Transparency.OPAQUE,
									DataBuffer.TYPE_BYTE);
		il.setColorModel(cm);
		hints.put(JAI.KEY_IMAGE_LAYOUT, il);
		
		return JAI.create("scale", pb, hints);
	}
}
