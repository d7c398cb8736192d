package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * TOTAL_DEPT_SALES Database Specific implementation of the DAO dealing with... TOTAL_DEPT_SALES.
 */
public class TotalDeptSalesDbDAO extends BaseDbDAO implements ITotalDeptSalesDAO
{

    /**
     * Schema version this implementation expects to be connected to.
     */
    public String getRequiredSchemaVersion()
    {
        // The SQL in this class is written against this schema version. A change to its columns
        // calls for this value and the statements to change together.
        return "3.40.0";
    }

    /**
     * Get an XML string describing the current and old values held by the DTO.
     * <p/>
     * @param dto
     * <p/>
     * @return XML change representation.
     * <p/>
     * @throws UnsupportedMethodException
     * @see TotalDeptSalesDTO
     */
    public String getChangeXML(final PersistenceEntity dto)
            throws UnsupportedMethodException
    {
        // A DTO of any other class fails this cast with ClassCastException.
        TotalDeptSalesDTO totalDeptSalesDTO = (TotalDeptSalesDTO) dto;

        StringBuffer buffer = new StringBuffer();
        // The action attribute is whatever the DTO reports, taken without any change.
        buffer.append("  <table name='TOTAL_DEPT_SALES' action='").append(dto.getAction()).append("'>\n");

        Object o = null;

        // primary key id
        o = totalDeptSalesDTO.getPrimaryKey();
        // Each element is written only when its value is non-null, so a null field leaves no tag
        // at all rather than an empty one. The same rule applies to every pair below.
        if (o != null)
        {
            buffer.append("    <TTDS_ID>").append(o).append("</TTDS_ID>\n");
        }
        // primary key search id
        o = totalDeptSalesDTO.getOldPrimaryKey();
        if (o != null)
        {
            buffer.append("    <TTDS_ID_OLD>").append(o).append("</TTDS_ID_OLD>\n");
        }

        // orgCompanyCode
        o = formatXML(totalDeptSalesDTO.getOrgCompanyCode());
        // String fields pass through formatXML before being appended. Keys, numbers and the org
        // type are appended as their toString value.
        if (o != null)
        {
            buffer.append("    <ORGU_CODE_CMPY>").append(o).append("</ORGU_CODE_CMPY>\n");
        }
        // old orgCompanyCode
        o = formatXML(totalDeptSalesDTO.getOldOrgCompanyCode());
        if (o != null)
        {
            buffer.append("    <ORGU_CODE_CMPY_OLD>").append(o).append("</ORGU_CODE_CMPY_OLD>\n");
        }

        // orgCode
        o = formatXML(totalDeptSalesDTO.getOrgCode());
        if (o != null)
        {
            buffer.append("    <ORGU_CODE>").append(o).append("</ORGU_CODE>\n");
        }
        // old orgCode
        o = formatXML(totalDeptSalesDTO.getOldOrgCode());
        if (o != null)
        {
            buffer.append("    <ORGU_CODE_OLD>").append(o).append("</ORGU_CODE_OLD>\n");
        }

        // orgType
        o = totalDeptSalesDTO.getOrgType();
        if (o != null)
        {
            buffer.append("    <ORGU_TYPE>").append(o).append("</ORGU_TYPE>\n");
        }
        // old orgType
        o = totalDeptSalesDTO.getOldOrgType();
        if (o != null)
        {
            buffer.append("    <ORGU_TYPE_OLD>").append(o).append("</ORGU_TYPE_OLD>\n");
        }

        // tradingDate
        o = PersistenceDates.javaSqlDateString(totalDeptSalesDTO.getTradingDate());
        // The trading date is written through PersistenceDates.javaSqlDateString rather than
        // formatXML.
        if (o != null)
        {
            buffer.append("    <TTDS_TRADING_DATE>").append(o).append("</TTDS_TRADING_DATE>\n");
        }
        // old tradingDate
        o = PersistenceDates.javaSqlDateString(totalDeptSalesDTO.getOldTradingDate());
        if (o != null)
        {
            buffer.append("    <TTDS_TRADING_DATE_OLD>").append(o).append("</TTDS_TRADING_DATE_OLD>\n");
        }

        // tillNr
        o = formatXML(totalDeptSalesDTO.getTillNr());
        if (o != null)
        {
            buffer.append("    <TTDS_TILL_NR>").append(o).append("</TTDS_TILL_NR>\n");
        }
        // old tillNr
        o = formatXML(totalDeptSalesDTO.getOldTillNr());
        if (o != null)
        {
            buffer.append("    <TTDS_TILL_NR_OLD>").append(o).append("</TTDS_TILL_NR_OLD>\n");
        }

        // devcGroup
        o = formatXML(totalDeptSalesDTO.getDevcGroup());
        if (o != null)
        {
            buffer.append("    <TTDS_DEVC_GROUP>").append(o).append("</TTDS_DEVC_GROUP>\n");
        }
        // old devcGroup
        o = formatXML(totalDeptSalesDTO.getOldDevcGroup());
        if (o != null)
        {
            buffer.append("    <TTDS_DEVC_GROUP_OLD>").append(o).append("</TTDS_DEVC_GROUP_OLD>\n");
        }

        // taxCode
        o = formatXML(totalDeptSalesDTO.getTaxCode());
        if (o != null)
        {
            buffer.append("    <TTDS_TAX_CODE>").append(o).append("</TTDS_TAX_CODE>\n");
        }
        // old taxCode
        o = formatXML(totalDeptSalesDTO.getOldTaxCode());
        if (o != null)
        {
            buffer.append("    <TTDS_TAX_CODE_OLD>").append(o).append("</TTDS_TAX_CODE_OLD>\n");
        }

        // taxRate
        o = totalDeptSalesDTO.getTaxRate();
        if (o != null)
        {
            buffer.append("    <TTDS_TAX_RATE>").append(o).append("</TTDS_TAX_RATE>\n");
        }
        // old taxRate
        o = totalDeptSalesDTO.getOldTaxRate();
        if (o != null)
        {
            buffer.append("    <TTDS_TAX_RATE_OLD>").append(o).append("</TTDS_TAX_RATE_OLD>\n");
        }

        // deptCode
        o = formatXML(totalDeptSalesDTO.getDeptCode());
        if (o != null)
        {
            buffer.append("    <TTDS_DEPT_CODE>").append(o).append("</TTDS_DEPT_CODE>\n");
        }
        // old deptCode
        o = formatXML(totalDeptSalesDTO.getOldDeptCode());
        if (o != null)
        {
            buffer.append("    <TTDS_DEPT_CODE_OLD>").append(o).append("</TTDS_DEPT_CODE_OLD>\n");
        }

        // taxAnalCode
        o = formatXML(totalDeptSalesDTO.getTaxAnalCode());
        if (o != null)
        {
            // The element name follows the column TTDS_ANAL_CODE, not the field name taxAnalCode.
            buffer.append("    <TTDS_ANAL_CODE>").append(o).append("</TTDS_ANAL_CODE>\n");
        }
        // old taxAnalCode
        o = formatXML(totalDeptSalesDTO.getOldTaxAnalCode());
        if (o != null)
        {
            buffer.append("    <TTDS_ANAL_CODE_OLD>").append(o).append("</TTDS_ANAL_CODE_OLD>\n");
        }

        // salesValue
        o = totalDeptSalesDTO.getSalesValue();
        if (o != null)
        {
            buffer.append("    <TTDS_SALES_VALUE>").append(o).append("</TTDS_SALES_VALUE>\n");
        }
        // old salesValue
        o = totalDeptSalesDTO.getOldSalesValue();
        if (o != null)
        {
            buffer.append("    <TTDS_SALES_VALUE_OLD>").append(o).append("</TTDS_SALES_VALUE_OLD>\n");
        }

        // salesCount
        o = totalDeptSalesDTO.getSalesCount();
        if (o != null)
        {
            buffer.append("    <TTDS_SALES_COUNT>").append(o).append("</TTDS_SALES_COUNT>\n");
        }
        // old salesCount
        o = totalDeptSalesDTO.getOldSalesCount();
        if (o != null)
        {
            buffer.append("    <TTDS_SALES_COUNT_OLD>").append(o).append("</TTDS_SALES_COUNT_OLD>\n");
        }

        // refundValue
        o = totalDeptSalesDTO.getRefundValue();
        if (o != null)
        {
            buffer.append("    <TTDS_REFUND_VALUE>").append(o).append("</TTDS_REFUND_VALUE>\n");
        }
        // old refundValue
        o = totalDeptSalesDTO.getOldRefundValue();
        if (o != null)
        {
            buffer.append("    <TTDS_REFUND_VALUE_OLD>").append(o).append("</TTDS_REFUND_VALUE_OLD>\n");
        }

        // refundCount
        o = totalDeptSalesDTO.getRefundCount();
        if (o != null)
        {
            buffer.append("    <TTDS_REFUND_COUNT>").append(o).append("</TTDS_REFUND_COUNT>\n");
        }
        // old refundCount
        o = totalDeptSalesDTO.getOldRefundCount();
        if (o != null)
        {
            buffer.append("    <TTDS_REFUND_COUNT_OLD>").append(o).append("</TTDS_REFUND_COUNT_OLD>\n");
        }

        // noItemsSold
        o = totalDeptSalesDTO.getNoItemsSold();
        if (o != null)
        {
            buffer.append("    <TTDS_NO_ITEMS_SOLD>").append(o).append("</TTDS_NO_ITEMS_SOLD>\n");
        }
        // old noItemsSold
        o = totalDeptSalesDTO.getOldNoItemsSold();
        if (o != null)
        {
            buffer.append("    <TTDS_NO_ITEMS_SOLD_OLD>").append(o).append("</TTDS_NO_ITEMS_SOLD_OLD>\n");
        }

        // nonSaleDept
        o = totalDeptSalesDTO.getNonSaleDept();
        if (o != null)
        {
            buffer.append("    <TTDS_NON_SALE_DEPT>").append(o).append("</TTDS_NON_SALE_DEPT>\n");
        }
        // old nonSaleDept
        o = totalDeptSalesDTO.getOldNonSaleDept();
        if (o != null)
        {
            buffer.append("    <TTDS_NON_SALE_DEPT_OLD>").append(o).append("</TTDS_NON_SALE_DEPT_OLD>\n");
        }

        // staffDiscountValue
        o = totalDeptSalesDTO.getStaffDiscountValue();
        if (o != null)
        {
            buffer.append("    <TTDS_STAFF_DIS_VAL>").append(o).append("</TTDS_STAFF_DIS_VAL>\n");
        }
        // old staffDiscountValue
        o = totalDeptSalesDTO.getOldStaffDiscountValue();
        if (o != null)
        {
            buffer.append("    <TTDS_STAFF_DIS_VAL_OLD>").append(o).append("</TTDS_STAFF_DIS_VAL_OLD>\n");
        }

        // discountTotal
        o = totalDeptSalesDTO.getDiscountTotal();
        if (o != null)
        {
            buffer.append("    <TTDS_DISCOUNT_TOT>").append(o).append("</TTDS_DISCOUNT_TOT>\n");
        }
        // old discountTotal
        o = totalDeptSalesDTO.getOldDiscountTotal();
        if (o != null)
        {
            buffer.append("    <TTDS_DISCOUNT_TOT_OLD>").append(o).append("</TTDS_DISCOUNT_TOT_OLD>\n");
        }

        // sessionId
        o = totalDeptSalesDTO.getSessionId();
        if (o != null)
        {
            buffer.append("    <CSSN_SESSION_ID>").append(o).append("</CSSN_SESSION_ID>\n");
        }
        // old sessionId
        o = totalDeptSalesDTO.getOldSessionId();
        if (o != null)
        {
            buffer.append("    <CSSN_SESSION_ID_OLD>").append(o).append("</CSSN_SESSION_ID_OLD>\n");
        }

        // lcount
        o = totalDeptSalesDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        // old lcount
        o = totalDeptSalesDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }

