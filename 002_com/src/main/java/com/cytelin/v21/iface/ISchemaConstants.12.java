package com.cytelin.v21.iface;

// Constant declarations for transaction types, data types, units, status codes, value codes and action names.
public interface ISchemaConstants
{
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
