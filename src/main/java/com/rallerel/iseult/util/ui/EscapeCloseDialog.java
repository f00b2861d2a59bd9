/*
 * A JDialog that closes itself when Escape is pressed. The constructors only forward parent, title
 * and modality to JDialog, with the title defaulting to null and modal to false. The key binding
 * is set up in createRootPane, which JDialog calls while it constructs the dialog, so every
 * constructor path gets it.
 */
package com.rallerel.iseult.util.ui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public class EscapeCloseDialog extends JDialog {

     public EscapeCloseDialog() {
            this((Frame)null,false);
     }


     public EscapeCloseDialog(Frame parent) {
            this(parent,false);
     }

     public EscapeCloseDialog(Frame parent, boolean modal) {
            this(parent,null,modal);
     }

     public EscapeCloseDialog(Frame parent, String title) {
            this(parent,title,false);
     }

     public EscapeCloseDialog(Frame parent, String title, boolean modal) {
            super(parent,title,modal);
     }

     public EscapeCloseDialog(Dialog parent) {
            this(parent,false);
     }

     public EscapeCloseDialog(Dialog parent, boolean modal) {
            this(parent,null,modal);
     }

     public EscapeCloseDialog(Dialog parent, String title) {
            this(parent,title,false);
     }

     public EscapeCloseDialog(Dialog parent, String title, boolean modal) {
            super(parent,title,modal);
     }

     protected JRootPane createRootPane() {
          ActionListener actionListener = new ActionListener() {
             public void actionPerformed(ActionEvent actionEvent) {
                    // dispose releases the dialog's window resources rather than only hiding it.
                    dispose();
             }
          };
          JRootPane rootPane = new JRootPane();
          KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0);
          // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child component has focus inside
          // the dialog.
          rootPane.registerKeyboardAction(actionListener,stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
          return rootPane;
     }
}
