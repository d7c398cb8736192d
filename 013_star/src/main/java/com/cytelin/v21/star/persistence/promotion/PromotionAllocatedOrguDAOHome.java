package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the DAO registered for IPromotionAllocatedOrguDAO. It holds no state; every
 * call goes through the shared DAOHome or DomainFactory.
 */
public class PromotionAllocatedOrguDAOHome {

	/**
	 * @return Returns the current implementation class.
	 */
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IPromotionAllocatedOrguDAO.class);
	}

	/**
	 * Sets the implementation class, given a class that implements
	 * IPromotionAllocatedOrguDAO.
	 * 
	 * @param implementation
	 *            Implementation class
	 */
	public static void setImplementation(Class implementation) {
		// The class given here is not checked against IPromotionAllocatedOrguDAO.
		DAOHome.getInstance().setImplementation(IPromotionAllocatedOrguDAO.class,
				implementation);
	}

	/**
	 * Factory method to return a new implementation of the
	 * IPromotionAllocatedOrguDAO interface.
	 * 
	 * @return IPromotionAllocatedOrguDAO DAO object.
	 * @throws PersistenceConfigException
	 */
	public static IPromotionAllocatedOrguDAO create() throws PersistenceConfigException {
		// The object comes from DomainFactory, not straight from the DAOHome entry above. It must
		// implement IPromotionAllocatedOrguDAO or the cast throws ClassCastException.
		return (IPromotionAllocatedOrguDAO) DomainFactory.getInstance()
				.getInstance(IPromotionAllocatedOrguDAO.class);
	}

}
