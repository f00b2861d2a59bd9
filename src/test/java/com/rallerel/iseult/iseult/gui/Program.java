/*
 * Starts one shared main window for all GUI tests and offers the helpers they use to click menus,
 * find dialogs and components, press buttons and wait for results. Clicks go through invokeLater
 * and return at once, so a test follows them with waitFor, dialog or answer, which poll on the
 * event thread. The window, and the divider preference it saw at start, live in static fields
 * shared by every test class.
 */
package com.rallerel.iseult.iseult.gui;

import static org.junit.jupiter.api.Assertions.fail;

import com.rallerel.iseult.iseult.env.Environment;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Starts the main window as AppLauncher does once the splash is passed, and drives it through its
 * menus, dialogs and buttons as a user would.
 */
final class Program {
	static MainFrame window;
	static String dividerAtStart;

	/**
	 * Synchronized with a null check, so however many test classes call it, only the first builds
	 * the window.
	 */
	static synchronized MainFrame start() throws Exception {
		if (window == null) {
			SwingUtilities.invokeAndWait(() -> {
				Environment environment = new Environment();
				// The preference is stored after reset and before MainFrame is built, so
				// dividerAtStart shows whether construction kept the saved value.
				environment.reset();
				// a manager height saved by an earlier run
				GuiUtils.storePreference("application.window.main.manager.divloc", "0.3");
				// GuiUtils.mainWindow must be set as well, since code such as ViewTab.setSelected
				// and RegistrationDialog reaches the window through it.
				window = GuiUtils.mainWindow = new MainFrame(environment);
				dividerAtStart = GuiUtils.getPreference("application.window.main.manager.divloc");
				window.setVisible(true);
			});
		}
		return window;
	}

	/** Clicks the menu item reached through the given localized labels. */
	static void menu(String... labels) {
		MenuElement element = window.getJMenuBar();
		for (String label : labels) {
			element = find(element, label);
		}
		JMenuItem item = (JMenuItem) element;
		SwingUtilities.invokeLater(item::doClick);
	}

	/**
	 * A JMenu's sub-elements hold its popup menu, so the search steps into the popup; any other
	 * child is taken to be a JMenuItem and compared by text.
	 */
	private static MenuElement find(MenuElement parent, String label) {
		for (MenuElement child : parent.getSubElements()) {
			if (child instanceof JPopupMenu) {
				return find(child, label);
			}
			if (label.equals(((JMenuItem) child).getText())) {
				return child;
			}
		}
		// Thrown when no child carries the label, naming the missing label.
		throw new AssertionError("No menu item " + label);
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// 300 polls 100 ms apart give about 30 seconds before the test fails.
		for (int i = 0; i < 300; i++) {
			final boolean[] met = new boolean[1];
			// Evaluated on the event thread, so the condition reads Swing state only after the
			// clicks queued earlier have run.
			SwingUtilities.invokeAndWait(() -> met[0] = condition.getAsBoolean());
			if (met[0]) {
				return;
			}
			Thread.sleep(100);
		}
		fail("Timed out");
	}

	static JDialog dialog(String title) throws Exception {
		final JDialog[] found = new JDialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// When several showing dialogs share the title, the last one in the window list
				// wins.
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					found[0] = (JDialog) w;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/**
	 * Depth-first search for the first component of the type; with a non-null text the match is
	 * also cast to AbstractButton and compared by its text, so text suits button types only.
	 */
	static <T extends Component> T child(Container container, Class<T> type, String text) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = child((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void press(Container container, String text) {
		AbstractButton button = child(container, AbstractButton.class, text);
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Waits for a message box with the given title, returns its text and closes it. */
	static String answer(String titleKey) throws Exception {
		// The message comes from the box's JOptionPane, and waiting until the box is gone keeps
		// the next step from seeing it.
		JDialog box = dialog(GuiUtils.localize(titleKey));
		String message = child(box, JOptionPane.class, null).getMessage().toString();
		press(box, "OK");
		waitFor(() -> !box.isShowing());
		return message;
	}
}
