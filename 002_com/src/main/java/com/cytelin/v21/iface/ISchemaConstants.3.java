package com.cytelin.v21.iface;

// Integer constants for schema types, statuses and codes.
public interface ISchemaConstants {

    /**
     * Every field here is a compile-time constant, so Java copies the value into each class that
     * uses it. Changing a value has no effect on those classes until they are recompiled.
     */
    public static final int CSOB_KEY_TYPE_PRODUCT = 1;
    public static final int CSOB_KEY_TYPE_PRODUCT_GROUP = 2;

    /**
     * A VALT number identifies a value type. Each VALC code under it is that number followed by a
     * two-digit index. For example, 877 gives 87701 to 87708. Keep this pattern when adding codes.
     */
    public static final int VALT_CUSU_STATUS = 877;
    
    public static final int VALC_CUSU_STATUS_REQUESTED = 87701;
    public static final int VALC_CUSU_STATUS_PENDING = 87702;
    public static final int VALC_CUSU_STATUS_ACTIVE = 87703;
    public static final int VALC_CUSU_STATUS_INACTIVE = 87704;
    public static final int VALC_CUSU_STATUS_COMPLETE = 87705;
    public static final int VALC_CUSU_STATUS_OPEN = 87706;
    public static final int VALC_CUSU_STATUS_EXECUTED = 87707;
    public static final int VALC_CUSU_STATUS_REJECTED = 87708;
    
    public static final int VALT_CUSU_TYPE = 876;

    public static final int VALC_CUSU_TYPE_OPERATOR_POS = 87601;

    public static final int VALC_CUSU_TYPE_CUSTOMER_DISPLAY = 87602;

    public static final int VALC_CUSU_TYPE_WEB = 87603;
    
    /**
     * CSOT key types run from 1 to 5. The first two have the same numbers as the CSOB key types.
     */
    public static final int CSOT_KEY_TYPE_PRODUCT = 1;
    public static final int CSOT_KEY_TYPE_PRODUCT_GROUP = 2;
    public static final int CSOT_KEY_TYPE_PAYMENT_MEDIA = 3;
    public static final int CSOT_KEY_TYPE_LOYALTY = 4;
    public static final int CSOT_KEY_TYPE_SUPPLIER = 5;
    
    public static final int CSOT_TRIGGER_TYPE_TARGET_VALUE = 1;
    public static final int CSOT_TRIGGER_TYPE_TXN_TOTAL = 2;
    public static final int CSOT_TRIGGER_TYPE_TARGET_QUANTITY = 3;
    public static final int CSOT_TRIGGER_TYPE_TXN_COUNT = 4;

    public static final int CUST_TR_PRNT_TYPE_SUMMARY = 1;
    public static final int CUST_TR_PRNT_TYPE_DETAIL = 2;
    
    public static final int CUTT_ACCOUNT	=  1;
    public static final int CUTT_INDIVIDUAL	=  2;
    public static final int CUTT_NATIONAL_ACCOUNT	=  3;
    public static final int CUTT_INSURER	=  4;
    public static final int CUTT_EMPLOYER	=  5;
    public static final int CUTT_HEALTH_AUTHORITY = 6;
    public static final int CUTT_SERVICE_REQUESTOR = 7;
    public static final int CUTT_INTERMEDIARY = 8;
    
    public static final int VALT_CYCLE_LOG_STATUS = 861;
    public static final int VALC_CYCLE_LOG_STATUS_ERROR = 86101;
    public static final int VALC_CYCLE_LOG_STATUS_WARNING = 86102;
    public static final int VALC_CYCLE_LOG_STATUS_INFO = 86103;
    public static final int VALC_CYCLE_LOG_STATUS_DEBUG = 86104;
    public static final int VALC_CYCLE_LOG_STATUS_SUCCESS = 86105;
    public static final int VALC_CYCLE_LOG_STATUS_FAIL = 86106;
    
    public static final int VALT_CYCLE_SCRIPT_STATUS = 730;
    public static final int VALC_CYSC_OP_STATUS_ACTIVE = 73001;
    public static final int VALC_CYSC_OP_STATUS_SUSPENDED = 73002;
    public static final int VALC_CYSC_OP_STATUS_DELETED = 73003;
    
