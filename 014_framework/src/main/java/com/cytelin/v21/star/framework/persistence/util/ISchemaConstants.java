package com.cytelin.v21.star.framework.persistence.util;

/**
 * Collects schema constant values.
 */
public interface ISchemaConstants
{
   public static final int COST_PRICE_OVERRIDE = 1;

   /**
    * Each VALC value is its VALT table number times 100 plus an index, so email is 637 * 100 + 2 =
    * 63702. The index may be 0, as NONE is here. Keep new codes inside their table's block of 100
    * so they cannot collide with a neighbouring table.
    */
   public static final int VALC_CUST_CONTACT_EMAIL = 63702;
   public static final int VALC_CUST_CONTACT_FAX = 63703;
   public static final int VALC_CUST_CONTACT_LETTER = 63704;
   public static final int VALC_CUST_CONTACT_NONE = 63700;
   public static final int VALC_CUST_CONTACT_PHONE = 63701;
   public static final int VALC_CUST_CONTACT_TEXT = 63705;
   public static final int VALT_CUST_CONTACT = 637;
   public static final int VALT_COP_DOCUMENTS = 638;

   public static final int CQUE_REPLY_FORMAT_CHARACTER = 2;
   public static final int CQUE_REPLY_FORMAT_DATE = 3;
   public static final int CQUE_REPLY_FORMAT_NUMERIC = 1;

   /**
    * Delete is 2 and update is 3, so these do not follow the create, update, delete order.
    */
   public static final int DATABASE_ACTION_CREATE = 1;
   public static final int DATABASE_ACTION_DELETE = 2;
   public static final int DATABASE_ACTION_UPDATE = 3;

   public static final int DATB_BIWEEK = 11;
   public static final int DATB_HALFYEAR = 10;
   public static final int DATB_MONTH = 2;
   public static final int DATB_NON_TRADING_DAY = 22;
   public static final int DATB_ORGU_DELIVERY_DAY = 14;
   public static final int DATB_ORGU_NON_DELIVERY_DAY = 15;
   public static final int DATB_ORGU_NON_ORDER_DAY = 21;
   public static final int DATB_ORGU_ORDER_DAY = 20;
   public static final int DATB_PERIOD = 12;
   public static final int DATB_PUBLIC_HOLIDAY = 13;
   public static final int DATB_QUARTER = 9;
   public static final int DATB_RUN_END_OF_DAY_JOBS = 5;
   public static final int DATB_RUN_END_OF_MONTH_JOBS = 7;
   public static final int DATB_RUN_END_OF_WEEK_JOBS = 6;
   public static final int DATB_RUN_END_OF_YEAR_JOBS = 8;
   public static final int DATB_SUPP_DELIVERY_DAY = 18;
   public static final int DATB_SUPP_NON_DELIVERY_DAY = 19;
   public static final int DATB_SUPP_NON_ORDER_DAY = 17;
   public static final int DATB_SUPP_ORDER_DAY = 16;
   public static final int DATB_TRADING_DAY = 4;
   public static final int DATB_WEEK = 3;
   public static final int DATB_YEAR = 1;

   public static final int DELC_APPLICATION_REFUSED = 2;
   public static final int DELC_CACHE_BUILD_REQUIRED = 5;
   public static final int DELC_CONNECTION_REFUSED = 15;
   public static final int DELC_NO_CACHE = 14;
   public static final int DELC_PACKAGED = 12;
   public static final int DELC_RECEIVED = 16;
   public static final int DELC_SUCCESS = 1;
   public static final int DELC_TRANSMITTABLE = 3;
   public static final int DELC_TRANSMITTED = 4;
   public static final int DELC_UNKNOWN_HOST = 11;
   public static final int DELC_UNREACHABLE_HOST = 10;

   /**
    * This DEDE value sits apart from the other DEDE values below. The same number 5 means
    * CACHE_BUILD_REQUIRED in the DELC set.
    */
   public static final int DEDE_APPLIED_WITH_ERRORS = 5;
   public static final int DENL_DOC_TYPE_CUSTOMER_RETURN = 2;
   public static final int DENL_DOC_TYPE_DELIVERY_NOTE = 3;
   public static final int DENL_DOC_TYPE_DISPATCH_REQUEST = 1;
   public static final int OPGL_FMT_DELNOTE_ALL_LINES = 1;
   public static final int OPGL_FMT_DELNOTE_COMMENT_LINES = 2;
   /**
    * The DENL statuses in table 710 use the same suffixes as the DELN statuses in table 709, from
    * 01 awaited to 05 partial despatched. Only the table prefix tells them apart.
    */
   public static final int VALC_DENL_STATUS_AWAITED = 71001;
   public static final int VALC_DENL_STATUS_PARTIAL_DESPATCHED = 71005;
   public static final int VALC_DENL_STATUS_PARTIAL_RECEIVED = 71003;
   public static final int VALC_DENL_STATUS_RECEIVED = 71002;
   public static final int VALC_DENL_STATUS_TAKEN_ONTO_STOCK = 71004;
   public static final int VALT_DENL_STATUS = 710;
   public static final int VALC_DELN_METHOD_RAISED_AUTO_HOST = 70801;
   public static final int VALC_DELN_METHOD_RAISED_AUTO_WHSE = 70802;
   public static final int VALC_DELN_METHOD_RAISED_MAN_SALES_DEPT = 70805;
   public static final int VALC_DELN_METHOD_RAISED_MAN_WHSE = 70803;
   public static final int VALC_DELN_METHOD_RAISED_SUPPLIER = 70804;
   public static final int VALT_DELN_METHOD_RAISED = 708;
   public static final int VALC_DELN_STATUS_AWAITED = 70901;
   public static final int VALC_DELN_STATUS_PARTIAL_DESPATCHED = 70905;
   public static final int VALC_DELN_STATUS_PARTIAL_RECEIVED = 70903;
   public static final int VALC_DELN_STATUS_RECEIVED = 70902;
   public static final int VALC_DELN_STATUS_TAKEN_ONTO_STOCK = 70904;
   public static final int VALT_DELN_STATUS = 709;
   public static final int DELN_STOCK_TAKE_ON_AUTOMATIC = 1;
   public static final int DELN_STOCK_TAKE_ON_MANUAL = 2;
   public static final int DELN_STOCK_TAKE_ON_MANUAL_ALL_CONSIGNMENTS = 4;
   public static final int DELN_STOCK_TAKE_ON_SCHEDULED = 3;
   public static final int DELN_TYPE_STANDARD = 1;
   public static final int DELN_TYPE_TRANSFER_FROM_STORAGE = 2;

   /**
    * DEDE uses the same numbers as DELC for the same outcomes (1, 2, 3, 4, 10, 11, 12, 14, 15,
    * 16). Only 13 exists here alone, and 5 means something different in each set. A value must be
    * read against the set it came from.
    */
   public static final int DEDE_APPLICATION_REFUSED = 2;
   public static final int DEDE_CONNECTION_REFUSED = 15;
   public static final int DEDE_NO_CACHE = 14;
   public static final int DEDE_PACKAGED = 12;
   public static final int DEDE_RECEIVED = 16;
   public static final int DEDE_SEQUENCE_OUT_OF_STEP = 13;
   public static final int DEDE_SUCCESS = 1;
   public static final int DEDE_TRANSMITTABLE = 3;
   public static final int DEDE_TRANSMITTED = 4;
   public static final int DEDE_UNKNOWN_HOST = 11;
   public static final int DEDE_UNREACHABLE_HOST = 10;

   public static final int DELS_DELETED = 5;
   public static final int DELS_DELIVERABLE = 2;
   public static final int DELS_MONITOR_OWNED = 1;
   public static final int DELS_TRANSMITTABLE = 3;
   public static final int DELS_TRANSMITTED = 4;

   public static final int VALC_DEPT_STAT_CLOSED = 20005;
   public static final int VALC_DEPT_STAT_MERCHANDISING = 20004;
   public static final int VALC_DEPT_STAT_PRE_TRADING = 20002;
   public static final int VALC_DEPT_STAT_STOCKTAKING = 20003;
   public static final int VALC_DEPT_STAT_TRADING = 20001;
   public static final int VALT_DEPARTMENT_STATUS = 200;

   public static final int VALC_DESIGNATION_TYPE_GENERAL = 81701;
   public static final int VALC_DESIGNATION_TYPE_OPTICIAN_EXTERNAL = 81703;
   public static final int VALC_DESIGNATION_TYPE_OPTICIAN_INTERNAL = 81702;
   public static final int VALT_DESIGNATION_TYPE = 817;

   public static final int DGRP_CONFIGURATION = 3;
   public static final int DGRP_PRICING = 2;
   public static final int DGRP_REPORTING = 1;

   public static final int VALC_DEVC_PROPERTY_LOGIN = 78203;
   public static final int VALC_DEVC_PROPERTY_MAXIMUM_DELIVERY = 78202;
   public static final int VALC_DEVC_PROPERTY_MINIMUM_DELIVERY = 78201;
   public static final int VALC_DEVC_PROPERTY_PASSWORD = 78204;
   public static final int VALT_DEVC_PROPERTY = 782;

   public static final int VALC_DEVICE_STATUS_DATA_UPLOAD_COMPLETE = 13501;
   public static final int VALC_DEVICE_STATUS_DATA_UPLOAD_FAILURE = 13502;
   public static final int VALT_DEVICE_STATUS = 135;

   /**
    * Device-type codes put the index digits after 130 instead of adding the index to 13000.
    * Indexes 1 to 9 therefore give four-digit codes and 10 to 14 give five-digit ones. Dividing
    * one of these codes by 100 does not give VALT_DEVICE_TYPE, and code reading them must accept
    * both lengths.
    */
   public static final int VALC_DEVICE_TYPE_DELIVERY_SERVER = 1305;
   public static final int VALC_DEVICE_TYPE_EXT_TILL = 1306;
   public static final int VALC_DEVICE_TYPE_FORECOURT_CONTROLLER = 13012;
   public static final int VALC_DEVICE_TYPE_FUELING_POINT = 13014;
   public static final int VALC_DEVICE_TYPE_FUEL_PUMP = 1309;
   public static final int VALC_DEVICE_TYPE_NOZZLE = 13010;
   public static final int VALC_DEVICE_TYPE_PDT = 1308;
   public static final int VALC_DEVICE_TYPE_PRINTER = 1307;
   public static final int VALC_DEVICE_TYPE_SAFE = 1303;
   public static final int VALC_DEVICE_TYPE_SCALE = 1304;
   public static final int VALC_DEVICE_TYPE_TANK_GAUGE = 13011;
   public static final int VALC_DEVICE_TYPE_TILL = 1301;
   public static final int VALC_DEVICE_TYPE_TOTALISER = 13013;
   public static final int VALC_DEVICE_TYPE_WORKSTATION = 1302;
   public static final int VALT_DEVICE_TYPE = 130;

   public static final int DSCD_BUNDLE_PROMOTION = 15;
   public static final int DSCD_ITEM_BUNDLE_PROMOTION = 21;
   public static final int DSCD_ITEM_LOYALTY_PROMOTION = 19;
   public static final int DSCD_ITEM_MARKDOWN_PROMOTION = 20;
   public static final int DSCD_ITEM_PCT_PROMOTION = 16;
   public static final int DSCD_ITEM_REDUCTION_PROMOTION = 18;
   public static final int DSCD_ITEM_VALUE_PROMOTION = 17;
   public static final int DSCD_LOYALTY_PROMOTION = 13;
   public static final int DSCD_MARKDOWN_PROMOTION = 14;
   public static final int DSCD_PCT_LINE = 1;
   public static final int DSCD_PCT_PROMOTION = 10;
   public static final int DSCD_PCT_TRANSACTION = 3;
   public static final int DSCD_PCT_TRANS_AT_LINE = 6;
   public static final int DSCD_POST_SALE_VALUE_LINE = 9;
   public static final int DSCD_PRICE_AMEND_ON_LINE = 8;
   public static final int DSCD_PRICE_OVERRIDE = 5;
   public static final int DSCD_REDUCTION_PROMOTION = 12;
   public static final int DSCD_VALUE_LINE = 2;
   public static final int DSCD_VALUE_PROMOTION = 11;
   public static final int DSCD_VALUE_TRANSACTION = 4;
   public static final int DSCD_VALUE_TRANS_AT_LINE = 7;

   public static final int DISCOUNT_OWNER_TYPE_CUSTOMER_ORDER = 1;
   public static final int DISCOUNT_OWNER_TYPE_PURCHASE_ORDER = 2;

   /**
    * DSTY is numbered separately from DSCD. Price override is 3 here and 5 there, so a DSCD value
    * cannot be stored as a DSTY value or the other way round.
    */
   public static final int DSTY_LINE = 1;
   public static final int DSTY_PRICE_AMEND_DURING = 6;
   public static final int DSTY_PRICE_AMEND_POST = 7;
   public static final int DSTY_PRICE_OVERRIDE = 3;
   public static final int DSTY_PROMOTION = 5;
   public static final int DSTY_TRANSACTION = 2;
   public static final int DSTY_TRANSACTION_ON_LINE = 4;

   public static final int DSCT_LEVEL_HEADER = 1;
   public static final int DSCT_LEVEL_LINE = 2;

   /**
    * DINL document types are numbered differently from DENL. Delivery note is 1 here and 3 there,
    * and dispatch request is 5 here and 1 there. Only customer return is 2 in both.
    */
   public static final int DINL_DOC_TYPE_CUSTOMER_RETURN = 2;
   public static final int DINL_DOC_TYPE_DELIVERY_NOTE = 1;
   public static final int DINL_DOC_TYPE_DISPATCH_REQUEST = 5;
   public static final int DINL_DOC_TYPE_GOODS_IN = 3;
   public static final int DINL_DOC_TYPE_PURCHASE_ORDER = 4;
   public static final int VALC_DISPATCH_NOTE_LINE_STATUS_CANCELLED = 70305;
   public static final int VALC_DISPATCH_NOTE_LINE_STATUS_DISPATCHED = 70304;
   public static final int VALC_DISPATCH_NOTE_LINE_STATUS_IN_PREP = 70302;
   public static final int VALC_DISPATCH_NOTE_LINE_STATUS_NEW = 70301;
   public static final int VALC_DISPATCH_NOTE_LINE_STATUS_READY = 70303;
   public static final int VALT_DISPATCH_NOTE_LINE_STATUS = 703;

   public static final int VALC_DISPATCH_NOTE_LINE_TYPE_CENTRAL = 80802;
   public static final int VALC_DISPATCH_NOTE_LINE_TYPE_COUNTED = 80801;
   public static final int VALT_DISPATCH_NOTE_LINE_TYPE = 808;
   public static final int VALC_DISN_METHOD_RAISED_AUTO_HOST = 71501;
   public static final int VALC_DISN_METHOD_RAISED_MAN_STORE = 71502;
   public static final int VALT_DISN_METHOD_RAISED = 715;
   public static final int VALC_DISPATCH_NOTE_STATUS_CANCELLED = 70205;
   public static final int VALC_DISPATCH_NOTE_STATUS_DISPATCHED = 70204;
   public static final int VALC_DISPATCH_NOTE_STATUS_IN_PREP = 70202;
   public static final int VALC_DISPATCH_NOTE_STATUS_NEW = 70201;
   public static final int VALC_DISPATCH_NOTE_STATUS_READY = 70203;
   public static final int VALT_DISPATCH_NOTE_STATUS = 702;

   public static final int VALC_DIRL_STATUS_CANCELLED = 80602;
   public static final int VALC_DIRL_STATUS_NEW = 80600;
   public static final int VALC_DIRL_STATUS_PROCESSED = 80601;
   public static final int VALT_DISPATCH_REQUEST_LINE_STATUS = 806;
   public static final int VALC_DIRQ_STATUS_CANCELLED = 80502;
   public static final int VALC_DIRQ_STATUS_NEW = 80500;
   public static final int VALC_DIRQ_STATUS_PROCESSED = 80501;
   public static final int VALT_DISPATCH_REQUEST_STATUS = 805;

   public static final int VALC_DIAL_STATUS_NEW = 73301;
   public static final int VALC_DIAL_STATUS_PROCESSED = 73303;
   public static final int VALC_DIAL_STATUS_UPDATED = 73302;
   public static final int VALT_DIST_ADVICE_NOTE_LINE_STATUS = 733;
   public static final int VALC_DIAN_STATUS_NEW = 73201;
   public static final int VALC_DIAN_STATUS_PROCESSED = 73203;
   public static final int VALC_DIAN_STATUS_UPDATED = 73202;
   public static final int VALT_DIST_ADVICE_NOTE_STATUS = 732;

   public static final int DIAN_TYPE_PLANNING = 1;
   public static final int DIAN_TYPE_SUGGESTED_STOCK = 2;

   public static final int VALC_DDVL_LINK_TYPE_ACCEPT_PAYMENT = 9003;
   public static final int VALC_DDVL_LINK_TYPE_AUTHORISATION = 9002;
   public static final int VALC_DDVL_LINK_TYPE_LOGIN = 9004;
   public static final int VALC_DDVL_LINK_TYPE_SIMPLE = 9005;
   public static final int VALC_DDVL_LINK_TYPE_WORKSTATION_PRINTER = 9001;
   public static final int VALT_DDVL_LINK_TYPE = 90;

   public static final int VALC_DISPLAY_FIXTURE_BASKET = 63008;
   public static final int VALC_DISPLAY_FIXTURE_BLOCK = 63006;
   public static final int VALC_DISPLAY_FIXTURE_CHEST = 63003;
   public static final int VALC_DISPLAY_FIXTURE_COMPLEX = 63009;
   public static final int VALC_DISPLAY_FIXTURE_CROSSBAR = 63005;
   public static final int VALC_DISPLAY_FIXTURE_NORMAL_BAR = 63007;
   public static final int VALC_DISPLAY_FIXTURE_PEGBOARD = 63002;
   public static final int VALC_DISPLAY_FIXTURE_SHELF = 63001;
   public static final int VALC_DISPLAY_FIXTURE_SLOTWALL = 63004;
   public static final int VALT_DISPLAY_FIXTURE_TYPE = 630;

   public static final int VALC_INFO_LN_EXT_WRNTY_CATEGORY = 16009;
   public static final int VALC_INFO_LN_EXT_WRNTY_DESC = 16003;
   public static final int VALC_INFO_LN_EXT_WRNTY_DURATION = 16006;
   public static final int VALC_INFO_LN_EXT_WRNTY_PLU_CODE = 16014;
   public static final int VALC_INFO_LN_EXT_WRNTY_PRICE = 16005;
   public static final int VALC_INFO_LN_EXT_WRNTY_PROD_MAKE = 16001;
   public static final int VALC_INFO_LN_EXT_WRNTY_PROD_MODEL = 16002;
   public static final int VALC_INFO_LN_EXT_WRNTY_PURCH_BRCH = 16012;
   public static final int VALC_INFO_LN_EXT_WRNTY_PURCH_DATE = 16010;
   public static final int VALC_INFO_LN_EXT_WRNTY_RECEIPT_NO = 16011;
   public static final int VALC_INFO_LN_EXT_WRNTY_REF_NO = 16008;
   public static final int VALC_INFO_LN_EXT_WRNTY_SERIAL_NO = 16004;
   public static final int VALC_INFO_LN_EXT_WRNTY_SKU_CODE = 16013;
   public static final int VALC_INFO_LN_EXT_WRNTY_START_DATE = 16007;
   public static final int VALT_INFO_LINE_EXT_WARRANTY = 160;

   public static final int VALC_EYE_LEFT = 81201;
   public static final int VALC_EYE_RIGHT = 81202;
   public static final int VALT_EYE = 812;

   public static final int VALC_RX_TYPE_BI_FOCAL = 81303;
   public static final int VALC_RX_TYPE_SV_DISTANCE = 81302;
   public static final int VALC_RX_TYPE_SV_READING = 81301;
   public static final int VALC_RX_TYPE_TRI_FOCAL = 81304;
   public static final int VALT_RX_TYPE = 813;

   /**
    * These codes are 300 * 10 plus the index, not VALT * 100 plus the index as in most tables
    * here. Dividing by 100 gives 30, not VALT_INFO_LINE_FAULT_LOG.
    */
   public static final int VALC_INFO_LN_FAULT_LOG_AUTH_CODE = 3005;
   public static final int VALC_INFO_LN_FAULT_LOG_REASON_CODE = 3002;
   public static final int VALC_INFO_LN_FAULT_LOG_REASON_TYPE = 3001;
   public static final int VALC_INFO_LN_FAULT_LOG_SUB_REASON_CODE = 3003;
   public static final int VALC_INFO_LN_FAULT_LOG_TEXT = 3004;
   public static final int VALT_INFO_LINE_FAULT_LOG = 300;

   public static final int FLEX_CUSTOMER = 1;
   public static final int FLEX_SUPPLIER = 2;

   public static final int OUTL_FC_ALWAYS = 3;
   public static final int OUTL_FC_NEVER = 1;
   public static final int OUTL_FC_OPTIONAL = 2;

   public static final int VALC_FLGT_STAT_ACTIVE = 77000;
   public static final int VALC_FLGT_STAT_INACTIVE = 77001;
   public static final int VALT_FLIGHT_STATUS = 770;

   public static final int VALC_FLOAT_ENTRY_TYPE_QTY_DENOM = 49002;
   public static final int VALC_FLOAT_ENTRY_TYPE_TOT_VALUE = 49001;
   public static final int VALC_FLOAT_ENTRY_TYPE_VAL_DENOM = 49003;
   public static final int VALT_FLOAT_ENTRY_TYPE = 490;

   public static final int VALC_FULFIL_TYPE_NO_SALE = 62806;
   public static final int VALC_FULFIL_TYPE_ORDER_DELIVERY = 62805;
   public static final int VALC_FULFIL_TYPE_ORDER_PICKUP = 62804;
   public static final int VALC_FULFIL_TYPE_SALE_DELIVERY = 62803;
   public static final int VALC_FULFIL_TYPE_SALE_PICKUP = 62802;
   public static final int VALC_FULFIL_TYPE_SALE_TAKE_AWAY = 62801;
   public static final int VALT_FULFIL_TYPE = 628;

   public static final int VALC_GENDER_FEMALE = 79302;
   public static final int VALC_GENDER_MALE = 79301;
   public static final int VALC_GENDER_UNKNOWN = 79303;
   public static final int VALT_GENDER = 793;

   /**
    * These values step by tens, not by one.
    */
   public static final int GRCU_ALTERNATE_CURRENCY = 20;
   public static final int GRCU_DEFAULT_CURRENCY = 10;
   public static final int GRCU_LEGACY_CURRENCY = 30;

   public static final int GROU_CREDIT_AGREEMENT = 3;
   public static final int GROU_DELIVERS_TO = 4;
   public static final int GROU_HOME = 2;
   public static final int GROU_OPERATES_IN = 1;

   public static final int GRT_CITY = 7;
   public static final int GRT_CONTINENT = 1;
   public static final int GRT_COUNTRY = 2;
   public static final int GRT_COUNTY = 3;
   public static final int GRT_MALL = 4;
   public static final int GRT_SCHOOL_DISTRICT = 8;
   public static final int GRT_STATE = 5;
   public static final int GRT_TERRITORY = 6;
   /**
    * Zero is a real geography type here, so 0 cannot mark an unset value for these columns.
    */
   public static final int GRT_USER_DEFINED = 0;

