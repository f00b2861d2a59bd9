/*
 * Drives the running main window through its menus and dialogs to check the input and output image
 * lists. It covers adding a folder's images, choosing the output folder, the image chooser's
 * filters and icons, transfers from output to input, the list tools, and the details and viewer
 * shown for a selection. All tests share the one window that Program.start opens and the image
 * folder made once; the lists are emptied before each test, so no test depends on another's
 * entries.
 */
package com.rallerel.iseult.iseult.gui;

import static com.rallerel.iseult.iseult.gui.Program.dialog;
import static com.rallerel.iseult.iseult.gui.Program.menu;
import static com.rallerel.iseult.iseult.gui.Program.press;
import static com.rallerel.iseult.iseult.gui.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerel.iseult.iseult.util.FileDetails;
import com.rallerel.iseult.util.ui.tree.FileTree;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListJobsTest {
	/**
	 * Static, so one folder with the same three files serves every test in the class.
	 */
	@TempDir
	static Path images;

	/**
	 * These labels are compared with menu item text, so they must come from the same localization
	 * as the window.
	 */
	static String input = GuiUtils.localize("menu.input");
	static String output = GuiUtils.localize("menu.output");
	static String ok = GuiUtils.localize("dialog.ok");

	@BeforeAll
	static void makeImages() throws Exception {
		// The window must exist before any test clicks its menus.
		Program.start();
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpeg", images.resolve("a.jpg").toFile());
		ImageIO.write(new BufferedImage(200, 500, BufferedImage.TYPE_INT_RGB), "png", images.resolve("b.png").toFile());
		// The empty text file is a non-image in the same folder, so the folder import and the
		// format filter both have something to skip.
		images.resolve("notes.txt").toFile().createNewFile();
	}

	@BeforeEach
	void clearLists() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			MainFrame.getInputPanel().clear();
			MainFrame.getOutputPanel().clear();
		});
	}

	static Object[] items(ImageListPanel panel) {
		return panel.getListModel().toArray();
	}

	@Test
	void inputDirectoryAddsTheFolderImages() throws Exception {
		// The test relies on the folder stored under this key being the choice when OK is pressed
		// unchanged.
		GuiUtils.storePreference("IMAGE_LAST_INPUT_DIR", images.toString());
		menu(input, GuiUtils.localize("actions.input.dir.label"));
		press(dialog(GuiUtils.localize("dirchooser.inputTitle")), ok);
		// Waits for two entries, the number of images in the folder.
		waitFor(() -> MainFrame.getInputPanel().getCount() == 2);
		assertTrue(Arrays.asList(items(MainFrame.getInputPanel())).contains(images.resolve("b.png").toString()));
	}

	@Test
	void outputDirectorySetsTheFolder() throws Exception {
		// Starting from the parent folder makes the later change to the image folder observable.
		MainFrame.getOutputPanel().setOutputDir(images.getParent().toString());
		menu(output, GuiUtils.localize("actions.output.dir.label"));
		JDialog box = dialog(GuiUtils.localize("dirchooser.outputTitle"));
		// The tree is moved on the event thread because it is a Swing component inside a showing
		// dialog.
		SwingUtilities.invokeAndWait(() -> Program.child(box, FileTree.class, null).setCurrentDirectory(images.toFile()));
		press(box, ok);
		waitFor(() -> images.toString().equals(MainFrame.getOutputPanel().getOutputDir()));
	}

	@Test
	void inputImageChooserFiltersByFormatAndAddsTheChoice() throws Exception {
		GuiUtils.storePreference("IMAGE_LAST_ADD_DIR", images.toString());
		menu(input, GuiUtils.localize("actions.input.img.label"));
		// The chooser keeps the look and feel's default open title, so the dialog is found by that
		// text.
		JDialog box = dialog(UIManagerTitle());
		JFileChooser chooser = Program.child(box, JFileChooser.class, null);
		File jpeg = images.resolve("a.jpg").toFile();
		File png = images.resolve("b.png").toFile();
		// A filter that takes the JPEG but not the PNG is a single-format filter; orElseThrow
		// fails the test when no such filter is offered.
		FileFilter jpegOnly = Arrays.stream(chooser.getChoosableFileFilters())
				.filter(f -> f.accept(jpeg) && !f.accept(png)).findFirst().orElseThrow();
		assertFalse(jpegOnly.accept(images.resolve("notes.txt").toFile()));
		// an icon painted lower down, as in a later row, has its format bar at its own rows
		BufferedImage row = new BufferedImage(23, 60, BufferedImage.TYPE_INT_ARGB);
		chooser.getFileView().getIcon(jpeg).paintIcon(chooser, row.getGraphics(), 0, 30);
		// The icon is painted from y=30, so its row 9 lands at y=39 and must be drawn there, while
		// y=9 above the icon stays fully transparent (alpha is the top byte, read with >>> 24).
		assertTrue(row.getRGB(3, 39) >>> 24 != 0 && row.getRGB(3, 9) >>> 24 == 0);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFiles(new File[] { jpeg, png });
			// Selection and approval run together on the event thread, as a user's double choice
			// would.
			chooser.approveSelection();
		});
		waitFor(() -> MainFrame.getInputPanel().getCount() == 2);
	}

	/**
	 * The Swing look and feel's default title for an open-file dialog.
	 */
	static String UIManagerTitle() {
		return javax.swing.UIManager.getString("FileChooser.openDialogTitleText");
	}

	@Test
	void transferCopiesAndMovesOutputImagesToTheInputList() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			MainFrame.getOutputPanel().setOutputDir(images.toString());
			// Output entries are bare names resolved against the output folder, which is why the
			// input list receives the full path below.
			MainFrame.getOutputPanel().addItem("a.jpg");
			MainFrame.getOutputPanel().addItem("b.png");
			MainFrame.getOutputPanel().getList().setSelectedIndex(0);
		});
		menu(GuiUtils.localize("menu.edit"), GuiUtils.localize("actions.image.transfer.copy.label"));
		waitFor(() -> MainFrame.getInputPanel().getCount() == 1);
		assertEquals(images.resolve("a.jpg").toString(), items(MainFrame.getInputPanel())[0]);
		// A copy leaves both entries in the output list.
		assertEquals(2, MainFrame.getOutputPanel().getCount());

		SwingUtilities.invokeAndWait(() -> MainFrame.getOutputPanel().getList().setSelectedIndex(1));
		menu(GuiUtils.localize("menu.edit"), GuiUtils.localize("actions.image.transfer.move.label"));
		waitFor(() -> MainFrame.getInputPanel().getCount() == 2);
		// A move removes the moved entry, leaving only a.jpg.
		assertEquals(Arrays.asList("a.jpg"), Arrays.asList(items(MainFrame.getOutputPanel())));
	}

	@Test
	void listToolsReorderRemoveAndClear() throws Exception {
		InputPanel panel = MainFrame.getInputPanel();
		SwingUtilities.invokeAndWait(() -> {
			for (String s : new String[] { "a", "b", "c", "d" }) {
				panel.addItem(s);
			}
			panel.getList().setSelectedIndices(new int[] { 2, 3 });
		});
		menu(input, GuiUtils.localize("actions.imglist.moveup.label"));
		// With c and d selected in a b c d, moving up shifts the block above b: a c d b.
		waitFor(() -> Arrays.equals(new Object[] { "a", "c", "d", "b" }, items(panel)));
		SwingUtilities.invokeAndWait(() -> panel.getList().setSelectedIndex(0));
		menu(input, GuiUtils.localize("actions.imglist.moveup.label"));
		// Moving up the top entry a wraps it to the bottom: c d b a.
		waitFor(() -> Arrays.equals(new Object[] { "c", "d", "b", "a" }, items(panel)));
		menu(input, GuiUtils.localize("actions.imglist.movedn.label"));
		// The selection followed a to the bottom, and moving it down wraps it back to the top: a c
		// d b.
		waitFor(() -> Arrays.equals(new Object[] { "a", "c", "d", "b" }, items(panel)));
		menu(input, GuiUtils.localize("actions.imglist.rem.label"));
		// Remove takes the selected a, which shows the selection still follows the moved entry.
		waitFor(() -> Arrays.equals(new Object[] { "c", "d", "b" }, items(panel)));
		assertEquals(3, panel.getCount());
		SwingUtilities.invokeAndWait(() -> panel.getList().setSelectedIndices(new int[] { 0, 1 }));
		menu(input, GuiUtils.localize("actions.imglist.moveup.label"));
		// The selected block c d at the top wraps to the bottom as a whole: c d b becomes b c d,
		// and the selection moves with it to indices 1 and 2.
		waitFor(() -> Arrays.equals(new Object[] { "b", "c", "d" }, items(panel)));
		assertArrayEquals(new int[] { 1, 2 }, panel.getList().getSelectedIndices());
		// The reorder must leave the selection settled, not still marked as adjusting.
		assertFalse(panel.getList().getValueIsAdjusting());
		menu(input, GuiUtils.localize("actions.imglist.movedn.label"));
		waitFor(() -> Arrays.equals(new Object[] { "c", "d", "b" }, items(panel)));
		// Moving down from the bottom wraps the block back to the top, with the selection at 0 and
		// 1.
		assertArrayEquals(new int[] { 0, 1 }, panel.getList().getSelectedIndices());
		assertFalse(panel.getList().getValueIsAdjusting());
		menu(input, GuiUtils.localize("actions.imglist.clear.label"));
		waitFor(() -> panel.getListModel().isEmpty());
		assertEquals(0, panel.getCount());
	}

	@Test
	void selectingAnImageShowsDetailsAndViewer() throws Exception {
		ImageViewer viewer = ViewTabbedPane.getImageViewerPanel();
		// views set on the viewer, and those set off the event thread
		int[] views = new int[2];
		viewer.getViewport().addContainerListener(new ContainerAdapter() {
			public void componentAdded(ContainerEvent e) {
				views[SwingUtilities.isEventDispatchThread() ? 0 : 1]++;
			}
		});
		SwingUtilities.invokeAndWait(() -> {
			Program.window.getManagerPanel().setSelectedComponent(viewer);
			MainFrame.getInputPanel().addItem(images.resolve("a.jpg").toString());
			MainFrame.getInputPanel().getList().setSelectedIndex(0);
		});
		// Width, height and bit depth then the format name, ending with a space; it is read right
		// after invokeAndWait, so the details must be set during the selection itself.
		assertEquals("400x300x24b jpeg ", MainFrame.highlightListener.detailLabel.getText());
		waitFor(() -> views[0] + views[1] > 0 && viewer.getViewport().getView() instanceof JLabel
				&& ((JLabel) viewer.getViewport().getView()).getIcon() != null
				&& ((JLabel) viewer.getViewport().getView()).getIcon().getIconWidth() == 400);
		// Every view change must happen on the event thread.
		assertEquals(0, views[1]);

		File png = images.resolve("b.png").toFile();
		SwingUtilities.invokeAndWait(() -> {
			MainFrame.highlightListener.setPrimaryText("hovered action");
			MainFrame.getInputPanel().addItem(png.getPath());
			MainFrame.getInputPanel().getList().setSelectedIndex(1);
			// resetText runs after the hover text and the new selection, and must restore the
			// selected file's details rather than leave the hover text or an empty label.
			MainFrame.highlightListener.resetText();
		});
		// The primary label shows size then date, each followed by a space.
		assertEquals(FileDetails.getFileSize(png) + " " + FileDetails.getFileDate(png) + " ",
				MainFrame.highlightListener.primaryLabel.getText());
	}
}
