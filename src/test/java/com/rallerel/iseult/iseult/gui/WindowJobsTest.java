/*
 * Checks behaviour of the whole window: the saved manager height at start, the view menu toggles,
 * the JPEG quality option, refused registration from the splash window, the language choice and
 * the shipped manual with help's report of a missing browser. Every test uses the one window from
 * Program.start, so toggles are switched back and preferences restored before a test ends.
 */
package com.rallerel.iseult.iseult.gui;

import static com.rallerel.iseult.iseult.gui.Program.answer;
import static com.rallerel.iseult.iseult.gui.Program.dialog;
import static com.rallerel.iseult.iseult.gui.Program.menu;
import static com.rallerel.iseult.iseult.gui.Program.press;
import static com.rallerel.iseult.iseult.gui.Program.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.rallerel.iseult.iseult.env.AppInfo;
import com.rallerel.iseult.iseult.gui.dialogs.JpegOptionsDialog;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Path;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WindowJobsTest {
	static String view = GuiUtils.localize("menu.view");
	static String ok = GuiUtils.localize("dialog.ok");

	@BeforeAll
	static void start() throws Exception {
		Program.start();
	}

	@Test
	void startKeepsTheSavedManagerHeight() {
		// Program.start stored 0.3 just before building the window and read it back right after.
		assertEquals("0.3", Program.dividerAtStart);
	}

	@Test
	void viewTogglesHideAndShowTheirParts() throws Exception {
		ViewTabbedPane tabs = Program.window.getManagerPanel();
		String[] logTab = { view, GuiUtils.localize("menu.view.tab"), GuiUtils.localize("actions.menu.logmanager.label") };
		menu(logTab);
		// Hiding the log tab leaves one tab, and ViewTab.setSelected stores "false" under the
		// tab's key.
		waitFor(() -> tabs.getTabCount() == 1);
		assertEquals("false", GuiUtils.getPreference("view.tab.logmanager"));
		menu(logTab);
		// Shown again, the log tab returns at index 0, not after the remaining tab.
		waitFor(() -> tabs.getTabCount() == 2 && tabs.getComponentAt(0) == ViewTabbedPane.getLogManagerPanel());

		String[] manager = { view, GuiUtils.localize("actions.menu.manager.label") };
		menu(manager);
		waitFor(() -> !tabs.isShowing());
		menu(manager);
		waitFor(() -> tabs.isShowing());

		String[] status = { view, GuiUtils.localize("actions.menu.statusbar.label") };
		menu(status);
		// The status bar is removed from its parent rather than only hidden.
		waitFor(() -> MainFrame.highlightListener.getParent() == null);
		menu(status);
		waitFor(() -> MainFrame.highlightListener.isShowing());

		// the manager hidden while the status bar is off keeps its share when both come back
		String divider = "application.window.main.manager.divloc";
		SwingUtilities.invokeAndWait(Program.window::saveDividerLocation);
		// The share saved with both parts showing is the reference for the end of the test.
		double share = Double.parseDouble(GuiUtils.getPreference(divider));
		menu(status);
		waitFor(() -> MainFrame.highlightListener.getParent() == null);
		menu(manager);
		waitFor(() -> !tabs.isShowing());
		menu(status);
		waitFor(() -> MainFrame.highlightListener.isShowing());
		menu(manager);
		waitFor(() -> tabs.isShowing());
		SwingUtilities.invokeAndWait(Program.window::saveDividerLocation);
		// Both parts must have real heights, not a collapsed divider.
		assertTrue(tabs.getHeight() > 0 && MainFrame.getInputPanel().getHeight() > 0);
		// The saved share may differ by at most 0.02 after the manager was hidden and shown while
		// the status bar was off.
		assertEquals(share, Double.parseDouble(GuiUtils.getPreference(divider)), 0.02);
	}

	@Test
	void jpegQualityChosenInOptionsIsUsedByProcessing(@TempDir Path dir) throws Exception {
		BufferedImage noise = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		// A fixed seed gives the same noise each run; random pixels compress poorly, so the JPEG
		// size depends strongly on the quality.
		Random random = new Random(1);
		for (int x = 0; x < 96; x++) {
			for (int y = 0; y < 96; y++) {
				noise.setRGB(x, y, random.nextInt());
			}
		}
		File source = dir.resolve("noise.png").toFile();
		ImageIO.write(noise, "png", source);
		menu(GuiUtils.localize("menu.modes"), GuiUtils.localize("image.mode.thumbnail"));
		long[] sizes = new long[2];
		// Entered as text; the check below shows that "2" becomes a quality of 2/12, about 0.167.
		String[] qualities = { "12", "2" };
		for (int i = 0; i < 2; i++) {
			menu(GuiUtils.localize("menu.edit"), GuiUtils.localize("actions.menu.jpeg.label"));
			JDialog options = dialog(GuiUtils.localize("dialog.option.jpeg.title"));
			String quality = qualities[i];
			SwingUtilities.invokeAndWait(() -> Program.child(options, JTextField.class, null).setText(quality));
			press(options, ok);
			waitFor(() -> !options.isShowing());
			// Each pass writes into its own folder, so the two noise.jpg files can be compared.
			File out = dir.resolve("out" + i).toFile();
			out.mkdir();
			SwingUtilities.invokeAndWait(() -> {
				MainFrame.getInputPanel().clear();
				MainFrame.getOutputPanel().clear();
				MainFrame.getOutputPanel().setOutputDir(out.getPath());
				MainFrame.getInputPanel().addItem(source.getPath());
				MainFrame.getInputPanel().getList().setSelectedIndex(0);
			});
			menu(GuiUtils.localize("menu.edit"), GuiUtils.localize("actions.image.process.copy.label"));
			waitFor(() -> MainFrame.getOutputPanel().getCount() == 1);
			sizes[i] = new File(out, "noise.jpg").length();
		}
		assertEquals(2f / 12, JpegOptionsDialog.getQuality(), 0.001);
		// The lower quality must give less than half the bytes of the higher.
		assertTrue(sizes[1] < sizes[0] / 2, sizes[1] + " >= " + sizes[0]);
	}

	@Test
	void wrongRegistrationIsRefusedAndLaterOpensTheWindow() throws Exception {
		SplashWindow[] splash = new SplashWindow[1];
		SwingUtilities.invokeAndWait(() -> {
			// The main window is hidden so the later "later" press can be seen to show it again.
			Program.window.setVisible(false);
			splash[0] = new SplashWindow(0);
			splash[0].setVisible(true);
			splash[0].showRegistration();
		});
		press(splash[0].getContentPane(), GuiUtils.localize("dialog.register"));
		JDialog registration = dialog(GuiUtils.localize("regDlg.title"));
		SwingUtilities.invokeAndWait(() -> {
			// Only the name is filled in, and RegistrationDialog.register refuses any key that is
			// not KeyGenerator's key for that name.
			Program.child(registration, JTextField.class, null).setText("Tester");
		});
		press(registration, ok);
		assertEquals(GuiUtils.localize("regDlg.refused"), answer("swing.popup.error"));
		assertFalse(AppInfo.isStarted());
		// A refused key returns before the user file is written, so none may exist.
		assertFalse(new File(Program.window.getEnvironment().getUserFilePath()).exists());
		assertTrue(splash[0].isShowing());
		press(registration, GuiUtils.localize("dialog.cancel"));
		press(splash[0].getContentPane(), GuiUtils.localize("dialog.later"));
		// "Later" must show the main window and dispose of the splash window, which leaves it no
		// longer displayable.
		waitFor(() -> Program.window.isShowing() && !splash[0].isDisplayable());
	}

	@Test
	void languageChoiceIsStoredForTheNextStart() throws Exception {
		String before = GuiUtils.getPreference("application.language");
		menu(view, GuiUtils.localize("language.label"), "Français");
		assertEquals(GuiUtils.localize("language.info.switch"), answer("swing.popup.info"));
		// The choice is only stored and takes effect on the next start, as the info message says.
		assertEquals("fr", GuiUtils.getPreference("application.language"));
		// Removes the choice, or restores the earlier value, so other tests and later runs keep
		// their language.
		GuiUtils.preferences.remove("application.language");
		if (before != null) {
			GuiUtils.storePreference("application.language", before);
		}
	}

	@Test
	void manualShipsForEachLanguageAndHelpReportsAMissingBrowser() throws Exception {
		for (String language : new String[] { "en", "fr", "es" }) {
			// The manual's file URL is built for English, and the other languages are found by
			// swapping the path segment.
			String url = AppInfo.getManualUrl().replace("/en/", "/" + language + "/");
			assertTrue(new File(URI.create(url)).isFile(), url);
		}
		// The rest runs only where Desktop cannot browse, the case in which Browser.open throws
		// instead of opening a browser.
		assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			menu(GuiUtils.localize("menu.help"),
					GuiUtils.formatMessage("actions.menu.help.label", new Object[] { AppInfo.getAppName() }));
			waitFor(() -> captured.toString().contains("Couldn't launch web browser to reach " + AppInfo.getManualUrl()));
		} finally {
			// System.err is restored even when the wait times out.
			System.setErr(err);
		}
	}
}
