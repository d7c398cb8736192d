package com.cytelin.v21.star.persistence.product;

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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Persistence DAO for the PRODUCT database table.
 */
public class DeprecatedProductDbDAO extends BaseDbDAO implements IDeprecatedProductDAO 
{
    /**
     * Get the database schema version required by this DAO.
     * @return The required schema version
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDAO#getChangeXML(
     *      com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
     public String getChangeXML(final PersistenceEntity dtoNoType) 
            throws UnsupportedMethodException {
         
        // Any entity other than a DeprecatedProductDTO fails this cast with a ClassCastException
        // rather than the declared UnsupportedMethodException. The output is one table element
        // whose child tags are the 24 PRODUCT columns that INSERT and UPDATE write, each followed
        // by its _OLD counterpart. Joined values such as product group, supplier or price are
        // never written.
        final DeprecatedProductDTO dto = (DeprecatedProductDTO)dtoNoType;
        
        final StringBuffer buf = new StringBuffer();
        
        buf.append("  ")
           .append("<table name='PRODUCT' action='")
           .append(dto.getAction())
           .append("'>\n");
        
        // The same variable is reused for every column, so each block assigns it before its null
        // test. A block that skipped the assignment would write the previous column's value under
        // the next tag.
        Object field = null;
        
        // A null value writes no element at all, so a column set to null and a column never set
        // look the same in the output. Example: a DTO with only a key and SKU gives the opening
        // tag, four indented lines (PROD_ID, PROD_ID_OLD, PROD_SKU, PROD_SKU_OLD) and the closing
        // tag, each ending in a newline.
        field = dto.getPrimaryKey();
        if (field != null) {
            buf.append("    <PROD_ID>")
               .append(field)
               .append("</PROD_ID>\n");
        }

        field = dto.getOldPrimaryKey();
        if (field != null) {
            buf.append("    <PROD_ID_OLD>")
               .append(field)
               .append("</PROD_ID_OLD>\n");
        }

        // Free-text columns pass through formatXML before being appended. Keys and numeric values
        // are appended directly through their toString form.
        field = formatXML(dto.getProductSku());
        if (field != null) {
            buf.append("    <PROD_SKU>")
               .append(field)
               .append("</PROD_SKU>\n");
        }

        field = formatXML(dto.getOldProductSku());
        if (field != null) {
            buf.append("    <PROD_SKU_OLD>")
               .append(field)
               .append("</PROD_SKU_OLD>\n");
        }

        field = dto.getOrguIdOwning();
        if (field != null) {
            buf.append("    <ORGU_ID_OWNING>")
               .append(field)
               .append("</ORGU_ID_OWNING>\n");
        }

        field = dto.getOldOrguIdOwning();
        if (field != null) {
            buf.append("    <ORGU_ID_OWNING_OLD>")
               .append(field)
               .append("</ORGU_ID_OWNING_OLD>\n");
        }

        field = formatXML(dto.getProductName());
        if (field != null) {
            buf.append("    <PROD_NAME>")
               .append(field)
               .append("</PROD_NAME>\n");
        }

        field = formatXML(dto.getOldProductName());
        if (field != null) {
            buf.append("    <PROD_NAME_OLD>")
               .append(field)
               .append("</PROD_NAME_OLD>\n");
        }

        field = formatXML(dto.getProductDesc());
        if (field != null) {
            buf.append("    <PROD_DESC>")
               .append(field)
               .append("</PROD_DESC>\n");
        }

        field = formatXML(dto.getOldProductDesc());
        if (field != null) {
            buf.append("    <PROD_DESC_OLD>")
               .append(field)
               .append("</PROD_DESC_OLD>\n");
        }

        field = dto.getProductMerchant();
        if (field != null) {
            buf.append("    <PROD_MERCH>")
               .append(field)
               .append("</PROD_MERCH>\n");
        }

        field = dto.getOldProductMerchant();
        if (field != null) {
            buf.append("    <PROD_MERCH_OLD>")
               .append(field)
               .append("</PROD_MERCH_OLD>\n");
        }

        field = dto.getProductReturnAuth();
        if (field != null) {
            buf.append("    <PROD_RETURN_AUTH>")
               .append(field)
               .append("</PROD_RETURN_AUTH>\n");
        }

        field = dto.getOldProductReturnAuth();
        if (field != null) {
            buf.append("    <PROD_RETURN_AUTH_OLD>")
               .append(field)
               .append("</PROD_RETURN_AUTH_OLD>\n");
        }

        field = formatXML(dto.getProductUrl());
        if (field != null) {
            buf.append("    <PROD_URL>")
               .append(field)
               .append("</PROD_URL>\n");
        }

        field = formatXML(dto.getOldProductUrl());
        if (field != null) {
            buf.append("    <PROD_URL_OLD>")
               .append(field)
               .append("</PROD_URL_OLD>\n");
        }

        // Dates are written through PersistenceDates.javaSqlTimestampString rather than formatXML,
        // so their text is whatever form that helper produces.
        field = PersistenceDates.javaSqlTimestampString(dto.getProductCreated());
        if (field != null) {
            buf.append("    <PROD_CREATED>")
               .append(field)
               .append("</PROD_CREATED>\n");
        }

        field = PersistenceDates.javaSqlTimestampString(dto.getOldProductCreated());
        if (field != null) {
            buf.append("    <PROD_CREATED_OLD>")
               .append(field)
               .append("</PROD_CREATED_OLD>\n");
        }

        field = dto.getProdCaptAssetNR();
        if (field != null) {
            buf.append("    <PROD_CAPT_ASSET_NR>")
               .append(field)
               .append("</PROD_CAPT_ASSET_NR>\n");
        }

        field = dto.getOldProdCaptAssetNR();
        if (field != null) {
            buf.append("    <PROD_CAPT_ASSET_NR_OLD>")
               .append(field)
               .append("</PROD_CAPT_ASSET_NR_OLD>\n");
        }

        field = dto.getProdCaptSerial();
        if (field != null) {
            buf.append("    <PROD_CAPT_SERIAL>")
               .append(field)
               .append("</PROD_CAPT_SERIAL>\n");
        }

        field = dto.getOldProdCaptSerial();
        if (field != null) {
            buf.append("    <PROD_CAPT_SERIAL_OLD>")
               .append(field)
               .append("</PROD_CAPT_SERIAL_OLD>\n");
        }

        field = PersistenceDates.javaSqlTimestampString(dto.getProductModified());
        if (field != null) {
            buf.append("    <PROD_MODIFIED>")
               .append(field)
               .append("</PROD_MODIFIED>\n");
        }

        field = PersistenceDates.javaSqlTimestampString(dto.getOldProductModified());
        if (field != null) {
            buf.append("    <PROD_MODIFIED_OLD>")
               .append(field)
               .append("</PROD_MODIFIED_OLD>\n");
        }

        field = formatXML(dto.getProductReceiptDesc());
        if (field != null) {
            buf.append("    <PROD_RECEIPT_DESC>")
               .append(field)
               .append("</PROD_RECEIPT_DESC>\n");
        }

        field = formatXML(dto.getOldProductReceiptDesc());
        if (field != null) {
            buf.append("    <PROD_RECEIPT_DESC_OLD>")
               .append(field)
               .append("</PROD_RECEIPT_DESC_OLD>\n");
        }

        field = dto.getProductStockType();
        if (field != null) {
            buf.append("    <VALC_ID_STOCK_TYPE>")
               .append(field)
               .append("</VALC_ID_STOCK_TYPE>\n");
        }

        field = dto.getOldProductStockType();
        if (field != null) {
            buf.append("    <VALC_ID_STOCK_TYPE_OLD>")
               .append(field)
               .append("</VALC_ID_STOCK_TYPE_OLD>\n");
        }

        field = dto.getProductWarrantyUnit();
        if (field != null) {
            buf.append("    <VALC_ID_WRNTY_UNIT>")
               .append(field)
               .append("</VALC_ID_WRNTY_UNIT>\n");
        }

        field = dto.getOldProductWarrantyUnit();
        if (field != null) {
            buf.append("    <VALC_ID_WRNTY_UNIT_OLD>")
               .append(field)
               .append("</VALC_ID_WRNTY_UNIT_OLD>\n");
        }

        field = formatXML(dto.getProductWarrantyText());
        if (field != null) {
            buf.append("    <PROD_WARRANTY_TEXT>")
               .append(field)
               .append("</PROD_WARRANTY_TEXT>\n");
        }

        field = formatXML(dto.getOldProductWarrantyText());
        if (field != null) {
            buf.append("    <PROD_WARRANTY_TEXT_OLD>")
               .append(field)
               .append("</PROD_WARRANTY_TEXT_OLD>\n");
        }

        field = dto.getProductType();
        if (field != null) {
            buf.append("    <VALC_ID_PROD_TYPE>")
               .append(field)
               .append("</VALC_ID_PROD_TYPE>\n");
        }

        field = dto.getOldProductType();
        if (field != null) {
            buf.append("    <VALC_ID_PROD_TYPE_OLD>")
               .append(field)
               .append("</VALC_ID_PROD_TYPE_OLD>\n");
        }

        field = dto.getProductWarrantyTerm();
        if (field != null) {
            buf.append("    <PROD_WARRANTY_TERM>")
               .append(field)
               .append("</PROD_WARRANTY_TERM>\n");
        }

        field = dto.getOldProductWarrantyTerm();
        if (field != null) {
            buf.append("    <PROD_WARRANTY_TERM_OLD>")
               .append(field)
               .append("</PROD_WARRANTY_TERM_OLD>\n");
        }

        field = formatXML(dto.getProductManufacturersBrand());
        if (field != null) {
            buf.append("    <PROD_MANUF_BRAND>")
               .append(field)
               .append("</PROD_MANUF_BRAND>\n");
        }

        field = formatXML(dto.getOldProductManufacturersBrand());
        if (field != null) {
            buf.append("    <PROD_MANUF_BRAND_OLD>")
               .append(field)
               .append("</PROD_MANUF_BRAND_OLD>\n");
        }

        field = dto.getProductGeogRegionOrigin();
        if (field != null) {
            buf.append("    <GEOR_ID_ORIGIN>")
               .append(field)
               .append("</GEOR_ID_ORIGIN>\n");
        }

        field = dto.getOldProductGeogRegionOrigin();
        if (field != null) {
            buf.append("    <GEOR_ID_ORIGIN_OLD>")
               .append(field)
               .append("</GEOR_ID_ORIGIN_OLD>\n");
        }

        field = formatXML(dto.getProductImageDesc());
        if (field != null) {
            buf.append("    <PROD_IMAGE_DESC>")
               .append(field)
               .append("</PROD_IMAGE_DESC>\n");
        }

        field = formatXML(dto.getOldProductImageDesc());
        if (field != null) {
            buf.append("    <PROD_IMAGE_DESC_OLD>")
               .append(field)
               .append("</PROD_IMAGE_DESC_OLD>\n");
        }

        field = formatXML(dto.getProductClass());
        if (field != null) {
            buf.append("    <PROD_CLASS>")
               .append(field)
               .append("</PROD_CLASS>\n");
        }

        field = formatXML(dto.getOldProductClass());
        if (field != null) {
            buf.append("    <PROD_CLASS_OLD>")
               .append(field)
               .append("</PROD_CLASS_OLD>\n");
        }

        // LCOUNT is the lock count that UPDATE and DELETE compare against. Both the current and
        // the old value are written when present.
        field = dto.getLCount();
        if (field != null) {
            buf.append("    <LCOUNT>")
               .append(field)
               .append("</LCOUNT>\n");
        }

        field = dto.getOldLCount();
        if (field != null) {
            buf.append("    <LCOUNT_OLD>")
               .append(field)
               .append("</LCOUNT_OLD>\n");
        }

        // ORGU_ID_LOC_CREATE is the last column in the INSERT and UPDATE lists and is written last
        // here too, so the element order follows the column order.
        field = dto.getCreatedByOrgu();
        if (field != null) {
            buf.append("    <ORGU_ID_LOC_CREATE>")
               .append(field)
               .append("</ORGU_ID_LOC_CREATE>\n");
        }

        field = dto.getOldCreatedByOrgu();
        if (field != null) {
            buf.append("    <ORGU_ID_LOC_CREATE_OLD>")
               .append(field)
               .append("</ORGU_ID_LOC_CREATE_OLD>\n");
        }

        buf.append("  ")
           .append("</table>\n");
        
        return buf.toString();
    }

    /**
     * @see BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is made per query. It holds no fields, so sharing one would behave the
        // same.
        return new ResultMapper();
    }
    
    /**
     * <code>RowMapper</code> customisation for the product DAO.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * Create a DTO from the current row of the result set given.
         * 
         * @throws SQLException if the attempt to get the column data fails
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
        {
            // RowMapper.mapRow may only throw SQLException, so the checked PersistenceException
            // from createDTO cannot pass through and is converted here. Only its message is
            // carried into the new SQLException, not the exception itself as a cause.
            try {
                return createDTO(rs);
            } 
            catch (PersistenceException e) {
                // The caller's generic handler wraps this SQLException again as a
                // PersistenceException, so the message appears nested inside two exceptions.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }
    
    /**
     * Make a new primary key with an integer equivalent to that provided. 
     * Handles nullness.
     * @param i The integer to put in the key.
     * @return A new <code>PrimaryKey</code> instance with an integer equivalent to that
     * provided.
     */
    protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal i) {
        // Nullable key columns come back from getBigDecimal as null. They map to a null key, never
        // to a key wrapping null, so callers test the key itself for null.
        if (i == null) {
            return null;
        }
        return new SimplePrimaryKey(i);
    }
    
    /**
     * Create a DTO using the current record of the <code>ResultSet</code> given.
     * @param rs <code>ResultSet</code> containing product records
     * @return A new DTO initialised to the values in the passed result set
     */
    protected static PersistenceEntity createDTO(final ResultSet rs) 
            throws SQLException, PersistenceException {
        
        // Every statement in this class feeds this method, which reads columns strictly by
        // position from 1 to 53, so every SELECT must return exactly 53 columns in this order. The
        // cast(null as integer) entries in the queries are placeholders that keep later columns in
        // their slots. A query returning fewer columns fails with an SQLException when a read
        // passes its last column. A column added here needs a matching entry, real or placeholder,
        // at the same position in every query.
        int index = 1;
        final DeprecatedProductDTO dto = DeprecatedProductDTOHome.create();
        
        // Each value that is copied into its Old counterpart starts equal to the current value, so
        // a freshly loaded DTO holds no pending change for that field until a setter changes it.
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldPrimaryKey(dto.getPrimaryKey()); 

        // Positions 1 to 22 are PRODUCT columns in every query, except where a query puts a
        // placeholder at 16 or 20. In those queries the warranty text or origin region is null on
        // load.
        dto.setProductSku(rs.getString(index++));
        dto.setOldProductSku(dto.getProductSku()); 

        dto.setOrguIdOwning(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldOrguIdOwning(dto.getOrguIdOwning()); 

        dto.setProductName(rs.getString(index++));
        dto.setOldProductName(dto.getProductName()); 

        dto.setProductDesc(rs.getString(index++));
        dto.setOldProductDesc(dto.getProductDesc()); 

        // Numeric columns read as BigDecimal go through minimiseScale before being stored. A null
        // column stays null here, unlike the getInt columns below.
        dto.setProductMerchant(minimiseScale(rs.getBigDecimal(index++)));
        dto.setProductReturnAuth(minimiseScale(rs.getBigDecimal(index++)));

        dto.setProductUrl(rs.getString(index++));
        dto.setOldProductUrl(dto.getProductUrl()); 

        // Date columns are read as text and handed to PersistenceDates.date, so the date is
        // whatever that method makes of the column's string form.
        dto.setProductCreated(PersistenceDates.date(rs.getString(index++)));
        dto.setOldProductCreated(dto.getProductCreated()); 

        dto.setProdCaptAssetNR(minimiseScale(rs.getBigDecimal(index++)));
        dto.setProdCaptSerial(minimiseScale(rs.getBigDecimal(index++)));

        dto.setProductModified(PersistenceDates.date(rs.getString(index++)));
        dto.setOldProductModified(dto.getProductModified()); 

        dto.setProductReceiptDesc(rs.getString(index++));
        dto.setOldProductReceiptDesc(dto.getProductReceiptDesc()); 

        dto.setProductStockType(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldProductStockType(dto.getProductStockType()); 

        dto.setProductWarrantyUnit(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldProductWarrantyUnit(dto.getProductWarrantyUnit()); 

        dto.setProductWarrantyText(rs.getString(index++));
        dto.setOldProductWarrantyText(dto.getProductWarrantyText()); 

        dto.setProductType(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldProductType(dto.getProductType()); 

        dto.setProductWarrantyTerm(minimiseScale(rs.getBigDecimal(index++)));

        dto.setProductManufacturersBrand(rs.getString(index++));
        dto.setOldProductManufacturersBrand(dto.getProductManufacturersBrand()); 

        dto.setProductGeogRegionOrigin(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldProductGeogRegionOrigin(dto.getProductGeogRegionOrigin()); 

        dto.setProductImageDesc(rs.getString(index++));
        dto.setOldProductImageDesc(dto.getProductImageDesc()); 

        dto.setProductClass(rs.getString(index++));
        dto.setOldProductClass(dto.getProductClass()); 

        // From position 23 on, values come from joined tables or are placeholders, depending on
        // the query. The product group is a real id in fetchByGroup but null in fetchAll, and the
        // supplier fields at 41 to 52 are filled only by the supplier queries.
        dto.setProductGroup(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldProductGroup(dto.getProductGroup()); 

        // getInt returns 0 for SQL NULL, so a placeholder or missing link gives a price constant
        // of 0, never null.
        dto.setProductPriceConstant(rs.getInt(index++));
        dto.setOldProductPriceConstant(dto.getProductPriceConstant()); 

        dto.setProductStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldProductStatus(dto.getProductStatus()); 

        // Position 26 holds the status VALC_CONST only where the query joins VALIDATION_CODE.
        // Elsewhere it is a placeholder and the constant is null.
        dto.setProductStatusConst(rs.getString(index++));
        dto.setOldProductStatusConst(dto.getProductStatusConst()); 

        // Position 27 is VALC_DESC in the org-unit queries. In some supplier queries a different
        // column sits here, and it is read as text whatever it holds.
        dto.setProductStatusDescription(rs.getString(index++));
        dto.setOldProductStatusDescription(dto.getProductStatusDescription()); 

        dto.setStaffDiscountCategory(minimiseScale(rs.getBigDecimal(index++)));

        // Position 29 is the region code from GEOG_REGION. Since that table is outer-joined, a
        // product with no origin region still loads, with a null code.
        dto.setGeogRegionCode(rs.getString(index++));
        dto.setOldGeogRegionCode(dto.getGeogRegionCode()); 

        // True only when position 30 equals 1. A NULL reads as 0 and so gives false. The org-unit
        // queries place PROU_NORM_STOCK here, and queries with a placeholder always give false.
        dto.setApplicability(rs.getInt(index++) == 1);
        dto.setOldApplicability(dto.getApplicability()); 

        // LCOUNT at position 31 is real in every query. The lock count loaded here is what UPDATE
        // and DELETE later compare against, so it must never be a placeholder.
        dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        dto.setPrice(minimiseScale(rs.getBigDecimal(index++)));

        dto.setSellingUnitCode(rs.getString(index++));
        dto.setOldSellingUnitCode(dto.getSellingUnitCode()); 

        // getInt returns 0 for SQL NULL, so queries with a placeholder at position 34 give a
        // unit-of-sale quantity of 0.
        dto.setUnitOfSaleQty(rs.getInt(index++));
        dto.setOldUnitOfSaleQty(dto.getUnitOfSaleQty()); 

        dto.setReducedPrice(minimiseScale(rs.getBigDecimal(index++)));

        dto.setHalo(minimiseScale(rs.getBigDecimal(index++)));

        dto.setLalo(minimiseScale(rs.getBigDecimal(index++)));

        // Position 38 is a placeholder in every query in this class, so the creating user key is
        // always null on load.
        dto.setCreatedByUserKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldCreatedByUserKey(dto.getCreatedByUserKey()); 

        // Position 39 is ORGU_ID_LOC_CREATE in every query, and it is written back by INSERT and
        // UPDATE as the last data column.
        dto.setCreatedByOrgu(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldCreatedByOrgu(dto.getCreatedByOrgu()); 

        // Position 40 is the org unit of the PROD_ORGU_LINK row, which is how one product can
        // appear once per link in a result list.
        dto.setOrgUnit(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldOrgUnit(dto.getOrgUnit()); 

        dto.setSupplierCode(rs.getString(index++));
        dto.setOldSupplierCode(dto.getSupplierCode()); 

        // Position 42 is read as a string even when the query supplies the numeric sopl_contents.
        dto.setQuantity(rs.getString(index++));
        dto.setOldQuantity(dto.getQuantity()); 

        dto.setUnomCaseSize(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldUnomCaseSize(dto.getUnomCaseSize()); 

        // Position 44 is the built case-size text. In the supplier queries this is the contents
        // with leading zeros stripped, a space, then the unit of measure code. Example: a contents
        // text of 0012 gives 12, then a space and the code.
        dto.setCaseSizeString(rs.getString(index++));
        dto.setOldCaseSizeString(dto.getCaseSizeString()); 

        dto.setSupplierProductCode(rs.getString(index++));
        dto.setOldSupplierProductCode(dto.getSupplierProductCode()); 

        // Preferred-buy is true only for the value 1. NULL or any other value gives false.
        dto.setPreferBuy(rs.getInt(index++) == 1);
        dto.setOldPreferBuy(dto.getPreferBuy()); 

        // Positions 47 to 50 carry supplier price data only in the two queries that join
        // sol_prod_price. Elsewhere they are null, and the VAT flag reads as false.
        dto.setCostPrice(minimiseScale(rs.getBigDecimal(index++)));

        // getInt returns 0 for SQL NULL, so a missing tax-included value reads as false rather
        // than failing.
        dto.setCostPriceIncludesVAT(rs.getInt(index++) == 1);
        dto.setOldCostPriceIncludesVAT(dto.getCostPriceIncludesVAT()); 

        dto.setCostPriceEffectiveDate(PersistenceDates.date(rs.getString(index++)));
        dto.setOldCostPriceEffectiveDate(dto.getCostPriceEffectiveDate()); 

        dto.setCostPriceModifiedDate(PersistenceDates.date(rs.getString(index++)));
        dto.setOldCostPriceModifiedDate(dto.getCostPriceModifiedDate()); 

        dto.setTaxGroups(rs.getString(index++));
        dto.setOldTaxGroups(dto.getTaxGroups()); 

        dto.setOwningGroupCode(rs.getString(index++));
        dto.setOldOwningGroupCode(dto.getOwningGroupCode()); 

        // Position 53 is the last column read. Only the delisted query puts a real value here, and
        // every other query must still supply a placeholder for it.
        dto.setDelistedDate(PersistenceDates.date(rs.getString(index++)));
        dto.setOldDelistedDate(dto.getDelistedDate()); 

        // The DTO is marked loaded and persisted only after every column has been read. A failing
        // read throws before this point, so no partly filled DTO reaches the result list.
        dto.setLoaded();
        dto.setPersisted();
        
        return dto;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchDelistedProducts(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      java.util.Date, int, int)
     */
    public RecordBlock fetchDelistedProducts(final ITransactionContext transactionContext,
            final PrimaryKey storeOrgu, final PrimaryKey cmpyOrgu, final Date searchDate,
            final int start, final int blockSize)
            throws PersistenceException {
        
        // start is 1-based. Zero or a negative value is rejected before any database work.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        // All three values are bound into the statement. A null key would bind SQL NULL, which
        // matches nothing under '=', so nulls are rejected here instead of returning an empty
        // block.
        if (storeOrgu == null) {
            throw new IllegalArgumentException("storeOrgu cannot be null");
        }
        
        if (cmpyOrgu == null) {
            throw new IllegalArgumentException("cmpyOrgu cannot be null");
        }
        
        // The date is the inclusive lower bound on sopl_status_date, so it must be present for the
        // comparison to match anything.
        if (searchDate == null) {
            throw new IllegalArgumentException("searchDate cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        // EMPTY_BLOCK is returned unchanged when blockSize is 0. Any other value, including a
        // negative one, runs the query.
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        // Only a blockSize of exactly 0 skips the database. The size is otherwise passed through
        // to RecordBlock without a check.
        if (blockSize != 0) {
        
            try {
                
                // Get the required statement parameters
                final Object[] params = populateFetchDelistedProductsStatement(
                        transactionContext, storeOrgu, cmpyOrgu, searchDate);
                
                // The statement has no row limit, so every matching row is read and mapped. start
                // and blockSize are not applied to the SQL and are only handed to RecordBlock with
                // the full list. The last index is start plus count minus one: start 1 with 10
                // rows gives 10, and start 21 with no rows gives 20, one below start.
                results = jdbctemplate.query(
                        getFetchDelistedProductsStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(
                        results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                // Anything else, such as a ClassCastException from a key that is not a
                // SimplePrimaryKey, is logged and wrapped with the original exception as its
                // cause.
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    }
    
    /**
     * Get the SQL statement required for invoking {@link #fetchDelistedProducts(ITransactionContext, PrimaryKey,
     * PrimaryKey, Date, int, int)}.
     * @return SQL statement for the <p>fetchDelistedProducts</p> operation.
     */
    public String getFetchDelistedProductsStatement() {
        // Selects preferred-buy supplier links that have not been reviewed, have the delisted
        // status (see the constant below), and have a status date on or after the bound date. The
        // product must also be linked to the store or the company. A product linked at both levels
        // gives two rows, because PROU.ORGU_ID differs and DISTINCT cannot merge them. The product
        // group must be a child in a structure whose pstr_constant is 1. Column 53 is
        // sopl_status_date, which createDTO stores as the delisted date. Placeholders: two org
        // units, then the date.
        final String query;

    	// Every product in range of the owning company/store that is delisted and not yet reviewed
    	query = 
        		  "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING,prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH,"
				+ "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED,prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,"
				+ "prod.PROD_MODIFIED,prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT,"
				+ "cast(null as integer),prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND,"
				+ "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS,PRGP.prgp_id,PROU.PROU_PRICE_CONST,"
				+ "PROU.VALC_ID_STATUS,VALC.valc_const,"
				+ "cast(null as integer),PROU.VALC_ID_SDIS_CAT,cast(null as integer),cast(null as integer),"
				+ "prod.LCOUNT,cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),"
				+ "cast(null as integer),cast(null as integer),cast(null as integer),prod.ORGU_ID_LOC_CREATE,"
				+ "PROU.ORGU_ID,SUPP.SUPP_CODE,SOPL.sopl_contents,SOPL.unom_id_contents,"
				+ "trim(LEADING '0' from cast(char(SOPL.sopl_contents) as varchar(255)))  || ' ' "
				+"|| (SELECT UNOM.unom_code FROM unit_of_measure UNOM WHERE SOPL.unom_id_contents = UNOM.unom_id),"
				+ "SOPL.sopl_prod_code,SOPL.sopl_prefer_buy,"
				+ "cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),"
				+ "PROU.prou_tax_grp_list,PRGP.prgp_code,SOPL.sopl_status_date "
				+ "FROM product prod "
		+ "INNER JOIN prod_orgu_link PROU "
				+ "ON prod.prod_id = PROU.prod_id "
				+ "AND (PROU.orgu_id = ? OR PROU.orgu_id = ?) "
		+ "INNER JOIN validation_code VALC "
				+ "ON PROU.valc_id_status = VALC.valc_id "
		+ "INNER JOIN prod_pgrp_link PPGL "
				+ "ON prod.prod_id = PPGL.prod_id "
		+ "INNER JOIN product_group PRGP "
				+ "ON PPGL.prgp_id = PRGP.prgp_id "
		+ "INNER JOIN prodgp_str_link pgsl "
				+ "ON PRGP.prgp_id = pgsl.prgp_child_id "
		+ "INNER JOIN prodgp_structure pstr "
				+ "ON pgsl.pstr_id = pstr.pstr_id "
				+ "  AND pstr.pstr_constant = 1 "
		+ "INNER JOIN sol_prod_link SOPL "
				+ "ON prod.prod_id = SOPL.prod_id "
				+ "  AND SOPL.sopl_prefer_buy = 1 "
				+ "  AND SOPL.sopl_date_reviewed IS NULL "
				+ "  AND SOPL.sopl_status_date >= ? "
		+ "INNER JOIN validation_code STATUS "
				+ "ON STATUS.valc_id = SOPL.valc_id_status "
				+ "  AND STATUS.valc_const = 77702  " // Code 77702 is a Delisted product
		+ "INNER JOIN supp_orgu_link SOL "
				+ "ON SOPL.sol_id = SOL.sol_id "
		+ "INNER JOIN supplier SUPP "
				+ "ON SOL.supp_id = SUPP.supp_id";
    	
        return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchDelistedProducts(ITransactionContext, PrimaryKey, PrimaryKey, Date, int, int)}.
     * @param transactionContext This is currently unused
     * @param storeOrgu The store for which a range of products is being selected
     * @param cmpyOrgu The company for which a range of products is being selected
     * @param searchDate Only products with a status date on or after this date are returned
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchDelistedProductsStatement(final ITransactionContext transactionContext,
            final PrimaryKey storeOrgu, final PrimaryKey cmpyOrgu, final Date searchDate)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // Three statement parameters required
        final Object[] params = new Object[3];
        
        // Parameters must follow the placeholder order: the two org units of the PROU join, then
        // the date. The two org units sit on either side of an OR, so their order does not matter,
        // but the date must stay third.
        int i = 0;
        
        // These null branches never fire from fetchDelistedProducts, which rejects null keys. They
        // matter only for direct callers, where null binds SQL NULL and that side of the OR
        // matches nothing.
        params[i++] = storeOrgu == null ? null : ((SimplePrimaryKey)storeOrgu).getId();
        params[i++] = cmpyOrgu == null ? null : ((SimplePrimaryKey)cmpyOrgu).getId();
        // Inclusive bound: a link whose status date equals searchDate is returned.
        params[i++] = PersistenceDates.databaseDate(searchDate);
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchBySellingCode(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      java.lang.String, int, int, int)
     */
    public RecordBlock fetchBySellingCode(final ITransactionContext transactionContext,
            final String productSku, final int sellingCodeSearchType, final int start,
            final int blockSize)
            throws PersistenceException {

        // start is 1-based. It is checked before the search type, so a bad start is reported even
        // when the type is also invalid.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        // The pattern is built by string concatenation, and a null would become the text null. It
        // is rejected here before that can happen.
        if (productSku == null) {
            throw new IllegalArgumentException("productSku cannot be null");
        }

        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        // A zero block size returns EMPTY_BLOCK without validating sellingCodeSearchType, so an
        // unknown type goes unreported in that case.
        if (blockSize != 0) {
            
            try {
                
                // Get the required statement parameters
                final Object[] params = populateFetchBySellingCodeStatement(
                        transactionContext, productSku, sellingCodeSearchType);
                
                // The statement has no row limit, so the full match list is read and given to
                // RecordBlock with start and blockSize.
                results = jdbctemplate.query(
                        getFetchBySellingCodeStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                // Other failures, including a ClassCastException from a non-SimplePrimaryKey key,
                // are logged and wrapped with the cause kept.
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    } 

    /**
     * Get the SQL statement required for invoking {@link #fetchBySellingCode(ITransactionContext, String, int,
     * int, int)}.
     * @return SQL statement for the <p>fetchBySellingCode</p> operation.
     */
    public String getFetchBySellingCodeStatement() {
        
        // There is no org-unit filter, so each matching product appears once per PROD_ORGU_LINK
        // row, because orgu.ORGU_ID differs. Several matching selling codes for one product
        // collapse under DISTINCT, since no SELLING_CODE column is selected. Products with no
        // PROD_ORGU_LINK are excluded by the inner join. The match is case-insensitive because
        // both sides go through UPPER.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "cast(null as integer)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "valcStatus.VALC_CONST,valcStatus.VALC_DESC,prou.VALC_ID_SDIS_CAT," + 
                    "geor.GEOR_CODE,prou.PROU_NORM_STOCK," +
                    "prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                    ",SELLING_CODE selc " +
                "WHERE selc.PROD_ID=prod.PROD_ID " +
                    "AND UPPER(selc.SELC_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) " +
                "ORDER BY prod.PROD_SKU ASC"; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchBySellingCode(ITransactionContext, String, int, int, int)}.
     * @param transactionContext This is currently unused
     * @param productSku The selling code to search for
     * @param sellingCodeSearchType The type of search
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     * @throws UnknownSearchTypeException if <p>sellingCodeSearchType</p> is invalid value
     */
    public Object[] populateFetchBySellingCodeStatement(final ITransactionContext transactionContext,
            String productSku, final int sellingCodeSearchType) 
            throws SQLException, UnsupportedMethodException, PersistenceException,
                UnknownSearchTypeException {
        
        // One statement parameter required
        final Object[] params = new Object[1];
        
        int i = 0;
        
        // Modify the string to be used in the LIKE comparison based upon the search
        // type
        switch (sellingCodeSearchType)
        {
            // With the input AB, type 0 binds AB, type 1 binds AB%, type 2 binds %AB and type 3
            // binds %AB%. A % or _ already in the input keeps its LIKE meaning, even with type 0.
            case 0: // exact
                break;
            case 1: // starts with
                // Type 1 with an empty input gives %, which matches every selling code.
                productSku = productSku + '%';
                break;
            case 2: // ends with
                productSku = '%' + productSku;
                break;
            case 3: // contains
                // Type 3 adds two characters. Both count towards the VARCHAR(50) cast in the
                // statement, leaving 48 for the code itself.
                productSku = '%' + productSku + '%';
                break;
            default:
                // An unknown type stops the search before the statement runs. The type is checked
                // only after start and productSku.
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "sellingCodeSearchType=" + sellingCodeSearchType);
        }

        // Exactly one placeholder exists, so the array holds only the pattern.
        params[i++] = productSku;
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchBySellingCodeOrgUnit(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      java.lang.String, int, PrimaryKey, PrimaryKey, int, int)
     */
    public RecordBlock fetchBySellingCodeOrgUnit(final ITransactionContext transactionContext,
            final String productSku, final int sellingCodeSearchType, final PrimaryKey storeID,
            final PrimaryKey companyID, final int start,
            final int blockSize)
            throws PersistenceException {

        // start is 1-based and checked first, before any key or the search type.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        // The pattern is built by string concatenation, and a null would become the text null, so
        // it is rejected here.
        if (productSku == null) {
            throw new IllegalArgumentException("productSku cannot be null");
        }
        // Both keys are bound into the statement. Rejecting nulls here keeps the
        // store-then-company choice in the query from silently losing a branch.
        if (storeID == null) {
            throw new IllegalArgumentException("storeID cannot be null");
        }
        if (companyID == null) {
            throw new IllegalArgumentException("companyID cannot be null");
        }

        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
            
            try {
                
                // Get the required statement parameters
                final Object[] params = populateFetchBySellingCodeOrgUnitStatement(
                        transactionContext, productSku, sellingCodeSearchType, storeID, companyID);
                
                // The statement has no row limit. The whole list is mapped and passed to
                // RecordBlock.
                results = jdbctemplate.query(
                        getFetchBySellingCodeOrgUnitStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    } 

    /**
     * Get the SQL statement required for invoking {@link #fetchBySellingCodeOrgUnit(ITransactionContext, String, int,
     * PrimaryKey, PrimaryKey, int, int)}.
     * @return SQL statement for the <p>fetchBySellingCodeOrgUnit</p> operation.
     */
    public String getFetchBySellingCodeOrgUnitStatement() {
        
        // The two bracketed branches pick one PROD_ORGU_LINK row per product. If the product has a
        // link for the store, only that store link is returned. If it has none, only the company
        // link is returned. Example: a product linked to both store S and company C gives only the
        // S row, and a product linked only to C gives the C row. The placeholders run selling
        // code, store, store, store, company, and the populate method must bind them in that
        // order.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "cast(null as integer)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "valcStatus.VALC_CONST,valcStatus.VALC_DESC,prou.VALC_ID_SDIS_CAT," + 
                    "geor.GEOR_CODE,prou.PROU_NORM_STOCK," +
                    "prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                    ",SELLING_CODE selc " +
                "WHERE selc.PROD_ID=prod.PROD_ID " +
                    "AND UPPER(selc.SELC_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) " +
                    "AND ((EXISTS (" +
                    "SELECT prodOrgLink1.PROU_ID  " +
                    "FROM PROD_ORGU_LINK prodOrgLink1  " +
                    "WHERE  prodOrgLink1.PROD_ID = prod.PROD_ID  " +
                    "AND prodOrgLink1.ORGU_ID = ? ) " +
                    "AND prou.ORGU_ID = ? " +
                    ") " +
                    "OR  (NOT EXISTS (" +
                    "SELECT prodOrgLink2.PROU_ID  " +
                    "FROM PROD_ORGU_LINK prodOrgLink2  " +
                    "WHERE prodOrgLink2.PROD_ID = prod.PROD_ID  " +
                    "AND prodOrgLink2.ORGU_ID = ? " +
                    ") " +
                    "AND prou.ORGU_ID = ? " +
                    ") " +
                    ")  " +
                    "ORDER BY prod.PROD_SKU ASC"; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchBySellingCodeOrgUnit(ITransactionContext, String, int, PrimaryKey, PrimaryKey, int, int)}.
     * @param transactionContext This is currently unused
     * @param productSku The selling code to search for
     * @param sellingCodeSearchType The type of search
     * @param storeID The orgunit-owning store (required to filter out product link
     *      not owned by this store)
     * @param companyID The orgunit owning company (required to filter out product link
     *      not owned by this company)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     * @throws UnknownSearchTypeException if <p>sellingCodeSearchType</p> is invalid value
     */
    public Object[] populateFetchBySellingCodeOrgUnitStatement(
            final ITransactionContext transactionContext,
            String productSku, final int sellingCodeSearchType,
            final PrimaryKey storeID, final PrimaryKey companyID)
                                           throws SQLException, UnsupportedMethodException,
                                                  PersistenceException, UnknownSearchTypeException {
        
        // Five statement parameters required
        final Object[] params = new Object[5];
        
        // Five placeholders: the pattern, the store three times, then the company. This matches
        // the order of the bracketed EXISTS and NOT EXISTS branches in the statement.
        int i = 0;
        
        // Modify the string to be used in the LIKE comparison based upon the search
        // type
        switch (sellingCodeSearchType)
        {
            case 0: // exact
                break;
            case 1: // starts with
                productSku = productSku + '%';
                break;
            case 2: // ends with
                productSku = '%' + productSku;
                break;
            case 3: // contains
                productSku = '%' + productSku + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "sellingCodeSearchType=" + sellingCodeSearchType);
        }

        // Types 0 to 3 add no %, a trailing %, a leading %, or both, so the input AB becomes AB,
        // AB%, %AB or %AB%.
        params[i++] = productSku;
        // The store is bound three times, to the EXISTS test, the first prou.ORGU_ID test and the
        // NOT EXISTS test. Dropping one would shift the company into a store slot.
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        // The company is bound only to the fallback branch, used when the product has no store
        // link.
        params[i++] = companyID == null ? null : ((SimplePrimaryKey)companyID).getId();
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchExactBySellingCodeOrgUnit(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      java.lang.String, com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public DeprecatedProductDTO fetchExactBySellingCodeOrgUnit(final ITransactionContext transactionContext,
            final String productSku, final PrimaryKey storeID, final PrimaryKey companyID)
            throws PersistenceException {

        // Only productSku is checked. A null storeID makes the store branch never match, so only
        // company links come back. A null companyID leaves only the store branch.
        if (productSku == null) {
            throw new IllegalArgumentException("productSku cannot be null");
        }
        
        DeprecatedProductDTO dto = null;

        List results;
        // Unlike the paged searches there is no start or block size, so the query always runs.
        try {
            
            // Get the required statement parameters
            final Object[] params = populateFetchExactBySellingCodeOrgUnitStatement(
                    transactionContext, productSku, storeID, companyID);
            
            // The statement has no row limit. Every match is mapped even though only the first is
            // kept.
            results = jdbctemplate.query(
                    getFetchExactBySellingCodeOrgUnitStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());
    
            // If there is a result then set the product and return it, otherwise return null
            if (results.size() > 0) {
                
                // Only the first row is kept. The statement has no ORDER BY, so which row that is
                // when several match is left to the database.
                dto = (DeprecatedProductDTO)results.iterator().next();
            } 
        }
        catch (PersistenceException pe) {
            
            // Rethrow persistence exceptions
            throw pe;
        }
        catch (Exception sqle) {
            
            log.error("Caught Exception", sqle);
            throw new PersistenceException(
                    "Caught exception", sqle);
        }
        
        return dto;
    } 

    /**
     * Get the SQL statement required for invoking {@link #fetchExactBySellingCodeOrgUnit(ITransactionContext,
     * String, PrimaryKey, PrimaryKey)}.
     * @return SQL statement for the <p>fetchExactBySellingCodeOrgUnit</p> operation.
     */
    public String getFetchExactBySellingCodeOrgUnitStatement() {
        
        // The selling code is compared with plain '=' and no UPPER, unlike the LIKE searches
        // above, so no wildcard or case folding applies. It uses the same store-then-company
        // choice as fetchBySellingCodeOrgUnit.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "cast(null as integer)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "valcStatus.VALC_CONST,valcStatus.VALC_DESC,prou.VALC_ID_SDIS_CAT," + 
                    "geor.GEOR_CODE,prou.PROU_NORM_STOCK," +
                    "prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                    ",SELLING_CODE selc " +
                "WHERE selc.PROD_ID=prod.PROD_ID " +
                    "AND selc.SELC_CODE = ? " +
                    "AND ((EXISTS (" +
                    "SELECT prodOrgLink1.PROU_ID  " +
                    "FROM PROD_ORGU_LINK prodOrgLink1  " +
                    "WHERE  prodOrgLink1.PROD_ID = prod.PROD_ID  " +
                    "AND prodOrgLink1.ORGU_ID = ? ) " +
                    "AND prou.ORGU_ID = ? " +
                    ") " +
                    "OR  (NOT EXISTS (" +
                    "SELECT prodOrgLink2.PROU_ID  " +
                    "FROM PROD_ORGU_LINK prodOrgLink2  " +
                    "WHERE prodOrgLink2.PROD_ID = prod.PROD_ID  " +
                    "AND prodOrgLink2.ORGU_ID = ? " +
                    ") " +
                    "AND prou.ORGU_ID = ? " +
                    ") " +
                    ") "; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchExactBySellingCodeOrgUnit(ITransactionContext, String, PrimaryKey, PrimaryKey)}.
     * @param transactionContext This is currently unused
     * @param productSku The selling code to match exactly
     * @param storeID The orgunit-owning store (required to filter out product link
     *      not owned by this store)
     * @param companyID The orgunit owning company (required to filter out product link
     *      not owned by this company)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchExactBySellingCodeOrgUnitStatement(
            final ITransactionContext transactionContext, final String productSku,
            final PrimaryKey storeID, final PrimaryKey companyID)
                                           throws SQLException, UnsupportedMethodException,
                                                  PersistenceException {
        
        // Five statement parameters required
        final Object[] params = new Object[5];
        
        int i = 0;

        // Bound exactly as given, with no search type, to match the '=' comparison.
        params[i++] = productSku;
        // The store fills the next three placeholders and the company the fifth, in the same order
        // as fetchBySellingCodeOrgUnit.
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = companyID == null ? null : ((SimplePrimaryKey)companyID).getId();
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchAll(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,int,int)
     */
    public RecordBlock fetchAll(final ITransactionContext transactionContext, final int start, 
            final int blockSize)
            throws PersistenceException {

        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * Get the SQL statement required for invoking {@link #fetchAll(ITransactionContext, int, int)}.
     * @return SQL statement for the <p>fetchAll</p> operation.
     */
    public String getFetchAllStatement() {
        
        // Every product with at least one PROD_ORGU_LINK, one row per link, ordered by SKU. There
        // is no placeholder.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "cast(null as integer)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "valcStatus.VALC_CONST,valcStatus.VALC_DESC,prou.VALC_ID_SDIS_CAT," + 
                    "geor.GEOR_CODE,prou.PROU_NORM_STOCK," +
                    "prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                " " +
                "ORDER BY prod.PROD_SKU ASC"; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchAll(ITransactionContext, int, int)}.
     * @param transactionContext This is currently unused
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchAllStatement(final ITransactionContext transactionContext)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // No statement parameters required
        final Object[] params = null;
        
        // The statement has no placeholders, so null is returned rather than an array.
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchByGroup(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      int, int)
     */
    public RecordBlock fetchByGroup(final ITransactionContext transactionContext,
            final PrimaryKey productGroup, final PrimaryKey orgUnit,
            final int start, final int blockSize)
            throws PersistenceException {

        // start is 1-based and is rejected before the keys are checked.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (productGroup == null) {
            throw new IllegalArgumentException("productGroup cannot be null");
        }
        
        // A null org unit would bind SQL NULL, and prou.ORGU_ID = NULL never matches, so it is
        // rejected here.
        if (orgUnit == null) {
            throw new IllegalArgumentException("orgUnit cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        // Only a zero block size skips the query. Negative sizes are passed through to
        // RecordBlock.
        if (blockSize != 0) {
        
            try {
                
                // Get the required statement parameters
                final Object[] params = populateFetchByGroupStatement(
                        transactionContext, productGroup, orgUnit);
                
                // The statement has no row limit and no ORDER BY. The full list goes to
                // RecordBlock in database order.
                results = jdbctemplate.query(
                        getFetchByGroupStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #fetchByGroup(ITransactionContext,
     *      PrimaryKey, PrimaryKey, int, int)}.
     * @return SQL statement for the <p>fetchByGroup</p> operation.
     */

    public String getFetchByGroupStatement() {
        
        // The group and org unit are tested in WHERE on the outer-joined tables, so only products
        // with both links, both matching, are returned. Status constant, status description and
        // PROU_NORM_STOCK are placeholders, so applicability is always false here. Position 40
        // takes prou.ORGU_ID directly.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "prodgp.PRGP_ID," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "cast(null as integer)," + 
                    "cast(null as integer),prou.VALC_ID_SDIS_CAT," + 
                    "geor.GEOR_CODE,cast(null as integer)," +
                    "prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,prou.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod  " +
                "LEFT OUTER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                "LEFT OUTER JOIN PROD_PGRP_LINK prodgp ON prodgp.PROD_ID = prod.PROD_ID " +
                "LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=prod.GEOR_ID_ORIGIN " +
                "WHERE prodgp.PRGP_ID = ?  " +
                "AND prou.ORGU_ID = ? "; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchByGroup(ITransactionContext, PrimaryKey, PrimaryKey, int, int)}.
     * @param transactionContext This is currently unused
     * @param productGroup The product group for which a range of products is being selected
     * @param orgUnit The organisational unit for which a range of products is being selected
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchByGroupStatement(final ITransactionContext transactionContext,
            final PrimaryKey productGroup, final PrimaryKey orgUnit)
                    throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // Two statement parameters required
        final Object[] params = new Object[2];
        
        int i = 0;
        
        // The group is bound first and the org unit second, matching the order of the two WHERE
        // conditions.
        params[i++] = productGroup == null ? null : ((SimplePrimaryKey)productGroup).getId();
        params[i++] = orgUnit == null ? null : ((SimplePrimaryKey)orgUnit).getId(); 
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchProductBySupplierCode(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      java.lang.String, java.lang.String, java.util.Date)
     */
    public DeprecatedProductDTO fetchProductBySupplierCode(final ITransactionContext transactionContext,
            final PrimaryKey prodStoreOrgu, final PrimaryKey prodCmpyOrgu, final PrimaryKey suppStoreOrgu,
            final PrimaryKey suppCmpyOrgu, final String productSku,
            final String supplierCode, final Date priceEffectiveDate)
            throws PersistenceException {
        
        // Only the SKU and supplier code are checked. A null org key binds SQL NULL, which leaves
        // the other side of its OR in force. Two null keys for the same join match nothing.
        if (productSku == null) {
            throw new IllegalArgumentException("productSku cannot be null");
        }
        
        if (supplierCode == null) {
            throw new IllegalArgumentException("supplierCode cannot be null");
        }
        
        DeprecatedProductDTO dto = null;
        List results;
        
        try {
            
            // Get the required statement parameters
            final Object[] params = populateFetchProductBySupplierCodeStatement(transactionContext,
                    prodStoreOrgu, prodCmpyOrgu, suppStoreOrgu, suppCmpyOrgu, productSku,
                    supplierCode, priceEffectiveDate);
            
            // The statement has no row limit. All rows are mapped even though only the first is
            // returned.
            results = jdbctemplate.query(
                    getFetchProductBySupplierCodeStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());
            
            // If there is a result then set the product and return it, otherwise return null
            if (results.size() > 0) {
                
                // Several rows can match, for example a product linked at both store and company
                // level, or a supplier linked at both. Only the first is kept, and there is no
                // ORDER BY to decide which.
                dto = (DeprecatedProductDTO)results.iterator().next();
            }
        }
        catch (PersistenceException pe) {
            
            // Rethrow persistence exceptions
            throw pe;
        }
        catch (Exception sqle) {
            
            log.error("Caught Exception", sqle);
            throw new PersistenceException(
                    "Caught exception", sqle);
        }
        
        return dto;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #fetchProductBySupplierCode(ITransactionContext,
     *      PrimaryKey, PrimaryKey, PrimaryKey, PrimaryKey, String, String, Date)}.
     * @return SQL statement for the <p>fetchProductBySupplierCode</p> operation.
     */

    public String getFetchProductBySupplierCodeStatement() {
        
        
        // Joins the product links, product group, supplier links, supplier and price rows.
        // Products without a group link or a price row are excluded by the inner joins.
        // Placeholders in order: product store, product company, supplier store, supplier company,
        // SKU, supplier code, date. Positions 41 to 52 carry supplier, case-size, price and
        // tax-group values.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "prgp.prgp_id," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "VALC.valc_const," + 
                    "prou.VALC_ID_STATUS,prou.VALC_ID_SDIS_CAT,cast(null as integer)," + 
                    "cast(null as integer),prod.LCOUNT," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,prou.ORGU_ID," + 
                    "supp.SUPP_CODE," + 
                    "SOPL.sopl_contents,SOPL.unom_id_contents," + 
                    "trim(LEADING '0' from cast(char(SOPL.sopl_contents) as varchar(255)))" + 
                    " || ' ' || (SELECT UNOM.unom_code FROM unit_of_measure UNOM WHERE " +
                    "SOPL.unom_id_contents = UNOM.unom_id),SOPL.sopl_prod_code,SOPL.sopl_prefer_buy," + 
                    "SOPP.sopp_price,SOPP.sopp_tax_included,SOPP.SOPP_EFF_FROM_DATE," +
                    "SOPP.SOPP_MODIFIED," + 
                    "PROU.prou_tax_grp_list,PRGP.prgp_code,cast(null as integer) " +
                "FROM product PROD " +
                    " INNER JOIN prod_orgu_link PROU " +
                    "    ON PROD.prod_id = PROU.prod_id " +
                    "  AND (PROU.orgu_id = ? OR PROU.orgu_id = ?) " +
                    " INNER JOIN validation_code VALC " +
                    "   ON PROU.valc_id_status = VALC.valc_id " +
                    " INNER JOIN prod_pgrp_link PPGL " +
                    "    ON PROD.prod_id = PPGL.prod_id " +
                    " INNER JOIN product_group PRGP " +
                    "     ON PPGL.prgp_id = PRGP.prgp_id " +
                    " INNER JOIN sol_prod_link SOPL " +
                    "     ON PROD.prod_id = SOPL.prod_id " +
                    " INNER JOIN supp_orgu_link SOL " +
                    "     ON SOPL.sol_id = SOL.sol_id " +
                    "  AND (SOL.orgu_id = ? OR SOL.orgu_id = ?) " +
                    " INNER JOIN supplier SUPP " +
                    "          ON SOL.supp_id = SUPP.supp_id " +
                    " INNER JOIN sol_prod_price SOPP " +
                    "    ON SOPL.sopl_id = SOPP.sopl_id " +
                "WHERE PROD.prod_sku = ? " +
                    "  AND SUPP.supp_code = ? " +
                    "  AND SOPP.sopp_eff_from_date = " +
                    "(SELECT MAX(z.sopp_eff_from_date) " +
                    "                                   FROM sol_prod_price z " +
                    "                                  WHERE z.sopl_id = sopl.sopl_id " + 
                    "                                    AND z.sopp_eff_from_date <= ?)"; 

    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchProductBySupplierCode(ITransactionContext, PrimaryKey, PrimaryKey, PrimaryKey,
     * PrimaryKey, String, String, Date)}.
     * @param transactionContext This is currently unused
     * @param prodStoreOrgu The store to which the product link belongs
     * @param prodCmpyOrgu The company to which the product link belongs
     * @param suppStoreOrgu The store to which the supplier link belongs
     * @param suppCmpyOrgu The company to which the supplier link belongs
     * @param productSku The product SKU
     * @param supplierCode The supplier code
     * @param priceEffectiveDate The date of the required price (this is
     *          compared with the price's effective date and the returned price
     *          is the most recent ever when compared to the date supplied)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchProductBySupplierCodeStatement(
            final ITransactionContext transactionContext, final PrimaryKey prodStoreOrgu,
            final PrimaryKey prodCmpyOrgu, final PrimaryKey suppStoreOrgu,
            final PrimaryKey suppCmpyOrgu, final String productSku,
            final String supplierCode, final Date priceEffectiveDate)
                throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // Seven statement parameters required
        final Object[] params = new Object[7];
        
        // Seven values in placeholder order. The product-link pair comes before the supplier-link
        // pair, and the SKU, supplier code and date follow.
        int i = 0;
        
        // Within each pair the order does not matter, as the two sit on either side of an OR. The
        // pairs themselves must not be swapped.
        params[i++] = prodStoreOrgu == null ? null : ((SimplePrimaryKey)prodStoreOrgu).getId();
        params[i++] = prodCmpyOrgu == null ? null : ((SimplePrimaryKey)prodCmpyOrgu).getId();
        params[i++] = suppStoreOrgu == null ? null : ((SimplePrimaryKey)suppStoreOrgu).getId();
        params[i++] = suppCmpyOrgu == null ? null : ((SimplePrimaryKey)suppCmpyOrgu).getId();
        // The SKU and supplier code are compared with '=', so they are bound as given, with no
        // search type or wildcard.
        params[i++] = productSku;
        params[i++] = supplierCode;
        // The date is bound last, as the last placeholder in the statement is inside the price
        // subquery.
        params[i++] = PersistenceDates.databaseDate(priceEffectiveDate);
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchProductAndPreferredSupplier(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey, java.util.Date)
     */
    public DeprecatedProductDTO fetchProductAndPreferredSupplier(final ITransactionContext transactionContext,
            final PrimaryKey prodStoreOrgu, final PrimaryKey prodCmpyOrgu, final PrimaryKey suppStoreOrgu,
            final PrimaryKey suppCmpyOrgu, final PrimaryKey primaryKey, final Date priceEffectiveDate)
            throws PersistenceException {
        
        // Only the key is checked. The org keys and date may be null, in which case they bind SQL
        // NULL, with the same OR effects as fetchProductBySupplierCode.
        if (primaryKey == null) {
            throw new IllegalArgumentException("primaryKey cannot be null");
        }

        List results;
        DeprecatedProductDTO dto = null;
        
        try {
            
            // Get the required statement parameters
            final Object[] params = populateFetchProductAndPreferredSupplierStatement(transactionContext,
                    prodStoreOrgu, prodCmpyOrgu, suppStoreOrgu, suppCmpyOrgu, primaryKey,
                    priceEffectiveDate);
            
            // The statement has no row limit. Every row for the product is mapped before the first
            // is taken.
            results = jdbctemplate.query(
                    getFetchProductAndPreferredSupplierStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());
    
            // If there is a result then set the product and return it, otherwise return null
            if (results.size() > 0) {
                
                // Only the first row is kept, without ORDER BY. A product linked at several org
                // units or suppliers can give several candidates.
                dto = (DeprecatedProductDTO)results.iterator().next();
            }
        }
        catch (PersistenceException pe) {
            
            // Rethrow persistence exceptions
            throw pe;
        }
        catch (Exception sqle) {
            
            log.error("Caught Exception", sqle);
            throw new PersistenceException(
                    "Caught exception", sqle);
        }
        
        return dto;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #fetchProductAndPreferredSupplier(ITransactionContext,
     *      PrimaryKey, PrimaryKey, PrimaryKey, PrimaryKey, PrimaryKey, Date)}.
     * @return SQL statement for the <p>fetchProductAndPreferredSupplier</p> operation.
     */
    public String getFetchProductAndPreferredSupplierStatement() {
        
        // Same joins and column layout as the supplier-code query, but the product is chosen by
        // key and only preferred-buy supplier links (sopl_prefer_buy = 1) qualify. Placeholders:
        // product store, product company, supplier store, supplier company, product key, date.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "prgp.prgp_id," +
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "VALC.valc_const," + 
                    "prou.VALC_ID_STATUS," +
                    "prou.VALC_ID_SDIS_CAT,cast(null as integer)," + 
                    "cast(null as integer),prod.LCOUNT," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," + 
                   "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,prou.ORGU_ID," + 
                    "supp.SUPP_CODE," + 
                    "SOPL.sopl_contents,SOPL.unom_id_contents," + 
                    "trim(LEADING '0' from cast(char(SOPL.sopl_contents) as varchar(255)))" + 
                    " || ' ' || (SELECT UNOM.unom_code FROM unit_of_measure UNOM WHERE " +
                    "SOPL.unom_id_contents = UNOM.unom_id),SOPL.sopl_prod_code,SOPL.sopl_prefer_buy," + 
                    "SOPP.sopp_price,SOPP.sopp_tax_included,SOPP.SOPP_EFF_FROM_DATE," +
                    "SOPP.SOPP_MODIFIED," + 
                    "PROU.prou_tax_grp_list,PRGP.prgp_code,cast(null as integer) " +
                "FROM product PROD " +
                    " INNER JOIN prod_orgu_link PROU " +
                    "    ON PROD.prod_id = PROU.prod_id " +
                    "  AND (PROU.orgu_id = ? OR PROU.orgu_id = ?) " +
                    " INNER JOIN validation_code VALC " +
                    "   ON PROU.valc_id_status = VALC.valc_id " +
                    " INNER JOIN prod_pgrp_link PPGL " +
                    "    ON PROD.prod_id = PPGL.prod_id " +
                    " INNER JOIN product_group PRGP " +
                    "     ON PPGL.prgp_id = PRGP.prgp_id " +
                    " INNER JOIN sol_prod_link SOPL " +
                    "     ON PROD.prod_id = SOPL.prod_id " +
                    "  AND SOPL.sopl_prefer_buy = 1 " +
                    " INNER JOIN supp_orgu_link SOL " +
                    "     ON SOPL.sol_id = SOL.sol_id " +
                    "  AND (SOL.orgu_id = ? OR SOL.orgu_id = ?) " +
                    " INNER JOIN supplier SUPP " +
                    "          ON SOL.supp_id = SUPP.supp_id " +
                    " INNER JOIN sol_prod_price SOPP " +
                    "    ON SOPL.sopl_id = SOPP.sopl_id " +
                "WHERE PROD.prod_id = ? " +
                    "  AND SOPP.sopp_eff_from_date = " +
                    "(SELECT MAX(z.sopp_eff_from_date) " +
                    "                                   FROM sol_prod_price z " +
                    "                                  WHERE z.sopl_id = sopl.sopl_id " + 
                    "                                    AND z.sopp_eff_from_date <= ?)"; 

    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchProductAndPreferredSupplier(ITransactionContext, PrimaryKey, PrimaryKey,
     *      PrimaryKey, PrimaryKey, PrimaryKey, Date)}.
     * @param transactionContext This is currently unused
     * @param prodStoreOrgu The store to which the product link belongs
     * @param prodCmpyOrgu The company to which the product link belongs
     * @param suppStoreOrgu The store to which the supplier link belongs
     * @param suppCmpyOrgu The company to which the supplier link belongs
     * @param primaryKey The product key
     * @param priceEffectiveDate The date of the required price (this is
     *          compared with the price's effective date and the returned price
     *          is the most recent ever when compared to the date supplied)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchProductAndPreferredSupplierStatement(
            final ITransactionContext transactionContext, final PrimaryKey prodStoreOrgu,
            final PrimaryKey prodCmpyOrgu, final PrimaryKey suppStoreOrgu,
            final PrimaryKey suppCmpyOrgu, final PrimaryKey primaryKey, final Date priceEffectiveDate)
                throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // Six statement parameters required
        final Object[] params = new Object[6];
        
        int i = 0;
        
        // Six values in placeholder order. The product-link pair, then the supplier-link pair,
        // then the key and the date.
        params[i++] = prodStoreOrgu == null ? null : ((SimplePrimaryKey)prodStoreOrgu).getId();
        params[i++] = prodCmpyOrgu == null ? null : ((SimplePrimaryKey)prodCmpyOrgu).getId();
        params[i++] = suppStoreOrgu == null ? null : ((SimplePrimaryKey)suppStoreOrgu).getId();
        params[i++] = suppCmpyOrgu == null ? null : ((SimplePrimaryKey)suppCmpyOrgu).getId();
        // The null branch never fires from fetchProductAndPreferredSupplier, which rejects a null
        // key.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
        // The date is bound last, as the final placeholder in the statement.
        params[i++] = PersistenceDates.databaseDate(priceEffectiveDate);
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchByGroupAndSupplierCode(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      com.cytelin.v21.star.framework.persistence.PrimaryKey,
     *      java.lang.String, int, int)
     */
    public RecordBlock fetchByGroupAndSupplierCode(final ITransactionContext transactionContext,
            final PrimaryKey productGroup, final PrimaryKey orgUnit, final String supplierCode,
            final int start, final int blockSize)
            throws PersistenceException {

        // start is 1-based and is checked before the three search values.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (productGroup == null) {
            throw new IllegalArgumentException("productGroup cannot be null");
        }
        
        if (orgUnit == null) {
            throw new IllegalArgumentException("orgUnit cannot be null");
        }
        
        // The supplier code is compared with '=' in the statement. A null would bind SQL NULL and
        // match nothing, so it is rejected here.
        if (supplierCode == null) {
            throw new IllegalArgumentException("supplierCode cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
        
            try {
                
                // Get the required statement parameters
                final Object[] params = populateFetchByGroupAndSupplierCodeStatement(
                        transactionContext, productGroup, orgUnit, supplierCode);
                
                results = jdbctemplate.query(
                        getFetchByGroupAndSupplierCodeStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #fetchByGroupAndSupplierCode(ITransactionContext,
     * PrimaryKey, PrimaryKey, String, int, int)}.
     * @return SQL statement for the <p>fetchByGroupAndSupplierCode</p> operation.
     */
    public String getFetchByGroupAndSupplierCodeStatement() {
        
        // The inner joins to the supplier tables drop products with no supplier link. The group
        // and org unit tests on outer-joined tables drop rows where those links are missing.
        // Several supplier links with the same code collapse under DISTINCT, since only SUPP_CODE
        // is selected from that path.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "prodgp.PRGP_ID,prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "cast(null as integer)," + 
                    "prou.VALC_ID_STATUS,prou.VALC_ID_SDIS_CAT,geor.GEOR_CODE," +
                    "cast(null as integer),prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,prou.ORGU_ID," + 
                    "supp.SUPP_CODE," + 
                    "cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer) " +
                "FROM PRODUCT prod  " +
                "LEFT OUTER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                "LEFT OUTER JOIN PROD_PGRP_LINK prodgp ON prodgp.PROD_ID = prod.PROD_ID " +
                "LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=prod.GEOR_ID_ORIGIN " +
                "INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = prod.PROD_ID " +
                " INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID " +
                " INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID " +
                " WHERE prodgp.PRGP_ID = ?  " +
                "AND prou.ORGU_ID = ?  " +
                "AND supp.SUPP_CODE = ? "; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchByGroupAndSupplierCode(ITransactionContext, PrimaryKey, PrimaryKey, String,
     *      int, int)}.
     * @param transactionContext This is currently unused
     * @param productGroup The product group for which a range of products is being selected
     * @param orgUnit The organisational unit for which a range of products is being selected
     * @param supplierCode The supplier code for which a range of products is being selected
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchByGroupAndSupplierCodeStatement(
            final ITransactionContext transactionContext, final PrimaryKey productGroup,
            final PrimaryKey orgUnit, final String supplierCode)
                throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // Three statement parameters required
        final Object[] params = new Object[3];
        
        int i = 0;
        
        // Group first, then org unit, then supplier code, matching the order of the three WHERE
        // conditions.
        params[i++] = productGroup == null ? null : ((SimplePrimaryKey)productGroup).getId();
        params[i++] = orgUnit == null ? null : ((SimplePrimaryKey)orgUnit).getId();
        // The supplier code is bound as given and compared with '=', so no wildcard or case
        // folding applies.
        params[i++] = supplierCode;
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#searchBySupplierCodeAndSupplierProductCode(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      PrimaryKey, java.lang.String,
     *      java.lang.String, int, int, int)
     */
    public RecordBlock searchBySupplierCodeAndSupplierProductCode(
            final ITransactionContext transactionContext, final PrimaryKey orgUnit,
            final String supplierCode, final String supplierProductCode,
            final int supplierProductCodeSearchType, final int start,
            final int blockSize)
            throws PersistenceException {

        // start is 1-based and is rejected before any search value is checked.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        // The org unit, supplier code and product code are all bound. A null org unit or supplier
        // code would match nothing under '=', so nulls are rejected here.
        if (orgUnit == null) {
            throw new IllegalArgumentException("orgUnit cannot be null");
        }
        
        if (supplierCode == null) {
            throw new IllegalArgumentException("supplierCode cannot be null");
        }
        
        if (supplierProductCode == null) {
            throw new IllegalArgumentException("supplierProductCode cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
        
            try {
                
                // Get the required statement parameters
                final Object[] params = populateSearchBySupplierCodeAndSupplierProductCodeStatement(
                        transactionContext, orgUnit, supplierCode, supplierProductCode,
                        supplierProductCodeSearchType);
                
                results = jdbctemplate.query(
                        getSearchBySupplierCodeAndSupplierProductCodeStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #searchBySupplierCodeAndSupplierProductCode(
     * ITransactionContext, PrimaryKey, java.lang.String, java.lang.String, int, int, int)}.
     * @return SQL statement for the <p>searchBySupplierCodeAndSupplierProductCode</p> operation.
     */

    public String getSearchBySupplierCodeAndSupplierProductCodeStatement() {
        
        // Every join except the region join is inner, so a product needs an org link, a status
        // code, a group link and a supplier link. PRGP_ID is selected, so a product in several
        // groups gives one row per group. The product-code match is case-insensitive, with the
        // pattern cast to VARCHAR(50).
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "prodgp.PRGP_ID,prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "valc.VALC_CONST," + 
                    "valc.VALC_DESC," +
                    "prou.VALC_ID_SDIS_CAT,geor.GEOR_CODE," +
                    "cast(null as integer),prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,prou.ORGU_ID," + 
                    "supp.SUPP_CODE," + 
                    "cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer) " +
                "FROM PRODUCT prod  " +
                "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "INNER JOIN VALIDATION_CODE valc ON prou.VALC_ID_status = valc.VALC_ID " +
                    "INNER JOIN PROD_PGRP_LINK prodgp ON prodgp.PROD_ID = prod.PROD_ID " +
                "LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=prod.GEOR_ID_ORIGIN " +
                "INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = prod.PROD_ID " +
                " INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID " +
                " INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID " +
                " WHERE prou.ORGU_ID = ?  " +
                "AND supp.SUPP_CODE = ?  " +
                "AND UPPER(spl.SOPL_PROD_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))"; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #searchBySupplierCodeAndSupplierProductCode( ITransactionContext, PrimaryKey,
     *      java.lang.String, java.lang.String, int, int, int)}.
     * @param transactionContext This is currently unused
     * @param orgUnit The organisational unit for which a range of products is being selected
     * @param supplierCode The supplier code for which a range of products is being selected
     * @param supplierProductCode The supplier product code to match against the stored
     *      supplier product codes
     * @param supplierProductCodeSearchType integer specifying how the provided
     *      supplier product code string is to be used to search the stored product codes
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     * @throws UnknownSearchTypeException if <p>supplierProductCodeSearchType</p> is invalid value
     */
    public Object[] populateSearchBySupplierCodeAndSupplierProductCodeStatement(
            final ITransactionContext transactionContext, final PrimaryKey orgUnit,
            final String supplierCode, String supplierProductCode,
            final int supplierProductCodeSearchType)
                throws SQLException, UnsupportedMethodException, PersistenceException,
                UnknownSearchTypeException {
        
        // Three statement parameters required
        final Object[] params = new Object[3];
        
        int i = 0;
        
        // Filled in placeholder order: org unit, supplier code, then the pattern. The switch sits
        // between them only because it prepares the third value.
        params[i++] = orgUnit == null ? null : ((SimplePrimaryKey)orgUnit).getId();
        params[i++] = supplierCode;
        
        // Modify the string to be used in the LIKE comparison based upon the search
        // type
        switch (supplierProductCodeSearchType)
        {
            // With the input AB, types 0 to 3 give AB, AB%, %AB and %AB%. Any % or _ in the input
            // keeps its LIKE meaning.
            case 0: // exact
                break;
            case 1: // starts with
                supplierProductCode = supplierProductCode + '%';
                break;
            case 2: // ends with
                supplierProductCode = '%' + supplierProductCode;
                break;
            case 3: // contains
                supplierProductCode = '%' + supplierProductCode + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "supplierProductCodeSearchType=" + supplierProductCodeSearchType);
        }
        
        // The pattern is bound last, as the LIKE condition is the last placeholder in the
        // statement.
        params[i++] = supplierProductCode;
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchAllProductsBySupplierCode(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      java.lang.String, int , int)
     */
    public RecordBlock fetchAllProductsBySupplierCode(final ITransactionContext transactionContext,
            final String supplierCode, final int start, final int blockSize)
            throws PersistenceException {

        // start is 1-based and checked before the supplier code.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (supplierCode == null) {
            throw new IllegalArgumentException("supplierCode cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
        
            try {
                
                // Get the required statement parameters
                final Object[] params = populateFetchAllProductsBySupplierCodeStatement(
                        transactionContext, supplierCode);
                
                results = jdbctemplate.query(
                        getFetchAllProductsBySupplierCodeStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #fetchAllProductsBySupplierCode(
     * ITransactionContext, java.lang.String, int, int)}.
     * @return SQL statement for the <p>fetchAllProductsBySupplierCode</p> operation.
     */
    public String getFetchAllProductsBySupplierCodeStatement() {
        
        // There is no org-unit filter, and PROD_ORGU_LINK is outer-joined. A product with no org
        // link still appears, with null link columns, a price constant of 0 from getInt, and null
        // status. One row per org link and per distinct supplier product code. Positions 45 and 46
        // carry the supplier product code and preferred-buy flag.
        final String query =
                
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "cast(null as integer),prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "CAST(NULL as INTEGER)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "cast(null as integer)," + 
                    "prou.VALC_ID_STATUS," +
                    "prou.VALC_ID_SDIS_CAT,cast(null as integer)," + 
                    "cast(null as integer),prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,prou.ORGU_ID," + 
                    "supp.SUPP_CODE," + 
                    "cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer)," +
                    "spl.SOPL_PROD_CODE,spl.SOPL_PREFER_BUY," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod  " +
                "LEFT OUTER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                "INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = PROD.PROD_ID " +
                " INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID " +
                " INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID " +
                " WHERE supp.SUPP_CODE = ? "; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchAllProductsBySupplierCode(ITransactionContext, java.lang.String, int, int)}.
     * @param transactionContext This is currently unused
     * @param supplierCode The supplier code for which a range of products is being selected
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchAllProductsBySupplierCodeStatement(
            final ITransactionContext transactionContext, final String supplierCode)
                throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // One statement parameter required
        final Object[] params = new Object[1];
        
        int i = 0;
        
        // The single placeholder is the supplier code, compared with '=' and bound as given.
        params[i++] = supplierCode;
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchAllProductsBySupplierProductCode(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      java.lang.String , int , int)
     */
    public RecordBlock fetchAllProductsBySupplierProductCode(final ITransactionContext transactionContext,
            final String supplierProductCode, final int start, final int blockSize)
            throws PersistenceException {

        // start is 1-based and checked before the product code.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (supplierProductCode == null) {
            throw new IllegalArgumentException("supplierProductCode cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
        
            try {
                
                // Get the required statement parameters
                final Object[] params = populateFetchAllProductsBySupplierProductCodeStatement(
                        transactionContext, supplierProductCode);
                
                results = jdbctemplate.query(
                        getFetchAllProductsBySupplierProductCodeStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #fetchAllProductsBySupplierProductCode(
     * ITransactionContext, java.lang.String, int, int)}.
     * @return SQL statement for the <p>fetchAllProductsBySupplierProductCode</p> operation.
     */

    public String getFetchAllProductsBySupplierProductCodeStatement() {
        
        // Exact, case-insensitive match on the supplier product code, limited to preferred-buy
        // links. The comparison is '=', so % or _ in the code are matched as ordinary characters.
        // The org link is outer-joined and unfiltered, giving one row per link.
        final String query =
                
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "cast(null as integer),prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "CAST(NULL as INTEGER)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "cast(null as integer)," + 
                    "prou.VALC_ID_STATUS," +
                    "prou.VALC_ID_SDIS_CAT,cast(null as integer)," + 
                    "cast(null as integer),prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,prou.ORGU_ID," + 
                    "supp.SUPP_CODE," + 
                    "cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer)," +
                    "spl.SOPL_PROD_CODE,spl.SOPL_PREFER_BUY," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod  " +
                "LEFT OUTER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                "INNER JOIN SOL_PROD_LINK spl ON spl.PROD_ID = PROD.PROD_ID " +
                " INNER JOIN SUPP_ORGU_LINK sol ON sol.SOL_ID = spl.SOL_ID " +
                " INNER JOIN SUPPLIER supp ON supp.SUPP_ID = sol.SUPP_ID " +
                " WHERE upper(spl.SOPL_PROD_CODE) = UPPER(CAST(? AS VARCHAR(50))) " +
                    "AND spl.SOPL_PREFER_BUY = 1 ";
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchAllProductsBySupplierProductCode(ITransactionContext, java.lang.String, int, int)}.
     * @param transactionContext This is currently unused
     * @param supplierProductCode The supplier product code(the selected products are
     * all those which have a supplier-product-code exactly matching the supplied code)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchAllProductsBySupplierProductCodeStatement(
            final ITransactionContext transactionContext, final String supplierProductCode)
                throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // One statement parameter required
        final Object[] params = new Object[1];
        
        int i = 0;
        
        // Bound as given. There is no search type, and the statement's '=' makes this an exact
        // match apart from case.
        params[i++] = supplierProductCode;
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchByGroupAndSku(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *       PrimaryKey,
     *      java.lang.String) 
     */
    public DeprecatedProductDTO fetchByGroupAndSku(final ITransactionContext transactionContext,
            final PrimaryKey productGroup, final String productSku)
            throws PersistenceException {
        
        // Both values are bound and compared with '='. A null would match nothing, so each is
        // rejected here.
        if (productGroup == null) {
            throw new IllegalArgumentException("productGroup cannot be null");
        }
        
        if (productSku == null) {
            throw new IllegalArgumentException("productSku cannot be null");
        }
        
        DeprecatedProductDTO dto = null;
        List results;
        
        try {
            
            // Get the required statement parameters
            final Object[] params = populateFetchByGroupAndSkuStatement(transactionContext,
                    productGroup, productSku);
            
            // There is no org-unit filter, so the list can hold one row per org link of the
            // product.
            results = jdbctemplate.query(
                    getFetchByGroupAndSkuStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());
            
            // If there is a result then set the product and return it, otherwise return null
            if (results.size() > 0) {
                
                // Only the first row is kept, and there is no ORDER BY. The price constant, status
                // and normal stock on the returned DTO come from whichever org link that row
                // carries.
                dto = (DeprecatedProductDTO)results.iterator().next();
            }
        }
        catch (PersistenceException pe) {
            
            // Rethrow persistence exceptions
            throw pe;
        }
        catch (Exception sqle) {
            
            log.error("Caught Exception", sqle);
            throw new PersistenceException(
                    "Caught exception", sqle);
        }
        
        return dto;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #fetchByGroupAndSku(ITransactionContext,
     *       PrimaryKey, java.lang.String) }.
     * @return SQL statement for the <p>fetchByGroupAndSku</p> operation.
     */

    public String getFetchByGroupAndSkuStatement() {
        
        // Position 40 is a placeholder, so the returned DTO does not say which org link its link
        // values came from. The group and SKU tests on the outer-joined group link require that
        // link to exist.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "prodgp.PRGP_ID,prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                    "cast(null as integer)," + 
                    "cast(null as integer),prou.VALC_ID_SDIS_CAT,geor.GEOR_CODE," +
                    "prou.PROU_NORM_STOCK,prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,cast(null as integer)," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod  " +
                "LEFT OUTER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                "LEFT OUTER JOIN PROD_PGRP_LINK prodgp ON prodgp.PROD_ID = prod.PROD_ID " +
                "LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID=prod.GEOR_ID_ORIGIN " +
                "WHERE prodgp.PRGP_ID = ?  " +
                "AND prod.PROD_SKU = ? "; 

    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchByGroupAndSku(ITransactionContext, PrimaryKey, java.lang.String) }.
     * @param transactionContext This is currently unused
     * @param productGroup The product group for which a range of products is being selected
     * @param productSku The product code of the product being selected
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchByGroupAndSkuStatement(final ITransactionContext transactionContext,
            final PrimaryKey productGroup, final String productSku)
                throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // Two statement parameters required
        final Object[] params = new Object[2];
        
        int i = 0;
        
        // Group first, then SKU, matching the order of the WHERE conditions.
        params[i++] = productGroup == null ? null : ((SimplePrimaryKey)productGroup).getId();
        params[i++] = productSku;
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchByProductSku(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *       java.lang.String) 
     */
    public DeprecatedProductDTO fetchByProductSku(final ITransactionContext transactionContext, 
            final String productSku)
            throws PersistenceException {
        
        // A null SKU would bind SQL NULL and match nothing under '=', so it is rejected here.
        if (productSku == null) {
            throw new IllegalArgumentException("productSku cannot be null");
        }

        DeprecatedProductDTO dto = null;
        List results;
        
        try {
            
            // Get the required statement parameters
            final Object[] params = populateFetchByProductSkuStatement(transactionContext, productSku);
            
            results = jdbctemplate.query(
                    getFetchByProductSkuStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());
            
            // If there is a result then set the product and return it, otherwise return null
            if (results.size() > 0) {
                
                // Only the first row is kept. The statement has no org filter and no ORDER BY, so
                // a product with several org links can return any of them.
                dto = (DeprecatedProductDTO)results.iterator().next();
            } 
        }
        catch (PersistenceException pe) {
            
            // Rethrow persistence exceptions
            throw pe;
        }
        catch (Exception sqle) {
            
            log.error("Caught Exception", sqle);
            throw new PersistenceException(
                    "Caught exception", sqle);
        }
        
        return dto;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #fetchByProductSku(ITransactionContext,
     *       java.lang.String ) }.
     * @return SQL statement for the <p>fetchByProductSku</p> operation.
     */

    public String getFetchByProductSkuStatement() {
        
        // Exact SKU equality with no case folding. The inner join to PROD_ORGU_LINK excludes
        // products without a link, and there is one row per link.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "cast(null as integer)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS,valcStatus.VALC_CONST," +
                    "valcStatus.VALC_DESC," + 
                    "prou.VALC_ID_SDIS_CAT,geor.GEOR_CODE," +
                    "prou.PROU_NORM_STOCK,prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                " " +
                "WHERE prod.PROD_SKU = ?"; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchByProductSku(ITransactionContext, java.lang.String ) }.
     * @param transactionContext This is currently unused
     * @param productSku The product code of the product being selected
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchByProductSkuStatement(final ITransactionContext transactionContext,
            final String productSku)
                throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // One statement parameter required
        final Object[] params = new Object[1];
        
        int i = 0;
        
        // Bound as given to the single '=' placeholder.
        params[i++] = productSku;
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#searchByProductSkuOrName(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      java.lang.String, int, java.lang.String, int, PrimaryKey, PrimaryKey, int, int)
     */
    public RecordBlock searchByProductSkuOrName(final ITransactionContext transactionContext,
            final String productSku, final int productSkuSearchType, final String productName,
            final int productNameSearchType, final PrimaryKey storeID, final PrimaryKey companyID,
            final int start, final int blockSize)
            throws PersistenceException {

        // start is 1-based and checked before the four search values.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (productSku == null) {
            throw new IllegalArgumentException("productSku cannot be null");
        }
        if (productName == null) {
            throw new IllegalArgumentException("productName cannot be null");
        }
        if (storeID == null) {
            throw new IllegalArgumentException("storeID cannot be null");
        }
        if (companyID == null) {
            throw new IllegalArgumentException("companyID cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
            
            try {
                
                // Get the required statement parameters
                final Object[] params = populateSearchByProductSkuOrNameStatement(
                        transactionContext, productSku, productSkuSearchType, productName,
                        productNameSearchType, storeID, companyID);
                
                results = jdbctemplate.query(
                        getSearchByProductSkuOrNameStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    } 

    /**
     * Get the SQL statement required for invoking {@link #searchByProductSkuOrName(ITransactionContext,
     * String, int, String, int,PrimaryKey, PrimaryKey, int, int)}.
     * @return SQL statement for the <p>searchByProductSkuOrName</p> operation.
     */
    public String getSearchByProductSkuOrNameStatement() {
        
        // A product matches when either its SKU or its name matches, case-insensitively. The SKU
        // pattern is cast to VARCHAR(50) and the name pattern to VARCHAR(255). The
        // store-then-company choice keeps one link per product. Placeholders: SKU, name, store
        // three times, company.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "cast(null as integer)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS,valcStatus.VALC_CONST," +
                    "valcStatus.VALC_DESC," + 
                    "prou.VALC_ID_SDIS_CAT,geor.GEOR_CODE," +
                    "prou.PROU_NORM_STOCK,prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                " " +
                "WHERE (UPPER(prod.PROD_SKU) LIKE UPPER(CAST(? AS VARCHAR(50))) " +
                    "OR UPPER(prod.PROD_NAME) " +
                    "LIKE UPPER(CAST(? AS VARCHAR(255)))) " +
                    "AND ((EXISTS (" +
                    "SELECT prodOrgLink1.PROU_ID " +
                    "FROM PROD_ORGU_LINK prodOrgLink1 " +
                    "WHERE prodOrgLink1.PROD_ID = prod.PROD_ID " +
                    "AND prodOrgLink1.ORGU_ID = ? ) " +
                    "AND prou.ORGU_ID = ? ) " +
                    "OR (NOT EXISTS (" +
                    "SELECT prodOrgLink2.PROU_ID " +
                    "FROM PROD_ORGU_LINK prodOrgLink2 " +
                    "WHERE prodOrgLink2.PROD_ID = prod.PROD_ID " +
                    "AND prodOrgLink2.ORGU_ID = ? ) " +
                    "AND prou.ORGU_ID = ? " +
                    ") " +
                    ") "+
                "ORDER BY prod.PROD_SKU ASC"; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #searchByProductSkuOrName(ITransactionContext, java.lang.String, int,
     *              java.lang.String, int, PrimaryKey, PrimaryKey, int, int)}.
     * @param transactionContext This is currently unused
     * @param productSku The product SKU to search for
     * @param productSkuSearchType The type of search to be run using the
     *      product SKU attribute of the product key
     * @param productName The name of the product being selected.  This should be
     *      a full or partial match of the product name of products stored in the
     *      database.
     * @param productNameSearchType The type of search to be run using the
     *      product name string
     * @param storeID The orgunit-owning store (required to filter out product link
     *      not owned by this store)
     * @param companyID The orgunit owning company (required to filter out product link
     *      not owned by this company)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     * @throws UnknownSearchTypeException if <p>searchType</p> is invalid value
     */    
    public Object[] populateSearchByProductSkuOrNameStatement(
            final ITransactionContext transactionContext, String productSku, 
            final int productSkuSearchType, String productName,
            final int productNameSearchType, final PrimaryKey storeID,
            final PrimaryKey companyID)
            throws SQLException, UnsupportedMethodException, PersistenceException,
                UnknownSearchTypeException {
        
        // Six statement parameters required
        final Object[] params = new Object[6];
        
        // Six values: two patterns, then the store three times and the company once, matching the
        // placeholders in the statement.
        int i = 0;
        
        // Modify the string to be used in the LIKE comparison based upon the search
        // type
        
        // First for productSku
        switch (productSkuSearchType)
        {
            case 0: // exact
                break;
            case 1: // starts with
                productSku = productSku + '%';
                break;
            case 2: // ends with
                productSku = '%' + productSku;
                break;
            case 3: // contains
                productSku = '%' + productSku + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "productSkuSearchType=" + productSkuSearchType);
        }
        
        // The SKU pattern goes first, as the SKU test comes first in the statement.
        params[i++] = productSku;
        
        // Then for productName
        switch (productNameSearchType)
        {
            case 0: // exact
                break;
            case 1: // starts with
                productName = productName + '%';
                break;
            case 2: // ends with
                productName = '%' + productName;
                break;
            case 3: // contains
                productName = '%' + productName + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "productNameSearchType=" + productNameSearchType);
        }
        
        // Because SKU and name are joined with OR, a name pattern matching everything, such as an
        // empty input with type 1 or 3, returns every product in the store or company whatever the
        // SKU.
        params[i++] = productName;
        
        
        // The store fills the EXISTS test, the store-branch org test and the NOT EXISTS test. The
        // company fills only the fallback branch.
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        // 3 times as storeID appears 3 times in the query
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = companyID == null ? null : ((SimplePrimaryKey)companyID).getId();
        
        return params;
    }  
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#searchByExactProductSkuOrName(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext, String, int,
     *      String, int, PrimaryKey, PrimaryKey, int, int)
     */
    public RecordBlock searchByExactProductSkuOrName(final ITransactionContext transactionContext,
            final String productSku, final int productSkuSearchType, final String productName,
            final int productNameSearchType, final PrimaryKey storeID, final PrimaryKey companyID,
            final int start, final int blockSize)
            throws PersistenceException {

        // start is 1-based and checked before the four search values.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (productSku == null) {
            throw new IllegalArgumentException("productSku cannot be null");
        }
        if (productName == null) {
            throw new IllegalArgumentException("productName cannot be null");
        }
        if (storeID == null) {
            throw new IllegalArgumentException("storeID cannot be null");
        }
        if (companyID == null) {
            throw new IllegalArgumentException("companyID cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
        
            try {
                
                // Get the required statement parameters
                final Object[] params = populateSearchByExactProductSkuOrNameStatement(
                        transactionContext, productSku, productSkuSearchType, productName,
                        productNameSearchType, storeID, companyID);
                
                results = jdbctemplate.query(
                        getSearchByExactProductSkuOrNameStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }

        return block;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #searchByExactProductSkuOrName(
     * ITransactionContext, String, int, String, int, PrimaryKey, PrimaryKey, int, int)}.
     * @return SQL statement for the <p>searchByExactProductSkuOrName</p> operation.
     */
    public String getSearchByExactProductSkuOrNameStatement() {
        
        // Compares the stored SKU and name after LTRIM and UPPER, so leading spaces and case in
        // the database are ignored. The bound value is only upper-cased, not trimmed. It uses the
        // same store-then-company choice and placeholder order as searchByProductSkuOrName.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL," +
                "prod.PROD_MODIFIED," +
                "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE," +
                "prod.VALC_ID_WRNTY_UNIT," +
                "prod.PROD_WARRANTY_TEXT," +
                "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM," +
                "prod.PROD_MANUF_BRAND," +
                "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC," +
                "prod.PROD_CLASS," + 
                "cast(null as integer)," + 
                "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS," +
                "valcStatus.VALC_CONST,valcStatus.VALC_DESC," + 
                "prou.VALC_ID_SDIS_CAT," +
                "geor.GEOR_CODE," +
                "prou.PROU_NORM_STOCK,prod.LCOUNT," + 
                "cast(null as integer),cast(null as integer)," +
                "cast(null as integer)," +
                "cast(null as integer),cast(null as integer)," +
                "cast(null as integer)," +
                "cast(null as integer),prod.ORGU_ID_LOC_CREATE," +
                "orgu.ORGU_ID," + 
                "cast(null as integer),cast(null as integer)," +
                "cast(null as integer)," +
                "cast(null as integer),cast(null as integer)," +
                "cast(null as integer)," +
                "cast(null as integer),cast(null as integer)," +
                "cast(null as integer)," +
                "cast(null as integer),cast(null as integer)," +
                "cast(null as integer),cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                " " +
                "WHERE (UPPER(LTRIM(prod.PROD_SKU)) = UPPER(CAST(? AS VARCHAR(255))) " +
                    "OR UPPER(LTRIM(prod.PROD_NAME)) = UPPER(CAST(? AS VARCHAR(255)))) " +
                    "AND ((EXISTS (" +
                    "SELECT prodOrgLink1.PROU_ID " +
                    "FROM PROD_ORGU_LINK prodOrgLink1 " +
                    "WHERE prodOrgLink1.PROD_ID = prod.PROD_ID " +
                    "AND prodOrgLink1.ORGU_ID = ? ) " +
                    "AND prou.ORGU_ID = ? ) " +
                    "OR (NOT EXISTS (" +
                    "SELECT prodOrgLink2.PROU_ID " +
                    "FROM PROD_ORGU_LINK prodOrgLink2 " +
                    "WHERE prodOrgLink2.PROD_ID = prod.PROD_ID " +
                    "AND prodOrgLink2.ORGU_ID = ? ) " +
                    "AND prou.ORGU_ID = ? " +
                    ") " +
                    ") " +
                "ORDER BY prod.PROD_SKU ASC"; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #searchByExactProductSkuOrName(ITransactionContext, String, int,
     *              String, int, PrimaryKey, PrimaryKey, int, int)}.
     * @param transactionContext This is currently unused
     * @param productSku The product SKU to search for
     * @param productSkuSearchType The type of search to be run using the
     *      product SKU attribute of the product key
     * @param productName The name of the product being selected.  This should be
     *      a full or partial match of the product name of products stored in the
     *      database.
     * @param productNameSearchType The type of search to be run using the
     *      product name string
     * @param storeID The orgunit-owning store (required to filter out product link
     *      not owned by this store)
     * @param companyID The orgunit owning company (required to filter out product link
     *      not owned by this company)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     * @throws UnknownSearchTypeException if <p>searchType</p> is invalid value
     */    
    public Object[] populateSearchByExactProductSkuOrNameStatement(
            final ITransactionContext transactionContext, String productSku, 
            final int productSkuSearchType, String productName,
            final int productNameSearchType, final PrimaryKey storeID,
            final PrimaryKey companyID)
            throws SQLException, UnsupportedMethodException, PersistenceException,
                UnknownSearchTypeException {
        
        // Six statement parameters required
        final Object[] params = new Object[6];
        
        int i = 0;
        
        // Modify the string to be used in the LIKE comparison based upon the search
        // type
        
        // First for productSku
        switch (productSkuSearchType)
        {
            case 0: // exact
                break;
            case 1: // starts with
                productSku = productSku + '%';
                break;
            case 2: // ends with
                productSku = '%' + productSku;
                break;
            case 3: // contains
                productSku = '%' + productSku + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "productSkuSearchType=" + productSkuSearchType);
        }
        
        // The SKU value goes first, matching the first placeholder.
        params[i++] = productSku;
        
        // Then for productName
        switch (productNameSearchType)
        {
            case 0: // exact
                break;
            case 1: // starts with
                productName = productName + '%';
                break;
            case 2: // ends with
                productName = '%' + productName;
                break;
            case 3: // contains
                productName = '%' + productName + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "productNameSearchType=" + productNameSearchType);
        }
        
        params[i++] = productName;
        
        
        // Store three times, then company, as in searchByProductSkuOrName.
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        // 3 times as storeID appears 3 times in the query
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = companyID == null ? null : ((SimplePrimaryKey)companyID).getId();
        
        return params;
    }  
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#searchByProductName(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      java.lang.String, int, int, int)
     */
    public RecordBlock searchByProductName(final ITransactionContext transactionContext,
            final String productName, final int productNameSearchType,
            final int start, final int blockSize)
            throws PersistenceException {

        // start is 1-based and checked before the name.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (productName == null) {
            throw new IllegalArgumentException("productName cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
        
            try {
                
                // Get the required statement parameters
                final Object[] params = populateSearchByProductNameStatement(
                        transactionContext, productName, productNameSearchType);
                
                results = jdbctemplate.query(
                        getSearchByProductNameStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    } 

    /**
     * Get the SQL statement required for invoking {@link #searchByProductName(ITransactionContext,
     * String, int, int, int)}.
     * @return SQL statement for the <p>searchByProductName</p> operation.
     */
    public String getSearchByProductNameStatement() {
        
        // There is no org-unit filter, so there is one row per PROD_ORGU_LINK. Results are ordered
        // by name, not by SKU as in the other searches.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "cast(null as integer)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS,valcStatus.VALC_CONST," +
                    "valcStatus.VALC_DESC," + 
                    "prou.VALC_ID_SDIS_CAT,geor.GEOR_CODE," +
                    "prou.PROU_NORM_STOCK,prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                " " +
                "WHERE UPPER(prod.PROD_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) " +
                "ORDER BY prod.PROD_NAME ASC"; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #searchByProductName(ITransactionContext, java.lang.String, int, int, int)}.
     * @param transactionContext This is currently unused
     * @param productName The name of the product being selected.  This should be
     *      a full or partial match of the product name of products stored in the
     *      database.
     * @param productNameSearchType The type of search to be run using the
     *      product name string
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     * @throws UnknownSearchTypeException if <p>productNameSearchType</p> is invalid value
     */    
    public Object[] populateSearchByProductNameStatement(final ITransactionContext transactionContext,
            String productName, final int productNameSearchType)
            throws SQLException, UnsupportedMethodException, PersistenceException,
                UnknownSearchTypeException {
        
        // One statement parameter required
        final Object[] params = new Object[1];
        
        int i = 0;
        
        // Modify the string to be used in the LIKE comparison based upon the search
        // type
        switch (productNameSearchType)
        {
            // With the input AB, types 0 to 3 give AB, AB%, %AB and %AB%. The pattern is cast to
            // VARCHAR(255) in the statement.
            case 0: // exact
                break;
            case 1: // starts with
                productName = productName + '%';
                break;
            case 2: // ends with
                productName = '%' + productName;
                break;
            case 3: // contains
                productName = '%' + productName + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "productNameSearchType=" + productNameSearchType);
        }
        
        
        // Exactly one placeholder, the name pattern.
        params[i++] = productName;
        
        return params;
    }  
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#searchByProductSku(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      java.lang.String, PrimaryKey, PrimaryKey, int, int)
     */
    public RecordBlock searchByProductSku(final ITransactionContext transactionContext,
            final String productSku, final PrimaryKey storeID, final PrimaryKey companyID,
            final int start, final int blockSize)
            throws PersistenceException {

        // start is 1-based and checked before the SKU and keys.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (productSku == null) {
            throw new IllegalArgumentException("productSku cannot be null");
        }
        if (storeID == null) {
            throw new IllegalArgumentException("storeID cannot be null");
        }
        if (companyID == null) {
            throw new IllegalArgumentException("companyID cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
            
            try {
                
                // Get the required statement parameters
                final Object[] params = populateSearchByProductSkuStatement(
                        transactionContext, productSku, storeID, companyID);
                
                results = jdbctemplate.query(
                        getSearchByProductSkuStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    } 

    /**
     * Get the SQL statement required for invoking {@link #searchByProductSku(ITransactionContext,
     * String, PrimaryKey, PrimaryKey, int, int)}.
     * @return SQL statement for the <p>searchByProductSku</p> operation.
     */
    public String getSearchByProductSkuStatement() {
        
        // The SKU is matched with LIKE, case-insensitively, but there is no search type, so any
        // wildcard must already be in the value the caller passes. Same store-then-company choice
        // and placeholder order as the other org-unit searches.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "cast(null as integer)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS,valcStatus.VALC_CONST," +
                    "valcStatus.VALC_DESC," + 
                    "prou.VALC_ID_SDIS_CAT,geor.GEOR_CODE," +
                    "prou.PROU_NORM_STOCK,prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                " " +
                "WHERE (UPPER(prod.PROD_SKU) LIKE UPPER(CAST(? AS VARCHAR(50)))) " +
                    "AND ((EXISTS (" +
                    "SELECT prodOrgLink1.PROU_ID " +
                    "FROM PROD_ORGU_LINK prodOrgLink1 " +
                    "WHERE prodOrgLink1.PROD_ID = prod.PROD_ID " +
                    "AND prodOrgLink1.ORGU_ID = ? ) " +
                    "AND prou.ORGU_ID = ? ) " +
                    "OR (NOT EXISTS (" +
                    "SELECT prodOrgLink2.PROU_ID " +
                    "FROM PROD_ORGU_LINK prodOrgLink2 " +
                    "WHERE prodOrgLink2.PROD_ID = prod.PROD_ID " +
                    "AND prodOrgLink2.ORGU_ID = ? ) " +
                    "AND prou.ORGU_ID = ? " +
                    ") " +
                    ") " +
                "ORDER BY prod.PROD_SKU ASC"; 
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #searchByProductSku(ITransactionContext, java.lang.String, PrimaryKey,
     * PrimaryKey, int, int)}.
     * @param transactionContext This is currently unused
     * @param productSku The product SKU pattern to search for
     * @param storeID The orgunit-owning store (required to filter out product link
     *      not owned by this store)
     * @param companyID The orgunit owning company (required to filter out product link
     *      not owned by this company)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */    
    public Object[] populateSearchByProductSkuStatement(final ITransactionContext transactionContext,
            String productSku, final PrimaryKey storeID, final PrimaryKey companyID)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // Five statement parameters required
        final Object[] params = new Object[5];
        
        int i = 0;
        
        // Bound exactly as given. Without a % in it, this is a case-insensitive exact match.
        params[i++] = productSku;
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        // 3 times as storeID appears 3 times in the query
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = companyID == null ? null : ((SimplePrimaryKey)companyID).getId();
        
        return params;
    }  
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#fetchByProductId(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *       PrimaryKey, PrimaryKey, PrimaryKey) 
     */
    public DeprecatedProductDTO fetchByProductId(final ITransactionContext transactionContext,
            final PrimaryKey primaryKey, final PrimaryKey storeID, final PrimaryKey companyID)
            throws PersistenceException {
        
        // Only the key is checked. A null storeID leaves only the company branch able to match,
        // and a null companyID leaves only the store branch.
        if (primaryKey == null) {
            throw new IllegalArgumentException("primaryKey cannot be null");
        }
    
        DeprecatedProductDTO dto = null;
        List results;
        
        try {
            
            // Get the required statement parameters
            final Object[] params = populateFetchByProductIdStatement(transactionContext,
                    primaryKey, storeID, companyID);
            
            results = jdbctemplate.query(
                    getFetchByProductIdStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());
            
            // If there is a result then set the product and return it, otherwise return null
            if (results.size() > 0) {
                
                // The store-then-company choice leaves at most one link per product, so at most
                // one row is expected here.
                dto = (DeprecatedProductDTO)results.iterator().next();
            } 
        }
        catch (PersistenceException pe) {
            
            // Rethrow persistence exceptions
            throw pe;
        }
        catch (Exception sqle) {
            
            log.error("Caught Exception", sqle);
            throw new PersistenceException(
                    "Caught exception", sqle);
        }
        
        return dto;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #fetchByProductId(ITransactionContext,
     *       PrimaryKey, PrimaryKey, PrimaryKey) }.
     * @return SQL statement for the <p>fetchByProductID</p> operation.
     */
    public String getFetchByProductIdStatement() {
        
        // Chooses the product by key, then keeps its store link if one exists, else its company
        // link. Placeholders: key, store three times, company.
        final String query = 
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "cast(null as integer)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS,valcStatus.VALC_CONST," +
                    "valcStatus.VALC_DESC," + 
                    "prou.VALC_ID_SDIS_CAT,geor.GEOR_CODE," +
                    "prou.PROU_NORM_STOCK,prod.LCOUNT," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                " " +
                "WHERE prod.PROD_ID = ? " +
                "AND ((EXISTS (" +
                    "SELECT prodOrgLink1.PROU_ID " +
                    "FROM PROD_ORGU_LINK prodOrgLink1 " +
                    "WHERE prodOrgLink1.PROD_ID = prod.PROD_ID " +
                    "AND prodOrgLink1.ORGU_ID = ? ) " +
                    "AND prou.ORGU_ID = ? ) " +
                "OR (NOT EXISTS (" +
                    "SELECT prodOrgLink2.PROU_ID " +
                    "FROM PROD_ORGU_LINK prodOrgLink2 " +
                    "WHERE prodOrgLink2.PROD_ID = prod.PROD_ID " +
                    "AND prodOrgLink2.ORGU_ID = ? ) " +
                    "AND prou.ORGU_ID = ? " +
                    ") " +
                    ")"; 

    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchByProductId(ITransactionContext, PrimaryKey, PrimaryKey, PrimaryKey) }.
     * @param transactionContext This is currently unused
     * @param primaryKey The product key
     * @param storeID The orgunit-owning store (required to filter out product link
     *      not owned by this store)
     * @param companyID The orgunit owning company (required to filter out product link
     *      not owned by this company)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchByProductIdStatement(final ITransactionContext transactionContext,
            final PrimaryKey primaryKey, final PrimaryKey storeID, final PrimaryKey companyID) 
            throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // Five statement parameters required
        final Object[] params = new Object[5];
        
        int i = 0;
        
        // The key comes first, as PROD_ID is the first condition in the statement.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
        // The store fills the next three placeholders and the company the fifth, in the order of
        // the EXISTS and NOT EXISTS branches.
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = storeID == null ? null : ((SimplePrimaryKey)storeID).getId();
        params[i++] = companyID == null ? null : ((SimplePrimaryKey)companyID).getId();
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.persistence.product.IDeprecatedProductDAO#searchAll(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      java.lang.String, int, java.lang.String, int, java.lang.String, int, int, int)
     */
    public RecordBlock searchAll(final ITransactionContext transactionContext,
            final String productSku, final int productSkuSearchType,
            final String productName, final int productNameSearchType,
            final String productDesc, final int productDescSearchType,
            final int start, final int blockSize)
            throws PersistenceException {

        // start is 1-based and checked before the three search values.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if (productSku == null) {
            throw new IllegalArgumentException("productSku cannot be null");
        }
        if (productName == null) {
            throw new IllegalArgumentException("productName cannot be null");
        }
        // All three values are concatenated into patterns, and a null would become the text null,
        // so each is rejected here.
        if (productDesc == null) {
            throw new IllegalArgumentException("productDesc cannot be null");
        }
        
        // Cannot return null, so if block size is 0 then no results
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        
        if (blockSize != 0) {
        
            try {
                
                // Get the required statement parameters
                final Object[] params = populateSearchAllStatement(transactionContext, productSku,
                        productSkuSearchType, productName, productNameSearchType, productDesc,
                        productDescSearchType);
                
                // The statement has no org filter or row limit. Every matching product and org
                // link is mapped.
                results = jdbctemplate.query(
                        getSearchAllStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                
                // Default block size return to number of results returned
                block = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                
                // Rethrow persistence exceptions
                throw pe;
            }
            catch (Exception sqle) {
                
                log.error("Caught Exception", sqle);
                throw new PersistenceException(
                        "Caught exception", sqle);
            }
        }
        
        return block;
    }  
    
    /**
     * Get the SQL statement required for invoking {@link #searchAll(ITransactionContext,
     * String, int, String, int, String, int, int, int)}.
     * @return SQL statement for the <p>searchAll</p> operation.
     */
    public String getSearchAllStatement() {
        
        // A product matches when any of SKU, name or description matches, case-insensitively. SKU
        // and name are cast to VARCHAR(50) and the description to VARCHAR(255). Example: an empty
        // description with type 3 gives %%, which makes every product with a non-null description
        // match, whatever the other two patterns are.
        final String query =
				"SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                "prod.PROD_WARRANTY_TEXT," +
                "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                "cast(null as integer)," + 
                "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS,valcStatus.VALC_CONST," +
                "valcStatus.VALC_DESC," + 
                "prou.VALC_ID_SDIS_CAT,geor.GEOR_CODE," +
                "prou.PROU_NORM_STOCK," +
                "prod.LCOUNT,cast(null as integer),cast(null as integer)," +
                "cast(null as integer),cast(null as integer)," +
                "cast(null as integer),cast(null as integer)," +
                "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                "cast(null as integer),cast(null as integer),cast(null as integer)," +
                "cast(null as integer),cast(null as integer),cast(null as integer)," +
                "cast(null as integer),cast(null as integer),cast(null as integer)," +
                "cast(null as integer),cast(null as integer),cast(null as integer)," +
                "cast(null as integer) " +
                "FROM PRODUCT prod " +
                "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID  " + 
                "WHERE (UPPER(prod.PROD_SKU) LIKE UPPER(CAST(? AS VARCHAR(50)))  " +
                "OR UPPER(prod.PROD_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))  " +
                "OR UPPER(prod.PROD_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))) " +
                "ORDER BY prod.PROD_SKU ASC";

    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #searchAll(ITransactionContext, java.lang.String, int, java.lang.String, int,
     * java.lang.String, int, int, int)}.
     * @param transactionContext This is currently unused
     * @param productSku The product SKU to search for
     * @param productSkuSearchType The type of search to be run using the
     *      product SKU attribute of the product key
     * @param productName The name of the product being selected
     * @param productNameSearchType The type of search to be run using the
     *      product name string
     * @param productDesc The product description
     * @param productDescSearchType The type of search to be run using the
     *      product description string
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     * @throws UnknownSearchTypeException if <p>productSkuSearchType</p>, <p>productNameSearchType</p> or 
     * <p>productDescSearchType</p> are invalid values
     */    
    public Object[] populateSearchAllStatement(final ITransactionContext transactionContext,
            String productSku, final int productSkuSearchType, String productName,
            final int productNameSearchType, String productDesc,
            final int productDescSearchType)
            throws SQLException, UnsupportedMethodException, PersistenceException,
                UnknownSearchTypeException {
        
        // Three statement parameters required
        final Object[] params = new Object[3];
        
        int i = 0;
        
        // Modify the strings to be used in the LIKE comparison based upon the search
        // type
        
        // First for productSku
        switch (productSkuSearchType)
        {
            case 0: // exact
                break;
            case 1: // starts with
                productSku = productSku + '%';
                break;
            case 2: // ends with
                productSku = '%' + productSku;
                break;
            case 3: // contains
                productSku = '%' + productSku + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "productSkuSearchType=" + productSkuSearchType);
        }
        
        // SKU first, name second, description third, matching the order of the OR conditions.
        params[i++] = productSku;
        
        // Then for productName 
        switch (productNameSearchType)
        {
            case 0: // exact
                break;
            case 1: // starts with
                productName = productName + '%';
                break;
            case 2: // ends with
                productName = '%' + productName;
                break;
            case 3: // contains
                productName = '%' + productName + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "productNameSearchType=" + productNameSearchType);
        }
        
        params[i++] = productName;
        
        // And lastly for productDesc
        switch (productDescSearchType)
        {
            case 0: // exact
                break;
            case 1: // starts with
                productDesc = productDesc + '%';
                break;
            case 2: // ends with
                productDesc = '%' + productDesc;
                break;
            case 3: // contains
                productDesc = '%' + productDesc + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: " +
                        "productDescSearchType=" + productDescSearchType);
        }
        
        // The description pattern fills the last placeholder.
        params[i++] = productDesc;
        
        return params;
    }  
    
    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDAO#fetchByPrimaryKey(
     *      com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *       PrimaryKey)
     */
    public PersistenceEntity fetchByPrimaryKey(
            final ITransactionContext transactionContext,
            final PrimaryKey primaryKey)
            throws PersistenceException {
        
        // The lookup runs in the base class. This class supplies the statement and parameters for
        // it.
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
     * Get the SQL statement required for invoking {@link #fetchByPrimaryKey(ITransactionContext,
     *      PrimaryKey)}.
     * @return SQL statement for the <p>fetchByPrimaryKey</p> operation.
     */
    public String getFetchByPrimaryKeyStatement() {
        
        // One row per PROD_ORGU_LINK of the product, as there is no org-unit filter. The inner
        // join excludes a product that has no link at all.
        final String query =
                "SELECT DISTINCT prod.PROD_ID,prod.PROD_SKU,prod.ORGU_ID_OWNING," +
                    "prod.PROD_NAME,prod.PROD_DESC,prod.PROD_MERCH," +
                    "prod.PROD_RETURN_AUTH,prod.PROD_URL,prod.PROD_CREATED," +
                    "prod.PROD_CAPT_ASSET_NR,prod.PROD_CAPT_SERIAL,prod.PROD_MODIFIED," +
                    "prod.PROD_RECEIPT_DESC,prod.VALC_ID_STOCK_TYPE,prod.VALC_ID_WRNTY_UNIT," +
                    "prod.PROD_WARRANTY_TEXT," +
                    "prod.VALC_ID_PROD_TYPE,prod.PROD_WARRANTY_TERM,prod.PROD_MANUF_BRAND," +
                    "prod.GEOR_ID_ORIGIN,prod.PROD_IMAGE_DESC,prod.PROD_CLASS," + 
                    "cast(null as integer)," + 
                    "prou.PROU_PRICE_CONST,prou.VALC_ID_STATUS,valcStatus.VALC_CONST," +
                    "valcStatus.VALC_DESC," + 
                    "prou.VALC_ID_SDIS_CAT,geor.GEOR_CODE," +
                    "prou.PROU_NORM_STOCK," +
                    "prod.LCOUNT,cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),prod.ORGU_ID_LOC_CREATE,orgu.ORGU_ID," + 
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer),cast(null as integer),cast(null as integer)," +
                    "cast(null as integer) " +
                "FROM PRODUCT prod " +
                    "   LEFT OUTER JOIN GEOG_REGION geor ON geor.GEOR_ID = prod.GEOR_ID_ORIGIN " +
                    "INNER JOIN PROD_ORGU_LINK prou ON prou.PROD_ID = prod.PROD_ID " +
                    "LEFT OUTER JOIN VALIDATION_CODE valcStatus ON valcStatus.VALC_ID = prou.VALC_ID_STATUS " +
                    "LEFT OUTER JOIN ORG_UNIT orgu ON prou.ORGU_ID = orgu.ORGU_ID " +
                " " +
                "WHERE prod.PROD_ID = ?";
			
    	return query;
    }
    
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #fetchByPrimaryKey(ITransactionContext, PrimaryKey)}.
     * @param transactionContext This is currently unused
     * @param primaryKey The product key
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchByPrimaryKeyStatement(final ITransactionContext transactionContext,
            final PrimaryKey primaryKey)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        
        // One statement parameter required
        final Object[] params = new Object[1];
        
        int i = 0;
        
        // A null key binds SQL NULL, and PROD_ID = NULL matches nothing.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDAO#update(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    public PersistenceEntity update(final ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException {
        
        // Only statement 1 exists, so the update is always a single UPDATE of PRODUCT.
        dto = updateImpl(transactionContext, dto, 1);
        
        return dto;
    }
    
    /**
     * Get SQL statement for the <code>update</code> operation.
     * @param statementNumber SQL statement number (only statement 1 exists)
     * @return SQL statement for the <code>update</code> operation.
     */

    public String getUpdateStatement(final int statementNumber) {

        // Only 1 is valid. Any other number throws an Error rather than a checked exception.
        switch (statementNumber)
        {
            case 1:
                // Optimistic locking: the row is matched on both its key and the lock count the
                // DTO was loaded with, and LCOUNT is raised by 1 inside the statement rather than
                // taken from a parameter. Example: a DTO loaded with LCOUNT 4 binds 4 in the WHERE
                // clause, and the row becomes 5. A second DTO still holding 4 then matches no row.
                // PROD_ID is also in the SET list and receives the same key as the WHERE clause,
                // so the row keeps its key.
                final String query =
                        "UPDATE PRODUCT " +
                            "SET PROD_ID=?," +
                            "PROD_SKU=?," +
                            "ORGU_ID_OWNING=?," +
                            "PROD_NAME=?," +
                            "PROD_DESC=?," +
                            "PROD_MERCH=?," +
                            "PROD_RETURN_AUTH=?," +
                            "PROD_URL=?," +
                            "PROD_CREATED=?," +
                            "PROD_CAPT_ASSET_NR=?," +
                            "PROD_CAPT_SERIAL=?," +
                            "PROD_MODIFIED=?," +
                            "PROD_RECEIPT_DESC=?," +
                            "VALC_ID_STOCK_TYPE=?," +
                            "VALC_ID_WRNTY_UNIT=?," +
                            "PROD_WARRANTY_TEXT=?," +
                            "VALC_ID_PROD_TYPE=?," +
                            "PROD_WARRANTY_TERM=?," +
                            "PROD_MANUF_BRAND=?," +
                            "GEOR_ID_ORIGIN=?," +
                            "PROD_IMAGE_DESC=?," +
                            "PROD_CLASS=?," +
                            "ORGU_ID_LOC_CREATE=?," +
                            "LCOUNT=LCOUNT+1 " +
                        "WHERE PROD_ID = ? " +
                        "AND LCOUNT = ?";
		    	return query;
		    	
            // Throws Error, which is not a PersistenceException, so it passes any catch block that
            // handles only those.
            default:
                throw new Error("Invalid statement number");
        }
    }
    
     
    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #update(ITransactionContext, PersistenceEntity)}.
     * @param transactionContext This is currently unused
     * @param dto The DTO being updated
     * @param statementNumber SQL statement number (only statement 1 exists)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateUpdateStatement(final ITransactionContext transactionContext,
            final PersistenceEntity dto, final int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        
        Object[] params = null;
        
        // Any number other than 1 throws an SQLException here, while the statement getter throws
        // an Error for the same input.
        switch (statementNumber) {
            case 1:
                // Twenty-five statement parameters required
                params = new Object[25];
                
                // Any entity other than a DeprecatedProductDTO fails this cast.
                final DeprecatedProductDTO dtoX = (DeprecatedProductDTO)dto;
                
                int i = 0;
                
                // The key is bound twice: here for PROD_ID in the SET list, and again at position
                // 24 for the WHERE clause.
                params[i++] = dtoX.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dtoX.getPrimaryKey()).getId();
                params[i++] = dtoX.getProductSku();
                params[i++] = dtoX.getOrguIdOwning() == null ? null : ((SimplePrimaryKey)dtoX.getOrguIdOwning()).getId();
                params[i++] = dtoX.getProductName();
                params[i++] = dtoX.getProductDesc();
                params[i++] = dtoX.getProductMerchant();
                params[i++] = dtoX.getProductReturnAuth();
                params[i++] = dtoX.getProductUrl();
                params[i++] = PersistenceDates.databaseDate(dtoX.getProductCreated());
                params[i++] = dtoX.getProdCaptAssetNR();
                params[i++] = dtoX.getProdCaptSerial();
                params[i++] = PersistenceDates.databaseDate(dtoX.getProductModified());
                params[i++] = dtoX.getProductReceiptDesc();
                params[i++] = dtoX.getProductStockType() == null ? null : ((SimplePrimaryKey)dtoX.getProductStockType()).getId();
                params[i++] = dtoX.getProductWarrantyUnit() == null ? null : ((SimplePrimaryKey)dtoX.getProductWarrantyUnit()).getId();
                params[i++] = dtoX.getProductWarrantyText();
                params[i++] = dtoX.getProductType() == null ? null : ((SimplePrimaryKey)dtoX.getProductType()).getId();
                params[i++] = dtoX.getProductWarrantyTerm();
                params[i++] = dtoX.getProductManufacturersBrand();
                params[i++] = dtoX.getProductGeogRegionOrigin() == null ? null : ((SimplePrimaryKey)dtoX.getProductGeogRegionOrigin()).getId();
                params[i++] = dtoX.getProductImageDesc();
                params[i++] = dtoX.getProductClass();
                params[i++] = dtoX.getCreatedByOrgu() == null ? null : ((SimplePrimaryKey)dtoX.getCreatedByOrgu()).getId();
                // Position 24 is the WHERE key. It must follow the 23 SET values, as the
                // placeholders are counted left to right.
                params[i++] = dtoX.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dtoX.getPrimaryKey()).getId();
                
                
                // Position 25 is the lock count the DTO was loaded with, which must equal the
                // row's LCOUNT for the update to match. It is not a SET value, because the
                // statement adds 1 to LCOUNT in SQL.
                params[i++] = dtoX.getLCount();
                // Passed in dto has now been updated in db
                dto.setPersisted();
                
                break;
            default:
                throw new SQLException("Invalid statement number");
        }
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDAO#create(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    public PersistenceEntity create(final ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException {
        
        // Only statement 1 exists, so a create is a single INSERT into PRODUCT.
        dto = createImpl(transactionContext, dto, 1);

        return dto;
    }

    /**
     * Get SQL statement for the <code>create</code> operation.
     * @param statementNumber SQL statement number (only statement 1 exists)
     * @return SQL statement for the <code>create</code> operation.
     */
    public String getCreateStatement(final int statementNumber) {
        
        // Only 1 is valid. Any other number throws an Error.
        switch (statementNumber) {
            case 1:
                // 24 columns and 24 placeholders. The order must match populateCreateStatement,
                // which binds the same list with LCOUNT last.
                final String query = 
                    "INSERT INTO PRODUCT ( " +
                        "PROD_ID," +
                        "PROD_SKU," +
                        "ORGU_ID_OWNING," +
                        "PROD_NAME," +
                        "PROD_DESC," +
                        "PROD_MERCH," +
                        "PROD_RETURN_AUTH," +
                        "PROD_URL," +
                        "PROD_CREATED," +
                        "PROD_CAPT_ASSET_NR," +
                        "PROD_CAPT_SERIAL," +
                        "PROD_MODIFIED," +
                        "PROD_RECEIPT_DESC," +
                        "VALC_ID_STOCK_TYPE," +
                        "VALC_ID_WRNTY_UNIT," +
                        "PROD_WARRANTY_TEXT," +
                        "VALC_ID_PROD_TYPE," +
                        "PROD_WARRANTY_TERM," +
                        "PROD_MANUF_BRAND," +
                        "GEOR_ID_ORIGIN," +
                        "PROD_IMAGE_DESC," +
                        "PROD_CLASS," +
                        "ORGU_ID_LOC_CREATE," +
                        "LCOUNT)" +
                    "VALUES(" +
                        "?, ?, ?, ?, " +
                        "?, ?, ?, ?, " +
                        "?, ?, ?, ?, " +
                        "?, ?, ?, ?, " +
                        "?, ?, ?, ?, " +
                        "?, ?, ?, ?)";
                return query;
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Set the primary key of the given Persistence DTO to a newly allocated key.
     * @param transactionContext The transaction context used to allocate the key
     * @param dto The DTO for which creation is being performed
     * @param statementNumber SQL statement number (only statement 1 exists)
     * @throws PersistenceException if the statement number is invalid or the key cannot be allocated
     */
    protected void populateDTOWithPrimaryKey(final ITransactionContext transactionContext,
            final PersistenceEntity dto, final int statementNumber) 
            throws PersistenceException {
        
        // Any number other than 1 throws a PersistenceException before a key is allocated.
        switch (statementNumber)
        {
            // Any key already on the DTO is replaced by a newly allocated one.
            case 1:
                ((DeprecatedProductDTO)dto).setPrimaryKey(
                        this.getPrimaryKey(transactionContext, dto, statementNumber));
                return;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }
    
    /**
     * Get a new primary key from the PRODUCT_SEQ sequence.
     * @param transactionContext The transaction context used to read the sequence
     * @param dto The DTO for which the primary key is being requested
     * @param statementNumber SQL statement number (only statement 1 exists)
     * @return PrimaryKey for the given DTO
     * @throws PersistenceException if the statement number is invalid or the key cannot be allocated
     */
    protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext,
            final PersistenceEntity dto, final int statementNumber)
            throws PersistenceException {

        // Only statement 1 has a sequence. Any other number throws.
        switch (statementNumber)
        {
            case 1:
					// Each call takes a new value from PRODUCT_SEQ, so calling this twice for one
					// DTO uses up two ids.
					return getNextDatabaseId(transactionContext, "PRODUCT_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #create(ITransactionContext, PersistenceEntity)}.
     * @param transactionContext Unused in this implementation
     * @param dto The DTO for which the attribute values are being requested
     * @param statementNumber SQL statement number (only statement 1 exists)
     * @return Object array with populated statement parameter values.
     * @throws UnsupportedMethodException
     * @throws SQLException
     * @throws PersistenceException if the statement number is invalid
     */
    public Object[] populateCreateStatement(final ITransactionContext transactionContext,
            final PersistenceEntity dto, final int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException, 
                    PersistenceException {
        
        Object[] params = null;
        
        // Any number other than 1 throws a PersistenceException.
        switch (statementNumber) {
            case 1:
                // Twenty-four statement parameters required
                params = new Object[24];
                
                final DeprecatedProductDTO dtoX = (DeprecatedProductDTO)dto;

                int i = 0;
                // A newly created record starts with a lock count of zero
                dtoX.setLCount(Constants.ZERO);
                // Position 1 reads whatever key is on the DTO. If none has been set yet, it binds
                // null.
                params[i++] = dtoX.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dtoX.getPrimaryKey()).getId();
                params[i++] = dtoX.getProductSku();
                params[i++] = dtoX.getOrguIdOwning() == null ? null : ((SimplePrimaryKey)dtoX.getOrguIdOwning()).getId();
                params[i++] = dtoX.getProductName();
                params[i++] = dtoX.getProductDesc();
                params[i++] = dtoX.getProductMerchant();
                params[i++] = dtoX.getProductReturnAuth();
                params[i++] = dtoX.getProductUrl();
                params[i++] = PersistenceDates.databaseDate(dtoX.getProductCreated());
                params[i++] = dtoX.getProdCaptAssetNR();
                params[i++] = dtoX.getProdCaptSerial();
                params[i++] = PersistenceDates.databaseDate(dtoX.getProductModified());
                params[i++] = dtoX.getProductReceiptDesc();
                params[i++] = dtoX.getProductStockType() == null ? null : ((SimplePrimaryKey)dtoX.getProductStockType()).getId();
                params[i++] = dtoX.getProductWarrantyUnit() == null ? null : ((SimplePrimaryKey)dtoX.getProductWarrantyUnit()).getId();
                params[i++] = dtoX.getProductWarrantyText();
                params[i++] = dtoX.getProductType() == null ? null : ((SimplePrimaryKey)dtoX.getProductType()).getId();
                params[i++] = dtoX.getProductWarrantyTerm();
                params[i++] = dtoX.getProductManufacturersBrand();
                params[i++] = dtoX.getProductGeogRegionOrigin() == null ? null : ((SimplePrimaryKey)dtoX.getProductGeogRegionOrigin()).getId();
                params[i++] = dtoX.getProductImageDesc();
                params[i++] = dtoX.getProductClass();
                params[i++] = dtoX.getCreatedByOrgu() == null ? null : ((SimplePrimaryKey)dtoX.getCreatedByOrgu()).getId();
                // This reads the zero set above, so a new row always starts with LCOUNT zero. If
                // that setLCount call moved below this line, the insert would use the DTO's
                // previous count instead.
                params[i++] = dtoX.getLCount();
                // Inserted so set the DTO to be persisted
                dto.setPersisted();
                
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
        
        return params;
    }
    
    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDAO#delete(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    public void delete(final ITransactionContext transactionContext, final PersistenceEntity dto)
            throws PersistenceException {
        
        // Only statement 1 exists, so a delete is a single DELETE of PRODUCT.
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * Get SQL statement for the <code>delete</code> operation.
     * @param statementNumber SQL statement number (only statement 1 exists)
     * @return SQL statement for the <code>delete</code> operation.
     */

    public String getDeleteStatement(final int statementNumber) {
        
        switch (statementNumber) {
            case 1:
                // A row whose LCOUNT has changed since the DTO was loaded is not matched, so the
                // row stays in place.
                final String query =
                        "DELETE FROM PRODUCT " +
                        "WHERE PROD_ID = ? AND LCOUNT = ?";
                return query;
                
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Get an array containing the statement parameters needed for invoking
     * {@link #delete(ITransactionContext, PersistenceEntity)} .
     * @param transactionContext This is currently unused
     * @param dto The DTO being deleted
     * @param statementNumber SQL statement number (only statement 1 exists)
     * @return Object array with populated statement parameter values.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateDeleteStatement(final ITransactionContext transactionContext,
            final PersistenceEntity dto, final int statementNumber)
            throws SQLException, UnsupportedMethodException,
                    PersistenceException {
            
        Object[] params = null;
        
                // Any number other than 1 throws an SQLException.
                switch (statementNumber) {
            case 1:
                // Two statement parameters required
                params = new Object[2];

                final DeprecatedProductDTO dtoX = (DeprecatedProductDTO)dto;

            	int i = 0;

            	// The key fills the first placeholder, PROD_ID.
            	params[i++] = dtoX.getPrimaryKey() == null ? null : ((SimplePrimaryKey)dtoX.getPrimaryKey()).getId();
            	// The lock count fills the second placeholder, and it must equal the row's LCOUNT
            	// for the row to be deleted.
            	params[i++] = dtoX.getLCount();

            	break;
                        default:
            	throw new SQLException("Invalid statement number");
        }
        
        return params;
    }
}
