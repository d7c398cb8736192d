/*
 * Logs servlet context startup and shutdown, and each context attribute add, remove and replace,
 * at debug level. It takes the context and attribute details straight from each container event,
 * keeps no state of its own and changes nothing.
 */
package com.cytelin.v21.star.framework.application.logging;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.ServletContextAttributeEvent;
import javax.servlet.ServletContextAttributeListener;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * A simple servlet lifecycle event listener for debugging purposes.
 * 
 */

public final class ApplicationEventHandler implements ServletContextListener, ServletContextAttributeListener {

	/**
	 * Public and per instance, built from the runtime class; the listener methods below only ever
	 * call debug on it.
	 */
	public ILog log = LogFactory.getLog(getClass());

	private static final String FQCN = ApplicationEventHandler.class.getName();

	public void contextInitialized(ServletContextEvent sce) {
		log.debug("APPLICATION CONTEXT INITIALISED = " + sce.getServletContext());
	}

	public void contextDestroyed(ServletContextEvent sce) {
		log.debug("APPLICATION CONTEXT DESTROYED = " + sce.getServletContext());
	}

	public void attributeAdded(ServletContextAttributeEvent event) {
		// The value is joined into the message as it is, so a null value prints as the text null
		// instead of failing.
		log.debug("APPLICATION ATTRIBUTE ADDED = " + event.getName() + " value = " + event.getValue());
	}

	public void attributeRemoved(ServletContextAttributeEvent event) {
		log.debug("APPLICATION ATTRIBUTE REMOVED  = " + event.getName() + " value = " + event.getValue());
	}

	public void attributeReplaced(ServletContextAttributeEvent event) {
		// For a replace event the servlet API reports the old value, not the new one.
		log.debug("APPLICATION ATTRIBUTE REPLACED = " + event.getName() + " value = " + event.getValue());
	}
}
