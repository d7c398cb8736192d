/*
 * Reads and describes rows of the TXN_CUSTOMER table as TillCustomerDetailDTO objects.
 * fetchCustomerDetailByTxNo checks its arguments, builds a four-value parameter array with
 * populateFetchCustomerDetailByTxNoStatement and runs the SQL from
 * getFetchCustomerDetailByTxNoStatement through the inherited jdbctemplate. Each result row goes
 * through ResultMapper to createDTO, which reads the columns by position. The rows are then
 * wrapped in a RecordBlock. The column order of the SELECT, the placeholder order of the WHERE
 * clause and the order of the parameter array must stay in step with createDTO and with each
 * other. getChangeXML turns a DTO into an XML fragment holding both current and old values.
 */
package com.cytelin.v21.star.persistence.tillsales;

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

public class TillCustomerDetailDbDAO extends BaseDbDAO implements ITillCustomerDetailDAO {

    public String getRequiredSchemaVersion() {

        return "3.35.0";
    }

    /**
     * The cast requires a TillCustomerDetailDTO; any other PersistenceEntity fails with a
     * ClassCastException. The result is one table element whose action attribute comes from the
     * entity, with one child per field and a matching _OLD child for the old value.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        TillCustomerDetailDTO tillCustomerDetailDTO = (TillCustomerDetailDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='TXN_CUSTOMER' action='").append(dto.getAction()).append("'>\n");

        Object o = null;
        // A child element is written only when its value is non-null, so a field whose old value
        // is null yields the current element alone. For example, a store code of S1 with no old
        // store code gives <ORGU_CODE>S1</ORGU_CODE> and no ORGU_CODE_OLD line.
        o = formatXML(tillCustomerDetailDTO.getCompanyCode());
        if (o != null) buffer.append("    <ORGU_CODE_CMPY>").append(o).append("</ORGU_CODE_CMPY>\n");
        o = formatXML(tillCustomerDetailDTO.getOldCompanyCode());
        if (o != null) buffer.append("    <ORGU_CODE_CMPY_OLD>").append(o).append("</ORGU_CODE_CMPY_OLD>\n");
        o = formatXML(tillCustomerDetailDTO.getStoreCode());
        if (o != null) buffer.append("    <ORGU_CODE>").append(o).append("</ORGU_CODE>\n");
        o = formatXML(tillCustomerDetailDTO.getOldStoreCode());
        if (o != null) buffer.append("    <ORGU_CODE_OLD>").append(o).append("</ORGU_CODE_OLD>\n");
        o = formatXML(tillCustomerDetailDTO.getTillName());
        if (o != null) buffer.append("    <TILL_SHORT_DESC>").append(o).append("</TILL_SHORT_DESC>\n");
        o = formatXML(tillCustomerDetailDTO.getOldTillName());
        if (o != null) buffer.append("    <TILL_SHORT_DESC_OLD>").append(o).append("</TILL_SHORT_DESC_OLD>\n");
        // BigDecimal values skip formatXML and are appended directly, so their text is
        // BigDecimal.toString, which can include exponent notation for some scales.
        o = tillCustomerDetailDTO.getTransactionNumber();
        if (o != null) buffer.append("    <TXHD_TXN_NR>").append(o).append("</TXHD_TXN_NR>\n");
        o = tillCustomerDetailDTO.getOldTransactionNumber();
        if (o != null) buffer.append("    <TXHD_TXN_NR_OLD>").append(o).append("</TXHD_TXN_NR_OLD>\n");
        o = formatXML(tillCustomerDetailDTO.getCustomerId());
        if (o != null) buffer.append("    <TXCU_CUST_CODE>").append(o).append("</TXCU_CUST_CODE>\n");
        o = formatXML(tillCustomerDetailDTO.getOldCustomerId());
        if (o != null) buffer.append("    <TXCU_CUST_CODE_OLD>").append(o).append("</TXCU_CUST_CODE_OLD>\n");
        o = tillCustomerDetailDTO.getCustomerType();
        if (o != null) buffer.append("    <TXCU_CUST_TYPE>").append(o).append("</TXCU_CUST_TYPE>\n");
        o = tillCustomerDetailDTO.getOldCustomerType();
        if (o != null) buffer.append("    <TXCU_CUST_TYPE_OLD>").append(o).append("</TXCU_CUST_TYPE_OLD>\n");
        o = formatXML(tillCustomerDetailDTO.getCustometTitle());
        if (o != null) buffer.append("    <TXCU_TITLE>").append(o).append("</TXCU_TITLE>\n");
        o = formatXML(tillCustomerDetailDTO.getOldCustometTitle());
        if (o != null) buffer.append("    <TXCU_TITLE_OLD>").append(o).append("</TXCU_TITLE_OLD>\n");
        o = formatXML(tillCustomerDetailDTO.getCustomerFName());
        if (o != null) buffer.append("    <TXCU_FIRSTNAME>").append(o).append("</TXCU_FIRSTNAME>\n");
        o = formatXML(tillCustomerDetailDTO.getOldCustomerFName());
        if (o != null) buffer.append("    <TXCU_FIRSTNAME_OLD>").append(o).append("</TXCU_FIRSTNAME_OLD>\n");
        o = formatXML(tillCustomerDetailDTO.getCustomerInitials());
        if (o != null) buffer.append("    <TXCU_INITIALS>").append(o).append("</TXCU_INITIALS>\n");
        o = formatXML(tillCustomerDetailDTO.getOldCustomerInitials());
        if (o != null) buffer.append("    <TXCU_INITIALS_OLD>").append(o).append("</TXCU_INITIALS_OLD>\n");
        o = formatXML(tillCustomerDetailDTO.getCustomerLName());
        if (o != null) buffer.append("    <TXCU_LAST_NAME>").append(o).append("</TXCU_LAST_NAME>\n");
        o = formatXML(tillCustomerDetailDTO.getOldCustomerLName());
        if (o != null) buffer.append("    <TXCU_LAST_NAME_OLD>").append(o).append("</TXCU_LAST_NAME_OLD>\n");

        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Returns a new mapper on each call; the fetch method creates one for each query.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    protected final static class ResultMapper implements RowMapper {
        /**
         * Any PersistenceException from building the DTO is rethrown as an SQLException that
         * carries only its message, not the original exception as a cause.
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {

            try {
                return TillCustomerDetailDbDAO.createDTO(resultSet);
            } catch (PersistenceException e) {

                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }

    }

    /**
     * Returns null for a null input instead of building a key around null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd){
        if (bd == null)
        {
            return null;
        }

        return new SimplePrimaryKey(bd);
    }

    /**
     * Columns are read by position starting at 1, the first JDBC column, in the same order as the
     * SELECT list: company, store, till, transaction number, customer code, type, title, first
     * name, initials, last name. Reordering either side silently shifts values into the wrong
     * fields.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {

        int index = 1;
        // Goes through the Home so that a registered extension class is instantiated when one is
        // set.
        TillCustomerDetailDTO tillCustomerDetailDTO = TillCustomerDetailDTOHome.create();

        // Each value goes through the normal setter and is then copied into its old_ field, so
        // right after loading every current value equals its old value.
        tillCustomerDetailDTO.setCompanyCode(rs.getString(index++));
        tillCustomerDetailDTO.setOldCompanyCode(tillCustomerDetailDTO.getCompanyCode());
        tillCustomerDetailDTO.setStoreCode(rs.getString(index++));
        tillCustomerDetailDTO.setOldStoreCode(tillCustomerDetailDTO.getStoreCode());
        tillCustomerDetailDTO.setTillName(rs.getString(index++));
        tillCustomerDetailDTO.setOldTillName(tillCustomerDetailDTO.getTillName());
        // Numeric columns pass through minimiseScale before they are stored; because BigDecimal
        // equality depends on scale, the scale chosen here affects equals and hashCode on the DTO.
        tillCustomerDetailDTO.setTransactionNumber(minimiseScale(rs.getBigDecimal(index++)));
        tillCustomerDetailDTO.setOldTransactionNumber(tillCustomerDetailDTO.getTransactionNumber());
        tillCustomerDetailDTO.setCustomerId(rs.getString(index++));
        tillCustomerDetailDTO.setOldCustomerId(tillCustomerDetailDTO.getCustomerId());
        tillCustomerDetailDTO.setCustomerType(minimiseScale(rs.getBigDecimal(index++)));
        tillCustomerDetailDTO.setOldCustomerType(tillCustomerDetailDTO.getCustomerType());
        tillCustomerDetailDTO.setCustometTitle(rs.getString(index++));
        tillCustomerDetailDTO.setOldCustometTitle(tillCustomerDetailDTO.getCustometTitle());
        tillCustomerDetailDTO.setCustomerFName(rs.getString(index++));
        tillCustomerDetailDTO.setOldCustomerFName(tillCustomerDetailDTO.getCustomerFName());
        tillCustomerDetailDTO.setCustomerInitials(rs.getString(index++));
        tillCustomerDetailDTO.setOldCustomerInitials(tillCustomerDetailDTO.getCustomerInitials());
        tillCustomerDetailDTO.setCustomerLName(rs.getString(index++));
        tillCustomerDetailDTO.setOldCustomerLName(tillCustomerDetailDTO.getCustomerLName());
        // The loaded and persisted flags are set only after every field has been filled.
        tillCustomerDetailDTO.setLoaded();
        tillCustomerDetailDTO.setPersisted();

        return tillCustomerDetailDTO;
    }

    public RecordBlock fetchCustomerDetailByTxNo(
            ITransactionContext transactionContext,
            String companyCode,
            String storeCode,
            String tillName,
            BigDecimal transactionNumber,
            int start, int blockSize)
        throws
            com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        // start is 1-based; 0 or a negative value raises InvalidStartRecordException before any
        // key is checked.
        if (start < 1)
            throw new InvalidStartRecordException("start must be at least 1");
        // All four key parts are required; a null raises IllegalArgumentException, which is not a
        // PersistenceException.
        if (companyCode == null)
            throw new IllegalArgumentException("companyCode cannot be null");
        if (storeCode == null)
            throw new IllegalArgumentException("storeCode cannot be null");
        if (tillName == null)
            throw new IllegalArgumentException("tillName cannot be null");
        if (transactionNumber == null)
            throw new IllegalArgumentException("transactionNumber cannot be null");

        List list = new ArrayList();

        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 skips the database and returns RecordBlock.EMPTY_BLOCK. Any other
        // value, negative ones included, runs the query.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchCustomerDetailByTxNoStatement(
                        transactionContext,
                        companyCode,
                        storeCode,
                        tillName,
                        transactionNumber);

                // The SQL has no paging, so every matching row is returned; start and blockSize
                // only label the RecordBlock.
                list = jdbctemplate.query(getFetchCustomerDetailByTxNoStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last record number is start plus the row count minus 1: start 1 with 3 rows
                // gives 3, and start 1 with no rows gives 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // PersistenceExceptions raised inside the try pass through unchanged; they must be
                // caught before the general Exception clause, or they would be wrapped a second
                // time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Any other failure, including SQLExceptions from the mapper and runtime errors,
                // is logged and wrapped in a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    public String getFetchCustomerDetailByTxNoStatement() {
        // The four placeholders appear in the order company code, store code, till name,
        // transaction number, which is the order the parameter array is filled.
        String s = "SELECT txdCustDetails.ORGU_CODE_CMPY, txdCustDetails.ORGU_CODE, txdCustDetails.TILL_SHORT_DESC, txdCustDetails.TXHD_TXN_NR, txdCustDetails.TXCU_CUST_CODE, txdCustDetails.TXCU_CUST_TYPE, txdCustDetails.TXCU_TITLE, txdCustDetails.TXCU_FIRSTNAME, txdCustDetails.TXCU_INITIALS, txdCustDetails.TXCU_LAST_NAME FROM TXN_CUSTOMER txdCustDetails WHERE txdCustDetails.ORGU_CODE_CMPY=?"+
        " AND txdCustDetails.ORGU_CODE =? " +
        " AND txdCustDetails.TILL_SHORT_DESC = ?" +
        " AND txdCustDetails.TXHD_TXN_NR = ?";

        return s;
    }

    public Object[] populateFetchCustomerDetailByTxNoStatement(
            ITransactionContext transactionContext,
            String companyCode,
            String storeCode,
            String tillName,
            BigDecimal transactionNumber)
        throws
            java.sql.SQLException,
            com.cytelin.v21.star.framework.persistence.UnsupportedMethodException,
            PersistenceException
    {
        // The array length and fill order must match the four placeholders in the fetch statement.
        Object[] ret = new Object[4];
        int i = 0;
        ret[i++] = companyCode;
        ret[i++] = storeCode;
        ret[i++] = tillName;
        ret[i++] = transactionNumber;
        return ret;
    }


}
