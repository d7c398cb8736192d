package com.cytelin.v21.iface;

/**
 * Every VALC code is its category's VALT number times 100 plus a two-digit suffix. For example,
 * 787 gives 78701 to 78704. The hex in each category comment is the same VALT number, as 0x313 is
 * 787. Location device codes add one more level: 3300102 is 33001 times 100 plus 2. Fields here
 * are implicitly public static final compile-time constants, so javac copies their values into the
 * classes that use them. A changed value takes effect there only after those classes are
 * recompiled.
 */
public interface ISchemaConstants
{
    /**
     * Codes under this category follow the same rule and would start at 87001.
     */
    static final int VALT_LINKED_PRODUCT_VARIANT = 870;
    
    // ====================================Valids Datatype Values
    /**
     * Category : Location (0x313)
     */
    static final int VALT_LOCATION_CATEGORY = 787;
    /**
     * Values (for type 787 - Location)
     */
    static final int VALC_LOCATION_CAT_FUEL_TANK = 78701;
    /**
     * Declaration order here does not follow the codes; SALESAREA, declared last, is 78702. Only
     * the numeric values matter.
     */
    static final int VALC_LOCATION_CAT_OFF_SITE = 78703;
    static final int VALC_LOCATION_CAT_ON_SITE = 78704;
    static final int VALC_LOCATION_CAT_SALESAREA = 78702;

    /**
     * Location Structure Types (for LOCT_STRUCTURE_TYPE)
     */
    static final int LSTT_STRUCTURE_TYPE_PHYSICAL = 1;
    /**
     * LSTT codes are plain small integers, not built from a VALT number.
     */
    static final int LSTT_STRUCTURE_TYPE_RESPONSIBLE = 2;

    /**
     * Category : Location Type (0x14A)
     */
    static final int VALT_LOCATION = 330;
    /**
     * <b>Domain Value:</b> Devices <br>
     */
    static final int VALC_LOCATION_DEVICE = 33001;
    /**
     * <b>Domain Value: </b> Service Counter <br>
     */
    static final int VALC_LOCATION_DEVICE_SERVICE_COUNTER = 3300102;
    /**
     * <b>Domain Value: </b> Media Counter <br>
     */
    static final int VALC_LOCATION_DEVICE_MEDIA_COUNTER = 3300108;
    /**
     * <b>Domain Value: </b> Checkout Self Scan <br>
     */
    static final int VALC_LOCATION_DEVICE_CHECKOUT_SELF_SCAN = 3300110;
    /**
     * <b>Domain Value: </b> Checkout <br>
     */
    static final int VALC_LOCATION_DEVICE_CHECKOUT = 3300101;
    /**
     * <b>Domain Value: </b> Travel Agent <br>
     */
    static final int VALC_LOCATION_DEVICE_TRAVEL_AGENT = 3300112;
    /**
     * <b>Domain Value: </b> Cafeteria <br>
     */
    static final int VALC_LOCATION_DEVICE_CAFETERIA = 3300103;
    /**
     * <b>Domain Value: </b> Delicatessen <br>
     */
    static final int VALC_LOCATION_DEVICE_DELICATESSEN = 3300104;
    /**
     * <b>Domain Value: </b> Pharmacy <br>
     */
    static final int VALC_LOCATION_DEVICE_PHARMACY = 3300109;
    /**
     * <b>Domain Value: </b> Warehouse <br>
     */
    static final int VALC_LOCATION_DEVICE_WAREHOUSE = 3300105;
    /**
     * <b>Domain Value: </b> Checkout Re Scan <br>
     */
    static final int VALC_LOCATION_DEVICE_CHECKOUT_RE_SCAN = 3300111;
    /**
     * <b>Domain Value: </b> Off Licence <br>
     */
    static final int VALC_LOCATION_DEVICE_OFF_LICENCE = 3300107;
    /**
     * <b>Domain Value: </b> Back Office <br>
     */
    static final int VALC_LOCATION_DEVICE_BACK_OFFICE = 3300106;
    /**
     * <b>Domain Value:</b> Stock <br>
     */
    static final int VALC_LOCATION_STOCK = 33002;

