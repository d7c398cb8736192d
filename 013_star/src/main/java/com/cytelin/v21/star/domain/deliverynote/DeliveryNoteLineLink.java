/*
 * Reads delivery note line link records through a DAO, either one record by primary key or a block
 * of records selected by an order line or delivery note line key. Each lookup runs in the same
 * order: create a transaction context bound to this object, begin it under the class name, get the
 * DAO, query, then commit. Configuration and persistence failures are logged and rethrown as
 * BOException with the cause attached. A finally block then rolls back any context that was
 * created, and a PersistenceException from that rollback is only logged.
 */
package com.cytelin.v21.star.domain.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteLineLinkDAOHome;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteLineLinkDTO;
import com.cytelin.v21.star.persistence.deliverynote.IDeliveryNoteLineLinkDAO;

import java.rmi.RemoteException;

public class DeliveryNoteLineLink extends DataBusinessObject implements
		IDeliveryNoteLineLink {

	/**
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeliveryNoteLineLink() throws BOException, RemoteException {

	}

	/**
	 * Each lookup calls this to obtain its DAO and casts the result to IDeliveryNoteLineLinkDAO; a
	 * PersistenceConfigException raised here becomes the BOException about getting the DAO
	 * instance.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return DeliveryNoteLineLinkDAOHome.create();
	}

	public DeliveryNoteLineLinkDTO fetchByPrimaryKey(
			PrimaryKey deliveryNoteLineLink) throws BOException,
			RemoteException {

		// Both start null so the finally block can tell whether a context was ever created, and so
		// the result is defined on every path that reaches the return.
		ITransactionContext transactionContext = null;
		DeliveryNoteLineLinkDTO deliveryNoteLineLinkDTO = null;
		try {
			// The context must exist and be begun before the DAO call, which takes it as its first
			// argument.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Get the DeliveryNoteLineLinkDAO
			IDeliveryNoteLineLinkDAO dao = (IDeliveryNoteLineLinkDAO) getDAO();
			deliveryNoteLineLinkDTO = (DeliveryNoteLineLinkDTO) dao
					.fetchByPrimaryKey(transactionContext,
							deliveryNoteLineLink);
			// Reached only if the fetch raised no persistence error; on error control jumps to a
			// catch block and the commit is skipped.
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			// Only the logging depends on the error level; the BOException below is thrown either
			// way.
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not get an instance of IDeliveryNoteLineLinkDAO",
								ce);
			}
			throw new BOException(
					"Could not get an instance of IDeliveryNoteLineLinkDAO",
					ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find delivery note line link data due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find delivery note line link data due to an error in the persistence layer",
					de);
		} finally {
			// Runs on every exit, after a successful commit as well as after a BOException is
			// thrown, and a failing rollback is logged without a level check and swallowed.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error(
						"Error attempting to rollback after earlier error", pe2);
			}
		}
		return deliveryNoteLineLinkDTO;
	}

	/**
	 * Follows the same transaction steps as fetchByPrimaryKey; the key, startRecord and blockSize
	 * go to the DAO unchanged, so the paging rules are the DAO's.
	 */
	public RecordBlock findByOrderLineId(PrimaryKey purchaseOrderId,
			int startRecord, int blockSize) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock rb = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Get the DeliveryNoteLineLinkDAO
			IDeliveryNoteLineLinkDAO dao = (IDeliveryNoteLineLinkDAO) getDAO();
			rb = dao.findByOrderLineId(transactionContext,purchaseOrderId,
					startRecord, blockSize);

			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not get an instance of IDeliveryNoteLineLinkDAO",
								ce);
			}
			throw new BOException(
					"Could not get an instance of IDeliveryNoteLineLinkDAO",
					ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find delivery note line link data due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find delivery note line link data due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error(
						"Error attempting to rollback after earlier error", pe2);
			}
		}
		// Null only if the DAO returned null, since every failure path throws instead of
		// returning.
		return rb;
	}

	/**
	 * Same steps again; the deliveryNoteId argument is passed to the DAO's
	 * findByDeliveryNoteLineId as given.
	 */
	public RecordBlock findByDeliveryNoteLineId(PrimaryKey deliveryNoteId,
			int startRecord, int blockSize) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock rb = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Get the DeliveryNoteLineLinkDAO
			IDeliveryNoteLineLinkDAO dao = (IDeliveryNoteLineLinkDAO) getDAO();
			rb = dao.findByDeliveryNoteLineId(transactionContext,deliveryNoteId,
					startRecord, blockSize);

			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not get an instance of IDeliveryNoteLineLinkDAO",
								ce);
			}
			throw new BOException(
					"Could not get an instance of IDeliveryNoteLineLinkDAO",
					ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find delivery note line link data due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find delivery note line link data due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error(
						"Error attempting to rollback after earlier error", pe2);
			}
		}
		return rb;
	}

}
