package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.util.Hashtable;

import org.apache.commons.validator.GenericValidator;

/**
 * Filter criteria shared by report parameter classes. The Hashtable constructor always leaves the
 * product, supplier and group bounds non-null, because blank bounds are replaced. The no-arg
 * constructor leaves them null until a setter runs.
 */
public class BaseReportParameters {

	// +------------------------------------------------------------------+
	// | CLASS CONSTANT DATA MEMBERS |
	// +------------------------------------------------------------------+

	public static final String REPORT_MAX_SEARCH_STRING = "ZZZZZZZZZZ";

	// +------------------------------------------------------------------+
	// | CLASS DATA MEMBERS |
	// +------------------------------------------------------------------+

	/** search criteria: product code range (inclusive) from */
	private String skuFrom;
	/** search criteria: product code range (inclusive) to */
	private String skuTo;

	/** search criteria: supplier code range (inclusive) from */
	private String suppCodeFrom;

	/** search criteria: supplier code range (inclusive) to */
	private String suppCodeTo;

	/** search criteria: group code range (inclusive) from */
	private String groupCodeFrom;

	/** search criteria: group code range (inclusive) to */
	private String groupCodeTo;

	/** search criteria: minor group=3; major group=2; dept group=1 */
	private String minorGroupFrom;
	/**
	 * The minor, major and department bounds are set only through their setters; the Hashtable
	 * constructor never fills them in.
	 */
	private String minorGroupTo;
	private String majorGroupFrom;
	private String majorGroupTo;
	private String departmentGroupFrom;
	private String departmentGroupTo;
	
	// +------------------------------------------------------------------+
	// | PRODUCT GROUP: Minor=3; Major=2; Dept=1. | 
	// | PRODUCT_GROUP_LEVEL: 1..5 for custom groups |
	// +------------------------------------------------------------------+
	// product group type
	public static final int PRODUCT_GROUP_NONE = 0;
	/**
	 * These values 1 to 3 are the same numbers as PRODUCT_GROUP_LEVEL1 to LEVEL3, so a type of 2
	 * reads as MAJOR or LEVEL2 depending on which set the caller uses.
	 */
	public static final int PRODUCT_GROUP_MINOR = 3;
	public static final int PRODUCT_GROUP_MAJOR = 2;
	public static final int PRODUCT_GROUP_DEPARTMENT = 1;

	public static final int PRODUCT_GROUP_LEVEL1 = 1;
	public static final int PRODUCT_GROUP_LEVEL2 = 2;
	public static final int PRODUCT_GROUP_LEVEL3 = 3;
	public static final int PRODUCT_GROUP_LEVEL4 = 4;
	public static final int PRODUCT_GROUP_LEVEL5 = 5;

	private int productGroupType = PRODUCT_GROUP_NONE;
		
	// +------------------------------------------------------------------+
	// | SUPPLY TYPE: 0=ALL | 60101=DIRECT | 60102=WAREHOUSE |
	// +------------------------------------------------------------------+
	public static final int SUPPLY_TYPE_ALL = 0;
	
	public static final int SUPPLY_TYPE_DIRECT = 60101;
	public static final int SUPPLY_TYPE_WAREHOUSE = 60102;
	
	/**
	 * Neither constructor reads a supply type, so it stays SUPPLY_TYPE_ALL until setSupplyType is
	 * called.
	 */
	private int supplyType = SUPPLY_TYPE_ALL;

	// the store object for the report
	private PrimaryKey storeKey;
	/** The associated location code. */
	private String storeCode;

	// the company object for the report, if applicable
	private PrimaryKey companyKey;
	/** The associated company code. */
	private String companyCode;
	
	//
	// date selection 
	//
	private String dateFrom = "";

	/**
	 * Dates default to empty strings rather than null, and neither constructor sets them.
	 */
	private String dateTo = "";

	/**
	 * In the Hashtable constructor this is true only when both bounds of the range were blank;
	 * with the no-arg constructor it starts false.
	 */
	private boolean allProducts;

	private boolean allSuppliers;

	private boolean allGroups = false;
	
	// +------------------------------------------------------------------+
	// | CONSTRUCTORS |
	// +------------------------------------------------------------------+
	public BaseReportParameters() {
		super();
	}

