package com.cytelin.v21.iface;

/**
 * Constant codes for schema value types and value codes, such as those for dispatch notes and
 * requests, advice notes, display fixtures, EFT types, employees, flights, goods-in, customer
 * information and related status and type values.
 */
public interface ISchemaConstants
{

    /**
     * Interface fields are implicitly public, static and final, and these int constants are
     * compile-time constants that get copied into every class that reads them. Changing a number
     * therefore takes effect in a caller only once that caller is recompiled. Most VALC codes
     * below are their VALT type times 100 plus a two-digit ordinal, for example 703 * 100 + 2 =
     * 70302.
     */
    public final int VALC_DISPATCH_NOTE_LINE_STATUS_IN_PREP = 70302;

    public final int VALC_DISPATCH_NOTE_LINE_STATUS_NEW = 70301;

    public final int VALC_DISPATCH_NOTE_LINE_STATUS_READY = 70303;

    /**
     * The line types follow the same layout: 808 * 100 + 1 = 80801 (counted) and 808 * 100 + 2 =
     * 80802 (central).
     */
    public final int VALT_DISPATCH_NOTE_LINE_TYPE = 808;

    public final int VALC_DISPATCH_NOTE_LINE_TYPE_CENTRAL = 80802;

    public final int VALC_DISPATCH_NOTE_LINE_TYPE_COUNTED = 80801;

    public final int VALT_DISN_METHOD_RAISED = 715;

    public final int VALC_DISN_METHOD_RAISED_AUTO_HOST = 71501;

    public final int VALC_DISN_METHOD_RAISED_MAN_STORE = 71502;

    /**
     * The dispatch note statuses run from 70201 to 70209, all 702 * 100 + n. They are declared out
     * of numeric order, so read the values rather than the position in this file. A new status
     * needs an ordinal up to 99 to keep the 702 prefix.
     */
    public final int VALT_DISPATCH_NOTE_STATUS = 702;

    public final int VALC_DISPATCH_NOTE_LINE_STATUS_PARTIALLY_REJECTED = 70307;

    public final int VALC_DISPATCH_NOTE_STATUS_PARTIALLY_REJECTED = 70209;

    public final int VALC_DISPATCH_NOTE_STATUS_REJECTED = 70208;

    public final int VALC_DISPATCH_NOTE_STATUS_ADJUSTING_STOCKS = 70206;

    public final int VALC_DISPATCH_NOTE_STATUS_CANCELLED = 70205;

    public final int VALC_DISPATCH_NOTE_STATUS_DISPATCHED = 70204;

    public final int VALC_DISPATCH_NOTE_STATUS_IN_PREP = 70202;

    public final int VALC_DISPATCH_NOTE_STATUS_NEW = 70201;

    public final int VALC_DISPATCH_NOTE_STATUS_PROCESSING = 70207;

    public final int VALC_DISPATCH_NOTE_STATUS_READY = 70203;

    public final int VALC_DIRL_STATUS_CANCELLED = 80602;

    public final int VALT_DISPATCH_REQUEST_LINE_STATUS = 806;

    /**
     * The ordinals in this group start at 00, so 80600 is a real status of type 806 rather than
     * just the type scaled by 100. The same holds for 80500 below.
     */
    public final int VALC_DIRL_STATUS_NEW = 80600;

    public final int VALC_DIRL_STATUS_PROCESSED = 80601;

    public final int VALC_DIRQ_STATUS_CANCELLED = 80502;

    public final int VALT_DISPATCH_REQUEST_STATUS = 805;

    public final int VALC_DIRQ_STATUS_NEW = 80500;

    public final int VALC_DIRQ_STATUS_PROCESSED = 80501;

    public final int VALC_DIAL_STATUS_ACCEPTED = 73305;

    public final int VALC_DIAL_STATUS_PROCESSED = 73303;

    public final int VALT_DIST_ADVICE_NOTE_LINE_STATUS = 733;

