/*
 * Loads time-band sales rows for one company and store over an inclusive date range, and writes an
 * entity's current and previous field values out as change XML. findAll checks its arguments,
 * binds the four values from populateFindAllStatement to the SQL from getFindAllStatement, and
 * runs the query through jdbctemplate. Each row goes through ResultMapper to createDTO, and the
 * resulting list is wrapped in a RecordBlock. The SELECT column order, the positional reads in
 * createDTO and the element order in getChangeXML all follow the same eighteen-field sequence, so
 * adding or moving a column means changing all three together.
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

public class BranchPerformanceByTimeReportDbDAO
   extends BaseDbDAO
   implements IBranchPerformanceByTimeReportDAO
{

   /**
    * Returns a constant schema version string; nothing in this class derives or checks it.
    */
   public String getRequiredSchemaVersion()
   {
	  return "3.40.2";
   }

   /**
    * Casts the entity to BranchPerformanceByTimeReportDTO, so any other PersistenceEntity type
    * fails with a ClassCastException. Each field is written as its own element, followed by its
    * previous value as a matching _OLD element. A pair member is left out only when formatXML
    * returns null for it, so a field whose current value formats to null but whose old value does
    * not produces only the _OLD element.
    */
   public String getChangeXML(PersistenceEntity aEntity) throws UnsupportedMethodException
   {
      BranchPerformanceByTimeReportDTO entity =
         (BranchPerformanceByTimeReportDTO) aEntity;
      StringBuffer xml = new StringBuffer();
      // The action attribute comes straight from the entity, and every element is nested under the
      // DW_TIME_BAND table name.
      xml.append("  <table name='DW_TIME_BAND' action='").
            append(entity.getAction()).append("'>\n");
      // One variable is reused for every field; it is reassigned before each null check, so an
      // earlier value never leaks into a later element.
      Object value = null;
      value = formatXML(entity.getStartTime());
      if (value != null) {
         xml.append("    <START_TIME>").append(value).append("</START_TIME>\n");
      }
      value = formatXML(entity.getOldStartTime());
      if (value != null) {
         xml.append("    <START_TIME_OLD>").
            append(value).append("</START_TIME_OLD>\n");
      }
      value = formatXML(entity.getReportText());
      if (value != null) {
         xml.append("    <REPORT_TEXT>").append(value).append("</REPORT_TEXT>\n");
      }
      value = formatXML(entity.getOldReportText());
      if (value != null) {
         xml.append("    <REPORT_TEXT_OLD>").
            append(value).append("</REPORT_TEXT_OLD>\n");
      }
      value = formatXML(entity.getFinQuarter());
      if (value != null) {
         xml.append("    <FIN_QUARTER>").
            append(value).append("</FIN_QUARTER>\n");
      }
      value = formatXML(entity.getOldFinQuarter());
      if (value != null) {
         xml.append("    <FIN_QUARTER_OLD>").
            append(value).append("</FIN_QUARTER_OLD>\n");
      }
      value = formatXML(entity.getTradDate());
      if (value != null) {
         xml.append("    <TRAD_DATE>").
            append(value).append("</TRAD_DATE>\n");
      }
      value = formatXML(entity.getOldTradDate());
      if (value != null) {
         xml.append("    <TRAD_DATE_OLD>").
            append(value).append("</TRAD_DATE_OLD>\n");
      }
      value = formatXML(entity.getFinYear());
      if (value != null) {
         xml.append("    <FIN_YEAR>").
            append(value).append("</FIN_YEAR>\n");
      }
      value = formatXML(entity.getOldFinYear());
      if (value != null) {
         xml.append("    <FIN_YEAR_OLD>").
            append(value).append("</FIN_YEAR_OLD>\n");
      }
      value = formatXML(entity.getTxnCount());
      if (value != null) {
         xml.append("    <TXN_COUNT>").
            append(value).append("</TXN_COUNT>\n");
      }
      value = formatXML(entity.getOldTxnCount());
      if (value != null) {
         xml.append("    <TXN_COUNT_OLD>").
            append(value).append("</TXN_COUNT_OLD>\n");
      }
      value = formatXML(entity.getCalMonth());
      if (value != null) {
         xml.append("    <CAL_MONTH>").
            append(value).append("</CAL_MONTH>\n");
      }
      value = formatXML(entity.getOldCalMonth());
      if (value != null) {
         xml.append("    <CAL_MONTH_OLD>").
            append(value).append("</CAL_MONTH_OLD>\n");
      }
      value = formatXML(entity.getFinWeek());
      if (value != null) {
         xml.append("    <FIN_WEEK>").
            append(value).append("</FIN_WEEK>\n");
      }
      value = formatXML(entity.getOldFinWeek());
      if (value != null) {
         xml.append("    <FIN_WEEK_OLD>").
            append(value).append("</FIN_WEEK_OLD>\n");
      }
      value = formatXML(entity.getCalYear());
      if (value != null) {
         xml.append("    <CAL_YEAR>").
            append(value).append("</CAL_YEAR>\n");
      }
      value = formatXML(entity.getOldCalYear());
      if (value != null) {
         xml.append("    <CAL_YEAR_OLD>").
            append(value).append("</CAL_YEAR_OLD>\n");
      }
      value = formatXML(entity.getOrguCode());
      if (value != null) {
         xml.append("    <ORGU_CODE>").
            append(value).append("</ORGU_CODE>\n");
      }
      value = formatXML(entity.getOldOrguCode());
      if (value != null) {
         xml.append("    <ORGU_CODE_OLD>").
            append(value).append("</ORGU_CODE_OLD>\n");
      }
      value = formatXML(entity.getCalWeek());
      if (value != null) {
         xml.append("    <CAL_WEEK>").
            append(value).append("</CAL_WEEK>\n");
      }
      value = formatXML(entity.getOldCalWeek());
      if (value != null) {
         xml.append("    <CAL_WEEK_OLD>").
            append(value).append("</CAL_WEEK_OLD>\n");
      }
      value = formatXML(entity.getTradYear());
      if (value != null) {
         xml.append("    <TRAD_YEAR>").
            append(value).append("</TRAD_YEAR>\n");
      }
      value = formatXML(entity.getOldTradYear());
      if (value != null) {
         xml.append("    <TRAD_YEAR_OLD>").
            append(value).append("</TRAD_YEAR_OLD>\n");
      }
      value = formatXML(entity.getItemCount());
      if (value != null) {
         xml.append("    <ITEM_COUNT>").
            append(value).append("</ITEM_COUNT>\n");
      }
      value = formatXML(entity.getOldItemCount());
      if (value != null) {
         xml.append("    <ITEM_COUNT_OLD>").
            append(value).append("</ITEM_COUNT_OLD>\n");
      }
      value = formatXML(entity.getTotGrossSales());
      if (value != null) {
         xml.append("    <TOT_GROSS_SALES>").
            append(value).append("</TOT_GROSS_SALES>\n");
      }
      value = formatXML(entity.getOldTotGrossSales());
      if (value != null) {
         xml.append("    <TOT_GROSS_SALES_OLD>").
            append(value).append("</TOT_GROSS_SALES_OLD>\n");
      }
      value = formatXML(entity.getCalDate());
      if (value != null) {
         xml.append("    <CAL_DATE>").
            append(value).append("</CAL_DATE>\n");
      }
      value = formatXML(entity.getOldCalDate());
      if (value != null) {
         xml.append("    <CAL_DATE_OLD>").
            append(value).append("</CAL_DATE_OLD>\n");
      }
      value = formatXML(entity.getFinPeriod());
      if (value != null) {
         xml.append("    <FIN_PERIOD>").
            append(value).append("</FIN_PERIOD>\n");
      }
      value = formatXML(entity.getOldFinPeriod());
      if (value != null) {
         xml.append("    <FIN_PERIOD_OLD>").
            append(value).append("</FIN_PERIOD_OLD>\n");
      }
      value = formatXML(entity.getTradWeek());
      if (value != null) {
         xml.append("    <TRAD_WEEK>").
            append(value).append("</TRAD_WEEK>\n");
      }
      value = formatXML(entity.getOldTradWeek());
      if (value != null) {
         xml.append("    <TRAD_WEEK_OLD>").
            append(value).append("</TRAD_WEEK_OLD>\n");
      }
      value = formatXML(entity.getTradMonth());
      if (value != null) {
         xml.append("    <TRAD_MONTH>").
            append(value).append("</TRAD_MONTH>\n");
      }
      value = formatXML(entity.getOldTradMonth());
      if (value != null) {
         xml.append("    <TRAD_MONTH_OLD>").
            append(value).append("</TRAD_MONTH_OLD>\n");
      }
      // The closing tag is always appended, so an entity whose fields all format to null still
      // yields the opening and closing table lines.
      xml.append("  </table>\n");
      return xml.toString();
   }

   /**
    * A new mapper is created for each query; it holds no state of its own.
    */
   protected RowMapper createRowMapper()
      throws SQLException, PersistenceException
   {
      return (new ResultMapper());
   }

   /**
    * Adapts createDTO to Spring's RowMapper so jdbctemplate can turn each result row into a DTO.
    */
   protected static final class ResultMapper
      implements RowMapper
   {

      public Object mapRow(ResultSet aResultSet, int aRowNumber)
         throws SQLException
      {
         // mapRow may only throw SQLException, so a PersistenceException from building the DTO is
         // rethrown as one; only its message text is carried over.
         try {
            return (createDTO(aResultSet));
         } catch (PersistenceException pe) {
            throw new SQLException(
               "Problem populating result: " + pe.getMessage());
         }
      }
   }

   /**
    * Returns null for a null identity instead of building a key around it; any other value is
    * wrapped in a SimplePrimaryKey.
    */
   protected static SimplePrimaryKey simplePrimaryKey(BigDecimal identity)
   {
      if (identity == null) {
         return null;
      }
      return (new SimplePrimaryKey(identity));
   }

   /**
    * Reads the row's columns by position as strings and sets each value twice, as the current
    * value and as the old value, so a freshly loaded entity starts with both sides equal. Column
    * positions depend entirely on the SELECT in getFindAllStatement.
    */
   protected static PersistenceEntity createDTO(ResultSet aResultSet)
      throws SQLException, PersistenceException
   {
      // JDBC column indexes are 1-based; the counter is incremented once per field, in SELECT
      // order, ending at column 18.
      int index = 1;
      BranchPerformanceByTimeReportDTO entity =
         (BranchPerformanceByTimeReportDTO) BranchPerformanceByTimeReportDTOHome.create();
      entity.setStartTime(aResultSet.getString(index++));
      entity.setOldStartTime(entity.getStartTime());
      entity.setReportText(aResultSet.getString(index++));
      entity.setOldReportText(entity.getReportText());
      entity.setFinQuarter(aResultSet.getString(index++));
      entity.setOldFinQuarter(entity.getFinQuarter());
      entity.setTradDate(aResultSet.getString(index++));
      entity.setOldTradDate(entity.getTradDate());
      entity.setFinYear(aResultSet.getString(index++));
      entity.setOldFinYear(entity.getFinYear());
      entity.setTxnCount(aResultSet.getString(index++));
      entity.setOldTxnCount(entity.getTxnCount());
      entity.setCalMonth(aResultSet.getString(index++));
      entity.setOldCalMonth(entity.getCalMonth());
      entity.setFinWeek(aResultSet.getString(index++));
      entity.setOldFinWeek(entity.getFinWeek());
      entity.setCalYear(aResultSet.getString(index++));
      entity.setOldCalYear(entity.getCalYear());
      entity.setOrguCode(aResultSet.getString(index++));
      entity.setOldOrguCode(entity.getOrguCode());
      entity.setCalWeek(aResultSet.getString(index++));
      entity.setOldCalWeek(entity.getCalWeek());
      entity.setTradYear(aResultSet.getString(index++));
      entity.setOldTradYear(entity.getTradYear());
      entity.setItemCount(aResultSet.getString(index++));
      entity.setOldItemCount(entity.getItemCount());
      // Column 14 is the TOT_GROSS_SALES alias, which the query computes as nett sales plus sales
      // tax; it is read as a string like every other column.
      entity.setTotGrossSales(aResultSet.getString(index++));
      entity.setOldTotGrossSales(entity.getTotGrossSales());
      entity.setCalDate(aResultSet.getString(index++));
      entity.setOldCalDate(entity.getCalDate());
      entity.setFinPeriod(aResultSet.getString(index++));
      entity.setOldFinPeriod(entity.getFinPeriod());
      entity.setTradWeek(aResultSet.getString(index++));
      entity.setOldTradWeek(entity.getTradWeek());
      entity.setTradMonth(aResultSet.getString(index++));
      entity.setOldTradMonth(entity.getTradMonth());
      // Marks the entity as loaded from storage and already persisted, after every field has been
      // filled.
      entity.setLoaded();
      entity.setPersisted();
      return (entity);
   }

   /**
    * Retrieves a block of BranchPerformanceByTimeReport objects for the client.
    *
    * @param transactionContext the ITransactionContext holding information for
    *                           the entire Transaction.
    * @param companyCode an instance of String
    * @param storeCode an instance of String
    * @param dateFrom an instance of String
    * @param dateTo an instance of String
    * @param start the first item to return
    * @param blockSize the maximum number of items to include in the block.
    * @return RecordBlock the block of database items.
    */
   public RecordBlock findAll(ITransactionContext transactionContext,
      String companyCode, String storeCode, String dateFrom, String dateTo,
      int start, int blockSize)
      throws PersistenceException
   {

      // start is 1-based; zero or any negative value is rejected before any other check runs.
      if (start < 1) {
         throw new InvalidStartRecordException("start must be at least 1");
      }

      // All four filter values are required because each one is bound to a placeholder in the
      // WHERE clause; a null is rejected here before any query is issued.
      if (companyCode == null) {
         throw (new IllegalArgumentException("companyCode cannot be null"));
      }

      if (storeCode == null) {
         throw (new IllegalArgumentException("storeCode cannot be null"));
      }

      if (dateFrom == null) {
         throw (new IllegalArgumentException("dateFrom cannot be null"));
      }

      if (dateTo == null) {
         throw (new IllegalArgumentException("dateTo cannot be null"));
      }

      // These defaults are what the method returns when it skips the query.
      List result = new ArrayList();
      RecordBlock recordblock = RecordBlock.EMPTY_BLOCK;

      // A blockSize of zero returns the empty block without touching the database. Only zero is
      // handled here; a negative blockSize is passed on to RecordBlock.
      if (blockSize == 0) {
         return (recordblock);
      }

      try {
         Object params[] =
            populateFindAllStatement(transactionContext, companyCode,
            storeCode, dateFrom, dateTo);
         // The query itself is not limited by start or blockSize, so it returns every matching
         // row; argument types are derived from the bound values.
         result = jdbctemplate.query(getFindAllStatement(),
            params, getArgumentTypes(params), createRowMapper());
         // The last record number is start plus the row count minus one. For example, start 1 with
         // 25 rows gives 25, and start 11 with no rows gives 10.
         recordblock = new RecordBlock(result, start, blockSize,
            0, start + result.size() - 1);

      } catch (PersistenceException pe) {
         // A PersistenceException is rethrown unchanged so it is not wrapped a second time. Any
         // other failure, including data access errors from Spring, is logged and then wrapped in
         // a new PersistenceException.
         throw pe;
      } catch (Exception sqle) {
         log.error("Caught Exception", sqle);
         throw (new PersistenceException("Caught exception", sqle));
      }
      return (recordblock);
   }


   /**
    * Joins each sales row to the time band that has the same company and org unit and whose
    * START_TIME to END_TIME range contains the row's start time. BETWEEN includes both ends, for
    * the time bands and for the date range alike. The four placeholders are, in order, company,
    * org unit, first date and last date. Rows are sorted by calendar date and then by start time.
    */
   public String getFindAllStatement()
   {
      String sql =
"SELECT DW_TIME_BAND.START_TIME, " +
"DW_TIME_BAND.REPORT_TEXT, " +
"DW_TIMEBAND_SALES.FIN_QUARTER, " +
"DW_TIMEBAND_SALES.TRAD_DATE, " +
"DW_TIMEBAND_SALES.FIN_YEAR, " +
"DW_TIMEBAND_SALES.TXN_COUNT, " +
"DW_TIMEBAND_SALES.CAL_MONTH, " +
"DW_TIMEBAND_SALES.FIN_WEEK, " +
"DW_TIMEBAND_SALES.CAL_YEAR, " +
"DW_TIMEBAND_SALES.ORGU_CODE, " +
"DW_TIMEBAND_SALES.CAL_WEEK, " +
"DW_TIMEBAND_SALES.TRAD_YEAR, " +
"DW_TIMEBAND_SALES.ITEM_COUNT, " +
"DW_TIMEBAND_SALES.TOT_NETT_SALES + DW_TIMEBAND_SALES.TOT_SALES_TAX as TOT_GROSS_SALES, " +
"DW_TIMEBAND_SALES.CAL_DATE, " +
"DW_TIMEBAND_SALES.FIN_PERIOD, " +
"DW_TIMEBAND_SALES.TRAD_WEEK, " +
"DW_TIMEBAND_SALES.TRAD_MONTH " +
"FROM DW_TIME_BAND, " +
"DW_TIMEBAND_SALES " +
"WHERE (DW_TIMEBAND_SALES.COMPANY_CODE=DW_TIME_BAND.COMPANY_CODE " +
"AND DW_TIMEBAND_SALES.ORGU_CODE=DW_TIME_BAND.ORGU_CODE) " +
"AND ((DW_TIMEBAND_SALES.COMPANY_CODE= ? " +
"AND DW_TIMEBAND_SALES.ORGU_CODE= ?) " +
"AND (DW_TIMEBAND_SALES.START_TIME BETWEEN DW_TIME_BAND.START_TIME AND DW_TIME_BAND.END_TIME)) " +
"AND DW_TIMEBAND_SALES.CAL_DATE BETWEEN ? AND ? " +
"ORDER BY DW_TIMEBAND_SALES.CAL_DATE ASC, DW_TIMEBAND_SALES.START_TIME ASC";
      return (sql);
   }

   /**
    * Builds the bind values in the same order as the placeholders in getFindAllStatement.
    * storeCode is bound to ORGU_CODE, so reordering either this array or the SQL would silently
    * swap the filters.
    */
   public Object[] populateFindAllStatement(
      ITransactionContext transactionContext, String companyCode,
      String storeCode, String dateFrom, String dateTo)
      throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = new Object[4];
      int index = 0;
      params[index++] = companyCode;
      params[index++] = storeCode;
      params[index++] = dateFrom;
      params[index++] = dateTo;
      return (params);
   }
}
