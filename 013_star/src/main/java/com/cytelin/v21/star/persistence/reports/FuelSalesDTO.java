package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * One line of the fuel sales report: the quantity and value a fuel product sold at one price on one pump
 * (statement getFuelSales of FuelSalesDAO).
 */
public class FuelSalesDTO extends BasePersistenceEntity implements IFuelSalesDTO {

    private String productCode;
    private String productName;
    private BigDecimal quantity;
    private BigDecimal value;
    private BigDecimal price;
    private BigDecimal pumpNumber;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPumpNumber() {
        return pumpNumber;
    }

    public void setPumpNumber(BigDecimal pumpNumber) {
        this.pumpNumber = pumpNumber;
    }

    /** A report line is read only: no columns to write. */
    public HashMap getChangeXMLColumns() {
        return new HashMap();
    }

    public String getTableName() {
        return "TXN_DETAIL";
    }
}
