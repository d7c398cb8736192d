package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * CardReadOnlyDAOHome.
 */
public class CardReadOnlyDAOHome
{

	/**
	 * Returns the implementation of {@link com.cytelin.v21.star.persistence.readonly.ICardReadOnlyDAO}
	 * to be used.
	 * @return the implementation of ICardReadOnlyDAO to be used
	 */
	public static Class getImplementation()
	{
		// Resolves through the DAOHome registry, keyed by the ICardReadOnlyDAO interface class.
		return DAOHome.getInstance().getImplementation(
			 com.cytelin.v21.star.persistence.readonly.ICardReadOnlyDAO.class);
	}

	/**
	 * Overrides the implementation of {@link com.cytelin.v21.star.persistence.readonly.ICardReadOnlyDAO}
	 * to be used.
	 * This method is reserved for test purposes.
	 * @param newImplementation new implementation of ICardReadOnlyDAO to be used
	 */
	public static void setImplementation(Class newImplementation)
	{
		// The override is stored in the instance DAOHome.getInstance() returns, so it is not
		// limited to the caller that sets it.
		DAOHome.getInstance().setImplementation(
			com.cytelin.v21.star.persistence.readonly.ICardReadOnlyDAO.class,
			newImplementation);
	}

	/**
	 * Creates a {@link com.cytelin.v21.star.persistence.readonly.ICardReadOnlyDAO}.
	 *
	 * @return ICardReadOnlyDAO
	 * @throws PersistenceConfigException when DAO failed to creates
	 */
	public static com.cytelin.v21.star.persistence.readonly.ICardReadOnlyDAO create()
		throws PersistenceConfigException
	{
        // create() resolves through DomainFactory, not the DAOHome registry above. The first
        // call's result is discarded.
        DomainFactory.getInstance();
        return (com.cytelin.v21.star.persistence.readonly.ICardReadOnlyDAO)
                    DomainFactory.getInstance(com.cytelin.v21.star.persistence.readonly.ICardReadOnlyDAO.class);
	}

}
