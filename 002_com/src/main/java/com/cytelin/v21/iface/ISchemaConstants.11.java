package com.cytelin.v21.iface;

// Numeric constant values for stock take, supplier, sales, tax, telephone, template,
// transaction and time-clock concepts.
public interface ISchemaConstants
{
    // table valc
	public static final int VALC_STOCK_TAKE_RULES_STATUS_ACTIVE = 83601;
	/**
	 * These are compile-time constants, so the Java compiler copies their values into every class
	 * that reads them. A changed number takes effect only in classes recompiled against it.
	 */
	public static final int VALC_STOCK_TAKE_RULES_STATUS_DELETED = 83602;
	
	// table valc
	public static final int VALC_STOCK_TAKE_SECTION_STATUS_AUDIT_COMPLETE = 78806;
	/**
	 * Lines run in name order, not value order. Numerically the statuses go from 78801 open to
	 * 78808 zero, which is not the sequence shown here.
	 */
	public static final int VALC_STOCK_TAKE_SECTION_STATUS_AUDIT_IN_PROGRESS = 78805;
	public static final int VALC_STOCK_TAKE_SECTION_STATUS_DELETED = 78807;
	public static final int VALC_STOCK_TAKE_SECTION_STATUS_EMPTY = 78802;
	public static final int VALC_STOCK_TAKE_SECTION_STATUS_OPEN = 78801;
	public static final int VALC_STOCK_TAKE_SECTION_STATUS_RECORDING_COMPLETE = 78804;
	public static final int VALC_STOCK_TAKE_SECTION_STATUS_RECORDING_IN_PROGRESS = 78803;
	/**
	 * Each valc code in this group is the type number with a two-digit ordinal appended. For
	 * example, 788 * 100 + 4 gives 78804 for recording complete, so the next new status here would
	 * be 78809.
	 */
	public static final int VALT_STOCK_TAKE_SECTION_STATUS = 788;
	public static final int VALC_STOCK_TAKE_SECTION_STATUS_ZERO = 78808;
	
	// table stst
	public static final int STST_CONSIGNMENT = 5;
	/**
	 * A delivery note is 4 in stst, 2 in stvm and 1 in scll. Each number only means something
	 * against its own table's constants.
	 */
	public static final int STST_DELIVERY_NOTE = 4;
	
	// table valc
	public static final int VALC_STOCK_TAKE_SECTION_TYPE_LINK_STATUS_COMPLETE = 77302;
	public static final int VALC_STOCK_TAKE_SECTION_TYPE_LINK_STATUS_IN_PROGRESS = 77303;
	public static final int VALC_STOCK_TAKE_SECTION_TYPE_LINK_STATUS_OPEN = 77301;
	public static final int VALT_STOCK_TAKE_SECTION_TYPE_LINK_STATUS = 773;
	
	// table stst
	public static final int STST_PRE_STOCK_TAKE = 3;
	public static final int STST_SALES_AREA = 1;
	public static final int STST_STORE_WAREHOUSE = 2;
	
	// table valc
	public static final int VALT_ST_SESS_STATUS = 844;
	public static final int VALC_ST_SESS_AUDITED = 84402;
	public static final int VALC_ST_SESS_CANCELLED = 84404;
	public static final int VALC_ST_SESS_COUNTED = 84401;
	public static final int VALC_ST_SESS_IN_PROGRESS = 84403;
	
	// table valc
	public static final int VALT_STOCK_TAKE_STATUS = 717;
	public static final int VALC_STOCK_TAKE_STATUS_COMPLETE = 71703;
	public static final int VALC_STOCK_TAKE_STATUS_IN_PROGRESS = 71702;
	public static final int VALC_STOCK_TAKE_STATUS_OPEN = 71701;
	public static final int VALC_STOCK_TAKE_STATUS_PLANNED = 71707;
	public static final int VALC_STOCK_TAKE_STATUS_DELETED = 71706;
	public static final int VALC_STOCK_TAKE_STATUS_AGGREGATING_LINES = 71705;
	public static final int VALC_STOCK_TAKE_STATUS_ADJUSTING_STOCKS = 71704;
	
