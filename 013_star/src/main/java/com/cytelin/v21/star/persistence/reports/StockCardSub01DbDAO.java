/*
 * Runs a supplier stock-card report query and turns its rows into StockCardSub01DTO entities, and
 * can also write a DTO back out as an XML change fragment. fetchStockCardInfo checks its arguments
 * and asks populateFetchStockCardInfoStatement for the 19 positional bind values. It runs the SQL
 * from getFetchStockCardInfoStatement through the inherited jdbctemplate, with ResultMapper and
 * createDTO turning each row into a DTO by column position. The SELECT column order, the createDTO
 * read order and the bind array order must stay in step, because every link between them is by
 * position only.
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
 * Provides read operations for a StockCardSub01DTO and
 * its corresponding 'STOCK_CARD_SUB_01' table in database
 */
public class StockCardSub01DbDAO
        extends BaseDbDAO
        implements IStockCardSub01DAO {

    /**
     * Gets the required schema version.
     *
     * @return the required schema version
     */
    public String getRequiredSchemaVersion() {
        // Fixed literal that is compared against the installed schema elsewhere; it must change
        // whenever the tables or columns used by the SQL below change.
        return "3.35.0";
    }

    
    /**
     * Builds one table element whose action attribute comes from the entity, holding one child tag
     * per non-null current or old value. String values go through the inherited formatXML, while
     * the key and BigDecimal values are appended directly via their toString.
     */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException {

        // Any entity that is not a StockCardSub01DTO makes this cast throw ClassCastException
        // before any XML is built.
        StockCardSub01DTO stockCardSub01DTO = (StockCardSub01DTO) dto;

        StringBuffer buffer = new StringBuffer();
        // The action value is written into the attribute as returned, with no formatXML call,
        // unlike the string fields below.
        buffer.append("  <table name='STOCK_CARD_SUB_01' action='").append(
                dto.getAction()).append("'>\n");

        // The primary key fields
        Object o = null;

        // The primary key object is appended through its own toString, so the PROD_ID text is
        // whatever SimplePrimaryKey renders.
        o = stockCardSub01DTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }

        // The old key is written as a separate _OLD tag, so a reader can pair current and previous
        // values for each field.
        o = stockCardSub01DTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <PROD_ID_OLD>").append(o).append(
                    "</PROD_ID_OLD>\n");
        }

        // Levels 3, 4 and 5 of the product group hierarchy all use the same PRGP_CODE and
        // PRGP_NAME tag names, so a consumer can tell them apart only by their order in the
        // output: level 3 first, then 4, then 5.
        o = formatXML(stockCardSub01DTO.getLvl3Code());
        if (o != null) {
            buffer.append("    <PRGP_CODE>").append(o).append(
                    "</PRGP_CODE>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldLvl3Code());
        if (o != null) {
            buffer.append("    <PRGP_CODE_OLD>").append(o).append(
                    "</PRGP_CODE_OLD>\n");
        }

        o = formatXML(stockCardSub01DTO.getLvl3Name());
        if (o != null) {
            buffer.append("    <PRGP_NAME>").append(o).append(
                    "</PRGP_NAME>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldLvl3Name());
        if (o != null) {
            buffer.append("    <PRGP_NAME_OLD>").append(o).append(
                    "</PRGP_NAME_OLD>\n");
        }

        // Second PRGP_CODE tag in the element, carrying the level 4 group code.
        o = formatXML(stockCardSub01DTO.getLvl4Code());
        if (o != null) {
            buffer.append("    <PRGP_CODE>").append(o).append(
                    "</PRGP_CODE>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldLvl4Code());
        if (o != null) {
            buffer.append("    <PRGP_CODE_OLD>").append(o).append(
                    "</PRGP_CODE_OLD>\n");
        }

        o = formatXML(stockCardSub01DTO.getLvl4Name());
        if (o != null) {
            buffer.append("    <PRGP_NAME>").append(o).append(
                    "</PRGP_NAME>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldLvl4Name());
        if (o != null) {
            buffer.append("    <PRGP_NAME_OLD>").append(o).append(
                    "</PRGP_NAME_OLD>\n");
        }

        // Third PRGP_CODE tag, carrying the level 5 group code, which is the group the product is
        // linked to directly in the query.
        o = formatXML(stockCardSub01DTO.getLvl5Code());
        if (o != null) {
            buffer.append("    <PRGP_CODE>").append(o).append(
                    "</PRGP_CODE>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldLvl5Code());
        if (o != null) {
            buffer.append("    <PRGP_CODE_OLD>").append(o).append(
                    "</PRGP_CODE_OLD>\n");
        }

        o = formatXML(stockCardSub01DTO.getLvl5Name());
        if (o != null) {
            buffer.append("    <PRGP_NAME>").append(o).append(
                    "</PRGP_NAME>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldLvl5Name());
        if (o != null) {
            buffer.append("    <PRGP_NAME_OLD>").append(o).append(
                    "</PRGP_NAME_OLD>\n");
        }

        o = formatXML(stockCardSub01DTO.getSupplierCode());
        if (o != null) {
            buffer.append("    <SUPP_CODE>").append(o).append(
                    "</SUPP_CODE>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldSupplierCode());
        if (o != null) {
            buffer.append("    <SUPP_CODE_OLD>").append(o).append(
                    "</SUPP_CODE_OLD>\n");
        }

        // The supplier ID is handled as a string here because createDTO reads that column with
        // getString.
        o = formatXML(stockCardSub01DTO.getSupplierID());
        if (o != null) {
            buffer.append("    <SUPP_ID>").append(o).append(
                    "</SUPP_ID>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldSupplierID());
        if (o != null) {
            buffer.append("    <SUPP_ID_OLD>").append(o).append(
                    "</SUPP_ID_OLD>\n");
        }

        o = formatXML(stockCardSub01DTO.getSupplierName());
        if (o != null) {
            buffer.append("    <SUPP_NAME>").append(o).append(
                    "</SUPP_NAME>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldSupplierName());
        if (o != null) {
            buffer.append("    <SUPP_NAME_OLD>").append(o).append(
                    "</SUPP_NAME_OLD>\n");
        }

        o = formatXML(stockCardSub01DTO.getProductName());
        if (o != null) {
            buffer.append("    <PROD_NAME>").append(o).append(
                    "</PROD_NAME>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldProductName());
        if (o != null) {
            buffer.append("    <PROD_NAME_OLD>").append(o).append(
                    "</PROD_NAME_OLD>\n");
        }

        o = formatXML(stockCardSub01DTO.getProductSku());
        if (o != null) {
            buffer.append("    <PROD_SKU>").append(o).append(
                    "</PROD_SKU>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldProductSku());
        if (o != null) {
            buffer.append("    <PROD_SKU_OLD>").append(o).append(
                    "</PROD_SKU_OLD>\n");
        }

        // The case quantity is written under PUOP_QTY, although the query fills it from the
        // SOL_PROD_LINK.SOPL_CONTENTS column.
        o = stockCardSub01DTO.getCaseQty();
        if (o != null) {
            buffer.append("    <PUOP_QTY>").append(o).append(
                    "</PUOP_QTY>\n");
        }

        o = stockCardSub01DTO.getOldCaseQty();
        if (o != null) {
            buffer.append("    <PUOP_QTY_OLD>").append(o).append(
                    "</PUOP_QTY_OLD>\n");
        }

        // The product status description comes from VALIDATION_CODE.VALC_DESC; the numeric status
        // constant is written separately under VALC_CONST further down.
        o = formatXML(stockCardSub01DTO.getProductStatus());
        if (o != null) {
            buffer.append("    <VALC_DESC>").append(o).append(
                    "</VALC_DESC>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldProductStatus());
        if (o != null) {
            buffer.append("    <VALC_DESC_OLD>").append(o).append(
                    "</VALC_DESC_OLD>\n");
        }

        // The case cost price is a BigDecimal filled from SOL_PROD_PRICE.SOPP_PRICE, so it is
        // appended without formatXML.
        o = stockCardSub01DTO.getCaseCostPrice();
        if (o != null) {
            buffer.append("    <CASE_COST_PRICE>").append(o).append(
                    "</CASE_COST_PRICE>\n");
        }

        o = stockCardSub01DTO.getOldCaseCostPrice();
        if (o != null) {
            buffer.append("    <CASE_COST_PRICE_OLD>").append(o).append(
                    "</CASE_COST_PRICE_OLD>\n");
        }

        o = formatXML(stockCardSub01DTO.getSoplPreferBuy());
        if (o != null) {
            buffer.append("    <SOPL_PREFER_BUY>").append(o).append(
                    "</SOPL_PREFER_BUY>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldSoplPreferBuy());
        if (o != null) {
            buffer.append("    <SOPL_PREFER_BUY_OLD>").append(o).append(
                    "</SOPL_PREFER_BUY_OLD>\n");
        }

        o = formatXML(stockCardSub01DTO.getSupplierProdCode());
        if (o != null) {
            buffer.append("    <SOPL_PROD_CODE>").append(o).append(
                    "</SOPL_PROD_CODE>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldSupplierProdCode());
        if (o != null) {
            buffer.append("    <SOPL_PROD_CODE_OLD>").append(o).append(
                    "</SOPL_PROD_CODE_OLD>\n");
        }

        // The tax rate is held as a string because createDTO reads the computed TXLV_RATE column
        // with getString, so it goes through formatXML like the other text fields.
        o = formatXML(stockCardSub01DTO.getTaxRate());
        if (o != null) {
            buffer.append("    <TXLV_RATE>").append(o).append(
                    "</TXLV_RATE>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldTaxRate());
        if (o != null) {
            buffer.append("    <TXLV_RATE_OLD>").append(o).append(
                    "</TXLV_RATE_OLD>\n");
        }

        o = formatXML(stockCardSub01DTO.getTaxIncluded());
        if (o != null) {
            buffer.append("    <SOPP_TAX_INCLUDED>").append(o).append(
                    "</SOPP_TAX_INCLUDED>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldTaxIncluded());
        if (o != null) {
            buffer.append("    <SOPP_TAX_INCLUDED_OLD>").append(o).append(
                    "</SOPP_TAX_INCLUDED_OLD>\n");
        }

        // The sold quantity is written under TOT_WEEK_QTY, matching the column that the query sums
        // into its SOLD_QTY alias.
        o = stockCardSub01DTO.getQtySold();
        if (o != null) {
            buffer.append("    <TOT_WEEK_QTY>").append(o).append(
                    "</TOT_WEEK_QTY>\n");
        }

        o = stockCardSub01DTO.getOldQtySold();
        if (o != null) {
            buffer.append("    <TOT_WEEK_QTY_OLD>").append(o).append(
                    "</TOT_WEEK_QTY_OLD>\n");
        }

        // VALC_CONST holds the status constant that the query filters on (10 or 11), unlike
        // VALC_DESC above, which holds its description.
        o = formatXML(stockCardSub01DTO.getProdStatus());
        if (o != null) {
            buffer.append("    <VALC_CONST>").append(o).append(
                    "</VALC_CONST>\n");
        }

        o = formatXML(stockCardSub01DTO.getOldProdStatus());
        if (o != null) {
            buffer.append("    <VALC_CONST_OLD>").append(o).append(
                    "</VALC_CONST_OLD>\n");
        }

        // Closes the element opened above; the caller supplies any enclosing document element.
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * Implementation of RowMapper interface.
     *
     * @return the row mapper
     * @throws SQLException the sQL exception
     * @throws PersistenceException the persistence exception
     */
    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException {
        // A new mapper is returned on each call; it holds no state, because each row is handled by
        // the static createDTO.
        return new ResultMapper();
    }

    /**
     * The Class ResultMapper.
     */
    protected static final class ResultMapper
            implements RowMapper {

        /**
         * Map row.
         *
         * @param rs the rs
         * @param rowNum the row num
         *
         * @return the object
         *
         * @throws SQLException the sQL exception
         */
        public Object mapRow(ResultSet rs, int rowNum)
                throws SQLException {
            // The RowMapper contract only allows SQLException, so a PersistenceException from
            // building the DTO is rethrown as an SQLException with just its message, and its cause
            // is not kept.
            try {
                // rowNum is not used; every field is read by column position from the current row.
                return StockCardSub01DbDAO.createDTO(rs);
            } catch (PersistenceException e) {
                // JdbcTemplate turns this SQLException into a Spring DataAccessException, which
                // fetchStockCardInfo's general catch then wraps in a PersistenceException.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Returns a SimplePrimaryKey built from the <code>BigDecimal</code>
     * parameter.
     *
     * @param id the id
     *
     * @return <code>SimplePrimaryKey</code> or <code>null</code> if
     * parameter also null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        // Keeps SQL NULL as a null key rather than wrapping it, so a row with no PROD_ID yields a
        // DTO whose getPrimaryKey is null.
        return id == null ? null : new SimplePrimaryKey(id);
    }

    /**
     * Create a StockCardSub01DTO from a ResultSet. NOTE: This method does not
     * call moveNext() on the resultset.
     *
     * @param rs ResultSet used to populate
     * @return DTO representing
     * the record in the result set
     * @throws SQLException the sQL exception
     * @throws PersistenceException the persistence exception
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {
        // Reads the 21 SELECT columns strictly in order. Adding, removing or reordering a column
        // in getFetchStockCardInfoStatement shifts every later read and puts values into the wrong
        // fields.
        StockCardSub01DTO dto;
        // JDBC columns are 1-based, so the counter starts at 1 and is incremented after each read.
        int i = 1;
        // The DTO comes from its home factory rather than a constructor.
        dto = StockCardSub01DTOHome.create();

        // Column 1 is PRODUCT.PROD_ID.
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
        // Each old value is set to the value just read, so a freshly loaded DTO starts with
        // identical current and old values and can later report what changed.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        // Columns 2 to 7 are the level 3, 4 and 5 product group code and name pairs, in that
        // order.
        dto.setLvl3Code(rs.getString(i++));
        dto.setOldLvl3Code(dto.getLvl3Code());
        dto.setLvl3Name(rs.getString(i++));
        dto.setOldLvl3Name(dto.getLvl3Name());
        dto.setLvl4Code(rs.getString(i++));
        dto.setOldLvl4Code(dto.getLvl4Code());
        dto.setLvl4Name(rs.getString(i++));
        dto.setOldLvl4Name(dto.getLvl4Name());
        dto.setLvl5Code(rs.getString(i++));
        dto.setOldLvl5Code(dto.getLvl5Code());
        dto.setLvl5Name(rs.getString(i++));
        dto.setOldLvl5Name(dto.getLvl5Name());
        // Columns 8 to 10 are the supplier code, ID and name; the ID is read as text even though
        // it is a join key in the query.
        dto.setSupplierCode(rs.getString(i++));
        dto.setOldSupplierCode(dto.getSupplierCode());
        dto.setSupplierID(rs.getString(i++));
        dto.setOldSupplierID(dto.getSupplierID());
        dto.setSupplierName(rs.getString(i++));
        dto.setOldSupplierName(dto.getSupplierName());
        dto.setProductName(rs.getString(i++));
        dto.setOldProductName(dto.getProductName());
        dto.setProductSku(rs.getString(i++));
        dto.setOldProductSku(dto.getProductSku());
        // Column 13 is SOL_PROD_LINK.SOPL_CONTENTS, passed through the inherited minimiseScale
        // before being stored as the case quantity; no old value is set for it here.
        dto.setCaseQty(minimiseScale(rs.getBigDecimal(i++)));
        // Column 14 is VALIDATION_CODE.VALC_DESC.
        dto.setProductStatus(rs.getString(i++));
        dto.setOldProductStatus(dto.getProductStatus());
        // Column 15 is the selected SOL_PROD_PRICE.SOPP_PRICE, the price row with the latest
        // effective date not after the current date and time that was passed in.
        dto.setCaseCostPrice(minimiseScale(rs.getBigDecimal(i++)));
        dto.setSoplPreferBuy(rs.getString(i++));
        dto.setOldSoplPreferBuy(dto.getSoplPreferBuy());
        dto.setSupplierProdCode(rs.getString(i++));
        dto.setOldSupplierProdCode(dto.getSupplierProdCode());
        // Column 18 is the MAX tax rate subquery; it is read as a string, and it is null when no
        // tax leg matches, because MAX over no rows yields NULL.
        dto.setTaxRate(rs.getString(i++));
        dto.setOldTaxRate(dto.getTaxRate());
        dto.setTaxIncluded(rs.getString(i++));
        dto.setOldTaxIncluded(dto.getTaxIncluded());
        // Column 20 is SOLD_QTY, which the query wraps in coalesce so it is 0 rather than null
        // when there are no sales rows in the week range.
        dto.setQtySold(minimiseScale(rs.getBigDecimal(i++)));
        // Column 21, the status constant, is the last column; createDTO reads nothing after it.
        dto.setProdStatus(rs.getString(i++));
        dto.setOldProdStatus(dto.getProdStatus());
        // Both flags are set only after every field, including the old copies, has been filled.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /**
     * Every String and key argument is required. start is the 1-based position written into the
     * returned block, and blockSize only matters here in that zero skips the query.
     */
    public RecordBlock fetchStockCardInfo(ITransactionContext transactionContext, 
                                          PrimaryKey storeId, 
                                          PrimaryKey companyId, 
                                          String weekFrom, String weekTo, 
                                          String supplierCode1, 
                                          String currentDateTime, 
                                          String productGroupCode, 
                                          String incNewLines, 
                                          String primarySupplierOnly, 
                                          int start, int blockSize)
        throws PersistenceException {
        // Check the method arguments
        if (start < 1) {
            // start is checked before the null checks, so a call with start 0 and null arguments
            // reports the start error.
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (storeId == null) {
            throw new IllegalArgumentException("storeId cannot be null");
        }
        if (companyId == null) {
            throw new IllegalArgumentException("companyId cannot be null");
        }
        if (weekFrom == null) {
            throw new IllegalArgumentException("weekFrom cannot be null");
        }
        if (weekTo == null) {
            throw new IllegalArgumentException("weekTo cannot be null");
        }
        if (supplierCode1 == null) {
            throw new IllegalArgumentException("supplierCode1 cannot be null");
        }
        if (currentDateTime == null) {
            throw new IllegalArgumentException("currentDateTime cannot be null");
        }
        if (productGroupCode == null) {
            throw new IllegalArgumentException("productGroupCode cannot be null");
        }
        if (incNewLines == null) {
            throw new IllegalArgumentException("incNewLines cannot be null");
        }
        if (primarySupplierOnly == null) {
            throw new IllegalArgumentException("primarySupplierOnly cannot be null");
        }
        
        // Runs the stock card query and wraps all returned rows in a
        // RecordBlock starting at the requested start record.

        List list = new ArrayList(); // this will hold the array of Objects (records) that we want to return
        // Returned unchanged when blockSize is 0.
        RecordBlock block = RecordBlock.EMPTY_BLOCK; // define a default empty recordBlock for return if we don't do anything below

        // Only a zero blockSize skips the database; a negative blockSize still runs the query and
        // is passed into the block as given.
        if (blockSize != 0) 
        {
            // The bind values are built inside the try, so a ClassCastException from a key that is
            // not a SimplePrimaryKey ends up wrapped by the general catch below.
            try
            {
                // first, populate the statement with the 'args' ready to execute
                Object[] args = populateFetchStockCardInfoStatement(transactionContext, storeId, 
                                                                    companyId, weekFrom, weekTo, 
                                                                    supplierCode1, currentDateTime, 
                                                                    productGroupCode, incNewLines, 
                                                                    primarySupplierOnly);

                // The whole result set is read into memory at once; the argument types are derived
                // from the bind values by the inherited getArgumentTypes.
                list = jdbctemplate.query(
                                       getFetchStockCardInfoStatement(), 
                                       args,
                                       getArgumentTypes(args), 
                                       createRowMapper()
                                       );
                // No paging is performed; the block simply describes the whole list just retrieved.
                block = new RecordBlock(list, start, blockSize, 0, (start + list.size()) - 1);
            }
            catch (PersistenceException pe) {
                // handle a vanilla PersistenceException - and just re-throw it
                throw pe;
            }
            catch(Exception sqle)
            {
                // Logs the exception before wrapping it, so the stack trace appears in the log
                // even if the caller handles the PersistenceException.
                log.error("Caught Exception", sqle);
                // Spring DataAccessExceptions, including ones raised from ResultMapper, arrive
                // here and are wrapped with the original kept as the cause.
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        // For example, start 1 with 5 rows gives a block whose last record is 1 + 5 - 1 = 5. An
        // empty result with start 1 gives a last record of 0, one less than start.
        return block;
    }

    /**
     * Returns the report SQL with 19 positional placeholders: 2 in the tax subquery, 2 in the
     * sales subquery and 15 in the WHERE clause. populateFetchStockCardInfoStatement must supply
     * values in exactly that textual order. DISTINCT collapses rows that the joins would otherwise
     * repeat. The supplier link is taken at store level, or at company level only when the
     * supplier has no store-level link. The price is the row with the latest effective date not
     * after the given date and time. Levels 3, 4 and 5 must belong to the company and sit in the
     * structure with PSTR_CONSTANT 1. An empty productGroupCode disables the group filter, status
     * 11 is always included, and status 10 is included only when incNewLines is 'YES'.
     * primarySupplierOnly 'YES' requires SOPL_PREFER_BUY 1, 'NO' adds no restriction, and any
     * other value matches no rows. Week numbers are cast to varchar, so BETWEEN compares them as
     * text and they need a format that sorts correctly as text.
     */
    public String getFetchStockCardInfoStatement() 
    {
        // Return the statement.
        String stmt = "SELECT distinct "+ 

                        "PRODUCT.PROD_ID "+ 
                        ",LVL3.PRGP_CODE  "+ 
                        ",LVL3.PRGP_NAME "+ 
                        ",LVL4.PRGP_CODE "+ 
                        ",LVL4.PRGP_NAME "+ 
                        ",LVL5.PRGP_CODE "+ 
                        ",LVL5.PRGP_NAME "+ 
                        ",SUPPLIER.SUPP_CODE "+ 
                        ",SUPPLIER.SUPP_ID "+ 
                        ",SUPPLIER.SUPP_NAME "+ 
                        ",PRODUCT.PROD_NAME "+ 
                        ",PRODUCT.PROD_SKU "+ 
                        ",SOL_PROD_LINK.SOPL_CONTENTS "+ 
                        ",VALIDATION_CODE.VALC_DESC "+ 
                        ",SOL_PROD_PRICE.SOPP_PRICE "+ 
                        ",SOL_PROD_LINK.SOPL_PREFER_BUY "+ 
                        ",SOL_PROD_LINK.SOPL_PROD_CODE "+ 
                        ",(SELECT MAX(tlv.txlv_rate)"+
                        "               FROM    PROD_ORGU_LINK pol"+
                        "                       INNER JOIN prou_txgp_link ptl ON ptl.PROU_ID = pol.PROU_ID"+
                        "                       INNER JOIN tax_group tg ON tg.TXGP_ID = ptl.TXGP_ID"+
                        "                       INNER JOIN txgp_txrl_link grl ON grl.TXGP_ID = tg.TXGP_ID"+
                        "                       INNER JOIN tax_rule tr ON tr.TXRL_ID = grl.TXRL_ID"+
                        "                       INNER JOIN tax_leg_variance tlv ON tlv.TXRL_ID = tr.TXRL_ID"+
                        "                       INNER JOIN tax_rule_name trn ON trn.TXRN_ID = tr.TXRN_ID"+
                        "                       INNER JOIN validation_code taxtype ON taxtype.VALC_ID = trn.VALC_ID_TYPE"+
                        "               WHERE   pol.prod_id  = product.prod_id"+
                        "                   AND pol.orgu_id IN(CAST(? AS integer),CAST(? AS integer))"+
                        "                   AND taxtype.VALC_CONST      = 83101"+
                        "                   AND tr.TXRL_APPLY_SEQ = (SELECT MAX(tr1.TXRL_APPLY_SEQ)" +
                        "                      FROM tax_rule tr1" +
                        "                      where tr1.TXRL_ID=tr.TXRL_ID)) AS TXLV_RATE "+ 
                        ",SOL_PROD_PRICE.SOPP_TAX_INCLUDED "+ 
                        ",(select coalesce(SUM(DW_SBO_ACT_SALES.TOT_WEEK_QTY),0) " +
                        "FROM DW_SBO_ACT_SALES " +
                        "WHERE DW_SBO_ACT_SALES.PROD_SKU = PRODUCT.PROD_SKU " +
                        "AND DW_SBO_ACT_SALES.WEEK_NO between cast(? as varchar(60)) " +
                        "and cast(? as varchar(60))) SOLD_QTY "+ 
                        ",VALIDATION_CODE.VALC_CONST "+ 
                        "FROM SUPP_ORGU_LINK "+ 
                        ",SUPPLIER "+ 
                        ",SOL_PROD_LINK "+ 
                        ",VALIDATION_CODE "+ 
                        ",VALIDATION_CODE VALIDATION_CODE2 "+ 
                        ",PROD_ORGU_LINK "+ 
                        ",PRODUCT "+ 
                        ",PROD_PGRP_LINK "+ 
                        ",PRODUCT_GROUP LVL3 "+ 
                        ",PRODGP_STR_LINK "+ 
                        ",PRODUCT_GROUP LVL4 "+ 
                        ",PRODUCT_GROUP LVL5 "+ 
                        ",PRODGP_STRUCTURE "+ 
                        ",SOL_PROD_PRICE "+ 
                        "WHERE (SUPP_ORGU_LINK.ORGU_ID = ? " + 
                        "OR (SUPP_ORGU_LINK.ORGU_ID = ? and not exists (select 1 from supp_orgu_link sol2" +
                        "                                                           where sol2.supp_id = supp_orgu_link.supp_id" +
                        "                                                           and sol2.orgu_id = ?))) "+ 
                        "AND SUPP_ORGU_LINK.SUPP_ID = SUPPLIER.SUPP_ID "+ 
                        "AND SUPP_ORGU_LINK.SOL_ID = SOL_PROD_LINK.SOL_ID "+ 
                        "AND SUPP_ORGU_LINK.VALC_ID_SOL_STATUS = VALIDATION_CODE2.VALC_ID "+ 
                        "AND VALIDATION_CODE2.VALC_CODE = 'SOL_STAT01' "+ 
                        "AND SUPPLIER.SUPP_CODE = ? "+ 
                        "AND SOL_PROD_LINK.SOPL_ID = SOL_PROD_PRICE.SOPL_ID "+ 
                        "AND SOL_PROD_PRICE.sopp_eff_from_date = " +
                        "(SELECT MAX(z.sopp_eff_from_date)" +
                        "              FROM sol_prod_price z" +
                        "              WHERE z.sopl_id = SOL_PROD_LINK.SOPL_ID" +
                        "              AND z.sopp_eff_from_date <=  ? ) "+ 
                        "AND SOL_PROD_LINK.PROD_ID = PRODUCT.PROD_ID "+ 
                        "AND PROD_PGRP_LINK.PROD_ID = PRODUCT.PROD_ID "+ 
                        "AND LVL5.PRGP_ID = PROD_PGRP_LINK.PRGP_ID "+ 
                        "AND LVL5.ORGU_ID = ? "+ 
                        "AND PRODGP_STR_LINK.PRGP_CHILD_ID = LVL5.PRGP_ID "+ 
                        "AND PRODGP_STR_LINK.PRGP_ID = LVL4.PRGP_ID "+ 
                        "AND LVL4.ORGU_ID = ? "+ 
                        "AND PRODGP_STR_LINK.PRGP_PARENT_ID = LVL3.PRGP_ID "+ 
                        "AND LVL3.ORGU_ID = ? "+ 
                        "AND PRODGP_STRUCTURE.PSTR_ID = PRODGP_STR_LINK.PSTR_ID "+ 
                        "AND PRODGP_STRUCTURE.PSTR_CONSTANT = 1 "+ 
                        "AND ( " +
                        "  LVL3.PRGP_CODE = ?" + 
                        "          OR cast(? as varchar(60)) = '') "+
                        "AND SOL_PROD_LINK.PROD_ID = PROD_ORGU_LINK.PROD_ID "+ 
                        "AND PROD_ORGU_LINK.ORGU_ID IN (cast(? as integer),cast(? as integer)) "+ 
                        "AND VALIDATION_CODE.VALC_ID = PROD_ORGU_LINK.VALC_ID_STATUS "+ 
                        "AND ( " +
                        "   VALIDATION_CODE.VALC_CONST = 11" +
                        "          OR (VALIDATION_CODE.VALC_CONST = 10 " +
                        "AND cast(? as varchar(60)) = 'YES')) "+ 
                        "AND ( " +
                        "(cast(? as varchar(60)) = 'YES' AND SOL_PROD_LINK.SOPL_PREFER_BUY = 1) " +
                        "OR    (cast(? as varchar(60)) = 'NO')) ";

        // The same string is rebuilt on every call; nothing is cached.
        return stmt;
    }

    /**
     * Fills the 19 bind values in the order that their placeholders appear in
     * getFetchStockCardInfoStatement. Each key is unwrapped to its id by casting to
     * SimplePrimaryKey, so any other PrimaryKey type throws ClassCastException. The null guards
     * only matter when this public method is called directly, since fetchStockCardInfo already
     * rejects null arguments.
     */
    public Object[] populateFetchStockCardInfoStatement(ITransactionContext transactionContext,PrimaryKey storeId, 
                                                            PrimaryKey companyId, String weekFrom, 
                                                            String weekTo, String supplierCode1, 
                                                            String currentDateTime, String productGroupCode, 
                                                            String incNewLines, String primarySupplierOnly) throws SQLException,
                                                                                                                   UnsupportedMethodException, 
                                                                                                                   PersistenceException {
        // This method is provided so you can populate the statement 
        // you have created in 'getFetchStockCardInfoStatement()' above.

        // Declare an array of Objects to hold all the 'arguments'
        Object[] retval = new Object[19]; // one entry per '?' placeholder in the statement

        // Index advances once per placeholder; after the last assignment it equals 19, the array
        // length.
        int index = 0;
        // Slots 0 and 1 fill the tax subquery's orgu IN list with the store id and the company id.
        retval[index++] = (storeId == null) ? null : ((SimplePrimaryKey) storeId).getId();
        retval[index++] = (companyId == null) ? null : ((SimplePrimaryKey) companyId).getId();
        // Slots 2 and 3 are the inclusive week range for the sales sum.
        retval[index++] = weekFrom;
        retval[index++] = weekTo;
        // Slots 4 to 6 are store, company, store: the direct store link, the company fallback, and
        // the NOT EXISTS check that drops the fallback when a store link exists.
        retval[index++] = (storeId == null) ? null : ((SimplePrimaryKey) storeId).getId();
        retval[index++] = (companyId == null) ? null : ((SimplePrimaryKey) companyId).getId();
        retval[index++] = (storeId == null) ? null : ((SimplePrimaryKey) storeId).getId();
        // Slot 7 is the supplier code, and slot 8 is the upper bound for the price effective date.
        retval[index++] = supplierCode1;
        retval[index++] = currentDateTime;
        // Slots 9 to 11 give the company id to the LVL5, LVL4 and LVL3 orgu checks, in that order.
        retval[index++] = (companyId == null) ? null : ((SimplePrimaryKey) companyId).getId();
        retval[index++] = (companyId == null) ? null : ((SimplePrimaryKey) companyId).getId();
        retval[index++] = (companyId == null) ? null : ((SimplePrimaryKey) companyId).getId();
        // The group code fills two slots: the equality test and the empty-string test that turns
        // the filter off.
        retval[index++] = productGroupCode;
        retval[index++] = productGroupCode;
        // Slots 14 and 15 are store and company for the product orgu IN list, which mirrors slots
        // 0 and 1.
        retval[index++] = (storeId == null) ? null : ((SimplePrimaryKey) storeId).getId();
        retval[index++] = (companyId == null) ? null : ((SimplePrimaryKey) companyId).getId();
        // Slot 16 decides whether status 10 rows are included.
        retval[index++] = incNewLines;
        // primarySupplierOnly fills the last two slots, one for the 'YES' branch and one for the
        // 'NO' branch of the final condition.
        retval[index++] = primarySupplierOnly;
        retval[index++] = primarySupplierOnly;


        // The array is returned as is; fetchStockCardInfo passes it to the query together with the
        // types derived from it.
        return retval;

    }

}
