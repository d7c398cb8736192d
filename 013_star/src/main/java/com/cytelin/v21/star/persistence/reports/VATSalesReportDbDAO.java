/*
 * Runs a VAT sales report over DW_PRODUCT_SALES joined to DW_PRODUCT_GROUP, totalling sales per
 * product group, SKU, tax code and tax rate, and turns report DTOs into change XML. Both finders
 * take the same path: check the arguments, build a ten-value argument array in placeholder order,
 * run their SELECT through the inherited jdbctemplate with ResultMapper, and wrap the row list in
 * a RecordBlock. ResultMapper hands each row to createDTO, which reads sixteen columns by position
 * and keeps a copy of each value as its "old" value. getChangeXML writes those current and old
 * pairs under element names that match the query's column aliases.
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
 * Declares no fields of its own; jdbctemplate, log, formatXML and getArgumentTypes come from
 * BaseDbDAO, so the class keeps no per-call state besides what those members hold.
 */
public class VATSalesReportDbDAO extends BaseDbDAO implements IVATSalesReportDAO {


    public String getRequiredSchemaVersion() {
        return "3.40.2";
    }

    /**
     * Builds one table element for DW_PRODUCT_SALES whose action attribute is the entity's action,
     * followed by one child element per field, in a fixed order. Any entity that is not a
     * VATSalesReportDTO fails at the cast with a ClassCastException.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        VATSalesReportDTO dbDTO = (VATSalesReportDTO)dto;
        StringBuffer xml = new StringBuffer();
        xml.append("  <table name='DW_PRODUCT_SALES' action='").append(dto.getAction()).append("'>\n");
        Object value = null;
        //  Each field is written out only when formatXML returns a value for it.

        value = formatXML(dbDTO.getProductGroupCode());
        // Each field is written as a pair: the current value under the column alias, then the
        // value that createDTO copied, under the same alias with _OLD added. For example, a
        // description of "Milk" on both sides writes VAT_PROD_01_PROD_NAME and
        // VAT_PROD_01_PROD_NAME_OLD, each holding "Milk".
        if(value != null) {
            xml.append("    <VAT_PROD_01_LVL3_CODE>").append(value).append("</VAT_PROD_01_LVL3_CODE>\n");
        }
        value = formatXML(dbDTO.getOldProductGroupCode());
        if(value != null) {
            xml.append("    <VAT_PROD_01_LVL3_CODE_OLD>").append(value).append("</VAT_PROD_01_LVL3_CODE_OLD>\n");
        }
        value = formatXML(dbDTO.getProductGroupName());
        if(value != null) {
            xml.append("    <VAT_PROD_01_LVL3_NAME>").append(value).append("</VAT_PROD_01_LVL3_NAME>\n");
        }
        value = formatXML(dbDTO.getOldProductGroupName());
        if(value != null) {
            xml.append("    <VAT_PROD_01_LVL3_NAME_OLD>").append(value).append("</VAT_PROD_01_LVL3_NAME_OLD>\n");
        }
        value = formatXML(dbDTO.getProductSku());
        if(value != null) {
            xml.append("    <VAT_PROD_01_PROD_SKU>").append(value).append("</VAT_PROD_01_PROD_SKU>\n");
        }
        value = formatXML(dbDTO.getOldProductSku());
        if(value != null) {
            xml.append("    <VAT_PROD_01_PROD_SKU_OLD>").append(value).append("</VAT_PROD_01_PROD_SKU_OLD>\n");
        }
        value = formatXML(dbDTO.getDescription());
        if(value != null) {
            xml.append("    <VAT_PROD_01_PROD_NAME>").append(value).append("</VAT_PROD_01_PROD_NAME>\n");
        }
        value = formatXML(dbDTO.getOldDescription());
        if(value != null) {
            xml.append("    <VAT_PROD_01_PROD_NAME_OLD>").append(value).append("</VAT_PROD_01_PROD_NAME_OLD>\n");
        }
        value = formatXML(dbDTO.getPackQuantity());
        if(value != null) {
            xml.append("    <VAT_PROD_01_PACK_QTY>").append(value).append("</VAT_PROD_01_PACK_QTY>\n");
        }
        value = formatXML(dbDTO.getOldPackQuantity());
        if(value != null) {
            xml.append("    <VAT_PROD_01_PACK_QTY_OLD>").append(value).append("</VAT_PROD_01_PACK_QTY_OLD>\n");
        }
        value = formatXML(dbDTO.getPackUnits());
        if(value != null) {
            xml.append("    <VAT_PROD_01_PACK_UNIT>").append(value).append("</VAT_PROD_01_PACK_UNIT>\n");
        }
        value = formatXML(dbDTO.getOldPackUnits());
        if(value != null) {
            xml.append("    <VAT_PROD_01_PACK_UNIT_OLD>").append(value).append("</VAT_PROD_01_PACK_UNIT_OLD>\n");
        }
        value = formatXML(dbDTO.getSalesTaxCode());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_TAX_CODE>").append(value).append("</VAT_PROD_01_SALES_TAX_CODE>\n");
        }
        value = formatXML(dbDTO.getOldSalesTaxCode());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_TAX_CODE_OLD>").append(value).append("</VAT_PROD_01_SALES_TAX_CODE_OLD>\n");
        }
        value = formatXML(dbDTO.getSalesTaxRate());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_TAX_RATE>").append(value).append("</VAT_PROD_01_SALES_TAX_RATE>\n");
        }
        value = formatXML(dbDTO.getOldSalesTaxRate());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_TAX_RATE_OLD>").append(value).append("</VAT_PROD_01_SALES_TAX_RATE_OLD>\n");
        }
        // From here on, the eight figures repeat as two groups of four (quantity, gross, tax,
        // nett), first with refunds netted off (INCREF) and then without (EXCREF), matching the
        // order of the query columns.
        value = formatXML(dbDTO.getSalesQuantityIncRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_QTY_INCREF>").append(value).append("</VAT_PROD_01_SALES_QTY_INCREF>\n");
        }
        value = formatXML(dbDTO.getOldSalesQuantityIncRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_QTY_INCREF_OLD>").append(value).append("</VAT_PROD_01_SALES_QTY_INCREF_OLD>\n");
        }
        value = formatXML(dbDTO.getGrossValueIncRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_GROSS_VALUE_INCREF>").append(value).append("</VAT_PROD_01_GROSS_VALUE_INCREF>\n");
        }
        value = formatXML(dbDTO.getOldGrossValueIncRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_GROSS_VALUE_INCREF_OLD>").append(value).append("</VAT_PROD_01_GROSS_VALUE_INCREF_OLD>\n");
        }
        value = formatXML(dbDTO.getSalesTaxIncRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_TAX_INCREF>").append(value).append("</VAT_PROD_01_SALES_TAX_INCREF>\n");
        }
        value = formatXML(dbDTO.getOldSalesTaxIncRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_TAX_INCREF_OLD>").append(value).append("</VAT_PROD_01_SALES_TAX_INCREF_OLD>\n");
        }
        value = formatXML(dbDTO.getNettValueIncRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_NETT_VALUE_INCREF>").append(value).append("</VAT_PROD_01_NETT_VALUE_INCREF>\n");
        }
        value = formatXML(dbDTO.getOldNettValueIncRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_NETT_VALUE_INCREF_OLD>").append(value).append("</VAT_PROD_01_NETT_VALUE_INCREF_OLD>\n");
        }
        value = formatXML(dbDTO.getSalesQuantityExRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_QTY_EXCREF>").append(value).append("</VAT_PROD_01_SALES_QTY_EXCREF>\n");
        }
        value = formatXML(dbDTO.getOldSalesQuantityExRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_QTY_EXCREF_OLD>").append(value).append("</VAT_PROD_01_SALES_QTY_EXCREF_OLD>\n");
        }
        value = formatXML(dbDTO.getGrossValueExRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_GROSS_VALUE_EXCREF>").append(value).append("</VAT_PROD_01_GROSS_VALUE_EXCREF>\n");
        }
        value = formatXML(dbDTO.getOldGrossValueExRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_GROSS_VALUE_EXCREF_OLD>").append(value).append("</VAT_PROD_01_GROSS_VALUE_EXCREF_OLD>\n");
        }
        value = formatXML(dbDTO.getSalesTaxExRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_TAX_EXCREF>").append(value).append("</VAT_PROD_01_SALES_TAX_EXCREF>\n");
        }
        value = formatXML(dbDTO.getOldSalesTaxExRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_SALES_TAX_EXCREF_OLD>").append(value).append("</VAT_PROD_01_SALES_TAX_EXCREF_OLD>\n");
        }
        value = formatXML(dbDTO.getNettValueExRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_NETT_VALUE_EXCREF>").append(value).append("</VAT_PROD_01_NETT_VALUE_EXCREF>\n");
        }
        value = formatXML(dbDTO.getOldNettValueExRefund());
        if(value != null) {
            xml.append("    <VAT_PROD_01_NETT_VALUE_EXCREF_OLD>").append(value).append("</VAT_PROD_01_NETT_VALUE_EXCREF_OLD>\n");
        }
        // The closing tag is appended even when every field was skipped, so the result is always a
        // well-formed table element, and at its smallest an empty one.
        xml.append("  </table>\n");
        return xml.toString();
    }
     
    /**
     * Returns a new mapper on each call; ResultMapper holds no state, so a query can use it for
     * every row it maps.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }
    /**
     * Converts each row through createDTO and turns its checked PersistenceException into an
     * SQLException, which is the only checked type mapRow may throw.
     */
    protected static final class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException pe) {
                // Only the message text of the PersistenceException is carried into the new
                // SQLException; the finders' catch-all block then wraps that SQLException in a
                // PersistenceException again.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Maps a null key value to a null key rather than to a SimplePrimaryKey that wraps null; any
     * other value is wrapped as given.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal primaryKeyValue) {
        if (primaryKeyValue == null) {
            return (null);
        } else {
            return new SimplePrimaryKey(primaryKeyValue);
        }
    }


    // Populate a DTO from the values in the current ResultSet row
    protected static PersistenceEntity createDTO(ResultSet rs)
                 throws SQLException,
                        PersistenceException {
        // JDBC columns are 1-based, and each read increments this counter, so the n-th setter
        // below reads the n-th column of the SELECT. Reordering, adding or removing a column in
        // either statement shifts every later field.
        int columnIdx = 1;

        VATSalesReportDTO dto = VATSalesReportDTOHome.create();

        // Each current value is copied straight into its old counterpart, so a freshly loaded DTO
        // has matching current and old values, and getChangeXML writes the same value under both
        // elements until a setter changes the current one.
        dto.setProductGroupCode(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldProductGroupCode(dto.getProductGroupCode());
        dto.setProductGroupName(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldProductGroupName(dto.getProductGroupName());
        dto.setProductSku(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldProductSku(dto.getProductSku());
        dto.setDescription(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldDescription(dto.getDescription());
        dto.setPackQuantity(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldPackQuantity(dto.getPackQuantity());
        dto.setPackUnits(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldPackUnits(dto.getPackUnits());
        dto.setSalesTaxCode(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldSalesTaxCode(dto.getSalesTaxCode());
        dto.setSalesTaxRate(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldSalesTaxRate(dto.getSalesTaxRate());
        dto.setSalesQuantityIncRefund(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldSalesQuantityIncRefund(dto.getSalesQuantityIncRefund());
        dto.setGrossValueIncRefund(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldGrossValueIncRefund(dto.getGrossValueIncRefund());
        dto.setSalesTaxIncRefund(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldSalesTaxIncRefund(dto.getSalesTaxIncRefund());
        dto.setNettValueIncRefund(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldNettValueIncRefund(dto.getNettValueIncRefund());
        dto.setSalesQuantityExRefund(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldSalesQuantityExRefund(dto.getSalesQuantityExRefund());
        dto.setGrossValueExRefund(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldGrossValueExRefund(dto.getGrossValueExRefund());
        dto.setSalesTaxExRefund(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldSalesTaxExRefund(dto.getSalesTaxExRefund());
        dto.setNettValueExRefund(rs.getString(columnIdx++));
        //  Backup initial value
        dto.setOldNettValueExRefund(dto.getNettValueExRefund());

         
        // The loaded and persisted flags are set only after all sixteen columns have been read; an
        // SQLException partway through leaves the DTO unreturned, with neither flag set.
        dto.setLoaded();
        dto.setPersisted();

        return dto;
    }
    /**
     * Returns the report rows in which a product had gross sales or gross refunds in the date
     * range. Every string filter is required, and both ends of each range are inclusive, as SQL
     * BETWEEN is.
     */
    public RecordBlock findAllIncludeRefunds(ITransactionContext context,
                                            String dateFrom,
                                            String dateTo,
                                            String companyCode,
                                            String orguCode,
                                            String prodSkuFrom,
                                            String prodSkuTo,
                                            String prodGroupCodeFrom,
                                            String prodGroupCodeTo,
                                            String suppCodeFrom,
                                            String suppCodeTo,
                                            int start,
                                            int blockSize)
                                            throws PersistenceException {
        // The start position is checked before any argument, so a call with start 0 and null
        // filters reports the bad start first.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // The null checks throw the unchecked IllegalArgumentException before the try block, so
        // they reach the caller as they are and are never wrapped in a PersistenceException. Empty
        // strings pass these checks and go on to the query.
        if (dateFrom == null) {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }

        if (dateTo == null) {
            throw new IllegalArgumentException("dateTo cannot be null");
        }

        if (companyCode == null) {
            throw new IllegalArgumentException("companyCode cannot be null");
        }

        if (orguCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");
        }

        if (prodSkuFrom == null) {
            throw new IllegalArgumentException("prodSkuFrom cannot be null");
        }

        if (prodSkuTo == null) {
            throw new IllegalArgumentException("prodSkuTo cannot be null");
        }

        if (prodGroupCodeFrom == null) {
            throw new IllegalArgumentException("prodGroupCodeFrom cannot be null");
        }

        if (prodGroupCodeTo == null) {
            throw new IllegalArgumentException("prodGroupCodeTo cannot be null");
        }

        if (suppCodeFrom == null) {
            throw new IllegalArgumentException("suppCodeFrom cannot be null");
        }

        if (suppCodeTo == null) {
            throw new IllegalArgumentException("suppCodeTo cannot be null");
        }


        List results = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database; any
        // other value, negative ones included, runs the query.
        if (blockSize != 0) {
        try {
              Object argumentsArray[] =
                     populateFindAllIncludeRefundsStatement(context, dateFrom, dateTo, companyCode, orguCode, prodSkuFrom, prodSkuTo, prodGroupCodeFrom, prodGroupCodeTo, suppCodeFrom, suppCodeTo);

                    // The statement has no paging clause, so every matching row is fetched; start
                    // and blockSize reach only the RecordBlock built below.
                    results = jdbctemplate.query(getFindAllIncludeRefundsStatement(), argumentsArray, getArgumentTypes(argumentsArray), createRowMapper());

            // The last record number is start plus the row count minus one. For example, start 1
            // with 25 rows gives 25, and start 1 with no rows gives 0.
            recordBlock = new RecordBlock(results, start , blockSize , 0 ,  start + results.size() - 1);
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        }
        return recordBlock;
    }



    /**
     * The inner query sums DW_PRODUCT_SALES rows per level-3 group code and name, SKU, tax code
     * and tax rate. The outer query adds the product name, and the pack quantity and unit from
     * PRODUCT_METRIC, by SKU. The alias order must match createDTO's column order.
     */
    public String getFindAllIncludeRefundsStatement() {
        // The INCREF figures subtract refunds, with gross and nett rounded to two places; for
        // example, 10 sold and 2 refunded give quantity 8 against an EXCREF quantity of 10. Pack
        // quantity is the first non-null of weight, volume, length and quantity. Rows without a
        // supplier code pass the supplier filter whatever range is given.
        String selectString =
            "SELECT " +
            "Department VAT_PROD_01_LVL3_CODE, " +
            "DepartmentName VAT_PROD_01_LVL3_NAME, " +
            "Sku VAT_PROD_01_PROD_SKU, " +
            "(SELECT prod_name FROM PRODUCT WHERE prod_sku = sku) VAT_PROD_01_PROD_NAME, " +
            "(SELECT coalesce(prdm_weight,prdm_volume,prdm_length,prdm_quantity) FROM PRODUCT_METRIC WHERE prod_id = (SELECT prod_id FROM PRODUCT WHERE prod_sku = sku)) VAT_PROD_01_PACK_QTY, " +
            "(SELECT unom_code FROM UNIT_OF_MEASURE WHERE unom_id = (SELECT coalesce(unom_id_weight,unom_id_volume,unom_id_length,unom_id_unit) FROM PRODUCT_METRIC WHERE prod_id = (SELECT prod_id FROM PRODUCT WHERE prod_sku = sku))) VAT_PROD_01_PACK_UNIT, " +
            "SalesTaxCode VAT_PROD_01_SALES_TAX_CODE, " +
            "SalesTaxRate VAT_PROD_01_SALES_TAX_RATE, " +
            "SalesQuantityIncRefunds VAT_PROD_01_SALES_QTY_INCREF, " +
            "GrossValueIncRefunds VAT_PROD_01_GROSS_VALUE_INCREF, " +
            "SalesTaxIncRefunds VAT_PROD_01_SALES_TAX_INCREF, " +
            "NettValueIncRefunds VAT_PROD_01_NETT_VALUE_INCREF, " +
            "SalesQuantityExcRefunds VAT_PROD_01_SALES_QTY_EXCREF, " +
            "GrossValueExcRefunds VAT_PROD_01_GROSS_VALUE_EXCREF, " +
            "SalesTaxExcRefunds VAT_PROD_01_SALES_TAX_EXCREF, " +
            "NettValueExcRefunds VAT_PROD_01_NETT_VALUE_EXCREF " +
            "FROM (" +
            "SELECT " +
            "dwpg.lvl3_code Department, " +
            "dwpg.lvl3_name DepartmentName, " +
            "dwps.prod_sku Sku, " +
            "dwps.sales_tax_code SalesTaxCode, " +
            "dwps.sales_tax_rate SalesTaxRate, " +
            "SUM(dwps.quantity_sold - dwps.quantity_refunded) SalesQuantityIncRefunds, " +
            "ROUND(SUM(dwps.tot_gross_sales - dwps.tot_gross_refund),2) GrossValueIncRefunds, " +
            " ROUND(SUM(dwps.tot_nett_sales - dwps.tot_nett_refund),2) NettValueIncRefunds, " +
            "SUM(dwps.tot_sales_tax - dwps.tot_refund_tax) SalesTaxIncRefunds, " +
            "SUM((dwps.quantity_sold)) SalesQuantityExcRefunds, " +
            "SUM((dwps.tot_gross_sales)) GrossValueExcRefunds, " +
            "SUM((dwps.tot_nett_sales)) NettValueExcRefunds, " +
            "SUM((dwps.tot_sales_tax)) SalesTaxExcRefunds " +
            "FROM " +
            "DW_PRODUCT_SALES dwps, " +
            "DW_PRODUCT_GROUP dwpg " +
            "WHERE " +
            "dwps.cal_date BETWEEN ? AND ? " +
            "AND dwps.company_code = ? " +
            "AND dwps.orgu_code = ? " +
            "AND dwps.prod_sku BETWEEN ? AND ? " +
            "AND ((1 = 1 AND dwpg.lvl3_code BETWEEN ? AND ? ) " +
            "OR (1 = 2 AND dwpg.lvl2_code BETWEEN '0' AND 'zzzzzzzzzzzzzzzzzzzz') " +
            "OR (1 = 3 AND dwpg.lvl1_code BETWEEN '0' AND 'zzzzzzzzzzzzzzzzzzzz') ) " +
            "AND ( " +
            "(dwps.supp_code BETWEEN ? AND ?) " +
            "OR (dwps.supp_code IS NULL AND '0' = '0' AND 'zzzzzzzzzzzzzzzzzzzz' = 'zzzzzzzzzzzzzzzzzzzz') " +
            ") " +
            "AND ( dwps.tot_gross_sales != 0" +
            " OR dwps.tot_gross_refund != 0 ) " +
            "AND dwps.prgp_dept_code = dwpg.lvl1_code " +
            "AND dwpg.structure_type = 1 " +
            "GROUP BY " +
            "dwpg.lvl3_code " +
            ",dwpg.lvl3_name " +
            ",dwps.prod_sku " +
            ",dwps.sales_tax_code " +
            ",dwps.sales_tax_rate " +
            ") A";

            return selectString;
    }

    /**
     * Orders the ten filter values to match the ten placeholders: the two dates, company,
     * organisation unit, then the SKU, group and supplier ranges, each as a from and to pair.
     */
    public Object[] populateFindAllIncludeRefundsStatement(ITransactionContext context,
                                    String dateFrom,
                                    String dateTo,
                                    String companyCode,
                                    String orguCode,
                                    String prodSkuFrom,
                                    String prodSkuTo,
                                    String prodGroupCodeFrom,
                                    String prodGroupCodeTo,
                                    String suppCodeFrom,
                                    String suppCodeTo)
                                    throws SQLException,
                                           UnsupportedMethodException,
                                           PersistenceException {
        //  Values in the order of the statement's placeholders
        Object[] argumentsArray = new Object[10];
        // The index advances once per assignment and reaches 10 after the last one; adding a
        // placeholder to the statement means growing the array and adding an assignment at the
        // matching position.
        int idx = 0;

        argumentsArray[idx++] = dateFrom;

        argumentsArray[idx++] = dateTo;

        argumentsArray[idx++] = companyCode;

        argumentsArray[idx++] = orguCode;

        argumentsArray[idx++] = prodSkuFrom;

        argumentsArray[idx++] = prodSkuTo;

        argumentsArray[idx++] = prodGroupCodeFrom;

        argumentsArray[idx++] = prodGroupCodeTo;

        argumentsArray[idx++] = suppCodeFrom;

        // The supplier range fills the last two slots because its BETWEEN is the last placeholder
        // pair in the WHERE clause.
        argumentsArray[idx++] = suppCodeTo;

        return  argumentsArray;
    }


    /**
     * Follows the same checks, argument array, mapping and RecordBlock rules as
     * findAllIncludeRefunds; only the statement differs, in which sales rows it keeps.
     */
    public RecordBlock findAllExcludeRefunds(ITransactionContext context,
                                            String dateFrom,
                                            String dateTo,
                                            String companyCode,
                                            String orguCode,
                                            String prodSkuFrom,
                                            String prodSkuTo,
                                            String prodGroupCodeFrom,
                                            String prodGroupCodeTo,
                                            String suppCodeFrom,
                                            String suppCodeTo,
                                            int start,
                                            int blockSize)
                                            throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (dateFrom == null) {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }

        if (dateTo == null) {
            throw new IllegalArgumentException("dateTo cannot be null");
        }

        if (companyCode == null) {
            throw new IllegalArgumentException("companyCode cannot be null");
        }

        if (orguCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");
        }

        if (prodSkuFrom == null) {
            throw new IllegalArgumentException("prodSkuFrom cannot be null");
        }

        if (prodSkuTo == null) {
            throw new IllegalArgumentException("prodSkuTo cannot be null");
        }

        if (prodGroupCodeFrom == null) {
            throw new IllegalArgumentException("prodGroupCodeFrom cannot be null");
        }

        if (prodGroupCodeTo == null) {
            throw new IllegalArgumentException("prodGroupCodeTo cannot be null");
        }

        if (suppCodeFrom == null) {
            throw new IllegalArgumentException("suppCodeFrom cannot be null");
        }

        if (suppCodeTo == null) {
            throw new IllegalArgumentException("suppCodeTo cannot be null");
        }


        List results = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // As in the other finder, a blockSize of 0 skips the query and returns the empty block.
        if (blockSize != 0) {
        try {
              Object argumentsArray[] =
                     populateFindAllExcludeRefundsStatement(context, dateFrom, dateTo, companyCode, orguCode, prodSkuFrom, prodSkuTo, prodGroupCodeFrom, prodGroupCodeTo, suppCodeFrom, suppCodeTo);

            
                    results = jdbctemplate.query(getFindAllExcludeRefundsStatement(), argumentsArray, getArgumentTypes(argumentsArray), createRowMapper());
                
            // Uses the same numbering: an empty result gives a last record of start minus one.
            recordBlock = new RecordBlock(results, start , blockSize , 0 ,  start + results.size() - 1);
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        }
        return recordBlock;
    }



    /**
     * Identical to the include-refunds statement except for the row filter: here a sales row is
     * kept only when its gross sales are non-zero, so rows that carry only refunds drop out before
     * the sums, while the INCREF columns are still computed from the rows that remain.
     */
    public String getFindAllExcludeRefundsStatement() {
        String selectString =
            "SELECT " +
            "Department VAT_PROD_01_LVL3_CODE, " +
            "DepartmentName VAT_PROD_01_LVL3_NAME, " +
            "Sku VAT_PROD_01_PROD_SKU, " +
            "(SELECT prod_name FROM PRODUCT WHERE prod_sku = sku) VAT_PROD_01_PROD_NAME, " +
            "(SELECT coalesce(prdm_weight,prdm_volume,prdm_length,prdm_quantity) FROM PRODUCT_METRIC WHERE prod_id = (SELECT prod_id FROM PRODUCT WHERE prod_sku = sku)) VAT_PROD_01_PACK_QTY, " +
            "(SELECT unom_code FROM UNIT_OF_MEASURE WHERE unom_id = (SELECT coalesce(unom_id_weight,unom_id_volume,unom_id_length,unom_id_unit) FROM PRODUCT_METRIC WHERE prod_id = (SELECT prod_id FROM PRODUCT WHERE prod_sku = sku))) VAT_PROD_01_PACK_UNIT, " +
            "SalesTaxCode VAT_PROD_01_SALES_TAX_CODE, " +
            "SalesTaxRate VAT_PROD_01_SALES_TAX_RATE, " +
            "SalesQuantityIncRefunds VAT_PROD_01_SALES_QTY_INCREF, " +
            "GrossValueIncRefunds VAT_PROD_01_GROSS_VALUE_INCREF, " +
            "SalesTaxIncRefunds VAT_PROD_01_SALES_TAX_INCREF, " +
            "NettValueIncRefunds VAT_PROD_01_NETT_VALUE_INCREF, " +
            "SalesQuantityExcRefunds VAT_PROD_01_SALES_QTY_EXCREF, " +
            "GrossValueExcRefunds VAT_PROD_01_GROSS_VALUE_EXCREF, " +
            "SalesTaxExcRefunds VAT_PROD_01_SALES_TAX_EXCREF, " +
            "NettValueExcRefunds VAT_PROD_01_NETT_VALUE_EXCREF " +
            "FROM (" +
            "SELECT " +
            "dwpg.lvl3_code Department, " +
            "dwpg.lvl3_name DepartmentName, " +
            "dwps.prod_sku Sku, " +
            "dwps.sales_tax_code SalesTaxCode, " +
            "dwps.sales_tax_rate SalesTaxRate, " +
            "SUM(dwps.quantity_sold - dwps.quantity_refunded) SalesQuantityIncRefunds, " +
            "ROUND(SUM(dwps.tot_gross_sales - dwps.tot_gross_refund),2) GrossValueIncRefunds, " +
            " ROUND(SUM(dwps.tot_nett_sales - dwps.tot_nett_refund),2) NettValueIncRefunds, " +
            "SUM(dwps.tot_sales_tax - dwps.tot_refund_tax) SalesTaxIncRefunds, " +
            "SUM((dwps.quantity_sold)) SalesQuantityExcRefunds, " +
            "SUM((dwps.tot_gross_sales)) GrossValueExcRefunds, " +
            "SUM((dwps.tot_nett_sales)) NettValueExcRefunds, " +
            "SUM((dwps.tot_sales_tax)) SalesTaxExcRefunds " +
            "FROM " +
            "DW_PRODUCT_SALES dwps, " +
            "DW_PRODUCT_GROUP dwpg " +
            "WHERE " +
            "dwps.cal_date BETWEEN ? AND ? " +
            "AND dwps.company_code = ? " +
            "AND dwps.orgu_code = ? " +
            "AND dwps.prod_sku BETWEEN ? AND ? " +
            "AND ( " +
            "(1 = 1 AND dwpg.lvl3_code BETWEEN ? AND ? ) " +
            "OR (1 = 2 AND dwpg.lvl2_code BETWEEN '0' AND 'zzzzzzzzzzzzzzzzzzzz') " +
            "OR (1 = 3 AND dwpg.lvl1_code BETWEEN '0' AND 'zzzzzzzzzzzzzzzzzzzz') " +
            ") " +
            "AND ( " +
            "(dwps.supp_code BETWEEN ? AND ?) " +
            "OR (dwps.supp_code IS NULL AND '0' = '0' AND 'zzzzzzzzzzzzzzzzzzzz' = 'zzzzzzzzzzzzzzzzzzzz') " +
            ") " +
            "AND dwps.tot_gross_sales != 0 " +
            "AND dwps.prgp_dept_code = dwpg.lvl1_code " +
            "AND dwpg.structure_type = 1 " +
            "GROUP BY " +
            "dwpg.lvl3_code " +
            ",dwpg.lvl3_name " +
            ",dwps.prod_sku " +
            ",dwps.sales_tax_code " +
            ",dwps.sales_tax_rate " +
            ") A ";

        return selectString;
    }

    /**
     * Builds the same ten values in the same order as populateFindAllIncludeRefundsStatement,
     * because both statements place their placeholders identically.
     */
    public Object[] populateFindAllExcludeRefundsStatement(ITransactionContext context,
                                    String dateFrom,
                                    String dateTo,
                                    String companyCode,
                                    String orguCode,
                                    String prodSkuFrom,
                                    String prodSkuTo,
                                    String prodGroupCodeFrom,
                                    String prodGroupCodeTo,
                                    String suppCodeFrom,
                                    String suppCodeTo)
                                    throws SQLException,
                                           UnsupportedMethodException,
                                           PersistenceException {
        //  Values in the order of the statement's placeholders
        Object[] argumentsArray = new Object[10];
        int idx = 0;

        argumentsArray[idx++] = dateFrom;

        argumentsArray[idx++] = dateTo;

        argumentsArray[idx++] = companyCode;

        argumentsArray[idx++] = orguCode;

        argumentsArray[idx++] = prodSkuFrom;

        argumentsArray[idx++] = prodSkuTo;

        argumentsArray[idx++] = prodGroupCodeFrom;

        argumentsArray[idx++] = prodGroupCodeTo;

        argumentsArray[idx++] = suppCodeFrom;

        // The final pair fills slots 9 and 10, matching the supplier BETWEEN placeholders at the
        // end of this statement's WHERE clause.
        argumentsArray[idx++] = suppCodeTo;

        return  argumentsArray;
    }


}