	// table valc
	public static final int VALC_STOCK_TAKE_TYPE_OBSOLETE = 73104;
	public static final int VALC_STOCK_TAKE_TYPE_PRE_STOCK_TAKE = 73103;
	public static final int VALT_STOCK_TAKE_TYPE = 731;
	public static final int VALC_STOCK_TAKE_TYPE_OPERATIONAL = 73102;
	public static final int VALC_STOCK_TAKE_TYPE_LEGAL = 73101;
	
	// table valc
	public static final int VALT_STOCK_TYPE = 70;
	/**
	 * The ordinal width is not fixed across types. Type 70 appends one digit (70 * 10 + 2 = 702),
	 * and so does type 140 (1401). Type 60 appends two (6001). Derive a code from its type only
	 * with the width its own group already uses.
	 */
	public static final int VALC_STK_TYPE_NON_STOCKABLE = 702;
	public static final int VALC_STK_TYPE_STOCKABLE = 701;
	public static final int VALC_STK_TYPE_INTANGIBLE = 703;
	
	// table stvm
	public static final int STVM_DOC_TYPE_DELIVERY_NOTE = 2;
	public static final int STVM_DOC_TYPE_INVOICE = 4;
	public static final int STVM_DOC_TYPE_POS_TRANSACTION = 1;
	public static final int STVM_DOC_TYPE_PURCHASE_ORDER = 3;
	public static final int STVM_DOC_TYPE_STOCK_TRANSFER = 5;
	
	// table valc
	public static final int VALT_SBSN_PERIOD = 848;
	/**
	 * Ordinals rise with period length: day 1, week 2, month 3, year 4.
	 */
	public static final int VALC_SBSN_PERIOD_DAY = 84801;
	public static final int VALC_SBSN_PERIOD_MONTH = 84803;
	public static final int VALC_SBSN_PERIOD_WEEK = 84802;
	public static final int VALC_SBSN_PERIOD_YEAR = 84804;
	
	// table valc
	public static final int VALT_SBSN_STATUS = 841;
	public static final int VALC_SBSN_ACTIVE = 84102;
	public static final int VALC_SBSN_IN_DRAFT = 84101;
	
	// table valc
	public static final int VALC_SUMMARY_TXN_SALES = 36001;
	public static final int VALT_SUMMARY_TXN = 360;
	
	// table valc
	public static final int VALT_SOL_STATUS = 620;
	public static final int VALC_SOL_STATUS_ACTIVE = 62001;
	public static final int VALC_SOL_STATUS_DISABLED = 62004;
	public static final int VALC_SOL_STATUS_DELETED = 62003;
	public static final int VALC_SOL_STATUS_HELD = 62002;
	
	// table valc
	public static final int VALC_SOPL_STATUS_ACTIVE = 77701;
	public static final int VALC_SOPL_STATUS_OBSOLETE = 77702;
	public static final int VALT_SOPL_STATUS = 777;
	
	// table sslk
	public static final int SSLK_TYPE_RETURNS_ALTERNATIVE_SUPPLIER = 1;
	
	// table valc
	public static final int VALC_SUPPLIER_SHIP_METHOD_GROUND = 76608;
	public static final int VALC_SUPPLIER_SHIP_METHOD_NEXTDAYC = 76610;
	public static final int VALC_SUPPLIER_SHIP_METHOD_2NDDAY = 76609;
	public static final int VALT_SUPPLIER_SHIP_METHOD = 766;
	public static final int VALC_SUPPLIER_SHIP_METHOD_COLLECT = 76604;
	public static final int VALC_SUPPLIER_SHIP_METHOD_MOBILE_VAN_SALES = 76606;
	public static final int VALC_SUPPLIER_SHIP_METHOD_VENDOR_MERCH = 76607;
	public static final int VALC_SUPPLIER_SHIP_METHOD_AIR = 76602;
	public static final int VALC_SUPPLIER_SHIP_METHOD_POST = 76603;
	public static final int VALC_SUPPLIER_SHIP_METHOD_ROAD = 76601;
	public static final int VALC_SUPPLIER_SHIP_METHOD_COURIER = 76605;
	
