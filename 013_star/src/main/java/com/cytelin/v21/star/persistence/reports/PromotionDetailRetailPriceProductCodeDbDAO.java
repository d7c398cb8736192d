/*
 * Maps six-column query rows into PromotionDetailRetailPriceProductCodeDTO objects and renders
 * such a DTO as an XML element for the PRICE table. ResultMapper passes each row to createDTO,
 * which fills price id, from date, to date, price, product id and selling code id in column order.
 * It copies each value into its old counterpart and marks the DTO loaded and persisted.
 * getChangeXML emits a current and an _OLD element per field. No finder or SQL statement is
 * declared in this class.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class PromotionDetailRetailPriceProductCodeDbDAO
        extends BaseDbDAO
        implements IPromotionDetailRetailPriceProductCodeDAO
    {
    
    
    
    @Override
public String getRequiredSchemaVersion()
        {
        return "3.40.2";
        }
    
    /**
    * Provides XML for the row mapping into the PRICE table.
    *
    * @param dto container for the data to be persisted.
    * @return String containing well formed XML.
    * @throws UnsupportedMethodException
    */
    @Override
public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException
        {
        // The cast throws ClassCastException for any other entity type.
        PromotionDetailRetailPriceProductCodeDTO productPriceProductCodeDTO = (PromotionDetailRetailPriceProductCodeDTO) dto;
        
        StringBuffer buffer = new StringBuffer();
        // Each field below is written as a pair, current then _OLD, in the same order createDTO
        // reads the columns.
        buffer.append("  <table name='PRICE' action='").append(dto.getAction()).append("'>\n");
        Object o                                = null;
        
        o = formatXML(productPriceProductCodeDTO.getPriceId());
        // A null formatXML result leaves that element out entirely, so the output holds between
        // zero and twelve child elements.
        if (o != null)
            buffer.append("    <PRCE_ID>").append(o).append("</PRCE_ID>\n");
        
        o = formatXML(productPriceProductCodeDTO.getOldPriceId());
        if (o != null)
            buffer.append("    <PRCE_ID_OLD>").append(o).append("</PRCE_ID_OLD>\n");
        
        o = formatXML(productPriceProductCodeDTO.getFromDate());
        if (o != null)
            buffer.append("    <PRCE_FROM_DATE>").append(o).append("</PRCE_FROM_DATE>\n");
        
        o = formatXML(productPriceProductCodeDTO.getOldFromDate());
        if (o != null)
            buffer.append("    <PRCE_FROM_DATE_OLD>").append(o).append("</PRCE_FROM_DATE_OLD>\n");
        
        o = formatXML(productPriceProductCodeDTO.getToDate());
        if (o != null)
            buffer.append("    <PRCE_TO_DATE>").append(o).append("</PRCE_TO_DATE>\n");
        
        o = formatXML(productPriceProductCodeDTO.getOldToDate());
        if (o != null)
            buffer.append("    <PRCE_TO_DATE_OLD>").append(o).append("</PRCE_TO_DATE_OLD>\n");
        
        o = formatXML(productPriceProductCodeDTO.getPrice());
        if (o != null)
            buffer.append("    <PRCE_PRICE>").append(o).append("</PRCE_PRICE>\n");
        
        o = formatXML(productPriceProductCodeDTO.getOldPrice());
        if (o != null)
            buffer.append("    <PRCE_PRICE_OLD>").append(o).append("</PRCE_PRICE_OLD>\n");
        
        o = formatXML(productPriceProductCodeDTO.getProductId());
        if (o != null)
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        
        o = formatXML(productPriceProductCodeDTO.getOldProductId());
        if (o != null)
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        
        o = formatXML(productPriceProductCodeDTO.getSellingCodeId());
        if (o != null)
            buffer.append("    <SELC_ID>").append(o).append("</SELC_ID>\n");
        
        o = formatXML(productPriceProductCodeDTO.getOldSellingCodeId());
        if (o != null)
            buffer.append("    <SELC_ID_OLD>").append(o).append("</SELC_ID_OLD>\n");
        
        buffer.append("  </table>\n");
        return buffer.toString();
        }
    
    /**
    * To loop the ResultSet obtained
    */
    @Override
    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException
        {
        // A new mapper per call; it holds no state and maps each row through the static createDTO.
        return new ResultMapper();
        }
    
    /**
    * This class is use to loop thru the ResultSet obtained.
    */
    protected static final class ResultMapper
            implements RowMapper
        {
        public Object mapRow(ResultSet resultSet, int i)
                throws SQLException
            {
            try
                {
                return createDTO(resultSet);
                }
            catch (PersistenceException e)
                {
                // mapRow may only throw SQLException, so a PersistenceException from building the
                // DTO becomes one, keeping only its message text.
                throw new SQLException("Problem populating result: " + e.getMessage());
                }
            }
        }
    
    /**
    * Utility method to perform generically perform primary key creation.
    */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
        {
        // Null in, null out, so a missing key value yields no key.
        if (bd == null)
            return null;
        return new SimplePrimaryKey(bd);
        }

    protected static PersistenceEntity createDTO(java.sql.ResultSet rs)
                throws SQLException, PersistenceException
        {
        // Columns 1 to 6 are read by position, so a query using this mapper must select price id,
        // from date, to date, price, product id and selling code id in that order; a result with
        // fewer columns makes getString throw SQLException.
        int index = 1;
        PromotionDetailRetailPriceProductCodeDTO dto = PromotionDetailRetailPriceProductCodeDTOHome.create();
        
        // Dates and price stay as the strings the driver returns from getString and are not
        // parsed.
        dto.setPriceId(rs.getString(index++));
        // The old value mirrors the loaded one, so every current/old pair starts equal.
        dto.setOldPriceId(dto.getPriceId());
        
        dto.setFromDate(rs.getString(index++));
        dto.setOldFromDate(dto.getFromDate());
        
        dto.setToDate(rs.getString(index++));
        dto.setOldToDate(dto.getToDate());
        
        dto.setPrice(rs.getString(index++));
        dto.setOldPrice(dto.getPrice());
        
        dto.setProductId(rs.getString(index++));
        dto.setOldProductId(dto.getProductId());
        
        dto.setSellingCodeId(rs.getString(index++));
        dto.setOldSellingCodeId(dto.getSellingCodeId());
        
        dto.setLoaded();
        dto.setPersisted();
        return dto;
        }
            
}
