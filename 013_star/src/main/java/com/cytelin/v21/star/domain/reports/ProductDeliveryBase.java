/*
 * Carries one product delivery row for IProductDeliveryDTO: supplier code and name, delivery and
 * goods received numbers, a date and two totals. Setters store values and getters return them
 * without checks; the entity names no table and lists no change columns.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.reports.IProductDeliveryDTO;
import java.util.Date;
import java.util.HashMap;

/**
 * Bean base of the ProductDelivery business object: holds the values of IProductDeliveryDTO.
 */
public class ProductDeliveryBase extends BasePersistenceEntity implements IProductDeliveryDTO
{
    private String supplierCode;
    private String supplierName;
    private String number;
    private String goodsReceivedNumber;
    /**
     * A mutable java.util.Date kept by reference: the setter stores the caller's object and the
     * getter hands the same one back, so changing that Date later also changes this entity's date.
     */
    private Date date;
    /**
     * Both totals are ints that read 0 until set, so they hold no fractions and a stored 0 cannot
     * be told apart from an unset total.
     */
    private int totalQuantity;
    private int totalGrossValue;

    public ProductDeliveryBase()
    {
        super();
    }

    public String getSupplierCode()
    {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode)
    {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName()
    {
        return supplierName;
    }

    public void setSupplierName(String supplierName)
    {
        this.supplierName = supplierName;
    }

    public String getNumber()
    {
        return number;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    public String getGoodsReceivedNumber()
    {
        return goodsReceivedNumber;
    }

    public void setGoodsReceivedNumber(String goodsReceivedNumber)
    {
        this.goodsReceivedNumber = goodsReceivedNumber;
    }

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        this.date = date;
    }

    public int getTotalQuantity()
    {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity)
    {
        this.totalQuantity = totalQuantity;
    }

    public int getTotalGrossValue()
    {
        return totalGrossValue;
    }

    public void setTotalGrossValue(int totalGrossValue)
    {
        this.totalGrossValue = totalGrossValue;
    }

    /**
     * A new empty map on each call.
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
