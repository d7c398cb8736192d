/*
 * Domain date band with no behaviour beyond its persistence DTO.
 */
package com.cytelin.v21.star2.domain.calendar;

import com.cytelin.v21.star2.persistence.calendar.DateBandDTO;

public class DateBand extends DateBandDTO implements IDateBand {

	public DateBand() {
		super();
	}
}
