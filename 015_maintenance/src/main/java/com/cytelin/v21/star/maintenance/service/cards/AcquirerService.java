/*
 * Wraps the acquirer domain object for maintenance callers: each method calls
 * AcquirerHome.create() on every call, forwards its arguments unchanged and returns the domain
 * result. The class declares no fields of its own, so its methods need no particular call order.
 * Failures are logged at error level through the inherited log before they leave. save and delete
 * rethrow the original exception, while the search and find methods wrap a BOException in a new
 * one with a fixed message and rethrow a RemoteException as is.
 */
package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.AcquirerHome;
import com.cytelin.v21.star.domain.cards.IAcquirer;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class AcquirerService extends BusinessObject implements IAcquirerService {

	/**
	 * The constructor is protected, so only code in this package or a subclass can construct the
	 * service.
	 */
	protected AcquirerService() throws BOException, RemoteException {
		super();
	}

	/**
	 * The same BOException or RemoteException object is rethrown after logging, so callers see the
	 * domain layer's own message and type.
	 */
	public void save(AcquirerDTO dto) throws BOException, RemoteException {
		try {
			IAcquirer Acquirer = AcquirerHome.create();
			Acquirer.save(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Acquirer", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Acquirer", re);
			}
			throw re;
		}
	}

	/**
	 * The DTO is logged before the delete is attempted, so the debug line appears even when the
	 * delete then fails.
	 */
	public void delete(AcquirerDTO dto) throws BOException, RemoteException {
		if (log.isDebugEnabled()) {
			log.debug("AcquirerService.delete dto="+dto);
		}
		try {
			IAcquirer Acquirer = AcquirerHome.create();
			Acquirer.delete(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting Acquirer", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting Acquirer", re);
			}
			throw re;
		}
	}

	/**
	 * Paging values pass straight through with no range check here; for example, startRecord 40
	 * and blockSize 20 reach IAcquirer.searchByName exactly as given.
	 */
	public RecordBlock searchByName(String name,int nameSearchType,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			IAcquirer acquirer = AcquirerHome.create();
			collection = acquirer.searchByName(name,nameSearchType,startRecord,blockSize);
			// With debug off the records are never read. With debug on, every record is cast to
			// AcquirerDTO, so a record of another type raises ClassCastException only in debug
			// mode.
			if (log.isDebugEnabled()) {
				log.debug("name="+name+" nameSearchType="+nameSearchType+" collection="+collection.getSize());
				for (Iterator i = collection.getRecords().iterator();i.hasNext();) {
					AcquirerDTO dto = (AcquirerDTO)i.next();
					log.debug("dto="+dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Acquirer", boe);
			}
			// Wrapping keeps the domain exception as the cause but replaces the message callers
			// see with this fixed text.
			throw new BOException("Error searching Acquirer", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Acquirer", re);
			}
			throw re;
		}
		return collection;
	}

	/**
	 * This follows the same flow as searchByName, with orgUnitId added as a further filter; the
	 * debug line does not print orgUnitId.
	 */
	public RecordBlock searchByNameOrgUnit(String name,int nameSearchType,PrimaryKey orgUnitId,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			IAcquirer acquirer = AcquirerHome.create();
			collection = acquirer.searchByNameOrgUnit(name,nameSearchType,orgUnitId,startRecord,blockSize);
			if (log.isDebugEnabled()) {
				log.debug("name="+name+" nameSearchType="+nameSearchType+" collection="+collection.getSize());
				for (Iterator i = collection.getRecords().iterator();i.hasNext();) {
					AcquirerDTO dto = (AcquirerDTO)i.next();
					log.debug("dto="+dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Acquirer", boe);
			}
			throw new BOException("Error searching Acquirer", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Acquirer", re);
			}
			throw re;
		}
		return collection;
	}


	/**
	 * Whatever IAcquirer.findByName returns, null included, is handed back unchanged.
	 */
	public AcquirerDTO findByName(String name) throws BOException, RemoteException {
		try {
			IAcquirer acquirer = AcquirerHome.create();
			return  acquirer.findByName(name);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Acquirer", boe);
			}
			throw new BOException("Error finding Acquirer", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Acquirer", re);
			}
			throw re;
		}
	}

	public AcquirerDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		try {
			IAcquirer Acquirer = AcquirerHome.create();
			// The cast lets a null through but throws ClassCastException if the domain returns
			// another type.
			AcquirerDTO AcquirerDTO1 = (AcquirerDTO) Acquirer.findByPrimaryKey(primaryKey);
			return AcquirerDTO1;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Acquirer", boe);
			}
			throw new BOException("Error finding Acquirer", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Acquirer", re);
			}
			throw re;
		}
	}

	/**
	 * Unlike the name searches, this method writes no debug output for the records found.
	 */
	public RecordBlock searchByOrgUnit(PrimaryKey orgUnitId,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			IAcquirer acquirer = AcquirerHome.create();
			collection = acquirer.searchByOrgUnit(orgUnitId,startRecord,blockSize);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Acquirer", boe);
			}
			throw new BOException("Error searching Acquirer", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching Acquirer", re);
			}
			throw re;
		}
		return collection;
	}
}
