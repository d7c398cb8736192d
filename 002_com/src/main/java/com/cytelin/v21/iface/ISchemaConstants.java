package com.cytelin.v21.iface;

/**
 * Schema constant values used across the application.
 */
public interface ISchemaConstants {

  /**
   * Interface fields are implicitly public static final. Constant ints like these are copied into
   * every class that reads them when that class is compiled, so a changed value takes effect only
   * after all users are recompiled. Value-list codes follow VALT × 100 + entry: account status
   * list 603 gives 60301 for active up to 60304 for closed.
   */
  public static final int VALT_ACCOUNT_STATUS = 603;
  public static final int VALC_ACC_STATUS_ACTIVE = 60301;
  public static final int VALC_ACC_STATUS_CLOSED = 60304;
  /**
   * Codes do not follow the order of the names: suspended is 60302 and frozen is 60303.
   */
  public static final int VALC_ACC_STATUS_FROZEN = 60303;  
  public static final int VALC_ACC_STATUS_SUSPENDED = 60302;
  
  // Offline User Authorisation Limits
  public static final int OUAL_SAF_METHOD_NONE = 0; // Store And forward not allowed
  /**
   * Store-and-forward methods and settlement methods (below) use the same order: 0 none, 1 server,
   * 2 terminal. A value of 2 means terminal in both sets.
   */
  public static final int OUAL_SAF_METHOD_SERVER = 1; // Store and Forward at the server
  public static final int OUAL_SAF_METHOD_TERMINAL = 2; // Store and Forward at the terminal

  // Constraints linking settlement with the authorisation process.
  public static final int OUAL_SETTLEMENT_METHOD_NONE = 0; // No settlement to be done
  public static final int OUAL_SETTLEMENT_METHOD_SERVER = 1; // Settlement to be done at the server
  public static final int OUAL_SETTLEMENT_METHOD_TERMINAL = 2; // Settlement to be done at the Terminal
  
	/****************************************************************************
	 * 
	 * COMMON VALUE LIST DEFINED CONSTANTS
	 * 
	 * These are the programming counter-parts for the values stored in the value
	 * list table.
	 * 
	 ****************************************************************************/
  public static final int VALC_ACTIVATED_INV_ADJ             = 78007; // Stock Adjust
  /**
   * Activating-function codes are 780 × 100 + n. They fill 78001 to 78023 without a gap, listed
   * here out of numeric order, so the next free code is 78024.
   */
  public static final int VALC_ACTIVATED_MAN_FUT_PRICE       = 78011; // Future Prc Change
  public static final int VALC_ACTIVATED_MAN_PROD            = 78021; // Product Create
  public static final int VALC_ACTIVATED_MAN_Q_PROD          = 78022; // Quick Product Cr
  public static final int VALC_ACTIVATED_MAN_SEL             = 78005; // Manual Selling
  public static final int VALC_ACTIVATED_INV_GOODS_IN        = 78014; // Goods In
  public static final int VALC_ACTIVATED_INV_G_RETURN        = 78019; // Goods Return
  public static final int VALC_ACTIVATED_PDT_PRC_CHK         = 78003; // Price Check
  public static final int VALC_ACTIVATED_PDT_PRICE_CONF      = 78023; // Price Conf M/D
  public static final int VALC_ACTIVATED_PDT_RTC             = 78004; // Read Tran Code
  public static final int VALC_ACTIVATED_PDT_SEL             = 78006; // Normal Sales
  public static final int VALC_ACTIVATED_PDT_ADJ             = 78008; // Price Adjust
  public static final int VALC_ACTIVATED_PDT_COUNT           = 78016; // Stock Count
  public static final int VALC_ACTIVATED_PDT_WASTAGE         = 78018; // Wastage
  public static final int VALC_ACTIVATED_POS_RETURN          = 78002; // Returns
  public static final int VALC_ACTIVATED_POS_SALE            = 78001; // Sales
  public static final int VALC_ACTIVATED_MAN_PRC_CON_H = 78009; // Price Con High
  public static final int VALC_ACTIVATED_MAN_PRC_CON_L = 78010; // Price Con Low
  public static final int VALC_ACTIVATED_MAN_PROD_STOP         = 78013; // Prod Stop
  public static final int VALC_ACTIVATED_MAN_PROM                   = 78012; // Promotion
  public static final int VALC_ACTIVATED_INV_COUNT                  = 78015; // Inventory  Count
  public static final int VALC_ACTIVATED_INV_WASTAGE             = 78017; // Inventory Wastage
  public static final int VALC_ACTIVATED_INV_CLAIM                 = 78020; // Inventory Claim
  public static final int VALT_ACTIVATING_FUNCTION        = 780; // Activating function value list

