/*
 * Reads end-of-day cycle steps from the database into EndOfDayStatusDTO objects, and writes a
 * DTO's current and old values as an XML fragment. Each of the three public lookups checks its
 * arguments, builds a parameter array with its populate method, runs the matching SQL through the
 * inherited jdbctemplate and wraps the rows in a RecordBlock. Rows reach createDTO through
 * ResultMapper, which reads columns by position, so every SELECT here must list its fourteen
 * columns in the order createDTO reads them. All three queries join each step to its script and to
 * any task named as its run or fail task, ordered by the step's run sequence.
 */
package com.cytelin.v21.star.persistence.endofdaystatus;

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

public class EndOfDayStatusDbDAO extends BaseDbDAO  implements IEndOfDayStatusDAO {

	public EndOfDayStatusDbDAO() {
        super();
	}


    /**
     * override this to return the DB schema version this DAO requires for correct operation.
     */

	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}


	/**
	 * Return the change XML for the given entity.
	 *
	 * @return String the change XML for the END_OF_DAY_STATUS table
	 * @throws UnsupportedMethodException
	 */

    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {

        // The cast fails with ClassCastException for any other entity type.
        EndOfDayStatusDTO endOfDayStatusDTO = (EndOfDayStatusDTO) dto;
        StringBuffer buf = new StringBuffer();


        // Only non-null values are written, each current value followed by its old value; start
        // date, end date and step status are never written, and only the two descriptions pass
        // through formatXML before being appended.
        buf.append("  <table name='END_OF_DAY_STATUS' action='").append(dto.getAction()).append("'>\n");
        Object obj = null;
        obj = endOfDayStatusDTO.getPrimaryKey();
        if (obj != null)
        {
            buf.append("    <CYSC_SCRIPT_ID>").append(obj).append("</CYSC_SCRIPT_ID>\n");
        }
        obj = endOfDayStatusDTO.getOldPrimaryKey();
        if (obj != null)
        {
            buf.append("    <CYSC_SCRIPT_ID_OLD>").append(obj).append("</CYSC_SCRIPT_ID_OLD>\n");
        }
        obj = endOfDayStatusDTO.getStepId();
        if (obj != null)
        {
            buf.append("    <CYST_STEP_ID>").append(obj).append("</CYST_STEP_ID>\n");
        }
        obj = endOfDayStatusDTO.getOldStepId();
        if (obj != null)
        {
            buf.append("    <CYST_STEP_ID_OLD>").append(obj).append("</CYST_STEP_ID_OLD>\n");
        }
        obj = formatXML(endOfDayStatusDTO.getStepDescription());
        if (obj != null)
        {
            buf.append("    <CYST_STEP_DESC>").append(obj).append("</CYST_STEP_DESC>\n");
        }
        obj = formatXML(endOfDayStatusDTO.getOldStepDescription());
        if (obj != null)
        {
            buf.append("    <CYST_STEP_DESC_OLD>").append(obj).append("</CYST_STEP_DESC_OLD>\n");
        }
        obj = endOfDayStatusDTO.getScriptIdRun();
        if (obj != null)
        {
            buf.append("    <CYSC_SCRIPT_ID_RUN>").append(obj).append("</CYSC_SCRIPT_ID_RUN>\n");
        }
        obj = endOfDayStatusDTO.getOldScriptIdRun();
        if (obj != null)
        {
            buf.append("    <CYSC_SCRIPT_ID_RUN_OLD>").append(obj).append("</CYSC_SCRIPT_ID_RUN_OLD>\n");
        }
        obj = endOfDayStatusDTO.getTaskIdRun();
        if (obj != null)
        {
            buf.append("    <CYTA_TASK_ID_RUN>").append(obj).append("</CYTA_TASK_ID_RUN>\n");
        }
        obj = endOfDayStatusDTO.getOldTaskIdRun();
        if (obj != null)
        {
            buf.append("    <CYTA_TASK_ID_RUN_OLD>").append(obj).append("</CYTA_TASK_ID_RUN_OLD>\n");
        }
        obj = endOfDayStatusDTO.getTaskIdFail();
        if (obj != null)
        {
            buf.append("    <CYTA_TASK_ID_FAIL>").append(obj).append("</CYTA_TASK_ID_FAIL>\n");
        }
        obj = endOfDayStatusDTO.getOldTaskIdFail();
        if (obj != null)
        {
            buf.append("    <CYTA_TASK_ID_FAIL_OLD>").append(obj).append("</CYTA_TASK_ID_FAIL_OLD>\n");
        }
        obj = endOfDayStatusDTO.getLCount();
        if (obj != null)
        {
            buf.append("    <LCOUNT>").append(obj).append("</LCOUNT>\n");
        }
        obj = endOfDayStatusDTO.getOldLCount();
        if (obj != null)
        {
            buf.append("    <LCOUNT_OLD>").append(obj).append("</LCOUNT_OLD>\n");
        }
        obj = endOfDayStatusDTO.getTaskId();
        if (obj != null)
        {
            buf.append("    <CYTA_TASK_ID>").append(obj).append("</CYTA_TASK_ID>\n");
        }
        obj = endOfDayStatusDTO.getOldTaskId();
        if (obj != null)
        {
            buf.append("    <CYTA_TASK_ID_OLD>").append(obj).append("</CYTA_TASK_ID_OLD>\n");
        }


        buf.append("  </table>\n");

        return buf.toString();
    }

	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException, so a
	 * PersistenceException is rethrown as an SQLException that keeps just its message; the lookup
	 * methods then catch what jdbctemplate raises and wrap it as a PersistenceException.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		public Object mapRow(ResultSet rs, int row) throws SQLException
		{
			try
			{
				return createDTO(rs);
			}
			catch (PersistenceException e)
			{
				throw new SQLException("Problem populating result: "+e.getMessage());
			}
		}
	}

	/**
	 * Lets a SQL NULL id become a null key rather than a key wrapping null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
	{
		if (id == null)
		{
			return null;
		}
		else
		{
			return new SimplePrimaryKey(id);
		}
	}

	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
	{
		// Columns are read strictly by position: 1 script id, 2 step id, 3 step description, 4 and
		// 5 start and end date, 6 step status, 7 to 10 run script, run task, fail task and count,
		// 11 step status description, 12 script description, 13 task description, 14 task id.
		int i = 1;
		EndOfDayStatusDTO dto = EndOfDayStatusDTOHome.create();

		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
		// Copying each value into its old counterpart gives a fresh DTO matching old and current
		// values, so getChangeXML writes the same value under both tags until a setter changes
		// one.
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setStepId(simplePrimaryKey(rs.getBigDecimal(i++)));
		dto.setOldStepId(dto.getStepId());
		dto.setStepDescription(rs.getString(i++));
		dto.setOldStepDescription(dto.getStepDescription());
		// Every query in this class selects NULL for columns 4, 5 and 11, so start date, end date
		// and step status description are loaded from a SQL NULL.
		dto.setStartDate(PersistenceDates.date(rs.getString(i++)));
		dto.setOldStartDate(dto.getStartDate());
		dto.setEndDate(PersistenceDates.date(rs.getString(i++)));
		dto.setOldEndDate(dto.getEndDate());
		// JDBC getInt returns 0 for SQL NULL, so a missing status becomes 0 rather than null.
		dto.setStepStatus(rs.getInt(i++));
		dto.setOldStepStatus(dto.getStepStatus());
		dto.setScriptIdRun(minimiseScale(rs.getBigDecimal(i++)));
		dto.setTaskIdRun(minimiseScale(rs.getBigDecimal(i++)));
		dto.setTaskIdFail(minimiseScale(rs.getBigDecimal(i++)));
		dto.setLCount(minimiseScale(rs.getBigDecimal(i++)));

		dto.setStepStatusDescription(rs.getString(i++));
		dto.setOldStepStatusDescription(dto.getStepStatusDescription());
		dto.setScriptDescription(rs.getString(i++));
		dto.setOldScriptDescription(dto.getScriptDescription());
		dto.setTaskDescription(rs.getString(i++));
		dto.setOldTaskDescription(dto.getTaskDescription());
		dto.setTaskId(minimiseScale(rs.getBigDecimal(i++)));

		// The DTO came straight from a row, so it is marked both loaded and already persisted.
		dto.setLoaded();
		dto.setPersisted();

		return dto;
	}

    public RecordBlock fetchEndOfDayCycleStepDetails( ITransactionContext transactionContext,PrimaryKey primaryKey, int start, int blockSize)  throws PersistenceException
    {
		// start is 1-based; the RecordBlock built below numbers its rows from it.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (primaryKey == null)
		{
			throw new IllegalArgumentException("primaryKey cannot be null");
		}

		Object[] params = null;
		List result = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;

		// A blockSize of 0 skips the query and returns the shared empty block; any other value,
		// negative included, runs the query.
		if (blockSize != 0)
		{
			try
			 {
				params = populateFetchEndOfDayCycleStepDetailsStatement(transactionContext,primaryKey);

				// The whole result is fetched and handed to RecordBlock; neither start nor
				// blockSize limits the SQL.
				result = jdbctemplate.query(getFetchEndOfDayCycleStepDetailsStatement(), params, getArgumentTypes(params), createRowMapper());
				// The last argument is the index of the final row: with start 1 and 5 rows it is
				// 5, and with no rows it is start - 1.
				block = new RecordBlock(result, start, blockSize, 0, start + result.size()-1);
			}

			catch (PersistenceException pe)
			{
				// Framework exceptions pass through untouched; anything else, including Spring
				// data access errors and a ClassCastException from a key that is not a
				// SimplePrimaryKey, is logged and wrapped.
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

	public String getFetchEndOfDayCycleStepDetailsStatement()
	{
         	// Column 14 is the joined task's id, which matches either the step's run task or its
         	// fail task, so a step whose run and fail tasks are two different existing tasks
         	// yields two rows.
         	String sql = "SELECT cyst.CYSC_SCRIPT_ID,cyst.CYST_STEP_ID,cyst.CYST_STEP_DESC,cast(null as integer),cast(null as integer),cyst.CYST_STEP_STATUS,cyst.CYSC_SCRIPT_ID_RUN,cyst.CYTA_TASK_ID_RUN,cyst.CYTA_TASK_ID_FAIL,cyst.LCOUNT,cast(null as integer),cysc.CYSC_SCRIPT_DESC,cyta.CYTA_TASK_DESC,cyta.CYTA_TASK_ID FROM CYCLE_TASK cyta, CYCLE_STEP cyst, CYCLE_SCRIPT cysc WHERE ((cyst.CYTA_TASK_ID_RUN = cyta.CYTA_TASK_ID)    OR (cyst.CYTA_TASK_ID_FAIL = cyta.CYTA_TASK_ID))   AND cyst.CYSC_SCRIPT_ID=?   AND cyst.CYSC_SCRIPT_ID = cysc.CYSC_SCRIPT_ID ORDER BY cyst.CYST_STEP_SEQ_RUN ASC";
		return sql;
	}

	public Object[] populateFetchEndOfDayCycleStepDetailsStatement(
			 ITransactionContext transactionContext, PrimaryKey primaryKey)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] params = null;
		int index = 0;

        params = new Object[1];

        //Primary key
        params[index++] =  primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

        return params;
	}

    public RecordBlock findStepsWithinScripts( ITransactionContext transactionContext,PrimaryKey primaryKey, int start, int blockSize)  throws PersistenceException
    {
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (primaryKey == null)
		{
			throw new IllegalArgumentException("primaryKey cannot be null");
		}

		Object[] params = null;
		List result = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;

		if (blockSize != 0)
		{
			try
			 {
				params = populateFindStepsWithinScriptsStatement(transactionContext,primaryKey);

				result = jdbctemplate.query(getFindStepsWithinScriptsStatement(), params, getArgumentTypes(params), createRowMapper());
				block = new RecordBlock(result, start, blockSize, 0, start + result.size()-1);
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

	public String getFindStepsWithinScriptsStatement()
	{
         	// Same statement text as getFetchEndOfDayCycleStepDetailsStatement, so both lookups
         	// return the same rows for a given script key.
         	String sql = "SELECT cyst.CYSC_SCRIPT_ID,cyst.CYST_STEP_ID,cyst.CYST_STEP_DESC,cast(null as integer),cast(null as integer),cyst.CYST_STEP_STATUS,cyst.CYSC_SCRIPT_ID_RUN,cyst.CYTA_TASK_ID_RUN,cyst.CYTA_TASK_ID_FAIL,cyst.LCOUNT,cast(null as integer),cysc.CYSC_SCRIPT_DESC,cyta.CYTA_TASK_DESC,cyta.CYTA_TASK_ID FROM CYCLE_TASK cyta, CYCLE_STEP cyst, CYCLE_SCRIPT cysc WHERE ((cyst.CYTA_TASK_ID_RUN = cyta.CYTA_TASK_ID)    OR (cyst.CYTA_TASK_ID_FAIL = cyta.CYTA_TASK_ID))   AND cyst.CYSC_SCRIPT_ID=?   AND cyst.CYSC_SCRIPT_ID = cysc.CYSC_SCRIPT_ID ORDER BY cyst.CYST_STEP_SEQ_RUN ASC";
		return sql;
	}

	public Object[] populateFindStepsWithinScriptsStatement(
			 ITransactionContext transactionContext, PrimaryKey primaryKey)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] params = null;
		int index = 0;

        params = new Object[1];

        //Primary key
        params[index++] =  primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

        return params;
	}

    public RecordBlock findEndOfDayCycleStep( ITransactionContext transactionContext,PrimaryKey primaryKey, String stepDescription, int stepSearch, int start, int blockSize)  throws PersistenceException
    {
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (primaryKey == null)
		{
			throw new IllegalArgumentException("primaryKey cannot be null");
		}

		if (stepDescription == null)
		{
			throw new IllegalArgumentException("stepDescription cannot be null");
		}

		Object[] params = null;
		List result = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;

		if (blockSize != 0)
		{
			try
			 {
				params = populateFindEndOfDayCycleStepStatement(transactionContext,primaryKey,stepDescription,stepSearch);

				result = jdbctemplate.query(getFindEndOfDayCycleStepStatement(), params, getArgumentTypes(params), createRowMapper());
				block = new RecordBlock(result, start, blockSize, 0, start + result.size()-1);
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

	public String getFindEndOfDayCycleStepStatement()
	{
         	// Both sides are upper-cased, so the LIKE comparison ignores letter case; the second
         	// placeholder takes the pattern built in populateFindEndOfDayCycleStepStatement.
         	String sql = "SELECT cyst.CYSC_SCRIPT_ID,cyst.CYST_STEP_ID,cyst.CYST_STEP_DESC,cast(null as integer),cast(null as integer),cyst.CYST_STEP_STATUS,cyst.CYSC_SCRIPT_ID_RUN,cyst.CYTA_TASK_ID_RUN,cyst.CYTA_TASK_ID_FAIL,cyst.LCOUNT,cast(null as integer),cysc.CYSC_SCRIPT_DESC,cyta.CYTA_TASK_DESC,cyta.CYTA_TASK_ID FROM CYCLE_TASK cyta, CYCLE_STEP cyst, CYCLE_SCRIPT cysc WHERE ((cyst.CYTA_TASK_ID_RUN = cyta.CYTA_TASK_ID)    OR (cyst.CYTA_TASK_ID_FAIL = cyta.CYTA_TASK_ID))   AND cyst.CYSC_SCRIPT_ID=? AND UPPER (cyst.CYST_STEP_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))   AND cyst.CYSC_SCRIPT_ID = cysc.CYSC_SCRIPT_ID ORDER BY cyst.CYST_STEP_SEQ_RUN ASC";
		return sql;
	}

	public Object[] populateFindEndOfDayCycleStepStatement(
			 ITransactionContext transactionContext, PrimaryKey primaryKey, String stepDescription, int stepSearch)
			throws SQLException, UnsupportedMethodException,
			PersistenceException, UnknownSearchTypeException {
		Object[] params = null;
		int index = 0;

        params = new Object[2];

        //Primary key
        params[index++] =  primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
        // 0 = exact match, 1 = starts with, 2 = ends with, 3 = contains
        switch (stepSearch)
		{
			// The description goes in unchanged, but any % or _ it already holds still act as LIKE
			// wildcards.
			case 0:
			{
				break;
			}
			case 1:
			{
				stepDescription = stepDescription + '%';
				break;
			}
			case 2:
			{
				stepDescription = '%' + stepDescription;
				break;
			}
			case 3:
			{
				// For example "Backup" becomes "%Backup%", matching any step description
				// containing it in any case; an empty description becomes "%%" and matches every
				// step whose description is not null.
				stepDescription = '%' + stepDescription + '%';
				break;
			}
			default:
			{
				// Raised while building parameters, so findEndOfDayCycleStep passes it to its
				// caller as a PersistenceException, either as is or wrapped.
				throw new UnknownSearchTypeException("Unknown search type: stepSearch=" + stepSearch);
			}
		}
		// The pattern fills the second placeholder, after the script id.
		params[index++] = stepDescription;
        return params;
	}

}
