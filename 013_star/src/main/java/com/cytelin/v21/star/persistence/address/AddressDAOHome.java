package com.cytelin.v21.star.persistence.address;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Gives access to the configured {@link IAddressDAO} implementation.
 * To get an instance of the DAO, you would use something like the following:
 *
 * <code>
 *   IAddressDAO dao = AddressDAOHome.create();
 * </code>
 */
public class AddressDAOHome {

	/**
	 * Keyed by the IAddressDAO interface, the same key that setImplementation writes under.
	 */
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IAddressDAO.class);
	}

	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(IAddressDAO.class, implementation);
	}

	/**
	 * The no-argument getInstance result is discarded; the typed lookup follows. The cast throws
	 * ClassCastException if the returned object does not implement IAddressDAO.
	 */
	public static IAddressDAO create() throws PersistenceConfigException {
		DomainFactory.getInstance();
		return (IAddressDAO) DomainFactory.getInstance(IAddressDAO.class);
	}

}
