package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The <code>ApplicationSubsystemParameterDAOHome</code>
 * is a home from which implementations of the ApplicationSubsystemParameterDAO
 * interface can be created.
 */
public class ApplicationSubsystemParameterDAOHome
{
	/**
	 * Return the current implementation of the DAO class.
	 *
	 * @return the class
	 */
	public static Class getImplementation()
	{
		// Keyed by the DAO interface, so any override set through setImplementation is returned
		// here.
		return DAOHome.getInstance().getImplementation( IApplicationSubsystemParameterDAO.class );
	}

	/**
	 * Set a class in the DAO HOME to override the default one.
	 * used for testing, or when an override class is specified.
	 *
	 * @param implementation Class that implements the DAO.
	 */
	public static void setImplementation( Class implementation )
	{
		// Overrides the implementation for all later create() calls made through the shared
		// DAOHome.
		DAOHome.getInstance().setImplementation( IApplicationSubsystemParameterDAO.class, implementation );
	}

	/**
	 * Create an instance of an implementation of the DAO.
	 *
	 * @return An instance of the implementation
	 *
	 * @throws PersistenceConfigException thrown if there is a
	 *         problem instantiating the class
	 */
	public static IApplicationSubsystemParameterDAO create()
		      throws PersistenceConfigException
	{
		// Called only for its side effect; the return value is discarded before the typed lookup.
		DomainFactory.getInstance();
		return (IApplicationSubsystemParameterDAO) DomainFactory.getInstance( IApplicationSubsystemParameterDAO.class );
	}
}
