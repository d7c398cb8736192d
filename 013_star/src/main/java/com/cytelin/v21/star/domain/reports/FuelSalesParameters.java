/*
 * Holds the filters for a fuel sales report as mutable fields with getters and setters, on top of
 * the base report parameters.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

public class FuelSalesParameters extends BaseReportParameters {
	
	/**
	 * Category and condition default to -1 until their setters are called.
	 */
	private int category=-1;
	private int condition=-1;
	/**
	 * Read and written through getLocationId and setLocationId.
	 */
	private PrimaryKey location=null;
	/**
	 * The dates are kept as strings and default to the empty string, not null. FuelSales passes
	 * dateFrom and dateTo on unchanged.
	 */
	private String dateFrom="";
	private String dateTo="";
	private String supplier="";
	/**
	 * Key fields default to null, while the text filters default to the empty string, so an unset
	 * value looks different depending on its type.
	 */
	private PrimaryKey whouseId=null;
	private String movementType="";
	private PrimaryKey productId=null;
	private String productGroupFrom="";
	private String productGroupTo="";
	/**
	 * Has no default and stays null until setOrgUnit is called. FuelSales casts it to
	 * IPersistenceOrgUnit, so the object set here must also implement that type.
	 */
	private IOrganisationalUnitBE orgUnit;
	
	public int getCategory() {
		return category;
	}
	public int getCondition() {
		return condition;
	}
	public PrimaryKey getLocationId() {
		return location;
	}
	public String getDateTo() {
		return dateTo;
	}
	public String getDateFrom() {
		return dateFrom;
	}

	
	public String getMovementType() {
		return movementType;
	}
	public String getSupplier() {
		return supplier;
	}
	public PrimaryKey getWhouseId() {
		return whouseId;
	}
	public PrimaryKey getProductId() {
		return productId;
	}
	public String getProductGroupFrom() {
		return productGroupFrom;
	}
	public String getProductGroupTo() {
		return productGroupTo;
	}

	public IOrganisationalUnitBE getOrgUnit() {
		return orgUnit;
	}
	
	public void setCategory(int category) {
		this.category = category;
	}
	public void setCondition(int condition) {
		this.condition = condition;
	}
	public void setLocationId(PrimaryKey locationId) {
		this.location = locationId;
	}
	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}
	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}
	
	
	public void setWhouseId(PrimaryKey whouseId) {
		this.whouseId = whouseId;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public void setMovementType(String movementType) {
		this.movementType = movementType;
	}
	public void setProductId(PrimaryKey productId) {
		this.productId = productId;
	}
	public void setProductGroupFrom(String productGroupFrom) {
		this.productGroupFrom = productGroupFrom;
	}
	public void setProductGroupTo(String productGroupTo) {
		this.productGroupTo = productGroupTo;
	}
	
	public void setOrgUnit(IOrganisationalUnitBE orgUnit) {
		this.orgUnit = orgUnit;
	}
	
	
	
}
