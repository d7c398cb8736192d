package com.cytelin.v21.star.framework.persistence.util;

// Constants for schema values such as class parameters, label requests, loyalty
// cards, locations, messages, order line events and similar code tables.
public interface ISchemaConstants {

	/**
	 * VALC (Valid Class): Class Param  - The dept you belong to 
     */ 
    public static final int VALC_CLASS_PARAM_DEPT = 61303;
    /**
     * VALC (Valid Class): Class Param  - Discount Code 
     */ 
    public static final int VALC_CLASS_PARAM_DISCOUNT_CODE = 61304;
    /**
     * VALC (Valid Class): Class Param  - Percentage reduction in discount 
     */ 
    public static final int VALC_CLASS_PARAM_DISCOUNT_PCT = 61305;
    /**
     * VALC (Valid Class): Class Param  - Keyboard input class parameters 
     */ 
    public static final int VALC_CLASS_PARAM_KEYBOARD_INPUT = 61308;
    /**
     * VALC (Valid Class): Class Param  - Plu 
     */ 
    public static final int VALC_CLASS_PARAM_PLU = 61302;
    /**
     * VALC (Valid Class): Class Param  - Reason Code 
     */ 
    public static final int VALC_CLASS_PARAM_REASON_CODE = 61307;
    /**
     * VALC (Valid Class): Class Param  - Reason Type 
     */ 
    public static final int VALC_CLASS_PARAM_REASON_TYPE = 61306;
    /**
     * VALC (Valid Class): Class Param  - Numeric key or input of stock code 
     */ 
    public static final int VALC_CLASS_PARAM_SKU = 61301;
    /**
     * VALT (Valid Type): Class Param Type 
     */ 
    public static final int VALT_CLASS_PARAM_TYPE = 613;
    /**
     * VALT (Valid Type): Contact Lens End Aclm GP 
     */ 
    public static final int VALT_CLEN_ACLM_GP = 826;
    /**
     * VALT (Valid Type): Contact Lens Edi Dk GP 
     */ 
    public static final int VALT_CLEN_DK_GP = 828;
    /**
     * VALT (Valid Type): Contact Lens End Fda GP 
     */ 
    public static final int VALT_CLEN_FDA_GP = 827;
    /**
     * VALT (Valid Type): Contact Lens Replacement Schedule 
     */ 
    public static final int VALT_CLEN_REP_SCHED = 823;
    /**
     * VALT (Valid Type): Contact Lens Style 
     */ 
    public static final int VALT_CLEN_STYLE = 825;
    /**
     * VALT (Valid Type): Contact Lens Texture 
     */ 
    public static final int VALT_CLEN_TEXTURE = 822;
    /**
     * VALT (Valid Type): Contact Lens Type 
     */ 
    public static final int VALT_CLEN_TYPE = 821;
    /**
     * VALT (Valid Type): Contact Lens Wear Pattern 
     */ 
    public static final int VALT_CLEN_WEAR_PTN = 824;
    
    
    /**
     * VALC (Valid Class): General Label Request Reason - General Request 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_GENERAL_REQUEST = 76407;
    
    /**
     * VALC (Valid Class): Price Check Label Request Reason - Discrepancy 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PRC_CHECK_DISCREPANCY = 76405;
    
    /**
     * VALC (Valid Class): Price Changes Label Request Reason - Price Decrease 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PRC_DECREASE = 76402;
    
    /**
     * VALC (Valid Class): Price Changes Label Request Reason - Price Increase 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PRC_INCREASE = 76401;
    
    /**
     * VALC (Valid Class): General Label Request Reason - Product Additions 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PROD_ADDITION = 76404;
    
    /**
     * VALC (Valid Class): General Label Request Reason - Product Descriptive 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PROD_DESCRIPTIVE = 76403;
    
    /**
     * VALC (Valid Class): General Label Request Reason - Promotion 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PROMOTION = 76406;
    
    /**
     * VALC (Valid Class): Future Price Label Request Reason - Promotion Future Pricing 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PROMOTION_FUTUREPRICES = 76408;
    
    /**
     * VALC (Valid Class): Future Price Label Request Reason - Promotion Off Promotion Markdown 
     */  
    public static final int VALC_LABEL_REQUEST_REASON_PROMOTION_OFF_PROM_MARKDOWN = 76409;
    
    /**
    * VALT (Valid Type): Label Request Reason Type 
    */ 
   public static final int VALT_LABEL_REQUEST_REASON = 764;

   /** 
    * VALC (Valid Class): Label Request Source Central Office 
    */ 
   public static final int VALC_LABEL_REQUEST_SOURCE_CENTRAL = 76301;

   /** 
    * VALC (Valid Class): Label Request Source PDT 
    */ 
   public static final int VALC_LABEL_REQUEST_SOURCE_PDT = 76303;

   /** 
    * VALC (Valid Class): Label Request Source Store Back Office 
    */ 
   public static final int VALC_LABEL_REQUEST_SOURCE_STORE = 76302;

   /** 
    * VALT (Valid Type): Label Request Source Type 
    */ 
   public static final int VALT_LABEL_REQUEST_SOURCE = 763;

    /** 
     * SCHEDULE: Any schedule 
     */ 
    public static final int SCHEDULE_ANY = 0;

    /** 
     * SCHEDULE: Available schedules only 
     */ 
    public static final int SCHEDULE_AVAILABLE_ONLY = 2;

    /** 
     * SCHEDULE: Not available schedules 
     */ 
    public static final int SCHEDULE_NOT_AVAILABLE = 1;

    /** 
     * TIME DISPLAY FORMAT: 12 hour clock 
     */ 
    public static final int TIME_DISPLAY_FORMAT_12HR = 1;
   

    /** 
     * LEDG (Ledger): Reserved for future use 
     */ 
    public static final int LEDG_TYPE_NOMINAL = 0;

    /** 
     * LEDG (Ledger): Purchase Ledger 
     */ 
    public static final int LEDG_TYPE_PURCHASE = 1;

    /** 
     * LEDG (Ledger): Sales Ledger 
     */ 
    public static final int LEDG_TYPE_SALES = 2;

