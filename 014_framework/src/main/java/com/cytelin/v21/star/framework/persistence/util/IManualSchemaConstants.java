/*
 * Gathers fixed String and int codes and extends ISchemaConstants, so one interface name gives
 * access to both sets. The values are grouped by name prefix, such as VALC_ORDL_, VALC_OLEV_,
 * SESL_SOURCE_TYPE_, CASH_SESSION_STATUS_ and PRVC_. As interface fields they are all implicitly
 * public static final compile-time constants, and Java inlines them into the classes that use
 * them. A changed value therefore reaches a using class only after that class is recompiled.
 */
package com.cytelin.v21.star.framework.persistence.util;

/**
 * This interface only contains those schema contants which cannot be retreived from the
 * CCEN_DATA_MODEL.
 */
public interface IManualSchemaConstants extends ISchemaConstants
{
    //Not in fetchable from schema
    public static final String                POS_DEVICE_PERSONALITY_FUEL = "FUEL";    
    /**
     * These two codes must stay distinct from each other, or code that compares against them could
     * not tell them apart.
     */
    public static final String                OPTICIAN_INTERNAL             = "OPTINT";
    public static final String                OPTICIAN_EXTERNAL             = "OPTEXT";    
    /**
     * The item type values are not declared in numeric order (81500, 81504, 81501, 81502, 81505),
     * so refer to them by name, not by their position in this list.
     */
    public static final int                   VALC_ORDL_ITEM_TYPE_GENERAL = 81500;
    public static final int                   VALC_ORDL_ITEM_TYPE_SPECTACLES = 81504;
    public static final int                   VALC_ORDL_ITEM_TYPE_SPECTACLE_FRAME = 81501;
    public static final int                   VALC_ORDL_ITEM_TYPE_SPECTACLE_LENS = 81502;
    public static final int                   VALC_ORDL_ITEM_TYPE_CONTACT_LENSES = 81505;
    /**
     * The status values all begin with 606, the value of VALT_ORDL_STATUS declared below;
     * VALC_ORDL_STATUS_CANCELLED is 60602.
     */
    public static final int                   VALC_ORDL_STATUS_AWAITING_GOODS = 60607;
    public static final int                   VALC_ORDL_STATUS_AWAITING_ASSEMBLY = 60605;
    public static final int                   VALC_ORDL_STATUS_AWAITING_PICKUP = 60606;
    public static final int                   VALC_ORDL_STATUS_CANCELLED = 60602;
    /**
     * 606 and 608 are the leading digits of the VALC_ORDL_STATUS_ and VALC_OLEV_ITEM_ values. For
     * example, VALT_OLEV_TYPE 608 matches VALC_OLEV_ITEM_IN_STORE 60810.
     */
    public static final int                   VALT_ORDL_STATUS = 606;
    public static final int                   VALT_OLEV_TYPE = 608;
    public static final int                   VALC_OLEV_ITEM_CANCELLED = 60834;
    public static final int                   VALC_OLEV_ITEM_IDENTIFIED = 60873;
    public static final int                   VALC_OLEV_ITEM_INITIAL_PUBLISH = 60858;
    public static final int                   VALC_OLEV_ITEM_IN_STORE = 60810;
    public static final int                   VALC_OLEV_ITEM_IN_STORE_FOR_PICKUP = 60829;    
    /**
     * This is a separate code set from SESL_SOURCE_TYPE_ below: future price is 3 here but 2
     * there, so the two must not be swapped.
     */
    public static final int                   PCON_SOURCE_TYPE_FUTUREPRICE = 3;
    public static final int                   VALC_SHELF_EDGE_LABEL_SOURCE_UNKNOWN = 76304;     
    
    /**
     * The SESL source types run from 1 to 5 in declared order; NONE is 999, outside that run.
     */
    public static final int                   SESL_SOURCE_TYPE_MANUALSEL = 1;
    public static final int                   SESL_SOURCE_TYPE_FUTUREPRICE = 2;
    public static final int                   SESL_SOURCE_TYPE_PROMOTION = 3;
    public static final int                   SESL_SOURCE_TYPE_PRODUCTMAINT = 4;
    public static final int                   SESL_SOURCE_TYPE_PDT = 5;
    public static final int                   SESL_SOURCE_TYPE_NONE = 999;    
    
