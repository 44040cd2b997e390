/*
 * Tests the Ant task Commenter, which puts the text of a comment file at the top of every .java
 * file under a directory, replacing any comment that already leads the file. Each test works in a
 * fresh TemporaryFolder. The helper commenter() registers and creates the task and sets its path
 * and comment file, and the caller decides when to execute it. One test checks a file with no
 * comment, a file whose comment comes before its package line, and a non-Java file that must stay
 * unchanged. The other expects a BuildException with a fixed message when the comment file is
 * missing.
 */
package com.nordetia.ant.comments;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommenterTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Commenter commenter(File path, File commentFile) {
		Project project = new Project();
		project.init();
		project.addTaskDefinition("commenter", Commenter.class);
		Commenter commenter = (Commenter) project.createTask("commenter");
		commenter.setPath(path.getPath());
		commenter.setCommentFile(commentFile.getPath());
		return commenter;
	}

	private File write(File f, String text) throws Exception {
		// Creates the parent directories so that nested paths such as b/B.java can be written.
		f.getParentFile().mkdirs();
		return Files.write(f.toPath(), text.getBytes()).toFile();
	}

	@Test
	public void commentsEveryJavaFile() throws Exception {
		File src = dir.newFolder("src");
		File a = write(new File(src, "A.java"), "class A {}\n");
		File b = write(new File(src, "b/B.java"), "/* old package docs */\npackage b;\nclass B {}\n");
		File other = write(new File(src, "notes.txt"), "text\n");
		// The comment file has no trailing newline, yet the expected output has "\n\n" after it,
		// so the task itself adds the line break and the blank line.
		commenter(src, write(dir.newFile(), "/* New */")).execute();
		assertEquals("/* New */\n\nclass A {}\n", new String(Files.readAllBytes(a.toPath())));
		assertEquals("/* New */\n\npackage b;\nclass B {}\n", new String(Files.readAllBytes(b.toPath())));
		assertEquals("text\n", new String(Files.readAllBytes(other.toPath())));
	}

	@Test
	public void missingCommentFileFailsTheBuild() throws Exception {
		File src = dir.newFolder("src");
		try {
			commenter(src, new File(dir.getRoot(), "missing.txt")).execute();
			// AssertionError is not a BuildException, so it escapes the catch and fails the test
			// if execute() returns normally.
			throw new AssertionError("no BuildException");
		} catch (BuildException e) {
			assertEquals("Could not read comment", e.getMessage());
		}
	}
}
