package com.cytelin.v21.star.maintenance.service.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;

import java.rmi.RemoteException;

/**
 * Contract for maintaining application users. Get an implementation from
 * ApplicationUserServiceHome.create() rather than by constructing one.
 */
public interface IApplicationUserService
{
    
    /** Check if the supplied SalesPerson Code is unique. 
     * The code is checked against the codes of existing PersonOrgUnitLink records. 
     * If no record uses it, the code is deemed valid. 
     * If records use it and a logon name has been supplied, the code is valid only if
     * every record belongs to the user with that logon name; otherwise it is invalid. 
     * 
     * @param logonName logonName of the current user account
     * @param salesPersonCode
     * @return boolean isUniqueSalesPersonCode 
     * @exception BOException, RemoteException
     */
    public boolean isUniqueSalesPersonCode( String logonName, String salesPersonCode ) throws BOException, RemoteException;

    /**
     * Fetches the first ApplicationUser linked to the supplied personId, or null if there is none. */
    
    public ApplicationUserDTO fetchByPerson(PrimaryKey personId, int start, int blockSize) throws BOException, RemoteException;
    
    /**
     * Find ApplicationUserDTO by primary key.
     * 
     * @param primaryKey
     * @return ApplicationUserDTO
     * @throws BOException, RemoteException
     */
    public ApplicationUserDTO findByPrimaryKey( PrimaryKey primaryKey ) throws BOException, RemoteException;

    /**
     * Looks up a user by logon name. In ApplicationUserService a null result means no current
     * user, which makes any existing sales person code non-unique.
     */
    public ApplicationUserDTO fetchByLogonName(String logonName) throws BOException, RemoteException ;
   
    /**
     * Saves the supplied ApplicationUserDTO.
     */
    public void save( ApplicationUserDTO dto ) throws BOException, RemoteException;
    
    /**
     * Saves the supplied ApplicationUserDTO.
     * @param transactionContext
     */
    public void save( ITransactionContext transactionContext,ApplicationUserDTO dto ) throws BOException, RemoteException;

    /**
     * Deletes the supplied ApplicationUserDTO.
     * 
     */
    public void delete( ApplicationUserDTO dto )
    throws BOException, RemoteException;
}
