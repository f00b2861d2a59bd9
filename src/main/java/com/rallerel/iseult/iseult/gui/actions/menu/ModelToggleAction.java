/*
 * Check-box menu action bound to a ViewTab model. The constructor lets a subclass fill in
 * localization keys through configure(), then takes its label from the model. Each click copies
 * the menu item's selected state into the model, and isSelected reads that state back.
 */
package com.rallerel.iseult.iseult.gui.actions.menu;

import com.rallerel.iseult.iseult.gui.GuiUtils;
import com.rallerel.iseult.iseult.gui.ViewTab;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

abstract public class ModelToggleAction extends AbstractAction {

    /**
     * These fields hide the inherited Action constants of the same name and hold localization keys
     * and a command string, so the constructor names Action.X explicitly for the property keys.
     */
    protected String ACTION_COMMAND_KEY;
    protected String SHORT_DESCRIPTION;
    protected String LONG_DESCRIPTION;
    protected String MNEMONIC_KEY;
    protected Component component;
    protected ViewTab model;

    public ModelToggleAction(ViewTab model) {
        super();

        this.model = model;
        this.component = this.model.getComponent();

        // configure() runs inside this constructor, before any subclass field initializers, so
        // subclasses must set the keys there rather than in field declarations.
        this.configure();

        putValue(NAME, this.model.getLabel());
        putValue(Action.SHORT_DESCRIPTION, GuiUtils.localize(SHORT_DESCRIPTION));
        putValue(Action.LONG_DESCRIPTION, GuiUtils.localize(LONG_DESCRIPTION));
        putValue(Action.MNEMONIC_KEY, new Integer(GuiUtils.localize(MNEMONIC_KEY).charAt(0)));
        putValue(Action.ACTION_COMMAND_KEY, ACTION_COMMAND_KEY);
    }

    public void actionPerformed(ActionEvent e) {
        // The action must be attached to a JCheckBoxMenuItem, or this cast fails.
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) e.getSource();
        this.model.setSelected(item.isSelected());
    }

    /**
     * Configure the object before initializing
     */
    abstract protected void configure();

    public boolean isSelected(){
        return this.model.isSelected();
    }
}
