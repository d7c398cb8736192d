package com.cytelin.v21.star.service.accesspoint;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.accesspoint.AccessPointHome;
import com.cytelin.v21.star.domain.accesspoint.IAccessPoint;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Service class to interact with AccessPoint domain class.
 * 
 */
public class AccessPointService extends BusinessObject implements IAccessPointService {

	/**
	 * Default constructor
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected AccessPointService() throws BOException, RemoteException {
		super();
	}

	/**
	 * Saves an access point
	 */
	public void save(AccessPointDTO dto) throws BOException, RemoteException {

		// A BOException or RemoteException is logged, then rethrown unchanged, so the caller gets
		// the original exception and not a wrapper.
		try {
			// A domain object is obtained on every call and the service keeps no reference to it
			// between calls.
			IAccessPoint accessPoint = AccessPointHome.create();
			accessPoint.save(dto);
		}
		catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving AccessPoint", boe);
			}
			throw boe;
		}
		catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving AccessPoint", re);
			}
			throw re;
		}
	}

	/**
	 * Deletes an access point
	 */
	public void delete(AccessPointDTO dto) throws BOException, RemoteException {

		// The DTO is logged before the delete is tried, so it shows in the debug log even when the
		// delete fails.
		if (log.isDebugEnabled()) {
			log.debug("dto=" + dto);
		}
		// Both exception types are rethrown unchanged after logging, as in save.
		try {
			IAccessPoint accessPoint = AccessPointHome.create();
			accessPoint.delete(dto);
		}
		catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving AccessPoint", boe);
			}
			throw boe;
		}
		catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving AccessPoint", re);
			}
			throw re;
		}
	}

	/**
	 * Performs a search for access points based on given code (access point
	 * token or description) and returns a list of matching access points.
	 * 
	 * @param code
	 *            Access point token or description to search for
	 * @param searchType
	 *            Search type
	 * @param startRecord
	 *            Start record (for pagination)
	 * @param blockSize
	 *            Block size (for pagination)
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock search(final String code, final int searchType,
			final int startRecord, final int blockSize) throws BOException,
			RemoteException {

		// Stays null only if the search throws, and then the method never returns, so the return
		// below always carries the search result.
		RecordBlock collection = null;
		try {
			IAccessPoint accessPoint = AccessPointHome.create();
			collection = accessPoint.searchByTokenOrDescription(code,
					searchType, startRecord, blockSize);
			// With debug logging on, the result must be non-null and hold only AccessPointDTO
			// records, or this block throws. With debug off, neither is checked here.
			if (log.isDebugEnabled()) {
				log.debug("code: " + code + " searchType: " + searchType
						+ " collection: " + collection.getSize());
				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					AccessPointDTO dto = (AccessPointDTO) i.next();
					log.debug("dto: " + dto);
				}
			}
		}
		catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching AccessPoint", boe);
			}
			// Unlike save and delete, a BOException is wrapped in a new one with the original as
			// its cause. A RemoteException still passes through unchanged.
			throw new BOException("Error searching AccessPoint", boe);
		}
		catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching AccessPoint", re);
			}
			throw re;
		}
		return collection;
	}

	/**
	 * Finds an access point with the matching access point token
	 * 
	 * @param code
	 *            Access point token to search for
	 * @throws BOException
	 */
	public AccessPointDTO find(final String code) throws BOException, RemoteException {

		try {
			IAccessPoint accessPoint = AccessPointHome.create();
			AccessPointDTO accessPointDTO = accessPoint
					.findByToken(code);
			return accessPointDTO;
		}
		catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding AccessPoint", boe);
			}
			// The BOException is wrapped with the original kept as its cause.
			throw new BOException("Error finding AccessPoint", boe);
		}
		catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding AccessPoint", re);
			}
			throw re;
		}
	}

	/**
	 * Finds an access point by specifying primary key
	 * 
	 * @param primaryKey
	 *            Access point primary key
	 * @throws BOException
	 */
	public AccessPointDTO findByPrimaryKey(final PrimaryKey primaryKey)
			throws BOException, RemoteException {

		try {
			IAccessPoint accessPoint = AccessPointHome.create();
			// The result is cast, so a record of any other type throws ClassCastException here and
			// not in the caller.
			AccessPointDTO accessPointDTO = (AccessPointDTO) accessPoint
					.findByPrimaryKey(primaryKey);
			return accessPointDTO;
		}
		catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding AccessPoint", boe);
			}
			throw new BOException("Error finding AccessPoint", boe);
		}
		catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding AccessPoint", re);
			}
			throw re;
		}
	}

	/**
	 * Loads the permissions of a user for an access point set.
	 * 
	 * @param accessPointSet
	 *            The access point set of the current operation.
	 * @param user
	 *            The user for whom the permissions are to be loaded.
	 * @return Hashtable A table of the user's permissions
	 */
	public Hashtable loadPermissions(final String accessPointSet, final LogonDTO user) 
									throws BOException, RemoteException {

		// There is no catch or logging here, so every exception reaches the caller unlogged and
		// unwrapped.
		return AccessPointHome.create().loadPermissions(accessPointSet, user);
	}

	/**
	 * Creates the passed AccessPoint
	 * 
	 * @param user
	 *            The currently logged in user
	 * @param ref
	 *            The access point set name
	 * @param operation
	 *            The access point name
	 * @return AccessPermission
	 * @throws BOException
	 * @throws RemoteException
	 */
	public AccessPermission createAccessPoint(final String user, final String ref, final String operation)
										throws BOException, RemoteException {

		// As in loadPermissions, exceptions pass through without logging.
		return AccessPointHome.create().createAccessPoint(user, ref, operation);
	}

    /**
     * Fetches the access points of the given role
     *
     * @param parentRoleId
     *            Role primary key
     * @param startRecord
     *            Start record (for pagination)
     * @param blockSize
     *            Block size (for pagination)
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findByRole(PrimaryKey parentRoleId, int startRecord, int blockSize) throws BOException, RemoteException {
        try {
                IAccessPoint accessPoint = AccessPointHome.create();
                return accessPoint.findByRole(parentRoleId, startRecord, blockSize);
        } catch (BOException boe) {
                if (log.isErrorEnabled()) {
                        log.error("Error invoking findByRole", boe);
                }
                // Rethrown unchanged, with no wrapping as in search and find.
                throw boe;
        } catch (RemoteException re) {
                if (log.isErrorEnabled()) {
                        log.error("Error invoking findByRole", re);
                }
                throw re;
        }
    }
}
