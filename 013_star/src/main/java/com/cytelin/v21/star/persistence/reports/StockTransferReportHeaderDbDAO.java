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
 * Database implementation of the Stock transfer Header DAO.
 */
public class StockTransferReportHeaderDbDAO extends BaseDbDAO implements IStockTransferReportHeaderDAO {
    /**
     * Reports the schema version this DAO's SQL expects, for the base class to check.
     */
    @Override
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /** @see BaseDbDAO#getChangeXML */
    @Override
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        StockTransferReportHeaderDTO stockTransferReportHeaderDTO = (StockTransferReportHeaderDTO) dto;

        StringBuffer buffer = new StringBuffer();
        
        buffer.append("  <table name='ADDRESS' action='")
        .append(dto.getAction()).append("'>\n");

        Object value = null;

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /** @see BaseDbDAO#createRowMapper */
    @Override
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * A Spring RowMapper that will be used to map a 
     * ResultSet for a DTO object.
     */
    protected final static class ResultMapper implements RowMapper
    {
        /**
         * Creates and populates a PersistenceEntity from
         * the data in the current row of a ResultSet.  
         *
         * @param resultSet the ResultSet to map.  
         * @param rowNum the number of the current row.
         *
         * @throws SQLException if any SQL error occurs.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                // RowMapper may only throw SQLException, so a PersistenceException from building
                // the DTO is rethrown as one below; only its message is kept, not the cause.
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /** Utility method to convert a BigDecimal to a SimplePrimaryKey */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // Null in gives null out, so a missing database key stays null and no key object is
        // created.
        if (bd == null)
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey(bd);
        }
    }

    /**
     * Creates a DTO populated from the current row of a ResultSet.
     *
     * @param rs a ResultSet containing a query result.
     *
     * @throws PersistenceException
     * @throws SQLException 
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        // Columns are read by position, so the order of the setters below must match the SELECT
        // list column for column: ten columns for the sending store, then eight for the receiving
        // store.
        int index = 1;

        StockTransferReportHeaderDTO stockTransferReportHeaderDTO = StockTransferReportHeaderDTOHome.create();

        // set all attributes to the values in rs 
        stockTransferReportHeaderDTO.setFromStoreCode(rs.getString(index++)); 
        // Each Old field is set to the value just read, so current and old values start out equal.
        stockTransferReportHeaderDTO.setOldFromStoreCode(stockTransferReportHeaderDTO.getFromStoreCode()); 
        stockTransferReportHeaderDTO.setFromStoreName(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldFromStoreName(stockTransferReportHeaderDTO.getFromStoreName()); 
        stockTransferReportHeaderDTO.setFromStoreAddrLine1(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldFromStoreAddrLine1(stockTransferReportHeaderDTO.getFromStoreAddrLine1()); 
        stockTransferReportHeaderDTO.setFromStoreAddrLine2(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldFromStoreAddrLine2(stockTransferReportHeaderDTO.getFromStoreAddrLine2()); 
        stockTransferReportHeaderDTO.setFromStoreAddrLine3(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldFromStoreAddrLine3(stockTransferReportHeaderDTO.getFromStoreAddrLine3()); 
        stockTransferReportHeaderDTO.setFromStoreAddrLine4(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldFromStoreAddrLine4(stockTransferReportHeaderDTO.getFromStoreAddrLine4()); 
        stockTransferReportHeaderDTO.setFromStoreAddrLine5(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldFromStoreAddrLine5(stockTransferReportHeaderDTO.getFromStoreAddrLine5()); 
        stockTransferReportHeaderDTO.setFromStorePostcode(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldFromStorePostcode(stockTransferReportHeaderDTO.getFromStorePostcode()); 
        stockTransferReportHeaderDTO.setFromStoreTelephone(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldFromStoreTelephone(stockTransferReportHeaderDTO.getFromStoreTelephone()); 
        stockTransferReportHeaderDTO.setFromStoreVatRegNo(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldFromStoreVatRegNo(stockTransferReportHeaderDTO.getFromStoreVatRegNo()); 
        stockTransferReportHeaderDTO.setToStoreCode(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldToStoreCode(stockTransferReportHeaderDTO.getToStoreCode()); 
        stockTransferReportHeaderDTO.setToStoreName(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldToStoreName(stockTransferReportHeaderDTO.getToStoreName()); 
        stockTransferReportHeaderDTO.setToStoreAddrLine1(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldToStoreAddrLine1(stockTransferReportHeaderDTO.getToStoreAddrLine1()); 
        stockTransferReportHeaderDTO.setToStoreAddrLine2(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldToStoreAddrLine2(stockTransferReportHeaderDTO.getToStoreAddrLine2()); 
        stockTransferReportHeaderDTO.setToStoreAddrLine3(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldToStoreAddrLine3(stockTransferReportHeaderDTO.getToStoreAddrLine3()); 
        stockTransferReportHeaderDTO.setToStoreAddrLine4(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldToStoreAddrLine4(stockTransferReportHeaderDTO.getToStoreAddrLine4()); 
        stockTransferReportHeaderDTO.setToStoreAddrLine5(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldToStoreAddrLine5(stockTransferReportHeaderDTO.getToStoreAddrLine5()); 
        stockTransferReportHeaderDTO.setToStorePostcode(rs.getString(index++)); 
        stockTransferReportHeaderDTO.setOldToStorePostcode(stockTransferReportHeaderDTO.getToStorePostcode()); 

        // Marks the DTO as loaded and persisted before it is returned from a database row.
        stockTransferReportHeaderDTO.setLoaded();
        stockTransferReportHeaderDTO.setPersisted();

        return stockTransferReportHeaderDTO;
    }

    /**
     * Executes the SELECT statement, building a collection of DTOs
     * from the result.
     *
     * @param transactionContext The current transaction context.
     * @param fromOrguID1 The first part of the primary key of the item to
     * fetch addresses for.
     * @param fromOrguID2 The second part of the primary key of the item to
     * fetch addresses for.
     * @param toOrguID1 The first part of the primary key of the item to
     * fetch addresses for.
     * @param toOrguID2 The second part of the primary key of the item to
     * fetch addresses for.
     * @param start the index of the first record to return.
     * @param blockSize the number of records in the returned 
     * {@link com.cytelin.v21.star.framework.persistence.RecordBlock}
     *
     * @return RecordBlock of DTO objects
     * @throws PersistenceException
     */
    public RecordBlock fetchAddresses(
            ITransactionContext transactionContext, PrimaryKey fromOrguID1, PrimaryKey fromOrguID2, 
            PrimaryKey toOrguID1, PrimaryKey toOrguID2, int start, int blockSize)
        throws PersistenceException
    {
        // Record indexes are 1-based.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if(fromOrguID1 == null)
        {
            throw new IllegalArgumentException("fromOrguID1 cannot be null");
        }
        
        if(fromOrguID2 == null)
        {
            throw new IllegalArgumentException("fromOrguID2 cannot be null");
        }

        if(toOrguID1 == null)
        {
            throw new IllegalArgumentException("toOrguID1 cannot be null");
        }
        
        if(toOrguID2 == null)
        {
            throw new IllegalArgumentException("toOrguID2 cannot be null");
        }
        

        // When blockSize is 0 no query runs and the shared empty block is returned.
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                // The cast inside this call fails with a ClassCastException for keys that are not
                // SimplePrimaryKey, and the general catch below wraps it in a
                // PersistenceException.
                Object[] params = populateFetchAddressesStatement(transactionContext, fromOrguID1, fromOrguID2, toOrguID1, toOrguID2);
                list = jdbctemplate.query(getFetchAddressesStatement(), params, getArgumentTypes(params), createRowMapper());

                // The last index is start plus the row count minus one. For example, start 5 with
                // 3 rows gives 7, and an empty result gives 4, one before start.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);

            }
            catch (PersistenceException pe)
            {
                // Rethrown unchanged so it is not wrapped a second time by the catch below.
                throw pe;
            }
            catch(Exception sqle)
            {
                // Any other failure, including the SQLException raised in mapRow once the JDBC
                // layer has translated it, is logged and wrapped.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Returns the SELECT statement to run in the fetch method.
     */
    public String getFetchAddressesStatement()
    {
                
                String s = "";
                // The tables have no join conditions, so the result is the product of the rows
                // each alias matches. For example, two matching sending addresses and one
                // receiving address give two rows.
                s += "    SELECT orgufr.ORGU_CODE";
                s += "          ,orgufr.ORGU_NAME";
                s += "          ,addrfr.addr_line_1 addr1_line_1";
                s += "          ,addrfr.addr_line_2 addr1_line_2";
                s += "          ,addrfr.addr_line_3 addr1_line_3";
                s += "          ,addrfr.addr_line_4 addr1_line_4";
                s += "          ,addrfr.addr_line_5 addr1_line_5";
                s += "          ,addrfr.addr_postal_ref addr1_postal_ref";
                s += "          ,addrfr.addr_telephone addr1_telephone";
                s += "          ,orgufr.ORGU_VAT_REG_NO";
                s += "          ,orguto.ORGU_CODE";
                s += "          ,orguto.ORGU_NAME";
                s += "          ,addrto.addr_line_1 addr2_line_1";
                s += "          ,addrto.addr_line_2 addr2_line_2";
                s += "          ,addrto.addr_line_3 addr2_line_3";
                s += "          ,addrto.addr_line_4 addr2_line_4";
                s += "          ,addrto.addr_line_5 addr2_line_5";
                s += "          ,addrto.addr_postal_ref addr2_postal_ref";
                // Keep the select list in step with createDTO, which reads by position rather than
                // by column name.
                s += "    FROM ADDRESS addrfr, ADDRESS addrto, ORG_UNIT orgufr, ORG_UNIT orguto";
                // The placeholders are bound in this order: sending address owner, sending org
                // unit, receiving address owner, receiving org unit.
                // populateFetchAddressesStatement must fill them in the same order.
                s += "    WHERE addrfr.ADDR_OWNER_ID = ? AND orgufr.ORGU_ID = ?";
                // The same ADDS_ID and ADDT_ID filters apply to both addresses, so change both
                // pairs together.
                s += "     AND addrfr.ADDS_ID = 3";
                s += "    AND addrfr.ADDT_ID = 3";
                s += "    AND addrto.ADDR_OWNER_ID = ? AND orguto.ORGU_ID = ?";
                s += "     AND addrto.ADDS_ID = 3";
                s += "    AND addrto.ADDT_ID = 3";

                return s;
    }

    /**
     * Populates the fetch method's select statement with its parameters
     * according to what is required.
     *
     * @param transactionContext The current transaction context.
     * @param fromOrguID1 The first part of the primary key of the item to
     * fetch addresses for.
     * @param fromOrguID2 The second part of the primary key of the item to
     * fetch addresses for.
     * @param toOrguID1 The first part of the primary key of the item to
     * fetch addresses for.
     * @param toOrguID2 The second part of the primary key of the item to
     * fetch addresses for.
     *
     * @return Object[] containing parameters to use with the SELECT statement
     * @throws PersistenceException
     */
    public Object[] populateFetchAddressesStatement(
            ITransactionContext transactionContext,
            PrimaryKey fromOrguID1, PrimaryKey fromOrguID2, PrimaryKey toOrguID1, PrimaryKey toOrguID2)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // There is one slot per placeholder, filled in the order the SELECT uses them.
        Object[] params = new Object[4];

        int i = 0;
        // The casts assume every key is a SimplePrimaryKey. A null key binds as SQL NULL, which
        // matches no row under "=".
        params[i++] = fromOrguID1 == null ? null
            : ((SimplePrimaryKey) fromOrguID1).getId();
        params[i++] = fromOrguID2 == null ? null
                : ((SimplePrimaryKey) fromOrguID2).getId();
        params[i++] = toOrguID1 == null ? null
                : ((SimplePrimaryKey) toOrguID1).getId();
        params[i++] = toOrguID2 == null ? null
                : ((SimplePrimaryKey) toOrguID2).getId();

        return params;
    }

}
