/*
 * Joins the order-type DTO with persistence info; PurchaseOrderDAO.getType returns this type.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IPurchaseOrderTypePI extends IPurchaseOrderTypeDTO, IPersistenceInfo
{
}
