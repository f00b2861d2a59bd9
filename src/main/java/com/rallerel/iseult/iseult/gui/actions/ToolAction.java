/*
 * Base for toolbar actions bound to an ImageListPanel. The constructor first calls the subclass's
 * configure() to fill the key fields, then turns them into Swing Action properties: text is
 * localized and the icon is loaded by key. Subclasses set only those keys and implement
 * actionPerformed.
 */
package com.rallerel.iseult.iseult.gui.actions;

import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.ImageListPanel;
import com.rallerel.iseult.iseult.gui.util.IconLoader;
import com.rallerel.iseult.util.ui.ComponentEnabledAction;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public abstract class ToolAction extends ComponentEnabledAction {
	protected String ACTION_COMMAND_KEY;
	protected String NAME;
	protected String SMALL_ICON;
	protected String SHORT_DESCRIPTION;
	protected String LONG_DESCRIPTION;
	protected String MNEMONIC_KEY;

	/**
	 * Creates a new instance of ToolAction
	 */
	public ToolAction(ImageListPanel source, int state) {
		super(source, state);
		// This must come before the putValue calls, which read the fields configure() assigns.
		this.configure();
		this.putValue(Action.NAME, GuiUtils.localize(this.NAME));
		this.putValue(Action.SMALL_ICON, IconLoader.getIcon(this.SMALL_ICON));
		this.putValue(Action.SHORT_DESCRIPTION, GuiUtils
				.localize(this.SHORT_DESCRIPTION));
		this.putValue(Action.LONG_DESCRIPTION, GuiUtils
				.localize(this.LONG_DESCRIPTION));
		// The mnemonic is the first character of the localized text, as its char code; for example
		// "Add" gives 'A', which is 65, so the localized text must not be empty.
		this.putValue(Action.MNEMONIC_KEY, new Integer(GuiUtils.localize(
				this.MNEMONIC_KEY).charAt(0)));
		this.putValue(Action.ACTION_COMMAND_KEY, this.ACTION_COMMAND_KEY);
	}

	protected abstract void configure();

	public abstract void actionPerformed(ActionEvent event);
}
