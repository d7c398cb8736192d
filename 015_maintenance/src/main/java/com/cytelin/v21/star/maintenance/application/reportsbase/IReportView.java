/*
 * Collects the constants the report screens share: property names for the from/to criteria,
 * numeric ids for the lookup buttons, report parameter names, default values for range bounds, and
 * codes for report type and target. A class that implements this interface inherits them as
 * constants.
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

/**
 * IReportView
 * Stores string constants used by the report views
 *
 */
public interface IReportView {	  
	/**
	 * The operator, reason, product, product group and supplier names here match property names of
	 * BaseReportView. The device, reason type, event type and orgu names have no matching property
	 * there.
	 */
	public static final String DEVICE_FROM = "deviceFrom";
	public static final String DEVICE_TO = "deviceTo";
	public static final String OPERATOR_FROM = "operatorFrom";
	public static final String OPERATOR_TO = "operatorTo";
	public static final String REASON_TYPE_FROM = "reasonTypeFrom";
	public static final String REASON_TYPE_TO = "reasonTypeTo";
	public static final String REASON_FROM = "reasonFrom";
	public static final String REASON_TO = "reasonTo";
	public static final String EVENT_TYPE_FROM = "eventTypeFrom";
	public static final String EVENT_TYPE_TO = "eventTypeTo";
	public static final String ORGU_FROM = "orguFrom";
	public static final String ORGU_TO = "orguTo";
	public static final String PRODUCT_FROM = "productFrom";
	public static final String PRODUCT_TO = "productTo";
	public static final String PRODUCT_GROUP_FROM = "productGroupFrom";
    public static final String PRODUCT_GROUP_TO = "productGroupTo";
    public static final String SUPPLIER_FROM = "supplierFrom";
    public static final String SUPPLIER_TO = "supplierTo";
    /**
     * Each button id is this base plus an offset, giving 101 to 120. PRODUCT_FROM_BUTTON takes
     * offset 20 (120) out of sequence, while the others use 1 to 19, so every id stays distinct
     * and the next free id is 121.
     */
    public static final int USER_BUTTON_BASE =100;
    

	
	public static final int DEVICE_FROM_BUTTON = USER_BUTTON_BASE+1;
    public static final int DEVICE_TO_BUTTON = USER_BUTTON_BASE+2;
    public static final int OPERATOR_FROM_BUTTON = USER_BUTTON_BASE+3;
    public static final int OPERATOR_TO_BUTTON = USER_BUTTON_BASE+4;
    public static final int REASON_TYPE_FROM_BUTTON = USER_BUTTON_BASE+5;
    public static final int REASON_TYPE_TO_BUTTON  = USER_BUTTON_BASE+6;
    public static final int REASON_FROM_BUTTON = USER_BUTTON_BASE+7;
    public static final int REASON_TO_BUTTON = USER_BUTTON_BASE+8;
    public static final int EVENT_TYPE_FROM_BUTTON = USER_BUTTON_BASE+9;
    public static final int EVENT_TYPE_TO_BUTTON = USER_BUTTON_BASE+10;
    public static final int ORGU_FROM_BUTTON = USER_BUTTON_BASE+11;
    public static final int ORGU_TO_BUTTON = USER_BUTTON_BASE+12;
    public static final int PRODUCT_FROM_BUTTON = USER_BUTTON_BASE+20;
    public static final int PRODUCT_TO_BUTTON = USER_BUTTON_BASE+13;
    public static final int PRODUCT_GROUP_FROM_BUTTON = USER_BUTTON_BASE+14;
    public static final int PRODUCT_GROUP_TO_BUTTON = USER_BUTTON_BASE+15;
    public static final int SUPPLIER_FROM_BUTTON = USER_BUTTON_BASE+16;
    public static final int SUPPLIER_TO_BUTTON = USER_BUTTON_BASE+17;
    public static final int ROLE_TO_BUTTON = USER_BUTTON_BASE+18;
    public static final int ROLE_FROM_BUTTON = USER_BUTTON_BASE+19;
	
    /**
     * Alphanumeric bounds pair a run of zeros with a run of lowercase z's. In character order,
     * digits come before uppercase letters, which come before lowercase, so the pair brackets
     * mixed codes compared as text. The numeric to default is ten nines, shorter than its
     * sixteen-zero from default.
     */
    public static final String ALPHA_PARAM_FROM_DEFAULT = "0000000000000000";
    public static final String ALPHA_PARAM_TO_DEFAULT = "zzzzzzzzzzzzzzzz";
    public static final String NUMERIC_PARAM_FROM_DEFAULT = "0000000000000000";
    public static final String NUMERIC_PARAM_TO_DEFAULT = "9999999999";
    
