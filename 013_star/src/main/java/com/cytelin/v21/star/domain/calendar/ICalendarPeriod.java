package com.cytelin.v21.star.domain.calendar;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.calendar.ICalendarPeriodDTO;

/**
 * 
 * Exposes the methods of a calendar period. This
 * period is obtained through the CalendarManager.
 *
 */
public interface ICalendarPeriod extends ICalendarPeriodDTO{
	
	
	/**
	 * Return the calendar for the next sequential period
	 * @return ICalendarPeriod
	 * @throws BOException
	 */
	public abstract ICalendarPeriod getNextPeriod() throws BOException;
	
	
	/**
	 * Return the calendar for the prceeding sequential period
	 * @return ICalendarPeriod	 
	 * @throws BOException
	 */
	public abstract ICalendarPeriod getPreviousPeriod() throws BOException;
	
	/**
	 * Get the calendar for the period's year
	 * @return ICalendarPeriod
	 * @throws BOException 
	 */
	public abstract ICalendarPeriod getYear() throws BOException;
	
	
	
}
