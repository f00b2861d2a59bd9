/*
 * Main application window. Loading the class creates the shared input and output panels and binds
 * both to the info panel used as the status bar; the constructor then sizes the window and builds
 * the UI. The center holds a horizontal split of input and output, optionally placed under a
 * vertical split with the tab manager on top. setMiddleBarVisible, setStatusBarVisible and
 * setManagerVisible rearrange these pieces according to stored preferences. Closing the window
 * runs the menu bar's quit action.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.iseult.env.AppInfo;
import com.rallerel.iseult.iseult.env.Environment;
import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.gui.util.IconLoader;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * This is the main GUI class, the main window is created once and only once, it is kept during the whole process.
 */
public class MainFrame extends JFrame {

  JSplitPane managerSplit, mainSplit;

  ViewTabbedPane managerPanel;

  JPanel centerPanel;

  ManagerSplitUI splitUI;

  /////////////////////////
  //UI
  /////////////////////////
  // accessible main components
  static ImageInfoPanel highlightListener = new ImageInfoPanel();
  static OutputPanel outputPanel;
  static InputPanel inputPanel = new InputPanel();

  Environment environment;

  /**
   * Set by MainMenuBar.applyViewMode: 0 is thumbnail, 1 is zoom and 2 is fixed-size thumbnail.
   */
  public int viewMode = 0;
  public int zoomArea = 5;

  static {
    // Static initializers run in textual order, so inputPanel already exists when this block
    // creates outputPanel and binds both lists to highlightListener.
    outputPanel = new OutputPanel();
    // init components
    highlightListener.bindList(inputPanel);
    highlightListener.bindList(outputPanel);
  }

  /**
   * Creates the main window for the given environment
   */
  public MainFrame(Environment environment) {
    super(AppInfo.getAppName());
    this.environment = environment;
    // any listener added to this gui would be triggerable by this type of events
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // setting application main window icon (shown at the top left window border)
    setIconImage(IconLoader.loadImage(IconLoader.getString("ISEULT_ICON")).getImage());
    // settings main window dimensions (set stored one or use default value)
    if (!GuiUtils.restoreWindowState(this, "application.window.main")) {
      // Used only when no stored window state exists. Above 800×600 the window takes 10/12 of each
      // dimension by integer division, at least 800×600, and is centered: 1920×1080 gives 1600×900
      // at (160, 90), and 1000×700 gives 830×600. Otherwise the window fills the screen from the
      // origin.
      Dimension screen = getToolkit().getScreenSize();
      if (screen.width > 800 && screen.height > 600) {
        // non maximized size will be 83.33 % of screen resolution
        int coeffw = screen.width / 12;
        int coeffh = screen.height / 12;
        int winWidth = coeffw * 10;
        int winHeight = coeffh * 10;
        if (winWidth < 800) {
          winWidth = 800;
        }
        if (winHeight < 600) {
          winHeight = 600;
        }
        // then the main window will be centered
        setBounds((screen.width - winWidth) / 2, (screen.height - winHeight) / 2, winWidth, winHeight);
      }
      else {
        setBounds(0, 0, screen.width, screen.height);
      }
    }
    // build the main UI:
    try {
      // Any exception while building is logged with its stack trace and ends the application
      // through environment.saveAndExit().
      buildUi();
    }
    catch (Exception e) {
      Log.error("Failed to create main UI, exiting...");
      e.printStackTrace();
      environment.saveAndExit();
    }
  }