    public final int VALC_DIAL_STATUS_UPDATED = 73302;

    public final int VALC_DIAL_STATUS_NEW = 73301;

    public final int VALC_DIAL_STATUS_RECEIVED = 73304;

    public final int VALC_DIAL_STATUS_REJECTED = 73306;

    public final int VALC_DIAN_STATUS_PROCESSED = 73203;

    public final int VALC_DIAN_STATUS_PUBLISHED = 73206;

    public final int VALT_DIST_ADVICE_NOTE_STATUS = 732;

    public final int VALC_DIAN_STATUS_UPDATED = 73202;

    public final int VALC_DIAN_STATUS_DISPATCHED = 73204;

    public final int VALC_DIAN_STATUS_IN_PREP = 73205;

    public final int VALC_DIAN_STATUS_NEW = 73201;

    /**
     * These small values do not follow the VALT/VALC layout and overlap other groups: 1 is also
     * EFT_TYPE_TENDER, FLEX_CUSTOMER and OUTL_FC_NEVER. A bare int cannot tell which group it came
     * from, so compare it only against constants of its own group.
     */
    public final int DIAN_TYPE_PLANNING = 1;

    public final int DIAN_TYPE_SUGGESTED_STOCK = 2;

    public final int VALT_DATABASE_ACCESS = 885;

    public final int VALC_DATABASE_ACCESS_CREATE = 88501;

    public final int VALC_DATABASE_ACCESS_DELETE = 88503;

    public final int VALC_DATABASE_ACCESS_UPDATE = 88502;

    public final int VALC_DDVL_LINK_TYPE_WORKSTATION_PRINTER = 9001;

    public final int VALC_DDVL_LINK_TYPE_SAFE_SECTION = 9006;

    public final int VALC_DDVL_LINK_TYPE_ACCEPT_PAYMENT = 9003;

    public final int VALC_DDVL_LINK_TYPE_LOGIN = 9004;

    public final int VALC_DDVL_LINK_TYPE_AUTHORISATION = 9002;

    public final int VALC_DDVL_LINK_TYPE_SIMPLE = 9005;

    /**
     * A two-digit type gives four-digit codes: 90 * 100 + 1 = 9001 up to 90 * 100 + 6 = 9006.
     */
    public final int VALT_DDVL_LINK_TYPE = 90;

    public final int VALC_DISPLAY_FIXTURE_BASKET = 63008;

    public final int VALC_DISPLAY_FIXTURE_BLOCK = 63006;

    public final int VALC_DISPLAY_FIXTURE_CHEST = 63003;

    public final int VALC_DISPLAY_FIXTURE_COMPLEX = 63009;

    public final int VALC_DISPLAY_FIXTURE_CROSSBAR = 63005;

    public final int VALT_DISPLAY_FIXTURE_TYPE = 630;

    public final int VALC_DISPLAY_FIXTURE_NORMAL_BAR = 63007;

    public final int VALC_DISPLAY_FIXTURE_SHELF = 63001;

    public final int VALC_DISPLAY_FIXTURE_SLOTWALL = 63004;

    public final int VALC_DISPLAY_FIXTURE_PEGBOARD = 63002;

    /**
     * The EFT types run 1 to 4 with no zero value, so an int left at its default of 0 matches none
     * of them.
     */
    public final int EFT_TYPE_ACTIVATION = 2;

    public final int EFT_TYPE_REDEMPTION = 4;

    public final int EFT_TYPE_TENDER = 1;

    public final int EFT_TYPE_TOP_UP = 3;

    public final int VALC_EMPLOYEE_STATUS_CURRENT = 92402;

    public final int VALC_EMPLOYEE_STATUS_PREVIOUS = 92401;

    public final int VALT_EMPLOYEE_STATUS = 924;

    public final int VALC_EXCL_GROUP_TYPE_ALL = 89102;

    public final int VALC_EXCL_GROUP_TYPE_ANY = 89101;