    /**
     * Category : Loyalty (0x19A)
     */
    static final int VALT_LOYALTY_CSC_REASON = 410;
    /**
     * Types for LOYC_TYPE attribute
     */
    static final int VALC_LOYALTY_CSC_REASON_LOST = 41001;
    /**
     * These carry the 410 prefix of VALT_LOYALTY_CSC_REASON. EXPIRED is 41004 and TMPPERM 41003,
     * so declaration order is not code order.
     */
    static final int VALC_LOYALTY_CSC_REASON_STOLEN = 41002;
    static final int VALC_LOYALTY_CSC_REASON_EXPIRED = 41004;
    static final int VALC_LOYALTY_CSC_REASON_TMPPERM = 41003;

    /**
     * <b>Category :</b> Loyalty - Card Status (0x186)
     */
    static final int VALT_LOYALTY_CARD_STATUS = 390;
    /**
     * Values of LOYC_STATUS attribute
     */
    static final int VALC_LOYALTY_CS_ACTIVE = 39002;
    /**
     * Suffixes count from PROBATIONARY at 39001, and the list is not sorted. Look each value up
     * rather than assuming its position.
     */
    static final int VALC_LOYALTY_CS_DELETED = 39004;
    static final int VALC_LOYALTY_CS_LOST = 39005;
    static final int VALC_LOYALTY_CS_PROBATIONARY = 39001;
    static final int VALC_LOYALTY_CS_STOLEN = 39006;
    static final int VALC_LOYALTY_CS_SUSPENDED = 39003;

    /**
     * Category: Loyalty Card Type (0x17C)
     */
    static final int VALT_LOYALTY_CARD_TYPE = 380;
    /**
     * Values of LOYC_TYPE attribute
     */
    static final int VALC_LOYALTY_CT_CHILD = 38005;
    static final int VALC_LOYALTY_CT_EXTERNAL = 38004;
    static final int VALC_LOYALTY_CT_CUSTOMER = 38001;
    static final int VALC_LOYALTY_CT_EMPLOYEE = 38002;
    static final int VALC_LOYALTY_CT_GUEST = 38003;

    /**
     * Loyalty - how points are granted (for LOYP_GRANT_TYPE)
     */
    static final int LOYP_GRANT_TYPE_POS = 0;
    /**
     * POS is 0, so an int field that was never set reads as the POS grant type rather than as no
     * value. PARTIAL_POS is 1, between POS and EXTERNAL.
     */
    static final int LOYP_GRANT_TYPE_EXTERNAL = 2;
    static final int LOYP_GRANT_TYPE_PARTIAL_POS = 1;

    /**
     * Loyalty - point summary (for LOYS_TYPE)
     */
    static final int LOYS_POINTS_HEADER = 1;
    /**
     * These are distinct codes, not bit flags. HEADER | HEAD_DETAIL is 3, which is already
     * HEAD_TXNPOINTS, so combining them with OR yields a different type.
     */
    static final int LOYS_POINTS_TXNPOINTS = 5;
    static final int LOYS_POINTS_DETAIL = 4;
    static final int LOYS_POINTS_HEAD_DETAIL = 2;
    static final int LOYS_POINTS_HEAD_TXNPOINTS = 3;

    /**
     * Category: Loyalty Redeem As (0x35A)
     */
    static final int VALT_LOYALTY_REDEEM_AS = 858;
    /**
     * Values of VALC_TYPE attribute
     */
    static final int VALC_LOYALTY_REDEEM_AS_DISCOUNT = 85801;
    static final int VALC_LOYALTY_REDEEM_AS_TENDER = 85802;

    /**
     * Category: Loyalty Redeem Type (0x35E)
     */
    static final int VALT_LOYALTY_REDEEM_TYPE = 862;
    /**
     * Values of VALC_TYPE attribute
     */
    static final int VALC_LOYALTY_REDEEM_TYPE_FREE = 86201;
    static final int VALC_LOYALTY_REDEEM_TYPE_VALUE = 86203;
    static final int VALC_LOYALTY_REDEEM_TYPE_PERCENT = 86202;

    /**
     * Category : Loyalty Reward Type (0x190)
     */
    static final int VALC_LOYALTY_RT_POINTS_PERCENT = 40003;

    /**
     * Category : Loyalty Reward Type (0x190) Values
     */
    static final int VALT_LOYALTY_REWARD_TYPE = 400;
    /**
     * VALC_LOYALTY_RT_POINTS_PERCENT, declared above this type, also has the 400 prefix and
     * belongs to this category.
     */
    static final int VALC_LOYALTY_RT_PERCENT = 40002;
    static final int VALC_LOYALTY_RT_POINTS = 40001;

