package com.cytelin.v21.star.persistence.sectionstructure;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This is a "Home" class for IProductPositionDAO. Use this class to instantiate IProductPositionDAOs.
 */
public class ProductPositionDAOHome {
	/**
	 * returns the IProductPositionDAO implamentation Class to use, as configured in the DAOHome.
	 *
	 * @return the configured Class that implements the IProductPositionDAO interface
	 */
	public static Class getImplementation() {
		// Reads the class held by the DAOHome instance under IProductPositionDAO.class, which is
		// the key setImplementation writes.
		return DAOHome.getInstance().getImplementation(IProductPositionDAO.class);
	}

	/**
	 * sets the IProductPositionDAO implamentation Class to use.
	 */
	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(IProductPositionDAO.class, implementation);
	}

	/**
	 * returns a IProductPositionDAO for use.
	 */
	public static IProductPositionDAO create() throws PersistenceConfigException {
		// Touch the factory singleton before the lookup
		DomainFactory.getInstance();
		// The cast throws ClassCastException if the configured class does not implement
		// IProductPositionDAO.
		IProductPositionDAO dbDAO = (IProductPositionDAO) DomainFactory.getInstance(IProductPositionDAO.class);
		return dbDAO;
	}
}