    /**
     * Only the expired promotion status is declared here.
     */
    public static final int                   PROM_STATUS_EXPIRED = 8;
    
    public static final int                   VALC_IDEAL_STOCK_ALG_SALES = 999001;  //above min is ignored.
    public static final int                   VALC_IDEAL_STOCK_ALG_MIN_SHELF = 999002;  //just set it to min.
    public static final int                   VALC_IDEAL_STOCK_ALG_SALES_MIN_SHELF = 999003;  //Sales OR if < min, set to min. 
    
    /**
     * This is the only negative value in the interface.
     */
    public static final int                   ETOP_STRUCTURE_TYPE = -8;
    
    // TODO move to MSP_Resn_Grp_const table
    public static final int                   RESN_GRP_CONST_FUEL = 1;    
    
    //These are START delivery notes, not SLS delivery notes.
    public static final int                   DELIVERY_NOTE_TYPE_FUEL = 9999991;
    /**
     * This pairs with DELIVERY_NOTE_TYPE_FUEL declared above; the two differ only in their last
     * digit, 1 against 2.
     */
    public static final int                   DELIVERY_NOTE_TYPE_GOODS = 9999992;

    //MSP_SPSL_PROJ_SPLCT_P

    public static final int                    MAINTENANCE_TYPE_PRODUCT = 1;
    /**
     * The maintenance types are 1 and 2, with PRODUCT first.
     */
    public static final int                    MAINTENANCE_TYPE_QUICK_PRODUCT = 2;
    
    /**
     * This holds the same text as POS_DEVICE_PERSONALITY_FUEL, so the two constants compare equal
     * with equals.
     */
    public static final String                 DEVICE_PERSONALITY_FUEL = "FUEL";
    public static final String                 DEVICE_PERSONALITY_POS = "POS";
        
    //MSP_CASHSESSION
    
    public static final int                    CASH_SESSION_STATUS_DORMANT = 0;
    /**
     * The cash session states run from 0 to 5 in declared order. DORMANT is 0, so an int field
     * that was never assigned reads as DORMANT.
     */
    public static final int                    CASH_SESSION_STATUS_OPEN = 1;
    public static final int                    CASH_SESSION_STATUS_CLOSED = 2;
    public static final int                    CASH_SESSION_STATUS_ENDED = 3;
    public static final int                    CASH_SESSION_STATUS_RECONCILED = 4;
    public static final int                    CASH_SESSION_STATUS_BANKED = 5;    
 
    /**
     * The name carries its own value, 99006.
     */
    public static final int                    PROU_PRICE_CONTROL_99006 = 99006;    
    
    /**
     * PRVC_KVI through PRVC_FUEL are consecutive, from 212 to 215.
     */
    public static final int					  PRVC_KVI = 212;	
    public static final int 				  PRVC_OWN_BRAND = 213;
    public static final int					  PRVC_WEIGH_SCALE = 214;
    public static final int					  PRVC_FUEL = 215;
    /**
     * VALC_STOCK_CATEGORY_VALC2608 below also carries its value, 2608, in its name.
     */
    public static final int					VALC_PROM_TYPE_MARK_DOWN=12003;
    public static final int					  VALC_STOCK_CATEGORY_VALC2608=2608;
    /**
     * The modifier order here is final static, which means the same as static final.
     */
    public final static int PRTY_PRODUCT = 1004;
    public static final int GRT_SCHOOL_DISTRICTS  = 8;
    /**
     * VALT_ETHNICITY (795) and VALT_GENDER (793) are not adjacent values.
     */
    public static final int VALT_ETHNICITY= 795;
    public static final int VALT_GENDER = 793;            
    public static final int VALT_CURRENCY_RATE = 837;
    /**
     * Its value 83701 begins with 837, the value of VALT_CURRENCY_RATE above.
     */
    public static final int VALC_CURRENCY_RATE_IN_DAFT = 83701;

    // TODO move to MSP's Rtyp list
    public static final int RSTY_STOCK_TAKE = 50;

    // TODO move to MSP's Stli_KEY list
    public static final int STLI_KEY_TYPE_SUPPLIER = 3;
}
