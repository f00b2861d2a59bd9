/*
 * Lazily built tree model of directories under a hidden "FS" node whose children are the
 * filesystem roots. Each unlisted directory holds one empty placeholder child so the tree shows it
 * as expandable. The placeholder is replaced by sorted subdirectories when the node is expanded,
 * selected or reached by findNode. The childrenLoaded flag on each node prevents listing it twice.
 */
package com.rallerel.iseult.util.ui.tree;

import com.rallerel.iseult.util.io.LifoQueue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class FileTreeModel extends DefaultTreeModel implements TreeExpansionListener, TreeSelectionListener {

  File[] roots; // Filesystem roots
  boolean showHidden;

  /**
   * @param showHidden true to load hidden files
   */
  public FileTreeModel(boolean showHidden) {
    super(new FileNode(null));
    this.showHidden = showHidden;

    roots = File.listRoots();

    FileNode p = (FileNode) getRoot();
    for (int i = 0; i < roots.length; i++) {
      FileNode node = addFileNode(p, roots[i]);
      // The placeholder child gives each root an expand handle before its contents are read.
      addNode(node, new FileNode());
    }
  }

  public void addNode(FileNode parent, FileNode child) {
    insertNodeInto(child, parent, getChildCount(parent));
  }

  public FileNode addFileNode(FileNode parent, File file) {
    FileNode node = new FileNode(file);
    addNode(parent, node);
    return node;
  }

  public TreePath getPathForName(String name) {
    return getPathForFile(new File(name));
  }

  public TreePath getPathForFile(File file) {
    FileNode node = findNode(file);
    return new TreePath(getPathToRoot(node));
  }

  public FileNode findNode(File file) {

    LifoQueue names = new LifoQueue();

    File current = file;
    do {
      // This matches FileNode labels: a root is named by its whole path, other levels by their
      // name alone.
      String name = current.getParent() == null ? current.getPath() : current.getName();
      // Names are pushed from the leaf upward, so popping yields them root first; /usr/lib pops
      // "/", "usr", "lib".
      names.push(name);
      current = current.getParentFile();
    } while (current != null);

    FileNode node = (FileNode) getRoot();
    while (names.size() != 0) {
      String name = (String) names.pop();

      // The FS node has no file; its children are the roots added in the constructor, so it is not
      // listed.
      if (node.file != null) loadChildren(node, false);

      FileNode parent = node;
      for (int i = 0; i < node.getChildCount(); i++) {
        FileNode child = (FileNode) node.getChildAt(i);
        if (child.toString().equals(name)) {
          node = child;
          break;
        }
      }
      // A level with no node, such as a hidden directory, ends the search at its parent.
      if (node == parent) break;
    }

    loadChildren(node, false);

    return node;
  }

  protected void loadChildren(FileNode node, boolean force) {
    final boolean showHidden = isShowHidden();

    // An unlisted node still holds its placeholder, which is cleared here before the real children
    // are added.
    if (!node.childrenLoaded || force) {
      node.removeAllChildren();
      node.childrenLoaded = false;
    }

    // This is reached only when the node was already listed and no reload was forced.
    if (node.childrenLoaded && !force) return;

    if (node.file == null) return;
    
    // listFiles returns null if the file is not a readable directory; the node then ends up with
    // no children but is still marked as listed.
    File[] files = node.file.listFiles();

    if (files != null) {

      List sortedFiles = Arrays.asList(files);
      // File.compareTo orders by pathname, so siblings appear in name order.
      Collections.sort(sortedFiles);
      File[] objs = (File[]) sortedFiles.toArray(new File[0]);

      for (int i = 0; i < objs.length; i++) {
        File file = objs[i];
        if (file.isDirectory()) {
          boolean hiddenFlag = file.isHidden();
          // Hidden directories are kept only when showHidden is set; plain files are never added.
          if (!hiddenFlag || (hiddenFlag && showHidden)) {
            addNode(addFileNode(node, file), new FileNode());
          }
        }
      }
    }

    node.childrenLoaded = true;
    // The tree is told the node's whole subtree changed so it redraws the new children.
    nodeStructureChanged(node);
  }

  public void treeExpanded(TreeExpansionEvent evt) {
    FileNode node = (FileNode) (evt.getPath().getLastPathComponent());
    if (node.isChildrenLoaded()) {
      return;
    } else {
      loadChildren(node, false);
    }
  }

  public void treeCollapsed(TreeExpansionEvent evt) {
  }

  public void valueChanged(TreeSelectionEvent evt) {
    TreePath pt = evt.getNewLeadSelectionPath();
    if (pt != null) {
      FileNode node = (FileNode) pt.getLastPathComponent();
      if (node != null)
        loadChildren(node, false);
    }
  }

  public boolean isShowHidden() {
    return showHidden;
  }
}
