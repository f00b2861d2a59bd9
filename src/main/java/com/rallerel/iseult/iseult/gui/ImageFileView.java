/*
 * File view of the image file chooser: shows each file with the icon FileIcons picks for it.
 */
package com.rallerel.iseult.iseult.gui;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

public class ImageFileView extends FileView
{
	public Icon getIcon(File f)
	{
		return FileIcons.getFileIcon(f);
	}
}
