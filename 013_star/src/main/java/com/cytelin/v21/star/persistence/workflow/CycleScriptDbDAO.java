/*
 * Maps CYCLE_SCRIPT rows to and from CycleScriptDTO objects over JDBC, supplying SQL text and
 * bound argument arrays to the generic fetch, create, update and delete flow of BaseDbDAO. Every
 * query selects the same ten columns and joins ORG_UNIT for the org unit code and name; createDTO
 * reads those columns back by position, so the SELECT lists and that method must change together.
 * LCOUNT acts as a row version: create binds zero, update increments it in SQL and matches the old
 * count, and delete matches it too, so a DTO holding a stale count affects no row. getChangeXML
 * renders each DTO's current and old values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.workflow;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 *	Db implementation of CycleScriptDAO
 *
 */
public class CycleScriptDbDAO extends BaseDbDAO implements ICycleScriptDAO {

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getRequiredSchemaVersion()
	 */
	public String getRequiredSchemaVersion() {
		// Fixed schema version string reported through the BaseDbDAO override; change it only
		// together with the schema this SQL expects.
		return "3.40.0";
	}
	
	/**
	 * Casts without checking, so passing any entity other than a CycleScriptDTO throws
	 * ClassCastException.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		CycleScriptDTO cycleScriptDTO = (CycleScriptDTO)dto;
		StringBuffer buffer = new StringBuffer();
		
		// The action attribute comes straight from the entity, so one method serves inserts,
		// updates and deletes.
		buffer.append("  <table name='CYCLE_SCRIPT' action='").append(dto.getAction()).append("'>\n");
		Object o = null;
		
		// Each value is written as a current and an _OLD element, so a reader can compare before
		// and after; null values drop the element entirely rather than writing an empty tag.
		o = cycleScriptDTO.getPrimaryKey();
		if ( o != null ) { buffer.append("    <CYSC_SCRIPT_ID>").append(o).append("</CYSC_SCRIPT_ID>\n"); };
		o=cycleScriptDTO.getOldPrimaryKey();
		if ( o != null ) { buffer.append("    <CYSC_SCRIPT_ID_OLD>").append(o).append("</CYSC_SCRIPT_ID_OLD>\n"); };
		// Text columns go through formatXML before appending, while keys, dates and counts are
		// appended by their toString form.
		o=formatXML(cycleScriptDTO.getScriptCode());
		if ( o != null ) { buffer.append("    <CYSC_SCRIPT_CODE>").append(o).append("</CYSC_SCRIPT_CODE>\n"); };
		o=formatXML(cycleScriptDTO.getOldScriptCode());
		if ( o != null ) { buffer.append("    <CYSC_SCRIPT_CODE_OLD>").append(o).append("</CYSC_SCRIPT_CODE_OLD>\n"); };
		o=cycleScriptDTO.getOrgUnit();
		if ( o != null ) { buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n"); };
		o=cycleScriptDTO.getOldOrgUnit();
		if ( o != null ) { buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n"); };
		o=formatXML(cycleScriptDTO.getScriptDescription());
		if ( o != null ) { buffer.append("    <CYSC_SCRIPT_DESC>").append(o).append("</CYSC_SCRIPT_DESC>\n"); };
		o=formatXML(cycleScriptDTO.getOldScriptDescription());
		if ( o != null ) { buffer.append("    <CYSC_SCRIPT_DESC_OLD>").append(o).append("</CYSC_SCRIPT_DESC_OLD>\n"); };
		
		// Script status is a primitive int and can never be null, so these two elements are always
		// present, unlike the guarded ones around them.
		buffer.append("    <CYSC_SCRIPT_STATUS>").append(cycleScriptDTO.getScriptStatus()).append("</CYSC_SCRIPT_STATUS>\n");
		buffer.append("    <CYSC_SCRIPT_STATUS_OLD>").append(cycleScriptDTO.getOldScriptStatus()).append("</CYSC_SCRIPT_STATUS_OLD>\n");
		// Dates are rendered through PersistenceDates.javaSqlDateString; a null result skips the
		// element the same way as the other null checks.
		o = PersistenceDates.javaSqlDateString(cycleScriptDTO.getNextRunDate());
		if ( o != null ) { buffer.append("    <CYSC_NEXT_RUN_DATE>").append(o).append("</CYSC_NEXT_RUN_DATE>\n"); };
		o=PersistenceDates.javaSqlDateString(cycleScriptDTO.getOldNextRunDate());
		if ( o != null ) { buffer.append("    <CYSC_NEXT_RUN_DATE_OLD>").append(o).append("</CYSC_NEXT_RUN_DATE_OLD>\n"); };
		o=cycleScriptDTO.getOpStatus();
		if ( o != null ) { buffer.append("    <VALC_ID_OP_STATUS>").append(o).append("</VALC_ID_OP_STATUS>\n"); };
		o=cycleScriptDTO.getOldOpStatus();
		if ( o != null ) { buffer.append("    <VALC_ID_OP_STATUS_OLD>").append(o).append("</VALC_ID_OP_STATUS_OLD>\n"); };
		// Only CYCLE_SCRIPT columns appear; the joined org unit code and name carried on the DTO
		// are not written.
		o=cycleScriptDTO.getLCount();
		if ( o != null ) { buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n"); };
		o=cycleScriptDTO.getOldLCount();
		if ( o != null ) { buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n"); };

		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * @see BaseDbDAO#createRowMapper()
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException  {
		// Returns a fresh stateless ResultMapper for each query; the cast through Object has no
		// effect on the result.
		Object o=new ResultMapper();
		return (ResultMapper)o;
	}

	/**
	 * Static nested mapper so it can call the static createDTO without holding a DAO instance.
	 */
	static protected final class ResultMapper implements org.springframework.jdbc.core.RowMapper {
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			Object dto = null;
			try {
				// Each row becomes one CycleScriptDTO via createDTO, so every query using this
				// mapper must select the column layout that method expects.
				dto = createDTO(resultSet);
			} catch ( com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
				// RowMapper may only throw SQLException, so a PersistenceException is rewrapped
				// with just its message; the original exception is not attached as a cause.
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
			return dto;
		}    
	
	}

