package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Compound primary key of a cash session.
 *
 * The primary key is made up of the following simple primary keys:
 *      <ul>
 *			<li>companyCode, String
 *			<li>organisationalUnitCode, String
 *			<li>sessionId, SimplePrimaryKey
 *		</ul>
 * 
 */
public class CashSessionPrimaryKey
	extends CompoundPrimaryKey
{
	/**
	 * All three parts start null, and equals and hashCode dereference them. Every part must be set
	 * before the key is compared or hashed.
	 */
	private String companyCode = null;
	private String organisationalUnitCode = null;
	private SimplePrimaryKey sessionId = null;
	
	
	public CashSessionPrimaryKey()
	{
		super();
	}
	
	/**
	 * Parses the form written by getStringRepresentation. For example, "C1,U7,42" gives
	 * companyCode C1, organisationalUnitCode U7 and sessionId built from "42". StringTokenizer
	 * skips empty tokens, so "C1,,42" has only two tokens. Fewer than three tokens throw
	 * NoSuchElementException, and tokens past the third are ignored.
	 */
	public CashSessionPrimaryKey ( String stringRepresentation )
	{
		this( new StringTokenizer(stringRepresentation, ",") );
	}
	
	protected CashSessionPrimaryKey ( StringTokenizer st )
	{
		super();
	    setCompanyCode( st.nextToken() );
	    setOrganisationalUnitCode( st.nextToken() );
	    setSessionId( new SimplePrimaryKey( st.nextToken() ) );
	    
	}
	  
  // Setup this instance from a result set
	public int populateFromResultSet(ResultSet rs) throws SQLException
	{
		// Reads the three key columns by name. The return value is always 0.
		this.setCompanyCode(  rs.getString("ORGU_CODE_CMPY") );
		this.setOrganisationalUnitCode(  rs.getString("ORGU_CODE") );
		this.setSessionId( new SimplePrimaryKey( rs.getBigDecimal("CSSN_SESSION_ID") ) );
		return 0;
	} 
	
	/**
	 * Prepare a sql statement. Sets no parameters.
	 *
	 * @param ps The PreparedStatement instance to prepare.
	 * @return always 0
	 */
	public int prepareStatement(PreparedStatement ps) {
		// Binds no parameters, so callers set any key values on the statement themselves.
		return 0;
	}

/**
	 * @see java.lang.Object#equals(Object)
	 */
	  public boolean equals(Object o) {
	    if ( this == o ) return true;
	    if ( !(o instanceof CashSessionPrimaryKey) ) return false;

	    final CashSessionPrimaryKey ccPK = (CashSessionPrimaryKey) o;
	
	    // Compares all three parts. The receiver's parts must be non-null.
	    if ( !companyCode.equals( ccPK.companyCode ) ) return false;
	    if ( !organisationalUnitCode.equals( ccPK.organisationalUnitCode ) ) return false;
	    if ( !sessionId.equals( ccPK.sessionId ) ) return false;
	    return true;
	}  
		
	/**
	 * @see java.lang.Object#hashCode()
	 */
	  public int hashCode() {
	    // Uses the same three parts as equals, folded in the order org unit, company, session,
	    // starting from 5.
	    int result = 5;
	    result += organisationalUnitCode.hashCode();
	    result = 29 * result + companyCode.hashCode();
	    result = 29 * result + sessionId.hashCode();
	    return result;
	}	
	
	 /**
	* Generate a comma separated string representation of the key.
	*/
	public String getStringRepresentation(){
		// Comma-joined in constructor order, so a part containing a comma does not parse back to
		// the same key. A null part is written as "null".
		StringBuffer sb = new StringBuffer();
	    sb.append( getCompanyCode() );
	    sb.append( ","  ).append( getOrganisationalUnitCode() );
	    sb.append( ","  ).append( getSessionId() );
	    return sb.toString();
	}	
	
	public String getCompanyCode()
	{
		return companyCode;
	}
		
	public void setCompanyCode( String companyCode)
	{
		this.companyCode = companyCode;
	}
		
	public String getOrganisationalUnitCode()
	{
		return organisationalUnitCode;
	}
		
	public void setOrganisationalUnitCode( String organisationalUnitCode)
	{
		this.organisationalUnitCode = organisationalUnitCode;
	}
		
	public SimplePrimaryKey getSessionId()
	{
		return sessionId;
	}
		
	public void setSessionId( SimplePrimaryKey sessionId)
	{
		this.sessionId = sessionId;
	}
		
}
