package com.cytelin.v21.star2.application.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Gets the build version information from the buildDetails properties file.
 */
public class BuildVersion {

	static private Logger	log						= Logger.getLogger(BuildVersion.class);
	private static String	BUILD_VERSION			= null;
	private static String	DEFAULT_BUILD_LABEL		= null;
	private static String	BUILD_LABEL				= null;
	private static boolean	BUILD_LABEL_SPECIFIED	= false;

	/**
	 * Loads buildDetails.properties from the root of the classpath. Any
	 * failure while reading it is logged.
	 */
	static {
		// A missing file or failed read leaves every value null and the label unspecified. Runtime
		// failures are caught too, so loading this class does not fail.
		try {
			Properties props = new Properties();
			try (InputStream in = BuildVersion.class.getResourceAsStream("/buildDetails.properties")) {
				props.load(in);
			}
			BUILD_LABEL = props.getProperty("buildLabel");
			DEFAULT_BUILD_LABEL = props.getProperty("defaultBuildLabel");
			BUILD_VERSION = props.getProperty("buildVersion");

			// A label counts as specified only when it is present and non-empty. Otherwise
			// getBuildLabel returns the default label.
			BUILD_LABEL_SPECIFIED = BUILD_LABEL != null && !"".equals(BUILD_LABEL);

		} catch (IOException ioe) {
			log.error("Error reading build version", ioe);
		} catch (RuntimeException re) { // Make sure the app continues to run
			// whatever
			log.error("Error reading build version", re);
		}
	} /* static */;

	/**
	 * Get the build version details
	 * 
	 * @return The buildVersion
	 */
	public static String getBuildVersion() {
		return BUILD_VERSION;
	}

	public static String getBuildLabel() {
		if (isBuildLabelSpecified()) {
			return BUILD_LABEL;
		}
		return DEFAULT_BUILD_LABEL;
	}

	public static boolean isBuildLabelSpecified() {
		return BUILD_LABEL_SPECIFIED;
	}
}
