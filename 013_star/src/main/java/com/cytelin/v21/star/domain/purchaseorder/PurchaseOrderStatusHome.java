/*
 * Static factory that returns IPurchaseOrderStatus objects through the shared ObjectFactory.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class PurchaseOrderStatusHome
{
    public static IPurchaseOrderStatus create()
    {
        // Both the interface and the concrete class are passed, and the cast fails if the factory
        // returns some other type.
        return (IPurchaseOrderStatus) ObjectFactory.getInstance()
            .getInstance(IPurchaseOrderStatus.class,PurchaseOrderStatus.class);
    }
}
