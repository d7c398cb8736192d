/*
 * Holds the from/to selection criteria that the report screens share, as plain string properties
 * with one getter and setter each. Each range (product, product group, supplier, operator, reason,
 * dates) keeps a lower and an upper bound. Product, product group and supplier also keep a display
 * name beside each bound code. Nothing here parses, validates or defaults the values, and
 * subclasses can reach the four protected fields directly.
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Base view holding the common selection criteria of the reports.
 *
 */
public class BaseReportView extends BaseValidatorView {
    /**
     * Names sit beside the matching code fields: productFromName goes with productFrom and
     * productToName with productTo. Setting one does not change the other, so callers fill both.
     */
    private String productFromName;
    private String productToName;
    private String productFrom;
    private String productTo;
    /**
     * A single value rather than a range: the group type has no from/to pair, unlike the group
     * codes that follow.
     */
    private String productGroupType;
    private String productGroupFrom;
    private String productGroupTo;
    private String productGroupFromName;
    private String productGroupToName;
    private String supplierFrom;
    private String supplierTo;
    private String supplierFromName;
    private String supplierToName;
    
    /**
     * Operator and reason bounds keep only codes, with no name fields beside them.
     */
    private String operatorFrom;
    private String operatorTo;
    private String reasonFrom;
    private String reasonTo;
    
    /**
     * These four are protected rather than private, so subclasses read and write them without
     * going through the accessors.
     */
    protected String lookupReturnField;
    /**
     * Dates are held as strings exactly as set, and no format is checked or converted here.
     */
    protected String dateFrom;
    protected String dateTo;
    protected String reportingPeriod;
    
	public String getDateFrom() {
		return dateFrom;
	}

	/**
	 * The value is stored as given, and a null passed in comes back unchanged from the getter.
	 */
	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	public String getReportingPeriod() {
		return reportingPeriod;
	}

	public void setReportingPeriod(String reportingPeriod) {
		this.reportingPeriod = reportingPeriod;
	}

	public String getLookupReturnField() {
		return lookupReturnField;
	}

	public void setLookupReturnField(String lookupReturnField) {
		this.lookupReturnField = lookupReturnField;
	}
	
	public String getReasonFrom() {
        return reasonFrom;
    }

    public void setReasonFrom(String reasonFrom) {
        this.reasonFrom = reasonFrom;
    }

    public String getReasonTo() {
        return reasonTo;
    }

    public void setReasonTo(String reasonTo) {
        this.reasonTo = reasonTo;
    }
    
    public String getOperatorFrom() {
        return operatorFrom;
    }

    public void setOperatorFrom(String operatorFrom) {
        this.operatorFrom = operatorFrom;
    }
    
    public String getOperatorTo() {
        return operatorTo;
    }

    public void setOperatorTo(String operatorTo) {
        this.operatorTo = operatorTo;
    }
    
    public String getProductFromName() {
        return productFromName;
    }

    public void setProductFromName(String productFromName) {
        this.productFromName = productFromName;
    }
    
    public String getProductToName() {
        return productToName;
    }

    public void setProductToName(String productToName) {
        this.productToName = productToName;
    }
    
    public String getProductFrom() {
        return productFrom;
    }

    public void setProductFrom(String productFrom) {
        this.productFrom = productFrom;
    }
    
    public String getProductTo() {
        return productTo;
    }

    public void setProductTo(String productTo) {
        this.productTo = productTo;
    }
    
    public String getProductGroupType() {
        return productGroupType;
    }

    public void setProductGroupType(String productGroupType) {
        this.productGroupType = productGroupType;
    }
    
    public String getProductGroupFrom(){
    	return productGroupFrom;
    }
    
    public void setProductGroupFrom(String productGroupFrom) {
        this.productGroupFrom = productGroupFrom;
    }
    
    public String getProductGroupTo(){
        return productGroupTo;
    }

    public void setProductGroupTo(String productGroupTo) {
        this.productGroupTo = productGroupTo;
    }
    
    public String getProductGroupFromName() {
        return productGroupFromName;
    }

    public void setProductGroupFromName(String productGroupFromName) {
        this.productGroupFromName = productGroupFromName;
    }
    
    public String getProductGroupToName() {
        return productGroupToName;
    }

    public void setProductGroupToName(String productGroupToName){
        this.productGroupToName = productGroupToName;
    }

    /**
     * Supplier accessors follow the same plain pattern: each setter overwrites its field with no
     * trimming, case change or null check, and each getter returns that field.
     */
    public String getSupplierFrom(){
        return supplierFrom;
    }
    
    public void setSupplierFrom(String supplierFrom){
        this.supplierFrom = supplierFrom;
    }
    
    public String getSupplierTo(){
        return supplierTo;
    }
    
    public void setSupplierTo(String supplierTo){
        this.supplierTo = supplierTo;
    }
    
    public String getSupplierFromName(){
        return supplierFromName;
    }
    
    public void setSupplierFromName(String supplierFromName){
        this.supplierFromName = supplierFromName;
    }
    
    public String getSupplierToName(){
        return supplierToName;
    }
    
    public void setSupplierToName(String supplierToName){
        this.supplierToName = supplierToName;
    }
}
