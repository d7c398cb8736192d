/*
 * Maps rows of the LEGAL_TENDER table to LegalTenderDTO objects and back, using SQL run through a
 * Spring JdbcTemplate. Read methods build an SQL string and a matching positional argument array,
 * then run the query with a fresh ResultMapper. That mapper turns each row into a DTO through
 * createDTO, which relies on every SELECT listing the same thirteen columns in the same order.
 * Create, update and delete pass statement number 1 to inherited helpers, and 1 is the only number
 * the get...Statement and populate...Statement methods here accept. The LCOUNT column acts as a
 * version counter: new rows start at zero, updates raise it by one, and updates and deletes only
 * match a row whose count still equals the DTO's.
 */
package com.cytelin.v21.star.persistence.currency;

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

public class LegalTenderDbDAO extends BaseDbDAO implements ILegalTenderDAO {

	public String getRequiredSchemaVersion() {
		return "3.40.0";
	}

	/**
	 * Returns a table element that carries only aDTO's action as an attribute and has no child
	 * field entries. The cast makes any entity other than a LegalTenderDTO fail with
	 * ClassCastException.
	 */
	public String getChangeXML(PersistenceEntity aDTO) throws UnsupportedMethodException {
		LegalTenderDTO aLegalTenderDTO = (LegalTenderDTO) aDTO;
		StringBuffer sb = new StringBuffer();
		sb.append("  <table name='' action='").append(aDTO.getAction());
		sb.append("'>\n");
		/* No field entries are written for legal tenders */
		sb.append("  </table>\n");
		return sb.toString();
	}

	/**
	 * Returns a new stateless mapper on each call. Every query method here passes it to the
	 * JdbcTemplate, so each row is built by createDTO.
	 */
	protected RowMapper createRowMapper() throws java.sql.SQLException,
			PersistenceException {
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper. Because mapRow may only throw SQLException, a
	 * PersistenceException from building the DTO is rethrown as a SQLException that carries only
	 * its message, not the exception as a cause.
	 */
	protected static final class ResultMapper implements RowMapper {

		/**
		 * @see RowMapper#mapRow(ResultSet, int)
		 */
		public Object mapRow(final ResultSet rs, final int numRow)
				throws SQLException {
			try {
				return LegalTenderDbDAO.createDTO(rs);
			} catch (PersistenceException pe) {
				throw new SQLException("Problem populating result: "
						+ pe.getMessage());
			}
		}

	}

	/**
	 * Passes null through, so a NULL LEGT_ID column gives a DTO with no primary key rather than a
	 * key holding null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal aBigDecimal) {
		return (aBigDecimal == null) ? null : new SimplePrimaryKey(aBigDecimal);
	}

	/**
	 * Reads the current row by column position, so positions 1 to 13 must match the SELECT lists:
	 * id, code, name, image URL, thumb URL, from date, to date, decimals, mask, euro flag, euro
	 * member flag, symbol, LCOUNT. Every value except LCOUNT is also copied into its old
	 * counterpart, which keeps a snapshot of the loaded state next to the editable one.
	 */
	protected static PersistenceEntity createDTO(final ResultSet rs)
			throws SQLException, PersistenceException {
		int columnoffset = 1;
		LegalTenderDTO aLegalTenderDTO = (LegalTenderDTO) LegalTenderDTOHome
				.create();
		/* Columns from LEGAL_TENDER legt */
		aLegalTenderDTO.setPrimaryKey(LegalTenderDbDAO.simplePrimaryKey(rs
				.getBigDecimal(columnoffset)));
		aLegalTenderDTO.setOldPrimaryKey(aLegalTenderDTO.getPrimaryKey());
		columnoffset++;
		aLegalTenderDTO.setCode(rs.getString(columnoffset));
		aLegalTenderDTO.setOldCode(aLegalTenderDTO.getCode());
		columnoffset++;
		aLegalTenderDTO.setName(rs.getString(columnoffset));
		aLegalTenderDTO.setOldName(aLegalTenderDTO.getName());
		columnoffset++;
		aLegalTenderDTO.setImageUrl(rs.getString(columnoffset));
		aLegalTenderDTO.setOldImageUrl(aLegalTenderDTO.getImageUrl());
		columnoffset++;
		aLegalTenderDTO.setThumbUrl(rs.getString(columnoffset));
		aLegalTenderDTO.setOldThumbUrl(aLegalTenderDTO.getThumbUrl());
		columnoffset++;
		aLegalTenderDTO.setEffectiveDate(PersistenceDates.date(rs
				.getString(columnoffset)));
		aLegalTenderDTO.setOldEffectiveDate(aLegalTenderDTO.getEffectiveDate());
		columnoffset++;
		aLegalTenderDTO.setExpirationDate(PersistenceDates.date(rs
				.getString(columnoffset)));
		aLegalTenderDTO
				.setOldExpirationDate(aLegalTenderDTO.getExpirationDate());
		columnoffset++;
		// getInt returns 0 for a SQL NULL, so a missing decimal count reads as zero places.
		aLegalTenderDTO.setDecimalPlaces(rs.getInt(columnoffset));
		aLegalTenderDTO.setOldDecimalPlaces(aLegalTenderDTO.getDecimalPlaces());
		columnoffset++;
		aLegalTenderDTO.setMask(rs.getString(columnoffset));
		aLegalTenderDTO.setOldMask(aLegalTenderDTO.getMask());
		columnoffset++;
		// Only the value 1 counts as true. A 0, a NULL (read as 0) or any other number gives
		// false; a stored 2, for example, reads as false.
		aLegalTenderDTO.setEuro(rs.getInt(columnoffset) == 1);
		aLegalTenderDTO.setOldEuro(aLegalTenderDTO.getEuro());
		columnoffset++;
		aLegalTenderDTO.setEuroMember(rs.getInt(columnoffset) == 1);
		aLegalTenderDTO.setOldEuroMember(aLegalTenderDTO.getEuroMember());
		columnoffset++;
		aLegalTenderDTO.setSymbol(rs.getString(columnoffset));
		aLegalTenderDTO.setOldSymbol(aLegalTenderDTO.getSymbol());
		columnoffset++;
		// The lock count gets no old copy. Update and delete bind this value, so they only reach
		// the row if its count is unchanged since this read.
		aLegalTenderDTO.setLCount(minimiseScale(rs.getBigDecimal(columnoffset)));
		columnoffset++;

		// The DTO is marked loaded and persisted last, so a column read that throws leaves it
		// without these flags.
		aLegalTenderDTO.setLoaded();
		aLegalTenderDTO.setPersisted();

		return aLegalTenderDTO;
	}

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext context,
			PrimaryKey aPrimaryKey) throws PersistenceException {
		return fetchByPrimaryKeyImpl(context, aPrimaryKey);
	}

