/*
 * Average sales record with a lookup that maps a day-of-week number to that day's stored average.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.AverageSalesDTO;

import java.math.BigDecimal;

public class AverageSales extends AverageSalesDTO implements IAverageSales {

	public BigDecimal getForCalendarDayOf(int calendarDayOfWeek) {
		// 1 is Sunday and 7 is Saturday, so 4 returns Wednesday's average. Any other value, such
		// as 0 or 8, throws IllegalArgumentException.
		switch (calendarDayOfWeek) {
			case 1 : return getAverageSalesForSunday();
			case 2 : return getAverageSalesForMonday();
			case 3 : return getAverageSalesForTuesday();
			case 4 : return getAverageSalesForWednesday();
			case 5 : return getAverageSalesForThursday();
			case 6 : return getAverageSalesForFriday();
			case 7 : return getAverageSalesForSaturday();
			default : throw new IllegalArgumentException("Unknown calendar day of week - "+calendarDayOfWeek);
		}
	}

}
