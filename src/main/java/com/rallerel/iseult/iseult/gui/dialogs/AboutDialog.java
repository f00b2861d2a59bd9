package com.rallerel.iseult.iseult.gui.dialogs;

import com.rallerel.iseult.iseult.env.AppInfo;
import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.util.ui.EscapeCloseDialog;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Dialog that shows the product version, system and Java information and the
 * registration state.
 */
public class AboutDialog extends EscapeCloseDialog {

	static final String product = AppInfo.getAppName();

	/**
	 * Product name and version, joined by a single space.
	 */
	static final String productTitle = new StringBuffer(product).append(" ").append(
			AppInfo.getVersion()).toString();

	static final String license = AppInfo.getCopyright();

	static final String trademark = GuiUtils.localize("aboutDlg.java.trademark");

	static final String javaInfo = GuiUtils.formatMessage("aboutDlg.java.info", new Object[] {
			System.getProperty("java.version"), System.getProperty("java.vendor") });

	/**
	 * Captured at class load, so a look and feel installed later is not shown.
	 */
	static final String lookAndFeelName = UIManager.getLookAndFeel().getName();

	static final String systemInfo = GuiUtils.formatMessage("aboutDlg.system.info", new Object[] {
			System.getProperty("os.name"), System.getProperty("os.version"), System.getProperty("os.arch") });

	public AboutDialog(Frame frame) {
		super(frame, GuiUtils.localize("aboutDlg.title"));

		// Lets processWindowEvent receive window events even when no window listener is
		// registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// Build errors are only printed, and the dialog is still sized.
		try {
			buildContent();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		pack();
		// The fixed size replaces the one pack() computed.
		setSize(410, 270);
		setResizable(false);
	}

	private void buildContent() throws Exception {

		String registration;

		// A started application shows a row with the user's name. Otherwise the page gets an empty
		// row and a centred link whose href is 'register'.
		if (AppInfo.isStarted())
			registration = new StringBuffer("<tr>").append("  <td><i>").append(
					GuiUtils.localize("aboutDlg.user.registered")).append(":</i></td>").append(
					"  <td> &nbsp;&nbsp;").append(AppInfo.getUser().getName()).append(
					"</td>").append("</tr>").toString();
		else
			registration = new StringBuffer("<tr>").append("<td></td>").append("</tr>").append("<tr>").append(
					"  <td colspan='2' align='center'><a href='register'>").append(
					GuiUtils.localize("aboutDlg.register.now")).append("</a>").append("  </td>").append("</tr>")
					.toString();

		JEditorPane contentPane = new JEditorPane();

		// The HTML editor kit fires hyperlink events only while the pane is not editable.
		contentPane.setEditable(false);
		contentPane.setContentType("text/html");
		contentPane.setText(
				new StringBuffer("<html>").append(
				"<body bgcolor='#ffffff' margin='0'>").append(
						"<center><font size='+2' color='#103070'><b>").append(productTitle).append("</b></font></center>")
						.append("<table cellspacing='0' cellpadding='0' border='0' bgcolor='#ffffff' align='center'>")
						.append("<tr><td colspan='2'>&nbsp;</td></tr>").append("<tr>").append("  <td><i>").append(
								GuiUtils.localize("aboutDlg.system.info.label")).append(":</i></td>").append(
								"  <td> &nbsp;&nbsp;").append(systemInfo).append("</td>").append("</tr>").append("<tr>")
						.append("  <td><i>").append(GuiUtils.localize("aboutDlg.java.info.label")).append(
								":</i></td>").append("  <td> &nbsp;&nbsp;").append(javaInfo).append("</td>").append(
								"</tr>").append("<tr>").append("  <td><i>").append(
								GuiUtils.localize("aboutDlg.java.lf.label")).append(":</i></td>").append(
								"  <td> &nbsp;&nbsp;").append(lookAndFeelName).append("</td>").append("</tr>").append(
								"<tr>").append("  <td><i>").append(GuiUtils.localize("language.label")).append(
								":</i></td>").append("  <td> &nbsp;&nbsp;").append(
								GuiUtils.localize("language.current")).append("</td>").append("</tr>").append(
								registration).append("</table><br>")

						.append(license).append("<br>").append("<small><b>").append(trademark).append("</b></small><br>")
						.append("</body>").append("</html>").toString());

		contentPane.addHyperlinkListener(new HyperlinkListener() {

			public void hyperlinkUpdate(HyperlinkEvent e) {
				// The href is not checked, so activating any link in the page closes this dialog
				// and opens a registration dialog on the main window.
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {

					((JDialog) ((JEditorPane) e.getSource()).getTopLevelAncestor()).dispose();
					GuiUtils.showCentered(new RegistrationDialog(GuiUtils.mainWindow), GuiUtils.mainWindow);
				}
			}
		});

		getContentPane().add(contentPane);
	}

	/**
	 * Override to explicitly destroy the dialog box.
	 */
	protected void processWindowEvent(WindowEvent we) {
		// The dialog is disposed on closing before the default handling runs.
		if (we.getID() == WindowEvent.WINDOW_CLOSING)
			dispose();

		super.processWindowEvent(we);
	}

}
