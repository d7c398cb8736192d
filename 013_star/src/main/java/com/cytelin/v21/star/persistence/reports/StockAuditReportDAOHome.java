package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class provides DAO access to IStockAuditReportDAO
 * implementations.
 * 
 */
public class StockAuditReportDAOHome
{

	public static Class getImplementation()
	{
		// The DAO class registered for IStockAuditReportDAO is looked up in the shared DAOHome.
		return DAOHome.getInstance().getImplementation(
			IStockAuditReportDAO.class );
	}

	/**
	 * This replaces the class that create() will build for every caller.
	 */
	public static void setImplementation( Class impl )
	{
		DAOHome.getInstance().setImplementation( IStockAuditReportDAO.class,
			impl );
	}

	/**
	 * Method for creating an instance of IStockAuditReportDAO
	 * 
	 */

	public static IStockAuditReportDAO create() throws PersistenceConfigException
	{

		// Ensure that domain factory has been initialised
		DomainFactory.getInstance();

		return (IStockAuditReportDAO) DomainFactory.getInstance( IStockAuditReportDAO.class );

	}
}
