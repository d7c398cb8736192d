/*
 * Reads and writes rows of the VALIDATION_TYPE table, joined to ACCESS_POINT for the access point
 * token and description, and maps each row to a ValidationTypeDTO. Each operation pairs a
 * getXStatement method, which returns the SQL, with a populateXStatement method, which builds the
 * positional parameter array in the same placeholder order. fetchAll, fetchByPrimaryKey, create,
 * update and delete hand off to inherited BaseDbDAO implementations with statement number 1, the
 * only number the statement switches accept. UPDATE and DELETE match on both VALT_ID and the
 * LCOUNT lock counter, so a DTO whose counter no longer matches the row changes nothing.
 * getChangeXML renders a DTO's current and old values for the row as an XML fragment.
 */
package com.cytelin.v21.star.persistence.validationtype;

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
import java.util.Iterator;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class ValidationTypeDbDAO extends BaseDbDAO implements IValidationTypeDAO
{
	/**
	 * Get the value of the schemaVersion attribute.
	 * 
	 * @return The schema version (in which the property requiredSchemaVersion is
	 *         set)
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	} // end getRequiredSchemaVersion
	
	/**
	 * Builds one table element whose action attribute comes from the DTO, with a child element per
	 * column holding the current value and one holding the old value. Nullable values (keys,
	 * strings after formatXML, lock counter) are omitted when null, while the system flag and
	 * constant are always written. Access point token and description are not included.
	 */
	public String getChangeXML(PersistenceEntity vanillaDTO) throws UnsupportedMethodException
	{
		// Any other entity type fails here with a ClassCastException.
		ValidationTypeDTO dto = (ValidationTypeDTO)vanillaDTO;
		StringBuffer xml = new StringBuffer();
		xml.append("  <table name='")
				.append("VALIDATION_TYPE")
				.append("' action='")
				.append(dto.getAction())
				.append("'>\n");
		Object value = null;
		
		value = dto.getPrimaryKey();
		if (value != null)
		{
			xml.append("    <VALT_ID>").append(value)
					.append("</VALT_ID>\n");
		} // end if
		
		value = dto.getOldPrimaryKey();
		if (value != null)
		{
			xml.append("    <VALT_ID_OLD>").append(value)
					.append("</VALT_ID_OLD>\n");
		} // end if
		
		// An element is written only when formatXML returns non-null for the value.
		value = formatXML(dto.getCode());
		if (value != null)
		{
			xml.append("    <VALT_TYPE_CODE>").append(value)
					.append("</VALT_TYPE_CODE>\n");
		} // end if
		
		value = formatXML(dto.getOldCode());
		if (value != null)
		{
			xml.append("    <VALT_TYPE_CODE_OLD>").append(value)
					.append("</VALT_TYPE_CODE_OLD>\n");
		} // end if
		
		value = formatXML(dto.getDescription());
		if (value != null)
		{
			xml.append("    <VALT_DESC>").append(value)
					.append("</VALT_DESC>\n");
		} // end if
		
		value = formatXML(dto.getOldDescription());
		if (value != null)
		{
			xml.append("    <VALT_DESC_OLD>").append(value)
					.append("</VALT_DESC_OLD>\n");
		} // end if
		
		// Rendered as 1 or 0, the same encoding createDTO reads back with getInt()==1. For
		// example, system true and old system false give 1 and 0.
		xml.append("    <VALT_IS_SYSTEM>")
				.append(dto.getSystem() ? 1 : 0)
				.append("</VALT_IS_SYSTEM>\n");
		
		xml.append("    <VALT_IS_SYSTEM_OLD>")
				.append(dto.getOldSystem() ? 1 : 0)
				.append("</VALT_IS_SYSTEM_OLD>\n");
		
		value = dto.getAccessPointId();
		if (value != null)
		{
			xml.append("    <ACPT_ID>").append(value)
					.append("</ACPT_ID>\n");
		} // end if
		
		value = dto.getOldAccessPointId();
		if (value != null)
		{
			xml.append("    <ACPT_ID_OLD>").append(value)
					.append("</ACPT_ID_OLD>\n");
		} // end if
		
		// The constant is a primitive int, so both elements are always present.
		xml.append("    <VALT_CONST>")
				.append(dto.getConstant())
				.append("</VALT_CONST>\n");
		
		xml.append("    <VALT_CONST_OLD>")
				.append(dto.getOldConstant())
				.append("</VALT_CONST_OLD>\n");
		
		// The lock counter can be null, for instance on a DTO that has not yet been created, and
		// is then left out.
		value = dto.getLCount();
		if (value != null)
		{
			xml.append("    <LCOUNT>").append(value)
					.append("</LCOUNT>\n");
		} // end if
		
		value = dto.getOldLCount();
		if (value != null)
		{
			xml.append("    <LCOUNT_OLD>").append(value)
					.append("</LCOUNT_OLD>\n");
		} // end if
		
		xml.append("  </table>\n");
		
		return xml.toString();
	} // end getChangeXML
	
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		return new ResultMapper();
	} // end createRowMapper
	
	/**
	 * Adapts createDTO to Spring's RowMapper. mapRow may only throw SQLException, so a
	 * PersistenceException is turned into one carrying just its message, and the calling methods
	 * then wrap it back into a PersistenceException.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		public Object mapRow(ResultSet in, int rowNum) throws SQLException
		{
			Object result = null;
			
			try
			{
				result = createDTO(in);
			}
			catch (PersistenceException pe)
			{
				throw new SQLException("Problem populating result: " +
						pe.getMessage());
			} // end catch
			
			return result;
		} // end mapRow
	} // end class ResultMapper
	
	/**
	 * Wraps a non-null id in a SimplePrimaryKey and returns null for a SQL NULL, such as ACPT_ID
	 * on a row with no access point.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal in)
	{
		SimplePrimaryKey id = null;
		if (in != null)
		{
			id = new SimplePrimaryKey(in);
		} // end if
		
		return id;
	} // end simplePrimaryKey
	
	/**
	 * Reads the columns by position 1 to 9 in the exact order every SELECT in this class lists
	 * them: VALT_ID, VALT_TYPE_CODE, VALT_DESC, VALT_IS_SYSTEM, ACPT_ID, ACPT_TOKEN, ACPT_DESC,
	 * VALT_CONST, LCOUNT. Reordering a SELECT without changing this method breaks the mapping.
	 * Each field's old value is set equal to its loaded value, so getChangeXML can report both.
	 */
	protected static PersistenceEntity createDTO(ResultSet in)
			throws SQLException, PersistenceException
	{
		int pos = 1;
		ValidationTypeDTO result = ValidationTypeDTOHome.create();
		
		result.setPrimaryKey(simplePrimaryKey(in.getBigDecimal(pos++)));
		result.setOldPrimaryKey(result.getPrimaryKey());
		
		result.setCode(in.getString(pos++));
		result.setOldCode(result.getCode());
		
		result.setDescription(in.getString(pos++));
		result.setOldDescription(result.getDescription());
		
		// JDBC getInt returns 0 for SQL NULL, so a null column becomes false, as does any value
		// other than 1.
		result.setSystem(in.getInt(pos++) == 1);
		result.setOldSystem(result.getSystem());
		
		result.setAccessPointId(simplePrimaryKey(in.getBigDecimal(pos++)));
		result.setOldAccessPointId(result.getAccessPointId());
		
		result.setAccessPointToken(in.getString(pos++));
		result.setOldAccessPointToken(result.getAccessPointToken());
		
		result.setAccessPointDesc(in.getString(pos++));
		result.setOldAccessPointDesc(result.getAccessPointDesc());
		
		// A null VALT_CONST likewise becomes 0.
		result.setConstant(in.getInt(pos++));
		result.setOldConstant(result.getConstant());
		
		// LCOUNT is the counter that update and delete match against. No old copy is kept for it
		// here.
		result.setLCount(minimiseScale(in.getBigDecimal(pos++)));
		
		result.setLoaded();
		result.setPersisted();
		return result;
	} // end createDTO
	
	public RecordBlock fetchAll(ITransactionContext transactionContext, int startRecord, int maxRecords) throws PersistenceException
	{
		// execute the fetchAll implementation
		return fetchAllImpl(transactionContext, startRecord, maxRecords);
	} // end fetchAll
	
	public String getFetchAllStatement()
	{
		// The left outer join keeps validation types that have no access point, giving null token
		// and description. Rows are ordered by code.
		String stmt = "" +
		"SELECT " +
			"valt.VALT_ID," +
			"valt.VALT_TYPE_CODE," +
			"valt.VALT_DESC," +
			"valt.VALT_IS_SYSTEM," +
			"valt.ACPT_ID," +
			"acpt.ACPT_TOKEN," +
			"acpt.ACPT_DESC," +
			"valt.VALT_CONST," +
			"valt.LCOUNT " +
			"FROM VALIDATION_TYPE valt " +
			"LEFT OUTER JOIN " +
				"ACCESS_POINT acpt " +
					"ON acpt.ACPT_ID=valt.ACPT_ID " +
			"ORDER BY " +
				"VALT_TYPE_CODE ASC";
		
		return stmt;
	} // end getFetchAllStatement
	
	public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The statement has no placeholders, so there are no parameters.
		Object[] statementParams = null;
		return statementParams;
	} // end populateFetchAllStatement
	
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey key) throws PersistenceException
	{
		// execute the fetchByPrimaryKey implementation
		return fetchByPrimaryKeyImpl(transactionContext, key);
	} // end fetchByPrimaryKey
	
	public String getFetchByPrimaryKeyStatement()
	{
		String stmt = "" +
			"SELECT " +
				"valt.VALT_ID," +
				"valt.VALT_TYPE_CODE," +
				"valt.VALT_DESC," +
				"valt.VALT_IS_SYSTEM," +
				"valt.ACPT_ID," +
				"acpt.ACPT_TOKEN," +
				"acpt.ACPT_DESC," +
				"valt.VALT_CONST," +
				"valt.LCOUNT " +
			"FROM VALIDATION_TYPE valt " +
			"LEFT OUTER JOIN " +
				"ACCESS_POINT acpt " +
				"ON acpt.ACPT_ID=valt.ACPT_ID " +
			"WHERE " +
				"valt.VALT_ID=?";
		
		return stmt;
	} // end getFetchByPrimaryKeyStatement
	
	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey key) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] statementParams = new Object[1];
		int pos = 0;
		
		// A null key binds NULL, which an equality test never matches. A key of any other class
		// than SimplePrimaryKey fails the cast.
		statementParams[pos++] = (key == null) ? null
				: ((SimplePrimaryKey)key).getId();
		
		return statementParams;
	} // end populateFetchByPrimaryKeyStatement
	
	/**
	 * Returns the first mapped row, or null when no code matches exactly. The statement has no
	 * ORDER BY, so if several rows share the code, which one is returned is up to the database.
	 */
	public ValidationTypeDTO fetchByCode(ITransactionContext transactionContext, String code) throws PersistenceException
	{
		// confirm all mandatory params are populated
				if (code == null)
				{
					// Rejected before any query runs. This exception is not wrapped in a
					// PersistenceException.
					throw new IllegalArgumentException("code cannot be null");
				} // end if
		
		// declare the results parameter
		ValidationTypeDTO result = null;
		
		try
		{
			Object[] statementParams = populateFetchByCodeStatement(transactionContext, code);
			// Spring's query with explicit argument types runs the statement and maps every row
			// through a fresh ResultMapper.
			List rows = jdbctemplate.query(getFetchByCodeStatement(), statementParams, getArgumentTypes(statementParams), createRowMapper());
			Iterator iterator = null;
			if (rows.size() > 0)
			{
				iterator = rows.iterator();
				result = (ValidationTypeDTO)(iterator.next());
			}
		}
		catch (PersistenceException pe)
		{
			// no need to wrap this exception
			throw pe;
		}
		catch (Exception sqle)
		{
			log.error("Caught Exception", sqle);
			// Any other failure, including the SQLException that ResultMapper raises, is logged
			// and wrapped.
			throw new PersistenceException("Caught exception", sqle);
		}
		
		return result;
	}
	
	public String getFetchByCodeStatement()
	{
		String stmt = "" +
			"SELECT " +
				"valt.VALT_ID," +
				"valt.VALT_TYPE_CODE," +
				"valt.VALT_DESC," +
				"valt.VALT_IS_SYSTEM," +
				"valt.ACPT_ID," +
				"acpt.ACPT_TOKEN," +
				"acpt.ACPT_DESC," +
				"valt.VALT_CONST," +
				"valt.LCOUNT " +
			"FROM VALIDATION_TYPE valt " +
			"LEFT OUTER JOIN " +
				"ACCESS_POINT acpt " +
				"ON acpt.ACPT_ID=valt.ACPT_ID " +
			"WHERE " +
				"valt.VALT_TYPE_CODE=?";
		return stmt;
	}
	
	public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String code) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] statementParams = new Object[1];
		int pos = 0;
		
		statementParams[pos++] = code;
		
		return statementParams;
	}
	
	/**
	 * Same lookup pattern as fetchByCode, keyed on VALT_CONST. A primitive int cannot be null, so
	 * no argument check is needed, and a missing row yields null.
	 */
	public ValidationTypeDTO fetchByConstant(ITransactionContext transactionContext, int constant) throws PersistenceException
	{
		// declare the results parameter
		ValidationTypeDTO result = null;
		
		try
		{
			Object[] statementParams = populateFetchByConstantStatement(transactionContext, constant);
			List rows = jdbctemplate.query(getFetchByConstantStatement(), statementParams, getArgumentTypes(statementParams), createRowMapper());
			Iterator iterator = null;
			if (rows.size() > 0)
			{
				iterator = rows.iterator();
				result = (ValidationTypeDTO)(iterator.next());
			}
		}
		catch (PersistenceException pe)
		{
			// no need to wrap this exception
			throw pe;
		}
		catch (Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		
		return result;
	}
	
	public String getFetchByConstantStatement()
	{
		String stmt = "" +
			"SELECT " +
				"valt.VALT_ID," +
				"valt.VALT_TYPE_CODE," +
				"valt.VALT_DESC," +
				"valt.VALT_IS_SYSTEM," +
				"valt.ACPT_ID," +
				"acpt.ACPT_TOKEN," +
				"acpt.ACPT_DESC," +
				"valt.VALT_CONST," +
				"valt.LCOUNT " +
			"FROM VALIDATION_TYPE valt " +
			"LEFT OUTER JOIN " +
				"ACCESS_POINT acpt " +
				"ON acpt.ACPT_ID=valt.ACPT_ID " +
			"WHERE " +
				"valt.VALT_CONST=?";
		return stmt;
	}
	
	public Object[] populateFetchByConstantStatement(ITransactionContext transactionContext, int constant) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] statementParams = new Object[1];
		int pos = 0;
		
		statementParams[pos++] = new Integer(constant);
		
		return statementParams;
	}
	
	/**
	 * startRecord is 1-based and below 1 is rejected. maxRecords of 0 returns
	 * RecordBlock.EMPTY_BLOCK without querying. Otherwise every matching row is fetched.
	 * startRecord and maxRecords only go into the RecordBlock, not into the SQL.
	 */
	public RecordBlock searchByCode(ITransactionContext transactionContext, String code, int codeSearchType, int startRecord, int maxRecords) throws PersistenceException
	{
		// validate the start record
		if (startRecord < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		} // end if
		
		// confirm all mandatory params are populated
		if (code == null)
		{
			throw new IllegalArgumentException("code cannot be null");
		} // end if
		
		// declare block params
		List rows = new ArrayList();
		RecordBlock result = RecordBlock.EMPTY_BLOCK;
		
		if (maxRecords != 0)
		{
			try
			{
				Object[] statementParams = populateSearchByCodeStatement(
						transactionContext, code, codeSearchType);
				
				rows = jdbctemplate.query(getSearchByCodeStatement(),
						statementParams, getArgumentTypes(statementParams),
						createRowMapper());
				// The last index is startRecord plus the row count minus one. For example,
				// startRecord 1 with 5 matches gives 1..5, and startRecord 3 with 0 matches gives
				// 3..2.
				result = new RecordBlock(rows, startRecord, maxRecords, 0,
						startRecord + rows.size() - 1);
			}
			catch (PersistenceException pe)
			{
				// no need to wrap this exception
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
		// UPPER on both sides makes the LIKE case-insensitive. The CAST gives the bound pattern a
		// definite VARCHAR type inside the expression.
		String stmt = "" +
				"SELECT " +
					"valt.VALT_ID," +
					"valt.VALT_TYPE_CODE," +
					"valt.VALT_DESC," +
					"valt.VALT_IS_SYSTEM," +
					"valt.ACPT_ID," +
					"acpt.ACPT_TOKEN," +
					"acpt.ACPT_DESC," +
					"valt.VALT_CONST," +
					"valt.LCOUNT " +
				"FROM VALIDATION_TYPE valt " +
				"LEFT OUTER JOIN " +
					"ACCESS_POINT acpt " +
					"ON acpt.ACPT_ID=valt.ACPT_ID " +
				"WHERE " +
					"UPPER(valt.VALT_TYPE_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) " +
				"ORDER BY " +
					"VALT_TYPE_CODE ASC";
			return stmt;
	}
	
	/**
	 * Turns the search type into a LIKE pattern. For example, "AB" becomes "AB" for 0, "AB%" for
	 * 1, "%AB" for 2 and "%AB%" for 3. Percent or underscore characters already in the code are
	 * not escaped and still act as wildcards, so even type 0 is a pattern match.
	 */
	public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext, String code, int codeSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] statementParams = new Object[1];
		int pos = 0;
		
		// modify code to lookup based on search type
		switch (codeSearchType)
		{
			case 0:
				// exact match
				break;
			
			case 1:
				// starts with
				code = code + "%";
				break;
			
			case 2:
				// ends with
				code = "%" + code;
				break;
			
			case 3:
				// contains
				code = "%" + code + "%";
				break;
			
			default:
				// Any other search type raises UnknownSearchTypeException before a query is built.
				throw new UnknownSearchTypeException("Unknown search type: codeSearchType="
						+ codeSearchType);
				
		} // end switch
		
		statementParams[pos++] = code;
		
		return statementParams;
	}
	
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity inDTO) throws PersistenceException
	{
		
		// execute the create implementation
		PersistenceEntity outDTO = (PersistenceEntity)createImpl(transactionContext, inDTO, 1);
		
		return outDTO;
	} // end create
	
	/**
	 * The seven placeholders follow the order of populateCreateStatement. Any statement number but
	 * 1 throws an Error rather than a PersistenceException.
	 */
	public String getCreateStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			case 1:
				String stmt = "" +
					"INSERT INTO VALIDATION_TYPE " +
					"( " +
						"VALT_ID," +
						"VALT_TYPE_CODE," +
						"VALT_DESC," +
						"VALT_IS_SYSTEM," +
						"ACPT_ID," +
						"VALT_CONST," +
						"LCOUNT" +
					")" +
					"VALUES(" +
						"?,?,?,?,?,?,?" +
					")";
				
				return stmt;
				
			default:
				throw new Error("Invalid statement number");
		} // end switch
	} // end getCreateStatement
	
	/**
	 * Sets the DTO's key from getPrimaryKey, so each call consumes a fresh id from the sequence.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1:
				// populate with primary key
				ValidationTypeDTO cast = (ValidationTypeDTO)dto;
				cast.setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				break;
				
			default:
				throw new PersistenceException("Invalid statement number");
		} // end switch
	} // end populateDTOWithPrimaryKey
	
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1:
				// Draws the next value of VALIDATION_TYPE_SEQ as the new row's key.
				return getNextDatabaseId(transactionContext, "VALIDATION_TYPE_SEQ");
			
			default:
				throw new PersistenceException("Invalid statement number");
		} // end switch
	} // end getPrimaryKey
	
	/**
	 * Builds the seven INSERT values. The system flag is bound as a Boolean, although createDTO
	 * reads it back as an int.
	 */
	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] statementParams = null;
		switch (statementNumber)
		{
			case 1:
				statementParams = new Object[7];
				ValidationTypeDTO cast = (ValidationTypeDTO)dto;
				int pos = 0;
				
				
					// The lock counter is reset to zero on every create, whatever the DTO held, so
					// later updates and deletes must match zero.
					cast.setLCount(Constants.ZERO);
				
				statementParams[pos++] = (cast.getPrimaryKey() == null) ? null
						: ((SimplePrimaryKey)cast.getPrimaryKey()).getId();
				
				statementParams[pos++] = cast.getCode();
				
				statementParams[pos++] = cast.getDescription();
				
				statementParams[pos++] = new Boolean(cast.getSystem());
				
				statementParams[pos++] = (cast.getAccessPointId() == null) ? null
						: ((SimplePrimaryKey)cast.getAccessPointId()).getId();
				
				statementParams[pos++] = new Integer(cast.getConstant());
				
				statementParams[pos++] = cast.getLCount();
				
				// The DTO is marked persisted here, while its parameters are built.
				dto.setPersisted();
				return statementParams;
				
			default:
				throw new PersistenceException("Invalid statement number");
		} // end switch
	} // end populateCreateStatement
	
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity inDTO) throws PersistenceException
	{
		// execute the update implementation
		PersistenceEntity outDTO = (PersistenceEntity)updateImpl(transactionContext, inDTO, 1);
		
		return outDTO;
	} // end update
	
	public String getUpdateStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			case 1:
				// VALT_ID is written back with its own value, since the first and seventh
				// parameters are both the key. LCOUNT is incremented in SQL, and the WHERE clause
				// requires the counter the DTO was loaded with, so a row changed meanwhile by
				// another writer is left untouched.
				String stmt = "" +
					"UPDATE " +
						"VALIDATION_TYPE " +
					"SET " +
						"VALT_ID=?," +
						"VALT_TYPE_CODE=?," +
						"VALT_DESC=?," +
						"VALT_IS_SYSTEM=?," +
						"ACPT_ID=?," +
						"VALT_CONST=?," +
						"LCOUNT=LCOUNT+1 " +
					"WHERE " +
						"VALT_ID = ? AND " +
						"LCOUNT = ?";
				
				return stmt;
				
			default:
				throw new Error("Invalid statement number");
		} // end switch
	} // end getUpdateStatement
	
	/**
	 * Eight parameters: six SET values, then the key and the loaded lock counter for the WHERE
	 * clause.
	 */
	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] statementParams = null;
		switch (statementNumber)
		{
			case 1:
				statementParams = new Object[8];
				ValidationTypeDTO cast = (ValidationTypeDTO)dto;
				int pos = 0;
				
				statementParams[pos++] = (cast.getPrimaryKey() == null) ? null
						: ((SimplePrimaryKey)cast.getPrimaryKey()).getId();
				
				
				statementParams[pos++] = cast.getCode();
				
				
				statementParams[pos++] = cast.getDescription();
				
				
				statementParams[pos++] = new Boolean(cast.getSystem());
				
				
				statementParams[pos++] = (cast.getAccessPointId() == null) ? null
						: ((SimplePrimaryKey)cast.getAccessPointId()).getId();
				
				
				statementParams[pos++] = new Integer(cast.getConstant());
				
				
				statementParams[pos++] = (cast.getPrimaryKey() == null) ? null
						: ((SimplePrimaryKey)cast.getPrimaryKey()).getId();
				
				
				statementParams[pos++] = cast.getLCount();
				
				// Mirrors LCOUNT=LCOUNT+1 on the DTO while parameters are built. For example, a
				// DTO loaded with 4 binds 4 in the WHERE clause, the row becomes 5 and the DTO now
				// holds 5. A null counter fails here with a NullPointerException.
				dto.setLCount(dto.getLCount().add(Constants.ONE));
				dto.setPersisted();
				return statementParams;
				
			default:
				throw new SQLException("Invalid statement number");
		} // end switch
	} // end populateUpdateStatement
	
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		// execute the delete implementation
		deleteImpl(transactionContext, dto, 1);
		
	} // end delete
	
	public String getDeleteStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			case 1:
				// Deletes only when both the key and the lock counter match, so a DTO holding a
				// stale counter removes no row.
				String stmt = "" +
					"DELETE FROM " +
						"VALIDATION_TYPE " +
					"WHERE " +
						"VALT_ID = ? AND " +
						"LCOUNT = ?";
				
				
				return stmt;
				
			default:
				throw new Error("Invalid statement number");
		} // end switch
	} // end getDeleteStatement
	
	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] statementParams = null;
		switch (statementNumber)
		{
			case 1:
				statementParams = new Object[2];
				ValidationTypeDTO cast = (ValidationTypeDTO)dto;
				int pos = 0;
				
				statementParams[pos++] = (cast.getPrimaryKey() == null) ? null
						: ((SimplePrimaryKey)cast.getPrimaryKey()).getId();
				
				
				statementParams[pos++] = cast.getLCount();
				
				return statementParams;
				
			default:
				throw new SQLException("Invalid statement number");
		} // end switch
	} // end populateDeleteStatement
	/**
	 * Sets the description on every row whose code matches the given value as a case-insensitive
	 * LIKE pattern, and returns the affected row count. LCOUNT is not touched, so DTOs already
	 * loaded keep their counters and their old description.
	 */
	public int updateDescriptionByCode(ITransactionContext transactionContext, String description, String code) throws PersistenceException
	{
		// declare the results parameter
		int numRows = 0;
		
		try
		{
			String stmt = getUpdateDescriptionByCodeStatement();
			Object[] statementParams = populateUpdateDescriptionByCodeStatement(
					transactionContext, description, code);
			numRows = jdbctemplate.update(stmt, statementParams,
					getArgumentTypes(statementParams));
			// Runs only after a successful update. The protected hook here only logs a warning,
			// and subclasses can override it.
			postUpdateDescriptionByCodeDatabaseChange(description, code);
		}
		catch (PersistenceException pe)
		{
			// no need to wrap this exception
			throw pe;
		}
		catch (Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		
		return numRows;
	} // end updateDescriptionByCode
	
	protected void postUpdateDescriptionByCodeDatabaseChange(String description, String code)
	{
		log.warn("Method not implemented, so changes may not be sent to " +
			"third party systems.");
	} // end postUpdateDescriptionByCodeDatabaseChange
	
	public String getUpdateDescriptionByCodeStatement()
	{
		// The code parameter is not given wildcards, but any it already contains still take
		// effect, and matching ignores case.
		String stmt = "" +
			"UPDATE " +
				"VALIDATION_TYPE " +
			"SET " +
				"VALT_DESC=? " +
			"WHERE " +
				"UPPER(VALT_TYPE_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))";
		
		return stmt;
	} // end getUpdateDescriptionByCodeStatement
	
	public Object[] populateUpdateDescriptionByCodeStatement(ITransactionContext transactionContext, String description, String code) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// Bound in placeholder order: the new description first, then the code pattern.
		Object[] statementParams = new Object[2];
		int pos = 0;
		
		statementParams[pos++] = description;
		
		statementParams[pos++] = code;
		
		return statementParams;
	} // end populateUpdateDescriptionByCodeStatement
	
} // end ValidationTypeDbDAO
