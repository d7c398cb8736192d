package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.FuelInventoryDetailDAOHome;
import com.cytelin.v21.star.persistence.reports.IFuelInventoryDetailDAO;

import java.rmi.RemoteException;

/**
 * Report business object for fuel inventory detail rows. Each public fetchDetailInfo either opens
 * its own transaction or runs inside one the caller supplies. Both hand back the DAO's RecordBlock
 * unchanged.
 */
public class FuelInventoryDetail
    extends DataBusinessObject
    implements IFuelInventoryDetail {

    // ------------------------------------------------------------------------
    // Abstract Template method implementation
    // ------------------------------------------------------------------------

    /**
     * Returns a handle to the Data Access Object used to persist
     * this DataBusinessObject
     * @return IDbDAO A handle to the Data Access Object
     * @throws PersistenceConfigException An error occured trying to get a
     * reference to the Data Access Object
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Template method for DataBusinessObject. The fetch methods below get their DAO from
        // FuelInventoryDetailDAOHome directly, not through this method.
        return FuelInventoryDetailDAOHome.create();
    }

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------

    /**
     * Constructs the FuelInventoryDetail instance
     * @throws BOException The Business Object could not be constructed
     * @throws RemoteException A system/networking error occured
     */
    protected FuelInventoryDetail()
        throws BOException, RemoteException  {

        // Call our parent
        super();
    }

    /**
     * Used to start up a transaction and hence call the FuelInventoryDetail's fetchDetailInfo
     * @param requestParams A bundle containing the arguments for this call
     * @param page The page to retrieve values for
     * @param pageSize The size of each page
     * @return RecordBlock containing a list of FuelInventoryDetail
     * @throws BOException An error occured trying to construct the Business Object
     * @throws RemoteException A system/networking error occured
     * @throws IllegalArgumentException There is a programming error
     */
    public RecordBlock fetchDetailInfo(
        FuelInventoryDetailParameters requestParams,
        int page,
        int pageSize)
        throws BOException, RemoteException {

        // Checked before any transaction is created, so a null bundle never leaves a transaction
        // to clean up.
        if (requestParams == null) {

            throw new IllegalArgumentException("parameters cannot be null");
        }
        // Stays null until create succeeds, which lets the finally block skip rollback when no
        // context exists.
        ITransactionContext transactionContext = null;
        RecordBlock records = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            // The runtime class name is passed to begin, so a subclass labels the transaction with
            // its own name.
            transactionContext.begin(getClass().getName());
            // Call version supplied with a transaction
            records = this.fetchDetailInfo(
                transactionContext,
                requestParams,
                page,
                pageSize);
            // Commit is reached only when the inner fetch returns normally. Any exception skips it
            // and goes to the finally block.
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {

            // Our attempts to get a handle to an IDbDAO object have failed.
            // This is an implementation error, so we log the exception,
            // and throw a business exception to the caller
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IFuelInventoryDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IFuelInventoryDetailDAO", ce);
        }
        catch (PersistenceException de) {

            // An error occured in the persistence layer.  All we can do is log the error
            // and re-throw the error as a business exception
            if (log.isErrorEnabled()) {

                log.error("Could not find by FuelInventoryDetail listName due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by FuelInventoryDetail listName due to an error in the persistence layer", de);
        }
        finally {

            // Runs on every exit path, including after commit. BOException and RemoteException
            // from the inner fetch are not caught here and propagate once this block finishes. A
            // rollback failure is logged and dropped, so it never replaces the exception or the
            // records already on their way out.
            try {
                if (transactionContext != null) {

                    transactionContext.rollback();
                }
            }
            catch(PersistenceException pe2) {

                // Something has happened during the attempted rollback
                // We should log it - however nothing is to be gained by
                // rethrowing the exception back to the client - it knows nothing about persistence
                log.error("Error attempting to rollback after earlier error" , pe2 );
            }
        }

        // Null only if the DAO itself returned null, since every failure leaves by an exception.
        return records;
    }

    /**
     * Gets the list of Fuel Inventory detail information from the database
     * @param transactionContext The transaction to be associated with this business method
     * @param requestParams A bundle containing the arguments for this call
     * @param page The page to retrieve values for
     * @param pageSize The size of each page
     * @return RecordBlock containing a list of FuelInventoryDetail
     * @throws BOException An error occured trying to construct the Business Object
     * @throws RemoteException A system/networking error occured
     * @throws IllegalArgumentException There is a programming error
     */
    public RecordBlock fetchDetailInfo(
        ITransactionContext transactionContext,
        FuelInventoryDetailParameters requestParams,
        int page,
        int pageSize)
        throws BOException, RemoteException {

        // Repeated here because this overload is public and may be called directly with a caller's
        // transaction.
        if (requestParams == null) {

            throw new IllegalArgumentException("parameters cannot be null");
        }
        RecordBlock records = null;

        //Extract parameters
        PrimaryKey storeKey = requestParams.getStoreKey();
        // Values are forwarded as given, with no null or range check on the store key, period
        // strings, page or pageSize.
        String periodFrom = requestParams.getPeriodFrom();
        String periodTo = requestParams.getPeriodTo();

        // This overload never begins, commits or rolls back; whoever owns transactionContext does
        // that. PersistenceConfigException and PersistenceException are wrapped in BOException
        // with the cause kept.
        try {
            // Get a handle to the DAO
            IFuelInventoryDetailDAO dao = FuelInventoryDetailDAOHome.create();

            // Call the DAO
            records = dao.fetchDetailInfo(
                transactionContext,
                storeKey,
                periodFrom,
                periodTo,
                page,
                pageSize);
        }
        catch (PersistenceConfigException ce) {

            // Our attempts to get a handle to an IDbDAO object have failed.
            // This is an implementation error, so we log the exception,
            // and throw a business exception to the caller
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IFuelInventoryDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IFuelInventoryDetailDAO", ce);
        }
        catch (PersistenceException de) {

            // An error occured in the persistence layer.  All we can do is log the error
            // and re-throw the error as a business exception
            if (log.isErrorEnabled()) {

                log.error("Could not find by FuelInventoryDetail due to an error "
                    + "in the persistence layer", de);
            }
            throw new BOException("Could not find by FuelInventoryDetail due to an error "
                + "in the persistence layer", de);
        }

        return records;
    }
}
