package com.cytelin.v21.star.domain.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import java.rmi.RemoteException;

/**
 * The BusinessObject definition for the Person objects.
 */
public interface IPerson
    extends IDataBusinessObject
{

    /**
     * Find a Person object by employee code.
     * @return A PersonData object.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
     PersonData findByEmployeeCode(String anEmployeeCode)
     	throws BOException, RemoteException;
    
    /**
     * Search for PersonData objects by name or logon name.
     * @param aUserName The user's surname or logon name to search for.
     * @param aUserNameSearchType The way in which the user or logon 
     * name find is to be done. 
     * @param aForename The user's forename, if applicable, to search for.
     * @param aForenameSearchType The way in which the forename search
     * is to take place.
     * @param aStartRecord The record number in the result set from
     * which to start the retrieval process.
     * @param aBlockSize The number of records to retrieve.
     * @return A RecordBlock containing the matching person records.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
     RecordBlock searchBySurnameForenameTitleLogon(
        String aUserName, int aUserNameSearchType,
        String aForename, int aForenameSearchType,
        int aStartRecord, int aBlockSize)
     throws BOException, RemoteException;
        
    /**
     * Determines if logon name exists on another PersonData object.
     * @param aLogonName The logon name to search for.
     * @return True if user name found, otherwise false.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
     boolean logonExists(String aLogonName)
     	throws BOException, RemoteException;
    
   /**
     * Find a UserRole by its primary key.
     * @param aUserRolePrimaryKey The primary key to search for.
     * @return UserRoleDTO object. 
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
     UserRoleDTO findRoleByPrimaryKey(
        PrimaryKey aUserRolePrimaryKey) 
        throws BOException, RemoteException;
    
    /**
     * Find a UserRoleDTO object by role code.
     * @param aRoleName The role's code to find.
     * @return A UserRoleDTO object.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
     UserRoleDTO findRoleByCode(String aRoleName)
     	throws BOException, RemoteException;
    
        
    /**
     * Search for a UserRole using a Code and/or Name.
     * @param aCode The user role code.
     * @param aCodeSearchType The type search to perform on the code passed in.
     * @param aStartRecord The record number in the result set from
     * which to start the retrieval process.
     * @param aBlockSize The number of records to retrieve.
     * @return A RecordBlock containing the matching user role records.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
     RecordBlock searchRoleByCodeOrName(
        String aCode, int aCodeSearchType,
        int aStartRecord, int aBlockSize)
     throws BOException, RemoteException;
   
}
