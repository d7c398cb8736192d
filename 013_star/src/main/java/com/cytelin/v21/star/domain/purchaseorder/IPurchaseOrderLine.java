package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.ICurrentStatisticsUpdateDTO;
import com.cytelin.v21.star.persistence.purchaseorder.IPurchaseOrderLineDTO;

/**
 * Order line business view. Its BOException is the framework class, not
 * com.itellium.jack.bo.BOException.
 */
public interface IPurchaseOrderLine extends IPurchaseOrderLineDTO {

    /**
     * Links the line to its owning order, which getPurchaseOrder returns.
     */
    public void setPurchaseOrder(IPurchaseOrder po);

    public IPurchaseOrder getPurchaseOrder();

    /**
     * This purpose of this method is to only be used in the context of the PurchaseOrder
     * business object to retrieve a representation of a currentstatistics update record for the line
     */
    public ICurrentStatisticsUpdateDTO getOutstandingQuantityChange() throws BOException;

    /* This method sets the status of the item */
    public void setStatus(int statusID) throws BOException;

}
