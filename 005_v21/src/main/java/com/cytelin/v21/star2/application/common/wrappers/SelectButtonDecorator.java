/*
 * Column decorator that renders a Select button whose click passes the cell value to the page's
 * selectButton function and returns false, so the click does no default action. The value is
 * JavaScript-escaped and then HTML-escaped because it sits in a JS string inside an onclick
 * attribute. A null value renders nothing.
 */
package com.cytelin.v21.star2.application.common.wrappers;

import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.exception.DecoratorException;
import org.displaytag.properties.MediaTypeEnum;

/**
 * Decorator to display a Select button that passes the
 * column value to the selectButton function
 */
public class SelectButtonDecorator implements DisplaytagColumnDecorator {

	public Object decorate(Object columnValue, PageContext pageContext, MediaTypeEnum arg2)
			throws DecoratorException {
		StringBuffer sb = new StringBuffer();
		if (columnValue != null){
			sb.append("<input value='Select' type='button' class='buttonClass' onclick=\"selectButton('"
					+ StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(columnValue.toString()))
					+ "'); return false;\"/>");
		}
		return sb.toString();
	}

}
