/*
 * Joins persistence info and calendar period fields in one type, with no members of its own.
 */
package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ICalendarPeriodPI extends IPersistenceInfo, ICalendarPeriodDTO
{

}
