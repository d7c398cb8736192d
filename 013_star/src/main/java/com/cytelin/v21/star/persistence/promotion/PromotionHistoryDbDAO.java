/*
 * Maps promotion history records between PromotionHistoryDTO objects and the PROMOTION_HISTORY
 * table. The inherited BaseDbDAO helpers are driven by pairs of methods here: a get...Statement
 * method returns the SQL text for a statement number, and the matching populate...Statement method
 * returns the bind values in placeholder order. createDTO turns each result row back into a DTO.
 * The SELECT lists, the INSERT column list and the UPDATE SET list all name the same sixteen
 * columns in the same order, and createDTO and the populate methods depend on that order. Updates
 * and deletes use the LCOUNT column as an optimistic lock, and getChangeXML renders a DTO's
 * current and previous values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.promotion;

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
 * Database DAO for a PromotionHistoryDTO.
 */
public class PromotionHistoryDbDAO
    extends BaseDbDAO
    implements IPromotionHistoryDAO
{
    /** {@inheritDoc} */
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }

    /** {@inheritDoc} */
    public String getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException
    {
        // The cast throws ClassCastException for any other entity type. Each column yields a pair
        // of elements: the current value, and a tag with an _OLD suffix holding the DTO's tracked
        // previous value. An element is left out whenever its value is null, so the fragment lists
        // only the values that are set.
        PromotionHistoryDTO promotionHistoryDTO = (PromotionHistoryDTO) dto;
        StringBuffer buffer = new StringBuffer();
        // The table element's action attribute is whatever the entity reports from getAction,
        // placed between single quotes without passing through formatXML.
        buffer.append("  <table name='PROMOTION_HISTORY' action='").append(dto.getAction()).append("'>\n");
        Object value = null;
        value = promotionHistoryDTO.getPrimaryKey();
        if (value != null) {
            buffer.append("    <PMHS_ID>").append(value).append("</PMHS_ID>\n");
        }
        value = promotionHistoryDTO.getOldPrimaryKey();
        if (value != null) {
            buffer.append("    <PMHS_ID_OLD>").append(value).append("</PMHS_ID_OLD>\n");
        }
        // Text columns pass through formatXML before being appended, while keys and numeric values
        // are appended through their toString form.
        value = formatXML(promotionHistoryDTO.getPromotionCode());
        if (value != null) {
            buffer.append("    <PROM_CODE>").append(value).append("</PROM_CODE>\n");
        }
        value = formatXML(promotionHistoryDTO.getOldPromotionCode());
        if (value != null) {
            buffer.append("    <PROM_CODE_OLD>").append(value).append("</PROM_CODE_OLD>\n");
        }
        // The action constant is an int, so both of its elements are always written. A row loaded
        // with SQL NULL in this column shows 0 here, because ResultSet.getInt returns 0 for NULL.
        buffer.append("    <PMHS_ACTION_CONST>").append(promotionHistoryDTO.getActionConst()).
               append("</PMHS_ACTION_CONST>\n");
        buffer.append("    <PMHS_ACTION_CONST_OLD>").append(promotionHistoryDTO.getOldActionConst()).
                append("</PMHS_ACTION_CONST_OLD>\n");
        value = formatXML(promotionHistoryDTO.getSellingCode());
        if (value != null) {
            buffer.append("    <SELC_CODE>").append(value).append("</SELC_CODE>\n");
        }
        value = formatXML(promotionHistoryDTO.getOldSellingCode());
        if (value != null) {
            buffer.append("    <SELC_CODE_OLD>").append(value).append("</SELC_CODE_OLD>\n");
        }
        // The getter prefix Old is part of the column's own meaning here. getOldDescription is
        // PMHS_OLD_DESC, the description recorded before the promotion change, and
        // getOldOldDescription is the tracked previous value of that same column. The same
        // doubling applies to the start date, end date and mark-down price pairs below.
        value = formatXML(promotionHistoryDTO.getOldDescription());
        if (value != null) {
            buffer.append("    <PMHS_OLD_DESC>").append(value).append("</PMHS_OLD_DESC>\n");
        }
        value = formatXML(promotionHistoryDTO.getOldOldDescription());
        if (value != null) {
            buffer.append("    <PMHS_OLD_DESC_OLD>").append(value).append("</PMHS_OLD_DESC_OLD>\n");
        }
        value = formatXML(promotionHistoryDTO.getNewDescription());
        if (value != null) {
            buffer.append("    <PMHS_NEW_DESC>").append(value).append("</PMHS_NEW_DESC>\n");
        }
        value = formatXML(promotionHistoryDTO.getOldNewDescription());
        if (value != null) {
            buffer.append("    <PMHS_NEW_DESC_OLD>").append(value).append("</PMHS_NEW_DESC_OLD>\n");
        }
        // Dates are rendered through PersistenceDates.javaSqlTimestampString, and a null result
        // skips the element just as it does for text.
        value = PersistenceDates.javaSqlTimestampString(promotionHistoryDTO.getOldStartDate());
        if (value != null) {
            buffer.append("    <PMHS_OLD_STRT_DATE>").append(value).append("</PMHS_OLD_STRT_DATE>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(promotionHistoryDTO.getOldOldStartDate());
        if (value != null) {
            buffer.append("    <PMHS_OLD_STRT_DATE_OLD>").append(value).append("</PMHS_OLD_STRT_DATE_OLD>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(promotionHistoryDTO.getNewStartDate());
        if (value != null) {
            buffer.append("    <PMHS_NEW_STRT_DATE>").append(value).append("</PMHS_NEW_STRT_DATE>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(promotionHistoryDTO.getOldNewStartDate());
        if (value != null) {
            buffer.append("    <PMHS_NEW_STRT_DATE_OLD>").append(value).append("</PMHS_NEW_STRT_DATE_OLD>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(promotionHistoryDTO.getOldEndDate());
        if (value != null) {
            buffer.append("    <PMHS_OLD_END_DATE>").append(value).append("</PMHS_OLD_END_DATE>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(promotionHistoryDTO.getOldOldEndDate());
        if (value != null) {
            buffer.append("    <PMHS_OLD_END_DATE_OLD>").append(value).append("</PMHS_OLD_END_DATE_OLD>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(promotionHistoryDTO.getNewEndDate());
        if (value != null) {
            buffer.append("    <PMHS_NEW_END_DATE>").append(value).append("</PMHS_NEW_END_DATE>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(promotionHistoryDTO.getOldNewEndDate());
        if (value != null) {
            buffer.append("    <PMHS_NEW_END_DATE_OLD>").append(value).append("</PMHS_NEW_END_DATE_OLD>\n");
        }
        value = formatXML(promotionHistoryDTO.getMemberKey());
        if (value != null) {
            buffer.append("    <PMHS_MEMBER_KEY>").append(value).append("</PMHS_MEMBER_KEY>\n");
        }
        value = formatXML(promotionHistoryDTO.getOldMemberKey());
        if (value != null) {
            buffer.append("    <PMHS_MEMBER_KEY_OLD>").append(value).append("</PMHS_MEMBER_KEY_OLD>\n");
        }
        value = promotionHistoryDTO.getMemberType();
        if (value != null) {
            buffer.append("    <PMHS_MEMBER_TYPE>").append(value).append("</PMHS_MEMBER_TYPE>\n");
        }
        value = promotionHistoryDTO.getOldMemberType();
        if (value != null) {
            buffer.append("    <PMHS_MEMBER_TYPE_OLD>").append(value).append("</PMHS_MEMBER_TYPE_OLD>\n");
        }
        value = promotionHistoryDTO.getOldMarkDownPrice();
        if (value != null) {
            buffer.append("    <PMHS_OLD_MKDN_PRCE>").append(value).append("</PMHS_OLD_MKDN_PRCE>\n");
        }
        value = promotionHistoryDTO.getOldOldMarkDownPrice();
        if (value != null) {
            buffer.append("    <PMHS_OLD_MKDN_PRCE_OLD>").append(value).append("</PMHS_OLD_MKDN_PRCE_OLD>\n");
        }
        value = promotionHistoryDTO.getNewMarkDownPrice();
        if (value != null) {
            buffer.append("    <PMHS_NEW_MKDN_PRCE>").append(value).append("</PMHS_NEW_MKDN_PRCE>\n");
        }
        value = promotionHistoryDTO.getOldNewMarkDownPrice();
        if (value != null) {
            buffer.append("    <PMHS_NEW_MKDN_PRCE_OLD>").append(value).append("</PMHS_NEW_MKDN_PRCE_OLD>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(promotionHistoryDTO.getCreateDate());
        if (value != null) {
            buffer.append("    <PMHS_CREATE_DATE>").append(value).append("</PMHS_CREATE_DATE>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(promotionHistoryDTO.getOldCreateDate());
        if (value != null) {
            buffer.append("    <PMHS_CREATE_DATE_OLD>").append(value).append("</PMHS_CREATE_DATE_OLD>\n");
        }
        // LCOUNT is the lock counter that update and delete match in their WHERE clauses.
        value = promotionHistoryDTO.getLCount();
        if (value != null) {
            buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
        }
        value = promotionHistoryDTO.getOldLCount();
        if (value != null) {
            buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
        }
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * The row mapper used for mapping result sets to PromotionHistoryDTOs.
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        // ResultMapper has no fields, so each instance only forwards to createDTO.
        return new ResultMapper();
    }

    /**
     * The actual row mapper implementation class for PromotionHistoryDTOs.
     */
    protected static final class ResultMapper
        implements RowMapper
    {
        public Object mapRow(final ResultSet resultSet,
                             final int rowNum)
            throws SQLException
        {
            try {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // createDTO is turned into one that carries just its message. The original
                // exception is not attached as the cause.
                return createDTO(resultSet);
            } catch (final PersistenceException pe) {
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Method to build a simple primary key for a PromotionHistoryDTO.
     */
    protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal value)
    {
        // Keeps a SQL NULL id as a null key instead of wrapping null, so callers can test
        // getPrimaryKey() for null.
        return (value == null ? null : new SimplePrimaryKey(value));
    }

    /**
     * Load an entity from the current row of a result set.
     */
    protected static PersistenceEntity createDTO(final ResultSet resultSet)
        throws SQLException, PersistenceException
    {
        // Columns are read by position, starting at JDBC index 1, in exactly the order of the
        // SELECT lists in getFetchByPrimaryKeyStatement and getSearchByPromotionCodeStatement.
        // Adding or reordering a column in either query without changing this sequence shifts
        // every later value into the wrong field.
        int index = 1;
        final PromotionHistoryDTO dto =
            PromotionHistoryDTOHome.create();
        // A NULL PMHS_ID becomes a null key through simplePrimaryKey.
        dto.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(index++)));
        // For the key, codes, action, descriptions, dates and member key, the loaded value is also
        // copied into its old-value twin. A freshly loaded DTO therefore shows those fields as
        // unchanged, and getChangeXML emits matching current and _OLD elements for them.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setPromotionCode(resultSet.getString(index++));
        dto.setOldPromotionCode(dto.getPromotionCode());
        // getInt yields 0 for a SQL NULL action constant, so null and zero cannot be told apart
        // after loading.
        dto.setActionConst(resultSet.getInt(index++));
        dto.setOldActionConst(dto.getActionConst());
        dto.setSellingCode(resultSet.getString(index++));
        dto.setOldSellingCode(dto.getSellingCode());
        dto.setOldDescription(resultSet.getString(index++));
        dto.setOldOldDescription(dto.getOldDescription());
        dto.setNewDescription(resultSet.getString(index++));
        dto.setOldNewDescription(dto.getNewDescription());
        // Date columns are fetched as strings and converted by PersistenceDates.date rather than
        // read as JDBC timestamps.
        dto.setOldStartDate(PersistenceDates.date(resultSet.getString(index++)));
        dto.setOldOldStartDate(dto.getOldStartDate());
        dto.setNewStartDate(PersistenceDates.date(resultSet.getString(index++)));
        dto.setOldNewStartDate(dto.getNewStartDate());
        dto.setOldEndDate(PersistenceDates.date(resultSet.getString(index++)));
        dto.setOldOldEndDate(dto.getOldEndDate());
        dto.setNewEndDate(PersistenceDates.date(resultSet.getString(index++)));
        dto.setOldNewEndDate(dto.getNewEndDate());
        dto.setMemberKey(resultSet.getString(index++));
        dto.setOldMemberKey(dto.getMemberKey());
        // Numeric columns are fetched as BigDecimal and passed through minimiseScale before being
        // stored.
        dto.setMemberType(minimiseScale(resultSet.getBigDecimal(index++)));
        dto.setOldMarkDownPrice(minimiseScale(resultSet.getBigDecimal(index++)));
        dto.setNewMarkDownPrice(minimiseScale(resultSet.getBigDecimal(index++)));
        dto.setCreateDate(PersistenceDates.date(resultSet.getString(index++)));
        dto.setOldCreateDate(dto.getCreateDate());
        dto.setLCount(minimiseScale(resultSet.getBigDecimal(index++)));
        // Both flags are set last, after every field is filled, to mark the DTO as loaded from and
        // present in the database.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /** {@inheritDoc} */
    public PersistenceEntity fetchByPrimaryKey(final ITransactionContext transactionContext,
                                               final PrimaryKey pk)
        throws PersistenceException
    {
        // Delegates to the inherited implementation, which gets its SQL and bind values from the
        // two methods below.
        return fetchByPrimaryKeyImpl(transactionContext, pk);
    }

    /** {@inheritDoc} */
    public String getFetchByPrimaryKeyStatement()
    {
        String sql = null;
        // The column order here defines the positional reads in createDTO.
        sql = "SELECT pmhs.PMHS_ID,pmhs.PROM_CODE,pmhs.PMHS_ACTION_CONST,pmhs.SELC_CODE,"
                + "pmhs.PMHS_OLD_DESC,pmhs.PMHS_NEW_DESC,pmhs.PMHS_OLD_STRT_DATE,"
                + "pmhs.PMHS_NEW_STRT_DATE,pmhs.PMHS_OLD_END_DATE,pmhs.PMHS_NEW_END_DATE,"
                + "pmhs.PMHS_MEMBER_KEY,pmhs.PMHS_MEMBER_TYPE,pmhs.PMHS_OLD_MKDN_PRCE,"
                + "pmhs.PMHS_NEW_MKDN_PRCE,pmhs.PMHS_CREATE_DATE,pmhs.LCOUNT FROM PROMOTION_HISTORY pmhs WHERE pmhs.PMHS_ID = ?";
        return sql;
    }

    /** {@inheritDoc} */
    public Object[] populateFetchByPrimaryKeyStatement(final ITransactionContext transactionContext,
                                                       final PrimaryKey pk)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] parameters = null;
        parameters = new Object[1];
        int index = 0;
        // A null key binds NULL, and since PMHS_ID = NULL is never true in SQL, the fetch then
        // matches no row. Any key that is not a SimplePrimaryKey fails the cast.
        parameters[index++] = (pk == null ? null : ((SimplePrimaryKey) pk).getId());
        return parameters;
    }

    /** {@inheritDoc} */
    public RecordBlock searchByPromotionCode(final ITransactionContext transactionContext,
                                             final String promotionCode,
                                             final int promotionCodeSearchType,
                                             final int start,
                                             final int numberOfRecords)
        throws PersistenceException
    {
        // start is 1-based, so 0 or a negative value is rejected before any query runs.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (promotionCode == null) {
            throw new IllegalArgumentException("promotionCode cannot be null");
        }
        // list starts empty and rb starts as the shared empty block, so the zero-record path
        // returns that block without building a new one.
        List list = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        // A request for zero records returns without touching the database. Any other count,
        // including a negative one, runs the query.
        if (numberOfRecords != 0) {
            try {
                final Object[] parameters = populateSearchByPromotionCodeStatement(transactionContext,
                                                                                   promotionCode,
                                                                                   promotionCodeSearchType);
                // The query returns every matching row. start and numberOfRecords only describe
                // the block; they do not limit what is fetched.
                list = jdbctemplate.query(getSearchByPromotionCodeStatement(),
                                          parameters,
                                          getArgumentTypes(parameters),
                                          createRowMapper());
                // The last record number is start plus the row count minus one. For example, start
                // 11 with 5 rows gives a block ending at 15, and start 1 with no rows gives 0. The
                // 0 in the fourth position is fixed.
                rb = new RecordBlock(list, start, numberOfRecords, 0, ((start + list.size()) - 1));
            } catch (final PersistenceException pe) {
                // Persistence exceptions are rethrown unchanged. Any other exception, including
                // Spring's unchecked data access exceptions from the query, is logged and wrapped
                // in a PersistenceException.
                throw pe;
            } catch (final Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return rb;
    }

    /** {@inheritDoc} */
    public String getSearchByPromotionCodeStatement()
    {
        String sql = null;
        // Both sides of LIKE are upper-cased, so matching ignores letter case. The bound pattern
        // is cast to VARCHAR(50), and results come back sorted by promotion code in ascending
        // order.
        sql = "SELECT pmhs.PMHS_ID,pmhs.PROM_CODE,pmhs.PMHS_ACTION_CONST,pmhs.SELC_CODE,"
                + "pmhs.PMHS_OLD_DESC,pmhs.PMHS_NEW_DESC,pmhs.PMHS_OLD_STRT_DATE,"
                + "pmhs.PMHS_NEW_STRT_DATE,pmhs.PMHS_OLD_END_DATE,pmhs.PMHS_NEW_END_DATE,"
                + "pmhs.PMHS_MEMBER_KEY,pmhs.PMHS_MEMBER_TYPE,pmhs.PMHS_OLD_MKDN_PRCE,"
                + "pmhs.PMHS_NEW_MKDN_PRCE,pmhs.PMHS_CREATE_DATE,pmhs.LCOUNT FROM PROMOTION_HISTORY pmhs "
                + "WHERE UPPER(pmhs.PROM_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY pmhs.PROM_CODE ASC";
        return sql;
    }

    /** {@inheritDoc} */
    public Object[] populateSearchByPromotionCodeStatement(final ITransactionContext transactionContext,
                                                           String promotionCode,
                                                           final int promotionCodeSearchType)
        throws SQLException, UnsupportedMethodException, PersistenceException,
               UnknownSearchTypeException
    {
        // Builds a single LIKE pattern. For code ABC, type 0 binds ABC, type 1 binds ABC%, type 2
        // binds %ABC and type 3 binds %ABC%.
        Object[] parameters = null;
        parameters = new Object[1];
        int index = 0;
        // 0 = exact, 1 = begins with, 2 = ends with, 3 = contains
        switch (promotionCodeSearchType) {
            // Type 0 still runs through LIKE in the search SQL, so any % or _ already in the code
            // acts as a wildcard there too.
            case 0:
                break;
            case 1:
                promotionCode = promotionCode + "%";
                break;
            case 2:
                promotionCode = "%" + promotionCode;
                break;
            case 3:
                promotionCode = "%" + promotionCode + "%";
                break;
            default:
                // Any type outside 0 to 3 fails before a parameter is built, so the search never
                // queries with an unknown type.
                throw new UnknownSearchTypeException("Unknown search type: " +
                                                       "promotionCodeSearchType=" + promotionCodeSearchType);
        }
        // The reassigned parameter is a local copy of the reference, so the caller's string is
        // untouched.
        parameters[index++] = promotionCode;
        return parameters;
    }

    /** {@inheritDoc} */
    public PersistenceEntity update(final ITransactionContext transactionContext,
                                    PersistenceEntity dto)
        throws PersistenceException
    {
        // Statement number 1 is the only number that getUpdateStatement and
        // populateUpdateStatement accept, and it is what the inherited updateImpl is handed here.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /** {@inheritDoc} */
    public String getUpdateStatement(final int statementNumber)
    {
        String sql = null;
        switch (statementNumber) {
            case 1:
                // This statement is an optimistic lock. The WHERE clause requires the stored
                // LCOUNT to equal the DTO's value, and the same statement raises LCOUNT by one, so
                // a second writer holding the older count matches no row. PMHS_ID is also
                // rewritten with the DTO's current key.
                sql = "UPDATE PROMOTION_HISTORY SET PMHS_ID=?,PROM_CODE=?,PMHS_ACTION_CONST=?,SELC_CODE=?,"
                        + "PMHS_OLD_DESC=?,PMHS_NEW_DESC=?,PMHS_OLD_STRT_DATE=?,PMHS_NEW_STRT_DATE=?,"
                        + "PMHS_OLD_END_DATE=?,PMHS_NEW_END_DATE=?,PMHS_MEMBER_KEY=?,PMHS_MEMBER_TYPE=?,"
                        + "PMHS_OLD_MKDN_PRCE=?,PMHS_NEW_MKDN_PRCE=?,PMHS_CREATE_DATE=?,LCOUNT=LCOUNT+1 "
                        + "WHERE PMHS_ID = ? AND LCOUNT = ?";
                break;
            default:
                // Unknown numbers raise Error rather than a checked exception, unlike the populate
                // methods, which throw SQLException or PersistenceException.
                throw new Error("Invalid statement number");
        }
        return sql;
    }

    /** {@inheritDoc} */
    public Object[] populateUpdateStatement(final ITransactionContext transactionContext,
                                            final PersistenceEntity dtoUntyped,
                                            final int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] parameters = null;
        switch (statementNumber) {
            case 1:
                // Seventeen values: fifteen for the SET placeholders, then the key and lock count
                // for the WHERE clause, in the exact order of the SQL text.
                parameters = new Object[17];
                final PromotionHistoryDTO dto = (PromotionHistoryDTO) dtoUntyped;
                int index = 0;
                parameters[index++] = (dto.getPrimaryKey() == null
                                       ? null
                                       : ((SimplePrimaryKey) dto.getPrimaryKey()).getId());
                parameters[index++] = dto.getPromotionCode();
                parameters[index++] = new Integer(dto.getActionConst());
                parameters[index++] = dto.getSellingCode();
                parameters[index++] = dto.getOldDescription();
                parameters[index++] = dto.getNewDescription();
                parameters[index++] = PersistenceDates.databaseDate(dto.getOldStartDate());
                parameters[index++] = PersistenceDates.databaseDate(dto.getNewStartDate());
                parameters[index++] = PersistenceDates.databaseDate(dto.getOldEndDate());
                parameters[index++] = PersistenceDates.databaseDate(dto.getNewEndDate());
                parameters[index++] = dto.getMemberKey();
                parameters[index++] = dto.getMemberType();
                parameters[index++] = dto.getOldMarkDownPrice();
                parameters[index++] = dto.getNewMarkDownPrice();
                parameters[index++] = PersistenceDates.databaseDate(dto.getCreateDate());
                // The WHERE key is the DTO's current key, the same value bound to PMHS_ID=? above,
                // not its tracked old key.
                parameters[index++] = (dto.getPrimaryKey() == null
                                       ? null
                                       : ((SimplePrimaryKey) dto.getPrimaryKey()).getId());
                // The lock count is bound as the DTO holds it. The SQL raises only the stored
                // copy, and this method does not change the DTO's count.
                parameters[index++] = dto.getLCount();
                // The DTO is flagged as persisted while the parameters are built, before the
                // statement has run.
                dto.setPersisted();
                break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return parameters;
    }

    /** {@inheritDoc} */
    public PersistenceEntity create(final ITransactionContext transactionContext,
                                    PersistenceEntity dto)
        throws PersistenceException
    {
        // Statement number 1 selects the only INSERT this class defines and the sequence used for
        // its key.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /** {@inheritDoc} */
    public String getCreateStatement(final int statementNumber)
    {
        String sql = null;
        switch (statementNumber) {
            case 1:
                // Sixteen columns and sixteen placeholders, in the same order as the bind array in
                // populateCreateStatement.
                sql = "INSERT INTO PROMOTION_HISTORY ( PMHS_ID,PROM_CODE,PMHS_ACTION_CONST,SELC_CODE,"
                        + "PMHS_OLD_DESC,PMHS_NEW_DESC,PMHS_OLD_STRT_DATE,PMHS_NEW_STRT_DATE,"
                        + "PMHS_OLD_END_DATE,PMHS_NEW_END_DATE,PMHS_MEMBER_KEY,PMHS_MEMBER_TYPE,"
                        + "PMHS_OLD_MKDN_PRCE,PMHS_NEW_MKDN_PRCE,PMHS_CREATE_DATE,LCOUNT)" +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                break;
            default:
                throw new Error("Invalid statement number");
        }
        return sql;
    }

    /** {@inheritDoc} */
    protected void populateDTOWithPrimaryKey(final ITransactionContext transactionContext,
                                             final PersistenceEntity dto,
                                             final int statementNumber)
        throws PersistenceException
    {
        switch (statementNumber) {
            case 1:
                ((PromotionHistoryDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /** {@inheritDoc} */
    protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext,
                                       final PersistenceEntity dto,
                                       final int statementNumber)
        throws PersistenceException
    {
        switch (statementNumber) {
            case 1:
                // Draws the next value of the PROMOTION_HISTORY_SEQ sequence through the inherited
                // getNextDatabaseId.
                return getNextDatabaseId(transactionContext,
                                         "PROMOTION_HISTORY_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /** {@inheritDoc} */
    public Object[] populateCreateStatement(final ITransactionContext transactionContext,
                                            final PersistenceEntity dtoUntyped,
                                            final int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException,
               PersistenceException
    {
        Object[] parameters = null;
        switch (statementNumber) {
            case 1:
                parameters = new Object[16];
                final PromotionHistoryDTO dto = (PromotionHistoryDTO) dtoUntyped;
                int index = 0;
                // The lock count is set to Constants.ZERO on the DTO before binding. Every new row
                // starts from that count, whatever the caller had set, and later updates and
                // deletes compare against it.
                dto.setLCount(Constants.ZERO);
                // Binds the DTO's current key, or NULL if none has been set.
                parameters[index++] = (dto.getPrimaryKey() == null
                                       ? null
                                       : ((SimplePrimaryKey) dto.getPrimaryKey()).getId());
                parameters[index++] = dto.getPromotionCode();
                parameters[index++] = new Integer(dto.getActionConst());
                parameters[index++] = dto.getSellingCode();
                parameters[index++] = dto.getOldDescription();
                parameters[index++] = dto.getNewDescription();
                parameters[index++] = PersistenceDates.databaseDate(dto.getOldStartDate());
                parameters[index++] = PersistenceDates.databaseDate(dto.getNewStartDate());
                parameters[index++] = PersistenceDates.databaseDate(dto.getOldEndDate());
                parameters[index++] = PersistenceDates.databaseDate(dto.getNewEndDate());
                parameters[index++] = dto.getMemberKey();
                parameters[index++] = dto.getMemberType();
                parameters[index++] = dto.getOldMarkDownPrice();
                parameters[index++] = dto.getNewMarkDownPrice();
                parameters[index++] = PersistenceDates.databaseDate(dto.getCreateDate());
                parameters[index++] = dto.getLCount();
                // As in populateUpdateStatement, the DTO is marked persisted here, before the
                // INSERT runs.
                dto.setPersisted();
                break;
            default:
                // Unlike the update and delete populators, an unknown number here raises
                // PersistenceException.
                throw new PersistenceException("Invalid statement number");
        }
        return parameters;
    }

    /** {@inheritDoc} */
    public void delete(final ITransactionContext transactionContext,
                       final PersistenceEntity dto)
        throws PersistenceException
    {
        // Statement number 1 selects the keyed DELETE below.
        deleteImpl(transactionContext, dto, 1);
    }

    /** {@inheritDoc} */
    public String getDeleteStatement(final int statementNumber)
    {
        String sql = null;
        switch (statementNumber) {
            case 1:
                // The row is removed only if its LCOUNT still equals the DTO's count. A DTO loaded
                // before another update through this class therefore no longer matches any row.
                sql = "DELETE FROM PROMOTION_HISTORY WHERE PMHS_ID = ? AND LCOUNT = ?";
                break;
            default:
                throw new Error("Invalid statement number");
        }
        return sql;
    }

    /** {@inheritDoc} */
    public Object[] populateDeleteStatement(final ITransactionContext transactionContext,
                                            final PersistenceEntity dtoUntyped,
                                            final int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] parameters = null;
        switch (statementNumber) {
            case 1:
                // Two values, the key and then the lock count, matching the two placeholders in
                // the DELETE.
                parameters = new Object[2];
                final PromotionHistoryDTO dto = (PromotionHistoryDTO) dtoUntyped;
                int index = 0;
                parameters[index++] = (dto.getPrimaryKey() == null
                                       ? null
                                       : ((SimplePrimaryKey) dto.getPrimaryKey()).getId());
                parameters[index++] = dto.getLCount();
                break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return parameters;
    }
}