    public final int VALT_EXCL_GROUP_TYPE = 891;

    /**
     * The extended warranty fields are 160 * 100 + 1 = 16001 up to 16014. They are declared out of
     * numeric order, and the next free ordinal is 16015.
     */
    public final int VALT_INFO_LINE_EXT_WARRANTY = 160;

    public final int VALC_INFO_LN_EXT_WRNTY_CATEGORY = 16009;

    public final int VALC_INFO_LN_EXT_WRNTY_DURATION = 16006;

    public final int VALC_INFO_LN_EXT_WRNTY_DESC = 16003;

    public final int VALC_INFO_LN_EXT_WRNTY_PROD_MAKE = 16001;

    public final int VALC_INFO_LN_EXT_WRNTY_PROD_MODEL = 16002;

    public final int VALC_INFO_LN_EXT_WRNTY_PLU_CODE = 16014;

    public final int VALC_INFO_LN_EXT_WRNTY_PRICE = 16005;

    public final int VALC_INFO_LN_EXT_WRNTY_PURCH_DATE = 16010;

    public final int VALC_INFO_LN_EXT_WRNTY_RECEIPT_NO = 16011;

    public final int VALC_INFO_LN_EXT_WRNTY_SKU_CODE = 16013;

    public final int VALC_INFO_LN_EXT_WRNTY_SERIAL_NO = 16004;

    public final int VALC_INFO_LN_EXT_WRNTY_PURCH_BRCH = 16012;

    public final int VALC_INFO_LN_EXT_WRNTY_REF_NO = 16008;

    public final int VALC_INFO_LN_EXT_WRNTY_START_DATE = 16007;

    public final int EXDT_TYPE_SERVICE_PAYMENTS = 1;

    public final int VALC_RX_TYPE_ADD_MIDDLE = 81310;

    public final int VALC_RX_TYPE_ADD_STRONG = 81309;

    public final int VALC_RX_TYPE_CL_HARD = 81307;

    public final int VALC_RX_TYPE_CL_SOFT = 81308;

    public final int VALC_RX_TYPE_BI_FOCAL = 81303;

    public final int VALC_RX_TYPE_PROGRESSIVE = 81306;

    public final int VALC_RX_TYPE_SV_DISTANCE = 81302;

    public final int VALC_RX_TYPE_SV_READING = 81301;

    public final int VALC_RX_TYPE_TRI_FOCAL = 81304;

    public final int VALC_RX_TYPE_WORKSTATION = 81305;

    public final int VALT_RX_TYPE = 813;

    public final int VALC_EYE_BOTH = 81203;

    public final int VALC_EYE_LEFT = 81201;

    public final int VALC_EYE_RIGHT = 81202;

    public final int VALT_EYE = 812;

    public final int VALT_INFO_LINE_FAULT_LOG = 300;

    public final int VALC_INFO_LN_FAULT_LOG_REASON_CODE = 3002;

    public final int VALC_INFO_LN_FAULT_LOG_REASON_TYPE = 3001;

    public final int VALC_INFO_LN_FAULT_LOG_SUB_REASON_CODE = 3003;

    public final int VALC_INFO_LN_FAULT_LOG_TEXT = 3004;

    public final int VALC_INFO_LN_FAULT_LOG_AUTH_CODE = 3005;

    public final int FLEX_CUSTOMER = 1;

    public final int FLEX_SUPPLIER = 2;

    public final int OUTL_FC_ALWAYS = 3;

    public final int OUTL_FC_NEVER = 1;

    public final int OUTL_FC_OPTIONAL = 2;

    /**
     * ACTIVE uses ordinal 00, so 77000 is a valid code of type 770.
     */
    public final int VALC_FLGT_STAT_ACTIVE = 77000;

    public final int VALC_FLGT_STAT_INACTIVE = 77001;

    public final int VALT_FLIGHT_STATUS = 770;

