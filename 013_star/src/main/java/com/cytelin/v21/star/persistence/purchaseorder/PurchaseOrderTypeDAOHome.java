/*
 * Hands out the purchase order type DAO by asking DomainFactory for the implementation registered
 * against its interface.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * PurchaseOrderTypeDAOHome creates the PurchaseOrderTypeDAO.
 */
public class PurchaseOrderTypeDAOHome
{
	/**
	 * @return PurchaseOrderTypeDAO
	 */
	public static IPurchaseOrderTypeDAO create()
	{
		DomainFactory.getInstance();
		return (IPurchaseOrderTypeDAO) DomainFactory.getInstance(IPurchaseOrderTypeDAO.class);
	}

}
