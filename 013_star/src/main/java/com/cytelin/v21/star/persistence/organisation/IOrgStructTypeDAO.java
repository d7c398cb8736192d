/*
 * Declares two name-based lookups on top of IDbDAO: one returning at most a single DTO and one
 * returning a paged RecordBlock.
 */
package com.cytelin.v21.star.persistence.organisation;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IOrgStructTypeDAO extends IDbDAO
{

  public OrgStructTypeDTO fetchByName( final ITransactionContext transactionContext,
                                       final String name )
    throws PersistenceException;
  /**
   * The interface fixes no allowed values for searchType; it travels with start and blockSize.
   */
  public RecordBlock searchByName( final ITransactionContext transactionContext,
                                   final String name,
                                   final int start,
                                   final int blockSize,
                                   final int searchType )
    throws PersistenceException;
}
