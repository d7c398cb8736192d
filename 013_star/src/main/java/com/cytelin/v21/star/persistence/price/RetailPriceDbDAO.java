package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Database DAO mapping PRICE rows to RetailPriceDTO instances
 */
public class RetailPriceDbDAO extends BaseDbDAO implements IRetailPriceDAO
{

    /* *********************************************
     * CONSTRUCTION
     */

    /**
     * Construct a DAO which implements IRetailPriceDAO
     */
    public RetailPriceDbDAO()
    {
    }

    /* ****************************************************
     * GET REQUIRED SCHEMA VERSION FOR THIS VERSION OF DAO
     * */

    /**
     * Returns the required schema version for this version of the DAO.
     *
     * @return A version string in format N.N.N
     */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /* *******************************************
     * METHOD TO GET THE DTO AS AN XML STRING
     *
     */

    /**
     * Builds a XML Description (String) containing all
     * data for a given RetailPriceDTO. This method
     * is called to build the XML String for updating records.
     *
     * @param dto - RetailPriceDTO Data
     * @return String - XML formatted data for insert/update
     * @throws UnsupportedMethodException - not thrown by this implementation
     */
    public String getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException
    {
        // Any entity that is not a RetailPriceDTO throws ClassCastException here.
        RetailPriceDTO retailPriceDTO = (RetailPriceDTO)dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='PRICE' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        o = retailPriceDTO.getPrimaryKey();
        // An element whose value is null is left out entirely. In this output, a missing element
        // stands for a null value.
        if (o != null) {
            buffer.append("    <PRCE_ID>").append(o).append("</PRCE_ID>\n");
        }
        o = retailPriceDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <PRCE_ID_OLD>").append(o).append("</PRCE_ID_OLD>\n");
        }
        // Dates are formatted by PersistenceDates. When that returns null, the element is skipped.
        o = PersistenceDates.javaSqlTimestampString(retailPriceDTO.getCreatedDate());
        if (o != null) {
            buffer.append("    <PRCE_CREATED>").append(o).append("</PRCE_CREATED>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(retailPriceDTO.getOldCreatedDate());
        if (o != null) {
            buffer.append("    <PRCE_CREATED_OLD>").append(o).append("</PRCE_CREATED_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(retailPriceDTO.getFromDate());
        if (o != null) {
            buffer.append("    <PRCE_FROM_DATE>").append(o).append("</PRCE_FROM_DATE>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(retailPriceDTO.getOldFromDate());
        if (o != null) {
            buffer.append("    <PRCE_FROM_DATE_OLD>").append(o).append("</PRCE_FROM_DATE_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(retailPriceDTO.getToDate());
        if (o != null) {
            buffer.append("    <PRCE_TO_DATE>").append(o).append("</PRCE_TO_DATE>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(retailPriceDTO.getOldToDate());
        if (o != null) {
            buffer.append("    <PRCE_TO_DATE_OLD>").append(o).append("</PRCE_TO_DATE_OLD>\n");
        }
        o = retailPriceDTO.getPrice();
        if (o != null) {
            buffer.append("    <PRCE_PRICE>").append(o).append("</PRCE_PRICE>\n");
        }
        o = retailPriceDTO.getOldPrice();
        if (o != null) {
            buffer.append("    <PRCE_PRICE_OLD>").append(o).append("</PRCE_PRICE_OLD>\n");
        }
        // Both tax flags are always written, as 1 or 0, because a boolean has no null.
        buffer.append("    <PRCE_TAX_INCLUDED>").append(retailPriceDTO.getTaxIncluded() ?
                                                        1 :
                                                        0).append("</PRCE_TAX_INCLUDED>\n");
        buffer.append("    <PRCE_TAX_INCLUDED_OLD>").append(retailPriceDTO.getOldTaxIncluded() ?
                                                          1 :
                                                          0).append("</PRCE_TAX_INCLUDED_OLD>\n");
        buffer.append("  </table>\n");
        return buffer.toString();
    }


    /* *******************************************
     * SPRING SQL QUERY METHODS
     */

    /**
     * Create a new mapping to DTOs for this DAO type
     *
     * @return row mapper
     * @throws SQLException        If a serious DB error occurs
     * @throws PersistenceException When populating the DTO and a general error occurs
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        // A new mapper is built per call. The mapper holds no state.
        return new ResultMapper();
    }

    /**
     * Takes result set and populates one DTO
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * Creates Entity DTO from the current row of the result set
         *
         * @param resultSet The result set to map
         * @param rowNum    The current row number in the result set. This value is ignored.
         * @return DTO representing a row in the result set
         * @throws java.sql.SQLException When a SQL exception occurs while mapping
         */
        public Object mapRow(ResultSet resultSet, int rowNum)
            throws SQLException
        {
            try {
                // RowMapper only allows SQLException to be thrown, so a PersistenceException is
                // converted. Only its message is carried over.
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /* *******************************************
     * UTILITY UTILS
     */

    /**
     * Converts a BigDecimal to a SimplePrimaryKey
     * Returns null if the BigDecimal is null
     *
     * @param bd BD to convert
     * @return SimplePrimaryKey
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // A null id column gives a null key rather than a key that wraps null.
        if (bd == null) {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /* *******************************************
     * PRIVATE ROW RESULT - TO - DTO MAPPING METHODS
     */

    /**
     * Returns a new RetailPriceDTO, mapped to the current resultset row
     *
     * @param rs the resultset (from a select or an SP into a ref cursor) to map
     * @return a new RetailPriceDTO instance
     * @throws SQLException
     * @throws PersistenceException
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        // Columns are read by position, 1 to 6: id, created date, from date, to date, price, tax
        // flag. The column order of the query must match this sequence.
        int index = 1;
        RetailPriceDTO retailPriceDTO = RetailPriceDTOHome.create();

        retailPriceDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is copied straight after its current value, so a freshly loaded DTO shows
        // no difference between old and current.
        retailPriceDTO.setOldPrimaryKey(retailPriceDTO.getPrimaryKey());
        // Date columns are read as strings and parsed by PersistenceDates.
        retailPriceDTO.setCreatedDate(PersistenceDates.date(rs.getString(index++)));
        retailPriceDTO.setOldCreatedDate(retailPriceDTO.getCreatedDate());
        retailPriceDTO.setFromDate(PersistenceDates.date(rs.getString(index++)));
        retailPriceDTO.setOldFromDate(retailPriceDTO.getFromDate());
        retailPriceDTO.setToDate(PersistenceDates.date(rs.getString(index++)));
        retailPriceDTO.setOldToDate(retailPriceDTO.getToDate());
        retailPriceDTO.setPrice(minimiseScale(rs.getBigDecimal(index++)));
        // Only 1 gives true. A value of 0, any other value, and SQL NULL (which getInt returns as
        // 0) all give false.
        retailPriceDTO.setTaxIncluded(rs.getInt(index++) == 1);
        retailPriceDTO.setOldTaxIncluded(retailPriceDTO.getTaxIncluded());
        //Just Set Loaded state
        retailPriceDTO.setLoaded();
        //Set persisted AFTER setting all values
        retailPriceDTO.setPersisted();
        return retailPriceDTO;
    }

}
