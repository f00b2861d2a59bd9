/*
 * Runs the image processing modes from the menus on three white images of different shapes and
 * checks what lands in the output folder. Before each test the input list holds the three images,
 * all selected, and the output list points at a fresh per-test folder; process then picks a mode,
 * starts an action and waits until three outputs are listed. The checks cover fitted and fixed
 * sizes, the padding colour, zoom crops, log entries, moving off the input list, numbered names
 * for taken outputs, a missing output folder and the disabled state of an empty list.
 */
package com.rallerel.iseult.iseult.gui;

import static com.rallerel.iseult.iseult.gui.Program.answer;
import static com.rallerel.iseult.iseult.gui.Program.menu;
import static com.rallerel.iseult.iseult.gui.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerel.iseult.iseult.core.Messages;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcessJobsTest {
	@TempDir
	static Path images;
	/**
	 * Not static, so each test writes into its own empty output folder.
	 */
	@TempDir
	Path out;

	static String edit = GuiUtils.localize("menu.edit");
	static String modes = GuiUtils.localize("menu.modes");

	@BeforeAll
	static void makeImages() throws Exception {
		Program.start();
		write(400, 300, "jpeg", "a.jpg");
		write(200, 500, "png", "b.png");
		write(120, 80, "gif", "c.gif");
	}

	static void write(int width, int height, String format, String name) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().setColor(Color.WHITE);
		image.getGraphics().fillRect(0, 0, width, height);
		ImageIO.write(image, format, images.resolve(name).toFile());
	}

	@BeforeEach
	void selectAllInputs() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			InputPanel input = MainFrame.getInputPanel();
			input.clear();
			MainFrame.getOutputPanel().clear();
			MainFrame.getOutputPanel().setOutputDir(out.toString());
			for (String name : new String[] { "a.jpg", "b.png", "c.gif" }) {
				input.addItem(images.resolve(name).toString());
			}
			// Selects all three entries, since processing works on the selection.
			input.getList().setSelectionInterval(0, 2);
		});
	}

	void process(String mode, String action) throws Exception {
		// Both clicks are queued with invokeLater in order, so the mode is set before the action
		// runs.
		menu(modes, GuiUtils.localize(mode));
		menu(edit, GuiUtils.localize(action));
		waitFor(() -> MainFrame.getOutputPanel().getCount() == 3);
	}

	BufferedImage output(String name) throws Exception {
		return ImageIO.read(out.resolve(name).toFile());
	}

	void assertSize(int width, int height, String name) throws Exception {
		BufferedImage image = output(name);
		assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight(), name);
	}

	@Test
	void thumbnailCopyWritesFittedJpegsAndLogsThem() throws Exception {
		process("image.mode.thumbnail", "actions.image.process.copy.label");
		// Thumbnails fit inside 96x96 keeping the shape: 400x300 scales by 0.24 to 96x72, 200x500
		// by 0.192 to 38x96 (38.4 cut down), and 120x80 by 0.8 to 96x64.
		assertSize(96, 72, "a.jpg");
		assertSize(38, 96, "b.jpg");
		assertSize(96, 64, "c.jpg");
		// Every output is a .jpg whatever the input format.
		assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg"),
				Arrays.asList(MainFrame.getOutputPanel().getListModel().toArray()));
		// A copy keeps all three entries in the input list.
		assertEquals(3, MainFrame.getInputPanel().getCount());
		// The leading digit is the level prefix that LogManagerPanel's list hides when drawing an
		// entry.
		String created = "4" + Messages.localize("image.output.file.created",
				new Object[] { out.resolve("a.jpg").toString() });
		assertTrue(ViewTabbedPane.getLogManagerPanel().getListModel().contains(created));
	}

	@Test
	void fixedSizeCopyPadsWithTheChosenColour() throws Exception {
		// colorButton is static, so the colour stays red for later tests in the same run.
		ImageToolPanel.colorButton.setBackground(Color.RED);
		process("image.mode.thumbnail.fixed", "actions.image.process.copy.label");
		for (String name : new String[] { "a.jpg", "b.jpg", "c.jpg" }) {
			assertSize(96, 96, name);
		}
		Color corner = new Color(output("b.jpg").getRGB(2, 2));
		// At (2,2) the pixel lies in the padding of the 38-wide tall image; the loose bounds allow
		// for JPEG compression shifting colours.
		assertTrue(corner.getRed() > 200 && corner.getGreen() < 60, corner.toString());
		Color middle = new Color(output("b.jpg").getRGB(48, 48));
		// The middle pixel lies in the white image itself, so green stays high where the red
		// padding would have low green.
		assertTrue(middle.getGreen() > 200, middle.toString());
	}

	@Test
	void zoomCopyCropsToTheTargetShape() throws Exception {
		process("image.mode.zoom", "actions.image.process.copy.label");
		for (String name : new String[] { "a.jpg", "b.jpg", "c.jpg" }) {
			// Zoom also gives square outputs, and no padding colour is checked here.
			assertSize(96, 96, name);
		}
	}

	@Test
	void processMoveTakesImagesOffTheInputList() throws Exception {
		process("image.mode.thumbnail", "actions.image.process.move.label");
		// A move empties the input list once the outputs are written.
		waitFor(() -> MainFrame.getInputPanel().getCount() == 0);
		assertTrue(out.resolve("b.jpg").toFile().isFile());
	}

	@Test
	void existingOutputNamesGetANumber() throws Exception {
		out.resolve("a.jpg").toFile().createNewFile();
		process("image.mode.thumbnail", "actions.image.process.copy.label");
		// The existing empty a.jpg is left alone and the new thumbnail takes the name a(1).jpg.
		assertSize(96, 72, "a(1).jpg");
	}

	@Test
	void missingOutputFolderIsRefused() throws Exception {
		MainFrame.getOutputPanel().setOutputDir(out.resolve("none").toString());
		// No process() here, since a refused run never fills the output list.
		menu(edit, GuiUtils.localize("actions.image.process.copy.label"));
		assertEquals(GuiUtils.localize("actions.image.process.outdir.not"), answer("swing.popup.error"));
		// The refusal must not create the folder it reports as missing.
		assertFalse(new File(out.toFile(), "none").exists());
	}

	@Test
	void emptyInputListLeavesProcessDisabled() throws Exception {
		SwingUtilities.invokeAndWait(() -> MainFrame.getInputPanel().clear());
		// Read right after invokeAndWait, so the clear has finished before the actions are
		// checked.
		assertFalse(MainFrame.getInputPanel().processCopyAction.isEnabled());
		assertFalse(MainFrame.getInputPanel().processMoveAction.isEnabled());
	}
}
