package com.cytelin.v21.star.persistence.shelfedgelabels;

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
 * <p>Database Data Access Object class for DTO: SelPrintBatchDTO.
 *
 */

public class SelPrintBatchDbDAO extends BaseDbDAO implements ISelPrintBatchDAO {
    /**
     * Returns the schema version this DAO's SQL is written against. It is a fixed string, so any
     * change to the table columns or statements below needs this value kept in step.
     */
    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    /**
     * Builds one <table> element for SEL_PRINT_BATCH that carries each current value beside its
     * _OLD value. A field is written only when its value is non-null, so a null field leaves no
     * element at all rather than an empty one. Strings pass through formatXML. Keys and numbers
     * are appended through their toString form, and dates through javaSqlTimestampString.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        final SelPrintBatchDTO selPrintBatch = (SelPrintBatchDTO) dto;
        StringBuffer xml = new StringBuffer();
        xml.append("  <table name='SEL_PRINT_BATCH' action='").append(dto.getAction()).append("'>\n");
        Object obj = null;
        obj = selPrintBatch.getPrimaryKey();
        if (obj != null) {
            xml.append("    <SELB_ID>").append(obj).append("</SELB_ID>\n");
        }
        obj = selPrintBatch.getOldPrimaryKey();
        if (obj != null) {
            xml.append("    <SELB_ID_OLD>").append(obj).append("</SELB_ID_OLD>\n");
        }
        // Reference and description are the only free-text fields here, so they are the only ones
        // passed through formatXML before they go between tags.
        obj = formatXML(selPrintBatch.getReference());
        if (obj != null) {
            xml.append("    <SELB_BATCH_REF>").append(obj).append("</SELB_BATCH_REF>\n");
        }
        obj = formatXML(selPrintBatch.getOldReference());
        if (obj != null) {
            xml.append("    <SELB_BATCH_REF_OLD>").append(obj).append("</SELB_BATCH_REF_OLD>\n");
        }
        obj = PersistenceDates.javaSqlTimestampString(selPrintBatch.getCreated());
        if (obj != null) {
            xml.append("    <SELB_DATE_CREATED>").append(obj).append("</SELB_DATE_CREATED>\n");
        }
        obj = PersistenceDates.javaSqlTimestampString(selPrintBatch.getOldCreated());
        if (obj != null) {
            xml.append("    <SELB_DATE_CREATED_OLD>").append(obj).append("</SELB_DATE_CREATED_OLD>\n");
        }
        obj = PersistenceDates.javaSqlTimestampString(selPrintBatch.getModified());
        if (obj != null) {
            xml.append("    <SELB_DATE_MODIFIED>").append(obj).append("</SELB_DATE_MODIFIED>\n");
        }
        obj = PersistenceDates.javaSqlTimestampString(selPrintBatch.getOldModified());
        if (obj != null) {
            xml.append("    <SELB_DATE_MODIFIED_OLD>").append(obj).append("</SELB_DATE_MODIFIED_OLD>\n");
        }
        obj = PersistenceDates.javaSqlTimestampString(selPrintBatch.getLastPrinted());
        if (obj != null) {
            xml.append("    <SELB_LAST_PRINTED>").append(obj).append("</SELB_LAST_PRINTED>\n");
        }
        obj = PersistenceDates.javaSqlTimestampString(selPrintBatch.getOldLastPrinted());
        if (obj != null) {
            xml.append("    <SELB_LAST_PRINTED_OLD>").append(obj).append("</SELB_LAST_PRINTED_OLD>\n");
        }
        obj = selPrintBatch.getAppUserKey();
        if (obj != null) {
            xml.append("    <AUSR_ID>").append(obj).append("</AUSR_ID>\n");
        }
        obj = selPrintBatch.getOldAppUserKey();
        if (obj != null) {
            xml.append("    <AUSR_ID_OLD>").append(obj).append("</AUSR_ID_OLD>\n");
        }
        obj = PersistenceDates.javaSqlTimestampString(selPrintBatch.getEffective());
        if (obj != null) {
            xml.append("    <SELB_EFFECTIVE>").append(obj).append("</SELB_EFFECTIVE>\n");
        }
        obj = PersistenceDates.javaSqlTimestampString(selPrintBatch.getOldEffective());
        if (obj != null) {
            xml.append("    <SELB_EFFECTIVE_OLD>").append(obj).append("</SELB_EFFECTIVE_OLD>\n");
        }
        obj = selPrintBatch.getOrgUnitKey();
        if (obj != null) {
            xml.append("    <ORGU_ID>").append(obj).append("</ORGU_ID>\n");
        }
        obj = selPrintBatch.getOldOrgUnitKey();
        if (obj != null) {
            xml.append("    <ORGU_ID_OLD>").append(obj).append("</ORGU_ID_OLD>\n");
        }
        obj = selPrintBatch.getValSourceKey();
        if (obj != null) {
            xml.append("    <VALC_ID_SOURCE>").append(obj).append("</VALC_ID_SOURCE>\n");
        }
        obj = selPrintBatch.getOldValSourceKey();
        if (obj != null) {
            xml.append("    <VALC_ID_SOURCE_OLD>").append(obj).append("</VALC_ID_SOURCE_OLD>\n");
        }
        obj = selPrintBatch.getValReasonKey();
        if (obj != null) {
            xml.append("    <VALC_ID_REASON>").append(obj).append("</VALC_ID_REASON>\n");
        }
        obj = selPrintBatch.getOldValReasonKey();
        if (obj != null) {
            xml.append("    <VALC_ID_REASON_OLD>").append(obj).append("</VALC_ID_REASON_OLD>\n");
        }
        obj = selPrintBatch.getValStatusKey();
        if (obj != null) {
            xml.append("    <VALC_ID_STATUS>").append(obj).append("</VALC_ID_STATUS>\n");
        }
        obj = selPrintBatch.getOldValStatusKey();
        if (obj != null) {
            xml.append("    <VALC_ID_STATUS_OLD>").append(obj).append("</VALC_ID_STATUS_OLD>\n");
        }
        obj = selPrintBatch.getMediaKey();
        if (obj != null) {
            xml.append("    <SELM_ID>").append(obj).append("</SELM_ID>\n");
        }
        obj = selPrintBatch.getOldMediaKey();
        if (obj != null) {
            xml.append("    <SELM_ID_OLD>").append(obj).append("</SELM_ID_OLD>\n");
        }
        obj = selPrintBatch.getNumLabels();
        if (obj != null) {
            xml.append("    <SELB_LABEL_QTY>").append(obj).append("</SELB_LABEL_QTY>\n");
        }
        obj = selPrintBatch.getOldNumLabels();
        if (obj != null) {
            xml.append("    <SELB_LABEL_QTY_OLD>").append(obj).append("</SELB_LABEL_QTY_OLD>\n");
        }
        obj = formatXML(selPrintBatch.getBatchDesc());
        if (obj != null) {
            xml.append("    <SELB_BATCH_DESC>").append(obj).append("</SELB_BATCH_DESC>\n");
        }
        obj = formatXML(selPrintBatch.getOldBatchDesc());
        if (obj != null) {
            xml.append("    <SELB_BATCH_DESC_OLD>").append(obj).append("</SELB_BATCH_DESC_OLD>\n");
        }
        // LCOUNT is written with its old value so the change record shows which lock count the
        // change was based on.
        obj = selPrintBatch.getLCount();
        if (obj != null) {
            xml.append("    <LCOUNT>").append(obj).append("</LCOUNT>\n");
        }
        obj = selPrintBatch.getOldLCount();
        if (obj != null) {
            xml.append("    <LCOUNT_OLD>").append(obj).append("</LCOUNT_OLD>\n");
        }
        // PrintStatus is not written to the change XML. It has no column of its own in this table.
        xml.append("  </table>\n");
        return xml.toString();
    }

    /**
     * A new mapper is returned on every call. The mapper keeps no state, so each query gets its
     * own instance.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /*
     * Inner class used to map database results to DTOs
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO
         * is turned into one. Only its message is carried over; the original exception is not
         * attached as the cause.
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            try {
                return SelPrintBatchDbDAO.createDTO(rs);
            } catch (PersistenceException pex) {
                throw new SQLException("Problem populating result: " + pex.getMessage());
            }
        }
    }

    /**
     * A null column value becomes a null key rather than a key that wraps null. The populate
     * methods test the key for null, and this keeps SQL NULL binding back as NULL.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
        if (value == null) {
            return null;
        }
        return new SimplePrimaryKey(value);
    }

    /*
     * Creates a new SelPrintBatch DTO and populates the fields.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position, and the position goes up by one after each read. The reads
        // must follow the select list of every SELECT in this class exactly: 16 columns, SELB_ID
        // first and the cast NULL last. Adding, removing or reordering a column in one place
        // without the other shifts every later field.
        int column = 1;
        final SelPrintBatchDTO dto = SelPrintBatchDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        // Each old value is copied straight after its current value. This makes a freshly loaded
        // DTO start unchanged, with current equal to old.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setReference(rs.getString(column++));
        dto.setOldReference(dto.getReference());
        dto.setCreated(PersistenceDates.date(rs.getString(column++)));
        dto.setOldCreated(dto.getCreated());
        dto.setModified(PersistenceDates.date(rs.getString(column++)));
        dto.setOldModified(dto.getModified());
        dto.setLastPrinted(PersistenceDates.date(rs.getString(column++)));
        dto.setOldLastPrinted(dto.getLastPrinted());
        dto.setAppUserKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        dto.setOldAppUserKey(dto.getAppUserKey());
        dto.setEffective(PersistenceDates.date(rs.getString(column++)));
        dto.setOldEffective(dto.getEffective());
        dto.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        dto.setOldOrgUnitKey(dto.getOrgUnitKey());
        // ValSource, ValReason, ValStatus, NumLabels and LCount are plain numbers, not key
        // objects, so they go through minimiseScale instead of simplePrimaryKey.
        dto.setValSourceKey(minimiseScale(rs.getBigDecimal(column++)));
        dto.setOldValSourceKey(dto.getValSourceKey());
        dto.setValReasonKey(minimiseScale(rs.getBigDecimal(column++)));
        dto.setOldValReasonKey(dto.getValReasonKey());
        dto.setValStatusKey(minimiseScale(rs.getBigDecimal(column++)));
        dto.setOldValStatusKey(dto.getValStatusKey());
        dto.setMediaKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        dto.setOldMediaKey(dto.getMediaKey());
        dto.setNumLabels(minimiseScale(rs.getBigDecimal(column++)));
        dto.setOldNumLabels(dto.getNumLabels());
        dto.setBatchDesc(rs.getString(column++));
        dto.setOldBatchDesc(dto.getBatchDesc());
        dto.setLCount(minimiseScale(rs.getBigDecimal(column++)));
        dto.setOldLCount(dto.getLCount());
        // The 16th column is always the cast NULL, so every DTO read by this class has a null
        // PrintStatus.
        dto.setPrintStatus(rs.getString(column++));
        dto.setOldPrintStatus(dto.getPrintStatus());
        // The DTO is marked loaded and persisted only after every field and old value is set.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    public RecordBlock fetchAll(
            final ITransactionContext transactionContext,
            final int start,
            final int blockSize)
    throws PersistenceException {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * Returns the SQL SELECT statement that returns all the columns for all rows from the table in the order:
     * SelPrintBatch.getPrimaryKey,
     * SelPrintBatch.getReference,
     * SelPrintBatch.getCreated,
     * SelPrintBatch.getModified,
     * SelPrintBatch.getLastPrinted,
     * SelPrintBatch.getAppUserKey,
     * SelPrintBatch.getEffective,
     * SelPrintBatch.getOrgUnitKey,
     * SelPrintBatch.getValSourceKey,
     * SelPrintBatch.getValReasonKey,
     * SelPrintBatch.getValStatusKey,
     * SelPrintBatch.getMediaKey,
     * SelPrintBatch.getNumLabels,
     * SelPrintBatch.getBatchDesc,
     * SelPrintBatch.getLCount,
     * SelPrintBatch.getPrintStatus
     * @return the SQL SELECT statement that returns all rows from the table.
     */
    public String getFetchAllStatement() {
        // Rows come back with the newest creation date first. The last column is a typed NULL that
        // fills the PrintStatus position, because the table has no such column.
        String SQL = "SELECT selb.SELB_ID,selb.SELB_BATCH_REF,selb.SELB_DATE_CREATED,selb.SELB_DATE_MODIFIED,selb" +
                     ".SELB_LAST_PRINTED,selb.AUSR_ID,selb.SELB_EFFECTIVE,selb.ORGU_ID,selb.VALC_ID_SOURCE,selb" +
                     ".VALC_ID_REASON,selb.VALC_ID_STATUS,selb.SELM_ID,selb.SELB_LABEL_QTY,selb.SELB_BATCH_DESC,selb" +
                     ".LCOUNT,cast(null as integer) FROM SEL_PRINT_BATCH selb ORDER BY selb.SELB_DATE_CREATED DESC";
        return SQL;
    }

