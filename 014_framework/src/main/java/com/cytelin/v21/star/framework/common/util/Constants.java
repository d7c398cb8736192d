package com.cytelin.v21.star.framework.common.util;

import java.math.BigDecimal;

/**
 * General constants used in the application.
 * 
 */
public final class Constants {

	/**
	 * The class is final and its only constructor is private, so it can be neither instantiated
	 * nor subclassed. It serves only as a holder of static fields.
	 */
	private Constants() {
		// Dont allow construction of this class
	}

	/** The default server name. */
	public static final String DEFAULT_SERVER_NAME = "SERVER0001";

	/** Name of the activity scope. */
	public static final String ACTIVITY_SCOPE = "ACTIVITY_SCOPE";

	/** Key for application property containing the maximum quantity field size. */
	public static final String MAX_QTY_FIELD_SIZE = "application.ordering.qtyFieldMaxSize";

	/** Key for finding the user maintenance search results. */
	public static final String USER_MAINTENANCE_HASHMAP = "USER_MAINTENANCE_HASHMAP";

	/** Key for finding the optician maintenance search results. */
	public static final String OPTICIAN_MAINTENANCE_HASHMAP = "OPTICIAN_MAINTENANCE_HASHMAP";
	
	/** Key for application property containing the order schedule application user name */ 
	public static final String ORDER_SCHEDULE_APP_USER = "application.ordering.orderScheduleAppUser"; 

	/** Key for the hashmap that holds information about the order schedule header */
	public static final String ORDER_SCHEDULE_HEADER = "ORDER_SCHEDULE_HEADER";

	/** Name of the order scheduling scope. */
	public static final String ORDER_SCHEDULE_SCOPE = "ORDER_SCHEDULE_SCOPE";

	/** Name of the product group scope */
	public static final String PRODUCT_GROUP_MAINTENANCE_SCOPE = "PRODUCT_GROUP_MAINTENANCE_SCOPE";

	/** Name of the order scope */
	public static final String ORDER_GROUP_MAINTENANCE_SCOPE = "ORDER_GROUP_MAINTENANCE_SCOPE";

	/** Key for finding the inventory search list. */
	public static final String INVENTORY_SEARCH_LIST = "inventorySearchlist";

	/** Keyword for use in application context which indicates a next is required */
	public static final String NEXT_KEY = "Next";

	/** Keyword for use in application context which indicates a previous is needed */
	public static final String PREVIOUS_KEY = "Previous";

	/** Keyword for use in application context which indicates a save is required */
	public static final String SAVE_KEY = "Save";

	/** Keyword for use in application context which indicates a delete is required */
	public static final String DELETE_KEY = "Delete";

	/** Multi option for use in a compound button */
	public static final String NEXT_1 = "Next1";

	/** Multi option for use in a compound button */
	public static final String NEXT_2 = "Next2";

	/** Keyword for use in application context which indicates that an operation was successful */
	public static final String SUCCESS_KEY = "Success";

	/** Keyword for use in application context which indicates that an operation was unsuccessful */
	public static final String FAILURE_KEY = "Failure";

	/** Keyword for use in application context which indicates that a special kind of error occurred (multiple matches on search) */
	public static final String MULTI_MATCH = "MultiMatch";

	/** Keyword for use in application context which indicates that a special kind of error occurred (no match on search) */
	public static final String NO_MATCH = "NoMatch";

	/** Keyword for use in application context which indicates that an add operation is required */
	public static final String ADD = "Add";

	/** Keyword for use in application context which indicates that an amend operation is required */
	public static final String AMEND = "Amend";

	/** Keyword for use in application context which indicates that a not at system data return is required */
	public static final String NOT_AT_SYSTEM_CLIENT = "NotAtSystemClient";

	/** Keyword for use in application context which indicates that a send operation is required */
	public static final String SEND = "Send";

	/** Keyword for use in application context which indicates that a markdown operation is required */
	public static final String MARKDOWN = "Markdown";

	/** Keyword for use in application context which indicates that a bundle operation is required */
	public static final String BUNDLE = "Bundle";

	/**
	 * Highest level number allowed in the POS group structure. Code that walks or creates levels
	 * should treat 5 as the top.
	 */
	public static final int POS_GROUP_STRUCTURE_MAX_LEVEL_NUMBER = 5;

	/** Name of the first page of paging results, relevant for HTML display tag pagination */
	public static final String INDEX = "INDEX";

	/** Constant indicator for the search type - exact.  */
	public static final int SEARCH_EXACT = 0;

	/** Constant indicator for the search type - starts with.  */
	public static final int SEARCH_STARTS_WITH = 1;

	/** Constant indicator for the search type - ends with.  */
	public static final int SEARCH_ENDS_WITH = 2;

	/** Constant indicator for the search type - contains.  */
	public static final int SEARCH_CONTAINS = 3;

	/** Name of the temporary scope. */
	public static final String TEMPORARY_SCOPE = "TEMP";

	/** Name of the logon scope. */
	public static final String LOGON_SCOPE = "LOGON";	

	/** Name of the customer account scope. */
	public static final String CUSTOMER_ACCOUNT_SCOPE = "CUST_ACC_STORE";

	/** Name of the promotions scope. */
	public static final String PROMOTIONS_SCOPE = "PROMOTIONS_STORE";

	/** Name of the promotions scope. */
	public static final String PROMOTIONS_SCOPE_ = "PROMOTIONS_STORE_";

	/** Name of the forward stack. */
	public static final String FORWARD_STACK = "FORWARD_STACK";

	/** DTO Action indicator for UNDEFINED. */
	public static final int DTO_ACTION_UNDEFINED = 0;
	/** DTO Action indicator for DELETE. */
	public static final int DTO_ACTION_DELETE    = 1;
	/** DTO Action indicator for UPDATE. */
	public static final int DTO_ACTION_UPDATE    = 2;
	/** DTO Action indicator for INSERT. */
	public static final int DTO_ACTION_INSERT    = 3;
	/** DTO Item flag indicating if labels are printed. */
	public static final String LABELS_PRINTED    = "1";
	/** DTO Item flag indicating if labels are ordered. */
	public static final String LABELS_ORDERED    = "1";

	/** Custom Hashmap used in the search. */
	public static final String SEARCH_HASHMAP    = "SEARCH_HASHMAP";

	/** Constant used to pull correct DTO to pass to BO.  */
	public static final String DEVICE_PERSONALITY_DTO = "DEVICE_PERSONALITY_DTO";

	/** Constant used to pull correct DTO to pass to BO.  */
	public static final String DEVICE_PERSONALITY_DEVICE_TYPE_DTO = "DEVICE_PERSONALITY_DEVICE_TYPE_DTO";

	/** Person details session key.  */
	public static final String PERSON_DATA    = "PERSON_DATA";

	/** PERSON to ORGU link DTO.  */
	public static final String PERSON_ORGU_LINK_DTO    = "PERSON_ORGU_LINK_DTO";

	/** Calendar Type DTO constant.  */
	public static final String CALENDAR_TYPE_DTO    = "CALENDAR_TYPE_DTO";

	/** Person details for the logged in employee.  */
	public static final String PERSON_EMPLOYEE    = "PERSON_EMPLOYEE";

	/** Person details for the logged in user.  */
	public static final String APPLICATION_USER_DATA    = "APPLICATION_USER_DATA";

	/** UserAuditIndicator key - none.  */
	public static final int USER_AUDIT_NONE = 0;
	/** UserAuditIndicator key - full.  */
	public static final int USER_AUDIT_FULL = 1;
	/** UserAuditIndicator key - updates only.  */
	public static final int USER_AUDIT_UPDATES = 2;
	/** UserAuditIndicator key - carry on as before.  */
	public static final int USER_AUDIT_DEFAULT = 3;

	/** USER to ROLE link DTO.  */
	public static final String USER_ROLE_LINK_DTO    = "USER_ROLE_LINK_DTO";

	/** USER to ORGU link DTO.  */
	public static final String USER_ORGU_LINK_DTO    = "USER_ORGU_LINK_DTO";

	/** USER to ROLE DTO  */
	public static final String USER_ROLE_DTO    = "USER_ROLE_DTO";

	/** Address Sub Type  */
	public static final String ADDRESS_SUB_TYPE    = "addressSubType";

	/** Address map name session key.  */
	public static final String ADDRESS    = "address";

	/** Address delete list  */
	public static final String DELETE_ADDRESSES    = "deleteAddresses";

	/** Address contact name  */
	public static final String ADDRESS_CONTACT_NAME    = "addressContactName";

	/** Loyalty card list session key.  */
	public static final String CARDS    = "cards";

	/** Adresss row data name session key.  */
	public static final String ADDRESS_ROW    = "ADDRESS_ROW";

	/** Supplier Address DTO  */
	public static final String SUPPLIER_ADDRESS_DTO    = "SUPPLIER_ADDRESS_DTO";

	/** Loyalty Card DTO name session key.  */
	public static final String LOYALTY_CARD_DTO    = "LOYALTY_CARD_DTO";

	/** Card type DTO name session key.  */
	public static final String CARD_TYPE_DTO    = "CARD_TYPE_DTO";

	/** LoyaltyScheme DTO name session key.  */
	public static final String LOYALTY_SCHEME_DTO    = "LOYALTY_SCHEME_DTO";

	/** LoyaltySchemes DTO list name session key.  */
	public static final String LOYALTY_SCHEME_DTOS    = "LOYALTY_SCHEME_DTOS";

	/** Address Subtype DTO session key.  */
	public static final String ADDRESS_SUB_TYPE_DTO    = "ADDRESS_SUB_TYPE_DTO";