   public static final int VALC_GOODS_IN_HEADER_STATUS_COMPLETE = 77503;
   public static final int VALC_GOODS_IN_HEADER_STATUS_CONFIRMED = 77502;
   public static final int VALC_GOODS_IN_HEADER_STATUS_HOLD = 77501;
   public static final int VALC_GOODS_IN_HEADER_STATUS_VOID = 77504;

   /**
    * This code belongs to the goods-in line status table 776, not the header table 775 declared
    * below it. Its suffix 04 matches VALC_GOODS_IN_HEADER_STATUS_VOID.
    */
   public static final int VALC_GOODS_IN_LINE_STATUS_VOID = 77604;
   public static final int VALT_GOODS_IN_HEADER_STATUS = 775;
   public static final int GINL_ITM_CAPT_METHOD_KEYED = 3;

   public static final int GINL_ITM_CAPT_METHOD_SCANNED = 1;
   public static final int GINL_ITM_CAPT_METHOD_SCANNED_QTY_KEYED = 2;
   public static final int VALC_GOODS_IN_LINE_STATUS_COMPLETE = 77603;
   public static final int VALC_GOODS_IN_LINE_STATUS_CONFIRMED = 77602;
   public static final int VALC_GOODS_IN_LINE_STATUS_HOLD = 77601;
   public static final int VALT_GOODS_IN_LINE_STATUS = 776;
   public static final int GINL_UNKN_ITM_ACTN_BARCODE = 1;
   public static final int GINL_UNKN_ITM_ACTN_PRODUCT = 2;

   public static final int HOTC_SOURCE_ACQUIRER = 2;
   public static final int HOTC_SOURCE_BANK = 1;
   public static final int HOTC_SOURCE_INTERNAL = 3;

   public static final int VALC_INFO_LN_CUSTOMER_DELIVERY_INFO = 5002;
   public static final int VALC_INFO_LN_CUSTOMER_INFORMATION_QUESTIONS = 5001;
   public static final int VALT_INFO_LN_CUSTOMER_INFORMATION = 50;

   public static final int SINH_INV_TYPE_CUSTOMER_ACCOUNT = 1;

   /**
    * The digits are fixed-width yyyyMMdd, so comparing these strings orders them as dates. The
    * value is 30 December 9999, not the 31st.
    */
   public static final String SYS_MAX_DATE = "99991230";
   /**
    * This is the same date as SYS_MAX_DATE, followed by 235959, two more digits and a +0000
    * offset. Comparing strings gives date order only against values in exactly this layout.
    */
   public static final String SYS_MAX_DATETIME= "9999123023595900+0000";

   // Constants for schema values such as class parameters, label requests, loyalty
// cards, locations, messages, order line events and similar code tables.

	/**
	 * VALC (Valid Class): Class Param  - The dept you belong to 
     */ 
    public static final int VALC_CLASS_PARAM_DEPT = 61303;
    /**
     * VALC (Valid Class): Class Param  - Discount Code 
     */ 
    public static final int VALC_CLASS_PARAM_DISCOUNT_CODE = 61304;
    /**
     * VALC (Valid Class): Class Param  - Percentage reduction in discount 
     */ 
    public static final int VALC_CLASS_PARAM_DISCOUNT_PCT = 61305;
    /**
     * VALC (Valid Class): Class Param  - Keyboard input class parameters 
     */ 
    public static final int VALC_CLASS_PARAM_KEYBOARD_INPUT = 61308;
    /**
     * VALC (Valid Class): Class Param  - Plu 
     */ 
    public static final int VALC_CLASS_PARAM_PLU = 61302;
    /**
     * VALC (Valid Class): Class Param  - Reason Code 
     */ 
    public static final int VALC_CLASS_PARAM_REASON_CODE = 61307;
    /**
     * VALC (Valid Class): Class Param  - Reason Type 
     */ 
    public static final int VALC_CLASS_PARAM_REASON_TYPE = 61306;
    /**
     * VALC (Valid Class): Class Param  - Numeric key or input of stock code 
     */ 
    public static final int VALC_CLASS_PARAM_SKU = 61301;
    /**
     * VALT (Valid Type): Class Param Type 
     */ 
    public static final int VALT_CLASS_PARAM_TYPE = 613;
    /**
     * VALT (Valid Type): Contact Lens End Aclm GP 
     */ 
    public static final int VALT_CLEN_ACLM_GP = 826;
    /**
     * VALT (Valid Type): Contact Lens Edi Dk GP 
     */ 
    public static final int VALT_CLEN_DK_GP = 828;
    /**
     * VALT (Valid Type): Contact Lens End Fda GP 
     */ 
    public static final int VALT_CLEN_FDA_GP = 827;
    /**
     * VALT (Valid Type): Contact Lens Replacement Schedule 
     */ 
    public static final int VALT_CLEN_REP_SCHED = 823;
    /**
     * VALT (Valid Type): Contact Lens Style 
     */ 
    public static final int VALT_CLEN_STYLE = 825;
    /**
     * VALT (Valid Type): Contact Lens Texture 
     */ 
    public static final int VALT_CLEN_TEXTURE = 822;
    /**
     * VALT (Valid Type): Contact Lens Type 
     */ 
    public static final int VALT_CLEN_TYPE = 821;
    /**
     * VALT (Valid Type): Contact Lens Wear Pattern 
     */ 
    public static final int VALT_CLEN_WEAR_PTN = 824;
    
    
    /**
     * VALC (Valid Class): General Label Request Reason - General Request 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_GENERAL_REQUEST = 76407;
    
    /**
     * VALC (Valid Class): Price Check Label Request Reason - Discrepancy 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PRC_CHECK_DISCREPANCY = 76405;
    
    /**
     * VALC (Valid Class): Price Changes Label Request Reason - Price Decrease 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PRC_DECREASE = 76402;
    
    /**
     * VALC (Valid Class): Price Changes Label Request Reason - Price Increase 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PRC_INCREASE = 76401;
    
    /**
     * VALC (Valid Class): General Label Request Reason - Product Additions 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PROD_ADDITION = 76404;
    
    /**
     * VALC (Valid Class): General Label Request Reason - Product Descriptive 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PROD_DESCRIPTIVE = 76403;
    
    /**
     * VALC (Valid Class): General Label Request Reason - Promotion 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PROMOTION = 76406;
    
    /**
     * VALC (Valid Class): Future Price Label Request Reason - Promotion Future Pricing 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PROMOTION_FUTUREPRICES = 76408;
    
    /**
     * VALC (Valid Class): Future Price Label Request Reason - Promotion Off Promotion Markdown 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PROMOTION_OFF_PROM_MARKDOWN = 76409;
    
    /**
    * VALT (Valid Type): Label Request Reason Type 
    */ 
   public static final int VALT_LABEL_REQUEST_REASON = 764;

   /** 
    * VALC (Valid Class): Label Request Source Central Office 
    */ 
   public static final int VALC_LABEL_REQUEST_SOURCE_CENTRAL = 76301;

   /** 
    * VALC (Valid Class): Label Request Source PDT 
    */ 
   public static final int VALC_LABEL_REQUEST_SOURCE_PDT = 76303;

   /** 
    * VALC (Valid Class): Label Request Source Store Back Office 
    */ 
   public static final int VALC_LABEL_REQUEST_SOURCE_STORE = 76302;

   /** 
    * VALT (Valid Type): Label Request Source Type 
    */ 
   public static final int VALT_LABEL_REQUEST_SOURCE = 763;

    /** 
     * SCHEDULE: Any schedule 
     */ 
    public static final int SCHEDULE_ANY = 0;

    /** 
     * SCHEDULE: Available schedules only 
     */ 
    public static final int SCHEDULE_AVAILABLE_ONLY = 2;

    /** 
     * SCHEDULE: Not available schedules 
     */ 
    public static final int SCHEDULE_NOT_AVAILABLE = 1;

    /** 
     * TIME DISPLAY FORMAT: 12 hour clock 
     */ 
    public static final int TIME_DISPLAY_FORMAT_12HR = 1;
   

    /** 
     * LEDG (Ledger): Reserved for future use 
     */ 
    public static final int LEDG_TYPE_NOMINAL = 0;

    /** 
     * LEDG (Ledger): Purchase Ledger 
     */ 
    public static final int LEDG_TYPE_PURCHASE = 1;

    /** 
     * LEDG (Ledger): Sales Ledger 
     */ 
    public static final int LEDG_TYPE_SALES = 2;

    /** 
     * VALT (Valid Type): Optician Lens Thickness 
     */ 
    public static final int VALT_LENS_THICKNESS = 816;

    /** 
     * LVL5 (Level 5): Charge Dept 
     */ 
    public static final int LVL5_TYPE_DEPOSIT_CHARGE_DEPT = 1;

    /** 
     * LVL5 (Level 5): Reference Dept 
     */ 
    public static final int LVL5_TYPE_DEPOSIT_CHARGE_REF_DEPT = 2;
    
    /** 
     * VALC (Valid Class):  Location Category for Fuel Tanks 
     */ 
    public static final int VALC_LOCATION_CAT_FUEL_TANK = 78701;
    
    /** 
     * VALT (Valid Type):  Location Category Type 
     */ 
    public static final int VALT_LOCATION_CATEGORY = 787;
    
    /** 
     * LSTT (Location Structure Type): First Physical Structure 
     */ 
    public static final int LSTT_STRUCTURE_TYPE_PHYSICAL = 1;
    
    /** 
     * LSTT (Location Structure Type): Second Responsible Structure 
     */ 
    public static final int LSTT_STRUCTURE_TYPE_RESPONSIBLE = 2;
    
    /** 
     * VALC (Valid Class):  Location Device Category 
     */ 
    public static final int VALC_LOCATION_DEVICE = 33001;
    
    /** 
     * VALC (Valid Class):  Back Office 
     */ 
    public static final int VALC_LOCATION_DEVICE_BACK_OFFICE = 3300106;
    
    /** 
     * VALC (Valid Class):  Cafeteria 
     */ 
    public static final int VALC_LOCATION_DEVICE_CAFETERIA = 3300103;
    
    /** 
     * VALC (Valid Class):  Main Checkout 
     */ 
    public static final int VALC_LOCATION_DEVICE_CHECKOUT = 3300101;
    
    /** 
     * VALC (Valid Class):  Self Scan Checkout 
     */ 
    public static final int VALC_LOCATION_DEVICE_CHECKOUT_SELF_SCAN = 3300110;
    
    /** 
     * VALC (Valid Class):  Delicatessen 
     */ 
    public static final int VALC_LOCATION_DEVICE_DELICATESSEN = 3300104;
    
    /** 
     * VALC (Valid Class):  Media Counter 
     */ 
    public static final int VALC_LOCATION_DEVICE_MEDIA_COUNTER = 3300108;
    
    /** 
     * VALC (Valid Class):  Off Licence 
     */ 
    public static final int VALC_LOCATION_DEVICE_OFF_LICENCE = 3300107;
    
    /** 
     * VALC (Valid Class):  Pharmacy 
     */ 
    public static final int VALC_LOCATION_DEVICE_PHARMACY = 3300109;
    
    /** 
     * VALC (Valid Class):  Customer Service Counter 
     */ 
    public static final int VALC_LOCATION_DEVICE_SERVICE_COUNTER = 3300102;
    
    /** 
     * VALC (Valid Class):  Checkout for Re-Scan Item Returns 
     */ 
    public static final int VALC_LOCATION_DEVICE_CHECKOUT_RE_SCAN = 3300111;
    
    /** 
     * VALC (Valid Class):  Travel Agent 
     */ 
    public static final int VALC_LOCATION_DEVICE_TRAVEL_AGENT = 3300112;
    
    /** 
     * VALC (Valid Class):  Warehouse 
     */ 
    public static final int VALC_LOCATION_DEVICE_WAREHOUSE = 3300105;
    
    /** 
     * VALC (Valid Class):  Stock 
     */ 
    public static final int VALC_LOCATION_STOCK = 33002;
    
    /** 
     * VALT (Valid Type):  Location Category Type 
     */ 
    public static final int VALT_LOCATION = 330;

    /** 
    * VALC (Valid Class): Active 
    */ 
   public static final int VALC_LOYALTY_CS_ACTIVE = 39002;

   /** 
    * VALC (Valid Class): Deleted 
    */ 
   public static final int VALC_LOYALTY_CS_DELETED = 39004;

   /** 
    * VALC (Valid Class): Lost 
    */ 
   public static final int VALC_LOYALTY_CS_LOST = 39005;

   /** 
    * VALC (Valid Class): Probationary 
    */ 
   public static final int VALC_LOYALTY_CS_PROBATIONARY = 39001;

   /** 
    * VALC (Valid Class): Stolen 
    */ 
   public static final int VALC_LOYALTY_CS_STOLEN = 39006;

   /** 
    * VALC (Valid Class): Suspended 
    */ 
   public static final int VALC_LOYALTY_CS_SUSPENDED = 39003;

   /** 
    * VALT (Valid Type): Loyalty Card Status Type 
    */ 
   public static final int VALT_LOYALTY_CARD_STATUS = 390;

   /** 
    * VALC (Valid Class): Expired 
    */ 
   public static final int VALC_LOYALTY_CSC_REASON_EXPIRED = 41004;

   /** 
    * VALC (Valid Class): Lost 
    */ 
   public static final int VALC_LOYALTY_CSC_REASON_LOST = 41001;

   /** 
    * VALC (Valid Class): Stolen 
    */ 
   public static final int VALC_LOYALTY_CSC_REASON_STOLEN = 41002;

   /** 
    * VALC (Valid Class): Temporarily Destroyed or Missing, Permanently Destroyed or Missing 
    */ 
   public static final int VALC_LOYALTY_CSC_REASON_TMPPERM = 41003;

   /** 
    * VALT (Valid Type): Loyalty Card Status Change Reason Type 
    */ 
   public static final int VALT_LOYALTY_CSC_REASON = 410;

   /** 
    * VALC (Valid Class): Child 
    */ 
   public static final int VALC_LOYALTY_CT_CHILD = 38005;

   /** 
    * VALC (Valid Class): Customer 
    */ 
   public static final int VALC_LOYALTY_CT_CUSTOMER = 38001;

   /** 
    * VALC (Valid Class): Employee 
    */ 
   public static final int VALC_LOYALTY_CT_EMPLOYEE = 38002;

   /** 
    * VALC (Valid Class): External 
    */ 
   public static final int VALC_LOYALTY_CT_EXTERNAL = 38004;

   /** 
    * VALC (Valid Class): Guest 
    */ 
   public static final int VALC_LOYALTY_CT_GUEST = 38003;

   /** 
    * VALT (Valid Type): Loyalty Card Type 
    */ 
   public static final int VALT_LOYALTY_CARD_TYPE = 380;

   /** 
    * LOYS (Loyalty Points Structure): Derived. a new customer loyalty account is linked to an existing one.
               Points will be posted going forwards against the new account.
               A LTV, Sales Total Audit and Points Derivation record is required
               for each head and txn associated with the points being linked. 
    */ 
   public static final int LOYS_POINTS_DETAIL = 4;

   /** 
    * LOYS (Loyalty Points Structure): Single. normal transactions store the points to the loyalty
               account on a single record. 
    */ 
   public static final int LOYS_POINTS_HEADER = 1;

   /** 
    * LOYS (Loyalty Points Structure): Normal complex structure with points header and detail adjustments.
               These are required when points are moved between cards or when
               a reversal is carried out 
    */ 
   public static final int LOYS_POINTS_HEAD_DETAIL = 2;

   /** 
    * LOYS (Loyalty Points Structure): Points stored at detail level to be used when points are split
               between cards. 
    */ 
   public static final int LOYS_POINTS_HEAD_TXNPOINTS = 3;

   /** 
    * LOYS (Loyalty Points Structure): Derived. a new customer loyalty account is linked to an existing one.
               Points will be posted going forwards against the new account.
               A LTV, Sales Txn Points Derivation and LEPT record is required
               for each head and txn associated with the points being linked. 
    */ 
   public static final int LOYS_POINTS_TXNPOINTS = 5;

   /** 
    * VALC (Valid Class): Percent 
    */ 
   public static final int VALC_LOYALTY_RT_PERCENT = 40002;

   /** 
    * VALC (Valid Class): Points 
    */ 
   public static final int VALC_LOYALTY_RT_POINTS = 40001;

   /** 
    * VALC (Valid Class): Value As Points 
    */ 
   public static final int VALC_LOYALTY_RT_POINTS_PERCENT = 40003;

   /** 
    * VALT (Valid Type): Loyalty Reward Type Type 
    */ 
   public static final int VALT_LOYALTY_REWARD_TYPE = 400;

   /** 
    * VALC (Valid Class): Customer Scheme 
    */ 
   public static final int VALC_LOYALTY_SCHEME_CUSTOMER = 37001;

   /** 
    * VALC (Valid Class): Staff Scheme 
    */ 
   public static final int VALC_LOYALTY_SCHEME_STAFF = 37002;

   /** 
    * VALT (Valid Type): Loyalty Scheme Type 
    */ 
   public static final int VALT_LOYALTY_SCHEME_TYPE = 370;

   /** 
    * LOYP (Loyalty Period): Represents days. used by the detail loyalty
               point records to indicate a fixed number of days. 
    */ 
   public static final int LOYP_TP_DAYS = 1;

   /** 
    * LOYP (Loyalty Period): Customer loyalty fixed periods, this represents months 
    */ 
   public static final int LOYP_TP_MONTHS = 3;

   /** 
    * LOYP (Loyalty Period): Represents weeks. used by the detail loyalty
               point records to indicate a fixed number of weeks. 
    */ 
   public static final int LOYP_TP_WEEKS = 2;

   /** 
    * LOYP (Loyalty Period): Customer loyalty fixed periods, this represents years 
    */ 
   public static final int LOYP_TP_YEARS = 4;

   /** 
    * MEDT (Valid Type): Account media is valid on this merchant account
               as a payment method 
    */ 
   public static final int MEDT_ACCOUNT = 9;

   /** 
    * MEDT (Valid Type): Cheque media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_CHEQUE = 3;

   /** 
    * MEDT (Valid Type): Coupon media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_COUPON = 8;

   /** 
    * MEDT (Valid Type): Credit Agreement media is valid on this merchant account
               as a payment method 
    */ 
   public static final int MEDT_CREDIT_AGREEMENT = 11;

   /** 
    * MEDT (Valid Type): Credit Note media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_CREDIT_NOTE = 5;

   /** 
    * MEDT (Valid Type): Deposit media is valid on this merchant account
               as a payment method 
    */ 
   public static final int MEDT_DEPOSIT = 12;

   /** 
    * MEDT (Valid Type): Foreign Currency media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_FOREIGN_CURRENCY = 2;

   /** 
    * MEDT (Valid Type): Gift voucher media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_GIFT_VOUCHER = 6;

   /** 
    * MEDT (Valid Type): Invoice media is valid on this merchant account
               as a payment method 
    */ 
   public static final int MEDT_INVOICE = 10;

   /** 
    * MEDT (Valid Type): Local Currency media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_LOCAL_CURRENCY = 1;

   /** 
    * MEDT (Valid Type): Cheques will be used by the system to track cheque payments
               made by the customer 
    */ 
   public static final int MEDT_OTHER_CHEQUES = 13;

   /** 
    * MEDT (Valid Type): Voucher media is valid on this merchants account
               as a payment method  
    */ 
   public static final int MEDT_PETTY_CASH_VOUCHER = 14;

   /** 
    * MEDT (Valid Type): Plastic media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_PLASTIC = 4;

   /** 
    * MEDT (Valid Type): Travellers Cheque media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_TRAVELLERS_CHEQUE = 7;

   /** 
    * MEMB (Membership Method): European Economic Community 
    */ 
   public static final int MEMB_EEC = 1;

   /** 
    * MEMB (Membership Method): The Group Of 8 Countries 
    */ 
   public static final int MEMB_G8 = 2;

   /** 
    * MEMB (Membership Method): North American Free Trade Area 
    */ 
   public static final int MEMB_NAFTA = 3;

   /** 
    * MEMB (Membership Method): Index is applicable within user defined calculations 
    */ 
   public static final int MEMB_USER_DEFINED = 0;

   /** 
    * MENF (Menu Folder Applic.): STAR specific menu 
    */ 
   public static final int MENF_APP_STAR = 2;

   /** 
    * MENF (Menu Folder Assignment): VM specific menu 
    */ 
   public static final int MENF_APP_VM = 1;

   /** 
    * VALC (Valid Class): Standard Format 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_1 = 61401;

   /** 
    * VALC (Valid Class): Format A 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_10 = 61410;

   /** 
    * VALC (Valid Class): Unisex Format 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_2 = 61402;

   /** 
    * VALC (Valid Class): Europe Food - Cereals (Breakfast Cereals) 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_3 = 61403;

   /** 
    * VALC (Valid Class): Garden Centre Special Merchandise Format. used in both the Garden centre and plant nursery studies 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_4 = 61404;

   /** 
    * VALC (Valid Class): Housewares Merchandise Format 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_6 = 61406;

   /** 
    * VALC (Valid Class): Europe Non Food - Batteries Merchandise Format 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_7 = 61407;

   /** 
    * VALC (Valid Class): Teleairtime (Assumed Standard-1 Teleairtimed Used Within Other Formats) 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_8 = 61408;

   /** 
    * VALC (Valid Class): Departments 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_9 = 61409;

   /** 
    * VALT (Valid Type): Merchandise Format 
    */ 
   public static final int VALT_MERCHANDISE_FORMAT = 614;

   /** 
    * VALT (Valid Type): Preferred Merchandising method of an item 
    */ 
   public static final int VALT_MERCHANDISING_METHOD = 632;
   
   /** 
    * MSGD (Message Destination): Customer Display 
    */ 
   public static final int MSGD_DESTINATION_CUSTOMER_DISPLAY = 2;
   
   /** 
    * MSGD (Message Destination): Email 
    */
   public static final int MSGD_DESTINATION_EMAIL = 6;
   
   /** 
    * MSGD (Message Destination): Fax 
    */
   public static final int MSGD_DESTINATION_FAX = 9;
   
   /** 
    * MSGD (Message Destination): Mobile Phone 
    */
   public static final int MSGD_DESTINATION_MOBILE = 8;
   
   /** 
    * MSGD (Message Destination): Operator Display 
    */
   public static final int MSGD_DESTINATION_OPERATOR_DISPLAY = 1;
   
   /** 
    * MSGD (Message Destination): Pager 
    */
   public static final int MSGD_DESTINATION_PAGER = 7;
   
   /** 
    * MSGD (Message Destination): Attendent Order Pad 
    */
   public static final int MSGD_DESTINATION_SCOT_ATTENDANT_DISPLAY = 5;

   /** 
    * MSGD (Message Destination): SCOT Customer Display 
    */
   public static final int MSGD_DESTINATION_SCOT_CUSTOMER_DISPLAY = 4;

   /** 
    * MSGD (Message Destination): Till Printout 
    */
   public static final int MSGD_DESTINATION_TILL_RECEIPT = 3;
   
   /** 
    * VALC (Valid Class): Approved 
    */ 
   public static final int VALC_MESG_STATUS_APPROVED = 83002;

   /** 
    * VALC (Valid Class): In Draft 
    */ 
   public static final int VALC_MESG_STATUS_IN_DRAFT = 83001;

   /** 
    * VALT (Valid Type): Message Status Type 
    */ 
   public static final int VALT_MESSAGE_STATUS = 830;
   
