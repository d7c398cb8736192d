/*
 * Static access point for IDeprecatedPromTargetTypeDAO. setImplementation and getImplementation
 * write and read the implementation class that the shared DAOHome keeps for that interface, while
 * create asks DomainFactory for an instance.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory class to return IDeprecatedPromTargetTypeDAO implementation
 */
public class DeprecatedPromTargetTypeDAOHome
{
//  ---------- DAO Retrieval ----------

	public static Class getImplementation()
	{
		return DAOHome.getInstance().getImplementation(IDeprecatedPromTargetTypeDAO.class);
	}

	public static void setImplementation(Class implementation)
	{
		DAOHome.getInstance().setImplementation(IDeprecatedPromTargetTypeDAO.class, implementation);
	}

	public static IDeprecatedPromTargetTypeDAO create() throws PersistenceConfigException
	{
		// The cast throws ClassCastException if the factory returns an object that does not
		// implement the interface.
		return (IDeprecatedPromTargetTypeDAO)DomainFactory.getInstance().getInstance(IDeprecatedPromTargetTypeDAO.class);
	}
}
