/*
 * Static access to the IStockCardSub01DAO binding: getImplementation and setImplementation read
 * and record the implementation class in the DAOHome singleton under IStockCardSub01DAO.class.
 * create asks the DomainFactory singleton for an instance and casts it, throwing
 * ClassCastException if the result does not implement the interface.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockCardSub01DAOHome
{
	public static Class getImplementation()
	{
		return DAOHome.getInstance().getImplementation( com.cytelin.v21.star.persistence.reports.IStockCardSub01DAO.class );
	}

	/** Set the implemented class for the specified interface.
	@param implementation The implemented class.
	*/
	public static void setImplementation( Class implementation )
	{
		DAOHome.getInstance().setImplementation( com.cytelin.v21.star.persistence.reports.IStockCardSub01DAO.class, implementation );
	}

	public static IStockCardSub01DAO create() throws PersistenceConfigException
	{
		return (IStockCardSub01DAO) DomainFactory.getInstance().getInstance( com.cytelin.v21.star.persistence.reports.IStockCardSub01DAO.class );
	}
}
