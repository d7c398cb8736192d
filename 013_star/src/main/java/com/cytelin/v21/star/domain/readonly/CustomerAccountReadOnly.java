/*
 * Runs a paged search of customer accounts by account number and name, each with its own
 * search-type code, inside a transaction context. The method begins a context named after the
 * runtime class, gets the DAO through getDAO, forwards the arguments with the context, commits,
 * and in finally rolls back whenever a context exists. Checked persistence failures are logged,
 * when error logging is on, and rewrapped as BOException.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.readonly.CustomerAccountReadOnlyDAOHome;
import com.cytelin.v21.star.persistence.readonly.ICustomerAccountReadOnlyDAO;

import java.rmi.RemoteException;

/**
 * <p>Business object for performing read-only operations on <code>CustomerAccount</code>
 * records, such as searches.</p>
 */
public class CustomerAccountReadOnly extends DataBusinessObject implements ICustomerAccountReadOnly {
    /**__________________________________________________________________________
     * Default constructor.
     * 
     * @throws BOException If BO could not be instantiated
     * @throws RemoteException 
     *__________________________________________________________________________*/
    public CustomerAccountReadOnly() throws BOException, RemoteException {
    }
    
    /**__________________________________________________________________________
     * Returns a DAO which can be used for CustomerAccount persistence operations.
     * 
     * @return IDbDAO  Read-only DAO for CustomerAccount records.
     * @throws PersistenceConfigException 
     *__________________________________________________________________________*/
    protected IDbDAO getDAO() throws PersistenceConfigException {

        // Supplies the DAO for the search below, which casts it to ICustomerAccountReadOnlyDAO; a
        // subclass overriding this with another DAO type would make that cast throw
        // ClassCastException.
        return CustomerAccountReadOnlyDAOHome.create();

    }
    
    /**
     * Arguments reach the DAO unchanged, nulls included; start and blockSize select the block of
     * results returned.
     */
    public RecordBlock searchByAccountNumberOrName(String accountNumber, int accountNumberSearchType, String customerName, int customerNameSearchType, 
    		int start, int blockSize) throws BOException, RemoteException {
    	
    	ITransactionContext tc = null;
        RecordBlock records = null;
        
        try {

            tc = TransactionContextHome.create(this);
            tc.begin(getClass().getName());
            
            ICustomerAccountReadOnlyDAO dao = (ICustomerAccountReadOnlyDAO) getDAO();
            records = dao.searchByAccountNumberOrName(tc, accountNumber, accountNumberSearchType, customerName, customerNameSearchType, start, blockSize);

            tc.commit();

        } catch (com.cytelin.v21.star.framework.persistence.PersistenceConfigException ce) {
            String message = "Could not get an instance of ICustomerAccountReadOnlyDAO";
            // The guard skips the log call when error logging is off; the exception is rethrown
            // either way.
            if(log.isErrorEnabled()){
                log.error(message, ce);
            }
            throw new BOException(message, ce);
        } catch (PersistenceException de) {
            String message = "Could not find CustomerAccount data due to an error in the persistence layer";
            if(log.isErrorEnabled()){
                log.error(message, de);
            }
            throw new BOException(message, de);
        } finally {
            // Executes after commit as well as after a failure; a PersistenceException from
            // rollback is only logged, so it never hides the returned block or the BOException in
            // flight.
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
    
}
