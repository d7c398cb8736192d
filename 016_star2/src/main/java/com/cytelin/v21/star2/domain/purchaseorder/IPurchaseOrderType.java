package com.cytelin.v21.star2.domain.purchaseorder;

import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderTypeDTO;

/**
 * Interface for the PurchaseOrderType class objects. Objects (validation codes)
 * which define the type of PurchaseOrder
 */
public interface IPurchaseOrderType extends IPurchaseOrderTypeDTO
{
}
