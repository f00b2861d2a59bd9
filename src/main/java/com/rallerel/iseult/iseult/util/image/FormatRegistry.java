/*
 * Fetches the image formats of a requested kind from ImageFormats and gives each an ExtensionIcon
 * labeled with its name, with a bar color picked by its numeric format code. getFormats is the
 * entry point used by ImageFileFilter and ImageFiles. assignIcons changes the format objects in
 * place and returns the same array. Each call creates new icon objects, so the formats get new
 * icons every time getFormats runs.
 */
package com.rallerel.iseult.iseult.util.image;

import com.rallerel.iseult.imaging.ImageFormat;
import com.rallerel.iseult.imaging.ImageFormats;

import java.awt.Color;

/** Obtains the supported image formats of a given kind and assigns each
 * of them an extension icon according to its format code.
 */
 public class FormatRegistry
 {
     public static ImageFormat[] getFormats( int kind )
     {
         // The kind value is passed on unchanged; the callers here ask for kind 1.
         ImageFormat[] formats = ImageFormats.getByKind( kind );

         return assignIcons( formats );
     }

     /**
      * Package-private; an empty array is returned untouched, and a null array would throw
      * NullPointerException when its length is read.
      */
     static ImageFormat[] assignIcons( ImageFormat[] formats )
     {
         for ( int i = 0; i < formats.length; i++ )
         {
             // Codes 0 to 16 each map to one fixed bar color; for example, a format with code 3
             // gets RGB (25, 177, 220) and one with code 11 gets the light gray of Color.
             switch ( formats[i].getCode() )
             {
                 case 0:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 205, 102, 147 ) ) );
                     break;

                 case 1:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 18, 153, 0 ) ) );
                     break;

                 case 2:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 87, 175, 67 ) ) );
                     break;

                 case 3:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 25, 177, 220 ) ) );
                     break;

                 case 4:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 25, 111, 215 ) ) );
                     break;

                 case 5:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 137, 3, 137 ) ) );
                     break;

                 case 6:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 212, 82, 2 ) ) );
                     break;

                 case 7:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 153, 204, 186 ) ) );
                     break;

                 case 8:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 232, 90, 194 ) ) );
                     break;

                 case 9:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 0, 153, 204 ) ) );
                     break;

                 case 10:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 255, 204, 51 ) ) );
                     break;

                 case 11:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), Color.lightGray ) );
                     break;

                 case 12:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 37, 37, 220 ) ) );
                     break;

                 case 13:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), Color.darkGray ) );
                     break;

                 case 14:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 88, 7, 88 ) ) );
                     break;

                 case 15:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 126, 101, 120 ) ) );
                     break;

                 case 16:
                     formats[i].setIcon( new ExtensionIcon( formats[i].getName(), new Color( 153, 153, 255 ) ) );
                     break;

                 // Setters are not called here, so formats with other codes keep whatever icon
                 // they already had.
                 default:
                     // No icon for other format codes
                     break;
                 }
             }

         // The returned array is the argument itself, not a copy.
         return formats;
     }
 }
