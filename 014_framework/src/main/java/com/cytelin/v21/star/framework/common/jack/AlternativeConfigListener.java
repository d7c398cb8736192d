package com.cytelin.v21.star.framework.common.jack;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Listener class to save the alternative config implementation.
 * <p/>
 * To configure, add the following to the web.xml.
 * <p/>
 * <listener> <listener-class>com.cytelin.v21.star.framework.common.jack.AlternativeConfigListener</listener-class>
 * </listener>
 * 
 *
 */
public class AlternativeConfigListener implements ServletContextListener {
    /**
     * Simply look for the alternative implementation.
     */
    public void contextInitialized(ServletContextEvent event) {
        // Copies the init parameter into a system property of the same name. Code that reads it
        // only sees the value after this runs. When the parameter is absent, any existing system
        // property is left untouched.
        String config = event.getServletContext().getInitParameter("ALTERNATIVE_CONFIG_IMPL");
        if (config != null) {
            // the web.xml definition is copied into the system property
            System.setProperty("ALTERNATIVE_CONFIG_IMPL", config);
        }
    }

    /**
     * Do nothing
     */
    public void contextDestroyed(ServletContextEvent event) {
    }
}
