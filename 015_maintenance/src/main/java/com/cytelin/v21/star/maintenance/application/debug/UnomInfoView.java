/*
 * Struts form bean that carries UnomInfoCtrl's results to the page: store code and name, the sku
 * and product fields, and collections of the controller's wrapper objects. Only the controller's
 * setters fill it. Both reset paths clear only the scalar fields, so collections and unit wrappers
 * keep their values until process sets them again.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class UnomInfoView extends BaseValidatorView {
	/**
	 * sku and productName reset to "" rather than null, so the page gets empty text when no
	 * product is found, while store code and name reset to null.
	 */
	private String sku = "";
	private String productName = "";
	private String storeCode;
	private String storeName;
	
	/**
	 * These collections hold wrapper objects from UnomInfoCtrl. They are never cleared here;
	 * process overwrites each one except unitsOfSale.
	 */
	Collection unomConversions;
	Collection logicalUnits;
	Collection lengthUnits;
	Collection areaUnits;
	Collection weightUnits;
	Collection volumeUnits;
	Collection packQuantityUnits;
	Collection unitsOfSale;
    Collection stock;
    Collection supplierProducts;
    UnomInfoCtrl.UnomWrapper stockRecordingUnit;
    UnomInfoCtrl.UnomWrapper stockReportingUnit;
    boolean productPresent;
    

	/**
	 * Calls the parent reset first, then clears this form's own fields.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		super.reset(actionMapping, httpServletRequest);
		resetAttributes(actionMapping, httpServletRequest);
		resetCheckBoxes(httpServletRequest);
	}
	
	/**
	 * Clears only the five scalar fields. The collections and the two unit wrappers are left as
	 * they are.
	 */
	private void resetAttributes(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		sku = "";
		productName = "";
		storeCode = null;
		storeName = null;
		productPresent = false;
		
	}
	/**
	 * Runs in a different order from reset: checkboxes first, then the parent full reset, then the
	 * scalar fields.
	 */
	public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		resetCheckBoxes(httpServletRequest);
		super.fullReset(actionMapping, httpServletRequest);
		resetAttributes(actionMapping, httpServletRequest);
	}

	/**
	 * Empty because this form has no checkbox fields to clear.
	 */
	protected void resetCheckBoxes(HttpServletRequest httpServletRequest) {
	}

	public String toString() {
		String s = "UnomInfoView";
		return s;
	}
	public String getProductName() {
		return productName;
	}
	public String getSku() {
		return sku;
	}
	public Collection getUnomConversions() {
		return unomConversions;
	}
	public String getStoreCode() {
		return storeCode;
	}
	public String getStoreName() {
		return storeName;
	}
	public Collection getWeightUnits() {
		return weightUnits;
	}
	public Collection getLogicalUnits() {
		return logicalUnits;
	}
	public Collection getLengthUnits() {
		return lengthUnits;
	}
	public Collection getAreaUnits() {
		return areaUnits;
	}
	public Collection getVolumeUnits() {
		return volumeUnits;
	}
	public Collection getPackQuantityUnits() {
		return packQuantityUnits;
	}
	/**
	 * True only after process has found a product for the requested sku.
	 */
	public boolean isProductPresent() {
		return productPresent;
	}
	public Collection getUnitsOfSale() { return unitsOfSale; }
	public Collection getStock() { return stock; }
	public Collection getSupplierProducts() { return supplierProducts; }
	/**
	 * Both unit wrappers are set only when a product was found, and reset does not clear them.
	 */
	public UnomInfoCtrl.UnomWrapper getStockRecordingUnit() { return stockRecordingUnit; }
	public UnomInfoCtrl.UnomWrapper getStockReportingUnit() { return stockReportingUnit; }
	
	
	// Setters
	
	public void setUnomConversions(Collection unomConversions) {
		this.unomConversions = unomConversions;
	}
	public void setSku(String code) {
		this.sku = code;
	}
	public void setProductName(String name) {
		this.productName = name;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
	public void setWeightUnits(Collection weightUnits) {
		this.weightUnits = weightUnits;
	}
	public void setAreaUnits(Collection areaUnits) {
		this.areaUnits = areaUnits;
	}
	public void setLengthUnits(Collection lengthUnits) {
		this.lengthUnits = lengthUnits;
	}
	public void setLogicalUnits(Collection logicalUnits) {
		this.logicalUnits = logicalUnits;
	}
	public void setVolumeUnits(Collection volumeUnits) {
		this.volumeUnits = volumeUnits;
	}
	public void setPackQuantityUnits(Collection packQuantityUnits) {
		this.packQuantityUnits = packQuantityUnits;
	}
	public void setProductPresent(boolean productPresent) {
		this.productPresent = productPresent;
	}
	public void setStockRecordingUnit(UnomInfoCtrl.UnomWrapper stockRecordingUnit) {
		this.stockRecordingUnit = stockRecordingUnit;
	}
	public void setStockReportingUnit(UnomInfoCtrl.UnomWrapper stockReportingUnit) {
		this.stockReportingUnit = stockReportingUnit;
	}
	public void setUnitsOfSale(Collection unitsOfSale) {
		this.unitsOfSale = unitsOfSale;
	}
	public void setStock(Collection stock) {
		this.stock = stock;
	}
	public void setSupplierProducts(Collection supplierProducts) {
		this.supplierProducts = supplierProducts;
	}	
}
