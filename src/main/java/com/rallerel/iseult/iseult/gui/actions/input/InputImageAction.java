/*
 * Lets the user pick image files to add to the input panel. A JFileChooser is built once in
 * configure() with a filter per readable format and is reused on each run. Each run restores the
 * last directory and filter, shows the open dialog, and on approval saves the directory and
 * preview preference before adding the files' absolute paths.
 */
package com.rallerel.iseult.iseult.gui.actions.input;

import com.rallerel.iseult.imaging.FormatFileFilter;
import com.rallerel.iseult.imaging.ImageFormat;
import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.ImageFileView;
import com.rallerel.iseult.iseult.gui.ImageListPanel;
import com.rallerel.iseult.iseult.gui.ImagePreview;
import com.rallerel.iseult.iseult.gui.MainFrame;
import com.rallerel.iseult.iseult.gui.actions.ToolAction;
import com.rallerel.iseult.iseult.util.image.FormatRegistry;
import com.rallerel.iseult.iseult.util.image.ImageFileFilter;
import com.rallerel.iseult.util.SystemUtils;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class InputImageAction extends ToolAction {
	/**
	 * This is created in configure(), which runs from the superclass constructor; neither field
	 * has an initializer, so the values set there are kept.
	 */
	JFileChooser fileChooser;
	/**
	 * This holds the filter chosen on the last approved dialog, and stays null until then.
	 */
	FileFilter fileFilter;

	/**
	 * Creates a new instance of InputImageAction
	 */
	public InputImageAction(ImageListPanel source) {
		super(source, 0);
	}

	protected void configure() {
		this.ACTION_COMMAND_KEY = "inputImage-command";
		this.NAME = "actions.input.img.label";
		this.SMALL_ICON = "ACTION_ICON_SRC_IMG";
		this.SHORT_DESCRIPTION = "actions.input.img.tooltip";
		this.LONG_DESCRIPTION = "actions.input.img.description";
		this.MNEMONIC_KEY = "actions.input.img.mnemonic";
		// Create the file chooser
		this.fileChooser = new JFileChooser();
		// Add all supported image formats
		ImageFormat[] readers = FormatRegistry.getFormats(1);
		for (int i = 0; i < readers.length; i++) {
			fileChooser.addChoosableFileFilter(new FormatFileFilter(readers[i]));
		}
		// A filter added with addChoosableFileFilter becomes the current one, so this general
		// image filter is the default until a remembered filter replaces it.
		fileChooser.addChoosableFileFilter(new ImageFileFilter());
		// Set UI parameters
		this.fileChooser.setMultiSelectionEnabled(true);
		this.fileChooser.setFileHidingEnabled(true);
		// On macOS, application bundles are shown as files and cannot be opened as folders; on
		// other systems a custom file view is set.
		if (SystemUtils.isMacOs()) {
			this.fileChooser
					.putClientProperty("JFileChooser.appBundleIsTraversable",
							"never");
		} else {
			this.fileChooser.setFileView(new ImageFileView());
		}
	}

	public void actionPerformed(ActionEvent event) {
		// Preferences to recover last directory
		String imageDir = GuiUtils.getPreferenceOrDefault("IMAGE_LAST_ADD_DIR",
				System.getProperty("user.home"));
		this.fileChooser.setCurrentDirectory(new File(imageDir));
		// A new preview accessory is made each run, so the stored preview preference is read
		// again.
		this.fileChooser.setAccessory(new ImagePreview(this.fileChooser));
		// This clears the files picked on the previous run.
		this.fileChooser.setSelectedFile(null);
		// Restore filter if set
		if (this.fileFilter != null) {
			this.fileChooser.setFileFilter(this.fileFilter);
		}
		// Display add image dialog box
		if (this.fileChooser.showOpenDialog(GuiUtils.mainWindow) == JFileChooser.APPROVE_OPTION) {
			// Store preferences
			GuiUtils.storePreference("IMAGE_LAST_ADD_DIR", this.fileChooser
					.getCurrentDirectory().getPath());
			GuiUtils.storePreference("IMAGE_ADD_PREVIEW", String
					.valueOf(((ImagePreview) this.fileChooser.getAccessory())
							.isPreviewEnabled()));
			// Recover selection filter
			this.fileFilter = this.fileChooser.getFileFilter();
			// Recover selection
			File[] selected = this.fileChooser.getSelectedFiles();
			// Absolute paths are added, so the input list does not depend on the working
			// directory.
			for (int i = 0; i < selected.length; i++) {
				MainFrame.getInputPanel()
						.addItem(selected[i].getAbsolutePath());
			}
		}
	}
}
