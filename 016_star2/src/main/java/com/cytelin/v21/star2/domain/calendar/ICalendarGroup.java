/*
 * Domain interface for calendar groups, inheriting all its members from the DTO interface.
 */
package com.cytelin.v21.star2.domain.calendar;

import com.cytelin.v21.star2.persistence.calendar.ICalendarGroupDTO;

public interface ICalendarGroup extends ICalendarGroupDTO {
}
