/*
 * Maps rows of the RUN_CODE table to RunCodeDTO objects and back. Each read (all rows, search by
 * code, by id, exact code) pairs a method returning SQL with a populate method that builds the
 * positional bind array, and every result row goes through ResultMapper into createDTO. Create,
 * update and delete pass statement number 1 to inherited *Impl methods, and this class supplies
 * the SQL, bind values and generated key for that number. LCOUNT acts as an optimistic lock
 * counter: updates and deletes match on it, and updates increment it in both the row and the DTO.
 * getChangeXML renders a DTO's current and old values as XML.
 */
package com.cytelin.v21.star.persistence.runcode;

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
 * The DbDAO that handles persistence of the DTO.
 */

// JAGEN_SCHEMA_VERSION = 3.35.0


public class RunCodeDbDAO extends BaseDbDAO implements IRunCodeDAO
{
	/**
	 * Returns the schema version string this DAO's SQL was generated for; it equals the
	 * JAGEN_SCHEMA_VERSION marker above the class.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/**
	 * Builds one RUN_CODE table element with a tag for each column's current value and an _OLD tag
	 * for its old value. Nullable values (keys, strings, LCOUNT) are left out entirely when null,
	 * so a missing tag means null rather than empty.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		RunCodeDTO runCodeDTO = (RunCodeDTO)dto;
		StringBuffer buffer = new StringBuffer();
		buffer.append("  <table name='RUN_CODE' action='").append(dto.getAction()).append("'>\n");
		Object value = null;
		value = runCodeDTO.getPrimaryKey();
		if (value != null)
			buffer.append("    <RC_ID>").append(value).append("</RC_ID>\n");
	
		value = runCodeDTO.getOldPrimaryKey();
		if (value != null)
			buffer.append("    <RC_ID_OLD>").append(value).append("</RC_ID_OLD>\n");
	
		// Text columns pass through formatXML before being appended; keys and numbers are appended
		// in their toString form.
		value = formatXML(runCodeDTO.getRunCode());
		if (value != null)
			buffer.append("    <RC_CODE>").append(value).append("</RC_CODE>\n");
	
		value = formatXML(runCodeDTO.getOldRunCode());
		if (value != null)
			buffer.append("    <RC_CODE_OLD>").append(value).append("</RC_CODE_OLD>\n");
	
		value = formatXML(runCodeDTO.getDescription());
		if (value != null)
			buffer.append("    <RC_DESC>").append(value).append("</RC_DESC>\n");
	
		value = formatXML(runCodeDTO.getOldDescription());
		if (value != null)
			buffer.append("    <RC_DESC_OLD>").append(value).append("</RC_DESC_OLD>\n");
	
		value = runCodeDTO.getSupplierKey();
		if (value != null)
			buffer.append("    <SUPP_ID>").append(value).append("</SUPP_ID>\n");
	
		value = runCodeDTO.getOldSupplierKey();
		if (value != null)
			buffer.append("    <SUPP_ID_OLD>").append(value).append("</SUPP_ID_OLD>\n");
	
		// The boolean flags cannot be null, so both tags are always written as 1 or 0; for example
		// printReport true gives <PRINT_REPORT>1</PRINT_REPORT>.
		buffer.append("    <PRINT_REPORT>").append(runCodeDTO.getPrintReport() ? 1 : 0).append("</PRINT_REPORT>\n");
	
		buffer.append("    <PRINT_REPORT_OLD>").append(runCodeDTO.getOldPrintReport() ? 1 : 0).append("</PRINT_REPORT_OLD>\n");
	
		buffer.append("    <INC_ALL_PROD>").append(runCodeDTO.getIncludeAllProducts() ? 1 : 0).append("</INC_ALL_PROD>\n");
	
		buffer.append("    <INC_ALL_PROD_OLD>").append(runCodeDTO.getOldIncludeAllProducts() ? 1 : 0).append("</INC_ALL_PROD_OLD>\n");
	
		buffer.append("    <PRIMARY_ONLY>").append(runCodeDTO.getPrimaryOnly() ? 1 : 0).append("</PRIMARY_ONLY>\n");
	
		buffer.append("    <PRIMARY_ONLY_OLD>").append(runCodeDTO.getOldPrimaryOnly() ? 1 : 0).append("</PRIMARY_ONLY_OLD>\n");
	
		value = runCodeDTO.getIdealStockAlgorithmKey();
		if (value != null)
			buffer.append("    <IS_ALGORITHM>").append(value).append("</IS_ALGORITHM>\n");
	
		value = runCodeDTO.getOldIdealStockAlgorithmKey();
		if (value != null)
			buffer.append("    <IS_ALGORITHM_OLD>").append(value).append("</IS_ALGORITHM_OLD>\n");
	
		value = runCodeDTO.getBalanceOnHandAlgorithmKey();
		if (value != null)
			buffer.append("    <BOH_ALGORITHM>").append(value).append("</BOH_ALGORITHM>\n");
	
		value = runCodeDTO.getOldBalanceOnHandAlgorithmKey();
		if (value != null)
			buffer.append("    <BOH_ALGORITHM_OLD>").append(value).append("</BOH_ALGORITHM_OLD>\n");
	
		value = runCodeDTO.getLCount();
		if (value != null)
			buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
	
		value = runCodeDTO.getOldLCount();
		if (value != null)
			buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
	
		buffer.append("  </table>\n");
		return buffer.toString();
	} // end getChangeXML

	/**
	 * Every query method in this class maps its rows with a fresh ResultMapper.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper. mapRow may only throw SQLException, so a
	 * PersistenceException is rethrown as an SQLException that carries just its message, not the
	 * original exception as cause.
	 */
	protected final static class ResultMapper implements RowMapper
	{
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
		{
			try
			{
				return RunCodeDbDAO.createDTO(resultSet);
			}
			catch(PersistenceException pe)
			{
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}

	/**
	 * Keeps a null column value as a null key rather than wrapping null, so nullable foreign key
	 * columns read back as null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
	{
		if (id == null)
		{
			return null;
		}
		return new SimplePrimaryKey(id);
	}

	/**
	 * Reads columns strictly by position 1 to 10, so every SELECT in this class must list RC_ID,
	 * RC_CODE, RC_DESC, SUPP_ID, PRINT_REPORT, INC_ALL_PROD, PRIMARY_ONLY, IS_ALGORITHM,
	 * BOH_ALGORITHM, LCOUNT in that order. Each old value is set to the value just read, so a
	 * freshly loaded DTO shows no changes. A flag is true only when the column equals 1; 0, 2 or
	 * SQL NULL (which getInt returns as 0) all give false.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
	{
		int index = 1;
		RunCodeDTO runCodeDTO = (RunCodeDTO)RunCodeDTOHome.create();
		runCodeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		runCodeDTO.setOldPrimaryKey(runCodeDTO.getPrimaryKey());
		runCodeDTO.setRunCode(rs.getString(index++));
		runCodeDTO.setOldRunCode(runCodeDTO.getRunCode());
		runCodeDTO.setDescription(rs.getString(index++));
		runCodeDTO.setOldDescription(runCodeDTO.getDescription());
		runCodeDTO.setSupplierKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		runCodeDTO.setOldSupplierKey(runCodeDTO.getSupplierKey());
		runCodeDTO.setPrintReport((rs.getInt(index++) == 1) ? true : false);
		runCodeDTO.setOldPrintReport(runCodeDTO.getPrintReport());
		runCodeDTO.setIncludeAllProducts((rs.getInt(index++) == 1) ? true : false);
		runCodeDTO.setOldIncludeAllProducts(runCodeDTO.getIncludeAllProducts());
		runCodeDTO.setPrimaryOnly((rs.getInt(index++) == 1) ? true : false);
		runCodeDTO.setOldPrimaryOnly(runCodeDTO.getPrimaryOnly());
		runCodeDTO.setIdealStockAlgorithmKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		runCodeDTO.setOldIdealStockAlgorithmKey(runCodeDTO.getIdealStockAlgorithmKey());
		runCodeDTO.setBalanceOnHandAlgorithmKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		runCodeDTO.setOldBalanceOnHandAlgorithmKey(runCodeDTO.getBalanceOnHandAlgorithmKey());
		runCodeDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		// Flags the DTO as both loaded and persisted, since it came from an existing row.
		runCodeDTO.setLoaded();
		runCodeDTO.setPersisted();
		return runCodeDTO;
	}

	/**
	 * Paging by start and blockSize is handled entirely by the inherited fetchAllImpl.
	 */
	public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
	{
		return fetchAllImpl(transactionContext, start, blockSize);
	}

	/**
	 * Sorted by RC_CODE ascending, so the blocks fetchAll pages through follow code order.
	 */
	public String getFetchAllStatement()
	{
String sql = "SELECT rc.RC_ID,rc.RC_CODE,rc.RC_DESC,rc.SUPP_ID,rc.PRINT_REPORT," +
"rc.INC_ALL_PROD,rc.PRIMARY_ONLY,rc.IS_ALGORITHM,rc.BOH_ALGORITHM,rc.LCOUNT FROM " +
"RUN_CODE rc " +
"ORDER BY RC_CODE ASC";
		return sql;
	}

	/**
	 * The fetch-all statement has no placeholders, so no bind array is needed and null is
	 * returned.
	 */
	public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		return params;
	}

