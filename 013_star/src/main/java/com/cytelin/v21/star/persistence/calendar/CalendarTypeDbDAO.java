/*
 * Maps the CALENDAR_TYPE table to CalendarTypeDTO objects, with lookups, pattern searches, insert,
 * update and delete. Each query method pairs a get...Statement method that builds the SQL text
 * with a populate...Statement method that builds the matching bind-value array. The finder and
 * search methods run these through jdbctemplate with ResultMapper. fetchByPrimaryKey, update,
 * create and delete instead pass statement number 1 to inherited ...Impl methods. Every SELECT
 * lists the same five columns in the same order, because createDTO reads them by position. LCOUNT
 * acts as an optimistic lock count: update and delete match on it, and update increments it.
 */
package com.cytelin.v21.star.persistence.calendar;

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
 * DAO implementation class for CalendarType.
 *
 * @st.depend target="com.cytelin.v21.star.persistence.calendar.CalendarTypeDTO"
 *    type="DTO"
 * @see com.cytelin.v21.star.persistence.calendar.CalendarTypeDTO
 */
public class CalendarTypeDbDAO extends BaseDbDAO implements ICalendarTypeDAO {


    /**
     * The version is a fixed literal and is not read from the database.
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }


    /**
     * Builds a <table> XML fragment that holds each column's current value and its old value,
     * using the action taken from the DTO. Nullable fields whose value, after formatting, is null
     * are left out. The cast throws ClassCastException for any entity that is not a
     * CalendarTypeDTO.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        CalendarTypeDTO calendarTypeDTO = (CalendarTypeDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='CALENDAR_TYPE' action='").append(dto.getAction()).append("'>\n");
        Object o = null;

            // The key objects and lock counts are appended through their string form, while code
            // and description pass through the inherited formatXML first.
            o = calendarTypeDTO.getPrimaryKey();
            if (o != null) {
                buffer.append("    <CALT_ID>").append(o).append("</CALT_ID>\n");
            }
            o = calendarTypeDTO.getOldPrimaryKey();
            if (o != null) {
                buffer.append("    <CALT_ID_OLD>").append(o).append("</CALT_ID_OLD>\n");
            }
            o = formatXML(calendarTypeDTO.getCode());
            if (o != null) {
                buffer.append("    <CALT_CODE>").append(o).append("</CALT_CODE>\n");
            }
            o = formatXML(calendarTypeDTO.getOldCode());
            if (o != null) {
                buffer.append("    <CALT_CODE_OLD>").append(o).append("</CALT_CODE_OLD>\n");
            }
            o = formatXML(calendarTypeDTO.getDescription());
            if (o != null) {
                buffer.append("    <CALT_DESC>").append(o).append("</CALT_DESC>\n");
            }
            o = formatXML(calendarTypeDTO.getOldDescription());
            if (o != null) {
                buffer.append("    <CALT_DESC_OLD>").append(o).append("</CALT_DESC_OLD>\n");
            }
            // CALT_CONST and its old value are written unconditionally because they are primitive
            // ints and cannot be null, so a zero constant still produces
            // <CALT_CONST>0</CALT_CONST>.
            buffer.append("    <CALT_CONST>").append(calendarTypeDTO.getConstant()).append("</CALT_CONST>\n");
            buffer.append("    <CALT_CONST_OLD>").append(calendarTypeDTO.getOldConstant()).append("</CALT_CONST_OLD>\n");
            o = calendarTypeDTO.getLCount();
            if (o != null) {
                buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
            }
            o = calendarTypeDTO.getOldLCount();
            if (o != null) {
                buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
            }
        buffer.append("  </table>\n");
        return buffer.toString();
    }


    /**
     * Create the row mapper to use in the query method.
     *
     * Sub-classes can override to use a different row mapper implementation
     *
     * @return The row mapper
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is returned on each call, and every query in this class passes it to
        // jdbctemplate.query to turn rows into DTOs.
        return new ResultMapper();
    }


    /**
     * Adapts the static createDTO to Spring's RowMapper. The row number argument is not used,
     * because createDTO reads only the current row.
     */
    protected static final class ResultMapper implements RowMapper {

        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            try {
                return CalendarTypeDbDAO.createDTO(resultSet);
            } catch (PersistenceException e) {
                // RowMapper.mapRow declares only SQLException, so a PersistenceException from
                // createDTO is rethrown as an SQLException that carries its message.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }


    /**
     * A SQL NULL id becomes a null key rather than a SimplePrimaryKey wrapping null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if (bd == null) {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }


    /**
     * Populate a DTO from a result set.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
    throws SQLException, PersistenceException {
        // The JDBC column position starts at 1 and advances once per read, so the reads below must
        // stay in the SELECT order: CALT_ID, CALT_CODE, CALT_DESC, CALT_CONST, LCOUNT.
        int index = 1;
        CalendarTypeDTO dto;

        dto = CalendarTypeDTOHome.create();

        // populate dto from the result set
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is set equal to the value just loaded, so a freshly read DTO has no
        // difference between current and old fields.
        dto.setOldPrimaryKey(dto.getPrimaryKey());

        dto.setCode(rs.getString(index++));
        dto.setOldCode(dto.getCode());

        dto.setDescription(rs.getString(index++));
        dto.setOldDescription(dto.getDescription());

        // ResultSet.getInt returns 0 for SQL NULL, so a null CALT_CONST loads as 0.
        dto.setConstant(rs.getInt(index++));
        dto.setOldConstant(dto.getConstant());

        // The lock count read here is the value that update and delete later bind into their WHERE
        // LCOUNT = ? conditions.
        dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        dto.setOldLCount(dto.getLCount());
        // Flags the DTO as loaded from an existing row before it is handed back to the mapper.
        dto.setLoaded();
        dto.setPersisted();

        return dto;
    }


    /**
     * @st.operation
     */
    public PersistenceEntity fetchByPrimaryKey(
        ITransactionContext transactionContext,
        PrimaryKey primaryKey
    ) throws PersistenceException
    {
        // The lookup itself is done by the inherited fetchByPrimaryKeyImpl.
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }


    /**
     * Selects by CALT_ID with a single placeholder, using the column order that createDTO expects.
     */
    public String getFetchByPrimaryKeyStatement() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT calt.CALT_ID");
        buffer.append(",calt.CALT_CODE");
        buffer.append(",calt.CALT_DESC");
        buffer.append(",calt.CALT_CONST");
        buffer.append(",calt.LCOUNT");
        buffer.append(" FROM CALENDAR_TYPE calt");
        buffer.append(" WHERE calt.CALT_ID = ?");
        String retValue = buffer.toString();
        return retValue;
    }


