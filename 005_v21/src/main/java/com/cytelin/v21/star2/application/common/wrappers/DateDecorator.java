/*
 * Column decorator that shows Date cell values as a date only through Dates.displayDateOnly. Any
 * value that is not a Date, including null, renders as an empty string.
 */
package com.cytelin.v21.star2.application.common.wrappers;

import com.cytelin.v21.star2.application.common.util.Dates;

import java.util.Date;

import javax.servlet.jsp.PageContext;

import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.exception.DecoratorException;
import org.displaytag.properties.MediaTypeEnum;

/**
 * Decorator to display a date correctly
 */
public class DateDecorator implements DisplaytagColumnDecorator {

	public Object decorate(Object columnValue, PageContext pageContext, MediaTypeEnum arg2)
			throws DecoratorException {
		
		if (columnValue instanceof Date) {
			
			Date date = (Date)columnValue;			
			return Dates.displayDateOnly(date);
			
		} else {
			return "";
		}
	}
	
}
