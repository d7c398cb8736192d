package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for fetching an IPromotionRulesDAO object.
 *
 */
public class PromotionRulesDAOHome
{
	/**
	 * @return the implementation class registered.
	 */
	public static Class getImplementation()
	{
		// Reads the class registered under the IPromotionRulesDAO interface, the same key that
		// setImplementation writes.
		return DAOHome.getInstance().getImplementation(IPromotionRulesDAO.class);
	}

	/**
	 * Register a implementation.
	 *
	 * @param userClass the class to register.
	 */
	public static void setImplementation(Class userClass)
	{
		DAOHome.getInstance().setImplementation(IPromotionRulesDAO.class, userClass);
	}

	/**
	 * The main "factory" method for IPromotionRulesDAO objects.
	 *
	 * @return IPromotionRulesDAO the instance
	 *
	 * @exception PersistenceConfigException when the DAO cannot be created.
	 */
	public static IPromotionRulesDAO create() throws PersistenceConfigException
	{
		DomainFactory.getInstance();
		// The cast fails with ClassCastException if the factory returns an object that does not
		// implement IPromotionRulesDAO.
		return (IPromotionRulesDAO)DomainFactory.getInstance(IPromotionRulesDAO.class);
	}
}
