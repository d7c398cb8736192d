/*
 * Serves the three reprint-ticket searches by wrapping each call to the reprint-tickets DAO in its
 * own transaction context. Each search creates a context bound to this object, begins it under the
 * class name, gets a new DAO from ReprintTicketsDAOHome, runs the query and commits. Persistence
 * failures are logged and rethrown as BOException. A finally block rolls back whenever a context
 * exists, and any rollback error is only logged, so it neither replaces the first exception nor
 * hides a returned block. Creating records through this object is refused.
 */
package com.cytelin.v21.star.domain.reprinttickets;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reprinttickets.IReprintTicketsDAO;
import com.cytelin.v21.star.persistence.reprinttickets.ReprintTicketsDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

public class ReprintTickets extends DataBusinessObject implements IReprintTickets {

    /**
     * Package-private, so instances come from ReprintTicketsHome or other classes in this package.
     */
    ReprintTickets() throws BOException, RemoteException {
    }

    public RecordBlock searchByDateRequestMediaReasonSubReason(Date dispDate, BigDecimal requestCode, PrimaryKey mediaId, BigDecimal reasonId, BigDecimal subReasonId, int startRecord, int blockSize) 
         throws BOException, RemoteException {
             
         ITransactionContext transactionContext = null;
         RecordBlock returnRecordBlock = null;
         try {                
             // Created inside the try, so if creation fails transactionContext stays null and the
             // finally block skips the rollback.
             transactionContext = TransactionContextHome.create(this);
             // begin must come before the DAO query, which then runs under this context.
             transactionContext.begin(this.getClass().getName());
             // A new DAO is obtained on each call rather than through getDAO; a
             // PersistenceConfigException from here is reported as a BOException by the first
             // catch.
             IReprintTicketsDAO dao = ReprintTicketsDAOHome.create();
             // Criteria and the paging values startRecord and blockSize are handed on as given.
             returnRecordBlock = dao.searchByDateRequestMediaReasonSubReason(transactionContext, dispDate,
                                                                             requestCode, mediaId, reasonId,
                                                                             subReasonId, startRecord, blockSize);
             // If commit throws a PersistenceException, the fetched block is dropped and the
             // caller gets a BOException instead.
             transactionContext.commit();                     
         }
         catch(PersistenceConfigException ce) {
             if (log.isErrorEnabled()) {
                 log.error("Could not get an instance of IReprintTicketsDAO", ce);
             }                        
                 
             throw new BOException("Could not get an instance of IReprintTicketsDAO", ce);
         }
         catch (PersistenceException de) {                
             if (log.isErrorEnabled()) {
                 log.error("Could not search by date due to an error in the persistence layer", de);
             }                        
             // Any PersistenceException from the calls above ends up here; RemoteException and
             // unchecked exceptions are not caught and pass through after the finally block runs.
             throw new BOException("Could not search by date due to an error in the persistence layer", de);
         }       
         finally {
             try {  
                 if (transactionContext != null) {
                     // Runs on every exit once a context exists, including after a successful
                     // commit, so a query that failed partway is rolled back before its exception
                     // leaves.
                     transactionContext.rollback();    
                 }
             }
             catch(PersistenceException pe) {
                 // Only logged, not rethrown: throwing from finally would replace the BOException
                 // already in flight or discard a good result.
                 log.error("Error attempting to rollback after earlier error", pe);
             }     
         }
         // Null only if the DAO itself returned null; every failure path throws instead.
         return returnRecordBlock; 
    }
    /**
     * Same transaction pattern as the search above, with the status code passed to the DAO as an
     * extra criterion.
     */
    public RecordBlock searchByDateRequestStatusMediaReasonSubReason(Date dispDate, BigDecimal requestCode, BigDecimal statCode, PrimaryKey mediaId, BigDecimal reasonId, BigDecimal subReasonId, int startRecord, int blockSize) 
         throws BOException, RemoteException {
             
         ITransactionContext transactionContext = null;
         RecordBlock returnRecordBlock = null;
         try {                
             transactionContext = TransactionContextHome.create(this);
             transactionContext.begin(this.getClass().getName());
             IReprintTicketsDAO dao = ReprintTicketsDAOHome.create();
             returnRecordBlock = dao.searchByDateRequestStatusMediaReasonSubReason(transactionContext, dispDate, requestCode,
                                                                                   statCode, mediaId, reasonId,
                                                                                   subReasonId, startRecord, blockSize);
             transactionContext.commit();                     
         }
         catch(PersistenceConfigException ce) {
             if (log.isErrorEnabled()) {
                 log.error("Could not get an instance of IReprintTicketsDAO", ce);
             }                        
                 
             throw new BOException("Could not get an instance of IReprintTicketsDAO", ce);
         }
         catch (PersistenceException de) {                
             if (log.isErrorEnabled()) {
                 log.error("Could not search by date due to an error in the persistence layer", de);
             }                        
             throw new BOException("Could not search by date due to an error in the persistence layer", de);
         }       
         finally {
             try {  
                 if (transactionContext != null) {
                     transactionContext.rollback();    
                 }
             }
             catch(PersistenceException pe) {
                 log.error("Error attempting to rollback after earlier error", pe);
             }     
         }
         return returnRecordBlock; 
    }
    /**
     * The date range is passed to the DAO as given, with no check here that dispDateFrom precedes
     * dispDateTo.
     */
    public RecordBlock searchByDateRangeRequestRangeHeaders(Date dispDateFrom, Date dispDateTo, int requestCodeFrom, int requestCodeTo, int startRecord, int blockSize) 
         throws BOException, RemoteException {
             
         ITransactionContext transactionContext = null;
         RecordBlock returnRecordBlock = null;
         try {                
             transactionContext = TransactionContextHome.create(this);
             transactionContext.begin(this.getClass().getName());
             IReprintTicketsDAO dao = ReprintTicketsDAOHome.create();
             // The int request codes are widened to BigDecimal for the DAO; for example 100 and
             // 199 become BigDecimal 100 and 199 with scale zero, and every int converts exactly.
             returnRecordBlock = dao.searchByDateRangeRequestRangeHeaders(transactionContext, dispDateFrom, dispDateTo, new BigDecimal(requestCodeFrom), new BigDecimal(requestCodeTo), startRecord, blockSize);
             transactionContext.commit();                     
         }
         catch(PersistenceConfigException ce) {
             if (log.isErrorEnabled()) {
                 log.error("Could not get an instance of IReprintTicketsDAO", ce);
             }                        
                 
             throw new BOException("Could not get an instance of IReprintTicketsDAO", ce);
         }
         catch (PersistenceException de) {                
             if (log.isErrorEnabled()) {
                 log.error("Could not search by date due to an error in the persistence layer", de);
             }                        
             throw new BOException("Could not search by date due to an error in the persistence layer", de);
         }       
         finally {
             try {  
                 if (transactionContext != null) {
                     transactionContext.rollback();    
                 }
             }
             catch(PersistenceException pe) {
                 log.error("Error attempting to rollback after earlier error", pe);
             }     
         }
         return returnRecordBlock; 
    }

    /**
     * Overrides the DataBusinessObject hook for the DAO and returns a new reprint-tickets DAO on
     * each call.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {    
         return ReprintTicketsDAOHome.create();     
    }

    protected PersistenceEntity create(ITransactionContext transactionContext, IDbDAO dao, PersistenceEntity dto) 
            throws PersistenceException, RemoteException {
        // This exception is unchecked, so any attempt to create a reprint-ticket record through
        // this object fails at run time, not at compile time.
        throw new UnsupportedOperationException("cannot create reprint tickets information");
    }

}
