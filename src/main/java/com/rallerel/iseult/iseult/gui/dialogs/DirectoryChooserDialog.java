/*
 * A modal dialog that lets the user pick a directory from a file tree and passes it to the main
 * frame's input or output panel. The constructor builds the tree, lays out the components and
 * calls show(). Because the dialog is modal, show() blocks, so creating the dialog runs the whole
 * interaction. On OK the tree's current directory is read and the dialog disposed. Mode 0 then
 * loads that directory into the input panel with the recurse option, and mode 1 sets it as the
 * output directory.
 */
package com.rallerel.iseult.iseult.gui.dialogs;

import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.MainFrame;
import com.rallerel.iseult.util.ui.EscapeCloseDialog;
import com.rallerel.iseult.util.ui.tree.FileTree;
import com.rallerel.iseult.util.ui.tree.FileTreeModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DirectoryChooserDialog extends EscapeCloseDialog {

    // 0 chooses the input directory, 1 the output directory
    private int mode;
    private FileTree dirTree;
    /**
     * Shown only in mode 0; its state is saved under the IMAGE_RECURSE_INPUT_SUBDIR preference and
     * restored when the layout is built.
     */
    JCheckBox recurseCheckBox = new JCheckBox(GuiUtils.localize("dirchooser.recurse"));

    public DirectoryChooserDialog(Frame parent, int mode, String initialDir) {
        super(parent, true);
        this.mode = mode;

        // A mode other than 0 or 1 leaves the title unset, and the OK handler then only closes the
        // dialog.
        if (this.mode == 0) setTitle(GuiUtils.localize("dirchooser.inputTitle"));
        else if (this.mode == 1) setTitle(GuiUtils.localize("dirchooser.outputTitle"));

        // Enables window events so processWindowEvent receives WINDOW_CLOSING even without a
        // registered listener.
        enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);

        dirTree = new FileTree(new FileTreeModel(false));
        // With the root hidden and root handles shown, the top-level entries appear as separate
        // expandable nodes.
        dirTree.setRootVisible(false);
        dirTree.setShowsRootHandles(true);

        // directory selected when the dialog opens
        dirTree.setCurrentDirectory(new File(initialDir));

        try {
            layoutComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Packing after layout sizes the dialog from the scroll pane's 270x210 preferred size plus
        // the north, south and side components.
        pack();

        setResizable(false);
        // Blocks here until dispose() is called by OK, Cancel or closing the window.
        show();
    }

    private void layoutComponents() {
        Container pane = getContentPane();
        pane.setLayout(new BorderLayout());

        JComponent scrollPane = new JScrollPane(dirTree);
        scrollPane.setPreferredSize(new Dimension(270, 210));

        JButton okBtn = new JButton(GuiUtils.localize("dialog.ok"));
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The path is taken before dispose() so the tree's selection is read while the
                // dialog is still intact.
                File selected = dirTree.getCurrentDirectory();
                // With no directory selected, OK does nothing and the dialog stays open.
                if (selected == null) return;
                String selectedDir = selected.getAbsolutePath();

                try {
                    dispose();

                    if (mode == 0) {
                        // Stored as the string "true" or "false"; layoutComponents reads it back
                        // with Boolean.valueOf, defaulting to "true".
                        GuiUtils.storePreference("IMAGE_RECURSE_INPUT_SUBDIR", "" + recurseCheckBox.isSelected());
                        MainFrame.getInputPanel().openFile(selectedDir, recurseCheckBox.isSelected());

                    } else if (mode == 1) {
                        MainFrame.getOutputPanel().setOutputDir(selectedDir);
                    }
                } catch (Exception ex) {
                    // The dialog is already disposed at this point, so a panel failure is only
                    // logged.
                    Log.error("Failed to open " + selectedDir);
                    ex.printStackTrace();
                }
            }
        });
        okBtn.setDefaultCapable(true);
        getRootPane().setDefaultButton(okBtn);
        okBtn.requestFocus();

        JButton cancelBtn = new JButton(GuiUtils.localize("dialog.cancel"));
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okBtn);
        buttonPanel.add(cancelBtn);

        // Mode 0 gets the recurse checkbox at the top; any other mode gets a 5-pixel strut
        // instead, keeping the tree off the title bar.
        if (mode == 0) {
            String val = GuiUtils.getPreferenceOrDefault("IMAGE_RECURSE_INPUT_SUBDIR", "true");
            recurseCheckBox.setSelected(Boolean.valueOf(val).booleanValue());
            JPanel cbPanel = new JPanel();
            cbPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            cbPanel.add(recurseCheckBox);
            pane.add(cbPanel, BorderLayout.NORTH);
        } else {
            pane.add(Box.createVerticalStrut(5), BorderLayout.NORTH);
        }
        pane.add(scrollPane, BorderLayout.CENTER);
        pane.add(buttonPanel, BorderLayout.SOUTH);
        pane.add(Box.createHorizontalStrut(5), BorderLayout.WEST);
        pane.add(Box.createHorizontalStrut(5), BorderLayout.EAST);
    }

    /**
     * Disposes before passing the event on, so closing the window behaves like Cancel.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
        super.processWindowEvent(e);
    }
}
