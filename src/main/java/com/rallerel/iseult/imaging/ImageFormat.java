package com.rallerel.iseult.imaging;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * An image format
 * 
 * Extensions of this abstract class should correspond to a specific image file category -
 * Examples - GIFs, TIFFs but may not always apply - PostScript is an image description language.
 */
public abstract class ImageFormat 
{
	protected Icon icon;
	
	protected int category;
	protected int code;
	protected int loader;
	
	protected String description;
	protected String mimeType;
	protected String name;

	//Typical file extensions for the image format
	protected String[] extensions;
	
	public ImageFormat()
	{
		this.icon = UIManager.getIcon("FileView.fileIcon");
		this.loader = 0;
		
		initialize();
	}
	
	protected abstract void initialize();
	
	public int getCategory()
	{
		return category;
	}
	
	public String[] getExtensions()
	{
		return extensions;
	}
	
	public int getLoader()
	{
		return loader;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getCode()
	{
		return code;
	}
	
	public String getMimeType()
	{
		return mimeType;
	}
	
	public Icon getIcon()
	{
		return icon;
	}
	
	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}
}