    /**
     * Category: Loyalty Schedule (0x35C)
     */
    static final int VALT_LOYALTY_SCHEDULE = 860;
    /**
     * Values of VALC_TYPE attribute
     */
    static final int VALC_LOYALTY_SCHEDULE_REDEEM = 86001;

    /**
     * Loyalty - SchemeType (0x172)
     */
    static final int VALT_LOYALTY_SCHEME_TYPE = 370;
    /**
     * Values of LSMT_SCHEME_TYPE attribute
     */
    static final int VALC_LOYALTY_SCHEME_STAFF = 37002;
    static final int VALC_LOYALTY_SCHEME_CUSTOMER = 37001;

    /**
     * Loyalty - time period type (for LOYP_TP_TYPE)
     */
    static final int LOYP_TP_DAYS = 1;
    /**
     * Units rise with the code: days 1, weeks 2, months 3, years 4.
     */
    static final int LOYP_TP_MONTHS = 3;
    static final int LOYP_TP_WEEKS = 2;
    static final int LOYP_TP_YEARS = 4;

    /**
     * Category : Market Segment (0x38E)
     */
    static final int VALT_MARKET_SEGMENT = 910;

    /**
     * Media Types (for MEDT_TYPE)
     */
    static final int MEDT_OTHER_CHEQUES = 13;
    /**
     * The media types use every value from 1 to 21 once, so a new one needs a number outside that
     * range.
     */
    static final int MEDT_CRM = 21;
    static final int MEDT_FOREIGN_CURRENCY = 2;
    static final int MEDT_LOAN_PAYMENT = 17;
    static final int MEDT_LOST_CHANGE = 16;
    static final int MEDT_ROUNDING = 20;
    static final int MEDT_CHEQUE = 3;
    static final int MEDT_ACCOUNT = 9;
    static final int MEDT_COUPON = 8;
    static final int MEDT_CREDIT_AGREEMENT = 11;
    static final int MEDT_CREDIT_NOTE = 5;
    static final int MEDT_CREDIT_VOUCHER = 15;
    static final int MEDT_PLASTIC = 4;
    static final int MEDT_GIFT_CARD = 18;
    static final int MEDT_GIFT_VOUCHER = 6;
    static final int MEDT_LOYALTY_CARD = 19;
    static final int MEDT_PETTY_CASH_VOUCHER = 14;
    static final int MEDT_TRAVELLERS_CHEQUE = 7;
    static final int MEDT_INVOICE = 10;
    static final int MEDT_DEPOSIT = 12;
    static final int MEDT_LOCAL_CURRENCY = 1;

    /**
     * Category : OS40 Domain: Medical Journal Section Status (0x3b1)
     */
    static final int VALC_MJSC_STATUS_COMPLETE = 94502;
    static final int VALC_MJSC_STATUS_IN_PROGRESS = 94501;
    /**
     * This category number is declared after its values; 94501 and 94502 still derive from 945.
     */
    static final int VALT_MEDICAL_JOURNAL_SECTION_STATUS = 945;

