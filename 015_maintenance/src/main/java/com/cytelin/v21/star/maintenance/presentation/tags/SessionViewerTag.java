/*
 * When the sessionViewer.debug setting is true, adds a script that opens the session viewer page
 * in a popup after the page loads. A configuration failure or a missing setting leaves it off, and
 * the tag otherwise behaves like a plain BodyTagSupport.
 */
package com.cytelin.v21.star.maintenance.presentation.tags;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class SessionViewerTag extends BodyTagSupport {

	public int doStartTag() throws JspException {

		boolean enabled = false;

		try {
			// retrieve a value from the config file
			enabled = ConfigManager.getInstance().getConfiguration().getBoolean(
					"sessionViewer.debug", false);
		} catch (ConfigException ce) {
			// config unavailable, leave the viewer disabled
		}

		// if debug mode then output the session viewer window
		if (enabled) {
			StringBuffer buffer = new StringBuffer();

			buffer.append("<script type='text/javascript'>\n");
			// addOnLoadExpression must already be defined on the page; the popup path is fixed to
			// the /maintenance context instead of coming from the request.
			buffer
					.append("addOnLoadExpression(\"window.open('/maintenance/jsp/debug/sessionViewer.jsp','Session Viewer', 'location=0,toolbar=0,status=0,toolbar=0,resizable=1,scrollbars=1')\");\n");
			buffer.append("</script>\n");

			try {
				pageContext.getOut().println(buffer.toString());
			} catch (IOException ioe) {
				throw new JspException("Error writing to page", ioe);
			}
		}

		// Returning the superclass value keeps BodyTagSupport's default buffered body handling.
		return super.doStartTag();
	}

}
