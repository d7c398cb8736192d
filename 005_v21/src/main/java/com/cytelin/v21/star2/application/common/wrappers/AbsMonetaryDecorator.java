package com.cytelin.v21.star2.application.common.wrappers;

import java.math.BigDecimal;

import javax.servlet.jsp.PageContext;

import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.exception.DecoratorException;
import org.displaytag.properties.MediaTypeEnum;

/**
 * Decorates a BigDecimal to display as a monetary value and also takes absolute value
 */
public class AbsMonetaryDecorator implements DisplaytagColumnDecorator {

	/**
	 * Values other than BigDecimal, including null, show as blank. A negative amount shows without
	 * its sign, so -12.50 appears as 12.50.
	 */
	public Object decorate(Object columnValue, PageContext pageContext, MediaTypeEnum arg2)
			throws DecoratorException {
		
		if (columnValue instanceof BigDecimal) {
			
			// Force display of abs value but take a copy so original 
			// property not permanently modified
			BigDecimal money = (BigDecimal)columnValue;
			BigDecimal abs = money.abs();
			return MonetaryDecorator.formatMoney(abs);
			
		} else {
			return "";
		}
	}
	
}
