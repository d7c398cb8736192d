package com.cytelin.v21.star.domain.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import java.rmi.RemoteException;

/**
 * Role lookups, plus searches over the users linked to a role and the users outside it, each paged
 * by startRecord and blockSize.
 */
public interface IRole extends IDataBusinessObject {
    /** Returns RoleDTO with the given code. Return null if no such role exists.
     * @param code The roleCode (code of RoleDTO)
     * @return Returns RoleDTO with the given code. Return null if no such role exists.
     * @throws BOException = JACKBOException
     * @throws RemoteException
     */
    public RoleDTO fetchByCode(String code)
         throws BOException, RemoteException;

    /** SearchByCode
     * @param code The roleCode
     * @param searchType The searchType for roleCode
     * @param startRecord 
     * @param blockSize
     * @return Returns RecordBlock (rows) by role code
     * @throws BOException - JACKBOException
     * @throws RemoteException
     */
    public RecordBlock searchByCode(String code, int searchType, int startRecord, int blockSize) 
         throws BOException, RemoteException;
    
    /** SearchByCodeName
     * @param code The roleCode
     * @param codeSearchType The searchType for roleCode
     * @param name The roleName
     * @param nameSearchType The searchType for roleName
     * @param startRecord 
     * @param blockSize
     * @return Returns RecordBlock (rows) by code and name
     * @throws BOException - JACKBOException
     * @throws PersistenceException
     */
    public RecordBlock searchByCodeName(String code, int codeSearchType, String name, 
                                        int nameSearchType, int startRecord, int blockSize) 
         throws BOException, PersistenceException;
    
    /** fetchByRoleId
     * @param roleId The primary key of the role
     * @param startRecord 
     * @param blockSize
     * @return Returns RecordBlock (rows) by roleId
     * @throws BOException - JACKBOException
     * @throws RemoteException
     */
    public RecordBlock fetchByRoleId(PrimaryKey roleId, int startRecord, int blockSize) 
         throws BOException, RemoteException;

    /**
     * Filters users linked to roleId by login name and person names. Each name has its own search
     * type.
     */
    public RecordBlock searchByLoginNameOrPersonWithinUserRoleLink(PrimaryKey roleId, String loginName, int searchTypeLoginName,
                                                                   String firstName, int searchTypeFirstName,
                                                                   String initials, int searchTypeInitials,
                                                                   String surname, int searchTypeSurname,
                                                                   int startRecord, int blockSize) throws BOException, RemoteException;

    /**
     * Same filters as above, but applied to users not linked to roleId.
     */
    public RecordBlock searchUserNotInRole(PrimaryKey roleId, String loginName, int searchTypeLoginName,
                                           String firstName, int searchTypeFirstName,
                                           String initials, int searchTypeInitials,
                                           String surname, int searchTypeSurname,
                                           int startRecord, int blockSize) throws BOException, RemoteException;

    /**
     * In the implementation, paging and searchType do not affect the result: all users outside the
     * role are returned.
     */
    public RecordBlock fetchNotInRole(PrimaryKey roleId, int searchType, int startRecord, int blockSize)
            throws BOException, RemoteException;
}
