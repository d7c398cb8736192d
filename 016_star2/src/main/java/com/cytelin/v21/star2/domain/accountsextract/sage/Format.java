/*
 * Formatting helpers for the Sage export: converting dates from yyyyMMdd to ddMMyy and taking the
 * tax part out of a gross amount.
 */
package com.cytelin.v21.star2.domain.accountsextract.sage;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public abstract class Format {

	public static String formatDate(String date) {
		SimpleDateFormat fromFormat = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat toFormat = new SimpleDateFormat("ddMMyy");

		try {
			return toFormat.format(fromFormat.parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	public static BigDecimal calculateTaxValue(BigDecimal value, BigDecimal taxValue) {
		BigDecimal valueOfTax = BigDecimal.ZERO;
		if (taxValue.compareTo(BigDecimal.ZERO) != 1) {
			// a tax percentage of 0 or less gives no tax
			return BigDecimal.ZERO;
		} else {
			// Treats value as gross and taxValue as a percentage: 120.00 at 20 divides by 1.20 to
			// give net 100.00, leaving tax 20.00.
			taxValue = taxValue.movePointLeft(2).add(BigDecimal.ONE);
			BigDecimal netValue = value.divide(taxValue, 2, RoundingMode.HALF_UP);
			valueOfTax = value.subtract(netValue);
		}
		return valueOfTax;
	}
}
