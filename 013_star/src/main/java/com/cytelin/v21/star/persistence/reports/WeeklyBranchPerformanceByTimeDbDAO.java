/*
 * Loads one row per time band of a company and store, with that band's sales for each of seven
 * dates and two range totals, into WeeklyBranchPerformanceByTimeDTO objects, and renders such an
 * object as an XML change fragment. fetchByWeek checks its 39 string arguments, has
 * populateFetchByWeekStatement lay them out in placeholder order, and runs getFetchByWeekStatement
 * through the inherited jdbctemplate. Each result row passes through ResultMapper into createDTO,
 * which reads the 19 columns by position. The placeholder order in the SQL, the argument array and
 * the column reads in createDTO must stay aligned, because nothing matches them by name.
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
 * Report DAO built on BaseDbDAO; it reads from the inherited jdbctemplate and log and holds no
 * fields of its own, so calls share no state beyond what the base class keeps.
 */
public class WeeklyBranchPerformanceByTimeDbDAO extends BaseDbDAO implements IWeeklyBranchPerformanceByTimeDAO
{

    /**
     * Returns a fixed schema version string that this DAO declares it requires.
     */
    public String getRequiredSchemaVersion() { return "3.35.0";}


    /**
     * Builds one XML element holding each current value and its _OLD counterpart, written as
     * paired child tags in a fixed order; any value that is null, or for which formatXML returns
     * null, is left out entirely rather than written as an empty tag.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // The caller must pass a WeeklyBranchPerformanceByTimeDTO; any other PersistenceEntity
        // fails here with a ClassCastException before anything is written.
        WeeklyBranchPerformanceByTimeDTO weeklyBranchPerformanceByTimeDTO = (WeeklyBranchPerformanceByTimeDTO)dto;
        StringBuffer change = new StringBuffer();
        // The table attribute is the literal PRODUCT and the action attribute comes straight from
        // the entity, so the element name does not depend on the report columns written below.
        change.append("  <table name='PRODUCT' action='").append(dto.getAction()).append("'>\n");

        // One variable is reused for every field, so each null test below applies only to the
        // value assigned on the line just before it.
        Object object = null;

		// Text fields such as start time, report text, week and the seven dates go through the
		// inherited formatXML before being appended.
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getStartTime());
		if (object != null) change.append("    <START_TIME>").append(object).append("</START_TIME>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getOldStartTime());
		if (object != null) change.append("    <START_TIME_OLD>").append(object).append("</START_TIME_OLD>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getReportText());
		if (object != null) change.append("    <REPORT_TEXT>").append(object).append("</REPORT_TEXT>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getOldReportText());
		if (object != null) change.append("    <REPORT_TEXT_OLD>").append(object).append("</REPORT_TEXT_OLD>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getWeek());
		if (object != null) change.append("    <CAL_WEEK>").append(object).append("</CAL_WEEK>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getOldWeek());
		if (object != null) change.append("    <CAL_WEEK_OLD>").append(object).append("</CAL_WEEK_OLD>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getDate1());
		if (object != null) change.append("    <DATE1>").append(object).append("</DATE1>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getOldDate1());
		if (object != null) change.append("    <DATE1_OLD>").append(object).append("</DATE1_OLD>\n");
		// Sales amounts are appended as they are, so the BigDecimal string form, including any
		// exponent notation it uses, goes into the tag without passing through formatXML.
		object = weeklyBranchPerformanceByTimeDTO.getSalesDay1();
		if (object != null) change.append("    <SALES_DAY1>").append(object).append("</SALES_DAY1>\n");
		object = weeklyBranchPerformanceByTimeDTO.getOldSalesDay1();
		if (object != null) change.append("    <SALES_DAY1_OLD>").append(object).append("</SALES_DAY1_OLD>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getDate2());
		if (object != null) change.append("    <DATE2>").append(object).append("</DATE2>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getOldDate2());
		if (object != null) change.append("    <DATE2_OLD>").append(object).append("</DATE2_OLD>\n");
		object = weeklyBranchPerformanceByTimeDTO.getSalesDay2();
		if (object != null) change.append("    <SALES_DAY2>").append(object).append("</SALES_DAY2>\n");
		object = weeklyBranchPerformanceByTimeDTO.getOldSalesDay2();
		if (object != null) change.append("    <SALES_DAY2_OLD>").append(object).append("</SALES_DAY2_OLD>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getDate3());
		if (object != null) change.append("    <DATE3>").append(object).append("</DATE3>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getOldDate3());
		if (object != null) change.append("    <DATE3_OLD>").append(object).append("</DATE3_OLD>\n");
		object = weeklyBranchPerformanceByTimeDTO.getSalesDay3();
		if (object != null) change.append("    <SALES_DAY3>").append(object).append("</SALES_DAY3>\n");
		object = weeklyBranchPerformanceByTimeDTO.getOldSalesDay3();
		if (object != null) change.append("    <SALES_DAY3_OLD>").append(object).append("</SALES_DAY3_OLD>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getDate4());
		if (object != null) change.append("    <DATE4>").append(object).append("</DATE4>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getOldDate4());
		if (object != null) change.append("    <DATE4_OLD>").append(object).append("</DATE4_OLD>\n");
		object = weeklyBranchPerformanceByTimeDTO.getSalesDay4();
		if (object != null) change.append("    <SALES_DAY4>").append(object).append("</SALES_DAY4>\n");
		object = weeklyBranchPerformanceByTimeDTO.getOldSalesDay4();
		if (object != null) change.append("    <SALES_DAY4_OLD>").append(object).append("</SALES_DAY4_OLD>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getDate5());
		if (object != null) change.append("    <DATE5>").append(object).append("</DATE5>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getOldDate5());
		if (object != null) change.append("    <DATE5_OLD>").append(object).append("</DATE5_OLD>\n");
		object = weeklyBranchPerformanceByTimeDTO.getSalesDay5();
		if (object != null) change.append("    <SALES_DAY5>").append(object).append("</SALES_DAY5>\n");
		object = weeklyBranchPerformanceByTimeDTO.getOldSalesDay5();
		if (object != null) change.append("    <SALES_DAY5_OLD>").append(object).append("</SALES_DAY5_OLD>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getDate6());
		if (object != null) change.append("    <DATE6>").append(object).append("</DATE6>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getOldDate6());
		if (object != null) change.append("    <DATE6_OLD>").append(object).append("</DATE6_OLD>\n");
		object = weeklyBranchPerformanceByTimeDTO.getSalesDay6();
		if (object != null) change.append("    <SALES_DAY6>").append(object).append("</SALES_DAY6>\n");
		object = weeklyBranchPerformanceByTimeDTO.getOldSalesDay6();
		if (object != null) change.append("    <SALES_DAY6_OLD>").append(object).append("</SALES_DAY6_OLD>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getDate7());
		if (object != null) change.append("    <DATE7>").append(object).append("</DATE7>\n");
		object = formatXML(weeklyBranchPerformanceByTimeDTO.getOldDate7());
		if (object != null) change.append("    <DATE7_OLD>").append(object).append("</DATE7_OLD>\n");
		object = weeklyBranchPerformanceByTimeDTO.getSalesDay7();
		if (object != null) change.append("    <SALES_DAY7>").append(object).append("</SALES_DAY7>\n");
		object = weeklyBranchPerformanceByTimeDTO.getOldSalesDay7();
		if (object != null) change.append("    <SALES_DAY7_OLD>").append(object).append("</SALES_DAY7_OLD>\n");
		// The two totals follow the seven day pairs; the first covers one band over a date range
		// and the second covers the whole range for the store.
		object = weeklyBranchPerformanceByTimeDTO.getTimeBandSalesTot();
		if (object != null) change.append("    <TIMEBAND_SALES_TOT>").append(object).append("</TIMEBAND_SALES_TOT>\n");
		object = weeklyBranchPerformanceByTimeDTO.getOldTimeBandSalesTot();
		if (object != null) change.append("    <TIMEBAND_SALES_TOT_OLD>").append(object).append("</TIMEBAND_SALES_TOT_OLD>\n");
		object = weeklyBranchPerformanceByTimeDTO.getWeeklySalesTot();
		if (object != null) change.append("    <WEEKLY_SALES_TOT>").append(object).append("</WEEKLY_SALES_TOT>\n");
		object = weeklyBranchPerformanceByTimeDTO.getOldWeeklySalesTot();
		if (object != null) change.append("    <WEEKLY_SALES_TOT_OLD>").append(object).append("</WEEKLY_SALES_TOT_OLD>\n");

        // Closing tag is always written, so an entity with every value null still yields a
        // well-formed element with no children.
        change.append("  </table>\n");
        return change.toString();
    }

    /*
     * Returns the row mapper for this DAO
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        // Hands back a fresh ResultMapper on each call; the mapper keeps no state, so all of its
        // work happens in the static createDTO.
        return new ResultMapper();
    }

    /**
     * ResultSet mapper to result object
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * Called once per result row by the JDBC template; the row number argument plays no part
         * in the mapping.
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            try
            {
                // The result set is already positioned on the current row by the template, which
                // is the precondition createDTO relies on.
                return createDTO(resultSet);
            }
            catch(PersistenceException e)
            {
                // A PersistenceException cannot leave mapRow as it is, so it is turned into an
                // SQLException that keeps only the message text of the original.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal i) {
        // Null-safe wrapper: a null number gives a null key instead of a SimplePrimaryKey around
        // null.
        return (i == null) ? null : new SimplePrimaryKey(i);
    }

    /**
     * Creates a DTO and populates it with data from a ResultSet.  It is
     * assumed that all columns are present on the ResultSet.  It is also
     * assumed that the result set is advanced to the point where the data
     * exists.
     */
    protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException, PersistenceException
    {
        // Columns are read strictly by position starting at 1, so reordering, adding or removing a
        // column in the SELECT shifts every read after it.
        int nextIndex = 1;
		WeeklyBranchPerformanceByTimeDTO weeklyBranchPerformanceByTimeDTO = WeeklyBranchPerformanceByTimeDTOHome.create();
		// Column 1 is the time band start time and column 2 its report text, both taken from
		// DW_TIME_BAND.
		weeklyBranchPerformanceByTimeDTO.setStartTime(rs.getString(nextIndex++));
		// Each text field gets its old copy set to the value just read, so a freshly loaded DTO
		// starts with current and old values equal.
		weeklyBranchPerformanceByTimeDTO.setOldStartTime(weeklyBranchPerformanceByTimeDTO.getStartTime());
		weeklyBranchPerformanceByTimeDTO.setReportText(rs.getString(nextIndex++));
		weeklyBranchPerformanceByTimeDTO.setOldReportText(weeklyBranchPerformanceByTimeDTO.getReportText());
		weeklyBranchPerformanceByTimeDTO.setWeek(rs.getString(nextIndex++));
		weeklyBranchPerformanceByTimeDTO.setOldWeek(weeklyBranchPerformanceByTimeDTO.getWeek());
		weeklyBranchPerformanceByTimeDTO.setDate1(rs.getString(nextIndex++));
		weeklyBranchPerformanceByTimeDTO.setOldDate1(weeklyBranchPerformanceByTimeDTO.getDate1());
		// Columns alternate date then sales for each day, so day one's sales is column 5 and day
		// seven's is column 17; each amount passes through the inherited minimiseScale, and only
		// the text fields get old copies.
		weeklyBranchPerformanceByTimeDTO.setSalesDay1(minimiseScale(rs.getBigDecimal(nextIndex++)));
		weeklyBranchPerformanceByTimeDTO.setDate2(rs.getString(nextIndex++));
		weeklyBranchPerformanceByTimeDTO.setOldDate2(weeklyBranchPerformanceByTimeDTO.getDate2());
		weeklyBranchPerformanceByTimeDTO.setSalesDay2(minimiseScale(rs.getBigDecimal(nextIndex++)));
		weeklyBranchPerformanceByTimeDTO.setDate3(rs.getString(nextIndex++));
		weeklyBranchPerformanceByTimeDTO.setOldDate3(weeklyBranchPerformanceByTimeDTO.getDate3());
		weeklyBranchPerformanceByTimeDTO.setSalesDay3(minimiseScale(rs.getBigDecimal(nextIndex++)));
		weeklyBranchPerformanceByTimeDTO.setDate4(rs.getString(nextIndex++));
		weeklyBranchPerformanceByTimeDTO.setOldDate4(weeklyBranchPerformanceByTimeDTO.getDate4());
		weeklyBranchPerformanceByTimeDTO.setSalesDay4(minimiseScale(rs.getBigDecimal(nextIndex++)));
		weeklyBranchPerformanceByTimeDTO.setDate5(rs.getString(nextIndex++));
		weeklyBranchPerformanceByTimeDTO.setOldDate5(weeklyBranchPerformanceByTimeDTO.getDate5());
		weeklyBranchPerformanceByTimeDTO.setSalesDay5(minimiseScale(rs.getBigDecimal(nextIndex++)));
		weeklyBranchPerformanceByTimeDTO.setDate6(rs.getString(nextIndex++));
		weeklyBranchPerformanceByTimeDTO.setOldDate6(weeklyBranchPerformanceByTimeDTO.getDate6());
		weeklyBranchPerformanceByTimeDTO.setSalesDay6(minimiseScale(rs.getBigDecimal(nextIndex++)));
		weeklyBranchPerformanceByTimeDTO.setDate7(rs.getString(nextIndex++));
		weeklyBranchPerformanceByTimeDTO.setOldDate7(weeklyBranchPerformanceByTimeDTO.getDate7());
		weeklyBranchPerformanceByTimeDTO.setSalesDay7(minimiseScale(rs.getBigDecimal(nextIndex++)));
		// Columns 18 and 19 are the two range totals, read last to match their place at the end of
		// the SELECT list.
		weeklyBranchPerformanceByTimeDTO.setTimeBandSalesTot(minimiseScale(rs.getBigDecimal(nextIndex++)));
		weeklyBranchPerformanceByTimeDTO.setWeeklySalesTot(minimiseScale(rs.getBigDecimal(nextIndex++)));

        // Marking the DTO as loaded and persisted records that it reflects a row read from the
        // database and not a new, unsaved object.
        weeklyBranchPerformanceByTimeDTO.setLoaded();
        weeklyBranchPerformanceByTimeDTO.setPersisted();
        return weeklyBranchPerformanceByTimeDTO;
    }

