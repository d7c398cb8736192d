package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
  * ApplicationUserDAO
  * @see IApplicationUserDAO
  */
public class ApplicationUserDAOHome
{
	/**
	 * Returns the class DAOHome holds for IApplicationUserDAO.
	 */
	public static Class getImplementation( )
	{
		return DAOHome.getInstance( ).getImplementation( IApplicationUserDAO.class );
	}

	/**
	 * Records implementation in DAOHome against IApplicationUserDAO.
	 */
	public static void setImplementation( Class implementation )
	{
		DAOHome.getInstance( ).setImplementation( IApplicationUserDAO.class, implementation );
	}

	/**
	  * Creates a new instance of IApplicationUserDAO.
	  * @return The new IApplicationUserDAO instance
	  * @exception com.cytelin.v21.star.framework.persistence.PersistenceConfigException Thrown on any configuration error
	  */
	public static IApplicationUserDAO create( ) throws PersistenceConfigException
	{
		DomainFactory.getInstance();
		// The cast throws ClassCastException if the object DomainFactory returns does not
		// implement IApplicationUserDAO.
		return (IApplicationUserDAO) DomainFactory.getInstance(IApplicationUserDAO.class);
	}
}
