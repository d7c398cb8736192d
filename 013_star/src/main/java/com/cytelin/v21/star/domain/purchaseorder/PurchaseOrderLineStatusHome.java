/*
 * Supplies line status lookup objects by asking the shared ObjectFactory for
 * IPurchaseOrderLineStatus, passing PurchaseOrderLineStatus as the class alongside it.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Home Class for Purchase Order Line Status values.
 */
public class PurchaseOrderLineStatusHome
{
    public static IPurchaseOrderLineStatus create()
    {
        return (IPurchaseOrderLineStatus) ObjectFactory.getInstance().getInstance(
            IPurchaseOrderLineStatus.class,
            PurchaseOrderLineStatus.class);
    }
}
