package com.cytelin.v21.star.domain.deviceerror;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.deviceerror.DeviceErrorDAOHome;
import com.cytelin.v21.star.persistence.deviceerror.IDeviceErrorDAO;

import java.rmi.RemoteException;

/**
 * Business object for device errors. Its data access goes through IDeviceErrorDAO from
 * DeviceErrorDAOHome.
 */
public class DeviceError extends DataBusinessObject implements IDeviceError
{
    /**
     * The default constructor.
     * 
     * @throws BOException
     *            if an exception occurs during construction.
     * @throws RemoteException
     *            if the construction fails due to RMI problems.
     */
    protected DeviceError()
        throws BOException, RemoteException
    {
        super();
    }

    /**
     * Retrieves the appropriate DAO for the given subclass.
     * 
     * @return the IDbDAO that is appropriate for the BO
     * @throws PersistenceConfigException
     *            thrown if there is a problem accessing the
     *            persistence layer
     */
    @Override
    protected IDbDAO getDAO()
        throws PersistenceConfigException
    {
        return DeviceErrorDAOHome.create();
    }
    
    /**
     * Retrieves all Scale Errors from the data source for the supplied device
     * name within the start gate and block size.
     * 
     * @param searchCriteria 
     *      the criteria to search against
     * @param searchType
     *      the type of search to perform
     * @param start
     *            the earliest record to retrieve (zero indexed)
     * @param blockSize
     *            the maximum number of records to retrieve in this block
     * @return a RecordBlock containing the all Scale Errors with the supplied
     *         device name.
     * @throws RemoteException
     *             if any errors occur during the remote call.
     * @throws BOException
     *             if the DAO cannot be obtained or the search fails.
     */
    public RecordBlock searchScaleErrorsByName(String searchCriteria, int searchType, int start,
        int blockSize)
        throws BOException, RemoteException
    {
        // Runs the search in its own transaction: begin, search, commit. The finally block rolls
        // back on every path, including after the commit.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        IDeviceErrorDAO dao = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // The DAO is obtained after the transaction begins, so a PersistenceConfigException
            // here still runs the rollback.
            dao = DeviceErrorDAOHome.create();
            block = dao.searchScaleErrorsByName(transactionContext, searchCriteria, searchType, start,
                blockSize);
            transactionContext.commit();
            // Assumes the DAO returns a non-null block. Logs the number of records returned at
            // info level.
            log.info("** BLOCK SIZE = " + block.getRecords().size());
            return block;
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IDeviceErrorDAO", ce);
            // Configuration and persistence failures are logged and then rethrown as BOException
            // with the original cause.
            throw new BOException("Could not get an instance of IDeviceErrorDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search device errors by name due to an error in the persistence layer", de);
            throw new BOException(
                "Could not search device errors by name due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // A rollback failure is only logged, so it neither replaces an exception
                    // already thrown nor discards the returned block.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error(
                    "Error attempting to rollback after earlier error", pe);
            }
        }
    }
}
