package com.cytelin.v21.iface;

/**
 * Every field here is implicitly public, static and final, and each is a compile-time constant.
 * Java copies such values into the classes that use them when those classes are compiled. If a
 * value is changed, every class that refers to it must be recompiled, or it keeps using the old
 * number. Any class that implements this interface can use the names without qualifying them. Most
 * value codes are built from their value type: VALC = VALT * 100 + nn. For example,
 * VALT_POL_STATUS 622 gives VALC codes 62201 to 62206, and 62203 / 100 = 622. The selling codes
 * further down do not follow this rule.
 */
public interface ISchemaConstants {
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

	

}
