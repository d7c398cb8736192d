/*
 * Reads daily department sales totals from DW_GROUP_SALES and turns a report DTO into change XML.
 * fetchReportLines checks its arguments, takes positional values from
 * populateFetchReportLinesStatement and runs getFetchReportLinesStatement through the inherited
 * jdbctemplate with a ResultMapper. The mapper calls createDTO once per row, and the collected
 * list is wrapped in a RecordBlock. getChangeXML goes the other way, writing each non-null current
 * and old value of one DTO as an element inside a DW_GROUP_SALES table element. createDTO must
 * read columns in the same order as the SELECT list, and the populate method must fill the
 * placeholders in the same order as the SQL.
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

public class SalesDailyDepartmentReportDbDAO extends BaseDbDAO implements ISalesDailyDepartmentReportDAO
{
    /**
     * Returns a fixed version string that does not depend on any instance state or argument.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.2";
    }

    /**
     * The cast throws ClassCastException for any entity that is not a
     * SalesDailyDepartmentReportDTO. Elements come out in a fixed order, each current value
     * followed by its old value, and the action is appended as-is inside single quotes. For
     * example, a DTO with only totalGrossSales = 10 set gives an opening table tag, one
     * TOT_GROSS_SALES element holding 10, and the closing tag.
     */
    public String getChangeXML(PersistenceEntity persistenceEntity)
            throws UnsupportedMethodException {
        SalesDailyDepartmentReportDTO dto = (SalesDailyDepartmentReportDTO)persistenceEntity;
        StringBuffer changeXML = new StringBuffer();
        changeXML.append("  <table name='DW_GROUP_SALES' action='").append(persistenceEntity.getAction()).append("'>\n");
        Object value = null;

        // Now compose the table content
        value = dto.getTotalGrossSales();
        if (value != null)
        {
            changeXML.append("    <TOT_GROSS_SALES>").append(value).append("</TOT_GROSS_SALES>\n");
        }

        value = dto.getOldTotalGrossSales();
        if (value != null)
        {
            changeXML.append("    <TOT_GROSS_SALES_OLD>").append(value).append("</TOT_GROSS_SALES_OLD>\n");
        }

        // String fields go through formatXML first, and the null test applies to what formatXML
        // returns rather than to the raw getter value.
        value = formatXML(dto.getDepartmentName());
        if (value != null)
        {
            changeXML.append("    <PRGP_GROUP_NAME>").append(value).append("</PRGP_GROUP_NAME>\n");
        }

        value = formatXML(dto.getOldDepartmentName());
        if (value != null)
        {
            changeXML.append("    <PRGP_GROUP_NAME_OLD>").append(value).append("</PRGP_GROUP_NAME_OLD>\n");
        }

        value = formatXML(dto.getDepartmentCode());
        if (value != null)
        {
            changeXML.append("    <PRGP_GROUP_CODE>").append(value).append("</PRGP_GROUP_CODE>\n");
        }

        value = formatXML(dto.getOldDepartmentCode());
        if (value != null)
        {
            changeXML.append("    <PRGP_GROUP_CODE_OLD>").append(value).append("</PRGP_GROUP_CODE_OLD>\n");
        }

        value = formatXML(dto.getDate());
        if (value != null)
        {
            changeXML.append("    <CAL_DATE>").append(value).append("</CAL_DATE>\n");
        }

        value = formatXML(dto.getOldDate());
        if (value != null)
        {
            changeXML.append("    <CAL_DATE_OLD>").append(value).append("</CAL_DATE_OLD>\n");
        }

        value = dto.getTotalNettSales();
        if (value != null)
        {
            changeXML.append("    <TOT_NETT_SALES>").append(value).append("</TOT_NETT_SALES>\n");
        }

        value = dto.getOldTotalNettSales();
        if (value != null)
        {
            changeXML.append("    <TOT_NETT_SALES_OLD>").append(value).append("</TOT_NETT_SALES_OLD>\n");
        }

        value = dto.getTotalNettRefund();
        if (value != null)
        {
            changeXML.append("    <TOT_NETT_REFUND>").append(value).append("</TOT_NETT_REFUND>\n");
        }

        value = dto.getOldTotalNettRefund();
        if (value != null)
        {
            changeXML.append("    <TOT_NETT_REFUND_OLD>").append(value).append("</TOT_NETT_REFUND_OLD>\n");
        }

        value = dto.getTotalGrossRefund();
        if (value != null)
        {
            changeXML.append("    <TOT_GROSS_REFUND>").append(value).append("</TOT_GROSS_REFUND>\n");
        }

        value = dto.getOldTotalGrossRefund();
        if (value != null)
        {
            changeXML.append("    <TOT_GROSS_REFUND_OLD>").append(value).append("</TOT_GROSS_REFUND_OLD>\n");
        }

        // The closing tag is always written, so a DTO with every value null still yields a
        // well-formed but empty table element.
        changeXML.append("  </table>\n");
        return (changeXML.toString());
    }

    /**
     * Each call builds a new mapper; the mapper holds no state of its own.
     */
    protected org.springframework.jdbc.core.RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    // Maps each result row to a DTO via createDTO
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * rowNum is not needed because createDTO reads the current row of rs directly.
         * PersistenceException is rethrown as SQLException so that it fits the RowMapper
         * signature; its message is carried into the new exception's text.
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            try
            {
                return createDTO(rs);
            }
            catch (com.cytelin.v21.star.framework.persistence.PersistenceException e)
            {
                throw new java.sql.SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * A null key value gives a null key instead of wrapping null in a SimplePrimaryKey.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal i)
    {
        return (i == null ? null : new SimplePrimaryKey(i));
    }

    /**
     * Reads columns 1 to 7 by position in the SELECT order: gross sales, group name, group code,
     * date, nett sales, nett refund, gross refund. Reordering the SELECT list in
     * getFetchReportLinesStatement needs the same change here.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        int index = 1;

        // Create the DTO
        SalesDailyDepartmentReportDTO dto = SalesDailyDepartmentReportDTOHome.create();
        // index++ moves one column per read. Every amount passes through minimiseScale before it
        // is stored.
        dto.setTotalGrossSales(minimiseScale(rs.getBigDecimal(index++)));
        dto.setDepartmentName(rs.getString(index++));
        // Only name, code and date get an old copy, taken from the value just read, so these pairs
        // match at load; the old totals are not set here.
        dto.setOldDepartmentName(dto.getDepartmentName());
        dto.setDepartmentCode(rs.getString(index++));
        dto.setOldDepartmentCode(dto.getDepartmentCode());
        dto.setDate(rs.getString(index++));
        dto.setOldDate(dto.getDate());
        dto.setTotalNettSales(minimiseScale(rs.getBigDecimal(index++)));
        dto.setTotalNettRefund(minimiseScale(rs.getBigDecimal(index++)));
        dto.setTotalGrossRefund(minimiseScale(rs.getBigDecimal(index++)));

        // The entity is marked loaded and persisted only after every field has been filled from
        // the row.
        dto.setLoaded();
        dto.setPersisted();

        return dto;
    }

    /**
     * start must be at least 1 and all six filter strings non-null; transactionContext is not
     * checked. A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without running any query.
     * Otherwise the block gets start, blockSize, 0, and an end index of start + rows - 1. For
     * example, start 1 with 25 rows gives 25, and start 11 with no rows gives 10.
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchReportLines(ITransactionContext transactionContext, String companyCode, String orguCode, String periodFrom, String periodTo, String prodGroupFrom, String prodGroupTo, int start, int blockSize) throws PersistenceException
    {
        // The start check runs before the null checks, so a bad start is reported even when other
        // arguments are also null.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (companyCode == null)
        {
            throw new IllegalArgumentException("companyCode cannot be null");
        }

        if (orguCode == null)
        {
            throw new IllegalArgumentException("orguCode cannot be null");
        }

        if (periodFrom == null)
        {
            throw new IllegalArgumentException("periodFrom cannot be null");
        }

        if (periodTo == null)
        {
            throw new IllegalArgumentException("periodTo cannot be null");
        }

        if (prodGroupFrom == null)
        {
            throw new IllegalArgumentException("prodGroupFrom cannot be null");
        }

        if (prodGroupTo == null)
        {
            throw new IllegalArgumentException("prodGroupTo cannot be null");
        }

        // This empty list is replaced by the query result whenever blockSize is non-zero.
        List result = new ArrayList();

        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchReportLinesStatement(transactionContext, companyCode, orguCode, periodFrom, periodTo, prodGroupFrom, prodGroupTo);
                // The argument types come from the inherited getArgumentTypes, which is applied to
                // the same params array that is bound to the placeholders.
                result = this.jdbctemplate.query(getFetchReportLinesStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(result, start, blockSize, 0, (start + result.size() - 1));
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
     * The six placeholders are, in order: company, org unit, period from, period to, group from
     * and group to. Both period bounds are cast to VARCHAR(50) and passed through
     * PCMS_DATA_MANAGER.PCMS_SUBSTR with 1 and 8 before the CAL_DATE comparison. BETWEEN includes
     * both ends, only PRGP_LEVEL = 1 rows qualify, DISTINCT merges identical rows, and results are
     * sorted by group code and then date.
     */
    public String getFetchReportLinesStatement()
    {
        String SQL =  "SELECT DISTINCT DW_GROUP_SALES.TOT_GROSS_SALES, DW_GROUP_SALES.PRGP_GROUP_NAME, DW_GROUP_SALES.PRGP_GROUP_CODE, DW_GROUP_SALES.CAL_DATE, DW_GROUP_SALES.TOT_NETT_SALES, DW_GROUP_SALES.TOT_NETT_REFUND, DW_GROUP_SALES.TOT_GROSS_REFUND FROM DW_GROUP_SALES " +
                " WHERE (( DW_GROUP_SALES.COMPANY_CODE" +
                " = ?" +
                " AND " +
                " DW_GROUP_SALES.ORGU_CODE" +
                " = ?" +
                " AND " +
                " DW_GROUP_SALES.CAL_DATE" +
                " BETWEEN PCMS_DATA_MANAGER.PCMS_SUBSTR(CAST(? AS VARCHAR(50)) ,1,8) AND PCMS_DATA_MANAGER.PCMS_SUBSTR(CAST(? AS VARCHAR(50))" +
                "  ,1,8)" +
                " AND " +
                " DW_GROUP_SALES.PRGP_GROUP_CODE" +
                " BETWEEN CAST(? AS VARCHAR(50)) AND CAST(? AS VARCHAR(50))" +
                " AND " +
                " DW_GROUP_SALES.PRGP_LEVEL=1 " +
                ")) " +
                " ORDER BY DW_GROUP_SALES.PRGP_GROUP_CODE, DW_GROUP_SALES.CAL_DATE ASC";


        return SQL;
    }

    /**
     * The array order must match the placeholder order in getFetchReportLinesStatement, because
     * values are bound by position. The strings are passed exactly as given, with no trimming or
     * conversion.
     */
    public java.lang.Object[] populateFetchReportLinesStatement(ITransactionContext transactionContext, String companyCode, String orguCode, String periodFrom, String periodTo, String prodGroupFrom, String prodGroupTo) throws java.sql.SQLException, UnsupportedMethodException, PersistenceException
    {
        int ndx = 0;
        Object params[] = new Object[6];
        params[ndx++] = companyCode;
        params[ndx++] = orguCode;
        params[ndx++] = periodFrom;
        params[ndx++] = periodTo;
        params[ndx++] = prodGroupFrom;
        params[ndx++] = prodGroupTo;
        return params;
    }

}
