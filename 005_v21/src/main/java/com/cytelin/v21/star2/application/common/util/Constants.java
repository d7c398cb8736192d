/*
 * Shared constants: session and scope keys for payment-media displayers, add-back events and the
 * entry bar, names of report parameters, and a thread-confined yyyyMMdd date format. As interface
 * fields, all of them are implicitly public, static and final.
 */
package com.cytelin.v21.star2.application.common.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 
 * This interface is used to indicate those constants that are in common 
 * usage throughout the system.
 */
public interface Constants {
    /******/
    /* PM */
    /******/
    /** Key for making <List<DisplaySession> instances available via the session object */
    String PM_SESSIONS_KEY = "PM_SESSIONS_KEY";
    /** Mandatory displayers */
    String PM_TILL_SESSION_DISPLAYERS_KEY = "PM_TILL_SESSION_DISPLAYERS_KEY";
    /**
     * Like the other PM keys, the value of this key is its own name, so a key read from the
     * session tells you which constant wrote it.
     */
    String PM_OPERATOR_SESSION_DISPLAYERS_KEY = "PM_OPERATOR_SESSION_DISPLAYERS_KEY";
    String PM_PROCESSED_DISPLAYERS_KEY = "PM_PROCESSED_DISPLAYERS_KEY";
    
