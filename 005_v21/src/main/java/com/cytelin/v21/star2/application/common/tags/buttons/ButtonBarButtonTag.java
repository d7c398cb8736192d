/*
 * Renders one button of a button bar, choosing its form from the request attribute
 * BUTTON_CONTAINER, a map keyed by button name; the name also serves as the access point.
 */
package com.cytelin.v21.star2.application.common.tags.buttons;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class ButtonBarButtonTag extends ButtonBaseTag {
	private String name = null;
	private String style = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getAccessPoint() {
		return name;
	}

	public int doStartTag() throws JspException {
		HttpServletRequest hr = (HttpServletRequest) pageContext.getRequest();

		HashMap hm = (HashMap) hr.getAttribute("BUTTON_CONTAINER");

		Object obj = null;
		if (hm != null)
			obj = hm.get(name);

		// A String value makes a link to that URL, true an image submit button, false a disabled
		// image; a missing map, missing key or other type renders nothing.
		if (obj instanceof String)
			insertImageLink(name, (String) obj);
		else if (obj instanceof Boolean && (Boolean) obj == true)
			insertImageButton(name);
		else if (obj instanceof Boolean && (Boolean) obj == false) {
			insertDisabledButton(name);
		}

		return SKIP_BODY;
	}

}
