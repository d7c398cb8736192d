/*
 * Carries a price band's key, codes, name, flags, currency and org unit for the price band
 * screens. Each is a String with a plain getter and setter and no validation, so values are stored
 * exactly as submitted.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the PriceBand screens: the properties its actions and pages read and set.
 */
public class PriceBandView extends BaseValidatorView {

    /**
     * The primary key is held as text and is not converted to a key type here.
     */
    private String primaryKey;

    /**
     * valCode and valDesc are separate from code and name and are set independently; nothing
     * derives one pair from the other.
     */
    private String valCode;

    private String valDesc;

    private String code;

    private String name;

    /**
     * The active and taxIncluded flags are raw text with no boolean accessor, so readers interpret
     * the string themselves.
     */
    private String active;

    private String taxIncluded;

    /**
     * The currency and org-unit code and name pairs are set independently. Nothing keeps a name
     * matching its code, so a caller that changes a code must update its name as well.
     */
    private String currencyCode;

    private String currencyName;

    private String orgUnitCode;

    private String orgUnitName;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getValCode() {
        return valCode;
    }

    public void setValCode(String valCode) {
        this.valCode = valCode;
    }

    public String getValDesc() {
        return valDesc;
    }

    public void setValDesc(String valDesc) {
        this.valDesc = valDesc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getTaxIncluded() {
        return taxIncluded;
    }

    public void setTaxIncluded(String taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getOrgUnitCode() {
        return orgUnitCode;
    }

    public void setOrgUnitCode(String orgUnitCode) {
        this.orgUnitCode = orgUnitCode;
    }

    public String getOrgUnitName() {
        return orgUnitName;
    }

    public void setOrgUnitName(String orgUnitName) {
        this.orgUnitName = orgUnitName;
    }
}
