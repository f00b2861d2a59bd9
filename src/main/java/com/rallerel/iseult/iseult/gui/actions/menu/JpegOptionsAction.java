/*
 * Menu action that opens the JPEG options dialog centred on the main window. Its label, icon,
 * tooltip, description and mnemonic are read from localization keys and the icon loader once, in
 * the constructor.
 */
package com.rallerel.iseult.iseult.gui.actions.menu;

import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.dialogs.JpegOptionsDialog;
import com.rallerel.iseult.iseult.gui.util.IconLoader;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class JpegOptionsAction extends AbstractAction {
    public JpegOptionsAction() {
        super();

        putValue(NAME, GuiUtils.localize("actions.menu.jpeg.label"));
        putValue(SMALL_ICON, IconLoader.getIcon("ACTION_ICON_JPEG"));
        putValue(SHORT_DESCRIPTION, GuiUtils.localize("actions.menu.jpeg.tooltip"));
        putValue(LONG_DESCRIPTION, GuiUtils.localize("actions.menu.jpeg.description"));
        // The mnemonic is the first character of the localized string, so an empty translation
        // makes charAt throw.
        putValue(MNEMONIC_KEY, new Integer(GuiUtils.localize("actions.menu.jpeg.mnemonic").charAt(0)));
        putValue(ACTION_COMMAND_KEY, "jpeg-command");
    }

    public void actionPerformed(ActionEvent e) {
        GuiUtils.showCentered(new JpegOptionsDialog(GuiUtils.mainWindow), GuiUtils.mainWindow);
    }

}
