package com.cytelin.v21.star2.application.common.tags.buttons;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/*
 * @jsp.tag 
 * bodycontent="empty"
 * name="button"
 * description="This class defines a button.  There are three different types..."
 */
public interface IButton
{
	/**
	 * Adds paramName=paramValue to the button's target. Implementations may ignore it or throw.
	 */
	public abstract void addParameter(HttpServletRequest request, String paramName, String paramValue) throws JspException;

}
