/*
 * Reads per-store totals of voids, line voids, refunds, returns and no-sales from TOTAL_TILL,
 * summed over a trading-date range, and renders a DTO as an XML change fragment.
 * fetchTransactionAdjustments checks its arguments, builds the three bind values, runs the
 * aggregate query through the inherited jdbctemplate, and maps rows with ResultMapper, which hands
 * each row to createDTO. createDTO copies every loaded value into its "old" twin, so getChangeXML
 * can later emit both the current value and the value as loaded. The SUM column order in the query
 * must match the read order in createDTO.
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
 * Concrete implementation of <code>IDailySalesTransactionAdjustmentDAO</code>
 */
public class DailySalesTransactionAdjustmentDbDAO extends BaseDbDAO implements
        IDailySalesTransactionAdjustmentDAO {

    public DailySalesTransactionAdjustmentDbDAO() {
        super();
    }

    public String getRequiredSchemaVersion() {
        return  "3.40.2";
    }

    /**
     * Create XML
     * @param dto
     * @return String
     *
     * @throws UnsupportedMethodException
     */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException {
        // The cast throws ClassCastException for any other entity type, which the declared
        // UnsupportedMethodException does not cover.
        DailySalesTransactionAdjustmentDTO myDTO = (DailySalesTransactionAdjustmentDTO) dto;
        StringBuffer sb = new StringBuffer();
        // The whole fragment is one table element for TOTAL_TILL, and its action attribute is
        // taken from the entity.
        sb.append("  <table name='TOTAL_TILL' action='")
                .append(dto.getAction()).append("'>\n");
        Object o = null;
        // Each field becomes an element named after its TOTAL_TILL column, and the matching _OLD
        // element carries the value captured at load time; a field is omitted entirely when
        // formatXML returns null.
        o = formatXML(myDTO.getVoidCount());
        if (o != null)
            sb.append("    <TOTI_TOT_VOIDS>").append(o).append(
                    "</TOTI_TOT_VOIDS>\n");
        o = formatXML(myDTO.getOldVoidCount());
        if (o != null)
            sb.append("    <TOTI_TOT_VOIDS_OLD>").append(o).append(
                    "</TOTI_TOT_VOIDS_OLD>\n");
        o = formatXML(myDTO.getVoidTotal());
        if (o != null)
            sb.append("    <TOTI_TOT_VOID_VAL>").append(o).append(
                    "</TOTI_TOT_VOID_VAL>\n");
        o = formatXML(myDTO.getOldVoidTotal());
        if (o != null)
            sb.append("    <TOTI_TOT_VOID_VAL_OLD>").append(o).append(
                    "</TOTI_TOT_VOID_VAL_OLD>\n");
        o = formatXML(myDTO.getLineVoidCount());
        if (o != null)
            sb.append("    <TOTI_VOID_ITEM_QTY>").append(o).append(
                    "</TOTI_VOID_ITEM_QTY>\n");
        o = formatXML(myDTO.getOldLineVoidCount());
        if (o != null)
            sb.append("    <TOTI_VOID_ITEM_QTY_OLD>").append(o).append(
                    "</TOTI_VOID_ITEM_QTY_OLD>\n");
        o = formatXML(myDTO.getLineVoidTotal());
        if (o != null)
            sb.append("    <TOTI_VOID_ITEM_VAL>").append(o).append(
                    "</TOTI_VOID_ITEM_VAL>\n");
        o = formatXML(myDTO.getOldLineVoidTotal());
        if (o != null)
            sb.append("    <TOTI_VOID_ITEM_VAL_OLD>").append(o).append(
                    "</TOTI_VOID_ITEM_VAL_OLD>\n");
        o = formatXML(myDTO.getRefundCount());
        if (o != null)
            sb.append("    <TOTI_TOT_REFND_QTY>").append(o).append(
                    "</TOTI_TOT_REFND_QTY>\n");
        o = formatXML(myDTO.getOldRefundCount());
        if (o != null)
            sb.append("    <TOTI_TOT_REFND_QTY_OLD>").append(o).append(
                    "</TOTI_TOT_REFND_QTY_OLD>\n");
        o = formatXML(myDTO.getRefundTotal());
        if (o != null)
            sb.append("    <TOTI_TOT_REFUNDS>").append(o).append(
                    "</TOTI_TOT_REFUNDS>\n");
        o = formatXML(myDTO.getOldRefundTotal());
        if (o != null)
            sb.append("    <TOTI_TOT_REFUNDS_OLD>").append(o).append(
                    "</TOTI_TOT_REFUNDS_OLD>\n");
        o = formatXML(myDTO.getReturnCount());
        if (o != null)
            sb.append("    <TOTI_RETN_ITEM_QTY>").append(o).append(
                    "</TOTI_RETN_ITEM_QTY>\n");
        o = formatXML(myDTO.getOldReturnCount());
        if (o != null)
            sb.append("    <TOTI_RETN_ITEM_QTY_OLD>").append(o).append(
                    "</TOTI_RETN_ITEM_QTY_OLD>\n");
        o = formatXML(myDTO.getReturnTotal());
        if (o != null)
            sb.append("    <TOTI_RETN_ITEM_VAL>").append(o).append(
                    "</TOTI_RETN_ITEM_VAL>\n");
        o = formatXML(myDTO.getOldReturnTotal());
        if (o != null)
            sb.append("    <TOTI_RETN_ITEM_VAL_OLD>").append(o).append(
                    "</TOTI_RETN_ITEM_VAL_OLD>\n");
        o = formatXML(myDTO.getNosaleCount());
        if (o != null)
            sb.append("    <TOTI_TOT_NO_SALES>").append(o).append(
                    "</TOTI_TOT_NO_SALES>\n");
        o = formatXML(myDTO.getOldNosaleCount());
        if (o != null)
            sb.append("    <TOTI_TOT_NO_SALES_OLD>").append(o).append(
                    "</TOTI_TOT_NO_SALES_OLD>\n");
        // The element is closed even when every field was omitted, giving an empty table element.
        sb.append("  </table>\n");
        return sb.toString();
    }
    
    /**
     *
     * RowMapper implementation that takes a ResultSet row and populates
     * a DailySalesTransactionAdjustmentDTO from it.
     *
     */
	static protected final class ResultMapper implements RowMapper {
	    /**
	     * RowMapper only permits SQLException, so a PersistenceException from createDTO is
	     * rewrapped; only its message is kept, not the original exception as cause.
	     */
	    public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
	        try {
                return createDTO(rs);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
	    }
	}

    /**
     * Return a RowMapper for use by JdbcTemplate.
     * @throws PersistenceException 
     * @throws SQLException 
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /** Create a primary key */
    static protected SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        // A null id yields a null key instead of a key wrapping null.
        if (id == null) {
            return null;
        }
        return new SimplePrimaryKey(id);
    }

    static protected PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position from 1 in the same order as the nine SUM expressions of the
        // fetch query; since all are read as strings, reordering one side would put values in the
        // wrong fields without any error.
        int index = 1;
        DailySalesTransactionAdjustmentDTO dto = DailySalesTransactionAdjustmentDTOHome.create();
        dto.setVoidCount(rs.getString(index++));
        // Copying into the old field straight after each read means a freshly loaded DTO has
        // identical current and old values; they differ only after later setter calls.
        dto.setOldVoidCount(dto.getVoidCount());
        dto.setVoidTotal(rs.getString(index++));
        dto.setOldVoidTotal(dto.getVoidTotal());
        dto.setLineVoidCount(rs.getString(index++));
        dto.setOldLineVoidCount(dto.getLineVoidCount());
        dto.setLineVoidTotal(rs.getString(index++));
        dto.setOldLineVoidTotal(dto.getLineVoidTotal());
        dto.setRefundCount(rs.getString(index++));
        dto.setOldRefundCount(dto.getRefundCount());
        dto.setRefundTotal(rs.getString(index++));
        dto.setOldRefundTotal(dto.getRefundTotal());
        dto.setReturnCount(rs.getString(index++));
        dto.setOldReturnCount(dto.getReturnCount());
        dto.setReturnTotal(rs.getString(index++));
        dto.setOldReturnTotal(dto.getReturnTotal());
        dto.setNosaleCount(rs.getString(index++));
        dto.setOldNosaleCount(dto.getNosaleCount());
        // These flags are set only after every field and its old copy have been filled.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    public RecordBlock fetchTransactionAdjustments(ITransactionContext txContext, String storeCode, String tradingDateFrom, String
                                   tradingDateTo, int start, int count) throws PersistenceException {
        // start is 1-based, so 0 or any negative value is rejected; the null checks below throw
        // the unchecked IllegalArgumentException rather than a PersistenceException.
        if (start < 1)
            throw new InvalidStartRecordException("start must be at least 1");
        if (storeCode == null)
            throw new IllegalArgumentException("storeCode cannot be null");
        if (tradingDateFrom == null)
            throw new IllegalArgumentException("dateFrom cannot be null");
        if (tradingDateTo == null)
            throw new IllegalArgumentException("dateTo cannot be null");
            
        List results = new ArrayList();
        RecordBlock myblock = RecordBlock.EMPTY_BLOCK;
        // A count of 0 skips the database and returns EMPTY_BLOCK; a negative count still runs the
        // query.
        if (count != 0) {
        
	        try {
	        	Object[] populate = populateFetchTransactionAdjustmentsStatement(txContext, storeCode, tradingDateFrom, tradingDateTo);
	        	// The query filters on one store code and groups by ORGU_CODE, so it yields at
	        	// most one row, and none when the store has no TOTAL_TILL rows in the range.
	        	results = jdbctemplate.query(getFetchTransactionAdjustmentsStatement(), populate, getArgumentTypes(populate), createRowMapper());
	            
	            // start and count are not applied to the query; the whole result goes into the
	            // block, and the last index is start + size - 1, e.g. start 1 with one row gives
	            // 1, with no rows gives 0.
	            myblock = new RecordBlock(results, start, count, 0, start + results.size() - 1);
	        } catch (PersistenceException pe) {
	            // Rethrown as is so the generic handler below does not wrap it a second time; any
	            // other failure is logged and then wrapped.
	            throw pe;
	        } catch (Exception sqle) {
	            log.error("Caught Exception", sqle);
	            throw new PersistenceException("Caught exception", sqle);
	        }
        }
        return myblock;
    }

    /**
	 * Return the prepared statement as a String.
	 * @return the SQL statement
	 */
	public String getFetchTransactionAdjustmentsStatement() {
		// BETWEEN includes both end dates, and the dates are bound as strings, so how they compare
		// with TOTI_TRADING_DATE is decided by the database; a column SUM over only nulls returns
		// null, which createDTO stores as a null string.
		String sql = "SELECT " +
		"SUM(TOTAL_TILL.TOTI_TOT_VOIDS), " +
		"SUM(TOTAL_TILL.TOTI_TOT_VOID_VAL), " +
		"SUM(TOTAL_TILL.TOTI_VOID_ITEM_QTY), " +
		"SUM(TOTAL_TILL.TOTI_VOID_ITEM_VAL), " +
		"SUM(TOTAL_TILL.TOTI_TOT_REFND_QTY), " +
		"SUM(TOTAL_TILL.TOTI_TOT_REFUNDS), " +
		"SUM(TOTAL_TILL.TOTI_RETN_ITEM_QTY), " +
		"SUM(TOTAL_TILL.TOTI_RETN_ITEM_VAL), " +
		"SUM(TOTAL_TILL.TOTI_TOT_NO_SALES) " +
		"FROM TOTAL_TILL " +
		"WHERE TOTAL_TILL.ORGU_CODE = ? " +
		"AND TOTAL_TILL.TOTI_TRADING_DATE BETWEEN ? AND ? " + 
		"GROUP BY ORGU_CODE";
		return sql;
	}
	
    /**
     * Add a set of parameters.
     * @throws PersistenceException 
     * @throws UnsupportedMethodException 
     * @throws SQLException 
     */
	public Object[] populateFetchTransactionAdjustmentsStatement(ITransactionContext txContext, 
								String storeCode, 
								String tradingDateFrom, 
								String tradingDateTo) 
								throws SQLException, UnsupportedMethodException, PersistenceException {

		// Values must follow the placeholder order: store code, then start date, then end date;
		// txContext plays no part in building them.
		Object[] populate = new Object[3]; // The number of parameters in the fetchTransactionAdjustments statement
		int paramCount = 0;

		populate[paramCount++] = storeCode;
		populate[paramCount++] = tradingDateFrom;
		populate[paramCount++] = tradingDateTo;

		return populate;
	}
}
