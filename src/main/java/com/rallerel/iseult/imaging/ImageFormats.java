/*
 * Keeps a fixed table of seventeen image formats, each an anonymous ImageFormat subclass whose
 * initialize() fills in its code, category, loader, description, name, MIME type and file
 * extensions. The static methods search that one shared array: getByKind filters it by category,
 * getIdForExtension maps a file name's extension to a format code, and getById maps a code back to
 * its format. The codes set in initialize run from 0 to 16 in array order, and no extension is
 * listed by two formats, so each lookup has at most one match. No method here writes to the table.
 */
package com.rallerel.iseult.imaging;

import com.rallerel.iseult.util.io.FileUtils;

import java.util.Vector;

/** This class represents the list of supported image formats and provides
 utility methods to retrieve the different parameters of each format.
 Supported formats are :<br>
 <table width="100%" align="left" border="1" cellspacing="0" cellpadding="4">
 <tr align="left">
 <td nowrap>Adobe Photoshop</td>
 <td align="left">PSD</td>
 </tr>
 <tr align="left">
 <td nowrap>CompuServe Graphics Interchange</td>
 <td align="left">GIF</td>
 </tr>
 <tr align="left">
 <td nowrap>FlashPix</td>
 <td align="left">FPX</td>
 </tr>
 <tr align="left">
 <td >JPEG</td>
 <td align="left">JPEG/JPG</td>
 </tr>
 <tr align="left">
 <td nowrap>Macintosh PICT</td>
 <td align="left">PICT</td>
 </tr>
 <tr align="center">
 <td >Portable Anymap bitmap, graymap, pixmap
 (pbm/pgm/ppm)</td>
 <td align="left">PNM</td>
 </tr>
 <tr align="left">
 <td nowrap>Portable Network Graphics</td>
 <td align="left">PNG</td>
 </tr>
 <tr align="left">
 <td nowrap>Sun Raster</td>
 <td align="left">RAS</td>
 </tr>
 <tr align="left">
 <td nowrap>Tagged Image File Format</td>
 <td align="left">TIFF</td>
 </tr>
 <tr align="left">
 <td >Truevision Targa</td>
 <td align="left">TGA</td>
 </tr>
 <tr align="left">
 <td nowrap>Windows Cursor</td>
 <td align="left">CUR</td>
 </tr>
 <tr align="left">
 <td nowrap>Windows Icon</td>
 <td align="left">ICO</td>
 </tr>
 <tr align="left">
 <td nowrap>Windows/OS2 Bitmap</td>
 <td align="left">BMP</td>
 </tr>
 <tr align="left">
 <td nowrap>Wireless Bitmap</td>
 <td align="left">WBMP</td>
 </tr>
 <tr align="left">
 <td nowrap>X Bitmap</td>
 <td align="left">XBM</td>
 </tr>
 <tr align="left">
 <td nowrap>X Pixmap</td>
 <td align="left">XPM</td>
 </tr>
 <tr align="left">
 <td >Zsoft Paintbrush</td>
 <td align="left">PCX</td>
 </tr>
 </table>
 <br>
 */
public class ImageFormats {

