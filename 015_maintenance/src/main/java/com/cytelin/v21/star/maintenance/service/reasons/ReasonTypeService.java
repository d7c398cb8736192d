/*
 * Implements IReasonTypeService by forwarding each call to a fresh IReasonType from
 * ReasonTypeHome.create() and returning the domain result unchanged. The class declares no fields,
 * so calls are independent and need no order. Failures are logged at error level and rethrown.
 * save and delete rethrow BOException as it is, the find and search methods wrap it in a new
 * BOException with a fixed message, and RemoteException always passes through unchanged.
 */
package com.cytelin.v21.star.maintenance.service.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.reasons.IReasonType;
import com.cytelin.v21.star.domain.reasons.ReasonTypeHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Business Object.
 */
public class ReasonTypeService extends BusinessObject implements IReasonTypeService {

	/**
	 * Create.
	 */
	protected ReasonTypeService() throws BOException, RemoteException {
	}

	/**
	 * Save.
	 */
	public void save(ReasonTypeDTO dto) throws BOException, RemoteException {

		try {

			// Each call builds its own domain object, and the service adds only logging around the
			// save.
			IReasonType ReasonType = ReasonTypeHome.create();

			ReasonType.save(dto);

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving ReasonType", boe);
			}
			// It is rethrown unwrapped so the caller sees the domain's own BOException.
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving ReasonType", re);
			}
			throw re;
		}
	}

	public void delete(ReasonTypeDTO dto) throws BOException, RemoteException {

		// The DTO is logged before the delete is attempted, so it appears in the trace even if the
		// delete fails.
		if (log.isDebugEnabled()) {
			log.debug("ReasonTypeService.delete dto=" + dto);
		}

		try {

			IReasonType ReasonType = ReasonTypeHome.create();

			ReasonType.delete(dto);

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting ReasonType", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting ReasonType", re);
			}
			throw re;
		}
	}

	public RecordBlock searchByType(String type, int typeSearchType, int startRecord, int blockSize)
			throws BOException, RemoteException {

		RecordBlock collection = null;

		try {

			IReasonType ReasonType = ReasonTypeHome.create();

			// The type pattern, search mode and paging values go to the domain layer untouched,
			// and none of them is checked here.
			collection = ReasonType.searchByType(type, typeSearchType, startRecord, blockSize);

			// With debug on, each record is cast to ReasonTypeDTO for logging, so this branch
			// expects the block to hold only ReasonTypeDTO instances.
			if (log.isDebugEnabled()) {
				log.debug("type=" + type + " typeSearchType=" + typeSearchType + " collection=" + collection.getSize());

				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					ReasonTypeDTO dto = (ReasonTypeDTO) i.next();
					log.debug("dto=" + dto);
				}
			}

			return collection;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching ReasonType", boe);
			}
			// The domain exception becomes the cause of a new BOException with a fixed message.
			throw new BOException("Error searching ReasonType", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching ReasonType", re);
			}
			throw re;
		}
	}

	public ReasonTypeDTO findByType(String type) throws BOException, RemoteException {

		try {

			IReasonType ReasonType = ReasonTypeHome.create();

			// The domain result is returned as it is, and this method adds no handling for a
			// missing type.
			ReasonTypeDTO ReasonTypeDTO = ReasonType.findByType(type);

			return ReasonTypeDTO;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding ReasonType", boe);
			}
			throw new BOException("Error finding ReasonType", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding ReasonType", re);
			}
			throw re;
		}
	}

	public RecordBlock searchByTypeDescription(String type, int typeSearchType, String description,
			int descriptionSearchType, int startRecord, int blockSize) throws BOException, RemoteException {

		RecordBlock collection = null;

		try {

			IReasonType ReasonType = ReasonTypeHome.create();

			// The type and description criteria, each with its own search mode, are forwarded
			// together with the paging values.
			collection = ReasonType.searchByTypeDescription(type, typeSearchType, description, descriptionSearchType,
					startRecord, blockSize);

			if (log.isDebugEnabled()) {
				log.debug("type=" + type + " typeSearchType=" + typeSearchType + "description=" + description
						+ " descriptionSearchType=" + descriptionSearchType + " collection=" + collection.getSize());

				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					ReasonTypeDTO dto = (ReasonTypeDTO) i.next();
					log.debug("dto=" + dto);
				}
			}

			return collection;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching ReasonType", boe);
			}
			throw new BOException("Error searching ReasonType", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching ReasonType", re);
			}
			throw re;
		}
	}

	public ReasonTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {

		try {

			IReasonType ReasonType = ReasonTypeHome.create();

			// The result is cast to ReasonTypeDTO, and a ClassCastException here is caught by
			// neither handler and is not logged.
			ReasonTypeDTO ReasonTypeDTO = (ReasonTypeDTO) ReasonType.findByPrimaryKey(primaryKey);

			return ReasonTypeDTO;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding ReasonType", boe);
			}
			throw new BOException("Error finding ReasonType", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding ReasonType", re);
			}
			throw re;
		}
	}
}
