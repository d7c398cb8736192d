package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory class for DAO instances of type {@link ISessionDetailDAO}.
 *
 */
public class SessionDetailDAOHome {

	/**
	 * Returns the current implementation being used
	 *
	 * @return the implementation
	 */
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(ISessionDetailDAO.class);
	}

	/**
	 * Sets the current implementation to be used
	 *
	 * @param implementation the implementation to set
	 */
	public static void setImplementation(Class implementation) {
		// The implementation is registered under the interface class, the same key
		// getImplementation reads back.
		DAOHome.getInstance().setImplementation(ISessionDetailDAO.class, implementation);
	}

	/**
	 * Create an implementation of the {@link ISessionDetailDAO DAO}.
	 *
	 * @return Implementation of the requested DAO
	 */
	public static ISessionDetailDAO create()
			throws PersistenceConfigException {
		DomainFactory.getInstance();
		// The cast throws ClassCastException if the factory returns an object that does not
		// implement ISessionDetailDAO.
		return (ISessionDetailDAO)DomainFactory.getInstance(ISessionDetailDAO.class);
	}

}
