/*
 * Reads and describes rows of the SEL_PRINT_LIST table, joined to organisation unit, media,
 * validation code, product and application user rows. Each public search checks its arguments,
 * builds a positional parameter array with its populate method, and runs the matching SQL from its
 * statement method through the shared JDBC template. The ResultMapper turns each returned row into
 * a DTO through createDTO. That requires every SELECT to return the same 25 columns in the same
 * order. getChangeXML goes the other way: it writes a DTO's current and old values as XML elements
 * for the same table.
 */
package com.cytelin.v21.star.persistence.reprinttickets;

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
 * Implementation of IReprintTicketsDAO.
 *
 */
public class ReprintTicketsDbDAO extends BaseDbDAO implements IReprintTicketsDAO {

    /**
     * Get the Data Dictionary Version applicable to this persistence class.
     *
     * @return String
     */
    public String getRequiredSchemaVersion() {

        return "3.40.0";
    }

    /**
     * Generate XML elements for the table corresponding to this DTO class, for
     * inside a surrounding element.
     *
     * @param dto Data Transfer Object to generate XML for.
     * @return String representation of XML elements.
     * @exception UnsupportedMethodException if a getter called on dto throws this exception.
     */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException {

        // Each column is written as a pair of elements, the current value and then the old value
        // with an _OLD suffix. An element is written only when its value is non-null, so a null
        // field is left out rather than written as an empty element.
        Object value = null;
        ReprintTicketsDTO reprintTicketsDTO = (ReprintTicketsDTO) dto;
        StringBuffer buf = new StringBuffer();

        // The action attribute comes from the entity itself, so the same method serves any action
        // the DTO carries without further branching here.
        buf.append("  <table name='SEL_PRINT_LIST' action='").append(dto.getAction()).append("'>\n");

        // Key values are appended through their string form, with no escaping or formatting step,
        // unlike the text columns further down.
        value = (reprintTicketsDTO.getPrimaryKey());
        if (value != null) buf.append("    <SELP_ID>").append(value).append("</SELP_ID>\n");
        value = (reprintTicketsDTO.getOldPrimaryKey());
        if (value != null) buf.append("    <SELP_ID_OLD>").append(value).append("</SELP_ID_OLD>\n");
        value = (reprintTicketsDTO.getSellingCodeKey());
        if (value != null) buf.append("    <SELC_ID>").append(value).append("</SELC_ID>\n");
        value = (reprintTicketsDTO.getOldSellingCodeKey());
        if (value != null) buf.append("    <SELC_ID_OLD>").append(value).append("</SELC_ID_OLD>\n");
        value = (reprintTicketsDTO.getProductKey());
        if (value != null) buf.append("    <PROD_ID>").append(value).append("</PROD_ID>\n");
        value = (reprintTicketsDTO.getOldProductKey());
        if (value != null) buf.append("    <PROD_ID_OLD>").append(value).append("</PROD_ID_OLD>\n");
        value = (reprintTicketsDTO.getMediaKey());
        if (value != null) buf.append("    <SELM_ID>").append(value).append("</SELM_ID>\n");
        value = (reprintTicketsDTO.getOldMediaKey());
        if (value != null) buf.append("    <SELM_ID_OLD>").append(value).append("</SELM_ID_OLD>\n");
        // Numeric fields such as the print count, price and request and status constants are
        // appended as the BigDecimal string the DTO holds.
        value = (reprintTicketsDTO.getNoToPrint());
        if (value != null) buf.append("    <SELP_NO_TO_PRINT>").append(value).append("</SELP_NO_TO_PRINT>\n");
        value = (reprintTicketsDTO.getOldNoToPrint());
        if (value != null) buf.append("    <SELP_NO_TO_PRINT_OLD>").append(value).append("</SELP_NO_TO_PRINT_OLD>\n");
        // Dates are first converted to a timestamp string; the null check then applies to that
        // converted value rather than to the Date itself.
        value = PersistenceDates.javaSqlTimestampString(reprintTicketsDTO.getDisplayDate());
        if (value != null) buf.append("    <SELP_DISPLAY_DATE>").append(value).append("</SELP_DISPLAY_DATE>\n");
        value = PersistenceDates.javaSqlTimestampString(reprintTicketsDTO.getOldDisplayDate());
        if (value != null) buf.append("    <SELP_DISPLAY_DATE_OLD>").append(value).append("</SELP_DISPLAY_DATE_OLD>\n");
        value = (reprintTicketsDTO.getHasBeenPrinted());
        if (value != null) buf.append("    <SELP_PRINTED>").append(value).append("</SELP_PRINTED>\n");
        value = (reprintTicketsDTO.getOldHasBeenPrinted());
        if (value != null) buf.append("    <SELP_PRINTED_OLD>").append(value).append("</SELP_PRINTED_OLD>\n");
        value = (reprintTicketsDTO.getReasonKey());
        if (value != null) buf.append("    <RESN_ID>").append(value).append("</RESN_ID>\n");
        value = (reprintTicketsDTO.getOldReasonKey());
        if (value != null) buf.append("    <RESN_ID_OLD>").append(value).append("</RESN_ID_OLD>\n");
        value = (reprintTicketsDTO.getSubReasonKey());
        if (value != null) buf.append("    <SRSN_ID>").append(value).append("</SRSN_ID>\n");
        value = (reprintTicketsDTO.getOldSubReasonKey());
        if (value != null) buf.append("    <SRSN_ID_OLD>").append(value).append("</SRSN_ID_OLD>\n");
        // The two VALC_ID columns hold plain BigDecimal values in the DTO rather than key objects,
        // but they are written the same way as the keys.
        value = (reprintTicketsDTO.getValReasonKey());
        if (value != null) buf.append("    <VALC_ID_REASON>").append(value).append("</VALC_ID_REASON>\n");
        value = (reprintTicketsDTO.getOldValReasonKey());
        if (value != null) buf.append("    <VALC_ID_REASON_OLD>").append(value).append("</VALC_ID_REASON_OLD>\n");
        value = (reprintTicketsDTO.getValSubReasonKey());
        if (value != null) buf.append("    <VALC_ID_SUBREASON>").append(value).append("</VALC_ID_SUBREASON>\n");
        value = (reprintTicketsDTO.getOldValSubReasonKey());
        if (value != null) buf.append("    <VALC_ID_SUBREASON_OLD>").append(value).append("</VALC_ID_SUBREASON_OLD>\n");
        value = (reprintTicketsDTO.getOrgUnitKey());
        if (value != null) buf.append("    <ORGU_ID>").append(value).append("</ORGU_ID>\n");
        value = (reprintTicketsDTO.getOldOrgUnitKey());
        if (value != null) buf.append("    <ORGU_ID_OLD>").append(value).append("</ORGU_ID_OLD>\n");
        value = (reprintTicketsDTO.getPrice());
        if (value != null) buf.append("    <SELP_PRICE>").append(value).append("</SELP_PRICE>\n");
        value = (reprintTicketsDTO.getOldPrice());
        if (value != null) buf.append("    <SELP_PRICE_OLD>").append(value).append("</SELP_PRICE_OLD>\n");
        value = (reprintTicketsDTO.getRequestConst());
        if (value != null) buf.append("    <SELP_REQUEST_CONST>").append(value).append("</SELP_REQUEST_CONST>\n");
        value = (reprintTicketsDTO.getOldRequestConst());
        if (value != null) buf.append("    <SELP_REQUEST_CONST_OLD>").append(value).append("</SELP_REQUEST_CONST_OLD>\n");
        value = (reprintTicketsDTO.getStatusConst());
        if (value != null) buf.append("    <SELP_STATUS_CONST>").append(value).append("</SELP_STATUS_CONST>\n");
        value = (reprintTicketsDTO.getOldStatusConst());
        if (value != null) buf.append("    <SELP_STATUS_CONST_OLD>").append(value).append("</SELP_STATUS_CONST_OLD>\n");
        value = PersistenceDates.javaSqlTimestampString(reprintTicketsDTO.getOrderDate());
        if (value != null) buf.append("    <SELP_ORDER_DATE>").append(value).append("</SELP_ORDER_DATE>\n");
        value = PersistenceDates.javaSqlTimestampString(reprintTicketsDTO.getOldOrderDate());
        if (value != null) buf.append("    <SELP_ORDER_DATE_OLD>").append(value).append("</SELP_ORDER_DATE_OLD>\n");
        // The three text columns (geo code, size and SKU) are the only values passed through
        // formatXML before being appended.
        value = formatXML(reprintTicketsDTO.getGeoCode());
        if (value != null) buf.append("    <SELP_GEOR_CODE>").append(value).append("</SELP_GEOR_CODE>\n");
        value = formatXML(reprintTicketsDTO.getOldGeoCode());
        if (value != null) buf.append("    <SELP_GEOR_CODE_OLD>").append(value).append("</SELP_GEOR_CODE_OLD>\n");
        value = formatXML(reprintTicketsDTO.getSize());
        if (value != null) buf.append("    <SELP_SIZE_TEXT>").append(value).append("</SELP_SIZE_TEXT>\n");
        value = formatXML(reprintTicketsDTO.getOldSize());
        if (value != null) buf.append("    <SELP_SIZE_TEXT_OLD>").append(value).append("</SELP_SIZE_TEXT_OLD>\n");
        value = formatXML(reprintTicketsDTO.getProductSku());
        if (value != null) buf.append("    <SELP_SKU_CODE>").append(value).append("</SELP_SKU_CODE>\n");
        value = formatXML(reprintTicketsDTO.getOldProductSku());
        if (value != null) buf.append("    <SELP_SKU_CODE_OLD>").append(value).append("</SELP_SKU_CODE_OLD>\n");
        // The user key is the last column written. The joined values read by createDTO (store
        // code, product class, media type name, sub reason name and login name) come from other
        // tables, so they have no element here.
        value = (reprintTicketsDTO.getAppUserKey());
        if (value != null) buf.append("    <AUSR_ID>").append(value).append("</AUSR_ID>\n");
        value = (reprintTicketsDTO.getOldAppUserKey());
        if (value != null) buf.append("    <AUSR_ID_OLD>").append(value).append("</AUSR_ID_OLD>\n");

        // The closing tag is always written, so a DTO whose fields are all null still yields a
        // well-formed, empty table element.
        buf.append("  </table>\n");

        return buf.toString();

    }

