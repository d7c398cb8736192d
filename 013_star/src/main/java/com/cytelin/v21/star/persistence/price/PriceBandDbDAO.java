/*
 * Reads and writes the PRICE_BAND table as PriceBandDTO objects. Every SELECT returns the same
 * eight columns, and createDTO turns each row into a DTO, called per row through ResultMapper. The
 * code, name and org-unit lookups and the paged code and name searches run their queries directly
 * on jdbctemplate. Primary-key fetch, create, update and delete hand a statement number to
 * inherited *Impl methods and supply the SQL and positional arguments through the matching
 * get*Statement and populate*Statement methods. LCOUNT acts as an optimistic lock: update and
 * delete match it in their WHERE clause, and update increments it in the same statement.
 * getChangeXML renders the current and old value of each field as XML.
 */
package com.cytelin.v21.star.persistence.price;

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

public class PriceBandDbDAO extends BaseDbDAO implements IPriceBandDAO
{
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/**
	 * Builds one table element with a current and an _OLD child for each field. An object field
	 * that is null is left out, while the two boolean flags are written as 1 or 0 on every call.
	 * Any entity that is not a PriceBandDTO fails the cast with a ClassCastException.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		PriceBandDTO priceBandDTO = (PriceBandDTO) dto;
		StringBuffer buffer = new StringBuffer();

		buffer.append("  <table name='PRICE_BAND' ").append("action='").append(dto.getAction()).append("'>\n");

		Object o = null;

		o = priceBandDTO.getPrimaryKey();
		if (o != null)
		{
			buffer.append("    <PRIB_ID>").append(o).append("</PRIB_ID>\n");
		}

		o = priceBandDTO.getOldPrimaryKey();
		if (o != null)
		{
			buffer.append("    <PRIB_ID_OLD>").append(o).append("</PRIB_ID_OLD>\n");
		}

		// Code and name pass through the inherited formatXML before they are appended. Keys and
		// lock counts are appended in their plain string form.
		o = formatXML(priceBandDTO.getCode());
		if (o != null)
		{
			buffer.append("    <PRIB_CODE>").append(o).append("</PRIB_CODE>\n");
		}

		o = formatXML(priceBandDTO.getOldCode());
		if (o != null)
		{
			buffer.append("    <PRIB_CODE_OLD>").append(o).append("</PRIB_CODE_OLD>\n");
		}

		o = formatXML(priceBandDTO.getName());
		if (o != null)
		{
			buffer.append("    <PRIB_NAME>").append(o).append("</PRIB_NAME>\n");
		}

		o = formatXML(priceBandDTO.getOldName());
		if (o != null)
		{
			buffer.append("    <PRIB_NAME_OLD>").append(o).append("</PRIB_NAME_OLD>\n");
		}

		// For example, an inactive band that includes tax gives <PRIB_ACTIVE>0</PRIB_ACTIVE> and
		// <PRIB_TAX_INCLUDED>1</PRIB_TAX_INCLUDED>.
		buffer.append("    <PRIB_ACTIVE>").append((priceBandDTO.getActive()) ? 1 : 0).append("</PRIB_ACTIVE>\n");

		buffer.append("    <PRIB_ACTIVE_OLD>").append((priceBandDTO.getOldActive()) ? 1 : 0).append("</PRIB_ACTIVE_OLD>\n");

		buffer.append("    <PRIB_TAX_INCLUDED>").append((priceBandDTO.getTaxIncluded()) ? 1 : 0).append("</PRIB_TAX_INCLUDED>\n");

		buffer.append("    <PRIB_TAX_INCLUDED_OLD>").append((priceBandDTO.getOldTaxIncluded()) ? 1 : 0).append("</PRIB_TAX_INCLUDED_OLD>\n");

		o = priceBandDTO.getCurrency();
		if (o != null)
		{
			buffer.append("    <LEGT_ID>").append(o).append("</LEGT_ID>\n");
		}

		o = priceBandDTO.getOldCurrency();
		if (o != null)
		{
			buffer.append("    <LEGT_ID_OLD>").append(o).append("</LEGT_ID_OLD>\n");
		}

		o = priceBandDTO.getOrgUnit();
		if (o != null)
		{
			buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
		}

		o = priceBandDTO.getOldOrgUnit();
		if (o != null)
		{
			buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
		}

		o = priceBandDTO.getLCount();
		if (o != null)
		{
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}

		o = priceBandDTO.getOldLCount();
		if (o != null)
		{
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}

		buffer.append("  </table>\n");

		return buffer.toString();
	}

	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException. A
	 * PersistenceException is therefore rewrapped, and only its message is carried over, not the
	 * exception as a cause.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		public Object mapRow(ResultSet resultSet, int i)
			throws java.sql.SQLException
		{
			try
			{
				// The row number i is ignored; createDTO reads whichever row the ResultSet is
				// positioned on.
				return PriceBandDbDAO.createDTO(resultSet);
			}
			catch (PersistenceException e)
			{
				throw new java.sql.SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * A NULL numeric column stays null, so a band with no LEGT_ID or ORGU_ID gets a null currency
	 * or org unit rather than a key wrapping null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key)
	{
		if (key == null)
		{
			return null;
		}

		return new SimplePrimaryKey(key);
	}

	/**
	 * Reads columns by position 1 to 8, so every SELECT here must keep the order PRIB_ID,
	 * PRIB_CODE, PRIB_NAME, PRIB_ACTIVE, PRIB_TAX_INCLUDED, LEGT_ID, ORGU_ID, LCOUNT. Each old
	 * value is set equal to its current value, so a freshly read DTO starts with no differences
	 * between the two.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
	{
		int index = 1;
		PriceBandDTO dto = PriceBandDTOHome.create();

		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setCode(rs.getString(index++));
		dto.setOldCode(dto.getCode());
		dto.setName(rs.getString(index++));
		dto.setOldName(dto.getName());
		// Only the value 1 reads as true. 0, any other number, or SQL NULL (which JDBC getInt
		// returns as 0) reads as false.
		dto.setActive(rs.getInt(index++) == 1);
		dto.setOldActive(dto.getActive());
		dto.setTaxIncluded(rs.getInt(index++) == 1);
		dto.setOldTaxIncluded(dto.getTaxIncluded());
		dto.setCurrency(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldCurrency(dto.getCurrency());
		dto.setOrgUnit(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldOrgUnit(dto.getOrgUnit());
		// This stored count is the value that update and delete later bind in their WHERE LCOUNT =
		// ? clause.
		dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		dto.setOldLCount(dto.getLCount());
		dto.setLoaded();
		dto.setPersisted();

		return dto;
	}

	// Find by primary key

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	public String getFetchByPrimaryKeyStatement()
	{
		String sql =
			"SELECT "
				 + "prib.PRIB_ID,"
				 + "prib.PRIB_CODE,"
				 + "prib.PRIB_NAME,"
				 + "prib.PRIB_ACTIVE,"
				 + "prib.PRIB_TAX_INCLUDED,"
				 + "prib.LEGT_ID,"
				 + "prib.ORGU_ID,"
				 + "prib.LCOUNT "
				 + "FROM PRICE_BAND prib "
				 + "WHERE prib.PRIB_ID = ?";

		return sql;
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] arguments = new Object[1];
		int i = 0;

		// A null key binds SQL NULL, and PRIB_ID = NULL matches no row. A PrimaryKey of any other
		// class than SimplePrimaryKey fails the cast.
		arguments[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey) primaryKey).getId();

		return arguments;
	}

	// Find by code

	public PriceBandDTO fetchByCode(ITransactionContext transactionContext, String code) throws PersistenceException
	{
		// A null code is rejected with IllegalArgumentException before any query runs, so the
		// caller gets that exception rather than a PersistenceException.
		if (code == null)
		{
			throw new IllegalArgumentException("code cannot be null");
		}

		PriceBandDTO result = null;

		try
		{
			Object[] arguments = populateFetchByCodeStatement(transactionContext, code);
			// Every matching row is mapped but only the first is kept, and the SQL has no ORDER
			// BY, so with duplicate codes the row returned depends on the database. When nothing
			// matches the method returns null.
			List list = jdbctemplate.query(getFetchByCodeStatement(), arguments, getArgumentTypes(arguments), createRowMapper());

			if (list.size() > 0)
			{
				result = (PriceBandDTO) list.iterator().next();
			}
		}
		catch (PersistenceException pe)
		{
			// Rethrown as it is, so the generic catch below does not wrap it a second time.
			throw pe;
		}
		catch (Exception sqle)
		{
			// Any other exception, including runtime exceptions from Spring or a failing cast, is
			// logged and wrapped in a PersistenceException.
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}

		return result;
	}

	public String getFetchByCodeStatement()
	{
		String sql =
			"SELECT "
				 + "prib.PRIB_ID,"
				 + "prib.PRIB_CODE,"
				 + "prib.PRIB_NAME,"
				 + "prib.PRIB_ACTIVE,"
				 + "prib.PRIB_TAX_INCLUDED,"
				 + "prib.LEGT_ID,"
				 + "prib.ORGU_ID,"
				 + "prib.LCOUNT "
				 + "FROM PRICE_BAND prib "
				 + "WHERE prib.PRIB_CODE = ?";

		return sql;
	}

	public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String code) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] arguments = new Object[1];
		int i = 0;

		arguments[i++] = code;

		return arguments;
	}

	// Search by code

	public RecordBlock searchByCode(ITransactionContext transactionContext, String code, int codeSearchType, int start, int blockSize) throws PersistenceException
	{
		// start counts from 1. It is checked before code, so start 0 with a null code gives
		// InvalidStartRecordException.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (code == null)
		{
			throw new IllegalArgumentException("code cannot be null");
		}

		List list = new ArrayList();
		RecordBlock result = RecordBlock.EMPTY_BLOCK;

		// When blockSize is 0, EMPTY_BLOCK is returned without a query, so an unknown search type
		// is not detected in that case.
		if (blockSize != 0)
		{
			try
			{
				Object[] arguments = populateSearchByCodeStatement(transactionContext, code, codeSearchType);
				// The SQL has no row limit: every match is loaded whatever start and blockSize
				// are.
				list = jdbctemplate.query(getSearchByCodeStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
				// The last argument is start + list.size() - 1. For example, start 1 with 5 rows
				// gives 5, and start 11 with no rows gives 10.
				result = new RecordBlock(list, start, blockSize, 0, (start + list.size() - 1));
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

		return result;
	}

	public String getSearchByCodeStatement()
	{
		// Both sides are upper-cased, so the match ignores case. The pattern is cast to
		// VARCHAR(50). Any % or _ already in the caller's code acts as a LIKE wildcard too.
		String sql =
			"SELECT "
				 + "prib.PRIB_ID,"
				 + "prib.PRIB_CODE,"
				 + "prib.PRIB_NAME,"
				 + "prib.PRIB_ACTIVE,"
				 + "prib.PRIB_TAX_INCLUDED,"
				 + "prib.LEGT_ID,"
				 + "prib.ORGU_ID,"
				 + "prib.LCOUNT "
				 + "FROM PRICE_BAND prib "
				 + "WHERE UPPER(prib.PRIB_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) "
				 + "ORDER BY prib.PRIB_CODE ASC";

		return sql;
	}

	public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext, String code, int codeSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] arguments = new Object[1];
		int i = 0;

		// Turns the search type into a LIKE pattern: 0 is exact, 1 is prefix, 2 is suffix and 3 is
		// contains. For example, "ab" with type 3 becomes "%ab%", which also matches "XAB1"
		// because the SQL upper-cases both sides. Type 0 still runs through LIKE, so it too
		// ignores case. Any other type throws UnknownSearchTypeException.
		switch (codeSearchType)
		{
			case 1 /* prefix */ : {	code = code + "%"; break; }
			case 2 /* suffix */ : { code = "%" + code; break; }
			case 0 /* exact */  : { break; }
			case 3 /* any */    : { code = "%" + code + "%"; break; }
			default            : { throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType); }
		}

		arguments[i++] = code;

		return arguments;
	}

	// Find by name

	public PriceBandDTO fetchByName(ITransactionContext transactionContext, String name) throws PersistenceException
	{
		if (name == null)
		{
			throw new IllegalArgumentException("name cannot be null");
		}

		PriceBandDTO result = null;

		try
		{
			Object[] arguments = populateFetchByNameStatement(transactionContext, name);
			// As in fetchByCode, only the first mapped row is returned, or null when nothing
			// matches, and the SQL has no ORDER BY.
			List list = jdbctemplate.query(getFetchByNameStatement(), arguments, getArgumentTypes(arguments), createRowMapper());

			if (list.size() > 0)
			{
				result = (PriceBandDTO) list.iterator().next();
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

		return result;
	}

	public String getFetchByNameStatement()
	{
		String sql =
			"SELECT "
				 + "prib.PRIB_ID,"
				 + "prib.PRIB_CODE,"
				 + "prib.PRIB_NAME,"
				 + "prib.PRIB_ACTIVE,"
				 + "prib.PRIB_TAX_INCLUDED,"
				 + "prib.LEGT_ID,"
				 + "prib.ORGU_ID,"
				 + "prib.LCOUNT "
				 + "FROM PRICE_BAND prib "
				 + "WHERE prib.PRIB_NAME = ?";

		return sql;
	}

	public Object[] populateFetchByNameStatement(ITransactionContext transactionContext, String name) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] arguments = new Object[1];
		int i = 0;

		arguments[i++] = name;

		return arguments;
	}

	// Search by name

	public RecordBlock searchByName(ITransactionContext transactionContext, String name, int nameSearchType, int start, int blockSize) throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (name == null)
		{
			throw new IllegalArgumentException("name cannot be null");
		}

		List list = new ArrayList();
		RecordBlock result = RecordBlock.EMPTY_BLOCK;

		// A blockSize of 0 skips the query and returns EMPTY_BLOCK, exactly as in searchByCode.
		if (blockSize != 0)
		{
			try
			{
				Object[] arguments = populateSearchByNameStatement(transactionContext, name, nameSearchType);
				list = jdbctemplate.query(getSearchByNameStatement(), arguments, getArgumentTypes(arguments), createRowMapper());
				result = new RecordBlock(list, start, blockSize, 0, (start + list.size() - 1));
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

		return result;
	}

	/**
	 * Case-insensitive LIKE on the name, cast to VARCHAR(50) and sorted by name.
	 */
	public String getSearchByNameStatement()
	{
		String sql =
			"SELECT "
				 + "prib.PRIB_ID,"
				 + "prib.PRIB_CODE,"
				 + "prib.PRIB_NAME,"
				 + "prib.PRIB_ACTIVE,"
				 + "prib.PRIB_TAX_INCLUDED,"
				 + "prib.LEGT_ID,"
				 + "prib.ORGU_ID,"
				 + "prib.LCOUNT "
				 + "FROM PRICE_BAND prib "
				 + "WHERE UPPER(prib.PRIB_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) "
				 + "ORDER BY prib.PRIB_NAME ASC";

		return sql;
	}

	public Object[] populateSearchByNameStatement(ITransactionContext transactionContext, String name, int nameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] arguments = new Object[1];
		int i = 0;

		// Uses the same type numbers and wildcard rules as populateSearchByCodeStatement.
		switch (nameSearchType)
		{
			case 1 /* prefix */ : {	name = name + "%"; break; }
			case 2 /* suffix */ : { name = "%" + name; break; }
			case 0 /* exact */  : { break; }
			case 3 /* any */    : { name = "%" + name + "%"; break; }
			default            : { throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType); }
		}

		arguments[i++] = name;

		return arguments;
	}

	// Find by orgUnit

	public PriceBandDTO fetchByOrgu(ITransactionContext transactionContext, PrimaryKey orgUnit) throws PersistenceException
	{
		if (orgUnit == null)
		{
			throw new IllegalArgumentException("orgUnit cannot be null");
		}

		PriceBandDTO result = null;

		try
		{
			Object[] arguments = populateFetchByOrguStatement(transactionContext, orgUnit);
			List list = jdbctemplate.query(getFetchByOrguStatement(), arguments, getArgumentTypes(arguments), createRowMapper());

			// Several bands can share one ORGU_ID. Only the first returned row is kept, and with
			// no ORDER BY which row that is depends on the database.
			if (list.size() > 0)
			{
				result = (PriceBandDTO) list.iterator().next();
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

		return result;
	}

	public String getFetchByOrguStatement()
	{
		String sql =
			"SELECT "
				 + "prib.PRIB_ID,"
				 + "prib.PRIB_CODE,"
				 + "prib.PRIB_NAME,"
				 + "prib.PRIB_ACTIVE,"
				 + "prib.PRIB_TAX_INCLUDED,"
				 + "prib.LEGT_ID,"
				 + "prib.ORGU_ID,"
				 + "prib.LCOUNT "
				 + "FROM PRICE_BAND prib "
				 + "WHERE prib.ORGU_ID=?";

		return sql;
	}

	public Object[] populateFetchByOrguStatement(ITransactionContext transactionContext, PrimaryKey orgUnit) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] arguments = new Object[1];
		int i = 0;

		// Binds the numeric id inside the SimplePrimaryKey; any other PrimaryKey class fails the
		// cast.
		arguments[i++] = (orgUnit == null) ? null : ((SimplePrimaryKey) orgUnit).getId();

		return arguments;
	}

