/*
 * Reads and writes the links between products and organisational units through a DAO obtained from
 * getDAO. Methods without a transaction argument each open their own transaction context, call the
 * DAO, and commit. A finally block then calls rollback whenever a context was created. Methods
 * that take a transaction context only call the DAO and leave begin, commit and rollback to the
 * caller. In both kinds, configuration and persistence failures are logged and rethrown as
 * BOException. fetchByProductKeyOrguKey loads a product's links and resolves each link's
 * organisational unit to find a key match, and fetchByProduct uses it to try the product's own
 * unit first and then its company.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.product.IProductOrguLinkDAO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDAOHome;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * <code>ProductOrguLink</code>
 *
 * <p/>
 * <b>Description: </b><br/>
 * Business object for links between products and organisational units.
 *
 * <br/><br/>
 * <b>Specific Requirements: </b><br/>
 * none <br/>
 * </p>
 *
 */
public class ProductOrguLink extends DataBusinessObject implements IProductOrguLink{

    //***********************************************************************************************************************	
    //***********************************************************************************************************************		
    //***********************************************************************************************************************		
    // constructors
    //***********************************************************************************************************************	

    /**
     * Create a new ProductOrguLink
     */
    public ProductOrguLink() throws BOException, RemoteException {
    }
	
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // A new DAO is requested on each call, and every caller in this class wraps a
        // PersistenceConfigException from here into a BOException.
        return ProductOrguLinkDAOHome.create();
    }
	

    /**
     * Fetches all Product Organisational Unit Links for a particular product using the primary key.
     * Uses a default start index of 1 and block size of 9999 records
     */
    public RecordBlock fetchByProductKey (PrimaryKey productKey) throws BOException, RemoteException {
		
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // If this call throws, transactionContext stays null, so the finally block skips the
            // rollback.
            transactionContext = TransactionContextHome.create(this);
            // The transaction is labelled with the runtime class name, so a subclass would begin
            // it under its own name.
            transactionContext.begin(this.getClass().getName());
            // get the data access object
            IProductOrguLinkDAO dao = (IProductOrguLinkDAO) getDAO();
            // fetch the data
            block = dao.fetchByProductKey(transactionContext, productKey, 1, 9999);
            // The finally block still calls rollback after this commit, on every exit where a
            // context was created, not only on failure.
            transactionContext.commit();
			
		} catch (PersistenceConfigException pce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of DAO", pce);
			}
            // The original exception is kept as the cause, so callers see the underlying
            // persistence error.
            throw new BOException("Could not get an instance of the DAO", pce);
        } catch (PersistenceException pe) {
			if (log.isErrorEnabled()) {
				log.error("Could not find data due to an error in the persistence layer", pe);
			}
            throw new BOException("Could not find data due to an error in the persistence layer", pe);
		} finally  {
			try {
				// rollback transaction in case an exception has occurred
				if (transactionContext != null) {
					// On a failure path this discards any partial work done under the transaction
					// before the exception was thrown.
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				// A rollback failure is only logged, so the exception already propagating, or the
				// normal return, is not replaced by it.
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		// Every failure path throws, so reaching this line means block holds whatever the DAO
		// returned.
		return block;
	
	}

    
    /**
     * Uses the same begin, commit and always-rollback pattern as fetchByProductKey, but discards
     * the entity returned by dao.update.
     */
    public void update(ProductOrguLinkDTO dto) throws BOException, RemoteException {
    	ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IProductOrguLinkDAO dao = (IProductOrguLinkDAO) getDAO();
            
            // update the data
            dao.update(transactionContext, dto);
            // Nothing is returned, so a caller that needs the stored state must use save or fetch
            // it again.
            transactionContext.commit();

        } catch (PersistenceConfigException pce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of DAO", pce);
            }
            throw new BOException("Could not get an instance of the DAO", pce);
        } catch (PersistenceException e) {
            if (log.isErrorEnabled()) {
                log.error("Could not update data due to an error in the persistence layer", e);
            }
            throw new BOException("Could not update data due to an error in the persistence layer", e);
        } finally {
            try {
                // rollback transaction in case an exception has occurred
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }

	/**
	 * The caller owns tc: nothing here begins, commits or rolls back, so the update becomes
	 * permanent only when the caller commits.
	 */
	public ProductOrguLinkDTO save(ITransactionContext tc, ProductOrguLinkDTO dto) throws BOException, RemoteException {
		PersistenceEntity pe = null;
		try {
            IProductOrguLinkDAO dao = (IProductOrguLinkDAO) getDAO();
            // Unlike update(dto), the DAO's result is kept and returned to the caller.
            pe = dao.update(tc, dto);

        } catch (PersistenceConfigException pce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of DAO", pce);
            }
            throw new BOException("Could not get an instance of the DAO", pce);
        } catch (PersistenceException e) {
            if (log.isErrorEnabled()) {
                log.error("Could not update data due to an error in the persistence layer", e);
            }
            throw new BOException("Could not update data due to an error in the persistence layer", e);
        }
        // The cast succeeds only when the DAO's update returns a ProductOrguLinkDTO; pe cannot be
        // null-by-default here, because both failure paths throw first.
        return (ProductOrguLinkDTO) pe;
	}
    
    /**
     * This is a self-contained create: it opens, commits and finally rolls back its own
     * transaction, and returns the DTO produced by the DAO rather than the one passed in.
     */
    public ProductOrguLinkDTO create(ProductOrguLinkDTO dto) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        ProductOrguLinkDTO productOrguLinkDTO = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IProductOrguLinkDAO dao = (IProductOrguLinkDAO) getDAO();
            
            // create the data
            productOrguLinkDTO = (ProductOrguLinkDTO)dao.create(transactionContext, dto);
			
            // Commit comes after the cast, so a ClassCastException from the cast escapes without a
            // commit, and the finally rollback still runs.
            transactionContext.commit();

        } catch (PersistenceConfigException pce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of DAO", pce);
            }
            throw new BOException("Could not get an instance of the DAO", pce);
        } catch (PersistenceException pe) {
            if (log.isErrorEnabled()) {
                log.error("Could not update data due to an error in the persistence layer", pe);
            }
            throw new BOException("Could not update data due to an error in the persistence layer", pe);
        } finally {
            try {
                // rollback transaction in case an exception has occurred
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return productOrguLinkDTO;
    }

    /**
     * Like save, this works inside the caller's transaction and leaves commit and rollback to the
     * caller.
     */
    public ProductOrguLinkDTO create(ITransactionContext tc, ProductOrguLinkDTO dto) throws BOException, RemoteException {
    	ProductOrguLinkDTO productOrguLinkDTO = null;
        try {
            IProductOrguLinkDAO dao = (IProductOrguLinkDAO) getDAO();
			
            // create the data
            productOrguLinkDTO = (ProductOrguLinkDTO)dao.create(tc, dto);
			
        } catch (PersistenceConfigException pce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of DAO", pce);
            }
            throw new BOException("Could not get an instance of the DAO", pce);
        } catch (PersistenceException pe) {
            if (log.isErrorEnabled()) {
                log.error("Could not update data due to an error in the persistence layer", pe);
            }
            throw new BOException("Could not update data due to an error in the persistence layer", pe);
        }
        return productOrguLinkDTO;
    }
    
    
    /**
     * Fetch productOrguLink
     * @param productKey
     * @param orguKey
     * @return the matching link, or null if none is found
     * @throws BOException
     * @throws RemoteException
     */
    public ProductOrguLinkDTO fetchByProductKeyOrguKey (
            PrimaryKey productKey,
            PrimaryKey orguKey) throws BOException, RemoteException {

        if (log.isDebugEnabled())
            log.debug("fetchByProductKeyOrguKey: productKey=" + productKey + ", orguKey=" + orguKey);
        // This organisational-unit object is used only to look up the unit behind each link.
        IOrganisationalUnit orgUnit = OrganisationalUnitHome.create();

    	// what we return
        ProductOrguLinkDTO productOrguLinkDTO = null;
    	// fetchByProductKey runs in a separate, already committed transaction, and it returns at
    	// most 9999 links starting at index 1, so any link beyond that block is never examined.
    	for (Iterator productOrguLinks = fetchByProductKey(productKey).getRecords().iterator(); productOrguLinks.hasNext();) {
            ProductOrguLinkDTO polDTO = null;
            polDTO = (ProductOrguLinkDTO) productOrguLinks.next();
    		if (log.isDebugEnabled())
    			log.debug(polDTO);
            // One lookup is made per link until a match is found. For example, with three links
            // where the second matches, two lookups run.
            OrganisationalUnitData orgUnitData = (OrganisationalUnitData)orgUnit.findByPrimaryKey(polDTO.getOrgUnitKey());
            OrganisationalUnitDTO orgDTO = orgUnitData.getOrgUnit();
            // A link whose unit data has no DTO is skipped rather than failing. Keys are compared
            // with equals on the resolved unit's key, so when several links point at the same
            // unit, the first in record order wins.
            if (orgDTO != null && orgDTO.getPrimaryKey().equals(orguKey)) {
                productOrguLinkDTO = polDTO;
                log.debug("Found matching ProductOrguLinkDTO");
                // Stopping at the first match avoids further organisational-unit lookups.
                break;
            }
    	}
    	// This is null when the product has no links or none resolves to orguKey.
    	return productOrguLinkDTO;
	}    

    /**
     * Needs product, its organisational unit and, for the fallback, that unit's company to be
     * non-null, because each is dereferenced without a check.
     */
    public ProductOrguLinkDTO fetchByProduct(IProduct product) throws BOException, RemoteException {
        ProductOrguLinkDTO polDTO = null;
	
        // first attempt to find the polDTO by orgunit
        polDTO=fetchByProductKeyOrguKey(product.getPrimaryKey(),
                                        product.getOrgUnit().getPrimaryKey());
        // This is the fallback step. For example, if the product's unit U has no link but U's
        // company C does, the first search returns null and the second returns C's link. Each
        // search reloads the product's links.
        if (polDTO==null) {
            // if no match on orgunit attempt company
            polDTO=fetchByProductKeyOrguKey(product.getPrimaryKey(),
                                            product.getOrgUnit().getCompany().getPrimaryKey());
        }
	
        // This is null when neither the unit nor its company has a link for this product.
        return polDTO;
    }
    
    
} // End of ProductOrguLink
