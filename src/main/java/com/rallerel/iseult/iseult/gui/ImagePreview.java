/*
 * Serves as an accessory for a JFileChooser: it listens to the chooser's property changes, keeps
 * the selected file, and shows a thumbnail with format, width, height and file size. A selection
 * change schedules a background load that fills the icon field and repaints. paintComponent then
 * draws the icon and fills the info labels, or blanks them when there is no icon. The preview
 * checkbox gates loading, and unticking it drops the icon.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.imaging.ImageLoader;
import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.util.FileDetails;
import com.rallerel.iseult.iseult.util.image.ImageFileFilter;
import com.rallerel.iseult.iseult.util.image.ImageFiles;
import com.rallerel.iseult.util.ui.BackgroundTask;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ImagePreview extends JComponent
		implements PropertyChangeListener
{
	/**
	 * Set by loadThumbnail and cleared on failure or when preview is switched off; paintComponent
	 * uses it to choose between drawing and blanking.
	 */
	ImageIcon icon = null;
	/**
	 * Full pixel size of the last loaded image, kept apart because the icon holds only the scaled
	 * size.
	 */
	Dimension imageSize = new Dimension(0, 0);
	volatile File selectedFile = null;
	ImageFileFilter imageFilter = new ImageFileFilter();
	JCheckBox previewCheckBox = null;
	
	JLabel formatLabel = new JLabel();
	JLabel widthLabel = new JLabel();
	JLabel heightLabel = new JLabel();
	JLabel fileSizeLabel = new JLabel();
	JPanel infoPanel = null;
	
	public ImagePreview(JFileChooser fc)
	{
		// The initial state comes from the IMAGE_ADD_PREVIEW preference, which defaults to "true".
		// Boolean's string constructor yields true only for "true" in any letter case, so any
		// other stored value starts with preview off.
		previewCheckBox = 
				new JCheckBox(
						GuiUtils.localize("filechooser.image.preview"), 
						new Boolean(GuiUtils.getPreferenceOrDefault("IMAGE_ADD_PREVIEW", "true")).booleanValue());
		
		infoPanel = new JPanel(new BorderLayout());
		infoPanel.setPreferredSize(new Dimension(215, 120));
		infoPanel.setBorder(new TitledBorder(GuiUtils.localize("filechooser.image.info")));
		
		Container info = new JPanel(new GridLayout(4, 2, 5, 5));
		info.add(new JLabel(GuiUtils.localize("image.info.format")));
		info.add(formatLabel);
		info.add(new JLabel(GuiUtils.localize("image.info.width")));
		info.add(widthLabel);
		info.add(new JLabel(GuiUtils.localize("image.info.height")));
		info.add(heightLabel);
		info.add(new JLabel(GuiUtils.localize("image.info.filesize")));
		info.add(fileSizeLabel);
		infoPanel.add(info, BorderLayout.WEST);
		infoPanel.add(Box.createHorizontalGlue(), BorderLayout.EAST);
		infoPanel.add(Box.createVerticalGlue(), BorderLayout.CENTER);
		
		setPreferredSize(new Dimension(330, 150));
		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);
		
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		gridbag.setConstraints(infoPanel, c);
		add(infoPanel);
		
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.EAST;
		c.weightx = 1.0;
		gridbag.setConstraints(previewCheckBox, c);
		add(previewCheckBox);
		fc.addPropertyChangeListener(this);
		
		previewCheckBox.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						if (previewCheckBox.isSelected())
						{
							scheduleUpdate();
						}
						else
						{
							icon = null;
							repaint();
						}
					}
		});
	}
	
	public boolean isPreviewEnabled()
	{
		return previewCheckBox.isSelected();
	}
	
	/**
	 * Leaves icon null for no file, a directory or a file the image filter rejects. Otherwise it
	 * loads the image, records its full size and builds a scaled icon, and load errors reach the
	 * caller.
	 */
	private void loadThumbnail() throws Exception
	{
		if (selectedFile != null
				&& !selectedFile.isDirectory()
				&& imageFilter.accept(selectedFile))
		{
			BufferedImage rawImage = ImageLoader.loadBufferedImage(selectedFile.getPath(), true);
			imageSize.setSize(rawImage.getWidth(), rawImage.getHeight());
			
			// thumbnails are limited to 96 pixels on their longer side
			if (rawImage.getWidth() > 96 || rawImage.getHeight() > 96)
			{
				// Wider-than-tall images are fixed at 96 wide and the rest at 96 high, with -1
				// keeping the aspect ratio, so 400x300 becomes 96x72 and 200x400 becomes 48x96.
				if (rawImage.getWidth() > rawImage.getHeight())
				{
					icon = new ImageIcon(
							rawImage.getScaledInstance(
									96, -1, Image.SCALE_FAST));
				}
				else
				{
					icon = new ImageIcon(
							rawImage.getScaledInstance(
									-1, 96, Image.SCALE_FAST));
				}
			}
			else
			{
				// Images at most 96 pixels on both sides keep their own size and are never scaled
				// up.
				icon = new ImageIcon(
						rawImage.getScaledInstance(
								rawImage.getWidth(), -1, Image.SCALE_FAST));
			}
		}
		else
		{
			icon = null;
		}
	}
	
	/**
	 * Any event carrying a File updates selectedFile, but only a selection change triggers a
	 * reload.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		String prop = e.getPropertyName();
		
		if (e.getNewValue() instanceof File)
		{
			selectedFile = (File) e.getNewValue();
		}
		
		if (prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
		{
			scheduleUpdate();
		}
	}
	
	public void paintComponent(Graphics g)
	{
		int x = 0;
		int y = 0;
		
		if (icon != null)
		{
			// Centres the icon, then shifts it right by half the info panel width and up by half
			// the checkbox height. With a 330x150 area, a 215-wide panel, a 96x72 icon and a
			// 20-high checkbox, x = 165 - 48 + 107 = 224 and y = 75 - 36 - 10 = 29.
			x = getWidth() / 2 - icon.getIconWidth() / 2 + (infoPanel.getWidth() / 2);
			y = getHeight() / 2 - icon.getIconHeight() / 2 - previewCheckBox.getHeight() / 2;
			icon.paintIcon(this, g, x, y);
			formatLabel.setText(ImageFiles.getFormatName(selectedFile));
			widthLabel.setText(String.valueOf((int) imageSize.getWidth()));
			heightLabel.setText(String.valueOf((int) imageSize.getHeight()));
			fileSizeLabel.setText(FileDetails.getFileSize(selectedFile));
		}
		else
		{
			Log.debug("Thumbnail not available");
			formatLabel.setText("");
			widthLabel.setText("");
			heightLabel.setText("");
			fileSizeLabel.setText("");
		}
	}
	
	// loads the thumbnail off the event thread, then repaints
	private void scheduleUpdate()
	{
		BackgroundTask task =
				new BackgroundTask()
				{
					public Object compute()
					{
						// Nothing loads while the component is off screen or preview is unticked;
						// the finally block repaints after both success and failure. Loads run one
						// at a time and each reads the selection when it starts, so the last one
						// to run shows the file selected last.
						if (isShowing() && previewCheckBox.isSelected())
						{
							synchronized (ImagePreview.this)
							{
								try
								{
									loadThumbnail();
								}
								catch (Exception e)
								{
									Log.error("Unable to read image");
									icon = null;
								}
								finally
								{
									repaint();
								}
							}
						}
						return selectedFile;
					}
				};
		task.start();
	}
}
