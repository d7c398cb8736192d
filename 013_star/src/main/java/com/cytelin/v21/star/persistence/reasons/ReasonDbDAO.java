/*
 * Maps rows of the REASON table to ReasonDTO objects and back, supplying SQL text and positional
 * parameter arrays that the inherited BaseDbDAO helpers and the inherited jdbctemplate run. Every
 * SELECT lists the same 17 columns in the same order, and createDTO reads them by position through
 * ResultMapper, so column lists and the reading order must change together. Writes treat LCOUNT as
 * a row version: inserts start it at zero, and updates and deletes match on it, with updates
 * raising it both in SQL and on the DTO. Text searches turn an integer search type into SQL LIKE
 * wildcards, and checkForDependencies looks for rows in other tables that reference a reason.
 */
package com.cytelin.v21.star.persistence.reasons;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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
 * This is the DB implementation of the Data Access Object.
 */
public class ReasonDbDAO extends BaseDbDAO implements IReasonDAO {

	/**
	 * Returns a constant version string; nothing else in this class reads it.
	 */
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/**
	 * Builds one REASON table element whose children pair each column's current value with its
	 * loaded value under an _OLD tag, so a reader can compare before and after. Nullable keys,
	 * strings and counts are written only when non-null; the float percentages and boolean flags
	 * are always written, with flags as 1 or 0.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

		// The cast fails with ClassCastException for any entity that is not a ReasonDTO.
		ReasonDTO reasonDTO = (ReasonDTO) dto;

		StringBuffer buffer = new StringBuffer();
		// The action attribute comes from the entity itself, so this method serves whatever action
		// the caller has set on it.
		buffer.append("  <table name='REASON' action='").append(dto.getAction()).append("'>\n");

		// o is reused for each optional value, and a null value leaves the element out entirely
		// rather than writing an empty tag.
		Object o = null;
		o = reasonDTO.getPrimaryKey();
		if (o != null) {
			buffer.append("    <RESN_ID>").append(o).append("</RESN_ID>\n");
		}
		o = reasonDTO.getOldPrimaryKey();
		if (o != null) {
			buffer.append("    <RESN_ID_OLD>").append(o).append("</RESN_ID_OLD>\n");
		}
		o = reasonDTO.getOrguIdCompany();
		if (o != null) {
			buffer.append("    <ORGU_ID_COMPANY>").append(o).append("</ORGU_ID_COMPANY>\n");
		}
		o = reasonDTO.getOldOrguIdCompany();
		if (o != null) {
			buffer.append("    <ORGU_ID_COMPANY_OLD>").append(o).append("</ORGU_ID_COMPANY_OLD>\n");
		}
		// String fields go through the inherited formatXML before being appended, and the element
		// is skipped when that call yields null; keys and counts are appended through their own
		// string form without it.
		o = formatXML(reasonDTO.getReasonCode());
		if (o != null) {
			buffer.append("    <RESN_CODE>").append(o).append("</RESN_CODE>\n");
		}
		o = formatXML(reasonDTO.getOldReasonCode());
		if (o != null) {
			buffer.append("    <RESN_CODE_OLD>").append(o).append("</RESN_CODE_OLD>\n");
		}
		o = formatXML(reasonDTO.getReasonDescription());
		if (o != null) {
			buffer.append("    <RESN_DESC>").append(o).append("</RESN_DESC>\n");
		}
		o = formatXML(reasonDTO.getOldReasonDescription());
		if (o != null) {
			buffer.append("    <RESN_DESC_OLD>").append(o).append("</RESN_DESC_OLD>\n");
		}
		o = reasonDTO.getReasonType();
		if (o != null) {
			buffer.append("    <RSTY_ID>").append(o).append("</RSTY_ID>\n");
		}
		o = reasonDTO.getOldReasonType();
		if (o != null) {
			buffer.append("    <RSTY_ID_OLD>").append(o).append("</RSTY_ID_OLD>\n");
		}
		o = formatXML(reasonDTO.getDiscountType());
		if (o != null) {
			buffer.append("    <DSTY_DISCOUNT_TYPE>").append(o).append("</DSTY_DISCOUNT_TYPE>\n");
		}
		o = formatXML(reasonDTO.getOldDiscountType());
		if (o != null) {
			buffer.append("    <DSTY_DISCOUNT_TYPE_OLD>").append(o).append("</DSTY_DISCOUNT_TYPE_OLD>\n");
		}
		// Percentages are primitive floats, so they have no null case and are always emitted; a
		// value such as 12.5 is written as 12.5 by StringBuffer's float formatting.
		buffer.append("    <RESN_DEF_DISC_PCT>").append(reasonDTO.getReasonDefaultDiscPCT()).append("</RESN_DEF_DISC_PCT>\n");
		buffer.append("    <RESN_DEF_DISC_PCT_OLD>").append(reasonDTO.getOldReasonDefaultDiscPCT()).append("</RESN_DEF_DISC_PCT_OLD>\n");
		buffer.append("    <RESN_MIN_DISC_PCT>").append(reasonDTO.getReasonMinDiscPCT()).append("</RESN_MIN_DISC_PCT>\n");
		buffer.append("    <RESN_MIN_DISC_PCT_OLD>").append(reasonDTO.getOldReasonMinDiscPCT()).append("</RESN_MIN_DISC_PCT_OLD>\n");
		buffer.append("    <RESN_MAX_DISC_PCT>").append(reasonDTO.getReasonMaxDiscPCT()).append("</RESN_MAX_DISC_PCT>\n");
		buffer.append("    <RESN_MAX_DISC_PCT_OLD>").append(reasonDTO.getOldReasonMaxDiscPCT()).append("</RESN_MAX_DISC_PCT_OLD>\n");
		// Flags are written as 1 for true and 0 for false, matching how createDTO reads these
		// columns back with getInt(...) == 1.
		buffer.append("    <RESN_IS_REF_REQD>").append(reasonDTO.getIsRefRequired() ? 1 : 0).append("</RESN_IS_REF_REQD>\n");
		buffer.append("    <RESN_IS_REF_REQD_OLD>").append(reasonDTO.getOldIsRefRequired() ? 1 : 0).append("</RESN_IS_REF_REQD_OLD>\n");
		buffer.append("    <RESN_SIGN>").append(reasonDTO.getSign() ? 1 : 0).append("</RESN_SIGN>\n");
		buffer.append("    <RESN_SIGN_OLD>").append(reasonDTO.getOldSign() ? 1 : 0).append("</RESN_SIGN_OLD>\n");
		buffer.append("    <RESN_EMP_ID_REQD>").append(reasonDTO.getIsEmployeeIdRequired() ? 1 : 0).append("</RESN_EMP_ID_REQD>\n");
		buffer.append("    <RESN_EMP_ID_REQD_OLD>").append(reasonDTO.getOldIsEmployeeIdRequired() ? 1 : 0).append("</RESN_EMP_ID_REQD_OLD>\n");
		// The group constant is an object here and follows the same skip-when-null rule as the
		// keys.
		o = reasonDTO.getGroupConstant();
		if (o != null) {
			buffer.append("    <RESN_GROUP_CONST>").append(o).append("</RESN_GROUP_CONST>\n");
		}
		o = reasonDTO.getOldGroupConstant();
		if (o != null) {
			buffer.append("    <RESN_GROUP_CONST_OLD>").append(o).append("</RESN_GROUP_CONST_OLD>\n");
		}
		buffer.append("    <RESN_EXTRA_DATA>").append(reasonDTO.getExtraData() ? 1 : 0).append("</RESN_EXTRA_DATA>\n");
		buffer.append("    <RESN_EXTRA_DATA_OLD>").append(reasonDTO.getOldExtraData() ? 1 : 0).append("</RESN_EXTRA_DATA_OLD>\n");
		buffer.append("    <RESN_IS_RESELLABLE>").append(reasonDTO.getResellable() ? 1 : 0).append("</RESN_IS_RESELLABLE>\n");
		buffer.append("    <RESN_IS_RESELLABLE_OLD>").append(reasonDTO.getOldResellable() ? 1 : 0).append("</RESN_IS_RESELLABLE_OLD>\n");
		buffer.append("    <RESN_IS_SYSTEM>").append(reasonDTO.getIsSystem() ? 1 : 0).append("</RESN_IS_SYSTEM>\n");
		buffer.append("    <RESN_IS_SYSTEM_OLD>").append(reasonDTO.getOldIsSystem() ? 1 : 0).append("</RESN_IS_SYSTEM_OLD>\n");
		// LCOUNT is the row version that update and delete match on; each of its two elements
		// appears only when the DTO holds that value.
		o = reasonDTO.getLCount();
		if (o != null) {
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}
		o = reasonDTO.getOldLCount();
		if (o != null) {
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}

		// The closing tag is always written, so the element is closed even when every optional
		// child was skipped.
		buffer.append("  </table>\n");

		return buffer.toString();
	}

	/**
	 * Returns a new ResultMapper for each query; the mapper holds no state, so every query method
	 * below shares the same mapping logic.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper so jdbctemplate.query returns a List holding one
	 * ReasonDTO per result row.
	 */
	protected static final class ResultMapper implements RowMapper {

