package com.rallerel.iseult.imaging;

import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * Image file meta-data read from the file header by the imageinfo library
 * (org.devlib.schmidt.imageinfo), whose format numbers detectFormat maps
 * 
 */
public class ImageInfo
{
	private final org.devlib.schmidt.imageinfo.ImageInfo info = new org.devlib.schmidt.imageinfo.ImageInfo();

	private InputStream input;

	private Boolean valid;

	public void setInput(InputStream input)
	{
		this.input = input;
		valid = null;
		info.setInput(input);
	}

	/**
	 * Reads the header once; false for unreadable input and for formats with no registered image format
	 */
	public boolean check()
	{
		if (valid == null)
		{
			valid = input != null && info.check() && info.getFormat() != org.devlib.schmidt.imageinfo.ImageInfo.FORMAT_IFF;
			
			try
			{
				if (input != null) input.close();
			}
			catch (IOException e)
			{
				// the header is read already
			}
		}
		
		return valid;
	}

	public boolean isValid()
	{
		return check();
	}

	public int getFormat()
	{
		return info.getFormat();
	}

	public String getFormatName()
	{
		return info.getFormatName();
	}

	public int getBitDepth()
	{
		return info.getBitsPerPixel();
	}

	public int getWidth()
	{
		return info.getWidth();
	}

	public int getHeight()
	{
		return info.getHeight();
	}
}
