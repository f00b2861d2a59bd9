package com.rallerel.iseult.imaging;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import com.rallerel.iseult.util.io.FileUtils;

/**
 * File filter for images types extending the built-in javax.swing.filechooser.FileFilter class
 *
 * Returns description to include all relevant extensions supported for the image format
 * category e.g. "TIFF (*.TIFF;*.TIF)"
 * 
 */
public class FormatFileFilter extends FileFilter 
{
	//Supported images formats specifically, not categories
	private ImageFormat format;

	public FormatFileFilter(ImageFormat format)
	{
		this.format = format;
	}

	public boolean accept(File f) {

		if (f.isDirectory()) {
			if (!f.isHidden())
			{
				return true;
			}
		}

		String extension = FileUtils.getFileExtension(f);
		
		if (extension != null) {

			String[] fileExtensions = format.getExtensions();

			for (int i=0; i<fileExtensions.length; i++)
			{
				if (extension.equals(fileExtensions[i])) 
				{
					return true;
				}
			}

			return false;
		}

		return false;
	}

	//The description of this filter
	public String getDescription() 
	{
		String name = format.getDescription(); 
		String[] extensions = format.getExtensions(); 

		String description = name + " (";

		for (int i=0; i<extensions.length; i++)
		{
			description += "*." + extensions[i];

			if (i != extensions.length - 1)
				description += ";";
		}

		description += ")";

		return description;
	}
}