	/** Access Point DTO key.  */
	public static final String ACCESS_POINT_DTO    = "ACCESS_POINT_DTO";

	/** Access Point Set DTO key.  */
	public static final String ACCESS_POINT_SET_DTO    = "ACCESS_POINT_SET_DTO";

	/** Access Point Role DTO key.  */
	public static final String ACCESS_POINT_ROLE_DTO    = "ACCESS_POINT_ROLE_DTO";

	/** Access Point ACCESS_POINT DTO key.  */
	public static final String ACCESS_POINT_AP_DTO    = "ACCESS_POINT_AP_DTO";

	/** Access Point ACCESS_POINT_ROLE_DTOS collection session key.  */
	public static final String ACCESS_POINT_ROLE_DTO_COLLECTION    = "ACCESS_POINT_AP_ROLE_DTO_COLLECTION";

	/** Currency DTO session key.  */
	public static final String CURRENCY_DTO    = "CURRENCY_DTO";

	/** Start menu DTO session key.  */
	public static final String START_MENU_DTO    = "START_MENU_DTO";

	/** CurrencyRate DTO session key.  */
	public static final String CURRENCY_RATE_DTO    = "CURRENCY_RATE_DTO";

	/** CurrencyRate Date session key.  */
	public static final String CURRENCY_RATE_DATE    = "CURRENCY_RATE_DATE";

	/** CurrencyRate Time session key.  */
	public static final String CURRENCY_RATE_TIME    = "CURRENCY_RATE_TIME";

	/** Denomination DTO session key.  */
	public static final String DENOMINATION_DTO    = "DENOMINATION_DTO";

	/** Company DTO session key.  */
	public static final String COMPANY_DTO    = "COMPANY_DTO";

	/** Script Id for the End of Day Cycle */
	public static final String END_OF_DAY_CYCLE_SCRIPT_ID = "2";

	/** Script Id for the Background Processing Cycle */
	public static final String BACKGROUND_PROCESSING_SCRIPT_ID = "3";

	/** Script Id for the Interactive Cycle */
	public static final String INTERACTIVE_CYCLE_SCRIPT_ID = "4";

	/** Constant used to store back-end Outlet DTO-structure to be used in button.  */
	public static final String OUTLET_DTO            = "OUTLET_DTO";

	/** Constant used to store back-end Validation Type DTO-structure to be used in button.  */
	public static final String VALIDATION_TYPE_DTO            = "VALIDATION_TYPE_DTO";

	/** Constant used to store back-end Media Type DTO-structure to be used in button.  */
	public static final String MEDIA_TYPE_DTO            = "MEDIA_TYPE_DTO";

	/** Constant used to store back-end Media Type Primary Key DTO-structure to be used in two sub-pages.  */
	public static final String MEDIA_TYPE_PRIMARY_KEY_DTO = "MEDIA_TYPE_PRIMARY_KEY_DTO";

	/** Constant used to store back-end Media Type Primary Key DTO-name to be used in two sub-pages.  */
	public static final String MEDIA_TYPE_NAME = "MEDIA_TYPE_NAME";

	/** Constant used to store back-end Organisational Unit Primary Key.  */
	public static final String ORG_UNIT_PRIMARY_KEY = "ORG_UNIT_PRIMARY_KEY";

	/** Constant used to store back-end Panel Group DTO-structure to be used in button.  */
	public static final String PANEL_GROUP_DTO = "PANEL_GROUP_DTO";

	/** Constant used to store back-end panel DTO-structure to be used in button.  */
	public static final String PANEL_DTO = "PANEL_DTO";

	/** Constant used to store back-end panel item DTO-structure to be used in button.  */
	public static final String PANEL_ITEM_DTO = "PANEL_ITEM_DTO";

	/** Constant used to store back-end panel item DTO-structure to be used in button.  */
	public static final String PANEL_ITEM_DTO_LIST = "PANEL_ITEM_DTO_LIST";

	/** Panel event constant.  */
	public static final String PANEL_EVENT_ACTION = "stateTableEvent";

	/** Constant used to store back-end Payment Type DTO-structure to be used in button.  */
	public static final String PAYMENT_TYPE_DTO            = "PAYMENT_TYPE_DTO";

	/** Constant used to store back-end Payment Media Primary Key.  */
	public static final String PAYMENT_MEDIA_PRIMARY_KEY            = "PAYMENT_MEDIA_PRIMARY_KEY";

	/** Constant used to store back-end Payment Media DTO-structure to be used in button.  */
	public static final String PAYMENT_MEDIA_DTO            = "PAYMENT_MEDIA_DTO";

	/** Constant used to store back-end Payment Media to Organisational Unit links DTO-structure to be used in button.  */
	public static final String PAYMENT_MEDIA_ORG_LINK_DTOS            = "PAYMENT_MEDIA_ORG_LINK_DTOS";

	/** Constant used to store back-end Payment Media to Organisational Unit link DTO-structure to be used in button.  */
	public static final String PAYMENT_MEDIA_ORG_LINK_DTO            = "PAYMENT_MEDIA_ORG_LINK_DTO";

	/** Constant used to store back-end Payment Media to Organisational Unit link Primary Key DTO-structure.  */
	public static final String PAYMENT_MEDIA_ORG_LINK_PRIMARY_KEY            = "PAYMENT_MEDIA_ORG_LINK_PRIMARY_KEY";

	/** Constant used to store back-end Payment Media to Organisational Unit link Sequence for display in pages.  */
	public static final String PAYMENT_MEDIA_SEQUENCE_DISPLAY            = "PAYMENT_MEDIA_SEQUENCE_DISPLAY";

	/** Constant used to store back-end Device Type DTO-structure to be used in button.  */
	public static final String DEVICE_TYPE_DTO            = "DEVICE_TYPE_DTO";

	/** Constant used to later pass back to Struts-row in maintenance subpage.  */
	public static final String DEVICE_TYPE_CLASS_CONSTANT            = "DEVICE_TYPE_CLASS_CONSTANT";

	/** Key for the shelf edge label print batch data.  */
	public static final String SEL_PRINT_BATCH_DATA            = "SEL_PRINT_BATCH_DATA";

	/** Constant used to store back-end Promotion DTO-structure to be used in button.  */
	public static final String PROMOTION_DTO            = "PROMOTION_DTO";

	/** Constant used to store back-end Promotion form data.  */
	public static final String PROMOTION_DATA            = "PROMOTION_DATA";

	/** Constant used to store back-end Promotion Campaign DTO-structure to be used in button.  */
	public static final String PROMOTION_CAMPAIGN_DTO  = "PROMOTION_CAMPAIGN_DTO";

	/** Constant used to store back-end End Of Day Reductions DTO-structure to be used in button.  */
	public static final String END_OF_DAY_REDUCTIONS_DTO  = "END_OF_DAY_REDUCTIONS_DTO";

	/** Constant used to store back-end End Of Day Reductions DTOs Persisted flag.  */
	public static final String END_OF_DAY_REDUCTIONS_PERSISTED  = "END_OF_DAY_REDUCTIONS_PERSISTED";

	/** Constant used to store back-end Promotion Set DTO-structure to be used in button.  */
	public static final String PROM_SET_DTO  = "PROM_SET_DTO";

	/** Constant used to store back-end Promotion Alloc Org Unit DTO-structure to be used in button.  */
	public static final String PROM_ALLOC_ORGU_DTO  = "PROM_ALLOC_ORGU_DTO";

	/** Constant used to store back-end Promotion Campaign DTO-structure to be used in button.  */
	public static final String PROM_CAMPAIGN_DTO  = "PROM_CAMPAIGN_DTO";

	/** Constant used to store back-end Promotion Member DTO-structure to be used in button.  */
	public static final String PROM_MEMBER_DTO  = "PROM_MEMBER_DTO";

	/** Constant used to store back-end Promotion Rules DTO-structure to be used in button.  */
	public static final String PROMOTION_RULES_DTO  = "PROMOTION_RULES_DTO";

	/** Constant used to store back-end Device-structure to be used in button.  */
	public static final String DEVICE_DTO            = "DEVICE_DTO";

	/** Constant used to store back-end Device attached to Scale DTO-structure to be used in button.  */
	public static final String DEVICE_ATTACHED_SCALE_DTO            = "DEVICE_ATTACHED_SCALE_DTO";

	/** Constant used to store back-end original Device attached to Scale DTO-structure to be used in button.  */
	public static final String DEVICE_ORIGINAL_ATTACHED_SCALE_DTO            = "DEVICE_ORIGINAL_ATTACHED_SCALE_DTO";

	/** Constant used to store back-end Device DTO-structure - concentrating on Till-information only - to be used in button.  */
	public static final String DEVICE_TILL            = "DEVICE_TILL";

	/** Constant used to store back-end Device DTO-structure - concentrating on Attached Scale-information only - to be used in button.  */
	public static final String DEVICE_SCALE            = "DEVICE_SCALE";

	/** Constant used to store back-end Device DTO-structure - concentrating on Attached Scale only with associated Till-information only - to be used in button.  */
	public static final String DEVICE_TILL_SCALE            = "DEVICE_TILL_SCALE";

	/** Constant used to store back-end Organisational Unit Primary Key-structure - to be used in sub-pages.  */
	public static final String DEVICE_ORG_UNIT_PRIMARY_KEY            = "DEVICE_ORG_UNIT_PRIMARY_KEY";

	/** Constant used to store back-end Outlet-structure - concentrating on Device-information only - to be used in button.  */
	public static final String DEVICE_OUTLET_DTO            = "DEVICE_OUTLET_DTO";

