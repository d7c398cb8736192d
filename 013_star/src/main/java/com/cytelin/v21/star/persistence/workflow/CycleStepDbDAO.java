/*
 * Maps rows of the CYCLE_STEP table to and from CycleStepDTO objects on top of BaseDbDAO, using
 * Spring's JdbcTemplate for the two searches and the base class's Impl methods for fetch, create,
 * update and delete. Each operation pairs a getXStatement method that returns SQL with a
 * populateXStatement method that builds the positional argument array, so the two must list
 * columns in the same order. Every SELECT returns the same 18 columns that createDTO reads by
 * position. LCOUNT is a row counter: inserts start it at zero, updates add one in SQL, and both
 * updates and deletes match on it. getChangeXML renders current and old values as an XML fragment.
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
 * Implements ICycleStepDAO for the CYCLE_STEP table; it declares no fields of its own, so the
 * jdbctemplate and log it uses come from BaseDbDAO.
 */
public class CycleStepDbDAO extends BaseDbDAO implements ICycleStepDAO
{
    /**
     * Reports the schema version that the SQL in this class is written against, as a fixed string.
     */
    @Override
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }

    /**
     * Builds an XML fragment for one CYCLE_STEP change: a table element carrying the entity's
     * action, then one child per column holding the current value, each followed by an _OLD child
     * holding the value as first loaded. Object-valued fields (keys, description, times,
     * parameters, LCOUNT) are written only when non-null, while int and boolean fields are always
     * written, so a reader must treat a missing element as null. Booleans are written as 1 or 0,
     * the same encoding createDTO reads back.
     */
    @Override
    /**
     * Overrides abstract parent method
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // The cast assumes the caller passes a CycleStepDTO; any other PersistenceEntity throws
        // ClassCastException here.
        CycleStepDTO cycleStepDTO = (CycleStepDTO)dto;
        // The fragment is built line by line, with each column element indented four spaces inside
        // the two-space table element.
        StringBuffer buffer = new StringBuffer();
        // The action attribute comes from the generic PersistenceEntity rather than from the cast
        // DTO.
        buffer.append("  <table name='CYCLE_STEP' action='").append(dto.getAction()).append("'>\n");

        // One holder is reused for each nullable value in turn; every block assigns it before
        // checking it, so a value from an earlier block never reaches a later element.
        Object o = null;

        // Keys are appended through the key object's own toString, so the element text is whatever
        // that key renders.
        o = cycleStepDTO.getPrimaryKey();
        if (o != null)
        {
            buffer.append("    <CYST_STEP_ID>").append(o).append("</CYST_STEP_ID>\n");
        }

        // The _OLD elements carry the values copied when the row was loaded, so for a field that
        // has not changed both elements show the same text.
        o = cycleStepDTO.getOldPrimaryKey();
        if (o != null)
        {
            buffer.append("    <CYST_STEP_ID_OLD>").append(o).append("</CYST_STEP_ID_OLD>\n");
        }

        // The owning script key follows the same pattern: omitted when null, otherwise written
        // through toString.
        o = cycleStepDTO.getScriptKey();
        if (o != null)
        {
            buffer.append("    <CYSC_SCRIPT_ID>").append(o).append("</CYSC_SCRIPT_ID>\n");
        }

        o = cycleStepDTO.getOldScriptKey();
        if (o != null)
        {
            buffer.append("    <CYSC_SCRIPT_ID_OLD>").append(o).append("</CYSC_SCRIPT_ID_OLD>\n");
        }

        // Sequence is a primitive int, so it is always written; a NULL sequence column, which
        // getInt reads as 0, appears here as 0.
        buffer.append("    <CYST_STEP_SEQ_RUN>").append(cycleStepDTO.getSequence()).append("</CYST_STEP_SEQ_RUN>\n");

        buffer.append("    <CYST_STEP_SEQ_RUN_OLD>").append(cycleStepDTO.getOldSequence()).append("</CYST_STEP_SEQ_RUN_OLD>\n");

        // Description text goes through formatXML before being embedded, and the element is
        // skipped when that call returns null.
        o = formatXML(cycleStepDTO.getDescription());
        if (o != null)
        {
            buffer.append("    <CYST_STEP_DESC>").append(o).append("</CYST_STEP_DESC>\n");
        }

        o = formatXML(cycleStepDTO.getOldDescription());
        if (o != null)
        {
            buffer.append("    <CYST_STEP_DESC_OLD>").append(o).append("</CYST_STEP_DESC_OLD>\n");
        }

        // The frequency date band is held as a key, so it is written like the other keys and
        // omitted when null.
        o = cycleStepDTO.getFrequencyDateBand();
        if (o != null)
        {
            buffer.append("    <DATB_ID_FREQUENCY>").append(o).append("</DATB_ID_FREQUENCY>\n");
        }

        o = cycleStepDTO.getOldFrequencyDateBand();
        if (o != null)
        {
            buffer.append("    <DATB_ID_FREQUENCY_OLD>").append(o).append("</DATB_ID_FREQUENCY_OLD>\n");
        }

        // Times are turned into strings by PersistenceDates.javaSqlTimeString; the element is
        // written only when that conversion yields non-null.
        o = PersistenceDates.javaSqlTimeString(cycleStepDTO.getEarliestTime());
        if (o != null)
        {
            buffer.append("    <CYST_EARLIEST_TIME>").append(o).append("</CYST_EARLIEST_TIME>\n");
        }

        o = PersistenceDates.javaSqlTimeString(cycleStepDTO.getOldEarliestTime());
        if (o != null)
        {
            buffer.append("    <CYST_EARLIEST_TIME_OLD>").append(o).append("</CYST_EARLIEST_TIME_OLD>\n");
        }

        o = PersistenceDates.javaSqlTimeString(cycleStepDTO.getLatestTime());
        if (o != null)
        {
            buffer.append("    <CYST_LATEST_TIME>").append(o).append("</CYST_LATEST_TIME>\n");
        }

        o = PersistenceDates.javaSqlTimeString(cycleStepDTO.getOldLatestTime());
        if (o != null)
        {
            buffer.append("    <CYST_LATEST_TIME_OLD>").append(o).append("</CYST_LATEST_TIME_OLD>\n");
        }

        // Step type, like sequence and status, is an int and is always emitted together with its
        // old value.
        buffer.append("    <CYST_STEP_TYPE>").append(cycleStepDTO.getStepType()).append("</CYST_STEP_TYPE>\n");

        buffer.append("    <CYST_STEP_TYPE_OLD>").append(cycleStepDTO.getOldStepType()).append("</CYST_STEP_TYPE_OLD>\n");

        // The run-script, run-task, repeat-task, fail-task and dependent-step references are all
        // keys and follow the omit-when-null rule.
        o = cycleStepDTO.getRunScriptKey();
        if (o != null)
        {
            buffer.append("    <CYSC_SCRIPT_ID_RUN>").append(o).append("</CYSC_SCRIPT_ID_RUN>\n");
        }

        o = cycleStepDTO.getOldRunScriptKey();
        if (o != null)
        {
            buffer.append("    <CYSC_SCRIPT_ID_RUN_OLD>").append(o).append("</CYSC_SCRIPT_ID_RUN_OLD>\n");
        }

        o = cycleStepDTO.getRunTaskKey();
        if (o != null)
        {
            buffer.append("    <CYTA_TASK_ID_RUN>").append(o).append("</CYTA_TASK_ID_RUN>\n");
        }

        o = cycleStepDTO.getOldRunTaskKey();
        if (o != null)
        {
            buffer.append("    <CYTA_TASK_ID_RUN_OLD>").append(o).append("</CYTA_TASK_ID_RUN_OLD>\n");
        }

        o = cycleStepDTO.getRepeatTaskKey();
        if (o != null)
        {
            buffer.append("    <CYTA_TASK_REPEAT>").append(o).append("</CYTA_TASK_REPEAT>\n");
        }

        o = cycleStepDTO.getOldRepeatTaskKey();
        if (o != null)
        {
            buffer.append("    <CYTA_TASK_REPEAT_OLD>").append(o).append("</CYTA_TASK_REPEAT_OLD>\n");
        }

        o = cycleStepDTO.getFailTask();
        if (o != null)
        {
            buffer.append("    <CYTA_TASK_ID_FAIL>").append(o).append("</CYTA_TASK_ID_FAIL>\n");
        }

        o = cycleStepDTO.getOldFailTask();
        if (o != null)
        {
            buffer.append("    <CYTA_TASK_ID_FAIL_OLD>").append(o).append("</CYTA_TASK_ID_FAIL_OLD>\n");
        }

        // The spawn flag is written as 1 for true and 0 for false; createDTO reads only the value
        // 1 back as true.
        buffer.append("    <CYST_SPAWN>").append(cycleStepDTO.getSpawn() ? 1 : 0).append("</CYST_SPAWN>\n");

        buffer.append("    <CYST_SPAWN_OLD>").append(cycleStepDTO.getOldSpawn() ? 1 : 0).append("</CYST_SPAWN_OLD>\n");

        o = cycleStepDTO.getDependentStep();
        if (o != null)
        {
            buffer.append("    <CYST_STEP_ID_DEPND>").append(o).append("</CYST_STEP_ID_DEPND>\n");
        }

        o = cycleStepDTO.getOldDependentStep();
        if (o != null)
        {
            buffer.append("    <CYST_STEP_ID_DEPND_OLD>").append(o).append("</CYST_STEP_ID_DEPND_OLD>\n");
        }

        // The exclusive flag uses the same 1 or 0 encoding as spawn, for both current and old
        // values.
        buffer.append("    <CYST_IS_EXCLUSIVE>").append(cycleStepDTO.getExclusive() ? 1 : 0).append("</CYST_IS_EXCLUSIVE>\n");

        buffer.append("    <CYST_IS_EXCLUSIVE_OLD>").append(cycleStepDTO.getOldExclusive() ? 1 : 0).append("</CYST_IS_EXCLUSIVE_OLD>\n");

        // Parameters are free text, so they also pass through formatXML before being placed in the
        // element.
        o = formatXML(cycleStepDTO.getParameters());
        if (o != null)
        {
            buffer.append("    <CYST_STEP_PARAMS>").append(o).append("</CYST_STEP_PARAMS>\n");
        }

        o = formatXML(cycleStepDTO.getOldParameters());
        if (o != null)
        {
            buffer.append("    <CYST_STEP_PARAMS_OLD>").append(o).append("</CYST_STEP_PARAMS_OLD>\n");
        }

        // Step status is an int and is always written, even when it equals its old value.
        buffer.append("    <CYST_STEP_STATUS>").append(cycleStepDTO.getStepStatus()).append("</CYST_STEP_STATUS>\n");

        buffer.append("    <CYST_STEP_STATUS_OLD>").append(cycleStepDTO.getOldStepStatus()).append("</CYST_STEP_STATUS_OLD>\n");

        // LCOUNT and its old value are written only when non-null.
        o = cycleStepDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }

        o = cycleStepDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }

        // The result has no root element of its own, only the two-space indented table element, so
        // several fragments can be joined in one enclosing document.
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * Supplies the mapper that JdbcTemplate calls once per row in searchByScriptKey and
     * searchByDescription.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper interface; as a static nested class it holds no
     * reference to the DAO instance.
     */
    protected final static class ResultMapper implements RowMapper
    {
        /**
         * rowNum is not needed because createDTO reads purely by column position in the current
         * row.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                // mapRow may only throw SQLException, so a PersistenceException from createDTO
                // becomes one carrying its message; the search methods then catch the resulting
                // failure as a generic Exception and wrap it in a PersistenceException.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Create and return an ID for a primary key.
     * (Nothing is actually persisted at this point.)
     * 
     * @param id
     *        The primary key value
     * @return
     *         the SimplePrimaryKey instance, or null if the id is null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {
        // Keeps NULL key columns as null references rather than keys with a null id, so the
        // populate methods' null checks and getChangeXML's omissions treat them alike.
        if (id == null)
            return null;
        return new SimplePrimaryKey(id);
    }

    /**
     * Builds a CycleStepDTO from the current row by position, so the column order of every SELECT
     * in this class must match the read order here: column 1 is CYST_STEP_ID, column 2
     * CYSC_SCRIPT_ID, and so on up to column 18, LCOUNT. Each value is copied into its old
     * counterpart straight away, so a freshly loaded DTO shows no difference between current and
     * old values.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        // JDBC column indexes are 1-based; each read post-increments, so adding or removing a read
        // shifts every later column.
        int index = 1;

        CycleStepDTO cycleStepDTO = CycleStepDTOHome.create();

        // The primary key is read as a BigDecimal and wrapped, so a NULL id yields a null key
        // rather than a key holding null.
        cycleStepDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        cycleStepDTO.setOldPrimaryKey(cycleStepDTO.getPrimaryKey());

        cycleStepDTO.setScriptKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        cycleStepDTO.setOldScriptKey(cycleStepDTO.getScriptKey());

        // getInt returns 0 for SQL NULL, so a NULL sequence becomes 0 rather than failing.
        cycleStepDTO.setSequence(rs.getInt(index++));
        cycleStepDTO.setOldSequence(cycleStepDTO.getSequence());

        cycleStepDTO.setDescription(rs.getString(index++));
        cycleStepDTO.setOldDescription(cycleStepDTO.getDescription());

        cycleStepDTO.setFrequencyDateBand(simplePrimaryKey(rs.getBigDecimal(index++)));
        cycleStepDTO.setOldFrequencyDateBand(cycleStepDTO.getFrequencyDateBand());

        // Time columns are read as strings and parsed by PersistenceDates.timeOnly, matching the
        // CHAR values that the create and update statements write through databaseTimeOnly.
        cycleStepDTO.setEarliestTime(PersistenceDates.timeOnly(rs.getString(index++)));
        cycleStepDTO.setOldEarliestTime(cycleStepDTO.getEarliestTime());

        cycleStepDTO.setLatestTime(PersistenceDates.timeOnly(rs.getString(index++)));
        cycleStepDTO.setOldLatestTime(cycleStepDTO.getLatestTime());

        cycleStepDTO.setStepType(rs.getInt(index++));
        cycleStepDTO.setOldStepType(cycleStepDTO.getStepType());

        cycleStepDTO.setRunScriptKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        cycleStepDTO.setOldRunScriptKey(cycleStepDTO.getRunScriptKey());

        cycleStepDTO.setRunTaskKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        cycleStepDTO.setOldRunTaskKey(cycleStepDTO.getRunTaskKey());

        cycleStepDTO.setRepeatTaskKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        cycleStepDTO.setOldRepeatTaskKey(cycleStepDTO.getRepeatTaskKey());

        cycleStepDTO.setFailTask(simplePrimaryKey(rs.getBigDecimal(index++)));
        cycleStepDTO.setOldFailTask(cycleStepDTO.getFailTask());

        // Only 1 counts as true; 0, NULL (read as 0) or any other number reads as false.
        cycleStepDTO.setSpawn(rs.getInt(index++) == 1);
        cycleStepDTO.setOldSpawn(cycleStepDTO.getSpawn());

        cycleStepDTO.setDependentStep(simplePrimaryKey(rs.getBigDecimal(index++)));
        cycleStepDTO.setOldDependentStep(cycleStepDTO.getDependentStep());

        cycleStepDTO.setExclusive(rs.getInt(index++) == 1);
        cycleStepDTO.setOldExclusive(cycleStepDTO.getExclusive());

        // Parameters are read as raw text with no conversion, and a NULL column stays null.
        cycleStepDTO.setParameters(rs.getString(index++));
        cycleStepDTO.setOldParameters(cycleStepDTO.getParameters());

        // Status, like type and sequence, falls back to 0 when the column is NULL.
        cycleStepDTO.setStepStatus(rs.getInt(index++));
        cycleStepDTO.setOldStepStatus(cycleStepDTO.getStepStatus());

        // LCOUNT passes through the base class's minimiseScale before being stored; update and
        // delete later bind this value in their WHERE LCOUNT = ? clauses, so it has to stay as
        // read.
        cycleStepDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        // Flags the DTO as loaded from, and present in, the database before it is handed back.
        cycleStepDTO.setLoaded();
        cycleStepDTO.setPersisted();
        return cycleStepDTO;
    }

    /**
     * Overriding base class method
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey pk) throws PersistenceException
    {
        // Delegates all of the work to the base class's fetchByPrimaryKeyImpl.
        return fetchByPrimaryKeyImpl(transactionContext, pk);
    }

    /**
     * Returns the statement to fetch a cycle step by its primary key.
     */
    public String getFetchByPrimaryKeyStatement()
    {
        // Selects the same 18 columns, in the same order, that createDTO reads; the single
        // placeholder is bound to the step id.
        String fetchByPrimaryKeyStatement = "SELECT cyst.CYST_STEP_ID,cyst.CYSC_SCRIPT_ID,cyst.CYST_STEP_SEQ_RUN,cyst.CYST_STEP_DESC,cyst.DATB_ID_FREQUENCY,cyst.CYST_EARLIEST_TIME,cyst.CYST_LATEST_TIME,cyst.CYST_STEP_TYPE,cyst.CYSC_SCRIPT_ID_RUN,cyst.CYTA_TASK_ID_RUN,cyst.CYTA_TASK_REPEAT,cyst.CYTA_TASK_ID_FAIL,cyst.CYST_SPAWN,cyst.CYST_STEP_ID_DEPND,cyst.CYST_IS_EXCLUSIVE,cyst.CYST_STEP_PARAMS,cyst.CYST_STEP_STATUS,cyst.LCOUNT FROM CYCLE_STEP cyst WHERE cyst.CYST_STEP_ID = ?";
        return fetchByPrimaryKeyStatement;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey pk) throws SQLException,
        UnsupportedMethodException, PersistenceException
    {
        // One slot for the single placeholder in the fetch statement.
        Object[] args = new Object[1];

        //KeyValue[0]: cyst.CYST_STEP_ID
        //KeyValue 0 takes type NUMERIC
        int argIndex = 0;
        // A non-null key must be a SimplePrimaryKey or the cast fails; a null key binds NULL, and
        // in SQL = NULL is never true, so no row matches.
        args[argIndex++] = (pk == null ? null : ((SimplePrimaryKey)pk).getId());

        return args;
    }

    public RecordBlock searchByScriptKey(ITransactionContext transactionContext, PrimaryKey scriptKey, int start, int maxEntries)
        throws PersistenceException
    {
        // Record numbering is 1-based; a start of 0 or below is rejected before anything is
        // queried.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // A null script key is rejected with an unchecked IllegalArgumentException rather than a
        // PersistenceException.
        if (scriptKey == null)
        {
            throw new IllegalArgumentException("scriptKey cannot be null");
        }

        List list = new ArrayList();
        // Stays the shared empty block when maxEntries is 0.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // a max of zero entries returns an empty block without querying.

        if (maxEntries != 0)
        {
            try
            {
                Object[] args = populateSearchByScriptKeyStatement(transactionContext, scriptKey);
                // The query returns every step of the script; start and maxEntries do not limit
                // the SQL and are only recorded in the RecordBlock.
                list = jdbctemplate.query(getSearchByScriptKeyStatement(), args, getArgumentTypes(args), createRowMapper());
                // The last record number is start plus the row count minus one: start 1 with 5
                // rows gives records 1 to 5, while start 3 with no rows gives a last of 2, one
                // below start.
                recordBlock = new RecordBlock(list, start, maxEntries, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // Rethrown unchanged so that a PersistenceException from the populate step is not
                // wrapped a second time by the catch below.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Any other failure, such as Spring's DataAccessException from the query, is
                // logged and rethrown as a PersistenceException with the cause attached.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    public String getSearchByScriptKeyStatement()
    {
        // Same column list as the fetch statement, filtered by owning script and sorted by
        // CYST_STEP_SEQ_RUN ascending.
        String searchByScriptKeyStatement = "SELECT cyst.CYST_STEP_ID,cyst.CYSC_SCRIPT_ID,cyst.CYST_STEP_SEQ_RUN,cyst.CYST_STEP_DESC,cyst.DATB_ID_FREQUENCY,cyst.CYST_EARLIEST_TIME,cyst.CYST_LATEST_TIME,cyst.CYST_STEP_TYPE,cyst.CYSC_SCRIPT_ID_RUN,cyst.CYTA_TASK_ID_RUN,cyst.CYTA_TASK_REPEAT,cyst.CYTA_TASK_ID_FAIL,cyst.CYST_SPAWN,cyst.CYST_STEP_ID_DEPND,cyst.CYST_IS_EXCLUSIVE,cyst.CYST_STEP_PARAMS,cyst.CYST_STEP_STATUS,cyst.LCOUNT FROM CYCLE_STEP cyst WHERE cyst.CYSC_SCRIPT_ID = ? ORDER BY cyst.CYST_STEP_SEQ_RUN ASC";
        return searchByScriptKeyStatement;
    }

    public Object[] populateSearchByScriptKeyStatement(ITransactionContext transactionContext, PrimaryKey scriptKey) throws SQLException,
        UnsupportedMethodException, PersistenceException
    {
        // One slot, holding the script id for the WHERE clause.
        Object[] args = new Object[1];

        //KeyValue[0]: cyst.CYSC_SCRIPT_ID
        //KeyValue 0 takes type NUMERIC
        int argIndex = 0;
        // The cast requires a SimplePrimaryKey; searchByScriptKey has already rejected null, so
        // the null branch only matters for direct callers.
        args[argIndex++] = (scriptKey == null ? null : ((SimplePrimaryKey)scriptKey).getId());

        return args;
    }

    public RecordBlock searchByDescription(ITransactionContext transactionContext, String description, int searchType, PrimaryKey scriptKey, int start,
        int maxEntries) throws PersistenceException
    {
        // Same 1-based start rule as searchByScriptKey.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // Null is rejected here because the search-type switch joins strings, so a null
        // description would otherwise become a pattern such as "null%".
        if (description == null)
        {
            throw new IllegalArgumentException("description cannot be null");
        }
        // The script key is required too, because the statement always filters on CYSC_SCRIPT_ID.
        if (scriptKey == null)
        {
            throw new IllegalArgumentException("scriptKey cannot be null");
        }

        List list = new ArrayList();
        // Remains the shared empty block when maxEntries is 0, in which case even an invalid
        // search type is never checked.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // a max of zero entries returns an empty block without querying.

        if (maxEntries != 0)
        {
            try
            {
                // Builds the LIKE pattern from searchType; an unknown type throws from inside this
                // try block.
                Object[] args = populateSearchByDescriptionStatement(transactionContext, description, searchType, scriptKey);
                // As in the script search, every matching row is fetched; start and maxEntries are
                // applied only to the RecordBlock.
                list = jdbctemplate.query(getSearchByDescriptionStatement(), args, getArgumentTypes(args), createRowMapper());
                // Same record-number arithmetic as searchByScriptKey: the last record is start
                // plus row count minus one.
                recordBlock = new RecordBlock(list, start, maxEntries, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // Rethrown as is so a PersistenceException is not wrapped twice.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Other failures are logged, then wrapped with their cause.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    public String getSearchByDescriptionStatement()
    {
        // Both sides are upper-cased, so matching ignores case; the bound pattern is cast to
        // VARCHAR(255) before UPPER is applied, and results are sorted by description rather than
        // sequence.
        String searchByDescriptionStatement = "SELECT cyst.CYST_STEP_ID,cyst.CYSC_SCRIPT_ID,cyst.CYST_STEP_SEQ_RUN,cyst.CYST_STEP_DESC,cyst.DATB_ID_FREQUENCY,cyst.CYST_EARLIEST_TIME,cyst.CYST_LATEST_TIME,cyst.CYST_STEP_TYPE,cyst.CYSC_SCRIPT_ID_RUN,cyst.CYTA_TASK_ID_RUN,cyst.CYTA_TASK_REPEAT,cyst.CYTA_TASK_ID_FAIL,cyst.CYST_SPAWN,cyst.CYST_STEP_ID_DEPND,cyst.CYST_IS_EXCLUSIVE,cyst.CYST_STEP_PARAMS,cyst.CYST_STEP_STATUS,cyst.LCOUNT FROM CYCLE_STEP cyst WHERE UPPER(cyst.CYST_STEP_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))   AND cyst.CYSC_SCRIPT_ID=? ORDER BY cyst.CYST_STEP_DESC ASC";
        return searchByDescriptionStatement;
    }

    public Object[] populateSearchByDescriptionStatement(ITransactionContext transactionContext, String description, int searchType,
        PrimaryKey scriptKey) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // Two slots: the LIKE pattern first, then the script id, matching the placeholder order in
        // the statement.
        Object[] args = new Object[2];

        int argIndex = 0;

        //WhereClause[0]: UPPER(cyst.CYST_STEP_DESC) LIKE UPPER(
        // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
        switch (searchType)
        {
            // With no wildcard added, LIKE acts as an equality test, apart from any % or _ already
            // present in the text.
            case 0:
                // No change
                break;
            case 1:
                // For example "load" with type 1 becomes "load%", matching descriptions that begin
                // with LOAD in any case.
                description = description + '%';
                break;
            case 2:
                // For example "load" with type 2 becomes "%load", matching descriptions that end
                // with it.
                description = '%' + description;
                break;
            case 3:
                // For example "load" with type 3 becomes "%load%", matching it anywhere in the
                // description.
                description = '%' + description + '%';
                break;
            default:
                // Any type other than 0 to 3 stops here before any argument is bound.
                throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + searchType);
        }
        // The pattern is bound as typed; upper-casing happens in SQL.
        args[argIndex++] = description;

        //WhereClause[1]:   AND cyst.CYSC_SCRIPT_ID=?
        //WhereClause 1 takes type NUMERIC
        args[argIndex++] = (scriptKey == null ? null : ((SimplePrimaryKey)scriptKey).getId());

        return args;
    }

    /**
     * Overriding base class method
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        // Runs update statement 1 through the base class's updateImpl and returns the DTO it gives
        // back.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Returns the update statement for the given statement number.
     */
    public String getUpdateStatement(int statementNumber)
    {
        String updateStatement;
        switch (statementNumber)
        {
            case 1:
                // Seventeen SET placeholders plus two in the WHERE clause, 19 in all, matching the
                // array in populateUpdateStatement. LCOUNT is raised in SQL rather than bound, and
                // the WHERE clause matches only a row whose LCOUNT still equals the DTO's: a DTO
                // read with LCOUNT 4 moves the row to 5, after which another DTO still holding 4
                // matches no row.
                updateStatement = "UPDATE CYCLE_STEP SET CYST_STEP_ID=?,CYSC_SCRIPT_ID=?,CYST_STEP_SEQ_RUN=?,CYST_STEP_DESC=?,DATB_ID_FREQUENCY=?,CYST_EARLIEST_TIME=?,CYST_LATEST_TIME=?,CYST_STEP_TYPE=?,CYSC_SCRIPT_ID_RUN=?,CYTA_TASK_ID_RUN=?,CYTA_TASK_REPEAT=?,CYTA_TASK_ID_FAIL=?,CYST_SPAWN=?,CYST_STEP_ID_DEPND=?,CYST_IS_EXCLUSIVE=?,CYST_STEP_PARAMS=?,CYST_STEP_STATUS=?,LCOUNT=LCOUNT+1 WHERE CYST_STEP_ID = ? AND LCOUNT = ?";
                break;
            default:
                // An unknown statement number throws java.lang.Error rather than a checked
                // exception; only statement 1 exists.
                throw new Error("Invalid statement number");
        }

        return updateStatement;
    }

    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
        UnsupportedMethodException, PersistenceException
    {
        Object[] args = null;
        switch (statementNumber)
        {
            case 1:
                // 19 slots: indexes 0 to 16 for the SET clause, 17 for the id in the WHERE clause
                // and 18 for LCOUNT.
                args = new Object[19];
                // Casting inside the case keeps the DTO type check limited to valid statement
                // numbers.
                CycleStepDTO cycleStepDTO = (CycleStepDTO)dto;
                // argIndex advances once per binding, so the assignment order below must follow
                // the placeholder order in the statement.
                int argIndex = 0;

                //UpdateSetClause[0]:CYST_STEP_ID=?
                //UpdateSetClause 0 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getPrimaryKey()).getId());

                //UpdateSetClause[1]:CYSC_SCRIPT_ID=?
                //UpdateSetClause 1 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getScriptKey() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getScriptKey()).getId());

                //UpdateSetClause[2]:CYST_STEP_SEQ_RUN=?
                //UpdateSetClause 2 takes type NUMERIC
                args[argIndex++] = new Integer(cycleStepDTO.getSequence());

                //UpdateSetClause[3]:CYST_STEP_DESC=?
                //UpdateSetClause 3 takes type VARCHAR
                args[argIndex++] = cycleStepDTO.getDescription();

                //UpdateSetClause[4]:DATB_ID_FREQUENCY=?
                //UpdateSetClause 4 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getFrequencyDateBand() == null ? null
                    : ((SimplePrimaryKey)cycleStepDTO.getFrequencyDateBand()).getId());

                //UpdateSetClause[5]:CYST_EARLIEST_TIME=?
                //UpdateSetClause 5 takes type CHAR
                args[argIndex++] = PersistenceDates.databaseTimeOnly(cycleStepDTO.getEarliestTime());

                //UpdateSetClause[6]:CYST_LATEST_TIME=?
                //UpdateSetClause 6 takes type CHAR
                args[argIndex++] = PersistenceDates.databaseTimeOnly(cycleStepDTO.getLatestTime());

                //UpdateSetClause[7]:CYST_STEP_TYPE=?
                //UpdateSetClause 7 takes type NUMERIC
                args[argIndex++] = new Integer(cycleStepDTO.getStepType());

                //UpdateSetClause[8]:CYSC_SCRIPT_ID_RUN=?
                //UpdateSetClause 8 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getRunScriptKey() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getRunScriptKey()).getId());

                //UpdateSetClause[9]:CYTA_TASK_ID_RUN=?
                //UpdateSetClause 9 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getRunTaskKey() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getRunTaskKey()).getId());

                //UpdateSetClause[10]:CYTA_TASK_REPEAT=?
                //UpdateSetClause 10 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getRepeatTaskKey() == null ? null
                    : ((SimplePrimaryKey)cycleStepDTO.getRepeatTaskKey()).getId());

                //UpdateSetClause[11]:CYTA_TASK_ID_FAIL=?
                //UpdateSetClause 11 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getFailTask() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getFailTask()).getId());

                //UpdateSetClause[12]:CYST_SPAWN=?
                //UpdateSetClause 12 takes type BOOLEAN
                args[argIndex++] = new Boolean(cycleStepDTO.getSpawn());

                //UpdateSetClause[13]:CYST_STEP_ID_DEPND=?
                //UpdateSetClause 13 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getDependentStep() == null ? null
                    : ((SimplePrimaryKey)cycleStepDTO.getDependentStep()).getId());

                //UpdateSetClause[14]:CYST_IS_EXCLUSIVE=?
                //UpdateSetClause 14 takes type BOOLEAN
                args[argIndex++] = new Boolean(cycleStepDTO.getExclusive());

                //UpdateSetClause[15]:CYST_STEP_PARAMS=?
                //UpdateSetClause 15 takes type VARCHAR
                args[argIndex++] = cycleStepDTO.getParameters();

                //UpdateSetClause[16]:CYST_STEP_STATUS=?
                //UpdateSetClause 16 takes type NUMERIC
                args[argIndex++] = new Integer(cycleStepDTO.getStepStatus());

                //UpdateWhereClause[0]: WHERE CYST_STEP_ID = ?
                //UpdateWhereClause 0 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getPrimaryKey()).getId());

                //UpdateWhereClause[1]: AND LCOUNT = ?
                args[argIndex++] = cycleStepDTO.getLCount();
                // optimistic locking
                dto.setPersisted();

                // setPersisted runs while the arguments are built, before the base class executes
                // the statement.
                break;
            default:
                // Unlike getUpdateStatement, an invalid number here throws SQLException.
                throw new SQLException("Invalid statement number");
        }

        return args;
    }

    /**
     * Overriding base class method
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        // Runs insert statement 1 through the base class's createImpl and returns the DTO it gives
        // back.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Returns the create statement for the given statement number.
     */
    public String getCreateStatement(int statementNumber)
    {
        String createStatement;
        switch (statementNumber)
        {
            case 1:
                // 18 columns and 18 placeholders; LCOUNT is bound rather than computed, so the new
                // row starts from the value set in populateCreateStatement.
                createStatement = "INSERT INTO CYCLE_STEP ( CYST_STEP_ID,CYSC_SCRIPT_ID,CYST_STEP_SEQ_RUN,CYST_STEP_DESC,DATB_ID_FREQUENCY,CYST_EARLIEST_TIME,CYST_LATEST_TIME,CYST_STEP_TYPE,CYSC_SCRIPT_ID_RUN,CYTA_TASK_ID_RUN,CYTA_TASK_REPEAT,CYTA_TASK_ID_FAIL,CYST_SPAWN,CYST_STEP_ID_DEPND,CYST_IS_EXCLUSIVE,CYST_STEP_PARAMS,CYST_STEP_STATUS,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                break;
            default:
                // As with update, an invalid number here throws java.lang.Error.
                throw new Error("Invalid statement number");
        }

        return createStatement;
    }

    /**
     * Sets a new primary key into the DTO being created.
     * 
     * @param dto
     *        The DTO being created (primary key not set)
     * @param statementNumber
     *        The statement number for the statement being executed
     * @throws PersistenceException
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws PersistenceException
    {
        // Only statement 1 exists; its new key is stored on the DTO so populateCreateStatement can
        // bind it as CYST_STEP_ID.
        switch (statementNumber)
        {
            case 1:
                ((CycleStepDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));

                break;
            default:
                // Invalid numbers throw PersistenceException here.
                throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        PrimaryKey pk;
        switch (statementNumber)
        {
            case 1:
                // Draws the next id from the database sequence named CYCLE_STEP_SEQ through the
                // base class's getNextDatabaseId.
                pk = getNextDatabaseId(transactionContext, "CYCLE_STEP_SEQ");
                break;
            default:
                // Invalid numbers throw PersistenceException, matching populateDTOWithPrimaryKey.
                throw new PersistenceException("Invalid statement number");
        }
        return pk;
    }

    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
        UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] args = null;
        switch (statementNumber)
        {
            case 1:
                // 18 slots, one per inserted column, in the statement's column order.
                args = new Object[18];
                CycleStepDTO cycleStepDTO = (CycleStepDTO)dto;
                int argIndex = 0;
                // LCOUNT is reset to Constants.ZERO before binding, so the inserted row and the
                // DTO hold the same count and a later update or delete with WHERE LCOUNT = ? can
                // match.
                cycleStepDTO.setLCount(Constants.ZERO);

                //CreateFields[0]:CYST_STEP_ID
                //CreateFields 0 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getPrimaryKey()).getId());

                //CreateFields[1]:CYSC_SCRIPT_ID
                //CreateFields 1 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getScriptKey() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getScriptKey()).getId());

                //CreateFields[2]:CYST_STEP_SEQ_RUN
                //CreateFields 2 takes type NUMERIC
                args[argIndex++] = new Integer(cycleStepDTO.getSequence());

                //CreateFields[3]:CYST_STEP_DESC
                //CreateFields 3 takes type VARCHAR
                args[argIndex++] = cycleStepDTO.getDescription();

                //CreateFields[4]:DATB_ID_FREQUENCY
                //CreateFields 4 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getFrequencyDateBand() == null ? null
                    : ((SimplePrimaryKey)cycleStepDTO.getFrequencyDateBand()).getId());

                //CreateFields[5]:CYST_EARLIEST_TIME
                //CreateFields 5 takes type CHAR
                args[argIndex++] = PersistenceDates.databaseTimeOnly(cycleStepDTO.getEarliestTime());

                //CreateFields[6]:CYST_LATEST_TIME
                //CreateFields 6 takes type CHAR
                args[argIndex++] = PersistenceDates.databaseTimeOnly(cycleStepDTO.getLatestTime());

                //CreateFields[7]:CYST_STEP_TYPE
                //CreateFields 7 takes type NUMERIC
                args[argIndex++] = new Integer(cycleStepDTO.getStepType());

                //CreateFields[8]:CYSC_SCRIPT_ID_RUN
                //CreateFields 8 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getRunScriptKey() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getRunScriptKey()).getId());

                //CreateFields[9]:CYTA_TASK_ID_RUN
                //CreateFields 9 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getRunTaskKey() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getRunTaskKey()).getId());

                //CreateFields[10]:CYTA_TASK_REPEAT
                //CreateFields 10 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getRepeatTaskKey() == null ? null
                    : ((SimplePrimaryKey)cycleStepDTO.getRepeatTaskKey()).getId());

                //CreateFields[11]:CYTA_TASK_ID_FAIL
                //CreateFields 11 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getFailTask() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getFailTask()).getId());

                //CreateFields[12]:CYST_SPAWN
                //CreateFields 12 takes type BOOLEAN
                args[argIndex++] = new Boolean(cycleStepDTO.getSpawn());

                //CreateFields[13]:CYST_STEP_ID_DEPND
                //CreateFields 13 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getDependentStep() == null ? null
                    : ((SimplePrimaryKey)cycleStepDTO.getDependentStep()).getId());

                //CreateFields[14]:CYST_IS_EXCLUSIVE
                //CreateFields 14 takes type BOOLEAN
                args[argIndex++] = new Boolean(cycleStepDTO.getExclusive());

                //CreateFields[15]:CYST_STEP_PARAMS
                //CreateFields 15 takes type VARCHAR
                args[argIndex++] = cycleStepDTO.getParameters();

                //CreateFields[16]:CYST_STEP_STATUS
                //CreateFields 16 takes type NUMERIC
                args[argIndex++] = new Integer(cycleStepDTO.getStepStatus());

                //CreateFields[17]:LCOUNT
                //CreateFields 17 takes type NUMERIC
                args[argIndex++] = cycleStepDTO.getLCount();
                // optimistic locking
                dto.setPersisted();

                // setPersisted is called here as well, while binding, before the insert runs.
                break;
            default:
                // Invalid numbers throw PersistenceException here, not SQLException as in the
                // update and delete populators.
                throw new PersistenceException("Invalid statement number");
        }

        return args;
    }

    /**
     * Overriding base class method
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        // Runs delete statement 1 through the base class's deleteImpl.
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * Returns the delete statement for the given statement number.
     */
    public String getDeleteStatement(int statementNumber)
    {
        String deleteStatement;
        switch (statementNumber)
        {
            case 1:
                // Deletes only when the row's LCOUNT still matches the DTO's, so a row updated
                // since it was read is left in place.
                deleteStatement = "DELETE FROM CYCLE_STEP WHERE CYST_STEP_ID = ? AND LCOUNT = ?";
                break;
            default:
                // An unknown number throws java.lang.Error, as in the other statement getters.
                throw new Error("Invalid statement number");
        }

        return deleteStatement;
    }

    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
        UnsupportedMethodException, PersistenceException
    {
        Object[] args = null;
        switch (statementNumber)
        {
            case 1:
                // Two slots: the step id, then the DTO's LCOUNT, in the placeholder order of the
                // delete statement.
                args = new Object[2];
                // The cast assumes a CycleStepDTO, as in the update and create populators.
                CycleStepDTO cycleStepDTO = (CycleStepDTO)dto;
                int argIndex = 0;

                //DeleteWhereClause[0]: CYST_STEP_ID = ?
                //DeleteWhereClause 0 takes type NUMERIC
                args[argIndex++] = (cycleStepDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)cycleStepDTO.getPrimaryKey()).getId());
                //DeleteWhereClause[1]: AND LCOUNT = ?
                //DeleteWhereClause 1 takes type NUMERIC
                args[argIndex++] = cycleStepDTO.getLCount();
                // Unlike create and update, no persistence flag is changed on the DTO here.
                break;
            default:
                // Invalid numbers throw SQLException here, as in populateUpdateStatement.
                throw new SQLException("Invalid statement number");
        }

        return args;
    }
}
