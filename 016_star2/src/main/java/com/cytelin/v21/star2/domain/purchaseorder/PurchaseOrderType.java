package com.cytelin.v21.star2.domain.purchaseorder;

import com.cytelin.v21.star2.persistence.purchaseorder.PurchaseOrderTypeDTO;

/**
 * This class will represent interaction with PurchaseOrderTypeDTO.
 */
public class PurchaseOrderType extends PurchaseOrderTypeDTO
        implements IPurchaseOrderType
{
}
