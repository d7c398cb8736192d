/*
 * Reads order book rows for one supplier through a single SQL query, turns each row into an
 * OrderBookDTO, and writes such DTOs back out as an XML change fragment. fetchOrderBookInfo checks
 * its 25 query arguments and has populateFetchOrderBookInfoStatement put them into an array in
 * placeholder order. It then runs getFetchOrderBookInfoStatement through the inherited
 * jdbctemplate, and ResultMapper calls createDTO for each row. createDTO reads columns by
 * position, so the SELECT list and createDTO must keep the same field order, and getChangeXML
 * writes the fields in that same order. The results are wrapped in a RecordBlock that records the
 * requested start and block size.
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
 * The persistence class for the ORDER_BOOK table.
 */
public class OrderBookDbDAO extends BaseDbDAO implements IOrderBookDAO
{
    /**
     * Returns the schema version that is required in order to support the operations in this DAO.
     * 
     * @return The schema version.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Returns the Change XML for the dto.
     * @param dto The OrderBookDTO to be processed.
     * @return the Change XML.
     */
    public String getChangeXML(final PersistenceEntity dto) throws UnsupportedMethodException
    {
        String result;

        // The cast throws a ClassCastException if any other kind of PersistenceEntity is passed
        // in, so callers must pass only order book DTOs.
        OrderBookDTO orderBookDTO = (OrderBookDTO) dto;
        
        // The buffer collects the whole fragment, and each call produces exactly one table element
        // for the one DTO given.
        final StringBuffer sb = new StringBuffer();
        // The action attribute is appended from getAction as it stands, without going through
        // formatXML; this open tag is matched by the closing tag appended after all the fields.
        sb.append("  <table name='ORDER_BOOK' action='").append(dto.getAction()).append("'>\n");
         
        // One holder is reused for every field. Each block assigns it before testing it, so a
        // value from an earlier field never reaches a later element.
        Object o = null;        
        
        // String fields go through formatXML, and an element is written only when the result is
        // non-null, so a field with no value leaves no tag rather than an empty one. Each current
        // value is followed by its old value under the same tag name with an _OLD suffix.
        o = formatXML(orderBookDTO.getLvl3Code());
        if ( o != null )
        {
            sb.append("    <OB_LVL3_CODE>").append(o).append("</OB_LVL3_CODE>\n");
        }
        o = formatXML(orderBookDTO.getOldLvl3Code());
        if ( o != null )
        {
            sb.append("    <OB_LVL3_CODE_OLD>").append(o).append("</OB_LVL3_CODE_OLD>\n");
        }
        o = formatXML(orderBookDTO.getLvl3Name());
        if ( o != null )
        {
            sb.append("    <OB_LVL3_NAME>").append(o).append("</OB_LVL3_NAME>\n");
        }
        o = formatXML(orderBookDTO.getOldLvl3Name());
        if ( o != null )
        {
            sb.append("    <OB_LVL3_NAME_OLD>").append(o).append("</OB_LVL3_NAME_OLD>\n");
        }
        o = formatXML(orderBookDTO.getLvl4Code());
        if ( o != null )
        {
            sb.append("    <OB_LVL4_CODE>").append(o).append("</OB_LVL4_CODE>\n");
        }
        o = formatXML(orderBookDTO.getOldLvl4Code());
        if ( o != null )
        {
            sb.append("    <OB_LVL4_CODE_OLD>").append(o).append("</OB_LVL4_CODE_OLD>\n");
        }
        o = formatXML(orderBookDTO.getLvl4Name());
        if ( o != null )
        {
            sb.append("    <OB_LVL4_NAME>").append(o).append("</OB_LVL4_NAME>\n");
        }
        o = formatXML(orderBookDTO.getOldLvl4Name());
        if ( o != null )
        {
            sb.append("    <OB_LVL4_NAME_OLD>").append(o).append("</OB_LVL4_NAME_OLD>\n");
        }
        o = formatXML(orderBookDTO.getLvl5Code());
        if ( o != null )
        {
            sb.append("    <OB_LVL5_CODE>").append(o).append("</OB_LVL5_CODE>\n");
        }
        o = formatXML(orderBookDTO.getOldLvl5Code());
        if ( o != null )
        {
            sb.append("    <OB_LVL5_CODE_OLD>").append(o).append("</OB_LVL5_CODE_OLD>\n");
        }
        o = formatXML(orderBookDTO.getLvl5Name());
        if ( o != null )
        {
            sb.append("    <OB_LVL5_NAME>").append(o).append("</OB_LVL5_NAME>\n");
        }
        o = formatXML(orderBookDTO.getOldLvl5Name());
        if ( o != null )
        {
            sb.append("    <OB_LVL5_NAME_OLD>").append(o).append("</OB_LVL5_NAME_OLD>\n");
        }
        o = formatXML(orderBookDTO.getSupplierCode());
        if ( o != null )
        {
            sb.append("    <OB_SUPP_CODE>").append(o).append("</OB_SUPP_CODE>\n");
        }
        o = formatXML(orderBookDTO.getOldSupplierCode());
        if ( o != null )
        {
            sb.append("    <OB_SUPP_CODE_OLD>").append(o).append("</OB_SUPP_CODE_OLD>\n");
        }
        o = formatXML(orderBookDTO.getSupplierID());
        if ( o != null )
        {
            sb.append("    <OB_SUPP_ID>").append(o).append("</OB_SUPP_ID>\n");
        }
        o = formatXML(orderBookDTO.getOldSupplierID());
        if ( o != null )
        {
            sb.append("    <OB_SUPP_ID_OLD>").append(o).append("</OB_SUPP_ID_OLD>\n");
        }
        o = formatXML(orderBookDTO.getSupplierName());
        if ( o != null )
        {
            sb.append("    <OB_SUPP_NAME>").append(o).append("</OB_SUPP_NAME>\n");
        }
        o = formatXML(orderBookDTO.getOldSupplierName());
        if ( o != null )
        {
            sb.append("    <OB_SUPP_NAME_OLD>").append(o).append("</OB_SUPP_NAME_OLD>\n");
        }
        o = formatXML(orderBookDTO.getProductName());
        if ( o != null )
        {
            sb.append("    <OB_PROD_NAME>").append(o).append("</OB_PROD_NAME>\n");
        }
        o = formatXML(orderBookDTO.getOldProductName());
        if ( o != null )
        {
            sb.append("    <OB_PROD_NAME_OLD>").append(o).append("</OB_PROD_NAME_OLD>\n");
        }
        o = formatXML(orderBookDTO.getProductSku());
        if ( o != null )
        {
            sb.append("    <OB_PROD_SKU>").append(o).append("</OB_PROD_SKU>\n");
        }
        o = formatXML(orderBookDTO.getOldProductSku());
        if ( o != null )
        {
            sb.append("    <OB_PROD_SKU_OLD>").append(o).append("</OB_PROD_SKU_OLD>\n");
        }
        // The key is appended through its own toString, not formatXML, as OB_PROD_ID. This matches
        // the PROD_ID column that createDTO turns into the primary key.
        o = orderBookDTO.getPrimaryKey();
        if ( o != null)
        {
            sb.append("    <OB_PROD_ID>").append(o).append("</OB_PROD_ID>\n");
        }
        o = orderBookDTO.getOldPrimaryKey();
        if ( o != null)
        {
            sb.append("    <OB_PROD_ID_OLD>").append(o).append("</OB_PROD_ID_OLD>\n");
        }                 
        // Numeric fields from here on, such as the case quantity and the sales and average
        // figures, are appended through toString without formatXML. Their _OLD elements appear
        // only when an old value has been set elsewhere, because createDTO does not fill one in
        // for these fields.
        o = orderBookDTO.getCaseQty();
        if ( o != null )
        {
            sb.append("    <OB_SOPL_CONTENTS>").append(o).append("</OB_SOPL_CONTENTS>\n");
        }
        o = orderBookDTO.getOldCaseQty();
        if ( o != null )
        {
            sb.append("    <OB_SOPL_CONTENTS_OLD>").append(o).append("</OB_SOPL_CONTENTS_OLD>\n");
        }
        o = formatXML(orderBookDTO.getProductStatus());
        if ( o != null )
        {
            sb.append("    <OB_PRODUCT_STATUS>").append(o).append("</OB_PRODUCT_STATUS>\n");
        }
        o = formatXML(orderBookDTO.getOldProductStatus());
        if ( o != null )
        {
            sb.append("    <OB_PRODUCT_STATUS_OLD>").append(o).append("</OB_PRODUCT_STATUS_OLD>\n");
        }
        o = formatXML(orderBookDTO.getValcConst());
        if ( o != null )
        {
            sb.append("    <OB_VALC_CONST>").append(o).append("</OB_VALC_CONST>\n");
        }
        o = formatXML(orderBookDTO.getOldValcConst());
        if ( o != null )
        {
            sb.append("    <OB_VALC_CONST_OLD>").append(o).append("</OB_VALC_CONST_OLD>\n");
        }
        // Case cost price holds the price column that createDTO reads at position 16 of the query.
        o = orderBookDTO.getCaseCostPrice();
        if ( o != null )
        {
            sb.append("    <OB_CASE_COST_PRICE>").append(o).append("</OB_CASE_COST_PRICE>\n");
        }
        o = orderBookDTO.getOldCaseCostPrice();
        if ( o != null )
        {
            sb.append("    <OB_CASE_COST_PRICE_OLD>").append(o).append("</OB_CASE_COST_PRICE_OLD>\n");
        }
        o = formatXML(orderBookDTO.getSoplPreferBuy());
        if ( o != null )
        {
            sb.append("    <OB_SOPL_PREFER_BUY>").append(o).append("</OB_SOPL_PREFER_BUY>\n");
        }
        o = formatXML(orderBookDTO.getOldSoplPreferBuy());
        if ( o != null )
        {
            sb.append("    <OB_SOPL_PREFER_BUY_OLD>").append(o).append("</OB_SOPL_PREFER_BUY_OLD>\n");
        }
        o = formatXML(orderBookDTO.getSupplierProdCode());
        if ( o != null )
        {
            sb.append("    <OB_SOPL_PROD_CODE>").append(o).append("</OB_SOPL_PROD_CODE>\n");
        }
        o = formatXML(orderBookDTO.getOldSupplierProdCode());
        if ( o != null )
        {
            sb.append("    <OB_SOPL_PROD_CODE_OLD>").append(o).append("</OB_SOPL_PROD_CODE_OLD>\n");
        }
        // Tax rate and the tax-included flag are held as strings, so unlike the numeric fields
        // around them they do pass through formatXML.
        o = formatXML(orderBookDTO.getTaxRate());
        if ( o != null )
        {
            sb.append("    <OB_TXLV_RATE>").append(o).append("</OB_TXLV_RATE>\n");
        }
        o = formatXML(orderBookDTO.getOldTaxRate());
        if ( o != null )
        {
            sb.append("    <OB_TXLV_RATE_OLD>").append(o).append("</OB_TXLV_RATE_OLD>\n");
        }
        o = formatXML(orderBookDTO.getTaxIncluded());
        if ( o != null )
        {
            sb.append("    <OB_SOPP_TAX_INCLUDED>").append(o).append("</OB_SOPP_TAX_INCLUDED>\n");
        }
        o = formatXML(orderBookDTO.getOldTaxIncluded());
        if ( o != null )
        {
            sb.append("    <OB_SOPP_TAX_INCLUDED_OLD>").append(o).append("</OB_SOPP_TAX_INCLUDED_OLD>\n");
        }
        // These figures come from the correlated subqueries in the SELECT. A 0 produced by
        // coalesce still writes an element, because only null is skipped.
        o = orderBookDTO.getQtySoldLastMonth();
        if ( o != null )
        {
            sb.append("    <OB_SALES_QTY_LAST_MONTH>").append(o).append("</OB_SALES_QTY_LAST_MONTH>\n");
        }
        o = orderBookDTO.getOldQtySoldLastMonth();
        if ( o != null )
        {
            sb.append("    <OB_SALES_QTY_LAST_MONTH_OLD>").append(o).append("</OB_SALES_QTY_LAST_MONTH_OLD>\n");
        }
        o = orderBookDTO.getQtySoldLastWeek();
        if ( o != null )
        {
            sb.append("    <OB_SALES_QTY_LAST_WEEK>").append(o).append("</OB_SALES_QTY_LAST_WEEK>\n");
        }
        o = orderBookDTO.getOldQtySoldLastWeek();
        if ( o != null )
        {
            sb.append("    <OB_SALES_QTY_LAST_WEEK_OLD>").append(o).append("</OB_SALES_QTY_LAST_WEEK_OLD>\n");
        }
        o = orderBookDTO.getCurrAvgTotQty();
        if ( o != null )
        {
            sb.append("    <OB_CURR_AVG_TOT_QTY>").append(o).append("</OB_CURR_AVG_TOT_QTY>\n");
        }
        o = orderBookDTO.getOldCurrAvgTotQty();
        if ( o != null )
        {
            sb.append("    <OB_CURR_AVG_TOT_QTY_OLD>").append(o).append("</OB_CURR_AVG_TOT_QTY_OLD>\n");
        }
        o = orderBookDTO.getCurrAvgNoWeeks();
        if ( o != null )
        {
            sb.append("    <OB_CURR_AVG_NO_WEEKS>").append(o).append("</OB_CURR_AVG_NO_WEEKS>\n");
        }
        o = orderBookDTO.getOldCurrAvgNoWeeks();
        if ( o != null )
        {
            sb.append("    <OB_CURR_AVG_NO_WEEKS_OLD>").append(o).append("</OB_CURR_AVG_NO_WEEKS_OLD>\n");
        }
        o = orderBookDTO.getHistAvgTotQty();
        if ( o != null )
        {
            sb.append("    <OB_HIST_AVG_TOT_QTY>").append(o).append("</OB_HIST_AVG_TOT_QTY>\n");
        }
        o = orderBookDTO.getOldHistAvgTotQty();
        if ( o != null )
        {
            sb.append("    <OB_HIST_AVG_TOT_QTY_OLD>").append(o).append("</OB_HIST_AVG_TOT_QTY_OLD>\n");
        }
        o = orderBookDTO.getHistAvgNoWeeks();
        if ( o != null )
        {
            sb.append("    <OB_HIST_AVG_NO_WEEKS>").append(o).append("</OB_HIST_AVG_NO_WEEKS>\n");
        }
        o = orderBookDTO.getOldHistAvgNoWeeks();
        if ( o != null )
        {
            sb.append("    <OB_HIST_AVG_NO_WEEKS_OLD>").append(o).append("</OB_HIST_AVG_NO_WEEKS_OLD>\n");
        }
        // Stock cover is the rounded figure the query derives from SOL_POLICY_STK.
        o = orderBookDTO.getStockCoverNoWeeks();
        if ( o != null )
        {
            sb.append("    <OB_STOCK_COVER_NO_WEEKS>").append(o).append("</OB_STOCK_COVER_NO_WEEKS>\n");
        }
        o = orderBookDTO.getOldStockCoverNoWeeks();
        if ( o != null )
        {
            sb.append("    <OB_STOCK_COVER_NO_WEEKS_OLD>").append(o).append("</OB_STOCK_COVER_NO_WEEKS_OLD>\n");
        }
        		
        // The result is a fragment with no XML declaration or root element, indented by two
        // spaces, so it can only be used inside an enclosing element.
        sb.append("  </table>\n");
        result = sb.toString();
        return result;
        
    }

