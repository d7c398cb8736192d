/*
 * Column decorator that renders a Boolean cell as a disabled checkbox, checked when the value is
 * true. A non-Boolean value, including null, renders an empty string, so no checkbox appears.
 */
package com.cytelin.v21.star2.application.common.wrappers;

import javax.servlet.jsp.PageContext;

import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.exception.DecoratorException;
import org.displaytag.properties.MediaTypeEnum;

/**
 * Decorator to display a checkbox that is disabled
 */
public class DisabledCheckboxDecorator implements DisplaytagColumnDecorator {

	public Object decorate(Object columnValue, PageContext pageContext, MediaTypeEnum arg2)
			throws DecoratorException {
		
		if (columnValue instanceof Boolean) {
			
			Boolean flag = (Boolean)columnValue;			
			return "<input type=\"checkbox\" " + (flag.booleanValue() ? " checked=\"true\" " : "") + " disabled=\"true\">";
			
		} else {
			return "";
		}
	}
	
}
