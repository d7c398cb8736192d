package com.cytelin.v21.star.hhtclient.persistence;

/**
 * Database schema constants: type identifiers (VALT_), their subtype codes (VALC_),
 * and section, status and action codes used by the persistence layer.
 */
public interface ISchemaConstants {

  //------------------------------- VALT_ACCOUNT_STATUS=603 -----------------------------//
  /**
   * Subtype description: Active account status (Customer)
   */
  int VALC_ACC_STATUS_ACTIVE = 60301;

  /**
   * Subtype description: Closed account status (Customer)
   */
  int VALC_ACC_STATUS_CLOSED = 60304;

  /**
   * Subtype description: Frozen account status (Customer)
   */
  int VALC_ACC_STATUS_FROZEN = 60303;

  /**
   * Subtype description: Suspended account status (Customer)
   */
  int VALC_ACC_STATUS_SUSPENDED = 60302;

  /**
   * Subtype codes are the type id × 100 + n, so this group runs from 60301 (active) to 60304
   * (closed), and a new status would take 60305. The same rule holds for most VALT_/VALC_ groups
   * below, with exceptions noted where they occur.
   */
  int VALT_ACCOUNT_STATUS = 603;
  //------------------------------- VALT_ACCOUNT_STATUS=603 -----------------------------//

  //------------------------------- VALT_ACTIVATING_FUNCTION=780 -----------------------------//
  /**
   * Subtype description: Activated Inventory Adjustment Transaction
   */
  int VALC_ACTIVATED_INV_ADJ = 78007;

  /**
   * Subtype description: Activated Inventory Claim Transaction
   */
  int VALC_ACTIVATED_INV_CLAIM = 78020;

  /**
   * Subtype description: Activated Inventory Count Transaction
   */
  int VALC_ACTIVATED_INV_COUNT = 78015;

  /**
   * Subtype description: Activated Inventory Goods Received Transaction
   */
  int VALC_ACTIVATED_INV_GOODS_IN = 78014;

  /**
   * Subtype description: Activated Inventory Goods Returned Transaction
   */
  int VALC_ACTIVATED_INV_G_RETURN = 78019;

  /**
   * Subtype description: Activated Inventory Wastage Transaction
   */
  int VALC_ACTIVATED_INV_WASTAGE = 78017;

  /**
   * Subtype description: Activated Manual Future Price Change
   */
  int VALC_ACTIVATED_MAN_FUT_PRICE = 78011;

  /**
   * Subtype description: Activated Manual High Price Confirmation
   */
  int VALC_ACTIVATED_MAN_PRC_CON_H = 78009;

  /**
   * Subtype description: Activated Manual Low Price Confirmation
   */
  int VALC_ACTIVATED_MAN_PRC_CON_L = 78010;

  /**
   * Subtype description: Activated Manual Product Lookup
   */
  int VALC_ACTIVATED_MAN_PROD = 78021;

  /**
   * Subtype description: Activated Manual Product Stop
   */
  int VALC_ACTIVATED_MAN_PROD_STOP = 78013;

  /**
   * Subtype description: Activated Manual Promotion Activation
   */
  int VALC_ACTIVATED_MAN_PROM = 78012;

  /**
   * Subtype description: Activated Manual Quantity on Product Form
   */
  int VALC_ACTIVATED_MAN_Q_PROD = 78022;

  /**
   * Subtype description: Activated Manual Product Sale Transaction
   */
  int VALC_ACTIVATED_MAN_SEL = 78005;

  /**
   * Subtype description: Activated Product Adjustment Transaction
   */
  int VALC_ACTIVATED_PDT_ADJ = 78008;

  /**
   * Subtype description: Activated Product Count Transaction
   */
  int VALC_ACTIVATED_PDT_COUNT = 78016;

  /**
   * Subtype description: Activated Product Price Check Transaction
   */
  int VALC_ACTIVATED_PDT_PRC_CHK = 78003;

  /**
   * Subtype description: Activated PDT Price Confirm Transaction
   */
  int VALC_ACTIVATED_PDT_PRICE_CONF = 78023;

  /**
   * Subtype description: Activated Return to Customer Transaction
   */
  int VALC_ACTIVATED_PDT_RTC = 78004;

  /**
   * Subtype description: Activated PDT Sale Transaction
   */
  int VALC_ACTIVATED_PDT_SEL = 78006;

  /**
   * Subtype description: Activated PDT Wastage Transaction
   */
  int VALC_ACTIVATED_PDT_WASTAGE = 78018;

  /**
   * Subtype description: Activated Automated POS Return Transaction
   */
  int VALC_ACTIVATED_POS_RETURN = 78002;

  /**
   * Subtype description: Activated Automated POS Sale Transaction
   */
  int VALC_ACTIVATED_POS_SALE = 78001;

  /**
   * Activating functions are 780 × 100 + n, from 78001 to 78023 with none skipped, so the next is
   * 78024.
   */
  int VALT_ACTIVATING_FUNCTION = 780;
  //------------------------------- VALT_ACTIVATING_FUNCTION=780 -----------------------------//

  //------------------------------- VALT_ACTIVITY_PRIORITY=705 -----------------------------//
  /**
   * Subtype description: High Activity Priority
   */
  int VALC_ACTI_PRIORITY_HIGH = 70503;

  /**
   * Subtype description: Low Activity Priority
   */
  int VALC_ACTI_PRIORITY_LOW = 70501;

  /**
   * Subtype description: Medium Activity Priority
   */
  int VALC_ACTI_PRIORITY_MEDIUM = 70502;

  /**
   * Priorities are 705 × 100 + n, and the value rises with the priority: low 70501, medium 70502,
   * high 70503.
   */
  int VALT_ACTIVITY_PRIORITY = 705;
  //------------------------------- VALT_ACTIVITY_PRIORITY=705 -----------------------------//

  //------------------------------- VALT_ACTIVITY_STATUS=706 -----------------------------//
  /**
   * Subtype description: Activity Awaited Status
   */
  int VALC_ACTI_STATUS_AWAITED = 70601;

  /**
   * Subtype description: Activity Cancelled Status
   */
  int VALC_ACTI_STATUS_CANCELLED = 70605;

  /**
   * Subtype description: Activity Complete Status
   */
  int VALC_ACTI_STATUS_COMPLETE = 70603;

  /**
   * Subtype description: Activity In Progress Status
   */
  int VALC_ACTI_STATUS_IN_PROGRESS = 70602;

  /**
   * Subtype description: Activity On Hold Status
   */
  int VALC_ACTI_STATUS_ON_HOLD = 70604;

  /**
   * Activity statuses are 706 × 100 + n, from 70601 to 70605. Complete (03) comes before on hold
   * (04) and cancelled (05).
   */
  int VALT_ACTIVITY_STATUS = 706;
  //------------------------------- VALT_ACTIVITY_STATUS=706 -----------------------------//

  //------------------------------- Activity Types (ACTT_) -----------------------------//
  int ACTT_USER_DEFINED = 0;
  /**
   * ACTT_ values run 0 to 10 with no gaps, and 0 is the user-defined type. Values are only unique
   * within one prefix: ACTT_ETOPUP_EXCEPTION (10) has the same number as APRV_STOCK_ADVICE_NOTE
   * (10).
   */
  int ACTT_CONTACT_CUSTOMER = 1;
  int ACTT_PRICE_MARKDOWN = 2;
  int ACTT_GOODS_IN_CHECK = 3;
  int ACTT_UNCONFIRMED_DOCUMENT = 4;
  int ACTT_REVIEW_DOCUMENT = 5;
  int ACTT_ALERT = 6;
  int ACTT_CONTACT_SUPPLIER = 7;
  int ACTT_STOCK_TRANSFER = 8;
  int ACTT_DIST_ADVICE = 9;
  int ACTT_ETOPUP_EXCEPTION = 10;
  //------------------------------- Activity Types (ACTT_) -----------------------------//

  /**
   * Type description: Stock Advice Note (SAN)
   */
  int APRV_STOCK_ADVICE_NOTE = 10;

  /**
   * Type description: Stock Purchase Order
   */
  int APRV_STOCK_PURCHASE_ORDER = 20;

  /**
   * Type description: Service Purchase Order
   */
  int APRV_SERVICE_PURCHASE_ORDER = 30;

  /**
   * Type description: Invoice Entry (Unmatched, no stock update)
   */
  int APRV_INVOICE_ENTRY = 40;

  /**
   * Type description: Invoice (system matched)
   */
  int APRV_INVOICE = 110;

  /**
   * Type description: Credit Note (system matched)
   */
  int APRV_CREDIT_NOTE = 120;

  /**
   * Type description: Credit Claim
   */
  int APRV_CREDIT_CLAIM = 130;

  /**
   * Type description: Debit Note
   */
  int APRV_DEBIT_NOTE = 140;

  /**
   * Type description: Credit Entry
   */
  int APRV_CREDIT_ENTRY = 150;

  /**
   * Type description: Self Billing Invoice
   */
  int APRV_SELF_BILLING_INVOICE = 160;


  //------------------------------- Address Section Types (ADDS_) -----------------------------//
  int ADDS_DELIVERY = 1;
  int ADDS_INVOICE = 2;
  int ADDS_POSTAL = 3;
  int ADDS_INSTALLER = 4;
  int ADDS_AUTH_INV_AS_PAY_METHOD = 5;
  int ADDS_DELIVERY_NOTE_LINE_CUSTOMER = 6;
  /**
   * ADDS_SUPPLIER_CLAIM is 7, but ADDT_SUPPLIER_CLAIM is 8, so the two address families cannot
   * share a value for the same name.
   */
  int ADDS_SUPPLIER_CLAIM = 7;

  //------------------------------- Address Details Section Types (ADDT_) -----------------------------//
  int ADDT_PERSON = 1;
  int ADDT_CUSTOMER = 2;
  int ADDT_ORG_UNIT = 3;
  int ADDT_SUPPLIER = 4;
  int ADDT_BANK = 5;
  int ADDT_DELIVERY_NOTE_LINE = 6;
  int ADDT_DISPATCH_NOTE_LINE = 7;
  /**
   * This is 8, unlike ADDS_SUPPLIER_CLAIM (7).
   */
  int ADDT_SUPPLIER_CLAIM = 8;
  int ADDT_GOODS_IN = 9;

  //------------------------------- Address Capture (PROU_ADDRESS_CAPTURE_) -----------------------------//
  /**
   * Address Capture Manual 
   */
  int PROU_ADDRESS_CAPTURE_MANUAL = 2;

  /**
   * Address Capture None 
   */
  int PROU_ADDRESS_CAPTURE_NONE = 0;

  /**
   * Address Capture System 
   */
  int PROU_ADDRESS_CAPTURE_SYSTEM = 1;
  //------------------------------- Address Capture (PROU_ADDRESS_CAPTURE_) -----------------------------//

  int VALT_ADVERTISING_OPTIONS = 634;

  //------------------------------- VALT_AUDIT_ACTION=714 -----------------------------//
  /**
   * Subtype description: Customer Age Restriction Refusal
   */
  int VALC_AUDIT_ACTION_CUSTOMER_AGE_RESTRICTION = 71421;
  /**
   * Subtype description: Deleted Product Identified
   */
  int VALC_AUDIT_ACTION_DELETED_PRODUCT = 71415;

  /**
   * Subtype description: Department Sale
   */
  int VALC_AUDIT_ACTION_DEPARTMENT_SALE = 71406;

  /**
   * Subtype description: Gift Voucher Sale
   */
  int VALC_AUDIT_ACTION_GIFT_VOUCHER_SALE = 71408;

  /**
   * Subtype description: Line Discount
   */
  int VALC_AUDIT_ACTION_LINE_DISCOUNT = 71409;

  /**
   * Subtype description: Line Refund
   */
  int VALC_AUDIT_ACTION_LINE_REFUND = 71407;

  /**
   * Subtype description: Non Stocked Product Identified
   */
  int VALC_AUDIT_ACTION_NON_STOCKED_PRODUCT = 71416;

  /**
   * Subtype description: Operator Authorisations
   */
  int VALC_AUDIT_ACTION_OPERATOR_AUTHORISATIONS = 71411;

  /**
   * Subtype description: Password Changed
   */
  int VALC_AUDIT_ACTION_PASSWORD_CHANGED = 71419;

  /**
   * Subtype description: Price Enquiry
   */
  int VALC_AUDIT_ACTION_PRICE_ENQUIRY = 71423;

  /**
   * Subtype description: Price Override
   */
  int VALC_AUDIT_ACTION_PRICE_OVERRIDE = 71404;

  /**
   * Subtype description: Reprint Receipt
   */
  int VALC_AUDIT_ACTION_REPRINT_RECEIPT = 71424;
  /**
   * Subtype description: Sale Refused Due to Customer Age Restriction
   */
  int VALC_AUDIT_ACTION_SALE_REFUSED_CUSTOMER_AGE = 71413;
  
  /**
   * Subtype description: Sale Refused Due to Product Stop
   */
  int VALC_AUDIT_ACTION_SALE_REFUSED_PRODUCT_STOP = 71418;
  /**
   * Subtype description: Sale Refused Due to Quantity Not Allowed
   */
  int VALC_AUDIT_ACTION_SALE_REFUSED_QUANTITY_NOT_ALLOWED = 71417;
  /**
   * Subtype description: Sale Refused Plausibility Time Issue
   */
  int VALC_AUDIT_ACTION_SALE_REFUSED_TIME_RESTRICTION = 71414;

  /**
   * Subtype description: Scale Calibration
   */
  int VALC_AUDIT_ACTION_SCALE_CALIBRATION = 71426;

  /**
   * Subtype description: Scale Information
   */
  int VALC_AUDIT_ACTION_SCALE_INFORMATION = 71425;

  /**
   * Subtype description: Tender Secure/Desecure
   */
  int VALC_AUDIT_ACTION_SECURE_DESECURE = 71420;
  
  /**
   * Subtype description: Suspended Transactions
   */
  int VALC_AUDIT_ACTION_SUSPENDED_TRANSACTION = 71410;
  
  /**
   * Subtype description: Till Offline
   */
  int VALC_AUDIT_ACTION_TILL_OFFLINE = 71412;

  /**
   * Subtype description: Till Shutdown
   */
  int VALC_AUDIT_ACTION_TILL_SHUTDOWN = 71427;

  /**
   * Subtype description: Training Mode
   */
  int VALC_AUDIT_ACTION_TRAINING_MODE = 71422;

  /**
   * Subtype description: Unknown Item Identified
   */
  int VALC_AUDIT_ACTION_UNKNOWN_ITEM = 71405;

  /**
   * Subtype description: Voided Line Transaction
   */
  int VALC_AUDIT_ACTION_VOIDED_LINE = 71402;
  
  /**
   * Subtype description: Voided Tender Transaction
   */
  int VALC_AUDIT_ACTION_VOIDED_TENDER = 71403;
  
  /**
   * Subtype description: Voided Transaction Report
   */
  int VALC_AUDIT_ACTION_VOIDED_TRANSACTION = 71401;

  /**
   * Audit actions are 714 × 100 + n, from 71401 to 71427, listed by name rather than by number.
   */
  int VALT_AUDIT_ACTION = 714;
  //------------------------------- VALT_AUDIT_ACTION=714 -----------------------------//

  //------------------------------- VALT_AUDIT_TYPE=590 -----------------------------//
  /**
   * Subtype description: All
   */
  int VALC_AUDIT_TYPE_ALL = 59000;

  /**
   * Subtype description: FloorServer Admin Function only
   */
  int VALC_AUDIT_TYPE_CASH_OFFICE = 59002;
  /**
   * Subtype description: POS Transactor only
   */
  int VALC_AUDIT_TYPE_POS = 59001;

  /**
   * Here "all" takes index 00 (59000), so the codes run from 59000 to 59002 rather than starting
   * at 01.
   */
  int VALT_AUDIT_TYPE = 590;
  //------------------------------- VALT_AUDIT_TYPE=590 -----------------------------//

  //------------------------------- VALT_BANKING_METHOD=540 -----------------------------//
  /**
   * Subtype description: Banked using Notes & Courier
   */
  int VALC_BANKING_METHOD_BANK_DIRECT = 54001;

  /**
   * Subtype description: Banked to Head Office
   */
  int VALC_BANKING_METHOD_BANK_HO_SUBMIT = 54002;

  /**
   * Subtype description: Banked using 3rd Party Transfer
   */
  int VALC_BANKING_METHOD_BANK_TRANS_3PTY = 54003;

  /**
   * Subtype description: To 3rd Party Cash Collection
   */
  int VALC_BANKING_METHOD_TILL_3PTY = 54004;

  /**
   * Banking methods are 540 × 100 + n: 54001 to 54004.
   */
  int VALT_BANKING_METHOD = 540;
  //------------------------------- VALT_BANKING_METHOD=540 -----------------------------//

  //------------------------------- VALT_BARCODE_USAGE=600 -----------------------------//
  /**
   * Subtype description: Coupon Applications
   */
  int VALC_BARCODE_USAGE_COUPON = 60002;

  /**
   * Subtype description: Customer Account Payments
   */
  int VALC_BARCODE_USAGE_CUSTOMER_ACCOUNT = 60011;

  /**
   * Subtype description: Delicatessen Price Embedded
   */
  int VALC_BARCODE_USAGE_DELI = 60013;

  /**
   * Subtype description: Deposit/Charge Claim or Refund
   */
  int VALC_BARCODE_USAGE_DEPOSIT_CHARGE_REFUND = 60007;

  /**
   * Subtype description: Multi Use EAN.UCC 128 Barcodes
   */
  int VALC_BARCODE_USAGE_EAN128 = 60012;

  /**
   * Subtype description: Loyalty Schemes
   */
  int VALC_BARCODE_USAGE_LOYALTY_SCHEME = 60006;

  /**
   * Subtype description: Loyalty Vouchers Applications
   */
  int VALC_BARCODE_USAGE_LOYALTY_VOUCHER = 60003;

  /**
   * Subtype description: EAN.UCC - 2 Digit Periodical Codes
   */
  int VALC_BARCODE_USAGE_PERIODIC2 = 60009;

  /**
   * Subtype description: EAN.UCC - 5 Digit Periodical Codes
   */
  int VALC_BARCODE_USAGE_PERIODIC5 = 60010;

  /**
   * Subtype description: Price Embedded Codes
   */
  int VALC_BARCODE_USAGE_PRICE_EMBEDDED = 60001;

  /**
   * Subtype description: Price Reduction Coupons and Codes
   */
  int VALC_BARCODE_USAGE_PRICE_REDUCTION = 60008;

  /**
   * Subtype description: Store Card Payments
   */
  int VALC_BARCODE_USAGE_VOUCHER_CARD = 60005;

  /**
   * Subtype description: Recognition of Existing Barcodes from Other Vendors
   */
  int VALC_BARCODE_USAGE_VOUCHER_PAPER = 60004;

  /**
   * Barcode usages are 600 × 100 + n, from 60001 to 60013.
   */
  int VALT_BARCODE_USAGE = 600;
  //------------------------------- VALT_BARCODE_USAGE=600 -----------------------------//

  //------------------------------- VALT_BRST_STATUS=611 -----------------------------//
  /**
   * Subtype description: Finalised State
   */
  int VALC_BRST_STATUS_FINALISED = 61102;

  /**
   * Subtype description: Open State
   */
  int VALC_BRST_STATUS_OPEN = 61101;

  /**
   * BRST statuses are 611 × 100 + n: open 61101 and finalised 61102.
   */
  int VALT_BRST_STATUS = 611;
  //------------------------------- VALT_BRST_STATUS=611 -----------------------------//


  /**
   * Item is Active (Not Deleted)
   */
  int CACH_NORMAL = 1;

  /**
   * Item is Deleted but still available for reference
   */
  int CACH_DELETED = 2;

  //------------------------------- Calendar Types (CALT_) -----------------------------//
  int CALT_FINANCIAL = 1;
  int CALT_TRADING = 2;
  int CALT_DELIVERY_EXCLUSIONS = 3;
  int CALT_SUPPLIER_DELIVERY = 4;
  int CALT_STOCK_POSITION = 5;
  //------------------------------- Calendar Types (CALT_) -----------------------------//

  //------------------------------- VALT_CARD_OWNER_TYPE=180 -----------------------------//
  /**
   * Subtype description: E-Top Up
   */
  int VALC_CARD_OWNER_ETOPUP = 18003;

  /**
   * Subtype description: Loyalty
   */
  int VALC_CARD_OWNER_LOYALTY = 18002;

  /**
   * Subtype description: Payment
   */
  int VALC_CARD_OWNER_PAYMENT = 18001;

  /**
   * Card-owner subtypes are 180 × 100 + n: payment 18001, loyalty 18002 and e-top-up 18003.
   */
  int VALT_CARD_OWNER_TYPE = 180;
  //------------------------------- VALT_CARD_OWNER_TYPE=180 -----------------------------//

  //------------------------------- Card Owner Types (CARD_OWNER_TYPE_) -----------------------------//
  int CARD_OWNER_TYPE_SYSTEM = 1;
  /**
   * These owner types are plain values 1 to 3 and are not interchangeable with the
   * VALC_CARD_OWNER_ codes above (18001 to 18003), which describe what a card is for.
   */
  int CARD_OWNER_TYPE_CUSTOMER = 2;
  int CARD_OWNER_TYPE_EMPLOYEE = 3;

  /**
   * Swipe card reference type: Start date in YYMM format
   */
  int CCCR_VALIDITY_START_YYMM = 2;

  /**
   * Swipe card reference type: Start date as 2 bytes
   */
  int CCCR_VALIDITY_START_2BYTE = 1;

  //------------------------------- VALT_CARD_STATUS=761 -----------------------------//
  /**
   * Subtype description: Active Card
   */
  int VALC_CARD_STATUS_ACTIVE = 76101;

  /**
   * Subtype description: Cancelled Card
   */
  int VALC_CARD_STATUS_CANCELLED = 76102;

  /**
   * Subtype description: Expired Card
   */
  int VALC_CARD_STATUS_EXPIRED = 76104;

  /**
   * Subtype description: Suspended Card
   */
  int VALC_CARD_STATUS_SUSPENDED = 76103;

  /**
   * Card statuses are 761 × 100 + n: 76101 to 76104.
   */
  int VALT_CARD_STATUS = 761;
  //------------------------------- VALT_CARD_STATUS=761 -----------------------------//

  // Swipe card processing

  /**
   * Card identifier type: American Express
   */
  int CART_AMERICAN_EXPRESS = 1;

  /**
   * Card identifier type: Delta 
   */
  int CART_DELTA = 2;

  /**
   * Card identifier type: Diners Club 
   */
  int CART_DINERS_CLUB = 3;

  /**
   * Card identifier type: Discover
   */
  int CART_DISCOVER = 4;

  /**
   * Card identifier type: Electron 
   */
  int CART_ELECTRON = 5;

  /**
   * Card identifier type: JCB
   */
  int CART_JCB = 6;

  /**
   * Card identifier type: Loyalty 
   */
  int CART_LOYALTY = 7;

  /**
   * Card identifier type: MasterCard 
   */
  int CART_MASTERCARD = 8;

  /**
   * Card identifier type: Solo 
   */
  int CART_SOLO = 9;

  /**
   * Card identifier type: Store
   */
  int CART_STORE = 10;

  /**
   * Card identifier type: Switch 
   */
  int CART_SWITCH = 11;

  /**
   * Card identifier type: Visa 
   */
  int CART_VISA = 12;

  /**
   * Card identifier type: ETOPUP
   */
  int CART_ETOPUP = 13;

  /**
   * Card identifier type: Style store card
   */
  int CART_STYLE = 14;

  /**
   * Card identifier type: Account 
   */
  int CART_ACCOUNT = 15;

  /**
   * Card identifier type: HD MasterCard
   */
  int CART_HD_MASTERCARD = 16;

  /**
   * Card identifier type: Euro card 
   */
  int CART_EC = 17;

  /**
   * Card identifier type: MK Staff card
   */
  int CART_MK_STAFF = 18;

  /**
   * CART_ identifiers run from 1 to 31 with no gaps, so the next card type takes 32.
   */
  int CART_MK_NETTO = 19;

  /**
   * Card identifier type: MK VIP card
   */
  int CART_MK_VIP = 20;

  /**
   * Card identifier type: Staff HD MasterCard
   */
  int CART_STAFF_HD_MASTERCARD = 21;

  int CART_HD_NETTO = 22;

  /**
   * Card identifier type: HD Bonus Card
   */
  int CART_HD_BONUS = 23;

  /**
   * Card identifier type: BSW Card
   */
  int CART_BSW = 24;

  int CART_SINN_LEFFERS = 25;

  int CART_TENGELMANN = 26;

  int CART_KARSTADTKLUB = 27;

  int CART_WAITROSE_MASTERCARD = 28;

  int CART_JLP_BUSINESS_CARD = 29;

  /**
   * Card identifier type: International Maestro

   */
  int CART_INTERNATIONAL_MAESTRO = 30;

  /**
   * Card identifier type: Fuel
   */
  int CART_FUEL = 31;

  //------------------------------- Card Risk Types (CART_RISK_) -----------------------------//
  int CART_RISK_CREDIT = 1;
  /**
   * The risk types share the CART_ prefix but are a separate family, so CART_RISK_CREDIT (1)
   * equals CART_AMERICAN_EXPRESS (1) in value.
   */
  int CART_RISK_DEBIT = 2;


  /**
   * Swipe card reference relationship: Single value only
   */
  int CCCR_PANTYPE_SINGLE = 1;

  /**
   * Swipe card reference relationship: Either it equals value
   */
  int CCCR_PANTYPE_EITHER = 2;

  /**
   * Swipe card reference relationship: It is within a range
   */
  int CCCR_PANTYPE_RANGE = 3;

  //------------------------------- VALT_CARD_SVC_CD_CHK=450 -----------------------------//
  /**
   * Subtype description: Service Code Checking for offline transactions
   */
  int VALC_CARD_SVC_CHECK_OFFLINE = 45003;

  /**
   * Subtype description: Service Code Checking for online transactions only
   */
  int VALC_CARD_SVC_CHECK_ONLINE = 45002;

  /**
   * Subtype description: No Service Code Checking
   */
  int VALC_CARD_SVC_NOCHECK = 45001;

  /**
   * Service-code checks are 450 × 100 + n: 45001 to 45003.
   */
  int VALT_CARD_SVC_CD_CHK = 450;
  //------------------------------- VALT_CARD_SVC_CD_CHK=450 -----------------------------//

  //------------------------------- VALT_CASH_CYCLE=510 -----------------------------//
  /**
   * Subtype description: Daily
   */
  int VALC_CASH_CYCLE_DAILY = 51002;

  /**
   * Subtype description: Flexible
   */
  int VALC_CASH_CYCLE_FLEXIBLE = 51001;

  /**
   * Subtype description: Weekly
   */
  int VALC_CASH_CYCLE_WEEKLY = 51003;

  /**
   * Cash cycles are 510 × 100 + n: flexible 51001, daily 51002, weekly 51003.
   */
  int VALT_CASH_CYCLE = 510;
  //------------------------------- VALT_CASH_CYCLE=510 -----------------------------//
  //------------------------------- VALT_CHECK_TYPE=420 -----------------------------//
  /**
   * Subtype description: Employee First Logon Password Detection
   */
  int VALC_CHECK_FIRST_LOGON = 42002;

  /**
   * Subtype description: Employee Weigh Range Detection
   */
  int VALC_CHECK_WEIGH = 42001;

  /**
   * Check types are 420 × 100 + n: 42001 and 42002.
   */
  int VALT_CHECK_TYPE = 420;
  //------------------------------- VALT_CHECK_TYPE=420 -----------------------------//

  //------------------------------- VALT_CONSIGNMENT_CONDITION=707 -----------------------------//
  /**
   * Subtype description: Damaged Condition
   */
  int VALC_CONSIGNMENT_CONDITION_DAMAGED = 70702;

  /**
   * Subtype description: Pristine Condition
   */
  int VALC_CONSIGNMENT_CONDITION_PRISTINE = 70701;

  /**
   * Consignment conditions are 707 × 100 + n: 70701 and 70702.
   */
  int VALT_CONSIGNMENT_CONDITION = 707;
  //------------------------------- VALT_CONSIGNMENT_CONDITION=707 -----------------------------//

  //------------------------------- VALT_CONSIGNMENT_METHOD=713 -----------------------------//
  /**
   * Subtype description: 3rd Party Delivery Method
   */
  int VALC_CONSIGNMENT_METHOD_CARRIER = 71302;

  /**
   * Subtype description: Customer Collection Method
   */
  int VALC_CONSIGNMENT_METHOD_CUSTOMER = 71304;

  /**
   * Subtype description: Internal Delivery Method
   */
  int VALC_CONSIGNMENT_METHOD_INTERNAL = 71303;

  /**
   * Subtype description: In House Delivery Method
   */
  int VALC_CONSIGNMENT_METHOD_SUPPLIER = 71301;

  /**
   * Consignment methods are 713 × 100 + n: 71301 to 71304.
   */
  int VALT_CONSIGNMENT_METHOD = 713;
  //------------------------------- VALT_CONSIGNMENT_METHOD=713 -----------------------------//

  //------------------------------- Consignment Status Types (CNST_) -----------------------------//
  int CNST_STATUS_MISSING = 1;
  int CNST_STATUS_RECEIVED = 2;
  int CNST_STATUS_AWAIT_DELIVERY = 3;
  int CNST_STATUS_PREPARE_CONTENTS = 4;
  int CNST_STATUS_ADJUSTING_STOCKS = 5;