		/** @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int) */
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			// rowNum is ignored; each row is mapped purely by column position.
			try {
				return ReasonDbDAO.createDTO(rs);
			} catch (PersistenceException e) {
				// mapRow may only throw SQLException, so a PersistenceException from createDTO is
				// converted and its message kept in the new exception's text.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}

	}

	/** Returns an appropriate simple primary key object for the given value. */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
		// A SQL NULL key column arrives as a null BigDecimal and becomes a null key rather than a
		// key wrapping null.
		if (value == null) {
			return null;
		}
		return new SimplePrimaryKey(value);
	}

	/** Extracts DTO data from the result set. */
	protected static PersistenceEntity createDTO(ResultSet resultSet) throws SQLException, PersistenceException {
		// JDBC columns are 1-based, so index starts at 1 and advances once per read; the reads
		// below must stay in the exact order of the 17 columns in every SELECT in this class.
		int index = 1;

		// Create and populate a DTO object
		ReasonDTO reasonDTO = ReasonDTOHome.create();

		// Each current value is copied straight into its old counterpart, so a freshly loaded DTO
		// starts with current and old values equal; getChangeXML later writes both.
		reasonDTO.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(index++)));
		reasonDTO.setOldPrimaryKey(reasonDTO.getPrimaryKey());
		reasonDTO.setOrguIdCompany(simplePrimaryKey(resultSet.getBigDecimal(index++)));
		reasonDTO.setOldOrguIdCompany(reasonDTO.getOrguIdCompany());
		reasonDTO.setReasonCode(resultSet.getString(index++));
		reasonDTO.setOldReasonCode(reasonDTO.getReasonCode());
		reasonDTO.setReasonDescription(resultSet.getString(index++));
		reasonDTO.setOldReasonDescription(reasonDTO.getReasonDescription());
		reasonDTO.setReasonType(simplePrimaryKey(resultSet.getBigDecimal(index++)));
		reasonDTO.setOldReasonType(reasonDTO.getReasonType());
		reasonDTO.setDiscountType(resultSet.getString(index++));
		reasonDTO.setOldDiscountType(reasonDTO.getDiscountType());
		// getFloat returns 0 for a SQL NULL, so a missing percentage loads as 0.0 and cannot be
		// told apart from a stored zero.
		reasonDTO.setReasonDefaultDiscPCT(resultSet.getFloat(index++));
		reasonDTO.setOldReasonDefaultDiscPCT(reasonDTO.getReasonDefaultDiscPCT());
		reasonDTO.setReasonMinDiscPCT(resultSet.getFloat(index++));
		reasonDTO.setOldReasonMinDiscPCT(reasonDTO.getReasonMinDiscPCT());
		reasonDTO.setReasonMaxDiscPCT(resultSet.getFloat(index++));
		reasonDTO.setOldReasonMaxDiscPCT(reasonDTO.getReasonMaxDiscPCT());
		// Flag columns are read as integers and only the value 1 counts as true; 0, NULL (read as
		// 0) or any other number loads as false.
		reasonDTO.setIsRefRequired(resultSet.getInt(index++) == 1);
		reasonDTO.setOldIsRefRequired(reasonDTO.getIsRefRequired());
		reasonDTO.setSign(resultSet.getInt(index++) == 1);
		reasonDTO.setOldSign(reasonDTO.getSign());
		reasonDTO.setIsEmployeeIdRequired(resultSet.getInt(index++) == 1);
		reasonDTO.setOldIsEmployeeIdRequired(reasonDTO.getIsEmployeeIdRequired());
		// The group constant and LCount pass through the inherited minimiseScale before being
		// stored.
		reasonDTO.setGroupConstant(minimiseScale(resultSet.getBigDecimal(index++)));
		reasonDTO.setOldGroupConstant(reasonDTO.getGroupConstant());
		reasonDTO.setExtraData(resultSet.getInt(index++) == 1);
		reasonDTO.setOldExtraData(reasonDTO.getExtraData());
		reasonDTO.setResellable(resultSet.getInt(index++) == 1);
		reasonDTO.setOldResellable(reasonDTO.getResellable());
		reasonDTO.setIsSystem(resultSet.getInt(index++) == 1);
		reasonDTO.setOldIsSystem(reasonDTO.getIsSystem());
		// LCOUNT is the 17th and last column; its value is later bound into the WHERE clause of
		// the update and delete statements.
		reasonDTO.setLCount(minimiseScale(resultSet.getBigDecimal(index++)));

		// Set the status on the DTO
		reasonDTO.setLoaded();
		// Status flags are set only after every field is filled; populateUpdateStatement and
		// populateCreateStatement also call setPersisted on the DTOs they handle.
		reasonDTO.setPersisted();

		return reasonDTO;
	}

	/**
	 * Delegates to the inherited fetchByPrimaryKeyImpl; getFetchByPrimaryKeyStatement and
	 * populateFetchByPrimaryKeyStatement supply the RESN_ID lookup and its single parameter.
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	/**
	 * Selects the 17 columns in the order createDTO reads them and matches on RESN_ID, the column
	 * createDTO stores as the primary key.
	 */
	public String getFetchByPrimaryKeyStatement() {
		String statement =
						"SELECT resn.RESN_ID,"
										+ "resn.ORGU_ID_COMPANY,"
										+ "resn.RESN_CODE,"
										+ "resn.RESN_DESC,"
										+ "resn.RSTY_ID,"
										+ "resn.DSTY_DISCOUNT_TYPE,"
										+ "resn.RESN_DEF_DISC_PCT,"
										+ "resn.RESN_MIN_DISC_PCT,"
										+ "resn.RESN_MAX_DISC_PCT,"
										+ "resn.RESN_IS_REF_REQD,"
										+ "resn.RESN_SIGN,"
										+ "resn.RESN_EMP_ID_REQD,"
										+ "resn.RESN_GROUP_CONST,"
										+ "resn.RESN_EXTRA_DATA,"
										+ "resn.RESN_IS_RESELLABLE,"
										+ "resn.RESN_IS_SYSTEM,"
										+ "resn.LCOUNT FROM REASON resn WHERE resn.RESN_ID = ?";
		return statement;
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException,
					UnsupportedMethodException, PersistenceException {

		Object[] parameters = new Object[1];
		int index = 0;

		// A null key binds SQL NULL, and RESN_ID = NULL matches no row; a key that is not a
		// SimplePrimaryKey fails the cast.
		parameters[index++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

		return parameters;
	}

	/**
	 * Exact lookup of one reason by type and code; returns the first mapped row, or null when none
	 * matches. Both arguments are checked before the try block, so those IllegalArgumentExceptions
	 * reach the caller unwrapped.
	 */
	public ReasonDTO fetchByReasonCode(ITransactionContext transactionContext, PrimaryKey reasonType, String reasonCode) throws PersistenceException {

		if (reasonType == null) {
			throw new IllegalArgumentException("reasonType cannot be null");
		}
		if (reasonCode == null) {
			throw new IllegalArgumentException("reasonCode cannot be null");
		}
		ReasonDTO reasonDTO = null;
		try {

			Object[] parameters = populateFetchByReasonCodeStatement(transactionContext, reasonType, reasonCode);
			// The full result list is built even though only its first element is used; the SQL
			// has no ORDER BY, so if several rows match, which comes first is up to the database.
			List result = jdbctemplate.query(getFetchByReasonCodeStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
			if (result.size() > 0) {
				reasonDTO = (ReasonDTO) result.iterator().next();
			}

		} catch (PersistenceException pe) {
			// PersistenceException is rethrown unchanged so it is not wrapped twice; any other
			// exception, such as a Spring data access exception or a ClassCastException from a key
			// that is not a SimplePrimaryKey, is logged and wrapped in a PersistenceException.
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}

		return reasonDTO;

	}

	/**
	 * Uses equality on RSTY_ID and RESN_CODE, unlike searchByReasonCode, which applies a
	 * case-insensitive LIKE to the code.
	 */
	public String getFetchByReasonCodeStatement() {
		String statement =
						"SELECT resn.RESN_ID," + "resn.ORGU_ID_COMPANY," + "resn.RESN_CODE," + "resn.RESN_DESC," + "resn.RSTY_ID,"
										+ "resn.DSTY_DISCOUNT_TYPE," + "resn.RESN_DEF_DISC_PCT," + "resn.RESN_MIN_DISC_PCT," + "resn.RESN_MAX_DISC_PCT,"
										+ "resn.RESN_IS_REF_REQD," + "resn.RESN_SIGN," + "resn.RESN_EMP_ID_REQD," + "resn.RESN_GROUP_CONST,"
										+ "resn.RESN_EXTRA_DATA," + "resn.RESN_IS_RESELLABLE," + "resn.RESN_IS_SYSTEM,"
										+ "resn.LCOUNT FROM REASON resn WHERE resn.RSTY_ID = ? AND resn.RESN_CODE = ?";
		return statement;
	}

	public Object[] populateFetchByReasonCodeStatement(ITransactionContext xactCtx, PrimaryKey reasonType, String reasonCode) throws SQLException,
					UnsupportedMethodException, PersistenceException {

		Object[] parameters = new Object[2];
		int index = 0;

		// Parameter order matches the two placeholders: the reason type id first, then the code
		// exactly as given.
		parameters[index++] = reasonType == null ? null : ((SimplePrimaryKey) reasonType).getId();
		parameters[index++] = reasonCode;

		return parameters;
	}

	/**
	 * Case-insensitive search on reason code within one reason type, ordered by code. startRecord
	 * must be at least 1 and both keys non-null, while a maxRecords of 0 skips the query and
	 * returns RecordBlock.EMPTY_BLOCK.
	 */
	public RecordBlock searchByReasonCode(ITransactionContext transactionContext, PrimaryKey reasonType, String reasonCode, int reasonCodeSearchType,
					int startRecord, int maxRecords) throws PersistenceException {

		if (startRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (reasonType == null) {
			throw new IllegalArgumentException("reasonType cannot be null");
		}
		if (reasonCode == null) {
			throw new IllegalArgumentException("reasonCode cannot be null");
		}

		// result starts as an empty list and recordBlock as the shared empty block, which is what
		// comes back when maxRecords is 0.
		List result = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (maxRecords != 0) {
			try {

				Object[] parameters = populateSearchByReasonCodeStatement(transactionContext, reasonType, reasonCode, reasonCodeSearchType);
				// The SQL has no row limit or offset, so result holds every matching row;
				// startRecord and maxRecords only reach the RecordBlock.
				result = jdbctemplate.query(getSearchByReasonCodeStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
				// The last argument is the number of the final row in the block: with startRecord
				// 1 and 5 rows it is 1 + 5 - 1 = 5, and with no rows it is startRecord - 1, here
				// 0.
				recordBlock = new RecordBlock(result, startRecord, maxRecords, 0, startRecord + result.size() - 1);

			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;

	}

	/**
	 * UPPER on both sides makes the LIKE case-insensitive, and the CAST gives the bound pattern a
	 * fixed VARCHAR(50) type; the wildcards come from populateSearchByReasonCodeStatement.
	 */
	public String getSearchByReasonCodeStatement() {
		String statement =
						"SELECT resn.RESN_ID,"
										+ "resn.ORGU_ID_COMPANY,"
										+ "resn.RESN_CODE,"
										+ "resn.RESN_DESC,"
										+ "resn.RSTY_ID,"
										+ "resn.DSTY_DISCOUNT_TYPE,"
										+ "resn.RESN_DEF_DISC_PCT,"
										+ "resn.RESN_MIN_DISC_PCT,"
										+ "resn.RESN_MAX_DISC_PCT,"
										+ "resn.RESN_IS_REF_REQD,"
										+ "resn.RESN_SIGN,"
										+ "resn.RESN_EMP_ID_REQD,"
										+ "resn.RESN_GROUP_CONST,"
										+ "resn.RESN_EXTRA_DATA,"
										+ "resn.RESN_IS_RESELLABLE,"
										+ "resn.RESN_IS_SYSTEM,"
										+ "resn.LCOUNT FROM REASON resn WHERE resn.RSTY_ID = ? AND UPPER(resn.RESN_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY resn.RESN_CODE ASC";
		return statement;
	}

	/**
	 * Turns the search type into LIKE wildcards around the code: 0 keeps it, 1 appends %, 2
	 * prepends % and 3 does both, while any other value throws UnknownSearchTypeException.
	 */
	public Object[] populateSearchByReasonCodeStatement(ITransactionContext xactCtx, PrimaryKey reasonType, String reasonCode, int reasonCodeSearchType)
					throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {

		Object[] parameters = new Object[2];
		int index = 0;

		parameters[index++] = reasonType == null ? null : ((SimplePrimaryKey) reasonType).getId();
		// Modify the end parameter to allow text searching
		switch (reasonCodeSearchType) {
		// Type 0 still goes through LIKE, so a % or _ already in the value acts as a wildcard
		// rather than a literal character.
		case 0:
			break;
		// With reasonCode "AB", type 1 gives "AB%", type 2 "%AB" and type 3 "%AB%"; char plus
		// String concatenation yields a String in each case.
		case 1:
			reasonCode += '%';
			break;
		case 2:
			reasonCode = '%' + reasonCode;
			break;
		case 3:
			reasonCode = '%' + reasonCode + '%';
			break;
		// The rejection happens while parameters are built, inside the caller's try block, so the
		// caller's catch clauses decide how it is reported.
		default:
			throw new UnknownSearchTypeException("Unknown search type: reasonCodeSearchType=" + reasonCodeSearchType);
		}
		parameters[index++] = reasonCode;

		return parameters;
	}

	/**
	 * Follows the same flow as searchByReasonCode but matches the description column and orders by
	 * description; the same start, null and zero-size rules apply.
	 */
	public RecordBlock searchByReasonDescription(ITransactionContext transactionContext, PrimaryKey reasonType, String reasonDescription,
					int reasonDescriptionSearchType, int startRecord, int maxRecords) throws PersistenceException {

		if (startRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (reasonType == null) {
			throw new IllegalArgumentException("reasonType cannot be null");
		}
		if (reasonDescription == null) {
			throw new IllegalArgumentException("reasonDescription cannot be null");
		}

		List result = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (maxRecords != 0) {
			try {

				Object[] parameters =
								populateSearchByReasonDescriptionStatement(transactionContext, reasonType, reasonDescription, reasonDescriptionSearchType);
				result = jdbctemplate.query(getSearchByReasonDescriptionStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
				// Row numbering follows the same startRecord + size - 1 rule as the other
				// searches; for example, startRecord 11 with 3 rows gives 13.
				recordBlock = new RecordBlock(result, startRecord, maxRecords, 0, startRecord + result.size() - 1);

			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;

	}

	/**
	 * The description pattern is cast to VARCHAR(255), wider than the 50 used for codes, and
	 * results sort by RESN_DESC rather than RESN_CODE.
	 */
	public String getSearchByReasonDescriptionStatement() {
		String statement =
						"SELECT resn.RESN_ID,"
										+ "resn.ORGU_ID_COMPANY,"
										+ "resn.RESN_CODE,"
										+ "resn.RESN_DESC,"
										+ "resn.RSTY_ID,"
										+ "resn.DSTY_DISCOUNT_TYPE,"
										+ "resn.RESN_DEF_DISC_PCT,"
										+ "resn.RESN_MIN_DISC_PCT,"
										+ "resn.RESN_MAX_DISC_PCT,"
										+ "resn.RESN_IS_REF_REQD,"
										+ "resn.RESN_SIGN,"
										+ "resn.RESN_EMP_ID_REQD,"
										+ "resn.RESN_GROUP_CONST,"
										+ "resn.RESN_EXTRA_DATA,"
										+ "resn.RESN_IS_RESELLABLE,"
										+ "resn.RESN_IS_SYSTEM,"
										+ "resn.LCOUNT FROM REASON resn WHERE resn.RSTY_ID = ? AND UPPER(resn.RESN_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) ORDER BY resn.RESN_DESC ASC";
		return statement;
	}

	/**
	 * Uses the same wildcard mapping as the code search: 0 keeps the description, 1 appends %, 2
	 * prepends %, 3 does both, and any other type throws UnknownSearchTypeException.
	 */
	public Object[] populateSearchByReasonDescriptionStatement(ITransactionContext xactCtx, PrimaryKey reasonType, String reasonDescription,
					int reasonDescriptionSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {

		Object[] parameters = new Object[2];
		int index = 0;

		parameters[index++] = reasonType == null ? null : ((SimplePrimaryKey) reasonType).getId();
		// Modify the end parameter to allow text searching
		switch (reasonDescriptionSearchType) {
		case 0:
			break;
		case 1:
			reasonDescription += '%';
			break;
		case 2:
			reasonDescription = '%' + reasonDescription;
			break;
		case 3:
			reasonDescription = '%' + reasonDescription + '%';
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: reasonDescriptionSearchType=" + reasonDescriptionSearchType);
		}
		parameters[index++] = reasonDescription;

		return parameters;
	}

	/**
	 * Lists every reason of one type ordered by code; only the type and startRecord are checked,
	 * and a maxRecords of 0 returns the empty block without querying.
	 */
	public RecordBlock fetchByReasonType(ITransactionContext transactionContext, PrimaryKey reasonType, int startRecord, int maxRecords)
					throws PersistenceException {

		if (startRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (reasonType == null) {
			throw new IllegalArgumentException("reasonType cannot be null");
		}

		List result = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (maxRecords != 0) {
			try {

				Object[] parameters = populateFetchByReasonTypeStatement(transactionContext, reasonType);
				result = jdbctemplate.query(getFetchByReasonTypeStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
				// As with the searches, the whole result is fetched and the block's final row
				// number is startRecord + result.size() - 1.
				recordBlock = new RecordBlock(result, startRecord, maxRecords, 0, startRecord + result.size() - 1);

			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;

	}

	/**
	 * Filters on RSTY_ID alone, so no text pattern is involved.
	 */
	public String getFetchByReasonTypeStatement() {
		String statement =
						"SELECT resn.RESN_ID,"
										+ "resn.ORGU_ID_COMPANY,"
										+ "resn.RESN_CODE,"
										+ "resn.RESN_DESC,"
										+ "resn.RSTY_ID,"
										+ "resn.DSTY_DISCOUNT_TYPE,"
										+ "resn.RESN_DEF_DISC_PCT,"
										+ "resn.RESN_MIN_DISC_PCT,"
										+ "resn.RESN_MAX_DISC_PCT,"
										+ "resn.RESN_IS_REF_REQD,"
										+ "resn.RESN_SIGN,"
										+ "resn.RESN_EMP_ID_REQD,"
										+ "resn.RESN_GROUP_CONST,"
										+ "resn.RESN_EXTRA_DATA,"
										+ "resn.RESN_IS_RESELLABLE,"
										+ "resn.RESN_IS_SYSTEM,"
										+ "resn.LCOUNT FROM REASON resn WHERE resn.RSTY_ID = ? ORDER BY resn.RESN_CODE ASC";
		return statement;
	}

	/**
	 * Builds one parameter, the type id, or NULL when no key is given.
	 */
	public Object[] populateFetchByReasonTypeStatement(ITransactionContext xactCtx, PrimaryKey reasonType) throws SQLException,
					UnsupportedMethodException, PersistenceException {

		Object[] parameters = new Object[1];
		int index = 0;

		parameters[index++] = reasonType == null ? null : ((SimplePrimaryKey) reasonType).getId();

		return parameters;
	}

	/**
	 * Matches reasons of one type whose code or description fits its own pattern, each pattern
	 * built from its own search type, with results ordered by code. All three keys must be
	 * non-null and startRecord at least 1.
	 */
	public RecordBlock searchByReasonTypeCodeDesc(ITransactionContext transactionContext, PrimaryKey reasonType, String reasonCode,
					int reasonCodeSearchType, String reasonDescription, int reasonDescriptionSearchType, int startRecord, int maxRecords)
					throws PersistenceException {

		if (startRecord < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (reasonType == null) {
			throw new IllegalArgumentException("reasonType cannot be null");
		}
		if (reasonCode == null) {
			throw new IllegalArgumentException("reasonCode cannot be null");
		}
		if (reasonDescription == null) {
			throw new IllegalArgumentException("reasonDescription cannot be null");
		}

		List result = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A maxRecords of 0 returns the empty block here too, before any parameters are built.
		if (maxRecords != 0) {
			try {

				Object[] parameters =
								populateSearchByReasonTypeCodeDescStatement(transactionContext, reasonType, reasonCode, reasonCodeSearchType,
												reasonDescription, reasonDescriptionSearchType);
				result = jdbctemplate.query(getSearchByReasonTypeCodeDescStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
				recordBlock = new RecordBlock(result, startRecord, maxRecords, 0, startRecord + result.size() - 1);

			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;

	}

	/**
	 * The parentheses group the two LIKE tests so the OR applies only between code and
	 * description, while RSTY_ID = ? must hold for every row returned.
	 */
	public String getSearchByReasonTypeCodeDescStatement() {
		String statement =
						"SELECT resn.RESN_ID,"
										+ "resn.ORGU_ID_COMPANY,"
										+ "resn.RESN_CODE,"
										+ "resn.RESN_DESC,"
										+ "resn.RSTY_ID,"
										+ "resn.DSTY_DISCOUNT_TYPE,"
										+ "resn.RESN_DEF_DISC_PCT,"
										+ "resn.RESN_MIN_DISC_PCT,"
										+ "resn.RESN_MAX_DISC_PCT,"
										+ "resn.RESN_IS_REF_REQD,"
										+ "resn.RESN_SIGN,"
										+ "resn.RESN_EMP_ID_REQD,"
										+ "resn.RESN_GROUP_CONST,"
										+ "resn.RESN_EXTRA_DATA,"
										+ "resn.RESN_IS_RESELLABLE,"
										+ "resn.RESN_IS_SYSTEM,"
										+ "resn.LCOUNT FROM REASON resn WHERE resn.RSTY_ID = ? AND (UPPER(resn.RESN_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) "
										+ "OR UPPER(resn.RESN_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))) ORDER BY resn.RESN_CODE ASC";
		return statement;
	}

	/**
	 * Three parameters in placeholder order: type id, code pattern, description pattern. Each
	 * pattern gets wildcards from its own switch, so a prefix search on code can be combined with
	 * a substring search on description.
	 */
	public Object[] populateSearchByReasonTypeCodeDescStatement(ITransactionContext xactCtx, PrimaryKey reasonType, String reasonCode,
					int reasonCodeSearchType, String reasonDescription, int reasonDescriptionSearchType) throws SQLException, UnsupportedMethodException,
					PersistenceException, UnknownSearchTypeException {

		Object[] parameters = new Object[3];
		int index = 0;

		parameters[index++] = reasonType == null ? null : ((SimplePrimaryKey) reasonType).getId();
		// Modify the end parameter to allow text searching
		switch (reasonCodeSearchType) {
		// Example: code "X" with type 1 and description "y" with type 3 bind "X%" and "%y%"; an
		// invalid type on either one throws before the parameters are returned.
		case 0:
			break;
		case 1:
			reasonCode += '%';
			break;
		case 2:
			reasonCode = '%' + reasonCode;
			break;
		case 3:
			reasonCode = '%' + reasonCode + '%';
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: reasonCodeSearchType=" + reasonCodeSearchType);
		}
		parameters[index++] = reasonCode;
		// Modify the end parameter to allow text searching
		switch (reasonDescriptionSearchType) {
		case 0:
			break;
		case 1:
			reasonDescription += '%';
			break;
		case 2:
			reasonDescription = '%' + reasonDescription;
			break;
		case 3:
			reasonDescription = '%' + reasonDescription + '%';
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: reasonDescriptionSearchType=" + reasonDescriptionSearchType);
		}
		// The description is the third parameter; an unknown description search type throws even
		// when the code search type was valid.
		parameters[index++] = reasonDescription;

		return parameters;
	}

	/**
	 * Delegates to the inherited updateImpl with statement number 1, the only number
	 * getUpdateStatement and populateUpdateStatement accept.
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Statement 1 rewrites every column except RESN_ID and raises LCOUNT in SQL; the WHERE clause
	 * requires the stored LCOUNT to equal the DTO's, so a row changed since it was loaded is not
	 * matched.
	 */
	public String getUpdateStatement(int statementNumber) {
		String statement;
		switch (statementNumber) {

		case 1:
			statement =
							"UPDATE REASON SET ORGU_ID_COMPANY=?,RESN_CODE=?,RESN_DESC=?,RSTY_ID=?,DSTY_DISCOUNT_TYPE=?,RESN_DEF_DISC_PCT=?,"
											+ "RESN_MIN_DISC_PCT=?,RESN_MAX_DISC_PCT=?,RESN_IS_REF_REQD=?,RESN_SIGN=?,RESN_EMP_ID_REQD=?,RESN_GROUP_CONST=?,"
											+ "RESN_EXTRA_DATA=?,RESN_IS_RESELLABLE=?,RESN_IS_SYSTEM=?,LCOUNT=LCOUNT+1 WHERE RESN_ID = ? AND LCOUNT = ?";
			break;

		// Unknown statement numbers throw Error here but SQLException in populateUpdateStatement.
		default:
			throw new Error("Invalid statement number");
		}

		return statement;
	}

	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
					UnsupportedMethodException, PersistenceException {

		Object[] parameters = null;
		switch (statementNumber) {

		case 1:

			int index = 0;
			// 17 slots: the 15 SET values in column order, then RESN_ID and the expected LCOUNT
			// for the WHERE clause.
			parameters = new Object[17];
			ReasonDTO reasonDTO = (ReasonDTO) dto;

			// Null foreign keys bind SQL NULL, and non-null keys must be SimplePrimaryKey for the
			// cast to succeed.
			parameters[index++] = reasonDTO.getOrguIdCompany() == null ? null : ((SimplePrimaryKey) reasonDTO.getOrguIdCompany()).getId();
			parameters[index++] = reasonDTO.getReasonCode();
			parameters[index++] = reasonDTO.getReasonDescription();
			parameters[index++] = reasonDTO.getReasonType() == null ? null : ((SimplePrimaryKey) reasonDTO.getReasonType()).getId();
			parameters[index++] = reasonDTO.getDiscountType();
			// Primitive floats and booleans are boxed so they fit in the Object array; the flags
			// are bound as Boolean although createDTO reads them back as integers.
			parameters[index++] = new Float(reasonDTO.getReasonDefaultDiscPCT());
			parameters[index++] = new Float(reasonDTO.getReasonMinDiscPCT());
			parameters[index++] = new Float(reasonDTO.getReasonMaxDiscPCT());
			parameters[index++] = new Boolean(reasonDTO.getIsRefRequired());
			parameters[index++] = new Boolean(reasonDTO.getSign());
			parameters[index++] = new Boolean(reasonDTO.getIsEmployeeIdRequired());
			parameters[index++] = reasonDTO.getGroupConstant();
			parameters[index++] = new Boolean(reasonDTO.getExtraData());
			parameters[index++] = new Boolean(reasonDTO.getResellable());
			parameters[index++] = new Boolean(reasonDTO.getIsSystem());

			// Key and count come last to match the two trailing placeholders, and the count bound
			// here is the value before the increment below.
			parameters[index++] = reasonDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) reasonDTO.getPrimaryKey()).getId();
			parameters[index++] = reasonDTO.getLCount();

			// After the parameters are captured, the DTO's LCount is raised by one to track
			// LCOUNT=LCOUNT+1: a DTO loaded with 4 binds 4 in the WHERE clause and then holds 5,
			// matching the updated row. Each call to populateUpdateStatement on the same DTO
			// raises it again.
			dto.setLCount(dto.getLCount().add(Constants.ONE));
			dto.setPersisted();
			break;

		default:
			throw new SQLException("Invalid statement number");
		}

		return parameters;
	}

	/**
	 * Delegates to the inherited createImpl with statement number 1; populateDTOWithPrimaryKey and
	 * populateCreateStatement below are the statement-1 hooks for key assignment and parameter
	 * binding.
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Inserts all 17 columns, including RESN_ID, so the key must already be on the DTO when its
	 * parameters are built.
	 */
	public String getCreateStatement(int statementNumber) {
		String statement;
		switch (statementNumber) {

		case 1:
			statement =
							"INSERT INTO REASON ( "
											+ "RESN_ID,"
											+ "ORGU_ID_COMPANY,"
											+ "RESN_CODE,"
											+ "RESN_DESC,"
											+ "RSTY_ID,"
											+ "DSTY_DISCOUNT_TYPE,"
											+ "RESN_DEF_DISC_PCT,"
											+ "RESN_MIN_DISC_PCT,"
											+ "RESN_MAX_DISC_PCT,"
											+ "RESN_IS_REF_REQD,"
											+ "RESN_SIGN,"
											+ "RESN_EMP_ID_REQD,"
											+ "RESN_GROUP_CONST,"
											+ "RESN_EXTRA_DATA,"
											+ "RESN_IS_RESELLABLE,"
											+ "RESN_IS_SYSTEM,"
											+ "LCOUNT)" + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			break;

		default:
			throw new Error("Invalid statement number");
		}

		return statement;
	}

	/**
	 * Gives the DTO a new key from getPrimaryKey, replacing any key it already held.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
					throws PersistenceException {

		switch (statementNumber) {
		case 1:
			((ReasonDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
			break;
		default:
			throw new PersistenceException("Invalid statement number");
		}

	}

	/**
	 * Draws the next value of the REASON_SEQ sequence through the inherited getNextDatabaseId;
	 * statement numbers other than 1 throw.
	 */
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {

		PrimaryKey key;
		switch (statementNumber) {

		case 1:
			key = getNextDatabaseId(transactionContext, "REASON_SEQ");
			break;

		default:
			throw new PersistenceException("Invalid statement number");
		}

		return key;
	}

	/**
	 * Binds the 17 insert values in the same column order as getCreateStatement.
	 */
	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
					UnsupportedMethodException, PersistenceException, PersistenceException {

		Object[] parameters = null;
		switch (statementNumber) {

		case 1:

			int index = 0;
			parameters = new Object[17];
			ReasonDTO reasonDTO = (ReasonDTO) dto;
			// LCount is forced to zero before binding, so every new row starts at version 0 and
			// its first update must match LCOUNT = 0.
			reasonDTO.setLCount(Constants.ZERO);

			parameters[index++] = reasonDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) reasonDTO.getPrimaryKey()).getId();
			parameters[index++] = reasonDTO.getOrguIdCompany() == null ? null : ((SimplePrimaryKey) reasonDTO.getOrguIdCompany()).getId();
			parameters[index++] = reasonDTO.getReasonCode();
			parameters[index++] = reasonDTO.getReasonDescription();
			parameters[index++] = reasonDTO.getReasonType() == null ? null : ((SimplePrimaryKey) reasonDTO.getReasonType()).getId();
			parameters[index++] = reasonDTO.getDiscountType();
			parameters[index++] = new Float(reasonDTO.getReasonDefaultDiscPCT());
			parameters[index++] = new Float(reasonDTO.getReasonMinDiscPCT());
			parameters[index++] = new Float(reasonDTO.getReasonMaxDiscPCT());
			parameters[index++] = new Boolean(reasonDTO.getIsRefRequired());
			parameters[index++] = new Boolean(reasonDTO.getSign());
			parameters[index++] = new Boolean(reasonDTO.getIsEmployeeIdRequired());
			parameters[index++] = reasonDTO.getGroupConstant();
			parameters[index++] = new Boolean(reasonDTO.getExtraData());
			parameters[index++] = new Boolean(reasonDTO.getResellable());
			parameters[index++] = new Boolean(reasonDTO.getIsSystem());

			parameters[index++] = reasonDTO.getLCount();

			// The DTO is marked persisted here, while its parameters are built and before the
			// INSERT statement runs.
			dto.setPersisted();
			break;

		default:
			throw new PersistenceException("Invalid statement number");
		}

		return parameters;
	}

	/**
	 * Delegates to the inherited deleteImpl with statement number 1.
	 */
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement(int statementNumber) {
		String statement;
		switch (statementNumber) {

		case 1:
			// Deletes only when both the id and the version match, so a row whose LCOUNT was
			// raised by an update since the DTO was loaded is not removed.
			statement = "DELETE FROM REASON WHERE RESN_ID = ? AND LCOUNT = ?";
			break;

		default:
			throw new Error("Invalid statement number");
		}

		return statement;
	}

	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
					UnsupportedMethodException, PersistenceException {

		Object[] parameters = null;
		switch (statementNumber) {

		case 1:

			int index = 0;
			parameters = new Object[2];
			ReasonDTO reasonDTO = (ReasonDTO) dto;

			parameters[index++] = reasonDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) reasonDTO.getPrimaryKey()).getId();
			// The DTO's current LCount is bound unchanged, and delete does not alter it.
			parameters[index++] = reasonDTO.getLCount();
			break;

		default:
			throw new SQLException("Invalid statement number");
		}

		return parameters;
	}

	/**
	 * Returns the reason row when the given id exists and at least one other table refers to it,
	 * or null when it has no references or does not exist. A null key is rejected before querying.
	 */
	public ReasonDTO checkForDependencies(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {

		if (primaryKey == null) {
			throw new IllegalArgumentException("primaryKey cannot be null");
		}
		ReasonDTO reasonDTO = null;
		try {

			Object[] parameters = populateCheckForDependenciesStatement(transactionContext, primaryKey);
			// A non-null result signals that references exist; the returned DTO is the reason
			// itself, not a referencing row.
			List result = jdbctemplate.query(getCheckForDependenciesStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
			if (result.size() > 0) {
				reasonDTO = (ReasonDTO) result.iterator().next();
			}

		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}

		return reasonDTO;

	}

	public String getCheckForDependenciesStatement() {
		// Each OR branch counts referencing rows in one table, and several tables are checked
		// through more than one column, such as RESN_ID and RESN_ID_MAP in REASON_ACTION; any
		// count above zero makes the reason row qualify.
		String statement =
						"SELECT resn.RESN_ID," + "resn.ORGU_ID_COMPANY," + "resn.RESN_CODE," + "resn.RESN_DESC," + "resn.RSTY_ID,"
										+ "resn.DSTY_DISCOUNT_TYPE," + "resn.RESN_DEF_DISC_PCT," + "resn.RESN_MIN_DISC_PCT," + "resn.RESN_MAX_DISC_PCT,"
										+ "resn.RESN_IS_REF_REQD," + "resn.RESN_SIGN," + "resn.RESN_EMP_ID_REQD," + "resn.RESN_GROUP_CONST,"
										+ "resn.RESN_EXTRA_DATA," + "resn.RESN_IS_RESELLABLE," + "resn.RESN_IS_SYSTEM," + "resn.LCOUNT FROM REASON resn "
										+ "WHERE resn.RESN_ID=? AND ((SELECT COUNT(*) FROM ORDER_LINE_EVENT OLE WHERE OLE.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM ORDER_HEADER OH WHERE OH.RESN_ID_STATUS=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM CONSIGNMENT C WHERE C.RESN_ID=resn.RESN_ID)>0 "
										+ "OR ((SELECT COUNT(*) FROM REASON_ACTION RA WHERE RA.RESN_ID=resn.RESN_ID or RA.RESN_ID_MAP=resn.RESN_ID) >0) "
										+ "OR (SELECT COUNT(*) FROM SUPPLIER_CLAIMS_LINE SCL WHERE SCL.RESN_ID_CLAIM=resn.RESN_ID or SCL.RESN_ID_SETTLE=resn.RESN_ID or SCL.RESN_ID_DISPUTE=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM SALES_INVOICE_LINE SIL WHERE SIL.RESN_ID_DISCOUNT=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM STOCK_MOVEMENT SM WHERE SM.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM SUB_REASON SR WHERE SR.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM STOCK_REVALUATION SRE WHERE SRE.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM TXN_MEDIA TM WHERE TM.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM DISPATCH_NOTE_LINE DNL WHERE DNL.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM DISPATCH_NOTE DN WHERE DN.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM DISCOUNT D WHERE D.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM PAYMENT P WHERE P.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM RESN_ORGU_LINK ROL WHERE ROL.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM PURCHASE_ORD_EVENT POE WHERE POE.RESN_ID=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM ORDER_LINE OL WHERE OL.RESN_ID_STATUS=resn.RESN_ID)>0 "
										+ "OR (SELECT COUNT(*) FROM SUB_REASON sr WHERE sr.RESN_ID=resn.RESN_ID)>0)";
		return statement;
	}

	public Object[] populateCheckForDependenciesStatement(ITransactionContext xactCtx, PrimaryKey primaryKey) throws SQLException,
					UnsupportedMethodException, PersistenceException {

		Object[] parameters = new Object[1];
		int index = 0;

		// The single parameter binds resn.RESN_ID=?; the subqueries correlate on resn.RESN_ID and
		// take no parameters of their own.
		parameters[index++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

		return parameters;
	}

}