	/**
	 * start is 1-based and is checked before runCode. A blockSize of 0 returns EMPTY_BLOCK without
	 * touching the database. Otherwise the SQL has no row limit, so the list holds every match,
	 * and the block's last index is start + size - 1; for example start 1 with 3 matches gives 3.
	 */
	public RecordBlock searchByCode(ITransactionContext transactionContext, String runCode, int runCodeSearchType, int start, int blockSize) throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (runCode == null)
		{
			throw new IllegalArgumentException("runCode cannot be null");
		}

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		
		if (blockSize != 0)
		{
			try
			{
				Object[] params = populateSearchByCodeStatement(transactionContext, runCode, runCodeSearchType);
				list = jdbctemplate.query(getSearchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());

				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch(PersistenceException pe)
			{
				// Rethrown unchanged; without this catch the generic handler below would wrap it
				// in a second PersistenceException.
				throw pe;
			}
			catch(Exception sqle)
			{
				// Any other failure, such as a data access error or a failed cast, is logged and
				// wrapped in a PersistenceException.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
		
	}

	/**
	 * Both sides go through UPPER, so matching ignores case; the pattern is cast to VARCHAR(50)
	 * before the comparison.
	 */
	public String getSearchByCodeStatement()
	{
String sql = "SELECT rc.RC_ID,rc.RC_CODE,rc.RC_DESC,rc.SUPP_ID,rc.PRINT_REPORT," +
"rc.INC_ALL_PROD,rc.PRIMARY_ONLY,rc.IS_ALGORITHM,rc.BOH_ALGORITHM,rc.LCOUNT FROM " +
"RUN_CODE rc " +
"WHERE UPPER(rc.RC_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))";
		return sql;
	}

	/**
	 * Turns the search type into LIKE wildcards: 0 exact, 1 starts with, 2 ends with, 3 contains.
	 * For example "AB" with type 3 becomes "%AB%". Any other type throws
	 * UnknownSearchTypeException. The input is not escaped, so % or _ typed by the caller still
	 * act as wildcards, and type 0 still matches case-insensitively through the statement's UPPER.
	 */
	public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext, String runCode, int runCodeSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] params = new Object[1];
		int i=0;

		switch(runCodeSearchType)
		{
			case 1: // starts with
				runCode = runCode + "%";
				break;
			case 3: // contains
				runCode = "%" + runCode + "%";
				break;
			case 2: // ends with
				runCode = "%" + runCode;
				break;
			case 0: // exact match
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: runCodeSearchType=" + runCodeSearchType);
		}

		params[i++] = runCode; 

		return params;
	}

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	public String getFetchByPrimaryKeyStatement()
	{
String sql = "SELECT rc.RC_ID,rc.RC_CODE,rc.RC_DESC,rc.SUPP_ID,rc.PRINT_REPORT," +
"rc.INC_ALL_PROD,rc.PRIMARY_ONLY,rc.IS_ALGORITHM,rc.BOH_ALGORITHM,rc.LCOUNT FROM " +
"RUN_CODE rc " +
"WHERE rc.RC_ID=?";
		return sql;
	}

