/*
 * Modal progress dialog that collects image files under a directory into an InputPanel. Opening
 * the window starts a search, each directory gets its own BackgroundTask, and subdirectories spawn
 * further searches when recursion is on. pendingSearches counts tasks in flight, and the last one
 * to complete closes the dialog. Cancel or closing the window clears searching, so running tasks
 * stop listing.
 */
package com.rallerel.iseult.iseult.gui.dialogs;

import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.InputPanel;
import com.rallerel.iseult.iseult.gui.util.IconLoader;
import com.rallerel.iseult.iseult.util.image.ImageFiles;
import com.rallerel.iseult.util.ui.BackgroundTask;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ExplorationDialog extends JDialog {

	/**
	 * Cleared by cancelSearch. compute checks it before listing and again between entries.
	 */
	private boolean searching;
	/**
	 * Incremented by each search call and decremented as each task completes. Child searches are
	 * counted on worker threads, so the count is atomic.
	 */
	private final AtomicInteger pendingSearches = new AtomicInteger();
	private JLabel statusLabel;
	InputPanel imageSink;
	File rootDirectory;
	boolean recursive;

	public ExplorationDialog(Frame frame, InputPanel sink, File rootDirectory, boolean recurse) {
		super(frame, true);
		setTitle(GuiUtils.localize("expDlg.title"));
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			imageSink = sink;
			this.rootDirectory = rootDirectory;
			this.recursive = recurse;
			buildLayout();

		} catch (Exception e) {
			Log.error("Exploration Dialog box initialisation failed");
		}
		pack();
		setResizable(false);
	}

	private void buildLayout() {
		addWindowListener(new WindowAdapter() {
			// The search starts only once the dialog is open, so the status label exists and the
			// modal window is already shown.
			public void windowOpened(WindowEvent we) {
				onWindowOpened(we);
			}
		});

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		statusLabel = new JLabel();
		statusLabel.setPreferredSize(new Dimension(350, 25));

		JButton cancelButton = new JButton(GuiUtils.localize("dialog.cancel"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelSearch();
			}
		});

		cancelButton.setDefaultCapable(true);
		getRootPane().setDefaultButton(cancelButton);
		cancelButton.requestFocus();

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(cancelButton);
		buttonPanel.add(Box.createHorizontalGlue());

		contentPane.add(new JLabel(IconLoader.getIcon("IMAGE_SEARCH_ANIMATION"), JLabel.LEFT), BorderLayout.NORTH);
		contentPane.add(statusLabel, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
	}

	void onWindowOpened(WindowEvent e) {
		this.searching = true;
		search(rootDirectory, recursive);
	}

	/**
	 * Override to explicitly destroy the dialog box.
	 */
	protected void processWindowEvent(WindowEvent we) {
		super.processWindowEvent(we);

		if (we.getID() == WindowEvent.WINDOW_CLOSING)
			cancelSearch();
	}

	void cancelSearch() {
		searching = false;
		dispose();
	}

	protected void search(final File directory, final boolean recurse) {
		final Object[] args = { directory.getAbsolutePath() };

		// Child searches start on worker threads, so the label is set on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				statusLabel.setText(GuiUtils.formatMessage("expDlg.opening", args));
			}
		});

		// A child search is counted here, inside the parent task's compute, so it is registered
		// before the parent's onComplete checks the counter.
		pendingSearches.incrementAndGet();

		new BackgroundTask() {
			Vector results = new Vector(0, 10);

			public Object compute() {
				if (searching) {
					String[] files = ImageFiles.listImageFiles(directory);

					if (files != null) {
						for (int i = 0; (i < files.length) && searching; i++) {
							File file = new File(new StringBuffer(directory.toString()).append(File.separator).append(
									files[i]).toString());

							// Names that are neither files nor directories are skipped.
							if (file.isFile())
								this.results.addElement(file.getAbsolutePath());
							else if (file.isDirectory()) {
								if (recurse)
									ExplorationDialog.this.search(file, true);
							}
						}
					}
				}

				return args;
			}

			public void onComplete() {
				// Results found before a cancel are still added to the sink.
				for (int i = 0; i < results.size(); i++)
					imageSink.addItem(results.elementAt(i).toString());

				// the last running search closes the dialog
				if (pendingSearches.get() <= 1) {
					cancelSearch();
					Log.debug("Finished search for images");
				}

				// Example, a root with one subfolder: the count becomes 1, then 2 when the
				// subfolder is queued. The root completes seeing 2 and drops the count to 1. The
				// subfolder completes seeing 1, closes the dialog and drops the count to 0.
				pendingSearches.decrementAndGet();
			}
		}.start();
	}
}