	// table valc
	public static final int VALT_SUPPLIER_TYPE = 230;
	public static final int VALC_SUPP_TYPE_STK_AND_SERV = 23003;
	public static final int VALC_SUPP_TYPE_STOCK = 23001;
	public static final int VALC_SUPP_TYPE_SERVICE = 23002;
	
	// table valc
	public static final int VALC_SUPPLY_DIRECT = 60101;
	public static final int VALC_SUPPLY_WAREHOUSE = 60102;
	public static final int VALT_SUPPLY = 601;

	/**
	 * Clock events have several numberings. Clock in/out is 1 here, clock in is 1 in txce, clock
	 * in is 0 in txct, and the CLOCKED_IN state is 0. Converting between them takes a lookup, not
	 * an offset.
	 */
	public static final int TIME_CLOCK_BULK = 3;
	public static final int TIME_CLOCK_BREAK = 2;
	public static final int TIME_CLOCK_IN_OUT = 1;
	
	// table salw
	public static final int SALW_KEY_TYPE_OUTLET = 1;
	public static final int SALW_KEY_TYPE_PRODUCT = 3;
	public static final int SALW_KEY_TYPE_PRODUCT_GROUP = 2;

	// table valc
	public static final int VALT_SINL_LINE_TYPE = 60;
	public static final int VALC_SINL_LINE_TYPE_DISCOUNT = 6004;
	public static final int VALC_SINL_LINE_TYPE_REFUND = 6002;
	public static final int VALC_SINL_LINE_TYPE_SALE = 6001;
	public static final int VALC_SINL_LINE_TYPE_TAX = 6003;
	public static final int VALC_SINL_LINE_TYPE_HEADER = 6005;
	
	// table sead
	public static final int SEAD_KEY_TYPE_PRODUCT = 2;
	public static final int SEAD_KEY_TYPE_PRODUCT_GROUP = 1;
	
	// table scll
	public static final int SCLL_DOC_TYPE_CREDIT_NOTE = 4;
	public static final int SCLL_DOC_TYPE_CUSTOMER_RETURN = 6;
	public static final int SCLL_DOC_TYPE_DELIVERY_NOTE = 1;
	public static final int SCLL_DOC_TYPE_DISPATCH_NOTE = 8;
	public static final int SCLL_DOC_TYPE_INVOICE = 3;
	public static final int SCLL_DOC_TYPE_PURCHASE_ORDER = 2;
	public static final int SCLL_DOC_TYPE_GOODS_IN = 7;
	public static final int SCLL_DOC_TYPE_NON_SYSTEM = 5;
	
	// table valc
	public static final int VALT_SCLH_STATUS = 778;
	/**
	 * Header and line statuses share names but not codes or sequence. Confirmed is 77808 for a
	 * header and 77902 for a line. Compare header statuses only with VALC_SCLH_ values and line
	 * statuses only with VALC_SCLL_ values.
	 */
	public static final int VALC_SCLH_STATUS_CANCELLED = 77802;
	public static final int VALC_SCLH_STATUS_COMPLETE = 77806;
	public static final int VALC_SCLH_STATUS_CONFIRMED = 77808;
	public static final int VALC_SCLH_STATUS_DISPUTE = 77804;
	public static final int VALC_SCLH_STATUS_IN_PROGRESS = 77803;
	public static final int VALC_SCLH_STATUS_SETTLED = 77805;
	public static final int VALC_SCLH_STATUS_UNCONFIRMED = 77807;
	public static final int VALC_SCLH_STATUS_VOID = 77801;
	