  /**
   * Values rise with the length of the period: daily 1, weekly 2, two-weekly 3, four-weekly 4,
   * monthly 5. The declarations follow name order instead.
   */
  public static final int ACPF_FREQUENCY_2WEEKLY = 3;
  public static final int ACPF_FREQUENCY_4WEEKLY = 4;
  public static final int ACPF_FREQUENCY_DAILY = 1;
  public static final int ACPF_FREQUENCY_MONTHLY = 5;
  public static final int ACPF_FREQUENCY_WEEKLY = 2;
  
  public static final int VALT_ACTIVITY_PRIORITY = 705;
  /**
   * Numeric order matches urgency: low 70501 < medium 70502 < high 70503.
   */
  public static final int VALC_ACTI_PRIORITY_HIGH = 70503;
  public static final int VALC_ACTI_PRIORITY_LOW = 70501;
  public static final int VALC_ACTI_PRIORITY_MEDIUM = 70502;

  /**
   * The time-limited form is 2, between false at 1 and plain true at 3, not after them.
   */
  public static final int ACPF_MANDATORY_FALSE = 1;
  public static final int ACPF_MANDATORY_TRUE = 3;
  public static final int ACPF_MANDATORY_TRUE_TIMELIMIT = 2;

  /**
   * Profile statuses are 850 × 100 + n: 85001 active and 85002 inactive.
   */
  public static final int VALC_ACPF_STATUS_ACTIVE = 85001;
  public static final int VALC_ACPF_STATUS_INACTIVE = 85002;
  public static final int VALT_ACTIVITY_PROFILE_STATUS = 850;

  public static final int VALC_ACPN_TYPE_COMMENT = 85103;
  /**
   * Note types are 851 × 100 + n, running 85101 to 85108.
   */
  public static final int VALC_ACPN_TYPE_COMPLETION = 85106;
  public static final int VALC_ACPN_TYPE_INSTRUCTIONS = 85101;
  public static final int VALC_ACPN_TYPE_ISSUE = 85104;
  public static final int VALC_ACPN_TYPE_POLICY = 85108;
  public static final int VALC_ACPN_TYPE_PROGRESS = 85105;
  public static final int VALC_ACPN_TYPE_SPECIFICATIONS = 85102;
  public static final int VALC_ACPN_TYPE_TRAINING = 85107;
  public static final int VALT_ACTIVITY_PROFILE_NOTE_TYPE = 851;

  public static final int OUTL_ACTY_ASSIGN_ALL_COMPLETE = 1;

  /**
   * Status codes run 70601 to 70607 and are declared alphabetically, not in code order.
   */
  public static final int VALC_ACTI_STATUS_AWAITED = 70601;
  public static final int VALC_ACTI_STATUS_AWAIT_ASSIGNMENT = 70606;
  public static final int VALC_ACTI_STATUS_CANCELLED = 70605;
  public static final int VALC_ACTI_STATUS_COMPLETE = 70603;
  public static final int VALC_ACTI_STATUS_EXPIRED = 70607;
  public static final int VALC_ACTI_STATUS_IN_PROGRESS = 70602;
  public static final int VALC_ACTI_STATUS_ON_HOLD = 70604;
  public static final int VALT_ACTIVITY_STATUS = 706;
  
  /**
   * Zero marks the user-defined entry here, as it does for the activity type below.
   */
  public static final int ACST_USER_DEFINED = 0;

