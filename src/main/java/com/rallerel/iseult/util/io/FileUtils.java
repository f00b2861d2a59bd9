/*
 * Static helpers for file names and files on disk. They take a lowercase extension from a name,
 * swap the extension on a base name, and build display strings for a file's modification date and
 * size. They also create or delete a single file and create directory trees. The create and delete
 * helpers report success or failure only through Log messages, never through return values or
 * thrown exceptions.
 */
package com.rallerel.iseult.util.io;

import com.rallerel.iseult.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * File, I/O related utilities.
 */
public class FileUtils
{
    /* GET THE EXTENSION OF A FILE. */
    public static String getFileExtension(String fileName)
    {
        String ext = null;
        // Only a dot that has text on both sides counts: "Report.PDF" gives "pdf", while
        // ".bashrc", "name." and "name" all give null.
        int i = fileName.lastIndexOf('.');

        if(i > 0 &&  i < fileName.length() - 1) {
            ext = fileName.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    public static String getFileExtension(File file)
    {
        // Uses only the last name component of the file, so dots in parent directory names are
        // never seen.
        return getFileExtension(file.getName());
    }


    /* GET THE FORMATED FORM OF THE MODIFIED DATE OF TO A FILE. */
    public static String formatModifiedDate(File file, String pattern)
    {
         // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException. A missing
         // file has lastModified 0, which formats as the epoch.
         SimpleDateFormat sdf = new SimpleDateFormat(pattern);

         return sdf.format(new Date(file.lastModified()));
    }


    /* GET A LABEL WITH FILE SIZE FORMATED. */
    public static String formatFileSize(File file, String ext, String byteLabel)
    {
        // Sizes under 1024 bytes show the raw count with byteLabel, for example 512 and "bytes"
        // give "512 bytes".
        if (file.length() < 1024) {
            return new StringBuffer().append(String.valueOf(file.length()))
                                 .append(" ").append(byteLabel).toString();
        }

        DecimalFormat df = new DecimalFormat("#.0");
        // Scaled by 1024 and shown with one decimal. The text in ext follows the unit letter, so
        // 3,000,000 bytes with ext "B" becomes 2929.7 K, which is over 1024, and shows as "2.9
        // MB". Exactly 1,048,576 bytes is not over 1024 K and shows as "1024.0 KB".
        float size = ((float)file.length())/1024F;

        if(size > 1024) {
            return new StringBuffer().append(df.format(size/1024F))
                         .append(" M").append(ext).toString();
        } else {
            return new StringBuffer().append(df.format(size))
                   .append(" K").append(ext).toString();
        }
    }


   /**
    * Returns the file name of the given path without its directory part,
    * with the file extension replaced by <code>ext</code>.
    * If the name has no extension, only the directory part is removed.
    */
    public static String getBaseName(String name, String ext)
    {
         // Only the platform separator is searched. With none, sepindex is -1 and the name starts
         // at index 0.
         int sepindex = name.lastIndexOf(File.separator);

         String basename;
         int i = name.lastIndexOf('.');

         // a dot before the last separator belongs to a directory name
         if(i == -1 || i < sepindex) {
             // Example: "/tmp/v1.2/readme" has its last dot inside a directory, so it yields
             // "readme" unchanged.
             Log.log ("FileManager","Inputfile " + name +
                                   " has no extension available", 3);
             basename = name.substring(sepindex+1,name.length());
         } else {
             // The original dot is dropped, so ext must carry its own: "/tmp/a.txt" with ".csv"
             // gives "a.csv".
             basename = name.substring(sepindex+1,i)+ext;
         }
         return basename;
    }


    /* CREATE A SPECIFIC FILE GIVEN A FILE Name. */

    public static void createFile (String filePath)
    {
        File file = new File (filePath);
        boolean flag = false;

        try {
            // Returns false without an exception when the file already exists, so in that case
            // nothing is logged. A missing parent directory leads to the IOException branch.
            flag = file.createNewFile();   // Create a file here.

        } catch (IOException ioe) {
                 Log.log("FileManager", "I/O Exception occured when " +
                                         "attempting to create File " +
                                         filePath, 1);
        }
        if (flag) {
            Log.log("FileManager", "File " + filePath +
                                   " successfully created", 3);
        }
    }


    /* DELETE A SPECIFIC FILE GIVEN A FILE Name. */
    public static void deleteFile (String filePath)
    {
        File f = new File (filePath);

        // delete returns false both for a missing path and for a non-empty directory, and both are
        // logged the same way.
        if(f.delete()) {
           Log.log("FileManager", "File " + filePath +
                                 " successfully deleted", 3);
        } else {
            Log.log("FileManager", "File " + filePath +
                                  " cannot be deleted", 3);
        }
    }


    /* CREATE SPECIFIC DIRECTORY OR DIRECTORIES IF NECESSARY. */
    public static void createDirectories (File product)
    {
        // An existing path, even a regular file, is left alone and not logged. mkdirs also creates
        // any missing parents.
        if (product.exists() == false) {
            if (product.mkdirs()) {
                Log.log("FileManager", "Directory " + product.toString() +
                                       " successfully created", 3);
            } else {
               Log.log("FileManager", "Failed to create directory " +
                                                     product.toString(), 3);
            }
        }
    }
}
