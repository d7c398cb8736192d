package com.cytelin.v21.iface;

/**
 * Every field here is implicitly public static final and a compile-time constant, so javac copies
 * the value into each class that uses it. Changing a number takes effect only after those classes
 * are recompiled. A VALC_ code is its VALT_ group number times 100 plus a two-digit suffix, e.g.
 * 712 * 100 + 2 = 71202, so code / 100 gives back the group. Groups are not declared in numeric
 * order, so look up the VALT_ value before adding a code.
 */
public interface ISchemaConstants {
    /**
     * These three statuses are small plain integers, not VALC codes, and count down from 3 to 1.
     */
    public static final int CNST_STATUS_AWAIT_DELIVERY = 3;
    public static final int CNST_STATUS_RECEIVED = 2;
    public static final int CNST_STATUS_MISSING = 1;
    
    public static final int VALT_CONSIGNMENT_TYPE = 712;
    public static final int VALC_CONSIGNMENT_TYPE_DELIVERY = 71202;
    public static final int VALC_CONSIGNMENT_TYPE_RECEIVED = 71201;
    public static final int VALC_CONSIGNMENT_TYPE_COLLECTION = 71203;
    
    /**
     * Suffixes 01 to 09 follow the name order 1A, 1B, 2A, through to 5 in group 826.
     */
    public static final int VALC_CLEN_ACLM_GP_1A = 82601;
    public static final int VALC_CLEN_ACLM_GP_1B = 82602;
    public static final int VALC_CLEN_ACLM_GP_2A = 82603;
    public static final int VALC_CLEN_ACLM_GP_2B = 82604;
    public static final int VALC_CLEN_ACLM_GP_3A = 82605;
    public static final int VALC_CLEN_ACLM_GP_3B = 82606;
    public static final int VALC_CLEN_ACLM_GP_4A = 82607;
    public static final int VALC_CLEN_ACLM_GP_4B = 82608;
    public static final int VALC_CLEN_ACLM_GP_5 = 82609;
    public static final int VALT_CLEN_ACLM_GP = 826;
    
    public static final int VALC_CLEN_DK_GP_A = 82801;
    public static final int VALC_CLEN_DK_GP_B = 82802;
    public static final int VALC_CLEN_DK_GP_C = 82803;
    public static final int VALC_CLEN_DK_GP_D = 82804;
    public static final int VALT_CLEN_DK_GP = 828;
    
    public static final int VALC_CLEN_FDA_GP_1 = 82701;
    public static final int VALC_CLEN_FDA_GP_2 = 82702;
    public static final int VALC_CLEN_FDA_GP_3 = 82703;
    public static final int VALC_CLEN_FDA_GP_4 = 82704;
    public static final int VALT_CLEN_FDA_GP = 827;
    
    /**
     * Suffixes rise with the interval length, from 1D at 01 to 24M at 09, so ordering these codes
     * numerically orders the intervals.
     */
    public static final int VALC_CLEN_REP_SCHD_1D = 82301;
    public static final int VALC_CLEN_REP_SCHD_1M = 82304;
    public static final int VALC_CLEN_REP_SCHD_1Y = 82307;
    public static final int VALC_CLEN_REP_SCHD_14D = 82303;
    public static final int VALC_CLEN_REP_SCHD_18M = 82308;
    public static final int VALC_CLEN_REP_SCHD_24M = 82309;
    public static final int VALC_CLEN_REP_SCHD_3M = 82305;
    public static final int VALC_CLEN_REP_SCHD_6M = 82306;
    public static final int VALC_CLEN_REP_SCHD_7D = 82302;
    public static final int VALT_CLEN_REP_SCHED = 823;
    
    public static final int VALT_CLEN_STYLE = 825;
    public static final int VALC_CLEN_STYLE_COLOUR_BLEND = 82502;
    public static final int VALC_CLEN_STYLE_COLOUR_CHANGERS = 82504;
    public static final int VALC_CLEN_STYLE_COLOUR_ENHANCERS = 82503;
    public static final int VALC_CLEN_STYLE_FUN = 82505;
    public static final int VALC_CLEN_STYLE_STANDARD = 82501;
    
    public static final int VALT_CLEN_TEXTURE = 822;
    public static final int VALC_CLEN_TEXTURE_RGP = 82202;
    public static final int VALC_CLEN_TEXTURE_HARD = 82203;
    public static final int VALC_CLEN_TEXTURE_SOFT = 82201;
    
