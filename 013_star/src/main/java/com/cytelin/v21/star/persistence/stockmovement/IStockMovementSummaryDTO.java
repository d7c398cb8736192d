package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.common.util.DateOnly;

import java.math.BigDecimal;

/**
 * The interface definition for the value object that will store the results of 
 * the mapping between the stock move, type, and unit of measure.
 * 
 */
public interface IStockMovementSummaryDTO
{
     /**
      * Value, cost value and sales value are three separate BigDecimal totals, and each is set on
      * its own.
      */
     public BigDecimal getValue();
     public BigDecimal getCostValue();
     public BigDecimal getSalesValue();
     public BigDecimal getQuantity();
     public String getProdSku();
     public String getUnitOfMeasure();
     /**
      * Both the readable name and the int constant of the movement type are held.
      */
     public String getMovementTypeName();
     public int getMovementType();
     /**
      * The movement date is a DateOnly, unlike the java.util.Date fields on the other movement
      * DTOs.
      */
     public DateOnly getMovementDate();
     public void setValue(BigDecimal value);
     public void setCostValue(BigDecimal costValue);
     public void setSalesValue(BigDecimal salesValue);
     public void setQuantity(BigDecimal quantity);
     public void setProdSku(String prodSku);
     public void setUnitOfMeasure(String unitOfMeasure);
     public void setMovementTypeName(String movementTypeName);
     public void setMovementType(int movementType);
     public void setMovementDate(DateOnly movementDate);
     
}
