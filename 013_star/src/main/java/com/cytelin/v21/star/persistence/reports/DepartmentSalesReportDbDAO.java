/*
 * Reads sales summary rows from DW_GROUP_SALES into DepartmentSalesReportDTO objects, and writes
 * such a DTO back out as an XML change fragment. Each fetch method checks its arguments, builds a
 * six-element parameter array, runs its SQL text through the inherited jdbctemplate, and maps each
 * row with ResultMapper, which hands off to createDTO. createDTO reads the 24 selected columns by
 * position, so the SELECT lists and the order of reads in createDTO must stay in step. The loaded
 * values are copied into old fields, which getChangeXML writes next to the current values. The two
 * fetch paths differ only in their ORDER BY clause.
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
 * Declares no fields of its own; jdbctemplate, log, formatXML, minimiseScale and getArgumentTypes
 * are not defined here and come from BaseDbDAO.
 */
public class DepartmentSalesReportDbDAO extends BaseDbDAO implements IDepartmentSalesReportDAO {

  // Public --------------------------------------------------------

  public String getRequiredSchemaVersion() {
    // Returns a fixed literal that does not depend on the connection or on any data.
    return "3.40.2";
  }

  /**
   * Builds one table element for DW_GROUP_SALES whose action attribute comes from dto.getAction().
   * Each field adds an element only when its value is non-null, so a null field is left out rather
   * than written empty. Passing anything other than a DepartmentSalesReportDTO fails with a
   * ClassCastException at the cast.
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
    DepartmentSalesReportDTO theDto = (DepartmentSalesReportDTO) dto;
    StringBuffer sb = new StringBuffer();

    sb.append("  <table name='DW_GROUP_SALES' action='").append(dto.getAction()).append("'>\n");
    Object value = null;

    // Text fields go through formatXML before being appended, and the null test applies to
    // formatXML's result. Each current element is followed by its _OLD twin: a DTO loaded with one
    // calweek value and then changed yields CAL_WEEK with the new value and CAL_WEEK_OLD with the
    // loaded one.
    value = formatXML(theDto.getCalweek());
    if (value != null)
      sb.append("    <CAL_WEEK>").append(value).append("</CAL_WEEK>\n");

    value = formatXML(theDto.getOldCalweek());
    if (value != null)
      sb.append("    <CAL_WEEK_OLD>").append(value).append("</CAL_WEEK_OLD>\n");

    // Numeric fields skip formatXML and are appended through append(Object), so the text written
    // is the value's own toString form.
    value = theDto.getTotalScanned();
    if (value != null)
      sb.append("    <TOTAL_SCANNED>").append(value).append("</TOTAL_SCANNED>\n");

    value = theDto.getOldTotalScanned();
    if (value != null)
      sb.append("    <TOTAL_SCANNED_OLD>").append(value).append("</TOTAL_SCANNED_OLD>\n");

    value = formatXML(theDto.getTradDate());
    if (value != null)
      sb.append("    <TRAD_DATE>").append(value).append("</TRAD_DATE>\n");

    value = formatXML(theDto.getOldTradDate());
    if (value != null)
      sb.append("    <TRAD_DATE_OLD>").append(value).append("</TRAD_DATE_OLD>\n");

    value = theDto.getTotalGrossSales();
    if (value != null)
      sb.append("    <TOT_GROSS_SALES>").append(value).append("</TOT_GROSS_SALES>\n");

    value = theDto.getOldTotalGrossSales();
    if (value != null)
      sb.append("    <TOT_GROSS_SALES_OLD>").append(value).append("</TOT_GROSS_SALES_OLD>\n");

    value = formatXML(theDto.getProductGroupName());
    if (value != null)
      sb.append("    <PRGP_GROUP_NAME>").append(value).append("</PRGP_GROUP_NAME>\n");

    value = formatXML(theDto.getOldProductGroupName());
    if (value != null)
      sb.append("    <PRGP_GROUP_NAME_OLD>").append(value).append("</PRGP_GROUP_NAME_OLD>\n");

    value = formatXML(theDto.getProductGroupCode());
    if (value != null)
      sb.append("    <PRGP_GROUP_CODE>").append(value).append("</PRGP_GROUP_CODE>\n");

    value = formatXML(theDto.getOldProductGroupCode());
    if (value != null)
      sb.append("    <PRGP_GROUP_CODE_OLD>").append(value).append("</PRGP_GROUP_CODE_OLD>\n");

    value = formatXML(theDto.getFinQuarter());
    if (value != null)
      sb.append("    <FIN_QUARTER>").append(value).append("</FIN_QUARTER>\n");

    value = formatXML(theDto.getOldFinQuarter());
    if (value != null)
      sb.append("    <FIN_QUARTER_OLD>").append(value).append("</FIN_QUARTER_OLD>\n");

    value = formatXML(theDto.getCalDate());
    if (value != null)
      sb.append("    <CAL_DATE>").append(value).append("</CAL_DATE>\n");

    value = formatXML(theDto.getOldCalDate());
    if (value != null)
      sb.append("    <CAL_DATE_OLD>").append(value).append("</CAL_DATE_OLD>\n");

    value = formatXML(theDto.getFinPeriod());
    if (value != null)
      sb.append("    <FIN_PERIOD>").append(value).append("</FIN_PERIOD>\n");

    value = formatXML(theDto.getOldFinPeriod());
    if (value != null)
      sb.append("    <FIN_PERIOD_OLD>").append(value).append("</FIN_PERIOD_OLD>\n");

    // TOT_DEPT is handled as a numeric field, with no formatXML call, which matches its BigDecimal
    // read in createDTO.
    value = theDto.getTotDept();
    if (value != null)
      sb.append("    <TOT_DEPT>").append(value).append("</TOT_DEPT>\n");

    value = theDto.getOldTotDept();
    if (value != null)
      sb.append("    <TOT_DEPT_OLD>").append(value).append("</TOT_DEPT_OLD>\n");

    value = formatXML(theDto.getTradMonth());
    if (value != null)
      sb.append("    <TRAD_MONTH>").append(value).append("</TRAD_MONTH>\n");

    value = formatXML(theDto.getOldTradMonth());
    if (value != null)
      sb.append("    <TRAD_MONTH_OLD>").append(value).append("</TRAD_MONTH_OLD>\n");

    value = theDto.getTotalNettSales();
    if (value != null)
      sb.append("    <TOT_NETT_SALES>").append(value).append("</TOT_NETT_SALES>\n");

    value = theDto.getOldTotalNettSales();
    if (value != null)
      sb.append("    <TOT_NETT_SALES_OLD>").append(value).append("</TOT_NETT_SALES_OLD>\n");

    value = theDto.getTotalKeyed();
    if (value != null)
      sb.append("    <TOTAL_KEYED>").append(value).append("</TOTAL_KEYED>\n");

    value = theDto.getOldTotalKeyed();
    if (value != null)
      sb.append("    <TOTAL_KEYED_OLD>").append(value).append("</TOTAL_KEYED_OLD>\n");

    value = formatXML(theDto.getFinYear());
    if (value != null)
      sb.append("    <FIN_YEAR>").append(value).append("</FIN_YEAR>\n");

    value = formatXML(theDto.getOldFinYear());
    if (value != null)
      sb.append("    <FIN_YEAR_OLD>").append(value).append("</FIN_YEAR_OLD>\n");

    value = theDto.getTotalNettRefund();
    if (value != null)
      sb.append("    <TOT_NETT_REFUND>").append(value).append("</TOT_NETT_REFUND>\n");

    value = theDto.getOldTotalNettRefund();
    if (value != null)
      sb.append("    <TOT_NETT_REFUND_OLD>").append(value).append("</TOT_NETT_REFUND_OLD>\n");

    value = theDto.getTotalGrossRefund();
    if (value != null)
      sb.append("    <TOT_GROSS_REFUND>").append(value).append("</TOT_GROSS_REFUND>\n");

    value = theDto.getOldTotalGrossRefund();
    if (value != null)
      sb.append("    <TOT_GROSS_REFUND_OLD>").append(value).append("</TOT_GROSS_REFUND_OLD>\n");

    value = theDto.getQuantitySold();
    if (value != null)
      sb.append("    <QUANTITY_SOLD>").append(value).append("</QUANTITY_SOLD>\n");

    value = theDto.getOldQuantitySold();
    if (value != null)
      sb.append("    <QUANTITY_SOLD_OLD>").append(value).append("</QUANTITY_SOLD_OLD>\n");

    value = theDto.getQuantityRefunded();
    if (value != null)
      sb.append("    <QUANTITY_REFUNDED>").append(value).append("</QUANTITY_REFUNDED>\n");

    value = theDto.getOldQuantityRefunded();
    if (value != null)
      sb.append("    <QUANTITY_REFUNDED_OLD>").append(value).append("</QUANTITY_REFUNDED_OLD>\n");

    value = formatXML(theDto.getTradYear());
    if (value != null)
      sb.append("    <TRAD_YEAR>").append(value).append("</TRAD_YEAR>\n");

    value = formatXML(theDto.getOldTradYear());
    if (value != null)
      sb.append("    <TRAD_YEAR_OLD>").append(value).append("</TRAD_YEAR_OLD>\n");

    value = formatXML(theDto.getFinWeek());
    if (value != null)
      sb.append("    <FIN_WEEK>").append(value).append("</FIN_WEEK>\n");

    value = formatXML(theDto.getOldFinWeek());
    if (value != null)
      sb.append("    <FIN_WEEK_OLD>").append(value).append("</FIN_WEEK_OLD>\n");

    value = formatXML(theDto.getCalMonth());
    if (value != null)
      sb.append("    <CAL_MONTH>").append(value).append("</CAL_MONTH>\n");

    value = formatXML(theDto.getOldCalMonth());
    if (value != null)
      sb.append("    <CAL_MONTH_OLD>").append(value).append("</CAL_MONTH_OLD>\n");

    value = formatXML(theDto.getCalYear());
    if (value != null)
      sb.append("    <CAL_YEAR>").append(value).append("</CAL_YEAR>\n");

    value = formatXML(theDto.getOldCalYear());
    if (value != null)
      sb.append("    <CAL_YEAR_OLD>").append(value).append("</CAL_YEAR_OLD>\n");

    value = theDto.getTotalItems();
    if (value != null)
      sb.append("    <TOTAL_ITEMS>").append(value).append("</TOTAL_ITEMS>\n");

    value = theDto.getOldTotalItems();
    if (value != null)
      sb.append("    <TOTAL_ITEMS_OLD>").append(value).append("</TOTAL_ITEMS_OLD>\n");

    value = formatXML(theDto.getTradWeek());
    if (value != null)
      sb.append("    <TRAD_WEEK>").append(value).append("</TRAD_WEEK>\n");

    value = formatXML(theDto.getOldTradWeek());
    if (value != null)
      sb.append("    <TRAD_WEEK_OLD>").append(value).append("</TRAD_WEEK_OLD>\n");

    // The closing tag is written unconditionally, so a DTO whose fields are all null still yields
    // a well-formed but empty table element.
    sb.append("  </table>\n");

    // The result is a fragment only, with no XML declaration and no enclosing root element.
    return sb.toString();
  }

  /**
   * Returns a new mapper on each call; ResultMapper declares no fields, so any instance behaves
   * the same.
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    return new DepartmentSalesReportDbDAO.ResultMapper();
  }

  /**
   * Adapts createDTO to the RowMapper callback, turning each result row into one DTO.
   */
  protected static final class ResultMapper implements RowMapper {

