/*
 * Maps the current-price row to and from CurrentPriceDTO for the database layer inherited from
 * BaseDbDAO. Reading goes through createRowMapper, whose ResultMapper hands each ResultSet row to
 * createDTO. createDTO builds the DTO through CurrentPriceDTOHome, copies nine columns by position
 * into both value and old_ fields, then flags it loaded and persisted. getChangeXML goes the other
 * way, writing a DTO's current and old values as one table element of XML.
 */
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
 * The database version of the Data Access Object for this entity.
 */
public class CurrentPriceDbDAO extends BaseDbDAO implements ICurrentPriceDAO {
    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    /**
     * Casts without checking, so any entity other than a CurrentPriceDTO throws
     * ClassCastException. Object-valued fields are left out when null, while the four int fields
     * are always written, as 0 when unset. Keys and numbers go in through their toString, e.g. a
     * price of 12.50 yields <PRCE_PRICE>12.50</PRCE_PRICE>.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        CurrentPriceDTO currentPriceDTO = (CurrentPriceDTO)dto;
        StringBuffer buffer = new StringBuffer();
        // The name attribute is always written empty; the action attribute comes from the entity's
        // getAction.
        buffer.append("  <table name='").append("").append("'");
        buffer.append(" action='").append(dto.getAction()).append("'>\n");

        Object o = null;
        o = currentPriceDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <PRCE_ID>").append(o).append("</PRCE_ID>\n");
        }
        o = currentPriceDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <PRCE_ID_OLD>").append(o).append("</PRCE_ID_OLD>\n");
        }
        o = currentPriceDTO.getOrgUnitKey();
        if (o != null) {
            buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
        }
        o = currentPriceDTO.getOldOrgUnitKey();
        if (o != null) {
            buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
        }
        // Strings pass through the inherited formatXML before insertion, and the element is
        // skipped when that returns null.
        o = formatXML(currentPriceDTO.getUnitOfMeasureCode());
        if (o != null) {
            buffer.append("    <UNOM_CODE>").append(o).append("</UNOM_CODE>\n");
        }
        o = formatXML(currentPriceDTO.getOldUnitOfMeasureCode());
        if (o != null) {
            buffer.append("    <UNOM_CODE_OLD>").append(o).append("</UNOM_CODE_OLD>\n");
        }
        o = currentPriceDTO.getPrice();
        if (o != null) {
            buffer.append("    <PRCE_PRICE>").append(o).append("</PRCE_PRICE>\n");
        }
        o = currentPriceDTO.getOldPrice();
        if (o != null) {
            buffer.append("    <PRCE_PRICE_OLD>").append(o).append("</PRCE_PRICE_OLD>\n");
        }
        // No null check here: primitive values always produce both the current and the _OLD
        // element.
        buffer.append("    <PUOS_TYPE>").append(currentPriceDTO.getPuosType()).append("</PUOS_TYPE>\n");
        buffer.append("    <PUOS_TYPE_OLD>").append(currentPriceDTO.getOldPuosType()).append("</PUOS_TYPE_OLD>\n");
        buffer.append("    <PUOS_QTY>").append(currentPriceDTO.getUnitOfSaleQty()).append("</PUOS_QTY>\n");
        buffer.append("    <PUOS_QTY_OLD>").append(currentPriceDTO.getOldUnitOfSaleQty()).append("</PUOS_QTY_OLD>\n");
        o = currentPriceDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = currentPriceDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        // Dates go through PersistenceDates.javaSqlTimestampString, and the element is skipped
        // when that yields null.
        o = PersistenceDates.javaSqlTimestampString(currentPriceDTO.getFromDate());
        if (o != null) {
            buffer.append("    <PRCE_FROM_DATE>").append(o).append("</PRCE_FROM_DATE>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(currentPriceDTO.getOldFromDate());
        if (o != null) {
            buffer.append("    <PRCE_FROM_DATE_OLD>").append(o).append("</PRCE_FROM_DATE_OLD>\n");
        }
        o = currentPriceDTO.getPuosKey();
        if (o != null) {
            buffer.append("    <PUOS_ID>").append(o).append("</PUOS_ID>\n");
        }
        o = currentPriceDTO.getOldPuosKey();
        if (o != null) {
            buffer.append("    <PUOS_ID_OLD>").append(o).append("</PUOS_ID_OLD>\n");
        }

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new CurrentPriceDbDAO.ResultMapper();
    }

    protected static final class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            try {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // building the DTO is rethrown below as one carrying its message.
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        // A SQL NULL key column becomes a null key rather than a SimplePrimaryKey wrapping null.
        if (bd == null) {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position from 1, so the query's select list must give, in this
        // order, the price key, org unit key, unit of measure code, price, puos type, unit of sale
        // quantity, lCount, from date as text and puos key.
        int index = 1;
        CurrentPriceDTO currentPriceDTO = CurrentPriceDTOHome.create();
        currentPriceDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each value is copied into its old_ field right after it is set, so a freshly loaded DTO
        // has old values equal to current ones.
        currentPriceDTO.setOldPrimaryKey(currentPriceDTO.getPrimaryKey());
        currentPriceDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        currentPriceDTO.setOldOrgUnitKey(currentPriceDTO.getOrgUnitKey());
        currentPriceDTO.setUnitOfMeasureCode(rs.getString(index++));
        currentPriceDTO.setOldUnitOfMeasureCode(currentPriceDTO.getUnitOfMeasureCode());
        currentPriceDTO.setPrice(minimiseScale(rs.getBigDecimal(index++)));
        currentPriceDTO.setOldPrice(currentPriceDTO.getPrice());
        // ResultSet.getInt returns 0 for SQL NULL, so a missing puos type or quantity reads as 0.
        currentPriceDTO.setPuosType(rs.getInt(index++));
        currentPriceDTO.setOldPuosType(currentPriceDTO.getPuosType());
        currentPriceDTO.setUnitOfSaleQty(rs.getInt(index++));
        currentPriceDTO.setOldUnitOfSaleQty(currentPriceDTO.getUnitOfSaleQty());
        currentPriceDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        currentPriceDTO.setOldLCount(currentPriceDTO.getLCount());
        // The from date is read as a string and parsed by PersistenceDates.date rather than read
        // as a JDBC timestamp.
        currentPriceDTO.setFromDate(PersistenceDates.date(rs.getString(index++)));
        currentPriceDTO.setOldFromDate(currentPriceDTO.getFromDate());
        currentPriceDTO.setPuosKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        currentPriceDTO.setOldPuosKey(currentPriceDTO.getPuosKey());

        // Flags are set only after all nine columns are copied; a SQLException from any read
        // leaves before a DTO is flagged.
        currentPriceDTO.setLoaded();
        currentPriceDTO.setPersisted();
        return currentPriceDTO;
    }
}