	/** Constant used to store back-end DeviceALT-structure to be used in button.  */
	public static final String DEVICE_ALT_DTO            = "DEVICE_ALT_DTO";

	/** Constant used to store back-end Device-structure only for scale duplication in button.  */
	public static final String DEVICE_COPY_DTO			= "DEVICE_COPY_DTO";

	/** Constant used to store back-end Location DTO-structure to be used in button.  */
	public static final String LOCATION_DTO            = "LOCATION_DTO";

	/** Constant used to store back-end Validation Code DTO-structure to be used in button.  */
	public static final String VALIDATION_CODE_DTO            = "VALIDATION_CODE_DTO";

	/** Constant used to store back-end Validationcode Add-structure to be used in button.  */
	public static final String VALIDATION_CODE_ADD            = "VALIDATION_CODE_ADD";

	/** Constant used to store back-end Validationcode session filter-structure to be used in button.  */
	public static final String VALIDATION_CODE_FILTER            = "VALIDATION_CODE_FILTER";

	/** Constant used to store back-end ORGANISATIONAL_UNIT DTO-structure to be used in button.  */
	public static final String ORGANISATIONAL_UNIT_DTO           = "ORGANISATIONAL_UNIT_DTO";

	/** A MAP for containing ALL the data for the organisatioanl unit record.  */
	public static final String ORGANISATIONAL_UNIT_DATA = "ORGANISATIONAL_UNIT_DATA";

	/** Constant used to store back-end ORGANISATIONAL_UNIT_TYPE DTO-structure to be used in button.  */
	public static final String ORGANISATIONAL_UNIT_TYPE_DTO           = "ORGANISATIONAL_UNIT_TYPE_DTO";

	/** List of Device Groups.  */
	public static final String DEVICE_GROUP           = "DEVICE_GROUP";

	/** Hierarchy of Product Groups.  */
	public static final String PRODUCT_GROUP           = "PRODUCT_GROUP";

	/** List of Product Groups.  */
	public static final String PRODUCT_GROUPS          = "PRODUCT_GROUPS";

	/** Previous hierarchy of Product Groups. */
	public static final String PRODUCT_GROUP_OLD       = "PRODUCT_GROUP_OLD";

	/** Product DTO session key. */
	public static final String PRODUCT_DTO             = "PRODUCT_DTO";

	/** Product types list for displaying validation info on the product page. */
	public static final String PRODUCT_TYPE_LIST = "PRODUCT_TYPE_LIST";

	/** Product status list for displaying validation info on the product page. */
	public static final String PRODUCT_STATUS_LIST = "PRODUCT_STATUS_LIST";

	/** Object containing amount of fields for product display main panel */
	public static final String PRODUCT_DTO_SAVE = "PRODUCT_DTO_SAVE";

	/** Single product image */
	public static final String PRODUCT_IMAGE_DTO    = "PRODUCT_IMAGE_DTO";

	/** Constant to pick up fileupload directory in resources */
	public static final String PRODUCT_IMAGE_BASE_DIR = "fileUploadModuleDirectory";

	/** Constant to pick up product image directory in resources */
	public static final String PRODUCT_IMAGE_DIR = "productImage.imagedir";

	/** Product directory without preceding slash.  */
	public static final String PRODUCT_IMAGE_DIR_ONLY    = "productImage.imageDirectory";

	/** Productgroup structure Level to be used in various sub-pages as primary-key */
	public static final String PRODUCT_GROUP_TYPE_DTO            = "PRODUCT_GROUP_TYPE_DTO";

	/** Card Range DTO for button-support.  */
	public static final String CARD_RANGE         = "CARD_RANGE";

	/** Card Range is Loyalty Card flag.  */
	public static final String CARD_RANGE_IS_LOYALTY         = "CARD_RANGE_IS_LOYALTY";

	/** Card Range is Payment Card flag.  */
	public static final String CARD_RANGE_IS_PAYMENT         = "CARD_RANGE_IS_PAYMENT";

	/** Key for HashMap entry for finding card range codes from general structure. */
	public static final String CARD_RANGE_NEXT_FROM_GENERAL = "CARD_RANGE_NEXT_FROM_GENERAL";

	/** Customer DTO for button-support.  */
	public static final String CUSTOMER_DTO       = "CUSTOMER_DTO";

	/** Customer Account DTO for button-support.  */
	public static final String CUSTOMER_ACCOUNT_DTO = "CUSTOMER_ACCOUNT_DTO";

	/** Card DTO for button-support.  */
	public static final String CARD_DTO           = "CARD_DTO";

	/** Group of Pages use by Payment Card Page */
	public static final String PAYMENT_GROUP = "PAYMENT_GROUP";

	/** DTO of ACQUIRER  */
	public static final String ACQUIRER_DTO    = "ACQUIRER_DTO";

	/** Primary Key of ACQUIRER  */
	public static final String ACQUIRER_PRIMARY_KEY    = "ACQUIRER_PRIMARY_KEY";

	/** Link DTO of ORG Unit to ACQUIRER  */
	public static final String ORG_UNIT_ACQUIRER_LINK_DTO    = "ORG_UNIT_ACQUIRER_LINK_DTO";

	/** DTO of LANGUAGE  */
	public static final String LANGUAGE_DTO    = "LANGUAGE_DTO";

	/** Price Band DTO name session key.  */
	public static final String PRICE_BAND_DTO    = "PRICE_BAND_DTO";

	/** ROLE DTO name session key.  */
	public static final String ROLE_DTO    = "ROLE_DTO";

	/** ROLE map name session key.  */
	public static final String ROLE_DATA   = "ROLE_DATA";

	/** GEOGRAPHICAL_REGION DTO name session key.  */
	public static final String GEOG_REGION_DTO    = "GEOG_REGION_DTO";

	/** GEOGRAPHICAL_REGION_TYPE DTO name session key.  */
	public static final String GEOG_REGION_TYPE_DTO    = "GEOG_REGION_TYPE_DTO";

	/** ORG_STRUCTURE_TYPE DTO name session key.  */
	public static final String ORG_STRUCT_TYPE_DTO    = "ORG_STRUCT_TYPE_DTO";

	/** TAX_GROUP DTO name session key.  */
	public static final String TAX_GROUP_DTO    = "TAX_GROUP_DTO";

	/** ORG_STRUCT_LINK DTO name session key.  */
	public static final String ORG_STRUCT_LINK_DTO    = "ORG_STRUCT_LINK_DTO";

	/** Start record number session key for displaytags.  */
   public static final String START_RECORD        = "START_RECORD";

   /** HISTORY STACK session key.  */
   public static final String HISTORY_STACK        = "HISTORY_STACK";

   /** REQUEST STACK session key.  */
   public static final String REQUEST_STACK        = "REQUEST_STACK";

   /** STRUCTURE STACK session key.  */
   public static final String STRUCTURE_STACK        = "STRUCTURE_STACK";

   /** RECORD BLOCK 1 session key.  */
   public static final String RECORD_BLOCK_1        = "RECORD_BLOCK_1";

   /** RECORD BLOCK 2 session key.  */
   public static final String RECORD_BLOCK_2        = "RECORD_BLOCK_2";

   /** PAGE SIZE session key.  */
   public static final String PAGE_SIZE      = "PAGE_SIZE";

	/** SCROLL SIZE session key.  */
   public static final String SCROLL_SIZE    = "SCROLL_SIZE";

   /** SCROLL VIEW EITHER SIDE session key.  */
   public static final String SCROLL_VIEW_EITHER_SIDE   = "SCROLL_VIEW_EITHER_SIDE";

     /** Store user flattened into a contianer @see PosUserVo  */
   public static final String USER_CONTAINER    = "USER_CONTAINER";

     /** Store the business object of the current store */
   public static final String USER_STORE_ORG_UNIT_BE    = "USER_STORE_ORG_UNIT_BE";

   /** BUTTON CONTAINER session key.  */
   public static final String BUTTON_CONTAINER = "BUTTON_CONTAINER";

   /** BUTTON CONTAINER PRECACHE COUNTER session key.  */
   public static final String BUTTON_CONTAINER_PRECACHE_COUNTER = "BUTTON_CONTAINER_PRECACHE_COUNTER";


   /** Flag indicating that the calendar javascript code has been included. */
   public static final String INCLUDED_CALENDAR_JAVASCRIPT_CODE = "INCLUDED_CALENDAR_JAVASCRIPT_CODE";

    // **************************************************************************************
	//	 Below this point is database interface stuff.
    // **************************************************************************************

	public static final BigDecimal   ZERO = new BigDecimal(0);
	/**
	 * A BigDecimal built from an int has scale 0. So ONE.equals(new BigDecimal("1.00")) is false,
	 * while compareTo returns 0. Compare against ZERO and ONE with compareTo whenever the other
	 * value may carry decimal places.
	 */
	public static final BigDecimal  ONE = new BigDecimal(1);
	/**
	 * Key for the validation type constant. Its value must stay unique among the keys in this
	 * class that share a map.
	 */
	public static final String	VALIDATION_TYPE_CONSTANT			= "VALIDATION_TYPE_CONSTANT";
	/**
	 * Organisational unit id of an organisational structure entry; used with ORG_STRUCT_ORST_ID
	 * and ORG_STRUCT_PARENT_ID.
	 */
	public static final String	ORG_STRUCT_ORGU_ID					= "ORG_STRUCT_ORGU_ID";
    /**
     * Structure id of an organisational structure entry.
     */
    public static final String   ORG_STRUCT_ORST_ID                    = "ORG_STRUCT_ORST_ID";
    /**
     * Parent id of an organisational structure entry.
     */
    public static final String   ORG_STRUCT_PARENT_ID                  = "ORG_STRUCT_PARENT_ID";

