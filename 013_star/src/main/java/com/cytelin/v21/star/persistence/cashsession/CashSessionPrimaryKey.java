package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Key of a cash session: company code, org unit code and session number, with a comma-separated
 * string form.
 */
public class CashSessionPrimaryKey extends PrimaryKey {
	// Properties
	private String companyCode = null;
	private String orguCode = null;
	private BigDecimal sessionNumber = null;
	
	/**
	 * The CashSessionPrimaryKey default constructor
	 */
	public CashSessionPrimaryKey() {
	}
	
	/**
	 * Constructs a CashSessionPrimaryKey using the given StringRepresentation
	 * 
	 * @param stringRepresentation
	 */
	public CashSessionPrimaryKey(String stringRepresentation) {
		// Expects "company,orgu,session", e.g. "C1,S2,17". Fewer than three parts throws
		// ArrayIndexOutOfBoundsException, and parts beyond three are ignored. The codes must not
		// contain commas.
		this(stringRepresentation.split(","));
	}
	
	/**
	 * CashSessionPrimaryKey construction helper method
	 * 
	 * @param list
	 */
	protected CashSessionPrimaryKey(String[] list) {
		setCompanyCode(list[0]);
		setOrguCode(list[1]);
		// A non-numeric third part throws NumberFormatException.
		setSessionNumber(new BigDecimal(list[2]));
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CashSessionPrimaryKey)) {
			return false;
		}
		CashSessionPrimaryKey castOther = (CashSessionPrimaryKey) other;
		// equals and hashCode dereference all three fields, so all must be set before a key is
		// compared or hashed. BigDecimal.equals also compares scale, so 17 and 17.0 are different
		// keys.
		if ( !companyCode.equals(castOther.companyCode)) {
			return false;
		}
		if ( !orguCode.equals(castOther.orguCode)) {
			return false;
		}
		if ( !sessionNumber.equals(castOther.sessionNumber)) {
			return false;
		}
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result;
		result = 5;
		// The hash mixes orguCode, companyCode and then sessionNumber. Equal keys always hash
		// alike because the same three fields feed both equals and hashCode.
		result += orguCode.hashCode();
		result = 29 * result + companyCode.hashCode();
		result = 29 * result + sessionNumber.hashCode();
		return result;
	}
	
	/**
	 * Returns the key properties as a set of values delimited by a
	 * comma; companyCode, orguCode, sessionNumber
	 * 
	 * @see com.cytelin.v21.star.framework.persistence.PrimaryKey#getStringRepresentation()
	 * @return The string delimited sequence of key properties
	 */
	public String getStringRepresentation() {
		StringBuffer sb = new StringBuffer();
		// The order must match the String constructor, which reads the parts back by position. A
		// null field is written as "null", which the session number parse then rejects.
		sb.append(getCompanyCode());
		sb.append(",").append(getOrguCode());
		sb.append(",").append(getSessionNumber());
		return sb.toString();
	}
	
	// Getters and setters
	/**
	 * 
	 * @return companyCode
	 */
	public String getCompanyCode() {
		return this.companyCode;
	}
	
	/**
	 * 
	 * @param companyCode
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	
	public String getOrguCode() {
		return orguCode;
	}
	
	public void setOrguCode(String orguCode) {
		this.orguCode = orguCode;
	}
	
	/**
	 * 
	 * @return sessionNumber
	 */
	public BigDecimal getSessionNumber() {
		return this.sessionNumber;
	}
	
	/**
	 * 
	 * @param sessionNumber
	 */
	public void setSessionNumber(BigDecimal sessionNumber) {
		this.sessionNumber = sessionNumber;
	}

}