    /**
     * Category : OS40 Domain: Medical Journal Section Type (946)
     */
    static final int VALC_MJST_TYPE_REFRACTION_ADD_MIDDLE_DISTANCE = 94619;
    static final int VALC_MJST_TYPE_REFRACTION_ADD_SHORT_DISTANCE = 94620;
    static final int VALC_MJST_TYPE_ANAMNESIS = 94601;
    static final int VALC_MJST_TYPE_ANAMNESIS_CL_FITTING = 94606;
    static final int VALC_MJST_TYPE_ANAMNESIS_NOTES = 94605;
    static final int VALC_MJST_TYPE_ANAMNESIS_OCULAR_HISTORY = 94603;
    static final int VALC_MJST_TYPE_ANAMNESIS_VISIT = 94602;
    static final int VALC_MJST_TYPE_ANAMNESIS_SYSTEMS = 94604;
    static final int VALC_MJST_TYPE_CL_CHECKUP = 94627;
    static final int VALC_MJST_TYPE_CL_FITTING = 94626;
    static final int VALC_MJST_TYPE_REFRACTION_CURRENT_CONTACT_LENSES = 94614;
    static final int VALC_MJST_TYPE_REFRACTION_CURRENT_SPECTACLES = 94613;
    static final int VALC_MJST_TYPE_REFRACTION_LAST_CONTACT_LENSES = 94611;
    static final int VALC_MJST_TYPE_REFRACTION_LAST_REFRACTION = 94612;
    static final int VALC_MJST_TYPE_REFRACTION_LAST_SPECTACLES = 94610;
    static final int VALC_MJST_TYPE_KERATOMETRY = 94625;
    /**
     * Section types use every suffix from 01 to 34 under 946, declared in no numeric order.
     */
    static final int VALT_MEDICAL_JOURNAL_SECTION_TYPE = 946;
    static final int VALC_MJST_TYPE_REFRACTION_OBJECTIVE_REFRACTION = 94615;
    static final int VALC_MJST_TYPE_OPTOMETRY = 94628;
    static final int VALC_MJST_TYPE_PRELIMINARY_TEST = 94607;
    static final int VALC_MJST_TYPE_PRELIMINARY_TEST_EYE_EXAM = 94629;
    static final int VALC_MJST_TYPE_PRELIMINARY_TEST_KNP = 94630;
    static final int VALC_MJST_TYPE_PRELIMINARY_TEST_AUTO_KERATOMETER = 94634;
    static final int VALC_MJST_TYPE_PRELIMINARY_TEST_PUPIL_DISTANCE = 94632;
    static final int VALC_MJST_TYPE_PRELIMINARY_TEST_AUTO_REFRACTOMETER = 94633;
    static final int VALC_MJST_TYPE_PRELIMINARY_TEST_TONOMETRY = 94631;
    static final int VALC_MJST_TYPE_REFRACTION_PRESCRIPTION = 94618;
    static final int VALC_MJST_TYPE_REFRACTION_PROPOSAL_HARD_CL = 94622;
    static final int VALC_MJST_TYPE_REFRACTION_PROPOSAL_SOFT_CL = 94621;
    static final int VALC_MJST_TYPE_REFRACTION_PUPIL_DISTANCE = 94609;
    static final int VALC_MJST_TYPE_REFRACTION = 94608;
    static final int VALC_MJST_TYPE_SLITLAMP = 94624;
    static final int VALC_MJST_TYPE_REFRACTION_SUBJECTIVE_REFRACTION = 94616;
    static final int VALC_MJST_TYPE_REFRACTION_TRIAL_CL = 94623;
    static final int VALC_MJST_TYPE_REFRACTION_VERTEX = 94617;

    /**
     * Category : OS40 Domain: Medical Journal Status (0x3B0)
     */
    static final int VALC_MJRN_STATUS_COMPLETE = 94402;
    static final int VALC_MJRN_STATUS_IN_PROGRESS = 94401;
    static final int VALC_MJRN_STATUS_INVALID = 94403;
    /**
     * The category number comes after its values; INVALID is 94403, after in progress and
     * complete.
     */
    static final int VALT_MEDICAL_JOURNAL_STATUS = 944;

    /**
     * Category : OS40 Domain: Medical Test Type (0x3B3)
     */
    static final int VALC_MTES_TYPE_ANAMNESIS = 94701;
    static final int VALC_MTES_TYPE_PRELIMINARY_CONVERGENCE = 94704;
    /**
     * This category number sits among its own values, which still derive from 947.
     */
    static final int VALT_MEDICAL_TEST_TYPE = 947;
    static final int VALC_MTES_TYPE_OPTOMETRY_PLAN = 94706;
    static final int VALC_MTES_TYPE_OPTOMETRY_POSTERIOR_CHAMBER = 94705;
    static final int VALC_MTES_TYPE_REFRACTION = 94702;
    static final int VALC_MTES_TYPE_PRELIMINARY_STEREOPSIS = 94703;
    static final int VALC_MTES_TYPE_PRELIMINARY_TONOMETRY = 94707;

    /**
     * Merchandise Class memberships (for MERC_MEMBERSHIP)
     */
    static final int MEMB_G8 = 2;
    /**
     * USER_DEFINED is 0, so an int field left at its default reads as user defined.
     */
    static final int MEMB_USER_DEFINED = 0;
    static final int MEMB_NAFTA = 3;
    static final int MEMB_EEC = 1;