    /** 
     * VALT (Valid Type): Optician Lens Thickness 
     */ 
    public static final int VALT_LENS_THICKNESS = 816;

    /** 
     * LVL5 (Level 5): Charge Dept 
     */ 
    public static final int LVL5_TYPE_DEPOSIT_CHARGE_DEPT = 1;

    /** 
     * LVL5 (Level 5): Reference Dept 
     */ 
    public static final int LVL5_TYPE_DEPOSIT_CHARGE_REF_DEPT = 2;
    
    /** 
     * VALC (Valid Class):  Location Category for Fuel Tanks 
     */ 
    public static final int VALC_LOCATION_CAT_FUEL_TANK = 78701;
    
    /** 
     * VALT (Valid Type):  Location Category Type 
     */ 
    public static final int VALT_LOCATION_CATEGORY = 787;
    
    /** 
     * LSTT (Location Structure Type): First Physical Structure 
     */ 
    public static final int LSTT_STRUCTURE_TYPE_PHYSICAL = 1;
    
    /** 
     * LSTT (Location Structure Type): Second Responsible Structure 
     */ 
    public static final int LSTT_STRUCTURE_TYPE_RESPONSIBLE = 2;
    
    /** 
     * VALC (Valid Class):  Location Device Category 
     */ 
    public static final int VALC_LOCATION_DEVICE = 33001;
    
    /** 
     * VALC (Valid Class):  Back Office 
     */ 
    public static final int VALC_LOCATION_DEVICE_BACK_OFFICE = 3300106;
    
    /** 
     * VALC (Valid Class):  Cafeteria 
     */ 
    public static final int VALC_LOCATION_DEVICE_CAFETERIA = 3300103;
    
    /** 
     * VALC (Valid Class):  Main Checkout 
     */ 
    public static final int VALC_LOCATION_DEVICE_CHECKOUT = 3300101;
    
    /** 
     * VALC (Valid Class):  Self Scan Checkout 
     */ 
    public static final int VALC_LOCATION_DEVICE_CHECKOUT_SELF_SCAN = 3300110;
    
    /** 
     * VALC (Valid Class):  Delicatessen 
     */ 
    public static final int VALC_LOCATION_DEVICE_DELICATESSEN = 3300104;
    
    /** 
     * VALC (Valid Class):  Media Counter 
     */ 
    public static final int VALC_LOCATION_DEVICE_MEDIA_COUNTER = 3300108;
    
    /** 
     * VALC (Valid Class):  Off Licence 
     */ 
    public static final int VALC_LOCATION_DEVICE_OFF_LICENCE = 3300107;
    
    /** 
     * VALC (Valid Class):  Pharmacy 
     */ 
    public static final int VALC_LOCATION_DEVICE_PHARMACY = 3300109;
    
    /** 
     * VALC (Valid Class):  Customer Service Counter 
     */ 
    public static final int VALC_LOCATION_DEVICE_SERVICE_COUNTER = 3300102;
    
    /** 
     * VALC (Valid Class):  Checkout for Re-Scan Item Returns 
     */ 
    public static final int VALC_LOCATION_DEVICE_CHECKOUT_RE_SCAN = 3300111;
    
    /** 
     * VALC (Valid Class):  Travel Agent 
     */ 
    public static final int VALC_LOCATION_DEVICE_TRAVEL_AGENT = 3300112;
    
    /** 
     * VALC (Valid Class):  Warehouse 
     */ 
    public static final int VALC_LOCATION_DEVICE_WAREHOUSE = 3300105;
    
    /** 
     * VALC (Valid Class):  Stock 
     */ 
    public static final int VALC_LOCATION_STOCK = 33002;
    
    /** 
     * VALT (Valid Type):  Location Category Type 
     */ 
    public static final int VALT_LOCATION = 330;

    /** 
    * VALC (Valid Class): Active 
    */ 
   public static final int VALC_LOYALTY_CS_ACTIVE = 39002;

   /** 
    * VALC (Valid Class): Deleted 
    */ 
   public static final int VALC_LOYALTY_CS_DELETED = 39004;

   /** 
    * VALC (Valid Class): Lost 
    */ 
   public static final int VALC_LOYALTY_CS_LOST = 39005;

   /** 
    * VALC (Valid Class): Probationary 
    */ 
   public static final int VALC_LOYALTY_CS_PROBATIONARY = 39001;

   /** 
    * VALC (Valid Class): Stolen 
    */ 
   public static final int VALC_LOYALTY_CS_STOLEN = 39006;

   /** 
    * VALC (Valid Class): Suspended 
    */ 
   public static final int VALC_LOYALTY_CS_SUSPENDED = 39003;

   /** 
    * VALT (Valid Type): Loyalty Card Status Type 
    */ 
   public static final int VALT_LOYALTY_CARD_STATUS = 390;

   /** 
    * VALC (Valid Class): Expired 
    */ 
   public static final int VALC_LOYALTY_CSC_REASON_EXPIRED = 41004;

   /** 
    * VALC (Valid Class): Lost 
    */ 
   public static final int VALC_LOYALTY_CSC_REASON_LOST = 41001;

   /** 
    * VALC (Valid Class): Stolen 
    */ 
   public static final int VALC_LOYALTY_CSC_REASON_STOLEN = 41002;

   /** 
    * VALC (Valid Class): Temporarily Destroyed or Missing, Permanently Destroyed or Missing 
    */ 
   public static final int VALC_LOYALTY_CSC_REASON_TMPPERM = 41003;

   /** 
    * VALT (Valid Type): Loyalty Card Status Change Reason Type 
    */ 
   public static final int VALT_LOYALTY_CSC_REASON = 410;

   /** 
    * VALC (Valid Class): Child 
    */ 
   public static final int VALC_LOYALTY_CT_CHILD = 38005;

   /** 
    * VALC (Valid Class): Customer 
    */ 
   public static final int VALC_LOYALTY_CT_CUSTOMER = 38001;

   /** 
    * VALC (Valid Class): Employee 
    */ 
   public static final int VALC_LOYALTY_CT_EMPLOYEE = 38002;

