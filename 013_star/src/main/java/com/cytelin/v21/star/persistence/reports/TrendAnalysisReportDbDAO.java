/*
 * Reads product sales trend rows for a report into DTOs, and can render a DTO as an XML change
 * fragment. findAll checks its filters, has populateFindAllStatement lay them out as positional
 * parameters, runs the SQL from getFindAllStatement through the inherited jdbctemplate, and maps
 * each row with ResultMapper, which calls createDTO. createDTO reads columns strictly by position,
 * so the select list and its setter sequence must stay in the same order. Every field is held
 * twice, as a current value and an old copy, and getChangeXML writes both of each pair as sibling
 * elements.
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
 * Declares no fields of its own; the jdbctemplate, log and getArgumentTypes used below are
 * inherited.
 */
public class TrendAnalysisReportDbDAO extends BaseDbDAO implements ITrendAnalysisReportDAO {
   /**
    * Returns the same fixed version string on every call.
    */
   public String getRequiredSchemaVersion() {
       return "3.40.2";
   }  

   /**
    * Builds one table element for DW_PRODUCT_SALES whose action attribute is the DTO's action,
    * with one child per field that formats to a non-null value. The cast means any entity other
    * than a TrendAnalysisReportDTO fails with ClassCastException before anything is written.
    * Element names are database column names, not DTO property names, and each _OLD element
    * carries the old field, which for DTOs loaded by createDTO starts as a copy of the current
    * value.
    */
   public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
       TrendAnalysisReportDTO trendAnalysisReportDTO = (TrendAnalysisReportDTO) dto;
       