  //------------------------------- VALT_CONSIGNMENT_TYPE=712 -----------------------------//
  /**
   * Subtype description: Collection Consignment type
   */
  int VALC_CONSIGNMENT_TYPE_COLLECTION = 71203;

  /**
   * Subtype description: Delivery Consignment type
   */
  int VALC_CONSIGNMENT_TYPE_DELIVERY = 71202;

  /**
   * Subtype description: Received Consignment type
   */
  int VALC_CONSIGNMENT_TYPE_RECEIVED = 71201;

  /**
   * Consignment types are 712 × 100 + n: 71201 to 71203.
   */
  int VALT_CONSIGNMENT_TYPE = 712;
  //------------------------------- VALT_CONSIGNMENT_TYPE=712 -----------------------------//

  //------------------------------- Contact Reference Types (CTCT_) -----------------------------//
  int CTCT_REF_TYPE_COP = 1;

  //------------------------------- Customer Account Sections (CUAC_) -----------------------------//
  int CUAC_PROD_RESTRICT_KEY_TYPE_PRODUCT_GROUP = 1;
  /**
   * The key types are 1 for a product group and 2 for a product.
   */
  int CUAC_PROD_RESTRICT_KEY_TYPE_PRODUCT = 2;

  /**
   * These are the allowed and disallowed list values. They overlap with the key types just above
   * (both use 1 and 2), so the value alone does not say which of the two it is.
   */
  int CUAC_PROD_RESTRICT_ALLOWED_PRODUCTS = 1;
  int CUAC_PROD_RESTRICT_DISALLOWED_PRODUCTS = 2;

  //------------------------------- VALT_CACL_LINE_TYPE=760 -----------------------------//
  /**
   * Subtype description: Credit
   */
  int VALC_CACL_LINE_TYPE_CREDIT = 76004;

  /**
   * Subtype description: Payment
   */
  int VALC_CACL_LINE_TYPE_PAYMENT = 76002;

  /**
   * Subtype description: Refund
   */
  int VALC_CACL_LINE_TYPE_REFUND = 76005;

  /**
   * Subtype description: Sale
   */
  int VALC_CACL_LINE_TYPE_SALE = 76001;

  /**
   * Subtype description: Statement
   */
  int VALC_CACL_LINE_TYPE_STATEMENT = 76003;

  /**
   * Account line types are 760 × 100 + n: 76001 to 76005.
   */
  int VALT_CACL_LINE_TYPE = 760;
  //------------------------------- VALT_CACL_LINE_TYPE=760 -----------------------------//

  //------------------------------- VALT_CUSTOMER_ACCOUNT_TYPE=762 -----------------------------//
  /**
   * Subtype description: Business Customer Account
   */
  int VALC_CUAC_TYPE_BUSINESS = 76202;

  /**
   * Subtype description: I.O.U. Customer Account
   */
  int VALC_CUAC_TYPE_IOU = 76203;

  /**
   * Subtype description: Personal Customer Account
   */
  int VALC_CUAC_TYPE_PERSONAL = 76201;

  /**
   * Customer account types are 762 × 100 + n: 76201 to 76203.
   */
  int VALT_CUSTOMER_ACCOUNT_TYPE = 762;
  //------------------------------- VALT_CUSTOMER_ACCOUNT_TYPE=762 -----------------------------//

  //------------------------------- VALT_CUSTOMER_INSTRUCTIONS=750 -----------------------------//
  /**
   * Subtype description: Accept if in ICC Card and Off-Line Floor Limit < Tran Amount
   */
  int VALC_CUST_IN_ICC_FB_MS = 75002;

  /**
   * Subtype description: Accept ICC Card Transactions
   */
  int VALC_CUST_IN_ICC_TRAN = 75005;

  /**
   * Subtype description: Accept MO/TO Transactions
   */
  int VALC_CUST_IN_MOTO_TRAN = 75006;

  /**
   * Subtype description: Ignore Nasty Notes Cancellation if in CE Mode
   */
  int VALC_CUST_IN_NAST_NO_SET_CE = 75007;

  /**
   * Subtype description: Accept if PIN Entry Required in ICC Card and OFF-Line Floor Limit is >=  Tran Amount
   */
  int VALC_CUST_IN_PIN_VER_OFL = 75001;

  /**
   * Subtype description: Accept All Transactions in DO Floor Limit
   */
  int VALC_CUST_IN_SV_AT = 75004;

  /**
   * Subtype description: Accept if Signature detected on Card
   */
  int VALC_CUST_IN_SV_MS_C = 75003;

  /**
   * Customer instructions are 750 × 100 + n: 75001 to 75007.
   */
  int VALT_CUSTOMER_INSTRUCTIONS = 750;
  //------------------------------- VALT_CUSTOMER_INSTRUCTIONS=750 -----------------------------//

  //------------------------------- VALT_CUST_STATUS=480 -----------------------------//
  /**
   * Subtype description: Deleted
   */
  int VALC_CUST_STATUS_DELETED = 48003;

  /**
   * Subtype description: On Hold
   */
  int VALC_CUST_STATUS_HOLD = 48002;

  /**
   * Subtype description: Live
   */
  int VALC_CUST_STATUS_LIVE = 48001;

  /**
   * Customer statuses are 480 × 100 + n: live 48001, hold 48002, deleted 48003.
   */
  int VALT_CUST_STATUS = 480;
  //------------------------------- VALT_CUST_STATUS=480 -----------------------------//

  //------------------------------- Customer Types (CUTT_) -----------------------------//
  int CUTT_ACCOUNT = 1;
  int CUTT_INDIVIDUAL = 2;
  int CUTT_NATIONAL_ACCOUNT = 3;
  //------------------------------- VALT_CYCLE_SCRIPT_STATUS=730 -----------------------------//
  /**
   * Subtype description: Active Script Status
   */
  int VALC_CYSC_OP_STATUS_ACTIVE = 73001;

  /**
   * Subtype description: Deleted Script Status
   */
  int VALC_CYSC_OP_STATUS_DELETED = 73003;

  /**
   * Subtype description: Suspended Script Status
   */
  int VALC_CYSC_OP_STATUS_SUSPENDED = 73002;

  /**
   * Script statuses are 730 × 100 + n: 73001 to 73003.
   */
  int VALT_CYCLE_SCRIPT_STATUS = 730;
  //------------------------------- VALT_CYCLE_SCRIPT_STATUS=730 -----------------------------//

  //------------------------------- Cycle Script Types (CYST_) -----------------------------//
  int CYST_STEP_TYPE_SCRIPT = 1;
  int CYST_STEP_TYPE_TASK = 2;

  //------------------------------- Cost Price Types (COST_PRICE_) -----------------------------//
  int COST_PRICE_NORMAL = 0;
  int COST_PRICE_OVERRIDE = 1;

  //------------------------------- VALT_CUST_CONTACT=637 -----------------------------//
  int VALC_CUST_CONTACT_NONE = 63700;
  int VALC_CUST_CONTACT_PHONE = 63701;
  int VALC_CUST_CONTACT_EMAIL = 63702;
  int VALC_CUST_CONTACT_FAX = 63703;
  int VALC_CUST_CONTACT_LETTER = 63704;
  /**
   * Customer-contact codes are 637 × 100 + n. "None" uses index 00, so the range is 63700 to
   * 63704.
   */
  int VALT_CUST_CONTACT = 637;
  //------------------------------- VALT_CUST_CONTACT=637 -----------------------------//

  int VALT_COP_DOCUMENTS = 638;

  //------------------------------- Customer Question Reply Formats (CQUE_) -----------------------------//
  int CQUE_REPLY_FORMAT_NUMERIC = 1;
  int CQUE_REPLY_FORMAT_CHARACTER = 2;
  int CQUE_REPLY_FORMAT_DATE = 3;

  //------------------------------- Database Actions -----------------------------//
  // The following enumerations are used by the interface between application 
  // logic functions and database handling functions.  Typically, application
  // logic will use these definitions to indicate what database action it would
  // like to be performed.
  /**
   * Purpose of action: Create Record
   */
  int DATABASE_ACTION_CREATE = 1;

  /**
   * Purpose of action: Delete Record
   */
  int DATABASE_ACTION_DELETE = 2;

  /**
   * Purpose of action: Update Record
   */
  int DATABASE_ACTION_UPDATE = 3;
  //------------------------------- Database Actions -----------------------------//

  //------------------------------- Date Bases (DATB_) -----------------------------//
  int DATB_YEAR = 1;
  int DATB_MONTH = 2;
  int DATB_WEEK = 3;
  int DATB_TRADING_DAY = 4;
  int DATB_RUN_END_OF_DAY_JOBS = 5;
  int DATB_RUN_END_OF_WEEK_JOBS = 6;
  int DATB_RUN_END_OF_MONTH_JOBS = 7;
  int DATB_RUN_END_OF_YEAR_JOBS = 8;
  /**
   * The quarter, half-year and two-week bases come after the job codes 5 to 8, so sorting DATB_
   * values does not order them by period length.
   */
  int DATB_QUARTER = 9;
  int DATB_HALFYEAR = 10;
  int DATB_BIWEEK = 11;
  //------------------------------- Date Bases (DATB_) -----------------------------//

  //------------------------------- Delivery Result Codes (DELC_) -----------------------------//
  public static final int DELC_SUCCESS = 1;
  /**
   * Every field of an interface is implicitly public static final, so the explicit modifiers on
   * these and later fields make no difference.
   */
  public static final int DELC_APPLICATION_REFUSED = 2;
  public static final int DELC_TRANSMITTABLE = 3;
  public static final int DELC_TRANSMITTED = 4;
  public static final int DELC_CACHE_BUILD_REQUIRED = 5;
  /**
   * Where a DELC_ name matches a DEDE_ name, the values match too: unreachable host 10, unknown
   * host 11, packaged 12 and no cache 14. The exception is 5, which is CACHE_BUILD_REQUIRED here
   * but APPLIED_WITH_ERRORS in DEDE_, so never convert between the two families by value at 5.
   * DELC_ has no constant at 6 to 9 or 13.
   */
  public static final int DELC_UNREACHABLE_HOST = 10;
  public static final int DELC_UNKNOWN_HOST = 11;
  public static final int DELC_PACKAGED = 12;
  public static final int DELC_NO_CACHE = 14;
  //------------------------------- Delivery Result Codes (DELC_) -----------------------------//

  //------------------------------- Delivery Status Types (DELS_) -----------------------------//
  public static final int DELS_MONITOR_OWNED = 1;
  public static final int DELS_DELIVERABLE = 2;
  public static final int DELS_TRANSMITTABLE = 3;
  public static final int DELS_TRANSMITTED = 4;
  public static final int DELS_DELETED = 5;


  // Delivery Result Types (DEDE_)
  public static final int DEDE_SUCCESS = 1;
  public static final int DEDE_APPLICATION_REFUSED = 2;
  public static final int DEDE_TRANSMITTABLE = 3;
  public static final int DEDE_TRANSMITTED = 4;
  /**
   * This shares 5 with DELC_CACHE_BUILD_REQUIRED, although the meaning differs.
   */
  public static final int DEDE_APPLIED_WITH_ERRORS = 5;
  public static final int DEDE_UNREACHABLE_HOST = 10;
  public static final int DEDE_PACKAGED = 12;
  /**
   * 13 is the value DELC_ leaves unused; only the DEDE_ family has a sequence-out-of-step result.
   */
  public static final int DEDE_SEQUENCE_OUT_OF_STEP = 13;
  public static final int DEDE_NO_CACHE = 14;
  /**
   * Unknown host is 11, placed after 14, so the DEDE_ declaration order is not numeric.
   */
  public static final int DEDE_UNKNOWN_HOST = 11;
  //--------------------------- Delivery Result Types (DEDE_) ------------------------//

  //------------------------------- VALT_DENL_STATUS=710 -----------------------------//
  int VALC_DENL_STATUS_AWAITED = 71001;
  int VALC_DENL_STATUS_RECEIVED = 71002;
  int VALC_DENL_STATUS_PARTIAL_RECEIVED = 71003;
  int VALC_DENL_STATUS_TAKEN_ONTO_STOCK = 71004;
  int VALC_DENL_STATUS_PARTIAL_DESPATCHED = 71005;
  /**
   * The delivery-note line statuses under 710 use the same five names, in the same index order, as
   * the header statuses under 709. For example, received is 71002 here and 70902 there.
   */
  int VALT_DENL_STATUS = 710;
  //------------------------------- VALT_DENL_STATUS=710 -----------------------------//

  //------------------------------- VALT_DELN_METHOD_RAISED=708 -----------------------------//
  int VALC_DELN_METHOD_RAISED_AUTO_HOST = 70801;
  int VALC_DELN_METHOD_RAISED_AUTO_WHSE = 70802;
  int VALC_DELN_METHOD_RAISED_MAN_WHSE = 70803;
  int VALC_DELN_METHOD_RAISED_SUPPLIER = 70804;
  int VALC_DELN_METHOD_RAISED_MAN_SALES_DEPT = 70805;
  /**
   * The raising methods are 708 × 100 + n: 70801 to 70805.
   */
  int VALT_DELN_METHOD_RAISED = 708;
  //------------------------------- VALT_DELN_METHOD_RAISED=708 -----------------------------//

  //------------------------------- VALT_DELN_STATUS=709 -----------------------------//
  int VALC_DELN_STATUS_AWAITED = 70901;
  int VALC_DELN_STATUS_RECEIVED = 70902;
  int VALC_DELN_STATUS_PARTIAL_RECEIVED = 70903;
  int VALC_DELN_STATUS_TAKEN_ONTO_STOCK = 70904;
  int VALC_DELN_STATUS_PARTIAL_DESPATCHED = 70905;
  /**
   * These five names repeat the VALT_DENL_STATUS group with 709 in place of 710.
   */
  int VALT_DELN_STATUS = 709;
  //------------------------------- VALT_DELN_STATUS=709 -----------------------------//

  //------------------------------- Delivery Note Stock Take-On (DELN_STOCK_TAKE_ON_) -----------------------------//
  int DELN_STOCK_TAKE_ON_AUTOMATIC = 1;
  int DELN_STOCK_TAKE_ON_MANUAL = 2;
  int DELN_STOCK_TAKE_ON_SCHEDULED = 3;
  int DELN_STOCK_TAKE_ON_MANUAL_ALL_CONSIGNMENTS = 4;

  //------------------------------- Delivery Note Types (DELN_TYPE_) -----------------------------//
  int DELN_TYPE_STANDARD = 1;
  int DELN_TYPE_TRANSFER_FROM_STORAGE = 2;

  //------------------------------- VALT_DEPARTMENT_STATUS=200 -----------------------------//
  /**
   * Subtype description: Store closed for trading
   */
  int VALC_DEPT_STAT_CLOSED = 20005;

  /**
   * Subtype description: Store set up for merchandising
   */
  int VALC_DEPT_STAT_MERCHANDISING = 20004;

  /**
   * Subtype description: Store set up for pre-trading
   */
  int VALC_DEPT_STAT_PRE_TRADING = 20002;

  /**
   * Subtype description: Store conducting stock take
   */
  int VALC_DEPT_STAT_STOCKTAKING = 20003;

  /**
   * Subtype description: Store trading in progress
   */
  int VALC_DEPT_STAT_TRADING = 20001;

  /**
   * Department statuses are 200 × 100 + n: 20001 to 20005.
   */
  int VALT_DEPARTMENT_STATUS = 200;
  //------------------------------- VALT_DEPARTMENT_STATUS=200 -----------------------------//

  //------------------------------- DGRP_ Section Groups -----------------------------//
  public static final int DGRP_REPORTING = 1;   // Presented on reports
  public static final int DGRP_PRICING = 2;     // Presented in Price Changes
  public static final int DGRP_CONFIGURATION = 3; // Presented in Device Config
  //------------------------------- DGRP_ Section Groups -----------------------------//

  //------------------------------- VALT_DEVICE_STATUS=135 -----------------------------//
  /**
   * Subtype description: Data Upload Complete
   */
  int VALC_DEVICE_STATUS_DATA_UPLOAD_COMPLETE = 13501;

  /**
   * Subtype description: Data Upload Failure
   */
  int VALC_DEVICE_STATUS_DATA_UPLOAD_FAILURE = 13502;

  /**
   * Device statuses are 135 × 100 + n: 13501 and 13502.
   */
  int VALT_DEVICE_STATUS = 135;
  //------------------------------- VALT_DEVICE_STATUS=135 -----------------------------//

  //------------------------------- VALT_DEVICE_TYPE=130 -----------------------------//
  /**
   * Subtype description: Delivery Server
   */
  int VALC_DEVICE_TYPE_DELIVERY_SERVER = 1305;

  /**
   * Subtype description: External Till
   */
  int VALC_DEVICE_TYPE_EXT_TILL = 1306;
  //Forecourt
  /**
   * Subtype description: Forecourt Controller
   */
  int VALC_DEVICE_TYPE_FORECOURT_CONTROLLER = 13012;

  /**
   * Subtype description: Fuel Pump
   */
  int VALC_DEVICE_TYPE_FUEL_PUMP = 1309;

  /**
   * Subtype description: Fuel Nozzle
   */
  int VALC_DEVICE_TYPE_NOZZLE = 13010;

  /**
   * Subtype description: Fueling Dispenser
   */
  int VALC_DEVICE_TYPE_FUELING_POINT = 13014;

  /**
   * Subtype description: Mobile Wireless Data Collector
   */
  int VALC_DEVICE_TYPE_PDT = 1308;

  /**
   * Subtype description: Printer
   */
  int VALC_DEVICE_TYPE_PRINTER = 1307;

  /**
   * Subtype description: Safe
   */
  int VALC_DEVICE_TYPE_SAFE = 1303;

  /**
   * Subtype description: Scale
   */
  int VALC_DEVICE_TYPE_SCALE = 1304;

  /**
   * Subtype description: Fuel Tank Gauge
   */
  int VALC_DEVICE_TYPE_TANK_GAUGE = 13011;

  /**
   * Subtype description: Electronic Till
   */
  int VALC_DEVICE_TYPE_TILL = 1301;

  /**
   * Subtype description: Fuel Totaliser
   */
  int VALC_DEVICE_TYPE_TOTALISER = 13013;

  /**
   * Subtype description: PC Workstation
   */
  int VALC_DEVICE_TYPE_WORKSTATION = 1302;

  /**
   * The device-type codes do not share one formula. Types 1 to 9 are 130 × 10 + n, for example
   * 1301 for the till and 1309 for the fuel pump. Types 10 to 14 are 130 × 100 + n, for example
   * 13010 for the nozzle and 13014 for the fuelling point. A range test such as code / 100 == 130
   * therefore matches 13010 to 13014 but misses 1301 to 1309, so match each constant on its own.
   */
  int VALT_DEVICE_TYPE = 130;
  //------------------------------- VALT_DEVICE_TYPE=130 -----------------------------//

  //------------------------------- DSCD_ Discount Types -----------------------------//
  public static final int DSCD_PCT_LINE = 1; // Price: Percent at Line
  public static final int DSCD_VALUE_LINE = 2; // Price: Value at Line
  public static final int DSCD_PCT_TRANSACTION = 3; // Price: Percent at Transaction
  public static final int DSCD_VALUE_TRANSACTION = 4; // Price: Value at Transaction
  public static final int DSCD_PRICE_OVERRIDE = 5; // Price: Price Override at Product
  public static final int DSCD_PCT_TRANS_AT_LINE = 6; // Price: Percent at Line Allocated at Transaction

  /**
   * Price: Value at Line Allocated at Transaction
   */
  public static final int DSCD_VALUE_TRANS_AT_LINE = 7;

  public static final int DSCD_PRICE_AMEND_ON_LINE = 8; // Price: Amend Price at Line (Post-Sale)
  public static final int DSCD_POST_SALE_VALUE_LINE = 9; // Price: Value at Line (Post-Sale)
  public static final int DSCD_PCT_PROMOTION = 10; // Promotion: Percent at Product
  public static final int DSCD_VALUE_PROMOTION = 11; // Promotion: Value at Product
  public static final int DSCD_REDUCTION_PROMOTION = 12; // Promotion: Value at Product
  public static final int DSCD_LOYALTY_PROMOTION = 13; // Promotion: Loyalty Discount

  public static final int DSCD_MARKDOWN_PROMOTION = 14; // Promotion: Markdown Promotion

  public static final int DSCD_BUNDLE_PROMOTION = 15; // Promotion: Bundle Discount    
  /**
   * Each "with enforcement" discount type is the matching promotion type above plus 6: percent 10
   * becomes 16, value 11 becomes 17, reduction 12 becomes 18, loyalty 13 becomes 19, markdown 14
   * becomes 20 and bundle 15 becomes 21.
   */
  public static final int DSCD_ITEM_PCT_PROMOTION = 16; // Promotion: Percent at Product with enforcement
  public static final int DSCD_ITEM_VALUE_PROMOTION = 17; // Promotion: Value at Product with enforcement
  public static final int DSCD_ITEM_REDUCTION_PROMOTION = 18; // Promotion: Value at Product with enforcement
  public static final int DSCD_ITEM_LOYALTY_PROMOTION = 19; // Promotion: Loyalty with enforcement
  public static final int DSCD_ITEM_MARKDOWN_PROMOTION = 20; // Promotion: Markdown Promotion with enforcement
  public static final int DSCD_ITEM_BUNDLE_PROMOTION = 21; // Promotion: Bundle Discount with enforcement
  //------------------------------- DSCD_ Discount Types -----------------------------//

  //------------------------------- Discount Owner Types -----------------------------//
  public static final int DISCOUNT_OWNER_TYPE_CUSTOMER_ORDER = 1;
  public static final int DISCOUNT_OWNER_TYPE_PURCHASE_ORDER = 2;
  //------------------------------- Discount Owner Types -----------------------------//

  //------------------------------- DSTY_ Transaction Section Types -----------------------------//
  public static final int DSTY_LINE = 1;  // Each transaction record contains one line item
  public static final int DSTY_TRANSACTION = 2;  // Each transaction record contains transaction total
  
  /**
   * Price Override (Discount) applied to line at POS<br>
   * One or more records each with 1 price override for each discount event/incident.<br>
   * This differs from DSTY_TRANSACTION_ON_LINE in that in this case we do not want to lose any
   * information about override when discount was off the line not off the transaction.
   */
  public static final int DSTY_PRICE_OVERRIDE = 3;

  /**
   * Price override (discount) applied at transaction line level<br>
   * One record each containing 1 tx discount allocated to line only.<br>
   */
  public static final int DSTY_TRANSACTION_ON_LINE = 4;
  public static final int DSTY_PROMOTION = 5; // Each promotions transaction line contains the promotion and the TIDI allocated against the promo
  public static final int DSTY_PRICE_AMEND_DURING = 6; // When a reason of Price Amend is found during the Transaction
  public static final int DSTY_PRICE_AMEND_POST = 7; // When a reason of Price Amend is found after the Transaction
  //------------------------------- DSTY_ Transaction Section Types -----------------------------//

  //------------------------------- DSCT_ Discount Levels -----------------------------//

  public static final int DSCT_LEVEL_LINE = 2;
  public static final int DSCT_LEVEL_HEADER = 1;
  //------------------------------- DSCT_ Discount Levels -----------------------------//

  //------------------------------- Delivery Note Line Types (DINL_) -----------------------------//

  public final static int DINL_DOC_TYPE_DELIVERY_NOTE = 1;
  public final static int DINL_DOC_TYPE_CUSTOMER_RETURN = 2;
  public final static int DINL_DOC_TYPE_GOODS_IN = 3;
  public final static int DINL_DOC_TYPE_PURCHASE_ORDER = 4;
  //------------------------------- Delivery Note Line Types (DINL_) -----------------------------//

  //------------------------------- VALT_DISPATCH_NOTE_LINE_STATUS=703 -----------------------------//
  /**
   * Subtype description: Cancelled Line Status
   */
  int VALC_DISPATCH_NOTE_LINE_STATUS_CANCELLED = 70305;

  /**
   * Subtype description: Despatched Line Status
   */
  int VALC_DISPATCH_NOTE_LINE_STATUS_DISPATCHED = 70304;

  /**
   * Subtype description: In Preparation Line Status
   */
  int VALC_DISPATCH_NOTE_LINE_STATUS_IN_PREP = 70302;

  /**
   * Subtype description: New Line Status
   */
  int VALC_DISPATCH_NOTE_LINE_STATUS_NEW = 70301;

  /**
   * Subtype description: Ready Line Status
   */
  int VALC_DISPATCH_NOTE_LINE_STATUS_READY = 70303;

  /**
   * Line statuses are 703 × 100 + n, from 70301 (new) to 70305 (cancelled).
   */
  int VALT_DISPATCH_NOTE_LINE_STATUS = 703;
  //------------------------------- VALT_DISPATCH_NOTE_LINE_STATUS=703 -----------------------------//

  //------------------------------- VALT_DISN_METHOD_RAISED=715 -----------------------------//
  int VALC_DISN_METHOD_RAISED_AUTO_HOST = 71501;
  int VALC_DISN_METHOD_RAISED_MAN_STORE = 71502;
  /**
   * Dispatch-note raising methods are 715 × 100 + n: 71501 and 71502.
   */
  int VALT_DISN_METHOD_RAISED = 715;
  //------------------------------- VALT_DISN_METHOD_RAISED=715 -----------------------------//


  //------------------------------- VALT_DISPATCH_NOTE_STATUS=702 -----------------------------//
  /**
   * Subtype description: Cancelled Delivery Status
   */
  int VALC_DISPATCH_NOTE_STATUS_CANCELLED = 70205;

  /**
   * Subtype description: Dispatch Delivery Status
   */
  int VALC_DISPATCH_NOTE_STATUS_DISPATCHED = 70204;

  /**
   * Subtype description: In Preparation Delivery Status
   */
  int VALC_DISPATCH_NOTE_STATUS_IN_PREP = 70202;

  /**
   * Subtype description: New Delivery Status
   */
  int VALC_DISPATCH_NOTE_STATUS_NEW = 70201;

  /**
   * Subtype description: Ready Delivery Status
   */
  int VALC_DISPATCH_NOTE_STATUS_READY = 70203;

  /**
   * The dispatch-note header statuses use the same five names, in the same index order, as the
   * line statuses under 703. For example, dispatched is 70204 here and 70304 on a line.
   */
  int VALT_DISPATCH_NOTE_STATUS = 702;
  //------------------------------- VALT_DISPATCH_NOTE_STATUS=702 -----------------------------//

  //------------------------------- VALT_DIST_ADVICE_NOTE_LINE_STATUS=733 -----------------------------//
  /**
   * Subtype Description: New REPLEN Advice Note Line
   */
  public static final int VALC_DIAL_STATUS_NEW = 73301;

  /**
   * Subtype Description: Updated REPLEN Advice Note Line
   */
  public static final int VALC_DIAL_STATUS_UPDATED = 73302;
  /**
   * Subtype Description: Processed REPLEN Advice Note Line
   */
  public static final int VALC_DIAL_STATUS_PROCESSED = 73303;

  /**
   * Distribution advice note line statuses are 733 × 100 + n, and they parallel the header
   * statuses under 732, so new is 73301 for a line and 73201 for a header.
   */
  int VALT_DIST_ADVICE_NOTE_LINE_STATUS = 733;
  //------------------------------- VALT_DIST_ADVICE_NOTE_LINE_STATUS=733 -----------------------------//

  //------------------------------- VALT_DIST_ADVICE_NOTE_STATUS=732 -----------------------------//
  /**
   * Subtype Description: New REPLEN Advice Note
   */
  public static final int VALC_DIAN_STATUS_NEW = 73201;

  /**
   * Subtype Description: Updated REPLEN Advice Note
   */
  public static final int VALC_DIAN_STATUS_UPDATED = 73202;
  /**
   * Subtype Description: Processed REPLEN Advice Note
   */
  public static final int VALC_DIAN_STATUS_PROCESSED = 73203;

  /**
   * Header statuses are 732 × 100 + n: 73201, 73202 and 73203.
   */
  int VALT_DIST_ADVICE_NOTE_STATUS = 732;
  //------------------------------- VALT_DIST_ADVICE_NOTE_STATUS=732 -----------------------------//

  //------------------------------- Distribution Advice Note Types (DIAN_TYPE_) -----------------------------//
  /**
   * Subtype Description: Planning Distribution Advice Note Type
   */
  public static final int DIAN_TYPE_PLANNING = 1;

  public static final int DIAN_TYPE_SUGGESTED_STOCK = 2;
  //------------------------------- Distribution Advice Note Types (DIAN_TYPE_) -----------------------------//

  //------------------------------- Device-to-Device Link Types -----------------------------//
  int VALC_DDVL_LINK_TYPE_WORKSTATION_PRINTER = 9001;
  int VALC_DDVL_LINK_TYPE_AUTHORISATION = 9002;
  int VALC_DDVL_LINK_TYPE_ACCEPT_PAYMENT = 9003;
  int VALC_DDVL_LINK_TYPE_LOGIN = 9004;
  /**
   * Link types are 90 × 100 + n: 9001 to 9004.
   */
  int VALT_DDVL_LINK_TYPE = 90;
  //------------------------------- VALT_DDVL_LINK_TYPE=90 -----------------------------//