    /**
     * Merchandise Class format (for MERC_FORMAT)
     */
    static final int MENF_APP_STAR = 2;
    static final int MENF_APP_VM = 1;

    /**
     * Value: Merchandise Formats
     */
    static final int VALT_MERCHANDISE_FORMAT = 614;
    /**
     * FORMAT_n is 61400 plus n for n from 1 to 10. RMS takes the next suffix, 61411.
     */
    static final int VALC_MERCHANDISE_FORMAT_1 = 61401;
    static final int VALC_MERCHANDISE_FORMAT_2 = 61402;
    static final int VALC_MERCHANDISE_FORMAT_5 = 61405;
    static final int VALC_MERCHANDISE_FORMAT_6 = 61406;
    static final int VALC_MERCHANDISE_FORMAT_4 = 61404;
    static final int VALC_MERCHANDISE_FORMAT_9 = 61409;
    static final int VALC_MERCHANDISE_FORMAT_8 = 61408;
    static final int VALC_MERCHANDISE_FORMAT_7 = 61407;
    static final int VALC_MERCHANDISE_FORMAT_RMS = 61411;
    static final int VALC_MERCHANDISE_FORMAT_10 = 61410;
    static final int VALC_MERCHANDISE_FORMAT_3 = 61403;

    /**
     * Value: Merchandising Method
     */
    static final int VALT_MERCHANDISING_METHOD = 632; 

    /**
     * Message Key Types (for MSGB_KEY_TYPE)
     */
    static final int MSGB_KEY_TYPE_PRODUCT = 1;
    /**
     * MSGT_KEY_TYPE below reuses 1 for product and 2 for product group and adds 3 to 5.
     */
    static final int MSGB_KEY_TYPE_PRODUCT_GROUP = 2;

    /**
     * Message Destination types (for MSGD_DESTINATION)
     */
    static final int MSGD_DESTINATION_CUSTOMER_DISPLAY = 2;
    /**
     * Destinations use every value from 1 to 10 once.
     */
    static final int MSGD_DESTINATION_EMAIL = 6;
    static final int MSGD_DESTINATION_OPERATOR_DISPLAY = 1;
    static final int MSGD_DESTINATION_SCOT_ATTENDANT_DISPLAY = 5;
    static final int MSGD_DESTINATION_SCOT_CUSTOMER_DISPLAY = 4;
    static final int MSGD_DESTINATION_TILL_RECEIPT = 3;
    static final int MSGD_DESTINATION_FAX = 9;
    static final int MSGD_DESTINATION_MOBILE = 8;
    static final int MSGD_DESTINATION_PAGER = 7;
    static final int MSGD_DESTINATION_OPERATOR_TASK_BAR = 10;
    
    /**
     * <b>Valid Values for Domain: Message Status (0x33E)</b>
     */
    static final int VALC_MESG_STATUS_APPROVED = 83002;
    static final int VALC_MESG_STATUS_IN_DRAFT = 83001;
    /**
     * The category number follows its two values, 83001 for in draft and 83002 for approved.
     */
    static final int VALT_MESSAGE_STATUS = 830;

    /**
     * Types for MSGT_BENEFIT_TYPE
     */
    static final int MSGT_BENEFIT_TYPE_POTENTIAL_POINTS = 1;

    /**
     * Message Key Types (for MSGT_KEY_TYPE)
     */
    static final int MSGT_KEY_TYPE_PAYMENT_MEDIA = 3;
    /**
     * The first two values match MSGB_KEY_TYPE_PRODUCT and MSGB_KEY_TYPE_PRODUCT_GROUP.
     */
    static final int MSGT_KEY_TYPE_PRODUCT = 1;
    static final int MSGT_KEY_TYPE_PRODUCT_GROUP = 2;
    static final int MSGT_KEY_TYPE_PROMOTION = 4;
    static final int MSGT_KEY_TYPE_SUPPLIER = 5;

    /**
     * Trigger types (for MSGT_TRIGGER_TYPE)
     */
    static final int MSGT_TRIGGER_TYPE_TARGET_QUANTITY = 3;
    /**
     * Declaration order is not code order; TARGET_VALUE is 1 and TARGET_QUANTITY is 3.
     */
    static final int MSGT_TRIGGER_TYPE_TARGET_VALUE = 1;
    static final int MSGT_TRIGGER_TYPE_TXN_TOTAL = 2;

