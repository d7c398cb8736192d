/*
 * Provides the IStockPositionDAO implementation that DomainFactory has registered for that
 * interface.
 */
package com.cytelin.v21.star.persistence.stockposition;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class StockPositionDAOHome {
	
	public static IStockPositionDAO create() {
		DomainFactory.getInstance();
		return (IStockPositionDAO) DomainFactory.getInstance(IStockPositionDAO.class );
	}

}
