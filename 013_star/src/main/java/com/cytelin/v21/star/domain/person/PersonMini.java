package com.cytelin.v21.star.domain.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.person.IPersonDAO;
import com.cytelin.v21.star.persistence.person.PersonDAOHome;
import com.cytelin.v21.star.persistence.person.PersonDTO;

import java.rmi.RemoteException;

/**
 * Implementation of IPersonMini.
 *
 */
public class PersonMini
    extends DataBusinessObject
    implements IPersonMini
{

    /**
     * Instantiates a new person.
     *
     * @throws BOException  if a concrete class cannot be instantiated
     */
    protected PersonMini()
        throws BOException, RemoteException
    {}

    /**
       * Retrieve the Dao used for Person object data persistence.
       * @return An implementation of IPersonDAO
       *
       * @throws PersistenceConfigException
       *
       */
     @Override
     protected IDbDAO getDAO()
         throws PersistenceConfigException
     {
         // Returns a new DAO on each call. The search methods below get their DAO from the same
         // home directly.
         return PersonDAOHome.create();
     }

    /**
     * Search for Person objects by surname, forename, title
     * and/or logon name.
     *
     * @param aSurname The surname on which to search for
     * person objects.
     * @param aSurnameSearchType  the surname search type
     * @param aForename The forename on which to search for
     * person objects.
     * @param aForenameSearchType the forename search type
     * @param aTitle the title on which to search for person objects.
     * @param aTitleSearchType the title search type.
     * @param aLogonName the logon name on which to search for
     * person objects.
     * @param aStartRecord The record number in the result set from
     * which to start the retrieval process.
     * @param aBlockSize The number of records to retrieve.
     *
     * @returns  A RecordBlock containing the matching records.
     * @throws BOException  if a PersistenceConfigException or
     * PersistenceException occurs.
     */
    public RecordBlock searchBySurnameForenameTitleLogon(
        String aSurname, int aSurnameSearchType,
        String aForename, int aForenameSearchType,
        String aTitle, int aTitleSearchType,
        String aLogonName, int aLogonNameSearchType,
        int aStartRecord, int aBlockSize)
        throws BOException, RemoteException
    {
        // Stays null until TransactionContextHome.create succeeds, which lets the finally block
        // tell whether there is a transaction to roll back.
        ITransactionContext transactionContext = null;
        // Returned only if the DAO call and the commit both succeed. Every failure leaves by
        // throwing, so a null result can only come from the DAO itself.
        RecordBlock recordBlock = null;

        // The DAO lookup is inside the try, so a PersistenceConfigException from it is wrapped
        // too, and the open transaction is still rolled back.
        try
        {
            // Obtain transaction context.
            transactionContext =
                TransactionContextHome.create(this);

            // Commence transaction.
            transactionContext.begin(this.getClass().getName());

            // Created after begin, so a configuration failure here happens with the transaction
            // already open and is cleaned up by the finally block.
            IPersonDAO personDao = PersonDAOHome.create();

            // The DAO runs the search inside the transaction begun above. Commit is reached only
            // if this returns without a persistence exception.
            recordBlock =
                personDao.searchBySurnameForenameTitleLogon(
                    transactionContext,
                    aSurname, aSurnameSearchType,
                    aForename, aForenameSearchType,
                    aTitle, aTitleSearchType,
                    aLogonName, aLogonNameSearchType,
                    aStartRecord, aBlockSize);

            /* End transaction. */
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            // Both persistence exception types are wrapped in a BOException that keeps the cause.
            // Any other exception passes through unwrapped, and the finally block still runs.
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IPersonDAO", ce);
            }

            throw new BOException("Could not get an instance of IPersonDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not search Person due to an error in the persistence layer", de);
            }

            throw new BOException("Could not search Person due to an error in the persistence layer", de);
        }
        finally
        {
            // Runs on every exit, including after a successful commit, so rollback is called then
            // as well. The ITransactionContext in use has to accept a rollback after commit.
            try
            {
                // Null only when creating the context failed, and then there is no transaction to
                // roll back.
                if (transactionContext != null)
                {
                    // A failure here is only logged. It never replaces the BOException already on
                    // its way out, or the result about to be returned.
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
     * Search for Person application users by surname, forename, title, logon name
     * org unit code and org unit name
     * 
     * @param aSurname The surname on which to search for
     * person objects.
     * @param aSurnameSearchType  the surname search type
     * @param aForename The forename on which to search for
     * person objects.
     * @param aForenameSearchType the forename search type
     * @param aTitle the title on which to search for person objects.
     * @param aTitleSearchType the title search type.
     * @param aLogonName the logon name on which to search for
     * person objects.
     * @param aLogonNameSearchType the logon name search type.
     * @param aOrgUnitCode the orgUnitCode on which to search for
     * person objects.
     * @param aOrgUnitCodeSearchType the orgUnitCodeSearchType search type.
     * @param aOrgUnitName the orgUnitName on which to search for
     * person objects.
     * @param aOrgUnitNameSearchType the orgUnitName search type.
     * @param aStartRecord The record number in the result set from
     * which to start the retrieval process.
     * @param aBlockSize The number of records to retrieve.
     *
     * @returns  A RecordBlock containing the matching records.
     * @throws BOException  if a PersistenceConfigException or
     * PersistenceException occurs.
     */
     public RecordBlock searchPersonApplicationUser(
        String aSurname, int aSurnameSearchType,
        String aForename, int aForenameSearchType,
        String aTitle, int aTitleSearchType,
        String aLogonName, int aLogonNameSearchType,
        String aOrgUnitCode, int aOrgUnitCodeSearchType,
        String aOrgUnitName, int aOrgUnitNameSearchType,
        int aStartRecord, int aBlockSize)
        throws BOException, RemoteException
    {
        // Uses the same transaction pattern as searchBySurnameForenameTitleLogon: begin, fetch the
        // DAO, search, commit, and roll back on every exit.
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try
        {
            // Obtain transaction context.
            transactionContext =
                TransactionContextHome.create(this);

            // Commence transaction.
            transactionContext.begin(this.getClass().getName());

            // A configuration failure here comes after begin, and the finally block rolls it back.
            IPersonDAO personDao = PersonDAOHome.create();

            // The org unit code and name criteria and their search types are passed to the DAO
            // unchanged. Matching is done there.
            recordBlock =
                personDao.searchPersonApplicationUser(
                    transactionContext,
                    aSurname, aSurnameSearchType,
                    aForename, aForenameSearchType,
                    aTitle, aTitleSearchType,
                    aLogonName, aLogonNameSearchType,
                    aOrgUnitCode, aOrgUnitCodeSearchType,
                    aOrgUnitName, aOrgUnitNameSearchType,
                    aStartRecord, aBlockSize);

            /* End transaction. */
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IPersonDAO", ce);
            }

            throw new BOException("Could not get an instance of IPersonDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not search Person due to an error in the persistence layer", de);
            }

            throw new BOException("Could not search Person due to an error in the persistence layer", de);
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


    /**
     * Search for Person application users by surname, forename, title, logon name,
     * org unit code and org unit name excluding entries that have left before the check date
     *
     * @param aSurname The surname on which to search for
     * person objects.
     * @param aSurnameSearchType  the surname search type
     * @param aForename The forename on which to search for
     * person objects.
     * @param aForenameSearchType the forename search type
     * @param aTitle the title on which to search for person objects.
     * @param aTitleSearchType the title search type.
     * @param aLogonName the logon name on which to search for
     * person objects.
     * @param aLogonNameSearchType the logon name search type.
     * @param aOrgUnitCode the orgUnitCode on which to search for
     * person objects.
     * @param aOrgUnitCodeSearchType the orgUnitCodeSearchType search type.
     * @param aOrgUnitName the orgUnitName on which to search for
     * person objects.
     * @param aOrgUnitNameSearchType the orgUnitName search type.
     * @param aCheckDate the date to check that the user has left on or before
     * @param aStartRecord The record number in the result set from
     * which to start the retrieval process.
     * @param aBlockSize The number of records to retrieve.
     *
     * @returns  A RecordBlock containing the matching records.
     * @throws BOException  if a PersistenceConfigException or
     * PersistenceException occurs.
     */
     public RecordBlock searchPersonApplicationUserExcludeLeft(
        String aSurname, int aSurnameSearchType,
        String aForename, int aForenameSearchType,
        String aTitle, int aTitleSearchType,
        String aLogonName, int aLogonNameSearchType,
        String aOrgUnitCode, int aOrgUnitCodeSearchType,
        String aOrgUnitName, int aOrgUnitNameSearchType,
        DateOnly aCheckDate,
        int aStartRecord, int aBlockSize)
        throws BOException, RemoteException
    {
        // Uses the same transaction pattern as the other searches in this class.
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try
        {
            // Obtain transaction context.
            transactionContext =
                TransactionContextHome.create(this);

            // Commence transaction.
            transactionContext.begin(this.getClass().getName());

            IPersonDAO personDao = PersonDAOHome.create();

            // aCheckDate is passed through unchanged. Leaving out people who left on or before it
            // is done by the DAO.
            recordBlock =
                personDao.searchPersonApplicationUserExcludeLeft(
                    transactionContext,
                    aSurname, aSurnameSearchType,
                    aForename, aForenameSearchType,
                    aTitle, aTitleSearchType,
                    aLogonName, aLogonNameSearchType,
                    aOrgUnitCode, aOrgUnitCodeSearchType,
                    aOrgUnitName, aOrgUnitNameSearchType,
                    aCheckDate,
                    aStartRecord, aBlockSize);

            /* End transaction. */
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IPersonDAO", ce);
            }

            throw new BOException("Could not get an instance of IPersonDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not search Person due to an error in the persistence layer", de);
            }

            throw new BOException("Could not search Person due to an error in the persistence layer", de);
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
    
  
    
 
   /**
    * Fetch a person's details by employee code in a transaction of its own. Failures are wrapped
    * in a BOException the same way as in the search methods.
    */
   public PersonDTO fetchByEmployeeCode(
    		String anEmployeeCode) 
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

            IPersonDAO personDao = PersonDAOHome.create();

            PersonDTO aDto =
                personDao.fetchByEmployeeCode(transactionContext,
                    anEmployeeCode);

            /* End transaction. */
            transactionContext.commit();
            
            // The finally block runs after this value is computed, so the rollback still happens.
            // A rollback failure is only logged, and the DTO still reaches the caller.
            return aDto;
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IPersonDAO", ce);
            }

            throw new BOException("Could not get an instance of IPersonDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not search Person due to an error in the persistence layer", de);
            }

            throw new BOException("Could not search Person due to an error in the persistence layer", de);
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

    }
    
    
}
