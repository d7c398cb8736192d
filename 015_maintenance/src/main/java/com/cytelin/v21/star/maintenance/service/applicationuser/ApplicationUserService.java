package com.cytelin.v21.star.maintenance.service.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationuser.ApplicationUserHome;
import com.cytelin.v21.star.domain.applicationuser.IApplicationUser;
import com.cytelin.v21.star.domain.person.PersonOrgUnitLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Service facade over the ApplicationUser domain object. Every call gets a fresh domain instance
 * from ApplicationUserHome and logs a failure before it propagates.
 */
public class ApplicationUserService extends BusinessObject implements
        IApplicationUserService
{
    /**
     * Protected, so code outside this package and its subclasses cannot construct it directly;
     * callers go through ApplicationUserServiceHome.create().
     */
    protected ApplicationUserService() throws BOException, RemoteException
    {
        super();
    }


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
    public boolean isUniqueSalesPersonCode( String logonName, String salesPersonCode ) throws BOException, RemoteException
    {
        // Starts true, so an empty or null search result leaves the code valid.
        boolean isUnique = true;
        Collection salesPeople = null;
    
        // The search runs first and runs for every call, even when logonName is null.
        salesPeople = PersonOrgUnitLinkHome.create().searchBySalesPersonCode( salesPersonCode ).getRecords();

        // Validation for SalesPersonCode is required for Sales People
        // Check that the sales person code is unique
        ApplicationUserDTO currentUser = null;
        
        // With a null logonName there is no current user, so any existing use of the code makes it
        // invalid below.
        if (logonName != null) 
        {
            currentUser = fetchByLogonName(logonName);
        }
        
        //check that the record exists... if it does then the found records should be not more that 1 per my reasoning...
        if( salesPeople != null && salesPeople.size() > 0 )
        {
            //Then There is already a PersonOrgUnitLink record with this SalesPersonCode in it...
            Iterator i = salesPeople.iterator();
            
            // Each link's person is resolved to its ApplicationUser and compared by primary key,
            // so a single link owned by another user is enough to fail. For example, links owned
            // by A, A, B checked by A give false, while A, A gives true.
            if (currentUser != null)
            {
                while( i.hasNext() )
                { 
                    PersonOrgUnitLinkDTO obj = (PersonOrgUnitLinkDTO)i.next();
                    // Only the first ApplicationUser of each person is compared.
                    ApplicationUserDTO user = fetchByPerson(obj.getPersonId(),1,-1);
                    if(user == null || !user.getPrimaryKey().equals(currentUser.getPrimaryKey())) 
                    {
                        isUnique = false; // the loop goes on over the remaining records
                    }
                }
            }
            //if there is no current user and there are records then it can't be unique!!...
            else {
                // Records exist but no current user was resolved, either because logonName was
                // null or because the lookup found nobody.
                isUnique = false; 
            }
        }
        return isUnique;
    }

    
    /**
     * Returns the first record of the requested block, or null when the block is null or empty. A
     * BOException is wrapped in a new one and a RemoteException is rethrown unchanged.
     */
    public ApplicationUserDTO fetchByPerson(
        PrimaryKey  personId,
        int         start,
        int         blockSize )
    throws BOException, RemoteException
    {
        ApplicationUserDTO person= null;
    	try
        {
            IApplicationUser applicationUser = ApplicationUserHome.create();
            RecordBlock collection = applicationUser.fetchByPerson(personId,start,blockSize );
            if (collection != null && collection.getRecords().size() > 0) 
            {
                // Any further records in the block are ignored.
                person = (ApplicationUserDTO)(collection.getRecords()).iterator().next();
            }
        }
        //catch BOException and log it
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error searching OrganisationalUnitType", boe );
            }
            // The original exception is kept as the cause, but callers see a new BOException
            // carrying this message.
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
        return person;
    }
    
    /**
     * Casts the domain result to ApplicationUserDTO. A BOException is wrapped in a new one and a
     * RemoteException is rethrown unchanged.
     */
    public ApplicationUserDTO findByPrimaryKey( PrimaryKey primaryKey )
    throws BOException, RemoteException
    {
        try
        {
            IApplicationUser applicationUser = ApplicationUserHome.create();
            ApplicationUserDTO applicationUserDTO = (ApplicationUserDTO)applicationUser.findByPrimaryKey( primaryKey );
            
            return applicationUserDTO;
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error finding ApplicationUser", boe );
            }
            throw new BOException( "Error finding ApplicationUser", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error finding ApplicationUser", re);
            }
            throw re;
        }
    }
        
    /**
     * Returns whatever the domain returns. isUniqueSalesPersonCode treats a null result as "no
     * current user".
     */
    public ApplicationUserDTO fetchByLogonName(String  logonName)
    throws BOException, RemoteException
    {
        try
        {
            IApplicationUser applicationUser = ApplicationUserHome.create();
            ApplicationUserDTO applicationUserDTO = applicationUser.fetchByLogonName(logonName);
            
            return applicationUserDTO;
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error finding ApplicationUser", boe );
            }
            throw new BOException( "Error finding ApplicationUser", boe );
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error finding ApplicationUser", re);
            }
            throw re;
        }
    }

    
     /**
     * Saves the supplied ApplicationUserDTO.  Calls ApplicationUser.save().
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param dto
     * @exception BOException, RemoteException
     * @see IApplicationUser#save(ApplicationUserDTO)
     * @see ApplicationUserHome#create()
     */    
    public void save(
        ApplicationUserDTO  dto )
    throws BOException, RemoteException
    {
        
        try
        {
            IApplicationUser applicationUser = ApplicationUserHome.create();
            applicationUser.save(dto);
        }
        //catch BOException and log it
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error saving ApplicationUser", boe );
            }
            // The same BOException instance is rethrown, unlike the find methods, which wrap it.
            throw boe;
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error saving ApplicationUser", re);
            }
            throw re;
        }
    }

    
    /**
     * Saves the supplied ApplicationUserDTO.  Calls ApplicationUser.save().
     * 
     * Exceptions are logged and rethrown.
     * @param transactionContext
     * @param dto
     * @exception BOException, RemoteException
     * @see IApplicationUser#save(ITransactionContext, ApplicationUserDTO)
     * @see ApplicationUserHome#create()
     */    
    public void save(
        ITransactionContext transactionContext,                                       
        ApplicationUserDTO  dto)
    throws BOException, RemoteException
    {
        
        try
        {
            IApplicationUser applicationUser = ApplicationUserHome.create();
            // Saves within the caller's transaction context; nothing here commits it or rolls it
            // back.
            applicationUser.save(transactionContext,dto);
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error saving ApplicationUser", boe );
            }
            throw boe;
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error saving ApplicationUser", re);
            }
            throw re;
        }
    }
    /**
     * Deletes a ApplicationUserDTO.  Calls ApplicationUser.delete.
     * 
     * Exceptions are logged and rethrown.
     * 
     * @param dto
     * @see IApplicationUser#delete(ApplicationUserDTO)
     * @see ApplicationUserHome#create()
     */    

    public void delete( 
        ApplicationUserDTO dto )
    throws BOException, RemoteException
    {
        // The dto's string form is built only when debug logging is enabled.
        if( log.isDebugEnabled() ) log.debug("ApplicationUserService.delete dto=" + dto);
        
        try
        {
            // create ApplicationUser domain model
            IApplicationUser applicationUser = ApplicationUserHome.create();
            applicationUser.delete( dto );
        }
        catch( BOException boe )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Error saving ApplicationUser", boe );
            }
            throw boe;
        }
        catch( RemoteException re )
        {
            if( log.isErrorEnabled() )
            {
                log.error("Error saving ApplicationUser", re);
            }
            throw re;
        }
    }
}
