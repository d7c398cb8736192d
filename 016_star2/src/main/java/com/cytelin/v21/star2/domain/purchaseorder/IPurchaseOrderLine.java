package com.cytelin.v21.star2.domain.purchaseorder;

import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLineDTO;

/**
 * Interface for the PurchaseOrderLine class objects. Objects used to hold a
 * list of products and the quantity to order.
 */
public interface IPurchaseOrderLine extends IPurchaseOrderLineDTO
{
}
