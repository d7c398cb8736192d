/*
 * Groups buttons so their pressed images are collected while the body runs and passed to
 * outputButtonPreloaders in one call at the end tag; the list is then replaced, so a reused
 * handler starts empty.
 */
package com.cytelin.v21.star2.application.common.tags.buttons;

import java.util.Vector;

import javax.servlet.jsp.JspException;

public class ButtonGroupTag extends ButtonBaseTag {
	private Vector toLoad = new Vector();

	public void addPreload(String image_pressed) {
		toLoad.add(image_pressed);
	}

	
	public int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}
 
	public int doEndTag() throws JspException {
		outputButtonPreloaders(toLoad);
		toLoad = new Vector();

		return SKIP_BODY;
	}

	public String getAccessPoint() {
		return null;
	}

}
