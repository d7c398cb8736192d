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


    // Rayons de monture OPM
    public static final int VALC_OPM_FRAME_RADIUS_090 = 87501;
    /**
     * The codes don't follow the radius order. Radius 090 is 87501, then 105 to 345 count down
     * from 87524 to 87508. Sorting by code won't sort by radius, and neither value can be worked
     * out from the other.
     */
    public static final int VALC_OPM_FRAME_RADIUS_105 = 87524;
    public static final int VALC_OPM_FRAME_RADIUS_120 = 87523;
    public static final int VALC_OPM_FRAME_RADIUS_135 = 87522;
    public static final int VALC_OPM_FRAME_RADIUS_150 = 87521;
    public static final int VALC_OPM_FRAME_RADIUS_165 = 87520;
    public static final int VALC_OPM_FRAME_RADIUS_180 = 87519;
    public static final int VALC_OPM_FRAME_RADIUS_195 = 87518;
    public static final int VALC_OPM_FRAME_RADIUS_210 = 87517;
    public static final int VALC_OPM_FRAME_RADIUS_225 = 87516;
    public static final int VALC_OPM_FRAME_RADIUS_240 = 87515;
    public static final int VALC_OPM_FRAME_RADIUS_255 = 87514;
    public static final int VALC_OPM_FRAME_RADIUS_270 = 87513;
    public static final int VALC_OPM_FRAME_RADIUS_285 = 87512;
    public static final int VALC_OPM_FRAME_RADIUS_300 = 87511;
    public static final int VALC_OPM_FRAME_RADIUS_315 = 87510;
    public static final int VALC_OPM_FRAME_RADIUS_330 = 87509;
    public static final int VALC_OPM_FRAME_RADIUS_345 = 87508;

    // Cet ensemble de valeurs est utilisé pour indiquer l'action déclenchée à partir d'un lot d'entrée dans le système (quelles options sont déclenchées à partir d'une commande, d'une annulation, d'un renvoi, etc ?)

    public static final int VALC_ORAC_TYPE_ORDER_PROCESS_TYPE = 93701; // Le type de commande de la commande dans le lot d'entrée.
    /**
     * These codes belong to the group VALT_ORDR_ADDITION_CONDITION_TYPE (937), declared below, and
     * are made as group * 100 + n. For example, 93702 = 937 * 100 + 2.
     */
    public static final int VALC_ORAC_TYPE_ORDER_CREATED_FROM_MJRN = 93702; // s'il doit être traité à partir d'un journal
    public static final int VALC_ORAC_TYPE_PRODUCT_HANDLING = 93703; // Si le gestionnaire de produits doit être déclenché depuis les produits commandés dans l'entrée.
    public static final int VALC_ORAC_TYPE_PRODUCT_PROPERTY = 93704; // Si le traitement des propriétés du produit doit être déclenché par les produits commandés dans le lot d'entrée.
    public static final int VALC_ORAC_TYPE_CONTRIBUTOR = 93705; // Si le traitement des contributeurs doit être déclenché à partir d'un produit commandé dans le lot d'entrée.
    public static final int VALC_ORAC_TYPE_ANY_CONTRIBUTOR = 93706; // Si le lot d'entrée contient des contributeurs de tous types.
    public static final int VALC_ORAC_TYPE_CUSTOMER_ORDER_CREATED = 93707; // s'il doit être traité depuis un journal - les entrées client et commande sont vraies.

    // VALT_ORDR_ADDITION_CONDITION_TYPE
    public static final int VALT_ORDR_ADDITION_CONDITION_TYPE      = 937;

    //Constantes de valeurs ORSE_DAY
    public static final int ORSE_DAY_MON = 1;
    /**
     * Days run from Monday = 1 to Sunday = 7, as in ISO 8601 and java.time.DayOfWeek.getValue().
     * In java.util.Calendar, Sunday is 1, so those values can't be used here without converting.
     */
    public static final int ORSE_DAY_TUE = 2;
    public static final int ORSE_DAY_WED = 3;
    public static final int ORSE_DAY_THU = 4;
    public static final int ORSE_DAY_FRI = 5;
    public static final int ORSE_DAY_SAT = 6;
    public static final int ORSE_DAY_SUN = 7;

    //Constantes de valeurs VALT_OLEV_STATUS
    public static final int VALC_OLEV_STATUS_COMPLETED                  = 60701;
    public static final int VALC_OLEV_STATUS_FAILED                     = 60702;
    public static final int VALC_OLEV_STATUS_IN_PROGRESS                = 60703;

    // VALT_OLEV_STATUS
    public static final int VALT_OLEV_STATUS                            = 607;

    // VALT_OPER_TYPE
    public static final int VALT_OPER_TYPE = 609;

    //Constantes de type olev
    public static final int VALC_OLEV_SUPPLIER_ORDER = 60801;
    /**
     * These codes belong to VALT_OLEV_TYPE (608), declared further down, as 608 * 100 + n. The
     * order written here isn't the order of the numbers: awaiting delivery (60808) comes before
     * third-party allocation (60807).
     */
    public static final int VALC_OLEV_STOCK_ALLOCATED = 60802;
    public static final int VALC_OLEV_DELIVERY_DATE_TIME_VERIFIED = 60803;
    public static final int VALC_OLEV_QUANTITY_INCREASED = 60804;
    public static final int VALC_OLEV_FULFILMENT_CONFIRMED = 60805;
    public static final int VALC_OLEV_DELIVERY_BEING_ARRANGED = 60806;
    public static final int VALC_OLEV_AWAITING_DELIVERY = 60808;
    public static final int VALC_OLEV_3RD_PTY_STK_ALLOC = 60807;
    public static final int VALC_OLEV_DELIVERY = 60809;
    public static final int VALC_OLEV_ITEM_IN_STORE = 60810;
    public static final int VALC_OLEV_ITEM_AWAITING_CARRIER = 60811;
    public static final int VALC_OLEV_FULFIL_PICKUP = 60812;
    public static final int VALC_OLEV_FULFIL_DELIVERY = 60813;
    public static final int VALC_OLEV_RETURNED = 60814;
    public static final int VALC_OLEV_RETURN_COLLECTED = 60815;
    public static final int VALC_OLEV_DELIVERY_FAILED = 60816;
    public static final int VALC_OLEV_DELIVERY_REFUSED = 60817;
    public static final int VALC_OLEV_FULFILMENT_FAILURE = 60818;
    public static final int VALC_OLEV_FULFILMENT_REJECTED = 60819;
    public static final int VALC_OLEV_CUSTOMER_VERIFIED  = 60820;
    public static final int VALC_OLEV_DELIVERY_ADDRESS_VERIFIED = 60821;
    public static final int VALC_OLEV_QUANTITY_DECREASED = 60822;
    public static final int VALC_OLEV_ITEM_TEMP_UNAVAILABLE = 60823;
    public static final int VALC_OLEV_ITEM_NOT_AVAILABLE = 60824;
    public static final int VALC_OLEV_SUPPLIER_ORDER_CONF = 60825;
    public static final int VALC_OLEV_SUPPLIER_REMINDER = 60826;
    public static final int VALC_OLEV_DELIVERY_IN_PROGRESS = 60827;
    public static final int VALC_OLEV_DRIVER_DISCOUNT = 60828;
    public static final int VALC_OLEV_ITEM_IN_STORE_FOR_PICKUP = 60829;
    public static final int VALC_OLEV_CUSTOMER_CONFIRMATION = 60830;
    public static final int VALC_OLEV_SUPPLIER_ORDER_RESPONSE = 60831;
    public static final int VALC_OLEV_PAYMENT_RECEIVED = 60832;
    public static final int VALC_OLEV_FREE_TEXT_PRODUCT_IDENTIFIED = 60833;
    public static final int VALC_OLEV_ITEM_CANCELLED = 60834;
    public static final int VALC_OLEV_PUBLISH_ORDER_REQUEST = 60835;
    public static final int VALC_OLEV_IMPENDING_CARRIER_COLLECTION = 60836;
    public static final int VALC_OLEV_CHANGE_DELIVERY_ADDRESS = 60837;
    public static final int VALC_OLEV_PAYMENTS_COMPLETE = 60838;
    public static final int VALC_OLEV_CHANGE_DELIVERY_HEADER = 60839;
    public static final int VALC_OLEV_CREDIT_RATING_CHECKED = 60840;
    public static final int VALC_OLEV_CHANGE_DELIVERY_DETAILS = 60841;
    public static final int VALC_OLEV_TODO_MESSAGE_SENT = 60842;
    public static final int VALC_OLEV_MANUAL_REFUND = 60843;
    public static final int VALC_OLEV_FUTURE_PAYMENT_AMENDED = 60844;
    /**
     * Payment on delivery (60846) comes before automatic payment made (60845), so look up codes by
     * value, not by where they sit in the file.
     */
    public static final int VALC_OLEV_PAYMENT_ON_DELIVERY = 60846;
    public static final int VALC_OLEV_AUTOMATIC_PAYMENT_MADE = 60845;
    public static final int VALC_OLEV_AUTOMATIC_REFUND = 60847;
    public static final int VALC_OLEV_ORDER_REPRINTED = 60848;
    public static final int VALC_OLEV_ORDER_UNCONFIRMED = 60849;

    public static final int VALC_OLEV_UNCONFIRMED_ORDER_STOCK_ALLOCATION_REQUIRED = 60850;

    public static final int VALC_OLEV_UNCONFIRMED_ORDER_EXPIRED = 60851;
    public static final int VALC_OLEV_RETURN_CONFIRMED = 60852;
    public static final int VALC_OLEV_CUSTOMER_CONTACT_RECORDED = 60853;
    public static final int VALC_OLEV_ORDER_INFORMATION_UPDATED = 60854;
    public static final int VALC_OLEV_DELIVERY_DATE_UNLIKELY_TO_BE_MET = 60855;
    public static final int VALC_OLEV_CARD_PRESENTED_AFTER_ORDER_CONFIRMED = 60856;
    public static final int VALC_OLEV_PRICE_PROMOTION_DATE_CHANGE = 60857;
    public static final int VALC_OLEV_ITEM_INITIAL_PUBLISH = 60858;
    public static final int VALC_OLEV_PAYMENT_AT_RISK = 60859;
    public static final int VALC_OLEV_OVERDUE_CONFIRMED_ORDER = 60860;
    public static final int VALC_OLEV_OVERDUE_IN_PROGRESS_ORDER = 60861;
    public static final int VALC_OLEV_OVERDUE_ON_HOLD_ORDER = 60862;
    public static final int VALC_OLEV_OVERDUE_PAYMENT_ON_ORDER = 60863;
    public static final int VALC_OLEV_OVERPAID_ORDER = 60864;
    public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_NO_PICKUP = 60865;
    public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_OVERDUE_DELIVERY = 60866;
    public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_DELIVERY_AT_RISK = 60867;
    public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_PREPARE_PICKUP= 60868;
    public static final int VALC_OLEV_INITIAL_PUBLISH = 60869;
    public static final int VALC_OLEV_LINE_INFORMATION_UPDATED = 60870;
    public static final int VALC_OLEV_MANUAL_PAYMENT_MADE = 60871;
    public static final int VALC_OLEV_OTB_UPDATED = 60872;
    public static final int VALC_OLEV_ITEM_IDENTIFIED = 60873;
    public static final int VALC_OLEV_STORE_ORDER_ITEM_IN_STORE = 60874;
    public static final int VALC_OLEV_AUTO_CANCELLED = 60875;
    public static final int VALC_OLEV_ITEM_IN_STORE_WAREHOUSE = 60876;
    public static final int VALC_OLEV_MANUAL_PRICE_OVERRIDE = 60877;
    public static final int VALC_OLEV_ORDER_FULFILMENT_COMPLETE = 60878;
    public static final int VALC_OLEV_STORE_ORDER_FULFILMENT_CONFIRMED = 60879;
    public static final int VALC_OLEV_CREDIT_AGREEMENT_REJECTED = 60880;
    public static final int VALC_OLEV_CREDIT_AGREEMENT_ACCEPTED = 60881;
    public static final int VALC_OLEV_ITEM_REPLACED = 60882;
    public static final int VALC_OLEV_MANUAL_DELIVERY = 60883;
    public static final int VALC_OLEV_ITEM_RECLASSIFICATION = 60884;
    public static final int VALC_OLEV_TEMP_ORDER_IMPORTED = 60885;
    public static final int VALC_OLEV_ORDER_IMPORTED = 60886;
    public static final int VALC_OLEV_CREDIT_AGREEMENT_CANCELLED = 60887;
    public static final int VALC_OLEV_CREDIT_AGREEMENT_RESPONSE_WAIT = 60888;
    public static final int VALC_OLEV_CREDIT_AGREEMENT_RESPONSE_ANNULLED = 60889;
    public static final int VALC_OLEV_UNCONFIRMED_ORDER_VOIDED = 60890;
    public static final int VALC_OLEV_UNCONFIRMED_ORDER_CONFIRMED = 60891;
    public static final int VALC_OLEV_ITEM_BREAKAGE = 60892;
    public static final int VALC_OLEV_ITEM_DEFECT = 60893;
    public static final int VALC_OLEV_ITEM_RTM = 60894;
    public static final int VALC_OLEV_ITEM_ASSEMBLED_FOR_PICKUP = 60895;
    public static final int VALC_OLEV_ITEM_FULFILMENT_PAYMENT_COMPLETE = 60896;
    public static final int VALC_OLEV_ORDER_SALES_PERSON_ADD = 60897;
    public static final int VALC_OLEV_ORDER_SALES_PERSON_DELETE = 60898;
    public static final int VALC_OLEV_DISCOUNT_ADD = 60899;

    //VALT_OLEV_TYPE
    public static final int VALT_OLEV_TYPE = 608;
    /**
     * Past 60899 the event codes run on as 608100 and up, so the group can't be read back as code
     * / 100: 60899 / 100 is 608, but 608100 / 100 is 6081. Any range test on these codes has to
     * allow both widths.
     */
    public static final int VALC_OLEV_DISCOUNT_MODIFIED = 608100;
    public static final int VALC_OLEV_DISCOUNT_VOID = 608101;
    public static final int VALC_OLEV_TAX_EXEMPTION_FORM_CAPTURE = 608102;
    public static final int VALC_OLEV_ORDER_STORE_TRANSFER = 608103;
    public static final int VALC_OLEV_INSURANCE_CLAIM_REQUEST = 608104;
    public static final int VALC_OLEV_INSURANCE_CLAIM_ACCEPTED = 608105;
    public static final int VALC_OLEV_INSURANCE_CLAIM_REJECTED = 608106;
    public static final int VALC_OLEV_INSURANCE_TERMINATED = 608107;
    public static final int VALC_OLEV_INSURANCE_CLAIM_TIMEOUT_ABANDON = 608108;
    public static final int VALC_OLEV_INSURANCE_CLAIM_TIMEOUT_OVERRIDE = 608109;
    public static final int VALC_OLEV_AWAITING_CUSTOMER_CONTACT = 608110;
    public static final int VALC_OLEV_AWAITING_CUSTOMER_GOODS = 608111;
    public static final int VALC_OLEV_AWAITING_QUALITY_CHECK = 608112;
    public static final int VALC_OLEV_AWAITING_ASSEMBLY_3RD_PARTY = 608113;
    public static final int VALC_OLEV_AWAITING_GOODS_CHECK = 608114;
    public static final int VALC_OLEV_AWAITING_COLLECTION_AGENCY = 608115;
    public static final int VALC_OLEV_EXCHANGED = 608116;
    public static final int VALC_OLEV_REORDERED = 608117;
    public static final int VALC_OLEV_ESTIMATE_COMPLETE = 608118;
    public static final int VALC_OLEV_CUSTOMER_DECLINES_ESTIMATE = 608119;
    public static final int VALC_OLEV_ITEM_SHIPPED_TO_REPAIRER = 608120;
    public static final int VALC_OLEV_ORDER_COMMENT = 608121;
    public static final int VALC_OLEV_INSURANCE_SOLD_POST_COMPLETION = 608122;
    public static final int VALC_OLEV_INSURANCE_APPLICATION_REJECTED = 608123;
    public static final int VALC_OLEV_INSURANCE_APPLICATION_TIMEOUT= 608124;
    public static final int VALC_OLEV_GOODS_IN_ADJUSTMENT= 608125;
    public static final int VALC_OLEV_INSURANCE_CLAIM_PENDING = 608126;
    public static final int VALC_OLEV_LOYALTY_POINTS_ADDED_POST_COMPLETION = 608127;
    public static final int VALC_OLEV_INSURANCE_CLAIM_AUTHORISED = 608128;
    public static final int VALC_OLEV_FORMAL_QUOTE_ISSUED = 608129;
    public static final int VALC_OLEV_ORDER_PENDING_REFUND = 608130;
    public static final int VALC_OLEV_ORDER_STORE_OWNERSHIP_TRANSFER = 608131;

    // Méthode de sélection d'article de ligne de commande
    public static final int ORDL_ITEM_SELECTION_METHOD_LENS_SEARCH = 1;
    /**
     * The selection methods use the same 1 and 2 as ORDR_PICKUP_PARTIAL and ORDR_PICKUP_ALL, so
     * the value alone doesn't tell the two sets apart.
     */
    public static final int ORDL_ITEM_SELECTION_METHOD_OLP = 2;

    /**
     * The item source group is 903 and its codes run from 90301 to 90304. They are written out of
     * order: NO_ORDER (90304) first and STOCK (90302) last.
     */
    public static final int VALC_ORDL_ITEM_SOURCE_NO_ORDER = 90304;

    public static final int VALT_ORDL_ITEM_SOURCE = 903;

    public static final int VALC_ORDL_ITEM_SOURCE_EDI = 90301;
    public static final int VALC_ORDL_ITEM_SOURCE_TEL_FAX = 90303;
    public static final int VALC_ORDL_ITEM_SOURCE_STOCK = 90302;

    /**
     * NONE is 81507, not the base of the group, and GENERAL is 81500. A default int of 0 matches
     * no item type.
     */
    public static final int VALC_ORDL_ITEM_TYPE_NONE = 81507;
    public static final int VALC_ORDL_ITEM_TYPE_WARRANTY_FULFILMENT = 81510;
    public static final int VALC_ORDL_ITEM_TYPE_SPECTACLE_FRAME = 81501;
    public static final int VALC_ORDL_ITEM_TYPE_SPECTACLE_LENS = 81502;
    public static final int VALC_ORDL_ITEM_TYPE_SPECTACLES = 81504;
    public static final int VALC_ORDL_ITEM_TYPE_MEASUREMENT = 81508;
    public static final int VALC_ORDL_ITEM_TYPE_GENERAL = 81500;
    public static final int VALC_ORDL_ITEM_TYPE_INSURANCE = 81506;
    public static final int VALC_ORDL_ITEM_TYPE_CONTACT_LENS = 81503;
    public static final int VALC_ORDL_ITEM_TYPE_CONTACT_LENSES = 81505;
    public static final int VALT_ORDL_ITEM_TYPE = 815;

    public static final int VALC_ORDL_ITEM_TYPE_GIFT_VOUCHER = 81509;

    /**
     * Line statuses belong to VALT_ORDL_STATUS (606) as 606 * 100 + n, from 60601 to 60609. They
     * are a different code set from the order statuses in 604, even where the names match.
     */
    public static final int VALC_ORDL_STATUS_OUTSTANDING = 60601;
    public static final int VALC_ORDL_STATUS_CANCELLED = 60602;
    public static final int VALC_ORDL_STATUS_COMPLETED = 60603;
    public static final int VALC_ORDL_STATUS_UNCONFIRMED = 60604;
    public static final int VALC_ORDL_STATUS_AWAITING_ASSEMBLY = 60605;
    public static final int VALC_ORDL_STATUS_AWAITING_PICKUP = 60606;
    public static final int VALC_ORDL_STATUS_AWAITING_GOODS = 60607;
    public static final int VALC_ORDL_STATUS_CONFIRMED = 60608;
    public static final int VALC_ORDL_STATUS_PENDING_REFUND = 60609;

    public static final int VALT_ORDL_STATUS = 606;

    // Type de ligne de commande
    public static final int VALC_ORDL_TYPE_ORDER = 60501;
    /**
     * Line types belong to VALT_ORDL_TYPE (605): 60501 to 60503.
     */
    public static final int VALC_ORDL_TYPE_RETURN = 60502;
    public static final int VALC_ORDL_TYPE_MEASUREMENT = 60503;

    public static final int VALT_ORDL_TYPE = 605;

    // Retrait de commande
    public static final int ORDR_PICKUP_PARTIAL = 1;
    public static final int ORDR_PICKUP_ALL = 2;

    // Type de traitement de commande
    public static final int ORDR_PROCESS_TYPE_NORMAL = 1;
    /**
     * Process types are plain numbers from 1 to 9 with no group prefix. They don't take part in
     * the group * 100 + n scheme.
     */
    public static final int ORDR_PROCESS_TYPE_OPTICAL_SPECTACLES_COMPLETE = 2;
    public static final int ORDR_PROCESS_TYPE_OPTICAL_LENS_ONLY = 3;
    public static final int ORDR_PROCESS_TYPE_OPTICAL_CONTACT_LENS_SUBSCRIPTION = 4;
    public static final int ORDR_PROCESS_TYPE_CREDIT_AGREEMENT = 5;
    public static final int ORDR_PROCESS_TYPE_OPTICAL_CONTACT_LENS_NO_SUBSCRIPTION = 6;
    public static final int ORDR_PROCESS_TYPE_OPTICAL_FRAME_ONLY = 7;
    public static final int ORDR_PROCESS_TYPE_LAYAWAY = 8;
    public static final int ORDR_PROCESS_TYPE_REPAIR = 9;

    // Fréquence
    public static final int ORSL_FREQ_WEEKLY = 1;
    public static final int ORSL_FREQ_FORTNIGHTLY = 2;
    public static final int ORSL_FREQ_MONTHLY = 3;
    public static final int ORSL_FREQ_YEARLY = 4;

    /**
     *  Status de traitement des commandes
     */
    public static final int VALT_ORDR_STATUS = 604;

    /**
     * These status codes belong to VALT_ORDR_STATUS (604) as 604 * 100 + n. For example, QUOTE
     * 60414 = 604 * 100 + 14.
     */
    public static final int VALC_ORDER_STATUS_UNCONFIRMED = 60401;
    public static final int VALC_ORDER_STATUS_CONFIRMED = 60402;
    public static final int VALC_ORDER_STATUS_COMPLETED = 60403;
    public static final int VALC_ORDER_STATUS_CANCELLED = 60404;
    public static final int VALC_ORDER_STATUS_ON_HOLD = 60405;
    public static final int VALC_ORDER_STATUS_IN_PROGRESS = 60406;
    public static final int VALC_ORDER_STATUS_VOID = 60407;
    public static final int VALC_ORDER_STATUS_PENDING_PUBLISH = 60408;
    public static final int VALC_ORDER_STATUS_AWAITING_GOODS = 60409;
    public static final int VALC_ORDER_STATUS_AWAITING_ASSEMBLY = 60410;
    public static final int VALC_ORDER_STATUS_AWAITING_PICKUP = 60411;
    public static final int VALC_ORDER_STATUS_IN_PREPARATION = 60412;
    public static final int VALC_ORDER_STATUS_REFUNDED = 60413;
    public static final int VALC_ORDER_STATUS_QUOTE = 60414;
    public static final int VALC_ORDER_STATUS_AWAITING_GOODS_CHECK = 60415;
    public static final int VALC_ORDER_STATUS_AWAITING_COLLECTION_AGENCY = 60416;
    public static final int VALC_ORDER_STATUS_REORDERED = 60417;
    public static final int VALC_ORDER_STATUS_EXCHANGED = 60418;
    public static final int VALC_ORDER_STATUS_AWAITING_CUSTOMER_GOODS = 60419;
    public static final int VALC_ORDER_STATUS_AWAITING_CUSTOMER_CONTACT = 60420;
    public static final int VALC_ORDER_STATUS_AWAITING_ASSEMBLY_3RD_PARTY = 60421;
    public static final int VALC_ORDER_STATUS_AWAITING_QUALITY_CHECK = 60422;
    public static final int VALC_ORDER_STATUS_PENDING_REFUND = 60423;
    public static final int VALC_ORDER_STATUS_EXPIRED_QUOTE = 60424;


    /**
     *  Sous-type de commande
     */
    public static final int VALT_ORDR_SUB_TYPE = 1025;

    /**
     * This group adds one digit, not two: 10251 = 1025 * 10 + 1. Dividing by 100 doesn't give the
     * group back.
     */
    public static final int VALC_ORDER_SUB_TYPE_HOUSE_IDEA = 10251;


    /**
     *  Type de commande
     */
    public static final int VALT_ORDR_TYPE = 1024;

    /**
     * Order types are 1024 * 10 + n, so 10241 to 10243. The group value 1024 is also
     * ORGT_SYSTEM_CLIENT.
     */
    public static final int VALC_ORDER_TYPE_CUSTOMER = 10241;
    public static final int VALC_ORDER_TYPE_STORE = 10242;
    public static final int VALC_ORDER_TYPE_PROMO_ORDER = 10243;



    /**
     * ZONE is 4 and SITE is 5, the reverse of the order written here. The numbers, not the written
     * order, decide any ordering.
     */
    public static final int ORST_REPORTING = 1;
    public static final int ORST_SYSTEM = 2;
    public static final int ORST_DISTRIBUTION = 3;
    public static final int ORST_SITE = 5;
    public static final int ORST_ZONE = 4;
    public static final int ORST_CONCESSION = 6;
    public static final int ORST_EXTERNAL = 7;

    public static final int ORGT_CONCESSION = 8;
    public static final int ORGT_EXTERNAL_HOST = 9;
    public static final int ORGT_EXTERNAL_HOST_STORE = 12;
    public static final int ORGT_SEVICE_CENTRE = 11;
    public static final int ORGT_ZONE = 10;
    /**
     * An int field left at its default of 0 already reads as USER_DEFINED. ORGT_SYSTEM_CLIENT is
     * 1024, the same number as VALT_ORDR_TYPE, so a bare 1024 doesn't say which one is meant.
     */
    public static final int ORGT_USER_DEFINED = 0;
    public static final int ORGT_COMPANY = 1;
    public static final int ORGT_WAREHOUSE = 4;
    public static final int ORGT_OUTLET = 2;
    public static final int ORGT_SYSTEM_CLIENT = 1024;

    /**
     * constants referring the Open for trading field.
     */

    public static final  int OUTL_ISOP_CLOSED = 0;
    /**
     * This flag has three states, not two. CLOSED is 0, so an unset int reads as closed. HOURS (2)
     * means open by hours, and a true/false test can't show it.
     */
    public static final int OUTL_ISOP_OPEN = 1;
    public static final int OUTL_ISOP_HOURS = 2;

    /**
     * constants referring VALC_OUTLET_STATUS
     */
    public static final int VALT_OUTLET_STATUS                         = 190;
    /**
     * The outlet status codes are 190 * 100 + n, so 19001 to 19003. They are a separate code set
     * from the 0/1/2 OUTL_ISOP flag above.
     */
    public static final int VALC_OUTLET_STATUS_CLOSED                  = 19001;
    public static final int VALC_OUTLET_STATUS_PRE_TRADING             = 19002;
    public static final int VALC_OUTLET_STATUS_TRADING                 = 19003;

    /**
     * constants referring the value for Outlet Type
     */
    public static final int OUTL_TYPE_STANDALONE = 1;
    public static final int OUTL_TYPE_HOST = 2;
    public static final int OUTL_TYPE_GUEST = 3;
    public static final int OUTL_TYPE_CONCESSION = 4;
    public static final int OUTL_TYPE_INTERNET = 5;

    /**
     * Compare these with equals(). The match is case-sensitive, so "full" doesn't equal FULL.
     */
    public static final String PUBLISH_TYPE_FULL     = "FULL";
    public static final String PUBLISH_TYPE_DELTA    = "DELTA";



    public static final int VALT_PANEL_ACTION_TYPE                = 602;
    /**
     * Only some codes of group 602 are named here: 60201, 60205, 60218 and 60223. Other values in
     * the group can't be found by name in this file.
     */
    public static final int VALC_PANEL_ACTION_HKEY_ABSOLUTE_TRANSACTION_DISCOUNT = 60218;
    public static final int VALC_PANEL_ACTION_TYPE_PRODUCT_SALE_BY_PRODID = 60223;
    public static final int VALC_PANEL_ACTION_TYPE_CATEGORY_CHANGE = 60205;
    public static final int VALC_PANEL_ACTION_TYPE_STATE_EVENT  = 60201;


    /**
     * Every field of an interface is implicitly public, static and final, so the repeated
     * modifiers change nothing, and any class that implements this interface can use these names
     * unqualified. Each value is a compile-time constant, so it is copied into every class that
     * reads it, and a changed value only takes effect there once those classes are recompiled. The
     * panel action codes share the 602 prefix: 60211 is 602 * 100 + 11. No two of them are equal,
     * which a switch over them needs, since duplicate case labels do not compile.
     */
    static final int VALC_PANEL_ACTION_TYPE_HKEY_DEPARTMENT_SALE = 60211;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_FUNCTION_MOBILE_PHONES = 60210;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_HOSPITALITY_PLU = 60213;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_ITEM_NUMBER = 60212;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_MUSIC_CARD = 60220;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_PCNT_LINE_DISCOUNT = 60207;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_PCNT_STAFF_DISCOUNT = 60206;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_PCNT_TRANS_DISCOUNT = 60209;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_PREPAYMENT_CUSTOMER_ORDER = 60221;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_RED_PRICE = 60222;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_PROMO_VALUE_DISCOUNT = 60208;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_VALUE_TRANSACTION_DISCOUNT = 60217;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_VOUCHER = 60214;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_WARRANTY_REFUND = 60215;
	static final int VALC_PANEL_ACTION_TYPE_KEY_SET_SWITCH = 60219;
	static final int VALC_PANEL_ACTION_TYPE_KEYSTROKE = 60216;
	static final int VALC_PANEL_ACTION_TYPE_PANEL_CHANGE = 60202;
	static final int VALC_PANEL_ACTION_TYPE_PRODUCT_SALE = 60203;
	static final int VALC_PANEL_ACTION_TYPE_PANESTATE = 60204;
	/**
	 * Group types run from 1 to 4 and pane types from 1 to 2, so neither uses 0, the value an int
	 * field holds before it is assigned. These numbers also occur in other groups (1 is also
	 * PAYM_LOCAL_CASH and PANE_TYPE_MENU), so a bare value only has meaning together with the
	 * group it was read for.
	 */
	static final int PNGR_TYPE_LAYOUT = 4;
	static final int PNGR_TYPE_HOT_KEY = 3;
	static final int PNGR_TYPE_SOFT_KEY = 2;
	static final int PNGR_TYPE_SYSTEM = 1;
	static final int PANE_TYPE_ITEM = 2;
	static final int PANE_TYPE_MENU = 1;
	/**
	 * The payment codes are not in numeric order, and the declare-type block sits among them.
	 * Search by value before adding one, because a number reused under a second name would make
	 * both names compare equal.
	 */
	static final int PAYM_AMAZON = 228;
	static final int PAYM_AMEX_DEBIT = 217;
	static final int PAYM_GIFT_VOUCHER_BELGIAN_FRANC = 192;
	static final int PAYM_GIFT_VOUCHER_BERMUDA_DOLLAR = 201;
	static final int PAYM_GIFT_VOUCHER_CANADIAN_DOLLAR = 195;
	static final int PAYM_PERSONAL_CHEQUE_CANADA = 215;
	static final int PAYM_CARTO_BIANCO = 230;
	static final int PAYM_GIFT_VOUCHER_CYPRIOT_POUND = 199;
	static final int PAYM_GIFT_VOUCHER_CZECH_KORUNA = 200;
	/**
	 * Each declare-type code is this value times 100 plus a small index: 52001 is 520 * 100 + 1,
	 * and 52006 is 520 * 100 + 6.
	 */
	static final int VALT_DECLARE_TYPE = 520;
	static final int VALC_DECLARE_TYPE_IND_VALUES = 52005;
	static final int VALC_DECLARE_TYPE_QTY_CHECK = 52006;
	static final int VALC_DECLARE_TYPE_QTY_DENOM = 52002;
	static final int VALC_DECLARE_TYPE_QTY_VALUE = 52004;
	static final int VALC_DECLARE_TYPE_TOT_VALUE = 52001;
	static final int VALC_DECLARE_TYPE_VAL_DENOM = 52003;
	static final int PAYM_GIFT_VOUCHER_DEUTSCHE_MARK = 189;
	static final int PAYM_DISCOVER_DEBIT = 216;
	static final int PAYM_GIFT_VOUCHER_DUTCH_GUILDER = 190;
	static final int PAYM_GIFT_VOUCHER_FIXED_REFUND = 244;
	static final int PAYM_MASTERCARD_DEBIT = 184;
	static final int PAYM_UNKNOWN_CARD = 121;
	static final int PAYM_GIFT_VOUCHER_FRENCH_FRANC = 191;
	static final int PAYM_GENERIC_CREDIT_CARD = 213;
	static final int PAYM_GENERIC_DEBIT_CARD = 214;
	static final int PAYM_GIFT_VOUCHER_HONG_KONG_DOLLAR = 197;
	static final int PAYM_GIFT_VOUCHER_HUNGARIAN_FORINT = 204;
	static final int PAYM_GIFT_VOUCHER_INDIAN_RUPEE = 202;
	static final int PAYM_GIFT_VOUCHER_INDONESIA_RUPIAH = 211;
	static final int PAYM_INSURANCE_REPLACEMENT = 232;
	static final int PAYM_GIFT_VOUCHER_IRISH_PUNT = 193;
	static final int PAYM_JEWELLERY_ELITE_REVOLVING = 246;
	static final int PAYM_JEWELLERY_ELITE_3_MONTHS = 224;
	static final int PAYM_JEWELLERY_ELITE_6_MONTHS = 225;
	static final int PAYM_GIFT_VOUCHER_KORIAN_WON = 209;
	static final int PAYM_ACCOUNT = 50;
	static final int PAYM_ACCOUNT_IND = 219;
	static final int PAYM_GIFT_VOUCHER_MALAYSIAN_RINGGIT = 203;
	static final int PAYM_MALL_CERTIFICATE = 229;
	static final int PAYM_GIFT_VOUCHER_MALTESE_LIRA = 210;
	static final int PAYM_GE_MASTERCARD_BHS = 242;
	static final int PAYM_GE_MASTERCARD_BM = 236;
	static final int PAYM_GE_MASTERCARD_DP = 237;
	static final int PAYM_GE_MASTERCARD_EV = 238;
	static final int PAYM_GE_MASTERCARD_TM = 239;
	static final int PAYM_GE_MASTERCARD_TS = 240;
	static final int PAYM_GE_MASTERCARD_WL = 241;
	static final int PAYM_ACCOUNT_NATIONAL = 218;
	static final int PAYM_ACCOUNT_IND_NATIONAL = 220;
	static final int PAYM_PAYBACK_CARD = 231;
	static final int PAYM_GIFT_VOUCHER_PHILIPPINE_PESO = 207;
	static final int PAYM_GIFT_VOUCHER_POLISH_ZLOTY = 205;
	static final int PAYM_SPECIAL_PROMO_2 = 227;
	static final int PAYM_PRIVATE_LABEL_SPECIAL_PROMO = 226;
	static final int PAYM_PRIVATE_LABEL_12_MONTHS = 223;
	static final int PAYM_PRIVATE_LABEL_3_MONTHS = 221;
	static final int PAYM_PRIVATE_LABEL_6_MONTHS = 222;
	static final int PAYM_PRIVATE_LABEL_REVOLVING = 245;
	static final int PAYM_RECOVERY_NSF_PAYMENT = 247;
	static final int PAYM_GIFT_VOUCHER_SINGAPORE_DOLLAR = 206;
	static final int PAYM_GIFT_VOUCHER_SPANISH_PESETA = 194;
	static final int PAYM_GIFT_VOUCHER_SAUDI_RYAL = 198;
	static final int PAYM_GIFT_VOUCHER_SWISS_FRANC = 196;
	/**
	 * 10, 11 and 12 are also payment codes (10 is PAYM_DEUTSCHE_MARK), so a PYMT_TYPE value
	 * matches a PAYM_ constant by number only, not by meaning.
	 */
	static final int PYMT_TYPE_TENDER = 10;
	static final int PYMT_TYPE_CASHBACK = 12;
	static final int PYMT_TYPE_CHANGE = 11;
	static final int PAYM_GIFT_VOUCHER_THAILAND_BAHT = 208;
	static final int PAYM_GIFT_VOUCHER_TURKISH_LIRA = 212;
	static final int PAYM_GIFT_VOUCHER_VARIABLE_REFUND = 243;
	static final int PAYM_GIFT_VOUCHER_VARIABLE = 233;
	static final int PAYM_WAITROSE_COUPON = 234;
	static final int PAYM_WAITROSE_MARKETING_VOUCHER = 235;
	static final int PAYM_AMERICAN_EXPRESS_GIFT_CHEQUE = 69;
	static final int PAYM_AMEX = 35;
	static final int PAYM_AURORE_MANUEL = 111;
	static final int PAYM_AURORE = 110;
	static final int PAYM_CONNECT = 137;
	static final int PAYM_BRITISH_LEGION_CHEQUE = 68;
	static final int PAYM_CB_MANUEL = 113;
	static final int PAYM_CARTE_BANCAIRE = 112;
	static final int PAYM_EURO = 4;
	static final int PAYM_STERLING_CASH = 54;
	static final int PAYM_US_DOLLAR = 3;
	static final int PAYM_LOCAL_CASH = 1;
	static final int PAYM_CATERING_INT_CHARGE = 101;
	static final int PAYM_DELTA = 37;
	static final int PAYM_DEPOSIT = 55;
	static final int PAYM_DINERS_CLUB = 34;
	static final int PAYM_DISCOVER = 36;
	static final int PAYM_EC = 80;
	static final int PAYM_EASYPAY = 52;
	static final int PAYM_ELECTRON = 40;
	static final int PAYM_EMPLOYEE_CHARGE_ACCOUNT = 102;
	static final int PAYM_MAESTRO_INTERNATIONAL = 71;
	static final int PAYM_INVOICE = 51;
	static final int PAYM_JCB = 42;
	static final int PAYM_LASER = 73;
	static final int PAYM_MASTERCARD = 32;
	static final int PAYM_MONETA = 123;
	static final int PAYM_NEWS_COUPON = 66;
	static final int PAYM_QKK = 142;
	static final int PAYM_SHOPPING_CENTRE_GIFT_CHEQUE = 70;
	static final int PAYM_SOLO = 39;
	static final int PAYM_STERLING_TRAVELLERS = 47;
	static final int PAYM_SWITCH = 38;
	static final int PAYM_EURO_TRAVELLERS = 56;
	static final int PAYM_US_TRAVELLERS = 48;
	static final int PAYM_VISA_VOUCHER = 67;
	static final int PAYM_VISA = 33;
	static final int PAYM_BP = 95;
	static final int PAYM_BANCOMAT = 120;
	static final int PAYM_BUILDING_SOC_CHEQUE = 31;
	static final int PAYM_BUSINESS_CHEQUE = 30;
	static final int PAYM_COUPON = 49;
	static final int PAYM_CREDIT_CARD_POINTS = 186;
	static final int PAYM_CREDIT_NOTE = 43;
	static final int PAYM_DCI = 97;
	static final int PAYM_DIRECT_DEPOSIT = 124;
	static final int PAYM_GIFT_CARD_FIX_VALUE = 98;
	static final int PAYM_GIFT_VOUCHER = 45;
	static final int PAYM_GOVERNMENT_CHEQUE = 122;
	static final int PAYM_HO_CHEQUE = 44;
	static final int PAYM_IOU_ACCOUNT = 91;
	static final int PAYM_LOYALTY_CARD = 100;
	static final int PAYM_ANDMORE = 140;
	static final int PAYM_MANDS_SPEND_SAVE_FOOD = 180;
	static final int PAYM_MANDS_SPENDSAVE = 141;
	static final int PAYM_PERSONAL_CHEQUE = 29;
	static final int PAYM_TEXACO = 94;
	static final int PAYM_STORE_CARD = 41;
	static final int PAYM_ALTRO = 118;
	static final int PAYM_ALLSTAR = 96;
	static final int PAYM_BUONO_DENARO = 119;
	static final int PAYM_BUONO_FORNITORE = 114;
	static final int PAYM_BUONO_MERLONI = 115;
	static final int PAYM_BUONO_RINASCENTE = 116;
	static final int PAYM_CHARITY_VOUCHER = 72;
	static final int PAYM_CREDIT_AGREEMENT = 53;
	static final int PAYM_PROMOSHOPPING10 = 134;
	static final int PAYM_PROMOSHOPPING1 = 125;
	static final int PAYM_PROMOSHOPPING2 = 126;
	static final int PAYM_PROMOSHOPPING3 = 127;
	static final int PAYM_PROMOSHOPPING4 = 128;
	static final int PAYM_PROMOSHOPPING5 = 129;
	static final int PAYM_PROMOSHOPPING6 = 130;
	static final int PAYM_PROMOSHOPPING7 = 131;
	static final int PAYM_PROMOSHOPPING8 = 132;
	static final int PAYM_PROMOSHOPPING9 = 133;
	static final int PAYM_PROMOSHOPPING = 117;
	/**
	 * The hundred voucher codes from 1000 to 1099 carry their own value in their names, so
	 * changing a value without renaming leaves the name showing a different number. They lie above
	 * every other payment code here, the highest of which is 247.
	 */
	static final int PAYM_VOUCHER_1000 = 1000;
	static final int PAYM_VOUCHER_1001 = 1001;
	static final int PAYM_VOUCHER_1002 = 1002;
	static final int PAYM_VOUCHER_1003 = 1003;
	static final int PAYM_VOUCHER_1004 = 1004;
	static final int PAYM_VOUCHER_1005 = 1005;
	static final int PAYM_VOUCHER_1006 = 1006;
	static final int PAYM_VOUCHER_1007 = 1007;
	static final int PAYM_VOUCHER_1008 = 1008;
	static final int PAYM_VOUCHER_1009 = 1009;
	static final int PAYM_VOUCHER_1010 = 1010;
	static final int PAYM_VOUCHER_1011 = 1011;
	static final int PAYM_VOUCHER_1012 = 1012;
	static final int PAYM_VOUCHER_1013 = 1013;
	static final int PAYM_VOUCHER_1014 = 1014;
	static final int PAYM_VOUCHER_1015 = 1015;
	static final int PAYM_VOUCHER_1016 = 1016;
	static final int PAYM_VOUCHER_1017 = 1017;
	static final int PAYM_VOUCHER_1018 = 1018;
	static final int PAYM_VOUCHER_1019 = 1019;
	static final int PAYM_VOUCHER_1020 = 1020;
	static final int PAYM_VOUCHER_1021 = 1021;
	static final int PAYM_VOUCHER_1022 = 1022;
	static final int PAYM_VOUCHER_1023 = 1023;
	static final int PAYM_VOUCHER_1024 = 1024;
	static final int PAYM_VOUCHER_1025 = 1025;
	static final int PAYM_VOUCHER_1026 = 1026;
	static final int PAYM_VOUCHER_1027 = 1027;
	static final int PAYM_VOUCHER_1028 = 1028;
	static final int PAYM_VOUCHER_1029 = 1029;
	static final int PAYM_VOUCHER_1030 = 1030;
	static final int PAYM_VOUCHER_1031 = 1031;
	static final int PAYM_VOUCHER_1032 = 1032;
	static final int PAYM_VOUCHER_1033 = 1033;
	static final int PAYM_VOUCHER_1034 = 1034;
	static final int PAYM_VOUCHER_1035 = 1035;
	static final int PAYM_VOUCHER_1036 = 1036;
	static final int PAYM_VOUCHER_1037 = 1037;
	static final int PAYM_VOUCHER_1038 = 1038;
	static final int PAYM_VOUCHER_1039 = 1039;
	static final int PAYM_VOUCHER_1040 = 1040;
	static final int PAYM_VOUCHER_1041 = 1041;
	static final int PAYM_VOUCHER_1042 = 1042;
	static final int PAYM_VOUCHER_1043 = 1043;
	static final int PAYM_VOUCHER_1044 = 1044;
	static final int PAYM_VOUCHER_1045 = 1045;
	static final int PAYM_VOUCHER_1046 = 1046;
	static final int PAYM_VOUCHER_1047 = 1047;
	static final int PAYM_VOUCHER_1048 = 1048;
	static final int PAYM_VOUCHER_1049 = 1049;
	static final int PAYM_VOUCHER_1050 = 1050;
	static final int PAYM_VOUCHER_1051 = 1051;
	static final int PAYM_VOUCHER_1052 = 1052;
	static final int PAYM_VOUCHER_1053 = 1053;
	static final int PAYM_VOUCHER_1054 = 1054;
	static final int PAYM_VOUCHER_1055 = 1055;
	static final int PAYM_VOUCHER_1056 = 1056;
	static final int PAYM_VOUCHER_1057 = 1057;
	static final int PAYM_VOUCHER_1058 = 1058;
	static final int PAYM_VOUCHER_1059 = 1059;
	static final int PAYM_VOUCHER_1060 = 1060;
	static final int PAYM_VOUCHER_1061 = 1061;
	static final int PAYM_VOUCHER_1062 = 1062;
	static final int PAYM_VOUCHER_1063 = 1063;
	static final int PAYM_VOUCHER_1064 = 1064;
	static final int PAYM_VOUCHER_1065 = 1065;
	static final int PAYM_VOUCHER_1066 = 1066;
	static final int PAYM_VOUCHER_1067 = 1067;
	static final int PAYM_VOUCHER_1068 = 1068;
	static final int PAYM_VOUCHER_1069 = 1069;
	static final int PAYM_VOUCHER_1070 = 1070;
	static final int PAYM_VOUCHER_1071 = 1071;
	static final int PAYM_VOUCHER_1072 = 1072;
	static final int PAYM_VOUCHER_1073 = 1073;
	static final int PAYM_VOUCHER_1074 = 1074;
	static final int PAYM_VOUCHER_1075 = 1075;
	static final int PAYM_VOUCHER_1076 = 1076;
	static final int PAYM_VOUCHER_1077 = 1077;
	static final int PAYM_VOUCHER_1078 = 1078;
	static final int PAYM_VOUCHER_1079 = 1079;
	static final int PAYM_VOUCHER_1080 = 1080;
	static final int PAYM_VOUCHER_1081 = 1081;
	static final int PAYM_VOUCHER_1082 = 1082;
	static final int PAYM_VOUCHER_1083 = 1083;
	static final int PAYM_VOUCHER_1084 = 1084;
	static final int PAYM_VOUCHER_1085 = 1085;
	static final int PAYM_VOUCHER_1086 = 1086;
	static final int PAYM_VOUCHER_1087 = 1087;
	static final int PAYM_VOUCHER_1088 = 1088;
	static final int PAYM_VOUCHER_1089 = 1089;
	static final int PAYM_VOUCHER_1090 = 1090;
	static final int PAYM_VOUCHER_1091 = 1091;
	static final int PAYM_VOUCHER_1092 = 1092;
	static final int PAYM_VOUCHER_1093 = 1093;
	static final int PAYM_VOUCHER_1094 = 1094;
	static final int PAYM_VOUCHER_1095 = 1095;
	static final int PAYM_VOUCHER_1096 = 1096;
	static final int PAYM_VOUCHER_1097 = 1097;
	static final int PAYM_VOUCHER_1098 = 1098;
	static final int PAYM_VOUCHER_1099 = 1099;
	static final int PAYM_LOYALTY_GV = 104;
	static final int PAYM_LUNCHEON_VOUCHER_EXT = 109;
	static final int PAYM_ADAC = 175;
	static final int PAYM_AUSTRALIAN_DOLLAR = 143;
	static final int PAYM_CREDIT_VOUCHER_CHANNEL_ISLES = 145;
	static final int PAYM_GIFT_VOUCHER_CHANNEL_ISLES = 147;
	static final int PAYM_CHINESE_YUAN_RENMINBI = 179;
	static final int PAYM_EBT_FOOD_STAMP = 136;
	static final int PAYM_EBT_CASH = 135;
	static final int PAYM_GIFT_VOUCHER_EURO = 146;
	static final int PAYM_FOOD_STAMP = 188;
	static final int PAYM_HONG_KONG_DOLLAR = 144;
	static final int PAYM_HK_TRAVELLERS = 154;
	static final int PAYM_INTEREST_FREE_LOAN = 170;
	static final int PAYM_LRG = 157;
	static final int PAYM_GIFT_VOUCHER_LEGACY_EURO = 149;
	static final int PAYM_GIFT_VOUCHER_LEGACY = 148;
	static final int PAYM_LOST_CHANGE = 158;
	static final int PAYM_MANDS_LOAN_CHANNEL_ISLANDS = 183;
	static final int PAYM_MANDS_SPEND_SAVE_GM = 181;
	static final int PAYM_MANDS_SPEND_PERCENT_OFF = 182;
	static final int PAYM_MOBILE_CARD_PAYMENT = 177;
	static final int PAYM_NOR_TRAVELLERS = 153;
	static final int PAYM_PERSONAL_LOAN_200 = 167;
	static final int PAYM_PERSONAL_LOAN_210 = 168;
	static final int PAYM_PERSONAL_LOAN_220 = 169;
	static final int PAYM_ROUNDING = 176;
	static final int PAYM_SINGAPORE_DOLLAR = 178;
	static final int PAYM_BOTTLE_TOP = 165;
	static final int PAYM_BUDGET_CARD = 161;
	static final int PAYM_CANADIAN_DOLLAR = 22;
	static final int PAYM_CAN_TRAVELLERS = 151;
	static final int PAYM_CHARGE_CARD = 155;
	static final int PAYM_CREASEY = 156;
	static final int PAYM_CREDIT_VOUCHER = 138;
	static final int PAYM_DANISH_KRONE = 18;
	static final int PAYM_DEUTSCHE_MARK = 10;
	static final int PAYM_GV_NO_BARCODE = 103;
	static final int PAYM_GUATEMALAN_QUETZAL = 164;
	static final int PAYM_HD_VOUCHER = 185;
	static final int PAYM_JLP_BUSINESS_CARD = 89;
	static final int PAYM_JAPANESE_YEN = 2;
	static final int PAYM_YEN_TRAVELLERS = 174;
	static final int PAYM_KARSTADTKLUB = 108;
	static final int PAYM_LEGACY_CREDIT_VOUCHER = 139;
	static final int PAYM_LOAN_PAYMENT = 163;
	static final int PAYM_MAXOL = 92;
	static final int PAYM_MXN_PESO = 171;
	static final int PAYM_MXN_TRAVELLERS = 172;
	static final int PAYM_MORGAN = 93;
	static final int PAYM_NZ_DOLLAR = 173;
	static final int PAYM_NORWEGIAN_KRONE = 106;
	static final int PAYM_SWEDISH_KRONE = 17;
	static final int PAYM_SWISS_FRANC = 105;
	static final int PAYM_SWISS_TRAVELLERS = 152;
	static final int PAYM_TENGELMANN = 107;
	static final int PAYM_GIFT_CARD_VAR_VALUE = 99;
	static final int PAYM_VISA_DEBIT = 159;
	static final int PAYM_WAITROSE_MASTERCARD = 90;
	static final int PAYM_WALGREENS_WCARD = 187;
	static final int PAYM_LOTTERY_WINNINGS = 166;
	static final int PAYM_ANDMORE_BONUS_POINTS_VOUCHER = 162;
	static final int PAYM_ANDMORE_BONUS_VOUCHER = 160;
	static final int PAYM_AUS_TRAVELLERS = 150;
	static final int PAYM_CAR_PARK_VOUCHER = 60;
	static final int PAYM_CLIENT_COUPON = 61;
	static final int PAYM_LUNCHEON_VOUCHER = 59;
	static final int PAYM_MILK_TOKEN = 63;
	static final int PAYM_PETTY_CASH_VOUCHER = 64;
	static final int PAYM_POSTAL_ORDER = 58;
	static final int PAYM_SAVINGS_STAMPS = 65;
	static final int PAYM_STYLE_CARD = 57;
	static final int PAYM_SUPPLIER_COUPON = 62;
	/**
	 * 0 is also the default of an int field that was never assigned, so an unset field reads the
	 * same as one set to this value.
	 */
	static final int PYMT_OLA_BY_TERMINAL = 0;


	/** Product type on transaction line needs analysis */
	public static final int VALC_PROD_TYPE_NEEDS_ANALYSIS = 43;

	// Unit of supply flags
	public static final int PUOS_SPLIT_PACK = 4;
	/**
	 * Values 1, 2 and 4 are single bits, and 3 is 1 | 2. A combined value tested with a bit mask
	 * therefore reports both the minimum and the preferred unit. NORMAL is 0, the default for an
	 * unset int, and has no bit set. A new flag needs the next free bit, 8, or it overlaps an
	 * existing combination.
	 */
	public static final int PUOS_NORMAL_UNIT = 0;
	public static final int PUOS_MIN_UNIT_OF_SUPPLY = 1;
	public static final int PUOS_MIN_AND_PREFERRED_UNIT = 3;
	public static final int PUOS_PREFERRED_UNIT = 2;

	// Product property value codes
	public static final int PRVC_ITEM_TYPE = 24;
	/**
	 * Radius codes run consecutively at one code per 15 of the suffix, so code = 227 + suffix /
	 * 15. For example, 090 gives 227 + 6 = 233, and 345 gives 227 + 23 = 250. The 24 codes fill
	 * 227 to 250 without gaps.
	 */
	public static final int PRVC_FRAME_RADIUS_000 = 227;
	public static final int PRVC_FRAME_RADIUS_015 = 228;
	public static final int PRVC_FRAME_RADIUS_030 = 229;
	public static final int PRVC_FRAME_RADIUS_045 = 230;
	public static final int PRVC_FRAME_RADIUS_060 = 231;
	public static final int PRVC_FRAME_RADIUS_075 = 232;
	public static final int PRVC_FRAME_RADIUS_090 = 233;
	public static final int PRVC_FRAME_RADIUS_105 = 234;
	public static final int PRVC_FRAME_RADIUS_120 = 235;
	public static final int PRVC_FRAME_RADIUS_135 = 236;
	public static final int PRVC_FRAME_RADIUS_150 = 237;
	public static final int PRVC_FRAME_RADIUS_165 = 238;
	public static final int PRVC_FRAME_RADIUS_180 = 239;
	public static final int PRVC_FRAME_RADIUS_195 = 240;
	public static final int PRVC_FRAME_RADIUS_210 = 241;
	public static final int PRVC_FRAME_RADIUS_225 = 242;
	public static final int PRVC_FRAME_RADIUS_240 = 243;
	public static final int PRVC_FRAME_RADIUS_255 = 244;
	public static final int PRVC_FRAME_RADIUS_270 = 245;
	public static final int PRVC_FRAME_RADIUS_285 = 246;
	public static final int PRVC_FRAME_RADIUS_300 = 247;
	public static final int PRVC_FRAME_RADIUS_315 = 248;
	public static final int PRVC_FRAME_RADIUS_330 = 249;
	public static final int PRVC_FRAME_RADIUS_345 = 250;
	/**
	 * These are declared out of numeric order. By value they are A 218, B 219, ED 220, DBL 221 and
	 * TEMPLE 222.
	 */
	public static final int PRVC_FRAME_MEASUREMENT_A = 218;
	public static final int PRVC_FRAME_MEASUREMENT_B = 219;
	public static final int PRVC_FRAME_MEASUREMENT_DBL = 221;
	public static final int PRVC_FRAME_MEASUREMENT_ED = 220;
	public static final int PRVC_FRAME_MEASUREMENT_TEMPLE = 222;
	public static final int PRVC_FRAME_TYPE = 226;
	public static final int PRVC_LOYALTY = 17;
	public static final int PRVC_FUEL = 215;
	public static final int PRVC_PRICE_OVERRIDE = 3;
	public static final int PRVC_COLOUR = 10;
	public static final int PRVC_GENDER = 20;
	public static final int PRVC_MATERIAL = 21;
	public static final int PRVC_SHAPE = 22;
	public static final int PRVC_SHAPE_SIZE = 23;
	public static final int PRVC_STYLE = 11;
	public static final int PRVC_TAX_GROUP = 8;
	public static final int PRVC_CAN_DISCOUNT = 5;
	public static final int PRVC_SKU_TYPE = 6;
	public static final int PRVC_FRAME_GENDER = 216;
	public static final int PRVC_FRAME_MATERIAL = 217;
	public static final int PRVC_WEIGH_SCALE = 214;
	public static final int PRVC_KVI = 212;
	public static final int PRVC_MODEL = 15;
	public static final int PRVC_PROD_GROUP_PROPERTY = 4;
	public static final int PRVC_PROD_PROM_GROUP = 19;
	/**
	 * Search text n is 200 + n, so 1 to 10 gives 201 to 210. Number 10 is declared first, so list
	 * position says nothing about value.
	 */
	public static final int PRVC_SEARCH_TEXT10 = 210;
	public static final int PRVC_SEARCH_TEXT1 = 201;
	public static final int PRVC_SEARCH_TEXT2 = 202;
	public static final int PRVC_SEARCH_TEXT3 = 203;
	public static final int PRVC_SEARCH_TEXT4 = 204;
	public static final int PRVC_SEARCH_TEXT5 = 205;
	public static final int PRVC_SEARCH_TEXT6 = 206;
	public static final int PRVC_SEARCH_TEXT7 = 207;
	public static final int PRVC_SEARCH_TEXT8 = 208;
	public static final int PRVC_SEARCH_TEXT9 = 209;
	/**
	 * Display text n is 99 + n, so 1 gives 100 and 100 gives 199. The names are declared in text
	 * sort order, not numeric order.
	 */
	public static final int PRVC_DISPLAY_TEXT_100 = 199;
	public static final int PRVC_DISPLAY_TEXT_10 = 109;
	public static final int PRVC_DISPLAY_TEXT_11 = 110;
	public static final int PRVC_DISPLAY_TEXT_12 = 111;
	public static final int PRVC_DISPLAY_TEXT_13 = 112;
	public static final int PRVC_DISPLAY_TEXT_14 = 113;
	public static final int PRVC_DISPLAY_TEXT_15 = 114;
	public static final int PRVC_DISPLAY_TEXT_16 = 115;
	public static final int PRVC_DISPLAY_TEXT_17 = 116;
	public static final int PRVC_DISPLAY_TEXT_18 = 117;
	public static final int PRVC_DISPLAY_TEXT_19 = 118;
	public static final int PRVC_DISPLAY_TEXT_1 = 100;
	public static final int PRVC_DISPLAY_TEXT_20 = 119;
	public static final int PRVC_DISPLAY_TEXT_21 = 120;
	public static final int PRVC_DISPLAY_TEXT_22 = 121;
	public static final int PRVC_DISPLAY_TEXT_23 = 122;
	public static final int PRVC_DISPLAY_TEXT_24 = 123;
	public static final int PRVC_DISPLAY_TEXT_25 = 124;
	public static final int PRVC_DISPLAY_TEXT_26 = 125;
	public static final int PRVC_DISPLAY_TEXT_27 = 126;
	public static final int PRVC_DISPLAY_TEXT_28 = 127;
	public static final int PRVC_DISPLAY_TEXT_29 = 128;
	public static final int PRVC_DISPLAY_TEXT_2 = 101;
	public static final int PRVC_DISPLAY_TEXT_30 = 129;
	public static final int PRVC_DISPLAY_TEXT_31 = 130;
	public static final int PRVC_DISPLAY_TEXT_32 = 131;
	public static final int PRVC_DISPLAY_TEXT_33 = 132;
	public static final int PRVC_DISPLAY_TEXT_34 = 133;
	public static final int PRVC_DISPLAY_TEXT_35 = 134;
	public static final int PRVC_DISPLAY_TEXT_36 = 135;
	public static final int PRVC_DISPLAY_TEXT_37 = 136;
	public static final int PRVC_DISPLAY_TEXT_38 = 137;
	public static final int PRVC_DISPLAY_TEXT_39 = 138;
	public static final int PRVC_DISPLAY_TEXT_3 = 102;
	public static final int PRVC_DISPLAY_TEXT_40 = 139;
	public static final int PRVC_DISPLAY_TEXT_41 = 140;
	public static final int PRVC_DISPLAY_TEXT_42 = 141;
	public static final int PRVC_DISPLAY_TEXT_43 = 142;
	public static final int PRVC_DISPLAY_TEXT_44 = 143;
	public static final int PRVC_DISPLAY_TEXT_45 = 144;
	public static final int PRVC_DISPLAY_TEXT_46 = 145;
	public static final int PRVC_DISPLAY_TEXT_47 = 146;
	public static final int PRVC_DISPLAY_TEXT_48 = 147;
	public static final int PRVC_DISPLAY_TEXT_49 = 148;
	public static final int PRVC_DISPLAY_TEXT_4 = 103;
	public static final int PRVC_DISPLAY_TEXT_50 = 149;
	public static final int PRVC_DISPLAY_TEXT_51 = 150;
	public static final int PRVC_DISPLAY_TEXT_52 = 151;
	public static final int PRVC_DISPLAY_TEXT_53 = 152;
	public static final int PRVC_DISPLAY_TEXT_54 = 153;
	public static final int PRVC_DISPLAY_TEXT_55 = 154;
	public static final int PRVC_DISPLAY_TEXT_56 = 155;
	public static final int PRVC_DISPLAY_TEXT_57 = 156;
	public static final int PRVC_DISPLAY_TEXT_58 = 157;
	public static final int PRVC_DISPLAY_TEXT_59 = 158;
	public static final int PRVC_DISPLAY_TEXT_5 = 104;
	public static final int PRVC_DISPLAY_TEXT_60 = 159;
	public static final int PRVC_DISPLAY_TEXT_61 = 160;
	public static final int PRVC_DISPLAY_TEXT_62 = 161;
	public static final int PRVC_DISPLAY_TEXT_63 = 162;
	public static final int PRVC_DISPLAY_TEXT_64 = 163;
	public static final int PRVC_DISPLAY_TEXT_65 = 164;
	public static final int PRVC_DISPLAY_TEXT_66 = 165;
	public static final int PRVC_DISPLAY_TEXT_67 = 166;
	public static final int PRVC_DISPLAY_TEXT_68 = 167;
	public static final int PRVC_DISPLAY_TEXT_69 = 168;
	public static final int PRVC_DISPLAY_TEXT_6 = 105;
	public static final int PRVC_DISPLAY_TEXT_70 = 169;
	public static final int PRVC_DISPLAY_TEXT_71 = 170;
	public static final int PRVC_DISPLAY_TEXT_72 = 171;
	public static final int PRVC_DISPLAY_TEXT_73 = 172;
	public static final int PRVC_DISPLAY_TEXT_74 = 173;
	public static final int PRVC_DISPLAY_TEXT_75 = 174;
	public static final int PRVC_DISPLAY_TEXT_76 = 175;
	public static final int PRVC_DISPLAY_TEXT_77 = 176;
	public static final int PRVC_DISPLAY_TEXT_78 = 177;
	public static final int PRVC_DISPLAY_TEXT_79 = 178;
	public static final int PRVC_DISPLAY_TEXT_7 = 106;
	public static final int PRVC_DISPLAY_TEXT_80 = 179;
	public static final int PRVC_DISPLAY_TEXT_81 = 180;
	public static final int PRVC_DISPLAY_TEXT_82 = 181;
	public static final int PRVC_DISPLAY_TEXT_83 = 182;
	public static final int PRVC_DISPLAY_TEXT_84 = 183;
	public static final int PRVC_DISPLAY_TEXT_85 = 184;
	public static final int PRVC_DISPLAY_TEXT_86 = 185;
	public static final int PRVC_DISPLAY_TEXT_87 = 186;
	public static final int PRVC_DISPLAY_TEXT_88 = 187;
	public static final int PRVC_DISPLAY_TEXT_89 = 188;
	public static final int PRVC_DISPLAY_TEXT_8 = 107;
	public static final int PRVC_DISPLAY_TEXT_90 = 189;
	public static final int PRVC_DISPLAY_TEXT_91 = 190;
	public static final int PRVC_DISPLAY_TEXT_92 = 191;
	public static final int PRVC_DISPLAY_TEXT_93 = 192;
	public static final int PRVC_DISPLAY_TEXT_94 = 193;
	public static final int PRVC_DISPLAY_TEXT_95 = 194;
	public static final int PRVC_DISPLAY_TEXT_96 = 195;
	public static final int PRVC_DISPLAY_TEXT_97 = 196;
	public static final int PRVC_DISPLAY_TEXT_98 = 197;
	public static final int PRVC_DISPLAY_TEXT_99 = 198;
	public static final int PRVC_DISPLAY_TEXT_9 = 108;
	public static final int PRVC_OWN_BRAND = 213;
	public static final int PRVC_CHRTY_PRG_DISP_MSG = 224;
	public static final int PRVC_CHRTY_PRG_REC_MSG = 225;
	public static final int PRVC_CHRTY_PRG_TYPE = 223;
	public static final int PRVC_FUEL_GRADE = 211;
	public static final int PRVC_WEIGHT = 9;
	public static final int PRVC_STOCKABLE = 7;
	public static final int PRVC_CAN_STAFF_DISCOUNT = 16;
	public static final int PRVC_REDEMPTION_POINTS = 18;

	public static final int VALT_PROD_WARNING = 560;

	/** Production plan status value type and its codes */
	public static final int VALC_PPLN_STATUS_CONFIRMED = 85302;
	/**
	 * A value code paired with a value type in this file begins with the type's digits followed by
	 * a sequence number, so 853 gives 85301 and 85302. The width of the sequence part differs by
	 * type: one digit for 240, two for 853 and three for 767.
	 */
	public static final int VALC_PPLN_STATUS_UNCONFIRMED = 85301;
	public static final int VALT_PRODUCTION_PLAN_STATUS = 853;

	/** Promotion update control modes */
	public static final int PROM_UPDATE_CTL_AUTO = 1;
	public static final int PROM_UPDATE_CTL_MANUAL = 2;
	public static final int PROM_UPDATE_CTL_SEMI_MANUAL = 3;

	/**
	 * This category code carries the 616 prefix of VALT_PROMOTION_CATEGORY.
	 */
	public static final int VALC_PROM_CATEGORY_EOD_REDUCTION = 61601;
	public static final int VALT_PROMOTION_CATEGORY = 616;

	// Promotion deal types
	public static final int PDTY_TENDER_COUPON = 25;
	/**
	 * Deal types use each number from 1 to 26 exactly once across this group, declared out of
	 * order, so every unused number is above 26.
	 */
	public static final int PDTY_SET_BUNDLE_PRICE = 22;
	public static final int PDTY_SET_PRICE_DISC = 24;
	public static final int PDTY_TENDER_VOUCHER = 26;
	public static final int PDTY_SET_PERCENTAGE_DISC = 23;
	public static final int PDTY_LOYALTY_MULTIPLIER = 21;
	public static final int PDTY_MARK_DOWN_PERCENTAGE = 16;
	/** Promotion deal type of percentage of customer age */
	public static final int PDTY_PERCENTAGE_OF_CUSTOMER_AGE = 19;
	/** Promotion deal type of stepped tiered price */
	public static final int PDTY_STEPPED_TIERED_PRICE = 18;
	/** Promotion deal type of tiered price */
	public static final int PDTY_TIERED_PRICE = 17;
	/** Promotion deal type of gift */
	public static final int PDTY_GIFT = 15;
	/** Promotion deal type of coupon bulk */
	public static final int PDTY_COUPON_BULK = 12;
	public static final int PDTY_COUPON_INDIVIDUAL = 11;
	public static final int PDTY_COUPON_MULTICHANNEL = 13;
	/** Promotion deal type of lucky sales slip */
	public static final int PDTY_LUCKY_SALES_SLIP = 14;
	/** Promotion deal type of bundle price */
	public static final int PDTY_BUNDLE_PRICE = 1;
	/** Promotion deal type of Loyalty Bonus */
	public static final int PDTY_LOYALTY_BONUS = 2;
	/** Promotion deal type of Mark Down Price */
	public static final int PDTY_MARK_DOWN_PRICE = 3;
	/** Promotion deal type of percentage discount */
	public static final int PDTY_PERCENTAGE_DISC = 4;
	/** Promotion deal type of reduced percentage */
	public static final int PDTY_REDUCED_PERCENTAGE = 5;
	/** Promotion deal type of reward product */
	public static final int PDTY_REWARD_PRODUCT = 7;
	/** Promotion deal type of stepped percent */
	public static final int PDTY_STEPPED_PERCENT = 8;
	/** Promotion deal type of price discount */
	public static final int PDTY_PRICE_DISC = 6;
	/** Promotion deal type of bundle price markdown */
	public static final int PDTY_BUNDLE_PRICE_MARKDOWN = 20;
	/** Promotion deal type of quantity free */
	public static final int PDTY_QTY_FREE = 9;
	/** Promotion deal type of stepped quantity free */
	public static final int PDTY_STEPPED_QTY_FREE = 10;

	// Promotion member key types
	public static final int PMBR_KEY_TYPE_CONCESSION_PRODUCT_GROUP = 25;
	/**
	 * Key types use each number from 1 to 25 exactly once, declared out of order.
	 */
	public static final int PMBR_KEY_TYPE_USER_PARAMETER = 24;
	public static final int PMBR_KEY_TYPE_SKU = 22;
	public static final int PMBR_KEY_TYPE_TRANSACTION = 21;
	public static final int PMBR_KEY_TYPE_LOYALTY_SCHEDULE = 20;
	public static final int PMBR_KEY_TYPE_BUSINESS_LINE = 17;
	public static final int PMBR_KEY_TYPE_CONSUMPTION_GROUP = 18;
	public static final int PMBR_KEY_TYPE_COUPON = 16;
	public static final int PMBR_KEY_TYPE_CUSTOMER_GROUP = 23;
	public static final int PMBR_KEY_TYPE_DEPT = 11;
	public static final int PMBR_KEY_TYPE_MERCHANDISING = 4;
	public static final int PMBR_KEY_TYPE_PRODUCT = 2;
	public static final int PMBR_KEY_TYPE_PRODUCT_GROUP = 3;
	public static final int PMBR_KEY_TYPE_SEASON = 19;
	public static final int PMBR_KEY_TYPE_SELLING_CODE = 1;
	public static final int PMBR_KEY_TYPE_SUPPLIER = 15;
	public static final int PMBR_KEY_TYPE_LOYALTY_CARD = 12;
	public static final int PMBR_KEY_TYPE_LOYALTY_CARD_GROUP = 13;
	public static final int PMBR_KEY_TYPE_LOYALTY_SCHEME = 14;
	/**
	 * ANALYSISn is 4 + n, so ANALYSIS1 is 5 and ANALYSIS6 is 10.
	 */
	public static final int PMBR_KEY_TYPE_ANALYSIS1 = 5;
	public static final int PMBR_KEY_TYPE_ANALYSIS2 = 6;
	public static final int PMBR_KEY_TYPE_ANALYSIS3 = 7;
	public static final int PMBR_KEY_TYPE_ANALYSIS4 = 8;
	public static final int PMBR_KEY_TYPE_ANALYSIS5 = 9;
	public static final int PMBR_KEY_TYPE_ANALYSIS6 = 10;

	/** Price Not Reduced */
	public static final int PMBR_PRICE_NOT_REDUCED = 2;
	/** Price Reduced */
	public static final int PMBR_PRICE_REDUCED = 1;

	/**
	 * Qualifier codes run from 89201 to 89206 under type 892. RETAIL_PRICE, the lowest, is
	 * declared after the lens codes.
	 */
	public static final int VALC_PMBR_QUAL_TYPE_LENS_CYLINDER = 89203;
	public static final int VALC_PMBR_QUAL_TYPE_LENS_DIAMETER = 89204;
	public static final int VALC_PMBR_QUAL_TYPE_LENS_INDEX = 89205;
	public static final int VALC_PMBR_QUAL_TYPE_LENS_MATERIAL = 89206;
	public static final int VALC_PMBR_QUAL_TYPE_LENS_SPHERE = 89202;
	public static final int VALT_PMBR_QUAL_TYPE = 892;
	public static final int VALC_PMBR_QUAL_TYPE_RETAIL_PRICE = 89201;

	// Promotion member types
	public static final int PMBR_MEMBER_TYPE_NORMAL = 0;
	/**
	 * NORMAL is 0, the default for an unset int, so a member type never assigned reads as NORMAL.
	 * EXCLUSION is 1 and RESTRICTION is 2, the reverse of the declaration order.
	 */
	public static final int PMBR_MEMBER_TYPE_RESTRICTION = 2;
	public static final int PMBR_MEMBER_TYPE_EXCLUSION = 1;

	/**
	 * Provider codes carry the 855 prefix of VALT_PROM_PROVIDER.
	 */
	public static final int VALC_PROM_PROVIDER_CP = 85501;
	public static final int VALC_PROM_PROVIDER_SAP = 85502;
	public static final int VALT_PROM_PROVIDER = 855;

	/** Any product */
	public static final int PSET_SELECTION_ANY = 1;
	/** Unique product picked */
	public static final int PSET_SELECTION_UNIQUE = 2;
	/** Not all products the same picked */
	public static final int PSET_SELECTION_NOT_ALL_SAME = 3;
	/** All products the same picked */
	public static final int PSET_SELECTION_ALL_SAME = 4;

	/** Authorised */
	public static final int PROM_STATUS_AUTHORISED = 2;
	/** Rejected */
	public static final int PROM_STATUS_REJECTED = 5;
	/** Suspended */
	public static final int PROM_STATUS_SUSPENDED = 6;
	/** Cancelled */
	public static final int PROM_STATUS_CANCELLED = 7;
	/** Deleted */
	public static final int PROM_STATUS_DELETED = 11;
	/** Active */
	public static final int PROM_STATUS_ACTIVE = 4;
	/** Awaiting activation */
	public static final int PROM_STATUS_AWAITING_ACTIVATION = 3;
	/** Awaiting authorisation */
	public static final int PROM_STATUS_AWAITING_AUTH = 1;
	/** Beanstore test */
	public static final int PROM_STATUS_BEANSTORE_TEST = 9;
	/** External test */
	public static final int PROM_STATUS_EXTERNAL_TEST = 10;
	/** In preparation */
	public static final int PROM_STATUS_IN_PREPARATION = 8;

	/** Mark Down */
	public static final int PTTY_MARK_DOWN = 2;
	/** Restriction */
	public static final int PTTY_RESTRICTION = 6;
	/** Quantity Threshold */
	public static final int PTTY_QTY_THRESHOLD = 4;
	/** Transaction Count */
	public static final int PTTY_TRANSACTION_COUNT = 7;
	/** Value Break */
	public static final int PTTY_VALUE_BREAK = 3;
	/** Value Threshold */
	public static final int PTTY_VALUE_THRESHOLD = 5;
	/** Points Threshold */
	public static final int PTTY_POINTS_THRESHOLD = 8;
	/** Quantity Break */
	public static final int PTTY_QTY_BREAK = 1;

	/**
	 * Promotion type codes run from 12001 to 12009 under type 120, each used once. The
	 * doc-commented ones are scattered among the others.
	 */
	public static final int VALT_PROMOTION_TYPE = 120;
	public static final int VALC_PROM_TYPE_FREE_TRANSACTION = 12005;
	/** Mark down promotion */
	public static final int VALC_PROM_TYPE_MARK_DOWN = 12003;
	/** Simple promotion */
	public static final int VALC_PROM_TYPE_SIMPLE = 12001;
	/** Stacked promotion */
	public static final int VALC_PROM_TYPE_STACKED = 12004;
	public static final int VALC_PROM_TYPE_TIERED_PERCENTAGE_DISCOUNT = 12009;
	public static final int VALC_PROM_TYPE_TIERED_PRICE = 12008;
	public static final int VALC_PROM_TYPE_ITEM_LOYALTY_REDEEM = 12006;
	public static final int VALC_PROM_TYPE_LOYALTY_SCHEDULE = 12007;
	/** End of transaction promotion */
	public static final int VALC_PROM_TYPE_EOT = 12002;
	public static final int VALT_PROM_USER_TYPE = 943;

	/** The basic property type */
	public static final int PRVC_STANDARD = 1;
	/** The product property type */
	public static final int PRVC_PROD_PROPERTY = 2;

	/**
	 * Both pump operation codes carry the 781 prefix.
	 */
	public static final int VALT_INFO_LN_PUMP_OPERATION = 781;
	/** Pump authorised for dispensing */
	public static final int VALC_INFO_LN_PUMP_OP_AUTH_START = 78101;
	/** Pump finished dispensing */
	public static final int VALC_INFO_LN_PUMP_OP_DISPENSE_END = 78102;

	/** Purchase Advice reason value type */
	public static final int VALT_PURCHASE_ADVICE_REASON = 240;
	/**
	 * Reason codes use a one-digit sequence after type 240, so only 2401 to 2409 stay within this
	 * type. 2410 would read as 241 followed by 0.
	 */
	public static final int VALC_PURCH_ADV_RSN_CUSTOMER = 2401;
	public static final int VALC_PURCH_ADV_RSN_STOCK = 2402;
	public static final int VALC_PURCH_ADV_RSN_CORRECTIVE = 2403;

	/** Purchase Advice status value type */
	public static final int VALT_PURCH_ADVICE_STATUS = 270;
	/**
	 * Status codes use the same one-digit sequence after 270, so the same limit of nine codes
	 * applies.
	 */
	public static final int VALC_PURCH_ADVICE_STATUS_PREACKNOWLEDGED = 2701;
	public static final int VALC_PURCH_ADVICE_STATUS_RECEIVED = 2702;
	public static final int VALC_PURCH_ADVICE_STATUS_RECONCILED = 2703;

	// Purchase invoice header and line statuses
	public static final int VALC_PINH_STATUS_PAID = 72104;
	/**
	 * Header statuses use prefix 721, line statuses 722 and line types 723. MATCHED is 72103 for a
	 * header but 72202 for a line, so header and line codes cannot stand in for each other.
	 */
	public static final int VALC_PINH_STATUS_MATCHED = 72103;
	public static final int VALC_PINH_STATUS_PARTIALLY_MATCHED = 72102;
	public static final int VALC_PINH_STATUS_AWAITING_MATCH = 72101;
	public static final int VALT_PINH_STATUS = 721;
	/**
	 * Line statuses use the 722 prefix, distinct from the header statuses above.
	 */
	public static final int VALT_PINL_STATUS = 722;
	public static final int VALC_PINL_STATUS_MATCHED = 72202;
	public static final int VALC_PINL_STATUS_UNMATCHED = 72201;
	/** PINL record line type indicating an item line */
	public static final int VALC_PINL_LINE_TYPE_ITEM = 72301;
	public static final int VALT_PINL_LINE_TYPE = 723;

	// POE type value codes
	public static final int VALC_POE_OTB_USED = 767003;
	/**
	 * POE codes use a three-digit sequence after 767, and their declaration order is unrelated to
	 * their numbers.
	 */
	public static final int VALC_POE_SUPPLIER_ORDER_REQUEST = 767013;
	public static final int VALC_POE_SUPPLIER_ORDER_CONF = 767015;
	public static final int VALC_POE_STATUS_ACCEPTED = 767022;
	public static final int VALC_POE_STATUS_MANUAL = 767023;
	public static final int VALC_POE_ITEM_IDENTIFIED = 767011;
	public static final int VALC_POE_STATUS_REJECT_INVALID_STATUS = 767021;
	public static final int VALC_POE_STATUS_REJECT_SUPPLIER_MISMATCH = 767020;
	public static final int VALC_POE_STATUS_REJECT_UNKNOWN_ORDER = 767019;
	public static final int VALC_POE_ITEM_CANCELLED = 767008;
	public static final int VALC_POE_FULFILMENT_REJECTED = 767016;
	public static final int VALC_POE_PUBLISH_ORDER_REQUEST = 767017;
	/** POE Type value type. */
	public static final int VALT_POE_TYPE = 767;
	public static final int VALC_POE_ITEM_NOT_IDENTIFIED = 767018;
	public static final int VALC_POE_ITEM_IN_STORE_WAREHOUSE = 767014;
	public static final int VALC_POE_ITEM_IN_STORE = 767007;
	public static final int VALC_POE_AUTOMATIC_CANCELLATION = 767012;
	public static final int VALC_POE_PROD_VERIFIED = 767002;
	public static final int VALC_POE_FULFILMENT_CONFIRMED = 767010;
	public static final int VALC_POE_EXPIRED = 767005;
	public static final int VALC_POE_UNCONFIRMED = 767004;

	// Purchase order header statuses
	public static final int VALC_POH_STATUS_NEW = 62110;
	/**
	 * Header statuses use each code from 62101 to 62110 once, under type 621. NEW holds the
	 * highest number.
	 */
	public static final int VALC_POH_STATUS_CANCELLED = 62107;
	public static final int VALC_POH_STATUS_CONFIRMED = 62102;
	public static final int VALC_POH_STATUS_DESPATCHED = 62104;
	public static final int VALC_POH_STATUS_PARTIAL_DESPATCH = 62103;
	public static final int VALC_POH_STATUS_PARTIAL_RECEIVE = 62106;
	public static final int VALC_POH_STATUS_ORDERED = 62101;
	public static final int VALC_POH_STATUS_RECEIVED = 62105;
	public static final int VALT_POH_STATUS = 621;
	public static final int VALC_POH_STATUS_UNCONFIRMED = 62108;
	public static final int VALC_POH_STATUS_VOID = 62109;

	/**
	 * The 622 prefix differs from VALT_POH_STATUS 621, so this is not a header status. Its last
	 * two digits match VALC_POH_STATUS_CANCELLED, 62107.
	 */
	public static final int VALC_POL_STATUS_CANCELLED = 62207;

	// VALT_POL_STATUS
	/** Ordered */
	public static final int VALC_POL_STATUS_ORDERED = 62201;
	/** Dispatched */
	public static final int VALC_POL_STATUS_DISPATCHED = 62203;
	/** Partial Dispatch */
	public static final int VALC_POL_STATUS_PARTIAL_DISPATCH = 62204;
	/** Partial Received */
	public static final int VALC_POL_STATUS_PARTIAL_RECEIVED = 62205;
	/** Purchase Order Line Status */
	public static final int VALT_POL_STATUS = 622;

	/** Received */
	public static final int VALC_POL_STATUS_RECEIVED = 62206;
	/** Confirmed */
	public static final int VALC_POL_STATUS_CONFIRMED = 62202;
	
	/**
	 * Multiple Pickslips will be generated for a single order.
	 */
	public static final int PSUB_NORMAL = 1;

	
	/** Shoplist */
	public static final int POTP_SHOPLIST = 3;
	/** Special Order */
	public static final int POTP_SPECIAL = 2;
	/** Stock Order */
	public static final int POTP_STOCK = 1;
	
	/** Person Salutation */
	public static final int VALT_PERSON_SALUTATION = 625;
	
	/** Person Title */
	public static final int VALT_PERSON_TITLE = 624;
	
	/** Person Surname Prefix */
	public static final int VALT_PERSON_SURNAME_PREFIX = 626;
	
	/** Additional Name Prefix */
	public static final int VALT_ADDITIONAL_NAME_PREFIX = 627;
	
	/**
	 * Predictive Group Assistant Type
	 */
	public static final int PRGA_TYPE_PREDICTIVE_SELECTION = 1;
	
	/** 	Product Orientation */
	public static final int VALT_PRODUCT_ORIENTATION = 631;

	
	/** Raised by PdT */
	public static final int VALC_POH_RAISED_BY_PDT = 78902;
	/** Raised by External System */
	public static final int VALC_POH_RAISED_BY_EXT_SYSTEM = 78904;
	/** Manual Order Raised */
	public static final int VALC_POH_RAISED_BY_MANUAL_ORDER = 78901;
	/** Suggested Order Raised */
	public static final int VALC_POH_RAISED_BY_SUGGESTED_ORDER = 78903;
	/** Purchase Order Raised (Type: 789) */
	public static final int VALT_POH_RAISED = 789;

	/** Reason Action */
	public static final int VALT_REASON_ACTION = 550;
	/** Series 21 Reset */
	public static final int VALC_REASON_ACTION_21_RESET = 55018;
	/** Pay In/Pay Out */
	public static final int VALC_REASON_ACTION_PAY_IN_OUT = 55014;
	/** Void Tender Exchange */
	public static final int VALC_REASON_ACTION_TENDER_EXCHANGE = 55016;
	/** Refund With Replacement */
	public static final int VALC_REASON_ACTION_REFUND_REPLACE = 55001;
	/**	Void Tender Transfer */
	public static final int VALC_REASON_ACTION_TENDER_TRANSFER = 55015;
	/** Return to Manufacturer Recycle */
	public static final int VALC_REASON_ACTION_RTM_RECYCLE = 55012;
	/** Auto Generate Goods Return */
	public static final int VALC_REASON_ACTION_AUTO_GENERATE_GOODS_RETURN = 55008;
	/** Auto Generate Supplier Claim */
	public static final int VALC_REASON_ACTION_AUTO_GENERATE_SUPPLIER_CLAIM = 55009;
	/** Initialize Cash Office */
	public static final int VALC_REASON_ACTION_INITIALIZE_CASH_OFFICE = 55017;
	/** Stock Movement */
	public static final int VALC_REASON_ACTION_STOCK_MOVEMENT = 55007;
	/** Extra Refund */
	public static final int VALC_REASON_ACTION_EXTRA_REFUND = 55002;
	/** Goodwill Cash */
	public static final int VALC_REASON_ACTION_GOODWILL_CASH = 55005;
	/** Gift Voucher */
	public static final int VALC_REASON_ACTION_GOODWILL_GIFT_VOUCHER = 55004;
	/** Goodwill Item */
	public static final int VALC_REASON_ACTION_GOODWILL_ITEM = 55003;
	/** Goodwill Double Refund Serv */
	public static final int VALC_REASON_ACTION_GOODWILL_DOUBLE_REFUND_SVR = 55006;
	/** Return to Manufacturer */
	public static final int VALC_REASON_ACTION_RTM = 55011;
	/**	Return to Warehouse */
	public static final int VALC_REASON_ACTION_RTW = 55013;
	/** Update Service Bureau Order for ACT_RTC */
	public static final int VALC_REASON_ACTION_UPDATE_SBO_ACT_RTC = 55010;

	/** Reason Group */
	public static final int VALT_REASON_GROUP = 617;

	/** Fuel	 */
	public static final int RESN_GRP_CONST_FUEL = 1;
	
	/**
	 * Staff Discount
	 */
	public static final int VALC_REASON_GROUP_STAFF_DISCOUNT = 61701;

	/** Advert */
	public static final int RESN_REF_ADVERT = 3;
	/** Coupon Number */
	public static final int RESN_REF_COUPON_NUMBER = 2;
	/** None */
	public static final int RESN_REF_NONE = 0;
	/** Rain Check Txn Number */
	public static final int RESN_REF_RAIN_CHECK_TXN_NUMBER = 1;
	/** User Defined */
	public static final int RESN_SIGN_USER_DEFINED = 2;
	/** <code>RESN_SIGN_NEGATIVE</code> : Negative only */
	public static final int RESN_SIGN_NEGATIVE = 0;
	/** <code>RESN_SIGN_POSITIVE</code> : Positive only */
	public static final int RESN_SIGN_POSITIVE = 1;

	/** Collected/Paid by Third Party */
	public static final int RSTY_COLLECT_3RD_PARTY = 65;
	/** Collected for Associated Account */
	public static final int RSTY_COLLECT_RELATIONSHIP = 66;
	/** Contributor */
	public static final int RSTY_CONTRIBUTOR = 55;
	/** Endorse Coupon */
	public static final int RSTY_ENDORSE_COUPON = 68;
	/** Endorse Coupon Failure */
	public static final int RSTY_ENDORSE_COUPON_FAIL = 69;
	/** Incentive Keyed */
	public static final int RSTY_INCENTIVE_KEYED = 95;
	/**
	 * Journal referral.
	 */
	public static final int RSTY_MEDICAL_JOURNAL_REFERRAL = 94;
	/** Journal status. */
	public static final int RSTY_MEDICAL_JOURNAL_STATUS = 93;
	/**
	 * Issue a prescribed item
	 */
	public static final int RSTY_DEPT_SALE_RX = 59;
	/** Refund of contact lenses */
	public static final int RSTY_REFUND_CONTACT_LENS = 90;
	/** Refund of spectacles */
	public static final int RSTY_REFUND_SPECTACLES = 89;
	/** Unwanted Return */
	public static final int RSTY_UNWANTED_RETURN = 52;
	/** Signature Not Captured */
	public static final int RSTY_SIGNATURE_NOT_CAPTURED = 70;
	/** Stock Adjustment */
	public static final int RSTY_STOCK_ADJUSTMENT = 10;
	/** Stock Transfer Return */
	public static final int RSTY_STOCK_TRANSFER_RETURN = 28;
	/** Stock Wastage */
	public static final int RSTY_STOCK_WASTAGE = 29;
	/** Supplier Claim */
	public static final int RSTY_SUPPLIER_CLAIM = 31;
	/** Supplier Claim Dispute */
	public static final int RSTY_SUPPLIER_CLAIM_DISPUTE = 32;
	/** Supplier Claim Settlements */
	public static final int RSTY_SUPPLIER_CLAIM_SETTLEMENT = 33;
	/** Tax Exemption */
	public static final int RSTY_TAX_EXEMPTION = 67;
	/** Tax Override */
	public static final int RSTY_TAX_OVERRIDE = 71;
	/** Tender Exchange */
	public static final int RSTY_TENDER_EXCHANGE = 63;
	/** Tender Transfer */
	public static final int RSTY_TENDER_TRANSFER = 62;
	/** Transaction Information Line */
	public static final int RSTY_INFO_LINE = 48;
	/** Insurance Rejection */
	public static final int RSTY_INSURANCE_REJECTED = 91;
	/** Cancel Order */
	public static final int RSTY_CANCEL_ORDER = 26;
	/** Change Banking Exception */
	public static final int RSTY_CO_BANKING_DIFF = 60;
	/** Customer Status */
	public static final int RSTY_CUSTOMER_STATUS = 87;
	/** Line Discount */
	public static final int RSTY_LINE_DISCOUNT = 1;
	/** Refund Price Correction */
	public static final int RSTY_REFUND_PRICE_CORRECTION = 53;
	/** Tel Contact Reason */
	public static final int RSTY_CONTACT = 27;
	/** Order Publication */
	public static final int RSTY_ORDER_PUBLICATION = 24;
	/** Customer Contact via Telephone */
	public static final int RSTY_CUSTOMER_CONTACT = 88;
	/** Credit Agreement Rejection */
	public static final int RSTY_CREDIT_AGREEMENT_REJECTION = 39;
	/** Coupon Type */
	public static final int RSTY_COUPON_TYPE = 54;
	/** Cancel Order Line */
	public static final int RSTY_CANCEL_ORDER_LINE = 25;
	/** Payment Origin */
	public static final int RSTY_PAYMENT_ORIGIN = 37;
	/**
	 * Restriction due to Customer Age
	 */
	public static final int RSTY_AGE_RESTRICTION = 40;
	/** Audit Actions */
	public static final int RSTY_AUDIT_ACTION = 19;
	/** Department Sale */
	public static final int RSTY_DEPT_SALE = 18;
	/** Fault Reason */
	public static final int RSTY_FAULT = 14;
	/** Float */
	public static final int RSTY_FLOAT = 84;
	/** Float Media */
	public static final int RSTY_FLOAT_MEDIA = 77;
	/** Float Request */
	public static final int RSTY_FLOAT_REQUEST = 75;
	/** Float Request Media */
	public static final int RSTY_FLOAT_REQUEST_MEDIA = 82;
	/** Goods Returned Reason */
	public static final int RSTY_GOODS_RETURN = 30;
	/** Goodwill Reason */
	public static final int RSTY_GOODWILL = 15;
	/**
	 * Hospitality
	 */
	public static final int RSTY_GOODWILL_HOSPITALITY = 92;
	/**
	 * Keyed Card
	 */
	public static final int RSTY_KEYED_CARD = 20;
	/**
	 * Keyed Card CNP
	 */
	public static final int RSTY_KEYED_CARD_CNP = 22;
	/**
	 * Keyed Card Credit Voucher
	 */
	public static final int RSTY_KEYED_CARD_REFUND = 21;
	/**
	 * Keyed Card Swipe Failure
	 */
	public static final int RSTY_KEYED_CARD_SWIPE_FAILED = 34;
	/** Loan */
	public static final int RSTY_LOAN = 72;
	/** Loan Media */
	public static final int RSTY_LOAN_MEDIA = 79;
	/** Loan Repayment */
	public static final int RSTY_LOAN_REPAYMENT = 73;
	/** Loan Repayment Media */
	public static final int RSTY_LOAN_REPAYMENT_MEDIA = 80;
	/** Loyalty Reason */
	public static final int RSTY_LOYALTY = 56;
	/** Loyalty Bonus Reason */
	public static final int RSTY_LOYALTY_BONUS = 61;
	/** No Sale Reason */
	public static final int RSTY_NO_SALE = 7;
	/** Pay In Reason */
	public static final int RSTY_PAY_IN = 5;
	/** Pay Out Reason */
	public static final int RSTY_PAY_OUT = 6;
	/** Pickup */
	public static final int RSTY_PICKUP = 85;
	/** Pickup Media */
	public static final int RSTY_PICKUP_MEDIA = 78;
	/** Pickup Request Media */
	public static final int RSTY_PICKUP_REQUEST_MEDIA = 83;
	/** Pickup Request */
	public static final int RSTY_PICKUP_REQUEST = 76;
	/** Post Void Reason */
	public static final int RSTY_POST_VOID = 12;
	/** Price Amendment */
	public static final int RSTY_PRICE_AMEND = 13;
	/** Insurance */
	public static final int RSTY_INSURANCE = 86;
	/** Product Pooling */
	public static final int RSTY_PRODPOOL = 49;
	/** Promotion */
	public static final int RSTY_PROMOTION = 8;
	/** Delivery Discrepancy */
	public static final int RSTY_DELN_DISCREPANCY = 51;
	/** Stock Take Reason */
	public static final int RSTY_STOCK_TAKE = 50;
	/** Refund Reason */
	public static final int RSTY_REFUND = 11;
	/** Spot Check */
	public static final int RSTY_SPOT_CHECK = 74;
	/** Spot Check Media */
	public static final int RSTY_SPOT_CHECK_MEDIA = 81;
	/** Stock Movement Reason */
	public static final int RSTY_STOCK_MOVEMENT = 35;
	/** Stock Revaluation */
	public static final int RSTY_STOCK_REVALUATION = 36;
	/** Transaction Discount */
	public static final int RSTY_TRANS_DISCOUNT = 2;
	/** Transaction Tip Gratuity */
	public static final int RSTY_TRANS_TIP = 38;
	/** Void Reason */
	public static final int RSTY_VOID = 9;
	/** Co-Branded Media Exchange */
	public static final int RSTY_CO_MEDIA_EXCHANGE = 23;
	/** Price Override Reason */
	public static final int RSTY_PRICE_OVERRIDE = 3;
	/** Penalty Discount */
	public static final int RSTY_PENALTY_DISCOUNT = 57;
	/** Till Reason */
	public static final int RSTY_TILL_SYSTEM = 17;
	/** Till Media Exchange */
	public static final int RSTY_TILL_MEDIA_EXCHANGE = 16;

	/** Breakage */
	public static final int RSTY_BREAKAGE = 44;
	/** Defect */
	public static final int RSTY_DEFECT = 43;
	/** Fault Classification */
	public static final int RSTY_FAULT_CLASSIFICATION = 42;
	/** Fault Location */
	public static final int RSTY_FAULT_LOCATION = 41;
	/**
	 * Fault classification reason with limited input only, for use in SD only
	 */
	public static final int RSTY_FAULT_CLASSIFICATION_SD = 64;
	/** Security Message - Main reason list */
	public static final int RSTY_MESG_MAIN = 45;
	/** Security Message - Major messages */
	public static final int RSTY_MESG_MAJOR = 46;
	/** Security Messages - Minor messages */
	public static final int RSTY_MESG_MINOR = 47;
	/** Price Override Reason */
	public static final int RSTY_PRICE_OVERRIDE_RX = 58;
	
	/** Format to be used in list */
	public static final int OPGL_FMT_REMLIST_EXCL_ZERO_STOCK_LINES =  2;
	/** Format to be used in list */
	public static final int OPGL_FMT_REMLIST_INCL_ZERO_STOCK_LINES =  1; 
	
	/** Repair Estimate Required */
	public static final int VALC_INFO_LN_REPAIR_ORDER_ESTIMATE_REQUIRED =  93807;
	/** Info Line Repair Order Line */
	public static final int VALT_INFO_LN_REPAIR_ORDER =  938;
	/** Non-List Item */
	public static final int VALC_INFO_LN_REPAIR_ORDER_NON_LIST_ITEM =  93801;
	/** Item Type */
	public static final int VALC_INFO_LN_REPAIR_ORDER_ITEM_TYPE =  93802;
	/** Item Value */
	public static final int VALC_INFO_LN_REPAIR_ORDER_ITEM_VALUE =  93803;
	/** Repair Code */
	public static final int VALC_INFO_LN_REPAIR_ORDER_REPAIR_CODE =  93812;
	/** Print Date */
	public static final int VALC_INFO_LN_REPAIR_ORDER_PRINT_DATE =  93811;
	/** Repair Estimate Accepted */
	public static final int VALC_INFO_LN_REPAIR_ORDER_ESTIMATE_ACCEPTED =  93809;
	/** Estimated Price */
	public static final int VALC_INFO_LN_REPAIR_ORDER_ESTIMATED_PRICE =  93808;
	/** Checked By */
	public static final int VALC_INFO_LN_REPAIR_ORDER_CHECKED_BY =  93804;
	/** Repairer */
	public static final int VALC_INFO_LN_REPAIR_ORDER_REPAIRER =  93805;
	/** Repair Order Carrier */
	public static final int VALC_INFO_LN_REPAIR_ORDER_CARRIER =  93810;
	/** Repair Order Package Reference */
	public static final int VALC_INFO_LN_REPAIR_ORDER_PACKAGE_REFERENCE =  93806;

	/**
	 * Residence Type
	 */
	public static final int VALT_RESIDENCE_TYPE = 951;
	
	/**
	 * Own
	 */
	public static final int VALC_RESIDENCE_TYPE_OWN = 95101;
	
	/**
	 * Rent
	 */
	public static final int VALC_RESIDENCE_TYPE_RENT = 95102;
	
	/** Restyle Comment */
	public static final int VALC_INFO_LN_RESTYLE_COMMENT =  93903;
	/** Restyle Stock */
	public static final int VALC_INFO_LN_RESTYLE_STOCK =  93904;
	/** Restyle Job Number */
	public static final int VALC_INFO_LN_RESTYLE_JOB_NUMBER =  93902;
	/** Restyle Team Number */
	public static final int VALC_INFO_LN_RESTYLE_TEAM_NUMBER =  93901;
	/** Restyle Info Line */
	public static final int VALT_INFO_LN_RESTYLE =  939;
	/** Return For Collection */
	public static final int VALC_FULFIL_TYPE_RETURN_FOR_COLLECTION =  63601;
	/** Return By Customer */
	public static final int VALC_FULFIL_TYPE_RETURN_BY_CUSTOMER =  63602;
	/** Fulfilment Type */
	public static final int VALT_FULFIL_TYPE_RETURN =  636;
	/** Another Service Centre */
	public static final int VALC_RETN_LOCN_SERVICE =  76904;
	/** Return Locn */
	public static final int VALT_RETURN_LOCN =  769;
	/** Stock */
	public static final int VALC_RETN_LOCN_STOCK =  76902;
	/** Supplier */
	public static final int VALC_RETN_LOCN_SUPPLIER =  76903;
	/** This Service Centre */
	public static final int VALC_RETN_LOCN_STORE =  76901;
	
	/** Customer Order Reference */
	public static final int RETN_OWNER_CUSTOMER_ORDER = 1;
	/** Purchase Order Reference */
	public static final int RETN_OWNER_PURCHASE_ORDER = 2;
	
	/** Maximum Override Percentage */
	public static final int VALC_ROLE_LIMIT_OVERRIDE_PERCENT = 85613;
	/** Maximum Override Value */
	public static final int VALC_ROLE_LIMIT_OVERRIDE_VALUE = 85614;
	/** Role limit for commissions on items sold. */
	public static final int VALC_ROLE_LIMIT_COMMISSIONED = 85602;
	/** Role limit for the discount value and percentage on EPOS */
	public static final int VALC_ROLE_LIMIT_DISCOUNT_VALUE = 85604;
	/** Role limit for percentage */
	public static final int VALC_ROLE_LIMIT_DISCOUNT_PERCENT = 85603;
	/** Instant Win Limit Value */
	public static final int VALC_ROLE_LIMIT_LOTTERY_VALUE_INSTANT =  85605;
	/** Online Limit Value */
	public static final int VALC_ROLE_LIMIT_LOTTERY_VALUE_ONLINE =  85606;
	/** Role limit for staff discount value. */
	public static final int VALC_ROLE_LIMIT_STAFF_DISCOUNT_VALUE =  85610;
	/** Points adjustment limit */
	public static final int VALC_ROLE_LIMIT_BONUS_POINTS =  85601;
	/**
	 * Override user controlled value limit for points adjustments to transactions
	 * during EPOS sessions.
	 */
	public static final int VALC_ROLE_LIMIT_POINTS_ADJUSTMENT =  85607;
	/** Perform a refund should not be more than this limit */
	public static final int VALC_ROLE_LIMIT_REFUND_VALUE =  85608;
	/** Perform a return should not be more than this limit. */
	public static final int VALC_ROLE_LIMIT_RETURN_VALUE =  85609;
	/**	Healthwatch Cashier Points adjustment */
	public static final int VALC_ROLE_LIMIT_POINTS_ADJUST_HEALTHWATCH =  85611;
	/**	Healthwatch Manager Points adjustment */
	public static final int VALC_ROLE_LIMIT_POINTS_ADJUST_MANAGER =  85612;

	/** Transaction Correction and Authorisation Role Limit */
	public static final int VALT_ROLE_LIMIT =  856;

	/** The resultant price to be entered as a value. */
	public static final int RTCP_TYPE_ENTER_PRICE = 2;

	/**
	 * The user will set the percentage amount to reduce a retail price.
	 */
	public static final int RTCP_TYPE_PERCENTAGE_REDUCTION = 1;
	
	/** Print summary only */
	public static final int PRGP_REPORT_PRINT_SUMMARY =  2;
	/** Print summary and breakdown */
	public static final int PRGP_REPORT_PRINT_SUMMARY_AND_BREAKDOWN =  3;
	/** Print detailed breakdown */
	public static final int PRGP_REPORT_PRINT_BREAKDOWN =  1;
	
	/** Document */
	public static final int PROU_CAPT_INFO_4473_DOCUMENT =  1;
	
	/** Delivery */
	public static final int SOL_SBO_UNITS_DELIVERY =  2;
	/** Sales */
	public static final int SOL_SBO_UNITS_SALE =  1;
	
	/** Invoice for Customer Account */
	public static final int SINH_INV_TYPE_CUSTOMER_ACCOUNT =  1;
	/** Invoice for Customer Order */
	public static final int SINH_INV_TYPE_CUSTOMER_ORDER =  2;
	
	/** Service Bureau Order Balance Type */
	public static final int VALT_SBO_BAL_TYPE =  797;
	/** Current */
	public static final int VALC_SBO_BAL_TYPE_CURRENT =  79702;
	/** Theoretical */
	public static final int VALC_SBO_BAL_TYPE_THEORETICAL =  79701;
	
	/** Service Bureau Order Calculation Types */
	public static final int VALT_SBO_CALC_TYPE =  796;
	/** Min Stock is Calculated Only */
	public static final int VALC_SBO_CALC_TYPE_MIN_STOCK =  79602;
	/** Order Qty Set by User */
	public static final int VALC_SBO_CALC_TYPE_REORDER_LEVEL =  79604;
	/** Min Stock is Set by User, Order Qty is Calculated */
	public static final int VALC_SBO_CALC_TYPE_SALES =  79601;
	/** Min Stock and Order Qty is Calculated */
	public static final int VALC_SBO_CALC_TYPE_SALES_AND_MIN_STOCK =  79603;
	
	/** Order System Error */
	public static final int VALC_SBOP_ERROR_SYSTEM_HEADER =  79909;
	/** Order System Error */
	public static final int VALC_SBOP_ERROR_SYSTEM_LINE =  79910;
	/** Service Bureau Purch Order Proposal Error */
	public static final int VALT_SBO_PROCESS_ERROR =  799;
	/** Max Advance Days Exceeded */
	public static final int VALC_SBOP_ERROR_MAX_ADV_DAYS =  79906;
	/** Order Day in Store's Calendar Not Found */
	public static final int VALC_SBOP_ERROR_ORDER_DAY_STORE =  79902;
	/** Order Day in Supplier's Calendar Not Found */
	public static final int VALC_SBOP_ERROR_ORDER_DAY_SUPPLIER =  79901;
	/** No External Products in Selected Warehouse's for Order */
	public static final int VALC_SBOP_ERROR_NO_PRODUCTS =  79905;
	/** Supplier Status is Deleted */
	public static final int VALC_SBOP_ERROR_SUPP_STATUS_DELETED =  79904;
	/** Supplier Status is Held */
	public static final int VALC_SBOP_ERROR_SUPP_STATUS_HELD =  79903;
	/** Failed Supplier Minimum Order Quantity */
	public static final int VALC_SBOP_ERROR_SUP_MIN_ORD_QTY =  79908;
	/** Failed Supplier Minimum Order Value */
	public static final int VALC_SBOP_ERROR_SUP_MIN_ORD_VALUE =  79907;
	
	/** Order Proposal Exception List Error */
	public static final int VALT_SBO_PROCESS_LINE_ERROR =  801;
	/** No Sales or Gap Data */
	public static final int VALC_SBOL_ERROR_NO_AVG_DATA =  80104;
	/** Model does not Produce Live Orders */
	public static final int VALC_SBOL_ERROR_PROF_NOT_LIVE =  80103;
	/** Supplier Status Deleted */
	public static final int VALC_SBOL_ERROR_SUPP_DELETED =  80102;
	/** Supplier Status Held */
	public static final int VALC_SBOL_ERROR_SUPP_HELD =  80101;
	
	/** Seasonal Adjustment Type */
	public static final int VALT_SEASONAL_ADJUSTMENT_TYPE =  798;
	/** Best of Forecast and Actual */
	public static final int VALC_SEASONAL_ADJ_BEST =  79804;
	/** Based on Forecast */
	public static final int VALC_SEASONAL_ADJ_FORECAST =  79802;
	/** Based on Historical Trend */
	public static final int VALC_SEASONAL_ADJ_HISTORY =  79803;
	/** Weighted */
	public static final int VALC_SEASONAL_ADJ_WEIGHTED =  79801;
	
	/** Stock Event Type */
	public static final int VALT_STOCK_EVENT_TYPE =  802;
	/** Bank Holiday */
	public static final int VALC_STOCK_EVENT_BANK_HOLIDAY =  80207;
	/** Gap in Sales Data Ends */
	public static final int VALC_STOCK_EVENT_GAP_FINISH =  80204;
	/** Gap in Sales Data Starts */
	public static final int VALC_STOCK_EVENT_GAP_START =  80203;
	/** Local Event */
	public static final int VALC_STOCK_EVENT_LOCAL_EVENT =  80209;
	/** National Event */
	public static final int VALC_STOCK_EVENT_NATIONAL_EVENT =  80208;
	/** Out of Stock Ends */
	public static final int VALC_STOCK_EVENT_OUT_OF_STOCK_FINISH =  80202;
	/** Out of Stock Starts */
	public static final int VALC_STOCK_EVENT_OUT_OF_STOCK_START =  80201;
	/** Stock Low Ends */
	public static final int VALC_STOCK_EVENT_STOCK_LOW_FINISH =  80206;
	/** Stock Low Starts */
	public static final int VALC_STOCK_EVENT_STOCK_LOW_START =  80205;
	/** Weather Event */
	public static final int VALC_STOCK_EVENT_WEATHER =  80210;
	 
    /** The day referred to is a Friday and starts at midnight Thursday. */
    public static final int ORSL_DAY_FRI =  5;
    
    /** The day referred to is a Monday and starts at midnight Sunday. */
    public static final int ORSL_DAY_MON =  1;
    
    /** The day referred to is a Saturday and starts at midnight Friday. */
    public static final int ORSL_DAY_SAT =  6;
    
    /** The day referred to is a Sunday and starts at midnight Saturday. */
    public static final int ORSL_DAY_SUN =  7;
    
    /** The day referred to is a Thursday and starts at midnight Wednesday. */
    public static final int ORSL_DAY_THU =  4;
    
    /** The day referred to is a Tuesday and starts at midnight Monday. */
    public static final int ORSL_DAY_TUE =  2;
    
    /** The day referred to is a Wednesday and starts at midnight Tuesday. */
    public static final int ORSL_DAY_WED =  3;
	
    /** Section Change Type */
    public static final int VALT_SECTION_CHANGE_TYPE = 633;

	/**
	 * These follow the type * 100 + nn rule for VALT_PLAN_TYPE below. 772 * 100 + 1 = 77201, and
	 * 77202 / 100 = 772 with a remainder of 2.
	 */
	public static final int VALC_PLAN_TYPE_SM = 77201;
	/**
	 * This value and the one above are the only codes under type 772 here. A new plan type that
	 * keeps the rule would take 77203.
	 */
	public static final int VALC_PLAN_TYPE_NONSM = 77202;	
    /**
     * Keep this in step with the two codes above. Dividing either code by 100 must give this
     * number.
     */
    public static final int VALT_PLAN_TYPE = 772;

	/**
	 * The status values are declared out of numeric order. Together they cover 0 to 6, and each
	 * number is used exactly once. Two statuses must never share a number. If they did, they could
	 * not be told apart, and both names could not appear as case labels in the same switch,
	 * because duplicate labels do not compile.
	 */
	public static final int SSHD_STATUS_CANCELLED = 5;
	/**
	 * Read the status order from the numbers, not from the order of these lines. COMPLETE is 2,
	 * and it sits between PROCESSING (1) and the error statuses (3, 4, 6).
	 */
	public static final int SSHD_STATUS_COMPLETE = 2;
	/**
	 * Three of the seven statuses are errors: 3, 4 and 6. CANCELLED (5) lies between them, so a
	 * range test such as 3 to 6 would also match CANCELLED.
	 */
	public static final int SSHD_STATUS_ERROR_RESEND_RECEIVED = 6;
	/**
	 * This error status is numbered below RESEND_RECEIVED (6), even though it is declared after
	 * it.
	 */
	public static final int SSHD_STATUS_ERROR_INTERVENTION_REQUIRED = 4;
	/**
	 * Of the error statuses this has the lowest number, 3.
	 */
	public static final int SSHD_STATUS_ERROR_RESEND_REQUESTED = 3;
	/**
	 * NEW is 0, the default value of a Java int. A status field that was never assigned therefore
	 * compares equal to NEW.
	 */
	public static final int SSHD_STATUS_NEW = 0;
	/**
	 * A new status must take an unused number, 7 or above, so that the existing values keep their
	 * meaning.
	 */
	public static final int SSHD_STATUS_PROCESSING = 1;

	// Supplier Sales History Detail values		
	public static final int SSDE_ITEM_TYPE_NORMAL = 0;
	/**
	 * These item types run from 0 (NORMAL) to 4 with no gaps or repeats. As with the statuses
	 * above, an item type left at the default int value of 0 reads as NORMAL. A new item type
	 * should take 5.
	 */
	public static final int SSDE_ITEM_TYPE_REDUCED_TO_CLEAR = 1;
	/**
	 * This must stay different from REDUCED_TO_CLEAR (1). The two names are close, but a shared
	 * value would make the types impossible to tell apart.
	 */
	public static final int SSDE_ITEM_TYPE_REDUCE_TO_ZERO = 2;
	/**
	 * The value 3 sits between the reduction types. Do not treat 1 to 4 as "reduced" types only,
	 * because this type falls inside that range.
	 */
	public static final int SSDE_ITEM_TYPE_NON_STOCK_ITEM = 3;
	/**
	 * This is the highest item type so far. A bound of 4 in a range check goes out of date as soon
	 * as a type is added.
	 */
	public static final int SSDE_ITEM_TYPE_REDUCED_SERVICE_CHARGE = 4;

	/** Selling Code */
	public static final int VALT_SELLING_CODE = 110;
	
	/**
	 * Unlike most codes in this file, the selling codes are six digits long and are built as type
	 * * 1000 + nnn, not type * 100 + nn. For example, 110901 / 1000 = 110 with a remainder of 901,
	 * while 110901 / 100 = 1109, which is not VALT_SELLING_CODE. A check of the form code / 100 ==
	 * type fails for every code in this group.
	 */
	public static final int VALC_SELLING_CODE_VARIANT_ALTERNATE_CODE = 110901;
	/**
	 * Under the * 1000 rule, 110025 / 1000 = 110 with a remainder of 25.
	 */
	public static final int VALC_SELLING_CODE_2OF5 = 110025;
	public static final int VALC_SELLING_CODE_3OF9 = 110039;
	/**
	 * This shares the 110 prefix with the others. Each remainder after dividing by 1000 must be
	 * unique within the group: here 3, while 110001, 110002, 110004, 110005 and 110006 take nearby
	 * numbers.
	 */
	public static final int VALC_SELLING_CODE_CODABAR = 110003;
	/**
	 * 110128 / 1000 = 110 with a remainder of 128. Every code in this group must stay below
	 * 111000, or dividing by 1000 no longer gives 110.
	 */
	public static final int VALC_SELLING_CODE_128 = 110128;
	/**
	 * 110013 and 110008 (the next line) differ only in the remainder, 13 versus 8.
	 */
	public static final int VALC_SELLING_CODE_EAN13 = 110013;
	public static final int VALC_SELLING_CODE_EAN8 = 110008;
	/**
	 * CUSTOM (110006) and UPCE (110005) are adjacent numbers, even though their names are
	 * unrelated.
	 */
	public static final int VALC_SELLING_CODE_CUSTOM = 110006;
	public static final int VALC_SELLING_CODE_UPCE = 110005;
	/**
	 * UPCA holds the lowest code in the group, 110001. Nothing in the group uses 110000.
	 */
	public static final int VALC_SELLING_CODE_UPCA = 110001;
	public static final int VALC_SELLING_CODE_VELOCITY = 110002;
	public static final int VALC_SELLING_CODE_ZIP4 = 110004;
	/**
	 * 110093 / 1000 = 110 with a remainder of 93. A new selling code must choose a remainder that
	 * no code here uses yet.
	 */
	public static final int VALC_SELLING_CODE_93 = 110093;

	/** Server Audit at Business EOD */
	public static final int VALC_INFO_LN_SERVER_AUDIT_BUSINESS_EOD =  90201;
	/** Info Line Server Audit */
	public static final int VALT_INFO_LN_SERVER_AUDIT =  902;
	
	/** Service Centre Type */
	public static final int VALT_SERVICE_CENTRE_TYPE =  941;

	/** Session Creation */
	public static final int VALT_SESSION_CREATION = 500;
	/** Fixed floats. */
	public static final int VALC_SESSION_CREATION_FIXED_FLOAT = 50005;
	/** Automatic sessions. */
	public static final int VALC_SESSION_CREATION_AUTO = 50002;
	/** Dormant floats. */
	public static final int VALC_SESSION_CREATION_DORMANT = 50003;
	/** Normal sessions. */
	public static final int VALC_SESSION_CREATION_NORMAL = 50001;
	/** Predeclared sessions. */
	public static final int VALC_SESSION_CREATION_PREDECLARE = 50004;
	
	
	/** A Pending Collection has Been Cancelled. */
	public static final String SESSION_EVENT_CANC_PENDING_PICKUP = "AA";
	/** A Pending Collection has Been Confirmed. */
	public static final String SESSION_EVENT_CONF_PENDING_PICKUP = "Q";
	/** A Pending Collection has Been Initiated. */
	public static final String SESSION_EVENT_PENDING_PICKUP = "J";
	/** The Session was Reconciled. */
	public static final String SESSION_EVENT_RECONCILED = "R";
	/** Session Declaration Saved. */
	public static final String SESSION_EVENT_SAVED_DECLARATION = "G";
	/** Session automatically reconciled. */
	public static final String SESSION_EVENT_AUTO_RECONCILED = "A";
	/** Session has successfully banked all series 21 media. */
	public static final String SESSION_EVENT_BANKING = "B";
	/** Session Spot Check Cancelled. */
	public static final String SESSION_EVENT_CANCELLED_SPOT_CHECK = "N";
	/** Declaration Declared. */
	public static final String SESSION_EVENT_DECLARATION = "D";
	/** Float Excluded From Cash Office. */
	public static final String SESSION_EVENT_EXCLUDED_FLOAT = "X";
	/** Session Float Accepted. */
	public static final String SESSION_EVENT_FLOAT = "F";
	/** Session Collected by Head Office. */
	public static final String SESSION_EVENT_HEAD_OFFICE = "H";
	/** Loan Associated With a Session. */
	public static final String SESSION_EVENT_LOAN = "L";
	/** Loan Payback Associated With a Session. */
	public static final String SESSION_EVENT_LOAN_PAYBACK = "K";
	/** Paid In Associated With a Session. */
	public static final String SESSION_EVENT_PAID_IN = "I";
	/** Session Collected. */
	public static final String SESSION_EVENT_PICKUP = "P";
	/** Session Spot Checked. */
	public static final String SESSION_EVENT_SPOT_CHECK = "M";
	/** Declaration Declared. */
	public static final String SESSION_EVENT_SPOT_CHECK_DECLARATION = "O";
	/** Difference Declared. */
	public static final String SESSION_EVENT_SPOT_CHECK_DIFFERENCE = "O";
	/** Sundry Associated With a Session. */
	public static final String SESSION_EVENT_SUNDRY = "S";
	/** Transaction in the Session. */
	public static final String SESSION_EVENT_TRANSACTIONS = "T";
	/** Session Waiting for Collection. */
	public static final String SESSION_EVENT_WAITING_FOR_COLLECTION = "W";
	/** Session Cancelled. */
	public static final String SESSION_EVENT_CANCELLED = "C";
	/** Session Ended. */
	public static final String SESSION_EVENT_ENDED = "E";
	/** Session locked. */
	public static final String SESSION_EVENT_SESSION_LOCKED = "Z";
		
	/** Session Abandoned or Saved. */
	public static final String SESSION_EVENT_ABANDONED_OR_SAVED = "Y";
	/** Session Activated. */
	public static final String SESSION_EVENT_ACTIVATED = "V";
	/** Session was Waiting, Now Collected. */
	public static final String SESSION_EVENT_WAS_WAITING_NOW_COLLECTED = "U";
	
	/** The type of session Auto-Reconcile operation */
	public static final int VALT_AUTO_RECONCILE = 530;
	/** Session is always auto-reconciled regardless of the balance status */
	public static final int VALC_AUTO_RECONCILE_ALWAYS = 53001;
	/**	Session is never auto-reconciled */
	public static final int VALC_AUTO_RECONCILE_NEVER = 53002;
	/**	Session is only auto-reconciled if it is in balance */
	public static final int VALC_AUTO_RECONCILE_SAFE_ONLY = 53003;

	


	
	// constants of table shelf_edge_label_status
	int VALT_SHELF_EDGE_LABEL_STATUS					=   765;
	/**
	 * The codes follow the table number 765, giving 76501, 76502 and 76503.
	 */
	int VALC_SEL_STATUS_AWAITING_PROCESSING				= 76501;
	int VALC_SEL_STATUS_PRINTED							= 76502;
	int VALC_SEL_STATUS_DELETED							= 76503;

	// constants of table shelf_edge_reason
	//NOTE each shelf edge reason code extends its parent code by two digits that represent the subdivision the reason has been split in
	int VALC_SHELF_EDGE_REASON_FILEGEN		= 34001;
	int VALC_SHELF_EDGE_REASON_MANUAL		= 34002;
	int VALC_SHELF_EDGE_REASON_PDT			= 34003;

	/**
	 * Each reason code is also the VALT number of its own sub-table, so 34001 is both a code and a
	 * table. Its child codes append two digits: 34001 * 100 + 1 = 3400101.
	 */
	int VALT_SHELF_EDGE_REASON_FILEGEN		= 34001;
	int VALC_SHELF_EDGE_FILEGEN_PRICEINC	= 3400101;
	int VALC_SHELF_EDGE_FILEGEN_PRICEDEC	= 3400102;
	int VALC_SHELF_EDGE_FILEGEN_OTHER		= 3400103;

	int VALT_SHELF_EDGE_REASON_MANUAL		= 34002;
	int VALC_SHELF_EDGE_MANUAL_PRICEINC		= 3400201;
	int VALC_SHELF_EDGE_MANUAL_PRICEDEC		= 3400202;
	int VALC_SHELF_EDGE_MANUAL_OTHER 		= 3400203;
	
	int VALT_SHELF_EDGE_REASON_PDT 			= 34003;
	int VALC_SHELF_EDGE_PDT_MANRQST 		= 3400301;// Manual Request (Manual Request)
	int VALT_SHELF_EDGE_REASON_ADHOC		= 34004;
	int VALC_SHELF_EDGE_ADHOC_MANRQST 		= 3400401;// Manual Request (Manual Request)
	
	/**
	 * The parent table 340 yields the reasons 34001 to 34004. A further two-digit level under
	 * 3400101 gives 340010101, which still fits in an int. The level after that needs 11 digits
	 * and overflows int.
	 */
	int VALT_SHELF_EDGE_REASON				=   340;

	
	int SELP_STATUS_ORDER_NOT_REQUIRED				= 0;
	int SELP_STATUS_ORDER_REQUESTED					= 1;
	int SELP_STATUS_ORDER_EXTRACTED					= 2;
	
	int SELP_REQUEST_PRINT							= 1;
	int SELP_REQUEST_ORDER							= 2;
	/**
	 * 3 equals 1 | 2 (PRINT | ORDER). A bitwise test against either single request therefore also
	 * matches this value.
	 */
	int SELP_REQUEST_ORDER_PRINT					= 3;
	
	int VALT_INFO_LN_SIGNATURE_INFORMATION			=   865;
	
	// constants of table sku_supplier
	int SKU_SUPPLIER_STATUS_ACTIVE							= 1;
	int SKU_SUPPLIER_STATUS_DELETED							= 2;
	
	// constants of table spectacle_lens_glass_exc
	int SLGE_SHAPE_ROUND									= 1;
	int SLGE_SHAPE_ELLIPTICAL								= 2;
	int SLGE_CENTERING_DIRECTION_ZERO_GAZE					= 0;
	int SLGE_CENTERING_DIRECTION_ZERO_PRINCIPAL_VISUAL		= 1;
	int SLGE_NEAR_PORTION_TYPE_CENTRE						= 0;
	int SLGE_NEAR_PORTION_TYPE_STRAIGHT						= 1;
	int SLGE_NEAR_PORTION_TYPE_PANTO						= 2;
	int SLGE_NEAR_PORTION_TYPE_ROUND						= 3;
	int SLGE_NEAR_PORTION_TYPE_EXECUTIVE					= 4;
	
	// constants of table spectacle_lens_material
	int VALT_SPECTACLE_LENS_MATERIAL					=   820;
	int VALC_SLEN_MATERIAL_GLASS						= 82001;
	int VALC_SLEN_MATERIAL_PLASTIC						= 82002;
	int VALC_SLEN_MATERIAL_POLYCARBONATE				= 82003;
	int VALC_SLEN_MATERIAL_TRIVEX						= 82004;
	
	// constants of table spectacle_lens
	int SLEN_COLOUR_NONE								= 0;
	int SLEN_COLOUR_FILTERED							= 1;
	int SLEN_COLOUR_COLOURED							= 2;
	
	int SLEN_BRAND_CAT_STANDARD							= 0;
	int SLEN_BRAND_CAT_BRAND							= 1;
	int SLEN_BRAND_CAT_ECO								= 2;
	
	int	SLEN_DRIVE_RSTRCT_UNKNOWN						= 0;
	int	SLEN_DRIVE_RSTRCT_NONE							= 1;
	int	SLEN_DRIVE_RSTRCT_UNSUITABLE					= 2;
	int	SLEN_DRIVE_RSTRCT_UNSUITABLE_NIGHT				= 3;
	/**
	 * The value 4 is not used, so this range is not contiguous. Test against the named values, not
	 * against a min/max range.
	 */
	int	SLEN_DRIVE_RSTRCT_DEPENDS						= 5;
	
	int	SLEN_INCL_CLEAN_NO								= 0;
	int	SLEN_INCL_CLEAN_NORMAL							= 1;
	int	SLEN_INCL_CLEAN_SUPER							= 2;
	
	/**
	 * These use the same numbers as SLEN_INCL_CLEAN_* (0, 1, 2).
	 */
	int	SLOP_CLEAN_NO									= 0;
	int	SLOP_CLEAN_NORMAL								= 1;
	int	SLOP_CLEAN_SUPER								= 2;
	
	int	SLEN_INCL_ET_NO									= 0;
	int	SLEN_INCL_ET_MULTIPLE							= 5;
	/**
	 * The values are not in numeric order and leave gaps (0, 2, 5, 8, 9). SLOP_ET_* uses exactly
	 * the same numbers.
	 */
	int	SLEN_INCL_ET_SUPER								= 8;
	int	SLEN_INCL_ET_BACK_SURFACE						= 9;
	int	SLEN_INCL_ET_SINGLE								= 2;
	
	int	SLEN_INCL_NON_STD_DIA_NO						= 0;
	int	SLEN_INCL_NON_STD_DIA_YES						= 1;
	int	SLEN_INCL_NON_STD_DIA_SMALL_CENTRAL				= 2;
	
	int	SLEN_ASPHERIC_SPHERICAL							= 0;
	int	SLEN_ASPHERIC_ASPHERICAL						= 1;
	int	SLEN_ASPHERIC_BIASPHERICAL						= 2;
	
	// constants of table spectacle_lens_order_multiple
	int SOPM_SPHERE_TYPE_UNIMPORTANT					= 0;
	int SOPM_SPHERE_TYPE_SPHERICAL						= 1;
	int SOPM_SPHERE_TYPE_TORIC							= 2;
	
	int SOPM_FOCAL_TYPE_UNIMPORTANT						= 0;
	int SOPM_FOCAL_TYPE_SVBL							= 1;
	int SOPM_FOCAL_TYPE_MFBL							= 2;
	
	// constants of table spectacle_lens_order
	int SLOP_BRAND_CAT_STANDARD							= 0;
	int SLOP_BRAND_CAT_BRAND							= 1;
	int SLOP_BRAND_CAT_ECO								= 2;
	/**
	 * 9 lies outside the lens categories 0 to 2, so it cannot be confused with a real category.
	 */
	int SLOP_BRAND_CAT_SAME_AS_LENS						= 9;
	
	int SLEN_ORDER_SINGLE_NOT_ALLOWED					= 0;
	int SLEN_ORDER_SINGLE_ALLOWED						= 1;
	int SLEN_ORDER_SINGLE_ALLOWED_FICTIVE				= 2;
	
	/**
	 * Matches SLEN_DRIVE_RSTRCT_* and SLOC_DRIVE_RSTRCT_* value for value, including the unused 4.
	 */
	int	SLOP_DRIVE_RSTRCT_UNKNOWN						= 0;
	int	SLOP_DRIVE_RSTRCT_NONE							= 1;
	int	SLOP_DRIVE_RSTRCT_UNSUITABLE					= 2;
	int	SLOP_DRIVE_RSTRCT_UNSUITABLE_NIGHT				= 3;
	int	SLOP_DRIVE_RSTRCT_DEPENDS						= 5;
	
	/**
	 * 0 to 2 match SLEN_COLOUR_*, 3 is not used, and the graduated tints take 4 to 6.
	 */
	int SLOP_COLOUR_NONE								= 0;
	int SLOP_COLOUR_FILTERED							= 1;
	int SLOP_COLOUR_COLOURED							= 2;
	int SLOP_COLOUR_1_GRADUATED_TINT					= 4;
	int SLOP_COLOUR_2_GRADUATED_TINT					= 5;
	int SLOP_COLOUR_3_GRADUATED_TINT					= 6;
	
	int	SLOP_DEV_THICKNESS_NONE							= 0;
	int	SLOP_DEV_THICKNESS_DEVIATING					= 1;
	int	SLOP_DEV_THICKNESS_TRS_MDM						= 2;
	
	int	SLOP_DEV_SHAPE_NO								= 0;
	int	SLOP_DEV_SHAPE_OVAL								= 1;
	int	SLOP_DEV_SHAPE_ROUND							= 2;
	int	SLOP_DEV_SHAPE_CUT_OFF							= 3;
	
	int	SLOP_DEV_DIAMETER_NO							= 0;
	int	SLOP_DEV_DIAMETER_SMALLER						= 1;
	int	SLOP_DEV_DIAMETER_LARGER						= 2;
	int	SLOP_DEV_DIAMETER_OPTIMIZED						= 3;
	int	SLOP_DEV_DIAMETER_SMALLER_LARGER				= 4;
	
	int	SLOP_ET_NO										= 0;
	/**
	 * Same numbers as SLEN_INCL_ET_*.
	 */
	int	SLOP_ET_MULTIPLE								= 5;
	int	SLOP_ET_SUPER									= 8;
	int	SLOP_ET_BACK_SURFACE							= 9;
	int	SLOP_ET_SINGLE									= 2;
	
	int	SLOP_FINAL_EDGING_NONE							= 0;
	int	SLOP_FINAL_EDGING_TRACED_FORM					= 1;
	int	SLOP_FINAL_EDGING_FRAME_PROVIDED				= 2;
	
	// constants of table spectacle_lens_glass_exc_order
	int SLOC_DRIVE_RSTRCT_UNKNOWN					= 0;
	int SLOC_DRIVE_RSTRCT_NONE						= 1;
	int SLOC_DRIVE_RSTRCT_UNSUITABLE				= 2;
	int SLOC_DRIVE_RSTRCT_UNSUITABLE_NIGHT			= 3;
	int SLOC_DRIVE_RSTRCT_DEPENDS					= 5;
	
	// constants of table spectacle_lens_production_method
	int SLPM_SHAPE_ROUND							= 1;
	int SLPM_SHAPE_ELLIPTICAL						= 2;
	
	// constants of table spectacle_lens_round_axis
	int SLRA_SHAPE_ROUND							= 1;
	int SLRA_SHAPE_ELLIPTICAL						= 2;
	
	// constants of table valp_spectacle_lens_shape
	int VALT_SLEN_SHAPE						= 906;
	
	// constants of table valp_spectacle_lens_soft_question_group
	int VALT_SLEN_SOFT_QUESTION_GROUP					=   926;
	int VALC_SLEN_SOFT_QUESTION_GROUP_PURPOSE			= 92601;
	int VALC_SLEN_SOFT_QUESTION_GROUP_SUN_EXPOSURE		= 92602;
	int VALC_SLEN_SOFT_QUESTION_GROUP_ARTIFICIAL_LIGHT	= 92603;
	
	// constants of table spectacle_lens_hard_criteria
	int VALC_SLEN_HARD_CRITERIA_ANTI_REFLECTION	= 92101;
	int VALC_SLEN_HARD_CRITERIA_ANTI_SCRATCH	= 92102;
	int VALC_SLEN_HARD_CRITERIA_LOTU_TECH	 	= 92103;
	int VALC_SLEN_HARD_CRITERIA_COLOURS 		= 92104;
	int VALC_SLEN_HARD_CRITERIA_FILTERS 		= 92105;
	int VALC_SLEN_HARD_CRITERIA_CLEANCOAT		= 92106;
	int VALC_SLEN_HARD_CRITERIA_PHOTO_CHROMATIC	= 92107;
	int VALC_SLEN_HARD_CRITERIA_POLARISED 		= 92108;
	int VALC_SLEN_HARD_CRITERIA_SLIM_FIT 		= 92109;
	int VALC_SLEN_HARD_CRITERIA_MIRROR 			= 92110;
	int VALC_SLEN_HARD_CRITERIA_CURVE 			= 92111;
	int VALC_SLEN_HARD_CRITERIA_1HR_SERVICE 	= 92112;
	int VALT_SLEN_HARD_CRITERIA					=   921;
	
	// constants of table valp_spectacle_lens_type
	int VALT_SPECTACLE_LENS_TYPE					=   819;
	int VALC_SLEN_TYPE_SINGLE_VISION_FAR			= 81901;
	int VALC_SLEN_TYPE_BIFOCAL						= 81902;
	int VALC_SLEN_TYPE_TRIFOCAL						= 81903;
	int VALC_SLEN_TYPE_PROGRESSIVE					= 81904;
	int VALC_SLEN_TYPE_WORKSTATION					= 81905;
	int VALC_SLEN_TYPE_SINGLE_VISION_NEAR			= 81906;
	
	
	// constants of table staff_discount_category
	int VALT_STAFF_DISCOUNT_CATEGORY				= 570;
	
	// constants of table valp_staff_waste_category
	int VALT_STAFF_WASTE_CATEGORY					= 810;
	
	// constants of table valp_stock_account_method
	int VALT_STOCK_ACCOUNT_METHOD					= 704;
	int VALC_STOCK_ACCOUNT_METHOD_QUANTITY			= 70401;
	int VALC_STOCK_ACCOUNT_METHOD_VALUE				= 70402;
	int VALC_STOCK_ACCOUNT_METHOD_QUANTITY_VALUE	= 70403;

	// constants of table valp_stock_adjust_reason
	int VALT_ADJUST_REASON							= 310;
	
	// constants of table valp_stock_adjust_status
	int VALT_STOCK_ADJUSTMENT_STATUS				= 845;
	int VALC_STOCK_ADJUSTMENT_STATUS_OPEN			= 84501;
	int VALC_STOCK_ADJUSTMENT_STATUS_CONFIRMED		= 84502;
	int VALC_STOCK_ADJUSTMENT_STATUS_AUTHORISED		= 84503;
	int VALC_STOCK_ADJUSTMENT_STATUS_CANCELLED		= 84504;
	int VALC_STOCK_ADJUSTMENT_STATUS_CANCELLED_PI	= 84505;
	
	// constants of table valp_stock_adjust_type
	int VALT_STOCK_ADJUSTMENT_TYPE					= 846;
	int VALC_STOCK_ADJUSTMENT_TYPE_WASTAGE			= 84601;
	int VALC_STOCK_ADJUSTMENT_TYPE_STOCK_ADJUSTMENT	= 84602;
	
	// constants of table valp_stock_category
	int VALT_STOCK_CATEGORY							= 260;
	/**
	 * These are four-digit codes (2601 to 2610), not 26001 and upward. A code built as table * 100
	 * + n does not match this table, and the same holds for 280 and 250 below.
	 */
	int VALC_STOCK_CATEGORY_LAYAWAY					= 2601;
	int VALC_STOCK_CATEGORY_IN_TRANSIT				= 2602;
	int VALC_STOCK_CATEGORY_SALEABLE				= 2603;
	int VALC_STOCK_CATEGORY_DESP_REGISTER			= 2604;
	int VALC_STOCK_CATEGORY_RESERVED				= 2605;
	int VALC_STOCK_CATEGORY_NOT_SALEABLE			= 2606;
	int VALC_STOCK_CATEGORY_RETURN					= 2607;
	int VALC_STOCK_CATEGORY_IN_RECEIPT				= 2608;
	int VALC_STOCK_CATEGORY_ON_ORDER				= 2609;
	int VALC_STOCK_CATEGORY_SCRAP					= 2610;
	
	// constants of table valp_stock_condition
	int VALT_STOCK_CONDITION						= 280;
	int VALC_STOCK_CONDITION_PRISTINE				= 2801;
	int VALC_STOCK_CONDITION_FGEP					= 2802;
	int VALC_STOCK_CONDITION_FAULTY					= 2803;
	int VALC_STOCK_CONDITION_DAMAGED				= 2804;
	
	// constants of table valp_stock_document_type
	int VALT_STOCK_DOC_TYPE							= 250;
	int VALC_STK_DOC_TYPE_BRANCH_INVOICE			= 2501;
	int VALC_STK_DOC_TYPE_TRANSFER_NOTE				= 2502;
	int VALC_STK_DOC_TYPE_SUPPLIER_INVOICE			= 2503;
	
	// constants of table stocks_info_detail
	int SIDT_ENTRY_DETAIL							= 0x01;
	int SIDT_DELETION_DETAIL						= 0x02;
	int SIDT_DISPATCH_DETAIL						= 0x03;
	
	// constants of table stocks_movement
	int SMOV_DOC_TYPE_DELIVERY_NOTE					= 1;
	int SMOV_DOC_TYPE_GOODS_IN						= 2;
	int SMOV_DOC_TYPE_DISPATCH_NOTE					= 3;
	int SMOV_DOC_TYPE_STOCK_TAKE					= 4;
	int SMOV_DOC_TYPE_STOCK_ADJ						= 5;
	int SMOV_DOC_LINE_STAT_PART_COMPLETE			= 1;
	int SMOV_DOC_LINE_STAT_COMPLETE 				= 2;
	
	
	// constants of table stock_item_movements
	int STMT_SALES_TRANSACTION						= 1;
	int STMT_RETURNS_TRANSACTION					= 2;
	int STMT_STOCK_TAKE								= 3;
	int STMT_GOODS_IN_DELIVERY_NOTE					= 4;
	int STMT_GOODS_IN_MANUAL_ADJUSTMENT				= 5;
	int STMT_GOODS_IN_DIRECT_DELIVERY				= 6;
	int STMT_STOCK_ADJUSTMENT_FROM_HOST				= 7;
	int STMT_TRANSFER_INTERNAL						= 8;
	int STMT_TRANSFER_EXTERNAL_IN					= 9;
	int STMT_TRANSFER_EXTERNAL_OUT					= 10;
	int STMT_CONDITION_CHANGE						= 11;
	int STMT_CATEGORY_CHANGE						= 12;
	int STMT_CORRECTION								= 13;
	int STMT_WASTAGE								= 14;
	int STMT_GOODS_IN_DELIVERY_NOTE_CONSTITUENT		= 15;
	int STMT_GOODS_IN_DIRECT_DELIVERY_ADJUSTMENT	= 16;
	int STMT_GOODS_RETURN							= 17;
	int STMT_TEST_SAMPLING							= 18;
	int STMT_STOCK_TAKE_FISCAL						= 19;
	int STMT_ITEM_RECLASSIFICATION					= 20;
	
	// constants of table stock_key
	int STCK_OWN_KEY_TYPE_COMPANY					= 1;
	int STCK_OWN_KEY_TYPE_SUPPLIER					= 2;
	
	// constants of table valp_stock_position_calculation
	int VALT_STOCK_POSITION_CALCULATION				= 783;
	/**
	 * Declared out of numeric order: SCHEDULED is 78302 and EOD_FORECOURT is 78301. The matching
	 * position types use the same suffixes (78401 EOD, 78402 scheduled).
	 */
	int VALC_STOCK_POSITION_SCHEDULED				= 78302;
	int VALC_STOCK_POSITION_EOD_FORECOURT			= 78301;
	
	// constants of table valp_stock_position_closure_type
	int VALT_STOCK_POSITION_CLOSURE_TYPE			= 786; 
	int VALC_STOCK_POSITION_CLOSURE_TYPE_AUTO		= 78601; 
	int VALC_STOCK_POSITION_CLOSURE_TYPE_MANUAL		= 78602; 
	
	// constants of table valp_stock_position_status
	int VALT_STOCK_POSITION_STATUS					= 785; 
	int VALC_STOCK_POSITION_STATUS_OPEN				= 78501; 
	int VALC_STOCK_POSITION_STATUS_CLOSED			= 78502; 
	
	// constants of table valp_stock_position_type
	int VALT_STOCK_POSITION_TYPE					= 784; 
	int VALC_STOCK_POSITION_TYPE_EOD_FORECOURT		= 78401; 
	int VALC_STOCK_POSITION_TYPE_SCHEDULED			= 78402; 
	int VALC_STOCK_POSITION_TYPE_PI					= 78403; 
	
	// constants of table valp_stock_reservation_status
	int VALT_STOCK_RESERVATION_STATUS 			= 720; 
	int VALC_STRS_STATUS_UNCONFIRMED 			= 72001; 
	int VALC_STRS_STATUS_CONFIRMED 				= 72002; 
	
	int VALT_STRV_STATUS 			= 711; 
	int VALC_STRV_STATUS_PENDING 	= 71101; 
	int VALC_STRV_STATUS_COMPLETE 	= 71102; 
	int VALC_STRV_STATUS_IN_PROGRESS= 71103; 
	
	// constants of table stock_take_department
	int VALT_STOCK_TAKE_DEPARTMENT_STATUS 		= 774; 
	int VALC_STOCK_TAKE_DEPARTMENT_STATUS_OPEN 	= 77401; 
	int VALC_STOCK_TAKE_DEPARTMENT_STATUS_DELETED 	= 77402; 
	// constants of table stock_take_history
	int VALT_STOCK_TAKE_HISTORY_CHANGE_TYP 		= 835; 
	int VALC_STOCK_TAKE_HISTORY_CHANGE_TYP_ADD 	= 83501; 
	int VALC_STOCK_TAKE_HISTORY_CHANGE_TYP_DELETE 	= 83502; 
	int VALC_STOCK_TAKE_HISTORY_CHANGE_TYP_MODIFY 	= 83503; 
	
	// constants of table valp_stock_take_line
	int VALT_STOCK_TAKE_LINE_STATUS 					= 718; 
	int VALC_STOCK_TAKE_LINE_STATUS_OPEN 				= 71801; 
	int VALC_STOCK_TAKE_LINE_STATUS_COMPLETE 			= 71802; 
	int VALC_STOCK_TAKE_LINE_STATUS_CANCELLED 			= 71803; 
	int VALC_STOCK_TAKE_LINE_STATUS_UNKNOWN 			= 71804; 
	int VALC_STOCK_TAKE_LINE_STATUS_ZERO 				= 71805; 
	int VALC_STOCK_TAKE_LINE_STATUS_TRANSFER_RETURN 	= 71806; 
	int VALC_STOCK_TAKE_LINE_STATUS_CONFIRMED 			= 71807; 
	int VALC_STOCK_TAKE_LINE_STATUS_CORRECTED 			= 71808; 
	int VALC_STOCK_TAKE_LINE_STATUS_DELETED 			= 71809; 
	int VALC_STOCK_TAKE_LINE_STATUS_SUPERCEDED 			= 71810;
	int VALC_STOCK_TAKE_LINE_STATUS_STOCK_UPDATED 		= 71811;
	/**
	 * These line statuses are distinct from the plausibility-check codes 79101 and 79102 below.
	 * The two sets cannot be swapped for each other, even though their names match.
	 */
	int VALC_STOCK_TAKE_LINE_STATUS_CHECK_FAILED_QUANTITY = 71812;
	int VALC_STOCK_TAKE_LINE_STATUS_CHECK_FAILED_TOLERANCE= 71813;
	int VALC_STOCK_TAKE_LINE_STATUS_CHECKED 				= 71814;
	int VALC_STOCK_TAKE_LINE_STATUS_PLANNED 				= 71815;
	
	int VALT_STOCK_TAKE_LINE_TYPE 						= 716; 
	int VALC_STOCK_TAKE_LINE_TYPE_DELIVERY_NOTE 		= 71601; 
	int VALC_STOCK_TAKE_LINE_TYPE_COUNTED 				= 71602; 
	int VALC_STOCK_TAKE_LINE_TYPE_CONSIGNMENT 			= 71603; 
	int VALC_STOCK_TAKE_LINE_TYPE_AGGREGATED 			= 71604; 
	int VALC_STOCK_TAKE_LINE_TYPE_AGGREGATED_TO_PUBLISH = 71605; 
	int VALC_STOCK_TAKE_LINE_TYPE_SUMMARY 				= 71606; 
	int VALC_STOCK_TAKE_LINE_TYPE_UNCOUNTED				= 71607;
	
	int VALT_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK					= 791;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_QUANTITY	= 79101;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_TOLERANCE= 79102;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_PRICE	= 79103;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_PRICE_QUANTITY= 79104;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECKED				= 79105;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_NOT_CHECKED			= 79106;
	
	// constants of table stock_take_line
	int STLI_KEY_TYPE_PRODUCT							= 1; 
	int STLI_KEY_TYPE_PRODUCT_GROUP						= 2; 
	int STLI_KEY_TYPE_SUPPLIER							= 3; 
	
	// constants of table stock_take_list
	int VALT_STOCK_TAKE_LIST_STATUS 					= 905; 
	int VALC_STOCK_TAKE_LIST_STATUS_OPEN 				= 90501; 
	int VALC_STOCK_TAKE_LIST_STATUS_DELETED 			= 90502; 
	/**
	 * Same values as STTA_POST_ST_* (1 = new period, 2 = same period).
	 */
	int STLS_POST_ST_NEW_PERIOD 						= 1; 
	int STLS_POST_ST_SAME_PERIOD 						= 2; 
	
	// constants of table stock_take_rules
	int VALT_STOCK_TAKE_RULES_STATUS 		= 836; 
	int STTA_POST_ST_NEW_PERIOD 			= 1; 
	int STTA_POST_ST_SAME_PERIOD 			= 2; 
	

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
	public static final int TIME_DISPLAY_FORMAT_24HR = 2;
	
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

    // Transaction types

    int TTYP_LOGON                              = 1;
    /**
     * All fields of an interface are public static final, and int and String constants like these
     * are copied into each class that uses them. A changed value therefore only reaches those
     * classes once they are recompiled. Transaction type codes are not listed in numeric order and
     * the range has gaps (no 26 or 28 to 32), so search the whole list before adding a number.
     * TTYP_MACHINE_START = 13 and TTYP_MACHINE_CLOSE = 14, for example, appear far below this
     * line.
     */
    int TTYP_LOGOFF                             = 2;
    int TTYP_SALE                               = 3;
    int TTYP_REFUND                             = 4;
    int TTYP_XREAD                              = 5;
    int TTYP_ZREAD                              = 6;
    int TTYP_NO_SALE                            = 7;
    int TTYP_PETTY_IN                           = 8;
    int TTYP_FLOAT                              = 9;
    int TTYP_PETTY_OUT                          = 10;
    int TTYP_FORCE_OPEN                         = 11;
    int TTYP_CLOSEDOWN                          = 12;
    int TTYP_TILL_OPEN                          = 15;
    int TTYP_TILL_CLOSE                         = 16;
    int TTYP_OPEN_SESSION                       = 17;
    int TTYP_CLOSE_SESSION                      = 18;
    int TTYP_RECONCILE                          = 19;
    int TTYP_POST_VOID_SALE                     = 20;
    int TTYP_MEDIA_EXCHANGE                     = 21;
    int TTYP_POST_VOID_REFUND                   = 22;
    int TTYP_LOGON_NO_SESSION                   = 23;
    int TTYP_LOGOFF_NO_SESSION                  = 24;
    int TTYP_PICKUP                             = 25;
    int TTYP_CALIBRATION                        = 27;
    int TTYP_LAYAWAY_SETUP                      = 33;
    int TTYP_LAYAWAY_PAYMENT                    = 34;
    int TTYP_LAYAWAY_PICKUP                     = 35;
    int TTYP_LAYAWAY_CANCEL                     = 36;
    int TTYP_POSTAL_SALES                       = 91;
    int TTYP_RENTAL                             = 80;
    int TTYP_RAINCHECK                          = 81;
    int TTYP_CHARGE_SALES                       = 83;
    int TTYP_LOYALTY_POINTS_VOUCHER             = 87;
    int TTYP_LOYALTY_POINTS_PHARM_ADJUST        = 89;
    int TTYP_LOYALTY_POINTS_TRANSFER            = 93;
    int TTYP_LOYALTY_POINTS_POST_TRANS          = 90;
    int TTYP_CHECK_WEIGH                        = 46;
    int TTYP_TIMED_LOGOFF                       = 52;
    int TTYP_END_SESSION                        = 53;
    int TTYP_INVALID_LOGON                      = 54;
    int TTYP_UNAUTHORISED_LOGON                 = 51;
    int TTYP_MACHINE_START                      = 13;
    int TTYP_MACHINE_CLOSE                      = 14;
    int TTYP_AUDIT                              = 60;
    int TTYP_ACCOUNT_PAY_IN                     = 64;
    int TTYP_FOOTFALL                           = 65;
    int TTYP_FORCE_CHANGE_PASSWORD              = 45;
    int TTYP_FAILED_LOGON                       = 50;
    int TTYP_CARD_READ_CHECK                    = 57;
    int TTYP_ECR                                = 96;
    int TTYP_LOYALTY_POINTS_ONLY                = 58;
    int TTYP_FISCAL_ZREAD                       = 77;
    int TTYP_PASSWORD_CHANGE                    = 78;
    int TTYP_INFORMATION                        = 70;
    int TTYP_REOPEN_SESSION                     = 63;
    int TTYP_STORE_CLOSED                       = 62;
    int TTYP_STORE_OPENED                       = 61;
    int TTYP_VM_AUDIT                           = 112;
    int TTYP_TILL_STATUS_CHANGE                 = 59;
    int TTYP_CHARGE_TIP_PAY_OUT                 = 71;
    int TTYP_FLOAT_REQUEST                      = 107;
    int TTYP_PICKUP_REQUEST                     = 108;
    int TTYP_STOCK_DELIVERY                     = 40;
    int TTYP_STOCK_RETURN                       = 41;
    int TTYP_STOCK_ADJUSTMENT                   = 42;
    int TTYP_STOCK_TRANSFER_OUT                 = 44;
    int TTYP_STOCK_TRANSFER_IN                  = 43;
    int TTYP_STOCK_TRANSFER_POST_VOID           = 56;
    int TTYP_STOCK_TRANSFER                     = 55;
    /**
     * 97 here is also DTDT_SUPPLIER_DEPOSIT, and 93 is both TTYP_LOYALTY_POINTS_TRANSFER and
     * DTDT_MOBILE_SERVICE_ACTIVATED. A bare number only has meaning together with the group its
     * prefix names, so codes from different groups must not be compared.
     */
    int TTYP_STOCK_RESERVATION                  = 97;

    // Data Types
    int DTDT_SUPPLIER_DEPOSIT                   = 97;
    /**
     * Data type codes are just as unsorted, running from 1 (DTDT_KNOWN_ITEM_SALE) to 134
     * (DTDT_RECOMMENDED_SERVICE). Search the whole group before assigning a new value.
     */
    int DTDT_SUPPLIER_PAYMENT                   = 119;
    int DTDT_MOBILE_ACTIVATION                  = 86;
    int DTDT_MOBILE_SERVICE_ACTIVATED           = 93;
    int DTDT_LAYAWAY_FOR_DELIVERY               = 111;
    int DTDT_LAYAWAY_FOR_PICKUP                 = 110;
    int DTDT_CUSTOMER_INFORMATION               = 121;
    int DTDT_CUSTOMER_ORDER_DEFECT              = 130;
    int DTDT_ORDER_TOTAL                        = 115;
    int DTDT_CUSTOMER_ORDER_TRADE_IN            = 129;
    int DTDT_CUSTOMER_SALE_FOR_DELIVERY         = 103;
    int DTDT_CUSTOMER_SALE_FOR_PICKUP           = 114;
    int DTDT_CUSTOMER_ORDER_FOR_PICKUP          = 104;
    int DTDT_CUSTOMER_ORDER_FOR_DELIVERY        = 105;
    int DTDT_ENDORSE_COUPON                     = 116;
    int DTDT_DIAMOND_INSPECTION                 = 133;
    int DTDT_EXTERNAL_BUSINESS_ITEM_SALE        = 126;
    int DTDT_COUPON_VENDOR                      = 67;
    int DTDT_MOBILE_SERVICE_PREVIOUS            = 94;
    int DTDT_GIFT_CARD_REFUND                   = 60;
    int DTDT_GIFT_CARD_SALE                     = 57;
    int DTDT_GIFT_CARD_TOPUP_CREDIT             = 58;
    int DTDT_COUPON_STORE                       = 68;
    int DTDT_INTERNET_ITEM_SALE                 = 127;
    int DTDT_MOBILE_CONTRACT                    = 87;
    int DTDT_ORDER_HEADER_NORMAL                = 118;
    int DTDT_OPTICAL_ORDER_FRAME_ONLY           = 100;
    int DTDT_ORDER_PAYMENT                      = 106;
    int DTDT_LOTTERY_PAYOUT                     = 70;
    int DTDT_PHARMACY_ORDER                     = 75;
    int DTDT_PHONE_CARD_SALE                    = 122;
    int DTDT_CUSTOMER_ORDER_ITEM_PICKUP         = 108;
    int DTDT_LAYAWAY_ITEM_PICKUP                = 112;
    int DTDT_MOBILE_PLAN_PREVIOUS               = 91;
    int DTDT_RECOMMENDED_SERVICE                = 134;
    int DTDT_MOBILE_LINE                        = 89;
    int DTDT_MOBILE_PLAN                        = 90;
    int DTDT_CREDIT_CHECK                       = 85;
    int DTDT_NON_MERCH_LOYALTY_REDEM            = 66;
    int DTDT_ORDER_REFUND                       = 107;
    int DTDT_REFUSED_SALE_STOCK_MOVEMENT        = 59;
    int DTDT_REPAIR_ORDER_DELIVERY              = 125;
    int DTDT_REPAIR_ORDER_PICKUP                = 123;
    int DTDT_MOBILE_SERVICE_REQUEST             = 95;
    int DTDT_RESTYLE_INFORMATION                = 128;
    int DTDT_MOBILE_PORT_IN                     = 92;
    int DTDT_MOBILE_UPGRADE_ELIGIBILITY         = 96;
    int DTDT_CUSTOMER_ORDER_ITEM_RETURN         = 109;
    int DTDT_LAYAWAY_ITEM_RETURN                = 113;
    int DTDT_PRESCRIPTION                       = 71;
    int DTDT_SIGNATURE_INFO_LINE                = 74;
    int DTDT_MOBILE_HARDWARE                    = 88;
    int DTDT_LOYALTY_TRANSFER                   = 69;
    int DTDT_MOBILE_INFO_CAPTURE                = 98;
    int DTDT_FUEL_ITEM_SALE                     = 50;
    int DTDT_RENTAL                             = 54;
    int DTDT_REWARD_PRODUCT                     = 84;
    int DTDT_CL_SUBSCRIPTION                    = 65;
    int DTDT_COMPLETE_PAIR                      = 64;
    int DTDT_CONTACT_LENS                       = 62;
    int DTDT_TRANS_CUSTOM_DATA                  = 73;
    int DTDT_LENS_ONLY                          = 63;
    int DTDT_BARCODE_DISCOUNT_LINE              = 101;
    int DTDT_CUSTOMER_QUESTION_RESPONSE         = 43;
    int DTDT_GIFT_CARD_BALANCE                  = 72;
    int DTDT_GIFT_CARD_TRANSFER                 = 124;
    int DTDT_POS_AUDIT_INFO_LINE                = 15;
    int DTDT_SERVER_AUDIT_INFO_LINE             = 102;
    int DTDT_VM_AUDIT_DATA                      = 120;
    int DTDT_VM_AUDIT_EVENT                     = 26;
    int DTDT_CREDIT_NOTE_SALE                   = 45;
    int DTDT_VENDED_PLU_SALE                    = 44;
    int DTDT_BILL_PAYMENT                       = 34;
    int DTDT_CUMULATIVE_SUB_TOTAL               = 37;
    int DTDT_DEPARTMENT_DEPOSIT                 = 40;
    int DTDT_DEPARTMENT_GUARANTEE               = 38;
    int DTDT_DEPARTMENT_SALE                    = 2;
    int DTDT_FUEL_DELIVERY_INFO_LINE            = 51;
    int DTDT_GIFT_VOUCHER                       = 10;
    int DTDT_HANDLING_CHARGE                    = 131;
    int DTDT_HANDSET_BUY_BACK                   = 32;
    int DTDT_LINE_LEVEL_SERVICE                 = 20;
    int DTDT_MANUAL_LOYALTY                     = 25;
    int DTDT_MARKETING_TRIGGER                  = 99;
    int DTDT_MEASURED_ITEM_SALE                 = 5;
    int DTDT_PHONE_CONTRACT_SALE                = 28;
    int DTDT_PHONE_UPGRADE_SALE                 = 29;
    int DTDT_NON_CONTRACT_PHONE_SALE            = 30;
    int DTDT_PHONE_TARIFF_SALE                  = 35;
    int DTDT_PLU_SALE                           = 6;
    int DTDT_PRE_ORDER                          = 33;
    int DTDT_PRODUCT_INFO_LINE                  = 14;
    int DTDT_SALES_PERSON                       = 24;
    int DTDT_SERVICE_CHARGE                     = 22;
    int DTDT_TXN_LEVEL_SERVICE                  = 19;
    int DTDT_SPLIT_ITEM_DISCOUNT_LINE           = 36;
    int DTDT_SUBTOTAL_DISCOUNT                  = 17;
    int DTDT_SUBTOTAL                           = 16;
    int DTDT_PLASTIC_TIP_TENDER                 = 55;
    int DTDT_KNOWN_ITEM_SALE                    = 1;
    int DTDT_VOID_SALE                          = 21;
    int DTDT_WARRANTY                           = 8;
    int DTDT_WEIGHED_ITEM_SCALE_PRICE_CALC      = 27;
    int DTDT_INCENTIVE_TRIGGER                  = 132;
    int DTDT_ITEM_CONTACT_LENS                  = 79;
    int DTDT_ITEM_FRAME                         = 76;
    int DTDT_ITEM_LENS                          = 78;
    int DTDT_ITEM_OPTICAL_UNKNOWN               = 83;
    int DTDT_ITEM_TREATMENT                     = 80;
    int DTDT_ITEM_UNKOWN_FRAME                  = 77;
    int DTDT_ITEM_VALUE_CONTRIBUTER_DISCOUNT    = 82;
    int DTDT_ITEM_VALUE_DISCOUNT_CONTRIBUTION   = 81;
    int DTDT_ACCOUNT_PAYMENT                    = 12;
    int DTDT_ETOPUP                             = 9;
    int DTDT_ITEM_ACCOUNT_DEPOSIT               = 39;
    int DTDT_ITEM_DEPOSIT                       = 23;
    int DTDT_ITEM_PAYMENT                       = 13;
    int DTDT_SPLIT_PACK_SALE                    = 4;
    int DTDT_INVOICE_PAYMENT                    = 11;
    int DTDT_OUTFIT                             = 7;
    int DTDT_UNKNOWN_ITEM_SALE                  = 3;
    int DTDT_UPGRADED_TARIFF_SALE               = 31;
    int DTDT_EXTERNAL_ORDER_HEADER              = 41;
    int DTDT_EXTERNAL_ORDER_TRAILER             = 42;
    int DTDT_GOODWILL_CASH                      = 18;
    int DTDT_CHARGE_SALES                       = 56;
    int DTDT_LOAN_PAYMENT                       = 61;
    int DTDT_LOYALTY_BALANCE                    = 117;
    int DTDT_STOCK_LOSS_RECOVERY                = 46;
    int DTDT_DISPENSER_TEST                     = 47;
    int DTDT_TOTALISER_READING                  = 49;
    int DTDT_TOTAL                              = 52;
    int DTDT_TRANS_LINE_REFUND                  = 53;
    int DTDT_STOCK_RECLAIM                      = 48;

    // TYSA key types
    int TYSA_KEY_TYPE_PRODUCT_GROUP  = 1;
    int TYSA_KEY_TYPE_PRODUCT = 2;

    // UNITS OF MEASURE - UNOM
    int UNOM_PACK_QUANTITY = 1;
    /**
     * Units run from 1 to 10 without a gap. None of them is 0, so an int field left at its Java
     * default matches no unit.
     */
    int UNOM_WEIGHT = 2;
    int UNOM_LENGTH = 3;
    int UNOM_VOLUME = 4;
    int UNOM_AREA = 5;
    int UNOM_THRESHOLD_MONEY = 6;
    int UNOM_THRESHOLD_WEIGHT = 7;
    int UNOM_THRESHOLD_QTY = 8;
    int UNOM_USAGE = 9;
    int UNOM_LOGICAL = 10;

    // Universal (UNKN) status codes:
    int UNKN_STATUS_NEW = 0;
    /**
     * Because UNKN_STATUS_NEW above is 0, an int status field that was never assigned already
     * reads as new. Such a field cannot be told apart from one explicitly set to new.
     */
    int UNKN_STATUS_UPDATED = 1;
    int UNKN_STATUS_DELETED = 2;
    
    // VALUE Codes
    
    // VALC in  INFO_LINE_USER_DEFINED 807
    int VALC_INFO_LINE_USER_DEFINED_OLCAS_ONLINE_IND    = 80706;
    /**
     * Each code in this group is the type 807 times 100 plus a two-digit ordinal, for example 807
     * × 100 + 2 = 80702. The ordinals are listed out of order: 06, 02, 01, 03, 07, 04, 05.
     */
    int VALC_INFO_LINE_USER_DEFINED_ORDER_DATE          = 80702;
    int VALC_INFO_LINE_USER_DEFINED_ORDER_NUMBER        = 80701;
    int VALC_INFO_LINE_USER_DEFINED_KITTY_VALUE_PREVIOUS    = 80703;
    int VALC_INFO_LINE_USER_DEFINED_ORDER_QUANTITY          = 80707;
    int VALT_INFO_LN_USER_DEFINED                      = 807;
    int VALC_INFO_LINE_USER_DEFINED_KITTY_VALUE_EARNED = 80704;
    int VALC_INFO_LINE_USER_DEFINED_KITTY_VALUE_SPENT = 80705;
    /**
     * VALC_USER_DEFINED and VALT_USER_DEFINED are both 0, and they do not follow the type × 100
     * pattern of the neighbouring groups. Their value also equals the Java default for an int
     * field.
     */
    int VALC_USER_DEFINED                             = 0;
    int VALT_USER_DEFINED                             = 0;
    
    // VALC in PRODUCT SEARCH 847
    int VALT_PRODUCT_SEARCH                             = 847;
    /**
     * Same pattern as above: 847 × 100 + 1 = 84701, with ordinals 01 to 03.
     */
    int VALC_PROD_SEARCH_PRODUCT                        = 84701;
    int VALC_PROD_SEARCH_LENS                           = 84702;
    int VALC_PROD_SEARCH_CONTACT_LENS                   = 84703;
    
    // VALC in SUPPLIER PAY METHODS 768
    int VALT_SUPPLIER_PAY_METH                          = 768;
    /**
     * EFT is 768 × 100 + 4 = 76804. The ordinals run from 01 to 04 without a gap.
     */
    int VALC_SUPPLIER_PAY_METH_CASH                     = 76801;
    int VALC_SUPPLIER_PAY_METH_CHEQUE                   = 76802;
    int VALC_SUPPLIER_PAY_METH_BANK_ORDER               = 76803;
    int VALC_SUPPLIER_PAY_METH_EFT                      = 76804;
    
    // VALC in INFO_LN_VM_AUDIT_DATA 929
    int VALC_INFO_LN_VM_AUDIT_DATA_APP_USER_CREATED              = 92901;
    /**
     * Here the type constant VALT_INFO_LN_VM_AUDIT_DATA = 929 comes after its codes. Password
     * reset is 929 × 100 + 7 = 92907.
     */
    int VALC_INFO_LN_VM_AUDIT_DATA_APP_USER_UPDATED              = 92902;
    int VALC_INFO_LN_VM_AUDIT_DATA_APP_USER_ROLES_UPDATED        = 92903;
    int VALC_INFO_LN_VM_AUDIT_DATA_APP_USER_FORCE_PASSWORD_CHANGE = 92904;
    int VALC_INFO_LN_VM_AUDIT_DATA_APP_USER_LOCKED               = 92905;
    int VALC_INFO_LN_VM_AUDIT_DATA_APP_USER_UNLOCKED             = 92906;
    int VALC_INFO_LN_VM_AUDIT_DATA_APP_USER_PASSWORD_RESET       = 92907;
    int VALT_INFO_LN_VM_AUDIT_DATA                              = 929;
    
    // VALC in INFO_LN_VM_AUDIT_EVENT 911
    int VALT_INFO_LN_VM_AUDIT_EVENT                             = 911;
    /**
     * The codes run from 91101 to 91111, so LOGOFF_AUTO is 911 × 100 + 11.
     */
    int VALC_INFO_LN_VM_AUDIT_EVENT_LOGOFF                      = 91101;
    int VALC_INFO_LN_VM_AUDIT_EVENT_LOGON                       = 91102;
    int VALC_INFO_LN_VM_AUDIT_EVENT_LOGON_FAIL_PASSWORD         = 91103;
    int VALC_INFO_LN_VM_AUDIT_EVENT_LOGON_FAIL_PRIVILEGE        = 91104;
    int VALC_INFO_LN_VM_AUDIT_EVENT_LOGON_FAIL_SUSPEND          = 91105;
    int VALC_INFO_LN_VM_AUDIT_EVENT_LOGON_FAIL_USER             = 91106;
    int VALC_INFO_LN_VM_AUDIT_EVENT_PASSWORD_CHANGE             = 91107;
    int VALC_INFO_LN_VM_AUDIT_EVENT_PASSWORD_CHANGE_ABORTED     = 91108;
    int VALC_INFO_LN_VM_AUDIT_EVENT_PASSWORD_CHANGE_FAIL_EXISTING = 91109;
    int VALC_INFO_LN_VM_AUDIT_EVENT_PASSWORD_CHANGE_FAIL_NEW    = 91110;
    int VALC_INFO_LN_VM_AUDIT_EVENT_LOGOFF_AUTO                 = 91111;
    
    // VALC in WARH_STATUS 290
    int VALT_WARH_STATUS                    = 290;
    /**
     * This group uses a single-digit ordinal: 290 × 10 + 1 = 2901, not 29001. The × 100 rule of
     * the other groups does not hold here, and a tenth status would overlap 2910.
     */
    int VALC_WARH_STATUS_OPEN               = 2901;
    int VALC_WARH_STATUS_CLOSED             = 2902;
    
    // VALC in WARRANTY_UNIT 80
    int VALT_WARRANTY_UNIT                  = 80;
    /**
     * These codes (20 to 23) carry no 80 prefix, so the type cannot be read back from a warranty
     * code. They also lie within the range of other groups' bare numbers.
     */
    int VALC_WARRANTY_DAY                   = 20;
    int VALC_WARRANTY_WEEK                  = 21;
    int VALC_WARRANTY_MONTH                 = 22;
    int VALC_WARRANTY_YEAR                  = 23;
    
    // VALC in XML1_TYPES 440
    int VALT_XML1_TYPES                             = 440;
    /**
     * The ordinals run from 01 to 21 without a gap, ending at 440 × 100 + 21 = 44021 for
     * WAREHOUSE.
     */
    int VALC_XML1_CARD_RANGE                        = 44001;
    int VALC_XML1_COMPANY                           = 44002;
    int VALC_XML1_CREDIT                            = 44003;
    int VALC_XML1_LINKED_PRODUCT                    = 44004;
    int VALC_XML1_OPERATOR                          = 44005;
    int VALC_XML1_OUTLET                            = 44006;
    int VALC_XML1_PAYMENT_MEDIA                     = 44007;
    int VALC_XML1_PAYMENT_TYPE                      = 44008;
    int VALC_XML1_PRICE                             = 44009;
    int VALC_XML1_PRICE_BAND                        = 44010;
    int VALC_XML1_PRODUCT                           = 44011;
    int VALC_XML1_PRODUCT_GROUP                     = 44012;
    int VALC_XML1_PRODUCT_PROD_GROUPING             = 44013;
    int VALC_XML1_PROMOTION                         = 44014;
    int VALC_XML1_PURCHASE_ADVICE                   = 44015;
    int VALC_XML1_ROLE                              = 44016;
    int VALC_XML1_SELLING_CODE                      = 44017;
    int VALC_XML1_SERIALISED_PRODUCT                = 44018;
    int VALC_XML1_TAX_CODE                          = 44019;
    int VALC_XML1_TILL                              = 44020;
    int VALC_XML1_WAREHOUSE                         = 44021;

    /**
     * Each action value is a case-sensitive camelCase literal, and the literal is the action name
     * itself. The constant names are upper case with the word breaks removed, so a name can be
     * changed freely but the string cannot change without changing the action.
     */
    String ACTION_GETMARKDOWNPROMOTION = "getMarkdownPromotion";

    String ACTION_CREATE = "create";

    String ACTION_GETPRODUCTLIST = "getProductList";

    String ACTION_REPLACE = "replace";

    String ACTION_ADDCUSTOMERDETAILS = "addCustomerDetails";

    /**
     * The three override variants of addCustomerDetails (Firstname, ZipCodeAreaCode, Street) are
     * mirrored by the same three variants of updateCustomerDetails further down. Keep the two sets
     * spelled alike, including the lower-case n in "Firstname".
     */
    String ACTION_ADDCUSTOMERDETAILSOVERRIDEFIRSTNAME = "addCustomerDetailsOverrideFirstname";

    String ACTION_ADDCUSTOMERDETAILSOVERRIDEZIPCODEAREACODE = "addCustomerDetailsOverrideZipCodeAreaCode";

    String ACTION_ADDCUSTOMERDETAILSOVERRIDESTREET = "addCustomerDetailsOverrideStreet";

    String ACTION_APPEND = "append";

    String ACTION_UPDATE = "update";

    String ACTION_BOOKDELIVERYDATE = "bookDeliveryDate";

    String ACTION_CANCELDELIVERYDATE = "cancelDeliveryDate";

    String ACTION_CANCELSTOCKRESERVATION = "cancelStockReservation";

    String ACTION_CREATEORDER = "createOrder";

    String ACTION_GETCUSTOMERLIST = "getCustomerList";

    String ACTION_GETPRINTER = "getPrinter";

    String ACTION_GETSTOCKRESERVATION = "getStockReservation";

    String ACTION_GETSUPPLIER = "getSupplier";

    String ACTION_GETCUSTOMERDETAILS = "getCustomerDetails";

    String ACTION_GETPRODUCTDETAILS = "getProductDetails";

    String ACTION_GETPRODUCTACTUALSTOCK = "getProductActualStock";

    String ACTION_GETPRODUCTSNAPSHOTSTOCK = "getProductSnapshotStock";

    String ACTION_GETPRODUCTVARIANTS = "getProductVariants";

    String ACTION_GETCUSTOMERCREDITRATING = "getCustomerCreditRating";

    String ACTION_GETCREDITREFERRAL = "getCreditReferral";

    String ACTION_GETDELIVERYDATE = "getDeliveryDate";

    String ACTION_GETPRODUCTLISTSTOCKAVAILABLE = "getProductListStockAvailable";

    /**
     * These three constant names keep underscores, unlike the ones above, but their values follow
     * the same camelCase form.
     */
    String ACTION_UNLOCK_ORDER = "unlockOrder";

    String ACTION_PUBLISH_ORDER = "publishOrder";

    String ACTION_UPDATE_ORDER = "updateOrder";

    String ACTION_UPDATECUSTOMERDETAILS = "updateCustomerDetails";

    String ACTION_UPDATECUSTOMERDETAILSOVERRIDEZIPCODEAREACODE = "updateCustomerDetailsOverrideZipCodeAreaCode";

    String ACTION_UPDATECUSTOMERDETAILSOVERRIDESTREET = "updateCustomerDetailsOverrideStreet";

    String ACTION_UPDATECUSTOMERDETAILSOVERRIDEFIRSTNAME = "updateCustomerDetailsOverrideFirstname";

    /**
     * Interval types are 1 and 2 only. An int field left at 0 matches neither.
     */
    int SUIS_INTERVAL_TYPE_CAL_WEEK = 1;

    int SUIS_INTERVAL_TYPE_CAL_MONTH = 2;
}
