/*
 * Tests the Ant task BuildNumberGenerator and the BuildNumberReader against the build number file
 * in the working directory. The file is deleted before each test, so every test starts without it.
 * The helper generate() builds a fresh Project, registers the task under a name and executes it
 * once. The tests check that a first run writes build 1 with today's date, that a second run
 * raises it to 2, that a non-numeric build value is left as it is, and that the reader gives -1
 * and a null date when no file exists.
 */
package com.nordetia.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.apache.tools.ant.Project;
import org.junit.Before;
import org.junit.Test;

/** Runs in Surefire's working directory target/work, where build.properties is written. */
public class BuildNumberTest {
	private final File file = new File(BuildNumberConstants.BUILD_NUMBER_FILE);
	private final String today = BuildNumberConstants.DATE_FORMATTER.format(new Date());

	@Before
	public void removeFile() {
		// The result is ignored because the file is often already absent; what matters is that no
		// file survives from the previous test.
		file.delete();
	}

	private void generate() {
		Project project = new Project();
		// init() sets up the project's core definitions before the custom task is registered and
		// created.
		project.init();
		project.addTaskDefinition("buildnumbergenerator", BuildNumberGenerator.class);
		project.createTask("buildnumbergenerator").execute();
	}

	@Test
	public void generatorCreatesThenIncrements() throws Exception {
		generate();
		// The list's toString gives "[line1, line2]", so this checks that the file holds exactly
		// these two lines in this order.
		assertEquals("[build=1, date=" + today + "]", Files.readAllLines(file.toPath()).toString());
		generate();
		assertEquals("[build=2, date=" + today + "]", Files.readAllLines(file.toPath()).toString());
	}

	@Test
	public void readerReadsGeneratedFile() {
		generate();
		generate();
		assertEquals(2, BuildNumberReader.getBuildNumber());
		assertEquals(today, BuildNumberConstants.DATE_FORMATTER.format(BuildNumberReader.getBuildDate()));
	}

	@Test
	public void nonNumericBuildIsLeftUnchanged() throws Exception {
		Files.write(file.toPath(), "build=abc\n".getBytes());
		generate();
		// The single line means the run neither changed the value nor added a date line.
		assertEquals("[build=abc]", Files.readAllLines(file.toPath()).toString());
	}

	@Test
	public void readerWithoutFileGivesDefaults() {
		assertEquals(-1, BuildNumberReader.getBuildNumber());
		assertNull(BuildNumberReader.getBuildDate());
	}
}
