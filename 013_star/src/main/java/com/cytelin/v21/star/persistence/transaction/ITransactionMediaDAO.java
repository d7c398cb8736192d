package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This instance of a DB DAO provides database capabilities supporting the persistence/retrieval of a TransactionMediaDTO
 * from the TRANSACTIONMEDIA table.
 */
public interface ITransactionMediaDAO extends IDbDAO {
    /**
     * Return all TransactionMedia Rows Associated with a primary set of key fields.
     *
     * @param context                  The Context over which to perform this search.
     * @param organisationalUnitCode   The OrganisationalUnitCode of the record to which this transaction
     *                                 media relates.
     * @param companyCode              The CompanyCode of the record to which this transaction media
     *                                 relates.
     * @param tillShortDescription     The till of the record to which this transaction media relates.
     * @param transactionNumber        The TransactionNumber of the record to which this transaction
     *                                 media relates.
     * @param firstRow                 The first row to display on this page.
     * @param noOfRows                 The maximum number of rows to return.
     * @return RecordBlock             Returned list of TransactionMedia records.
     * @throws PersistenceException PersistenceException
     */
    public RecordBlock fetchByTransaction(ITransactionContext context,
                                          String organisationalUnitCode,
                                          String companyCode,
                                          String tillShortDescription,
                                          java.math.BigDecimal transactionNumber,
                                          int firstRow,
                                          int noOfRows)
            throws PersistenceException;
}