  //------------------------------- VALT_DISPLAY_FIXTURE_TYPE=630 -----------------------------//
  int VALC_DISPLAY_FIXTURE_BASKET = 63008;
  int VALC_DISPLAY_FIXTURE_BLOCK = 63006;
  int VALC_DISPLAY_FIXTURE_CHEST = 63003;
  int VALC_DISPLAY_FIXTURE_COMPLEX = 63009;
  int VALC_DISPLAY_FIXTURE_CROSSBAR = 63005;
  int VALC_DISPLAY_FIXTURE_NORMAL_BAR = 63007;
  int VALC_DISPLAY_FIXTURE_PEGBOARD = 63002;
  int VALC_DISPLAY_FIXTURE_SHELF = 63001;
  int VALC_DISPLAY_FIXTURE_SLOTWALL = 63004;
  /**
   * Fixture types are 630 × 100 + n, from 63001 to 63009.
   */
  int VALT_DISPLAY_FIXTURE_TYPE = 630;
  //------------------------------- VALT_DISPLAY_FIXTURE_TYPE=630 -----------------------------//

  //------------------------------- VALT_INFO_LINE_EXT_WARRANTY=160 -----------------------------//
  /**
   * Subtype description: Extended Warranty Category
   */
  int VALC_INFO_LN_EXT_WRNTY_CATEGORY = 16009;

  /**
   * Subtype description: Extended Warranty Description
   */
  int VALC_INFO_LN_EXT_WRNTY_DESC = 16003;
  /**
   * Subtype description: Extended Warranty Duration Code
   */
  int VALC_INFO_LN_EXT_WRNTY_DURATION = 16006;

  /**
   * Subtype description: Extended Warranty Plu Code
   */
  int VALC_INFO_LN_EXT_WRNTY_PLU_CODE = 16014;

  /**
   * Subtype description: Extended Warranty Price
   */
  int VALC_INFO_LN_EXT_WRNTY_PRICE = 16005;

  /**
   * Subtype description: Extended Warranty Product Make
   */
  int VALC_INFO_LN_EXT_WRNTY_PROD_MAKE = 16001;

  /**
   * Subtype description: Extended Warranty Product Model
   */
  int VALC_INFO_LN_EXT_WRNTY_PROD_MODEL = 16002;

  /**
   * Subtype description: Extended Warranty Purchase Branch
   */
  int VALC_INFO_LN_EXT_WRNTY_PURCH_BRCH = 16012;

  /**
   * Subtype description: Extended Warranty Purchase Date
   */
  int VALC_INFO_LN_EXT_WRNTY_PURCH_DATE = 16010;

  /**
   * Subtype description: Extended Warranty Receipt Number
   */
  int VALC_INFO_LN_EXT_WRNTY_RECEIPT_NO = 16011;

  /**
   * Subtype description: Extended Warranty Reference Number
   */
  int VALC_INFO_LN_EXT_WRNTY_REF_NO = 16008;

  /**
   * Subtype description: Extended Warranty Serial Number
   */
  int VALC_INFO_LN_EXT_WRNTY_SERIAL_NO = 16004;

  /**
   * Subtype description: Extended Warranty SKU Code
   */
  int VALC_INFO_LN_EXT_WRNTY_SKU_CODE = 16013;

  /**
   * Subtype description: Extended Warranty Start Date
   */
  int VALC_INFO_LN_EXT_WRNTY_START_DATE = 16007;

  /**
   * Extended-warranty info lines are 160 × 100 + n, from 16001 to 16014, declared out of numeric
   * order.
   */
  int VALT_INFO_LINE_EXT_WARRANTY = 160;
  //------------------------------- VALT_INFO_LINE_EXT_WARRANTY=160 -----------------------------//

  //------------------------------- VALT_INFO_LINE_FAULT_LOG=300 -----------------------------//
  /**
   * Subtype description: Administration Level Fault Log Authorisation Code
   */
  int VALC_INFO_LN_FAULT_LOG_AUTH_CODE = 3005;

  /**
   * Subtype description: Administration Level Fault Log Reason Code
   */
  int VALC_INFO_LN_FAULT_LOG_REASON_CODE = 3002;

  /**
   * Subtype description: Administration Level Fault Log Reason Type
   */
  int VALC_INFO_LN_FAULT_LOG_REASON_TYPE = 3001;

  /**
   * Subtype description: Administration Level Fault Log Sub Reason Code
   */
  int VALC_INFO_LN_FAULT_LOG_SUB_REASON_CODE = 3003;

  /**
   * Subtype description: Administration Level Fault Log Free Text
   */
  int VALC_INFO_LN_FAULT_LOG_TEXT = 3004;

  /**
   * This group uses 300 × 10 + n rather than × 100, so the reason type is 3001 and the free text
   * is 3005. A prefix test on "300" followed by two digits would find nothing here.
   */
  int VALT_INFO_LINE_FAULT_LOG = 300;
  //------------------------------- VALT_INFO_LINE_FAULT_LOG=300 -----------------------------//

  //------------------------------- Dropdown Flexibilities -----------------------------//
  public static final int FLEX_CUSTOMER = 1;
  public static final int FLEX_SUPPLIER = 2;
  //------------------------------- Dropdown Flexibilities -----------------------------//

  //------------------------------- Outlet FC Options (OUTL_FC_) -----------------------------//
  int OUTL_FC_NEVER = 1;
  int OUTL_FC_OPTIONAL = 2;
  int OUTL_FC_ALWAYS = 3;

  //------------------------------- VALT_FLIGHT_STATUS=770 -----------------------------//
  /**
   * Subtype description: Active Flight Status
   */
  int VALC_FLGT_STAT_ACTIVE = 77000;

  /**
   * Subtype description: Inactive Flight Status
   */
  int VALC_FLGT_STAT_INACTIVE = 77001;

  /**
   * Flight statuses start at index 00, so active is 77000 and inactive is 77001.
   */
  int VALT_FLIGHT_STATUS = 770;
  //------------------------------- VALT_FLIGHT_STATUS=770 -----------------------------//

  //------------------------------- VALT_FLOAT_ENTRY_TYPE=490 -----------------------------//
  /**
   * Subtype description: Fixed Float Calculation: Quantity and Denomination
   */
  int VALC_FLOAT_ENTRY_TYPE_QTY_DENOM = 49002;

  /**
   * Subtype description: Fixed Float Calculation: Total
   */
  int VALC_FLOAT_ENTRY_TYPE_TOT_VALUE = 49001;

  /**
   * Subtype description: Fixed Float Calculation: Value and Denomination
   */
  int VALC_FLOAT_ENTRY_TYPE_VAL_DENOM = 49003;

  /**
   * The float entry types are 490 × 100 + n. Index 01 is the total, 02 quantity and denomination,
   * and 03 value and denomination, the same order as in the declare types under 520.
   */
  int VALT_FLOAT_ENTRY_TYPE = 490;
  //------------------------------- VALT_FLOAT_ENTRY_TYPE=490 -----------------------------//

  //------------------------------- VALT_FULFIL_TYPE=628 -----------------------------//
  /**
   * Subtype description: Order Delivery
   */
  int VALC_FULFIL_TYPE_ORDER_DELIVERY = 62805;

  /**
   * Subtype description: Order Pickup
   */
  int VALC_FULFIL_TYPE_ORDER_PICKUP = 62804;

  /**
   * Subtype description: Sale Delivery
   */
  int VALC_FULFIL_TYPE_SALE_DELIVERY = 62803;

  /**
   * Subtype description: Sale Pickup
   */
  int VALC_FULFIL_TYPE_SALE_PICKUP = 62802;

  /**
   * Subtype description: Sale Take Away
   */
  int VALC_FULFIL_TYPE_SALE_TAKE_AWAY = 62801;

  /**
   * Fulfilment types are 628 × 100 + n: 62801 to 62805.
   */
  int VALT_FULFIL_TYPE = 628;
  //------------------------------- VALT_FULFIL_TYPE=628 -----------------------------//

  //------------------------------- Group Currency Types (GRCU_) -----------------------------//
  int GRCU_DEFAULT_CURRENCY = 10;
  /**
   * Currency roles step by ten: default 10, alternate 20, legacy 30.
   */
  int GRCU_ALTERNATE_CURRENCY = 20;
  int GRCU_LEGACY_CURRENCY = 30;

  //------------------------------- GROUP_COUNTRY_MEMBERSHIP Constants (GROU_) -----------------------------//
  public static final int GROU_OPERATES_IN = 1;
  public static final int GROU_HOME = 2;
  //------------------------------- GROUP_COUNTRY_MEMBERSHIP Constants (GROU_) -----------------------------//

  /**
   * Group Type: Continent
   */
  public static final int GRT_CONTINENT = 1;

  /**
   * Group Type: Country
   */
  public static final int GRT_COUNTRY = 2;

  /**
   * Group Type: County
   */
  public static final int GRT_COUNTY = 3;

  /**
   * Group Type: Mall
   */
  public static final int GRT_MALL = 4;

  /**
   * Group Type: State
   */
  public static final int GRT_STATE = 5;

  /**
   * Group Type: Territory
   */
  public static final int GRT_TERRITORY = 6;

  /**
   * Group Type: User-Defined
   */
  public static final int GRT_USER_DEFINED = 0;

  //------------------------------- VALT_GOODS_IN_HEADER_STATUS=775 -----------------------------//
  /**
   * Subtype description: Complete Header Status
   */
  int VALC_GOODS_IN_HEADER_STATUS_COMPLETE = 77503;

  /**
   * Subtype description: Confirmed Header Status
   */
  int VALC_GOODS_IN_HEADER_STATUS_CONFIRMED = 77502;

  /**
   * Subtype description: Hold Header Status
   */
  int VALC_GOODS_IN_HEADER_STATUS_HOLD = 77501;

  /**
   * Goods-in header statuses are 775 × 100 + n: hold 01, confirmed 02, complete 03.
   */
  int VALT_GOODS_IN_HEADER_STATUS = 775;
  //------------------------------- VALT_GOODS_IN_HEADER_STATUS=775 -----------------------------//

  //------------------------------- VALT_GOODS_IN_LINE_STATUS=776 -----------------------------//
  /**
   * Subtype description: Complete Line Status
   */
  int VALC_GOODS_IN_LINE_STATUS_COMPLETE = 77603;

  /**
   * Subtype description: Confirmed Line Status
   */
  int VALC_GOODS_IN_LINE_STATUS_CONFIRMED = 77602;

  /**
   * Subtype description: Hold Line Status
   */
  int VALC_GOODS_IN_LINE_STATUS_HOLD = 77601;

  /**
   * Goods-in line statuses reuse the header order under 775 with 776 in place of it, so hold is
   * 77601 and complete is 77603.
   */
  int VALT_GOODS_IN_LINE_STATUS = 776;
  //------------------------------- VALT_GOODS_IN_LINE_STATUS=776 -----------------------------//

  //------------------------------- Hot Card Sources (HOTC_) -----------------------------//
  /**
   * Subtype description: ACQUIRER
   */
  int HOTC_SOURCE_ACQUIRER = 2;

  /**
   * Subtype description: BANK
   */
  int HOTC_SOURCE_BANK = 1;

  /**
   * Subtype description: INTERNAL
   */
  int HOTC_SOURCE_INTERNAL = 3;
  //------------------------------- Hot Card Sources (HOTC_) -----------------------------//

  //------------------------------- VALT_INFO_LN_CUSTOMER_INFORMATION=50 -----------------------------//
  /**
   * Subtype description: Customer Information Questions
   */
  int VALC_INFO_LN_CUSTOMER_INFORMATION_QUESTIONS = 5001;

  /**
   * This single subtype is 50 × 100 + 1 = 5001.
   */
  int VALT_INFO_LN_CUSTOMER_INFORMATION = 50;
  //------------------------------- VALT_INFO_LN_CUSTOMER_INFORMATION=50 -----------------------------//

  //------------------------------- SINH_ Invoice Types -----------------------------//
  public static final int SINH_INV_TYPE_CUSTOMER_ACCOUNT = 1;
  //-------------------------------  SINH_ Invoice Types -----------------------------//

  /**
   * System Maximum Date
   */
  public static final String SYS_MAX_DATE = "99991230";
  
  /**
   * System Maximum Date and Time
   */
  public static final String SYS_MAX_DATETIME = "9999123023595900+0000";

  //------------------------------- VALT_CLASS_PARAM_TYPE=613 -----------------------------//
  /**
   * Subtype description: Class Param Department
   */
  int VALC_CLASS_PARAM_DEPT = 61303;

  /**
   * Subtype description: Class Param Discount Code
   */
  int VALC_CLASS_PARAM_DISCOUNT_CODE = 61304;

  /**
   * Subtype description: Class Param Discount Percentage
   */
  int VALC_CLASS_PARAM_DISCOUNT_PCT = 61305;

  /**
   * Subtype description: Class Param Keyboard Input
   */
  int VALC_CLASS_PARAM_KEYBOARD_INPUT = 61308;

  /**
   * Subtype description: Class Param Plu
   */
  int VALC_CLASS_PARAM_PLU = 61302;
  /**
   * Subtype description: Class Param Reason Code
   */
  int VALC_CLASS_PARAM_REASON_CODE = 61307;

  /**
   * Subtype description: Class Param Reason Type
   */
  int VALC_CLASS_PARAM_REASON_TYPE = 61306;

  /**
   * Subtype description: Class Param Sku
   */
  int VALC_CLASS_PARAM_SKU = 61301;

  /**
   * Class parameters are 613 × 100 + n: 61301 to 61308.
   */
  int VALT_CLASS_PARAM_TYPE = 613;
  //------------------------------- VALT_CLASS_PARAM_TYPE=613 -----------------------------//


  //------------------------------- VALT_LABEL_REQUEST_REASON=764 -----------------------------//

  /**
   * Subtype description: General Request Label Reason
   */
  int VALC_LABEL_REQUEST_REASON_GENERAL_REQUEST = 76407;

  /**
   * Subtype description: Price Check Discrepancy Label Reason
   */
  int VALC_LABEL_REQUEST_REASON_PRC_CHECK_DISCREPANCY = 76405;

  /**
   * Subtype description: Price Decrease Label Reason
   */
  int VALC_LABEL_REQUEST_REASON_PRC_DECREASE = 76402;

  /**
   * Subtype description: Price Increase Label Reason
   */
  int VALC_LABEL_REQUEST_REASON_PRC_INCREASE = 76401;

  /**
   * Subtype description: Product Addition Label Reason
   */
  int VALC_LABEL_REQUEST_REASON_PROD_ADDITION = 76404;

  /**
   * Subtype description: Product Description Changed Label Reason
   */
  int VALC_LABEL_REQUEST_REASON_PROD_DESCRIPTIVE = 76403;

  /**
   * Subtype description: Promotion Label Reason
   */
  int VALC_LABEL_REQUEST_REASON_PROMOTION = 76406;

  /**
   * Subtype description: Promotion - Future Pricing Label Reason
   */
  int VALC_LABEL_REQUEST_REASON_PROMOTION_FUTUREPRICES = 76408;

  /**
   * Subtype description: Promotion - Off Promotion Markdown Label Reason
   */
  int VALC_LABEL_REQUEST_REASON_PROMOTION_OFF_PROM_MARKDOWN = 76409;

  /**
   * Label request reasons are 764 × 100 + n: 76401 to 76409.
   */
  int VALT_LABEL_REQUEST_REASON = 764;
  //------------------------------- VALT_LABEL_REQUEST_REASON=764 -----------------------------//

  //------------------------------- VALT_LABEL_REQUEST_SOURCE=763 -----------------------------//

  /**
   * Subtype description: Central Office Label Request Source
   */
  int VALC_LABEL_REQUEST_SOURCE_CENTRAL = 76301;

  /**
   * Subtype description: PDT Label Request Source
   */
  int VALC_LABEL_REQUEST_SOURCE_PDT = 76303;

  /**
   * Subtype description: Store Label Request Source
   */
  int VALC_LABEL_REQUEST_SOURCE_STORE = 76302;

  /**
   * Label request sources are 763 × 100 + n: 76301 to 76303.
   */
  int VALT_LABEL_REQUEST_SOURCE = 763;
  //------------------------------- VALT_LABEL_REQUEST_SOURCE=763 -----------------------------//

  //------------------------------- Ledger Types (LEDG_) -----------------------------//
  public static final int LEDG_TYPE_NOMINAL = 0;
  public static final int LEDG_TYPE_PURCHASE = 1;
  public static final int LEDG_TYPE_SALES = 2;
  //------------------------------- Ledger Types (LEDG_) -----------------------------//

  //------------------------------- Legacy Department Types -----------------------------//
  public static final int LVL5_TYPE_DEPOSIT_CHARGE_DEPT = 1;
  public static final int LVL5_TYPE_DEPOSIT_CHARGE_REF_DEPT = 2;
  //------------------------------- Legacy Department Types -----------------------------//

  // ------------------------------ VALT_LOCATION_CATEGORY = 787 -----------------------------//
  /**
   * Subtype ID: 78701
   * Subtype Description: Fuel Tank
   */
  int VALC_LOCATION_CAT_FUEL_TANK = 78701;

  /**
   * Location categories are 787 × 100 + n, so the fuel tank is 78701.
   */
  int VALT_LOCATION_CATEGORY = 787;
  // ------------------------------ VALT_LOCATION_CATEGORY = 787 -----------------------------//

  //------------------------------- VALT_LOCATION=330 -----------------------------//
  // Location Structure Types
  public static final int LSTT_STRUCTURE_TYPE_PHYSICAL = 1;
  /**
   * These structure types are plain values 1 and 2, not VALC codes of VALT_LOCATION, even though
   * they sit in this block.
   */
  public static final int LSTT_STRUCTURE_TYPE_RESPONSIBLE = 2;

  /**
   * Subtype description: Device Location Table Entry
   */
  int VALC_LOCATION_DEVICE = 33001;

  /**
   * Subtype description: Stock Location Table Entry
   */
  int VALC_LOCATION_STOCK = 33002;

  /**
   * The two location subtypes are 330 × 100 + n. The device-location codes below go one level
   * deeper, as 33001 × 100 + n, so checkout is 3300101 and travel agent is 3300112. A seven-digit
   * code whose first five digits are 33001 belongs to VALC_LOCATION_DEVICE.
   */
  int VALT_LOCATION = 330;
  //------------------------------- VALT_LOCATION=330 -----------------------------//

  //------------------------------- VALC_LOCATION_DEVICE=33001 -----------------------------//
  /**
   * Subtype description: Back Office Location Table Entry
   */
  int VALC_LOCATION_DEVICE_BACK_OFFICE = 3300106;

  /**
   * Subtype description: Cafeteria Location Table Entry
   */
  int VALC_LOCATION_DEVICE_CAFETERIA = 3300103;

  /**
   * Subtype description: POS Station Table Entry
   */
  int VALC_LOCATION_DEVICE_CHECKOUT = 3300101;

  /**
   * Subtype description: POS Station - ReScan Table Entry
   */
  int VALC_LOCATION_DEVICE_CHECKOUT_RE_SCAN = 3300111;

  /**
   * Subtype description: POS Station- SelfScan Table Entry
   */
  int VALC_LOCATION_DEVICE_CHECKOUT_SELF_SCAN = 3300110;

  /**
   * Subtype description: Delicatessen Location Table Entry
   */
  int VALC_LOCATION_DEVICE_DELICATESSEN = 3300104;

  /**
   * Subtype description: Media Counter Location Table Entry
   */
  int VALC_LOCATION_DEVICE_MEDIA_COUNTER = 3300108;

  /**
   * Subtype description: Off Licence Location Table Entry
   */
  int VALC_LOCATION_DEVICE_OFF_LICENCE = 3300107;

  /**
   * Subtype description: Pharmacy Counter Location Table Entry
   */
  int VALC_LOCATION_DEVICE_PHARMACY = 3300109;

  /**
   * Subtype description: Service Counter Location Table Entry
   */
  int VALC_LOCATION_DEVICE_SERVICE_COUNTER = 3300102;

  /**
   * Subtype description: Travel Location Table Entry
   */
  int VALC_LOCATION_DEVICE_TRAVEL_AGENT = 3300112;

  /**
   * Subtype description: Warehouse Location Table Entry
   */
  int VALC_LOCATION_DEVICE_WAREHOUSE = 3300105;

  //------------------------------- VALC_LOCATION_DEVICE=33001 -----------------------------//

  //------------------------------- VALT_LOYALTY_CARD_STATUS=390 -----------------------------//
  /**
   * Subtype description: Active Customer Loyalty Scheme Status
   */
  int VALC_LOYALTY_CS_ACTIVE = 39002;

  /**
   * Subtype description: Deleted Customer Loyalty Scheme Status
   */
  int VALC_LOYALTY_CS_DELETED = 39004;

  /**
   * Subtype description: Lost Customer Loyalty Scheme Status
   */
  int VALC_LOYALTY_CS_LOST = 39005;

  /**
   * Subtype description: Probationary Customer Loyalty Scheme Status
   */
  int VALC_LOYALTY_CS_PROBATIONARY = 39001;

  /**
   * Subtype description: Stolen Customer Loyalty Scheme Status
   */
  int VALC_LOYALTY_CS_STOLEN = 39006;

  /**
   * Subtype description: Suspended Customer Loyalty Scheme Status
   */
  int VALC_LOYALTY_CS_SUSPENDED = 39003;

  /**
   * Loyalty card statuses are 390 × 100 + n: 39001 to 39006.
   */
  int VALT_LOYALTY_CARD_STATUS = 390;
  //------------------------------- VALT_LOYALTY_CARD_STATUS=390 -----------------------------//

  //------------------------------- VALT_LOYALTY_CSC_REASON=410 -----------------------------//
  /**
   * Subtype description: Loyalty Card Change Reason: Expired
   */
  int VALC_LOYALTY_CSC_REASON_EXPIRED = 41004;

  /**
   * Subtype description: Loyalty Card Change Reason: Lost
   */
  int VALC_LOYALTY_CSC_REASON_LOST = 41001;

  /**
   * Subtype description: Loyalty Card Change Reason: Stolen
   */
  int VALC_LOYALTY_CSC_REASON_STOLEN = 41002;

  /**
   * Subtype description: Loyalty Card Change Reason: Temporary or Permanent
   */
  int VALC_LOYALTY_CSC_REASON_TMPPERM = 41003;

  /**
   * Loyalty card change reasons are 410 × 100 + n: 41001 to 41004.
   */
  int VALT_LOYALTY_CSC_REASON = 410;
  //------------------------------- VALT_LOYALTY_CSC_REASON=410 -----------------------------//

  //------------------------------- VALT_LOYALTY_CARD_TYPE=380 -----------------------------//
  /**
   * Subtype description: Child Loyalty
   */
  int VALC_LOYALTY_CT_CHILD = 38005;

  /**
   * Subtype description: Customer Loyalty
   */
  int VALC_LOYALTY_CT_CUSTOMER = 38001;

  /**
   * Subtype description: Employee Loyalty
   */
  int VALC_LOYALTY_CT_EMPLOYEE = 38002;

  /**
   * Subtype description: External Loyalty
   */
  int VALC_LOYALTY_CT_EXTERNAL = 38004;

  /**
   * Subtype description: Guest Loyalty
   */
  int VALC_LOYALTY_CT_GUEST = 38003;

  /**
   * Loyalty card types are 380 × 100 + n: 38001 to 38005.
   */
  int VALT_LOYALTY_CARD_TYPE = 380;
  //------------------------------- VALT_LOYALTY_CARD_TYPE=380 -----------------------------//

  // Loyalty Points Section Types
  public static final int LOYS_POINTS_HEADER = 1;
  public static final int LOYS_POINTS_HEAD_DETAIL = 2;
  public static final int LOYS_POINTS_HEAD_TXNPOINTS = 3;
  public static final int LOYS_POINTS_DETAIL = 4;
  public static final int LOYS_POINTS_TXNPOINTS = 5;

  //------------------------------- VALT_LOYALTY_REWARD_TYPE=400 -----------------------------//
  /**
   * Subtype description: Loyalty Point Reward Type: Percent
   */
  int VALC_LOYALTY_RT_PERCENT = 40002;
  
  /**
   * Subtype description: Loyalty Point Reward Type: Points
   */
  int VALC_LOYALTY_RT_POINTS = 40001;
  
  /**
   * Subtype description: Loyalty Point Reward Type: Points/Percent
   */
  int VALC_LOYALTY_RT_POINTS_PERCENT = 40003;

  /**
   * Loyalty reward types are 400 × 100 + n: 40001 to 40003.
   */
  int VALT_LOYALTY_REWARD_TYPE = 400;
  //------------------------------- VALT_LOYALTY_REWARD_TYPE=400 -----------------------------//

  //------------------------------- VALT_LOYALTY_SCHEME_TYPE=370 -----------------------------//
  /**
   * Subtype description: A Loyalty Scheme for Customers only
   */
  int VALC_LOYALTY_SCHEME_CUSTOMER = 37001;
  
  /**
   * Subtype description: A Loyalty Scheme for Staff only
   */
  int VALC_LOYALTY_SCHEME_STAFF = 37002;

  /**
   * Loyalty scheme types are 370 × 100 + n: 37001 and 37002.
   */
  int VALT_LOYALTY_SCHEME_TYPE = 370;
  //------------------------------- VALT_LOYALTY_SCHEME_TYPE=370 -----------------------------//

  // Loyalty Promotion Time Periods
  public static final int LOYP_TP_DAYS = 1;
  public static final int LOYP_TP_WEEKS = 2;
  public static final int LOYP_TP_MONTHS = 3;
  public static final int LOYP_TP_YEARS = 4;

  //------------------------------- Media Types (MEDT_) -----------------------------//
  public static final int MEDT_LOCAL_CURRENCY = 1;
  public static final int MEDT_FOREIGN_CURRENCY = 2;
  public static final int MEDT_CHEQUE = 3;
  public static final int MEDT_PLASTIC = 4;
  public static final int MEDT_CREDIT_NOTE = 5;
  public static final int MEDT_GIFT_VOUCHER = 6;
  public static final int MEDT_TRAVELLERS_CHEQUE = 7;
  public static final int MEDT_COUPON = 8;
  public static final int MEDT_ACCOUNT = 9;
  public static final int MEDT_INVOICE = 10;
  public static final int MEDT_CREDIT_AGREEMENT = 11;
  public static final int MEDT_DEPOSIT = 12;
  public static final int MEDT_OTHER_CHEQUES = 13;
  public static final int MEDT_PETTY_CASH_VOUCHER = 14;
  //------------------------------- Media Types (MEDT_) -----------------------------//

  //------------------------------- Membership Types (MEMB_) -----------------------------//
  public static final int MEMB_EEC = 1;
  public static final int MEMB_G8 = 2;
  public static final int MEMB_NAFTA = 3;
  public static final int MEMB_USER_DEFINED = 0;
  //------------------------------- Membership Types (MEMB_) -----------------------------//


  // Menu Application Types
  public static final int MENF_APP_VM = 1;
  public static final int MENF_APP_STAR = 2;

  //------------------------------- VALT_MERCHANDISE_FORMAT=614 -----------------------------//
  /**
   * Subtype description: Merchandise format 1
   */
  int VALC_MERCHANDISE_FORMAT_1 = 61401;

  /**
   * Subtype description: Half Height Flat Merchandise format
   */
  int VALC_MERCHANDISE_FORMAT_10 = 61410;

  /**
   * Subtype description: Half Height Tear Strip Merchandise format
   */
  int VALC_MERCHANDISE_FORMAT_2 = 61402;

  /**
   * Subtype description: Normal Flat Merchandise format
   */
  int VALC_MERCHANDISE_FORMAT_3 = 61403;

  /**
   * Subtype description: Normal Height Tear Strip Merchandise format
   */
  int VALC_MERCHANDISE_FORMAT_4 = 61404;

  /**
   * Subtype description: Jig Tail Merchandise format
   */
  int VALC_MERCHANDISE_FORMAT_6 = 61406;

  /**
   * Subtype description: Jig Soft Hang Tear Strip Merchandise format
   */
  int VALC_MERCHANDISE_FORMAT_7 = 61407;

  /**
   * Subtype description: Jig Stiff Hang Tear Strip Merchandise format
   */
  int VALC_MERCHANDISE_FORMAT_8 = 61408;

  /**
   * Subtype description: Jig Bin Merchandise format
   */
  int VALC_MERCHANDISE_FORMAT_9 = 61409;

  /**
   * Each merchandise format n is 61400 + n, so FORMAT_10 is 61410. No constant here takes 61405.
   */
  int VALT_MERCHANDISE_FORMAT = 614;
  //------------------------------- VALT_MERCHANDISE_FORMAT=614 -----------------------------//

  //------------------------------- VALT_MERCHANDISING_METHOD=632 -----------------------------//
  public static final int VALT_MERCHANDISING_METHOD = 632;
  //------------------------------- VALT_MERCHANDISING_METHOD=632 -----------------------------//

  //------------------------------- Movement Types (MVMT_) -----------------------------//
  public static final int MVMT_USER_DEFINED = 0;
  public static final int MVMT_FAST = 1;
  public static final int MVMT_MEDIUM = 2;
  public static final int MVMT_SLOW = 3;
  //------------------------------- Movement Types (MVMT_) -----------------------------//
  public final static String ACTION_GETADDITIONALPRODUCT = "getAdditionalProduct";
  public final static String ACTION_GETFULFILMENTENQUIRY = "getFulfilmentEnquiry";
  public final static String ACTION_GETPICKUPDATE = "getPickupDate";
  public final static String ACTION_GETRETURNPICKUPDATE = "getReturnPickupDate";
  
