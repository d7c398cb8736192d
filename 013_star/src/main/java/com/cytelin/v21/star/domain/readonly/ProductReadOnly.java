package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.readonly.ProductReadOnlyDAOHome;
import com.cytelin.v21.star.persistence.readonly.ProductReadOnlyDbDAO;

import java.rmi.RemoteException;

/**
 * Class ProductReadOnly
 */
public class ProductReadOnly extends DataBusinessObject implements IProductReadOnly {
    /**
     * Empty Ctor for ProductReadOnly
     *
     * @throws BOException       the bo exception
     * @throws RemoteException  the remote exception
     */
    public ProductReadOnly()
            throws BOException, RemoteException {
    }


    /**
     * Gets the product read-only DAO
     *
     * @return The dAO value
     * @throws PersistenceConfigException
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Every fetch below casts this result to ProductReadOnlyDbDAO, so a home that returns
        // another IDbDAO type fails with ClassCastException at query time.
        return ProductReadOnlyDAOHome.create();
    }

    /**
     * Fetch products by partial sku or name
     *
     * @param searchType the search type
     * @param sku        the sku
     * @param name       the name
     * @param store      the store
     * @param start      the start record
     * @param blockSize  the block size
     * @return the record block
     * @throws BOException      the bo exception
     * @throws RemoteException  the remote exception
     */
    public RecordBlock fetchProductsByPartialSkuOrName(int searchType, final String sku, final String name, IOrganisationalUnitBE store, final int start, final int blockSize) throws BOException, RemoteException {
        
        // get from business entities, the private interface and then get the appropriate private dto
	   	final IPrivateOrganisationalUnitBE storePrivate = (IPrivateOrganisationalUnitBE) store;
	   	// Both the store and its company must implement IPrivateOrganisationalUnitBE, or these
	   	// casts throw ClassCastException before any query runs. The company is always taken from
	   	// the store and never passed in separately.
	   	final IPrivateOrganisationalUnitBE companyPrivate = (IPrivateOrganisationalUnitBE) store.getCompany();
	   	
	   	// Delegates to the DTO overload, so both entry points share its transaction body and its
	   	// maximum-results check.
	   	return fetchProductsByPartialSkuOrName(searchType, sku, name, storePrivate.getDto(), companyPrivate.getDto(), start, blockSize);
    }

    /**
     * Fetch products by partial sku or name. Overloaded for data transfer objects.
     *
     * @param searchType the search type
     * @param sku        the sku
     * @param name       the name
     * @param storeOu    the organisational unit dto
     * @param companyOu  the organisational unit dto
     * @param start      the start record
     * @param blockSize  the block size
     * @return the record block
     * @throws BOException      the bo exception
     * @throws RemoteException  the remote exception
     */
    public RecordBlock fetchProductsByPartialSkuOrName(final int searchType, final String sku, 
                        final String name, 
                        final OrganisationalUnitDTO storeOu, 
                        final OrganisationalUnitDTO companyOu, 
                        final int start,
                        final int blockSize) throws BOException, RemoteException {
        // The parameters are final because the anonymous body captures them. TransactionPattern
        // supplies the context, and the body never begins, commits or rolls back the context
        // itself.
        ITransactionPatternBody txnBody;
		txnBody = new TransactionContextPatternBody(this) {
			public Object invoke (ITransactionContext context) throws PersistenceException, BOException {
		        
		     // then invoke the db-dao using the transaction context and return the (Record Block) results
		        RecordBlock block = null;
		        // The qualified this selects the enclosing ProductReadOnly's getDAO rather than
		        // any member the anonymous body's class inherits.
		        ProductReadOnlyDbDAO dao = (ProductReadOnlyDbDAO) ProductReadOnly.this.getDAO();
		        // One searchType governs both the sku match and the name match. A null storeOu or
		        // companyOu throws NullPointerException here, not a BOException.
		        block = (RecordBlock) dao.fetchProductsByPartialSkuOrName(context, 
		                sku, searchType, name, searchType, 
		                storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), start, blockSize);
		        
                    // The limit is read from configuration on every call, after the fetch, so the
                    // whole block is already loaded when it is checked.
                    try {                        
                        int maxResults = ConfigManager.getInstance().getConfiguration().
                                getInteger("domain.common.maxSearchResults");
                        // A null block or null record list skips the check. Exactly maxResults
                        // records passes, and one more fails. For example, a limit of 500 and a
                        // block of 501 records throws TooManyResultsException(500, 501).
                        if (block != null && block.getRecords() != null && block.getRecords().size() > maxResults) {                                
                            throw new TooManyResultsException(maxResults, block.getRecords().size());
                        }
                    } catch (ConfigException ce) {
                        // A missing or unreadable setting fails the whole search instead of
                        // returning an unchecked block.
                        throw new BOException("Could not get configuration!", ce);
                    }
                    
		        return block;

			}				
		};
			
		// Whatever invoke returns, including null, is cast back to RecordBlock.
		return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Fetch products by exact sku or name. Overloaded for data transfer objects.
     *
     * @param searchType the search type
     * @param sku        the sku
     * @param name       the name
     * @param storeOu    the organisational unit dto
     * @param companyOu  the organisational unit dto
     * @param start      the start record
     * @param blockSize  the block size
     * @return the record block
     * @throws BOException      the bo exception
     * @throws RemoteException  the remote exception
     */
    public RecordBlock fetchProductsByExactSkuOrName(int searchType, String sku, String name, final OrganisationalUnitDTO storeOu, final OrganisationalUnitDTO companyOu, int start, int blockSize) throws BOException, RemoteException {
        // Unlike the partial sku/name search, this fetch applies no maximum-results limit. It runs
        // its own transaction: begin, query, commit, then rollback in finally.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // create an instance of the transaction context
            transactionContext = TransactionContextHome.create(this);

            // and begin the transaction(s)
            transactionContext.begin(this.getClass().getName());

            // then invoke the db-dao using the transaction context and return the (Record Block) results
            ProductReadOnlyDbDAO dao = (ProductReadOnlyDbDAO) getDAO();

       	    // The single searchType is passed for both the sku and the name matching.
       	    block = (RecordBlock) dao.fetchProductsByExactSkuOrName(transactionContext,
                            sku, searchType, name, searchType, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), start, blockSize);

