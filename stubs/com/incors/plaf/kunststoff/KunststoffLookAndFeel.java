/*
 * Stand-in for the Kunststoff look and feel (in no registry here): the Metal look and feel under
 * that name; setCurrentTheme is Metal's own.
 */
package com.incors.plaf.kunststoff;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class KunststoffLookAndFeel extends MetalLookAndFeel
{
    public String getName()
    {
        return "Kunststoff";
    }
}
