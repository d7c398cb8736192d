/*
 * Declares the fields of a calendar period record as getter and setter pairs over the base
 * persistence entity contract: name, start and end dates, interval number, date band type and
 * group.
 */
package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.domain.calendar.ICalendarGroup;
import com.cytelin.v21.star2.domain.calendar.IDateBand;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

public interface ICalendarPeriodDTO extends IPersistenceEntity
{
   public abstract String getName();

   public abstract void setName(String name);

   public abstract DateOnly getDateStart();

   public abstract void setDateStart(DateOnly dateStart);

   public abstract DateOnly getDateEnd();

   public abstract void setDateEnd(DateOnly dateEnd);

   public abstract int getIntervalNumber();

   public abstract void setIntervalNumber(int intervalNumber);

   /**
    * The period's type is a date band object, not a numeric code.
    */
   public abstract IDateBand getType();

   public abstract void setType(IDateBand type);

   public abstract ICalendarGroup getGroup();

   public abstract void setGroup(ICalendarGroup group);
}