   /** 
    * VALC (Valid Class): External 
    */ 
   public static final int VALC_LOYALTY_CT_EXTERNAL = 38004;

   /** 
    * VALC (Valid Class): Guest 
    */ 
   public static final int VALC_LOYALTY_CT_GUEST = 38003;

   /** 
    * VALT (Valid Type): Loyalty Card Type 
    */ 
   public static final int VALT_LOYALTY_CARD_TYPE = 380;

   /** 
    * LOYS (Loyalty Points Structure): Derived. a new customer loyalty account is linked to an existing one.
               Points will be posted going forwards against the new account.
               A LTV, Sales Total Audit and Points Derivation record is required
               for each head and txn associated with the points being linked. 
    */ 
   public static final int LOYS_POINTS_DETAIL = 4;

   /** 
    * LOYS (Loyalty Points Structure): Single. normal transactions store the points to the loyalty
               account on a single record. 
    */ 
   public static final int LOYS_POINTS_HEADER = 1;

   /** 
    * LOYS (Loyalty Points Structure): Normal complex structure with points header and detail adjustments.
               These are required when points are moved between cards or when
               a reversal is carried out 
    */ 
   public static final int LOYS_POINTS_HEAD_DETAIL = 2;

   /** 
    * LOYS (Loyalty Points Structure): Points stored at detail level to be used when points are split
               between cards. 
    */ 
   public static final int LOYS_POINTS_HEAD_TXNPOINTS = 3;

   /** 
    * LOYS (Loyalty Points Structure): Derived. a new customer loyalty account is linked to an existing one.
               Points will be posted going forwards against the new account.
               A LTV, Sales Txn Points Derivation and LEPT record is required
               for each head and txn associated with the points being linked. 
    */ 
   public static final int LOYS_POINTS_TXNPOINTS = 5;

   /** 
    * VALC (Valid Class): Percent 
    */ 
   public static final int VALC_LOYALTY_RT_PERCENT = 40002;

   /** 
    * VALC (Valid Class): Points 
    */ 
   public static final int VALC_LOYALTY_RT_POINTS = 40001;

   /** 
    * VALC (Valid Class): Value As Points 
    */ 
   public static final int VALC_LOYALTY_RT_POINTS_PERCENT = 40003;

   /** 
    * VALT (Valid Type): Loyalty Reward Type Type 
    */ 
   public static final int VALT_LOYALTY_REWARD_TYPE = 400;

   /** 
    * VALC (Valid Class): Customer Scheme 
    */ 
   public static final int VALC_LOYALTY_SCHEME_CUSTOMER = 37001;

   /** 
    * VALC (Valid Class): Staff Scheme 
    */ 
   public static final int VALC_LOYALTY_SCHEME_STAFF = 37002;

   /** 
    * VALT (Valid Type): Loyalty Scheme Type 
    */ 
   public static final int VALT_LOYALTY_SCHEME_TYPE = 370;

   /** 
    * LOYP (Loyalty Period): Represents days. used by the detail loyalty
               point records to indicate a fixed number of days. 
    */ 
   public static final int LOYP_TP_DAYS = 1;

   /** 
    * LOYP (Loyalty Period): Customer loyalty fixed periods, this represents months 
    */ 
   public static final int LOYP_TP_MONTHS = 3;

   /** 
    * LOYP (Loyalty Period): Represents weeks. used by the detail loyalty
               point records to indicate a fixed number of weeks. 
    */ 
   public static final int LOYP_TP_WEEKS = 2;

   /** 
    * LOYP (Loyalty Period): Customer loyalty fixed periods, this represents years 
    */ 
   public static final int LOYP_TP_YEARS = 4;

   /** 
    * MEDT (Valid Type): Account media is valid on this merchant account
               as a payment method 
    */ 
   public static final int MEDT_ACCOUNT = 9;

   /** 
    * MEDT (Valid Type): Cheque media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_CHEQUE = 3;

   /** 
    * MEDT (Valid Type): Coupon media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_COUPON = 8;

   /** 
    * MEDT (Valid Type): Credit Agreement media is valid on this merchant account
               as a payment method 
    */ 
   public static final int MEDT_CREDIT_AGREEMENT = 11;

   /** 
    * MEDT (Valid Type): Credit Note media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_CREDIT_NOTE = 5;

   /** 
    * MEDT (Valid Type): Deposit media is valid on this merchant account
               as a payment method 
    */ 
   public static final int MEDT_DEPOSIT = 12;

   /** 
    * MEDT (Valid Type): Foreign Currency media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_FOREIGN_CURRENCY = 2;

   /** 
    * MEDT (Valid Type): Gift voucher media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_GIFT_VOUCHER = 6;

   /** 
    * MEDT (Valid Type): Invoice media is valid on this merchant account
               as a payment method 
    */ 
   public static final int MEDT_INVOICE = 10;

   /** 
    * MEDT (Valid Type): Local Currency media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_LOCAL_CURRENCY = 1;

   /** 
    * MEDT (Valid Type): Cheques will be used by the system to track cheque payments
               made by the customer 
    */ 
   public static final int MEDT_OTHER_CHEQUES = 13;

   /** 
    * MEDT (Valid Type): Voucher media is valid on this merchants account
               as a payment method  
    */ 
   public static final int MEDT_PETTY_CASH_VOUCHER = 14;

   /** 
    * MEDT (Valid Type): Plastic media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_PLASTIC = 4;

   /** 
    * MEDT (Valid Type): Travellers Cheque media is valid on this merchants account
               as a payment method 
    */ 
   public static final int MEDT_TRAVELLERS_CHEQUE = 7;

   /** 
    * MEMB (Membership Method): European Economic Community 
    */ 
   public static final int MEMB_EEC = 1;

   /** 
    * MEMB (Membership Method): The Group Of 8 Countries 
    */ 
   public static final int MEMB_G8 = 2;

   /** 
    * MEMB (Membership Method): North American Free Trade Area 
    */ 
   public static final int MEMB_NAFTA = 3;

   /** 
    * MEMB (Membership Method): Index is applicable within user defined calculations 
    */ 
   public static final int MEMB_USER_DEFINED = 0;

