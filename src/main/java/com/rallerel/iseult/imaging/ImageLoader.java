package com.rallerel.iseult.imaging;

import static org.devlib.schmidt.imageinfo.ImageInfo.*;

import com.sun.jimi.core.Jimi;

import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.RenderedOp;

/**
 * 
 * Utility class for loading images from specified locations
 * 
 */

public class ImageLoader
{
	/**
	 * Load image from file and retrieve as simple BufferedImage
	 * 
	 * @param path
	 */
	public static BufferedImage loadBufferedImage(String path, boolean deferred)
	{	
		return load(path, deferred).getAsBufferedImage();
	}
	
	/**
	 * @param path
	 * @return
	 */
	public static PlanarImage load(String path, boolean deferred)
	{	
		PlanarImage pi = null;
		
		if (path != null)
		{
			File original = new File(path);
			
			if (original.exists() && original.canRead())
			{
				ImageFormat frmt = detectFormat(original);
				
				// loader tool of the detected format
				switch (frmt.getLoader())
				{
					case 0:
					case 1:
					{	
						pi = loadWithJai(path, deferred);
						
						try
						{
							pi.getWidth();
						}
						catch (Exception e) 
						{
							System.out.println("JAI failed to load image, now using Jimi");
							
							pi = loadWithJimi(path);
						}
						
						break;
					}
						
					case 2:
					{
						pi = loadWithJimi(path);
						break;
					}
				}
			}
		}
		
		if (pi != null && pi.getAsBufferedImage().getType() == BufferedImage.TYPE_BYTE_GRAY)
		{
			pi = ImageOps.toGray(pi);
		}
		
		return pi;
	}
	
	/**
	 * Load image via JAI
	 * 
	 * @param path
	 * 
	 * @return
	 */
	private static PlanarImage loadWithJai(String path, boolean deferred)
	{			
		RenderedOp loaded = null;
		
		if (!deferred)
		{
			ParameterBlock pb = new ParameterBlock().add(path);
			
			RenderingHints hints = new RenderingHints(JAI.KEY_TILE_CACHE, JAI.createTileCache(0));
			loaded = JAI.create("fileload", pb, hints);
		}
		else
		{
			loaded = JAI.create("fileload", path);
		}
		
		return loaded;
	}
	
	/**
	 * Load image via Jimi
	 * 
	 * @param path
	 * 
	 * @return
	 */
	private static PlanarImage loadWithJimi(String path)
	{	
		Image loaded = Jimi.getImage(path);
		
		return PlanarImage.wrapRenderedImage(JAI.create("AWTImage", loaded));
	}
	
	/**
	 * Read image meta-data from the user-specified file
	 * 
	 * @param file - the image file to read from
	 * @return image file meta-data
	 * @exception FileNotFoundException - if cannot find given file
	 */
	private static ImageInfo readInto(File file, ImageInfo info) throws FileNotFoundException
	{
		info.setInput(new FileInputStream(file.getPath()));
		
		return info;
	}
	
	/**
	 * Returns ImageInfo object containing file meta-data
	 * 
	 * Note: Results are not checked for validity; to act on data should check validity
	 * using method ImageInfo.check
	 * 
	 * @param the file
	 * @return file meta-data
	 */
	public static ImageInfo readInfo(File file)
	{
		ImageInfo info = new ImageInfo();
		
		try 
		{
			info = readInto(file, info);
		}
		catch (FileNotFoundException fnf)
		{
			System.err.println("File not found");
		}
		
		return info;
	}
	
	public static ImageFormat detectFormat(File file)
	{
		ImageFormat format = null;
		
		ImageInfo info = readInfo(file);
		
		if (!info.check())
		{
			format = ImageFormats.getById(ImageFormats.getIdForExtension(file.getName()));
		}
		else
		{
			// maps the detected file format to a registered image format id
			switch(info.getFormat())
			{
				case FORMAT_JPEG: 	
					format = ImageFormats.getById(3); 
					break;
				case FORMAT_GIF: 	
					format = ImageFormats.getById(1); 
					break;
				case FORMAT_PNG: 	
					format = ImageFormats.getById(6); 
					break;
				case FORMAT_BMP: 	
					format = ImageFormats.getById(12); 
					break;
				case FORMAT_PCX: 	
					format = ImageFormats.getById(16); 
					break;
				case FORMAT_RAS: 	
					format = ImageFormats.getById(7); 
					break;
				case FORMAT_PBM: 	
					format = ImageFormats.getById(5); 
					break;
				case FORMAT_PGM: 	
					format = ImageFormats.getById(5); 
					break;
				case FORMAT_PPM: 	
					format = ImageFormats.getById(5); 
					break;
				case FORMAT_PSD: 	
					format = ImageFormats.getById(0); 
					break;
			}
		}
		
		return format;
	}
}
