/*
 * Maps rows of the ACCESS_POINT table to AccessPointDTO objects and back, supplying SQL text and
 * positional parameter arrays that are either handed to the inherited ...Impl helpers or run
 * directly through jdbctemplate. Every SELECT lists the same nine columns in the same order, and
 * createDTO reads them by position through ResultMapper, so the column lists and that reader must
 * change together. Each lookup pairs a public fetch or search method with a get...Statement method
 * for its SQL and a populate...Statement method whose array order matches the ? placeholders.
 * Writes accept statement number 1 only and keep an LCOUNT counter: inserts start it at zero,
 * updates and deletes match on it, and updates raise it by one in both the row and the DTO.
 */
package com.cytelin.v21.star.persistence.accesspoint;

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
 * Database DAO for the ACCESS_POINT table.
 */
public class AccessPointDbDAO extends BaseDbDAO implements IAccessPointDAO {
	/**
	 * @see IAccessPointDAO#getRequiredSchemaVersion()
	 */
	@Override
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/**
	 * @see IAccessPointDAO#getChangeXML(PersistenceEntity)
	 */
	@Override
	public String getChangeXML(final PersistenceEntity dto) throws UnsupportedMethodException {
		// An element is written only when its value, after formatXML for the text fields, is
		// non-null, so an absent field leaves no tag rather than an empty one; each field is
		// followed by its Old counterpart so both before and after values travel together.
		final AccessPointDTO myDTO = (AccessPointDTO) dto;
		final StringBuffer buffer = new StringBuffer();
		// The action attribute is whatever dto.getAction() yields, appended through its string
		// form.
		buffer.append("  <table name='ACCESS_POINT' action='").append(dto.getAction()).append("'>\n");

		Object obj = null;
			obj = myDTO.getPrimaryKey();
		if (obj != null) {
			buffer.append("    <ACPT_ID>").append(obj).append("</ACPT_ID>\n");
		}
			obj = myDTO.getOldPrimaryKey();
		if (obj != null) {
			buffer.append("    <ACPT_ID_OLD>").append(obj).append("</ACPT_ID_OLD>\n");
		}
			// Only the token, description and help URL go through formatXML; the key fields and
			// the lock count are appended as their plain toString values.
			obj = formatXML(myDTO.getToken());
		if (obj != null) {
			buffer.append("    <ACPT_TOKEN>").append(obj).append("</ACPT_TOKEN>\n");
		}
			obj = formatXML(myDTO.getOldToken());
		if (obj != null) {
			buffer.append("    <ACPT_TOKEN_OLD>").append(obj).append("</ACPT_TOKEN_OLD>\n");
		}
			obj = formatXML(myDTO.getDescription());
		if (obj != null) {
			buffer.append("    <ACPT_DESC>").append(obj).append("</ACPT_DESC>\n");
		}
			obj = formatXML(myDTO.getOldDescription());
		if (obj != null) {
			buffer.append("    <ACPT_DESC_OLD>").append(obj).append("</ACPT_DESC_OLD>\n");
		}
			obj = myDTO.getBusinessUse();
		if (obj != null) {
			buffer.append("    <BUSU_ID>").append(obj).append("</BUSU_ID>\n");
		}
			obj = myDTO.getOldBusinessUse();
		if (obj != null) {
			buffer.append("    <BUSU_ID_OLD>").append(obj).append("</BUSU_ID_OLD>\n");
		}
			obj = formatXML(myDTO.getHelpUrl());
		if (obj != null) {
			buffer.append("    <ACPT_HELP_URL>").append(obj).append("</ACPT_HELP_URL>\n");
		}
			obj = formatXML(myDTO.getOldHelpUrl());
		if (obj != null) {
			buffer.append("    <ACPT_HELP_URL_OLD>").append(obj).append("</ACPT_HELP_URL_OLD>\n");
		}
			obj = myDTO.getFormat();
		if (obj != null) {
			buffer.append("    <ACPT_FMT_ID>").append(obj).append("</ACPT_FMT_ID>\n");
		}
			obj = myDTO.getOldFormat();
		if (obj != null) {
			buffer.append("    <ACPT_FMT_ID_OLD>").append(obj).append("</ACPT_FMT_ID_OLD>\n");
		}
			obj = myDTO.getAccessPointSet();
		if (obj != null) {
			buffer.append("    <ACPS_ID>").append(obj).append("</ACPS_ID>\n");
		}
		obj = myDTO.getOldAccessPointSet();
		if (obj != null) {
			buffer.append("    <ACPS_ID_OLD>").append(obj).append("</ACPS_ID_OLD>\n");
		}

		// Cacheable is a primitive, so both cache elements are always emitted, true as 1 and false
		// as 0, the same encoding createDTO reads back from the column.
		buffer.append("    <ACPT_CACHE>").append(myDTO.getCacheable() ? 1 : 0).append("</ACPT_CACHE>\n");
		buffer.append("    <ACPT_CACHE_OLD>").append(myDTO.getOldCacheable() ? 1 : 0).append("</ACPT_CACHE_OLD>\n");
			obj = myDTO.getLCount();
		if (obj != null) {
			buffer.append("    <LCOUNT>").append(obj).append("</LCOUNT>\n");
		}
			obj = myDTO.getOldLCount();
		if (obj != null) {
			buffer.append("    <LCOUNT_OLD>").append(obj).append("</LCOUNT_OLD>\n");
		}

		// The result is a single table element fragment with no XML declaration, ready to be
		// joined with other fragments.
		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * @see BaseDbDAO#createRowMapper
	 */
	protected RowMapper createRowMapper() throws java.sql.SQLException, PersistenceException {
		return new ResultMapper();
	}

	/**
	 * RowMapper implementation for populating AccessPointDTOs
	 */
	protected final static class ResultMapper implements RowMapper {
		/**
		 * The row number is ignored; a checked PersistenceException from createDTO is turned into
		 * an SQLException carrying only its message text, because mapRow may only throw
		 * SQLException.
		 */
		public Object mapRow(ResultSet rs, int row) throws java.sql.SQLException {
			try {
				return AccessPointDbDAO.createDTO(rs);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Turn a BigDecimal (for example that from JDBC) into a SimplePrimaryKey if
	 * it isn't null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal bigDecValue) {
		// Nullable key columns come back from getBigDecimal as null, and this check turns them
		// into a null key instead of a key wrapping null.
		if (bigDecValue == null) {
			return null;
		}
		return new SimplePrimaryKey(bigDecValue);
	}

	/**
	 * Method to create DTO from the current resultset row
	 */
	protected static PersistenceEntity createDTO(final ResultSet rs) throws java.sql.SQLException, PersistenceException {
		// i is the 1-based JDBC column index, advanced after every read, so it runs 1 to 9 through
		// ID, token, description, BUSU_ID, help URL, FMT_ID, ACPS_ID, cache and LCOUNT; reordering
		// any SELECT list without reordering these reads would put values in the wrong fields.
		int i = 1;
		final AccessPointDTO dto = AccessPointDTOHome.create();
		dto.setPrimaryKey(AccessPointDbDAO.simplePrimaryKey(rs.getBigDecimal(i++)));
		// Each Old value is set to the freshly read value, so a newly loaded DTO shows identical
		// current and old values until a setter changes one of them.
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setToken(rs.getString(i++));
		dto.setOldToken(dto.getToken());
		dto.setDescription(rs.getString(i++));
		dto.setOldDescription(dto.getDescription());
		dto.setBusinessUse(AccessPointDbDAO.simplePrimaryKey(rs.getBigDecimal(i++)));
		dto.setOldBusinessUse(dto.getBusinessUse());
		dto.setHelpUrl(rs.getString(i++));
		dto.setOldHelpUrl(dto.getHelpUrl());
		dto.setFormat(AccessPointDbDAO.simplePrimaryKey(rs.getBigDecimal(i++)));
		dto.setOldFormat(dto.getFormat());
		dto.setAccessPointSet(AccessPointDbDAO.simplePrimaryKey(rs.getBigDecimal(i++)));
		dto.setOldAccessPointSet(dto.getAccessPointSet());
		// getInt returns 0 for SQL NULL, so NULL and every value other than 1 read as false; 1
		// gives true, 0 or 2 give false.
		dto.setCacheable(rs.getInt(i++) == 1);
		dto.setOldCacheable(dto.getCacheable());
		// LCount is the counter that the update and delete statements match on, so it must hold
		// the value read here for those writes to find the row.
		dto.setLCount(minimiseScale(rs.getBigDecimal(i++)));

		// The DTO is flagged as loaded and persisted before it is returned into the query's result
		// list.
		dto.setLoaded();
		dto.setPersisted();

		return dto;
	}

	/**
	 * @see IAccessPointDAO#fetchAll(ITransactionContext, int, int)
	 */
	public RecordBlock fetchAll(final ITransactionContext context, final int startRecord, final int numberOfRecords) throws PersistenceException {
		// Paging and execution are left to the inherited fetchAllImpl.
		return fetchAllImpl(context, startRecord, numberOfRecords);
	}

	/**
	 * @see BaseDbDAO#getFetchAllStatement
	 */
	@Override
	public String getFetchAllStatement() {
		// Rows come back in ascending token order, so successive record blocks follow the token
		// order.
		final String statement = "SELECT acpt.ACPT_ID,acpt.ACPT_TOKEN,acpt.ACPT_DESC,acpt.BUSU_ID,acpt.ACPT_HELP_URL,acpt.ACPT_FMT_ID,acpt.ACPS_ID,acpt.ACPT_CACHE,acpt.LCOUNT FROM ACCESS_POINT acpt ORDER BY ACPT_TOKEN ASC";
		return statement;
	}

	/**
	 * @see BaseDbDAO#populateFetchAllStatement
	 */
	@Override
	public Object[] populateFetchAllStatement(final ITransactionContext context) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
		// A null array stands for no parameters, matching the fetch-all SQL, which has no
		// placeholders.
		Object[] params = null;
		return params;
	}

	/**
	 * @see IAccessPointDAO#fetchByRole(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey,
	 *      int, int)
	 */
	public RecordBlock fetchByRole(final ITransactionContext context, final PrimaryKey roleLinkPrimaryKey, final int start, final int numberOfRecords) throws PersistenceException {
		// start is 1-based; 0 or a negative value is rejected before the key is checked, so a call
		// with both a bad start and a null key reports the start.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (roleLinkPrimaryKey == null) {
			throw new IllegalArgumentException("primaryKey cannot be null");
		}
		List resultColn = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A count of 0 skips the query and returns the shared EMPTY_BLOCK; any other count,
		// negative included, runs the query.
		if (numberOfRecords != 0) {
			try {
				Object[] params = populateFetchByRoleStatement(context, roleLinkPrimaryKey);
				// Argument types are derived from the parameter array itself, and every matching
				// row is mapped through a new ResultMapper.
				resultColn = jdbctemplate.query(getFetchByRoleStatement(), params, getArgumentTypes(params), createRowMapper());
				// The last record index is start + size − 1: start 1 with 5 rows gives 5, start 11
				// with 3 rows gives 13, and start 1 with no rows gives 0.
				recordBlock = new RecordBlock(resultColn, start, numberOfRecords, 0, start + resultColn.size() - 1);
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
	 * SQL used by {@link #fetchByRole}.
	 */
	public String getFetchByRoleStatement() {
		// Access points are joined to AP_ROLE_LINK on ACPT_ID and filtered by the role id; there
		// is no ORDER BY, so row order is left to the database.
		final String statement = "SELECT acpt.ACPT_ID,acpt.ACPT_TOKEN,acpt.ACPT_DESC,acpt.BUSU_ID,acpt.ACPT_HELP_URL,acpt.ACPT_FMT_ID,acpt.ACPS_ID,acpt.ACPT_CACHE,acpt.LCOUNT FROM ACCESS_POINT acpt LEFT OUTER JOIN AP_ROLE_LINK ARL ON ARL.ACPT_ID=acpt.ACPT_ID WHERE ARL.ROLE_ID=?";
		return statement;
	}

	/**
	 * Parameters for {@link #getFetchByRoleStatement()}.
	 */
	public Object[] populateFetchByRoleStatement(final ITransactionContext context, final PrimaryKey roleLinkPrimaryKey) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
		final Object[] params = new Object[1];
		int i = 0;
		// The key is cast to SimplePrimaryKey and its id bound; any other PrimaryKey type fails
		// the cast with ClassCastException, which fetchByRole then logs and wraps as a
		// PersistenceException.
		params[i++] = roleLinkPrimaryKey == null ? null : ((SimplePrimaryKey) roleLinkPrimaryKey).getId();
		return params;
	}

	/**
	 * @see IAccessPointDAO#fetchByPrimaryKey(ITransactionContext, PrimaryKey)
	 */
	public PersistenceEntity fetchByPrimaryKey(final ITransactionContext context, final PrimaryKey primaryKey) throws PersistenceException {
		// Execution is left to the inherited fetchByPrimaryKeyImpl.
		return fetchByPrimaryKeyImpl(context, primaryKey);
	}

	/**
	 * @see BaseDbDAO#getFetchByPrimaryKeyStatement
	 */
	@Override
	public String getFetchByPrimaryKeyStatement() {
		// This text is identical to getFetchByAccessPointPrimaryKeyStatement, so the two primary
		// key lookups read the same row.
		final String statement = "SELECT acpt.ACPT_ID,acpt.ACPT_TOKEN,acpt.ACPT_DESC,acpt.BUSU_ID,acpt.ACPT_HELP_URL,acpt.ACPT_FMT_ID,acpt.ACPS_ID,acpt.ACPT_CACHE,acpt.LCOUNT FROM ACCESS_POINT acpt WHERE acpt.ACPT_ID=?";
		return statement;
	}

	/**
	 * @see BaseDbDAO#populateFetchByPrimaryKeyStatement
	 */
	@Override
	public Object[] populateFetchByPrimaryKeyStatement(final ITransactionContext context, final PrimaryKey primaryKey) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
		final Object[] params = new Object[1];
		int i = 0;
		params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
		return params;
	}

	/**
	 * @see IAccessPointDAO#fetchByAccessPointPrimaryKey(ITransactionContext, PrimaryKey)
	 */
	public AccessPointDTO fetchByAccessPointPrimaryKey(final ITransactionContext context, final PrimaryKey primaryKey) throws PersistenceException {
		// Unlike fetchByPrimaryKey, this rejects a null key itself and returns the typed DTO
		// rather than a PersistenceEntity.
		if (primaryKey == null) {
			throw new IllegalArgumentException("primaryKey cannot be null");
		}
		AccessPointDTO dto = null;
		List resultColn = new ArrayList();
		try {
			Object[] params = populateFetchByAccessPointPrimaryKeyStatement(context, primaryKey);
			resultColn = jdbctemplate.query(getFetchByAccessPointPrimaryKeyStatement(), params, getArgumentTypes(params), createRowMapper());
			// No matching row yields null; otherwise only the first row in the result list is
			// kept.
			if (resultColn.size() > 0) {
				dto = (AccessPointDTO) resultColn.iterator().next();
			}
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return dto;
	}

	/**
	 * SQL used by {@link #fetchByAccessPointPrimaryKey}.
	 */
	public String getFetchByAccessPointPrimaryKeyStatement() {
		final String statement = "SELECT acpt.ACPT_ID,acpt.ACPT_TOKEN,acpt.ACPT_DESC,acpt.BUSU_ID,acpt.ACPT_HELP_URL,acpt.ACPT_FMT_ID,acpt.ACPS_ID,acpt.ACPT_CACHE,acpt.LCOUNT FROM ACCESS_POINT acpt WHERE acpt.ACPT_ID=?";
		return statement;
	}

	/**
	 * Parameters for {@link #getFetchByAccessPointPrimaryKeyStatement()}.
	 */
	public Object[] populateFetchByAccessPointPrimaryKeyStatement(final ITransactionContext context, final PrimaryKey primaryKey) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
		final Object[] params = new Object[1];
		int i = 0;
		params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
		return params;
	}

	/**
	 * @see IAccessPointDAO#fetchByToken(ITransactionContext, String)
	 */
	public AccessPointDTO fetchByToken(final ITransactionContext context, final String token) throws PersistenceException {
		// A null token would bind as SQL NULL, and ACPT_TOKEN=NULL matches no row, so it is
		// rejected up front instead.
		if (token == null) {
			throw new IllegalArgumentException("token cannot be null");
		}
		AccessPointDTO dto = null;
		List resultColn = new ArrayList();
		try {
			Object[] params = populateFetchByTokenStatement(context, token);
			resultColn = jdbctemplate.query(getFetchByTokenStatement(), params, getArgumentTypes(params), createRowMapper());
			if (resultColn.size() > 0) {
				dto = (AccessPointDTO) resultColn.iterator().next();
			}
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return dto;
	}

	/**
	 * SQL used by {@link #fetchByToken}.
	 */
	public String getFetchByTokenStatement() {
		// Plain equality, not LIKE, so a % or _ inside the token has no wildcard meaning here.
		final String statement = "SELECT acpt.ACPT_ID,acpt.ACPT_TOKEN,acpt.ACPT_DESC,acpt.BUSU_ID,acpt.ACPT_HELP_URL,acpt.ACPT_FMT_ID,acpt.ACPS_ID,acpt.ACPT_CACHE,acpt.LCOUNT FROM ACCESS_POINT acpt WHERE acpt.ACPT_TOKEN=?";
		return statement;
	}

	/**
	 * Parameters for {@link #getFetchByTokenStatement()}.
	 */
	public Object[] populateFetchByTokenStatement(final ITransactionContext context, final String token) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
		final Object[] params = new Object[1];
		int i = 0;
		params[i++] = token;
		return params;
	}

	/**
	 * @see IAccessPointDAO#fetchByTokenWithinAccessPointSet(ITransactionContext, String, PrimaryKey)
	 */
	public AccessPointDTO fetchByTokenWithinAccessPointSet(final ITransactionContext context, final String token, final PrimaryKey primaryKey) throws PersistenceException {
		// Both arguments are checked before any query; the message for a null key names it
		// accessPointSet.
		if (token == null) {
			throw new IllegalArgumentException("token cannot be null");
		}
		if (primaryKey == null) {
			throw new IllegalArgumentException("accessPointSet cannot be null");
		}
		AccessPointDTO dto = null;
		List resultColn = new ArrayList();
		try {
			Object[] params = populateFetchByTokenWithinAccessPointSetStatement(context, token, primaryKey);
			resultColn = jdbctemplate.query(getFetchByTokenWithinAccessPointSetStatement(), params, getArgumentTypes(params), createRowMapper());
			if (resultColn.size() > 0) {
				dto = (AccessPointDTO) resultColn.iterator().next();
			}
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return dto;
	}

	/**
	 * SQL used by {@link #fetchByTokenWithinAccessPointSet}.
	 */
	public String getFetchByTokenWithinAccessPointSetStatement() {
		final String statement = "SELECT acpt.ACPT_ID,acpt.ACPT_TOKEN,acpt.ACPT_DESC,acpt.BUSU_ID,acpt.ACPT_HELP_URL,acpt.ACPT_FMT_ID,acpt.ACPS_ID,acpt.ACPT_CACHE,acpt.LCOUNT FROM ACCESS_POINT acpt WHERE acpt.ACPT_TOKEN=? AND acpt.ACPS_ID=?";
		return statement;
	}

	/**
	 * Parameters for {@link #getFetchByTokenWithinAccessPointSetStatement()}.
	 */
	public Object[] populateFetchByTokenWithinAccessPointSetStatement(final ITransactionContext context, final String token, final PrimaryKey primaryKey) throws java.sql.SQLException, UnsupportedMethodException,
			PersistenceException {
		// Token comes first and the set id second, matching ACPT_TOKEN=? AND ACPS_ID=?.
		final Object[] params = new Object[2];
		int i = 0;
		params[i++] = token;
		params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
		return params;
	}

	/**
	 * @see IAccessPointDAO#searchByTokenOrDescriptionWithinAccessPointSet(ITransactionContext, PrimaryKey, String, int, String, int, int, int)
	 */
	public RecordBlock searchByTokenOrDescriptionWithinAccessPointSet(final ITransactionContext context, final PrimaryKey primaryKey, final String tokenSearchParam, final int tokenSearchType,
			final String descriptionSearchParam, final int descriptionSearchType, final int start, final int numberOfRecords) throws PersistenceException {
		// Checks run in the order start, set key, token, description, and the first failure is the
		// one reported.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (primaryKey == null) {
			throw new IllegalArgumentException("accessPointSet cannot be null");
		}
		if (tokenSearchParam == null) {
			throw new IllegalArgumentException("token cannot be null");
		}
		if (descriptionSearchParam == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		List resultColn = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// Paging and exception handling follow the same scheme as fetchByRole: a count of 0
		// returns EMPTY_BLOCK without querying.
		if (numberOfRecords != 0) {
			try {
				Object[] params = populateSearchByTokenOrDescriptionWithinAccessPointSetStatement(context, primaryKey, tokenSearchParam, tokenSearchType, descriptionSearchParam, descriptionSearchType);
				resultColn = jdbctemplate.query(getSearchByTokenOrDescriptionWithinAccessPointSetStatement(), params, getArgumentTypes(params), createRowMapper());
				recordBlock = new RecordBlock(resultColn, start, numberOfRecords, 0, start + resultColn.size() - 1);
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
	 * SQL used by {@link #searchByTokenOrDescriptionWithinAccessPointSet}.
	 */
	public String getSearchByTokenOrDescriptionWithinAccessPointSetStatement() {
		// The parentheses around the OR keep the set filter on both alternatives; both sides are
		// upper-cased, so matching ignores case, for example pattern ab% matches ABC and abc.
		final String statement = "SELECT acpt.ACPT_ID,acpt.ACPT_TOKEN,acpt.ACPT_DESC,acpt.BUSU_ID,acpt.ACPT_HELP_URL,acpt.ACPT_FMT_ID,acpt.ACPS_ID,acpt.ACPT_CACHE,acpt.LCOUNT FROM ACCESS_POINT acpt WHERE acpt.ACPS_ID=? AND(upper(acpt.ACPT_TOKEN) LIKE UPPER(CAST(? AS VARCHAR(50))) OR upper(acpt.ACPT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))) ORDER BY ACPT_TOKEN ASC";
		return statement;
	}

	/**
	 * Parameters for {@link #getSearchByTokenOrDescriptionWithinAccessPointSetStatement()}.
	 * Search types: 0 exact match, 1 begins with, 2 ends with, 3 contains.
	 */
	public Object[] populateSearchByTokenOrDescriptionWithinAccessPointSetStatement(final ITransactionContext context, final PrimaryKey primaryKey, String tokenSearchParam,
			final int tokenSearchType, String descriptionSearchParam, final int descriptionSearchType) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		// Three parameters in placeholder order: set id, then token pattern, then description
		// pattern.
		final Object[] params = new Object[3];
		int i = 0;
		params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
		// The search type wraps the text in % wildcards: for ab, type 1 gives ab%, type 2 gives
		// %ab, type 3 gives %ab%, and type 0 leaves ab, which LIKE treats as equality apart from
		// any % or _ the caller already put in the text.
		switch (tokenSearchType) {
			case 0:
				break;
			case 1:
				tokenSearchParam = tokenSearchParam + "%";
				break;
			case 2:
				tokenSearchParam = "%" + tokenSearchParam;
				break;
			case 3:
				tokenSearchParam = "%" + tokenSearchParam + "%";
				break;
			default:
				// Any other type, such as 4 or -1, throws UnknownSearchTypeException before the
				// query is run.
				throw new UnknownSearchTypeException("Unknown search type: tokenSearchType=" + tokenSearchType);
		}
		params[i++] = tokenSearchParam;
		// The description pattern is built independently, so token and description can use
		// different search types in one call.
		switch (descriptionSearchType) {
			case 0:
				break;
			case 1:
				descriptionSearchParam = descriptionSearchParam + "%";
				break;
			case 2:
				descriptionSearchParam = "%" + descriptionSearchParam;
				break;
			case 3:
				descriptionSearchParam = "%" + descriptionSearchParam + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
		}
		params[i++] = descriptionSearchParam;
		return params;
	}

	/**
	 * @see IAccessPointDAO#searchByTokenOrDescription(ITransactionContext, String, int, String, int, int, int)
	 */
	public RecordBlock searchByTokenOrDescription(final ITransactionContext context, final String tokenSearchParam, final int tokenSearchType, final String descriptionSearchParam,
			final int descriptionSearchType, final int start, final int numberOfRecords) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (tokenSearchParam == null) {
			throw new IllegalArgumentException("token cannot be null");
		}
		if (descriptionSearchParam == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		List resultColn = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (numberOfRecords != 0) {
			try {
				Object[] params = populateSearchByTokenOrDescriptionStatement(context, tokenSearchParam, tokenSearchType, descriptionSearchParam, descriptionSearchType);
				resultColn = jdbctemplate.query(getSearchByTokenOrDescriptionStatement(), params, getArgumentTypes(params), createRowMapper());
				recordBlock = new RecordBlock(resultColn, start, numberOfRecords, 0, start + resultColn.size() - 1);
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
	 * SQL used by {@link #searchByTokenOrDescription}.
	 */
	public String getSearchByTokenOrDescriptionStatement() {
		// With no set filter, the OR is the whole condition, so a row matching either pattern is
		// returned, ordered by token.
		final String statement = "SELECT acpt.ACPT_ID,acpt.ACPT_TOKEN,acpt.ACPT_DESC,acpt.BUSU_ID,acpt.ACPT_HELP_URL,acpt.ACPT_FMT_ID,acpt.ACPS_ID,acpt.ACPT_CACHE,acpt.LCOUNT FROM ACCESS_POINT acpt WHERE upper(acpt.ACPT_TOKEN) LIKE UPPER(CAST(? AS VARCHAR(50))) OR upper(acpt.ACPT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) ORDER BY ACPT_TOKEN ASC";
		return statement;
	}

	/**
	 * Parameters for {@link #getSearchByTokenOrDescriptionStatement()}.
	 * Search types: 0 exact match, 1 begins with, 2 ends with, 3 contains.
	 */
	public Object[] populateSearchByTokenOrDescriptionStatement(final ITransactionContext context, String tokenSearchParam, final int tokenSearchType, String descriptionSearchParam,
			final int descriptionSearchType) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		// Two parameters: the token pattern then the description pattern, built with the same
		// search-type rules as the set-scoped variant.
		final Object[] params = new Object[2];
		int i = 0;
		switch (tokenSearchType) {
			case 0:
				break;
			case 1:
				tokenSearchParam = tokenSearchParam + "%";
				break;
			case 2:
				tokenSearchParam = "%" + tokenSearchParam;
				break;
			case 3:
				tokenSearchParam = "%" + tokenSearchParam + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: tokenSearchType=" + tokenSearchType);
		}
		params[i++] = tokenSearchParam;
		switch (descriptionSearchType) {
			case 0:
				break;
			case 1:
				descriptionSearchParam = descriptionSearchParam + "%";
				break;
			case 2:
				descriptionSearchParam = "%" + descriptionSearchParam;
				break;
			case 3:
				descriptionSearchParam = "%" + descriptionSearchParam + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
		}
		params[i++] = descriptionSearchParam;
		return params;
	}

	/**
	 * @see IAccessPointDAO#create(ITransactionContext, PersistenceEntity)
	 */
	public PersistenceEntity create(final ITransactionContext context, PersistenceEntity dto) throws PersistenceException {
		// Statement number 1 is the only one that the create statement and parameter builders
		// below accept; any other makes them throw.
		final int stmtNum = 1;
		dto = createImpl(context, dto, stmtNum);
		return dto;
	}

	/**
	 * @see BaseDbDAO#getCreateStatement
	 */
	@Override
	public String getCreateStatement(final int stmtNum) {
		String statement = null;
		switch (stmtNum) {
			case 1:
				// The column list order here must match the nine entries that
				// populateCreateStatement puts into its array.
				statement = "INSERT INTO ACCESS_POINT ( ACPT_ID,ACPT_TOKEN,ACPT_DESC,BUSU_ID,ACPT_HELP_URL,ACPT_FMT_ID,ACPS_ID,ACPT_CACHE,LCOUNT)" + "VALUES(?,?,?,?,?,?,?,?,?)";
				break;
			default:
				// An unknown number throws Error, not a checked exception, so callers declaring
				// PersistenceException do not see it as one.
				throw new Error("Invalid statement number");
		}
		return statement;
	}

	@Override
	protected void populateDTOWithPrimaryKey(final ITransactionContext context, final PersistenceEntity dto, final int stmtNum) throws PersistenceException {
		// For statement 1 the key is drawn through getPrimaryKey and stored on the DTO, replacing
		// any key it already held.
		switch (stmtNum) {
			case 1:
				((AccessPointDTO) dto).setPrimaryKey(getPrimaryKey(context, dto, stmtNum));
				break;
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * @see BaseDbDAO#getPrimaryKey
	 */
	@Override
	protected PrimaryKey getPrimaryKey(final ITransactionContext context, final PersistenceEntity dto, final int stmtNum) throws PersistenceException {
		switch (stmtNum) {
			case 1:
				// The next id comes from the ACCESS_POINT_SEQ sequence through the inherited
				// getNextDatabaseId; the DTO itself is not consulted.
				return getNextDatabaseId(context, "ACCESS_POINT_SEQ");
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * @see BaseDbDAO#populateCreateStatement
	 */
	public Object[] populateCreateStatement(final ITransactionContext context, final PersistenceEntity dto, final int stmtNum) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = null;
		switch (stmtNum) {
			case 1:
				params = new Object[9];
				final AccessPointDTO myDTO = (AccessPointDTO) dto;
				int i = 0;
				// The counter is forced to ZERO before binding, so every new row starts at zero
				// whatever LCount the DTO carried.
				myDTO.setLCount(Constants.ZERO);
				// The key is the one populateDTOWithPrimaryKey placed on the DTO; a null key binds
				// SQL NULL.
				params[i++] = myDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) myDTO.getPrimaryKey()).getId();
				params[i++] = myDTO.getToken();
				params[i++] = myDTO.getDescription();
				params[i++] = myDTO.getBusinessUse() == null ? null : ((SimplePrimaryKey) myDTO.getBusinessUse()).getId();
				params[i++] = myDTO.getHelpUrl();
				params[i++] = myDTO.getFormat() == null ? null : ((SimplePrimaryKey) myDTO.getFormat()).getId();
				params[i++] = myDTO.getAccessPointSet() == null ? null : ((SimplePrimaryKey) myDTO.getAccessPointSet()).getId();
				// Cacheable is bound as a Boolean object, whereas createDTO reads the column with
				// getInt and compares it to 1.
				params[i++] = new Boolean(myDTO.getCacheable());
				params[i++] = myDTO.getLCount();
				// The DTO is marked persisted here, while its parameters are being built.
				dto.setPersisted();
				break;
			default:
				throw new PersistenceException("Invalid statement number");
		}
		return params;
	}

	/**
	 * @see IAccessPointDAO#update(ITransactionContext, PersistenceEntity)
	 */
	public PersistenceEntity update(final ITransactionContext context, PersistenceEntity dto) throws PersistenceException {
		// Statement number 1 is the only one the update builders accept.
		final int stmtNum = 1;
		dto = updateImpl(context, dto, stmtNum);
		return dto;
	}

	/**
	 * @see BaseDbDAO#getUpdateStatement
	 */
	@Override
	public String getUpdateStatement(final int stmtNum) {
		String statement = null;
		switch (stmtNum) {
			case 1:
				// Matching on LCOUNT makes the update conditional: if the row's counter differs
				// from the DTO's value, no row is changed; a match raises LCOUNT by one in the
				// database.
				statement = "UPDATE ACCESS_POINT SET ACPT_ID=?,ACPT_TOKEN=?,ACPT_DESC=?,BUSU_ID=?,ACPT_HELP_URL=?,ACPT_FMT_ID=?,ACPS_ID=?,ACPT_CACHE=?,LCOUNT=LCOUNT+1 WHERE ACPT_ID=? AND LCOUNT=?";
				break;
			default:
				throw new Error("Invalid statement number");
		}
		return statement;
	}

	/**
	 * @see BaseDbDAO#populateUpdateStatement
	 */
	public Object[] populateUpdateStatement(final ITransactionContext context, final PersistenceEntity dto, final int stmtNum) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = null;
		switch (stmtNum) {
			case 1:
				params = new Object[10];
				final AccessPointDTO myDTO = (AccessPointDTO) dto;
				int i = 0;
				// The key is bound twice, once in SET and once in WHERE, with the same value, so
				// this update never changes ACPT_ID.
				params[i++] = myDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) myDTO.getPrimaryKey()).getId();
				params[i++] = myDTO.getToken();
				params[i++] = myDTO.getDescription();
				params[i++] = myDTO.getBusinessUse() == null ? null : ((SimplePrimaryKey) myDTO.getBusinessUse()).getId();
				params[i++] = myDTO.getHelpUrl();
				params[i++] = myDTO.getFormat() == null ? null : ((SimplePrimaryKey) myDTO.getFormat()).getId();
				params[i++] = myDTO.getAccessPointSet() == null ? null : ((SimplePrimaryKey) myDTO.getAccessPointSet()).getId();
				params[i++] = new Boolean(myDTO.getCacheable());
				params[i++] = myDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) myDTO.getPrimaryKey()).getId();
				// The count as read goes into WHERE, then the DTO copy is raised to match the
				// row's new value: read 4, WHERE LCOUNT=4, row becomes 5, DTO becomes 5. getLCount
				// must not be null here or add throws NullPointerException.
				params[i++] = myDTO.getLCount();
				dto.setLCount(dto.getLCount().add(Constants.ONE));
				dto.setPersisted();
				break;
			default:
				// An unknown number throws SQLException here, whereas getUpdateStatement throws
				// Error for the same case.
				throw new java.sql.SQLException("Invalid statement number");
		}
		return params;
	}

	/**
	 * @see IAccessPointDAO#delete(ITransactionContext, PersistenceEntity)
	 */
	public void delete(final ITransactionContext context, final PersistenceEntity dto) throws PersistenceException {
		final int stmtNum = 1;
		// Execution is left to the inherited deleteImpl with statement number 1.
		deleteImpl(context, dto, stmtNum);
	}

	/**
	 * @see BaseDbDAO#getDeleteStatement
	 */
	@Override
	public String getDeleteStatement(final int stmtNum) {
		String statement = null;
		switch (stmtNum) {
			case 1:
				// The same counter check as the update applies: a DTO holding a stale LCount
				// deletes nothing.
				statement = "DELETE FROM ACCESS_POINT WHERE ACPT_ID=? AND LCOUNT=?";
				break;
			default:
				throw new Error("Invalid statement number");
		}
		return statement;
	}

	/**
	 * @see BaseDbDAO#populateDeleteStatement
	 */
	public Object[] populateDeleteStatement(final ITransactionContext context, final PersistenceEntity dto, final int stmtNum) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = null;
		switch (stmtNum) {
			case 1:
				// Two parameters in placeholder order: the key id, then the DTO's current LCount.
				params = new Object[2];
				final AccessPointDTO myDTO = (AccessPointDTO) dto;
				int i = 0;
				params[i++] = myDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) myDTO.getPrimaryKey()).getId();
				params[i++] = myDTO.getLCount();
				break;
			default:
				throw new java.sql.SQLException("Invalid statement number");
		}
		return params;
	}

}