    /**
     * The row number i is not used; the column reads rely on rs already being positioned on the
     * row to map.
     */
    public Object mapRow(ResultSet rs, int i) throws SQLException {
      try {
        return DepartmentSalesReportDbDAO.createDTO(rs);
      }
      catch (PersistenceException pe) {
        // mapRow may only throw SQLException, so a PersistenceException from createDTO is rethrown
        // as one; only its message text is carried over, not the exception itself as a cause.
        throw new SQLException("Problem populating result: " + pe.getMessage());
      }
    }

  }

  /**
   * Wraps a non-null key in a SimplePrimaryKey and maps null to null, so callers must handle a
   * null result.
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key) {
    if (key != null) return new SimplePrimaryKey(key);
    return null;
  }

  /**
   * Reads columns strictly by position. It starts at 1 and advances index after each read,
   * following the order of the SELECT lists in both fetch statements: column 1 is CAL_WEEK and
   * column 24 is TRAD_WEEK. Adding, removing or reordering a selected column without changing this
   * sequence shifts every later read onto the wrong column.
   */
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
    int index = 1;
    DepartmentSalesReportDTO DTO = DepartmentSalesReportDTOHome.create();

    // getString returns null for an SQL NULL, so a null text column leaves both the current field
    // and its old copy null.
    DTO.setCalweek(rs.getString(index++));
    // Each text field gets an old copy equal to its loaded value, so getChangeXML can send the
    // current and the old value of the row. The numeric fields get an old copy in the same way.
    DTO.setOldCalweek(DTO.getCalweek());

