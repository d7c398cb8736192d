/*
 * Carries one supplier search hit: the primary key, code and name that
 * SupplierSearchResponseDigester reads from a supplier element. It has plain getters and setters
 * and does no validation.
 */
package com.cytelin.v21.star.hhtclient.service.supplier;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

public class SupplierSearchDTO implements IDTO {

    /**
     * supplier primary key
     */
    private String primaryKey;
    /**
     * supplier code
     */
    private String supplierCode;
    /**
     * supplier name
     */
    private String supplierName;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }



    /**
     * Renders all three fields in quotes for logging and printing. StringBuffer appends a null
     * field as the text null, so it shows as, for example, supplierCode='null'.
     */
    public String toString() {
        return new StringBuffer().append("SupplierSearchDTO{").append(
                "primaryKey='").append(primaryKey).append('\'').append(
                ", supplierCode='").append(supplierCode).append('\'').append(
                ", supplierName='").append(supplierName).append('\'').append(
                '}').toString();
    }
}
