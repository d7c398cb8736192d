/*
 * Reads operator summary rows from DW_OPER_SUMMARY for one company, store and date range, keeping
 * only rows where at least one refund, void, void-item, post-void or return-item quantity is
 * nonzero. findAllByOperator checks its arguments and builds a four-value parameter array with
 * populateFindAllByOperatorStatement. It runs the SQL from getFindAllByOperatorStatement through
 * the inherited jdbctemplate and maps each row with ResultMapper, which hands off to createDTO.
 * The SELECT column order and the read order in createDTO must stay in step. getChangeXML writes a
 * DTO's current and old values as one table element for XML synchronisation.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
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

/**
 * Class RefundsAndVoidsReportOperatorDbDAO created for the dw_oper_summary table.
 */

public class RefundsAndVoidsReportOperatorDbDAO
        extends BaseDbDAO
        implements IRefundsAndVoidsReportOperatorDAO {

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getRequiredSchemaVersion()
     */
    @Override
    public String getRequiredSchemaVersion() {
        // The schema version this DAO reports through the BaseDbDAO override.
        return "3.40.2";
    }

    /**
     * XML Synchronizer support.
     */
    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getChangeXML(PersistenceEntity)
     */
    @Override
    public String getChangeXML(PersistenceEntity ent)
            throws UnsupportedMethodException {
        // The cast throws ClassCastException if any other entity type is passed in.
        RefundsAndVoidsReportOperatorDTO dto = (RefundsAndVoidsReportOperatorDTO) ent;

        StringBuffer xml = new StringBuffer();

        // The action attribute is taken from the entity, so the same element layout serves
        // whatever action the caller set on it.
        xml.append("  <table name='DW_OPER_SUMMARY' action='").append(ent.getAction()).append("'>\n");

        Object obj = null;
        // Each value goes through formatXML, and when that yields null the element is left out
        // entirely, so a receiver sees no tag rather than an empty one.
        obj = formatXML(dto.getTotalPostVoidValue());
        if (obj != null) {
            xml.append("    <TOT_POST_VOID_VAL>").append(obj).append("</TOT_POST_VOID_VAL>\n");
        }

        // Every current value is followed by its _OLD partner, which createDTO set to the value
        // read from the database, so a receiver can compare the loaded and changed values.
        obj = formatXML(dto.getOldTotalPostVoidValue());
        if (obj != null) {
            xml.append("    <TOT_POST_VOID_VAL_OLD>").append(obj).append("</TOT_POST_VOID_VAL_OLD>\n");
        }

        obj = formatXML(dto.getTotalVoidValue());
        if (obj != null) {
            xml.append("    <TOT_VOID_VALUE>").append(obj).append("</TOT_VOID_VALUE>\n");
        }

        obj = formatXML(dto.getOldTotalVoidValue());
        if (obj != null) {
            xml.append("    <TOT_VOID_VALUE_OLD>").append(obj).append("</TOT_VOID_VALUE_OLD>\n");
        }

        obj = formatXML(dto.getTotalRefundValue());
        if (obj != null) {
            xml.append("    <TOT_REFUND_VALUE>").append(obj).append("</TOT_REFUND_VALUE>\n");
        }

        obj = formatXML(dto.getOldTotalRefundValue());
        if (obj != null) {
            xml.append("    <TOT_REFUND_VALUE_OLD>").append(obj).append("</TOT_REFUND_VALUE_OLD>\n");
        }

        obj = formatXML(dto.getLoginName());
        if (obj != null) {
            xml.append("    <AUSR_LOGIN_NAME>").append(obj).append("</AUSR_LOGIN_NAME>\n");
        }

        obj = formatXML(dto.getOldLoginName());
        if (obj != null) {
            xml.append("    <AUSR_LOGIN_NAME_OLD>").append(obj).append("</AUSR_LOGIN_NAME_OLD>\n");
        }

        obj = formatXML(dto.getTotalReturnItemQty());
        if (obj != null) {
            xml.append("    <TOT_RETN_ITEM_QTY>").append(obj).append("</TOT_RETN_ITEM_QTY>\n");
        }

        obj = formatXML(dto.getOldTotalReturnItemQty());
        if (obj != null) {
            xml.append("    <TOT_RETN_ITEM_QTY_OLD>").append(obj).append("</TOT_RETN_ITEM_QTY_OLD>\n");
        }

        obj = formatXML(dto.getTotalReturnItemValue());
        if (obj != null) {
            xml.append("    <TOT_RETN_ITEM_VAL>").append(obj).append("</TOT_RETN_ITEM_VAL>\n");
        }

        obj = formatXML(dto.getOldTotalReturnItemValue());
        if (obj != null) {
            xml.append("    <TOT_RETN_ITEM_VAL_OLD>").append(obj).append("</TOT_RETN_ITEM_VAL_OLD>\n");
        }

        obj = formatXML(dto.getTotalVoidItemQty());
        if (obj != null) {
            xml.append("    <TOT_VOID_ITEM_QTY>").append(obj).append("</TOT_VOID_ITEM_QTY>\n");
        }

        obj = formatXML(dto.getOldTotalVoidItemQty());
        if (obj != null) {
            xml.append("    <TOT_VOID_ITEM_QTY_OLD>").append(obj).append("</TOT_VOID_ITEM_QTY_OLD>\n");
        }

        obj = formatXML(dto.getKnownAs());
        if (obj != null) {
            xml.append("    <PERS_KNOWN_AS>").append(obj).append("</PERS_KNOWN_AS>\n");
        }

        obj = formatXML(dto.getOldKnownAs());
        if (obj != null) {
            xml.append("    <PERS_KNOWN_AS_OLD>").append(obj).append("</PERS_KNOWN_AS_OLD>\n");
        }

        obj = formatXML(dto.getTotalPostVoidQty());
        if (obj != null) {
            xml.append("    <TOT_POST_VOID_QTY>").append(obj).append("</TOT_POST_VOID_QTY>\n");
        }

        obj = formatXML(dto.getOldTotalPostVoidQty());
        if (obj != null) {
            xml.append("    <TOT_POST_VOID_QTY_OLD>").append(obj).append("</TOT_POST_VOID_QTY_OLD>\n");
        }

        obj = formatXML(dto.getTotalVoidQty());
        if (obj != null) {
            xml.append("    <TOT_VOID_QTY>").append(obj).append("</TOT_VOID_QTY>\n");
        }

        obj = formatXML(dto.getOldTotalVoidQty());
        if (obj != null) {
            xml.append("    <TOT_VOID_QTY_OLD>").append(obj).append("</TOT_VOID_QTY_OLD>\n");
        }

        obj = formatXML(dto.getTotalRefundQty());
        if (obj != null) {
            xml.append("    <TOT_REFUND_QTY>").append(obj).append("</TOT_REFUND_QTY>\n");
        }

        obj = formatXML(dto.getOldTotalRefundQty());
        if (obj != null) {
            xml.append("    <TOT_REFUND_QTY_OLD>").append(obj).append("</TOT_REFUND_QTY_OLD>\n");
        }

        obj = formatXML(dto.getTotalVoidItemValue());
        if (obj != null) {
            xml.append("    <TOT_VOID_ITEM_VAL>").append(obj).append("</TOT_VOID_ITEM_VAL>\n");
        }

        obj = formatXML(dto.getOldTotalVoidItemValue());
        if (obj != null) {
            xml.append("    <TOT_VOID_ITEM_VAL_OLD>").append(obj).append("</TOT_VOID_ITEM_VAL_OLD>\n");
        }

        // Elements follow the same order as the SELECT columns, ending with the calendar date
        // pair.
        obj = formatXML(dto.getDate());
        if (obj != null) {
            xml.append("    <CAL_DATE>").append(obj).append("</CAL_DATE>\n");
        }

        obj = formatXML(dto.getOldDate());
        if (obj != null) {
            xml.append("    <CAL_DATE_OLD>").append(obj).append("</CAL_DATE_OLD>\n");
        }

        // The closing tag is always written, so a DTO whose values all format to null still yields
        // a table element carrying only its action.
        xml.append("  </table>\n");
        return xml.toString();
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    @Override
    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException {
        // A fresh mapper is returned on each call; ResultMapper holds no fields, so instances are
        // interchangeable.
        return new ResultMapper();
    }

    /**
     * Reads result row & populates DTO.
     *
     * @see org.springframework.jdbc.core.RowMapper
     */
    protected static final class ResultMapper
            implements RowMapper {
        //  Implementation of the RowMapper.mapRow(..) method
        public Object mapRow(ResultSet rs, int rowNum)
                throws SQLException {
            // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
            // createDTO is rethrown as one with only its message carried over; the failure then
            // surfaces from the query call in findAllByOperator.
            try {
                // Use createDTO to populate the DTO
                return createDTO(rs);
            } catch (PersistenceException pe) {
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * A null key yields null rather than a SimplePrimaryKey wrapping null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key1) {
        if (key1 == null) {
            return null;
        }
        return new SimplePrimaryKey(key1);
    }

    /**
     * Creates a DTO from a result set
     *
     * @param rs, do not call rs.next()
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {
        // JDBC columns are numbered from 1, and each col++ moves to the next one, so the thirteen
        // reads below take columns 1 to 13 in SELECT order, from TOT_POST_VOID_VAL to CAL_DATE.
        int col = 1;
        RefundsAndVoidsReportOperatorDTO dto = RefundsAndVoidsReportOperatorDTOHome.create();
        //
        // map results
        //
        dto.setTotalPostVoidValue(rs.getString(col++));
        // The old value is copied from the new one right after the read, so a freshly loaded DTO
        // has matching current and old values until a setter changes one of them.
        dto.setOldTotalPostVoidValue(dto.getTotalPostVoidValue());
        // Column 2, TOT_VOID_VALUE; numeric columns are read with getString too, so every value
        // reaches the DTO as text.
        dto.setTotalVoidValue(rs.getString(col++));
        dto.setOldTotalVoidValue(dto.getTotalVoidValue());
        dto.setTotalRefundValue(rs.getString(col++));
        dto.setOldTotalRefundValue(dto.getTotalRefundValue());
        // Column 4, AUSR_LOGIN_NAME, the column the query sorts by.
        dto.setLoginName(rs.getString(col++));
        dto.setOldLoginName(dto.getLoginName());
        dto.setTotalReturnItemQty(rs.getString(col++));
        dto.setOldTotalReturnItemQty(dto.getTotalReturnItemQty());
        dto.setTotalReturnItemValue(rs.getString(col++));
        dto.setOldTotalReturnItemValue(dto.getTotalReturnItemValue());
        dto.setTotalVoidItemQty(rs.getString(col++));
        dto.setOldTotalVoidItemQty(dto.getTotalVoidItemQty());
        // Column 8, PERS_KNOWN_AS.
        dto.setKnownAs(rs.getString(col++));
        dto.setOldKnownAs(dto.getKnownAs());
        dto.setTotalPostVoidQty(rs.getString(col++));
        dto.setOldTotalPostVoidQty(dto.getTotalPostVoidQty());
        dto.setTotalVoidQty(rs.getString(col++));
        dto.setOldTotalVoidQty(dto.getTotalVoidQty());
        dto.setTotalRefundQty(rs.getString(col++));
        dto.setOldTotalRefundQty(dto.getTotalRefundQty());
        dto.setTotalVoidItemValue(rs.getString(col++));
        dto.setOldTotalVoidItemValue(dto.getTotalVoidItemValue());
        // Column 13, CAL_DATE; adding or moving a column in the SELECT shifts every later read
        // here.
        dto.setDate(rs.getString(col++));
        dto.setOldDate(dto.getDate());

        // flag as loaded
        dto.setLoaded();
        // flag as persisted
        dto.setPersisted();

        // The DTO is returned flagged as loaded and persisted, matching a row that already exists
        // in the table.
        return dto;
    }

    // Find methods

    /**
     * Finds the operator summary records with refunds or voids for a store
     * within a date range.
     *
     * @param companyCode company code
     * @param storeCode   store code
     * @param dateFrom    first date of the range
     * @param dateTo      last date of the range
     * @param start       index of the first record, at least 1
     * @param blockSize   block size; 0 returns an empty block
     * @return RecordBlock
     */
    public RecordBlock findAllByOperator(ITransactionContext transContext,
                                         String companyCode,
                                         String storeCode,
                                         String dateFrom,
                                         String dateTo,
                                         int start,
                                         int blockSize)
            throws PersistenceException {
        // The start check comes before the null checks, so a call with start 0 and a null
        // companyCode throws InvalidStartRecordException, not IllegalArgumentException.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (companyCode == null) {
            throw new IllegalArgumentException("companyCode cannot be null");
        }
        if (storeCode == null) {
            throw new IllegalArgumentException("storeCode cannot be null");
        }
        if (dateFrom == null) {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if (dateTo == null) {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        // These defaults are what a blockSize of 0 returns: the query is skipped and EMPTY_BLOCK
        // comes back.
        List dtoList = new ArrayList();
        RecordBlock dtoBlock = RecordBlock.EMPTY_BLOCK;
        // Only exactly zero skips the query; a negative blockSize still runs it.
        if (blockSize != 0) {
            try {
                Object[] params =
                        populateFindAllByOperatorStatement(transContext,
                                companyCode,
                                storeCode,
                                dateFrom,
                                dateTo);
                // The SQL has no row limit and the list is not trimmed here, so every matching row
                // is fetched and placed in the block regardless of start and blockSize.
                dtoList = jdbctemplate.query(getFindAllByOperatorStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                // The end index is start plus the row count minus one; for example, start 1 with 5
                // rows gives end 5, and start 3 with no rows gives end 2.
                dtoBlock = new RecordBlock(dtoList,
                        start,          // starts at index 1
                        blockSize,
                        0,
                        start + dtoList.size() - 1);     // end
            } catch (PersistenceException pe) {
                // A PersistenceException is rethrown unchanged so the generic catch below does not
                // wrap it a second time.
                throw pe;
            } catch (Exception sqle) {
                // Any other failure, including one raised through ResultMapper, is logged and
                // wrapped in a PersistenceException, so callers only need to handle that type.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return dtoBlock;
    }


    /**
     * The findAllByOperator() helper method.
     */
    public String getFindAllByOperatorStatement() {
        // Four placeholders: company code, store code bound to ORGU_CODE, and the two ends of an
        // inclusive BETWEEN on CAL_DATE. The OR group drops rows whose five quantity columns are
        // all zero. Results are sorted by login name, and the thirteen selected columns must keep
        // the order createDTO reads them in.
        String stmt = """
                SELECT DW_OPER_SUMMARY.TOT_POST_VOID_VAL, \
                DW_OPER_SUMMARY.TOT_VOID_VALUE, \
                DW_OPER_SUMMARY.TOT_REFUND_VALUE, \
                DW_OPER_SUMMARY.AUSR_LOGIN_NAME, \
                DW_OPER_SUMMARY.TOT_RETN_ITEM_QTY, \
                DW_OPER_SUMMARY.TOT_RETN_ITEM_VAL, \
                DW_OPER_SUMMARY.TOT_VOID_ITEM_QTY, \
                DW_OPER_SUMMARY.PERS_KNOWN_AS, \
                DW_OPER_SUMMARY.TOT_POST_VOID_QTY, \
                DW_OPER_SUMMARY.TOT_VOID_QTY, \
                DW_OPER_SUMMARY.TOT_REFUND_QTY, \
                DW_OPER_SUMMARY.TOT_VOID_ITEM_VAL, \
                DW_OPER_SUMMARY.CAL_DATE \
                FROM DW_OPER_SUMMARY \
                WHERE (DW_OPER_SUMMARY.COMPANY_CODE=? \
                AND DW_OPER_SUMMARY.ORGU_CODE=? \
                AND (DW_OPER_SUMMARY.CAL_DATE BETWEEN ? AND ?) \
                AND (DW_OPER_SUMMARY.TOT_REFUND_QTY != 0 \
                OR DW_OPER_SUMMARY.TOT_VOID_QTY !=0 \
                OR DW_OPER_SUMMARY.TOT_VOID_ITEM_QTY !=0 \
                OR DW_OPER_SUMMARY.TOT_POST_VOID_QTY !=0 \
                OR DW_OPER_SUMMARY.TOT_RETN_ITEM_QTY !=0 )) \
                ORDER BY DW_OPER_SUMMARY.AUSR_LOGIN_NAME ASC""";
        return stmt;
    }

    /**
     * @see RefundsAndVoidsReportOperatorDbDAO#findAllByOperator(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, String, String, String, String, int, int)
     */
    public Object[] populateFindAllByOperatorStatement(ITransactionContext transContext,
                                                       String companyCode,
                                                       String storeCode,
                                                       String dateFrom,
                                                       String dateTo)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        // The four slots are filled in placeholder order: company, store, date from, date to;
        // swapping two of them would bind values to the wrong columns with no error.
        Object[] params = new Object[4];
        int paramIdx = 0;
        //
        // populate the query parameters.
        //
        params[paramIdx++] = companyCode;
        params[paramIdx++] = storeCode;
        params[paramIdx++] = dateFrom;
        params[paramIdx++] = dateTo;

        return params;
    }

}
