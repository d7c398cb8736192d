/*
 * A plain bean that carries two unit-of-measure primary keys, a "from" and a "to", and a
 * BigDecimal multiplication factor, exposed through IUnitOfMeasureConversionPI with getters and
 * setters only.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public class UnitOfMeasureConversionDTO
    implements IUnitOfMeasureConversionPI
{
    private PrimaryKey unitOfMeasureFrom;
    private PrimaryKey unitOfMeasureTo;
    /**
     * BigDecimal holds the factor as an exact decimal; it stays null until set.
     */
    private BigDecimal multiplicationFactor;
    
    public PrimaryKey getUnitOfMeasureFrom() { return unitOfMeasureFrom; }
    public void setUnitOfMeasureFrom(PrimaryKey unitOfMeasureFrom) { this.unitOfMeasureFrom = unitOfMeasureFrom; }

    public PrimaryKey getUnitOfMeasureTo() { return unitOfMeasureTo; }
    public void setUnitOfMeasureTo(PrimaryKey unitOfMeasureTo) { this.unitOfMeasureTo = unitOfMeasureTo; }

    public BigDecimal getMultiplicationFactor() { return multiplicationFactor; }
    public void setMultiplicationFactor(BigDecimal multiplicationFactor) { this.multiplicationFactor = multiplicationFactor; }
}
