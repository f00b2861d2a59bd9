/*
 * Starts the program. main picks a look and feel for the platform, then constructing AppLauncher
 * prepares the environment, shows a splash window and builds the main window. Environment.reset
 * must run first because it sets AppInfo's started flag, and that flag decides both the splash
 * status and whether the main window is shown or registration is requested.
 */
package com.rallerel.iseult.iseult.gui;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.rallerel.iseult.iseult.env.AppInfo;
import com.rallerel.iseult.iseult.env.Environment;
import com.rallerel.iseult.iseult.gui.util.IconLoader;
import com.rallerel.iseult.util.SystemUtils;

import java.awt.Font;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 *  Application deployer and bootstrapper.
 */
public class AppLauncher {
  /**
   * Static, so each new launcher replaces the environment held here.
   */
  static Environment environment;

  public AppLauncher() {
		// Get local environment and configure it
		environment = new Environment();
		// Must come before the isStarted checks below: reset creates folders, loads preferences
		// and sets the started flag from the stored registration.
		environment.reset();

        // 1 when a stored registration was validated, 0 otherwise.
        int startupStatus = AppInfo.isStarted()? 1 : 0;
		SplashWindow splash = new SplashWindow(startupStatus);

		splash.setVisible(true);
		splash.show();
		
		// Build main window so that we have something to show up
		GuiUtils.mainWindow = new MainFrame(environment);
		
		// Show main window only for a registered user, otherwise ask
		// for registration
		if (AppInfo.isStarted()) {
		  // Registered case: the splash is released before the main window appears.
		  splash.dispose();
		  GuiUtils.mainWindow.setVisible(true);
		} else {
		  // Unregistered case: the main window exists but stays hidden while the splash runs its
		  // registration flow.
		  splash.showRegistration();
		}
  }
  
  /**
   * Install UI icons from local resource files.
   */
  public static void installIcons() {
	Icon minus = IconLoader.getIcon("TREE_ICON_MINUS");
	Icon plus = IconLoader.getIcon("TREE_ICON_PLUS");
	Icon closed = IconLoader.getIcon("TREE_ICON_CLOSED");
	Icon open = IconLoader.getIcon("TREE_ICON_OPEN");
	// The directory icon reuses TREE_ICON_CLOSED, the same image used for closed tree nodes and,
	// below, for tree leaves.
	Icon closedFolder = IconLoader.getIcon("TREE_ICON_CLOSED");
	Icon fileDefault = IconLoader.getIcon("FILE_DEFAULT_ICON");
	Icon computer = IconLoader.getIcon("TREE_ICON_COMPUTER");
	Icon disk = IconLoader.getIcon("TREE_ICON_DISK");
	Icon floppy = IconLoader.getIcon("TREE_ICON_FLOPPY");
	Icon newFolder = IconLoader.getIcon("TREE_ICON_NEWFOLDER");
	Icon upFolder = IconLoader.getIcon("TREE_ICON_UPFOLDER");
	Icon home = IconLoader.getIcon("TREE_ICON_HOME");
	Icon detailsView = IconLoader.getIcon("TREE_VIEW_DETAILS");
	Icon listView = IconLoader.getIcon("TREE_VIEW_LIST");

	// These are standard Swing UIDefaults keys for JTree and JFileChooser, so components created
	// afterwards pick up these icons.
	UIManager.put("Tree.expandedIcon", minus);
	UIManager.put("Tree.collapsedIcon", plus);
	UIManager.put("Tree.closedIcon", closed);
	UIManager.put("Tree.openIcon", open);
	UIManager.put("Tree.leafIcon", closed);
	UIManager.put("FileView.directoryIcon", closedFolder);
	UIManager.put("FileView.fileIcon", fileDefault);
	UIManager.put("FileView.computerIcon", computer);
	UIManager.put("FileView.hardDriveIcon", disk);
	UIManager.put("FileView.floppyDriveIcon", floppy);
	UIManager.put("FileChooser.newFolderIcon", newFolder);
	UIManager.put("FileChooser.upFolderIcon", upFolder);
	UIManager.put("FileChooser.homeFolderIcon", home);
	UIManager.put("FileChooser.detailsViewIcon", detailsView);
	UIManager.put("FileChooser.listViewIcon", listView);
  }
  
  public static void main(String[] args) {
      try {
          // Off macOS, Kunststoff with the app's Metal theme is used, every font default becomes
          // 11-point plain Dialog, and custom icons are installed. On macOS the native look and
          // feel is kept and Apple menu and window properties are set.
          if (!SystemUtils.isMacOs()) {
            UIManager.setLookAndFeel(new KunststoffLookAndFeel());
            KunststoffLookAndFeel.setCurrentTheme(new AppMetalTheme());
            // Setting up UI
            Font controlFont = new Font("Dialog", Font.PLAIN, 11);
            // Walks every default and replaces each key ending in ".font", such as "Button.font".
            Enumeration keys = UIManager.getDefaults().keys();
            while (keys.hasMoreElements()) {
              String obj = keys.nextElement().toString();
              if (obj.endsWith(".font"))
                UIManager.put(obj, controlFont);
            }
            installIcons();
          } else {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            // Set before the launcher below creates any window.
            System.setProperty("com.apple.macos.useScreenMenuBar", "true");
            System.setProperty("com.apple.macos.smallTabs", "true");
            System.setProperty("com.apple.mrj.application.live-resize", "true");
            System.setProperty("com.apple.mrj.application.apple.menu.about.name",
                                 AppInfo.getAppName());
          }
      } catch (Exception ex) {
        // Look-and-feel errors are only printed, and startup continues with whatever look and feel
        // is active.
        ex.printStackTrace();
      }
  	
  	  // Runs whether or not UI setup succeeded.
  	  new AppLauncher();
  }
}
