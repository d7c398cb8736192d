/*
 * Holds one price band record as a persistence entity, keeping a current value and a separate old_
 * value for every column. Ordinary setters pass the previous and new value to the inherited
 * setModified before storing. The setOld… methods store directly without that call. equals and
 * hashCode look only at the current values. toString prints each current value beside its old one,
 * plus the inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class PriceBandDTO extends PersistenceEntityImpl {
// --------------------------- CONSTRUCTORS ---------------------------

	PriceBandDTO() throws BOException {
}

// ------------------------------ FIELDS ------------------------------


	protected SimplePrimaryKey primaryKey;
	/**
	 * In this class each old_ field is written only by its setOld… method. None of them take part
	 * in equals or hashCode.
	 */
	protected SimplePrimaryKey old_primaryKey;

	protected String code;
	protected String old_code;

	protected String name;
	protected String old_name;

	protected boolean active;
	protected boolean old_active;

	protected boolean taxIncluded;
	protected boolean old_taxIncluded;

	protected SimplePrimaryKey currency;
	protected SimplePrimaryKey old_currency;

	protected SimplePrimaryKey orgUnit;
	protected SimplePrimaryKey old_orgUnit;

	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

// --------------------- GETTER / SETTER METHODS ---------------------

    @Override
    public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified runs before the assignment, so it receives the value being replaced. The
		// cast comes after it, so a PrimaryKey that is not a SimplePrimaryKey throws
		// ClassCastException after setModified has already been called.
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// No setModified call here, so storing an old value does not go through the inherited
		// modification handling. The same cast applies: the argument must be a SimplePrimaryKey or
		// null.
		old_primaryKey = (SimplePrimaryKey)primaryKey;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		setModified(this.code, code);
		this.code = code;
	}

	public String getOldCode() {
		return old_code;
	}

	public void setOldCode(String code) {
		old_code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		setModified(this.name, name);
		this.name = name;
	}

	public String getOldName() {
		return old_name;
	}

	public void setOldName(String name) {
		old_name = name;
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		setModified(this.active, active);
		this.active = active;
	}

	public boolean getOldActive() {
		return old_active;
	}

	public void setOldActive(boolean active) {
		old_active = active;
	}

    public boolean getTaxIncluded() {
		return taxIncluded;
	}

	public void setTaxIncluded(boolean taxIncluded) {
		setModified(this.taxIncluded, taxIncluded);
		this.taxIncluded = taxIncluded;
	}

	public boolean getOldTaxIncluded() {
		return old_taxIncluded;
	}

	public void setOldTaxIncluded(boolean taxIncluded) {
		old_taxIncluded = taxIncluded;
	}

	public PrimaryKey getCurrency() {
		return currency;
	}

	public void setCurrency(PrimaryKey currency) {
		// Like the primary key, currency is stored as a SimplePrimaryKey. Any other PrimaryKey
		// type throws ClassCastException after setModified has seen it.
		setModified(this.currency, currency);
		this.currency = (SimplePrimaryKey)currency;
	}

	public PrimaryKey getOldCurrency() {
		return old_currency;
	}

	public void setOldCurrency(PrimaryKey currency) {
		old_currency = (SimplePrimaryKey)currency;
	}

    public PrimaryKey getOrgUnit() {
		return orgUnit;
	}

	public void setOrgUnit(PrimaryKey orgUnit) {
		setModified(this.orgUnit, orgUnit);
		this.orgUnit = (SimplePrimaryKey)orgUnit;
	}

	public PrimaryKey getOldOrgUnit() {
		return old_orgUnit;
	}

	public void setOldOrgUnit(PrimaryKey orgUnit) {
		old_orgUnit = (SimplePrimaryKey) orgUnit;
	}

    public BigDecimal getLCount() {
		return lCount;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLCount(BigDecimal lCount){
		// This overrides the superclass setter, so callers holding the base type also reach this
		// field and its setModified call.
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	public void setOldLCount(BigDecimal lCount) {
		old_lCount = lCount;
	}

 // -------------------------- OTHER METHODS --------------------------

    @Override
    public String toString() {
		// Each field appears as the current value, then the old value in parentheses. For example,
		// after setOldCode("B") and setCode("A") it prints code=A (B); null values print as null.
		StringBuffer s = new StringBuffer("PriceBandDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
		s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
		s.append(" active=").append(getActive()).append(" (").append(getOldActive()).append(")");
		s.append(" taxIncluded=").append(getTaxIncluded()).append(" (").append(getOldTaxIncluded()).append(")");
		s.append(" currency=").append(getCurrency()).append(" (").append(getOldCurrency()).append(")");
		s.append(" orgUnit=").append(getOrgUnit()).append(" (").append(getOldOrgUnit()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Mixes the same eight current fields that equals compares, in the same order, with
		// multiplier 29. Objects that are equal therefore always hash equally. With every field
		// null or false, each step is 29 times the previous result, giving 29 to the eighth power
		// wrapped to int range.
		int result = 1;
		result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0 );
		result = 29 * result + ( code != null ? code.hashCode() : 0 );
		result = 29 * result + ( name != null ? name.hashCode() : 0 );
		result = 29 * result + ( active ? 1 : 0 );
		result = 29 * result + ( taxIncluded ? 1 : 0 );
		result = 29 * result + ( currency != null ? currency.hashCode() : 0 );
		result = 29 * result + ( orgUnit != null ? orgUnit.hashCode() : 0 );
		result = 29 * result + ( lCount != null ? lCount.hashCode() : 0 );
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof rather than a class comparison lets a subclass instance compare equal to a
		// plain PriceBandDTO with the same values.
		if (!(o instanceof PriceBandDTO)) return false;

		final PriceBandDTO priceBandDTO = (PriceBandDTO) o;

		if (primaryKey != null ? !primaryKey.equals(priceBandDTO.primaryKey) : priceBandDTO.primaryKey != null) return false;
		if (code != null ? !code.equals(priceBandDTO.code) : priceBandDTO.code != null) return false;
		if (name != null ? !name.equals(priceBandDTO.name) : priceBandDTO.name != null) return false;
		if (active != priceBandDTO.active) return false;
		if (taxIncluded != priceBandDTO.taxIncluded) return false;
		if (currency != null ? !currency.equals(priceBandDTO.currency) : priceBandDTO.currency != null) return false;
		if (orgUnit != null ? !orgUnit.equals(priceBandDTO.orgUnit) : priceBandDTO.orgUnit != null) return false;
		// BigDecimal.equals also compares scale, so lCount values 1.0 and 1.00 make two objects
		// unequal even though the numbers match.
		if (lCount != null ? !lCount.equals(priceBandDTO.lCount) : priceBandDTO.lCount != null) return false;

		return true;
	}
}
