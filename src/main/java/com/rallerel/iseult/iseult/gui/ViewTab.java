/*
 * One tab of the ViewTabbedPane. A subclass's initialize() sets the panel, the preference key, the
 * title, icon and rank, and the toggle action. The tab's visibility is stored under its key,
 * "true" by default, and setSelected shows or hides the tab in its pane.
 */
package com.rallerel.iseult.iseult.gui;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;

public abstract class ViewTab {
	protected ViewTabbedPane pane;
	protected Component panel;
	protected String tabKey;
	protected String title;
	protected Icon icon;
	protected int rank;
	protected Action action;

	public ViewTab(ViewTabbedPane pane) {
		this.pane = pane;
		initialize();
	}

	protected abstract void initialize();

	public String getTitle() {
		return title;
	}

	public String getLabel() {
		return title;
	}

	public Component getComponent() {
		return panel;
	}

	public Icon getIcon() {
		return icon;
	}

	public int getRank() {
		return rank;
	}

	public Action getAction() {
		return action;
	}

	public boolean isVisible() {
		return Boolean.valueOf(GuiUtils.getPreferenceOrDefault(tabKey, "true")).booleanValue();
	}

	public boolean isSelected() {
		return isVisible();
	}

	public void setSelected(boolean flag) {
		GuiUtils.storePreference(tabKey, String.valueOf(flag));
		pane.setTabVisible(this, flag);
		GuiUtils.mainWindow.updateManagerVisibility();
	}
}
