/*
 * An Ant task that finds every .java file under a directory, recursively, and replaces any text
 * before the package declaration with a header read from another file. execute reads the header
 * once through getComment, then rewrites each file through editFile. The path and commentFile
 * setters must be called before execute runs.
 */
package com.nordetia.ant.comments;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class Commenter extends Task {
	private String path;
	private String commentFile;
	
	@Override
	public void execute() throws BuildException {
		super.execute();
		
		File pathFile = new File(path);
		Collection<File> filesToComment = FileUtils.listFiles(pathFile, new String[] {"java" }, true);
		String comment = null;
		try {
			comment = getComment();
		} catch (IOException e) {
			throw new BuildException("Could not read comment");
		}
		for (Iterator<File> it = filesToComment.iterator(); it.hasNext();) {
			File f = it.next();
			try {
				editFile(f, comment);
			} catch (Exception e) {
				// A failure on any one file stops the run, and files already processed stay
				// rewritten.
				throw new BuildException(e);
			}
		}
		System.out.println("Commented " + filesToComment.size() + " files");
	}
	
	// Replaces everything before the package line with the comment.
	private void editFile(File f, String comment) throws IOException {
		// The rewritten text goes to a sibling ".temp" file, which then takes the original's
		// place.
		File newFile = new File(f.getAbsolutePath() + ".temp");
		FileWriter fw = new FileWriter(newFile);
		FileReader fr = new FileReader(f);
		BufferedReader br = new BufferedReader(fr);
		
		fw.append(comment);
		
		String line = null;
		boolean startToCopy = false;
		StringBuilder skipped = new StringBuilder();
		
		while ((line = br.readLine()) != null) {
			// Only a line that starts with the package declaration starts the copy.
			if (!startToCopy && line.trim().startsWith("package ")) {
				startToCopy = true;
				// The header already ends in a newline, so this extra one leaves a blank line
				// before the package line.
				fw.append("\n");
			}
			
			if (startToCopy) {
				// readLine strips line terminators, so every copied line is written back ending in
				// "\n".
				fw.append(line + "\n");
			} else {
				skipped.append(line + "\n");
			}
		}
		// A file in the default package has no package line, so all of it is kept.
		if (!startToCopy) {
			fw.append("\n").append(skipped);
		}
		fw.flush();
		fw.close();
		br.close();
		
		f.delete();
		
		newFile.renameTo(f);
	}
	
	private String getComment() throws IOException {
		FileReader fr = new FileReader(commentFile);
		BufferedReader br = new BufferedReader(fr);
		
		String tmp;
		StringBuffer strBuffer = new StringBuffer();
		
		while ((tmp = br.readLine()) != null) {
			// An empty comment file yields an empty header.
			strBuffer.append(tmp + "\n");
		}
		br.close();
		
		return strBuffer.toString();
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public void setCommentFile(String commentFile) {
		this.commentFile = commentFile;
	}
}
