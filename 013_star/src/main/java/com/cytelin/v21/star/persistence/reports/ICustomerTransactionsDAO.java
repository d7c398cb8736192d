package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for CustomerTransactions reports
 * 
 * 
 */

public interface ICustomerTransactionsDAO extends IDbDAO {

    /**
     * Fetches the data for the report - all transactions
     * 
     */
    public RecordBlock findAll(ITransactionContext inContext,
            String inCustomer1, String inCustomer2, 
            String inDatePeriodSart, String inDatePeriodEnd, int inStart,
            int inNumber) throws PersistenceException;

    /**
     * Fetches the data for the report - Transactions by Account Number, Card
     * Number and Line Type
     * 
     */
    public RecordBlock findByAccountNumberCardNumberAndLineType(
            ITransactionContext inContext, String inCustomer1,
            String inCustomer2, String inDatePeriodSart,
            String inDatePeriodEnd, String inAccountNumber,
            String inCardNumber, String inLineType, int inStart,
            int inNumber) throws PersistenceException;

    /**
     * Fetches the data for the report - Transactions by Account Number
     * 
     */
    public RecordBlock findByAccountNumber(ITransactionContext inContext,
            String inCustomer1, String inCustomer2, 
            String inDatePeriodSart, String inDatePeriodEnd, String inAccountNumber,
            int inStart, int inNumber) throws PersistenceException;

    /**
     * Fetches the data for the report - Transactions by Card Number
     * 
     */
    public RecordBlock findByCardNumber(ITransactionContext inContext,
            String inCustomer1, String inCustomer2,
            String inDatePeriodSart, String inDatePeriodEnd, String inCardNumber,
            int inStart, int inNumber) throws PersistenceException;

    /**
     * Fetches the data for the report - Transactions by Line Type
     * 
     */
    public RecordBlock findByLineType(ITransactionContext inContext,
            String inCustomer1, String inCustomer2, 
            String inDatePeriodSart, String inDatePeriodEnd, String inLineType,
            int inStart, int inNumber) throws PersistenceException;

    /**
     * Fetches the data for the report - Transactions by Account Number and Card
     * Number
     * 
     */
    public RecordBlock findByAccountNumberAndCardNumber(
            ITransactionContext inContext, String inCustomer1,
            String inCustomer2, String inDatePeriodSart,
            String inDatePeriodEnd, String inAccountNumber,
            String inCardNumber, int inStart, int inNumber)
            throws PersistenceException;

    /**
     * Fetches the data for the report - Transactions by Account Number and Line
     * Type
     * 
     */
    public RecordBlock findByAccountNumberAndLineType(
            ITransactionContext inContext, String inCustomer1,
            String inCustomer2, String inDatePeriodSart,
            String inDatePeriodEnd, String inAccountNumber,
            String inLineType, int inStart, int inNumber) throws PersistenceException;
    
    /**
     * Fetches the data for the report - Transactions by Card Number and Line
     * Type
     * 
     */
    public RecordBlock findByCardNumberAndLineType(
            ITransactionContext inContext, String inCustomer1,
            String inCustomer2, String inDatePeriodSart,
            String inDatePeriodEnd, String inCardNumber,
            String inLineType, int inStart, int inNumber) throws PersistenceException;

}
