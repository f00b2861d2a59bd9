/*
 * Static helpers that show modal option-pane messages, parented to the main window with localized
 * titles. The error variant also logs the text after the user dismisses the dialog.
 */
package com.rallerel.iseult.iseult.gui.lib;

import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.gui.GuiUtils;

import javax.swing.JOptionPane;

public class MessageBoxes {

    /**
     * Show info pop up message
     *
     * @param text message to show
     */

    public static void showInfo(String text) {
        JOptionPane.showMessageDialog(GuiUtils.mainWindow, text, GuiUtils.localize("swing.popup.info"), JOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * Show error pop up message and log it
     *
     * @param text message to show
     */

    public static void showError(String text) {
        JOptionPane.showMessageDialog(GuiUtils.mainWindow, text, GuiUtils.localize("swing.popup.error"), JOptionPane.ERROR_MESSAGE);
        Log.error(text);
    }
}
