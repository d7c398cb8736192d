/*
 * Declares a date band's name and integer constant as getter and setter pairs on a persistence
 * entity.
 */
package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IDateBandDTO extends IPersistenceEntity
{
   public abstract String getName();

   public abstract void setName(String name);

   public abstract int getConstant();

   public abstract void setConstant(int constant);
}