    public static final int VALT_CLEN_TYPE = 821;
    public static final int VALC_CLEN_TYPE_TORIC_MULTIFOCAL = 82106;
    public static final int VALC_CLEN_TYPE_MULTIFOCAL = 82103;
    public static final int VALC_CLEN_TYPE_SINGLE_FOCUS = 82101;
    public static final int VALC_CLEN_TYPE_SPHERIC = 82104;
    public static final int VALC_CLEN_TYPE_TORIC = 82102;
    public static final int VALC_CLEN_TYPE_ASPHERIC = 82105;
    
    public static final int VALT_CLEN_WEAR_PTN = 824;
    public static final int VALC_CLEN_WEAR_PTN_DAY_AND_NIGHT = 82402;
    public static final int VALC_CLEN_WEAR_PTN_DAY_ONLY = 82401;
    
    /**
     * This is a plain small value, not a VALC code.
     */
    public static final int CTCT_REF_TYPE_COP = 1;
    
    public static final int VALC_CONTRACT_TYPE_FLEXPAY_ANNUAL = 92703;
    public static final int VALC_CONTRACT_TYPE_POSTPAID = 92702;
    public static final int VALC_CONTRACT_TYPE_PREPAID = 92701;
    public static final int VALT_CONTRACT_TYPE = 927;
    public static final int VALC_CONTRACT_TYPE_EXT_SRC = 92705;
    public static final int VALC_CONTRACT_TYPE_FLEXPAY_MONTHLY = 92704;
    
    /**
     * Approval document types step by 10 from 110 to 160, independent of the VALT_ grouping.
     */
    public static final int APRV_CREDIT_ENTRY = 150;
    public static final int APRV_SELF_BILLING_INVOICE = 160;
    public static final int APRV_CREDIT_CLAIM = 130;
    public static final int APRV_CREDIT_NOTE = 120;
    public static final int APRV_DEBIT_NOTE = 140;
    public static final int APRV_INVOICE = 110;
    
    public static final int VALC_CURRENCY_RATE_STATUS_APPROVED = 83702;
    public static final int VALC_CURRENCY_RATE_STATUS_IN_DRAFT = 83701;
    public static final int VALT_CURRENCY_RATE_STATUS = 837;
    
    /**
     * General usage is 0, which is also the default of an unset int field, so an unassigned usage
     * reads as general.
     */
    public static final int CURT_USAGE_CASH = 1; // Cash Use Only
    public static final int CURT_USAGE_DCC = 3; // DCC Use Only
    public static final int CURT_USAGE_GENERAL = 0; // cash,dcc,cheques (General)
    public static final int CURT_USAGE_TRAVELLERS_CHEQUE = 2; // Traveller's Cheque Use Only
    
    /**
     * Key type and restrict mode are plain 1/2 values rather than VALC codes, and they share
     * numbers. 2 means product as a key type but disallowed as a restriction mode, so the two
     * fields must not be swapped.
     */
    public static final int CUAC_PROD_RESTRICT_KEY_TYPE_PRODUCT = 2; // product
    public static final int CUAC_PROD_RESTRICT_KEY_TYPE_PRODUCT_GROUP = 1; // product group
    
    public static final int CUAC_PROD_RESTRICT_DISALLOWED_PRODUCTS = 2; // Disallowed Products
    public static final int CUAC_PROD_RESTRICT_ALLOWED_PRODUCTS = 1; // Restrict Allowed Products
    
    public static final int VALC_CACL_LINE_TYPE_CREDIT = 76004;
    public static final int VALC_CACL_LINE_TYPE_PAYMENT = 76002;
    public static final int VALC_CACL_LINE_TYPE_REFUND = 76005;
    public static final int VALC_CACL_LINE_TYPE_SALE = 76001;
    public static final int VALC_CACL_LINE_TYPE_STATEMENT = 76003;
    public static final int VALT_CACL_LINE_TYPE = 760;
    
    public static final int VALC_CUAC_TYPE_BUSINESS = 76202;
    public static final int VALC_CUAC_TYPE_PERSONAL = 76201;
    public static final int VALT_CUSTOMER_ACCOUNT_TYPE = 762;
    public static final int VALC_CUAC_TYPE_IOU = 76203;
    