  /**
   * Builds the components of the main window
   */
  private void buildUi() {
    // color choice is disabled until the fixed thumbnail mode is selected
    ImageToolPanel.colorAction.putValue(Action.SHORT_DESCRIPTION, GuiUtils.localize("actions.color.choice.label"));
    ImageToolPanel.colorAction.setEnabled(false);

    // bind components
    managerPanel = new ViewTabbedPane();
    setJMenuBar(new MainMenuBar());

    centerPanel = new JPanel();
    centerPanel.setLayout(new BorderLayout());

    managerSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, inputPanel, outputPanel);
    splitUI = new ManagerSplitUI();
    mainSplit.setUI(splitUI);
    mainSplit.setDividerLocation(0.5);
    mainSplit.setResizeWeight(0.5);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(new ImageToolPanel(), BorderLayout.NORTH);
    getContentPane().add(centerPanel, BorderLayout.CENTER);
    // These setters run last because they need splitUI installed on mainSplit and managerPanel
    // created; both bars default to visible.
    boolean v = Boolean.valueOf(GuiUtils.getPreferenceOrDefault("view.middlebar", "true"));
    setMiddleBarVisible(v);
    v = Boolean.valueOf(GuiUtils.getPreferenceOrDefault("view.statusbar", "true"));
    setStatusBarVisible(v);
    updateManagerVisibility();
  }

  /**
   * processes window events occurring on this component
   *
   * @param event the event
   */
  protected void processWindowEvent(final WindowEvent event) {
    if (event.getID() == WindowEvent.WINDOW_CLOSING) {
      // enableEvents in the constructor lets this override receive window events without a
      // registered listener; quit runs with a null event before the normal closing handling.
      MainMenuBar.quitAction.actionPerformed(null);
    }
    super.processWindowEvent(event);
  }

  /**
   * returns a new dimension equivalent to the resolution (X, Y) currently set by the user
   *
   * @return a new <tt>Dimension</tt> object equivalent to X, Y specified by the user
   */
  public Dimension getWindowSize() {
    // Reads the width and height fields of the image toolbar; non-numeric text makes
    // Integer.parseInt throw NumberFormatException.
    int x = Integer.parseInt(ImageToolPanel.widthField.getText());
    int y = Integer.parseInt(ImageToolPanel.heightField.getText());
    return new Dimension(x, y);
  }

  public static InputPanel getInputPanel() {
    return inputPanel;
  }

  public static OutputPanel getOutputPanel() {
    return outputPanel;
  }

  public Environment getEnvironment() {
    return environment;
  }

  public ViewTabbedPane getManagerPanel() {
    return managerPanel;
  }

  /**
   * sets the manager visible state according to the preference settings and the number of tabs
   */
  public void updateManagerVisibility() {
    // Shown only when view.manager (default true) holds and at least one tab exists, so an empty
    // tab pane stays hidden even with the preference on.
    final boolean v = Boolean.valueOf(GuiUtils.getPreferenceOrDefault("view.manager", "true")).booleanValue() && managerPanel.getTabCount() > 0;
    setManagerVisible(v);
  }

  /**
   * stores the preferences instantly
   */
  public void saveDividerLocation() {
    // Stored as a fraction of the split height; for example, a divider at 150 px in a 600 px split
    // is saved as 0.25. A split not laid out yet has no height, and the stored value stays.
    if (managerSplit.getHeight() > 0)
      GuiUtils.storePreference("application.window.main.manager.divloc", Double.toString(managerSplit.getDividerLocation() / managerSplit
          .getSize().getHeight()));
  }

  /**
   * sets the middle bar visible according to the preferences
   *
   * @param show if true, the middle bar will be visible
   */
  public void setMiddleBarVisible(final boolean show) {
    if (!show) {
      splitUI.hideDividerControls();
    }
    else {
      splitUI.showDividerControls();
    }
    mainSplit.validate();
  }

  /**
   * sets the status bar visible according to the preferences
   *
   * @param show if true, the status bar will be visible
   */
  public void setStatusBarVisible(final boolean show) {
    JPanel p = (JPanel) getContentPane();
    if (!show) {
      p.remove(highlightListener);
    }
    else {
      p.add(highlightListener, BorderLayout.SOUTH);
    }
    p.validate();
  }

  /**
   * sets the manager visible according to the preferences
   *
   * @param show if true, the manager will be visible
   */
  public void setManagerVisible(final boolean show) {
    JPanel p = (JPanel) getContentPane();
    // The default manager share of the height, used when nothing valid is stored.
    double resizeValue = 0.25;
    if (!show) {
      Log.debug("Manager is not visible");
      // the split components may not have been set yet
      try {
        // Detaching the children lets mainSplit go straight back into centerPanel; the catch
        // covers calls made before the split's children were ever set.
        managerSplit.remove(managerSplit.getTopComponent());
        managerSplit.remove(managerSplit.getBottomComponent());
      }
      catch (NullPointerException npe) {
        // silently ignore exception here...
      }
      centerPanel.remove(managerSplit);
      centerPanel.add(mainSplit, BorderLayout.CENTER);
    }
    else {
      Log.debug("Manager is visible");
      centerPanel.remove(mainSplit);
      managerSplit.setTopComponent(managerPanel);
      managerSplit.setBottomComponent(mainSplit);
      centerPanel.add(managerSplit, BorderLayout.CENTER);
      String value = Double.toString(resizeValue);
      value = GuiUtils.getPreferenceOrDefault("application.window.main.manager.divloc", value);
      int position = managerSplit.getDividerLocation();
      Log.debug("Current Manager divider location: " + Integer.toString(position));
      // A positive current location overrides the stored value: 200 px in an 800 px tall split
      // becomes 0.25.
      if (position > 0 && position != -1) {
        // current divider location still set by user:
        Log.debug("restoring previously user-chosen Manager size");
        value = Double.toString(position / managerSplit.getSize().getHeight());
      }
      // Lays the split out at the centre's current height before the share becomes pixels: a split
      // hidden at another height would spread the difference over the children that hiding removed.
      p.validate();
      try {
        // setDividerLocation(double) rejects values outside 0..1 with IllegalArgumentException,
        // and parseDouble rejects non-numbers; for example, a stored 1.5 falls back to 0.25 in the
        // catch.
        managerSplit.setDividerLocation(Double.parseDouble(value));
        resizeValue = Double.parseDouble(value);
      }
      catch (Exception e) {
        // manager set to default height if problem occurs
        managerSplit.setDividerLocation(resizeValue);
        Log.debug("Manager height was not valid. Using default value");
      }
      finally {
        // Sets the manager's preferred height to resizeValue times the split's preferred height
        // and uses the same share as the resize weight, so extra height is divided in that ratio.
        managerPanel.setPreferredSize(new Dimension((int) managerPanel.getPreferredSize().getWidth(), (int) (resizeValue * managerSplit
            .getPreferredSize().getHeight())));
        managerSplit.setResizeWeight(resizeValue);
        Log.debug("Manager is " + (int) managerPanel.getPreferredSize().getWidth() + " x " + (int) (resizeValue * managerSplit
            .getPreferredSize().getHeight()) + " that is to say " + (float) (100 * resizeValue) + "% of main window height");
      }
    }
    // update preferences
    saveDividerLocation();
    p.validate();
    // After showing, the image viewer panel is active only when it is the selected tab.
    if (managerPanel.getSelectedComponent() != null && show) {
      ViewTabbedPane.getImageViewerPanel().setActive(managerPanel.getSelectedComponent().equals(ViewTabbedPane.getImageViewerPanel()));
    }
  }
}