   /** 
    * MENF (Menu Folder Applic.): STAR specific menu 
    */ 
   public static final int MENF_APP_STAR = 2;

   /** 
    * MENF (Menu Folder Assignment): VM specific menu 
    */ 
   public static final int MENF_APP_VM = 1;

   /** 
    * VALC (Valid Class): Standard Format 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_1 = 61401;

   /** 
    * VALC (Valid Class): Format A 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_10 = 61410;

   /** 
    * VALC (Valid Class): Unisex Format 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_2 = 61402;

   /** 
    * VALC (Valid Class): Europe Food - Cereals (Breakfast Cereals) 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_3 = 61403;

   /** 
    * VALC (Valid Class): Garden Centre Special Merchandise Format. used in both the Garden centre and plant nursery studies 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_4 = 61404;

   /** 
    * VALC (Valid Class): Housewares Merchandise Format 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_6 = 61406;

   /** 
    * VALC (Valid Class): Europe Non Food - Batteries Merchandise Format 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_7 = 61407;

   /** 
    * VALC (Valid Class): Teleairtime (Assumed Standard-1 Teleairtimed Used Within Other Formats) 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_8 = 61408;

   /** 
    * VALC (Valid Class): Departments 
    */ 
   public static final int VALC_MERCHANDISE_FORMAT_9 = 61409;

   /** 
    * VALT (Valid Type): Merchandise Format 
    */ 
   public static final int VALT_MERCHANDISE_FORMAT = 614;

   /** 
    * VALT (Valid Type): Preferred Merchandising method of an item 
    */ 
   public static final int VALT_MERCHANDISING_METHOD = 632;
   
   /** 
    * MSGD (Message Destination): Customer Display 
    */ 
   public static final int MSGD_DESTINATION_CUSTOMER_DISPLAY = 2;
   
   /** 
    * MSGD (Message Destination): Email 
    */
   public static final int MSGD_DESTINATION_EMAIL = 6;
   
   /** 
    * MSGD (Message Destination): Fax 
    */
   public static final int MSGD_DESTINATION_FAX = 9;
   
   /** 
    * MSGD (Message Destination): Mobile Phone 
    */
   public static final int MSGD_DESTINATION_MOBILE = 8;
   
   /** 
    * MSGD (Message Destination): Operator Display 
    */
   public static final int MSGD_DESTINATION_OPERATOR_DISPLAY = 1;
   
   /** 
    * MSGD (Message Destination): Pager 
    */
   public static final int MSGD_DESTINATION_PAGER = 7;
   
   /** 
    * MSGD (Message Destination): Attendent Order Pad 
    */
   public static final int MSGD_DESTINATION_SCOT_ATTENDANT_DISPLAY = 5;

   /** 
    * MSGD (Message Destination): SCOT Customer Display 
    */
   public static final int MSGD_DESTINATION_SCOT_CUSTOMER_DISPLAY = 4;

   /** 
    * MSGD (Message Destination): Till Printout 
    */
   public static final int MSGD_DESTINATION_TILL_RECEIPT = 3;
   
   /** 
    * VALC (Valid Class): Approved 
    */ 
   public static final int VALC_MESG_STATUS_APPROVED = 83002;

   /** 
    * VALC (Valid Class): In Draft 
    */ 
   public static final int VALC_MESG_STATUS_IN_DRAFT = 83001;

   /** 
    * VALT (Valid Type): Message Status Type 
    */ 
   public static final int VALT_MESSAGE_STATUS = 830;
   
   /** 
    * MSGT (Message Type): The benefit is equal to the potential points the customer went for 
    */ 
   public static final int MSGT_BENEFIT_TYPE_POTENTIAL_POINTS = 1;

   /** 
    * MSGT (Message Key Type): This represents a payment media 
    */ 
   public static final int MSGT_KEY_TYPE_PAYMENT_MEDIA = 3;
   
   /** 
    * MSGT (Message Key Type): This represents a product 
    */ 
   public static final int MSGT_KEY_TYPE_PRODUCT = 1;

   /** 
    * MSGT (Message Key Type): This represents a product group 
    */ 
   public static final int MSGT_KEY_TYPE_PRODUCT_GROUP = 2;

   /** 
    * MSGT (Message Key Type): This represents a promotion 
    */ 
   public static final int MSGT_KEY_TYPE_PROMOTION = 4;

   /** 
    * MSGT (Message Trigger Type): The message shall be targeted at whenever one or more of its
               trigger targets are reached 
    */ 
   public static final int MSGT_TRIGGER_TYPE_TARGET = 1;

   /** 
    * MSGT (Message Trigger Type): The message will be output if the txn total is in the message's trigger range
               Note also that trigger range numbers shall refer to the txn sales including tax
               but excluding non-merchandise 
    */ 
   public static final int MSGT_TRIGGER_TYPE_TXN_TOTAL = 2;
   
   /** 
    * MSTX (Message Text Type): Action Message Text 
    */ 
   public static final int MSTX_TEXT_TYPE_ACTION = 1;

   /** 
    * MSTX (Message Text Type): Message Text for Refunds 
    */ 
   public static final int MSTX_TEXT_TYPE_REFUND = 3;

   /** 
    * MSTX (Message Text Type): Message Text for Sales 
    */ 
   public static final int MSTX_TEXT_TYPE_SALE = 2;

   /** 
    * VALC (Valid Class): Bulk RtM Message 
    */ 
   public static final int VALC_MESG_TYPE_BULK_RTM = 82902;

   /** 
    * VALC (Valid Class): Payment Message 
    */ 
   public static final int VALC_MESG_TYPE_PAYMENT = 82906;

   /** 
    * VALC (Valid Class): Product Restrictions Message 
    */ 
   public static final int VALC_MESG_TYPE_PROD_RESTRICT = 82903;

   /** 
    * VALC (Valid Class): Up Sell Promotion Message 
    */ 
   public static final int VALC_MESG_TYPE_PROMOTION_UP_SELL = 82909;
   
   /** 
    * VALC (Valid Class): Cross Sell Promotion Message 
    */ 
   public static final int VALC_MESG_TYPE_PROMOTION_X_SELL = 82908;

