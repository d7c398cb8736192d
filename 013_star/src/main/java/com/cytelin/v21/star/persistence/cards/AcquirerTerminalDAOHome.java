package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the implementation class bound to IAcquirerTerminalDAO, kept in the shared
 * DAOHome instance.
 */
public class AcquirerTerminalDAOHome
{
	/**
	 * Returns the implementation class bound to the DAO interface
	 * IAcquirerTerminalDAO.
	 *
	 * @return the bound implementation class
	 */
	public static Class getImplementation()
	{
		return DAOHome.getInstance().getImplementation(IAcquirerTerminalDAO.class);
	}

	/**
	 * Sets the implementation class bound to the DAO interface
	 * IAcquirerTerminalDAO.
	 *
	 * @param impl
	 */
	public static void setImplementation(Class impl)
	{
		DAOHome.getInstance().setImplementation(IAcquirerTerminalDAO.class, impl);
	}

	public static IAcquirerTerminalDAO create() throws PersistenceConfigException
	{
        DomainFactory.getInstance();
		// If the factory returns an object that does not implement IAcquirerTerminalDAO, this cast
		// throws ClassCastException.
		return (IAcquirerTerminalDAO) DomainFactory.getInstance(IAcquirerTerminalDAO.class);
	}
}
