/*
 * Static helpers that run garbage collection, sound a system beep and detect the host operating
 * system from Java system properties.
 */
package com.rallerel.iseult.util;

import java.awt.Toolkit;

/** Utility class providing static methods to aid with mundane environment
 * information.
 */
 public class SystemUtils
 {
     public static void runGarbageCollector()
     {
        // Do some clean up
       System.gc();

        // Run pending finalizations
       System.runFinalization();
       // Logged as type 3 (DEBUG), which Log prints only when its prefix flag is enabled.
       Log.log( "SystemAccess", "Garbage Collector ran...", 3 );
     }


     /** Outputs a beep to the system.
     */
     public static void beep()
     {
       Toolkit.getDefaultToolkit().beep();
     }


     /** Returns a <code>boolean</code> indicating whether the host system on
      * which applications are running is a macintosh variant, judged by the
      * presence of the "mrj.version" system property.
      */
     public static boolean isMacOs()
     {
       // True whenever the property exists, whatever its value.
       return ( System.getProperty( "mrj.version" ) != null );
     }


     /** Returns a <code>boolean</code> indicating whether the host system on
      * which applications are running is a Windows variant.
      */
      public static boolean isWindows()
      {
        // Any os.name that starts with Windows counts; an unset property would throw
        // NullPointerException.
        return System.getProperty( "os.name" ).startsWith( "Windows" );
      }
}