    /**
     * Key for the product to product group link DTO; its two ids follow.
     */
    public static final String PROD_PRGP_LINK_DTO = "PROD_PRGP_LINK_DTO";
    /**
     * Product id of the product to product group link.
     */
    public static final String PROD_PRGP_LINK_PROD_ID = "PROD_PRGP_LINK_PROD_ID";
    /**
     * Product group id of the product to product group link.
     */
    public static final String PROD_PRGP_LINK_PRGP_ID = "PROD_PRGP_LINK_PRGP_ID";

    /** Product group hiearchy, org unit ID */
    public static final String PRODUCT_GROUP_STRUCTURE_ORGU_ID = "PRODUCT_GROUP_STRUCTURE_ORGU_ID";

    /** Product group hiearchy, hierarchy ID */
    public static final String PRODUCT_GROUP_STRUCTURE_PSTR_ID = "PRODUCT_GROUP_STRUCTURE_PSTR_ID";

    /** Product group hiearchy, new group level */
    public static final String PRODUCT_GROUP_STRUCTURE_PGSL_ID = "PRODUCT_GROUP_STRUCTURE_PGSL_ID";

    /** Product group hiearchy, new group child */
    public static final String PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID = "PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID";

    /** Product group hiearchy, new group */
    public static final String PRODUCT_GROUP_STRUCTURE_PGRP_ID = "PRODUCT_GROUP_STRUCTURE_PGRP_ID";

	/** Reports controller session key. */
	public static final String REPORT_BUNDLE    = "report";

	/** Hospitality menu set key. */
	public static final String HOSPITALITY_MENU_SET = "HOSPITALITY_MENU_SET";

	/** Hospitality menu button grid key. */
	public static final String HOSPITALITY_MENU_BUTTON_GRID = "HOSPITALITY_MENU_BUTTON_GRID";

	/** Product stop DTO key. */
	public static final String PRODUCT_STOP_DTO = "PRODUCT_STOP_DTO";

	/** Product selected for product stop key. */
	public static final String PRODUCT_STOP_PRODUCT_SELECTED = "PRODUCT_STOP_PRODUCT_SELECTED";

	/** Selling code DTO key. */
	public static final String SELLING_CODE_DTO = "SELLING_CODE_DTO";

	/** Supplier DTO key. */
	public static final String SUPPLIER_DTO = "SUPPLIER_DTO";

	/** Supplier to ORGU link DTO key. */
	public static final String SUPP_ORGU_LINK_DTO = "SUPP_ORGU_LINK_DTO";

	/** Supplier claims header DTO key. */
	public static final String SUPPLIER_CLAIMS_HEADER_DTO = "SUPPLIER_CLAIMS_HEADER_DTO";

	/** Supplier claims line DTO key. */
	public static final String SUPPLIER_CLAIMS_LINE_DTO = "SUPPLIER_CLAIMS_LINE_DTO";

	/** Product supplier DTO key. */
	public static final String PRODUCT_SUPPLIER_DTO = "PRODUCT_SUPPLIER_DTO";

	/** Product supplier DTO list key. */
	public static final String PRODUCT_SUPPLIER_DTO_LIST = "PRODUCT_SUPPLIER_DTO_LIST";

	/** Time band DTO key. */
	public static final String TIME_BAND_DTO = "TIME_BAND_DTO";

	/** Local price DTO key. */
	public static final String LOCAL_PRICE_DTO = "LOCAL_PRICE_DTO";

	/** Form bean name key. */
	public static final String FORM_BEAN_NAME = "FORM_BEAN_NAME";

	/** Product to ORGU link DTO key. */
	public static final String PROD_ORGU_LINK_DTO = "PROD_ORGU_LINK_DTO";

	/** Copy Product groups key. */
	public static final String PRODUCT_GROUP_STRUCTURE_DTO	= "PRODUCT_GROUP_STRUCTURE_DTO";

	/** Product Groups products constants */
	public static final String PRODUCT_PRODUCT_GROUP_LINK_DTO 		= "PRODUCT_PRODUCT_GROUP_LINK_DTO";
	/**
	 * Merchandise variant of the product to product group link DTO key. Its value differs from the
	 * plain and layout keys, so all three can be held in one map without overwriting each other.
	 */
	public static final String PRODUCT_PRODUCT_GROUP_LINK_MERCH_DTO = "PRODUCT_PRODUCT_GROUP_LINK_MERCH_DTO";
	/**
	 * Layout variant of the product to product group link DTO key. Its value must stay distinct
	 * from the merchandise one for the same reason.
	 */
	public static final String PRODUCT_PRODUCT_GROUP_LINK_LAYOUT_DTO = "PRODUCT_PRODUCT_GROUP_LINK_LAYOUT_DTO";

	/** Customer card - keeping card-number constant.  */
   public static final String CARD_CUSTOMER_DTO = "CARD_CUSTOMER_DTO";

   /** Store what is in workflow as DTO */
	public static final String IN_WORKFLOW = "IN_WORKFLOW";

	/** Shelf Edger Orders for display **/
	public static final String SHELF_EDGE_LABELS_ORDERS = "SHELF_EDGE_LABELS_ORDERS";

	/** Store a department DTO **/
	public static final String DEPARTMENT_DTO = "DEPARTMENT_DTO";

	/**
	 * An int code, unlike the string keys around it. Change it only together with every comparison
	 * made against it.
	 */
	public static final int OUTLET_ORG_U_CONSTANT = 2;

	/**
	 * An int code, unlike the string keys around it. Change it only together with every comparison
	 * made against it.
	 */
	public static final int IMAGE_SELECTION_CONSTANT = 4;

	/**
	 * Report viewer keywords are CamelCase words in the same style as NEXT_KEY and SAVE_KEY. Each
	 * must differ from those keywords so a back from the viewer is not taken for a plain one.
	 */
	public static final String BACK_FROM_REPORT_VIEWER = "BackFromReportViewer";

	/**
	 * Next keyword raised from the report viewer; its value is distinct from NEXT_KEY.
	 */
	public static final String NEXT_FROM_REPORT_VIEWER = "NextFromReportViewer";

	/**
	 * Save keyword raised from the report viewer; its value is distinct from SAVE_KEY.
	 */
	public static final String SAVE_FROM_REPORT_VIEWER = "SaveFromReportViewer";

	/**
	 * Marker telling the report viewer to offer a next button.
	 */
	public static final String REPORT_WANTS_NEXT_BUTTON = "ReportWantsNextButton";

	/**
	 * Marker telling the report viewer to offer a save button.
	 */
	public static final String REPORT_WANTS_SAVE_BUTTON = "ReportWantsSaveButton";

	/** Product control data session key.  */
    public static final String   PRODUCT_CONTROL_DATA             = "PRODUCT_CONTROL_DATA";

    /** last controller constant.  */
    public static final String LAST_CONTROLLER = "LAST_CONTROLLER";

    // **************************************************************************************
	//	 Below this point is constants for populating drop down lists.
    // **************************************************************************************

    /** common top search constants.  */
    public static final String  PGRP_TOP_LEVEL_SEARCH      = "root";

    /** product status data */
    public static final String PROD_STATUS_LIST = "productStatusList";

    /** tax rate value data */
    public static final String PROD_TAX_RATE_VALUES = "prodTaxRateValues";

    /** staff discount category data */
    public static final String PROD_STAFF_DISCOUNT_CATEGORIES = "prodStaffDiscountCategories";

    /** staff discount category for None */
    public static final String PROD_STAFF_DISCOUNT_CAT_NONE = "None";

   /** product Type data */
   public static final String PROD_TYPE_LIST = "productTypeList";

    /** Possible case sizes. */
	public static final String CASE_SIZES = "1";

	// **************************************************************************************
	//	Common constants relating to form objects
	// **************************************************************************************

	public static final int LOYALTY_CARDS = 35;

   //======= UNIT OF MEASUREMENT ==================================
    /** For use on DB lookups */
    public static final String UNIT_OTHERS =  "1";

    /** For use on DB lookups */
    public static final String UNIT_WEIGHT = "2";

    /** For use on DB lookups */
    public static final String UNIT_LENGTH = "3";

    /** For use on DB lookups */
    public static final String UNIT_LIQUID = "4";

    /** For use on DB lookups */
    public static final String UNIT_SQUARE_LENGTH = "5";

    //======= END OF UNIT OF MEASUREMENT ===========================

    /** Used to store Order in session */
    public static final String   ORDER = "order";

    /** Used to store Order Displayers DTO in page session */
    public static final String   ORDER_DISPLAYERS = "orderDisplayers";

    /** Used to store PurchaseOrder types DTO in page session */
    public static final String   PURCHASE_ORDER_DISPLAYERS = "purchaseOrderDisplayers";

    /** Used to store SellingCode Displayers DTO in page session */
    public static final String   SELLING_CODE_DISPLAYERS = "sellingCodeDisplayers";

    /** Used to store the selected Product Displayers DTO in page session */
    public static final String   PRODUCT_DISPLAYERS = "productDisplayers";

    /** Used to store the selected Stock Count Displayers DTO in page session */
    public static final String   STOCK_COUNT_DISPLAYERS = "stockCountDisplayers";

    /** Used to store the selected Stock Count Displayers DTO in page session */
    public static final String   STOCK_COUNT_VARIANCES_DISPLAYERS = "stockCountVariancesDisplayers";

    /** Used to store the selected Stock Count Displayers DTO in page session */
    public static final String   STOCK_COUNT_RECOUNT_DISPLAYERS = "stockCountRecountDisplayers";

