/*
 * Implements the language lookups in three methods, fetchByCode, fetchByAltCode and search, that
 * share one shape: create a transaction context, begin it, create a language DAO, run one DAO
 * query, then commit. Persistence configuration and persistence failures are rethrown as
 * BOException with the cause attached. RemoteException and unchecked exceptions pass through
 * unchanged. Each method attempts a rollback in its finally block whenever a transaction context
 * was created, so that step runs on success and on failure. Instances come from
 * LanguageHome.create, since the constructor is protected.
 */
package com.cytelin.v21.star.domain.language;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.language.ILanguageDAO;
import com.cytelin.v21.star.persistence.language.LanguageDAOHome;
import com.cytelin.v21.star.persistence.language.LanguageDTO;

import java.rmi.RemoteException;

/**
 * Language Class for Language business object
 */

public class Language extends DataBusinessObject implements ILanguage
{
   /**
    * Protected, so code outside the package and its subclasses gets instances through
    * LanguageHome.
    */
   protected Language() throws BOException, RemoteException
	{
		super(); 
	}
	
   /**
	 * Retrieves DAO via DAOHome
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		// Returns a new DAO from LanguageDAOHome; the query methods below call
		// LanguageDAOHome.create themselves rather than going through this method.
		return LanguageDAOHome.create();
	}
    /**
	 * Fetch by code method
	 * @throws BOException  If errors occur fetching the language by code
	 * @throws RemoteException  If errors occur fetching the language by code
	 */
	public LanguageDTO fetchByCode(String languageCode) throws BOException, RemoteException
    {
        ITransactionContext txn = null;
        LanguageDTO languageDTO = null;

         try
        {
            // Declared before the try but assigned inside it, so the finally block can see it; if
            // create throws, txn stays null and the rollback is skipped.
            txn = TransactionContextHome.create(this);

            // The transaction is named after the runtime class, so a subclass of Language would
            // show its own name here.
            txn.begin(this.getClass().getName());

            ILanguageDAO languageDAO = LanguageDAOHome.create();

            languageDTO = languageDAO.fetchByCode( txn , languageCode );

            // Reached only if the DAO call returned normally; any exception before this point
            // skips the commit and goes to the catch and finally blocks.
            txn.commit();
        }
        catch (PersistenceConfigException ce)
        {
            throw new BOException("Could not get an instance of ILanguageDAO", ce);
        }
        catch (PersistenceException de)
        {
            throw new BOException("Could not find by language code due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                // Runs on every exit path, including after a successful commit. A
                // PersistenceException from rollback is logged and swallowed, so it never replaces
                // the exception already propagating or the result being returned.
                if (txn != null) // rollback if something has gone wrong during the transaction
                    txn.rollback();
            }
            catch (PersistenceException e)
            {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }

        // Returns whatever the DAO produced, null included; no not-found check is made here.
        return languageDTO;
    }
	
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.language.ILanguage#fetchByAltCode(java.lang.String, int, int)
	 */
	public RecordBlock fetchByAltCode( String alternativeCode, int startIndex, int endIndex )
		throws BOException, RemoteException
	{
		ITransactionContext txn = null;
        RecordBlock languagesRB = null;

         try
        {
            txn = TransactionContextHome.create(this);

            txn.begin(this.getClass().getName());

            ILanguageDAO languageDAO = LanguageDAOHome.create();

            // startIndex and endIndex are passed through unchecked; any rules on paging bounds are
            // left to the DAO.
            languagesRB = languageDAO.fetchByAltCode( txn , alternativeCode, startIndex, endIndex );

            txn.commit();
        }
        catch (PersistenceConfigException ce)
        {
            throw new BOException("Could not get an instance of ILanguageDAO", ce);
        }
        catch (PersistenceException de)
        {
            throw new BOException("Could not find by language code due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (txn != null) // rollback if something has gone wrong during the transaction
                    txn.rollback();
            }
            catch (PersistenceException e)
            {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        return languagesRB;		
	}  
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.domain.language.ILanguage#search(java.lang.String, int, int, int)
	 */
	public RecordBlock search( String searchCriteria, int tableQueryCondition, int startIndex, int endIndex )
		throws BOException, RemoteException
	{
        // A null search string is replaced by an empty string, so the DAO never gets null criteria
        // from this method.
        if ( searchCriteria == null ) 
            searchCriteria = "" ;
        
		ITransactionContext txn = null;
        RecordBlock languagesRB = null;

         try
        {
            txn = TransactionContextHome.create(this);

            txn.begin(this.getClass().getName());

            ILanguageDAO languageDAO = LanguageDAOHome.create();

            // The same criteria and condition are passed three times, once for each field the DAO
            // searches. A single string such as "en" is therefore matched against code,
            // alternative code and name under the same condition.
            languagesRB = languageDAO.searchByCodeAndAltCodeAndName( txn , 
                    searchCriteria, tableQueryCondition, 
                    searchCriteria, tableQueryCondition, 
                    searchCriteria, tableQueryCondition, 
                    startIndex, endIndex );

            txn.commit();
        }
        catch (PersistenceConfigException ce)
        {
            throw new BOException("Could not get an instance of ILanguageDAO", ce);
        }
        catch (PersistenceException de)
        {
            throw new BOException("Could not find by language code due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (txn != null) // rollback if something has gone wrong during the transaction
                    txn.rollback();
            }
            catch (PersistenceException e)
            {
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        return languagesRB;		
		
	}
	
}//end of class Language