            // and commit the transaction(s)
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductReadOnlyDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductReadOnlyDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find product data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find product data due to an error in the persistence layer", de);
        } finally {
            // This runs on every path, including after a successful commit. A rollback failure is
            // only logged, so it never replaces the BOException in flight or discards a fetched
            // block.
            try {
                // Null only when TransactionContextHome.create failed, in which case nothing was
                // begun.
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // Null when the DAO produced no block.
        return block;
    }

    /**
     * Fetch products by partial plu. Overloaded for data transfer objects.
     *
     * @param searchType the search type
     * @param plu        the PLU to search for
     * @param storeOu    the organisational unit dto
     * @param companyOu  the organisational unit dto
     * @param start      the start record
     * @param blockSize  the block size
     * @return the record block
     * @throws BOException      the bo exception
     * @throws RemoteException  the remote exception
     */
    public RecordBlock fetchProductsByPartialPlu(int searchType, String plu, final OrganisationalUnitDTO storeOu, final OrganisationalUnitDTO companyOu, int start, int blockSize) throws BOException, RemoteException {
        // This has the same transaction sequence as the exact sku/name fetch and no
        // maximum-results limit.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // create an instance of the transaction context
            transactionContext = TransactionContextHome.create(this);

            // and begin the transaction(s)
            transactionContext.begin(this.getClass().getName());

            // then invoke the db-dao using the transaction context and return the (Record Block) results
            ProductReadOnlyDbDAO dao = (ProductReadOnlyDbDAO) getDAO();

       	    // A null storeOu or companyOu throws NullPointerException here. It is not wrapped, but
       	    // the finally block still rolls back.
       	    block = (RecordBlock) dao.fetchProductsByPartialPlu(transactionContext,
                            plu, searchType, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), start, blockSize);

            // and commit the transaction(s)
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductReadOnlyDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductReadOnlyDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find product data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find product data due to an error in the persistence layer", de);
        } finally {
            // Rollback failures are logged and swallowed, so the outcome of the query decides what
            // the caller sees.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Fetch products by exact plu. Overloaded for data transfer objects.
     *
     * @param searchType the search type
     * @param plu        the PLU to search for
     * @param storeOu    the organisational unit dto
     * @param companyOu  the organisational unit dto
     * @param start      the start record
     * @param blockSize  the block size
     * @return the record block
     * @throws BOException      the bo exception
     * @throws RemoteException  the remote exception
     */
    public RecordBlock fetchProductsByExactPlu(int searchType, String plu, final OrganisationalUnitDTO storeOu, final OrganisationalUnitDTO companyOu, int start, int blockSize) throws BOException, RemoteException {
        // This has the same transaction sequence as the partial PLU fetch, differing only in the
        // DAO method called.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // create an instance of the transaction context
            transactionContext = TransactionContextHome.create(this);

            // and begin the transaction(s)
            transactionContext.begin(this.getClass().getName());

            // then invoke the db-dao using the transaction context and return the (Record Block) results
            ProductReadOnlyDbDAO dao = (ProductReadOnlyDbDAO) getDAO();

       	    block = (RecordBlock) dao.fetchProductsByExactPlu(transactionContext,
                            plu, searchType, storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), start, blockSize);

            // and commit the transaction(s)
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductReadOnlyDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductReadOnlyDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find product data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find product data due to an error in the persistence layer", de);
        } finally {
            // This runs after commit as well as after errors. Its own failure is only logged.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Fetch products by partial sku or name and supplier
     *
     * @param searchType the search type
     * @param sku        the sku
     * @param name       the name
     * @param storeOu    the store organisational unit
     * @param companyOu  the company organisational unit
     * @param supplierID the supplier id
     * @param start      the start index
     * @param blockSize  the block size to return
     * @return the record block
     * @throws BOException      the BO exception
     * @throws RemoteException  the remote exception
     */
    public RecordBlock fetchProductsByPartialSkuOrNameAndSupplier(int searchType, String sku, String name, final IOrganisationalUnitBE storeOu, final IOrganisationalUnitBE companyOu, final PrimaryKey supplierID, int start, int blockSize) throws BOException, RemoteException {
        // This takes business entities rather than DTOs and reads their primary keys directly,
        // with no cast to the private interface.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // create an instance of the transaction context
            transactionContext = TransactionContextHome.create(this);

            // and begin the transaction(s)
            transactionContext.begin(this.getClass().getName());

            // then invoke the db-dao using the transaction context and return the (Record Block) results
            ProductReadOnlyDbDAO dao = (ProductReadOnlyDbDAO) getDAO();

       	    // searchType is passed for both sku and name, and supplierID goes to the DAO
       	    // unchanged.
       	    block = (RecordBlock) dao.fetchProductsByPartialSkuOrNameAndSupplier(transactionContext,
                            sku, searchType, name, searchType,  
                            storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), 
                            supplierID, start, blockSize);

            // and commit the transaction(s)
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductReadOnlyDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductReadOnlyDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find product data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find product data due to an error in the persistence layer", de);
        } finally {
            // This runs on every path. A rollback failure never masks the earlier exception or the
            // result.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;

    }

   
}
