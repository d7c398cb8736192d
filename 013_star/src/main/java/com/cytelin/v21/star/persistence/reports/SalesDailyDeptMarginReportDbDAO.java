/*
 * Produces a daily sales report per product group and turns report rows into DTOs and change XML.
 * fetchReportLines checks its arguments, has populateFetchReportLinesStatement build seven bind
 * values in the same order as the placeholders in getFetchReportLinesStatement, and runs the query
 * through the inherited jdbctemplate. A ResultMapper hands each row to createDTO, and the mapped
 * rows are wrapped in a RecordBlock. createDTO reads ten columns by position and copies each into
 * its "old" counterpart. getChangeXML writes a DTO's current and old values as child elements of
 * one DW_GROUP_SALES table element.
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
 * jdbctemplate and log are not declared here and come from BaseDbDAO. Each public fetch passes
 * through the populate and statement methods below, which share one fixed placeholder order.
 */
public class SalesDailyDeptMarginReportDbDAO extends BaseDbDAO implements ISalesDailyDeptMarginReportDAO {


    /**
     * Returns the required schema version.
     *
     * @return String a string representing a version.
     */
    public String getRequiredSchemaVersion() {
        return "3.40.2";
    } // End getRequiredSchemaVersion


    /**
     * Constructs an XML representation of the DTO for replication purposes.
     *
     * @param dto PersistenceEntity to translate.
     * @return String the corresponding XML
     * @throws UnsupportedMethodException if called on an unsupported class.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Cast the DTO:
        SalesDailyDeptMarginReportDTO dSalesDailyDeptMarginReportDTO = (SalesDailyDeptMarginReportDTO) dto;
        // The result is a fragment with no XML declaration or enclosing root: one table element
        // with two-space indentation and child elements with four.
        StringBuffer stringBuffer = new StringBuffer();
        // The action attribute is appended straight from dto.getAction(), without the formatXML
        // call the string columns get.
        stringBuffer.append("  <table name='DW_GROUP_SALES' action='").append(dto.getAction()).append("'>\n");
        Object objData = null;
        // Each column writes its current value and then its old value. A null from formatXML
        // leaves that element out completely rather than writing an empty one.
        objData = formatXML(dSalesDailyDeptMarginReportDTO.getWeek());
        if (objData != null) {
            stringBuffer.append("    <CAL_WEEK>").append(objData).append("</CAL_WEEK>\n");
        } // End if
        objData = formatXML(dSalesDailyDeptMarginReportDTO.getOldWeek());
        if (objData != null) {
            stringBuffer.append("    <CAL_WEEK_OLD>").append(objData).append("</CAL_WEEK_OLD>\n");
        } // End if
        objData = formatXML(dSalesDailyDeptMarginReportDTO.getPrgpCode());
        if (objData != null) {
            stringBuffer.append("    <PRGP_GROUP_CODE>").append(objData).append("</PRGP_GROUP_CODE>\n");
        } // End if
        objData = formatXML(dSalesDailyDeptMarginReportDTO.getOldPrgpCode());
        if (objData != null) {
            stringBuffer.append("    <PRGP_GROUP_CODE_OLD>").append(objData).append("</PRGP_GROUP_CODE_OLD>\n");
        } // End if
        objData = formatXML(dSalesDailyDeptMarginReportDTO.getPrgpName());
        if (objData != null) {
            stringBuffer.append("    <PRGP_GROUP_NAME>").append(objData).append("</PRGP_GROUP_NAME>\n");
        } // End if
        objData = formatXML(dSalesDailyDeptMarginReportDTO.getOldPrgpName());
        if (objData != null) {
            stringBuffer.append("    <PRGP_GROUP_NAME_OLD>").append(objData).append("</PRGP_GROUP_NAME_OLD>\n");
        } // End if
        objData = formatXML(dSalesDailyDeptMarginReportDTO.getDate());
        if (objData != null) {
            stringBuffer.append("    <CAL_DATE>").append(objData).append("</CAL_DATE>\n");
        } // End if
        objData = formatXML(dSalesDailyDeptMarginReportDTO.getOldDate());
        if (objData != null) {
            stringBuffer.append("    <CAL_DATE_OLD>").append(objData).append("</CAL_DATE_OLD>\n");
        } // End if
        objData = formatXML(dSalesDailyDeptMarginReportDTO.getDay());
        if (objData != null) {
            stringBuffer.append("    <DAY>").append(objData).append("</DAY>\n");
        } // End if
        objData = formatXML(dSalesDailyDeptMarginReportDTO.getOldDay());
        if (objData != null) {
            stringBuffer.append("    <DAY_OLD>").append(objData).append("</DAY_OLD>\n");
        } // End if
        // The BigDecimal columns skip formatXML and go through StringBuffer.append(Object), which
        // writes BigDecimal.toString(). As with the strings, a null value leaves its element out.
        objData = dSalesDailyDeptMarginReportDTO.getGrossSales();
        if (objData != null) {
            stringBuffer.append("    <TOT_GROSS_SALES>").append(objData).append("</TOT_GROSS_SALES>\n");
        } // End if
        objData = dSalesDailyDeptMarginReportDTO.getOldGrossSales();
        if (objData != null) {
            stringBuffer.append("    <TOT_GROSS_SALES_OLD>").append(objData).append("</TOT_GROSS_SALES_OLD>\n");
        } // End if
        objData = dSalesDailyDeptMarginReportDTO.getNettProfit();
        if (objData != null) {
            stringBuffer.append("    <NETT_PROFIT>").append(objData).append("</NETT_PROFIT>\n");
        } // End if
        objData = dSalesDailyDeptMarginReportDTO.getOldNettProfit();
        if (objData != null) {
            stringBuffer.append("    <NETT_PROFIT_OLD>").append(objData).append("</NETT_PROFIT_OLD>\n");
        } // End if
        objData = dSalesDailyDeptMarginReportDTO.getNettMargin();
        if (objData != null) {
            stringBuffer.append("    <NETT_MARGIN>").append(objData).append("</NETT_MARGIN>\n");
        } // End if
        objData = dSalesDailyDeptMarginReportDTO.getOldNettMargin();
        if (objData != null) {
            stringBuffer.append("    <NETT_MARGIN_OLD>").append(objData).append("</NETT_MARGIN_OLD>\n");
        } // End if
        objData = dSalesDailyDeptMarginReportDTO.getPrgpExpMargin();
        if (objData != null) {
            stringBuffer.append("    <EXPECTED_PRGP_MARGIN>").append(objData).append("</EXPECTED_PRGP_MARGIN>\n");
        } // End if
        objData = dSalesDailyDeptMarginReportDTO.getOldPrgpExpMargin();
        if (objData != null) {
            stringBuffer.append("    <EXPECTED_PRGP_MARGIN_OLD>").append(objData).append("</EXPECTED_PRGP_MARGIN_OLD>\n");
        } // End if
        objData = dSalesDailyDeptMarginReportDTO.getBranchExpMargin();
        if (objData != null) {
            stringBuffer.append("    <EXPECTED_BRANCH_MARGIN>").append(objData).append("</EXPECTED_BRANCH_MARGIN>\n");
        } // End if
        objData = dSalesDailyDeptMarginReportDTO.getOldBranchExpMargin();
        if (objData != null) {
            stringBuffer.append("    <EXPECTED_BRANCH_MARGIN_OLD>").append(objData).append("</EXPECTED_BRANCH_MARGIN_OLD>\n");
        } // End if
        stringBuffer.append("  </table>\n");
        return stringBuffer.toString();
    } // End getChangeXML


    /**
     * Method createRowMapper
     *
     * @return RowMapper The RowMapper implementation with which results should be mapped.
     * @throws SQLException if problems are encountered with the SQL statement.
     * @throws PersistenceException if problems are encountered.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is made for each call, and it keeps no state of its own.
        return new ResultMapper();
    } // End createRowMapper


    /**
     * Inner class providing an implementation of RowMapper for this entity class.
     */
    protected static final class ResultMapper implements RowMapper {


