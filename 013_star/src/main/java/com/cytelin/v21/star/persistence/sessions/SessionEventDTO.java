package com.cytelin.v21.star.persistence.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 *	Persistence entity for a session event, holding the current and old value of each field.
 *
 *	Base class	:	com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl
 *
 */
public class SessionEventDTO extends PersistenceEntityImpl {

	/**
	 * This is the current key, which equals and hashCode include. Only CompoundPrimaryKey values
	 * fit here.
	 */
	protected CompoundPrimaryKey primaryKey;
	
	/**
	 * The old key is not part of equals or hashCode.
	 */
	protected CompoundPrimaryKey old_primaryKey;
	
	// Values and related old values
	protected String companyCode;
	protected String old_companyCode;
	
	protected String orgUnitCode;
	protected String old_orgUnitCode;
	
	protected SimplePrimaryKey sessionKey;
	protected SimplePrimaryKey old_sessionKey;
	
	protected BigDecimal sequenceNumber;
	protected BigDecimal old_sequenceNumber;
	
	protected String eventType;
	protected String old_eventType;
	
	protected Date eventDate;
	protected Date old_eventDate;
	
	protected String eventOperatorCode;
	protected String old_eventOperatorCode;
	
	protected String reference;
	protected String old_reference;
	
	protected SimplePrimaryKey reasonTypeKey;
	protected SimplePrimaryKey old_reasonTypeKey;
	
	protected SimplePrimaryKey reasonKey;
	protected SimplePrimaryKey old_reasonKey;
	
	protected String reasonTypeCode;
	protected String old_reasonTypeCode;
	
	protected String reasonCode;
	protected String old_reasonCode;
	
	protected Date collectDate;
	protected Date old_collectDate;
	
	protected String collectRef;
	protected String old_collectRef;
	
	protected BigDecimal pickupNumber;
	protected BigDecimal old_pickupNumber;
	
	protected String resnDesc;
	protected String old_resnDesc;
	
	protected SimplePrimaryKey linkedSessionKey;
	protected SimplePrimaryKey old_linkedSessionKey;
	
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	
	// empty no-arg constructor
	SessionEventDTO() throws BOException {}
	
