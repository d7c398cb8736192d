package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This instance of a DB DAO provides database capabilities supporting the persistence/retrieval of a TransactionLineDTO
 * from the TRANSACTIONLINE table.
 */
public interface ITransactionLineDAO extends IDbDAO {
    /**
     * Return all TransactionLine Rows Associated with a primary set of key fields.
     *
     * @param context                  The Context over which to perform this search.
     * @param organisationalUnitCode   The OrganisationalUnitCode of the record to which this transaction line
     *                                 relates.
     * @param companyCode              The CompanyCode of the record to which this transaction line relates.
     * @param tillShortDescription     The till of the record to which this transaction line relates.
     * @param transactionNumber        The TransactionNumber of the record to which this transaction line
     *                                 relates.
     * @param firstRow                 The first row to display on this page.
     * @param noOfRows                 The maximum number of rows to return.
     * @return RecordBlock             Returned list of TransactionLine records.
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

    /**
     * Return all TransactionLine Rows Associated with a primary set of key fields.
     *
     * @param context                  The Context over which to perform this search.
     * @param organisationalUnitCode   The OrganisationalUnitCode of the record to which this transaction line
     *                                 relates.
     * @param companyCode              The CompanyCode of the record to which this transaction line relates.
     * @param tillShortDescription     The till of the record to which this transaction line relates.
     * @param transactionNumber        The TransactionNumber of the record to which this transaction line
     *                                 relates.
     * @param firstRow                 The first row to display on this page.
     * @param noOfRows                 The maximum number of rows to return.
     * @return RecordBlock             Returned list of TransactionLine records.
     * @throws PersistenceException PersistenceException
     */
    public RecordBlock fetchByTransactionSearch(ITransactionContext context,
                                                String organisationalUnitCode,
                                                String companyCode,
                                                String tillShortDescription,
                                                java.math.BigDecimal transactionNumber,
                                                int firstRow,
                                                int noOfRows)
            throws PersistenceException;

    /**
     * recall all TransactionLine rows to be redisplayed as selected lines.
     *
     * @param context                 The Context over which to perform this search.
     * @param organisationalUnitCode  The OrganisationalUnitCode of the record to
     *                                which this transaction line relates.
     * @param companyCode         The CompanyCode of the record to which this
     *                                transaction line relates.
     * @param tillShortDescription    The till of the record to which this
     *                                transaction line relates.
     * @param transactionNumber       The TransactionNumber of the record to which
     *                                transaction line relates.
     * @param userId                  userId to mark Lines as selected for displaying.
     * @return int                    Count of the number of rows returned.
     * @throws PersistenceException PersistenceException
     */
    public int recallTransactionLines(ITransactionContext context,
                                      String organisationalUnitCode,
                                      String companyCode,
                                      String tillShortDescription,
                                      java.math.BigDecimal transactionNumber,
                                      String userId,
                                      java.math.BigDecimal transactionDetailNumber)
            throws PersistenceException;

    /**
     * recall all TransactionLine rows to be redisplayed as selected lines.
     *
     * @param context                 The Context over which to perform this search.
     * @param organisationalUnitCode  The OrganisationalUnitCode of the record to
     *                                which this transaction line relates.
     * @param companyCode         The CompanyCode of the record to which this
     *                                transaction line relates.
     * @param tillShortDescription    The till of the record to which this
     *                                transaction line relates.
     * @param transactionNumber       The TransactionNumber of the record to which
     *                                transaction line relates.
     * @param userId                  userId to mark Lines as selected for displaying.
     * @return int                    Count of the number of rows returned.
     * @throws PersistenceException PersistenceException
     */
    public int recallTransactionLineDiscounts(ITransactionContext context,
                                              String organisationalUnitCode,
                                              String companyCode,
                                              String tillShortDescription,
                                              java.math.BigDecimal transactionNumber,
                                              String userId,
                                              java.math.BigDecimal transactionDetailNumber)
            throws PersistenceException;

    /**
     * recall all TransactionLine rows to be redisplayed as selected lines.
     *
     * @param context                 The Context over which to perform this search.
     * @param organisationalUnitCode  The OrganisationalUnitCode of the record to
     *                                which this transaction line relates.
     * @param companyCode         The CompanyCode of the record to which this
     *                                transaction line relates.
     * @param tillShortDescription    The till of the record to which this
     *                                transaction line relates.
     * @param transactionNumber       The TransactionNumber of the record to which
     *                                transaction line relates.
     * @param userId                  userId to mark Lines as selected for displaying.
     * @return int                    Count of the number of rows returned.
     * @throws PersistenceException PersistenceException
     */
    public int recallTransactionLineServices(ITransactionContext context,
                                             String organisationalUnitCode,
                                             String companyCode,
                                             String tillShortDescription,
                                             java.math.BigDecimal transactionNumber,
                                             String userId,
                                             java.math.BigDecimal transactionDetailNumber)
            throws PersistenceException;

    /**
     * recall all TransactionLine rows to be redisplayed as selected lines.
     *
     * @param context                 The Context over which to perform this search.
     * @param organisationalUnitCode  The OrganisationalUnitCode of the record to
     *                                which this transaction line relates.
     * @param companyCode         The CompanyCode of the record to which this
     *                                transaction line relates.
     * @param tillShortDescription    The till of the record to which this
     *                                transaction line relates.
     * @param transactionNumber       The TransactionNumber of the record to which
     *                                transaction line relates.
     * @param userId                  userId to mark Lines as selected for displaying.
     * @return int                    Count of the number of rows returned.
     * @throws PersistenceException PersistenceException
     */
    public int recallTransactionLineTaxes(ITransactionContext context,
                                          String organisationalUnitCode,
                                          String companyCode,
                                          String tillShortDescription,
                                          java.math.BigDecimal transactionNumber,
                                          String userId,
                                          java.math.BigDecimal transactionDetailNumber)
            throws PersistenceException;
}