        // stockTransferValue
        o = totalDeptSalesDTO.getStockTransferValue();
        if (o != null)
        {
            buffer.append("    <TTDS_STK_TFER_VAL>").append(o).append("</TTDS_STK_TFER_VAL>\n");
        }
        // old stockTransferValue
        o = totalDeptSalesDTO.getOldStockTransferValue();
        if (o != null)
        {
            buffer.append("    <TTDS_STK_TFER_VAL_OLD>").append(o).append("</TTDS_STK_TFER_VAL_OLD>\n");
        }

        // Every element name is a column name, with the old value in a sibling tag suffixed _OLD.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Create row mapper used to create the DTO from the resultset.
     * <p/>
     * @return Row mapper.
     * <p/>
     * @throws SQLException
     * @throws PersistenceException
     */
    @Override
    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException
    {
        // A new mapper is returned on each call, and it holds no state of its own.
        return new ResultMapper();
    }

    /**
     * Row mapper implementation.
     */
    protected final static class ResultMapper
            implements RowMapper
    {
        /**
         * Map a resultset row into a DTO.
         * <p/>
         * @param resultSet
         * @param rowNum
         * <p/>
         * @return DTO.
         * <p/>
         * @throws java.sql.SQLException
         * @see com.cytelin.v21.star.persistence.sales.TotalDeptSalesDbDAO#createDTO(ResultSet)
         */
        public Object mapRow(final ResultSet resultSet, final int rowNum)
                throws SQLException
        {
            try
            {
                // RowMapper.mapRow may only throw SQLException. A PersistenceException from
                // createDTO is therefore rethrown as one, carrying only its message.
                return createDTO(resultSet);
            }
            catch (PersistenceException pe)
            {
                // The original exception is not attached as a cause, so only its message text
                // reaches the caller.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Create simple primary key.
     * <p/>
     * @param bigDecimal
     * <p/>
     * @return Simple primary key.
     */
    protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal bigDecimal)
    {
        // A NULL numeric column becomes a null key rather than a key wrapping null. The write
        // paths test for a null key before calling getId.
        return bigDecimal == null ? null : new SimplePrimaryKey(bigDecimal);
    }

    /**
     * Populate a DTO with data from a resultset.
     * <p/>
     * @param resultSet
     * <p/>
     * @return DTO
     * <p/>
     * @throws java.sql.SQLException
     * @see TotalDeptSalesDTO
     */
    protected static PersistenceEntity createDTO(final ResultSet resultSet)
            throws SQLException, PersistenceException
    {
        // Columns are read by position, starting at 1 as JDBC requires. Each read must follow the
        // SELECT lists in getFetchByPrimaryKeyStatement and
        // getFetchByTradingDateAndTaxCodeStatement exactly, all 22 of them in the same order.
        int index = 1;
        TotalDeptSalesDTO dto = TotalDeptSalesDTOHome.create();

        // populate id
        dto.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(index++))); // TTDSID
        // Only the key and identifying columns get an old copy at load: id, company, org code and
        // type, trading date, till, device group, tax code, dept code, anal code and session id.
        // Tax rate, the value and count totals, lcount and stock transfer value are set without
        // one, so their old getters keep whatever TotalDeptSalesDTOHome.create left.
        dto.setOldPrimaryKey(dto.getPrimaryKey());

        // populate orgCompanyCode
        dto.setOrgCompanyCode(resultSet.getString(index++)); // OrgCompanyCode
        dto.setOldOrgCompanyCode(dto.getOrgCompanyCode());

        // populate orgCode
        dto.setOrgCode(resultSet.getString(index++)); // OrgCode
        dto.setOldOrgCode(dto.getOrgCode());

        // populate orgType
        dto.setOrgType(simplePrimaryKey(resultSet.getBigDecimal(index++))); // OrgType
        // The org type is held as a key object. Updates and inserts write it back through getId,
        // so a null here is written as NULL.
        dto.setOldOrgType(dto.getOrgType());

        // populate tradingDate
        dto.setTradingDate(PersistenceDates.dateOnly(resultSet.getString(index++))); // TradingDate
        // The trading date is read as a string and parsed by PersistenceDates.dateOnly. The write
        // paths convert it with PersistenceDates.databaseDateOnly instead.
        dto.setOldTradingDate(dto.getTradingDate());

        // populate tillNr
        dto.setTillNr(resultSet.getString(index++)); // TillNr
        dto.setOldTillNr(dto.getTillNr());

        // populate devcGroup
        dto.setDevcGroup(resultSet.getString(index++)); // DevcGroup
        dto.setOldDevcGroup(dto.getDevcGroup());

        // populate taxCode
        dto.setTaxCode(resultSet.getString(index++)); // TaxCode
        dto.setOldTaxCode(dto.getTaxCode());

        // populate taxRate
        dto.setTaxRate(minimiseScale(resultSet.getBigDecimal(index++))); // TaxRate

        // populate deptCode
        dto.setDeptCode(resultSet.getString(index++)); // DeptCode
        dto.setOldDeptCode(dto.getDeptCode());

        // populate taxAnalCode
        dto.setTaxAnalCode(resultSet.getString(index++)); // TaxAnalCode
        dto.setOldTaxAnalCode(dto.getTaxAnalCode());

        // populate salesValue
        dto.setSalesValue(minimiseScale(resultSet.getBigDecimal(index++))); // SalesValue

        // populate salesCount
        dto.setSalesCount(minimiseScale(resultSet.getBigDecimal(index++))); // SalesCount

        // populate refundValue
        dto.setRefundValue(minimiseScale(resultSet.getBigDecimal(index++))); // RefundValue

        // populate refundCount
        dto.setRefundCount(minimiseScale(resultSet.getBigDecimal(index++))); // RefundCount

        // populate noItemsSold
        dto.setNoItemsSold(minimiseScale(resultSet.getBigDecimal(index++))); // NoItemsSold

        // populate nonSaleDept
        dto.setNonSaleDept(minimiseScale(resultSet.getBigDecimal(index++))); // NonSaleDept

        // populate staffDiscountValue
        dto.setStaffDiscountValue(minimiseScale(resultSet.getBigDecimal(index++))); // StaffDiscVal

        // populate discountTotal
        dto.setDiscountTotal(minimiseScale(resultSet.getBigDecimal(index++))); // DiscountTotal

        // populate sessionId
        dto.setSessionId(simplePrimaryKey(resultSet.getBigDecimal(index++))); // SessionID
        // The session id is held as a key, like the org type, and is written back through getId.
        dto.setOldSessionId(dto.getSessionId());

        // populate lcount
        dto.setLCount(minimiseScale(resultSet.getBigDecimal(index++))); // LCount

        // populate stockTransferValue
        dto.setStockTransferValue(minimiseScale(resultSet.getBigDecimal(index++))); // StockTransferVal

        // this dto reflects the current state on the database
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    // /CLOVER:OFF

    /**
     * Locate entity by primary key.
     * <p/>
     * @param transactionContext
     * @param pk
     * <p/>
     * @return DTO
     * <p/>
     * @throws PersistenceException
     * @see QUERY # 0: com.cytelin.v21.star.persistence.sales.TotalDeptSalesDbDAO#getFetchByPrimaryKeyStatement()
     */
    public PersistenceEntity fetchByPrimaryKey(final ITransactionContext transactionContext, final PrimaryKey pk)
            throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, pk);
    }

    /**
     * Get SQL statement to locate entity by primary key.
     * <p/>
     * @return SQL statement.
     */
    public String getFetchByPrimaryKeyStatement()
    {
        // The column order here defines the positions that createDTO reads by index.
        String sql = "SELECT tds.TTDS_ID," +
                              "tds.ORGU_CODE_CMPY," +
                              "tds.ORGU_CODE," +
                              "tds.ORGU_TYPE," +
                              "tds.TTDS_TRADING_DATE," +
                              "tds.TTDS_TILL_NR," +
                              "tds.TTDS_DEVC_GROUP," +
                              "tds.TTDS_TAX_CODE," +
                              "tds.TTDS_TAX_RATE," +
                              "tds.TTDS_DEPT_CODE," +
                              "tds.TTDS_ANAL_CODE," +
                              "tds.TTDS_SALES_VALUE," +
                              "tds.TTDS_SALES_COUNT," +
                              "tds.TTDS_REFUND_VALUE," +
                              "tds.TTDS_REFUND_COUNT," +
                              "tds.TTDS_NO_ITEMS_SOLD," +
                              "tds.TTDS_NON_SALE_DEPT," +
                              "tds.TTDS_STAFF_DIS_VAL," +
                              "tds.TTDS_DISCOUNT_TOT," +
                              "tds.CSSN_SESSION_ID," +
                              "tds.LCOUNT," +
                              "tds.TTDS_STK_TFER_VAL " +
                       "FROM TOTAL_DEPT_SALES tds " +
                       "WHERE tds.TTDS_ID = ?";
        return sql;
    }

    /**
     * Insert query parameters into structure to execute.
     * <p/>
     * @param transactionContext
     * @param pk -primary key
     * <p/>
     * @return list of query parameters to execute.
     * <p/>
     * @throws PersistenceException
     * @throws UnsupportedMethodException
     * @throws SQLException
     * @see QUERY # 0: com.cytelin.v21.star.persistence.sales.TotalDeptSalesDbDAO#getFetchByPrimaryKeyStatement()
     */
    public Object[] populateFetchByPrimaryKeyStatement(final ITransactionContext transactionContext, final PrimaryKey pk)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] objs = new Object[1];
        int index = 0;
        // A null key binds NULL, and "TTDS_ID = NULL" matches no row. Any key type other than
        // SimplePrimaryKey fails the cast.
        objs[index++] = pk == null ? null : ((SimplePrimaryKey) pk).getId(); // id
        return objs;
    }

    /**
     * Locate entity by trading Date and taxCode.
     * <p/>
     * @param transactionContext
     * @param orgCode - orgCode
     * @param orgCompanyCode - orgCompanyCode
     * @param tradingDate - tradingDate
     * @param deptCode - deptCode
     * @param taxCode - taxCode
     * <p/>
     * @return DTO
     * <p/>
     * @throws PersistenceException
     * @throws IllegalArgumentException if calling method with null
     * @see QUERY # 1: com.cytelin.v21.star.persistence.sales.TotalDeptSalesDbDAO#getFetchByTradingDateAndTaxCodeStatement()
     */
    public TotalDeptSalesDTO fetchByTradingDateAndTaxCode(final ITransactionContext transactionContext,
                                                          final String orgCode,
                                                          final String orgCompanyCode,
                                                          final DateOnly tradingDate,
                                                          final String deptCode,
                                                          final String taxCode)
            throws PersistenceException
    {
        // All five values must be non-null. A null would be bound into an "=" comparison, which in
        // SQL never matches, and the lookup would silently return nothing.
        if (orgCode == null)
        {
            throw new IllegalArgumentException("orgCode cannot be null");
        }

        if (orgCompanyCode == null)
        {
            throw new IllegalArgumentException("orgCompanyCode cannot be null");
        }

        if (tradingDate == null)
        {
            throw new IllegalArgumentException("tradingDate cannot be null");
        }

        if (deptCode == null)
        {
            throw new IllegalArgumentException("deptCode cannot be null");
        }

        if (taxCode == null)
        {
            throw new IllegalArgumentException("taxCode cannot be null");
        }

        TotalDeptSalesDTO dto = null;
        try
        {

            // execute query and retrieve result
            Object[] params = populateFetchByTradingDateAndTaxCodeStatement(transactionContext,
                                                                            orgCode,
                                                                            orgCompanyCode,
                                                                            tradingDate,
                                                                            deptCode,
                                                                            taxCode);

            // This returns every matching row. Till number and device group are not in the filter,
            // and there is no ORDER BY, so several rows may match in any order.
            List dtos = jdbctemplate.query(getFetchByTradingDateAndTaxCodeStatement(),
                                           params,
                                           getArgumentTypes(params),
                                           createRowMapper());

            // if we found an object then populate return value
            if (dtos.size() > 0)
            {
                // get first entry
                Iterator iterator = dtos.iterator();
                // Only the first row is kept. When several match, which one is returned depends on
                // the order the database gives.
                dto = (TotalDeptSalesDTO) iterator.next();
            }
            // else return null
        }
        catch (PersistenceException pe)
        {
            // rethrow persistence problems unchanged
            throw pe;
        }
        catch (Exception e)
        {
            // Anything other than a PersistenceException, including the
            // IllegalArgumentException-free JDBC and mapping failures raised inside the try block,
            // is logged once here and then wrapped.
            log.error("Caught Exception", e); // log the full exception
            // wrap anything else so only PersistenceException is thrown from this API
            throw new PersistenceException("Caught exception", e);
        }
        // The result is null when no row matches.
        return dto;
    }

    /**
     * Get SQL statement to locate entity by Trading Date and taxCode.
     * <p/>
     * @return SQL statement.
     */
    public String getFetchByTradingDateAndTaxCodeStatement()
    {
        // The placeholder order is org code, then company code, then trading date, dept code and
        // tax code. This differs from the column order in the SELECT list, and
        // populateFetchByTradingDateAndTaxCodeStatement must follow it.
        String sql = "SELECT tds.TTDS_ID," +
                              "tds.ORGU_CODE_CMPY," +
                              "tds.ORGU_CODE," +
                              "tds.ORGU_TYPE," +
                              "tds.TTDS_TRADING_DATE," +
                              "tds.TTDS_TILL_NR," +
                              "tds.TTDS_DEVC_GROUP," +
                              "tds.TTDS_TAX_CODE," +
                              "tds.TTDS_TAX_RATE," +
                              "tds.TTDS_DEPT_CODE," +
                              "tds.TTDS_ANAL_CODE," +
                              "tds.TTDS_SALES_VALUE," +
                              "tds.TTDS_SALES_COUNT," +
                              "tds.TTDS_REFUND_VALUE," +
                              "tds.TTDS_REFUND_COUNT," +
                              "tds.TTDS_NO_ITEMS_SOLD," +
                              "tds.TTDS_NON_SALE_DEPT," +
                              "tds.TTDS_STAFF_DIS_VAL," +
                              "tds.TTDS_DISCOUNT_TOT," +
                              "tds.CSSN_SESSION_ID," +
                              "tds.LCOUNT," +
                              "tds.TTDS_STK_TFER_VAL " +
                       "FROM TOTAL_DEPT_SALES tds " +
                       "WHERE tds.ORGU_CODE          = ? " +
                       "AND   tds.ORGU_CODE_CMPY     = ? " +
                       "AND   tds.TTDS_TRADING_DATE  = ? " +
                       "AND   tds.TTDS_DEPT_CODE     = ? " +
                       "AND   tds.TTDS_TAX_CODE      = ?";
        return sql;
    }

    /**
     * Insert query parameters into structure to execute.
     * <p/>
     * @param transactionContext
     * @param orgCode - orgCode
     * @param orgCompanyCode - orgCompanyCode
     * @param tradingDate - tradingDate
     * @param deptCode - deptCode
     * @param taxCode - taxCode
     * <p/>
     * @return list of query parameters to execute
     * <p/>
     * @throws PersistenceException
     * @throws UnsupportedMethodException
     * @throws SQLException
     * @see QUERY # 1: com.cytelin.v21.star.persistence.sales.TotalDeptSalesDbDAO#getFetchByTradingDateAndTaxCodeStatement()
     */
    public Object[] populateFetchByTradingDateAndTaxCodeStatement(final ITransactionContext transactionContext,
                                                                  final String orgCode,
                                                                  final String orgCompanyCode,
                                                                  final DateOnly tradingDate,
                                                                  final String deptCode,
                                                                  final String taxCode)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] objs = new Object[5];
        int index = 0;
        // Org code comes before company code here to match the WHERE clause, not the method's
        // column order.
        objs[index++] = orgCode; // orgCode
        objs[index++] = orgCompanyCode; // orgCompanyCode
        // The date is converted for the database in the same way as on insert and update, so the
        // comparison meets the stored form.
        objs[index++] = PersistenceDates.databaseDateOnly(tradingDate); // tradingDate
        objs[index++] = deptCode; // deptCode
        objs[index++] = taxCode; // taxCode
        return objs;
    }

    /**
     * Update entity in database.
     * <p/>
     * @param transactionContext
     * @param dto
     * <p/>
     * @return DTO
     * <p/>
     * @throws PersistenceException
     * @see QUERY # 0: com.cytelin.v21.star.persistence.sales.TotalDeptSalesDbDAO#getUpdateStatement(int)
     */
    public PersistenceEntity update(final ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        // Statement number 1 is the only one the update helpers accept. The same number selects
        // both the SQL and its parameters.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Get SQL statement to update entity. The where clause requires the row to still hold the lcount
     * that was held when the object was loaded, and the lcount is incremented on update.
     * <p/>
     * @param statementNumber
     * <p/>
     * @return SQL statement
     * <p/>
     * @throws Error if called with an invalid statement number.
     */
    public String getUpdateStatement(final int statementNumber)
    {
        // Any other number throws Error rather than an exception.
        switch (statementNumber)
        {
        case 1:
            // The SET list carries 21 placeholders, because LCOUNT is bumped in SQL with no
            // parameter. The WHERE clause adds two more, for 23 in all. The WHERE clause matches
            // only a row whose LCOUNT still equals the value read at load time, so a row changed
            // by someone else since then is left untouched.
            return "UPDATE TOTAL_DEPT_SALES SET TTDS_ID=?," +
                                               "ORGU_CODE_CMPY=?," +
                                               "ORGU_CODE=?," +
                                               "ORGU_TYPE=?," +
                                               "TTDS_TRADING_DATE=?," +
                                               "TTDS_TILL_NR=?," +
                                               "TTDS_DEVC_GROUP=?," +
                                               "TTDS_TAX_CODE=?," +
                                               "TTDS_TAX_RATE=?," +
                                               "TTDS_DEPT_CODE=?," +
                                               "TTDS_ANAL_CODE=?," +
                                               "TTDS_SALES_VALUE=?," +
                                               "TTDS_SALES_COUNT=?," +
                                               "TTDS_REFUND_VALUE=?," +
                                               "TTDS_REFUND_COUNT=?," +
                                               "TTDS_NO_ITEMS_SOLD=?," +
                                               "TTDS_NON_SALE_DEPT=?," +
                                               "TTDS_STAFF_DIS_VAL=?," +
                                               "TTDS_DISCOUNT_TOT=?," +
                                               "CSSN_SESSION_ID=?," +
                                               "LCOUNT=LCOUNT+1," +
                                               "TTDS_STK_TFER_VAL=? " +
                                       "WHERE TTDS_ID = ? " +
                                       "AND LCOUNT = ?";
        default:
            throw new Error("Invalid statement number");
        } // switch statement
    }

    /**
     * Insert query parameters into structure to execute.
     * <p/>
     * @param transactionContext
     * @param dto
     * @param statementNumber
     * <p/>
     * @return list of query parameters to execute, to update entity.
     * <p/>
     * @throws PersistenceException
     * @throws UnsupportedMethodException
     * @throws SQLException
     */
    public Object[] populateUpdateStatement(final ITransactionContext transactionContext,
                                            final PersistenceEntity dto,
                                            final int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // An invalid number here throws SQLException, while getUpdateStatement throws Error for
        // the same input.
        switch (statementNumber)
        {
        case 1:
            // There are 23 slots: 21 for the SET placeholders in the SQL's order, then TTDS_ID and
            // LCOUNT for the WHERE clause. Adding or moving a column means changing the SQL, this
            // array size and this sequence together.
            Object[] objs = new Object[23];
            TotalDeptSalesDTO totalDeptSalesDTO = (TotalDeptSalesDTO) dto;
            int index = 0;

            // TTDS_ID is set to the same id the WHERE clause matches on, so the key itself does
            // not change through this statement.
            objs[index++] = totalDeptSalesDTO.getPrimaryKey() == null ? null :
                    ((SimplePrimaryKey) totalDeptSalesDTO.getPrimaryKey()).getId(); // TTDSID
            objs[index++] = totalDeptSalesDTO.getOrgCompanyCode(); // OrgCompanyCode
            objs[index++] = totalDeptSalesDTO.getOrgCode(); // OrgCode
            objs[index++] = totalDeptSalesDTO.getOrgType() == null ? null :
                    ((SimplePrimaryKey) totalDeptSalesDTO.getOrgType()).getId(); // OrgType
            // This uses the same date conversion as insert and the trading-date lookup.
            objs[index++] = PersistenceDates.databaseDateOnly(totalDeptSalesDTO.getTradingDate()); // TradingDate
            objs[index++] = totalDeptSalesDTO.getTillNr(); // TillNr
            objs[index++] = totalDeptSalesDTO.getDevcGroup(); // DevcGroup
            objs[index++] = totalDeptSalesDTO.getTaxCode(); // TaxCode
            objs[index++] = totalDeptSalesDTO.getTaxRate(); // TaxRate
            objs[index++] = totalDeptSalesDTO.getDeptCode(); // DeptCode
            objs[index++] = totalDeptSalesDTO.getTaxAnalCode(); // TaxAnalCode
            objs[index++] = totalDeptSalesDTO.getSalesValue(); // SalesValue
            objs[index++] = totalDeptSalesDTO.getSalesCount(); // SalesCount
            objs[index++] = totalDeptSalesDTO.getRefundValue(); // RefundValue
            objs[index++] = totalDeptSalesDTO.getRefundCount(); // RefundCount
            objs[index++] = totalDeptSalesDTO.getNoItemsSold(); // NoItemsSold
            objs[index++] = totalDeptSalesDTO.getNonSaleDept(); // NonSaleDept
            objs[index++] = totalDeptSalesDTO.getStaffDiscountValue(); // StaffDiscVal
            objs[index++] = totalDeptSalesDTO.getDiscountTotal(); // DiscountTotal
            objs[index++] = totalDeptSalesDTO.getSessionId() == null ? null :
                    ((SimplePrimaryKey) totalDeptSalesDTO.getSessionId()).getId(); // SessionID
            // StockTransferVal comes straight after SessionID here, because the SET list has no
            // placeholder for LCOUNT. Putting the lcount in this slot would shift every later
            // parameter.
            objs[index++] = totalDeptSalesDTO.getStockTransferValue(); // StockTransferVal
            // The id is bound a second time, for the WHERE clause, after being bound once as the
            // first SET value.
            objs[index++] = totalDeptSalesDTO.getPrimaryKey() == null ? null :
                    ((SimplePrimaryKey) totalDeptSalesDTO.getPrimaryKey()).getId(); // id
            // This is the lcount the DTO was loaded with, not an incremented one. The database
            // alone adds one to the row, and this method leaves the DTO's lcount as it was.
            objs[index++] = totalDeptSalesDTO.getLCount(); // LCount
            // now the dto reflects what's in the database
            dto.setPersisted();
            return objs;
        default:
            throw new SQLException("Invalid statement number");
        } // switch statement
    }

    /**
     * Create entity in database.
     * <p/>
     * @param transactionContext
     * @param dto
     * <p/>
     * @return DTO (including a primary key entry)
     * <p/>
     * @throws PersistenceException
     * @see QUERY # 0: com.cytelin.v21.star.persistence.sales.TotalDeptSalesDbDAO#getCreateStatement(int)
     */
    public PersistenceEntity create(final ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        // Statement 1 ties together the sequence, the INSERT SQL and its 22 parameters.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Get SQL statement to create entity.
     * <p/>
     * @param statementNumber
     * <p/>
     * @return SQL statement
     * <p/>
     * @throws Error if called with an invalid statement number.
     */
    public String getCreateStatement(final int statementNumber)
    {
        switch (statementNumber)
        {
        case 1:
            return "INSERT INTO TOTAL_DEPT_SALES ( TTDS_ID," +
                                                  "ORGU_CODE_CMPY," +
                                                  "ORGU_CODE," +
                                                  "ORGU_TYPE," +
                                                  "TTDS_TRADING_DATE," +
                                                  "TTDS_TILL_NR," +
                                                  "TTDS_DEVC_GROUP," +
                                                  "TTDS_TAX_CODE," +
                                                  "TTDS_TAX_RATE," +
                                                  "TTDS_DEPT_CODE," +
                                                  "TTDS_ANAL_CODE," +
                                                  "TTDS_SALES_VALUE," +
                                                  "TTDS_SALES_COUNT," +
                                                  "TTDS_REFUND_VALUE," +
                                                  "TTDS_REFUND_COUNT," +
                                                  "TTDS_NO_ITEMS_SOLD," +
                                                  "TTDS_NON_SALE_DEPT," +
                                                  "TTDS_STAFF_DIS_VAL," +
                                                  "TTDS_DISCOUNT_TOT," +
                                                  "CSSN_SESSION_ID," +
                                                  "LCOUNT," +
                                                  "TTDS_STK_TFER_VAL)" +
                                          "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
            throw new Error("Invalid statement number");
        } // switch statement
    }

    /**
     * Set the primary key to be used for the create on the DTO.
     * <p/>
     * @param transactionContext
     * @param dto
     * @param statementNumber
     * <p/>
     * @throws PersistenceException
     */
    protected void populateDTOWithPrimaryKey(final ITransactionContext transactionContext,
                                             final PersistenceEntity dto,
                                             final int statementNumber)
            throws PersistenceException
    {
        switch (statementNumber)
        {
        // The key from getPrimaryKey is stored on the DTO. populateCreateStatement then binds it
        // as the TTDS_ID value.
        case 1:
            ((TotalDeptSalesDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
            break;
        default:
            throw new PersistenceException("Invalid statement number");
        } // switch statement
    }

    /**
     * Return the primary key that will be used for the create.
     * <p/>
     * @param transactionContext
     * @param dto
     * @param statementNumber
     * <p/>
     * @throws PersistenceException
     */
    protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext,
                                       final PersistenceEntity dto,
                                       final int statementNumber)
            throws PersistenceException
    {
        switch (statementNumber)
        {
        case 1:
            // The new id comes from the TOTAL_DEPT_SALES_SEQ sequence. It is not derived from the
            // DTO's own fields.
            return getNextDatabaseId(transactionContext, "TOTAL_DEPT_SALES_SEQ");
            default:
            throw new PersistenceException("Invalid statement number");
        } // switch statement
    }

    /**
     * Insert query parameters into structure to execute.
     * <p/>
     * @param transactionContext
     * @param dto
     * @param statementNumber
     * <p/>
     * @return list of query parameters to execute, to create entity.
     * <p/>
     * @throws PersistenceException
     * @throws PersistenceException
     * @throws UnsupportedMethodException
     * @throws SQLException
     */
    public Object[] populateCreateStatement(final ITransactionContext transactionContext,
                                            final PersistenceEntity dto,
                                            final int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        switch (statementNumber)
        {
        case 1:
            // There are 22 slots, one for each column in the INSERT list, in the same order.
            // Unlike the update, LCOUNT is bound here rather than computed in SQL.
            Object[] objs = new Object[22];
            TotalDeptSalesDTO totalDeptSalesDTO = (TotalDeptSalesDTO) dto;
            int index = 0;

            // A new row always starts at lcount Constants.ZERO. The same value is set on the DTO,
            // so a later update or delete of this DTO matches the row as inserted.
            totalDeptSalesDTO.setLCount(Constants.ZERO);

            objs[index++] = totalDeptSalesDTO.getPrimaryKey() == null ? null :
                    ((SimplePrimaryKey) totalDeptSalesDTO.getPrimaryKey()).getId(); // TTDSID
            objs[index++] = totalDeptSalesDTO.getOrgCompanyCode(); // OrgCompanyCode
            objs[index++] = totalDeptSalesDTO.getOrgCode(); // OrgCode
            objs[index++] = totalDeptSalesDTO.getOrgType() == null ? null :
                    ((SimplePrimaryKey) totalDeptSalesDTO.getOrgType()).getId(); // OrgType
            objs[index++] = PersistenceDates.databaseDateOnly(totalDeptSalesDTO.getTradingDate()); // TradingDate
            objs[index++] = totalDeptSalesDTO.getTillNr(); // TillNr
            objs[index++] = totalDeptSalesDTO.getDevcGroup(); // DevcGroup
            objs[index++] = totalDeptSalesDTO.getTaxCode(); // TaxCode
            objs[index++] = totalDeptSalesDTO.getTaxRate(); // TaxRate
            objs[index++] = totalDeptSalesDTO.getDeptCode(); // DeptCode
            objs[index++] = totalDeptSalesDTO.getTaxAnalCode(); // TaxAnalCode
            objs[index++] = totalDeptSalesDTO.getSalesValue(); // SalesValue
            objs[index++] = totalDeptSalesDTO.getSalesCount(); // SalesCount
            objs[index++] = totalDeptSalesDTO.getRefundValue(); // RefundValue
            objs[index++] = totalDeptSalesDTO.getRefundCount(); // RefundCount
            objs[index++] = totalDeptSalesDTO.getNoItemsSold(); // NoItemsSold
            objs[index++] = totalDeptSalesDTO.getNonSaleDept(); // NonSaleDept
            objs[index++] = totalDeptSalesDTO.getStaffDiscountValue(); // StaffDiscVal
            objs[index++] = totalDeptSalesDTO.getDiscountTotal(); // DiscountTotal
            objs[index++] = totalDeptSalesDTO.getSessionId() == null ? null :
                    ((SimplePrimaryKey) totalDeptSalesDTO.getSessionId()).getId(); // SessionID
            // In the INSERT column list LCOUNT comes before TTDS_STK_TFER_VAL, so the lcount goes
            // in slot 21 and StockTransferVal in slot 22, the reverse of the update order.
            objs[index++] = totalDeptSalesDTO.getLCount(); // LCount
            objs[index++] = totalDeptSalesDTO.getStockTransferValue(); // StockTransferVal
            // now the dto reflects what's in the database
            dto.setPersisted();
            return objs;
            default:
            throw new PersistenceException("Invalid statement number");
        } // switch statement
    }

    /**
     * Perform physical delete.
     * <p/>
     * @param transactionContext
     * @param dto
     * <p/>
     * @throws PersistenceException
     * @see QUERY # 0: com.cytelin.v21.star.persistence.sales.TotalDeptSalesDbDAO#getDeleteStatement(int)
     */
    public void delete(final ITransactionContext transactionContext, final PersistenceEntity dto)
            throws PersistenceException
    {
        // Statement 1 is the only delete defined, and it needs both the id and the loaded lcount.
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * Get SQL statement to delete entity.
     * <p/>
     * @param statementNumber
     * <p/>
     * @return SQL statement
     * <p/>
     * @throws Error if called with an invalid statement number.
     */
    public String getDeleteStatement(final int statementNumber)
    {
        switch (statementNumber)
        {
        case 1:
            // The delete is guarded by LCOUNT as well, so a row changed since this DTO was loaded
            // is not removed.
            return "DELETE FROM TOTAL_DEPT_SALES " +
                           "WHERE TTDS_ID = ? " +
                           "AND LCOUNT = ?";
            default:
            throw new Error("Invalid statement number");
        } // switch statement
    }

    /**
     * Insert query parameters into structure to execute.
     * <p/>
     * @param transactionContext
     * @param dto
     * @param statementNumber
     * <p/>
     * @return list of query parameters to execute, to delete the entity.
     * <p/>
     * @throws PersistenceException
     * @throws UnsupportedMethodException
     * @throws SQLException
     */
    public Object[] populateDeleteStatement(final ITransactionContext transactionContext,
                                            final PersistenceEntity dto,
                                            final int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        switch (statementNumber)
        {
        case 1:
            Object[] objs = new Object[2];
            TotalDeptSalesDTO totalDeptSalesDTO = (TotalDeptSalesDTO) dto;
            int index = 0;

            objs[index++] = totalDeptSalesDTO.getPrimaryKey() == null ? null :
                    ((SimplePrimaryKey) totalDeptSalesDTO.getPrimaryKey()).getId(); // id
            // The lcount must be the one read at load time, or the WHERE clause matches no row.
            objs[index++] = totalDeptSalesDTO.getLCount(); // LCount
            return objs;
            default:
            throw new SQLException("Invalid statement number");
        } // switch statement
    }

    // /CLOVER:ON

}
