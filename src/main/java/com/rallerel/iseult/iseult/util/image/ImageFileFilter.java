/*
 * Swing file chooser filter that accepts visible directories and any file whose extension exactly
 * matches one listed by an image format of kind 1 from FormatRegistry.
 */
package com.rallerel.iseult.iseult.util.image;

import com.rallerel.iseult.imaging.ImageFormat;
import com.rallerel.iseult.iseult.env.Labels;
import com.rallerel.iseult.util.io.FileUtils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ImageFileFilter extends FileFilter
{
    /**
     * Replaces the abstract accept method in FileFilter.
     * Returns true if this file should be included in the selection set,
     * false otherwise.
     */
     public boolean accept( File file )
     {
        // Hidden directories do not return here and go on to the extension check.
        if ( file.isDirectory() && !file.isHidden() )
        {
            return true;
        }

        String extension = FileUtils.getFileExtension( file );

        // Files with no extension are rejected before any format is checked.
        if ( extension == null )
        {
            return false;
        }

        // The format list is fetched again on every call, and FormatRegistry builds new icons each
        // time.
        ImageFormat[] formats = FormatRegistry.getFormats( 1 );

        for ( int i = 0; i < formats.length; i++ )
        {
            String[] extensions = formats[i].getExtensions();

            for ( int j = 0; j < extensions.length; j++ )
            {
                if ( extension.equals( extensions[j] ) )
                {
                    return true;
                }
            }
        }

        return false;
     }

     public String getDescription()
     {
        return Labels.getGuiLabel( "filechooser.image.all" );
     }
}
