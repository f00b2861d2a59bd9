/*
 * Output-side image list. It holds the transfer actions (copy and move) for saving processed
 * images, the output-directory action bound to shortcut+S, and a read-only field showing the
 * chosen directory. The directory lives in a static text field shared by every instance and seeded
 * from the IMAGE_OUTPUT_DIR preference. setOutputDir updates both the field and that preference,
 * and getSelectedFile resolves selected names against it.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.iseult.env.Environment;
import com.rallerel.iseult.iseult.gui.actions.image.TransferCopyImageAction;
import com.rallerel.iseult.iseult.gui.actions.image.TransferMoveImageAction;
import com.rallerel.iseult.iseult.gui.actions.output.OutputDirectoryAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;

/**
 * Typical output list this is used for providing the user with a visual list of Images that were processed and awaiting save
 */
public class OutputPanel extends ImageListPanel {

  /**
   * Static, so getOutputDir reads the same text for every OutputPanel; it is not editable, so only
   * initHeader and setOutputDir change it.
   */
  static JTextField outputDirField = new JTextField(25);

  Action transferCopyAction;
  Action transferMoveAction;
  Action outputDirAction;

  /**
   * Returns the file currently selected in the output list, located in the output directory
   *
   * @return the selected file
   */
  public File getSelectedFile() {
    // Joins the output directory and the selected name; for example "out" and "a.jpg" give
    // "out/a.jpg" where the separator is "/".
    String s = getOutputDir() + File.separator + (String) getList().getSelectedValue();
    return new File(s);
  }

  void initState() {
    transferCopyAction = new TransferCopyImageAction(this);
    transferMoveAction = new TransferMoveImageAction(this);
    popupActions.addElement(transferCopyAction);
    popupActions.addElement(transferMoveAction);
  }

  /**
   * initialises action lists, presence and behaviour of optional listbox buttons
   */
  void initContent() {
    outputDirAction = new OutputDirectoryAction(this);
    extraActions.addElement(outputDirAction);
    shortcuts.add(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
  }

  /**
   * initContent must have run first, because the button added last wraps outputDirAction, which is
   * only assigned there.
   */
  void initHeader() {
    JLabel titleLabel = new JLabel(GuiUtils.localize("outputList.title"));
    // bind output directory text box
    String buffer = GuiUtils.getPreferenceOrDefault("IMAGE_OUTPUT_DIR", Environment.getSavePath());
    outputDirField.setText(buffer);
    outputDirField.setToolTipText(buffer);
    outputDirField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    outputDirField.setMaximumSize(new Dimension(100, 23));
    outputDirField.setEditable(false);
    topPanel.add(titleLabel);
    topPanel.add(outputDirField);
    topPanel.add(new ToolbarButton(outputDirAction));
  }

  void initActions() {
    add(toolBar, BorderLayout.EAST);
  }

  /**
   * gets the output directory
   *
   * @return the output directory selected by the user
   */
  public String getOutputDir() {
    return outputDirField.getText();
  }

  /**
   * sets the destination directory the user has chosen to store processed images in
   *
   * @param directory the directory the Application will use by default when asked to store a processed Image
   */
  public void setOutputDir(String directory) {
    outputDirField.setText(directory);
    outputDirField.setToolTipText(directory);
    GuiUtils.storePreference("IMAGE_OUTPUT_DIR", directory);
    clear();
  }
}
