/*
 * Form bean for the supplier list page. It extends the base find view with row index, key,
 * supplier search and selection fields, a local supplier collection and the allowSave flag that
 * the find controllers set.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

public class ProductBuyingFindView extends BaseFindView {

    /**
     * Backs the base class's getIndex and setIndex overrides, so the selected row index lives in
     * this view.
     */
    private String index;
    private String primaryKey = null;
    private String supplier;
    private String supplierDesc;
    private String supplierSearch;
    /**
     * Defaults to 0 until the page submits a selection.
     */
    private int supplierSelection;

    private Collection localProductSuppliers;
    /**
     * False until a controller sets it; the find controller sets it on every display.
     */
    private boolean allowSave;
    
    
	public boolean isAllowSave() {
		return allowSave;
	}

	public void setAllowSave(boolean allowSave) {
		this.allowSave = allowSave;
	}

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindView#getIndex()
     */
    public String getIndex() {
        return index;
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindView#setIndex(java.lang.String)
     */
    public void setIndex(String index) {
        this.index = index;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }


    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
    public String getSupplierDesc() {
        return supplierDesc;
    }

    public void setSupplierDesc(String supplierDesc) {
        this.supplierDesc = supplierDesc;
    }

    public String getSupplierSearch() {
        return supplierSearch;
    }

    public void setSupplierSearch(String supplierSearch) {
        this.supplierSearch = supplierSearch;
    }

    public int getSupplierSelection() {
        return supplierSelection;
    }

    public void setSupplierSelection(int supplierSelection) {
        this.supplierSelection = supplierSelection;
    }

    public Collection getLocalProductSuppliers() {
        return localProductSuppliers;
    }

    public void setLocalProductSuppliers(Collection localProductSuppliers) {
        this.localProductSuppliers = localProductSuppliers;
    }

}