	/* Activities */
  public static final int ACTT_COMPETITOR_PRICE_CHECK = 12;
  /**
   * Activity types use every value from 0 to 12, with 0 the user-defined type.
   */
  public static final int ACTT_CONTACT_CUSTOMER = 1;
  public static final int ACTT_CONTACT_SUPPLIER = 7;
  public static final int ACTT_REVIEW_DOCUMENT = 5;
  public static final int ACTT_ETOPUP_EXCEPTION = 10;
  public static final int ACTT_ALERT = 6;
  public static final int ACTT_GOODS_IN_CHECK = 3;
  public static final int ACTT_DIST_ADVICE = 9;
  public static final int ACTT_PRICE_MARKDOWN = 2;
  public static final int ACTT_STOCK_TRANSFER = 8;
  public static final int ACTT_UNCONFIRMED_DOCUMENT = 4;
  public static final int ACTT_USER_DEFINED = 0;
  public static final int ACTT_STOCK_DISPATCH_REQUEST = 11;

  /**
   * Address formats are 893 × 100 + n, 89301 to 89304, with street first.
   */
  public static final int VALC_ADDRESS_FORMAT_PO_BOX = 89302;
  public static final int VALC_ADDRESS_FORMAT_RURAL_ROUTE = 89303;
  public static final int VALC_ADDRESS_FORMAT_STREET = 89301;
  public static final int VALC_ADDRESS_FORMAT_URBANIZATION = 89304;
  public static final int VALT_ADDRESS_FORMAT = 893;
	
  /**
   * Address usages are declared out of numeric order.
   */
  public static final int ADDS_WORK = 12;
  public static final int ADDS_TAX_RECEIPT = 14;
  public static final int ADDS_DELIVERY_NOTE_LINE_CUSTOMER = 6;
  public static final int ADDS_DELIVERY = 1;
  public static final int ADDS_DISPATCH_REQUEST = 10;
  public static final int ADDS_POSTAL = 3;
  public static final int ADDS_SUPPLIER_CLAIM = 7; 
  public static final int ADDS_EMERGENCY_CONTACT = 8;
  public static final int ADDS_INVOICE = 2;
  public static final int ADDS_USAGE = 13;
  public static final int ADDS_INSTALLER = 4;
  public static final int ADDS_AUTH_INV_AS_PAY_METHOD = 5;
  public static final int ADDS_RETURNS = 11;	

  /**
   * Address owner types use every value from 1 to 13. Values 1 to 4, for person, customer, org
   * unit and supplier, are declared in the group below.
   */
  public static final int ADDT_BANK = 5;
  public static final int ADDT_COMPETITOR = 12;
  public static final int ADDT_CUSTOMER_ORDER_LINE = 13;
  public static final int ADDT_CUSTOMER_ACCOUNT = 11;
  public static final int ADDT_DELIVERY_NOTE_LINE = 6;
  public static final int ADDT_DISPATCH_NOTE_LINE = 7;
  public static final int ADDT_DISPATCH_REQUEST = 10;
  public static final int ADDT_GOODS_IN = 9;
  public static final int ADDT_SUPPLIER_CLAIM = 8;

  public static final int ADDT_PERSON = 1;
  public static final int ADDT_CUSTOMER = 2;
  public static final int ADDT_SUPPLIER = 4;
  public static final int ADDT_ORG_UNIT = 3;

  /*
   * Outlet Users 
   */
  public static final int PROU_ADDRESS_CAPTURE_SYSTEM = 1;
  /**
   * Capture modes are 0 none, 1 system, 2 manual.
   */
  public static final int PROU_ADDRESS_CAPTURE_MANUAL = 2;
  public static final int PROU_ADDRESS_CAPTURE_NONE = 0;
	

  public static final int VALT_ADVERTISING_OPTIONS              = 634;

  public static final int ASST_OWN_KEY_TYPE_COMPANY = 1;
  public static final int ASST_OWN_KEY_TYPE_SUPPLIER = 2;	

  /**
   * Asset statuses are 890 × 100 + n: new 89001, transferred 89002, repair 89003.
   */
  public static final int VALC_ASSET_STATUS_REPAIR_IN_PROGRESS = 89003;
  public static final int VALC_ASSET_STATUS_NEW = 89001;
  public static final int VALC_ASSET_STATUS_TRANSFERED = 89002;
  public static final int VALT_ASSET_STATUS = 890;


