package com.cytelin.v21.star.persistence.productsupplier;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
* <p><b>Description:</b>
* <br>
* Database Data Access Object class.
* <br>
* This is the database implementation of the DAO, which implements the
* persistence methods prescribed in the <code>IProductSupplierDAO</code> interface.
* It also extends the <code>BaseDbDAO</code> class which is a datasource
* wrapper class allowing access to the database resources.
*/
public class ProductSupplierDbDAO
    extends BaseDbDAO
    implements IProductSupplierDAO
{
    //**************************************************************************
    // METHODS
    //**************************************************************************

    /**
    * Gets the database schema version required by this DAO.
    *
    * @return The required schema version.
    */
    public String getRequiredSchemaVersion()
    {
        return "3.40.10";
    }



    //-------------------------------------------------------------------------
    // getChangeXML method.
    //-------------------------------------------------------------------------
    /**
    * Gets the Change XML for a ProductSupplier object.
    *
    * @param dto The DTO to get the change XML for.
    * @return the change XML
    * @throws UnsupportedMethodException
    */
    public String getChangeXML (PersistenceEntity dto) throws UnsupportedMethodException
    {
        // Any PersistenceEntity that is not a ProductSupplierDTO fails here with a
        // ClassCastException.
        ProductSupplierDTO productSupplierDTO = (ProductSupplierDTO) dto;

        StringBuffer buffer = new StringBuffer();

        // Element names are the SUPP_PROD_PRICE column names. Each field gives a current element
        // and an "_OLD" element, and an element is left out whenever its value is null.
        buffer.append("  <table name='").append("SUPP_PROD_PRICE").append("' action='").append(dto.getAction()).append("'>\n");

        Object value = null;
        value = productSupplierDTO.getPrimaryKey();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_ID").append(">").append(value).append("</").append("SPRC_ID").append(">\n");
        }
        value = productSupplierDTO.getOldPrimaryKey();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_ID").append("_OLD>").append(value).append("</").append("SPRC_ID").append("_OLD>\n");
        }
        value = productSupplierDTO.getSupplierOrguLinkId();
        if (value != null)
        {
            buffer.append("    <").append("SOL_ID").append(">").append(value).append("</").append("SOL_ID").append(">\n");
        }
        value = productSupplierDTO.getOldSupplierOrguLinkId();
        if (value != null)
        {
            buffer.append("    <").append("SOL_ID").append("_OLD>").append(value).append("</").append("SOL_ID").append("_OLD>\n");
        }

        // Text fields go through formatXML before they are appended. Keys and numbers are appended
        // through their own toString, with no formatXML step.
        value = formatXML(productSupplierDTO.getSupplierName());
        if (value != null)
        {
            buffer.append("    <").append("SUPP_NAME").append(">").append(value).append("</").append("SUPP_NAME").append(">\n");
        }
        value = formatXML(productSupplierDTO.getOldSupplierName());
        if (value != null)
        {
            buffer.append("    <").append("SUPP_NAME").append("_OLD>").append(value).append("</").append("SUPP_NAME").append("_OLD>\n");
        }
        value = formatXML(productSupplierDTO.getSupplierCode());
        if (value != null)
        {
            buffer.append("    <").append("SUPP_CODE").append(">").append(value).append("</").append("SUPP_CODE").append(">\n");
        }
        value = formatXML(productSupplierDTO.getOldSupplierCode());
        if (value != null)
        {
            buffer.append("    <").append("SUPP_CODE").append("_OLD>").append(value).append("</").append("SUPP_CODE").append("_OLD>\n");
        }
        value = formatXML(productSupplierDTO.getProductName());
        if (value != null)
        {
            buffer.append("    <").append("PROD_DESC").append(">").append(value).append("</").append("PROD_DESC").append(">\n");
        }
        value = formatXML(productSupplierDTO.getOldProductName());
        if (value != null)
        {
            buffer.append("    <").append("PROD_DESC").append("_OLD>").append(value).append("</").append("PROD_DESC").append("_OLD>\n");
        }
        value = formatXML(productSupplierDTO.getSuppliersProductCode());
        if (value != null)
        {
            buffer.append("    <").append("SPRC_PROD_CODE").append(">").append(value).append("</").append("SPRC_PROD_CODE").append(">\n");
        }
        value = formatXML(productSupplierDTO.getOldSuppliersProductCode());
        if (value != null)
        {
            buffer.append("    <").append("SPRC_PROD_CODE").append("_OLD>").append(value).append("</").append("SPRC_PROD_CODE").append("_OLD>\n");
        }
        // unitOfMeasure holds unom.UNOM_ID as text, read from the outer join in column 7. When
        // unomId is also set, a second UNOM_ID pair is written further down from the key, so the
        // output can carry two UNOM_ID elements.
        value = formatXML(productSupplierDTO.getUnitOfMeasure());
        if (value != null)
        {
            buffer.append("    <").append("UNOM_ID").append(">").append(value).append("</").append("UNOM_ID").append(">\n");
        }
        value = formatXML(productSupplierDTO.getOldUnitOfMeasure());
        if (value != null)
        {
            buffer.append("    <").append("UNOM_ID").append("_OLD>").append(value).append("</").append("UNOM_ID").append("_OLD>\n");
        }
        value = productSupplierDTO.getUnomQuantity();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_UNOM_QTY").append(">").append(value).append("</").append("SPRC_UNOM_QTY").append(">\n");
        }
        value = productSupplierDTO.getOldUnomQuantity();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_UNOM_QTY").append("_OLD>").append(value).append("</").append("SPRC_UNOM_QTY").append("_OLD>\n");
        }
        value = productSupplierDTO.getPrice();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_PRICE").append(">").append(value).append("</").append("SPRC_PRICE").append(">\n");
        }
        value = productSupplierDTO.getOldPrice();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_PRICE").append("_OLD>").append(value).append("</").append("SPRC_PRICE").append("_OLD>\n");
        }
        value = formatXML(productSupplierDTO.getCurrency());
        if (value != null)
        {
            buffer.append("    <").append("LEGT_CODE").append(">").append(value).append("</").append("LEGT_CODE").append(">\n");
        }
        value = formatXML(productSupplierDTO.getOldCurrency());
        if (value != null)
        {
            buffer.append("    <").append("LEGT_CODE").append("_OLD>").append(value).append("</").append("LEGT_CODE").append("_OLD>\n");
        }
        value = productSupplierDTO.getMinimumOrderQuantity();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_MIN_ORD_QTY").append(">").append(value).append("</").append("SPRC_MIN_ORD_QTY").append(">\n");
        }
        value = productSupplierDTO.getOldMinimumOrderQuantity();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_MIN_ORD_QTY").append("_OLD>").append(value).append("</").append("SPRC_MIN_ORD_QTY").append("_OLD>\n");
        }
        value = productSupplierDTO.getLeadTime();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_LEAD_TIME").append(">").append(value).append("</").append("SPRC_LEAD_TIME").append(">\n");
        }
        value = productSupplierDTO.getOldLeadTime();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_LEAD_TIME").append("_OLD>").append(value).append("</").append("SPRC_LEAD_TIME").append("_OLD>\n");
        }
        // leadTimeUnom and leadTimeUnomId are both read from spp.SPRC_LEAD_UNOM_ID, and both are
        // written under the same tag, so SPRC_LEAD_UNOM_ID can appear twice.
        value = productSupplierDTO.getLeadTimeUnom();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_LEAD_UNOM_ID").append(">").append(value).append("</").append("SPRC_LEAD_UNOM_ID").append(">\n");
        }
        value = productSupplierDTO.getOldLeadTimeUnom();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_LEAD_UNOM_ID").append("_OLD>").append(value).append("</").append("SPRC_LEAD_UNOM_ID").append("_OLD>\n");
        }
        value = productSupplierDTO.getShipmentMethod();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_VALC_SHIPMNT").append(">").append(value).append("</").append("SPRC_VALC_SHIPMNT").append(">\n");
        }
        value = productSupplierDTO.getOldShipmentMethod();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_VALC_SHIPMNT").append("_OLD>").append(value).append("</").append("SPRC_VALC_SHIPMNT").append("_OLD>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(productSupplierDTO.getCreatedDate());
        if (value != null)
        {
            buffer.append("    <").append("SPRC_CREATED").append(">").append(value).append("</").append("SPRC_CREATED").append(">\n");
        }
        value = PersistenceDates.javaSqlTimestampString(productSupplierDTO.getOldCreatedDate());
        if (value != null)
        {
            buffer.append("    <").append("SPRC_CREATED").append("_OLD>").append(value).append("</").append("SPRC_CREATED").append("_OLD>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(productSupplierDTO.getAmendedDate());
        if (value != null)
        {
            buffer.append("    <").append("SPRC_MODIFIED").append(">").append(value).append("</").append("SPRC_MODIFIED").append(">\n");
        }
        value = PersistenceDates.javaSqlTimestampString(productSupplierDTO.getOldAmendedDate());
        if (value != null)
        {
            buffer.append("    <").append("SPRC_MODIFIED").append("_OLD>").append(value).append("</").append("SPRC_MODIFIED").append("_OLD>\n");
        }
        value = productSupplierDTO.getPricingPrice();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_PRICING_PRICE").append(">").append(value).append("</").append("SPRC_PRICING_PRICE").append(">\n");
        }
        value = productSupplierDTO.getOldPricingPrice();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_PRICING_PRICE").append("_OLD>").append(value).append("</").append("SPRC_PRICING_PRICE").append("_OLD>\n");
        }
        value = productSupplierDTO.getPricingQuantity();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_PRICING_QTY").append(">").append(value).append("</").append("SPRC_PRICING_QTY").append(">\n");
        }
        value = productSupplierDTO.getOldPricingQuantity();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_PRICING_QTY").append("_OLD>").append(value).append("</").append("SPRC_PRICING_QTY").append("_OLD>\n");
        }
        // pricingUnom and pricingUnomId both come from spp.UNOM_ID_PRICING, and both are written
        // under the UNOM_ID_PRICING tag.
        value = productSupplierDTO.getPricingUnom();
        if (value != null)
        {
            buffer.append("    <").append("UNOM_ID_PRICING").append(">").append(value).append("</").append("UNOM_ID_PRICING").append(">\n");
        }
        value = productSupplierDTO.getOldPricingUnom();
        if (value != null)
        {
            buffer.append("    <").append("UNOM_ID_PRICING").append("_OLD>").append(value).append("</").append("UNOM_ID_PRICING").append("_OLD>\n");
        }

        // The main-supplier flag is a primitive boolean, so both elements are always written. The
        // value is 1 or 0, the same encoding createDTO reads back, where only 1 means true.
        buffer.append("    <").append("SPRC_PREFER_BUY").append(">")
            .append(productSupplierDTO.getMainSupplier() ? 1 : 0)
            .append("</").append("SPRC_PREFER_BUY").append(">\n");
        buffer.append("    <").append("SPRC_PREFER_BUY").append("_OLD>")
            .append(productSupplierDTO.getOldMainSupplier() ? 1 : 0)
            .append("</").append("SPRC_PREFER_BUY").append("_OLD>\n");
        value = productSupplierDTO.getCurrentSupplier();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_CURRENT_SELL").append(">").append(value).append("</").append("SPRC_CURRENT_SELL").append(">\n");
        }
        value = productSupplierDTO.getOldCurrentSupplier();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_CURRENT_SELL").append("_OLD>").append(value).append("</").append("SPRC_CURRENT_SELL").append("_OLD>\n");
        }
        value = productSupplierDTO.getLCount();
        if (value != null)
        {
            buffer.append("    <").append("LCOUNT").append(">").append(value).append("</").append("LCOUNT").append(">\n");
        }
        value = productSupplierDTO.getOldLCount();
        if (value != null)
        {
            buffer.append("    <").append("LCOUNT").append("_OLD>").append(value).append("</").append("LCOUNT").append("_OLD>\n");
        }
        value = productSupplierDTO.getProductId();
        if (value != null)
        {
            buffer.append("    <").append("PROD_ID").append(">").append(value).append("</").append("PROD_ID").append(">\n");
        }
        value = productSupplierDTO.getOldProductId();
        if (value != null)
        {
            buffer.append("    <").append("PROD_ID").append("_OLD>").append(value).append("</").append("PROD_ID").append("_OLD>\n");
        }
        value = productSupplierDTO.getUnomId();
        if (value != null)
        {
            buffer.append("    <").append("UNOM_ID").append(">").append(value).append("</").append("UNOM_ID").append(">\n");
        }
        value = productSupplierDTO.getOldUnomId();
        if (value != null)
        {
            buffer.append("    <").append("UNOM_ID").append("_OLD>").append(value).append("</").append("UNOM_ID").append("_OLD>\n");
        }
        value = productSupplierDTO.getCurrencyId();
        if (value != null)
        {
            buffer.append("    <").append("LEGT_ID").append(">").append(value).append("</").append("LEGT_ID").append(">\n");
        }
        value = productSupplierDTO.getOldCurrencyId();
        if (value != null)
        {
            buffer.append("    <").append("LEGT_ID").append("_OLD>").append(value).append("</").append("LEGT_ID").append("_OLD>\n");
        }
        value = productSupplierDTO.getLeadTimeUnomId();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_LEAD_UNOM_ID").append(">").append(value).append("</").append("SPRC_LEAD_UNOM_ID").append(">\n");
        }
        value = productSupplierDTO.getOldLeadTimeUnomId();
        if (value != null)
        {
            buffer.append("    <").append("SPRC_LEAD_UNOM_ID").append("_OLD>").append(value).append("</").append("SPRC_LEAD_UNOM_ID").append("_OLD>\n");
        }
        value = productSupplierDTO.getPricingUnomId();
        if (value != null)
        {
            buffer.append("    <").append("UNOM_ID_PRICING").append(">").append(value).append("</").append("UNOM_ID_PRICING").append(">\n");
        }
        value = productSupplierDTO.getOldPricingUnomId();
        if (value != null)
        {
            buffer.append("    <").append("UNOM_ID_PRICING").append("_OLD>").append(value).append("</").append("UNOM_ID_PRICING").append("_OLD>\n");
        }
        // caseSize holds unom.UNOM_CODE, which is why it is written under that tag.
        value = formatXML(productSupplierDTO.getCaseSize());
        if (value != null)
        {
            buffer.append("    <").append("UNOM_CODE").append(">").append(value).append("</").append("UNOM_CODE").append(">\n");
        }
        value = formatXML(productSupplierDTO.getOldCaseSize());
        if (value != null)
        {
            buffer.append("    <").append("UNOM_CODE").append("_OLD>").append(value).append("</").append("UNOM_CODE").append("_OLD>\n");
        }
        value = formatXML(productSupplierDTO.getProductCode());
        if (value != null)
        {
            buffer.append("    <").append("PROD_SKU").append(">").append(value).append("</").append("PROD_SKU").append(">\n");
        }
        value = formatXML(productSupplierDTO.getOldProductCode());
        if (value != null)
        {
            buffer.append("    <").append("PROD_SKU").append("_OLD>").append(value).append("</").append("PROD_SKU").append("_OLD>\n");
        }

        // Rows loaded by the queries in this class select a typed null in the last column, so orgu
        // is null and these elements are omitted unless orgu was set later.
        value = productSupplierDTO.getOrgu();
        if (value != null)
        {
            buffer.append("    <").append("ORGU_ID").append(">").append(value).append("</").append("ORGU_ID").append(">\n");
        }
        value = productSupplierDTO.getOldOrgu();
        if (value != null)
        {
            buffer.append("    <").append("ORGU_ID").append("_OLD>").append(value).append("</").append("ORGU_ID").append("_OLD>\n");
        }

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    //**************************************************************************
    // RECORD MAPPING
    //**************************************************************************
    
    /**
    * Creates a row mapper for use in retreiving records from a result set
    * @return The new row mapper
    * @throws SQLException When there is a problem populating the result
    */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException 
    { 
        // ResultMapper keeps no state, and a fresh instance is returned for each query.
        return new ResultMapper();
    }
        
    /**
    * Row mapper for use with Spring JDBC.
    * <br>
    * This class is used as a convenient way to adapt Rowsets into 
    * PersistenceEntityDTOs in a standard way.
    */
    protected static final class ResultMapper
        implements RowMapper
    {
        /* (non-Javadoc)
         * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException 
        {
            // mapRow may only throw SQLException, so a PersistenceException is turned into one
            // here. Only its message is carried over, not the exception itself. JdbcTemplate
            // translates the SQLException, and the fetch methods then wrap the result in a
            // PersistenceException.
            try 
            {
                return createDTO(resultSet);
            } 
            catch (PersistenceException e) 
            {
                throw new SQLException("Problem populating result: " + 
                        e.getMessage());
            }
        }
    }
    
    /**
     * Convenience method to convert a BigDecimal into a new PrimaryKey with an
     * id of that value.  This performs the conversion required to ensure that
     * null values are handled appropriately.
     * @param bigDecimal The id to use to create the SimplePrimaryKey.
     * @return A new PrimaryKey object created with the given id value or null
     * if the id value is null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bigDecimal)
    {
        // A SQL NULL id gives a null key rather than a key whose id is null, so callers can test
        // the key itself for null.
        if (bigDecimal == null)
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey(bigDecimal);
        }
    }

    //-------------------------------------------------------------------------
    // createDTO method
    //-------------------------------------------------------------------------
    /**
    * Populates a ProductSupplier DTO against the ResultSet
    * 
    * @param rs
    *       The result set from which the resource can be created.
    * @return Returns a PersistenceEntity object.
    * @throws SQLException
    */
    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        // JDBC columns are 1-based. The reads below must follow the exact order of the 31 columns
        // in all four get...Statement SELECT lists, and adding or moving a column in one list
        // without the others shifts every later field.
        int index = 1;
        ProductSupplierDTO productSupplierDTO = ProductSupplierDTOHome.create();

        // Each Old value is a copy of the value just loaded, so getChangeXML can report what the
        // row held before any change.
        productSupplierDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldPrimaryKey(productSupplierDTO.getPrimaryKey());
        productSupplierDTO.setSupplierOrguLinkId(simplePrimaryKey(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldSupplierOrguLinkId(productSupplierDTO.getSupplierOrguLinkId());
        productSupplierDTO.setSupplierName(rs.getString(index++));
        productSupplierDTO.setOldSupplierName(productSupplierDTO.getSupplierName());
        productSupplierDTO.setSupplierCode(rs.getString(index++));
        productSupplierDTO.setOldSupplierCode(productSupplierDTO.getSupplierCode());
        productSupplierDTO.setProductName(rs.getString(index++));
        productSupplierDTO.setOldProductName(productSupplierDTO.getProductName());
        productSupplierDTO.setSuppliersProductCode(rs.getString(index++));
        productSupplierDTO.setOldSuppliersProductCode(productSupplierDTO.getSuppliersProductCode());
        // Column 7 comes from a LEFT OUTER JOIN on UNIT_OF_MEASURE and is null when the row has no
        // unit of measure.
        productSupplierDTO.setUnitOfMeasure(rs.getString(index++));
        productSupplierDTO.setOldUnitOfMeasure(productSupplierDTO.getUnitOfMeasure());
        // Numeric values are read through minimiseScale below, and each Old value is copied from
        // the scaled value.
        productSupplierDTO.setUnomQuantity(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldUnomQuantity(productSupplierDTO.getUnomQuantity());
        productSupplierDTO.setPrice(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldPrice(productSupplierDTO.getPrice());
        // Column 10 comes from a LEFT OUTER JOIN on LEGAL_TENDER and is null when the row has no
        // currency.
        productSupplierDTO.setCurrency(rs.getString(index++));
        productSupplierDTO.setOldCurrency(productSupplierDTO.getCurrency());
        productSupplierDTO.setMinimumOrderQuantity(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldMinimumOrderQuantity(productSupplierDTO.getMinimumOrderQuantity());
        productSupplierDTO.setLeadTime(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldLeadTime(productSupplierDTO.getLeadTime());
        productSupplierDTO.setLeadTimeUnom(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldLeadTimeUnom(productSupplierDTO.getLeadTimeUnom());
        productSupplierDTO.setShipmentMethod(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldShipmentMethod(productSupplierDTO.getShipmentMethod());
        // Created and modified dates are read as strings and parsed by PersistenceDates.date.
        productSupplierDTO.setCreatedDate(PersistenceDates.date(rs.getString(index++)));
        productSupplierDTO.setOldCreatedDate(productSupplierDTO.getCreatedDate());
        productSupplierDTO.setAmendedDate(PersistenceDates.date(rs.getString(index++)));
        productSupplierDTO.setOldAmendedDate(productSupplierDTO.getAmendedDate());
        productSupplierDTO.setPricingPrice(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldPricingPrice(productSupplierDTO.getPricingPrice());
        productSupplierDTO.setPricingQuantity(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldPricingQuantity(productSupplierDTO.getPricingQuantity());
        productSupplierDTO.setPricingUnom(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldPricingUnom(productSupplierDTO.getPricingUnom());
        // getInt returns 0 for SQL NULL, so a null, 0 or any value other than 1 reads as false.
        productSupplierDTO.setMainSupplier(rs.getInt(index++) == 1);
        productSupplierDTO.setOldMainSupplier(productSupplierDTO.getMainSupplier());
        productSupplierDTO.setCurrentSupplier(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldCurrentSupplier(productSupplierDTO.getCurrentSupplier());
        productSupplierDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldLCount(productSupplierDTO.getLCount());
        // Columns 23 to 27 are the raw spp key columns. Columns 26 and 27 repeat columns 13 and
        // 18, here read as keys.
        productSupplierDTO.setProductId(simplePrimaryKey(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldProductId(productSupplierDTO.getProductId());
        productSupplierDTO.setUnomId(simplePrimaryKey(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldUnomId(productSupplierDTO.getUnomId());
        productSupplierDTO.setCurrencyId(simplePrimaryKey(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldCurrencyId(productSupplierDTO.getCurrencyId());
        productSupplierDTO.setLeadTimeUnomId(simplePrimaryKey(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldLeadTimeUnomId(productSupplierDTO.getLeadTimeUnomId());
        productSupplierDTO.setPricingUnomId(simplePrimaryKey(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldPricingUnomId(productSupplierDTO.getPricingUnomId());
        productSupplierDTO.setCaseSize(rs.getString(index++));
        productSupplierDTO.setOldCaseSize(productSupplierDTO.getCaseSize());
        productSupplierDTO.setProductCode(rs.getString(index++));
        productSupplierDTO.setOldProductCode(productSupplierDTO.getProductCode());
        // Column 31 is always "cast(null as integer)" in these queries, so orgu and its Old value
        // are always null for rows mapped here.
        productSupplierDTO.setOrgu(simplePrimaryKey(rs.getBigDecimal(index++)));
        productSupplierDTO.setOldOrgu(productSupplierDTO.getOrgu());

        productSupplierDTO.setLoaded();

        productSupplierDTO.setPersisted();

        return productSupplierDTO;
    }


    //------------------------------------------------------------------------------------
    // findByProductSkuOrguAndSupplierCode
    //------------------------------------------------------------------------------------
    /**
    * Method to find a row of data by Product SKU, supplier code and orgu.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param productSku           a <code>String</code>
    * @param supplierCode         a <code>String</code>
    * @param orgu                 a <code>PrimaryKey</code>
    *
    * @return ProductSupplierDTO The DTO which has been loaded
    * @throws PersistenceException
    */
    public ProductSupplierDTO findByProductSkuOrguAndSupplierCode(ITransactionContext transactionContext, String productSku, String supplierCode, PrimaryKey orgu)
        throws PersistenceException
    {
        // productSku is not checked. A null binds as SQL NULL, which "=" never matches, so the
        // result is then null rather than an exception.
        if (supplierCode == null)
        {
            throw new IllegalArgumentException("supplierCode cannot be null");
        }          
        if (orgu == null)
        {
            throw new IllegalArgumentException("orgu cannot be null");
        }          

        ProductSupplierDTO dto = null;

        // The IllegalArgumentExceptions above are thrown before this try, so they reach the caller
        // unwrapped.
        try
        {
            // Get the SQL statement
            String sql = getFindByProductSkuOrguAndSupplierCodeStatement();

            // Populate the statement with the String
            Object[] params = populateFindByProductSkuOrguAndSupplierCodeStatement(transactionContext, productSku, supplierCode, orgu);

            // Perform query
            List list = jdbctemplate.query(sql, params, getArgumentTypes(params), createRowMapper());

            // The SQL has no ORDER BY, so when several rows match, which one comes first is up to
            // the database.
            if (list.size() > 0)
            {
                // Only interested in the first element
                dto = (ProductSupplierDTO)list.iterator().next();
            }
        }
        catch (PersistenceException pe)
        {
            // Rethrown unchanged so the catch below does not wrap it a second time.
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }

        return dto;
    }

    //------------------------------------------------------------------------------------
    // getFindByProductSkuOrguAndSupplierCodeStatement
    //------------------------------------------------------------------------------------
    /**
    * Returns the SQL Select Statement for findByProductSkuOrguAndSupplierCode operation.
    * 
    * @return SQL statement.
    */
    public String getFindByProductSkuOrguAndSupplierCodeStatement()
    {
        // The column order must match createDTO. The inner joins to PRODUCT, SUPP_ORGU_LINK and
        // SUPPLIER drop price rows whose links are missing, while the outer joins keep rows
        // without a unit of measure or currency. sol.ORGU_ID is used only as a filter and is not
        // selected; the last column is a typed null in its place.
        String sql = "SELECT "
           + "spp.SPRC_ID,"
           + "spp.SOL_ID,"
           + "s.SUPP_NAME,"
           + "s.SUPP_CODE,"
           + "prod.PROD_DESC,"
           + "spp.SPRC_PROD_CODE,"
           + "unom.UNOM_ID,"
           + "spp.SPRC_UNOM_QTY,"
           + "spp.SPRC_PRICE,"
           + "lt.LEGT_CODE,"
           + "spp.SPRC_MIN_ORD_QTY,"
           + "spp.SPRC_LEAD_TIME,"
           + "spp.SPRC_LEAD_UNOM_ID,"
           + "spp.SPRC_VALC_SHIPMNT,"
           + "spp.SPRC_CREATED,"
           + "spp.SPRC_MODIFIED,"
           + "spp.SPRC_PRICING_PRICE,"
           + "spp.SPRC_PRICING_QTY,"
           + "spp.UNOM_ID_PRICING,"
           + "spp.SPRC_PREFER_BUY,"
           + "spp.SPRC_CURRENT_SELL,"
           + "spp.LCOUNT,"
           + "spp.PROD_ID,"
           + "spp.UNOM_ID,"
           + "spp.LEGT_ID,"
           + "spp.SPRC_LEAD_UNOM_ID,"
           + "spp.UNOM_ID_PRICING,"
           + "unom.UNOM_CODE,"
           + "prod.PROD_SKU,"
           + "cast(null as integer) FROM SUPP_PROD_PRICE spp "
           + " LEFT OUTER JOIN UNIT_OF_MEASURE unom ON unom.UNOM_ID = spp.UNOM_ID"
           + " LEFT OUTER JOIN LEGAL_TENDER lt ON lt.LEGT_ID = spp.LEGT_ID "
           + " JOIN PRODUCT prod ON prod.PROD_ID = spp.PROD_ID "
           + " JOIN SUPP_ORGU_LINK sol on sol.SOL_ID = spp.SOL_ID"
           + " JOIN SUPPLIER s ON s.SUPP_ID = sol.SUPP_ID"
           + " WHERE prod.PROD_SKU = ? "
           + " AND s.SUPP_CODE = ? "
           + " AND sol.ORGU_ID = ? ";
        return sql;
    }

    //------------------------------------------------------------------------------------
    // populateFindByProductSkuOrguAndSupplierCodeStatement
    //------------------------------------------------------------------------------------
    /**
    * Populates a statement with the parameters for a findByProductSkuOrguAndSupplierCode operation.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param productSku           a <code>String</code>
    * @param supplierCode         a <code>String</code>
    * @param orgu                 a <code>PrimaryKey</code>
    * 
    * @return The array of parameters to use for the query
    * @throws SQLException
    * @throws UnsupportedMethodException
    * @throws PersistenceException
    */
    public Object[] populateFindByProductSkuOrguAndSupplierCodeStatement(
        ITransactionContext transactionContext,
        String productSku,
        String supplierCode,
        PrimaryKey orgu)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Parameter order must match the three placeholders: SKU, supplier code, then orgu id.
        Object[] params = new Object[3];
        int index = 0;
        
        params[index++] = productSku;
        params[index++] = supplierCode;
        // orgu must be a SimplePrimaryKey. Any other PrimaryKey fails with a ClassCastException,
        // which the finder wraps as a PersistenceException. A null orgu is allowed by this public
        // method but rejected earlier by the finder.
        params[index++] = orgu == null ? null : ((SimplePrimaryKey)orgu).getId();
        
        return params;
    }    
    
    //-------------------------------------------------------------------------
    // fetchbyProductSku method.
    //-------------------------------------------------------------------------
    /**
    * Retrieve SupplierProductPrice data blocks by productSku.
    * 
    * @param transactionContext Connection and User ID information used by triggers.
    * @param productSku a <code>String</code>
    * @param start      Start record.
    * @param blockSize  Size of each data block.
    * 
    * @return SupplierProductPrice record block.
    * @throws PersistenceException
    */
    public RecordBlock fetchbyProductSku(ITransactionContext transactionContext, String productSku, int start, int blockSize)
        throws PersistenceException
    {
        // Record numbers are 1-based.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (productSku == null)
        {
            throw new IllegalArgumentException("productSku cannot be null");
        }

        // Initialise the list to avoid runtime exceptions.
        List list = new ArrayList();
        // Initialise the record block to avoid runtime exceptions.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 returns the empty block without querying. Any other value, including a
        // negative one, runs the query.
        if (blockSize != 0)
        {
            try
            {
                // Get the SQL statement
                String sql = getFetchbyProductSkuStatement();
    
                // Populate the statement with the String
                Object[] params = populateFetchbyProductSkuStatement(transactionContext, productSku);
    
                // Perform query
                list = jdbctemplate.query(sql, params, getArgumentTypes(params), createRowMapper());
    
                // The query returns every matching row, not just one block, and the end record is
                // start + rows − 1. For example, start 1 with 5 rows gives an end of 5, and start
                // 11 with no rows gives 10.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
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

    //-------------------------------------------------------------------------
    // getFetchbyProductSkuStatement method.
    //-------------------------------------------------------------------------
    /**
    * Returns the SQL Select Statement for fetchbyProductSku operation.
    * 
    * @return SQL statement.
    */
    public String getFetchbyProductSkuStatement()
    {
        // Same column list and joins as the other finders, kept in step with createDTO. The filter
        // is an exact, case-sensitive match on PROD_SKU.
        String sql = "SELECT "
           + "spp.SPRC_ID,"
           + "spp.SOL_ID,"
           + "s.SUPP_NAME,"
           + "s.SUPP_CODE,"
           + "prod.PROD_DESC,"
           + "spp.SPRC_PROD_CODE,"
           + "unom.UNOM_ID,"
           + "spp.SPRC_UNOM_QTY,"
           + "spp.SPRC_PRICE,"
           + "lt.LEGT_CODE,"
           + "spp.SPRC_MIN_ORD_QTY,"
           + "spp.SPRC_LEAD_TIME,"
           + "spp.SPRC_LEAD_UNOM_ID,"
           + "spp.SPRC_VALC_SHIPMNT,"
           + "spp.SPRC_CREATED,"
           + "spp.SPRC_MODIFIED,"
           + "spp.SPRC_PRICING_PRICE,"
           + "spp.SPRC_PRICING_QTY,"
           + "spp.UNOM_ID_PRICING,"
           + "spp.SPRC_PREFER_BUY,"
           + "spp.SPRC_CURRENT_SELL,"
           + "spp.LCOUNT,"
           + "spp.PROD_ID,"
           + "spp.UNOM_ID,"
           + "spp.LEGT_ID,"
           + "spp.SPRC_LEAD_UNOM_ID,"
           + "spp.UNOM_ID_PRICING,"
           + "unom.UNOM_CODE,"
           + "prod.PROD_SKU,"
           + "cast(null as integer) FROM SUPP_PROD_PRICE spp "
           + " LEFT OUTER JOIN UNIT_OF_MEASURE unom ON unom.UNOM_ID = spp.UNOM_ID"
           + " LEFT OUTER JOIN LEGAL_TENDER lt ON lt.LEGT_ID = spp.LEGT_ID "
           + " JOIN PRODUCT prod ON prod.PROD_ID = spp.PROD_ID "
           + " JOIN SUPP_ORGU_LINK sol on sol.SOL_ID = spp.SOL_ID"
           + " JOIN SUPPLIER s ON s.SUPP_ID = sol.SUPP_ID"
           + " WHERE PROD_SKU = ? ";
        return sql;
    }

    //-------------------------------------------------------------------------
    // populateFetchbyProductSkuStatement method.
    //-------------------------------------------------------------------------
    /**
    * Populates a statement with the parameters for a fetchbyProductSku operation.
    * 
    * @param transactionContext  Connection and User ID information used by triggers.
    * @param productSku a <code>String</code>
    * 
    * @return Populated statement.
    * @throws SQLException
    * @throws UnsupportedMethodException
    * @throws PersistenceException
    */
    public Object[] populateFetchbyProductSkuStatement(ITransactionContext transactionContext, String productSku)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int index = 0;
        
        params[index++] = productSku;
        
        return params;
    }

    //------------------------------------------------------------------------------------
    // fetchbySupplierCode method.
    //------------------------------------------------------------------------------------
    /**
    * Retrieve SupplierProductPrice data blocks by supplierCode.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param supplierCode         a <code>String</code>
    * @param start                Start record.
    * @param blockSize            Size of each data block.
    * 
    * @return SupplierProductPrice record block.
    * @throws PersistenceException
    */
    public RecordBlock fetchbySupplierCode(ITransactionContext transactionContext, String supplierCode, int start, int blockSize)
        throws PersistenceException
    {
        // Record numbers are 1-based, as in fetchbyProductSku.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (supplierCode == null)
        {
            throw new IllegalArgumentException("supplierCode cannot be null");
        }

        // Initialise the list to avoid runtime exceptions.
        List list = new ArrayList();
        // Initialise the record block to avoid runtime exceptions.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 skips the query, as in fetchbyProductSku.
        if (blockSize != 0)
        {
            try
            {
                // Get the SQL statement
                String sql = getFetchbySupplierCodeStatement();
    
                // Populate the statement with the String
                Object[] params = populateFetchbySupplierCodeStatement(transactionContext, supplierCode);
    
                // Perform query
                list = jdbctemplate.query(sql, params, getArgumentTypes(params), createRowMapper());
    
                // The list holds all rows for the supplier code, and the end record is start +
                // rows − 1.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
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

    //------------------------------------------------------------------------------------
    // getFetchbySupplierCodeStatement
    //------------------------------------------------------------------------------------
    /**
    * Returns the SQL Select Statement for fetchbySupplierCode operation.
    * 
    * @return SQL statement.
    */
    public String getFetchbySupplierCodeStatement()
    {
        // This matches every price row for the supplier code across all orgus, since there is no
        // ORGU_ID filter.
        String sql = "SELECT "
           + "spp.SPRC_ID,"
           + "spp.SOL_ID,"
           + "s.SUPP_NAME,"
           + "s.SUPP_CODE,"
           + "prod.PROD_DESC,"
           + "spp.SPRC_PROD_CODE,"
           + "unom.UNOM_ID,"
           + "spp.SPRC_UNOM_QTY,"
           + "spp.SPRC_PRICE,"
           + "lt.LEGT_CODE,"
           + "spp.SPRC_MIN_ORD_QTY,"
           + "spp.SPRC_LEAD_TIME,"
           + "spp.SPRC_LEAD_UNOM_ID,"
           + "spp.SPRC_VALC_SHIPMNT,"
           + "spp.SPRC_CREATED,"
           + "spp.SPRC_MODIFIED,"
           + "spp.SPRC_PRICING_PRICE,"
           + "spp.SPRC_PRICING_QTY,"
           + "spp.UNOM_ID_PRICING,"
           + "spp.SPRC_PREFER_BUY,"
           + "spp.SPRC_CURRENT_SELL,"
           + "spp.LCOUNT,"
           + "spp.PROD_ID,"
           + "spp.UNOM_ID,"
           + "spp.LEGT_ID,"
           + "spp.SPRC_LEAD_UNOM_ID,"
           + "spp.UNOM_ID_PRICING,"
           + "unom.UNOM_CODE,"
           + "prod.PROD_SKU,"
           + "cast(null as integer) FROM SUPP_PROD_PRICE spp "
           + " LEFT OUTER JOIN UNIT_OF_MEASURE unom ON unom.UNOM_ID = spp.UNOM_ID"
           + " LEFT OUTER JOIN LEGAL_TENDER lt ON lt.LEGT_ID = spp.LEGT_ID "
           + " JOIN PRODUCT prod ON prod.PROD_ID = spp.PROD_ID "
           + " JOIN SUPP_ORGU_LINK sol on sol.SOL_ID = spp.SOL_ID"
           + " JOIN SUPPLIER s ON s.SUPP_ID = sol.SUPP_ID"
           + " WHERE SUPP_CODE = ? ";
        return sql;
    }

    //------------------------------------------------------------------------------------
    // populateFetchbySupplierCodeStatement
    //------------------------------------------------------------------------------------
    /**
    * Populates a statement with the parameters for a fetchbySupplierCode operation.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param supplierCode         String
    * 
    * @return Populated statement.
    * @throws SQLException
    * @throws UnsupportedMethodException
    * @throws PersistenceException
    */
    public Object[] populateFetchbySupplierCodeStatement(
        ITransactionContext transactionContext,
        String supplierCode)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int index = 0;
        
        params[index++] = supplierCode;
        
        return params;
    }

    //------------------------------------------------------------------------------------
    // fetchbySupplierCodeAndProductSkuOrProductName method.
    //------------------------------------------------------------------------------------
    /**
    * Retrieve SupplierProductPrice data blocks by supplierCodeAndProductSkuOrProductName.
    * 
    * @param transactionContext         Connection and User ID information used by triggers.
    * @param productCode                a <code>String</code>
    * @param productSkuSearchType       a <code>int</code>#productSkuSearchType
    * @param productName                a <code>String</code>
    * @param productNameSearchType      a <code>int</code>#productNameSearchType
    * @param supplierCode               a <code>String</code>
    * @param start                      Start record.
    * @param blockSize                  Size of each data block.
    * 
    * @return SupplierProductPrice record block.
    * @throws PersistenceException
    * @throws UnknownSearchTypeException
    */
    public RecordBlock fetchbySupplierCodeAndProductSkuOrProductName(
        ITransactionContext transactionContext,
        String productCode,
        int productSkuSearchType,
        String productName,
        int productNameSearchType,
        String supplierCode,
        int start,
        int blockSize)
        throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // All three strings are required. With a null, the string concatenation that builds the
        // patterns would put the literal text "null" into the pattern.
        if (productCode == null)
        {
            throw new IllegalArgumentException("productCode cannot be null");
        }

        if (productName == null)
        {
            throw new IllegalArgumentException("productName cannot be null");
        }

        if (supplierCode == null)
        {
            throw new IllegalArgumentException("supplierCode cannot be null");
        }

        // Initialise the list to avoid runtime exceptions.
        List list = new ArrayList();
        // Initialise the record block to avoid runtime exceptions.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 skips the query, as in fetchbyProductSku.
        if (blockSize != 0)
        {
            try
            {
                // Get the SQL statement
                String sql = getFetchbySupplierCodeAndProductSkuOrProductNameStatement();
    
                // Populate the statement with the String
                Object[] params = populateFetchbySupplierCodeAndProductSkuOrProductNameStatement(transactionContext, productCode, productSkuSearchType, productName, productNameSearchType, supplierCode);
    
                // Perform query
                list = jdbctemplate.query(sql, params, getArgumentTypes(params), createRowMapper());
    
                // All matching rows are returned, and the end record is start + rows − 1.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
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

    //------------------------------------------------------------------------------------
    // getFetchbySupplierCodeAndProductSkuOrProductNameStatement method.
    //------------------------------------------------------------------------------------
    /**
    * Returns the SQL Select Statement for fetchbySupplierCodeAndProductSkuOrProductName operation.
    * 
    * @return SQL statement.
    */
    public String getFetchbySupplierCodeAndProductSkuOrProductNameStatement()
    {
        // The casts give the parameters a known type and length, so a pattern including its added
        // "%" must fit in 50 characters for the SKU and 255 for the description. UPPER on both
        // sides makes the match case-insensitive. The parentheses make the supplier code filter
        // apply to both the SKU and the name match.
        String sql = "SELECT "
           + "spp.SPRC_ID,"
           + "spp.SOL_ID,"
           + "s.SUPP_NAME,"
           + "s.SUPP_CODE,"
           + "prod.PROD_DESC,"
           + "spp.SPRC_PROD_CODE,"
           + "unom.UNOM_ID,"
           + "spp.SPRC_UNOM_QTY,"
           + "spp.SPRC_PRICE,"
           + "lt.LEGT_CODE,"
           + "spp.SPRC_MIN_ORD_QTY,"
           + "spp.SPRC_LEAD_TIME,"
           + "spp.SPRC_LEAD_UNOM_ID,"
           + "spp.SPRC_VALC_SHIPMNT,"
           + "spp.SPRC_CREATED,"
           + "spp.SPRC_MODIFIED,"
           + "spp.SPRC_PRICING_PRICE,"
           + "spp.SPRC_PRICING_QTY,"
           + "spp.UNOM_ID_PRICING,"
           + "spp.SPRC_PREFER_BUY,"
           + "spp.SPRC_CURRENT_SELL,"
           + "spp.LCOUNT,"
           + "spp.PROD_ID,"
           + "spp.UNOM_ID,"
           + "spp.LEGT_ID,"
           + "spp.SPRC_LEAD_UNOM_ID,"
           + "spp.UNOM_ID_PRICING,"
           + "unom.UNOM_CODE,"
           + "prod.PROD_SKU,"
           + "cast(null as integer) FROM SUPP_PROD_PRICE spp "
           + " LEFT OUTER JOIN UNIT_OF_MEASURE unom ON unom.UNOM_ID = spp.UNOM_ID"
           + " LEFT OUTER JOIN LEGAL_TENDER lt ON lt.LEGT_ID = spp.LEGT_ID "
           + " JOIN PRODUCT prod ON prod.PROD_ID = spp.PROD_ID "
           + " JOIN SUPP_ORGU_LINK sol on sol.SOL_ID = spp.SOL_ID"
           + " JOIN SUPPLIER s ON s.SUPP_ID = sol.SUPP_ID"
           + " WHERE (UPPER(PROD_SKU) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(PROD_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))))"
        + " AND SUPP_CODE = ? ";
        return sql;
    }

    //-------------------------------------------------------------------------
    // populateFetchbySupplierCodeAndProductSkuOrProductNameStatement method.
    //-------------------------------------------------------------------------
    /**
    * Populates a statement with the parameters for a fetchbySupplierCodeAndProductSkuOrProductName operation.
    * Search types: 0 = exact, 1 = starts with, 2 = ends with, 3 = containing.
    * 
    * @param transactionContext        Connection and User ID information used by triggers.
    * @param productCode               a <code>String</code>
    * @param productSkuSearchType      a <code>int</code>#productSkuSearchType
    * @param productName               a <code>String</code>
    * @param productNameSearchType     a <code>int</code>#productNameSearchType
    * @param supplierCode              a <code>String</code>
    * 
    * @return Populated statement.
    * @throws SQLException
    * @throws UnsupportedMethodException
    * @throws PersistenceException
    * @throws UnknownSearchTypeException
    */
    public Object[] populateFetchbySupplierCodeAndProductSkuOrProductNameStatement(
        ITransactionContext transactionContext,
        String productCode,
        int productSkuSearchType,
        String productName,
        int productNameSearchType,
        String supplierCode)
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object[] params = new Object[3];
        int index = 0;
        // Search types: 0 exact, 1 starts with, 2 ends with, 3 containing. For example, type 3
        // with "ab" binds "%ab%", and type 1 binds "ab%".
        switch (productSkuSearchType)
        {
        // Type 0 passes the value unchanged, but it is still compared with LIKE, so any "%" or "_"
        // in the input acts as a wildcard.
        case 0:                      break;
        case 1: productCode = productCode + "%"; break;
        case 2: productCode = "%" + productCode; break;
        case 3: productCode = "%" + productCode + "%"; break;
        // An unknown type is thrown before any query runs. Whatever its class, it leaves the fetch
        // method as a PersistenceException, wrapped if it is not one already.
        default:                             throw new UnknownSearchTypeException("Unknown search type: productSkuSearchType=" + productSkuSearchType);
        }
        // Parameter order must match the placeholders: SKU pattern, name pattern, supplier code.
        params[index++] = productCode;
        switch (productNameSearchType)
        {
        case 0:                      break;
        case 1: productName = productName + "%"; break;
        case 2: productName = "%" + productName; break;
        case 3: productName = "%" + productName + "%"; break;
        default:                             throw new UnknownSearchTypeException("Unknown search type: productNameSearchType=" + productNameSearchType);
        }
        params[index++] = productName;
        params[index++] = supplierCode;
        
        return params;
    }

    //------------------------------------------------------------------------------------
    // fetchBySupplierCodeProductSkuOrguAndMainSupplier method.
    //------------------------------------------------------------------------------------
    /**
    * Retrieve the first SupplierProductPrice matching
    * supplierCodeAndProductSkuOrguAndMainSupplier.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param productSku           a <code>String</code>
    * @param supplierCode         a <code>String</code>
    * @param orgu                 a <code>PrimaryKey</code>
    * @param mainSupplier         a <code>boolean</code>
    * 
    * @return The matching DTO, or null if none was found.
    * @throws PersistenceException
    */
    public ProductSupplierDTO fetchBySupplierCodeProductSkuOrguAndMainSupplier(
        ITransactionContext transactionContext,
        String productSku, String supplierCode, PrimaryKey orgu, boolean mainSupplier)
        throws PersistenceException
    {

        // As in findByProductSkuOrguAndSupplierCode, productSku is not checked, and a null matches
        // no rows.
        if (supplierCode == null)
        {
            throw new IllegalArgumentException("supplierCode cannot be null");
        }          
        if (orgu == null)
        {
            throw new IllegalArgumentException("orgu cannot be null");
        }          

        ProductSupplierDTO dto = null;

        try
        {
            // Get the SQL statement
            String sql = getFetchBySupplierCodeProductSkuOrguAndMainSupplierStatement();

            // Populate the statement with the String
            Object[] params = populateFetchBySupplierCodeProductSkuOrguAndMainSupplierStatement(transactionContext, productSku, supplierCode, orgu, mainSupplier);

            // Perform query
            List list = jdbctemplate.query(sql, params, getArgumentTypes(params), createRowMapper());

            // There is no ORDER BY, so which of several matching rows is returned is up to the
            // database.
            if (list.size() > 0)
            {
                // Only interested in the first element
                dto = (ProductSupplierDTO)list.iterator().next();
            }
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }

        return dto;
    }

    //-------------------------------------------------------------------------
    // getFetchBySupplierCodeProductSkuOrguAndMainSupplierStatement method.
    //-------------------------------------------------------------------------
    /**
     * Returns the SQL Select Statement for fetchBySupplierCodeProductSkuOrguAndMainSupplier operation.
     * 
     * @return SQL statement.
     */
    public String getFetchBySupplierCodeProductSkuOrguAndMainSupplierStatement()
    {
        // This adds a SPRC_PREFER_BUY filter to the findByProductSkuOrguAndSupplierCode query. The
        // column order must still match createDTO.
        String sql = "SELECT "
           + "spp.SPRC_ID,"
           + "spp.SOL_ID,"
           + "s.SUPP_NAME,"
           + "s.SUPP_CODE,"
           + "prod.PROD_DESC,"
           + "spp.SPRC_PROD_CODE,"
           + "unom.UNOM_ID,"
           + "spp.SPRC_UNOM_QTY,"
           + "spp.SPRC_PRICE,"
           + "lt.LEGT_CODE,"
           + "spp.SPRC_MIN_ORD_QTY,"
           + "spp.SPRC_LEAD_TIME,"
           + "spp.SPRC_LEAD_UNOM_ID,"
           + "spp.SPRC_VALC_SHIPMNT,"
           + "spp.SPRC_CREATED,"
           + "spp.SPRC_MODIFIED,"
           + "spp.SPRC_PRICING_PRICE,"
           + "spp.SPRC_PRICING_QTY,"
           + "spp.UNOM_ID_PRICING,"
           + "spp.SPRC_PREFER_BUY,"
           + "spp.SPRC_CURRENT_SELL,"
           + "spp.LCOUNT,"
           + "spp.PROD_ID,"
           + "spp.UNOM_ID,"
           + "spp.LEGT_ID,"
           + "spp.SPRC_LEAD_UNOM_ID,"
           + "spp.UNOM_ID_PRICING,"
           + "unom.UNOM_CODE,"
           + "prod.PROD_SKU,"
           + "cast(null as integer) FROM SUPP_PROD_PRICE spp "
           + " LEFT OUTER JOIN UNIT_OF_MEASURE unom ON unom.UNOM_ID = spp.UNOM_ID"
           + " LEFT OUTER JOIN LEGAL_TENDER lt ON lt.LEGT_ID = spp.LEGT_ID "
           + " JOIN PRODUCT prod ON prod.PROD_ID = spp.PROD_ID "
           + " JOIN SUPP_ORGU_LINK sol on sol.SOL_ID = spp.SOL_ID"
           + " JOIN SUPPLIER s ON s.SUPP_ID = sol.SUPP_ID"
           + " WHERE prod.PROD_SKU = ? "
           + " AND s.SUPP_CODE = ? "
           + " AND sol.ORGU_ID = ? "
           + " AND spp.SPRC_PREFER_BUY = ? ";
        return sql;
    }

   //------------------------------------------------------------------------------------
    // populateFetchBySupplierCodeProductSkuOrguAndMainSupplierStatement
    //------------------------------------------------------------------------------------
    /**
    * Populates a statement with the parameters for a fetchBySupplierCodeProductSkuOrguAndMainSupplier operation.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param productSku           a <code>String</code>
    * @param supplierCode         a <code>String</code>
    * @param orgu                 a <code>PrimaryKey</code>
    * @param mainSupplier         a <code>boolean</code>
    * 
    * @return The array of parameters to use for the query
    * @throws SQLException
    * @throws UnsupportedMethodException
    * @throws PersistenceException
    */
    public Object[] populateFetchBySupplierCodeProductSkuOrguAndMainSupplierStatement(
        ITransactionContext transactionContext,
        String productSku,
        String supplierCode,
        PrimaryKey orgu,
        boolean mainSupplier)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[4];
        int index = 0;
        
        params[index++] = productSku;
        params[index++] = supplierCode;
        params[index++] = orgu == null ? null : ((SimplePrimaryKey)orgu).getId();
        // SPRC_PREFER_BUY is read back as an int where only 1 means true. The filter depends on
        // the Boolean binding matching the stored values.
        params[index++] = new Boolean(mainSupplier);
        
        return params;
    }    

    //------------------------------------------------------------------------------------
    // create method
    //------------------------------------------------------------------------------------
    /**
    * Method to insert a row of data for the PersistenceEntity.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param dto                  the DTO whose data is to be inserted
    * 
    * @return PersistenceEntity updated with primary key values
    * @throws PersistenceException
    */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
        // Statement number 1 is the only one, so every create step is called with 1.
        dto = createImpl(transactionContext, dto, 1);
        
        return dto;
    }

    //-------------------------------------------------------------------------
    // getCreateStatement method.
    //-------------------------------------------------------------------------
    /**
    * Returns the SQL Insert Statement for create operation.
    * 
    * @param statementNumber  a <code>int</code>
    * 
    * @return SQL statement.
    * @throws Error
    */
    public String getCreateStatement(int statementNumber)
    {
        // Unknown numbers throw an Error here, while the populate methods throw checked exceptions
        // instead.
        switch (statementNumber)
        {
        case 1:
            {
                String sql = "INSERT INTO SUPP_PROD_PRICE(SPRC_ID,SOL_ID,PROD_ID,SPRC_PROD_CODE,UNOM_ID,SPRC_UNOM_QTY,SPRC_PRICE,LEGT_ID,SPRC_MIN_ORD_QTY,SPRC_LEAD_TIME,SPRC_LEAD_UNOM_ID,SPRC_VALC_SHIPMNT,SPRC_CREATED,SPRC_MODIFIED,SPRC_PRICING_PRICE,SPRC_PRICING_QTY,UNOM_ID_PRICING,SPRC_PREFER_BUY,SPRC_CURRENT_SELL,LCOUNT) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return sql;
            }
        default:
            throw new Error("Invalid statement number");
        }
    }

    /**
     * Sets a newly allocated primary key on the DTO before it is inserted.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        // The new key is placed on the DTO so that populateCreateStatement binds it as SPRC_ID.
        switch (statementNumber)
        {
        case 1:
            ((ProductSupplierDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
            break;
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /** Returns a populated key for the entity
     * 
     * @param transactionContext
     * @param dto
     * @param statementNumber
     * @return The next id from the SUPP_PROD_PRICE sequence
     * @throws PersistenceException
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
        case 1:
            // Each call takes the next value from SUPP_PROD_PRICE_SEQ.
            return getNextDatabaseId(transactionContext, "SUPP_PROD_PRICE_SEQ");
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    //-------------------------------------------------------------------------
    // populateCreateStatement method.
    //-------------------------------------------------------------------------
    /**
    * Populates a statement with the parameters for a create operation.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param dto                  DTO whose data is used to populate the statement.
    * @param statementNumber      Statement number to create - allows for different methods to use the same DTO
    * 
    * @return The array of parameters to use for the query
    * @throws SQLException
    * @throws UnsupportedMethodException
    * @throws PersistenceException
    */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;
        
        switch (statementNumber)
        {
        case 1:
            {
                // The 20 parameters must match the 20 INSERT columns in order.
                params = new Object[20];
                ProductSupplierDTO productSupplierDTO = (ProductSupplierDTO)dto;
                int index = 0;
                // The lock count is reset before it is bound, so a new row always starts at
                // Constants.ZERO whatever the DTO held. Later updates and deletes compare against
                // this value.
                productSupplierDTO.setLCount(Constants.ZERO);
                // The key is expected to be set by populateDTOWithPrimaryKey. If it is null, NULL
                // is bound for SPRC_ID.
                params[index++] = productSupplierDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getPrimaryKey()).getId();
                params[index++] = productSupplierDTO.getSupplierOrguLinkId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getSupplierOrguLinkId()).getId();
                params[index++] = productSupplierDTO.getProductId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getProductId()).getId();
                params[index++] = productSupplierDTO.getSuppliersProductCode();
                params[index++] = productSupplierDTO.getUnomId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getUnomId()).getId();
                params[index++] = productSupplierDTO.getUnomQuantity();
                params[index++] = productSupplierDTO.getPrice();
                params[index++] = productSupplierDTO.getCurrencyId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getCurrencyId()).getId();
                params[index++] = productSupplierDTO.getMinimumOrderQuantity();
                params[index++] = productSupplierDTO.getLeadTime();
                params[index++] = productSupplierDTO.getLeadTimeUnomId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getLeadTimeUnomId()).getId();
                params[index++] = productSupplierDTO.getShipmentMethod();
                params[index++] = PersistenceDates.databaseDate(productSupplierDTO.getCreatedDate());
                params[index++] = PersistenceDates.databaseDate(productSupplierDTO.getAmendedDate());
                params[index++] = productSupplierDTO.getPricingPrice();
                params[index++] = productSupplierDTO.getPricingQuantity();
                params[index++] = productSupplierDTO.getPricingUnomId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getPricingUnomId()).getId();
                // Bound as a Boolean, while createDTO reads the column back as an int where 1
                // means true.
                params[index++] = new Boolean(productSupplierDTO.getMainSupplier());
                params[index++] = productSupplierDTO.getCurrentSupplier();
                params[index++] = productSupplierDTO.getLCount();
                // The DTO is marked persisted here, while parameters are built, so before the
                // INSERT runs.
                dto.setPersisted();
            }
            break;
        default:
            throw new PersistenceException("Invalid statement number");
        }

        return params;
    }

    //-------------------------------------------------------------------------
    // update method.
    //-------------------------------------------------------------------------
    /**
    * Method to update a row of data for the PersistenceEntity.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param dto                  The DTO whose data will be used to update the relevant database row.
    * 
    * @return - the PersistenceEntity with the updated primary key value
    * @throws PersistenceException
    */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
        dto = updateImpl(transactionContext, dto, 1);
        
        return dto;
    }

    //-------------------------------------------------------------------------
    // getUpdateStatement method.
    //-------------------------------------------------------------------------
    /**
    * Returns the SQL Update Statement for update operation.
    * 
    * @param statementNumber  a <code>int</code>
    * 
    * @return SQL statement.
    * @throws Error
    */
    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
        case 1:
            {
                // Optimistic locking. The row changes only if LCOUNT still equals the DTO's count,
                // and the SQL adds 1 to it. For example, a DTO loaded with count 4 updates only a
                // row still at 4, which then becomes 5. A row changed by someone else in the
                // meantime matches nothing.
                String sql = "UPDATE SUPP_PROD_PRICE SET SPRC_ID=?,SOL_ID=?,PROD_ID=?,SPRC_PROD_CODE=?,UNOM_ID=?,SPRC_UNOM_QTY=?,SPRC_PRICE=?,LEGT_ID=?,SPRC_MIN_ORD_QTY=?,SPRC_LEAD_TIME=?,SPRC_LEAD_UNOM_ID=?,SPRC_VALC_SHIPMNT=?,SPRC_CREATED=?,SPRC_MODIFIED=?,SPRC_PRICING_PRICE=?,SPRC_PRICING_QTY=?,UNOM_ID_PRICING=?,SPRC_PREFER_BUY=?,SPRC_CURRENT_SELL=?,LCOUNT=LCOUNT+1 WHERE SPRC_ID = ? AND LCOUNT = ? ";
                return sql;
            }
        default:
            throw new Error("Invalid statement number");
        }
    }

    //-------------------------------------------------------------------------
    // populateUpdateStatement method.
    //-------------------------------------------------------------------------
    /**
    * Populates a statement with the parameters for a update operation.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param dto                  the DTO whose data is to be used to update the database.
    * @param statementNumber      Statement number to get - allows for different methods to use the same DTO
    * 
    * @return Populated statement.
    * @throws SQLException
    * @throws UnsupportedMethodException
    * @throws PersistenceException
    */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        
        switch (statementNumber)
        {
        case 1:
            {
                // 21 parameters: the 19 SET values, then the key for WHERE, then the lock count.
                // The LCOUNT in SET is computed in SQL and takes no parameter.
                params = new Object[21];
                ProductSupplierDTO productSupplierDTO = (ProductSupplierDTO)dto;
                int index = 0;
                // SPRC_ID is set to the same key used in WHERE, so this statement never changes
                // the key.
                params[index++] = productSupplierDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getPrimaryKey()).getId();
                params[index++] = productSupplierDTO.getSupplierOrguLinkId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getSupplierOrguLinkId()).getId();
                params[index++] = productSupplierDTO.getProductId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getProductId()).getId();
                params[index++] = productSupplierDTO.getSuppliersProductCode();
                params[index++] = productSupplierDTO.getUnomId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getUnomId()).getId();
                params[index++] = productSupplierDTO.getUnomQuantity();
                params[index++] = productSupplierDTO.getPrice();
                params[index++] = productSupplierDTO.getCurrencyId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getCurrencyId()).getId();
                params[index++] = productSupplierDTO.getMinimumOrderQuantity();
                params[index++] = productSupplierDTO.getLeadTime();
                params[index++] = productSupplierDTO.getLeadTimeUnomId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getLeadTimeUnomId()).getId();
                params[index++] = productSupplierDTO.getShipmentMethod();
                params[index++] = PersistenceDates.databaseDate(productSupplierDTO.getCreatedDate());
                params[index++] = PersistenceDates.databaseDate(productSupplierDTO.getAmendedDate());
                params[index++] = productSupplierDTO.getPricingPrice();
                params[index++] = productSupplierDTO.getPricingQuantity();
                params[index++] = productSupplierDTO.getPricingUnomId() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getPricingUnomId()).getId();
                params[index++] = new Boolean(productSupplierDTO.getMainSupplier());
                params[index++] = productSupplierDTO.getCurrentSupplier();
                params[index++] = productSupplierDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getPrimaryKey()).getId();
                // This must be the count the DTO was loaded with, or the WHERE clause matches no
                // row.
                params[index++] = productSupplierDTO.getLCount();
                // Marked persisted while parameters are built, before the UPDATE runs.
                dto.setPersisted();
            }
            break;
        default:
            // Unknown numbers throw SQLException here, while populateCreateStatement throws
            // PersistenceException.
            throw new SQLException("Invalid statement number");
        }

        return params;
    }

    //-------------------------------------------------------------------------
    // delete method
    //-------------------------------------------------------------------------
    /**
    * Method to delete row(s) of data for the PersistenceEntity. This should only
    * be used if other methods do not support the functionality required. This method
    * deletes the data immediately and removes it permanently from the
    * database.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param dto                  the DTO whose data is to be deleted.
    * 
    * @throws PersistenceException
    */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
    {
        deleteImpl(transactionContext, dto, 1);
    }

    //-------------------------------------------------------------------------
    // getDeleteStatement method.
    //-------------------------------------------------------------------------
    /**
    * Returns the SQL Delete Statement for delete operation.
    * 
    * @param statementNumber  a <code>int</code>
    * 
    * @return SQL statement.
    * @throws Error
    */
    public String getDeleteStatement(int statementNumber)
    {
        switch (statementNumber)
        {
        case 1:
            {
                // The lock count check means a DTO whose row was changed since loading deletes
                // nothing.
                String sql = "DELETE FROM SUPP_PROD_PRICE WHERE SPRC_ID = ? AND LCOUNT = ?";
                return sql;
            }
        default:
            throw new Error("Invalid statement number");
        }
    }

    //-------------------------------------------------------------------------
    // populateDeleteStatement method.
    //-------------------------------------------------------------------------
    /**
    * Populates a statement with the parameters for a delete operation.
    * 
    * @param transactionContext   Connection and User ID information used by triggers.
    * @param dto                  DTO whose data is used to populate the statement.
    * @param statementNumber      Statement number to get - allows for different methods to use the same DTO
    * 
    * @return Populated statement.
    * @throws SQLException
    * @throws UnsupportedMethodException
    * @throws PersistenceException
    */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        
        switch (statementNumber)
        {
        case 1:
            {
                // The parameter order matches the placeholders: key, then the lock count the DTO
                // was loaded with.
                params = new Object[2];
                ProductSupplierDTO productSupplierDTO = (ProductSupplierDTO)dto;
                int index = 0;
                params[index++] = productSupplierDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)productSupplierDTO.getPrimaryKey()).getId();
                params[index++] = productSupplierDTO.getLCount();
            }
            break;
        default:
            throw new SQLException("Invalid statement number");
        }

        return params;
    }
}
