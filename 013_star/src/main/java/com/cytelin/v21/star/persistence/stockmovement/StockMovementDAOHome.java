/*
 * Builds the IStockMovementDAO implementation by asking DomainFactory for the interface's
 * instance.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class StockMovementDAOHome
{
	public static IStockMovementDAO create()
	{
		// Touches the factory singleton first so it exists before the typed lookup below.
		DomainFactory.getInstance();
		return (IStockMovementDAO) DomainFactory.getInstance(IStockMovementDAO.class);
	}
}
