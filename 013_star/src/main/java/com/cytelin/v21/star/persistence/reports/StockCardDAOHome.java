/*
 * Static access to the IStockCardDAO binding: getImplementation and setImplementation read and
 * record the implementation class in the DAOHome singleton under IStockCardDAO.class. create
 * instead asks the DomainFactory singleton for an instance of that interface and casts it.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockCardDAOHome
{
	public static Class getImplementation()
	{
		return DAOHome.getInstance().getImplementation( com.cytelin.v21.star.persistence.reports.IStockCardDAO.class );
	}

	/** Set the implemented class for the specified interface.
	@param implementation The implemented class.
	*/
	public static void setImplementation( Class implementation )
	{
		DAOHome.getInstance().setImplementation( com.cytelin.v21.star.persistence.reports.IStockCardDAO.class, implementation );
	}

	public static IStockCardDAO create() throws PersistenceConfigException
	{
		return (IStockCardDAO) DomainFactory.getInstance().getInstance( com.cytelin.v21.star.persistence.reports.IStockCardDAO.class );
	}
}
