/*
 * Exposes a component, its list and the list's model, so actions can follow their state.
 */
package com.rallerel.iseult.util.ui;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;

public interface ListComponentSource {

        JComponent getComponent();
        JList getList();
        DefaultListModel getListModel();
}
