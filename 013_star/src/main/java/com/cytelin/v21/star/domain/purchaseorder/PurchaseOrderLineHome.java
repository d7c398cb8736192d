/*
 * Creates purchase order lines through the shared ObjectFactory, passing the IPurchaseOrderLine
 * interface together with the PurchaseOrderLine class.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class PurchaseOrderLineHome
{
    public static IPurchaseOrderLine create()
    {
        return (IPurchaseOrderLine) ObjectFactory.getInstance().getInstance(
            IPurchaseOrderLine.class,
            PurchaseOrderLine.class);
    }
}