    /** Used to store the selected Stock Adjustment Displayers DTO in page session */
    public static final String   STOCK_ADJUSTMENT_DISPLAYERS = "stockAdjustmentDisplayers";

    /** Used to store the shelf edgelabel displayers DTO in page session */
    public static final String   SEL_DISPLAYERS = "shelfEdgelabelsDisplayers";

    /** Used to store the future prices displayers DTO in page session */
    public static final String   FUTURE_PRICES_DISPLAYERS = "futurePricesDisplayers";

    /** Used to store the selling codes returned from the Selling Code search */
    public static final String   SELLING_CODES = "sellingCodes";

    /** Used to store the product returned from the Product Group search */
    public static final String   PRODUCT_GROUP_SEARCH_RESULTS = "productGroupSearchResults";

    /** Used to store the current displayed supplier in session */
    public static final String   CURRENT_SUPPLIER_DISPLAYER = "currentSupplierDisplayer";

    /** Used to store the supplier displayer DTO in page session */
    public static final String   SUPPLIER_DISPLAYERS = "supplierDisplayers";

    /** Used to store the Template object whilst editing **/
    public static final String INVENTORY_TEMPLATE = "inventoryTemplate";

    /** Used to store the Template DTO in page session **/
    public static final String INVENTORY_TEMPLATE_DISPLAYERS = "inventoryTemplateDisplayers";

    /** Used to define the default table page key used by display tags, used if the same name key being passed into the call **/
    public static final String PAGEABLE_TABLE_PAGE_KEY = "d-5037238-p";

    // **************************************************************************************
	//	 Below this point is constants to do with the object model VOs.
	// **************************************************************************************

    public static final String   PRICE_CONTROL_MANUAL   = "2";
    /**
     * Price control codes are the strings "1" for auto and "2" for manual. Compare them with
     * equals, not against the ints 1 and 2.
     */
    public static final String   PRICE_CONTROL_AUTO = "1";
    /**
     * The four FPI codes are consecutive strings, 99000 to 99003. As text they sort correctly only
     * while all stay five digits long; for example "100000" compares lower than "99003".
     */
    public static final String   FPI_LOCAL_CHANGE_ALLOWED = "99000";
    /**
     * Second of the four consecutive FPI codes.
     */
    public static final String   FPI_CENTRAL_UPDATE_ONLY = "99001";
    /**
     * Third of the four consecutive FPI codes.
     */
    public static final String   FPI_CENTRAL_PRICE_MIN = "99002";
    /**
     * Fourth and highest of the FPI codes.
     */
    public static final String   FPI_CENTRAL_PRICE_MAX = "99003";

    /**
     * Lower-case "each". It matches only the same lower-case text under String.equals.
     */
    public static final String   UNOM_EACH = "each";

    /**
     * Key for the store organisational unit; its value differs from COMPANY_ORGU, so both can be
     * held at once.
     */
    public static final String STORE_ORGU = "storeOu";

    /**
     * Key for the company organisational unit.
     */
    public static final String COMPANY_ORGU = "companyOu";

   /** Holding container for invalid product lines with invalid skus.  */
    public static final String INVALID_PDT_LINES = "invalidPdtLines";

     /** Holding type for orderPage, normal order or upload order page. */
    public static final String ORDER_PAGE = "orderPage";

   /** Holding current product model. */
   public static final String PRODUCT_MODEL = "PRODUCT_MODEL";

   /** Holding current product. */
   public static final String IPRODUCT = "IPRODUCT";

   /** An attribute with this prefix probably indicates the product is unknown 
    * and therefore the product owner may need to know about it */
   public static final String UNKNOWN_ITEM_SKU_PREFIX = "9";

   //======= ADJUSTMENT CONSTANTS ================================================

   public static final String ADJUSTMENT_TYPE_UNKNOWN = "Unknown";
   /**
    * Adjustment type names are capitalised words. String.equals is case-sensitive, so "volume"
    * would not match.
    */
   public static final String ADJUSTMENT_TYPE_VOLUME = "Volume";
   /**
    * Weight-based adjustment type name; same capitalisation rule as the other adjustment types.
    */
   public static final String ADJUSTMENT_TYPE_WEIGHT = "Weight";
   /**
    * Length-based adjustment type name; same capitalisation rule as the other adjustment types.
    */
   public static final String ADJUSTMENT_TYPE_LENGTH = "Length";
   /**
    * Quantity-based adjustment type name; same capitalisation rule as the other adjustment types.
    */
   public static final String ADJUSTMENT_TYPE_QUANTITY = "Quantity";

   /**
    * A String prefix sharing the letters of the FORMAT_DEFINITION_SADJ name below. That constant
    * is an int index of 1, so the two are not interchangeable.
    */
   public static final String ADJUSTMENT_DOC_PREFIX = "SADJ";

   //=======END OF ADJUSTMENTS CONSTANTS ==========================================

   //======= ORDER FILE MIME CONSTANTS =============================================
   //    Single character prefixes for the entries of an order file.

   /** prefix for all mime types. */
   public static final char ORDER_FILE_PREFIX = 'Q';

   /** prefix for header entries. */
   public static final char ORDER_FILE_HEADER_PREFIX = 'H';

   /** prefix for line entries.  */
   public static final char ORDER_FILE_LINE_PREFIX = 'D';

   /** prefix for trailer entries.  */
   public static final char ORDER_FILE_TRAILER_PREFIX = 'T';

   //======= END OF ORDER FILE MIME CONSTANTS =============================================



// ================Form keys==============================================
   /** stock count form  */
   public static final String STOCK_COUNT_FORM = "stockCountForm";

//=============== Constants used by the remote scripting co-ordinator===
   /** field id. */
   public static final String REMOTESCRIPTING_ERRORFIELDID = "errorFieldID";

   /** error message. */
   public static final String REMOTESCRIPTING_ERRORMESSAGE = "errorMessage";

   /** field id. */
   public static final String REMOTESCRIPTING_ERRORFIELDID1 = "errorFieldID1";

   /** error message. */
   public static final String REMOTESCRIPTING_ERRORMESSAGE1 = "errorMessage1";

   /** field id. */
   public static final String REMOTESCRIPTING_ERRORFIELDID2 = "errorFieldID2";

   /** error message. */
   public static final String REMOTESCRIPTING_ERRORMESSAGE2 = "errorMessage2";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID = "targetFieldID";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID1 = "targetFieldID1";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID2 = "targetFieldID2";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID3 = "targetFieldID3";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID4 = "targetFieldID4";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID5 = "targetFieldID5";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID6 = "targetFieldID6";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID7 = "targetFieldID7";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID8 = "targetFieldID8";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID9 = "targetFieldID9";

   /** field id. */
   public static final String REMOTESCRIPTING_TARGETFIELDID10 = "targetFieldID10";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE = "targetFieldValue";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE1 = "targetFieldValue1";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE2 = "targetFieldValue2";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE3 = "targetFieldValue3";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE4 = "targetFieldValue4";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE5 = "targetFieldValue5";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE6 = "targetFieldValue6";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE7 = "targetFieldValue7";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE8 = "targetFieldValue8";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE9 = "targetFieldValue9";

   /** field value. */
   public static final String REMOTESCRIPTING_TARGETFIELDVALUE10 = "targetFieldValue10";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETCSSCLASSVALUE = "targetCssClassValue";

   /** str. */
   public static final String REMOTESCRIPTING_FUNCTIONCALL = "functionCall";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETFIELDID_ENABLED = "targetFieldIDIsEnabled";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETFIELDID1_ENABLED = "targetFieldID1IsEnabled";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETFIELDID2_ENABLED = "targetFieldID2IsEnabled";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETFIELDID3_ENABLED = "targetFieldID3IsEnabled";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETFIELDID4_ENABLED = "targetFieldID4IsEnabled";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETFIELDID5_ENABLED = "targetFieldID5IsEnabled";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETFIELDID6_ENABLED = "targetFieldID6IsEnabled";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETFIELDID7_ENABLED = "targetFieldID7IsEnabled";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETFIELDID8_ENABLED = "targetFieldID8IsEnabled";

   /** str. */
   public static final String REMOTESCRIPTING_TARGETFIELDID9_ENABLED = "targetFieldID9IsEnabled";

// =======================================================================

// =====================Menu Keys=======================================
    /** Access point set name */
    public static final String MENU_ACCESS_POINT_SET = "starMenu";


// =====================Bundles keys====================================
    /** product group hierarchy bundle key.  */
	public static final String PROD_GROUP_STRUCTURE_MODEL       = "PROD_GROUP_STRUCTURE_MODEL";


//===============General constants=============================================
    /** Live status indicator. */
    public static final String LIVE   = "L";

    /** New status indicator. */
    public static final String NEW   = "N";

    /** EOL marker for transaction data file. */
    public static final String END_OF_LINE   = "EOL";

    /** Key to find max search results. */
    public static final String MAX_SEARCH_RESULTS_KEY = "domain.common.maxSearchResults";

    /** Key to find product code format option */
    public static final String INCLUDE_STORE_CODE_IN_PRODUCT_SKU = "domain.product.includeStoreCodeInProductSku";

    /** Key to find product search date range extensions */
    public static final String PRODUCT_SEARCH_DATE_RANGE_EXTENSION = "service.product.productSearchDateRangeExtension";

    /** key to find the delisted product dump supplier code */
    public static final String DELISTED_PRODUCT_DUMP_SUPPLIER = "service.product.delistSupplier";

