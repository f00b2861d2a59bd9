/*
 * Formats a file's modification date and size as display strings, taking the date pattern and the
 * byte unit words from the localized messages in Messages.
 */
package com.rallerel.iseult.iseult.util;

import com.rallerel.iseult.util.io.FileUtils;

import java.io.File;

/** Utility wrapper class to get file details. */
public class FileDetails
{
    public static String getFileDate( File file )
     {
         return FileUtils.formatModifiedDate( file, Messages.getMessage( "date.pattern" ) );
     }

     public static String getFileSize( File file )
     {
         return FileUtils.formatFileSize( file, Messages.getMessage( "byte.symbol" ), 
                                              Messages.getMessage( "bytes" ) );
     }
}