   /** 
    * MSGT (Message Type): The benefit is equal to the potential points the customer went for 
    */ 
   public static final int MSGT_BENEFIT_TYPE_POTENTIAL_POINTS = 1;

   /** 
    * MSGT (Message Key Type): This represents a payment media 
    */ 
   public static final int MSGT_KEY_TYPE_PAYMENT_MEDIA = 3;
   
   /** 
    * MSGT (Message Key Type): This represents a product 
    */ 
   public static final int MSGT_KEY_TYPE_PRODUCT = 1;

   /** 
    * MSGT (Message Key Type): This represents a product group 
    */ 
   public static final int MSGT_KEY_TYPE_PRODUCT_GROUP = 2;

   /** 
    * MSGT (Message Key Type): This represents a promotion 
    */ 
   public static final int MSGT_KEY_TYPE_PROMOTION = 4;

   /** 
    * MSGT (Message Trigger Type): The message shall be targeted at whenever one or more of its
               trigger targets are reached 
    */ 
   public static final int MSGT_TRIGGER_TYPE_TARGET = 1;

   /** 
    * MSGT (Message Trigger Type): The message will be output if the txn total is in the message's trigger range
               Note also that trigger range numbers shall refer to the txn sales including tax
               but excluding non-merchandise 
    */ 
   public static final int MSGT_TRIGGER_TYPE_TXN_TOTAL = 2;
   
   /** 
    * MSTX (Message Text Type): Action Message Text 
    */ 
   public static final int MSTX_TEXT_TYPE_ACTION = 1;

   /** 
    * MSTX (Message Text Type): Message Text for Refunds 
    */ 
   public static final int MSTX_TEXT_TYPE_REFUND = 3;

   /** 
    * MSTX (Message Text Type): Message Text for Sales 
    */ 
   public static final int MSTX_TEXT_TYPE_SALE = 2;

   /** 
    * VALC (Valid Class): Bulk RtM Message 
    */ 
   public static final int VALC_MESG_TYPE_BULK_RTM = 82902;

   /** 
    * VALC (Valid Class): Payment Message 
    */ 
   public static final int VALC_MESG_TYPE_PAYMENT = 82906;

   /** 
    * VALC (Valid Class): Product Restrictions Message 
    */ 
   public static final int VALC_MESG_TYPE_PROD_RESTRICT = 82903;

   /** 
    * VALC (Valid Class): Up Sell Promotion Message 
    */ 
   public static final int VALC_MESG_TYPE_PROMOTION_UP_SELL = 82909;
   
   /** 
    * VALC (Valid Class): Cross Sell Promotion Message 
    */ 
   public static final int VALC_MESG_TYPE_PROMOTION_X_SELL = 82908;

   /** 
    * VALC (Valid Class): Red Alert Message 
    */ 
   public static final int VALC_MESG_TYPE_RED_ALERT = 82901;
   
   /** 
    * VALC (Valid Class): Refund Message 
    */ 
   public static final int VALC_MESG_TYPE_REFUND = 82905;

   /** 
    * VALC (Valid Class): Sales Message 
    */ 
   public static final int VALC_MESG_TYPE_SALES = 82904;

   /** 
    * VALC (Valid Class): Tender Message 
    */ 
   public static final int VALC_MESG_TYPE_TENDER = 82907;
   
   /** 
    * VALT (Valid Type): Message Type 
    */
   public static final int VALT_MESSAGE_TYPE = 829;
   
   /** 
    * MVMT (Movement Type): Fast Movement 
    */ 
   public static final int MVMT_FAST = 1;

   /** 
    * MVMT (Movement Type): Medium Movement 
    */ 
   public static final int MVMT_MEDIUM = 2;

   /** 
    * MVMT (Movement Type): Slow Movement 
    */ 
   public static final int MVMT_SLOW = 3;

   /** 
    * MVMT (Movement Type): Non-Factor In Movement Calculations 
    */ 
   public static final int MVMT_USER_DEFINED = 0;	
   
    /**
     * Set of communication ACTIONS for Fulfilment Integration.
     */
   public static final String ACTION_GETADDITIONALPRODUCT = "getAdditionalProduct";
   /**
    * Each action name is its constant's name after ACTION_, in lower camel case; for example,
    * ACTION_GETFULFILMENTENQUIRY holds "getFulfilmentEnquiry". Keep that pattern when adding an
    * action so the name and its value can be matched by eye. The value is spelled "Fulfilment"
    * with one "l" before "ment", and any text compared against it must be spelled the same way. A
    * String comparison is case-sensitive and exact, so "GetFulfilmentEnquiry" or
    * "getFulfillmentEnquiry" would not match.
    */
   public static final String ACTION_GETFULFILMENTENQUIRY = "getFulfilmentEnquiry";
   /**
    * This value and the next both contain "PickupDate", and the next one also ends with it. A
    * substring or suffix test would treat a return pickup as a plain pickup, so only a
    * whole-string comparison tells the two apart. These fields are compile-time constant Strings,
    * so code built against this interface holds its own copy of the text. If the text changes,
    * every caller must be recompiled, or old and new builds will disagree on the action name.
    */
   public static final String ACTION_GETPICKUPDATE = "getPickupDate";
   /**
    * This is the return counterpart of ACTION_GETPICKUPDATE and differs from it only by the word
    * "Return". Keep the two values distinct. If the constants are used as case labels in a String
    * switch, a duplicate value will not compile. If they are used as map keys, a duplicate makes
    * one action replace the other without any error.
    */
   public static final String ACTION_GETRETURNPICKUPDATE = "getReturnPickupDate";
   /**
    * All six action values must stay unique and non-empty. Each one identifies a single request
    * kind, and an empty or repeated name would make two requests indistinguishable by action.
    */
   public static final String ACTION_GETFREETEXTPRODUCT = "getFreeTextProduct";
   /**
    * This is the only action here whose name starts with "update" rather than "get". Like the
    * others, its value is plain text with no spaces or separators, and it is compared exactly as
    * written.
    */
   public static final String ACTION_UPDATEPURCHASEORDER = "updatePurchaseOrder";

   /** 
    * OSJS (Status): The job has completed 
    */ 
   public static final int OSJS_COMPLETED = 3;

   /** 
    * OSJS (Status): The job has failed 
    */ 
   public static final int OSJS_FAILED = 4;

   /** 
    * OSJS (Job Type): SQL Script to execute a DDL under the owner account of the batch servers 
    */ 
   public static final int OSJS_SQL_DDL = 1;

   /** 
    * OSJS (Job Type): SQL Loader process in a UNIX environment 
    */ 
   public static final int OSJS_SQL_LOADER = 2;

   /** 
    * OSJS (Job Type): SQL Script to execute as a DML command 
    */ 
   public static final int OSJS_SQL_SCRIPT = 3;

   /** 
    * OSJS (Status): The job has started 
    */ 
   public static final int OSJS_STARTED = 2;

   /** 
    * OSJS (Job Type): Stored Procedure to execute under the owner account of the batch servers 
    */ 
   public static final int OSJS_STORED_PROCEDURE = 4;

   /** 
    * OSJS (Job Type): Unix LOG commands execution 
    */ 
   public static final int OSJS_UNIX_LOG = 5;

   /** 
    * OSJS (Job Type): Unix SH commands execution 
    */ 
   public static final int OSJS_UNIX_SCRIPT = 6;

   /** 
    * OSJS (Job Type): Unix TAR commands execution 
    */ 
   public static final int OSJS_UNIX_TAR = 7;

   /** 
    * OSJS (Status): The job is waiting to run 
    */ 
   public static final int OSJS_WAITING = 1;

   /** 
    * ORSE (Day of Week): The day constant for FRI 
    */ 
   public static final int ORSE_DAY_FRI = 5;

   /** 
    * ORSE (Day of Week): The day constant for MON 
    */ 
   public static final int ORSE_DAY_MON = 1;

   /** 
    * ORSE (Day of Week): The day constant for SAT 
    */ 
   public static final int ORSE_DAY_SAT = 6;

   /** 
    * ORSE (Day of Week): The day constant for SUN 
    */ 
   public static final int ORSE_DAY_SUN = 7;

   /** 
    * ORSE (Day of Week): The day constant for THU 
    */ 
   public static final int ORSE_DAY_THU = 4;

   /** 
    * ORSE (Day of Week): The day constant for TUE 
    */ 
   public static final int ORSE_DAY_TUE = 2;

   /** 
    * ORSE (Day of Week): The day constant for WED 
    */ 
   public static final int ORSE_DAY_WED = 3;

   /** 
    * VALC (Valid Class): Supplier Decline - Refer to 3rd Party Stock Allocation 
    */ 
   public static final int VALC_OLEV_3RD_PTY_STK_ALLOC = 60807;

   /** 
    * VALC (Valid Class): Auto Payment Made 
    */ 
   public static final int VALC_OLEV_AUTOMATIC_PAYMENT_MADE = 60845;

   /** 
    * VALC (Valid Class): Automatic Refund 
    */ 
   public static final int VALC_OLEV_AUTOMATIC_REFUND = 60847;

   /** 
    * VALC (Valid Class): Order Auto Cancelled 
    */ 
   public static final int VALC_OLEV_AUTO_CANCELLED = 60875;

   /** 
    * VALC (Valid Class): Supllier Decline - Awaiting Delivery from Supplier 
    */ 
   public static final int VALC_OLEV_AWAITING_DELIVERY = 60808;

   /** 
    * VALC (Valid Class): Card Presented after Order Confirmed 
    */ 
   public static final int VALC_OLEV_CARD_PRESENTED_AFTER_ORDER_CONFIRMED = 60856;

   /** 
    * VALC (Valid Class): Delivery Address Changed 
    */ 
   public static final int VALC_OLEV_CHANGE_DELIVERY_ADDRESS = 60837;

   /** 
    * VALC (Valid Class): Delivery Details Changed 
    */ 
   public static final int VALC_OLEV_CHANGE_DELIVERY_DETAILS = 60841;

   /** 
    * VALC (Valid Class): Delivery Header Changed 
    */ 
   public static final int VALC_OLEV_CHANGE_DELIVERY_HEADER = 60839;

   /** 
    * VALC (Valid Class): Check Customer Order - Delivery at Risk 
    */ 
   public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_DELIVERY_AT_RISK = 60867;

   /** 
    * VALC (Valid Class): Check Customer Order - No Pickup 
    */ 
   public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_NO_PICKUP = 60865;

   /** 
    * VALC (Valid Class): Check Customer Order - Overdue Delivery 
    */ 
   public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_OVERDUE_DELIVERY = 60866;

   /** 
    * VALC (Valid Class): Check Customer Order - Prepare Pickup 
    */ 
   public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_PREPARE_PICKUP = 60868;

   /** 
    * VALC (Valid Class): Agreement Accepted 
    */ 
   public static final int VALC_OLEV_CREDIT_AGREEMENT_ACCEPTED = 60881;

   /** 
    * VALC (Valid Class): Credit Agreement Cancelled 
    */ 
   public static final int VALC_OLEV_CREDIT_AGREEMENT_CANCELLED = 60887;

   /** 
    * VALC (Valid Class): Agreement Rejected 
    */ 
   public static final int VALC_OLEV_CREDIT_AGREEMENT_REJECTED = 60880;

   /** 
    * VALC (Valid Class): Credit Annulled 
    */ 
   public static final int VALC_OLEV_CREDIT_AGREEMENT_RESPONSE_ANNULLED = 60889;

   /** 
    * VALC (Valid Class): Lender Waiting For Response To Annulment 
    */ 
   public static final int VALC_OLEV_CREDIT_AGREEMENT_RESPONSE_WAIT = 60888;

   /** 
    * VALC (Valid Class): Credit Rating Checked 
    */ 
   public static final int VALC_OLEV_CREDIT_RATING_CHECKED = 60840;

   /** 
    * VALC (Valid Class): Customer Confirmation 
    */ 
   public static final int VALC_OLEV_CUSTOMER_CONFIRMATION = 60830;

   /** 
    * VALC (Valid Class): Current Contact Recorded 
    */ 
   public static final int VALC_OLEV_CUSTOMER_CONTACT_RECORDED = 60853;

   /** 
    * VALC (Valid Class): Customer Information Verified 
    */ 
   public static final int VALC_OLEV_CUSTOMER_VERIFIED = 60820;

   /** 
    * VALC (Valid Class): Delivery 
    */ 
   public static final int VALC_OLEV_DELIVERY = 60809;

   /** 
    * VALC (Valid Class): Delivery Address Verified 
    */ 
   public static final int VALC_OLEV_DELIVERY_ADDRESS_VERIFIED = 60821;

   /** 
    * VALC (Valid Class): Delivery Being Arranged 
    */ 
   public static final int VALC_OLEV_DELIVERY_BEING_ARRANGED = 60806;

   /** 
    * VALC (Valid Class): Delivery Date/Time Verified 
    */ 
   public static final int VALC_OLEV_DELIVERY_DATE_TIME_VERIFIED = 60803;

   /** 
    * VALC (Valid Class): Delivery Date Unlikely to be met 
    */ 
   public static final int VALC_OLEV_DELIVERY_DATE_UNLIKELY_TO_BE_MET = 60855;

   /** 
    * VALC (Valid Class): Delivery Failed 
    */ 
   public static final int VALC_OLEV_DELIVERY_FAILED = 60816;

   /** 
    * VALC (Valid Class): Customer's Carrier Currently Collecting the goods 
    */ 
   public static final int VALC_OLEV_DELIVERY_IN_PROGRESS = 60827;

   /** 
    * VALC (Valid Class): Delivery Refused 
    */ 
   public static final int VALC_OLEV_DELIVERY_REFUSED = 60817;

   /** 
    * VALC (Valid Class): Customer Promised Discount on Repeat Delivery 
    */ 
   public static final int VALC_OLEV_DRIVER_DISCOUNT = 60828;

   /** 
    * VALC (Valid Class): Free Text Product Identified 
    */ 
   public static final int VALC_OLEV_FREE_TEXT_PRODUCT_IDENTIFIED = 60833;

   /** 
    * VALC (Valid Class): Fulfilment Confirmed 
    */ 
   public static final int VALC_OLEV_FULFILMENT_CONFIRMED = 60805;

   /** 
    * VALC (Valid Class): Fulfilment Failure 
    */ 
   public static final int VALC_OLEV_FULFILMENT_FAILURE = 60818;

   /** 
    * VALC (Valid Class): Fulfilment Rejected 
    */ 
   public static final int VALC_OLEV_FULFILMENT_REJECTED = 60819;

   /** 
    * VALC (Valid Class): Fulfil Delivery 
    */ 
   public static final int VALC_OLEV_FULFIL_DELIVERY = 60813;

   /** 
    * VALC (Valid Class): Fulfil Pickup 
    */ 
   public static final int VALC_OLEV_FULFIL_PICKUP = 60812;

   /** 
    * VALC (Valid Class): Future Plastic Payment Amended 
    */ 
   public static final int VALC_OLEV_FUTURE_PAYMENT_AMENDED = 60844;

   /** 
    * VALC (Valid Class): Impending Carrier Collection 
    */ 
   public static final int VALC_OLEV_IMPENDING_CARRIER_COLLECTION = 60836;

   /** 
    * VALC (Valid Class): Initial Publish 
    */ 
   public static final int VALC_OLEV_INITIAL_PUBLISH = 60869;

   /** 
    * VALC (Valid Class): Item Assembled for Pickup 
    */ 
   public static final int VALC_OLEV_ITEM_ASSEMBLED_FOR_PICKUP = 60895;

   /** 
    * VALC (Valid Class): Item Awaiting Carrier 
    */ 
   public static final int VALC_OLEV_ITEM_AWAITING_CARRIER = 60811;

   /** 
    * VALC (Valid Class): Item Breakage 
    */ 
   public static final int VALC_OLEV_ITEM_BREAKAGE = 60892;

   /** 
    * VALC (Valid Class): Item Cancelled 
    */ 
   public static final int VALC_OLEV_ITEM_CANCELLED = 60834;

   /** 
    * VALC (Valid Class): Item Defect 
    */ 
   public static final int VALC_OLEV_ITEM_DEFECT = 60893;

   /** 
    * VALC (Valid Class): Item Fulfilment Payment Complete 
    */ 
   public static final int VALC_OLEV_ITEM_FULFILMENT_PAYMENT_COMPLETE = 60896;

   /** 
    * VALC (Valid Class): Item Identified 
    */ 
   public static final int VALC_OLEV_ITEM_IDENTIFIED = 60873;

   /** 
    * VALC (Valid Class): Item Initial Publish 
    */ 
   public static final int VALC_OLEV_ITEM_INITIAL_PUBLISH = 60858;

   /** 
    * VALC (Valid Class): Item In Store 
    */ 
   public static final int VALC_OLEV_ITEM_IN_STORE = 60810;

   /** 
    * VALC (Valid Class): Item In Store for Pickup 
    */ 
   public static final int VALC_OLEV_ITEM_IN_STORE_FOR_PICKUP = 60829;

   /** 
    * VALC (Valid Class): Item In Store Warehouse 
    */ 
   public static final int VALC_OLEV_ITEM_IN_STORE_WAREHOUSE = 60876;

   /** 
    * VALC (Valid Class): Item Not Available 
    */ 
   public static final int VALC_OLEV_ITEM_NOT_AVAILABLE = 60824;

   /** 
    * VALC (Valid Class): Item Reclassification 
    */ 
   public static final int VALC_OLEV_ITEM_RECLASSIFICATION = 60884;

   /** 
    * VALC (Valid Class): Item Replaced 
    */ 
   public static final int VALC_OLEV_ITEM_REPLACED = 60882;

   /** 
    * VALC (Valid Class): Item RtM 
    */ 
   public static final int VALC_OLEV_ITEM_RTM = 60894;

   /** 
    * VALC (Valid Class): Item Temporarily Unavailable 
    */ 
   public static final int VALC_OLEV_ITEM_TEMP_UNAVAILABLE = 60823;

   /** 
    * VALC (Valid Class): Line Information Updated 
    */ 
   public static final int VALC_OLEV_LINE_INFORMATION_UPDATED = 60870;

   /** 
    * VALC (Valid Class): Manual Delivery 
    */ 
   public static final int VALC_OLEV_MANUAL_DELIVERY = 60883;

   /** 
    * VALC (Valid Class): Payment Manually Made 
    */ 
   public static final int VALC_OLEV_MANUAL_PAYMENT_MADE = 60871;

   /** 
    * VALC (Valid Class): Manual Price Override 
    */ 
   public static final int VALC_OLEV_MANUAL_PRICE_OVERRIDE = 60877;

   /** 
    * VALC (Valid Class): Manual Refund 
    */ 
   public static final int VALC_OLEV_MANUAL_REFUND = 60843;

   /** 
    * VALC (Valid Class): Order Fulfilled Completely 
    */ 
   public static final int VALC_OLEV_ORDER_FULFILMENT_COMPLETE = 60878;

   /** 
    * VALC (Valid Class): Order Imported 
    */ 
   public static final int VALC_OLEV_ORDER_IMPORTED = 60886;

   /** 
    * VALC (Valid Class): Order Data Changed 
    */ 
   public static final int VALC_OLEV_ORDER_INFORMATION_UPDATED = 60854;

   /** 
    * VALC (Valid Class): Order Reprinted 
    */ 
   public static final int VALC_OLEV_ORDER_REPRINTED = 60848;

   /** 
    * VALC (Valid Class): Order UnConfirmed 
    */ 
   public static final int VALC_OLEV_ORDER_UNCONFIRMED = 60849;

   /** 
    * VALC (Valid Class): OTB Updated 
    */ 
   public static final int VALC_OLEV_OTB_UPDATED = 60872;

   /** 
    * VALC (Valid Class): Overdue Confirmed Order 
    */ 
   public static final int VALC_OLEV_OVERDUE_CONFIRMED_ORDER = 60860;

   /** 
    * VALC (Valid Class): Overdue In Progress Order 
    */ 
   public static final int VALC_OLEV_OVERDUE_IN_PROGRESS_ORDER = 60861;

   /** 
    * VALC (Valid Class): Overdue on Hold Order 
    */ 
   public static final int VALC_OLEV_OVERDUE_ON_HOLD_ORDER = 60862;

   /** 
    * VALC (Valid Class): Overdue Payments on Order 
    */ 
   public static final int VALC_OLEV_OVERDUE_PAYMENT_ON_ORDER = 60863;

   /** 
    * VALC (Valid Class): Overpaid Order 
    */ 
   public static final int VALC_OLEV_OVERPAID_ORDER = 60864;

   /** 
    * VALC (Valid Class): Payment Complete 
    */ 
   public static final int VALC_OLEV_PAYMENTS_COMPLETE = 60838;

   /** 
    * VALC (Valid Class): Payment at Risk 
    */ 
   public static final int VALC_OLEV_PAYMENT_AT_RISK = 60859;

   /** 
    * VALC (Valid Class): Payment on Delivery 
    */ 
   public static final int VALC_OLEV_PAYMENT_ON_DELIVERY = 60846;

   /** 
    * VALC (Valid Class): Payment Received 
    */ 
   public static final int VALC_OLEV_PAYMENT_RECEIVED = 60832;

   /** 
    * VALC (Valid Class): Price Promotion Dates Changed 
    */ 
   public static final int VALC_OLEV_PRICE_PROMOTION_DATE_CHANGE = 60857;

   /** 
    * VALC (Valid Class): Publish Order Status Request 
    */ 
   public static final int VALC_OLEV_PUBLISH_ORDER_REQUEST = 60835;

   /** 
    * VALC (Valid Class): Quantity Decreased 
    */ 
   public static final int VALC_OLEV_QUANTITY_DECREASED = 60822;

   /** 
    * VALC (Valid Class): Quantity Increased 
    */ 
   public static final int VALC_OLEV_QUANTITY_INCREASED = 60804;

   /** 
    * VALC (Valid Class): Order Line Reversal 
    */ 
   public static final int VALC_OLEV_RETURNED = 60814;

   /** 
    * VALC (Valid Class): Return Collected 
    */ 
   public static final int VALC_OLEV_RETURN_COLLECTED = 60815;

   /** 
    * VALC (Valid Class): Return Confirmed 
    */ 
   public static final int VALC_OLEV_RETURN_CONFIRMED = 60852;

   /** 
    * VALC (Valid Class): Stock Allocated 
    */ 
   public static final int VALC_OLEV_STOCK_ALLOCATED = 60802;

   /** 
    * VALC (Valid Class): Store Order Fulfilment Confirmed 
    */ 
   public static final int VALC_OLEV_STORE_ORDER_FULFILMENT_CONFIRMED = 60879;

   /** 
    * VALC (Valid Class): Item Received in Branch to be Collected 
    */ 
   public static final int VALC_OLEV_STORE_ORDER_ITEM_IN_STORE = 60874;

   /** 
    * VALC (Valid Class): Supplier Order Item 
    */ 
   public static final int VALC_OLEV_SUPPLIER_ORDER = 60801;

   /** 
    * VALC (Valid Class): Supplier Order Confirmed 
    */ 
   public static final int VALC_OLEV_SUPPLIER_ORDER_CONF = 60825;

   /** 
    * VALC (Valid Class): Supplier Order Response Received 
    */ 
   public static final int VALC_OLEV_SUPPLIER_ORDER_RESPONSE = 60831;

   /** 
    * VALC (Valid Class): Supplier Order Reminder Sent 
    */ 
   public static final int VALC_OLEV_SUPPLIER_REMINDER = 60826;