    /**
     * Key for promotion quick entry. Its value is camelCase, unlike
     * QUICK_ENTRY_PROMOTIONS_NO_LINES.
     */
    public static final String QUICK_ENTRY_PROMOTIONS =  "promotionsQuickEntry";

    /**
     * Key for the no-lines case of promotion quick entry.
     */
    public static final String QUICK_ENTRY_PROMOTIONS_NO_LINES =  "QUICK_ENTRY_PROMOTIONS_NO_LINES";

    /**
     * Key for the promotion product DTOs.
     */
    public static final String PROMOTION_PRODUCTS = "promotionsDTOs";

    /**
     * Key for the flag marking a promotion copy.
     */
    public static final String PROMOTION_COPY_FLAG = "promotionsCopyFlag";

    /**
     * Order type names are capitalised words, Stock, Special, Suggested and Manual. Comparisons
     * must use the same case.
     */
    public static final String STOCK_ORDER = "Stock";

    /**
     * Special order type name, written in the same capitalised form as the other order types.
     */
    public static final String SPECIAL_ORDER = "Special";

    /**
     * Suggested order type name, written in the same capitalised form as the other order types.
     */
    public static final String SUGGESTED_ORDER = "Suggested";

    /**
     * Manual order type name, written in the same capitalised form as the other order types.
     */
    public static final String MANUAL_ORDER = "Manual";

    /** Component id for Description in a sel label */
    public static final String SEL_DESCRIPTION = "Description";

    /** Component id for barcode in sel label */
    public static final String SEL_BARCODE = "Barcode";

    /** Component id for Case size in sel label */
    public static final String SEL_CASESIZE = "CaseSize";

    /** Component id for RetailPrice in sel label */
    public static final String SEL_RETAILPRICE = "RetailPrice";

    /** Component id for PackQty in sel label */
    public static final String SEL_PACKQTY = "PackQty";

    /** Component id for PackSize in sel label */
    public static final String SEL_PACKSIZE = "PackSize";

    /** Component id for PackUom in sel label */
    public static final String SEL_PACKUOM = "PackUom";

    /** Component id for ComparisonQty in sel label */
    public static final String SEL_COMPARISONQTY = "ComparisonQty";

    /** Component id for ComparisonUoM in sel label */
    public static final String SEL_COMPARISONUOM = "ComparisonUoM";

    /** Component id for Supplier in sel label */
    public static final String SEL_SUPPLIER = "Supplier";

    /** Component id for Country in sel label */
    public static final String SEL_COUNTRY = "Country";

    /** Component id for Class in sel label */
    public static final String SEL_CLASS = "Class";

    /** Component id for EnvTaxCat in sel label */
    public static final String SEL_ENV_TAX_CAT = "EnvTaxCat";

    /** Component id for DryWeightSize in sel label */
    public static final String SEL_DRY_WEIGHT_SIZE = "DryWeightSize";

    /** Component id for DryWeightUnit in sel label */
    public static final String SEL_DRY_WEIGHT_UNIT = "DryWeightUnit";

    /**
     * Held as text, not a number, so compare it with equals against the same string form.
     */
    public static final String SEL_LABELS = "61801";

    /** Format definition DEFAULT index in configuration. */
    public static final int FORMAT_DEFINITION_DEFAULT = 0;

    /** Format definition SADJ index in configuration. */
    public static final int FORMAT_DEFINITION_SADJ = 1;

    /** Format definition SEL index in configuration. */
    public static final int FORMAT_DEFINITION_SEL = 2;

    /** format name for standard labels */
    public static final String SELM_STANDARD = "STANDARD";

    /**
     * Entry bar indices run 0 to 4 without gaps and must stay distinct. A new entry would take 5.
     */
    public static final int ENTRYBAR_BARCODE = 0;
    /**
     * Entry bar index for products.
     */
    public static final int ENTRYBAR_PRODUCT =1;
    /**
     * Entry bar index for departments.
     */
    public static final int ENTRYBAR_DEPARTMENT =2;
    /**
     * Entry bar index for suppliers.
     */
    public static final int ENTRYBAR_SUPPLIER =3;
    /**
     * Entry bar index for locations, currently the highest index.
     */
    public static final int ENTRYBAR_LOCATION =4;

    // Promotion global id is a advanced promotion?
    public static final String ADVANCE_PROMOTION = "Advance";

    // Promotion global id is a simple promotion?
    public static final String SIMPLE_PROMOTION = "Simple";

    // Promotion set id key
    public static final String SET_ID = "setID";


  /** Used to identify the search quick critery type, refer to DB.  */
  public static final int SEARCH_SUPPLIER_TYPE = 15;

  /** Used to identify the search quick critery type, refer to DB.  */
  public static final int SEARCH_SELLING_CODE_TYPE = 1;

 /** Used to identify the search quick critery type, refer to DB.  */
  public static final int SEARCH_PRODUCT_GROUP_TYPE = 4;

  /** Used to identify the search quick critery type, refer to DB.  */
  public static final int SEARCH_PRODUCT_TYPE = 2;

  /** Used to identify the search quick critery type, refer to DB.  */
  public static final int SEARCH_LOYALTY_TYPE = 14;

  /** Used to identify the search quick critery type, refer to DB.  */
  public static final int SEARCH_LOCATION_TYPE = 6;

  /** Used to identify the search quick critery list name to be set to in session.  */
  public static final String SUPPLIER_NAME            = "Supplier";

  /** Used to identify the search quick critery list name to be set to in session.  */
  public static final String SELLING_CODE_NAME        = "Selling Code";

  /** Used to identify the search quick critery list name to be set to in session.  */
  public static final String PRODUCT_GROUP_NAME            = "Product Group";

  /** Used to identify the search quick critery list name to be set to in session.  */
  public static final String PRODUCT_NAME            = "Product";

  /** Used to identify the search quick critery list name to be set to in session.  */
  public static final String LOYALTY_NAME            = "Loyalty";

  /** Used to identify the search quick critery list name to be set to in session.  */
  public static final String LOCATION_NAME            = "Location";

  /** param name for product group search used in quick search.  */
  public static final String PRODUCT_GROUP_CODE       = "productGroupCode";
  
  /** Display department name to be set to in session */
  public static final String DEPARTMENT_NAME        = "Department";

  // The following is used to define names and title constants in various quick entry pages.
  /** Quick search screen name for product hierarchy search screen.  */
  public static final String QUICK_ENTRY_PRODUCT = "Quick Entry for Product";

  /** Quick search screen name for product group hierarchy search screen.  */
  public static final String QUICK_ENTRY_PRODUCT_GROUP = "Quick Entry for Product Group";

  /** Quick search screen name for location search screen.  */
  public static final String QUICK_ENTRY_LOCATION = "Quick Entry for Location";

  /** Quick search screen name for loyalty search screen.  */
  public static final String QUICK_ENTRY_LOYALTY = "Quick Entry for Loyalty";

  /** Quick search screen name for selling code search screen.  */
  public static final String QUICK_ENTRY_SELLING_CODE = "Quick Entry for Selling Code";

  /** Quick search screen name for supplier search screen.  */
  public static final String QUICK_ENTRY_SUPPLIER = "Quick Entry for Supplier";

  /** Quick search screen subtitle string value.  */
  public static final String QUICKENTRY_SUBTITLE = "Enter Codes";

    /** String reference for the target param types.  */
  public static final String TARGET_BUNDLE = "targettypes";

  /** String reference for the discount param types.  */
  public static final String DISCOUNT_BUNDLE = "discounttypes";

    /** value for the possible return status of the promotion saving logic.  */
  /** status of handled transaction. success */
public static final int SUCCESS = 0;

  /** status of handled transaction. error */
public static final int ERROR = 1;

  /** status of handled transaction. error in the set/default/max section */
public static final int ERROR_SETS = 2;

  /** status of handled transaction. error in the member */
public static final int ERROR_MEMBERS = 3;

  /** status of handled transaction. error in a target save */
public static final int ERROR_TARGETS = 4;

  /** status of handled transaction. error in a rule save */
public static final int ERROR_RULES = 5;

  /** ERROR_PROMOTIONS_OVERLAP */
public static final int ERROR_PROMOTIONS_OVERLAP = 6;

  /** When creating a basket promotion this error may occur. **/
public static final int ERROR_MISSING_TARGETS = 7;


  /** With this number the number of sets will be limited.  */
public static final int DEFAULT_MAX_SETS = 10;

  /** promotion type key.  */
public static final String PROMOTION_TYPE = "promoType";

  /** Save target status key.  */
public static final String SHOW_TARGET_ON_SET = "SHOWTARGETONSET";

    /** last set.  */
public static final int LAST_SET = 1;

  /** set or item not found.  */
public static final int SET_NOT_FOUND = 2;

  /** used for gui helping the user.  */
public static final String PROMOTIONS_LOCATION = "PROMOTIONS_LOCATION";

    /** navigate campaigns.  */
public static final int NAV_CAMPAIGNS = 1;

  /** navigate promotions.  */
public static final int NAV_PROMOTIONS = 2;

  /** navigate promotions detail.  */
public static final int NAV_PROMOTIONS_DETAIL = 3;

  /** navigate promotions detail view.  */
public static final int NAV_PROMOTIONS_DETAIL_VIEW = 4;

  /** navigate promotions detail copy.  */
public static final int NAV_PROMOTIONS_DETAIL_COPY = 5;

  /** navigate campaigns.  */
public static final int NAV_CAMPAIGNS_LOCAL = 6;

  /** navigate promotions.  */
public static final int NAV_PROMOTIONS_LOCAL = 7;

  /** navigate promotions detail.  */
public static final int NAV_PROMOTIONS_DETAIL_LOCAL = 8;