  public final static String ACTION_GETFREETEXTPRODUCT = "getFreeTextProduct";
  
  public final static String ACTION_UPDATEPURCHASEORDER = "updatePurchaseOrder";

  /**
   * OSJS_ holds two families with overlapping values: job kinds 1 to 7 here and job states 1 to 4
   * below. For example, OSJS_SQL_DDL and OSJS_WAITING are both 1.
   */
  public static final int OSJS_SQL_DDL = 1;
  public static final int OSJS_SQL_LOADER = 2;
  public static final int OSJS_SQL_SCRIPT = 3;
  public static final int OSJS_STORED_PROCEDURE = 4;
  public static final int OSJS_UNIX_LOG = 5;
  public static final int OSJS_UNIX_SCRIPT = 6;
  public static final int OSJS_UNIX_TAR = 7;

  /**
   * Job states 1 to 4 share their numbers with the job kinds above.
   */
  public static final int OSJS_WAITING = 1;
  public static final int OSJS_STARTED = 2;
  public static final int OSJS_COMPLETED = 3;
  public static final int OSJS_FAILED = 4;

  //------------------------------- VALT_OLEV_STATUS=607 -----------------------------//
  /**
   * Subtype description: OrderLine Event Status True/Completed
   */
  int VALC_OLEV_STATUS_COMPLETED = 60701;

  /**
   * Subtype description: OrderLine Event Status False/Failed
   */
  int VALC_OLEV_STATUS_FAILED = 60702;

  /**
   * Subtype description: OrderLine Event Status Record in Progress
   */
  int VALC_OLEV_STATUS_IN_PROGRESS = 60703;
  //------------------------------- VALT_OLEV_STATUS=607 -----------------------------//


  //------------------------------- VALT_OLEV_TYPE=608-----------------------------//
  /**
   * Subtype description: Order Line Event 3rd Party Stock Allocation
   */
  int VALC_OLEV_3RD_PTY_STK_ALLOC = 60807;
  
  /**
   * Order-line event codes in this group are listed alphabetically rather than numerically. The
   * highest value used is 60882 (ITEM_REPLACED).
   */
  int VALC_OLEV_AUTOMATIC_PAYMENT_MADE = 60845;
 
  int VALC_OLEV_AUTOMATIC_REFUND = 60847;

  /**
   * Subtype description: Order Line Event Automatic Order Cancellation
   */
  int VALC_OLEV_AUTO_CANCELLED = 60875;

  /**
   * Subtype description: Order Line Event Awaiting Delivery
   */
  int VALC_OLEV_AWAITING_DELIVERY = 60808;
  
  int VALC_OLEV_CARD_PRESENTED_AFTER_ORDER_CONFIRMED = 60856; 

  int VALC_OLEV_CHANGE_DELIVERY_ADDRESS = 60837;

  int VALC_OLEV_CHANGE_DELIVERY_DETAILS = 60841;

  int VALC_OLEV_CHANGE_DELIVERY_HEADER = 60839;

  /**
   * Subtype description: Order Line Event Check Customer Order - Delivery At Risk
   */
  int VALC_OLEV_CHECK_CUSTOMER_ORDER_DELIVERY_AT_RISK = 60867;
  /**
   * Subtype description: Order Line Event Check Customer Order - No Pickup
   */
  int VALC_OLEV_CHECK_CUSTOMER_ORDER_NO_PICKUP = 60865;
  /**
   * Subtype description: Order Line Event Check Customer Order - Overdue Delivery
   */
  int VALC_OLEV_CHECK_CUSTOMER_ORDER_OVERDUE_DELIVERY = 60866;
  /**
   * Subtype description: Order Line Event Check Customer Order - Prepare for Pickup
   */
  int VALC_OLEV_CHECK_CUSTOMER_ORDER_PREPARE_PICKUP = 60868;
  /**
   * Subtype description: Order Line Event Credit Agreement Accepted
   */
  int VALC_OLEV_CREDIT_AGREEMENT_ACCEPTED = 60881;
  
  int VALC_OLEV_CREDIT_AGREEMENT_REJECTED = 60880;

  int VALC_OLEV_CREDIT_RATING_CHECKED = 60840;

  int VALC_OLEV_CUSTOMER_CONFIRMATION = 60830;

  /**
   * Subtype description: Order Line Event Customer Contact Recorded
   */
  int VALC_OLEV_CUSTOMER_CONTACT_RECORDED = 60853;
  /**
   * Subtype description: Order Line Event Customer Verified
   */
  int VALC_OLEV_CUSTOMER_VERIFIED = 60820;
  /**
   * Subtype description: Order Line Event Delivery
   */
  int VALC_OLEV_DELIVERY = 60809;
  /**
   * Subtype description: Order Line Event Delivery Address Verified
   */
  int VALC_OLEV_DELIVERY_ADDRESS_VERIFIED = 60821;
  /**
   * Subtype description: Order Line Event Delivery Being Arranged by Customer
   */
  int VALC_OLEV_DELIVERY_BEING_ARRANGED = 60806;
  
  int VALC_OLEV_DELIVERY_DATE_TIME_VERIFIED = 60803;

  /**
   * Subtype description: Order Line Event Delivery Date Unlikely To Be Met
   */
  int VALC_OLEV_DELIVERY_DATE_UNLIKELY_TO_BE_MET = 60855;
  /**
   * Subtype description: Order Line Event Delivery Failed
   */
  int VALC_OLEV_DELIVERY_FAILED = 60816;
  /**
   * Subtype description: Order Line Event Delivery in Progress
   */
  int VALC_OLEV_DELIVERY_IN_PROGRESS = 60827;
  /**
   * Subtype description: Order Line Event Delivery Refused
   */
  int VALC_OLEV_DELIVERY_REFUSED = 60817;

  int VALC_OLEV_DRIVER_DISCOUNT = 60828;

  /**
   * Subtype description: Order Line Event Fulfilment Confirmed
   */
  int VALC_OLEV_FULFILMENT_CONFIRMED = 60805;
  /**
   * Subtype description: Order Line Event Fulfilment Failure
   */
  int VALC_OLEV_FULFILMENT_FAILURE = 60818;
  /**
   * Subtype description: Order Line Event Fulfilment Rejected
   */
  int VALC_OLEV_FULFILMENT_REJECTED = 60819;
  /**
   * Subtype description: Order Line Event Fulfil Delivery
   */
  int VALC_OLEV_FULFIL_DELIVERY = 60813;
  /**
   * Subtype description: Order Line Event Fulfil Pickup
   */
  int VALC_OLEV_FULFIL_PICKUP = 60812;
  /**
   * Subtype description: Order Line Event Future Payment Amended
   */
  int VALC_OLEV_FUTURE_PAYMENT_AMENDED = 60844;

  int VALC_OLEV_FREE_TEXT_PRODUCT_IDENTIFIED = 60833;

  /**
   * Subtype description: Order Line Event Impending Carrier Collection
   */
  int VALC_OLEV_IMPENDING_CARRIER_COLLECTION = 60836;
  /**
   * Subtype description: Order Line Event Initial Publish
   */
  int VALC_OLEV_INITIAL_PUBLISH = 60869;

  int VALC_OLEV_ITEM_AWAITING_CARRIER = 60811;

  int VALC_OLEV_ITEM_CANCELLED = 60834;

  /**
   * Subtype description: Order Line Event Item Identified
   */
  int VALC_OLEV_ITEM_IDENTIFIED = 60873;
  /**
   * Subtype description: Order Line Event Item Initial Publish
   */
  int VALC_OLEV_ITEM_INITIAL_PUBLISH = 60858;
  /**
   * Subtype description: Order Line Event Item In Store
   */
  int VALC_OLEV_ITEM_IN_STORE = 60810;

  int VALC_OLEV_ITEM_IN_STORE_FOR_PICKUP = 60829;

  /**
   * Subtype description: Order Line Event Item In Store Warehouse
   */
  int VALC_OLEV_ITEM_IN_STORE_WAREHOUSE = 60876;
  /**
   * Subtype description: Order Line Event Item Not Available
   */
  int VALC_OLEV_ITEM_NOT_AVAILABLE = 60824;

  int VALC_OLEV_ITEM_REPLACED = 60882;

  /**
   * Subtype description: Order Line Event Item Temporarily Unavailable
   */
  int VALC_OLEV_ITEM_TEMP_UNAVAILABLE = 60823;

  /**
   * Subtype description: Order Line Event Line Information Updated
   */
  int VALC_OLEV_LINE_INFORMATION_UPDATED = 60870;
    /**
   * Subtype description: Order Line Event Manual Price Override
   */
  int VALC_OLEV_MANUAL_PRICE_OVERRIDE = 60877;
  /**
   * Subtype description: Order Line Event Manual Refund
   */
  int VALC_OLEV_MANUAL_REFUND = 60843;

  int VALC_OLEV_ORDER_FULFILMENT_COMPLETE = 60878;

  int VALC_OLEV_ORDER_INFORMATION_UPDATED = 60854;

  int VALC_OLEV_ORDER_REPRINTED = 60848;

  int VALC_OLEV_ORDER_UNCONFIRMED = 60849;
  /**
   * Subtype description: Order Line Event OTB Updated
   */
  int VALC_OLEV_OTB_UPDATED = 60872;

  int VALC_OLEV_OVERDUE_CONFIRMED_ORDER = 60860;

  int VALC_OLEV_OVERDUE_IN_PROGRESS_ORDER = 60861;

  int VALC_OLEV_OVERDUE_ON_HOLD_ORDER = 60862;

  int VALC_OLEV_OVERDUE_PAYMENT_ON_ORDER = 60863;

  int VALC_OLEV_OVERPAID_ORDER = 60864;
  /**
   * Subtype description: Order Line Event Payment at Risk
   */
  int VALC_OLEV_PAYMENT_AT_RISK = 60859;
  /**
   * Subtype description: Order Line Event Payment On Delivery
   */
  int VALC_OLEV_PAYMENT_ON_DELIVERY = 60846;
  /**
   * Subtype description: Order Line Event Payments Complete
   */
  int VALC_OLEV_PAYMENTS_COMPLETE = 60838;
  /**
   * Subtype description: Order Line Event Payment Received
   */
  int VALC_OLEV_PAYMENT_RECEIVED = 60832;
  /**
   * Subtype description: Order Line Event Price Promotion Date Change
   */
  int VALC_OLEV_PRICE_PROMOTION_DATE_CHANGE = 60857;

  int VALC_OLEV_PUBLISH_ORDER_REQUEST = 60835;
  /**
   * Subtype description: Order Line Event Quantity Decreased
   */
  int VALC_OLEV_QUANTITY_DECREASED = 60822;
  /**
   * Subtype description: Order Line Event Quantity Increased
   */
  int VALC_OLEV_QUANTITY_INCREASED = 60804;

  int VALC_OLEV_RETURNED = 60814;

  int VALC_OLEV_RETURN_COLLECTED = 60815;

  int VALC_OLEV_RETURN_CONFIRMED = 60852;

  int VALC_OLEV_STOCK_ALLOCATED = 60802;

  int VALC_OLEV_STORE_ORDER_FULFILMENT_CONFIRMED = 60879;

  int VALC_OLEV_STORE_ORDER_ITEM_IN_STORE = 60874;

  /**
   * Subtype description: Order Line Event Supplier Order
   */
  int VALC_OLEV_SUPPLIER_ORDER = 60801;
  /**
   * Subtype description: Order Line Event Supplier Order Confirmation
   */
  int VALC_OLEV_SUPPLIER_ORDER_CONF = 60825;

  int VALC_OLEV_SUPPLIER_ORDER_RESPONSE = 60831;

  int VALC_OLEV_SUPPLIER_REMINDER = 60826;

  int VALC_OLEV_TODO_MESSAGE_SENT = 60842;

  int VALC_OLEV_UNCONFIRMED_ORDER_EXPIRED = 60851;

  int VALC_OLEV_UNCONFIRMED_ORDER_STOCK_ALLOCATION_REQUIRED = 60850;
  //------------------------------- VALT_OLEV_TYPE=608-----------------------------//

  //------------------------------- VALT_OPER_TYPE=609-----------------------------//
  int VALT_OPER_TYPE = 609;
  //------------------------------- VALT_OPER_TYPE=609-----------------------------//

  //------------------------------- VALT_ORDL_STATUS=606 -----------------------------//
  /**
   * Subtype description: Order Line Status Cancelled
   */
  int VALC_ORDL_STATUS_CANCELLED = 60602;

  /**
   * Subtype description: Order Line Status Completed
   */
  int VALC_ORDL_STATUS_COMPLETED = 60603;

  /**
   * Subtype description: Order Line Status Outstanding
   */
  int VALC_ORDL_STATUS_OUTSTANDING = 60601;

  /**
   * Unconfirmed takes 60604, after the three statuses declared above.
   */
  int VALC_ORDL_STATUS_UNCONFIRMED = 60604;

  /**
   * Order-line statuses are 606 × 100 + n: 60601 to 60604.
   */
  int VALT_ORDL_STATUS = 606;
  //------------------------------- VALT_ORDL_STATUS=606 -----------------------------//

  //------------------------------- VALT_ORDL_TYPE=605 -----------------------------//
  /**
   * Subtype description: Order Type
   */
  int VALC_ORDL_TYPE_ORDER = 60501;

  /**
   * Subtype description: Order Line Order Return
   */
  int VALC_ORDL_TYPE_RETURN = 60502;

  /**
   * Order-line types are 605 × 100 + n: order 60501 and return 60502.
   */
  int VALT_ORDL_TYPE = 605;
  //------------------------------- VALT_ORDL_TYPE=605 -----------------------------//

  //------------------------------- Order Status Constants (ORDER_) -----------------------------//

  public static final int VALT_OLEV_STATUS = 607;

  /**
   * The order-line event type id is declared here, away from its codes above. Those codes are 608
   * × 100 + n and run from 60801 to 60882; they are listed by name, not by number, so scan them
   * all before choosing 60883 for a new one. VALT_OLEV_STATUS (607) covers 60701 to 60703.
   */
  public static final int VALT_OLEV_TYPE = 608;

  /**
   * Descriptor type 4253<br>
   * Identifier: 604<br>
   * Subtype description: Cancelled Order Status (order has been cancelled)
   */
  public final static int VALC_ORDER_STATUS_CANCELLED = 60404;

  /**
   * Descriptor type 4253<br>
   * Identifier: 604<br>
   * Subtype description: Completed Order Status (order fulfilment is complete)
   */
  public final static int VALC_ORDER_STATUS_COMPLETED = 60403;

  /**
   * Customer Order Status: Confirmed status<br>
   * Descriptor type 4253<br> The complete order has been confirmed by the customer but is
   * not ready to start fulfilment
   */
  public final static int VALC_ORDER_STATUS_CONFIRMED = 60402;

  /**
   * Customer Order status: Order has been confirmed and in progress<br>
   * Descriptor Type 4253<br> Subcode = 60406
   */
  public static final int VALC_ORDER_STATUS_IN_PROGRESS = 60406;

  /**
   * Void takes 60407, the index after in-progress (60406).
   */
  public static final int VALC_ORDER_STATUS_VOID = 60407;

  /**
   * Customer Order status: Pending order publication<br>
   * Descriptor Type 4253<br> Subcode = 60408<br> Order is created in database after store
   * receives order, but not published yet.  
   */
  public static final int VALC_ORDER_STATUS_PENDING_PUBLISH = 60408;

  /**
   * Customer Order Status: On hold status<br>
   * Descriptor type 4253<br> The order is in the process of being authed (star)
   */
  public final static int VALC_ORDER_STATUS_ON_HOLD = 60405;

  /**
   * Customer Order Status: Unconfirmed status<br>
   * Descriptor type 4253<br> The corresponding transaction is unconfirmed.<br>
   * Possibly the status of the corresponding transaction has been set to failed.<br>
   */
  public final static int VALC_ORDER_STATUS_UNCONFIRMED = 60401;

  /**
   * Order-status subtypes are 604 × 100 + n, from 60401 (unconfirmed) to 60408 (pending publish).
   * The values are declared out of order, and the order of the numbers does not follow the stages
   * an order passes through.
   */
  public static final int VALT_ORDR_STATUS = 604;

  /**
   * The order-type id 1024 already has four digits, so its subtypes are 1024 × 10 + n: 10241 for
   * customer and 10242 for store.
   */
  public static final int VALC_ORDER_TYPE_CUSTOMER = 10241;

  public static final int VALC_ORDER_TYPE_STORE = 10242;

  public static final int VALT_ORDR_TYPE = 1024;

  //------------------------------- Org. Structure Types (ORST)-----------------------------//
  public static final int ORST_REPORTING = 1;
  public static final int ORST_SYSTEM = 2;
  //------------------------------- Org. Structure Types (ORST)-----------------------------//

  //------------------------------- Organisation Types (ORGT_) -----------------------------//
  public static final int ORGT_USER_DEFINED = 0;
  /**
   * Apart from 0 for user-defined, each organisation type is a single power of two: 1, 2, 4 and
   * 1024. The outlet (2) is declared after the warehouse (4).
   */
  public static final int ORGT_COMPANY = 1;
  public static final int ORGT_WAREHOUSE = 4;
  public static final int ORGT_OUTLET = 2;
  public static final int ORGT_SYSTEM_CLIENT = 1024;
  //------------------------------- Organisation Types (ORGT_) -----------------------------//

  //------------------------------- VALT_OUTLET_STATUS=190 -----------------------------//
  /**
   * Subtype description: Outlet closed for Trading
   */
  int VALC_OUTLET_STATUS_CLOSED = 19001;

  /**
   * Subtype description: Outlet set up for Pre-Trading
   */
  int VALC_OUTLET_STATUS_PRE_TRADING = 19002;

  /**
   * Subtype description: Outlet open for Trading
   */
  int VALC_OUTLET_STATUS_TRADING = 19003;

  /**
   * Outlet statuses are 190 × 100 + n: 19001 to 19003.
   */
  int VALT_OUTLET_STATUS = 190;
  //------------------------------- VALT_OUTLET_STATUS=190 -----------------------------//

  public static final String PUBLISH_TYPE_DELTA = "DELTA";
  public static final String PUBLISH_TYPE_FULL = "FULL";

  // Reason Types (RSTY_)
  public static final int RSTY_ORDER_PUBLICATION = 24;

  //------------------------------- VALT_PANEL_ACTION_TYPE=602 -----------------------------//
  /**
   * Subtype description: Category Change
   */
  int VALC_PANEL_ACTION_TYPE_CATEGORY_CHANGE = 60205;

  /**
   * Subtype description: History Key Department sale
   */
  int VALC_PANEL_ACTION_TYPE_HKEY_DEPARTMENT_SALE = 60211;

  /**
   * Subtype description: History Key Function Mobile Phones
   */
  int VALC_PANEL_ACTION_TYPE_HKEY_FUNCTION_MOBILE_PHONES = 60210;

  /**
   * Subtype description: History Key Hospitality Function/PLU
   */
  int VALC_PANEL_ACTION_TYPE_HKEY_HOSPITALITY_PLU = 60213;

  /**
   * Subtype description: History Key Item number Product Look up
   */
  int VALC_PANEL_ACTION_TYPE_HKEY_ITEM_NUMBER = 60212;

  /**
   * Subtype description: History Key Percent Line Discount
   */
  int VALC_PANEL_ACTION_TYPE_HKEY_PCNT_LINE_DISCOUNT = 60207;

  /**
   * Subtype description: History Key Percent Staff Discount
   */
  int VALC_PANEL_ACTION_TYPE_HKEY_PCNT_STAFF_DISCOUNT = 60206;

  /**
   * Subtype description: History Key Percent Transaction Discount
   */
  int VALC_PANEL_ACTION_TYPE_HKEY_PCNT_TRANS_DISCOUNT = 60209;

  /**
   * Subtype description: History Key Promotion Value Discount
   */
  int VALC_PANEL_ACTION_TYPE_HKEY_PROMO_VALUE_DISCOUNT = 60208;

  /**
   * Subtype description: History Key Voucher
   */
  int VALC_PANEL_ACTION_TYPE_HKEY_VOUCHER = 60214;

  /**
   * Subtype description: History Key Warranty Refund
   */
  int VALC_PANEL_ACTION_TYPE_HKEY_WARRANTY_REFUND = 60215;

  /**
   * Subtype description: Keystroke
   */
  int VALC_PANEL_ACTION_TYPE_KEYSTROKE = 60216;

  /**
   * Subtype description: Panel Change
   */
  int VALC_PANEL_ACTION_TYPE_PANEL_CHANGE = 60202;

  /**
   * Subtype description: Panestate Action Type
   */
  int VALC_PANEL_ACTION_TYPE_PANESTATE = 60204;

  /**
   * Subtype description: Product Sale
   */
  int VALC_PANEL_ACTION_TYPE_PRODUCT_SALE = 60203;

  /**
   * Subtype description: State Event
   */
  int VALC_PANEL_ACTION_TYPE_STATE_EVENT = 60201;

  /**
   * Panel action types are 602 × 100 + n: 60201 to 60216.
   */
  int VALT_PANEL_ACTION_TYPE = 602;
  //------------------------------- VALT_PANEL_ACTION_TYPE=602 -----------------------------//

  //------------------------------- Payment Group Types (PNGR_) -----------------------------//
  public static final int PNGR_TYPE_SYSTEM = 1;
  public static final int PNGR_TYPE_SOFT_KEY = 2;
  public static final int PNGR_TYPE_HOT_KEY = 3;
  //------------------------------- Payment Group Types (PNGR_) -----------------------------//

  //------------------------------- Payment Method Types (PAYM_) -----------------------------//
  public static final int PAYM_LOCAL_CASH = 1;
  /**
   * Payment method values are declared in three places in this interface: here, from 2826 to 2847,
   * and from 2917 to 2925. No two share a value, so check all three blocks before picking a new
   * one. For example, 2 and 10 look free here but are the yen and the mark further down.
   */
  public static final int PAYM_US_DOLLAR = 3;
  public static final int PAYM_EURO = 4;
  public static final int PAYM_PERSONAL_CHEQUE = 29;
  public static final int PAYM_BUSINESS_CHEQUE = 30;
  public static final int PAYM_BUILDING_SOC_CHEQUE = 31;
  public static final int PAYM_MASTERCARD = 32;
  public static final int PAYM_VISA = 33;
  public static final int PAYM_AMEX = 35;
  /**
   * Diners Club is 34 and is declared after Amex (35), so the declaration order is not numeric.
   */
  public static final int PAYM_DINERS_CLUB = 34;
  public static final int PAYM_DISCOVER = 36;
  public static final int PAYM_DELTA = 37;
  public static final int PAYM_SWITCH = 38;
  public static final int PAYM_SOLO = 39;
  public static final int PAYM_ELECTRON = 40;
  public static final int PAYM_STORE_CARD = 41;
  public static final int PAYM_JCB = 42;
  public static final int PAYM_CREDIT_NOTE = 43;
  public static final int PAYM_HO_CHEQUE = 44;
  public static final int PAYM_GIFT_VOUCHER = 45;
  public static final int PAYM_STERLING_TRAVELLERS = 47;
  public static final int PAYM_US_TRAVELLERS = 48;
  public static final int PAYM_COUPON = 49;
  public static final int PAYM_ACCOUNT = 50;
  public static final int PAYM_INVOICE = 51;
  public static final int PAYM_EASYPAY = 52;
  public static final int PAYM_CREDIT_AGREEMENT = 53;
  public static final int PAYM_STERLING_CASH = 54;
  public static final int PAYM_DEPOSIT = 55;
  public static final int PAYM_EURO_TRAVELLERS = 56;
  public static final int PAYM_STYLE_CARD = 57;
  public static final int PAYM_POSTAL_ORDER = 58;
  public static final int PAYM_LUNCHEON_VOUCHER = 59;
  public static final int PAYM_CAR_PARK_VOUCHER = 60;
  public static final int PAYM_CLIENT_COUPON = 61;
  /**
   * The milk token (63) is declared before the supplier coupon (62).
   */
  public static final int PAYM_MILK_TOKEN = 63;
  public static final int PAYM_SUPPLIER_COUPON = 62;
  public static final int PAYM_PETTY_CASH_VOUCHER = 64;
  public static final int PAYM_SAVINGS_STAMPS = 65;
  public static final int PAYM_NEWS_COUPON = 66;
  public static final int PAYM_VISA_VOUCHER = 67;
  public static final int PAYM_BRITISH_LEGION_CHEQUE = 68;
  public static final int PAYM_AMERICAN_EXPRESS_GIFT_CHEQUE = 69;
  public static final int PAYM_SHOPPING_CENTRE_GIFT_CHEQUE = 70;
  public static final int PAYM_MAESTRO_INTERNATIONAL = 71;
  public static final int PAYM_CHARITY_VOUCHER = 72;
  public static final int PAYM_LASER = 73;

  /**
   * The values 101 to 109 are split across two blocks: 101 and 102 here, and 103 to 109 further
   * down.
   */
  public static final int PAYM_CATERING_INT_CHARGE = 101;
  public static final int PAYM_EMPLOYEE_CHARGE_ACCOUNT = 102;
  
  /**
   * This block uses 110 to 121 in sequence with no gaps.
   */
  public static final int PAYM_AURORE = 110;
  public static final int PAYM_AURORE_MANUEL = 111;
  public static final int PAYM_CARTE_BANCAIRE = 112;
  public static final int PAYM_CB_MANUEL = 113;
  public static final int PAYM_BUONO_FORNITORE = 114;
  public static final int PAYM_BUONO_MERLONI = 115;
  public static final int PAYM_BUONO_RINASCENTE = 116;
  public static final int PAYM_PROMOSHOPPING = 117;
  public static final int PAYM_ALTRO = 118;
  public static final int PAYM_BUONO_DENARO = 119;
  public static final int PAYM_BANCOMAT = 120;
  public static final int PAYM_UNKNOWN_CARD = 121;
  
  /**
   * These fill values skipped above: 17, 18, 80 and 89 to 91.
   */
  public static final int PAYM_EC = 80;
  public static final int PAYM_WAITROSE_MASTERCARD = 90;
  public static final int PAYM_IOU_ACCOUNT = 91;
  public static final int PAYM_JLP_BUSINESS_CARD = 89;
  public static final int PAYM_DANISH_KRONE = 18;
  public static final int PAYM_SWEDISH_KRONE = 17;



  //------------------------------- VALT_DECLARE_TYPE=520 -----------------------------//
  public static final int VALC_DECLARE_TYPE_TOT_VALUE = 52001;
  public static final int VALC_DECLARE_TYPE_QTY_DENOM = 52002;
  public static final int VALC_DECLARE_TYPE_VAL_DENOM = 52003;
  public static final int VALC_DECLARE_TYPE_QTY_VALUE = 52004;
  public static final int VALC_DECLARE_TYPE_IND_VALUES = 52005;
  public static final int VALC_DECLARE_TYPE_QTY_CHECK = 52006;
  /**
   * The declare types are 520 × 100 + n. The first three share names and indexes with the float
   * entry types under 490: total value is 01, quantity and denomination is 02, and value and
   * denomination is 03.
   */
  public static final int VALT_DECLARE_TYPE = 520;
  //------------------------------- VALT_DECLARE_TYPE=520 -----------------------------//

  //------------------------------- Payment Owner Types (PAYMENT_OWNER_TYPE_) -----------------------------//
  public static final int PAYMENT_OWNER_TYPE_CUSTOMER_ORDER = 1;
  //------------------------------- Payment Owner Types (PAYMENT_OWNER_TYPE_) -----------------------------//

  //------------------------------- Payment Section Types (PYPT_) -----------------------------//
  public static final int PYPT_TILL = 1;
  public static final int PYPT_COP = 2;
  public static final int PYPT_DISPATCH = 3;
  public static final int PYPT_PICKUP = 4;
  public static final int PYPT_DRIVER = 5;
  public static final int PYPT_DELIVERY = 6;
  //------------------------------  VALT_PAYMENT_REF=170 -----------------------------//
  /**
   * Subtype description: Add Payment To An Existing Customer Order
   */
  int VALC_PAY_REF_ACC_PAYMENT = 1703;

  /**
   * Subtype description: Make A Customer Account Deposit
   */
  int VALC_PAY_REF_MAKE_DEPOSIT = 1701;

  /**
   * Subtype description: Place Order
   */
  int VALC_PAY_REF_ORDER = 1704;

  /**
   * Subtype description: Pay Outstanding Invoice
   */
  int VALC_PAY_REF_PAY_INVOICE = 1702;

  /**
   * Payment-reference subtypes are 170 × 10 + n: 1701 to 1704.
   */
  int VALT_PAYMENT_REF = 170;
  //------------------------------  VALT_PAYMENT_REF=170-----------------------------//

  //------------------------------- VALT_PAYMENT_STATUS=629-----------------------------//
  /**
   * Subtype description: Customer Order Payment Status: Outstanding
   */
  int VALC_PAYMENT_STATUS_OUTSTANDING = 62901;
  
  /**
   * Subtype description: Customer Order Payment Status: Received
   */
  int VALC_PAYMENT_STATUS_RECEIVED = 62902;
  
  /**
   * Subtype description: Customer Order Payment Status: Void
   */
  int VALC_PAYMENT_STATUS_VOID = 62903;

