/*
 * Column decorator that puts the HTML-escaped cell value into a hidden input named hiddenField,
 * the same name that BaseWrapper.getHiddenField uses. A null value renders as an empty string.
 */
package com.cytelin.v21.star2.application.common.wrappers;

import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.exception.DecoratorException;
import org.displaytag.properties.MediaTypeEnum;

/**
 * Decorator to display a value under a hidden field tag
 * named hiddenField
 */
public class HiddenFieldDecorator implements DisplaytagColumnDecorator {

	public Object decorate(Object columnValue, PageContext pageContext, MediaTypeEnum arg2)
			throws DecoratorException {
		StringBuffer sb = new StringBuffer();
		if (columnValue != null){
			sb.append("<input type=\"hidden\" name=\"hiddenField\" value=\"");
			sb.append(StringEscapeUtils.escapeHtml(columnValue.toString()));
			sb.append("\">");
		}
		return sb.toString();
	}

}
