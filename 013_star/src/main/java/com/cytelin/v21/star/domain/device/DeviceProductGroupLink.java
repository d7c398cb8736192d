package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.device.DeviceProductGroupLinkDAOHome;
import com.cytelin.v21.star.persistence.device.IDeviceProductGroupLinkDAO;

import java.rmi.RemoteException;

/**
 * <p/>
 * DeviceProductGroupLink domain class. Implementation of all search methods for
 * Device to Product Group Link.
 * <p/>
 */
public class DeviceProductGroupLink extends DataBusinessObject implements IDeviceProductGroupLink {

    protected DeviceProductGroupLink() throws BOException, RemoteException {
    }

    /**
     * Supplies the DAO to the DataBusinessObject base class. The three search methods each create
     * a separate DAO instance of their own.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return DeviceProductGroupLinkDAOHome.create();
    }

    /**
     * Checks persistence store for a link between a Product Group and
     * a Device.
     *
     * @param productGroupId The primary key of a Product Group.
     * @param deviceId       The primary key of a device.
     * @return A RecordBlock of the links found.
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByGroupAndDevice(PrimaryKey productGroupId, PrimaryKey deviceId, int startRecord, int blockSize)
            throws BOException, RemoteException {

        // Both keys go to the DAO unchanged, null included; nothing is checked here. startRecord
        // and blockSize select the part of the result set returned in the RecordBlock.
        ITransactionContext transactionContext = null;
        RecordBlock result = null;

        try {
            // Created inside the try so that a failure in begin still reaches the rollback in
            // finally. The null check there covers a failed create.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            IDeviceProductGroupLinkDAO dao = DeviceProductGroupLinkDAOHome.create();
            result = dao.fetchByGroupAndDevice(transactionContext, productGroupId, deviceId, startRecord, blockSize);

            // Reached only when the DAO call returns normally; any exception bypasses the commit.
            transactionContext.commit();

        } catch (PersistenceConfigException pce) {
            // A problem obtaining the DAO is logged and rethrown as BOException, with the original
            // kept as the cause.
            log.error("Could not get an instance of IDeviceProductGroupLinkDAO", pce);
            throw new BOException("Could not get an instance of IDeviceProductGroupLinkDAO", pce);

        } catch (PersistenceException pe) {
            String message = "Could not search by productGroupId and deviceId due to an error in the persistence layer";
            log.error(message, pe);
            throw new BOException(message, pe);

        } finally {
            // Runs after commit as well as after an error. Rollback failures are logged and
            // swallowed, so the caller still gets the result or the BOException raised above.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return result;
    }

    /**
     * Searches links by product group, based on device search criteria
     *
     * @param productGroupId        The primary key of a Product Group.
     * @param deviceCode            The device code
     * @param deviceName            The device name
     * @param deviceCodeSearchType  The device code search type
     * @param deviceNameSearchType  The device name search type
     * @param startRecord           The start record
     * @param blockSize             The size of data that will be returned
     * @return A RecordBlock of the records found
     * @throws BOException        If problems are encountered during the search
     * @throws RemoteException
     */
    public RecordBlock searchByProductGroup(PrimaryKey productGroupId,
                                            String deviceCode, int deviceCodeSearchType,
                                            String deviceName, int deviceNameSearchType,
                                            int startRecord, int blockSize) throws BOException, RemoteException {
        // Device code and name go to the DAO as given; unlike in DevicePersonality, null strings
        // are not turned into empty ones. Each search type travels next to its own value, so
        // reordering the arguments would mix up the criteria.
        ITransactionContext transactionContext = null;
        RecordBlock result = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            IDeviceProductGroupLinkDAO dao = DeviceProductGroupLinkDAOHome.create();
            result = dao.searchByProductGroup(transactionContext, productGroupId,
                    deviceCode, deviceCodeSearchType,
                    deviceName, deviceNameSearchType,
                    startRecord, blockSize);

            transactionContext.commit();

        } catch (PersistenceConfigException pce) {
            log.error("Could not get an instance of IDeviceProductGroupLinkDAO", pce);
            throw new BOException("Could not get an instance of IDeviceProductGroupLinkDAO", pce);

        } catch (PersistenceException pe) {
            String message = "Could not search by productGroup due to an error in the persistence layer";
            log.error(message, pe);
            throw new BOException(message, pe);

        } finally {
            // Same rollback rule as in fetchByGroupAndDevice: always attempted, and its own
            // failure is only logged.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return result;
    }


    /**
     * Searches links by device, based on product group search criteria
     *
     * @param deviceId                              The primary key of a Device.
     * @param productGroupCode                      The product group code
     * @param productGroupDescription               The product group description
     * @param productGroupCodeSearchType            The product group code search type
     * @param productGroupDescriptionSearchType     The product group description search type
     * @param startRecord                           The start record
     * @param blockSize                             The size of data that will be returned
     * @return A RecordBlock of the records found
     * @throws BOException        If problems are encountered during the search
     * @throws RemoteException
     */
    public RecordBlock searchByDevice(PrimaryKey deviceId,
                                      String productGroupCode, int productGroupCodeSearchType,
                                      String productGroupDescription, int productGroupDescriptionSearchType,
                                      int startRecord, int blockSize) throws BOException, RemoteException {

        // Mirror of searchByProductGroup with the roles swapped: the device key is fixed, and
        // product group code and description are the filters. Each search type must stay next to
        // the value it applies to.
        ITransactionContext transactionContext = null;
        RecordBlock result = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            IDeviceProductGroupLinkDAO dao = DeviceProductGroupLinkDAOHome.create();
            result = dao.searchByDevice(transactionContext, deviceId,
                    productGroupCode, productGroupCodeSearchType,
                    productGroupDescription, productGroupDescriptionSearchType,
                    startRecord, blockSize);

            transactionContext.commit();

        } catch (PersistenceConfigException pce) {
            log.error("Could not get an instance of IDeviceProductGroupLinkDAO", pce);
            throw new BOException("Could not get an instance of IDeviceProductGroupLinkDAO", pce);

        } catch (PersistenceException pe) {
            String message = "Could not search by device due to an error in the persistence layer";
            log.error(message, pe);
            throw new BOException(message, pe);

        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return result;
    }
}