    /**
     * Results run from 1 to 3 with no constant for 0, so an unset int field matches none of them.
     */
    public static final int CUST_CREDIT_CHECK_FAIL = 2;
    public static final int CUST_CREDIT_CHECK_NOT_KNOWN = 3;
    public static final int CUST_CREDIT_CHECK_PASS = 1;
    
    /**
     * Status suffixes 01 to 07 are all taken in group 913.
     */
    public static final int VALC_CUEV_STATUS_AWAITED = 91301;
    public static final int VALC_CUEV_STATUS_CANCELLED = 91306;
    public static final int VALC_CUEV_STATUS_COMPLETED = 91305;
    public static final int VALC_CUEV_STATUS_CONFIRMED = 91303;
    public static final int VALT_CUEV_EVENT_STATUS = 913;
    public static final int VALC_CUEV_STATUS_IN_PROGRESS = 91304;
    public static final int VALC_CUEV_STATUS_MISSED = 91307;
    public static final int VALC_CUEV_STATUS_UNCONFIRMED = 91302;
    
    /**
     * Suffixes 01 to 30 are all taken in this group, so the next free event type code is 91231.
     */
    public static final int VALC_CUEV_TYPE_APPOINTMENT = 91214;
    public static final int VALC_CUEV_TYPE_B2B_CONTRIBUTION = 91216;
    public static final int VALC_CUEV_TYPE_CHECK_UP = 91205;
    public static final int VALC_CUEV_TYPE_CL_SUBSCRIPTION_DELIVERY = 91203;
    public static final int VALC_CUEV_TYPE_CL_SUBSCRIPTION_PAYMENT = 91204;
    public static final int VALC_CUEV_TYPE_CUSTOMER_CONTACTED = 91201;
    public static final int VALC_CUEV_TYPE_CL_CHECKUP = 91227;
    public static final int VALT_CUEV_EVENT_TYPE = 912;
    public static final int VALC_CUEV_TYPE_EYE_EXAM = 91226;
    public static final int VALC_CUEV_TYPE_CUSTOMER_RECORD_CREATED = 91228;
    public static final int VALC_CUEV_TYPE_CUSTOMER_RECORD_MERGED = 91223;
    public static final int VALC_CUEV_TYPE_SL_CHECKUP = 91229;
    public static final int VALC_CUEV_TYPE_CUSTOMER_STATUS_UPDATED = 91221;
    public static final int VALC_CUEV_TYPE_ADDRESS_CHANGE = 91225;
    public static final int VALC_CUEV_TYPE_PHONE_CHANGE = 91224;
    public static final int VALC_CUEV_TYPE_CUSTOMER_RECORD_UPDATED = 91220;
    public static final int VALC_CUEV_TYPE_CUSTOMER_RECORD_VIEWED = 91219;
    public static final int VALC_CUEV_TYPE_DIAMOND_INSPECTION = 91222;
    public static final int VALC_CUEV_TYPE_HEALTH_INSURANCE_CONTRIBUTION = 91202;
    public static final int VALC_CUEV_TYPE_MEDICAL_JOURNAL_ADD = 91206;
    public static final int VALC_CUEV_TYPE_MEDICAL_JOURNAL_UPDATE = 91207;
    public static final int VALC_CUEV_TYPE_ORDER_PLACED = 91211;
    public static final int VALC_CUEV_TYPE_PAYMENT_PLAN_ADD = 91212;
    public static final int VALC_CUEV_TYPE_PAYMENT_PLAN_UPDATED = 91213;
    public static final int VALC_CUEV_TYPE_PRESCRIPTION_ADD = 91208;
    public static final int VALC_CUEV_TYPE_PRESCRIPTION_UPDATE = 91209;
    public static final int VALC_CUEV_TYPE_QUOTATION = 91210;
    public static final int VALC_CUEV_TYPE_RECOMMENDED_SERVICE = 91230;
    public static final int VALC_CUEV_TYPE_REFERRAL = 91218;
    public static final int VALC_CUEV_TYPE_REPAIR = 91215;
    public static final int VALC_CUEV_TYPE_TRIAL_FRAME_ISSUED = 91217;
    
