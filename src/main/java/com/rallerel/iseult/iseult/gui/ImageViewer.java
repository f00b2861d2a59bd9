/*
 * Shows the image selected in either the input or the output file list inside a scroll pane,
 * loading it in a background task when the selection changes. valueChanged records the selected
 * path in currentPath and flags large images, but it loads only while the viewer is displayable
 * and active. Otherwise setActive loads the pending currentPath later. shownPath holds the path
 * given to the last load, so reselecting that path or reactivating the viewer does not load it
 * again.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.imaging.ImageInfo;
import com.rallerel.iseult.imaging.ImageLoader;
import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.util.ui.BackgroundTask;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ImageViewer extends JScrollPane
     implements ListSelectionListener
  {
    /**
     * Carries the loaded image as its icon; the viewport switches to it once loading finishes.
     */
    JLabel imageLabel = new JLabel("", JLabel.CENTER);
    /**
     * Placeholder swapped into the viewport during loading, but only for images flagged large.
     */
    JLabel creatingLabel = new JLabel(GuiUtils.localize(
        "viewer.display.creating"), JLabel.CENTER);
    JLabel failureLabel = new JLabel(GuiUtils.localize(
        "viewer.display.failure"), JLabel.CENTER);
    /**
     * Path of the latest selection, which may not be displayed yet.
     */
    String currentPath;
    /**
     * Path handed to the last loadImage call; used to skip reloading it.
     */
    String shownPath;
    ImageIcon icon;
    boolean active;
    /**
     * True when the selected image is wider or taller than 1000 pixels, e.g. 1200x800 gives true
     * and 800x600 gives false.
     */
    boolean large;

    public ImageViewer()
      {
        getViewport().setBackground(Color.white);
        active = false;
        large = false;
        // Add images panel as a selection listener
          bindList(MainFrame.getInputPanel());
          bindList(MainFrame.getOutputPanel());
      }

    public void bindList(ImageListPanel panel)
      {
        panel.getList().addListSelectionListener(this);
      }

    public void valueChanged(ListSelectionEvent e)
      {

        // Skips intermediate events while a selection is still changing, including those the list
        // panel's move and remove actions mark as adjusting.
        if (e.getValueIsAdjusting())
            return;

        JList list = (JList) e.getSource();
        if (list.isSelectionEmpty())
            return;

        // Walks up from the list through its viewport and scroll pane to the ImageListPanel that
        // wraps it.
        JPanel panel = (JPanel) list.getParent().getParent().getParent();
        File file = ((ImageListPanel) panel).getSelectedFile();
        String path = file.getPath();
        // This compares references, so a reload is skipped only when it is the very String object
        // that was last loaded.
        if (path == shownPath)
            return;

        // Update path to current
        currentPath = path;

        ImageInfo info = ImageLoader.readInfo(file);
        // Image info that is not valid never counts as large.
        large = (info.isValid() && (info.getWidth() > 1000
            || info.getHeight() > 1000));

        // While hidden or inactive, only currentPath is kept; setActive loads it later.
        if (this.isDisplayable() && active)
          {
            loadImage(path);
          }
      }

    public void loadImage(String imagePath)
      {
        final String path = imagePath;
        BackgroundTask imageLoader = new BackgroundTask()
          {
            // A failure shows the failure label; an OutOfMemoryError is only logged, leaving
            // whatever view was present. Only the loading runs here; onComplete changes the view
            // on the event thread.
            public Object compute()
              {
                try
                  {
                    BufferedImage image =
                        ImageLoader.loadBufferedImage(path, true);
                    return new ImageIcon(image);
                  }
                catch (OutOfMemoryError memory_limit)
                  {
                        Log.error("Memory overflow");
                  }
                catch (Exception ex)
                  {
                    Log.error("Unable to read image data from " + path);
                    return failureLabel;
                  }
                return path;
              }

            public void onComplete()
              {
                // A load started later for another path shows its own image instead.
                if (path != shownPath)
                    return;
                Object loaded = get_result();
                if (loaded instanceof ImageIcon)
                  {
                    icon = (ImageIcon) loaded;
                    imageLabel.setIcon(icon);
                    setViewportView(imageLabel);
                    validate();
                  }
                else if (loaded == failureLabel)
                  {
                    setViewportView(failureLabel);
                  }
              }
          };

        Log.debug("Displaying " + imagePath);
        if (large)
            setViewportView(creatingLabel);

        // Set before the task starts, so a repeated event for the same path is skipped even while
        // loading is still running.
        shownPath = currentPath;
        imageLoader.start();
      }

    public void setActive(boolean state)
      {
        active = state;
        // Reloads only when a selection is pending that has not been shown; deactivating just
        // clears the flag.
        if (active == true && currentPath != null && currentPath != shownPath)
          {
            loadImage(currentPath);
          }
      }
  }
