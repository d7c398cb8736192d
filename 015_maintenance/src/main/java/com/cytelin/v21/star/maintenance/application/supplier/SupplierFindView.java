/*
 * Holds the supplier search criteria for the find screens on top of BaseFindView, keeping the
 * status and type both as current values and as saved copies.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the SupplierFind screens: the properties its actions and pages read and set.
 */
public class SupplierFindView extends BaseFindView {

    /**
     * supplierStatus and supplierType start as empty strings, not null, and resetView restores "".
     * savedStatus and savedType start as null and reset to null.
     */
    private String supplierStatus = "";

    private String supplierType = "";

    private String savedStatus;

    private String savedType;

    public String getSupplierStatus() {
        return supplierStatus;
    }

    public void setSupplierStatus(String supplierStatus) {
        this.supplierStatus = supplierStatus;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public String getSavedStatus() {
        return savedStatus;
    }

    public void setSavedStatus(String savedStatus) {
        this.savedStatus = savedStatus;
    }

    public String getSavedType() {
        return savedType;
    }

    public void setSavedType(String savedType) {
        this.savedType = savedType;
    }

    /**
     * Clears the criteria, so the supplier screens start afresh.
     */
    public void resetView() {
        supplierStatus = "";
        supplierType = "";
        savedStatus = null;
        savedType = null;
    }
}
