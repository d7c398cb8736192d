/*
 * Reads pump test transaction details by joining the header, detail, information line, product and
 * validation code tables, and turns each row into a PumpTestDTO; it also renders a DTO's current
 * and previous values as an XML change fragment. fetchPumpTestDetails checks its arguments and
 * builds the ten bind values with populateFetchPumpTestDetailsStatement. It then runs the SQL from
 * getFetchPumpTestDetailsStatement through the inherited jdbctemplate and maps each row with
 * ResultMapper and createDTO. Nothing matches values by name, so the SELECT column order, the
 * WHERE placeholder order, the positional reads in createDTO and the bind array must all stay in
 * step.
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

public class PumpTestDbDAO extends BaseDbDAO implements IPumpTestDAO
{

    /**
     * Returns a constant version string; nothing in this class compares it with the database.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.2";
    }


    /**
     * Builds an XML fragment for the TXN_DETAIL table that carries the entity's action and, for
     * each field, a current tag followed by a matching _OLD tag. The argument must be a
     * PumpTestDTO, or the cast throws ClassCastException. Each value goes through formatXML, and
     * its tag is left out whenever formatXML returns null.
     */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException
    {
        PumpTestDTO pumpTestDTO = (PumpTestDTO) dto;
        StringBuffer buffer = new StringBuffer();

        buffer.append("  <table name='TXN_DETAIL' action='").append(dto.getAction()).append("'>\n");

        Object o = null;

        o = formatXML(pumpTestDTO.getOperatorCode());
        if (o != null)
        {
            buffer.append("    <TXDE_OPERATOR_CODE>").append(o).append("</TXDE_OPERATOR_CODE>\n");
        }

        o = formatXML(pumpTestDTO.getOldOperatorCode());
        if (o != null)
        {
            buffer.append("    <TXDE_OPERATOR_CODE_OLD>").append(o).append("</TXDE_OPERATOR_CODE_OLD>\n");
        }

        o = formatXML(pumpTestDTO.getTill());
        if (o != null)
        {
            buffer.append("    <TILL_SHORT_DESC>").append(o).append("</TILL_SHORT_DESC>\n");
        }

        o = formatXML(pumpTestDTO.getOldTill());
        if (o != null)
        {
            buffer.append("    <TILL_SHORT_DESC_OLD>").append(o).append("</TILL_SHORT_DESC_OLD>\n");
        }

        // The detail type and its old value skip formatXML and the null check, so unlike the
        // optional fields around them, both tags appear in every fragment.
        buffer.append("    <TXDE_DETAIL_TYPE>").append(pumpTestDTO.getType()).append("</TXDE_DETAIL_TYPE>\n");
        buffer.append("    <TXDE_DETAIL_TYPE_OLD>").append(pumpTestDTO.getOldType()).append("</TXDE_DETAIL_TYPE_OLD>\n");

        o = formatXML(pumpTestDTO.getTransactionNumber());
        if (o != null)
        {
            buffer.append("    <TXHD_TXN_NR>").append(o).append("</TXHD_TXN_NR>\n");
        }

        o = formatXML(pumpTestDTO.getOldTransactionNumber());
        if (o != null)
        {
            buffer.append("    <TXHD_TXN_NR_OLD>").append(o).append("</TXHD_TXN_NR_OLD>\n");
        }

        o = formatXML(pumpTestDTO.getPumpNumber());
        if (o != null)
        {
            buffer.append("    <TXDE_PUMP_NR>").append(o).append("</TXDE_PUMP_NR>\n");
        }

        o = formatXML(pumpTestDTO.getOldPumpNumber());
        if (o != null)
        {
            buffer.append("    <TXDE_PUMP_NR_OLD>").append(o).append("</TXDE_PUMP_NR_OLD>\n");
        }

        o = formatXML(pumpTestDTO.getQuantity());
        if (o != null)
        {
            buffer.append("    <TXDE_MEASURE>").append(o).append("</TXDE_MEASURE>\n");
        }

        o = formatXML(pumpTestDTO.getOldQuantity());
        if (o != null)
        {
            buffer.append("    <TXDE_MEASURE_OLD>").append(o).append("</TXDE_MEASURE_OLD>\n");
        }

        o = formatXML(pumpTestDTO.getUnitOfMeasure());
        if (o != null)
        {
            buffer.append("    <TXDE_UNOM_CODE>").append(o).append("</TXDE_UNOM_CODE>\n");
        }

        o = formatXML(pumpTestDTO.getOldUnitOfMeasure());
        if (o != null)
        {
            buffer.append("    <TXDE_UNOM_CODE_OLD>").append(o).append("</TXDE_UNOM_CODE_OLD>\n");
        }

        o = formatXML(pumpTestDTO.getValue());
        if (o != null)
        {
            buffer.append("    <TXDE_VALUE_LINE>").append(o).append("</TXDE_VALUE_LINE>\n");
        }

        o = formatXML(pumpTestDTO.getOldValue());
        if (o != null)
        {
            buffer.append("    <TXDE_VALUE_LINE_OLD>").append(o).append("</TXDE_VALUE_LINE_OLD>\n");
        }

        o = formatXML(pumpTestDTO.getStockLocation());
        if (o != null)
        {
            buffer.append("    <TXDE_STOCK_LOCN>").append(o).append("</TXDE_STOCK_LOCN>\n");
        }

        o = formatXML(pumpTestDTO.getOldStockLocation());
        if (o != null)
        {
            buffer.append("    <TXDE_STOCK_LOCN_OLD>").append(o).append("</TXDE_STOCK_LOCN_OLD>\n");
        }

        o = formatXML(pumpTestDTO.getFinishDate());
        if (o != null)
        {
            buffer.append("    <TXHD_FINISH_DATE>").append(o).append("</TXHD_FINISH_DATE>\n");
        }

        o = formatXML(pumpTestDTO.getOldFinishDate());
        if (o != null)
        {
            buffer.append("    <TXHD_FINISH_DATE_OLD>").append(o).append("</TXHD_FINISH_DATE_OLD>\n");
        }

        o = formatXML(pumpTestDTO.getInfoValcId());
        if (o != null)
        {
            buffer.append("    <VALC_ID>").append(o).append("</VALC_ID>\n");
        }

        o = formatXML(pumpTestDTO.getOldInfoValcId());
        if (o != null)
        {
            buffer.append("    <VALC_ID_OLD>").append(o).append("</VALC_ID_OLD>\n");
        }

        o = formatXML(pumpTestDTO.getInfoValue());
        if (o != null)
        {
            buffer.append("    <INFL_VALUE>").append(o).append("</INFL_VALUE>\n");
        }

        o = formatXML(pumpTestDTO.getOldInfoValue());
        if (o != null)
        {
            buffer.append("    <INFL_VALUE_OLD>").append(o).append("</INFL_VALUE_OLD>\n");
        }


        o = formatXML(pumpTestDTO.getProductName());
        if (o != null)
        {
            buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
        }

        o = formatXML(pumpTestDTO.getOldProductName());
        if (o != null)
        {
            buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");
        }

        // Only this table element is returned; no enclosing root element is added here.
        buffer.append("  </table>\n");

        return buffer.toString();
    }
    

    /**
     * Each query gets a fresh ResultMapper. It holds no state, so every row's mapping depends only
     * on createDTO.
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }
    
    /**
     * Adapts createDTO to Spring's RowMapper and ignores the row number argument. A
     * PersistenceException is rethrown as an SQLException that carries its message, because mapRow
     * may only throw SQLException.
     */
    protected final static class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int i)
            throws SQLException
        {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: "+e.getMessage());
            }
        }
    }

 
    /**
     * Wraps a non-null BigDecimal in a SimplePrimaryKey and returns null for null, rather than a
     * key that holds null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        if (bd == null) return null;

        return new SimplePrimaryKey(bd);
    }

    
    /**
     * Reads the columns strictly by position, so the setter order here must match the SELECT list:
     * operator code is column 1 and product name is column 13. Each value is also copied into its
     * old field, so a freshly loaded DTO has identical current and previous values, and
     * getChangeXML on it emits each tag pair with the same content. rs.getInt returns 0 for an SQL
     * NULL detail type, so here that case cannot be told apart from a real 0.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        int   index = 1;
        PumpTestDTO pumpTestDTO = PumpTestDTOHome.create();

        pumpTestDTO.setOperatorCode(rs.getString(index++));                 // TXDE.TXDE_OPERATOR_CODE
        pumpTestDTO.setOldOperatorCode(pumpTestDTO.getOperatorCode());
        pumpTestDTO.setTill(rs.getString(index++));                         // TXDE.TILL_SHORT_DESC
        pumpTestDTO.setOldTill(pumpTestDTO.getTill());
        pumpTestDTO.setType(rs.getInt(index++));                            // TXDE.TXDE_DETAIL_TYPE
        pumpTestDTO.setOldType(pumpTestDTO.getType());
        pumpTestDTO.setTransactionNumber(rs.getString(index++));            // TXDE.TXHD_TXN_NR
        pumpTestDTO.setOldTransactionNumber(pumpTestDTO.getTransactionNumber());
        pumpTestDTO.setPumpNumber(rs.getString(index++));                   // TXDE.TXDE_PUMP_NR
        pumpTestDTO.setOldPumpNumber(pumpTestDTO.getPumpNumber());
        pumpTestDTO.setQuantity(rs.getString(index++));                     // TXDE.TXDE_MEASURE
        pumpTestDTO.setOldQuantity(pumpTestDTO.getQuantity());
        pumpTestDTO.setUnitOfMeasure(rs.getString(index++));                // TXDE.TXDE_UNOM_CODE
        pumpTestDTO.setOldUnitOfMeasure(pumpTestDTO.getUnitOfMeasure());
        pumpTestDTO.setValue(rs.getString(index++));                        // TXDE.TXDE_VALUE_LINE
        pumpTestDTO.setOldValue(pumpTestDTO.getValue());
        pumpTestDTO.setStockLocation(rs.getString(index++));                // TXDE.TXDE_STOCK_LOCN
        pumpTestDTO.setOldStockLocation(pumpTestDTO.getStockLocation());
        pumpTestDTO.setFinishDate(rs.getString(index++));                   // TXHD.TXHD_FINISH_DATE
        pumpTestDTO.setOldFinishDate(pumpTestDTO.getFinishDate());
        pumpTestDTO.setInfoValcId(rs.getString(index++));                   // INFL.VALC_ID
        pumpTestDTO.setOldInfoValcId(pumpTestDTO.getInfoValcId());
        pumpTestDTO.setInfoValue(rs.getString(index++));                    // INFL.INFL_VALUE
        pumpTestDTO.setOldInfoValue(pumpTestDTO.getInfoValue());
        pumpTestDTO.setProductName(rs.getString(index++));                  // PROD.PROD_NAME
        pumpTestDTO.setOldProductName(pumpTestDTO.getProductName());

        pumpTestDTO.setLoaded();
        pumpTestDTO.setPersisted();

        return pumpTestDTO;
    }

    /**
     * Returns a RecordBlock of PumpTestDTOs for one company and store whose header finish date
     * lies in the inclusive range dateFrom to dateTo. A start below 1 or any null string argument
     * is rejected before any query runs. A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without
     * touching the database.
     */
    public RecordBlock fetchPumpTestDetails(ITransactionContext transactionContext, String companyCode, String storeCode, String dateFrom, String dateTo, int constant, String reasonCode, int reasonType, int detailTypeAudit, int valcConstant, int detailTypeAudit2, int start, int blockSize) throws PersistenceException
    {
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (companyCode == null) throw new IllegalArgumentException("companyCode cannot be null");
        if (storeCode == null) throw new IllegalArgumentException("storeCode cannot be null");
        if (dateFrom == null) throw new IllegalArgumentException("dateFrom cannot be null");
        if (dateTo == null) throw new IllegalArgumentException("dateTo cannot be null");
        if (reasonCode == null) throw new IllegalArgumentException("reasonCode cannot be null");
        
        List           list = new ArrayList();
        // Stays EMPTY_BLOCK unless the query path below runs.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchPumpTestDetailsStatement(transactionContext, companyCode, storeCode, dateFrom, dateTo, constant, reasonCode, reasonType, detailTypeAudit, valcConstant, detailTypeAudit2);
                list = jdbctemplate.query(getFetchPumpTestDetailsStatement(),
                                          params,
                                          getArgumentTypes(params),
                                          createRowMapper());
                // The list holds every row the statement returned, and the block's last record
                // number is derived from its size. With start 1 and 25 rows it is 25; with start
                // 11 and no rows it is 10, one below start.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // A PersistenceException passes through unchanged, so the general catch below does
                // not wrap it a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Anything else, such as a Spring data access exception from the query, is logged
                // and wrapped as a PersistenceException, the only checked type this method
                // declares.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        
        return recordBlock;
    }

    public String getFetchPumpTestDetailsStatement()
    {
        // The ten placeholders, in order, are company, store, date from, date to, transaction
        // type, reason code, reason type, detail type, validation constant and the detail type for
        // exclusion. The outer joins keep detail rows that have no information line or product and
        // leave those columns null. With both detail types 5 and constant 7, a type 5 row is kept
        // only when VALC_CONST is 7. A type 5 row with no information line is dropped, because its
        // null comparison is not true. Rows of any other type are always kept.
        String s = 
            "SELECT " +
            "det.TXDE_OPERATOR_CODE, " +
            "det.TILL_SHORT_DESC, " +
            "det.TXDE_DETAIL_TYPE, " +
            "det.TXHD_TXN_NR, " +
            "det.TXDE_PUMP_NR, " +
            "det.TXDE_MEASURE, " +
            "det.TXDE_UNOM_CODE, " +
            "det.TXDE_VALUE_LINE, " +
            "det.TXDE_STOCK_LOCN, " +
            "hdr.TXHD_FINISH_DATE, " +
            "info.VALC_ID, " +
            "info.INFL_VALUE, " +
            "prod.PROD_NAME " +
            "FROM TXN_HEADER hdr, TXN_DETAIL det " +
            "LEFT OUTER JOIN INFORMATION_LINE info ON " +
                "(det.TXHD_TXN_NR = info.TXHD_TXN_NR AND " +
                "det.TILL_SHORT_DESC = info.TILL_SHORT_DESC AND " +
                "det.TXDE_DETAIL_NR = info.TXDE_DETAIL_NR AND " +
                "det.ORGU_CODE = info.ORGU_CODE AND " +
                "det.ORGU_CODE_CMPY = info.ORGU_CODE_CMPY) " +
            "LEFT OUTER JOIN PRODUCT prod ON " +
                "det.TXDE_SKU_CODE = prod.PROD_SKU " +
            "LEFT OUTER JOIN VALIDATION_CODE valc ON " +
                "info.VALC_CONST = valc.VALC_CONST " +
            "WHERE " +
            "det.TXHD_TXN_NR = hdr.TXHD_TXN_NR AND " +
            "det.TILL_SHORT_DESC = hdr.TILL_SHORT_DESC AND " +
            "hdr.ORGU_CODE = det.ORGU_CODE AND " +
            "hdr.ORGU_CODE_CMPY = det.ORGU_CODE_CMPY AND " +
            "hdr.ORGU_CODE_CMPY=? AND " +
            "hdr.ORGU_CODE=? AND " +
            "hdr.TXHD_FINISH_DATE BETWEEN ? AND ? AND " +
            "hdr.TXHD_TXN_TYPE = ? AND " +
            "hdr.TXHD_RESN_CODE = ? AND " +
            "hdr.TXHD_RSTY_TYPE = ? AND " +
            "((det.TXDE_DETAIL_TYPE = ? AND valc.VALC_CONST = ?) " +
                "OR (det.TXDE_DETAIL_TYPE != ?)) " +
            "ORDER BY hdr.TXHD_TXN_NR ASC, hdr.TXHD_FINISH_DATE ASC";

        // Rows come back ordered by transaction number and then finish date, so the details of one
        // transaction sit next to each other in the RecordBlock.
        return s;
    }

    /**
     * The slots must follow the placeholder order of getFetchPumpTestDetailsStatement. The array
     * holds exactly ten, so adding a placeholder needs a larger array as well as a new slot, or
     * the extra index throws ArrayIndexOutOfBoundsException.
     */
    public Object[] populateFetchPumpTestDetailsStatement(ITransactionContext transactionContext, String companyCode, String storeCode, String dateFrom, String dateTo, int constant, String reasonCode, int reasonType, int detailTypeAudit, int valcConstant, int detailTypeAudit2)
            throws SQLException, UnsupportedMethodException,
            PersistenceException
    {
        Object[] params = new Object[10];
        int i = 0;

        params[i++] = companyCode;                      // hdr.ORGU_CODE_CMPY=?
        params[i++] = storeCode;                        // hdr.ORGU_CODE=?
        params[i++] = dateFrom;                         // hdr.TXHD_FINISH_DATE >= ?
        params[i++] = dateTo;                           // hdr.TXHD_FINISH_DATE <= ?
        // The int arguments are boxed as Integer because the bind array holds objects.
        params[i++] = new Integer(constant);            // hdr.TXHD_TXN_TYPE = ?
        params[i++] = reasonCode;                       // hdr.TXHD_RESN_CODE = ?
        params[i++] = new Integer(reasonType);          // hdr.TXHD_RSTY_TYPE = ?
        // The two detail type values fill separate placeholders, so the inclusion test and the
        // exclusion test can use different types.
        params[i++] = new Integer(detailTypeAudit);     // det.TXDE_DETAIL_TYPE = ?
        params[i++] = new Integer(valcConstant);        // valc.VALC_CONST = ?
        params[i++] = new Integer(detailTypeAudit2);    // det.TXDE_DETAIL_TYPE != ?

        return params;
    }

}
