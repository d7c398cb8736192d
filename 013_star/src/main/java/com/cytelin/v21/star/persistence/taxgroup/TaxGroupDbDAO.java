package com.cytelin.v21.star.persistence.taxgroup;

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
 * <p>
 * Database implementation class to perform CRUD operations on TaxGroup.
 * </p>
 * 
 */
public class TaxGroupDbDAO extends BaseDbDAO implements ITaxGroupDAO {
	/**
	 * Returns the required database schema version for this database DAO
	 * implementation.
	 * 
	 * @return the required database schema version
	 */
	public String getRequiredSchemaVersion() {
		return "3.40.0";
	}

	/**
	 * Gets the changes to the <code>TaxGroup</code> in XML format for
	 * updating the database.
	 * 
	 * @param dto
	 *            <code>TaxGroup</code> to take details from
	 * @return XML string for updating database
	 * @throws UnsupportedMethodException
	 *             declared for implementations that cannot produce the XML
	 */
	public String getChangeXML(PersistenceEntity dto)
			throws UnsupportedMethodException {
		TaxGroupDTO taxGroupDTO = (TaxGroupDTO) dto;
		StringBuffer buffer = new StringBuffer();
		// Begin data node
		buffer.append("  <table name='TAX_GROUP' action='").append(
				dto.getAction()).append("'>\n");
		Object o = null;
		// Write fields
		o = taxGroupDTO.getPrimaryKey();
		// An element is written only when its value is non-null. A null field is left out of the
		// XML rather than written as an empty element.
		if (o != null) {
			buffer.append("    <TXGP_ID>").append(o).append("</TXGP_ID>\n");
		}
		o = taxGroupDTO.getOldPrimaryKey();
		if (o != null) {
			buffer.append("    <TXGP_ID_OLD>").append(o).append(
					"</TXGP_ID_OLD>\n");
		}
		// Code and description pass through formatXML. Keys, percent and LCOUNT are appended with
		// their string form as they are.
		o = formatXML(taxGroupDTO.getCode());
		if (o != null) {
			buffer.append("    <TXGP_CODE>").append(o).append("</TXGP_CODE>\n");
		}
		o = formatXML(taxGroupDTO.getOldCode());
		if (o != null) {
			buffer.append("    <TXGP_CODE_OLD>").append(o).append(
					"</TXGP_CODE_OLD>\n");
		}
		o = formatXML(taxGroupDTO.getDescription());
		if (o != null) {
			buffer.append("    <TXGP_DESC>").append(o).append("</TXGP_DESC>\n");
		}
		o = formatXML(taxGroupDTO.getOldDescription());
		if (o != null) {
			buffer.append("    <TXGP_DESC_OLD>").append(o).append(
					"</TXGP_DESC_OLD>\n");
		}
		o = taxGroupDTO.getOrganisationUnitKey();
		if (o != null) {
			buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
		}
		o = taxGroupDTO.getOldOrganisationUnitKey();
		if (o != null) {
			buffer.append("    <ORGU_ID_OLD>").append(o).append(
					"</ORGU_ID_OLD>\n");
		}
		o = taxGroupDTO.getPercentToTax();
		if (o != null) {
			buffer.append("    <TXGP_PCT_TO_TAX>").append(o).append(
					"</TXGP_PCT_TO_TAX>\n");
		}
		o = taxGroupDTO.getOldPercentToTax();
		if (o != null) {
			buffer.append("    <TXGP_PCT_TO_TAX_OLD>").append(o).append(
					"</TXGP_PCT_TO_TAX_OLD>\n");
		}
		o = taxGroupDTO.getLCount();
		if (o != null) {
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}
		o = taxGroupDTO.getOldLCount();
		if (o != null) {
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}
		// End data node
		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * Creates a RowMapper to use when creating data for DTO instances.
	 */
	protected RowMapper createRowMapper() throws SQLException,
			PersistenceException {
		return new ResultMapper();
	}

	/**
	 * RowMapper used to populate a <code>TaxGroup</code> from a
	 * <code>ResultSet</code>.
	 */
	protected static final class ResultMapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int rowNum)
				throws SQLException {
			try {
				return createDTO(resultSet);
			} catch (PersistenceException pe) {
				// RowMapper.mapRow may only throw SQLException, so a PersistenceException from
				// building the DTO is turned into one. Only its message is carried over.
				throw new SQLException("Problem populating result: "
						+ pe.getMessage());
			}
		}
	}

	/**
	 * Creates a primary key.
	 * 
	 * @param bigdecimal
	 *            <code>BigDecimal</code> to use for key value
	 * @return primary key
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bigdecimal) {
		// Simply return null if argument is null
		if (bigdecimal == null) {
			return null;
		}
		return new SimplePrimaryKey(bigdecimal);
	}

	/**
	 * Creates and populates a DTO instance from the current row of the
	 * result set.
	 * 
	 * @param rs
	 *            result set from sql call
	 * @throws SQLException
	 *             if the row for the DTO couldn't be accessed
	 * @return populated DTO instance
	 * @throws PersistenceException
	 *             if the DTO cannot be created
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
			throws SQLException, PersistenceException {
		// Columns are read by position, so this order must match the SELECT lists of every fetch
		// and search statement. The order is: key, code, description, org unit key, org unit code,
		// org unit name, percent, LCOUNT.
		int index = 1;
		TaxGroupDTO taxGroupDTO = TaxGroupDTOHome.create();
		taxGroupDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each value read is also stored as its old value. getChangeXML can then emit both the
		// current and the _OLD element for a loaded row.
		taxGroupDTO.setOldPrimaryKey(taxGroupDTO.getPrimaryKey());
		taxGroupDTO.setCode(rs.getString(index++));
		taxGroupDTO.setOldCode(taxGroupDTO.getCode());
		taxGroupDTO.setDescription(rs.getString(index++));
		taxGroupDTO.setOldDescription(taxGroupDTO.getDescription());
		taxGroupDTO.setOrganisationUnitKey(simplePrimaryKey(rs
				.getBigDecimal(index++)));
		taxGroupDTO.setOldOrganisationUnitKey(taxGroupDTO
				.getOrganisationUnitKey());
		taxGroupDTO.setOrganisationUnitCode(rs.getString(index++));
		taxGroupDTO.setOldOrganisationUnitCode(taxGroupDTO
				.getOrganisationUnitCode());
		taxGroupDTO.setOrganisationUnitName(rs.getString(index++));
		taxGroupDTO.setOldOrganisationUnitName(taxGroupDTO
				.getOrganisationUnitName());
		// Percent and LCOUNT go through minimiseScale. The other columns are stored as read.
		taxGroupDTO
				.setPercentToTax(minimiseScale(rs.getBigDecimal(index++)));
		taxGroupDTO.setOldPercentToTax(taxGroupDTO.getPercentToTax());
		taxGroupDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		taxGroupDTO.setOldLCount(taxGroupDTO.getLCount());
		taxGroupDTO.setLoaded();
		taxGroupDTO.setPersisted();
		return taxGroupDTO;
	}

	/**
	 * Calls the fetchByPrimaryKeyImpl method to actually fetch the DTO.
	 */
	public PersistenceEntity fetchByPrimaryKey(
			ITransactionContext transactionContext, PrimaryKey key)
			throws PersistenceException {
		return fetchByPrimaryKeyImpl(transactionContext, key);
	}

	/**
	 * Gets the sql statement to use for the fetchByPrimaryKey method.
	 */
	public String getFetchByPrimaryKeyStatement() {
		// This is an inner join with ORG_UNIT, so a tax group whose ORGU_ID has no matching
		// ORG_UNIT row is never returned by this or any other query in this class.
		String s = "SELECT txgp.TXGP_ID,txgp.TXGP_CODE,txgp.TXGP_DESC,txgp.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,txgp.TXGP_PCT_TO_TAX,txgp.LCOUNT FROM TAX_GROUP txgp, ORG_UNIT orgu WHERE txgp.TXGP_ID = ?   AND txgp.ORGU_ID = orgu.ORGU_ID";
		return s;
	}

	/**
	 * Provides the parameters to use for the fetchByPrimaryKey method.
	 */
	public Object[] populateFetchByPrimaryKeyStatement(
			ITransactionContext transactionContext, PrimaryKey key)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] params = new Object[1];
		int i = 0;
		// The key must be a SimplePrimaryKey, or the cast fails. A null key binds SQL NULL, and
		// "TXGP_ID = NULL" matches no row.
		params[i++] = (key == null) ? null : ((SimplePrimaryKey) key).getId();
		return params;
	}

	// --- fetchByCode

	/**
	 * Calls the database and returns the DTO for the given parameters.
	 */
	public TaxGroupDTO fetchByCode(
			ITransactionContext transactionContext, String code)
			throws PersistenceException {
		// Check for null argument(s)
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		TaxGroupDTO dto = null;
		try {
			Object[] params = populateFetchByCodeStatement(transactionContext,
					code);
			List list = jdbctemplate
					.query(getFetchByCodeStatement(), params,
							getArgumentTypes(params), createRowMapper());
			// One result expected
			if (list.size() > 0) {
				dto = (TaxGroupDTO) list.iterator().next();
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
	 * Gets the sql statement to use for the fetchByCode method.
	 */
	public String getFetchByCodeStatement() {
		// This query does not filter on ORGU_ID, so the same code in two org units gives two rows.
		// With no ORDER BY, which one fetchByCode returns is not fixed.
		String s = "SELECT txgp.TXGP_ID,txgp.TXGP_CODE,txgp.TXGP_DESC,txgp.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,txgp.TXGP_PCT_TO_TAX,txgp.LCOUNT FROM TAX_GROUP txgp, ORG_UNIT orgu WHERE txgp.TXGP_CODE = ?   AND txgp.ORGU_ID = orgu.ORGU_ID";
		return s;
	}

	/**
	 * Provides the parameters to use for the fetchByCode method.
	 */
	public Object[] populateFetchByCodeStatement(
			ITransactionContext transactionContext, String code)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] params = new Object[1];
		int i = 0;
		params[i++] = code;
		return params;
	}

	// --- searchByCodeAndCompany

	/**
	 * Calls the database and searches for the search parameter. Returns a
	 * <code>RecordBlock</code> containing the DTO's found.
	 */
	public RecordBlock searchByCodeAndCompany(
			ITransactionContext transactionContext, String code,
			int codeSearchType, PrimaryKey organisationUnitKey, int start,
			int blockSize) throws PersistenceException {
		// Check for invalid start record.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// Check for null criteria
		if(code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		if(organisationUnitKey == null) {
			throw new IllegalArgumentException("organisationUnitKey cannot be null");
		}
		// Declare search result holder
		List list = new ArrayList();
		RecordBlock rb = RecordBlock.EMPTY_BLOCK;
		// Only fetch records if the given block size is not 0
		if (blockSize == 0) {
			return rb;
		}
		try {
			Object[] params = populateSearchByCodeAndCompanyStatement(
					transactionContext, code, codeSearchType,
					organisationUnitKey);
			list = jdbctemplate.query(getSearchByCodeAndCompanyStatement(),
					params, getArgumentTypes(params), createRowMapper());
			// The end record is start + rows - 1. For example, start 1 with 3 rows gives 1 to 3,
			// and start 11 with 0 rows gives an end of 10. The query has no row limit, so list
			// holds every match.
			rb = new RecordBlock(list, start, blockSize, 0, start
					+ list.size() - 1);
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return rb;
	}

	/**
	 * Gets the sql statement to use for the searchByCodeAndCompany method.
	 */
	public String getSearchByCodeAndCompanyStatement() {
		// The match ignores case because both sides go through UPPER. The CAST gives the bound
		// parameter a declared type inside UPPER. Results come back ordered by code.
		String s = "SELECT txgp.TXGP_ID,txgp.TXGP_CODE,txgp.TXGP_DESC,txgp.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,txgp.TXGP_PCT_TO_TAX,txgp.LCOUNT FROM TAX_GROUP txgp, ORG_UNIT orgu WHERE UPPER(txgp.TXGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))   AND txgp.ORGU_ID = orgu.ORGU_ID   AND txgp.ORGU_ID = ? ORDER BY txgp.TXGP_CODE ASC";
		return s;
	}

	/**
	 * Provides the parameters to use for the searchByCodeAndCompany method.
	 */
	public Object[] populateSearchByCodeAndCompanyStatement(
			ITransactionContext transactionContext, String code,
			int codeSearchType, PrimaryKey organisationUnitKey)
			throws SQLException, UnsupportedMethodException,
			PersistenceException, UnknownSearchTypeException {
		Object[] params = new Object[2];
		int i = 0;
		// Parameter for code: 0 exact, 1 starts with, 2 ends with, 3 contains
		switch (codeSearchType) {
		case 0:
			break;
		case 1:
			code = code + "%";
			break;
		case 2:
			code = "%" + code;
			break;
		case 3:
			code = "%" + code + "%";
			break;
		default:
			throw new UnknownSearchTypeException(
					"Unknown search type: codeSearchType=" + codeSearchType);
		}
		params[i++] = code;
		// Parameter for organisationUnitKey
		params[i++] = (organisationUnitKey == null) ? null
				: ((SimplePrimaryKey) organisationUnitKey).getId();
		return params;
	}

	// --- fetchByDescription

	/**
	 * Calls the database and returns the DTO for the given parameters.
	 */
	public TaxGroupDTO fetchByDescription(
			ITransactionContext transactionContext, String description)
			throws PersistenceException {
		// Check for null argument(s)
		if (description == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		TaxGroupDTO dto = null;
		try {
			Object[] params = populateFetchByDescriptionStatement(
					transactionContext, description);
			List list = jdbctemplate
					.query(getFetchByDescriptionStatement(), params,
							getArgumentTypes(params), createRowMapper());
			// One result expected
			if (list.size() > 0) {
				dto = (TaxGroupDTO) list.iterator().next();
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
	 * Gets the sql statement to use for the fetchByDescription method.
	 */
	public String getFetchByDescriptionStatement() {
		// The description is matched exactly and case-sensitively. Like fetchByCode, it spans all
		// org units.
		String s = "SELECT txgp.TXGP_ID,txgp.TXGP_CODE,txgp.TXGP_DESC,txgp.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,txgp.TXGP_PCT_TO_TAX,txgp.LCOUNT FROM TAX_GROUP txgp, ORG_UNIT orgu WHERE txgp.TXGP_DESC = ?   AND txgp.ORGU_ID = orgu.ORGU_ID";
		return s;
	}

	/**
	 * Provides the parameters to use for the fetchByDescription method.
	 */
	public Object[] populateFetchByDescriptionStatement(
			ITransactionContext transactionContext, String description)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] params = new Object[1];
		int i = 0;
		params[i++] = description;
		return params;
	}

	// --- searchByDescription

	/**
	 * Calls the database and searches for the search parameter. Returns a
	 * <code>RecordBlock</code> containing the DTO's found.
	 */
	public RecordBlock searchByDescription(
			ITransactionContext transactionContext, String description,
			int descriptionSearchType, int start, int blockSize)
			throws PersistenceException {
		// Check for invalid start record.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// Check for null criteria
		if(description == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		// Declare search result holder
		List list = new ArrayList();
		RecordBlock rb = RecordBlock.EMPTY_BLOCK;
		// Only fetch records if the given block size is not 0
		if (blockSize == 0) {
			return rb;
		}
		try {
			Object[] params = populateSearchByDescriptionStatement(
					transactionContext, description, descriptionSearchType);
			list = jdbctemplate.query(getSearchByDescriptionStatement(), params,
					getArgumentTypes(params), createRowMapper());
			rb = new RecordBlock(list, start, blockSize, 0, start
					+ list.size() - 1);
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return rb;
	}

	/**
	 * Gets the sql statement to use for the searchByDescription method.
	 */
	public String getSearchByDescriptionStatement() {
		// This search is not limited to one org unit. The description is matched without regard to
		// case and ordered by description.
		String s = "SELECT txgp.TXGP_ID,txgp.TXGP_CODE,txgp.TXGP_DESC,txgp.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,txgp.TXGP_PCT_TO_TAX,txgp.LCOUNT FROM TAX_GROUP txgp, ORG_UNIT orgu WHERE UPPER(txgp.TXGP_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))   AND txgp.ORGU_ID = orgu.ORGU_ID ORDER BY txgp.TXGP_DESC ASC";
		return s;
	}

	/**
	 * Provides the parameters to use for the searchByDescription method.
	 */
	public Object[] populateSearchByDescriptionStatement(
			ITransactionContext transactionContext, String description,
			int descriptionSearchType) throws SQLException,
			UnsupportedMethodException, PersistenceException,
			UnknownSearchTypeException {
		Object[] params = new Object[1];
		int i = 0;
		// Parameter for description: 0 exact, 1 starts with, 2 ends with, 3 contains
		switch (descriptionSearchType) {
		case 0:
			break;
		case 1:
			description = description + "%";
			break;
		case 2:
			description = "%" + description;
			break;
		case 3:
			description = "%" + description + "%";
			break;
		default:
			throw new UnknownSearchTypeException(
					"Unknown search type: descriptionSearchType="
							+ descriptionSearchType);
		}
		params[i++] = description;
		return params;
	}

	// --- searchByCodeDescriptionOrganisationUnitKey

	/**
	 * Calls the database and searches for the search parameter. Returns a
	 * <code>RecordBlock</code> containing the DTO's found.
	 */
	public RecordBlock searchByCodeDescriptionOrganisationUnitKey(
			ITransactionContext transactionContext, String code,
			int codeSearchType, String description, int descriptionSearchType,
			PrimaryKey organisationUnitKey, int start, int blockSize)
			throws PersistenceException {
		// Check for invalid start record.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// Check for null criteria
		if(code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		if(description == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		if(organisationUnitKey == null) {
			throw new IllegalArgumentException("organisationUnitKey cannot be null");
		}
		// Declare search result holder
		List list = new ArrayList();
		RecordBlock rb = RecordBlock.EMPTY_BLOCK;
		// Only fetch records if the given block size is not 0
		if (blockSize == 0) {
			return rb;
		}
		try {
			Object[] params = populateSearchByCodeDescriptionOrganisationUnitKeyStatement(
					transactionContext, code, codeSearchType, description,
					descriptionSearchType, organisationUnitKey);
			list = jdbctemplate.query(
					getSearchByCodeDescriptionOrganisationUnitKeyStatement(),
					params, getArgumentTypes(params), createRowMapper());
			rb = new RecordBlock(list, start, blockSize, 0, start
					+ list.size() - 1);
		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return rb;
	}

	/**
	 * Gets the sql statement to use for the
	 * searchByCodeDescriptionOrganisationUnitKey method.
	 */
	public String getSearchByCodeDescriptionOrganisationUnitKeyStatement() {
		// A row matches on code OR description, but always within the given org unit. There is no
		// ORDER BY, so the row order is whatever the database returns.
		String s = "SELECT txgp.TXGP_ID,txgp.TXGP_CODE,txgp.TXGP_DESC,txgp.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,txgp.TXGP_PCT_TO_TAX,txgp.LCOUNT FROM TAX_GROUP txgp, ORG_UNIT orgu WHERE ( UPPER(txgp.TXGP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(txgp.TXGP_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) )   AND txgp.ORGU_ID = orgu.ORGU_ID AND txgp.ORGU_ID = ?";
		return s;
	}

	/**
	 * Provides the parameters to use for the
	 * searchByCodeDescriptionOrganisationUnitKey method.
	 */
	public Object[] populateSearchByCodeDescriptionOrganisationUnitKeyStatement(
			ITransactionContext transactionContext, String code,
			int codeSearchType, String description, int descriptionSearchType,
			PrimaryKey organisationUnitKey) throws SQLException,
			UnsupportedMethodException, PersistenceException,
			UnknownSearchTypeException {
		Object[] params = new Object[3];
		int i = 0;
		// Parameter for code: 0 exact, 1 starts with, 2 ends with, 3 contains
		switch (codeSearchType) {
		case 0:
			break;
		case 1:
			code = code + "%";
			break;
		case 2:
			code = "%" + code;
			break;
		case 3:
			code = "%" + code + "%";
			break;
		default:
			throw new UnknownSearchTypeException(
					"Unknown search type: codeSearchType=" + codeSearchType);
		}
		params[i++] = code;
		// Parameter for description: 0 exact, 1 starts with, 2 ends with, 3 contains
		switch (descriptionSearchType) {
		case 0:
			break;
		case 1:
			description = description + "%";
			break;
		case 2:
			description = "%" + description;
			break;
		case 3:
			description = "%" + description + "%";
			break;
		default:
			throw new UnknownSearchTypeException(
					"Unknown search type: descriptionSearchType="
							+ descriptionSearchType);
		}
		params[i++] = description;
		// Parameter for organisationUnitKey
		params[i++] = (organisationUnitKey == null) ? null
				: ((SimplePrimaryKey) organisationUnitKey).getId();
		return params;
	}

	// --- fetchByCodeAndCompany

	/**
	 * Calls the database and returns the DTO for the given parameters.
	 */
	public TaxGroupDTO fetchByCodeAndCompany(
			ITransactionContext transactionContext, String code,
			PrimaryKey organisationUnitKey) throws PersistenceException {
		// Check for null key(s)
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		if(organisationUnitKey == null) {
			throw new IllegalArgumentException("organisationUnitKey cannot be null");
		}
		TaxGroupDTO dto = null;
		try {
			Object[] params = populateFetchByCodeAndCompanyStatement(
					transactionContext, code, organisationUnitKey);
			List list = jdbctemplate
					.query(getFetchByCodeAndCompanyStatement(), params,
							getArgumentTypes(params), createRowMapper());
			// One result expected
			if (list.size() > 0) {
				dto = (TaxGroupDTO) list.iterator().next();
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
	 * Gets the sql statement to use for the fetchByCodeAndCompany method.
	 */
	public String getFetchByCodeAndCompanyStatement() {
		String s = "SELECT txgp.TXGP_ID,txgp.TXGP_CODE,txgp.TXGP_DESC,txgp.ORGU_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,txgp.TXGP_PCT_TO_TAX,txgp.LCOUNT FROM TAX_GROUP txgp, ORG_UNIT orgu WHERE txgp.TXGP_CODE = ? AND txgp.ORGU_ID = ?   AND txgp.ORGU_ID = orgu.ORGU_ID";
		return s;
	}

	/**
	 * Provides the parameters to use for the fetchByCodeAndCompany method.
	 */
	public Object[] populateFetchByCodeAndCompanyStatement(
			ITransactionContext transactionContext, String code,
			PrimaryKey organisationUnitKey) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] params = new Object[2];
		int i = 0;
		params[i++] = code;
		params[i++] = (organisationUnitKey == null) ? null
				: ((SimplePrimaryKey) organisationUnitKey).getId();
		return params;
	}

	/**
	 * Calls the updateImpl method to actually update the TaxGroup.
	 */
	public PersistenceEntity update(
			ITransactionContext transactionContext, PersistenceEntity dto)
			throws PersistenceException {
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Gets the sql statement to use for the update method.
	 */
	public String getUpdateStatement(int statementNumber) {
		// update only ever passes statement 1. Any other number means a programming error, so it
		// is thrown as an Error.
		switch (statementNumber) {
		case 1:
			// Optimistic locking. The row is only changed if LCOUNT still equals the value read
			// into the DTO, and every successful update adds one to it. If another writer has
			// updated the row since it was read, the WHERE clause matches no row. The placeholders
			// here must stay in the same order as populateUpdateStatement fills them.
			String s = "UPDATE TAX_GROUP SET TXGP_ID=?,TXGP_CODE=?,TXGP_DESC=?,ORGU_ID=?,TXGP_PCT_TO_TAX=?,LCOUNT=LCOUNT+1 WHERE TXGP_ID = ? AND LCOUNT = ?";
			return s;
		default:
			throw new Error("Invalid statement number");
		}
	}

	/**
	 * Provides the parameters to use for the update method.
	 */
	public Object[] populateUpdateStatement(
			ITransactionContext transactionContext, PersistenceEntity dto,
			int statementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] params = null;
		switch (statementNumber) {
		case 1:
			params = new Object[7];
			TaxGroupDTO taxGroupDTO = (TaxGroupDTO) dto 
			;
			int i = 0;
			// There are seven parameters for seven placeholders. The key is bound twice: once for
			// the SET list and again at the sixth position for the WHERE clause, followed by the
			// LCOUNT the DTO was read with.
			params[i++] = (taxGroupDTO.getPrimaryKey() == null) ? null
					: ((SimplePrimaryKey) taxGroupDTO.getPrimaryKey()).getId();
			params[i++] = taxGroupDTO.getCode();
			params[i++] = taxGroupDTO.getDescription();
			params[i++] = (taxGroupDTO.getOrganisationUnitKey() == null) ? null
					: ((SimplePrimaryKey) taxGroupDTO.getOrganisationUnitKey())
							.getId();
			params[i++] = taxGroupDTO.getPercentToTax();
			params[i++] = (taxGroupDTO.getPrimaryKey() == null) ? null
					: ((SimplePrimaryKey) taxGroupDTO.getPrimaryKey()).getId();
			params[i++] = taxGroupDTO.getLCount();
			// The DTO is marked persisted as soon as the parameters are built, which is before the
			// statement is run.
			dto.setPersisted();
			return params;
		default:
			throw new SQLException("Invalid statement number");
		}
	}

	/**
	 * Calls the createImpl method to actually create the TaxGroup.
	 */
	public PersistenceEntity create(
			ITransactionContext transactionContext, PersistenceEntity dto)
			throws PersistenceException {
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Gets the sql statement to use for the create method.
	 */
	public String getCreateStatement(int statementNumber) {
		switch (statementNumber) {
		case 1:
			String s = "INSERT INTO TAX_GROUP ( TXGP_ID,TXGP_CODE,TXGP_DESC,ORGU_ID,TXGP_PCT_TO_TAX,LCOUNT)VALUES(?,?,?,?,?,?)";
			return s;
		default:
			throw new Error("Invalid statement number");
		}
	}

	/**
	 * Populates the primary key in to the <code>TaxGroup</code> to be
	 * created, taking the key from the TAX_GROUP_SEQ sequence.
	 * 
	 * @param transactionContext
	 *            transactionContext in context
	 * @param dto
	 *            TaxGroup DTO to create
	 * @param statementNumber
	 *            statement number to use
	 * @throws PersistenceException
	 *             if the statement number is invalid or the key cannot be
	 *             obtained
	 */
	protected void populateDTOWithPrimaryKey(
			ITransactionContext transactionContext, PersistenceEntity dto,
			int statementNumber) throws PersistenceException {
		switch (statementNumber) {
		case 1:
			((TaxGroupDTO) dto).setPrimaryKey(getPrimaryKey(
					transactionContext, dto, statementNumber));
			break;
		default:
			throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Returns the generated primary key for the given statement.
	 * 
	 * @param transactionContext
	 *            transactionContext in context
	 * @param dto
	 *            the dto to persist
	 * @param statementNumber
	 *            which statement we're generating the key for
	 * @return the new primary key
	 * @throws PersistenceException
	 */
	protected PrimaryKey getPrimaryKey(
			ITransactionContext transactionContext, PersistenceEntity dto,
			int statementNumber) throws PersistenceException {
		PrimaryKey key = null;
		// Use switch so that the key returned may be based on the statement
		switch (statementNumber) {
		case 1:
			key = getNextDatabaseId(transactionContext, "TAX_GROUP_SEQ");
			break;
		default:
			throw new PersistenceException("Invalid statement number");
		}
		return key;
	}

	/**
	 * Gets the parameters to use for the create statement. The LCOUNT of the
	 * DTO is reset to zero before the parameters are taken.
	 */
	public Object[] populateCreateStatement(
			ITransactionContext transactionContext, PersistenceEntity dto,
			int statementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException,
			PersistenceException {
		Object[] params = null;
		switch (statementNumber) {
		case 1:
			params = new Object[6];
			TaxGroupDTO taxGroupDTO = (TaxGroupDTO) dto 
			;
			int i = 0;
			// A new row always starts with LCOUNT zero, whatever the DTO held. The DTO is reset as
			// well, so a later update or delete of this DTO matches the inserted row.
			taxGroupDTO.setLCount(Constants.ZERO);
			params[i++] = (taxGroupDTO.getPrimaryKey() == null) ? null
					: ((SimplePrimaryKey) taxGroupDTO.getPrimaryKey()).getId();
			params[i++] = taxGroupDTO.getCode();
			params[i++] = taxGroupDTO.getDescription();
			params[i++] = (taxGroupDTO.getOrganisationUnitKey() == null) ? null
					: ((SimplePrimaryKey) taxGroupDTO.getOrganisationUnitKey())
							.getId();
			params[i++] = taxGroupDTO.getPercentToTax();
			params[i++] = taxGroupDTO.getLCount();
			dto.setPersisted();
			return params;
		default:
			throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Calls the deleteImpl method to actually delete the TaxGroup.
	 */
	public void delete(
			ITransactionContext transactionContext, PersistenceEntity dto)
			throws PersistenceException {
		deleteImpl(transactionContext, dto, 1);
	}

	/**
	 * Gets the sql statement to use for the delete method.
	 */
	public String getDeleteStatement(int statementNumber) {
		switch (statementNumber) {
		case 1:
			// Delete uses the same LCOUNT check as update, so a row that changed after it was read
			// is not removed. populateDeleteStatement binds the key first and LCOUNT second.
			String s = "DELETE FROM TAX_GROUP WHERE TXGP_ID = ? AND LCOUNT = ?";
			return s;
		default:
			throw new Error("Invalid statement number");
		}
	}

	/**
	 * Provides the parameters to use for the delete method.
	 */
	public Object[] populateDeleteStatement(
			ITransactionContext transactionContext, PersistenceEntity dto,
			int statementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] params = null;
		switch (statementNumber) {
		case 1:
			params = new Object[2];
			TaxGroupDTO taxGroupDTO = (TaxGroupDTO) dto 
			;
			int i = 0;
			params[i++] = (taxGroupDTO.getPrimaryKey() == null) ? null
					: ((SimplePrimaryKey) taxGroupDTO.getPrimaryKey()).getId();
			params[i++] = taxGroupDTO.getLCount();
			return params;
		default:
			throw new SQLException("Invalid statement number");
		}
	}
}
