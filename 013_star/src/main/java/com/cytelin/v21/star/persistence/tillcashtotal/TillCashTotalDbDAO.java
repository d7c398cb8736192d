package com.cytelin.v21.star.persistence.tillcashtotal;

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
 * This class will load till cash total(s) from the database
 *
 */
public class TillCashTotalDbDAO extends BaseDbDAO implements ITillCashTotalDAO
{
    /**
     * Returns the earliest schema version this DAO can use
     * 
     * @return the minimum valid schema version identifier.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }

    /**
     * Provide XML representation of this entity for data receipt module.
     * 
     * @param dto DTO to convert to XML
     * @return the XML representation of this dto
     * @exception UnsupportedMethodException as declared by the super class
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // Any other entity type fails here with a ClassCastException. Only the description and the
        // cash total, with their old values, are written; LCOUNT is not included in the change
        // XML.
        TillCashTotalDTO tillCashTotalDTO = (TillCashTotalDTO)dto;

        StringBuffer buffer = new StringBuffer();

        buffer.append("  <table name='' action='").append(dto.getAction()).append("'>\n");
        Object o = null;

        // A null value leaves out the whole element rather than writing an empty one.
        o = formatXML(tillCashTotalDTO.getShortDescription());
        if (o != null)
        {
            buffer.append("    <DEVC_SHORT_DESC>").append(o).append("</DEVC_SHORT_DESC>\n");
        }
        o = formatXML(tillCashTotalDTO.getOldShortDescription());
        if (o != null)
        {
            buffer.append("    <DEVC_SHORT_DESC_OLD>").append(o).append("</DEVC_SHORT_DESC_OLD>\n");
        }

        // The numbers are appended with BigDecimal.toString and do not pass through formatXML.
        o = tillCashTotalDTO.getTillCashTotal();
        if (o != null)
        {
            buffer.append("    <TILL_CASH_TOTAL>").append(o).append("</TILL_CASH_TOTAL>\n");
        }
        o = tillCashTotalDTO.getOldTillCashTotal();
        if (o != null)
        {
            buffer.append("    <TILL_CASH_TOTAL_OLD>").append(o).append("</TILL_CASH_TOTAL_OLD>\n");
        }
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Provides the row mapper that will produce the required data transfer object/s for the calling method
     * 
     * @return a Row Mapper implementation
     * @exception SQLException
     * @exception PersistenceException
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Implements the row mapper required by the framework to map the resulting rows of data into data tranfer
     * object/s.
     */
    protected final static class ResultMapper implements RowMapper
    {
        /**
         * Maps a single result row to a till cash total DTO.
         * 
         * @param resultSet database result
         * @param i index of result
         * @return created row
         * @throws SQLException
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            try
            {
                // RowMapper may only throw SQLException, so a PersistenceException is wrapped;
                // only its message text is carried over.
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * utility to create a simple primary key
     * 
     * @param key a BigDecimal for key.
     * @return a simply primary key
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key)
    {
        // A null key gives a null result rather than a key object.
        if (key == null)
        {
            return null;
        }

        return new SimplePrimaryKey(key);

    }

    /**
     * utility to convert a result set row into a till cash total DTO.
     * 
     * @param rs result set row
     * @return a populated Till Cash Total
     * @throws SQLException on error.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        // Columns are read by position, so this order must match the SELECT list: description,
        // TILL_CASH_TOTAL, then LCOUNT.
        int index = 1;

        TillCashTotalDTO tillCashTotalDTO = TillCashTotalDTOHome.create();
        tillCashTotalDTO.setShortDescription(rs.getString(index++));
        // Only the description gets an old value on load; the old cash total and old lCount stay
        // null.
        tillCashTotalDTO.setOldShortDescription(tillCashTotalDTO.getShortDescription());
        tillCashTotalDTO.setTillCashTotal(minimiseScale(rs.getBigDecimal(index++)));
        tillCashTotalDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // The DTO is marked loaded and persisted only after all the setters above have run.
        tillCashTotalDTO.setLoaded();
        tillCashTotalDTO.setPersisted();

        return tillCashTotalDTO;
    }

    /**
     * fetches a RecordBlock of TillCashTotal
     * 
     * @see ITillCashTotalDAO#fetchTillCashTotals(ITransactionContext, int, int)
     */
    public RecordBlock fetchTillCashTotals(ITransactionContext transactionContext, int start, int blockSize)
            throws PersistenceException
    {
        // check input parameters
        // start
        if (start < 1)
        {
            // Records are numbered from 1, so a start of 0 or less is refused before any query
            // runs.
            throw new InvalidStartRecordException("start must be at least 1");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 skips the query and returns EMPTY_BLOCK. Any other value, including a
        // negative one, runs the query.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchTillCashTotalsStatement(transactionContext);
                // The whole result is fetched. start and blockSize do not limit the query; they
                // only label the returned block.
                list = jdbctemplate.query(getFetchTillCashTotalsStatement(), params, getArgumentTypes(params),
                        createRowMapper());
                // The last record number is start + size - 1. For example, start 1 with 5 rows
                // gives records 1 to 5, and with no rows the last record is start - 1.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // PersistenceException is rethrown as it is, so the catch-all below does not wrap
                // it a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Gets Fetch Till Cash Total Statement
     * 
     * @return the SQL statement for fetching the till cash totals
     */
    public String getFetchTillCashTotalsStatement()
    {
        // Placeholders bind in order: the three event types for IN (?,?,?) first, then VALC_CONST.
        // populateFetchTillCashTotalsStatement must supply them in that order.
        StringBuffer sql = new StringBuffer();
        // The whole calculation is done within the database query
        // using the sum aggregate function of the sql...
        sql.append("SELECT ");
        sql.append("device.DEVC_SHORT_DESC,");
        sql.append("SUM(sm.SEME_MEDIA_VALUE) TILL_CASH_TOTAL,");
        sql.append("sm.LCOUNT  FROM (device LEFT OUTER JOIN CASH_SESSION cs ON (device.DEVC_SHORT_DESC = cs.TILL_SHORT_DESC)) ");
        sql.append("LEFT OUTER JOIN SESSION_EVENT se ON (cs.CSSN_SESSION_ID = se.CSSN_SESSION_ID ");
        sql.append(" AND cs.ORGU_CODE = se.ORGU_CODE ");
        sql.append(" AND cs.ORGU_CODE_CMPY = se.ORGU_CODE_CMPY ");
        sql.append(" AND se.SEEV_EVENT_TYPE IN (?,?,?)) ");
        sql.append("LEFT OUTER JOIN SESSION_MEDIA sm ON (se.CSSN_SESSION_ID = sm.CSSN_SESSION_ID ");
        sql.append("  AND se.ORGU_CODE = sm.ORGU_CODE ");
        sql.append(" AND se.ORGU_CODE_CMPY = sm.ORGU_CODE_CMPY ");
        sql.append(" AND se.SEEV_SEQ_NUMBER = sm.SEEV_SEQ_NUMBER ) ");
        // These tables are joined in the WHERE clause. Its conditions on sm columns drop rows
        // where the outer joins found no SESSION_MEDIA row, so tills with no matching media rows
        // are not returned.
        sql.append(", device_type ");
        sql.append(", validation_code ");
        sql.append(",media_type mt ");
        sql.append(", payment_media pm ");
        sql.append("WHERE device.DVTP_ID = device_type.DVTP_ID");
        sql.append(" AND device_type.VALC_ID_DEVC_TYPE = validation_code.VALC_ID");
        sql.append(" AND validation_code.VALC_CONST = ?");
        sql.append(" AND sm.MEDT_ID = mt.MEDT_ID");
        sql.append(" AND mt.MEDT_CONST = 1");
        sql.append(" AND sm.PAYM_ID = pm.PAYM_ID");
        sql.append(" AND pm.PAYM_BS_MEDIANR = 1");
        // Grouping on LCOUNT as well gives one row per till and LCOUNT value, so the same till can
        // appear more than once.
        sql.append(" GROUP BY device.DEVC_SHORT_DESC, sm.LCOUNT");
        
        return sql.toString();
    }

    /**
     * Gets populate the Fetch Till CashTotal Statement
     * 
     * @param transactionContext
     * @return an object array with the parameters of the statement
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchTillCashTotalsStatement(ITransactionContext transactionContext) throws SQLException,
            UnsupportedMethodException, PersistenceException
    {
        // The array size of 4 must match the four placeholders in getFetchTillCashTotalsStatement,
        // and the order of the values must match theirs.
        Object[] params = new Object[4];
        int i = 0;
        // The session event types on the tills to be included:
        // T is the start of day insert
        // F is a factory reset made on the tills
        // P paid out for set start of day...
        params[i++] = new String("T");
        params[i++] = new String("F");
        params[i++] = new String("P");
        // Validation code constant selecting the device type of the tills
        params[i++] = new BigDecimal("1301");

        return params;
    }
}