    /**
     * Returns a mapper object which can create instances of the appropriate
     * DTO.
     *
     * @return An instance of <code>RowMapper</code> to use in
     * retriving ResultSets.
     * 
     * @exception SQLException Thrown if there is an SQL problem initializing the mapper.
     * @exception PersistenceException Thrown if there is a problem initializing the mapper.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        // A new mapper is made on every call; ResultMapper has no fields, so nothing is shared
        // between queries.
        return new ResultMapper();
    }

    /**
     * A static class for performing the mapping between the ResultSet and the DTO.
     *
     */
    protected final static class ResultMapper implements RowMapper
    {
        /**
         * Maps the ResultSet contents onto an OrderBookDTO.
         *
         * @param rs The ResultSet containing the data to map.
         * @param rowNum The row number from the ResultSet to be mapped.
         * @exception SQLException Thrown if there is a problem reading the ResultSet.
         * @return The created DTO.
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            try
            {
                // createDTO reads whichever row the ResultSet is currently positioned on, using
                // column indexes.
                return createDTO(rs);
            }
            catch (PersistenceException pe)
            {
                // RowMapper may throw only SQLException, so a PersistenceException is converted
                // here. Only its message text is carried over, after the 'Problem populating
                // result: ' prefix. Spring then translates the SQLException, and the failure
                // reaches the general catch in fetchOrderBookInfo.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Creates a SimplePrimaryKey object from a number, handling null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {
    	// A null id, for example from a row whose PROD_ID column is NULL, yields a null key rather
    	// than a key wrapping null, so callers can test the key itself for null.
    	if (id == null) return null;
    	return new SimplePrimaryKey(id);
    }

    
    /**
     * Creates a DTO item from a ResultSet.
     *
     * @param rs The ResultSet containing the data to map.
     * @exception SQLException Thrown if there is a problem reading the ResultSet.
     * @exception PersistenceException Thrown if there is a problem creating the DTO.
     * @return The created DTO.
     */
    protected static PersistenceEntity createDTO(ResultSet rs ) throws SQLException, PersistenceException
    {
        // Columns are read by 1-based position, not by alias. The order of reads here must match
        // the SELECT list of getFetchOrderBookInfoStatement exactly, because adding or moving a
        // column there shifts every value after it.
        int nextCol = 1;
    
        OrderBookDTO orderBookDTO = OrderBookDTOHome.create();
        
        orderBookDTO.setLvl3Code( rs.getString( nextCol++));
        // Each string field's old value starts as a copy of the value just read, which gives
        // getChangeXML a baseline to report next to any later edit.
        orderBookDTO.setOldLvl3Code(orderBookDTO.getLvl3Code());
        orderBookDTO.setLvl3Name( rs.getString( nextCol++));
        orderBookDTO.setOldLvl3Name(orderBookDTO.getLvl3Name());
        orderBookDTO.setLvl4Code( rs.getString( nextCol++));
        orderBookDTO.setOldLvl4Code(orderBookDTO.getLvl4Code());
        orderBookDTO.setLvl4Name( rs.getString( nextCol++));
        orderBookDTO.setOldLvl4Name(orderBookDTO.getLvl4Name());
        orderBookDTO.setLvl5Code( rs.getString( nextCol++));
        orderBookDTO.setOldLvl5Code(orderBookDTO.getLvl5Code());
        orderBookDTO.setLvl5Name( rs.getString( nextCol++));
        orderBookDTO.setOldLvl5Name(orderBookDTO.getLvl5Name());
        orderBookDTO.setSupplierCode( rs.getString( nextCol++));
        orderBookDTO.setOldSupplierCode(orderBookDTO.getSupplierCode());
        orderBookDTO.setSupplierID( rs.getString( nextCol++));
        orderBookDTO.setOldSupplierID(orderBookDTO.getSupplierID());
        orderBookDTO.setSupplierName( rs.getString( nextCol++));
        orderBookDTO.setOldSupplierName(orderBookDTO.getSupplierName());
        orderBookDTO.setProductName( rs.getString( nextCol++));
        orderBookDTO.setOldProductName(orderBookDTO.getProductName());
        orderBookDTO.setProductSku( rs.getString( nextCol++));
        orderBookDTO.setOldProductSku(orderBookDTO.getProductSku());
        // Column 12 is PRODUCT.PROD_ID. It becomes the DTO's primary key, and a NULL column gives
        // a null key through simplePrimaryKey.
        orderBookDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal( nextCol++)));
        orderBookDTO.setOldPrimaryKey(orderBookDTO.getPrimaryKey());
        // Column 13, SOPL_CONTENTS, is passed through minimiseScale. This field and the other
        // BigDecimal fields below get no old copy here, unlike the string fields.
        orderBookDTO.setCaseQty( minimiseScale(rs.getBigDecimal( nextCol++)));
        orderBookDTO.setProductStatus( rs.getString( nextCol++));
        orderBookDTO.setOldProductStatus(orderBookDTO.getProductStatus());
        orderBookDTO.setValcConst( rs.getString( nextCol++));
        orderBookDTO.setOldValcConst(orderBookDTO.getValcConst());
        // Column 16 is SOL_PROD_PRICE.SOPP_PRICE, aliased OB_SOPP_PRICE in the SQL. The alias has
        // no effect here because reads are positional.
        orderBookDTO.setCaseCostPrice( minimiseScale(rs.getBigDecimal( nextCol++)));
        orderBookDTO.setSoplPreferBuy( rs.getString( nextCol++));
        orderBookDTO.setOldSoplPreferBuy(orderBookDTO.getSoplPreferBuy());
        orderBookDTO.setSupplierProdCode( rs.getString( nextCol++));
        orderBookDTO.setOldSupplierProdCode(orderBookDTO.getSupplierProdCode());
        orderBookDTO.setTaxRate( rs.getString( nextCol++));
        orderBookDTO.setOldTaxRate(orderBookDTO.getTaxRate());
        orderBookDTO.setTaxIncluded( rs.getString( nextCol++));
        orderBookDTO.setOldTaxIncluded(orderBookDTO.getTaxIncluded());
        // Columns 21 to 27 are, in order, the two sales sums, the four week-window sums and
        // counts, and the stock cover figure.
        orderBookDTO.setQtySoldLastMonth( minimiseScale(rs.getBigDecimal( nextCol++)));
        orderBookDTO.setQtySoldLastWeek( minimiseScale(rs.getBigDecimal( nextCol++)));
        orderBookDTO.setCurrAvgTotQty( minimiseScale(rs.getBigDecimal( nextCol++)));
        orderBookDTO.setCurrAvgNoWeeks( minimiseScale(rs.getBigDecimal( nextCol++)));
        orderBookDTO.setHistAvgTotQty( minimiseScale(rs.getBigDecimal( nextCol++)));
        orderBookDTO.setHistAvgNoWeeks( minimiseScale(rs.getBigDecimal( nextCol++)));
        orderBookDTO.setStockCoverNoWeeks( minimiseScale(rs.getBigDecimal( nextCol++)));
        
