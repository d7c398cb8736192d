package com.cytelin.v21.star2.application.cashoffice.datasource;

import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.util.Hashtable;

import org.apache.commons.validator.GenericValidator;

/**
 * Holds the store, company and code range selections for a report. It is filled either from init
 * parameters or through the setters.
 */
public class BaseReportParameters {

	/**
	 * This is the upper bound used when no "to" value is entered. Codes that sort above this
	 * string of ten Z characters fall outside an open-ended range.
	 */
	public static final String REPORT_MAX_SEARCH_STRING = "ZZZZZZZZZZ";
	
	private String skuFrom;
    private String skuTo;
    
	private String suppCodeFrom;
    private String suppCodeTo;
    
    
	private String groupCodeFrom;
    private String groupCodeTo;

    private String minorGroupFrom;
    private String minorGroupTo;
    
    private String majorGroupFrom;
    private String majorGroupTo;
    
    private String departmentGroupFrom;
    private String departmentGroupTo;
    
    /**
     * These values overlap with the PRODUCT_GROUP_LEVEL constants. For example, 2 is both
     * PRODUCT_GROUP_MAJOR and PRODUCT_GROUP_LEVEL2, so the stored int alone does not say which set
     * is meant.
     */
    public static final int PRODUCT_GROUP_NONE = 0;
    public static final int PRODUCT_GROUP_MINOR = 3;
    public static final int PRODUCT_GROUP_MAJOR = 2;
    public static final int PRODUCT_GROUP_DEPARTMENT = 1;

    public static final int PRODUCT_GROUP_LEVEL1 = 1;
    public static final int PRODUCT_GROUP_LEVEL2 = 2;
    public static final int PRODUCT_GROUP_LEVEL3 = 3;
    public static final int PRODUCT_GROUP_LEVEL4 = 4;
    public static final int PRODUCT_GROUP_LEVEL5 = 5;

    private int productGroupType = PRODUCT_GROUP_NONE;

    /**
     * The constructor never reads a supply type, so it stays SUPPLY_TYPE_ALL unless setSupplyType
     * is called.
     */
    public static final int SUPPLY_TYPE_ALL = 0;
    public static final int SUPPLY_TYPE_DIRECT = 60101;
    public static final int SUPPLY_TYPE_WAREHOUSE = 60102;

    private int supplyType = SUPPLY_TYPE_ALL;
    
    
	private PrimaryKey storeKey;
	private String storeCode;
	
	
	private PrimaryKey companyKey;
	private String companyCode;
	
	
	//we just store the date as a string
	private String dateFrom = ""; 
	private String dateTo = "";

    //The products search range is limited based upon what the user has entered.
    //The 'from' value is either a blank space, if nothing has been entered, or the entered value.
    //The 'to' value is either REPORT_MAX_SEARCH_STRING, if nothing has been entered, or the entered value.
    //allProducts is true when neither value has been entered.
	private boolean allProducts;

    //The suppliers search range is limited in the same way as the products search range.
    //allSuppliers is true when neither value has been entered.
	private boolean allSuppliers;
	
    //The product groups search range is limited in the same way as the products search range.
    //allGroups is true when neither value has been entered.
	private boolean allGroups = false;

    /**
     * Leaves the codes, keys and ranges null. The all-flags stay false and the dates stay empty
     * strings.
     */
    public BaseReportParameters() {
    }

	/**
	 * Every key read below must be present. A missing key throws NullPointerException, and a wrong
	 * value type throws ClassCastException. Unlike BaseDataSource, the values are not trimmed
	 * here. The dates, supply type and minor, major and department ranges are not read.
	 */
	public BaseReportParameters(final Hashtable initParams) throws ClassCastException {

		storeKey = new SimplePrimaryKey(getStringParam(initParams,"store_id"));
		storeCode = getStringParam(initParams,"store_code");
		companyKey = new SimplePrimaryKey(getStringParam(initParams,"company_id"));
		companyCode = getStringParam(initParams,"company_code");

		SearchRange range;

		// If neither product code is entered, the range becomes " " to REPORT_MAX_SEARCH_STRING
		// and allProducts is true.
		range = processSearchRange(getStringParam(initParams,"product_code_from"), getStringParam(initParams,"product_code_to"));
		skuFrom = range.getValueFrom();
		skuTo = range.getValueTo();
		allProducts = range.getSearchAll();
		
		range = processSearchRange(getStringParam(initParams,"supplier_code_from"), getStringParam(initParams,"supplier_code_to"));
		suppCodeFrom = range.getValueFrom();
		suppCodeTo = range.getValueTo();
		allSuppliers = range.getSearchAll();
		
		// product_group_type must hold an Integer. A String value throws ClassCastException.
		productGroupType = getIntParam(initParams,"product_group_type");
		
		range = processSearchRange(getStringParam(initParams,"product_group_code_from"), getStringParam(initParams,"product_group_code_to"));
		groupCodeFrom = range.getValueFrom();
		groupCodeTo = range.getValueTo();
		allGroups = range.getSearchAll();
				
	}
	