  /**
   * Payment statuses are 629 × 100 + n: 62901 to 62903.
   */
  int VALT_PAYMENT_STATUS = 629;
  //------------------------------- VALT_PAYMENT_STATUS=629-----------------------------//
  

  public static final int PAYM_CANADIAN_DOLLAR = 22;
  /**
   * These payment values complete the PAYM_ list. 22, 10 and 2 fill gaps in the 1 to 73 range, and
   * 103 to 109 fill the range between 102 and 110.
   */
  public static final int PAYM_DEUTSCHE_MARK = 10;
  public static final int PAYM_GV_NO_BARCODE = 103;
  /**
   * The yen takes 2, which lies in the gap between local cash (1) and the US dollar (3).
   */
  public static final int PAYM_JAPANESE_YEN = 2;
  public static final int PAYM_KARSTADTKLUB = 108;
  public static final int PAYM_LOYALTY_GV = 104;
  public static final int PAYM_LUNCHEON_VOUCHER_EXT = 109;
  public static final int PAYM_NORWEGIAN_KRONE = 106;
  public static final int PAYM_SWISS_FRANC = 105;
  public static final int PAYM_TENGELMANN = 107;
  //------------------------------- Payment Method Types (PAYM_) -----------------------------//

  //------------------------------- VALT_PAYM_GROUP=615 -----------------------------//
  public static final int VALT_PAYM_GROUP = 615;
  
  //------------------------------- VALT_PAYM_GROUP=615 -----------------------------//


  //------------------------------- Product Movement Types (PDMV_) -----------------------------//
  /**
   * Subtype description: Stock Adjustment 
   */
  int PDMV_STOCK_ADJUSTMENT = 2;

  /**
   * Subtype description: Wastage
   */
  int PDMV_WASTAGE = 1;
  //------------------------------- Product Movement Types (PDMV_) -----------------------------//

  //------------------------------- VALT_INFO_LN_POS_AUDIT=430 -----------------------------//
  /**
   * Subtype description: Age restriction on customer allowed by operator
   */
  int VALC_INFO_LN_POS_AUDIT_AGE_RESTRICTION_ALLOWED = 43010;

  /**
   * Subtype description: Age restriction on customer refused by operator
   */
  int VALC_INFO_LN_POS_AUDIT_AGE_RESTRICTION_REFUSED = 43009;

  /**
   * Subtype description: Authorisation override performed due to swipe card failure
   */
  int VALC_INFO_LN_POS_AUDIT_AUTHORISATION_OVERRIDE = 43004;

  /**
   * Subtype description: Authorisation Failure - Password Invalid
   */
  int VALC_INFO_LN_POS_AUDIT_AUTH_FAIL_PASSWORD = 43035;

  /**
   * Subtype description: Authorisation Failure - Privilege Required
   */
  int VALC_INFO_LN_POS_AUDIT_AUTH_FAIL_PRIVILEGE = 43037;

  /**
   * Subtype description: Authorisation Failure - Employee is Suspended
   */
  int VALC_INFO_LN_POS_AUDIT_AUTH_FAIL_SUSPEND = 43036;

  /**
   * Subtype description: Authorisation Failure - User Id Invalid Or Missing
   */
  int VALC_INFO_LN_POS_AUDIT_AUTH_FAIL_USER = 43034;

  /**
   * Subtype description: Age restriction allowed due to customer not having specified the card
   * type or serial number to the required length before clicking enter on the keypad
   */
  int VALC_INFO_LN_POS_AUDIT_CUSTOMER_AGE_RESTRICTION_ALLOWED = 43031;

  /**
   * Subtype description: Age restriction refused by customer due to customer not having specified
   * the card type or serial number to the required length before clicking enter on the keypad
   */
  int VALC_INFO_LN_POS_AUDIT_CUSTOMER_AGE_RESTRICTION_REFUSED = 43032;

  /**
   * Subtype description: POS Audit Information Items Vended - Quantity Reduced By Operator
   */
  int VALC_INFO_LN_POS_AUDIT_DANGER_WITHDRAWN = 43016;

  /**
   * Subtype description: "Do Not Sell" flag is set on the product
   */
  int VALC_INFO_LN_POS_AUDIT_DO_NOT_SELL = 43005;

  /**
   * Subtype description: POS Client Audit Information Error Message Text
   */
  int VALC_INFO_LN_POS_AUDIT_ERROR_MESSAGE = 43048;

  /**
   * Subtype description: POS Audit Information External Order Changed
   */
  int VALC_INFO_LN_POS_AUDIT_EXTERNAL_ORDER_CHANGE = 43049;

  /**
   * Subtype description: POS Audit Information Flow Input
   */
  int VALC_INFO_LN_POS_AUDIT_FLOW_INPUT = 43021;

  /**
   * Subtype description: POS Audit Information Flow Lookup
   */
  int VALC_INFO_LN_POS_AUDIT_FLOW_LOOKUP = 43023;

  /**
   * Subtype description: POS Audit Information Flow Message
   */
  int VALC_INFO_LN_POS_AUDIT_FLOW_MESSAGE = 43022;

  /**
   * Subtype description: POS Audit Information Flow Prompt
   */
  int VALC_INFO_LN_POS_AUDIT_FLOW_PROMPT = 43020;

  /**
   * Subtype description: POS Audit Information General Line
   */
  int VALC_INFO_LN_POS_AUDIT_GENERAL = 43001;

  /**
   * Subtype description: POS Audit Information Invalid Check Digit
   */
  int VALC_INFO_LN_POS_AUDIT_INVALID_CHECK_DIGIT = 43052;

  /**
   * Subtype description: POS Audit Information Logoff
   */
  int VALC_INFO_LN_POS_AUDIT_LOGOFF = 43017;

  /**
   * Subtype description: POS Audit Information Logon
   */
  int VALC_INFO_LN_POS_AUDIT_LOGON = 43002;

  /**
   * Subtype description: POS Audit Information Logon Initialisation
   */
  int VALC_INFO_LN_POS_AUDIT_LOGON_INITIALISATION = 43003;

  /**
   * Subtype description: POS Audit Information Not For Sale Dual Sourced Line
   */
  int VALC_INFO_LN_POS_AUDIT_NOT_FOR_SALE_DUAL_SOURCED_LINE = 43050;

  /**
   * Subtype description: POS Audit Information Online Status
   */
  int VALC_INFO_LN_POS_AUDIT_ONLINE_STATUS = 43014;

  /**
   * Subtype description: POS Audit Information Open Price
   */
  int VALC_INFO_LN_POS_AUDIT_OPEN_PRICE = 43012;

  
  /**
   * Subtype description: Age restriction allowed by operator
   */
  int VALC_INFO_LN_POS_AUDIT_OPERATOR_AGE_RESTRICTION_ALLOWED = 43029;

  /**
   * Subtype description: Age restriction refused by operator
   */
  int VALC_INFO_LN_POS_AUDIT_OPERATOR_AGE_RESTRICTION_REFUSED = 43030;


  /**
   * Subtype description: POS Audit Information Password Change
   */
  int VALC_INFO_LN_POS_AUDIT_PASSWORD_CHANGE = 43018;

  /**
   * Subtype description: Password change aborted by user
   */
  int VALC_INFO_LN_POS_AUDIT_PASSWORD_CHANGE_ABORTED = 43026;

  /**
   * Subtype description: Password change failed - Cannot verify old password
   */
  int VALC_INFO_LN_POS_AUDIT_PASSWORD_CHANGE_FAIL_EXISTING = 43028;

  /**
   * Subtype description: Password change failed - Failure to change password
   */
  int VALC_INFO_LN_POS_AUDIT_PASSWORD_CHANGE_FAIL_NEW = 43025;

  /**
   * Subtype description: POS Audit Information Price Confirmed
   */
  int VALC_INFO_LN_POS_AUDIT_PRICE_CONFIRMED = 43011;

  /**
   * Subtype description: POS Audit Information Price Enquire
   */
  int VALC_INFO_LN_POS_AUDIT_PRICE_ENQUIRE = 43013;

  /**
   * Subtype description: POS Audit Information Quantity Not Allowed
   */
  int VALC_INFO_LN_POS_AUDIT_QTY_NOT_ALLOWED = 43006;

  /**
   * Subtype description: POS Audit Information Quantity Restriction
   */
  int VALC_INFO_LN_POS_AUDIT_QTY_RESTRICTION = 43008;

  /**
   * Subtype description: POS Error Audit Information - Payment Card Read Error Occurred
   */
  int VALC_INFO_LN_POS_AUDIT_READ_ERROR_PAYMENT_CARD = 43042;

  /**
   * Subtype description: POS Audit Information Reprint Receipt
   */
  int VALC_INFO_LN_POS_AUDIT_REPRINT_RECEIPT = 43044;
  
  /**
   * Subtype description: POS Audit Information Scale Information 
   */
  int VALC_INFO_LN_POS_AUDIT_SCALE_INFORMATION = 43045;
  
  /**
   * Subtype description: POS Audit Information Screen Calibration 
   */
  int VALC_INFO_LN_POS_AUDIT_SCREEN_CALIBRATION = 43046;

  /**
   * Subtype description: POS Audit Self ReScan
   */
  int VALC_INFO_LN_POS_AUDIT_SELF_RESCAN = 43040;

  /**
   * Subtype description: POS Audit Self Rescan With Operator Override
   */
  int VALC_INFO_LN_POS_AUDIT_SELF_RESCAN_OVERRIDE = 43041;

  /**
   * Subtype description: POS Audit Self Scan
   */
  int VALC_INFO_LN_POS_AUDIT_SELF_SCAN = 43039;

  /**
   * Subtype description: POS Audit Self Scan Not Found
   */
  int VALC_INFO_LN_POS_AUDIT_SELF_SCAN_NOT_FOUND = 43038;

  /**
   * Subtype description: Split Item Discount / easy packing
   */
  int VALC_INFO_LN_POS_AUDIT_SPLIT_ITEM_DISCOUNT = 43033;

  /**
   * Subtype description: POS Audit Information Self Scan No Price 
   */
  int VALC_INFO_LN_POS_AUDIT_SSCAN_NO_PRICE = 43051;
  
  /**
   * Subtype description: POS Audit Information Tender Staff Discount Refusal
   */
  int VALC_INFO_LN_POS_AUDIT_TENDER_STAFF_DISCOUNT_REFUSAL = 43024;

  /**
   * Subtype description: POS Audit Information Tender Secure
   */
  int VALC_INFO_LN_POS_AUDIT_TILL_SECURE = 43019;

  /**
   * Subtype description: POS Audit Information Till Shutdown
   */
  int VALC_INFO_LN_POS_AUDIT_TILL_SHUTDOWN = 43047;

  /**
   * Subtype description: POS Audit Information Time Restriction
   */
  int VALC_INFO_LN_POS_AUDIT_TIME_RESTRICTION = 43007;

  /**
   * Subtype description: POS Audit Information Training Mode
   */
  int VALC_INFO_LN_POS_AUDIT_TRAINING_MODE = 43043;

  /**
   * Subtype description: POS Audit Information Unknown Item  
   */
  int VALC_INFO_LN_POS_AUDIT_UNKNOWN_ITEM = 43015;

  /**
   * Subtype description: POS Audit Unknown Item Keyed
   */
  int VALC_INFO_LN_POS_AUDIT_UNKNOWN_ITEM_KEYED = 43027;
  
  /**
   * Subtype description: POS Audit Unknown Substitute Item
   */
  int VALC_INFO_LN_POS_AUDIT_UNKNOWN_SUBSTITUTE_ITEM = 43053;

  /**
   * POS audit info lines are 430 × 100 + n, from 43001 to 43053, listed by name rather than by
   * number.
   */
  int VALT_INFO_LN_POS_AUDIT = 430;
  //------------------------------- VALT_INFO_LN_POS_AUDIT=430 -----------------------------//

  //------------------------------- VALT_PRICE_BAND_CATEGORY=610 -----------------------------//
  /**
   * Subtype description: Customer (Unordered) Price band
   */
  int VALC_PRICE_BAND_RESTAURANT_CUSTOMER = 61001;

  /**
   * Subtype description: Staff (Unordered) Price band
   */
  int VALC_PRICE_BAND_RESTAURANT_STAFF = 61002;

  /**
   * Price-band categories are 610 × 100 + n: 61001 and 61002.
   */
  int VALT_PRICE_BAND_CATEGORY = 610;
  //------------------------------- VALT_PRICE_BAND_CATEGORY=610 -----------------------------//

  //------------------------------- Product Cost and Price Types (PRCC_) ---------------------//
  public static final int PRCC_USER_DEFINED = 0;
  /**
   * The PRCC_ values run 0 to 16, with 0 for a user-defined type and no constant at 7 or 8.
   */
  public static final int PRCC_COST_PRICE = 1;
  public static final int PRCC_REPLACEMENT_COST = 2;
  public static final int PRCC_RETAIL_PRICE = 3;
  public static final int PRCC_HALO_PRICE = 4;
  public static final int PRCC_LALO_PRICE = 5;
  public static final int PRCC_FUTURE_PRICE = 6;
  public static final int PRCC_ORIGINAL_PRICE = 9;
  public static final int PRCC_RRP = 10;
  public static final int PRCC_EU_DUTY_PAID = 11;
  public static final int PRCC_NON_EU_DUTY_FREE = 12;
  public static final int PRCC_AVERAGE_COST = 13;
  public static final int PRCC_BUYER_CHOSEN_COST = 14;
  public static final int PRCC_LAST_LANDED_COST = 15;
  public static final int PRCC_MAIN_SUPPLIER_COST = 16;

  /**
   * These three sit apart from the small PRCC_ values, at 99001 to 99003. PRCC_CORPORATE_PRICE,
   * PRCC_INTERNAL_SELLING_PRICE and PRCC_MARKDOWN_PRICE have the same numbers as
   * PROU_PRICE_CONTROL_99001 to 99003.
   */
  public static final int PRCC_CORPORATE_PRICE = 99001;
  public static final int PRCC_INTERNAL_SELLING_PRICE = 99002;
  public static final int PRCC_MARKDOWN_PRICE = 99003;
  //------------------------------- Product Cost and Price Types (PRCC_) ---------------------//

  //------------------------------- Price Control Types (PCON_) --------------------------------//
  public static final int PCON_SOURCE_TYPE_CENTRAL = 1;
  public static final int PCON_SOURCE_TYPE_LOCAL = 2;
  
  /**
   * Price-control statuses run 0 to 11, and 0 means the entry has not yet been processed.
   */
  public static final int PCON_STATUS_NOT_YET_PROCESSED = 0;
  public static final int PCON_STATUS_AUTO_ACCEPTED = 1;
  public static final int PCON_STATUS_AWAIT_ACCEPT = 2;
  public static final int PCON_STATUS_MAN_ACCEPTED = 3;
  public static final int PCON_STATUS_FORCE_ACCEPTED = 4;
  public static final int PCON_STATUS_MAN_OVERRIDE = 5;
  public static final int PCON_STATUS_VOID_PROCESSED = 6;
  public static final int PCON_STATUS_MARKDOWN_PENDING = 7;
  public static final int PCON_STATUS_MARKDOWN_PROCESSED = 8;
  public static final int PCON_STATUS_REJECTED_BY_STORE = 9;
  public static final int PCON_STATUS_SUPERSEDED = 10;
  public static final int PCON_STATUS_AUTO_ACCEPTED_NEW_PRODUCT = 11;
  
  /**
   * Each price-control constant carries its value in its name, 99000 to 99005.
   */
  public final static int PROU_PRICE_CONTROL_99000 = 99000;
  public final static int PROU_PRICE_CONTROL_99001 = 99001;
  public final static int PROU_PRICE_CONTROL_99002 = 99002;
  public final static int PROU_PRICE_CONTROL_99003 = 99003;
  public final static int PROU_PRICE_CONTROL_99004 = 99004;
  public final static int PROU_PRICE_CONTROL_99005 = 99005;
  
  //------------------------------- Price Control Types (PCON_) --------------------------------//
  
  public static final int OPGL_PRICE_UPDATE_AUTO = 1;
  /**
   * Manual is 2 and semi is 3, the same numbers as PROM_UPDATE_CTL_MANUAL and
   * PROM_UPDATE_CTL_SEMI_MANUAL.
   */
  public static final int OPGL_PRICE_UPDATE_MANUAL = 2;
  public static final int OPGL_PRICE_UPDATE_SEMI = 3;

  public static final int VALT_PRINTER_TYPE = 220;

  /**
   * Batch states use 1 to 4, then jump to 11 and 12 for receiving and in progress.
   */
  public static final int PRBA_READY_TO_PROCESS = 1;
  public static final int PRBA_WAITING = 2;
		
  public static final int PRBA_PROCESSED = 3;
  public static final int PRBA_DISTRIBUTED = 4;

  public static final int PRBA_RECEIVING = 11;
  public static final int PRBA_IN_PROGRESS = 12;

  //------------------------------- Processing Status Types (PRDO_xxx) ---------------------//
  public static final int PRDO_IN_PROGRESS = 2;
  /**
   * PRDO_, PRFR_ and PRTR_ give 2 to 5 the same meanings: in progress, and processed with open,
   * with no or with resolved errors. PRDO_ has no constant at 1.
   */
  public static final int PRDO_PROCESSED_WITH_OS_ERRORS = 3;
  public static final int PRDO_PROCESSED_WITHOUT_ERRORS = 4;
  public static final int PRDO_PROCESSED_WITH_RESOLVED_ERRORS = 5;

  /**
   * 6 does not mean the same in every family: a rollback failure here, but a rejection in PRFR_.
   */
  public static final int PRDO_FAILED_DUE_TO_ROLLBACK = 6;
  /**
   * A resubmitted job is 10 above plain in progress (2), giving 12. The same holds for PRTR_.
   */
  public static final int PRDO_IN_PROGRESS_RESUBMITTED = 12;
  //------------------------------- Processing Status Types (PRDO_xxx) ---------------------//

  public final static int PRFR_RECEIVED = 1;
  public final static int PRFR_IN_PROGRESS = 2;
  public final static int PRFR_PROCESSED_WITH_OS_ERRORS = 3;
  public final static int PRFR_PROCESSED_WITHOUT_ERRORS = 4;
  public final static int PRFR_PROCESSED_WITH_RESOLVED_ERRORS = 5;
  public final static int PRFR_REJECTED = 6;

  public final static int PRTR_IN_PROGRESS = 2;
  /**
   * Aborted is 13, declared before the 3 to 5 results. PRTR_ has no constant at 1 or 6.
   */
  public static final int PRTR_ABORTED = 13;

  public static final int PRTR_PROCESSED_WITH_OS_ERRORS = 3;
  public static final int PRTR_PROCESSED_WITHOUT_ERRORS = 4;
  public static final int PRTR_PROCESSED_WITH_RESOLVED_ERRORS = 5;
  public static final int PRTR_IN_PROGRESS_RESUBMITTED = 12;



  public static final int PRHS_ACTIVATED_MANUAL = 1;
  public static final int PRHS_ACTIVATED_AUTO = 2;

  //------------------------------- VALT_PRODUCT_AUDIT=623 -----------------------------//
  int VALC_PROD_AUDIT_SEL = 62301;
  int VALC_PROD_AUDIT_SELLING_PRICE = 62302;
  int VALC_PROD_AUDIT_PRGP = 62303;
  int VALC_PROD_AUDIT_PRODSTAT = 62304;
  int VALC_PROD_AUDIT_RCPTDESC = 62305;
  int VALC_PROD_AUDIT_PRODDESC = 62308;
  int VALC_PROD_AUDIT_PRODWGHT = 62306;
  int VALC_PROD_AUDIT_UNOMFCTR = 62307;
  int VALC_PROD_AUDIT_PUOSQTY = 62309;
  int VALC_PROD_AUDIT_PRCCONST = 62310;
  int VALC_PROD_AUDIT_PRODSTOP = 62311;
  int VALC_PROD_AUDIT_PRODRISK = 62312;
  int VALC_PROD_AUDIT_PROMDESC = 62313;
  int VALC_PROD_AUDIT_STRTDATE = 62314;
  int VALC_PROD_AUDIT_ENDDATE = 62315;
  int VALC_PROD_AUDIT_MKDNPRICE = 62316;
  /**
   * Product audit codes are 623 × 100 + n, from 62301 to 62316. PRODDESC (62308) is declared
   * before PRODWGHT (62306).
   */
  int VALT_PRODUCT_AUDIT = 623;
  //------------------------------- VALT_PRODUCT_AUDIT=623 -----------------------------//

  //------------------------------- Product Section Types (PSTR_) --------------------//
  public static final int PSTR_MERCHANDISING = 1;
  public static final int PSTR_RANGING = 2;
  public static final int PSTR_ANALYSIS = 3;
  public static final int PSTR_IMAGE_SELECTION = 4;
  public static final int PSTR_PRODUCT_GROUP_RESTRICTION = 5;
  public static final int PSTR_DEPOSIT_CHARGE = 6;
  public static final int PSTR_DEPOSIT_CHARGE_REFUND = 7;
  public static final int PSTR_DEPARTMENT = 8;
  public static final int PSTR_LINKED_DEPARTMENT = 9;
  public static final int PSTR_ALTERNATE = 11;

  //------------------------------- Price Books (Markets) --------------------//
  public static final int PSTR_CATALOGUE = 13;
  public static final int PSTR_TARIFF = 14;
  public static final int PSTR_EXISTING_TARIFF = 15;

  //------------------------------- Price Book Sections --------------------//
  public static final int PSTR_PRODUCT_CLASSIFICATION = 16;
  public static final int PSTR_NON_LIST_ITEM_ORDERING = 17;
  public static final int PSTR_SALES_BASED_ORDERING = 18;
  public static final int PSTR_BEST_SELLERS = 19;
  public static final int PSTR_EFT = 21;
  /**
   * The weigh scale is 20, declared after EFT (21).
   */
  public static final int PSTR_WEIGH_SCALE = 20;


  /**
   * Seasons take 12, between the alternate section (11) and the catalogue (13). No PSTR_ constant
   * takes 10.
   */
  public static final int PSTR_SEASONS = 12;

  // Analysis sections
  public static final int PSTR_ANALYSIS1 = 999991;
  /**
   * The analysis sections are 999990 + n, so ANALYSIS1 is 999991 and ANALYSIS6 is 999996. These
   * are far from the promotion key types, where analysis n is 4 + n.
   */
  public static final int PSTR_ANALYSIS2 = 999992;
  public static final int PSTR_ANALYSIS3 = 999993;
  public static final int PSTR_ANALYSIS4 = 999994;
  public static final int PSTR_ANALYSIS5 = 999995;
  public static final int PSTR_ANALYSIS6 = 999996;
  //------------------------------- Product Section Types (PSTR_) --------------------//

  //------------------------------- Private Section Types (PRTY_) --------------------//
  public static final int PRTY_PROD_TYPE_SOURCE = 0;
  /**
   * These three values (0, 1, 2) are a separate family from the 1001 to 3011 relationship codes
   * below, even though they share the PRTY_ prefix.
   */
  public static final int PRTY_PROD_TYPE_RELATIONSHIP = 1;
  public static final int PRTY_PROD_TYPE_TARGET = 2;

  // Kitting
  public static final int PRTY_KIT_HEADER = 1001;
  /**
   * Private relationship types encode role in the thousands digit and kind in the low digits: 1000
   * + k is the header or source, 2000 + k the link, and 3000 + k the component or target. Kits use
   * k = 1 (1001, 2001, 3001), superseded products k = 2, styles k = 3, alternatives k = 4,
   * additional products k = 7 and upgrades k = 8. App-request additions use k = 9, packages k = 10
   * and structured products k = 11. No constant here uses k = 5 or k = 6, and a new relationship
   * kind needs all three values.
   */
  public static final int PRTY_KIT_LINK = 2001;
  public static final int PRTY_KIT_COMPONENT = 3001;

  // Items with Substitutes
  public static final int PRTY_PRODUCT_WITH_ALTERNATIVES = 1004;

  // Alternatives
  public static final int PRTY_ALTERNATIVE_PRODUCT = 3004;
  /**
   * Alternatives keep the k = 4 pattern, with the link at 2004, the alternative at 3004 and the
   * owning product at 1004 declared just above.
   */
  public static final int PRTY_ALTERNATIVE_LINK = 2004;

  // Superceded Products
  public static final int PRTY_SUPERCEDED_PRODUCT = 1002;
  /**
   * Superseded products use k = 2. The replacement product is the 3000 + k member, 3002.
   */
  public static final int PRTY_SUPERCEDED_LINK = 2002;
  public static final int PRTY_REPLACEMENT_PRODUCT = 3002;

  // Styles
  public static final int PRTY_STYLE_HEADER = 1003;
  public static final int PRTY_STYLE_LINK = 2003;
  public static final int PRTY_STYLE_COMBINATION = 3003;

  // Additional products
  public static final int PRTY_ADDITIONAL_HEADER = 1007;
  public static final int PRTY_ADDITIONAL_PRODUCT_LINK = 2007;
  public static final int PRTY_ADDITIONAL_PRODUCT = 3007;

  // Additional products traded on app-request
  public static final int PRTY_ADDITIONAL_PROD_HEADER_ON_APP_REQ = 1009;
  public static final int PRTY_ADDITIONAL_PROD_LINK_ON_APP_REQ = 2009;
  public static final int PRTY_ADDITIONAL_PROD_ON_APP_REQ = 3009;

  // Upgradeable products
  public static final int PRTY_UPGRADEABLE_PRODUCT = 1008;
  public static final int PRTY_UPGRADE_LINK = 2008;
  public static final int PRTY_UPGRADE_PRODUCT = 3008;
  
  // Packages
  public static final int PRTY_PACKAGE_HEADER = 1010;
  public static final int PRTY_PACKAGE_RELATIONSHIP = 2010;
  public static final int PRTY_PACKAGE_COMPONENT = 3010;
  
  // Structured
  public static final int PRTY_STRUCTURED_PRODUCT = 1011;
  /**
   * Structured relationships use k = 11, giving 1011, 2011 and 3011.
   */
  public static final int PRTY_STRUCTURED_RELATIONSHIP = 2011;
  public static final int PRTY_STRUCTURED_COMPONENT = 3011;

  //------------------------------- Private Section Types (PRTY_) --------------------//

  //------------------------------- VALT_PROD_NOT_FOR_SALE=771 -----------------------------//
  /**
   * Subtype description: Dualsourced Product
   */
  int VALC_PROD_NOT_FOR_SALE_DUAL_SOURCED = 77101;
  //------------------------------- VALT_PROD_NOT_FOR_SALE=771 -----------------------------//

  //------------------------------- VALT_PROD_STOP_REASON=210 -----------------------------//
  /**
   * Subtype description: Product Stop Reason: Defect
   */
  int VALC_PROD_STOP_DEFECT = 21001;

  /**
   * Subtype description: Product Stop Reason: Contaminated
   */
  int VALC_PROD_STOP_CONTAMINATED = 21002;

  /**
   * Subtype description: Product Stop Reason: Do Not Sell due to legal reasons
   */
  int VALC_PROD_STOP_DO_NOT_SELL_LEGAL = 21003;
  //------------------------------- VALT_PROD_STOP_REASON=210 -----------------------------//

  //------------------------------- Product Update Constants -----------------------------//
  public final static int PROU_PRICE_NORMAL = 0;
  public final static int PROU_PRICE_POS_OVERRIDE = 1;
  public final static int PROU_PRICE_CONFIRM = 2;
  public final static int PROU_PRICE_OPENPRICE = 3;

  /**
   * PROU_ is shared by several unrelated families with overlapping values. The price modes are 0
   * to 3, address capture is 0 to 2, price control is 99000 to 99005 and the usage types step by
   * ten from 20 to 240. For example, PROU_PRICE_CONFIRM and PROU_ADDRESS_CAPTURE_MANUAL are both
   * 2, so a value is only meaningful together with the field it came from.
   */
  public static final int PROU_NORMAL = 10;

  //------------------------------- VALT_PRODUCT_RESTRICTION=100 -----------------------------//
  public static final int VALC_PROD_RESTRICTION_QTY = 106;
  /**
   * Product-restriction subtypes are 100 + n, not 100 × 100 + n: 101 is customer age and 112 is
   * zone. The declarations are grouped out of numeric order, and 101 to 112 are all taken, so the
   * next free value is 113.
   */
  public static final int VALC_PROD_RESTRICTION_TENDER = 109;
  public static final int VALC_PROD_RESTRICTION_TIME = 110;
  public static final int VALC_PROD_RESTRICTION_NO_RESALE = 105;

  public static final int VALC_PROD_RESTRICTION_CUST_AGE = 101;
  public static final int VALC_PROD_RESTRICTION_STP = 102;
  public static final int VALC_PROD_RESTRICTION_MAX_PRIZE_AMOUNT = 103;
  public static final int VALC_PROD_RESTRICTION_OPER_AGE = 104;
  public static final int VALC_PROD_RESTRICTION_CONTENTS_QTY = 107;

  public static final int VALC_PROD_RESTRICTION_DEPOSIT = 111;
  public static final int VALC_PROD_RESTRICTION_ZONE = 112;
  public static final int VALC_PROD_RESTRICTION_PHARMACY = 108;

  public static final int VALT_PRODUCT_RESTRICTION = 100;
  //------------------------------- VALT_PRODUCT_RESTRICTION=100 -----------------------------//

  //------------------------------- VALT_PROD_RISK=320 -----------------------------//
  /**
   * Subtype description: Product risk High
   */
  int VALC_PROD_RISK_HIGH = 32001;

