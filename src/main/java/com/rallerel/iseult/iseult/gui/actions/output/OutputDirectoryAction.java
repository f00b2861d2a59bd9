/*
 * Tool action that opens a directory chooser for the output side, passing the output panel's
 * current output directory. configure() sets the inherited localization keys and the icon id that label
 * it.
 */
package com.rallerel.iseult.iseult.gui.actions.output;

import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.ImageListPanel;
import com.rallerel.iseult.iseult.gui.MainFrame;
import com.rallerel.iseult.iseult.gui.actions.ToolAction;
import com.rallerel.iseult.iseult.gui.dialogs.DirectoryChooserDialog;

import java.awt.event.ActionEvent;

public class OutputDirectoryAction extends ToolAction {

    public OutputDirectoryAction(ImageListPanel component) {
        super(component, 0);
    }

    /**
     * Configure the object before initializing
     */
    protected void configure() {
        ACTION_COMMAND_KEY = "outputDirectory-command";
        NAME = "actions.output.dir.label";
        SMALL_ICON = "ACTION_ICON_DST_DIR";
        SHORT_DESCRIPTION = "actions.output.dir.tooltip";
        LONG_DESCRIPTION = "actions.output.dir.description";
        MNEMONIC_KEY = "actions.output.dir.mnemonic";
    }

    public void actionPerformed(ActionEvent e) {
        // The chooser is built with the main window as parent, and the new dialog is not stored
        // afterwards.
        new DirectoryChooserDialog(GuiUtils.mainWindow, 1, MainFrame.getOutputPanel().getOutputDir());
    }
}
