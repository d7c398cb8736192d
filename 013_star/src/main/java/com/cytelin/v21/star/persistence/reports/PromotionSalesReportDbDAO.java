/*
 * Reads promotion summary rows from DW_PROM_SUMMARY for one company and store, filtered by
 * inclusive campaign-code, promotion-code and calendar-date ranges, and describes a promotion
 * summary row's current and old values as XML. findAll checks its arguments, then gets the bind
 * values from populateFindAllStatement and the SQL from getFindAllStatement. It runs them through
 * the inherited jdbctemplate, with ResultMapper turning each row into a DTO via createDTO, and
 * wraps the list in a RecordBlock. The SELECT column order and the read order in createDTO must
 * stay in step, as must the placeholder order and the argument array.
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

/** Promotion Sales Database Implementation
  */
public class PromotionSalesReportDbDAO extends BaseDbDAO implements IPromotionSalesReportDAO {

  /**
   * @return schema version required by this DAO
   */
  public String getRequiredSchemaVersion() {
	    return "3.40.2";
	  }

  /** Build the XML change description of a promotion summary row.
    @param command object to format
    @return XML formatted database update command
    @exception UnsupportedMethodException
    */
  public String getChangeXML(PersistenceEntity command)
      throws UnsupportedMethodException {

    // Any entity that is not a PromotionSalesReportDTO fails here with a ClassCastException before
    // any XML is built.
    PromotionSalesReportDTO dto = (PromotionSalesReportDTO)command;
    StringBuffer ret = new StringBuffer();
    ret.append("  <table name='DW_PROM_SUMMARY' action='").append(dto.getAction()).append("'>\n");
    Object o = null;

    // Each field is written as an element and then its old value as a matching _OLD element, in
    // this fixed order. An element is left out whenever formatXML returns null for it. The Last
    // values that createDTO sets are never written.
    o = formatXML(dto.getCampaignCode());
    if (o != null) {
      ret.append("    <CAMPAIGN_CODE>").append(o).append("</CAMPAIGN_CODE>\n");
    }
    o = formatXML(dto.getOldCampaignCode());
    if (o != null) {
      ret.append("    <CAMPAIGN_CODE_OLD>").append(o).append("</CAMPAIGN_CODE_OLD>\n");
    }
    o = formatXML(dto.getPromotionName());
    if (o != null) {
      ret.append("    <PROM_NAME>").append(o).append("</PROM_NAME>\n");
    }
    o = formatXML(dto.getOldPromotionName());
    if (o != null) {
      ret.append("    <PROM_NAME_OLD>").append(o).append("</PROM_NAME_OLD>\n");
    }
    o = formatXML(dto.getTotalRewardValue());
    if (o != null) {
      ret.append("    <TOT_REWARD_VALUE>").append(o).append("</TOT_REWARD_VALUE>\n");
    }
    o = formatXML(dto.getOldTotalRewardValue());
    if (o != null) {
      ret.append("    <TOT_REWARD_VALUE_OLD>").append(o).append("</TOT_REWARD_VALUE_OLD>\n");
    }
    o = formatXML(dto.getPromotionCode());
    if (o != null) {
      ret.append("    <PROM_CODE>").append(o).append("</PROM_CODE>\n");
    }
    o = formatXML(dto.getOldPromotionCode());
    if (o != null) {
      ret.append("    <PROM_CODE_OLD>").append(o).append("</PROM_CODE_OLD>\n");
    }
    o = formatXML(dto.getCalendarDate());
    if (o != null) {
      ret.append("    <CAL_DATE>").append(o).append("</CAL_DATE>\n");
    }
    o = formatXML(dto.getOldCalendarDate());
    if (o != null) {
      ret.append("    <CAL_DATE_OLD>").append(o).append("</CAL_DATE_OLD>\n");
    }
    o = formatXML(dto.getFinancialQuarter());
    if (o != null) {
      ret.append("    <FIN_QUARTER>").append(o).append("</FIN_QUARTER>\n");
    }
    o = formatXML(dto.getOldFinancialQuarter());
    if (o != null) {
      ret.append("    <FIN_QUARTER_OLD>").append(o).append("</FIN_QUARTER_OLD>\n");
    }
    o = formatXML(dto.getTradingYear());
    if (o != null) {
      ret.append("    <TRAD_YEAR>").append(o).append("</TRAD_YEAR>\n");
    }
    o = formatXML(dto.getOldTradingYear());
    if (o != null) {
      ret.append("    <TRAD_YEAR_OLD>").append(o).append("</TRAD_YEAR_OLD>\n");
    }
    o = formatXML(dto.getCalendarMonth());
    if (o != null) {
      ret.append("    <CAL_MONTH>").append(o).append("</CAL_MONTH>\n");
    }
    o = formatXML(dto.getOldCalendarMonth());
    if (o != null) {
      ret.append("    <CAL_MONTH_OLD>").append(o).append("</CAL_MONTH_OLD>\n");
    }
    o = formatXML(dto.getCalendarWeek());
    if (o != null) {
      ret.append("    <CAL_WEEK>").append(o).append("</CAL_WEEK>\n");
    }
    o = formatXML(dto.getOldCalendarWeek());
    if (o != null) {
      ret.append("    <CAL_WEEK_OLD>").append(o).append("</CAL_WEEK_OLD>\n");
    }
    o = formatXML(dto.getFinancialYear());
    if (o != null) {
      ret.append("    <FIN_YEAR>").append(o).append("</FIN_YEAR>\n");
    }
    o = formatXML(dto.getOldFinancialYear());
    if (o != null) {
      ret.append("    <FIN_YEAR_OLD>").append(o).append("</FIN_YEAR_OLD>\n");
    }
    o = formatXML(dto.getFinancialPeriod());
    if (o != null) {
      ret.append("    <FIN_PERIOD>").append(o).append("</FIN_PERIOD>\n");
    }
    o = formatXML(dto.getOldFinancialPeriod());
    if (o != null) {
      ret.append("    <FIN_PERIOD_OLD>").append(o).append("</FIN_PERIOD_OLD>\n");
    }
    o = formatXML(dto.getTradingWeek());
    if (o != null) {
      ret.append("    <TRAD_WEEK>").append(o).append("</TRAD_WEEK>\n");
    }
    o = formatXML(dto.getOldTradingWeek());
    if (o != null) {
      ret.append("    <TRAD_WEEK_OLD>").append(o).append("</TRAD_WEEK_OLD>\n");
    }
    o = formatXML(dto.getTradingMonth());
    if (o != null) {
      ret.append("    <TRAD_MONTH>").append(o).append("</TRAD_MONTH>\n");
    }
    o = formatXML(dto.getOldTradingMonth());
    if (o != null) {
      ret.append("    <TRAD_MONTH_OLD>").append(o).append("</TRAD_MONTH_OLD>\n");
    }
    o = formatXML(dto.getTradingDate());
    if (o != null) {
      ret.append("    <TRAD_DATE>").append(o).append("</TRAD_DATE>\n");
    }
    o = formatXML(dto.getOldTradingDate());
    if (o != null) {
      ret.append("    <TRAD_DATE_OLD>").append(o).append("</TRAD_DATE_OLD>\n");
    }
    o = formatXML(dto.getFinancialWeek());
    if (o != null) {
      ret.append("    <FIN_WEEK>").append(o).append("</FIN_WEEK>\n");
    }
    o = formatXML(dto.getOldFinancialWeek());
    if (o != null) {
      ret.append("    <FIN_WEEK_OLD>").append(o).append("</FIN_WEEK_OLD>\n");
    }
    o = formatXML(dto.getCalendarYear());
    if (o != null) {
      ret.append("    <CAL_YEAR>").append(o).append("</CAL_YEAR>\n");
    }
    o = formatXML(dto.getOldCalendarYear());
    if (o != null) {
      ret.append("    <CAL_YEAR_OLD>").append(o).append("</CAL_YEAR_OLD>\n");
    }
    ret.append("  </table>\n");
    return ret.toString();
  }