    public static final int CYSC_TYPE_PERPETUAL = 1;
    public static final int CYSC_TYPE_DOW = 2;
    public static final int CYSC_TYPE_DATE = 3;
    
    public static final int CYST_STEP_TYPE_SCRIPT = 1;
    public static final int CYST_STEP_TYPE_TASK   = 2;

    public static final int CARD_OWNER_TYPE_SYSTEM		 = 1;
    public static final int CARD_OWNER_TYPE_CUSTOMER	 = 2;
    public static final int CARD_OWNER_TYPE_EMPLOYEE	 = 3;
    public static final int CARD_OWNER_TYPE_CUSTOMER_UNKNOWN  = 4;

    public static final int CART_RISK_CREDIT			= 1;
    public static final int CART_RISK_DEBIT				= 2;

    /**
     * Normal is 0, so an int field left at Java's default value reads as a normal cost price.
     */
    public static final int COST_PRICE_NORMAL			= 0;
    public static final int COST_PRICE_OVERRIDE			= 1;
    
    public static final int VALT_CUSTOMER_NOTE_TYPE = 871;
    /**
     * Index 00 is used here: user defined is 87100, and the named note types start at 87101.
     */
    public static final int VALC_CUSTOMER_NOTE_TYPE_USER_DEFINED = 87100;
    public static final int VALC_CUSTOMER_NOTE_TYPE_HOBBY = 87101;
    public static final int VALC_CUSTOMER_NOTE_TYPE_LIFESTYLE = 87102;
    public static final int VALC_CUSTOMER_NOTE_TYPE_GENERAL = 87103;
    public static final int VALC_CUSTOMER_NOTE_TYPE_ORGANISATION_AWARENESS = 87104;
    
    public static final int VALT_CUST_CONTACT				= 637;
    /**
     * Index 00 means no contact method, so 63700 is a real stored code, not an empty value.
     */
    public static final int VALC_CUST_CONTACT_NONE 			= 63700;
    public static final int VALC_CUST_CONTACT_PHONE 		= 63701;
    public static final int VALC_CUST_CONTACT_EMAIL 		= 63702;
    public static final int VALC_CUST_CONTACT_FAX 			= 63703;
    public static final int VALC_CUST_CONTACT_LETTER 		= 63704;
    public static final int VALC_CUST_CONTACT_TEXT 			= 63705;
    
    public static final int VALT_COP_DOCUMENTS = 638;
    
    public static final int DATABASE_ACTION_CREATE = 1;
    public static final int DATABASE_ACTION_DELETE = 2;
    public static final int DATABASE_ACTION_UPDATE = 3;

    /**
     * These are listed out of numeric order. Together they cover 1 to 25 exactly once each, so a
     * new entry should take 26 to avoid a clash.
     */
    public static final int DATB_RETURNS_PERIOD	= 25;
    public static final int DATB_BIWEEK			= 11;
    public static final int DATB_PERIOD			= 12;
    public static final int DATB_NON_TRADING_DAY = 22;
    public static final int DATB_PUBLIC_HOLIDAY	= 13;
    public static final int DATB_TRADING_DAY			= 4;
    public static final int DATB_MONTH					= 2;
    public static final int DATB_YEAR					= 1;
    public static final int DATB_ORGU_NON_DELIVERY_DAY	= 15;
    public static final int DATB_SUPP_DELIVERY_DAY		= 18;
    public static final int DATB_SUPP_NON_ORDER_DAY		= 17;
    public static final int DATB_SUPP_NON_DELIVERY_DAY	= 19;
    public static final int DATB_SUPP_ORDER_DAY			= 16;
    public static final int DATB_HALFYEAR				= 10;
    public static final int DATB_QUARTER				= 9;
    public static final int DATB_WEEK					= 3;
    public static final int DATB_ORGU_DELIVERY_DAY		= 14;
    public static final int DATB_ORGU_NON_ORDER_DAY		= 21;
    public static final int DATB_ORGU_ORDER_DAY			= 20;
    public static final int DATB_NON_STOCK_TAKE_PERIOD	= 24;
    public static final int DATB_RUN_END_OF_DAY_JOBS		= 5;
    public static final int DATB_RUN_END_OF_MONTH_JOBS	= 7;
    public static final int DATB_RUN_END_OF_WEEK_JOBS	= 6;
    public static final int DATB_RUN_END_OF_YEAR_JOBS	= 8;
    public static final int DATB_STOCK_TAKE_PERIOD		= 23;
    