  /**
   * Subtype description: Product risk Low
   */
  int VALC_PROD_RISK_LOW = 32003;

  /**
   * Subtype description: Product risk Medium
   */
  int VALC_PROD_RISK_MEDIUM = 32002;

  /**
   * Product risks are 320 × 100 + n, and high is the lowest value: high 32001, medium 32002, low
   * 32003.
   */
  int VALT_PROD_RISK = 320;
  //------------------------------- VALT_PROD_RISK=320 -----------------------------//

  //------------------------------- Product Status Constants -----------------------------//
  public static final int VALT_PRODUCT_STATUS = 150;

  /**
   * The product-status subtypes 10 to 15 have no arithmetic link to the type id 150. OBSOLETE is
   * 12 although it is declared after DELETED (14), so a higher value does not mean a later stage.
   */
  public static final int VALC_PROD_STATUS_NEW = 10;
  public static final int VALC_PROD_STATUS_LIVE = 11;
  public static final int VALC_PROD_STATUS_WITHDRAWN = 13;
  public static final int VALC_PROD_STATUS_DELETED = 14;
  public static final int VALC_PROD_STATUS_OBSOLETE = 12;
  public static final int VALC_PROD_STATUS_END_OF_LINE = 15;
  //------------------------------- Product Status Constants -----------------------------//

  //------------------------------- Product Group Links (PPGL_) -----------------------------//
  public static final int PPGL_PRODUCT_OWNED_BY = 0;  // Product-Group applies to product
  public static final int PPGL_PRODUCT_SOLD_WITHIN = 1;  // Product-Group applies to outlet using product
  //------------------------------- Product Group Links (PPGL_) -----------------------------//

  //------------------------------- VALT_PRODUCT_TYPE=20 -----------------------------//
  /**
   * Subtype description: Collective PLU
   */
  int VALC_PROD_TYPE_COLLECTIVE = 39;

  /**
   * Subtype description: Coupon PLU
   */
  int VALC_PROD_TYPE_COUPON = 38;

  /**
   * Subtype description: Non Listed Plu
   */
  int VALC_PROD_TYPE_NON_LISTED = 42;

  /**
   * Subtype description: Normal PLU
   */
  int VALC_PROD_TYPE_NORMAL = 31;

  /**
   * Subtype description: Pseudo PLU
   */
  int VALC_PROD_TYPE_PSEUDO = 40;

  /**
   * Subtype description: Service PLU
   */
  int VALC_PROD_TYPE_SERVICE = 37;

  /**
   * Subtype description: Structured Plu
   */
  int VALC_PROD_TYPE_STRUCTURED = 41;

  /**
   * Subtype description: Warranty
   */
  int VALC_PROD_TYPE_WARRANTY = 36;

  /**
   * The product-type subtypes (31 and 36 to 42) cannot be derived from 20. No constant here takes
   * 32 to 35, and the collective type (39) sits between the coupon type (38) and the pseudo type
   * (40).
   */
  int VALT_PRODUCT_TYPE = 20;
  //------------------------------- VALT_PRODUCT_TYPE=20 -----------------------------//

  //------------------------------- Product Units Of Supply (PUOS_) --------------------//
  public final static int PUOS_NORMAL_UNIT = 0;
  /**
   * PUOS_MIN_AND_PREFERRED_UNIT (3) equals the minimum unit (1) combined with the preferred unit
   * (2). The split pack (4) is the next power of two.
   */
  public final static int PUOS_MIN_UNIT_OF_SUPPLY = 1;
  public final static int PUOS_PREFERRED_UNIT = 2;
  public final static int PUOS_MIN_AND_PREFERRED_UNIT = 3;
  public final static int PUOS_SPLIT_PACK = 4;
  //------------------------------- Product Units Of Supply (PUOS_) -----------------------//

  //------------------------------- Private Relationship VALC_xxx values -----------------------------//
  public static final int PRVC_CAN_REFUND = 4;
  /**
   * These relationship values share the PRVC_ prefix with the category values below, and the
   * numbers overlap. PRVC_CAN_REFUND (4) equals PRVC_PROD_GROUP_PROPERTY (4), and
   * PRVC_CAN_STAFF_DISCOUNT (16) is a value the category list does not use. Check which list a
   * field belongs to before comparing.
   */
  public static final int PRVC_CAN_DISCOUNT = 5;
  public static final int PRVC_CAN_STAFF_DISCOUNT = 16;
  //------------------------------- Private Relationship VALC_xxx values -----------------------------//

  //------------------------------- Product Category (VL5D_) --------------------//
  public static final int PRVC_STANDARD = 1;
  public static final int PRVC_PROD_PROPERTY = 2;
  public static final int PRVC_PRICE_OVERRIDE = 3;
  public static final int PRVC_PROD_GROUP_PROPERTY = 4;
  public static final int PRVC_SKU_TYPE = 6;
  public static final int PRVC_STOCKABLE = 7;
  public static final int PRVC_TAX_GROUP = 8;
  public static final int PRVC_WEIGHT = 9;
  public static final int PRVC_COLOUR = 10;
  public static final int PRVC_STYLE = 11;
  public static final int PRVC_MODEL = 15;
  public static final int PRVC_LOYALTY = 17;
  public static final int PRVC_PROD_PROM_GROUP = 19;
  /**
   * PRVC_LALO (1) and PRVC_HALO (2) have the same values as PRVC_STANDARD and PRVC_PROD_PROPERTY
   * above, so the value alone does not tell these names apart.
   */
  public static final int PRVC_LALO = 1;
  public static final int PRVC_HALO = 2;

  public static final int PRVC_REDEMPTION_POINTS = 18;
  /**
   * Each display-text constant is 99 + n: text 1 is 100 and text 100 is 199, so the n in the name
   * is always one more than the last two digits.
   */
  public static final int PRVC_DISPLAY_TEXT_1 = 100;
  public static final int PRVC_DISPLAY_TEXT_2 = 101;
  public static final int PRVC_DISPLAY_TEXT_3 = 102;
  public static final int PRVC_DISPLAY_TEXT_4 = 103;
  public static final int PRVC_DISPLAY_TEXT_5 = 104;
  public static final int PRVC_DISPLAY_TEXT_6 = 105;
  public static final int PRVC_DISPLAY_TEXT_7 = 106;
  public static final int PRVC_DISPLAY_TEXT_8 = 107;
  public static final int PRVC_DISPLAY_TEXT_9 = 108;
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
  public static final int PRVC_DISPLAY_TEXT_100 = 199;
  /**
   * Each search-text constant is 200 + n, so SEARCH_TEXT1 is 201 and SEARCH_TEXT10 is 210. No
   * constant here takes 200.
   */
  public static final int PRVC_SEARCH_TEXT1 = 201;
  public static final int PRVC_SEARCH_TEXT2 = 202;
  public static final int PRVC_SEARCH_TEXT3 = 203;
  public static final int PRVC_SEARCH_TEXT4 = 204;
  public static final int PRVC_SEARCH_TEXT5 = 205;
  public static final int PRVC_SEARCH_TEXT6 = 206;
  public static final int PRVC_SEARCH_TEXT7 = 207;
  public static final int PRVC_SEARCH_TEXT8 = 208;
  public static final int PRVC_SEARCH_TEXT9 = 209;
  public static final int PRVC_SEARCH_TEXT10 = 210;
  /**
   * The fuel grade takes 211, the next value after SEARCH_TEXT10 (210).
   */
  public static final int PRVC_FUEL_GRADE = 211;
  //------------------------------- Product Category (VL5D_) ----------------------------//

  public static final int VALT_PROD_WARNING = 560;

  //------------------------------- VALT_PROD_NOT_FOR_SALE=771 -----------------------------//
  public final static int VALT_PROD_NOT_FOR_SALE = 771;
  //------------------------------- VALT_PROD_NOT_FOR_SALE=771 -----------------------------//

  //------------------------------- VALT_PROD_STOP_REASON=210 -----------------------------//
  public final static int VALT_PROD_STOP_REASON = 210;
  //------------------------------- VALT_PROD_STOP_REASON=210 -----------------------------//

  //------- Product Usage Types (PROU_) -------//
  public final static int PROU_EXCHANGE = 110;

  /**
   * Usage types step by ten: weighed 20, measured 30, then up to metered 240. PROU_NORMAL (10) is
   * the step below weighed, and a new usage type should keep the multiple-of-ten spacing.
   */
  public final static int PROU_FIXEDVALUE_GV = 40;

  public final static int PROU_INSTALLATION = 230;

  public final static int PROU_INSURANCE = 210;

  public final static int PROU_INTERNAL_USE = 60;

  public final static int PROU_LOTTERY_DRAW = 90;

  public final static int PROU_LOTTERY_INSTANT = 100;

  public final static int PROU_MEASURED = 30;

  public final static int PROU_MOBILE_PHONE_CARD = 80;

  public final static int PROU_DISPOSAL = 220;

  public final static int PROU_SERVICE_DETAIL = 130;

  public final static int PROU_SERVICE_HEADER = 120;

  public final static int PROU_VARIABLEVALUE_GV = 50;

  public final static int PROU_WARRANTY = 70;
  public final static int PROU_WEIGHED = 20;

  public static final int PROU_METERED = 240;

  /**
   * The phone usage types fill 140 to 200 in steps of ten, between the service detail (130) and
   * insurance (210).
   */
  public static final int PROU_CONTRACT_PHONE = 140;

  public static final int PROU_NON_CONTRACT_PHONE = 150;

  public static final int PROU_NON_OR_CONTRACT_PHONE = 160;

  public static final int PROU_UPGRADE_ONLY_PHONE = 170;

  public static final int PROU_CONTRACT_ONLY_PHONE = 180;

  public static final int PROU_NON_CONTRACT_OR_CONTRACT_ONLY_PHONE = 190;

  public static final int PROU_NON_CONTRACT_OR_UPGRADE_ONLY_PHONE = 200;
  //------- Product Usage Types (PROU_) -------//

  //------------------------------- VALT_PROMOTION_CATEGORY=616 -----------------------------//
  /**
   * Subtype description: End of Day Reduction Promotion
   */
  int VALC_PROM_CATEGORY_EOD_REDUCTION = 61601;

  /**
   * The single promotion category is 616 × 100 + 1 = 61601.
   */
  int VALT_PROMOTION_CATEGORY = 616;
  //------------------------------- VALT_PROMOTION_CATEGORY=616 -----------------------------//

  //------------------------------- Promotion Detail Types (PDTY_) --------------------//
  public static final int PDTY_BUNDLE_PRICE = 1;
  public static final int PDTY_LOYALTY_BONUS = 2;
  public static final int PDTY_MARK_DOWN_PRICE = 3;
  public static final int PDTY_PERCENTAGE_DISC = 4;
  /**
   * The price discount is 6, declared before the reduced percentage (5).
   */
  public static final int PDTY_PRICE_DISC = 6;
  public static final int PDTY_REDUCED_PERCENTAGE = 5;
  public static final int PDTY_REWARD_PRODUCT = 7;
  //------------------------------- Promotion Detail Types (PDTY_) -----------------------------//

  // Promotion Member Key Types
  public static final int PMBR_KEY_TYPE_SELLING_CODE = 1;
  public static final int PMBR_KEY_TYPE_PRODUCT = 2;
  public static final int PMBR_KEY_TYPE_PRODUCT_GROUP = 3;
  public static final int PMBR_KEY_TYPE_MERCHANDISING = 4;
  /**
   * Analysis key types are 4 + n: ANALYSIS1 is 5 and ANALYSIS6 is 10. This is a different mapping
   * from PSTR_ANALYSISn (999990 + n).
   */
  public static final int PMBR_KEY_TYPE_ANALYSIS1 = 5;
  public static final int PMBR_KEY_TYPE_ANALYSIS2 = 6;
  public static final int PMBR_KEY_TYPE_ANALYSIS3 = 7;
  public static final int PMBR_KEY_TYPE_ANALYSIS4 = 8;
  public static final int PMBR_KEY_TYPE_ANALYSIS5 = 9;
  public static final int PMBR_KEY_TYPE_ANALYSIS6 = 10;
  public static final int PMBR_KEY_TYPE_DEPT = 11;
  public static final int PMBR_KEY_TYPE_LOYALTY_CARD = 12;
  public static final int PMBR_KEY_TYPE_LOYALTY_CARD_GROUP = 13;
  public static final int PMBR_KEY_TYPE_LOYALTY_SCHEME = 14;
  public static final int PMBR_KEY_TYPE_SUPPLIER = 15;
  public static final int PMBR_KEY_TYPE_COUPON = 16;
  public static final int PMBR_KEY_TYPE_BUSINESS_LINE = 17;
  public static final int PMBR_KEY_TYPE_CONSUMPTION_GROUP = 18;
  public static final int PMBR_KEY_TYPE_SEASON = 19;

  // Member Price Reduced flag
  public static final int PMBR_PRICE_REDUCED = 1;
  /**
   * The flag uses 1 and 2, not 1 and 0, so 0 is not a stored "not reduced" value.
   */
  public static final int PMBR_PRICE_NOT_REDUCED = 2;

  // Promotion Member Types
  public static final int PMBR_MEMBER_TYPE_NORMAL = 0;
  /**
   * The member types (0 to 2) share the PMBR_ prefix with the price-reduced flags above. For
   * example, PMBR_MEMBER_TYPE_EXCLUSION and PMBR_PRICE_REDUCED are both 1.
   */
  public static final int PMBR_MEMBER_TYPE_EXCLUSION = 1;
  public static final int PMBR_MEMBER_TYPE_RESTRICTION = 2;

  //------------------------------- Promotion Update Control -----------------------------//
  public static final int PROM_UPDATE_CTL_AUTO = 1;
  /**
   * These values match OPGL_PRICE_UPDATE_ name for name: auto 1, manual 2, semi 3.
   */
  public static final int PROM_UPDATE_CTL_MANUAL = 2;
  public static final int PROM_UPDATE_CTL_SEMI_MANUAL = 3;

  //------------------------------- Promotion Set Selection Types (PSET_xxxxxxx) -----------------------------//
  public static final int PSET_SELECTION_ANY = 1;
  public static final int PSET_SELECTION_UNIQUE = 2;
  public static final int PSET_SELECTION_NOT_ALL_SAME = 3;
  //------------------------------- Promotion Set Selection Types (PSET_xxxxxxx) -----------------------------//

  // Promotion Status Types
  public static final int PROM_STATUS_AWAITING_AUTH = 1;
  public static final int PROM_STATUS_AUTHORISED = 2;
  public static final int PROM_STATUS_AWAITING_ACTIVATION = 3;
  public static final int PROM_STATUS_ACTIVE = 4;
  public static final int PROM_STATUS_REJECTED = 5;
  public static final int PROM_STATUS_SUSPENDED = 6;
  public static final int PROM_STATUS_CANCELLED = 7;

  //------------------------------- VALT_PROMOTION_TYPE=120 -----------------------------//
  /**
   * Subtype description: End of Transaction Promotion
   */
  int VALC_PROM_TYPE_EOT = 12002;

  /**
   * Subtype description: Mark Down Promotion Header
   */
  int VALC_PROM_TYPE_MARK_DOWN = 12003;

  /**
   * Subtype description: Simple Promotion Header
   */
  int VALC_PROM_TYPE_SIMPLE = 12001;

  /**
   * Promotion types are 120 × 100 + n: 12001 to 12003.
   */
  int VALT_PROMOTION_TYPE = 120;
  //------------------------------- VALT_PROMOTION_TYPE=120 -----------------------------//

  // Promotion Transactional Types
  public static final int PTTY_QTY_BREAK = 1;
  public static final int PTTY_MARK_DOWN = 2;
  public static final int PTTY_VALUE_BREAK = 3;
  public static final int PTTY_QTY_THRESHOLD = 4;
  public static final int PTTY_VALUE_THRESHOLD = 5;
  public static final int PTTY_RESTRICTION = 6;

  //------------------------------- VALT_INFO_LN_PUMP_OPERATION=781 -----------------------------//
  /**
   * Subtype description: Pump Operation - Authorisation Start
   */
  int VALC_INFO_LN_PUMP_OP_AUTH_START = 78101;

  /**
   * Subtype description: Pump Operation - Fuel Dispense End
   */
  int VALC_INFO_LN_PUMP_OP_DISPENSE_END = 78102;

  /**
   * Pump operations are 781 × 100 + n: 78101 and 78102.
   */
  int VALT_INFO_LN_PUMP_OPERATION = 781;
  //------------------------------- VALT_INFO_LN_PUMP_OPERATION=781 -----------------------------//

  //------------------------------- VALT_PURCHASE_ADVICE_REASON=240 -----------------------------//
  /**
   * Subtype description: Customer purchase advice reason<br>
   * It indicates only that customer ordered products and delivery has failed due to them
   */
  int VALC_PURCH_ADV_RSN_CUSTOMER = 2401;
  
  /**
   * Subtype description: Corrective purchase advice reason<br>
   * It indicates only that no products were charged due to manual correction from over/short wizard
   */
  int VALC_PURCH_ADV_RSN_CORRECTIVE = 2403;

  /**
   * Subtype description: Stock purchase advice reason<br>
   * It indicates that stocks has to be received due to undelivered products that were paid on delivery
   */
  int VALC_PURCH_ADV_RSN_STOCK = 2402;

  /**
   * Purchase-advice reasons are 240 × 10 + n: 2401 to 2403.
   */
  int VALT_PURCHASE_ADVICE_REASON = 240;
  //------------------------------- VALT_PURCHASE_ADVICE_REASON=240 -----------------------------//
  
  //------------------------------- VALT_PURCH_ADVICE_STATUS=270 -----------------------------//
  /**
   * Subtype description: Purchase advice is pre acknowledged
   * (Till has supplied over/short stock wizard)
   */
  int VALC_PURCH_ADVICE_STATUS_PREACKNOWLEDGED = 2701;

  /**
   * Subtype description: Purchase advice is received by till
   * (Back office has confirmed that stock has been received)
   */
  int VALC_PURCH_ADVICE_STATUS_RECEIVED = 2702;

  /**
   * Subtype description: Purchase advice is reconciled by till
   * (Back office has confirmed that stock has been reconciled)
   */
  int VALC_PURCH_ADVICE_STATUS_RECONCILED = 2703;

  /**
   * Purchase-advice statuses are 270 × 10 + n: 2701 to 2703.
   */
  int VALT_PURCH_ADVICE_STATUS = 270;
  //------------------------------- VALT_PURCH_ADVICE_STATUS=270 -----------------------------//

  //------------------------------- VALT_PINH_STATUS=721 -----------------------------//
  /**
   * Subtype description: Awaiting Match Status
   */
  int VALC_PINH_STATUS_AWAITING_MATCH = 72101;

  /**
   * Subtype description: Matched Status
   */
  int VALC_PINH_STATUS_MATCHED = 72103;

  /**
   * Subtype description: Paid Status
   */
  int VALC_PINH_STATUS_PAID = 72104;

  /**
   * Subtype description: Partially Matched Status
   */
  int VALC_PINH_STATUS_PARTIALLY_MATCHED = 72102;

  /**
   * Purchase invoice header statuses are 721 × 100 + n. Partially matched (72102) lies between
   * awaiting match (72101) and matched (72103).
   */
  int VALT_PINH_STATUS = 721;
  //------------------------------- VALT_PINH_STATUS=721 -----------------------------//

  //------------------------------- VALT_PINL_STATUS=722 -----------------------------//
  /**
   * Subtype description: Matched Status
   */
  int VALC_PINL_STATUS_MATCHED = 72202;

  /**
   * Subtype description: Unmatched Status
   */
  int VALC_PINL_STATUS_UNMATCHED = 72201;

  /**
   * Purchase invoice line statuses are 722 × 100 + n: unmatched 72201 and matched 72202.
   */
  int VALT_PINL_STATUS = 722;
  //------------------------------- VALT_PINL_STATUS=722 -----------------------------//

  //------------------------------- VALT_PINL_LINE_TYPE=723 -----------------------------//
  /**
   * Subtype description: Item Line Type
   */
  int VALC_PINL_LINE_TYPE_ITEM = 72301;

  /**
   * The item line type is 723 × 100 + 1 = 72301.
   */
  int VALT_PINL_LINE_TYPE = 723;
  //------------------------------- VALT_PINL_LINE_TYPE=723 -----------------------------//

  //------------------------------- VALT_POE_TYPE=767 -----------------------------//
  /**
   * Subtype description: Automatic cancellation of purchase order
   */
  int VALC_POE_AUTOMATIC_CANCELLATION = 767012;
  /**
   * Subtype description: Product verified event
   */
  int VALC_POE_PROD_VERIFIED = 767002;
  /**
   * Subtype description: OTB used event
   */
  int VALC_POE_OTB_USED = 767003;
  /**
   * Subtype description: Unconfirmed event
   */
  int VALC_POE_UNCONFIRMED = 767004;
  /**
   * Subtype description: Expired order banner event
   */
  int VALC_POE_EXPIRED = 767005;
  /**
   * Subtype description: Order in store event
   */
  int VALC_POE_ITEM_IN_STORE = 767007;
  /**
   * Subtype description: Item cancelled event
   */
  int VALC_POE_ITEM_CANCELLED = 767008;
  /**
   * Subtype description: Fulfillment confirmed event
   */
  int VALC_POE_FULFILMENT_CONFIRMED = 767010;
  /**
   * Subtype description: Order item identified event
   */
  int VALC_POE_ITEM_IDENTIFIED = 767011;
  /**
   * Subtype description: Order in store warehouse event
   */
  int VALC_POE_ITEM_IN_STORE_WAREHOUSE = 767014;
  /**
   * Subtype description: Order item not identified event
   */
  int VALC_POE_ITEM_NOT_IDENTIFIED = 767018;
  /**
   * Subtype description: Publish order request event
   */
  int VALC_POE_PUBLISH_ORDER_REQUEST = 767017;
  /**
   * Subtype description: Supplier order confirm event
   */
  int VALC_POE_SUPPLIER_ORDER_CONF = 767015;
  /**
   * Subtype description: Supplier order request event
   */
  int VALC_POE_SUPPLIER_ORDER_REQUEST = 767013;
  /**
   * Subtype description: Fulfillment rejected event
   */
  int VALC_POE_FULFILMENT_REJECTED = 767016;

  /**
   * Purchase-order event codes are 767 × 1000 + n, six digits, for example 767002 for product
   * verified and 767018 for item not identified. No constant in this group uses 767001, 767006 or
   * 767009, and the values are declared out of numeric order.
   */
  int VALT_POE_TYPE = 767;
  //------------------------------- VALT_POE_TYPE=767 -----------------------------//

  //------------------------------- VALT_POH_STATUS=621 -----------------------------//
  /**
   * Subtype description: Cancelled Order
   */
  int VALC_POH_STATUS_CANCELLED = 62107;

  /**
   * Subtype description: Confirmed Order
   */
  int VALC_POH_STATUS_CONFIRMED = 62102;

  /**
   * Subtype description: Despatched Order
   */
  int VALC_POH_STATUS_DESPATCHED = 62104;

  /**
   * Subtype description: Ordered Order
   */
  int VALC_POH_STATUS_ORDERED = 62101;

  /**
   * Subtype description: Partially Despatched Order
   */
  int VALC_POH_STATUS_PARTIAL_DESPATCH = 62103;

  /**
   * Subtype description: Partially Received Order
   */
  int VALC_POH_STATUS_PARTIAL_RECEIVE = 62106;

  /**
   * Subtype description: Received Order
   */
  int VALC_POH_STATUS_RECEIVED = 62105;

  /**
   * Subtype description: Unconfirmed Order
   */
  int VALC_POH_STATUS_UNCONFIRMED = 62108;

  /**
   * Subtype description: Void Order
   */
  int VALC_POH_STATUS_VOID = 62109;

  /**
   * Purchase-order header statuses are 621 × 100 + n, from 62101 (ordered) to 62109 (void).
   */
  int VALT_POH_STATUS = 621;
  //------------------------------- VALT_POH_STATUS=621 -----------------------------//

  //------------------------------- VALT_POL_STATUS=622 -----------------------------//
  /**
   * Subtype description: Cancelled Order Line Status
   */
  int VALC_POL_STATUS_CANCELLED = 62207;

  /**
   * Subtype description: Confirmed Order Line Status
   */
  int VALC_POL_STATUS_CONFIRMED = 62202;

  /**
   * Subtype description: Despatched Order Line Status
   */
  int VALC_POL_STATUS_DESPATCHED = 62203;

  /**
   * Subtype description: Ordered Order Line Status
   */
  int VALC_POL_STATUS_ORDERED = 62201;

  /**
   * Subtype description: Partially Despatched Order Line Status
   */
  int VALC_POL_STATUS_PARTIAL_DESPATCH = 62204;

  /**
   * Subtype description: Partially Received Order Line Status
   */
  int VALC_POL_STATUS_PARTIAL_RECEIVED = 62205;

  /**
   * Subtype description: Received Order Line Status
   */
  int VALC_POL_STATUS_RECEIVED = 62206;

  /**
   * Line statuses do not reuse the header indexes. DESPATCHED is 62203 here but 62104 in
   * VALT_POH_STATUS, and RECEIVED is 62206 here but 62105 there, so mapping header and line codes
   * by their last two digits gives the wrong status.
   */
  int VALT_POL_STATUS = 622;
  //------------------------------- VALT_POL_STATUS=622 -----------------------------//

  //------------------------------- Purchase Order Subtypes (PSUB_) --------------------//
  public static final int PSUB_NORMAL = 1;
  //------------------------------- Purchase Order Subtypes (PSUB_) --------------------//

  //------------------------------- Purchase Order Types (POTP_) --------------------//
  public static final int POTP_NORMAL = 1;
  public static final int POTP_SPECIAL = 2;
  //------------------------------- Purchase Order Types (POTP_) --------------------//

  //------------------------------- Person Name Types -----------------------------//
  /**
   * Type identifier: Additional Name Prefix
   */
  int VALT_ADDITIONAL_NAME_PREFIX = 627;

  /**
   * Type identifier: Person Salutation
   */
  int VALT_PERSON_SALUTATION = 625;

  /**
   * Type identifier: Person Surname Prefix
   */
  int VALT_PERSON_SURNAME_PREFIX = 626;

  /**
   * Type identifier: Person Title
   */
  int VALT_PERSON_TITLE = 624;
  //------------------------------- Person Name Types -----------------------------//

  //------------------------------- Print Job Status (PRJB_) ---------------------------------//
  public static final int PRJB_STATUS_NOT_STARTED = 1;
  public static final int PRJB_STATUS_IN_PROGRESS = 2;
  public static final int PRJB_STATUS_COMPLETE = 3;
  public static final int PRJB_STATUS_FAILURE = 4;
  //------------------------------- Print Job Status (PRJB_) ---------------------------------//

  //------------------------------- Print Part Status (PRPT_) ---------------------------------//
  public static final int PRPT_STATUS_INITIAL = 1;
  public static final int PRPT_STATUS_QUEUED = 2;
  public static final int PRPT_STATUS_SPOOLING = 3;
  public static final int PRPT_STATUS_COMPLETE = 4;
  public static final int PRPT_STATUS_HELD = 5;
  public static final int PRPT_STATUS_CANCELLED = 6;
  public static final int PRPT_STATUS_FAILED = 7;
  //------------------------------- Print Part Status (PRPT_) ---------------------------------//

  //------------------------------- VALT_PRINT_PROPERTY=619 -----------------------------//
  /**
   * Subtype description: Paper Handled
   */
  int VALC_PROPERTY_PAPER_HANDLED = 61901;

  /**
   * Subtype description: Paper Loaded
   */
  int VALC_PROPERTY_PAPER_LOADED = 61902;

  /**
   * Subtype description: Print Colour
   */
  int VALC_PROPERTY_PRINT_COLOUR = 61903;

  /**
   * Print properties are 619 × 100 + n: 61901 to 61903.
   */
  int VALT_PRINT_PROPERTY = 619;
  //------------------------------- VALT_PRINT_PROPERTY=619 -----------------------------//

  //------------------------------- VALT_PRODUCT_ORIENTATION=631 -----------------------------//
  int VALT_PRODUCT_ORIENTATION = 631;

  //------------------------------- VALT_POH_RAISED=789 -----------------------------//
  /**
   * Subtype description: Manual Order
   */
  int VALC_POH_RAISED_BY_MANUAL_ORDER = 78901;
  /**
   * Subtype description: Order Raised By PDT
   */
  int VALC_POH_RAISED_BY_PDT = 78902;
  /**
   * Subtype description: Suggested Order
   */
  int VALC_POH_RAISED_BY_SUGGESTED_ORDER = 78903;
  /**
   * Subtype description: Order Raised By External System
   */
  int VALC_POH_RAISED_BY_EXT_SYSTEM = 78904;

  /**
   * The raising sources are 789 × 100 + n: 78901 to 78904.
   */
  int VALT_POH_RAISED = 789;
  //------------------------------- VALT_POH_RAISED=789 -----------------------------//


  //------------------------------- VALT_REASON_ACTION=550 -----------------------------//
  /**
   * Subtype description: Auto Generate Goods Return
   */
  int VALC_REASON_ACTION_AUTO_GENERATE_GOODS_RETURN = 55008;
  
  /**
   * The supplier-claim action takes 55009, the index after the goods return (55008).
   */
  int VALC_REASON_ACTION_AUTO_GENERATE_SUPPLIER_CLAIM = 55009;