	public String getFetchByPrimaryKeyStatement() {
		return "SELECT legt.LEGT_ID,"
				+ "legt.LEGT_CODE,"
				+ "legt.LEGT_NAME,"
				+ "legt.LEGT_URL_IMAGE,"
				+ "legt.LEGT_URL_THUMB,"
				+ "legt.LEGT_FROM_DATE,"
				+ "legt.LEGT_TO_DATE,"
				+ "legt.LEGT_NO_DECS,"
				+ "legt.LEGT_MASK,"
				+ "legt.LEGT_IS_EURO,"
				+ "legt.LEGT_EURO_MEMBER,"
				+ "legt.LEGT_SYMBOL,"
				+ "legt.LCOUNT"
				+ " FROM LEGAL_TENDER legt WHERE legt.LEGT_ID = ?";
	}

	/**
	 * Produces the single argument for the LEGT_ID placeholder. A null key binds null, which
	 * matches no row under SQL equality. Any key type other than SimplePrimaryKey fails with
	 * ClassCastException.
	 */
	public Object[] populateFetchByPrimaryKeyStatement(
			ITransactionContext context, PrimaryKey aPrimaryKey)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] _fetchByPrimaryKeyStatementArray = new Object[1];

		int index = 0;
		/* Handle the simple pk */
		_fetchByPrimaryKeyStatementArray[index++] = aPrimaryKey == null ? null
				: ((SimplePrimaryKey) aPrimaryKey).getId();

		return _fetchByPrimaryKeyStatementArray;
	}

	/**
	 * @see ILegalTenderDAO#fetchByCode(ITransactionContext,String)
	 */
	public LegalTenderDTO fetchByCode(ITransactionContext context,
			String aCode) throws PersistenceException {
		/* Enforce non-nullable fetchByCode arguments */
		if (aCode == null) {
			// This check runs before any database work and throws IllegalArgumentException, not
			// PersistenceException, so callers that catch only persistence errors will not catch
			// it.
			throw new IllegalArgumentException("code cannot be null");
		}
		LegalTenderDTO result = null;
		try {
			Object[] args = populateFetchByCodeStatement(context, aCode);
			// Matching on LEGT_CODE is an exact equality, unlike the case-insensitive LIKE in
			// searchByCode. If several rows share a code, the first row returned is used and the
			// others are ignored.
			List ls = this.jdbctemplate.query(getFetchByCodeStatement(),
					args, getArgumentTypes(args), createRowMapper());
			if (ls.size() > 0) {
				result = (LegalTenderDTO) ls.iterator().next();
			}
		} catch (PersistenceException pe) {
			// PersistenceException is rethrown unchanged so the generic branch below does not wrap
			// it a second time. This catch must come before the Exception catch.
			throw pe;
		} catch (Exception sqle) {
			// Any other failure, including data access errors raised by the JdbcTemplate, is
			// logged and wrapped, so callers only ever see PersistenceException.
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return result;
	}

	/**
	 * @see ILegalTenderDAO#getFetchByCodeStatement()
	 */
	public String getFetchByCodeStatement() {
		return "SELECT legt.LEGT_ID,"
				+ "legt.LEGT_CODE,"
				+ "legt.LEGT_NAME,"
				+ "legt.LEGT_URL_IMAGE,"
				+ "legt.LEGT_URL_THUMB,"
				+ "legt.LEGT_FROM_DATE,"
				+ "legt.LEGT_TO_DATE,"
				+ "legt.LEGT_NO_DECS,"
				+ "legt.LEGT_MASK,"
				+ "legt.LEGT_IS_EURO,"
				+ "legt.LEGT_EURO_MEMBER,"
				+ "legt.LEGT_SYMBOL,"
				+ "legt.LCOUNT FROM LEGAL_TENDER legt WHERE legt.LEGT_CODE = ?";
	}

	/**
	 * @see ILegalTenderDAO#populateFetchByCodeStatement(ITransactionContext,String)
	 */
	public Object[] populateFetchByCodeStatement(ITransactionContext context,
			String aCode) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] _fetchByCodeStatementArray = new Object[1];
		int index = 0;

		_fetchByCodeStatementArray[index++] = aCode;
		return _fetchByCodeStatementArray;
	}

	/**
	 * @see ILegalTenderDAO#searchByCode(ITransactionContext,String,int,int,int)
	 */
	public RecordBlock searchByCode(ITransactionContext context,
			String aCode, int aCodeSearchType, int aStart, int aBlockSize)
			throws PersistenceException {
		/*
		 * Enforce non-nullable arguments
		 */
		if (aStart < 1) {
			// The start check runs before the null check. A call with start 0 and a null code
			// therefore reports the bad start.
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (aCode == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		List list = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;

		// A block size of zero skips the query and returns the shared EMPTY_BLOCK. Any other size,
		// negative included, runs the query.
		if (aBlockSize != 0) {
			try {
				Object[] args = this.populateSearchByCodeStatement(context,
						aCode, aCodeSearchType);
				list = this.jdbctemplate.query(
						this.getSearchByCodeStatement(), args, this
								.getArgumentTypes(args), this.createRowMapper());
				// The last index comes from the number of rows returned. Start 11 with 4 matches
				// gives 11 + 4 - 1 = 14; with no matches it is start - 1, here 10. Every row the
				// query returns goes into the block.
				block = new RecordBlock(list, aStart, aBlockSize, 0, aStart
						+ list.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;
	}

	/**
	 * @see ILegalTenderDAO#getSearchByCodeStatement()
	 */
	public String getSearchByCodeStatement() {
		// Matching ignores case because both sides are upper-cased, and the bound pattern is cast
		// to VARCHAR(50). Any % or _ inside the code itself also acts as a LIKE wildcard. Results
		// are ordered by code.
		return "SELECT legt.LEGT_ID,"
				+ "legt.LEGT_CODE,"
				+ "legt.LEGT_NAME,"
				+ "legt.LEGT_URL_IMAGE,"
				+ "legt.LEGT_URL_THUMB,"
				+ "legt.LEGT_FROM_DATE,"
				+ "legt.LEGT_TO_DATE,"
				+ "legt.LEGT_NO_DECS,"
				+ "legt.LEGT_MASK,"
				+ "legt.LEGT_IS_EURO,"
				+ "legt.LEGT_EURO_MEMBER,"
				+ "legt.LEGT_SYMBOL,"
				+ "legt.LCOUNT FROM LEGAL_TENDER legt WHERE "
				+ "UPPER(legt.LEGT_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) "
				+ "ORDER BY legt.LEGT_CODE ASC";
	}

	/**
	 * @see ILegalTenderDAO#populateSearchByCodeStatement(ITransactionContext,String,int)
	 */
	public Object[] populateSearchByCodeStatement(ITransactionContext context,
			String aCode, int aCodeSearchType) throws SQLException,
			UnsupportedMethodException, PersistenceException,
			UnknownSearchTypeException {
		Object[] _searchByCodeStatementArray = new Object[1];
		int index = 0;
		String _local_aCode = "";

		// The search type decides where wildcards go around the code: 0 is exact, 1 is
		// starts-with, 2 is ends-with and 3 is contains. For example, code "EU" with type 3 binds
		// "%EU%".
		switch (aCodeSearchType) {
		case 0:
			_local_aCode = aCode;
			break;
		case 1:
			_local_aCode = aCode + '%';
			break;
		case 2:
			_local_aCode = '%' + aCode;
			break;
		case 3:
			_local_aCode = '%' + aCode + '%';
			break;
		default:
			// Any other type number fails here, before any SQL runs.
			throw new UnknownSearchTypeException(
					"Unknown search type: codeSearchType=" + aCodeSearchType);
		}
		_searchByCodeStatementArray[index++] = _local_aCode;
		return _searchByCodeStatementArray;
	}

	/**
	 * Returns null when no tender is linked to the region code. There is no null check: a null
	 * code binds a null parameter, which matches no row under SQL equality. When a region links to
	 * several tenders, only the first row is kept, and the SQL has no ORDER BY to decide which row
	 * that is.
	 */
	public LegalTenderDTO findByCountryCode(final ITransactionContext context,
			String aCountryCode) throws PersistenceException {
		LegalTenderDTO aLegalTender = null;

		try {
			final Object[] args = this.populateFindByCountryCodeStatement(
					context, aCountryCode);
			final List ls = this.jdbctemplate.query(this
					.getFindByCountryCodeStatement(), args, this
					.getArgumentTypes(args), this.createRowMapper());

			if (ls.size() > 0) {
				aLegalTender = (LegalTenderDTO) ls.iterator().next();
			}
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return aLegalTender;
	}

	public String getFindByCountryCodeStatement() {
		// The join runs from LEGAL_TENDER to GR_CURR_LINK on legt_id, then to GEOG_REGION on
		// geor_id. The region code is compared without regard to case after the parameter is cast
		// to VARCHAR(255).
		return "SELECT legt.LEGT_ID," + "legt.LEGT_CODE," + "legt.LEGT_NAME,"
				+ "legt.LEGT_URL_IMAGE," + "legt.LEGT_URL_THUMB,"
				+ "legt.LEGT_FROM_DATE," + "legt.LEGT_TO_DATE,"
				+ "legt.LEGT_NO_DECS," + "legt.LEGT_MASK,"
				+ "legt.LEGT_IS_EURO," + "legt.LEGT_EURO_MEMBER,"
				+ "legt.LEGT_SYMBOL," + "legt.LCOUNT FROM LEGAL_TENDER legt "
				+ "INNER JOIN GR_CURR_LINK grlink ON legt.legt_id = grlink.legt_id "
				+ "INNER JOIN GEOG_REGION geog ON grlink.geor_id = geog.geor_id "
				+ "WHERE UPPER(geog.GEOR_CODE) = UPPER(CAST(? AS VARCHAR(255)))";
	}

	/**
	 * @see ILegalTenderDAO#populateFindByCountryCodeStatement(ITransactionContext,String)
	 */
	public Object[] populateFindByCountryCodeStatement(
			final ITransactionContext context, String _aCountryCode)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] _findByCountryCodeStatementArray = new Object[1];
		int index = 0;

		_findByCountryCodeStatementArray[index++] = _aCountryCode;

		return _findByCountryCodeStatementArray;
	}

	public PersistenceEntity update(ITransactionContext context,
			PersistenceEntity aDTO) throws PersistenceException {
		// Statement number 1 is the only one getUpdateStatement and populateUpdateStatement
		// accept. Any other number raises an Error or a SQLException there.
		aDTO = updateImpl(context, aDTO, 1);
		return aDTO;
	}

	public String getUpdateStatement(int aStatementNumber) {
		switch (aStatementNumber) {
		case 1:
			// LCOUNT serves as an optimistic lock. The row changes only if its count still equals
			// the DTO's, and the database then raises the count by one; a DTO read with LCOUNT 3
			// leaves the row at 4.
			return "UPDATE LEGAL_TENDER SET LEGT_ID=?,LEGT_CODE=?,"
					+ "LEGT_NAME=?,LEGT_URL_IMAGE=?,LEGT_URL_THUMB=?,"
					+ "LEGT_FROM_DATE=?,LEGT_TO_DATE=?,LEGT_NO_DECS=?,"
					+ "LEGT_MASK=?,LEGT_IS_EURO=?,LEGT_EURO_MEMBER=?,"
					+ "LEGT_SYMBOL=?,LCOUNT=LCOUNT+1 WHERE LEGT_ID = ? AND LCOUNT = ?";
		default:
			throw new Error("Invalid statement number");
		}
	}

	public Object[] populateUpdateStatement(ITransactionContext context,
			PersistenceEntity aDTO, int aStatementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] _updateStatement1Array = null;

		switch (aStatementNumber) {
		case 1:
			// Fourteen values: the twelve SET columns in SQL order, then the id again for the
			// WHERE clause, then the DTO's LCount for the lock check. LCOUNT is not bound in SET
			// because the statement increments it in SQL.
			_updateStatement1Array = new Object[14];
			int index = 0;
			LegalTenderDTO aLegalTenderDTO = (LegalTenderDTO) aDTO;
			_updateStatement1Array[index++] = aLegalTenderDTO.getPrimaryKey() == null ? null
					: ((SimplePrimaryKey) aLegalTenderDTO.getPrimaryKey())
							.getId();
			_updateStatement1Array[index++] = aLegalTenderDTO.getCode();
			_updateStatement1Array[index++] = aLegalTenderDTO.getName();
			_updateStatement1Array[index++] = aLegalTenderDTO.getImageUrl();
			_updateStatement1Array[index++] = aLegalTenderDTO.getThumbUrl();
			_updateStatement1Array[index++] = PersistenceDates
					.databaseDate(aLegalTenderDTO.getEffectiveDate());
			_updateStatement1Array[index++] = PersistenceDates
					.databaseDate(aLegalTenderDTO.getExpirationDate());
			_updateStatement1Array[index++] = new Integer(aLegalTenderDTO
					.getDecimalPlaces());
			_updateStatement1Array[index++] = aLegalTenderDTO.getMask();
			_updateStatement1Array[index++] = new Boolean(aLegalTenderDTO
					.getEuro());
			_updateStatement1Array[index++] = new Boolean(aLegalTenderDTO
					.getEuroMember());
			_updateStatement1Array[index++] = aLegalTenderDTO.getSymbol();
			_updateStatement1Array[index++] = aLegalTenderDTO.getPrimaryKey() == null ? null
					: ((SimplePrimaryKey) aLegalTenderDTO.getPrimaryKey())
							.getId();
			_updateStatement1Array[index++] = aLegalTenderDTO.getLCount();

			aDTO.setPersisted();
			break;
		default:
			throw new SQLException("Invalid statement number");

		}

		return _updateStatement1Array;
	}

	public PersistenceEntity create(ITransactionContext context,
			PersistenceEntity aDTO) throws PersistenceException {
		// createImpl is given statement number 1, the only number the create-related methods below
		// accept.
		aDTO = createImpl(context, aDTO, 1);
		return aDTO;
	}

	public String getCreateStatement(int aStatementNumber) {
		switch (aStatementNumber) {
		case 1:
			return "INSERT INTO LEGAL_TENDER ( LEGT_ID,LEGT_CODE,"
					+ "LEGT_NAME,LEGT_URL_IMAGE,LEGT_URL_THUMB,"
					+ "LEGT_FROM_DATE,LEGT_TO_DATE,LEGT_NO_DECS,"
					+ "LEGT_MASK,LEGT_IS_EURO,LEGT_EURO_MEMBER,"
					+ "LEGT_SYMBOL,LCOUNT)" + "VALUES"
					+ "(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		default:
			throw new Error("Invalid statement number");
		}
	}

	protected void populateDTOWithPrimaryKey(ITransactionContext context,
			PersistenceEntity aDTO, int aStatementNumber)
			throws PersistenceException {
		switch (aStatementNumber) {
		case 1:
			((LegalTenderDTO) aDTO).setPrimaryKey((PrimaryKey) getPrimaryKey(
					context, aDTO, aStatementNumber));
			break;
		default:
			throw new PersistenceException("Invalid statement number");

		}
	}

	protected PrimaryKey getPrimaryKey(ITransactionContext context,
			PersistenceEntity aDTO, int aStatementNumber)
			throws PersistenceException {
		switch (aStatementNumber) {
		case 1:
			return (getNextDatabaseId(context, "LEGAL_TENDER_SEQ"));
		default:
			throw new PersistenceException("Invalid statement number");
		}
	}

	public Object[] populateCreateStatement(ITransactionContext context,
			PersistenceEntity aDTO, int aStatementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] _createStatement1Array = null;

		switch (aStatementNumber) {
		case 1:
			// The thirteen values match the thirteen placeholders and follow the INSERT column
			// order.
			_createStatement1Array = new Object[13];
			int index = 0;
			LegalTenderDTO aLegalTenderDTO = (LegalTenderDTO) aDTO;

			/* New rows start with a lock count of zero */
			aLegalTenderDTO.setLCount(Constants.ZERO);

			// LEGT_ID binds null if the DTO holds no key at this point.
			_createStatement1Array[index++] = aLegalTenderDTO.getPrimaryKey() == null ? null
					: ((SimplePrimaryKey) aLegalTenderDTO.getPrimaryKey())
							.getId();
			_createStatement1Array[index++] = aLegalTenderDTO.getCode();
			_createStatement1Array[index++] = aLegalTenderDTO.getName();
			_createStatement1Array[index++] = aLegalTenderDTO.getImageUrl();
			_createStatement1Array[index++] = aLegalTenderDTO.getThumbUrl();
			_createStatement1Array[index++] = PersistenceDates
					.databaseDate(aLegalTenderDTO.getEffectiveDate());
			_createStatement1Array[index++] = PersistenceDates
					.databaseDate(aLegalTenderDTO.getExpirationDate());
			_createStatement1Array[index++] = new Integer(aLegalTenderDTO
					.getDecimalPlaces());
			_createStatement1Array[index++] = aLegalTenderDTO.getMask();
			_createStatement1Array[index++] = new Boolean(aLegalTenderDTO
					.getEuro());
			_createStatement1Array[index++] = new Boolean(aLegalTenderDTO
					.getEuroMember());
			_createStatement1Array[index++] = aLegalTenderDTO.getSymbol();
			// Binds the zero set above, so the DTO and the new row hold the same count and a later
			// update or delete can match it.
			_createStatement1Array[index++] = aLegalTenderDTO.getLCount();

			aDTO.setPersisted();
			break;
		default:
			throw new PersistenceException("Invalid statement number");

		}

		return _createStatement1Array;
	}

	public void delete(ITransactionContext context, PersistenceEntity aDTO)
			throws PersistenceException {
		deleteImpl(context, aDTO, 1);
	}

	public String getDeleteStatement(int aStatementNumber) {
		switch (aStatementNumber) {
		case 1:
			// Like the update, the delete also matches on LCOUNT, so a row changed since the DTO
			// was read is left in place.
			return "DELETE FROM LEGAL_TENDER WHERE LEGT_ID = ? AND LCOUNT = ?";
		default:
			throw new Error("Invalid statement number");
		}
	}

	public Object[] populateDeleteStatement(ITransactionContext context,
			PersistenceEntity aDTO, int aStatementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] _deleteStatement1Array = null;

		switch (aStatementNumber) {
		case 1:
			// Two values in WHERE order: the id (null when the DTO has no key), then the DTO's
			// LCount.
			_deleteStatement1Array = new Object[2];
			int index = 0;
			LegalTenderDTO aLegalTenderDTO = (LegalTenderDTO) aDTO;
			_deleteStatement1Array[index++] = aLegalTenderDTO.getPrimaryKey() == null ? null
					: ((SimplePrimaryKey) aLegalTenderDTO.getPrimaryKey())
							.getId();
			_deleteStatement1Array[index++] = aLegalTenderDTO.getLCount();

			break;
		default:
			throw new SQLException("Invalid statement number");

		}

		return _deleteStatement1Array;
	}
}