   /** 
    * VALC (Valid Class): Red Alert Message 
    */ 
   public static final int VALC_MESG_TYPE_RED_ALERT = 82901;
   
   /** 
    * VALC (Valid Class): Refund Message 
    */ 
   public static final int VALC_MESG_TYPE_REFUND = 82905;

   /** 
    * VALC (Valid Class): Sales Message 
    */ 
   public static final int VALC_MESG_TYPE_SALES = 82904;

   /** 
    * VALC (Valid Class): Tender Message 
    */ 
   public static final int VALC_MESG_TYPE_TENDER = 82907;
   
   /** 
    * VALT (Valid Type): Message Type 
    */
   public static final int VALT_MESSAGE_TYPE = 829;
   
   /** 
    * MVMT (Movement Type): Fast Movement 
    */ 
   public static final int MVMT_FAST = 1;

   /** 
    * MVMT (Movement Type): Medium Movement 
    */ 
   public static final int MVMT_MEDIUM = 2;

   /** 
    * MVMT (Movement Type): Slow Movement 
    */ 
   public static final int MVMT_SLOW = 3;

   /** 
    * MVMT (Movement Type): Non-Factor In Movement Calculations 
    */ 
   public static final int MVMT_USER_DEFINED = 0;	
   
    /**
     * Set of communication ACTIONS for Fulfilment Integration.
     */
   public static final String ACTION_GETADDITIONALPRODUCT = "getAdditionalProduct";
   /**
    * Each action name is its constant's name after ACTION_, in lower camel case; for example,
    * ACTION_GETFULFILMENTENQUIRY holds "getFulfilmentEnquiry". Keep that pattern when adding an
    * action so the name and its value can be matched by eye. The value is spelled "Fulfilment"
    * with one "l" before "ment", and any text compared against it must be spelled the same way. A
    * String comparison is case-sensitive and exact, so "GetFulfilmentEnquiry" or
    * "getFulfillmentEnquiry" would not match.
    */
   public static final String ACTION_GETFULFILMENTENQUIRY = "getFulfilmentEnquiry";
   /**
    * This value and the next both contain "PickupDate", and the next one also ends with it. A
    * substring or suffix test would treat a return pickup as a plain pickup, so only a
    * whole-string comparison tells the two apart. These fields are compile-time constant Strings,
    * so code built against this interface holds its own copy of the text. If the text changes,
    * every caller must be recompiled, or old and new builds will disagree on the action name.
    */
   public static final String ACTION_GETPICKUPDATE = "getPickupDate";
   /**
    * This is the return counterpart of ACTION_GETPICKUPDATE and differs from it only by the word
    * "Return". Keep the two values distinct. If the constants are used as case labels in a String
    * switch, a duplicate value will not compile. If they are used as map keys, a duplicate makes
    * one action replace the other without any error.
    */
   public static final String ACTION_GETRETURNPICKUPDATE = "getReturnPickupDate";
   /**
    * All six action values must stay unique and non-empty. Each one identifies a single request
    * kind, and an empty or repeated name would make two requests indistinguishable by action.
    */
   public static final String ACTION_GETFREETEXTPRODUCT = "getFreeTextProduct";
   /**
    * This is the only action here whose name starts with "update" rather than "get". Like the
    * others, its value is plain text with no spaces or separators, and it is compared exactly as
    * written.
    */
   public static final String ACTION_UPDATEPURCHASEORDER = "updatePurchaseOrder";

   /** 
    * OSJS (Status): The job has completed 
    */ 
   public static final int OSJS_COMPLETED = 3;

   /** 
    * OSJS (Status): The job has failed 
    */ 
   public static final int OSJS_FAILED = 4;

   /** 
    * OSJS (Job Type): SQL Script to execute a DDL under the owner account of the batch servers 
    */ 
   public static final int OSJS_SQL_DDL = 1;

   /** 
    * OSJS (Job Type): SQL Loader process in a UNIX environment 
    */ 
   public static final int OSJS_SQL_LOADER = 2;

   /** 
    * OSJS (Job Type): SQL Script to execute as a DML command 
    */ 
   public static final int OSJS_SQL_SCRIPT = 3;

   /** 
    * OSJS (Status): The job has started 
    */ 
   public static final int OSJS_STARTED = 2;

   /** 
    * OSJS (Job Type): Stored Procedure to execute under the owner account of the batch servers 
    */ 
   public static final int OSJS_STORED_PROCEDURE = 4;

   /** 
    * OSJS (Job Type): Unix LOG commands execution 
    */ 
   public static final int OSJS_UNIX_LOG = 5;

   /** 
    * OSJS (Job Type): Unix SH commands execution 
    */ 
   public static final int OSJS_UNIX_SCRIPT = 6;

   /** 
    * OSJS (Job Type): Unix TAR commands execution 
    */ 
   public static final int OSJS_UNIX_TAR = 7;

   /** 
    * OSJS (Status): The job is waiting to run 
    */ 
   public static final int OSJS_WAITING = 1;

   /** 
    * ORSE (Day of Week): The day constant for FRI 
    */ 
   public static final int ORSE_DAY_FRI = 5;

   /** 
    * ORSE (Day of Week): The day constant for MON 
    */ 
   public static final int ORSE_DAY_MON = 1;

   /** 
    * ORSE (Day of Week): The day constant for SAT 
    */ 
   public static final int ORSE_DAY_SAT = 6;

   /** 
    * ORSE (Day of Week): The day constant for SUN 
    */ 
   public static final int ORSE_DAY_SUN = 7;

   /** 
    * ORSE (Day of Week): The day constant for THU 
    */ 
   public static final int ORSE_DAY_THU = 4;

   /** 
    * ORSE (Day of Week): The day constant for TUE 
    */ 
   public static final int ORSE_DAY_TUE = 2;

   /** 
    * ORSE (Day of Week): The day constant for WED 
    */ 
   public static final int ORSE_DAY_WED = 3;

   /** 
    * VALC (Valid Class): Supplier Decline - Refer to 3rd Party Stock Allocation 
    */ 
   public static final int VALC_OLEV_3RD_PTY_STK_ALLOC = 60807;

