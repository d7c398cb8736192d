package com.cytelin.v21.star.framework.application.logging;

import java.io.File;

import javax.servlet.ServletContext;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Starts and stops log4j for the web application. The configuration file is named by the context
 * parameter "log4jConfigLocation" (a path inside the web application, default
 * /WEB-INF/classes/log4j.properties); an XML file is read with DOMConfigurator, any other with
 * PropertyConfigurator. Without a file log4j logs to the console.
 */
public class InitShutdownController {

    public static final String CONFIG_LOCATION_PARAM = "log4jConfigLocation";

    private static final String DEFAULT_CONFIG_LOCATION = "/WEB-INF/classes/log4j.properties";

    public static void initializeLog4j(ServletContext context) {
        String location = context.getInitParameter(CONFIG_LOCATION_PARAM);
        if (location == null || location.trim().length() == 0) {
            location = DEFAULT_CONFIG_LOCATION;
        }
        String path = context.getRealPath(location.trim());
        if (path != null && new File(path).isFile()) {
            if (path.endsWith(".xml")) {
                DOMConfigurator.configure(path);
            } else {
                PropertyConfigurator.configure(path);
            }
            context.log("log4j configured from " + path);
        } else {
            BasicConfigurator.configure();
            context.log("log4j configuration " + location + " not found, logging to the console");
        }
    }

    public static void shutdownLog4j(ServletContext context) {
        context.log("Shutting down log4j");
        LogManager.shutdown();
    }
}