  /**************************************************************************************
   * 
   * 71000 to 71999 AUDIT TRAIL RELATED CONSTANT DEFINITIONS
   * 
   **************************************************************************************/
  public static final int VALC_AUDIT_ACTION_ACCOUNT_PAYMENT = 71431;
  /**
   * Audit actions are 714 × 100 + n. They fill 71401 to 71431 without a gap, declared out of
   * numeric order.
   */
  public static final int VALC_AUDIT_ACTION_CARD_CNP = 71429;
  public static final int VALC_AUDIT_ACTION_CARD_KEYED = 71430;
  public static final int VALC_AUDIT_ACTION_CUSTOMER_AGE_RESTRICTION = 71421;
  public static final int VALT_AUDIT_ACTION = 714;
  public static final int VALC_AUDIT_ACTION_DELETED_PRODUCT = 71415;
  public static final int VALC_AUDIT_ACTION_DEPARTMENT_SALE = 71406;
  public static final int VALC_AUDIT_ACTION_GIFT_VOUCHER_SALE = 71408;
  public static final int VALC_AUDIT_ACTION_LINE_DISCOUNT = 71409;
  public static final int VALC_AUDIT_ACTION_LINE_REFUND = 71407;
  public static final int VALC_AUDIT_ACTION_NON_STOCKED_PRODUCT = 71416;
  public static final int VALC_AUDIT_ACTION_OPERATOR_AUTHORISATIONS = 71411;
  public static final int VALC_AUDIT_ACTION_PASSWORD_CHANGED = 71419;
  public static final int VALC_AUDIT_ACTION_PRICE_ENQUIRY = 71423;
  public static final int VALC_AUDIT_ACTION_PRICE_OVERRIDE = 71404;
  public static final int VALC_AUDIT_ACTION_REPRINT_RECEIPT = 71424;
  public static final int VALC_AUDIT_ACTION_SALE_REFUSED_CUSTOMER_AGE = 71413;
  public static final int VALC_AUDIT_ACTION_SALE_REFUSED_PRODUCT_STOP = 71418;
  public static final int VALC_AUDIT_ACTION_SALE_REFUSED_QUANTITY_NOT_ALLOWED = 71417;
  public static final int VALC_AUDIT_ACTION_SALE_REFUSED_TIME_RESTRICTION = 71414;
  public static final int VALC_AUDIT_ACTION_SCALE_CALIBRATION = 71426;
  public static final int VALC_AUDIT_ACTION_SCALE_INFORMATION = 71425;
  public static final int VALC_AUDIT_ACTION_SECURE_DESECURE = 71420;
  public static final int VALC_AUDIT_ACTION_SUSPENDED_TRANSACTION = 71410;
  public static final int VALC_AUDIT_ACTION_TILL_OFFLINE = 71412;
  public static final int VALC_AUDIT_ACTION_TILL_SHUTDOWN = 71427;
  public static final int VALC_AUDIT_ACTION_TRAINING_MODE = 71422;
  public static final int VALC_AUDIT_ACTION_RECALLED_TRANSACTION = 71428;
  public static final int VALC_AUDIT_ACTION_UNKNOWN_ITEM = 71405;
  public static final int VALC_AUDIT_ACTION_VOIDED_LINE = 71402;
  public static final int VALC_AUDIT_ACTION_VOIDED_TENDER = 71403;
  public static final int VALC_AUDIT_ACTION_VOIDED_TRANSACTION = 71401;

  /**
   * The "all" entry is 59000, entry 00 of list 590. It sits one below POS at 59001, outside the
   * entries that start at 01.
   */
  public static final int VALC_AUDIT_TYPE_ALL = 59000;
  public static final int VALC_AUDIT_TYPE_CASH_OFFICE = 59002;
  public static final int VALC_AUDIT_TYPE_POS = 59001;
  public static final int VALT_AUDIT_TYPE = 590;

  /* VaL for AutoTopUp */
  public static final int VALC_AUTO_TOPUP_AMOUNT = 92802;
  /**
   * Top-up codes are 928 × 100 + n: date 92801 and amount 92802.
   */
  public static final int VALC_AUTO_TOPUP_DATE = 92801;
  public static final int VALT_AUTO_TOPUP = 928;

