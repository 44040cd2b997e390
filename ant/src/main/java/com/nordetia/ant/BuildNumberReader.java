/*
 * Reads back the counter and date from build.properties, returning -1 or null when the file or key
 * cannot be read or parsed.
 */
package com.nordetia.ant;

import java.io.FileInputStream;
import java.util.Date;
import java.util.PropertyResourceBundle;

public class BuildNumberReader {

	public static int getBuildNumber() {
		try (FileInputStream in = new FileInputStream(BuildNumberConstants.BUILD_NUMBER_FILE)) {
			PropertyResourceBundle file = new PropertyResourceBundle(in);
			return Integer.parseInt(file.getString(BuildNumberConstants.BUILD_NUMBER_PROPERTY));
		} catch (Exception e) {
			return -1;
		}
	}

	public static Date getBuildDate() {
		try (FileInputStream in = new FileInputStream(BuildNumberConstants.BUILD_NUMBER_FILE)) {
			PropertyResourceBundle file = new PropertyResourceBundle(in);
			String date = file.getString(BuildNumberConstants.BUILD_DATE_PROPERTY);
			if (date == null)
				return null;
			// Parses day/month/year text into a Date at midnight of that day in the default time
			// zone.
			return BuildNumberConstants.DATE_FORMATTER.parse(date);
		} catch (Exception e) {
			return null;
		}
	}

}