   /** 
    * VALC (Valid Class): Temp Order Imported 
    */ 
   public static final int VALC_OLEV_TEMP_ORDER_IMPORTED = 60885;

   /** 
    * VALC (Valid Class): Proactive TODO message sent 
    */ 
   public static final int VALC_OLEV_TODO_MESSAGE_SENT = 60842;

   /** 
    * VALC (Valid Class): Proxy Order recorded after Customer Cancelled the Order 
    */ 
   public static final int VALC_OLEV_UNCONFIRMED_ORDER_CONFIRMED = 60891;

   /** 
    * VALC (Valid Class): Unconfirmed Order expired 
    */ 
   public static final int VALC_OLEV_UNCONFIRMED_ORDER_EXPIRED = 60851;

   /** 
    * VALC (Valid Class): Unconfirmed order stock allocation required 
    */ 
   public static final int VALC_OLEV_UNCONFIRMED_ORDER_STOCK_ALLOCATION_REQUIRED = 60850;

   /** 
    * VALC (Valid Class): Proxy Order If NeedBe Before Customer Cancels 
    */ 
   public static final int VALC_OLEV_UNCONFIRMED_ORDER_VOIDED = 60890;

   /** 
    * VALT (Valid Type): Order Line Event Type 
    */ 
   public static final int VALT_OLEV_TYPE = 608;

   /** 
    * VALT (Valid Type): Operations Event Type Type 
    */ 
   public static final int VALT_OPER_TYPE = 609;

   /** 
    * VALC (Valid Class): Completed 
    */ 
   public static final int VALC_OLEV_STATUS_COMPLETED = 60701;

   /** 
    * VALC (Valid Class): Failed 
    */ 
   public static final int VALC_OLEV_STATUS_FAILED = 60702;

   /** 
    * VALC (Valid Class): In Progress 
    */ 
   public static final int VALC_OLEV_STATUS_IN_PROGRESS = 60703;

   /** 
    * VALT (Valid Type): Order Line Event Status Type 
    */ 
   public static final int VALT_OLEV_STATUS = 607;

   /** 
    * VALC (Valid Class): Contact Lens 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_CONTACT_LENS = 81503;

   /** 
    * VALC (Valid Class): Contact Lenses 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_CONTACT_LENSES = 81505;

   /** 
    * VALC (Valid Class): General Merchandise 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_GENERAL = 81500;

   /** 
    * VALC (Valid Class): Spectacles 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_SPECTACLES = 81504;

   /** 
    * VALC (Valid Class): Spectacle Frame 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_SPECTACLE_FRAME = 81501;

   /** 
    * VALC (Valid Class): Spectacle Lens 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_SPECTACLE_LENS = 81502;

   /** 
    * VALT (Valid Type): Item Sub Type Type 
    */ 
   public static final int VALT_ORDL_ITEM_TYPE = 815;

   /**
 * Holds int codes grouped by the prefix in each heading. Interface fields are implicitly public,
 * static and final, and these int literals are compile-time constants, so javac copies the values
 * into every class that reads them; after changing a value, recompile every user. Codes from
 * different groups can share a value (220 is both VALT_PRINTER_TYPE and
 * PRVC_FRAME_MEASUREMENT_ED), so a value has meaning only within its own group.
 */

   // PRICE CONTROL MESSAGE STATUSS (PCON_STATUS)
   
   public final static int PCON_STATUS_NOT_YET_PROCESSED=0;
   /**
    * This group covers 0 and 2 to 11; no constant in it has the value 1.
    */
   public final static int PCON_STATUS_AWAIT_ACCEPT=2;
   public final static int PCON_STATUS_MAN_ACCEPTED=3;
   public final static int PCON_STATUS_FORCE_ACCEPTED=4;
   public final static int PCON_STATUS_MAN_OVERRIDE=5;
   public final static int PCON_STATUS_VOID_PROCESSED=6;
   public final static int PCON_STATUS_MARKDOWN_PENDING=7;
   public final static int PCON_STATUS_MARKDOWN_PROCESSED=8;   
   public final static int PCON_STATUS_REJECTED_BY_STORE=9;
   public final static int PCON_STATUS_SUPERSEDED=10;
   public final static int PCON_STATUS_AUTO_ACCEPTED_NEW_PRODUCT=11;

   // PRICE CONTROL CODES (PROU)

   public final static int PROU_PRICE_CONTROL_99000=99000;
   /**
    * The price control codes 99000 to 99005 sit far above the PROU product codes (10 to 310) and
    * the PROU price and rental restrictions (0 to 3), so they never collide with those values.
    */
   public final static int PROU_PRICE_CONTROL_99001=99001;
   public final static int PROU_PRICE_CONTROL_99002=99002;
   public final static int PROU_PRICE_CONTROL_99003=99003;
   public final static int PROU_PRICE_CONTROL_99004=99004;
   public final static int PROU_PRICE_CONTROL_99005=99005;
   

   // PRICE UPDATE MODE (OPGL)
   public final static int OPGL_PRICE_UPDATE_AUTO = 1;
   public final static int OPGL_PRICE_UPDATE_MANUAL = 2;
   public final static int OPGL_PRICE_UPDATE_SEMI = 3;

   // PRINTER TYPES (VALT_PRINTER_TYPE)
   public final static int VALT_PRINTER_TYPE=220;

   // PRISM DIRECTIONS (VALT_PRISM_DIRECTION)
   public final static int VALC_PRISM_DIRECTION_IN=81101;
   public final static int VALC_PRISM_DIRECTION_OUT=81102;
   public final static int VALC_PRISM_DIRECTION_UP=81103;
   public final static int VALC_PRISM_DIRECTION_DOWN=81104;
   
   
   /**
    * Each VALC code in this group is the VALT value times 100 plus a sequence number: 811 * 100 +
    * 1 = 81101 for DIRECTION_IN. The same holds for PRODUCT_AUDIT (623), PROD_STOP_REASON (210),
    * PROD_NOT_FOR_SALE (771) and PROD_RISK (320), but not for PRODUCT_RESTRICTION, PRODUCT_STATUS
    * or PRODUCT_TYPE, so a code cannot in general be derived from its type.
    */
   public final static int VALT_PRISM_DIRECTION=811;


   // ROUTE BUNDLE/MESSAGE PROCESSING STATUSS (PRBA)
   public final static int PRBA_READY_TO_PROCESS=1;
   public final static int PRBA_WAITING=2;
   public final static int PRBA_PROCESSED=3;
   public final static int PRBA_DISTRIBUTED=4;
   /**
    * PRBA_IN_PROGRESS is 12, while in PRDO and PRTR IN_PROGRESS is 2 and 12 means
    * IN_PROGRESS_RESUBMITTED; do not compare statuses across groups. RECEIVING (11) sits below
    * IN_PROGRESS despite being declared after it.
    */
   public final static int PRBA_IN_PROGRESS=12;
   public final static int PRBA_RECEIVING=11;

   // ROUTE DATABASE OPERATION STATUSS (PRDO)
   public final static int PRDO_IN_PROGRESS=2;
   /**
    * PRDO, PRFR and PRTR share 2 to 5 under the same names, but 6 means FAILED_DUE_TO_ROLLBACK
    * here and REJECTED in PRFR, and 13 (ABORTED) exists only in PRTR.
    */
   public final static int PRDO_FAILED_DUE_TO_ROLLBACK=6;
   public final static int PRDO_PROCESSED_WITH_OS_ERRORS=3;
   public final static int PRDO_PROCESSED_WITHOUT_ERRORS=4;
   public final static int PRDO_PROCESSED_WITH_RESOLVED_ERRORS=5;
   
   public final static int PRDO_IN_PROGRESS_RESUBMITTED=12;

   // ROUTE FUNCTION STATUSS (PRFR)
   public final static int PRFR_RECEIVED=1;
   public final static int PRFR_IN_PROGRESS=2;
   public final static int PRFR_PROCESSED_WITHOUT_ERRORS=4;
   public final static int PRFR_PROCESSED_WITH_OS_ERRORS=3;

   public final static int PRFR_PROCESSED_WITH_RESOLVED_ERRORS=5;
   public final static int PRFR_REJECTED=6;


   // ROUTE TASK RUN STATUSS (PRTR)
   public final static int PRTR_IN_PROGRESS=2;
   public final static int PRTR_IN_PROGRESS_RESUBMITTED=12;
   public final static int PRTR_PROCESSED_WITH_OS_ERRORS=3;
   public final static int PRTR_PROCESSED_WITHOUT_ERRORS=4;
   public final static int PRTR_PROCESSED_WITH_RESOLVED_ERRORS=5;
   public final static int PRTR_ABORTED=13;

   // ROUTE HEADER STATUSS (PRHS)
   public final static int PRHS_ACTIVATED_MANUAL=1;
   public final static int PRHS_ACTIVATED_AUTO=2;

   // PRODUCT AUDIT (VALT_PRODUCT_AUDIT)
   public final static int VALC_PROD_AUDIT_SEL=62301;
   public final static int VALC_PROD_AUDIT_SELLING_PRICE=62302;
   public final static int VALC_PROD_AUDIT_PRGP=62303;
   public final static int VALC_PROD_AUDIT_PRODSTAT=62304;
   public final static int VALC_PROD_AUDIT_RCPTDESC=62305;
   public final static int VALC_PROD_AUDIT_PRODWGHT=62306;
   public final static int VALC_PROD_AUDIT_UNOMFCTR=62307;
   public final static int VALC_PROD_AUDIT_PRODDESC=62308;
   public final static int VALC_PROD_AUDIT_PUOSQTY=62309;
   public final static int VALC_PROD_AUDIT_PRCCONST=62310;
   public final static int VALC_PROD_AUDIT_PRODSTOP=62311;
   public final static int VALC_PROD_AUDIT_PRODRISK=62312;
   public final static int VALC_PROD_AUDIT_PROMDESC=62313;
   public final static int VALC_PROD_AUDIT_STRTDATE=62314;
   public final static int VALC_PROD_AUDIT_ENDDATE=62315;
   public final static int VALC_PROD_AUDIT_MKDNPRICE=62316;

   public final static int VALT_PRODUCT_AUDIT=623;

   // PRODUCT CODES (PROU)
   public final static int PROU_NORMAL=10;
   public final static int PROU_WEIGHED=20;
   public final static int PROU_MEASURED=30;
   public final static int PROU_FIXEDVALUE_GV=40;
   public final static int PROU_VARIABLEVALUE_GV=50;
   public final static int PROU_INTERNAL_USE=60;
   public final static int PROU_WARRANTY=70;
   public final static int PROU_MOBILE_PHONE_CARD=80;
   public final static int PROU_LOTTERY_DRAW=90;
   public final static int PROU_LOTTERY_INSTANT=100;
   public final static int PROU_EXCHANGE=110;
   public final static int PROU_SERVICE_HEADER=120;
   public final static int PROU_SERVICE_DETAIL=130;
   public final static int PROU_CONTRACT_PHONE=140;
   public final static int PROU_NON_OR_CONTRACT_PHONE=160;
   public final static int PROU_UPGRADE_ONLY_PHONE=170;
   public final static int PROU_CONTRACT_ONLY_PHONE=180;
   public final static int PROU_NON_CONTRACT_OR_CONTRACT_ONLY_PHONE=190;
   public final static int PROU_NON_CONTRACT_OR_UPGRADE_ONLY_PHONE=200;
   public final static int PROU_INSURANCE=210;
   public final static int PROU_INSTALLATION=230;
   public final static int PROU_METERED=240;
   public final static int PROU_LOYALTY_COUPON=250;
   public final static int PROU_DELIVERY=260;
   public final static int PROU_RETURN_SERVICE=270;
   public final static int PROU_SPECTACLE_FRAME=280;
   public final static int PROU_SPECTACLE_LENS=290;
   public final static int PROU_SPECTACLE_LENS_OPTION=300;
   public final static int PROU_CONTACT_LENS=310;

	// PRICE RESTRICTION (PROU)
	public final static int PROU_PRICE_NORMAL = 0;
	public final static int PROU_PRICE_POS_OVERRIDE = 1;
	public final static int PROU_PRICE_CONFIRM = 2;
	public final static int PROU_PRICE_OPENPRICE = 3;

	// RENTAL RESTRICTION
	public final static int PROU_RENTAL_NONE = 0;
	/**
	 * PROU_RENTAL_ALLOWED and PROU_PRICE_POS_OVERRIDE are both 1, and PROU_RENTAL_NONE and
	 * PROU_PRICE_NORMAL are both 0, so the PROU prefix alone does not say which restriction a
	 * value belongs to.
	 */
	public final static int PROU_RENTAL_ALLOWED = 1;

   // PRODUCT STOP REASON (VALT_PROD_STOP_REASON)
   public final static int VALC_PROD_STOP_DEFECT=21001;
   public final static int VALC_PROD_STOP_CONTAMINATED=21002;
   public final static int VALC_PROD_STOP_DO_NOT_SELL_LEGAL=21003;
   public final static int VALC_PROD_STOP_POLICE_SEIZE=21004;
   public final static int VALC_PROD_STOP_POLICE_HOLD=21005;
   public final static int VALC_PROD_STOP_DISPUTE_OWNER=21006;
   public final static int VALC_PROD_STOP_LOST_TICKET=21007;
   public final static int VALC_PROD_STOP_STOLEN_TICKET=21008;

   
   public final static int VALT_PROD_STOP_REASON=210;

   // PRODUCT NOT FOR SALE (VALT_PROD_NOT_FOR_SALE)
   public final static int VALC_PROD_NOT_FOR_SALE_DUAL_SOURCED=77101;

   public final static int VALT_PROD_NOT_FOR_SALE=771;

   // PRODUCT FUNCTIONALITY RESTRICTION (PSTR)

   public final static int PSTR_MERCHANDISING=1;
   public final static int PSTR_RANGING=2;
   public final static int PSTR_ANALYSIS=3;
   public final static int PSTR_IMAGE_SELECTION=4;
   public final static int PSTR_PRODUCT_GROUP_RESTRICTION=5;
   public final static int PSTR_DEPOSIT_CHARGE=6;
   public final static int PSTR_DEPOSIT_CHARGE_REFUND=7;
   public final static int PSTR_DEPARTMENT=8;
   public final static int PSTR_LINKED_DEPARTMENT=9;
   public final static int PSTR_ALTERNATE=11;
   public final static int PSTR_SEASONS=12;
   public final static int PSTR_CATALOGUE=13;
   public final static int PSTR_TARIFF=14;
   public final static int PSTR_EXISTING_TARIFF=15;
   public final static int PSTR_PRODUCT_CLASSIFICATION=16;
   public final static int PSTR_NON_LIST_ITEM_ORDERING=17;
   public final static int PSTR_SALES_BASED_ORDERING=18;
   public final static int PSTR_BEST_SELLERS=19;
   public final static int PSTR_WEIGH_SCALE=20;
   public final static int PSTR_EFT=21;
   public final static int PSTR_DISPLAY_GROUP=22;

   /**
    * ANALYSISn is 999990 + n, so ANALYSIS4 is 999994; these are distinct from PSTR_ANALYSIS (3).
    */
   public final static int PSTR_ANALYSIS1=999991;
   public final static int PSTR_ANALYSIS2=999992;
   public final static int PSTR_ANALYSIS3=999993;
   public final static int PSTR_ANALYSIS4=999994;
   public final static int PSTR_ANALYSIS5=999995;
   public final static int PSTR_ANALYSIS6=999996;

   // analysis restriction code range is 999991 - 999996


   // PRODUCT RESTRICTION (VALT_PRODUCT_RESTRICTION)
   public final static int VALT_PRODUCT_RESTRICTION=100;

   /**
    * These codes are VALT_PRODUCT_RESTRICTION plus a sequence number (100 + 1 = 101 up to 100 + 13
    * = 113), not the times-100 scheme of the other VALT groups.
    */
   public final static int VALC_PROD_RESTRICTION_CUST_AGE=101;
   public final static int VALC_PROD_RESTRICTION_STP=102;
   public final static int VALC_PROD_RESTRICTION_MAX_PRIZE_AMOUNT=103;
   public final static int VALC_PROD_RESTRICTION_OPER_AGE=104;
   public final static int VALC_PROD_RESTRICTION_NO_RESALE=105;
   public final static int VALC_PROD_RESTRICTION_QTY=106;
   public final static int VALC_PROD_RESTRICTION_CONTENTS_QTY=107;
   public final static int VALC_PROD_RESTRICTION_PHARMACY=108;
   public final static int VALC_PROD_RESTRICTION_TENDER=109;
   public final static int VALC_PROD_RESTRICTION_TIME=110;
   public final static int VALC_PROD_RESTRICTION_DEPOSIT=111;
   public final static int VALC_PROD_RESTRICTION_ZONE=112;
   public final static int VALC_PROD_RESTRICTION_TRANSPORT=113;


   // PRODUCT RISK (VALT_PROD_RISK)
   public final static int VALT_PROD_RISK=320;

   /**
    * Numeric order is the reverse of risk: HIGH has the lowest value (32001) and LOW the highest
    * (32003), so a smaller code means a higher risk.
    */
   public final static int VALC_PROD_RISK_LOW=32003;
   public final static int VALC_PROD_RISK_MEDIUM=32002;
   public final static int VALC_PROD_RISK_HIGH=32001;

   // PRODUCT STATUS (VALT_PRODUCT_STATUS)
   public final static int VALT_PRODUCT_STATUS=150;

   /**
    * Declaration order differs from numeric order: the values run NEW 10, LIVE 11, OBSOLETE 12,
    * WITHDRAWN 13, DELETED 14, END_OF_LINE 15.
    */
   public final static int VALC_PROD_STATUS_LIVE=11;
   public final static int VALC_PROD_STATUS_NEW=10;
   public final static int VALC_PROD_STATUS_DELETED=14;
   public final static int VALC_PROD_STATUS_OBSOLETE=12;
   public final static int VALC_PROD_STATUS_END_OF_LINE=15;
   public final static int VALC_PROD_STATUS_WITHDRAWN=13;

   // PRODUCT GROUP OWNERSHIP RESTRICTION (PPGL)
   public final static int PPGL_PRODUCT_SOLD_WITHIN=1;
   /**
    * PPGL_PRODUCT_OWNED_BY is 0 and PPGL_PRODUCT_SOLD_WITHIN is 1, the reverse of their
    * declaration order.
    */
   public final static int PPGL_PRODUCT_OWNED_BY=0;
   

   // PRODUCT TYPE (VALT_PRODUCT_TYPE)
   public final static int VALC_PROD_TYPE_NORMAL=31;
   /**
    * Product type values (31 and 36 to 43) do not derive from VALT_PRODUCT_TYPE (20), and WARRANTY
    * (36) is numerically below SERVICE though declared later.
    */
   public final static int VALC_PROD_TYPE_SERVICE=37;
   public final static int VALC_PROD_TYPE_COUPON=38;
   public final static int VALC_PROD_TYPE_COLLECTIVE=39;
   public final static int VALC_PROD_TYPE_PSEUDO=40;
   public final static int VALC_PROD_TYPE_WARRANTY=36;
   public final static int VALC_PROD_TYPE_STRUCTURED=41;
   public final static int VALC_PROD_TYPE_NON_LISTED=42;
   public final static int VALC_PROD_TYPE_NEEDS_ANALYSIS=43;

   public final static int VALT_PRODUCT_TYPE=20;


   // UNIT OF SUPPLY (PUOS)
   public final static int PUOS_NORMAL_UNIT=0;
   public final static int PUOS_MIN_UNIT_OF_SUPPLY=1;
   public final static int PUOS_PREFERRED_UNIT=2;
   public final static int PUOS_MIN_AND_PREFERRED_UNIT=3;
   public final static int PUOS_SPLIT_PACK=4;


   // PRODUCT VALUE CODES (PRVC)
   public final static int PRVC_LALO=1;
   public final static int PRVC_HALO=2;
   public final static int PRVC_CAN_REFUND=4;
   public final static int PRVC_CAN_DISCOUNT=5;
   public final static int PRVC_COLOUR=10;
   public final static int PRVC_MODEL=15;
   public final static int PRVC_CAN_STAFF_DISCOUNT=16;
   public final static int PRVC_LOYALTY=17;


   public final static int PRVC_FUEL_GRADE=211;
   public final static int PRVC_KVI=212;

   public final static int PRVC_OWN_BRAND=213;
   public final static int PRVC_FUEL=215;


