package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The <code>ApplicationSubSystemParameterValueDAOHome</code>
 * is a home from which implementations of the ApplicationSubSystemParameterValueDAO
 * interface can be created.
 */
public class ApplicationSubSystemParameterValueDAOHome
{
	/**
	 * Return the current implementation of the DAO class.
	 *
	 * @return the class
	 */
	public static Class getImplementation()
	{
		// Lookups are keyed by the DAO interface, so a class set through setImplementation is what
		// this returns.
		return DAOHome.getInstance().getImplementation(IApplicationSubSystemParameterValueDAO.class);
	}

	/**
	 * Set a class in the DAO HOME to override the default one.
	 * used for testing, or when an override class is specified.
	 *
	 * @param implementation Class that implements the DAO.
	 */
	public static void setImplementation(Class implementation)
	{
		// Replaces the implementation for every later create() call that goes through the shared
		// DAOHome.
		DAOHome.getInstance().setImplementation(IApplicationSubSystemParameterValueDAO.class, implementation);
	}

	/**
	 * Create an instance of an implementation of the DAO.
	 *
	 * @return An instance of the implementation
	 *
	 * @throws PersistenceConfigException thrown if there is a
	 *         problem instantiating the class
	 */
	public static IApplicationSubSystemParameterValueDAO create()
		      throws PersistenceConfigException
	{
		// Called for its side effect only; the return value is discarded before the typed lookup.
		DomainFactory.getInstance();
		return (IApplicationSubSystemParameterValueDAO) DomainFactory.getInstance(IApplicationSubSystemParameterValueDAO.class);
	}
}
