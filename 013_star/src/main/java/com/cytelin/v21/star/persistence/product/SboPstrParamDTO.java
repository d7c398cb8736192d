/*
 * Holds one SBO_PSTR_PARAM row: its own key, a structure key, two calc-type keys and the counter
 * lCount. Each field has a current value and an old_ copy. Setters for current values report the
 * change through setModified before storing it. The setOld methods store silently and are used to
 * keep the values as loaded. toString shows both copies, while equals and hashCode use only the
 * current values.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class SboPstrParamDTO extends PersistenceEntityImpl {


	/**
	 * Old copies are set only through the setOld methods. SboPstrParamDbDAO.createDTO fills them
	 * from the freshly read current values, so right after a load each pair holds the same key.
	 */
	protected SimplePrimaryKey primaryKey;
	protected SimplePrimaryKey old_primaryKey;
	protected SimplePrimaryKey structureKey;
	protected SimplePrimaryKey old_structureKey;
	protected SimplePrimaryKey sboCalcType;
	protected SimplePrimaryKey old_sboCalcType;
	protected SimplePrimaryKey sboBalanceOnHandCalcType;
	protected SimplePrimaryKey old_sboBalanceOnHandCalcType;
	/**
	 * Acts as a row counter in SboPstrParamDbDAO. Insert sets it to zero, update adds one, and
	 * update and delete only touch the row when the database LCOUNT still equals this value.
	 */
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	/**
	 * Package-private. Other code obtains instances through SboPstrParamDTOHome.create, which may
	 * build a registered subclass instead.
	 */
	SboPstrParamDTO() throws BOException {

	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * setModified receives the old and new value before the field changes. A PrimaryKey that is
	 * not a SimplePrimaryKey then fails the cast with ClassCastException, and setModified has
	 * already been called by that point.
	 */
	public void setPrimaryKey(PrimaryKey value) {
		setModified(this.primaryKey, value);
		this.primaryKey = (SimplePrimaryKey) value;

    }

	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * Takes no part in modification tracking, so recording the loaded value does not mark the
	 * entity changed.
	 */
	public void setOldPrimaryKey(PrimaryKey value) {
		old_primaryKey = (SimplePrimaryKey) value;
	}

	public PrimaryKey getStructureKey() {
		return structureKey;
	}

	public void setStructureKey(PrimaryKey value) {
		setModified(this.structureKey, value);
		this.structureKey = (SimplePrimaryKey) value;

    }

	public PrimaryKey getOldStructureKey() {
		return old_structureKey;
	}

	public void setOldStructureKey(PrimaryKey value) {
		old_structureKey = (SimplePrimaryKey) value;
	}

	public PrimaryKey getSboCalcType() {
		return sboCalcType;
	}

	public void setSboCalcType(PrimaryKey value) {
		setModified(this.sboCalcType, value);
		this.sboCalcType = (SimplePrimaryKey) value;

    }

	public PrimaryKey getOldSboCalcType() {
		return old_sboCalcType;
	}

	public void setOldSboCalcType(PrimaryKey value) {
		old_sboCalcType = (SimplePrimaryKey) value;
	}

	public PrimaryKey getSboBalanceOnHandCalcType() {
		return sboBalanceOnHandCalcType;
	}

	public void setSboBalanceOnHandCalcType(PrimaryKey value) {
		setModified(this.sboBalanceOnHandCalcType, value);
		this.sboBalanceOnHandCalcType = (SimplePrimaryKey) value;

    }

	public PrimaryKey getOldSboBalanceOnHandCalcType() {
		return old_sboBalanceOnHandCalcType;
	}

	public void setOldSboBalanceOnHandCalcType(PrimaryKey value) {
		old_sboBalanceOnHandCalcType = (SimplePrimaryKey) value;
	}

	public BigDecimal getLCount() {
		return lCount;
	}

    /**
     * Overrides a declaration above this class. Unlike the old copy, the current count is
     * change-tracked like the key fields.
     */
    @Override
    public void setLCount(BigDecimal value) {
		setModified(this.lCount, value);
		this.lCount = value;

    }

	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	public void setOldLCount(BigDecimal value) {
		old_lCount = value;
	}

	/**
	 * Prints each current value followed by its old copy in parentheses, for example " lCount=3
	 * (null)" for a row read by createDTO, which leaves old_lCount unset. The entity's action,
	 * modified and persisted flags follow.
	 */
	public String toString() {

		StringBuffer s = new StringBuffer("SboPstrParamDTO");

		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" structureKey=").append(getStructureKey()).append(" (").append(getOldStructureKey()).append(")");
		s.append(" sboCalcType=").append(getSboCalcType()).append(" (").append(getOldSboCalcType()).append(")");
		s.append(" sboBalanceOnHandCalcType=").append(getSboBalanceOnHandCalcType()).append(" (").append(getOldSboBalanceOnHandCalcType()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());

		return s.toString();

    }

	/**
	 * Folds the five current fields with multiplier 29, counting null as 0. With every field null
	 * the result is 29^5 = 20511149. Old copies and flags are left out, matching equals.
	 */
	public int hashCode() {

		int result = 1;

		result = 29*result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29*result + (structureKey != null ? structureKey.hashCode() : 0);
		result = 29*result + (sboCalcType != null ? sboCalcType.hashCode() : 0);
		result = 29*result + (sboBalanceOnHandCalcType != null ? sboBalanceOnHandCalcType.hashCode() : 0);
		result = 29*result + (lCount != null ? lCount.hashCode() : 0);

		return result;

    }

	/**
	 * Compares only the five current fields. Because of instanceof, a registered subclass instance
	 * can equal a base instance. lCount uses BigDecimal.equals, which is scale-sensitive: 1 and
	 * 1.0 are not equal.
	 */
	public boolean equals(Object o) {

		if (this == o) return true;
		if (!(o instanceof SboPstrParamDTO)) return false;

		final SboPstrParamDTO sboPstrParamDTO = (SboPstrParamDTO) o;

		if (primaryKey != null ? !primaryKey.equals(sboPstrParamDTO.primaryKey) : sboPstrParamDTO.primaryKey != null) return false;
		if (structureKey != null ? !structureKey.equals(sboPstrParamDTO.structureKey) : sboPstrParamDTO.structureKey != null) return false;
		if (sboCalcType != null ? !sboCalcType.equals(sboPstrParamDTO.sboCalcType) : sboPstrParamDTO.sboCalcType != null) return false;
		if (sboBalanceOnHandCalcType != null ? !sboBalanceOnHandCalcType.equals(sboPstrParamDTO.sboBalanceOnHandCalcType) : sboPstrParamDTO.sboBalanceOnHandCalcType != null) return false;
		if (lCount != null ? !lCount.equals(sboPstrParamDTO.lCount) : sboPstrParamDTO.lCount != null) return false;

		return true;
    }

}
