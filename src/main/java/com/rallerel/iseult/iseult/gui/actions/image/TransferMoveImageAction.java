/*
 * Moves the selected output images to the input panel. Each one is added there as the output
 * directory path plus its name, then removed from the source list.
 */
package com.rallerel.iseult.iseult.gui.actions.image;

import com.rallerel.iseult.iseult.gui.ImageListPanel;
import com.rallerel.iseult.iseult.gui.MainFrame;
import com.rallerel.iseult.iseult.gui.actions.ToolAction;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

public class TransferMoveImageAction extends ToolAction {

	/**
	 * Creates a new instance of TransferMoveImageAction
	 */
	public TransferMoveImageAction(ImageListPanel source) {
		super(source, 2);
	}

	protected void configure() {
		this.ACTION_COMMAND_KEY = "MoveOutput2InputImage-command";
		this.NAME = "actions.image.transfer.move.label";
		this.SMALL_ICON = "ACTION_ICON_TRANSFER_MOVE";
		this.SHORT_DESCRIPTION = "actions.image.transfer.move.tooltip";
		this.LONG_DESCRIPTION = "actions.image.transfer.move.description";
		this.MNEMONIC_KEY = "actions.image.transfer.move.mnemonic";
	}

	public void actionPerformed(ActionEvent event) {
		ImageListPanel list = (ImageListPanel) this.source;
		Vector selected = list.getSelectedItems();
		Object obj;
		String path;
		for (int i = 0; i < selected.size(); i++) {
			// The object is kept so the same instance can be used both to build the path and for
			// removeItem.
			obj = selected.elementAt(i);
			path = MainFrame.getOutputPanel().getOutputDir() + File.separator
					+ obj.toString();
			MainFrame.getInputPanel().addItem(path);
			list.removeItem(obj);
		}
		// Clears whatever selection is left in the source list's JList once the items are moved.
		list.getList().clearSelection();
	}
}
