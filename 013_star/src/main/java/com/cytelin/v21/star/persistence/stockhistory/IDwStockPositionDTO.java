/*
 * Declares a stock position snapshot: a quantity and value at a date, tagged with its owner,
 * product, location, classification codes and pricing. IDwStockPositionDAO.save takes this type.
 * Unlike the movement records it has no From/To or Old/New pairs. It declares 18 getters and 18
 * setters with matching names and types.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The interface definition for the stock position data warehouse
 * 
 */

public interface IDwStockPositionDTO
{

    public BigDecimal getQty();

    public String getUnomCode();

    public BigDecimal getValue();

    public Date getDate();

    /**
     * The owner is given by two values, an int key type and a String owner code.
     */
    public int getOwnKeyType();

    public String getOwnerCode();

    public String getProductCode();

    public String getProductGroupCode();

    public String getSellingCode();

    public String getLocationReference();

    /**
     * Stock category, condition and accounting method are ints here. The movement records in this
     * package hold category and condition as BigDecimal, so copying between the two needs a
     * conversion.
     */
    public int getStockCategory();

    public int getStockCondition();

    public int getAccountingMethod();

    public BigDecimal getUnitCost();

    public BigDecimal getRetailPrice();

    public String getCurrencyCode();

    public String getCompanyCode();

    public String getOrguCode();

    public void setQty(BigDecimal value);

    public void setUnomCode(String value);

    public void setValue(BigDecimal value);

    public void setDate(Date value);

    public void setOwnKeyType(int ownKeyType);

    public void setOwnerCode(String ownerCode);

    public void setProductCode(String productCode);

    public void setProductGroupCode(String productGroupCode);

    public void setSellingCode(String sellingCode);

    public void setLocationReference(String location);

    public void setStockCategory(int stockCategory);

    public void setStockCondition(int stockCondition);

    public void setAccountingMethod(int accountingMethod);

    /**
     * The setter parameters for unit cost and retail price are named bigDecimal. The getters above
     * show which property each one sets.
     */
    public void setUnitCost(BigDecimal bigDecimal);

    public void setRetailPrice(BigDecimal bigDecimal);

    public void setCurrencyCode(String currencyCode);

    public void setCompanyCode(String companyCode);

    public void setOrguCode(String orguCode);

}
