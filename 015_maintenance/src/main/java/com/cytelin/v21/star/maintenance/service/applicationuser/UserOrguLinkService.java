package com.cytelin.v21.star.maintenance.service.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationuser.IUserOrguLink;
import com.cytelin.v21.star.domain.applicationuser.UserOrguLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;

import java.rmi.RemoteException;

/**
 * Service facade over the UserOrguLink domain object. Each call creates a fresh domain instance
 * through UserOrguLinkHome and logs failures before they propagate.
 */
public class UserOrguLinkService extends BusinessObject implements IUserOrguLinkService
{
    
    /**
     * Protected, so callers outside this package and its subclasses obtain the service through
     * UserOrguLinkServiceHome.create().
     */
    protected UserOrguLinkService() throws BOException, RemoteException
    {
        super();
    }

    /**
     * Find the UserOrguLink by PrimaryKey i.e. UserOrguLinkId.
     * 
     * @param primaryKey  UserOrguLinkId
     * @exception BOException, RemoteException
     * @return UserOrguLinkDTO
     * @see IUserOrguLink#findByPrimaryKey( PrimaryKey )
     * @see UserOrguLinkHome#create()
     */
    public UserOrguLinkDTO findByPrimaryKey( PrimaryKey primaryKey )
    throws BOException, RemoteException
    {
        try
        {
            IUserOrguLink userOrguLink = UserOrguLinkHome.create();
            // The domain result is cast to UserOrguLinkDTO, so it must be of that type.
            UserOrguLinkDTO userOrguLinkDTO = (UserOrguLinkDTO)userOrguLink.findByPrimaryKey(primaryKey);
            
            return userOrguLinkDTO;
        }
        //catch BOException and log it
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error finding UserOrguLink", boe );
            }
            // Callers receive a new BOException with the original as its cause, not the original
            // instance.
            throw new BOException( "Error finding UserOrguLink", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error finding UserOrguLink", re);
            }
            throw re;
        }
    }
    
    
   /**
     * Find UserOrguLinkDTO by UserId and OrguId.
     * 
     * This method calls UserOrguLink.fetchByUserIdOrguId().
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param userId
     * @param orguId
     * @exception BOException, RemoteException
     * @see IUserOrguLink#fetchByUserIdOrguId( PrimaryKey, PrimaryKey )
     * @see UserOrguLinkHome#create()
     */
    public UserOrguLinkDTO fetchByUserIdOrguId( PrimaryKey userId,PrimaryKey orguId )
    throws BOException, RemoteException
    {
        try
        {
//          create a UserOrguLink domain model
            IUserOrguLink domain = UserOrguLinkHome.create();
            // Returns whatever the domain returns for this user and orgu pair, with no null check
            // here.
            UserOrguLinkDTO dto = domain.fetchByUserIdOrguId(userId, orguId);
            
            return dto;
        }
        //catch BOException and log it
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error searching UserOrguLink", boe );
            }
            // Wrapped like findByPrimaryKey, so callers catching BOException see this message
            // first.
            throw new BOException( "Error searching UserOrguLink", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error searching UserOrguLink", re);
            }
            throw re;
        }
    }
    
    /**
     * Saves the supplied UserOrguLinkDTO.
     * 
     * This method calls UserOrguLink.save().
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param applicationUserDTO
     * @exception BOException, RemoteException
     * @see IUserOrguLink#save( UserOrguLinkDTO )     
     * @see UserOrguLinkHome#create()
     */
    public void save( UserOrguLinkDTO applicationUserDTO )
    throws BOException,RemoteException
    {
        try
        {
            IUserOrguLink userOrguLink = UserOrguLinkHome.create();
            // A new domain instance per call, so nothing is shared between saves.
            userOrguLink.save(applicationUserDTO);
        }
        //catch BOException and log it
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error saving UserOrguLink", boe );
            }
            // Rethrown as the same instance; unlike the lookups, save does not wrap it.
            throw boe;
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error saving UserOrguLink", re);
            }
            throw re;
        }
    }
    
    /**
     * Saves the supplied UserOrguLinkDTO.
     * 
     * This method calls UserOrguLink.save().
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param transactionContext
     * @param applicationUserDTO
     * @exception BOException, RemoteException
     * @see IUserOrguLink#save( ITransactionContext, UserOrguLinkDTO )     
     * @see UserOrguLinkHome#create()
     */
    public void save( ITransactionContext transactionContext,UserOrguLinkDTO applicationUserDTO )
    throws BOException,RemoteException
    {
        try
        {
            IUserOrguLink userOrguLink = UserOrguLinkHome.create();
            // Saves within the caller's transaction context; nothing here commits it or rolls it
            // back.
            userOrguLink.save(transactionContext, applicationUserDTO);
        }
           catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error saving UserOrguLink", boe );
            }
            throw boe;
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error saving UserOrguLink", re);
            }
            throw re;
        }
    }
    
    /**
     * Deletes a UserOrguLinkDTO.  Calls UserOrguLink.delete.
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param userOrguLinkDTO
     * @see IUserOrguLink#delete(UserOrguLinkDTO)
     * @see UserOrguLinkHome#create()
     */    
    public void delete( UserOrguLinkDTO userOrguLinkDTO )
    throws BOException,RemoteException
    {
        // The dto's string form is built only when debug logging is enabled.
        if( log.isDebugEnabled() ) log.debug("UserOrguLinkService.delete dto=" + userOrguLinkDTO);
        
        try
        {
            // create UserOrguLink domain model and remove the link
            IUserOrguLink userOrguLink = UserOrguLinkHome.create();
            // Failures are logged and rethrown unchanged, exactly as in save.
            userOrguLink.delete( userOrguLinkDTO );
        }
        catch( BOException boe )
        {
            //catch BOException and log it
            if( log.isErrorEnabled() )
            {
                log.error( "Error saving UserOrguLink", boe );
            }
            throw boe;
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error saving UserOrguLink", re);
            }
            throw re;
        }
    }
}
