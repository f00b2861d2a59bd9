/*
 * Input-side image list. It supplies the process actions (copy and move) used in the popup and the
 * Edit menu, the directory and image open actions with their shortcuts, a title label and a
 * left-docked toolbar. The init methods fill the popupActions, extraActions and shortcuts lists
 * inherited from ImageListPanel, and MainMenuBar reads extraActions and shortcuts in parallel.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.gui.actions.image.ProcessCopyImageAction;
import com.rallerel.iseult.iseult.gui.actions.image.ProcessMoveImageAction;
import com.rallerel.iseult.iseult.gui.actions.input.InputDirectoryAction;
import com.rallerel.iseult.iseult.gui.actions.input.InputImageAction;
import com.rallerel.iseult.iseult.gui.dialogs.ExplorationDialog;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

/**
 * Typical input list this is used for providing the user with a visual list of Images she has to process
 */
public class InputPanel extends ImageListPanel {

  Action processCopyAction;
  Action processMoveAction;

  /**
   * Returns the file currently selected in the input list
   *
   * @return the selected file
   */
  public File getSelectedFile() {
    // Requires a selection: the selected value is used as a full path, and with nothing selected
    // it is null, which makes new File throw NullPointerException.
    String s = (String) getList().getSelectedValue();
    return new File(s);
  }

  void initState() {
    processCopyAction = new ProcessCopyImageAction(this);
    processMoveAction = new ProcessMoveImageAction(this);
    popupActions.addElement(processCopyAction);
    popupActions.addElement(processMoveAction);
  }

  /**
   * initialises action lists, presence and behaviour of optional listbox buttons
   */
  void initContent() {
    extraActions.addElement(new InputDirectoryAction(this));
    extraActions.addElement(new InputImageAction(this));
    // shortcuts runs parallel to extraActions: shortcut+O goes to the directory action and null to
    // the image action.
    shortcuts.add(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    shortcuts.add(null);
  }

  void initHeader() {
    JLabel titleLabel = new JLabel(GuiUtils.localize("inputList.title"));
    topPanel.add(titleLabel);
  }

  void initActions() {
    // bind actions
    Action a;
    for (int i = 0; i < extraActions.size(); i++) {
      a = (Action) extraActions.elementAt(i);
      toolBar.add(new ToolbarButton(a));
    }
    toolBar.addSeparator();
    add(toolBar, BorderLayout.WEST);
  }

  public void openFile(String path, boolean replace) {
    Log.debug("Opening " + path);
    // The path is remembered as IMAGE_LAST_INPUT_DIR before the exploration dialog opens, centered
    // on the main window; replace is passed on unchanged.
    GuiUtils.storePreference("IMAGE_LAST_INPUT_DIR", path);
    ExplorationDialog d = new ExplorationDialog(GuiUtils.mainWindow, this, new File(path), replace);
    GuiUtils.showCentered(d, GuiUtils.mainWindow);
  }
}
