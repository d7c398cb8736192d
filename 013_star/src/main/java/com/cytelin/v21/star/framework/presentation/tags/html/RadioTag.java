/*
 * Renders a Struts radio button adjusted to the current user's access permission on its property,
 * looked up through the form bean name kept in the session. Without read permission the button is
 * disabled, given value -1, bound to the property name hidden and styled as hidden. With read but
 * no update permission it is only disabled and styled as disabled.
 */
package com.cytelin.v21.star.framework.presentation.tags.html;

import com.cytelin.v21.star.framework.application.AccessPermissions;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class RadioTag extends org.apache.struts.taglib.html.RadioTag {
	protected static ILog log = LogFactory.getLog(RadioTag.class);
	public int doStartTag() throws JspException {

		// The originals are saved first so they can be restored after rendering, which keeps the
		// permission changes from carrying into a reused tag instance.
		boolean accessibility = getDisabled();

		String accessibilityValue = getValue();
    	if (log.isDebugEnabled() ){
    		log.debug("property="+this.property+" value="+accessibilityValue);
    	}
		String accessibilityProperty = getProperty();
		String accessibilityStyleClass = getStyleClass();

		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		String accessPointToken = getProperty();
		String accessPointSetName = (String)SessionObject.retrieve("FORM_BEAN_NAME", request);
		AccessPermission permission = AccessPermissions.getPermission(request,
                accessPointSetName, accessPointToken);

		if (!permission.getRead()) {
			setDisabled(true);
			setValue("-1");
			setProperty("hidden");
			setStyleClass("form_hiddenInput");
		} else {
			if (!permission.getUpdate()) {
				setDisabled(true);
				setStyleClass("form_disabledInput");
			}
		}
		// render with the permission-based attributes, then restore the originals
		int response = super.doStartTag();
		setDisabled(accessibility);
		setValue(accessibilityValue);
		setProperty(accessibilityProperty);
		setStyleClass(accessibilityStyleClass);
		return response;
	}
}
