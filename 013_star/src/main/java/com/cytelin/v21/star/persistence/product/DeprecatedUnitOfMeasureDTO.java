/*
 * Holds one unit-of-measure record as a persistence entity, keeping a current value and an old_
 * copy for each column. Each plain setter first passes the previous and new value to the inherited
 * two-argument setModified and then stores the new value. The setOld setters only store the copy
 * and make no such call. toString prints every current value beside its old copy, followed by the
 * inherited action, modified and persisted state, while equals and hashCode look only at the nine
 * current values.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class DeprecatedUnitOfMeasureDTO extends PersistenceEntityImpl {

	/**
	 * Held as SimplePrimaryKey although the accessors use PrimaryKey, so setPrimaryKey casts
	 * whatever it is given.
	 */
	protected SimplePrimaryKey primaryKey;
	/**
	 * The old_ fields are written only through the setOld setters, which never call setModified.
	 */
	protected SimplePrimaryKey old_primaryKey;
	protected String code;
	protected String old_code;
	protected String description;
	protected String old_description;
	protected int factor;
	protected int old_factor;
	protected Date created;
	protected Date old_created;
	protected Date modified;
	protected Date old_modified;
	protected int constant;
	protected int old_constant;
	protected SimplePrimaryKey parentKey;
	protected SimplePrimaryKey old_parentKey;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;
	
	// constructor
	DeprecatedUnitOfMeasureDTO() throws BOException {
	}

	// getters and setters

	/**
	 * @return primaryKey
	 */
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}
	/**
	 * @param primaryKey the primaryKey to set
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified runs before the cast, so a PrimaryKey that is not a SimplePrimaryKey is
		// still passed to it, and the cast then throws ClassCastException, leaving the field
		// unchanged.
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}
	/**
	 * @return old_primaryKey
	 */
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}
	/**
	 * @param primaryKey the old_primaryKey to set
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// Plain assignment with no change tracking; the same cast applies, so a
		// non-SimplePrimaryKey throws here too.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}
	/**
	 * @return code
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		setModified(this.code, code);
		this.code = code;
	}
	/**
	 * @return old_code
	 */
	public String getOldCode() {
		return old_code;
	}
	/**
	 * @param code the old_code to set
	 */
	public void setOldCode(String code) {
		this.old_code = code;
	}
	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		setModified(this.description, description);
		this.description = description;
	}
	/**
	 * @return old_description
	 */
	public String getOldDescription() {
		return old_description;
	}
	/**
	 * @param description the old_description to set
	 */
	public void setOldDescription(String description) {
		this.old_description = description;
	}
	/**
	 * @return factor
	 */
	public int getFactor() {
		return factor;
	}
	/**
	 * @param factor the factor to set
	 */
	public void setFactor(int factor) {
		// The int values go through the same inherited two-argument change-tracking call as the
		// object-valued fields.
		setModified(this.factor, factor);
		this.factor = factor;
	}
	/**
	 * @return old_factor
	 */
	public int getOldFactor() {
		return old_factor;
	}
	/**
	 * @param factor the old_factor to set
	 */
	public void setOldFactor(int factor) {
		this.old_factor = factor;
	}
	/**
	 * @return created
	 */
	public Date getCreated() {
		return created;
	}
	/**
	 * @param created the created to set
	 */
	public void setCreated(Date created) {
		setModified(this.created, created);
		this.created = created;
	}
	/**
	 * @return old_created
	 */
	public Date getOldCreated() {
		return old_created;
	}
	/**
	 * @param created the old_created to set
	 */
	public void setOldCreated(Date created) {
		this.old_created = created;
	}
	/**
	 * @return modified
	 */
	public Date getModified() {
		return modified;
	}
	/**
	 * @param modified the modified to set
	 */
	public void setModified(Date modified) {
		// The two-argument call resolves to the inherited setModified, not to this one-argument
		// setter, so there is no recursion; this stores the modified column, and the inherited
		// call records the change.
		setModified(this.modified, modified);
		this.modified = modified;
	}
	/**
	 * @return old_modified
	 */
	public Date getOldModified() {
		return old_modified;
	}
	/**
	 * @param modified the old_modified to set
	 */
	public void setOldModified(Date modified) {
		this.old_modified = modified;
	}
	/**
	 * @return constant
	 */
	public int getConstant() {
		return constant;
	}
	/**
	 * @param constant the constant to set
	 */
	public void setConstant(int constant) {
		setModified(this.constant, constant);
		this.constant = constant;
	}
	/**
	 * @return old_constant
	 */
	public int getOldConstant() {
		return old_constant;
	}
	/**
	 * @param constant the old_constant to set
	 */
	public void setOldConstant(int constant) {
		this.old_constant = constant;
	}
	/**
	 * @return parentKey
	 */
	public PrimaryKey getParentKey() {
		return parentKey;
	}
	/**
	 * @param parentKey the parentKey to set
	 */
	public void setParentKey(PrimaryKey parentKey) {
		setModified(this.parentKey, parentKey);
		// As with primaryKey, setModified is called before the cast, so a wrong key type fails
		// only after that call.
		this.parentKey = (SimplePrimaryKey) parentKey;
	}
	/**
	 * @return old_parentKey
	 */
	public PrimaryKey getOldParentKey() {
		return old_parentKey;
	}
	/**
	 * @param parentKey the old_parentKey to set
	 */
	public void setOldParentKey(PrimaryKey parentKey) {
		this.old_parentKey = (SimplePrimaryKey) parentKey;
	}
	/**
	 * @return lCount
	 */
	public BigDecimal getLCount() {
		return lCount;
	}
	/**
	 * @param count the lCount to set
	 */
	public void setLCount(BigDecimal count) {
		setModified(this.lCount, count);
		this.lCount = count;
	}
	/**
	 * @return old_lCount
	 */
	public BigDecimal getOldLCount() {
		return old_lCount;
	}
	/**
	 * @param count the old_lCount to set
	 */
	public void setOldLCount(BigDecimal count) {
		this.old_lCount = count;
	}	

	// to string method

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */	
	public String toString() {
		// StringBuffer.append prints null fields as "null", e.g. " code=KG (null)" when the
		// current code is KG and no old code was set.
		final StringBuffer s = new StringBuffer("DeprecatedUnitOfMeasureDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
		s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
		s.append(" factor=").append(getFactor()).append(" (").append(getOldFactor()).append(")");
		s.append(" created=").append(getCreated()).append(" (").append(getOldCreated()).append(")");
		s.append(" modified=").append(getModified()).append(" (").append(getOldModified()).append(")");
		s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
		s.append(" parentKey=").append(getParentKey()).append(" (").append(getOldParentKey()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		// These three values come from the inherited entity state rather than from any column of
		// this class.
		s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted()); 
		return s.toString();
	}
	
	/**
	 * Uses seed 1 and multiplier 29 over the same nine current fields that equals compares; null
	 * references add 0 and int fields are added as-is, e.g. with every field null or 0 the result
	 * is 29 to the ninth power, wrapped silently to 32 bits.
	 */
	public int hashCode() {
		int result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (code != null ? code.hashCode() : 0);
		result = 29 * result + (description != null ? description.hashCode() : 0);
		result = 29 * result + factor;
		result = 29 * result + (created != null ? created.hashCode() : 0);
		result = 29 * result + (modified != null ? modified.hashCode() : 0);
		result = 29 * result + constant;
		result = 29 * result + (parentKey != null ? parentKey.hashCode() : 0);
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		return result;
	}

	/**
	 * Compares only current values; old_ copies and inherited entity state such as action or
	 * persisted never affect the result.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;

		// instanceof also accepts subclasses, so an instance of an extension class equals a base
		// instance that has the same current values.
		if (!(o instanceof DeprecatedUnitOfMeasureDTO))
			return false;

		final DeprecatedUnitOfMeasureDTO deprecatedUnitOfMeasureDTO = (DeprecatedUnitOfMeasureDTO) o;

		// Each reference check treats two nulls as equal and a null against a non-null as unequal.
		if (primaryKey != null ? !primaryKey.equals(deprecatedUnitOfMeasureDTO.primaryKey) : deprecatedUnitOfMeasureDTO.primaryKey != null)
			return false;
		if (code != null ? !code.equals(deprecatedUnitOfMeasureDTO.code) : deprecatedUnitOfMeasureDTO.code != null)
			return false;
		if (description != null ? !description.equals(deprecatedUnitOfMeasureDTO.description) : deprecatedUnitOfMeasureDTO.description != null)
			return false;
		// The int columns factor and constant are compared directly with !=.
		if (factor != deprecatedUnitOfMeasureDTO.factor)
			return false;
		if (created != null ? !created.equals(deprecatedUnitOfMeasureDTO.created) : deprecatedUnitOfMeasureDTO.created != null)
			return false;
		if (modified != null ? !modified.equals(deprecatedUnitOfMeasureDTO.modified) : deprecatedUnitOfMeasureDTO.modified != null)
			return false;
		if (constant != deprecatedUnitOfMeasureDTO.constant)
			return false;
		if (parentKey != null ? !parentKey.equals(deprecatedUnitOfMeasureDTO.parentKey) : deprecatedUnitOfMeasureDTO.parentKey != null)
			return false;
		if (lCount != null ? !lCount.equals(deprecatedUnitOfMeasureDTO.lCount) : deprecatedUnitOfMeasureDTO.lCount != null)
			return false;
		return true;
	}
}
