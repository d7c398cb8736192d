package com.cytelin.v21.star.persistence.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data transfer object for a role, holding current and old field values.
 */
public class RoleDTO extends PersistenceEntityImpl {

	// Fields ------------------------------------------------------------

	/** Field Definition for primaryKey. */
	protected SimplePrimaryKey primaryKey;
	/** Field Definition for old primaryKey. */
	protected SimplePrimaryKey old_primaryKey;
	/** Field Definition for code. */
	protected String code;
	/** Field Definition for old code. */
	protected String old_code;
	/** Field Definition for name. */
	protected String name;
	/** Field Definition for old name. */
	protected String old_name;
	/** Field Definition for auditLevel. */
	protected int auditLevel;
	/** Field Definition for old auditLevel. */
	protected int old_auditLevel;
	/** Field Definition for template. */
	protected boolean template;
	/** Field Definition for old template. */
	protected boolean old_template;
	/** Field Definition for originalTemplate. */
	protected String originalTemplate;
	/** Field Definition for old originalTemplate. */
	protected String old_originalTemplate;
	/** Field Definition for posAccLevel. */
	protected int posAccLevel;
	/** Field Definition for old posAccLevel. */
	protected int old_posAccLevel;
	/** Field Definition for created. */
	protected Date created;
	/** Field Definition for old created. */
	protected Date old_created;
	/** Field Definition for amended. */
	protected Date amended;
	/** Field Definition for old amended. */
	protected Date old_amended;
	/** Field Definition for accountable. */
	protected boolean accountable;
	/** Field Definition for old accountable. */
	protected boolean old_accountable;
	/** Field Definition for discountPercentage. */
	protected BigDecimal discountPercentage;
	/** Field Definition for old discountPercentage. */
	protected BigDecimal old_discountPercentage;
	/** Field Definition for refundLimit. */
	protected BigDecimal refundLimit;
	/** Field Definition for old refundLimit. */
	protected BigDecimal old_refundLimit;
	/** Field Definition for legalTenderId. */
	protected SimplePrimaryKey legalTenderId;
	/** Field Definition for old legalTenderId. */
	protected SimplePrimaryKey old_legalTenderId;
	/** Field Definition for lCount. */
	protected BigDecimal lCount;
	/** Field Definition for old lCount. */
	protected BigDecimal old_lCount;
	/** Field Definition for bonusPointsLimit. */
	protected BigDecimal bonusPointsLimit;
	/** Field Definition for old bonusPointsLimit. */
	protected BigDecimal old_bonusPointsLimit;

	// Constructors / Destructors ----------------------------------------

	/**
	 * Constructor for RoleDTO.
	 */
	RoleDTO() throws BOException {
  	}

	// Public Methods ----------------------------------------------------

	/**
	 * Gets the Primary Key for the current data object.
	 * @return The unique PrimaryKey for this Object.
	 */
	@Override
	public PrimaryKey getPrimaryKey() {
		// Returns the current key as the wider PrimaryKey type. The setters below still accept
		// only a SimplePrimaryKey.
		return primaryKey;
	}

	/**
	 * Sets the Primary Key for the current data object.
	 * @param primaryKey The unique PrimaryKey for this Object.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified must run before the assignment so it compares the previous value with the
		// new one. After the assignment both arguments would be the same object. Every tracked
		// setter in this class follows this order.
		setModified(this.primaryKey, primaryKey);
		// Any PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
		// setModified has already run. A null key passes the cast.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * Gets the old Primary Key for the object.
	 * @return The old Primary Key for this Object.
	 */
	public PrimaryKey getOldPrimaryKey() {
		return this.old_primaryKey;
	}

	/**
	 * Sets the old Primary Key for the object.
	 * @param primaryKey The old Primary Key for this Object.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// Old-value setters only record the value and never call setModified, so loading old
		// values does not mark the entity as changed. The same cast rule applies here.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey; 
	}

	/**
	 * Gets the code field.
	 * @return The code.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Sets the code field.
	 * @param code The code for the entity.
	 */
	public void setCode(String code) {
		setModified(this.code, code);
		this.code = code;
	}

	/**
	 * Gets the old code of the current record.
	 * @return The old code for the entity.
	 */
	public String getOldCode() {
		return this.old_code;
	}

	/**
	 * Sets the old code of the current record.
	 * @param code The old code for the entity.
	 */
	public void setOldCode(String code) {
		this.old_code = code;
	}

