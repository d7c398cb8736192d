/*
 * Provides four paged fetches of DwCustAccount rows for a customer account within a date range,
 * optionally narrowed by card number, debit line type or both. Each method first turns the
 * DateOnly bounds into Date values through Dates.setStartOfDay and Dates.setEndOfDay, then opens a
 * transaction context named after the runtime class, casts the DAO from getDAO, calls the matching
 * DAO method, and commits. Every method rolls the context back in finally whenever one was created
 * and rewraps checked persistence failures as BOException. The methods share no state apart from
 * the inherited log.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.readonly.DwCustAccountReadOnlyDAOHome;
import com.cytelin.v21.star.persistence.readonly.IDwCustAccountReadOnlyDAO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * <p>Business object for performing read-only operations on <code>DwCustAccount</code>
 * records, such as searches.</p>
 * 
 *
 */
public class DwCustAccountReadOnly extends DataBusinessObject implements IDwCustAccountReadOnly {
    /**__________________________________________________________________________
     * Default constructor.
     * 
     * @throws BOException If BO could not be instantiated
     * @throws RemoteException 
     *__________________________________________________________________________*/
    public DwCustAccountReadOnly() throws BOException, RemoteException {
    }
    
    /**__________________________________________________________________________
     * Returns a DAO which can be used for DwCustAccount persistence operations.
     * 
     * @return IDbDAO  Read-only DAO for DwCustAccount records.
     * @throws PersistenceConfigException 
     *__________________________________________________________________________*/
    protected IDbDAO getDAO() throws PersistenceConfigException {

        // All four fetches cast this to IDwCustAccountReadOnlyDAO, so replacing it with another
        // DAO type breaks each of them at the cast.
        return DwCustAccountReadOnlyDAOHome.create();

    }
    
