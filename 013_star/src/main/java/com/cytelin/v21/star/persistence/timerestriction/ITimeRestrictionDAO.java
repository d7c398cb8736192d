/*
 * Declares the time-restriction data access contract: the inherited IDbDAO operations plus a paged
 * lookup of rows by geographic region key.
 */
package com.cytelin.v21.star.persistence.timerestriction;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/** 
 * Interface for TimeRestrictionDAO.
 */
public interface ITimeRestrictionDAO extends IDbDAO
{
  /**
   * The database implementation in this package rejects a start below 1 and a null region.
   */
  RecordBlock
  fetchByGeogRegion
  ( ITransactionContext transactionContext
  , PrimaryKey geogRegion
  , int start, int blockSize
  )
  throws PersistenceException;
}
