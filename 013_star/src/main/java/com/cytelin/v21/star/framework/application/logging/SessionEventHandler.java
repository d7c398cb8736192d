/*
 * Logs HTTP session creation and destruction and each session attribute change at debug level.
 * After an add or a remove it also lists the name of every attribute still on the session, while a
 * replace logs only the changed attribute.
 */
package com.cytelin.v21.star.framework.application.logging;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Enumeration;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * A simple servlet lifecycle event listener for debugging purposes.
 * 
 */

public class SessionEventHandler implements HttpSessionListener, HttpSessionAttributeListener {

	public ILog log = LogFactory.getLog(getClass());

	public void sessionCreated(HttpSessionEvent se) {
		log.debug("SESSION CONTEXT CREATED = " + se.getSession().toString());
	}

	public void sessionDestroyed(HttpSessionEvent se) {
		log.debug("SESSION CONTEXT DESTROYED = " + se.getSession().toString());
	}

	public void attributeAdded(HttpSessionBindingEvent sbe) {
		log.debug("SESSION ATTRIBUTE ADDED = " + sbe.getName() + " value = " + sbe.getValue());

		// The session's names are read after the add, so the new name is in the list. The cast to
		// String holds because the servlet API gives attribute names as strings.
		Enumeration en = sbe.getSession().getAttributeNames();

		while (en.hasMoreElements()) {
			String attrname = (String) en.nextElement();
			log.debug("ACTIVE ATTRIBUTE NAME = " + attrname);
		}

	}

	public void attributeRemoved(HttpSessionBindingEvent sbe) {
		log.debug("SESSION ATTRIBUTE REMOVED = " + sbe.getName() + " value = " + sbe.getValue());

		// This runs after the removal, so the removed name is no longer among those listed.
		Enumeration en = sbe.getSession().getAttributeNames();

		while (en.hasMoreElements()) {
			String attrname = (String) en.nextElement();
			log.debug("ACTIVE ATTRIBUTE NAME = " + attrname);
		}

	}

	public void attributeReplaced(HttpSessionBindingEvent sbe) {
		log.debug("SESSION ATTRIBUTE REPLACED = " + sbe.getName() + " value = " + sbe.getValue());

	}
}
