/*
 * A shared 16 by 16 icon that draws a white square with a black border and both diagonals, forming
 * a crossed box.
 */
package com.rallerel.iseult.util.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class CrossIcon implements Icon {

    public static final Icon INSTANCE = new CrossIcon();

    private CrossIcon() { }

    public final int getIconHeight() { return 16; }
    public final int getIconWidth() { return 16; }

    public final void paintIcon(Component c, Graphics g, int x, int y){

        g.setColor(Color.white);
        // The fill covers 15 by 15 pixels, and drawRect with the same size outlines 16 by 16, so
        // the border closes the fill.
        g.fillRect(x, y, getIconWidth() - 1, getIconHeight() - 1);

        g.setColor(Color.black);
        g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
        g.drawLine(x, y, x + getIconWidth() - 1, y + getIconHeight() - 1);
        g.drawLine(x, y + getIconHeight() - 1, x + getIconWidth() - 1, y);
      }
}