       StringBuffer buffer = new StringBuffer();
       buffer.append ("  <table name='DW_PRODUCT_SALES' action='").append (dto.getAction ()).append ("'>\n");
       // value is reused for every field; a null from formatXML leaves that element out entirely
       // rather than writing it empty.
       Object value = null;
       value = formatXML (trendAnalysisReportDTO.getCalDate ());
       if (value != null) {
         buffer.append ("    <CAL_DATE>").append (value).append ("</CAL_DATE>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldCalDate());
       if (value != null) {
         buffer.append ("    <CAL_DATE_OLD>").append (value).append ("</CAL_DATE_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getCalMonth());
       if (value != null) {
         buffer.append ("    <CAL_MONTH>").append (value).append ("</CAL_MONTH>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldCalMonth());
       if (value != null) {
         buffer.append ("    <CAL_MONTH_OLD>").append (value).append ("</CAL_MONTH_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getCalWeek());
       if (value != null) {
         buffer.append ("    <CAL_WEEK>").append (value).append ("</CAL_WEEK>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldCalWeek());
       if (value != null) {
         buffer.append ("    <CAL_WEEK_OLD>").append (value).append ("</CAL_WEEK_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getQuantitySold());
       if (value != null) {
         buffer.append ("    <QUANTITY_SOLD>").append (value).append ("</QUANTITY_SOLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldQuantitySold());
       if (value != null) {
         buffer.append ("    <QUANTITY_SOLD_OLD>").append (value).append ("</QUANTITY_SOLD_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getTotSalesTax());
       if (value != null) {
         buffer.append ("    <TOT_SALES_TAX>").append (value).append ("</TOT_SALES_TAX>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldTotSalesTax());
       if (value != null) {
         buffer.append ("    <TOT_SALES_TAX_OLD>").append (value).append ("</TOT_SALES_TAX_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getTotNettSales());
       if (value != null) {
         buffer.append ("    <TOT_NETT_SALES>").append (value).append ("</TOT_NETT_SALES>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldTotNettSales());
       if (value != null) {
         buffer.append ("    <TOT_NETT_SALES_OLD>").append (value).append ("</TOT_NETT_SALES_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getProdName());
       if (value != null) {
         buffer.append ("    <PROD_NAME>").append (value).append ("</PROD_NAME>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldProdName());
       if (value != null) {
         buffer.append ("    <PROD_NAME_OLD>").append (value).append ("</PROD_NAME_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getProdSku());
       if (value != null) {
         buffer.append ("    <PROD_SKU>").append (value).append ("</PROD_SKU>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldProdSku());
       if (value != null) {
         buffer.append ("    <PROD_SKU_OLD>").append (value).append ("</PROD_SKU_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getSelcCode());
       if (value != null) {
         buffer.append ("    <SELC_CODE>").append (value).append ("</SELC_CODE>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldSelcCode());
       if (value != null) {
         buffer.append ("    <SELC_CODE_OLD>").append (value).append ("</SELC_CODE_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getCalYear());
       if (value != null) {
         buffer.append ("    <CAL_YEAR>").append (value).append ("</CAL_YEAR>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldCalYear());
       if (value != null) {
         buffer.append ("    <CAL_YEAR_OLD>").append (value).append ("</CAL_YEAR_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getFinPeriod());
       if (value != null) {
         buffer.append ("    <FIN_PERIOD>").append (value).append ("</FIN_PERIOD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldFinPeriod());
       if (value != null) {
         buffer.append ("    <FIN_PERIOD_OLD>").append (value).append ("</FIN_PERIOD_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getFinQuarter());
       if (value != null) {
         buffer.append ("    <FIN_QUARTER>").append (value).append ("</FIN_QUARTER>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldFinQuarter());
       if (value != null) {
         buffer.append ("    <FIN_QUARTER_OLD>").append (value).append ("</FIN_QUARTER_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getFinWeek());
       if (value != null) {
         buffer.append ("    <FIN_WEEK>").append (value).append ("</FIN_WEEK>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldFinWeek());
       if (value != null) {
         buffer.append ("    <FIN_WEEK_OLD>").append (value).append ("</FIN_WEEK_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getFinYear());
       if (value != null) {
         buffer.append ("    <FIN_YEAR>").append (value).append ("</FIN_YEAR>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldFinYear());
       if (value != null) {
         buffer.append ("    <FIN_YEAR_OLD>").append (value).append ("</FIN_YEAR_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getTradDate());
       if (value != null) {
         buffer.append ("    <TRAD_DATE>").append (value).append ("</TRAD_DATE>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldTradDate());
       if (value != null) {
         buffer.append ("    <TRAD_DATE_OLD>").append (value).append ("</TRAD_DATE_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getTradMonth());
       if (value != null) {
         buffer.append ("    <TRAD_MONTH>").append (value).append ("</TRAD_MONTH>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldTradMonth());
       if (value != null) {
         buffer.append ("    <TRAD_MONTH_OLD>").append (value).append ("</TRAD_MONTH_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getTradWeek());
       if (value != null) {
         buffer.append ("    <TRAD_WEEK>").append (value).append ("</TRAD_WEEK>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldTradWeek());
       if (value != null) {
         buffer.append ("    <TRAD_WEEK_OLD>").append (value).append ("</TRAD_WEEK_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getTradYear());
       if (value != null) {
         buffer.append ("    <TRAD_YEAR>").append (value).append ("</TRAD_YEAR>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldTradYear());
       if (value != null) {
         buffer.append ("    <TRAD_YEAR_OLD>").append (value).append ("</TRAD_YEAR_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getLvl3Code());
       if (value != null) {
         buffer.append ("    <LVL3_CODE>").append (value).append ("</LVL3_CODE>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldLvl3Code());
       if (value != null) {
         buffer.append ("    <LVL3_CODE_OLD>").append (value).append ("</LVL3_CODE_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getLvl3Name());
       if (value != null) {
         buffer.append ("    <LVL3_NAME>").append (value).append ("</LVL3_NAME>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldLvl3Name());
       if (value != null) {
         buffer.append ("    <LVL3_NAME_OLD>").append (value).append ("</LVL3_NAME_OLD>\n");
       }
       // Quantity is the computed QuantitySold column (sold minus refunded), written under the
       // lowercase tag quantity_sold, which differs from the QUANTITY_SOLD tag above only by case.
       value = formatXML (trendAnalysisReportDTO.getQuantity());
       if (value != null) {
         buffer.append ("    <quantity_sold>").append (value).append ("</quantity_sold>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldQuantity());
       if (value != null) {
         buffer.append ("    <quantity_sold_OLD>").append (value).append ("</quantity_sold_OLD>\n");
       }
       // SalesValue, the computed net sales figure, is written under the lowercase tag
       // tot_sales_tax.
       value = formatXML (trendAnalysisReportDTO.getSalesValue());
       if (value != null) {
         buffer.append ("    <tot_sales_tax>").append (value).append ("</tot_sales_tax>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldSalesValue());
       if (value != null) {
         buffer.append ("    <tot_sales_tax_OLD>").append (value).append ("</tot_sales_tax_OLD>\n");
       }
       // The pack codes go out under the column names they were selected from: PackCode1 as
       // UOM_VALUE and PackCode2 as UOM_CODE, matching the aliases in getFindAllStatement.
       value = formatXML (trendAnalysisReportDTO.getPackCode1());
       if (value != null) {
         buffer.append ("    <UOM_VALUE>").append (value).append ("</UOM_VALUE>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldPackCode1());
       if (value != null) {
         buffer.append ("    <UOM_VALUE_OLD>").append (value).append ("</UOM_VALUE_OLD>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getPackCode2());
       if (value != null) {
         buffer.append ("    <UOM_CODE>").append (value).append ("</UOM_CODE>\n");
       }
       value = formatXML (trendAnalysisReportDTO.getOldPackCode2());
       if (value != null) {
         buffer.append ("    <UOM_CODE_OLD>").append (value).append ("</UOM_CODE_OLD>\n");
       }
    
       // The closing tag is appended unconditionally, so a DTO whose fields all format to null
       // still yields an empty table element carrying its action attribute.
       buffer.append ("  </table>\n");
       return buffer.toString ();
   }
        
   /**
    * Returns a new mapper per call; ResultMapper holds no state, so each query gets an independent
    * but identical mapper.
    */
   protected RowMapper createRowMapper() throws SQLException, PersistenceException {
     return new ResultMapper();
   }

   /**
    * Static and field-free; all the row work is delegated to createDTO.
    */
   protected static final class ResultMapper implements RowMapper
   {
     /**
      * The row number i plays no part, because createDTO reads whatever row rs is positioned on,
      * by column index.
      */
     public Object mapRow(ResultSet rs, int i) throws SQLException 
     {
       try {
         return createDTO(rs);
       }
       catch (PersistenceException e1) {
         // RowMapper lets only SQLException out, so a PersistenceException from building the DTO
         // is converted, keeping its message text. Spring's JdbcTemplate then translates that
         // SQLException into a runtime exception, so in findAll it lands in the generic Exception
         // branch, not the PersistenceException one.
         throw new SQLException("Problem populating result: " + e1.getMessage());
       }
     }
   }

   /**
    * A null key value gives a null key rather than a SimplePrimaryKey wrapping null.
    */
   protected static SimplePrimaryKey simplePrimaryKey(BigDecimal p_trendanalysisrepkey) {
     if (p_trendanalysisrepkey == null) return null;
     return new SimplePrimaryKey(p_trendanalysisrepkey);
   }

   /**
    * Builds one DTO from the row rs is currently on; getString never moves the cursor, so row
    * stepping stays with the caller.
    */
   protected static PersistenceEntity createDTO(ResultSet rs) 
     throws SQLException, PersistenceException 
   {
     // index runs from 1 to 24, one column per getString, and must follow the SELECT list in
     // getFindAllStatement exactly. Every column, numeric ones included, is therefore held as a
     // string in whatever text form the JDBC driver returns.
     int index = 1;
     
     // A fresh DTO from the home's factory method; every property below is then set as a current
     // and an old value.
     TrendAnalysisReportDTO trendAnalysisReportDTO = TrendAnalysisReportDTOHome.create();
     trendAnalysisReportDTO.setCalDate(rs.getString(index++));
     // Copying each value into its old counterpart right after reading it means a freshly loaded
     // DTO has identical current and old values; a SQL NULL gives null for both.
     trendAnalysisReportDTO.setOldCalDate(trendAnalysisReportDTO.getCalDate());
     trendAnalysisReportDTO.setCalMonth(rs.getString(index++));
     trendAnalysisReportDTO.setOldCalMonth(trendAnalysisReportDTO.getCalMonth());
     trendAnalysisReportDTO.setCalWeek(rs.getString(index++));
     trendAnalysisReportDTO.setOldCalWeek(trendAnalysisReportDTO.getCalWeek());
     // Column 4 is the raw QUANTITY_SOLD before refunds; the refund-adjusted figure arrives later
     // as column 21.
     trendAnalysisReportDTO.setQuantitySold(rs.getString(index++));
     trendAnalysisReportDTO.setOldQuantitySold(trendAnalysisReportDTO.getQuantitySold());
     trendAnalysisReportDTO.setTotSalesTax(rs.getString(index++));
     trendAnalysisReportDTO.setOldTotSalesTax(trendAnalysisReportDTO.getTotSalesTax());
     trendAnalysisReportDTO.setTotNettSales(rs.getString(index++));
     trendAnalysisReportDTO.setOldTotNettSales(trendAnalysisReportDTO.getTotNettSales());
     trendAnalysisReportDTO.setProdName(rs.getString(index++));
     trendAnalysisReportDTO.setOldProdName(trendAnalysisReportDTO.getProdName());
     trendAnalysisReportDTO.setProdSku(rs.getString(index++));
     trendAnalysisReportDTO.setOldProdSku(trendAnalysisReportDTO.getProdSku());
     trendAnalysisReportDTO.setSelcCode(rs.getString(index++));
     trendAnalysisReportDTO.setOldSelcCode(trendAnalysisReportDTO.getSelcCode());
     trendAnalysisReportDTO.setCalYear(rs.getString(index++));
     trendAnalysisReportDTO.setOldCalYear(trendAnalysisReportDTO.getCalYear());
     trendAnalysisReportDTO.setFinPeriod(rs.getString(index++));
     trendAnalysisReportDTO.setOldFinPeriod(trendAnalysisReportDTO.getFinPeriod());
     trendAnalysisReportDTO.setFinQuarter(rs.getString(index++));
     trendAnalysisReportDTO.setOldFinQuarter(trendAnalysisReportDTO.getFinQuarter());
     trendAnalysisReportDTO.setFinWeek(rs.getString(index++));
     trendAnalysisReportDTO.setOldFinWeek(trendAnalysisReportDTO.getFinWeek());
     trendAnalysisReportDTO.setFinYear(rs.getString(index++));
     trendAnalysisReportDTO.setOldFinYear(trendAnalysisReportDTO.getFinYear());
     trendAnalysisReportDTO.setTradDate(rs.getString(index++));
     trendAnalysisReportDTO.setOldTradDate(trendAnalysisReportDTO.getTradDate());
     trendAnalysisReportDTO.setTradMonth(rs.getString(index++));
     trendAnalysisReportDTO.setOldTradMonth(trendAnalysisReportDTO.getTradMonth());
     trendAnalysisReportDTO.setTradWeek(rs.getString(index++));
     trendAnalysisReportDTO.setOldTradWeek(trendAnalysisReportDTO.getTradWeek());
     trendAnalysisReportDTO.setTradYear(rs.getString(index++));
     trendAnalysisReportDTO.setOldTradYear(trendAnalysisReportDTO.getTradYear());
     // Columns 19 and 20 come from DW_PRODUCT_GROUP through the join, not from the sales table.
     trendAnalysisReportDTO.setLvl3Code(rs.getString(index++));
     trendAnalysisReportDTO.setOldLvl3Code(trendAnalysisReportDTO.getLvl3Code());
     trendAnalysisReportDTO.setLvl3Name(rs.getString(index++));
     trendAnalysisReportDTO.setOldLvl3Name(trendAnalysisReportDTO.getLvl3Name());
     // Columns 21 and 22 are the aliases QuantitySold and SalesValue computed in SQL rather than
     // stored values; for example 10 sold with 2 refunded reads as "8".
     trendAnalysisReportDTO.setQuantity(rs.getString(index++));
     trendAnalysisReportDTO.setOldQuantity(trendAnalysisReportDTO.getQuantity());
     trendAnalysisReportDTO.setSalesValue(rs.getString(index++));
     trendAnalysisReportDTO.setOldSalesValue(trendAnalysisReportDTO.getSalesValue());
     // Columns 23 and 24 are UOM_VALUE and UOM_CODE under their aliases PackCode1 and PackCode2.
     trendAnalysisReportDTO.setPackCode1(rs.getString(index++));
     trendAnalysisReportDTO.setOldPackCode1(trendAnalysisReportDTO.getPackCode1());
     trendAnalysisReportDTO.setPackCode2(rs.getString(index++));
     trendAnalysisReportDTO.setOldPackCode2(trendAnalysisReportDTO.getPackCode2());
     // The flags are set last, once every column has been read into both its current and old
     // fields.
     trendAnalysisReportDTO.setLoaded();
     trendAnalysisReportDTO.setPersisted();
     return trendAnalysisReportDTO;
   }

   /**
    * Returns the rows matching all filters as one RecordBlock. start is 1-based and must be at
    * least 1, and every filter string is required, so an open range has to be given as explicit
    * bounds rather than null. A blockSize of exactly zero returns RecordBlock.EMPTY_BLOCK without
    * touching the database; any other value, negative included, runs the query.
    */
   public RecordBlock findAll(
     ITransactionContext transactionContext,
     String companyCode,
     String storeCode,
     String productGroupFrom,
     String productGroupTo,
     String productFrom,
     String productTo,
     String supplierFrom,
     String supplierTo,
     String periodType,
     String dateFrom,
     String dateTo,
     int start,
     int blockSize)
     throws PersistenceException
   {
     // Checked before the filters, so a bad start is reported even when some filters are also
     // null.
     if (start < 1)
        throw new InvalidStartRecordException ("start must be at least 1");
  // Each check throws the unchecked IllegalArgumentException, which sits outside
  // PersistenceException, and the first null argument in declaration order is the one named.
  if (companyCode == null)
    throw new IllegalArgumentException ("companyCode cannot be null");
  if (storeCode == null)
    throw new IllegalArgumentException ("storeCode cannot be null");
  if (productGroupFrom == null)
    throw new IllegalArgumentException ("productGroupFrom cannot be null");
  if (productGroupTo == null)
    throw new IllegalArgumentException ("productGroupTo cannot be null");
  if (productFrom == null)
    throw new IllegalArgumentException ("productFrom cannot be null");
  if (productTo == null)
    throw new IllegalArgumentException ("productTo cannot be null");
  if (supplierFrom == null)
    throw new IllegalArgumentException ("supplierFrom cannot be null");
  if (supplierTo == null)
    throw new IllegalArgumentException ("supplierTo cannot be null");
  if (periodType == null)
    throw new IllegalArgumentException ("periodType cannot be null");
  if (dateFrom == null)
    throw new IllegalArgumentException ("dateFrom cannot be null");
  if (dateTo == null)
    throw new IllegalArgumentException ("dateTo cannot be null");
  List list = new ArrayList();
  RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
  if (blockSize != 0) 
      {
      try
        {
        // The filters are turned into an array ordered to match the placeholders, so the call and
        // the SQL text must change together.
        Object params[] = populateFindAllStatement(
          transactionContext,
          companyCode,
          storeCode,
          productGroupFrom,
          productGroupTo,
          productFrom,
          productTo,
          supplierFrom,
          supplierTo,
          periodType,
          dateFrom,
          dateTo);
        
        // The SQL has no row limit or offset, so every matching row is fetched and mapped before
        // the block is built, whatever start and blockSize are.
        list = jdbctemplate.query (getFindAllStatement (), params, getArgumentTypes(params), createRowMapper ());
        // The last record number is start plus the row count minus one: start 5 with 3 rows gives
        // 7, and start 1 with no rows gives 0. The whole result list is passed in, not a slice of
        // blockSize rows.
        recordBlock = new RecordBlock(list, start, blockSize, 0, (start + list.size()) - 1);
        }
      catch (PersistenceException pe)
        {
          // Rethrown as is, so a PersistenceException from populateFindAllStatement reaches the
          // caller unwrapped instead of falling into the generic branch below.
          throw pe;
        }
      catch (Exception sqle)
        {
          // Everything else, including Spring's runtime data-access exceptions and the translated
          // SQLException from ResultMapper, is logged here and rethrown as a PersistenceException
          // with the original passed along.
          log.error("Caught Exception", sqle);
          throw new PersistenceException("Caught exception", sqle);
        }
      }
  

    return recordBlock;
}

   /**
    * Returns the query text with eleven positional placeholders, bound in
    * populateFindAllStatement's order. The last four select items are aliased: QuantitySold is
    * quantity sold minus quantity refunded (10 and 2 give 8), and SalesValue is tax plus nett
    * sales less nett refund and refund tax (14 + 100 - 20 - 2.8 gives 91.2).
    */
   public String getFindAllStatement ()
   {
     // The two tables are joined in the WHERE clause, with the sales department code equal to the
     // group's level 1 code, while the product group range filters on the level 3 code. Rows with
     // a null supplier pass the supplier filter whatever its range. The CASE picks which column
     // the date range tests from periodType; any name not listed, such as TRAD_YEAR or CAL_WEEK,
     // falls through to TRAD_YEAR. Every BETWEEN includes both of its bounds.
     String s = "SELECT DW_PRODUCT_SALES.CAL_DATE "
 + ", DW_PRODUCT_SALES.CAL_MONTH "
 + ", DW_PRODUCT_SALES.CAL_WEEK "
 + ", DW_PRODUCT_SALES.QUANTITY_SOLD "
 + ", DW_PRODUCT_SALES.TOT_SALES_TAX "
 + ", DW_PRODUCT_SALES.TOT_NETT_SALES "
 + ", DW_PRODUCT_SALES.PROD_NAME "
 + ", DW_PRODUCT_SALES.PROD_SKU "
 + ", DW_PRODUCT_SALES.SELC_CODE "
 + ", DW_PRODUCT_SALES.CAL_YEAR "
 + ", DW_PRODUCT_SALES.FIN_PERIOD "
 + ", DW_PRODUCT_SALES.FIN_QUARTER "
 + ", DW_PRODUCT_SALES.FIN_WEEK "
 + ", DW_PRODUCT_SALES.FIN_YEAR "
 + ", DW_PRODUCT_SALES.TRAD_DATE "
 + ", DW_PRODUCT_SALES.TRAD_MONTH "
 + ", DW_PRODUCT_SALES.TRAD_WEEK "
 + ", DW_PRODUCT_SALES.TRAD_YEAR "
 + ", DW_PRODUCT_GROUP.LVL3_CODE "
 + ", DW_PRODUCT_GROUP.LVL3_NAME "
 + ", DW_PRODUCT_SALES.quantity_sold - DW_PRODUCT_SALES.quantity_refunded QuantitySold "
 + ", DW_PRODUCT_SALES.tot_sales_tax + DW_PRODUCT_SALES.tot_nett_sales - DW_PRODUCT_SALES.tot_nett_refund - DW_PRODUCT_SALES.tot_refund_tax SalesValue "
 + ", DW_PRODUCT_SALES.UOM_VALUE PackCode1"
 + ", DW_PRODUCT_SALES.UOM_CODE PackCode2 "
 + "FROM DW_PRODUCT_SALES "
 + ", DW_PRODUCT_GROUP "
 + "WHERE DW_PRODUCT_SALES.PRGP_DEPT_CODE = DW_PRODUCT_GROUP.LVL1_CODE "
 + "AND DW_PRODUCT_SALES.COMPANY_CODE = ? "
 + "AND DW_PRODUCT_SALES.ORGU_CODE = ? "
 + "AND DW_PRODUCT_GROUP.LVL3_CODE BETWEEN ? AND ? "
 + "AND DW_PRODUCT_SALES.PROD_SKU BETWEEN ? AND ? "
 + "AND (DW_PRODUCT_SALES.SUPP_CODE BETWEEN ? AND ?"
+ "OR DW_PRODUCT_SALES.SUPP_CODE IS NULL ) "
 + "AND (CASE CAST(? AS VARCHAR(50))"
+ "WHEN 'CAL_MONTH' THEN DW_PRODUCT_SALES.CAL_MONTH "
+ "WHEN 'CAL_DATE' THEN DW_PRODUCT_SALES.CAL_DATE "
+ "WHEN 'CAL_YEAR' THEN DW_PRODUCT_SALES.CAL_YEAR "
+ "WHEN 'FIN_WEEK' THEN DW_PRODUCT_SALES.FIN_WEEK "
+ "WHEN 'FIN_PERIOD' THEN DW_PRODUCT_SALES.FIN_PERIOD "
+ "WHEN 'FIN_QUARTER' THEN DW_PRODUCT_SALES.FIN_QUARTER "
+ "WHEN 'FIN_YEAR' THEN DW_PRODUCT_SALES.FIN_YEAR "
+ "WHEN 'TRAD_DATE' THEN DW_PRODUCT_SALES.TRAD_DATE "
+ "WHEN 'TRAD_WEEK' THEN DW_PRODUCT_SALES.TRAD_WEEK "
+ "WHEN 'TRAD_MONTH' THEN DW_PRODUCT_SALES.TRAD_MONTH "
+ "ELSE DW_PRODUCT_SALES.TRAD_YEAR "
+ "END) BETWEEN ? AND ? ";
     // Built afresh on each call from constant text only; no filter value is ever concatenated
     // into it.
     return s;
   }

   // Parameters in the order of the placeholders in getFindAllStatement()
   public Object[] populateFindAllStatement(
     ITransactionContext transactionContext,
     String companyCode,
     String storeCode,
     String productGroupFrom,
     String productGroupTo,
     String productFrom,
     String productTo,
     String supplierFrom,
     String supplierTo,
     String periodType,
     String dateFrom,
     String dateTo)
     throws SQLException, UnsupportedMethodException, PersistenceException
   {
     // Sized for exactly eleven placeholders: positions 1 and 2 bind company and store
     // (ORGU_CODE), 3 and 4 the LVL3_CODE range, 5 and 6 the PROD_SKU range, 7 and 8 the supplier
     // range, 9 the CASE selector, and 10 and 11 the date range.
     Object params[] = new Object[11];
     int i = 0;
     params[i++] = companyCode;
     params[i++] = storeCode;
     params[i++] = productGroupFrom;
     params[i++] = productGroupTo;
     params[i++] = productFrom;
     params[i++] = productTo;
     params[i++] = supplierFrom;
     params[i++] = supplierTo;
     // periodType must equal one of the literal names in the CASE, or the date range is applied to
     // TRAD_YEAR.
     params[i++] = periodType;
     params[i++] = dateFrom;
     params[i++] = dateTo;
     return params;
   }
}
