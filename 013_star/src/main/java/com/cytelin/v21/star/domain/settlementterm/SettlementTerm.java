/*
 * Business object that reads settlement terms through the settlement term DAO, either as a page of
 * records or as a single record matched by description. Each public read creates its own
 * transaction context bound to this object, begins it under the class name, makes one DAO call,
 * commits, and in a finally block calls rollback whenever a context exists. Persistence
 * configuration and persistence errors are logged at error level and rethrown as BOException with
 * the cause attached. getDAO supplies the DAO, which the reads cast to ISettlementTermDAO.
 */
package com.cytelin.v21.star.domain.settlementterm;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.settlementterm.ISettlementTermDAO;
import com.cytelin.v21.star.persistence.settlementterm.SettlementTermDAOHome;
import com.cytelin.v21.star.persistence.settlementterm.SettlementTermDTO;

import java.rmi.RemoteException;

/**
 * Repricing Settlement Term Business Object implementation
 */
public class SettlementTerm extends DataBusinessObject
        implements ISettlementTerm {

    /**
     * constructor
     */
    public SettlementTerm() throws BOException, RemoteException {
        // DataBusinessObject does all the setup; the constructor adds no state of its own.
        super();
    }

    /**
     * Method to get Settlement Term DAO
     *
     * @return Object SettlementTermDAO
     * @throws PersistenceConfigException
     */
    protected IDbDAO getDAO()
            throws PersistenceConfigException {
        // Asks the DAO home for a DAO on each call; a configuration failure surfaces as
        // PersistenceConfigException, which the fetch methods turn into BOException.
        return SettlementTermDAOHome.create();
    }

    /**
     * Fetch a block of settlement terms
     *
     * @param startingRecord int
     * @param maxRecordCount int
     * @return RecordBlock
     * @throws RemoteException on remote execution
     * @throws BOException     on Business Object error
     */
    public RecordBlock fetchSettlementTerms(final int startingRecord,
                                            final int maxRecordCount)
            throws RemoteException, BOException {
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            // The context is created per call and bound to this business object; it stays null if
            // creation fails, which the finally block checks before rolling back.
            transactionContext = TransactionContextHome.create(this);
            // Begin must come before the DAO call so the read runs inside this context, labelled
            // with the class name.
            transactionContext.begin(getClass().getName());
            // The cast holds only while the home returns an ISettlementTermDAO; a
            // ClassCastException would pass through both catch blocks unwrapped.
            ISettlementTermDAO dao = (ISettlementTermDAO) getDAO();
            // startingRecord and maxRecordCount go to the DAO unchanged, so paging limits and
            // out-of-range values are handled there.
            recordBlock = dao.fetchSettlementTerms(transactionContext,
                                                   startingRecord,
                                                   maxRecordCount);
            transactionContext.commit();
            // The return value is fixed here, but the finally block still runs before the caller
            // receives it.
            return recordBlock;
        } catch (PersistenceConfigException ce) {
            // Logging is guarded by the level check, while the BOException below is thrown
            // regardless.
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO",
                                  ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                        "Could not find supplier data due to an error in the persistence layer",
                        de);
            }
            // The persistence exception is kept as the cause so callers can inspect the underlying
            // error.
            throw new BOException(
                    "Could not find supplier data due to an error in the persistence layer",
                    de);
        }
        finally {
            try {
                if (transactionContext != null) {
                    // Reached on success as well as failure, so rollback follows commit whenever a
                    // context exists; it also ends work left open when begin, getDAO or the DAO
                    // call threw.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                // Only logged, so an exception already propagating from the try or catch blocks is
                // not replaced.
                log.error(
                        "Error attempting to rollback after earlier error",
                        pe2);
            }
        }
    }

    /**
     * Fetch a SettlementTerm DTO by Description
     * 
     * @param description
     * @return SettlementTermDTO
     * @exception RemoteException on remote error
     * @exception BOException on Business Object error
     */
    public SettlementTermDTO fetchByDescription(
            final String description) throws RemoteException, BOException {
        
        ITransactionContext transactionContext = null;
        
        // Starts null and is returned only after the DAO call completes, so the caller gets
        // exactly what the DAO returned, null included.
        SettlementTermDTO settlementTermDTO = null;
        
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            
            ISettlementTermDAO dao = (ISettlementTermDAO) getDAO();
            // The description goes to the DAO unchanged; matching rules and null handling belong
            // to the DAO.
            settlementTermDTO = dao.fetchByDescription(transactionContext, description);
            
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            throw new BOException("Could not get an instance of ISupplierDAO",
                                  ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                        "Could not find supplier data due to an error in the persistence layer",
                        de);
            }
            throw new BOException(
                    "Could not find supplier data due to an error in the persistence layer",
                    de);
        }
        finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                log.error(
                        "Error attempting to rollback after earlier error",
                        pe2);
            }
        }
        
        // Returned after the finally block has run, unlike fetchSettlementTerms, which returns
        // from inside the try.
        return settlementTermDTO;
        
    }

}