   // PRODUCT VALUE CODES (PRVC)
   public final static int PRVC_DISPLAY_TEXT_1=100;
   public final static int PRVC_DISPLAY_TEXT_2=101;
   public final static int PRVC_DISPLAY_TEXT_3=102;
   public final static int PRVC_DISPLAY_TEXT_4=103;
   public final static int PRVC_DISPLAY_TEXT_5=104;
   public final static int PRVC_DISPLAY_TEXT_6=105;
   public final static int PRVC_DISPLAY_TEXT_7=106;
   public final static int PRVC_DISPLAY_TEXT_8=107;
   public final static int PRVC_DISPLAY_TEXT_9=108;
   public final static int PRVC_DISPLAY_TEXT_10=109;
   public final static int PRVC_DISPLAY_TEXT_11=110;
   public final static int PRVC_DISPLAY_TEXT_12=111;
   public final static int PRVC_DISPLAY_TEXT_13=112;
   public final static int PRVC_DISPLAY_TEXT_14=113;
   public final static int PRVC_DISPLAY_TEXT_15=114;
   public final static int PRVC_DISPLAY_TEXT_16=115;
   public final static int PRVC_DISPLAY_TEXT_17=116;
   public final static int PRVC_DISPLAY_TEXT_18=117;
   public final static int PRVC_DISPLAY_TEXT_19=118;
   public final static int PRVC_DISPLAY_TEXT_20=119;
   public final static int PRVC_DISPLAY_TEXT_21=120;
   public final static int PRVC_DISPLAY_TEXT_22=121;
   public final static int PRVC_DISPLAY_TEXT_23=122;
   public final static int PRVC_DISPLAY_TEXT_24=123;
   public final static int PRVC_DISPLAY_TEXT_25=124;
   public final static int PRVC_DISPLAY_TEXT_26=125;
   public final static int PRVC_DISPLAY_TEXT_27=126;
   public final static int PRVC_DISPLAY_TEXT_28=127;
   public final static int PRVC_DISPLAY_TEXT_29=128;
   public final static int PRVC_DISPLAY_TEXT_30=129;
   public final static int PRVC_DISPLAY_TEXT_31=130;
   public final static int PRVC_DISPLAY_TEXT_32=131;
   public final static int PRVC_DISPLAY_TEXT_33=132;
   public final static int PRVC_DISPLAY_TEXT_34=133;
   public final static int PRVC_DISPLAY_TEXT_35=134;
   public final static int PRVC_DISPLAY_TEXT_36=135;
   public final static int PRVC_DISPLAY_TEXT_37=136;
   public final static int PRVC_DISPLAY_TEXT_38=137;
   public final static int PRVC_DISPLAY_TEXT_39=138;
   public final static int PRVC_DISPLAY_TEXT_40=139;
   public final static int PRVC_DISPLAY_TEXT_41=140;
   public final static int PRVC_DISPLAY_TEXT_42=141;
   public final static int PRVC_DISPLAY_TEXT_43=142;
   public final static int PRVC_DISPLAY_TEXT_44=143;
   public final static int PRVC_DISPLAY_TEXT_45=144;
   public final static int PRVC_DISPLAY_TEXT_46=145;
   public final static int PRVC_DISPLAY_TEXT_47=146;
   public final static int PRVC_DISPLAY_TEXT_48=147;
   public final static int PRVC_DISPLAY_TEXT_49=148;
   public final static int PRVC_DISPLAY_TEXT_50=149;
   public final static int PRVC_DISPLAY_TEXT_51=150;
   public final static int PRVC_DISPLAY_TEXT_52=151;
   public final static int PRVC_DISPLAY_TEXT_53=152;
   public final static int PRVC_DISPLAY_TEXT_54=153;
   public final static int PRVC_DISPLAY_TEXT_55=154;
   public final static int PRVC_DISPLAY_TEXT_56=155;
   public final static int PRVC_DISPLAY_TEXT_57=156;
   public final static int PRVC_DISPLAY_TEXT_58=157;
   public final static int PRVC_DISPLAY_TEXT_59=158;
   public final static int PRVC_DISPLAY_TEXT_60=159;
   public final static int PRVC_DISPLAY_TEXT_61=160;
   public final static int PRVC_DISPLAY_TEXT_62=161;
   public final static int PRVC_DISPLAY_TEXT_63=162;
   public final static int PRVC_DISPLAY_TEXT_64=163;
   public final static int PRVC_DISPLAY_TEXT_65=164;
   public final static int PRVC_DISPLAY_TEXT_66=165;
   public final static int PRVC_DISPLAY_TEXT_67=166;
   public final static int PRVC_DISPLAY_TEXT_68=167;
   public final static int PRVC_DISPLAY_TEXT_69=168;
   public final static int PRVC_DISPLAY_TEXT_70=169;
   public final static int PRVC_DISPLAY_TEXT_71=170;
   public final static int PRVC_DISPLAY_TEXT_72=171;
   public final static int PRVC_DISPLAY_TEXT_73=172;
   public final static int PRVC_DISPLAY_TEXT_74=173;
   public final static int PRVC_DISPLAY_TEXT_75=174;
   public final static int PRVC_DISPLAY_TEXT_76=175;
   public final static int PRVC_DISPLAY_TEXT_77=176;
   public final static int PRVC_DISPLAY_TEXT_78=177;
   public final static int PRVC_DISPLAY_TEXT_79=178;
   public final static int PRVC_DISPLAY_TEXT_80=179;
   public final static int PRVC_DISPLAY_TEXT_81=180;
   public final static int PRVC_DISPLAY_TEXT_82=181;
   public final static int PRVC_DISPLAY_TEXT_83=182;
   public final static int PRVC_DISPLAY_TEXT_84=183;
   public final static int PRVC_DISPLAY_TEXT_85=184;
   public final static int PRVC_DISPLAY_TEXT_86=185;
   public final static int PRVC_DISPLAY_TEXT_87=186;
   public final static int PRVC_DISPLAY_TEXT_88=187;
   public final static int PRVC_DISPLAY_TEXT_89=188;
   public final static int PRVC_DISPLAY_TEXT_90=189;
   public final static int PRVC_DISPLAY_TEXT_91=190;
   public final static int PRVC_DISPLAY_TEXT_92=191;
   public final static int PRVC_DISPLAY_TEXT_93=192;
   public final static int PRVC_DISPLAY_TEXT_94=193;
   public final static int PRVC_DISPLAY_TEXT_95=194;
   public final static int PRVC_DISPLAY_TEXT_96=195;
   public final static int PRVC_DISPLAY_TEXT_97=196;
   public final static int PRVC_DISPLAY_TEXT_98=197;
   public final static int PRVC_DISPLAY_TEXT_99=198;
   public final static int PRVC_DISPLAY_TEXT_100=199;


   public final static int PRVC_FRAME_GENDER=216;
   public final static int PRVC_FRAME_MATERIAL=217;
   public final static int PRVC_FRAME_MEASUREMENT_A=218;
   public final static int PRVC_FRAME_MEASUREMENT_B=219;
   public final static int PRVC_FRAME_MEASUREMENT_ED=220;
   public final static int PRVC_FRAME_MEASUREMENT_DBL=221;
   public final static int PRVC_FRAME_MEASUREMENT_TEMPLE=222;


   // PRODUCT TYPE RELATIONSHIP (PRTY)
   public final static int PRTY_PROD_TYPE_SOURCE=0;
   public final static int PRTY_PROD_TYPE_RELATIONSHIP=1;
   public final static int PRTY_PROD_TYPE_TARGET=2;


   /**
    * Every PRTY triple below follows code = (role + 1) * 1000 + group, where role is
    * PRTY_PROD_TYPE_SOURCE 0, RELATIONSHIP 1 or TARGET 2. For PRTY_PACKAGE_COMPONENT, 3010 / 1000
    * - 1 = 2 (TARGET) and 3010 % 1000 = 10 (package group). A new triple takes one unused group
    * number in all three thousands.
    */
   public final static int PRTY_KIT_HEADER=1001;
   public final static int PRTY_KIT_LINK=2001;
   public final static int PRTY_KIT_COMPONENT=3001;

   public final static int PRTY_SUPERCEDED_PRODUCT=1002;
   public final static int PRTY_SUPERCEDED_LINK=2002;
   public final static int PRTY_REPLACEMENT_PRODUCT=3002;

   public final static int PRTY_ADDITIONAL_HEADER=1007;
   public final static int PRTY_ADDITIONAL_PRODUCT_LINK=2007;
   public final static int PRTY_ADDITIONAL_PRODUCT=3007;


   /**
    * Declaration order here does not follow the scheme: PRTY_PRODUCT_WITH_ALTERNATIVES (1004) is
    * the header of this triple even though it is declared last.
    */
   public final static int PRTY_ALTERNATIVE_LINK=2004;
   public final static int PRTY_ALTERNATIVE_PRODUCT=3004;
   public final static int PRTY_PRODUCT_WITH_ALTERNATIVES=1004;

   /**
    * PRTY_STYLE_COMBINATION (3003) is the target of this triple and PRTY_STYLE_HEADER (1003) its
    * header, whatever the declaration order.
    */
   public final static int PRTY_STYLE_COMBINATION=3003;
   public final static int PRTY_STYLE_HEADER=1003;
   public final static int PRTY_STYLE_LINK=2003;

   public final static int PRTY_UPGRADEABLE_PRODUCT=1008;
   public final static int PRTY_UPGRADE_LINK=2008;
   public final static int PRTY_UPGRADE_PRODUCT=3008;

   public final static int PRTY_ADDITIONAL_PROD_HEADER_ON_APP_REQ=1009;
   public final static int PRTY_ADDITIONAL_PROD_LINK_ON_APP_REQ=2009;
   public final static int PRTY_ADDITIONAL_PROD_ON_APP_REQ=3009;

   public final static int PRTY_PACKAGE_HEADER=1010;
   public final static int PRTY_PACKAGE_RELATIONSHIP=2010;
   public final static int PRTY_PACKAGE_COMPONENT=3010;

   public final static int PRTY_STRUCTURED_PRODUCT=1011;
   public final static int PRTY_STRUCTURED_RELATIONSHIP=2011;
   public final static int PRTY_STRUCTURED_COMPONENT=3011;

   public final static int PRTY_RECIPE_HEADER=1012;
   public final static int PRTY_RECIPE_RELATIONSHIP=2012;
   public final static int PRTY_RECIPE_INGREDIENT=3012;

   /**
 * Schema constant values for promotions, purchasing, returns, stock and
 * related codes.
 */

    /*************************************************************************
     * Product Usage.
     ************************************************************************/
    int PROU_NON_CONTRACT_PHONE = 150;

    /*************************************************************************
     * Product Values.
     ************************************************************************/
    int PRVC_STANDARD                   =   1;
    /**
     * Every field here is implicitly public static final and a compile-time constant, so classes
     * that use one compile its value into themselves. Changing a value means recompiling those
     * classes, or they keep the old number. Values repeat across groups, for example 1 and 2 mean
     * different things in nearly every block, so a value only has meaning together with its group.
     */
    int PRVC_PROD_PROPERTY              =   2;
    int PRVC_PRICE_OVERRIDE             =   3;
    int PRVC_PROD_GROUP_PROPERTY        =   4;
    int PRVC_SKU_TYPE                   =   6;
    int PRVC_STOCKABLE                  =   7;
    int PRVC_TAX_GROUP                  =   8;
    int PRVC_WEIGHT                     =   9;
    int PRVC_STYLE                      =   11;
    int PRVC_REDEMPTION_POINTS          =   18;
    int PRVC_PROD_PROM_GROUP            =   19;
    /**
     * WEIGH_SCALE is 214, in the same hundreds range as the search text values 201 to 210 below,
     * not among the low values above. Choose any new product value with both blocks in view so
     * that none collide.
     */
    int PRVC_WEIGH_SCALE                =   214;

    int PRVC_SEARCH_TEXT1               =   201;
    int PRVC_SEARCH_TEXT2               =   202;
    int PRVC_SEARCH_TEXT3               =   203;
    int PRVC_SEARCH_TEXT4               =   204;
    int PRVC_SEARCH_TEXT5               =   205;
    int PRVC_SEARCH_TEXT6               =   206;
    int PRVC_SEARCH_TEXT7               =   207;
    int PRVC_SEARCH_TEXT8               =   208;
    int PRVC_SEARCH_TEXT9               =   209;
    int PRVC_SEARCH_TEXT10              =   210;

    int VALT_PROD_WARNING = 560;


    /*************************************************************************
     * Product Disposal.
     ************************************************************************/
    int PROU_DISPOSAL             = 220;


    /*************************************************************************
     * Promotion.
     ************************************************************************/
    int VALC_PROM_TYPE_SIMPLE = 12001;                      // Simple Promotion
    /**
     * A validation code is normally its type times 100 plus a two-digit suffix, for example
     * VALT_PROMOTION_TYPE 120 * 100 + 1 = 12001 for SIMPLE. The type must be known before a code
     * can be read back to its group, because some groups in this file use times 10 or times 1000
     * instead.
     */
    int VALC_PROM_TYPE_EOT = 12002;                         // End Of Transaction Promotion
    int VALC_PROM_TYPE_MARK_DOWN = 12003;                   // Mark Down Promotion
    int VALC_PROM_TYPE_STACKED = 12004;                     // Stacked promotion
    
    int PROM_UPDATE_CTL_AUTO = 1;
    int PROM_UPDATE_CTL_MANUAL = 2;
    int PROM_UPDATE_CTL_SEMI_MANUAL = 3;

    int VALT_PROMOTION_TYPE = 120;
    // @formatter:off
    int VALT_PROMOTION_CATEGORY = 616;
    // @formatter:on

    int VALC_PROM_CATEGORY_EOD_REDUCTION = 61601;
    /*************************************************************************
     * Promotion Defs
     ************************************************************************/
    int PDTY_LOYALTY_BONUS = 2;
    /**
     * PDTY values are declared out of numeric order. Between them they use every value from 1 to
     * 12 exactly once, so the next free value is 13.
     */
    int PDTY_MARK_DOWN_PRICE = 3;
    int PDTY_PERCENTAGE_DISC = 4;
    int PDTY_BUNDLE_PRICE = 1;

    int PDTY_QTY_FREE = 9;
    int PDTY_PRICE_DISC = 6;

    int PDTY_REDUCED_PERCENTAGE = 5;
    int PDTY_REWARD_PRODUCT = 7;
    int PDTY_STEPPED_PERCENT = 8;
    int PDTY_STEPPED_QTY_FREE = 10;

    int PDTY_COUPON_INDIVIDUAL = 11;
    int PDTY_COUPON_BULK = 12;

    /*************************************************************************
     * Promotion Members
     ************************************************************************/
    int PMBR_KEY_TYPE_SELLING_CODE = 1;
    /**
     * Key types run without gaps from SELLING_CODE 1 to SEASON 19, so the next free key type is
     * 20.
     */
    int PMBR_KEY_TYPE_PRODUCT = 2;
    int PMBR_KEY_TYPE_PRODUCT_GROUP = 3;
    int PMBR_KEY_TYPE_MERCHANDISING = 4;
    int PMBR_KEY_TYPE_ANALYSIS1 = 5;
    int PMBR_KEY_TYPE_ANALYSIS2 = 6;
    int PMBR_KEY_TYPE_ANALYSIS3 = 7;
    int PMBR_KEY_TYPE_ANALYSIS4 = 8;
    int PMBR_KEY_TYPE_ANALYSIS5 = 9;
    int PMBR_KEY_TYPE_ANALYSIS6 = 10;
    int PMBR_KEY_TYPE_DEPT = 11;
    int PMBR_KEY_TYPE_LOYALTY_CARD = 12;
    int PMBR_KEY_TYPE_LOYALTY_CARD_GROUP = 13;
    int PMBR_KEY_TYPE_LOYALTY_SCHEME = 14;
    int PMBR_KEY_TYPE_SUPPLIER = 15;
    int PMBR_KEY_TYPE_COUPON = 16;
    int PMBR_KEY_TYPE_BUSINESS_LINE = 17;
    int PMBR_KEY_TYPE_CONSUMPTION_GROUP = 18;
    int PMBR_KEY_TYPE_SEASON = 19;

    int PMBR_PRICE_REDUCED = 1;
    int PMBR_PRICE_NOT_REDUCED = 2;

    /**
     * Member types start at 0 for NORMAL, unlike the key types and price flags beside them, which
     * start at 1. An int left at Java's default of 0 therefore reads as a normal member.
     */
    int PMBR_MEMBER_TYPE_NORMAL = 0;
    int PMBR_MEMBER_TYPE_EXCLUSION = 1;
    int PMBR_MEMBER_TYPE_RESTRICTION = 2;

    /*************************************************************************
     * Promotion Sets
     ************************************************************************/
    int PSET_SELECTION_ANY = 1;
    int PSET_SELECTION_UNIQUE = 2;

    int PSET_SELECTION_NOT_ALL_SAME = 3;

    /*************************************************************************
     * Promotion Statuses
     ************************************************************************/
    int PROM_STATUS_AWAITING_AUTH = 1;
    int PROM_STATUS_AUTHORISED = 2;
    int PROM_STATUS_AWAITING_ACTIVATION = 3;
    int PROM_STATUS_ACTIVE = 4;
    int PROM_STATUS_REJECTED = 5;
    int PROM_STATUS_SUSPENDED = 6;
    int PROM_STATUS_CANCELLED = 7;

    /*************************************************************************
     * Promotion Thresholds
     ************************************************************************/
    int PTTY_QTY_BREAK = 1;
    int PTTY_MARK_DOWN = 2;
    int PTTY_VALUE_BREAK = 3;
    int PTTY_QTY_THRESHOLD = 4;
    int PTTY_VALUE_THRESHOLD = 5;
    int PTTY_RESTRICTION = 6;


    /*************************************************************************
     * Info Line Pump Operation.
     ************************************************************************/
    int VALT_INFO_LN_PUMP_OPERATION = 781;
    /**
     * Pump operation codes follow 781 * 100 + n, giving 78101 and 78102.
     */
    int VALC_INFO_LN_PUMP_OP_AUTH_START = 78101;
    int VALC_INFO_LN_PUMP_OP_DISPENSE_END = 78102;


    /*************************************************************************
     * Purchase Advice.
     ************************************************************************/
    // @formatter:off
    int VALT_PURCHASE_ADVICE_REASON = 240;
    // @formatter:on
    int VALC_PURCH_ADV_RSN_CUSTOMER                        = 2401;
    /**
     * Purchase advice codes use the type times 10, not times 100: reason 240 * 10 + 1 = 2401, and
     * status 270 gives 2701 onward. A single division cannot recover the type from every code in
     * this file.
     */
    int VALC_PURCH_ADV_RSN_STOCK                           = 2402;
    int VALC_PURCH_ADV_RSN_CORRECTIVE                      = 2403;
    // @formatter:off
    int VALT_PURCH_ADVICE_STATUS = 270;
    // @formatter:on
    int VALC_PURCH_ADVICE_STATUS_PREACKNOWLEDGED = 2701;
    int VALC_PURCH_ADVICE_STATUS_RECEIVED = 2702;
    int VALC_PURCH_ADVICE_STATUS_RECONCILED = 2703;

    /*************************************************************************
     * Purchase Invoice Header.
     ************************************************************************/
    // @formatter:off
    int VALT_PINH_STATUS = 721;
    // @formatter:on
    int VALC_PINH_STATUS_AWAITING_MATCH         = 72101;
    /**
     * Declaration order is not value order here. PARTIALLY_MATCHED is 72102, so by value it sits
     * between AWAITING_MATCH 72101 and MATCHED 72103. Any sorting or range test on these statuses
     * must use the values, not their position in this file.
     */
    int VALC_PINH_STATUS_MATCHED                = 72103;
    int VALC_PINH_STATUS_PAID                   = 72104;
    int VALC_PINH_STATUS_PARTIALLY_MATCHED      = 72102;

    /*************************************************************************
     * Purchase Invoice Line.
     ************************************************************************/
    // @formatter:off
    int VALT_PINL_STATUS = 722;
    // @formatter:on
    int VALC_PINL_STATUS_MATCHED                = 72202;
    /**
     * UNMATCHED is the lower value (72201), even though it is declared after MATCHED 72202.
     */
    int VALC_PINL_STATUS_UNMATCHED              = 72201;

    // @formatter:off
    int VALT_PINL_LINE_TYPE = 723;
    // @formatter:on
    int VALC_PINL_LINE_TYPE_ITEM                = 72301;

    /*************************************************************************
     * POE Type.
     ************************************************************************/
    // @formatter:off
    int VALT_POE_TYPE = 767;
    // @formatter:on
    int VALC_POE_PROD_VERIFIED                           = 767002;
    int VALC_POE_OTB_USED                                = 767003;
    int VALC_POE_UNCONFIRMED                             = 767004;
    int VALC_POE_EXPIRED                                 = 767005;
    int VALC_POE_ITEM_CANCELLED                          = 767008;
    int VALC_POE_FULFILMENT_CONFIRMED                    = 767010;
    int VALC_POE_ITEM_IDENTIFIED                         = 767011;
    int VALC_POE_AUTOMATIC_CANCELLATION                  = 767012;
    int VALC_POE_SUPPLIER_ORDER_REQUEST                  = 767013;
    int VALC_POE_ITEM_IN_STORE_WAREHOUSE                 = 767014;
    int VALC_POE_SUPPLIER_ORDER_CONF                     = 767015;
    int VALC_POE_FULFILMENT_REJECTED                     = 767016;
    int VALC_POE_PUBLISH_ORDER_REQUEST                   = 767017;
    int VALC_POE_ITEM_NOT_IDENTIFIED                     = 767018;  // Order item not identified
    /**
     * This value, 767007, is declared after 767018 but falls between EXPIRED 767005 and
     * ITEM_CANCELLED 767008 by value. Any new POE code needs a suffix that is unused across the
     * whole 767 block, not just the next one after the last line.
     */
    int VALC_POE_ITEM_IN_STORE = 767007;
    int PROU_CAPT_INFO_4473_DOCUMENT = 1;

    /*************************************************************************
     * Purchase Order Header.
     ************************************************************************/
    // @formatter:off
    int VALT_POH_STATUS = 621;
    // @formatter:on
    int VALC_POH_STATUS_ORDERED                        = 62101;
    int VALC_POH_STATUS_CONFIRMED                      = 62102;
    /**
     * Header and line statuses do not line up by a fixed offset. The header has PARTIAL_DESPATCH
     * 62103 before DESPATCHED 62104, while the line has DESPATCHED 62203 before PARTIAL_DESPATCH
     * 62204. So adding 100 to a header status does not give the matching line status.
     */
    int VALC_POH_STATUS_PARTIAL_DESPATCH               = 62103;
    int VALC_POH_STATUS_DESPATCHED                     = 62104;
    int VALC_POH_STATUS_RECEIVED                       = 62105;
    int VALC_POH_STATUS_PARTIAL_RECEIVE                = 62106;
    int VALC_POH_STATUS_CANCELLED                      = 62107;
    int VALC_POH_STATUS_UNCONFIRMED                    = 62108;
    int VALC_POH_STATUS_VOID                           = 62109;

    /*************************************************************************
     * Purchase Order Line.
     ************************************************************************/
    // @formatter:off
    int VALT_POL_STATUS = 622;
    // @formatter:on
    int VALC_POL_STATUS_ORDERED                       = 62201;
    int VALC_POL_STATUS_CONFIRMED                     = 62202;
    int VALC_POL_STATUS_DESPATCHED                    = 62203;
    int VALC_POL_STATUS_PARTIAL_DESPATCH              = 62204;
    /**
     * The received pair is also reversed against the header. Here PARTIAL_RECEIVED is 62205 and
     * RECEIVED is 62206; on the header, RECEIVED is 62105 and PARTIAL_RECEIVE is 62106.
     */
    int VALC_POL_STATUS_PARTIAL_RECEIVED              = 62205;
    int VALC_POL_STATUS_RECEIVED                      = 62206;
    int VALC_POL_STATUS_CANCELLED                     = 62207;

    /*************************************************************************
     * Person.
     ************************************************************************/
    /** Normal subject. */
    int PSUB_NORMAL = 1;


    /*************************************************************************
     * POTP Type.
     ************************************************************************/
    /** Stock. */
    int POTP_STOCK = 1;
    /** Special. */
    int POTP_SPECIAL = 2;
    /** Shoplist. */
    int POTP_SHOPLIST = 3;


    /*************************************************************************
     * Validation Type.
     ************************************************************************/
    // @formatter:off
    int VALT_PERSON_SALUTATION = 625;
    // @formatter:on
    // @formatter:off
    int VALT_PERSON_TITLE = 624;
    // @formatter:on
    // @formatter:off
    int VALT_PERSON_SURNAME_PREFIX = 626;
    // @formatter:on
    // @formatter:off
    int VALT_ADDITIONAL_NAME_PREFIX = 627;
    // @formatter:on

    /*************************************************************************
     * Print Job.
     ************************************************************************/
    int PRJB_STATUS_NOT_STARTED                    = 1;
    int PRJB_STATUS_IN_PROGRESS                    = 2;
    int PRJB_STATUS_COMPLETE                       = 3;
    int PRJB_STATUS_FAILURE                        = 4;

    /*************************************************************************
     * PRPT Status.
     ************************************************************************/
    int PRPT_STATUS_INITIAL                        = 1;
    int PRPT_STATUS_QUEUED                         = 2;
    int PRPT_STATUS_SPOOLING                       = 3;
    int PRPT_STATUS_COMPLETE                       = 4;
    int PRPT_STATUS_HELD                           = 5;
    int PRPT_STATUS_CANCELLED                      = 6;
    int PRPT_STATUS_FAILED                         = 7;

    /*************************************************************************
     * Print Property.
     ************************************************************************/
    // @formatter:off
    int VALT_PRINT_PROPERTY = 619;
    // @formatter:on
    int VALC_PROPERTY_PAPER_HANDLED                = 61901;
    int VALC_PROPERTY_PAPER_LOADED                 = 61902;
    int VALC_PROPERTY_PRINT_COLOUR                 = 61903;


    /*************************************************************************
     * Product Orientation.
     ************************************************************************/
    // @formatter:off
    int VALT_PRODUCT_ORIENTATION = 631;
    // @formatter:on


