/*
 * Column decorator that shows Date cell values with both date and time through
 * Dates.displayDateTime. A null or non-Date value renders as an empty string, as in DateDecorator.
 */
package com.cytelin.v21.star2.application.common.wrappers;

import com.cytelin.v21.star2.application.common.util.Dates;

import java.util.Date;

import javax.servlet.jsp.PageContext;

import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.exception.DecoratorException;
import org.displaytag.properties.MediaTypeEnum;

/**
 * Decorator to display a dateTime correctly
 */
public class DateTimeDecorator implements DisplaytagColumnDecorator {

	public Object decorate(Object columnValue, PageContext pageContext, MediaTypeEnum arg2)
			throws DecoratorException {
		
		if (columnValue instanceof Date) {
			
			Date date = (Date)columnValue;			
			return Dates.displayDateTime(date);
			
		} else {
			return "";
		}
	}
	
}
