package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.IProductProductGroupLinkDAO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDAOHome;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;

import java.rmi.RemoteException;

/**
 * <code>ProductProductGroupLink</code>
 *
 * <p/>
 * <b>Description: </b><br/>
 * Business object for links between products and product groups.
 *
 * <br/><br/>
 * <b>Specific Requirements: </b><br/>
 * none <br/>
 * </p>
 *
 */
public class ProductProductGroupLink extends DataBusinessObject implements IProductProductGroupLink {

	/**
	 * Creates a new <code>ProductProductGroupLink</code> instance.
	 *
	 */
    protected ProductProductGroupLink() throws BOException, RemoteException {
        // Protected: code outside this package and its subclasses must obtain instances through
        // ProductProductGroupLinkHome.
        super ();        
    }//EOM
		
    /**
     * Returns the DAO class associated with this BO class
     *
     * @return an instance of the ProductProductGroupLinkDAO
     *
     */
    protected IDbDAO getDAO() throws PersistenceConfigException{
		// The methods of this class take their DAO straight from ProductProductGroupLinkDAOHome,
		// not from this method, so overriding getDAO does not change which DAO they use.
		return ProductProductGroupLinkDAOHome.create ();
    }//EOM	
	
    /**
     * Finds all ProductProductGroupLinks matching the search criteria
     *
     * @param productGroupKey The productGroupKey associated with the link
     *
     * @param productCode The product code to search for
     * @param productCodeSearch The search type to be used when search by product code
     *
     * @param productName The product name to search for
     * @param productNameSearch The search type to be used when search by product name
     *
     * @param start The index of the first search row to return
     * @param blockSize The number of search rows to return in the search.
     *
     * @return A RecordBlock containing the matching rows.
     *
     * @throws BOException If the DAO cannot be obtained or the persistence layer fails.
     *
     */
    public RecordBlock searchByProductGroupKey(
                    PrimaryKey productGroupKey, 
                    String productCode,
                    int productCodeSearch,
                    String productName,
                    int productNameSearch,
                    int start, 
                    int blockSize)
        throws BOException, RemoteException {
		// Runs in a transaction of its own. The search strings, search types, start and blockSize
		// go to the DAO unchanged; their meaning and valid ranges are the DAO's.
		ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IProductProductGroupLinkDAO dao = ProductProductGroupLinkDAOHome.create();
            block = dao.searchByProductGroupKey(transactionContext, productGroupKey, productCode, productCodeSearch, productName,  productNameSearch, start, blockSize);
			transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductProductGroupLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductProductGroupLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductProductGroupLink productGroupKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductProductGroupLink productGroupKey due to an error in the persistence layer", de);
		} finally  {
			// This finally block runs on success too, after commit. A failed rollback is only
			// logged, so it never replaces the returned block or an exception already being
			// thrown.
			try {
				// rollback transaction in case an exception has occurred
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return block;
	}//EOM		
   	
    /**
     * Finds all ProductProductGroupLinks matching the search criteria
     *
     * @param productKey The productKey associated with the link
     *
     * @param prgpCode The ProductGroup code to search for
     * @param prgpCodeSearchType The search type to be used when search by prgp code
     *
     * @param prgpName The ProductGroup name to search for
     * @param prgpNameSearchType The search type to be used when search by prgp name
     *
     * @param start The index of the first search row to return
     * @param blockSize The number of search rows to return in the search.
     *
     * @return A RecordBlock containing the matching rows.
     *
     * @throws BOException If the DAO cannot be obtained or the persistence layer fails.
     *
     */
    public RecordBlock searchByProductKey(PrimaryKey productKey, String prgpCode, int prgpCodeSearchType, String prgpName, int prgpNameSearchType, int start, int blockSize) throws BOException, RemoteException {
		// Same pattern as searchByProductGroupKey, searching from the product side with product
		// group code and name filters.
		ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IProductProductGroupLinkDAO dao = ProductProductGroupLinkDAOHome.create();
            block = dao.searchByProductKey(transactionContext, productKey, prgpCode, prgpCodeSearchType, prgpName,  prgpNameSearchType, start, blockSize);
			transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductProductGroupLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductProductGroupLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductProductGroupLink productKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductProductGroupLink productKey due to an error in the persistence layer", de);
		} finally  {
			try {
				// rollback transaction in case an exception has occurred
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return block;
	}//EOM		
   	
    /**
     * Finds all ProductProductGroupLinks for the given product
     *
     * @param productKey The productKey associated with the link
     *
     * @param start The index of the first search row to return
     * @param blockSize The number of search rows to return in the search.
     *
     * @return A RecordBlock containing the matching rows.
     *
     * @throws BOException If the DAO cannot be obtained or the persistence layer fails.
     *
     */
    public RecordBlock searchByProductKeyOnly(PrimaryKey productKey, int start, int blockSize) throws BOException, RemoteException {
		// Only the product key filters the rows; start and blockSize page the result as the DAO
		// defines them.
		ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IProductProductGroupLinkDAO dao = ProductProductGroupLinkDAOHome.create();
			block = dao.searchByProductKeyOnly(transactionContext, productKey, start, blockSize);
			transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductProductGroupLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductProductGroupLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductProductGroupLink productKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductProductGroupLink productKey due to an error in the persistence layer", de);
		} finally  {
			try {
				// rollback transaction in case an exception has occurred
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return block;
	}//EOM		
   	
    /**
     * Finds all ProductProductGroupLinks for the given product and product group
     *
     * @param productKey The productKey associated with the link
     * @param productGroupKey The productGroupKey associated with the link
     *
     * @param start The index of the first search row to return
     * @param blockSize The number of search rows to return in the search.
     *
     * @return A RecordBlock containing the matching rows.
     *
     * @throws BOException If the DAO cannot be obtained or the persistence layer fails.
     *
     */
    public RecordBlock searchByProductKeyProductGroupKey(PrimaryKey productKey, PrimaryKey productGroupKey, int start, int blockSize) throws BOException, RemoteException {
		// Matches on the product key and the product group key together, in a transaction of its
		// own.
		ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IProductProductGroupLinkDAO dao = ProductProductGroupLinkDAOHome.create();
			block = dao.searchByProductKeyProductGroupKey(transactionContext, productKey, productGroupKey, start, blockSize);
			transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductProductGroupLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductProductGroupLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductProductGroupLink productKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductProductGroupLink productKey due to an error in the persistence layer", de);
		} finally  {
			try {
				// rollback transaction in case an exception has occurred
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return block;
	}//EOM		
	/*
	* Creates a new product product group link DTO in the given transaction.
	*
	* @param productProductGroupLinkDTO The DTO to be created
	*
	* @return the DTO which has been created
	*/
	public ProductProductGroupLinkDTO create(ITransactionContext tc, ProductProductGroupLinkDTO productProductGroupLinkDTO) throws BOException,
			RemoteException {
		// Joins the caller's transaction: no begin, commit or rollback happens here, so the caller
		// decides whether the new row is kept.
		ProductProductGroupLinkDTO db;
		try {
			IProductProductGroupLinkDAO dao = ProductProductGroupLinkDAOHome.create ();
			db = (ProductProductGroupLinkDTO)dao.create(tc, productProductGroupLinkDTO);
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IProductProductGroupLinkDAO", ce);
			throw new BOException("Could not get an instance of IProductProductGroupLinkDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not create ProductProductGroupLink record due to an error in the persistence layer", de);
			throw new BOException("Could not create ProductProductGroupLink record due to an error in the persistence layer", de);
		}
		return db;
	}
   	
    /**
     * Creates given ProductProductGroupLinkDTO
     *
     * @return The created ProductProductGroupLinkDTO
     *
     * @throws BOException If the DAO cannot be obtained or the persistence layer fails.
     *
     */
    public ProductProductGroupLinkDTO create(ProductProductGroupLinkDTO productProductGroupLinkDTO) throws BOException, RemoteException {
		// Creates the link in a transaction of its own, committed before returning. Returns the
		// DTO the DAO gave back, not the argument.
		ITransactionContext transactionContext = null;
        ProductProductGroupLinkDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IProductProductGroupLinkDAO dao = ProductProductGroupLinkDAOHome.create();
       		dto = (ProductProductGroupLinkDTO)dao.create(transactionContext, productProductGroupLinkDTO);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductProductGroupLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductProductGroupLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not create ProductProductGroupLink record due to an error in the persistence layer", de);
            throw new BOException("Could not create ProductProductGroupLink record due to an error in the persistence layer", de);
		} finally {
			// Runs on success too, after commit; a failed rollback is only logged and does not
			// replace the result.
			try {
				// rollback transaction in case an exception has occurred
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}        
		return dto;
    }//EOM	
   	
    /**
     * Finds all ProductProductGroupLinks for the given product group
     *
     * @param productGroupKey The productGroupKey associated with the link
     * @param start The index of the first search row to return
     * @param blockSize The number of search rows to return in the search.
     *
     * @return A RecordBlock containing the matching rows.
     *
     * @throws BOException If the DAO cannot be obtained or the persistence layer fails.
     *
     */
    public RecordBlock searchByProductGroupKeyOnly(PrimaryKey productGroupKey, int start, int blockSize) throws BOException, RemoteException {
		// Only the product group key filters the rows; transaction and error handling match the
		// other searches.
		ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IProductProductGroupLinkDAO dao = ProductProductGroupLinkDAOHome.create();
			block = dao.searchByProductGroupKeyOnly(transactionContext, productGroupKey, start, blockSize);
			transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductProductGroupLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductProductGroupLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductProductGroupLink searchByProductPKOnly due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductProductGroupLink searchByProductPKOnly due to an error in the persistence layer", de);
		} finally  {
			try {
				// rollback transaction in case an exception has occurred
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
	
		return block;
	}//EOM
	
    /**
     * Finds all ProductProductGroupLinks for the given product
     *
     * @param productKey The productKey associated with the link
     * @param start The index of the first search row to return
     * @param blockSize The number of search rows to return in the search.
     *
     * @return A RecordBlock containing the matching rows.
     *
     * @throws BOException If the DAO cannot be obtained or the persistence layer fails.
     *
     */
    public RecordBlock searchByProductPKOnly(PrimaryKey productKey, int start, int blockSize) throws BOException, RemoteException {
		// Shaped like searchByProductKeyOnly but calls the DAO's searchByProductPKOnly; which rows
		// each returns is decided by the DAO.
		ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IProductProductGroupLinkDAO dao = ProductProductGroupLinkDAOHome.create();
			block = dao.searchByProductPKOnly(transactionContext, productKey, start, blockSize);
			transactionContext.commit();
	    } catch (PersistenceConfigException ce) {
				log.error("Could not get an instance of IProductProductGroupLinkDAO", ce);
				throw new BOException("Could not get an instance of IProductProductGroupLinkDAO", ce);
			} catch (PersistenceException de) {
				log.error("Could not search by ProductProductGroupLink searchByProductPKOnly due to an error in the persistence layer", de);
				throw new BOException("Could not search by ProductProductGroupLink searchByProductPKOnly due to an error in the persistence layer", de);
			} finally  {
				try {
					// rollback transaction in case an exception has occurred
					if (transactionContext != null) {
						transactionContext.rollback();
					}
				} catch (PersistenceException pe) {
					log.error("Error attempting to rollback after earlier error", pe);
				}
			}
		
			return block;
	}//EOM	

} // End of ProductProductGroupLink