	// table valc
	public static final int VALT_SCLL_STATUS = 779;
	/**
	 * Unconfirmed is the lowest line code, 77901, while void is the lowest header code, 77801.
	 * Neither group's value order can stand in for the other's.
	 */
	public static final int VALC_SCLL_STATUS_CANCELLED = 77904;
	public static final int VALC_SCLL_STATUS_COMPLETE = 77907;
	public static final int VALC_SCLL_STATUS_CONFIRMED = 77902;
	public static final int VALC_SCLL_STATUS_DISPUTE = 77905;
	public static final int VALC_SCLL_STATUS_SETTLED = 77906;
	public static final int VALC_SCLL_STATUS_UNCONFIRMED = 77901;
	public static final int VALC_SCLL_STATUS_VOID = 77903;
	
	// table valc
	public static final int VALT_SUPPLIER_PAYMENT_CODE = 894;
	
	/**
	 * Header tax is level 1 and line tax is level 2. These are plain numbers, not valc codes.
	 */
	public static final int TAX_LEVEL_HEADER = 1;
	public static final int TAX_LEVEL_LINE = 2;
	
	/**
	 * Only the customer order owner type is defined, at 1.
	 */
	public static final int TAX_OWNER_TYPE_CUSTOMER_ORDER = 1;
	
	// table txrl
	public static final int TXRL_CALCULATION_METHOD_AMOUNT = 2;
	/**
	 * Percentage is 1 and amount is 2. The rounding method below also starts at 1 (truncate 1,
	 * round 2), so 0 matches neither field.
	 */
	public static final int TXRL_CALCULATION_METHOD_PERCENTAGE = 1;
	
	// table txrl
	public static final int TXRL_ROUNDING_METHOD_ROUND = 2;
	public static final int TXRL_ROUNDING_METHOD_TRUNCATE = 1;
	
	// table valc
	public static final int VALC_TELEPHONE_FAX_HOME = 91407;
	public static final int VALC_TELEPHONE_HOME = 91401;
	public static final int VALC_TELEPHONE_MOBILE_PERSONAL = 91405;
	public static final int VALC_TELEPHONE_PAGER_PERSONAL = 91409;
	public static final int VALC_TELEPHONE_HOME_2 = 91402;
	public static final int VALC_TELEPHONE_WORK_2 = 91404;
	public static final int VALT_TELEPHONE_NUMBER_TYPE = 914;
	public static final int VALC_TELEPHONE_FAX_WORK = 91408;
	public static final int VALC_TELEPHONE_MOBILE_WORK = 91406;
	public static final int VALC_TELEPHONE_PAGER_WORK = 91410;
	public static final int VALC_TELEPHONE_WORK = 91403;
	
	// table tele
	public static final int TELE_OWNER_TYPE_CUSTOMER = 1;
	public static final int TELE_OWNER_TYPE_PERSON = 2;
	
	// table valc
	public static final int VALT_TEMPLATE_TYPE = 618;
	public static final int VALC_TEMPLATE_PROMOTION = 61806;
	public static final int VALC_TEMPLATE_RTC = 61805;
	public static final int VALC_TEMPLATE_DISPLAY = 61804;
	public static final int VALC_TEMPLATE_LABEL = 61801;
	public static final int VALC_TEMPLATE_PLANOGRAM = 61803;
	public static final int VALC_TEMPLATE_REPORT = 61802;
	
	// table txhd
	public static final int TXHD_TILL_OFFLINE_PART_TX = 2;
	public static final int TXHD_TILL_OFFLINE_WHOLE_TX = 1;
	public static final int TXHD_TILL_ONLINE_WHOLE_TX = 0;
	
	// table txce
	public static final int TXCE_BREAK_END = 4;
	public static final int TXCE_BREAK_START = 3;
	public static final int TXCE_BULK_ENTRY = 5;
	public static final int TXCE_CLOCK_IN = 1;
	public static final int TXCE_CLOCK_OUT = 2;
	public static final int TXCE_POS_ORIG = 76408;
	public static final int TXCE_VM_MODIFY = 76409;
	public static final int TXCE_VM_ORIG = 76410;
	
	public static final int TIME_DISPLAY_FORMAT_12HR = 1;
	public static final int TIME_DISPLAY_FORMAT_24HR = 1;
	
