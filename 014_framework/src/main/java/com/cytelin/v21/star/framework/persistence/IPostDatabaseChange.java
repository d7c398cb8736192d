package com.cytelin.v21.star.framework.persistence;

import java.util.Collection;
import java.util.List;

/**
 * This class is used to call the cache engine to reflect database changes of persistence entities.
 */
public interface IPostDatabaseChange {

  /**
   * @param entities
   * @throws PersistenceException
   */
  public void databaseChanged(Collection entities) throws PersistenceException;

  /**
   * @param entity
   * @throws PersistenceException
   */
  public void databaseChanged(PersistenceEntity entity) throws PersistenceException;

  /**
   * @param tableName
   * @param primaryKeys
   * @throws PersistenceException
   */
  public void databaseChanged(String tableName, String[] primaryKeys) throws PersistenceException;

  /**
   * @param dbEntity
   * @param action
   * @throws PersistenceException
   */
  public void databaseChanged(DbEntity dbEntity, int action) throws PersistenceException;

  /**
   * Send messages containing information about database table changes to a messaging infrastructure
   * 
   * @param changedMessages
   *          list of messages to be sent
   * @throws PersistenceException
   *           if there is an error during the maipulation call
   */
  public void sendMessages(List changedMessages) throws PersistenceException;

}
