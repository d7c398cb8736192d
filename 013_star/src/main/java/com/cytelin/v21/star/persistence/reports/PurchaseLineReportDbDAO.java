/*
 * Turns purchase-line rows (id, product, quantity received, date received) into report DTOs
 * through a Spring JdbcTemplate, and writes a DTO's current and old values as an XML table
 * fragment. Each query is a SQL string plus a matching parameter array. ResultMapper hands every
 * row to createDTO, which reads columns by position, so each SELECT list must keep the order it
 * expects. fetchDeliveredLines filters by store, product and an optional date range and wraps the
 * rows in a RecordBlock page. fetchAll leaves paging to the base class.
 */
package com.cytelin.v21.star.persistence.reports;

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

/**
 * Handles persistence of PurchaseLineReportDTO
 */
public class PurchaseLineReportDbDAO extends BaseDbDAO implements IPurchaseLineReportDAO {
    public String getRequiredSchemaVersion() { return "3.35.0"; }

    /**
     * Emits one element per field plus an _OLD twin holding the prior value. A tag is written only
     * when its value is non-null, so a null field leaves no element at all.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        PurchaseLineReportDTO purchaseline = (PurchaseLineReportDTO)dto;
        StringBuffer buf = new StringBuffer();

        buf.append("  <table name='PURCHASE_LINE' action='")
        .append(dto.getAction())
        .append("'>\n");

        Object value = null;

        // PK
        value = purchaseline.getPrimaryKey();
        if (value != null) buf.append("    <POL_ID>").append(value).append("</POL_ID>\n");
        value = purchaseline.getOldPrimaryKey();
        if (value != null) buf.append("    <POL_ID_OLD>").append(value).append("</POL_ID_OLD>\n");

        // FKs
        value = formatXML(purchaseline.getProductKey());
        if (value != null) buf.append("    <PROD_ID>").append(value).append("</PROD_ID>\n");
        value = formatXML(purchaseline.getOldProductKey());
        if (value != null) buf.append("    <PROD_ID_OLD>").append(value).append("</PROD_ID_OLD>\n");

        // Optional
        value = purchaseline.getQuantityReceived();
        if (value != null) buf.append("    <POL_QTY_RECEIVED>").append(value).append("</POL_QTY_RECEIVED>\n");
        value = purchaseline.getOldQuantityReceived();
        if (value != null) buf.append("    <POL_QTY_RECEIVED_OLD>").append(value).append("</POL_QTY_RECEIVED_OLD>\n");
        // Dates are turned into strings before the null check, so the check applies to the
        // converted value.
        value = PersistenceDates.javaSqlTimestampString(purchaseline.getDateReceived());
        if (value != null) buf.append("    <POL_DATE_RECEIVED>").append(value).append("</POL_DATE_RECEIVED>\n");
        value = PersistenceDates.javaSqlTimestampString(purchaseline.getOldDateReceived());
        if (value != null) buf.append("    <POL_DATE_RECEIVED_OLD>").append(value).append("</POL_DATE_RECEIVED_OLD>\n");

        buf.append("  </table>\n");

        return buf.toString();
    }

    /** @see BaseDbDAO#createRowMapper */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException { return new ResultMapper(); }

    /**
     * A class that implements RowMapper to build PurchaseLineReportDTOs from a ResultSet
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * mapRow may only throw SQLException, so a PersistenceException from createDTO is
         * rewrapped. Only its message is carried over.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws java.sql.SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * A null id gives a null key rather than a key wrapping null.
     */
    protected static SimplePrimaryKey simplePrimaryKey (BigDecimal id) { return id == null ? null : new SimplePrimaryKey(id); }

    /** Builds a PurchaseLineReportDTO from the current row of the ResultSet */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position 1 to 4 in the SELECT order POL_ID, PROD_ID,
        // POL_QTY_RECEIVED, POL_DATE_RECEIVED. Reordering either statement without changing this
        // mismatches the fields.
        int col = 1;

        PurchaseLineReportDTO purchaseline = (PurchaseLineReportDTO)PurchaseLineReportDTOHome.create();