    public static final int VALT_DEAL_CONDITION_TYPE = 936;
    public static final int VALC_DEAL_CONDITION_TYPE_CUSTOMER_AGE = 93601;
    public static final int VALC_DEAL_CONDITION_TYPE_LENS_SPHERE = 93602;
    public static final int VALC_DEAL_CONDITION_TYPE_LENS_TYPE_SV = 93603;
    public static final int VALC_DEAL_CONDITION_TYPE_LENS_TYPE_MF = 93604;
    
    /**
     * Product group is 1 and product is 2 here, the opposite of the CSOB and CSOT key types.
     */
    public static final int DEAL_ITEM_KEY_TYPE_PRODUCT_GROUP = 1;
    public static final int DEAL_ITEM_KEY_TYPE_PRODUCT = 2;
    public static final int DEAL_ITEM_KEY_TYPE_SELLING_CODE = 3;
    
    /**
     * In the deal groups the VALC codes come before their VALT, but they follow the same pattern.
     * For example, 934 gives 93401 and 93402.
     */
    public static final int VALC_DEAL_RULE_BENEFIT_PERCENTAGE = 93401;
    public static final int VALC_DEAL_RULE_BENEFIT_AMOUNT = 93402;
    public static final int VALT_DEAL_RULE_BENEFIT = 934;
    
    public static final int VALC_DEAL_RULE_TYPE_DISCOUNT = 93301;
    public static final int VALC_DEAL_RULE_TYPE_CONTRIBUTION = 93302;
    public static final int VALT_DEAL_RULE_TYPE = 933;
    
    public static final int VALC_DEAL_TRIGGER_TYPE_QTY_BREAK = 93501;
    public static final int VALC_DEAL_TRIGGER_TYPE_QTY_THRESHOLD = 93502;
    public static final int VALC_DEAL_TRIGGER_TYPE_VALUE_BREAK = 93503;
    public static final int VALC_DEAL_TRIGGER_TYPE_VALUE_THRESHOLD = 93504;
    public static final int VALT_DEAL_TRIGGER_TYPE = 935;
    
    public static final int VALC_DEAL_STATUS_ACTIVE = 93001;
    public static final int VALC_DEAL_STATUS_SUSPENDED = 93002;
    public static final int VALC_DEAL_STATUS_TERMINATED = 93003;
    public static final int VALC_DEAL_STATUS_COMPLETED = 93004;
    public static final int VALT_DEAL_STATUS = 930;
    
    public static final int DRUL_VALUE_USED_ORIGINAL = 1;
    public static final int DRUL_VALUE_USED_DISCOUNTED = 2;
    public static final int DRUL_VALUE_USED_FINAL = 3;
    
    public static final int VALC_DECL_PROCESS_PAYMENT_TERMINAL = 85401;
    public static final int VALC_DECL_PROCESS_SAFE_BAGS = 85402;    
    public static final int VALT_DECLARATION_PROCESS = 854;
    
    /**
     * DELC and DEDE share numbers but not every meaning. Both use 1 to 4, 10 to 12, 14 to 16 and
     * 18 for the same outcomes. However, 5 means cache build required in DELC and applied with
     * errors in DEDE. Only DELC has 17, and only DEDE has 13.
     */
    public static final int DELC_SUCCESS = 1;
    public static final int DELC_APPLICATION_REFUSED = 2;
    public static final int DELC_TRANSMITTABLE = 3;
    public static final int DELC_TRANSMITTED = 4;
    public static final int DELC_CACHE_BUILD_REQUIRED = 5;
    public static final int DELC_UNREACHABLE_HOST = 10;
    public static final int DELC_UNKNOWN_HOST = 11;
    public static final int DELC_PACKAGED = 12;
    public static final int DELC_NO_CACHE = 14;
    public static final int DELC_CONNECTION_REFUSED = 15;
    public static final int DELC_RECEIVED = 16;
    public static final int DELC_CACHE_FAILED = 17;
    public static final int DELC_SKIPPED = 18;
    