  /*
   * Bank accounts - owner types
   */
  public static final int BAAC_OWNER_COMPANY = 4;
  /**
   * Owner types run 1 to 5 and are declared alphabetically, not in code order.
   */
  public static final int BAAC_OWNER_CUSTOMER = 2;
  public static final int BAAC_OWNER_OUTLET = 1;
  public static final int BAAC_OWNER_PERSON = 5;
  public static final int BAAC_OWNER_SUPPLIER = 3;
	
	/* VALT_BANKING_METHOD */
  public static final int VALT_BANKING_METHOD = 540;
	/**
	 * Banking methods are 540 × 100 + n, 54001 to 54004.
	 */
	public static final int VALC_BANKING_METHOD_BANK_DIRECT = 54001;
	public static final int VALC_BANKING_METHOD_BANK_HO_SUBMIT = 54002;
	public static final int VALC_BANKING_METHOD_BANK_TRANS_3PTY = 54003;
	public static final int VALC_BANKING_METHOD_TILL_3PTY = 54004;
		
  /**
   * Field data types run 1 to 4: character, numeric, date, monetary.
   */
  public static final int BCFD_DATA_TYPE_CHARACTER = 1;
  public static final int BCFD_DATA_TYPE_DATE = 3;
  public static final int BCFD_DATA_TYPE_NUMERIC = 2;
  public static final int BCFD_DATA_TYPE_MONETARY_VALUE  = 4;

	/* VALC_BARCODE_USAGE */
  public static final int VALT_BARCODE_USAGE = 600;
	/**
	 * Barcode usages are 600 × 100 + n. Across this group and the next two they fill 60001 to
	 * 60016 without a gap, so the next free code is 60017.
	 */
	public static final int VALC_BARCODE_USAGE_CUSTOMER_ACCOUNT = 60011;
	public static final int VALC_BARCODE_USAGE_LOYALTY_VOUCHER = 60003;
	public static final int VALC_BARCODE_USAGE_COUPON = 60002;
  public static final int VALC_BARCODE_USAGE_EAN128 = 60012;
  public static final int VALC_BARCODE_USAGE_NORMAL = 60014;
	public static final int VALC_BARCODE_USAGE_PRICE_EMBEDDED = 60001;
  public static final int VALC_BARCODE_USAGE_DELI = 60013;
  public static final int VALC_BARCODE_USAGE_PAYMENT_SERVICE = 60015;
	public static final int VALC_BARCODE_USAGE_ITEM_OWN_BRAND = 60016;

	public static final int VALC_BARCODE_USAGE_DEPOSIT_CHARGE_REFUND = 60007;
	public static final int VALC_BARCODE_USAGE_PERIODIC2 = 60009;
	public static final int VALC_BARCODE_USAGE_PERIODIC5 = 60010;
	public static final int VALC_BARCODE_USAGE_VOUCHER_CARD = 60005;
	public static final int VALC_BARCODE_USAGE_VOUCHER_PAPER = 60004;
	
	
	public static final int VALC_BARCODE_USAGE_LOYALTY_SCHEME = 60006;
	public static final int VALC_BARCODE_USAGE_PRICE_REDUCTION = 60008;
	
	/**
	 * Check-digit types are 863 × 100 + n, 86301 to 86305.
	 */
	public static final int VALC_BARCODE_CDV_TYPE_ALGORITHM137 = 86302;
	public static final int VALC_BARCODE_CDV_TYPE_ALGORITHM1_9 = 86303;
	public static final int VALC_BARCODE_CDV_TYPE_ALGORITHM21 = 86301;
	public static final int VALC_BARCODE_CDV_TYPE_MODULO10 = 86304;
	public static final int VALC_BARCODE_CDV_TYPE_MODULO11 = 86305;

	public static final int VALT_BARCODE_CDV_TYPE = 863;
	
