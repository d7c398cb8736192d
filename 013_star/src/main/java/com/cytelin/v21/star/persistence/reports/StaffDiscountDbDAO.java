/*
 * Reads rows of the DW_STAFF_DISCOUNT table for reports and turns a staff discount DTO into an XML
 * change fragment. Each of the two fetch methods checks its arguments and gets an eight-value bind
 * array from its populate method. It then runs its fixed SELECT through jdbctemplate and maps
 * every row with ResultMapper, which hands off to createDTO. The two queries share their columns,
 * filters and placeholder order and differ only in ORDER BY, so both feed the same positional
 * mapping in createDTO.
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

public class StaffDiscountDbDAO
    extends BaseDbDAO
    implements IStaffDiscountDAO
{

    /**
     * Returns a fixed schema version string; no other method in this class reads it.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.2";
    } //end of getRequiredSchemaVersion()

    /**
     * Builds one table element for DW_STAFF_DISCOUNT whose action attribute comes from the DTO,
     * with a child element for each current value and an _OLD element for each original value.
     * Only the seventeen table columns are written; NextDate and Last, which createDTO loads, get
     * no element.
     */
    public String getChangeXML(PersistenceEntity entity)
        throws UnsupportedMethodException
    {
        // The entity must be a StaffDiscountDTO, or this cast throws ClassCastException before
        // anything is appended.
        StaffDiscountDTO dto = (StaffDiscountDTO)entity;
        StringBuffer sb = new StringBuffer();
        sb.append("  <table name='DW_STAFF_DISCOUNT' action='").append(dto.getAction()).append("'>\n");
        // property is reused for every field. An element is appended only when formatXML returns
        // non-null, so such a field leaves no tag at all rather than an empty one.
        Object property = null;
        property = formatXML(dto.getCalDate());
        if(property != null)
            sb.append("    <CAL_DATE>").append(property).append("</CAL_DATE>\n");
        // Each field's old value follows its current one, so the fragment carries both the new and
        // the original value of a column side by side.
        property = formatXML(dto.getOldCalDate());
        if(property != null)
            sb.append("    <CAL_DATE_OLD>").append(property).append("</CAL_DATE_OLD>\n");
        property = formatXML(dto.getCalMonth());
        if(property != null)
            sb.append("    <CAL_MONTH>").append(property).append("</CAL_MONTH>\n");
        property = formatXML(dto.getOldCalMonth());
        if(property != null)
            sb.append("    <CAL_MONTH_OLD>").append(property).append("</CAL_MONTH_OLD>\n");
        property = formatXML(dto.getFinPeriod());
        if(property != null)
            sb.append("    <FIN_PERIOD>").append(property).append("</FIN_PERIOD>\n");
        property = formatXML(dto.getOldFinPeriod());
        if(property != null)
            sb.append("    <FIN_PERIOD_OLD>").append(property).append("</FIN_PERIOD_OLD>\n");
        property = formatXML(dto.getTradMonth());
        if(property != null)
            sb.append("    <TRAD_MONTH>").append(property).append("</TRAD_MONTH>\n");
        property = formatXML(dto.getOldTradMonth());
        if(property != null)
            sb.append("    <TRAD_MONTH_OLD>").append(property).append("</TRAD_MONTH_OLD>\n");
        property = formatXML(dto.getSchemeCode());
        if(property != null)
            sb.append("    <SCHEME_CODE>").append(property).append("</SCHEME_CODE>\n");
        property = formatXML(dto.getOldSchemeCode());
        if(property != null)
            sb.append("    <SCHEME_CODE_OLD>").append(property).append("</SCHEME_CODE_OLD>\n");
        property = formatXML(dto.getTradYear());
        if(property != null)
            sb.append("    <TRAD_YEAR>").append(property).append("</TRAD_YEAR>\n");
        property = formatXML(dto.getOldTradYear());
        if(property != null)
            sb.append("    <TRAD_YEAR_OLD>").append(property).append("</TRAD_YEAR_OLD>\n");
        property = formatXML(dto.getTotDiscount());
        if(property != null)
            sb.append("    <TOT_DISCOUNT>").append(property).append("</TOT_DISCOUNT>\n");
        property = formatXML(dto.getOldTotDiscount());
        if(property != null)
            sb.append("    <TOT_DISCOUNT_OLD>").append(property).append("</TOT_DISCOUNT_OLD>\n");
        property = formatXML(dto.getTotDiscountable());
        if(property != null)
            sb.append("    <TOT_DISCOUNTABLE>").append(property).append("</TOT_DISCOUNTABLE>\n");
        property = formatXML(dto.getOldTotDiscountable());
        if(property != null)
            sb.append("    <TOT_DISCOUNTABLE_OLD>").append(property).append("</TOT_DISCOUNTABLE_OLD>\n");
        property = formatXML(dto.getFinWeek());
        if(property != null)
            sb.append("    <FIN_WEEK>").append(property).append("</FIN_WEEK>\n");
        property = formatXML(dto.getOldFinWeek());
        if(property != null)
            sb.append("    <FIN_WEEK_OLD>").append(property).append("</FIN_WEEK_OLD>\n");
        property = formatXML(dto.getCalYear());
        if(property != null)
            sb.append("    <CAL_YEAR>").append(property).append("</CAL_YEAR>\n");
        property = formatXML(dto.getOldCalYear());
        if(property != null)
            sb.append("    <CAL_YEAR_OLD>").append(property).append("</CAL_YEAR_OLD>\n");
        property = formatXML(dto.getFinQuarter());
        if(property != null)
            sb.append("    <FIN_QUARTER>").append(property).append("</FIN_QUARTER>\n");
        property = formatXML(dto.getOldFinQuarter());
        if(property != null)
            sb.append("    <FIN_QUARTER_OLD>").append(property).append("</FIN_QUARTER_OLD>\n");
        property = formatXML(dto.getCardNumber());
        if(property != null)
            sb.append("    <CARD_NUMBER>").append(property).append("</CARD_NUMBER>\n");
        property = formatXML(dto.getOldCardNumber());
        if(property != null)
            sb.append("    <CARD_NUMBER_OLD>").append(property).append("</CARD_NUMBER_OLD>\n");
        property = formatXML(dto.getTotTxnValue());
        if(property != null)
            sb.append("    <TOT_TXN_VALUE>").append(property).append("</TOT_TXN_VALUE>\n");
        property = formatXML(dto.getOldTotTxnValue());
        if(property != null)
            sb.append("    <TOT_TXN_VALUE_OLD>").append(property).append("</TOT_TXN_VALUE_OLD>\n");
        property = formatXML(dto.getTradWeek());
        if(property != null)
            sb.append("    <TRAD_WEEK>").append(property).append("</TRAD_WEEK>\n");
        property = formatXML(dto.getOldTradWeek());
        if(property != null)
            sb.append("    <TRAD_WEEK_OLD>").append(property).append("</TRAD_WEEK_OLD>\n");
        property = formatXML(dto.getTradDate());
        if(property != null)
            sb.append("    <TRAD_DATE>").append(property).append("</TRAD_DATE>\n");
        property = formatXML(dto.getOldTradDate());
        if(property != null)
            sb.append("    <TRAD_DATE_OLD>").append(property).append("</TRAD_DATE_OLD>\n");
        property = formatXML(dto.getCalWeek());
        if(property != null)
            sb.append("    <CAL_WEEK>").append(property).append("</CAL_WEEK>\n");
        property = formatXML(dto.getOldCalWeek());
        if(property != null)
            sb.append("    <CAL_WEEK_OLD>").append(property).append("</CAL_WEEK_OLD>\n");
        property = formatXML(dto.getFinYear());
        if(property != null)
            sb.append("    <FIN_YEAR>").append(property).append("</FIN_YEAR>\n");
        property = formatXML(dto.getOldFinYear());
        if(property != null)
            sb.append("    <FIN_YEAR_OLD>").append(property).append("</FIN_YEAR_OLD>\n");
        // The closing tag is written unconditionally. For example, a DTO whose every value formats
        // to null still yields an opening and closing table tag with nothing between them.
        sb.append("  </table>\n");
        return sb.toString();
    } //end of getChangeXML(PersistenceEntity)

    /**
     * Returns a new ResultMapper on every call. The mapper holds no state, and both fetch methods
     * pass it to jdbctemplate.query.
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        return new ResultMapper();
    } //end of createRowMapper

    /**
     * Adapts createDTO to Spring's RowMapper, which calls mapRow once per result row; rowNum is
     * not used.
     */
    protected static final class ResultMapper
        implements RowMapper
    {
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            try
            {
                return createDTO(rs);
            }
            catch(PersistenceException e)
            {
                // mapRow can throw only SQLException, so a PersistenceException from createDTO is
                // rethrown as an SQLException whose message includes the original message text.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        } //end of mapRow(ResultSet, int)

    } //end of class


    /**
     * Wraps a non-null key value in a SimplePrimaryKey and passes null straight through, so
     * callers get null rather than a key built around null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal pkValue)
    {
        if(pkValue == null)
            return null;
        else
            return new SimplePrimaryKey(pkValue);
    } //end of simplePrimaryKey(java.math.BigDecimal)

    /**
     * Reads the current row by column position. i starts at 1 and increments after each read, so
     * the setter order must match the SELECT list exactly, with CAL_DATE first and FIN_YEAR
     * seventeenth. Adding or reordering a selected column without changing this sequence shifts
     * every later field onto the wrong setter.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        int i = 1;
        StaffDiscountDTO dao = StaffDiscountDTOHome.create();
        dao.setCalDate(rs.getString(i++));
        // Each value is copied straight into its Old counterpart, so a freshly loaded DTO has
        // identical current and original values; getChangeXML later writes both.
        dao.setOldCalDate(dao.getCalDate());
        dao.setCalMonth(rs.getString(i++));
        dao.setOldCalMonth(dao.getCalMonth());
        dao.setFinPeriod(rs.getString(i++));
        dao.setOldFinPeriod(dao.getFinPeriod());
        dao.setTradMonth(rs.getString(i++));
        dao.setOldTradMonth(dao.getTradMonth());
        dao.setSchemeCode(rs.getString(i++));
        dao.setOldSchemeCode(dao.getSchemeCode());
        dao.setTradYear(rs.getString(i++));
        dao.setOldTradYear(dao.getTradYear());
        dao.setTotDiscount(rs.getString(i++));
        dao.setOldTotDiscount(dao.getTotDiscount());
        dao.setTotDiscountable(rs.getString(i++));
        dao.setOldTotDiscountable(dao.getTotDiscountable());
        dao.setFinWeek(rs.getString(i++));
        dao.setOldFinWeek(dao.getFinWeek());
        dao.setCalYear(rs.getString(i++));
        dao.setOldCalYear(dao.getCalYear());
        dao.setFinQuarter(rs.getString(i++));
        dao.setOldFinQuarter(dao.getFinQuarter());
        dao.setCardNumber(rs.getString(i++));
        dao.setOldCardNumber(dao.getCardNumber());
        dao.setTotTxnValue(rs.getString(i++));
        dao.setOldTotTxnValue(dao.getTotTxnValue());
        dao.setTradWeek(rs.getString(i++));
        dao.setOldTradWeek(dao.getTradWeek());
        dao.setTradDate(rs.getString(i++));
        dao.setOldTradDate(dao.getTradDate());
        dao.setCalWeek(rs.getString(i++));
        dao.setOldCalWeek(dao.getCalWeek());
        dao.setFinYear(rs.getString(i++));
        dao.setOldFinYear(dao.getFinYear());
        // Columns 18 and 19 are the cast(null as integer) placeholders in both queries, so
        // getString returns null here and NextDate and Last always load as null from these
        // queries.
        dao.setNextDate(rs.getString(i++));
        dao.setOldNextDate(dao.getNextDate());
        dao.setLast(rs.getString(i++));
        dao.setOldLast(dao.getLast());
        // Marks the DTO as loaded and as already persisted, only after all the setters have run.
        dao.setLoaded();
        dao.setPersisted();
        return dao;
    } //end of createDTO(java.sql.ResultSet)

    /**
     * Returns one RecordBlock holding every distinct row that matches all four filters, ordered by
     * date, then scheme code, then card number. A null argument or a start below 1 throws before
     * the try block, so those exceptions reach the caller unwrapped. Example: start 11 with 25
     * matching rows builds RecordBlock(results, 11, blockSize, 0, 35).
     */
    public RecordBlock fetchStaffDiscountsByDate(ITransactionContext context, String companyCode, String storeCode, String dateFrom, String dateTo, String cardNumberFrom, String cardNumberTo, String schemeCodeFrom, String schemeCodeTo, int start, 
            int blockSize)
        throws PersistenceException
    {
        if(start < 1)
            throw new InvalidStartRecordException("start must be at least 1");
        if(companyCode == null)
            throw new IllegalArgumentException("companyCode cannot be null");
        if(storeCode == null)
            throw new IllegalArgumentException("storeCode cannot be null");
        if(dateFrom == null)
            throw new IllegalArgumentException("dateFrom cannot be null");
        if(dateTo == null)
            throw new IllegalArgumentException("dateTo cannot be null");
        if(cardNumberFrom == null)
            throw new IllegalArgumentException("cardNumberFrom cannot be null");
        if(cardNumberTo == null)
            throw new IllegalArgumentException("cardNumberTo cannot be null");
        if(schemeCodeFrom == null)
            throw new IllegalArgumentException("schemeCodeFrom cannot be null");
        if(schemeCodeTo == null)
            throw new IllegalArgumentException("schemeCodeTo cannot be null");
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        // A blockSize of zero returns RecordBlock.EMPTY_BLOCK without touching the database; any
        // other value, negative included, runs the query. The SQL has no row limit, so start and
        // blockSize reach only the RecordBlock constructor.
        if(blockSize != 0)
            try
            {
                Object bindVars[] = populateFetchStaffDiscountsByDateStatement(context, companyCode, storeCode, dateFrom, dateTo, cardNumberFrom, cardNumberTo, schemeCodeFrom, schemeCodeTo);
                results = jdbctemplate.query(getFetchStaffDiscountsByDateStatement(), bindVars, getArgumentTypes(bindVars), createRowMapper());
                // The last argument is start plus the row count minus one: start 1 with no rows
                // gives 0, and start 1 with 3 rows gives 3.
                block = new RecordBlock(results, start, blockSize, 0, (start + results.size()) - 1);
            }
            catch(PersistenceException pe)
            {
                // PersistenceException is rethrown unchanged so that the general handler below
                // does not catch it and wrap it a second time.
                throw pe;
            }
            catch(Exception sqle)
            {
                // Any other failure from building the binds, running the query or mapping rows is
                // logged and wrapped in a PersistenceException, so callers handle one checked
                // type.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        return block;
    } //end of fetchStaffDiscountsByDate(ITransactionContext, String, String, String, String, String, String, String, String, int, int)

    /**
     * DISTINCT collapses identical result rows, and each BETWEEN includes both of its bounds. The
     * eight placeholders bind, in order, to company code, ORGU_CODE (from storeCode), the two date
     * bounds, the two card number bounds and the two scheme code bounds.
     */
    public String getFetchStaffDiscountsByDateStatement()
    {
        String s = "SELECT DISTINCT DW_STAFF_DISCOUNT.CAL_DATE, DW_STAFF_DISCOUNT.CAL_MONTH, DW_STAFF_DISCOUNT.FIN_PERIOD, DW_STAFF_DISCOUNT.TRAD_MONTH, DW_STAFF_DISCOUNT.SCHEME_CODE, DW_STAFF_DISCOUNT.TRAD_YEAR, DW_STAFF_DISCOUNT.TOT_DISCOUNT, DW_STAFF_DISCOUNT.TOT_DISCOUNTABLE, DW_STAFF_DISCOUNT.FIN_WEEK, DW_STAFF_DISCOUNT.CAL_YEAR, DW_STAFF_DISCOUNT.FIN_QUARTER, DW_STAFF_DISCOUNT.CARD_NUMBER, DW_STAFF_DISCOUNT.TOT_TXN_VALUE, DW_STAFF_DISCOUNT.TRAD_WEEK, DW_STAFF_DISCOUNT.TRAD_DATE, DW_STAFF_DISCOUNT.CAL_WEEK, DW_STAFF_DISCOUNT.FIN_YEAR, cast(null as integer), cast(null as integer) FROM DW_STAFF_DISCOUNT WHERE ((DW_STAFF_DISCOUNT.COMPANY_CODE=? AND DW_STAFF_DISCOUNT.ORGU_CODE=? AND DW_STAFF_DISCOUNT.CAL_DATE BETWEEN ? AND ? AND DW_STAFF_DISCOUNT.CARD_NUMBER BETWEEN ? AND ? AND DW_STAFF_DISCOUNT.SCHEME_CODE BETWEEN ? AND ?)) ORDER BY DW_STAFF_DISCOUNT.CAL_DATE ASC, DW_STAFF_DISCOUNT.SCHEME_CODE ASC, DW_STAFF_DISCOUNT.CARD_NUMBER ASC";
        return s;
    } //end of getFetchStaffDiscountsByDateStatement()

    /**
     * Fills the bind array in placeholder order; the eight slots match the eight ? markers one to
     * one, so any change to the WHERE clause must change this array in step.
     */
    public Object[] populateFetchStaffDiscountsByDateStatement(ITransactionContext context, String companyCode, String storeCode, String dateFrom, String dateTo, String cardNumberFrom, String cardNumberTo, String schemeCodeFrom, String schemeCodeTo)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object result[] = new Object[8];
        int i = 0;
        result[i++] = companyCode;
        result[i++] = storeCode;
        result[i++] = dateFrom;
        result[i++] = dateTo;
        result[i++] = cardNumberFrom;
        result[i++] = cardNumberTo;
        result[i++] = schemeCodeFrom;
        result[i++] = schemeCodeTo;
        return result;
    } //end of populateFetchStaffDiscountsByDateStatement(ITransactionContext, String, String, String, String, String, String, String, String)

    /**
     * Uses the same checks, exception handling and RecordBlock construction as
     * fetchStaffDiscountsByDate. Only the statement differs: it orders by card number, then scheme
     * code, then date, so each card's rows come out together.
     */
    public RecordBlock fetchStaffDiscountsByCard(ITransactionContext context, String companyCode, String storeCode, String dateFrom, String dateTo, String cardNumberFrom, String cardNumberTo, String schemeCodeFrom, String schemeCodeTo, int start, 
            int blockSize)
        throws PersistenceException
    {
        if(start < 1)
            throw new InvalidStartRecordException("start must be at least 1");
        if(companyCode == null)
            throw new IllegalArgumentException("companyCode cannot be null");
        if(storeCode == null)
            throw new IllegalArgumentException("storeCode cannot be null");
        if(dateFrom == null)
            throw new IllegalArgumentException("dateFrom cannot be null");
        if(dateTo == null)
            throw new IllegalArgumentException("dateTo cannot be null");
        if(cardNumberFrom == null)
            throw new IllegalArgumentException("cardNumberFrom cannot be null");
        if(cardNumberTo == null)
            throw new IllegalArgumentException("cardNumberTo cannot be null");
        if(schemeCodeFrom == null)
            throw new IllegalArgumentException("schemeCodeFrom cannot be null");
        if(schemeCodeTo == null)
            throw new IllegalArgumentException("schemeCodeTo cannot be null");
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        // As in the date fetch, a blockSize of zero skips the query and yields
        // RecordBlock.EMPTY_BLOCK.
        if(blockSize != 0)
            try
            {
                Object bindVars[] = populateFetchStaffDiscountsByCardStatement(context, companyCode, storeCode, dateFrom, dateTo, cardNumberFrom, cardNumberTo, schemeCodeFrom, schemeCodeTo);
                results = jdbctemplate.query(getFetchStaffDiscountsByCardStatement(), bindVars, getArgumentTypes(bindVars), createRowMapper());
                // Same end-index arithmetic as the date fetch: start 5 with 2 rows gives a final
                // argument of 6.
                block = new RecordBlock(results, start, blockSize, 0, (start + results.size()) - 1);
            }
            catch(PersistenceException pe)
            {
                // Rethrown as is, so it is not wrapped again by the handler below.
                throw pe;
            }
            catch(Exception sqle)
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        return block;
    } //end of fetchStaffDiscountsByCard(ITransactionContext, String, String, String, String, String, String, String, String, int, int)

    /**
     * Has the same columns, filters and placeholder order as the date statement; only the ORDER BY
     * keys are reversed to CARD_NUMBER, SCHEME_CODE, CAL_DATE.
     */
    public String getFetchStaffDiscountsByCardStatement()
    {
        String s = "SELECT DISTINCT DW_STAFF_DISCOUNT.CAL_DATE, DW_STAFF_DISCOUNT.CAL_MONTH, DW_STAFF_DISCOUNT.FIN_PERIOD, DW_STAFF_DISCOUNT.TRAD_MONTH, DW_STAFF_DISCOUNT.SCHEME_CODE, DW_STAFF_DISCOUNT.TRAD_YEAR, DW_STAFF_DISCOUNT.TOT_DISCOUNT, DW_STAFF_DISCOUNT.TOT_DISCOUNTABLE, DW_STAFF_DISCOUNT.FIN_WEEK, DW_STAFF_DISCOUNT.CAL_YEAR, DW_STAFF_DISCOUNT.FIN_QUARTER, DW_STAFF_DISCOUNT.CARD_NUMBER, DW_STAFF_DISCOUNT.TOT_TXN_VALUE, DW_STAFF_DISCOUNT.TRAD_WEEK, DW_STAFF_DISCOUNT.TRAD_DATE, DW_STAFF_DISCOUNT.CAL_WEEK, DW_STAFF_DISCOUNT.FIN_YEAR, cast(null as integer), cast(null as integer) FROM DW_STAFF_DISCOUNT WHERE ((DW_STAFF_DISCOUNT.COMPANY_CODE=? AND DW_STAFF_DISCOUNT.ORGU_CODE=? AND DW_STAFF_DISCOUNT.CAL_DATE BETWEEN ? AND ? AND DW_STAFF_DISCOUNT.CARD_NUMBER BETWEEN ? AND ? AND DW_STAFF_DISCOUNT.SCHEME_CODE BETWEEN ? AND ?)) ORDER BY DW_STAFF_DISCOUNT.CARD_NUMBER ASC, DW_STAFF_DISCOUNT.SCHEME_CODE ASC, DW_STAFF_DISCOUNT.CAL_DATE ASC";
        return s;
    } //end of getFetchStaffDiscountsByCardStatement()

    /**
     * Builds the same eight-slot bind array as the date version; its slot order must follow the
     * placeholders of getFetchStaffDiscountsByCardStatement.
     */
    public Object[] populateFetchStaffDiscountsByCardStatement(ITransactionContext context, String companyCode, String storeCode, String dateFrom, String dateTo, String cardNumberFrom, String cardNumberTo, String schemeCodeFrom, String schemeCodeTo)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object result[] = new Object[8];
        int i = 0;
        result[i++] = companyCode;
        result[i++] = storeCode;
        result[i++] = dateFrom;
        result[i++] = dateTo;
        result[i++] = cardNumberFrom;
        result[i++] = cardNumberTo;
        result[i++] = schemeCodeFrom;
        result[i++] = schemeCodeTo;
        return result;
    } //end of populateFetchStaffDiscountsByCardStatement(ITransactionContext, String, String, String, String, String, String, String, String)
}
