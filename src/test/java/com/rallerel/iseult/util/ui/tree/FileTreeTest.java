/*
 * Checks what FileTree reports as its current directory: nothing before any selection, and the
 * temporary directory when a folder under ".hidden" is set on a tree whose model was built with
 * false.
 */
package com.rallerel.iseult.util.ui.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTreeTest {
	@TempDir
	Path dir;

	@Test
	void noSelectionGivesNoDirectory() {
		assertNull(new FileTree(new FileTreeModel(false)).getCurrentDirectory());
	}

	@Test
	void unlistedHiddenDirectorySelectsItsParent() {
		File hidden = dir.resolve(".hidden/photos").toFile();
		hidden.mkdirs();
		// A visible "photos" of the same name sits next to ".hidden", so the assert shows the
		// parent is chosen, not this like-named sibling.
		dir.resolve("photos").toFile().mkdir();
		FileTree tree = new FileTree(new FileTreeModel(false));
		tree.setCurrentDirectory(hidden);
		assertEquals(dir.toFile(), tree.getCurrentDirectory());
	}
}
