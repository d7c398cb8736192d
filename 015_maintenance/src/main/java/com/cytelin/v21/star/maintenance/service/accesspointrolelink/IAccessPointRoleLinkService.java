package com.cytelin.v21.star.maintenance.service.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO;

import java.rmi.RemoteException;

/**
 * This is the maintenance contract for access point sets, access points and their role links.
 * Every method declares both BOException and RemoteException, so callers must handle both. The
 * save and delete overloads are chosen by the compile-time type of the argument, so passing an
 * untyped null does not compile. The paged methods take a start row and a blockSize and return a
 * RecordBlock. The element type differs by method: AccessPointSetDTO for
 * searchByNameAndDescription, and AccessPointRoleLinkDTO for the role link searches. Code that
 * iterates a block must cast to the right one. The int search type parameters are passed through
 * unchanged, one for each text field searched. In fetchByAccessPointIdAndRoleId and
 * fetchByAccessPointSetNameAndRoleId the roleId comes first, the reverse of the method names, and
 * the compiler will not catch swapped PrimaryKey arguments. Implementations are obtained through
 * AccessPointRoleLinkServiceHome.create().
 */
public interface IAccessPointRoleLinkService {
    /**
     * Persists a AccessPointSetDTO.
     * @param dto AccessPointSetDTO to be saved.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception
     */
    public void save(AccessPointSetDTO dto) throws BOException, RemoteException;
    /**
     * Persists a AccessPointDTO.
     * @param dto AccessPointDTO to be saved.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception
     */
    public void save(AccessPointDTO dto) throws BOException, RemoteException;
    /**
     * Persists a AccessPointRoleLinkDTO.
     * @param dto AccessPointRoleLinkDTO to be saved.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception
     */
    public void save(AccessPointRoleLinkDTO dto) throws BOException, RemoteException;
    /**
     * Deletes a AccessPointSetDTO.
     * @param dto Dto to be deleted.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception
     */
    public void delete(AccessPointSetDTO dto) throws BOException, RemoteException;
    /**
     * Deletes a AccessPointDTO.
     * @param dto Dto to be deleted.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception
     */
    public void delete(AccessPointDTO dto) throws BOException, RemoteException;
    /**
     * Deletes a AccessPointRoleLinkDTO.
     * @param dto Dto to be deleted.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception
     */
    public void delete(AccessPointRoleLinkDTO dto) throws BOException, RemoteException;
    /**
     * Locate AccessPointRoleLinkDTO instances by code
     * @param code Code to search for
     * @param searchType set of search criteria containing how the search was to be performed.
     * @param start first row to fetch  - used for pagination
     * @param blockSize Number of rows to fetch for a page
     * @return collection A RecordBlock containing a collection of AccessPointRoleLinkDTO located.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception.
     */
    public RecordBlock search(String code, int searchType, int start, int blockSize) throws BOException, RemoteException;
    /**
     * Locate an AccessPointRoleLinkDTO by code
     * @param code Code to search for
     * @return AccessPointRoleLinkDTO located.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception.
     */
    public AccessPointRoleLinkDTO find(String code) throws BOException, RemoteException;
    /**
     * Locate an AccessPointSetDTO by primaryKey
     * @param primaryKey Primary Key of Access Point Set to search for
     * @return accessPointSetDTO AccessPointSetDTO located.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception.
     */
    public AccessPointSetDTO findByPrimaryKey(PrimaryKey primaryKey)
      throws BOException, RemoteException;

    /**
     * Searches AccessPointSetDTO instances by name and description
     * @param name Name used to search for
     * @param searchType set of search criteria containing how the name search was to be performed.
     * @param description Description search parameter
     * @param descSearchType set of search criteria containing how the description search was to be performed.
     * @param start position of rows to fetch
     * @param blockSize Number of rows to fetch
     * @return accessPointSetDTO <code>RecordBlock</code> of  AccessPointSetDTO located
     * @throws BOException business object exceptions for a specific transaction.
     * @throws RemoteException Remote Exception
     */
    public RecordBlock searchByNameAndDescription(String name, int searchType, String description, int descSearchType, int start, int blockSize) throws BOException, RemoteException;
    /**
     * Locate AccessPointDTO instances fron a AccessPoint PrimaryKey
     * @param accessPointPrimaryKey Primary Key of the Access Point
     * @return accessPointDTO
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception.
     */
    public AccessPointDTO fetchByAccessPointPrimaryKey(PrimaryKey accessPointPrimaryKey) throws BOException, RemoteException;
    /**
     * Searches AccessPointRoleLink instances for string starts with for a token field or a description field
     * within an AccessPointSet
     * @param accessPointSet Primarykey associated with a <code>AccessPointSet</code>.
     * @param token token search parameter
     * @param tokenSearchType set of search criteria containing how the search was to be performed.
     * @param description description search parameter
     * @param descriptionSearchType
     * @param start first row to fetch  - used for pagination
     * @param blockSize Number of rows to fetch for a page
     * @return <code>RecordBlock</code> containing a collection of
     * AccessPointRoleLinkDTO <code>BusinessObject</code>.
     * @throws BOException business object exceptions for a specific transaction.
     */
    public RecordBlock searchByTokenOrDescriptionWithinAccessPointSet(PrimaryKey accessPointSet, String token, int tokenSearchType, String description, int descriptionSearchType, int start, int blockSize) throws BOException, RemoteException;
    /**
     * Searches for an <code>AccessPointRoleLink</code> for associated with a particular <code>AccessPoint</code>
     * and a particular <code>Role</code>
     * @param accessPointId Primary key used to identify the <code>AccessPoint</code> instance
     * @param roleId Primary key used to identify the <code>Role</code> instance
     * @return <code>AccessPointRoleLinkDTO</code> found.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception.
     */
    public AccessPointRoleLinkDTO fetchByAccessPointIdAndRoleId(PrimaryKey roleId, PrimaryKey accessPointId) throws BOException, RemoteException;
    /**
     * Searches for an <code>AccessPointRoleLink</code> for associated with a particular <code>AccessPointSet</code>
     * and a particular <code>Role</code>
     * @param accessPointSetName name of <code>AccessPointSet</code> instance to search for
     * @param roleId Primary key used to identify the <code>Role</code> instance
     * @param start first row to fetch  - used for pagination
     * @param blockSize Number of rows to fetch for a page
     * @return <code>RecordBlock</code> containing a collection of
     * <code>AccessPointRoleLinkDTO</code> found.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception.
     */
    public RecordBlock fetchByAccessPointSetNameAndRoleId(PrimaryKey roleId,  String accessPointSetName, int start, int blockSize) throws BOException, RemoteException;
    /**
     * Searches for <code>AccessPointRoleLinkDTO</code> instances associated with a particular <code>AccessPoint</code>
     * by role code or role name
     * @param accessPointId
     * @param roleCode Code contained within an <code>Role</code>
     * @param roleCodeSearch set of search criteria containing how the search was to be performed.
     * @param roleName name of <code>Role</code> instance to search for
     * @param roleNameSearch set of search criteria containing how the search was to be performed.
     * @param start first row to fetch  - used for pagination
     * @param blockSize Number of rows to fetch for a page
     * @return <code>RecordBlock</code> containing a collection of
     * <code>AccessPointRoleLinkDTO</code> found.
     * @throws BOException Business logic exceptions.
     * @throws RemoteException All remote method invocations must throw this exception.
     */
       public RecordBlock searchByRoleCodeOrNameWithinAccessPoint(PrimaryKey accessPointId, String roleCode, int roleCodeSearch, String roleName, int roleNameSearch, int start, int blockSize) throws BOException, RemoteException;
}