	/**
	 * Turns nullable numeric id columns into keys, mapping SQL NULL to a null key rather than a
	 * key wrapping null, so callers can test the key itself for null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		if (id == null) {
			return null;
		} else {
			return new SimplePrimaryKey(id);
		}
	}

	/**
	 * Reads columns strictly by position starting at 1, in the order of the shared SELECT list:
	 * id, code, org unit, description, status, next run date, op status, org unit code, org unit
	 * name, LCOUNT.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		int index = 1;
		// Builds the DTO through CycleScriptDTOHome rather than a constructor.
		CycleScriptDTO cycleScriptDTO = CycleScriptDTOHome.create();


		// Each setter is immediately followed by copying the same value into its old field, so a
		// freshly loaded DTO has no differences between current and old state.
		cycleScriptDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		cycleScriptDTO.setOldPrimaryKey(cycleScriptDTO.getPrimaryKey());
		cycleScriptDTO.setScriptCode(rs.getString(index++));
		cycleScriptDTO.setOldScriptCode(cycleScriptDTO.getScriptCode());
		cycleScriptDTO.setOrgUnit(simplePrimaryKey(rs.getBigDecimal(index++)));
		cycleScriptDTO.setOldOrgUnit(cycleScriptDTO.getOrgUnit());
		cycleScriptDTO.setScriptDescription(rs.getString(index++));
		cycleScriptDTO.setOldScriptDescription(cycleScriptDTO.getScriptDescription());
		// getInt returns 0 for SQL NULL, so a null status reads back as 0.
		cycleScriptDTO.setScriptStatus(rs.getInt(index++));
		cycleScriptDTO.setOldScriptStatus(cycleScriptDTO.getScriptStatus());
		// The run date is read as a string and converted by PersistenceDates.dateOnly, not read
		// through getDate.
		cycleScriptDTO.setNextRunDate(PersistenceDates.dateOnly(rs.getString(index++)));
		cycleScriptDTO.setOldNextRunDate(cycleScriptDTO.getNextRunDate());
		cycleScriptDTO.setOpStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
		cycleScriptDTO.setOldOpStatus(cycleScriptDTO.getOpStatus());
		cycleScriptDTO.setOrgUnitCode(rs.getString(index++));
		cycleScriptDTO.setOldOrgUnitCode(cycleScriptDTO.getOrgUnitCode());
		cycleScriptDTO.setOrgUnitName(rs.getString(index++));
		cycleScriptDTO.setOldOrgUnitName(cycleScriptDTO.getOrgUnitName());
		// LCOUNT is the last selected column.
		cycleScriptDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		cycleScriptDTO.setOldLCount(cycleScriptDTO.getLCount());

		// Marks the DTO as loaded and already persisted, so later saves of it are treated as
		// changes to an existing row.
		cycleScriptDTO.setLoaded();
		cycleScriptDTO.setPersisted();
		return cycleScriptDTO;	
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.DAO#fetchByPrimaryKey(ITransactionContext, PrimaryKey)
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)throws PersistenceException {
		// Delegates to the base class, which uses getFetchByPrimaryKeyStatement and
		// populateFetchByPrimaryKeyStatement below.
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

 	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchByPrimaryKeyStatement()
	 */
	public String getFetchByPrimaryKeyStatement() {
		// The inner join on ORG_UNIT means a script whose ORGU_ID has no ORG_UNIT row is not
		// returned by this or any other query here.
		String statement = "" 
		+ "SELECT cysc.CYSC_SCRIPT_ID,cysc.CYSC_SCRIPT_CODE "
		+ ",cysc.ORGU_ID "
		+ ",cysc.CYSC_SCRIPT_DESC "
		+ ",cysc.CYSC_SCRIPT_STATUS "
		+ ",cysc.CYSC_NEXT_RUN_DATE "
		+ ",cysc.VALC_ID_OP_STATUS "
		+ ",orgu.ORGU_CODE "
		+ ",orgu.ORGU_NAME "
		+ ",cysc.LCOUNT "
		+ " FROM CYCLE_SCRIPT cysc, ORG_UNIT orgu"
		+ " WHERE cysc.CYSC_SCRIPT_ID = ? "
		+ "  AND cysc.ORGU_ID = orgu.ORGU_ID";

		return statement;
	}

