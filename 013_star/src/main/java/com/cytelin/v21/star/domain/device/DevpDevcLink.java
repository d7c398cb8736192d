/*
 * Reads the links between devices and personalities, wrapping each DAO call in its own transaction
 * context. Every public lookup follows one pattern. It creates a context bound to this object and
 * begins it under the class name. It then gets a fresh IDevpDevcLinkDAO from DevpDevcLinkDAOHome,
 * runs a single fetch, commits, and returns the DTO or RecordBlock. Persistence failures are
 * logged and rethrown as BOException, and a finally block calls rollback on any context that was
 * created. Each method opens its own context, so calls share no state.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.device.DevpDevcLinkDAOHome;
import com.cytelin.v21.star.persistence.device.DevpDevcLinkDTO;
import com.cytelin.v21.star.persistence.device.IDevpDevcLinkDAO;

import java.rmi.RemoteException;

public class DevpDevcLink extends DataBusinessObject implements IDevpDevcLink
{
    /**
     * The body is empty; DevpDevcLinkHome reaches this protected constructor because it is in the
     * same package.
     */
    protected DevpDevcLink() throws BOException, RemoteException
    {
    }

    /**
     * Returns a DAO from DevpDevcLinkDAOHome typed only as IDbDAO; the lookups below do not call
     * it and get their typed IDevpDevcLinkDAO from the home themselves.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return DevpDevcLinkDAOHome.create();
    }

    /**
     * dto starts as null and is only replaced by the fetch result, so the caller gets null
     * whenever the DAO fetch returns null.
     */
    public DevpDevcLinkDTO findByDevicePersonalityKey(SimplePrimaryKey deviceKey, SimplePrimaryKey personalityKey)
            throws BOException, RemoteException
    {
        DevpDevcLinkDTO dto = null;
        ITransactionContext transactionContext = null;
        try
        {
            // The context must exist and be begun before the fetch runs inside it, and commit is
            // reached only if the fetch did not throw.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDevpDevcLinkDAO dao = DevpDevcLinkDAOHome.create();

            dto = dao.fetchByDevicePersonality(transactionContext, deviceKey, personalityKey);

            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
                log.error("Could not get an instance of IDevpDevcLinkDAO", ce);
            throw new BOException("Could not get an instance of IDevpDevcLinkDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
                log.error("Could not find by DevpDevcLink deviceKey due to an error in the persistence layer", de);
            throw new BOException("Could not find by DevpDevcLink deviceKey due to an error in the persistence layer",
                    de);
        }
        finally
        {
            // Runs on every exit once a context exists, after a commit as well as after a wrapped
            // exception; if creating the context failed, the reference is still null and no
            // rollback is attempted.
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                // A failing rollback is only logged, so it neither replaces a BOException in
                // flight nor stops a fetched result from being returned.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Returns one block of links for a device; start and blockSize go unchanged to the DAO, and
     * errors are logged without the isErrorEnabled check used above.
     */
    public RecordBlock searchByDeviceKey(SimplePrimaryKey deviceKey, int start, int blockSize)
            throws BOException, RemoteException
    {
        RecordBlock block = null;
        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDevpDevcLinkDAO dao = DevpDevcLinkDAOHome.create();

            block = dao.fetchByDeviceKey(transactionContext, deviceKey, start, blockSize);

            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IDevpDevcLinkDAO", ce);
            throw new BOException("Could not get an instance of IDevpDevcLinkDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by DevpDevcLink deviceKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by DevpDevcLink deviceKey due to an error in the persistence layer",
                    de);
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
        return block;
    }

    /**
     * Same flow as searchByDeviceKey, but the DAO filters by personality key instead of device
     * key.
     */
    public RecordBlock searchByPersonalityKey(SimplePrimaryKey personalityKey, int start, int blockSize)
            throws BOException, RemoteException
    {
        RecordBlock block = null;
        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IDevpDevcLinkDAO dao = DevpDevcLinkDAOHome.create();

            block = dao.fetchByPersonalityKey(transactionContext, personalityKey, start, blockSize);

            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IDevpDevcLinkDAO", ce);
            throw new BOException("Could not get an instance of IDevpDevcLinkDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by DevpDevcLink personalityKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by DevpDevcLink personalityKey due to an error in the " +
                    "persistence layer", de);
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
        return block;
    }
}