// Update

	public PersistenceEntity update(
		ITransactionContext
		transactionContext,
		PersistenceEntity dto)
		throws PersistenceException
	{
		// Statement number 1 is the only one that getUpdateStatement and populateUpdateStatement
		// accept; any other number makes them throw.
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * The WHERE clause only matches while LCOUNT still equals the count bound from the DTO, and
	 * the SET clause raises it by one in the same statement. PRIB_ID is also rewritten, with the
	 * same id that the WHERE clause uses.
	 */
	public String getUpdateStatement(int statementNumber)
	{
		String sql = null;
		switch (statementNumber)
		{
			case 1: // Update statement
			{
				sql =
					"UPDATE PRICE_BAND SET "
						+ "PRIB_ID=?,"
						+ "PRIB_CODE=?,"
						+ "PRIB_NAME=?,"
						+ "PRIB_ACTIVE=?,"
						+ "PRIB_TAX_INCLUDED=?,"
						+ "LEGT_ID=?,"
						+ "ORGU_ID=?,"
						+ "LCOUNT=LCOUNT+1 "
						+ "WHERE PRIB_ID = ?"
						+ " AND LCOUNT = ?";
				break;
			}
			default :
				{
					// An unknown number throws Error here, while populateUpdateStatement throws
					// SQLException for the same case.
					throw new Error("Invalid statement number");
				}
		}
		return sql;
	}

	public Object[] populateUpdateStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] arguments = null;
		switch (statementNumber)
		{
			case 1:
				{ // Update statement

				// Nine arguments: the seven SET values, then PRIB_ID and LCOUNT for the WHERE
				// clause. Their order must follow the placeholders.
				arguments = new Object[9];

				PriceBandDTO priceBandDTO = (PriceBandDTO) dto;
				int i = 0;

				arguments[i++] = (priceBandDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) priceBandDTO.getPrimaryKey()).getId();
				arguments[i++] = priceBandDTO.getCode();
				arguments[i++] = priceBandDTO.getName();
				// The flags are bound as Boolean objects, while createDTO reads them back with
				// getInt and compares the result with 1.
				arguments[i++] = new Boolean(priceBandDTO.getActive());
				arguments[i++] = new Boolean(priceBandDTO.getTaxIncluded());
				arguments[i++] = (priceBandDTO.getCurrency() == null) ? null : ((SimplePrimaryKey) priceBandDTO.getCurrency()).getId();
				arguments[i++] = (priceBandDTO.getOrgUnit() == null) ? null : ((SimplePrimaryKey) priceBandDTO.getOrgUnit()).getId();

				arguments[i++] = (priceBandDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) priceBandDTO.getPrimaryKey()).getId();
				// The count is bound before the increment below, so the WHERE clause sees the
				// value as loaded. For example, a DTO loaded with 4 binds 4, the row becomes 5,
				// and the DTO is set to 5.
				arguments[i++] = priceBandDTO.getLCount();

				// The DTO's count is raised while the arguments are being built, before the
				// statement is executed.
				dto.setLCount(dto.getLCount().add(Constants.ONE));
				dto.setPersisted();

				break;
			}
			default :
				throw new SQLException("Invalid statement number");
		}
		return arguments;
	}