    /**
     * DENL document types are numbered differently from DINL. A delivery note is 3 here but 1 in
     * DINL, so a value must be read with its own group.
     */
    public static final int DENL_DOC_TYPE_DISPATCH_REQUEST = 1;
    public static final int DENL_DOC_TYPE_CUSTOMER_RETURN = 2;
    public static final int DENL_DOC_TYPE_DELIVERY_NOTE = 3;
    public static final int DENL_DOC_TYPE_GOODS_IN = 4;

    public static final int OPGL_FMT_DELNOTE_ALL_LINES = 1;
    public static final int OPGL_FMT_DELNOTE_COMMENT_LINES = 2;

    public static final int VALT_DENL_STATUS = 710;
    /**
     * DENL statuses under 710 use the same suffixes 01 to 05, with the same names, as DELN
     * statuses under 709. Only DENL has 06, manually completed.
     */
    public static final int VALC_DENL_STATUS_AWAITED = 71001;
    public static final int VALC_DENL_STATUS_RECEIVED = 71002;
    public static final int VALC_DENL_STATUS_PARTIAL_RECEIVED = 71003;
    public static final int VALC_DENL_STATUS_TAKEN_ONTO_STOCK = 71004;
    public static final int VALC_DENL_STATUS_PARTIAL_DESPATCHED = 71005;
    public static final int VALC_DENL_STATUS_MANUALLY_COMPLETED = 71006;
    
    public static final int VALT_DELN_METHOD_RAISED = 708;
    public static final int VALC_DELN_METHOD_RAISED_AUTO_HOST = 70801;
    public static final int VALC_DELN_METHOD_RAISED_AUTO_WHSE = 70802;
    public static final int VALC_DELN_METHOD_RAISED_MAN_WHSE = 70803;
    public static final int VALC_DELN_METHOD_RAISED_SUPPLIER = 70804;
    public static final int VALC_DELN_METHOD_RAISED_MAN_SALES_DEPT = 70805;
    
    public static final int VALT_DELN_STATUS = 709;
    /**
     * These codes end in the same digits as the matching DENL statuses, so only the leading 709 or
     * 710 tells the two apart.
     */
    public static final int VALC_DELN_STATUS_AWAITED = 70901;
    public static final int VALC_DELN_STATUS_RECEIVED = 70902;
    public static final int VALC_DELN_STATUS_PARTIAL_RECEIVED = 70903;
    public static final int VALC_DELN_STATUS_TAKEN_ONTO_STOCK = 70904;
    public static final int VALC_DELN_STATUS_PARTIAL_DESPATCHED = 70905;
    
    public static final int DELN_STOCK_TAKE_ON_AUTOMATIC = 1;
    public static final int DELN_STOCK_TAKE_ON_MANUAL = 2;
    public static final int DELN_STOCK_TAKE_ON_SCHEDULED = 3;
    public static final int DELN_STOCK_TAKE_ON_MANUAL_ALL_CONSIGNMENTS = 4;

    public static final int DELN_TYPE_STANDARD = 1;
    public static final int DELN_TYPE_TRANSFER_FROM_STORAGE = 2;
    public static final int DELN_TYPE_SUPPLIER_REJECTION = 3;
    
    /**
     * Read these codes with the DELC notes above. Number 5 and number 13 differ between the two
     * groups.
     */
    public static final int DEDE_SUCCESS = 1;
    public static final int DEDE_APPLICATION_REFUSED = 2;
    public static final int DEDE_TRANSMITTABLE = 3;
    public static final int DEDE_TRANSMITTED = 4;
    public static final int DEDE_APPLIED_WITH_ERRORS = 5;
    public static final int DEDE_UNREACHABLE_HOST = 10;
    public static final int DEDE_UNKNOWN_HOST = 11;
    public static final int DEDE_PACKAGED = 12;
    public static final int DEDE_SEQUENCE_OUT_OF_STEP = 13;
    public static final int DEDE_NO_CACHE = 14;
    public static final int DEDE_CONNECTION_REFUSED = 15;
    public static final int DEDE_RECEIVED = 16;
    public static final int DEDE_SKIPPED = 18;
    
