/*
 * Identifies one session detail row by seven values: company code, organisational unit code,
 * session id, sequence number, media type key, payment key and detail number. A key is filled
 * either from a JDBC result set, which sets all seven, or from a comma-separated string, which
 * sets only the first three and leaves the rest null. getStringRepresentation writes all seven in
 * that same order. equals and hashCode dereference every field, so both need all seven set.
 */
package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

public class SessionDetailPrimaryKey extends CompoundPrimaryKey {
	private String companyCode = null;
	private String organisationalUnitCode = null;
	private SimplePrimaryKey sessionId = null;
	private BigDecimal sequenceNumber = null;
	private SimplePrimaryKey mediaTypeKey = null;
	private SimplePrimaryKey paymentKey = null;
	private BigDecimal detailNumber = null;
	
	public SessionDetailPrimaryKey() 
	{
	}
	/*
	 * Constructor that accepts a string of the format produced by getStringRepresentation().
	 * Only the company code, organisational unit code and session id are read from it.
	 */
	public SessionDetailPrimaryKey(String key)
	{
		// StringTokenizer skips empty tokens, so "A,,5" yields only two tokens. Fewer than three
		// tokens makes nextToken throw NoSuchElementException. Tokens after the third are never
		// read.
		this(new StringTokenizer(key, ","));
	}

	/**
	 * Reads company, organisational unit and session id in that order, matching the first three
	 * fields of getStringRepresentation.
	 */
	protected SessionDetailPrimaryKey(StringTokenizer tokenizer) {
		setCompanyCode(tokenizer.nextToken());
		setOrganisationalUnitCode(tokenizer.nextToken());
		// Builds the session id from the raw string token, whereas populateFromResultSet builds it
		// from a BigDecimal column.
		setSessionId(new SimplePrimaryKey((String) tokenizer.nextToken()));
	}


	/**
	 * Reads all seven columns by name from the row the result set is currently on. JDBC returns
	 * null for a SQL NULL decimal, and that null is passed into the SimplePrimaryKey constructor
	 * unchanged.
	 */
	public int populateFromResultSet(ResultSet rs) throws SQLException {
		setCompanyCode(rs.getString("ORGU_CODE_CMPY"));
		setOrganisationalUnitCode(rs.getString("ORGU_CODE"));
		setSessionId(new SimplePrimaryKey(rs.getBigDecimal("CSSN_SESSION_ID")));
		setSequenceNumber(rs.getBigDecimal("SEEV_SEQ_NUMBER"));
		setMediaTypeKey(new SimplePrimaryKey(rs.getBigDecimal("MEDT_ID")));
		setPaymentKey(new SimplePrimaryKey(rs.getBigDecimal("PAYM_ID")));
		setDetailNumber(rs.getBigDecimal("SEDE_DETAIL_NR"));
		return 0;
	}

	public int prepareStatement(PreparedStatement stmt) {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof SessionDetailPrimaryKey))
			return false;
		SessionDetailPrimaryKey rhs = (SessionDetailPrimaryKey) obj;
		// Stops at the first differing field. Each field of this key must be non-null. A null
		// field on rhs simply compares unequal.
		if (!companyCode.equals(rhs.companyCode)) {
			return false;
		}
		if (!organisationalUnitCode.equals(rhs.organisationalUnitCode)) {
			return false;
		}
		if (!sessionId.equals(rhs.sessionId)) {
			return false;
		}
		// BigDecimal.equals also compares scale, so a sequence number of 1.0 does not equal 1.00.
		if (!sequenceNumber.equals(rhs.sequenceNumber)) {
			return false;
		}
		if (!mediaTypeKey.equals(rhs.mediaTypeKey)) {
			return false;
		}
		if (!paymentKey.equals(rhs.paymentKey)) {
			return false;
		}
		if (!detailNumber.equals(rhs.detailNumber)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Starts at 5, adds the organisational unit hash, then for each later field multiplies by
		// 29 and adds that field's hash. For example, an organisational unit hash of 65 gives 70,
		// then 70*29 = 2030 plus the company hash. Overflow wraps silently. The same seven fields
		// as equals are used, so equal keys get equal hashes.
		int result = 5;
		result += organisationalUnitCode.hashCode();
		result = result * 29 + companyCode.hashCode();
		result = result * 29 + sessionId.hashCode();
		result = result * 29 + sequenceNumber.hashCode();
		result = result * 29 + mediaTypeKey.hashCode();
		result = result * 29 + paymentKey.hashCode();
		result = result * 29 + detailNumber.hashCode();
		return result;
	}

	@Override
	public String getStringRepresentation() {
		// A null field is written as "null". Only the first three values can be read back by the
		// string constructor.
		StringBuffer buffer = new StringBuffer();
		buffer.append(getCompanyCode());
		buffer.append(",").append(getOrganisationalUnitCode());
		buffer.append(",").append(getSessionId());
		buffer.append(",").append(getSequenceNumber());
		buffer.append(",").append(getMediaTypeKey());
		buffer.append(",").append(getPaymentKey());
		buffer.append(",").append(getDetailNumber());
		return buffer.toString();
	}

	/**
	 * @return Returns the companyCode.
	 */
	public String getCompanyCode() {
		return companyCode;
	}
	/**
	 * @param companyCode The companyCode to set.
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	/**
	 * @return Returns the organisationalUnitCode.
	 */
	public String getOrganisationalUnitCode() {
		return organisationalUnitCode;
	}
	/**
	 * @param organisationalUnitCode The organisationalUnitCode to set.
	 */
	public void setOrganisationalUnitCode(String organisationalUnitCode) {
		this.organisationalUnitCode = organisationalUnitCode;
	}
	/**
	 * @return Returns the sessionId.
	 */
	public SimplePrimaryKey getSessionId() {
		return sessionId;
	}
	/**
	 * @param sessionId The sessionId to set.
	 */
	public void setSessionId(SimplePrimaryKey sessionId) {
		this.sessionId = sessionId;
	}
	/**
	 * @return Returns the detailNumber.
	 */
	public BigDecimal getDetailNumber() {
		return detailNumber;
	}
	/**
	 * @param detailNumber The detailNumber to set.
	 */
	public void setDetailNumber(BigDecimal detailNumber) {
		this.detailNumber = detailNumber;
	}
	/**
	 * @return Returns the mediaTypeKey.
	 */
	public SimplePrimaryKey getMediaTypeKey() {
		return mediaTypeKey;
	}
	/**
	 * @param mediaTypeKey The mediaTypeKey to set.
	 */
	public void setMediaTypeKey(SimplePrimaryKey mediaTypeKey) {
		this.mediaTypeKey = mediaTypeKey;
	}
	/**
	 * @return Returns the paymentKey.
	 */
	public SimplePrimaryKey getPaymentKey() {
		return paymentKey;
	}
	/**
	 * @param paymentKey The paymentKey to set.
	 */
	public void setPaymentKey(SimplePrimaryKey paymentKey) {
		this.paymentKey = paymentKey;
	}
	/**
	 * @return Returns the sequenceNumber.
	 */
	public BigDecimal getSequenceNumber() {
		return sequenceNumber;
	}
	/**
	 * @param sequenceNumber The sequenceNumber to set.
	 */
	public void setSequenceNumber(BigDecimal sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
}
