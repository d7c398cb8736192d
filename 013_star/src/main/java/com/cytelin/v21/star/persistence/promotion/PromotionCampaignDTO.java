/*
 * Holds one promotion campaign row as a persistence entity, keeping a current value and a separate
 * old value for each column. The current-value setters report each change to the inherited
 * setModified before overwriting the field. The old-value setters store their value without that
 * call, so the old fields can record what was loaded without marking the entity dirty. Equality
 * and hashing look only at the current values. toString prints each current value beside its old
 * one, along with the inherited action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class PromotionCampaignDTO extends PersistenceEntityImpl {
	protected SimplePrimaryKey	primaryKey;
	/**
	 * Each old_ field pairs with the current field above it; nothing in this class copies one into
	 * the other, so callers fill both.
	 */
	protected SimplePrimaryKey	old_primaryKey;
	protected String			name;
	protected String			old_name;
	protected String			description;
	protected String			old_description;
	protected Date				startDateTime;
	protected Date				old_startDateTime;
	protected Date				endDateTime;
	protected Date				old_endDateTime;
	protected SimplePrimaryKey	orguCreatedAt;
	protected SimplePrimaryKey	old_orguCreatedAt;
	protected String			code;
	protected String			old_code;
	protected BigDecimal		lCount;
	protected BigDecimal		old_lCount;

	/**
	 * Package-private, so instances come from code in this package, such as the reflective create
	 * in PromotionCampaignDTOHome.
	 */
	PromotionCampaignDTO() throws BOException {
		super();
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified receives the value still held in the field and the incoming one, so this
		// call must come before the assignment; swapping the two lines would pass the new value
		// twice.
		setModified(this.primaryKey, primaryKey);
		// Any PrimaryKey that is not a SimplePrimaryKey fails here with ClassCastException, after
		// setModified has already run.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * Old-value setters skip setModified, so restoring the loaded key does not flag the entity as
	 * changed.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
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
		this.old_name = name;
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

	public Date getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(Date startDateTime) {
		setModified(this.startDateTime, startDateTime);
		this.startDateTime = startDateTime;
	}

	public Date getOldStartDateTime() {
		return old_startDateTime;
	}

	public void setOldStartDateTime(Date startDateTime) {
		this.old_startDateTime = startDateTime;
	}

	public Date getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(Date endDateTime) {
		setModified(this.endDateTime, endDateTime);
		this.endDateTime = endDateTime;
	}

	public Date getOldEndDateTime() {
		return old_endDateTime;
	}

	public void setOldEndDateTime(Date endDateTime) {
		this.old_endDateTime = endDateTime;
	}

	public PrimaryKey getOrguCreatedAt() {
		return orguCreatedAt;
	}

	public void setOrguCreatedAt(PrimaryKey orguCreatedAt) {
		setModified(this.orguCreatedAt, orguCreatedAt);
		this.orguCreatedAt = (SimplePrimaryKey) orguCreatedAt;
	}

	public PrimaryKey getOldOrguCreatedAt() {
		return old_orguCreatedAt;
	}

	public void setOldOrguCreatedAt(PrimaryKey orguCreatedAt) {
		this.old_orguCreatedAt = (SimplePrimaryKey) orguCreatedAt;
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
		this.old_code = code;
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
		this.old_lCount = lCount;
	}

	/**
	 * Each column appears as name=current (old); a null value prints as the text null because
	 * StringBuffer.append renders null that way.
	 */
	public String toString() {
		StringBuffer s = new StringBuffer("PromotionCampaignDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
		s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
		s.append(" startDateTime=").append(getStartDateTime()).append(" (").append(getOldStartDateTime())
				.append(")");
		s.append(" endDateTime=").append(getEndDateTime()).append(" (").append(getOldEndDateTime()).append(")");
		s.append(" orguCreatedAt=").append(getOrguCreatedAt()).append(" (").append(getOldOrguCreatedAt())
				.append(")");
		s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Combines the eight current fields in declaration order, multiplying by 29 at each step and
	 * counting a null field as 0; old values and the inherited flags are left out, matching
	 * equals. For example, if only name is set, to a string with hash h, the result is (841 + h)
	 * multiplied by 29 six more times, in wrapping int arithmetic.
	 */
	public int hashCode() {
		int result;
		result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (name != null ? name.hashCode() : 0);
		result = 29 * result + (description != null ? description.hashCode() : 0);
		result = 29 * result + (startDateTime != null ? startDateTime.hashCode() : 0);
		result = 29 * result + (endDateTime != null ? endDateTime.hashCode() : 0);
		result = 29 * result + (orguCreatedAt != null ? orguCreatedAt.hashCode() : 0);
		result = 29 * result + (code != null ? code.hashCode() : 0);
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		return result;
	}

	/**
	 * Two instances are equal when all eight current fields match, with two nulls counting as a
	 * match; old values and the inherited persistence state are ignored.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof rather than a class comparison lets a registered subclass instance equal a
		// plain PromotionCampaignDTO with the same fields.
		if (!(o instanceof PromotionCampaignDTO))
			return false;
		PromotionCampaignDTO promotionCampaignDTO = (PromotionCampaignDTO) o;
		if (primaryKey != null ? !primaryKey.equals(promotionCampaignDTO.primaryKey) : promotionCampaignDTO.primaryKey
				!= null)
			return false;
		if (name != null ? !name.equals(promotionCampaignDTO.name) : promotionCampaignDTO.name != null)
			return false;
		if (description != null ? !description.equals(promotionCampaignDTO.description)
				: promotionCampaignDTO.description != null)
			return false;
		if (startDateTime != null ? !startDateTime.equals(promotionCampaignDTO.startDateTime)
				: promotionCampaignDTO.startDateTime != null)
			return false;
		if (endDateTime != null ? !endDateTime.equals(promotionCampaignDTO.endDateTime)
				: promotionCampaignDTO.endDateTime != null)
			return false;
		if (orguCreatedAt != null ? !orguCreatedAt.equals(promotionCampaignDTO.orguCreatedAt)
				: promotionCampaignDTO.orguCreatedAt != null)
			return false;
		if (code != null ? !code.equals(promotionCampaignDTO.code) : promotionCampaignDTO.code != null)
			return false;
		if (lCount != null ? !lCount.equals(promotionCampaignDTO.lCount) : promotionCampaignDTO.lCount != null)
			return false;
		return true;
	}
}
