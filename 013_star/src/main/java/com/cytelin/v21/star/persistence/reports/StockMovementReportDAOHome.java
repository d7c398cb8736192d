/*
 * Hands out the IStockMovementReportDAO implementation that DomainFactory resolves for the
 * interface.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class StockMovementReportDAOHome {


    public static IStockMovementReportDAO create() {
	// The no-argument call runs first so the factory is set up before the lookup.
	DomainFactory.getInstance(); // Initialize Factory with properties.
	return (IStockMovementReportDAO) DomainFactory.getInstance(IStockMovementReportDAO.class);
    }

}     // End class StockMovementReportDAOHome
