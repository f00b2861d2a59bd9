/*
 * Picks an icon for a file from its extension: "log" gets the preloaded log icon, other extensions
 * are looked up among image types, and a file with no extension yields null.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.iseult.gui.util.IconLoader;
import com.rallerel.iseult.iseult.util.image.ImageFiles;
import com.rallerel.iseult.util.io.FileUtils;

import java.io.File;

import javax.swing.Icon;

public class FileIcons
{
	private static Icon logIcon = IconLoader.getIcon("FILE_LOG_ICON");
	
	public static Icon getFileIcon(File f)
	{
		Icon result = null;
		String ext = FileUtils.getFileExtension(f);
		if (ext != null)
		{
			if (ext.equals("log"))
			{
				result = logIcon;
			}
			else
			{
				result = ImageFiles.findIcon(f);
			}
		}
		return result;
	}
}