// Create

	public PersistenceEntity create(
		ITransactionContext
		transactionContext,
		PersistenceEntity dto)
		throws PersistenceException
	{
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Eight placeholders. PRIB_ID is bound explicitly rather than generated by the INSERT itself.
	 */
	public String getCreateStatement(int statementNumber)
	{
		String sql = null;
		switch (statementNumber)
		{
			case 1: // Create statement - auto generated primary key
			{
				sql =
					"INSERT INTO PRICE_BAND ( "
						+ "PRIB_ID,"
						+ "PRIB_CODE,"
						+ "PRIB_NAME,"
						+ "PRIB_ACTIVE,"
						+ "PRIB_TAX_INCLUDED,"
						+ "LEGT_ID,"
						+ "ORGU_ID,"
						+ "LCOUNT)"
						+ "VALUES(?,?,?,?,?,?,?,?)";

				break;
			}
			default :
				{
					throw new Error("Invalid statement number");
				}
		}
		return sql;
	}

	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1:
				{
				PriceBandDTO priceBandDTO = (PriceBandDTO)dto;
				// Assigns a new key from the PRICE_BAND_SEQ sequence, replacing any key the DTO
				// already held.
				priceBandDTO.setPrimaryKey(getPrimaryKey(transactionContext,dto,statementNumber)); break;
			}
			default :
				{
					throw new PersistenceException("Invalid statement number");
				}
		}
	}

	/**
	 * Statement number 1 takes its key from PRICE_BAND_SEQ through the inherited
	 * getNextDatabaseId; any other number throws PersistenceException.
	 */
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1:
				{
				return getNextDatabaseId(transactionContext, "PRICE_BAND_SEQ");
			}
			default :
				{
					throw new PersistenceException("Invalid statement number");
				}
		}
	}

	public Object[] populateCreateStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] arguments = null;
		switch (statementNumber)
		{
			case 1:
				{ // Create statement - auto generated primary key

				arguments = new Object[8];

				PriceBandDTO priceBandDTO = (PriceBandDTO) dto;
				int i = 0;

				// A new row starts with LCOUNT 0. It is set on the DTO first so that the DTO and
				// the row agree, and a first update then expects 0 and leaves 1.
				priceBandDTO.setLCount(Constants.ZERO);
				// PRIB_ID comes from the DTO's key, so the sequence key must already be assigned
				// when this runs; a null key binds NULL.
				arguments[i++] = (priceBandDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) priceBandDTO.getPrimaryKey()).getId();

				arguments[i++] = priceBandDTO.getCode();
				arguments[i++] = priceBandDTO.getName();
				arguments[i++] = new Boolean(priceBandDTO.getActive());
				arguments[i++] = new Boolean(priceBandDTO.getTaxIncluded());
				arguments[i++] = (priceBandDTO.getCurrency() == null) ? null : ((SimplePrimaryKey) priceBandDTO.getCurrency()).getId();

				arguments[i++] = (priceBandDTO.getOrgUnit() == null) ? null : ((SimplePrimaryKey) priceBandDTO.getOrgUnit()).getId();

				arguments[i++] = priceBandDTO.getLCount();

				// The DTO is marked persisted while its arguments are built, before the INSERT is
				// executed.
				dto.setPersisted();

				break;
			}
			default :
				throw new PersistenceException("Invalid statement number");
		}
		return arguments;
	}

