/*
 * Static entry point for IFuelInventorySummaryDAO: gets and sets which implementation class
 * DAOHome holds for that interface, and obtains an instance from DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class FuelInventorySummaryDAOHome {
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IFuelInventorySummaryDAO.class);
	}
	
	public static void setImplementation(Class implClass) {
		DAOHome.getInstance().setImplementation(IFuelInventorySummaryDAO.class, implClass);
	}

	public static IFuelInventorySummaryDAO create() throws PersistenceConfigException {
		// The untyped getInstance call runs first and its result is dropped; only the typed lookup
		// is returned.
		DomainFactory.getInstance();
		return (IFuelInventorySummaryDAO) DomainFactory.getInstance(IFuelInventorySummaryDAO.class);
	}
	

}