    // Numeric columns are read as BigDecimal and passed through minimiseScale before being stored.
    // The old copy is taken from the getter afterwards, so it matches the value after that step.
    DTO.setTotalScanned(minimiseScale(rs.getBigDecimal(index++)));
    DTO.setOldTotalScanned(DTO.getTotalScanned());

    DTO.setTradDate(rs.getString(index++));
    DTO.setOldTradDate(DTO.getTradDate());

    DTO.setTotalGrossSales(minimiseScale(rs.getBigDecimal(index++)));
    DTO.setOldTotalGrossSales(DTO.getTotalGrossSales());

    DTO.setProductGroupName(rs.getString(index++));
    DTO.setOldProductGroupName(DTO.getProductGroupName());

    DTO.setProductGroupCode(rs.getString(index++));
    DTO.setOldProductGroupCode(DTO.getProductGroupCode());

    DTO.setFinQuarter(rs.getString(index++));
    DTO.setOldFinQuarter(DTO.getFinQuarter());

    DTO.setCalDate(rs.getString(index++));
    DTO.setOldCalDate(DTO.getCalDate());

    DTO.setFinPeriod(rs.getString(index++));
    DTO.setOldFinPeriod(DTO.getFinPeriod());

    DTO.setTotDept(minimiseScale(rs.getBigDecimal(index++)));
    DTO.setOldTotDept(DTO.getTotDept());

