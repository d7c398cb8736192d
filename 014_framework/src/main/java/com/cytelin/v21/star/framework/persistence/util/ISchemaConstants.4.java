package com.cytelin.v21.star.framework.persistence.util;

/**
 * Schema constant values for promotions, purchasing, returns, stock and
 * related codes.
 */
public interface ISchemaConstants {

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
}
