/*
 * Base for menu actions that open a browser. A subclass's configure() sets localization keys, an
 * icon id and the command target, and the constructor turns these into Action properties.
 * actionPerformed passes command to GuiUtils.openBrowser.
 */
package com.rallerel.iseult.iseult.gui.actions.menu;

import com.rallerel.iseult.iseult.env.AppInfo;
import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.util.IconLoader;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

abstract public class AbstractMenuAction extends AbstractAction {

    /**
     * These fields hide the Action constants of the same name, so Action.X is used below for the
     * property keys.
     */
    protected String ACTION_COMMAND_KEY;
    protected String NAME;
    protected String SMALL_ICON;
    protected String SHORT_DESCRIPTION;
    protected String LONG_DESCRIPTION;
    protected String MNEMONIC_KEY;
    protected String command;

    public AbstractMenuAction() {
        super();

        configure();

        // The application name is the single format argument for the label key, so a label pattern
        // can embed it.
        Object[] args = {AppInfo.getAppName()};

        putValue(Action.NAME, GuiUtils.formatMessage(NAME, args));
        putValue(Action.SMALL_ICON, IconLoader.getIcon(SMALL_ICON));
        putValue(Action.SHORT_DESCRIPTION, GuiUtils.localize(SHORT_DESCRIPTION));
        putValue(Action.LONG_DESCRIPTION, GuiUtils.localize(LONG_DESCRIPTION));
        putValue(Action.MNEMONIC_KEY, new Integer(GuiUtils.localize(MNEMONIC_KEY).charAt(0)));
        putValue(Action.ACTION_COMMAND_KEY, ACTION_COMMAND_KEY);
    }

    abstract protected void configure();

    public void actionPerformed(ActionEvent e) {
        GuiUtils.openBrowser(command);
    }

}
