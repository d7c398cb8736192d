package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 * The name and description of a calendar group, the record getCalendarYear looks up by year.
 */
public interface ICalendarGroupDTO extends IPersistenceEntity
{

   /**
    * @return the description
    */
   String getDescription();

   /**
    * @param description the description to set
    */
   void setDescription(String description);

   /**
    * @return the name
    */
   String getName();

   /**
    * @param name the name to set
    */
   void setName(String name);

}
