package com.cytelin.v21.star.framework.application.logging;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Initialises log4j when the servlet context starts and shuts it down when the context is destroyed.
 * 
 */

public class InitContextListener implements ServletContextListener {

	/**
	 * Sets up log4j with this servlet context.
	 */
	public void contextInitialized(ServletContextEvent sce) {
		InitShutdownController.initializeLog4j(sce.getServletContext());
	}

	/**
	 * Shuts log4j down with the same context that was used to initialise it.
	 */
	public void contextDestroyed(ServletContextEvent sce) {
		InitShutdownController.shutdownLog4j(sce.getServletContext());
	}
}
