/*
 * Maps rows of the CASH_SESSION table, each joined to a DEVICE row by till short description, to
 * CashSessionDTO objects and writes DTOs back as insert, update and delete statements. The search
 * methods pair a getXxxStatement SQL string with a populateXxxStatement bind array, run them
 * through jdbctemplate with the mapper from createRowMapper, and wrap the rows in a RecordBlock.
 * ResultMapper hands each row to createDTO, which copies every loaded value into the DTO's
 * matching old field as well. create, update and delete pass statement number 1 to the inherited
 * createImpl, updateImpl and deleteImpl, and the statement methods here accept only that number.
 * LCOUNT is a change counter: an insert starts it at Constants.ZERO, an update increments it, and
 * updates and deletes match only a row whose LCOUNT equals the DTO's.
 */
package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Relies on the inherited jdbctemplate, log, formatXML, minimiseScale, getArgumentTypes,
 * getNextDatabaseId and the *Impl helpers. The column order is shared by every SELECT below and by
 * createDTO, and the insert and update column orders are shared with their populate methods, so
 * each list must be changed together with its partner.
 */
public class CashSessionDbDAO extends BaseDbDAO implements ICashSessionDAO
{
	/**
	 * Returns a fixed schema version string; nothing in this class reads it.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}

	/**
	* Returns the XML required for a change to the database
	* @param dto PersistenceEntity to be converted into XML
	* @return XML with the change set 
	* @throws UnsupportedMethodException if DTO object is not supported
	*/
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		// The cast throws ClassCastException for any entity that is not a CashSessionDTO. The
		// action attribute is taken from dto.getAction() and appended as is.
		CashSessionDTO cashSessionDTO = (CashSessionDTO) dto;
		StringBuffer retValue = new StringBuffer();
		retValue.append("  <table name='CASH_SESSION' action='").append(dto.getAction()).append("'>\n");
		// Each optional column is written as a current tag and an _OLD tag, and a tag is left out
		// when its value is null, so a reader sees no difference between a null field and an unset
		// one. String fields go through formatXML; keys and numbers are appended through their
		// toString, dates through PersistenceDates.
		Object o = null;		
		o = formatXML( cashSessionDTO.getCompanyCode() );
		if ( o != null )
		{
			retValue.append( "    <ORGU_CODE_CMPY>" ).append( o ).append( "</ORGU_CODE_CMPY>\n");	
		}
		o = formatXML( cashSessionDTO.getOldCompanyCode() );	
		if ( o != null )
		{
			retValue.append( "    <ORGU_CODE_CMPY_OLD>" ).append( o ).append( "</ORGU_CODE_CMPY_OLD>\n");	
		}	
		o = formatXML( cashSessionDTO.getOrgUnitCode() );
		if ( o != null )
		{
			retValue.append( "    <ORGU_CODE>" ).append( o ).append( "</ORGU_CODE>\n");	
		}
		o = formatXML( cashSessionDTO.getOldOrgUnitCode() );	
		if ( o != null )
		{
			retValue.append( "    <ORGU_CODE_OLD>" ).append( o ).append( "</ORGU_CODE_OLD>\n");	
		}	
		o = cashSessionDTO.getSessionKey();
		if ( o != null )
		{
			retValue.append( "    <CSSN_SESSION_ID>" ).append( o ).append( "</CSSN_SESSION_ID>\n");	
		}	
		o = cashSessionDTO.getOldSessionKey();	
		if ( o != null )
		{
			retValue.append( "    <CSSN_SESSION_ID_OLD>" ).append( o ).append( "</CSSN_SESSION_ID_OLD>\n");	
		}	
		o = formatXML( cashSessionDTO.getTillShortDesc() );
		if ( o != null )
		{
			retValue.append( "    <TILL_SHORT_DESC>" ).append( o ).append( "</TILL_SHORT_DESC>\n");	
		}
		o = formatXML( cashSessionDTO.getOldTillShortDesc() );	
		if ( o != null )
		{
			retValue.append( "    <TILL_SHORT_DESC_OLD>" ).append( o ).append( "</TILL_SHORT_DESC_OLD>\n");	
		}	
		o = cashSessionDTO.getOperatorCode();
		if ( o != null )
		{
			retValue.append( "    <CSSN_OPERATOR_CODE>" ).append( o ).append( "</CSSN_OPERATOR_CODE>\n");	
		}
		o = cashSessionDTO.getOldOperatorCode();	
		if ( o != null )
		{
			retValue.append( "    <CSSN_OPERATOR_CODE_OLD>" ).append( o ).append( "</CSSN_OPERATOR_CODE_OLD>\n");	
		}	
		// The trading date uses the date-only string form while the start and end dates below use
		// the timestamp form, the same split as databaseDateOnly versus databaseDate in the write
		// statements.
		o = PersistenceDates.javaSqlDateString( cashSessionDTO.getTradingDate() );
		if ( o != null )
		{
			retValue.append( "    <CSSN_TRADING_DATE>" ).append( o ).append( "</CSSN_TRADING_DATE>\n");	
		}
		o = PersistenceDates.javaSqlDateString( cashSessionDTO.getOldTradingDate() );	
		if ( o != null )
		{
			retValue.append( "    <CSSN_TRADING_DATE_OLD>" ).append( o ).append( "</CSSN_TRADING_DATE_OLD>\n");	
		}	
		o = cashSessionDTO.getStatusCode();
		if ( o != null )
		{
			retValue.append( "    <CSSN_STATUS_CODE>" ).append( o ).append( "</CSSN_STATUS_CODE>\n");	
		}
		o = cashSessionDTO.getOldStatusCode();	
		if ( o != null )
		{
			retValue.append( "    <CSSN_STATUS_CODE_OLD>" ).append( o ).append( "</CSSN_STATUS_CODE_OLD>\n");	
		}	
		o = PersistenceDates.javaSqlTimestampString( cashSessionDTO.getStartDate() );
		if ( o != null )
		{
			retValue.append( "    <CSSN_START_DATE>" ).append( o ).append( "</CSSN_START_DATE>\n");	
		}
		o = PersistenceDates.javaSqlTimestampString( cashSessionDTO.getOldStartDate() );	
		if ( o != null )
		{
			retValue.append( "    <CSSN_START_DATE_OLD>" ).append( o ).append( "</CSSN_START_DATE_OLD>\n");	
		}	
		o = formatXML( cashSessionDTO.getImbalanceReason() );
		if ( o != null )
		{
			retValue.append( "    <CSSN_IMBALANCE_RSN>" ).append( o ).append( "</CSSN_IMBALANCE_RSN>\n");	
		}
		o = formatXML( cashSessionDTO.getOldImbalanceReason() );	
		if ( o != null )
		{
			retValue.append( "    <CSSN_IMBALANCE_RSN_OLD>" ).append( o ).append( "</CSSN_IMBALANCE_RSN_OLD>\n");	
		}	
		o = cashSessionDTO.getTransactionNumber();
		if ( o != null )
		{
			retValue.append( "    <CSSN_TXN_NR>" ).append( o ).append( "</CSSN_TXN_NR>\n");	
		}
		o = cashSessionDTO.getOldTransactionNumber();	
		if ( o != null )
		{
			retValue.append( "    <CSSN_TXN_NR_OLD>" ).append( o ).append( "</CSSN_TXN_NR_OLD>\n");	
		}	
		// Forced is a primitive boolean, so both tags are always written, as 1 for true and 0 for
		// false; createDTO reads back only the value 1 as true.
		retValue.append( "    <CSSN_FORCED>" ).append( cashSessionDTO.getForced() ? 1 : 0 ).append( "</CSSN_FORCED>\n");	
		retValue.append( "    <CSSN_FORCED_OLD>" ).append( cashSessionDTO.getOldForced() ? 1 : 0 ).append( "</CSSN_FORCED_OLD>\n");	
		o = cashSessionDTO.getBranchStatement();
		if ( o != null )
		{
			retValue.append( "    <BRST_ID>" ).append( o ).append( "</BRST_ID>\n");	
		}
		o = cashSessionDTO.getOldBranchStatement();	
		if ( o != null )
		{
			retValue.append( "    <BRST_ID_OLD>" ).append( o ).append( "</BRST_ID_OLD>\n");	
		}	
		o = PersistenceDates.javaSqlTimestampString( cashSessionDTO.getActualEndDate() );
		if ( o != null )
		{
			retValue.append( "    <CSSN_ACT_END_DATE>" ).append( o ).append( "</CSSN_ACT_END_DATE>\n");	
		}
		o = PersistenceDates.javaSqlTimestampString( cashSessionDTO.getOldActualEndDate() );	
		if ( o != null )
		{
			retValue.append( "    <CSSN_ACT_END_DATE_OLD>" ).append( o ).append( "</CSSN_ACT_END_DATE_OLD>\n");	
		}	
		o = PersistenceDates.javaSqlTimestampString( cashSessionDTO.getExpectedEndDate() );
		if ( o != null )
		{
			retValue.append( "    <CSSN_EXP_END_DATE>" ).append( o ).append( "</CSSN_EXP_END_DATE>\n");	
		}
		o = PersistenceDates.javaSqlTimestampString( cashSessionDTO.getOldExpectedEndDate() );	
		if ( o != null )
		{
			retValue.append( "    <CSSN_EXP_END_DATE_OLD>" ).append( o ).append( "</CSSN_EXP_END_DATE_OLD>\n");	
		}	
		// Method-closed is a primitive int, so these two tags are always present, even when the
		// value is 0.
		retValue.append( "    <CSSN_METHOD_CLOSE>" ).append( cashSessionDTO.getMethodClosed() ).append( "</CSSN_METHOD_CLOSE>\n");	
		retValue.append( "    <CSSN_METHOD_CLOSE_OLD>" ).append( cashSessionDTO.getOldMethodClosed() ).append( "</CSSN_METHOD_CLOSE_OLD>\n");	
		// LCount is emitted like the other nullable fields; for a DTO loaded by createDTO the
		// current and old values are equal until a caller changes one.
		o = cashSessionDTO.getLCount();
		if ( o != null )
		{
			retValue.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n");	
		}
		o = cashSessionDTO.getOldLCount();	
		if ( o != null )
		{
			retValue.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n");	
		}	
		retValue.append("  </table>\n");
		return retValue.toString();
	}

	/**
	 * Creates a row mapper for cash sessions.
	 * @return the row mapper
	 * @throws PersistenceException if a problem creating the row mapper occurs
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		// Builds a new mapper on each call; ResultMapper has no fields, so instances are
		// interchangeable.
		return new ResultMapper();
	}

	/**
	 * Row mapper for cash sessions.
	 */
	@SuppressWarnings("rawtypes")
	protected static final class ResultMapper implements RowMapper
	{
		/**
		 * Reads only the current row by column position through createDTO, so rowNum is not
		 * needed.
		 */
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
		{
			try
			{
				return CashSessionDbDAO.createDTO(resultSet);
			}
			catch (PersistenceException e)
			{
				// RowMapper.mapRow may throw only SQLException, so the checked
				// PersistenceException is rewrapped; only its message is carried into the new
				// exception.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * A SQL NULL arrives as a null BigDecimal and yields null rather than a key around null, so
	 * DTO key fields stay null when the column is empty.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
	{
		if (bd == null)
		{
			return null;
		}
		return new SimplePrimaryKey(bd);
	}

	/**
	 * Takes the contents of a ResultSet and populates a new DTO. Return type is PersistenceEntity to fit the RowMapper
	 * interface, but the object returned is a CashSessionDTO
	 * @param rs JDBC Result Set containing the cash session rows
	 * @return a new cash session DTO 
	 * @throws SQLException if there is a problem retrieveing the fields from the result set
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
	{		
		// JDBC columns are 1-based. index is advanced past however many columns
		// populateFromResultSet reports consuming; for example, if it reports 0, the company code
		// below is read from column 1, ORGU_CODE_CMPY.
		int index = 1;
		CashSessionDTO cashSessionDTO = CashSessionDTOHome.create();
		CashSessionPrimaryKey primaryKey = new CashSessionPrimaryKey();
		int numRows = primaryKey.populateFromResultSet(rs);
		cashSessionDTO.setPrimaryKey(primaryKey);
		index+=numRows;
		// The reads follow the SELECT list exactly: company, org unit, session id, till short
		// desc, device hardware id, operator, trading date, status, start date, imbalance reason,
		// transaction number, forced, branch statement, actual end, expected end, method close,
		// LCOUNT. Each setOldXxx copies the value just loaded, so a fresh DTO has current and old
		// values equal.
		cashSessionDTO.setCompanyCode( rs.getString(index++) );
		cashSessionDTO.setOldCompanyCode(cashSessionDTO.getCompanyCode());		
		cashSessionDTO.setOrgUnitCode( rs.getString(index++) );
		cashSessionDTO.setOldOrgUnitCode(cashSessionDTO.getOrgUnitCode());		
		cashSessionDTO.setSessionKey( simplePrimaryKey(rs.getBigDecimal(index++)) );
		cashSessionDTO.setOldSessionKey(cashSessionDTO.getSessionKey());		
		cashSessionDTO.setTillShortDesc( rs.getString(index++) );
		cashSessionDTO.setOldTillShortDesc(cashSessionDTO.getTillShortDesc());		
		// The hardware id comes from the joined DEVICE row, not from CASH_SESSION, and neither the
		// insert nor the update binds it.
		cashSessionDTO.setTillHardwareId( rs.getString(index++) );
		cashSessionDTO.setOldTillHardwareId(cashSessionDTO.getTillHardwareId());	
		cashSessionDTO.setOperatorCode( minimiseScale(rs.getBigDecimal(index++)) );
		cashSessionDTO.setOldOperatorCode(cashSessionDTO.getOperatorCode());
		// Dates are fetched as strings and parsed by PersistenceDates: the trading date through
		// dateOnly, the other three dates through date.
		cashSessionDTO.setTradingDate( PersistenceDates.dateOnly(rs.getString(index++)));
		cashSessionDTO.setOldTradingDate(cashSessionDTO.getTradingDate());		
		cashSessionDTO.setStatusCode( minimiseScale(rs.getBigDecimal(index++)) );
		cashSessionDTO.setOldStatusCode(cashSessionDTO.getStatusCode());
		cashSessionDTO.setStartDate( PersistenceDates.date(rs.getString(index++)) );
		cashSessionDTO.setOldStartDate(cashSessionDTO.getStartDate());		
		cashSessionDTO.setImbalanceReason( rs.getString(index++) );
		cashSessionDTO.setOldImbalanceReason(cashSessionDTO.getImbalanceReason());		
		cashSessionDTO.setTransactionNumber( minimiseScale(rs.getBigDecimal(index++)) );
		cashSessionDTO.setOldTransactionNumber(cashSessionDTO.getTransactionNumber());
		// getInt returns 0 for SQL NULL, so a null column or any value other than 1 loads as
		// false.
		cashSessionDTO.setForced( rs.getInt(index++) == 1 );
		cashSessionDTO.setOldForced(cashSessionDTO.getForced());		
		cashSessionDTO.setBranchStatement( simplePrimaryKey(rs.getBigDecimal(index++)) );
		cashSessionDTO.setOldBranchStatement(cashSessionDTO.getBranchStatement());		
		cashSessionDTO.setActualEndDate( PersistenceDates.date(rs.getString(index++)) );
		cashSessionDTO.setOldActualEndDate(cashSessionDTO.getActualEndDate());		
		cashSessionDTO.setExpectedEndDate( PersistenceDates.date(rs.getString(index++)) );
		cashSessionDTO.setOldExpectedEndDate(cashSessionDTO.getExpectedEndDate());		
		// getInt turns a SQL NULL in CSSN_METHOD_CLOSE into 0, the same as a stored 0.
		cashSessionDTO.setMethodClosed( rs.getInt(index++) );
		cashSessionDTO.setOldMethodClosed(cashSessionDTO.getMethodClosed());		
		cashSessionDTO.setLCount( minimiseScale(rs.getBigDecimal(index++)) );
		cashSessionDTO.setOldLCount(cashSessionDTO.getLCount());
		// Mark DTO as loaded and persisted
		cashSessionDTO.setLoaded();
		cashSessionDTO.setPersisted();
		return cashSessionDTO;
	}

	/**
	 * Fetch all entities with a standard paging
	 * @param transactionContext transaction context
	 * @param start starting point in the result set to return the entries for 
	 * @param blockSize maximum number of records to return in the record block
	 * @return a block of cash session dtos
	 * @throws PersistenceException
	 */
	public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
	{
		// Hands the caller's start and blockSize unchanged to the inherited fetchAllImpl.
		return fetchAllImpl(transactionContext, start, blockSize);
	}

	public String getFetchAllStatement()
	{
		// Returns every session that has a DEVICE row with the same short description; the INNER
		// JOIN drops sessions whose till matches no device. DISTINCT applies to the whole column
		// list, so a session whose short description matches two devices with different hardware
		// ids comes back twice. Rows are sorted by BRST_ID.
		String sql = "SELECT " + 
						"DISTINCT cssn.ORGU_CODE_CMPY,cssn.ORGU_CODE,cssn.CSSN_SESSION_ID,cssn.TILL_SHORT_DESC,devc.DEVC_HARDWARE_ID,cssn.CSSN_OPERATOR_CODE,cssn.CSSN_TRADING_DATE,cssn.CSSN_STATUS_CODE,cssn.CSSN_START_DATE,cssn.CSSN_IMBALANCE_RSN,cssn.CSSN_TXN_NR,cssn.CSSN_FORCED,cssn.BRST_ID,cssn.CSSN_ACT_END_DATE,cssn.CSSN_EXP_END_DATE,cssn.CSSN_METHOD_CLOSE,cssn.LCOUNT " +
						"FROM CASH_SESSION cssn " +						
						"   INNER JOIN DEVICE devc ON cssn.till_short_desc = devc.devc_short_desc " +
						" ORDER BY cssn.BRST_ID ASC";
		return sql;		
	}
	
	public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The fetch-all SQL has no placeholders, and null is returned to stand for no bind values.
		Object[] attrs = null;
		return attrs;
	}
	
	/*
	 * Get the sessions whose device type has the validation constant 1301
	 */
	public RecordBlock fetchSessionsByDeviceType(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
	{
		// start is 1-based; zero or a negative value is rejected before any query runs.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		List list = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		// A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK; any other value,
		// negative ones included, runs it.
		if (blockSize != 0)
		{
			try
			{
				Object[] attrs = populateFetchSessionsByDeviceTypeStatement(transactionContext);
				// The SQL has no row limit, so every matching row is loaded; start and blockSize
				// only describe the returned block.
				list = jdbctemplate.query(getFetchSessionsByDeviceTypeStatement(), attrs, getArgumentTypes(attrs), createRowMapper());
				// The last argument is the 1-based position of the last row: start 1 with 5 rows
				// gives 5, start 11 with 5 rows gives 15, and no rows gives start - 1.
				block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
				// A PersistenceException is rethrown unchanged so it is not wrapped twice. Any
				// other exception from binding, querying or mapping is logged and wrapped in a new
				// PersistenceException.
				throw pe;	
			}
			catch (Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}	
		return block;
	}
	
	public String getFetchSessionsByDeviceTypeStatement()
	{
		// Adds the DEVICE_TYPE and VALIDATION_CODE joins, so only sessions whose device type links
		// to a validation code with VALC_CONST equal to the bound value are returned, sorted by
		// BRST_ID.
		String sql = "SELECT " + 
						"DISTINCT cssn.ORGU_CODE_CMPY,cssn.ORGU_CODE,cssn.CSSN_SESSION_ID,cssn.TILL_SHORT_DESC,devc.DEVC_HARDWARE_ID,cssn.CSSN_OPERATOR_CODE,cssn.CSSN_TRADING_DATE,cssn.CSSN_STATUS_CODE,cssn.CSSN_START_DATE,cssn.CSSN_IMBALANCE_RSN,cssn.CSSN_TXN_NR,cssn.CSSN_FORCED,cssn.BRST_ID,cssn.CSSN_ACT_END_DATE,cssn.CSSN_EXP_END_DATE,cssn.CSSN_METHOD_CLOSE,cssn.LCOUNT " +
						"FROM CASH_SESSION cssn " +						
						"   INNER JOIN DEVICE devc ON cssn.till_short_desc = devc.devc_short_desc " +
						"   INNER JOIN DEVICE_TYPE devctype ON devc.DVTP_ID = devctype.DVTP_ID " +
						"   INNER JOIN VALIDATION_CODE valc ON devctype.VALC_ID_DEVC_TYPE = valc.VALC_ID " +
						" WHERE valc.VALC_CONST = ? ORDER BY cssn.BRST_ID ASC";
		return sql;		
	}
	
	public Object[] populateFetchSessionsByDeviceTypeStatement(ITransactionContext transactionContext)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] attrs = new Object[1];
		int i = 0;
		// The single bind value is the fixed number 1301, compared with VALC_CONST; it is a
		// BigDecimal so it binds as a numeric value.
		attrs[i++] = new BigDecimal("1301");
		return attrs;
	}
	
	/**
	* Fetch a row from the cash_session table. We return a populated DTO
	* @param transactionContext transaction context
	* @param companyCode part of the primary key
	* @param orgUnitCode part of the primary key
	* @param sessionKey unique key
	* @throws PersistenceException if the fetch fails
	* @return a populated CashSessionDTO, or null if none is found
	*/	
	public CashSessionDTO fetchByPrimaryKeyFields(ITransactionContext transactionContext, String companyCode, String orgUnitCode, PrimaryKey sessionKey) throws PersistenceException
	{
		// All three key parts are required. A null would bind as SQL NULL, which never satisfies
		// "=", so the lookup would return null without any error.
		if (companyCode == null)
		{
			throw new IllegalArgumentException("companyCode cannot be null");
		}
		if (orgUnitCode == null)
		{
			throw new IllegalArgumentException("orgUnitCode cannot be null");
		}
		if (sessionKey == null)
		{
			throw new IllegalArgumentException("sessionKey cannot be null");
		}
		CashSessionDTO dto = null;
		List list = null;
		try
		{
			Object[] attrs = populateFetchByPrimaryKeyFieldsStatement(transactionContext, companyCode, orgUnitCode, sessionKey);
			// A miss gives an empty list and leaves dto null, which is the value returned.
			list = (List) jdbctemplate.query(getFetchByPrimaryKeyFieldsStatement(), attrs, getArgumentTypes(attrs), createRowMapper());
			if(list.size() > 0)
			{
			  // Only the first row is kept. Because of the DEVICE join, more than one row can come
			  // back when several devices share the till's short description, and the SQL has no
			  // ORDER BY to fix which one comes first.
			  dto = (CashSessionDTO) list.iterator().next();
			}		  
		}
		catch (PersistenceException pe)
		{
			throw pe;	
		}
		catch (Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return dto;
	}

	public String getFetchByPrimaryKeyFieldsStatement()
	{
		String sql = "SELECT " + 
						"DISTINCT cssn.ORGU_CODE_CMPY,cssn.ORGU_CODE,cssn.CSSN_SESSION_ID,cssn.TILL_SHORT_DESC,devc.DEVC_HARDWARE_ID,cssn.CSSN_OPERATOR_CODE,cssn.CSSN_TRADING_DATE,cssn.CSSN_STATUS_CODE,cssn.CSSN_START_DATE,cssn.CSSN_IMBALANCE_RSN,cssn.CSSN_TXN_NR,cssn.CSSN_FORCED,cssn.BRST_ID,cssn.CSSN_ACT_END_DATE,cssn.CSSN_EXP_END_DATE,cssn.CSSN_METHOD_CLOSE,cssn.LCOUNT " +
						"FROM CASH_SESSION cssn " +						
						"   INNER JOIN DEVICE devc ON cssn.till_short_desc = devc.devc_short_desc " +
						" WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_SESSION_ID = ?";
		return sql;		
	}
	
	public Object[] populateFetchByPrimaryKeyFieldsStatement(ITransactionContext transactionContext, String companyCode, String orgUnitCode, PrimaryKey sessionKey)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] attrs = new Object[3];
		int i = 0;
		attrs[i++] = companyCode;
		attrs[i++] = orgUnitCode;
		// The null branch matters only for direct callers. A non-null key must be a
		// SimplePrimaryKey; any other PrimaryKey type makes the cast throw ClassCastException.
		attrs[i++] = sessionKey == null ? null : ((SimplePrimaryKey) sessionKey).getId();
		return attrs;
	}
	
	public RecordBlock searchByBranchStatement(ITransactionContext transactionContext, PrimaryKey branchStatement, int start, int blockSize) throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// This check runs after the start check, so a bad start is reported first when both
		// arguments are wrong.
		if (branchStatement == null)
		{
			throw new IllegalArgumentException("branchStatement cannot be null");
		}
		List list = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0)
		{
			try
			{
				Object[] attrs = populateSearchByBranchStatementStatement(transactionContext, branchStatement);
				list = jdbctemplate.query(getSearchByBranchStatementStatement(), attrs, getArgumentTypes(attrs), createRowMapper());
				// The block bounds are worked out the same way as in fetchSessionsByDeviceType.
				block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
				throw pe;	
			}
			catch (Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}	
		return block;
	}
	
	public String getSearchByBranchStatementStatement()
	{
		// The SQL has no ORDER BY, so rows for one BRST_ID come back in whatever order the
		// database returns them.
		String sql = "SELECT " + 
						"DISTINCT cssn.ORGU_CODE_CMPY,cssn.ORGU_CODE,cssn.CSSN_SESSION_ID,cssn.TILL_SHORT_DESC,devc.DEVC_HARDWARE_ID,cssn.CSSN_OPERATOR_CODE,cssn.CSSN_TRADING_DATE,cssn.CSSN_STATUS_CODE,cssn.CSSN_START_DATE,cssn.CSSN_IMBALANCE_RSN,cssn.CSSN_TXN_NR,cssn.CSSN_FORCED,cssn.BRST_ID,cssn.CSSN_ACT_END_DATE,cssn.CSSN_EXP_END_DATE,cssn.CSSN_METHOD_CLOSE,cssn.LCOUNT " +
						"FROM CASH_SESSION cssn " +						
						"   INNER JOIN DEVICE devc ON cssn.till_short_desc = devc.devc_short_desc " +
						" WHERE cssn.BRST_ID = ?";
		return sql;		
	}
	
	public Object[] populateSearchByBranchStatementStatement(ITransactionContext transactionContext, PrimaryKey branchStatement)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] attrs = new Object[1];
		int i = 0;
		// The branch statement key must be a SimplePrimaryKey for the cast to succeed.
		attrs[i++] = branchStatement == null ? null : ((SimplePrimaryKey) branchStatement).getId();
		return attrs;
	}
	
	public RecordBlock searchByStatus(ITransactionContext transactionContext, String companyCode, String orgUnitCode, BigDecimal statusCode, int start, int blockSize) throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// Every filter value is required, because a null would bind as SQL NULL and match no row.
		if (companyCode == null)
		{
			throw new IllegalArgumentException("companyCode cannot be null");
		}
		if (orgUnitCode == null)
		{
			throw new IllegalArgumentException("orgUnitCode cannot be null");
		}
		if (statusCode == null)
		{
			throw new IllegalArgumentException("statusCode cannot be null");
		}
		List list = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0)
		{
			try
			{
				Object[] attrs = populateSearchByStatusStatement(transactionContext, companyCode, orgUnitCode, statusCode);
				list = jdbctemplate.query(getSearchByStatusStatement(), attrs, getArgumentTypes(attrs), createRowMapper());
				block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
				throw pe;	
			}
			catch (Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}	
		return block;
	}
	
	public String getSearchByStatusStatement()
	{
		// Limits results to one org unit of one company and to one status code, compared as a
		// number.
		String sql = "SELECT " + 
						"DISTINCT cssn.ORGU_CODE_CMPY,cssn.ORGU_CODE,cssn.CSSN_SESSION_ID,cssn.TILL_SHORT_DESC,devc.DEVC_HARDWARE_ID,cssn.CSSN_OPERATOR_CODE,cssn.CSSN_TRADING_DATE,cssn.CSSN_STATUS_CODE,cssn.CSSN_START_DATE,cssn.CSSN_IMBALANCE_RSN,cssn.CSSN_TXN_NR,cssn.CSSN_FORCED,cssn.BRST_ID,cssn.CSSN_ACT_END_DATE,cssn.CSSN_EXP_END_DATE,cssn.CSSN_METHOD_CLOSE,cssn.LCOUNT " +
						"FROM CASH_SESSION cssn " +						
						"   INNER JOIN DEVICE devc ON cssn.till_short_desc = devc.devc_short_desc " +
						" WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_STATUS_CODE = ?";
		return sql;		
	}
	
	public Object[] populateSearchByStatusStatement(ITransactionContext transactionContext, String companyCode, String orgUnitCode, BigDecimal statusCode)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] attrs = new Object[3];
		int i = 0;
		attrs[i++] = companyCode;
		attrs[i++] = orgUnitCode;
		attrs[i++] = statusCode;
		return attrs;
	}
	
	public RecordBlock searchByStatusAcrossCompany(ITransactionContext transactionContext, String companyCode, BigDecimal statusCode, int start, int blockSize) throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (companyCode == null)
		{
			// Only company and status are required here, because the SQL does not filter on org
			// unit.
			throw new IllegalArgumentException("companyCode cannot be null");
		}
		if (statusCode == null)
		{
			throw new IllegalArgumentException("statusCode cannot be null");
		}
		List list = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0)
		{
			try
			{
				Object[] attrs = populateSearchByStatusAcrossCompanyStatement(transactionContext, companyCode, statusCode);
				list = jdbctemplate.query(getSearchByStatusAcrossCompanyStatement(), attrs, getArgumentTypes(attrs), createRowMapper());
				block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
				throw pe;	
			}
			catch (Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}	
		return block;
	}
	
	public String getSearchByStatusAcrossCompanyStatement()
	{
		// Matches getSearchByStatusStatement except for the ORGU_CODE condition, so it spans every
		// org unit of the company.
		String sql = "SELECT " + 
						"DISTINCT cssn.ORGU_CODE_CMPY,cssn.ORGU_CODE,cssn.CSSN_SESSION_ID,cssn.TILL_SHORT_DESC,devc.DEVC_HARDWARE_ID,cssn.CSSN_OPERATOR_CODE,cssn.CSSN_TRADING_DATE,cssn.CSSN_STATUS_CODE,cssn.CSSN_START_DATE,cssn.CSSN_IMBALANCE_RSN,cssn.CSSN_TXN_NR,cssn.CSSN_FORCED,cssn.BRST_ID,cssn.CSSN_ACT_END_DATE,cssn.CSSN_EXP_END_DATE,cssn.CSSN_METHOD_CLOSE,cssn.LCOUNT " +
						"FROM CASH_SESSION cssn " +						
						"   INNER JOIN DEVICE devc ON cssn.till_short_desc = devc.devc_short_desc " +
						" WHERE ORGU_CODE_CMPY = ? AND CSSN_STATUS_CODE = ?";
		return sql;		
	}
	
	public Object[] populateSearchByStatusAcrossCompanyStatement(ITransactionContext transactionContext, String companyCode, BigDecimal statusCode)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// Two values, company then status, in the order of the placeholders.
		Object[] attrs = new Object[2];
		int i = 0;
		attrs[i++] = companyCode;
		attrs[i++] = statusCode;
		return attrs;
	}
	
	public RecordBlock searchByDevicePersonality(ITransactionContext transactionContext, String companyCode, String orgUnitCode, BigDecimal statusCode, String personality, int start, int blockSize) throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (companyCode == null)
		{
			throw new IllegalArgumentException("companyCode cannot be null");
		}
		if (orgUnitCode == null)
		{
			throw new IllegalArgumentException("orgUnitCode cannot be null");
		}
		if (statusCode == null)
		{
			throw new IllegalArgumentException("statusCode cannot be null");
		}
		// A null personality would bind as SQL NULL and match no devp_code, so it is rejected up
		// front.
		if (personality == null)
		{
			throw new IllegalArgumentException("personality cannot be null");
		}
		List list = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0)
		{
			try
			{
				Object[] attrs = populateSearchByDevicePersonalityStatement(transactionContext, companyCode, orgUnitCode, statusCode, personality);
				list = jdbctemplate.query(getSearchByDevicePersonalityStatement(), attrs, getArgumentTypes(attrs), createRowMapper());
				block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
				throw pe;	
			}
			catch (Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}	
		return block;
	}
	
	public String getSearchByDevicePersonalityStatement()
	{
		// A session appears only if its device is linked through DEVP_DEVC_LINK to a personality
		// with the given devp_code. No personality columns are selected, so DISTINCT folds the
		// identical rows produced when a device has several such links.
		String sql = "SELECT " + 
						"DISTINCT cssn.ORGU_CODE_CMPY,cssn.ORGU_CODE,cssn.CSSN_SESSION_ID,cssn.TILL_SHORT_DESC,devc.DEVC_HARDWARE_ID,cssn.CSSN_OPERATOR_CODE,cssn.CSSN_TRADING_DATE,cssn.CSSN_STATUS_CODE,cssn.CSSN_START_DATE,cssn.CSSN_IMBALANCE_RSN,cssn.CSSN_TXN_NR,cssn.CSSN_FORCED,cssn.BRST_ID,cssn.CSSN_ACT_END_DATE,cssn.CSSN_EXP_END_DATE,cssn.CSSN_METHOD_CLOSE,cssn.LCOUNT " +
						"FROM CASH_SESSION cssn " +						
						"   INNER JOIN DEVICE devc ON cssn.till_short_desc = devc.devc_short_desc " +
						" INNER JOIN DEVP_DEVC_LINK dpcl ON devc.devc_id = dpcl.devc_id " +
						" INNER JOIN DEVICE_PERSONALITY devp ON dpcl.devp_id = devp.devp_id " +
						" WHERE cssn.orgu_code_cmpy = ? " +
						"   AND cssn.orgu_code = ? " +
						"   AND cssn.cssn_status_code = ? " +
						"   AND devp.devp_code = ?";
		return sql;		
	}
	
	public Object[] populateSearchByDevicePersonalityStatement(ITransactionContext transactionContext, String companyCode, String orgUnitCode, BigDecimal statusCode, String personality)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// Four values: company, org unit, status and personality, in placeholder order.
		Object[] attrs = new Object[4];
		int i = 0;
		attrs[i++] = companyCode;
		attrs[i++] = orgUnitCode;
		attrs[i++] = statusCode;
		attrs[i++] = personality;
		return attrs;
	}
	
	/**
	 * Update the cash session
	 * @param transactionContext - transaction context
	 * @param dto - must be a CashSessionDTO
	 * @return PersistenceEntity - updated DTO
	 */	
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		// Passes statement number 1 to the inherited updateImpl; getUpdateStatement and
		// populateUpdateStatement accept no other number.
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}
	
	public String getUpdateStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			
			case 1:
			{
				// The row is matched on its key and on LCOUNT equal to the DTO's value, and LCOUNT
				// is incremented in the same statement. For example, a DTO loaded with LCOUNT 4
				// updates only a row still at 4 and leaves it at 5. If another writer updated
				// first, the row is already at 5 and this update matches no row. The key columns
				// are also rewritten in SET.
				String sql = "UPDATE CASH_SESSION " +
								"SET ORGU_CODE_CMPY=?," +
								"ORGU_CODE=?," +
								"CSSN_SESSION_ID=?," +
								"TILL_SHORT_DESC=?," +
								"CSSN_OPERATOR_CODE=?," +
								"CSSN_TRADING_DATE=?," +
								"CSSN_STATUS_CODE=?," +
								"CSSN_START_DATE=?," +
								"CSSN_IMBALANCE_RSN=?," +
								"CSSN_TXN_NR=?," +
								"CSSN_FORCED=?," +
								"BRST_ID=?," +
								"CSSN_ACT_END_DATE=?," +
								"CSSN_EXP_END_DATE=?," +
								"CSSN_METHOD_CLOSE=?," + 
								"LCOUNT=LCOUNT+1 " + 
								"WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_SESSION_ID = ? AND LCOUNT = ?";
				return sql;
			}
			default:
			{
				// An unknown number throws Error, which catch blocks for Exception do not catch.
				throw new Error("Invalid statement number");
			}
		}
	}

	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] attrs = null;
		switch (statementNumber)
		{
			case 1:
			{
				// 19 values: 15 SET values, 3 WHERE key values and the LCOUNT check, in
				// placeholder order. Adding a column means changing the SQL, this count and this
				// sequence together.
				attrs = new Object[19];
				CashSessionDTO cashSessionDTO = (CashSessionDTO) dto;
				int i = 0;
				// SET details
				attrs[i++] = cashSessionDTO.getCompanyCode(); // ORGU_CODE_CMPY		
				attrs[i++] = cashSessionDTO.getOrgUnitCode(); // ORGU_CODE		
				// A null key binds as SQL NULL; a non-null key must be a SimplePrimaryKey.
				attrs[i++] = cashSessionDTO.getSessionKey() == null ? null : ((SimplePrimaryKey) cashSessionDTO.getSessionKey()).getId(); // CSSN_SESSION_ID		
				attrs[i++] = cashSessionDTO.getTillShortDesc(); // TILL_SHORT_DESC		
				attrs[i++] = cashSessionDTO.getOperatorCode(); // CSSN_OPERATOR_CODE		
				// The trading date is converted with databaseDateOnly and the other dates with
				// databaseDate, the same split createDTO uses when it parses them.
				attrs[i++] = PersistenceDates.databaseDateOnly(cashSessionDTO.getTradingDate()); // CSSN_TRADING_DATE		
				attrs[i++] = cashSessionDTO.getStatusCode(); // CSSN_STATUS_CODE		
				attrs[i++] = PersistenceDates.databaseDate(cashSessionDTO.getStartDate()); // CSSN_START_DATE		
				attrs[i++] = cashSessionDTO.getImbalanceReason(); // CSSN_IMBALANCE_RSN		
				attrs[i++] = cashSessionDTO.getTransactionNumber(); // CSSN_TXN_NR		
				// Forced binds as a Boolean, while createDTO reads the column with getInt and
				// tests for 1.
				attrs[i++] = new Boolean(cashSessionDTO.getForced()); // CSSN_FORCED		
				attrs[i++] = cashSessionDTO.getBranchStatement() == null ? null : ((SimplePrimaryKey) cashSessionDTO.getBranchStatement()).getId(); // BRST_ID		
				attrs[i++] = PersistenceDates.databaseDate(cashSessionDTO.getActualEndDate()); // CSSN_ACT_END_DATE		
				attrs[i++] = PersistenceDates.databaseDate(cashSessionDTO.getExpectedEndDate()); // CSSN_EXP_END_DATE		
				attrs[i++] = new Integer(cashSessionDTO.getMethodClosed()); // CSSN_METHOD_CLOSE		
				// WHERE details		
				attrs[i++] = cashSessionDTO.getCompanyCode(); // ORGU_CODE_CMPY		
				attrs[i++] = cashSessionDTO.getOrgUnitCode(); // ORGU_CODE		
				attrs[i++] = cashSessionDTO.getSessionKey() == null ? null : ((SimplePrimaryKey) cashSessionDTO.getSessionKey()).getId(); // CSSN_SESSION_ID		
				// Use old lcount
				attrs[i++] = cashSessionDTO.getLCount();
				// The DTO is marked persisted while its values are bound, before the statement has
				// run.
				dto.setPersisted();
				break;
			}
			default:
			{
				// Unlike getUpdateStatement, an unknown number here throws SQLException.
				throw new SQLException("Invalid statement number");
			}
		}
		return attrs;
	}
    
	/**
	* Creates the cash session.
	*/    
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{	
		// Passes statement number 1 to the inherited createImpl; the create-side methods below
		// accept no other number.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}
	
	public String getCreateStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			
			case 1:
			{
				// Sixteen columns and sixteen placeholders. LCOUNT is written explicitly and takes
				// the value that populateCreateStatement sets.
				String sql = "INSERT INTO CASH_SESSION ( " +
								"ORGU_CODE_CMPY," +
								"ORGU_CODE," +
								"CSSN_SESSION_ID," +
								"TILL_SHORT_DESC," +
								"CSSN_OPERATOR_CODE," +
								"CSSN_TRADING_DATE," +
								"CSSN_STATUS_CODE," +
								"CSSN_START_DATE," +
								"CSSN_IMBALANCE_RSN," +
								"CSSN_TXN_NR," +
								"CSSN_FORCED," +
								"BRST_ID," +
								"CSSN_ACT_END_DATE," +
								"CSSN_EXP_END_DATE," +
								"CSSN_METHOD_CLOSE," +
								"LCOUNT)" +
								"VALUES(" +
								"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				return sql;
			}
			default:
			{
				throw new Error("Invalid statement number");
			}
		}
	}

	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		// Stores a newly drawn key from getPrimaryKey on the DTO, so each call uses up a new
		// value.
		switch (statementNumber)
        {
            case 1:
            {
            	((CashSessionDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            }
            default:
            {
                throw new PersistenceException("Invalid statement number");
            }
        }	
	}
	
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch (statementNumber)
        {

            case 1:
            {
            	// Draws the next value named CASH_SESSION_SEQ through the inherited
            	// getNextDatabaseId.
            	return getNextDatabaseId(transactionContext, "CASH_SESSION_SEQ");
            }
            default:
            {
                throw new PersistenceException("Invalid statement number");
            }
        }
	}

	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] attrs = null;
		switch (statementNumber)
        {
            case 1:
            {
            	// 16 values, in the insert's column order.
            	attrs = new Object[16];
				CashSessionDTO cashSessionDTO = (CashSessionDTO) dto;
				int i = 0;
				// Start with zero lcount
				cashSessionDTO.setLCount(Constants.ZERO);
				// The DTO's own LCount is reset, not just the bind value, so the DTO and the new
				// row hold the same counter and a first update or delete made with this DTO passes
				// the LCOUNT check.
				attrs[i++] = cashSessionDTO.getCompanyCode(); // ORGU_CODE_CMPY		
				attrs[i++] = cashSessionDTO.getOrgUnitCode(); // ORGU_CODE		
				// CSSN_SESSION_ID is bound from getSessionKey; this method does not read the
				// primary key that populateDTOWithPrimaryKey stores.
				attrs[i++] = cashSessionDTO.getSessionKey() == null ? null : ((SimplePrimaryKey) cashSessionDTO.getSessionKey()).getId(); // CSSN_SESSION_ID		
				attrs[i++] = cashSessionDTO.getTillShortDesc(); // TILL_SHORT_DESC		
				attrs[i++] = cashSessionDTO.getOperatorCode(); // CSSN_OPERATOR_CODE		
				attrs[i++] = PersistenceDates.databaseDateOnly(cashSessionDTO.getTradingDate()); // CSSN_TRADING_DATE		
				attrs[i++] = cashSessionDTO.getStatusCode(); // CSSN_STATUS_CODE		
				attrs[i++] = PersistenceDates.databaseDate(cashSessionDTO.getStartDate()); // CSSN_START_DATE		
				attrs[i++] = cashSessionDTO.getImbalanceReason(); // CSSN_IMBALANCE_RSN		
				attrs[i++] = cashSessionDTO.getTransactionNumber(); // CSSN_TXN_NR		
				attrs[i++] = new Boolean(cashSessionDTO.getForced()); // CSSN_FORCED		
				attrs[i++] = cashSessionDTO.getBranchStatement() == null ? null : ((SimplePrimaryKey) cashSessionDTO.getBranchStatement()).getId(); // BRST_ID		
				attrs[i++] = PersistenceDates.databaseDate(cashSessionDTO.getActualEndDate()); // CSSN_ACT_END_DATE		
				attrs[i++] = PersistenceDates.databaseDate(cashSessionDTO.getExpectedEndDate()); // CSSN_EXP_END_DATE		
				attrs[i++] = new Integer(cashSessionDTO.getMethodClosed()); // CSSN_METHOD_CLOSE		
				// Add change number
				attrs[i++] = cashSessionDTO.getLCount();
                // The DTO is marked persisted while its values are bound, before the insert has
                // run.
                dto.setPersisted();
                break;
            }
            default:
            {
                // An unknown number throws PersistenceException here, while getCreateStatement
                // throws Error.
                throw new PersistenceException("Invalid statement number");
            }
        }
		return attrs;
	}
    
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		// Passes statement number 1 to the inherited deleteImpl; getDeleteStatement and
		// populateDeleteStatement accept no other number.
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			
			case 1:
			{
				// The delete applies only if LCOUNT still equals the DTO's value, so a row changed
				// since the DTO was loaded stays in place.
				String sql = "DELETE FROM CASH_SESSION WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_SESSION_ID = ? AND LCOUNT = ?";
				return sql;
			}
			default:
			{
				throw new Error("Invalid statement number");
			}
		}
	}
	
	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] attrs = null;
		switch (statementNumber)
		{
			case 1:
			{
				// Four values: the three key parts from the DTO's current fields, then its LCount,
				// in placeholder order.
				attrs = new Object[4];
				CashSessionDTO cashSessionDTO = (CashSessionDTO) dto;
				int i = 0;
				// WHERE details
				attrs[i++] = cashSessionDTO.getCompanyCode();
				attrs[i++] = cashSessionDTO.getOrgUnitCode();
				attrs[i++] = cashSessionDTO.getSessionKey() == null ? null : ((SimplePrimaryKey) cashSessionDTO.getSessionKey()).getId();
				attrs[i++] = cashSessionDTO.getLCount();
				break;
			}
			default:
			{
				throw new SQLException("Invalid statement number");
			}
		}
		return attrs;
	}
}