	/**
	 * Every key read below must be present and map to an InitParam. A missing key fails with a
	 * NullPointerException, and a value of the wrong type fails with a ClassCastException.
	 */
	public BaseReportParameters(Hashtable initParams)
	throws java.lang.ClassCastException {

		super();

		// Location and Company filters
		storeKey = new SimplePrimaryKey(getStringParam(initParams, "store_id"));
		storeCode = getStringParam(initParams, "store_code");
		// The id is wrapped in a new SimplePrimaryKey without the blank check that the code ranges
		// below get.
		companyKey = new SimplePrimaryKey(getStringParam(initParams, "company_id"));
		companyCode = getStringParam(initParams, "company_code");

		// product/supplier filters
		SearchRange range = processSearchRange(getStringParam(initParams, "product_code_from"),
				getStringParam(initParams, "product_code_to"));

		// For example, product_code_from "A100" with a blank product_code_to gives "A100" to
		// "ZZZZZZZZZZ", and allProducts is false.
		skuFrom = range.getValueFrom();

		skuTo = range.getValueTo();

		allProducts = range.getSearchAll();

		// supplier filters
		range = processSearchRange(getStringParam(initParams, "supplier_code_from"), getStringParam(
				initParams, "supplier_code_to"));

		suppCodeFrom = range.getValueFrom();

		suppCodeTo = range.getValueTo();

		allSuppliers = range.getSearchAll();

		// product group only
		productGroupType = getIntParam(initParams, "product_group_type") ;
		range = processSearchRange(getStringParam(initParams, "product_group_code_from"), getStringParam(
				initParams, "product_group_code_to"));
		groupCodeFrom = range.getValueFrom();

		groupCodeTo = range.getValueTo();

		allGroups = range.getSearchAll();

	}

	/**
	 * Returns the company code.
	 * 
	 * @return The company code.
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	/**
	 * Returns the company key.
	 * 
	 * @return The company key.
	 */
	public PrimaryKey getCompanyKey() {
		return companyKey;
	}

	/**
	 * @return Returns the departmentGroupFrom.
	 */
	public String getDepartmentGroupFrom() {
		return departmentGroupFrom;
	}

	/**
	 * @return Returns the departmentGroupTo.
	 */
	public String getDepartmentGroupTo() {
		return departmentGroupTo;
	}

	/**
	 * @return Returns the majorGroupFrom.
	 */
	public String getMajorGroupFrom() {
		return majorGroupFrom;
	}

	/**
	 * @return Returns the majorGroupTo.
	 */
	public String getMajorGroupTo() {
		return majorGroupTo;
	}

	/**
	 * @return Returns the minorGroupFrom.
	 */
	public String getMinorGroupFrom() {
		return minorGroupFrom;
	}

	/**
	 * @return Returns the minorGroupTo.
	 */
	public String getMinorGroupTo() {
		return minorGroupTo;
	}


	public int getProductGroupType() {
		return productGroupType;
	}
	
	/**
	 * @return Returns the skuFrom.
	 */
	public String getSkuFrom() {
		return skuFrom;
	}

	/**
	 * @return Returns the skuTo.
	 */
	public String getSkuTo() {
		return skuTo;
	}

	public java.lang.String getStoreCode() {
		return storeCode;
	}

	/**
	 * Returns the store key.
	 * 
	 * @return The store key.
	 */
	public PrimaryKey getStoreKey() {
		return storeKey;
	}

	/**
	 * @return Returns the suppCodeFrom.
	 */
	public String getSuppCodeFrom() {
		return suppCodeFrom;
	}

	/**
	 * @return Returns the suppCodeTo.
	 */
	public String getSuppCodeTo() {
		return suppCodeTo;
	}

	// SUPPLY TYPE filter

	/** 
	 * The supply type filter, i.e., all, direct or warehouse 
	 * 
	 */
	public int getSupplyType() {
		return supplyType;
	}

	public void setSupplyType(final int supplyType) {
		this.supplyType = supplyType;
	}

	// +------------------------------------------------------------------+
	// | SETTERS |
	// +------------------------------------------------------------------+

	/**
	 * @param valueTo The suppCodeTo to set.
	 */
	public void setSuppCodeTo(final String valueTo) {
		suppCodeTo = valueTo;
	}

	/**
	 * @param valueFrom The suppCodeFrom to set.
	 */
	public void setSuppCodeFrom(final String valueFrom) {
		suppCodeFrom = valueFrom;
	}

	/**
	 * Sets the store key.
	 * 
	 * @param storeKey The store key.
	 */
	public void setStoreKey(final PrimaryKey storeKey) {
		this.storeKey = storeKey;
	}
	
