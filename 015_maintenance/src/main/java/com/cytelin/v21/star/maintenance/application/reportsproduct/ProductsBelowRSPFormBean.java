/*
 * Holds the criteria for the products-below-RSP report as a Struts form: a last-sold date,
 * supplier and product group code ranges with their display names, a product group type, two
 * option lists, and the report type and item selection codes. clear() puts every field back to a
 * known start state: empty strings, new empty lists, and "0" for report type and item selection,
 * which ProductsBelowRSPAction maps to its "all" labels. UpdateProductsBelowRSPModelAction fills
 * the date and range codes from request parameters. ViewProductsBelowRSPAction and
 * ProductsBelowRSPAction only read the bean.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import java.util.LinkedList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class ProductsBelowRSPFormBean extends ActionForm {

	/**
	 * Text in the locale "format.date" pattern. ProductsBelowRSPAction parses it and turns it into
	 * yyyyMMdd.
	 */
	private String dateLastSold;
	private String supplierFrom;
	private String supplierTo;
	private String productGroupFrom;
    private String productGroupTo;
    /**
     * Key used to look up the group type; ProductsBelowRSPAction sends that type's level to the
     * report.
     */
    private String productGroupType;
    private List   productGroupTypes;
    private String supplierType;
    private List supplierTypes;
    private String supplierFromName;
    private String supplierToName;
    private String productGroupFromName;
    private String productGroupToName;
    /**
     * Numeric code kept as a string. ProductsBelowRSPAction parses it with Integer.parseInt and
     * labels 0–2.
     */
    private String reportType;
    /**
     * Numeric code kept as a string; ProductsBelowRSPAction labels values 0–3.
     */
    private String itemSelection;
    
	
	/**
	 * Setting "0" for both codes keeps the Integer.parseInt calls in ProductsBelowRSPAction
	 * working on a cleared form. Other fields become "" rather than null.
	 */
	public final void clear(){
		        setDateLastSold("");
		        setProductGroupFrom("");
		        setProductGroupFromName("");
	            setProductGroupTo("");
	            setProductGroupToName("");
	            setProductGroupType("");
	            setProductGroupTypes(new LinkedList());
	            setSupplierFrom("");
	            setSupplierFromName("");
	            setSupplierTo("");
	            setSupplierToName("");
	            setSupplierType("");
	            setSupplierTypes(new LinkedList());
	            setReportType("0");
	            setItemSelection("0");
    		
	}

    public final String getDateLastSold() {
        return dateLastSold;
    }


    public final void setDateLastSold(String dateLastSold) {
        this.dateLastSold = dateLastSold;
    }

    public final String getProductGroupFrom() {
        return productGroupFrom;
    }

    public final void setProductGroupFrom(String departmentFrom) {
        this.productGroupFrom = departmentFrom;
    }

    public final String getProductGroupTo() {
        return productGroupTo;
    }


    public final void setProductGroupTo(String departmentTo) {
        this.productGroupTo = departmentTo;
    }


    public final String getSupplierFrom() {
        return supplierFrom;
    }


    public final void setSupplierFrom(String supplierFrom) {
        this.supplierFrom = supplierFrom;
    }


    public final String getSupplierTo() {
        return supplierTo;
    }

    public final void setSupplierTo(String supplierTo) {
        this.supplierTo = supplierTo;
    }


	public final List getProductGroupTypes() {
		return productGroupTypes;
	}


	public final void setProductGroupTypes(List productGroupTypes) {
		this.productGroupTypes = productGroupTypes;
	}


	public final String getProductGroupType() {
		return productGroupType;
	}


	public final void setProductGroupType(String productGroupType) {
		this.productGroupType = productGroupType;
	}


	public final String getSupplierType() {
		return supplierType;
	}


	public final void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}


	public final List getSupplierTypes() {
		return supplierTypes;
	}


	public final void setSupplierTypes(List supplierTypes) {
		this.supplierTypes = supplierTypes;
	}


    public final String getProductGroupFromName() {
        return productGroupFromName;
    }


    public final void setProductGroupFromName(String productGroupFromName) {
        this.productGroupFromName = productGroupFromName;
    }


    public final String getProductGroupToName() {
        return productGroupToName;
    }


    public final void setProductGroupToName(String productGroupToName) {
        this.productGroupToName = productGroupToName;
    }


    public final String getSupplierFromName() {
        return supplierFromName;
    }


    public final void setSupplierFromName(String supplierFromName) {
        this.supplierFromName = supplierFromName;
    }

    public String getReportType() {
		return reportType;
	}


	public void setReportType(String reportType) {
		this.reportType = reportType;
	}


	public String getItemSelection() {
		return itemSelection;
	}


	public void setItemSelection(String itemSelection) {
		this.itemSelection = itemSelection;
	}
	
    public final String getSupplierToName() {
        return supplierToName;
    }


    public final void setSupplierToName(String supplierToName) {
        this.supplierToName = supplierToName;
    }


    /**
     * Covers only the date and the two code ranges, which are the fields
     * UpdateProductsBelowRSPModelAction sets before it writes this to the debug log.
     */
    public String toString(){
		return "{dateLastSold: " + dateLastSold +"; supplierFrom: " + this.supplierFrom + 
			"; supplierTo: " + this.supplierTo + "; productGroupFrom: " + this.productGroupFrom +
			"; productGroupTo: " + this.productGroupTo + "}";
	}



	

}
