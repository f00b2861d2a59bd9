/*
 * A mouse listener that opens the given popup menu at the pointer when the platform's popup
 * trigger occurs.
 */
package com.rallerel.iseult.util.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public class PopupMenuMouseListener extends MouseAdapter  {

    private JPopupMenu popupMenu;

    public PopupMenuMouseListener(JPopupMenu popupMenu) {

          this.popupMenu = popupMenu;
    }
    public void mousePressed(MouseEvent e)  {
         showPopup(e);
   }

    /**
     * Both press and release are checked because platforms differ on which of the two events
     * reports the popup trigger.
     */
    public void mouseReleased(MouseEvent e)  {
         showPopup(e);
    }


    private void showPopup(MouseEvent e)  {
          if (e.isPopupTrigger())   {
                popupMenu.show(e.getComponent(),
                                e.getX(), e.getY());
          }
    }
}
