/*
 * Gives static access to the DAOHome registry entry for IHotCardDAO, so callers can read or
 * replace the implementation class. create() gets its object from DomainFactory, keyed by the same
 * interface.
 */
package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class HotCardDAOHome
{
	public static Class getImplementation()
	{
		return DAOHome.getInstance().getImplementation(IHotCardDAO.class);
	}

	public static void setImplementation(Class implementation)
	{
		DAOHome.getInstance().setImplementation(IHotCardDAO.class, implementation);
	}

	public static IHotCardDAO create() throws PersistenceConfigException
	{
		// The returned instance is discarded; the lookup below uses the static overload that takes
		// the interface class.
		DomainFactory.getInstance();
		// The cast assumes the factory returns an IHotCardDAO for this key, otherwise it throws
		// ClassCastException.
		return (IHotCardDAO) DomainFactory.getInstance(IHotCardDAO.class);
	}

}
