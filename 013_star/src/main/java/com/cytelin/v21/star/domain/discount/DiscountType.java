package com.cytelin.v21.star.domain.discount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.discount.DiscountTypeDAOHome;
import com.cytelin.v21.star.persistence.discount.IDiscountTypeDAO;

import java.rmi.RemoteException;

/**
 * Domain object for discount types. Besides the inherited data operations, it runs the paged fetch
 * for the discount sales report.
 */
public class DiscountType extends DataBusinessObject implements IDiscountType {

    /**
     * Constructor
     * 
     * @throws BOException
     *             thrown if parent throws it
     * @throws RemoteException
     *             thrown if parent throws it
     */
    protected DiscountType() throws BOException, RemoteException {
        super();
    }

    /**
     * 
     * @throws PersistenceConfigException
     *             when object cannot instantiate persistence classes
     * @return persistence implementation object
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return DiscountTypeDAOHome.create();
    }

    /**
     * Fetch a block of records for the discount sales report.
     * 
     * @param recordStart
     *            the record number at which to start fetching
     * @param blockSize
     *            the number of records to fetch for the resultset
     * @return RecordBlock containing the fetched records
     * @throws BOException
     *             if the records cannot be fetched
     * @throws RemoteException
     *             one or more errors have occurred during the fetch
     */
    public RecordBlock fetchForDiscountSalesReport(int recordStart, int blockSize)
    	    throws BOException, RemoteException {

    

    		RecordBlock records = null;
    
    		ITransactionContext transactionContext = null;
    		try
    		{
    
    			// Each call opens its own transaction, named after the runtime class, so a
    			// subclass shows under its own name.
    			transactionContext = TransactionContextHome.create(this);
    			transactionContext.begin(this.getClass().getName());
    
                // The DAO comes straight from DiscountTypeDAOHome rather than from getDAO, so
                // overriding getDAO does not change this fetch.
                IDiscountTypeDAO dao = DiscountTypeDAOHome.create();
    			records = dao.fetchForDiscountSalesReport(transactionContext, recordStart, blockSize);
    
    			// Committed before returning, so the caller receives records from a finished
    			// transaction.
    			transactionContext.commit();
    
    			return records;
    		} catch (PersistenceConfigException ce)
    		{
    			log.error("Could not get an instance of IDiscountTypeDAO", ce);
    			throw new BOException("Could not get an instance of IDiscountTypeDAO", ce);
    
    		} catch (PersistenceException de)
    		{
    			log.error("Could not fetch by name due to an error in the persistence layer",
    					de);
    			throw new BOException(
    					"Could not fetch by name due to an error in the persistence layer", de);
    
    		} finally
    		{
    			// Runs on every path, including after a successful commit. A failed rollback is
    			// only logged, so it never replaces the exception already in flight or the records
    			// being returned.
    			try
    			{
    				// Still null if creating the context failed, leaving nothing to roll back.
    				if (transactionContext != null)
    				{
    					transactionContext.rollback();
    				}
    			} catch (PersistenceException pe)
    			{
    				log.error("Error attempting to rollback after earlier error", pe);
    			}
    		}
        }    

}
