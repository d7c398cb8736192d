package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class is the Home object which provides all of the bootstrapping
 * required to create instances of the specified DAO.
 */
public class TillCustomerDetailDAOHome {

	/**
	 * Gets the implementation class registered for the DAO interface.
	 * 
	 * @return the implementation class.
	 */
	public static Class getImplementation() {
		// The registration is kept by DAOHome, keyed by the ITillCustomerDetailDAO interface. This
		// class holds no state of its own.
		return DAOHome.getInstance().getImplementation(
				ITillCustomerDetailDAO.class);
	}

	/**
	 * Sets the implementation class registered for the DAO interface.
	 * 
	 * @param implementation
	 *            The implementation class.
	 */
	public static void setImplementation(Class implementation) {
		// This replaces whatever implementation is registered for ITillCustomerDetailDAO in
		// DAOHome.
		DAOHome.getInstance().setImplementation(ITillCustomerDetailDAO.class,
				implementation);
	}

	/**
	 * Called to obtain an implementation of the DAO from the DomainFactory.
	 * 
	 * @return the DAO instance
	 * 
	 * @throws PersistenceConfigException
	 *             if the DAO cannot be obtained.
	 */
	public static ITillCustomerDetailDAO create()
			throws PersistenceConfigException {
		DomainFactory.getInstance();
		// The DAO is looked up by interface, and the result is cast to ITillCustomerDetailDAO.
		return (ITillCustomerDetailDAO) DomainFactory
				.getInstance(ITillCustomerDetailDAO.class);
	}
}
