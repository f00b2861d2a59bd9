/*
 * Tree node for one directory, or for the filesystem itself when file is null, flagged once its
 * subdirectories have been listed.
 */
package com.rallerel.iseult.util.ui.tree;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node that represents a File or a Filesystem (if file==null)
 */
public class FileNode extends DefaultMutableTreeNode {

  File file; // null if filesystem node
  boolean childrenLoaded = false;

  public FileNode(File file) {
    this.file = file;
  }

  public FileNode() { // node without a file
    file = null;
  }

  /**
   * Labels are matched by name lookups and joined into paths, so a root shows its full path,
   * others just their name, and empty names show as "?".
   */
  public String toString() {
    if (file == null) {
      return "FS";
    } else if (file.getParent() == null) {
      String result = file.getPath();
      return result == null || result.equals("") ? "?" : result;
    } else {
      String result = file.getName();
      return result == null || result.equals("") ? "?" : result;
    }
  }

  public boolean isChildrenLoaded() {
    return childrenLoaded;
  }
}
