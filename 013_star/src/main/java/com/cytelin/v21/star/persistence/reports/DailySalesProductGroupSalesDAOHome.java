package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Finder for Data Access Objects for Daily Sales product group sales entities
 */
public class DailySalesProductGroupSalesDAOHome
{

	/**
	 * Get the implementation class for IDailySalesProductGroupSalesDAO.
	 * @return Class implementation class
	 */
	public static Class getImplementation() {
		// Implementations are keyed by the interface class on the shared DAOHome instance. Setting
		// one therefore changes what every caller gets.
		return DAOHome.getInstance().getImplementation( IDailySalesProductGroupSalesDAO.class );
	}

	/**
	 * Set the implementation class for IDailySalesProductGroupSalesDAO.
	 * @param implementation implementation class
	 */
	public static void setImplementation(Class implementation)
	{
		DAOHome.getInstance().setImplementation( IDailySalesProductGroupSalesDAO.class, implementation);
	}

	
	/** Create a new instance of a IDailySalesProductGroupSalesDAO */
	public static IDailySalesProductGroupSalesDAO create()
		throws PersistenceConfigException
	{
		// The result of the no-argument call is discarded. The instance returned comes from the
		// class-keyed lookup.
		DomainFactory.getInstance();
		return (IDailySalesProductGroupSalesDAO) DomainFactory.getInstance(IDailySalesProductGroupSalesDAO.class);
	}
}
