/*
 * Holds one session media record as a data transfer object: company and unit codes, session key,
 * sequence number, media type, payment id, and the mediaCount, mediaValue and lCount figures.
 * Every field has an old_ twin. The normal setter passes the previous and new value to the
 * inherited setModified before storing, while each setOld method stores its value without that
 * call, so callers can keep the values first loaded beside later changes. toString prints each
 * current value next to its old value, while equals and hashCode look only at the current values.
 */
package com.cytelin.v21.star.persistence.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * DTO Class for session media records
 *
 * @see PersistenceEntityImpl
 */
public class SessionMediaDTO extends PersistenceEntityImpl {
    /**
     * Each field here comes in a pair: the plain one holds the value given to the normal setter,
     * and the old_ one holds whatever was stored through the matching setOld method.
     */
    protected CompoundPrimaryKey primaryKey;
    protected CompoundPrimaryKey old_primaryKey;
    protected String companyCode;
    protected String old_companyCode;
    protected String orgUnitCode;
    protected String old_orgUnitCode;
    protected SimplePrimaryKey sessionKey;
    protected SimplePrimaryKey old_sessionKey;
    protected BigDecimal sequenceNumber;
    protected BigDecimal old_sequenceNumber;
    protected String mediaType;
    protected String old_mediaType;
    protected SimplePrimaryKey paymentID;
    protected SimplePrimaryKey old_paymentID;
    protected BigDecimal mediaCount;
    protected BigDecimal old_mediaCount;
    protected BigDecimal mediaValue;
    protected BigDecimal old_mediaValue;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Default constructor.. only package scope
     *
     * @throws BOException
     */
    SessionMediaDTO() throws BOException
    {
    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * setModified receives the previous key before the assignment replaces it. If the two lines
     * were swapped, it would see the new key twice. The cast requires a CompoundPrimaryKey, so any
     * other PrimaryKey type throws ClassCastException, while null passes through.
     */
    public void setPrimaryKey( PrimaryKey primaryKey )
    {
        setModified( this.primaryKey, primaryKey );
        this.primaryKey = (CompoundPrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() { return old_primaryKey;  }

    /**
     * Stores the value without calling setModified, unlike setPrimaryKey. The same holds for every
     * setOld method below.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) { old_primaryKey = (CompoundPrimaryKey)primaryKey; }

	public String getCompanyCode() { return companyCode; }

	/**
	 * Follows the same order as setPrimaryKey, with setModified first and the assignment after.
	 * Each setter of a current value below keeps that order.
	 */
	public void setCompanyCode(String companyCode)
	{
        setModified( this.companyCode, companyCode);
        this.companyCode = companyCode;
	}
    
    public String getOldCompanyCode() { return old_companyCode; }

	public void setOldCompanyCode(String companyCode) { old_companyCode = companyCode; }

	public String getOrgUnitCode() { return orgUnitCode; }

	public void setOrgUnitCode(String orgUnitCode) 
	{
        setModified( this.orgUnitCode, orgUnitCode);
        this.orgUnitCode = orgUnitCode;
	}
    
    public String getOldOrgUnitCode() { return old_orgUnitCode; }
    
	public void setOldOrgUnitCode(String orgUnitCode) { old_orgUnitCode = orgUnitCode; }    
	   
	public PrimaryKey getSessionKey() { return sessionKey;  }

	/**
	 * The signature accepts any PrimaryKey, but the value is cast to SimplePrimaryKey, so other
	 * key types fail with ClassCastException.
	 */
	public void setSessionKey(PrimaryKey sessionKey)
	{
        setModified( this.sessionKey, sessionKey);
        this.sessionKey = (SimplePrimaryKey)sessionKey;
	}
	
	public PrimaryKey getOldSessionKey() { return old_sessionKey;  }

	public void setOldSessionKey(PrimaryKey sessionKey) { old_sessionKey = (SimplePrimaryKey)sessionKey; }

	public BigDecimal getSequenceNumber() { return sequenceNumber; }

	public void setSequenceNumber(BigDecimal sequenceNumber)
	{
        setModified( this.sequenceNumber, sequenceNumber);
        this.sequenceNumber = sequenceNumber;
	}
	
	public BigDecimal getOldSequenceNumber() { return old_sequenceNumber; }

	public void setOldSequenceNumber(BigDecimal sequenceNumber) { old_sequenceNumber = sequenceNumber; }
	
	public String getMediaType() { return mediaType; }

	public void setMediaType(String mediaType)
	{
        setModified( this.mediaType, mediaType);
        this.mediaType = mediaType;
	}
	
	public String getOldMediaType() { return old_mediaType; }
	
	public void setOldMediaType(String mediaType) { old_mediaType = mediaType; }
	
	public PrimaryKey getPaymentID() { return paymentID;  }
	  
	/**
	 * Casts to SimplePrimaryKey in the same way as setSessionKey.
	 */
	public void setPaymentID(PrimaryKey paymentID)
	{
        setModified( this.paymentID, paymentID);
        this.paymentID = (SimplePrimaryKey)paymentID;
	}
	
	public PrimaryKey getOldPaymentID() { return old_paymentID;  }
	  
	public void setOldPaymentID(PrimaryKey paymentID) { old_paymentID = (SimplePrimaryKey)paymentID; }  
	  
	public BigDecimal getMediaCount() { return mediaCount; }
	
	public void setMediaCount(BigDecimal mediaCount)
	{
        setModified( this.mediaCount, mediaCount);
        this.mediaCount = mediaCount;
	}
	
	public BigDecimal getOldMediaCount() { return old_mediaCount; }

	public void setOldMediaCount(BigDecimal mediaCount) { old_mediaCount = mediaCount; }
	
	public BigDecimal getMediaValue() { return mediaValue; }

	public void setMediaValue(BigDecimal mediaValue)
	{
        setModified( this.mediaValue, mediaValue);
        this.mediaValue = mediaValue;
	}
	
	public BigDecimal getOldMediaValue() { return old_mediaValue; }

	public void setOldMediaValue(BigDecimal mediaValue) { old_mediaValue = mediaValue; }
	
	public BigDecimal getLCount() { return lCount; }
	
	/**
	 * Follows the same setModified-then-assign pattern as the other setters of current values.
	 */
	public void setLCount(BigDecimal lCount)
	{
		setModified( this.lCount, lCount );
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount() { return old_lCount; }
	
	public void setOldLCount(BigDecimal lCount) { old_lCount = lCount; }
	
    /**
     * Returns a String representation of the values in the dto
     * @return string value of the dto
     */

    public String toString()
    {
    	// Each field prints as its current value followed by its old value in parentheses, for
    	// example mediaCount=3 (2), and null prints as null. The last three entries come from the
    	// inherited getAction, isModified and isPersisted.
    	StringBuffer s = new StringBuffer( "SessionMediaDTO" );
        s.append( " primaryKey=").append(getPrimaryKey()).append( " (").append(getOldPrimaryKey()).append( ")" );
        s.append( " companyCode=").append(getCompanyCode()).append( " (").append(getOldCompanyCode()).append( ")" );
        s.append( " orgUnitCode=").append(getOrgUnitCode()).append( " (").append(getOldOrgUnitCode()).append( ")" );
        s.append( " sessionKey=").append(getSessionKey()).append( " (").append(getOldSessionKey()).append( ")" );
        s.append( " sequenceNumber=").append(getSequenceNumber()).append( " (").append(getOldSequenceNumber()).append( ")" );
        s.append( " mediaType=").append(getMediaType()).append( " (").append(getOldMediaType()).append( ")" );
        s.append( " paymentID=").append(getPaymentID()).append( " (").append(getOldPaymentID()).append( ")" );
        s.append( " mediaCount=").append(getMediaCount()).append( " (").append(getOldMediaCount()).append( ")" );
        s.append( " mediaValue=").append(getMediaValue()).append( " (").append(getOldMediaValue()).append( ")" );
        s.append( " lCount=").append(getLCount()).append( " (").append(getOldLCount()).append( ")" );
        s.append( " dtoAction=").append(getAction() );
        s.append( " dtoModified=").append( isModified() );
        s.append( " dtoPersisted=").append( isPersisted() );
        return s.toString();
    }

    /**
     * Folds the ten current fields with multiplier 29, counting null as 0. The old_ fields and the
     * persistence flags are left out, which matches the fields that equals compares. Changing any
     * current field changes the hash, so a DTO held in a hash-based collection must not be
     * modified while it is stored there.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (companyCode != null ? companyCode.hashCode() : 0);
        result = 29 * result + (orgUnitCode != null ? orgUnitCode.hashCode() : 0);
        result = 29 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
        result = 29 * result + (sequenceNumber != null ? sequenceNumber.hashCode() : 0);
        result = 29 * result + (mediaType != null ? mediaType.hashCode() : 0);
        result = 29 * result + (paymentID != null ? paymentID.hashCode() : 0);
        result = 29 * result + (mediaCount != null ? mediaCount.hashCode() : 0);
        result = 29 * result + (mediaValue != null ? mediaValue.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Compares the same ten current fields as hashCode, field by field and null-safe. Two DTOs
     * with equal current values but different old_ values or flags are equal. BigDecimal.equals
     * counts scale, so a mediaValue of 1.0 and one of 1.00 differ. The instanceof test lets a
     * subclass instance compare equal to a SessionMediaDTO.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SessionMediaDTO)) return false;

        final SessionMediaDTO sessionMediaDTO = (SessionMediaDTO)o;

        if (primaryKey != null ? !primaryKey.equals(sessionMediaDTO.primaryKey) : sessionMediaDTO.primaryKey != null) return false;
        if (companyCode != null ? !companyCode.equals(sessionMediaDTO.companyCode) : sessionMediaDTO.companyCode != null) return false;
        if (orgUnitCode != null ? !orgUnitCode.equals(sessionMediaDTO.orgUnitCode) : sessionMediaDTO.orgUnitCode != null) return false;
        if (sessionKey != null ? !sessionKey.equals(sessionMediaDTO.sessionKey) : sessionMediaDTO.sessionKey != null) return false;
        if (sequenceNumber != null ? !sequenceNumber.equals(sessionMediaDTO.sequenceNumber) : sessionMediaDTO.sequenceNumber != null) return false;
        if (mediaType != null ? !mediaType.equals(sessionMediaDTO.mediaType) : sessionMediaDTO.mediaType != null) return false;
        if (paymentID != null ? !paymentID.equals(sessionMediaDTO.paymentID) : sessionMediaDTO.paymentID != null) return false;
        if (mediaCount != null ? !mediaCount.equals(sessionMediaDTO.mediaCount) : sessionMediaDTO.mediaCount != null) return false;
        if (mediaValue != null ? !mediaValue.equals(sessionMediaDTO.mediaValue) : sessionMediaDTO.mediaValue != null) return false;
        if (lCount != null ? !lCount.equals(sessionMediaDTO.lCount) : sessionMediaDTO.lCount != null) return false;
        return true;
    }

}
