/*
 * Declares the purchase-order service: saving an order, finding one by its number, and listing a
 * supplier's orders filtered by two validation codes.
 */
package com.cytelin.v21.star2.service.purchaseorder;

import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.util.List;

public interface
        IPurchaseOrderService
{

    // Service operations
    public void save( IPurchaseOrder purchaseOrder );

    public IPurchaseOrder fetchByNumber( Long number );

    /**
     * Returns a raw List, so callers must cast each element themselves.
     */
    public List fetchBySupplier( ISupplier supplier, IValidationCode sessionEventType,
                                 IValidationCode resultCode );

}
