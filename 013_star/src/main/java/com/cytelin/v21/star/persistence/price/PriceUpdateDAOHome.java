/*
 * Static access point for the price-update DAO: getImplementation and setImplementation read and
 * record the class registered for IPriceUpdateDAO in the shared DAOHome, and create obtains an
 * IPriceUpdateDAO instance from DomainFactory.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PriceUpdateDAOHome {

	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IPriceUpdateDAO.class);
	}

	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(IPriceUpdateDAO.class, implementation);
	}

	public static IPriceUpdateDAO create() throws PersistenceConfigException {
		DomainFactory.getInstance();

		return (IPriceUpdateDAO) DomainFactory.getInstance(IPriceUpdateDAO.class);
	}

}
