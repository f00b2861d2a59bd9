/*
 * Asks for the user name and registration key. A key that KeyGenerator confirms for the name is
 * stored in the user file that Environment reads at start, and the program counts as registered;
 * any other entry, or a user file that cannot be written, is refused with a message and the
 * dialog stays open.
 */
package com.rallerel.iseult.iseult.gui.dialogs;

import com.rallerel.iseult.iseult.env.AppInfo;
import com.rallerel.iseult.iseult.env.KeyGenerator;
import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.lib.MessageBoxes;
import com.rallerel.iseult.util.io.StreamUtils;
import com.rallerel.iseult.util.ui.EscapeCloseDialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RegistrationDialog extends EscapeCloseDialog {
	JTextField nameField = new JTextField(20);
	JTextField keyField = new JTextField(20);

	public RegistrationDialog() {
		this(null);
	}

	public RegistrationDialog(Frame frame) {
		super(frame, GuiUtils.localize("regDlg.title"), true);
		JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
		fields.add(new JLabel(GuiUtils.localize("regDlg.name")));
		fields.add(nameField);
		fields.add(new JLabel(GuiUtils.localize("regDlg.key")));
		fields.add(keyField);

		JButton okBtn = new JButton(GuiUtils.localize("dialog.ok"));
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				register(nameField.getText().trim(), keyField.getText().trim());
			}
		});
		JButton cancelBtn = new JButton(GuiUtils.localize("dialog.cancel"));
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(okBtn);
		buttons.add(cancelBtn);
		getRootPane().setDefaultButton(okBtn);

		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setResizable(false);
	}

	void register(String name, String key) {
		if (!KeyGenerator.generateKey(name).equals(key)) {
			MessageBoxes.showError(GuiUtils.localize("regDlg.refused"));
			return;
		}
		try {
			StreamUtils.writeText(GuiUtils.mainWindow.getEnvironment().getUserFilePath(), name + "\n" + key);
		} catch (IOException ex) {
			MessageBoxes.showError(ex.getMessage());
			return;
		}
		AppInfo.setUser(name);
		AppInfo.setStarted(true);
		MessageBoxes.showInfo(GuiUtils.localize("regDlg.accepted"));
		setVisible(false);
	}
}
