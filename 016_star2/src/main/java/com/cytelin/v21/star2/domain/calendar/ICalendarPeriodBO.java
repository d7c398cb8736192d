/*
 * Domain calendar period type that adds nothing to the persistence period contract it extends.
 */
package com.cytelin.v21.star2.domain.calendar;

import com.cytelin.v21.star2.persistence.calendar.ICalendarPeriodDTO;

public interface ICalendarPeriodBO extends ICalendarPeriodDTO {

}
