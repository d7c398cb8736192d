/*
 * Declares lookups on GR_ORGU_LINK rows beyond the generic IDbDAO operations: three paged fetches
 * returning a RecordBlock and one single-row fetch by an org unit and geogRegion pair. In the
 * implementation shown, the paged fetches need a start of at least 1 and a non-null key, and a
 * blockSize of 0 yields an empty block.
 */
package com.cytelin.v21.star.persistence.organisation;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IGeogRegionOrgUnitLinkDAO extends IDbDAO {

  public RecordBlock fetchByOrgUnit( final ITransactionContext transactionContext,
                                     final PrimaryKey orgUnit,
                                     final int start,
                                     final int blockSize )
    throws PersistenceException;
  public RecordBlock fetchByOrgUnitAndConstant( final ITransactionContext transactionContext,
                                                final PrimaryKey orgUnit,
                                                final int constant,
                                                final int start,
                                                final int blockSize )
    throws PersistenceException;
  public RecordBlock fetchByGeogRegion( final ITransactionContext transactionContext,
                                        final PrimaryKey geogRegion,
                                        final int start,
                                        final int blockSize )
    throws PersistenceException;
  /**
   * Returns the first matching DTO, or null when no row links the two keys.
   */
  public GeogRegionOrgUnitLinkDTO fetchByOrgUnitGeogRegion( final ITransactionContext transactionContext,
                                                            final PrimaryKey orgUnit,
                                                            final PrimaryKey geogRegion )
    throws PersistenceException;
}
