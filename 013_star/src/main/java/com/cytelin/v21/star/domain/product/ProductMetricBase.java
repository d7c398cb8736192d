/*
 * Holds the stored measurements of a product metric: dry weight, weight, volume, length and
 * per-unit value, each with its own unit of measure, plus a quantity, a case size and a general
 * unit. It also gives the persistence layer its table name and a map from property paths to column
 * names. equals and hashCode are built from these value fields, and subclasses supply behaviour on
 * top of them.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.product.IProductMetricDTO;

import java.math.BigDecimal;
import java.util.HashMap;

public abstract class ProductMetricBase extends BasePersistenceEntity implements IProductMetricDTO
{
	/**
	 * Returned by getTableName.
	 */
	private static final String TABLE_NAME = "PRODUCT_METRIC";

	private BigDecimal dryWeight;
	private IUnitOfMeasure dryWeightUnitOfMeasure;
	private BigDecimal weight;
	private IUnitOfMeasure weightUnitOfMeasure;
	private BigDecimal volume;
	private IUnitOfMeasure volumeUnitOfMeasure;
	private BigDecimal length;
	private IUnitOfMeasure lengthUnitOfMeasure;
	/**
	 * A primitive, so it defaults to 0 when never set. ProductMetric.getPackSize treats only the
	 * value 1 as a single item.
	 */
	private int quantity;
	private BigDecimal perUnit;
	private IUnitOfMeasure perUnitUnitOfMeasure;
	/**
	 * A primitive like quantity, so it defaults to 0 and takes part in equality as a plain number.
	 */
	private int caseSize;
	private IUnitOfMeasure unitOfMeasure;

	public BigDecimal getDryWeight()
	{
		return dryWeight;
	}

	public void setDryWeight(BigDecimal dryWeight)
	{
		this.dryWeight = dryWeight;
	}

	public IUnitOfMeasure getDryWeightUnitOfMeasure()
	{
		return dryWeightUnitOfMeasure;
	}

	public void setDryWeightUnitOfMeasure(IUnitOfMeasure dryWeightUnitOfMeasure)
	{
		this.dryWeightUnitOfMeasure = dryWeightUnitOfMeasure;
	}

	public BigDecimal getWeight()
	{
		return weight;
	}

	public void setWeight(BigDecimal weight)
	{
		this.weight = weight;
	}

	public IUnitOfMeasure getWeightUnitOfMeasure()
	{
		return weightUnitOfMeasure;
	}

	public void setWeightUnitOfMeasure(IUnitOfMeasure weightUnitOfMeasure)
	{
		this.weightUnitOfMeasure = weightUnitOfMeasure;
	}

	public BigDecimal getVolume()
	{
		return volume;
	}

	public void setVolume(BigDecimal volume)
	{
		this.volume = volume;
	}

	public IUnitOfMeasure getVolumeUnitOfMeasure()
	{
		return volumeUnitOfMeasure;
	}

	public void setVolumeUnitOfMeasure(IUnitOfMeasure volumeUnitOfMeasure)
	{
		// The old value is passed before the field is overwritten, so setModified receives both
		// the previous and the new unit. Swapping these two lines would pass the new unit twice.
		setModified(this.volumeUnitOfMeasure, volumeUnitOfMeasure);
		this.volumeUnitOfMeasure = volumeUnitOfMeasure;
	}

	public BigDecimal getLength()
	{
		return length;
	}

	public void setLength(BigDecimal length)
	{
		this.length = length;
	}

	public IUnitOfMeasure getLengthUnitOfMeasure()
	{
		return lengthUnitOfMeasure;
	}

	public void setLengthUnitOfMeasure(IUnitOfMeasure lengthUnitOfMeasure)
	{
		this.lengthUnitOfMeasure = lengthUnitOfMeasure;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}

	public BigDecimal getPerUnit()
	{
		return perUnit;
	}

	public void setPerUnit(BigDecimal perUnit)
	{
		this.perUnit = perUnit;
	}

	public IUnitOfMeasure getPerUnitUnitOfMeasure()
	{
		return perUnitUnitOfMeasure;
	}

	public void setPerUnitUnitOfMeasure(IUnitOfMeasure perUnitUnitOfMeasure)
	{
		// Same order as in setVolumeUnitOfMeasure: the previous unit is reported before it is
		// replaced.
		setModified(this.perUnitUnitOfMeasure, perUnitUnitOfMeasure);
		this.perUnitUnitOfMeasure = perUnitUnitOfMeasure;
	}

	public int getCaseSize()
	{
		return caseSize;
	}

	public void setCaseSize(int caseSize)
	{
		this.caseSize = caseSize;
	}

	public IUnitOfMeasure getUnitOfMeasure()
	{
		return unitOfMeasure;
	}

	public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure)
	{
		this.unitOfMeasure = unitOfMeasure;
	}

    /**
     * Maps entity property paths to database column names: the entity's own key goes to PRDM_ID
     * and its parent's key to PROD_ID. A new map is built on each call, so callers may change it
     * without affecting later calls.
     */
    public HashMap getChangeXMLColumns() {
        HashMap columns = new HashMap();
        columns.put("primaryKey", "PRDM_ID");
        columns.put("parent.primaryKey", "PROD_ID");
        return columns;
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Two metrics are equal when they are of exactly the same runtime class and every value field
     * matches. The primary key is not compared here.
     */
    public boolean equals(Object o) {
        super.equals(o);
        if (this == o) return true;
        // The getClass comparison, unlike instanceof, keeps instances of different subclasses from
        // ever being equal.
        if (o == null || getClass() != o.getClass()) return false;

        ProductMetricBase that = (ProductMetricBase) o;

        if (caseSize != that.caseSize) return false;
        if (quantity != that.quantity) return false;
        // Each field check is null-safe: two nulls match, and null against a value does not.
        // BigDecimal.equals also compares scale, so 1.0 and 1.00 count as different.
        if (dryWeight != null ? !dryWeight.equals(that.dryWeight) : that.dryWeight != null) return false;
        if (dryWeightUnitOfMeasure != null ? !dryWeightUnitOfMeasure.equals(that.dryWeightUnitOfMeasure) : that.dryWeightUnitOfMeasure != null)
            return false;
        if (length != null ? !length.equals(that.length) : that.length != null) return false;
        if (lengthUnitOfMeasure != null ? !lengthUnitOfMeasure.equals(that.lengthUnitOfMeasure) : that.lengthUnitOfMeasure != null)
            return false;
        if (perUnit != null ? !perUnit.equals(that.perUnit) : that.perUnit != null) return false;
        if (perUnitUnitOfMeasure != null ? !perUnitUnitOfMeasure.equals(that.perUnitUnitOfMeasure) : that.perUnitUnitOfMeasure != null)
            return false;
        if (unitOfMeasure != null ? !unitOfMeasure.equals(that.unitOfMeasure) : that.unitOfMeasure != null) return false;
        if (volume != null ? !volume.equals(that.volume) : that.volume != null) return false;
        if (volumeUnitOfMeasure != null ? !volumeUnitOfMeasure.equals(that.volumeUnitOfMeasure) : that.volumeUnitOfMeasure != null)
            return false;
        if (weight != null ? !weight.equals(that.weight) : that.weight != null) return false;
        if (weightUnitOfMeasure != null ? !weightUnitOfMeasure.equals(that.weightUnitOfMeasure) : that.weightUnitOfMeasure != null)
            return false;

        return true;
    }

    /**
     * Combines the same fields that equals compares, multiplying by 29 at each step. Overflow
     * simply wraps in int arithmetic. Null fields contribute 0, and BigDecimal hashes depend on
     * scale just as its equals does, so equal objects always get equal hashes.
     */
    public int hashCode() {
        int result = (dryWeight != null ? dryWeight.hashCode() : 0);
        result = 29 * result + (dryWeightUnitOfMeasure != null ? dryWeightUnitOfMeasure.hashCode() : 0);
        result = 29 * result + (weight != null ? weight.hashCode() : 0);
        result = 29 * result + (weightUnitOfMeasure != null ? weightUnitOfMeasure.hashCode() : 0);
        result = 29 * result + (volume != null ? volume.hashCode() : 0);
        result = 29 * result + (volumeUnitOfMeasure != null ? volumeUnitOfMeasure.hashCode() : 0);
        result = 29 * result + (length != null ? length.hashCode() : 0);
        result = 29 * result + (lengthUnitOfMeasure != null ? lengthUnitOfMeasure.hashCode() : 0);
        result = 29 * result + quantity;
        result = 29 * result + (perUnit != null ? perUnit.hashCode() : 0);
        result = 29 * result + (perUnitUnitOfMeasure != null ? perUnitUnitOfMeasure.hashCode() : 0);
        result = 29 * result + caseSize;
        result = 29 * result + (unitOfMeasure != null ? unitOfMeasure.hashCode() : 0);
        return result;
    }
}