    /**
     * Status codes belong to group 888 and type codes to group 887, so the two sets never share a
     * value.
     */
    public static final int VALT_CUFS_STATUS = 888;
    public static final int VALC_CUFS_STATUS_ACTIVE = 88801;
    public static final int VALC_CUFS_STATUS_INACTIVE = 88802;
    public static final int VALT_CUFS_TYPE = 887;
    public static final int VALC_CUFS_TYPE_INVOICE = 88702;
    public static final int VALC_CUFS_TYPE_LAYAWAY = 88701;
    public static final int VALC_CUFS_TYPE_LOYALTY = 88703;
    public static final int VALC_CUFS_TYPE_E_SERV = 88706;
    public static final int VALC_CUFS_TYPE_FIN_SERV = 88704;
    public static final int VALC_CUFS_TYPE_STORE_SERV = 88705;
    
    /**
     * Only the group number is declared for hobbies; no VALC codes for group 917 appear in this
     * interface.
     */
    public static final int VALT_CUSTOMER_HOBBY = 917;
    
    /**
     * The method-1 and method-2 lists give each document the same suffix, e.g. passport is 95204
     * and 95304, so adding or subtracting 100 converts between them.
     */
    public static final int VALT_CUST_ID_METHOD_1 = 952;
    public static final int VALC_CUST_ID_METHOD1_AMERICAN_EXPRESS_CARD = 95208;
    public static final int VALC_CUST_ID_METHOD1_DISCOVER_CARD = 95209;
    public static final int VALC_CUST_ID_METHOD1_DRIVERS_LICENSE = 95201;
    public static final int VALC_CUST_ID_METHOD1_MASTERCARD = 95207;
    public static final int VALC_CUST_ID_METHOD1_MILITARY_ID = 95203;
    public static final int VALC_CUST_ID_METHOD1_OTHER = 95210;
    public static final int VALC_CUST_ID_METHOD1_PASSPORT = 95204;
    public static final int VALC_CUST_ID_METHOD1_RESIDENT = 95205;
    public static final int VALC_CUST_ID_METHOD1_STATE_ID = 95202;
    public static final int VALC_CUST_ID_METHOD1_VISA = 95206;
    
    /**
     * Method-2 codes mirror the method-1 list in group 953, suffix for suffix.
     */
    public static final int VALC_CUST_ID_METHOD2_AMERICAN_EXPRESS_CARD = 95308;
    public static final int VALC_CUST_ID_METHOD2_DISCOVER_CARD = 95309;
    public static final int VALC_CUST_ID_METHOD2_DRIVERS_LICENSE = 95301;
    public static final int VALC_CUST_ID_METHOD2_MASTERCARD = 95307;
    public static final int VALC_CUST_ID_METHOD2_MILITARY_ID = 95303;
    public static final int VALC_CUST_ID_METHOD2_OTHER = 95310;
    public static final int VALC_CUST_ID_METHOD2_PASSPORT = 95304;
    public static final int VALC_CUST_ID_METHOD2_RESIDENT = 95305;
    public static final int VALC_CUST_ID_METHOD2_STATE_ID = 95302;
    public static final int VALC_CUST_ID_METHOD2_VISA = 95306;
    public static final int VALT_CUST_ID_METHOD_2 = 953;
    
    /**
     * Group 790 uses suffixes unrelated to groups 952 and 953; passport is 79005 here but 95204
     * and 95304 there. Codes cannot be mapped between these lists by suffix.
     */
    public static final int VALC_CUST_ID_METHOD_EMPLOYEE_ID = 79012;
    public static final int VALC_CUST_ID_METHOD_MEMBERSHIP_ID = 79011;
    public static final int VALC_CUST_ID_METHOD_NONE = 79010;
    public static final int VALT_CUST_ID_METHOD = 790;
    public static final int VALC_CUST_ID_METHOD_CREDIT_CARD = 79002;
    public static final int VALC_CUST_ID_METHOD_DRIVERS_LICENSE = 79003;
    public static final int VALC_CUST_ID_METHOD_MILITARY_ID = 79007;
    public static final int VALC_CUST_ID_METHOD_PASSPORT = 79005;
    public static final int VALC_CUST_ID_METHOD_PENSION_ID = 79008;
    public static final int VALC_CUST_ID_METHOD_SSN = 79004;
    public static final int VALC_CUST_ID_METHOD_STUDENT_ID = 79009;
    public static final int VALC_CUST_ID_METHOD_UTILITY_BILL = 79006;
    public static final int VALC_CUST_ID_METHOD_OTHER = 79001;
    
