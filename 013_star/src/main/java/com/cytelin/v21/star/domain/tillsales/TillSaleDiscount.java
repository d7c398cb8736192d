package com.cytelin.v21.star.domain.tillsales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDiscountDAO;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleHeaderDTO;
import com.cytelin.v21.star.persistence.tillsales.TillSaleDiscountDAOHome;

import java.rmi.RemoteException;

/**
 * A domain representation for till discounts.
 *
 * @see ITillSaleDiscount
 */
 public class TillSaleDiscount extends DataBusinessObject implements ITillSaleDiscount{

    public TillSaleDiscount() throws BOException, RemoteException {
        super();
    }

    /**
     * This is a Business Object method that returns a reference to an <code>ITillSaleDiscountDAO</code>
     *
     * @return <code>ITillSaleDiscountDAO</code> the service provider
     * @throws PersistenceConfigException if the DAO cannot be found
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Each call asks the home for a DAO. A lookup failure propagates as
        // PersistenceConfigException, unwrapped.
        return TillSaleDiscountDAOHome.create();
    }

    /**
     * A method to fetch all discounts belonging to the given detail
     *
     * @param detail ITillSaleDetailDTO - the key to get the details by
     * @return RecordBlock
     */
    public RecordBlock fetchAllDiscountDetails(ITillSaleDetailDTO detail) throws BOException, RemoteException {
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        // This stays null until the context is created, so the finally block only rolls back a
        // context that exists.
        ITransactionContext transactionContext = null;
        try
        {
            // Create TransactionContext and begin Transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            ITillSaleDiscountDAO dao = TillSaleDiscountDAOHome.create();
            // Get all discounts with given detail
            rb = dao.fetchByTxDetail(transactionContext,detail.getCompanyCode(),detail.getStoreCode(),detail.getTillName(),detail.getTransactionNumber(),detail.getDetailNumber(),1,-1);

            // Commit transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ITillSaleDiscountDAO", ce);
            }

            // The cause is kept so the original stack trace reaches the caller.
            throw new BOException("Could not get an instance of ITillSaleDiscountDAO", ce);

        } catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find disountt details due to an error in the persistence layer", de);
            }

            // Any persistence failure, including one from commit, ends here, and no partial block
            // is returned.
            throw new BOException("Could not find discount details due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                // This runs on every path, including after a successful commit. A rollback failure
                // is only logged, so it never replaces the fetched block or the BOException
                // already thrown.
                if (transactionContext!=null) transactionContext.rollback();
            } catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error",pe);
            }
        }
        return rb;

    }

    /**
     * A method to fetch all discounts belonging to the given header
     *
     * @param header ITillSaleHeaderDTO - the header to get the details by
     * @return RecordBlock
     */
    public RecordBlock fetchAllDiscountDetails(ITillSaleHeaderDTO header) throws BOException, RemoteException {
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        ITransactionContext transactionContext = null;
        try
        {
            // Create TransactionContext and begin Transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            ITillSaleDiscountDAO dao = TillSaleDiscountDAOHome.create();
            // Get all details with given header
            rb = dao.fetchDiscountByTxDetail(transactionContext,header.getCompanyCode(),header.getStoreCode(),header.getTillName(),header.getTransactionNumber(),1,-1);

            // Commit transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ITillSaleDiscountDAO", ce);
            }

            throw new BOException("Could not get an instance of ITillSaleDiscountDAO", ce);

        } catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find disountt details due to an error in the persistence layer", de);
            }

            throw new BOException("Could not find discount details due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                // This runs even after commit. A rollback failure is only logged, so it never
                // hides the result or the earlier exception.
                if (transactionContext!=null) transactionContext.rollback();
            } catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error",pe);
            }
        }
        return rb;

    }

}