	/**
	 * @return Returns the companyCode.
	 */
	public String getCompanyCode() {
		return this.companyCode;
	}

	/**
	 * @return Returns the companyKey.
	 */
	public PrimaryKey getCompanyKey() {
		return this.companyKey;
	}
    
	/**
	 * @return Returns the departmentGroupFrom.
	 */
	public String getDepartmentGroupFrom() {
		return this.departmentGroupFrom;
	}
	/**
	 * @return Returns the departmentGroupTo.
	 */
	public String getDepartmentGroupTo() {
		return this.departmentGroupTo;
	}
	/**
	 * @return Returns the majorGroupFrom.
	 */
	public String getMajorGroupFrom() {
		return this.majorGroupFrom;
	}
	/**
	 * @return Returns the majorGroupTo.
	 */
	public String getMajorGroupTo() {
		return this.majorGroupTo;
	}
	/**
	 * @return Returns the minorGroupFrom.
	 */
	public String getMinorGroupFrom() {
		return this.minorGroupFrom;
	}
	/**
	 * @return Returns the minorGroupTo.
	 */
	public String getMinorGroupTo() {
		return this.minorGroupTo;
	}
	
	public int getProductGroupType(){
		return this.productGroupType;
	}
	/**
	 * @return Returns the skuFrom.
	 */
	public String getSkuFrom() {
		return this.skuFrom;
	}
	/**
	 * @return Returns the skuTo.
	 */
	public String getSkuTo() {
		return this.skuTo;
	}
	/**
	 * @return Returns the storeCode.
	 */
	public String getStoreCode() {
		return this.storeCode;
	}
	/**
	 * @return Returns the storeKey.
	 */
	public PrimaryKey getStoreKey() {
		return this.storeKey;
	}
	/**
	 * @return Returns the suppCodeFrom.
	 */
	public String getSuppCodeFrom() {
		return this.suppCodeFrom;
	}
	/**
	 * @return Returns the suppCodeTo.
	 */
	public String getSuppCodeTo() {
		return this.suppCodeTo;
	}
	/**
	 * @return Returns the supplyType.
	 */
	public int getSupplyType() {
		return this.supplyType;
	}
	/**
	 * @param supplyType The supplyType to set.
	 */
	public void setSupplyType(int supplyType) {
		this.supplyType = supplyType;
	}
	/**
	 * @param suppCodeTo The suppCodeTo to set.
	 */
	public void setSuppCodeTo(final String suppCodeTo) {
		this.suppCodeTo = suppCodeTo;
	}
	/**
	 * @param suppCodeFrom The suppCodeFrom to set.
	 */
	public void setSuppCodeFrom(final String suppCodeFrom) {
		this.suppCodeFrom = suppCodeFrom;
	}
	/**
	 * @param storeKey The storeKey to set.
	 */
	public void setStoreKey(final PrimaryKey storeKey) {
		this.storeKey = storeKey;
	}
	/**
	 * @param storeCode The storeCode to set.
	 */
	public void setStoreCode(final String storeCode) {
		this.storeCode = storeCode;
	}
	/**
	 * @param skuTo The skuTo to set.
	 */
	public void setSkuTo(final String skuTo) {
		this.skuTo = skuTo;
	}
	/**
	 * @param skuFrom The skuFrom to set.
	 */
	public void setSkuFrom(final String skuFrom) {
		this.skuFrom = skuFrom;
	}
	public void setProductGroupType(final int productGroup){
		this.productGroupType = productGroup;
	}
	/**
	 * @param minorGroupTo The minorGroupTo to set.
	 */
	public void setMinorGroupTo(final String minorGroupTo) {
		this.minorGroupTo = minorGroupTo;
	}
	/**
	 * @param minorGroupFrom The minorGroupFrom to set.
	 */
	public void setMinorGroupFrom(final String minorGroupFrom) {
		this.minorGroupFrom = minorGroupFrom;
	}
	/**
	 * @param majorGroupTo The majorGroupTo to set.
	 */
	public void setMajorGroupTo(final String majorGroupTo) {
		this.majorGroupTo = majorGroupTo;
	}
	/**
	 * @param majorGroupFrom The majorGroupFrom to set.
	 */
	public void setMajorGroupFrom(final String majorGroupFrom) {
		this.majorGroupFrom = majorGroupFrom;
	}
	/**
	 * @param departmentGroupTo The departmentGroupTo to set.
	 */
	public void setDepartmentGroupTo(final String departmentGroupTo) {
		this.departmentGroupTo = departmentGroupTo;
	}
	/**
	 * @param departmentGroupFrom The departmentGroupFrom to set.
	 */
	public void setDepartmentGroupFrom(final String departmentGroupFrom) {
		this.departmentGroupFrom = departmentGroupFrom;
	}
	/**
	 * @param companyKey The companyKey to set.
	 */
	public void setCompanyKey(final PrimaryKey companyKey) {
		this.companyKey = companyKey;
	}
	/**
	 * @param companyCode The companyCode to set.
	 */
	public void setCompanyCode(final String companyCode) {
		this.companyCode = companyCode;
	}	
	