    /*************************************************************************
     * Purchase Order Header Raised.
     ************************************************************************/
    // @formatter:off
    int VALT_POH_RAISED = 789;
    // @formatter:on
    /** Manual order */
    int VALC_POH_RAISED_BY_MANUAL_ORDER         = 78901;
    /** PDT */
    int VALC_POH_RAISED_BY_PDT                  = 78902;
    /** Suggested order */
    int VALC_POH_RAISED_BY_SUGGESTED_ORDER      = 78903;
    /** External system */
    int VALC_POH_RAISED_BY_EXT_SYSTEM           = 78904;


    /*************************************************************************
     * Reason Action.
     ************************************************************************/
    // @formatter:off
    int VALT_REASON_ACTION = 550;
    // @formatter:on
    int VALC_REASON_ACTION_REFUND_REPLACE               = 55001;
    int VALC_REASON_ACTION_EXTRA_REFUND                 = 55002;
    int VALC_REASON_ACTION_GOODWILL_ITEM                = 55003;
    int VALC_REASON_ACTION_GOODWILL_GIFT_VOUCHER        = 55004;
    int VALC_REASON_ACTION_GOODWILL_CASH                = 55005;
    int VALC_REASON_ACTION_GOODWILL_DOUBLE_REFUND_SVR   = 55006;
    int VALC_REASON_ACTION_STOCK_MOVEMENT               = 55007;
    int VALC_REASON_ACTION_AUTO_GENERATE_GOODS_RETURN   = 55008;
    int VALC_REASON_ACTION_AUTO_GENERATE_SUPPLIER_CLAIM = 55009;
    int VALC_REASON_ACTION_UPDATE_SBO_ACT_RTC           = 55010;




    /*************************************************************************
     * Reason Group.
     ************************************************************************/
    // @formatter:off
    int VALT_REASON_GROUP = 617;
    // @formatter:on
    int VALC_REASON_GROUP_STAFF_DISCOUNT = 61701;


    /*************************************************************************
     * Reason Reference.
     ************************************************************************/
    int RESN_REF_NONE = 0;
    /**
     * NONE is 0, so an int left at Java's default reads as no reference.
     */
    int RESN_REF_RAIN_CHECK_TXN_NUMBER = 1;
    int RESN_REF_COUPON_NUMBER = 2;
    int RESN_REF_ADVERT = 3;

    /*************************************************************************
     * Reason Sign.
     ************************************************************************/
    int RESN_SIGN_NEGATIVE = 0;
    /**
     * NEGATIVE is 0, so an int left at Java's default reads as a negative sign, not as no sign.
     */
    int RESN_SIGN_POSITIVE = 1;
    int RESN_SIGN_USER_DEFINED = 2;

    /*************************************************************************
     * Reason Type.
     ************************************************************************/
    int RSTY_LINE_DISCOUNT = 1;
    int RSTY_TRANS_DISCOUNT = 2;
    int RSTY_PRICE_OVERRIDE = 3;
    /**
     * No reason type with value 4 is declared in this file; the values jump from PRICE_OVERRIDE 3
     * to PAY_IN 5.
     */
    int RSTY_PAY_IN = 5;
    int RSTY_PAY_OUT = 6;
    int RSTY_NO_SALE = 7;
    int RSTY_PROMOTION = 8;
    int RSTY_VOID = 9;
    int RSTY_STOCK_ADJUSTMENT = 10;
    int RSTY_REFUND = 11;
    int RSTY_POST_VOID = 12;
    int RSTY_PRICE_AMEND = 13;
    int RSTY_FAULT = 14;
    int RSTY_GOODWILL = 15;
    int RSTY_TILL_MEDIA_EXCHANGE = 16;
    int RSTY_TILL_SYSTEM = 17;
    int RSTY_DEPT_SALE = 18;
    int RSTY_AUDIT_ACTION = 19;
    int RSTY_KEYED_CARD = 20;
    int RSTY_KEYED_CARD_REFUND = 21;
    int RSTY_KEYED_CARD_CNP = 22;
    int RSTY_CO_MEDIA_EXCHANGE = 23;
    int RSTY_ORDER_PUBLICATION = 24;
    int RSTY_CANCEL_ORDER_LINE = 25;
    int RSTY_CANCEL_ORDER = 26;
    int RSTY_CONTACT = 27;
    int RSTY_STOCK_TRANSFER_RETURN = 28;
    int RSTY_STOCK_WASTAGE = 29;
    int RSTY_GOODS_RETURN = 30;
    int RSTY_SUPPLIER_CLAIM = 31;
    int RSTY_SUPPLIER_CLAIM_DISPUTE = 32;
    int RSTY_SUPPLIER_CLAIM_SETTLEMENT = 33;
    int RSTY_KEYED_CARD_SWIPE_FAILED = 34;
    int RSTY_STOCK_MOVEMENT = 35;
    int RSTY_STOCK_REVALUATION = 36;
    int RSTY_PAYMENT_ORIGIN = 37;
    int RSTY_TRANS_TIP = 38;
    int RSTY_CREDIT_AGREEMENT_REJECTION = 39;
    int RSTY_AGE_RESTRICTION = 40;
    int RSTY_FAULT_LOCATION = 41;
    int RSTY_FAULT_CLASSIFICATION = 42;
    int RSTY_DEFECT = 43;
    int RSTY_BREAKAGE = 44;

    /**
     * These codes follow 636 * 100 + n, giving 63601 and 63602, even though their type
     * VALT_FULFIL_TYPE_RETURN is declared after them.
     */
    int VALC_FULFIL_TYPE_RETURN_FOR_COLLECTION = 63601;
    int VALC_FULFIL_TYPE_RETURN_BY_CUSTOMER = 63602;
    int VALT_FULFIL_TYPE_RETURN = 636;

    /*************************************************************************
     * Return Location.
     ************************************************************************/
    // @formatter:off
    int VALT_RETURN_LOCN = 769;
    // @formatter:on
    int VALC_RETN_LOCN_STORE                         = 76901;
    int VALC_RETN_LOCN_STOCK                         = 76902;
    int VALC_RETN_LOCN_SUPPLIER                      = 76903;
    int VALC_RETN_LOCN_SERVICE                       = 76904;


    /*************************************************************************
     * Return Owner.
     ************************************************************************/
    /** Customer Order. */
    int RETN_OWNER_CUSTOMER_ORDER = 1;
    /** Purchase Order */
    int RETN_OWNER_PURCHASE_ORDER = 2;


    /*************************************************************************
     * RTCP Type.
     ************************************************************************/
    /** Percentage Reduction. */
    int RTCP_TYPE_PERCENTAGE_REDUCTION = 1;
    /** Enter Price. */
    int RTCP_TYPE_ENTER_PRICE = 2;


    /*************************************************************************
     * Report Print Option.
     ************************************************************************/
    /** Print Breakdown. */
    int PRGP_REPORT_PRINT_BREAKDOWN = 1;
    /** Print Summary. */
    int PRGP_REPORT_PRINT_SUMMARY = 2;
    /** Print Summary and Breakdown. */
    int PRGP_REPORT_PRINT_SUMMARY_AND_BREAKDOWN = 3;

    /*************************************************************************
     * SBO Balance Type.
     ************************************************************************/
    // @formatter:off
    int VALT_SBO_BAL_TYPE = 797;
    // @formatter:on
    int VALC_SBO_BAL_TYPE_THEORETICAL                     = 79701;
    int VALC_SBO_BAL_TYPE_CURRENT                         = 79702;

    /*************************************************************************
     * SBO Calculation Type.
     ************************************************************************/
    // @formatter:off
    int VALT_SBO_CALC_TYPE = 796;
    // @formatter:on
    int VALC_SBO_CALC_TYPE_SALES                          = 79601;
    int VALC_SBO_CALC_TYPE_MIN_STOCK                      = 79602;
    int VALC_SBO_CALC_TYPE_SALES_AND_MIN_STOCK            = 79603;
    int VALC_SBO_CALC_TYPE_REORDER_LEVEL                  = 79604;

    /*************************************************************************
     * SBO Process Error Type.
     ************************************************************************/
    // @formatter:off
    int VALT_SBO_PROCESS_ERROR = 799;
    // @formatter:on
    int VALC_SBOP_ERROR_ORDER_DAY_SUPPLIER              = 79901;
    int VALC_SBOP_ERROR_ORDER_DAY_STORE                 = 79902;
    int VALC_SBOP_ERROR_SUPP_STATUS_HELD                = 79903;
    int VALC_SBOP_ERROR_SUPP_STATUS_DELETED             = 79904;
    int VALC_SBOP_ERROR_NO_PRODUCTS                     = 79905;
    int VALC_SBOP_ERROR_MAX_ADV_DAYS                    = 79906;
    int VALC_SBOP_ERROR_SUP_MIN_ORD_VALUE               = 79907;
    int VALC_SBOP_ERROR_SUP_MIN_ORD_QTY                 = 79908;

    /*************************************************************************
     * SBO Process Line Error Type.
     ************************************************************************/
    // @formatter:off
    int VALT_SBO_PROCESS_LINE_ERROR = 801;
    // @formatter:on
    int VALC_SBOL_ERROR_SUPP_HELD                       = 80101;
    int VALC_SBOL_ERROR_SUPP_DELETED                    = 80102;
    int VALC_SBOL_ERROR_PROF_NOT_LIVE                   = 80103;
    int VALC_SBOL_ERROR_NO_AVG_DATA                     = 80104;

    /*************************************************************************
     * Seasonal Adjustment Type.
     ************************************************************************/
    // @formatter:off
    int VALT_SEASONAL_ADJUSTMENT_TYPE = 798;
    // @formatter:on
    int VALC_SEASONAL_ADJ_WEIGHTED                          = 79801;
    int VALC_SEASONAL_ADJ_FORECAST                          = 79802;
    int VALC_SEASONAL_ADJ_HISTORY                           = 79803;
    int VALC_SEASONAL_ADJ_BEST                              = 79804;


    /**
     * The codes of this type are declared under Selling Code at the end of the file. They use the
     * times-1000 layout, so 110 gives 110001 onward.
     */
    int VALT_SELLING_CODE = 110;

    int VALT_STOCK_EVENT_TYPE = 802;

    /**
     * With a two-digit suffix, type 802 holds at most 80201 to 80299. A suffix of 100 would give
     * 80300, which falls in the range of type 803.
     */
    int VALC_STOCK_EVENT_OUT_OF_STOCK_START                 = 80201;
    int VALC_STOCK_EVENT_OUT_OF_STOCK_FINISH                = 80202;
    int VALC_STOCK_EVENT_GAP_START                          = 80203;
    int VALC_STOCK_EVENT_GAP_FINISH                         = 80204;
    int VALC_STOCK_EVENT_STOCK_LOW_START                    = 80205;
    int VALC_STOCK_EVENT_STOCK_LOW_FINISH                   = 80206;
    int VALC_STOCK_EVENT_BANK_HOLIDAY                       = 80207;
    int VALC_STOCK_EVENT_NATIONAL_EVENT                     = 80208;
    int VALC_STOCK_EVENT_LOCAL_EVENT                        = 80209;
    int VALC_STOCK_EVENT_WEATHER                            = 80210;

    /*************************************************************************
     * ORSL recurrence constants.
     ************************************************************************/
    // Frequency
    int ORSL_FREQ_WEEKLY                                    = 1;
    int ORSL_FREQ_FORTNIGHTLY                               = 2;
    int ORSL_FREQ_MONTHLY                                   = 3;
    int ORSL_FREQ_YEARLY                                    = 4;

    // Days of the Week
    int ORSL_DAY_MON                                        = 1;
    int ORSL_DAY_TUE                                        = 2;
    int ORSL_DAY_WED                                        = 3;
    int ORSL_DAY_THU                                        = 4;
    int ORSL_DAY_FRI                                        = 5;
    int ORSL_DAY_SAT                                        = 6;
    int ORSL_DAY_SUN                                        = 7;


    /*************************************************************************
     * Plan Type
     ************************************************************************/
    int VALT_PLAN_TYPE                                      = 772;

    /**
     * Plan type codes follow 772 * 100 + n, giving 77201 and 77202.
     */
    int VALC_PLAN_TYPE_SM                                   = 77201;
    int VALC_PLAN_TYPE_NONSM                                = 77202;


    int VALT_SECTION_CHANGE_TYPE                            = 633;

    /*************************************************************************
     * SSHD Status
     ************************************************************************/
    int SSHD_STATUS_NEW                                     = 0;
    /**
     * NEW is 0, and ERROR_RESEND_RECEIVED is 6, after CANCELLED 5. Value order does not follow any
     * one progression of states, so range tests such as "at least COMPLETE" would also match
     * cancelled and error states.
     */
    int SSHD_STATUS_PROCESSING                              = 1;
    int SSHD_STATUS_COMPLETE                                = 2;
    int SSHD_STATUS_ERROR_RESEND_REQUESTED                  = 3;
    int SSHD_STATUS_ERROR_INTERVENTION_REQUIRED             = 4;
    int SSHD_STATUS_CANCELLED                               = 5;
    int SSHD_STATUS_ERROR_RESEND_RECEIVED                   = 6;

    int SSDE_ITEM_TYPE_NORMAL                               = 0;
    /**
     * NORMAL is 0, so an int left at Java's default reads as a normal item.
     */
    int SSDE_ITEM_TYPE_REDUCED_TO_CLEAR                     = 1;
    int SSDE_ITEM_TYPE_REDUCE_TO_ZERO                       = 2;
    int SSDE_ITEM_TYPE_NON_STOCK_ITEM                       = 3;
    int SSDE_ITEM_TYPE_REDUCED_SERVICE_CHARGE               = 4;

    /*************************************************************************
     * Selling Code
     ************************************************************************/
    int VALC_SELLING_CODE_UPCA                      = 110001;
    int VALC_SELLING_CODE_VELOCITY                  = 110002;
    int VALC_SELLING_CODE_CODABAR                   = 110003;
    int VALC_SELLING_CODE_ZIP4                      = 110004;
    int VALC_SELLING_CODE_EAN8                      = 110008;
    int VALC_SELLING_CODE_EAN13                     = 110013;
    int VALC_SELLING_CODE_2OF5                      = 110025;
    int VALC_SELLING_CODE_3OF9                      = 110039;
    int VALC_SELLING_CODE_93                        = 110093;
    int VALC_SELLING_CODE_128                       = 110128;

   /**
 * Constants for schema value types and value codes.
 */
	
	/**
	 * Every field here is a compile-time constant, so Java copies its value into each class that
	 * reads it. After changing a value, recompile every user, or already-built classes keep the
	 * old number. A value code is normally its value type followed by a sequence number: type 500
	 * gives codes 50001 to 50005 below.
	 */
	public static final int    VALT_SESSION_CREATION = 500;
	public static final int    VALC_SESSION_CREATION_NORMAL = 50001;
	public static final int    VALC_SESSION_CREATION_AUTO = 50002;
	public static final int    VALC_SESSION_CREATION_DORMANT = 50003;
	public static final int    VALC_SESSION_CREATION_PREDECLARE = 50004;
	public static final int    VALC_SESSION_CREATION_FIXED_FLOAT = 50005;
	/**
	 * Session event codes are single characters and all distinct (V, W, U, D, F, X, B, S, I, P, H,
	 * R, Z, T, E, C, Y, A). A new event needs a letter not already taken here, or two events can
	 * no longer be told apart.
	 */
	public static final String SESSION_EVENT_ACTIVATED = "V";
	public static final String SESSION_EVENT_WAITING_FOR_COLLECTION = "W";
	public static final String SESSION_EVENT_WAS_WAITING_NOW_COLLECTED = "U";
	public static final String SESSION_EVENT_DECLARATION = "D";
	public static final String SESSION_EVENT_FLOAT = "F";
	public static final String SESSION_EVENT_EXCLUDED_FLOAT = "X";
	public static final String SESSION_EVENT_BANKING = "B";
	public static final String SESSION_EVENT_SUNDRY = "S";
	public static final String SESSION_EVENT_PAID_IN = "I";
	public static final String SESSION_EVENT_PICKUP = "P";
	public static final String SESSION_EVENT_HEAD_OFFICE = "H";
	public static final String SESSION_EVENT_RECONCILED = "R";
	public static final String SESSION_EVENT_SESSION_LOCKED = "Z";
	public static final String SESSION_EVENT_TRANSACTIONS = "T";
	public static final String SESSION_EVENT_ENDED = "E";
	public static final String SESSION_EVENT_CANCELLED = "C";
	public static final String SESSION_EVENT_ABANDONED_OR_SAVED = "Y";
	public static final String SESSION_EVENT_AUTO_RECONCILED = "A";
	public static final int    VALT_AUTO_RECONCILE = 530;
	public static final int    VALC_AUTO_RECONCILE_ALWAYS = 53001;
	public static final int    VALC_AUTO_RECONCILE_NEVER = 53002;
	public static final int    VALC_AUTO_RECONCILE_SAFE_ONLY = 53003;
	public static final int    VALT_SHELF_EDGE_LABEL_STATUS = 765;
	public static final int    VALC_SEL_STATUS_AWAITING_PROCESSING = 76501;
	public static final int    VALC_SEL_STATUS_PRINTED = 76502;
	public static final int    VALC_SEL_STATUS_DELETED = 76503;
	public static final int    VALT_SHELF_EDGE_REASON = 340;
	public static final int    VALC_SHELF_EDGE_REASON_FILEGEN = 34001;
	public static final int    VALC_SHELF_EDGE_REASON_MANUAL = 34002;
	public static final int    VALC_SHELF_EDGE_REASON_PDT = 34003;
	/**
	 * A value code can also act as the value type of a nested list. 34001 is the FILEGEN reason
	 * code above and also the type whose codes are 34001 * 100 + n, giving 3400101 to 3400103.
	 */
	public static final int    VALT_SHELF_EDGE_REASON_FILEGEN = 34001;
	public static final int    VALC_SHELF_EDGE_FILEGEN_PRICEINC = 3400101;
	public static final int    VALC_SHELF_EDGE_FILEGEN_PRICEDEC = 3400102;
	public static final int    VALC_SHELF_EDGE_FILEGEN_OTHER = 3400103;
	public static final int    VALT_SHELF_EDGE_REASON_MANUAL = 34002;
	public static final int    VALC_SHELF_EDGE_MANUAL_PRICEINC = 3400201;
	public static final int    VALC_SHELF_EDGE_MANUAL_PRICEDEC = 3400202;
	public static final int    VALC_SHELF_EDGE_MANUAL_OTHER = 3400203;
	public static final int    VALT_SHELF_EDGE_REASON_PDT = 34003;
	public static final int    VALC_SHELF_EDGE_PDT_MANRQST = 3400301;
	public static final int    VALT_SHELF_EDGE_REASON_ADHOC = 34004;
	public static final int    VALC_SHELF_EDGE_ADHOC_MANRQST = 3400401;
	/**
	 * ORDER_PRINT (3) equals PRINT | ORDER (1 | 2), so it matches both requests if the value is
	 * tested bit by bit.
	 */
	public static final int    SELP_REQUEST_PRINT = 1;
	public static final int    SELP_REQUEST_ORDER = 2;
	public static final int    SELP_REQUEST_ORDER_PRINT = 3;
	/**
	 * Zero is a real status here, so an int field that was never set reads as ORDER_NOT_REQUIRED
	 * rather than as missing.
	 */
	public static final int    SELP_STATUS_ORDER_NOT_REQUIRED = 0;
	public static final int    SELP_STATUS_ORDER_REQUESTED = 1;
	public static final int    SELP_STATUS_ORDER_EXTRACTED = 2;
	public static final int    SKU_SUPPLIER_STATUS_ACTIVE = 1;
	public static final int    SKU_SUPPLIER_STATUS_DELETED = 2;
	public static final int    VALT_SPECTACLE_LENS_MATERIAL = 820;
	public static final int    VALC_SLEN_MATERIAL_GLASS = 82001;
	public static final int    VALC_SLEN_MATERIAL_PLASTIC = 82002;
	public static final int    VALC_SLEN_MATERIAL_POLYCARBONATE = 82003;
	public static final int    VALC_SLEN_MATERIAL_TRIVEX = 82004;
	public static final int    VALT_SPECTACLE_LENS_TYPE = 819;
	public static final int    VALC_SLEN_TYPE_SINGLE_VISION = 81901;
	public static final int    VALC_SLEN_TYPE_BIFOCAL = 81902;
	public static final int    VALC_SLEN_TYPE_TRIFOCAL = 81903;
	public static final int    VALC_SLEN_TYPE_PROGRESSIVE = 81904;
	public static final int    VALC_SLEN_TYPE_WORKSTATION = 81905;
	public static final int    VALT_STAFF_WASTE_CATEGORY = 810;
	public static final int    VALT_STAFF_DISCOUNT_CATEGORY = 570;
	public static final int    VALT_STOCK_ACCOUNT_METHOD = 704;
	public static final int    VALC_STOCK_ACCOUNT_METHOD_QUANTITY = 70401;
	public static final int    VALC_STOCK_ACCOUNT_METHOD_VALUE = 70402;
	public static final int    VALC_STOCK_ACCOUNT_METHOD_QUANTITY_VALUE = 70403;
	public static final int    VALT_ADJUST_REASON = 310;
	public static final int    VALT_STOCK_CATEGORY = 260;
	/**
	 * This list appends one digit to its type rather than two. Type 260 gives 2601 to 2608, as do
	 * 280, 250, 70 and 140 below, while type 60 gives 6001. A code therefore cannot be derived
	 * from its type by one formula, so compare against the named constants.
	 */
	public static final int    VALC_STOCK_CATEGORY_LAYAWAY = 2601;
	public static final int    VALC_STOCK_CATEGORY_IN_TRANSIT = 2602;
	public static final int    VALC_STOCK_CATEGORY_SALEABLE = 2603;
	public static final int    VALC_STOCK_CATEGORY_DESP_REGISTER = 2604;
	public static final int    VALC_STOCK_CATEGORY_RESERVED = 2605;
	public static final int    VALC_STOCK_CATEGORY_NOT_SALEABLE = 2606;
	public static final int    VALC_STOCK_CATEGORY_RETURN = 2607;
	public static final int    VALC_STOCK_CATEGORY_IN_RECEIPT = 2608;
	public static final int    VALT_STOCK_CONDITION = 280;
	public static final int    VALC_STOCK_CONDITION_PRISTINE = 2801;
	public static final int    VALC_STOCK_CONDITION_FGEP = 2802;
	public static final int    VALC_STOCK_CONDITION_FAULTY = 2803;
	public static final int    VALC_STOCK_CONDITION_DAMAGED = 2804;
	public static final int    VALT_STOCK_DOC_TYPE = 250;
	public static final int    VALC_STK_DOC_TYPE_BRANCH_INVOICE = 2501;
	public static final int    VALC_STK_DOC_TYPE_TRANSFER_NOTE = 2502;
	public static final int    VALC_STK_DOC_TYPE_SUPPLIER_INVOICE = 2503;
	/**
	 * Plain ordinals like these are numbered within their own prefix, not across the file. The
	 * same small number means different things in different lists.
	 */
	public static final int    SIDT_ENTRY_DETAIL = 1;
	public static final int    SIDT_DELETION_DETAIL = 2;
	public static final int    SIDT_DISPATCH_DETAIL = 3;
	public static final int    SMOV_DOC_TYPE_DELIVERY_NOTE = 1;
	public static final int    SMOV_DOC_TYPE_GOODS_IN = 2;
	public static final int    SMOV_DOC_TYPE_DISPATCH_NOTE = 3;
	public static final int    SMOV_DOC_TYPE_STOCK_TAKE = 4;
	public static final int    SMOV_DOC_LINE_STAT_PART_COMPLETE = 1;
	public static final int    SMOV_DOC_LINE_STAT_COMPLETE = 2;
	/**
	 * Movement types run from 1 to 20 without gaps, and each number names exactly one kind of
	 * movement.
	 */
	public static final int    STMT_SALES_TRANSACTION = 1;
	public static final int    STMT_RETURNS_TRANSACTION = 2;
	public static final int    STMT_STOCK_TAKE = 3;
	public static final int    STMT_GOODS_IN_DELIVERY_NOTE = 4;
	public static final int    STMT_GOODS_IN_MANUAL_ADJUSTMENT = 5;
	public static final int    STMT_GOODS_IN_DIRECT_DELIVERY = 6;
	public static final int    STMT_STOCK_ADJUSTMENT_FROM_HOST = 7;
	public static final int    STMT_TRANSFER_INTERNAL = 8;
	public static final int    STMT_TRANSFER_EXTERNAL_IN = 9;
	public static final int    STMT_TRANSFER_EXTERNAL_OUT = 10;
	public static final int    STMT_CONDITION_CHANGE = 11;
	public static final int    STMT_CATEGORY_CHANGE = 12;
	public static final int    STMT_CORRECTION = 13;
	public static final int    STMT_WASTAGE = 14;
	public static final int    STMT_GOODS_IN_DELIVERY_NOTE_CONSTITUENT = 15;
	public static final int    STMT_GOODS_IN_DIRECT_DELIVERY_ADJUSTMENT = 16;
	public static final int    STMT_GOODS_RETURN = 17;
	public static final int    STMT_TEST_SAMPLING = 18;
	public static final int    STMT_STOCK_TAKE_FISCAL = 19;
	public static final int    STMT_ITEM_RECLASSIFICATION = 20;
	public static final int    STCK_OWN_KEY_TYPE_COMPANY = 1;
	public static final int    STCK_OWN_KEY_TYPE_SUPPLIER = 2;
	public static final int    VALT_STOCK_POSITION_TYPE = 784;
	public static final int    VALC_STOCK_POSITION_EOD_FORECOURT = 78301;
	public static final int    VALC_STOCK_POSITION_SCHEDULED = 78302;
	public static final int    VALT_STOCK_POSITION_CALCULATION = 783;
	public static final int    VALT_STOCK_POSITION_CLOSURE_TYPE = 786;
	public static final int    VALT_STOCK_POSITION_STATUS = 785;
	public static final int    VALT_STOCK_RESERVATION_STATUS = 720;
	public static final int    VALC_STRS_STATUS_UNCONFIRMED = 72001;
	public static final int    VALC_STRS_STATUS_CONFIRMED = 72002;
	public static final int    VALT_STRV_STATUS = 711;
	public static final int    VALC_STRV_STATUS_PENDING = 71101;
	public static final int    VALC_STRV_STATUS_COMPLETE = 71102;
	public static final int    VALC_STRV_STATUS_IN_PROGRESS = 71103;
	public static final int    VALT_STOCK_TAKE_DEPARTMENT_STATUS = 774;
	public static final int    VALC_STOCK_TAKE_DEPARTMENT_STATUS_OPEN = 77401;
	public static final int    VALC_STOCK_TAKE_DEPARTMENT_STATUS_DELETED = 77402;
	public static final int    VALT_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK = 791;
	public static final int    VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_QUANTITY = 79101;
	public static final int    VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_TOLERANCE = 79102;
	public static final int    VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_PRICE = 79103;
	public static final int    VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_PRICE_QUANTITY = 79104;
	public static final int    VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECKED = 79105;
	public static final int    VALC_STOCK_TAKE_LINE_PLAUSIBILITY_NOT_CHECKED = 79106;
	public static final int    VALT_STOCK_TAKE_LINE_STATUS = 718;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_OPEN = 71801;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_COMPLETE = 71802;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_CANCELLED = 71803;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_UNKNOWN = 71804;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_ZERO = 71805;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_TRANSFER_RETURN = 71806;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_CONFIRMED = 71807;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_CORRECTED = 71808;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_DELETED = 71809;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_SUPERCEDED = 71810;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_STOCK_UPDATED = 71811;
	/**
	 * These check outcomes reuse names from the plausibility-check list (79101, 79102) with
	 * different numbers. A value from one list never equals its namesake in the other.
	 */
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_CHECK_FAILED_QUANTITY = 71812;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_CHECK_FAILED_TOLERANCE = 71813;
	public static final int    VALC_STOCK_TAKE_LINE_STATUS_CHECKED = 71814;
	public static final int    VALT_STOCK_TAKE_LINE_TYPE = 716;
	public static final int    VALC_STOCK_TAKE_LINE_TYPE_DELIVERY_NOTE = 71601;
	public static final int    VALC_STOCK_TAKE_LINE_TYPE_COUNTED = 71602;
	public static final int    VALC_STOCK_TAKE_LINE_TYPE_CONSIGNMENT = 71603;
	public static final int    VALC_STOCK_TAKE_LINE_TYPE_AGGREGATED = 71604;
	public static final int    VALC_STOCK_TAKE_LINE_TYPE_AGGREGATED_TO_PUBLISH = 71605;
	
