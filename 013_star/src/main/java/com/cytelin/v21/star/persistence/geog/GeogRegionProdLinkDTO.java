/*
 * Holds a persistent entity with seven current values (a primary key, four other keys, an int and
 * a BigDecimal), each paired with an "old" copy. The setters for current values pass the value
 * still held and the incoming value to the inherited setModified before storing. The old-value
 * setters only store and report nothing. Instances come from GeogRegionProdLinkDTOHome.create,
 * which reflectively instantiates the registered class through the package-private constructor.
 * equals and hashCode look only at current values, never at the old copies.
 */
package com.cytelin.v21.star.persistence.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class GeogRegionProdLinkDTO extends PersistenceEntityImpl {

	/**
	 * Key fields are typed SimplePrimaryKey but exposed as PrimaryKey, and each setter casts.
	 * Passing any other PrimaryKey implementation throws ClassCastException, while null passes the
	 * cast unchanged.
	 */
	protected SimplePrimaryKey primaryKey;
	/**
	 * Each old_ field is written only by its setOld method, which never calls setModified. These
	 * snapshots therefore appear in toString but never affect modification tracking, equals or
	 * hashCode.
	 */
	protected SimplePrimaryKey old_primaryKey;

	protected SimplePrimaryKey georId;
	protected SimplePrimaryKey old_georId;

	protected SimplePrimaryKey prodId;
	protected SimplePrimaryKey old_prodId;

	/**
	 * limitFactor is a primitive, so unlike the key fields it can never be null and starts at 0.
	 */
	protected int limitFactor;
	protected int old_limitFactor;

	protected SimplePrimaryKey limitFactorId;
	protected SimplePrimaryKey old_limitFactorId;

	protected SimplePrimaryKey valcId;
	protected SimplePrimaryKey old_valcId;

	protected BigDecimal lCount;
	protected BigDecimal old_lCount;



	// Hide constructor to avoid direct instantiation
	GeogRegionProdLinkDTO() throws BOException {
	}

	@Override
	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified must see the value still in the field, so it runs before the assignment.
		// Swapping the two lines would hand it the new value twice.
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getOldPrimaryKey() {
		return this.old_primaryKey;
	}

	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		this.old_primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getGeorId() {
		return this.georId;
	}

	public void setGeorId(PrimaryKey georId) {
		setModified(this.georId, georId);
		this.georId = (SimplePrimaryKey)georId;
	}

	public PrimaryKey getOldGeorId() {
		return this.old_georId;
	}

	public void setOldGeorId(PrimaryKey georId) {
		this.old_georId = (SimplePrimaryKey)georId;
	}

	public PrimaryKey getProdId() {
		return this.prodId;
	}

	public void setProdId(PrimaryKey prodId) {
		setModified(this.prodId, prodId);
		this.prodId = (SimplePrimaryKey)prodId;
	}

	public PrimaryKey getOldProdId() {
		return this.old_prodId;
	}

	public void setOldProdId(PrimaryKey prodId) {
		this.old_prodId = (SimplePrimaryKey)prodId;
	}

	public int getLimitFactor() {
		return this.limitFactor;
	}

	public void setLimitFactor(int limitFactor) {
		// This uses the same check-then-assign order as the key setters, but compares the int
		// values instead of object references.
		setModified(this.limitFactor, limitFactor);
		this.limitFactor = limitFactor;
	}

	public int getOldLimitFactor() {
		return this.old_limitFactor;
	}

	public void setOldLimitFactor(int limitFactor) {
		this.old_limitFactor = limitFactor;
	}

	public PrimaryKey getLimitFactorId() {
		return this.limitFactorId;
	}

	public void setLimitFactorId(PrimaryKey limitFactorId) {
		setModified(this.limitFactorId, limitFactorId);
		this.limitFactorId = (SimplePrimaryKey)limitFactorId;
	}

	public PrimaryKey getOldLimitFactorId() {
		return this.old_limitFactorId;
	}

	public void setOldLimitFactorId(PrimaryKey limitFactorId) {
		this.old_limitFactorId = (SimplePrimaryKey)limitFactorId;
	}

	public PrimaryKey getValcId() {
		return this.valcId;
	}

	public void setValcId(PrimaryKey valcId) {
		setModified(this.valcId, valcId);
		this.valcId = (SimplePrimaryKey)valcId;
	}

	public PrimaryKey getOldValcId() {
		return this.old_valcId;
	}

	public void setOldValcId(PrimaryKey valcId) {
		this.old_valcId = (SimplePrimaryKey)valcId;
	}

	public BigDecimal getLCount() {
		return this.lCount;
	}

	@Override
	public void setLCount(BigDecimal lCount) {
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount() {
		return this.old_lCount;
	}

	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}



	@Override
	public String toString() {
		// Each current value is followed by its old value in parentheses, for example "
		// limitFactor=3 (1)". The inherited action, modified and persisted flags follow at the
		// end.
		StringBuffer s = new StringBuffer("GeogRegionProdLinkDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" georId=").append(getGeorId()).append(" (").append(getOldGeorId()).append(")");
		s.append(" prodId=").append(getProdId()).append(" (").append(getOldProdId()).append(")");
		s.append(" limitFactor=").append(getLimitFactor()).append(" (").append(getOldLimitFactor()).append(")");
		s.append(" limitFactorId=").append(getLimitFactorId()).append(" (").append(getOldLimitFactorId()).append(")");
		s.append(" valcId=").append(getValcId()).append(" (").append(getOldValcId()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 *        * {@inheritDoc}
	 *        */
	@Override
	public int hashCode() {
		int result = 1;
		// The seven current fields are folded in order with multiplier 29, and null counts as 0.
		// For example, a null primaryKey gives 29*1+0 = 29 after this step. Overflow wraps
		// silently, which is harmless for a hash.
		result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
		result = 29 * result + ((georId != null) ? georId.hashCode() : 0);
		result = 29 * result + ((prodId != null) ? prodId.hashCode() : 0);
		// limitFactor is added as its raw int value, so a negative factor simply lowers the sum.
		result = 29 * result + limitFactor;
		result = 29 * result + ((limitFactorId != null) ? limitFactorId.hashCode() : 0);
		result = 29 * result + ((valcId != null) ? valcId.hashCode() : 0);
		result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);

		return result;
	}

	/**
	 *        * {@inheritDoc}
	 *        */
	@Override
	public boolean equals(Object o) {
		if (this == o)
		  	return true;
		// instanceof lets an extension subclass equal a base instance holding the same values.
		if (!(o instanceof GeogRegionProdLinkDTO))
		   	return false;
		GeogRegionProdLinkDTO geogRegionProdLinkDTO = (GeogRegionProdLinkDTO)o;
		if ((primaryKey != null) ? !primaryKey.equals(geogRegionProdLinkDTO.primaryKey) : geogRegionProdLinkDTO.primaryKey != null)
			return false;
		if ((georId != null) ? !georId.equals(geogRegionProdLinkDTO.georId) : geogRegionProdLinkDTO.georId != null)
			return false;
		if ((prodId != null) ? !prodId.equals(geogRegionProdLinkDTO.prodId) : geogRegionProdLinkDTO.prodId != null)
			return false;
		if ((limitFactor != geogRegionProdLinkDTO.limitFactor))
			return false;
		if ((limitFactorId != null) ? !limitFactorId.equals(geogRegionProdLinkDTO.limitFactorId) : geogRegionProdLinkDTO.limitFactorId != null)
			return false;
		if ((valcId != null) ? !valcId.equals(geogRegionProdLinkDTO.valcId) : geogRegionProdLinkDTO.valcId != null)
			return false;
		// BigDecimal.equals is scale-sensitive, so an lCount of 1.0 and one of 1.00 make two
		// objects unequal. BigDecimal.hashCode agrees with this, so the equals and hashCode
		// contract holds.
		if ((lCount != null) ? !lCount.equals(geogRegionProdLinkDTO.lCount) : geogRegionProdLinkDTO.lCount != null)
			return false;
		return true;
    }

}
