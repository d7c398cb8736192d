package com.cytelin.v21.star.framework.persistence.util;

/**
 * Integer and string code values used in persistence.
 */
public interface ISchemaConstants
{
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
