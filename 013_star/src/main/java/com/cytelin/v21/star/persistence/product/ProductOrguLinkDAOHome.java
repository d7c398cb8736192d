package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class implements home functionality for ProductOrguLinkDAO.
 */
public class ProductOrguLinkDAOHome
{
	// Methods

	/**
	 * @return The Class associated with ProductOrguLinkDAO in the DAOHome
	 */
	public static Class getImplementation()
	{
		// Reports the class held by DAOHome. The create method below does not read it.
		return DAOHome.getInstance().getImplementation(IProductOrguLinkDAO.class);
	}

	/**
	 * Sets the Class to be associated with ProductOrguLinkDAO in the DAOHome
	 * @param impl The Class to associate with ProductOrguLinkDAO
	 */
	public static void setImplementation(Class impl)
	{
		DAOHome.getInstance().setImplementation(IProductOrguLinkDAO.class, impl);
	}

	/**
	 * Creates a new ProductOrguLinkDAO object.
	 * @return A newly created ProductOrguLinkDAO object
	 */
	public static IProductOrguLinkDAO create() throws PersistenceConfigException
	{
		DomainFactory factory = DomainFactory.getInstance();
		// Obtained from DomainFactory, not instantiated from the class returned by
		// getImplementation.
		return (IProductOrguLinkDAO) factory.getInstance(IProductOrguLinkDAO.class);
	}

}