    /** Non mandatory displayers */
    String PM_PAYMENT_MEDIA_DISPLAYERS = "PM_PAYMENT_MEDIA_DISPLAYERS";
    /**
     * The foreign-currency form of the payment media displayers key above.
     */
    String PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN = "PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN";
    String PM_DENOMINATIONS_DISPLAYERS = "PM_DENOMINATIONS_DISPLAYERS";
    String PM_CHEQUE_DISPLAYERS = "PM_CHEQUE_DISPLAYERS";
    String PM_SELECTED_PAYMENT_DISPLAYERS = "PM_SELECTED_PAYMENT_DISPLAYERS";
    String PM_SELECTED_SESSION = "PM_SELECTED_SESSION";
    String PM_SPOT_CHECK_DISPLAYERS = "PM_SPOT_CHECK_DISPLAYERS";
    /**
     * A single shared instance for every thread. SimpleDateFormat keeps mutable state, so each
     * call hands off to a per-thread copy instead of formatting on this object.
     */
    DateFormat DATE_FORMAT_YYYYMMDD = new DateFormat() {
        // Each thread lazily gets its own SimpleDateFormat on the first call to get(), and keeps
        // reusing it after that.
        private final ThreadLocal<DateFormat> local = new ThreadLocal<DateFormat>() {
            protected DateFormat initialValue() {
                return new SimpleDateFormat("yyyyMMdd");
            }
        };
        {
            // The inherited calendar and numberFormat fields are copied from a template. Inherited
            // DateFormat methods such as getCalendar, hashCode and equals read these fields
            // directly and would otherwise find them null.
            DateFormat template = new SimpleDateFormat("yyyyMMdd");
            calendar = template.getCalendar();
            numberFormat = template.getNumberFormat();
        }
        // Formatting goes to the calling thread's own instance and appends to toAppendTo. The
        // result has eight digits: four for the year, then two for the month and two for the day.
        public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return local.get().format(date, toAppendTo, pos);
        }
        // On input that cannot be parsed, this returns null and leaves the error index in pos. The
        // inherited parse(String) turns that into a ParseException.
        public Date parse(String source, ParsePosition pos) {
            return local.get().parse(source, pos);
        }
    };
    /**
     * Separate key for a temporary copy of the denominations displayers, kept apart from
     * PM_DENOMINATIONS_DISPLAYERS.
     */
    String PM_DENOMINATIONS_DISPLAYERS_TEMP = "PM_DENOMINATIONS_DISPLAYERS_TEMP";
    
    /**
     * Add back event displayers
     */
    String AB_SESSION_EVENTS_DISPLAYERS = "AB_SESSION_EVENTS_DISPLAYERS";
    /**
     * Holds the add-back events themselves, while AB_SESSION_EVENTS_DISPLAYERS holds their
     * displayers.
     */
    String AB_SESSION_EVENTS = "AB_SESSION_EVENTS";
    
    /**
     * Printer
     */
    String PRINTER_MAP = "PRINTER_MAP";

    /**
     * Unlike most keys here, this value is a lower-case name and not the constant's own name.
     */
    String SELECTED_PAYMENT_ID = "paymentID";
    
    /*************/
    /* Reporting */
    /*************/
    /** Report key for retrieving report filename. */
    String REPORT_FILENAME_KEY = "reportFilename";
    
    /** Common report parameters */
    String REPORT_BANKING_SUMMARY_PARAMS = "REPORT_BANKING_SUMMARY_PARAMS";
    /**
     * Session key for the message shown when finalising a report.
     */
    String REPORT_FINALISE_MSG = "REPORT_FINALISE_MSG";
    
    /**
     *  V21 report parameters 
     **/
    /* Common for valuation and stock movement */
    String V21_PARAM_PRODUCT_FROM       = "product_code_from";
    /**
     * The FROM and TO constants form inclusive range bounds passed to the report. Codes and names
     * each have their own pair.
     */
    String V21_PARAM_PRODUCT_TO         = "product_code_to";
    String V21_PARAM_PRODUCT_NAME_FROM  = "product_name_from";
    String V21_PARAM_PRODUCT_NAME_TO    = "product_name_to";
    
    /**
     * The group level chooses which product group type the group code and name ranges below apply
     * to.
     */
    String V21_PARAM_GROUP_LEVEL        = "product_group_type";
    String V21_PARAM_GROUP_FROM         = "product_group_code_from";
    String V21_PARAM_GROUP_TO           = "product_group_code_to";
    String V21_PARAM_GROUP_NAME_FROM    = "product_group_name_from";
    String V21_PARAM_GROUP_NAME_TO      = "product_group_name_to";
    
    /* Movement specific */
    String V21_PARAM_SUPPLIER_FROM      = "supplier_code_from";
    /**
     * Supplier range bounds, used only by the movement report.
     */
    String V21_PARAM_SUPPLIER_TO        = "supplier_code_to";
    String V21_PARAM_SUPPLIER_NAME_FROM = "supplier_name_from";
    String V21_PARAM_SUPPLIER_NAME_TO   = "supplier_name_to";
    
    /* Valuation specific */
    String V21_PARAM_BY_CAT_AND_COND    = "by_category_and_condition";
    /**
     * Category and condition filters, used only by the valuation report together with
     * by_category_and_condition.
     */
    String V21_PARAM_STOCK_CATEGORY     = "stock_category";
    String V21_PARAM_STOCK_CONDITION    = "stock_condition";
    String V21_PARAM_LOCATION           = "location";
    String V21_PARAM_VALUED_AT          = "valued_at";
    String V21_PARAM_INCLUDE_RETAIL_VALUE = "include_retail";
    String V21_PARAM_COST_TYPE_LABEL    = "cost_label";
    
    /* Basic scope */
    String USER = "USER";
    
    /* Logon */
    String LOGON_SCOPE = "LOGON";
    
    /* Entry bar*/
    String ENTRY_BAR_SCOPE = "ENTRY_BAR";
    /**
     * Key under which an entry bar search stores its result.
     */
    String ENTRY_BAR_RESULT_KEY = "entryBarResult";
    String ENTRY_BAR_SEARCH_RESULT_KEY="ENTRY_BAR_SEARCH_RESULT"; 
  	/**
  	 * Holds the radio button that is currently selected in the entry bar.
  	 */
  	String ENTRY_BAR_RADIOBUTTON_VALUE="ENTRY_BAR_RADIOBUTTON_VALUE";//Stores the current radio button value
  	String ENTRY_BAR_ACTIVE_SCOPE_KEY = "ENTRY_BAR_ACTIVE_SCOPE_KEY";
    /**
     * Marker value recorded when an entry bar has no explicit scope.
     */
    String ENTRY_BAR_DEFAULT_SCOPE_VALUE = "NO_EXPLICIT_SCOPE_GIVEN";

}
