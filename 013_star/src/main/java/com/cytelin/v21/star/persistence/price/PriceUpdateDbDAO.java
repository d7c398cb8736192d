/*
 * Loads price rows for one price band into PriceUpdateDTO objects, and renders a DTO's current and
 * old values as an XML change fragment. Each of the four fetch methods checks its arguments,
 * builds a positional parameter array with its populate method, runs the matching SQL string
 * through jdbctemplate with a ResultMapper, and wraps the rows in a RecordBlock. ResultMapper
 * hands each row to createDTO, which reads 26 columns by position, so every SELECT here must keep
 * the same column order. The barcode variants join SELLING_CODE, the product variants keep only
 * prices with no selling code, and the NoProductGroup variants drop the group-code filter and its
 * parameter. Each DTO comes back with its old values equal to its current ones and is marked
 * loaded and persisted.
 */
package com.cytelin.v21.star.persistence.price;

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
 * Implements IPriceUpdateDAO on top of BaseDbDAO, and uses jdbctemplate, log, getArgumentTypes,
 * minimiseScale and formatXML, none of which it declares itself.
 */
public class PriceUpdateDbDAO extends BaseDbDAO implements IPriceUpdateDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Builds one table element for the entity, writing each field as a pair of elements, current
     * value then old value, named after the database columns the fetch queries select. A pair
     * member is left out when its value is null, so an entity with only ids set produces only id
     * elements. The tax-included pair is written unconditionally.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // The cast means any entity other than a PriceUpdateDTO fails here with a
        // ClassCastException before any XML is built.
        PriceUpdateDTO priceUpdateDTO = (PriceUpdateDTO) dto;

        StringBuffer buffer = new StringBuffer();
        // The name attribute is written empty; only the action comes from the entity.
        buffer.append("  <table name='' action='").append(dto.getAction()).append("'>\n");
        
        Object o = null;
        
        // The single variable o is reused for every field; each block overwrites it before testing
        // it, so a value never leaks from one element into the next.
        o = priceUpdateDTO.getPriceId();
        if (o != null)
        {
            buffer.append("    <PRCE_ID>").append(o).append("</PRCE_ID>\n");
        }
        
        o = priceUpdateDTO.getOldPriceId();
        if (o != null)
        {
            buffer.append("    <PRCE_ID_OLD>").append(o).append("</PRCE_ID_OLD>\n");
        }
        
        o = priceUpdateDTO.getProductId();
        if (o != null)
        {
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }
        
        o = priceUpdateDTO.getOldProductId();
        if (o != null)
        {
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }
        
        o = priceUpdateDTO.getPriceBandId();
        if (o != null)
        {
            buffer.append("    <PRIB_ID>").append(o).append("</PRIB_ID>\n");
        }
        
        o = priceUpdateDTO.getOldPriceBandId();
        if (o != null)
        {
            buffer.append("    <PRIB_ID_OLD>").append(o).append("</PRIB_ID_OLD>\n");
        }
        
        o = priceUpdateDTO.getPriceCodeId();
        if (o != null)
        {
            buffer.append("    <PRCC_ID>").append(o).append("</PRCC_ID>\n");
        }
        
        o = priceUpdateDTO.getOldPriceCodeId();
        if (o != null)
        {
            buffer.append("    <PRCC_ID_OLD>").append(o).append("</PRCC_ID_OLD>\n");
        }
        
        // Dates go through PersistenceDates.javaSqlTimestampString first, so the null test below
        // applies to the converted text and not to the Date itself.
        o = PersistenceDates.javaSqlTimestampString(priceUpdateDTO.getFromDateTime());
        if (o != null)
        {
            buffer.append("    <PRCE_FROM_DATE>").append(o).append("</PRCE_FROM_DATE>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString(priceUpdateDTO.getOldFromDateTime());
        if (o != null)
        {
            buffer.append("    <PRCE_FROM_DATE_OLD>").append(o).append("</PRCE_FROM_DATE_OLD>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString(priceUpdateDTO.getToDateTime());
        if (o != null)
        {
            buffer.append("    <PRCE_TO_DATE>").append(o).append("</PRCE_TO_DATE>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString(priceUpdateDTO.getOldToDateTime());
        if (o != null)
        {
            buffer.append("    <PRCE_TO_DATE_OLD>").append(o).append("</PRCE_TO_DATE_OLD>\n");
        }
        
        // The price is appended through BigDecimal's own string form, so its scale as set on the
        // DTO (minimised in createDTO) shows in the XML.
        o = priceUpdateDTO.getPrice();
        if (o != null)
        {
            buffer.append("    <PRCE_PRICE>").append(o).append("</PRCE_PRICE>\n");
        }
        
        o = priceUpdateDTO.getOldPrice();
        if (o != null)
        {
            buffer.append("    <PRCE_PRICE_OLD>").append(o).append("</PRCE_PRICE_OLD>\n");
        }
        
        o = priceUpdateDTO.getBarcodeId();
        if (o != null)
        {
            buffer.append("    <SELC_ID>").append(o).append("</SELC_ID>\n");
        }
        
        o = priceUpdateDTO.getOldBarcodeId();
        if (o != null)
        {
            buffer.append("    <SELC_ID_OLD>").append(o).append("</SELC_ID_OLD>\n");
        }
        
        // Text fields such as the barcode, SKU, name and description pass through formatXML before
        // being embedded, while ids and numbers are appended directly from their string form.
        o = formatXML(priceUpdateDTO.getBarcode());
        if (o != null)
        {
            buffer.append("    <SELC_CODE>").append(o).append("</SELC_CODE>\n");
        }
        
        o = formatXML(priceUpdateDTO.getOldBarcode());
        if (o != null)
        {
            buffer.append("    <SELC_CODE_OLD>").append(o).append("</SELC_CODE_OLD>\n");
        }
        
        o = priceUpdateDTO.getProductUnitOfSaleId();
        if (o != null)
        {
            buffer.append("    <PUOS_ID>").append(o).append("</PUOS_ID>\n");
        }
        
        o = priceUpdateDTO.getOldProductUnitOfSaleId();
        if (o != null)
        {
            buffer.append("    <PUOS_ID_OLD>").append(o).append("</PUOS_ID_OLD>\n");
        }
        
        // Will always have tax indicator
        buffer.append("    <PRCE_TAX_INCLUDED>").append(priceUpdateDTO.getTaxIncluded()).append("</PRCE_TAX_INCLUDED>\n");
        // The old tax flag is written even when it equals the current one, so both elements are
        // present in every fragment.
        buffer.append("    <PRCE_TAX_INCLUDED_OLD>").append(priceUpdateDTO.getOldTaxIncluded()).append("</PRCE_TAX_INCLUDED_OLD>\n");
        
        o = priceUpdateDTO.getPriceControlId();
        if (o != null)
        {
            buffer.append("    <PCON_ID>").append(o).append("</PCON_ID>\n");
        }
        
        o = priceUpdateDTO.getOldPriceControlId();
        if (o != null)
        {
            buffer.append("    <PCON_ID_OLD>").append(o).append("</PCON_ID_OLD>\n");
        }
        
        o = formatXML(priceUpdateDTO.getProductSku());
        if (o != null)
        {
            buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");
        }
        
        o = formatXML(priceUpdateDTO.getOldProductSku());
        if (o != null)
        {
            buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");
        }
        
        o = formatXML(priceUpdateDTO.getProductName());
        if (o != null)
        {
            buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
        }
        
        o = formatXML(priceUpdateDTO.getOldProductName());
        if (o != null)
        {
            buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");
        }
        
        o = formatXML(priceUpdateDTO.getProductDesc());
        if (o != null)
        {
            buffer.append("    <PROD_DESC>").append(o).append("</PROD_DESC>\n");
        }
        
        o = formatXML(priceUpdateDTO.getOldProductDesc());
        if (o != null)
        {
            buffer.append("    <PROD_DESC_OLD>").append(o).append("</PROD_DESC_OLD>\n");
        }
        
        // SOPL_CONTENTS is the column the fetch queries select through their preferred-buy
        // subquery for the case size.
        o = priceUpdateDTO.getCaseSize();
        if (o != null)
        {
            buffer.append("    <SOPL_CONTENTS>").append(o).append("</SOPL_CONTENTS>\n");
        }
        
        o = priceUpdateDTO.getOldCaseSize();
        if (o != null)
        {
            buffer.append("    <SOPL_CONTENTS_OLD>").append(o).append("</SOPL_CONTENTS_OLD>\n");
        }
        
        // The fragment is indented by two spaces and closes only its own table element; it carries
        // no XML declaration or root of its own.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Returns a new ResultMapper on each call; the mapper holds no state, so each query gets an
     * independent instance.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper, which allows only SQLException to escape mapRow.
     */
    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                // Only the message of the PersistenceException is carried into the SQLException
                // text.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Keeps SQL NULL as a null key instead of a key wrapping null, so the null checks in
     * getChangeXML and elsewhere see a missing id as null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bigDecimal)
    {
        if (bigDecimal == null)
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey(bigDecimal);
        }
    }
    
    /**
     * Reads one row strictly by column position, so the SELECT lists in the statement methods must
     * match this order: 15 price and product columns, nine computed columns, case size, then the
     * selected flag, 26 in all. After each current value is set, its old counterpart is set to the
     * same value, so a freshly loaded DTO has no pending differences.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        // Incremented after every read; a new column must be inserted here at the same position it
        // takes in each SELECT, or every later field shifts by one.
        int index = 1;

        PriceUpdateDTO priceUpdateDTO = PriceUpdateDTOHome.create();
        priceUpdateDTO.setPriceId(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Copies the value just set instead of reading the column again, which would move the
        // index past the next column.
        priceUpdateDTO.setOldPriceId(priceUpdateDTO.getPriceId());
        priceUpdateDTO.setProductId(simplePrimaryKey(rs.getBigDecimal(index++)));
        priceUpdateDTO.setOldProductId(priceUpdateDTO.getProductId());
        priceUpdateDTO.setPriceBandId(simplePrimaryKey(rs.getBigDecimal(index++)));
        priceUpdateDTO.setOldPriceBandId(priceUpdateDTO.getPriceBandId());
        priceUpdateDTO.setPriceCodeId(simplePrimaryKey(rs.getBigDecimal(index++)));
        priceUpdateDTO.setOldPriceCodeId(priceUpdateDTO.getPriceCodeId());
        // The date columns are read as strings and converted by PersistenceDates.date rather than
        // read with getTimestamp.
        priceUpdateDTO.setFromDateTime(PersistenceDates.date(rs.getString(index++)));
        priceUpdateDTO.setOldFromDateTime(priceUpdateDTO.getFromDateTime());
        priceUpdateDTO.setToDateTime(PersistenceDates.date(rs.getString(index++)));
        priceUpdateDTO.setOldToDateTime(priceUpdateDTO.getToDateTime());
        // The price is passed through minimiseScale before it is stored.
        priceUpdateDTO.setPrice(minimiseScale(rs.getBigDecimal(index++)));
        priceUpdateDTO.setOldPrice(priceUpdateDTO.getPrice());
        priceUpdateDTO.setBarcodeId(simplePrimaryKey(rs.getBigDecimal(index++)));
        priceUpdateDTO.setOldBarcodeId(priceUpdateDTO.getBarcodeId());
        // Column 9 is SELLING_CODE.SELC_CODE in the barcode queries but cast(null as integer) in
        // the product queries, so products loaded there carry a null barcode.
        priceUpdateDTO.setBarcode(rs.getString(index++));
        priceUpdateDTO.setOldBarcode(priceUpdateDTO.getBarcode());
        priceUpdateDTO.setProductUnitOfSaleId(simplePrimaryKey(rs.getBigDecimal(index++)));
        priceUpdateDTO.setOldProductUnitOfSaleId(priceUpdateDTO.getProductUnitOfSaleId());
        // JDBC getInt returns 0 for a SQL NULL, so a missing tax flag is loaded as 0, with nothing
        // marking it as missing.
        priceUpdateDTO.setTaxIncluded(rs.getInt(index++));
        priceUpdateDTO.setOldTaxIncluded(priceUpdateDTO.getTaxIncluded());
        priceUpdateDTO.setPriceControlId(simplePrimaryKey(rs.getBigDecimal(index++)));
        priceUpdateDTO.setOldPriceControlId(priceUpdateDTO.getPriceControlId());
        priceUpdateDTO.setProductSku(rs.getString(index++));
        priceUpdateDTO.setOldProductSku(priceUpdateDTO.getProductSku());
        priceUpdateDTO.setProductName(rs.getString(index++));
        priceUpdateDTO.setOldProductName(priceUpdateDTO.getProductName());
        priceUpdateDTO.setProductDesc(rs.getString(index++));
        priceUpdateDTO.setOldProductDesc(priceUpdateDTO.getProductDesc());
        // Columns 16 to 24 are the nine computed values; every query in this class selects
        // cast(null as integer) for them. None of these nine gets an old copy and none is written
        // by getChangeXML.
        priceUpdateDTO.setExistingPrice(minimiseScale(rs.getBigDecimal(index++)));
        priceUpdateDTO.setExistingBuyPrice(minimiseScale(rs.getBigDecimal(index++)));
        priceUpdateDTO.setNewBuyPrice(minimiseScale(rs.getBigDecimal(index++)));
        priceUpdateDTO.setExistingMargin(minimiseScale(rs.getBigDecimal(index++)));
        priceUpdateDTO.setNewMargin(minimiseScale(rs.getBigDecimal(index++)));
        priceUpdateDTO.setExistingRsp(minimiseScale(rs.getBigDecimal(index++)));
        priceUpdateDTO.setExistingCostPrice(minimiseScale(rs.getBigDecimal(index++)));
        priceUpdateDTO.setExpectedMargin(minimiseScale(rs.getBigDecimal(index++)));
        priceUpdateDTO.setMarginTolerance(minimiseScale(rs.getBigDecimal(index++)));
        // Column 25 comes from the preferred-buy subquery; a product without such a link gets NULL
        // here.
        priceUpdateDTO.setCaseSize(minimiseScale(rs.getBigDecimal(index++)));
        // Only the value 1 counts as selected, so the literal 0 selected by every query here loads
        // each DTO as unselected, and the old flag matches.
        priceUpdateDTO.setSelected(rs.getInt(index++) == 1);      
        priceUpdateDTO.setOldSelected(priceUpdateDTO.getSelected());
        
        // Marking the DTO loaded and persisted comes after all setters, so the setters above run
        // before the DTO counts as stored.
        priceUpdateDTO.setLoaded();
        priceUpdateDTO.setPersisted();
        
        return priceUpdateDTO;
    }

    /**
     * Returns barcode-level price rows whose from date lies in the inclusive range, for one price
     * band, price code constant, price control status and product group code. Arguments are
     * checked before any database work, and a blockSize of 0 returns the empty block without
     * querying.
     */
    public RecordBlock fetchBarcodesForPriceUpdate(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, String prodGroupFrom, PrimaryKey priceBandId,
            int start, int blockSize) throws PersistenceException
    {
        // Record numbering starts at 1; start 0 or below is rejected with
        // InvalidStartRecordException before the other checks run.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (dateFrom == null)
        {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        
        if (dateTo == null)
        {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        
        if (prodGroupFrom == null)
        {
            throw new IllegalArgumentException("prodGroupFrom cannot be null");
        }
        
        if (priceBandId == null)
        {
            throw new IllegalArgumentException("priceBandId cannot be null");
        }
        
        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        // Any non-zero blockSize, negative ones included, runs the query; blockSize is not used to
        // limit the SQL.
        if (blockSize != 0)
        {
            try
            {
                // Building the parameters inside the try means a priceBandId that is not a
                // SimplePrimaryKey fails with a ClassCastException that the general catch below
                // logs and wraps.
                Object[] params = populateFetchBarcodesForPriceUpdateStatement(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, prodGroupFrom, priceBandId);

                // The statement has no row limit, so all matching rows are fetched and mapped
                // whatever start and blockSize are.
                list = jdbctemplate.query(getFetchBarcodesForPriceUpdateStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last record number is counted from start: with start 1 and 40 rows it is 40,
                // with start 11 and 5 rows it is 15, and with no rows it is start minus 1.
                block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // A PersistenceException is rethrown as is, so it is not wrapped a second time by
                // the catch below.
                throw pe;
            }
            catch (Exception sqle) // The compiler needs this catch
            {
                // Any other failure, such as a SQLException from the mapper or the database, is
                // logged and wrapped with its cause.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return block;
    }

    /**
     * Its six placeholders bind, in order, the lower and upper bound on PRCE_FROM_DATE, the price
     * code constant, the price control status, the product group code and the price band id.
     */
    public String getFetchBarcodesForPriceUpdateStatement()
    {
        // Both date bounds apply to the from date, so a price counts when it starts within the
        // range, whatever its to date. The inner joins drop prices with no selling code, product
        // group link or matching group code. The case-size subquery is scalar, so it expects at
        // most one preferred-buy link per product. Rows are ordered by SKU, barcode and from date.
        String result = " SELECT PRICE.PRCE_ID,                     PRICE.PROD_ID,                     PRICE.PRIB_ID,                     PRICE.PRCC_ID,                     PRICE.PRCE_FROM_DATE,              PRICE.PRCE_TO_DATE,                PRICE.PRCE_PRICE,                  PRICE.SELC_ID,                     SELLING_CODE.SELC_CODE,            PRICE.PUOS_ID,                     PRICE.PRCE_TAX_INCLUDED,           PRICE.PCON_ID,                     PRODUCT.PROD_SKU,                  PRODUCT.PROD_NAME,                 PRODUCT.PROD_DESC,                 cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              (select spl.SOPL_CONTENTS from SOL_PROD_LINK spl where spl.PROD_ID = PRODUCT.PROD_ID AND spl.SOPL_PREFER_BUY = 1),               0                           FROM PRICE_BAND                    INNER JOIN PRICE          ON PRICE.PRIB_ID               = PRICE_BAND.PRIB_ID                                AND PRICE.PRCE_FROM_DATE    >= ?                                                 AND PRICE.PRCE_FROM_DATE    <= ?                        INNER JOIN PRICE_CODE     ON PRICE_CODE.PRCC_ID          = PRICE.PRCC_ID                                     AND PRICE_CODE.PRCC_CONST       = ?                        INNER JOIN PRICE_CONTROL  ON PRICE_CONTROL.PCON_ID       = PRICE.PCON_ID                                     AND PRICE_CONTROL.PCON_STATUS   = ?\t\t        INNER JOIN PRODUCT        ON PRODUCT.PROD_ID             = PRICE.PROD_ID            INNER JOIN PROD_PGRP_LINK ON PROD_PGRP_LINK.PROD_ID      = PRODUCT.PROD_ID          INNER JOIN PRODUCT_GROUP  ON PRODUCT_GROUP.PRGP_ID       = PROD_PGRP_LINK.PRGP_ID                            AND PRODUCT_GROUP.PRGP_CODE     = ?                        INNER JOIN SELLING_CODE   ON SELLING_CODE.SELC_ID      = PRICE.SELC_ID              WHERE PRICE_BAND.PRIB_ID = ?               ORDER BY PRODUCT.PROD_SKU,                            SELLING_CODE.SELC_CODE,                      PRICE.PRCE_FROM_DATE         ";
        return result; 
    }

    /**
     * Fills the array in the exact order of the placeholders in
     * getFetchBarcodesForPriceUpdateStatement; getArgumentTypes is called on the result.
     */
    public Object[] populateFetchBarcodesForPriceUpdateStatement(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, String prodGroupFrom, PrimaryKey priceBandId) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        // The array length must equal the number of placeholders in the matching statement: six
        // here.
        Object[] params = new Object[6];
        int i = 0;
        // Dates are converted with PersistenceDates.databaseDate before binding, not bound as
        // java.util.Date.
        params[i++] = PersistenceDates.databaseDate(dateFrom);
        params[i++] = PersistenceDates.databaseDate(dateTo);
        params[i++] = new Integer(priceCodeConstant);
        params[i++] = new Integer(priceControlStatus); 
        params[i++] = prodGroupFrom;
        // The null branch is never taken from the fetch method, which rejects a null band; any
        // other PrimaryKey type fails at the cast.
        params[i++] = priceBandId == null ? (BigDecimal)null : ((SimplePrimaryKey) priceBandId).getId();
        return params;
    }

    /**
     * Same as fetchBarcodesForPriceUpdate but without the product group code, so prices for all
     * groups in the band are returned; the same argument checks apply, minus the group code.
     */
    public RecordBlock fetchBarcodesForPriceUpdateNoProductGroup(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, PrimaryKey priceBandId,
            int start, int blockSize) throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (dateFrom == null)
        {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        
        if (dateTo == null)
        {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        
        if (priceBandId == null)
        {
            throw new IllegalArgumentException("priceBandId cannot be null");
        }
        
        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchBarcodesForPriceUpdateNoProductGroupStatement(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, priceBandId);

                list = jdbctemplate.query(getFetchBarcodesForPriceUpdateNoProductGroupStatement(), params, getArgumentTypes(params), createRowMapper());
                // Same record numbering as the grouped variant: start plus row count minus 1.
                block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception sqle) // The compiler needs this catch
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return block;
    }

    /**
     * Five placeholders: the two from-date bounds, the price code constant, the price control
     * status and the price band id.
     */
    public String getFetchBarcodesForPriceUpdateNoProductGroupStatement()
    {
        // PROD_PGRP_LINK and PRODUCT_GROUP are still inner-joined without a code filter, so
        // products with no group link are excluded and a product linked to several groups yields
        // one row per link.
        String result = " SELECT PRICE.PRCE_ID,                     PRICE.PROD_ID,                     PRICE.PRIB_ID,                     PRICE.PRCC_ID,                     PRICE.PRCE_FROM_DATE,              PRICE.PRCE_TO_DATE,                PRICE.PRCE_PRICE,                  PRICE.SELC_ID,                     SELLING_CODE.SELC_CODE,            PRICE.PUOS_ID,                     PRICE.PRCE_TAX_INCLUDED,           PRICE.PCON_ID,                     PRODUCT.PROD_SKU,                  PRODUCT.PROD_NAME,                 PRODUCT.PROD_DESC,                 cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              (select spl.SOPL_CONTENTS from SOL_PROD_LINK spl where spl.PROD_ID = PRODUCT.PROD_ID AND spl.SOPL_PREFER_BUY = 1),                 0                           FROM PRICE_BAND                    INNER JOIN PRICE          ON PRICE.PRIB_ID               = PRICE_BAND.PRIB_ID                                AND PRICE.PRCE_FROM_DATE    >= ?                                                 AND PRICE.PRCE_FROM_DATE    <= ?                        INNER JOIN PRICE_CODE     ON PRICE_CODE.PRCC_ID          = PRICE.PRCC_ID                                     AND PRICE_CODE.PRCC_CONST       = ?                        INNER JOIN PRICE_CONTROL  ON PRICE_CONTROL.PCON_ID       = PRICE.PCON_ID                                     AND PRICE_CONTROL.PCON_STATUS   = ?\t\t        INNER JOIN PRODUCT        ON PRODUCT.PROD_ID             = PRICE.PROD_ID            INNER JOIN PROD_PGRP_LINK ON PROD_PGRP_LINK.PROD_ID      = PRODUCT.PROD_ID          INNER JOIN PRODUCT_GROUP  ON PRODUCT_GROUP.PRGP_ID       = PROD_PGRP_LINK.PRGP_ID   INNER JOIN SELLING_CODE   ON SELLING_CODE.SELC_ID      = PRICE.SELC_ID              WHERE PRICE_BAND.PRIB_ID = ?               ORDER BY PRODUCT.PROD_SKU,                            SELLING_CODE.SELC_CODE,                      PRICE.PRCE_FROM_DATE         ";
        return result; 
    }

    /**
     * Matches the five placeholders of getFetchBarcodesForPriceUpdateNoProductGroupStatement;
     * there is no group code slot.
     */
    public Object[] populateFetchBarcodesForPriceUpdateNoProductGroupStatement(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, PrimaryKey priceBandId) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        // Five slots, one fewer than the grouped variant, matching the statement's placeholder
        // count.
        Object[] params = new Object[5];
        int i = 0;
        params[i++] = PersistenceDates.databaseDate(dateFrom);
        params[i++] = PersistenceDates.databaseDate(dateTo);
        params[i++] = new Integer(priceCodeConstant);
        params[i++] = new Integer(priceControlStatus); 
        params[i++] = priceBandId == null ? (BigDecimal)null : ((SimplePrimaryKey) priceBandId).getId();
        return params;
    }

    /**
     * Returns product-level prices, meaning those whose SELC_ID is NULL, for one band, price code
     * constant, price control status and group code, with the same argument checks, zero-block
     * rule and record numbering as the barcode fetches.
     */
    public RecordBlock fetchProductsForPriceUpdate(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, String prodGroupFrom, PrimaryKey priceBandId,
            int start, int blockSize) throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (dateFrom == null)
        {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        
        if (dateTo == null)
        {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        
        if (prodGroupFrom == null)
        {
            throw new IllegalArgumentException("prodGroupFrom cannot be null");
        }
        
        if (priceBandId == null)
        {
            throw new IllegalArgumentException("priceBandId cannot be null");
        }
        
        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchProductsForPriceUpdateStatement(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, prodGroupFrom, priceBandId);

                // All matching rows are fetched; the block bounds come only from start and the
                // list size.
                list = jdbctemplate.query(getFetchProductsForPriceUpdateStatement(), params, getArgumentTypes(params), createRowMapper());
                block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception sqle) // The compiler needs this catch
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return block;
    }

    /**
     * Same six placeholders in the same order as the barcode statement, so the shared populate
     * layout applies.
     */
    public String getFetchProductsForPriceUpdateStatement()
    {
        // SELLING_CODE is not joined and column 9 is a typed NULL, keeping the 26-column layout
        // createDTO reads. The SELC_ID IS NULL condition sits in the PRICE join, so only prices
        // without a barcode match. Rows are ordered by SKU and from date.
        String result = " SELECT PRICE.PRCE_ID,                     PRICE.PROD_ID,                     PRICE.PRIB_ID,                     PRICE.PRCC_ID,                     PRICE.PRCE_FROM_DATE,              PRICE.PRCE_TO_DATE,                PRICE.PRCE_PRICE,                  PRICE.SELC_ID,                     cast(null as integer),                             PRICE.PUOS_ID,                     PRICE.PRCE_TAX_INCLUDED,           PRICE.PCON_ID,                     PRODUCT.PROD_SKU,                  PRODUCT.PROD_NAME,                 PRODUCT.PROD_DESC,                 cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                               (select spl.SOPL_CONTENTS from SOL_PROD_LINK spl where spl.PROD_ID = PRODUCT.PROD_ID AND spl.SOPL_PREFER_BUY = 1),                 0                           FROM PRICE_BAND                    INNER JOIN PRICE          ON PRICE.PRIB_ID               = PRICE_BAND.PRIB_ID                                AND PRICE.PRCE_FROM_DATE    >= ?                                                 AND PRICE.PRCE_FROM_DATE    <= ?                                                 AND PRICE.SELC_ID IS NULL                                  INNER JOIN PRICE_CODE     ON PRICE_CODE.PRCC_ID          = PRICE.PRCC_ID                                     AND PRICE_CODE.PRCC_CONST       = ?                        INNER JOIN PRICE_CONTROL  ON PRICE_CONTROL.PCON_ID       = PRICE.PCON_ID                                     AND PRICE_CONTROL.PCON_STATUS   = ?\t\t        INNER JOIN PRODUCT        ON PRODUCT.PROD_ID             = PRICE.PROD_ID            INNER JOIN PROD_PGRP_LINK ON PROD_PGRP_LINK.PROD_ID      = PRODUCT.PROD_ID          INNER JOIN PRODUCT_GROUP  ON PRODUCT_GROUP.PRGP_ID       = PROD_PGRP_LINK.PRGP_ID                            AND PRODUCT_GROUP.PRGP_CODE     = ?                        WHERE PRICE_BAND.PRIB_ID = ?               ORDER BY PRODUCT.PROD_SKU,                              PRICE.PRCE_FROM_DATE         ";
        return result; 
    }

    /**
     * Fills the same slots as the barcode populate method: dates, code constant, control status,
     * group code, band id.
     */
    public Object[] populateFetchProductsForPriceUpdateStatement(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, String prodGroupFrom, PrimaryKey priceBandId) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        Object[] params = new Object[6];
        int i = 0;
        params[i++] = PersistenceDates.databaseDate(dateFrom);
        params[i++] = PersistenceDates.databaseDate(dateTo);
        params[i++] = new Integer(priceCodeConstant);
        params[i++] = new Integer(priceControlStatus); 
        params[i++] = prodGroupFrom;
        params[i++] = priceBandId == null ? (BigDecimal)null : ((SimplePrimaryKey) priceBandId).getId();
        return params;
    }

    /**
     * Product-level prices for every product group in the band; group code is neither required nor
     * bound.
     */
    public RecordBlock fetchProductsForPriceUpdateNoProductGroup(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, PrimaryKey priceBandId,
            int start, int blockSize) throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (dateFrom == null)
        {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        
        if (dateTo == null)
        {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        
        if (priceBandId == null)
        {
            throw new IllegalArgumentException("priceBandId cannot be null");
        }
        
        List list = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchProductsForPriceUpdateNoProductGroupStatement(transactionContext, dateFrom, dateTo, priceCodeConstant, priceControlStatus, priceBandId);

                // Uses the no-group product statement, whose five placeholders match the five-slot
                // array built above.
                list = jdbctemplate.query(getFetchProductsForPriceUpdateNoProductGroupStatement(), params, getArgumentTypes(params), createRowMapper());
                block = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception sqle) // The compiler needs this catch
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return block;
    }

    /**
     * Five placeholders, with the product-level SELC_ID IS NULL filter and no group-code
     * condition.
     */
    public String getFetchProductsForPriceUpdateNoProductGroupStatement()
    {
        // As in the barcode no-group query, the group tables stay inner-joined, so ungrouped
        // products are excluded and multi-group products repeat once per group link.
        String result = " SELECT PRICE.PRCE_ID,                     PRICE.PROD_ID,                     PRICE.PRIB_ID,                     PRICE.PRCC_ID,                     PRICE.PRCE_FROM_DATE,              PRICE.PRCE_TO_DATE,                PRICE.PRCE_PRICE,                  PRICE.SELC_ID,                     cast(null as integer),                              PRICE.PUOS_ID,                     PRICE.PRCE_TAX_INCLUDED,           PRICE.PCON_ID,                     PRODUCT.PROD_SKU,                  PRODUCT.PROD_NAME,                 PRODUCT.PROD_DESC,                 cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                              cast(null as integer),                               (select spl.SOPL_CONTENTS from SOL_PROD_LINK spl where spl.PROD_ID = PRODUCT.PROD_ID AND spl.SOPL_PREFER_BUY = 1),         0                           FROM PRICE_BAND                    INNER JOIN PRICE          ON PRICE.PRIB_ID               = PRICE_BAND.PRIB_ID                                AND PRICE.PRCE_FROM_DATE    >= ?                                                 AND PRICE.PRCE_FROM_DATE    <= ?                                                 AND PRICE.SELC_ID IS NULL                                  INNER JOIN PRICE_CODE     ON PRICE_CODE.PRCC_ID          = PRICE.PRCC_ID                                     AND PRICE_CODE.PRCC_CONST       = ?                        INNER JOIN PRICE_CONTROL  ON PRICE_CONTROL.PCON_ID       = PRICE.PCON_ID                                     AND PRICE_CONTROL.PCON_STATUS   = ?\t\t        INNER JOIN PRODUCT        ON PRODUCT.PROD_ID             = PRICE.PROD_ID            INNER JOIN PROD_PGRP_LINK ON PROD_PGRP_LINK.PROD_ID      = PRODUCT.PROD_ID          INNER JOIN PRODUCT_GROUP  ON PRODUCT_GROUP.PRGP_ID       = PROD_PGRP_LINK.PRGP_ID   WHERE PRICE_BAND.PRIB_ID = ?               ORDER BY PRODUCT.PROD_SKU,                              PRICE.PRCE_FROM_DATE         ";
        return result; 
    }

    /**
     * Five slots in placeholder order: both from-date bounds, price code constant, price control
     * status, price band id.
     */
    public Object[] populateFetchProductsForPriceUpdateNoProductGroupStatement(ITransactionContext transactionContext, Date dateFrom, Date dateTo, int priceCodeConstant, int priceControlStatus, PrimaryKey priceBandId) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        Object[] params = new Object[5];
        int i = 0;
        params[i++] = PersistenceDates.databaseDate(dateFrom);
        params[i++] = PersistenceDates.databaseDate(dateTo);
        params[i++] = new Integer(priceCodeConstant);
        params[i++] = new Integer(priceControlStatus); 
        params[i++] = priceBandId == null ? (BigDecimal)null : ((SimplePrimaryKey) priceBandId).getId();
        return params;
    }
}