    /**
     * Narrowest of the four fetches: account, card number and debit line type all filter the rows,
     * with start and blockSize choosing the block returned.
     */
    public RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(String customerAccountNumber, String cardNumber, String debitLineType, DateOnly dateFrom, DateOnly dateTo, int start, int blockSize) throws BOException, RemoteException {
    	
        ITransactionContext tc = null;
        RecordBlock records = null;
        
        try {

        	// Bounds are converted before the context exists, so an unchecked exception thrown by
        	// these conversions leaves tc null and the finally block skips rollback.
        	Date dateFromMidnight = Dates.setStartOfDay(dateFrom);
        	// dateFrom is mapped by the start-of-day helper and dateTo by the end-of-day helper;
        	// the DAO receives these Date values, never the DateOnly arguments.
        	Date dateTo235959 = Dates.setEndOfDay(dateTo);
        	
            tc = TransactionContextHome.create(this);
            tc.begin(getClass().getName());
            
            IDwCustAccountReadOnlyDAO dao = (IDwCustAccountReadOnlyDAO) getDAO();
            // The argument order here must match the DAO signature; the three strings share one
            // type, so a swap would still compile.
            records = dao.fetchByAccountNumberCardNumberAndLineTypeBetweenDates(tc, customerAccountNumber, cardNumber, debitLineType, dateFromMidnight, dateTo235959, start, blockSize);

            tc.commit();

        } catch (com.cytelin.v21.star.framework.persistence.PersistenceConfigException ce) {
            // Unlike the other three fetches, this method logs and throws generic texts that name
            // neither the DAO nor the DwCustAccount data.
            String message = "Could not get an instance of the required DAO";
            log.error(message, ce);
            throw new BOException(message, ce);
        } catch (PersistenceException de) {
            String message = "Error in the persistence layer";
            log.error(message, de);
            throw new BOException(message, de);
        } finally {
            // Runs after commit too; a PersistenceException from rollback is only logged so that
            // the returned block or the BOException already thrown is kept.
            try {
                if(tc != null){
                    tc.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        
        return records;
        
    }  
    
    
    /**
     * Filters by account and debit line type only; card number takes no part.
     */
    public RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(String customerAccountNumber, String debitLineType, DateOnly dateFrom, DateOnly dateTo, int start, int blockSize) throws BOException, RemoteException {
    	
        ITransactionContext tc = null;
        RecordBlock records = null;
        
        try {

        	Date dateFromMidnight = Dates.setStartOfDay(dateFrom);
        	Date dateTo235959 = Dates.setEndOfDay(dateTo);
        	
            // Each fetch creates and begins its own context; none is shared between calls, so two
            // fetches never run in one transaction.
            tc = TransactionContextHome.create(this);
            tc.begin(getClass().getName());
            
            IDwCustAccountReadOnlyDAO dao = (IDwCustAccountReadOnlyDAO) getDAO();
            // Account number and line type are both strings, so their order against the DAO
            // parameters is checked only by reading, not by the compiler.
            records = dao.fetchByAccountNumberAndLineTypeBetweenDates(tc, customerAccountNumber, debitLineType, dateFromMidnight, dateTo235959, start, blockSize);
            
            tc.commit();

        } catch (com.cytelin.v21.star.framework.persistence.PersistenceConfigException ce) {
            String message = "Could not get an instance of IDwCustAccountReadOnlyDAO";
            log.error(message, ce);
            throw new BOException(message, ce);
        } catch (PersistenceException de) {
            String message = "Could not find DwCustAccount data due to an error in the persistence layer";
            log.error(message, de);
            throw new BOException(message, de);
        } finally {
            try {
                if(tc != null){
                    tc.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        
        return records;
        
    }

    
    /**
     * Filters by account and card number; no line type is applied.
     */
    public RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(String customerAccountNumber, String cardNumber, DateOnly dateFrom, DateOnly dateTo, int start, int blockSize) throws BOException, RemoteException {
    	
        ITransactionContext tc = null;
        RecordBlock records = null;
        
        try {

        	Date dateFromMidnight = Dates.setStartOfDay(dateFrom);
        	Date dateTo235959 = Dates.setEndOfDay(dateTo);
        	
            tc = TransactionContextHome.create(this);
            tc.begin(getClass().getName());
            
            IDwCustAccountReadOnlyDAO dao = (IDwCustAccountReadOnlyDAO) getDAO();
            // As in the other fetches, the converted day bounds replace the DateOnly arguments
            // before the DAO call.
            records = dao.fetchByAccountNumberAndCardNumberBetweenDates(tc, customerAccountNumber, cardNumber, dateFromMidnight, dateTo235959, start, blockSize);
            
            tc.commit();

        } catch (com.cytelin.v21.star.framework.persistence.PersistenceConfigException ce) {
            String message = "Could not get an instance of IDwCustAccountReadOnlyDAO";
            log.error(message, ce);
            throw new BOException(message, ce);
        } catch (PersistenceException de) {
            String message = "Could not find DwCustAccount data due to an error in the persistence layer";
            log.error(message, de);
            throw new BOException(message, de);
        } finally {
            try {
                if(tc != null){
                    tc.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        
        return records;
        
    }

    
    /**
     * Broadest fetch: only the account number and the date range restrict the rows.
     */
    public RecordBlock fetchByAccountNumberBetweenDates(String customerAccountNumber, DateOnly dateFrom, DateOnly dateTo, int start, int blockSize) throws BOException, RemoteException {
    	
        ITransactionContext tc = null;
        RecordBlock records = null;
        
        try {

        	Date dateFromMidnight = Dates.setStartOfDay(dateFrom);
        	Date dateTo235959 = Dates.setEndOfDay(dateTo);
        	
            tc = TransactionContextHome.create(this);
            tc.begin(getClass().getName());
            
            IDwCustAccountReadOnlyDAO dao = (IDwCustAccountReadOnlyDAO) getDAO();
            records = dao.fetchByAccountNumberBetweenDates(tc, customerAccountNumber, dateFromMidnight, dateTo235959, start, blockSize);

            tc.commit();

        } catch (com.cytelin.v21.star.framework.persistence.PersistenceConfigException ce) {
            String message = "Could not get an instance of IDwCustAccountReadOnlyDAO";
            log.error(message, ce);
            throw new BOException(message, ce);
        } catch (PersistenceException de) {
            String message = "Could not find DwCustAccount data due to an error in the persistence layer";
            log.error(message, de);
            throw new BOException(message, de);
        } finally {
            try {
                if(tc != null){
                    tc.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        
        // Only reached after a successful commit; every checked failure leaves the method as a
        // BOException.
        return records;
        
    } 
    
}
