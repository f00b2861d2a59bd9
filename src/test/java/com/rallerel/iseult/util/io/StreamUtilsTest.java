/*
 * Checks StreamUtils against real files in a JUnit temporary directory: a properties save followed
 * by a reload, and a text write that has to fail.
 */
package com.rallerel.iseult.util.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StreamUtilsTest {
	@TempDir
	Path dir;

	@Test
	void savingSomePropertiesKeepsTheOthersInTheFile() throws Exception {
		String file = dir.resolve("user.properties").toString();
		Files.writeString(Path.of(file), "kept=1\nchanged=old\n");
		Properties some = new Properties();
		some.setProperty("changed", "new");
		// Only "changed" is passed to the save, so "kept" still reading 1 afterwards shows the
		// save merges into the file's earlier contents instead of replacing them.
		StreamUtils.saveProperties(some, file);
		Properties saved = StreamUtils.loadProperties(file);
		assertEquals("1", saved.getProperty("kept"));
		assertEquals("new", saved.getProperty("changed"));
	}

	@Test
	void textThatCannotBeWrittenIsReported() {
		// The "missing" folder is never created, so the write has no place to open its target
		// file.
		String path = new File(dir.toFile(), "missing/user.dat").getPath();
		assertThrows(IOException.class, () -> StreamUtils.writeText(path, "name\nkey"));
	}
}
