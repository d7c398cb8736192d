package com.cytelin.v21.star.persistence.address;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Gives access to the configured {@link IAddressSubTypeDAO} implementation.
 * To get an instance of the DAO, you would use something like the following:
 *
 * <code>
 *   IAddressSubTypeDAO dao = AddressSubTypeDAOHome.create();
 * </code>
 */
public class AddressSubTypeDAOHome {

	/**
	 * Keyed by the IAddressSubTypeDAO interface, the same key that setImplementation writes under.
	 */
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IAddressSubTypeDAO.class);
	}

	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(IAddressSubTypeDAO.class, implementation);
	}

	/**
	 * The no-argument getInstance result is discarded; the typed lookup follows. The cast throws
	 * ClassCastException if the returned object does not implement IAddressSubTypeDAO.
	 */
	public static IAddressSubTypeDAO create() throws PersistenceConfigException {
		DomainFactory.getInstance();
		return (IAddressSubTypeDAO) DomainFactory.getInstance(IAddressSubTypeDAO.class);
	}

}
