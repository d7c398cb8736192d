/*
 * Holds a product's physical measures: dry weight, weight, volume, length and per-unit value. Each
 * measure is a BigDecimal paired with its own IUnitOfMeasure. The DTO also has an int quantity, an
 * int case size and one further unit of measure.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IProductMetricDTO extends IPersistenceEntity
{
    public BigDecimal getDryWeight();
    public void setDryWeight( BigDecimal d );

    public IUnitOfMeasure getDryWeightUnitOfMeasure();
    public void setDryWeightUnitOfMeasure( IUnitOfMeasure unitOfMeasure );

    public BigDecimal getWeight();
    public void setWeight( BigDecimal w );

    public IUnitOfMeasure getWeightUnitOfMeasure();
    public void setWeightUnitOfMeasure( IUnitOfMeasure unitOfMeasure );

    public BigDecimal getVolume();
    public void setVolume( BigDecimal unitSale );

    public IUnitOfMeasure getVolumeUnitOfMeasure();
    public void setVolumeUnitOfMeasure( IUnitOfMeasure unitOfMeasure );

    public BigDecimal getLength();
    public void setLength( BigDecimal length );

    public IUnitOfMeasure getLengthUnitOfMeasure();
    public void setLengthUnitOfMeasure( IUnitOfMeasure unitOfMeasure );

    /**
     * Quantity and case size are ints, so unlike the measures they hold only whole numbers, and
     * neither has a unit getter paired with it.
     */
    public int getQuantity();
    public void setQuantity( int quantity );

    public BigDecimal getPerUnit();
    public void setPerUnit( BigDecimal perUnit );

    public IUnitOfMeasure getPerUnitUnitOfMeasure();
    public void setPerUnitUnitOfMeasure( IUnitOfMeasure unitOfMeasure );

    public int getCaseSize();
    public void setCaseSize( int caseSize );

    /**
     * This unit stands apart from the five measure-specific units and has no measure value next to
     * it.
     */
    public IUnitOfMeasure getUnitOfMeasure();
    public void setUnitOfMeasure( IUnitOfMeasure unitOfMeasure );
}
