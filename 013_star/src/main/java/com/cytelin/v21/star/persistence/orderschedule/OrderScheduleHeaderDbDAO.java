/*
 * Maps rows of the ORSH_HEADER table to OrderScheduleHeaderDTO objects and writes them back. It
 * supplies SQL text and positional parameter arrays to the inherited fetchAllImpl,
 * fetchByPrimaryKeyImpl, createImpl, updateImpl and deleteImpl helpers, and it runs its own
 * queries for lookup by code and for pattern search. Every read goes through createRowMapper and
 * createDTO, which depend on the fixed column order shared by all the SELECT statements. LCOUNT
 * acts as a row version: create sets it to zero, update raises it both in SQL and in the DTO, and
 * update and delete only match a row whose LCOUNT equals the DTO's value.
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
 * Create, update and delete each use statement number 1 only. Any other number makes the get,
 * populate and key methods throw, though the exception type differs between them.
 */
public class OrderScheduleHeaderDbDAO extends BaseDbDAO implements IOrderScheduleHeaderDAO {

    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Builds one <table name='ORSH_HEADER' action='...'> element with a child for each column's
     * current value and an _OLD child for its loaded value. Each child is left out when its value
     * is null, except the frequency pair. String columns pass through formatXML first. Keys and
     * LCOUNT are appended through their toString, and dates through
     * PersistenceDates.javaSqlTimestampString.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        OrderScheduleHeaderDTO orderScheduleHeaderDTO = (OrderScheduleHeaderDTO)dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='ORSH_HEADER' action='").append(dto.getAction()).append("'>\n");
        // One variable is reused for every column, and each block assigns it again before the null
        // check, so no value carries over from one tag to the next.
        Object object = null;
        object = orderScheduleHeaderDTO.getPrimaryKey();
        if (object != null) {
            buffer.append("    <ORSH_ID>").append(object).append("</ORSH_ID>\n");
        }
        object = orderScheduleHeaderDTO.getOldPrimaryKey();
        if (object != null) {
            buffer.append("    <ORSH_ID_OLD>").append(object).append("</ORSH_ID_OLD>\n");
        }
        object = formatXML(orderScheduleHeaderDTO.getScheduleCode());
        if (object != null) {
            buffer.append("    <ORSH_CODE>").append(object).append("</ORSH_CODE>\n");
        }
        object = formatXML(orderScheduleHeaderDTO.getOldScheduleCode());
        if (object != null) {
            buffer.append("    <ORSH_CODE_OLD>").append(object).append("</ORSH_CODE_OLD>\n");
        }
        object = formatXML(orderScheduleHeaderDTO.getDescription());
        if (object != null) {
            buffer.append("    <ORSH_DESC>").append(object).append("</ORSH_DESC>\n");
        }
        object = formatXML(orderScheduleHeaderDTO.getOldDescription());
        if (object != null) {
            buffer.append("    <ORSH_DESC_OLD>").append(object).append("</ORSH_DESC_OLD>\n");
        }
        object = orderScheduleHeaderDTO.getStoreKey();
        if (object != null) {
            buffer.append("    <ORGU_ID>").append(object).append("</ORGU_ID>\n");
        }
        object = orderScheduleHeaderDTO.getOldStoreKey();
        if (object != null) {
            buffer.append("    <ORGU_ID_OLD>").append(object).append("</ORGU_ID_OLD>\n");
        }
        // Frequency has no null check, so FREQUENCY and FREQUENCY_OLD appear in every fragment.
        // For example, a frequency of 7 loaded as 5 gives <FREQUENCY>7</FREQUENCY> and
        // <FREQUENCY_OLD>5</FREQUENCY_OLD>.
        buffer.append("    <FREQUENCY>").append(orderScheduleHeaderDTO.getFrequency()).append("</FREQUENCY>\n");
        buffer.append("    <FREQUENCY_OLD>").append(orderScheduleHeaderDTO.getOldFrequency()).append("</FREQUENCY_OLD>\n");
        object = PersistenceDates.javaSqlTimestampString(orderScheduleHeaderDTO.getStartDate());
        if (object != null) {
            buffer.append("    <START_DATE>").append(object).append("</START_DATE>\n");
        }
        object = PersistenceDates.javaSqlTimestampString(orderScheduleHeaderDTO.getOldStartDate());
        if (object != null) {
            buffer.append("    <START_DATE_OLD>").append(object).append("</START_DATE_OLD>\n");
        }
        object = PersistenceDates.javaSqlTimestampString(orderScheduleHeaderDTO.getEndDate());
        if (object != null) {
            buffer.append("    <END_DATE>").append(object).append("</END_DATE>\n");
        }
        object = PersistenceDates.javaSqlTimestampString(orderScheduleHeaderDTO.getOldEndDate());
        if (object != null) {
            buffer.append("    <END_DATE_OLD>").append(object).append("</END_DATE_OLD>\n");
        }
        object = PersistenceDates.javaSqlTimestampString(orderScheduleHeaderDTO.getDateCreated());
        if (object != null) {
            buffer.append("    <DATE_CREATED>").append(object).append("</DATE_CREATED>\n");
        }
        object = PersistenceDates.javaSqlTimestampString(orderScheduleHeaderDTO.getOldDateCreated());
        if (object != null) {
            buffer.append("    <DATE_CREATED_OLD>").append(object).append("</DATE_CREATED_OLD>\n");
        }
        object = PersistenceDates.javaSqlTimestampString(orderScheduleHeaderDTO.getDateAmended());
        if (object != null) {
            buffer.append("    <DATE_AMENDED>").append(object).append("</DATE_AMENDED>\n");
        }
        object = PersistenceDates.javaSqlTimestampString(orderScheduleHeaderDTO.getOldDateAmended());
        if (object != null) {
            buffer.append("    <DATE_AMENDED_OLD>").append(object).append("</DATE_AMENDED_OLD>\n");
        }
        // LCOUNT is written as-is, without formatXML, like the key columns above.
        object = orderScheduleHeaderDTO.getLCount();
        if (object != null) {
            buffer.append("    <LCOUNT>").append(object).append("</LCOUNT>\n");
        }
        object = orderScheduleHeaderDTO.getOldLCount();
        if (object != null) {
            buffer.append("    <LCOUNT_OLD>").append(object).append("</LCOUNT_OLD>\n");
        }
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Each call returns a new ResultMapper, and fetchByCode and searchByCodeAndDescription use it
     * to turn every result row into a DTO through createDTO.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO is
     * rethrown as an SQLException. Only its message is kept, and the original is not attached as
     * the cause.
     */
    protected final static class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int i)
                throws SQLException {
            try {
                return OrderScheduleHeaderDbDAO.createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * A null column value gives a null key, not a SimplePrimaryKey that wraps null. This keeps the
     * null checks in getChangeXML and the populate methods working for an empty ORGU_ID.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if (bd == null) return null;
        return new SimplePrimaryKey(bd);
    }

    /**
     * Reads columns by position, 1 to 10, so every SELECT in this class must list ORSH_ID,
     * ORSH_CODE, ORSH_DESC, ORGU_ID, FREQUENCY, START_DATE, END_DATE, DATE_CREATED, DATE_AMENDED
     * and LCOUNT in that order. Each field is copied into its Old counterpart right after it is
     * set, so a freshly loaded DTO has matching current and old values. LCount gets no Old copy
     * here.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        int index = 1;
        OrderScheduleHeaderDTO orderScheduleHeaderDTO = OrderScheduleHeaderDTOHome.create();
        orderScheduleHeaderDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        orderScheduleHeaderDTO.setOldPrimaryKey(orderScheduleHeaderDTO.getPrimaryKey());
        orderScheduleHeaderDTO.setScheduleCode(rs.getString(index++));
        orderScheduleHeaderDTO.setOldScheduleCode(orderScheduleHeaderDTO.getScheduleCode());
        orderScheduleHeaderDTO.setDescription(rs.getString(index++));
        orderScheduleHeaderDTO.setOldDescription(orderScheduleHeaderDTO.getDescription());
        orderScheduleHeaderDTO.setStoreKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        orderScheduleHeaderDTO.setOldStoreKey(orderScheduleHeaderDTO.getStoreKey());
        orderScheduleHeaderDTO.setFrequency(rs.getInt(index++));
        orderScheduleHeaderDTO.setOldFrequency(orderScheduleHeaderDTO.getFrequency());
        // Each date column is read as a string and parsed by PersistenceDates.date, not read with
        // a JDBC date getter.
        orderScheduleHeaderDTO.setStartDate(PersistenceDates.date(rs.getString(index++)));
        orderScheduleHeaderDTO.setOldStartDate(orderScheduleHeaderDTO.getStartDate());
        orderScheduleHeaderDTO.setEndDate(PersistenceDates.date(rs.getString(index++)));
        orderScheduleHeaderDTO.setOldEndDate(orderScheduleHeaderDTO.getEndDate());
        orderScheduleHeaderDTO.setDateCreated(PersistenceDates.date(rs.getString(index++)));
        orderScheduleHeaderDTO.setOldDateCreated(orderScheduleHeaderDTO.getDateCreated());
        orderScheduleHeaderDTO.setDateAmended(PersistenceDates.date(rs.getString(index++)));
        orderScheduleHeaderDTO.setOldDateAmended(orderScheduleHeaderDTO.getDateAmended());
        // LCOUNT goes through the inherited minimiseScale before it is stored. This is the value
        // that update and delete later bind in their LCOUNT=? conditions.
        orderScheduleHeaderDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // The DTO is flagged as both loaded and persisted, which separates a row read from the
        // database from a DTO built in memory.
        orderScheduleHeaderDTO.setLoaded();
        orderScheduleHeaderDTO.setPersisted();
        return orderScheduleHeaderDTO;
    }

    /**
     * Paging is left to fetchAllImpl. The statement below orders by ORSH_CODE so that successive
     * blocks come in a stable order.
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException {
        return fetchAllImpl(transactionContext, start, blockSize);
    }
    public String getFetchAllStatement() {
        String s = "SELECT orsh.ORSH_ID,orsh.ORSH_CODE,orsh.ORSH_DESC,orsh.ORGU_ID,orsh.FREQUENCY,orsh.START_DATE"
                 + ",orsh.END_DATE,orsh.DATE_CREATED,orsh.DATE_AMENDED,orsh.LCOUNT FROM ORSH_HEADER orsh"
                 + " ORDER BY ORSH_CODE ASC";
        return s;
    }
    /**
     * The fetch-all SQL has no placeholders, so no parameter array is built and null is returned.
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        return params;
    }

    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }
    public String getFetchByPrimaryKeyStatement() {
        String s = "SELECT orsh.ORSH_ID,orsh.ORSH_CODE,orsh.ORSH_DESC,orsh.ORGU_ID,orsh.FREQUENCY,orsh.START_DATE"
                 + ",orsh.END_DATE,orsh.DATE_CREATED,orsh.DATE_AMENDED,orsh.LCOUNT FROM ORSH_HEADER orsh"
                 + " WHERE orsh.ORSH_ID=?";
        return s;
    }
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;
        // The key is cast to SimplePrimaryKey, so callers must pass that type. A null key binds
        // SQL NULL, and ORSH_ID=NULL matches no row.
        params[i++] = (primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId());
        return params;
    }

    /**
     * Returns the first mapped row, or null when no row has this code. A PersistenceException is
     * rethrown unchanged. Any other exception, including the SQLException produced by
     * ResultMapper, is logged and wrapped in a new PersistenceException.
     */
    public OrderScheduleHeaderDTO fetchByCode(ITransactionContext transactionContext, String scheduleCode) throws PersistenceException {
        if (scheduleCode == null) throw new IllegalArgumentException("scheduleCode cannot be null");
        OrderScheduleHeaderDTO dto = null;
        try {
            Object[] params = populateFetchByCodeStatement(transactionContext, scheduleCode);
            // getArgumentTypes derives the JDBC type of each bind value from the parameter array
            // built just above.
            List list = jdbctemplate.query(getFetchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
            if (list.size() > 0) dto = (OrderScheduleHeaderDTO)list.iterator().next();
            return dto;
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }
    public String getFetchByCodeStatement() {
        String s = "SELECT orsh.ORSH_ID,orsh.ORSH_CODE,orsh.ORSH_DESC,orsh.ORGU_ID,orsh.FREQUENCY,orsh.START_DATE"
                 + ",orsh.END_DATE,orsh.DATE_CREATED,orsh.DATE_AMENDED,orsh.LCOUNT FROM ORSH_HEADER orsh"
                 + " WHERE orsh.ORSH_CODE=?";
        return s;
    }
    public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String scheduleCode) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;
        params[i++] = scheduleCode;
        return params;
    }

    /**
     * Start must be at least 1, and both strings are required. A blockSize of 0 returns
     * RecordBlock.EMPTY_BLOCK without running any query.
     */
    public RecordBlock searchByCodeAndDescription(ITransactionContext transactionContext, String scheduleCode, int scheduleCodeSearchType, String description, int descriptionSearchType, int start, int blockSize) throws PersistenceException {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (scheduleCode == null) throw new IllegalArgumentException("scheduleCode cannot be null");
        if (description == null) throw new IllegalArgumentException("description cannot be null");
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByCodeAndDescriptionStatement(transactionContext, scheduleCode, scheduleCodeSearchType, description, descriptionSearchType);
                // The SQL has no row limit, so the list holds every match. Start and blockSize are
                // only passed on to the RecordBlock below.
                list = jdbctemplate.query(getSearchByCodeAndDescriptionStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last index is start + size - 1. For example, start 1 with 25 matches gives
                // 25, and start 11 with no matches gives 10, one less than start.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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
     * Both sides of each LIKE are upper-cased, so matching ignores case. The CASTs give each bind
     * value a VARCHAR type. Both conditions must hold. An empty description with type 1 or 3
     * becomes a pattern of only '%', which matches any non-null ORSH_DESC. Rows whose ORSH_DESC is
     * NULL never match.
     */
    public String getSearchByCodeAndDescriptionStatement() {
        String s = "SELECT orsh.ORSH_ID,orsh.ORSH_CODE,orsh.ORSH_DESC,orsh.ORGU_ID,orsh.FREQUENCY,orsh.START_DATE"
                 + ",orsh.END_DATE,orsh.DATE_CREATED,orsh.DATE_AMENDED,orsh.LCOUNT FROM ORSH_HEADER orsh"
                 + " WHERE UPPER(orsh.ORSH_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))"
                 + " AND   UPPER(orsh.ORSH_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))"
                 + " ORDER BY orsh.ORSH_CODE ASC";
        return s;
    }
    /**
     * Turns each search string into a LIKE pattern by its search type. For example, code "AB" with
     * type 3 becomes "%AB%", and with type 2 becomes "%AB". Any '%' or '_' already in the input is
     * not escaped, so it acts as a wildcard even with type 0. An unknown type throws
     * UnknownSearchTypeException before any query runs.
     */
    public Object[] populateSearchByCodeAndDescriptionStatement(ITransactionContext transactionContext, String scheduleCode, int scheduleCodeSearchType, String description, int descriptionSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object[] params = new Object[2];
        int i = 0;
        // Search types: 0 exact, 1 starts with, 2 ends with, 3 contains
        switch(scheduleCodeSearchType) {
            case 0 : {
                break;
            }
            case 1 : {
                scheduleCode += "%";
                break;
            }
            case 2 : {
                scheduleCode = "%" + scheduleCode;
                break;
            }
            case 3 : {
                scheduleCode = "%" + scheduleCode + "%";
                break;
            }
            default : throw new UnknownSearchTypeException("Unknown search type: scheduleCodeSearchType=" + scheduleCodeSearchType);
        }
        // The code pattern must go into slot 0 and the description into slot 1, matching the order
        // of the two placeholders in the search SQL.
        params[i++] = scheduleCode;
        switch(descriptionSearchType) {
            case 0 : {
                break;
            }
            case 1 : {
                description += "%";
                break;
            }
            case 2 : {
                description = "%" + description;
                break;
            }
            case 3 : {
                description = "%" + description + "%";
                break;
            }
            default : throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
        }
        params[i++] = description;
        return params;
    }

    /**
     * All inserts use statement 1. The key, the parameter array and the SQL for it come from the
     * methods below.
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }
    public String getCreateStatement(int statementNumber) {
        switch(statementNumber) {
            case 1 : {
                String s = "INSERT INTO ORSH_HEADER (ORSH_ID,ORSH_CODE,ORSH_DESC,ORGU_ID,FREQUENCY,START_DATE,END_DATE"
                         + ",DATE_CREATED,DATE_AMENDED,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?)";
                return s;
            }
        }
        // Error is unchecked, so an unknown statement number here escapes the PersistenceException
        // handling used elsewhere in this class.
        throw new Error("Invalid statement number");
    }
    /**
     * Puts the key from getPrimaryKey onto the DTO. populateCreateStatement binds ORSH_ID from the
     * DTO's key, so a DTO whose key was never set inserts a null ORSH_ID.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch(statementNumber) {
            case 1 : {
                ((OrderScheduleHeaderDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                return;
            }
        }
        throw new PersistenceException("Invalid statement number");
    }
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch(statementNumber) {
            // New keys come from the ORSH_SEQ sequence through the inherited getNextDatabaseId.
            case 1 : return getNextDatabaseId(transactionContext, "ORSH_SEQ");
        }
        throw new PersistenceException("Invalid statement number");
    }
    /**
     * Builds ten values in the same order as the INSERT column list, so the two must change
     * together.
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] params = null;
        switch(statementNumber) {
            case 1 : {
                params = new Object[10];
                OrderScheduleHeaderDTO orderScheduleHeaderDTO = (OrderScheduleHeaderDTO)dto;
                int i = 0;
                // LCount is reset to zero on the DTO before it is bound, so every new row starts
                // at version zero whatever value the caller set.
                orderScheduleHeaderDTO.setLCount(Constants.ZERO);
                params[i++] = (orderScheduleHeaderDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)orderScheduleHeaderDTO.getPrimaryKey()).getId());
                params[i++] = orderScheduleHeaderDTO.getScheduleCode();
                params[i++] = orderScheduleHeaderDTO.getDescription();
                params[i++] = (orderScheduleHeaderDTO.getStoreKey() == null ? null : ((SimplePrimaryKey)orderScheduleHeaderDTO.getStoreKey()).getId());
                params[i++] = new Integer(orderScheduleHeaderDTO.getFrequency());
                params[i++] = PersistenceDates.databaseDate(orderScheduleHeaderDTO.getStartDate());
                params[i++] = PersistenceDates.databaseDate(orderScheduleHeaderDTO.getEndDate());
                params[i++] = PersistenceDates.databaseDate(orderScheduleHeaderDTO.getDateCreated());
                params[i++] = PersistenceDates.databaseDate(orderScheduleHeaderDTO.getDateAmended());
                params[i++] = orderScheduleHeaderDTO.getLCount();
                // The DTO is marked persisted while the parameters are being built, which is
                // before the INSERT runs.
                dto.setPersisted();
                return params;
            }
        }
        throw new PersistenceException("Invalid statement number");
    }

    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }
    public String getUpdateStatement(int statementNumber) {
        switch(statementNumber) {
            case 1 : {
                // LCOUNT is raised in SQL, and the WHERE clause requires the version that was
                // read. If another writer has changed the row since, its LCOUNT differs and no row
                // is updated. ORSH_ID itself is never changed by this statement.
                String s = "UPDATE ORSH_HEADER SET ORSH_CODE=?,ORSH_DESC=?,ORGU_ID=?,FREQUENCY=?"
                         + ",START_DATE=?,END_DATE=?,DATE_CREATED=?,DATE_AMENDED=?,LCOUNT=LCOUNT+1"
                         + " WHERE ORSH_ID=?"
                         + " AND LCOUNT=?";
                return s;
            }
        }
        throw new Error("Invalid statement number");
    }
    /**
     * Builds eight SET values, then the key, then the current LCount, matching the placeholder
     * order of the UPDATE.
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch(statementNumber) {
            case 1 : {
                params = new Object[10];
                OrderScheduleHeaderDTO orderScheduleHeaderDTO = (OrderScheduleHeaderDTO)dto;
                int i = 0;
                params[i++] = orderScheduleHeaderDTO.getScheduleCode();
                params[i++] = orderScheduleHeaderDTO.getDescription();
                params[i++] = (orderScheduleHeaderDTO.getStoreKey() == null ? null : ((SimplePrimaryKey)orderScheduleHeaderDTO.getStoreKey()).getId());
                params[i++] = new Integer(orderScheduleHeaderDTO.getFrequency());
                params[i++] = PersistenceDates.databaseDate(orderScheduleHeaderDTO.getStartDate());
                params[i++] = PersistenceDates.databaseDate(orderScheduleHeaderDTO.getEndDate());
                params[i++] = PersistenceDates.databaseDate(orderScheduleHeaderDTO.getDateCreated());
                params[i++] = PersistenceDates.databaseDate(orderScheduleHeaderDTO.getDateAmended());
                params[i++] = (orderScheduleHeaderDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)orderScheduleHeaderDTO.getPrimaryKey()).getId());
                // The current LCount has to be bound before the increment on the next line. For
                // example, a DTO with LCount 3 binds 3, the row moves to 4, and the DTO becomes 4,
                // so its next update or delete matches again.
                params[i++] = orderScheduleHeaderDTO.getLCount();
                // This needs a non-null LCount on the DTO, as set by createDTO when loading or by
                // populateCreateStatement when inserting.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();
                return params;
            }
        }
        // An unknown statement number throws SQLException here, whereas getUpdateStatement throws
        // Error for the same case.
        throw new SQLException("Invalid statement number");
    }

    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        deleteImpl(transactionContext, dto, 1);
    }
    public String getDeleteStatement(int statementNumber) {
        switch(statementNumber) {
            case 1 : {
                // Deletes only when both the key and LCOUNT match, so a DTO loaded before another
                // update deletes nothing.
                String s = "DELETE FROM ORSH_HEADER WHERE ORSH_ID=?"
                         + " AND LCOUNT=?";
                return s;
            }
        }
        throw new Error("Invalid statement number");
    }
    /**
     * Binds the key and then LCount to match the DELETE placeholders. Unlike update, this method
     * leaves the DTO's LCount and persisted flag unchanged.
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch(statementNumber) {
            case 1 : {
                params = new Object[2];
                OrderScheduleHeaderDTO orderScheduleHeaderDTO = (OrderScheduleHeaderDTO)dto;
                int i = 0;
                params[i++] = (orderScheduleHeaderDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)orderScheduleHeaderDTO.getPrimaryKey()).getId());
                params[i++] = orderScheduleHeaderDTO.getLCount();
                return params;
            }
        }
        throw new SQLException("Invalid statement number");
    }
}
