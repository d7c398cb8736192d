package com.cytelin.v21.star.framework.application;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This object carries build information for the user interface
 * 
 */
public class BuildVersion {

    private static ILog log = LogFactory.getLog(BuildVersion.class);

    /**
     * The build version
     */
    private static String BUILD_VERSION = null;

    /**
     * The build label
     */
    private static String BUILD_LABEL = null;

    /**
     * True if a non-empty build label was given
     */
    private static boolean BUILD_LABEL_SPECIFIED = false;

    static {
        // Runs once, when the class is first loaded; no later reload happens.
        loadBuildVersion();
    }

    /**
     * Load the build version once.
     */
    private static void loadBuildVersion() {
        try {
            Properties properties = new Properties();
            // A missing resource gives a null stream, and load then fails with a RuntimeException.
            // Both failure branches only log, leaving the values null and the flag false.
            try (InputStream in = BuildVersion.class.getResourceAsStream("/buildDetails.properties")) {
                properties.load(in);
            }
            BUILD_LABEL = properties.getProperty("buildLabel");
            BUILD_VERSION = properties.getProperty("buildVersion");
            // True only when the label is present and non-empty.
            BUILD_LABEL_SPECIFIED = !(BUILD_LABEL == null || "".equals(BUILD_LABEL));
        } catch (IOException ioe) {
            log.error("Error reading build version", ioe);
        } catch (RuntimeException re) {
            log.error("Error reading build version", re);
        }
    }

    /**
     * @return the BUILD_VERSION
     */
    public static String getBuildVersion() {
        return BUILD_VERSION;
    }

    /**
     * @return the BUILD_LABEL
     */
    public static String getBuildLabel() {
        return BUILD_LABEL;
    }

    /**
     * @return the BUILD_LABEL_SPECIFIED
     */
    public static boolean isBuildLabelSpecified() {
        return BUILD_LABEL_SPECIFIED;
    }
}
