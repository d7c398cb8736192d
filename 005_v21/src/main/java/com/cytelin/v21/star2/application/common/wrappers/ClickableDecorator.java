/*
 * Column decorator that wraps the HTML-escaped cell value in a hidden input named clickable, so
 * every row's input shares that name. A null value gives an empty string rather than an input.
 */
package com.cytelin.v21.star2.application.common.wrappers;

import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.exception.DecoratorException;
import org.displaytag.properties.MediaTypeEnum;

/**
 * Decorator to display a value under a hidden field tag
 * named clickable
 */
public class ClickableDecorator implements DisplaytagColumnDecorator {

	public Object decorate(Object displayal, PageContext pageContext, MediaTypeEnum arg2)
			throws DecoratorException {
		StringBuffer sb = new StringBuffer();
		if (displayal != null){
			sb.append("<input type=\"hidden\" name=\"clickable\" value=\"");
			sb.append(StringEscapeUtils.escapeHtml(displayal.toString()));
			sb.append("\">");
		}
		return sb.toString();
	}

}
