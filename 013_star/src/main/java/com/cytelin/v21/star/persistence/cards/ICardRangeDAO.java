package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access object interface describing the standard behaviours required by all database implementations
 * of the CardRange DAO.
 * 
 */
public interface ICardRangeDAO extends IDbDAO
{

  /**
   * Returns the block of card ranges selected by the lower range value.
   */
  RecordBlock fetchAllLower( ITransactionContext tctx_, String lowerRange_, int start_, int blockSize_ ) throws PersistenceException ;

  /**
   * This is the search form of the lower range lookup, with a search type.
   */
  RecordBlock searchByLowerRange( ITransactionContext tctx_, String lowerRange_, int searchType_, int start_, int blockSize_ ) throws PersistenceException ;

}
