/*
 * Declares the acquirer lookups a database DAO adds to IDbDAO: a single fetch by name that returns
 * one DTO, and paged searches by name, by organisation unit, or by both, each taking a start
 * offset and a block size and returning a RecordBlock.
 */
package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access object interface describing the standard behaviours required by all database implementations
 * of the Acquirer DAO.
 * 
 */
public interface IAcquirerDAO extends IDbDAO
{

  AcquirerDTO fetchByName( ITransactionContext tctx_, String name_ ) throws PersistenceException ;

  RecordBlock searchByName( ITransactionContext tctx_, String name_, int searchType_, int start_, int blockSize_ ) throws PersistenceException ;

  /**
   * Takes the name with its search type and the org unit key together, combining the parameters of
   * the searches on either side.
   */
  RecordBlock searchByNameOrgUnit( ITransactionContext tctx_, String name_, int searchType_, PrimaryKey orgUnit_, int start_, int blockSize_ ) throws PersistenceException ;

  RecordBlock searchByOrgUnit( ITransactionContext tctx_, PrimaryKey orgUnit_, int start_, int blockSize_ ) throws PersistenceException ;

}