	/**
	 * The key must be a SimplePrimaryKey or the cast fails. A null key binds NULL, and RC_ID=NULL
	 * matches no row in SQL, so such a fetch finds nothing.
	 */
	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i=0;
		
		params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
		
		return params;
	}

	/**
	 * Uses plain equality on RC_CODE with no UPPER, unlike searchByCode. Returns null when nothing
	 * matches. If several rows match, the first returned is kept, and with no ORDER BY their order
	 * is not fixed.
	 */
	public RunCodeDTO fetchByCode(ITransactionContext transactionContext, String runCode) throws PersistenceException
	{
		if (runCode == null)
		{
			throw new IllegalArgumentException("runCode cannot be null");
		}

		RunCodeDTO dto = null;

		try
		{
			Object[] params = populateFetchByCodeStatement(transactionContext, runCode);
			List list = jdbctemplate.query(getFetchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());

			if (list.size() > 0)
			{
				dto = (RunCodeDTO)list.iterator().next();
			}
		}
		catch(PersistenceException pe)
		{
			throw pe;
		}
		catch(Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}

		return dto;
		
	}

	public String getFetchByCodeStatement()
	{
String sql = "SELECT rc.RC_ID,rc.RC_CODE,rc.RC_DESC,rc.SUPP_ID,rc.PRINT_REPORT," +
"rc.INC_ALL_PROD,rc.PRIMARY_ONLY,rc.IS_ALGORITHM,rc.BOH_ALGORITHM,rc.LCOUNT FROM " +
"RUN_CODE rc " +
"WHERE rc.RC_CODE=?";
		return sql;
	}

