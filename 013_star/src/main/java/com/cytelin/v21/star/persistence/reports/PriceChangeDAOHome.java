package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for entity, PriceChangeDAO.
 * 
 */
public class PriceChangeDAOHome
{
	/**
	 * Return the implementation for the PriceChangeDAO.
	 * @return Class
	 */
	public static Class getImplementation() {
		// Looks up the class registered for the IPriceChangeDAO interface in the DAOHome
		// singleton.
		return DAOHome.getInstance().getImplementation(IPriceChangeDAO.class);
	}

	/**
	 * Set the Class implementation for PriceChangeDAO.
	 * This allows replacement of the implementation here with a custom one
	 * (a derivation of PriceChangeDbDAO), which will be used (transparently) everywhere thereafter.
	 * @param implementation PriceChangeDbDAO implementation
	 */
	public static void setImplementation(Class implementation) {
		// The registration is global, so later lookups of IPriceChangeDAO see the new class.
		DAOHome.getInstance().setImplementation(IPriceChangeDAO.class, implementation);
	}

	/**
	 * Create a new instance of entity, PriceChangeDAO.
	 * @return the PriceChangeDAO
	 * @throws PersistenceConfigException if problems were encountered creating the entity
	 */
	public static IPriceChangeDAO create()
	throws PersistenceConfigException
	{
		// Obtain the DAO from the DomainFactory.
		DomainFactory.getInstance();

		// The instance comes from DomainFactory. If the factory returns an object of another type,
		// this cast fails with ClassCastException.
		return (IPriceChangeDAO) DomainFactory.getInstance(IPriceChangeDAO.class);
	}
}
