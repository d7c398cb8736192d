package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * A class representing a primary key for an SessionMedia
 */
public class SessionMediaPrimaryKey extends CompoundPrimaryKey {
    /**
     * Constructor for populating from properties.
     */
    public SessionMediaPrimaryKey() {
    }

    /**
     * Property for the compound key.
     */
    private String companyCode = null;
    /**
     * Property for the compound key.
     */
    private String organisationalUnitCode = null;
    /**
     * Property for the compound key.
     */
    private SimplePrimaryKey sessionId = null;
    /**
     * Property for the compound key.
     */
    private BigDecimal sequenceNumber = null;

    /**
     * Constructor for populating from a comma separated list of values formatted as returned by
     * @see CompoundPrimaryKey#getStringRepresentation().
     * @param stringId the string id
     * @see CompoundPrimaryKey#getStringRepresentation()
     */
    public SessionMediaPrimaryKey(String stringId) {
        // The id must hold at least four comma-separated parts in getStringRepresentation order.
        // StringTokenizer skips empty parts, so an empty value shifts the remaining parts left.
        this(new StringTokenizer(stringId, ","));
    }

    /**
     * Constructor to populate from the supplied StringTokenizer.
     * @param st the StringTokenizer associated with the String id
     * @see SessionMediaPrimaryKey#SessionMediaPrimaryKey(String) 
     */
    protected SessionMediaPrimaryKey(StringTokenizer st) {
        // Parts are taken in key order; fewer than four throws NoSuchElementException, and any
        // extra parts are ignored.
        setCompanyCode(st.nextToken());
        setOrganisationalUnitCode(st.nextToken());
        setSessionId(new SimplePrimaryKey(st.nextToken()));
        setSequenceNumber(new BigDecimal(st.nextToken()));
    }

    /**
     * Method to populate the fields from a result set.
     * @param rs the result set to populate the fields from
     * @return int the number of successive positions populated within the result set
     * @throws SQLException if the populate fails
     */
    public int populateFromResultSet(ResultSet rs) throws SQLException {
        // Columns are read by name, so column position does not matter here. The session id is
        // always wrapped, even when the column is NULL.
        setCompanyCode(rs.getString("ORGU_CODE_CMPY"));
        setOrganisationalUnitCode(rs.getString("ORGU_CODE"));
        setSessionId(new SimplePrimaryKey(rs.getBigDecimal("CSSN_SESSION_ID")));
        setSequenceNumber(rs.getBigDecimal("SEEV_SEQ_NUMBER"));
        // Returns 0 so the caller's positional index stays at the start of the row.
        return 0;
    }

    /**
     * Sets no statement parameters for this key.
     * @param pstmt the statement
     * @return int always 0
     */
    public int prepareStatement(PreparedStatement pstmt) {
        // Binds no parameters and reports 0 positions used.
        return 0;
    }

    /**
     * Standard object comparison
     * @param obj the object to compare
     * @see Object#equals(java.lang.Object)
     * @see Object#hashCode()
     * @return true if equal
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionMediaPrimaryKey)) {
            return false;
        }
        final SessionMediaPrimaryKey sessionEventPrimaryKey = (SessionMediaPrimaryKey) obj;
        // All four fields must be set; a null field throws NullPointerException instead of
        // returning false.
        if (!companyCode.equals(sessionEventPrimaryKey.companyCode)) return false;
        if (!organisationalUnitCode.equals(sessionEventPrimaryKey.organisationalUnitCode)) return false;
        if (!sequenceNumber.equals(sessionEventPrimaryKey.sequenceNumber)) return false;
        if (!sessionId.equals(sessionEventPrimaryKey.sessionId)) return false;
        return true;
    }

    /**
     * @see Object#hashCode()
     * @return int the hash key
     */
    public int hashCode() {
        // With every field hash 0 the result is 5 × 29³ = 121945. Each field must be non-null, and
        // the fields are the same ones equals compares.
        int result = 5;
        result += organisationalUnitCode.hashCode();
        result = 29 * result + companyCode.hashCode();
        result = 29 * result + sessionId.hashCode();
        result = 29 * result + sequenceNumber.hashCode();
        return result;
    }

    /**
     * Returns a string reporesentation of the primary key.
     * @return String returns a string reporesentation of the primary key
     * @see SessionMediaPrimaryKey#SessionMediaPrimaryKey(String)
     */
    public String getStringRepresentation() {
        StringBuffer sb = new StringBuffer();
        // Round-tripping through the String constructor needs the session id's text form to be
        // accepted by SimplePrimaryKey(String). No part may contain a comma.
        sb.append(getCompanyCode());
                sb.append(",").append(getOrganisationalUnitCode());
                sb.append(",").append(getSessionId());
                sb.append(",").append(getSequenceNumber());
        return sb.toString();
    }

    /**
     * Getter: compound primary key component for a SESSION_MEDIA
     * @return String the value of the private property
     */
    public String getCompanyCode() {
        return this.companyCode;
    }
    /**
     * Setter: compound primary key component for a SESSION_MEDIA
     * @param companyCode the value for the attribute
     */
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
    /**
     * Getter: compound primary key component for a SESSION_MEDIA
     * @return String the value of the private property
     */
    public String getOrganisationalUnitCode() {
        return this.organisationalUnitCode;
    }
    /**
     * Setter: compound primary key component for a SESSION_MEDIA
     * @param organisationalUnitCode the value for the attribute
     */
    public void setOrganisationalUnitCode(String organisationalUnitCode) {
        this.organisationalUnitCode = organisationalUnitCode;
    }
    /**
     * Getter: compound primary key component for a SESSION_MEDIA
     * @return BigDecimal the value of the private property
     */
    public BigDecimal getSequenceNumber() {
        return this.sequenceNumber;
    }
    /**
     * Setter: compound primary key component for a SESSION_MEDIA
     * @param sequenceNumber the value for the attribute
     */
    public void setSequenceNumber(BigDecimal sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    /**
     * Getter: compound primary key component for a SESSION_MEDIA
     * @return SimplePrimaryKey the value of the private property
     */
    public SimplePrimaryKey getSessionId() {
        return this.sessionId;
    }
    /**
     * Setter: compound primary key component for a SESSION_MEDIA
     * @param sessionId the value for the attribute
     */
    public void setSessionId(SimplePrimaryKey sessionId) {
        this.sessionId = sessionId;
    }
}