    DTO.setTradMonth(rs.getString(index++));
    DTO.setOldTradMonth(DTO.getTradMonth());

    DTO.setTotalNettSales(minimiseScale(rs.getBigDecimal(index++)));
    DTO.setOldTotalNettSales(DTO.getTotalNettSales());

    DTO.setTotalKeyed(minimiseScale(rs.getBigDecimal(index++)));
    DTO.setOldTotalKeyed(DTO.getTotalKeyed());

    DTO.setFinYear(rs.getString(index++));
    DTO.setOldFinYear(DTO.getFinYear());

    DTO.setTotalNettRefund(minimiseScale(rs.getBigDecimal(index++)));
    DTO.setOldTotalNettRefund(DTO.getTotalNettRefund());

    DTO.setTotalGrossRefund(minimiseScale(rs.getBigDecimal(index++)));
    DTO.setOldTotalGrossRefund(DTO.getTotalGrossRefund());

    DTO.setQuantitySold(minimiseScale(rs.getBigDecimal(index++)));
    DTO.setOldQuantitySold(DTO.getQuantitySold());

    DTO.setQuantityRefunded(minimiseScale(rs.getBigDecimal(index++)));
    DTO.setOldQuantityRefunded(DTO.getQuantityRefunded());

    DTO.setTradYear(rs.getString(index++));
    DTO.setOldTradYear(DTO.getTradYear());

    DTO.setFinWeek(rs.getString(index++));
    DTO.setOldFinWeek(DTO.getFinWeek());

    DTO.setCalMonth(rs.getString(index++));
    DTO.setOldCalMonth(DTO.getCalMonth());

    DTO.setCalYear(rs.getString(index++));
    DTO.setOldCalYear(DTO.getCalYear());

    DTO.setTotalItems(minimiseScale(rs.getBigDecimal(index++)));
    DTO.setOldTotalItems(DTO.getTotalItems());

    // TRAD_WEEK is the 24th and last selected column; index is 25 after this read and is not used
    // again.
    DTO.setTradWeek(rs.getString(index++));
    DTO.setOldTradWeek(DTO.getTradWeek());


    // The DTO is marked loaded and persisted only after all 24 fields and their old copies are
    // set.
    DTO.setLoaded();
    DTO.setPersisted();