    /**
     * DELS uses 1 to 5 with its own meanings. Do not compare these with DELC or DEDE even where
     * the names match, as with transmittable being 3.
     */
    public static final int DELS_MONITOR_OWNED = 1;
    public static final int DELS_DELIVERABLE = 2;
    public static final int DELS_TRANSMITTABLE = 3;	
    public static final int DELS_TRANSMITTED = 4;	
    public static final int DELS_DELETED = 5;		
    
    public static final int VALT_DEPARTMENT_STATUS = 200;
    public static final int VALC_DEPT_STAT_TRADING = 20001;
    public static final int VALC_DEPT_STAT_PRE_TRADING = 20002;
    public static final int VALC_DEPT_STAT_STOCKTAKING = 20003;
    public static final int VALC_DEPT_STAT_MERCHANDISING = 20004;
    public static final int VALC_DEPT_STAT_CLOSED = 20005;
    
    public static final int VALT_DESIGNATION_TYPE = 817;
    public static final int VALC_DESIGNATION_TYPE_GENERAL = 81701;
    public static final int VALC_DESIGNATION_TYPE_OPTICIAN_INTERNAL = 81702;
    public static final int VALC_DESIGNATION_TYPE_OPTICIAN_EXTERNAL = 81703;
    public static final int VALC_DESIGNATION_TYPE_GP = 81704;
    public static final int VALC_DESIGNATION_TYPE_CL_SPECIALIST = 81705;
    public static final int VALC_DESIGNATION_TYPE_OPTOMETRIST = 81706;
    
    public static final int DGRP_REPORTING = 1;
    public static final int DGRP_PRICING = 2;
    public static final int DGRP_CONFIGURATION = 3;
    
    public static final int DEVP_ITEM_SELECTION_DEPTH_VARIABLE = 1;
    public static final int DEVP_ITEM_SELECTION_DEPTH_FIXED = 2;
    
    /**
     * Each DEVP type has two forms: a plain number and a VALC code. The VALC code is 842 followed
     * by the plain number padded to two digits, so 1 pairs with 84201. Keep both forms in step.
     */
    public static final int DEVP_TYPE_POS = 1;
    public static final int VALC_DEVP_TYPE_POS = 84201;
    
    public static final int DEVP_TYPE_HOSPITALITY = 2;
    public static final int VALC_DEVP_TYPE_HOSPITALITY = 84202;

    public static final int DEVP_TYPE_DELI_SCALE = 3;
    public static final int VALC_DEVP_TYPE_DELI_SCALE = 84203;

    /**
     * Other exists only as a VALC code. It has no plain DEVP_TYPE number to pair with.
     */
    public static final int VALC_DEVP_TYPE_OTHER = 84204;
    
    public static final int VALT_DEVP_TYPE = 842;
    
    public static final int VALT_DEVC_PROPERTY = 782;
    public static final int VALC_DEVC_PROPERTY_MINIMUM_DELIVERY = 78201;
    public static final int VALC_DEVC_PROPERTY_MAXIMUM_DELIVERY = 78202;
    public static final int VALC_DEVC_PROPERTY_LOGIN = 78203;
    public static final int VALC_DEVC_PROPERTY_PASSWORD = 78204;
    public static final int VALC_DEVC_PROPERTY_ORDER_QUEUE_STATUS = 78205;
    public static final int VALC_DEVC_PROPERTY_ORDER_QUEUE_PORT = 78206;
    public static final int VALC_DEVC_PROPERTY_ORDER_QUEUE_BROADCAST_ADDRESS = 78207;
    public static final int VALC_DEVC_PROPERTY_ORDER_QUEUE_BROADCAST_PORT = 78208;
    public static final int VALC_DEVC_PROPERTY_ORDER_STORE = 78209;
    
