package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

/**
 * Interface for the Data Access Object that will retrieve TillSaleDiscount.
 * 
 * 
 */
public interface ITillSaleDiscountDAO extends IDbDAO
{
    /**
     * Retrieve TillSaleDiscount instances for the given TillDetail.
     * 
     * @param txContext
     *            the transaction context.
     * @param companyCode
     *            the company code that is part of the primary key of the TillDetail.
     * @param storeCode
     *            the store code that is part of the primary key of the TillDetail.
     * @param tillName
     *            the till name that is part of the primary key of the TillDetail.
     * @param transactionNumber
     *            the transaction number that is part of the primary key of the TillDetail.
     * @param detailNumber
     *            the detail number that is part of the primary key of the TillDetail.
     * @param firstRow
     *            index of the first row of RecordBlock required.
     * @param maxRows
     *            the maximum number of rows to return.
     * @return the record block containing the required rows of the result set.
     * @throws PersistenceException
     *             The exception that is thrown by the retrieve operation.
     */
    RecordBlock fetchByTxDetail(ITransactionContext txContext, String companyCode, String storeCode,
            String tillName, BigDecimal transactionNumber, BigDecimal detailNumber,
            int firstRow, int maxRows) throws PersistenceException;

    /**
     * Retrieve TillSaleDiscount instances for the given transaction.
     * 
     * @param txContext
     *            the transaction context.
     * @param companyCode
     *            the company code that is part of the primary key of the TillDetail.
     * @param storeCode
     *            the store code that is part of the primary key of the TillDetail.
     * @param tillName
     *            the till name that is part of the primary key of the TillDetail.
     * @param transactionNumber
     *            the transaction number that is part of the primary key of the TillDetail.
     * @param firstRow
     *            index of the first row of RecordBlock required.
     * @param maxRows
     *            the maximum number of rows to return.
     * @return the record block containing the required rows of the result set.
     * @throws PersistenceException
     *             The exception that is thrown by the retrieve operation.
     */
    RecordBlock fetchDiscountByTxDetail(ITransactionContext txContext, String companyCode,
            String storeCode, String tillName, BigDecimal transactionNumber, int firstRow,
            int maxRows) throws PersistenceException;

}
