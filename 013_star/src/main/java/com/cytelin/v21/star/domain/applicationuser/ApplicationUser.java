/*
 * Reads application users through the ApplicationUser DAO, either as a paged block of users for a
 * person or as a single user by logon name. Both methods create their own transaction context,
 * begin it under the runtime class name, fetch through a DAO from ApplicationUserDAOHome, then
 * commit and return. Configuration and persistence failures are logged when error logging is
 * enabled and rethrown as BOException. A finally block calls rollback on every exit once a context
 * exists.
 */
package com.cytelin.v21.star.domain.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDAOHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.IApplicationUserDAO;

import java.rmi.RemoteException;

public class ApplicationUser extends DataBusinessObject implements IApplicationUser
{
    /**
     * The constructor is protected, so code outside this package and its subclasses gets instances
     * through ApplicationUserHome.
     */
    protected ApplicationUser() throws BOException, java.rmi.RemoteException
    {
        super();
    }

    /**
     * Overrides the base class hook that supplies the DAO; the two fetch methods below call
     * ApplicationUserDAOHome.create directly instead of going through it.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return ApplicationUserDAOHome.create();
    }

    
    /* 
     * @see com.cytelin.v21.star.domain.applicationuser.IApplicationUser#fetchByPerson(com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    public RecordBlock fetchByPerson(PrimaryKey personId, int start, int blockSize) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;

        RecordBlock block = null;

        try
        {

            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            IApplicationUserDAO dao = ApplicationUserDAOHome.create();

            // start and blockSize reach the DAO unchanged. Per IApplicationUser, start counts from
            // 1 and a blockSize of -1 asks for the whole remaining set.
            block = dao.fetchByPerson(transactionContext, personId, start, blockSize);
            transactionContext.commit();

            // Returning from inside the try still runs the finally block, so rollback follows the
            // commit before the block reaches the caller.
            return block;
        }
        catch (PersistenceConfigException ce)
        {

            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IApplicationUserDAO", ce);
            }

            throw new BOException("Could not get an instance of IApplicationUserDAO", ce);
        }
        catch (PersistenceException de)
        {

            if (log.isErrorEnabled())
            {
                log.error("Could not search ApplicationUser due to an error in the persistence layer", de);
            }

            throw new BOException("Could not search ApplicationUser due to an error in the persistence layer", de);
        }
        finally
        {

            try
            {

                // The null check covers a failure in TransactionContextHome.create, where no
                // context exists to roll back.
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {

                // A rollback failure is only logged, so it never hides the block being returned or
                // the BOException already thrown.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }
    
    public ApplicationUserDTO fetchByLogonName(String logonName) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;

        RecordBlock block = null;

        try
        {

            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            IApplicationUserDAO dao = ApplicationUserDAOHome.create();

            // The logon name goes to the DAO unchanged, and the DTO it returns is passed to the
            // caller as is after the commit.
            ApplicationUserDTO dto = dao.fetchByLogonName(transactionContext, logonName);
            transactionContext.commit();

            return dto;
        }
        catch (PersistenceConfigException ce)
        {

            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IApplicationUserDAO", ce);
            }

            throw new BOException("Could not get an instance of IApplicationUserDAO", ce);
        }
        catch (PersistenceException de)
        {

            if (log.isErrorEnabled())
            {
                log.error("Could not search ApplicationUser due to an error in the persistence layer", de);
            }

            throw new BOException("Could not search ApplicationUser due to an error in the persistence layer", de);
        }
        finally
        {

            try
            {

                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {

                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

    
    }
}
