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
}
