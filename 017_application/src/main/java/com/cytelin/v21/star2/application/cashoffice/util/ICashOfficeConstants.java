/*
 * Collects the string keys that the cash office code uses to put values into, and read them from,
 * shared stores, plus two date formats and the repository type values. Fields of an interface are
 * implicitly public, static and final, so any class can implement this interface or name it to
 * reach them. Keys match by their string values, and no two values in this interface are equal, so
 * two keys never point at the same slot.
 */
package com.cytelin.v21.star2.application.cashoffice.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface ICashOfficeConstants {

    ////  KEYS
    ////////////////////////////////////////
    public static final String PREPARABLE_REPOSITORIES = "PREPARABLE_REPOSITORIES";
    /**
     * The value differs from the constant's name. Code that uses a literal instead of the constant
     * must write the value, PREPARABLE_SESSIONS.
     */
    public static final String PREPARED_SESSIONS = "PREPARABLE_SESSIONS";


    /**
     * Session keys come in till and operator pairs with distinct values, so till data and operator
     * data can sit in the same store side by side.
     */
    public static final String POSSIBLE_OPEN_TILL_SESSIONS = "POSSIBLE_OPEN_TILL_SESSIONS";
    public static final String POSSIBLE_OPEN_OPERATOR_SESSIONS = "POSSIBLE_OPEN_OPERATOR_SESSIONS";
    public static final String CONFIRMED_OPEN_TILL_SESSIONS = "CONFIRMED_OPEN_TILL_SESSIONS";
    public static final String CONFIRMED_OPEN_OPERATOR_SESSIONS = "CONFIRMED_OPEN_OPERATOR_SESSIONS";
    public static final String RENDER_TILL_SESSIONS = "RENDER_TILL_SESSIONS";
    public static final String RENDER_OPERATOR_SESSIONS = "RENDER_OPERATOR_SESSIONS";
    public static final String TILL_SESSIONS_TO_END = "TILL_SESSIONS_TO_END";
    public static final String OPERATOR_SESSIONS_TO_END = "OPERATOR_SESSIONS_TO_END";

    /**
     * Store keys for open sessions, split by online and offline and by till and operator, with one
     * closed-session key each for till and operator.
     */
    public static final String TILL_OPEN_ONLINE_STORE_KEY = "TILL_OPEN_ONLINE_STORE_KEY";
    public static final String TILL_OPEN_OFFLINE_STORE_KEY = "TILL_OPEN_OFFLINE_STORE_KEY";
    public static final String OPERATOR_OPEN_ONLINE_STORE_KEY = "OPERATOR_OPEN_ONLINE_STORE_KEY";
    public static final String OPERATOR_OPEN_OFFLINE_STORE_KEY = "OPERATOR_OPEN_OFFLINE_STORE_KEY";
    public static final String TILL_SESSION_CLOSED_STORE_KEY = "TILL_SESSION_CLOSED_STORE_KEY";
    public static final String OPERATOR_SESSION_CLOSED_STORE_KEY = "OPERATOR_SESSION_CLOSED_STORE_KEY";

    /**
     * The value of the last constant here has no _STORE_KEY suffix, unlike its name.
     */
    public static final String REMOVABLE_PREPARED_SESSIONS =   "REMOVABLE_PREPARED_SESSIONS";
    public static final String SELECTED_SESSIONS_REMOVAL = "SELECTED_SESSIONS_REMOVAL";
    public static final String DECLARE_SESSION_REQD_STORE_KEY = "DECLARE_SESSION_REQD";

    /**
     * Pay-in and pay-out each have their own reasons key and media key. Safes have a key only on
     * the pay-in side.
     */
    public static final String PAY_IN_REASONS_STORE_KEY = "PAY_IN_REASONS_STORE_KEY";
    public static final String PAY_IN_MEDIA_STORE_KEY = "PAY_IN_MEDIA_STORE_KEY";
    public static final String PAY_OUT_REASONS_STORE_KEY = "PAY_OUT_REASONS_STORE_KEY";
    public static final String PAY_OUT_MEDIA_STORE_KEY = "PAY_OUT_MEDIA_STORE_KEY";
    public static final String PAY_IN_SAFES_STORE_KEY = "PAY_IN_SAFES_STORE_KEY";

    /**
     * These values are shorter than their names; for example, REPOSITORY_STORE_KEY holds just
     * REPOSITORIES.
     */
    public static final String SESSIONS_FOR_RECONCILIATION = "SESSIONS_FOR_RECONCILIATION";
    public static final String AUTHORISING_USER = "AUTHORISING_USER";    
    public static final String REPOSITORY_STORE_KEY = "REPOSITORIES";
    public static final String SESSION_STORE_KEY = "SESSIONS";

    
    /**
     * One payment media key for each kind of movement: pickup, pay-in, pay-out, and exchange in
     * and out. Each value ends with the movement it serves, not with STORE_KEY.
     */
    public static final String PAYMENT_MEDIA_STORE_KEY = "PAYMENT_MEDIA_FOR_PICKUP";
    public static final String PAYMENT_MEDIA_STORE_KEY_PAYIN = "PAYMENT_MEDIA_FOR_PAYIN";
    public static final String PAYMENT_MEDIA_STORE_KEY_PAYOUT = "PAYMENT_MEDIA_FOR_PAYOUT";
    public static final String PAYMENT_MEDIA_STORE_KEY_EXCHANGE_IN = "PAYMENT_MEDIA_FOR_EXCHANGE_IN";
    public static final String PAYMENT_MEDIA_STORE_KEY_EXCHANGE_OUT = "PAYMENT_MEDIA_FOR_EXCHANGE_OUT";

    /**
     * The exchange side has a single reasons key, while its media is split into in and out.
     */
    public static final String SELECTED_EXCH_PAYMENT_MEDIA_TYPE = "SELECTED_EXCH_PAYMENT_MEDIA_TYPE";
    public static final String REASONS_STORE_KEY_PAYIN = "PAYMENT_REASONS_FOR_PAYIN";
    public static final String REASONS_STORE_KEY_PAYOUT = "PAYMENT_REASONS_FOR_PAYOUT";
    public static final String REASONS_STORE_KEY_EXCHANGE = "PAYMENT_REASONS_FOR_EXCHANGE";
    
    /**
     * Session media, reconcilable media and declared tenders each have their own key.
     */
    public static final String SESSION_MEDIA_STORE_KEY = "SESSION_MEDIA";
    public static final String RECONCILABLE_MEDIA_STORE_KEY = "RECONCILABLE_MEDIA";
    public static final String DECLARED_TENDERS_STORE_KEY = "DECLARED_TENDERS";

    ////  CONSTANTS
    ///////////////////////////////////////////////
    public static final DateFormat DATE_FORMAT_DDMMYYYY = new SimpleDateFormat ("dd/MM/yyyy");
    /**
     * The other format gives two-digit day, month and a four-digit year with slashes. This one
     * gives eight digits with no separators, so strings in this form sort in date order.
     */
    public static final DateFormat DATE_FORMAT_YYYYMMDD = new SimpleDateFormat ("yyyyMMdd");

    /**
     * These are status values to compare against, not store keys.
     */
    public static final String REPOSITORY_TYPE_ACTIVE = "ACTIVE";
    public static final String REPOSITORY_TYPE_ENDED = "ENDED";
    public static final String REPOSITORY_TYPE_PREPARED = "PREPARED";
    public static final String REPOSITORY_TYPE_INACTIVE = "INACTIVE";

    ////  Audit trial
    public static final String AF_SESSIONS_KEY = "AF_SESSION_KEY";
    /**
     * Keys with the AF_ prefix hold the selected session, the displayer lists and the
     * auto-selected media. The pay safe and pay data keys are listed with them.
     */
    public static final String AF_AUTO_SELECTED_PM = "AF_AUTO_SELECTED_PM";
    public static final String AF_OPERATOR_SESSION_DISPLAYERS_KEY="AF_OPERATOR_SESSION_DISPLAYERS_KEY";
    public static final String AF_TILL_SESSION_DISPLAYERS_KEY="AF_TILL_SESSION_DISPLAYERS_KEY";
    public static final String AF_PROCESSED_TILL_DISPLAYERS_KEY = "AF_PROCESSED_TILL_DISPLAYERS_KEY";
    public static final String AF_PROCESSED_OPERATOR_DISPLAYERS_KEY = "AF_PROCESSED_OPERATOR_DISPLAYERS_KEY";
    public static final String PAY_SAFE_SESSION_KEY = "PAY_SAFE_SESSION_KEY";
    public static final String PAY_IN_DATA_STORE_KEY = "PAY_IN_DATA_STORE_KEY";
    public static final String PAY_OUT_DATA_STORE_KEY = "PAY_OUT_DATA_STORE_KEY";
    public static final String AF_SELECTED_SESSION = "AF_SELECTED_SESSION";

    ////  CONSTANTS
    public static final String CO_AUDIT_REPOSITORIES =          "CO_AUDIT_REPOSITORIES";
    /**
     * Audit report filter keys. The branch id and branch name are kept under separate keys.
     */
    public static final String CO_AUDIT_REASONS =               "CO_AUDIT_REASONS";
    public static final String CO_AUDIT_REASON_TYPES =          "CO_AUDIT_REASON_TYPES";
    public static final String CO_AUDIT_SESSION_EVENTS =        "CO_AUDIT_SESSION_EVENTS";
    public static final String AUDIT_BRANCH_ID = "AUDIT_BRANCH_ID";
    public static final String AUDIT_BRANCH_NAME = "AUDIT_BRANCH_NAME";       

    //  Trail Balnace
    public static final String TRIAL_BALANCE_SESSIONS = "TRIAL_BALANCE_SESSIONS";

    // float report
    public static final String FLOAT_REPORT_REPOSITORIES = "FLOAT_REPORT_REPOSITORIES";
    /**
     * Float report filters hold repositories and users under separate keys.
     */
    public static final String FLOAT_REPORT_USERS = "FLOAT_REPORT_USERS";

    // Banking summary report
    public static final String OPTIONAL_BANKING_SUMMARY_CATEGORY = "OPTIONAL_BANKING_SUMMARY_CATEGORY";
    /**
     * The banking summary has one key for its optional category and one for its mandatory
     * category.
     */
    public static final String MANDATORY_BANKING_SUMMARY_CATEGORY = "MANDATORY_BANKING_SUMMARY_CATEGORY";

    // Payment Reconciliation Summary Report
    public static final String SELECTED_PAY_OUT_MEDIA_STORE_KEY = "SELECTED_PAY_OUT_MEDIA_STORE_KEY";
    /**
     * Keys for the chosen pay-out media and for the card type in the EFT summary.
     */
    public static final String EFT_SUMMARY_CARD_TYPE = "EFT_SUMMARY_CARD_TYPE";

    //  Pick Ups report
    public static final String PICK_UPS_REPORT_REPOSITORIES = "PICK_UPS_REPORT_REPOSITORIES";

    // Activity Audit Report
    public static final String CO_AUDIT_ACTIVITIES =          "CO_AUDIT_ACTIVITIES";
    /**
     * Activity audit filters hold activities and payment media under separate keys.
     */
    public static final String CO_AUDIT_PAYMENT_MEDIA =       "CO_AUDIT_PAYMENT_MEDIA";

    // Product Audit Report
    public static final String CO_AUDIT_ACTIONS =               "CO_AUDIT_ACTIONS";
    /**
     * The product audit uses three keys: actions, product groups and changed fields.
     */
    public static final String CO_AUDIT_PRODUCT_GROUPS =        "CO_AUDIT_PRODUCT_GROUPS";
    public static final String CO_AUDIT_PRODUCT_CHANGE_FIELDS = "CO_AUDIT_PRODUCT_CHANGE_FIELDS";
    
    // Session reconciliation
    public static final String SESSION_RECONCILIATION_TILLS = "SESSION_RECONCILIATION_TILLS";
    /**
     * Session reconciliation keeps tills, sessions and statuses under three separate keys.
     */
    public static final String SESSION_RECON_SESSIONS = "SESSION_RECON_SESSIONS";
    public static final String SESSION_RECONCILIATION_STATUSES = "SESSION_RECONCILIATION_STATUSES";

    /** Used for transfer permissible reasnos */
    public static final String REASONS_STORE_KEY_TRANSFER = "REASONS_STORE_KEY_TRANSFER";

    /** Used for transfer permissible medias */
    public static final String PAYMENT_MEDIA_STORE_KEY_TRANSFER = "PAYMENT_MEDIA_STORE_KEY_TRANSFER";
	

    
}
