/*
 * Implements IReasonService as a thin pass-through: every method creates a fresh IReason through
 * ReasonHome.create(), forwards its arguments unchanged and returns the domain result. The class
 * declares no fields of its own, so calls are independent and need no particular order. Failures
 * are logged at error level and rethrown. save, delete and checkForDependencies rethrow
 * BOException as it is, while the find, search and fetch methods wrap it in a new BOException with
 * a fixed message, so callers reach the domain error through its cause. RemoteException always
 * passes through unchanged.
 */
package com.cytelin.v21.star.maintenance.service.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.reasons.IReason;
import com.cytelin.v21.star.domain.reasons.ReasonHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Business Object.
 */
public class ReasonService extends BusinessObject implements IReasonService {

	/**
	 * Create.
	 * 
	 */
	protected ReasonService() throws BOException, RemoteException {
	}

	/**
	 * Save.
	 */
	public void save(ReasonDTO dto) throws BOException, RemoteException {

		try {

			// A new domain object is created on each call rather than kept in a field, and this
			// method adds only logging around the domain save.
			IReason Reason = ReasonHome.create();

			Reason.save(dto);

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Reason", boe);
			}
			// The original BOException is rethrown as it is, unlike in the search and find
			// methods, so callers see the domain message directly.
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Reason", re);
			}
			throw re;
		}
	}

	public void delete(ReasonDTO dto) throws BOException, RemoteException {

		// The DTO is logged before the delete is attempted, so the debug trace shows it even when
		// the delete fails.
		if (log.isDebugEnabled()) {
			log.debug("ReasonService.delete dto=" + dto);
		}

		try {

			IReason Reason = ReasonHome.create();

			Reason.delete(dto);

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting Reason", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting Reason", re);
			}
			throw re;
		}
	}

	public RecordBlock searchByReasonCode(PrimaryKey reasonType, String reasonCode, int reasonCodeSearchType,
			int startRecord, int blockSize) throws BOException, RemoteException {

		RecordBlock collection = null;

		try {

			IReason Reason = ReasonHome.create();

			// Paging and the search mode are passed through untouched, and this method does not
			// check startRecord or blockSize.
			collection = Reason.searchByReasonCode(reasonType, reasonCode, reasonCodeSearchType, startRecord,
					blockSize);

			// The debug block walks every record and casts it to ReasonDTO, so with debug on it
			// relies on the block being non-null and holding only ReasonDTO instances.
			if (log.isDebugEnabled()) {
				log.debug("reasonCode=" + reasonCode + " reasonCodeSearchType=" + reasonCodeSearchType + " collection="
						+ collection.getSize());

				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					ReasonDTO dto = (ReasonDTO) i.next();
					log.debug("dto=" + dto);
				}
			}

			return collection;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Reason", boe);
			}
			// Wrapping sets the domain exception as the cause under a fixed message, so the domain
			// message is reached only through the cause.
			throw new BOException("Error searching Reason", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Reason", re);
			}
			throw re;
		}
	}

	public ReasonDTO findByReasonCode(PrimaryKey reasonType, String reasonCode) throws BOException, RemoteException {

		try {

			IReason Reason = ReasonHome.create();

			ReasonDTO ReasonDTO = Reason.findByReasonCode(reasonType, reasonCode);

			return ReasonDTO;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Reason", boe);
			}
			throw new BOException("Error finding Reason", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Reason", re);
			}
			throw re;
		}
	}

	public RecordBlock searchByReasonDescription(PrimaryKey reasonType, String reasonDescription,
			int reasonDescriptionSearchType, int startRecord, int blockSize) throws BOException, RemoteException {

		RecordBlock collection = null;

		try {

			IReason Reason = ReasonHome.create();

			collection = Reason.searchByReasonDescription(reasonType, reasonDescription, reasonDescriptionSearchType,
					startRecord, blockSize);

			if (log.isDebugEnabled()) {
				log.debug("reasonDescription=" + reasonDescription + " reasonDescriptionSearchType="
						+ reasonDescriptionSearchType + " collection=" + collection.getSize());

				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					ReasonDTO dto = (ReasonDTO) i.next();
					log.debug("dto=" + dto);
				}
			}

			return collection;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Reason", boe);
			}
			throw new BOException("Error searching Reason", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Reason", re);
			}
			throw re;
		}
	}

	public ReasonDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {

		try {

			IReason Reason = ReasonHome.create();

			// The domain lookup's result is cast to ReasonDTO, and a ClassCastException from this
			// cast is caught by neither handler and reaches the caller unlogged.
			ReasonDTO ReasonDTO = (ReasonDTO) Reason.findByPrimaryKey(primaryKey);

			return ReasonDTO;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Reason", boe);
			}
			throw new BOException("Error finding Reason", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Reason", re);
			}
			throw re;
		}
	}

	public RecordBlock fetchByReasonType(PrimaryKey reasonType, int startRecord, int blockSize) throws BOException,
			RemoteException {

		RecordBlock block = null;

		try {

			IReason reason = ReasonHome.create();

			block = reason.fetchByReasonType(reasonType, startRecord, blockSize);

		} catch (BOException boe) {
			// Unlike the other handlers, this log call is not guarded by isErrorEnabled.
			log.error("Error calling fetchByReasonType", boe);
			throw new BOException("Error calling fetchByReasonType", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error calling fetchByReasonType", re);
			}
			throw re;
		}
		// This line is reached only when the domain call returned normally, because every failure
		// path leaves by throwing.
		return block;
	}

	public boolean checkForDependencies(ReasonDTO reasonDTO) throws BOException, RemoteException {

		try {

			IReason reason = ReasonHome.create();

			// The boolean comes straight from the domain object, and this service adds no rule of
			// its own about what counts as a dependency.
			return reason.checkForDependencies(reasonDTO);

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting Reason", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting Reason", re);
			}
			throw re;
		}
	}
}
