/*
 * Maps rows of the ORSH_DETAIL table to OrderScheduleDetailDTO objects and back, on top of the
 * BaseDbDAO template. The public create, update, delete and fetch methods either hand off to base
 * *Impl methods or run their own query. Paired get...Statement and populate...Statement methods
 * supply each SQL string and its positional parameters, and createDTO reads each result row back
 * in column order. LCOUNT acts as a lock counter: inserts set it to Constants.ZERO, updates and
 * deletes match on its current value, and updates raise it by one. getChangeXML renders a DTO's
 * current and old values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.orderschedule;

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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Every statement method takes a statement number, but only number 1 is defined. Other numbers
 * fail with Error in the get...Statement methods and with PersistenceException or SQLException in
 * the populate and key methods.
 */
public class OrderScheduleDetailDbDAO extends BaseDbDAO implements IOrderScheduleDetailDAO
{

	/**
	 * Returns the schema version string that the SQL in this class is written against.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/**
	 * Builds one table element tagged with the DTO's action. It holds an element for each column's
	 * current value and an _OLD element for the value kept from loading. Keys are written in their
	 * own string form, and times and dates go through PersistenceDates formatting.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		// Passing any entity that is not an OrderScheduleDetailDTO fails here with
		// ClassCastException.
		OrderScheduleDetailDTO orderScheduleDetailDTO = (OrderScheduleDetailDTO)dto;
		StringBuffer buffer = new StringBuffer();
		buffer.append("  <table name='ORSH_DETAIL' action='").append(dto.getAction()).append("'>\n");
		Object o = null;

		// primary key attributes
		o = orderScheduleDetailDTO.getPrimaryKey();
		// Each element is written only when its value is non-null, so a null field just leaves its
		// tag out of the fragment.
		if(o != null)
		{
			buffer.append("    <ORSD_ID>").append(o).append("</ORSD_ID>\n");
		}
		o = orderScheduleDetailDTO.getOldPrimaryKey();
		if(o != null)
		{
			buffer.append("    <ORSD_ID_OLD>").append(o).append("</ORSD_ID_OLD>\n");
		}


		// non-primary key attributes

		o = orderScheduleDetailDTO.getHeaderKey();
		if(o != null)
		{
			buffer.append("    <ORSH_ID>").append(o).append("</ORSH_ID>\n");
		}
		o = orderScheduleDetailDTO.getOldHeaderKey();
		if(o != null)
		{
			buffer.append("    <ORSH_ID_OLD>").append(o).append("</ORSH_ID_OLD>\n");
		}
		o = orderScheduleDetailDTO.getRunCodeKey();
		if(o != null)
		{
			buffer.append("    <RC_ID>").append(o).append("</RC_ID>\n");
		}
		o = orderScheduleDetailDTO.getOldRunCodeKey();
		if(o != null)
		{
			buffer.append("    <RC_ID_OLD>").append(o).append("</RC_ID_OLD>\n");
		}
		// Time-only fields use javaSqlTimeString, while the two date fields below use
		// javaSqlTimestampString. When either returns null, the element is omitted.
		o = PersistenceDates.javaSqlTimeString(orderScheduleDetailDTO.getGenerationTime());
		if(o != null)
		{
			buffer.append("    <GEN_TIME>").append(o).append("</GEN_TIME>\n");
		}
		o = PersistenceDates.javaSqlTimeString(orderScheduleDetailDTO.getOldGenerationTime());
		if(o != null)
		{
			buffer.append("    <GEN_TIME_OLD>").append(o).append("</GEN_TIME_OLD>\n");
		}
		// GEN_DAY is an int, so it has no null check and both elements are always written. A row
		// whose column was SQL NULL shows <GEN_DAY>0</GEN_DAY>, because ResultSet.getInt reads
		// NULL as 0.
		buffer.append("    <GEN_DAY>").append(orderScheduleDetailDTO.getGenerationDay()).append("</GEN_DAY>\n");
		buffer.append("    <GEN_DAY_OLD>").append(orderScheduleDetailDTO.getOldGenerationDay()).append("</GEN_DAY_OLD>\n");
		o = PersistenceDates.javaSqlTimestampString(orderScheduleDetailDTO.getNextGenerationDate());
		if(o != null)
		{
			buffer.append("    <NEXT_GEN_DATE>").append(o).append("</NEXT_GEN_DATE>\n");
		}
		o = PersistenceDates.javaSqlTimestampString(orderScheduleDetailDTO.getOldNextGenerationDate());
		if(o != null)
		{
			buffer.append("    <NEXT_GEN_DATE_OLD>").append(o).append("</NEXT_GEN_DATE_OLD>\n");
		}
		o = PersistenceDates.javaSqlTimestampString(orderScheduleDetailDTO.getLastGenerationDate());
		if(o != null)
		{
			buffer.append("    <LAST_GEN_DATE>").append(o).append("</LAST_GEN_DATE>\n");
		}
		o = PersistenceDates.javaSqlTimestampString(orderScheduleDetailDTO.getOldLastGenerationDate());
		if(o != null)
		{
			buffer.append("    <LAST_GEN_DATE_OLD>").append(o).append("</LAST_GEN_DATE_OLD>\n");
		}
		o = orderScheduleDetailDTO.getLeadTime();
		if(o != null)
		{
			buffer.append("    <LEAD_TIME>").append(o).append("</LEAD_TIME>\n");
		}
		o = orderScheduleDetailDTO.getOldLeadTime();
		if(o != null)
		{
			buffer.append("    <LEAD_TIME_OLD>").append(o).append("</LEAD_TIME_OLD>\n");
		}
		o = orderScheduleDetailDTO.getDaysCover();
		if(o != null)
		{
			buffer.append("    <DAYS_COVER>").append(o).append("</DAYS_COVER>\n");
		}
		o = orderScheduleDetailDTO.getOldDaysCover();
		if(o != null)
		{
			buffer.append("    <DAYS_COVER_OLD>").append(o).append("</DAYS_COVER_OLD>\n");
		}
		o = PersistenceDates.javaSqlTimeString(orderScheduleDetailDTO.getConfirmationTime());
		if(o != null)
		{
			buffer.append("    <CONFIRMATION_TIME>").append(o).append("</CONFIRMATION_TIME>\n");
		}
		o = PersistenceDates.javaSqlTimeString(orderScheduleDetailDTO.getOldConfirmationTime());
		if(o != null)
		{
			buffer.append("    <CONFIRMATION_TIME_OLD>").append(o).append("</CONFIRMATION_TIME_OLD>\n");
		}
		o = orderScheduleDetailDTO.getLCount();
		if(o != null)
		{
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}
		o = orderScheduleDetailDTO.getOldLCount();
		if(o != null)
		{
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}
		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
		* Implemented the createRowMapper method, mapping database fields
		* to the corresponding data structure
		*
		* @return the row mapper
		* @throws SQLException thrown by RowMapper implementor
		* @throws PersistenceException if the row mapper cannot be created
		*/
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		// Each call returns a new ResultMapper, which holds no state and hands every row to
		// createDTO.
		return new ResultMapper();
	}

	/**
	 * Specialized RowMapper used to populate the record entity
	 */
	protected static final class ResultMapper
		implements RowMapper
	{
		// implement the interface
		public Object mapRow(ResultSet resultSet, int i) throws SQLException
		{
			// mapRow may only throw SQLException, so a PersistenceException from createDTO is
			// rethrown as an SQLException that carries just its message. The row number i is not
			// used.
			try
			{
				return createDTO(resultSet);
			}
			catch (PersistenceException e)
			{
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	// Utility methods used by the reference methods

	/**
	 * @param id BigDecimal
	 * @return SimplePrimaryKey identified by the parameter
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
	{
		// Key columns that are SQL NULL come back as a null BigDecimal and become a null key, not
		// a key that wraps null.
		if (id == null)
			return null;

		return new SimplePrimaryKey(id);
	}

	/**
	 * Populates a DTO from a JDBC ResultSet
	 *
	 * @param rs ResultSet returned by a select statement
	 * @return DTO populated with the results from the ResultSet
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)	throws SQLException, PersistenceException
	{
		// Columns are read by position, so these reads must follow the column list of every SELECT
		// in this class, indexes 1 to 11: ORSD_ID, ORSH_ID, RC_ID, GEN_TIME, GEN_DAY,
		// NEXT_GEN_DATE, LAST_GEN_DATE, LEAD_TIME, DAYS_COVER, CONFIRMATION_TIME, LCOUNT. Adding a
		// column means changing the statements, this method and the insert and update parameter
		// arrays together.
		int index = 1;

		OrderScheduleDetailDTO orderScheduleDetailDTO = OrderScheduleDetailDTOHome.create();

		orderScheduleDetailDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each value is copied into its old counterpart, so the DTO keeps the loaded state beside
		// any later edits, and getChangeXML can print both.
		orderScheduleDetailDTO.setOldPrimaryKey(orderScheduleDetailDTO.getPrimaryKey());

		orderScheduleDetailDTO.setHeaderKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		orderScheduleDetailDTO.setOldHeaderKey(orderScheduleDetailDTO.getHeaderKey());

		orderScheduleDetailDTO.setRunCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		orderScheduleDetailDTO.setOldRunCodeKey(orderScheduleDetailDTO.getRunCodeKey());

		// Time columns are fetched as strings and parsed by PersistenceDates.timeOnly, and date
		// columns are parsed by PersistenceDates.date.
		orderScheduleDetailDTO.setGenerationTime(PersistenceDates.timeOnly(rs.getString(index++)));
		orderScheduleDetailDTO.setOldGenerationTime(orderScheduleDetailDTO.getGenerationTime());

		// A NULL GEN_DAY is read as 0, which cannot be told apart from a stored 0.
		orderScheduleDetailDTO.setGenerationDay(rs.getInt(index++));
		orderScheduleDetailDTO.setOldGenerationDay(orderScheduleDetailDTO.getGenerationDay());

		orderScheduleDetailDTO.setNextGenerationDate(PersistenceDates.date(rs.getString(index++)));
		orderScheduleDetailDTO.setOldNextGenerationDate(orderScheduleDetailDTO.getNextGenerationDate());

		orderScheduleDetailDTO.setLastGenerationDate(PersistenceDates.date(rs.getString(index++)));
		orderScheduleDetailDTO.setOldLastGenerationDate(orderScheduleDetailDTO.getLastGenerationDate());

		orderScheduleDetailDTO.setLeadTime(minimiseScale(rs.getBigDecimal(index++)));
		orderScheduleDetailDTO.setOldLeadTime(orderScheduleDetailDTO.getLeadTime());

		orderScheduleDetailDTO.setDaysCover(minimiseScale(rs.getBigDecimal(index++)));
		orderScheduleDetailDTO.setOldDaysCover(orderScheduleDetailDTO.getDaysCover());

		orderScheduleDetailDTO.setConfirmationTime(PersistenceDates.timeOnly(rs.getString(index++)));
		orderScheduleDetailDTO.setOldConfirmationTime(orderScheduleDetailDTO.getConfirmationTime());

		// LCOUNT is kept only as the current value, which update and delete later bind as the
		// expected count.
		orderScheduleDetailDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

		// The DTO is flagged both loaded and persisted, since it was built straight from a stored
		// row.
		orderScheduleDetailDTO.setLoaded();
		orderScheduleDetailDTO.setPersisted();
		return orderScheduleDetailDTO;
	}

	public RecordBlock fetchAll(ITransactionContext transactionContext,
		int start, int blockSize) throws PersistenceException
	{
		// Paging by start and blockSize is left to the base class's fetchAllImpl.
		return fetchAllImpl(transactionContext, start, blockSize);
	}

	public String getFetchAllStatement()
	{
		// The ORDER BY on ORSD_ID returns rows in ascending id order.
		String s = "SELECT orsd.ORSD_ID,orsd.ORSH_ID,orsd.RC_ID,orsd.GEN_TIME,orsd.GEN_DAY,orsd.NEXT_GEN_DATE,orsd.LAST_GEN_DATE,orsd.LEAD_TIME,orsd.DAYS_COVER,orsd.CONFIRMATION_TIME,orsd.LCOUNT FROM ORSH_DETAIL orsd ORDER BY orsd.ORSD_ID ASC";
		return s;
	}

	public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The fetch-all query has no placeholders, so it returns null instead of an empty array.
		Object[] params = null;
			return params;
		}

	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,
		PrimaryKey primaryKey) throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	public String getFetchByPrimaryKeyStatement()
	{
		String s = "SELECT orsd.ORSD_ID,orsd.ORSH_ID,orsd.RC_ID,orsd.GEN_TIME,orsd.GEN_DAY,orsd.NEXT_GEN_DATE,orsd.LAST_GEN_DATE,orsd.LEAD_TIME,orsd.DAYS_COVER,orsd.CONFIRMATION_TIME,orsd.LCOUNT FROM ORSH_DETAIL orsd WHERE orsd.ORSD_ID=?";
		return s;
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext,
		PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		// A null key binds SQL NULL, and ORSD_ID=NULL matches no row in SQL. A non-null key must
		// be a SimplePrimaryKey, or the cast fails.
		params[i++] = (primaryKey == null)? null: ((SimplePrimaryKey)primaryKey).getId();
		return params;
	}

	public RecordBlock fetchByHeaderKey(ITransactionContext transactionContext,
		PrimaryKey headerKey, int start, int blockSize) throws PersistenceException
	{
		// Arguments are checked before any database work: start below 1 raises
		// InvalidStartRecordException and a null key raises IllegalArgumentException. Because of
		// this, the null branch in populateFetchByHeaderKeyStatement is never taken from here.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		
		if (headerKey == null)
		{
			throw new IllegalArgumentException("headerKey cannot be null");
		}
		
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		
		// A blockSize of 0 skips the database and returns RecordBlock.EMPTY_BLOCK. Any other
		// value, negative ones included, runs the query.
		if (blockSize != 0)
		{
			try
			{
				Object[] params = populateFetchByHeaderKeyStatement(transactionContext, headerKey);
				// The statement has no row limit, so every detail row for the header is mapped,
				// whatever start and blockSize are.
				list = jdbctemplate.query(getFetchByHeaderKeyStatement(), params,
					getArgumentTypes(params), createRowMapper());
				// The block's end index is start plus the row count minus one. For example, start
				// 5 with 3 rows gives 7, and start 5 with no rows gives 4.
				recordBlock = new RecordBlock(list, start, blockSize, 0,
					start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
				// PersistenceException is caught first so it passes through unchanged. Every other
				// exception, runtime ones included, is logged and wrapped in a new
				// PersistenceException.
				throw pe;
			}
			catch (Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	public String getFetchByHeaderKeyStatement()
	{
		String s = "SELECT orsd.ORSD_ID,orsd.ORSH_ID,orsd.RC_ID,orsd.GEN_TIME,orsd.GEN_DAY,orsd.NEXT_GEN_DATE,orsd.LAST_GEN_DATE,orsd.LEAD_TIME,orsd.DAYS_COVER,orsd.CONFIRMATION_TIME,orsd.LCOUNT FROM ORSH_DETAIL orsd WHERE orsd.ORSH_ID=?";
		return s;
	}

	public Object[] populateFetchByHeaderKeyStatement(ITransactionContext transactionContext,
		PrimaryKey headerKey) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		params[i++] = (headerKey == null)? null: ((SimplePrimaryKey)headerKey).getId();
		return params;
	}

	public RecordBlock fetchByRunCodeKey(ITransactionContext transactionContext,
		PrimaryKey runCodeKey, int start, int blockSize) throws PersistenceException
	{
		// Same flow as fetchByHeaderKey, with the same argument checks, but filtered on RC_ID.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		
		if (runCodeKey == null)
		{
			throw new IllegalArgumentException("runCodeKey cannot be null");
		}
		
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		
		if (blockSize != 0)
		{
			try
			{
				Object[] params = populateFetchByRunCodeKeyStatement(transactionContext, runCodeKey);
				list = jdbctemplate.query(getFetchByRunCodeKeyStatement(), params,
					getArgumentTypes(params), createRowMapper());
				recordBlock = new RecordBlock(list, start, blockSize, 0,
					start + list.size() - 1);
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
		return recordBlock;
	}

	public String getFetchByRunCodeKeyStatement()
	{
		String s = "SELECT orsd.ORSD_ID,orsd.ORSH_ID,orsd.RC_ID,orsd.GEN_TIME,orsd.GEN_DAY,orsd.NEXT_GEN_DATE,orsd.LAST_GEN_DATE,orsd.LEAD_TIME,orsd.DAYS_COVER,orsd.CONFIRMATION_TIME,orsd.LCOUNT FROM ORSH_DETAIL orsd WHERE orsd.RC_ID=?";
		return s;
	}

	public Object[] populateFetchByRunCodeKeyStatement(ITransactionContext transactionContext,
		PrimaryKey runCodeKey) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		// A null runCodeKey binds SQL NULL, which matches no row; fetchByRunCodeKey rejects null
		// before calling this.
		params[i++] = (runCodeKey == null)? null: ((SimplePrimaryKey)runCodeKey).getId();
		return params;
	}

	public RecordBlock fetchByDate(ITransactionContext transactionContext,
		Date nextGenerationDate, int start, int blockSize) throws PersistenceException
	{
		// Same flow as fetchByHeaderKey, but keyed on the next generation date.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		
		if (nextGenerationDate == null)
		{
			throw new IllegalArgumentException("nextGenerationDate cannot be null");
		}
		
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		
		if (blockSize != 0)
		{
			try
			{
				Object[] params = populateFetchByDateStatement(transactionContext, nextGenerationDate);
				list = jdbctemplate.query(getFetchByDateStatement(), params,
					getArgumentTypes(params), createRowMapper());
				recordBlock = new RecordBlock(list, start, blockSize, 0,
					start + list.size() - 1);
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
		return recordBlock;
	}

	public String getFetchByDateStatement()
	{
		String s = "SELECT orsd.ORSD_ID,orsd.ORSH_ID,orsd.RC_ID,orsd.GEN_TIME,orsd.GEN_DAY,orsd.NEXT_GEN_DATE,orsd.LAST_GEN_DATE,orsd.LEAD_TIME,orsd.DAYS_COVER,orsd.CONFIRMATION_TIME,orsd.LCOUNT FROM ORSH_DETAIL orsd WHERE orsd.NEXT_GEN_DATE=?";
		return s;
	}

	public Object[] populateFetchByDateStatement(ITransactionContext transactionContext,
		Date nextGenerationDate) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		// The date is converted by PersistenceDates.databaseDate, and the query compares
		// NEXT_GEN_DATE by equality. Only rows whose stored value equals exactly that converted
		// value are returned.
		params[i++] = PersistenceDates.databaseDate(nextGenerationDate);
		return params;
	}

	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
			throws PersistenceException
	{
		// Statement number 1 is the only insert this class defines.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	public String getCreateStatement(int statementNumber)
	{
		String s;
		switch (statementNumber)
		{
			case 1:
			// The eleven placeholders follow the same column order as the SELECTs, and
			// populateCreateStatement fills its array in that same order.
			s = "INSERT INTO ORSH_DETAIL (ORSD_ID,ORSH_ID,RC_ID,GEN_TIME,GEN_DAY,NEXT_GEN_DATE,LAST_GEN_DATE,LEAD_TIME,DAYS_COVER,CONFIRMATION_TIME,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?)";
			break;
			
			default:
			// Unknown statement numbers raise Error here, not a checked exception.
			throw new Error("Invalid statement number");
		}
		return s;
	}

	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1:
			((OrderScheduleDetailDTO)dto).setPrimaryKey
				(getPrimaryKey(transactionContext, dto, statementNumber));
			break;
			
			default:
			throw new PersistenceException("Invalid statement number");
		}
	}

	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1:
			// New ids are drawn from the database sequence ORSD_SEQ through getNextDatabaseId, not
			// taken from the caller.
			return getNextDatabaseId(transactionContext, "ORSD_SEQ");
			
			default:
			throw new PersistenceException("Invalid statement number");
		}
	}

	public Object[] populateCreateStatement(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;

		switch (statementNumber)
		{
			case 1:
			// The array length must equal the eleven placeholders in the insert statement.
			params = new Object[11];
			OrderScheduleDetailDTO orderScheduleDetailDTO = (OrderScheduleDetailDTO)dto;

			int i = 0;

			// The counter is set to Constants.ZERO on the DTO before binding, so the new row and
			// the caller's DTO start with the same count, whatever LCount held before.
			orderScheduleDetailDTO.setLCount(Constants.ZERO);
			// Binds whatever key the DTO holds at this point; a null key binds SQL NULL for
			// ORSD_ID.
			params[i++] = (orderScheduleDetailDTO.getPrimaryKey() == null)? null: ((SimplePrimaryKey)orderScheduleDetailDTO.getPrimaryKey()).getId();
			params[i++] = (orderScheduleDetailDTO.getHeaderKey() == null)? null: ((SimplePrimaryKey)orderScheduleDetailDTO.getHeaderKey()).getId();
			params[i++] = (orderScheduleDetailDTO.getRunCodeKey() == null)? null: ((SimplePrimaryKey)orderScheduleDetailDTO.getRunCodeKey()).getId();
			params[i++] = PersistenceDates.databaseTimeOnly(orderScheduleDetailDTO.getGenerationTime());
			// GEN_DAY is boxed because the parameter array holds objects.
			params[i++] = new Integer(orderScheduleDetailDTO.getGenerationDay());
			params[i++] = PersistenceDates.databaseDate(orderScheduleDetailDTO.getNextGenerationDate());			
			params[i++] = PersistenceDates.databaseDate(orderScheduleDetailDTO.getLastGenerationDate());
			params[i++] = orderScheduleDetailDTO.getLeadTime();
			params[i++] = orderScheduleDetailDTO.getDaysCover();
			params[i++] = PersistenceDates.databaseTimeOnly(orderScheduleDetailDTO.getConfirmationTime());
			params[i++] = orderScheduleDetailDTO.getLCount();

			// The DTO is flagged persisted as part of building the insert parameters.
			dto.setPersisted();
			break;
			
			default:
			throw new PersistenceException("Invalid statement number");
			}
		return params;
	}

	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
			throws PersistenceException
	{
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	public String getUpdateStatement(int statementNumber)
	{
		String s;
		switch (statementNumber)
		{
			case 1:
			// LCOUNT works as a version check: the row changes only if its stored count still
			// equals the last bound value, and the statement raises that count by one. If another
			// writer has already changed the count, no row matches.
			s = "UPDATE ORSH_DETAIL SET ORSH_ID=?,RC_ID=?,GEN_TIME=?,GEN_DAY=?,NEXT_GEN_DATE=?,LAST_GEN_DATE=?,LEAD_TIME=?,DAYS_COVER=?,CONFIRMATION_TIME=?,LCOUNT=LCOUNT+1 WHERE ORSD_ID=? AND LCOUNT=?";
			break;
			
			default:
			throw new Error("Invalid statement number");
		}
		return s;
	}

	public Object[] populateUpdateStatement(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		switch (statementNumber)
		{
			case 1:
			// Parameters follow the statement: the nine SET values first, then ORSD_ID and the
			// expected LCOUNT for the WHERE clause, eleven in all. ORSD_ID itself is never
			// updated.
			params = new Object[11];
			OrderScheduleDetailDTO orderScheduleDetailDTO = (OrderScheduleDetailDTO)dto;

			int i = 0;

			params[i++] = (orderScheduleDetailDTO.getHeaderKey() == null)? null: ((SimplePrimaryKey)orderScheduleDetailDTO.getHeaderKey()).getId();
			params[i++] = (orderScheduleDetailDTO.getRunCodeKey() == null)? null: ((SimplePrimaryKey)orderScheduleDetailDTO.getRunCodeKey()).getId();
			params[i++] = PersistenceDates.databaseTimeOnly(orderScheduleDetailDTO.getGenerationTime());
			params[i++] = new Integer(orderScheduleDetailDTO.getGenerationDay());
			params[i++] = PersistenceDates.databaseDate(orderScheduleDetailDTO.getNextGenerationDate());
			params[i++] = PersistenceDates.databaseDate(orderScheduleDetailDTO.getLastGenerationDate());
			params[i++] = orderScheduleDetailDTO.getLeadTime();
			params[i++] = orderScheduleDetailDTO.getDaysCover();
			params[i++] = PersistenceDates.databaseTimeOnly(orderScheduleDetailDTO.getConfirmationTime());
			params[i++] = (orderScheduleDetailDTO.getPrimaryKey() == null)? null: ((SimplePrimaryKey)orderScheduleDetailDTO.getPrimaryKey()).getId();
			params[i++] = orderScheduleDetailDTO.getLCount();

			// After the old count is bound, the DTO's count is raised by one to match what
			// LCOUNT=LCOUNT+1 writes. For example, a DTO at 4 binds 4 and is left at 5. A null
			// LCount fails here with NullPointerException.
			dto.setLCount(dto.getLCount().add(Constants.ONE));
			dto.setPersisted();
			break;
			
			default:
			// Unknown statement numbers raise SQLException here, while populateCreateStatement
			// raises PersistenceException.
			throw new SQLException("Invalid statement number");
			}
		return params;
	}

	public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
			throws PersistenceException
	{
		deleteImpl(transactionContext, dto, 1);
	}

	public String getDeleteStatement(int statementNumber)
	{
		String s;
		switch (statementNumber)
		{
			case 1:
			// The delete also requires a matching LCOUNT, so a DTO holding an outdated count
			// deletes nothing.
			s = "DELETE FROM ORSH_DETAIL WHERE ORSD_ID=? AND LCOUNT=?";
			break;
			
			default:
			throw new Error("Invalid statement number");
		}
		return s;
	}

	public Object[] populateDeleteStatement(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;

		switch (statementNumber)
		{
			case 1:
			// Two parameters in WHERE order, ORSD_ID then the expected LCOUNT. Unlike update, the
			// DTO's count is left unchanged.
			params = new Object[2];

			OrderScheduleDetailDTO orderScheduleDetailDTO = (OrderScheduleDetailDTO)dto;

			int i = 0;

			params[i++] = (orderScheduleDetailDTO.getPrimaryKey() == null)? null: ((SimplePrimaryKey)orderScheduleDetailDTO.getPrimaryKey()).getId();
			params[i++] = orderScheduleDetailDTO.getLCount();

			break;
			
			default:
			throw new SQLException("Invalid statement number");
			}
		return params;
	}
}
