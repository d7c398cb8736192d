/*
 * Returns the IPurchaseOrderLineDAO implementation that DomainFactory yields for that interface,
 * after first calling its no-argument getInstance.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class PurchaseOrderLineDAOHome
{
    public static IPurchaseOrderLineDAO create()
    {
        DomainFactory.getInstance(); // initialise the factory singleton before the lookup
        return (IPurchaseOrderLineDAO) DomainFactory.getInstance(IPurchaseOrderLineDAO.class);
    }

}