	/**
	 * List 794 gives 79401 to 79403. USER is 0, outside the VALT × 100 range, so it never matches
	 * a list entry.
	 */
	public static final int VALC_BIO_ENCODING_BMP = 79402; // Windows Bitmap
	public static final int VALC_BIO_ENCODING_JPG = 79401; // compressed image
	public static final int VALC_BIO_ENCODING_TIFF = 79403;
	public static final int VALC_BIO_ENCODING_USER = 0; // specified by the user	
	
	public static final int VALT_BIO_ENCODING = 794;

  /**************************************************************************************
   * 
   * 61000 to 61999 RELATED CONSTANT DEFINITIONS: STORE OPERATIONAL
   * 
   **************************************************************************************/
	
	/* VALC_BRST STATUS
	 *
	 */
  public static final int VALT_BRST_STATUS = 611;
	/**
	 * Branch statuses are 611 × 100 + n: open 61101 and finalised 61102. Both fall in the 61000 to
	 * 61999 range named above.
	 */
	public static final int VALC_BRST_STATUS_FINALISED = 61102;
	public static final int VALC_BRST_STATUS_OPEN = 61101;

	/**************************************************************************************
	 *
	 * Cache Provider
   * 
	 **************************************************************************************/
	public static final int CACH_DELETED = 2;
	public static final int CACH_NORMAL = 1;
    
	/**
	 * Calendar types run 1 to 6 and are declared out of numeric order.
	 */
	public static final int CALT_DELIVERY_EXCLUSIONS = 3;
	public static final int CALT_FINANCIAL = 1;
	public static final int CALT_TRADING = 2;
	public static final int CALT_STOCK_POSITION = 5;
	public static final int CALT_STORE_OPERATIONAL = 6;
	public static final int CALT_SUPPLIER_DELIVERY = 4;

	 /************************************************************************************* 
	 * 
	 * CARDS
	 * 
	 *************************************************************************************/

  public static final int VALT_CARD_OWNER_TYPE = 180;	
  /**
   * Card owner types are 180 × 100 + n: payment 18001, loyalty 18002, e-top-up 18003.
   */
  public static final int VALC_CARD_OWNER_LOYALTY = 18002;
  public static final int VALC_CARD_OWNER_PAYMENT = 18001;
  public static final int VALC_CARD_OWNER_ETOPUP = 18003;
  
	public static final int CCCR_VALIDITY_START_2BYTE = 1;
	public static final int CCCR_VALIDITY_START_YYMM = 2;
	
	/* Card Status */
  public static final int VALT_CARD_STATUS = 761;	
	/**
	 * Card statuses are 761 × 100 + n, 76101 to 76104.
	 */
	public static final int VALC_CARD_STATUS_ACTIVE = 76101;
	public static final int VALC_CARD_STATUS_CANCELLED = 76102;
	public static final int VALC_CARD_STATUS_EXPIRED = 76104;
	public static final int VALC_CARD_STATUS_SUSPENDED = 76103;
	
	/* Card Types 
	 * (CART_NNN) */
	public static final int CART_JECC = 49;
	public static final int CART_GE_MASTERCARD_BHS = 60;
	public static final int CART_GE_MASTERCARD_BM = 54;
	public static final int CART_GE_MASTERCARD_DP = 55;
	public static final int CART_GE_MASTERCARD_EV = 56;	
	public static final int CART_GE_MASTERCARD_TM = 57;
	public static final int CART_GE_MASTERCARD_TS = 58;
	public static final int CART_GE_MASTERCARD_WL = 59;
	public static final int CART_PLCC = 50;
	public static final int CART_PREPAID_AMEX = 52;
	public static final int CART_PREPAID_DISCOVER = 53;
	public static final int CART_PREPAID_VISA = 51;
	public static final int CART_AMERICAN_EXPRESS = 1;
	public static final int CART_BUDGET_CARD = 41;
	public static final int CART_DELTA = 2;
	public static final int CART_DINERS_CLUB = 3;
	public static final int CART_DISCOVER = 4;
	public static final int CART_ELECTRON = 5;
	public static final int CART_HD_MASTERCARD = 16;
	public static final int CART_HD_BONUS = 23;
	public static final int CART_HD_NETTO = 22;
	public static final int CART_JCB = 6;
	public static final int CART_MK_NETTO = 19;
	public static final int CART_MK_STAFF = 18;
	public static final int CART_MK_VIP = 20;
	public static final int CART_MASTERCARD = 8;
	public static final int CART_MASTERCARD_DEBIT = 48;
	public static final int CART_PREPAID_MASTERCARD_ONEWAY = 35;
	public static final int CART_QKK_HAPPYDIGITS = 40;
	public static final int CART_QKK_MANUAL = 38;	
	public static final int CART_QKK_STANDARD = 39;
	public static final int CART_PREPAID_MASTERCARD_RELOADABLE = 34;
	public static final int CART_SINN_LEFFERS = 25;
	public static final int CART_SOLO = 9;
	public static final int CART_STAFF_HD_MASTERCARD = 21;
	