    public static final int VALC_DEVICE_STATUS_DATA_UPLOAD_COMPLETE = 13501;
    public static final int VALC_DEVICE_STATUS_DATA_UPLOAD_FAILURE  = 13502;
    public static final int VALT_DEVICE_STATUS = 135;
    
    /**
     * Device type codes are 130 followed by an index with no padding. Indexes 1 to 9 give
     * four-digit codes such as 1301, while 10 and above give five-digit codes such as 13010.
     * Compare them as whole values, never by digit count or prefix length.
     */
    public static final int VALT_DEVICE_TYPE = 130;
    public static final int VALC_DEVICE_TYPE_CARD_PAYMENT_TERMINAL = 13025;
    public static final int VALC_DEVICE_TYPE_CASH_DRAWER = 13019;
    public static final int VALC_DEVICE_TYPE_FORECOURT_CONTROLLER = 13012;
    public static final int VALC_DEVICE_TYPE_FUELING_POINT = 13014;
    public static final int VALC_DEVICE_TYPE_KEYLOCK = 13018;
    public static final int VALC_DEVICE_TYPE_MICR = 13029;
    public static final int VALC_DEVICE_TYPE_MONITOR = 13023;
    public static final int VALC_DEVICE_TYPE_MSR = 13017;
    public static final int VALC_DEVICE_TYPE_NOZZLE = 13010;
    public static final int VALC_DEVICE_TYPE_PAGE_PRINTER = 13021;
    public static final int VALC_DEVICE_TYPE_PIN_ENTRY_DEVICE = 13027;
    public static final int VALC_DEVICE_TYPE_POS_KEYBOARD = 13028;
    public static final int VALC_DEVICE_TYPE_SCANNER = 13016;
    public static final int VALC_DEVICE_TYPE_SIGNATURE_CAPTURE = 13015;
    public static final int VALC_DEVICE_TYPE_SMART_CARD = 13026;
    public static final int VALC_DEVICE_TYPE_TANK_GAUGE = 13011;
    public static final int VALC_DEVICE_TYPE_TOTALISER = 13013;
    /**
     * Workstation is index 2 and till is index 1. Both are four-digit codes, unlike most of the
     * codes around them.
     */
    public static final int VALC_DEVICE_TYPE_WORKSTATION = 1302;
    public static final int VALC_DEVICE_TYPE_TILL = 1301;
    public static final int VALC_DEVICE_TYPE_CUSTOMER_DISPLAY = 13020;
    public static final int VALC_DEVICE_TYPE_PDT = 1308;
    public static final int VALC_DEVICE_TYPE_PRINTER = 1307;
    public static final int VALC_DEVICE_TYPE_SCALE = 1304;
    public static final int VALC_DEVICE_TYPE_EXT_TILL = 1306;
    public static final int VALC_DEVICE_TYPE_DELIVERY_SERVER = 1305;
    public static final int VALC_DEVICE_TYPE_SAFE = 1303;
    public static final int VALC_DEVICE_TYPE_FUEL_PUMP = 1309;
    public static final int VALC_DEVICE_TYPE_BIOMETRICS = 13022;
    public static final int VALC_DEVICE_TYPE_APPLICATION_SERVER = 13024;
    
    /**
     * DSCD values run from 1 to 32 with no gaps. Values 1 to 9 come first, and the promotion and
     * loyalty kinds follow from 10.
     */
    public static final int DSCD_PCT_LINE = 1;
    public static final int DSCD_VALUE_LINE = 2;
    public static final int DSCD_PCT_TRANSACTION = 3;
    public static final int DSCD_VALUE_TRANSACTION = 4;
    public static final int DSCD_PRICE_OVERRIDE = 5;
    public static final int DSCD_PCT_TRANS_AT_LINE = 6;
    public static final int DSCD_VALUE_TRANS_AT_LINE = 7;
    public static final int DSCD_PRICE_AMEND_ON_LINE = 8;
    public static final int DSCD_POST_SALE_VALUE_LINE = 9;

