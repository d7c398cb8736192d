/*
 * Looks up device types through the device type DAO by name, by an int constant, and by name
 * within a device class, each call inside its own transaction context. Every method creates a
 * context bound to this object, begins it under the class name, gets a DAO from the factory, runs
 * one query, commits, and rolls back in a finally block whenever a context exists. The two search
 * methods return a RecordBlock page, while the two find methods return one DeviceTypeDTO from
 * inside the try. Checked persistence failures are logged and rethrown wrapped in a BOException.
 */
package com.cytelin.v21.star.domain.devicetype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDAOHome;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;
import com.cytelin.v21.star.persistence.devicetype.IDeviceTypeDAO;

import java.rmi.RemoteException;

/**
 * DeviceType Business Object<br>
 * <p/>
 * The DeviceType BO is responsible for managing domain specific functionality
 * for deviceType.
 */
public class DeviceType extends DataBusinessObject implements IDeviceType {

    /**
     * Default Constructor.
     *
     * @throws BOException
     * @throws RemoteException
     */
    protected DeviceType() throws BOException, RemoteException {
        super();
    }

    /* (non-Javadoc)
    * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
    */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // The factory is asked on every call; the base class uses this DAO for its inherited
        // operations.
        return DeviceTypeDAOHome.create();
    }

    /**
     * Searches by name
     *
     * @param name
     * @param searchType
     * @param start
     * @param blockSize
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByName(String name, int searchType, int start, int blockSize) throws BOException, RemoteException {
        // Kept outside the try for the finally block; null there means the context was never
        // created and the rollback is skipped.
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            // Begun before the DAO is requested, so a failed DAO lookup still leaves a begun
            // context for the finally block to roll back.
            transactionContext.begin(getClass().getName());
            IDeviceTypeDAO deviceTypeDAO = DeviceTypeDAOHome.create();
            // Name, searchType and paging pass through unchanged; matching and row selection are
            // left to the DAO.
            recordBlock = deviceTypeDAO.searchByName(transactionContext, name, searchType, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // Logged and then wrapped, so the caller's BOException still carries the original
            // cause.
            log.error("Could not get an instance of IDeviceTypeDAO", ce);
            throw new BOException("Could not get an instance of IDeviceTypeDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by device type code due to an error in the persistence layer", de);
            throw new BOException("Could not search by device type code due to an error in the persistence layer", de);
        } finally {
            // Runs after commit on success too; a rollback failure is only logged and never
            // replaces the result or the BOException.
            try {
                if (null != transactionContext) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return recordBlock;
    }

    /**
     * findByName
     *
     * @param name
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public DeviceTypeDTO findByName(String name) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        DeviceTypeDTO deviceTypeDTO = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDeviceTypeDAO deviceTypeDAO = DeviceTypeDAOHome.create();
            // Whatever fetchByName returns is handed back as is; this method adds no not-found
            // check of its own.
            deviceTypeDTO = deviceTypeDAO.fetchByName(transactionContext, name);

            transactionContext.commit();

            // Returning inside the try still runs the finally block before the caller receives the
            // DTO, so the rollback attempt follows the commit on this path too.
            return deviceTypeDTO;
        } catch (PersistenceConfigException ce) {
            // The level check only skips the log call when error logging is off; the BOException
            // is thrown either way.
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IDeviceTypeDAO", ce);
            }
            throw new BOException("Could not get an instance of IDeviceTypeDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by device type name due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by device type name due to an error in the persistence layer", de);
        } finally {
            try {
                if (null != transactionContext) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }


    /**
     * Same single-record lookup as findByName, keyed by an int instead of a name; the value goes
     * to fetchByConstant unchanged and no range is checked here.
     */
    public DeviceTypeDTO findByConstant(int validationCodeConstant) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        DeviceTypeDTO deviceTypeDTO = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDeviceTypeDAO deviceTypeDAO = DeviceTypeDAOHome.create();
            // The DTO the DAO returns is passed straight back to the caller without further
            // checks.
            deviceTypeDTO = deviceTypeDAO.fetchByConstant(transactionContext, validationCodeConstant);

            transactionContext.commit();

            // As in findByName, the finally block still runs before this value reaches the caller.
            return deviceTypeDTO;
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IDeviceTypeDAO", ce);
            }
            throw new BOException("Could not get an instance of IDeviceTypeDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by device type name due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by device type name due to an error in the persistence layer", de);
        } finally {
            // Skipped only when context creation itself failed.
            try {
                if (null != transactionContext) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.domain.devicetype.IDeviceType#searchByNameClass(java.lang.String, int, int, int, int)
     */

    public RecordBlock searchByNameClass(String name, int searchType, int deviceClass, int start, int blockSize) throws BOException, RemoteException {
        // Same paged search as searchByName with an extra deviceClass filter; searchType and
        // deviceClass are adjacent ints, so swapping them still compiles.
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDeviceTypeDAO deviceTypeDAO = DeviceTypeDAOHome.create();
            // All five values go to the DAO in the order of its signature, and none is checked
            // here.
            recordBlock = deviceTypeDAO.searchByNameClass(transactionContext, name, searchType, deviceClass, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IDeviceTypeDAO", ce);
            throw new BOException("Could not get an instance of IDeviceTypeDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by device type code due to an error in the persistence layer", de);
            throw new BOException("Could not search by device type code due to an error in the persistence layer", de);
        } finally {
            // Also runs after a successful commit; a PersistenceException from rollback is only
            // logged.
            try {
                if (null != transactionContext) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        // Reached only when no exception escaped, so it holds whatever the DAO returned.
        return recordBlock;
    }
}
