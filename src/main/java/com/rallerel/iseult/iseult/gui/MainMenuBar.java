/*
 * Builds the application's menu bar once, in the constructor: File, Edit, View, Input, Output,
 * Modes and Help. Menu items are wired to actions owned by MainFrame's static input and output
 * panels, to tab toggles from ViewTabbedPane and to preference toggles defined inline. Keyboard
 * shortcuts for the preference toggles and for each panel's extra actions come from lists read in
 * step with the actions, so each list's order must match its action vector. Picking a Modes radio
 * item runs applyViewMode. That method reshapes the shared image toolbar, sets the main window's
 * numeric view mode and retitles the window. Choosing a language only stores the preference and
 * informs the user.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.iseult.env.AppInfo;
import com.rallerel.iseult.iseult.gui.actions.menu.AboutAction;
import com.rallerel.iseult.iseult.gui.actions.menu.AbstractMenuAction;
import com.rallerel.iseult.iseult.gui.actions.menu.ExitAction;
import com.rallerel.iseult.iseult.gui.actions.menu.JpegOptionsAction;
import com.rallerel.iseult.iseult.gui.actions.menu.ModelToggleAction;
import com.rallerel.iseult.iseult.gui.actions.menu.PreferenceToggleAction;
import com.rallerel.iseult.iseult.gui.lib.MessageBoxes;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class MainMenuBar extends JMenuBar {

  // quit action, also triggered when the main window is closed
  static Action quitAction = new ExitAction();
  /**
   * Kept as a field because applyViewMode reads its items by index: 0 is thumbnail, 1 is
   * fixed-size thumbnail and 2 is zoom, in the order createMenus adds them.
   */
  private JMenu modesMenu;

  /**
   * Requires MainFrame's static input and output panels to have their actions created, since
   * createMenus reads those action fields while building.
   */
  public MainMenuBar() {
    createMenus();
  }

  private void createMenus() {

   // Shared by all three mode radio items. When it fires, the clicked item is already the selected
   // one in its ButtonGroup, so applyViewMode can find it by scanning.
   ActionListener modeListener = new ActionListener() {

      public void actionPerformed(final ActionEvent actionEvent) {
        applyViewMode(actionEvent);
      }
    };

    // Stores the chosen language code, which is the item's action command, as application.language
    // and shows an info message; menus already built are not rebuilt here.
    ActionListener langListener = new ActionListener() {
      public void actionPerformed(final ActionEvent actionEvent) {
        GuiUtils.storePreference("application.language", actionEvent.getActionCommand());
        MessageBoxes.showInfo(GuiUtils.localize("language.info.switch"));
      }
    };

    // The platform menu-shortcut modifier (Ctrl on most systems, Command on macOS), reused for
    // every modifier-based accelerator below.
    int CTRL_MASK = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    InputPanel inputPanel = MainFrame.getInputPanel();
    OutputPanel outputPanel = MainFrame.getOutputPanel();

    // FILE MENU:
    JMenu fileMenu = new JMenu(GuiUtils.localize("menu.file"));
    fileMenu.setMnemonic(GuiUtils.localize("menu.file.mnemonic").charAt(0));
    JMenuItem mnuFilequit = fileMenu.add(quitAction);
    // ImageInfoPanel.hoverListener is one shared mouse listener added to almost every item; the
    // language and mode radio items are built without it.
    mnuFilequit.addMouseListener(ImageInfoPanel.hoverListener);
    mnuFilequit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, CTRL_MASK));

    // EDIT MENU:
    JMenu editMenu = new JMenu(GuiUtils.localize("menu.edit"));
    editMenu.setMnemonic(GuiUtils.localize("menu.edit.mnemonic").charAt(0));
    editMenu.add(new JpegOptionsAction()).addMouseListener(ImageInfoPanel.hoverListener);
    editMenu.addSeparator();

    // add process/transfer operations
    editMenu.add(inputPanel.processCopyAction).addMouseListener(ImageInfoPanel.hoverListener);
    // The order alternates between panels: input process-copy, output transfer-copy, input
    // process-move, output transfer-move, matching the action classes each panel's initState
    // assigns.
    editMenu.add(outputPanel.transferCopyAction).addMouseListener(ImageInfoPanel.hoverListener);
    editMenu.add(inputPanel.processMoveAction).addMouseListener(ImageInfoPanel.hoverListener);
    editMenu.add(outputPanel.transferMoveAction).addMouseListener(ImageInfoPanel.hoverListener);

    // VIEW MENU:
    JMenu viewMenu = new JMenu(GuiUtils.localize("menu.view"));
    viewMenu.setMnemonic(GuiUtils.localize("menu.view.mnemonic").charAt(0));

    // languages choice menu
    JMenu mnuLanguage = new JMenu(GuiUtils.localize("language.label"));
    ButtonGroup bgLanguages = new ButtonGroup();

    // build language menu from a string of "code-label" pairs separated by ";"
    String languages = GuiUtils.localize("language.available");
    // The outer tokenizer splits entries on ';' and each entry is split on '-' into a code and a
    // label; for example "en-English" gives code "en" and label "English".
    StringTokenizer entries = new StringTokenizer(languages, ";", false);
    while (entries.hasMoreElements()) {
      StringTokenizer pair = new StringTokenizer(entries.nextToken(), "-", false);
      // Each pass of this loop consumes two tokens, a code then a label, so an entry must hold
      // whole code-label pairs.
      while (pair.hasMoreElements()) {
        String language = pair.nextToken();
        // Pre-selects the item whose code equals the JVM default locale's language; if none
        // matches, no language item starts selected.
        boolean v = language.equals(Locale.getDefault().getLanguage());
        JRadioButtonMenuItem mniLanguage = new JRadioButtonMenuItem(pair.nextToken(), v);
        // The code, not the displayed label, becomes the action command that langListener stores.
        mniLanguage.setActionCommand(language);
        mniLanguage.addActionListener(langListener);
        bgLanguages.add(mniLanguage);
        mnuLanguage.add(mniLanguage);
      }
    }

    viewMenu.add(mnuLanguage);

    viewMenu.addSeparator();

    // add entries for each viewer tab
    JMenu mnuTabs = new JMenu(GuiUtils.localize("menu.view.tab"));
    // One check box per tab action, started in that action's current isSelected state; every
    // element must be a ModelToggleAction or the cast throws ClassCastException.
    Vector viewActions = ViewTabbedPane.getTabActions();
    Enumeration viewEnum = viewActions.elements();
    while (viewEnum.hasMoreElements()) {
      ModelToggleAction toggler = (ModelToggleAction) viewEnum.nextElement();
      JCheckBoxMenuItem cbTab = new JCheckBoxMenuItem(toggler);
      cbTab.setSelected(toggler.isSelected());
      cbTab.addMouseListener(ImageInfoPanel.hoverListener);
      mnuTabs.add(cbTab);
    }

    viewMenu.add(mnuTabs);
    // Three inline preference toggles. Each configure() names its preference key and the
    // localization keys for label, tooltip, description and mnemonic, and each setSelected pushes
    // the new state to the main window.
    Vector prefActions = new Vector(0);
    prefActions.addElement(new PreferenceToggleAction() {
      protected void configure() {
        preferenceKey = "view.middlebar";
        ACTION_COMMAND_KEY = "view-middle-bar-command";
        NAME = "actions.menu.middlebar.label";
        SHORT_DESCRIPTION = "actions.menu.middlebar.tooltip";
        LONG_DESCRIPTION = "actions.menu.middlebar.description";
        MNEMONIC_KEY = "actions.menu.middlebar.mnemonic";
      }

      public void setSelected(final boolean b) {
        GuiUtils.mainWindow.setMiddleBarVisible(b);
      }
    });

    prefActions.addElement(new PreferenceToggleAction() {
      protected void configure() {
        preferenceKey = "view.statusbar";
        ACTION_COMMAND_KEY = "view-status-bar-command";
        NAME = "actions.menu.statusbar.label";
        SHORT_DESCRIPTION = "actions.menu.statusbar.tooltip";
        LONG_DESCRIPTION = "actions.menu.statusbar.description";
        MNEMONIC_KEY = "actions.menu.statusbar.mnemonic";
      }

      public void setSelected(final boolean b) {
        GuiUtils.mainWindow.setStatusBarVisible(b);
      }
    });

    prefActions.addElement(new PreferenceToggleAction() {
      protected void configure() {
        preferenceKey = "view.manager";
        ACTION_COMMAND_KEY = "view-manager-command";
        NAME = "actions.menu.manager.label";
        SHORT_DESCRIPTION = "actions.menu.manager.tooltip";
        LONG_DESCRIPTION = "actions.menu.manager.description";
        MNEMONIC_KEY = "actions.menu.manager.mnemonic";
      }

      // Ignores b: updateManagerVisibility recomputes visibility from the stored view.manager
      // preference and the current tab count.
      public void setSelected(final boolean b) {
        GuiUtils.mainWindow.updateManagerVisibility();
      }
    });

    // keyboard shortcuts (item order is important)
    ArrayList shortCuts = new ArrayList();
    // Consumed in parallel with prefActions. The middle bar and status bar get null (no
    // accelerator) and the manager toggle gets shortcut+G. Adding or reordering a preference
    // action means editing this list at the same position; fewer keys than actions makes
    // keys.next() throw NoSuchElementException.
    shortCuts.add(null);
    shortCuts.add(null);
    shortCuts.add(KeyStroke.getKeyStroke(KeyEvent.VK_G, CTRL_MASK));
    Iterator keys = shortCuts.iterator();

    Enumeration prefEnum = prefActions.elements();
    while (prefEnum.hasMoreElements()) {
      PreferenceToggleAction toggler = (PreferenceToggleAction) prefEnum.nextElement();
      JCheckBoxMenuItem cb = new JCheckBoxMenuItem(toggler);
      // The initial check state comes from the stored preference, not from the window's current
      // layout.
      cb.setSelected(toggler.isSelectedPreference());
      cb.setAccelerator((KeyStroke) keys.next());
      cb.addMouseListener(ImageInfoPanel.hoverListener);
      viewMenu.add(cb);
    }

    // MODES MENU:
    modesMenu = new JMenu(GuiUtils.localize("menu.modes"));
    modesMenu.setMnemonic(GuiUtils.localize("menu.modes.mnemonic").charAt(0));
    // Thumbnail mode starts selected, matching MainFrame's initial viewMode of 0 and the color
    // action that buildUi disables.
    ButtonGroup bgModes = new ButtonGroup();
    JRadioButtonMenuItem mnuModeThumb = new JRadioButtonMenuItem(GuiUtils.localize("image.mode.thumbnail"));
    mnuModeThumb.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, CTRL_MASK));
    mnuModeThumb.setSelected(true);
    mnuModeThumb.addActionListener(modeListener);
    bgModes.add(mnuModeThumb);
    modesMenu.add(mnuModeThumb);
    JRadioButtonMenuItem mnuModeThumbFixed = new JRadioButtonMenuItem(GuiUtils.localize("image.mode.thumbnail.fixed"));
    mnuModeThumbFixed.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, CTRL_MASK));
    mnuModeThumbFixed.addActionListener(modeListener);
    bgModes.add(mnuModeThumbFixed);
    modesMenu.add(mnuModeThumbFixed);

    JRadioButtonMenuItem mnuModeZoom = new JRadioButtonMenuItem(GuiUtils.localize("image.mode.zoom"));
    mnuModeZoom.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, CTRL_MASK));
    mnuModeZoom.addActionListener(modeListener);
    bgModes.add(mnuModeZoom);
    modesMenu.add(mnuModeZoom);

    // INPUT MENU:
    JMenu inputMenu = new JMenu(GuiUtils.localize("menu.input"));
    inputMenu.setMnemonic(GuiUtils.localize("menu.input.mnemonic").charAt(0));

    // bind key map
    Vector input = inputPanel.getExtraActions();
    prefEnum = input.elements();
    keys = inputPanel.getShortcuts().iterator();
    while (prefEnum.hasMoreElements()) {
      Action a = (Action) prefEnum.nextElement();
      JMenuItem mi = inputMenu.add(a);
      mi.setAccelerator((KeyStroke) keys.next());
      mi.addMouseListener(ImageInfoPanel.hoverListener);
    }
    input.removeAllElements();
    inputMenu.addSeparator();
    Vector act = inputPanel.getToolbarActions();
    prefEnum = act.elements();
    while (prefEnum.hasMoreElements()) {
      Action a = (Action) prefEnum.nextElement();
      JMenuItem mi = inputMenu.add(a);
      mi.addMouseListener(ImageInfoPanel.hoverListener);
    }
    act.removeAllElements();

    // OUTPUT MENU:
    JMenu outputMenu = new JMenu(GuiUtils.localize("menu.output"));
    outputMenu.setMnemonic(GuiUtils.localize("menu.output.mnemonic").charAt(0));

    // bind key map
    Vector output = outputPanel.getExtraActions();
    prefEnum = output.elements();
    keys = outputPanel.getShortcuts().iterator();
    while (prefEnum.hasMoreElements()) {
      Action a = (Action) prefEnum.nextElement();
      JMenuItem mi = outputMenu.add(a);
      mi.setAccelerator((KeyStroke) keys.next());
      mi.addMouseListener(ImageInfoPanel.hoverListener);
    }
    outputMenu.addSeparator();
    act = outputPanel.getToolbarActions();
    prefEnum = act.elements();
    while (prefEnum.hasMoreElements()) {
      Action a = (Action) prefEnum.nextElement();
      JMenuItem mi = outputMenu.add(a);
      mi.addMouseListener(ImageInfoPanel.hoverListener);
    }

    // HELP MENU:
    JMenu helpMenu = new JMenu(GuiUtils.localize("menu.help"));
    helpMenu.setMnemonic(GuiUtils.localize("menu.help.mnemonic").charAt(0));

    // Each Help action carries its target in command (manual, website or order page from AppInfo),
    // plus localization keys for name, icon, tooltip, description and mnemonic.
    AbstractMenuAction browseAction = new AbstractMenuAction() {
      protected void configure() {
        command = AppInfo.getManualUrl();
        ACTION_COMMAND_KEY = "help-command";
        NAME = "actions.menu.help.label";
        SMALL_ICON = "ACTION_ICON_HELP";
        SHORT_DESCRIPTION = "actions.menu.help.tooltip";
        LONG_DESCRIPTION = "actions.menu.help.description";
        MNEMONIC_KEY = "actions.menu.help.mnemonic";
      }
    };
    JMenuItem menuItem = helpMenu.add(browseAction);
    menuItem.addMouseListener(ImageInfoPanel.hoverListener);
    menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));

    helpMenu.addSeparator();
    helpMenu.add(new AbstractMenuAction() {
      protected void configure() {
        command = AppInfo.getWebsite();
        ACTION_COMMAND_KEY = "homepage-command";
        NAME = "actions.menu.home.label";
        SMALL_ICON = "ACTION_ICON_HOME";
        SHORT_DESCRIPTION = "actions.menu.home.tooltip";
        LONG_DESCRIPTION = "actions.menu.home.description";
        MNEMONIC_KEY = "actions.menu.home.mnemonic";
      }
    }).addMouseListener(ImageInfoPanel.hoverListener);
    helpMenu.add(new AbstractMenuAction() {
      protected void configure() {
        command = AppInfo.getOrderUrl();
        ACTION_COMMAND_KEY = "orderpage-command";
        NAME = "actions.menu.order.label";
        SMALL_ICON = "ACTION_ICON_ORDER";
        SHORT_DESCRIPTION = "actions.menu.order.tooltip";
        LONG_DESCRIPTION = "actions.menu.order.description";
        MNEMONIC_KEY = "actions.menu.order.mnemonic";
      }
    }).addMouseListener(ImageInfoPanel.hoverListener);
    helpMenu.addSeparator();
    helpMenu.add(new AboutAction()).addMouseListener(ImageInfoPanel.hoverListener);

    // The order on the bar is fixed here: Modes comes after Output, although it is built before
    // Input.
    add(fileMenu);
    add(editMenu);
    add(viewMenu);
    add(inputMenu);
    add(outputMenu);
    add(modesMenu);
    add(helpMenu);
  }

  /**
   * Finds the selected Modes item and reconfigures the shared ImageToolPanel toolbar. Thumbnail
   * removes the area combo, label and color button. Fixed thumbnail puts the label and color
   * button at toolbar slots 5 and 6, and zoom puts the label and area combo there. The viewMode
   * numbers differ from the menu indices: index 1 sets 2 and index 2 sets 1. If nothing is
   * selected, mode stays empty and the title ends in " - ".
   */
  private void applyViewMode(final ActionEvent event) {
    int comp = modesMenu.getItemCount();
    String mode = "";
    for (int i = 0; i < comp; i++) {
      if (modesMenu.getItem(i).isSelected()) {
        switch (i) {
          case 0:
            mode = GuiUtils.localize("image.mode.thumbnail");
            ImageToolPanel.colorAction.setEnabled(false);
            ImageToolPanel.toolBar.remove(ImageToolPanel.areaCombo);
            ImageToolPanel.toolBar.remove(ImageToolPanel.spacerLabel);
            ImageToolPanel.toolBar.remove(ImageToolPanel.colorButton);
            GuiUtils.mainWindow.viewMode = 0;
            break;
          case 1:
            mode = GuiUtils.localize("image.mode.thumbnail.fixed");
            ImageToolPanel.colorAction.setEnabled(true);
            ImageToolPanel.toolBar.remove(ImageToolPanel.areaCombo);
            // Container.add first detaches a component from its current parent, so re-adding
            // spacerLabel when switching between fixed and zoom modes moves it rather than
            // duplicating it.
            ImageToolPanel.toolBar.add(ImageToolPanel.spacerLabel, 5);
            ImageToolPanel.toolBar.add(ImageToolPanel.colorButton, 6);
            ImageToolPanel.spacerLabel.setText("    " + GuiUtils.localize("actions.color.choice.label") + ": ");
            GuiUtils.mainWindow.viewMode = 2;
            break;
          case 2:
            mode = GuiUtils.localize("image.mode.zoom");
            ImageToolPanel.colorAction.setEnabled(false);
            ImageToolPanel.toolBar.remove(ImageToolPanel.colorButton);
            ImageToolPanel.toolBar.add(ImageToolPanel.spacerLabel, 5);
            ImageToolPanel.toolBar.add(ImageToolPanel.areaCombo, 6);
            ImageToolPanel.spacerLabel.setText("    " + GuiUtils.localize("actions.area.choice.label") + ": ");
            GuiUtils.mainWindow.viewMode = 1;
            break;
        }
      }
    }
    ImageToolPanel.toolBar.repaint();
    GuiUtils.mainWindow.setTitle(AppInfo.getAppName() + " - " + mode);
  }
}
