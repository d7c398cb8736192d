package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The DAOHome to which the implementation
 * of the InformationLineDAO is registered.
 * 
 */
public class InformationLineDAOHome {

	/**
	 * Retrieve the implementation of the InformationLineDAO.
	 * 
	 * @return Class InformationLineDAO
	 */
	public static Class getImplementation() {
		// The lookup is keyed by the IInformationLineDAO interface in the shared DAOHome registry.
		return DAOHome.getInstance().getImplementation(IInformationLineDAO.class);
	}

	/**
	 * Set the InformationLineDAO implementation to be retrieved using this home.
	 * 
	 * @param implementation IInformationLineDAO implementation
	 */
	public static void setImplementation(Class implementation) {
		// Registers under the same interface key that getImplementation reads.
		DAOHome.getInstance().setImplementation(IInformationLineDAO.class, implementation);
	}

	/**
	 * Retrieve an instance of the InformationLineDAO impl. registered with this home.
	 * 
	 * @return IInformationLineDAO registered implementation
	 * @throws PersistenceConfigException PersistenceConfigException
	 */
	public static IInformationLineDAO create() throws PersistenceConfigException {
		DomainFactory.getInstance();
		// The cast throws ClassCastException if the factory yields an object that does not
		// implement IInformationLineDAO.
		return (IInformationLineDAO) DomainFactory.getInstance(IInformationLineDAO.class);
	}
}
