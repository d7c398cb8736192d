package com.cytelin.v21.star.domain.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.person.IPersonOrgUnitLinkDAO;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDAOHome;

import java.rmi.RemoteException;

/**
 * Implementation of IPersonOrgUnitLink.
 *
 */
public class PersonOrgUnitLink
    extends DataBusinessObject
    implements IPersonOrgUnitLink
{
    /**
     * Instantiates a new PersonOrgUnitLink.
     * @throws BOException  if a concrete class cannot be instantiated
     */
    protected PersonOrgUnitLink()
        throws BOException, RemoteException{}
    

    /**
     * Retrieve the Dao used for PersonOrgUnitLink object data persistence.
     * @return An implementation of IPersonOrgUnitLinkDAO
     * @throws PersistenceConfigException
     */
     @Override
     protected IDbDAO getDAO()
         throws PersistenceConfigException
     {
         // Returns a new DAO on each call. The searches below get their DAO from the same home
         // directly.
         return PersonOrgUnitLinkDAOHome.create();
     }

     /**
      * Search for PersonOrgUnitLink objects by the sales person code
      *  @param salesPersonCode a sales person code
      *  @return A recordBlock.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
      */     
     public RecordBlock searchBySalesPersonCode(String salesPersonCode) throws BOException, RemoteException{
        
        // Stays null until creation succeeds, so the finally block rolls back only a transaction
        // that exists.
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try
        {
            // Obtain transaction context.
            transactionContext =
                TransactionContextHome.create(this);

            // Commence transaction.
            transactionContext.begin(this.getClass().getName());

            // Created after begin, so a configuration failure here is wrapped and the open
            // transaction is still rolled back.
            IPersonOrgUnitLinkDAO pouDao = PersonOrgUnitLinkDAOHome.create();
            
            // Start record and block size are fixed here at 1 and -1. Callers of this method have
            // no control over paging.
            recordBlock = pouDao.searchBySalesPersonCode(transactionContext, salesPersonCode, 1, -1);

            /* End transaction. */
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IPersonOrgUnitLinkDAO", ce);

            // The cause is kept. Other exception types pass through unwrapped, and the finally
            // block still runs.
            throw new BOException("Could not get an instance of IPersonOrgUnitLinkDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error(
                "Could not search by PersonOrgUnitLink personId due to an error in the persistence layer",
                de);

            throw new BOException(
                "Could not search by PersonOrgUnitLink personId due to an error in the persistence layer",
                de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Called after commit as well as after a failure. A rollback error is only
                    // logged, so it never replaces the exception being thrown or the block being
                    // returned.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                // Log this error and rethrow the original error.
                log.error("Error attempting to rollback after earlier error",
                          pe);
            }
        }

        return recordBlock;
    }
     
     
    /**
     * Search for PersonOrgUnitLink objects by PersonId.
     * @param aPersonId The PersonId of the PersonOrgUnitLink records to find.
     * @param aStartRecord The record number in the result set from
     * which to start the retrieval process.
     * @param aBlockSize The number of records to retrieve.
     * @return A RecordBlock containing the matching PersonOrgUnitLink
     * records.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
    public RecordBlock searchByPersonId(
        PrimaryKey aPersonId, int aStartRecord, int aBlockSize)
     throws BOException, RemoteException
    {
         ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try
        {
            // Obtain transaction context.
            transactionContext =
                TransactionContextHome.create(this);

            // Commence transaction.
            transactionContext.begin(this.getClass().getName());

            // Uses the same transaction pattern as searchBySalesPersonCode, but the caller's start
            // record and block size go through unchanged.
            IPersonOrgUnitLinkDAO pouDao = PersonOrgUnitLinkDAOHome.create();
            
            // Search for person org unit link records.
            recordBlock = pouDao.searchByPersonId(
                transactionContext, aPersonId, aStartRecord, aBlockSize);

            /* End transaction. */
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IPersonOrgUnitLinkDAO", ce);

            throw new BOException("Could not get an instance of IPersonOrgUnitLinkDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error(
                "Could not search by PersonOrgUnitLink personId due to an error in the persistence layer",
                de);

            throw new BOException(
                "Could not search by PersonOrgUnitLink personId due to an error in the persistence layer",
                de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Called after commit as well as after a failure. A rollback error is logged
                    // and does not change the outcome.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                // Log this error and rethrow the original error.
                log.error("Error attempting to rollback after earlier error",
                          pe);
            }
        }

        return recordBlock;
    }
}
