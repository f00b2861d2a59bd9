/*
 * Stand-in for JAI's javax.media.jai.JAI (JAI is in no registry here): the operations this project
 * names, done on Java2D and ImageIO. "fileload", "AWTImage", "Border", "bandcombine", "Crop" and
 * "scale" run when their result is first used; "filestore" writes a JPEG at once.
 */
package javax.media.jai;

import com.sun.media.jai.codec.JPEGEncodeParam;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;

public class JAI
{
    public static final RenderingHints.Key KEY_TILE_CACHE = new Key(1);
    public static final RenderingHints.Key KEY_BORDER_EXTENDER = new Key(2);
    public static final RenderingHints.Key KEY_IMAGE_LAYOUT = new Key(3);

    private static class Key extends RenderingHints.Key
    {
        Key(int id)
        {
            super(id);
        }

        /**
         * Accepts any value, where JAI's own hint keys check the value's class.
         */
        public boolean isCompatibleValue(Object value)
        {
            return true;
        }
    }

    /** No tiles are cached by the stand-in; the value only fills the hint. */
    public static Object createTileCache(long memoryCapacity)
    {
        return Long.valueOf(memoryCapacity);
    }

    public static RenderedOp create(String name, Object param)
    {
        return create(name, new ParameterBlock().add(param), null);
    }

    public static RenderedOp create(String name, PlanarImage source, Object path, Object format, Object param)
    {
        ParameterBlock pb = new ParameterBlock().addSource(source).add(path).add(format).add(param);
        RenderedOp op = create(name, pb, null);
        op.getAsBufferedImage();
        return op;
    }

    public static RenderedOp create(String name, ParameterBlock pb, RenderingHints hints)
    {
        return new RenderedOp(() -> run(name.toLowerCase(), pb, hints));
    }

    private static BufferedImage run(String name, ParameterBlock pb, RenderingHints hints)
    {
        switch (name)
        {
            case "fileload": return read((String) pb.getObjectParameter(0));
            case "awtimage": return toBuffered((Image) pb.getObjectParameter(0));
            case "border": return border(source(pb), pb);
            case "bandcombine": return bandCombine(source(pb), (double[][]) pb.getObjectParameter(0));
            case "crop": return crop(source(pb), pb);
            case "scale": return scale(source(pb), pb, hints);
            case "filestore": return store(source(pb), pb);
            default: throw new IllegalArgumentException("Unknown operation: " + name);
        }
    }

    private static BufferedImage source(ParameterBlock pb)
    {
        return ((PlanarImage) pb.getSource(0)).getAsBufferedImage();
    }

