/*
 * Runs activity business operations against the persistence layer: finding unconfirmed top-up
 * voids for a date range and status, saving activities and handing out per-organisational-unit
 * activity numbers. The overloads without a transaction context each create one, begin it,
 * delegate, commit, and in a finally block call rollback whenever a context was created, turning
 * persistence failures into BOException. The overloads that take a context do no begin, commit or
 * rollback, so the caller owns the transaction. Activity numbers come from an application
 * subsystem parameter that is read, incremented and written back, retrying when the update is
 * rejected.
 */
package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.activity.ActivityDAOHome;
import com.cytelin.v21.star.persistence.activity.ETopUpUnConfirmedVoidDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;

import java.rmi.RemoteException;

public class ActivityManager implements IActivityManager
{
  protected ILog log = LogFactory.getLog( getClass() );

  /**
   * Method to find un-confirmed voids
   * 
   * @param startDate
   * @param endDate
   * @param activityStatus
   * @return RecordBlock
   * @throws BOException
   */
  public RecordBlock findETopUpUnconfirmedVoid(String startDate, String endDate, Integer activityStatus) throws BOException, RemoteException
  {
	  ITransactionContext transactionContext = null;
	  // The empty block is only an initial value; on success it is replaced by the DAO result, and
	  // on a PersistenceException the method throws instead of returning it.
	  RecordBlock results = RecordBlock.EMPTY_BLOCK;
	  try
	  {
		  // start communication with persistence layer
		  transactionContext = TransactionContextHome.create( this );
		  transactionContext.begin( getClass().getName());

		  // find unconfirmed voids
		  results = ETopUpUnConfirmedVoidDAOHome.create().findETopUpUnconfirmedVoid( 
				  													startDate,
																	endDate,
				                                   					activityStatus,
				                                   					IActivity.ETOP_ACTIVITY_TYPE);

		  // Commit results
		  transactionContext.commit();
	  }
	catch (PersistenceException pe)
	  {
		  throw new BOException("Persistence Exception while trying to set up findETopUpUnconfirmedVoid method ", pe);
	  }
	finally
	  {
		  try
		  {

			  // Rollback runs on every exit that created a context, including after a successful
			  // commit; a BOException thrown here replaces any exception already propagating.
			  if (transactionContext != null)
			  { transactionContext.rollback(); }
		  }

		  catch (PersistenceException te)
		  {
			  throw new BOException("Transaction Exception while trying to rollback findETopUpUnconfirmedVoid method ", te);		  
		  }
	  }
	return results;
  }
  
  
  /**
     * Saves the Activity
     * @param activity - the item to save
     */
    public void saveActivity(IActivity activity) throws BOException, RemoteException
    {
      ITransactionContext transactionContext = null;
      try
      {
        transactionContext = TransactionContextHome.create( this );
        transactionContext.begin( getClass().getName() );
        ActivityDAOHome.create().save(transactionContext,activity);
        transactionContext.commit();
      }
      catch (PersistenceException pe)
      {
        throw new BOException("Persistence Exception while trying to set up saveActivity method ", pe);
      }
      finally
      {
        try
        {
          if (transactionContext != null)
          { transactionContext.rollback(); }
        }

        catch (PersistenceException te)
        {
          throw new BOException("Transaction Exception while trying to rollback saveActivity method ", te);		  
        }
      }
    }

    public void saveActivity(ITransactionContext transactionContext,IActivity activity) throws BOException, RemoteException
    {
      try
      {
    	  // No begin or commit here: the save joins the caller's transaction, and the caller
    	  // decides when to commit or roll back.
    	  ActivityDAOHome.create().save(transactionContext,activity);
      }
      catch (PersistenceException pe)
      {
        throw new BOException("Persistence Exception while trying to set up saveActivity method ", pe);
      }
    }


   /**
    * Get the next activity number by incrementing the store's
    * current activity number by one.
    * @param store - The org unit the activity is created against
    *@throws BOException - BOException
    */
    public int getNextActivityNumber(IOrganisationalUnitBE store) throws BOException, RemoteException
    {
      ITransactionContext transactionContext = null;
      int number = 0;

        try
        {
          transactionContext = TransactionContextHome.create( this );
          transactionContext.begin( getClass().getName() );
          // Delegates to the context overload so the read, increment and write back all happen
          // inside this one transaction.
          number=getNextActivityNumber(transactionContext,store);
          transactionContext.commit();
        }
        catch(PersistenceException ce)
        {
          // Only a PersistenceException from creating, beginning or committing the context reaches
          // here, because the delegate already wraps its own persistence errors as BOException.
          throw new BOException("Could not get an instance of ApplicationSubsystemParameterDAO",ce);
        }
      
    	  finally
    	  {
    		  try
    		  {
    			  if (transactionContext != null)
    			  { transactionContext.rollback(); }
    		  }
    
    		  catch (PersistenceException pe)
    		  {
    			  // This wrapper passes only the rollback error's message, not the exception
    			  // itself as the cause.
    			  throw new BOException("Unable to generate next Activity number: " + pe.getMessage());
    		  }
    	   }
      return number;
    }
    
    public int getNextActivityNumber(ITransactionContext transactionContext,IOrganisationalUnitBE store) throws BOException, RemoteException
    {
      String number = null;
      int num = 0;
      try
      {
        IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome.create();
        // Loops until an update succeeds; each rejected update resets number to null and starts
        // again from a fresh read.
        while (number == null)
        {
          // The parameter is looked up by the store's primary key, with "CD" and
          // "NEXT_ACTIVITY_NUMBER" as the remaining keys.
          ApplicationSubsystemParameterDTO dto = dao.fetchByName(transactionContext,store.getPrimaryKey(),"CD","NEXT_ACTIVITY_NUMBER");
          if (dto != null)
            number = dto.getValue();
          // A missing parameter row or a null value ends the method with BOException naming the
          // store code, so dto is never dereferenced when null.
          if (number == null)
        	    throw new BOException("Next Activity Number system parameters not set up for Org Unit "+ store.getCode());
          // update DTO
          num=Integer.parseInt(number);
          // A non-numeric value throws NumberFormatException, which is not caught here; a stored
          // 2147483647 wraps to -2147483648 when incremented.
          int nextNumber = num + 1;
          dto.setValue("" + nextNumber);
          try
          {
            dao.update(transactionContext,dto);
          }
          catch (UpdateException pe)
          {
            // the number was updated elsewhere in the meantime, so try again
            number = null;
          }
        }
      }
      catch(PersistenceConfigException ce)
      {
        throw new BOException("Could not get an instance of ApplicationSubsystemParameterDAO",ce);
      }
      catch(PersistenceException ce)
      {
        throw new BOException("Could not get an instance of ApplicationSubsystemParameterDAO",ce);
      }
      // Returns the value read, not the incremented one: a stored "41" is rewritten as "42" and 41
      // is returned.
      return num;
    }

}