  /**
   * Subtype description: Extra Refund
   */
  int VALC_REASON_ACTION_EXTRA_REFUND = 55002;

  /**
   * Subtype description: Goodwill Cash
   */
  int VALC_REASON_ACTION_GOODWILL_CASH = 55005;

  /**
   * Subtype description: Goodwill Double Refund for Server
   */
  int VALC_REASON_ACTION_GOODWILL_DOUBLE_REFUND_SVR = 55006;

  /**
   * Subtype description: Goodwill Gift Voucher
   */
  int VALC_REASON_ACTION_GOODWILL_GIFT_VOUCHER = 55004;

  /**
   * Subtype description: Goodwill Item
   */
  int VALC_REASON_ACTION_GOODWILL_ITEM = 55003;

  /**
   * Subtype description: Refund then Replace
   */
  int VALC_REASON_ACTION_REFUND_REPLACE = 55001;

  /**
   * Subtype description: Stock Movement
   */
  int VALC_REASON_ACTION_STOCK_MOVEMENT = 55007;

  /**
   * Reason actions are 550 × 100 + n: 55001 to 55009.
   */
  int VALT_REASON_ACTION = 550;
  //------------------------------- VALT_REASON_ACTION=550 -----------------------------//

  //------------------------------- VALT_REASON_GROUP=617 -----------------------------//
  /**
   * Subtype description: PLU Staff Discount
   */
  int VALC_REASON_GROUP_STAFF_DISCOUNT = 61701;

  /**
   * The single reason group is 617 × 100 + 1 = 61701.
   */
  int VALT_REASON_GROUP = 617;
  //------------------------------- VALT_REASON_GROUP=617 -----------------------------//

  //------------------------------- VALT_RETURN_LOCN=769 -----------------------------//
  /**
   * Subtype description: Customer Service Point
   */
  int VALC_RETN_LOCN_SERVICE = 76904;

  /**
   * Subtype description: Own Stores
   */
  int VALC_RETN_LOCN_STORE = 76901;

  /**
   * Subtype description: Companys Warehouse
   */
  int VALC_RETN_LOCN_STOCK = 76902;

  /**
   * Subtype description: Returns to Supplier
   */
  int VALC_RETN_LOCN_SUPPLIER = 76903;

  /**
   * Return locations are 769 × 100 + n: 76901 to 76904.
   */
  int VALT_RETURN_LOCN = 769;
  //------------------------------- VALT_RETURN_LOCN=769 -----------------------------//

  //------------------------------- Order Return Ownership Type (RETN_) -----------------------------//
  public static final int RETN_OWNER_CUSTOMER_ORDER = 1;  // Order Returns are against customer orders
  public static final int RETN_OWNER_PURCHASE_ORDER = 2;  // Order Returns are against purchase orders
  //------------------------------- Order Return Ownership Type (RETN_) -----------------------------//

  // Return To Supplier Cancellation Type
  public static final int RTCP_TYPE_PERCENTAGE_REDUCTION = 1;
  public static final int RTCP_TYPE_ENTER_PRICE = 2;


  //------------------------------- Reason Types (RSTY_) -----------------------------//
  public static final int RSTY_CANCEL_ORDER = 26;
  /**
   * Reason types run from 1 to 36. 24 to 26 are declared apart from the rest, and 4 is the only
   * value with no constant, so a new reason type takes 37.
   */
  public static final int RSTY_CANCEL_ORDER_LINE = 25;

  int RSTY_LINE_DISCOUNT = 1;
  int RSTY_TRANS_DISCOUNT = 2;
  int RSTY_PRICE_OVERRIDE = 3;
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
  //------------------------------- Reason Types (RSTY_) -----------------------------//

  //------------------------------- VALT_FULFIL_TYPE_RETURN=636 -----------------------------//
  int VALC_FULFIL_TYPE_RETURN_FOR_COLLECTION = 63601;
  int VALC_FULFIL_TYPE_RETURN_BY_CUSTOMER = 63602;
  int VALT_FULFIL_TYPE_RETURN = 636;
  //------------------------------- VALT_FULFIL_TYPE_RETURN=636 -----------------------------//

  //------------------------------- VALT_SECTION_CHANGE_TYPE=633 -----------------------------//
  int VALT_SECTION_CHANGE_TYPE = 633;


  // Parameter Reference Section Types (PRGP_xxx)
  public static final int PRGP_REPORT_PRINT_BREAKDOWN = 1;
  /**
   * The summary-and-breakdown value (3) equals breakdown (1) combined with summary (2).
   */
  public static final int PRGP_REPORT_PRINT_SUMMARY = 2;
  public static final int PRGP_REPORT_PRINT_SUMMARY_AND_BREAKDOWN = 3;

  /**
   * The days run from Monday as 1 to Sunday as 7. This matches java.time.DayOfWeek.getValue(), but
   * not java.util.Calendar, where SUNDAY is 1 and MONDAY is 2.
   */
  public static final int ORSL_DAY_MON = 1;
  public static final int ORSL_DAY_TUE = 2;
  public static final int ORSL_DAY_WED = 3;
  public static final int ORSL_DAY_THU = 4;
  public static final int ORSL_DAY_FRI = 5;
  public static final int ORSL_DAY_SAT = 6;
  public static final int ORSL_DAY_SUN = 7;

  public static final int ORSL_FREQ_WEEKLY = 1;
  public static final int ORSL_FREQ_FORTNIGHTLY = 2;
  public static final int ORSL_FREQ_MONTHLY = 3;
  public static final int ORSL_FREQ_YEARLY = 4;


  //------------------------------- VALT_PLAN_TYPE=772 -----------------------------//
  /**
   * Subtype description: Non-Self Management
   */
  int VALC_PLAN_TYPE_NONSM = 77202;

  /**
   * Subtype description: Self-Management
   */
  int VALC_PLAN_TYPE_SM = 77201;

  /**
   * Plan types are 772 × 100 + n: self-management 77201 and non-self-management 77202.
   */
  int VALT_PLAN_TYPE = 772;
  //------------------------------- VALT_PLAN_TYPE=772 -----------------------------//

  // Delivery Note Print Formats
  public static final int OPGL_FMT_DELNOTE_ALL_LINES = 1;
  public static final int OPGL_FMT_DELNOTE_COMMENT_LINES = 2;

  //------------------------------- SSHD_ Status Types -----------------------------//
  public static final int SSHD_STATUS_NEW = 0;
  public static final int SSHD_STATUS_PROCESSING = 1;
  public static final int SSHD_STATUS_COMPLETE = 2;
  public static final int SSHD_STATUS_ERROR_RESEND_REQUESTED = 3;
  public static final int SSHD_STATUS_ERROR_INTERVENTION_REQUIRED = 4;
  public static final int SSHD_STATUS_CANCELLED = 5;
  //------------------------------- SSHD_ Status Types -----------------------------//

  //------------------------------- SSDE_ Item Types -----------------------------//
  public final static int SSDE_ITEM_TYPE_NORMAL = 0;
  public final static int SSDE_ITEM_TYPE_REDUCED_TO_CLEAR = 1;
  public final static int SSDE_ITEM_TYPE_REDUCE_TO_ZERO = 2;
  public final static int SSDE_ITEM_TYPE_NON_STOCK_ITEM = 3;
  public final static int SSDE_ITEM_TYPE_REDUCED_SERVICE_CHARGE = 4;
  //------------------------------- SSDE_ Item Types -----------------------------//

  //------------------------------- VALT_SELLING_CODE=110 -----------------------------//
  /**
   * Subtype description: Code128
   */
  int VALC_SELLING_CODE_128 = 110128;

  /**
   * Subtype description: 2of5-Interleaved
   */
  int VALC_SELLING_CODE_2OF5 = 110025;

  /**
   * Subtype description: 3of9
   */
  int VALC_SELLING_CODE_3OF9 = 110039;

  /**
   * Subtype description: Code93
   */
  int VALC_SELLING_CODE_93 = 110093;

  /**
   * Subtype description: Codabar
   */
  int VALC_SELLING_CODE_CODABAR = 110003;

  /**
   * Subtype description: EAN13
   */
  int VALC_SELLING_CODE_EAN13 = 110013;

  /**
   * Subtype description: EAN8
   */
  int VALC_SELLING_CODE_EAN8 = 110008;

  /**
   * Subtype description: UPCA
   */
  int VALC_SELLING_CODE_UPCA = 110001;

  /**
   * Subtype description: VelocityCode
   */
  int VALC_SELLING_CODE_VELOCITY = 110002;

  /**
   * Subtype description: UPC/EAN-Zip4
   */
  int VALC_SELLING_CODE_ZIP4 = 110004;

  /**
   * Selling-code subtypes are 110 × 1000 plus a three-digit number, for example 110128, 110093 and
   * 110013. A two-digit suffix such as 11001 is not a member of this group.
   */
  int VALT_SELLING_CODE = 110;
  //------------------------------- VALT_SELLING_CODE=110 -----------------------------//

  //------------------------------- VALT_SESSION_CREATION=500 -----------------------------//
  /**
   * Subtype description: Auto session configuration
   */
  int VALC_SESSION_CREATION_AUTO = 50002;

  /**
   * Subtype description: Dormant session configuration
   */
  int VALC_SESSION_CREATION_DORMANT = 50003;

  /**
   * Subtype description: Fixed Float session configuration
   */
  int VALC_SESSION_CREATION_FIXED_FLOAT = 50005;

  /**
   * Subtype description: Normal session configuration
   */
  int VALC_SESSION_CREATION_NORMAL = 50001;

  /**
   * Subtype description: Predeclare session configuration
   */
  int VALC_SESSION_CREATION_PREDECLARE = 50004;

  /**
   * Session creation modes are 500 × 100 + n: 50001 to 50005.
   */
  int VALT_SESSION_CREATION = 500;
  //------------------------------- VALT_SESSION_CREATION=500 -----------------------------//

  //------------------------------- Device Session Section EVENTS (SESSION_EVENT_) -----------------------------//
  public static final String SESSION_EVENT_AUTO_RECONCILED = "A";
  /**
   * Session events are one-letter strings. Not every letter is the first letter of the name: paid
   * in is "I", excluded float is "X", and waiting for collection is "W". Each new event needs a
   * letter that is not already taken, and because these are strings, compare them with equals
   * rather than ==.
   */
  public static final String SESSION_EVENT_BANKING = "B";
  public static final String SESSION_EVENT_DECLARATION = "D";
  public static final String SESSION_EVENT_EXCLUDED_FLOAT = "X";
  public static final String SESSION_EVENT_PAID_IN = "I";
  public static final String SESSION_EVENT_PICKUP = "P";
  public static final String SESSION_EVENT_HEAD_OFFICE = "H";
  public static final String SESSION_EVENT_RECONCILED = "R";
  public static final String SESSION_EVENT_FLOAT = "F";
  public static final String SESSION_EVENT_SUNDRY = "S";
  public static final String SESSION_EVENT_TRANSACTIONS = "T";
  public static final String SESSION_EVENT_WAITING_FOR_COLLECTION = "W";
  //------------------------------- Device Session Section EVENTS (SESSION_EVENT_) -----------------------------//

  //------------------------------- VALT_AUTO_RECONCILE=530 -----------------------------//

  public static final int VALC_AUTO_RECONCILE_ALWAYS = 53001;
  public static final int VALC_AUTO_RECONCILE_NEVER = 53002;
  public static final int VALC_AUTO_RECONCILE_SAFE_ONLY = 53003;
  /**
   * Auto-reconcile settings are 530 × 100 + n: 53001 to 53003.
   */
  public static final int VALT_AUTO_RECONCILE = 530;

  //------------------------------- VALT_SHELF_EDGE_LABEL_STATUS=765 -----------------------------//
  /**
   * Subtype description: Awaiting Processing
   */
  int VALC_SEL_STATUS_AWAITING_PROCESSING = 76501;

  /**
   * Subtype description: Item Deleted
   */
  int VALC_SEL_STATUS_DELETED = 76503;

  /**
   * Subtype description: Printed
   */
  int VALC_SEL_STATUS_PRINTED = 76502;

  /**
   * Shelf-edge label statuses are 765 × 100 + n. Printed (76502) lies between awaiting processing
   * (76501) and deleted (76503).
   */
  int VALT_SHELF_EDGE_LABEL_STATUS = 765;
  //------------------------------- VALT_SHELF_EDGE_LABEL_STATUS=765 -----------------------------//

  //------------------------------- VALT_SHELF_EDGE_REASON=340 -----------------------------//
  /**
   * Purpose: Generated by file generation extractor
   */
  int VALC_SHELF_EDGE_REASON_FILEGEN = 34001;

  /**
   * Purpose: Generated Manually by user
   */
  int VALC_SHELF_EDGE_REASON_MANUAL = 34002;

  /**
   * Purpose: Generated PDT by user
   */
  int VALC_SHELF_EDGE_REASON_PDT = 34003;

  /**
   * Each shelf-edge reason code also serves as the type id of its own sub-reasons. 34001 is both
   * VALC_SHELF_EDGE_REASON_FILEGEN and VALT_SHELF_EDGE_REASON_FILEGEN, and its sub-reasons are
   * 34001 × 100 + n, that is 3400101 to 3400103. 34004 is used only as a type id (the ad-hoc
   * sub-reason 3400401) and has no VALC constant in this group.
   */
  int VALT_SHELF_EDGE_REASON = 340;
  //------------------------------- VALT_SHELF_EDGE_REASON=340 -----------------------------//

  //------------------------------- VALT_SHELF_EDGE_REASON_ADHOC=34004 -----------------------------//
  /**
   * Purpose: Generated from Pos as a MANUAL_REQUEST
   */
  int VALC_SHELF_EDGE_ADHOC_MANRQST = 3400401;

  /**
   * The ad-hoc sub-reason is 34004 × 100 + 1 = 3400401.
   */
  int VALT_SHELF_EDGE_REASON_ADHOC = 34004;
  //------------------------------- VALT_SHELF_EDGE_REASON_ADHOC=34004 -----------------------------//

  //------------------------------- VALT_SHELF_EDGE_REASON_FILEGEN=34001 -----------------------------//
  /**
   * Purpose: Generated from file generation with reason OTHER
   */
  int VALC_SHELF_EDGE_FILEGEN_OTHER = 3400103;
  /**
   * Purpose: Generated from file generation with reason PRICE_DECREASE
   */
  int VALC_SHELF_EDGE_FILEGEN_PRICEDEC = 3400102;
  /**
   * Purpose: Generated from file generation with reason PRICE_INCREASE
   */
  int VALC_SHELF_EDGE_FILEGEN_PRICEINC = 3400101;

  /**
   * The file-generation sub-reasons are 34001 × 100 + n: the price increase is 01, the decrease is
   * 02 and other is 03.
   */
  int VALT_SHELF_EDGE_REASON_FILEGEN = 34001;
  //------------------------------- VALT_SHELF_EDGE_REASON_FILEGEN=34001 -----------------------------//

  //------------------------------- VALT_SHELF_EDGE_REASON_MANUAL=34002 -----------------------------//
  /**
   * Purpose: Generated from manual entry for reason OTHER
   */
  int VALC_SHELF_EDGE_MANUAL_OTHER = 3400203;
  /**
   * Purpose: Generated from manual entry for reason PRICE_DECREASE
   */
  int VALC_SHELF_EDGE_MANUAL_PRICEDEC = 3400202;
  /**
   * Purpose: Generated from manual entry for reason PRICE_INCREASE
   */
  int VALC_SHELF_EDGE_MANUAL_PRICEINC = 3400201;

  /**
   * The manual sub-reasons repeat the file-generation order under 34002: 3400201 is the increase,
   * 3400202 the decrease and 3400203 other.
   */
  int VALT_SHELF_EDGE_REASON_MANUAL = 34002;
  //------------------------------- VALT_SHELF_EDGE_REASON_MANUAL=34002 -----------------------------//

  //------------------------------- VALT_SHELF_EDGE_REASON_PDT=34003 -----------------------------//
  /**
   * Purpose: Generated from PDT with reason MANUAL_REQUEST
   */
  int VALC_SHELF_EDGE_PDT_MANRQST = 3400301;

  /**
   * The PDT sub-reason is 34003 × 100 + 1 = 3400401 minus 100, that is 3400301.
   */
  int VALT_SHELF_EDGE_REASON_PDT = 34003;
  //------------------------------- VALT_SHELF_EDGE_REASON_PDT=34003 -----------------------------//


  //------------------------------- Stock Loss Recovery Methods Types (SELP_) -----------------------------//
  public final static int SELP_REQUEST_PRINT = 1;
  /**
   * ORDER_PRINT (3) has the bit value of PRINT (1) combined with ORDER (2).
   */
  public final static int SELP_REQUEST_ORDER = 2;
  public final static int SELP_REQUEST_ORDER_PRINT = 3;

  // SLOR Status Types (SELP_)
  public final static int SELP_STATUS_ORDER_NOT_REQUIRED = 0;
  /**
   * The status values 0 to 2 share the SELP_ prefix with the request types above, which are 1 to
   * 3.
   */
  public final static int SELP_STATUS_ORDER_REQUESTED = 1;
  public final static int SELP_STATUS_ORDER_EXTRACTED = 2;
  //------------------------------- Stock Loss Recovery Methods Types (SELP_) -----------------------------//

  //------------------------------- VALT_STAFF_DISCOUNT_CATEGORY=570 -----------------------------//
  public static final int VALT_STAFF_DISCOUNT_CATEGORY = 570;

  //------------------------------- VALT_STOCK_ACCOUNT_METHOD=704 -----------------------------//
  int VALC_STOCK_ACCOUNT_METHOD_QUANTITY = 70401;
  int VALC_STOCK_ACCOUNT_METHOD_VALUE = 70402;
  int VALC_STOCK_ACCOUNT_METHOD_QUANTITY_VALUE = 70403;
  /**
   * Stock account methods are 704 × 100 + n: quantity 01, value 02, both 03.
   */
  int VALT_STOCK_ACCOUNT_METHOD = 704;
  //------------------------------- VALT_STOCK_ACCOUNT_METHOD=704 -----------------------------//

  int VALT_ADJUST_REASON = 310;

  //------------------------------- VALT_STOCK_CATEGORY=260 -----------------------------//
  int VALC_STOCK_CATEGORY_LAYAWAY = 2601;
  /**
   * Stock-category subtypes are 260 × 10 + n, four digits: layaway 2601 to in-receipt 2608.
   */
  int VALC_STOCK_CATEGORY_IN_TRANSIT = 2602;
  int VALC_STOCK_CATEGORY_SALEABLE = 2603;
  int VALC_STOCK_CATEGORY_DESP_REGISTER = 2604;
  int VALC_STOCK_CATEGORY_RESERVED = 2605;
  int VALC_STOCK_CATEGORY_NOT_SALEABLE = 2606;
  int VALC_STOCK_CATEGORY_RETURN = 2607;
  int VALC_STOCK_CATEGORY_IN_RECEIPT = 2608;
  int VALT_STOCK_CATEGORY = 260;
  //------------------------------- VALT_STOCK_CATEGORY=260 -----------------------------//

  //------------------------------- VALT_STOCK_CONDITION=280 -----------------------------//
  int VALC_STOCK_CONDITION_PRISTINE = 2801;
  /**
   * Stock-condition subtypes are 280 × 10 + n: 2801 to 2804.
   */
  int VALC_STOCK_CONDITION_FGEP = 2802;
  int VALC_STOCK_CONDITION_FAULTY = 2803;
  int VALC_STOCK_CONDITION_DAMAGED = 2804;
  int VALT_STOCK_CONDITION = 280;
  //------------------------------- VALT_STOCK_CONDITION=280 -----------------------------//

  //------------------------------- VALT_STOCK_DOC_TYPE=250 -----------------------------//
  int VALC_STK_DOC_TYPE_BRANCH_INVOICE = 2501;
  /**
   * Stock-document subtypes are 250 × 10 + n: 2501 to 2503.
   */
  int VALC_STK_DOC_TYPE_TRANSFER_NOTE = 2502;
  int VALC_STK_DOC_TYPE_SUPPLIER_INVOICE = 2503;
  int VALT_STOCK_DOC_TYPE = 250;
  //------------------------------- VALT_STOCK_DOC_TYPE=250 -----------------------------//

  //------------------------------- Stock Item Detail Types (SIDT_) -----------------------------//
  int SIDT_ENTRY_DETAIL = 1;
  int SIDT_DELETION_DETAIL = 2;
  int SIDT_DISPATCH_DETAIL = 3;

  //------------------------------- Stock Movement Documents (SMOV_) -----------------------------//
  int SMOV_DOC_LINE_STAT_PART_COMPLETE = 1;
  int SMOV_DOC_LINE_STAT_COMPLETE = 2;

  int SMOV_DOC_TYPE_DELIVERY_NOTE = 1;
  int SMOV_DOC_TYPE_GOODS_IN = 2;
  int SMOV_DOC_TYPE_DISPATCH_NOTE = 3;
  int SMOV_DOC_TYPE_STOCK_TAKE = 4;

  //------------------------------- Stock Movement Types (STMT_) -----------------------------//
  int STMT_SALES_TRANSACTION = 1;
  int STMT_RETURNS_TRANSACTION = 2;
  int STMT_STOCK_TAKE = 3;
  int STMT_GOODS_IN_DELIVERY_NOTE = 4;
  int STMT_GOODS_IN_MANUAL_ADJUSTMENT = 5;
  int STMT_GOODS_IN_DIRECT_DELIVERY = 6;
  int STMT_STOCK_ADJUSTMENT_FROM_HOST = 7;
  int STMT_TRANSFER_INTERNAL = 8;
  int STMT_TRANSFER_EXTERNAL_IN = 9;
  int STMT_TRANSFER_EXTERNAL_OUT = 10;
  int STMT_CONDITION_CHANGE = 11;
  int STMT_CATEGORY_CHANGE = 12;
  int STMT_CORRECTION = 13;
  int STMT_WASTAGE = 14;
  int STMT_GOODS_IN_DELIVERY_NOTE_CONSTITUENT = 15;
  int STMT_GOODS_IN_DIRECT_DELIVERY_ADJUSTMENT = 16;
  int STMT_GOODS_RETURN = 17;
  int STMT_TEST_SAMPLING = 18;

  //------------------------------- Stock Ownership Key Types (STCK_OWN_) -----------------------------//
  int STCK_OWN_KEY_TYPE_COMPANY = 1;
  int STCK_OWN_KEY_TYPE_SUPPLIER = 2;

  //------------------------------- VALT_STOCK_POSITION_CALCULATION=783 -----------------------------//
  int VALC_STOCK_POSITION_EOD_FORECOURT = 78301;
  int VALC_STOCK_POSITION_SCHEDULED = 78302;
  int VALT_STOCK_POSITION_CALCULATION = 783;

  //------------------------------- VALT_STOCK_POSITION_TYPE=784 -----------------------------//
  int VALC_STOCK_POSITION_TYPE_EOD_FORECOURT = 78401;
  /**
   * The position types repeat the calculation order under 783: 78401 pairs with 78301 and 78402
   * pairs with 78302.
   */
  int VALC_STOCK_POSITION_TYPE_SCHEDULED = 78402;
  int VALT_STOCK_POSITION_TYPE = 784;

  //------------------------------- VALT_STOCK_POSITION_STATUS=785 -----------------------------//
  int VALC_STOCK_POSITION_STATUS_OPEN = 78501;
  int VALC_STOCK_POSITION_STATUS_CLOSED = 78502;
  int VALT_STOCK_POSITION_STATUS = 785;

  //------------------------------- VALT_STOCK_POSITION_CLOSURE_TYPE=786 -----------------------------//
  int VALC_STOCK_POSITION_CLOSURE_TYPE_AUTO = 78601;
  int VALC_STOCK_POSITION_CLOSURE_TYPE_MANUAL = 78602;
  int VALT_STOCK_POSITION_CLOSURE_TYPE = 786;

  //------------------------------- VALT_STOCK_RESERVATION_STATUS=720 -----------------------------//
  int VALC_STRS_STATUS_UNCONFIRMED = 72001;
  int VALC_STRS_STATUS_CONFIRMED = 72002;
  int VALT_STOCK_RESERVATION_STATUS = 720;

  //------------------------------- VALT_STRV_STATUS=711 -----------------------------//
  int VALC_STRV_STATUS_PENDING = 71101;
  int VALC_STRV_STATUS_COMPLETE = 71102;
  int VALC_STRV_STATUS_IN_PROGRESS = 71103;
  /**
   * IN_PROGRESS (71103) is numerically higher than COMPLETE (71102), so comparing these values
   * with < or > does not rank progress.
   */
  int VALT_STRV_STATUS = 711;

  //------------------------------- VALT_STOCK_TAKE_DEPARTMENT_STATUS=774 -----------------------------//
  int VALC_STOCK_TAKE_DEPARTMENT_STATUS_OPEN = 77401;
  int VALC_STOCK_TAKE_DEPARTMENT_STATUS_DELETED = 77402;
  int VALT_STOCK_TAKE_DEPARTMENT_STATUS = 774;

  //------------------------------- VALT_STOCK_TAKE_LINE_STATUS=718 -----------------------------//
  int VALC_STOCK_TAKE_LINE_STATUS_OPEN = 71801;
  int VALC_STOCK_TAKE_LINE_STATUS_COMPLETE = 71802;
  int VALC_STOCK_TAKE_LINE_STATUS_CANCELLED = 71803;
  int VALC_STOCK_TAKE_LINE_STATUS_UNKNOWN = 71804;
  int VALC_STOCK_TAKE_LINE_STATUS_ZERO = 71805;
  int VALC_STOCK_TAKE_LINE_STATUS_TRANSFER_RETURN = 71806;
  int VALC_STOCK_TAKE_LINE_STATUS_CONFIRMED = 71807;
  int VALC_STOCK_TAKE_LINE_STATUS_CORRECTED = 71808;
  int VALC_STOCK_TAKE_LINE_STATUS_DELETED = 71809;
  int VALC_STOCK_TAKE_LINE_STATUS_SUPERCEDED = 71810;
  int VALC_STOCK_TAKE_LINE_STATUS_STOCK_UPDATED = 71811;
  int VALC_STOCK_TAKE_LINE_STATUS_CHECK_FAILED_QUANTITY = 71812;
  int VALC_STOCK_TAKE_LINE_STATUS_CHECK_FAILED_TOLERANCE = 71813;
  int VALC_STOCK_TAKE_LINE_STATUS_CHECKED = 71814;
  /**
   * Stock-take line statuses are 718 × 100 + n, from 71801 to 71814.
   */
  int VALT_STOCK_TAKE_LINE_STATUS = 718;

  //------------------------------- VALT_STOCK_TAKE_LINE_TYPE=716 -----------------------------//
  int VALC_STOCK_TAKE_LINE_TYPE_DELIVERY_NOTE = 71601;
  int VALC_STOCK_TAKE_LINE_TYPE_COUNTED = 71602;
  int VALT_STOCK_TAKE_LINE_TYPE = 716;

  //------------------------------- Stock Take Line Key Types (STLI_) -----------------------------//
  int STLI_KEY_TYPE_PRODUCT = 1;
  int STLI_KEY_TYPE_PRODUCT_GROUP = 2;

  //------------------------------- VALT_STOCK_TAKE_SECTION_STATUS=788 -----------------------------//
  int VALC_STOCK_TAKE_SECTION_STATUS_OPEN = 78801;
  int VALC_STOCK_TAKE_SECTION_STATUS_EMPTY = 78802;
  int VALC_STOCK_TAKE_SECTION_STATUS_RECORDING_IN_PROGRESS = 78803;
  int VALC_STOCK_TAKE_SECTION_STATUS_RECORDING_IN_COMPLETE = 78804;
  int VALC_STOCK_TAKE_SECTION_STATUS_AUDIT_IN_PROGRESS = 78805;
  int VALC_STOCK_TAKE_SECTION_STATUS_AUDIT_IN_COMPLETE = 78806;
  int VALC_STOCK_TAKE_SECTION_STATUS_DELETED = 78807;
  /**
   * Stock-take section statuses are 788 × 100 + n: 78801 to 78807.
   */
  int VALT_STOCK_TAKE_SECTION_STATUS = 788;

  //------------------------------- Stock Take Section Types (STST_) -----------------------------//
  int STST_SALES_AREA = 1;
  int STST_STORE_WAREHOUSE = 2;
  int STST_PRE_STOCK_TAKE = 3;
  int STST_DELIVERY_NOTE = 4;
  int STST_CONSIGNMENT = 5;

  //------------------------------- VALT_STOCK_TAKE_SECTION_TYPE_LINK_STATUS=773 -----------------------------//
  int VALC_STOCK_TAKE_SECTION_TYPE_LINK_STATUS_OPEN = 77301;
  int VALC_STOCK_TAKE_SECTION_TYPE_LINK_STATUS_COMPLETE = 77302;
  int VALT_STOCK_TAKE_SECTION_TYPE_LINK_STATUS = 773;

  //------------------------------- VALT_STOCK_TAKE_STATUS=717 -----------------------------//
  int VALC_STOCK_TAKE_STATUS_OPEN = 71701;
  int VALC_STOCK_TAKE_STATUS_IN_PROGRESS = 71702;
  int VALC_STOCK_TAKE_STATUS_COMPLETE = 71703;
  int VALC_STOCK_TAKE_STATUS_ADJUSTING_STOCKS = 71704;
  /**
   * Stock-take statuses are 717 × 100 + n: 71701 to 71704.
   */
  int VALT_STOCK_TAKE_STATUS = 717;

