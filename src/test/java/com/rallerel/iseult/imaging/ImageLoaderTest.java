/*
 * Checks that ImageLoader detects a format from the file header before the name, and that a loaded
 * image survives scaling, cropping and bordering through ImageOps. The detection files get
 * extensions that disagree with their content, so each expected code shows which of the two
 * decided.
 */
package com.rallerel.iseult.imaging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.media.jai.PlanarImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageLoaderTest {

	@TempDir
	Path dir;

	/**
	 * The extension in name need not match format, which the detection tests rely on.
	 */
	private File write(BufferedImage image, String format, String name) throws Exception {
		File file = dir.resolve(name).toFile();
		ImageIO.write(image, format, file);
		return file;
	}

	@Test
	void detectsFormatFromHeaderBeforeName() throws Exception {
		BufferedImage rgb = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		// Each expected code belongs to the format actually written, whatever the extension says.
		assertEquals(3, ImageLoader.detectFormat(write(rgb, "jpeg", "a.png")).getCode());
		assertEquals(6, ImageLoader.detectFormat(write(rgb, "png", "b.gif")).getCode());
		assertEquals(1, ImageLoader.detectFormat(write(rgb, "gif", "c.jpg")).getCode());
	}

	@Test
	void unknownHeaderFallsBackToExtension() throws Exception {
		File text = dir.resolve("notes.png").toFile();
		Files.writeString(text.toPath(), "not an image");
		// No header matches plain text, so the ".png" extension decides and gives the same code
		// the PNG header gave above.
		assertEquals(6, ImageLoader.detectFormat(text).getCode());
	}

	@Test
	void loadsAndTransformsThroughImageOps() throws Exception {
		PlanarImage image = ImageLoader.load(
				write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", "d.png").getPath(), false);
		// 40x20 at half scale gives 20x10; the 10x10 crop from x=5 is then framed, and the four
		// border widths add 3 to the width and 7 to the height, giving 13x17.
		PlanarImage scaled = ImageOps.scale(image, 0.5f, 0.5f);
		assertEquals(20, scaled.getWidth());
		assertEquals(10, scaled.getHeight());
		PlanarImage cropped = ImageOps.crop(scaled, 5, 0, 10, 10);
		PlanarImage framed = ImageOps.addBorder(cropped, Color.RED, new int[] { 1, 2, 3, 4 });
		assertEquals(13, framed.getWidth());
		assertEquals(17, framed.getHeight());
		// The corner pixel lies in the red border, while (5,5) lies inside the all-black image.
		assertEquals(Color.RED.getRGB(), framed.getAsBufferedImage().getRGB(0, 0));
		assertEquals(Color.BLACK.getRGB(), framed.getAsBufferedImage().getRGB(5, 5));
	}

	@Test
	void grayImageIsLoadedAsThreeBands() throws Exception {
		BufferedImage gray = new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY);
		gray.getRaster().setSample(2, 3, 0, 200);
		BufferedImage loaded = ImageLoader.loadBufferedImage(write(gray, "png", "g.png").getPath(), false);
		assertEquals(3, loaded.getRaster().getNumBands());
		// Band 1 holding the gray sample 200 shows that the one gray band is copied into all three
		// bands.
		assertEquals(200, loaded.getRaster().getSample(2, 3, 1));
	}
}
