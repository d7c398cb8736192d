package com.cytelin.v21.star.framework.persistence.util;

/**
 * Constants for schema value types and value codes.
 */
public interface ISchemaConstants {
	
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
	public static final int    TIME_DISPLAY_FORMAT_24HR = 1;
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

}