    /**
     * Returns an array of objects to be used as parameters for a corresponding SQL SELECT statement that returns every row in the table.
     * @param transactionContext - the ITransactionContext representing the transaction in which the statement is executed.
     * @return null, as the statement takes no parameters
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException {
        // The statement has no placeholders, so no parameter array is needed.
        Object[] stmtObj = null;
        return stmtObj;
    }

    public PersistenceEntity fetchByPrimaryKey(
            final ITransactionContext transactionContext,
            final PrimaryKey key)
    throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, key);
    }

    /**
     * Returns the SQL SELECT statement to access a single row by primary key. The statement returns all the columns for the row in the same order as
     * a fetchAll statement.
     *
     * @return the SQL SELECT statement that returns the row with the primary key
     */
    public String getFetchByPrimaryKeyStatement() {
        // Uses the same select list as the fetchAll statement, so the same createDTO can map the
        // result.
        String SQL = "SELECT selb.SELB_ID,selb.SELB_BATCH_REF,selb.SELB_DATE_CREATED,selb.SELB_DATE_MODIFIED,selb" +
                     ".SELB_LAST_PRINTED,selb.AUSR_ID,selb.SELB_EFFECTIVE,selb.ORGU_ID,selb.VALC_ID_SOURCE,selb" +
                     ".VALC_ID_REASON,selb.VALC_ID_STATUS,selb.SELM_ID,selb.SELB_LABEL_QTY,selb.SELB_BATCH_DESC,selb" +
                     ".LCOUNT,cast(null as integer) FROM SEL_PRINT_BATCH selb WHERE selb.SELB_ID = ?";
        return SQL;
    }

