/*
 * Shared file name, key names and date pattern that tie the build number writer to its reader.
 */
package com.nordetia.ant;

import java.text.SimpleDateFormat;

public class BuildNumberConstants {
	public final static SimpleDateFormat	DATE_FORMATTER		= new SimpleDateFormat("dd/MM/yyyy");
	public final static String				BUILD_NUMBER_FILE	= "build.properties";
	public final static String				BUILD_NUMBER_PROPERTY	= "build";
	public final static String				BUILD_DATE_PROPERTY	= "date";
}
