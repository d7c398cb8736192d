/*
 * Renders a Struts text input that is made read-only, or emptied and renamed to hidden, according
 * to the current user's access permission on its property. Unlike the sibling tags, it uses the
 * readonly attribute rather than disabled. It also wraps the permission lookup so that any failure
 * surfaces as a JspException.
 */
package com.cytelin.v21.star.framework.presentation.tags.html;

import com.cytelin.v21.star.framework.application.AccessPermissions;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class TextTag extends org.apache.struts.taglib.html.TextTag {
	protected static ILog log = LogFactory.getLog(TextTag.class);
	public int doStartTag() throws JspException {

		boolean accessibility = getReadonly();

		String accessibilityValue = getValue();
		String accessibilityStyleClass = getStyleClass();
		String accessibilityProperty = getProperty();

		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		String accessPointToken = getProperty();
		String accessPointSetName = (String)SessionObject.retrieve("FORM_BEAN_NAME", request);

		AccessPermission permission = null;
		// Any Throwable from the lookup, including unchecked ones, is logged and wrapped, so the
		// page fails with a JspException instead of going on to render the input.
		try {
			permission = AccessPermissions.getPermission(request,
	                accessPointSetName, accessPointToken);
		}
		catch( Throwable t ) {
			log.error("error fetching permissions",t);
			throw new JspException(t);
		}
		if (!permission.getRead()) {
			setReadonly(true);
			// Setting the value to an empty string makes Struts render that empty literal rather
			// than the bean property's value, so the field's data stays out of the page when the
			// user may not read it.
			setValue("");
			setProperty("hidden");
			setStyleClass("form_hiddenInput");
		} else {
			if (!permission.getUpdate()) {
				setReadonly(true);
				setStyleClass("form_disabledInput");
			}
		}
		if (log.isDebugEnabled() ){
			log.debug("accessPointSetName="+accessPointSetName+" accessPointToken="+accessPointToken+" permission="+permission);
		}
		// render with the permission-based attributes, then restore the originals
		int response = super.doStartTag();
		setReadonly(accessibility);
		setValue(accessibilityValue);
		setStyleClass(accessibilityStyleClass);
		setProperty(accessibilityProperty);
		return response;
	}
}