    /**
     * The shared registry that every lookup below scans in order. A new format needs the next
     * unused code and extensions not already listed, because getIdForExtension returns the first
     * extension match and getById the last code match.
     */
    static ImageFormat[] formats = new ImageFormat[] {
            // Adobe Photoshop
            new ImageFormat() {
                // PSD is one of the nine entries with loader 2, along with PICT, RAS, TGA, CUR,
                // ICO, XBM, XPM and PCX; GIF, FPX, PNM, PNG, TIF, BMP and WBMP use loader 1, and
                // JPEG computes its loader at call time.
                protected void initialize() {
                    this.code = 0;
                    this.category = 1;
                    this.loader = 2;
                    this.description = "Adobe Photoshop";
                    this.name = "PSD";
                    this.mimeType = "PSD";
                    this.extensions = new String[] { "psd" };
                }
            },
            // Compuserve GIF
            new ImageFormat() {
                protected void initialize() {
                    this.code = 1;
                    this.category = 1;
                    this.loader = 1;
                    this.description = "CompuServe Graphics Interchange";
                    this.name = "GIF";
                    this.mimeType = "GIF";
                    this.extensions = new String[] { "gif" };
                }
            },
            // FlashPix
            new ImageFormat() {
                protected void initialize() {
                    this.code = 2;
                    this.category = 1;
                    this.loader = 1;
                    this.description = "FlashPix";
                    this.name = "FPX";
                    this.mimeType = "FPX";
                    this.extensions = new String[] { "fpx" };
                }
            },
            // JPEG
            new ImageFormat() {
                // JPEG sets no loader field here and is the only entry with category 3, which
                // getByKind includes for every nonzero kind; its loader comes from the getLoader
                // override below.
                protected void initialize() {
                    this.code = 3;
                    this.category = 3;
                    this.description = "JPEG";
                    // Name and MIME type differ for this entry (JPG against JPEG), as they do for
                    // TIF against TIFF, so the two fields cannot be used interchangeably.
                    this.name = "JPG";
                    this.mimeType = "JPEG";
                    this.extensions = new String[] { "jpg", "jpeg","jpe" };
                }
                // The system property is read on every call, so the result follows the property's
                // current state rather than its value when the table was built: 2 while the
                // property is set, 1 otherwise.
                public int getLoader()
                {
                    // a different loader is used when running under Mac OS Runtime for Java
                    if (System.getProperty("mrj.version")!=null)
                    return 2;
                    return 1;
                }
            },
            // PICT
            new ImageFormat() {
                protected void initialize() {
                    this.code = 4;
                    this.category = 1;
                    this.loader = 2;
                    this.description = "Macintosh PICT";
                    this.name = "PICT";
                    this.mimeType = "PICT";
                    this.extensions = new String[] { "pict", "pct", "pic" };
                }
            },
            // PNM
            new ImageFormat() {
                protected void initialize() {
                    this.code = 5;
                    this.category = 1;
                    this.loader = 1;
                    this.description = "Portable Anymap";
                    this.name = "PNM";
                    this.mimeType = "PNM";
                    // One PNM entry covers all three Netpbm variants, so pbm, pgm and ppm files
                    // all resolve to code 5.
                    this.extensions = new String[] { "pbm", "pgm", "ppm" };
                }
            },
            // PNG
            new ImageFormat() {
                protected void initialize() {
                    this.code = 6;
                    this.category = 1;
                    this.loader = 1;
                    this.description = "Portable Network Graphics";
                    this.name = "PNG";
                    this.mimeType = "PNG";
                    this.extensions = new String[] { "png" };
                }
            },
            // RAS
            new ImageFormat() {
                protected void initialize() {
                    this.code = 7;
                    this.category = 1;
                    this.loader = 2;
                    this.description = "Sun Raster";
                    this.name = "RAS";
                    this.mimeType = "RAS";
                    this.extensions = new String[] { "ras" };
                }
            },
            // TIF
            new ImageFormat() {
                protected void initialize() {
                    this.code = 8;
                    this.category = 1;
                    this.loader = 1;
                    this.description = "Tagged Image File Format";
                    this.name = "TIF";
                    this.mimeType = "TIFF";
                    this.extensions = new String[] { "tif", "tiff" };
                }
            },
            // TGA
            new ImageFormat() {
                protected void initialize() {
                    this.code = 9;
                    this.category = 1;
                    this.loader = 2;
                    this.description = "Truevision Targa";
                    this.name = "TGA";
                    this.mimeType = "TGA";
                    this.extensions = new String[] { "tga" };
                }
            },
            // CUR
            new ImageFormat() {
                protected void initialize() {
                    this.code = 10;
                    this.category = 1;
                    this.loader = 2;
                    this.description = "Windows Cursor";
                    this.name = "CUR";
                    this.mimeType = "CUR";
                    this.extensions = new String[] { "cur" };
                }
            },
            // ICO
            new ImageFormat() {
                protected void initialize() {
                    this.code = 11;
                    this.category = 1;
                    this.loader = 2;
                    this.description = "Windows Icon";
                    this.name = "ICO";
                    this.mimeType = "ICO";
                    this.extensions = new String[] { "ico" };
                }
            },
            // BMP
            new ImageFormat() {
                protected void initialize() {
                    this.code = 12;
                    this.category = 1;
                    this.loader = 1;
                    this.description = "Windows/OS2 Bitmap";
                    this.name = "BMP";
                    this.mimeType = "BMP";
                    this.extensions = new String[] { "bmp" };
                }
            },
            // WBMP
            new ImageFormat() {
                protected void initialize() {
                    this.code = 13;
                    this.category = 1;
                    this.loader = 1;
                    this.description = "Wireless Bitmap";
                    this.name = "WBMP";
                    this.mimeType = "WBMP";
                    this.extensions = new String[] { "wbmp" };
                }
            },
            // XBM
            new ImageFormat() {
                protected void initialize() {
                    this.code = 14;
                    this.category = 1;
                    this.loader = 2;
                    this.description = "X Bitmap";
                    this.name = "XBM";
                    this.mimeType = "XBM";
                    this.extensions = new String[] { "xbm" };
                }
            },
            // XPM
            new ImageFormat() {
                protected void initialize() {
                    this.code = 15;
                    this.category = 1;
                    this.loader = 2;
                    this.description = "X Pixmap";
                    this.name = "XPM";
                    this.mimeType = "XPM";
                    this.extensions = new String[] { "xpm" };
                }
            },
            // PCX
            new ImageFormat() {
                protected void initialize() {
                    this.code = 16;
                    this.category = 1;
                    this.loader = 2;
                    this.description = "Zsoft Paintbrush";
                    this.name = "PCX";
                    this.mimeType = "PCX";
                    this.extensions = new String[] { "pcx"};
                }
            } };