	/**
	 * Gets the name field.
	 * @return The name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name field.
	 * @param name The name for the entity.
	 */
	public void setName(String name) {
		setModified(this.name, name);
		this.name = name;
	}

	/**
	 * Gets the old name of the current record.
	 * @return The old name for the entity.
	 */
	public String getOldName() {
		return this.old_name;
	}

	/**
	 * Sets the old name of the current record.
	 * @param name The old name for the entity.
	 */
	public void setOldName(String name) {
		this.old_name = name;
	}

	/**
	 * Gets the auditLevel field.
	 * @return The auditLevel.
	 */
	public int getAuditLevel() {
		return auditLevel;
	}

	/**
	 * Sets the auditLevel field.
	 * @param auditLevel The auditLevel for the entity.
	 */
	public void setAuditLevel(int auditLevel) {
		// Primitive fields go through the same setModified call, so an int or boolean change is
		// tracked like an object change.
		setModified(this.auditLevel,  auditLevel);
		this.auditLevel = auditLevel;
	}

	/**
	 * Gets the old auditLevel of the current record.
	 * @return The old auditLevel for the entity.
	 */
	public int getOldAuditLevel() {
		return this.old_auditLevel;
	}

	/**
	 * Sets the old auditLevel of the current record.
	 * @param auditLevel The old auditLevel for the entity.
	 */
	public void setOldAuditLevel(int auditLevel) {
		this.old_auditLevel = auditLevel;
	}

	/**
	 * Gets the template field.
	 * @return The template.
	 */
	public boolean getTemplate() {
		return template;
	}

	/**
	 * Sets the template field.
	 * @param template The template for the entity.
	 */
	public void setTemplate(boolean template) {
		setModified(this.template,  template);
		this.template = template;
	}

	/**
	 * Gets the old template of the current record.
	 * @return The old template for the entity.
	 */
	public boolean getOldTemplate() {
		return this.old_template;
	}

	/**
	 * Sets the old template of the current record.
	 * @param template The old template for the entity.
	 */
	public void setOldTemplate(boolean template) {
		this.old_template = template;
	}

	/**
	 * Gets the originalTemplate field.
	 * @return The originalTemplate.
	 */
	public String getOriginalTemplate() {
		return originalTemplate;
	}

	/**
	 * Sets the originalTemplate field.
	 * @param originalTemplate The originalTemplate for the entity.
	 */
	public void setOriginalTemplate(String originalTemplate) {
		setModified(this.originalTemplate, originalTemplate);
		this.originalTemplate = originalTemplate;
	}

	/**
	 * Gets the old originalTemplate of the current record.
	 * @return The old originalTemplate for the entity.
	 */
	public String getOldOriginalTemplate() {
		return this.old_originalTemplate;
	}

	/**
	 * Sets the old originalTemplate of the current record.
	 * @param originalTemplate The old originalTemplate for the entity.
	 */
	public void setOldOriginalTemplate(String originalTemplate) {
		this.old_originalTemplate = originalTemplate;
	}

	/**
	 * Gets the posAccLevel field.
	 * @return The posAccLevel.
	 */
	public int getPosAccLevel() {
		return posAccLevel;
	}

	/**
	 * Sets the posAccLevel field.
	 * @param posAccLevel The posAccLevel for the entity.
	 */
	public void setPosAccLevel(int posAccLevel) {
		setModified(this.posAccLevel,  posAccLevel);
		this.posAccLevel = posAccLevel;
	}

	/**
	 * Gets the old posAccLevel of the current record.
	 * @return The old posAccLevel for the entity.
	 */
	public int getOldPosAccLevel() {
		return this.old_posAccLevel;
	}

	/**
	 * Sets the old posAccLevel of the current record.
	 * @param posAccLevel The old posAccLevel for the entity.
	 */
	public void setOldPosAccLevel(int posAccLevel) {
		this.old_posAccLevel = posAccLevel;
	}

	/**
	 * Gets the created field.
	 * @return The created.
	 */
	public Date getCreated() {
		return created;
	}

	/**
	 * Sets the created field.
	 * @param created The created for the entity.
	 */
	public void setCreated(Date created) {
		setModified(this.created, created);
		this.created = created;
	}

	/**
	 * Gets the old created of the current record.
	 * @return The old created for the entity.
	 */
	public Date getOldCreated() {
		return this.old_created;
	}

