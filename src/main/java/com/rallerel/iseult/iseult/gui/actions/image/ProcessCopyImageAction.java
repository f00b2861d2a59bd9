/*
 * Exports the input panel's selected images as JPEG into the output directory and leaves all lists
 * as they are. It checks that the directory exists, chooses an exporter option by view mode, sets
 * the quality from the options dialog, and runs the export through a centered progress dialog.
 */
package com.rallerel.iseult.iseult.gui.actions.image;

import com.rallerel.iseult.iseult.core.image.FixedSizeThumbnailOption;
import com.rallerel.iseult.iseult.core.image.JpegExporter;
import com.rallerel.iseult.iseult.core.image.ThumbnailOption;
import com.rallerel.iseult.iseult.core.image.ZoomOption;
import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.ImageListPanel;
import com.rallerel.iseult.iseult.gui.ImageToolPanel;
import com.rallerel.iseult.iseult.gui.MainFrame;
import com.rallerel.iseult.iseult.gui.actions.ToolAction;
import com.rallerel.iseult.iseult.gui.dialogs.ImageWriterProgressDialog;
import com.rallerel.iseult.iseult.gui.dialogs.JpegOptionsDialog;
import com.rallerel.iseult.iseult.gui.lib.MessageBoxes;

import java.awt.event.ActionEvent;
import java.io.File;

public class ProcessCopyImageAction extends ToolAction {

	/**
	 * Creates a new instance of ProcessCopyImageAction
	 */
	public ProcessCopyImageAction(ImageListPanel source) {
		super(source, 2);
	}

	protected void configure() {
		this.ACTION_COMMAND_KEY = "CopyInput2OutputInputImage-command";
		this.NAME = "actions.image.process.copy.label";
		this.SMALL_ICON = "ACTION_ICON_PROCESS_COPY";
		this.SHORT_DESCRIPTION = "actions.image.process.copy.tooltip";
		this.LONG_DESCRIPTION = "actions.image.process.copy.description";
		this.MNEMONIC_KEY = "actions.image.process.copy.mnemonic";
	}

	public void actionPerformed(ActionEvent event) {
		// Output directory must exist
		File parent = new File(MainFrame.getOutputPanel().getOutputDir());
		// If the output directory is missing, the user gets a localized error and nothing is
		// exported.
		if (!parent.exists()) {
			MessageBoxes.showError(GuiUtils
					.localize("actions.image.process.outdir.not"));
			return;
		}
		// Get the correct exporter option
		JpegExporter exporter = null;
		// Mode 1 gives a zoom export, mode 0 a default thumbnail, and mode 2 a fixed-size
		// thumbnail with a border.
		switch (GuiUtils.mainWindow.viewMode) {
		case 1:
			// The zoom area is the one picked in the tool panel
			ZoomOption zopt = new ZoomOption();
			zopt.setZoomArea(GuiUtils.mainWindow.zoomArea);
			exporter = new JpegExporter(zopt);
			break;
		case 0:
			ThumbnailOption dopt = new ThumbnailOption();
			exporter = new JpegExporter(dopt);
			break;
		case 2:
			FixedSizeThumbnailOption fopt = new FixedSizeThumbnailOption();
			// The thumbnail border takes the current background colour of the tool panel's colour
			// button.
			fopt.setBorderColor(ImageToolPanel.colorButton.getBackground());
			exporter = new JpegExporter(fopt);
			break;
		}
		// This is the static quality value held by the JPEG options dialog.
		exporter.setQuality(JpegOptionsDialog.getQuality());
		// Now display a progression window
		try {
			// The selection passed here is read from the input panel at the moment the action
			// fires.
			GuiUtils
					.showCentered(new ImageWriterProgressDialog(
							GuiUtils.mainWindow, exporter, MainFrame
									.getInputPanel().getSelectedItems()),
							GuiUtils.mainWindow);
		} catch (Exception ex) {
			// A failure shows one generic localized error, and the cause is not shown.
			MessageBoxes.showError(GuiUtils
					.localize("actions.image.process.failure"));
		}
	}
}
