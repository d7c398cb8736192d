package com.cytelin.v21.star.domain.calendar;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Date;

/**
 * The calendar manager interface
 *
 */
public interface ICalendarManager {
	
	/**
	 * Gets the calendar period for the supplied date, calendar type and organisation unit
	 * @param orgUnit 
	 * @param calendarType
	 * @param year
	 * @param date 
	 * @return ICalendarPeriod
	 * @throws BOException 
	 */
	public abstract ICalendarPeriod getPeriod(IOrganisationalUnitBE orgUnit,
			int calendarType, int year, Date date) throws BOException;

	/**
	 * Gets the calendar period for the supplied date, calendar type and organisation unit
	 * @param orgunitId The organisation unit Id
	 * @param calendarType
	 * @param year
	 * @param date
	 * @return ICalendarPeriod
	 * @throws BOException
	 */
	public abstract ICalendarPeriod getPeriod(PrimaryKey orgunitId, int calendarType,
			int year, Date date) throws BOException;


}
