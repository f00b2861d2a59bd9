/*
 * Adds each selected output image back to the input panel. Each path is the output directory
 * joined to the item's text, and the source list is left unchanged.
 */
package com.rallerel.iseult.iseult.gui.actions.image;

import com.rallerel.iseult.iseult.gui.ImageListPanel;
import com.rallerel.iseult.iseult.gui.MainFrame;
import com.rallerel.iseult.iseult.gui.actions.ToolAction;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

public class TransferCopyImageAction extends ToolAction {

	/**
	 * Creates a new instance of TransferCopyImageAction
	 */
	public TransferCopyImageAction(ImageListPanel source) {
		super(source, 2);
	}

	protected void configure() {
		this.ACTION_COMMAND_KEY = "CopyOutput2InputImage-command";
		this.NAME = "actions.image.transfer.copy.label";
		this.SMALL_ICON = "ACTION_ICON_TRANSFER_COPY";
		this.SHORT_DESCRIPTION = "actions.image.transfer.copy.tooltip";
		this.LONG_DESCRIPTION = "actions.image.transfer.copy.description";
		this.MNEMONIC_KEY = "actions.image.transfer.copy.mnemonic";
	}

	public void actionPerformed(ActionEvent event) {
		ImageListPanel list = (ImageListPanel) this.source;
		Vector selected = list.getSelectedItems();
		// With output path "/out" and an item "a.jpg", this adds "/out/a.jpg" on a system that
		// uses "/" as separator; an empty selection adds nothing.
		for (int i = 0; i < selected.size(); i++) {
			String path = MainFrame.getOutputPanel().getOutputDir() + File.separator
					+ selected.elementAt(i).toString();
			MainFrame.getInputPanel().addItem(path);
		}
	}
}