   /** 
    * VALC (Valid Class): Auto Payment Made 
    */ 
   public static final int VALC_OLEV_AUTOMATIC_PAYMENT_MADE = 60845;

   /** 
    * VALC (Valid Class): Automatic Refund 
    */ 
   public static final int VALC_OLEV_AUTOMATIC_REFUND = 60847;

   /** 
    * VALC (Valid Class): Order Auto Cancelled 
    */ 
   public static final int VALC_OLEV_AUTO_CANCELLED = 60875;

   /** 
    * VALC (Valid Class): Supllier Decline - Awaiting Delivery from Supplier 
    */ 
   public static final int VALC_OLEV_AWAITING_DELIVERY = 60808;

   /** 
    * VALC (Valid Class): Card Presented after Order Confirmed 
    */ 
   public static final int VALC_OLEV_CARD_PRESENTED_AFTER_ORDER_CONFIRMED = 60856;

   /** 
    * VALC (Valid Class): Delivery Address Changed 
    */ 
   public static final int VALC_OLEV_CHANGE_DELIVERY_ADDRESS = 60837;

   /** 
    * VALC (Valid Class): Delivery Details Changed 
    */ 
   public static final int VALC_OLEV_CHANGE_DELIVERY_DETAILS = 60841;

   /** 
    * VALC (Valid Class): Delivery Header Changed 
    */ 
   public static final int VALC_OLEV_CHANGE_DELIVERY_HEADER = 60839;

   /** 
    * VALC (Valid Class): Check Customer Order - Delivery at Risk 
    */ 
   public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_DELIVERY_AT_RISK = 60867;

   /** 
    * VALC (Valid Class): Check Customer Order - No Pickup 
    */ 
   public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_NO_PICKUP = 60865;

   /** 
    * VALC (Valid Class): Check Customer Order - Overdue Delivery 
    */ 
   public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_OVERDUE_DELIVERY = 60866;

   /** 
    * VALC (Valid Class): Check Customer Order - Prepare Pickup 
    */ 
   public static final int VALC_OLEV_CHECK_CUSTOMER_ORDER_PREPARE_PICKUP = 60868;

   /** 
    * VALC (Valid Class): Agreement Accepted 
    */ 
   public static final int VALC_OLEV_CREDIT_AGREEMENT_ACCEPTED = 60881;

   /** 
    * VALC (Valid Class): Credit Agreement Cancelled 
    */ 
   public static final int VALC_OLEV_CREDIT_AGREEMENT_CANCELLED = 60887;

   /** 
    * VALC (Valid Class): Agreement Rejected 
    */ 
   public static final int VALC_OLEV_CREDIT_AGREEMENT_REJECTED = 60880;

   /** 
    * VALC (Valid Class): Credit Annulled 
    */ 
   public static final int VALC_OLEV_CREDIT_AGREEMENT_RESPONSE_ANNULLED = 60889;

   /** 
    * VALC (Valid Class): Lender Waiting For Response To Annulment 
    */ 
   public static final int VALC_OLEV_CREDIT_AGREEMENT_RESPONSE_WAIT = 60888;

   /** 
    * VALC (Valid Class): Credit Rating Checked 
    */ 
   public static final int VALC_OLEV_CREDIT_RATING_CHECKED = 60840;

   /** 
    * VALC (Valid Class): Customer Confirmation 
    */ 
   public static final int VALC_OLEV_CUSTOMER_CONFIRMATION = 60830;

   /** 
    * VALC (Valid Class): Current Contact Recorded 
    */ 
   public static final int VALC_OLEV_CUSTOMER_CONTACT_RECORDED = 60853;

   /** 
    * VALC (Valid Class): Customer Information Verified 
    */ 
   public static final int VALC_OLEV_CUSTOMER_VERIFIED = 60820;

   /** 
    * VALC (Valid Class): Delivery 
    */ 
   public static final int VALC_OLEV_DELIVERY = 60809;

   /** 
    * VALC (Valid Class): Delivery Address Verified 
    */ 
   public static final int VALC_OLEV_DELIVERY_ADDRESS_VERIFIED = 60821;

   /** 
    * VALC (Valid Class): Delivery Being Arranged 
    */ 
   public static final int VALC_OLEV_DELIVERY_BEING_ARRANGED = 60806;

   /** 
    * VALC (Valid Class): Delivery Date/Time Verified 
    */ 
   public static final int VALC_OLEV_DELIVERY_DATE_TIME_VERIFIED = 60803;

   /** 
    * VALC (Valid Class): Delivery Date Unlikely to be met 
    */ 
   public static final int VALC_OLEV_DELIVERY_DATE_UNLIKELY_TO_BE_MET = 60855;

   /** 
    * VALC (Valid Class): Delivery Failed 
    */ 
   public static final int VALC_OLEV_DELIVERY_FAILED = 60816;

   /** 
    * VALC (Valid Class): Customer's Carrier Currently Collecting the goods 
    */ 
   public static final int VALC_OLEV_DELIVERY_IN_PROGRESS = 60827;

   /** 
    * VALC (Valid Class): Delivery Refused 
    */ 
   public static final int VALC_OLEV_DELIVERY_REFUSED = 60817;

   /** 
    * VALC (Valid Class): Customer Promised Discount on Repeat Delivery 
    */ 
   public static final int VALC_OLEV_DRIVER_DISCOUNT = 60828;

   /** 
    * VALC (Valid Class): Free Text Product Identified 
    */ 
   public static final int VALC_OLEV_FREE_TEXT_PRODUCT_IDENTIFIED = 60833;

   /** 
    * VALC (Valid Class): Fulfilment Confirmed 
    */ 
   public static final int VALC_OLEV_FULFILMENT_CONFIRMED = 60805;

   /** 
    * VALC (Valid Class): Fulfilment Failure 
    */ 
   public static final int VALC_OLEV_FULFILMENT_FAILURE = 60818;

   /** 
    * VALC (Valid Class): Fulfilment Rejected 
    */ 
   public static final int VALC_OLEV_FULFILMENT_REJECTED = 60819;

