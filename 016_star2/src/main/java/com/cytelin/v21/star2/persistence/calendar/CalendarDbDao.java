/*
 * Queries calendar periods and calendar groups from the SQL map. Most period lookups share one
 * statement and differ only in which keys go into the parameter map. Date-based lookups wrap each
 * incoming Date in DateOnly and pass the organisation and region objects themselves. The
 * whole-group lookup instead passes primary keys to a separate by-group statement. Group lookups
 * resolve a year number to its group, and the current year comes from the system clock.
 */
package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.domain.calendar.ICalendarPeriod;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.geog.IGeographicRegionPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class CalendarDbDao extends BaseFactoryAwareSqlMapClientDao implements
      ICalendarDao
{
   private static final String NAMESPACE = "Calendar.";

   private static final String GET_PERIOD = NAMESPACE + "getPeriod";

   private static final String GET_PERIOD_FOR_YEAR = NAMESPACE + "getPeriodByGroup";

   private static final String GET_GROUP_FOR_NOW = "CalendarGroup.getGroupByYear";
   
   private static final String GET_GROUPS = "CalendarGroup.getAllGroups";
   

   public ICalendarPeriod getPeriodFor(Date date, IOrganisationalUnitPI orgu,
         IGeographicRegionPI region, int calendarTypeCode, int dateBandConst)
   {
      // These assertions run only when the JVM has assertions enabled; otherwise a null
      // organisation or region goes on to the query unchecked.
      assert orgu != null : "Must supply an organisation";
      assert region != null : "Must supply a region";

      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("date", new DateOnly(date));
      params.put("orgUnit", orgu);
      params.put("calendarType", calendarTypeCode);
      params.put("region", region);
      params.put("dateBandConst", dateBandConst);
      
      return (ICalendarPeriod) queryForObject(GET_PERIOD, params);
   }

   /**
    * Shares GET_PERIOD with the single-date lookup but puts start and end keys in place of date,
    * so the mapped statement must handle either key set.
    */
   public List getCalendarEntries(Date start, Date end,
         IOrganisationalUnitPI orgu, IGeographicRegionPI region, int calendarTypeCode, int dateBandConst)
   {
      assert orgu != null : "Must supply an organisation";
      assert region != null : "Must supply a region";

      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("start", new DateOnly(start));
      params.put("end", new DateOnly(end));
      params.put("orgUnit", orgu);
      params.put("calendarType", calendarTypeCode);
      params.put("region", region);
      params.put("dateBandConst", dateBandConst);
      return queryForList(GET_PERIOD, params);
   }

   /**
    * The group goes in as its primary key, while organisation and region go in as objects; no
    * dateBandConst key is set.
    */
   public List getCalendarEntries(Date date, IOrganisationalUnitPI orgu,
         IGeographicRegionPI region, ICalendarGroupPI group, int calendarTypeCode)
   {
      assert orgu != null : "Must supply an organisation";
      assert region != null : "Must supply a region";
      assert group != null : "Must supply a group";

      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("date", new DateOnly(date));
      params.put("orgUnit", orgu);
      params.put("calendarType", calendarTypeCode);
      params.put("group",group.getPrimaryKey());      
      params.put("region", region);
      return queryForList(GET_PERIOD, params);
   }

   /**
    * Same as the other range overload but without dateBandConst, so that key is absent from the
    * map.
    */
   public List getCalendarEntries(Date start, Date end,
         IOrganisationalUnitPI orgu, IGeographicRegionPI region, int calendarTypeCode)
   {

      assert orgu != null : "Must supply an organisation";
      assert region != null : "Must supply a region";

      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("start", new DateOnly(start));
      params.put("end", new DateOnly(end));
      params.put("orgUnit", orgu);
      params.put("calendarType", calendarTypeCode);
      params.put("region", region);
      return queryForList(GET_PERIOD, params);
   }

   /**
    * Every entity is reduced to its primary key here, and the separate by-group statement runs
    * with years fixed at 1.
    */
   public List getCalendarEntries(IOrganisationalUnitPI orgu,
         IGeographicRegionPI region, ICalendarGroupPI group, int calendarTypeCode)
   {
      assert orgu != null : "Must supply an organisation";
      assert region != null : "Must supply a region";
      assert group != null : "Must supply a group";

      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("orgUnit", orgu.getPrimaryKey());
      params.put("calendarType", calendarTypeCode);
      params.put("region", region.getPrimaryKey());
      params.put("group", group.getPrimaryKey());
      params.put("years", 1);
      return queryForList(GET_PERIOD_FOR_YEAR, params);
   }
   
   

	public ICalendarGroupPI getCurrentCalendarYear() {
		// The year comes from a GregorianCalendar in the default time zone and locale, so the
		// result follows the server's clock and zone.
		Calendar now = new GregorianCalendar();
 		return getCalendarYear(now.get(Calendar.YEAR));
	}

	public ICalendarGroupPI getCalendarYear(int yr) {
        HashMap<String, Object> params = new HashMap<String, Object> ();
        // The year goes in as a String from Integer.toString, not as a number.
        params.put("year",Integer.toString(yr));
		return (ICalendarGroupPI)queryForObject(GET_GROUP_FOR_NOW, params);
	}

	public List<ICalendarGroupPI> getCalendarYears() {
        HashMap<String, Object> params = new HashMap<String, Object> ();
		// No parameters are set; the map goes in empty.
		return (List<ICalendarGroupPI>)queryForList(GET_GROUPS, params);
	}
  }
