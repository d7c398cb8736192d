/*
 * Holds one calendar period as a plain bean: its name, start and end dates, interval number, date
 * band type and owning group, each with a getter and setter and no checks. getTableName reports
 * its table.
 */
package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.domain.calendar.ICalendarGroup;
import com.cytelin.v21.star2.domain.calendar.IDateBand;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

public class CalendarPeriodDTO extends PersistenceEntity implements ICalendarPeriodPI
{
   private String name;

   /**
    * Both ends of the period are DateOnly values and stay null until assigned.
    */
   private DateOnly dateStart, dateEnd;

   /**
    * The interval number is a primitive, so it reads 0 until set, while the object fields read
    * null.
    */
   private int intervalNumber;

   private IDateBand type;

   private ICalendarGroup group;

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public DateOnly getDateStart()
   {
      return dateStart;
   }

   public void setDateStart(DateOnly dateStart)
   {
      this.dateStart = dateStart;
   }

   public DateOnly getDateEnd()
   {
      return dateEnd;
   }

   public void setDateEnd(DateOnly dateEnd)
   {
      this.dateEnd = dateEnd;
   }

   public String getTableName()
   {
      return "Calendar";
   }

   public int getIntervalNumber()
   {
      return intervalNumber;
   }

   public void setIntervalNumber(int intervalNumber)
   {
      this.intervalNumber = intervalNumber;
   }

   public IDateBand getType()
   {
      return type;
   }

   public void setType(IDateBand type)
   {
      this.type = type;
   }

   public ICalendarGroup getGroup()
   {
      return group;
   }

   public void setGroup(ICalendarGroup group)
   {
      this.group = group;
   }
}
