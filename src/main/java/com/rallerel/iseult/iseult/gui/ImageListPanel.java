/*
 * Abstract panel that lists file names with a vertical toolbar, a right-click menu, a file-count
 * footer and a top panel. Subclasses fill it through four abstract hooks and report the file
 * behind the selection. All four hooks run inside this constructor, before any field initialisers
 * of the subclass. initContent and initState run before the built-in actions are created, and
 * initActions runs after them, so it can add popup actions before the menu is assembled. The item
 * count lives in the count label's text. addItem, remove, removeItem and clear update it, while
 * the move actions only reorder entries and leave it unchanged.
 */
package com.rallerel.iseult.iseult.gui;

import com.rallerel.iseult.iseult.gui.actions.ToolAction;
import com.rallerel.iseult.iseult.util.image.ImageFiles;
import com.rallerel.iseult.util.SystemUtils;
import com.rallerel.iseult.util.ui.ListComponentSource;
import com.rallerel.iseult.util.ui.PopupMenuMouseListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListCellRenderer;

public abstract class ImageListPanel extends JPanel
     implements ListComponentSource
  {
    JList list;
    /**
     * Holds the displayed entries; addItem stores file names as strings.
     */
    DefaultListModel model = new DefaultListModel();
    private JScrollPane scrollPane;
    private JPanel statusPanel;
    /**
     * Its text is the item count, parsed back by getCount.
     */
    private JLabel countLabel;
    JPanel topPanel = new JPanel();
    JToolBar toolBar;
    JPopupMenu popupMenu;
    /**
     * Actions shown both as toolbar buttons and at the bottom of the popup menu.
     */
    Vector toolbarActions;
    /**
     * Actions shown only in the popup menu, above the separator; subclasses add them in
     * initActions.
     */
    Vector popupActions;

    Vector extraActions;
    ArrayList shortcuts;

    public ImageListPanel()
      {
        super(new BorderLayout());
        shortcuts = new ArrayList();
        toolbarActions = new Vector();
        popupActions = new Vector();
        extraActions = new Vector();
        // build main controls
        list = new JList(model);
        list.setCellRenderer(new ItemCellRenderer());
        scrollPane = new JScrollPane(list);
        scrollPane.setMinimumSize(new Dimension(0, 0));
        scrollPane.setPreferredSize(new Dimension(350, 350));
        // On macOS both scroll bars are always shown.
        if (SystemUtils.isMacOs())
          {
            scrollPane.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            scrollPane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
          }

        statusPanel = new JPanel();
        countLabel = new JLabel("0");
        JLabel statusLabel = new JLabel(GuiUtils.localize("imgList.files"));
        statusPanel.add(countLabel);
        statusPanel.add(statusLabel);
        statusPanel.setMinimumSize(new Dimension(0, 0));

        // Create toolbar
        toolBar = new JToolBar(JToolBar.VERTICAL);
        toolBar.setFloatable(false);
        toolBar.setMinimumSize(new Dimension(0, 0));

        initContent();
        initState();

        ToolAction moveUp = new ToolAction(this, 2)
          {
            protected void configure()
              {
                ACTION_COMMAND_KEY = "MoveUp-command";
                NAME = "actions.imglist.moveup.label";
                SMALL_ICON = "ACTION_ICON_MOVE_UP";
                SHORT_DESCRIPTION = "actions.imglist.moveup.tooltip";
                LONG_DESCRIPTION =  "actions.imglist.moveup.description";
                MNEMONIC_KEY =      "actions.imglist.moveup.mnemonic";
              }

            public void actionPerformed(ActionEvent e)
              {
                DefaultListModel listModel = ((ImageListPanel) source).getListModel();
                JList list = ((ImageListPanel) source).getList();
                // Marks the change as adjusting so selection listeners such as the viewer skip the
                // intermediate remove and add events.
                list.setValueIsAdjusting(true);
                // Each slot of selected is overwritten with the item's new index only after its
                // old index has been read.
                int[] selected = list.getSelectedIndices();
                // Goes top to bottom so a selected block stays together: with indices 2 and 3
                // selected, 2 moves to 1 and then 3 moves to 2. An item at 0 is removed first, so
                // in a 4-item list the size is then 3 and the item is appended at index 3.
                // Each wrap shifts the items below it up by one, so with 0 and 1 selected the
                // second item is then at 0 and wraps too, ending below the first.
                int wrapped = 0;
                for (int i = 0; i < selected.length; i++)
                  {
                    int index = selected[i] - wrapped;
                    Object item = listModel.get(index);
                    listModel.remove(index);
                    // wrap around to bottom if item is already at top
                    if (index == 0)
                      {
                        int newIndex = listModel.getSize();
                        listModel.add(newIndex, item);
                        for (int j = 0; j < i; j++)
                            selected[j]--;
                        selected[i] = newIndex;
                        wrapped++;
                      }
                    else
                      {
                        listModel.add(index - 1, item);
                        selected[i] = index - 1;
                      }
                  }
                list.setSelectedIndices(selected);
                list.setValueIsAdjusting(false);
              }
          };
        toolbarActions.addElement(moveUp);

        ToolAction moveDown = new ToolAction(this, 2)
          {
            protected void configure()
              {
                ACTION_COMMAND_KEY = "MoveDown-command";
                NAME = "actions.imglist.movedn.label";
                SMALL_ICON = "ACTION_ICON_MOVE_DOWN";
                SHORT_DESCRIPTION = "actions.imglist.movedn.tooltip";
                LONG_DESCRIPTION =  "actions.imglist.movedn.description";
                MNEMONIC_KEY =      "actions.imglist.movedn.mnemonic";
              }

            public void actionPerformed(ActionEvent e)
              {
                DefaultListModel listModel = ((ImageListPanel) source).getListModel();
                JList list = ((ImageListPanel) source).getList();
                list.setValueIsAdjusting(true);
                int[] selected = list.getSelectedIndices();
                // Goes bottom to top so the lower item moves first. In a 4-item list, index 3 is
                // removed, leaving size 3, which equals the index, so it wraps to 0. Index 1 moves
                // to 2. Each wrap shifts the items above it down by one.
                int wrapped = 0;
                for (int i = selected.length - 1; i >= 0; i--)
                  {
                    int index = selected[i] + wrapped;
                    Object item = listModel.get(index);
                    listModel.remove(index);
                    // wrap around to top if item is already at bottom
                    if (index == listModel.getSize())
                      {
                        int newIndex = 0;
                        listModel.add(newIndex, item);
                        for (int j = i + 1; j < selected.length; j++)
                            selected[j]++;
                        selected[i] = newIndex;
                        wrapped++;
                      }
                    else
                      {
                        listModel.add(index + 1, item);
                        selected[i] = index + 1;
                      }
                  }
                list.setSelectedIndices(selected);
                list.setValueIsAdjusting(false);
              }
          };
        toolbarActions.addElement(moveDown);

        ToolAction removeElement = new ToolAction(this, 2)
          {
            protected void configure()
              {
                ACTION_COMMAND_KEY = "RemoveSelection-command";
                NAME = "actions.imglist.rem.label";
                SMALL_ICON = "ACTION_ICON_REMOVE_ITEM";
                SHORT_DESCRIPTION = "actions.imglist.rem.tooltip";
                LONG_DESCRIPTION = "actions.imglist.rem.description";
                MNEMONIC_KEY = "actions.imglist.rem.mnemonic";
              }

            public void actionPerformed(ActionEvent e)
              {
                ImageListPanel panel = (ImageListPanel) source;
                // Removes by value, so each selected value takes out the first equal entry in the
                // model.
                panel.removeItems(panel.getSelectedItems());
              }
          };
        toolbarActions.addElement(removeElement);

        ToolAction clearAction = new ToolAction(this, 1)
          {
            protected void configure()
              {
                ACTION_COMMAND_KEY = "ClearList-command";
                NAME = "actions.imglist.clear.label";
                SMALL_ICON = "ACTION_ICON_CLEAR";
                SHORT_DESCRIPTION = "actions.imglist.clear.tooltip";
                LONG_DESCRIPTION = "actions.imglist.clear.description";
                MNEMONIC_KEY = "actions.imglist.clear.mnemonic";
              }

            public void actionPerformed(ActionEvent e)
              {
                ((ImageListPanel) source).clear();
              }
          };
        toolbarActions.addElement(clearAction);

        initActions();

        // create context menu
        popupMenu = new JPopupMenu();

        // The popup lists popup-only actions first, then a separator, then the toolbar actions.
        for (int t = 0; t < popupActions.size(); t++)  // extra actions only in menu
          {
            Action action = (Action) popupActions.elementAt(t);
            // hoverListener is assigned when an ImageInfoPanel is constructed, so one must exist
            // first for hover descriptions to appear.
            popupMenu.add(action).addMouseListener(ImageInfoPanel.hoverListener);
          }
        popupMenu.add(new JPopupMenu.Separator());
        for (int p = 0; p < toolbarActions.size(); p++)  // both toolbar and popup
          {
            Action action = (Action) toolbarActions.elementAt(p);
            toolBar.add(new ToolbarButton(action));
            // Each toolbar action appears twice, once as a toolbar button and once as a menu item,
            // both sharing the same Action.
            popupMenu.add(action).addMouseListener(ImageInfoPanel.hoverListener);
          }

        // add popup
        getList().addMouseListener(new PopupMenuMouseListener(popupMenu));

        topPanel.setPreferredSize(new Dimension(350, 27));
        topPanel.setMinimumSize(new Dimension(0, 0));

        initHeader();

        // layout panel
        add(scrollPane, BorderLayout.CENTER);
        add(statusPanel, BorderLayout.SOUTH);

        add(topPanel, BorderLayout.NORTH);
      }

    abstract void initState();
    abstract void initContent();
    abstract void initHeader();
    abstract void initActions();

    /**
     * Appends the entry and adds one to the displayed count.
     */
    public void addItem(String filename)
      {
        model.addElement(filename);
        this.setCount(this.getCount() + 1);
      }

    /**
     * Empties the model and resets the count text to "0".
     */
    public void clear()
      {
        model.removeAllElements();
        countLabel.setText("0");
      }

    public Vector getToolbarActions()
      {
        return toolbarActions;
      }

    public Vector getExtraActions()
      {
        return extraActions;
      }

    public ArrayList getShortcuts()
      {
        return shortcuts;
      }

    /**
     * Count comes from parsing the label text, not from the model size.
     */
    public int getCount()
      {
        return Integer.parseInt(countLabel.getText());
      }

    /**
     * Returns the selected values in ascending index order.
     */
    public Vector getSelectedItems()
      {
        int[] selected = this.getList().getSelectedIndices();
        Vector selectedItems = new Vector(0);
        for (int s = 0; s < selected.length; s++)
          {
            selectedItems.add(model.getElementAt(selected[s]));
          }
        return selectedItems;
      }

    abstract public File getSelectedFile();

    /**
     * The index must be within the model, otherwise DefaultListModel throws before the count
     * changes.
     */
    public void remove(int index)
      {
        model.removeElementAt(index);
        this.setCount(this.getCount() - 1);
      }

    /**
     * The count is written only if an element was actually removed, so an absent item leaves it
     * unchanged.
     */
    public void removeItem(Object item)
      {
        int count = this.getCount() - 1;
        if (model.removeElement(item))
          {
            this.setCount(count);
          }
      }

    /**
     * Holding the adjusting flag over the loop lets selection listeners react once, after all
     * removals, rather than to each one.
     */
    public void removeItems(Vector selectedItems)
      {
        getList().setValueIsAdjusting(true);
        for (int i = 0; i < selectedItems.size(); i++)
          {
            removeItem(selectedItems.elementAt(i));
          }
        getList().setValueIsAdjusting(false);
      }

    protected void setCount(int count)
      {
        countLabel.setText(Integer.toString(count));
      }

    public JComponent getComponent()
      {
        return this;
      }

    public JList getList()
      {
        return list;
      }

    public DefaultListModel getListModel()
      {
        return model;
      }

    /**
     * Draws each entry's text with an icon chosen from the name; selected cells are opaque in
     * selection colours, others transparent.
     */
    class ItemCellRenderer extends JLabel implements ListCellRenderer
      {

        ItemCellRenderer()
          {
            super();
          }

        public Component getListCellRendererComponent(JList list, //list to render
            Object value, //value to render
            int index, //current index of the object being rendered
            boolean isSelected, //is this item selected?
            boolean cellHasFocus //does the cell have focus?
            )
          {
            String filename = value.toString();
            setText(filename);
            setIcon(ImageFiles.getIcon(filename));
            if (isSelected)
              {
                setOpaque(true);
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
              }
            else
              {
                setOpaque(false);
                setBackground(list.getBackground());
                setForeground(list.getForeground());
              }
            setEnabled(list.isEnabled());
            setFont(list.getFont());

            return this;
          }
      }

  }
