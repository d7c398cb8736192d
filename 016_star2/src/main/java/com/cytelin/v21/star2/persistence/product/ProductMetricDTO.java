package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

/**
 * Persistent domain object for metrics of a product.
 */
public class ProductMetricDTO
    extends PersistenceEntity
    implements IProductMetricPI
{
    /**
     * Persistent rep of product metric
     */
    private static final String TABLE_NAME = "PRODUCT_METRIC";    
    
    /** dry weight of product */    
    private BigDecimal dryWeight;
    /** unit of measure for dry weight */    
    private IUnitOfMeasurePI dryWeightUnitOfMeasure;
    /** weight of product */
    private BigDecimal weight;
    /** unit of measure for weight */
    private IUnitOfMeasurePI weightUnitOfMeasure;
    /** volume of product */
    private BigDecimal volume;
    /** unit of measure for volume */
    private IUnitOfMeasurePI volumeUnitOfMeasure;
    /** length of product */
    private BigDecimal length;
    /** unit of measure for length */
    private IUnitOfMeasurePI lengthUnitOfMeasure;
    /** packing quantity */
    private int quantity;
    /** quantity per unit */
    private BigDecimal perUnit;
    /** unit of measure for quantity per unit */
    private IUnitOfMeasurePI perUnitUnitOfMeasure;
    /** number of units per box - case size */
    private int caseSize;
    /** unit of measure of the pricing unit */
    private IUnitOfMeasurePI unitOfMeasure;

    /** {@inheritDoc} */
    public BigDecimal getDryWeight() { return dryWeight; }
    /** {@inheritDoc} */
    public void setDryWeight(BigDecimal dryWeight) { this.dryWeight = dryWeight; }
    /** {@inheritDoc} */
    public IUnitOfMeasure getDryWeightUnitOfMeasure() { return (IUnitOfMeasure) dryWeightUnitOfMeasure; }
    /** {@inheritDoc} */
    public void setDryWeightUnitOfMeasurePI(IUnitOfMeasurePI dryWeightUnitOfMeasure) { this.dryWeightUnitOfMeasure = dryWeightUnitOfMeasure; }
    /** {@inheritDoc} */
    public BigDecimal getWeight() { return weight; }
    /** {@inheritDoc} */
    public void setWeight(BigDecimal weight) { this.weight = weight; }
    /** {@inheritDoc} */
    public IUnitOfMeasure getWeightUnitOfMeasure() { return (IUnitOfMeasure) weightUnitOfMeasure; }
    /** {@inheritDoc} */
    public void setWeightUnitOfMeasurePI(IUnitOfMeasurePI weightUnitOfMeasure) { this.weightUnitOfMeasure = weightUnitOfMeasure; }
    /** {@inheritDoc} */
    public BigDecimal getVolume() { return volume; }
    /** {@inheritDoc} */
    public void setVolume(BigDecimal volume) { this.volume = volume; }
    /** {@inheritDoc} */
    public IUnitOfMeasure getVolumeUnitOfMeasure() { return (IUnitOfMeasure) volumeUnitOfMeasure; }
    /** {@inheritDoc} */
    public void setVolumeUnitOfMeasurePI(IUnitOfMeasurePI volumeUnitOfMeasure) { this.volumeUnitOfMeasure = volumeUnitOfMeasure; }
    /** {@inheritDoc} */
    public BigDecimal getLength() { return length; }
    /** {@inheritDoc} */
    public void setLength(BigDecimal length) { this.length = length; }
    /** {@inheritDoc} */
    public IUnitOfMeasure getLengthUnitOfMeasure() { return (IUnitOfMeasure) lengthUnitOfMeasure; }
    /** {@inheritDoc} */
    public void setLengthUnitOfMeasurePI(IUnitOfMeasurePI lengthUnitOfMeasure) { this.lengthUnitOfMeasure = lengthUnitOfMeasure; }
    /** {@inheritDoc} */
    public int getQuantity() { return quantity; }
    /** {@inheritDoc} */
    public void setQuantity(int quantity) { this.quantity = quantity; }
    /** {@inheritDoc} */
    public BigDecimal getPerUnit() { return perUnit; }
    /** {@inheritDoc} */
    public void setPerUnit(BigDecimal perUnit) { this.perUnit = perUnit; }
    /** {@inheritDoc} */
    public IUnitOfMeasure getPerUnitUnitOfMeasure() { return (IUnitOfMeasure) perUnitUnitOfMeasure; }
    /** {@inheritDoc} */
    public void setPerUnitUnitOfMeasurePI(IUnitOfMeasurePI perUnitUnitOfMeasure) { this.perUnitUnitOfMeasure = perUnitUnitOfMeasure; }
    /** {@inheritDoc} */
    public int getCaseSize() { return caseSize; }
    /** {@inheritDoc} */
    public void setCaseSize(int caseSize) { this.caseSize = caseSize; }
    /** {@inheritDoc} */
    public IUnitOfMeasure getUnitOfMeasure() { return (IUnitOfMeasure) unitOfMeasure; }
    /** {@inheritDoc} */
    public void setUnitOfMeasurePI(IUnitOfMeasurePI unitOfMeasure) { this.unitOfMeasure = unitOfMeasure; }

    /**
     * The name of the table to which this entity can be persisted
     * @see com.cytelin.v21.star2.inf.persistence.PersistenceEntity#getTableName()
     * @see ProductMetricDTO#TABLE_NAME
     * @return The table name
     */
    public String getTableName()
    {
        // Fixed name of the table for product metrics; it does not depend on any field value. Each
        // weight, volume, length and per-unit amount has its own unit of measure held alongside
        // it. The setters take the persistence-side IUnitOfMeasurePI, while the getters cast the
        // same object to the domain IUnitOfMeasure, so every stored unit must implement both
        // interfaces or the getter throws ClassCastException. quantity and caseSize are plain ints
        // and read as 0 when never set; the BigDecimal and unit fields read as null.
        return TABLE_NAME;
    }
}
