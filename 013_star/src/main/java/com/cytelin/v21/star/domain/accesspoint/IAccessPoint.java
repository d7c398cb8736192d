package com.cytelin.v21.star.domain.accesspoint;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The business object responsible for performing various access point-related
 * processing. 
 */
public interface IAccessPoint
    extends IDataBusinessObject
{
    /**
     * Returns the access point data transfer object with the given unique
     * access point token.
     * 
     * @param token The unique access point token.
     * @return The access point data transfer object.
     * @throws BOException IF a local failure occurs.
     * @throws RemoteException IF a remote failure occurs.
     */
    public AccessPointDTO findByToken(String token)
        throws BOException, RemoteException;

    /**
     * Searches for access points with a given type of matching against the
     * access point token or description.
     * 
     * @param tokenOrDescription The target access point token or description.
     * @param type The text matching type.
     * @param startRecord The one-based index of the first record to return.
     * @param blockSize The number of records to return. -1 means return all.
     * @return The RecordBlock of AccessPointDTOs that matched the search
     *         criteria.
     * @throws BOException IF a local failure occurs.
     * @throws RemoteException IF a remote failure occurs.
     */
    public RecordBlock searchByTokenOrDescription(String tokenOrDescription, 
                                                  int type,
                                                  int startRecord, 
                                                  int blockSize)
        throws BOException, RemoteException;

    /**
     * Loads the permissions for the given access point set and the given user
     * and returns them within a Hashtable of:
     * <ul>
     *   <li>accessPointSet/defaultAccessPoint</li>
     *   <li>accessPointSet/accessPoint1</li>
     *   <li>accessPointSet/accessPoint2</li>
     *   <li>accessPointSet/accessPointXXXX</li>
     * </ul>
     * 
     * @param accessPointSet The name of the access point set for which the
     *        permissions should be loaded.
     * @param user The logon for whom the permissions should be loaded for the
     *        given access point set.
     * @return A Hashtable with 0 or more entries; each entry is of the format
     *         accessPointSet/defaultAccessPoint or
     *         accessPointSet/accessPoint.
     * @throws BOException IF a local failure occurs.
     * @throws RemoteException IF a remote failure occurs.
     */
    public Hashtable loadPermissions(String accessPointSet, LogonDTO user)
        throws BOException, RemoteException;
    
    /**
     * Returns the access permission for the given access point within the
     * given access point set.
     *  
     * @param user The name of the user who is responsible for the access point.
     * @param accessPointSet The name of the access point set to which this
     *        access point belongs.
     * @param accessPoint The name of the access point.
     * @return An AccessPermission representing the permissions.
     * @throws BOException IF a local failure occurs.
     * @throws RemoteException IF a remote failure occurs.
     */
    public AccessPermission createAccessPoint(String user,
                                              String accessPointSet,
                                              String accessPoint)
        throws BOException, RemoteException;

    /**
     * Finds the access point for the specified role.
     * 
     * @param roleID The PrimaryKey of the role.
     * @param startRecord The one-based index of the first record to return.
     * @param blockSize The number of records to return. -1 means return all.
     * @return The RecordBlock of AccessPointDTOs that matched the search
     *         criteria.
     * @throws BOException IF a local failure occurs.
     * @throws RemoteException IF a remote failure occurs.
    */
    public RecordBlock findByRole (PrimaryKey roleID,
                                   int startRecord,
                                   int blockSize)
       throws BOException, RemoteException;
}