	public void setStoreCode(final java.lang.String storeCode) {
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

	public void setProductGroupType(final int productGroup) {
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
	 * Sets the company key.
	 * 
	 * @param companyKey The company key.
	 */
	public void setCompanyKey(final PrimaryKey companyKey) {
		this.companyKey = companyKey;
	}

	public void setCompanyCode(final java.lang.String companyCode) {
		this.companyCode = companyCode;
	}
	
	public String getGroupCodeFrom() {
		return groupCodeFrom;
	}

	public void setGroupCodeFrom(String groupCodeFrom) {
		this.groupCodeFrom = groupCodeFrom;
	}

	public String getGroupCodeTo() {
		return groupCodeTo;
	}

	public void setGroupCodeTo(String groupCodeTo) {
		this.groupCodeTo = groupCodeTo;
	}


	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}
	
	public boolean isAllProducts() {
		return allProducts;
	}

	public void setAllProducts(boolean allProducts) {
		this.allProducts = allProducts;
	}

	public boolean isAllSuppliers() {
		return allSuppliers;
	}

	public void setAllSuppliers(boolean allSuppliers) {
		this.allSuppliers = allSuppliers;
	}

	public boolean isAllGroups() {
		return allGroups;
	}

	public void setAllGroups(boolean allGroups) {
		this.allGroups = allGroups;
	}

	// +------------------------------------------------------------------+
	// | PRIVATE METHODS |
	// +------------------------------------------------------------------+

	/**
	 * Processes the search range request from and to and returns the
	 * SearchRange object with normalized from and to values
	 * 
	 * @param requestFrom The from value.
	 * @param requestTo The to value.
	 */
	private SearchRange processSearchRange(String requestFrom, String requestTo) {

		// A new SearchRange starts with searchAll true, so only the check below can clear it.
		SearchRange searchRange = new SearchRange();

		// searchAll stays true only if both values come in as null or an
		// empty string
		if (!GenericValidator.isBlankOrNull(requestFrom) || !GenericValidator.isBlankOrNull(requestTo)) {
			// One non-blank bound is enough: ("", "B") clears searchAll. (null, "  ") keeps it
			// true, because isBlankOrNull treats whitespace-only strings as blank.
			searchRange.setSearchAll(false);
		}
		
		// blank values are replaced by the lowest and highest search strings
		searchRange.setValueFrom(GenericValidator.isBlankOrNull(requestFrom) ? " " : requestFrom);

		// A blank "from" becomes a single space, which sorts below letters and digits in ASCII. A
		// blank "to" becomes REPORT_MAX_SEARCH_STRING, so (null, null) yields " " to "ZZZZZZZZZZ".
		// Non-blank values pass through untrimmed.
		searchRange.setValueTo(GenericValidator.isBlankOrNull(requestTo) ? REPORT_MAX_SEARCH_STRING
				: requestTo);

		return searchRange;
	}

	// ///////////////////////////
	/** Inner class to store processed Search range */
	private class SearchRange {
		/**
		 * These "" defaults are always overwritten by processSearchRange before the range is read.
		 */
		private String valueFrom = "";

		private String valueTo = "";

		private boolean searchAll = true;

		/**
		 * Sets the valueFrom.
		 * 
		 * @param valueFrom String
		 */
		public void setValueFrom(String valueFrom) {
			this.valueFrom = valueFrom;
		}

		/**
		 * Returns the valueFrom.
		 * 
		 * @return The valueFrom.
		 */
		public String getValueFrom() {
			return valueFrom;
		}

		/**
		 * Sets the valueTo.
		 * 
		 * @param valueTo String
		 */
		public void setValueTo(String valueTo) {
			this.valueTo = valueTo;
		}

		/**
		 * Returns the valueTo.
		 * 
		 * @return The valueTo.
		 */
		public String getValueTo() {
			return valueTo;
		}

		/**
		 * Sets the searchAll.
		 * 
		 * @param searchAll boolean
		 */
		public void setSearchAll(boolean searchAll) {
			this.searchAll = searchAll;
		}

		/**
		 * Returns the searchAll.
		 * 
		 * @return The searchAll.
		 */
		public boolean getSearchAll() {
			return searchAll;
		}
	}

	/**
	 * Gets a parameter from the hashtable
	 */
	private String getStringParam(Hashtable initParams, String key) {
		// A missing key throws NullPointerException, and a non-String value throws
		// ClassCastException. A null value inside the InitParam comes back as null.
		return (String) (((InitParam) initParams.get(key)).getValue());
	}
	
	private int getIntParam(Hashtable initParams, String key) {
		// The value must be an Integer; a null value throws NullPointerException when it is
		// unboxed.
		return (Integer) (((InitParam) initParams.get(key)).getValue());
	}

} // end BaseReportParameters
