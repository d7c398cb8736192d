/*
 * Column decorator that formats BigDecimal cells, and String cells holding a number, as money with
 * pattern #,##0.00 in MessageFactory's locale. Any other value, including null, shows as the fixed
 * text 0.00. The static formatMoney overloads are package-visible, so AbsMonetaryDecorator reuses
 * them.
 */
package com.cytelin.v21.star2.application.common.wrappers;

import com.cytelin.v21.star2.application.common.util.MessageFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.servlet.jsp.PageContext;

import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.exception.DecoratorException;
import org.displaytag.properties.MediaTypeEnum;

/**
 * Decorates a BigDecimal to display as a monetary value
 */
public class MonetaryDecorator implements DisplaytagColumnDecorator {

	/**
	 * Literal fallback text; unlike formatMoney output, it does not depend on the locale.
	 */
	private static final String ZERO = "0.00";

	public Object decorate(Object columnValue, PageContext pageContext, MediaTypeEnum arg2)
			throws DecoratorException {
		
		if (columnValue instanceof BigDecimal) {
			
			return formatMoney( (BigDecimal) columnValue);
			
		} else if ( columnValue instanceof String ) {
			return formatMoney( (String) columnValue);
		} else {
			return ZERO;
		}
	}
	
	/**
	 * A blank or null string shows as 0.00.
	 */
	static String formatMoney(String value) {
		if ( value == null || "".equals(value) ) {
			return ZERO;
		} else {
			try {
				BigDecimal decimal = new BigDecimal(value);
				return formatMoney(decimal);
			} catch (NumberFormatException e) {
				// A non-numeric string such as "abc" shows as * instead of failing the page.
				return "*";
			}
		}
	}

	static String formatMoney(BigDecimal value) {
		DecimalFormat df = (DecimalFormat) DecimalFormat
				.getInstance(MessageFactory.getInstance().getLocale());
		df.applyPattern("#,##0.00");
		return df.format(value);
	}
}
