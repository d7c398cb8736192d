/*
 * Looks up links between an organisational unit and an acquirer: one link by both keys, or pages
 * of links by one key or by code and name criteria. Each public method follows one pattern. It
 * creates a transaction context bound to this object, begins it under the class name, gets the DAO
 * from its home, runs one fetch and commits. A finally block then calls rollback whenever a
 * context was created. Configuration and persistence failures are logged and rethrown as
 * BOException with the original as cause.
 */
package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.cards.IOrgUnitAcquirerLinkDAO;
import com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDAOHome;
import com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDTO;

/**
 * 
 * OrgUnitAcquirerLink manages associations between OrgUnit and Acquirer
 * objects. 
 * 
 */
public class OrgUnitAcquirerLink 
extends DataBusinessObject 
implements IOrgUnitAcquirerLink {
    /**
     * Protected, so callers obtain instances through OrgUnitAcquirerLinkHome.create().
     */
    protected OrgUnitAcquirerLink() 
    throws BOException, java.rmi.RemoteException {
    }
    
    /** 
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // The finders below do not use this method; they call OrgUnitAcquirerLinkDAOHome.create()
        // themselves to get the IOrgUnitAcquirerLinkDAO type that carries the fetch methods.
        return OrgUnitAcquirerLinkDAOHome.create();
    }
    
    /**
     * @see IOrgUnitAcquirerLink#findByKey(PrimaryKey, PrimaryKey)
     */
    public OrgUnitAcquirerLinkDTO findByKey(
        PrimaryKey orgUnitKey, PrimaryKey acquirerKey) 
    throws BOException, java.rmi.RemoteException {
        // Declared outside the try so the finally block can tell whether a context was ever
        // created; if TransactionContextHome.create throws, it stays null and no rollback is
        // attempted.
        ITransactionContext transactionContext = null;
        OrgUnitAcquirerLinkDTO dto = null;
        
        try {
            // The context is handed to the DAO call below, so the fetch runs inside this
            // transaction.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IOrgUnitAcquirerLinkDAO dao = OrgUnitAcquirerLinkDAOHome.create();
            // Both keys are passed together and a single DTO comes back; this method adds no check
            // of its own on what the DAO returns.
            dto = dao.fetchByKey(transactionContext, orgUnitKey, acquirerKey);
            // Commit happens inside the try, and the finally block still calls rollback afterwards
            // on this successful path.
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            // The same text is logged and used for the rethrown BOException, with the cause kept
            // so the persistence error is not lost.
            if (log.isErrorEnabled()) {
                log.error(
                    "Could not get an instance of IOrgUnitAcquirerLinkDAO", ce);
            }
            throw new BOException(
                "Could not get an instance of IOrgUnitAcquirerLinkDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                    "Could not find by OrgUnitAcquirerLink orgUnitKey "
                    + "due to an error in the persistence layer",
                    de);
            }
            throw new BOException(
                "Could not find by OrgUnitAcquirerLink orgUnitKey "
                + "due to an error in the persistence layer",
                de);
        }
        finally {
            // Rollback runs on success and failure alike; a failure here is only logged, so it
            // never replaces the value being returned or an exception already on its way out.
            try {
                if (transactionContext != null) transactionContext.rollback();
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Reached only when nothing was thrown in the try, so a null here means the DAO itself
        // returned null.
        return dto;
    }
   
    /**
     * @see IOrgUnitAcquirerLinkDAO#fetchByOrgUnitKey(
     *     com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *     PrimaryKey, int, int)
     */
	public RecordBlock findByOrgUnitKey(
		PrimaryKey orgUnitKey, int start, int blockSize) 
	throws BOException, java.rmi.RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock rb = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IOrgUnitAcquirerLinkDAO dao = OrgUnitAcquirerLinkDAOHome.create();
			// start and blockSize are passed to the DAO unchanged; this method does no range
			// checks, so a blockSize of 0 reaches the DAO as is.
			rb = dao.fetchByOrgUnitKey(
				transactionContext, orgUnitKey, start, blockSize);
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error(
					"Could not get an instance of IOrgUnitAcquirerLinkDAO", ce);
			}
			throw new BOException(
				"Could not get an instance of IOrgUnitAcquirerLinkDAO", ce);
		}
		catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error(
					"Could not find by OrgUnitAcquirerLink orgUnitKey "
					+ "due to an error in the persistence layer",
					de);
			}
			throw new BOException(
				"Could not find by OrgUnitAcquirerLink orgUnitKey "
				+ "due to an error in the persistence layer",
				de);
		}
		finally {
			try {
				// Same rule as in findByKey: the rollback runs after a successful commit too, and
				// its own failure is only logged.
				if (transactionContext != null) transactionContext.rollback();
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return rb;
	}
	
	/**
     * @see IOrgUnitAcquirerLinkDAO#fetchByAcquirerKey(ITransactionContext, PrimaryKey, int, int)
     */
	public RecordBlock findByAcquirerKey(
		PrimaryKey acquirerKey, int start, int blockSize) 
	throws BOException, java.rmi.RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock rb = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IOrgUnitAcquirerLinkDAO dao = OrgUnitAcquirerLinkDAOHome.create();
			// Same steps as findByOrgUnitKey, keyed by the acquirer instead of the organisational
			// unit.
			rb = dao.fetchByAcquirerKey(
				transactionContext, acquirerKey, start, blockSize);
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error(
					"Could not get an instance of IOrgUnitAcquirerLinkDAO", ce);
			}
			throw new BOException(
				"Could not get an instance of IOrgUnitAcquirerLinkDAO", ce);
		}
		catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error(
					"Could not find by OrgUnitAcquirerLink orgUnitKey "
					+ "due to an error in the persistence layer",
					de);
			}
			throw new BOException(
				"Could not find by OrgUnitAcquirerLink orgUnitKey "
				+ "due to an error in the persistence layer",
				de);
		}
		finally {
			try {
				if (transactionContext != null) transactionContext.rollback();
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return rb;
	}
	
	/**
	 * @see IOrgUnitAcquirerLink#searchByOrgUnit(
	 *     PrimaryKey, String, int, String, int, int, int)
	 */
    public RecordBlock searchByOrgUnit(
			PrimaryKey acquirerKey, 
			String orgUnitCode, 
			int orgUnitCodeSearchType,
			String orgUnitName,
			int orgUnitNameSearchType,
			int start, 
			int blockSize) 
		throws BOException, java.rmi.RemoteException {
        ITransactionContext transactionContext = null;
		RecordBlock block = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
            IOrgUnitAcquirerLinkDAO dao = OrgUnitAcquirerLinkDAOHome.create();
			// The acquirer key, the code and name strings and their two search types all go to the
			// DAO in one call; matching and paging are left to the DAO.
			block = dao.searchByOrgUnit(
			    transactionContext,
			    acquirerKey, 
				orgUnitCode, 
				orgUnitCodeSearchType, 
				orgUnitName, 
				orgUnitNameSearchType, 
				start, 
				blockSize);
			transactionContext.commit();
			// Returning inside the try still runs the finally block, including the rollback,
			// before the caller receives the block.
			return block;
		}
		catch (PersistenceConfigException ce) {
			// Unlike the finders above, this logs without first checking isErrorEnabled.
			log.error("Could not get an instance of IOrgUnitAcquirerLinkDAO", ce);
			throw new BOException(
			    "Could not get an instance of IOrgUnitAcquirerLinkDAO", ce);
		}
		catch (PersistenceException de) {
			log.error(
			    "Could not fetch by name due to an error in the persistence layer", 
				de);
			throw new BOException(
			    "Could not fetch by name due to an error in the persistence layer", de);
		}
		finally {
			try {
				if (transactionContext != null) transactionContext.rollback();
			} catch (PersistenceException pe2)  {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
	}
}
