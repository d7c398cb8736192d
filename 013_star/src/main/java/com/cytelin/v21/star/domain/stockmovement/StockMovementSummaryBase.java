/*
 * Carries one summarised stock-movement line for IStockMovementSummaryDTO as plain fields with
 * getters and setters. Unlike the entity bases, it extends no persistence class and has no table
 * name.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.persistence.stockmovement.IStockMovementSummaryDTO;

import java.math.BigDecimal;

///CLOVER:OFF
public class StockMovementSummaryBase  implements IStockMovementSummaryDTO {

    private String movementTypeName;
    /**
     * The numeric type and its display name are stored separately; setting one never updates the
     * other.
     */
    private int movementType;
    private String prodSku;
    private String unitOfMeasure;
    private BigDecimal quantity;
    /**
     * Uses the framework's DateOnly type rather than java.util.Date; the setter keeps the
     * reference passed in.
     */
    private DateOnly movementDate;
    /**
     * Three independent amounts: nothing here computes value from costValue or salesValue, and all
     * three stay null until set.
     */
    private BigDecimal value;
    private BigDecimal costValue;
    private BigDecimal salesValue;

    public BigDecimal getValue() {
        return value;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }


    public String getProdSku() {
        return prodSku;
    }

    public String getMovementTypeName() {
        return movementTypeName;
    }

    /**
     * Returns 0 when no type was set, since int fields default to 0.
     */
    public int getMovementType() {
        return movementType;
    }
    public DateOnly getMovementDate() {
        return movementDate;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public BigDecimal getSalesValue() {
        return salesValue;
    }

    public BigDecimal getCostValue() {
        return costValue;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }


    public void setProdSku(String prodSku) {
        this.prodSku = prodSku;
    }

    public void setMovementTypeName(String movementTypeName) {
        this.movementTypeName = movementTypeName;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public void setMovementDate(DateOnly movementDate) {
        this.movementDate = movementDate;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setSalesValue(BigDecimal salesValue) {
        this.salesValue = salesValue;
    }

    public void setCostValue(BigDecimal costValue) {
        this.costValue = costValue;
    }

}
///CLOVER:ON
