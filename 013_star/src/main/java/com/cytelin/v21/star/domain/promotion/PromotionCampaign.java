/*
 * Looks up promotion campaigns: paged searches by name and orgu, by code or description, and by
 * orgu alone, single finds by name or code, and an unfiltered paged fetch. Each search and find
 * creates and begins its own transaction context, gets a new DAO from PromotionCampaignDAOHome,
 * delegates the query, commits, and in finally attempts a rollback whenever a context exists.
 * PersistenceConfigException and PersistenceException are logged and rethrown as BOException.
 * fetchAll differs: it opens no context itself and calls findAll on a second PromotionCampaign.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.promotion.IPromotionCampaignDAO;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * 
 * PromotionCampaign is the BusinessObject which extends DataBusinessObject
 * and contains the operations which access the persistence layer
 * (DAO by default) to retrieve PromotionCampaignDTO.
 */
public class PromotionCampaign extends DataBusinessObject implements
	IPromotionCampaign {

    /**
     * @throws BOException
     * @throws RemoteException
     */
    protected PromotionCampaign() throws BOException, RemoteException {
	super();
    }

    /**
     * @return IPromotionCampaignDAO
     * @throws PersistenceConfigException
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
	// Returns a new DAO per call for the base class; the methods below obtain their DAO from the
	// home directly.
	return PromotionCampaignDAOHome.create();
    }

    /**
     * Returns one block of campaigns for name and orguID; searchType, start and blockSize are
     * passed to the DAO unchanged.
     */
    public RecordBlock searchByNameAndOrgu(String name, PrimaryKey orguID, int searchType, int start, int blockSize) throws BOException, RemoteException {

	// Replacing null with the empty string means the DAO never receives a null name from this
	// method.
	if (name == null)
	    name = "";
	
	ITransactionContext transactionContext = null;
	RecordBlock result = null;
	
	try {
	    transactionContext = TransactionContextHome.create(this);
	    transactionContext.begin(this.getClass().getName());
	    IPromotionCampaignDAO dao = PromotionCampaignDAOHome.create();
	    // The DAO takes searchType before orguID, which is not the order of this method's own
	    // parameters.
	    result = dao.searchByNameAndOrgu(transactionContext, name,
	    	    searchType, orguID, start, blockSize);

	    // Commit must come before the finally block, which calls rollback on this same context.
	    transactionContext.commit();

	} catch (PersistenceConfigException ce) {
	    log.error("Could not get an instance of IPromotionCampaignDAO", ce);
	    throw new BOException("Could not get an instance of IPromotionCampaignDAO", ce);
	} catch (PersistenceException de) {
	    log.error("Could not search by PromotionCampaign name due to "
		    + "an error in the persistence layer", de);
	    throw new BOException("Could not search by PromotionCampaign name "
		    + "due to an error in the persistence layer", de);
	} finally {
	    try {
		// Also reached after a successful commit; a failing rollback is only logged, so the result
		// or the BOException still reaches the caller.
		if (transactionContext != null)
		    transactionContext.rollback();
	    } catch (PersistenceException pe2) {

		log.error("Error attempting to rollback after earlier error",
			pe2);
	    }
	}

	return result;
    }
    
    /**
     * Unlike searchByNameAndOrgu, a null code is not replaced here and reaches the DAO as given.
     */
    public RecordBlock searchByCodeOrDescription(String code, int searchType, int start, int blockSize) throws BOException, RemoteException {

	ITransactionContext transactionContext = null;
	RecordBlock result = null;
	
	try {
	    transactionContext = TransactionContextHome.create(this);
	    transactionContext.begin(this.getClass().getName());
	    IPromotionCampaignDAO dao = PromotionCampaignDAOHome.create();
	    // the same value is matched against both code and description
	    result = dao.searchByCodeOrDescription(transactionContext, code,
	    	    searchType, code, searchType, start, blockSize);

	    transactionContext.commit();

	} catch (PersistenceConfigException ce) {
	    log.error("Could not get an instance of IPromotionCampaignDAO", ce);
	    throw new BOException("Could not get an instance of IPromotionCampaignDAO", ce);
	} catch (PersistenceException de) {
	    log.error("Could not search by PromotionCampaign name due to "
		    + "an error in the persistence layer", de);
	    throw new BOException("Could not search by PromotionCampaign name "
		    + "due to an error in the persistence layer", de);
	} finally {
	    try {
		if (transactionContext != null)
		    transactionContext.rollback();
	    } catch (PersistenceException pe2) {

		log.error("Error attempting to rollback after earlier error",
			pe2);
	    }
	}

	return result;
    }    

    /**
     * Returns whatever DTO the DAO finds for name, within one begun and committed context; name is
     * passed unchanged, null included.
     */
    public PromotionCampaignDTO findByName(String name) throws BOException, RemoteException {
    	ITransactionContext transactionContext = null;
	PromotionCampaignDTO detail = null;
	try {
	    transactionContext = TransactionContextHome.create(this);
	    transactionContext.begin(this.getClass().getName());

	    IPromotionCampaignDAO dao = PromotionCampaignDAOHome.create();
	    detail = dao.findByName(transactionContext, name);

	    transactionContext.commit();

	} catch (PersistenceConfigException ce) {
	    // Only the logging is guarded by isErrorEnabled; the BOException is thrown whether or not
	    // anything was written.
	    if (log.isErrorEnabled()) {
		log.error("Could not get an instance of IPromotionCampaignDAO", ce);
	    }
	    throw new BOException("Could not get an instance of IPromotionCampaignDAO", ce);

	} catch (PersistenceException de) {
	    if (log.isErrorEnabled()) {
		log.error("Could not find by PromotionCampaign name due to "
			+ "an error in the persistence layer", de);
	    }
	    throw new BOException("Could not find by PromotionCampaign name "
		    + "due to an error in the persistence layer", de);
	} finally {
	    try {
		if (transactionContext != null)
		    transactionContext.rollback();
	    } catch (PersistenceException pe2) {

		log.error("Error attempting to rollback after earlier error",
			pe2);
	    }
	}
	return detail;
    }

    /**
     * Same begin, query, commit and finally-rollback sequence as findByName, but the DAO looks up
     * by code.
     */
    public PromotionCampaignDTO findByCode(String code) throws BOException, RemoteException {
    	ITransactionContext transactionContext = null;
	PromotionCampaignDTO detail = null;
	try {
	    transactionContext = TransactionContextHome.create(this);
	    transactionContext.begin(this.getClass().getName());

	    IPromotionCampaignDAO dao = PromotionCampaignDAOHome.create();
	    detail = dao.findByCode(transactionContext, code);

	    transactionContext.commit();

	} catch (PersistenceConfigException ce) {
	    if (log.isErrorEnabled()) {
		log.error("Could not get an instance of IPromotionCampaignDAO", ce);
	    }
	    throw new BOException("Could not get an instance of IPromotionCampaignDAO", ce);

	} catch (PersistenceException de) {
	    if (log.isErrorEnabled()) {
		log.error("Could not find by PromotionCampaign name due to "
			+ "an error in the persistence layer", de);
	    }
	    throw new BOException("Could not find by PromotionCampaign name "
		    + "due to an error in the persistence layer", de);
	} finally {
	    try {
		if (transactionContext != null)
		    transactionContext.rollback();
	    } catch (PersistenceException pe2) {

		log.error("Error attempting to rollback after earlier error",
			pe2);
	    }
	}
	return detail;
    }
    
    /**
     * Returns campaigns one block at a time with no filter, by creating a new instance through
     * PromotionCampaignHome and calling its findAll with startRecord and blockSize.
     */
    public RecordBlock fetchAll(int startRecord, int blockSize) throws BOException, RemoteException {
    	
		RecordBlock records = null;

		try {
		    IPromotionCampaign promotionCampaign = PromotionCampaignHome.create();
		    records = promotionCampaign.findAll (startRecord, blockSize);
	
		    // The block is walked only when debug logging is on, and each record is cast to
		    // PromotionCampaignDTO for that log line.
		    if (log.isDebugEnabled()) {
				for (Iterator i = records.getRecords().iterator(); i.hasNext();) {
				    PromotionCampaignDTO dto = (PromotionCampaignDTO) i.next();
				    log.debug("dto: " + dto);
				}
		    }
	
		    return records;
	
		}
		catch (BOException boe) {
	
		    // A BOException is logged and wrapped in a new BOException; a RemoteException below is
		    // logged and rethrown unchanged.
		    log.error("Error doing fetchAll for PromotionCampaigns",boe);
		    throw new BOException("Error fetching all PromotionCampaigns",boe);
		}
		catch (RemoteException re) {
	
		    log.error("Error fetching all PromotionCampaigns",re);
		    throw re;
		}
    }

    /**
     * Pages through the campaigns of one orgu using the same context, DAO, commit and rollback
     * sequence as the other searches.
     */
    public RecordBlock searchByOrguID(PrimaryKey orguID, int startRecord,
			int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock result = null;
		
		try {
		    transactionContext = TransactionContextHome.create(this);
		    transactionContext.begin(this.getClass().getName());
		    IPromotionCampaignDAO dao = PromotionCampaignDAOHome.create();
		    result = dao.searchByOrguID(transactionContext, orguID, startRecord, blockSize);	
		    transactionContext.commit();	
		} catch (PersistenceConfigException ce) {
		    log.error("Could not get an instance of IPromotionCampaignDAO", ce);
		    throw new BOException("Could not get an instance of IPromotionCampaignDAO", ce);
		} catch (PersistenceException de) {
		    log.error("Could not search by PromotionCampaign name due to "
			    + "an error in the persistence layer", de);
		    throw new BOException("Could not search by PromotionCampaign name "
			    + "due to an error in the persistence layer", de);
		} finally {
		    try {
				// Runs after a commit too; any rollback error is logged and dropped.
				if (transactionContext != null)
				    transactionContext.rollback();
		    } catch (PersistenceException pe2) {
		    	log.error("Error attempting to rollback after earlier error",
			pe2);
		    }
		}
	
		return result;
    }    
}