        // Both flags are set only after every column has been read. A read failure part way
        // through therefore throws before the DTO is marked as loaded and persisted.
        orderBookDTO.setLoaded();
        orderBookDTO.setPersisted();

        return orderBookDTO;
    }
        
    /**
     * Fetches a block of order book rows for the given store, supplier and period arguments.
     * 
     * @see com.cytelin.v21.star.persistence.reports.IOrderBookDAO
     */
    public RecordBlock fetchOrderBookInfo(ITransactionContext tc, final String currentMonthMinusOne, 
        final String currentWeekMinusOne1, final String currentWeekMinusNine1, final String currentWeekMinusOne2, 
        final String currentWeekMinusNine2, final String currentWeekMinusOne3, final String periodFrom1, 
        final String periodTo1, final String periodFrom2, final String periodTo2, final PrimaryKey storeKey1, 
        final PrimaryKey companyKey1, final PrimaryKey storeKey2, final String supplierCode1, 
        final String dateTime, final PrimaryKey companyKey2, final PrimaryKey companyKey3, 
        final PrimaryKey companyKey4, final String productGroupCode1, final String productGroupCode2, 
        final PrimaryKey storeKey3, final PrimaryKey companyKey5, final String incNewLines, 
        final String primarySupplierOnly1, 
        final String primarySupplierOnly2, 
        int start, int blockSize) throws PersistenceException
    {
        // Record numbers are 1-based. A start of 0 or below is rejected before any argument is
        // checked.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // Every one of the 25 query arguments must be non-null. They are checked in parameter
        // order, so the exception names the first null one found.
        if ( currentMonthMinusOne == null )
        {
            throw new IllegalArgumentException("currentMonthMinusOne cannot be null");
        }
        if ( currentWeekMinusOne1 == null )
        {
            throw new IllegalArgumentException("currentWeekMinusOne1 cannot be null");
        }
        if ( currentWeekMinusNine1 == null )
        {
            throw new IllegalArgumentException("currentWeekMinusNine1 cannot be null");
        }
        if ( currentWeekMinusOne2 == null )
        {
            throw new IllegalArgumentException("currentWeekMinusOne2 cannot be null");
        }
        if ( currentWeekMinusNine2 == null )
        {
            throw new IllegalArgumentException("currentWeekMinusNine2 cannot be null");
        }
        if ( currentWeekMinusOne3 == null )
        {
            throw new IllegalArgumentException("currentWeekMinusOne3 cannot be null");
        }
        if ( periodFrom1 == null )
        {
            throw new IllegalArgumentException("periodFrom1 cannot be null");
        }
        if ( periodTo1 == null )
        {
            throw new IllegalArgumentException("periodTo1 cannot be null");
        }
        if ( periodFrom2 == null )
        {
            throw new IllegalArgumentException("periodFrom2 cannot be null");
        }
        if ( periodTo2 == null )
        {
            throw new IllegalArgumentException("periodTo2 cannot be null");
        }
        if ( storeKey1 == null )
        {
            throw new IllegalArgumentException("storeKey1 cannot be null");
        }
        if ( companyKey1 == null )
        {
            throw new IllegalArgumentException("companyKey1 cannot be null");
        }
        if ( storeKey2 == null )
        {
            throw new IllegalArgumentException("storeKey2 cannot be null");
        }
        if ( supplierCode1 == null )
        {
            throw new IllegalArgumentException("supplierCode1 cannot be null");
        }
        if ( dateTime == null )
        {
            throw new IllegalArgumentException("dateTime cannot be null");
        }
        if ( companyKey2 == null )
        {
            throw new IllegalArgumentException("companyKey2 cannot be null");
        }
        if ( companyKey3 == null )
        {
            throw new IllegalArgumentException("companyKey3 cannot be null");
        }
        if ( companyKey4 == null )
        {
            throw new IllegalArgumentException("companyKey4 cannot be null");
        }
        if ( productGroupCode1 == null )
        {
            throw new IllegalArgumentException("productGroupCode1 cannot be null");
        }
        if ( productGroupCode2 == null )
        {
            throw new IllegalArgumentException("productGroupCode2 cannot be null");
        }
        if ( storeKey3 == null )
        {
            throw new IllegalArgumentException("storeKey3 cannot be null");
        }
        if ( companyKey5 == null )
        {
            throw new IllegalArgumentException("companyKey5 cannot be null");
        }
        if ( incNewLines == null )
        {
            throw new IllegalArgumentException("incNewLines cannot be null");
        }
        if ( primarySupplierOnly1 == null )
        {
            throw new IllegalArgumentException("primarySupplierOnly1 cannot be null");
        }
        if ( primarySupplierOnly2 == null )
        {
            throw new IllegalArgumentException("primarySupplierOnly2 cannot be null");
        }

        // This list is replaced by the query result; it starts empty so that it is never null.
        List results = new ArrayList();

        // Returned unchanged when blockSize is 0.
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        // Only a block size of exactly 0 skips the query. A negative size still runs the query and
        // is passed to the RecordBlock as given.
        if (blockSize != 0) // Guard against meaningless requests
        {             
            try
            {                
                // The array order must match the order of the ? placeholders in the SQL, which is
                // why both methods take the arguments in the same sequence.
                Object[] args = populateFetchOrderBookInfoStatement(tc, currentMonthMinusOne, 
                    currentWeekMinusOne1, currentWeekMinusNine1, currentWeekMinusOne2, 
                    currentWeekMinusNine2, currentWeekMinusOne3, periodFrom1, 
                    periodTo1, periodFrom2, periodTo2, storeKey1, 
                    companyKey1, storeKey2, supplierCode1, 
                    dateTime, companyKey2, companyKey3, 
                    companyKey4, productGroupCode1, productGroupCode2, 
                    storeKey3, companyKey5, incNewLines, 
                    primarySupplierOnly1, 
                    primarySupplierOnly2);
                // The query returns every matching row; start and blockSize do not limit it.
                // getArgumentTypes gets the same array, so types line up with values, and the row
                // mapper turns each row into an OrderBookDTO.
                results = jdbctemplate.query(getFetchOrderBookInfoStatement(), args, getArgumentTypes(args),
                    createRowMapper());
                // The block's last record number is start plus the row count minus one. For
                // example, start 1 with 40 rows gives records 1 to 40, and start 1 with no rows
                // gives an end of 0. The fourth argument is always 0.
                rb = new RecordBlock(results, start, blockSize, 0,  start + results.size() - 1);                 
            }
            catch (PersistenceException pe)
            {
                // Rethrown as it is, so the general handler below does not wrap it a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Any other failure is logged and wrapped with the original as its cause. This
                // includes Spring's translated SQL errors and a ClassCastException from a key that
                // is not a SimplePrimaryKey.
                log.error( "Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }        
        return rb;
    }
    /**
     * Return the SQL statement used in OrderBookDbDAO.fetchOrderBookInfo.
     */
    public String getFetchOrderBookInfoStatement()
    {    
        // Returns distinct rows of product group levels, supplier, product, link, price, status
        // and tax values, ordered by level 3, 4 and 5 codes and then SKU. The supplier link must
        // be at the first ORGU argument, or at the second when the supplier has no link at the
        // third. The price row is the latest whose effective date is on or before the given date.
        // VALC_CONST 11 is always kept. Stock cover is round(SOL_POLICY_STK / 7 + 0.5, 0); for
        // example, 10 gives 1.43 + 0.5, which rounds to 2.
        final String script = 
          " SELECT distinct   LVL3.PRGP_CODE OB_LVL3_CODE" +        
          "  ,LVL3.PRGP_NAME OB_LVL3_NAME" +           
          "  ,LVL4.PRGP_CODE OB_LVL4_CODE" + 
          "  ,LVL4.PRGP_NAME OB_LVL4_NAME" + 
          "  ,LVL5.PRGP_CODE OB_LVL5_CODE" + 
          "  ,LVL5.PRGP_NAME OB_LVL5_NAME" + 
          "  ,SUPPLIER.SUPP_CODE OB_SUPP_CODE" + 
          "  ,SUPPLIER.SUPP_ID   OB_SUPP_ID" + 
          "  ,SUPPLIER.SUPP_NAME OB_SUPP_NAME" + 
          "  ,PRODUCT.PROD_NAME  OB_PROD_NAME" + 
          "  ,PRODUCT.PROD_SKU   OB_PROD_SKU" + 
          "  ,PRODUCT.PROD_ID    OB_PROD_ID" +
          "  ,SOL_PROD_LINK.SOPL_CONTENTS      OB_SOPL_CONTENTS" + 
          "  ,VALIDATION_CODE.VALC_DESC        OB_PRODUCT_STATUS" + 
          "  ,VALIDATION_CODE.VALC_CONST       OB_VALC_CONST" +
          "  ,SOL_PROD_PRICE.SOPP_PRICE        OB_SOPP_PRICE" +
          "  ,SOL_PROD_LINK.SOPL_PREFER_BUY    OB_SOPL_PREFER_BUY" + 
          "  ,SOL_PROD_LINK.SOPL_PROD_CODE     OB_SOPL_PROD_CODE" + 
          "  ,TAX_LEG_VARIANCE.TXLV_RATE       OB_TXLV_RATE" + 
          "  ,SOL_PROD_PRICE.SOPP_TAX_INCLUDED OB_SOPP_TAX_INCLUDED" +           
          "  ,(select coalesce(SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED),0)" + 
          "  FROM DW_PRODUCT_SALES" + 
          "  WHERE DW_PRODUCT_SALES.PROD_SKU = PRODUCT.PROD_SKU" + 
          "  AND DW_PRODUCT_SALES.CAL_MONTH = ?) OB_SALES_QTY_LAST_MONTH" + 
          "  ,(select coalesce(SUM(DW_PRODUCT_SALES.QUANTITY_SOLD - DW_PRODUCT_SALES.QUANTITY_REFUNDED),0)" + 
          "  FROM DW_PRODUCT_SALES" + 
          "  WHERE DW_PRODUCT_SALES.PROD_SKU = PRODUCT.PROD_SKU" + 
          "  AND DW_PRODUCT_SALES.CAL_WEEK = ?) OB_SALES_QTY_LAST_WEEK" + 
          "  ,(select coalesce(SUM(DW_SBO_ACT_SALES.TOT_WEEK_QTY),0)" + 
          "  FROM DW_SBO_ACT_SALES" + 
          "  WHERE DW_SBO_ACT_SALES.PROD_SKU = PRODUCT.PROD_SKU" + 
          "  AND DW_SBO_ACT_SALES.WEEK_NO between ? and ?) OB_CURR_AVG_TOT_QTY" + 
          "  ,(select coalesce(COUNT(DW_SBO_ACT_SALES.TOT_WEEK_QTY),0)" + 
          "  FROM DW_SBO_ACT_SALES" + 
          "  WHERE DW_SBO_ACT_SALES.PROD_SKU = PRODUCT.PROD_SKU" + 
          "  AND DW_SBO_ACT_SALES.WEEK_NO between ? and ?) OB_CURR_AVG_NO_WEEKS" + 
          "  ,(select coalesce(SUM(DW_SBO_ACT_SALES.TOT_WEEK_QTY),0)" + 
          "  FROM DW_SBO_ACT_SALES" + 
          "  WHERE DW_SBO_ACT_SALES.PROD_SKU = PRODUCT.PROD_SKU" + 
          "  AND DW_SBO_ACT_SALES.WEEK_NO between ? and ?) OB_HIST_AVG_TOT_QTY" + 
          "  ,(select coalesce(COUNT(DW_SBO_ACT_SALES.TOT_WEEK_QTY),0)" + 
          "  FROM DW_SBO_ACT_SALES" + 
          "  WHERE DW_SBO_ACT_SALES.PROD_SKU = PRODUCT.PROD_SKU" + 
          "  AND DW_SBO_ACT_SALES.WEEK_NO between ? and ?) OB_HIST_AVG_NO_WEEKS" + 
          "  ,round(((SUPP_ORGU_LINK.SOL_POLICY_STK /7) + 0.5 ),0) OB_STOCK_COVER_NO_WEEKS" + 
          "  FROM SUPP_ORGU_LINK" + 
          "  ,SUPPLIER" + 
          "  ,SOL_PROD_LINK" + 
          "  ,VALIDATION_CODE" +            
          "  ,VALIDATION_CODE VALIDATION_CODE2" + 
          "  ,PROD_ORGU_LINK" + 
          "  ,PRODUCT" + 
          "  ,PROD_PGRP_LINK" + 
          "  ,PRODUCT_GROUP LVL5" + 
          "  ,PRODGP_STR_LINK" + 
          "  ,PRODUCT_GROUP LVL4" + 
          "  ,PRODUCT_GROUP LVL3" + 
          "  ,PRODGP_STRUCTURE" + 
          "  ,SOL_PROD_PRICE" + 
          "  ,TAX_LEG_VARIANCE" + 
          "  WHERE (SUPP_ORGU_LINK.ORGU_ID = ?" + 
          "  OR (SUPP_ORGU_LINK.ORGU_ID = ? and not exists (select 1 from supp_orgu_link sol2" + 
          "                                                           where sol2.supp_id = supp_orgu_link.supp_id" + 
          "                                                           and sol2.orgu_id = ?)))" +           
          "  AND SUPP_ORGU_LINK.SUPP_ID = SUPPLIER.SUPP_ID" + 
          "  AND SUPP_ORGU_LINK.SOL_ID = SOL_PROD_LINK.SOL_ID" + 
          "  AND SUPP_ORGU_LINK.VALC_ID_SOL_STATUS = VALIDATION_CODE2.VALC_ID" +           
          "  AND VALIDATION_CODE2.VALC_CODE = 'SOL_STAT01'" + 
          "  AND SUPPLIER.SUPP_CODE = ?" + 
          "  AND SOL_PROD_LINK.SOPL_ID = SOL_PROD_PRICE.SOPL_ID" + 
          "  AND SOL_PROD_PRICE.sopp_eff_from_date = (SELECT MAX(z.sopp_eff_from_date)" + 
          "                                 FROM sol_prod_price z" + 
          "                                 WHERE z.sopl_id = SOL_PROD_LINK.SOPL_ID" + 
          "                                 AND z.sopp_eff_from_date <= ? )" + 
          "  AND SOL_PROD_LINK.PROD_ID = PRODUCT.PROD_ID" + 
          "  AND PROD_PGRP_LINK.PROD_ID = PRODUCT.PROD_ID" + 
          "  AND LVL5.PRGP_ID = PROD_PGRP_LINK.PRGP_ID" + 
          "  AND LVL5.ORGU_ID = ?" + 
          "  AND PRODGP_STR_LINK.PRGP_CHILD_ID = LVL5.PRGP_ID" + 
          "  AND PRODGP_STR_LINK.PRGP_ID = LVL4.PRGP_ID" + 
          "  AND LVL4.ORGU_ID = ?" + 
          "  AND PRODGP_STR_LINK.PRGP_PARENT_ID = LVL3.PRGP_ID" + 
          "  AND LVL3.ORGU_ID = ?" + 
          "  AND PRODGP_STRUCTURE.PSTR_ID = PRODGP_STR_LINK.PSTR_ID" + 
          "  AND PRODGP_STRUCTURE.PSTR_CONSTANT = 1" + 
          "  AND (   LVL3.PRGP_CODE = ?" +
          "       OR ? = '0')" + 
          "  AND SOL_PROD_LINK.PROD_ID = PROD_ORGU_LINK.PROD_ID" + 
          "  AND PROD_ORGU_LINK.ORGU_ID IN (?,?)" + 
          "  AND VALIDATION_CODE.VALC_ID = PROD_ORGU_LINK.VALC_ID_STATUS" + 
          "  AND (    VALIDATION_CODE.VALC_CONST = 11" + 
          "       OR (VALIDATION_CODE.VALC_CONST = 10 AND ? = 'YES'))" + 
          "  AND ( (? = 'YES' AND SOL_PROD_LINK.SOPL_PREFER_BUY = 1)" + 
          "  OR    (? = 'NO'))" + 
          "  AND PCMS_DATA_MANAGER.PCMS_SUBSTR(PROD_ORGU_LINK.PROU_TAX_GRP_LIST,1,1) = TAX_LEG_VARIANCE.TXLV_CODE" + 
          "  ORDER BY OB_LVL3_CODE, OB_LVL4_CODE, OB_LVL5_CODE, OB_PROD_SKU ";  
        // The statement is rebuilt from literals on each call. It holds 25 placeholders, matching
        // the length of the array from populateFetchOrderBookInfoStatement.
        return script;
    }
    /**
     * Fill in the ? placeholders in the statement created by getFetchOrderBookInfoStatement()
     */
    public Object[] populateFetchOrderBookInfoStatement(ITransactionContext tc,  
        final String currentMonthMinusOne, 
        final String currentWeekMinusOne1, final String currentWeekMinusNine1, 
        final String currentWeekMinusOne2, final String currentWeekMinusNine2, 
        final String currentWeekMinusOne3, final String periodFrom1, 
        final String periodTo1, final String periodFrom2, 
        final String periodTo2, final PrimaryKey storeKey1, 
        final PrimaryKey companyKey1, final PrimaryKey storeKey2, 
        final String supplierCode1, final String dateTime, 
        final PrimaryKey companyKey2, final PrimaryKey companyKey3, 
        final PrimaryKey companyKey4, final String productGroupCode1, 
        final String productGroupCode2, final PrimaryKey storeKey3, 
        final PrimaryKey companyKey5, final String incNewLines, 
        final String primarySupplierOnly1, 
        final String primarySupplierOnly2) 
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // There is one slot per ? in the SQL. If a placeholder is added there, this size and the
        // assignments below must grow with it, or binding will not line up.
        Object[] params = new Object[25];
        // Each assignment takes the next slot, so the order of the lines below is the binding
        // order.
        int i = 0;
        
        // Please keep argument order in synch with the getFetchOrderBookInfoStatement select
        params[i++] = currentMonthMinusOne;

        // Placeholder 1, filled just above, is the CAL_MONTH for the last-month sum; this line
        // fills placeholder 2, the CAL_WEEK for the last-week sum. Both sums add QUANTITY_SOLD
        // minus QUANTITY_REFUNDED for the product SKU, so 12 sold and 2 refunded gives 10, and
        // they give 0 when no rows match.
        params[i++] = currentWeekMinusOne1;
        // Placeholders 3 and 4 are the inclusive lower and upper WEEK_NO bounds for the current
        // total quantity.
        params[i++] = currentWeekMinusNine1;
        params[i++] = currentWeekMinusOne2;
        // Placeholders 5 and 6 bound the count of weekly rows for the current window. The bounds
        // are passed a second time because each positional ? is bound on its own.
        params[i++] = currentWeekMinusNine2;
        params[i++] = currentWeekMinusOne3;
        // Placeholders 7 to 10 give the historical window twice: first for the quantity sum, then
        // for the week count.
        params[i++] = periodFrom1;
        params[i++] = periodTo1;
        params[i++] = periodFrom2;
        params[i++] = periodTo2;
        // Keys are bound by their id and must be SimplePrimaryKey instances, or the cast throws.
        // The null branches matter only when this public method is called directly, because
        // fetchOrderBookInfo rejects null keys. This line fills placeholder 11, the supplier link
        // ORGU that is checked first.
        params[i++] = storeKey1 == null ? null : ((SimplePrimaryKey)storeKey1).getId();
        // Placeholder 12 is the fallback ORGU, which is used only when the supplier has no link at
        // the ORGU given in placeholder 13.
        params[i++] = companyKey1 == null ? null : ((SimplePrimaryKey)companyKey1).getId();
        params[i++] = storeKey2 == null ? null : ((SimplePrimaryKey)storeKey2).getId();
        // Placeholder 14 is the supplier code, and placeholder 15 is the date that the price's
        // effective-from date may not exceed.
        params[i++] = supplierCode1;
        params[i++] = dateTime;
        // Placeholders 16 to 18 are the ORGU ids required of the level 5, level 4 and level 3
        // product groups.
        params[i++] = companyKey2 == null ? null : ((SimplePrimaryKey)companyKey2).getId();
        params[i++] = companyKey3 == null ? null : ((SimplePrimaryKey)companyKey3).getId();
        params[i++] = companyKey4 == null ? null : ((SimplePrimaryKey)companyKey4).getId();
        // Placeholders 19 and 20 control the level 3 group code filter, which applies unless the
        // second value is the string '0'; that value matches every group.
        params[i++] = productGroupCode1;
        params[i++] = productGroupCode2;

        // Placeholders 21 and 22 form the IN list of ORGU ids for the product link.
        params[i++] = storeKey3 == null ? null : ((SimplePrimaryKey)storeKey3).getId();
        params[i++] = companyKey5 == null ? null : ((SimplePrimaryKey)companyKey5).getId();
        // Placeholder 23: only the exact string 'YES' also lets through products whose status
        // VALC_CONST is 10.
        params[i++] = incNewLines;
        // Placeholders 24 and 25 set the preferred-buy condition. 'YES' in the first limits rows
        // to SOPL_PREFER_BUY 1, while 'NO' in the second lets any row through. If neither value is
        // given, no row passes this condition.
        params[i++] = primarySupplierOnly1;
        params[i++] = primarySupplierOnly2;
        return params;
    }
}
