/*
 * Declares the queries for supplier claims lines: by owning header id, or by product, org unit and
 * date range together with a status mask. Both are paged through rowsToSkip and maxRows and return
 * a RecordBlock.
 */
package com.cytelin.v21.star.persistence.supplierclaims;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

/**
 * Data Access Object for supplier claims line records.
 */
public interface ISupplierClaimsLineDAO extends IDbDAO {

    /**
     * The header id is passed as a BigDecimal, not as a PrimaryKey like the keys the other fetch
     * takes.
     */
    RecordBlock fetchByClaimsHeaderId(ITransactionContext transactionContext,
                                      BigDecimal submittedClaimsHeaderId, int rowsToSkip, int maxRows)
            throws PersistenceException;

    /**
     * The dates are passed as Strings here, whereas the header DAO uses DateOnly; the status mask
     * is a single int.
     */
    RecordBlock fetchByProductDateOrgUnit(ITransactionContext transactionContext,
                                          PrimaryKey submittedProductPK,
                                          PrimaryKey submittedOrgUnitPK,
                                          String submittedFromDate,
                                          String submittedToDate,
                                          int rowsToSkip,
                                          int maxRows,
                                          int supplierClaimsStatusMask)
            throws PersistenceException;

}
