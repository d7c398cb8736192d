package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * <pre>
 * DAO Home for SalesCompDAO.
 * </pre>
 */
public class SalesCompDAOHome
{
	/**
	 * function to retrieve the underlying implementation of the DAO.
	 * @return Underlying implementation of the DAO.
	 */
	public static Class getImplementation(  )
	{
		return DAOHome.getInstance(  ).getImplementation( ISalesCompDAO.class );
	}

	/**
	 * function to set the underlying implementation of the DAO.
	 * @param dao implementation to use for dao.
	 */
	public static void setImplementation( final Class dao )
	{
		DAOHome.getInstance(  ).setImplementation( ISalesCompDAO.class, dao );
	}

	/**
	 * Create a ISalesCompDAO.
	 * @return the instantiated ISalesCompDAO.
	 * @throws PersistenceConfigException if unable to create.
	 */
	public static ISalesCompDAO create( )
		throws PersistenceConfigException
	{
		// The no-argument call runs before the typed lookup and its result is discarded, so only
		// its side effects matter here.
		DomainFactory.getInstance();

		// The instance comes from DomainFactory; the class held by DAOHome is not read directly in
		// this method.
		return ( ISalesCompDAO ) DomainFactory.getInstance( ISalesCompDAO.class );
	}
}
