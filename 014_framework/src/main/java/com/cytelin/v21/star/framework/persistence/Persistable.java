package com.cytelin.v21.star.framework.persistence;

/**
 * This interface must be implemented by all classes that shall be able to
 * be persisted using a NEW PersistenceManager.
 *
 * This interface forces classes implemting it to have the methods setRowNr,
 * getPersistenceInfos and setPersistenceInfos.
 *
 */
public interface Persistable
{
  /**
   * Implementers hold their PersistenceInfos through this getter and setter pair.
   */
  public PersistenceInfos getPersistenceInfos();
  public void setPersistenceInfos(PersistenceInfos persistenceInfos);
  /**
   * No matching getter for the row number exists in this interface.
   */
  public void setRowNr(int rowNr);
}
