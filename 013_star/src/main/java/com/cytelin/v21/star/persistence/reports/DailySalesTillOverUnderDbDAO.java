/*
 * Loads per-payment-media totals for one store's cash sessions over a trading-date range, and
 * renders one such row as change XML. fetchTillDetail checks its arguments, builds eight bind
 * values with populateFetchTillDetailStatement, and runs getFetchTillDetailStatement through the
 * inherited jdbctemplate. Each row goes through ResultMapper into createDTO, and the list is
 * wrapped in a RecordBlock. The bind array order must match the SQL placeholders, and createDTO
 * reads the selected columns by position, so these three methods must change together.
 * getChangeXML turns a DTO's current and old values into a dbunit table element for SESSION_MEDIA.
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
 * <p/>
 * Database implementation of DailySalesTillOverUnderDAO interface.
 *
 *
 * @see IDailySalesTillOverUnderDAO
 */
public class DailySalesTillOverUnderDbDAO extends BaseDbDAO implements IDailySalesTillOverUnderDAO {

    /**
     * Called by DomainFactory to find out what database changes this component needs.
     * Return the HIGHEST numbered DB change involved in *this* component, not the current DB version.
     *
     * @return the String database release without components
     */
    public String getRequiredSchemaVersion() {
        return "3.40.2";
    }

    /**
     * Get changes to this DTO in dbunit XML format.<br />
     *
     * @param dto a <code>PersistenceEntity</code> value
     * @return a <code>String</code> value
     */

    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast throws ClassCastException for any entity that is not a
        // DailySalesTillOverUnderDTO.
        DailySalesTillOverUnderDTO dailySalesTillOverUnderDTO = (DailySalesTillOverUnderDTO) dto;
        StringBuffer buffer = new StringBuffer();
        // Each field is written twice, as its current element and its _OLD element, and a field
        // whose formatted value is null is left out entirely.
        buffer.append("  <table name='SESSION_MEDIA' action='").append(dto.getAction()).append("'>\n");
        Object o = null;

        o = formatXML(dailySalesTillOverUnderDTO.getName());
        if (o != null) {
            buffer.append("    <PAYM_NAME>").append(o).append("</PAYM_NAME>\n");
        }

        o = formatXML(dailySalesTillOverUnderDTO.getOldName());
        if (o != null) {
            buffer.append("    <PAYM_NAME_OLD>").append(o).append("</PAYM_NAME_OLD>\n");
        }

        o = formatXML(dailySalesTillOverUnderDTO.getMediaCount());
        if (o != null) {
            buffer.append("    <SEME_MEDIA_COUNT>").append(o).append("</SEME_MEDIA_COUNT>\n");
        }

        o = formatXML(dailySalesTillOverUnderDTO.getOldMediaCount());
        if (o != null) {
            buffer.append("    <SEME_MEDIA_COUNT_OLD>").append(o).append("</SEME_MEDIA_COUNT_OLD>\n");
        }

        o = formatXML(dailySalesTillOverUnderDTO.getMediaValue());
        if (o != null) {
            buffer.append("    <SEME_MEDIA_VALUE>").append(o).append("</SEME_MEDIA_VALUE>\n");
        }

