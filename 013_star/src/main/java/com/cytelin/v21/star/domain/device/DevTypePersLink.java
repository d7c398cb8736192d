/*
 * Each public method runs one DevTypePersLink query inside its own transaction. It creates a
 * context bound to this object through TransactionContextHome, begins it under the class name,
 * gets a fresh DAO from DevTypePersLinkDAOHome, runs the query and commits. A finally block then
 * calls rollback whenever a context was created. Configuration and persistence failures are logged
 * and rethrown as BOException with the original cause attached, so callers see only BOException or
 * RemoteException.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.device.DevTypePersLinkDAOHome;
import com.cytelin.v21.star.persistence.device.DevTypePersLinkDTO;
import com.cytelin.v21.star.persistence.device.IDevTypePersLinkDAO;

import java.rmi.RemoteException;

/**
 * This class acts a wrapper for the Data Access Object. It is responsible for initiating transactions and
 * invoking the Data Access Object to perform requested database operations
 *
 */
public class DevTypePersLink extends DataBusinessObject implements IDevTypePersLink {

     /**
      * Default constructor
      *
      */
     protected DevTypePersLink()  throws BOException, RemoteException {}

     /**
      * Implementation of the getDAO abstract method from DataBusinessObject
      *
      */
     @Override
     protected IDbDAO getDAO() throws PersistenceConfigException {
          // Supplies the DAO to the DataBusinessObject base class; the query methods below call
          // DevTypePersLinkDAOHome.create() themselves rather than going through this method.
          return DevTypePersLinkDAOHome.create();
     }

