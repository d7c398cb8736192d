/*
 * Declares four paged lookups on top of IDbDAO, each returning a RecordBlock from start and
 * blockSize, keyed by different combinations of org struct type, org unit and parent org unit
 * primary keys.
 */
package com.cytelin.v21.star.persistence.organisation;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IOrgUnitOrgStructTypeLinkDAO extends IDbDAO
{
  /**
   * Despite its name, this fetch takes an org unit key as well as the org struct type.
   */
  public RecordBlock fetchByOrgStructType( final ITransactionContext transactionContext,
                                           final PrimaryKey orgStructType,
                                           final PrimaryKey orgUnit,
                                           final int start,
                                           final int blockSize )
    throws PersistenceException;
  public RecordBlock fetchByOrgUnit( final ITransactionContext transactionContext,
                                     final PrimaryKey orgUnit,
                                     final int start,
                                     final int blockSize )
    throws PersistenceException;
  /**
   * The only lookup here that also takes an orgUnitParent key, on top of the type and org unit
   * keys.
   */
  public RecordBlock fetchByTypeOrgUnitParent( final ITransactionContext transactionContext,
                                               final PrimaryKey orgStructType,
                                               final PrimaryKey orgUnit,
                                               final PrimaryKey orgUnitParent,
                                               final int start,
                                               final int blockSize )
    throws PersistenceException;
  /**
   * Takes the same keys as fetchByOrgStructType, type then org unit, in the same order; the
   * interface alone does not show how the two differ.
   */
  public RecordBlock fetchByTypeOrgUnit( final ITransactionContext transactionContext,
                                         final PrimaryKey orgStructType,
                                         final PrimaryKey orgUnit,
                                         final int start,
                                         final int blockSize )
    throws PersistenceException;
}
