/*
 * Declares calendar period lookups by date, by date range and by calendar group, plus access to
 * the groups that stand for calendar years. CalendarDbDao implements it.
 */
package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.domain.calendar.ICalendarPeriod;
import com.cytelin.v21.star2.persistence.geog.IGeographicRegionPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Date;
import java.util.List;

public interface ICalendarDao
{
   public abstract ICalendarPeriod getPeriodFor(Date date, IOrganisationalUnitPI orgu,
         IGeographicRegionPI region, int calendarTypeCode, int dateBandConst);

   /**
    * The two range overloads differ only in the trailing dateBandConst argument.
    */
   public abstract List getCalendarEntries(Date start, Date end,
         IOrganisationalUnitPI orgu, IGeographicRegionPI region,
         int calendarTypeCode, int dateBandConst);

   public abstract List getCalendarEntries(Date start, Date end,
         IOrganisationalUnitPI orgu, IGeographicRegionPI region,
         int calendarTypeCode);

   /**
    * The group overloads take the group as ICalendarGroupPI; implementations read its primary key.
    */
   public abstract List getCalendarEntries(IOrganisationalUnitPI orgu,
         IGeographicRegionPI region, ICalendarGroupPI group, int calendarTypeCode);
   
   /**
    * Same as the previous overload, with a date added.
    */
   public abstract List getCalendarEntries(Date date, IOrganisationalUnitPI orgu,
         IGeographicRegionPI region, ICalendarGroupPI group, int calendarTypeCode);

   public abstract ICalendarGroupPI getCurrentCalendarYear();
   
   public abstract List<ICalendarGroupPI> getCalendarYears();
   
   public abstract ICalendarGroupPI getCalendarYear(int yr);
}