    /**
    * This method will fetch a block of rows identified by the fetch-by-week query.
    */
    public RecordBlock fetchByWeek(ITransactionContext context,
         String date1a,
         String date1b,
         String date1,
         String companyCode1,
         String storeCode1,
         String date2a,
         String date2,
         String companyCode2,
         String storeCode2,
         String date3a,
         String date3,
         String companyCode3,
         String storeCode3,
         String date4a,
         String date4,
         String companyCode4,
         String storeCode4,
         String date5a,
         String date5,
         String companyCode5,
         String storeCode5,
         String date6a,
         String date6,
         String companyCode6,
         String storeCode6,
         String date7a,
         String date7,
         String companyCode7,
         String storeCode7,
         String dateFrom8,
         String dateTo8,
         String companyCode8,
         String storeCode8,
         String dateFrom9,
         String dateTo9,
         String companyCode9,
         String storeCode9,
         String companyCode10,
         String storeCode10,
         int start, int blockSize)
        throws PersistenceException
    {
        // Start is a one-based position; 0 or a negative value is rejected before any argument is
        // examined.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // Every one of the 39 string arguments must be non-null; they are checked in declaration
        // order and the first null one stops the call with an IllegalArgumentException naming that
        // parameter.
        if (date1a == null)
        {
           throw new IllegalArgumentException("date1a cannot be null");
        }
        if (date1b == null)
        {
           throw new IllegalArgumentException("date1b cannot be null");
        }
        if (date1 == null)
        {
           throw new IllegalArgumentException("date1 cannot be null");
        }
        if (companyCode1 == null)
        {
           throw new IllegalArgumentException("companyCode1 cannot be null");
        }
        if (storeCode1 == null)
        {
           throw new IllegalArgumentException("storeCode1 cannot be null");
        }
        if (date2a == null)
        {
           throw new IllegalArgumentException("date2a cannot be null");
        }
        if (date2 == null)
        {
           throw new IllegalArgumentException("date2 cannot be null");
        }
        if (companyCode2 == null)
        {
           throw new IllegalArgumentException("companyCode2 cannot be null");
        }
        if (storeCode2 == null)
        {
           throw new IllegalArgumentException("storeCode2 cannot be null");
        }
        if (date3a == null)
        {
           throw new IllegalArgumentException("date3a cannot be null");
        }
        if (date3 == null)
        {
           throw new IllegalArgumentException("date3 cannot be null");
        }
        if (companyCode3 == null)
        {
           throw new IllegalArgumentException("companyCode3 cannot be null");
        }
        if (storeCode3 == null)
        {
           throw new IllegalArgumentException("storeCode3 cannot be null");
        }
        if (date4a == null)
        {
           throw new IllegalArgumentException("date4a cannot be null");
        }
        if (date4 == null)
        {
           throw new IllegalArgumentException("date4 cannot be null");
        }
        if (companyCode4 == null)
        {
           throw new IllegalArgumentException("companyCode4 cannot be null");
        }
        if (storeCode4 == null)
        {
           throw new IllegalArgumentException("storeCode4 cannot be null");
        }
        if (date5a == null)
        {
           throw new IllegalArgumentException("date5a cannot be null");
        }
        if (date5 == null)
        {
           throw new IllegalArgumentException("date5 cannot be null");
        }
        if (companyCode5 == null)
        {
           throw new IllegalArgumentException("companyCode5 cannot be null");
        }
        if (storeCode5 == null)
        {
           throw new IllegalArgumentException("storeCode5 cannot be null");
        }
        if (date6a == null)
        {
           throw new IllegalArgumentException("date6a cannot be null");
        }
        if (date6 == null)
        {
           throw new IllegalArgumentException("date6 cannot be null");
        }
        if (companyCode6 == null)
        {
           throw new IllegalArgumentException("companyCode6 cannot be null");
        }
        if (storeCode6 == null)
        {
           throw new IllegalArgumentException("storeCode6 cannot be null");
        }
        if (date7a == null)
        {
           throw new IllegalArgumentException("date7a cannot be null");
        }
        if (date7 == null)
        {
           throw new IllegalArgumentException("date7 cannot be null");
        }
        if (companyCode7 == null)
        {
           throw new IllegalArgumentException("companyCode7 cannot be null");
        }
        if (storeCode7 == null)
        {
           throw new IllegalArgumentException("storeCode7 cannot be null");
        }
        if (dateFrom8 == null)
        {
           throw new IllegalArgumentException("dateFrom8 cannot be null");
        }
        if (dateTo8 == null)
        {
           throw new IllegalArgumentException("dateTo8 cannot be null");
        }
        if (companyCode8 == null)
        {
           throw new IllegalArgumentException("companyCode8 cannot be null");
        }
        if (storeCode8 == null)
        {
           throw new IllegalArgumentException("storeCode8 cannot be null");
        }
        if (dateFrom9 == null)
        {
           throw new IllegalArgumentException("dateFrom9 cannot be null");
        }
        if (dateTo9 == null)
        {
           throw new IllegalArgumentException("dateTo9 cannot be null");
        }
        if (companyCode9 == null)
        {
           throw new IllegalArgumentException("companyCode9 cannot be null");
        }
        if (storeCode9 == null)
        {
           throw new IllegalArgumentException("storeCode9 cannot be null");
        }
        if (companyCode10 == null)
        {
           throw new IllegalArgumentException("companyCode10 cannot be null");
        }
        if (storeCode10 == null)
        {
           throw new IllegalArgumentException("storeCode10 cannot be null");
        }

        // Defaults are set up so that a zero blockSize returns the shared empty block without
        // touching the database.
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // Only a blockSize of exactly zero skips the query; any other value, including a negative
        // one, runs it.
        if (blockSize != 0)
        {
            try
            {
                // The arguments are passed in the same order as the parameters, which is the order
                // the placeholders appear in the SQL.
                Object[] args = populateFetchByWeekStatement(context,
                    date1a,
                    date1b,
                    date1,
                    companyCode1,
                    storeCode1,
                    date2a,
                    date2,
                    companyCode2,
                    storeCode2,
                    date3a,
                    date3,
                    companyCode3,
                    storeCode3,
                    date4a,
                    date4,
                    companyCode4,
                    storeCode4,
                    date5a,
                    date5,
                    companyCode5,
                    storeCode5,
                    date6a,
                    date6,
                    companyCode6,
                    storeCode6,
                    date7a,
                    date7,
                    companyCode7,
                    storeCode7,
                    dateFrom8,
                    dateTo8,
                    companyCode8,
                    storeCode8,
                    dateFrom9,
                    dateTo9,
                    companyCode9,
                    storeCode9,
                    companyCode10,
                    storeCode10);
                // The query returns every matching band row at once; start and blockSize are not
                // used to page inside the SQL, and argument types are derived from the argument
                // values by the base class.
                list = jdbctemplate.query(getFetchByWeekStatement(), args,
                    getArgumentTypes(args), createRowMapper());
                // The block runs from start to start plus row count minus one; for example start 1
                // with 24 band rows gives positions 1 to 24, and an empty result gives an end one
                // below start, so start 5 gives 5 to 4.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)
            {
                // Persistence failures, including those raised while building arguments or mapping
                // rows, pass through unchanged so callers see the original type.
                throw pe;
            }
            catch(Exception sqle)
            {
                // Any other failure, such as an SQL error from the template, is logged with its
                // stack trace and rethrown wrapped in a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        // Either the empty block when blockSize is zero or the block built from the query results.
        return recordBlock;
    }

    /**
     * Returns the fixed SQL text with 39 positional placeholders, whose order must match
     * populateFetchByWeekStatement.
     */
    public String getFetchByWeekStatement()
    {
        // Produces one row per DW_TIME_BAND row for the company and ORGU_CODE in the final two
        // placeholders; WEEK and each DATEn come from DW_CALENDAR and are null when the given date
        // has no calendar row; each SALES_DAYn sums net sales plus sales tax for one date over
        // rows whose start time lies inclusively within the band, with coalesce turning no rows
        // into 0; TIMEBAND_SALES_TOT does the same over a date range, while WEEKLY_SALES_TOT
        // ignores the band and so repeats the same value on every row; there is no ORDER BY, so
        // row order is left to the database.
        String sqlText = "SELECT"
        + " DTB.START_TIME"
        + " ,DTB.REPORT_TEXT"
        + " ,(select MIN(DWCA.CAL_WEEK) from DW_CALENDAR DWCA where DWCA.CAL_DATE = ? )"
        + " WEEK"
        + " ,(select MIN(DWCA.CAL_DATE) from DW_CALENDAR DWCA where DWCA.CAL_DATE = ? )"
        + " DATE1"
        + " ,(select coalesce(sum(DWTS.TOT_NETT_SALES + DWTS.TOT_SALES_TAX),0) from DW_TIMEBAND_SALES DWTS where DWTS.CAL_DATE = ? AND DWTS.COMPANY_CODE = ? AND DWTS.ORGU_CODE = ? AND DWTS.START_TIME between DTB.START_TIME and DTB.END_TIME) SALES_DAY1"
        + " ,(select MIN(DWCA.CAL_DATE) from DW_CALENDAR DWCA where DWCA.CAL_DATE = ? )"
        + " DATE2"
        + " ,(select coalesce(sum(DWTS.TOT_NETT_SALES + DWTS.TOT_SALES_TAX),0) from DW_TIMEBAND_SALES DWTS where DWTS.CAL_DATE = ? AND DWTS.COMPANY_CODE = ? AND DWTS.ORGU_CODE = ? AND DWTS.START_TIME between DTB.START_TIME and DTB.END_TIME) SALES_DAY2"
        + " ,(select MIN(DWCA.CAL_DATE) from DW_CALENDAR DWCA where DWCA.CAL_DATE = ? )"
        + " DATE3"
        + " ,(select coalesce(sum(DWTS.TOT_NETT_SALES + DWTS.TOT_SALES_TAX),0) from DW_TIMEBAND_SALES DWTS where DWTS.CAL_DATE = ? AND DWTS.COMPANY_CODE = ? AND DWTS.ORGU_CODE = ? AND DWTS.START_TIME between DTB.START_TIME and DTB.END_TIME) SALES_DAY3"
        + " ,(select MIN(DWCA.CAL_DATE) from DW_CALENDAR DWCA where DWCA.CAL_DATE = ? )"
        + " DATE4"
        + " ,(select coalesce(sum(DWTS.TOT_NETT_SALES + DWTS.TOT_SALES_TAX),0) from DW_TIMEBAND_SALES DWTS where DWTS.CAL_DATE = ? AND DWTS.COMPANY_CODE = ? AND DWTS.ORGU_CODE = ? AND DWTS.START_TIME between DTB.START_TIME and DTB.END_TIME) SALES_DAY4"
        + " ,(select MIN(DWCA.CAL_DATE) from DW_CALENDAR DWCA where DWCA.CAL_DATE = ? )"
        + " DATE5"
        + " ,(select coalesce(sum(DWTS.TOT_NETT_SALES + DWTS.TOT_SALES_TAX),0) from DW_TIMEBAND_SALES DWTS where DWTS.CAL_DATE = ? AND DWTS.COMPANY_CODE = ? AND DWTS.ORGU_CODE = ? AND DWTS.START_TIME between DTB.START_TIME and DTB.END_TIME) SALES_DAY5"
        + " ,(select MIN(DWCA.CAL_DATE) from DW_CALENDAR DWCA where DWCA.CAL_DATE = ? )"
        + " DATE6"
        + " ,(select coalesce(sum(DWTS.TOT_NETT_SALES + DWTS.TOT_SALES_TAX),0) from DW_TIMEBAND_SALES DWTS where DWTS.CAL_DATE = ? AND DWTS.COMPANY_CODE = ? AND DWTS.ORGU_CODE = ? AND DWTS.START_TIME between DTB.START_TIME and DTB.END_TIME) SALES_DAY6"
        + " ,(select MIN(DWCA.CAL_DATE) from DW_CALENDAR DWCA where DWCA.CAL_DATE = ? )"
        + " DATE7"
        + " ,(select coalesce(sum(DWTS.TOT_NETT_SALES + DWTS.TOT_SALES_TAX),0) from DW_TIMEBAND_SALES DWTS where DWTS.CAL_DATE = ? AND DWTS.COMPANY_CODE = ? AND DWTS.ORGU_CODE = ? AND DWTS.START_TIME between DTB.START_TIME and DTB.END_TIME) SALES_DAY7"
        + " ,(select coalesce(sum(DWTS.TOT_NETT_SALES + DWTS.TOT_SALES_TAX),0) from DW_TIMEBAND_SALES DWTS where DWTS.CAL_DATE BETWEEN ? and ? AND DWTS.COMPANY_CODE = ? AND DWTS.ORGU_CODE = ? AND DWTS.START_TIME between DTB.START_TIME and DTB.END_TIME) TIMEBAND_SALES_TOT"
        + " ,(select coalesce(sum(DWTS.TOT_NETT_SALES + DWTS.TOT_SALES_TAX),0) from DW_TIMEBAND_SALES DWTS where DWTS.CAL_DATE BETWEEN ? and ? AND DWTS.COMPANY_CODE = ? AND DWTS.ORGU_CODE = ? ) WEEKLY_SALES_TOT"
        + " FROM DW_TIME_BAND DTB"
        + " WHERE DTB.COMPANY_CODE = ?"
        + " AND DTB.ORGU_CODE = ? ";
        return sqlText;
    }


    /**
     * Lays the 39 values out in placeholder order; the transaction context is accepted but not
     * used when building the array.
     */
    public Object[] populateFetchByWeekStatement(
        ITransactionContext context,
        String date1a,
        String date1b,
        String date1,
        String companyCode1,
        String storeCode1,
        String date2a,
        String date2,
        String companyCode2,
        String storeCode2,
        String date3a,
        String date3,
        String companyCode3,
        String storeCode3,
        String date4a,
        String date4,
        String companyCode4,
        String storeCode4,
        String date5a,
        String date5,
        String companyCode5,
        String storeCode5,
        String date6a,
        String date6,
        String companyCode6,
        String storeCode6,
        String date7a,
        String date7,
        String companyCode7,
        String storeCode7,
        String dateFrom8,
        String dateTo8,
        String companyCode8,
        String storeCode8,
        String dateFrom9,
        String dateTo9,
        String companyCode9,
        String storeCode9,
        String companyCode10,
        String storeCode10) throws java.sql.SQLException,
           UnsupportedMethodException,
           PersistenceException         {
        // The size matches the 39 placeholders; an extra assignment below would throw
        // ArrayIndexOutOfBoundsException, and a missing one would leave a null bound to the last
        // placeholder.
        Object[] args = new Object[39];
        int count = 0;


        // The first five values serve day one: date1a finds the week, date1b is echoed as DATE1,
        // and date1 with the company and store codes selects that day's band sales.
        args[count++] = date1a;
        args[count++] = date1b;
        args[count++] = date1;
        args[count++] = companyCode1;
        args[count++] = storeCode1;
        // Each later day takes four values: the first is echoed as the day's date and the next
        // three select that day's sales, so date2a feeds DATE2 and date2 feeds SALES_DAY2.
        args[count++] = date2a;
        args[count++] = date2;
        args[count++] = companyCode2;
        args[count++] = storeCode2;
        args[count++] = date3a;
        args[count++] = date3;
        args[count++] = companyCode3;
        args[count++] = storeCode3;
        args[count++] = date4a;
        args[count++] = date4;
        args[count++] = companyCode4;
        args[count++] = storeCode4;
        args[count++] = date5a;
        args[count++] = date5;
        args[count++] = companyCode5;
        args[count++] = storeCode5;
        args[count++] = date6a;
        args[count++] = date6;
        args[count++] = companyCode6;
        args[count++] = storeCode6;
        args[count++] = date7a;
        args[count++] = date7;
        args[count++] = companyCode7;
        args[count++] = storeCode7;
        // The eighth and ninth groups each bind a from date, a to date, a company and a store for
        // the BETWEEN ranges of the band total and the weekly total respectively.
        args[count++] = dateFrom8;
        args[count++] = dateTo8;
        args[count++] = companyCode8;
        args[count++] = storeCode8;
        args[count++] = dateFrom9;
        args[count++] = dateTo9;
        args[count++] = companyCode9;
        args[count++] = storeCode9;
        // The last two values filter DW_TIME_BAND itself and so decide which band rows, and
        // therefore how many result rows, the query returns.
        args[count++] = companyCode10;
        args[count++] = storeCode10;

        // The filled array goes back to fetchByWeek, which passes it unchanged to the template
        // together with types derived from its values.
        return args;
		}
	}
