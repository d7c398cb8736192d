package com.cytelin.v21.star.maintenance.service.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;

import java.rmi.RemoteException;

/**
 * Contract for UserRoleLink records. fetchByRoleAndUser takes userId first and roleId second, so
 * arguments must follow that order rather than the method name. The search takes a separate
 * search-type int for code and for name. UserRoleLinkService wraps BOExceptions from search and
 * fetch methods in new ones but rethrows those from save and delete unchanged.
 */
public interface IUserRoleLinkService
{
    /**
     * Search UserRole by Role code, Role Name and User Id.
     * 
     * @param roleCode
     * @param roleCodeSearchType
     * @param roleName
     * @param roleNameSearchType
     * @param userId
     * @param start
     * @param blockSize
     * @return RecordBlock
     * @throws BOException, RemoteException
     */
    public RecordBlock searchByRoleCodeAndNameWithinUser(String roleCode, 
            int roleCodeSearchType, String roleName,
            int roleNameSearchType, PrimaryKey userId, int start, int blockSize)
    throws BOException, RemoteException;

    /**
     * Find UserRole by ApplicationUserId(UserId) and RoleId.
     * 
     * @param userId
     * @param roleId
     * @return UserRoleLinkDTO
     * @throws BOException, RemoteException
     */
    public UserRoleLinkDTO fetchByRoleAndUser(PrimaryKey  userId,PrimaryKey roleId) 
    throws BOException, RemoteException;

    
    /**
     * Saves the supplied UserRole.
     * 
     * @param userRoleLinkDTO
     * @see UserRoleLinkService#save(UserRoleLinkDTO)
     * @see UserRoleLinkServiceHome#create()
     */
    public void save(UserRoleLinkDTO userRoleLinkDTO) throws BOException,RemoteException;
    
    /**
     * Deletes the supplied UserRoleLinkDTO.
     * 
     * @param userRoleLinkDTO
     * @see UserRoleLinkService#delete(UserRoleLinkDTO)
     * @see UserRoleLinkServiceHome#create()
     */
    public void delete(UserRoleLinkDTO userRoleLinkDTO) throws BOException,RemoteException;

    /**
     * Fetch UserRole for the supplied ApplicationUserId(UserId).
     * 
     * @param userId
     * @return RecordBlock
     * @see UserRoleLinkService#fetchByUserId(PrimaryKey)
     * @see UserRoleLinkServiceHome#create()
     */
    public RecordBlock fetchByUserId(PrimaryKey userId) throws BOException, RemoteException;
}
