/*
 * Carries one cash session record as eighteen current values, each paired with an old_
 * counterpart. Setters for current values pass the previous and the incoming value to the
 * inherited setModified before assigning, while the setOld methods assign directly and never call
 * it. The key accessors expose the general PrimaryKey type but store narrower key classes through
 * casts. toString prints every pair plus the inherited action, modified and persisted state,
 * whereas equals and hashCode look only at the current values.
 */
package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class CashSessionDTO extends PersistenceEntityImpl
{
	/**
	 * Declared as CompoundPrimaryKey while its accessors use PrimaryKey, so setPrimaryKey and
	 * setOldPrimaryKey downcast; a key of any other class throws ClassCastException, and null
	 * passes the cast unchanged.
	 */
	protected com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey primaryKey;
	/**
	 * Each old_ field is written only by its setOld method, never by the matching current setter,
	 * so it keeps whatever value was last recorded there; none of the old_ fields take part in
	 * equals or hashCode.
	 */
	protected com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey old_primaryKey;
	protected java.lang.String companyCode;
	protected java.lang.String old_companyCode;
	protected java.lang.String orgUnitCode;
	protected java.lang.String old_orgUnitCode;
	/**
	 * sessionKey and branchStatement hold SimplePrimaryKey rather than CompoundPrimaryKey, so
	 * their setters cast to that class instead, and passing a compound key to them throws
	 * ClassCastException.
	 */
	protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey sessionKey;
	protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_sessionKey;
	protected java.lang.String tillShortDesc;
	protected java.lang.String old_tillShortDesc;
	protected java.lang.String tillHardwareId;
	protected java.lang.String old_tillHardwareId;
	protected java.math.BigDecimal operatorCode;
	protected java.math.BigDecimal old_operatorCode;
	protected com.cytelin.v21.star.framework.common.util.DateOnly tradingDate;
	protected com.cytelin.v21.star.framework.common.util.DateOnly old_tradingDate;
	protected java.math.BigDecimal statusCode;
	protected java.math.BigDecimal old_statusCode;
	protected java.util.Date startDate;
	protected java.util.Date old_startDate;
	protected java.lang.String imbalanceReason;
	protected java.lang.String old_imbalanceReason;
	protected java.math.BigDecimal transactionNumber;
	protected java.math.BigDecimal old_transactionNumber;
	/**
	 * Primitive fields start as false or 0 rather than null, so an unset DTO cannot be told apart
	 * from one explicitly set to those values, in equals or in toString.
	 */
	protected boolean forced;
	protected boolean old_forced;
	protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey branchStatement;
	protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_branchStatement;
	protected java.util.Date actualEndDate;
	protected java.util.Date old_actualEndDate;
	protected java.util.Date expectedEndDate;
	protected java.util.Date old_expectedEndDate;
	/**
	 * Compared with != in equals and added as its raw int in hashCode, with no null case to
	 * handle.
	 */
	protected int methodClosed;
	protected int old_methodClosed;
	protected java.math.BigDecimal lCount;
	protected java.math.BigDecimal old_lCount;
	

	/**
	 * Package-private, so code outside this package cannot call it; CashSessionDTOHome.create
	 * builds instances by reflection on the class DTOHome supplies for CashSessionDTO. Any
	 * BOException from the inherited constructor propagates to the caller.
	 */
	CashSessionDTO() throws com.itellium.jack.bo.BOException {
		super();
	}
	
	
		
	public com.cytelin.v21.star.framework.persistence.PrimaryKey getPrimaryKey() {
		return primaryKey;
	}
	
	/**
	 * setModified receives the current value first and the incoming one second; it runs before the
	 * cast, so it still sees the argument even when the cast then throws and the field keeps its
	 * previous key.
	 */
	public void setPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey) {
		setModified(this.primaryKey,primaryKey);
		 		this.primaryKey = (com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey)primaryKey;
	}
	
	
	
	public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}
	
	/**
	 * Records the old key without calling setModified, unlike setPrimaryKey, and applies the same
	 * CompoundPrimaryKey cast.
	 */
	public void setOldPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey) {
		old_primaryKey = (com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey)primaryKey;
	}
	
	
	
	
	public java.lang.String getCompanyCode() {
		return companyCode;
	}
	
	/**
	 * Same order as every current-value setter in this class: hand the before and after values to
	 * setModified, then overwrite the field; the old_ counterpart is left as it was.
	 */
	public void setCompanyCode(java.lang.String companyCode) {
		setModified(this.companyCode,companyCode);
		 		this.companyCode = companyCode;
	}
	
	
	
	public java.lang.String getOldCompanyCode() {
		return old_companyCode;
	}
	
	/**
	 * The parameter reuses the name companyCode, but only old_companyCode is written; the current
	 * companyCode field is untouched.
	 */
	public void setOldCompanyCode(java.lang.String companyCode) {
		old_companyCode = companyCode;
	}
	
	
	
	
	public java.lang.String getOrgUnitCode() {
		return orgUnitCode;
	}
	
	public void setOrgUnitCode(java.lang.String orgUnitCode) {
		setModified(this.orgUnitCode,orgUnitCode);
		 		this.orgUnitCode = orgUnitCode;
	}
	
	
	
	public java.lang.String getOldOrgUnitCode() {
		return old_orgUnitCode;
	}
	
	public void setOldOrgUnitCode(java.lang.String orgUnitCode) {
		old_orgUnitCode = orgUnitCode;
	}
	
	
	
	
	public com.cytelin.v21.star.framework.persistence.PrimaryKey getSessionKey() {
		return sessionKey;
	}
	
	public void setSessionKey(com.cytelin.v21.star.framework.persistence.PrimaryKey sessionKey) {
		setModified(this.sessionKey,sessionKey);
		 		this.sessionKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)sessionKey;
	}
	
	
	
	public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldSessionKey() {
		return old_sessionKey;
	}
	
	public void setOldSessionKey(com.cytelin.v21.star.framework.persistence.PrimaryKey sessionKey) {
		old_sessionKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)sessionKey;
	}
	
	
	
	
	public java.lang.String getTillShortDesc() {
		return tillShortDesc;
	}
	
	public void setTillShortDesc(java.lang.String tillShortDesc) {
		setModified(this.tillShortDesc,tillShortDesc);
		 		this.tillShortDesc = tillShortDesc;
	}
	
	
	
	public java.lang.String getOldTillShortDesc() {
		return old_tillShortDesc;
	}
	
	public void setOldTillShortDesc(java.lang.String tillShortDesc) {
		old_tillShortDesc = tillShortDesc;
	}
	
	
	
	
	public java.lang.String getTillHardwareId() {
		return tillHardwareId;
	}
	
	public void setTillHardwareId(java.lang.String tillHardwareId) {
		setModified(this.tillHardwareId,tillHardwareId);
		 		this.tillHardwareId = tillHardwareId;
	}
	
	
	
	public java.lang.String getOldTillHardwareId() {
		return old_tillHardwareId;
	}
	
	public void setOldTillHardwareId(java.lang.String tillHardwareId) {
		old_tillHardwareId = tillHardwareId;
	}
	
	
	
	
	public java.math.BigDecimal getOperatorCode() {
		return operatorCode;
	}
	
	/**
	 * Stored exactly as given, scale included; equals later uses BigDecimal.equals, so an
	 * operatorCode of 5 and one of 5.0 count as different values.
	 */
	public void setOperatorCode(java.math.BigDecimal operatorCode) {
		setModified(this.operatorCode,operatorCode);
		 		this.operatorCode = operatorCode;
	}
	
	
	
	public java.math.BigDecimal getOldOperatorCode() {
		return old_operatorCode;
	}
	
	public void setOldOperatorCode(java.math.BigDecimal operatorCode) {
		old_operatorCode = operatorCode;
	}
	
	
	
	
	public com.cytelin.v21.star.framework.common.util.DateOnly getTradingDate() {
		return tradingDate;
	}
	
	public void setTradingDate(com.cytelin.v21.star.framework.common.util.DateOnly tradingDate) {
		setModified(this.tradingDate,tradingDate);
		 		this.tradingDate = tradingDate;
	}
	
	
	
	public com.cytelin.v21.star.framework.common.util.DateOnly getOldTradingDate() {
		return old_tradingDate;
	}
	
	public void setOldTradingDate(com.cytelin.v21.star.framework.common.util.DateOnly tradingDate) {
		old_tradingDate = tradingDate;
	}
	
	
	
	
	public java.math.BigDecimal getStatusCode() {
		return statusCode;
	}
	
	public void setStatusCode(java.math.BigDecimal statusCode) {
		setModified(this.statusCode,statusCode);
		 		this.statusCode = statusCode;
	}
	
	
	
	public java.math.BigDecimal getOldStatusCode() {
		return old_statusCode;
	}
	
	public void setOldStatusCode(java.math.BigDecimal statusCode) {
		old_statusCode = statusCode;
	}
	
	
	
	
	/**
	 * Returns the stored Date object itself; changing it through the returned reference alters
	 * this DTO without any setModified call, and the same holds for the instance passed to
	 * setStartDate and for the two end dates.
	 */
	public java.util.Date getStartDate() {
		return startDate;
	}
	
	public void setStartDate(java.util.Date startDate) {
		setModified(this.startDate,startDate);
		 		this.startDate = startDate;
	}
	
	
	
	public java.util.Date getOldStartDate() {
		return old_startDate;
	}
	
	public void setOldStartDate(java.util.Date startDate) {
		old_startDate = startDate;
	}
	
	
	
	
	public java.lang.String getImbalanceReason() {
		return imbalanceReason;
	}
	
	public void setImbalanceReason(java.lang.String imbalanceReason) {
		setModified(this.imbalanceReason,imbalanceReason);
		 		this.imbalanceReason = imbalanceReason;
	}
	
	
	
	public java.lang.String getOldImbalanceReason() {
		return old_imbalanceReason;
	}
	
	public void setOldImbalanceReason(java.lang.String imbalanceReason) {
		old_imbalanceReason = imbalanceReason;
	}
	
	
	
	
	public java.math.BigDecimal getTransactionNumber() {
		return transactionNumber;
	}
	
	public void setTransactionNumber(java.math.BigDecimal transactionNumber) {
		setModified(this.transactionNumber,transactionNumber);
		 		this.transactionNumber = transactionNumber;
	}
	
	
	
	public java.math.BigDecimal getOldTransactionNumber() {
		return old_transactionNumber;
	}
	
	public void setOldTransactionNumber(java.math.BigDecimal transactionNumber) {
		old_transactionNumber = transactionNumber;
	}
	
	
	
	
	/**
	 * Uses a get prefix rather than is for the boolean; toString reads forced through this getter.
	 */
	public boolean getForced() {
		return forced;
	}
	
	public void setForced(boolean forced) {
		setModified(this.forced,forced);
		 		this.forced = forced;
	}
	
	
	
	public boolean getOldForced() {
		return old_forced;
	}
	
	public void setOldForced(boolean forced) {
		old_forced = forced;
	}
	
	
	
	
	public com.cytelin.v21.star.framework.persistence.PrimaryKey getBranchStatement() {
		return branchStatement;
	}
	
	/**
	 * Casts to SimplePrimaryKey after calling setModified, in the same order as setSessionKey; a
	 * CompoundPrimaryKey argument throws ClassCastException and leaves branchStatement unchanged.
	 */
	public void setBranchStatement(com.cytelin.v21.star.framework.persistence.PrimaryKey branchStatement) {
		setModified(this.branchStatement,branchStatement);
		 		this.branchStatement = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)branchStatement;
	}
	
	
	
	public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldBranchStatement() {
		return old_branchStatement;
	}
	
	public void setOldBranchStatement(com.cytelin.v21.star.framework.persistence.PrimaryKey branchStatement) {
		old_branchStatement = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)branchStatement;
	}
	
	
	
	
	public java.util.Date getActualEndDate() {
		return actualEndDate;
	}
	
	public void setActualEndDate(java.util.Date actualEndDate) {
		setModified(this.actualEndDate,actualEndDate);
		 		this.actualEndDate = actualEndDate;
	}
	
	
	
	public java.util.Date getOldActualEndDate() {
		return old_actualEndDate;
	}
	
	public void setOldActualEndDate(java.util.Date actualEndDate) {
		old_actualEndDate = actualEndDate;
	}
	
	
	
	
	public java.util.Date getExpectedEndDate() {
		return expectedEndDate;
	}
	
	public void setExpectedEndDate(java.util.Date expectedEndDate) {
		setModified(this.expectedEndDate,expectedEndDate);
		 		this.expectedEndDate = expectedEndDate;
	}
	
	
	
	public java.util.Date getOldExpectedEndDate() {
		return old_expectedEndDate;
	}
	
	public void setOldExpectedEndDate(java.util.Date expectedEndDate) {
		old_expectedEndDate = expectedEndDate;
	}
	
	
	
	
	public int getMethodClosed() {
		return methodClosed;
	}
	
	/**
	 * The int goes to setModified like the object-typed values; no range check is made, so 0,
	 * negative and any other int values are all stored.
	 */
	public void setMethodClosed(int methodClosed) {
		setModified(this.methodClosed,methodClosed);
		 		this.methodClosed = methodClosed;
	}
	
	
	
	public int getOldMethodClosed() {
		return old_methodClosed;
	}
	
	public void setOldMethodClosed(int methodClosed) {
		old_methodClosed = methodClosed;
	}
	
	
	
	
	public java.math.BigDecimal getLCount() {
		return lCount;
	}
	
	/**
	 * lCount follows the same BigDecimal rules as operatorCode: stored as given and compared
	 * scale-sensitively in equals.
	 */
	public void setLCount(java.math.BigDecimal lCount) {
		setModified(this.lCount,lCount);
		 		this.lCount = lCount;
	}
	
	
	
	public java.math.BigDecimal getOldLCount() {
		return old_lCount;
	}
	
	/**
	 * Like every other setOld method, it writes only the old_ field and does not call setModified.
	 */
	public void setOldLCount(java.math.BigDecimal lCount) {
		old_lCount = lCount;
	}
	
	
	


   
	/*
	 * Debugging Function
	 */
	public String toString() {
		// Builds one line of name=current (old) pairs in declaration order, reading through the
		// getters; a null prints as the text null, so a field whose old value was never recorded
		// shows, for example, companyCode=X (null).
		StringBuffer s = new StringBuffer("CashSessionDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
		s.append(" orgUnitCode=").append(getOrgUnitCode()).append(" (").append(getOldOrgUnitCode()).append(")");
		s.append(" sessionKey=").append(getSessionKey()).append(" (").append(getOldSessionKey()).append(")");
		s.append(" tillShortDesc=").append(getTillShortDesc()).append(" (").append(getOldTillShortDesc()).append(")");
		s.append(" tillHardwareId=").append(getTillHardwareId()).append(" (").append(getOldTillHardwareId()).append(")");
		s.append(" operatorCode=").append(getOperatorCode()).append(" (").append(getOldOperatorCode()).append(")");
		s.append(" tradingDate=").append(getTradingDate()).append(" (").append(getOldTradingDate()).append(")");
		s.append(" statusCode=").append(getStatusCode()).append(" (").append(getOldStatusCode()).append(")");
		s.append(" startDate=").append(getStartDate()).append(" (").append(getOldStartDate()).append(")");
		s.append(" imbalanceReason=").append(getImbalanceReason()).append(" (").append(getOldImbalanceReason()).append(")");
		s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");
		s.append(" forced=").append(getForced()).append(" (").append(getOldForced()).append(")");
		s.append(" branchStatement=").append(getBranchStatement()).append(" (").append(getOldBranchStatement()).append(")");
		s.append(" actualEndDate=").append(getActualEndDate()).append(" (").append(getOldActualEndDate()).append(")");
		s.append(" expectedEndDate=").append(getExpectedEndDate()).append(" (").append(getOldExpectedEndDate()).append(")");
		s.append(" methodClosed=").append(getMethodClosed()).append(" (").append(getOldMethodClosed()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		// getAction, isModified and isPersisted come from PersistenceEntityImpl; this is the only
		// inherited state the DTO prints, and none of it reaches equals or hashCode.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	   
	/**
	 * Generate a hash code based on the fields of the DTO
	 */
	public int hashCode() {
		// Folds the same eighteen current fields that equals compares, in declaration order, as
		// result = 29 * result + fieldHash, with int overflow wrapping silently. A null counts as
		// 0 and forced as 1 or 0, so any two DTOs whose fields are all null, false or 0 get the
		// same hash.
		int result = 1;
		result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
		result = 29 * result + (this.companyCode != null ? this.companyCode.hashCode() : 0);
		result = 29 * result + (this.orgUnitCode != null ? this.orgUnitCode.hashCode() : 0);
		result = 29 * result + (this.sessionKey != null ? this.sessionKey.hashCode() : 0);
		result = 29 * result + (this.tillShortDesc != null ? this.tillShortDesc.hashCode() : 0);
		result = 29 * result + (this.tillHardwareId != null ? this.tillHardwareId.hashCode() : 0);
		result = 29 * result + (this.operatorCode != null ? this.operatorCode.hashCode() : 0);
		result = 29 * result + (this.tradingDate != null ? this.tradingDate.hashCode() : 0);
		result = 29 * result + (this.statusCode != null ? this.statusCode.hashCode() : 0);
		result = 29 * result + (this.startDate != null ? this.startDate.hashCode() : 0);
		result = 29 * result + (this.imbalanceReason != null ? this.imbalanceReason.hashCode() : 0);
		result = 29 * result + (this.transactionNumber != null ? this.transactionNumber.hashCode() : 0);
		result = 29 * result + (this.forced ? 1 : 0);
		result = 29 * result + (this.branchStatement != null ? this.branchStatement.hashCode() : 0);
		result = 29 * result + (this.actualEndDate != null ? this.actualEndDate.hashCode() : 0);
		result = 29 * result + (this.expectedEndDate != null ? this.expectedEndDate.hashCode() : 0);
		// methodClosed is added as its raw value, so a negative value lowers the running sum
		// instead of being mapped to a fixed hash.
		result = 29 * result + this.methodClosed;
		result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
		return result;
	}
	
	
	/**
	 * Compare the DTO with another instance.  Two DTO's are equal if all their
	 * fields are equal to each other.
	 */
	public boolean equals(Object o) {
		// Compares only the current values; old_ fields and the inherited action, modified and
		// persisted state are ignored, which keeps equals consistent with hashCode.
		if (this == o) return true;
		// instanceof also accepts any subclass instance, which is then judged on these eighteen
		// fields alone, and returns false for null.
		if (!(o instanceof CashSessionDTO)) return false;
		
		final CashSessionDTO cashSessionDTO = (CashSessionDTO) o;
		
		// Every object-typed check follows one rule: equal when both are null, unequal when only
		// one is null, otherwise the field's own equals decides; the first mismatch returns false.
		if (this.primaryKey != null ? !this.primaryKey.equals(cashSessionDTO.primaryKey) : cashSessionDTO.primaryKey != null) return false;
		if (this.companyCode != null ? !this.companyCode.equals(cashSessionDTO.companyCode) : cashSessionDTO.companyCode != null) return false;
		if (this.orgUnitCode != null ? !this.orgUnitCode.equals(cashSessionDTO.orgUnitCode) : cashSessionDTO.orgUnitCode != null) return false;
		if (this.sessionKey != null ? !this.sessionKey.equals(cashSessionDTO.sessionKey) : cashSessionDTO.sessionKey != null) return false;
		if (this.tillShortDesc != null ? !this.tillShortDesc.equals(cashSessionDTO.tillShortDesc) : cashSessionDTO.tillShortDesc != null) return false;
		if (this.tillHardwareId != null ? !this.tillHardwareId.equals(cashSessionDTO.tillHardwareId) : cashSessionDTO.tillHardwareId != null) return false;
		// BigDecimal.equals also compares scale: operatorCode 5 against 5.0 returns false here
		// even though compareTo would give 0. statusCode, transactionNumber and lCount behave the
		// same way.
		if (this.operatorCode != null ? !this.operatorCode.equals(cashSessionDTO.operatorCode) : cashSessionDTO.operatorCode != null) return false;
		if (this.tradingDate != null ? !this.tradingDate.equals(cashSessionDTO.tradingDate) : cashSessionDTO.tradingDate != null) return false;
		if (this.statusCode != null ? !this.statusCode.equals(cashSessionDTO.statusCode) : cashSessionDTO.statusCode != null) return false;
		// java.util.Date equality compares the millisecond time, here and for the two end dates
		// below.
		if (this.startDate != null ? !this.startDate.equals(cashSessionDTO.startDate) : cashSessionDTO.startDate != null) return false;
		if (this.imbalanceReason != null ? !this.imbalanceReason.equals(cashSessionDTO.imbalanceReason) : cashSessionDTO.imbalanceReason != null) return false;
		if (this.transactionNumber != null ? !this.transactionNumber.equals(cashSessionDTO.transactionNumber) : cashSessionDTO.transactionNumber != null) return false;
		// forced and methodClosed are primitives and are compared directly with !=.
		if (this.forced != cashSessionDTO.forced) return false;
		if (this.branchStatement != null ? !this.branchStatement.equals(cashSessionDTO.branchStatement) : cashSessionDTO.branchStatement != null) return false;
		if (this.actualEndDate != null ? !this.actualEndDate.equals(cashSessionDTO.actualEndDate) : cashSessionDTO.actualEndDate != null) return false;
		if (this.expectedEndDate != null ? !this.expectedEndDate.equals(cashSessionDTO.expectedEndDate) : cashSessionDTO.expectedEndDate != null) return false;
		if (this.methodClosed != cashSessionDTO.methodClosed) return false;
		if (this.lCount != null ? !this.lCount.equals(cashSessionDTO.lCount) : cashSessionDTO.lCount != null) return false;
		
		// Reached only after all eighteen fields have matched.
		return true;
	}
	
}
