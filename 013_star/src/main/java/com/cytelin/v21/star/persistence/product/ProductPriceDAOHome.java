package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class implements home functionality for ProductPriceDAO.
 */
public class ProductPriceDAOHome
{
	// Methods

	/**
	 * @return The Class associated with ProductPriceDAO in the DAOHome
	 */
	public static Class getImplementation()
	{
		// Reports the class held by DAOHome. The create method below does not read it.
		return DAOHome.getInstance().getImplementation(IProductPriceDAO.class);
	}

	/**
	 * Sets the Class to be associated with ProductPriceDAO in the DAOHome
	 * @param impl The Class to associate with ProductPriceDAO
	 */
	public static void setImplementation(Class impl)
	{
		DAOHome.getInstance().setImplementation(IProductPriceDAO.class, impl);
	}

	/**
	 * Creates a new ProductPriceDAO object.
	 * @return A newly created ProductPriceDAO object
	 */
	public static IProductPriceDAO create() throws PersistenceConfigException
	{
		DomainFactory factory = DomainFactory.getInstance();
		// Obtained from DomainFactory. The cast fails if the registered object does not implement
		// IProductPriceDAO.
		return (IProductPriceDAO) factory.getInstance(IProductPriceDAO.class);
	}

}