	/**
	 * Sets the old created of the current record.
	 * @param created The old created for the entity.
	 */
	public void setOldCreated(Date created) {
		this.old_created = created;
	}

	/**
	 * Gets the amended field.
	 * @return The amended.
	 */
	public Date getAmended() {
		return amended;
	}

	/**
	 * Sets the amended field.
	 * @param amended The amended for the entity.
	 */
	public void setAmended(Date amended) {
		setModified(this.amended, amended);
		this.amended = amended;
	}

	/**
	 * Gets the old amended of the current record.
	 * @return The old amended for the entity.
	 */
	public Date getOldAmended() {
		return this.old_amended;
	}

	/**
	 * Sets the old amended of the current record.
	 * @param amended The old amended for the entity.
	 */
	public void setOldAmended(Date amended) {
		this.old_amended = amended;
	}

	/**
	 * Gets the accountable field.
	 * @return The accountable.
	 */
	public boolean getAccountable() {
		return accountable;
	}

	/**
	 * Sets the accountable field.
	 * @param accountable The accountable for the entity.
	 */
	public void setAccountable(boolean accountable) {
		setModified(this.accountable,  accountable);
		this.accountable = accountable;
	}

	/**
	 * Gets the old accountable of the current record.
	 * @return The old accountable for the entity.
	 */
	public boolean getOldAccountable() {
		return this.old_accountable;
	}

	/**
	 * Sets the old accountable of the current record.
	 * @param accountable The old accountable for the entity.
	 */
	public void setOldAccountable(boolean accountable) {
		this.old_accountable = accountable;
	}

	/**
	 * Gets the discountPercentage field.
	 * @return The discountPercentage.
	 */
	public BigDecimal getDiscountPercentage() {
		return discountPercentage;
	}

	/**
	 * Sets the discountPercentage field.
	 * @param discountPercentage The discountPercentage for the entity.
	 */
	public void setDiscountPercentage(BigDecimal discountPercentage) {
		setModified(this.discountPercentage,  discountPercentage);
		this.discountPercentage = discountPercentage;
	}

	/**
	 * Gets the old discountPercentage of the current record.
	 * @return The old discountPercentage for the entity.
	 */
	public BigDecimal getOldDiscountPercentage() {
		return this.old_discountPercentage;
	}

	/**
	 * Sets the old discountPercentage of the current record.
	 * @param discountPercentage The old discountPercentage for the entity.
	 */
	public void setOldDiscountPercentage(BigDecimal discountPercentage) {
		this.old_discountPercentage = discountPercentage;
	}

	/**
	 * Gets the refundLimit field.
	 * @return The refundLimit.
	 */
	public BigDecimal getRefundLimit() {
		return refundLimit;
	}

	/**
	 * Sets the refundLimit field.
	 * @param refundLimit The refundLimit for the entity.
	 */
	public void setRefundLimit(BigDecimal refundLimit) {
		setModified(this.refundLimit,  refundLimit);
		this.refundLimit = refundLimit;
	}

	/**
	 * Gets the old refundLimit of the current record.
	 * @return The old refundLimit for the entity.
	 */
	public BigDecimal getOldRefundLimit() {
		return this.old_refundLimit;
	}

	/**
	 * Sets the old refundLimit of the current record.
	 * @param refundLimit The old refundLimit for the entity.
	 */
	public void setOldRefundLimit(BigDecimal refundLimit) {
		this.old_refundLimit = refundLimit;
	}

	/**
	 * Gets the legalTenderId field.
	 * @return The legalTenderId.
	 */
	public PrimaryKey getLegalTenderId() {
		return legalTenderId;
	}

	/**
	 * Sets the legalTenderId field.
	 * @param legalTenderId The legalTenderId for the entity.
	 */
	public void setLegalTenderId(PrimaryKey legalTenderId) {
		setModified(this.legalTenderId, legalTenderId);
		// The same cast rule as the primary key applies. Only a SimplePrimaryKey or null is
		// accepted, and a failed cast comes after setModified.
		this.legalTenderId = (SimplePrimaryKey) legalTenderId;
	}

	/**
	 * Gets the old legalTenderId of the current record.
	 * @return The old legalTenderId for the entity.
	 */
	public PrimaryKey getOldLegalTenderId() {
		return this.old_legalTenderId;
	}

	/**
	 * Sets the old legalTenderId of the current record.
	 * @param legalTenderId The old legalTenderId for the entity.
	 */
	public void setOldLegalTenderId(PrimaryKey legalTenderId) {
		this.old_legalTenderId = (SimplePrimaryKey) legalTenderId;
	}

