/*
 * A Swing action whose enabled state follows a ListComponentSource. The mode passed in picks which
 * listeners are attached. Mode 0 follows only the component's enabled property. Mode 1 starts
 * disabled and also tracks whether the list model is empty. Mode 2 adds tracking of whether the
 * list has a selection. Each listener sets the state on its own events, so the latest event wins.
 */
package com.rallerel.iseult.util.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class ComponentEnabledAction extends AbstractAction{

    protected int mode;
    protected ListComponentSource source;

    public ComponentEnabledAction(ListComponentSource source, int mode){

            this.source = source;
            this.mode = mode;

            // Any mode other than 0, 1 or 2 attaches no listeners and keeps AbstractAction's
            // default enabled state.
            switch (mode) {
               case 0:
                    setEnabled(true);
                    bindEnabled(source);
                    break;
               case 1:
                    setEnabled(false);
                    bindEnabled(source);
                    bindListModel(source);
                    break;
               case 2:
                    setEnabled(false);
                    bindEnabled(source);
                    bindListModel(source);
                    bindListSelection(source);
                    break;
            }
    }

    /**disable, enable action when the component is disabled, enabled.*/
    final void bindEnabled( ListComponentSource source){

            source.getComponent().addPropertyChangeListener(new PropertyChangeListener(){

                    public void propertyChange(PropertyChangeEvent evt){

                        // Only "enabled" changes matter. Their new value is the component's
                        // Boolean state, copied directly onto the action.
                        if ("enabled".equals(evt.getPropertyName())){

                            Boolean value = (Boolean)evt.getNewValue();
                            setEnabled(value.booleanValue());
                        }
                    }
            });
    }

    /**enable action only when a listcomponent model is not empty.*/
    final void bindListModel(ListComponentSource source){

            source.getListModel().addListDataListener(new ListDataListener(){
                    public void contentsChanged(ListDataEvent e){

                        DefaultListModel data = (DefaultListModel)(e.getSource());

                        // Bulk content changes recompute the state only in mode 1. In mode 2,
                        // selection events decide.
                        if (mode == 1){
                            setEnabled(!data.isEmpty());
                        }
                    }

                    public void intervalAdded(ListDataEvent e){

                        // Adding items enables the action only in mode 1, and only if it is
                        // currently disabled.
                        if ( (!isEnabled()) &&
                        (mode == 1)){
                            setEnabled(true);
                        }
                    }

                    public void intervalRemoved(ListDataEvent e){
                        DefaultListModel data = (DefaultListModel)(e.getSource());
                        // Unlike the other two callbacks, this one applies in every mode that
                        // binds the model. Emptying the list disables the action in mode 2 as
                        // well.
                        if (data.isEmpty()){
                            setEnabled(false);
                        }
                    }
            });
        }


        /**
        * enable action only when a listcomponent selection in not empty.
        */
        final void bindListSelection(ListComponentSource source){

            source.getList().addListSelectionListener(new ListSelectionListener(){

                public void valueChanged(ListSelectionEvent e){
                    // Skips the intermediate events of a drag selection and reacts once the
                    // selection settles.
                    if (e.getValueIsAdjusting()) return;

                    JList list = (JList)e.getSource();
                    setEnabled(! list.isSelectionEmpty());

              }
           });
        }
    }
