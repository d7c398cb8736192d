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
 * Implementation of IEFTSummaryDAO that retrieves EFT Summary
 * information by querying the database.
 */
public class EFTSummaryDbDAO extends BaseDbDAO implements IEFTSummaryDAO {

    @Override
    public String getRequiredSchemaVersion() {
        // Constant reported as the schema version this DAO needs; the SQL below names that
        // schema's tables and columns directly.
        return "3.35.0";
    }

    /**
     * Builds one <table name='EFTSummary'> fragment with each field and its _OLD counterpart as
     * child elements, in the same order as the query columns. A field whose formatted value is
     * null gets no element, so if every value is null only the open and close tags are written.
     * The entity must be an EFTSummaryDTO or the cast throws ClassCastException.
     */
    public String getChangeXML(PersistenceEntity entity) throws UnsupportedMethodException {
        EFTSummaryDTO dto = (EFTSummaryDTO) entity;
        StringBuffer sb = new StringBuffer();
        sb.append("  <table name='EFTSummary' action='").append(entity.getAction()).append("'>\n");
        Object value = null;

        value = formatXML(dto.getEftAmount());
        if (value != null) {
            sb.append("    <TXMD_AMOUNT_LOCAL>").append(value).append("</TXMD_AMOUNT_LOCAL>\n");
        }
        value = formatXML(dto.getOldEftAmount());
        if (value != null) {
            sb.append("    <TXMD_AMOUNT_LOCAL_OLD>").append(value).append("</TXMD_AMOUNT_LOCAL_OLD>\n");
        }

        value = formatXML(dto.getEftExpiryDate());
        if (value != null) {
            sb.append("    <TXMD_EXPIRY_DATE>").append(value).append("</TXMD_EXPIRY_DATE>\n");
        }
        value = formatXML(dto.getOldEftExpiryDate());
        if (value != null) {
            sb.append("    <TXMD_EXPIRY_DATE_OLD>").append(value).append("</TXMD_EXPIRY_DATE_OLD>\n");
        }

        value = formatXML(dto.getStoreId());
        if (value != null) {
            sb.append("    <EFT_ORGU_ID>").append(value).append("</EFT_ORGU_ID>\n");
        }
        value = formatXML(dto.getOldStoreId());
        if (value != null) {
            sb.append("    <EFT_ORGU_ID_OLD>").append(value).append("</EFT_ORGU_ID_OLD>\n");
        }

        value = formatXML(dto.getEftTransNo());
        if (value != null) {
            sb.append("    <TXMD_TXN_NR>").append(value).append("</TXMD_TXN_NR>\n");
        }
        value = formatXML(dto.getOldEftTransNo());
        if (value != null) {
            sb.append("    <TXMD_TXN_NR_OLD>").append(value).append("</TXMD_TXN_NR_OLD>\n");
        }

        value = formatXML(dto.getEftAuthCode());
        if (value != null) {
            sb.append("    <TXMD_AUTH_CODE>").append(value).append("</TXMD_AUTH_CODE>\n");
        }
        value = formatXML(dto.getOldEftAuthCode());
        if (value != null) {
            sb.append("    <TXMD_AUTH_CODE_OLD>").append(value).append("</TXMD_AUTH_CODE_OLD>\n");
        }

        value = formatXML(dto.getEftSource());
        if (value != null) {
            sb.append("    <TXMD_SOURCE>").append(value).append("</TXMD_SOURCE>\n");
        }
        value = formatXML(dto.getOldEftSource());
        if (value != null) {
            sb.append("    <TXMD_SOURCE_OLD>").append(value).append("</TXMD_SOURCE_OLD>\n");
        }

        value = formatXML(dto.getPaymId1());
        if (value != null) {
            // The dotted name separates the media line's PAYM_ID (query column 7) from
            // PAYMENT_MEDIA's PAYM_ID (column 10), which is written below as PAYM_ID.
            sb.append("    <TXN_MEDIA.PAYM_ID>").append(value).append("</TXN_MEDIA.PAYM_ID>\n");
        }
        value = formatXML(dto.getOldPaymId1());
        if (value != null) {
            sb.append("    <TXN_MEDIA.PAYM_ID_OLD>").append(value).append("</TXN_MEDIA.PAYM_ID_OLD>\n");
        }

        value = formatXML(dto.getEftTillName());
        if (value != null) {
            sb.append("    <TILL_SHORT_DESC>").append(value).append("</TILL_SHORT_DESC>\n");
        }
        value = formatXML(dto.getOldEftTillName());
        if (value != null) {
            sb.append("    <TILL_SHORT_DESC_OLD>").append(value).append("</TILL_SHORT_DESC_OLD>\n");
        }

        value = formatXML(dto.getMedtConst());
        if (value != null) {
            sb.append("    <MEDT_CONST>").append(value).append("</MEDT_CONST>\n");
        }
        value = formatXML(dto.getOldMedtConst());
        if (value != null) {
            sb.append("    <MEDT_CONST_OLD>").append(value).append("</MEDT_CONST_OLD>\n");
        }

        value = formatXML(dto.getPaymId2());
        if (value != null) {
            sb.append("    <PAYM_ID>").append(value).append("</PAYM_ID>\n");
        }
        value = formatXML(dto.getOldPaymId2());
        if (value != null) {
            sb.append("    <PAYM_ID_OLD>").append(value).append("</PAYM_ID_OLD>\n");
        }

        value = formatXML(dto.getPaymName());
        if (value != null) {
            sb.append("    <PAYM_NAME>").append(value).append("</PAYM_NAME>\n");
        }
        value = formatXML(dto.getOldPaymName());
        if (value != null) {
            sb.append("    <PAYM_NAME_OLD>").append(value).append("</PAYM_NAME_OLD>\n");
        }

        value = formatXML(dto.getOperatorCode());
        if (value != null) {
            sb.append("    <TXHD_OPERATOR_CODE>").append(value).append("</TXHD_OPERATOR_CODE>\n");
        }
        value = formatXML(dto.getOldOperatorCode());
        if (value != null) {
            sb.append("    <TXHD_OPERATOR_CODE_OLD>").append(value).append("</TXHD_OPERATOR_CODE_OLD>\n");
        }

        value = formatXML(dto.getFinishDate());
        if (value != null) {
            sb.append("    <TXHD_FINISH_DATE>").append(value).append("</TXHD_FINISH_DATE>\n");
        }
        value = formatXML(dto.getOldFinishDate());
        if (value != null) {
            sb.append("    <TXHD_FINISH_DATE_OLD>").append(value).append("</TXHD_FINISH_DATE_OLD>\n");
        }

        // Cashback is the one BigDecimal field; it is appended through its own string form rather
        // than through formatXML.
        value = dto.getCashback();
        if (value != null) {
            sb.append("    <EFT_SUMMARY_CASHBACK_TRANS>").append(value).append("</EFT_SUMMARY_CASHBACK_TRANS>\n");
        }
        value = dto.getOldCashback();
        if (value != null) {
            sb.append("    <EFT_SUMMARY_CASHBACK_TRANS_OLD>").append(value).append("</EFT_SUMMARY_CASHBACK_TRANS_OLD>\n");
        }

        sb.append("  </table>\n");

        return sb.toString();
    }