  /** Spring implementation of the RowMapper interface.
    * @return Spring mapper object
    * @exception SQLException when database access fails
    * @exception PersistenceException
    */
  protected RowMapper createRowMapper()
      throws SQLException, PersistenceException {
    // A new mapper per call; it holds no state, so findAll could reuse one.
    return new ResultMapper();
  }

  /** Concrete RowMapper interface implementation.
    */
  protected static final class ResultMapper implements RowMapper {
    /** Return a DTO representing the current row.
      */
    public Object mapRow(ResultSet rs, int rowNum)
        throws SQLException {
      try {
        // mapRow may only throw SQLException, so a PersistenceException from createDTO is rethrown
        // as one. Only its message is carried over, not the exception itself.
        return createDTO(rs);
      } catch (PersistenceException pe) {
        throw new SQLException("Problem populating result: " + pe.getMessage());
      }
    }
  }

  /** Wrap a single key value in a primary key.
    @param changeId key value
    @return primary key, or null when the value is null
    */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal changeId) {
    // A null key value gives a null key rather than a SimplePrimaryKey wrapping null.
    if (changeId == null) {
      return null;
    }

    return new SimplePrimaryKey(changeId);
  }

  /** Populate a single DTO from the current row.
    * @param rs JDBC result set object
    * @return data populated DTO
    * @exception SQLException when database access fails
    * @exception PersistenceException when problem creating the DTO
    */
  protected static PersistenceEntity createDTO(ResultSet rs)
      throws SQLException, PersistenceException {

    // Columns are read by position, so each read here must line up with the SELECT list in
    // getFindAllStatement. Sixteen data columns come first, then a seventeenth for Last.
    int col = 1; // One based
    PromotionSalesReportDTO dto = PromotionSalesReportDTOHome.create();
    dto.setCampaignCode(rs.getString(col++));
    // Each old value is copied from the value just read, so a freshly loaded DTO starts with
    // current and old values equal. getChangeXML writes both, so a field changed later shows its
    // new and original values side by side.
    dto.setOldCampaignCode(dto.getCampaignCode());
    dto.setPromotionName(rs.getString(col++));
    dto.setOldPromotionName(dto.getPromotionName());
    dto.setTotalRewardValue(rs.getString(col++));
    dto.setOldTotalRewardValue(dto.getTotalRewardValue());
    dto.setPromotionCode(rs.getString(col++));
    dto.setOldPromotionCode(dto.getPromotionCode());
    dto.setCalendarDate(rs.getString(col++));
    dto.setOldCalendarDate(dto.getCalendarDate());
    dto.setFinancialQuarter(rs.getString(col++));
    dto.setOldFinancialQuarter(dto.getFinancialQuarter());
    dto.setTradingYear(rs.getString(col++));
    dto.setOldTradingYear(dto.getTradingYear());
    dto.setCalendarMonth(rs.getString(col++));
    dto.setOldCalendarMonth(dto.getCalendarMonth());
    dto.setCalendarWeek(rs.getString(col++));
    dto.setOldCalendarWeek(dto.getCalendarWeek());
    dto.setFinancialYear(rs.getString(col++));
    dto.setOldFinancialYear(dto.getFinancialYear());
    dto.setFinancialPeriod(rs.getString(col++));
    dto.setOldFinancialPeriod(dto.getFinancialPeriod());
    dto.setTradingWeek(rs.getString(col++));
    dto.setOldTradingWeek(dto.getTradingWeek());
    dto.setTradingMonth(rs.getString(col++));
    dto.setOldTradingMonth(dto.getTradingMonth());
    dto.setTradingDate(rs.getString(col++));
    dto.setOldTradingDate(dto.getTradingDate());
    dto.setFinancialWeek(rs.getString(col++));
    dto.setOldFinancialWeek(dto.getFinancialWeek());
    dto.setCalendarYear(rs.getString(col++));
    dto.setOldCalendarYear(dto.getCalendarYear());

    // The query fills this column with CAST(NULL as INTEGER), and getString returns null for SQL
    // NULL, so Last and OldLast are always null for rows from findAll.
    dto.setLast(rs.getString(col++));
    dto.setOldLast(dto.getLast());
    // Marks the DTO as loaded and persisted, as it came from an existing database row rather than
    // being newly created.
    dto.setLoaded();
    dto.setPersisted();
    return dto;
  }

  /** Find promotion summary rows for a company and store within the given
    * campaign, promotion and date ranges.
    * @param txContext transaction context within which to run command
    * @param companyCode company code
    * @param storeCode OrgUCode of the store
    * @param startRecord where we want to start
    * @param recordBlockSize number of records in the block
    * @return matching rows as PromotionSalesReportDTOs
    * @exception PersistenceException Any general persistence exception.
    */
  public RecordBlock findAll(
      ITransactionContext txContext,
      String companyCode,
      String storeCode,
      String campaignCodeFrom,
      String campaignCodeTo,
      String promotionCodeFrom,
      String promotionCodeTo,
      String dateFrom,
      String dateTo,
      int startRecord,
      int recordBlockSize)
      throws PersistenceException {

    // Record numbering is one based: a start of 0 or less is rejected before any other check or
    // database access.
    if (startRecord < 1) {
      throw new InvalidStartRecordException("start must be at least 1");
    }

    // Every filter value is required, and a null is rejected with IllegalArgumentException. These
    // checks sit outside the try below, so they are not wrapped in PersistenceException.
    if (companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }

    if (storeCode == null) {
      throw new IllegalArgumentException("storeCode cannot be null");
    }

    if (campaignCodeFrom == null) {
      throw new IllegalArgumentException("campaignCodeFrom cannot be null");
    }

    if (campaignCodeTo == null) {
      throw new IllegalArgumentException("campaignCodeTo cannot be null");
    }

    if (promotionCodeFrom == null) {
      throw new IllegalArgumentException("promotionCodeFrom cannot be null");
    }

    if (promotionCodeTo == null) {
      throw new IllegalArgumentException("promotionCodeTo cannot be null");
    }

    if (dateFrom == null) {
      throw new IllegalArgumentException("dateFrom cannot be null");
    }

    if (dateTo == null) {
      throw new IllegalArgumentException("dateTo cannot be null");
    }

    List searchResults = new ArrayList();
    // Returned unchanged when recordBlockSize is 0, so a block size of zero never runs the query.
    RecordBlock found = RecordBlock.EMPTY_BLOCK;
    
    if (recordBlockSize != 0)
    {
      try {
        Object[] args = populateFindAllStatement (txContext,companyCode, storeCode, campaignCodeFrom, campaignCodeTo,
                                                  promotionCodeFrom, promotionCodeTo,dateFrom, dateTo);
  
        // The SQL has no row limit, so every matching row is fetched and mapped. startRecord and
        // recordBlockSize are only passed on to the RecordBlock.
        searchResults = jdbctemplate.query (getFindAllStatement(), args, getArgumentTypes(args), createRowMapper());
        // The last record number is startRecord plus the row count minus one. For example, a start
        // of 1 with 5 rows gives 5, and a start of 1 with no rows gives 0.
        found = new RecordBlock (searchResults, startRecord, recordBlockSize, 0,
            startRecord + (searchResults.size() - 1));
      }
      catch (PersistenceException pe) {
        // PersistenceExceptions, including those from populateFindAllStatement, pass through
        // unchanged so their type is kept.
        throw pe;
      }
      catch (Exception sqle) {
        // Any other failure, such as one raised by the JDBC template, is logged and wrapped in a
        // PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException ("Caught exception", sqle);
      }
    }
    return found;
  }



  /**
   * @return SQL used by findAll
   */
  public String getFindAllStatement() {
    // Eight placeholders, bound in order: company, store, campaign from/to, promotion from/to,
    // date from/to. BETWEEN includes both ends, so a range from A to A matches exactly A. Rows
    // whose CAL_DATE is a single space are excluded before the date range is applied. Rows sharing
    // a PROM_CODE have no defined order among themselves. The final CAST(NULL as INTEGER) column
    // exists only to fill the Last slot that createDTO reads.
    String findAllStmt =
        "SELECT DW_PROM_SUMMARY.CAMPAIGN_CODE, "
      + "DW_PROM_SUMMARY.PROM_NAME, "
      + "DW_PROM_SUMMARY.TOT_REWARD_VALUE, "
      + "DW_PROM_SUMMARY.PROM_CODE, "
      + "DW_PROM_SUMMARY.CAL_DATE, "
      + "DW_PROM_SUMMARY.FIN_QUARTER, "
      + "DW_PROM_SUMMARY.TRAD_YEAR, "
      + "DW_PROM_SUMMARY.CAL_MONTH, "
      + "DW_PROM_SUMMARY.CAL_WEEK, "
      + "DW_PROM_SUMMARY.FIN_YEAR, "
      + "DW_PROM_SUMMARY.FIN_PERIOD, "
      + "DW_PROM_SUMMARY.TRAD_WEEK, "
      + "DW_PROM_SUMMARY.TRAD_MONTH, "
      + "DW_PROM_SUMMARY.TRAD_DATE, "
      + "DW_PROM_SUMMARY.FIN_WEEK, "
      + "DW_PROM_SUMMARY.CAL_YEAR, "
      + "CAST(NULL as INTEGER) "
      + "FROM DW_PROM_SUMMARY "
      + "WHERE DW_PROM_SUMMARY.COMPANY_CODE= ? "
      + "AND DW_PROM_SUMMARY.ORGU_CODE= ? "
      + "AND DW_PROM_SUMMARY.CAMPAIGN_CODE "
      + "BETWEEN ? AND ? "
      + "AND DW_PROM_SUMMARY.PROM_CODE "
      + "BETWEEN ? AND ? "
      + "AND DW_PROM_SUMMARY.CAL_DATE != ' ' "
      + "AND DW_PROM_SUMMARY.CAL_DATE BETWEEN ? AND ? "
      + "ORDER BY PROM_CODE ASC ";

    return findAllStmt;
  }

  /**
   * Build the bind parameters for the findAll statement, in statement order.
   */
  public Object[] populateFindAllStatement (ITransactionContext txContext,
                                            String companyCode,
                                            String storeCode,
                                            String campaignCodeFrom,
                                            String campaignCodeTo,
                                            String promotionCodeFrom,
                                            String promotionCodeTo,
                                            String dateFrom,
                                            String dateTo)
      throws SQLException, UnsupportedMethodException, PersistenceException {

    // Size and order match the eight placeholders in getFindAllStatement. Adding a filter means
    // changing the SQL, this array and findAll together.
    Object [] prepStmtArgs = new Object [8];
    int index = 0;
    prepStmtArgs[index++] = companyCode;
    prepStmtArgs[index++] = storeCode;
    prepStmtArgs[index++] = campaignCodeFrom;
    prepStmtArgs[index++] = campaignCodeTo;
    prepStmtArgs[index++] = promotionCodeFrom;
    prepStmtArgs[index++] = promotionCodeTo;
    prepStmtArgs[index++] = dateFrom;
    prepStmtArgs[index++] = dateTo;
    return prepStmtArgs;
  }

}
