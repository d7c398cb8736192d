/*
 * Runs three paged lookups of device group links through the link DAO: by group key and device key
 * together, by group key with device code and name filters, and by device key with group code and
 * description filters. Each lookup creates a transaction context bound to this object, begins it
 * under the class name, gets a DAO from the factory, runs one query, commits, and rolls back in a
 * finally block whenever a context exists. Checked persistence failures are logged and rethrown
 * wrapped in a BOException. getDAO supplies a link DAO to the inherited base class.
 */
package com.cytelin.v21.star.domain.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupLinkDAOHome;
import com.cytelin.v21.star.persistence.devicegroup.IDeviceGroupLinkDAO;

import java.rmi.RemoteException;

/**
 * DeviceGroupLink Business Object
 */
public class DeviceGroupLink extends DataBusinessObject implements IDeviceGroupLink {

    /**
     * Default Constructor
     *
     * @throws BOException
     * @throws RemoteException
     */
    protected DeviceGroupLink() throws BOException, RemoteException {
        // Protected, so code outside this package and its subclasses gets instances through
        // DeviceGroupLinkHome.create, typed as IDeviceGroupLink.
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */

    protected IDbDAO getDAO() throws PersistenceConfigException {
        // The factory is asked on each call; nothing is cached in this object.
        return DeviceGroupLinkDAOHome.create();
    }

    /*
    * (non-Javadoc)
    * @see com.cytelin.v21.star.domain.devicegroup.IDeviceGroupLink#fetchByGroupAndDevice(com.cytelin.v21.star.framework.persistence.PrimaryKey, com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
    */

    public RecordBlock fetchByGroupAndDevice(PrimaryKey deviceGroupId, PrimaryKey deviceId, int start, int blockSize) throws BOException, RemoteException {
        // Stays null when TransactionContextHome.create fails, so the finally block skips the
        // rollback instead of calling it on null.
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            // Begun before the DAO is requested, so a failing DAO lookup still leaves a begun
            // context that the finally block rolls back.
            transactionContext.begin(getClass().getName());
            IDeviceGroupLinkDAO deviceGroupLinkDAO = DeviceGroupLinkDAOHome.create();
            // Neither key is checked for null here; both keys and the paging values reach the DAO
            // exactly as given.
            recordBlock = deviceGroupLinkDAO.fetchByGroupAndDevice(transactionContext, deviceGroupId, deviceId, start, blockSize);
            // Reached only when the query returned without a PersistenceException.
            transactionContext.commit();
        } catch (PersistenceConfigException pce) {
            // The cause is logged here and kept inside the BOException, so it is not lost when the
            // caller handles the wrapped error.
            log.error("Could not get an instance of IDeviceGroupLinkDAO", pce);
            throw new BOException("Could not get an instance of IDeviceGroupLinkDAO", pce);
        } catch (PersistenceException pe) {
            log.error("Could not search by deviceGroupId and deviceId due to an error in the persistence layer", pe);
            throw new BOException("Could not search by deviceGroupId and deviceId due to an error in the persistence layer", pe);
        } finally {
            // Runs on success right after commit as well as on failure; a PersistenceException
            // from rollback is only logged, so the result or the BOException already under way
            // still reaches the caller.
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

    /*
    * (non-Javadoc)
    * @see com.cytelin.v21.star.domain.devicegroup.IDeviceGroupLink#searchByDeviceGroup(com.cytelin.v21.star.framework.persistence.PrimaryKey, java.lang.String, int, java.lang.String, int, int, int)
    */

    public RecordBlock searchByDeviceGroup(PrimaryKey deviceGroupID, String deviceCode, int deviceCodeSearchType, String deviceName, int deviceNameSearchType,
            int start, int blockSize) throws BOException, RemoteException {
        // Same begin, query, commit and finally sequence as fetchByGroupAndDevice; the group key
        // and the device code and name filters, each with its own search type, go to the DAO
        // unchanged.
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDeviceGroupLinkDAO deviceGroupLinkDAO = DeviceGroupLinkDAOHome.create();
            // Code and name are both a String followed by an int search type, so swapping the two
            // pairs still compiles; the order must follow the DAO signature.
            recordBlock = deviceGroupLinkDAO.searchByDeviceGroup(transactionContext, deviceGroupID, deviceCode, deviceCodeSearchType, deviceName,
                    deviceNameSearchType, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException pce) {
            log.error("Could not get an instance of IDeviceGroupLinkDAO", pce);
            throw new BOException("Could not get an instance of IDeviceGroupLinkDAO", pce);
        } catch (PersistenceException pe) {
            log.error("Could not search by deviceGroup due to an error in the persistence layer", pe);
            throw new BOException("Could not search by deviceGroup due to an error in the persistence layer", pe);
        } finally {
            try {
                // A null context means creation itself failed, so there is nothing to roll back.
                if (null != transactionContext) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return recordBlock;
    }

    /*
    * (non-Javadoc)
    * @see com.cytelin.v21.star.domain.devicegroup.IDeviceGroupLink#searchByDevice(com.cytelin.v21.star.framework.persistence.PrimaryKey, java.lang.String, int, java.lang.String, int, int, int)
    */

    public RecordBlock searchByDevice(PrimaryKey deviceID, String deviceGroupCode, int deviceGroupCodeSearchType, String deviceGroupDescription,
            int deviceGroupDescriptionSearchType, int start, int blockSize) throws BOException, RemoteException {
        // Mirror of searchByDeviceGroup from the other side of the link: a device key with group
        // code and description filters.
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDeviceGroupLinkDAO deviceGroupLinkDAO = DeviceGroupLinkDAOHome.create();
            // Argument order is device key, group code, its search type, group description, its
            // search type, then start and blockSize; the two String and int pairs can be swapped
            // without a compile error.
            recordBlock = deviceGroupLinkDAO.searchByDevice(transactionContext, deviceID, deviceGroupCode, deviceGroupCodeSearchType, deviceGroupDescription,
                    deviceGroupDescriptionSearchType, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException pce) {
            log.error("Could not get an instance of IDeviceGroupLinkDAO", pce);
            throw new BOException("Could not get an instance of IDeviceGroupLinkDAO", pce);
        } catch (PersistenceException pe) {
            log.error("Could not search by device due to an error in the persistence layer", pe);
            throw new BOException("Could not search by device due to an error in the persistence layer", pe);
        } finally {
            try {
                // Rollback is attempted on every path once a context exists, including after
                // commit; its own failure is logged and swallowed.
                if (null != transactionContext) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return recordBlock;
    }
}