	// table valc
	public static final int VALT_DURATION_UNIT = 140;
	/**
	 * Year (1401) comes before month (1402) here, the reverse of the sbsn period codes. A larger
	 * value means a longer unit there but a shorter one here.
	 */
	public static final int VALC_DURATION_MONTH = 1402;
	public static final int VALC_DURATION_YEAR = 1401;
	
	// table valc
	public static final int VALC_TIME_PERIOD_DEFAULT = 63501;
	public static final int VALT_TIME_PERIODS = 635;
	
	public static final int CLOCKED_IN = 0;
	public static final int CLOCKED_OUT = 1;
	public static final int CLOCK_ON_BREAK = 2;
	

	// table valc
	public static final int VALT_TRNG_CRD_BEHAVIOUR = 612;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_CALL_AUTH_CENTRE = 61209;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_CARD_ERROR = 61204;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_CARD_EXPIRED = 61203;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_CARD_NOT_ALLOWED = 61205;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_CASHBACK_LIMIT_EXCEEDED = 61213;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_FUTURE_START_DATE = 61212;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_CARD_INVALID = 61206;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_CHECK_DIGIT = 61202;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_INVALID_EXPIRY_DATE = 61210;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_INVALID_START_DATE = 61211;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_TENDER_TOO_HIGH = 61207;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_TXN_DECLINED = 61208;
	public static final int VALC_TRNG_CRD_BEHAVIOUR_VALID_CARD = 61201;

	// table txde
	public static final int TXDE_VENDED_ERROR = 3;
	public static final int TXDE_VENDED_SUCCESSFUL = 1;
	public static final int TXDE_VENDED_OUT_OF_STOCK = 2;

	// table txmd
	public static final int TXMD_SOURCE_CARD_CHIP = 2;
	public static final int TXMD_SOURCE_CARD_SCANNED = 7;
	public static final int TXMD_SOURCE_COUPON_KEYED_VALUE = 8;
	public static final int TXMD_SOURCE_CARD_NOT_PRESENT_E_COMMERCE = 5;
	public static final int TXMD_SOURCE_CARD_NOT_PRESENT = 4;
	public static final int TXMD_SOURCE_CARD_KEYED = 1;
	/**
	 * Swiped is 0. So are the active state, host authorisation, signature verification and
	 * by-terminal authorisation below. An int field that was never set therefore reads as one of
	 * these, not as an absent value.
	 */
	public static final int TXMD_SOURCE_CARD_SWIPED = 0;
	public static final int TXMD_SOURCE_CARD_IMPORTED = 6;
	public static final int TXMD_SOURCE_CARD_IMPRINTED = 3;

	// table txmd
	public static final int TXMD_STATE_SUSPENDED_OFFLINE = 1;
	public static final int TXMD_STATE_SUSPENDED_REFERRED = 2;
	public static final int TXMD_STATE_ACTIVE = 0;

	// table txmd
	public static final int TXMD_TYPE_COUNT = 14;
	public static final int TXMD_TYPE_REWARD = 13;
	public static final int TXMD_TYPE_TENDER = 10;
	public static final int TXMD_TYPE_CASHBACK = 12;
	public static final int TXMD_TYPE_CHANGE = 11;

	// table txde
	public static final int TXDE_SSCAN_CUSTOMER = 0;
	public static final int TXDE_SSCAN_PROBLEM_LINE = 2;
	public static final int TXDE_SSCAN_NORMAL_RESCAN = 3;
	public static final int TXDE_SSCAN_ADDITIONAL_LINE = 1;

	// table txtr
	public static final int TXTR_STATUS_ACTIVE = 1;
	public static final int TXTR_STATUS_CANCELLED = 2;

	// table txtr
	public static final int TXTR_TYPE_SALES_INVOICE = 1;
	public static final int TXTR_TYPE_TAX_FREE_SHOPPING = 2;