    /**
     * createRowMapper
     *
     * @return the row mapper for the ReprintTicketsDTO
     * @throws java.sql.SQLException
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {

        // A new mapper is returned on each call. The mapper keeps no state, so each query gets its
        // own instance and nothing is shared between calls.
        return new ResultMapper();
    }

    /**
     * Row mapper that uses the createDTO method to build a dto for each row.
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * Called once per row by the JDBC template. The row number is ignored because createDTO
         * reads by column position within the current row.
         */
        public Object mapRow(ResultSet aResultSet, int rowNum) throws SQLException {
            Object rtnValue = null;
            try {
                rtnValue = ReprintTicketsDbDAO.createDTO(aResultSet);
            } catch (PersistenceException pe) {
                // createDTO can fail with PersistenceException, which mapRow cannot declare, so it
                // is rethrown as SQLException with only the original message. The template then
                // reports it as its own exception, and the search methods wrap that again as a
                // PersistenceException.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
            return rtnValue;
        }
    }

    /**
     * simplePrimaryKey for BigDecimal
     *
     * @param pkID is BigDecimal
     * @return SimplePrimaryKey
     */
    protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal pkID) {

        // A SQL NULL key column comes back as a null BigDecimal, and the DTO then gets a null key
        // instead of a key object wrapping null.
        if (pkID == null) {
            return null;
        }
        return new SimplePrimaryKey(pkID);
    }

    /**
     * Creates a transient DTO from a ResultSet row of SEL_PRINT_LIST.
     *
     * @param rs ResultSet
     * @return ReprintTicketsDTO
     * @throws java.sql.SQLException from database access.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     *          from DTO setters.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {

        // Columns are read strictly by position starting at 1, so this sequence must match the
        // SELECT lists exactly. Inserting or reordering a column in the SQL without changing this
        // method would shift every later field.
        int index = 1;
        ReprintTicketsDTO reprintTicketsDTO = ReprintTicketsDTOHome.create();
        // Key columns are wrapped as SimplePrimaryKey, with null kept as null.
        reprintTicketsDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is set from the current value just read. The DTO therefore starts with no
        // differences, and getChangeXML later shows both the original and any changed value.
        reprintTicketsDTO.setOldPrimaryKey(reprintTicketsDTO.getPrimaryKey());
        reprintTicketsDTO.setSellingCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldSellingCodeKey(reprintTicketsDTO.getSellingCodeKey());
        reprintTicketsDTO.setProductKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldProductKey(reprintTicketsDTO.getProductKey());
        reprintTicketsDTO.setMediaKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldMediaKey(reprintTicketsDTO.getMediaKey());
        // Non-key numeric columns go through minimiseScale from the base class before being
        // stored.
        reprintTicketsDTO.setNoToPrint(minimiseScale(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldNoToPrint(reprintTicketsDTO.getNoToPrint());
        // Date columns are read as strings and parsed by PersistenceDates.date rather than fetched
        // as SQL dates.
        reprintTicketsDTO.setDisplayDate(PersistenceDates.date(rs.getString(index++)));
        reprintTicketsDTO.setOldDisplayDate(reprintTicketsDTO.getDisplayDate());
        reprintTicketsDTO.setHasBeenPrinted(minimiseScale(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldHasBeenPrinted(reprintTicketsDTO.getHasBeenPrinted());
        reprintTicketsDTO.setReasonKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldReasonKey(reprintTicketsDTO.getReasonKey());
        reprintTicketsDTO.setSubReasonKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldSubReasonKey(reprintTicketsDTO.getSubReasonKey());
        // The two VALC_ID columns are kept as BigDecimal, not wrapped as keys, which matches the
        // BigDecimal reason parameters the searches take.
        reprintTicketsDTO.setValReasonKey(minimiseScale(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldValReasonKey(reprintTicketsDTO.getValReasonKey());
        reprintTicketsDTO.setValSubReasonKey(minimiseScale(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldValSubReasonKey(reprintTicketsDTO.getValSubReasonKey());
        reprintTicketsDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldOrgUnitKey(reprintTicketsDTO.getOrgUnitKey());
        reprintTicketsDTO.setPrice(minimiseScale(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldPrice(reprintTicketsDTO.getPrice());
        reprintTicketsDTO.setRequestConst(minimiseScale(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldRequestConst(reprintTicketsDTO.getRequestConst());
        reprintTicketsDTO.setStatusConst(minimiseScale(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldStatusConst(reprintTicketsDTO.getStatusConst());
        reprintTicketsDTO.setOrderDate(PersistenceDates.date(rs.getString(index++)));
        reprintTicketsDTO.setOldOrderDate(reprintTicketsDTO.getOrderDate());
        // Text columns are stored as read, with no trimming or conversion.
        reprintTicketsDTO.setGeoCode(rs.getString(index++));
        reprintTicketsDTO.setOldGeoCode(reprintTicketsDTO.getGeoCode());
        reprintTicketsDTO.setSize(rs.getString(index++));
        reprintTicketsDTO.setOldSize(reprintTicketsDTO.getSize());
        reprintTicketsDTO.setProductSku(rs.getString(index++));
        reprintTicketsDTO.setOldProductSku(reprintTicketsDTO.getProductSku());
        reprintTicketsDTO.setAppUserKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        reprintTicketsDTO.setOldAppUserKey(reprintTicketsDTO.getAppUserKey());
        // Position 21 is the first joined column, ORGU_CODE, which is stored as the store code.
        // Because the joins are LEFT JOINs, any of these last five values can be null when the
        // referenced row is missing.
        reprintTicketsDTO.setStoreCode(rs.getString(index++));
        reprintTicketsDTO.setOldStoreCode(reprintTicketsDTO.getStoreCode());
        reprintTicketsDTO.setProductClass(rs.getString(index++));
        reprintTicketsDTO.setOldProductClass(reprintTicketsDTO.getProductClass());
        reprintTicketsDTO.setMediaTypeName(rs.getString(index++));
        reprintTicketsDTO.setOldMediaTypeName(reprintTicketsDTO.getMediaTypeName());
        // VALC_DESC comes from the validation code joined on VALC_ID_SUBREASON, so it describes
        // the sub reason, not the reason.
        reprintTicketsDTO.setSubReasonName(rs.getString(index++));
        reprintTicketsDTO.setOldSubReasonName(reprintTicketsDTO.getSubReasonName());
        reprintTicketsDTO.setUserLoginName(rs.getString(index++));
        reprintTicketsDTO.setOldUserLoginName(reprintTicketsDTO.getUserLoginName());

        // The DTO is marked as loaded and persisted after all fields are set, so it counts as an
        // existing stored row and not a new one.
        reprintTicketsDTO.setLoaded();
        reprintTicketsDTO.setPersisted();

        return reprintTicketsDTO;
    }

    /**
     * Find all the Print List records for the given Display Date,
     * Request Constants, Media, Reason and Sub Reason.
     *
     * @param transactionContext
     * @param displayDate
     * @param requestConst
     * @param mediaKey
     * @param valReasonKey
     * @param valSubReasonKey
     * @param start              first record to return must be 1 or larger
     * @param blockSize          number of Records which can be returned
     * @return RecordBlock
     * @throws PersistenceException if any error.
     */
    public RecordBlock searchByDateRequestMediaReasonSubReason(
            ITransactionContext transactionContext, Date displayDate, BigDecimal requestConst,
            PrimaryKey mediaKey, BigDecimal valReasonKey, BigDecimal valSubReasonKey,
            int start, int blockSize)
            throws PersistenceException {

        RecordBlock block;

        // The start check runs before any argument check or database work, so a bad start is
        // reported even when other arguments are also invalid.
        if (start < 1) {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }

        // These null checks throw IllegalArgumentException outside the try block. It therefore
        // reaches the caller directly and is not wrapped as a PersistenceException.
        if (displayDate == null) {
            throw new IllegalArgumentException("displayDate cannot be null");
        }

        if (requestConst == null) {
            throw new IllegalArgumentException("requestConst cannot be null");
        }

        if (mediaKey == null) {
            throw new IllegalArgumentException("mediaKey cannot be null");
        }

        if (valReasonKey == null) {
            throw new IllegalArgumentException("valReasonKey cannot be null");
        }

        if (valSubReasonKey == null) {
            throw new IllegalArgumentException("valSubReasonKey cannot be null");
        }

        List results = new ArrayList();
        // The empty block is the default result, returned unchanged when blockSize is zero.
        block = RecordBlock.EMPTY_BLOCK;

        // A blockSize of zero skips the query entirely. Negative sizes are not rejected here and
        // still run the query.
        if (blockSize != 0) {

            try {

                // The parameter array is built in the same order as the placeholders in the
                // statement; both methods must change together.
                Object[] args = populateSearchByDateRequestMediaReasonSubReasonStatement(transactionContext, displayDate,
                        requestConst, mediaKey, valReasonKey, valSubReasonKey);

                // The SQL has no row limit or offset, so every matching row is mapped. start and
                // blockSize only reach the RecordBlock.
                results = jdbctemplate.query(getSearchByDateRequestMediaReasonSubReasonStatement(), args,
                        getArgumentTypes(args),
                        createRowMapper());

                // The last argument is the position of the last returned row counted from start.
                // For example, start 11 with 4 rows gives 14, and with no rows it gives 10, which
                // is start minus one.
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);

            } catch (PersistenceException pe) {
                // PersistenceException is caught first so that it passes through as it is instead
                // of being wrapped a second time by the general handler below.
                throw pe;
            } catch (Exception sqle) {
                // Any other failure, including row mapping and SQL errors reported by the
                // template, is logged and wrapped with its cause kept.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return block;
    }

    /**
     * Get the statement to search by Display Date, Request Constants, Media, Reason and Sub Reason.
     *
     * @return the statement
     */
    public String getSearchByDateRequestMediaReasonSubReasonStatement() {
        String sqlStatement;

        // The first 20 columns come from SEL_PRINT_LIST and the last 5 from the joined tables,
        // matching createDTO's read order. The LEFT JOINs keep a print row even when a referenced
        // row is missing. All five WHERE conditions are equality tests.
        sqlStatement = "SELECT "
                + " selp.SELP_ID                  "
                + ",selp.SELC_ID                  "
                + ",selp.PROD_ID                  "
                + ",selp.SELM_ID                  "
                + ",selp.SELP_NO_TO_PRINT         "
                + ",selp.SELP_DISPLAY_DATE        "
                + ",selp.SELP_PRINTED             "
                + ",selp.RESN_ID                  "
                + ",selp.SRSN_ID                  "
                + ",selp.VALC_ID_REASON           "
                + ",selp.VALC_ID_SUBREASON        "
                + ",selp.ORGU_ID                  "
                + ",selp.SELP_PRICE               "
                + ",selp.SELP_REQUEST_CONST       "
                + ",selp.SELP_STATUS_CONST        "
                + ",selp.SELP_ORDER_DATE          "
                + ",selp.SELP_GEOR_CODE           "
                + ",selp.SELP_SIZE_TEXT           "
                + ",selp.SELP_SKU_CODE            "
                + ",selp.AUSR_ID                  "

                + ",orgu.ORGU_CODE                "
                + ",prod.PROD_CLASS               "
                + ",selm.SELM_NAME                "
                + ",valc.VALC_DESC                "
                + ",ausr.AUSR_LOGIN_NAME    "

                + "FROM  SEL_PRINT_LIST             selp"
                + "                                                 LEFT JOIN ORG_UNIT         orgu ON orgu.ORGU_ID = selp.ORGU_ID"
                + "                  LEFT JOIN SEL_MEDIA        selm ON selm.SELM_ID = selp.SELM_ID"
                + "                  LEFT JOIN VALIDATION_CODE  valc ON valc.VALC_ID = selp.VALC_ID_SUBREASON"
                + "        LEFT JOIN PRODUCT          prod ON prod.PROD_ID = selp.PROD_ID"
                + "                  LEFT JOIN APPLICATION_USER ausr ON ausr.AUSR_ID = selp.AUSR_ID"
                + "            WHERE selp.SELP_DISPLAY_DATE  = ?"
                + "       AND selp.SELP_REQUEST_CONST = ?"
                + "       AND selp.SELM_ID            = ?"
                + "       AND selp.VALC_ID_REASON     = ?"
                + "       AND selp.VALC_ID_SUBREASON  = ?"
                + "    ";

        return sqlStatement;
    }

    /**
     * Populate the search by Display Date, Request Constant, Media, Reason and Sub Reason.
     *
     * @param transactionContext
     * @param displayDate
     * @param requestConst
     * @param mediaKey
     * @param valReasonKey
     * @param valSubReasonKey
     * @return params
     * @throws SQLException                       from database accessing.
     * @throws UnsupportedMethodException         if a method on the search criteria throws.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     *                                            from the search criteria.
     */
    public Object[] populateSearchByDateRequestMediaReasonSubReasonStatement(
            ITransactionContext transactionContext, Date displayDate, BigDecimal requestConst,
            PrimaryKey mediaKey, BigDecimal valReasonKey, BigDecimal valSubReasonKey)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        // The array size must equal the number of placeholders, here five: date, request, media,
        // reason, sub reason.
        Object[] params = new Object[5];
        int i = 0;

        // The Date is converted by PersistenceDates.databaseDate before binding, so the equality
        // test compares against that converted form.
        params[i++] = PersistenceDates.databaseDate(displayDate);
        params[i++] = requestConst;
        // mediaKey must be a SimplePrimaryKey; another PrimaryKey type makes the cast throw
        // ClassCastException, which the search method wraps as a PersistenceException. A null key
        // is bound as null only when this method is called directly, since the search rejects null
        // first.
        params[i++] = (mediaKey == null ? null : ((SimplePrimaryKey) mediaKey).getId());
        params[i++] = valReasonKey;
        params[i++] = valSubReasonKey;
        return params;
    }


    /**
     * Find all the Print List records for the given Display Date,
     * Request Constants, Status, Media, Reason and Sub Reason.
     *
     * @param transactionContext
     * @param displayDate
     * @param requestConst
     * @param statusConst
     * @param mediaKey
     * @param valReasonKey
     * @param valSubReasonKey
     * @param start              first record to return must be 1 or larger
     * @param blockSize          number of Records which can be returned
     * @return RecordBlock
     * @throws PersistenceException if any error.
     */
    public RecordBlock searchByDateRequestStatusMediaReasonSubReason(
            ITransactionContext transactionContext, Date displayDate, BigDecimal requestConst, BigDecimal statusConst,
            PrimaryKey mediaKey, BigDecimal valReasonKey, BigDecimal valSubReasonKey,
            int start, int blockSize)
            throws PersistenceException {

        RecordBlock block;

        // Same flow as the five-criteria search, with the status constant as one more required
        // filter.
        if (start < 1) {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }

        if (displayDate == null) {
            throw new IllegalArgumentException("displayDate cannot be null");
        }

        if (requestConst == null) {
            throw new IllegalArgumentException("requestConst cannot be null");
        }

        // statusConst is checked in parameter order, after requestConst, so the first null
        // argument in that order is the one reported.
        if (statusConst == null) {
            throw new IllegalArgumentException("statusConst cannot be null");
        }

        if (mediaKey == null) {
            throw new IllegalArgumentException("mediaKey cannot be null");
        }

        if (valReasonKey == null) {
            throw new IllegalArgumentException("valReasonKey cannot be null");
        }

        if (valSubReasonKey == null) {
            throw new IllegalArgumentException("valSubReasonKey cannot be null");
        }

        List results = new ArrayList();
        block = RecordBlock.EMPTY_BLOCK;

        // As in the other searches, a zero blockSize returns the empty block without a query.
        if (blockSize != 0) {

            try {

                // The extra status value is passed in third position, matching its placeholder
                // position in the statement.
                Object[] args = populateSearchByDateRequestStatusMediaReasonSubReasonStatement(transactionContext, displayDate,
                        requestConst, statusConst, mediaKey, valReasonKey, valSubReasonKey);

                results = jdbctemplate.query(getSearchByDateRequestStatusMediaReasonSubReasonStatement(), args,
                        getArgumentTypes(args),
                        createRowMapper());

                // The same last-position rule applies: start 1 with 0 rows gives 0.
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return block;
    }

    /**
     * Get the statement to search by Display Date, Request Constants, Status, Media, Reason and Sub Reason.
     *
     * @return the statement
     */
    public String getSearchByDateRequestStatusMediaReasonSubReasonStatement() {
        String sqlStatement;

        // The select list and joins are the same as the five-criteria statement. The only addition
        // is the status condition, placed between the request and media conditions.
        sqlStatement = "SELECT "
                + " selp.SELP_ID                  "
                + ",selp.SELC_ID                  "
                + ",selp.PROD_ID                  "
                + ",selp.SELM_ID                  "
                + ",selp.SELP_NO_TO_PRINT         "
                + ",selp.SELP_DISPLAY_DATE        "
                + ",selp.SELP_PRINTED             "
                + ",selp.RESN_ID                  "
                + ",selp.SRSN_ID                  "
                + ",selp.VALC_ID_REASON           "
                + ",selp.VALC_ID_SUBREASON        "
                + ",selp.ORGU_ID                  "
                + ",selp.SELP_PRICE               "
                + ",selp.SELP_REQUEST_CONST       "
                + ",selp.SELP_STATUS_CONST        "
                + ",selp.SELP_ORDER_DATE          "
                + ",selp.SELP_GEOR_CODE           "
                + ",selp.SELP_SIZE_TEXT           "
                + ",selp.SELP_SKU_CODE            "
                + ",selp.AUSR_ID                  "

                + ",orgu.ORGU_CODE                "
                + ",prod.PROD_CLASS               "
                + ",selm.SELM_NAME                "
                + ",valc.VALC_DESC                "
                + ",ausr.AUSR_LOGIN_NAME    "

                + "FROM  SEL_PRINT_LIST             selp"
                + "                                                 LEFT JOIN ORG_UNIT         orgu ON orgu.ORGU_ID = selp.ORGU_ID"
                + "                  LEFT JOIN SEL_MEDIA        selm ON selm.SELM_ID = selp.SELM_ID"
                + "                  LEFT JOIN VALIDATION_CODE  valc ON valc.VALC_ID = selp.VALC_ID_SUBREASON"
                + "        LEFT JOIN PRODUCT          prod ON prod.PROD_ID = selp.PROD_ID"
                + "                  LEFT JOIN APPLICATION_USER ausr ON ausr.AUSR_ID = selp.AUSR_ID"
                + "            WHERE selp.SELP_DISPLAY_DATE  = ?"
                + "       AND selp.SELP_REQUEST_CONST = ?"
                + "       AND selp.SELP_STATUS_CONST  = ?"
                + "       AND selp.SELM_ID            = ?"
                + "       AND selp.VALC_ID_REASON     = ?"
                + "       AND selp.VALC_ID_SUBREASON  = ?"
                + "    ";

        return sqlStatement;
    }

    /**
     * Populate the search by Display Date, Request Constant, Status, Media, Reason and Sub Reason.
     *
     * @param transactionContext
     * @param displayDate
     * @param requestConst
     * @param statusConst
     * @param mediaKey
     * @param valReasonKey
     * @param valSubReasonKey
     * @return params
     * @throws SQLException                       from database accessing.
     * @throws UnsupportedMethodException         if a method on the search criteria throws.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     *                                            from the search criteria.
     */
    public Object[] populateSearchByDateRequestStatusMediaReasonSubReasonStatement(
            ITransactionContext transactionContext, Date displayDate, BigDecimal requestConst, BigDecimal statusConst,
            PrimaryKey mediaKey, BigDecimal valReasonKey, BigDecimal valSubReasonKey)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        // Six placeholders, so six slots: date, request, status, media, reason, sub reason.
        Object[] params = new Object[6];
        int i = 0;

        params[i++] = PersistenceDates.databaseDate(displayDate);
        params[i++] = requestConst;
        // statusConst is bound third to line up with SELP_STATUS_CONST in the WHERE clause.
        params[i++] = statusConst;
        params[i++] = (mediaKey == null ? null : ((SimplePrimaryKey) mediaKey).getId());
        params[i++] = valReasonKey;
        params[i++] = valSubReasonKey;
        return params;
    }

    /**
     * Find the Print List header rows for the given Display Date range and Request Constant range.
     * One row is returned per group of Display Date, Request Constant, Media, Reason,
     * Sub Reason and printed flag, suitable for header rows.
     *
     * @param transactionContext
     * @param dispDateGreaterThan
     * @param dispDateLessThan
     * @param requestConstFrom
     * @param requestConstTo
     * @param start               first record to return must be 1 or larger
     * @param blockSize           number of Records which can be returned
     * @return RecordBlock
     * @throws PersistenceException if any error.
     */
    public RecordBlock searchByDateRangeRequestRangeHeaders(
            ITransactionContext transactionContext, Date dispDateGreaterThan, Date dispDateLessThan,
            BigDecimal requestConstFrom, BigDecimal requestConstTo, int start, int blockSize)
            throws PersistenceException {

        RecordBlock block;

        // The header search has the same start rule and the same unwrapped argument errors as the
        // other searches.
        if (start < 1) {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }

        // Both range ends and both request bounds are required, since each is bound to its own
        // placeholder.
        if (dispDateGreaterThan == null) {
            throw new IllegalArgumentException("dispDateGreaterThan cannot be null");
        }

        if (dispDateLessThan == null) {
            throw new IllegalArgumentException("dispDateLessThan cannot be null");
        }

        if (requestConstFrom == null) {
            throw new IllegalArgumentException("requestConstFrom cannot be null");
        }

        if (requestConstTo == null) {
            throw new IllegalArgumentException("requestConstTo cannot be null");
        }

        List results = new ArrayList();
        block = RecordBlock.EMPTY_BLOCK;

        // The zero-blockSize shortcut applies here too, so no grouping query runs.
        if (blockSize != 0) {

            try {

                // The two dates are passed in order: the lower bound first, then the upper bound.
                Object[] args = populateSearchByDateRangeRequestRangeHeadersStatement(transactionContext, dispDateGreaterThan,
                        dispDateLessThan, requestConstFrom, requestConstTo);

                results = jdbctemplate.query(getSearchByDateRangeRequestRangeHeadersStatement(), args,
                        getArgumentTypes(args),
                        createRowMapper());

                // Each row here is one group, so the row count is the number of groups, not the
                // number of print rows.
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);

            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return block;
    }

    /**
     * Get the statement to search header rows by Display Date range and Request Constant range.
     *
     * @return the statement
     */
    public String getSearchByDateRangeRequestRangeHeadersStatement() {
        // Each MIN is taken on its own, so a header row can mix values from different rows of a
        // group. For example, rows with SELP_ID 10 and price 5 and SELP_ID 12 and price 3 give ID
        // 10 and price 3. The date bounds are exclusive at both ends while the request bounds are
        // inclusive. Grouping also on SELP_PRINTED splits printed and unprinted rows into separate
        // headers.
        String sqlStatement;

        // MIN over every selected column gives a single row per group
        sqlStatement = " SELECT MIN( selp.SELP_ID)                     "
                + ",MIN(selp.SELC_ID)                      "
                + ",MIN(selp.PROD_ID)                      "
                + ",MIN(selp.SELM_ID)                      "
                + ",MIN(selp.SELP_NO_TO_PRINT)             "
                + ",MIN(selp.SELP_DISPLAY_DATE)            "
                + ",MIN(selp.SELP_PRINTED)                 "
                + ",MIN(selp.RESN_ID)                      "
                + ",MIN(selp.SRSN_ID)                      "
                + ",MIN(selp.VALC_ID_REASON)               "
                + ",MIN(selp.VALC_ID_SUBREASON)            "
                + ",MIN(selp.ORGU_ID)                      "
                + ",MIN(selp.SELP_PRICE)                   "
                + ",MIN(selp.SELP_REQUEST_CONST)           "
                + ",MIN(selp.SELP_STATUS_CONST)            "
                + ",MIN(selp.SELP_ORDER_DATE)              "
                + ",MIN(selp.SELP_GEOR_CODE)               "
                + ",MIN(selp.SELP_SIZE_TEXT)               "
                + ",MIN(selp.SELP_SKU_CODE)                "
                + ",MIN(selp.AUSR_ID)                      "

                + ",MIN(orgu.ORGU_CODE)                    "
                + ",MIN(prod.PROD_CLASS)                   "
                + ",MIN(selm.SELM_NAME)                    "
                + ",MIN(valc.VALC_DESC)                    "
                + ",MIN(ausr.AUSR_LOGIN_NAME)        "

                + "FROM  SEL_PRINT_LIST             selp"
                + "         LEFT JOIN ORG_UNIT         orgu ON orgu.ORGU_ID = selp.ORGU_ID"
                + "                  LEFT JOIN SEL_MEDIA        selm ON selm.SELM_ID = selp.SELM_ID"
                + "                  LEFT JOIN VALIDATION_CODE  valc ON valc.VALC_ID = selp.VALC_ID_SUBREASON"
                + "        LEFT JOIN PRODUCT          prod ON prod.PROD_ID = selp.PROD_ID"
                + "                  LEFT JOIN APPLICATION_USER ausr ON ausr.AUSR_ID = selp.AUSR_ID"
                + "            WHERE selp.SELP_DISPLAY_DATE > ?"
                + "            AND selp.SELP_DISPLAY_DATE < ?"
                + "            AND selp.SELP_REQUEST_CONST >= ?"
                + "          AND selp.SELP_REQUEST_CONST <= ?"
                + "         GROUP BY selp.SELP_DISPLAY_DATE, selp.SELP_REQUEST_CONST, selp.SELM_id, selp.VALC_ID_REASON, selp.VALC_ID_SUBREASON, selp.SELP_PRINTED ";

        return sqlStatement;
    }

    /**
     * Populate the search header rows by Display Date range and Request Constant range.
     *
     * @param transactionContext
     * @param dispDateGreaterThan
     * @param dispDateLessThan
     * @param requestConstFrom
     * @param requestConstTo
     * @return params
     * @throws SQLException                       from database accessing.
     * @throws UnsupportedMethodException         if a method on the search criteria throws.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     *                                            from the search criteria.
     */
    public Object[] populateSearchByDateRangeRequestRangeHeadersStatement(
            ITransactionContext transactionContext, Date dispDateGreaterThan, Date dispDateLessThan,
            BigDecimal requestConstFrom, BigDecimal requestConstTo)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        // Four placeholders in SQL order: the lower date bound, the upper date bound, then the
        // lower and upper request bounds.
        Object[] params = new Object[4];
        int i = 0;

        // Both range dates go through the same databaseDate conversion as the equality searches.
        params[i++] = PersistenceDates.databaseDate(dispDateGreaterThan);
        params[i++] = PersistenceDates.databaseDate(dispDateLessThan);
        params[i++] = requestConstFrom;
        params[i++] = requestConstTo;
        return params;
    }
}
