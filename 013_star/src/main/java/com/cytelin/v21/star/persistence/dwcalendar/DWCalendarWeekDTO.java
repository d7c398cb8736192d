/*
 * Holds a single calendar week value read from the DW_CALENDAR table, together with the week it
 * had when loaded. setWeekNumber reports changes to the modification tracking of the base entity,
 * while the old week is set without it. Equality and hashing use only the current week.
 */
package com.cytelin.v21.star.persistence.dwcalendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class DWCalendarWeekDTO extends PersistenceEntityImpl {

  protected String weekNumber;
  /**
   * Keeps the week as it was loaded, so a change can still point at the stored row after
   * weekNumber is edited.
   */
  protected String old_weekNumber;

  /**
   * Creates a new instance with all properties set to 'null'.
   */
  DWCalendarWeekDTO() throws BOException {
  }

  public String getWeekNumber() {
    return weekNumber;
  }

  public void setWeekNumber(String weekNumber) {
    // setModified is called before the field is assigned, so it receives the value being replaced
    // together with the new one.
    setModified(this.weekNumber, weekNumber);
    this.weekNumber = weekNumber;
  }

  public String getOldWeekNumber() {
    return old_weekNumber;
  }

  public void setOldWeekNumber(String weekNumber) {
    // Writes the field directly without setModified, so setting the old week alone does not count
    // as a change.
    this.old_weekNumber = weekNumber;
  }

  /**
   * Returns the object state as a string.
   */

  public String toString() {
    StringBuffer s = new StringBuffer("DWCalendarWeekDTO");
    s.append(" weekNumber=").append(getWeekNumber()).
            append(" (").append(getOldWeekNumber()).append(")");

    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());

    return s.toString();
  }

   /**
    * Uses only weekNumber, matching equals; a null week gives 29 * 1 + 0 = 29.
    */
   public int hashCode() {
     int result = 1;

     result = 29 * result + ((weekNumber != null) ? weekNumber.hashCode() : 0);

     return result;
   }

   public boolean equals(Object o) {
     if (this == o) {
       return true;
     }
     if (!(o instanceof DWCalendarWeekDTO)) {
       return false;
     }

     final DWCalendarWeekDTO dWCalendarWeekDTO = (DWCalendarWeekDTO) o;
     // Two DTOs with null weeks are equal, and old_weekNumber plays no part in the comparison.
     if (weekNumber != null ? !weekNumber.equals(dWCalendarWeekDTO.weekNumber) : dWCalendarWeekDTO.weekNumber != null) {
       return false;
     }
     return true;
   }


}