    /**
     * Message TX types
     */
    static final int MSTX_TEXT_TYPE_ACTION = 1;
    static final int MSTX_TEXT_TYPE_REFUND = 3;
    static final int MSTX_TEXT_TYPE_SALE = 2;
    static final int MSTX_TEXT_TYPE_IMAGE = 4;

    /**
     * Valid Types for MSTI_OWNER_KEY
     */
    static final int MSTI_OWNER_KEY_DATE = 2;
    static final int MSTI_OWNER_KEY_DAY = 1;

    /**
     * Category : Message Transaction State (0x351)
     */
    static final int VALT_MESSAGE_TXN_STATE = 849;
    /**
     * Values of Domain: Transaction State <br>
     * Constant values: mTxnState attribute
     */
    static final int VALC_MESG_TXN_STATE_ANY = 84903;
    static final int VALC_MESG_TXN_STATE_TRANSACTION = 84902;
    static final int VALC_MESG_TXN_STATE_IDLE = 84901;

    /******* Message Domains *************/

    /**
     * Category : Message Type (0x33D)
     */
    static final int VALC_MESG_TYPE_TILL = 82911;
    /**
     * Message types use every suffix from 01 to 18 under 829.
     */
    static final int VALC_MESG_TYPE_USER = 82910;
    static final int VALC_MESG_TYPE_CYCLIC_DISPLAY = 82917;
    static final int VALC_MESG_TYPE_BULK_RTM = 82902;
    static final int VALC_MESG_TYPE_FUTURE_PROMOTION_BASKET_ANALYSIS = 82914;
    static final int VALC_MESG_TYPE_FUTURE_PROMOTION = 82913;
    static final int VALC_MESG_TYPE_PAYMENT = 82906;
    static final int VALC_MESG_TYPE_PROD_RESTRICT = 82903;
    static final int VALC_MESG_TYPE_PRODUCT_X_SELL = 82918;
    static final int VALC_MESG_TYPE_PROMOTION_X_SELL = 82908;
    static final int VALC_MESG_TYPE_PROMOTION_UP_SELL = 82909;
    static final int VALC_MESG_TYPE_RECEIPT_HEADER_EXTENSION = 82915;
    static final int VALC_MESG_TYPE_RED_ALERT = 82901;
    static final int VALC_MESG_TYPE_REFUND = 82905;
    static final int VALC_MESG_TYPE_SALES = 82904;
    static final int VALC_MESG_TYPE_TENDER = 82907;
    static final int VALC_MESG_TYPE_RECEIPT_FOOTER_EXTENSION = 82916;
    static final int VALC_MESG_TYPE_PROMOTION_UNSOLICITED = 82912;
    static final int VALT_MESSAGE_TYPE = 829;

    /**
     * Category : Mobile Plan Category (0x37F) Domain Values
     */
    static final int VALC_MOBILE_PLAN_CATEGORY_BUSINESS = 89503;
    static final int VALC_MOBILE_PLAN_CATEGORY_FAMILY = 89502;
    static final int VALC_MOBILE_PLAN_CATEGORY_FAMILY_PRIMARY = 89504;
    static final int VALC_MOBILE_PLAN_CATEGORY_FAMILY_SECONDARY = 89505;
    static final int VALC_MOBILE_PLAN_CATEGORY_INDIVIDUAL = 89501;
    static final int VALT_MOBILE_PLAN_CATEGORY = 895;

    /**
     * Category : Mobile Activation Type (0x36E) Domain Values
     */
    static final int VALC_MOBILE_ACTIVATION_NEW_LINE = 87803;
    static final int VALC_MOBILE_ACTIVATION_NEW_ACTIVATION = 87802;
    static final int VALC_MOBILE_ACTIVATION_NON_CONTRACT = 87804;
    static final int VALC_MOBILE_ACTIVATION_PLAN_CHANGE = 87805;
    static final int VALC_MOBILE_ACTIVATION_HW_EXCHANGE = 87801;
    static final int VALT_MOBILE_ACTIVATION_TYPE = 878;
    /**
     * UPGRADE, declared after the category number, still belongs to 878 as 87806.
     */
    static final int VALC_MOBILE_ACTIVATION_UPGRADE = 87806;

