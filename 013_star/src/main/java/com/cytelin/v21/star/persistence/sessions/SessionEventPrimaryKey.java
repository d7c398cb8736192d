/*
 * Compound key that identifies a session event by company code, organisational unit code, session
 * id and sequence number. A key can start empty and be filled through its setters, be parsed from
 * a comma-separated string, or be read from the four named columns of a result set row.
 * getStringRepresentation writes the fields out in the same order that the string constructor
 * reads them. equals and hashCode use all four fields, so those fields must be set first.
 */
package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

public class SessionEventPrimaryKey extends CompoundPrimaryKey {

    private String companyCode = null;
    private String organisationalUnitCode = null;
    private SimplePrimaryKey sessionId = null;
    private BigDecimal sequenceNumber = null;

    public SessionEventPrimaryKey() {
        super();
    }

    /**
     * The key string is split on commas. StringTokenizer treats consecutive commas as one
     * delimiter, so an empty field such as "C1,,42,7" yields only three tokens, and the fourth
     * nextToken call throws NoSuchElementException.
     */
    public SessionEventPrimaryKey(String keyString) {
        this(new StringTokenizer(keyString, ","));
    }

    /**
     * Reads exactly four tokens in the order company, unit, session id, sequence. For example,
     * "C1,U1,42,7" gives companyCode C1, unit U1, SimplePrimaryKey("42") and sequence 7. Tokens
     * after the fourth are ignored, and a non-numeric fourth token makes BigDecimal throw
     * NumberFormatException.
     */
    protected SessionEventPrimaryKey(StringTokenizer st) {
        setCompanyCode(st.nextToken());
        setOrganisationalUnitCode(st.nextToken());
        setSessionId(new SimplePrimaryKey(st.nextToken()));
        setSequenceNumber(new BigDecimal(st.nextToken()));
    }

    /**
     * Reads the four key columns by name from the current row and wraps the session id column in a
     * SimplePrimaryKey. The return value is always 0.
     */
    public int populateFromResultSet(ResultSet rs) throws SQLException {
        setCompanyCode(rs.getString("ORGU_CODE_CMPY"));
        setOrganisationalUnitCode(rs.getString("ORGU_CODE"));
        setSessionId(new SimplePrimaryKey(rs.getBigDecimal("CSSN_SESSION_ID")));
        setSequenceNumber(rs.getBigDecimal("SEEV_SEQ_NUMBER"));
        return 0;
    }

    public int prepareStatement(PreparedStatement st) {
        return 0;
    }

    /**
     * This key's four fields must be non-null, or the field equals calls throw
     * NullPointerException. Sequence numbers are compared with BigDecimal.equals, which counts
     * scale, so 7 and 7.0 make different keys.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionEventPrimaryKey)) {
            return false;
        }

        final SessionEventPrimaryKey sessionEventPrimaryKey = (SessionEventPrimaryKey)other;
        if (!(companyCode.equals(sessionEventPrimaryKey.companyCode))) return false;
        if (!(organisationalUnitCode.equals(sessionEventPrimaryKey.organisationalUnitCode))) return false;
        if (!(sequenceNumber.equals(sessionEventPrimaryKey.sequenceNumber))) return false;
        if (!(sessionId.equals(sessionEventPrimaryKey.sessionId))) return false;
        return true;
    }

    /**
     * Starts at 5, adds the unit code hash, then folds in company, session id and sequence with
     * multiplier 29, and int overflow wraps around. Like equals, it needs all four fields to be
     * non-null.
     */
    public int hashCode() {
        int result = 5;
        result += organisationalUnitCode.hashCode();
        result = 29 * result + companyCode.hashCode();
        result = 29 * result + sessionId.hashCode();
        result = 29 * result + sequenceNumber.hashCode();
        return result;
    }

    /**
     * Fields are appended in the constructor's parse order, separated by commas, and a null field
     * is written as the text null.
     */
    public String getStringRepresentation() {
        StringBuffer sb = new StringBuffer();
        sb.append(getCompanyCode());
        sb.append(",").append(getOrganisationalUnitCode());
        sb.append(",").append(getSessionId());
        sb.append(",").append(getSequenceNumber());
        return sb.toString();
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getOrganisationalUnitCode() {
        return organisationalUnitCode;
    }

    public void setOrganisationalUnitCode(String organisationalUnitCode) {
        this.organisationalUnitCode = organisationalUnitCode;
    }

    public BigDecimal getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(BigDecimal sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public SimplePrimaryKey getSessionId() {
        return sessionId;
    }

    public void setSessionId(SimplePrimaryKey sessionId) {
        this.sessionId = sessionId;
    }
}
