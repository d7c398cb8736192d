package com.cytelin.v21.star.maintenance.service.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationuser.IUserRoleLink;
import com.cytelin.v21.star.domain.applicationuser.UserRoleLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;

import java.rmi.RemoteException;

/**
 * Service facade over the UserRoleLink domain object. Each call creates a fresh domain instance
 * through UserRoleLinkHome and logs failures before they propagate.
 */
public class UserRoleLinkService extends BusinessObject implements IUserRoleLinkService
{
    /**
     * Protected, so callers outside this package and its subclasses obtain the service through
     * UserRoleLinkServiceHome.create().
     */
    protected UserRoleLinkService() throws BOException, RemoteException
    {
        super();
    }

    
    /**
     * Search UserRole by Role code, Role Name and User Id.
     * 
     * This method calls UserRoleLink.searchByRoleCodeAndNameWithinUser()
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param roleCode
     * @param roleCodeSearchType
     * @param roleName
     * @param roleNameSearchType
     * @param userId
     * @param start
     * @param blockSize
     * @exception BOException, RemoteException
     * @return RecordBlock
     * @see IUserRoleLink#searchByRoleCodeAndNameWithinUser( String, int, String, int, PrimaryKey, int, int )
     * @see UserRoleLinkHome#create()
     */
    public RecordBlock searchByRoleCodeAndNameWithinUser(
            String    roleCode,
        int        roleCodeSearchType,
            String    roleName,
            int        roleNameSearchType,
            PrimaryKey    userId,
            int        start,
            int        blockSize  )
        throws BOException, RemoteException
    {
        
        // Stays null only if no exception occurs and the domain itself returns null.
        RecordBlock collection = null;
        try
        {
            IUserRoleLink userRoleLink = UserRoleLinkHome.create();
            // All seven arguments are passed through unchanged, in the same order; paging via
            // start and blockSize is left to the domain.
            collection = userRoleLink.searchByRoleCodeAndNameWithinUser(roleCode, roleCodeSearchType,roleName, roleNameSearchType,userId, start, blockSize);
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error searching OrganisationalUnitType", boe );
            }
            // The original is kept as the cause, but callers receive a new BOException rather than
            // the domain's instance.
            throw new BOException( "Error searching OrganisationalUnitType", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error searching OrganisationalUnitType", re);
            }
            throw re;
        }
        // Returned as given by the domain, with no null or empty check.
        return collection;
    }
    
    
    /**
     * Find UserRole by ApplicationUserId(UserId) and RoleId.
     * 
     * This method calls UserRoleLink.fetchByRoleAndUser()
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param userId
     * @param roleId
     * @exception BOException, RemoteException
     * @return UserRoleLinkDTO
     * @see IUserRoleLink#fetchByRoleAndUser(PrimaryKey, PrimaryKey)
     * @see UserRoleLinkHome#create()
     */
    public UserRoleLinkDTO fetchByRoleAndUser(PrimaryKey  userId,PrimaryKey roleId) 
    throws BOException, RemoteException
    {
        try
        {
            IUserRoleLink userRoleLink = UserRoleLinkHome.create();
            // Argument order is userId first, then roleId, matching this method's own parameters.
            UserRoleLinkDTO dto = userRoleLink.fetchByRoleAndUser(userId, roleId);
            
            return dto;
        }
        //catch BOException and log it
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error searching OrganisationalUnitType", boe );
            }
            throw new BOException( "Error searching OrganisationalUnitType", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error searching OrganisationalUnitType", re);
            }
            throw re;
        }
    }
    
    /**
     * Fetch UserRole for the supplied ApplicationUserId(UserId).
     * 
     * This method calls UserRoleLink.fetchByUserId(userId)
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param userId
     * @see IUserRoleLink#fetchByUserId(PrimaryKey)
     * @see UserRoleLinkHome#create()
     * @return RecordBlock
     */
    public RecordBlock fetchByUserId(PrimaryKey userId) 
    throws BOException, RemoteException
    {
        try
        {
            IUserRoleLink userRoleLink = UserRoleLinkHome.create();
            // Returns every link the domain holds for this user in one RecordBlock; no start or
            // blockSize is passed.
            RecordBlock rb = userRoleLink.fetchByUserId(userId);
            return rb;
        }
        //catch BOException and log it
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error searching OrganisationalUnitType", boe );
            }
            throw new BOException( "Error searching OrganisationalUnitType", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error searching OrganisationalUnitType", re);
            }
            throw re;
        }
    }
    
    
    /**
     * Saves the supplied UserRole.
     * 
     * This method calls UserRoleLink.save().
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param userRoleLinkDTO
     * @see IUserRoleLink#save( UserRoleLinkDTO )     
     * @see UserRoleLinkHome#create()
     */
    public void save(UserRoleLinkDTO userRoleLinkDTO) throws BOException,RemoteException
    {
        try
        {
            IUserRoleLink userRoleLink = UserRoleLinkHome.create();
            // A new domain instance per call, so nothing is shared between saves.
            userRoleLink.save(userRoleLinkDTO);
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error saving UserRoleLink", boe );
            }
            // Rethrown as the same instance, unlike the search and fetch methods, which wrap it.
            throw boe;
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error saving UserRoleLink", re);
            }
            throw re;
        }
    }
    
    
    /**
     * Deletes a UserRoleLinkDTO.  Calls UserRoleLink.delete.
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param userRoleLinkDTO
     * @see IUserRoleLink#delete(UserRoleLinkDTO)
     * @see UserRoleLinkHome#create()
     */    
    public void delete(UserRoleLinkDTO userRoleLinkDTO) throws BOException,RemoteException
    {
        // The dto's string form is built only when debug logging is enabled.
        if( log.isDebugEnabled() ) log.debug("UserRoleLinkService.delete dto=" + userRoleLinkDTO);
        
        try
        {
            // create UserRoleLink domain model and remove the link
            IUserRoleLink userRoleLink = UserRoleLinkHome.create();
            userRoleLink.delete(userRoleLinkDTO);
        }
        catch( BOException boe )
        {
            //catch BOException and log it
            if( log.isErrorEnabled() )
            {
                log.error( "Error saving UserRoleLink", boe );
            }
            throw boe;
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error saving UserRoleLink", re);
            }
            throw re;
        }
    }
}
