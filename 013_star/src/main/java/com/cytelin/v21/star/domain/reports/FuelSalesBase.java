/*
 * Carries one fuel sales line for IFuelSalesDTO: product code and name, with quantity, value,
 * price and pump number as BigDecimal. All the numbers start as null and are stored as given;
 * value is not computed from quantity and price here. The entity reports no table and no change
 * columns.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.reports.IFuelSalesDTO;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Bean base of the FuelSales business object: holds the values of IFuelSalesDTO.
 */
public class FuelSalesBase extends BasePersistenceEntity implements IFuelSalesDTO
{
    private String productCode;
    private String productName;
    private BigDecimal quantity;
    private BigDecimal value;
    private BigDecimal price;
    /**
     * Held as a BigDecimal, so equals treats 1 and 1.0 as different pump numbers while compareTo
     * treats them as equal.
     */
    private BigDecimal pumpNumber;

    public FuelSalesBase()
    {
        super();
    }

    public String getProductCode()
    {
        return productCode;
    }

    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public BigDecimal getQuantity()
    {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity)
    {
        this.quantity = quantity;
    }

    public BigDecimal getValue()
    {
        return value;
    }

    public void setValue(BigDecimal value)
    {
        this.value = value;
    }

    public BigDecimal getPrice()
    {
        return price;
    }

    public void setPrice(BigDecimal price)
    {
        this.price = price;
    }

    public BigDecimal getPumpNumber()
    {
        return pumpNumber;
    }

    public void setPumpNumber(BigDecimal pumpNumber)
    {
        this.pumpNumber = pumpNumber;
    }

    /**
     * A new empty map on every call.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    /**
     * Always null.
     */
    public String getTableName()
    {
        return null;
    }
}