        purchaseline.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(col++)));
        // The old key starts equal to the loaded one, as do the old product and old date below.
        purchaseline.setOldPrimaryKey(purchaseline.getPrimaryKey());

        purchaseline.setProductKey(rs.getString(col++));
        purchaseline.setOldProductKey(purchaseline.getProductKey());

        purchaseline.setQuantityReceived(minimiseScale(rs.getBigDecimal(col++)));

        // The date column is read as a string and parsed by PersistenceDates.date.
        purchaseline.setDateReceived(PersistenceDates.date(rs.getString(col++)));
        purchaseline.setOldDateReceived(purchaseline.getDateReceived());

        // Complete
        purchaseline.setLoaded();
        // Marking the DTO loaded and persisted records that it reflects a stored row.
        purchaseline.setPersisted();

        return purchaseline;
    }

    /** @see BaseDbDAO#fetchAll */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /** @see BaseDbDAO#getFetchAllStatement */
    public String getFetchAllStatement() {
        // No WHERE clause, so every purchase line is selected. The column order must match
        // createDTO.
        String sql =	"SELECT DISTINCT " +
                        "pol.POL_ID, " +
                        "pol.PROD_ID, " +
                        "pol.POL_QTY_RECEIVED, " +
                        "pol.POL_DATE_RECEIVED " +
                        "FROM PURCHASE_LINE pol ";
        return sql;
    }

    /** @see BaseDbDAO#populateFetchAllStatement */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException {
        // The fetch-all SQL has no placeholders, so no parameters are supplied.
        Object[] temp = null;
        return temp;
    }



    /** @see com.cytelin.v21.star.persistence.reports.IPurchaseLineReportDAO#fetchDeliveredLines */
    public RecordBlock fetchDeliveredLines(ITransactionContext transactionContext, PrimaryKey storeKey, PrimaryKey productKey, String dateFrom, String dateTo, int dateAll, int start, int blockSize) throws PersistenceException {
        // Record numbers are 1-based. All four filter values are rejected here when null, so the
        // null branches in populateFetchDeliveredLinesStatement never fire on this path.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (storeKey == null) {
            throw new IllegalArgumentException("storeKey cannot be null");
        }
        if (productKey == null) {
            throw new IllegalArgumentException("productKey cannot be null");
        }
        if (dateFrom == null) {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if (dateTo == null) {
            throw new IllegalArgumentException("dateTo cannot be null");
        }

        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 returns EMPTY_BLOCK without querying. Otherwise all matching rows are
        // fetched, and start serves only as the number of the first one. Example: start 1 with 25
        // rows gives last record 25; start 11 with 25 rows gives 35.
        if (blockSize != 0) {
            try {
                // Populate the params
                Object[] params = populateFetchDeliveredLinesStatement(transactionContext, storeKey, productKey,
                                                                       dateFrom, dateTo, dateAll);

                // Execute query
                results = jdbctemplate.query(getFetchDeliveredLinesStatement(), params, getArgumentTypes(params), createRowMapper());

                // Create page of DTOs
                block = new RecordBlock(results, start, blockSize, 0, (start + results.size() - 1));
            } catch (PersistenceException pe) {
                // A PersistenceException is rethrown as is, so it is not wrapped twice by the
                // catch below.
                throw pe;
            } catch (Exception sqle) {
                // Any other failure, including SQL errors from the template, is logged and wrapped
                // in a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return block;
    }

    /** Received lines of a product at a store; the date range is ignored when the last parameter is 1 */
    public String getFetchDeliveredLinesStatement() {
        // Placeholders in order: store id, product id, date from, date to, date-all flag. With the
        // flag 1, "1=?" is true and the date range is skipped. With 0, the inclusive BETWEEN
        // applies. Lines with a null received quantity are always excluded.
        String sql =	"SELECT DISTINCT " +
                        "pol.POL_ID, " +
                        "pol.PROD_ID, " +
                        "pol.POL_QTY_RECEIVED, " +
                        "pol.POL_DATE_RECEIVED " +
                        "FROM PURCHASE_LINE pol " +
                        "WHERE pol.ORGU_ID_ORDERING = ? " +
                        "AND pol.PROD_ID = ? " +
                        "AND ((pol.POL_DATE_RECEIVED BETWEEN ? AND ?) OR 1=?) " +
                        "AND pol.POL_QTY_RECEIVED is not null ";
        return sql;
    }

    public Object[] populateFetchDeliveredLinesStatement(ITransactionContext transactionContext, PrimaryKey storeKey, PrimaryKey productKey, String dateFrom, String dateTo, int dateAll) throws SQLException, UnsupportedMethodException, PersistenceException {
        // Five slots, one per placeholder, filled in statement order.
        Object[] temp = new Object[4 + 1];

        int i = 0;

		// Keys are cast to SimplePrimaryKey, so any other PrimaryKey type throws
		// ClassCastException.
		temp[i++] = (storeKey == null) ? null : ((SimplePrimaryKey)storeKey).getId();
		temp[i++] = (productKey == null) ? null : ((SimplePrimaryKey)productKey).getId();
		temp[i++] = dateFrom;
        temp[i++] = dateTo;
        // Boxed so the int flag can sit in the Object parameter array for the "1=?" test.
        temp[i++] = new Integer(dateAll);

        return temp;
    }

}
