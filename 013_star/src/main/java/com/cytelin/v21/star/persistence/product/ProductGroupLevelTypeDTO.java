/*
 * Holds one level-type row: key, code, name, constant and lCount, each next to an old_ copy. The
 * current-value setters pass the previous and new value to setModified from PersistenceEntityImpl
 * before assigning. The old-value setters just assign, so a loader can record the stored values
 * without going through setModified. equals and hashCode use only the current values and ignore
 * the old copies and entity state.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 *	DTO for ProductGroupLevelType - represents a row from database table.
 *
 */
public class ProductGroupLevelTypeDTO extends PersistenceEntityImpl {
	/**
	 * setPrimaryKey casts any PrimaryKey to SimplePrimaryKey, so passing another key type fails
	 * with ClassCastException.
	 */
	protected SimplePrimaryKey primaryKey;
	protected SimplePrimaryKey old_primaryKey;
	protected String levelTypeCode;
	protected String old_levelTypeCode;
	protected String levelTypeName;
	protected String old_levelTypeName;
	protected String levelTypeConst;
	protected String old_levelTypeConst;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	/**
	 * Package-private, so code outside this package obtains instances through
	 * ProductGroupLevelTypeDTOHome.create(). That method instantiates whatever class DTOHome
	 * returns for this type.
	 */
	ProductGroupLevelTypeDTO() throws BOException {
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified runs before the assignment so it receives the previous value and the new
		// one. After the assignment both would be the same object.
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * Only records the value and never calls setModified. The DAO's createDTO relies on this to
	 * copy the loaded key.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public String getLevelTypeCode() {
		return levelTypeCode;
	}

	public void setLevelTypeCode(String levelTypeCode) {
		setModified(this.levelTypeCode, levelTypeCode);
		this.levelTypeCode = levelTypeCode;
	}

	public String getOldLevelTypeCode() {
		return old_levelTypeCode;
	}

	public void setOldLevelTypeCode(String levelTypeCode) {
		old_levelTypeCode = levelTypeCode;
	}

	public String getLevelTypeName() {
		return levelTypeName;
	}

	public void setLevelTypeName(String levelTypeName) {
		setModified(this.levelTypeName, levelTypeName);
		this.levelTypeName = levelTypeName;
	}

	public String getOldLevelTypeName() {
		return old_levelTypeName;
	}

	public void setOldLevelTypeName(String levelTypeName) {
		old_levelTypeName = levelTypeName;
	}

	public String getLevelTypeConst() {
		return levelTypeConst;
	}

	public void setLevelTypeConst(String levelTypeConst) {
		setModified(this.levelTypeConst, levelTypeConst);
		this.levelTypeConst = levelTypeConst;
	}

	public String getOldLevelTypeConst() {
		return old_levelTypeConst;
	}

	public void setOldLevelTypeConst(String levelTypeConst) {
		old_levelTypeConst = levelTypeConst;
	}

	public BigDecimal getLCount() {
		return lCount;
	}

	public void setLCount(BigDecimal lCount) {
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	public void setOldLCount(BigDecimal lCount) {
		old_lCount = lCount;
	}

	/**
	 * Shows each current value with its old value in brackets, then the action, modified and
	 * persisted state. For example, a code changed from A to B prints " levelTypeCode=B (A)".
	 */
	public String toString() {
		StringBuffer s = new StringBuffer("ProductGroupLevelTypeDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" levelTypeCode=").append(getLevelTypeCode()).append(" (").append(getOldLevelTypeCode()).append(")");
		s.append(" levelTypeName=").append(getLevelTypeName()).append(" (").append(getOldLevelTypeName()).append(")");
		s.append(" levelTypeConst=").append(getLevelTypeConst()).append(" (").append(getOldLevelTypeConst()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Starts at 1 and folds in the five current fields with multiplier 29, counting null as 0.
	 * With all fields null the result is 29^5 = 20511149.
	 */
	public int hashCode() {
		int result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (levelTypeCode != null ? levelTypeCode.hashCode() : 0);
		result = 29 * result + (levelTypeName != null ? levelTypeName.hashCode() : 0);
		result = 29 * result + (levelTypeConst != null ? levelTypeConst.hashCode() : 0);
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		return result;
	}

	/**
	 * Equal when all five current fields match, with null matching only null. Because the test
	 * uses instanceof, an instance of a subclass can also compare equal.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ProductGroupLevelTypeDTO)) {
			return false;
		}
		ProductGroupLevelTypeDTO productGroupLevelTypeDTO = (ProductGroupLevelTypeDTO) o;
		if (primaryKey != null ? !primaryKey.equals(productGroupLevelTypeDTO.primaryKey) : productGroupLevelTypeDTO.primaryKey != null) {
			return false;
		}
		if (levelTypeCode != null ? !levelTypeCode.equals(productGroupLevelTypeDTO.levelTypeCode) : productGroupLevelTypeDTO.levelTypeCode != null) {
			return false;
		}
		if (levelTypeName != null ? !levelTypeName.equals(productGroupLevelTypeDTO.levelTypeName) : productGroupLevelTypeDTO.levelTypeName != null) {
			return false;
		}
		if (levelTypeConst != null ? !levelTypeConst.equals(productGroupLevelTypeDTO.levelTypeConst) : productGroupLevelTypeDTO.levelTypeConst != null) {
			return false;
		}
		// BigDecimal.equals also compares scale, so an lCount of 5.0 does not equal 5.00.
		if (lCount != null ? !lCount.equals(productGroupLevelTypeDTO.lCount) : productGroupLevelTypeDTO.lCount != null) {
			return false;
		}
		return true;
	}

}
