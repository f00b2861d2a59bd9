/*
 * Builds the top tab pane for the log manager and image viewer, each described by a ViewTab that
 * supplies panel, title, icon, rank and a toggle action. At construction each tab is shown or
 * hidden by its own visibility flag, and its action is collected into a static list. setTabVisible
 * later adds or removes tabs by title. A change listener tells the image viewer whether it is the
 * selected tab.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.gui.actions.menu.ModelToggleAction;
import com.rallerel.iseult.iseult.gui.util.IconLoader;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ViewTabbedPane extends JTabbedPane
{
	Vector tabs;
	static Vector tabActions;
	static LogManagerPanel logManagerPanel;
	static ImageViewer imageViewerPanel;
	
	public ViewTabbedPane()
	{
		super(JTabbedPane.TOP);
		setMinimumSize(new Dimension(0, 0));
		// The panels must exist before the tabs are built, because each tab's initialize fetches
		// its panel through the static getters.
		logManagerPanel = new LogManagerPanel();
		imageViewerPanel = new ImageViewer();
		
		tabs = new Vector(0);
		tabs.addElement(
				new ViewTab(this)
				{
					protected void initialize()
					{
						panel = ViewTabbedPane.getLogManagerPanel();
						tabKey = "view.tab.logmanager";
						title = GuiUtils.localize("actions.menu.logmanager.label");
						icon = IconLoader.getIcon("TOP_TAB_LOGMANAGER");
						rank = 0;
						action = 
								new ModelToggleAction(this)
								{
									protected void configure()
									{
										ACTION_COMMAND_KEY = "view-log-manager-command";
										SHORT_DESCRIPTION = "actions.menu.logmanager.tooltip";
										LONG_DESCRIPTION = "actions.menu.logmanager.description";
										MNEMONIC_KEY = "actions.menu.logmanager.mnemonic";
									}
								};
					}
		});
		
		tabs.addElement(
				new ViewTab(this)
				{
					protected void initialize()
					{
						panel = ViewTabbedPane.getImageViewerPanel();
						tabKey = "view.tab.imageviewer";
						title = GuiUtils.localize("actions.menu.imageviewer.label");
						icon = IconLoader.getIcon("TOP_TAB_IMGVIEWER");
						rank = 1;
						action = new ModelToggleAction(this)
						{
							protected void configure()
							{
								ACTION_COMMAND_KEY = "view-image-viewer-command";
								SHORT_DESCRIPTION = "actions.menu.imageviewer.tooltip";
								LONG_DESCRIPTION = "actions.menu.imageviewer.description";
								MNEMONIC_KEY = "actions.menu.imageviewer.mnemonic";
							}
						};
					}
		});
		
		tabActions = new Vector(0);
		
		Enumeration e = tabs.elements();
		while (e.hasMoreElements())
		{
			ViewTab next = (ViewTab) e.nextElement();
			setTabVisible(next, next.isVisible());
			tabActions.addElement(next.getAction());
		}
		
		// The change listener is added only after the tabs are inserted, so the initial selection
		// is applied here.
		if (getSelectedComponent() != null)
		{
			imageViewerPanel.setActive(getSelectedComponent().equals(imageViewerPanel));
		}
		
		addChangeListener(
				new ChangeListener()
				{
					public void stateChanged(ChangeEvent e)
					{
						JTabbedPane pane = (JTabbedPane) e.getSource();
						if (pane.getSelectedComponent() != null)
						{
							imageViewerPanel.setActive(pane.getSelectedComponent().equals(imageViewerPanel));
						}
					}
		});
	}
	
	public static ImageViewer getImageViewerPanel()
	{
		return imageViewerPanel;
	}
	
	public static LogManagerPanel getLogManagerPanel()
	{
		return logManagerPanel;
	}
	
	public static Vector getTabActions()
	{
		return tabActions;
	}
	
	public void setTabVisible(ViewTab tab, boolean flag)
	{
		String title = tab.getTitle();
		Component comp = tab.getComponent();
		
		if (!flag)
		{
			Log.debug(title + " is not visible");
			if (getTabCount() > 0)
			{
				// Tabs are found by title; a title that is not present gives -1 and nothing is
				// removed.
				int index = indexOfTab(title);
				if (index != -1)
				{
					removeTabAt(index);
				}
			}
			this.validate();
		}
		else
		{
			Log.debug(title + " is visible");
			int tabRank;
			
			if (getTabCount() == 0)
			{
				tabRank = 0;
			}
			else
			{
				// Rank is clamped to the current tab count so insertTab never gets an index past
				// the end. The image viewer, rank 1, goes to index 0 when it is the only tab and
				// to index 1 after the log manager.
				tabRank = tab.getRank() <= getTabCount() ? tab.getRank() : getTabCount();
				
			}
			
			insertTab(title, tab.getIcon(), comp, "", tabRank);
			Log.debug("Inserting tab at rank " + tabRank);
		}
	}
}
