package com.cytelin.v21.star.persistence.dwcustaccount;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * DwCustAccount DAO.
 */
public interface IDwCustAccountDAO extends IDbDAO
{

    /**
     * Fetch multiple dtos by account Number.
     * @param persistenceContext   for database connection
     * @param accountNumber        the account number
     * @param firstRow             the 1st row of the fetch
     * @param maxRows              the max rows of the fetch
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */ 
    public RecordBlock fetchByAccountNumber(ITransactionContext persistenceContext, String accountNumber, int firstRow, int maxRows) throws PersistenceException;

    /**
     * Fetch multiple dtos by account Number, card Number and line type.
     * @param persistenceContext   for database connection
     * @param accountNumber        the account number
     * @param cardNumber           the card number
     * @param lineType             the line type
     * @param firstRow             the 1st row of the fetch
     * @param maxRows              the max rows of the fetch
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */ 
    public RecordBlock fetchByAccountNumberCardNumberAndLineType(ITransactionContext persistenceContext, String accountNumber, String cardNumber,
            String lineType, int firstRow, int maxRows) throws PersistenceException;

    /**
     * Fetch multiple dtos by account number and card number.
     * @param persistenceContext   for database connection
     * @param accountNumber        the account number
     * @param cardNumber           the card number
     * @param firstRow             the 1st row of the fetch
     * @param maxRows              the max rows of the fetch
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */ 
    public RecordBlock fetchByAccountNumberAndCardNumber(ITransactionContext persistenceContext, String accountNumber,  String cardNumber, int firstRow, int maxRows) throws PersistenceException;

    /**
     * Fetch multiple dtos by account number and line type.
     * @param persistenceContext   for database connection
     * @param accountNumber        the account number
     * @param lineType             the line type
     * @param firstRow             the 1st row of the fetch
     * @param maxRows              the max rows of the fetch
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */ 
    public RecordBlock fetchByAccountNumberAndLineType(ITransactionContext persistenceContext, String accountNumber, String lineType, int firstRow, int maxRows) throws PersistenceException;

    /**
     * Fetch multiple dtos by account number between dates.
     * @param persistenceContext   for database connection
     * @param accountNumber        the account number
     * @param startDate            start date
     * @param endDate              end date
     * @param firstRow             the 1st row of the fetch
     * @param maxRows              the max rows of the fetch
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */ 
    public RecordBlock fetchByAccountNumberBetweenDates(ITransactionContext persistenceContext, String accountNumber, String startDate, String endDate, int firstRow, int maxRows) throws PersistenceException;

    /**
     * Fetch multiple dtos by account number and line type between dates.
     * @param persistenceContext   for database connection
     * @param accountNumber        the account number
     * @param lineType             the line type
     * @param startDate            start date
     * @param endDate              end date
     * @param firstRow             the 1st row of the fetch
     * @param maxRows              the max rows of the fetch
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */ 
    public RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(ITransactionContext persistenceContext, String accountNumber, String lineType, String startDate, String endDate, int firstRow, int maxRows) throws PersistenceException;

    /**
     * Fetch multiple dtos by line number and(or) trans date range.
     * @param persistenceContext   for database connection
     * @param lineNumber        the line number
     * @param fromDate             start date
     * @param toDate               end date
     * @param firstRow             the first row of the fetch
     * @param maxRows              the max rows of the fetch
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */
    public RecordBlock fetchByLineNumberAndDates(ITransactionContext persistenceContext, String lineNumber, Date fromDate, Date toDate, int firstRow, int maxRows) throws PersistenceException;

    /**
     * Fetch multiple dtos by account number and card number between dates.
     * @param persistenceContext   for database connection
     * @param accountNumber        the account number
     * @param cardNumber           the card number
     * @param startDate            start date
     * @param endDate              end date
     * @param firstRow             the 1st row of the fetch
     * @param maxRows              the max rows of the fetch
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */
    public RecordBlock fetchByAccountNumberAndCardNumberBetweenDates( ITransactionContext persistenceContext, String accountNumber, String cardNumber, String startDate, String endDate, int firstRow, int maxRows) throws PersistenceException;

    /**
     * Fetch multiple dtos by account number, card number and line type between dates.
     * @param persistenceContext   for database connection
     * @param accountNumber        the account number
     * @param cardNumber           the card number
     * @param lineType             the line type
     * @param startDate            start date
     * @param endDate              end date
     * @param firstRow             the 1st row of the fetch
     * @param maxRows              the max rows of the fetch
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */
    public RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(ITransactionContext persistenceContext, String accountNumber, String cardNumber, String lineType, String startDate, String endDate, int firstRow, int maxRows) throws PersistenceException;

}
