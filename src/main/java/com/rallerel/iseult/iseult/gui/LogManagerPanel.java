/*
 * The log tab: a list of the messages gui/Log adds. Each entry starts with one digit for its
 * level, which the list does not show.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.util.ui.ListComponentSource;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class LogManagerPanel extends JPanel implements ListComponentSource {
	DefaultListModel model = new DefaultListModel();
	JList list = new JList(model);

	public LogManagerPanel() {
		super(new BorderLayout());
		list.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList l, Object value, int index,
					boolean selected, boolean focused) {
				return super.getListCellRendererComponent(l, value.toString().substring(1), index,
						selected, focused);
			}
		});
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	public void addItem(String message) {
		model.addElement(message);
	}

	public JComponent getComponent() {
		return this;
	}

	public JList getList() {
		return list;
	}

	public DefaultListModel getListModel() {
		return model;
	}
}