	public static final int CART_CHARGE_CARD = 42;
	public static final int CART_CREASEY = 43;
	
	public static final int CART_SVM_FIXED = 33;
	public static final int CART_FUEL = 31;
	public static final int CART_LRG = 44;
	public static final int CART_LOGON = 47;
	public static final int CART_LOYALTY = 7;
	public static final int CART_ANDMORE = 37;
	public static final int CART_STORE = 10;
	public static final int CART_SVM = 32;
	public static final int CART_STYLE = 14;
	public static final int CART_SWITCH = 11;
  public static final int CART_VISA_DEBIT = 45;
	public static final int CART_VISA = 12;
	public static final int CART_ACCOUNT = 15;
	
	public static final int CART_EC = 17;
	public static final int CART_ETOPUP = 13;
	public static final int CART_BSW = 24;
	public static final int CART_ADAC = 46;
	public static final int CART_JLP_BUSINESS_CARD = 29;
	public static final int CART_KARSTADTKLUB = 27;
	public static final int CART_KARSTADTFRIENDS = 36;
	public static final int CART_TENGELMANN = 26;
	public static final int CART_WAITROSE_MASTERCARD = 28;
	public static final int CART_INTERNATIONAL_MAESTRO = 30;
	
	/**
	 * PAN types are 1 single, 2 either, 3 range.
	 */
	public static final int CCCR_PANTYPE_SINGLE = 1;
	public static final int CCCR_PANTYPE_EITHER = 2;
	public static final int CCCR_PANTYPE_RANGE = 3;
	
	/* Card Checking  */
	public static final int VALT_CARD_SVC_CD_CHK = 450;
	/**
	 * Card service checks are 450 × 100 + n: no check 45001, online 45002, offline 45003.
	 */
	public static final int VALC_CARD_SVC_CHECK_ONLINE = 45002;
	public static final int VALC_CARD_SVC_NOCHECK = 45001;
  public static final int VALC_CARD_SVC_CHECK_OFFLINE = 45003;

	public static final int VALT_CARRIER_TARIFFS  = 942;
	
	/*
	 * Cash cycle.
	 */
	public static final int VALT_CASH_CYCLE = 510;
	
	/**
	 * Cash cycles are 510 × 100 + n: flexible 51001, daily 51002, weekly 51003.
	 */
	public static final int VALC_CASH_CYCLE_DAILY = 51002;
	public static final int VALC_CASH_CYCLE_FLEXIBLE = 51001;
	public static final int VALC_CASH_CYCLE_WEEKLY = 51003;
	
  /*************************************************************************************
   * 
   * 42000 to 42999 RELATED CONSTANT DEFINITIONS: for TILL CHECKS 
   * 
   *  (CSSN_) 
   *  OUTLETS CASH CYCLE OUTLINE NODE
   *************************************************************************************/
	/*
	 * Cash cycle open/close method.
	 */
	public static final int CSSN_METHOD_CLOSE_AUTO = 3;
	/**
	 * Close and open methods share the encoding 1 manual, 2 till, 3 auto. The same int therefore
	 * means the matching method on either side, and which side it is comes only from the field
	 * that holds it.
	 */
	public static final int CSSN_METHOD_CLOSE_TILL = 2;
	public static final int CSSN_METHOD_CLOSE_MANUAL = 1;
	public static final int CSSN_METHOD_OPEN_AUTO = 3;
	public static final int CSSN_METHOD_OPEN_TILL = 2;
	public static final int CSSN_METHOD_OPEN_MANUAL = 1;	

