/*
 * Shows a supplier paired with a product as one row. The row id, code and name come from the
 * supplier, and the product supplies its own code and id.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.supplier.ISupplier;

public class SeriesSelectionDisplayer extends BaseDisplayer
{
    IProduct product;
    ISupplier supplier;

    public SeriesSelectionDisplayer(IProduct product, ISupplier supplier)
    {
        this.product = product;
        this.supplier = supplier;
    }

    public ISupplier getSupplier()
    {
        return supplier;
    }

    public String getRowId()
    {
        // The row is keyed by the supplier's id, not the product's.
        return supplier.getId();
    }

    public String getCode()
    {
        return supplier.getCode();
    }

    public String getName()
    {
        return supplier.getName();
    }

    public String getProductCode()
    {
        return product.getCode();
    }

    public String getProductId()
    {
        return product.getId();
    }
}
