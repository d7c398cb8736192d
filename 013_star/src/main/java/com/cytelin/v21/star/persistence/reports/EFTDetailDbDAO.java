/*
 * Reads EFT detail rows for a report from the transaction tables, turns each row into an
 * EFTDetailDTO, and renders a DTO's current and old values as an XML change fragment. Each fetch
 * method checks its arguments and gets the positional bind values from its populate method. It
 * then runs the matching statement with those values and the shared row mapper, and wraps the full
 * list of rows in a RecordBlock. Each populate array must stay in step with its statement's
 * placeholders. Both SELECT lists must match the read order in createDTO, because one mapper
 * serves both queries. fetchAllEft reports a cashback total per row from a correlated subquery,
 * while fetchEftCashback returns one row per matching cashback line joined in directly.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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

/**
 * Declares no fields of its own; the jdbctemplate and log fields used below are not declared in
 * this class. Nothing is kept between calls, so each fetch builds a fresh value array and a fresh
 * mapper.
 */
public class EFTDetailDbDAO
        extends BaseDbDAO implements IEFTDetailDAO {


    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Renders one table element with the DTO's action as its attribute and, for each field, the
     * current value followed by its _OLD counterpart. This lets a reader compare the value loaded
     * by createDTO with the value now held.
     */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException {
        // The cast fails with ClassCastException for any other PersistenceEntity type. A null dto
        // passes the cast but fails at dto.getAction() on the next line.
        EFTDetailDTO eFTDetailDTO = (EFTDetailDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='EFTDetail' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        // Each field goes through formatXML and is written only when the result is non-null, so a
        // missing value yields no element at all rather than an empty one. Element names follow
        // the SELECT columns.
        o = formatXML(eFTDetailDTO.getEftAmount());
        if (o != null) buffer.append("    <TXMD_AMOUNT_LOCAL>").append(o).append("</TXMD_AMOUNT_LOCAL>\n");
        o = formatXML(eFTDetailDTO.getOldEftAmount());
        if (o != null) buffer.append("    <TXMD_AMOUNT_LOCAL_OLD>").append(o).append("</TXMD_AMOUNT_LOCAL_OLD>\n");
        o = formatXML(eFTDetailDTO.getEftExpiryDate());
        if (o != null) buffer.append("    <TXMD_EXPIRY_DATE>").append(o).append("</TXMD_EXPIRY_DATE>\n");
        o = formatXML(eFTDetailDTO.getOldEftExpiryDate());
        if (o != null) buffer.append("    <TXMD_EXPIRY_DATE_OLD>").append(o).append("</TXMD_EXPIRY_DATE_OLD>\n");
        o = formatXML(eFTDetailDTO.getStoreId());
        if (o != null) buffer.append("    <EFT_ORGU_ID>").append(o).append("</EFT_ORGU_ID>\n");
        o = formatXML(eFTDetailDTO.getOldStoreId());
        if (o != null) buffer.append("    <EFT_ORGU_ID_OLD>").append(o).append("</EFT_ORGU_ID_OLD>\n");
        o = formatXML(eFTDetailDTO.getEftTransNo());
        if (o != null) buffer.append("    <TXMD_TXN_NR>").append(o).append("</TXMD_TXN_NR>\n");
        o = formatXML(eFTDetailDTO.getOldEftTransNo());
        if (o != null) buffer.append("    <TXMD_TXN_NR_OLD>").append(o).append("</TXMD_TXN_NR_OLD>\n");
        o = formatXML(eFTDetailDTO.getEftCardNo());
        if (o != null) buffer.append("    <TXMD_PAN>").append(o).append("</TXMD_PAN>\n");
        o = formatXML(eFTDetailDTO.getOldEftCardNo());
        if (o != null) buffer.append("    <TXMD_PAN_OLD>").append(o).append("</TXMD_PAN_OLD>\n");
        o = formatXML(eFTDetailDTO.getEftAuthCode());
        if (o != null) buffer.append("    <TXMD_AUTH_CODE>").append(o).append("</TXMD_AUTH_CODE>\n");
        o = formatXML(eFTDetailDTO.getOldEftAuthCode());
        if (o != null) buffer.append("    <TXMD_AUTH_CODE_OLD>").append(o).append("</TXMD_AUTH_CODE_OLD>\n");
        o = formatXML(eFTDetailDTO.getEftSource());
        if (o != null) buffer.append("    <TXMD_SOURCE>").append(o).append("</TXMD_SOURCE>\n");
        o = formatXML(eFTDetailDTO.getOldEftSource());
        if (o != null) buffer.append("    <TXMD_SOURCE_OLD>").append(o).append("</TXMD_SOURCE_OLD>\n");
        // The dotted TXN_MEDIA.PAYM_ID element holds paymId1, read from the TXN_MEDIA column, and
        // keeps it apart from the later PAYM_ID element, which holds paymId2 from PAYMENT_MEDIA.
        o = formatXML(eFTDetailDTO.getPaymId1());
        if (o != null) buffer.append("    <TXN_MEDIA.PAYM_ID>").append(o).append("</TXN_MEDIA.PAYM_ID>\n");
        o = formatXML(eFTDetailDTO.getOldPaymId1());
        if (o != null) buffer.append("    <TXN_MEDIA.PAYM_ID_OLD>").append(o).append("</TXN_MEDIA.PAYM_ID_OLD>\n");
        o = formatXML(eFTDetailDTO.getEftTillName());
        if (o != null) buffer.append("    <TILL_SHORT_DESC>").append(o).append("</TILL_SHORT_DESC>\n");
        o = formatXML(eFTDetailDTO.getOldEftTillName());
        if (o != null) buffer.append("    <TILL_SHORT_DESC_OLD>").append(o).append("</TILL_SHORT_DESC_OLD>\n");
        o = formatXML(eFTDetailDTO.getMedtConst());
        if (o != null) buffer.append("    <MEDT_CONST>").append(o).append("</MEDT_CONST>\n");
        o = formatXML(eFTDetailDTO.getOldMedtConst());
        if (o != null) buffer.append("    <MEDT_CONST_OLD>").append(o).append("</MEDT_CONST_OLD>\n");
        o = formatXML(eFTDetailDTO.getPaymId2());
        if (o != null) buffer.append("    <PAYM_ID>").append(o).append("</PAYM_ID>\n");
        o = formatXML(eFTDetailDTO.getOldPaymId2());
        if (o != null) buffer.append("    <PAYM_ID_OLD>").append(o).append("</PAYM_ID_OLD>\n");
        o = formatXML(eFTDetailDTO.getPaymName());
        if (o != null) buffer.append("    <PAYM_NAME>").append(o).append("</PAYM_NAME>\n");
        o = formatXML(eFTDetailDTO.getOldPaymName());
        if (o != null) buffer.append("    <PAYM_NAME_OLD>").append(o).append("</PAYM_NAME_OLD>\n");
        o = formatXML(eFTDetailDTO.getOperatorCode());
        if (o != null) buffer.append("    <TXHD_OPERATOR_CODE>").append(o).append("</TXHD_OPERATOR_CODE>\n");
        o = formatXML(eFTDetailDTO.getOldOperatorCode());
        if (o != null) buffer.append("    <TXHD_OPERATOR_CODE_OLD>").append(o).append("</TXHD_OPERATOR_CODE_OLD>\n");
        o = formatXML(eFTDetailDTO.getFinishDate());
        if (o != null) buffer.append("    <TXHD_FINISH_DATE>").append(o).append("</TXHD_FINISH_DATE>\n");
        o = formatXML(eFTDetailDTO.getOldFinishDate());
        if (o != null) buffer.append("    <TXHD_FINISH_DATE_OLD>").append(o).append("</TXHD_FINISH_DATE_OLD>\n");
        // Cashback skips formatXML and is appended through its own toString, unlike every field
        // above. It is still left out when null.
        o = eFTDetailDTO.getCashback();
        if (o != null) buffer.append("    <EFT_DETAIL_CASHBACK_TRANS>").append(o).append("</EFT_DETAIL_CASHBACK_TRANS>\n");
        o = eFTDetailDTO.getOldCashback();
        if (o != null) buffer.append("    <EFT_DETAIL_CASHBACK_TRANS_OLD>").append(o).append("</EFT_DETAIL_CASHBACK_TRANS_OLD>\n");
        // The closing tag is always written, so a DTO with every field null still yields an
        // opening and closing table tag with nothing between them.
        buffer.append("  </table>\n");
        return buffer.toString();
    }


    /**
     * Creates the RowMapper used to build DTOs from the result rows.
     */
    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException {
        // Returns a new mapper on each call. The mapper keeps no state, so both fetch methods can
        // share it as long as their column orders agree.
        return new ResultMapper();
    }


    /**
     * Maps each result row to an {@link EFTDetailDTO}.
     */
    protected static final class ResultMapper
            implements RowMapper {
        /**
         * Called for each row with the cursor already on that row. The result comes from
         * createDTO, which reads the current row by column position.
         */
        public Object mapRow(ResultSet resultSet, int i)
                throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                // mapRow may only throw SQLException, so a PersistenceException from building the
                // DTO is turned into one, carrying over only its message. Whatever the query call
                // then throws for it, unless that is a PersistenceException, is logged and wrapped
                // by the fetch method's second catch.
                throw new SQLException(
                        "Problem populating result: " + e.getMessage());
            }
        }

    }

    /**
     * Wraps an id in a SimplePrimaryKey, passing null through as null rather than building a key
     * around it.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        if (id == null) return null;
        return new SimplePrimaryKey(id);
    }


    /**
     * Populates a new DTO with data from the current row of the result set.
     *
     * @return A caller owned DTO populated with the data from the current row
     *         of the result set.
     * @throws SQLException         Thrown if the row cannot be read.
     * @throws PersistenceException Thrown if the DTO cannot be retrieved from
     *                              the home.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {
        // Columns are read strictly by position, starting at 1 as JDBC requires, so these reads
        // must follow the SELECT lists of both statements. Column 1 is the tender amount, column
        // 14 the finish date and column 15 the cashback.
        int index = 1;
        EFTDetailDTO dto = EFTDetailDTOHome.create();
        dto.setEftAmount(rs.getString(index++));
        // Each old value is set to the value just read, so a freshly loaded DTO starts with
        // current and old equal. getChangeXML then writes matching pairs until a setter changes
        // the current side.
        dto.setOldEftAmount(dto.getEftAmount());
        dto.setEftExpiryDate(rs.getString(index++));
        dto.setOldEftExpiryDate(dto.getEftExpiryDate());
        dto.setStoreId(rs.getString(index++));
        dto.setOldStoreId(dto.getStoreId());
        dto.setEftTransNo(rs.getString(index++));
        dto.setOldEftTransNo(dto.getEftTransNo());
        dto.setEftCardNo(rs.getString(index++));
        dto.setOldEftCardNo(dto.getEftCardNo());
        dto.setEftAuthCode(rs.getString(index++));
        dto.setOldEftAuthCode(dto.getEftAuthCode());
        dto.setEftSource(rs.getString(index++));
        dto.setOldEftSource(dto.getEftSource());
        dto.setPaymId1(rs.getString(index++));
        dto.setOldPaymId1(dto.getPaymId1());
        dto.setEftTillName(rs.getString(index++));
        dto.setOldEftTillName(dto.getEftTillName());
        dto.setMedtConst(rs.getString(index++));
        dto.setOldMedtConst(dto.getMedtConst());
        dto.setPaymId2(rs.getString(index++));
        dto.setOldPaymId2(dto.getPaymId2());
        dto.setPaymName(rs.getString(index++));
        dto.setOldPaymName(dto.getPaymName());
        dto.setOperatorCode(rs.getString(index++));
        dto.setOldOperatorCode(dto.getOperatorCode());
        dto.setFinishDate(rs.getString(index++));
        dto.setOldFinishDate(dto.getFinishDate());
        // The fifteenth column is read with getBigDecimal, which gives null for SQL NULL, such as
        // a cashback sum over no lines in fetchAllEft. The value then passes through minimiseScale
        // before it is stored.
        dto.setCashback(minimiseScale(rs.getBigDecimal(index++)));
        dto.setOldCashback(dto.getCashback());
        // Mark the DTO as loaded and persisted.
        dto.setLoaded();
        dto.setPersisted();
        return dto;

    }

    /**
     * Runs the fetchAllEft statement and returns every matching row in one RecordBlock. Most
     * filters are switched off by a sentinel value rather than by null, since null is rejected.
     * The statement has no row limit, so the list handed to RecordBlock holds every match whatever
     * start is.
     */
    public RecordBlock fetchAllEft(ITransactionContext transactionContext, PrimaryKey storeKey, String periodFrom, String periodTo, BigDecimal cardTypeId1, BigDecimal cardTypeId2, String operCode1, String operCode2, String operCode3, String tillName1, String tillName2, String tillName3, String timeFromHH1, String timeToHH1, String timeFromHH2, String timeToHH2, String timeFromHH3, String timeToHH3, String timeFromHH4, String timeToHH4, String timeFromHH5, String timeToHH5, String reportType1, BigDecimal valueFrom1, BigDecimal valueTo1, String reportType2, BigDecimal valueToNeg1, BigDecimal valueFromNeg1, String reportType3, BigDecimal valueFrom2, BigDecimal valueTo2, BigDecimal valueToNeg2, BigDecimal valueFromNeg2, String cardNumber1, String cardNumber2, int start, int blockSize)
            throws PersistenceException {
        // Checked before any other argument, so a bad start is reported even when other arguments
        // are also null.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");

        }
        // Every argument except transactionContext must be non-null, even one whose filter is to
        // be switched off. Each value is bound to a placeholder, and a null compared with a
        // sentinel such as '0' is never true, so the filter would not switch off. Pass the
        // sentinel instead, for example '0' for cardNumber2.
        if (storeKey == null) {
            throw new IllegalArgumentException("storeKey cannot be null");

        }
        if (periodFrom == null) {
            throw new IllegalArgumentException("periodFrom cannot be null");

        }
        if (periodTo == null) {
            throw new IllegalArgumentException("periodTo cannot be null");

        }
        if (cardTypeId1 == null) {
            throw new IllegalArgumentException("cardTypeId1 cannot be null");

        }
        if (cardTypeId2 == null) {
            throw new IllegalArgumentException("cardTypeId2 cannot be null");

        }
        if (operCode1 == null) {
            throw new IllegalArgumentException("operCode1 cannot be null");

        }
        if (operCode2 == null) {
            throw new IllegalArgumentException("operCode2 cannot be null");

        }
        if (operCode3 == null) {
            throw new IllegalArgumentException("operCode3 cannot be null");

        }
        if (tillName1 == null) {
            throw new IllegalArgumentException("tillName1 cannot be null");

        }
        if (tillName2 == null) {
            throw new IllegalArgumentException("tillName2 cannot be null");

        }
        if (tillName3 == null) {
            throw new IllegalArgumentException("tillName3 cannot be null");

        }
        if (timeFromHH1 == null) {
            throw new IllegalArgumentException("timeFromHH1 cannot be null");

        }
        if (timeToHH1 == null) {
            throw new IllegalArgumentException("timeToHH1 cannot be null");

        }
        if (timeFromHH2 == null) {
            throw new IllegalArgumentException("timeFromHH2 cannot be null");

        }
        if (timeToHH2 == null) {
            throw new IllegalArgumentException("timeToHH2 cannot be null");

        }
        if (timeFromHH3 == null) {
            throw new IllegalArgumentException("timeFromHH3 cannot be null");

        }
        if (timeToHH3 == null) {
            throw new IllegalArgumentException("timeToHH3 cannot be null");

        }
        if (timeFromHH4 == null) {
            throw new IllegalArgumentException("timeFromHH4 cannot be null");

        }
        if (timeToHH4 == null) {
            throw new IllegalArgumentException("timeToHH4 cannot be null");

        }
        if (timeFromHH5 == null) {
            throw new IllegalArgumentException("timeFromHH5 cannot be null");

        }
        if (timeToHH5 == null) {
            throw new IllegalArgumentException("timeToHH5 cannot be null");

        }
        // reportType1, reportType2 and reportType3 are compared with 'SAL', 'REF' and 'ALL' in
        // that order. A type that does not equal its literal contributes no rows, but it must
        // still be non-null.
        if (reportType1 == null) {
            throw new IllegalArgumentException("reportType1 cannot be null");

        }
        if (valueFrom1 == null) {
            throw new IllegalArgumentException("valueFrom1 cannot be null");

        }
        if (valueTo1 == null) {
            throw new IllegalArgumentException("valueTo1 cannot be null");

        }
        if (reportType2 == null) {
            throw new IllegalArgumentException("reportType2 cannot be null");

        }
        if (valueToNeg1 == null) {
            throw new IllegalArgumentException("valueToNeg1 cannot be null");

        }
        if (valueFromNeg1 == null) {
            throw new IllegalArgumentException("valueFromNeg1 cannot be null");

        }
        if (reportType3 == null) {
            throw new IllegalArgumentException("reportType3 cannot be null");

        }
        if (valueFrom2 == null) {
            throw new IllegalArgumentException("valueFrom2 cannot be null");

        }
        if (valueTo2 == null) {
            throw new IllegalArgumentException("valueTo2 cannot be null");

        }
        if (valueToNeg2 == null) {
            throw new IllegalArgumentException("valueToNeg2 cannot be null");

        }
        if (valueFromNeg2 == null) {
            throw new IllegalArgumentException("valueFromNeg2 cannot be null");

        }
        if (cardNumber1 == null) {
            throw new IllegalArgumentException("cardNumber1 cannot be null");

        }
        if (cardNumber2 == null) {
            throw new IllegalArgumentException("cardNumber2 cannot be null");

        }
        List attachedRecords = new ArrayList();
        RecordBlock result = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK. Any other value,
        // negative included, runs it.
        if (blockSize != 0) {
            try {
                // The populate method casts storeKey to SimplePrimaryKey, so any other PrimaryKey
                // type fails here with ClassCastException. The generic catch below wraps that in a
                // PersistenceException.
                Object statementValues[] = populateFetchAllEftStatement(transactionContext, storeKey, periodFrom, periodTo, cardTypeId1, cardTypeId2, operCode1, operCode2, operCode3, tillName1, tillName2, tillName3, timeFromHH1, timeToHH1, timeFromHH2, timeToHH2, timeFromHH3, timeToHH3, timeFromHH4, timeToHH4, timeFromHH5, timeToHH5, reportType1, valueFrom1, valueTo1, reportType2, valueToNeg1, valueFromNeg1, reportType3, valueFrom2, valueTo2, valueToNeg2, valueFromNeg2, cardNumber1, cardNumber2);

                // Values are bound by position, with the types passed alongside coming from
                // getArgumentTypes on the same array. The mapper turns each row into an
                // EFTDetailDTO.
                attachedRecords = jdbctemplate.query(getFetchAllEftStatement(), statementValues, getArgumentTypes(statementValues), createRowMapper());
                // The block's last index is start plus the row count minus one. For example, start
                // 1 with 25 rows gives 1 to 25, start 11 with 25 rows gives 11 to 35, and zero
                // rows with start 1 gives a last index of 0.
                result = new RecordBlock(attachedRecords, start, blockSize, 0, (start + attachedRecords.size()) - 1);
            } catch (PersistenceException pe) {

                // Rethrown unchanged so it is not wrapped a second time by the catch below.
                throw pe;
            } catch (Exception sqle) {

                // Any other Exception from the try block, SQL errors included, is logged and then
                // wrapped, so the query step surfaces only PersistenceException to callers.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return result;

    }

    /**
     * Returns the SQL Statement used to perform the query for fetchAllEft
     *
     * @return String SQL statement
     */
    public String getFetchAllEftStatement() {
        // The SELECT column order must match the read order in createDTO: fourteen columns read as
        // strings, then the cashback sum read as a BigDecimal. Each optional filter has the form
        // "(column = ?) OR (? = sentinel)", so it takes a value plus one or two switch values, and
        // the sentinel turns it off: cardTypeId2 = 0, operCode2 or tillName2 = "null", operCode3
        // or tillName3 = "0", cardNumber2 = "0". The hour condition compares two characters from
        // position 9 of TXHD_FINISH_DATE as varchar strings. They order correctly only at equal
        // width: "09" < "10" but "9" > "10". The correlated subquery sums the negative, unvoided
        // lines with MEDT_CONST 1 and TXMD_TYPE_CONST 12 that share the store, transaction number, till
        // and tender date. A SUM over no such lines gives NULL.
        String statement
        = " SELECT DISTINCT TXN_MEDIA.TXMD_AMOUNT_LOCAL "
        + " ,TXN_MEDIA.TXMD_EXPIRY_DATE "
        + " ,ORG_UNIT.ORGU_ID "
        + " ,TXN_HEADER.TXHD_TXN_NR "
        + " ,TXN_MEDIA.TXMD_PAN "
        + " ,TXN_MEDIA.TXMD_AUTH_CODE "
        + " ,TXN_MEDIA.TXMD_SOURCE "
        + " ,TXN_MEDIA.PAYM_ID "
        + " ,TXN_MEDIA.TILL_SHORT_DESC "
        + " ,MEDIA_TYPE.MEDT_CONST "
        + " ,PAYMENT_MEDIA.PAYM_ID "
        + " ,PAYMENT_MEDIA.PAYM_NAME "
        + " ,TXN_HEADER.TXHD_OPERATOR_CODE "
        + " ,TXN_HEADER.TXHD_FINISH_DATE "
        + " ,(select sum(tm2.txmd_amount_local) cashback"
        + " from txn_media tm2, media_type mt2"
        + " where tm2.txhd_txn_nr     = txn_media.txhd_txn_nr"
        + " and   tm2.till_short_desc = txn_media.till_short_desc"
        + " and   tm2.orgu_code       = txn_media.orgu_code"
        + " and   tm2.txmd_amount_local < 0"
        + " and   tm2.txmd_voided = 0"
        + " and   mt2.medt_const = 1"
        + " and   tm2.medt_id = mt2.medt_id"
        + " and   tm2.txmd_type_const = 12"
        + " and   tm2.txmd_tender_date = txn_media.txmd_tender_date ) eft_detail_cashback_trans "
        + " FROM "
        + " ORG_UNIT,TXN_MEDIA, "
        + " TXN_HEADER,PAYMENT_MEDIA, "
        + " MEDIA_TYPE "
        + " WHERE TXN_MEDIA.ORGU_CODE=ORG_UNIT.ORGU_CODE "
        + " AND TXN_MEDIA.ORGU_CODE=TXN_HEADER.ORGU_CODE "
        + " AND TXN_MEDIA.TILL_SHORT_DESC=TXN_HEADER.TILL_SHORT_DESC "
        + " AND TXN_MEDIA.TXHD_TXN_NR=TXN_HEADER.TXHD_TXN_NR "
        + " AND TXN_HEADER.ORGU_CODE=ORG_UNIT.ORGU_CODE "
        + " AND TXN_MEDIA.PAYM_ID=PAYMENT_MEDIA.PAYM_ID "
        + " AND PAYMENT_MEDIA.MEDT_ID=TXN_MEDIA.MEDT_ID "
        + " AND MEDIA_TYPE.MEDT_ID=TXN_MEDIA.MEDT_ID         "
        + " AND MEDIA_TYPE.MEDT_CONST = ? "
        + " AND MEDIA_TYPE.MEDT_ID=PAYMENT_MEDIA.MEDT_ID "
        + " AND TXN_MEDIA.TXMD_TYPE_CONST=? "
        + " AND TXN_HEADER.TXHD_TXN_TYPE != 25 "
        + " AND TXN_HEADER.TXHD_VOIDED = 0 "
        + " AND TXN_HEADER.TXHD_TRAINING_MODE = 0         "
        + " AND TXN_MEDIA.TXMD_VOIDED = 0 "
        + " \tAND (? =  ORG_UNIT.ORGU_ID) "
        + " AND (TXN_HEADER.TXHD_FINISH_DATE between ? and ?) "
        + " AND ( (PAYMENT_MEDIA.PAYM_ID = ?) "
        + " OR    (? = 0) ) "
        + "  AND ( (? = TXN_HEADER.TXHD_OPERATOR_CODE) "
        + "   OR    (? = 'null' ) "
        + "   OR    (? = '0') ) "
        + "   AND ( (? = TXN_HEADER.TILL_SHORT_DESC) "
        + "   OR    (? = 'null') "
        + "   OR    (? = '0') ) "
        + "   AND ((PCMS_DATA_MANAGER.PCMS_SUBSTR(TXN_HEADER.TXHD_FINISH_DATE,9,2) between ? and ? AND cast(? as varchar(255)) <= cast(? as varchar(255))  ) "
        + "\tOR ((PCMS_DATA_MANAGER.PCMS_SUBSTR(TXN_HEADER.TXHD_FINISH_DATE,9,2) >= ? "
        + " OR PCMS_DATA_MANAGER.PCMS_SUBSTR(TXN_HEADER.TXHD_FINISH_DATE,9,2) <= ?) "
        + " AND (cast(? as varchar(255)) > cast(? as varchar(255)))) "
        + "\tOR (? = '0' AND ? = '24')) "
        + " AND ( (? = 'SAL' AND TXN_HEADER.TXHD_TXN_TYPE = 3 "
        + " AND TXN_MEDIA.TXMD_AMOUNT_LOCAL between ? AND ? "
        + "  AND MEDIA_TYPE.MEDT_CONST = cast(? as integer)) "
        + " OR  (? = 'REF' AND TXN_HEADER.TXHD_TXN_TYPE = 3 "
        + " AND (TXN_MEDIA.TXMD_AMOUNT_LOCAL between ? AND ?) "
        + " AND (TXN_MEDIA.TXMD_AMOUNT_LOCAL < 0) "
        + "\tAND MEDIA_TYPE.MEDT_CONST = ?) "
        + "  OR  (? = 'ALL' "
        + " AND (TXN_MEDIA.TXMD_AMOUNT_LOCAL between ? AND ? "
        + " OR  TXN_MEDIA.TXMD_AMOUNT_LOCAL between ? AND ?) "
        + " AND MEDIA_TYPE.MEDT_CONST = ? ) ) "
        + " AND (TXN_MEDIA.TXMD_PAN = ? "
        + " OR ? = '0') "
        ;
        // Besides the switchable filters, every row must belong to the store whose ORGU_ID equals
        // the bound store id and have TXHD_FINISH_DATE between the period values, inclusive. It
        // must also come from an unvoided header that is not in training mode and has a
        // transaction type other than 25, and from an unvoided media line. DISTINCT folds rows
        // that agree on all fifteen columns.
        return statement;

    }

    /**
     * Builds the parameter values for the fetchAllEft statement
     *
     * @return Object[] of statement parameter values
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchAllEftStatement(ITransactionContext transactionContext, PrimaryKey storeKey, String periodFrom, String periodTo, BigDecimal cardTypeId1, BigDecimal cardTypeId2, String operCode1, String operCode2, String operCode3, String tillName1, String tillName2, String tillName3, String timeFromHH1, String timeToHH1, String timeFromHH2, String timeToHH2, String timeFromHH3, String timeToHH3, String timeFromHH4, String timeToHH4, String timeFromHH5, String timeToHH5, String reportType1, BigDecimal valueFrom1, BigDecimal valueTo1, String reportType2, BigDecimal valueToNeg1, BigDecimal valueFromNeg1, String reportType3, BigDecimal valueFrom2, BigDecimal valueTo2, BigDecimal valueToNeg2, BigDecimal valueFromNeg2, String cardNumber1, String cardNumber2) throws SQLException, UnsupportedMethodException, PersistenceException {
        // One value per placeholder in the statement, in order.
        Object computedValues[] = new Object[39];
        int arraycount;
        arraycount = 0;
        // The first two values bind MEDIA_TYPE.MEDT_CONST and TXN_MEDIA.TXMD_TYPE_CONST in the
        // main WHERE clause. They are fixed here, not taken from arguments, so every row has
        // MEDT_CONST 4 and TXMD_TYPE_CONST 10.
        computedValues[arraycount++] = new BigDecimal("4");
        computedValues[arraycount++] = new BigDecimal("10");
        // fetchAllEft rejects a null storeKey first, so this test only matters on a direct call.
        // There a null key binds null, and a comparison of null with ORGU_ID matches no row.
        computedValues[arraycount++] = storeKey == null ? null : ((SimplePrimaryKey) storeKey).getId();
        // The period test is inclusive at both ends, so a finish date equal to periodTo is still
        // included.
        computedValues[arraycount++] = periodFrom;
        computedValues[arraycount++] = periodTo;
        // cardTypeId1 is the payment id to match. For example, cardTypeId1 7 with cardTypeId2 1
        // keeps only rows whose PAYMENT_MEDIA.PAYM_ID is 7.
        computedValues[arraycount++] = cardTypeId1;
        computedValues[arraycount++] = cardTypeId2;
        // A row passes the operator filter if its operator code equals operCode1 or either switch
        // holds. So operCode1 'A12' with operCode2 'x' and operCode3 'x' keeps only operator A12,
        // while operCode3 '0' alone admits every operator. The three till names work the same way
        // against TILL_SHORT_DESC.
        computedValues[arraycount++] = operCode1;
        computedValues[arraycount++] = operCode2;
        computedValues[arraycount++] = operCode3;
        computedValues[arraycount++] = tillName1;
        computedValues[arraycount++] = tillName2;
        computedValues[arraycount++] = tillName3;
        // The ten hour values fill the hour condition in order. Pair 1 is the range for an
        // ordinary window, and pair 2 decides whether it applies (from <= to). Pair 3 is the range
        // for a window that wraps past midnight, and pair 4 decides whether it applies (from >
        // to). Pair 5 set to '0' and '24' lets every hour pass. With pairs 3 and 4 both '22' and
        // '06', '22' > '06' holds, so 22 and 23 pass through >= '22' and 00 to 06 pass through <=
        // '06'.
        computedValues[arraycount++] = timeFromHH1;
        computedValues[arraycount++] = timeToHH1;
        computedValues[arraycount++] = timeFromHH2;
        computedValues[arraycount++] = timeToHH2;
        computedValues[arraycount++] = timeFromHH3;
        computedValues[arraycount++] = timeToHH3;
        computedValues[arraycount++] = timeFromHH4;
        computedValues[arraycount++] = timeToHH4;
        computedValues[arraycount++] = timeFromHH5;
        computedValues[arraycount++] = timeToHH5;
        // reportType1 'SAL' keeps transaction type 3 lines with an amount between valueFrom1 and
        // valueTo1. reportType2 'REF' keeps type 3 lines with a negative amount between
        // valueToNeg1 and valueFromNeg1. reportType3 'ALL' keeps lines of any transaction type
        // allowed above, with an amount in either of its two ranges. The branches are joined by
        // OR, so passing all three literals admits the union.
        computedValues[arraycount++] = reportType1;
        computedValues[arraycount++] = valueFrom1;
        computedValues[arraycount++] = valueTo1;
        // This 4, and the ones bound in the REF and ALL branches, repeat the 4 bound first, so the
        // media type test in the main clause and in each branch agree.
        computedValues[arraycount++] = new BigDecimal("4");
        computedValues[arraycount++] = reportType2;
        // SQL BETWEEN needs the lower bound first, so valueToNeg1 must be the more negative value.
        // For example, -100 and -1 admit amounts from -100 to -1, while -1 and -100 admit nothing.
        computedValues[arraycount++] = valueToNeg1;
        computedValues[arraycount++] = valueFromNeg1;
        computedValues[arraycount++] = new BigDecimal("4");
        computedValues[arraycount++] = reportType3;
        computedValues[arraycount++] = valueFrom2;
        computedValues[arraycount++] = valueTo2;
        // The ALL branch also accepts amounts between valueToNeg2 and valueFromNeg2, lower bound
        // first, so a positive and a negative range can be reported together, for example 1 to 500
        // and -500 to -1.
        computedValues[arraycount++] = valueToNeg2;
        computedValues[arraycount++] = valueFromNeg2;
        computedValues[arraycount++] = new BigDecimal("4");
        // When cardNumber2 is not '0', TXMD_PAN must equal cardNumber1 exactly; there is no
        // partial matching.
        computedValues[arraycount++] = cardNumber1;
        computedValues[arraycount++] = cardNumber2;

        // Array size and order must follow the statement's 39 placeholders. A value written past
        // the end throws ArrayIndexOutOfBoundsException, and a value in the wrong slot binds to
        // the wrong condition without any error.
        return computedValues;
    }

    /**
     * Uses the same validation, blockSize gate and exception wrapping as fetchAllEft, but returns
     * cashback lines. It takes no store key and its statement has no ORGU_ID condition, so rows
     * from every store in the period can come back. valueToNeg1 and valueFromNeg1 bound the
     * cashback line's amount, not the tender amount.
     */
    public RecordBlock fetchEftCashback(ITransactionContext transactionContext, BigDecimal valueToNeg1, BigDecimal valueFromNeg1, String periodFrom, String periodTo, BigDecimal cardTypeId1, BigDecimal cardTypeId2, String operCode1, String operCode2, String operCode3, String tillName1, String tillName2, String tillName3, String timeFromHH1, String timeToHH1, String timeFromHH2, String timeToHH2, String timeFromHH3, String timeToHH3, String timeFromHH4, String timeToHH4, String timeFromHH5, String timeToHH5, String reportType1, String cardNumber1, String cardNumber2, int start, int blockSize)
            throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");

        }
        if (valueToNeg1 == null) {
            throw new IllegalArgumentException("valueToNeg1 cannot be null");

        }
        if (valueFromNeg1 == null) {
            throw new IllegalArgumentException("valueFromNeg1 cannot be null");

        }
        if (periodFrom == null) {
            throw new IllegalArgumentException("periodFrom cannot be null");

        }
        if (periodTo == null) {
            throw new IllegalArgumentException("periodTo cannot be null");

        }
        if (cardTypeId1 == null) {
            throw new IllegalArgumentException("cardTypeId1 cannot be null");

        }
        if (cardTypeId2 == null) {
            throw new IllegalArgumentException("cardTypeId2 cannot be null");

        }
        if (operCode1 == null) {
            throw new IllegalArgumentException("operCode1 cannot be null");

        }
        if (operCode2 == null) {
            throw new IllegalArgumentException("operCode2 cannot be null");

        }
        if (operCode3 == null) {
            throw new IllegalArgumentException("operCode3 cannot be null");

        }
        if (tillName1 == null) {
            throw new IllegalArgumentException("tillName1 cannot be null");

        }
        if (tillName2 == null) {
            throw new IllegalArgumentException("tillName2 cannot be null");

        }
        if (tillName3 == null) {
            throw new IllegalArgumentException("tillName3 cannot be null");

        }
        if (timeFromHH1 == null) {
            throw new IllegalArgumentException("timeFromHH1 cannot be null");

        }
        if (timeToHH1 == null) {
            throw new IllegalArgumentException("timeToHH1 cannot be null");

        }
        if (timeFromHH2 == null) {
            throw new IllegalArgumentException("timeFromHH2 cannot be null");

        }
        if (timeToHH2 == null) {
            throw new IllegalArgumentException("timeToHH2 cannot be null");

        }
        if (timeFromHH3 == null) {
            throw new IllegalArgumentException("timeFromHH3 cannot be null");

        }
        if (timeToHH3 == null) {
            throw new IllegalArgumentException("timeToHH3 cannot be null");

        }
        if (timeFromHH4 == null) {
            throw new IllegalArgumentException("timeFromHH4 cannot be null");

        }
        if (timeToHH4 == null) {
            throw new IllegalArgumentException("timeToHH4 cannot be null");

        }
        if (timeFromHH5 == null) {
            throw new IllegalArgumentException("timeFromHH5 cannot be null");

        }
        if (timeToHH5 == null) {
            throw new IllegalArgumentException("timeToHH5 cannot be null");

        }
        // reportType1 must also equal 'CASHBACK', or the statement returns no rows at all.
        if (reportType1 == null) {
            throw new IllegalArgumentException("reportType1 cannot be null");

        }
        if (cardNumber1 == null) {
            throw new IllegalArgumentException("cardNumber1 cannot be null");

        }
        if (cardNumber2 == null) {
            throw new IllegalArgumentException("cardNumber2 cannot be null");

        }
        List attachedRecords = new ArrayList();
        RecordBlock result = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 again returns RecordBlock.EMPTY_BLOCK without running the statement.
        if (blockSize != 0) {
            try {
                Object statementValues[] = populateFetchEftCashbackStatement(transactionContext, valueToNeg1, valueFromNeg1, periodFrom, periodTo, cardTypeId1, cardTypeId2, operCode1, operCode2, operCode3, tillName1, tillName2, tillName3, timeFromHH1, timeToHH1, timeFromHH2, timeToHH2, timeFromHH3, timeToHH3, timeFromHH4, timeToHH4, timeFromHH5, timeToHH5, reportType1, cardNumber1, cardNumber2);

                // Shares createRowMapper with fetchAllEft, so the fifteenth column, here a single
                // cashback line amount, is read the same way as fetchAllEft's sum.
                attachedRecords = jdbctemplate.query(getFetchEftCashbackStatement(), statementValues, getArgumentTypes(statementValues), createRowMapper());
                result = new RecordBlock(attachedRecords, start, blockSize, 0, (start + attachedRecords.size()) - 1);
            } catch (PersistenceException pe) {

                throw pe;
            } catch (Exception sqle) {

                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return result;

    }

    /**
     * Returns the SQL Statement used to perform the query for fetchEftCashback
     *
     * @return String SQL statement
     */
    public String getFetchEftCashbackStatement() {
        // Cashback lines are joined in as TM2 and MT2 instead of summed. A transaction with two
        // matching lines of different amounts yields two rows, and one with none yields no row,
        // rather than one row with a null cashback as the subquery form gives. TM2 must match on
        // company org code as well as store, till, transaction number and tender date. It must
        // also be unvoided, have MT2 constant 1 and type constant 12, and have an amount within
        // the bound range.
        String statement
        = " SELECT DISTINCT TXN_MEDIA.TXMD_AMOUNT_LOCAL "
        + " ,TXN_MEDIA.TXMD_EXPIRY_DATE "
        + " ,ORG_UNIT.ORGU_ID "
        + " ,TXN_HEADER.TXHD_TXN_NR "
        + " ,TXN_MEDIA.TXMD_PAN "
        + " ,TXN_MEDIA.TXMD_AUTH_CODE "
        + " ,TXN_MEDIA.TXMD_SOURCE "
        + " ,TXN_MEDIA.PAYM_ID "
        + " ,TXN_MEDIA.TILL_SHORT_DESC "
        + " ,MEDIA_TYPE.MEDT_CONST "
        + " ,PAYMENT_MEDIA.PAYM_ID "
        + " ,PAYMENT_MEDIA.PAYM_NAME "
        + " ,TXN_HEADER.TXHD_OPERATOR_CODE "
        + " ,TXN_HEADER.TXHD_FINISH_DATE "
        + " ,TM2.TXMD_AMOUNT_LOCAL eft_detail_cashback_trans "
        + " FROM "
        + " ORG_UNIT,TXN_MEDIA, "
        + " TXN_HEADER,PAYMENT_MEDIA, "
        + " MEDIA_TYPE, "
        + " TXN_MEDIA TM2, "
        + " MEDIA_TYPE MT2 "
        + " WHERE TXN_MEDIA.ORGU_CODE=ORG_UNIT.ORGU_CODE "
        + " AND TXN_MEDIA.ORGU_CODE=TXN_HEADER.ORGU_CODE "
        + " AND TXN_MEDIA.TILL_SHORT_DESC=TXN_HEADER.TILL_SHORT_DESC "
        + " AND TXN_MEDIA.TXHD_TXN_NR=TXN_HEADER.TXHD_TXN_NR "
        + " AND TXN_HEADER.ORGU_CODE=ORG_UNIT.ORGU_CODE "
        + " AND TXN_MEDIA.PAYM_ID=PAYMENT_MEDIA.PAYM_ID "
        + " AND PAYMENT_MEDIA.MEDT_ID=TXN_MEDIA.MEDT_ID "
        + " AND MEDIA_TYPE.MEDT_ID=TXN_MEDIA.MEDT_ID         "
        + " AND MEDIA_TYPE.MEDT_CONST = ? "
        + " AND MEDIA_TYPE.MEDT_ID=PAYMENT_MEDIA.MEDT_ID "
        + " AND TXN_MEDIA.TXMD_TYPE_CONST=? "
        + " AND TXN_HEADER.TXHD_TXN_TYPE != 25 "
        + " AND TXN_HEADER.TXHD_VOIDED = 0 "
        + " AND TXN_HEADER.TXHD_TRAINING_MODE = 0         "
        + " AND TXN_MEDIA.TXMD_VOIDED = 0 "
        + " AND TM2.ORGU_CODE_CMPY = TXN_MEDIA.ORGU_CODE_CMPY "
        + " AND TM2.ORGU_CODE      = TXN_MEDIA.ORGU_CODE "
        + " AND TM2.TILL_SHORT_DESC = TXN_MEDIA.TILL_SHORT_DESC "
        + " AND TM2.TXHD_TXN_NR = TXN_MEDIA.TXHD_TXN_NR "
        + " AND TM2.TXMD_AMOUNT_LOCAL BETWEEN ? AND ? "
        + " AND TM2.MEDT_ID = MT2.MEDT_ID "
        + " AND tm2.txmd_voided = 0 "
        + " AND MT2.MEDT_CONST = 1 "
        + " AND TM2.TXMD_TYPE_CONST = 12 "
        + " AND TM2.TXMD_TENDER_DATE = TXN_MEDIA.TXMD_TENDER_DATE "
        + " AND (TXN_HEADER.TXHD_FINISH_DATE between ? and ?) "
        + " AND ( (PAYMENT_MEDIA.PAYM_ID = ?) "
        + " OR    (? = 0) ) "
        + "  AND ( (? = TXN_HEADER.TXHD_OPERATOR_CODE) "
        + "   OR    (? = 'null' ) "
        + "   OR    (? = '0') ) "
        + "   AND ( (? = TXN_HEADER.TILL_SHORT_DESC) "
        + "   OR    (? = 'null') "
        + "   OR    (? = '0') ) "
        + "   AND ((PCMS_DATA_MANAGER.PCMS_SUBSTR(TXN_HEADER.TXHD_FINISH_DATE,9,2) between ? and ? AND cast(? as varchar(255)) <= cast(? as varchar(255)) ) "
        + "\tOR ((PCMS_DATA_MANAGER.PCMS_SUBSTR(TXN_HEADER.TXHD_FINISH_DATE,9,2) >= ? "
        + " OR PCMS_DATA_MANAGER.PCMS_SUBSTR(TXN_HEADER.TXHD_FINISH_DATE,9,2) <= ?) "
        + " AND (cast(? as varchar(255)) > cast(? as varchar(255)))) "
        + "\tOR (? = '0' AND ? = '24')) "
        + " AND ? = 'CASHBACK' "
        + " AND (TXN_MEDIA.TXMD_PAN = ? "
        + " OR ? = '0') "
        ;
        return statement;

    }

    /**
     * Builds the parameter values for the fetchEftCashback statement
     *
     * @return Object[] of statement parameter values
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchEftCashbackStatement(ITransactionContext transactionContext, BigDecimal valueToNeg1, BigDecimal valueFromNeg1, String periodFrom, String periodTo, BigDecimal cardTypeId1, BigDecimal cardTypeId2, String operCode1, String operCode2, String operCode3, String tillName1, String tillName2, String tillName3, String timeFromHH1, String timeToHH1, String timeFromHH2, String timeToHH2, String timeFromHH3, String timeToHH3, String timeFromHH4, String timeToHH4, String timeFromHH5, String timeToHH5, String reportType1, String cardNumber1, String cardNumber2) throws SQLException, UnsupportedMethodException, PersistenceException {
        // One value per placeholder in the statement, in order.
        Object computedValues[] = new Object[27];
        int arraycount;
        arraycount = 0;
        // The fixed 4 and 10 bind MEDIA_TYPE.MEDT_CONST and TXN_MEDIA.TXMD_TYPE_CONST as in
        // fetchAllEft, so the tender lines themselves are filtered the same way. Here they are the
        // only fixed values.
        computedValues[arraycount++] = new BigDecimal("4");
        computedValues[arraycount++] = new BigDecimal("10");
        // The third and fourth placeholders are the TM2 amount range, which comes before the
        // period because the TM2 conditions precede it in the WHERE clause. Pass the lower bound
        // first, for example -200 then -1 for negative amounts.
        computedValues[arraycount++] = valueToNeg1;
        computedValues[arraycount++] = valueFromNeg1;
        computedValues[arraycount++] = periodFrom;
        computedValues[arraycount++] = periodTo;
        computedValues[arraycount++] = cardTypeId1;
        computedValues[arraycount++] = cardTypeId2;
        computedValues[arraycount++] = operCode1;
        computedValues[arraycount++] = operCode2;
        computedValues[arraycount++] = operCode3;
        computedValues[arraycount++] = tillName1;
        computedValues[arraycount++] = tillName2;
        computedValues[arraycount++] = tillName3;
        computedValues[arraycount++] = timeFromHH1;
        computedValues[arraycount++] = timeToHH1;
        computedValues[arraycount++] = timeFromHH2;
        computedValues[arraycount++] = timeToHH2;
        computedValues[arraycount++] = timeFromHH3;
        computedValues[arraycount++] = timeToHH3;
        computedValues[arraycount++] = timeFromHH4;
        computedValues[arraycount++] = timeToHH4;
        computedValues[arraycount++] = timeFromHH5;
        computedValues[arraycount++] = timeToHH5;
        // reportType1 fills the test against 'CASHBACK', not the SAL branch it fills in
        // fetchAllEft.
        computedValues[arraycount++] = reportType1;
        computedValues[arraycount++] = cardNumber1;
        computedValues[arraycount++] = cardNumber2;

        // Holds exactly 27 entries for the statement's 27 placeholders, in order. Unlike
        // fetchAllEft, there is no store id slot.
        return computedValues;
    }


}