        /**
         * Method mapRow
         *
         * @param aResultSet ResultSet which has just been returned
         * @param aRowNum int the number of the row in the recordset
         * @return Object the mapped object
         * @throws SQLException if problems are encountered with the SQL statement.
         */
        public Object mapRow(final ResultSet aResultSet, final int aRowNum) throws SQLException {
            // The row number is not used. Column positions alone decide which DTO field each value
            // fills.
            try {
                return createDTO(aResultSet);
            }
            catch (PersistenceException pe) {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException is
                // turned into one. Only its message is carried over into the new exception.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }

    }

    /**
     * Method simplePrimaryKey extracts a SimplePrimaryKey from a BigDecimal.
     *
     * @param bd BigDecimal
     * @return SimplePrimaryKey
     */
    protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal bd) {
        // A null BigDecimal gives a null key, and any other value is wrapped unchanged.
        SimplePrimaryKey simplePrimaryKey = null;
        if (bd == null) {
            simplePrimaryKey = null;
        }
        else {
            simplePrimaryKey = new SimplePrimaryKey(bd);
        } // End if
        return simplePrimaryKey;
    }

    /**
     * Method createDTO creates a new DTO for a persistent entity, extracting appropriate data
     * from the ResultSet provided.
     *
     * @param rs ResultSet
     * @return PersistenceEntity
     * @throws SQLException
     * @throws PersistenceException
     */
    protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException, PersistenceException {
        // JDBC columns count from 1. The read order must match the SELECT list: week, group code,
        // group name, date, day, gross sales, nett profit, nett margin, group expected margin,
        // branch expected margin.
        int index = 1;
        SalesDailyDeptMarginReportDTO dto = SalesDailyDeptMarginReportDTOHome.create();
        dto.setWeek(rs.getString(index++));
        // Each old value is set to the value just loaded. After loading, getChangeXML emits equal
        // current and old pairs until a setter changes the current value.
        dto.setOldWeek(dto.getWeek());
        dto.setPrgpCode(rs.getString(index++));
        dto.setOldPrgpCode(dto.getPrgpCode());
        dto.setPrgpName(rs.getString(index++));
        dto.setOldPrgpName(dto.getPrgpName());
        dto.setDate(rs.getString(index++));
        dto.setOldDate(dto.getDate());
        dto.setDay(rs.getString(index++));
        dto.setOldDay(dto.getDay());
        // The five numeric columns go through minimiseScale before they are stored. The string
        // columns are stored exactly as read.
        dto.setGrossSales(minimiseScale(rs.getBigDecimal(index++)));
        dto.setOldGrossSales(dto.getGrossSales());
        dto.setNettProfit(minimiseScale(rs.getBigDecimal(index++)));
        dto.setOldNettProfit(dto.getNettProfit());
        dto.setNettMargin(minimiseScale(rs.getBigDecimal(index++)));
        dto.setOldNettMargin(dto.getNettMargin());
        dto.setPrgpExpMargin(minimiseScale(rs.getBigDecimal(index++)));
        dto.setOldPrgpExpMargin(dto.getPrgpExpMargin());
        dto.setBranchExpMargin(minimiseScale(rs.getBigDecimal(index++)));
        dto.setOldBranchExpMargin(dto.getBranchExpMargin());
        // The DTO is flagged as loaded and already persisted, because it came from the database.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }


    public RecordBlock fetchReportLines(ITransactionContext transactionContext, PrimaryKey storeKey1,
            PrimaryKey companyKey1, PrimaryKey storeKey2, PrimaryKey storeKey3,
            String periodFrom, String periodTo, String excAgencyYN, int start,
            int blockSize) throws PersistenceException {

        // start is 1-based. It must be checked before the null checks, so a bad start gives
        // InvalidStartRecordException even if other arguments are null.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        } // End if
        // These checks throw IllegalArgumentException outside the try block. A caller that catches
        // only PersistenceException will not catch them.
        if(storeKey1 == null)
        {
            throw new IllegalArgumentException("storeKey1 cannot be null");
        }
        if(companyKey1 == null)
        {
            throw new IllegalArgumentException("companyKey1 cannot be null");
        }
        if(storeKey2 == null)
        {
            throw new IllegalArgumentException("storeKey2 cannot be null");
        }
        if(storeKey3 == null)
        {
            throw new IllegalArgumentException("storeKey3 cannot be null");
        }
        if(periodFrom == null)
        {
            throw new IllegalArgumentException("periodFrom cannot be null");
        }
        if(periodTo == null)
        {
            throw new IllegalArgumentException("periodTo cannot be null");
        }
        if(excAgencyYN == null)
        {
            throw new IllegalArgumentException("excAgencyYN cannot be null");
        }

        List records = new ArrayList();
        final RecordBlock block;
        // With a block size of 0, no SQL runs and the shared empty block is returned. A negative
        // size is not rejected here and goes on to the query.
        if (blockSize == 0) {
            // Bypass the database call:
            block = RecordBlock.EMPTY_BLOCK;
        }
        else {
            RecordBlock recordBlock;
            try {
                Object[] argsArray = populateFetchReportLinesStatement(transactionContext, storeKey1, companyKey1,
                        storeKey2, storeKey3, periodFrom, periodTo, excAgencyYN);
                // The SQL has no paging, so every matching row is returned. start and blockSize
                // only label the block: with start 11 and 25 rows, the last record number is
                // 11+25-1=35. With no rows it is start-1, so 10.
                records = jdbctemplate.query(getFetchReportLinesStatement(), argsArray, getArgumentTypes(argsArray),
                        createRowMapper());
                // Create the block:
                recordBlock = new RecordBlock(records, start, blockSize, 0,
                        start + records.size() - 1);
            } // End try
            catch (PersistenceException pe) {
                // A PersistenceException is rethrown as it is so the general catch below does not
                // wrap it twice. Any other failure, such as a ClassCastException from key casting
                // or a Spring data access exception, is logged and wrapped.
                throw pe;
            } // End catch of PersistenceException
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                // Convert into PersistenceException:
                throw new PersistenceException("Caught exception", sqle);
            }

            block = recordBlock;
        }
        return block;
    }
    /**
     * The SQL is built fresh on each call. Each ? is filled by position from
     * populateFetchReportLinesStatement, so the two methods must change together.
     */
    public String getFetchReportLinesStatement()
    {
        // Daily sales, profit and margin per product group, with expected group and branch margins
        String fetchReportLinesStatement;
        fetchReportLinesStatement = "SELECT ";
        fetchReportLinesStatement += "dcal.cal_week CAL_WEEK "; //1
        fetchReportLinesStatement += ",dwgs.prgp_group_code PRGP_CODE "; //2
        fetchReportLinesStatement += ",dwgs.prgp_group_name PRGP_NAME "; //3
        fetchReportLinesStatement += ",dwgs.cal_date CAL_DATE "; //4
        // cal_date is parsed as yyyymmdd text, and 'Dy' gives an abbreviated day name. The name
        // depends on the Oracle session's language settings.
        fetchReportLinesStatement += ",to_char(to_date(dcal.cal_date,'yyyymmdd'),'Dy') DAY "; //5
        fetchReportLinesStatement += ",sum(dwgs.tot_gross_sales - dwgs.tot_gross_refund) GROSS_SALES "; //6
        // Example for one row: sales 100, refunds 10, sales cost 50, refund cost 5, sales tax 9,
        // refund tax 1 gives 100-10-50+5-9+1=37.
        fetchReportLinesStatement += ",sum(";
        fetchReportLinesStatement += "  dwgs.tot_gross_sales - dwgs.tot_gross_refund ";
        fetchReportLinesStatement += "     - dwgs.tot_nett_scos + dwgs.tot_nett_rcos ";
        fetchReportLinesStatement += "     - dwgs.tot_sales_tax + dwgs.tot_refund_tax) NETT_PROFIT "; //7
        // Each row's profit is divided by its tax-exclusive net sales and multiplied by 100, and
        // these percentages are then summed over the group. With the numbers above,
        // 37/(100-10-9+1)*100 is about 45.1. Two rows of 20% each would sum to 40.
        fetchReportLinesStatement += ",sum(";
        fetchReportLinesStatement += "   ( ";
        fetchReportLinesStatement += " dwgs.tot_gross_sales - dwgs.tot_gross_refund ";
        fetchReportLinesStatement += "         - dwgs.tot_nett_scos + dwgs.tot_nett_rcos ";
        fetchReportLinesStatement += "         - dwgs.tot_sales_tax + dwgs.tot_refund_tax) ";
        // decode replaces a zero denominator with 1. A row with no net sales then adds its profit
        // times 100 instead of causing a division by zero.
        fetchReportLinesStatement += "      / decode ";
        fetchReportLinesStatement += "         ( ";
        fetchReportLinesStatement += " dwgs.tot_gross_sales - dwgs.tot_gross_refund ";
        fetchReportLinesStatement += "         - dwgs.tot_sales_tax + dwgs.tot_refund_tax,0,1, ";
        fetchReportLinesStatement += "           dwgs.tot_gross_sales - dwgs.tot_gross_refund ";
        fetchReportLinesStatement += "         - dwgs.tot_sales_tax + dwgs.tot_refund_tax) * 100) NETT_MARGIN "; //8
        // AND binds tighter than OR. The row matches the store's own link to the group, or the
        // company's link when the store has no link for that group.
        fetchReportLinesStatement += ",(select opgl.opgl_expect_margin ";
        fetchReportLinesStatement += "  from orgu_prgp_link opgl, product_group prgp ";
        fetchReportLinesStatement += "  where opgl.prgp_id = prgp.prgp_id ";
        fetchReportLinesStatement += "  and prgp.prgp_code = dwgs.prgp_group_code ";
        // The store's key is bound twice, here and in the NOT EXISTS below, because each ? takes
        // its own argument.
        fetchReportLinesStatement += "  and (opgl.orgu_id = ? "; // internal link (storeKey1);
        fetchReportLinesStatement += "  or opgl.orgu_id = ? and not exists (select 1 from orgu_prgp_link opgl1 "; // parent link (companyKey1)
        fetchReportLinesStatement += "                                      where opgl1.prgp_id = prgp.prgp_id ";
        fetchReportLinesStatement += "                                      and opgl1.orgu_id = ?))) PRGP_EXPECTED_MARGIN "; // storeKey2
        // The branch margin depends only on storeKey3, so every row of the report carries the same
        // value.
        fetchReportLinesStatement += ",(select outlet.OUTL_EXPECT_MARGIN ";
        fetchReportLinesStatement += "               from  org_unit,outlet ";
        fetchReportLinesStatement += "               where org_unit.ORGU_ID = ? "; //storeKey3
        fetchReportLinesStatement += "               and org_unit.OUTL_ID = outlet.OUTL_ID) BRANCH_EXPECTED_MARGIN ";
        fetchReportLinesStatement += "FROM dw_group_sales dwgs ";
        fetchReportLinesStatement += ",dw_product_group dwpg ";
        fetchReportLinesStatement += ",dw_calendar dcal ";
        fetchReportLinesStatement += "WHERE ";
        // Only level-1 group sales whose product group has structure type 2 and level-3 code
        // 'SALES' are included.
        fetchReportLinesStatement += "dwgs.prgp_group_code = dwpg.lvl5_code ";
        fetchReportLinesStatement += "AND dwgs.prgp_level = 1 ";
        fetchReportLinesStatement += "AND dwpg.structure_type = 2 ";
        fetchReportLinesStatement += "AND dwgs.cal_date = dcal.cal_date ";
        // BETWEEN includes both ends, so rows for periodFrom and periodTo themselves are included.
        fetchReportLinesStatement += "and dcal.cal_week between ? and ? ";// periodFrom and periodTo
        fetchReportLinesStatement += "and dwpg.lvl3_code = 'SALES' ";
        // Any value other than "N", such as "Y", makes this predicate false, and the query returns
        // no rows at all.
        fetchReportLinesStatement += "and 'N' = ? "; //excAgencyYN
        // Oracle needs every selected expression that is not aggregated in the GROUP BY, so the
        // DAY expression appears here in full. The two subqueries depend only on grouped columns
        // and bind values.
        fetchReportLinesStatement += "GROUP BY DCAL.CAL_WEEK, DWGS.PRGP_GROUP_CODE, DWGS.PRGP_GROUP_NAME, DWGS.CAL_DATE,to_char(to_date(dcal.cal_date,'yyyymmdd'),'Dy')";

        return fetchReportLinesStatement;
    }
    public Object[] populateFetchReportLinesStatement(ITransactionContext transactionContext, PrimaryKey storeKey1, PrimaryKey companyKey1,
            PrimaryKey storeKey2, PrimaryKey storeKey3, String periodFrom, String periodTo,
            String excAgencyYN) throws SQLException, UnsupportedMethodException,PersistenceException
    {
        // The slots follow the order of the placeholders: storeKey1, companyKey1, storeKey2,
        // storeKey3, periodFrom, periodTo, excAgencyYN.
        Object[] args =  new Object[7];
        int argPos = 0;
        // Each key must be a SimplePrimaryKey, and any other PrimaryKey type throws
        // ClassCastException. When this method is called directly, a null key binds as SQL null.
        args[argPos++] =(storeKey1 == null ? null : ((SimplePrimaryKey)storeKey1).getId());
        args[argPos++] =(companyKey1 == null ? null : ((SimplePrimaryKey)companyKey1).getId());
        args[argPos++] =(storeKey2 == null ? null : ((SimplePrimaryKey)storeKey2).getId());
        args[argPos++] =(storeKey3 == null ? null : ((SimplePrimaryKey)storeKey3).getId());
        args[argPos++] = periodFrom;
        args[argPos++] = periodTo;
        args[argPos++] = excAgencyYN;
        return args;

    }
}
