/*
 * Holds one access point record as a persistence entity, keeping each property as a current value
 * plus an old_ copy. The current-value setters pass the previous and new values to the inherited
 * setModified before they overwrite the field. The setOld* setters assign without that call.
 * equals and hashCode use only the current values. toString prints each current value with its old
 * one in brackets, then the inherited action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.accesspoint;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class AccessPointDTO extends PersistenceEntityImpl {
	// Fields
	protected SimplePrimaryKey primaryKey;
	/**
	 * The old_ fields pair one for one with the current fields. Nothing here copies between a
	 * pair, so they change only through the setOld* methods.
	 */
	protected SimplePrimaryKey old_primaryKey;
	protected String token;
	protected String old_token;
	protected String description;
	protected String old_description;
	/**
	 * Related records are held as keys, not objects. The PrimaryKey setters cast to
	 * SimplePrimaryKey, so any other PrimaryKey type fails with ClassCastException, while null
	 * passes.
	 */
	protected SimplePrimaryKey businessUse;
	protected SimplePrimaryKey old_businessUse;
	protected String helpUrl;
	protected String old_helpUrl;
	protected SimplePrimaryKey format;
	protected SimplePrimaryKey old_format;
	protected SimplePrimaryKey accessPointSet;
	protected SimplePrimaryKey old_accessPointSet;
	/**
	 * A primitive, so it starts as false and has no null state, unlike the other properties.
	 */
	protected boolean cacheable;
	protected boolean old_cacheable;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;


	// Constructor
	AccessPointDTO() throws BOException {
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * setModified receives the field's value before the assignment. Swapping the two lines would
	 * hand it the new value as both arguments.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * Old values are stored without calling setModified, unlike the matching current-value setter.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		setModified(this.token, token);
		this.token = token;
	}

	public String getOldToken() {
		return old_token;
	}

	public void setOldToken(String token) {
		this.old_token = token;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		setModified(this.description, description);
		this.description = description;
	}

	public String getOldDescription() {
		return old_description;
	}

	public void setOldDescription(String description) {
		this.old_description = description;
	}

	public PrimaryKey getBusinessUse() {
		return (SimplePrimaryKey) businessUse;
	}

	public void setBusinessUse(PrimaryKey businessUse) {
		setModified(this.businessUse, businessUse);
		this.businessUse = (SimplePrimaryKey) businessUse;
	}

	public PrimaryKey getOldBusinessUse() {
		return (SimplePrimaryKey) old_businessUse;
	}

	public void setOldBusinessUse(PrimaryKey businessUse) {
		this.old_businessUse = (SimplePrimaryKey) businessUse;
	}

	public String getHelpUrl() {
		return helpUrl;
	}

	public void setHelpUrl(String helpUrl) {
		setModified(this.helpUrl, helpUrl);
		this.helpUrl = helpUrl;
	}

	public String getOldHelpUrl() {
		return old_helpUrl;
	}

	public void setOldHelpUrl(String helpUrl) {
		this.old_helpUrl = helpUrl;
	}

	public PrimaryKey getFormat() {
		return (SimplePrimaryKey) format;
	}

	public void setFormat(PrimaryKey format) {
		setModified(this.format, format);
		this.format = (SimplePrimaryKey) format;
	}

	public PrimaryKey getOldFormat() {
		return (SimplePrimaryKey) old_format;
	}

	public void setOldFormat(PrimaryKey format) {
		this.old_format = (SimplePrimaryKey) format;
	}

	public PrimaryKey getAccessPointSet() {
		return (SimplePrimaryKey) accessPointSet;
	}

	public void setAccessPointSet(PrimaryKey accessPointSet) {
		setModified(this.accessPointSet, accessPointSet);
		this.accessPointSet = (SimplePrimaryKey) accessPointSet;
	}

	public PrimaryKey getOldAccessPointSet() {
		return (SimplePrimaryKey) old_accessPointSet;
	}

	public void setOldAccessPointSet(PrimaryKey accessPointSet) {
		this.old_accessPointSet = (SimplePrimaryKey) accessPointSet;
	}

	public boolean getCacheable() {
		return cacheable;
	}

	public void setCacheable(boolean cacheable) {
		// Uses the boolean form of setModified, again with the previous value first.
		setModified(this.cacheable, cacheable);
		this.cacheable = cacheable;
	}

	public boolean getOldCacheable() {
		return old_cacheable;
	}

	public void setOldCacheable(boolean cacheable) {
		this.old_cacheable = cacheable;
	}

	public BigDecimal getLCount() {
		return lCount;
	}

	/**
	 * BigDecimal equality depends on scale, so replacing 1.0 with 1.00 is a different value for
	 * equals below.
	 */
	public void setLCount(BigDecimal lCount) {
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}

	/**
	 * A field with no old value prints as, for example, "token=abc (null)".
	 */
	public String toString() {
		StringBuffer s = new StringBuffer("AccessPointDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" token=").append(getToken()).append(" (").append(getOldToken()).append(")");
		s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
		s.append(" businessUse=").append(getBusinessUse()).append(" (").append(getOldBusinessUse()).append(")");
		s.append(" helpUrl=").append(getHelpUrl()).append(" (").append(getOldHelpUrl()).append(")");
		s.append(" format=").append(getFormat()).append(" (").append(getOldFormat()).append(")");
		s.append(" accessPointSet=").append(getAccessPointSet()).append(" (").append(getOldAccessPointSet()).append(")");
		s.append(" cacheable=").append(getCacheable()).append(" (").append(getOldCacheable()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		// Action, modified and persisted state come from the superclass and are shown but not
		// compared.
		s.append(" dtoAction=").append(this.getAction());
		s.append(" dtoModified=").append(this.isModified());
		s.append(" dtoPersisted=").append(this.isPersisted());
		return s.toString();
	}

	/**
	 * Each field multiplies the running total by 29 before adding its hash. A null field adds 0
	 * but still shifts the total, so the field order matters. The old_ fields are left out,
	 * matching equals.
	 */
	public int hashCode() {
		int result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (token != null ? token.hashCode() : 0);
		result = 29 * result + (description != null ? description.hashCode() : 0);
		result = 29 * result + (businessUse != null ? businessUse.hashCode() : 0);
		result = 29 * result + (helpUrl != null ? helpUrl.hashCode() : 0);
		result = 29 * result + (format != null ? format.hashCode() : 0);
		result = 29 * result + (accessPointSet != null ? accessPointSet.hashCode() : 0);
		// cacheable adds 1 when true and 0 when false.
		result = 29 * result + (cacheable ? 1 : 0);
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		return result;
	}

	/**
	 * Uses instanceof, so an instance of a subclass can equal a base instance. Two DTOs whose
	 * current values match are equal even if their old_ values or persistence state differ.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AccessPointDTO)) return false;

		final AccessPointDTO accessPointDTO = (AccessPointDTO) o;

		if (primaryKey != null ? !primaryKey.equals(accessPointDTO.primaryKey) : accessPointDTO.primaryKey != null) return false;
		if (token != null ? !token.equals(accessPointDTO.token) : accessPointDTO.token != null) return false;
		if (description != null ? !description.equals(accessPointDTO.description) : accessPointDTO.description != null) return false;
		if (businessUse != null ? !businessUse.equals(accessPointDTO.businessUse) : accessPointDTO.businessUse != null) return false;
		if (helpUrl != null ? !helpUrl.equals(accessPointDTO.helpUrl) : accessPointDTO.helpUrl != null) return false;
		if (format != null ? !format.equals(accessPointDTO.format) : accessPointDTO.format != null) return false;
		if (accessPointSet != null ? !accessPointSet.equals(accessPointDTO.accessPointSet) : accessPointDTO.accessPointSet != null) return false;
		if (cacheable != accessPointDTO.cacheable) return false;
		// lCount values 1.0 and 1.00 make the DTOs unequal, because BigDecimal.equals also
		// compares scale.
		if (lCount != null ? !lCount.equals(accessPointDTO.lCount) : accessPointDTO.lCount != null) return false;
		return true;
	}

}