    /**
     * Category : Mobile Duration (0x36F) Domain Values
     */
    static final int VALC_MOBILE_DURATION_NONE = 87901;
    /**
     * Suffix 01 is NONE, so the suffix is not the number of months; 24_MONTH is 87903.
     */
    static final int VALC_MOBILE_DURATION_12_MONTH = 87902;
    static final int VALC_MOBILE_DURATION_24_MONTH = 87903;
    static final int VALC_MOBILE_DURATION_36_MONTH = 87904;
    static final int VALT_MOBILE_DURATION = 879;

    /**
     * Category : Mobile Hardware (0x370) Domain: Hardware Values
     */
    static final int VALT_MOBILE_HARDWARE = 880;
    /**
     * SIM, DATA and VOICE all carry the 880 prefix, including the two declared after the blank
     * line.
     */
    static final int VALC_MOBILE_HARDWARE_SIM = 88002;

    static final int VALC_MOBILE_HARDWARE_DATA = 88001;
    static final int VALC_MOBILE_HARDWARE_VOICE = 88003;
    /**
     * Upgrade Tier Category (0x385)
     */
    static final int VALT_MOBILE_UPGRADE_TIER = 901;
    /**
     * The suffix is the tier plus one: tier 0 is 90101 and tier 2 is 90103.
     */
    static final int VALC_MOBILE_UPGRADE_TIER_0 = 90101;
    static final int VALC_MOBILE_UPGRADE_TIER_1 = 90102;
    static final int VALC_MOBILE_UPGRADE_TIER_2 = 90103;

    /**
     * Movement classifications (for MVMT_TYPE)
     */
    static final int MVMT_FAST = 1;
    static final int MVMT_MEDIUM = 2;
    static final int MVMT_SLOW = 3;
    /**
     * USER_DEFINED is 0, so an int field left at its default reads as user defined, not as fast.
     */
    static final int MVMT_USER_DEFINED = 0;

    /**
     * multiple till logons (USRP_MULTIPLE_LOGON)
     */
    static final int MULTIPLE_LOGON_NOT_ALLOWED = 0;
    /**
     * NOT_ALLOWED is 0, so an int field left at its default reads as multiple logons not allowed.
     */
    static final int MULTIPLE_LOGON_ALLOWED_ALL = 1;
    static final int MULTIPLE_LOGON_ALLOWED_AUTO = 2;