    /**
     * Gets a list of formats which are associated with the
     * given kind. Kind 0 returns all formats. Any other kind returns
     * the formats whose category equals the kind, together with the
     * formats of category 3, which match every kind.
     * @param kind the desired kind of format.
     */
    public static ImageFormat[] getByKind(int kind) {
        Vector vect = new Vector();
        // Kind 0 hands back the registry array itself, not a copy, so writing into the returned
        // array changes the table that every later lookup sees.
        if (kind == 0)
            return formats;
        // With the categories set in this table, kind 1 yields all seventeen formats (sixteen of
        // category 1 plus JPEG), while kind 2 or any other nonzero kind yields only JPEG, as long
        // as getCategory reports the category assigned in initialize.
        for (int i = 0; i < formats.length; i++)
            if (formats[i].getCategory() == kind || formats[i].getCategory() == 3)
                vect.addElement(formats[i]);
        // Copying the Vector into a typed array keeps registry order, so for kind 2 the result is
        // a one-element array holding the JPEG entry.
        ImageFormat[] temp = new ImageFormat[vect.size()];
        for (int i = 0; i < vect.size(); i++)
            temp[i] = (ImageFormat)vect.elementAt(i);
        return temp;
    }

    public static int getIdForExtension(String aFileName)
    {
        // The extension comes from FileUtils and is compared with String.equals, which is
        // case-sensitive; every extension in this table is lower case, so an extension that
        // arrives as JPG rather than jpg matches nothing.
        String s = FileUtils.getFileExtension(aFileName);
        // -1 is the result both when the name has no extension (null) and when no format lists it.
        int r = -1;
        if (s!=null)
        {
            for (int i = 0; i < formats.length; i++)
            {
               String[] ext = formats[i].getExtensions();
               for (int j=0; j<ext.length; j++)
               {
                   if (s.equals(ext[j]))
                   {
                       // Returns at the first hit; for example an extension of tiff passes over
                       // the first eight entries and matches the second extension of the TIF
                       // entry, giving code 8.
                       return formats[i].getCode();
                   }
               }
            }
        }
       return r;
    }

    public static ImageFormat getById(int aCode)
    {
        // Null is returned when no format has the code, for example for the -1 from
        // getIdForExtension, so code chaining the two lookups must check for null.
        ImageFormat r = null;
        // The loop does not stop at a match, so if two entries shared a code the later one would
        // win; with codes 0 to 16 unique, any code in that range finds exactly one format.
        for (int i = 0; i < formats.length; i++) {
            if (formats[i].getCode()==aCode)
                r = formats[i];
        }
        return r;
    }
}