    /**
     * Each parameter name below is paired with a _DEFAULT value for the same bound. These names
     * use snake case, unlike the camelCase property names above, so the two sets are not
     * interchangeable.
     */
    public static final String DEVICE_PARAM_FROM = "till_short_desc_from";
    public static final String DEVICE_PARAM_FROM_DEFAULT = "0000000000000000";
    public static final String DEVICE_PARAM_TO = "till_short_desc_to";
    public static final String DEVICE_PARAM_TO_DEFAULT = "zzzzzzzzzzzzzzzz";
    public static final String SESSION_PARAM_FROM = "session_id_from";
    /**
     * Session ids use "0" and ten nines as plain numeric bounds, unlike the sixteen-zero device
     * bound above.
     */
    public static final String SESSION_PARAM_FROM_DEFAULT = "0";
    public static final String SESSION_PARAM_TO = "session_id_to";
    public static final String SESSION_PARAM_TO_DEFAULT = "9999999999";
    public static final String OPERATOR_PARAM_FROM = "operator_code_from";
    public static final String OPERATOR_PARAM_FROM_DEFAULT =  "0000000000000000";
    public static final String OPERATOR_PARAM_TO = "operator_code_to";
    public static final String OPERATOR_PARAM_TO_DEFAULT = "zzzzzzzzzzzzzzzz";
    public static final String OPERATOR_PARAM_LASTNAME_FROM = "last_name_from";
    public static final String OPERATOR_PARAM_LASTNAME_TO = "last_name_to";
    /**
     * Last-name bounds use ten uppercase A's and ten uppercase Z's, unlike the lowercase z's of
     * the code bounds.
     */
    public static final String OPERATOR_PARAM_LASTNAME_FROM_DEFAULT =  "AAAAAAAAAA";
    public static final String OPERATOR_PARAM_LASTNAME_TO_DEFAULT = "ZZZZZZZZZZ";
    public static final String EVENT_TYPE_PARAM_FROM = "event_type_from";
    public static final String EVENT_TYPE_PARAM_TO = "event_type_to";
    public static final String EVENT_TYPE_PARAM_FROM_DEFAULT = "0000000000";
    public static final String EVENT_TYPE_PARAM_TO_DEFAULT = "zzzzzzzzzz";
    public static final String REASON_TYPE_PARAM_FROM = "reason_type_from";
    public static final String REASON_TYPE_PARAM_TO = "reason_type_to";
    public static final String REASON_TYPE_PARAM_FROM_DEFAULT = "0"; // it is a numeric data type, strings may cause an exception
    public static final String REASON_TYPE_PARAM_TO_DEFAULT = "9999999999";
    public static final String REASON_PARAM_FROM = "reason_id_from";
    public static final String REASON_PARAM_TO = "reason_id_to";
    public static final String REASON_PARAM_FROM_DEFAULT = "0"; // it is a numeric data type, strings may cause an exception
    public static final String REASON_PARAM_TO_DEFAULT = "9999999999";
    public static final String MEDIA_VALUE_PARAM_FROM = "media_value_from";
    public static final String MEDIA_VALUE_PARAM_TO = "media_value_to";
    /**
     * Media value is the only bound with a negative default, so its default range runs from minus
     * ten nines to plus ten nines.
     */
    public static final String MEDIA_VALUE_PARAM_FROM_DEFAULT = "-9999999999";
    public static final String MEDIA_VALUE_PARAM_TO_DEFAULT = "9999999999";
    /**
     * Product, product group and supplier parameters have no _DEFAULT constants, unlike the
     * device, session, operator, event type, reason and media bounds above.
     */
    public static final String PRODUCT_PARAM_FROM = "product_from";
    public static final String PRODUCT_PARAM_TO = "product_to";
    public static final String PRODUCT_GROUP_PARAM_FROM = "product_group_from";
    public static final String PRODUCT_GROUP_PARAM_TO = "product_group_to";
    public static final String SUPPLIER_PARAM_FROM = "supplier_from";
    public static final String SUPPLIER_PARAM_TO = "supplier_to";   
    public static final String SORT_ORDER = "sort_order";
    public static final String STORE_LIST = "store_list";
    public static final String ROOT_STORE = "root_store_id";
    public static final String LEAF = "leaf";
    public static final String CALENDAR = "calendar_id";
    public static final String CALENDAR_ORGU = "calendar_orgu_id";
    public static final String SUMMARY_ONLY = "summary_only";
    public static final String DAY_ORDER = "day_order";
    
    /**
     * Compare type and target codes only within their own pair: REPORT_TYPE_SUMMARY and
     * REPORT_TARGET_ALL are both "1", so the value alone does not show which pair it belongs to.
     */
    public static final String REPORT_TYPE_DETAIL = "0";
    public static final String REPORT_TYPE_SUMMARY = "1";
    public static final String REPORT_TARGET_ALL = "1";
    public static final String REPORT_TARGET_SEARCH = "2";
}
