package com.cytelin.v21.star.persistence.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Business Object
 * - DTO representation of the typicalSales table
 */
public class TypicalSalesDTO extends PersistenceEntityImpl
{
	/**
	 * Constructor
	 */
	TypicalSalesDTO()  throws BOException
	{
		// Package-private, so code outside this package gets instances through
		// TypicalSalesDTOHome.create rather than new.
		super();
	}

	/**
	 * The persistence properties for the attribute.
	 * The meta-bo specifying the persistence mapping for this attribute:
	 * <cmp-field psname='TYSA_ID'>
	 *   <getter>getPrimaryKey</getter>
	 *   <setter>setPrimaryKey</setter>
	 *   <getter>getOldPrimaryKey</getter>
	 *   <setter>setOldPrimaryKey</setter>
	 * </cmp-field>
	 * Description:
	 * - PK
	 */
	protected SimplePrimaryKey primaryKey;
	/**
	 * Each field has an old_ twin holding the value as read from the database. getChangeXML writes
	 * both, so the current and prior values travel together.
	 */
	protected SimplePrimaryKey old_primaryKey;

	@Override
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}

	/**
	 * setModified runs before the assignment because it needs the previous value next to the new
	 * one. The cast makes any PrimaryKey other than SimplePrimaryKey throw ClassCastException,
	 * while null passes through.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey)
	{
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getOldPrimaryKey()
	{
		return old_primaryKey;
	}

	/**
	 * Old-value setters do not call setModified, so filling the snapshot does not by itself flag
	 * the DTO as changed.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey)
	{
		this.old_primaryKey = (SimplePrimaryKey)primaryKey;
	}

	/**
	 * The persistence properties for the attribute.
	 * The meta-bo specifying the persistence mapping for this attribute:
	 * <cmp-field psname='ORGU_ID'>
	 *   <getter>getOrguId</getter>
	 *   <setter>setOrguId</setter>
	 *   <getter>getOldOrguId</getter>
	 *   <setter>setOldOrguId</setter>
	 * </cmp-field>
	 */
	protected SimplePrimaryKey orguId;
	protected SimplePrimaryKey old_orguId;

	public PrimaryKey getOrguId()
	{
		return orguId;
	}

	public void setOrguId(PrimaryKey orguId)
	{
		setModified(this.orguId, orguId);
		this.orguId = (SimplePrimaryKey)orguId;
	}

	public PrimaryKey getOldOrguId()
	{
		return old_orguId;
	}

	public void setOldOrguId(PrimaryKey orguId)
	{
		this.old_orguId = (SimplePrimaryKey)orguId;
	}

	/**
	 * The persistence properties for the attribute.
	 * The meta-bo specifying the persistence mapping for this attribute:
	 * <cmp-field psname='PROD_ID'>
	 *   <getter>getProductId</getter>
	 *   <setter>setProductId</setter>
	 *   <getter>getOldProductId</getter>
	 *   <setter>setOldProductId</setter>
	 * </cmp-field>
	 */
	protected SimplePrimaryKey productId;
	protected SimplePrimaryKey old_productId;

	public PrimaryKey getProductId()
	{
		return productId;
	}

	public void setProductId(PrimaryKey productId)
	{
		setModified(this.productId, productId);
		this.productId = (SimplePrimaryKey)productId;
	}

	public PrimaryKey getOldProductId()
	{
		return old_productId;
	}

	public void setOldProductId(PrimaryKey productId)
	{
		this.old_productId = (SimplePrimaryKey)productId;
	}

	/**
	 * The persistence properties for the attribute.
	 * The meta-bo specifying the persistence mapping for this attribute:
	 * <cmp-field psname='TYSA_DISPLAT_SEQ'>
	 *   <getter>getDisplaySequence</getter>
	 *   <setter>setDisplaySequence</setter>
	 *   <getter>getOldDisplaySequence</getter>
	 *   <setter>setOldDisplaySequence</setter>
	 * </cmp-field>
	 */
	protected BigInteger displaySequence;
	protected BigInteger old_displaySequence;

	public BigInteger getDisplaySequence()
	{
		return displaySequence;
	}

	/**
	 * BigInteger fields follow the same order: setModified with old and new values first, then the
	 * assignment.
	 */
	public void setDisplaySequence(BigInteger displaySequence)
	{
		setModified(this.displaySequence, displaySequence);
		this.displaySequence = displaySequence;
	}

	public BigInteger getOldDisplaySequence()
	{
		return old_displaySequence;
	}

	public void setOldDisplaySequence(BigInteger displaySequence)
	{
		this.old_displaySequence = displaySequence;
	}

	/**
	 * The persistence properties for the attribute.
	 * The meta-bo specifying the persistence mapping for this attribute:
	 * <cmp-field psname='TYSA_RANGE_FROM'>
	 *   <getter>getRangeFrom</getter>
	 *   <setter>setRangeFrom</setter>
	 *   <getter>getOldRangeFrom</getter>
	 *   <setter>setOldRangeFrom</setter>
	 * </cmp-field>
	 */
	protected BigInteger rangeFrom;
	protected BigInteger old_rangeFrom;

	public BigInteger getRangeFrom()
	{
		return rangeFrom;
	}

	public void setRangeFrom(BigInteger rangeFrom)
	{
		setModified(this.rangeFrom, rangeFrom);
		this.rangeFrom = rangeFrom;
	}

	public BigInteger getOldRangeFrom()
	{
		return old_rangeFrom;
	}

	public void setOldRangeFrom(BigInteger rangeFrom)
	{
		this.old_rangeFrom = rangeFrom;
	}

	/**
	 * The persistence properties for the attribute.
	 * The meta-bo specifying the persistence mapping for this attribute:
	 * <cmp-field psname='TYSA_RANGE_TO'>
	 *   <getter>getRangeTo</getter>
	 *   <setter>setRangeTo</setter>
	 *   <getter>getOldRangeTo</getter>
	 *   <setter>setOldRangeTo</setter>
	 * </cmp-field>
	 */
	protected BigInteger rangeTo;
	protected BigInteger old_rangeTo;

	public BigInteger getRangeTo()
	{
		return rangeTo;
	}

	public void setRangeTo(BigInteger rangeTo)
	{
		setModified(this.rangeTo, rangeTo);
		this.rangeTo = rangeTo;
	}

	public BigInteger getOldRangeTo()
	{
		return old_rangeTo;
	}

	public void setOldRangeTo(BigInteger rangeTo)
	{
		this.old_rangeTo = rangeTo;
	}

	/**
	 * The persistence properties for the attribute.
	 * The meta-bo specifying the persistence mapping for this attribute:
	 * <cmp-field psname='TYSA_VARIANCE_FROM'>
	 *   <getter>getVarianceFrom</getter>
	 *   <setter>setVarianceFrom</setter>
	 *   <getter>getOldVarianceFrom</getter>
	 *   <setter>setOldVarianceFrom</setter>
	 * </cmp-field>
	 */
	protected BigInteger varianceFrom;
	protected BigInteger old_varianceFrom;

	public BigInteger getVarianceFrom()
	{
		return varianceFrom;
	}

	public void setVarianceFrom(BigInteger varianceFrom)
	{
		setModified(this.varianceFrom, varianceFrom);
		this.varianceFrom = varianceFrom;
	}

	public BigInteger getOldVarianceFrom()
	{
		return old_varianceFrom;
	}

	public void setOldVarianceFrom(BigInteger varianceFrom)
	{
		this.old_varianceFrom = varianceFrom;
	}

	/**
	 * The persistence properties for the attribute.
	 * The meta-bo specifying the persistence mapping for this attribute:
	 * <cmp-field psname='TYSA_VARIANCE_TO'>
	 *   <getter>getVarianceTo</getter>
	 *   <setter>setVarianceTo</setter>
	 *   <getter>getOldVarianceTo</getter>
	 *   <setter>setOldVarianceTo</setter>
	 * </cmp-field>
	 */
	protected BigInteger varianceTo;
	protected BigInteger old_varianceTo;

	public BigInteger getVarianceTo()
	{
		return varianceTo;
	}

	public void setVarianceTo(BigInteger varianceTo)
	{
		setModified(this.varianceTo, varianceTo);
		this.varianceTo = varianceTo;
	}

	public BigInteger getOldVarianceTo()
	{
		return old_varianceTo;
	}

	public void setOldVarianceTo(BigInteger varianceTo)
	{
		this.old_varianceTo = varianceTo;
	}

	/**
	 * The persistence properties for the attribute.
	 * The meta-bo specifying the persistence mapping for this attribute:
	 * <cmp-field psname='LCOUNT'>
	 *   <getter>getLCount</getter>
	 *   <setter>setLCount</setter>
	 *   <getter>getOldLCount</getter>
	 *   <setter>setOldLCount</setter>
	 * </cmp-field>
	 */
	protected BigDecimal lCount;
	/**
	 * lCount is a BigDecimal, whose equals and hashCode take scale into account. Two DTOs holding
	 * 1.5 and 1.50 are therefore unequal.
	 */
	protected BigDecimal old_lCount;

	public BigDecimal getLCount()
	{
		return lCount;
	}

	@Override
	public void setLCount(BigDecimal lCount)
	{
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount()
	{
		return old_lCount;
	}

	public void setOldLCount(BigDecimal lCount)
	{
		this.old_lCount = lCount;
	}

	/**
	 * Get a meaningful string representation of this DTO
	 */
	@Override
	public String toString()
	{
		// Each field prints as its current value followed by its old value in parentheses. Null
		// values print as "null".
		StringBuffer s = new StringBuffer("TypicalSalesDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" orguId=").append(getOrguId()).append(" (").append(getOldOrguId()).append(")");
		s.append(" productId=").append(getProductId()).append(" (").append(getOldProductId()).append(")");
		s.append(" displaySequence=").append(getDisplaySequence()).append(" (").append(getOldDisplaySequence()).append(")");
		s.append(" rangeFrom=").append(getRangeFrom()).append(" (").append(getOldRangeFrom()).append(")");
		s.append(" rangeTo=").append(getRangeTo()).append(" (").append(getOldRangeTo()).append(")");
		s.append(" varianceFrom=").append(getVarianceFrom()).append(" (").append(getOldVarianceFrom()).append(")");
		s.append(" varianceTo=").append(getVarianceTo()).append(" (").append(getOldVarianceTo()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Generate a hash code value for this object based on the equals method
	 */
	@Override
	public int hashCode()
	{
		// Uses exactly the fields that equals compares. Old values and the action, modified and
		// persisted flags are left out, so the hash depends only on current values. Null
		// contributes 0, and int overflow wraps silently.
		int result = 1;

		result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
		result = 29 * result + ((orguId != null) ? orguId.hashCode() : 0);
		result = 29 * result + ((productId != null) ? productId.hashCode() : 0);
		result = 29 * result + ((displaySequence != null) ? displaySequence.hashCode() : 0);
		result = 29 * result + ((rangeFrom != null) ? rangeFrom.hashCode() : 0);
		result = 29 * result + ((rangeTo != null) ? rangeTo.hashCode() : 0);
		result = 29 * result + ((varianceFrom != null) ? varianceFrom.hashCode() : 0);
		result = 29 * result + ((varianceTo != null) ? varianceTo.hashCode() : 0);
		result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);

		return result;
	}

	/**
	 * Compare two value objects - return true if equal
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// instanceof rather than a class comparison, so a registered extension subclass can equal
		// a plain TypicalSalesDTO with the same values.
		if (!(o instanceof TypicalSalesDTO))
			return false;

		final TypicalSalesDTO typicalSalesDTO = (TypicalSalesDTO)o;

		// Null-safe comparison: two nulls count as equal, and null against non-null does not.
		if (primaryKey != null ? !primaryKey.equals(typicalSalesDTO.primaryKey) : typicalSalesDTO.primaryKey != null)
			return false;
		if (orguId != null ? !orguId.equals(typicalSalesDTO.orguId) : typicalSalesDTO.orguId != null)
			return false;
		if (productId != null ? !productId.equals(typicalSalesDTO.productId) : typicalSalesDTO.productId != null)
			return false;
		if (displaySequence != null ? !displaySequence.equals(typicalSalesDTO.displaySequence) : typicalSalesDTO.displaySequence != null)
			return false;
		if (rangeFrom != null ? !rangeFrom.equals(typicalSalesDTO.rangeFrom) : typicalSalesDTO.rangeFrom != null)
			return false;
		if (rangeTo != null ? !rangeTo.equals(typicalSalesDTO.rangeTo) : typicalSalesDTO.rangeTo != null)
			return false;
		if (varianceFrom != null ? !varianceFrom.equals(typicalSalesDTO.varianceFrom) : typicalSalesDTO.varianceFrom != null)
			return false;
		if (varianceTo != null ? !varianceTo.equals(typicalSalesDTO.varianceTo) : typicalSalesDTO.varianceTo != null)
			return false;
		if (lCount != null ? !lCount.equals(typicalSalesDTO.lCount) : typicalSalesDTO.lCount != null)
			return false;

		return true;
	}

}