	/**
	 * Key types reuse numbers with different meanings by prefix: PRODUCT is 1 for STLI, 3 for SALW
	 * and 2 for SEAD. Match a key type only against the constant with the same prefix.
	 */
	public static final int    STLI_KEY_TYPE_PRODUCT = 1;
	public static final int    STLI_KEY_TYPE_PRODUCT_GROUP = 2;
	public static final int    VALT_STOCK_TAKE_SECTION_STATUS = 788;
	public static final int    VALC_STOCK_TAKE_SECTION_STATUS_OPEN = 78801;
	public static final int    VALC_STOCK_TAKE_SECTION_STATUS_EMPTY = 78802;
	public static final int    VALC_STOCK_TAKE_SECTION_STATUS_RECORDING_IN_PROGRESS = 78803;
	public static final int    VALC_STOCK_TAKE_SECTION_STATUS_RECORDING_IN_COMPLETE = 78804;
	public static final int    VALC_STOCK_TAKE_SECTION_STATUS_AUDIT_IN_PROGRESS = 78805;
	public static final int    VALC_STOCK_TAKE_SECTION_STATUS_AUDIT_IN_COMPLETE = 78806;
	public static final int    VALC_STOCK_TAKE_SECTION_STATUS_DELETED = 78807;
	public static final int    STST_SALES_AREA = 1;
	public static final int    STST_STORE_WAREHOUSE = 2;
	public static final int    STST_PRE_STOCK_TAKE = 3;
	public static final int    STST_DELIVERY_NOTE = 4;
	public static final int    STST_CONSIGNMENT = 5;
	public static final int    VALC_STOCK_TAKE_SECTION_TYPE_LINK_STATUS_OPEN = 77301;
	public static final int    VALC_STOCK_TAKE_SECTION_TYPE_LINK_STATUS_COMPLETE = 77302;
	public static final int    VALC_STOCK_TAKE_SECTION_TYPE_LINK_STATUS_IN_PROGRESS = 77303;
	public static final int    VALT_STOCK_TAKE_SECTION_TYPE_LINK_STATUS = 773;
	public static final int    VALT_STOCK_TAKE_STATUS = 717;
	public static final int    VALC_STOCK_TAKE_STATUS_OPEN = 71701;
	public static final int    VALC_STOCK_TAKE_STATUS_IN_PROGRESS = 71702;
	public static final int    VALC_STOCK_TAKE_STATUS_COMPLETE = 71703;
	public static final int    VALC_STOCK_TAKE_STATUS_ADJUSTING_STOCKS = 71704;
	public static final int    VALC_STOCK_TAKE_STATUS_AGGREGATING_LINES = 71705;
	public static final int    VALC_STOCK_TAKE_STATUS_DELETED = 71706;
	public static final int    VALT_STOCK_TAKE_TYPE = 731;
	public static final int    VALC_STOCK_TAKE_TYPE_LEGAL = 73101;
	public static final int    VALC_STOCK_TAKE_TYPE_OPERATIONAL = 73102;
	public static final int    VALC_STOCK_TAKE_TYPE_PRE_STOCK_TAKE = 73103;
	public static final int    VALT_STOCK_TYPE = 70;
	public static final int    VALC_STK_TYPE_STOCKABLE = 701;
	public static final int    VALC_STK_TYPE_NON_STOCKABLE = 702;
	public static final int    VALC_STK_TYPE_INTANGIBLE = 703;
	public static final int    VALT_SUMMARY_TXN = 360;
	public static final int    VALC_SUMMARY_TXN_SALES = 36001;
	public static final int    VALT_SOL_STATUS = 620;
	public static final int    VALC_SOL_STATUS_ACTIVE = 62001;
	public static final int    VALC_SOL_STATUS_HELD = 62002;
	public static final int    VALC_SOL_STATUS_DELETED = 62003;
	public static final int    VALT_SOPL_STATUS = 777;
	public static final int    VALC_SOPL_STATUS_ACTIVE = 77701;
	public static final int    VALC_SOPL_STATUS_OBSOLETE = 77702;
	public static final int    VALT_SUPPLIER_TYPE = 230;
	public static final int    VALC_SUPP_TYPE_STOCK = 23001;
	public static final int    VALC_SUPP_TYPE_SERVICE = 23002;
	public static final int    VALC_SUPP_TYPE_STK_AND_SERV = 23003;
	public static final int    VALT_SUPPLY = 601;
	public static final int    VALC_SUPPLY_DIRECT = 60101;
	public static final int    VALC_SUPPLY_WAREHOUSE = 60102;
	public static final int    TIME_CLOCK_IN_OUT = 1;
	public static final int    TIME_CLOCK_BREAK = 2;
	public static final int    TIME_CLOCK_BULK = 3;
	public static final int    SALW_KEY_TYPE_OUTLET = 1;
	public static final int    SALW_KEY_TYPE_PRODUCT_GROUP = 2;
	public static final int    SALW_KEY_TYPE_PRODUCT = 3;
	public static final int    VALT_SINL_LINE_TYPE = 60;
	public static final int    VALC_SINL_LINE_TYPE_SALE = 6001;
	public static final int    VALC_SINL_LINE_TYPE_REFUND = 6002;
	public static final int    VALC_SINL_LINE_TYPE_TAX = 6003;
	public static final int    VALC_SINL_LINE_TYPE_DISCOUNT = 6004;
	public static final int    VALC_SINL_LINE_TYPE_HEADER = 6005;
	public static final int    SEAD_KEY_TYPE_PRODUCT_GROUP = 1;
	public static final int    SEAD_KEY_TYPE_PRODUCT = 2;
	public static final int    SCLL_DOC_TYPE_DELIVERY_NOTE = 1;
	public static final int    SCLL_DOC_TYPE_PURCHASE_ORDER = 2;
	public static final int    SCLL_DOC_TYPE_INVOICE = 3;
	public static final int    SCLL_DOC_TYPE_CREDIT_NOTE = 4;
	public static final int    SCLL_DOC_TYPE_NON_SYSTEM = 5;
	public static final int    SCLL_DOC_TYPE_CUSTOMER_RETURN = 6;
	public static final int    SCLL_DOC_TYPE_GOODS_IN = 7;
	public static final int    SCLL_DOC_TYPE_DISPATCH_NOTE = 8;
	public static final int    VALT_SCLH_STATUS = 778;
	/**
	 * Header (SCLH) and line (SCLL) statuses share names but not order. VOID is the first header
	 * code (77801) and the third line code (77903), so a line status cannot be obtained from a
	 * header status by adding an offset.
	 */
	public static final int    VALC_SCLH_STATUS_VOID = 77801;
	public static final int    VALC_SCLH_STATUS_CANCELLED = 77802;
	public static final int    VALC_SCLH_STATUS_IN_PROGRESS = 77803;
	public static final int    VALC_SCLH_STATUS_DISPUTE = 77804;
	public static final int    VALC_SCLH_STATUS_SETTLED = 77805;
	public static final int    VALC_SCLH_STATUS_COMPLETE = 77806;
	public static final int    VALC_SCLH_STATUS_UNCONFIRMED = 77807;
	public static final int    VALC_SCLH_STATUS_CONFIRMED = 77808;
	public static final int    VALT_SCLL_STATUS = 779;
	public static final int    VALC_SCLL_STATUS_UNCONFIRMED = 77901;
	public static final int    VALC_SCLL_STATUS_CONFIRMED = 77902;
	public static final int    VALC_SCLL_STATUS_VOID = 77903;
	public static final int    VALC_SCLL_STATUS_CANCELLED = 77904;
	public static final int    VALC_SCLL_STATUS_DISPUTE = 77905;
	public static final int    VALC_SCLL_STATUS_SETTLED = 77906;
	public static final int    VALC_SCLL_STATUS_COMPLETE = 77907;
	public static final int    TAX_LEVEL_HEADER = 1;
	public static final int    TAX_LEVEL_LINE = 2;
	public static final int    TAX_OWNER_TYPE_CUSTOMER_ORDER = 1;
	public static final int    TXRL_CALCULATION_METHOD_PERCENTAGE = 1;
	public static final int    TXRL_CALCULATION_METHOD_AMOUNT = 2;
	public static final int    VALT_TEMPLATE_TYPE = 618;
	public static final int    VALC_TEMPLATE_LABEL = 61801;
	public static final int    VALC_TEMPLATE_REPORT = 61802;
	public static final int    VALC_TEMPLATE_PLANOGRAM = 61803;
	public static final int    VALC_TEMPLATE_DISPLAY = 61804;
	public static final int    VALC_TEMPLATE_RTC = 61805;
	public static final int    VALC_TEMPLATE_PROMOTION = 61806;
	/**
	 * ONLINE_WHOLE_TX is 0, so an int field that was never set reads as an online whole
	 * transaction.
	 */
	public static final int    TXHD_TILL_ONLINE_WHOLE_TX = 0;
	public static final int    TXHD_TILL_OFFLINE_WHOLE_TX = 1;
	public static final int    TXHD_TILL_OFFLINE_PART_TX = 2;
	public static final int    TXCE_CLOCK_IN = 1;
	public static final int    TXCE_CLOCK_OUT = 2;
	public static final int    TXCE_BREAK_START = 3;
	public static final int    TXCE_BREAK_END = 4;
	public static final int    TXCE_BULK_ENTRY = 5;
	public static final int    TIME_DISPLAY_FORMAT_24HR = 2;
	public static final int    VALT_DURATION_UNIT = 140;
	/**
	 * MONTH is 1402 and YEAR is 1401, so the numeric order of these codes does not follow unit
	 * size. Do not sort or compare durations by code.
	 */
	public static final int    VALC_DURATION_MONTH = 1402;
	public static final int    VALC_DURATION_YEAR = 1401;
	public static final int    VALT_TIME_PERIODS = 635;
	public static final int    VALC_TIME_PERIOD_DEFAULT = 63501;
	/**
	 * These clock states start at 0 and form a list separate from the TXCE clock events, which
	 * start at 1. CLOCKED_IN (0) does not equal TXCE_CLOCK_IN (1), so a state must not be stored
	 * where an event is expected.
	 */
	public static final int    CLOCKED_IN  = 0;
	public static final int    CLOCKED_OUT = 1;
	public static final int    CLOCK_ON_BREAK = 2;
	
	/**
	 * These codes skip 61205, 61207 and 61208, so treat them as individual values, not as a
	 * continuous range to test with bounds.
	 */
	public static final int    VALC_TRNG_CRD_BEHAVIOUR_CARD_EXPIRED = 61203;
	public static final int    VALC_TRNG_CRD_BEHAVIOUR_CARD_ERROR = 61204;
	public static final int    VALC_TRNG_CRD_BEHAVIOUR_CARD_INVALID = 61206;
	public static final int    VALC_TRNG_CRD_BEHAVIOUR_CALL_AUTH_CENTRE = 61209;

   /**
 * Integer and string code values used in persistence.
 */
    /**
     * Each value here is a code that gets stored. Every field of an interface is implicitly public
     * static final, and these initializers are compile-time constants, so callers copy the value
     * in when they compile. A changed value reaches only classes that are recompiled against it.
     * Do not renumber a code once it is in use. Gaps such as 61203 or 61204 stay as they are. A
     * VALC code normally equals its VALT set times 100 plus a two-digit index, for example 612 *
     * 100 + 1 = 61201. A few sets below use other numbering, so check the set before deriving a
     * code.
     */
    public static final int VALT_TRNG_CRD_BEHAVIOUR = 612;
        public static final int VALC_TRNG_CRD_BEHAVIOUR_VALID_CARD = 61201;
        public static final int VALC_TRNG_CRD_BEHAVIOUR_CHECK_DIGIT = 61202;
        public static final int VALC_TRNG_CRD_BEHAVIOUR_CARD_NOT_ALLOWED = 61205;
        public static final int VALC_TRNG_CRD_BEHAVIOUR_TENDER_TOO_HIGH = 61207;
        public static final int VALC_TRNG_CRD_BEHAVIOUR_TXN_DECLINED = 61208;
        public static final int VALC_TRNG_CRD_BEHAVIOUR_INVALID_EXPIRY_DATE = 61210;
        public static final int VALC_TRNG_CRD_BEHAVIOUR_INVALID_START_DATE = 61211;
        public static final int VALC_TRNG_CRD_BEHAVIOUR_FUTURE_START_DATE = 61212;
        public static final int VALC_TRNG_CRD_BEHAVIOUR_CASHBACK_LIMIT_EXCEEDED = 61213;

    /****** TXDE conceptual foreign key *****************/
    public static final int TXDE_VENDED_SUCCESSFUL = 1; // 1 = successful
    /**
     * Vended outcomes start at 1, so 0 is not a vended outcome.
     */
    public static final int TXDE_VENDED_OUT_OF_STOCK = 2; // 2 = out of stock
    public static final int TXDE_VENDED_ERROR = 3; // 3 = error

    /****** TXMT conceptual foreign key *****************/
    public static final int TXMD_SOURCE_CARD_SWIPED = 0; // 0 = swiped
    /**
     * Swiped is 0, so an int field left at Java's default of 0 reads as swiped, not as unset.
     */
    public static final int TXMD_SOURCE_CARD_KEYED = 1; // 1 = keyed
    public static final int TXMD_SOURCE_CARD_CHIP = 2; // 2 = chip
    public static final int TXMD_SOURCE_CARD_IMPRINTED = 3; // 3 = manually imprinted
    public static final int TXMD_SOURCE_CARD_NOT_PRESENT = 4; // 4 = card not present
    public static final int TXMD_SOURCE_CARD_NOT_PRESENT_E_COMMERCE = 5; // 5 = card not present, eCommerce

    /****** TXMT conceptual foreign key *****************/
    public static final int TXMD_STATE_ACTIVE = 0; // 0 = active
    /**
     * Active is 0, so a default int state reads as active.
     */
    public static final int TXMD_STATE_SUSPENDED_OFFLINE = 1; // 1 = suspended offline
    public static final int TXMD_STATE_SUSPENDED_REFERRED = 2; // 2 = suspended referred

    /****** TXMT conceptual foreign key *****************/
    public static final int TXMD_TYPE_TENDER = 10;
    /**
     * These type values share 10 to 12 with TXMD_ERROR_TENDER_AMOUNT_ZERO and its neighbours. Each
     * TXMD list is its own series, so read a value together with its prefix.
     */
    public static final int TXMD_TYPE_CHANGE = 11;
    public static final int TXMD_TYPE_CASHBACK = 12;

    /****** TXDE conceptual foreign key *****************/
    public static final int TXDE_SSCAN_CUSTOMER = 0;            // 0 = Scan applied by customer
    /**
     * Scan applied by customer is 0, which is also Java's default int value.
     */
    public static final int TXDE_SSCAN_ADDITIONAL_LINE = 1;     // 1 = Additional line
    public static final int TXDE_SSCAN_PROBLEM_LINE = 2;        // 2 = Problem line
    public static final int TXDE_SSCAN_NORMAL_RESCAN = 3;       // 3 = Normal rescan

    public static final int VALT_TRANSPORTATION_FORMAT = 719;
        public static final int VALC_TRANSPORT_FORMAT_HANGING = 71901;
        public static final int VALC_TRANSPORT_FORMAT_LYING = 71902;
        public static final int VALC_TRANSPORT_FORMAT_BOXED = 71903;

    public static final int VALT_TX_PROCESSING = 580;
        public static final int VALC_TX_PROCESSING_SELF_SCAN = 58001;
        public static final int VALC_TX_PROCESSING_RE_SCAN = 58002;
        public static final int VALC_TX_PROCESSING_RE_SCAN_OVERRIDE = 58003;
        public static final int VALC_TX_PROCESSING_EXTERNAL_SOURCE = 58004;

    /**
     * Error codes run from 1 to 15 without gaps, and 0 is not an error code.
     */
    public static final int TXMD_ERROR_MISSING_PAN = 1;
    public static final int TXMD_ERROR_START_DATE_REQUIRED = 2;
    public static final int TXMD_ERROR_INVALID_START_DATE = 3;
    public static final int TXMD_ERROR_START_DATE_NOT_REACHED = 4;
    public static final int TXMD_ERROR_EXPIRY_DATE_REQUIRED = 5;
    public static final int TXMD_ERROR_INVALID_EXPIRY_DATE = 6;
    public static final int TXMD_ERROR_CARD_EXPIRED = 7;
    public static final int TXMD_ERROR_ISSUE_NUMBER_REQUIRED = 8;
    public static final int TXMD_ERROR_CHECK_DIGIT_FAILURE = 9;
    public static final int TXMD_ERROR_TENDER_AMOUNT_ZERO = 10;
    public static final int TXMD_ERROR_TENDER_AMOUNT_NEGATIVE = 11;
    public static final int TXMD_ERROR_MAX_CHANGE_EXCEEDED = 12;
    public static final int TXMD_ERROR_PURCHASE_ORDER_NUMBER_REQUIRED = 13;
    public static final int TXMD_ERROR_AUTHORISATION_SERVICE_UNAVAILABLE = 14;
    public static final int TXMD_ERROR_UNKNOWN = 15;

    /**
     * Host authorisation is 0, the same as an unset int.
     */
    public static final int TXMD_AUTH_HOST = 0;
    public static final int TXMD_AUTH_EXTERNAL = 1;

    /**
     * Signature is 0, so a default int means signature and not "none". None is 2.
     */
    public static final int TXMD_CUST_VERIFY_SIGNATURE = 0;
    public static final int TXMD_CUST_VERIFY_PIN = 1;
    public static final int TXMD_CUST_VERIFY_NONE = 2;
    public static final int TXMD_CUST_VERIFY_PIN_SIGNATURE = 3;

    /**
     * By terminal is 0, the same as an unset int.
     */
    public static final int TXMD_OLA_BY_TERMINAL = 0;
    public static final int TXMD_OLA_ON_LINE_ACQUIRER = 1;
    public static final int TXMD_OLA_VOICE_ACQUIRER = 2;
    public static final int TXMD_OLA_VOICE_REFERRAL = 3;
    public static final int TXMD_OLA_OFF_LINE_CF_AC = 4; // Off line - chip and offline auth
    public static final int TXMD_OLA_NOT_KNOWN = 5;      // Not known
    /**
     * The off-line outcomes are 4, 6 and 7, with 5 (not known) between them. A range test such as
     * >= 4 therefore also takes in 5.
     */
    public static final int TXMD_OLA_OFF_LINE_CF_NAC = 6;
    public static final int TXMD_OLA_OFF_LINE = 7;

