/*
 * Carries one branch margin product row as a bean, holding cost, retail, margin, VAT and pack
 * details plus a price key. Through the inherited persistence-entity contract it reports its table
 * name and a property-to-column map used for change XML. Only some of the properties appear in
 * that map.
 */
package com.cytelin.v21.star2.persistence.branchmargin;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class BranchMarginDTO extends PersistenceEntity implements IBranchMarginPI
{
	private String productCode;
	private String description;
	private BigDecimal caseSize;
	private String caseSizeMeasure;
	/**
	 * Kept separate from unitCostPrice, yet the change-column map ties this field, not
	 * unitCostPrice, to UNIT_COST_PRICE.
	 */
	private BigDecimal unitCost;
	private BigDecimal unitCostPrice;
	private Date dateLastSold;
	private BigDecimal currentRetail;
	private BigDecimal currentMargin;
	/**
	 * newMargin and newRetail are left out of the change-column map, as are the VAT, price and
	 * pack fields.
	 */
	private BigDecimal newMargin;
	private BigDecimal newRetail;
	/**
	 * As a primitive, this flag defaults to false and can never be null, unlike vatRate.
	 */
	private boolean vatIncluded;
	private BigDecimal vatRate;
	private PrimaryKey priceID;
	
	private BigDecimal packWVL;
	private String packUnomCode;
	private BigDecimal packQty;
	
	public PrimaryKey getPriceID() {
		return priceID;
	}
	public void setPriceID(PrimaryKey priceID) {
		this.priceID = priceID;
	}
	public BigDecimal getUnitCostPrice() {
		return unitCostPrice;
	}
	public void setUnitCostPrice(BigDecimal unitCostPrice) {
		this.unitCostPrice = unitCostPrice;
	}
	public boolean isVatIncluded() {
		return vatIncluded;
	}
	public void setVatIncluded(boolean vatIncluded) {
		this.vatIncluded = vatIncluded;
	}
	public BigDecimal getVatRate() {
		return vatRate;
	}
	public void setVatRate(BigDecimal vatRate) {
		this.vatRate = vatRate;
	}
	public String getCaseSizeMeasure() {
		return caseSizeMeasure;
	}
	public void setCaseSizeMeasure(String caseSizeMeasure) {
		this.caseSizeMeasure = caseSizeMeasure;
	}
	public Date getDateLastSold() {
		return dateLastSold;
	}
	public void setDateLastSold(Date dateLastSold) {
		this.dateLastSold = dateLastSold;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public BigDecimal getCaseSize() {
		return caseSize;
	}
	public void setCaseSize(BigDecimal caseSize) {
		this.caseSize = caseSize;
	}
	public BigDecimal getUnitCost() {
		return unitCost;
	}
	public void setUnitCost(BigDecimal unitCost) {
		this.unitCost = unitCost;
	}
	public BigDecimal getCurrentRetail() {
		return currentRetail;
	}
	public void setCurrentRetail(BigDecimal currentRetail) {
		this.currentRetail = currentRetail;
	}
	public BigDecimal getCurrentMargin() {
		return currentMargin;
	}
	public void setCurrentMargin(BigDecimal currentMargin) {
		this.currentMargin = currentMargin;
	}
	public BigDecimal getNewMargin() {
		return newMargin;
	}
	public void setNewMargin(BigDecimal newMargin) {
		this.newMargin = newMargin;
	}
	public BigDecimal getNewRetail() {
		return newRetail;
	}
	public void setNewRetail(BigDecimal newRetail) {
		this.newRetail = newRetail;
	}
	
	public BigDecimal getPackWVL() {
		return packWVL;
	}
	public void setPackWVL(BigDecimal packWVL) {
		this.packWVL = packWVL;
	}
	public String getPackUnomCode() {
		return packUnomCode;
	}
	public void setPackUnomCode(String packUnomCode) {
		this.packUnomCode = packUnomCode;
	}
	public BigDecimal getPackQty() {
		return packQty;
	}
	public void setPackQty(BigDecimal packQty) {
		this.packQty = packQty;
	}
	/**
	 * Delegates to a private builder that creates a fresh map on each call, so editing the result
	 * does not affect later calls.
	 */
	@Override
	public HashMap getChangeXMLColumns() {
		return getChangeXMLColumnsByTable();
	}
	private HashMap getChangeXMLColumnsByTable() 
	{
		// Keys are bean property names and values are column names. There are eight entries; for
		// example, productCode maps to SKU and caseSizeMeasure maps to PACK_UNOM_PER_UNIT.
		HashMap columnMappings = new HashMap();
		
		//Map properties to column names
		columnMappings.put("productCode", "SKU");
		columnMappings.put("description", "BARCODE_DESC");
		columnMappings.put("caseSize", "CASE_SIZE");
		columnMappings.put("caseSizeMeasure", "PACK_UNOM_PER_UNIT");
		columnMappings.put("unitCost", "UNIT_COST_PRICE");
		columnMappings.put("dateLastSold", "DATE_LAST_SOLD");
		columnMappings.put("currentRetail", "RETAIL_PRICE");
		columnMappings.put("currentMargin", "ACTUAL_MARGIN");
		
		return columnMappings;
	}
	/**
	 * This is the table name paired with the column names in the change map.
	 */
	public String getTableName() {
		return "BRANCH_MARGIN";
	}
}