	/**
	 * Gets the lCount field.
	 * @return The lCount.
	 */
	public BigDecimal getLCount() {
		return lCount;
	}

	/**
	 * Sets the lCount field.
	 * @param lCount The lCount for the entity.
	 */
	@Override
	public void setLCount(BigDecimal lCount) {
		// This setter overrides a method of PersistenceEntityImpl, so its name and parameter type
		// must stay as they are or the override is lost.
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	/**
	 * Gets the old lCount of the current record.
	 * @return The old lCount for the entity.
	 */
	public BigDecimal getOldLCount() {
		return this.old_lCount;
	}

	/**
	 * Sets the old lCount of the current record.
	 * @param lCount The old lCount for the entity.
	 */
	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}

	/**
	 * Gets the bonusPointsLimit field.
	 * @return The bonusPointsLimit.
	 */
	public BigDecimal getBonusPointsLimit() {
		return bonusPointsLimit;
	}

	/**
	 * Sets the bonusPointsLimit field.
	 * @param bonusPointsLimit The bonusPointsLimit for the entity.
	 */
	public void setBonusPointsLimit(BigDecimal bonusPointsLimit) {
		setModified(this.bonusPointsLimit,  bonusPointsLimit);
		this.bonusPointsLimit = bonusPointsLimit;
	}

	/**
	 * Gets the old bonusPointsLimit of the current record.
	 * @return The old bonusPointsLimit for the entity.
	 */
	public BigDecimal getOldBonusPointsLimit() {
		return this.old_bonusPointsLimit;
	}

	/**
	 * Sets the old bonusPointsLimit of the current record.
	 * @param bonusPointsLimit The old bonusPointsLimit for the entity.
	 */
	public void setOldBonusPointsLimit(BigDecimal bonusPointsLimit) {
		this.old_bonusPointsLimit = bonusPointsLimit;
	}

 	/**
 	 * Returns a string representation of this entity.
 	 * @return A String object.
 	 */
 	@Override
 	public String toString() {
 	
 		// Each field is printed as current value followed by old value in brackets, and null
 		// prints as "null". For example, a role whose code changed from A0 to A1 shows " code=A1
 		// (A0)".
 		StringBuffer s = new StringBuffer("RoleDTO");
			s.append(" primaryKey=").append(getPrimaryKey())
				.append(" (").append(getOldPrimaryKey()).append(")");
			s.append(" code=").append(getCode())
				.append(" (").append(getOldCode()).append(")");
			s.append(" name=").append(getName())
				.append(" (").append(getOldName()).append(")");
			s.append(" auditLevel=").append(getAuditLevel())
				.append(" (").append(getOldAuditLevel()).append(")");
			s.append(" template=").append(getTemplate())
				.append(" (").append(getOldTemplate()).append(")");
			s.append(" originalTemplate=").append(getOriginalTemplate())
				.append(" (").append(getOldOriginalTemplate()).append(")");
			s.append(" posAccLevel=").append(getPosAccLevel())
				.append(" (").append(getOldPosAccLevel()).append(")");
			s.append(" created=").append(getCreated())
				.append(" (").append(getOldCreated()).append(")");
			s.append(" amended=").append(getAmended())
				.append(" (").append(getOldAmended()).append(")");
			s.append(" accountable=").append(getAccountable())
				.append(" (").append(getOldAccountable()).append(")");
			s.append(" discountPercentage=").append(getDiscountPercentage())
				.append(" (").append(getOldDiscountPercentage()).append(")");
			s.append(" refundLimit=").append(getRefundLimit())
				.append(" (").append(getOldRefundLimit()).append(")");
			s.append(" legalTenderId=").append(getLegalTenderId())
				.append(" (").append(getOldLegalTenderId()).append(")");
			s.append(" lCount=").append(getLCount())
				.append(" (").append(getOldLCount()).append(")");
			s.append(" bonusPointsLimit=").append(getBonusPointsLimit())
				.append(" (").append(getOldBonusPointsLimit()).append(")");

		// Entity state from PersistenceEntityImpl is appended after the fields, so the output
		// shows whether the DTO is pending an action, modified or persisted.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	
	}