   /** 
    * VALC (Valid Class): Fulfil Delivery 
    */ 
   public static final int VALC_OLEV_FULFIL_DELIVERY = 60813;

   /** 
    * VALC (Valid Class): Fulfil Pickup 
    */ 
   public static final int VALC_OLEV_FULFIL_PICKUP = 60812;

   /** 
    * VALC (Valid Class): Future Plastic Payment Amended 
    */ 
   public static final int VALC_OLEV_FUTURE_PAYMENT_AMENDED = 60844;

   /** 
    * VALC (Valid Class): Impending Carrier Collection 
    */ 
   public static final int VALC_OLEV_IMPENDING_CARRIER_COLLECTION = 60836;

   /** 
    * VALC (Valid Class): Initial Publish 
    */ 
   public static final int VALC_OLEV_INITIAL_PUBLISH = 60869;

   /** 
    * VALC (Valid Class): Item Assembled for Pickup 
    */ 
   public static final int VALC_OLEV_ITEM_ASSEMBLED_FOR_PICKUP = 60895;

   /** 
    * VALC (Valid Class): Item Awaiting Carrier 
    */ 
   public static final int VALC_OLEV_ITEM_AWAITING_CARRIER = 60811;

   /** 
    * VALC (Valid Class): Item Breakage 
    */ 
   public static final int VALC_OLEV_ITEM_BREAKAGE = 60892;

   /** 
    * VALC (Valid Class): Item Cancelled 
    */ 
   public static final int VALC_OLEV_ITEM_CANCELLED = 60834;

   /** 
    * VALC (Valid Class): Item Defect 
    */ 
   public static final int VALC_OLEV_ITEM_DEFECT = 60893;

   /** 
    * VALC (Valid Class): Item Fulfilment Payment Complete 
    */ 
   public static final int VALC_OLEV_ITEM_FULFILMENT_PAYMENT_COMPLETE = 60896;

   /** 
    * VALC (Valid Class): Item Identified 
    */ 
   public static final int VALC_OLEV_ITEM_IDENTIFIED = 60873;

   /** 
    * VALC (Valid Class): Item Initial Publish 
    */ 
   public static final int VALC_OLEV_ITEM_INITIAL_PUBLISH = 60858;

   /** 
    * VALC (Valid Class): Item In Store 
    */ 
   public static final int VALC_OLEV_ITEM_IN_STORE = 60810;

   /** 
    * VALC (Valid Class): Item In Store for Pickup 
    */ 
   public static final int VALC_OLEV_ITEM_IN_STORE_FOR_PICKUP = 60829;

   /** 
    * VALC (Valid Class): Item In Store Warehouse 
    */ 
   public static final int VALC_OLEV_ITEM_IN_STORE_WAREHOUSE = 60876;

   /** 
    * VALC (Valid Class): Item Not Available 
    */ 
   public static final int VALC_OLEV_ITEM_NOT_AVAILABLE = 60824;

   /** 
    * VALC (Valid Class): Item Reclassification 
    */ 
   public static final int VALC_OLEV_ITEM_RECLASSIFICATION = 60884;

   /** 
    * VALC (Valid Class): Item Replaced 
    */ 
   public static final int VALC_OLEV_ITEM_REPLACED = 60882;

   /** 
    * VALC (Valid Class): Item RtM 
    */ 
   public static final int VALC_OLEV_ITEM_RTM = 60894;

   /** 
    * VALC (Valid Class): Item Temporarily Unavailable 
    */ 
   public static final int VALC_OLEV_ITEM_TEMP_UNAVAILABLE = 60823;

   /** 
    * VALC (Valid Class): Line Information Updated 
    */ 
   public static final int VALC_OLEV_LINE_INFORMATION_UPDATED = 60870;

   /** 
    * VALC (Valid Class): Manual Delivery 
    */ 
   public static final int VALC_OLEV_MANUAL_DELIVERY = 60883;

   /** 
    * VALC (Valid Class): Payment Manually Made 
    */ 
   public static final int VALC_OLEV_MANUAL_PAYMENT_MADE = 60871;

   /** 
    * VALC (Valid Class): Manual Price Override 
    */ 
   public static final int VALC_OLEV_MANUAL_PRICE_OVERRIDE = 60877;

   /** 
    * VALC (Valid Class): Manual Refund 
    */ 
   public static final int VALC_OLEV_MANUAL_REFUND = 60843;

   /** 
    * VALC (Valid Class): Order Fulfilled Completely 
    */ 
   public static final int VALC_OLEV_ORDER_FULFILMENT_COMPLETE = 60878;

   /** 
    * VALC (Valid Class): Order Imported 
    */ 
   public static final int VALC_OLEV_ORDER_IMPORTED = 60886;

   /** 
    * VALC (Valid Class): Order Data Changed 
    */ 
   public static final int VALC_OLEV_ORDER_INFORMATION_UPDATED = 60854;

   /** 
    * VALC (Valid Class): Order Reprinted 
    */ 
   public static final int VALC_OLEV_ORDER_REPRINTED = 60848;

   /** 
    * VALC (Valid Class): Order UnConfirmed 
    */ 
   public static final int VALC_OLEV_ORDER_UNCONFIRMED = 60849;

   /** 
    * VALC (Valid Class): OTB Updated 
    */ 
   public static final int VALC_OLEV_OTB_UPDATED = 60872;

   /** 
    * VALC (Valid Class): Overdue Confirmed Order 
    */ 
   public static final int VALC_OLEV_OVERDUE_CONFIRMED_ORDER = 60860;

   /** 
    * VALC (Valid Class): Overdue In Progress Order 
    */ 
   public static final int VALC_OLEV_OVERDUE_IN_PROGRESS_ORDER = 60861;

   /** 
    * VALC (Valid Class): Overdue on Hold Order 
    */ 
   public static final int VALC_OLEV_OVERDUE_ON_HOLD_ORDER = 60862;

   /** 
    * VALC (Valid Class): Overdue Payments on Order 
    */ 
   public static final int VALC_OLEV_OVERDUE_PAYMENT_ON_ORDER = 60863;