  /** navigate promotions detail view.  */
public static final int NAV_PROMOTIONS_DETAIL_VIEW_LOCAL = 9;

  /** navigate promotions detail copy.  */
public static final int NAV_PROMOTIONS_DETAIL_COPY_LOCAL = 10;

  /**
   * Continues the NAV_ sequence after NAV_PROMOTIONS_DETAIL_COPY_LOCAL (10). Every NAV_ value must
   * stay unique, or two navigation targets can no longer be told apart.
   */
  public static final int NAV_EDIT_CAMPAIGN = 11;

  /**
   * Local variant of NAV_EDIT_CAMPAIGN. The earlier global and local entries sit in separate
   * blocks, 1 to 5 and 6 to 10, but this pair uses the consecutive values 11 and 12.
   */
  public static final int NAV_EDIT_CAMPAIGN_LOCAL = 12;

  /** reference for all the promotions bundles */
public static final String PROMOTIONS_BUNDLE = "promotions";

  /** reference for the display of campaigns (true/false)*/
public static final String DISPLAY_CAMPAIGN_PROPERTY = "DISPLAY_CAMPAIGN";

  /** reference for the advance promotions (true/false)*/
public static final String DISPLAY_ADVANCE_PROMOTIONS = "ADVANCE_PROMOTIONS";

  //**************************************
  // C U S T O M E R  A C T I V I T Y
  //**************************************
  public static final String ACTIVITY_TRADINGDATE = "TXNHEADER.TRADINGDATE";
  /**
   * Values take the form TABLE.COLUMN. The table part is spelled TXNETOPUP here and TXN_ETOPUP in
   * ACTIVITY_NETWORK and ACTIVITY_TRANSACTION_ID, so copy an existing value exactly rather than
   * retyping the prefix.
   */
  public static final String ACTIVITY_TILLID = "TXNETOPUP.TILLID";
  /**
   * Transaction number column, under the TXNETOPUP table name.
   */
  public static final String ACTIVITY_TRANSACTIONO = "TXNETOPUP.TRANSACTIONNR";
  /**
   * Detail line number column, under the TXNETOPUP table name.
   */
  public static final String ACTIVITY_LINE_NO = "TXNETOPUP.DETAILNR";
  /**
   * SKU code column, under TXNDETAIL like the quantity, price, value and serial number entries.
   */
  public static final String ACTIVITY_SKU_CODE = "TXNDETAIL.SKU_CODE";
  /**
   * Quantity sold column, under the TXNDETAIL table name.
   */
  public static final String ACTIVITY_QUANTITYSOLD = "TXNDETAIL.QUANTITYSOLD";
  /**
   * Price sold column, under the TXNDETAIL table name.
   */
  public static final String ACTIVITY_PRICESOLD = "TXNDETAIL.PRICESOLD";
  /**
   * Line value column, under the TXNDETAIL table name.
   */
  public static final String ACTIVITY_VALUELINE = "TXNDETAIL.VALUELINE";
  /**
   * Service provider column, spelled with the TXN_ETOPUP table name.
   */
  public static final String ACTIVITY_NETWORK = "TXN_ETOPUP.TXET_SERVICE_PROV";
  /**
   * Serial number column, under the TXNDETAIL table name.
   */
  public static final String ACTIVITY_SERIALNUMBER = "TXNDETAIL.SERIALNUMBER";
  /**
   * Transaction id column, spelled with the TXN_ETOPUP table name.
   */
  public static final String ACTIVITY_TRANSACTION_ID = "TXN_ETOPUP.TXET_TXN_ID";
  /**
   * Terminal column, under the ACQUIRER_TERMINAL table name.
   */
  public static final String ACTIVITY_TERMINAL = "ACQUIRER_TERMINAL.ACQT_TERMINAL";
  /**
   * Unlike the entries above, ACTIVITY_MERCHANT, ACTIVITY_BLOCK and ACTIVITY_HASH carry no TABLE.
   * prefix.
   */
  public static final String ACTIVITY_MERCHANT = "MERCHANT";
  /**
   * Block key; carries no table prefix.
   */
  public static final String ACTIVITY_BLOCK = "ACTIVITY_BLOCK";
  /**
   * Hash key; carries no table prefix.
   */
  public static final String ACTIVITY_HASH = "ACTIVITY_HASH";

  //**************************************
  // End of c u s t o m e r  a c t i v i t y
  //**************************************


  public static final String NEW_MEMBERS_COL = "NEW_MEMBERS_COL";

   //*********************************
  // W E I G H T  S C A L E  CONSTANTS
  //*********************************

  /** Used to identify the weigh scale code within the product structure.  */
  public static final String AREA_WEIGHSCALE_PRODUCT_GROUP_CODE       = "WEIGHSCALE";

   /** Used to identify the weigh scale code within the product structure. Integer value..*/
  public static final int WEIGHSCALE_STRUCTURE_CODE       = 20;

  /** name of the bundle that contains the weight scales job group  */
  public static final String WEIGHSCALES_JOB_GROUP = "weighScales.jobGroup";

  /** name of the job inside weight scales job group  */
  public static final String WEIGHSCALES_JOB_NAME = "weighScales.jobName";

  /** Name of the message error  */
  public static final String ERROR_MSG = "ERROR_MSG";

  /** product group Id */
  public static final BigDecimal WEIGH_PRODUCT_GROUP = new BigDecimal(1026);

   /** Weigh scale update failure status. */
  public static final Integer WEIGHSCALE_UPDATE_FAILURE = new Integer("1");

  /** Weigh scale update success status. */
  public static final Integer WEIGHSCALE_UPDATE_OK = new Integer("0");

   //*********************************
  // END OF W E I G H T  S C A L E  CONSTANTS
  //*********************************

  // =================================================
  //
  //   Constants for the product image store screen.
  //
  // ==================================================

  /** Image Product group level 1.  */
  public static final String IMAGE_LEVEL_1 = "Image Level 1";

  /** Image Product group level 2.  */
  public static final String IMAGE_LEVEL_2 = "Image Level 2";

  /** Newly added category held here.  */
  public static final String NEW_CATEGORY_ITEM = "NEW_CATEGORY_ITEM";

  /** Newly changed or modified category held here.  */
  public static final String CHANGED_CATEGORY = "CHANGED_CATEGORY";

  /** Holds an irrelation map of the category values and the botton pressed down in the grid of buttons.  */
  public static final String USER_CHANGED_LIST = "USER_CHANGED_LIST";

  /** Removed category held here.  */
  public static final String REMOVE_CATEGORY_ITEM = "REMOVE_CATEGORY_ITEM";

    /** Get or set cache products.   */
    public static final String   CACHE_PRODUCTS_LIST = "CACHE_PRODUCTS_LIST";

   /** key that contains all the prod group ids that are removed from the product group list box */
    public static final String   REMOVED_ITEMS_KEY = "REMOVED_ITEMS_KEY";

    /** This property is inherent to display tag. It allows to set the start parameter
     * instead of getting it from the request parameters
     */
    public static final String   DISPLAY_TAG_POSITIONING =  "d-5037238-p";

    /**
     * Key for the next button. This is a String key, distinct from the int COMMAND_NEXT.
     */
    public static final String   NEXT_BUTTON =  "NEXT_BUTTON";

    /**
     * COMMAND_NEXT and COMMAND_BACK must differ, since each names one direction; they are 0 and 1.
     */
    public static final int      COMMAND_NEXT =  0;

    /**
     * Back direction; it must stay different from COMMAND_NEXT.
     */
    public static final int      COMMAND_BACK =  1;

  //*****************************************************************************
    // Product Replenishment constants
  //*****************************************************************************

  /** This map is used by Next link of the product replenishment .  */
  public static final String   PRODUCT_ITEMS_LIST = "PRODUCT_ITEMS_LIST";

  /**
   * Key for the product the user changed during replenishment.
   */
  public static final String   USER_CHANGED_PRODUCT = "USER_CHANGED_PRODUCT";

  /**
   * Key for the item selected during replenishment.
   */
  public static final String   SELECTED_ITEM = "SELECTED_ITEM";

  /** add or view.  */
  public static final String   DISPLAY_FIND_PAGE = "DISPLAY_FIND_PAGE";

  //*****************************************************************************
    // End of  Product Replenishment constants
  //*****************************************************************************


   //*****************************************************************************
    // Organisational Unit Structure constants
  //*****************************************************************************

  /** This map is used by Multibox Next link of the product replenishment .  */
  public static final String   ITEM_SELECTION_LIST = "ITEM_SELECTION_LIST";

  //*****************************************************************************
    // End of  Organisational Unit Structure constants
  //*****************************************************************************
   /** Constant used for Global Data Filter. */
   public static final String GLOBAL_DATA_FILTER_FUEL            = "FUEL";

    //*****************************************************************************
    //  Tank gauging constants
  //*****************************************************************************

   /** constant for Tank gauging.  */
   public static final String TANK_GAUGING_SCOPE = "TANK_GAUGING_SCOPE";

    /** constant for Tank gauging Find screen name.  */
   public static final String TANK_GAUGING_FIND_VIEW = "TANK_GAUGING_FIND_VIEW";

       /** Tank gauging reporting map key.  */
   public static final String TANK_GAUGING_ID = "TANK_GAUGING_ID";

    /** Stock position status constant.  */
   public static final String   STOCK_POSITION_STATUS_OPEN = "OPEN";

   /** Stock position status constant.  */
   public static final String   STOCK_POSITION_STATUS_CLOSED = "CLOSED";

    /** Stock position status constant.  */
   public static final String   STOCK_POSITION_STATUS_UNKNOWN = "UNKNOWN";