    /**
     * Returns an array of objects to be used as parameters for a corresponding SQL SELECT statement to access a single row by primary key.
     * @param transactionContext - the ITransactionContext representing the transaction in which the statement is executed.
     * @param primaryKey          the primary key
     * @return an array containing the id of the primary key
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] stmtObj = new Object[1];
        int param = 0;
        // A null key binds NULL. In SQL, SELB_ID = NULL matches no row, so the fetch finds nothing
        // and raises no error.
        stmtObj[param++] = (primaryKey == null) ? null : ((SimplePrimaryKey) primaryKey).getId();
        return stmtObj;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.shelfedgelabels.ISelPrintBatchDAO#searchByCreatedDateRange(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.util.Date, java.util.Date,
     * int, int)
     */
    public RecordBlock searchByCreatedDateRange(
            final ITransactionContext transactionContext,
            final Date createdGreaterThan,
            final Date createdLessThan,
            final int start,
            final int blockSize)
    throws PersistenceException {
        // Records are numbered from 1, so any start below 1 is refused before the database is
        // queried.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // Both bounds are required. A null bound would bind NULL, and that matches no row.
        if (createdGreaterThan == null) {
            throw new IllegalArgumentException("createdGreaterThan cannot be null");
        }
        if (createdLessThan == null) {
            throw new IllegalArgumentException("createdLessThan cannot be null");
        }
        List recordsList = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A block size of exactly 0 returns the empty block and runs no query. Any other value,
        // negative included, runs the query.
        if (blockSize != 0) {
            try {
                final Object[] parameters = populateSearchByCreatedDateRangeStatement(transactionContext, createdGreaterThan, createdLessThan);
                // The statement has no row limit, so every matching row is fetched and mapped.
                // Only the RecordBlock is given start and blockSize.
                recordsList = jdbctemplate.query(getSearchByCreatedDateRangeStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
                // The last record number is start plus the row count minus 1. For example, start 1
                // with 25 rows gives 25. With no rows it gives start minus 1, which is 0 for start
                // 1.
                recordBlock = new RecordBlock(recordsList, start, blockSize, 0, start + recordsList.size() - 1);
            } catch (PersistenceException pe) {
                // A PersistenceException is rethrown as it is so it is not wrapped a second time.
                // Any other exception is logged and then wrapped.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Returns the SQL SELECT statement that returns all the columns from SEL_PRINT_BATCH for all SelPrintBatch with a created value
     * between the parameters createdGreaterThan and createdLessThan, inclusive.
     * @return the SQL SELECT statement that returns all the columns from SEL_PRINT_BATCH
     * for all SelPrintBatch with a created value in the given range.
     */
    public String getSearchByCreatedDateRangeStatement() {
        // Both bounds are inclusive (>= and <=). Results are newest-created first.
        String SQL = "SELECT selb.SELB_ID,selb.SELB_BATCH_REF,selb.SELB_DATE_CREATED,selb.SELB_DATE_MODIFIED,selb" +
                     ".SELB_LAST_PRINTED,selb.AUSR_ID,selb.SELB_EFFECTIVE,selb.ORGU_ID,selb.VALC_ID_SOURCE,selb" +
                     ".VALC_ID_REASON,selb.VALC_ID_STATUS,selb.SELM_ID,selb.SELB_LABEL_QTY,selb.SELB_BATCH_DESC,selb" +
                     ".LCOUNT,cast(null as integer) FROM SEL_PRINT_BATCH selb WHERE selb.SELB_DATE_CREATED >= ?       AND selb" +
                     ".SELB_DATE_CREATED <= ?     ORDER BY selb.SELB_DATE_CREATED DESC";
        return SQL;
    }

    /**
     * Returns an array of objects to be used as parameters for a corresponding SQL SELECT statement to access rows by created range.
     * @param transactionContext - the ITransactionContext representing the transaction in which the statement is executed.
     * @param createdGreaterThan the lower bound of the created range.
     * @param createdLessThan the upper bound of the created range.
     * @return an array containing the range bounds
     */
    public Object[] populateSearchByCreatedDateRangeStatement(ITransactionContext transactionContext, Date createdGreaterThan, Date createdLessThan) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] stmtObj = new Object[2];
        int param = 0;
        // Bounds are bound in placeholder order, lower bound first. Swapping them yields an empty
        // range, not an error.
        stmtObj[param++] = PersistenceDates.databaseDate(createdGreaterThan);
        stmtObj[param++] = PersistenceDates.databaseDate(createdLessThan);
        return stmtObj;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.shelfedgelabels.ISelPrintBatchDAO#searchByEffectiveDateRange(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.util.Date, java.util.Date,
     * int, int)
     */
    public RecordBlock searchByEffectiveDateRange(
            final ITransactionContext transactionContext,
            final Date effectiveGreaterThan,
            final Date effectiveLessThan,
            final int start,
            final int blockSize)
    throws PersistenceException {
        // Same checks and paging as searchByCreatedDateRange: start from 1, both bounds required,
        // and block size 0 skips the query.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (effectiveGreaterThan == null) {
            throw new IllegalArgumentException("effectiveGreaterThan cannot be null");
        }
        if (effectiveLessThan == null) {
            throw new IllegalArgumentException("effectiveLessThan cannot be null");
        }
        List recordsList = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                final Object[] parameters = populateSearchByEffectiveDateRangeStatement(transactionContext, effectiveGreaterThan, effectiveLessThan);
                recordsList = jdbctemplate.query(getSearchByEffectiveDateRangeStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
                // Last record number = start + row count - 1. For example, start 11 with 5 rows
                // gives 15.
                recordBlock = new RecordBlock(recordsList, start, blockSize, 0, start + recordsList.size() - 1);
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
     * Returns the SQL SELECT statement that returns all the columns from SEL_PRINT_BATCH for all SelPrintBatch with an effective value
     * between the parameters effectiveGreaterThan and effectiveLessThan, inclusive.
     * @return the SQL SELECT statement that returns all the columns from SEL_PRINT_BATCH
     * for all SelPrintBatch with an effective value in the given range.
     */
    public String getSearchByEffectiveDateRangeStatement() {
        // The filter is on SELB_EFFECTIVE, but the ordering is still by SELB_DATE_CREATED
        // descending, not by the effective date.
        String SQL = "SELECT selb.SELB_ID,selb.SELB_BATCH_REF,selb.SELB_DATE_CREATED,selb.SELB_DATE_MODIFIED,selb" +
                     ".SELB_LAST_PRINTED,selb.AUSR_ID,selb.SELB_EFFECTIVE,selb.ORGU_ID,selb.VALC_ID_SOURCE,selb" +
                     ".VALC_ID_REASON,selb.VALC_ID_STATUS,selb.SELM_ID,selb.SELB_LABEL_QTY,selb.SELB_BATCH_DESC,selb" +
                     ".LCOUNT,cast(null as integer) FROM SEL_PRINT_BATCH selb WHERE selb.SELB_EFFECTIVE >= ?       AND selb" +
                     ".SELB_EFFECTIVE <= ?     ORDER BY selb.SELB_DATE_CREATED DESC";
        return SQL;
    }

    /**
     * Returns an array of objects to be used as parameters for a corresponding SQL SELECT statement to access rows by effective range.
     * @param transactionContext - the ITransactionContext representing the transaction in which the statement is executed.
     * @param effectiveGreaterThan the lower bound of the effective range.
     * @param effectiveLessThan the upper bound of the effective range.
     * @return an array containing the range bounds
     */
    public Object[] populateSearchByEffectiveDateRangeStatement(ITransactionContext transactionContext, Date effectiveGreaterThan, Date effectiveLessThan) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] stmtObj = new Object[2];
        int param = 0;
        stmtObj[param++] = PersistenceDates.databaseDate(effectiveGreaterThan);
        stmtObj[param++] = PersistenceDates.databaseDate(effectiveLessThan);
        return stmtObj;
    }

    public PersistenceEntity update(
            final ITransactionContext transactionContext,
            PersistenceEntity dto)
    throws PersistenceException {
        // Only statement 1 exists. The statement number passed here must match the case in
        // getUpdateStatement and populateUpdateStatement.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Returns the SQL UPDATE statement for the given statement number.
     * @return the SQL UPDATE statement.
     */
    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1: {
                // Optimistic lock: the row is changed only if LCOUNT still equals the value the
                // DTO was read with, and the database adds one to LCOUNT on success. LCOUNT is not
                // a bound SET value. There are 16 placeholders: 14 SET values, then SELB_ID and
                // LCOUNT in the WHERE clause.
                String SQL = "UPDATE SEL_PRINT_BATCH SET SELB_ID=?,SELB_BATCH_REF=?,SELB_DATE_CREATED=?,SELB_DATE_MODIFIED=?,SELB_LAST_PRINTED=?,AUSR_ID=?,SELB_EFFECTIVE=?,ORGU_ID=?,VALC_ID_SOURCE=?,VALC_ID_REASON=?,VALC_ID_STATUS=?,SELM_ID=?,SELB_LABEL_QTY=?,SELB_BATCH_DESC=?,LCOUNT=LCOUNT+1 WHERE SELB_ID = ? AND LCOUNT = ?";
                return SQL;
            }
            default:
                // An unknown statement number throws Error here, while the populate methods throw
                // SQLException or PersistenceException for the same case.
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Returns an array of objects to be used as parameters for a corresponding SQL UPDATE statement.
     * @param transactionContext
     * @param dto
     * @param statementNumber
     * @return an array containing the values from the Dto
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] stmtObj = null;
        switch (statementNumber) {
            case 1: {
                // 16 slots: 14 SET values in column order, then the two WHERE values.
                stmtObj = new Object[16];
                final SelPrintBatchDTO selPrintBatch = (SelPrintBatchDTO) dto;
                int param = 0;
                // SET SELB_ID and WHERE SELB_ID both take the current primary key, not the old
                // one, so this statement cannot move a row to a new id.
                stmtObj[param++] = (selPrintBatch.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) selPrintBatch.getPrimaryKey()).getId();
                stmtObj[param++] = selPrintBatch.getReference();
                stmtObj[param++] = PersistenceDates.databaseDate(selPrintBatch.getCreated());
                stmtObj[param++] = PersistenceDates.databaseDate(selPrintBatch.getModified());
                stmtObj[param++] = PersistenceDates.databaseDate(selPrintBatch.getLastPrinted());
                stmtObj[param++] = (selPrintBatch.getAppUserKey() == null) ? null : ((SimplePrimaryKey) selPrintBatch.getAppUserKey()).getId();
                stmtObj[param++] = PersistenceDates.databaseDate(selPrintBatch.getEffective());
                stmtObj[param++] = (selPrintBatch.getOrgUnitKey() == null) ? null : ((SimplePrimaryKey) selPrintBatch.getOrgUnitKey()).getId();
                stmtObj[param++] = selPrintBatch.getValSourceKey();
                stmtObj[param++] = selPrintBatch.getValReasonKey();
                stmtObj[param++] = selPrintBatch.getValStatusKey();
                stmtObj[param++] = (selPrintBatch.getMediaKey() == null) ? null : ((SimplePrimaryKey) selPrintBatch.getMediaKey()).getId();
                stmtObj[param++] = selPrintBatch.getNumLabels();
                stmtObj[param++] = selPrintBatch.getBatchDesc();
                stmtObj[param++] = (selPrintBatch.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) selPrintBatch.getPrimaryKey()).getId();
                // The lock count is bound before the DTO is changed, so the WHERE clause sees the
                // value the row was read with.
                stmtObj[param++] = selPrintBatch.getLCount();
                // The in-memory count is raised by one to match the database's LCOUNT+1. For
                // example, the DTO reads 3, the WHERE tests 3, and both the row and the DTO end at
                // 4. This happens while the parameters are built, before the statement runs.
                // getLCount must not be null here.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();
                break;
            }
            default:
                // We should never get here
                throw new SQLException("Invalid statement number");
        }
        return stmtObj;
    }

    public PersistenceEntity create(
            final ITransactionContext transactionContext,
            PersistenceEntity dto)
    throws PersistenceException {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Returns the SQL INSERT statement for the given statement number.
     * @return the SQL INSERT statement.
     */
    public String getCreateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1: {
                // There are 15 columns and 15 placeholders. PrintStatus has no column and is not
                // inserted.
                String SQL = "INSERT INTO SEL_PRINT_BATCH ( SELB_ID,SELB_BATCH_REF,SELB_DATE_CREATED,SELB_DATE_MODIFIED,SELB_LAST_PRINTED,AUSR_ID,SELB_EFFECTIVE,ORGU_ID,VALC_ID_SOURCE,VALC_ID_REASON,VALC_ID_STATUS,SELM_ID,SELB_LABEL_QTY,SELB_BATCH_DESC,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return SQL;
            }
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Gives the DTO its primary key for statement 1, taken from getPrimaryKey.
     */
    protected void populateDTOWithPrimaryKey(final ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1:
                ((SelPrintBatchDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1:
                // New ids come from the SEL_PRINT_BATCH_SEQ sequence, not from any value already
                // in the DTO.
                return getNextDatabaseId(transactionContext, "SEL_PRINT_BATCH_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Returns an array of objects to be used as parameters for a corresponding SQL INSERT statement.
     * @param transactionContext
     * @param dto
     * @param statementNumber
     * @return an array containing the values from the Dto
     * @throws PersistenceException
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] stmtObj = null;
        switch (statementNumber) {
            case 1: {
                // 15 slots, in the same order as the column list in the INSERT.
                stmtObj = new Object[15];
                final SelPrintBatchDTO selPrintBatch = (SelPrintBatchDTO) dto;
                int param = 0;
                // Every new row starts with a lock count of 0, whatever the DTO held before. This
                // is the value that later updates and deletes must match.
                selPrintBatch.setLCount(Constants.ZERO);
                stmtObj[param++] = (selPrintBatch.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) selPrintBatch.getPrimaryKey()).getId();
                stmtObj[param++] = selPrintBatch.getReference();
                stmtObj[param++] = PersistenceDates.databaseDate(selPrintBatch.getCreated());
                stmtObj[param++] = PersistenceDates.databaseDate(selPrintBatch.getModified());
                stmtObj[param++] = PersistenceDates.databaseDate(selPrintBatch.getLastPrinted());
                stmtObj[param++] = (selPrintBatch.getAppUserKey() == null) ? null : ((SimplePrimaryKey) selPrintBatch.getAppUserKey()).getId();
                stmtObj[param++] = PersistenceDates.databaseDate(selPrintBatch.getEffective());
                stmtObj[param++] = (selPrintBatch.getOrgUnitKey() == null) ? null : ((SimplePrimaryKey) selPrintBatch.getOrgUnitKey()).getId();
                stmtObj[param++] = selPrintBatch.getValSourceKey();
                stmtObj[param++] = selPrintBatch.getValReasonKey();
                stmtObj[param++] = selPrintBatch.getValStatusKey();
                stmtObj[param++] = (selPrintBatch.getMediaKey() == null) ? null : ((SimplePrimaryKey) selPrintBatch.getMediaKey()).getId();
                stmtObj[param++] = selPrintBatch.getNumLabels();
                stmtObj[param++] = selPrintBatch.getBatchDesc();
                // Binds the 0 set above, so the DTO and the new row start with the same lock
                // count.
                stmtObj[param++] = selPrintBatch.getLCount();
                dto.setPersisted();
                break;
            }
            default:
                // We should never get here
                throw new PersistenceException("Invalid statement number");
        }
        return stmtObj;
    }

    public void delete(
            final ITransactionContext transactionContext,
            PersistenceEntity dto)
    throws PersistenceException {
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * Returns the SQL DELETE statement for the given statement number.
     * @return the SQL DELETE statement.
     */
    public String getDeleteStatement(int statementNumber) {
        switch (statementNumber) {
            case 1: {
                // Guarded by LCOUNT like the update, so a DTO with an out-of-date count matches no
                // row and deletes nothing.
                String SQL = "DELETE FROM SEL_PRINT_BATCH WHERE SELB_ID = ? AND LCOUNT = ?";
                return SQL;
            }
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Returns an array of objects to be used as parameters for a corresponding SQL DELETE statement.
     * @param transactionContext
     * @param dto
     * @param statementNumber
     * @return an array containing the values from the Dto
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] stmtObj = null;
        switch (statementNumber) {
            case 1: {
                stmtObj = new Object[2];
                final SelPrintBatchDTO selPrintBatch = (SelPrintBatchDTO) dto;
                int param = 0;
                stmtObj[param++] = (selPrintBatch.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) selPrintBatch.getPrimaryKey()).getId();
                // Binds the in-memory lock count unchanged. After a successful update it already
                // holds the incremented value, so it matches the row.
                stmtObj[param++] = selPrintBatch.getLCount();
                break;
            }
            default:
                // We should never get here
                throw new SQLException("Invalid statement number");
        }
        return stmtObj;
    }
}
