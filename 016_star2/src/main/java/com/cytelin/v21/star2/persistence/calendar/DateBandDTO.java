/*
 * Holds a date band's name and integer constant as a plain bean and reports Date_Band as its
 * table. The constant reads 0 until set.
 */
package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

public class DateBandDTO extends PersistenceEntity implements IDateBandPI
{
   private String name;

   private int constant;

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public int getConstant()
   {
      return constant;
   }

   public void setConstant(int constant)
   {
      this.constant = constant;
   }

   public String getTableName()
   {
      return "Date_Band";
   }

}
