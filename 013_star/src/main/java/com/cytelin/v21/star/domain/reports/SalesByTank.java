/*
 * Fetches a block of sales-by-tank report rows by passing company, store, date range, a constant
 * and paging values straight to ISalesByTankDAO. The overload without a transaction opens its own
 * context, begins it under the class name, delegates to the transaction-taking overload and
 * commits. The other overload works inside whatever context the caller supplies. Configuration and
 * persistence failures are logged at error level and rethrown as BOException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.ISalesByTankDAO;
import com.cytelin.v21.star.persistence.reports.SalesByTankDAOHome;

import java.rmi.RemoteException;

/**
 * SalesByTank.
 */
public class SalesByTank extends DataBusinessObject implements ISalesByTank {

    //~ Constructors ------------------------------------------

    /**
     * Protected constructor for SalesByTank.
     * Used by the SalesByTankHome class.
     * @throws RemoteException
     * @throws BOException
     */
    protected SalesByTank()
            throws BOException, RemoteException
    {
        super();
    }

    /**
     * Supplies the DAO to the DataBusinessObject base class by asking SalesByTankDAOHome for one
     * on each call.
     */
    protected IDbDAO getDAO()
            throws PersistenceConfigException {
        return SalesByTankDAOHome.create();
    }

    //~ Interface methods ------------------------------------------------------------------------

    /**
     * fetchSaleByTank
     *
     * @param companyCode
     * @param storeCode
     * @param dateFrom
     * @param dateTo
     * @param constant
     * @param start
     * @param blockSize
     * @return RecordBlock
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     * @link com.cytelin.v21.star.domain.reports.ISalesByTank#fetchSaleByTank(String,String,String,String,int,int,int)
     */
    public RecordBlock fetchSaleByTank(String companyCode,
									String storeCode,
									String dateFrom,
									String dateTo,
									int constant,
									int start,
									int blockSize
									)
            throws BOException, RemoteException {

		// Declared outside the try so the finally block can roll back whatever context was
		// created; it remains null if creation fails.
		ITransactionContext tx = null;
        RecordBlock block = null;

        try {
            tx = TransactionContextHome.create(this);
            // Begins the context under this class's fully qualified name.
            tx.begin(this.getClass().getName());

            // Delegates to the overload below, so commit is reached only after the DAO call
            // returns without throwing.
            block = fetchSaleByTank(tx,
										companyCode,
										storeCode,
										dateFrom,
										dateTo,
										constant,
										start,
										blockSize);
            tx.commit();
        }
        catch (PersistenceConfigException ce) {

            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISalesByTankDAO", ce);
            }
            throw new BOException("Could not get an instance of ISalesByTankDAO", ce);
        }
        catch (PersistenceException de) {

            if (log.isErrorEnabled()) {
                log.error("Could not find SalesByTank due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find SalesByTank due to an error in the persistence layer", de);
        } finally {
            try {
                // Rollback runs on every exit, even after a successful commit. A
                // PersistenceException here is only logged, so the fetched block is still returned
                // or the earlier BOException still propagates.
                if (tx != null) {
                    tx.rollback();
                }
            }
            catch (PersistenceException pe) {
                //eat the exception as nothing can be done but log it
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return block;
    }

    /**
     * fetchSaleByTank
     *
     * @param tx
     * @param companyCode
     * @param storeCode
     * @param dateFrom
     * @param dateTo
     * @param constant
     * @param start
     * @param blockSize
     * @return RecordBlock
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     * @link com.cytelin.v21.star.domain.reports.ISalesByTank#fetchSaleByTank(ITransactionContext,String,String,String,String,int,int,int)
     */
    public RecordBlock fetchSaleByTank(ITransactionContext tx,
									String companyCode,
									String storeCode,
									String dateFrom,
									String dateTo,
									int constant,
									int start,
									int blockSize
									)
            throws BOException, RemoteException {

        // No argument is checked or altered here; null strings and any constant, start or
        // blockSize values reach the DAO as given.
        try {
            ISalesByTankDAO dao = SalesByTankDAOHome.create();
			// Returns from inside the try. The catch blocks translate only the two persistence
			// exception types into BOException; any other exception propagates unchanged.
			return dao.fetchSaleByTank(tx,
										companyCode,
										storeCode,
										dateFrom,
										dateTo,
										constant,
										start,
										blockSize
									);
        }
        catch (PersistenceConfigException ce) {

            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISalesByTankDAO", ce);
            }
            throw new BOException("Could not get an instance of ISalesByTankDAO", ce);
        }
        catch (PersistenceException de) {

            if (log.isErrorEnabled()) {
                log.error("Could not find SalesByTank due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find SalesByTank due to an error in the persistence layer", de);
        }

    }

}
