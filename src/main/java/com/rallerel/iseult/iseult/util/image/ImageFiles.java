/*
 * Lists the image files and non-empty folders of a directory, and maps a file's extension to the
 * icon and MIME type of its image format. The lookups share one static array of kind 1 formats
 * from FormatRegistry, built when the class loads. They compare the extension with each format's
 * extensions through String.equals, in array order, so the first matching format wins.
 */
package com.rallerel.iseult.iseult.util.image;

import com.rallerel.iseult.imaging.ImageFormat;
import com.rallerel.iseult.iseult.gui.util.IconLoader;
import com.rallerel.iseult.iseult.util.Messages;
import com.rallerel.iseult.util.io.FileUtils;

import java.io.File;
import java.util.Vector;

import javax.swing.Icon;

public class ImageFiles
{
    private static ImageFormat[] formats = FormatRegistry.getFormats( 1 );

    /** Returns the image files and folders that belong to the given directory. 
     *
     *  Folders are considered only if they contain files, that is if their
     *  size is greater than 0.
     *
     *  @return null if the argument is not a directory
     */
    public static String[] listImageFiles( File folder )
    {
        Vector list = new Vector();
        // listFiles gives null when the folder is not a directory or cannot be read, and that null
        // is returned as is.
        File[] contents = folder.listFiles();

        if ( contents == null )
        {
            return null;
        }
        else if ( contents.length == 0 )
        {
            return new String[] {};
        }

        // Filter out irrelevant files and sub folders
        for ( int f = 0; f < contents.length; f++ )
        {
            // The filter accepts visible directories and image-extension files; the branches below
            // then apply a further check to each kind.
            if ( ( new ImageFileFilter() ).accept( contents[f] ) )
            {
                // Accepted directories are kept only if list() returns at least one entry, so
                // empty or unreadable folders are dropped.
                if ( contents[f].isDirectory() && contents[f].list() != null && contents[f].list().length > 0 )
                {
                    // Directory is valid
                    list.addElement( contents[f].getName() );
                }
                else if ( contents[f].isFile() )
                {
                    // Regular file is valid
                    list.addElement( contents[f].getName() );
                }
            }
        }

        // Copies the Vector into an array, keeping the order in which listFiles returned the
        // entries.
        String[] filenames = new String[list.size()];

        for ( int i = 0; i < list.size(); i++ )
        {
            filenames[i] = (String) list.elementAt( i );
        }

        return filenames;
    }

    public static Icon getIcon( String filename )
    {
        return getFileIcon( new File( filename ) );
    }

    public static Icon getFileIcon( File file )
    {
        Icon found = findIcon( file );

        // Files with no matching format get the generic unknown-file icon.
        if ( found == null )
        {
            found = IconLoader.getIcon( "FILE_UNKNOWN_ICON" );
        }

        return found;
    }

    public static Icon findIcon( File file )
    {
        Icon icon = null;
        String extension = FileUtils.getFileExtension( file );

        if ( extension == null )
        {
            return icon;
        }

        for ( int f = 0; f < formats.length; f++ )
        {
            String[] extensions = formats[f].getExtensions();

            for ( int e = 0; e < extensions.length; e++ )
            {
                if ( extension.equals( extensions[e] ) )
                {
                    // Returns the icon of the first matching format; formats with codes outside 0
                    // to 16 were not given one by FormatRegistry.
                    return formats[f].getIcon();
                }
            }
        }

        return icon;
    }

    public static String getFormatName( File file )
    {
        String extension = FileUtils.getFileExtension( file );
        // Fetched before the search so that a missing extension and an unmatched one both get the
        // same localized fallback.
        String unknown = Messages.getMessage( "format.unknown" );

        if ( extension == null )
        {
            return unknown;
        }

        for ( int f = 0; f < formats.length; f++ )
        {
            String[] extensions = formats[f].getExtensions();

            for ( int e = 0; e < extensions.length; e++ )
            {
                if ( extension.equals( extensions[e] ) )
                {
                    // A match yields the format's MIME type.
                    return formats[f].getMimeType();
                }
            }
        }

        return unknown;
    }
}
