package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * DAO for the SESSION_DETAIL table. Rows are identified by seven columns (company, org unit,
 * session, sequence number, media type, payment, detail number), and LCOUNT serves as a row
 * version that every update and delete must match.
 */
public class SessionDetailDbDAO extends BaseDbDAO implements
		ISessionDetailDAO {

	/**
	 * Fixed schema version string this DAO declares it requires.
	 */
	public String getRequiredSchemaVersion() {
		return "3.40.0";
	}

	public String getChangeXML( PersistenceEntity dto ) throws UnsupportedMethodException {

		SessionDetailDTO sessionDetailDTO = (SessionDetailDTO)dto;
		StringBuffer buffer = new StringBuffer();
		// The action attribute comes from the DTO, so the same output serves insert, update and
		// delete changes.
		buffer.append( "  <table name='SESSION_DETAIL' action='" ).append( dto.getAction() ).append( "'>\n" );
		Object value = null;

		//ORGU_CODE_CMPY
		value = formatXML( sessionDetailDTO.getCompanyCode() );
		// A null value omits the element entirely rather than writing an empty one. Only the
		// string codes go through formatXML, and every other value is appended using its toString
		// form.
		if( value != null ){
			buffer.append( "    <ORGU_CODE_CMPY>" ).append( value ).append( "</ORGU_CODE_CMPY>\n" );
		}

		//ORGU_CODE_CMPY_OLD
		value = formatXML( sessionDetailDTO.getOldCompanyCode() );
		if( value != null ){
			buffer.append( "    <ORGU_CODE_CMPY_OLD>" ).append( value ).append( "</ORGU_CODE_CMPY_OLD>\n" );
		}

		//ORGU_CODE
		value = formatXML( sessionDetailDTO.getOrgUnitCode() );
		if( value != null ){
			buffer.append( "    <ORGU_CODE>" ).append( value ).append( "</ORGU_CODE>\n" );
		}

		//ORGU_CODE_OLD
		value = formatXML( sessionDetailDTO.getOldOrgUnitCode() );
		if( value != null ){
			buffer.append( "    <ORGU_CODE_OLD>" ).append( value ).append( "</ORGU_CODE_OLD>\n" );
		}

		//CSSN_SESSION_ID
		value = sessionDetailDTO.getSessionKey();
		if( value != null ){
			buffer.append( "    <CSSN_SESSION_ID>" ).append( value ).append( "</CSSN_SESSION_ID>\n" );
		}

		//CSSN_SESSION_ID_OLD
		value = sessionDetailDTO.getOldSessionKey();
		if( value != null ){
			buffer.append( "    <CSSN_SESSION_ID_OLD>" ).append( value ).append( "</CSSN_SESSION_ID_OLD>\n" );
		}

		//SEEV_SEQ_NUMBER
		value = sessionDetailDTO.getSequenceNumber();
		if( value != null ){
			buffer.append( "    <SEEV_SEQ_NUMBER>" ).append( value ).append( "</SEEV_SEQ_NUMBER>\n" );
		}

		//SEEV_SEQ_NUMBER_OLD
		value = sessionDetailDTO.getOldSequenceNumber();
		if( value != null ){
			buffer.append( "    <SEEV_SEQ_NUMBER_OLD>" ).append( value ).append( "</SEEV_SEQ_NUMBER_OLD>\n" );
		}

		//MEDT_ID
		value = sessionDetailDTO.getMediaTypeKey();
		if( value != null ){
			buffer.append( "    <MEDT_ID>" ).append( value ).append( "</MEDT_ID>\n" );
		}

		//MEDT_ID_OLD
		value = sessionDetailDTO.getOldMediaTypeKey();
		if( value != null ){
			buffer.append( "    <MEDT_ID_OLD>" ).append( value ).append( "</MEDT_ID_OLD>\n" );
		}

		//PAYM_ID
		value = sessionDetailDTO.getPaymentKey();
		if( value != null ){
			buffer.append( "    <PAYM_ID>" ).append( value ).append( "</PAYM_ID>\n" );
		}

		//PAYM_ID_OLD
		value = sessionDetailDTO.getOldPaymentKey();
		if( value != null ){
			buffer.append( "    <PAYM_ID_OLD>" ).append( value ).append( "</PAYM_ID_OLD>\n" );
		}

		//SEDE_DETAIL_NR
		value = sessionDetailDTO.getDetailNumber();
		if( value != null ){
			buffer.append( "    <SEDE_DETAIL_NR>" ).append( value ).append( "</SEDE_DETAIL_NR>\n" );
		}

		//SEDE_DETAIL_NR_OLD
		value = sessionDetailDTO.getOldDetailNumber();
		if( value != null ){
			buffer.append( "    <SEDE_DETAIL_NR_OLD>" ).append( value ).append( "</SEDE_DETAIL_NR_OLD>\n" );
		}

		//SEDE_DETAIL_VALUE
		value = sessionDetailDTO.getDetailValue();
		if( value != null ){
			buffer.append( "    <SEDE_DETAIL_VALUE>" ).append( value ).append( "</SEDE_DETAIL_VALUE>\n" );
		}

		//SEDE_DETAIL_VALUE_OLD
		value = sessionDetailDTO.getOldDetailValue();
		if( value != null ){
			buffer.append( "    <SEDE_DETAIL_VALUE_OLD>" ).append( value ).append( "</SEDE_DETAIL_VALUE_OLD>\n" );
		}

		//LCOUNT
		value = sessionDetailDTO.getLCount();
		if( value != null ){
			buffer.append( "    <LCOUNT>" ).append( value ).append( "</LCOUNT>\n" );
		}

		//LCOUNT_OLD
		value = sessionDetailDTO.getOldLCount();
		if( value != null ){
			buffer.append( "    <LCOUNT_OLD>" ).append( value ).append( "</LCOUNT_OLD>\n" );
		}

		// Closing tag of the table element opened above. Element order follows the column order of
		// the table.
		buffer.append( "  </table>\n" );
		return buffer.toString();
	}

	/**
	 * Returns an instance of this classes ResultMapper
	 * @return An instance of this classes RowMapper
	 */
	 protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		return new ResultMapper();
	}

	protected static final class ResultMapper implements RowMapper
	{
	    /**
	    * Factory method to call static method createDTO
	    * Constructs PersistenceEntity objects with data held in a ResultSet.
	    * This implementation is the Spring callback interface implementation.
	    * @param resultset Data used by SessionDetailDTO e.g. gained by a JDBC SQL SELECT
	    * @return The SessionDetailDTO
	    */
		public Object mapRow(ResultSet resultset, int i) throws SQLException {
	        try
	        {
	            // RowMapper only allows SQLException, so a PersistenceException is rewrapped. Only
	            // its message is carried over, not the exception itself as cause.
	            return createDTO(resultset);
	        }
	        catch(PersistenceException persistenceexception)
	        {
                throw new SQLException("Problem populating result: " + persistenceexception.getMessage());
            }
		}
    }

	/**
	* Constructs a SimplePrimaryKey object with the Key ID set to the value passed-in.
	* @return The SimplePrimaryKey object
	* @param key
	*/
	protected static SimplePrimaryKey simplePrimaryKey( BigDecimal key ) {
	    if ( key == null )
	        return null;
		return new SimplePrimaryKey( key );
	}
	

	/**
	* Populates a dto with data from a ResultSet
	* This method returns a PersistenceEntity object, which must be cast to a SessionDetailDTO.
	* @return The populated dto
	* @param rs The ResultSet used to populate the dto with data
	* @exception SQLException
	* @exception PersistenceException
	*/
	protected static PersistenceEntity createDTO(final ResultSet rs )
    throws SQLException, PersistenceException {
		// pos maintains the position of the column being read from the resultset
		int pos = 1;
		// mod holds the number of columns consumed by the primary key
		int mod = 0;

		SessionDetailDTO dto = SessionDetailDTOHome.create();

		// Create primary key
		SessionEventPrimaryKey pk = new SessionEventPrimaryKey();
		// The primary key reads its own leading columns and reports how many it consumed. The
		// remaining fields are read from the next position, so the SELECT column order must match
		// the read order below exactly.
		mod = pk.populateFromResultSet( rs );
		dto.setPrimaryKey( pk);
		pos += mod;

		// Each field copied to an Old... setter here records the loaded value, so getChangeXML can
		// emit both the before and after value. Sequence number, detail number, detail value and
		// LCount get no Old... copy here.
		dto.setCompanyCode( rs.getString( pos++ ));
		dto.setOldCompanyCode( dto.getCompanyCode() );
		dto.setOrgUnitCode( rs.getString( pos++ ));
		dto.setOldOrgUnitCode( dto.getOrgUnitCode() );
		// simplePrimaryKey turns a NULL column into a null key, not a key with a null id. That
		// lets the populate methods bind SQL NULL through their null checks.
		dto.setSessionKey( simplePrimaryKey( rs.getBigDecimal( pos++ )) );
		dto.setOldSessionKey( dto.getSessionKey() );
		dto.setSequenceNumber( minimiseScale( rs.getBigDecimal( pos++ )) );
		dto.setMediaTypeKey( simplePrimaryKey( rs.getBigDecimal( pos++ )) );
		dto.setOldMediaTypeKey( dto.getMediaTypeKey() );
		dto.setPaymentKey( simplePrimaryKey( rs.getBigDecimal( pos++ )) );
		dto.setOldPaymentKey( dto.getPaymentKey() );
		dto.setDetailNumber( minimiseScale( rs.getBigDecimal( pos++ )) );
		dto.setDetailValue( minimiseScale( rs.getBigDecimal( pos++ )) );
		dto.setLCount( minimiseScale( rs.getBigDecimal( pos++ )) );

		// populate the IO flags
		dto.setLoaded();
		dto.setPersisted();

		return dto;
	}

	/**
	 * Reads a block of up to blockSize records, starting at startPosition.
	 *
	 * @param transactionContext
	 * @param startPosition
	 * @param blockSize
	 * @return the RecordBlock read
	 * @exception PersistenceException
	 */
	public RecordBlock fetchAll( ITransactionContext transactionContext, final int startPosition, final int blockSize )
	throws PersistenceException
	{
		// Paging by start position and block size is handled in fetchAllImpl, using
		// getFetchAllStatement.
		return fetchAllImpl(transactionContext,startPosition,blockSize);
	}

	/**
	* Returns the 'fetch all' SQL query statement
	* @return
	*/
	public String getFetchAllStatement() {
		String query =
	        "SELECT " +
	            "sede.ORGU_CODE_CMPY," +
	            "sede.ORGU_CODE," +
	            "sede.CSSN_SESSION_ID," +
	            "sede.SEEV_SEQ_NUMBER," +
	            "sede.MEDT_ID," +
	            "sede.PAYM_ID," +
	            "sede.SEDE_DETAIL_NR," +
	            "sede.SEDE_DETAIL_VALUE," +
	            "sede.LCOUNT " +
	        "FROM " +
	            "SESSION_DETAIL sede";
		return query;
	}
	/**
	* Populates the 'fetch all' SQL query statement with the required parameters
	* @return An array of objects containing the parameters for statement
	* @param transactionContext
	*/
	public Object[] populateFetchAllStatement( final ITransactionContext transactionContext )
	throws SQLException, UnsupportedMethodException, PersistenceException {
		// The fetch-all query has no placeholders, so there is nothing to bind.
		Object[] params = null;
		return params;
	}

	/**
	* Returns an Entity Object populated by the primary key
	* @return The populated PersistenceEntity
	* @param transactionContext
	* @param companyCode
	* @param orgUnitCode
	* @param sessionKey
	* @param sequenceNumber
	* @param mediaTypeKey
	* @param paymentKey
	* @param detailNumber
	*/	
	public SessionDetailDTO fetchByPrimaryKeyFields(final ITransactionContext transactionContext,
	final String companyCode, final String orgUnitCode,
	final PrimaryKey sessionKey, final BigDecimal sequenceNumber,
	final PrimaryKey mediaTypeKey, final PrimaryKey paymentKey,
	final BigDecimal detailNumber )
	throws PersistenceException {
		// Every key part is required, because a null bound to "col = ?" never matches in SQL and
		// the lookup would silently find nothing.
		if (companyCode == null)	throw new IllegalArgumentException("companyCode cannot be null");
		if (orgUnitCode == null)	throw new IllegalArgumentException("orgUnitCode cannot be null");
		if (sessionKey == null)	throw new IllegalArgumentException("sessionKey cannot be null");
		if (sequenceNumber == null)	throw new IllegalArgumentException("sequenceNumber cannot be null");
		if (mediaTypeKey == null)	throw new IllegalArgumentException("mediaTypeKey cannot be null");
		if (paymentKey == null)	throw new IllegalArgumentException("paymentKey cannot be null");
		if (detailNumber == null)	throw new IllegalArgumentException("detailNumber cannot be null");

		SessionDetailDTO dto = null;
		List results = null;

		try
		{
            // The SQL is built with placeholders and the values are passed separately as bind
            // parameters.
            Object[] params = populateFetchByPrimaryKeyFieldsStatement( transactionContext, companyCode, orgUnitCode, sessionKey, sequenceNumber, mediaTypeKey, paymentKey, detailNumber );
    
            // Run the query
            results = jdbctemplate.query( getFetchByPrimaryKeyFieldsStatement(), params, getArgumentTypes( params ), 
                    createRowMapper() );
            //only one row is expected to be fetched
	        if( results.size() > 0 ) {
	            // Only take the first entry in the Collection
	            dto = (SessionDetailDTO) results.iterator().next();
	        }
		}
		catch( PersistenceException pe ){
			// A PersistenceException passes through unchanged. Any other exception, including a
			// ClassCastException from the key casts, is logged and wrapped.
			throw pe;
		}
		catch( Exception sqle ){
			log.error("Caught Exception", sqle );
			throw new PersistenceException("Caught exception", sqle);
		}
		// Null when no row matches the key.
		return dto;
	}

	/**
	* Returns the 'fetch by primary key' SQL query statement
	* @return
	*/
	public String getFetchByPrimaryKeyFieldsStatement() {
		String fetchByPrimaryKeyStatement =
	        "SELECT " +
	            "sede.ORGU_CODE_CMPY," +
	            "sede.ORGU_CODE," +
	            "sede.CSSN_SESSION_ID," +
	            "sede.SEEV_SEQ_NUMBER," +
	            "sede.MEDT_ID," +
	            "sede.PAYM_ID," +
	            "sede.SEDE_DETAIL_NR," +
	            "sede.SEDE_DETAIL_VALUE," +
	            "sede.LCOUNT " +
	        "FROM " +
	            "SESSION_DETAIL sede " +
	        "WHERE " +
	            "ORGU_CODE_CMPY = ? AND " +
	            "ORGU_CODE = ? AND " +
	            "CSSN_SESSION_ID = ? AND " +
	            "SEEV_SEQ_NUMBER = ? AND " +
	            "MEDT_ID = ? AND " +
	            "PAYM_ID = ? AND " +
	            "SEDE_DETAIL_NR = ?";
		return fetchByPrimaryKeyStatement;
	}

	/**
	* Populates the 'fetch by primary key' SQL query statement with the required parameters
	* @return An array of objects containing the parameters for fetch statement
	* @param transactionContext
	*/
	public Object[] populateFetchByPrimaryKeyFieldsStatement( final ITransactionContext transactionContext,
	final String companyCode, final String orgUnitCode,
	final PrimaryKey sessionKey, final BigDecimal sequenceNumber,
	final PrimaryKey mediaTypeKey, final PrimaryKey paymentKey,
	final BigDecimal detailNumber )
		throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = new Object[7];
		int pos = 0;

		params[pos++] = companyCode;
		params[pos++] = orgUnitCode;
		// Keys are cast to SimplePrimaryKey to get their id, so any other PrimaryKey
		// implementation fails with ClassCastException.
		params[pos++] = (sessionKey==null? null : ((SimplePrimaryKey)sessionKey).getId());
		params[pos++] = sequenceNumber;
		params[pos++] = (mediaTypeKey==null? null : ((SimplePrimaryKey)mediaTypeKey).getId());
		params[pos++] = (paymentKey==null? null : ((SimplePrimaryKey)paymentKey).getId());
		params[pos++] = detailNumber;
		return params;
	}

	public PersistenceEntity update( ITransactionContext transactionContext,
									 final PersistenceEntity dto ) throws PersistenceException
	{
		// The cast does not copy: "copy" is the same object the caller passed in, and updateImpl
		// receives it.
		PersistenceEntity copy = (PersistenceEntity)dto;
		copy = (PersistenceEntity)updateImpl(transactionContext,copy,1);
		return copy;
	}

	/**
	* Returns the relevant SQL 'UPDATE' statement.
	* @return
	* @param statementNumber (only 1 is supported)
	*/
	public String getUpdateStatement( int statementNumber ) {
		switch( statementNumber ) {
			case 1:
				// Optimistic locking: the WHERE clause matches only when LCOUNT still equals the
				// count the DTO was loaded with, and the SET clause bumps it by one. If the row
				// has been changed in between, the statement matches no row.
				String statement =
        	        "UPDATE " +
            	        "SESSION_DETAIL " +
                	"SET " +
	                	"ORGU_CODE_CMPY=?," +
    	            	"ORGU_CODE=?," +
        	        	"CSSN_SESSION_ID=?," +
	                	"SEEV_SEQ_NUMBER=?," +
	                	"MEDT_ID=?," +
	                	"PAYM_ID=?," +
	                	"SEDE_DETAIL_NR=?," +
	            	    "SEDE_DETAIL_VALUE=?," +
	                	"LCOUNT=LCOUNT+1 " +
	            	"WHERE " +
	                	"ORGU_CODE_CMPY = ? AND " +
	                	"ORGU_CODE = ? AND " +
    	            	"CSSN_SESSION_ID = ? AND " +
	    	            "SEEV_SEQ_NUMBER = ? AND " +
        	    	    "MEDT_ID = ? AND " +
	        	    	"PAYM_ID = ? AND " +
	            	    "SEDE_DETAIL_NR = ? AND " +
	                	"LCOUNT = ?";
				return statement;
			default:
				// Only statement 1 exists. The SQL getters throw Error on any other number, while
				// the populate methods throw SQLException or PersistenceException.
				throw new Error("Invalid statement number");
		}
	}
	
	/**
	* Populates the SQL 'update' statement with the required parameters
	* @return An array of objects containing the statement parameters
	* @param transactionContext
	* @param dto
	* @param statementNumber
	*/
	public Object[] populateUpdateStatement( final ITransactionContext transactionContext, final PersistenceEntity dto, int statementNumber )
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = null;
		switch( statementNumber )
		{
			case 1:
				// 16 parameters in placeholder order: indexes 0 to 7 fill the eight SET columns, 8
				// to 14 the seven key columns in the WHERE clause, and 15 the expected LCOUNT.
				// Adding a column means shifting every later index.
				params = new Object[16];
				int pos = 0;
				SessionDetailDTO detailDTO = (SessionDetailDTO)dto;               
				params[pos++] = detailDTO.getCompanyCode();
				params[pos++] = detailDTO.getOrgUnitCode();
				params[pos++] = (detailDTO.getSessionKey()==null? null : ((SimplePrimaryKey)detailDTO.getSessionKey()).getId());
				params[pos++] = detailDTO.getSequenceNumber();
				params[pos++] = (detailDTO.getMediaTypeKey()==null? null : ((SimplePrimaryKey)detailDTO.getMediaTypeKey()).getId());
				params[pos++] = (detailDTO.getPaymentKey()==null? null : ((SimplePrimaryKey)detailDTO.getPaymentKey()).getId());
				params[pos++] = detailDTO.getDetailNumber();
				params[pos++] = detailDTO.getDetailValue();

				// The WHERE key values come from the Old... fields recorded at load time, except
				// sequence number and detail number, which have no Old... copy recorded.
				params[pos++] = detailDTO.getOldCompanyCode();
				params[pos++] = detailDTO.getOldOrgUnitCode();
				params[pos++] = (detailDTO.getOldSessionKey()==null? null : ((SimplePrimaryKey)detailDTO.getOldSessionKey()).getId());
				params[pos++] = detailDTO.getSequenceNumber();
				params[pos++] = (detailDTO.getOldMediaTypeKey()==null? null : ((SimplePrimaryKey)detailDTO.getOldMediaTypeKey()).getId());
				params[pos++] = (detailDTO.getOldPaymentKey()==null? null : ((SimplePrimaryKey)detailDTO.getOldPaymentKey()).getId());
				params[pos++] = detailDTO.getDetailNumber();
				// This is the count read at load time. The statement itself adds one in the
				// database, so this DTO is left holding the pre-update value.
				params[pos++] = detailDTO.getLCount();
				// The DTO is marked persisted here, while parameters are built, before the
				// statement has run.
				dto.setPersisted();
				break;
			default:
				throw new SQLException("Invalid statement number");
		}
		return params;
	}

	public PersistenceEntity create( ITransactionContext transactionContext, final PersistenceEntity dto )
	throws PersistenceException {
		PersistenceEntity copy = (PersistenceEntity)dto;
		// Statement 1 is the only insert defined, and its parameters come from
		// populateCreateStatement.
		copy = (PersistenceEntity)createImpl(transactionContext,copy,1);
		return copy;
	}

	/**
	* Returns the relevant SQL 'INSERT' statement.
	* @return
	* @param statementNumber The statement number (only 1 is supported)
	*/
	public String getCreateStatement(int statementNumber ) {
		switch( statementNumber ) {
		case 1:
			String statement =
			    "INSERT INTO SESSION_DETAIL" + " ( " +
		             "ORGU_CODE_CMPY," +
	                 "ORGU_CODE," +
    	             "CSSN_SESSION_ID," +
        	         "SEEV_SEQ_NUMBER," +
            	     "MEDT_ID," +
                 	 "PAYM_ID," +
	                 "SEDE_DETAIL_NR," +
    	         	 "SEDE_DETAIL_VALUE," +
        	         "LCOUNT" +
    	         ")" +
			     "VALUES" +
			     "(" +
			         "?,?,?,?,?,?,?,?,?" +
			     ")";
			return statement;
		default:
			throw new Error("Invalid statement number");
		}
	}


	/**
	* Populates the given dto with its primary key.
	* @param dto The dto to be populated with a key
	* @param statementNumber The SQL 'INSERT' statement number used, this will determine how the pk is generated
	*/
	protected void populateDTOWithPrimaryKey( final ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
	throws PersistenceException {
		switch ( statementNumber ) {
		// Statement 1 takes its key from getPrimaryKey. Other numbers are rejected.
		case 1:	((SessionDetailDTO)dto).setPrimaryKey( getPrimaryKey( transactionContext, dto, statementNumber ));
				break;
		default:
			throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	* Generates a primary key for the given dto.
	* The primary key generation mechanism is determined by the statement number.
	* @param dto The dto for which a key needs to be generated. This may not be necessary depending on how the key is generated
	* @param statementNumber The number of the SQL 'INSERT' statement used, this will determine how the pk is generated
	*/
	protected PrimaryKey getPrimaryKey( final ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
	throws PersistenceException {
		switch ( statementNumber ) {
		// New keys come from the database sequence SESSION_DETAIL_SEQ.
		case 1:	return getNextDatabaseId(transactionContext, "SESSION_DETAIL_SEQ");
		default:
			throw new PersistenceException("Invalid statement number");
		}
	}


	/**
	* Populates the SQL 'insert' statement with the required parameters
	* @return An array of objects containing the statement parameters
	* @param transactionContext
	* @param dto
	* @param statementNumber
	*/
	public Object[] populateCreateStatement( final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber )
	throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
		Object[] params = null;
		switch(statementNumber)
		{
                case 1:
	                // Nine parameters match the nine placeholders in getCreateStatement, in the
	                // same column order.
	                params = new Object[9];
	                int pos = 0;
	                SessionDetailDTO creditControlDTO = (SessionDetailDTO)dto;
        
	                // should be set to zero on an insert
        	        creditControlDTO.setLCount(Constants.ZERO);
        
	                params[pos++] = creditControlDTO.getCompanyCode();
        	        params[pos++] = creditControlDTO.getOrgUnitCode();
                	params[pos++] = (creditControlDTO.getSessionKey()==null? null : ((SimplePrimaryKey)creditControlDTO.getSessionKey()).getId());
	                params[pos++] = creditControlDTO.getSequenceNumber();
        	        params[pos++] = (creditControlDTO.getMediaTypeKey()==null? null : ((SimplePrimaryKey)creditControlDTO.getMediaTypeKey()).getId());
	                params[pos++] = (creditControlDTO.getPaymentKey()==null? null : ((SimplePrimaryKey)creditControlDTO.getPaymentKey()).getId());
        	        params[pos++] = creditControlDTO.getDetailNumber();
                	params[pos++] = creditControlDTO.getDetailValue();
	                params[pos++] = creditControlDTO.getLCount();
        	        dto.setPersisted();
                	break;
                default:
                        throw new PersistenceException("Invalid statement number");
		}
		return params;
	}


	public void delete( final ITransactionContext transactionContext, PersistenceEntity dto ) throws PersistenceException {
		// Statement 1 deletes by full key plus LCOUNT, so a row changed since loading is not
		// removed.
		deleteImpl(transactionContext, dto, 1);
	}

	/**
	* Returns the relevant SQL 'DELETE' statement.
	* @return
	* @param statementNumber (only 1 is supported)
	*/
	public String getDeleteStatement( int statementNumber ) {
		switch( statementNumber ) {
			case 1:
				String statement =  	
			    	"DELETE FROM " +
		        	    "SESSION_DETAIL " +
            		"WHERE " +
			            "ORGU_CODE_CMPY = ? AND " +
        			    "ORGU_CODE = ? AND " +
			            "CSSN_SESSION_ID = ? AND " +
        			    "SEEV_SEQ_NUMBER = ? AND " +
			            "MEDT_ID = ? AND " +
        			    "PAYM_ID = ? AND " +
			            "SEDE_DETAIL_NR = ? AND " +
        			    "LCOUNT = ?";
				return statement;
			default: throw new Error("Invalid statement number");
		}
	}

	/**
	* Populates the SQL 'delete' statement with the required parameters
	* @return An array of objects containing the parameters for delete statement
	* @param transactionContext
	* @param dto
	* @param statementNumber
	*/
	public Object[] populateDeleteStatement( final ITransactionContext transactionContext, final PersistenceEntity dto,
	int statementNumber ) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = null;

		switch( statementNumber ) {
			case 1:
				// Eight parameters: the seven key columns, then the LCOUNT the row must still have
				// for the delete to match.
				params = new Object[8];
				int pos = 0;
				SessionDetailDTO sessionDetailDTO = (SessionDetailDTO)dto;

				params[pos++] = sessionDetailDTO.getCompanyCode();
				params[pos++] = sessionDetailDTO.getOrgUnitCode();
				params[pos++] = (sessionDetailDTO.getSessionKey()==null? null : ((SimplePrimaryKey)sessionDetailDTO.getSessionKey()).getId());
				params[pos++] = sessionDetailDTO.getSequenceNumber();
				params[pos++] = (sessionDetailDTO.getMediaTypeKey()==null? null : ((SimplePrimaryKey)sessionDetailDTO.getMediaTypeKey()).getId());
				params[pos++] = (sessionDetailDTO.getPaymentKey()==null? null : ((SimplePrimaryKey)sessionDetailDTO.getPaymentKey()).getId());
				params[pos++] = sessionDetailDTO.getDetailNumber();
				params[pos++] = sessionDetailDTO.getLCount();
				break;
			default:
				throw new SQLException("Invalid statement number");
		}
		return params;
	}
}
