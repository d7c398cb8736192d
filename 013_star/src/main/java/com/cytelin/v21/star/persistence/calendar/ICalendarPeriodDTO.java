/*
 * Declares get/set pairs for a calendar period together with details of its period type, calendar
 * type and calendar group, so one object carries the names, codes, descriptions and constants of
 * all of them. Unlike DateBandDTO, it declares no primary key or old-value accessors.
 */
package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.common.util.DateOnly;

public interface ICalendarPeriodDTO
{
    String getPeriodTypeName();

    void setPeriodTypeName(String periodTypeName);

    int getPeriodTypeConstant();

    void setPeriodTypeConstant(int periodTypeConstant);

    String getCalendarTypeCode();

    void setCalendarTypeCode(String calendarTypeCode);

    String getCalendarTypeDescription();

    void setCalendarTypeDescription(String calendarTypeDescription);

    int getCalendarTypeConstant();

    void setCalendarTypeConstant(int calendarTypeConstant);

    String getPeriodName();

    void setPeriodName(String periodName);

    /**
     * Period bounds are typed DateOnly, while ICalendarPeriodDAO.findByTypeAndDate takes a
     * java.util.Date.
     */
    DateOnly getDateStart();

    void setDateStart(DateOnly dateStart);

    DateOnly getDateEnd();

    void setDateEnd(DateOnly dateEnd);

    int getIntervalNumber();

    void setIntervalNumber(int intervalNumber);

    String getCalendarGroupName();

    void setCalendarGroupName(String calendarGroupName);

    String getCalendarGroupDescription();

    void setCalendarGroupDescription(String calendarGroupDescription);
}
