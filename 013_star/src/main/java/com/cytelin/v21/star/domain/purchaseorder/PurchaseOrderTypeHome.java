/*
 * Static factory that gets IPurchaseOrderType instances from the shared ObjectFactory, passing
 * PurchaseOrderType as the class along with the interface.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class PurchaseOrderTypeHome
{
    public static IPurchaseOrderType create()
    {
        return (IPurchaseOrderType) ObjectFactory.getInstance()
            .getInstance(IPurchaseOrderType.class,PurchaseOrderType.class);
    }
}