	/**
	 * @return Returns the primaryKey of the current SessionEventDTO
	 */
	@Override
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * @param primaryKey The primaryKey to set.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified must receive the previous value before it is overwritten. Swapping the two
		// lines would pass the new value twice. The cast runs after setModified, so a key that is
		// not a CompoundPrimaryKey throws ClassCastException after setModified has already been
		// called. Null passes the cast.
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (CompoundPrimaryKey) primaryKey;
	}

	/**
	 * @return Returns the old primary key value(s) for of the current SessionEventDTO
	 */
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}

	/**
	 * @param primaryKey
	 * 		The old primaryKey value(s) to set.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// Old-value setters never call setModified; they only store the value. The cast still
		// rejects keys that are not CompoundPrimaryKey.
		old_primaryKey = (CompoundPrimaryKey) primaryKey;
	}
	
	/**
	 * @return Returns the companyCode of the current SessionEventDTO.
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	/**
	 * @param companyCode 
	 * 		The companyCode to set.
	 */
	public void setCompanyCode(String companyCode) {
		// Every current-value setter follows this order: setModified with the previous and new
		// value first, then the assignment.
		setModified(this.companyCode, companyCode);	
		this.companyCode = companyCode;
	}
	
	/**
	 * @return Returns the old company code of the current SessionEventDTO.
	 */
	public String getOldCompanyCode() {
		return old_companyCode;
	}

	/**
	 * @param companyCode 
	 * 		The old company code to set.
	 */
	public void setOldCompanyCode(String companyCode) {
		old_companyCode = companyCode;
	}
	
	/**
	 * @return Returns the orgUnitCode of the current SessionEventDTO.
	 */
	public String getOrgUnitCode() {
		return orgUnitCode;
	}

	/**
	 * @param orgUnitCode 
	 * 		The orgUnitCode to set.
	 */
	public void setOrgUnitCode(String orgUnitCode) {
		setModified(this.orgUnitCode, orgUnitCode);
		this.orgUnitCode = orgUnitCode;
	}
	
	/**
	 * @return Returns the old orgUnitCode of the current SessionEventDTO.
	 */
	public String getOldOrgUnitCode() {
		return old_orgUnitCode;
	}

	/**
	 * @param orgUnitCode 
	 * 		The old orgUnitCode to set.
	 */
	public void setOldOrgUnitCode(String orgUnitCode) {
		old_orgUnitCode = orgUnitCode;
	}
	
	/**
	 * @return Returns the sessionKey of the current SessionEventDTO.
	 */
	public PrimaryKey getSessionKey() {
		// Declared as PrimaryKey although the field holds a SimplePrimaryKey. Callers that need
		// the narrower type must cast.
		return sessionKey;
	}

	/**
	 * @param sessionKey 
	 * 		The sessionKey to set.
	 */
	public void setSessionKey(PrimaryKey sessionKey) {
		setModified(this.sessionKey, sessionKey);
		// Null passes the cast. Any PrimaryKey other than a SimplePrimaryKey throws
		// ClassCastException after setModified has run. The reason type, reason and linked session
		// key setters behave the same way.
		this.sessionKey = (SimplePrimaryKey) sessionKey;
	}
	
	/**
	 * @return Returns the old sessionKey of the current SessionEventDTO.
	 */
	public PrimaryKey getOldSessionKey() {
		return old_sessionKey;
	}

	/**
	 * @param sessionKey 
	 * 		The old sessionKey to set.
	 */
	public void setOldSessionKey(PrimaryKey sessionKey) {
		old_sessionKey = (SimplePrimaryKey) sessionKey;
	}
	
	/**
	 * @return Returns the sequenceNumber of the current SessionEventDTO.
	 */
	public BigDecimal getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * @param sequenceNumber 
	 * 		The sequenceNumber to set.
	 */
	public void setSequenceNumber(BigDecimal sequenceNumber) {
		// BigDecimal equality includes scale, so 1.0 and 1.00 count as different here and in
		// equals below. The same applies to pickupNumber and lCount.
		setModified(this.sequenceNumber, sequenceNumber);
		this.sequenceNumber = sequenceNumber;
	}
	
	/**
	 * @return Returns the old sequenceNumber of the current SessionEventDTO.
	 */
	public BigDecimal getOldSequenceNumber() {
		return old_sequenceNumber;
	}

	/**
	 * @param sequenceNumber 
	 * 		The old sequenceNumber to set.
	 */
	public void setOldSequenceNumber(BigDecimal sequenceNumber) {
		old_sequenceNumber = sequenceNumber;
	}
	
	/**
	 * @return Returns the eventType of the current SessionEventDTO.
	 */
	public String getEventType() {
		return eventType;
	}

	/**
	 * @param eventType 
	 * 		The eventType to set.
	 */
	public void setEventType(String eventType) {
		setModified(this.eventType, eventType);
		this.eventType = eventType;
	}
	
	/**
	 * @return Returns the old eventType of the current SessionEventDTO.
	 */
	public String getOldEventType() {
		return old_eventType;
	}

	/**
	 * @param eventType 
	 * 		The old eventType to set.
	 */
	public void setOldEventType(String eventType) {
		old_eventType = eventType;
	}
	

	/**
	 * @return Returns the eventDate of the current SessionEventDTO.
	 */
	public Date getEventDate() {
		return eventDate;
	}

	/**
	 * @param eventDate 
	 * 		The eventDate to set.
	 */
	public void setEventDate(Date eventDate) {
		setModified(this.eventDate, eventDate);
		this.eventDate = eventDate;
	}
	
	/**
	 * @return Returns the old eventDate of the current SessionEventDTO.
	 */
	public Date getOldEventDate() {
		return old_eventDate;
	}

	/**
	 * @param eventDate 
	 * 		The old eventDate to set.
	 */
	public void setOldEventDate(Date eventDate) {
		old_eventDate = eventDate;
	}
	
	/**
	 * @return Returns the eventOperatorCode of the current SessionEventDTO.
	 */
	public String getEventOperatorCode() {
		return eventOperatorCode;
	}

	/**
	 * @param eventOperatorCode 
	 * 		The eventOperatorCode to set.
	 */
	public void setEventOperatorCode(String eventOperatorCode) {
		setModified(this.eventOperatorCode, eventOperatorCode);
		this.eventOperatorCode = eventOperatorCode;
	}
	
	/**
	 * @return Returns the old eventOperatorCode of the current SessionEventDTO.
	 */
	public String getOldEventOperatorCode() {
		return old_eventOperatorCode;
	}

	/**
	 * @param eventOperatorCode 
	 * 		The old eventOperatorCode to set.
	 */
	public void setOldEventOperatorCode(String eventOperatorCode) {
		old_eventOperatorCode = eventOperatorCode;
	}
	

	/**
	 * @return Returns the reference of the current SessionEventDTO.
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * @param reference 
	 * 		The reference to set.
	 */
	public void setReference(String reference) {
		setModified(this.reference, reference);
		this.reference = reference;
	}
	
	/**
	 * @return Returns the old reference of the current SessionEventDTO.
	 */
	public String getOldReference() {
		return old_reference;
	}

	/**
	 * @param reference 
	 * 		The old reference to set.
	 */
	public void setOldReference(String reference) {
		old_reference = reference;
	}
	
	/**
	 * @return Returns the reasonTypeKey of the current SessionEventDTO.
	 */
	public PrimaryKey getReasonTypeKey() {
		return reasonTypeKey;
	}

	/**
	 * @param reasonTypeKey 
	 * 		The reasonTypeKey to set.
	 */
	public void setReasonTypeKey(PrimaryKey reasonTypeKey) {
		setModified(this.reasonTypeKey, reasonTypeKey);
		this.reasonTypeKey = (SimplePrimaryKey) reasonTypeKey;
	}
	
	/**
	 * @return Returns the old reasonTypeKey of the current SessionEventDTO.
	 */
	public PrimaryKey getOldReasonTypeKey() {
		return old_reasonTypeKey;
	}

	/**
	 * @param reasonTypeKey 
	 * 		The old reasonTypeKey to set.
	 */
	public void setOldReasonTypeKey(PrimaryKey reasonTypeKey) {
		old_reasonTypeKey = (SimplePrimaryKey) reasonTypeKey;
	}
	
	/**
	 * @return Returns the reasonKey of the current SessionEventDTO.
	 */
	public PrimaryKey getReasonKey() {
		return reasonKey;
	}

	/**
	 * @param reasonKey 
	 * 		The reasonKey to set.
	 */
	public void setReasonKey(PrimaryKey reasonKey) {
		setModified(this.reasonKey, reasonKey);
		this.reasonKey = (SimplePrimaryKey) reasonKey;
	}
	
	/**
	 * @return Returns the old reasonKey of the current SessionEventDTO.
	 */
	public PrimaryKey getOldReasonKey() {
		return old_reasonKey;
	}

	/**
	 * @param reasonKey 
	 * 		The old reasonKey to set.
	 */
	public void setOldReasonKey(PrimaryKey reasonKey) {
		old_reasonKey = (SimplePrimaryKey) reasonKey;
	}
	

	/**
	 * @return Returns the reasonTypeCode of the current SessionEventDTO.
	 */
	public String getReasonTypeCode() {
		return reasonTypeCode;
	}

	/**
	 * @param reasonTypeCode 
	 * 		The reasonTypeCode to set.
	 */
	public void setReasonTypeCode(String reasonTypeCode) {
		setModified(this.reasonTypeCode, reasonTypeCode);
		this.reasonTypeCode = reasonTypeCode;
	}
	
	/**
	 * @return Returns the old reasonTypeCode of the current SessionEventDTO.
	 */
	public String getOldReasonTypeCode() {
		return old_reasonTypeCode;
	}

	/**
	 * @param reasonTypeCode 
	 * 		The old reasonTypeCode to set.
	 */
	public void setOldReasonTypeCode(String reasonTypeCode) {
		old_reasonTypeCode = reasonTypeCode;
	}
	

	/**
	 * @return Returns the reasonCode of the current SessionEventDTO.
	 */
	public String getReasonCode() {
		return reasonCode;
	}

	/**
	 * @param reasonCode 
	 * 		The reasonCode to set.
	 */
	public void setReasonCode(String reasonCode) {
		setModified(this.reasonCode, reasonCode);
		this.reasonCode = reasonCode;
	}
	
	/**
	 * @return Returns the old reasonCode of the current SessionEventDTO.
	 */
	public String getOldReasonCode() {
		return old_reasonCode;
	}

	/**
	 * @param reasonCode 
	 * 		The old reasonCode to set.
	 */
	public void setOldReasonCode(String reasonCode) {
		old_reasonCode = reasonCode;
	}
	

	/**
	 * @return Returns the collectDate of the current SessionEventDTO.
	 */
	public Date getCollectDate() {
		return collectDate;
	}

	/**
	 * @param collectDate 
	 * 		The collectDate to set.
	 */
	public void setCollectDate(Date collectDate) {
		setModified(this.collectDate, collectDate);
		this.collectDate = collectDate;
	}
	
	/**
	 * @return Returns the old collectDate of the current SessionEventDTO.
	 */
	public Date getOldCollectDate() {
		return old_collectDate;
	}

	/**
	 * @param collectDate 
	 * 		The old collectDate to set.
	 */
	public void setOldCollectDate(Date collectDate) {
		old_collectDate = collectDate;
	}
	

	/**
	 * @return Returns the collectRef of the current SessionEventDTO.
	 */
	public String getCollectRef() {
		return collectRef;
	}

	/**
	 * @param collectRef 
	 * 		The collectRef to set.
	 */
	public void setCollectRef(String collectRef) {
		setModified(this.collectRef, collectRef);
		this.collectRef = collectRef;
	}
	
	/**
	 * @return Returns the old collectRef of the current SessionEventDTO.
	 */
	public String getOldCollectRef() {
		return old_collectRef;
	}

	/**
	 * @param collectRef 
	 * 		The old collectRef to set.
	 */
	public void setOldCollectRef(String collectRef) {
		old_collectRef = collectRef;
	}
	

	/**
	 * @return Returns the pickupNumber of the current SessionEventDTO.
	 */
	public BigDecimal getPickupNumber() {
		return pickupNumber;
	}

	/**
	 * @param pickupNumber 
	 * 		The pickupNumber to set.
	 */
	public void setPickupNumber(BigDecimal pickupNumber) {
		setModified(this.pickupNumber, pickupNumber);
		this.pickupNumber = pickupNumber;
	}
	
	/**
	 * @return Returns the old pickupNumber of the current SessionEventDTO.
	 */
	public BigDecimal getOldPickupNumber() {
		return old_pickupNumber;
	}

	/**
	 * @param pickupNumber 
	 * 		The old pickupNumber to set.
	 */
	public void setOldPickupNumber(BigDecimal pickupNumber) {
		old_pickupNumber = pickupNumber;
	}
	
	/**
	 * @return Returns the resnDesc of the current SessionEventDTO.
	 */
	public String getResnDesc() {
		return resnDesc;
	}

	/**
	 * @param resnDesc 
	 * 		The resnDesc to set.
	 */
	public void setResnDesc(String resnDesc) {
		setModified(this.resnDesc, resnDesc);
		this.resnDesc = resnDesc;
	}
	
	/**
	 * @return Returns the old resnDesc of the current SessionEventDTO.
	 */
	public String getOldResnDesc() {
		return old_resnDesc;
	}

	/**
	 * @param resnDesc 
	 * 		The old resnDesc to set.
	 */
	public void setOldResnDesc(String resnDesc) {
		old_resnDesc = resnDesc;
	}
	

	/**
	 * @return Returns the linkedSessionKey of the current SessionEventDTO.
	 */
	public PrimaryKey getLinkedSessionKey() {
		return linkedSessionKey;
	}

	/**
	 * @param linkedSessionKey 
	 * 		The linkedSessionKey to set.
	 */
	public void setLinkedSessionKey(PrimaryKey linkedSessionKey) {
		setModified(this.linkedSessionKey, linkedSessionKey);
		this.linkedSessionKey = (SimplePrimaryKey) linkedSessionKey;
	}
	
	/**
	 * @return Returns the old linkedSessionKey of the current SessionEventDTO.
	 */
	public PrimaryKey getOldLinkedSessionKey() {
		return old_linkedSessionKey;
	}

	/**
	 * @param linkedSessionKey 
	 * 		The old linkedSessionKey to set.
	 */
	public void setOldLinkedSessionKey(PrimaryKey linkedSessionKey) {
		old_linkedSessionKey = (SimplePrimaryKey) linkedSessionKey;
	}
	

	/**
	 * @return Returns the lCount of the current SessionEventDTO.
	 */
	public BigDecimal getLCount() {
		return lCount;
	}

	/**
	 * @param count 
	 * 		The lCount to set.
	 */
	@Override
	public void setLCount(BigDecimal count) {
		// Overrides the base setter. It keeps the same order as the other fields: setModified with
		// the previous value, then the assignment.
		setModified(this.lCount, count);
		this.lCount = count;
	}
	
	/**
	 * @return Returns the old lCount of the current SessionEventDTO.
	 */
	public BigDecimal getOldLCount() {
		return old_lCount;
	}

	/**
	 * @param count 
	 * 		The old lCount to set.
	 */
	public void setOldLCount(BigDecimal count) {
		old_lCount = count;
	}
	

	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	@Override
	public String toString() {
		// Each field prints as its current value followed by the old value in parentheses, e.g. "
		// eventType=X (Y)". Unset values print as "null". The base state (action, modified,
		// persisted) comes last.
		StringBuffer buffer = new StringBuffer("SessionEventDTO");
		buffer.append(" primaryKey=").append(getPrimaryKey())
			.append(" (").append(getOldPrimaryKey()).append(")");
		buffer.append(" companyCode=").append(getCompanyCode())
			.append(" (").append(getOldCompanyCode()).append(")");
		buffer.append(" orgUnitCode=").append(getOrgUnitCode())
			.append(" (").append(getOldOrgUnitCode()).append(")");
		buffer.append(" sessionKey=").append(getSessionKey())
			.append(" (").append(getOldSessionKey()).append(")");
		buffer.append(" sequenceNumber=").append(getSequenceNumber())
			.append(" (").append(getOldSequenceNumber()).append(")");
		buffer.append(" eventType=").append(getEventType())
			.append(" (").append(getOldEventType()).append(")");
		buffer.append(" eventDate=").append(getEventDate())
			.append(" (").append(getOldEventDate()).append(")");
		buffer.append(" eventOperatorCode=").append(getEventOperatorCode())
			.append(" (").append(getOldEventOperatorCode()).append(")");
		buffer.append(" reference=").append(getReference())
			.append(" (").append(getOldReference()).append(")");
		buffer.append(" reasonTypeKey=").append(getReasonTypeKey())
			.append(" (").append(getOldReasonTypeKey()).append(")");
		buffer.append(" reasonKey=").append(getReasonKey())
			.append(" (").append(getOldReasonKey()).append(")");
		buffer.append(" reasonTypeCode=").append(getReasonTypeCode())
			.append(" (").append(getOldReasonTypeCode()).append(")");
		buffer.append(" reasonCode=").append(getReasonCode())
			.append(" (").append(getOldReasonCode()).append(")");
		buffer.append(" collectDate=").append(getCollectDate())
			.append(" (").append(getOldCollectDate()).append(")");
		buffer.append(" collectRef=").append(getCollectRef())
			.append(" (").append(getOldCollectRef()).append(")");
		buffer.append(" pickupNumber=").append(getPickupNumber())
			.append(" (").append(getOldPickupNumber()).append(")");
		buffer.append(" resnDesc=").append(getResnDesc())
			.append(" (").append(getOldResnDesc()).append(")");
		buffer.append(" linkedSessionKey=").append(getLinkedSessionKey())
			.append(" (").append(getOldLinkedSessionKey()).append(")");
		buffer.append(" lCount=").append(getLCount())
			.append(" (").append(getOldLCount()).append(")");
		
		buffer.append(" dtoAction=").append(getAction());
		buffer.append(" dtoModified=").append(isModified());
		buffer.append(" dtoPersisted=").append(isPersisted());
		return buffer.toString();
	}
	
	/* (non-Javadoc)
	* @see java.lang.Object#hashCode()
	*/
	@Override
	public int hashCode() {
		// Hashes only the current values, the same fields equals compares, so equal objects get
		// equal hashes. Old values and base state are left out. A null field adds 0; with a null
		// primary key the first step gives 29 * 1 + 0 = 29. All fields are mutable, so changing a
		// current value while the object is a key in a HashMap or an element of a HashSet leaves
		// it under the wrong hash.
		int result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result
				+ (companyCode != null ? companyCode.hashCode() : 0);
		result = 29 * result + (orgUnitCode != null ? orgUnitCode.hashCode() : 0);
		result = 29 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
		result = 29 * result + (sequenceNumber != null ? sequenceNumber.hashCode() : 0);
		result = 29 * result + (eventType != null ? eventType.hashCode() : 0);
		result = 29 * result + (eventDate != null ? eventDate.hashCode() : 0);
		result = 29 * result + (eventOperatorCode != null ? eventOperatorCode.hashCode() : 0);
		result = 29 * result + (reference != null ? reference.hashCode() : 0);
		result = 29 * result + (reasonTypeKey != null ? reasonTypeKey.hashCode() : 0);
		result = 29 * result + (reasonKey != null ? reasonKey.hashCode() : 0);
		result = 29 * result + (reasonTypeCode != null ? reasonTypeCode.hashCode() : 0);
		result = 29 * result + (reasonCode != null ? reasonCode.hashCode() : 0);
		result = 29 * result + (collectDate != null ? collectDate.hashCode() : 0);
		result = 29 * result + (collectRef != null ? collectRef.hashCode() : 0);
		result = 29 * result + (pickupNumber != null ? pickupNumber.hashCode() : 0);
		result = 29 * result + (resnDesc != null ? resnDesc.hashCode() : 0);
		result = 29 * result + (linkedSessionKey != null ? linkedSessionKey.hashCode() : 0);
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);

		return result;
	}
	
	/**
	* Compares the current SessionEventDTO with the given object
	*/
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Uses instanceof, so an instance of a subclass can equal a SessionEventDTO when all
		// current values match.
		if (!(obj instanceof SessionEventDTO))
			return false;
		SessionEventDTO rhs = (SessionEventDTO) obj;
		// Each check treats two nulls as equal and null against a value as different. Old values,
		// action and the modified and persisted flags are not compared, so DTOs that differ only
		// there are equal.
		if (primaryKey != null ? !primaryKey.equals(rhs.primaryKey) : rhs.primaryKey != null) {
			return false;
		}
		if (companyCode != null ? !companyCode.equals(rhs.companyCode) : rhs.companyCode != null) {
			return false;
		}
		if (orgUnitCode != null ? !orgUnitCode.equals(rhs.orgUnitCode) : rhs.orgUnitCode != null) {
			return false;
		}
		if (sessionKey != null ? !sessionKey.equals(rhs.sessionKey) : rhs.sessionKey != null) {
			return false;
		}
		if (sequenceNumber != null ? !sequenceNumber.equals(rhs.sequenceNumber) : rhs.sequenceNumber != null) {
			return false;
		}
		if (eventType != null ? !eventType.equals(rhs.eventType) : rhs.eventType != null) {
			return false;
		}
		// Dates are equal when their millisecond values match.
		if (eventDate != null ? !eventDate.equals(rhs.eventDate) : rhs.eventDate != null) {
			return false;
		}
		if (eventOperatorCode != null ? !eventOperatorCode.equals(rhs.eventOperatorCode) : rhs.eventOperatorCode != null) {
			return false;
		}
		if (reference != null ? !reference.equals(rhs.reference) : rhs.reference != null) {
			return false;
		}
		if (reasonTypeKey != null ? !reasonTypeKey.equals(rhs.reasonTypeKey) : rhs.reasonTypeKey != null) {
			return false;
		}
		if (reasonKey != null ? !reasonKey.equals(rhs.reasonKey) : rhs.reasonKey != null) {
			return false;
		}
		if (reasonTypeCode != null ? !reasonTypeCode.equals(rhs.reasonTypeCode) : rhs.reasonTypeCode != null) {
			return false;
		}
		if (reasonCode != null ? !reasonCode.equals(rhs.reasonCode) : rhs.reasonCode != null) {
			return false;
		}
		if (collectDate != null ? !collectDate.equals(rhs.collectDate) : rhs.collectDate != null) {
			return false;
		}
		if (collectRef != null ? !collectRef.equals(rhs.collectRef) : rhs.collectRef != null) {
			return false;
		}
		if (pickupNumber != null ? !pickupNumber.equals(rhs.pickupNumber) : rhs.pickupNumber != null) {
			return false;
		}
		if (resnDesc != null ? !resnDesc.equals(rhs.resnDesc) : rhs.resnDesc != null) {
			return false;
		}
		if (linkedSessionKey != null ? !linkedSessionKey.equals(rhs.linkedSessionKey) : rhs.linkedSessionKey != null) {
			return false;
		}
		if (lCount != null ? !lCount.equals(rhs.lCount) : rhs.lCount != null) {
			return false;
		}

		return true;
	}
}
