package com.cytelin.v21.star2.application.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Generic type conversion for string <-> number. 
 *
 * Intended to be the first port of call when trying to do things like convert strings to simple type values.
 *
 */
public class TypeConversions {

	/**
	 * Safely converts a string input into a BigDecimal value using 
	 * the Java BigDecimal method.
	 *
	 * In case of null input or input causing a number format exception the value is zero.
	 *
	 * @param screenValue The string to be converted.
	 * @return The decimal representation of the input string.
	 */
	public static BigDecimal stringToCurrencyValue(final String screenValue)
	{
		BigDecimal money;
		if(screenValue == null)
		{
			// Null input returns the shared Constants.ZERO instance.
			money = com.cytelin.v21.star2.inf.util.Constants.ZERO;
		}
		else
		{
			try
			{
				// Accepts plain BigDecimal syntax such as "12.50", "-3" or "1E+2". Empty text or
				// grouped text like "1,000" throws and returns ZERO.
				money = new BigDecimal(screenValue.toString());
			}
			catch (NumberFormatException e)
			{
				money = com.cytelin.v21.star2.inf.util.Constants.ZERO;
			}
		}
		return money;
	}

	/**
	 * Safely converts a string input into a string representation suitable formatted
	 * for correctly displaying the number for the locale set in the MessageFactory cache.
	 *
	 * @param screenValue An unformatted number contained in a string as input. 
	 * @return The string representation of a number, formatted for the locale set 
	 * in the MessageFactory cache.
	 */
	public static String stringToCurrencyString(final String screenValue)
	{
		BigDecimal money = stringToCurrencyValue(screenValue);
		return decimalToCurrency(money);
	}

	/**
	 * Converts a decimal number into a string formatted for correctly displaying 
	 * the number for the locale set in the MessageFactory cache.
	 *
	 * @param money The decimal number.
	 * @return The string representation of a number, formatted for the locale set 
	 * in the MessageFactory cache.
	 */
	public static String decimalToCurrency(final BigDecimal money)
	{
		//Set number to correct format for current locale
		Locale locale = MessageFactory.getInstance().getLocale();
		// The cast requires the locale's number format to be a DecimalFormat.
		DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance(locale);
		// Always two decimals with grouping, using the locale's symbols. For 1234.5, Locale.US
		// gives "1,234.50" and Locale.GERMANY gives "1.234,50".
		formatter.applyPattern("#,##0.00");
		// A null money throws here. DecimalFormat rounds to two places using HALF_EVEN unless
		// configured otherwise.
		return formatter.format(money.doubleValue());
	}
}
