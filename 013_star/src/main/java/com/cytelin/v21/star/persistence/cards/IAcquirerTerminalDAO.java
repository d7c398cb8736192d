package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access object interface describing the standard behaviours required by all database implementations
 * of the AcquirerTerminal DAO.
 * 
 */
public interface IAcquirerTerminalDAO extends IDbDAO
{

  /**
   * Returns the block of acquirer terminals for one acquirer key.
   */
  RecordBlock fetchByAcquirer( ITransactionContext tctx_, PrimaryKey acquirer_, int start_, int blockSize_ ) throws PersistenceException ;

  /**
   * Returns a single terminal, identified by both the acquirer key and the device key.
   */
  AcquirerTerminalDTO fetchByAcquirerAndDevice( ITransactionContext tctx_, PrimaryKey acquirer_, PrimaryKey device_ ) throws PersistenceException ;

}
