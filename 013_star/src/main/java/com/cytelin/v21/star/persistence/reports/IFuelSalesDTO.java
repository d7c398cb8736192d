/*
 * Declares one fuel sales row as getter and setter pairs over a persistence entity. Product code
 * and name are Strings, while quantity, value, price and pump number are BigDecimal.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IFuelSalesDTO extends IPersistenceEntity {


    public String getProductCode();
    public void setProductCode(String valc_id);

    public String getProductName();
    public void setProductName(String productName);

    public BigDecimal getQuantity() ;
    public void setQuantity(BigDecimal quantity);

    public BigDecimal getValue();
    public void setValue(BigDecimal value);

    public BigDecimal getPrice();
    public void setPrice(BigDecimal price);

    public BigDecimal getPumpNumber();
    public void setPumpNumber(BigDecimal pumpNumber);
}
