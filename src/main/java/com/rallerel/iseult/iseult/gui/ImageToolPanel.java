/*
 * Builds a non-floating toolbar with a thumbnail-size preset list and width and height fields,
 * plus a colour-picker action and an area selector that writes a zoom area into the main
 * window. Every widget and the chosen colour live in static fields, so they are shared by all
 * instances and readable from other classes, as the public width and height fields are. Picking a
 * preset writes its pixel dimensions into the two fields.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.util.ui.NumericDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class ImageToolPanel extends JPanel
{
	public static JToggleButton colorButton = new JToggleButton();
	public static JTextField widthField = new JTextField(4);
	public static JTextField heightField = new JTextField(4);
	static JLabel spacerLabel = new JLabel();
	/**
	 * Last colour confirmed in the chooser dialog; it seeds the dialog next time and is left
	 * unchanged on cancel.
	 */
	static Color currentColor = Color.black;
	static JComboBox areaCombo = new JComboBox();
	static JToolBar toolBar;
	
	public ImageToolPanel()
	{
		super();
		toolBar = buildToolBar();
		setBorder(BorderFactory.createEtchedBorder());
		setLayout(new BorderLayout());
		add(toolBar, BorderLayout.WEST);
	}
	
	private JToolBar buildToolBar()
	{
		JToolBar toolBar = new JToolBar();
		
		widthField.setDocument(new NumericDocument(4));
		heightField.setDocument(new NumericDocument(4));
		
		widthField.setToolTipText(GuiUtils.localize("image.info.width") + " (pixels)");
		heightField.setToolTipText(GuiUtils.localize("image.info.height") + " (pixels)");
		
		String sizes[] = 
			{
				GuiUtils.localize("size.icon"),
				GuiUtils.localize("size.small"), 
				GuiUtils.localize("size.medium"), 
				GuiUtils.localize("size.large"), 
				GuiUtils.localize("size.huge")
			};
		
		// Indexed in step with sizes, so the selected index picks the matching dimension, and both
		// arrays must keep the same length and order.
		final Dimension thumbnailSizes[] = 
			{ 
				new Dimension(32,32), 
				new Dimension(64,64), 
				new Dimension(96,96), 
				new Dimension(128,128), 
				new Dimension(160,160) 
			};
		
		JComboBox sizeList = new JComboBox(sizes);
		sizeList.setToolTipText(GuiUtils.localize("size.thumbnail"));
		sizeList.setPreferredSize(new Dimension(120, 23));
		sizeList.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						JComboBox cb = (JComboBox) e.getSource();
						Dimension size = thumbnailSizes[cb.getSelectedIndex()];
						widthField.setText(String.valueOf((int) size.getWidth()));
						heightField.setText(String.valueOf((int) size.getHeight()));
					}
		});
		// Runs after the listener is attached, so the selection fires it and fills both fields
		// with 96.
		sizeList.setSelectedIndex(2);
		
		colorButton.setPreferredSize(new Dimension(23, 23));
		colorButton.setBackground(Color.black);
		colorButton.setAction(colorAction);
		// Replaces the label taken from colorAction with a single space, so the button shows its
		// background colour instead of the action name.
		colorButton.setText(" ");
		
		spacerLabel.setEnabled(true);
		
		areaCombo.addItem(GuiUtils.localize("area.select.center"));
		areaCombo.addItem(GuiUtils.localize("area.select.topleft"));
		areaCombo.addItem(GuiUtils.localize("area.select.topright"));
		areaCombo.addItem(GuiUtils.localize("area.select.botleft"));
		areaCombo.addItem(GuiUtils.localize("area.select.botright"));
		areaCombo.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						ImageToolPanel.this.onAreaChanged(e);
					}
		});
		areaCombo.setPreferredSize(new Dimension(140, 23));
		
		toolBar.add(sizeList);
		toolBar.add(new JLabel("    "));
		toolBar.add(widthField);
		toolBar.add(new JLabel(" x "));
		toolBar.add(heightField);
		toolBar.add(spacerLabel);
		toolBar.add(colorButton);
		
		spacerLabel.setText("something");
		toolBar.remove(spacerLabel);
		toolBar.remove(colorButton);
		
		toolBar.setBorder(null);
		toolBar.setOpaque(false);
		toolBar.setFloatable(false);
		return toolBar;
	}
	
	void onAreaChanged(ActionEvent e)
	{
		int index = areaCombo.getSelectedIndex();
		Log.debug("Area focus changed to " + areaCombo.getItemAt(index));
		// Combo positions map to zoom areas out of list order: 0 gives 5, 1 gives 1, 2 gives 2,
		// 3 gives 4 and 4 gives 3. Any other index, such as -1 with nothing selected, leaves the
		// area untouched.
		switch (index)
		{
			case 0:
				GuiUtils.mainWindow.zoomArea = 5;
				break;
			
			case 1:
				GuiUtils.mainWindow.zoomArea = 1;
				break;
			
			case 2:
				GuiUtils.mainWindow.zoomArea = 2;
				break;
			
			case 3:
				GuiUtils.mainWindow.zoomArea = 4;
				break;
			
			case 4:
				GuiUtils.mainWindow.zoomArea = 3;
				break;
		}
	}
	
	/**
	 * Created when the class loads, so its label is localized at that moment.
	 */
	static Action colorAction =
			new AbstractAction(GuiUtils.localize("actions.color.choice.label"))
	{
		public void actionPerformed(ActionEvent e)
		{
			chooseColor(e);
		}
	};
	
	static void chooseColor(ActionEvent ae)
	{
		Color newColor = 
			JColorChooser.showDialog(
				GuiUtils.mainWindow,
				GuiUtils.localize("colorchooser.title"),
				currentColor);
		
		// showDialog returns null on cancel, which keeps the previous colour.
		if (newColor != null)
		{
			currentColor = newColor;
			Log.debug(
					"New RGB values : " 
					+ currentColor.getRed() + " " 
					+ currentColor.getGreen() + " " 
					+ currentColor.getBlue());
			colorButton.setBackground(currentColor);
		}
		// The toggle is cleared whether or not a colour was picked, so it pops back up once the
		// dialog closes.
		colorButton.setSelected(false);
	}
}
