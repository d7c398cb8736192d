/*
 * Looks up the calendar period for a date, organisational unit, calendar type, region and date
 * band through the getPeriodForDate statement. Unlike CalendarDbDao, it takes primary keys rather
 * than entity objects and does not implement ICalendarDao.
 */
package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.domain.calendar.ICalendarPeriodBO;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.HashMap;

public class CalendarDAO extends BaseFactoryAwareSqlMapClientDao
{
   private static final String NAMESPACE = "Calendar.";

   private static final String GET_PERIOD_FOR_DATE = NAMESPACE + "getPeriodForDate";

   public ICalendarPeriodBO getPeriodFor(DateOnly date, PrimaryKey orgUnitKey,
         int calendarTypeCode, PrimaryKey geographicalRegion, int dateBandConst)
   {
      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("date", date);
      params.put("orgUnitKey", orgUnitKey);
      params.put("calendarType", calendarTypeCode);
      params.put("regionId", geographicalRegion);
      params.put("dateBandConst", dateBandConst);

      // The result is cast to ICalendarPeriodBO, so the mapped statement must produce that type or
      // the cast fails.
      return (ICalendarPeriodBO)queryForObject(GET_PERIOD_FOR_DATE, params);
   }
}
