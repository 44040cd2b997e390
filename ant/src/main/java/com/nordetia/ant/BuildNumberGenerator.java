/*
 * Ant task that increments the counter in build.properties, relative to the working directory, and
 * stamps today's date; the file is rewritten with only these two keys.
 */
package com.nordetia.ant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Date;
import java.util.PropertyResourceBundle;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class BuildNumberGenerator extends Task {

	@Override
	public void execute() throws BuildException {
		super.execute();
		System.out.println("Generating build number");

		try {

			File f = new File(BuildNumberConstants.BUILD_NUMBER_FILE);
			FileWriter fw;
			// First run starts the count at 1.
			if (!f.exists()) {
				f.createNewFile();

				fw = new FileWriter(f);
				fw.append(BuildNumberConstants.BUILD_NUMBER_PROPERTY + "=1\r\n");
			} else {
				FileInputStream in = new FileInputStream(f);
				PropertyResourceBundle file = new PropertyResourceBundle(in);
				in.close();
				// Example: build=41 becomes build=42; a bad value throws before the file is
				// reopened, leaving it untouched.
				Integer build = Integer.parseInt(file.getString(BuildNumberConstants.BUILD_NUMBER_PROPERTY));
				fw = new FileWriter(f);
				fw.append(BuildNumberConstants.BUILD_NUMBER_PROPERTY + "=" + (build + 1) + "\r\n");
			}
			fw.append(BuildNumberConstants.BUILD_DATE_PROPERTY + "="
					+ BuildNumberConstants.DATE_FORMATTER.format(new Date()) + "\r\n");
			fw.flush();
			fw.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