	public static final int VALT_PICKUP_TYPE = 909;
  /**
   * Pickup types are 909 × 100 + n: zero value 90901 and manual value 90902.
   */
  public static final int VALC_PICKUP_TYPE_MANUAL_VALUE = 90902;	
  public static final int VALC_PICKUP_TYPE_ZERO_VALUE = 90901;

  /**
   * Check types are 420 × 100 + n, 42001 and 42002, inside the 42000 to 42999 range named above.
   */
  public static final int VALC_CHECK_FIRST_LOGON = 42002;
  public static final int VALT_CHECK_TYPE = 420;
  public static final int VALC_CHECK_WEIGH = 42001;  

  /*************************************************************************************
   * 
   * COMBINATIONS (COMB_)
   * 
   *************************************************************************************/

  public static final int COMB_MEMBER_TYPE_SPECTACLE_LENS = 1;
  /**
   * Member types are numbered 1 to 3 in the order lens, lens option, option colour.
   */
  public static final int COMB_MEMBER_TYPE_SPECTACLE_LENS_OPTION = 2;
  public static final int COMB_MEMBER_TYPE_SPECTACLE_LENS_OPTION_COLOUR = 3;	

  /**
   * Rule types are 1 excluded, 2 any, 3 one, 4 all.
   */
  public static final int COMB_RULE_TYPE_EXCLUDED = 1;	
  public static final int COMB_RULE_TYPE_SELECT_ALL = 4;
  public static final int COMB_RULE_TYPE_SELECT_ANY = 2;
  public static final int COMB_RULE_TYPE_SELECT_ONE = 3;

  /* Combination Set additions Table */
  public static final int COMS_ADDITIONS_ALLOWED = 2;
  /**
   * Additions are numbered 1 prohibited, 2 allowed, 3 must be made.
   */
  public static final int COMS_ADDITIONS_PROHIBITED = 1;
  public static final int COMS_ADDITIONS_MUST_BE_MADE = 3;

  /* Combination Products */
  public static final int COM_SET_MANDATORY = 2;
  /**
   * Set membership is 1 optional and 2 mandatory.
   */
  public static final int COM_SET_OPTIONAL = 1;
	
	
	public static final int VALT_COMPETITOR_TYPE = 873;
	/**
	 * Competitor types are 873 × 100 + n: company 87301 and store 87302.
	 */
	public static final int VALC_COMPETITOR_TYPE_COMPANY = 87301;
	public static final int VALC_COMPETITOR_TYPE_STORE = 87302;
	
	public static final int VALT_CONSIGNMENT_CONDITION  = 707;	
  /**
   * Consignment conditions are 707 × 100 + n: pristine 70701 and damaged 70702.
   */
  public static final int VALC_CONSIGNMENT_CONDITION_DAMAGED = 70702;
  public static final int VALC_CONSIGNMENT_CONDITION_PRISTINE = 70701;

  public static final int VALT_CONSIGNMENT_METHOD  = 713;	
  /**
   * Consignment methods are 713 × 100 + n, 71301 to 71304.
   */
  public static final int VALC_CONSIGNMENT_METHOD_SUPPLIER = 71301;
  public static final int VALC_CONSIGNMENT_METHOD_INTERNAL = 71303;
  public static final int VALC_CONSIGNMENT_METHOD_CUSTOMER = 71304;
  public static final int VALC_CONSIGNMENT_METHOD_CARRIER = 71302;


  /*************************************************************************************
   * 
   *  (CNST) STORE OPERATIONAL (Consignment Stock)
   *************************************************************************************/

  public static final int CNST_STATUS_AWAIT_COLLECTION  = 7;
  /**
   * Consignment stock statuses declared here run 4 to 8.
   */
  public static final int CNST_STATUS_COLLECTED  = 8;
  public static final int CNST_STATUS_ADJUSTING_STOCKS = 5;
  public static final int CNST_STATUS_NO_BOOKING = 6;
  public static final int CNST_STATUS_PREPARE_CONTENTS = 4;

}
