package com.cytelin.v21.star.persistence.workflow;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *	DAO home for CycleStepDAO
 *
 */
public class CycleStepDAOHome {

	/**
	 * Uses DAOHome to retrieve the Implementation For CycleStepDAO.
	 * 
	 * @return implementing class
	 */
	public static Class getImplementation() {
		// The implementation is looked up per interface, keyed on ICycleStepDAO.
		return DAOHome.getInstance().getImplementation(ICycleStepDAO.class);
	}

	/**
	 * Uses DAOHome to reset the implementation for CycleStepDAO.
	 * 
	 * @param implementation
	 *            The implementation
	 */
	public static void setImplementation(Class implementation) {
		// This replaces the class returned to later create calls.
		DAOHome.getInstance().setImplementation(ICycleStepDAO.class, implementation);
	}

	/**
	 * Uses DomainFactory to create a new instance of the DAO for CycleStepDAO.
	 * 
	 * @return CycleStepDAO instance
	 */
	public static ICycleStepDAO create() throws PersistenceConfigException {
		//Ensure DomainFactory has been initialised
		DomainFactory.getInstance();

		// The cast fails if the configured class does not implement ICycleStepDAO.
		ICycleStepDAO cycleStepDAO = (ICycleStepDAO)DomainFactory.getInstance(ICycleStepDAO.class);
		return cycleStepDAO;
	}
}
