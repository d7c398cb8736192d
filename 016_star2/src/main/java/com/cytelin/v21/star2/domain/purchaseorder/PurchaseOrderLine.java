package com.cytelin.v21.star2.domain.purchaseorder;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.persistence.purchaseorder.PurchaseOrderLineDTO;

/**
 * This class will represent interaction with PurchaseOrderLineDTO.
 */
public class PurchaseOrderLine extends PurchaseOrderLineDTO implements
        IPurchaseOrderLine
{
    @Override
    public void setProduct(IProduct product)
    {
    	// The product's code, name and description are copied onto the line so they persist with
    	// it. A null product throws before any of them are set.
    	super.setProduct(product);
    	setProductSku(product.getCode());
    	setProductName(product.getName());
    	setProductDescription(product.getDescription());
    }

    /**
     * Sets the persistent attributes of the ordering supplier
     * @param supplier supplier to order from
     */
    public void setSupplier(ISupplier supplier)
    {
        // Only the supplier's code and name are stored, and the supplier object itself is not
        // kept. A null supplier throws.
        setSupplierCode(supplier.getCode());
        setSupplierName(supplier.getName());
    }
}
