/*
 * Combines persistence info with the calendar group fields, declaring nothing of its own.
 */
package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ICalendarGroupPI extends IPersistenceInfo, ICalendarGroupDTO
{

}