    public final int VALT_FLOAT_ENTRY_TYPE = 490;

    public final int VALC_FLOAT_ENTRY_TYPE_QTY_DENOM = 49002;

    public final int VALC_FLOAT_ENTRY_TYPE_TOT_VALUE = 49001;

    public final int VALC_FLOAT_ENTRY_TYPE_VAL_DENOM = 49003;

    public final int VALT_FULFIL_TYPE = 628;

    public final int VALC_FULFIL_TYPE_NO_SALE = 62806;

    public final int VALC_FULFIL_TYPE_SALE_TAKE_AWAY = 62801;

    public final int VALC_FULFIL_TYPE_ORDER_DELIVERY = 62805;

    public final int VALC_FULFIL_TYPE_ORDER_PICKUP = 62804;

    public final int VALC_FULFIL_TYPE_REPAIR_PICKUP = 62811;

    public final int VALC_FULFIL_TYPE_SALE_PICKUP = 62802;

    public final int VALC_FULFIL_TYPE_SALE_DELIVERY = 62803;

    public final int VALC_FULFIL_TYPE_LAYAWAY_PICKUP = 62809;

    public final int VALC_FULFIL_TYPE_LAYAWAY_DELIVERY = 62810;

    public final int VALC_FULFIL_TYPE_REPAIR_DELIVERY = 62812;

    public final int VALC_FLIGHT_ZONE_DOMESTIC = 83803;

    public final int VALC_FLIGHT_ZONE_EU = 83802;

    public final int VALC_FLIGHT_ZONE_NON_EU = 83801;

    public final int VALT_FLIGHT_ZONE = 838;

    public final int VALC_GENDER_FEMALE = 79302;

    public final int VALC_GENDER_MALE = 79301;

    public final int VALC_GENDER_UNKNOWN = 79303;

    public final int VALT_GENDER = 793;

    /**
     * The currency roles are spaced in steps of ten (10, 20, 30), not numbered consecutively.
     */
    public final int GRCU_LEGACY_CURRENCY = 30;

    public final int GRCU_ALTERNATE_CURRENCY = 20;

    public final int GRCU_DEFAULT_CURRENCY = 10;

    public final int GROU_CREDIT_AGREEMENT = 3;

    public final int GROU_DELIVERS_TO = 4;

    public final int GROU_OPERATES_IN = 1;

    public final int GROU_HOME = 2;

    /**
     * USER_DEFINED is 0, the same as an int field's default value. An unset region type therefore
     * reads as user-defined and cannot be told apart from one set on purpose.
     */
    public final int GRT_USER_DEFINED = 0;

    public final int GRT_CITY = 7;

    public final int GRT_CONTINENT = 1;

    public final int GRT_COUNTRY = 2;

    public final int GRT_COUNTY = 3;

    public final int GRT_SCHOOL_DISTRICT = 8;

    public final int GRT_MALL = 4;

    public final int GRT_STATE = 5;

    public final int GRT_TERRITORY = 6;

    public final int VALT_GOODS_IN_HEADER_STATUS = 775;

    public final int VALC_GOODS_IN_HEADER_STATUS_COMPLETE = 77503;

    public final int VALC_GOODS_IN_HEADER_STATUS_CONFIRMED = 77502;

    public final int VALC_GOODS_IN_HEADER_STATUS_HOLD = 77501;

    public final int VALC_GOODS_IN_HEADER_STATUS_VOID = 77504;

    public final int GINL_ITM_CAPT_METHOD_KEYED = 3;

    public final int GINL_ITM_CAPT_METHOD_SCANNED = 1;

    public final int GINL_ITM_CAPT_METHOD_SCANNED_QTY_KEYED = 2;

    public final int VALT_GOODS_IN_LINE_STATUS = 776;

    public final int VALC_GOODS_IN_LINE_STATUS_COMPLETE = 77603;

    public final int VALC_GOODS_IN_LINE_STATUS_CONFIRMED = 77602;

