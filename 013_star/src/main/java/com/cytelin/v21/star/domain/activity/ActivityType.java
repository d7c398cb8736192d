/*
 * Activity type business object on the DataBusinessObject base, which it supplies with an
 * ActivityTypeDAOHome DAO through getDAO, plus lookup of an activity type by company key and
 * integer constant. The context overload fetches inside the caller's transaction; the other opens
 * its own context, begins, delegates, commits, and always attempts a rollback afterwards.
 * Persistence failures are logged through the inherited log and rethrown as BOException, except
 * rollback failures, which are only logged.
 */
package com.cytelin.v21.star.domain.activity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.activity.ActivityTypeDAOHome;
import com.cytelin.v21.star.persistence.activity.ActivityTypeDTO;
import com.cytelin.v21.star.persistence.activity.IActivityTypeDAO;

import java.rmi.RemoteException;

/**
 * This class represents all the functionality associated with the Activity type
 * business object
 *
 * Methods to support findByConstant are included on this DataBusinessObject.
 */
public class ActivityType extends DataBusinessObject implements IActivityType
{

  /**
   * The constructor is protected; use the ActivityTypeHome.create method
   * to obtain an instance.
   */
  protected ActivityType() throws BOException, RemoteException
  {
    // Protected, so code outside the package and its subclasses goes through
    // ActivityTypeHome.create, which sits in the same package.
    super();
  }

  /**
     * Retrieves the Persistence Layer for the Activity Type
     * @return IDbDAO.
     * @throws PersistenceConfigException if the DAO cannot be created
     */
  @Override
  protected IDbDAO getDAO() throws PersistenceConfigException
  {
    return ActivityTypeDAOHome.create();
  }

  /**
   * findByConstant
   * @see com.cytelin.v21.star.domain.activity.IActivityType#findByConstant
   */
  public ActivityTypeDTO findByConstant(ITransactionContext transactionContext, PrimaryKey companyId, int constant) throws BOException, RemoteException
    {
  	  ActivityTypeDTO dto = null;
  	  try
  	  {
	    IActivityTypeDAO dao = ActivityTypeDAOHome.create();
	    // A DAO is created on each call rather than taken from getDAO, and the lookup uses the
	    // caller's context without committing it.
	    dto = dao.fetchByConstant(transactionContext, companyId, constant);
  	  }
		catch (PersistenceConfigException ex)
		{
			if( log.isErrorEnabled() )
			{
			  log.error( "Could not get an instance of IActivityTypeDAO", ex );
			}
			throw new BOException( "Could not get an instance of IActivityTypeDAO", ex );
		}
		catch( PersistenceException de )
		{
			if( log.isErrorEnabled() )
			{
				log.error(
					"Could not find by ActivityType code due to an error in the persistence layer", de );
			}
			throw new BOException(
				"Could not find by ActivityType code due to an error in the persistence layer", de );
		}
    return dto;
  }

/**
 * @see com.cytelin.v21.star.domain.activity.IActivityType#findByConstant
 */
public ActivityTypeDTO findByConstant(PrimaryKey companyId, int constant) throws BOException, RemoteException
  {
	ITransactionContext transactionContext = null;
	ActivityTypeDTO dto = null;
	try
	{
	  transactionContext = TransactionContextHome.create(this);
	  transactionContext.begin(getClass().getName());
	  // The delegate already converts its persistence errors to BOException, so the catch below
	  // sees only failures from creating, beginning or committing the context.
	  dto = findByConstant(transactionContext, companyId, constant);
	  transactionContext.commit();
	}
	catch( PersistenceException de )
	{
			if( log.isErrorEnabled() )
			{
				log.error(
					"Could not find by ActivityType code due to an error in the persistence layer", de );
			}
			throw new BOException(
				"Could not find by ActivityType code due to an error in the persistence layer", de );
    }
	finally
	{
		try
		{
			if( transactionContext != null )
			{ transactionContext.rollback(); }
		}
		catch( PersistenceException pe2 )
		{
			// A failed rollback is logged and swallowed, so it never hides the result or an
			// earlier exception.
			log.error( "Error attempting to rollback after earlier error", pe2 );
		}
	}

	return dto;
  }
}
