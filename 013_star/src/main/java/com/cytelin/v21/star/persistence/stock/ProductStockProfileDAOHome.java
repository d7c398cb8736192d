package com.cytelin.v21.star.persistence.stock;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This is a JavaBean that defines the 'create' static method which is used to create the implementation of ProductStockProfileDAO
 */
public class ProductStockProfileDAOHome
{
	/**
	 * Gets the implementation of ProductStockProfileDAO that has been registered
	 *
	 * @return implementation of ProductStockProfileDAOimplementation class
	 */
	public static Class getImplementation()
	{
		// Registrations are keyed by the interface class, so this returns whatever
		// setImplementation last stored for it.
		return DAOHome.getInstance().getImplementation(IProductStockProfileDAO.class);
	}

	/**
	 * Sets the implementation to be used for ProductStockProfileDAO
	 *
	 * @param implementation The implementation class to set
	 */
	public static void setImplementation(Class implementation)
	{
		// This replaces the implementation that create hands out for this interface.
		DAOHome.getInstance().setImplementation(IProductStockProfileDAO.class, implementation);
	}

	/**
	 * Creates an implementation for ProductStockProfileDAO JavaBean
	 *
	 * @return ProductStockProfileDAO Implementation of ProductStockProfileDAO IDbDAO
	 *
	 * @throws PersistenceConfigException
	 */
	public static IProductStockProfileDAO create() throws PersistenceConfigException
	{
		// The result of this no-argument call is discarded. It runs before the typed lookup, so
		// keep the two calls in this order.
		DomainFactory.getInstance();
		// The registered class must implement IProductStockProfileDAO, or this cast throws
		// ClassCastException.
		return (IProductStockProfileDAO) DomainFactory.getInstance(IProductStockProfileDAO.class);
	}
}