   //*****************************************************************************
    //  End of Tank gauging constants
    //*****************************************************************************

    //*****************************************************************************
    //  Reporting Parameters for JasperReports
    //*****************************************************************************

    /** Scheduler data map key for report Name.  */
   public static final String PRINT_JOB_REPORT_NAME = "PrintJobReportName";

       /** Scheduler data map key for report Parameters.  */
   public static final String PRINT_JOB_REPORT_PARAMETERS = "PrintJobReportParameters";

        /** Scheduler data map key for step id.  */
   public static final String PRINT_JOB_STEP_ID = "PrintJobStepId";

      /** Scheduler data map key for context.  */
   public static final String PRINT_JOB_CONTEXT_ROOT = "PrintJobContextRoot";

     /** Scheduler data map key for context's path.  */
    public static final String PRINT_JOB_CONTEXT_PATH = "PrintJobContextPath";

   /** Name of the scheduler job.  */
   public static final String PRINT_JOB = "PrintJob";

    /** Name of the group for scheduler job.  */
   public static final String PRINT_JOB_GROUP = "PrintJobs";

   /** Name of the trigger for print job.  */
   public static final String PRINT_JOB_TRIGGER = "PrintJobsTrigger";

    /** Name of the group of triggers.  */
   public static final String PRINT_JOB_TRIGGER_GROUP = "PrintJobsTriggers";

   /** root product Group.  */
   public static final String ROOT_PRODUCT_GROUP = "SYSTEM";

    //*****************************************************************************
    //  End of Reporting Parameters for JasperReports
    //******************************************************************************

    //*****************************************************************************
    //  Scripting needs to be triggered within the struts functions
    //******************************************************************************
    public static final String ORDERING_SCOPE = "ORDERING_SCOPE";

    //*****************************************************************************
    //  Key name to skeep names of containers to work with events for different Operating Systems (Desktops)
    //******************************************************************************

    /** Dependable on container used in FUEL Portal site. Container type for linux clients. */
    public static final String LINUX_CONTAINER = "LINUX_DIV_CONTAINER_TYPE";

    /** Dependable on container used in FUEL Portal site.  Container type for windows clients. */
    public static final String WINDOWS_CONTAINER = "WINDOWS_DIV_CONTAINER_TYPE";

    /** Dependable on container used in FUEL Portal site. Default for Linux clients. */
    public static final String LINUX_CONTAINER_DEFAULT = "tableContainer62";

    /** Dependable on container used in FUEL Portal site. Default for Windows clients. */
    public static final String WINDOWS_CONTAINER_DEFAULT = "tableContainer55";


    /** Default label media name. */
    public static final String DEFAULT_LABEL_MEDIA = "STANDARD";

    /** Pre-defined cashback media type key. **/
    public static final String CASHBACK_MEDIA_TYPE_KEY  = "-10";

    /**
     * An int default. If it is used as a TCP port it must lie between 0 and 65535, which 9876
     * does.
     */
    public static final int DEFAULT_TILL_PORT = 9876;

    //*************************************************************************************************************
    //   R E P O R T I N G - f r o m - V 2 . 1
    //*************************************************************************************************************

    public static final String V21_PARAM_PRODUCT_FROM  = "product_code_from";
    /**
     * Report parameter names are lower case with underscores. Each _FROM name has a _TO partner,
     * and the pair gives the bounds of one range.
     */
    public static final String V21_PARAM_PRODUCT_TO  = "product_code_to";

    /**
     * Lower bound of the product name range.
     */
    public static final String V21_PARAM_PRODUCT_NAME_FROM = "product_name_from";
    /**
     * Upper bound of the product name range.
     */
    public static final String V21_PARAM_PRODUCT_NAME_TO = "product_name_to";

    /**
     * Product group level the group range refers to.
     */
    public static final String V21_PARAM_GROUP_LEVEL  = "product_group_type";
    /**
     * Lower bound of the product group code range.
     */
    public static final String V21_PARAM_GROUP_FROM = "product_group_code_from";
    /**
     * Upper bound of the product group code range.
     */
    public static final String V21_PARAM_GROUP_TO = "product_group_code_to";

    /**
     * Lower bound of the product group name range.
     */
    public static final String V21_PARAM_GROUP_NAME_FROM = "product_group_name_from";
    /**
     * Upper bound of the product group name range.
     */
    public static final String V21_PARAM_GROUP_NAME_TO = "product_group_name_to";

    /**
     * Lower bound of the supplier code range.
     */
    public static final String V21_PARAM_SUPPLIER_FROM = "supplier_code_from";
    /**
     * Upper bound of the supplier code range.
     */
    public static final String V21_PARAM_SUPPLIER_TO = "supplier_code_to";

    /**
     * Lower bound of the supplier name range.
     */
    public static final String V21_PARAM_SUPPLIER_NAME_FROM = "supplier_name_from";
    /**
     * Upper bound of the supplier name range.
     */
    public static final String V21_PARAM_SUPPLIER_NAME_TO = "supplier_name_to";

    /**
     * Switch for reporting by stock category and condition; the two values follow.
     */
    public static final String V21_PARAM_BY_CAT_AND_COND = "by_category_and_condition";
    /**
     * Stock category parameter, used with the by-category-and-condition switch.
     */
    public static final String V21_PARAM_STOCK_CATEGORY = "stock_category";
    /**
     * Stock condition parameter, used with the by-category-and-condition switch.
     */
    public static final String V21_PARAM_STOCK_CONDITION = "stock_condition";

    /** location in Stock Valuation Report **/
    public static final String V21_PARAM_LOCATION = "location";

    /**
     * Parameter for the basis the stock is valued at.
     */
    public static final String V21_PARAM_VALUED_AT = "valued_at";
    /**
     * Parameter for whether retail value is included.
     */
    public static final String V21_PARAM_INCLUDE_RETAIL_VALUE = "include_retail";
    /**
     * Parameter for the cost type label.
     */
    public static final String V21_PARAM_COST_TYPE_LABEL = "cost_label";

    //*********************************************************************************
    //
    //    M E S S A G E    L O G    C O N T R O L L E R    C O N S T A N T S
    //
    //*********************************************************************************

    /** Important for the table in the navigation tree to have the same name as the functional group.. */
    public static final String CASH_OFFICE_MENU_NODE = "** Cash Office Menu **";

    /**
     * Kept as a String so the leading zero survives. Parsed as a number it would become 2, and a
     * two-character prefix test against "02" would no longer match.
     */
    public static final String BARCODE_INSTORE_PREFIX = "02";

    /**
     * Key for the store device organisational unit DTO.
     */
    public static final String STORE_DEVICE_ORG_DTO = "STORE_DEVICE_ORG_DTO";

    //*********************************************************************************
    //
    //    R E A S O N S P O P U P    C O N T R O L L E R    C O N S T A N T S
    //
    //*********************************************************************************
    public static final String REASON_MODEL = "REASON_MODEL";

    /**
     * Key for the report business object.
     */
    public static final String REPORT_BO    = "REPORT_BO";

	/**
	 * Key for the reason type DTO.
	 */
	public static final String REASON_TYPE_DTO = "REASON_TYPE_DTO";

    /**
     * Key for the report result.
     */
    public static final String REPORT_RESULT = "REPORT_RESULT";

    // Constants used for the defining the setting of a reason on any user defined button
	public static final int USER_BUTTON_BASE  = 100;

	/**
	 * Lower-end name of a reason range, paired with REASON_TO. The button numbers below are
	 * written as literals, 107 and 108, that is USER_BUTTON_BASE of 100 plus 7 and plus 8. Moving
	 * USER_BUTTON_BASE does not move them.
	 */
	public static String REASON_FROM = "reasonFrom";

	/**
	 * Upper-end partner of REASON_FROM. Its default, REASON_PARAM_TO_DEFAULT, is "9999999999": ten
	 * digits, more than an int can hold (2147483647 at most). So it stays a String, and any
	 * numeric parse of it needs a long or a BigDecimal.
	 */
	public static String REASON_TO = "reasonTo";

	/** Keep the button number for this type of behaviour. **/
	public static int REASON_FROM_BUTTON  = 107;

	/** Keep the button number for this type of behaviour. **/
	public static int REASON_TO_BUTTON    = 108;

	/** Report parameter name for the lower reason id. **/
	public static String REASON_PARAM_FROM = "reason_id_from";

	/** Report parameter name for the upper reason id. **/
	public static String REASON_PARAM_TO = "reason_id_to";

	/** Default value for the lower reason id. **/
	public static String REASON_PARAM_FROM_DEFAULT = "0";

	/** Default value for the upper reason id. **/
	public static String REASON_PARAM_TO_DEFAULT = "9999999999";

    //*********************************************************************************
    //
    //    EOD updates -  R E P O R T S
    //
    //*********************************************************************************

    /** Possible parameter value when report is called from day end data. **/
    public static final String PSA_DAY     = "0";

    /** Possible parameter value when report is called from day end data. **/
    public static final String PSA_SUMMARY     = "1";

    /** Keeps a setting during user session to deceide whether to run or not run the event on field blur. **/
    public static final String SELLINGCODE_IS_DUPLICATE = "SELLINGCODE_IS_DUPLICATE";

    /** Keeps a setting during user session to deceide whether to run or not run the event on field blur. **/
    public static final String SELLINGCODE_IS_DUPLICATE_MESSAGE = "SELLINGCODE_IS_DUPLICATE_MESSAGE";

    /** Constant to hold the forced trade status for the store. */
    public static final String STORE_FORCED_TRADE_STATUS = "STORE_FORCED_TRADE_STATUS";

}
