package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
  * UserOrguLinkDAO
  * @see IUserOrguLinkDAO
  */
public class UserOrguLinkDAOHome
{
	public static Class getImplementation( )
	{
		return DAOHome.getInstance( ).getImplementation( IUserOrguLinkDAO.class );
	}

	/**
	 * Records implementation in DAOHome against IUserOrguLinkDAO.
	 */
	public static void setImplementation( Class implementation )
	{
		DAOHome.getInstance( ).setImplementation( IUserOrguLinkDAO.class, implementation );
	}

	/**
	  * Creates a new instance of IUserOrguLinkDAO.
	  * @return The new IUserOrguLinkDAO instance
	  * @exception com.cytelin.v21.star.framework.persistence.PersistenceConfigException Thrown on any configuration error
	  */
	public static IUserOrguLinkDAO create( ) throws PersistenceConfigException
	{
		DomainFactory.getInstance();
		// The cast throws ClassCastException if the object DomainFactory returns does not
		// implement IUserOrguLinkDAO.
		return (IUserOrguLinkDAO) DomainFactory.getInstance(IUserOrguLinkDAO.class);
	}
}
