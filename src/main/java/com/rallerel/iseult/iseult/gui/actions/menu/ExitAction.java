/*
 * Menu action that quits the application. It saves the main window's divider location and its
 * window state under "application.window.main", then asks the main window's environment to exit.
 */
package com.rallerel.iseult.iseult.gui.actions.menu;

import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.util.IconLoader;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ExitAction extends AbstractAction {
    public ExitAction() {
        super();

        putValue(NAME, GuiUtils.localize("actions.menu.exit.label"));
        putValue(SMALL_ICON, IconLoader.getIcon("ACTION_ICON_EXIT"));
        putValue(SHORT_DESCRIPTION, GuiUtils.localize("actions.menu.exit.tooltip"));
        putValue(LONG_DESCRIPTION, GuiUtils.localize("actions.menu.exit.description"));
        putValue(MNEMONIC_KEY, new Integer(GuiUtils.localize("actions.menu.exit.mnemonic").charAt(0)));
        putValue(ACTION_COMMAND_KEY, "exit-command");
    }

    public void actionPerformed(ActionEvent e) {
        // Both saves come before saveAndExit() so they are done before the environment is told to quit.
        GuiUtils.mainWindow.saveDividerLocation();
        GuiUtils.saveWindowState(GuiUtils.mainWindow, "application.window.main");
        GuiUtils.mainWindow.getEnvironment().saveAndExit();
    }
}