        o = formatXML(dailySalesTillOverUnderDTO.getOldMediaValue());
        if (o != null) {
            buffer.append("    <SEME_MEDIA_VALUE_OLD>").append(o).append("</SEME_MEDIA_VALUE_OLD>\n");
        }

        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Create Row mapper
     *
     * @return Row mapper
     * @throws SQLException         If mapper problem
     * @throws PersistenceException If mapper problem
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is made on each call; it keeps no state between rows.
        return new ResultMapper();
    }

    /**
     * Spring ResultSet mapper class.
     */
    protected static final class ResultMapper implements RowMapper {


        /**
         * Create concrete DTO from implicit result set
         *
         * @param resultSet The result set
         * @param i         The sequence of the row
         * @return The DTO
         * @throws SQLException On error
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            // RowMapper.mapRow may only throw SQLException, so a PersistenceException from the DTO
            // factory is turned into one here, keeping only its message text.
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Convert value of key to primary key
     *
     * @param v = value of primary key (nullable)
     * @return Primary key. Null if value is null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal v) {
        return (v == null) ? null : new SimplePrimaryKey(v);
    }

    /**
     * Create DTO from next result set
     * <\p>
     * NOTE: update this method when columns selected in getFetchTillDetailStatement are modified
     *
     * @param rs = Results
     * @return DTO
     * @throws SQLException         on error
     * @throws PersistenceException on error
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {
        // Columns are read by 1-based position in select order: PAYM_NAME, then SUM of media
        // count, then SUM of media value; reordering the select list means reordering these reads.
        int i = 1;
        DailySalesTillOverUnderDTO dailySalesTillOverUnderDTO = DailySalesTillOverUnderDTOHome.create();
        dailySalesTillOverUnderDTO.setName(rs.getString(i++));
        // Each old value is copied from the value just read, so a freshly loaded DTO starts with
        // current equal to old, and getChangeXML then writes matching current and _OLD elements.
        dailySalesTillOverUnderDTO.setOldName(dailySalesTillOverUnderDTO.getName());
        dailySalesTillOverUnderDTO.setMediaCount(rs.getString(i++));
        dailySalesTillOverUnderDTO.setOldMediaCount(dailySalesTillOverUnderDTO.getMediaCount());
        dailySalesTillOverUnderDTO.setMediaValue(rs.getString(i++));
        dailySalesTillOverUnderDTO.setOldMediaValue(dailySalesTillOverUnderDTO.getMediaValue());
        // The loaded and persisted flags are set last, after every field has been filled.
        dailySalesTillOverUnderDTO.setLoaded();
        dailySalesTillOverUnderDTO.setPersisted();
        return dailySalesTillOverUnderDTO;
    }


    public RecordBlock fetchTillDetail(ITransactionContext transactionContext, String storeCode, String dateFrom, String dateTo, String eventType, int systemRestrictionsSubTypeCode, PrimaryKey addressLevelID1PK,
                                       PrimaryKey companyKey1PK, int startingRecord, int noOfRecordsToFetch) throws PersistenceException {

        // All checks run before the try block, so these exceptions reach the caller unwrapped.
        if (startingRecord < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (storeCode == null)
        {
            throw new IllegalArgumentException("storeCode cannot be null");
        }
        if (dateFrom == null)
        {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if (dateTo == null)
        {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        if (eventType == null)
        {
            throw new IllegalArgumentException("eventType cannot be null");
        }
        if (addressLevelID1PK == null) //a store
        {
            throw new IllegalArgumentException("storeKey cannot be null");
        }
        if (companyKey1PK == null)
        {
            throw new IllegalArgumentException("companyKey1 cannot be null");
        }
        List<PersistenceEntity> results = new ArrayList<PersistenceEntity>();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A count of zero skips the query and returns RecordBlock.EMPTY_BLOCK; any other value,
        // negative included, runs the query.
        if (noOfRecordsToFetch != 0) {

            //populate the query parameters
            try {

                // The SQL has no paging clause, so the full grouped result is returned;
                // startingRecord and noOfRecordsToFetch only label the block.
                Object[] ljqParams = populateFetchTillDetailStatement(transactionContext, storeCode, dateFrom, dateTo, eventType, systemRestrictionsSubTypeCode,
                        addressLevelID1PK, companyKey1PK);

                //execute query and return populated domain objects
                results = jdbctemplate.query(getFetchTillDetailStatement(),
                        ljqParams,
                        getArgumentTypes(ljqParams),
                        createRowMapper());

                // The last record number is derived from the start and the row count: start 1 with
                // 5 rows gives 1 + 5 - 1 = 5, and an empty result gives 1 + 0 - 1 = 0.
                recordBlock = new RecordBlock(results, startingRecord, noOfRecordsToFetch, 0, startingRecord + results.size() - 1);
            } catch (PersistenceException pe) {
                // A PersistenceException is rethrown as is, so its subtype is kept; any other
                // exception is logged and wrapped.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    public String getFetchTillDetailStatement() {
        // The inner query joins each session media row to its session event, cash session, payment
        // media and the media's org-unit link. It filters by store code, an inclusive BETWEEN on
        // trading date, event type and session status code. A media row qualifies if its link
        // matches the store key, or if it matches the company key and no link exists for the same
        // media at the store key. The outer query groups by PAYM_NAME, giving one row per media
        // name with summed count and value.
        String sql = "SELECT PAYM_NAME, SUM( SEME_MEDIA_COUNT ), SUM( SEME_MEDIA_VALUE ) FROM ( " +
                "SELECT SESSION_MEDIA.SEME_MEDIA_VALUE, SESSION_EVENT.SEEV_EVENT_TYPE, CASH_SESSION.TILL_SHORT_DESC, CASH_SESSION.CSSN_OPERATOR_CODE, CASH_SESSION.CSSN_TRADING_DATE, SESSION_MEDIA.SEME_MEDIA_COUNT, PAYMENT_MEDIA.PAYM_NAME, PAYMENT_MEDIA.PAYM_ID, PAYM_ORGU_LINK.PMOU_DISPLAY_SEQ " +
                "FROM SESSION_MEDIA, CASH_SESSION, SESSION_EVENT, PAYMENT_MEDIA, PAYM_ORGU_LINK  " +
                "WHERE  CASH_SESSION.ORGU_CODE_CMPY = SESSION_EVENT.ORGU_CODE_CMPY  " +
                "AND CASH_SESSION.ORGU_CODE = SESSION_EVENT.ORGU_CODE  " +
                "AND CASH_SESSION.CSSN_SESSION_ID = SESSION_EVENT.CSSN_SESSION_ID  " +
                "AND SESSION_EVENT.ORGU_CODE_CMPY = SESSION_MEDIA.ORGU_CODE_CMPY  " +
                "AND SESSION_EVENT.ORGU_CODE = SESSION_MEDIA.ORGU_CODE  " +
                "AND SESSION_EVENT.CSSN_SESSION_ID = SESSION_MEDIA.CSSN_SESSION_ID  " +
                "AND SESSION_EVENT.SEEV_SEQ_NUMBER = SESSION_MEDIA.SEEV_SEQ_NUMBER  " +
                "AND SESSION_MEDIA.PAYM_ID = PAYMENT_MEDIA.PAYM_ID  " +
                "AND PAYMENT_MEDIA.PAYM_ID = PAYM_ORGU_LINK.PAYM_ID  " +
                "AND CASH_SESSION.ORGU_CODE = ?  " +
                "AND CASH_SESSION.CSSN_TRADING_DATE BETWEEN ?  " +
                "AND ?  " +
                "AND SESSION_EVENT.SEEV_EVENT_TYPE = ?  " +
                "AND CASH_SESSION.CSSN_STATUS_CODE = ?  " +
                "AND  (  " +
                "PAYM_ORGU_LINK.ORGU_ID = ? " +
                "OR  (  " +
                "PAYM_ORGU_LINK.ORGU_ID =  ?  " +
                "AND NOT EXISTS  (  " +
                "select  1  " +
                "from PAYM_ORGU_LINK STORE_LINK  " +
                "where STORE_LINK.ORGU_ID = ?  " +
                "and STORE_LINK.PAYM_ID = PAYM_ORGU_LINK.PAYM_ID  " +
                ")  " +
                ")  " +
                ")  " +
                ")  RECONCILIATIONS  " +
                "GROUP BY PAYM_NAME ";

        return sql;
    }

    public Object[] populateFetchTillDetailStatement(ITransactionContext transactionContext, String storeCode,
                                                     String dateFrom, String dateTo, String eventType, int systemRestrictionsSubTypeCode,
                                                     PrimaryKey addressLevelID1PK, PrimaryKey companyKey1PK)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        // The length 8 equals the number of placeholders, and i moves through them in order of
        // appearance.
        Object[] params = new Object[8];
        int i = 0;

        params[i++] = storeCode;
        params[i++] = dateFrom;
        params[i++] = dateTo;
        params[i++] = eventType;
        // This value fills the CSSN_STATUS_CODE placeholder and is bound as an Integer.
        params[i++] = new Integer(systemRestrictionsSubTypeCode);
        // the store key is bound twice: once for store links, once for the NOT EXISTS check
        params[i++] = (addressLevelID1PK == null) ? null : ((SimplePrimaryKey) addressLevelID1PK).getId();
        // The company key fills the middle ORGU_ID placeholder, between the two store-key uses.
        params[i++] = (companyKey1PK == null) ? null : ((SimplePrimaryKey) companyKey1PK).getId();
        params[i++] = (addressLevelID1PK == null) ? null : ((SimplePrimaryKey) addressLevelID1PK).getId();
        return params;
    }
}
