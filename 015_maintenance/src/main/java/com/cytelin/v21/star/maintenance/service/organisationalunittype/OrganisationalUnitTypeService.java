/*
 * Serves organisational unit types by handing each call to a new domain object from
 * OrganisationalUnitTypeHome.create(), keeping no fields of its own. Save and delete log and
 * rethrow the original exception. Search and findByPrimaryKey log and wrap a BOException in a new
 * one, but rethrow RemoteException unchanged. findByName and findByConstant let exceptions pass
 * through without logging.
 */
package com.cytelin.v21.star.maintenance.service.organisationalunittype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunittype.IOrganisationalUnitType;
import com.cytelin.v21.star.domain.organisationalunittype.OrganisationalUnitTypeHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class OrganisationalUnitTypeService extends BusinessObject implements IOrganisationalUnitTypeService {

	/**
	 * Protected, so only subclasses and classes in this package can build it with new.
	 */
	protected OrganisationalUnitTypeService() throws BOException, RemoteException {
	}

	public void save(OrganisationalUnitTypeDTO dto) throws BOException, RemoteException {

		try {
			// A fresh domain object is created per call, so nothing carries over from one call to
			// the next.
			IOrganisationalUnitType orgUnitType = OrganisationalUnitTypeHome.create();
			orgUnitType.save(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving OrganisationalUnitType", boe);
			}
			// Rethrown unchanged after logging, so callers see the domain layer's own exception
			// and message.
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving OrganisationalUnitType", re);
			}
			throw re;
		}
	}

	public void delete(OrganisationalUnitTypeDTO dto) throws BOException, RemoteException {
		if (log.isDebugEnabled())
			log.debug("OrganisationalUnitTypeService.delete dto=" + dto);

		try {
			IOrganisationalUnitType orgUnitType = OrganisationalUnitTypeHome.create();
			orgUnitType.delete(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving OrganisationalUnitType", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving OrganisationalUnitType", re);
			}
			throw re;
		}
	}

	public RecordBlock search(String name, int searchType, int startRecord, int blockSize) throws BOException,
			RemoteException {
		RecordBlock collection = null;
		try {
			IOrganisationalUnitType orgUnitType = OrganisationalUnitTypeHome.create();
			// An empty name means no filter, so every record is paged through findAll and
			// searchType is ignored; any other name goes to searchByName. A null name throws
			// NullPointerException at equals, which neither catch block handles.
			collection = (name.equals("")) ? orgUnitType.findAll(startRecord, blockSize) : orgUnitType.searchByName(
					name, searchType, startRecord, blockSize);
			// Runs only with debug logging on and writes one line per record in the returned
			// block.
			if (log.isDebugEnabled()) {
				log.debug("name=" + name + " searchType=" + searchType + " collection=" + collection.getSize());
				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					OrganisationalUnitTypeDTO dto = (OrganisationalUnitTypeDTO) i.next();
					log.debug("dto=" + dto);
				}
			}
			return collection;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching OrganisationalUnitType", boe);
			}
			// Unlike save and delete, the BOException is wrapped in a new one with this message,
			// keeping the original as its cause.
			throw new BOException("Error searching OrganisationalUnitType", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching OrganisationalUnitType", re);
			}
			throw re;
		}
	}

	public OrganisationalUnitTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {

		try {
			IOrganisationalUnitType orgUnitType = OrganisationalUnitTypeHome.create();
			OrganisationalUnitTypeDTO orgUnitTypeDTO = (OrganisationalUnitTypeDTO) orgUnitType
					.findByPrimaryKey(primaryKey);
			return orgUnitTypeDTO;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Payment media type", boe);
			}
			throw new BOException("Error finding Payment media type", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Payment media type", re);
			}
			throw re;
		}
	}

	/**
	 * No try/catch here, so failures from create() or the lookup reach the caller unlogged and
	 * unwrapped, and the same holds for findByConstant.
	 */
	public OrganisationalUnitTypeDTO findByName(String name) throws BOException, RemoteException {
		return OrganisationalUnitTypeHome.create().findByName(name);
	}

	public OrganisationalUnitTypeDTO findByConstant(int constant) throws BOException, RemoteException {
		return OrganisationalUnitTypeHome.create().findByConstant(constant);
	}
}