     /**
      * This method is responsible for performing a search for a record block of DevTypePersLinks by the
      * devicePersonalityKey field
      *
      */
     public RecordBlock searchByDevicePersonalityKey(SimplePrimaryKey devicePersonalityKey, int start, int blockSize)
	    throws BOException, RemoteException {

            // Always null check the parameters to see if the method should be invoked
			if (devicePersonalityKey == null) {
				// A null key returns null before any transaction is opened, so callers must treat
				// null differently from an empty block.
				return null;
			}

			// Declared outside the try so the finally block can tell whether a context exists; it
			// stays null if TransactionContextHome.create fails, and then there is nothing to roll
			// back.
			ITransactionContext transactionContext = null;
			RecordBlock block = null;

			try {
				transactionContext = TransactionContextHome.create(this);
				transactionContext.begin(this.getClass().getName());

				IDevTypePersLinkDAO dao = DevTypePersLinkDAOHome.create();
				// start and blockSize are passed to the DAO unchanged; this method does no range
				// checking for paging.
				block = dao.searchByDevicePersonalityKey(transactionContext, devicePersonalityKey, start, blockSize);
				// Commit happens inside the try, so an exception from the query skips it and goes
				// straight to the catch and finally blocks.
				transactionContext.commit();

			} catch (PersistenceConfigException ce) {
				log.error("Could not get an instance of IDevTypePersLinkDAO", ce);
				// The cause is kept inside the BOException so the persistence-layer detail
				// survives the wrapping.
				throw new BOException("Could not get an instance of IDevTypePersLinkDAO", ce);
			}
			catch (PersistenceException de) {
				log.error(
				          "Could not search by DevTypePersLink devicePersonalityKey due to an error in the persistence layer",
				          de);
				throw new BOException(
				                      "Could not search by DevTypePersLink devicePersonalityKey due to an error in the persistence layer",
				                      de);
			} finally {
				try {
					if (transactionContext != null) {
						// This runs on every exit once a context exists, including a successful
						// path that has already committed.
						transactionContext.rollback();
					}
				} catch (PersistenceException pe2) {
					// Catching the rollback failure here stops it from replacing the BOException
					// being thrown or the block being returned.
					log.error("Error attempting to rollback after earlier error", pe2);
				}
			}
			// Non-null only when the DAO produced a block and no exception was raised.
			return block;
	}
	/**
	 * This method is responsible for fetching a  DevTypePersLink by the
	 * devicePersonalityKey and deviceTypeKey fields
	 *
	 */
	public DevTypePersLinkDTO findByPersonalityType(SimplePrimaryKey devicePersonalityKey, SimplePrimaryKey deviceTypeKey)
	throws BOException, RemoteException {

		// Unlike the search methods, there is no null check here, so both keys go to the DAO as
		// given.
		ITransactionContext transactionContext = null;
		DevTypePersLinkDTO dto = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IDevTypePersLinkDAO dao = DevTypePersLinkDAOHome.create();
			// Both keys together identify a single link, so the DAO returns one DTO rather than a
			// RecordBlock.
			dto = dao.fetchByPersonalityType(transactionContext, devicePersonalityKey, deviceTypeKey);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			// Logging is guarded by isErrorEnabled here, while the rollback failure below and the
			// search methods log unconditionally.
			if (log.isErrorEnabled()){
				log.error("Could not get an instance of IDevTypePersLinkDAO", ce);
			}
			throw new BOException("Could not get an instance of IDevTypePersLinkDAO", ce);
		}
		catch (PersistenceException de) {
			if (log.isErrorEnabled()){
				log
				.error(
						"Could not find by DevTypePersLink devicePersonalityKey due to an error in the persistence layer",
						de);
			}
			throw new BOException(
					"Could not find by DevTypePersLink devicePersonalityKey due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				// The rollback error is only logged, so the original exception or the returned dto
				// is kept.
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return dto;
}
	/**
	 * This method is responsible for fetching a  DevTypePersLink by the
	 * devicePersonalityCode and deviceTypeName values
	 *
	 */
	public DevTypePersLinkDTO findByCodeDeviceType(String devicePersonalityCode, String deviceTypeName)
	throws BOException, RemoteException {

		// The same transaction pattern as findByPersonalityType, but the link is located by a
		// personality code and a device type name instead of primary keys.
		ITransactionContext transactionContext = null;
		DevTypePersLinkDTO dto = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IDevTypePersLinkDAO dao = DevTypePersLinkDAOHome.create();
			// Both strings go to the DAO unchecked, including null or empty values.
			dto = dao.fetchByCodeDeviceType(transactionContext, devicePersonalityCode, deviceTypeName);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()){
				log.error("Could not get an instance of IDevTypePersLinkDAO", ce);
			}
			throw new BOException("Could not get an instance of IDevTypePersLinkDAO", ce);
		}
		catch (PersistenceException de) {
			if (log.isErrorEnabled()){
				log.error(
						"Could not find by DevTypePersLink devicePersonalityKey due to an error in the persistence layer",
						de);
			}
			throw new BOException(
					"Could not find by DevTypePersLink devicePersonalityKey due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		// Returns null if the DAO found no matching link; no exception is raised for a miss.
		return dto;
}
    /**
      * This method is responsible for performing a search for a record block of DevTypePersLinks by the
      * deviceTypeKey field
      *
      */
     public RecordBlock searchByDeviceTypeKey(SimplePrimaryKey deviceTypeKey, int start, int blockSize)
	    throws BOException, RemoteException {

            // Always null check the parameters to see if the method should be invoked
			if (deviceTypeKey == null) {
				// A null deviceTypeKey returns null without touching the database.
				return null;
			}

			ITransactionContext transactionContext = null;
			RecordBlock block = null;

			try {
				transactionContext = TransactionContextHome.create(this);
				transactionContext.begin(this.getClass().getName());

				IDevTypePersLinkDAO dao = DevTypePersLinkDAOHome.create();
				// This is the same paging call as searchByDevicePersonalityKey, but it filters on
				// the device type side of the link.
				block = dao.searchByDeviceTypeKey(transactionContext, deviceTypeKey, start, blockSize);
				transactionContext.commit();

			} catch (PersistenceConfigException ce) {
				log.error("Could not get an instance of IDevTypePersLinkDAO", ce);
				throw new BOException("Could not get an instance of IDevTypePersLinkDAO", ce);
			}
			catch (PersistenceException de) {
				log.error(
				          "Could not search by DevTypePersLink deviceTypeKey due to an error in the persistence layer",
				          de);
				throw new BOException(
				                      "Could not search by DevTypePersLink deviceTypeKey due to an error in the persistence layer",
				                      de);
			} finally {
				try {
					if (transactionContext != null) {
						transactionContext.rollback();
					}
				} catch (PersistenceException pe2) {
					log.error("Error attempting to rollback after earlier error", pe2);
				}
			}
			// The block holds at most what the DAO returned for the requested start and blockSize
			// window.
			return block;
	}

}
