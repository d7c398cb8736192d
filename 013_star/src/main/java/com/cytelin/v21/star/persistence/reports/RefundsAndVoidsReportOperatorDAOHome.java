package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * RefundsAndVoidsReportOperatorDAOHome is a static class intended to provide simple management of the
 * implementation for IRefundsAndVoidsReportOperatorDAO.
 *
 */
public class RefundsAndVoidsReportOperatorDAOHome {

	/**
	 * Get the implementation class for IRefundsAndVoidsReportOperatorDAO.
	 * @return The Class of the implementation
	 */
	public static Class getImplementation() {
	    // Looks up the class registered in the shared DAOHome instance for the
	    // IRefundsAndVoidsReportOperatorDAO interface.
	    return DAOHome.getInstance().getImplementation(IRefundsAndVoidsReportOperatorDAO.class);
	}

	/**
	 * Set the implementation class to use for IRefundsAndVoidsReportOperatorDAO. You may use this
	 * method to alter the default implementation used for IRefundsAndVoidsReportOperatorDAO
	 * at runtime, although you must ensure the implementation is backwards compatible
	 * with the previous implementation.
	 *
	 * @param implementation The Class to set as the implementation, must extend IRefundsAndVoidsReportOperatorDAO.
	 */
	public static void setImplementation(final Class implementation) {
	    // The change is made on the shared DAOHome instance, so it affects every later lookup
	    // through it, not just this caller.
	    DAOHome.getInstance().setImplementation(IRefundsAndVoidsReportOperatorDAO.class, implementation);
	}

	/**
	 * Create a new instance of IRefundsAndVoidsReportOperatorDAO implementation.
	 * @return The newly created IRefundsAndVoidsReportOperatorDAO object.
	 * @throws PersistenceConfigException Any problem instantiating the object.
	 */
	public static IRefundsAndVoidsReportOperatorDAO create() throws PersistenceConfigException {
		DomainFactory.getInstance();
	    // The result is cast to the interface, so an object that does not implement it fails here
	    // with a ClassCastException.
	    return (IRefundsAndVoidsReportOperatorDAO) DomainFactory.getInstance(IRefundsAndVoidsReportOperatorDAO.class);
	}

}
