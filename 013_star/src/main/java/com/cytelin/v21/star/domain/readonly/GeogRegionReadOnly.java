/*
 * Runs a paged search of geographic regions by code and search type inside a transaction context.
 * The search begins a context named after the runtime class, gets a typed DAO straight from its
 * home, forwards the code, search type, start and blockSize, commits, and in finally rolls back
 * whenever a context exists. Checked persistence failures are logged and rethrown as BOException;
 * the protected constructor means that code outside this package and its subclasses gets instances
 * from GeogRegionReadOnlyHome.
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
import com.cytelin.v21.star.persistence.readonly.GeogRegionReadOnlyDAOHome;
import com.cytelin.v21.star.persistence.readonly.IGeogRegionReadOnlyDAO;

import java.rmi.RemoteException;

/**
 * <p>Business object for performing read-only operations on <code>GeogRegion</code>
 * records.</p>
 * 
 *
 */
public class GeogRegionReadOnly extends DataBusinessObject implements IGeogRegionReadOnly {
    /**__________________________________________________________________________
     * Default constructor.  Protected; instances are created through
     * <code>GeogRegionReadOnlyHome</code>.
     * 
     * @throws BOException if BO could not be instantiated
     * @throws RemoteException 
     *__________________________________________________________________________*/
    protected GeogRegionReadOnly()throws BOException, RemoteException {
    }

	/**__________________________________________________________________________
     * Returns a DAO which can be used for GeogRegion persistence operations.
     * 
     * @return IDbDAO  Read-only DAO for GeogRegion records.
     * @throws PersistenceConfigException 
     *__________________________________________________________________________*/
    protected IDbDAO getDAO() throws PersistenceConfigException {

        // The search below bypasses this hook and calls the same home itself, receiving
        // IGeogRegionReadOnlyDAO without a cast.
        return GeogRegionReadOnlyDAOHome.create();

    }

    /**
     * The code reaches the DAO unchanged, with no null handling here, and searchType is passed
     * through uninterpreted.
     */
    public RecordBlock searchByCode(String code, int searchType, int start, int blockSize) throws BOException, RemoteException {
        
        ITransactionContext tc = null;
        RecordBlock records = null;
        
        try {

            tc = TransactionContextHome.create(this);
            tc.begin(getClass().getName());
            
            IGeogRegionReadOnlyDAO dao = GeogRegionReadOnlyDAOHome.create();
            records = dao.searchByCode(tc, code, searchType, start, blockSize);

            tc.commit();

        } catch (PersistenceConfigException ce) {
            String message = "Could not get an instance of IGeogRegionReadOnlyDAO";
            log.error(message, ce);
            throw new BOException(message, ce);
        } catch (PersistenceException de) {
            String message = "Could not search by GeogRegion code due to an error in the persistence layer";
            log.error(message, de);
            // The BOException text differs from the logged one and names GeogRegionReadOnly rather
            // than GeogRegion; both wrap the same cause.
            throw new BOException("Could not search by GeogRegionReadOnly code due to an error in the persistence layer", de);
        } finally {
            // Attempted after commit as well as after failure; a PersistenceException here is
            // logged and swallowed.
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