    public final int VALC_GOODS_IN_LINE_STATUS_HOLD = 77601;

    public final int VALC_GOODS_IN_LINE_STATUS_VOID = 77604;

    public final int GINL_UNKN_ITM_ACTN_PRODUCT = 2;

    public final int GINL_UNKN_ITM_ACTN_BARCODE = 1;

    public final int VALT_HOST_ACCESS = 857;

    public final int VALC_HOST_ACCESS_NETWORK = 85701;

    public final int VALC_HOST_ACCESS_MODEM = 85702;

    /**
     * VOICE uses ordinal 00, so 85700 belongs to type 857 like the other two host access codes.
     */
    public final int VALC_HOST_ACCESS_VOICE = 85700;

    public final int HOTC_SOURCE_BANK = 1;

    public final int HOTC_SOURCE_ACQUIRER = 2;

    public final int HOTC_SOURCE_INTERNAL = 3;

    public final int VALC_INFO_LN_CREDIT_CHECK_DEPOSIT = 89601;

    public final int VALC_INFO_LN_CREDIT_CHECK_FAILED = 89602;

    public final int VALT_INFO_LN_CREDIT_CHECK = 896;

    public final int VALT_INFO_LN_MOBILE_UPGRADE = 897;

    public final int VALC_INFO_LN_MOBILE_UPGRADE_TIER = 89701;

    public final int VALC_INFO_LN_PHARMACY_ORDER = 87201;

    public final int VALC_INFO_LN_PHARMACY_PRESCRIPTION_ITEM = 87202;

    /**
     * The signature codes form an 865xx block with ordinals 01 to 18, declared out of numeric
     * order. The highest is 86518, so the next unused one is 86519.
     */
    public final int VALC_INFO_LN_SIGNATURE_JECC_CREDIT_APPLICATION = 86516;

    public final int VALC_INFO_LN_SIGNATURE_PLCC_CREDIT_APPLICATION = 86517;

    public final int VALC_INFO_LN_SIGNATURE_DYNAMIC_APR = 86518;

    public final int VALC_INFO_LN_SIGNATURE_TAX_EXEMPT = 86515;

    public final int VALC_INFO_LN_SIGNATURE_INFO_TAX_EXEMPTION = 86503;

    public final int VALC_INFO_LN_SIGNATURE_CUSTOMER_ORDER_CANCELLATION = 86510;

    public final int VALC_INFO_LN_SIGNATURE_CUSTOMER_ORDER_PICKUP = 86509;

    public final int VALC_INFO_LN_SIGNATURE_CUSTOMER_ORDER_RETURN = 86504;

    public final int VALC_INFO_LN_SIGNATURE_EXCHANGE = 86506;

    public final int VALC_INFO_LN_SIGNATURE_INSURANCE_REPLACEMENT = 86513;

    public final int VALC_INFO_LN_SIGNATURE_LAYAWAY_CANCELLATION = 86508;

    public final int VALC_INFO_LN_SIGNATURE_LAYAWAY_PICKUP = 86507;

    public final int VALC_INFO_LN_SIGNATURE_LAYAWAY_RETURN = 86505;

    public final int VALC_INFO_LN_SIGNATURE_REPAIR_DROP_OFF = 86511;

    public final int VALC_INFO_LN_SIGNATURE_REPAIR_PICK_UP = 86512;

    public final int VALC_INFO_LN_SIGNATURE_INFO_FULFILMENT = 86502;

    public final int VALC_INFO_LN_SIGNATURE_INFO_RELEASE = 86501;

    public final int VALC_INFO_LN_SIGNATURE_TRADE_IN = 86514;

    public final int VALC_INITIATE_CUSTOMER_CONTACT_CUSTOMER = 91501;

    public final int VALC_INITIATE_CUSTOMER_CONTACT_HEAD_OFFICE = 91503;

    public final int VALC_INITIATE_CUSTOMER_CONTACT_STORE = 91502;

