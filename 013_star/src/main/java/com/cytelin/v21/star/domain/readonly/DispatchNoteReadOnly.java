/*
 * Runs a paged search of dispatch notes filtered by a status key inside a transaction context. The
 * search begins a context named after the runtime class, gets its DAO through getDAO and casts it,
 * passes the status key, start and blockSize with the context, commits, and attempts a rollback in
 * finally whenever a context exists. Checked persistence failures are logged when error logging is
 * enabled and surface as BOException.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.readonly.DispatchNoteReadOnlyDAOHome;
import com.cytelin.v21.star.persistence.readonly.IDispatchNoteReadOnlyDAO;

import java.rmi.RemoteException;

/**
 * <p>Business object for performing read-only operations on <code>DispatchNote</code>
 * records,</p>
 */
public class DispatchNoteReadOnly extends DataBusinessObject implements IDispatchNoteReadOnly {
    /**__________________________________________________________________________
     * Default constructor.
     * 
     * @throws BOException 
     * @throws RemoteException 
     *__________________________________________________________________________*/
    public DispatchNoteReadOnly() throws BOException, RemoteException {
        
    }
    
    /**__________________________________________________________________________
     * Returns a DAO which can be used for DispatchNote persistence operations.
     * 
     * @return IDbDAO 				 DAO for DispatchNote records.
     * @throws PersistenceConfigException 
     *__________________________________________________________________________*/
    protected IDbDAO getDAO() throws PersistenceConfigException {

        // The search casts this result to IDispatchNoteReadOnlyDAO, so an override returning a
        // different DAO type would fail at that cast.
        return DispatchNoteReadOnlyDAOHome.create();

    }
 
    /**
     * The status is given as a PrimaryKey rather than a code, and is passed to the DAO unchanged,
     * null included.
     */
    public RecordBlock searchByStatus(PrimaryKey dispatchNoteStatus, int start, int blockSize) throws BOException, RemoteException {
    	
        ITransactionContext tc = null;
        RecordBlock records = null;
        
        try {

            tc = TransactionContextHome.create(this);
            tc.begin(getClass().getName());
            
            // A PersistenceConfigException from obtaining the DAO is caught below and reported as
            // a failure to get an IDispatchNoteReadOnlyDAO.
            IDispatchNoteReadOnlyDAO dao = (IDispatchNoteReadOnlyDAO) getDAO();
            records = dao.searchByStatus(tc, dispatchNoteStatus, start, blockSize);

            tc.commit();

        } catch (com.cytelin.v21.star.framework.persistence.PersistenceConfigException ce) {
            String message = "Could not get an instance of IDispatchNoteReadOnlyDAO";
            if(log.isErrorEnabled()){
                log.error(message, ce);
            }
            throw new BOException(message, ce);
        } catch (PersistenceException de) {
            String message = "Could not find dispatch note data due to an error in the persistence layer";
            if(log.isErrorEnabled()){
                log.error(message, de);
            }
            throw new BOException(message, de);
        } finally {
            // Rollback is attempted on success and failure paths alike; its own
            // PersistenceException is logged and swallowed so the returned block or the original
            // BOException stands.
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
