/*
 * Opens the directory chooser for adding input, starting in the last input directory saved in
 * preferences or, if none is saved, in the user's home directory.
 */
package com.rallerel.iseult.iseult.gui.actions.input;

import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.ImageListPanel;
import com.rallerel.iseult.iseult.gui.actions.ToolAction;
import com.rallerel.iseult.iseult.gui.dialogs.DirectoryChooserDialog;

import java.awt.event.ActionEvent;

public class InputDirectoryAction extends ToolAction {

	/**
	 * Creates a new instance of InputDirectoryAction
	 */
	public InputDirectoryAction(ImageListPanel source) {
		super(source, 0);
	}

	protected void configure() {
		this.ACTION_COMMAND_KEY = "inputDirectory-command";
		this.NAME = "actions.input.dir.label";
		this.SMALL_ICON = "ACTION_ICON_SRC_DIR";
		this.SHORT_DESCRIPTION = "actions.input.dir.tooltip";
		this.LONG_DESCRIPTION = "actions.input.dir.description";
		this.MNEMONIC_KEY = "actions.input.dir.mnemonic";
	}

	public void actionPerformed(ActionEvent event) {
		// Preferences to recover last directory
		String dirPath = GuiUtils.getPreferenceOrDefault("IMAGE_LAST_INPUT_DIR",
				System.getProperty("user.home"));
		// Display add directory dialog box
		new DirectoryChooserDialog(GuiUtils.mainWindow, 0,
				dirPath);
	}
}