	/** 
	 * Populates arguments for the SQL statement declared by {@see #getFetchByPrimaryKeyStatement()}
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchByPrimaryKeyStatement(ITransactionContext, PrimaryKey)
	 */
	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
	throws SQLException, UnsupportedMethodException , PersistenceException {
		// One placeholder, the script id; the key must be a SimplePrimaryKey or the cast throws
		// ClassCastException, and a null key binds NULL.
		final Object[] params = new Object[1];
		int i = 0;
		params[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey)primaryKey).getId();

		return params;
	}

	/** 
	 * @see com.cytelin.v21.star.persistence.workflow.ICycleScriptDAO#fetchByScriptCode(ITransactionContext, java.lang.String)
	 */
	public CycleScriptDTO fetchByScriptCode(ITransactionContext transactionContext, String scriptCode) throws PersistenceException {
		// A null code is rejected before any SQL is built or run.
		if (scriptCode == null) throw new IllegalArgumentException("scriptCode cannot be null");

		CycleScriptDTO dto = null;

		try {
			Object[] params = populateFetchByScriptCodeStatement(transactionContext, scriptCode);
			// Argument types are derived from the bound values by getArgumentTypes and rows are
			// mapped with the shared ResultMapper.
			List list = jdbctemplate.query(getFetchByScriptCodeStatement(), params, getArgumentTypes(params), createRowMapper());
			// Only the first row is used; no matching row leaves the result null instead of
			// throwing, and any further rows are ignored.
			if (list.size() > 0) {
				dto = (CycleScriptDTO)list.iterator().next();
			}
		} catch ( PersistenceException pe ) {
			throw pe;
		} catch ( Exception sqle ) {
			log.error ("Caught Exception", sqle);
			throw new PersistenceException ("Caught exception", sqle);
		} 

		return dto;
	}

	/** 
	 * SQL statement used by {@see #fetchByScriptCode(ITransactionContext, String)}
	 */
	public String getFetchByScriptCodeStatement() {
		// Same column list as the primary key fetch, filtered on CYSC_SCRIPT_CODE instead.
		String statement = "" 
		+ "SELECT cysc.CYSC_SCRIPT_ID,cysc.CYSC_SCRIPT_CODE "
		+ ",cysc.ORGU_ID "
		+ ",cysc.CYSC_SCRIPT_DESC "
		+ ",cysc.CYSC_SCRIPT_STATUS "
		+ ",cysc.CYSC_NEXT_RUN_DATE "
		+ ",cysc.VALC_ID_OP_STATUS "
		+ ",orgu.ORGU_CODE "
		+ ",orgu.ORGU_NAME "
		+ ",cysc.LCOUNT "
		+ " FROM CYCLE_SCRIPT cysc, ORG_UNIT orgu"
		+ " WHERE cysc.CYSC_SCRIPT_CODE = ? "
		+ "  AND cysc.ORGU_ID = orgu.ORGU_ID";

		return statement;
	}

	/** 
	 * Populates arguments for the SQL statement declared by {@see #getFetchByScriptCodeStatement()}
	 */
	public Object[] populateFetchByScriptCodeStatement(ITransactionContext transactionContext, String scriptCode)
	throws SQLException, UnsupportedMethodException , PersistenceException {
		final Object[] params = new Object[1];
		int i = 0;
		// The code is bound exactly as given, with no wildcards added.
		params[i++] = scriptCode;

		return params;
	}

	/** 
	 * @see com.cytelin.v21.star.persistence.workflow.ICycleScriptDAO#searchByOrgUnit(ITransactionContext, PrimaryKey, int, int)
	 */
	public RecordBlock searchByOrgUnit(ITransactionContext transactionContext, PrimaryKey orgUnit, int start, int blockSize) throws PersistenceException {
		// Start is 1-based; 0 or negative values fail before the org unit is checked.
		if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
		if (orgUnit == null) throw new IllegalArgumentException("orgUnit cannot be null");

		List list = new ArrayList();
		// Stays EMPTY_BLOCK when blockSize is 0, in which case no query runs.
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (blockSize!=0) {
			try {
				Object[] params = populateSearchByOrgUnitStatement(transactionContext, orgUnit);
				// The SQL has no row limit, so every script in the org unit is fetched regardless
				// of start and blockSize.
				list = jdbctemplate.query(getSearchByOrgUnitStatement(), params, getArgumentTypes(params), createRowMapper());
				// The block's end index is start plus row count minus one; for example start 1
				// with 5 rows gives end 5, and start 1 with no rows gives end 0.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			} catch ( PersistenceException pe ) {
				throw pe;
			} catch ( Exception sqle ) {
				log.error ("Caught Exception", sqle);
				throw new PersistenceException ("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/** 
	 * SQL statement used by {@see #searchByOrgUnit(ITransactionContext, PrimaryKey, int, int)}
	 */
	public String getSearchByOrgUnitStatement() {
		// Results are ordered by description ascending so repeated calls return rows in a stable
		// order for paging.
		String statement = "" 
		+ "SELECT cysc.CYSC_SCRIPT_ID,cysc.CYSC_SCRIPT_CODE "
		+ ",cysc.ORGU_ID "
		+ ",cysc.CYSC_SCRIPT_DESC "
		+ ",cysc.CYSC_SCRIPT_STATUS "
		+ ",cysc.CYSC_NEXT_RUN_DATE "
		+ ",cysc.VALC_ID_OP_STATUS "
		+ ",orgu.ORGU_CODE "
		+ ",orgu.ORGU_NAME "
		+ ",cysc.LCOUNT "
		+ " FROM CYCLE_SCRIPT cysc, ORG_UNIT orgu"
		+ " WHERE cysc.ORGU_ID = ? "
		+ "  AND cysc.ORGU_ID = orgu.ORGU_ID ORDER BY cysc.CYSC_SCRIPT_DESC ASC";

		return statement;
	}

	/** 
	 * Populates arguments for the SQL statement declared by {@see #getSearchByOrgUnitStatement()}
	 */
	public Object[] populateSearchByOrgUnitStatement(ITransactionContext transactionContext, PrimaryKey orgUnit)
	throws SQLException, UnsupportedMethodException , PersistenceException {
		final Object[] params = new Object[1];
		int i = 0;
		// The org unit key is unwrapped to its numeric id; a key that is not a SimplePrimaryKey
		// throws ClassCastException.
		params[i++] = (orgUnit == null) ? null : ((SimplePrimaryKey)orgUnit).getId();

		return params;
	}

	/** 
	 * @see com.cytelin.v21.star.persistence.workflow.ICycleScriptDAO#searchByScriptDescription(ITransactionContext, java.lang.String, int, PrimaryKey, int, int)
	 */
	public RecordBlock searchByScriptDescription(ITransactionContext transactionContext, String scriptDescription, int scriptDescriptionSearchType, PrimaryKey orgUnit, int start, int blockSize) throws PersistenceException {
		// Start, description and org unit are checked in that order, so a bad start is reported
		// first.
		if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
		if (scriptDescription == null) throw new IllegalArgumentException("scriptDescription cannot be null");
		if (orgUnit == null) throw new IllegalArgumentException("orgUnit cannot be null");

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (blockSize!=0) {
			try {
				// The search type is only checked while building parameters, so an unknown type
				// surfaces as UnknownSearchTypeException from there.
				Object[] params = populateSearchByScriptDescriptionStatement(transactionContext, scriptDescription, scriptDescriptionSearchType, orgUnit);
				// As with the org unit search, every matching row is returned and start only sets
				// the block's index range.
				list = jdbctemplate.query(getSearchByScriptDescriptionStatement(), params, getArgumentTypes(params), createRowMapper());
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			} catch ( PersistenceException pe ) {
				throw pe;
			} catch ( Exception sqle ) {
				log.error ("Caught Exception", sqle);
				throw new PersistenceException ("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	/** 
	 * SQL statement used by {@see #searchByScriptDescription(ITransactionContext, String, int, PrimaryKey, int, int)}
	 */
	public String getSearchByScriptDescriptionStatement() {
		// Both sides are upper-cased, making the LIKE match case-insensitive; the CAST gives the
		// bound parameter an explicit VARCHAR(255) type inside UPPER.
		String statement = "" 
		+ "SELECT cysc.CYSC_SCRIPT_ID,cysc.CYSC_SCRIPT_CODE "
		+ ",cysc.ORGU_ID "
		+ ",cysc.CYSC_SCRIPT_DESC "
		+ ",cysc.CYSC_SCRIPT_STATUS "
		+ ",cysc.CYSC_NEXT_RUN_DATE "
		+ ",cysc.VALC_ID_OP_STATUS "
		+ ",orgu.ORGU_CODE "
		+ ",orgu.ORGU_NAME "
		+ ",cysc.LCOUNT "
		+ " FROM CYCLE_SCRIPT cysc, ORG_UNIT orgu"
		+ " WHERE UPPER(cysc.CYSC_SCRIPT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) "
		+ "  AND cysc.ORGU_ID = ? "
		+ "  AND cysc.ORGU_ID = orgu.ORGU_ID ORDER BY cysc.CYSC_SCRIPT_DESC ASC";

		return statement;
	}

	/** 
	 * Populates arguments for the SQL statement declared by {@see #getSearchByScriptDescriptionStatement()}
	 */
	public Object[] populateSearchByScriptDescriptionStatement(ITransactionContext transactionContext, String scriptDescription, int scriptDescriptionSearchType, PrimaryKey orgUnit)
	throws SQLException, UnsupportedMethodException , PersistenceException, UnknownSearchTypeException {
		final Object[] params = new Object[2];
		int i = 0;
		// Wildcards are added around the text to choose the match kind; for example "Pay" becomes
		// "Pay" for 0, "Pay%" for 1, "%Pay" for 2 and "%Pay%" for 3.
		switch (scriptDescriptionSearchType) {
			case 0: // exact match
				break;
			case 1: // begins with
				// Any % or _ already inside the description keeps its LIKE meaning, since the text
				// is not escaped.
				scriptDescription = scriptDescription + "%";
				break;
			case 2: // ends with
				scriptDescription = "%" + scriptDescription;
				break;
			case 3: // contains
				scriptDescription = "%" + scriptDescription + "%";
				break;
			default:
				// Any other value, including a negative one, throws before parameters are bound.
				throw new UnknownSearchTypeException("Unknown search type: scriptDescriptionSearchType="+scriptDescriptionSearchType);
		}
		// The order here must match the placeholder order in
		// getSearchByScriptDescriptionStatement: description first, org unit id second.
		params[i++] = scriptDescription;
		params[i++] = (orgUnit == null) ? null : ((SimplePrimaryKey)orgUnit).getId();

		return params;
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.DAO#update(ITransactionContext, PersistenceEntity)
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
		// Statement number 1 is the only one defined; the base class calls the statement and
		// parameter methods below with it.
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getUpdateStatement(int)
	 */
	public String getUpdateStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:
				// CYSC_SCRIPT_ID is rewritten with its own value; LCOUNT is incremented by the
				// database, and the WHERE clause matches the count the DTO was loaded with, so an
				// update based on a stale copy matches no row.
				String statement = "UPDATE CYCLE_SCRIPT"
				+ " SET "
				+ "CYSC_SCRIPT_ID=?"
				+ ",CYSC_SCRIPT_CODE=?"
				+ ",ORGU_ID=?"
				+ ",CYSC_SCRIPT_DESC=?"
				+ ",CYSC_SCRIPT_STATUS=?"
				+ ",CYSC_NEXT_RUN_DATE=?"
				+ ",VALC_ID_OP_STATUS=?"
				+ ",LCOUNT=LCOUNT+1"
				+ " WHERE"
				+ " CYSC_SCRIPT_ID = ? "
				+ "AND LCOUNT = ?";

				return statement;

			default:
				// Any statement number other than 1 throws Error rather than a checked exception.
				throw new Error("Invalid statement number");
		}
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateUpdateStatement(ITransactionContext, PersistenceEntity , int)
	 */
	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = null;

		switch (statementNumber) {
			case 1: {
				// Nine values: seven for the SET list, then the id and the current LCOUNT for the
				// WHERE clause.
				params = new Object[9];
				CycleScriptDTO cycleScriptDTO = (CycleScriptDTO)dto;
				int i = 0;
				params[i++]=(cycleScriptDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)cycleScriptDTO.getPrimaryKey()).getId();
				params[i++]=cycleScriptDTO.getScriptCode();
				params[i++]=(cycleScriptDTO.getOrgUnit() == null) ? null : ((SimplePrimaryKey)cycleScriptDTO.getOrgUnit()).getId();
				params[i++]=cycleScriptDTO.getScriptDescription();
				// Status is boxed because the parameter array holds objects only.
				params[i++]=new Integer(cycleScriptDTO.getScriptStatus());
				// The run date is converted with databaseDateOnly before binding.
				params[i++]=PersistenceDates.databaseDateOnly(cycleScriptDTO.getNextRunDate());
				params[i++]=(cycleScriptDTO.getOpStatus() == null) ? null : ((SimplePrimaryKey)cycleScriptDTO.getOpStatus()).getId();
				// The primary key is bound a second time, here for the WHERE clause rather than
				// the SET list.
				params[i++]=(cycleScriptDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)cycleScriptDTO.getPrimaryKey()).getId();
				// The LCOUNT bound here is the DTO's current value, which the SQL compares against
				// the stored one.
				params[i++]=cycleScriptDTO.getLCount();

				break;
			}

			default:
				throw new SQLException("Invalid statement number");
		}

		// The DTO is marked persisted while its parameters are built, before the statement itself
		// runs.
		dto.setPersisted();

		return params;
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.DAO#create(ITransactionContext, PersistenceEntity)
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)throws PersistenceException {
		// Also uses statement number 1, which selects the INSERT, the CYCLE_SCRIPT_SEQ key and the
		// eight-value parameter array.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getCreateStatement(int)
	 */
	public String getCreateStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:

				// All eight columns are bound; the joined org unit code and name are not stored in
				// this table.
				String statement = "INSERT INTO CYCLE_SCRIPT ( CYSC_SCRIPT_ID"
				+ ",CYSC_SCRIPT_CODE"
				+ ",ORGU_ID"
				+ ",CYSC_SCRIPT_DESC"
				+ ",CYSC_SCRIPT_STATUS"
				+ ",CYSC_NEXT_RUN_DATE"
				+ ",VALC_ID_OP_STATUS"
				+ ",LCOUNT"
				+ ")VALUES("
				+ "?"
				+ ",?"
				+ ",?"
				+ ",?"
				+ ",?"
				+ ",?"
				+ ",?"
				+ ",?"
				+ ")";
				
				return statement;

			default:
				throw new Error("Invalid statement number");
		}
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDTOWithPrimaryKey(ITransactionContext, PersistenceEntity , int) 
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)throws PersistenceException {
		switch (statementNumber) {
			case 1:
				((CycleScriptDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				break;
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getPrimaryKey(ITransactionContext, PersistenceEntity , int) 
	 */
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)throws PersistenceException {
		switch (statementNumber) {
			case 1:
				// Ids come from the CYCLE_SCRIPT_SEQ sequence through getNextDatabaseId.
				return getNextDatabaseId(transactionContext, "CYCLE_SCRIPT_SEQ");
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateCreateStatement(ITransactionContext, PersistenceEntity , int)
	 */
	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	throws SQLException, UnsupportedMethodException , PersistenceException, PersistenceException {
		Object[] params = null;

		switch (statementNumber) {
			case 1: {
				params = new Object[8];
				CycleScriptDTO cycleScriptDTO = (CycleScriptDTO)dto;
				int i = 0;
				// Resets the DTO's count to Constants.ZERO before binding, so a created row always
				// starts from that count whatever the DTO held, and later updates and deletes of
				// the same DTO match it.
				cycleScriptDTO.setLCount(Constants.ZERO);
				// Binds whatever key the DTO holds at this point; a null key binds NULL.
				params[i++]=(cycleScriptDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)cycleScriptDTO.getPrimaryKey()).getId();
				params[i++]=cycleScriptDTO.getScriptCode();
				params[i++]=(cycleScriptDTO.getOrgUnit() == null) ? null : ((SimplePrimaryKey)cycleScriptDTO.getOrgUnit()).getId();
				params[i++]=cycleScriptDTO.getScriptDescription();
				params[i++]=new Integer(cycleScriptDTO.getScriptStatus());
				params[i++]=PersistenceDates.databaseDateOnly(cycleScriptDTO.getNextRunDate());
				params[i++]=(cycleScriptDTO.getOpStatus() == null) ? null : ((SimplePrimaryKey)cycleScriptDTO.getOpStatus()).getId();
				params[i++]=cycleScriptDTO.getLCount();

				break;
			}

			default:
				throw new PersistenceException("Invalid statement number");
		}

		// As with update, the DTO is marked persisted while parameters are built.
		dto.setPersisted();
		return params;
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.DAO#delete(ITransactionContext, PersistenceEntity)
	 */
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
		// Removes one row by id and LCOUNT using statement number 1.
		deleteImpl(transactionContext, dto, 1);
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getDeleteStatement(int)
	 */
	public String getDeleteStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:
				// Matching on LCOUNT as well as the id means a DTO with a stale count deletes
				// nothing.
				String statement = "DELETE FROM CYCLE_SCRIPT"
				+ " WHERE "
				+ "CYSC_SCRIPT_ID = ? "
				+ "AND LCOUNT = ?";
				return statement;

			default:
				throw new Error("Invalid statement number");
		}
	}

	/** 
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDeleteStatement(ITransactionContext, PersistenceEntity , int)
	 */
	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
	throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = null;
		switch (statementNumber) {
			case 1: {
				// Two values in WHERE-clause order: the id, then the DTO's current LCOUNT.
				params = new Object[2];

				CycleScriptDTO cycleScriptDTO = (CycleScriptDTO)dto;
				int i = 0;
				params[i++]=(cycleScriptDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)cycleScriptDTO.getPrimaryKey()).getId();
				params[i++]=cycleScriptDTO.getLCount();

				break;
			}

			default:
				// Invalid numbers throw SQLException here, while getDeleteStatement throws Error
				// for the same case.
				throw new SQLException("Invalid statement number");
		}

		return params;
	}
}
