/*
 * Implements ISubReasonService by forwarding each call to a fresh ISubReason from
 * SubReasonHome.create() and returning what the domain object gives back. The class declares no
 * fields, so calls are independent. Errors are logged at error level and rethrown. save and delete
 * rethrow BOException as it is, the find and search methods wrap it in a new BOException with a
 * fixed message, and RemoteException is always rethrown unchanged.
 */
package com.cytelin.v21.star.maintenance.service.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.reasons.ISubReason;
import com.cytelin.v21.star.domain.reasons.SubReasonHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reasons.SubReasonDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Business Object.
 */
public class SubReasonService extends BusinessObject implements ISubReasonService {

	/**
	 * Create.
	 * 
	 */
	protected SubReasonService() throws BOException, RemoteException {
	}

	/**
	 * Save.
	 */
	public void save(SubReasonDTO dto) throws BOException, RemoteException {

		try {

			// A domain object is created per call, and this method adds only logging around its
			// save.
			ISubReason SubReason = SubReasonHome.create();

			SubReason.save(dto);

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving SubReason", boe);
			}
			// It is rethrown unwrapped so the domain's message reaches the caller directly.
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving SubReason", re);
			}
			throw re;
		}
	}

	public void delete(SubReasonDTO dto) throws BOException, RemoteException {

		if (log.isDebugEnabled()) {
			// The DTO is logged before the delete is attempted, so it is traced even when the
			// delete fails.
			log.debug("SubReasonService.delete dto=" + dto);
		}

		try {

			ISubReason SubReason = SubReasonHome.create();

			SubReason.delete(dto);

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting SubReason", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting SubReason", re);
			}
			throw re;
		}
	}

	public RecordBlock searchByCode(PrimaryKey reason, String code, int codeSearchType, int startRecord, int blockSize)
			throws BOException, RemoteException {

		RecordBlock collection = null;

		try {

			ISubReason SubReason = SubReasonHome.create();

			// The reason key, code, search mode and paging values are forwarded unchanged, and
			// startRecord and blockSize are not checked here.
			collection = SubReason.searchByCode(reason, code, codeSearchType, startRecord, blockSize);

			// In debug mode every record is cast to SubReasonDTO for logging, so this branch
			// expects the block to contain only SubReasonDTO instances.
			if (log.isDebugEnabled()) {
				log.debug("code=" + code + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize());

				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					SubReasonDTO dto = (SubReasonDTO) i.next();
					log.debug("dto=" + dto);
				}
			}

			return collection;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching SubReason", boe);
			}
			// The domain BOException becomes the cause of a new one with a fixed message.
			throw new BOException("Error searching SubReason", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching SubReason", re);
			}
			throw re;
		}
	}

	public SubReasonDTO findByCode(PrimaryKey reason, String code) throws BOException, RemoteException {

		try {

			ISubReason SubReason = SubReasonHome.create();

			// The result of the code lookup within the given reason is returned without further
			// checks.
			SubReasonDTO SubReasonDTO = SubReason.findByCode(reason, code);

			return SubReasonDTO;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding SubReason", boe);
			}
			throw new BOException("Error finding SubReason", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding SubReason", re);
			}
			throw re;
		}
	}

	public RecordBlock searchByDescription(PrimaryKey reason, String description, int descriptionSearchType,
			int startRecord, int blockSize) throws BOException, RemoteException {

		RecordBlock collection = null;

		try {

			ISubReason SubReason = SubReasonHome.create();

			// This is the same pass-through as searchByCode, with the description and its search
			// mode in place of the code.
			collection = SubReason
					.searchByDescription(reason, description, descriptionSearchType, startRecord, blockSize);

			if (log.isDebugEnabled()) {
				log.debug("description=" + description + " descriptionSearchType=" + descriptionSearchType
						+ " collection=" + collection.getSize());

				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					SubReasonDTO dto = (SubReasonDTO) i.next();
					log.debug("dto=" + dto);
				}
			}

			return collection;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching SubReason", boe);
			}
			throw new BOException("Error searching SubReason", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching SubReason", re);
			}
			throw re;
		}
	}

	public SubReasonDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {

		try {

			ISubReason SubReason = SubReasonHome.create();

			// The lookup result is cast to SubReasonDTO, and a ClassCastException from it would
			// escape both handlers unlogged.
			SubReasonDTO SubReasonDTO = (SubReasonDTO) SubReason.findByPrimaryKey(primaryKey);

			return SubReasonDTO;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding SubReason", boe);
			}
			throw new BOException("Error finding SubReason", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding SubReason", re);
			}
			throw re;
		}
	}
}