	// table valc
	public static final int VALT_TRANSPORTATION_FORMAT = 719;
	public static final int VALC_TRANSPORT_FORMAT_BOXED = 71903;
	public static final int VALC_TRANSPORT_FORMAT_HANGING = 71901;
	public static final int VALC_TRANSPORT_FORMAT_LYING = 71902;
	
	// table valc
	public static final int VALC_TX_PROCESSING_EXTERNAL_PAYMENT_TOTAL = 58005;
	public static final int VALC_TX_PROCESSING_EXTERNAL_SOURCE = 58004;
	public static final int VALC_TX_PROCESSING_MANUAL_PICK_LIST_TENDERS = 58007;
	public static final int VALC_TX_PROCESSING_MANUAL = 58006;
	public static final int VALC_TX_PROCESSING_MANUAL_CUSTOMER_PRESENT = 58009;
	public static final int VALC_TX_PROCESSING_MANUAL_OBTAINED_CARD_DETAILS = 58008;
	public static final int VALC_TX_PROCESSING_MANUAL_TENDER = 58010;
	public static final int VALC_TX_PROCESSING_RE_SCAN_OVERRIDE = 58003;
	public static final int VALC_TX_PROCESSING_RE_SCAN = 58002;
	public static final int VALC_TX_PROCESSING_AUTO_ETOPUP_REFUND = 58011;
	public static final int VALC_TX_PROCESSING_SELF_SCAN = 58001;
	public static final int VALC_TX_PROCESSING_SCO = 58012;
	public static final int VALT_TX_PROCESSING = 580;
	public static final int VALC_TX_PROCESSING_EMPLOYEE_SALE = 58013;
	
	// table txmd
	public static final int TXMD_ERROR_AUTHORISATION_SERVICE_UNAVAILABLE = 14;
	public static final int TXMD_ERROR_CARD_EXPIRED = 7;
	public static final int TXMD_ERROR_CHECK_DIGIT_FAILURE = 9;
	public static final int TXMD_ERROR_EXPIRY_DATE_REQUIRED = 5;
	public static final int TXMD_ERROR_INVALID_EXPIRY_DATE = 6;
	public static final int TXMD_ERROR_INVALID_START_DATE = 3;
	public static final int TXMD_ERROR_ISSUE_NUMBER_REQUIRED = 8;
	public static final int TXMD_ERROR_MAX_CHANGE_EXCEEDED = 12;
	public static final int TXMD_ERROR_MISSING_PAN = 1;
	public static final int TXMD_ERROR_TENDER_AMOUNT_NEGATIVE = 11;
	public static final int TXMD_ERROR_PURCHASE_ORDER_NUMBER_REQUIRED = 13;
	public static final int TXMD_ERROR_START_DATE_NOT_REACHED = 4;
	public static final int TXMD_ERROR_START_DATE_REQUIRED = 2;
	public static final int TXMD_ERROR_UNKNOWN = 15;
	public static final int TXMD_ERROR_TENDER_AMOUNT_ZERO = 10;

	// table txmd
	public static final int TXMD_AUTH_HOST = 0;
	public static final int TXMD_AUTH_EXTERNAL = 1;

	// table txmd
	public static final int TXMD_CUST_VERIFY_PIN_SIGNATURE = 3;
	public static final int TXMD_CUST_VERIFY_SIGNATURE = 0;
	public static final int TXMD_CUST_VERIFY_NONE = 2;
	public static final int TXMD_CUST_VERIFY_PIN = 1;

	// table txmd
	public static final int TXMD_OLA_BY_TERMINAL = 0;
	/**
	 * Ordering by value does not group the offline outcomes. They are 4, 6 and 7, with not known
	 * at 5 between them.
	 */
	public static final int TXMD_OLA_NOT_KNOWN = 5;
	public static final int TXMD_OLA_OFF_LINE_CF_AC = 4;
	public static final int TXMD_OLA_OFF_LINE = 7;
	public static final int TXMD_OLA_OFF_LINE_CF_NAC = 6;
	public static final int TXMD_OLA_ON_LINE_ACQUIRER = 1;
	public static final int TXMD_OLA_VOICE_REFERRAL = 3;
	public static final int TXMD_OLA_VOICE_ACQUIRER = 2;