   /** 
    * VALC (Valid Class): Overpaid Order 
    */ 
   public static final int VALC_OLEV_OVERPAID_ORDER = 60864;

   /** 
    * VALC (Valid Class): Payment Complete 
    */ 
   public static final int VALC_OLEV_PAYMENTS_COMPLETE = 60838;

   /** 
    * VALC (Valid Class): Payment at Risk 
    */ 
   public static final int VALC_OLEV_PAYMENT_AT_RISK = 60859;

   /** 
    * VALC (Valid Class): Payment on Delivery 
    */ 
   public static final int VALC_OLEV_PAYMENT_ON_DELIVERY = 60846;

   /** 
    * VALC (Valid Class): Payment Received 
    */ 
   public static final int VALC_OLEV_PAYMENT_RECEIVED = 60832;

   /** 
    * VALC (Valid Class): Price Promotion Dates Changed 
    */ 
   public static final int VALC_OLEV_PRICE_PROMOTION_DATE_CHANGE = 60857;

   /** 
    * VALC (Valid Class): Publish Order Status Request 
    */ 
   public static final int VALC_OLEV_PUBLISH_ORDER_REQUEST = 60835;

   /** 
    * VALC (Valid Class): Quantity Decreased 
    */ 
   public static final int VALC_OLEV_QUANTITY_DECREASED = 60822;

   /** 
    * VALC (Valid Class): Quantity Increased 
    */ 
   public static final int VALC_OLEV_QUANTITY_INCREASED = 60804;

   /** 
    * VALC (Valid Class): Order Line Reversal 
    */ 
   public static final int VALC_OLEV_RETURNED = 60814;

   /** 
    * VALC (Valid Class): Return Collected 
    */ 
   public static final int VALC_OLEV_RETURN_COLLECTED = 60815;

   /** 
    * VALC (Valid Class): Return Confirmed 
    */ 
   public static final int VALC_OLEV_RETURN_CONFIRMED = 60852;

   /** 
    * VALC (Valid Class): Stock Allocated 
    */ 
   public static final int VALC_OLEV_STOCK_ALLOCATED = 60802;

   /** 
    * VALC (Valid Class): Store Order Fulfilment Confirmed 
    */ 
   public static final int VALC_OLEV_STORE_ORDER_FULFILMENT_CONFIRMED = 60879;

   /** 
    * VALC (Valid Class): Item Received in Branch to be Collected 
    */ 
   public static final int VALC_OLEV_STORE_ORDER_ITEM_IN_STORE = 60874;

   /** 
    * VALC (Valid Class): Supplier Order Item 
    */ 
   public static final int VALC_OLEV_SUPPLIER_ORDER = 60801;

   /** 
    * VALC (Valid Class): Supplier Order Confirmed 
    */ 
   public static final int VALC_OLEV_SUPPLIER_ORDER_CONF = 60825;

   /** 
    * VALC (Valid Class): Supplier Order Response Received 
    */ 
   public static final int VALC_OLEV_SUPPLIER_ORDER_RESPONSE = 60831;

   /** 
    * VALC (Valid Class): Supplier Order Reminder Sent 
    */ 
   public static final int VALC_OLEV_SUPPLIER_REMINDER = 60826;

   /** 
    * VALC (Valid Class): Temp Order Imported 
    */ 
   public static final int VALC_OLEV_TEMP_ORDER_IMPORTED = 60885;

   /** 
    * VALC (Valid Class): Proactive TODO message sent 
    */ 
   public static final int VALC_OLEV_TODO_MESSAGE_SENT = 60842;

   /** 
    * VALC (Valid Class): Proxy Order recorded after Customer Cancelled the Order 
    */ 
   public static final int VALC_OLEV_UNCONFIRMED_ORDER_CONFIRMED = 60891;

   /** 
    * VALC (Valid Class): Unconfirmed Order expired 
    */ 
   public static final int VALC_OLEV_UNCONFIRMED_ORDER_EXPIRED = 60851;

   /** 
    * VALC (Valid Class): Unconfirmed order stock allocation required 
    */ 
   public static final int VALC_OLEV_UNCONFIRMED_ORDER_STOCK_ALLOCATION_REQUIRED = 60850;

   /** 
    * VALC (Valid Class): Proxy Order If NeedBe Before Customer Cancels 
    */ 
   public static final int VALC_OLEV_UNCONFIRMED_ORDER_VOIDED = 60890;

   /** 
    * VALT (Valid Type): Order Line Event Type 
    */ 
   public static final int VALT_OLEV_TYPE = 608;

   /** 
    * VALT (Valid Type): Operations Event Type Type 
    */ 
   public static final int VALT_OPER_TYPE = 609;

   /** 
    * VALC (Valid Class): Completed 
    */ 
   public static final int VALC_OLEV_STATUS_COMPLETED = 60701;

   /** 
    * VALC (Valid Class): Failed 
    */ 
   public static final int VALC_OLEV_STATUS_FAILED = 60702;

   /** 
    * VALC (Valid Class): In Progress 
    */ 
   public static final int VALC_OLEV_STATUS_IN_PROGRESS = 60703;

   /** 
    * VALT (Valid Type): Order Line Event Status Type 
    */ 
   public static final int VALT_OLEV_STATUS = 607;

   /** 
    * VALC (Valid Class): Contact Lens 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_CONTACT_LENS = 81503;

   /** 
    * VALC (Valid Class): Contact Lenses 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_CONTACT_LENSES = 81505;

   /** 
    * VALC (Valid Class): General Merchandise 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_GENERAL = 81500;

   /** 
    * VALC (Valid Class): Spectacles 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_SPECTACLES = 81504;

   /** 
    * VALC (Valid Class): Spectacle Frame 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_SPECTACLE_FRAME = 81501;

   /** 
    * VALC (Valid Class): Spectacle Lens 
    */ 
   public static final int VALC_ORDL_ITEM_TYPE_SPECTACLE_LENS = 81502;

   /** 
    * VALT (Valid Type): Item Sub Type Type 
    */ 
   public static final int VALT_ORDL_ITEM_TYPE = 815;
}