    /**
     * Fulfilment Module
     */
    /**
     * <b>Action Constants:</b> Get Additional Product
     */
    static final String ACTION_GETADDITIONALPRODUCT = "getAdditionalProduct";
    /**
     * <b>Action Constants:</b> Get Pickup Date
     */
    static final String ACTION_GETPICKUPDATE = "getPickupDate";
    /**
     * <b>Action Constants:</b> Get RETURN AND Pickup Date
     */
    static final String ACTION_GETRETURNPICKUPDATE = "getReturnPickupDate";
    /**
     * <b>Action Constants:</b> Get FULFILMENT Enquiry
     */
    static final String ACTION_GETFULFILMENTENQUIRY = "getFulfilmentEnquiry";
    /**
     * <b>Action Constants:</b> Get Free Text Product
     */
    static final String ACTION_GETFREETEXTPRODUCT = "getFreeTextProduct";
    /**
     * <b>Action Constants:</b> Update PurchaseOrder
     */
    static final String ACTION_UPDATEPURCHASEORDER = "updatePurchaseOrder";
    /**
     * Category : Mobile Bounty Status (0x374) Domain: Mobile Bounty Status Domain
     * Value
     */
    static final int VALT_MOBILE_BOUNTY_STATUS = 884;
    /**
     * Bounty statuses start at WAITING, 88401; the suffix order is not the declaration order.
     */
    static final int VALC_MOBILE_BOUNTY_STATUS_NOT_EXPECTED = 88402;
    static final int VALC_MOBILE_BOUNTY_STATUS_RECEIVED = 88403;
    static final int VALC_MOBILE_BOUNTY_STATUS_UNKNOWN = 88404;
    static final int VALC_MOBILE_BOUNTY_STATUS_WAITING = 88401;
    /**
     * Category : Mobile Activation Class (0x376) Domain: Mobile Activation class
     * Domain Value
     */
    static final int VALT_MOBILE_ACTIVATION_CLASS = 886;
    static final int VALC_MOBILE_ACTIVATION_CLASS_NONE = 88603;
    static final int VALC_MOBILE_ACTIVATION_CLASS_UPGRADE = 88602;
    static final int VALC_MOBILE_ACTIVATION_CLASS_NEW = 88601;
    /**
     * Category : Mobile Export Status (0x373) Domain: Mobile Export Status Domain
     * Value
     */
    static final int VALT_MOBILE_EXPORT_STATUS = 883;
    static final int VALC_MOBILE_EXPORT_STATUS_ERROR = 88304;
    static final int VALC_MOBILE_EXPORT_STATUS_READY = 88302;
    static final int VALC_MOBILE_EXPORT_STATUS_SENT = 88303;
    static final int VALC_MOBILE_EXPORT_STATUS_WAITING = 88301;
    /**
     * Category : Mobile Pos Status (0x371) Domain: Mobile POS status
     */
    static final int VALC_MOBILE_POS_STATUS_IMPORTED = 88102;
    static final int VALC_MOBILE_POS_STATUS_NOT_IMPORTED = 88104;
    static final int VALC_MOBILE_POS_STATUS_AVAILABLE = 88101;
    static final int VALC_MOBILE_POS_STATUS_NOT_AVAILABLE = 88103;
    /**
     * Category : Mobile POS Status (0x371)
     */
    static final int VALT_MOBILE_POS_STATUS = 881;
    /**
     * These tender status codes carry the 882 prefix of VALT_MOBILE_TENDER_STATUS declared below,
     * not the 881 of the POS status type above.
     */
    static final int VALC_MOBILE_TENDER_STATUS_NOT_REQUIRED = 88202;
    static final int VALC_MOBILE_TENDER_STATUS_POST_VOIDED = 88206;
    static final int VALC_MOBILE_TENDER_STATUS_UNKNOWN = 88207;
    static final int VALC_MOBILE_TENDER_STATUS_VOIDED = 88205;
    static final int VALC_MOBILE_TENDER_STATUS_COMPLETE = 88203;
    static final int VALC_MOBILE_TENDER_STATUS_RETURNED = 88204;
    static final int VALC_MOBILE_TENDER_STATUS_WAITING = 88201;
    /**
     * Category : Mobile Tender Status (0x372)
     */
    static final int VALT_MOBILE_TENDER_STATUS = 882;
    /**
     * OS job script types
     */
    static final int OSJS_SQL_DDL = 1;
    /**
     * Script types and the job states below share the OSJS_ prefix and overlap in value.
     * OSJS_SQL_DDL and OSJS_WAITING are both 1, so an int alone does not say which set it came
     * from.
     */
    static final int OSJS_SQL_LOADER = 2;
    static final int OSJS_SQL_SCRIPT = 3;
    static final int OSJS_UNIX_LOG = 5;
    static final int OSJS_UNIX_SCRIPT = 6;
    static final int OSJS_UNIX_TAR = 7;
    static final int OSJS_STORED_PROCEDURE = 4;
    /**
     * OS job states
     */
    static final int OSJS_COMPLETED = 3;
    /**
     * Job states run from 1 to 4, and COMPLETED and FAILED are 3 and 4.
     */
    static final int OSJS_FAILED = 4;
    static final int OSJS_STARTED = 2;
    static final int OSJS_WAITING = 1;
    /**
     * Price update modes (OPGL)
     */
    static final int OPGL_PRICE_UPDATE_AUTO = 1;
    /**
     * Price update modes start at 1, so 0 is not one of them.
     */
    static final int OPGL_PRICE_UPDATE_MANUAL = 2;
    static final int OPGL_PRICE_UPDATE_SEMI = 3;

    /**
     * Category : Optical Measurement Type (0x36B)
     */
    static final int VALT_OPTICAL_MEASUREMENT_FRAME_RADII = 875;
    /**
     * Frame Radius Values
     */
    static final int VALC_OPM_FRAME_RADIUS_000 = 87507;
    /**
     * Codes fall as the radius in the name rises: 000 is 87507 and 075 is 87502. Comparing codes
     * therefore orders radii backwards.
     */
    static final int VALC_OPM_FRAME_RADIUS_015 = 87506;
    static final int VALC_OPM_FRAME_RADIUS_030 = 87505;
    static final int VALC_OPM_FRAME_RADIUS_045 = 87504;
    static final int VALC_OPM_FRAME_RADIUS_060 = 87503;
    static final int VALC_OPM_FRAME_RADIUS_075 = 87502;
}
