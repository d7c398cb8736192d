package com.cytelin.v21.star2.domain.purchaseorder;

import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderDTO;

/**
 * Interface for the PurchaseOrder class objects. Objects of type can be
 * returned by the IPurchaseOrderManager objects.
 */
public interface IPurchaseOrder extends IPurchaseOrderDTO
{

    /**
     * Does this Purchase Order specify any lines?
     * 
     * @return true/false
     */
    boolean hasLines();
}
