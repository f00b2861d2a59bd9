/*
 * Paints a fixed 23 by 18 pixel icon: the default file icon from IconLoader, overlaid with a
 * colored, black-outlined bar that holds the given text in small white letters. FormatRegistry
 * creates one per image format, passing the format name and a color chosen by format code.
 */
package com.rallerel.iseult.iseult.util.image;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;

import com.rallerel.iseult.iseult.gui.util.IconLoader;

/** An icon that represents a file extension.
 *
 *  All extension icons have the same shape, the only variations being the
 *  displayed text and color. The color is used to draw the extension
 *  bar that appears over the default file icon.
 */
public class ExtensionIcon implements Icon
{
    /** The background color for the bar that shows the file extension. */
    Color color;

    /** The text of the file extension (the image format name). */
    String text;

    public ExtensionIcon( String tag, Color color )
    {
        text = tag;
        this.color = color;
    }

    public final int getIconHeight()
    {
        return 18;
    }

    public final int getIconWidth()
    {
        return 23;
    }

    public final void paintIcon( Component c, Graphics g, int x, int y )
    {
        // First draw the underlying (default) file icon
        IconLoader.getIcon( "FILE_DEFAULT_ICON" ).paintIcon( c, g, x + 6, y - 1 );

        // Now draw the color that represents this extension
        g.setColor( color );

        // Save the current font, then switch to a small one
        Font oldFont = g.getFont();

        // A 7-point plain font keeps short format names inside the 21-pixel bar; the caller's font
        // is restored at the end.
        g.setFont( new Font( "Lucida", Font.PLAIN, 7 ) );

        // Paint the extension's bar
        g.fillRect( x + 2, y + ( getIconHeight() / 2 ) - 1, 21, ( getIconHeight() / 2 ) - 2 );
        g.setColor( Color.black );
        // With height 18 the bar starts at row y + 8 and is 7 high; the fill is 21 wide at x + 2
        // and the outline 22 wide at x + 1, so the outline frames the fill.
        g.drawRect( x + 1, y + ( getIconHeight() / 2 ) - 1, 22, ( getIconHeight() / 2 ) - 2 );

        // Draw the text in white
        g.setColor( Color.white );
        // The baseline sits at y + 18 - 3 = y + 15, on the bar's lower edge.
        g.drawString( text, x + 2, y + getIconHeight() - 3 );

        // Reset the original font
        g.setFont( oldFont );
    }
}
