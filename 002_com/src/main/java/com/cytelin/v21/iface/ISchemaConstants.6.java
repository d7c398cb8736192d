package com.cytelin.v21.iface;

/**
 * Each field is a compile-time constant, so its value is copied into every class that uses it.
 * After changing a value, rebuild all callers. The groups are plain ints, so nothing stops mixing
 * them: 1 is a day, a pickup mode, a process type, a frequency, an org structure, an org type, an
 * open-for-trading flag and an outlet type.
 */
public interface ISchemaConstants {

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

}
