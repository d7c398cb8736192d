/*
 * Holds one store row together with its region and company, all as text, plus an expiry date.
 * Every field starts null, and the setters store what they are given without checks.
 */
package com.cytelin.v21.etl.persistence.dimension.organisationunit;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

/**
 * DTO for a record in the store dimension table, with its region and company (the base of the till location and till personality rows).
 */
public class StoreDimensionDTO extends PersistenceEntity implements IStoreDimensionDTO {

    /**
     * Kept fixed so serialized instances still read back after recompiling, provided the fields
     * match; a field added later reads back as null from older data.
     */
    private static final long serialVersionUID = 1L;

    private String storeCode;
    private String storeName;
    private String defaultLegtCode;
    /**
     * The region and company codes and names sit on the store row itself, so each store row
     * carries its own copy of them.
     */
    private String regionCode;
    private String regionName;
    private String companyCode;
    private String companyName;
    /**
     * A DateOnly rather than text, left null until setExpiryDate is called.
     */
    private DateOnly expiryDate;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDefaultLegtCode() {
        return defaultLegtCode;
    }

    public void setDefaultLegtCode(String defaultLegtCode) {
        this.defaultLegtCode = defaultLegtCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public DateOnly getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(DateOnly expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * A constant: every instance reports DW_STORE whatever its field values.
     */
    public String getTableName() {
        return "DW_STORE";
    }
}