  //------------------------------- VALT_STOCK_TAKE_TYPE=731 -----------------------------//
  int VALC_STOCK_TAKE_TYPE_LEGAL = 73101;
  int VALC_STOCK_TAKE_TYPE_OPERATIONAL = 73102;
  int VALC_STOCK_TAKE_TYPE_PRE_STOCK_TAKE = 73103;
  int VALT_STOCK_TAKE_TYPE = 731;

  //------------------------------- VALT_STOCK_TYPE=70 -----------------------------//
  int VALC_STK_TYPE_STOCKABLE = 701;
  int VALC_STK_TYPE_NON_STOCKABLE = 702;
  int VALC_STK_TYPE_INTANGIBLE = 703;
  /**
   * Stock-type subtypes are 70 × 10 + n: 701, 702 and 703.
   */
  int VALT_STOCK_TYPE = 70;

  //------------------------------- VALT_SUMMARY_TXN=360 -----------------------------//
  int VALC_SUMMARY_TXN_SALES = 36001;
  int VALT_SUMMARY_TXN = 360;

  //------------------------------- VALT_DEVC_PROPERTY=782 -----------------------------//
  /**
   * Subtype description: Login
   */
  int VALC_DEVC_PROPERTY_LOGIN = 78203;

  /**
   * Subtype description: Maximum delivery
   */
  int VALC_DEVC_PROPERTY_MAXIMUM_DELIVERY = 78202;

  /**
   * Subtype description: Minimum delivery
   */
  int VALC_DEVC_PROPERTY_MINIMUM_DELIVERY = 78201;

  /**
   * Subtype description: Password
   */
  int VALC_DEVC_PROPERTY_PASSWORD = 78204;

  /**
   * Device properties are 782 × 100 + n: 78201 to 78204.
   */
  int VALT_DEVC_PROPERTY = 782;
  //------------------------------- VALT_DEVC_PROPERTY=782 -----------------------------//

  //------------------------------- VALT_SOL_STATUS=620 -----------------------------//
  /**
   * Subtype description: Active
   */
  int VALC_SOL_STATUS_ACTIVE = 62001;

  /**
   * Subtype description: Deleted
   */
  int VALC_SOL_STATUS_DELETED = 62003;

  /**
   * Subtype description: Held
   */
  int VALC_SOL_STATUS_HELD = 62002;

  /**
   * SOL statuses are 620 × 100 + n: active 62001, held 62002, deleted 62003.
   */
  int VALT_SOL_STATUS = 620;
  //------------------------------  VALT_SOL_STATUS=620-----------------------------//

  //------------------------------- VALT_SOPL_STATUS=777-----------------------------//
  /**
   * Subtype description: Active
   */
  int VALC_SOPL_STATUS_ACTIVE = 77701;

  /**
   * Subtype description: Obsolete
   */
  int VALC_SOPL_STATUS_OBSOLETE = 77702;

  /**
   * SOPL statuses are 777 × 100 + n: 77701 and 77702.
   */
  int VALT_SOPL_STATUS = 777;
  //------------------------------  VALT_SOPL_STATUS=777-----------------------------//

  //------------------------------- VALT_SUPPLIER_TYPE=230 -----------------------------//
  int VALC_SUPP_TYPE_STOCK = 23001;
  int VALC_SUPP_TYPE_SERVICE = 23002;
  int VALC_SUPP_TYPE_STK_AND_SERV = 23003;
  int VALT_SUPPLIER_TYPE = 230;

  //------------------------------- VALT_SUPPLY=601 -----------------------------//
  int VALC_SUPPLY_DIRECT = 60101;
  int VALC_SUPPLY_WAREHOUSE = 60102;
  int VALT_SUPPLY = 601;

  //------------------------------- VALT_SINL_LINE_TYPE=60 -----------------------------//
  int VALC_SINL_LINE_TYPE_SALE = 6001;
  int VALC_SINL_LINE_TYPE_REFUND = 6002;
  int VALC_SINL_LINE_TYPE_TAX = 6003;
  int VALC_SINL_LINE_TYPE_DISCOUNT = 6004;
  int VALC_SINL_LINE_TYPE_HEADER = 6005;
  /**
   * Invoice line types are 60 × 100 + n: 6001 to 6005.
   */
  int VALT_SINL_LINE_TYPE = 60;

  //------------------------------- Supplier Claim Line Document Types (SCLL_DOC_TYPE_) -----------------------------//
  int SCLL_DOC_TYPE_DELIVERY_NOTE = 1;
  int SCLL_DOC_TYPE_PURCHASE_ORDER = 2;
  int SCLL_DOC_TYPE_INVOICE = 3;
  int SCLL_DOC_TYPE_CREDIT_NOTE = 4;
  int SCLL_DOC_TYPE_NON_SYSTEM = 5;
  int SCLL_DOC_TYPE_CUSTOMER_RETURN = 6;
  int SCLL_DOC_TYPE_GOODS_IN = 7;
  int SCLL_DOC_TYPE_DISPATCH_NOTE = 8;

  //------------------------------- VALT_SCLH_STATUS=778 -----------------------------//
  int VALC_SCLH_STATUS_VOID = 77801;
  int VALC_SCLH_STATUS_CANCELLED = 77802;
  int VALC_SCLH_STATUS_IN_PROGRESS = 77803;
  int VALC_SCLH_STATUS_DISPUTE = 77804;
  int VALC_SCLH_STATUS_SETTLED = 77805;
  int VALC_SCLH_STATUS_COMPLETE = 77806;
  int VALC_SCLH_STATUS_UNCONFIRMED = 77807;
  int VALC_SCLH_STATUS_CONFIRMED = 77808;
  /**
   * Supplier-claim header statuses are 778 × 100 + n. Their order differs from the line statuses
   * under 779: here void is 01, but on a line 01 is unconfirmed.
   */
  int VALT_SCLH_STATUS = 778;

  //------------------------------- VALT_SCLL_STATUS=779 -----------------------------//
  int VALC_SCLL_STATUS_UNCONFIRMED = 77901;
  int VALC_SCLL_STATUS_CONFIRMED = 77902;
  int VALC_SCLL_STATUS_VOID = 77903;
  int VALC_SCLL_STATUS_CANCELLED = 77904;
  int VALC_SCLL_STATUS_DISPUTE = 77905;
  int VALC_SCLL_STATUS_SETTLED = 77906;
  int VALC_SCLL_STATUS_COMPLETE = 77907;
  /**
   * Supplier-claim line statuses are 779 × 100 + n, from 77901 to 77907, in a different index
   * order from the header group above.
   */
  int VALT_SCLL_STATUS = 779;

  //------------------------------- VALT_SUPPLIER_PAY_METH=768 -----------------------------//
  int VALC_SUPPLIER_PAY_METH_CASH = 76801;
  int VALC_SUPPLIER_PAY_METH_CHEQUE = 76802;
  int VALC_SUPPLIER_PAY_METH_BANK_ORDER = 76803;
  int VALC_SUPPLIER_PAY_METH_EFT = 76804;
  int VALT_SUPPLIER_PAY_METH = 768;

  //------------------------------- VALT_SUPPLIER_SHIP_METHOD=766 -----------------------------//
  int VALC_SUPPLIER_SHIP_METHOD_ROAD = 76601;
  int VALC_SUPPLIER_SHIP_METHOD_AIR = 76602;
  int VALC_SUPPLIER_SHIP_METHOD_POST = 76603;
  int VALC_SUPPLIER_SHIP_METHOD_COLLECT = 76604;
  int VALC_SUPPLIER_SHIP_METHOD_COURIER = 76605;
  int VALC_SUPPLIER_SHIP_METHOD_MOBILE_VAN_SALES = 76606;
  int VALC_SUPPLIER_SHIP_METHOD_VENDOR_MERCH = 76607;
  int VALT_SUPPLIER_SHIP_METHOD = 766;

  //------------------------------- VALT_WARH_STATUS=290 -----------------------------//
  /**
   * Subtype description: Warehouse Closed for Trading
   */
  int VALC_WARH_STATUS_CLOSED = 2902;

  /**
   * Subtype description: Warehouse Open for Trading
   */
  int VALC_WARH_STATUS_OPEN = 2901;

  /**
   * Warehouse statuses are 290 × 10 + n: open 2901 and closed 2902.
   */
  int VALT_WARH_STATUS = 290;
  //------------------------------  VALT_WARH_STATUS=290-----------------------------//

  //------------------------------- VALT_WARRANTY_UNIT=80 -----------------------------//
  int VALC_WARRANTY_DAY = 20;
  int VALC_WARRANTY_WEEK = 21;
  int VALC_WARRANTY_MONTH = 22;
  int VALC_WARRANTY_YEAR = 23;
  /**
   * The warranty-unit subtypes 20 to 23 (day, week, month, year) are not derived from the type id
   * 80.
   */
  int VALT_WARRANTY_UNIT = 80;

  //------------------------------- Tax Rule Calculation Methods (TXRL_) -----------------------------//
  int TXRL_CALCULATION_METHOD_PERCENTAGE = 1;
  int TXRL_CALCULATION_METHOD_AMOUNT = 2;

  //------------------------------- VALT_TEMPLATE_TYPE=618 -----------------------------//
  int VALC_TEMPLATE_LABEL = 61801;
  int VALC_TEMPLATE_REPORT = 61802;
  int VALC_TEMPLATE_PLANOGRAM = 61803;
  int VALC_TEMPLATE_DISPLAY = 61804;
  int VALC_TEMPLATE_RTC = 61805;
  int VALC_TEMPLATE_PROMOTION = 61806;
  int VALT_TEMPLATE_TYPE = 618;

  //------------------------------- Transaction Header Till Online State (TXHD_) -----------------------------//
  int TXHD_TILL_ONLINE_WHOLE_TX = 0;
  int TXHD_TILL_OFFLINE_WHOLE_TX = 1;
  int TXHD_TILL_OFFLINE_PART_TX = 2;

  //------------------------------- VALT_DURATION_UNIT=140 -----------------------------//
  int VALC_DURATION_YEAR = 1401;
  int VALC_DURATION_MONTH = 1402;
  /**
   * Duration units are 140 × 10 + n: year 1401 and month 1402.
   */
  int VALT_DURATION_UNIT = 140;

  //------------------------------- VALT_TIME_PERIODS=635 -----------------------------//
  int VALC_TIME_PERIOD_DEFAULT = 63501;
  int VALT_TIME_PERIODS = 635;

  //------------------------------- VALT_TRNG_CRD_BEHAVIOUR=612 -----------------------------//
  int VALC_TRNG_CRD_BEHAVIOUR_VALID_CARD = 61201;
  int VALC_TRNG_CRD_BEHAVIOUR_CHECK_DIGIT = 61202;
  int VALC_TRNG_CRD_BEHAVIOUR_CARD_EXPIRED = 61203;
  int VALC_TRNG_CRD_BEHAVIOUR_CARD_ERROR = 61204;
  int VALC_TRNG_CRD_BEHAVIOUR_CARD_NOT_ALLOWED = 61205;
  int VALC_TRNG_CRD_BEHAVIOUR_CARD_INVALID = 61206;
  int VALC_TRNG_CRD_BEHAVIOUR_TENDER_TOO_HIGH = 61207;
  int VALC_TRNG_CRD_BEHAVIOUR_TXN_DECLINED = 61208;
  int VALC_TRNG_CRD_BEHAVIOUR_CALL_AUTH_CENTRE = 61209;
  int VALC_TRNG_CRD_BEHAVIOUR_INVALID_EXPIRY_DATE = 61210;
  int VALC_TRNG_CRD_BEHAVIOUR_INVALID_START_DATE = 61211;
  int VALC_TRNG_CRD_BEHAVIOUR_FUTURE_START_DATE = 61212;
  int VALC_TRNG_CRD_BEHAVIOUR_CASHBACK_LIMIT_EXCEEDED = 61213;
  /**
   * Training card behaviours are 612 × 100 + n: 61201 to 61213.
   */
  int VALT_TRNG_CRD_BEHAVIOUR = 612;

  //------------------------------- Transaction Detail Vending (TXDE_VENDED_) -----------------------------//
  int TXDE_VENDED_SUCCESSFUL = 1;
  int TXDE_VENDED_OUT_OF_STOCK = 2;
  int TXDE_VENDED_ERROR = 3;

  //------------------------------- Transaction Media (TXMD_) -----------------------------//
  int TXMD_SOURCE_CARD_SWIPED = 0;
  int TXMD_SOURCE_CARD_KEYED = 1;
  int TXMD_SOURCE_CARD_CHIP = 2;
  int TXMD_SOURCE_CARD_IMPRINTED = 3;
  int TXMD_SOURCE_CARD_NOT_PRESENT = 4;
  int TXMD_SOURCE_CARD_NOT_PRESENT_E_COMMERCE = 5;

  int TXMD_STATE_ACTIVE = 0;
  int TXMD_STATE_SUSPENDED_OFFLINE = 1;
  int TXMD_STATE_SUSPENDED_REFERRED = 2;

  /**
   * Media types start at 10, so they never equal a TXMD_SOURCE_ value (0 to 5) or a TXMD_STATE_
   * value (0 to 2).
   */
  int TXMD_TYPE_TENDER = 10;
  int TXMD_TYPE_CHANGE = 11;
  int TXMD_TYPE_CASHBACK = 12;

  //------------------------------- Transaction Detail Self Scan (TXDE_SSCAN_) -----------------------------//
  int TXDE_SSCAN_CUSTOMER = 0;
  int TXDE_SSCAN_ADDITIONAL_LINE = 1;
  int TXDE_SSCAN_PROBLEM_LINE = 2;
  int TXDE_SSCAN_NORMAL_RESCAN = 3;

  //------------------------------- VALT_TRANSPORTATION_FORMAT=719 -----------------------------//
  int VALC_TRANSPORT_FORMAT_HANGING = 71901;
  int VALC_TRANSPORT_FORMAT_LYING = 71902;
  int VALT_TRANSPORTATION_FORMAT = 719;

  //------------------------------- VALT_TX_PROCESSING=580 -----------------------------//
  int VALC_TX_PROCESSING_SELF_SCAN = 58001;
  int VALC_TX_PROCESSING_RE_SCAN = 58002;
  int VALC_TX_PROCESSING_RE_SCAN_OVERRIDE = 58003;
  int VALC_TX_PROCESSING_EXTERNAL_SOURCE = 58004;
  /**
   * Transaction processing modes are 580 × 100 + n: 58001 to 58004.
   */
  int VALT_TX_PROCESSING = 580;

  //------------------------------- Transaction Media Errors (TXMD_ERROR_) -----------------------------//
  int TXMD_ERROR_MISSING_PAN = 1;
  /**
   * The error codes run from 1 to 15 with the unknown error last, so a new error added after
   * UNKNOWN would take 16.
   */
  int TXMD_ERROR_START_DATE_REQUIRED = 2;
  int TXMD_ERROR_INVALID_START_DATE = 3;
  int TXMD_ERROR_START_DATE_NOT_REACHED = 4;
  int TXMD_ERROR_EXPIRY_DATE_REQUIRED = 5;
  int TXMD_ERROR_INVALID_EXPIRY_DATE = 6;
  int TXMD_ERROR_CARD_EXPIRED = 7;
  int TXMD_ERROR_ISSUE_NUMBER_REQUIRED = 8;
  int TXMD_ERROR_CHECK_DIGIT_FAILURE = 9;
  int TXMD_ERROR_TENDER_AMOUNT_ZERO = 10;
  int TXMD_ERROR_TENDER_AMOUNT_NEGATIVE = 11;
  int TXMD_ERROR_MAX_CHANGE_EXCEEDED = 12;
  int TXMD_ERROR_PURCHASE_ORDER_NUMBER_REQUIRED = 13;
  int TXMD_ERROR_AUTHORISATION_SERVICE_UNAVAILABLE = 14;
  int TXMD_ERROR_UNKNOWN = 15;

  int TXMD_AUTH_HOST = 0;
  int TXMD_AUTH_EXTERNAL = 1;

  int TXMD_CUST_VERIFY_SIGNATURE = 0;
  int TXMD_CUST_VERIFY_PIN = 1;
  int TXMD_CUST_VERIFY_NONE = 2;
  int TXMD_CUST_VERIFY_PIN_SIGNATURE = 3;

  int TXMD_OLA_BY_TERMINAL = 0;
  int TXMD_OLA_ON_LINE_ACQUIRER = 1;
  int TXMD_OLA_VOICE_ACQUIRER = 2;
  int TXMD_OLA_VOICE_REFERRAL = 3;
  int TXMD_OLA_OFF_LINE_CF_AC = 4;
  int TXMD_OLA_NOT_KNOWN = 5;
  int TXMD_OLA_OFF_LINE_CF_NAC = 6;
  int TXMD_OLA_OFF_LINE = 7;

  //------------------------------- Tax Group Applicability (TXGR_) -----------------------------//
  int TXGR_ALWAYS_APPLIES = 1;
  int TXGR_EAT_IN_ONLY = 2;
  int TXGR_EAT_OUT_ONLY = 3;
  int TXGR_OVERRIDE_TAX_ONLY = 4;

  //------------------------------- Transaction Types (TTYP_) -----------------------------//
  int TTYP_ACCOUNT_PAY_IN = 64;
  /**
   * Transaction types are listed alphabetically rather than by number, so the values range from 1
   * to 96 with gaps. Check the whole list before taking a new value.
   */
  int TTYP_AUDIT = 60;
  int TTYP_CALIBRATION = 27;
  int TTYP_CARD_READ_CHECK = 57;
  int TTYP_CHECK_WEIGH = 46;
  int TTYP_CLOSEDOWN = 12;
  int TTYP_CLOSE_SESSION = 18;
  int TTYP_ECR = 96;
  int TTYP_END_SESSION = 53;
  int TTYP_FAILED_LOGON = 50;
  int TTYP_FISCAL_ZREAD = 71;
  int TTYP_FLOAT = 9;
  int TTYP_FOOTFALL = 65;
  int TTYP_FORCE_CHANGE_PASSWORD = 45;
  int TTYP_FORCE_OPEN = 11;
  int TTYP_INFORMATION = 70;
  int TTYP_INVALID_LOGON = 54;
  int TTYP_LAYAWAY_CANCEL = 36;
  int TTYP_LAYAWAY_PAYMENT = 34;
  int TTYP_LAYAWAY_PICKUP = 35;
  int TTYP_LAYAWAY_SETUP = 33;
  int TTYP_LOGOFF = 2;
  int TTYP_LOGOFF_NO_SESSION = 24;
  int TTYP_LOGON = 1;
  int TTYP_LOGON_NO_SESSION = 23;
  int TTYP_LOYALTY_POINTS_ONLY = 58;
  int TTYP_MACHINE_CLOSE = 14;
  int TTYP_MACHINE_START = 13;
  int TTYP_MEDIA_EXCHANGE = 21;
  int TTYP_NO_SALE = 7;
  int TTYP_OPEN_SESSION = 17;
  int TTYP_PASSWORD_CHANGE = 71;
  int TTYP_PETTY_IN = 8;
  int TTYP_PETTY_OUT = 10;
  int TTYP_PICKUP = 25;
  int TTYP_POST_VOID_REFUND = 22;
  int TTYP_POST_VOID_SALE = 20;
  int TTYP_RECONCILE = 19;
  int TTYP_REFUND = 4;
  int TTYP_REOPEN_SESSION = 63;
  int TTYP_SALE = 3;
  int TTYP_STOCK_ADJUSTMENT = 42;
  int TTYP_STOCK_DELIVERY = 40;
  int TTYP_STOCK_RETURN = 41;
  int TTYP_STOCK_TRANSFER = 55;
  int TTYP_STOCK_TRANSFER_IN = 43;
  int TTYP_STOCK_TRANSFER_OUT = 44;
  int TTYP_STOCK_TRANSFER_POST_VOID = 56;
  int TTYP_STORE_CLOSED = 62;
  int TTYP_STORE_OPENED = 61;
  int TTYP_TILL_CLOSE = 16;
  int TTYP_TILL_OPEN = 15;
  int TTYP_TILL_STATUS_CHANGE = 59;
  int TTYP_TIMED_LOGOFF = 52;
  int TTYP_UNAUTHORISED_LOGON = 51;
  int TTYP_XREAD = 5;
  int TTYP_ZREAD = 6;
  //------------------------------- Transaction Types (TTYP_) -----------------------------//

  //------------------------------- Transaction Detail Types (DTDT_) -----------------------------//
  int DTDT_ACCOUNT_PAYMENT = 12;
  int DTDT_BILL_PAYMENT = 34;
  int DTDT_CREDIT_NOTE_SALE = 45;
  int DTDT_CUMULATIVE_SUB_TOTAL = 37;
  int DTDT_CUSTOMER_QUESTION_RESPONSE = 43;
  int DTDT_DEPARTMENT_DEPOSIT = 40;
  int DTDT_DEPARTMENT_GUARANTEE = 38;
  int DTDT_DEPARTMENT_SALE = 2;
  int DTDT_DISPENSER_TEST = 47;
  int DTDT_ETOPUP = 9;
  int DTDT_EXTERNAL_ORDER_HEADER = 41;
  int DTDT_EXTERNAL_ORDER_TRAILER = 42;
  int DTDT_GIFT_VOUCHER = 10;
  int DTDT_GOODWILL_CASH = 18;
  int DTDT_HANDSET_BUY_BACK = 32;
  int DTDT_INVOICE_PAYMENT = 11;
  int DTDT_ITEM_ACCOUNT_DEPOSIT = 39;
  int DTDT_ITEM_DEPOSIT = 23;
  int DTDT_ITEM_PAYMENT = 13;
  int DTDT_KNOWN_ITEM_SALE = 1;
  int DTDT_LINE_LEVEL_SERVICE = 20;
  int DTDT_MANUAL_LOYALTY = 25;
  int DTDT_MEASURED_ITEM_SALE = 5;
  int DTDT_NON_CONTRACT_PHONE_SALE = 30;
  int DTDT_OUTFIT = 7;
  int DTDT_PHONE_CONTRACT_SALE = 28;
  int DTDT_PHONE_TARIFF_SALE = 35;
  int DTDT_PHONE_UPGRADE_SALE = 29;
  int DTDT_PLU_SALE = 6;
  int DTDT_POS_AUDIT_INFO_LINE = 15;
  int DTDT_PRE_ORDER = 33;
  int DTDT_PRODUCT_INFO_LINE = 14;
  int DTDT_SALES_PERSON = 24;
  int DTDT_SERVICE_CHARGE = 22;
  int DTDT_SPLIT_ITEM_DISCOUNT_LINE = 36;
  int DTDT_SPLIT_PACK_SALE = 4;
  int DTDT_STOCK_LOSS_RECOVERY = 46;
  int DTDT_STOCK_RECLAIM = 48;
  int DTDT_SUBTOTAL = 16;
  int DTDT_SUBTOTAL_DISCOUNT = 17;
  int DTDT_TOTALISER_READING = 49;
  int DTDT_TXN_LEVEL_SERVICE = 19;
  int DTDT_UNKNOWN_ITEM_SALE = 3;
  int DTDT_UPGRADED_TARIFF_SALE = 31;
  int DTDT_VENDED_PLU_SALE = 44;
  int DTDT_VM_AUDIT = 26;
  int DTDT_VOID_SALE = 21;
  int DTDT_WARRANTY = 8;
  /**
   * Transaction detail types use every value from 1 to 49 exactly once, so a new one takes 50.
   */
  int DTDT_WEIGHED_ITEM_SCALE_PRICE_CALC = 27;
  //------------------------------- Transaction Detail Types (DTDT_) -----------------------------//

  //------------------------------- Unit Of Measure Types (UNOM_) -----------------------------//
  int UNOM_PACK_QUANTITY = 1;
  int UNOM_WEIGHT = 2;
  int UNOM_LENGTH = 3;
  int UNOM_VOLUME = 4;
  int UNOM_AREA = 5;
  int UNOM_THRESHOLD_MONEY = 6;
  int UNOM_THRESHOLD_WEIGHT = 7;
  int UNOM_THRESHOLD_QTY = 8;
  int UNOM_USAGE = 9;
  int UNOM_LOGICAL = 10;

  //------------------------------- Unknown Item Status (UNKN_) -----------------------------//
  int UNKN_STATUS_NEW = 0;
  int UNKN_STATUS_UPDATED = 1;
  int UNKN_STATUS_DELETED = 2;

  /**
   * 0 is the user-defined value both for a type id and for a subtype. It matches the 0 used for
   * user-defined entries in ACTT_, GRT_, MEMB_, MVMT_, ORGT_ and PRCC_.
   */
  int VALC_USER_DEFINED = 0;
  /**
   * A type id of 0 is user-defined, as opposed to the fixed ids such as 603.
   */
  int VALT_USER_DEFINED = 0;

  //------------------------------- VALT_XML1_TYPES=440 -----------------------------//
  int VALC_XML1_CARD_RANGE = 44001;
  int VALC_XML1_COMPANY = 44002;
  int VALC_XML1_CREDIT = 44003;
  int VALC_XML1_LINKED_PRODUCT = 44004;
  int VALC_XML1_OPERATOR = 44005;
  int VALC_XML1_OUTLET = 44006;
  int VALC_XML1_PAYMENT_MEDIA = 44007;
  int VALC_XML1_PAYMENT_TYPE = 44008;
  int VALC_XML1_PRICE = 44009;
  int VALC_XML1_PRICE_BAND = 44010;
  int VALC_XML1_PRODUCT = 44011;
  int VALC_XML1_PRODUCT_GROUP = 44012;
  int VALC_XML1_PRODUCT_PROD_GROUPING = 44013;
  int VALC_XML1_PROMOTION = 44014;
  int VALC_XML1_PURCHASE_ADVICE = 44015;
  int VALC_XML1_ROLE = 44016;
  int VALC_XML1_SELLING_CODE = 44017;
  int VALC_XML1_SERIALISED_PRODUCT = 44018;
  int VALC_XML1_TAX_CODE = 44019;
  int VALC_XML1_TILL = 44020;
  int VALC_XML1_WAREHOUSE = 44021;
  /**
   * XML1 types are 440 × 100 + n, from 44001 to 44021, in alphabetical order.
   */
  int VALT_XML1_TYPES = 440;
  //------------------------------- VALT_XML1_TYPES=440 -----------------------------//

  //------------------------------- Action Names (ACTION_) -----------------------------//
  String ACTION_ADDCUSTOMERDETAILS = "addCustomerDetails";
  String ACTION_ADDCUSTOMERDETAILSOVERRIDEFIRSTNAME = "addCustomerDetailsOverrideFirstname";
  String ACTION_ADDCUSTOMERDETAILSOVERRIDESTREET = "addCustomerDetailsOverrideStreet";
  String ACTION_ADDCUSTOMERDETAILSOVERRIDEZIPCODEAREACODE = "addCustomerDetailsOverrideZipCodeAreaCode";
  String ACTION_APPEND = "append";
  String ACTION_BOOKDELIVERYDATE = "bookDeliveryDate";
  String ACTION_CANCELDELIVERYDATE = "cancelDeliveryDate";
  String ACTION_CANCELSTOCKRESERVATION = "cancelStockReservation";
  String ACTION_CREATE = "create";
  String ACTION_GETCUSTOMERCREDITRATING = "getCustomerCreditRating";
  String ACTION_GETCUSTOMERDETAILS = "getCustomerDetails";
  String ACTION_GETCUSTOMERLIST = "getCustomerList";
  String ACTION_GETDELIVERYDATE = "getDeliveryDate";
  String ACTION_GETPRINTER = "getPrinter";
  String ACTION_GETPRODUCTACTUALSTOCK = "getProductActualStock";
  String ACTION_GETPRODUCTDETAILS = "getProductDetails";
  String ACTION_GETPRODUCTLIST = "getProductList";
  String ACTION_GETPRODUCTLISTSTOCKAVAILABLE = "getProductListStockAvailable";
  String ACTION_GETPRODUCTSNAPSHOTSTOCK = "getProductSnapshotStock";
  String ACTION_GETPRODUCTVARIANTS = "getProductVariants";
  String ACTION_GETSTOCKRESERVATION = "getStockReservation";
  String ACTION_GETSUPPLIER = "getSupplier";
  String ACTION_PUBLISH_ORDER = "publishOrder";
  String ACTION_REPLACE = "replace";
  String ACTION_UNLOCK_ORDER = "unlockOrder";
  String ACTION_UPDATE = "update";
  String ACTION_UPDATECUSTOMERDETAILS = "updateCustomerDetails";
  String ACTION_UPDATECUSTOMERDETAILSOVERRIDEFIRSTNAME = "updateCustomerDetailsOverrideFirstname";
  String ACTION_UPDATECUSTOMERDETAILSOVERRIDESTREET = "updateCustomerDetailsOverrideStreet";
  String ACTION_UPDATECUSTOMERDETAILSOVERRIDEZIPCODEAREACODE = "updateCustomerDetailsOverrideZipCodeAreaCode";
  String ACTION_UPDATE_ORDER = "updateOrder";
  //------------------------------- Action Names (ACTION_) -----------------------------//

  //------------------------------- Supplier Interval Types (SUIS_) -----------------------------//
  int SUIS_INTERVAL_TYPE_CAL_WEEK = 1;
  int SUIS_INTERVAL_TYPE_CAL_MONTH = 2;

}
