/*
 * Holds one sale record's values as a persistence entity, keeping a current and a separate old
 * value for each of fifteen properties. Setters for current values call the inherited setModified
 * with the value being replaced and the new one, then store the new one. Setters for old values
 * store directly with no such call. Key properties are exposed as PrimaryKey but stored as
 * SimplePrimaryKey. equals and hashCode use only the fifteen current values, while toString prints
 * each current value beside its old one, plus inherited entity state.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class PosSaleDTO extends PersistenceEntityImpl {
    /**
     * Every property follows this pairing: a current field and an old_ twin, where only the
     * current field's setter calls setModified and only current fields take part in equals and
     * hashCode.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Stored apart from primaryKey, so changing one never touches the other; the two can differ,
     * and toString shows both.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String storeCode;
    protected String old_storeCode;
    protected String companyCode;
    protected String old_companyCode;
    protected String tillShortDescription;
    protected String old_tillShortDescription;
    protected BigDecimal transactionNumber;
    protected BigDecimal old_transactionNumber;
    protected Date transactionDate;
    protected Date old_transactionDate;
    protected String operatorCode;
    protected String old_operatorCode;
    protected SimplePrimaryKey appUserId;
    protected SimplePrimaryKey old_appUserId;
    /**
     * On a new instance the primitive fields start at false and 0, and their old_ twins do too,
     * unlike the object fields, which start null.
     */
    protected boolean voided;
    protected boolean old_voided;
    protected int type;
    protected int old_type;
    protected String reasonCode;
    protected String old_reasonCode;
    protected String reasonTypeCode;
    protected String old_reasonTypeCode;
    protected SimplePrimaryKey companyOrguKey;
    protected SimplePrimaryKey old_companyOrguKey;
    protected SimplePrimaryKey storeOrguKey;
    protected SimplePrimaryKey old_storeOrguKey;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    
    /**
     * Default constructor for new PosSaleDTO objects.
     */
    PosSaleDTO() throws BOException {
    }

	/**
	 * Returns the stored SimplePrimaryKey under its PrimaryKey supertype, so callers need no cast
	 * to read it.
	 */
	public PrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }

    /**
     * setModified runs before the assignment so it receives the value being replaced; after the
     * assignment both arguments would be the new value.
     */
    public void setPrimaryKey( PrimaryKey primaryKey ) {
        setModified(this.primaryKey, primaryKey);
		// Any PrimaryKey that is not a SimplePrimaryKey fails here with ClassCastException, after
		// setModified has already been called; null passes the cast and is stored.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return this.old_primaryKey;
    }

    /**
     * Old-value setters skip setModified, so filling old_ fields does not go through the change
     * reporting the current-value setters use.
     */
    public void setOldPrimaryKey( PrimaryKey primaryKey ) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }


	public String getStoreCode() {
        return this.storeCode;
    }

    public void setStoreCode( String storeCode ) {
        setModified(this.storeCode, storeCode);
		this.storeCode = storeCode;
    }

    public String getOldStoreCode() {
        return this.old_storeCode;
    }

    public void setOldStoreCode( String storeCode ) {
        this.old_storeCode = storeCode;
    }

	public String getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCode( String companyCode ) {
        setModified(this.companyCode, companyCode);
		this.companyCode = companyCode;
    }

    public String getOldCompanyCode() {
        return this.old_companyCode;
    }

    public void setOldCompanyCode( String companyCode ) {
        this.old_companyCode = companyCode;
    }

	public String getTillShortDescription() {
        return this.tillShortDescription;
    }

    public void setTillShortDescription( String tillShortDescription ) {
        setModified(this.tillShortDescription, tillShortDescription);
		this.tillShortDescription = tillShortDescription;
    }

    public String getOldTillShortDescription() {
        return this.old_tillShortDescription;
    }

    public void setOldTillShortDescription( String tillShortDescription ) {
        this.old_tillShortDescription = tillShortDescription;
    }
    public BigDecimal getTransactionNumber() {
        return this.transactionNumber;
    }

    public void setTransactionNumber( BigDecimal transactionNumber ) {
        setModified(this.transactionNumber, transactionNumber);
		this.transactionNumber = transactionNumber;
    }

    public BigDecimal getOldTransactionNumber() {
        return this.old_transactionNumber;
    }

    public void setOldTransactionNumber( BigDecimal transactionNumber ) {
        this.old_transactionNumber = transactionNumber;
    }

	public Date getTransactionDate() {
        return this.transactionDate;
    }

    /**
     * The Date reference is stored as passed, so later mutation of that same Date object by the
     * caller changes this field without a setModified call.
     */
    public void setTransactionDate( Date transactionDate ) {
        setModified(this.transactionDate, transactionDate);
		this.transactionDate = transactionDate;
    }

    public Date getOldTransactionDate() {
        return this.old_transactionDate;
    }

    public void setOldTransactionDate( Date transactionDate ) {
        this.old_transactionDate = transactionDate;
    }

	public String getOperatorCode() {
        return this.operatorCode;
    }

    public void setOperatorCode( String operatorCode ) {
        setModified(this.operatorCode, operatorCode);
		this.operatorCode = operatorCode;
    }

    public String getOldOperatorCode() {
        return this.old_operatorCode;
    }

    public void setOldOperatorCode( String operatorCode ) {
        this.old_operatorCode = operatorCode;
    }
    public PrimaryKey getAppUserId() {
        return this.appUserId;
    }

    /**
     * Same cast rule as setPrimaryKey: a non-SimplePrimaryKey argument throws ClassCastException
     * after setModified has run, and null is accepted.
     */
    public void setAppUserId( PrimaryKey appUserId ) {
        setModified(this.appUserId, appUserId);
		this.appUserId = (SimplePrimaryKey) appUserId;
    }

    public PrimaryKey getOldAppUserId() {
        return this.old_appUserId;
    }

    public void setOldAppUserId( PrimaryKey appUserId ) {
        this.old_appUserId = (SimplePrimaryKey) appUserId;
    }
    public boolean getVoided() {
        return this.voided;
    }

    /**
     * The primitive current value and the new primitive are handed to setModified, in the same
     * replaced-then-new order as the object setters.
     */
    public void setVoided( boolean voided ) {
        setModified(this.voided, voided);
		this.voided = voided;
    }

    public boolean getOldVoided() {
        return this.old_voided;
    }

    public void setOldVoided( boolean voided ) {
        this.old_voided = voided;
    }

	public int getType() {
        return this.type;
    }

    /**
     * Any int is accepted; nothing here limits the range of type.
     */
    public void setType( int type ) {
        setModified(this.type, type);
		this.type = type;
    }

    public int getOldType() {
        return this.old_type;
    }

    public void setOldType( int type ) {
        this.old_type = type;
    }

	public String getReasonCode() {
        return this.reasonCode;
    }

    public void setReasonCode( String reasonCode ) {
        setModified(this.reasonCode, reasonCode);
		this.reasonCode = reasonCode;
    }

    public String getOldReasonCode() {
        return this.old_reasonCode;
    }

    public void setOldReasonCode( String reasonCode ) {
        this.old_reasonCode = reasonCode;
    }
    public String getReasonTypeCode() {
        return this.reasonTypeCode;
    }

    public void setReasonTypeCode( String reasonTypeCode ) {
        setModified(this.reasonTypeCode, reasonTypeCode);
		this.reasonTypeCode = reasonTypeCode;
    }

    public String getOldReasonTypeCode() {
        return this.old_reasonTypeCode;
    }

    public void setOldReasonTypeCode( String reasonTypeCode ) {
        this.old_reasonTypeCode = reasonTypeCode;
    }
    public PrimaryKey getCompanyOrguKey() {
        return this.companyOrguKey;
    }

    public void setCompanyOrguKey( PrimaryKey companyOrguKey ) {
        setModified(this.companyOrguKey, companyOrguKey);
		this.companyOrguKey = (SimplePrimaryKey) companyOrguKey;
    }

    public PrimaryKey getOldCompanyOrguKey() {
        return this.old_companyOrguKey;
    }

    public void setOldCompanyOrguKey( PrimaryKey companyOrguKey ) {
        this.old_companyOrguKey = (SimplePrimaryKey) companyOrguKey;
    }
    public PrimaryKey getStoreOrguKey() {
        return this.storeOrguKey;
    }

    public void setStoreOrguKey( PrimaryKey storeOrguKey ) {
        setModified(this.storeOrguKey, storeOrguKey);
		this.storeOrguKey = (SimplePrimaryKey) storeOrguKey;
    }

    public PrimaryKey getOldStoreOrguKey() {
        return this.old_storeOrguKey;
    }

    public void setOldStoreOrguKey( PrimaryKey storeOrguKey ) {
        this.old_storeOrguKey = (SimplePrimaryKey) storeOrguKey;
    }
    public BigDecimal getLCount() {
        return this.lCount;
    }

    /**
     * Follows the same pattern: report the replaced and new values, then store.
     */
    public void setLCount( BigDecimal lCount ) {
        setModified(this.lCount, lCount);
		this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }

    public void setOldLCount( BigDecimal lCount ) {
        this.old_lCount = lCount;
    }

    /**
     * Return a string representation of this object
     *
     * @return a string representation of this object
     */
    public String toString() {
        // Each property appears as name=current (old); for example a store code of S2 whose old
        // value is S1 prints " storeCode=S2 (S1)", and a null prints as the text null.
        StringBuffer s = new StringBuffer("PosSaleDTO");
        s.append( " primaryKey=").append(getPrimaryKey()).append( " (" ).append(getOldPrimaryKey()).append( ")" ); 
        s.append( " storeCode=").append(getStoreCode()).append( " (" ).append(getOldStoreCode()).append( ")" ); 
        s.append( " companyCode=").append(getCompanyCode()).append( " (" ).append(getOldCompanyCode()).append( ")" ); 
        s.append( " tillShortDescription=").append(getTillShortDescription()).append( " (" ).append(getOldTillShortDescription()).append( ")" ); 
		s.append( " transactionNumber=").append(getTransactionNumber()).append( " (" ).append(getOldTransactionNumber()).append( ")" ); 
		s.append( " transactionDate=").append(getTransactionDate()).append( " (" ).append(getOldTransactionDate()).append( ")" ); 
		s.append( " operatorCode=").append(getOperatorCode()).append( " (" ).append(getOldOperatorCode()).append( ")" ); 
        s.append( " appUserId=").append(getAppUserId()).append( " (" ).append(getOldAppUserId()).append( ")" ); 
        s.append( " voided=").append(getVoided()).append( " (" ).append(getOldVoided()).append( ")" ); 
		s.append( " type=").append(getType()).append( " (" ).append(getOldType()).append( ")" ); 
        s.append( " reasonCode=").append(getReasonCode()).append( " (" ).append(getOldReasonCode()).append( ")" ); 
        s.append( " reasonTypeCode=").append(getReasonTypeCode()).append( " (" ).append(getOldReasonTypeCode()).append( ")" ); 
        s.append( " companyOrguKey=").append(getCompanyOrguKey()).append( " (" ).append(getOldCompanyOrguKey()).append( ")" ); 
        s.append( " storeOrguKey=").append(getStoreOrguKey()).append( " (" ).append(getOldStoreOrguKey()).append( ")" ); 
		s.append( " lCount=").append(getLCount()).append( " (" ).append(getOldLCount()).append( ")" ); 
        // These three values come from the inherited entity state, not from fields of this class.
        s.append( " dtoAction=").append(getAction());
        s.append( " dtoModified=").append(isModified());
        s.append( " dtoPersisted=").append(isPersisted());
        
        return s.toString();
    }


	/**
	 * Mixes the same fifteen current fields that equals compares, so equal objects get equal
	 * hashes; old_ fields and inherited state are left out, and int overflow simply wraps.
	 */
	public int hashCode() {
		int result = 1;

		// Worked start: with primaryKey null the result becomes 29 * 1 + 0 = 29, and then a
		// storeCode of "A" (hash 65) gives 29 * 29 + 65 = 906.
		result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
		result = 29 * result + ((storeCode != null) ? storeCode.hashCode() : 0);
		result = 29 * result + ((companyCode != null) ? companyCode.hashCode() : 0);
		result = 29 * result + ((tillShortDescription != null) ? tillShortDescription.hashCode() : 0);
		result = 29 * result + ((transactionNumber != null) ? transactionNumber.hashCode() : 0);
		result = 29 * result + ((transactionDate != null) ? transactionDate.hashCode() : 0);
		result = 29 * result + ((operatorCode != null) ? operatorCode.hashCode() : 0);
		result = 29 * result + ((appUserId != null) ? appUserId.hashCode() : 0);
		// Booleans count as 1 or 0, and type is added as its raw int value.
		result = 29 * result + (voided ? 1 : 0);
		result = 29 * result + type;
		result = 29 * result + ((reasonCode != null) ? reasonCode.hashCode() : 0);
		result = 29 * result + ((reasonTypeCode != null) ? reasonTypeCode.hashCode() : 0);
		result = 29 * result + ((companyOrguKey != null) ? companyOrguKey.hashCode() : 0);
		result = 29 * result + ((storeOrguKey != null) ? storeOrguKey.hashCode() : 0);
		result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
		
		return result;
	}


	/**
	 * Compares the fifteen current fields in declaration order and returns at the first
	 * difference; old_ values and inherited state do not affect the result.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// instanceof accepts subclasses, such as an extension class set through PosSaleDTOHome, so
		// a subclass instance with the same current fields counts as equal.
		if (!(o instanceof PosSaleDTO)) {
			return false;
		}

		final PosSaleDTO posSaleDTO = (PosSaleDTO) o;

		// Each object field is equal when both sides are null or when equals returns true; one
		// null and one non-null makes the objects unequal.
		if (this.primaryKey != null ? !this.primaryKey.equals(posSaleDTO.primaryKey) : posSaleDTO.primaryKey != null) { 
			return false;
		}
		if (this.storeCode != null ? !this.storeCode.equals(posSaleDTO.storeCode) : posSaleDTO.storeCode != null) { 
			return false;
		}
		if (this.companyCode != null ? !this.companyCode.equals(posSaleDTO.companyCode) : posSaleDTO.companyCode != null) { 
			return false;
		}
		if (this.tillShortDescription != null ? !this.tillShortDescription.equals(posSaleDTO.tillShortDescription) : posSaleDTO.tillShortDescription != null) { 
			return false;
		}
		// BigDecimal.equals also compares scale, so transaction numbers 5.0 and 5.00 make the
		// objects unequal; hashCode follows the same rule, so the two stay consistent.
		if (this.transactionNumber != null ? !this.transactionNumber.equals(posSaleDTO.transactionNumber) : posSaleDTO.transactionNumber != null) { 
			return false;
		}
		// Date.equals compares the millisecond instant, so two separate Date objects for the same
		// moment match.
		if (this.transactionDate != null ? !this.transactionDate.equals(posSaleDTO.transactionDate) : posSaleDTO.transactionDate != null) { 
			return false;
		}
		if (this.operatorCode != null ? !this.operatorCode.equals(posSaleDTO.operatorCode) : posSaleDTO.operatorCode != null) { 
			return false;
		}
		if (this.appUserId != null ? !this.appUserId.equals(posSaleDTO.appUserId) : posSaleDTO.appUserId != null) { 
			return false;
		}
		// The primitives voided and type are compared directly with !=, with no null case to
		// handle.
		if (this.voided != posSaleDTO.voided) { 
			return false;
		}
		if (this.type != posSaleDTO.type) { 
			return false;
		}
		if (this.reasonCode != null ? !this.reasonCode.equals(posSaleDTO.reasonCode) : posSaleDTO.reasonCode != null) { 
			return false;
		}
		if (this.reasonTypeCode != null ? !this.reasonTypeCode.equals(posSaleDTO.reasonTypeCode) : posSaleDTO.reasonTypeCode != null) { 
			return false;
		}
		if (this.companyOrguKey != null ? !this.companyOrguKey.equals(posSaleDTO.companyOrguKey) : posSaleDTO.companyOrguKey != null) { 
			return false;
		}
		if (this.storeOrguKey != null ? !this.storeOrguKey.equals(posSaleDTO.storeOrguKey) : posSaleDTO.storeOrguKey != null) { 
			return false;
		}
		if (this.lCount != null ? !this.lCount.equals(posSaleDTO.lCount) : posSaleDTO.lCount != null) { 
			return false;
		}

		// Reached only when all fifteen current fields match.
		return true;
	}
}
