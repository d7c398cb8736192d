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
 * Reads price change history for the report and renders one history row as change XML. Each field
 * is held twice, as the current value and as an "old" copy.
 */
public class PriceChangeDbDAO extends BaseDbDAO implements IPriceChangeDAO {

    /**
     * Gets required schema version.
     *
     * @return the schema version
     */
    public String getRequiredSchemaVersion() {
        return "3.40.2";
    }

    /**
     * Returns a String representing the updated and original values
     *
     * @param dto The dto containing details of the price change
     * @return Changes
     * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Throws ClassCastException if the entity is not a PriceChangeDTO.
        PriceChangeDTO priceChangeDTO = (PriceChangeDTO) dto;
        StringBuffer changes = new StringBuffer();
        Object newValue = null;
        changes.append("  <table name='PRODUCT_HISTORY' action='").append(dto.getAction()).append("'>\n");
        // A field is written only when formatXML gives a non-null value. Null fields are left out
        // of the XML instead of being written as empty elements.
        newValue = formatXML(priceChangeDTO.getDateTime());
        if (newValue != null) {
            changes.append("    <PRHS_DATE_TIME>").append(newValue).append("</PRHS_DATE_TIME>\n");
        }
        newValue = formatXML(priceChangeDTO.getOldDateTime());
        if (newValue != null) {
            changes.append("    <PRHS_DATE_TIME_OLD>").append(newValue).append("</PRHS_DATE_TIME_OLD>\n");
        }
        newValue = formatXML(priceChangeDTO.getLogonName());
        if (newValue != null) {
            changes.append("    <AUSR_LOGON_NAME>").append(newValue).append("</AUSR_LOGON_NAME>\n");
        }
        newValue = formatXML(priceChangeDTO.getOldLogonName());
        if (newValue != null) {
            changes.append("    <AUSR_LOGON_NAME_OLD>").append(newValue).append("</AUSR_LOGON_NAME_OLD>\n");
        }
        newValue = formatXML(priceChangeDTO.getProdSku());
        if (newValue != null) {
            changes.append("    <PRHS_PROD_SKU>").append(newValue).append("</PRHS_PROD_SKU>\n");
        }
        newValue = formatXML(priceChangeDTO.getOldProdSku());
        if (newValue != null) {
            changes.append("    <PRHS_PROD_SKU_OLD>").append(newValue).append("</PRHS_PROD_SKU_OLD>\n");
        }
        newValue = formatXML(priceChangeDTO.getOldPrice());
        if (newValue != null) {
            changes.append("    <PRHS_OLD_UNIT_PRCE>").append(newValue).append("</PRHS_OLD_UNIT_PRCE>\n");
        }
        newValue = formatXML(priceChangeDTO.getOldOldPrice());
        if (newValue != null) {
            changes.append("    <PRHS_OLD_UNIT_PRCE_OLD>").append(newValue).append("</PRHS_OLD_UNIT_PRCE_OLD>\n");
        }
        newValue = formatXML(priceChangeDTO.getNewPrice());
        if (newValue != null) {
            changes.append("    <PRHS_NEW_UNIT_PRCE>").append(newValue).append("</PRHS_NEW_UNIT_PRCE>\n");
        }
        newValue = formatXML(priceChangeDTO.getOldNewPrice());
        if (newValue != null) {
            changes.append("    <PRHS_NEW_UNIT_PRCE_OLD>").append(newValue).append("</PRHS_NEW_UNIT_PRCE_OLD>\n");
        }
        newValue = formatXML(priceChangeDTO.getProdName());
        if (newValue != null) {
            changes.append("    <PROD_NAME>").append(newValue).append("</PROD_NAME>\n");
        }
        newValue = formatXML(priceChangeDTO.getOldProdName());
        if (newValue != null) {
            changes.append("    <PROD_NAME_OLD>").append(newValue).append("</PROD_NAME_OLD>\n");
        }
        changes.append("  </table>\n");
        return changes.toString();
    }

    /**
     * Creates a rowmapper for the resultset
     *
     * @return A row mapper
     * @throws java.sql.SQLException
     * @throws PersistenceException
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Spring RowMapper for mapping resultset row to PersistenceEntity.
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * Implementation of RowMapper.mapRow(ResultSet resultSet, int rowNum).
         *
         * @param resultSet Jdbc result set
         * @param rowNum    the number of the current row
         * @return the result object for the current row
         * @throws java.sql.SQLException if an SQLException is encountered getting column
         *                               values
         * @see org.springframework.jdbc.core.RowMapper#mapRow(ResultSet, int)
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            // mapRow may only throw SQLException, so a PersistenceException is turned into one.
            // Only its message is kept, not the exception itself.
            try {
                return PriceChangeDbDAO.createDTO(resultSet);
            } catch (PersistenceException pe) {
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Creates a simple primary key from an id
     *
     * @param id The primary key
     * @return The simple primary key (or null if the id is null)
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        // A null id gives a null key instead of a key that wraps null.
        if (id == null) {
            return null;
        } else {
            return new SimplePrimaryKey(id);
        }
    }

    /**
     * Creates a DTO from a resultset row.
     *
     * @param rs Jdbc result set
     * @return A DTO initialised from the row
     * @throws SQLException         If an exception is encountered retrieving data from the result set
     * @throws PersistenceException If an exception is encountered creating the DTO
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Column indexes start at 1 and must follow the SELECT order in
        // getFetchPriceChangesStatement: date/time, logon name, SKU, old price, new price, product
        // name.
        int index = 1;
        PriceChangeDTO dto = PriceChangeDTOHome.create();

        dto.setDateTime(rs.getString(index++));
        // Each "old" value is copied from the value just read, so a freshly loaded entity starts
        // with no differences between its current and original fields.
        dto.setOldDateTime(dto.getDateTime());
        dto.setLogonName(rs.getString(index++));
        dto.setOldLogonName(dto.getLogonName());
        dto.setProdSku(rs.getString(index++));
        dto.setOldProdSku(dto.getProdSku());
        dto.setOldPrice(rs.getString(index++));
        dto.setOldOldPrice(dto.getOldPrice());
        dto.setNewPrice(rs.getString(index++));
        dto.setOldNewPrice(dto.getNewPrice());
        dto.setProdName(rs.getString(index++));
        dto.setOldProdName(dto.getProdName());

        // Marks the DTO as loaded from and already held in the database, not as a new record.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /**
     * Fetches a block of price change dtos from the database
     *
     * @param tc       The transaction context
     * @param orguId   The orgu id
     * @param status   The product handling value
     * @param dateFrom The date from
     * @param dateTo   The date to
     * @param start    The start record
     * @param amount   The amount
     * @return A record block of prices
     * @throws PersistenceException The Persistence exception
     */
    public RecordBlock fetchPriceChanges(ITransactionContext tc, String orguId, int status, String dateFrom, String dateTo, int start, int amount) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (orguId == null) {
            throw new IllegalArgumentException("orguId cannot be null");
        }
        if (dateFrom == null) {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if (dateTo == null) {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        List elements = new ArrayList();
        RecordBlock blk = RecordBlock.EMPTY_BLOCK;

        // An amount of 0 returns RecordBlock.EMPTY_BLOCK without running the query.
        if (amount != 0) {
            try {
                Object[] args = populateFetchPriceChangesStatement(tc, orguId, status, dateFrom, dateTo);

                // The SQL has no row limit, so every matching row is read whatever start and
                // amount are.
                elements = jdbctemplate.query(getFetchPriceChangesStatement(), args, getArgumentTypes(args), createRowMapper());
                // The last record index is start + rows - 1. Start 1 with 20 rows gives 1..20.
                // Start 5 with no rows gives 5..4.
                blk = new RecordBlock(elements, start, amount, 0, start + elements.size() - 1);

            } catch (PersistenceException e) {
                throw e;
            } catch (Exception e) {
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }
        return blk;
    }

    /**
     * Gets the statement required to fetch a block of price change's from the database
     *
     * @return The SQL statement
     */
    public String getFetchPriceChangesStatement() {
        String sql = "SELECT prhs.PRHS_DATE_TIME, prhs.AUSR_LOGON_NAME, prhs.PRHS_PROD_SKU, prhs.PRHS_OLD_UNIT_PRCE, prhs.PRHS_NEW_UNIT_PRCE, prod.PROD_NAME " +
                "FROM PRODUCT_HISTORY prhs,  PRODUCT prod, PROD_ORGU_LINK prou " +
                "WHERE prhs.PRHS_PROD_SKU = prod.PROD_SKU " +
                "AND prou.PROD_ID = prod.PROD_ID " +
                "AND prhs.ORGU_ID=? " +
                "AND prou.PROU_PROD_HANDLING = ? " +
                "AND prhs.PRHS_DATE_TIME BETWEEN ? AND ? " +
                "ORDER BY prhs.PRHS_DATE_TIME, prhs.PRHS_PROD_SKU ASC";
        return sql;
    }

    /**
     * Creates a form suitable for passing to JDBC Template
     *
     * @param tc       Transaction context
     * @param orguId   orgu id
     * @param status   input status
     * @param dateFrom date from
     * @param dateTo   date to
     * @return array of objects
     * @throws java.sql.SQLException         When a DB access error occurs
     * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
     *
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     */
    public Object[] populateFetchPriceChangesStatement(ITransactionContext tc, String orguId, int status, String dateFrom, String dateTo) throws SQLException, UnsupportedMethodException, PersistenceException {
        // The order of these values must match the ? placeholders: ORGU_ID, PROU_PROD_HANDLING,
        // then the two BETWEEN bounds.
        Object[] args = new Object[4];
        int index = 0;

        args[index++] = orguId;
        // Boxed because the argument array holds Objects.
        args[index++] = new Integer(status);
        args[index++] = dateFrom;
        args[index++] = dateTo;

        return args;
    }


}