    public final int VALT_INITIATE_CUSTOMER_CONTACT = 915;

    public final int VALC_INFO_LN_INSURANCE_CLAIM_NUMBER = 94002;

    public final int VALC_INFO_LN_INSURANCE_COMPANY_NAME = 94001;

    public final int VALT_INFO_LN_INSURANCE = 940;

    public final int VALC_INVOICE_FORMAT_EDI = 93201;

    public final int VALC_INVOICE_FORMAT_PRINTED = 93202;

    public final int VALT_INVOICE_FORMAT = 932;

    public final int VALC_INVOICE_INITIATE_CUST_ORDER_CONFIRMED = 93101;

    public final int VALC_INVOICE_INITIATE_CUST_ORDER_FULFILLED = 93102;

    public final int VALT_INVOICE_INITIATE = 931;

    public final int APRV_INVOICE_ENTRY = 40;

    public final int APRV_SERVICE_PURCHASE_ORDER = 30;

    public final int APRV_STOCK_ADVICE_NOTE = 10;

    public final int APRV_STOCK_PURCHASE_ORDER = 20;

    public final int VALT_INFO_LN_CUSTOMER_INFORMATION = 50;

    /**
     * These are 50 * 100 + n, from 5001 to 5010. They are declared out of numeric order, and 5003
     * carries the name VALC_INFO_LN_CUSTOM_DATA rather than the CUSTOMER prefix.
     */
    public final int VALC_INFO_LN_CUSTOMER_GROUP = 5009;

    public final int VALC_INFO_LN_CUSTOMER_INFORMATION_QUESTIONS = 5001;

    public final int VALC_INFO_LN_CUSTOMER_PROOF_OF_IDENTITY = 5010;

    public final int VALC_INFO_LN_CUSTOMER_INFO_REWARD = 5008;

    public final int VALC_INFO_LN_CUSTOMER_DELIVERY_INFO = 5002;

    public final int VALC_INFO_LN_CUSTOMER_INSTRUCTIONS = 5004;

    public final int VALC_INFO_LN_CUSTOMER_INFO_PATIENT = 5006;

    public final int VALC_INFO_LN_CUSTOMER_INFO_PHYSICIAN = 5007;

    public final int VALC_INFO_LN_CUSTOMER_INFO_COUNSELLING = 5005;

    public final int VALC_INFO_LN_CUSTOM_DATA = 5003;

    public final int VALT_CLASS_PARAM_TYPE = 613;

    public final int VALC_CLASS_PARAM_DEPT = 61303;

    public final int VALC_CLASS_PARAM_DISCOUNT_CODE = 61304;

    public final int VALC_CLASS_PARAM_DISCOUNT_PCT = 61305;

    public final int VALC_CLASS_PARAM_KEYBOARD_INPUT = 61308;

    public final int VALC_CLASS_PARAM_PLU = 61302;

    public final int VALC_CLASS_PARAM_REASON_TYPE = 61306;

    public final int VALC_CLASS_PARAM_REASON_CODE = 61307;

    public final int VALC_CLASS_PARAM_SKU = 61301;

    /**
     * An eight-digit string with year 9999, month 12 and day 30. Fixed-width digit strings of this
     * layout compare as strings in date order, so this sorts after any earlier date.
     */
    public final String SYS_MAX_DATE = "99991230";

    /**
     * The same date is followed by the time 23:59:59, two further zero digits and a +0000 offset.
     * It compares as a string against other values only when they use this exact width and layout.
     */
    public final String SYS_MAX_DATETIME = "9999123023595900+0000";

    public final int KGRP_POSITION_ABSOLUTE = 2;

    public final int KGRP_POSITION_RELATIVE = 1;

    public final int KGRP_TYPE_TABLE_LAYOUT = 2;

    public final int KGRP_TYPE_ITEM_SELECTION = 1;

    public final int VALT_KMEM_ACTION_TYPE = 867;