    private static BufferedImage read(String path)
    {
        try
        {
            BufferedImage image = ImageIO.read(new File(path));
            if (image == null)
            {
                throw new IllegalArgumentException("No reader for " + path);
            }
            return image;
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    private static BufferedImage toBuffered(Image image)
    {
        if (image instanceof BufferedImage)
        {
            return (BufferedImage) image;
        }
        // ImageIcon waits until the AWT image is loaded
        Image loaded = new ImageIcon(image).getImage();
        if (loaded.getWidth(null) <= 0)
        {
            throw new IllegalArgumentException("Image could not be loaded");
        }
        // The result is always RGB, so any alpha in the AWT image is dropped; JAI's AWTImage keeps
        // the image's bands.
        BufferedImage result = new BufferedImage(loaded.getWidth(null), loaded.getHeight(null), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(loaded, 0, 0, null);
        g.dispose();
        return result;
    }

    private static BufferedImage border(BufferedImage src, ParameterBlock pb)
    {
        int left = pb.getIntParameter(0);
        int right = pb.getIntParameter(1);
        int top = pb.getIntParameter(2);
        int bottom = pb.getIntParameter(3);
        double[] c = ((BorderExtenderConstant) pb.getObjectParameter(4)).getConstants();
        // The result is always 8-bit RGB whatever the source, and only the first three constants
        // are used; JAI's Border keeps the source's layout and band count.
        BufferedImage result = new BufferedImage(src.getWidth() + left + right,
                src.getHeight() + top + bottom, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = result.createGraphics();
        g.setColor(new Color((int) c[0], (int) c[1], (int) c[2]));
        g.fillRect(0, 0, result.getWidth(), result.getHeight());
        g.drawImage(src, left, top, null);
        g.dispose();
        return result;
    }

    /** Each row of the matrix gives one output band: the input bands weighted, plus a constant. */
    private static BufferedImage bandCombine(BufferedImage src, double[][] matrix)
    {
        // One matrix row gives 8-bit gray and any other count gives RGB, so only 1 or 3 rows fit;
        // JAI sizes the result by the row count and the source's data type.
        int type = matrix.length == 1 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB;
        BufferedImage result = new BufferedImage(src.getWidth(), src.getHeight(), type);
        Raster in = src.getRaster();
        WritableRaster out = result.getRaster();
        int bands = matrix[0].length - 1;
        for (int y = 0; y < src.getHeight(); y++)
        {
            for (int x = 0; x < src.getWidth(); x++)
            {
                for (int b = 0; b < matrix.length; b++)
                {
                    double value = matrix[b][bands];
                    for (int i = 0; i < bands; i++)
                    {
                        value += matrix[b][i] * in.getSample(x, y, i);
                    }
                    out.setSample(x, y, b, Math.max(0, Math.min(255, (int) Math.round(value))));
                }
            }
        }
        return result;
    }

    private static BufferedImage crop(BufferedImage src, ParameterBlock pb)
    {
        // getSubimage shares pixels with the source and starts at 0,0; JAI's Crop keeps the
        // source's coordinates, so its result starts at the crop origin.
        return src.getSubimage(Math.round(pb.getFloatParameter(0)), Math.round(pb.getFloatParameter(1)),
                Math.round(pb.getFloatParameter(2)), Math.round(pb.getFloatParameter(3)));
    }

    private static BufferedImage scale(BufferedImage src, ParameterBlock pb, RenderingHints hints)
    {
        float xScale = pb.getFloatParameter(0);
        float yScale = pb.getFloatParameter(1);
        // Parameters 2 and 3, the translation, are ignored here, and so is any border extender
        // hint; JAI's scale adds the translation to the result's position.
        int width = Math.max(1, Math.round(src.getWidth() * xScale));
        int height = Math.max(1, Math.round(src.getHeight() * yScale));
        ImageLayout layout = hints == null ? null : (ImageLayout) hints.get(KEY_IMAGE_LAYOUT);
        ColorModel cm = layout == null || layout.getColorModel() == null ? src.getColorModel() : layout.getColorModel();
        BufferedImage result = new BufferedImage(cm, cm.createCompatibleWritableRaster(width, height), false, null);
        Graphics2D g = result.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, ((Interpolation) pb.getObjectParameter(4)).toHint());
        g.drawImage(src, 0, 0, width, height, null);
        g.dispose();
        return result;
    }

    private static BufferedImage store(BufferedImage src, ParameterBlock pb)
    {
        String path = (String) pb.getObjectParameter(0);
        JPEGEncodeParam param = (JPEGEncodeParam) pb.getObjectParameter(2);
        BufferedImage rgb = src;
        if (src.getColorModel().hasAlpha())
        {
            rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(src, 0, 0, Color.WHITE, null);
            g.dispose();
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName((String) pb.getObjectParameter(1)).next();
        ImageWriteParam wp = writer.getDefaultWriteParam();
        wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        wp.setCompressionQuality(param == null ? 0.75f : param.getQuality());
        try (ImageOutputStream out = ImageIO.createImageOutputStream(new File(path)))
        {
            writer.setOutput(out);
            writer.write(null, new IIOImage(rgb, null, null), wp);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        finally
        {
            writer.dispose();
        }
        return src;
    }
}
