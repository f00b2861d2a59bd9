/*
 * A JTree of directories whose current directory is read from and written to the selection path.
 * The model it is built with also listens for expansions, so subdirectories are listed only when a
 * node opens.
 */
package com.rallerel.iseult.util.ui.tree;

import com.rallerel.iseult.util.Log;
import com.rallerel.iseult.util.SystemUtils;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.TreePath;

public class FileTree extends JTree {

  FileTreeModel treeModel;

  Border border;

  public FileTree(FileTreeModel treeModel) {
    super(treeModel);
    this.treeModel = treeModel;
    addTreeExpansionListener(this.treeModel);
    border = BorderFactory.createRaisedBevelBorder();
  }

  public void setCurrentDirectory(File file) {
    if (file.isDirectory()) {
      // on Windows the drive letter is upper-cased so that it matches the root node name
      String p = SystemUtils.isWindows() ? String.valueOf(file.getAbsolutePath().charAt(0)).toUpperCase() + file.getAbsolutePath().substring(1) : file.getAbsolutePath();
      Log.log("FilesystemTree", "set current directory to " + p, 3);
      // The model walks from the filesystem node down to this directory, listing each level on the
      // way, so the path exists even if it was never expanded. A directory with no node, such as a
      // hidden one, selects its nearest listed parent.
      TreePath path = treeModel.getPathForName(p);
      setSelectionPath(path);
      scrollPathToVisible(path);
    } else {
      Log.log("FilesystemTree", "Not an existing directory: " + file, 0);
    }
  }

  public File getCurrentDirectory() {
    TreePath pt = getSelectionPath();

    // Component 0 is the "FS" node, so the path starts at a root label; with no selection below a
    // root there is no directory. For example, [FS, /, usr] builds "//usr", which java.io.File
    // normalizes to "/usr".
    if (pt == null || pt.getPathCount() < 2) return null;
    String result = pt.getPathComponent(1).toString();

    for (int i = 2; i < pt.getPathCount(); i++) {
      result = result + File.separator + pt.getPathComponent(i).toString();
    }
    return new File(result);
  }

}