	public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String runCode) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i=0;

		params[i++] = runCode; 

		return params;
	}

	/**
	 * Insertion uses the single create statement, number 1.
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * The column order here must match the bind order in populateCreateStatement, slot for slot.
	 */
	public String getCreateStatement(int statementNumber)
	{
		switch(statementNumber)
		{
			case 1:
				String sql = "INSERT INTO RUN_CODE (RC_ID,RC_CODE,RC_DESC,SUPP_ID,PRINT_REPORT," +
				"INC_ALL_PROD,PRIMARY_ONLY,IS_ALGORITHM,BOH_ALGORITHM,LCOUNT)" +
				"VALUES(?,?,?,?,?," +
				"?,?,?,?,?)";
				return sql;
			default:
				// An unknown number raises an Error rather than a PersistenceException; only
				// statement 1 exists.
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Stores a newly generated key from getPrimaryKey on the DTO, for statement 1 only.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch(statementNumber)
		{
			case 1:
				((RunCodeDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				return;
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * New RC_ID values are taken from the database sequence ORSH_SEQ through the inherited
	 * getNextDatabaseId.
	 */
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch(statementNumber)
		{
			case 1:
				 return getNextDatabaseId(transactionContext, "ORSH_SEQ");
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Resets the DTO's LCOUNT to ZERO before binding, so a new row always starts its lock counter
	 * at zero whatever the caller set. The flags are bound as Boolean objects, while createDTO
	 * reads them back as integers compared with 1.
	 */
	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;

		switch(statementNumber)
		{
			case 1:
				params = new Object[10];
				RunCodeDTO runCodeDTO = (RunCodeDTO)dto;
				int i=0;
				// Populate default values
				runCodeDTO.setLCount(Constants.ZERO);
				
				// A null key binds NULL for RC_ID.
				params[i++] = runCodeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)runCodeDTO.getPrimaryKey()).getId();
				params[i++] = runCodeDTO.getRunCode(); 
				params[i++] = runCodeDTO.getDescription(); 
				params[i++] = runCodeDTO.getSupplierKey() == null ? null : ((SimplePrimaryKey)runCodeDTO.getSupplierKey()).getId();
				params[i++] = new Boolean(runCodeDTO.getPrintReport()); 
				params[i++] = new Boolean(runCodeDTO.getIncludeAllProducts()); 
				params[i++] = new Boolean(runCodeDTO.getPrimaryOnly()); 
				params[i++] = runCodeDTO.getIdealStockAlgorithmKey() == null ? null : ((SimplePrimaryKey)runCodeDTO.getIdealStockAlgorithmKey()).getId();
				params[i++] = runCodeDTO.getBalanceOnHandAlgorithmKey() == null ? null : ((SimplePrimaryKey)runCodeDTO.getBalanceOnHandAlgorithmKey()).getId();
				params[i++] = runCodeDTO.getLCount(); 
				
				// The DTO is marked persisted here, when the bind values are built, and not after
				// the INSERT runs.
				dto.setPersisted();
				return params;

			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Optimistic locking: the WHERE clause matches only while the row's LCOUNT still equals the
	 * DTO's value, and SET bumps it by one. RC_ID is rewritten with its own value.
	 */
	public String getUpdateStatement(int statementNumber)
	{
		switch(statementNumber)
		{
			case 1:
				String sql = "UPDATE RUN_CODE SET RC_ID=?,RC_CODE=?,RC_DESC=?,SUPP_ID=?,PRINT_REPORT=?," +
				"INC_ALL_PROD=?,PRIMARY_ONLY=?,IS_ALGORITHM=?,BOH_ALGORITHM=?,LCOUNT=LCOUNT+1 " +
				"WHERE RC_ID=? AND LCOUNT=?";
				return sql;
			default:
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Binds 11 values: the nine SET columns in statement order, then RC_ID and the DTO's current
	 * LCOUNT for the WHERE clause.
	 */
	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		switch(statementNumber)
		{
			case 1:
				params = new Object[11];
				RunCodeDTO runCodeDTO = (RunCodeDTO)dto;
				int i=0;
				
				params[i++] = runCodeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)runCodeDTO.getPrimaryKey()).getId();
				params[i++] = runCodeDTO.getRunCode(); 
				params[i++] = runCodeDTO.getDescription(); 
				params[i++] = runCodeDTO.getSupplierKey() == null ? null : ((SimplePrimaryKey)runCodeDTO.getSupplierKey()).getId();
				params[i++] = new Boolean(runCodeDTO.getPrintReport()); 
				params[i++] = new Boolean(runCodeDTO.getIncludeAllProducts()); 
				params[i++] = new Boolean(runCodeDTO.getPrimaryOnly()); 
				params[i++] = runCodeDTO.getIdealStockAlgorithmKey() == null ? null : ((SimplePrimaryKey)runCodeDTO.getIdealStockAlgorithmKey()).getId();
				params[i++] = runCodeDTO.getBalanceOnHandAlgorithmKey() == null ? null : ((SimplePrimaryKey)runCodeDTO.getBalanceOnHandAlgorithmKey()).getId();
				// WHERE clause values
				params[i++] = runCodeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)runCodeDTO.getPrimaryKey()).getId();
				params[i++] = runCodeDTO.getLCount(); 
				
				// The DTO's count is raised only after the old value has been bound, so it mirrors
				// the row after the update; for example 4 is bound in WHERE and the DTO becomes 5.
				dto.setLCount(dto.getLCount().add(Constants.ONE));
				dto.setPersisted();
				return params;

			default:
				// Unlike the create variant, an unknown statement number here raises an
				// SQLException.
				throw new SQLException("Invalid statement number");
		}
	}

	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		deleteImpl(transactionContext, dto, 1);
	}

	/**
	 * Delete also requires a matching LCOUNT, so a row changed since this DTO was read is not
	 * removed.
	 */
	public String getDeleteStatement(int statementNumber)
	{
		switch(statementNumber)
		{
			case 1:
				String sql = "DELETE FROM RUN_CODE WHERE RC_ID=? AND LCOUNT=?";
				return sql;
			default:
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Binds only the key and the current LCOUNT; unlike update, it leaves the DTO's state
	 * unchanged.
	 */
	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		switch(statementNumber)
		{
			case 1:
				params = new Object[2];
				RunCodeDTO runCodeDTO = (RunCodeDTO)dto;
				int i=0;
				
				params[i++] = runCodeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)runCodeDTO.getPrimaryKey()).getId();
				params[i++] = runCodeDTO.getLCount(); 
				
				return params;

			default:
				throw new SQLException("Invalid statement number");
		}
	}

}
