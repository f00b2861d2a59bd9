/*
 * Menu action that builds a new AboutDialog for the main window and shows it centred there each
 * time it fires. Its display properties come from the actions.menu.about localization keys at
 * construction.
 */
package com.rallerel.iseult.iseult.gui.actions.menu;

import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.dialogs.AboutDialog;
import com.rallerel.iseult.iseult.gui.util.IconLoader;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class AboutAction extends AbstractAction {
    public AboutAction() {
        super();

        putValue(NAME, GuiUtils.localize("actions.menu.about.label"));
        putValue(SMALL_ICON, IconLoader.getIcon("ACTION_ICON_ABOUT"));
        putValue(SHORT_DESCRIPTION, GuiUtils.localize("actions.menu.about.tooltip"));
        putValue(LONG_DESCRIPTION, GuiUtils.localize("actions.menu.about.description"));
        putValue(MNEMONIC_KEY, new Integer(GuiUtils.localize("actions.menu.about.mnemonic").charAt(0)));
        putValue(ACTION_COMMAND_KEY, "about-command");
    }

    public void actionPerformed(ActionEvent e) {
        // A fresh dialog is made on every invocation, so the registration row reflects the state
        // at that moment.
        GuiUtils.showCentered(new AboutDialog(GuiUtils.mainWindow), GuiUtils.mainWindow);
    }
}