    public static final int VALC_CUST_IN_PIN_VER_OFL = 75001;
    public static final int VALC_CUST_IN_SV_MS_C = 75003;
    public static final int VALC_CUST_IN_SV_AT = 75004;
    public static final int VALC_CUST_IN_MOTO_TRAN = 75006;
    public static final int VALC_CUST_IN_ICC_TRAN = 75005;
    public static final int VALC_CUST_IN_ICC_FB_MS = 75002;
    public static final int VALC_CUST_IN_NAST_NO_SET_CE = 75007;
    public static final int VALT_CUSTOMER_INSTRUCTIONS = 750;
    
    /**
     * As with hobbies, only group 918 is declared and no lifestyle codes are listed.
     */
    public static final int VALT_CUSTOMER_LIFESTYLE = 918;
    
    /**
     * Marital status suffixes 01 to 06 are all taken in group 889, with OTHER at 06.
     */
    public static final int VALC_MARITAL_STATUS_COHABITING = 88905;
    public static final int VALC_MARITAL_STATUS_DIVORCED = 88903;
    public static final int VALC_MARITAL_STATUS_MARRIED = 88902;
    public static final int VALC_MARITAL_STATUS_OTHER = 88906;
    public static final int VALC_MARITAL_STATUS_SINGLE = 88901;
    public static final int VALC_MARITAL_STATUS_WIDOWED = 88904;
    public static final int VALT_MARITAL_STATUS = 889;
    
    /**
     * Defect suffixes 01 to 06 are all taken in group 949.
     */
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_DEFECT_COST = 94902;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_DEFECT_DESCRIPTION = 94905;
    public static final int VALT_INFO_LN_CUSTOMER_ORDER_DEFECT = 949;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_DEFECT_MODEL_NUMBER = 94901;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_DEFECT_PROBLEM_DESCRIPTION = 94906;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_DEFECT_VENDOR_INITIAL = 94904;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_DEFECT_XREF = 94903;
    
    /**
     * Return suffixes 01 to 04 are all taken in group 950.
     */
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_RETURN_ORIGINAL_ASSOCIATE1 = 95001;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_RETURN_ORIGINAL_ASSOCIATE2 = 95002;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_RETURN_EMPLOYEE_ID = 95004;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_RETURN_ORIGINAL_EMPLOYEE_SALE = 95003;
    public static final int VALT_INFO_LN_CUSTOMER_ORDER_RETURN = 950;
    
    /**
     * Suffix 08 is not declared in this group, so a loop over 94801 to 94814 meets one code with
     * no constant.
     */
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_BRIDAL_SET = 94806;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_COCKTAIL_RING = 94807;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_SIGNATURE = 94813;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_DIAMOND_SHAPE = 94812;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_DIAMOND_TESTED_BY = 94805;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_EARRING = 94809;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_GENTS = 94814;
    public static final int VALT_INFO_LN_CUSTOMER_ORDER_TRADE_IN = 948;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_DIAMOND = 94811;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_LOUPED_BY = 94804;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_ORIGINAL_SALE_DATE = 94801;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_PENDANT = 94810;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_COST = 94803;
    public static final int VALC_INFO_LN_CUSTOMER_ORDER_TRADE_IN_XREF = 94802;
    
    public static final int VALC_CUOU_ASSIGNED_STORE = 92502;
    public static final int VALC_CUOU_PRIMARY_STORE = 92501;
    public static final int VALC_CUOU_SIGN_UP_STORE = 92503;
    public static final int VALT_CUOU_RELATIONSHIP = 925;
    
    public static final int VALC_CUST_PAY_TYPE_CASH_ONLY = 91602;
    public static final int VALT_CUST_PAY_TYPE = 916; 
    public static final int VALC_CUST_PAY_TYPE_NORMAL = 91601;
    
    /**
     * Reply formats have their own numbering from 1 to 4. It overlaps the question type values, so
     * a format must not be stored where a type is expected.
     */
    public static final int CQUE_REPLY_FORMAT_SIGNATURE = 4;
    public static final int CQUE_REPLY_FORMAT_CHARACTER = 2;
    public static final int CQUE_REPLY_FORMAT_DATE = 3;
    public static final int CQUE_REPLY_FORMAT_NUMERIC = 1;
    
