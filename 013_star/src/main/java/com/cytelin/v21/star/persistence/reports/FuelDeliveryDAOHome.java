/*
 * Hands out the IFuelDeliveryDAO that DomainFactory returns for that interface, cast to the
 * interface.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class FuelDeliveryDAOHome {

	public static IFuelDeliveryDAO create() {
		DomainFactory.getInstance();
		IFuelDeliveryDAO dao = (IFuelDeliveryDAO)DomainFactory.getInstance(IFuelDeliveryDAO.class);
		return dao;
	}
	
}