	public String getGroupCodeFrom() {
		return groupCodeFrom;
	}

	public void setGroupCodeFrom(final String groupCodeFrom) {
		this.groupCodeFrom = groupCodeFrom;
	}

	public String getGroupCodeTo() {
		return groupCodeTo;
	}

	public void setGroupCodeTo(final String groupCodeTo) {
		this.groupCodeTo = groupCodeTo;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(final String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateTo(final String dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * @return Returns the allProducts.
	 */
	public boolean isAllProducts() {
		return this.allProducts;
	}

	/**
	 * @param allProducts The allProducts to set.
	 */
	public void setAllProducts(final boolean allProducts) {
		this.allProducts = allProducts;
	}

	/**
	 * @return Returns the allSuppliers.
	 */
	public boolean isAllSuppliers() {
		return this.allSuppliers;
	}

	/**
	 * @param allSuppliers The allSuppliers to set.
	 */
	public void setAllSuppliers(final boolean allSuppliers) {
		this.allSuppliers = allSuppliers;
	}

	/**
	 * @return Returns the allGroups.
	 */
	public boolean isAllGroups() {
		return this.allGroups;
	}

	/**
	 * @param allGroups The allGroups to set.
	 */
	public void setAllGroups(final boolean allGroups) {
		this.allGroups = allGroups;
	}

	/**
	 * Method for creating a SearchRange object that has either the parameters entered on the screen,
	 * or if the parameters are not entered, the object will contain either a blank space or the maximum
	 * search string for each one.
	 * @param valueFrom		The "from" parameter, which is either the value entered by the user or blank space
	 * @param valueTo		The "to" parameter, which is either the value entered by the user or the maximum search
	 * 						string value.
	 * @return				SearchRange object
	 */
	private SearchRange processSearchRange(final String valueFrom, final String valueTo) {
		// searchAll starts as true and is cleared as soon as either bound is entered. Blank means
		// null, empty or whitespace only.
		SearchRange searchRange = new SearchRange();
		/*
		 * If either the valueFrom or valueTo parameters are not blank, ie have been set in the user interface, 
		 * then set the searchAll field to false, otherwise set to true.
		 */
		if (!GenericValidator.isBlankOrNull(valueFrom) || !GenericValidator.isBlankOrNull(valueTo)) {
			searchRange.setSearchAll(false);
		}
				
		// For example, from "A" with a blank "to" gives "A" to "ZZZZZZZZZZ" with searchAll false.
		// Both bounds blank give " " to "ZZZZZZZZZZ" with searchAll true. A whitespace-only entry
		// is replaced by a single space.
		searchRange.setValueFrom(GenericValidator.isBlankOrNull(valueFrom) ? " " : valueFrom);
		searchRange.setValueTo(GenericValidator.isBlankOrNull(valueTo) ? REPORT_MAX_SEARCH_STRING : valueTo);
		return searchRange;
	}
	
	/**
	 * Private class for creating a search range object. This is used to hold details about whether to search
	 * all fields or a range specified by the user.
	 *
	 */
	private class SearchRange {
		private String valueFrom = "";
		private String valueTo = "";
		private boolean searchAll = true;
		
		public SearchRange() {
			
		}
		
		public void setValueFrom(final String valueFrom) {
			this.valueFrom = valueFrom;
		}
		
		public String getValueFrom() {
			return this.valueFrom;
		}
		
		public void setValueTo(final String valueTo) {
			this.valueTo = valueTo;
		}
		
		public String getValueTo() {
			return this.valueTo;
		}
		
		public void setSearchAll(final boolean searchAll) {
			this.searchAll = searchAll;
		}
		
		public boolean getSearchAll() {
			return this.searchAll;
		}	
	}
	
	/**
	 * There is no null check. A missing key throws NullPointerException, and a non-String value
	 * throws the ClassCastException the constructor declares.
	 */
	private String getStringParam(Hashtable initParams, String key) {
		return (String)((InitParam)(initParams.get(key))).getValue();
	}
	private int getIntParam(Hashtable initParams, String key) {
		// The Integer is unboxed, so a null value throws NullPointerException.
		return ((Integer)((InitParam)(initParams.get(key))).getValue()).intValue();
	}
}
