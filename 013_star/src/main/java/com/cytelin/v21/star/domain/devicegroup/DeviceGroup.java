/*
 * Runs device group searches through the device group DAO, each inside its own transaction
 * context, and sets a creation date on new device group records before passing them to the base
 * class create. Both searches follow one sequence: create a context bound to this object, begin it
 * under the class name, get a DAO from the factory, run the query with that context, commit, then
 * roll back in a finally block whenever a context exists. Checked persistence failures are logged
 * and rethrown wrapped in a BOException. getDAO is the hook through which the inherited base class
 * gets its device group DAO.
 */
package com.cytelin.v21.star.domain.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupDAOHome;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupDTO;
import com.cytelin.v21.star.persistence.devicegroup.IDeviceGroupDAO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * DeviceGroup Business Object<br>
 * <p/>
 * The DeviceGroup BO is responsible for managing domain specific functionality
 * for deviceGroup.
 */
public class DeviceGroup extends DataBusinessObject implements IDeviceGroup {

    /**
     * Default Constructor.
     *
     * @throws BOException
     * @throws RemoteException
     */
    protected DeviceGroup() throws BOException, RemoteException {
        super();
    }

    /* (non-Javadoc)
    * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
    */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Asks the factory on every call rather than keeping a DAO in a field.
        return DeviceGroupDAOHome.create();
    }

    /**
     * Search For deviceGroup
     *
     * @param deviceCode
     * @param searchType
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCode(String deviceCode, int searchType, int start, int blockSize) throws BOException, RemoteException {
        // Declared outside the try so the finally block can reach it; it stays null if
        // TransactionContextHome.create fails, and the null check there then skips the rollback.
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            // The context is begun before the DAO is requested, so a failed DAO lookup still
            // leaves a begun context for the finally block to roll back.
            transactionContext.begin(getClass().getName());
            IDeviceGroupDAO deviceGroupDAO = DeviceGroupDAOHome.create();
            // Search values and paging go to the DAO unchanged; how searchType matches the code
            // and how start and blockSize select rows is decided there.
            recordBlock = deviceGroupDAO.searchByCode(transactionContext, deviceCode, searchType, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException pce) {
            // Each catch logs the cause and then wraps it, so the caller gets a BOException that
            // still carries the original exception.
            log.error("Could not get an instance of IDeviceGroupDAO", pce);
            throw new BOException("Could not get an instance of IDeviceGroupDAO", pce);
        } catch (PersistenceException pe) {
            log.error("Could not search by device group code due to an error in the persistence layer", pe);
            throw new BOException("Could not search by device group code due to an error in the persistence layer", pe);
        } finally {
            // This runs after a successful commit as well as after every failure; a
            // PersistenceException from rollback is only logged, so it replaces neither the
            // BOException in flight nor the result about to be returned.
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
     * @see com.cytelin.v21.star.domain.devicegroup.IDeviceGroup#searchByCodeAndDescription(java.lang.String, int, java.lang.String, int, int, int)
     */

    public RecordBlock searchByCodeAndDescription(String deviceCode, int codeSearchType, String description, int descriptionSearchType, int start,
            int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDeviceGroupDAO deviceGroupDAO = DeviceGroupDAOHome.create();
            // The code and description filters are each a String followed by an int search type,
            // so swapping the two pairs would still compile; keep the order of the DAO signature.
            recordBlock = deviceGroupDAO.searchByCodeAndDescription(transactionContext, deviceCode, codeSearchType, description, descriptionSearchType,
                    start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException pce) {
            log.error("Could not get an instance of IDeviceGroupDAO", pce);
            throw new BOException("Could not get an instance of IDeviceGroupDAO", pce);
        } catch (PersistenceException pe) {
            log.error("Could not search by device group code due to an error in the persistence layer", pe);
            throw new BOException("Could not search by device group code due to an error in the persistence layer", pe);
        } finally {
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

    /*(non-Javadoc)
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#create(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.IDbDAO, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */

    protected PersistenceEntity create(ITransactionContext transactionContext, IDbDAO dbDAO, PersistenceEntity persistenceEntity)
            throws BOException, PersistenceException, RemoteException {
        // Only a DeviceGroupDTO gets a creation time; any other entity, and null, which fails
        // instanceof, goes to the base class untouched.
        if (persistenceEntity instanceof DeviceGroupDTO) {
            DeviceGroupDTO dto = (DeviceGroupDTO) persistenceEntity;
            // Set before delegating, so the DTO handed to super.create already carries the current
            // time, overwriting any created value the caller set.
            dto.setCreated(new Date());
        }
        return super.create(transactionContext, dbDAO, persistenceEntity);
    }

}
