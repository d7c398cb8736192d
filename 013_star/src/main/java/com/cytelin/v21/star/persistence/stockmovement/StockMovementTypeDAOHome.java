/*
 * Builds the IStockMovementTypeDAO implementation from DomainFactory after touching the factory
 * singleton.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class StockMovementTypeDAOHome
{
	public static IStockMovementTypeDAO create()
	{
		DomainFactory.getInstance();
		return (IStockMovementTypeDAO) DomainFactory.getInstance(IStockMovementTypeDAO.class);
	}
}
