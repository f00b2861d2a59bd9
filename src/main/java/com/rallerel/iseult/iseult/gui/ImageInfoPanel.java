/*
 * Status bar that shows details of the file selected in any bound list and, while the mouse is
 * over an action button or menu item, that action's long description. It switches between two
 * layouts. One shows only the primary label, with the bevel on the whole panel. The other also
 * shows the type label, the detail label and the icon panel, each bevelled. setPrimaryText drops
 * to the single layout, saving the primary text if the detail sections were visible. resetText
 * blanks the label or returns to the detail layout. Selection events fill in the name and type,
 * size and date, and dimensions.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.imaging.ImageInfo;
import com.rallerel.iseult.imaging.ImageLoader;
import com.rallerel.iseult.iseult.env.Log;
import com.rallerel.iseult.iseult.gui.util.IconLoader;
import com.rallerel.iseult.iseult.util.FileDetails;
import com.rallerel.iseult.iseult.util.image.ImageFiles;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ImageInfoPanel extends JPanel implements ListSelectionListener
  {
    JLabel primaryLabel;
    String savedText;
    String separator = " ";
    JLabel typeLabel;
    JLabel detailLabel;
    JPanel iconPanel;
    Border bevelBorder;
    boolean detailsShown = false;
    /**
     * Static, so it is replaced by each new panel; ImageListPanel attaches it to menu items, and
     * the listener writes into the panel that created it.
     */
    static MouseAdapter hoverListener;

    ImageInfoPanel()
      {
        setLayout(new BoxLayout(ImageInfoPanel.this, BoxLayout.X_AXIS));
        bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
        setBorder(bevelBorder);

        hoverListener = new MouseAdapter()
          {
            public void mouseEntered(MouseEvent e)
              {
                if (e.getSource() instanceof javax.swing.AbstractButton)
                  {
                    Action action = ((javax.swing.AbstractButton) e.getSource()).getAction();
                    if (action != null)
                      {
                        String desc = (String) action.getValue(Action.LONG_DESCRIPTION);
                        setPrimaryText(desc);
                      }
                  }
              }

            public void mouseExited(MouseEvent e)
              {
                resetText();
              }

            public void mouseReleased(MouseEvent e)
              {
                resetText();
              }
          };

        Icon boxIcon = IconLoader.getIcon("BLANK_1_18");
        primaryLabel = new JLabel(" ");
        primaryLabel.setIcon(boxIcon);
        typeLabel = new JLabel(" ");
        typeLabel.setBorder(bevelBorder);
        detailLabel = new JLabel(" ");
        detailLabel.setIcon(boxIcon);
        detailLabel.setBorder(bevelBorder);
        iconPanel = new JPanel();
        iconPanel.setBorder(bevelBorder);

        add(primaryLabel);
        add(typeLabel);
        add(detailLabel);
        add(iconPanel);
        // Starts in the single-label layout.
        typeLabel.setVisible(false);
        detailLabel.setVisible(false);
        iconPanel.setVisible(false);
      }

    public void bindList(ImageListPanel listPanel)
      {
        listPanel.getList().addListSelectionListener(this);
      }

    public void setPrimaryText(String text)
      {
        // The type label's visibility shows whether the detail layout is on. Saving only then
        // keeps repeated hovers from overwriting the saved file info with a description.
        if (typeLabel.isVisible())
          {
            this.setBorder(bevelBorder);
            savedText = primaryLabel.getText();
            primaryLabel.setBorder(null);
            detailLabel.setVisible(false);
            typeLabel.setVisible(false);
            iconPanel.setVisible(false);
          }
        primaryLabel.setText(text);
      }

    public void setFileInfo(File file)
      {
        // Builds "size date" followed by the separator. It is also the text that resetText brings
        // back, so a description shown while this file was selected gives way to its details.
        String info = FileDetails.getFileSize(file) + " "
            + FileDetails.getFileDate(file) + separator;
        primaryLabel.setText(info);
        savedText = info;
      }

    public void setDetailText(String text)
      {
        detailLabel.setText(text + separator);
      }

    public void setTypeText(String text)
      {
        typeLabel.setText(text + separator);
        // The icon is picked from the text passed in, which valueChanged sets to the file name.
        typeLabel.setIcon(ImageFiles.getIcon(text));
      }

    public void setDetailsVisible(boolean state)
      {
        // Set to true whatever the argument, so after any file has been shown, resetText always
        // returns to the detail layout.
        detailsShown = true;
        // true, from resetText, restores the saved text; false, from a selection, keeps the file
        // info just written.
        if (state == true && savedText != null)
          {
            primaryLabel.setText(savedText);
          }
        setBorder(null);
        primaryLabel.setBorder(bevelBorder);
        typeLabel.setVisible(true);
        detailLabel.setVisible(true);
        iconPanel.setVisible(true);
      }

    void resetText()
      {
        // Blanks the label only when no file details have ever been shown.
        if (!typeLabel.isVisible() && !detailsShown)
          {
            primaryLabel.setText(" ");
          }
        else
          {
            setDetailsVisible(true);
          }
      }

    public void valueChanged(ListSelectionEvent e)
      {

        if (e.getValueIsAdjusting())
            return;

        JList list = (JList) e.getSource();
        if (list.isSelectionEmpty())
            return;

        // Walks up from the list through its viewport and scroll pane to the owning
        // ImageListPanel.
        JPanel panel = (JPanel) list.getParent().getParent().getParent();
        File file = ((ImageListPanel) panel).getSelectedFile();
        setTypeText(file.getName());

        setFileInfo(file);

        setDetailsVisible(false);
        ImageInfo info = ImageLoader.readInfo(file);
        if (!info.isValid())
          {
            Log.error("Unable to retrieve image file info");
            // When the info cannot be read, only the lower-cased format name from ImageFiles is
            // shown.
            setDetailText(ImageFiles.getFormatName(file).toLowerCase());
          }
        else
          {
            // Depths up to 8 bits are shown as a colour count (1 gives 2, 8 gives 256); deeper
            // ones as bits with "b" (24 gives "24b"), e.g. "640x480x24b" followed by the format.
            String depth = (info.getBitDepth() <= 8)
                ? String.valueOf((int) Math.pow(2.0, info.getBitDepth()))
                : String.valueOf(info.getBitDepth()) + "b";
            setDetailText(String.valueOf(info.getWidth())
                + "x" + String.valueOf(info.getHeight())
                + "x" + depth
                + " " + info.getFormatName().toLowerCase());
          }

      }

  }