    public final int VALC_KMEM_ACTION_TYPE_SWITCH_KEY_SET = 86705;

    /**
     * NONE takes ordinal 00, so 86700 is still a code of type 867 and lies below every selling
     * action.
     */
    public final int VALC_KMEM_ACTION_TYPE_NONE = 86700;

    public final int VALC_KMEM_ACTION_TYPE_PROCESS_ORDER = 86706;

    public final int VALC_KMEM_ACTION_TYPE_SELL_ITEM = 86701;

    public final int VALC_KMEM_ACTION_TYPE_SELL_PLU = 86704;

    public final int VALC_KMEM_ACTION_TYPE_SELL_MODIFIER = 86703;

    public final int VALC_KMEM_ACTION_TYPE_SELL_ITEM_VARIANT = 86702;

    public final int VALT_KSET_RETURN = 869;

    public final int VALC_KSET_RETURN_DEFAULT = 86901;

    public final int VALC_KSET_RETURN_PREVIOUS = 86902;

    public final int VALC_KSET_RETURN_NAMED = 86903;

    public final int VALT_KSET_SELECTION = 868;

    public final int VALC_KSET_SELECTION_MULTIPLE = 86802;

    public final int VALC_KSET_SELECTION_SINGLE = 86801;

    public final int VALT_KVER_STATUS = 866;

    public final int VALC_KVER_STATUS_IN_DEVELOPMENT = 86601;

    public final int VALC_KVER_STATUS_APPROVED = 86602;

    public final int VALT_LABEL_REQUEST_REASON = 764;

    public final int VALC_LABEL_REQUEST_REASON_GENERAL_REQUEST = 76407;

    public final int VALC_LABEL_REQUEST_REASON_PRC_CHECK_DISCREPANCY = 76405;

    public final int VALC_LABEL_REQUEST_REASON_PRC_DECREASE = 76402;

    public final int VALC_LABEL_REQUEST_REASON_PRC_INCREASE = 76401;

    public final int VALC_LABEL_REQUEST_REASON_PROMOTION = 76406;

    public final int VALC_LABEL_REQUEST_REASON_PROMOTION_OFF_PROM_MARKDOWN = 76409;

    public final int VALC_LABEL_REQUEST_REASON_PROD_ADDITION = 76404;

    public final int VALC_LABEL_REQUEST_REASON_PROD_DESCRIPTIVE = 76403;

    public final int VALC_LABEL_REQUEST_REASON_PROMOTION_FUTUREPRICES = 76408;

    public final int VALT_LABEL_REQUEST_SOURCE = 763;

    public final int VALC_LABEL_REQUEST_SOURCE_CENTRAL = 76301;

    public final int VALC_LABEL_REQUEST_SOURCE_STORE = 76302;

    public final int VALC_LABEL_REQUEST_SOURCE_PDT = 76303;

    /**
     * SCHEDULE_ANY is 0, so an int left at its default already selects it.
     */
    public final int SCHEDULE_ANY = 0;

    public final int SCHEDULE_NOT_AVAILABLE = 1;

    public final int SCHEDULE_AVAILABLE_ONLY = 2;

    public final int LEDG_TYPE_SALES = 2;

    /**
     * NOMINAL is 0, so an unset ledger type reads as nominal rather than as sales or purchase.
     */
    public final int LEDG_TYPE_NOMINAL = 0;

    public final int LEDG_TYPE_PURCHASE = 1;

    public final int VALC_LENS_THICKNESS_CENTRE = 81602;

    public final int VALT_LENS_THICKNESS = 816;

    public final int VALC_LENS_THICKNESS_EDGE = 81603;

    public final int VALC_LENS_THICKNESS_STANDARD = 81601;

    public final int LVL5_TYPE_DEPOSIT_CHARGE_DEPT = 1;

    public final int LVL5_TYPE_DEPOSIT_CHARGE_REF_DEPT = 2;

}