    public Object[] populateFetchByPrimaryKeyStatement(
        ITransactionContext transactionContext,
        PrimaryKey primaryKey
    ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // A null key binds null, and CALT_ID = NULL matches no row in SQL. A key that is not a
        // SimplePrimaryKey fails the cast.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
        return params;
    }


    /**
     * @st.operation
     */
    public CalendarTypeDTO fetchByCode(
        ITransactionContext transactionContext,
        String code
    ) throws PersistenceException
    {
        // The null check sits outside the try block, so the IllegalArgumentException reaches the
        // caller unwrapped.
        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }

        CalendarTypeDTO dto = null;
        try {
            Object[] params = populateFetchByCodeStatement(transactionContext, code);

            // The bind types come from the inherited getArgumentTypes, which derives them from the
            // parameter values.
            List list =
                jdbctemplate.query(getFetchByCodeStatement(),
                            params, getArgumentTypes(params), createRowMapper());

            // Only the first mapped row is returned, and null is returned when nothing matches.
            // The statement has no ORDER BY, so when several rows share a code, the database
            // decides which row comes first.
            if (list.size() > 0) {
                dto = (CalendarTypeDTO) list.iterator().next();
            }
            return dto;
        } catch (PersistenceException pe) {
            // A PersistenceException, including one raised inside the row mapper chain, is
            // rethrown as is. Any other exception, runtime ones included, is logged and wrapped
            // once.
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }


    public String getFetchByCodeStatement() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT calt.CALT_ID");
        buffer.append(",calt.CALT_CODE");
        buffer.append(",calt.CALT_DESC");
        buffer.append(",calt.CALT_CONST");
        buffer.append(",calt.LCOUNT");
        buffer.append(" FROM CALENDAR_TYPE calt");
        // This is plain equality on the code, unlike the case-insensitive UPPER ... LIKE used by
        // searchByCode.
        buffer.append(" WHERE calt.CALT_CODE = ?");
        String retValue = buffer.toString();
        return retValue;
    }


    public Object[] populateFetchByCodeStatement(
        ITransactionContext transactionContext,
        String code
    ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        params[i++] = code;
        return params;
    }


    /**
     * @st.operation
     */
    public RecordBlock searchByCode(
        ITransactionContext transactionContext,
        String code,
        int codeSearchType,
        int start,
        int blockSize
    ) throws PersistenceException
    {
        // Record numbers start at 1. The start check runs before the null check, so start 0 with a
        // null code raises InvalidStartRecordException.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK. Any other value,
        // negative ones included, runs the query.
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByCodeStatement(transactionContext,
                                        code, codeSearchType);

                // The SQL has no row limit or offset, so every matching row is read. start and
                // blockSize only reach the RecordBlock.
                list =
                    jdbctemplate.query(getSearchByCodeStatement(),
                                params, getArgumentTypes(params), createRowMapper());
                // The last record number is start plus the row count minus one. For example, start
                // 1 with 3 rows gives 3, and start 11 with no rows gives 10.
                recordBlock =
                    new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }


    public String getSearchByCodeStatement() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT calt.CALT_ID");
        buffer.append(",calt.CALT_CODE");
        buffer.append(",calt.CALT_DESC");
        buffer.append(",calt.CALT_CONST");
        buffer.append(",calt.LCOUNT");
        buffer.append(" FROM CALENDAR_TYPE calt");
        // UPPER on both sides makes the match case-insensitive. The CAST gives the bound parameter
        // a definite VARCHAR type inside UPPER.
        buffer.append(" WHERE UPPER(calt.CALT_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))");
        buffer.append(" ORDER BY calt.CALT_CODE ASC");
        String retValue = buffer.toString();
        return retValue;
    }


    public Object[] populateSearchByCodeStatement(
        ITransactionContext transactionContext,
        String code,
        int codeSearchType
    ) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object[] params = new Object[1];
        int i = 0;
        // Codes 0 to 3 choose where % wildcards are added. For example, code "GREG" with type 3
        // binds "%GREG%", and with type 1 it binds "GREG%". Any % or _ already in the code is not
        // escaped, so it still acts as a wildcard.
        switch (codeSearchType) {
        case 0:
            /* EXACT */
            break;
        case 1:
            /* STARTS_WITH */
            code = code + "%";
            break;
        case 2:
            /* ENDS_WITH */
            code = "%" + code;
            break;
        case 3:
            /* CONTAINS */
            code = "%" + code + "%";
            break;
        default:
            // Any search type outside 0 to 3 raises UnknownSearchTypeException before any SQL
            // runs.
            throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = code;
        return params;
    }


    /**
     * @st.operation
     */
    public RecordBlock searchByCodeOrDescription(
        ITransactionContext transactionContext,
        String code,
        int codeSearchType,
        String description,
        int descriptionSearchType,
        int start,
        int blockSize
    ) throws PersistenceException
    {
        // The checks are in this order: start, then code, then description. Only the first failure
        // is reported.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }
        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // This follows searchByCode: blockSize 0 gives EMPTY_BLOCK, and otherwise the record
        // numbering is start to start plus the row count minus one.
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByCodeOrDescriptionStatement(transactionContext,
                                        code, codeSearchType, description, descriptionSearchType);

                list =
                    jdbctemplate.query(getSearchByCodeOrDescriptionStatement(),
                                params, getArgumentTypes(params), createRowMapper());
                recordBlock =
                    new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }


    public String getSearchByCodeOrDescriptionStatement() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT calt.CALT_ID");
        buffer.append(",calt.CALT_CODE");
        buffer.append(",calt.CALT_DESC");
        buffer.append(",calt.CALT_CONST");
        buffer.append(",calt.LCOUNT");
        buffer.append(" FROM CALENDAR_TYPE calt");
        buffer.append(" WHERE UPPER(calt.CALT_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))");
        // A row matches when either pattern matches. The first placeholder is the code and the
        // second is the description, which must follow the order that
        // populateSearchByCodeOrDescriptionStatement fills them.
        buffer.append(" OR UPPER(calt.CALT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))");
        // Results are ordered by code even when they matched only on description.
        buffer.append(" ORDER BY calt.CALT_CODE ASC");
        String retValue = buffer.toString();
        return retValue;
    }


    public Object[] populateSearchByCodeOrDescriptionStatement(
        ITransactionContext transactionContext,
        String code,
        int codeSearchType,
        String description,
        int descriptionSearchType
    ) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object[] params = new Object[2];
        int i = 0;
        // The code pattern goes into params[0] and the description pattern into params[1]. For
        // example, code "G" with type 1 and description "week" with type 3 give {"G%", "%week%"}.
        switch (codeSearchType) {
        case 0:
            /* EXACT */
            break;
        case 1:
            /* STARTS_WITH */
            code = code + "%";
            break;
        case 2:
            /* ENDS_WITH */
            code = "%" + code;
            break;
        case 3:
            /* CONTAINS */
            code = "%" + code + "%";
            break;
        default:
            // An invalid code search type throws before the description search type is checked.
            throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = code;
        switch (descriptionSearchType) {
        case 0:
            /* EXACT */
            break;
        case 1:
            /* STARTS_WITH */
            description = description + "%";
            break;
        case 2:
            /* ENDS_WITH */
            description = "%" + description;
            break;
        case 3:
            /* CONTAINS */
            description = "%" + description + "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
        }
        params[i++] = description;
        return params;
    }


    /**
     * @st.operation
     */
    public CalendarTypeDTO fetchByDescription(
        ITransactionContext transactionContext,
        String description
    ) throws PersistenceException
    {
        // This mirrors fetchByCode but matches CALT_DESC exactly, and it returns null when no row
        // matches.
        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }

        CalendarTypeDTO dto = null;
        try {
            Object[] params = populateFetchByDescriptionStatement(transactionContext, description);

            List list =
                jdbctemplate.query(getFetchByDescriptionStatement(),
                            params, getArgumentTypes(params), createRowMapper());

            // The SELECT has no ORDER BY, so when several rows share a description, the one
            // returned depends on the database's row order.
            if (list.size() > 0) {
                dto = (CalendarTypeDTO) list.iterator().next();
            }
            return dto;
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }


    public String getFetchByDescriptionStatement() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT calt.CALT_ID");
        buffer.append(",calt.CALT_CODE");
        buffer.append(",calt.CALT_DESC");
        buffer.append(",calt.CALT_CONST");
        buffer.append(",calt.LCOUNT");
        buffer.append(" FROM CALENDAR_TYPE calt");
        // This uses plain equality, with no UPPER or wildcards.
        buffer.append(" WHERE calt.CALT_DESC = ?");
        String retValue = buffer.toString();
        return retValue;
    }


    public Object[] populateFetchByDescriptionStatement(
        ITransactionContext transactionContext,
        String description
    ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        params[i++] = description;
        return params;
    }


    /**
     * @st.operation
     */
    public RecordBlock searchByDescription(
        ITransactionContext transactionContext,
        String description,
        int descriptionSearchType,
        int start,
        int blockSize
    ) throws PersistenceException
    {
        // Record numbers start at 1, and the start check precedes the null check on description.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 returns EMPTY_BLOCK without querying. Otherwise every matching row is
        // fetched and numbered from start.
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByDescriptionStatement(transactionContext,
                                        description, descriptionSearchType);

                list =
                    jdbctemplate.query(getSearchByDescriptionStatement(),
                                params, getArgumentTypes(params), createRowMapper());
                recordBlock =
                    new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }


    public String getSearchByDescriptionStatement() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT calt.CALT_ID");
        buffer.append(",calt.CALT_CODE");
        buffer.append(",calt.CALT_DESC");
        buffer.append(",calt.CALT_CONST");
        buffer.append(",calt.LCOUNT");
        buffer.append(" FROM CALENDAR_TYPE calt");
        // The parameter is cast to VARCHAR(255), wider than the 50 used for code patterns.
        buffer.append(" WHERE UPPER(calt.CALT_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))");
        // Results are ordered by description, unlike the code-based searches, which order by
        // CALT_CODE.
        buffer.append(" ORDER BY calt.CALT_DESC ASC");
        String retValue = buffer.toString();
        return retValue;
    }


    public Object[] populateSearchByDescriptionStatement(
        ITransactionContext transactionContext,
        String description,
        int descriptionSearchType
    ) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object[] params = new Object[1];
        int i = 0;
        // The same 0 to 3 mapping as for codes applies. For example, "month" with type 2 binds
        // "%month".
        switch (descriptionSearchType) {
        case 0:
            /* EXACT */
            break;
        case 1:
            /* STARTS_WITH */
            description = description + "%";
            break;
        case 2:
            /* ENDS_WITH */
            description = "%" + description;
            break;
        case 3:
            /* CONTAINS */
            description = "%" + description + "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
        }
        params[i++] = description;
        return params;
    }


    /**
     * @st.operation
     */
    public PersistenceEntity update(
        ITransactionContext transactionContext,
        PersistenceEntity dto
    ) throws PersistenceException
    {
        // The update runs through the inherited updateImpl with statement number 1, which selects
        // the SQL and parameters below.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }


    /**
     * The WHERE clause requires both the id and the lock count the DTO was read with. If another
     * write has already raised LCOUNT, the statement matches zero rows and changes nothing.
     */
    public String getUpdateStatement(int statementNumber) {
        String retValue = null;
        switch(statementNumber) {
        case 1:
            {
                StringBuffer buffer = new StringBuffer();
                // CALT_ID is also rewritten, bound to the same id that the WHERE clause uses.
                buffer.append("UPDATE CALENDAR_TYPE SET CALT_ID=?");
                buffer.append(",CALT_CODE=?");
                buffer.append(",CALT_DESC=?");
                buffer.append(",CALT_CONST=?");
                // The database increments LCOUNT itself, so no parameter is bound for it.
                buffer.append(",LCOUNT=LCOUNT+1");
                buffer.append(" WHERE CALT_ID = ?");
                buffer.append(" AND LCOUNT = ?");
                retValue = buffer.toString();
                break;
            }
        default:
            // Any statement number other than 1 raises java.lang.Error, which the catch
            // (Exception) blocks elsewhere do not intercept.
            throw new Error("Invalid statement number");
        }
        return retValue;
    }


    public Object[] populateUpdateStatement(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber
    ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch(statementNumber) {
        case 1:
            {
                // Six values are bound in placeholder order: id, code, description and constant
                // for SET, then id and lock count for WHERE.
                params = new Object[6];
                CalendarTypeDTO calendarTypeDTO = (CalendarTypeDTO) dto;
                int i = 0;
                params[i++] = calendarTypeDTO.getPrimaryKey() == null ?
                    null :
                    ((SimplePrimaryKey) calendarTypeDTO.getPrimaryKey()).getId();
                params[i++] = calendarTypeDTO.getCode();
                params[i++] = calendarTypeDTO.getDescription();
                params[i++] = new Integer(calendarTypeDTO.getConstant());
                params[i++] = calendarTypeDTO.getPrimaryKey() == null ?
                    null :
                    ((SimplePrimaryKey) calendarTypeDTO.getPrimaryKey()).getId();
                // The lock count is bound before the increment on the next line. For example, a
                // DTO at 4 binds WHERE LCOUNT = 4, the row becomes 5, and the DTO becomes 5.
                // Reversing the two steps would bind 5 and miss the row.
                params[i++] = calendarTypeDTO.getLCount();
                // This requires a non-null lock count, such as the one set by createDTO or
                // populateCreateStatement.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();
                break;
            }
        default:
            // Here an invalid statement number raises SQLException rather than the Error thrown by
            // getUpdateStatement.
            throw new SQLException("Invalid statement number");
        }
        return params;
    }


    /**
     * @st.operation
     */
    public PersistenceEntity create(
        ITransactionContext transactionContext,
        PersistenceEntity dto
    ) throws PersistenceException
    {
        // The insert runs through the inherited createImpl with statement number 1.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }


    public String getCreateStatement(int statementNumber) {
        String retValue = null;
        switch(statementNumber) {
        case 1:
            {
                StringBuffer buffer = new StringBuffer();
                // The five columns here line up with the five placeholders and with the five
                // values bound in order by populateCreateStatement.
                buffer.append("INSERT INTO CALENDAR_TYPE ( CALT_ID");
                buffer.append(",CALT_CODE");
                buffer.append(",CALT_DESC");
                buffer.append(",CALT_CONST");
                buffer.append(",LCOUNT)");
                buffer.append("VALUES(?,?,?,?,?)");
                retValue = buffer.toString();
                break;
            }
        default:
            throw new Error("Invalid statement number");
        }
        return retValue;
    }


    protected void populateDTOWithPrimaryKey(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber
    ) throws PersistenceException
    {
        // For statement 1, the DTO's key is replaced by the one returned from getPrimaryKey,
        // overwriting any key it already held.
        switch (statementNumber) {
        case 1:
            ((CalendarTypeDTO) dto).setPrimaryKey(
                getPrimaryKey(transactionContext, dto, statementNumber));
            break;
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }


    protected PrimaryKey getPrimaryKey(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber
    ) throws PersistenceException
    {
        switch (statementNumber) {
        case 1:
            // New ids come from the database sequence CALENDAR_TYPE_SEQ through the inherited
            // getNextDatabaseId. Any other statement number raises PersistenceException.
            return getNextDatabaseId(transactionContext, "CALENDAR_TYPE_SEQ");
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }


    public Object[] populateCreateStatement(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber
    ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch(statementNumber) {
        case 1:
            {
                params = new Object[5];
                CalendarTypeDTO calendarTypeDTO = (CalendarTypeDTO) dto;
                int i = 0;
                // The lock count is reset to zero before binding, so every inserted row starts at
                // LCOUNT 0 whatever the DTO held, and its first update moves it to 1.
                calendarTypeDTO.setLCount(Constants.ZERO);
                // This binds null when the DTO has no key yet.
                params[i++] = calendarTypeDTO.getPrimaryKey() == null ?
                    null :
                    ((SimplePrimaryKey) calendarTypeDTO.getPrimaryKey()).getId();
                params[i++] = calendarTypeDTO.getCode();
                params[i++] = calendarTypeDTO.getDescription();
                params[i++] = new Integer(calendarTypeDTO.getConstant());
                params[i++] = calendarTypeDTO.getLCount();
                // The DTO is marked persisted once its parameters are built.
                dto.setPersisted();
                break;
            }
        default:
            throw new PersistenceException("Invalid statement number");
        }
        return params;
    }


    /**
     * @st.operation
     */
    public void delete(
        ITransactionContext transactionContext,
        PersistenceEntity dto
    ) throws PersistenceException
    {
        // The delete runs through the inherited deleteImpl with statement number 1.
        deleteImpl(transactionContext, dto, 1);
    }


    public String getDeleteStatement(int statementNumber) {
        String retValue = null;
        switch(statementNumber) {
        case 1:
            {
                StringBuffer buffer = new StringBuffer();
                // The delete matches only when both the id and the lock count agree, so a DTO
                // whose LCOUNT is out of date deletes no row.
                buffer.append("DELETE FROM CALENDAR_TYPE WHERE CALT_ID = ?");
                buffer.append(" AND LCOUNT = ?");
                retValue = buffer.toString();
                break;
            }
        default:
            throw new Error("Invalid statement number");
        }
        return retValue;
    }


    public Object[] populateDeleteStatement(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber
    ) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch(statementNumber) {
        case 1:
            {
                params = new Object[2];
                CalendarTypeDTO calendarTypeDTO = (CalendarTypeDTO) dto;
                int i = 0;
                params[i++] = calendarTypeDTO.getPrimaryKey() == null ?
                    null :
                    ((SimplePrimaryKey) calendarTypeDTO.getPrimaryKey()).getId();
                // The lock count is bound unchanged, because a delete does not increment it.
                params[i++] = calendarTypeDTO.getLCount();
                break;
            }
        default:
            throw new SQLException("Invalid statement number");
        }
        return params;
    }
}
