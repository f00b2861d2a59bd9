/*
 * Metal theme that uses one black text colour and one plain 11-point Dialog font for control,
 * system, user, menu and window-title text. It also sets a bluish grey primary palette and a
 * neutral grey secondary palette. Each getter returns a single instance created with the theme
 * object. Every getter overrides DefaultMetalTheme, so Metal components pick these values up
 * wherever the theme is installed.
 */
package com.rallerel.iseult.iseult.gui;

import java.awt.Font;

public class AppMetalTheme
    extends javax.swing.plaf.metal.DefaultMetalTheme
  {

    // color properties
    private javax.swing.plaf.ColorUIResource textColor =
        new javax.swing.plaf.ColorUIResource(0, 0, 0); // black
    /**
     * One font object is shared by all five text-font getters.
     */
    private javax.swing.plaf.FontUIResource textFont =
        new javax.swing.plaf.FontUIResource(
            new java.awt.Font("Dialog", Font.PLAIN, 11));

    /**
     * Primary shades run from darkest (1) to lightest (3); blue is slightly higher than red and
     * green in each, e.g. 32, 32, 64.
     */
    private final javax.swing.plaf.ColorUIResource primaryColor1 =
        new javax.swing.plaf.ColorUIResource(32, 32, 64);
    private final javax.swing.plaf.ColorUIResource primaryColor2 =
        new javax.swing.plaf.ColorUIResource(160, 160, 180);
    private final javax.swing.plaf.ColorUIResource primaryColor3 =
        new javax.swing.plaf.ColorUIResource(200, 200, 224);

    /**
     * Secondary shades are plain greys, 130, 180 and 224, again from darkest to lightest.
     */
    private final javax.swing.plaf.ColorUIResource secondaryColor1 =
        new javax.swing.plaf.ColorUIResource(130, 130, 130);
    private final javax.swing.plaf.ColorUIResource secondaryColor2 =
        new javax.swing.plaf.ColorUIResource(180, 180, 180);
    private final javax.swing.plaf.ColorUIResource secondaryColor3 =
        new javax.swing.plaf.ColorUIResource(224, 224, 224);

    public AppMetalTheme() { }

    /**
     * Control, system and user text colours all return the same black instance.
     */
    public javax.swing.plaf.ColorUIResource getControlTextColor()
      {
        return textColor;
      }

    public javax.swing.plaf.ColorUIResource getSystemTextColor()
      {
        return textColor;
      }

    public javax.swing.plaf.ColorUIResource getUserTextColor()
      {
        return textColor;
      }

    public javax.swing.plaf.FontUIResource getControlTextFont()
      {
        return textFont;
      }

    public javax.swing.plaf.FontUIResource getMenuTextFont()
      {
        return textFont;
      }

    public javax.swing.plaf.FontUIResource getSystemTextFont()
      {
        return textFont;
      }

    public javax.swing.plaf.FontUIResource getUserTextFont()
      {
        return textFont;
      }

    public javax.swing.plaf.FontUIResource getWindowTitleFont()
      {
        return textFont;
      }

    /**
     * Overrides the darkest primary shade, which the theme uses for its strongest accents.
     */
    public javax.swing.plaf.ColorUIResource getPrimary1()
      {
        return primaryColor1;
      }

    public javax.swing.plaf.ColorUIResource getPrimary2()
      {
        return primaryColor2;
      }

    public javax.swing.plaf.ColorUIResource getPrimary3()
      {
        return primaryColor3;
      }

    public javax.swing.plaf.ColorUIResource getSecondary1()
      {
        return secondaryColor1;
      }

    public javax.swing.plaf.ColorUIResource getSecondary2()
      {
        return secondaryColor2;
      }

    public javax.swing.plaf.ColorUIResource getSecondary3()
      {
        return secondaryColor3;
      }

  }
