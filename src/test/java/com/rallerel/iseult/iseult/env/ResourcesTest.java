/*
 * Checks the shipped resource bundles against each other and against the main sources. French and
 * Spanish bundles must hold the same keys as English, with the same number of arguments in each
 * message. Every literal label key passed to a localizing call must exist in one of the bundles,
 * and every icon key must appear in images.properties with a resource at its location.
 */
package com.rallerel.iseult.iseult.env;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class ResourcesTest {
	static final String[] BUNDLES = { "core/core", "gui/gui", "util/util" };

	/**
	 * Loads resource/<name>.properties from the test classpath and fails with the name when it is
	 * absent.
	 */
	static Properties load(String name) throws Exception {
		Properties properties = new Properties();
		try (InputStream in = ResourcesTest.class.getClassLoader().getResourceAsStream("resource/" + name + ".properties")) {
			assertNotNull(in, name);
			properties.load(in);
		}
		return properties;
	}

	@Test
	void frenchAndSpanishHoldEveryEnglishKeyWithItsArguments() throws Exception {
		for (String bundle : BUNDLES) {
			Properties en = load(bundle);
			for (String language : new String[] { "fr", "es" }) {
				Properties other = load(bundle + "_" + language);
				assertEquals(en.keySet(), other.keySet(), bundle + "_" + language);
				for (String key : en.stringPropertyNames()) {
					// getFormats has one entry per argument element, so a translation that drops
					// or adds a {n} placeholder fails here.
					assertEquals(new MessageFormat(en.getProperty(key)).getFormats().length,
							new MessageFormat(other.getProperty(key)).getFormats().length, bundle + "_" + language + " " + key);
				}
			}
		}
	}

	@Test
	void everyLabelAndIconKeyInTheSourcesIsShipped() throws Exception {
		Set<Object> labels = new HashSet<>();
		for (String bundle : BUNDLES) {
			labels.addAll(load(bundle).keySet());
		}
		Properties images = load("images");
		// Only a string literal directly after the opening parenthesis is captured, so keys built
		// at run time escape the check.
		Pattern label = Pattern.compile("(?:localize|formatMessage|get(?:Gui|Core|Util)Label)\\(\"([^\"]+)\"");
		Pattern icon = Pattern.compile("IconLoader\\.getIcon\\(\"([^\"]+)\"");
		// The relative path means the test must run with the project root as its working
		// directory.
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				// ISO-8859-1 maps every byte to a character, so a source in any encoding is read
				// without an error.
				String source = new String(Files.readAllBytes(file), "ISO-8859-1");
				for (Matcher m = label.matcher(source); m.find();) {
					assertTrue(labels.contains(m.group(1)), file + ": " + m.group(1));
				}
				for (Matcher m = icon.matcher(source); m.find();) {
					String location = images.getProperty(m.group(1));
					assertNotNull(location, file + ": " + m.group(1));
					// The value from images.properties is a classpath location that must resolve
					// to a real resource.
					assertNotNull(getClass().getClassLoader().getResource(location), location);
				}
			}
		}
	}
}
