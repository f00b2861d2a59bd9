/*
 * Base for actions bound to a LogManagerPanel. It works just like the image tool base: configure()
 * fills the key fields, then the constructor stores the localized name and descriptions, the icon,
 * the mnemonic and the command key as Action properties. Subclasses supply the keys and
 * actionPerformed.
 */
package com.rallerel.iseult.iseult.gui.actions;

import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.LogManagerPanel;
import com.rallerel.iseult.iseult.gui.util.IconLoader;
import com.rallerel.iseult.util.ui.ComponentEnabledAction;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public abstract class ViewAction extends ComponentEnabledAction {
	protected String ACTION_COMMAND_KEY;
	protected String NAME;
	protected String SMALL_ICON;
	protected String SHORT_DESCRIPTION;
	protected String LONG_DESCRIPTION;
	protected String MNEMONIC_KEY;

	/**
	 * Creates a new instance of ViewAction
	 */
	public ViewAction(LogManagerPanel source, int state) {
		super(source, state);
		// This runs first because every putValue below reads a field that configure() sets.
		this.configure();
		this.putValue(Action.NAME, GuiUtils.localize(this.NAME));
		this.putValue(Action.SMALL_ICON, IconLoader.getIcon(this.SMALL_ICON));
		this.putValue(Action.SHORT_DESCRIPTION, GuiUtils
				.localize(this.SHORT_DESCRIPTION));
		this.putValue(Action.LONG_DESCRIPTION, GuiUtils
				.localize(this.LONG_DESCRIPTION));
		// Only the first character of the localized string is kept, as an Integer char code.
		this.putValue(Action.MNEMONIC_KEY, new Integer(GuiUtils.localize(
				this.MNEMONIC_KEY).charAt(0)));
		this.putValue(Action.ACTION_COMMAND_KEY, this.ACTION_COMMAND_KEY);
	}

	protected abstract void configure();

	public abstract void actionPerformed(ActionEvent event);
}
