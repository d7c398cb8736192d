/*
 * Holds one product row keyed by its SKU text. Besides the SKU it has a name, description and
 * brand, the Unom quantity, description and code, a pack size and an expiry date. All fields start
 * null, and the setters store what they are given.
 */
package com.cytelin.v21.etl.persistence.dimension.product;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

/**
 * DTO for a record in the product dimension table.
 */
public class ProductDimensionDTO extends PersistenceEntity implements IProductDimensionDTO {

    /**
     * Kept fixed so serialized instances still read back after recompiling, provided the fields
     * match.
     */
    private static final long serialVersionUID = 1L;

    private String productSku;
    private String productName;
    private String productDesc;
    private String productBrand;
    /**
     * The quantity is a String, so a value such as 0.5 is stored as the text given, with no
     * parsing, rounding or range check here; productPackSize is text in the same way.
     */
    private String productUnomQty;
    private String productUnomDesc;
    private String productUnomCode;
    private String productPackSize;
    /**
     * The only field with a date type; it stays null until set.
     */
    private DateOnly expiryDate;

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductUnomQty() {
        return productUnomQty;
    }

    public void setProductUnomQty(String productUnomQty) {
        this.productUnomQty = productUnomQty;
    }

    public String getProductUnomDesc() {
        return productUnomDesc;
    }

    public void setProductUnomDesc(String productUnomDesc) {
        this.productUnomDesc = productUnomDesc;
    }

    public String getProductUnomCode() {
        return productUnomCode;
    }

    public void setProductUnomCode(String productUnomCode) {
        this.productUnomCode = productUnomCode;
    }

    public String getProductPackSize() {
        return productPackSize;
    }

    public void setProductPackSize(String productPackSize) {
        this.productPackSize = productPackSize;
    }

    public DateOnly getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(DateOnly expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * A constant: every instance reports DW_PRODUCT whatever its field values.
     */
    public String getTableName() {
        return "DW_PRODUCT";
    }
}