    return DTO;
  }
  /**
   * fetch the report lines for processing
   * @param transactionContext ITransactionContext
   * @param companyCode String
   * @param orguCode String
   * @param periodFrom String
   * @param periodTo String
   * @param prodGroupFrom String
   * @param prodGroupTo String
   * @param start int
   * @param blockSize int
   * @return a record block
   * @throws PersistenceException
   * @post fetch the report lines for processing
   */
  public RecordBlock fetchReportLines(ITransactionContext transactionContext, String companyCode, String orguCode, String periodFrom, String periodTo, String prodGroupFrom, String prodGroupTo, int start, int blockSize) throws PersistenceException {
    // Validation runs before anything else, including the blockSize check, so a start of 0 or a
    // null filter fails even when blockSize is 0. A start of 1 is the smallest accepted.
    // InvalidStartRecordException is thrown outside the try and reaches the caller directly.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    if (orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    if (periodFrom == null) {
      throw new IllegalArgumentException("periodFrom cannot be null");
    }
    if (periodTo == null) {
      throw new IllegalArgumentException("periodTo cannot be null");
    }
    if (prodGroupFrom == null) {
      throw new IllegalArgumentException("prodGroupFrom cannot be null");
    }
    if (prodGroupTo == null) {
      throw new IllegalArgumentException("prodGroupTo cannot be null");
    }
    // Both variables hold defaults that are replaced only if the query runs.
    List results = new ArrayList();
    RecordBlock result = RecordBlock.EMPTY_BLOCK;
    // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database; any other
    // value, negative ones included, runs the query.
    if (blockSize != 0) {
      try {
        Object[] params = populateFetchReportLinesStatement(transactionContext, companyCode, orguCode, periodFrom, periodTo, prodGroupFrom, prodGroupTo);
        // The SQL is not limited by start or blockSize. Every matching row is fetched and mapped,
        // and start and blockSize are only handed to RecordBlock.
        results = jdbctemplate.query(getFetchReportLinesStatement(), params, getArgumentTypes(params), createRowMapper());
        // The last argument is the index of the final record. With start 11 and 3 rows it is 11 +
        // 3 - 1 = 13; with no rows and start 1 it is 0, one below start. The fourth argument is
        // always the constant 0.
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      }
      catch (PersistenceException pe) {
        // A PersistenceException is rethrown unchanged so the generic handler below does not wrap
        // it a second time.
        throw pe;
      }
      catch (Exception sqle) {
        // Any other exception from building parameters, running the query or mapping rows is
        // logged with its stack trace and wrapped in a PersistenceException that keeps it as the
        // cause.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return result;
  }

  /**
   * Both statements select the same 24 columns in the same order, which createDTO depends on. The
   * six placeholders bind, in order, COMPANY_CODE, ORGU_CODE, period start, period end, group code
   * start and group code end, and each bound value is cast to VARCHAR(255). The period bounds go
   * through PCMS_DATA_MANAGER.PCMS_SUBSTR with arguments 1 and 8 before being compared with
   * CAL_DATE. Both BETWEEN ranges include their end points, only rows with PRGP_LEVEL of 1
   * qualify, and DISTINCT drops rows that repeat all 24 selected values. Rows sort by CAL_DATE,
   * then by PRGP_GROUP_CODE, both ascending.
   */
  public String getFetchReportLinesStatement() {
    String statement = "SELECT DISTINCT "
      +                "DW_GROUP_SALES.CAL_WEEK, "
      +                "DW_GROUP_SALES.TOTAL_SCANNED, "
      +                "DW_GROUP_SALES.TRAD_DATE, "
      +                "DW_GROUP_SALES.TOT_GROSS_SALES, "
      +                "DW_GROUP_SALES.PRGP_GROUP_NAME, "
      +                "DW_GROUP_SALES.PRGP_GROUP_CODE, "
      +                "DW_GROUP_SALES.FIN_QUARTER, "
      +                "DW_GROUP_SALES.CAL_DATE, "
      +                "DW_GROUP_SALES.FIN_PERIOD, "
      +                "DW_GROUP_SALES.TOT_DEPT, "
      +                "DW_GROUP_SALES.TRAD_MONTH, "
      +                "DW_GROUP_SALES.TOT_NETT_SALES, "
      +                "DW_GROUP_SALES.TOTAL_KEYED, "
      +                "DW_GROUP_SALES.FIN_YEAR, "
      +                "DW_GROUP_SALES.TOT_NETT_REFUND, "
      +                "DW_GROUP_SALES.TOT_GROSS_REFUND, "
      +                "DW_GROUP_SALES.QUANTITY_SOLD, "
      +                "DW_GROUP_SALES.QUANTITY_REFUNDED, "
      +                "DW_GROUP_SALES.TRAD_YEAR, "
      +                "DW_GROUP_SALES.FIN_WEEK, "
      +                "DW_GROUP_SALES.CAL_MONTH, "
      +                "DW_GROUP_SALES.CAL_YEAR, "
      +                "DW_GROUP_SALES.TOTAL_ITEMS, "
      +                "DW_GROUP_SALES.TRAD_WEEK"
      + " FROM DW_GROUP_SALES "
      + " WHERE (( DW_GROUP_SALES.COMPANY_CODE = CAST(? AS VARCHAR(255))"
      + " AND  DW_GROUP_SALES.ORGU_CODE = CAST(? AS VARCHAR(255))"
      + " AND  DW_GROUP_SALES.CAL_DATE BETWEEN PCMS_DATA_MANAGER.PCMS_SUBSTR( CAST(? AS VARCHAR(255))"
      + " ,1,8) AND PCMS_DATA_MANAGER.PCMS_SUBSTR( CAST(? AS VARCHAR(255))"
      + "  ,1,8)"
      + " AND  DW_GROUP_SALES.PRGP_GROUP_CODE BETWEEN CAST(? AS VARCHAR(255)) AND CAST(? AS VARCHAR(255))"
      + " AND  DW_GROUP_SALES.PRGP_LEVEL=1 ))"
      + " "
      + " ORDER BY DW_GROUP_SALES.CAL_DATE "
      + ", DW_GROUP_SALES.PRGP_GROUP_CODE "
      + "ASC"
      ;
    return statement;
  }

  /**
   * Places the six filter strings in placeholder order. Swapping two entries binds them to the
   * wrong condition, and nothing here would report an error.
   */
  public Object[] populateFetchReportLinesStatement(ITransactionContext transactionContext, String companyCode, String orguCode, String periodFrom, String periodTo, String prodGroupFrom, String prodGroupTo) throws SQLException, UnsupportedMethodException, PersistenceException {
    Object[] params = new Object[6];
    int i = 0;
    params[i++] = companyCode;
    params[i++] = orguCode;
    params[i++] = periodFrom;
    params[i++] = periodTo;
    params[i++] = prodGroupFrom;
    params[i++] = prodGroupTo;
    return params;
  }

  /**
   * fetch the report lines for processing
   * @param transactionContext ITransactionContext
   * @param companyCode String
   * @param orguCode String
   * @param periodFrom String
   * @param periodTo String
   * @param prodGroupFrom String
   * @param prodGroupTo String
   * @param start int
   * @param blockSize int
   * @return a record block
   * @throws PersistenceException
   * @post fetch the report lines for processing
   */
  public RecordBlock fetchReportLinesProdGroupCodeOrder(ITransactionContext transactionContext, String companyCode, String orguCode, String periodFrom, String periodTo, String prodGroupFrom, String prodGroupTo, int start, int blockSize) throws PersistenceException {
    // Same checks, in the same order, as fetchReportLines; this method differs only in the
    // statement text and parameter builder it uses.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    if (orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    if (periodFrom == null) {
      throw new IllegalArgumentException("periodFrom cannot be null");
    }
    if (periodTo == null) {
      throw new IllegalArgumentException("periodTo cannot be null");
    }
    if (prodGroupFrom == null) {
      throw new IllegalArgumentException("prodGroupFrom cannot be null");
    }
    if (prodGroupTo == null) {
      throw new IllegalArgumentException("prodGroupTo cannot be null");
    }
    List results = new ArrayList();
    RecordBlock result = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0) {
      try {
        Object[] params = populateFetchReportLinesProdGroupCodeOrderStatement(transactionContext, companyCode, orguCode, periodFrom, periodTo, prodGroupFrom, prodGroupTo);
        // Fetches the whole result and sets the RecordBlock bounds just as fetchReportLines does;
        // with start 1 and 4 rows, the last index is 4.
        results = jdbctemplate.query(getFetchReportLinesProdGroupCodeOrderStatement(), params, getArgumentTypes(params), createRowMapper());
        result = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
      }
      catch (PersistenceException pe) {
        throw pe;
      }
      catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return result;
  }

  /**
   * Same columns, filters and bind order as getFetchReportLinesStatement. Only ORDER BY differs:
   * it sorts by PRGP_GROUP_CODE alone, so rows that share a group code come back in an order SQL
   * leaves unspecified.
   */
  public String getFetchReportLinesProdGroupCodeOrderStatement() {
    String statement = "SELECT DISTINCT "
      +                "DW_GROUP_SALES.CAL_WEEK, "
      +                "DW_GROUP_SALES.TOTAL_SCANNED, "
      +                "DW_GROUP_SALES.TRAD_DATE, "
      +                "DW_GROUP_SALES.TOT_GROSS_SALES, "
      +                "DW_GROUP_SALES.PRGP_GROUP_NAME, "
      +                "DW_GROUP_SALES.PRGP_GROUP_CODE, "
      +                "DW_GROUP_SALES.FIN_QUARTER, "
      +                "DW_GROUP_SALES.CAL_DATE, "
      +                "DW_GROUP_SALES.FIN_PERIOD, "
      +                "DW_GROUP_SALES.TOT_DEPT, "
      +                "DW_GROUP_SALES.TRAD_MONTH, "
      +                "DW_GROUP_SALES.TOT_NETT_SALES, "
      +                "DW_GROUP_SALES.TOTAL_KEYED, "
      +                "DW_GROUP_SALES.FIN_YEAR, "
      +                "DW_GROUP_SALES.TOT_NETT_REFUND, "
      +                "DW_GROUP_SALES.TOT_GROSS_REFUND, "
      +                "DW_GROUP_SALES.QUANTITY_SOLD, "
      +                "DW_GROUP_SALES.QUANTITY_REFUNDED, "
      +                "DW_GROUP_SALES.TRAD_YEAR, "
      +                "DW_GROUP_SALES.FIN_WEEK, "
      +                "DW_GROUP_SALES.CAL_MONTH, "
      +                "DW_GROUP_SALES.CAL_YEAR, "
      +                "DW_GROUP_SALES.TOTAL_ITEMS, "
      +                "DW_GROUP_SALES.TRAD_WEEK"
      + " FROM DW_GROUP_SALES "
      + " WHERE (( DW_GROUP_SALES.COMPANY_CODE = CAST(? AS VARCHAR(255))"
      + " AND  DW_GROUP_SALES.ORGU_CODE = CAST(? AS VARCHAR(255))"
      + " AND  DW_GROUP_SALES.CAL_DATE BETWEEN PCMS_DATA_MANAGER.PCMS_SUBSTR( CAST(? AS VARCHAR(255))"
      + " ,1,8) AND PCMS_DATA_MANAGER.PCMS_SUBSTR( CAST(? AS VARCHAR(255))"
      + "  ,1,8)"
      + " AND  DW_GROUP_SALES.PRGP_GROUP_CODE BETWEEN CAST(? AS VARCHAR(255)) AND CAST(? AS VARCHAR(255))"
      + " AND  DW_GROUP_SALES.PRGP_LEVEL=1 ))"
      + " "
      + " ORDER BY DW_GROUP_SALES.PRGP_GROUP_CODE "
      + "ASC"
      ;
    return statement;
  }

  /**
   * Builds the same array as populateFetchReportLinesStatement, since both statements share the
   * same six placeholders in the same order.
   */
  public Object[] populateFetchReportLinesProdGroupCodeOrderStatement(ITransactionContext transactionContext, String companyCode, String orguCode, String periodFrom, String periodTo, String prodGroupFrom, String prodGroupTo) throws SQLException, UnsupportedMethodException, PersistenceException {
    Object[] params = new Object[6];
    int i = 0;
    params[i++] = companyCode;
    params[i++] = orguCode;
    params[i++] = periodFrom;
    params[i++] = periodTo;
    params[i++] = prodGroupFrom;
    params[i++] = prodGroupTo;
    return params;
  }


}
