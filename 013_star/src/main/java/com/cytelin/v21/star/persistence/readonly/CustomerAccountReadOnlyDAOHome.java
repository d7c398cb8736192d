package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * CustomerAccountReadOnlyDAOHome returns the implementation of ICustomerAccountReadOnlyDAO
 * that will be used.
 */
public class CustomerAccountReadOnlyDAOHome
{
	/**
	 * Returns the implementation of {@link ICustomerAccountReadOnlyDAO}
	 * to be used.
	 * @return the implementation of ICustomerAccountReadOnlyDAO to be used
	 */
	public static Class getImplementation()
	{
		// Resolves through the DAOHome registry, keyed by the ICustomerAccountReadOnlyDAO
		// interface class.
		return DAOHome.getInstance().getImplementation(
			 ICustomerAccountReadOnlyDAO.class);
	}

	/**
	 * Overrides the implementation of ICustomerAccountReadOnlyDAO
	 * to be used.
	 * This method is reserved for test purposes.
	 * @param newImplementation new implementation of ICustomerAccountReadOnlyDAO to be used
	 */
	public static void setImplementation(Class newImplementation)
	{
		// The override is stored in the instance DAOHome.getInstance() returns, not scoped to the
		// caller.
		DAOHome.getInstance().setImplementation(
			ICustomerAccountReadOnlyDAO.class,
			newImplementation);
	}

	/**
	 * Creates a {@link ICustomerAccountReadOnlyDAO}.
	 *
	 * @return ICustomerAccountReadOnlyDAO
	 * @throws PersistenceConfigException when DAO failed to create
	 */
	public static ICustomerAccountReadOnlyDAO create()
		throws PersistenceConfigException
	{
		// The first call's result is discarded, and the DAO comes from DomainFactory, not the
		// DAOHome registry.
		DomainFactory.getInstance();
		return (ICustomerAccountReadOnlyDAO)
					DomainFactory.getInstance(ICustomerAccountReadOnlyDAO.class);
	}
}