    // Dine in or eat out
    public static final int TXGR_EAT_IN_ONLY = 2; // Dine in
    public static final int TXGR_EAT_OUT_ONLY = 3; // Eat out

    /**
     * The TXGR values 1 to 6 across these groups are all distinct, with always-applies taking 1
     * further down. A new TXGR value must not reuse any of them.
     */
    public static final int TXGR_OVERRIDE_TAX_ONLY = 4; // Override Tax only calculation

    public static final int TXGR_GEOR_OUTLET_EXISTS = 5;
    public static final int TXGR_GEOR_OUTLET_NOT_EXISTS = 6;


    /**
     * Follows the set pattern: 831 * 100 + 1 = 83101.
     */
    public static final int VALT_TAX_TYPE = 831;
        public static final int VALC_TAX_TYPE_SALES = 83101;
        public static final int VALC_TAX_TYPE_ENVIRONMENT = 83102;

    public static final int TXGR_ALWAYS_APPLIES = 1;    // Always applies

    /**
     * Detail line types run from 1 to 56. Value 50 is declared further down as
     * DTDT_FUEL_ITEM_SALE, apart from this block, so search the whole interface before taking a
     * free value.
     */
    public static final int DTDT_KNOWN_ITEM_SALE = 1;
    public static final int DTDT_DEPARTMENT_SALE = 2;
    public static final int DTDT_UNKNOWN_ITEM_SALE = 3;
    public static final int DTDT_SPLIT_PACK_SALE = 4;
    public static final int DTDT_MEASURED_ITEM_SALE = 5;
    public static final int DTDT_PLU_SALE = 6;
    public static final int DTDT_OUTFIT = 7;
    public static final int DTDT_WARRANTY = 8;
    public static final int DTDT_ETOPUP = 9;
    public static final int DTDT_GIFT_VOUCHER = 10;
    public static final int DTDT_INVOICE_PAYMENT = 11;
    public static final int DTDT_ACCOUNT_PAYMENT = 12;
    public static final int DTDT_ITEM_PAYMENT = 13;
    public static final int DTDT_PRODUCT_INFO_LINE = 14;
    public static final int DTDT_POS_AUDIT_INFO_LINE = 15;
    public static final int DTDT_SUBTOTAL = 16;
    public static final int DTDT_SUBTOTAL_DISCOUNT = 17;
    public static final int DTDT_GOODWILL_CASH = 18;
    public static final int DTDT_TXN_LEVEL_SERVICE = 19;
    public static final int DTDT_LINE_LEVEL_SERVICE = 20;
    public static final int DTDT_VOID_SALE = 21;
    public static final int DTDT_SERVICE_CHARGE = 22;
    public static final int DTDT_ITEM_DEPOSIT = 23;
    public static final int DTDT_SALES_PERSON = 24;
    public static final int DTDT_MANUAL_LOYALTY = 25;
    public static final int DTDT_VM_AUDIT = 26;
    public static final int DTDT_WEIGHED_ITEM_SCALE_PRICE_CALC = 27;
    public static final int DTDT_PHONE_CONTRACT_SALE = 28;
    public static final int DTDT_PHONE_UPGRADE_SALE = 29;
    public static final int DTDT_NON_CONTRACT_PHONE_SALE = 30;
    public static final int DTDT_UPGRADED_TARIFF_SALE = 31;
    public static final int DTDT_HANDSET_BUY_BACK = 32;
    public static final int DTDT_PRE_ORDER = 33;
    public static final int DTDT_BILL_PAYMENT = 34;
    public static final int DTDT_PHONE_TARIFF_SALE = 35;
    public static final int DTDT_SPLIT_ITEM_DISCOUNT_LINE = 36;
    public static final int DTDT_CUMULATIVE_SUB_TOTAL = 37;
    public static final int DTDT_DEPARTMENT_GUARANTEE = 38;
    public static final int DTDT_ITEM_ACCOUNT_DEPOSIT = 39;
    public static final int DTDT_DEPARTMENT_DEPOSIT = 40;
    public static final int DTDT_EXTERNAL_ORDER_HEADER = 41;
    public static final int DTDT_EXTERNAL_ORDER_TRAILER = 42;
    public static final int DTDT_CUSTOMER_QUESTION_RESPONSE = 43;
    public static final int DTDT_VENDED_PLU_SALE = 44;
    public static final int DTDT_CREDIT_NOTE_SALE = 45;
    public static final int DTDT_STOCK_LOSS_RECOVERY = 46;
    /** A dispenser test has taken place */
    public static final int DTDT_DISPENSER_TEST = 47;
    public static final int DTDT_STOCK_RECLAIM = 48;
    public static final int DTDT_TOTALISER_READING = 49;
    public static final int DTDT_FUEL_DELIVERY_INFO_LINE = 51;
    public static final int DTDT_TOTAL = 52;
    public static final int DTDT_TRANS_LINE_REFUND = 53;
    public static final int DTDT_RENTAL = 54;
    public static final int DTDT_PLASTIC_TIP_TENDER = 55;
    /** Charge Sale */
    public static final int DTDT_CHARGE_SALES = 56;

    // Transaction Type Values
    public static final int TTYP_LOGON                  =1;
    /**
     * Transaction types are not declared in numeric order. For example, 33 to 36 come after 46,
     * and 50 to 54 come after 83. Check the whole list before choosing a new value.
     */
    public static final int TTYP_LOGOFF                 =2;
    public static final int TTYP_SALE                   =3;
    public static final int TTYP_REFUND                 =4;
    public static final int TTYP_XREAD                  =5;
    public static final int TTYP_ZREAD                  =6;
    public static final int TTYP_NO_SALE                =7;
    public static final int TTYP_PETTY_IN               =8;
    public static final int TTYP_FLOAT                  =9;
    public static final int TTYP_PETTY_OUT              =10;
    public static final int TTYP_FORCE_OPEN             =11;
    public static final int TTYP_CLOSEDOWN              =12;
    public static final int TTYP_MACHINE_START          =13;
    public static final int TTYP_MACHINE_CLOSE          =14;
    public static final int TTYP_TILL_OPEN              =15;
    public static final int TTYP_TILL_CLOSE             =16;
    public static final int TTYP_OPEN_SESSION           =17;
    public static final int TTYP_CLOSE_SESSION          =18;
    public static final int TTYP_RECONCILE              =19;
    public static final int TTYP_POST_VOID_SALE         =20;
    public static final int TTYP_MEDIA_EXCHANGE         =21;
    public static final int TTYP_POST_VOID_REFUND       =22;
    public static final int TTYP_LOGON_NO_SESSION       =23;
    public static final int TTYP_LOGOFF_NO_SESSION      =24;
    public static final int TTYP_PICKUP                 =25;
    public static final int TTYP_CALIBRATION            =27;
    public static final int TTYP_STOCK_DELIVERY         =40;
    public static final int TTYP_STOCK_RETURN           =41;
    public static final int TTYP_STOCK_ADJUSTMENT       =42;
    public static final int TTYP_STOCK_TRANSFER_IN      =43;
    public static final int TTYP_STOCK_TRANSFER_OUT     =44;
    public static final int TTYP_FORCE_CHANGE_PASSWORD  =45;
    public static final int TTYP_CHECK_WEIGH            =46;
    public static final int TTYP_LAYAWAY_SETUP          =33;
    public static final int TTYP_LAYAWAY_PAYMENT        =34;
    public static final int TTYP_LAYAWAY_PICKUP         =35;
    public static final int TTYP_LAYAWAY_CANCEL         =36;
    public static final int TTYP_TIMECLOCK_EVENT   		=76;
    public static final int TTYP_POST_VOID_NO_SALE      =74;
    public static final int TTYP_POST_VOID_TIP_REPORT   =75;
    public static final int TTYP_RAINCHECK              =81;
    public static final int TTYP_STOCK_RESERVATION      =97;
    public static final int TTYP_INFORMATION 			= 70;
    public static final int TTYP_CHARGE_TIP_PAY_OUT     = 71; //71: Tips paid out to the employees
    public static final int TTYP_STOCK_TRANSFER         =55; //55: StockTransfer
    /**
     * This 56 and DTDT_CHARGE_SALES 56 belong to different series and do not clash. A value only
     * has meaning together with its prefix.
     */
    public static final int TTYP_STOCK_TRANSFER_POST_VOID =56;
    /** The Till status is changed between on/off duty */
    public static final int TTYP_TILL_STATUS_CHANGE     = 59;

    public static final int TTYP_LOYALTY_POINTS_ONLY    = 58; //58: Loyalty Points Transaction.
    /**
     * 60: Audit
     * An audit has been performed. Use of TXIS/TXIS_VARIABLE is optional. Where they are used they
     * should be used for auditable data.
     */
    public static final int TTYP_AUDIT                  = 60;
    /** The store is opened */
    public static final int TTYP_STORE_OPENED           = 61;
    /** The store is closed */
    public static final int TTYP_STORE_CLOSED           = 62;
    /** A session is reopened */
    public static final int TTYP_REOPEN_SESSION         = 63;
    /** Account payment in. */
    public static final int TTYP_ACCOUNT_PAY_IN         = 64;
    /** 65 = Footfall */
    public static final int TTYP_FOOTFALL               = 65;
    /** 72 = Cash report */
    public static final int TTYP_CASH_REPORT            = 72;
    //Charge Client Sale. A sale made by a charge client. 83
    public static final int TTYP_CHARGE_SALES 			= 83;

    /**
     * A rental is transaction type 80, while DTDT_RENTAL is detail type 54.
     */
    public static final int TTYP_RENTAL                 = 80;
    /**
     * 50 = Failed Logon
     * This transaction type should be used to denote that an attempt has been made to use a
     * username/password combination that is accepted by the system but the user has been logged
     * off within the system, perhaps for the following reasons:
     * o Incorrect entry of password 3 times
     * o User has been barred/suspended
     * o Password expired
     */
    public static final int TTYP_FAILED_LOGON          = 50;
    /**
     * 51 = Unauthorised Logon
     * This transaction type should be used to denote that an attempt has been made to use a
     * username/password combination that is un-matched by the system.
     */
    public static final int TTYP_UNAUTHORISED_LOGON    = 51;
    /**
     * 52 = Timed Logoff
     * This transaction type denotes that a user has been logged off as a result of inactivity for
     * the configured period.
     */
    public static final int TTYP_TIMED_LOGOFF          = 52;
    /**
     * 53 = End Session
     * This transaction type denotes that a user's session has been terminated by an authorised user,
     * for example the regional manager can remotely terminate a session that is active on a POS terminal
     */
    public static final int TTYP_END_SESSION           = 53;
    /**
     * 54 = Invalid Logon
     * This transaction type denotes that a user has attempted to carry out an illegal action
     */
    public static final int TTYP_INVALID_LOGON         = 54;
    /** 77 = Fiscal Z-read */
    public static final int TTYP_FISCAL_ZREAD          = 77;
    /** 96 = ECR status change.  */
    public static final int TTYP_ECR                   = 96;
    /** 78 =   Password change - This transaction type denotes that a user has CHANGED his password from client.*/
    public static final int TTYP_PASSWORD_CHANGE       = 78;

    /**
     * Part of the DTDT series above. It fills 50 between totaliser reading 49 and fuel delivery
     * info line 51.
     */
    public static final int DTDT_FUEL_ITEM_SALE			= 50;

    /**
     * General usage is 0, the same as an unset int.
     */
    public static final int CURT_USAGE_GENERAL = 0;
    public static final int CURT_USAGE_CASH = 1;
    public static final int CURT_USAGE_TRAVELLERS_CHEQUE = 2;
    public static final int CURT_USAGE_DCC = 3;


    /** Integer constant for an Every 'N' Week over period interval */
    public static final int SUIS_INTERVAL_TYPE_CAL_WEEK = 1;

    /**
     * Integer constant for an Every 'N' Month over period interval
     */
    public static final int SUIS_INTERVAL_TYPE_CAL_MONTH = 2;

    public static final int PRGT_TYPE_ORDER_GROUP = 5;

    /**
     * Units of measure run from 1 to 10 without gaps.
     */
    public static final int UNOM_PACK_QUANTITY = 1;
    public static final int UNOM_WEIGHT = 2;
    public static final int UNOM_LENGTH = 3;
    public static final int UNOM_VOLUME = 4;
    public static final int UNOM_AREA = 5;
    public static final int UNOM_THRESHOLD_MONEY = 6;
    public static final int UNOM_THRESHOLD_WEIGHT = 7;
    public static final int UNOM_THRESHOLD_QTY = 8;
    public static final int UNOM_USAGE = 9;
    public static final int UNOM_LOGICAL = 10;

    /** 0 - Product added */
    public static final int UNKN_STATUS_NEW = 0;
    /** 1 - Product updated */
    public static final int UNKN_STATUS_UPDATED  = 1;
    /** 2 - Product deleted */
    public static final int UNKN_STATUS_DELETED = 2;

    /** Set of XML1 types. */
    public static final int VALT_XML1_TYPES = 440;
        /** Card range type. */
        public static final int VALC_XML1_CARD_RANGE = 44001;
        /** Company type. */
        public static final int VALC_XML1_COMPANY = 44002;
        /** Credit type. */
        public static final int VALC_XML1_CREDIT = 44003;
        /** Linked product type. */
        public static final int VALC_XML1_LINKED_PRODUCT = 44004;
        /** Operator type. */
        public static final int VALC_XML1_OPERATOR = 44005;
        /** Outlet type. */
        public static final int VALC_XML1_OUTLET = 44006;
        /** Payment Media type. */
        public static final int VALC_XML1_PAYMENT_MEDIA = 44007;
        /** Payment type. */
        public static final int VALC_XML1_PAYMENT_TYPE = 44008;
        /** Price type. */
        public static final int VALC_XML1_PRICE = 44009;
        /** Price band type. */
        public static final int VALC_XML1_PRICE_BAND = 44010;
        /** Product type. */
        public static final int VALC_XML1_PRODUCT = 44011;
        /** Product Group type. */
        public static final int VALC_XML1_PRODUCT_GROUP = 44012;
        /** Product Group Grouping type. */
        public static final int VALC_XML1_PRODUCT_PROD_GROUPING = 44013;
        /** Promotion type. */
        public static final int VALC_XML1_PROMOTION = 44014;
        /** Purchase Advice type. */
        public static final int VALC_XML1_PURCHASE_ADVICE = 44015;
        /** Role type. */
        public static final int VALC_XML1_ROLE = 44016;
        /** Selling Code type. */
        public static final int VALC_XML1_SELLING_CODE = 44017;
        /** Serialised Product type. */
        public static final int VALC_XML1_SERIALISED_PRODUCT = 44018;
        /** Tax Code type. */
        public static final int VALC_XML1_TAX_CODE = 44019;
        /** Till type. */
        public static final int VALC_XML1_TILL = 44020;
        /** Warehouse type. */
        public static final int VALC_XML1_WAREHOUSE = 44021;

    /**
     * Follows the set pattern: 807 * 100 + 1 = 80701.
     */
    public static final int VALT_INFO_LN_USER_DEFINED = 807;
        public static final int VALC_INFO_LINE_USER_DEFINED_ORDER_NUMBER = 80701;
        public static final int VALC_INFO_LINE_USER_DEFINED_ORDER_DATE = 80702;
        public static final int VALC_INFO_LINE_USER_DEFINED_KITTY_VALUE_PREVIOUS = 80703;
        public static final int VALC_INFO_LINE_USER_DEFINED_KITTY_VALUE_EARNED = 80704;
        public static final int VALC_INFO_LINE_USER_DEFINED_KITTY_VALUE_SPENT = 80705;
        public static final int VALC_INFO_LINE_USER_DEFINED_OLCAS_ONLINE_IND = 80706;
        public static final int VALC_INFO_LINE_USER_DEFINED_ORDER_QUANTITY = 80707;

    /**
     * Both the set and the code are 0, the same as an unset int. A zero set or code cannot be told
     * apart from this user-defined pair.
     */
    public static final int VALT_USER_DEFINED = 0;
        public static final int VALC_USER_DEFINED = 0;


    /**
     * The five-digit form reads as set 550, with entries 11 and 12.
     */
    public static final int VALC_REASON_ACTION_RTM = 55011;
    public static final int VALC_REASON_ACTION_RTM_RECYCLE = 55012;

        /** 78601 - Automatically closed */
        public static final int VALC_STOCK_POSITION_CLOSURE_TYPE_AUTO = 78601;
        /** 78602 - Manually closed */
        public static final int VALC_STOCK_POSITION_CLOSURE_TYPE_MANUAL = 78602;

        /** 78501 - Stock position open */
        public static final int VALC_STOCK_POSITION_STATUS_OPEN = 78501;
        /** 78502 - Stock position closed */
        public static final int VALC_STOCK_POSITION_STATUS_CLOSED = 78502;

        /** 78401 - End Of Forecourt Day, The position for a register is open at the start of forecourt day and closed at the end */
        public static final int VALC_STOCK_POSITION_TYPE_EOD_FORECOURT = 78401;
        /** 78402 - Scheduled, the position for a register is opened and closed on predefined schedule. */
        public static final int VALC_STOCK_POSITION_TYPE_SCHEDULED = 78402;

    /**
     * Follows the set pattern: 768 * 100 + 1 = 76801.
     */
    public static final int VALT_SUPPLIER_PAY_METH = 768;
        public static final int VALC_SUPPLIER_PAY_METH_CASH = 76801;
        public static final int VALC_SUPPLIER_PAY_METH_CHEQUE = 76802;
        public static final int VALC_SUPPLIER_PAY_METH_BANK_ORDER = 76803;
        public static final int VALC_SUPPLIER_PAY_METH_EFT = 76804;

    /**
     * Follows the set pattern: 766 * 100 + 1 = 76601.
     */
    public static final int VALT_SUPPLIER_SHIP_METHOD = 766;
        public static final int VALC_SUPPLIER_SHIP_METHOD_ROAD = 76601;
        public static final int VALC_SUPPLIER_SHIP_METHOD_AIR = 76602;
        public static final int VALC_SUPPLIER_SHIP_METHOD_POST = 76603;
        public static final int VALC_SUPPLIER_SHIP_METHOD_COLLECT = 76604;
        public static final int VALC_SUPPLIER_SHIP_METHOD_COURIER = 76605;
        public static final int VALC_SUPPLIER_SHIP_METHOD_MOBILE_VAN_SALES = 76606;
        public static final int VALC_SUPPLIER_SHIP_METHOD_VENDOR_MERCH = 76607;

    /**
     * The codes 2901 and 2902 have four digits and are not 290 * 100 + n. Compare against these
     * constants rather than deriving them from the set.
     */
    public static final int VALT_WARH_STATUS = 290;
        public static final int VALC_WARH_STATUS_OPEN = 2901;
        public static final int VALC_WARH_STATUS_CLOSED = 2902;

    /** A set of warranty unit types. */
    public static final int VALT_WARRANTY_UNIT = 80;
        public static final int VALC_WARRANTY_DAY = 20;
        public static final int VALC_WARRANTY_WEEK = 21;
        public static final int VALC_WARRANTY_MONTH = 22;
        public static final int VALC_WARRANTY_YEAR = 23;

    /**
     * A command string for fetchLookups to call back to the application to obtain records from a collection to show so
     * that the user may choose the records to refresh.
     */
    public static final String ACTION_GETPRODUCTLIST = "getProductList";

    /** A command string for fetchLookups to call back to the application to obtain a single product details to show. */
    public static final String ACTION_GETPRODUCTDETAILS = "getProductDetails";

    /**
     * To check the product stock based on the using pos technology.
     */
    public static final String ACTION_GETPRODUCTLISTSTOCKAVAILABLE = "getProductListStockAvailable";

    /**
     * To Get the product actual stock availability
     */
    public static final String ACTION_GETPRODUCTACTUALSTOCK = "getProductActualStock";

    /**
     * To Get the product snapshot stock availability
     */
    public static final String ACTION_GETPRODUCTSNAPSHOTSTOCK = "getProductSnapshotStock";

    /**
     * To Get the product active promotion availability
     */
    public static final String ACTION_GETMARKDOWNPROMOTION = "getMarkdownPromotion";

    /**
     * A command string for fetchLookups to call back to the application to obtain a list of product constituents of a
     * product group to show.
     */
    public static final String ACTION_GETPRODUCTVARIANTS = "getProductVariants";

    /**
     * Customer lookup and credit commands are kept apart from the product commands above.
     */
    public static final String ACTION_GETCUSTOMERCREDITRATING = "getCustomerCreditRating";
    public static final String ACTION_GETCREDITREFERRAL = "getCreditReferral";
    public static final String ACTION_GETCUSTOMERLIST = "getCustomerList";
    public static final String ACTION_GETCUSTOMERDETAILS = "getCustomerDetails";
    public static final String ACTION_ADDCUSTOMERDETAILS = "addCustomerDetails";
    /**
     * Each override variant is its own command, separate from the plain add. The same holds for
     * the three update overrides below.
     */
    public static final String ACTION_ADDCUSTOMERDETAILSOVERRIDEFIRSTNAME = "addCustomerDetailsOverrideFirstname";
    public static final String ACTION_ADDCUSTOMERDETAILSOVERRIDESTREET = "addCustomerDetailsOverrideStreet";
    public static final String ACTION_ADDCUSTOMERDETAILSOVERRIDEZIPCODEAREACODE = "addCustomerDetailsOverrideZipCodeAreaCode";
    public static final String ACTION_UPDATECUSTOMERDETAILS = "updateCustomerDetails";
    public static final String ACTION_UPDATECUSTOMERDETAILSOVERRIDEFIRSTNAME = "updateCustomerDetailsOverrideFirstname";
    public static final String ACTION_UPDATECUSTOMERDETAILSOVERRIDESTREET = "updateCustomerDetailsOverrideStreet";
    public static final String ACTION_UPDATECUSTOMERDETAILSOVERRIDEZIPCODEAREACODE = "updateCustomerDetailsOverrideZipCodeAreaCode";

    /**
     * Supplier, printer, delivery-date and stock-reservation commands. Each booking command has a
     * matching cancel command.
     */
    public static final String ACTION_GETSUPPLIER = "getSupplier";
    public static final String ACTION_GETPRINTER = "getPrinter";
    public static final String ACTION_GETDELIVERYDATE = "getDeliveryDate";
    public static final String ACTION_CANCELDELIVERYDATE = "cancelDeliveryDate";
    public static final String ACTION_BOOKDELIVERYDATE = "bookDeliveryDate";
    public static final String ACTION_CREATEORDER = "createOrder";
    public static final String ACTION_GETSTOCKRESERVATION = "getStockReservation";
    public static final String ACTION_CANCELSTOCKRESERVATION = "cancelStockReservation";


    /**
     * The order commands follow lower camel case, like the other command strings.
     */
    public static final String ACTION_UPDATE_ORDER = "updateOrder";
    public static final String ACTION_PUBLISH_ORDER = "publishOrder";
    public static final String ACTION_UNLOCK_ORDER = "unlockOrder";

    /**
     * These generic verbs are short, plain words with no entity in the name. Do not rename them to
     * match the get/add style above.
     */
    public static final String ACTION_CREATE = "create";
    public static final String ACTION_UPDATE = "update";
    public static final String ACTION_APPEND = "append";
    public static final String ACTION_REPLACE = "replace";
}
