/*
 * Check-box menu action backed by a stored preference. configure() supplies localization keys and
 * preferenceKey. Each click writes the item's state as "true" or "false" under that key and then
 * hands it to the subclass's setSelected, and isSelectedPreference reads the stored value back.
 */
package com.rallerel.iseult.iseult.gui.actions.menu;

import com.rallerel.iseult.iseult.gui.GuiUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

abstract public class PreferenceToggleAction extends AbstractAction {

    protected String NAME;
    protected String ACTION_COMMAND_KEY;
    protected String SHORT_DESCRIPTION;
    protected String LONG_DESCRIPTION;
    protected String MNEMONIC_KEY;
    protected String preferenceKey;

    public PreferenceToggleAction() {
        super();

        this.configure();

        putValue(Action.NAME, GuiUtils.localize(NAME));
        putValue(Action.SHORT_DESCRIPTION, GuiUtils.localize(SHORT_DESCRIPTION));
        putValue(Action.LONG_DESCRIPTION, GuiUtils.localize(LONG_DESCRIPTION));
        putValue(Action.MNEMONIC_KEY, new Integer(GuiUtils.localize(MNEMONIC_KEY).charAt(0)));
        putValue(Action.ACTION_COMMAND_KEY, ACTION_COMMAND_KEY);
    }

    public void actionPerformed(ActionEvent e) {
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) e.getSource();
        // The preference is stored before setSelected, so it is already updated when the subclass
        // reacts. The event source must be a JCheckBoxMenuItem, or the cast fails.
        GuiUtils.storePreference(preferenceKey, String.valueOf(item.isSelected()));
        setSelected(item.isSelected());
    }

    /**
     * Configure the object before initializing
     */
    abstract protected void configure();

    /**
     * Method to be implemented by subclass
     */
    abstract public void setSelected(boolean selected);

    /**
     * Retrieve whether the stored preference marks the Action as selected,
     * defaulting to true
     */
    public boolean isSelectedPreference() {
        // An unset key yields true. Any stored text other than "true", ignoring case, yields
        // false.
        return Boolean.valueOf(GuiUtils.getPreferenceOrDefault(preferenceKey, "true")).booleanValue();
    }
}