	// table txgr
	public static final int TXGR_GEOR_OUTLET_EXISTS = 5;
	public static final int TXGR_GEOR_OUTLET_NOT_EXISTS = 6;
	public static final int TXGR_EAT_IN_ONLY = 2;
	public static final int TXGR_EAT_OUT_ONLY = 3;
	public static final int TXGR_OVERRIDE_TAX_ONLY = 4;
	public static final int TXGR_ALWAYS_APPLIES = 1;

	// table valc
	public static final int VALT_TAX_TYPE = 831;
	public static final int VALC_TAX_TYPE_ENVIRONMENT = 83102;
	public static final int VALC_TAX_TYPE_SALES = 83101;

	// table txct
	public static final int TXCT_BREAK_IN = 2;
	public static final int TXCT_BREAK_OUT = 3;
	public static final int TXCT_BULK = 4;
	/**
	 * Clock in and out sit one below their txce values (0 vs 1, 1 vs 2). The breaks do not follow
	 * that offset, though: break in and out are 2 and 3 here, while txce has 3 for start and 4 for
	 * end. Vacation, at 100, lies outside the 0 to 4 run, so a range check over 0..4 excludes it.
	 */
	public static final int TXCT_CLOCK_IN = 0;
	public static final int TXCT_CLOCK_OUT = 1;
	public static final int TXCT_VACATION = 100;

	// table ttyp
	public static final int TTYP_MOBILE_ACTIVATION = 95;
	public static final int TTYP_CUSTOMER_ORDER_CANCEL = 101;
	public static final int TTYP_CUSTOMER_MAINTENANCE = 113;
	public static final int TTYP_CUSTOMER_ORDER_MAINTENANCE = 110;
	public static final int TTYP_CUSTOMER_ORDER_RETURN = 102;
	public static final int TTYP_DIAMOND_INSPECTION = 122;
	public static final int TTYP_EXTERNAL_BUSINESS_SALE = 117;
	public static final int TTYP_GIFT_CARD_TRANSFER = 116;
	public static final int TTYP_INTERNET_SALE = 118;
	public static final int TTYP_LAYAWAY_MAINTENANCE = 109;
	public static final int TTYP_LAYAWAY_RETURN = 103;
	public static final int TTYP_MOBILE_SERVICE = 111;
	public static final int TTYP_OPTICAL_DEPOSIT = 85;
	public static final int TTYP_OPTICAL_DEPOSIT_REFUND = 86;
	public static final int TTYP_OPTICAL_ORDER = 84;
	public static final int TTYP_POST_VOID_NO_SALE = 74;
	public static final int TTYP_CUSTOMER_ORDER_PAYMENT = 99;
	public static final int TTYP_CUSTOMER_ORDER_PICKUP = 100;
	public static final int TTYP_POST_VOID_PETTY_IN = 119;
	public static final int TTYP_POST_VOID_PETTY_OUT = 120;
	public static final int TTYP_POST_VOID_STOCK_INT_USE = 121;
	public static final int TTYP_MOBILE_CHECK = 94;
	public static final int TTYP_REPAIR_ORDER_PICKUP = 115;
	public static final int TTYP_REPAIR_ORDER_SETUP = 114;
	public static final int TTYP_CUSTOMER_ORDER_SETUP = 98;
	public static final int TTYP_SPOT_CHECK = 106;
	public static final int TTYP_DINING_ORDER = 73;
	public static final int TTYP_POST_VOID_TIP_REPORT = 75;
	public static final int TTYP_CASH_REPORT = 72;
	public static final int TTYP_CLOCK = 82;
	public static final int TTYP_TIMECLOCK_EVENT = 76;
	public static final int TTYP_TILL_LOAN = 104;
	public static final int TTYP_TILL_LOAN_REPAYMENT = 105;
	public static final int TTYP_LOYALTY_POINTS_MAN_ADJUST = 88;
	public static final int TTYP_STOCK_INTERNAL_USE = 92;
}