    /**
     * Returns an instance of a RowMapper implementation for this DAO's
     * returned result set.
     * 
     * @return An instance of a RowMapper implementation for the DAO's returned
     *         result set.
     * @throws SQLException The exception that this method throws is thrown back
     *         by every overriding method.
     * @throws PersistenceException If a persistence error occurs.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // Each call returns a new mapper; ResultMapper holds no state.
        return new ResultMapper();
    }

    /**
     * Inner class that maps results of one row using ResultSet
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * Map a row of the result set to the DTO of the query result.
         * @param resultSet The result set to read data from.
         * @param row The row number.
         * @return The DTO the row is mapped on to.
         * @throws SQLException Thrown if something goes wrong while accessing the
         *         JDBC data source.
         */
        public Object mapRow(ResultSet resultSet, int row) throws SQLException {
            // RowMapper may only throw SQLException, so a PersistenceException from createDTO is
            // rewrapped, carrying over only its message.
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Utility method to create a simple <code>PrimaryKey</code> object from a
     * BigDecimal id.
     * @param id The id of the created key.
     * @return The created <code>SimplePrimaryKey</code> for that id.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        // A null id gives a null key, never a key wrapping null.
        if (id == null) return null;
        return new SimplePrimaryKey(id);
    }

    /**
     * Create a DTO for the current row
     * @param resultSet a <code>ResultSet</code> that contains the rows to read
     *        from.
     * @return The <code>PersistenceEntity</code> that was created.
     * @throws SQLException if an SQL error occurs
     * @throws PersistenceException in case of a persistence error
     */
    protected static PersistenceEntity createDTO(ResultSet resultSet) throws SQLException, PersistenceException {
        // Columns are read by position, 1 to 14, in the SELECT order of getFetchAllEftStatement.
        // Inserting or reordering a select column shifts every later read. Column 14 is the
        // cashback subquery.
        int column = 1;
        EFTSummaryDTO dto = EFTSummaryDTOHome.create();

        dto.setEftAmount(resultSet.getString(column++));
        // Each old value starts equal to the value just read, so a freshly loaded DTO has matching
        // pairs, and later setter changes show as differing pairs in getChangeXML.
        dto.setOldEftAmount(dto.getEftAmount());

        dto.setEftExpiryDate(resultSet.getString(column++));
        dto.setOldEftExpiryDate(dto.getEftExpiryDate());

        dto.setStoreId(resultSet.getString(column++));
        dto.setOldStoreId(dto.getStoreId());

        dto.setEftTransNo(resultSet.getString(column++));
        dto.setOldEftTransNo(dto.getEftTransNo());

        dto.setEftAuthCode(resultSet.getString(column++));
        dto.setOldEftAuthCode(dto.getEftAuthCode());

        dto.setEftSource(resultSet.getString(column++));
        dto.setOldEftSource(dto.getEftSource());

        dto.setPaymId1(resultSet.getString(column++));
        dto.setOldPaymId1(dto.getPaymId1());

        dto.setEftTillName(resultSet.getString(column++));
        dto.setOldEftTillName(dto.getEftTillName());

        dto.setMedtConst(resultSet.getString(column++));
        dto.setOldMedtConst(dto.getMedtConst());

        dto.setPaymId2(resultSet.getString(column++));
        dto.setOldPaymId2(dto.getPaymId2());

        dto.setPaymName(resultSet.getString(column++));
        dto.setOldPaymName(dto.getPaymName());

        dto.setOperatorCode(resultSet.getString(column++));
        dto.setOldOperatorCode(dto.getOperatorCode());

        dto.setFinishDate(resultSet.getString(column++));
        dto.setOldFinishDate(dto.getFinishDate());

        // Read as BigDecimal, unlike the 13 string columns. SUM over no matching rows yields SQL
        // NULL, so cashback can be null when a transaction has no qualifying lines. No old
        // cashback is set here.
        dto.setCashback(minimiseScale(resultSet.getBigDecimal(column++)));

        // Both flags are set only after every column has been read, so a row that fails mid-read
        // never yields a DTO marked loaded.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /**
     * Fetch EFT Summary information from the database. The following table lists
     * the fields of a single EFT Summary record:
     * 
     * <table border="2" cellspacing = "10">
     * <tr><td><code>String eftAmount;</code></td><td>EFT amount</td></tr>
     * <tr><td><code>String eftExpiryDate;</code></td><td>EFT transaction expiry date</td></tr>
     * <tr><td><code>String storeId;</code></td><td>Store id.</td></tr>
     * <tr><td><code>String eftTransNo;</code></td><td>EFT transaction number</td></tr>
     * <tr><td><code>String eftAuthCode;</code></td><td>EFT authorisation code</td></tr>
     * <tr><td><code>String eftSource;</code></td><td>EFT source</td></tr>
     * <tr><td><code>String paymId1;</code></td><td>EFT payment code</td></tr>
     * <tr><td><code>String eftTillName;</code></td><td>EFT till name</td></tr>
     * <tr><td><code>String medtConst;</code></td><td>Payment constant for EFT</td></tr>
     * <tr><td><code>String paymId2;</code></td><td>Payment id for EFT</td></tr>
     * <tr><td><code>String paymName;</code></td><td>Payment name for EFT</td></tr>
     * <tr><td><code>String operatorCode;</code></td><td>Operator code</td></tr>
     * <tr><td><code>String finishDate;</code></td><td>Finish date of EFT transaction.</td></tr>
     * <tr><td><code>BigDecimal cashback;</code></td><td>Cashback amount</td></tr>
     * </table>
     * 
     * @param context The transaction context, this can be null.
     * @param storeKey The primary key of the store for which to return
     *        information.
     * @param periodFrom Find EFTs between this date ...
     * @param periodTo .. and this one, inclusive.
     * @param cardTypeId1 The payment media id to filter on.
     * @param cardTypeId2 If 0, the payment media filter is not applied.
     * @param startRecord Which record to start fetching information from. The
     *        first record is 1.
     * @param maxRecords Maximum number of records to return.
     * @return A <code>RecordBlock</code> that contains all matching records.
     * @throws PersistenceException If a persistence error occurs.
     */
    public RecordBlock fetchAllEft(ITransactionContext context, PrimaryKey storeKey, String periodFrom, String periodTo,
            String cardTypeId1, String cardTypeId2, int startRecord, int maxRecords) throws PersistenceException {
        RecordBlock recordBlock;

        // Verify inputs.
        if (startRecord < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // startRecord is checked before the null checks, so a call with both faults reports the
        // start record. Null arguments throw IllegalArgumentException, not PersistenceException.
        if (storeKey == null) throw new IllegalArgumentException("storeKey cannot be null");
        if (periodFrom == null) throw new IllegalArgumentException("periodFrom cannot be null");
        if (periodTo == null) throw new IllegalArgumentException("periodTo cannot be null");
        if (cardTypeId1 == null) throw new IllegalArgumentException("cardTypeId1 cannot be null");
        if (cardTypeId2 == null) throw new IllegalArgumentException("cardTypeId2 cannot be null");

        List results = new ArrayList();
        recordBlock = RecordBlock.EMPTY_BLOCK;

        // A maxRecords of 0 skips the database and returns the shared empty block; any other
        // value, including a negative one, runs the query.
        if (maxRecords != 0) {
            try {
                Object[] vals = populateFetchAllEftStatement(context, storeKey, periodFrom, periodTo, cardTypeId1, cardTypeId2);
                // The statement takes no paging arguments: every matching row is fetched, and
                // startRecord and maxRecords are only recorded in the block. For start 1 and 20
                // rows, the last-record index passed is 1 + 20 - 1 = 20.
                results = jdbctemplate.query(getFetchAllEftStatement(), vals, getArgumentTypes(vals), createRowMapper());

                // Populate the RecordBlock.
                // Client is responsible for calling the getRecordsRemaining and
                // getRecordsRemainingFlag methods on the RecordBlock so simply
                // pass a dummy there.
                recordBlock = new RecordBlock(results, startRecord, maxRecords, 0, startRecord + results.size() - 1);
            } catch (PersistenceException pe) {
                // Rethrown unchanged so the generic catch below does not wrap it a second time;
                // any other exception is logged and wrapped.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Get the static prepared statement.
     * @return The statement.
     */
    public String getFetchAllEftStatement() {
        // Seven placeholders, bound in this order by populateFetchAllEftStatement: media constant,
        // media type constant, store ORGU_ID, period start, period end, payment id, card-type
        // switch. DISTINCT drops rows equal in all 14 columns. The cashback subquery sums
        // negative, unvoided lines with MEDT_CONST 1 and TXMD_TYPE_CONST 12 that share company,
        // store, transaction number, till and tender date with the outer line. BETWEEN includes
        // both ends.
        String sql = " SELECT DISTINCT TXN_MEDIA.TXMD_AMOUNT_LOCAL "
        + " ,TXN_MEDIA.TXMD_EXPIRY_DATE " + " ,ORG_UNIT.ORGU_ID " + " ,TXN_HEADER.TXHD_TXN_NR "
        + " ,TXN_MEDIA.TXMD_AUTH_CODE " + " ,TXN_MEDIA.TXMD_SOURCE " + " ,TXN_MEDIA.PAYM_ID "
        + " ,TXN_MEDIA.TILL_SHORT_DESC " + " ,MEDIA_TYPE.MEDT_CONST " + " ,PAYMENT_MEDIA.PAYM_ID "
        + " ,PAYMENT_MEDIA.PAYM_NAME " + " ,TXN_HEADER.TXHD_OPERATOR_CODE " + " ,TXN_HEADER.TXHD_FINISH_DATE "
        + " ,(select sum(tm2.txmd_amount_local) cashback from txn_media tm2, media_type mt2 "
        + "where " + "tm2.orgu_code_cmpy  = txn_media.orgu_code_cmpy " + "and   tm2.orgu_code       = txn_media.orgu_code " + "and   tm2.txhd_txn_nr     = txn_media.txhd_txn_nr "
        + "and   tm2.till_short_desc = txn_media.till_short_desc " + "and   tm2.txmd_amount_local < 0 " + "and   tm2.txmd_voided = 0 "
        + "and   mt2.medt_const = 1 " + "and   tm2.medt_id = mt2.medt_id " + "and   tm2.txmd_type_const = 12 " + "and   tm2.txmd_tender_date = txn_media.txmd_tender_date ) eft_summary_cashback_trans "
        + " FROM  ORG_UNIT,TXN_MEDIA,"
        + "  TXN_HEADER,PAYMENT_MEDIA,"
        + "  MEDIA_TYPE "
        + " WHERE TXN_MEDIA.ORGU_CODE=ORG_UNIT.ORGU_CODE "
        + " AND TXN_MEDIA.ORGU_CODE=TXN_HEADER.ORGU_CODE "
        + " AND TXN_MEDIA.TILL_SHORT_DESC=TXN_HEADER.TILL_SHORT_DESC "
        + " AND TXN_MEDIA.TXHD_TXN_NR=TXN_HEADER.TXHD_TXN_NR "
        + " AND TXN_HEADER.ORGU_CODE=ORG_UNIT.ORGU_CODE "
        + " AND TXN_MEDIA.PAYM_ID=PAYMENT_MEDIA.PAYM_ID "
        + " AND PAYMENT_MEDIA.MEDT_ID=TXN_MEDIA.MEDT_ID "
        + " AND MEDIA_TYPE.MEDT_ID=TXN_MEDIA.MEDT_ID "
        + "        "
        +
        // Join and param for MEDT_CONST
        " AND MEDIA_TYPE.MEDT_CONST = ? "
        + " AND MEDIA_TYPE.MEDT_ID=PAYMENT_MEDIA.MEDT_ID "
        +
        // Param for TXMD_TYPE_CONST
        " AND TXN_MEDIA.TXMD_TYPE_CONST=? "
        + " AND TXN_HEADER.TXHD_TXN_TYPE != 25 "
        + " AND TXN_HEADER.TXHD_VOIDED = 0 " // Exclude voided txns
        + " AND TXN_HEADER.TXHD_TRAINING_MODE = 0 " // Exclude training mode txns
        + "         AND TXN_MEDIA.TXMD_VOIDED = 0 "
        + " \tAND (? =  ORG_UNIT.ORGU_ID) "
        + " AND (TXN_HEADER.TXHD_FINISH_DATE between ? and ?) "
        + " AND ( (PAYMENT_MEDIA.PAYM_ID = ?) "
        + " OR    (? = 0) )  "; // If the last parameter is 0, all cards match
        return sql;
    }

    /**
     * Populate the statement.
     * @param context The context, can be <code>null</code>.
     * @param storeKey The primary key of the store.
     * @param periodFrom Lower bound date.
     * @param periodTo Upper bound date.
     * @return The array of object in correct order for the statement.
     * @throws SQLException if an SQL error occurs.
     * @throws UnsupportedMethodException The exception that this method throws is thrown back
     *         by every overriding method.
     * @throws PersistenceException if a persistence error occurs.
     */
    public Object[] populateFetchAllEftStatement(ITransactionContext context, PrimaryKey storeKey, String periodFrom,
            String periodTo, String v_cardType1, String v_cardType2) throws SQLException, UnsupportedMethodException, PersistenceException {
        // Array length and order must match the seven placeholders in getFetchAllEftStatement; a
        // mismatch binds values to the wrong conditions.
        Object[] vals = new Object[7];
        int pos = 0;

        // The media and transaction type constants are fixed here; callers cannot change them.
        vals[pos++] = new BigDecimal(4); // Param for MEDT_CONST
        vals[pos++] = new BigDecimal(10); // Param for TXMD_TYPE_CONST
        // storeKey must be a SimplePrimaryKey or the cast throws. A null key binds null, and a
        // comparison with null is never true in SQL, so no rows match.
        vals[pos++] = storeKey == null ? null : ((SimplePrimaryKey) storeKey).getId();
        vals[pos++] = periodFrom;
        vals[pos++] = periodTo;
        vals[pos++] = v_cardType1;
        // The card-type switch is bound as a string and compared with the number 0 in SQL.
        vals[pos++] = v_cardType2;

        return vals;
    }
}
