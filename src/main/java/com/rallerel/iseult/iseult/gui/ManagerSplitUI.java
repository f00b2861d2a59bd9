/*
 * Split-pane UI whose divider can carry two buttons: the input panel's process-copy action and the
 * output panel's transfer-copy action. Both actions must exist when this object is built. The
 * divider width follows the start button's preferred width, so show and hide resize the divider by
 * changing that button's preferred size.
 */
package com.rallerel.iseult.iseult.gui;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Split pane UI whose divider can show buttons for the main process and transfer actions.
 */
class ManagerSplitUI extends BasicSplitPaneUI {

  final ToolbarButton startButton = new ToolbarButton(MainFrame.getInputPanel().processCopyAction);
  final ToolbarButton endButton = new ToolbarButton(MainFrame.getOutputPanel().transferCopyAction);

  public BasicSplitPaneDivider createDefaultDivider() {
    BasicSplitPaneDivider divider = new BasicSplitPaneDivider(this) {
      public int getDividerSize() {
        return startButton.getPreferredSize().width;
      }
    };
    divider.setLayout(new BoxLayout(divider, BoxLayout.Y_AXIS));
    return divider;
  }

  public void showDividerControls() {
    divider.add(Box.createRigidArea(new Dimension(5, 100)));
    divider.add(startButton);
    divider.add(endButton);
    divider.add(Box.createVerticalGlue());
    // Matching sizes makes the divider as wide as the buttons; hiding resets the start button to
    // 5×5, which shrinks the divider to 5 pixels.
    startButton.setPreferredSize(endButton.getPreferredSize());
  }

  public void hideDividerControls() {
    divider.removeAll();
    startButton.setPreferredSize(new Dimension(5, 5));
  }
}
