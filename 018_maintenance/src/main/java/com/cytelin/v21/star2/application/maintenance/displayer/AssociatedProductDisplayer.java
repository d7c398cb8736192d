/*
 * Shows a product attached to a message target as one table row. Its code, name and status come
 * from the product. The type label, display-until and best-before dates, colour and sizes come
 * from the target. The suppliers summary and product group start null until callers set them.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;

import org.springframework.util.StringUtils;

public class AssociatedProductDisplayer extends BaseDisplayer
{
    IMessageTarget productTarget;
    IProduct product;
    IProductGroup productGroup;
    private String suppliersSummary;
    private int targetType;
    boolean disableSuppliersLink;

    public AssociatedProductDisplayer(IMessageTarget productTarget, IProduct product)
    {
        // Leaves the suppliers link enabled, since the flag defaults to false.
        this(productTarget, product, false);
    }

    public AssociatedProductDisplayer(IMessageTarget productTarget, IProduct product, boolean disableSuppliersLink)
    {
        this.productTarget = productTarget;
        this.product = product;
        this.disableSuppliersLink = disableSuppliersLink;
    }

    public String getRowId()
    {
        // The row id, code and name read the product without a null check, so they need a non-null
        // product, while getStatus tolerates a null one.
        return product.getId();
    }

    public String getCode()
    {
        return product.getCode();
    }

    public String getName()
    {
       return product.getName();
    }

    public IProduct getProduct()
    {
        return product;
    }

    public String getType()
    {
        MessageFactory mf = MessageFactory.getInstance();
        // Key type 1 gives the product label and 2 the group label, each from MessageFactory; any
        // other key type gives null.
        switch(productTarget.getKeyType())
        {
            case 1:
                return mf.getText("promotion.maintenance.keytype.product");
            case 2:
                return mf.getText("promotion.maintenance.keytype.group");
        }
        return null;
    }

    public String getStatus()
    {
        if (product == null || product.getProductStatus() == null)
            return null;

        // Surrounding whitespace is removed, so " Active " shows as "Active".
        return StringUtils.trimWhitespace(product.getProductStatus().getDescription());
    }

    public IMessageTarget getProductTarget()
    {
        return productTarget;
    }

    public void setSuppliersSummary(String suppliersSummary)
    {
        this.suppliersSummary = suppliersSummary;
    }

    public String getSuppliersSummary()
    {
        return suppliersSummary;
    }

    public IProductGroup getProductGroup()
    {
        return productGroup;
    }

    public void setProductGroup(IProductGroup productGroup)
    {
        this.productGroup = productGroup;
    }

    public String isDisableSuppliersLink()
    {
        // This and getDisableSuppliersLink return the same text, "true" or "false", instead of a
        // boolean.
        return Boolean.toString(disableSuppliersLink);
    }

    public String getDisableSuppliersLink()
    {
        return Boolean.toString(disableSuppliersLink);
    }

    public void setDisableSuppliersLink(boolean disableSuppliersLink)
    {
        this.disableSuppliersLink = disableSuppliersLink;
    }

    public String getDisplayUntil()
    {
        // A missing target or date gives null rather than an empty string; present dates are
        // formatted with the date only.
        return (productTarget != null && productTarget.getDisplayUntil() != null) ? Dates.displayDateOnly(productTarget.getDisplayUntil()) : null;
    }

    public String getBestBefore()
    {
        return (productTarget != null && productTarget.getBestBefore() != null) ? Dates.displayDateOnly(productTarget.getBestBefore()) : null;
    }

    public String getColour()
    {
        return (productTarget != null) ? productTarget.getColour() : null;
    }

    public String getPrimarySize()
    {
        return (productTarget != null) ? productTarget.getPrimarySize() : null;
    }

    public String getSecondarySize()
    {
        return (productTarget != null) ? productTarget.getSecondarySize() : null;
    }
}
