package com.cytelin.v21.star.service.accesspoint;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * Remote Interface for Access Point
 */
public interface IAccessPointService {

    /**
     * Saves an access point
     * @param dto AccessPointDTO
     * @throws BOException
     */
    public void save(AccessPointDTO dto) throws BOException, RemoteException;

    /**
     * Deletes an access point
     * @param dto AccessPointDTO
     * @throws BOException
     */
    public void delete(AccessPointDTO dto) throws BOException, RemoteException;

    /**
     * Performs a search for access points based on given code (access point token or description) and returns a list
     * of matching access points.
     * @param code Access point token or description to search for
     * @param searchType Search type
     * @param startRecord Start record (for pagination)
     * @param blockSize Block size (for pagination)
     * @return RecordBlock
     * @throws BOException
     */
    public RecordBlock search(final String code, final int searchType, final int startRecord, final int blockSize)
            throws BOException, RemoteException;

    /**
     * Finds an access point with the matching access point token
     * @param code Access point token to search for
     * @return AccessPointDTO
     * @throws BOException
     */
    public AccessPointDTO find(final String code) throws BOException, RemoteException;

    /**
     * Finds an access point by primary key.
     * @param primaryKey Access point primary key
     * @return AccessPointDTO
     * @throws BOException
     */
    public AccessPointDTO findByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException;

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
												throws BOException, RemoteException;

	/**
	 * Creates the passed AccessPoint
	 *
	 * @param user The currently logged in user
	 * @param ref The access point set name
	 * @param operation The access point name
	 *
	 * @return AccessPermission
	 *
	 * @throws BOException
	 * @throws RemoteException
	 */
	public AccessPermission createAccessPoint(final String user, final String ref, final String operation)
										throws BOException, RemoteException;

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
    public RecordBlock findByRole(PrimaryKey parentRoleId, int startRecord, int blockSize) throws BOException, RemoteException;

}