	/**
	 * Returns a hash code.
	 * @return An integer code.
	 */
	@Override
	public int hashCode() {
		
		// Only current values are hashed. Old values and entity state are left out, matching the
		// fields that equals compares.
		int result = 1;
    	// A null field contributes 0, and int arithmetic wraps silently on overflow. For example,
    	// a null primaryKey and code "A" give 29 * (29 * 1 + 0) + 65 = 906 before name is folded
    	// in.
    	result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
    	result = 29 * result + (code != null ? code.hashCode() : 0);
    	result = 29 * result + (name != null ? name.hashCode() : 0);
    	// Int fields are added as they are, and booleans below add 1 or 0.
    	result = 29 * result + auditLevel;
    	// The hash changes whenever a setter changes a field, so a RoleDTO must not be modified
    	// while it is held as a key in a hash-based collection.
    	result = 29 * result + (template ? 1 : 0);
    	result = 29 * result + (originalTemplate != null ? originalTemplate.hashCode() : 0);
    	result = 29 * result + posAccLevel;
    	result = 29 * result + (created != null ? created.hashCode() : 0);
    	result = 29 * result + (amended != null ? amended.hashCode() : 0);
    	result = 29 * result + (accountable ? 1 : 0);
    	// BigDecimal.hashCode depends on scale, so 1.0 and 1.00 hash differently. This agrees with
    	// equals, which also treats them as different.
    	result = 29 * result + (discountPercentage != null ? discountPercentage.hashCode() : 0);
    	result = 29 * result + (refundLimit != null ? refundLimit.hashCode() : 0);
    	result = 29 * result + (legalTenderId != null ? legalTenderId.hashCode() : 0);
    	result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
    	result = 29 * result + (bonusPointsLimit != null ? bonusPointsLimit.hashCode() : 0);

    	return result;

	}

	/**
	 * Equals method for comparision.
	 * @param o The object to compare with.
	 * @return A boolean value.
	 */
	@Override
	public boolean equals(Object o) {
	
		// Check if referenced.
		if (this == o) {
			// The same instance is equal to itself without any field checks.
			return true;
		}

		// Check the type.
		if (!(o instanceof RoleDTO)) {
			// instanceof also accepts subclasses of RoleDTO and returns false for null.
			return false;
		}

		final RoleDTO roleDTO = (RoleDTO) o;

		// Check the values.
		if (primaryKey!= null ? !primaryKey.equals(roleDTO.primaryKey) : roleDTO.primaryKey != null) {
			return false;
		}
		if (code!= null ? !code.equals(roleDTO.code) : roleDTO.code != null) {
			return false;
		}
		if (name!= null ? !name.equals(roleDTO.name) : roleDTO.name != null) {
			return false;
		}
		// Primitive fields are compared with == directly.
		if (auditLevel != roleDTO.auditLevel) {
			return false;
		}
		if (template != roleDTO.template) {
			return false;
		}
		if (originalTemplate!= null ? !originalTemplate.equals(roleDTO.originalTemplate) : roleDTO.originalTemplate != null) {
			return false;
		}
		if (posAccLevel != roleDTO.posAccLevel) {
			return false;
		}
		// Date.equals compares the millisecond time values.
		if (created!= null ? !created.equals(roleDTO.created) : roleDTO.created != null) {
			return false;
		}
		if (amended!= null ? !amended.equals(roleDTO.amended) : roleDTO.amended != null) {
			return false;
		}
		if (accountable != roleDTO.accountable) {
			return false;
		}
		// BigDecimal.equals compares scale as well as value, so 5.0 and 5.00 are not equal. Use
		// compareTo elsewhere if numeric equality is wanted.
		if (discountPercentage!= null ? !discountPercentage.equals(roleDTO.discountPercentage) : roleDTO.discountPercentage != null) {
			return false;
		}
		if (refundLimit!= null ? !refundLimit.equals(roleDTO.refundLimit) : roleDTO.refundLimit != null) {
			return false;
		}
		if (legalTenderId!= null ? !legalTenderId.equals(roleDTO.legalTenderId) : roleDTO.legalTenderId != null) {
			return false;
		}
		if (lCount!= null ? !lCount.equals(roleDTO.lCount) : roleDTO.lCount != null) {
			return false;
		}
		if (bonusPointsLimit!= null ? !bonusPointsLimit.equals(roleDTO.bonusPointsLimit) : roleDTO.bonusPointsLimit != null) {
			return false;
		}

		// Old values, action, modified and persisted state are not compared. Two DTOs with the
		// same current fields are equal even if only one has been saved.
		return true;

	}

}