    /**
     * Survey (1), security (2) and these signature types share one numbering and together use
     * every value from 1 to 17. A new question type needs 18 or higher to stay unique.
     */
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_CREDIT_CARD = 10;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_CUSTOMER_ORDER_CANCELLATION = 7;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_CUSTOMER_ORDER_PICKUP = 12;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_CUSTOMER_ORDER_RETURN = 3;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_LAYAWAY_CANCELLATATION = 6;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_LAYAWAY_PICKUP = 5;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_LAYAWAY_RETURN = 4;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_REPAIR_DROP_OFF = 8;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_REPAIR_PICK_UP=9;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_EXCHANGE = 11;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_INSURANCE_REPLACEMENT = 13;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_TAX_EXEMPT = 14;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_JECC_CREDIT_APPLICATION = 15;
    public static final int CQUE_TYPE_SIGNATURE_CAPTURE_PLCC_CREDIT_APPLICATION = 16;
    public static final int CQUE_TYPE_SIGNATURE_DYNAMIC_APR = 17;
    
    public static final int CQUE_TYPE_SECURITY = 2;
    public static final int CQUE_TYPE_SURVEY = 1;
    
    /**
     * Suffixes 01 to 20 are all taken, so the next free relationship code is 91921.
     */
    public static final int VALC_CULK_AUNT = 91909;
    public static final int VALT_CULK_RELATIONSHIP = 919;
    public static final int VALC_CULK_CHILD = 91905;
    public static final int VALC_CULK_COUSIN = 91911;
    public static final int VALC_CULK_FRIEND = 91915;
    public static final int VALC_CULK_GOD_CHILD = 91914;
    public static final int VALC_CULK_GRAND_CHILD = 91906;
    public static final int VALC_CULK_GRAND_PARENT = 91908;
    public static final int VALC_CULK_HUSBAND = 91901;
    public static final int VALC_CULK_MEMBER = 91919;
    public static final int VALC_CULK_MERGED_TO = 91920;
    public static final int VALC_CULK_NEPHEW = 91912;
    public static final int VALC_CULK_NIECE = 91913;
    public static final int VALC_CULK_PARENT = 91907;
    public static final int VALC_CULK_PARTNER = 91903;
    public static final int VALC_CULK_SIBLING = 91904;
    public static final int VALC_CULK_UNCLE = 91910;
    public static final int VALC_CULK_UNDISCLOSED = 91917;
    public static final int VALC_CULK_WIFE = 91902;
    public static final int VALC_CULK_WORK_COLLEAGUE = 91916;
    public static final int VALC_CULK_WORK_EMPLOYEE = 91918;
    
    public static final int VALT_CUST_STATUS = 480;
    /**
     * Customer status suffixes 01 to 06 are all taken in group 480.
     */
    public static final int VALC_CUST_STATUS_DECEASED = 48004;
    public static final int VALC_CUST_STATUS_INACTIVE = 48005;
    public static final int VALC_CUST_STATUS_LIVE = 48001;
    public static final int VALC_CUST_STATUS_DELETED = 48003;
    public static final int VALC_CUST_STATUS_MERGED = 48006;
    public static final int VALC_CUST_STATUS_HOLD = 48002;
    
    /**
     * Subtypes take every value from 1 to 9 with no gap, so a new subtype needs 10 or higher.
     */
    public static final int CUST_SUBTYPE_PRESCRIPTION = 9;
    public static final int CUST_SUBTYPE_PREVIOUS = 8;
    public static final int CUST_SUBTYPE_DELIVERY = 3;
    public static final int CUST_SUBTYPE_LOYALTY = 2;
    public static final int CUST_SUBTYPE_RECEIPT = 1;
    public static final int CUST_SUBTYPE_RENTAL = 4;
    public static final int CUST_SUBTYPE_RETURNING = 6;
    public static final int CUST_SUBTYPE_RAINCHECK = 7;
    public static final int CUST_SUBTYPE_ACCOUNT = 5;
    
    
    /**
     * This is a plain small value, not a VALC code.
     */
    public static final int CSOB_KEY_TYPE_LOYALTY = 3; // loyalty
}