// Delete

	public void delete(
		ITransactionContext
		transactionContext,
		PersistenceEntity dto)
		throws PersistenceException
	{
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement(int statementNumber)
	{
		String sql = null;
		switch (statementNumber)
		{
			case 1: // Delete statement
			{
				// LCOUNT is also part of the WHERE clause, so a row whose count has moved since
				// the DTO was read is not deleted.
				sql =
					"DELETE FROM PRICE_BAND "
						+ "WHERE PRIB_ID = ?"
						+ " AND LCOUNT = ?";
				break;
			}
			default :
				{
					throw new Error("Invalid statement number");
				}
		}
		return sql;
	}

	public Object[] populateDeleteStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] arguments = null;
		switch (statementNumber)
		{
			case 1:
				{ // Delete statement

				arguments = new Object[2];

				PriceBandDTO priceBandDTO = (PriceBandDTO) dto;
				int i = 0;

				arguments[i++] = (priceBandDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) priceBandDTO.getPrimaryKey()).getId();

				// This is the count the DTO holds at this point. For example, a DTO read with 2
				// and then updated once through this DAO holds 3, which matches the row.
				arguments[i++] = priceBandDTO.getLCount();

				break;
			}
			default :
				throw new SQLException("Invalid statement number");
		}
		return arguments;
	}
}
