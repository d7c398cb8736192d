/*
 * Reads and writes TIME_BAND rows as TimeBandDTO objects and renders a DTO's current and old
 * values as an XML change fragment. Each public operation (fetch by key, update, create, delete)
 * hands off to a base-class helper with statement number 1, the only number the statement and
 * populate methods here accept. The SELECT statements list six columns in the order createDTO
 * reads them by position, so the SQL and the mapper must change together. LCOUNT is an optimistic
 * lock count: create sets it to zero, and update and delete bind the DTO's count into an LCOUNT =
 * ? test.
 */
package com.cytelin.v21.star.persistence.timeband;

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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class TimeBandDbDAO extends BaseDbDAO implements ITimeBandDAO
{
    /**
     * Fixed string this DAO reports as the schema version it requires.
     */
    public String getRequiredSchemaVersion() { return "3.40.0"; }
    
    /**
     * Builds one table element whose action attribute comes from the DTO, with a child element for
     * each current and old value that is not null; a null field produces no element at all, so
     * null and unset look the same in the output.
     */
    public String getChangeXML ( PersistenceEntity dto ) throws UnsupportedMethodException
    {
        // The cast throws ClassCastException for any entity that is not a TimeBandDTO.
        TimeBandDTO obj = (TimeBandDTO) dto;
        StringBuffer sb = new StringBuffer();
        sb.append("  <table name='TIME_BAND' action='").
            append(dto.getAction()).append("'>\n");
        Object value = null;
        
        value = obj.getPrimaryKey();
        if ( value != null )
            sb.append("    <TIBA_ID>").append(value).
                append("</TIBA_ID>\n");
        
        value = obj.getOldPrimaryKey();
        if ( value != null )
            sb.append("    <TIBA_ID_OLD>").append(value).
                append("</TIBA_ID_OLD>\n");
        
        value = obj.getOrgUnitId();
        if ( value != null )
            sb.append("    <ORGU_ID>").append(value).
                append("</ORGU_ID>\n");
        
        value = obj.getOldOrgUnitId();
        if ( value != null )
            sb.append("    <ORGU_ID_OLD>").append(value).
                append("</ORGU_ID_OLD>\n");
        
        // The time is converted to a string first, so the null test applies to the converted value
        // rather than to the raw time.
        value = PersistenceDates.javaSqlTimeString(obj.getStartTime());
        if ( value != null )
            sb.append("    <TIBA_START_TIME>").append(value).
                append("</TIBA_START_TIME>\n");
        
        value = PersistenceDates.javaSqlTimeString(obj.getOldStartTime());
        if ( value != null )
            sb.append("    <TIBA_START_TIME_OLD>").append(value).
                append("</TIBA_START_TIME_OLD>\n");
        
        value = PersistenceDates.javaSqlTimeString(obj.getEndTime());
        if ( value != null )
            sb.append("    <TIBA_END_TIME>").append(value).
                append("</TIBA_END_TIME>\n");
        
        value = PersistenceDates.javaSqlTimeString(obj.getOldEndTime());
        if ( value != null )
            sb.append("    <TIBA_END_TIME_OLD>").append(value).
                append("</TIBA_END_TIME_OLD>\n");
        
        // Report text goes through formatXML before being placed between tags, unlike the key,
        // time and count fields.
        value = formatXML(obj.getReportText());
        if ( value != null )
            sb.append("    <TIBA_REPORT_TEXT>").append(value).
                append("</TIBA_REPORT_TEXT>\n");
        
        value = formatXML(obj.getOldReportText());
        if ( value != null )
            sb.append("    <TIBA_REPORT_TEXT_OLD>").append(value).
                append("</TIBA_REPORT_TEXT_OLD>\n");
        
        value = obj.getLCount();
        if ( value != null )
            sb.append("    <LCOUNT>").append(value).
                append("</LCOUNT>\n");
        
        value = obj.getOldLCount();
        if ( value != null )
            sb.append("    <LCOUNT_OLD>").append(value).
                append("</LCOUNT_OLD>\n");
        
        // The closing tag is written even when no child element was added.
        sb.append("  </table>\n");
        return sb.toString();
    }
    protected RowMapper createRowMapper() throws SQLException,
        PersistenceException
    {
        // A new mapper is returned on each call; it holds no state of its own.
        return new ResultMapper();
    }
    /**
     * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException; a
     * PersistenceException is rethrown as SQLException carrying only its message, not the original
     * as cause.
     */
    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet rs, int rowNum)
            throws SQLException
        {
            try { return createDTO(rs); }
            catch(PersistenceException pe)
                { throw new SQLException("Problem populating result: "
                      + pe.getMessage()); }
        }
    }

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal number)
    {
        // Keeps nullable NUMBER columns as a null key instead of a key wrapping null.
        if ( number == null ) return null;
        return new SimplePrimaryKey(number);
    }

    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        // Columns are read by position starting at 1, in SELECT order: TIBA_ID, ORGU_ID, start
        // time, end time, report text, LCOUNT; inserting or reordering a column in either SELECT
        // breaks this mapping.
        int i = 1;
        TimeBandDTO dto = TimeBandDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
        // Each old value is set equal to the value just loaded, so a freshly fetched DTO shows no
        // difference between current and old fields.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setOrgUnitId(simplePrimaryKey(rs.getBigDecimal(i++)));
        dto.setOldOrgUnitId(dto.getOrgUnitId());
        // Times are read as strings and passed through timeHHMMOnly rather than read with a JDBC
        // time getter.
        dto.setStartTime(PersistenceDates.timeHHMMOnly(rs.getString(i++)));
        dto.setOldStartTime(dto.getStartTime());
        dto.setEndTime(PersistenceDates.timeHHMMOnly(rs.getString(i++)));
        dto.setOldEndTime(dto.getEndTime());
        dto.setReportText(rs.getString(i++));
        dto.setOldReportText(dto.getReportText());
        // This loaded count is the value update and delete later bind to their LCOUNT = ? test.
        dto.setLCount(minimiseScale(rs.getBigDecimal(i++)));
        dto.setOldLCount(dto.getLCount());
        // Flags the DTO as loaded from, and present in, the database.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /**
     * @param context A context which this DAO is able to extract a database
     * connection from, from which it will obtain a result set.
     * @param primaryKey Instance of a primary key DTO interface. This DAO
     * will retrieve the record with the database primary key specified.
     * @return The DTO populated with the database data.
     */
    public PersistenceEntity fetchByPrimaryKey(
        ITransactionContext context, PrimaryKey primaryKey)
        throws PersistenceException {
        // Base-class helper; this class supplies its SQL and argument array through the two
        // methods below.
        return fetchByPrimaryKeyImpl(context, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement() { 
        String statement = "SELECT tiba.TIBA_ID"+
",tiba.ORGU_ID"+
",tiba.TIBA_START_TIME"+
",tiba.TIBA_END_TIME"+
",tiba.TIBA_REPORT_TEXT"+
",tiba.LCOUNT"+
" FROM TIME_BAND tiba"+
" WHERE tiba.TIBA_ID = ?";
        return statement; }
    public Object[] populateFetchByPrimaryKeyStatement(
        ITransactionContext context, PrimaryKey primaryKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] args = new Object[1];
        int argNumber = 0;
        // A null key binds SQL NULL, and TIBA_ID = NULL matches no row in SQL.
        args[argNumber++] = (primaryKey == null ? null : ((SimplePrimaryKey)
            primaryKey).getId());
        return args;
    }

    /**
     * Get instances of the search DTO by the given criteria.
     * @param context A context which this DAO is able to extract a database
     * connection from, from which it will obtain a result set.
     *
     * @return The record block containing matching records.
     */
    public RecordBlock fetchByOrgUnit(
        ITransactionContext context, PrimaryKey orgUnitId, int start,
        int numberOfRecordsToReturn)
        throws PersistenceException
    {
        // The start position is specified here as 1 for the first record.
        if (start < 1)
            throw new InvalidStartRecordException(
                "start must be at least 1");
        // A null org unit is rejected here, although populateFetchByOrgUnitStatement itself would
        // bind NULL.
        if (orgUnitId == null)
            throw new IllegalArgumentException(
                "orgUnitId cannot be null");
        List records = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A request for zero records returns EMPTY_BLOCK without touching the database; negative
        // counts are not checked and go on to the query.
        if (numberOfRecordsToReturn == 0)
            //Always return empty block if no records requested.
            return recordBlock;
        try {
            Object[] args = populateFetchByOrgUnitStatement(context,
                orgUnitId);
            // All rows for the org unit are fetched; start and numberOfRecordsToReturn are not
            // applied in the SQL and are only passed on to RecordBlock.
            records = jdbctemplate.query(getFetchByOrgUnitStatement(), args,
                getArgumentTypes(args), createRowMapper());
            // The last index is start plus row count minus one: start 1 with 4 rows gives 4, and
            // start 1 with no rows gives 0.
            recordBlock = new RecordBlock(records, start,
                numberOfRecordsToReturn, 0, (start + records.size()) - 1);
        }
        catch(PersistenceException pe) { throw pe; }
        catch(Exception sqle) {
            // A PersistenceException from the steps above passes through unchanged; any other
            // exception is logged and wrapped, so callers see only PersistenceException.
            log.error("Caught Exception",sqle);
            throw new PersistenceException("Caught exception" ,
                                            sqle); }
        return recordBlock;
    }
    public String getFetchByOrgUnitStatement() { 
        // Rows are ordered by start time, so a block lists an org unit's bands in time order.
        String statement = "SELECT tiba.TIBA_ID"+
",tiba.ORGU_ID"+
",tiba.TIBA_START_TIME"+
",tiba.TIBA_END_TIME"+
",tiba.TIBA_REPORT_TEXT"+
",tiba.LCOUNT"+
" FROM TIME_BAND tiba"+
" WHERE tiba.ORGU_ID = ?"+
" ORDER BY tiba.TIBA_START_TIME";
        return statement; }
    public Object[] populateFetchByOrgUnitStatement(
        ITransactionContext context, PrimaryKey orgUnitId)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] args = new Object[1];
        int argNumber = 0;
        args[argNumber++] = (orgUnitId == null ? null : ((SimplePrimaryKey)
            orgUnitId).getId());
        return args;
    }

    /**
     * Update the record for the DTO specified.
     * @param context A context which this DAO is able to extract a database
     * connection from, from which it will obtain a result set.
     * @param dto Instance of the DTO that defines the record to update.
     * @return The updated DTO.
     */
    public PersistenceEntity update(ITransactionContext context,
        PersistenceEntity dto) throws PersistenceException
    {
        // Statement number 1 selects the single UPDATE defined below.
        dto = updateImpl(context, dto, 1);
        return dto;
    }
    /**
     * Any number other than 1 throws Error, which the catch (Exception) blocks in this class do
     * not catch.
     */
    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
        case 1: {
            // TIBA_ID is set to the key bound from the DTO, LCOUNT is incremented in the database,
            // and the LCOUNT = ? test makes the UPDATE match no row if the stored count differs
            // from the DTO's; nothing in this method increments the DTO's own count.
            String statement =
                "UPDATE TIME_BAND"+
                " SET TIBA_ID=?"+
                ",ORGU_ID=?"+
                ",TIBA_START_TIME=?"+
                ",TIBA_END_TIME=?"+
                ",TIBA_REPORT_TEXT=?"+
                ",LCOUNT=LCOUNT+1"+
                " WHERE TIBA_ID = ?"+
                " AND LCOUNT = ?";
            return statement; }
        }
        throw new Error("Invalid statement number");
    }
    public Object[] populateUpdateStatement(ITransactionContext context,
        PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] args = null;
        // Do not forget to start argument numbering at 0, not 1.
        switch (statementNumber) {
        case 1: {
            // Seven arguments, bound in placeholder order: five SET values, then the key and lock
            // count for the WHERE clause.
            args = new Object[7];
            TimeBandDTO obj = (TimeBandDTO) dto;
            int argNumber = 0;
            args[argNumber++] = obj.getPrimaryKey() == null ? null:
                (((SimplePrimaryKey) obj.getPrimaryKey()).getId());
            args[argNumber++] = obj.getOrgUnitId() == null ? null:
                (((SimplePrimaryKey) obj.getOrgUnitId()).getId());
            args[argNumber++] = PersistenceDates.databaseTimeHHMMOnly(
                obj.getStartTime());
            args[argNumber++] = PersistenceDates.databaseTimeHHMMOnly(
                obj.getEndTime());
            args[argNumber++] = obj.getReportText();
            // The key is bound a second time, this time for WHERE TIBA_ID = ?.
            args[argNumber++] = obj.getPrimaryKey() == null ? null:
                (((SimplePrimaryKey) obj.getPrimaryKey()).getId());
            // Optimistic record locking
            args[argNumber++] = obj.getLCount();
            // The persisted flag is set while arguments are being built, before the statement is
            // executed.
            dto.setPersisted();
            break;
        }
        default:
            // This method signals a bad number with SQLException, while getUpdateStatement throws
            // Error.
            throw new SQLException("Invalid statement number");
        }
        return args;
    }


    /**
     * Creates a new record for the DTO specified.
     * @param context A context which this DAO is able to extract a database
     * connection from, from which it will obtain a result set.
     * @param dto Instance of the DTO that defines the record to create.
     * Note: May be updated with additional information eg. primary key.
     * @return The created DTO.
     */
    public PersistenceEntity create(ITransactionContext context,
        PersistenceEntity dto) throws PersistenceException
    {
        // Statement number 1 selects the INSERT, the key sequence and the argument layout below.
        dto = createImpl(context, dto, 1);
        return dto;
    }
    public String getCreateStatement(int statementNumber)
    {
        switch (statementNumber){
        case 1: {
            // LCOUNT is inserted explicitly, so the new row's count is whatever
            // populateCreateStatement binds.
            String statement =
                "INSERT INTO TIME_BAND ("+
                " TIBA_ID"+
                ",ORGU_ID"+
                ",TIBA_START_TIME"+
                ",TIBA_END_TIME"+
                ",TIBA_REPORT_TEXT"+
                ",LCOUNT)"+
                "VALUES(?,?,?,?,?,?)";
            return statement; }
        }
        throw new Error("Invalid statement number");
    }
    /**
     * Sets the new row's key on the DTO; populateCreateStatement reads the key back from the DTO,
     * so a non-null TIBA_ID depends on this having run first.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext context,
        PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch(statementNumber){
        case 1:
            ((TimeBandDTO)dto).setPrimaryKey(
                getPrimaryKey(context, dto, statementNumber));
            break;
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }
    protected PrimaryKey getPrimaryKey(ITransactionContext context,
        PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch(statementNumber) {
        case 1:
            // Keys for new rows come from the TIME_BAND_SEQ sequence through the base-class
            // helper.
            return getNextDatabaseId(context, "TIME_BAND_SEQ");
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }
    public Object[] populateCreateStatement(ITransactionContext context,
        PersistenceEntity dto, int statementNumber) throws SQLException,
        UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] args = null;
        // Do not forget to start argument numbering at 0, not 1.
        switch (statementNumber) {
        case 1: {
            args = new Object[6];
            TimeBandDTO obj = (TimeBandDTO) dto;
            int argNumber = 0;
            // The DTO's count is reset to Constants.ZERO before binding, so a new row starts at
            // zero whatever the DTO held, and later update and delete calls compare against that
            // value.
            obj.setLCount(Constants.ZERO);
            // A DTO with no key binds NULL for TIBA_ID.
            args[argNumber++] = obj.getPrimaryKey() == null ? null:
                (((SimplePrimaryKey) obj.getPrimaryKey()).getId());
            args[argNumber++] = obj.getOrgUnitId() == null ? null:
                (((SimplePrimaryKey) obj.getOrgUnitId()).getId());
            args[argNumber++] = PersistenceDates.databaseTimeHHMMOnly(
                obj.getStartTime());
            args[argNumber++] = PersistenceDates.databaseTimeHHMMOnly(
                obj.getEndTime());
            args[argNumber++] = obj.getReportText();
            // Optimistic record locking
            args[argNumber++] = obj.getLCount();
            // As with update, the persisted flag is set before the INSERT is executed.
            dto.setPersisted();
            break;
        }
        default:
            throw new PersistenceException("Invalid statement number");
        }
        return args;
    }

    /**
     * Delete a record in the database for the specified entity.
     * @param context A context which this DAO is able to extract a database
     * connection from, from which it will obtain a result set.
     * @param dto Instance of the DTO that defines the record to delete.
     */
    public void delete(ITransactionContext context, PersistenceEntity dto)
        throws PersistenceException
    {
        // Statement number 1 selects the single DELETE defined below.
        deleteImpl(context, dto, 1);
    }

    public String getDeleteStatement(int statementNumber)
    {
        switch (statementNumber){
        case 1: {
            // The row is removed only if its stored LCOUNT still equals the DTO's; otherwise no
            // row matches.
            String statement =
                "DELETE FROM TIME_BAND WHERE TIBA_ID = ?"+
                " AND LCOUNT = ?";
            return statement; }
        }
        throw new Error("Invalid statement number");
    }
    public Object[] populateDeleteStatement(ITransactionContext context,
        PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] args = null;
        // Do not forget to start argument numbering at 0, not 1.
        switch (statementNumber) {
        case 1: {
        // Two arguments in placeholder order: key, then lock count.
        args = new Object[2];
        TimeBandDTO obj = (TimeBandDTO) dto;
        int argNumber = 0;
        args[argNumber++] = obj.getPrimaryKey() == null ? null:
            (((SimplePrimaryKey) obj.getPrimaryKey()).getId());
        // Optimistic record locking
        args[argNumber++] = obj.getLCount();
        break;
        }
        default:
            // Unlike populateCreateStatement, which throws PersistenceException, a bad number here
            // throws SQLException.
            throw new SQLException("Invalid statement number");
        }
        return args;
    }

}
