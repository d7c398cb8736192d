/*
 * Business object for device personalities. Each public search opens a transaction context
 * labelled with the runtime class name, gets a DAO from DevicePersonalityDAOHome, delegates the
 * query to it, commits and returns the DAO's result. A failure to build the DAO and a persistence
 * error are both logged and rethrown as BOException. A finally block attempts a rollback on every
 * exit path. searchByCode and searchByCodeNameTypeVersion return a page selected by a start record
 * and a block size, while findByCode returns a single DTO.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.device.DevTypePersLinkDAOHome;
import com.cytelin.v21.star.persistence.device.DevTypePersLinkDTO;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDAOHome;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTOHome;
import com.cytelin.v21.star.persistence.device.IDevicePersonalityDAO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DevicePersonality extends DataBusinessObject implements IDevicePersonality {

    /**
     * Protected, so code outside the package and its subclasses obtains instances through
     * DevicePersonalityHome.create rather than calling new.
     */
    protected DevicePersonality() throws BOException, RemoteException {
    }

    /**
     * Hook required by DataBusinessObject; each call asks DevicePersonalityDAOHome for a DAO and
     * throws PersistenceConfigException when none can be built.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return DevicePersonalityDAOHome.create();
    }

    /**
     * Searches persistence store for an DevicePersonality by code.
     *
     * @param code       The start of the code to search for
     * @param startRecord The first record in the total result set to return
     * @param blockSize   The maximum number of records to return to the RecordBlock
     * @return A RecordBlock containing the DevicePersonality DTOs found
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCode(String code, int searchType, int startRecord, int blockSize)
        throws BOException, RemoteException {

        // A null code becomes an empty string so the DAO never receives null here;
        // searchByCodeNameTypeVersion does the same with its criteria, while findByCode passes its
        // code on unchanged.
        if (code == null) {
            code = "";
        }

        ITransactionContext transactionContext = null;

        RecordBlock result = null;

        try {
            // The context must exist and be begun before any DAO call, because every DAO method
            // here takes it as its first argument; if create throws, transactionContext stays null
            // and the finally block skips the rollback.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            IDevicePersonalityDAO devicePersonalityDAO = DevicePersonalityDAOHome.create();
            // searchType, startRecord and blockSize pass through unchanged, so their meaning and
            // any range checks belong to the DAO.
            result = devicePersonalityDAO.searchByCode(transactionContext, code, searchType, startRecord, blockSize);

            DevTypePersLinkDAOHome.create();
            RecordBlock links = RecordBlock.EMPTY_BLOCK;

            Collection lkRecords = links.getRecords();
            if (lkRecords.size() > 0) {
                Collection newRecords = new ArrayList();
                Iterator dpIt = result.getRecords().iterator();
                while (dpIt.hasNext()) {
                    newRecords.add(dpIt.next());
                }

                Iterator devTypePersLinkIt = lkRecords.iterator();
                while (devTypePersLinkIt.hasNext()) {
                    DevTypePersLinkDTO devTypePersLinkDTO = (DevTypePersLinkDTO) devTypePersLinkIt.next();
                    DevicePersonalityDTO devicePersonalityDTO = DevicePersonalityDTOHome.create();
                    devicePersonalityDTO.setPrimaryKey(devTypePersLinkDTO.getDevicePersonalityKey());
                    devicePersonalityDTO.setCode(devTypePersLinkDTO.getDevicePersonalityCode());
                    devicePersonalityDTO.setName(devTypePersLinkDTO.getDevicePersonalityName());
                    devicePersonalityDTO.setDeviceTypeName(devTypePersLinkDTO.getDeviceTypeName());
                    devicePersonalityDTO.setAppVersion(devTypePersLinkDTO.getPosAppVersion());
                    newRecords.add(devicePersonalityDTO);
                }
                result = new RecordBlock(newRecords, startRecord, blockSize, result.getNextBlockSize(), result.getTotalSize());
            }

            // Commit is reached only when every step above succeeded; any exception skips it and
            // leaves the context to the rollback in the finally block.
            transactionContext.commit();

        } catch (PersistenceConfigException pce) {
            // DAO-creation and query failures both become BOException with the cause attached, so
            // callers deal with one checked type besides RemoteException.
            log.error("Could not get an instance of IDevicePersonalityDAO", pce);
            throw new BOException("Could not get an instance of IDevicePersonalityDAO", pce);

        } catch (PersistenceException pe) {
            String message = "Could not search by DevicePersonality code due to an error in the persistence layer";
            log.error(message, pe);
            throw new BOException(message, pe);

        } finally {
            // Runs on every exit, after a successful commit as well as after an exception, so the
            // context is never left open by this method.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                // Rollback errors are only logged and never thrown, so they cannot replace the
                // BOException already in flight or discard a result that was committed.
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        // Holds whatever the DAO returned, because every failure path above throws before reaching
        // this line.
        return result;
    }

    /**
     * Searches persistence store for an DevicePersonality by code.
     *
     * @param code Find by this code
     * @return the DevicePersonality found by the code
     * @throws BOException
     * @throws RemoteException
     */
    public DevicePersonalityDTO findByCode(String code) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;

        DevicePersonalityDTO result = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            IDevicePersonalityDAO devicePersonalityDAO = DevicePersonalityDAOHome.create();
            // The code goes to fetchByCode exactly as given, including null; what happens when no
            // personality matches is decided by the DAO.
            result = devicePersonalityDAO.fetchByCode(transactionContext, code);

            transactionContext.commit();

        } catch (PersistenceConfigException pce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IDevicePersonalityDAO", pce);
            }
            throw new BOException("Could not get an instance of IDevicePersonalityDAO", pce);

        } catch (PersistenceException pe) {
            String message = "Could not find by DevicePersonality code due to an error in the persistence layer";
            if (log.isErrorEnabled()) {
                log.error(message, pe);
            }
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


	/**
	 * Runs a single DAO search with the one criteria string and its search type in all four
	 * criterion slots, so one term is applied to every criterion the DAO method takes; numrecs
	 * plays the role that blockSize has in searchByCode.
	 */
	public RecordBlock searchByCodeNameTypeVersion(String nameCriteria, int searchType, int startRecord, int numrecs) throws BOException, RemoteException {

		if (nameCriteria == null) nameCriteria = "";
        ITransactionContext transactionContext = null;
		RecordBlock result = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IDevicePersonalityDAO devpersDAO = DevicePersonalityDAOHome.create();
			// The DAO takes four criterion and search-type pairs before the paging pair, so any
			// added or reordered pair must keep startRecord and numrecs last.
			result = devpersDAO.searchByCodeNameTypeVersion(
					transactionContext,
					nameCriteria,
					searchType,
					nameCriteria,
					searchType,
					nameCriteria,
					searchType,
					nameCriteria,
					searchType,
					startRecord,
					numrecs
			);
            
            transactionContext.commit();
            
        } catch (PersistenceConfigException pce) {
            log.error("Could not get an instance of IDevicePersonalityDAO", pce);
            throw new BOException("Could not get an instance of IDevicePersonalityDAO", pce);
        } catch (PersistenceException pe) {
            String message = "Could not search by DevicePersonality name due to an error in the persistence layer";
            log.error(message, pe);
            throw new BOException(message, pe);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return result;
	}
    
}