    public static final int DSCD_PCT_PROMOTION = 10;
    public static final int DSCD_VALUE_PROMOTION = 11;
    public static final int DSCD_REDUCTION_PROMOTION = 12;
    public static final int DSCD_LOYALTY_PROMOTION = 13;
    public static final int DSCD_MARKDOWN_PROMOTION = 14;
    public static final int DSCD_BUNDLE_PROMOTION = 15;
    public static final int DSCD_ITEM_PCT_PROMOTION = 16;
    public static final int DSCD_ITEM_VALUE_PROMOTION = 17;
    public static final int DSCD_ITEM_REDUCTION_PROMOTION = 18;
    public static final int DSCD_ITEM_LOYALTY_PROMOTION = 19;
    public static final int DSCD_ITEM_MARKDOWN_PROMOTION = 20;
    public static final int DSCD_ITEM_BUNDLE_PROMOTION = 21;
    public static final int DSCD_PROMO_QTY = 22;
    public static final int DSCD_ITEM_QTY_PROMOTION = 23;
    public static final int DSCD_CONTRIBUTION = 24;
    public static final int DSCD_CONTRIBUTOR_DISCOUNT = 25;
    public static final int DSCD_LOYALTY_REDEEM_TRANSACTION = 26 ;
    public static final int DSCD_LOYALTY_REDEEM_LINE = 27;
    public static final int DSCD_LOYALTY_REDEEM_LINE_NON_MERCH = 28;
    public static final int DSCD_LOYALTY_REDEEM_LINE_FREE = 29 ;
    public static final int DSCD_LOYALTY_REDEEM_LINE_COUPON = 30 ;
    public static final int DSCD_APPORTIONED_VALUE = 31 ;
    public static final int DSCD_LOYALTY_LINE_VALUE = 32 ;
    
    public static final int DISCOUNT_OWNER_TYPE_CUSTOMER_ORDER  = 1;
    public static final int DISCOUNT_OWNER_TYPE_PURCHASE_ORDER  = 2;
    
    /**
     * DSTY values run from 1 to 11. The numbering is separate from DSCD, so a DSTY and a DSCD with
     * the same number are different kinds.
     */
    public static final int DSTY_LINE 				= 1;
    public static final int DSTY_TRANSACTION 		= 2;
    public static final int DSTY_PRICE_OVERRIDE 	= 3;
    public static final int DSTY_TRANSACTION_ON_LINE= 4;
    public static final int DSTY_PROMOTION 	        = 5;
    public static final int DSTY_PRICE_AMEND_DURING = 6;
    public static final int DSTY_PRICE_AMEND_POST 	= 7;
    public static final int DSTY_LINE_CONTRIBUTION 	= 8;
    public static final int DSTY_LINE_CONTRIBUTOR_DISCOUNT = 9;
    public static final int DSTY_LOYALTY_TRANSACTION = 10 ;
    public static final int DSTY_LOYALTY_LINE = 11 ;
    
    /**
     * Header is 1 and line is 2.
     */
    public static final int DSCT_LEVEL_HEADER = 1;
    public static final int DSCT_LEVEL_LINE = 2;    
    
    public static final int VALT_DISPATCH_NOTE_COLLECTED_BY = 904;
    
    /**
     * DINL document types run from 1 to 5. They are separate from the DENL numbering above.
     */
    public static final int DINL_DOC_TYPE_DELIVERY_NOTE 	= 1;
    public static final int DINL_DOC_TYPE_CUSTOMER_RETURN 	= 2;
    public static final int DINL_DOC_TYPE_GOODS_IN 	        = 3;
    public static final int DINL_DOC_TYPE_PURCHASE_ORDER    = 4;
    public static final int DINL_DOC_TYPE_DISPATCH_REQUEST  = 5;
    
    public static final int VALT_DISPATCH_NOTE_LINE_STATUS = 703;
    /**
     * Only suffixes 04, 05 and 08 under 703 are defined here.
     */
    public static final int VALC_DISPATCH_NOTE_LINE_STATUS_DISPATCHED = 70304;
    public static final int VALC_DISPATCH_NOTE_LINE_STATUS_CANCELLED = 70305;
    public static final int VALC_DISPATCH_NOTE_LINE_STATUS_REJECTED = 70308;
    
}
