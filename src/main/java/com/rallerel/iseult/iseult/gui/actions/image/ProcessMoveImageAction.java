/*
 * Exports the input panel's selected images as JPEG into the output directory, then removes the
 * selected items from the source list. It checks that the output directory exists, picks the
 * exporter option from the main window's view mode, applies the JPEG quality, and runs a progress
 * dialog. It is the same as the copy variant plus the final removal.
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

public class ProcessMoveImageAction extends ToolAction {

	/**
	 * Creates a new instance of ProcessMoveImageAction
	 */
	public ProcessMoveImageAction(ImageListPanel source) {
		super(source, 2);
	}

	protected void configure() {
		this.ACTION_COMMAND_KEY = "MoveInput2OutputImage-command";
		this.NAME = "actions.image.process.move.label";
		this.SMALL_ICON = "ACTION_ICON_PROCESS_MOVE";
		this.SHORT_DESCRIPTION = "actions.image.process.move.tooltip";
		this.LONG_DESCRIPTION = "actions.image.process.move.description";
		this.MNEMONIC_KEY = "actions.image.process.move.mnemonic";
	}

	public void actionPerformed(ActionEvent event) {
		// Output directory must exist
		File parent = new File(MainFrame.getOutputPanel().getOutputDir());
		// Stop before building any exporter, so that no export is tried into a directory that does
		// not exist.
		if (!parent.exists()) {
			MessageBoxes.showError(GuiUtils
					.localize("actions.image.process.outdir.not"));
			return;
		}
		// Get the correct exporter option
		JpegExporter exporter = null;
		// View mode picks the export kind: 1 zooms, 0 makes a default thumbnail, and 2 makes a
		// fixed-size thumbnail.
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
			// The border colour is read from the tool panel's colour button background, so it
			// follows whatever colour the user last picked there.
			fopt.setBorderColor(ImageToolPanel.colorButton.getBackground());
			exporter = new JpegExporter(fopt);
			break;
		}
		// The quality comes from the JPEG options dialog's static setting, so every export uses
		// the last chosen quality.
		exporter.setQuality(JpegOptionsDialog.getQuality());
		// Now display a progression window
		try {
			// The images written are the input panel's selected items, not necessarily this
			// action's source list.
			GuiUtils
					.showCentered(new ImageWriterProgressDialog(
							GuiUtils.mainWindow, exporter, MainFrame
									.getInputPanel().getSelectedItems()),
							GuiUtils.mainWindow);
		} catch (Exception ex) {
			// Any exception from building or showing the dialog is reported as one localized
			// failure message, with no detail.
			MessageBoxes.showError(GuiUtils
					.localize("actions.image.process.failure"));
			return;
		}
		// Now remove processed images from the list
		ImageListPanel list = (ImageListPanel) this.source;
		// This runs after the showCentered call returns, and drops the source list's selected
		// items; a failure above keeps them.
		list.removeItems(list.getSelectedItems());
	}
}
