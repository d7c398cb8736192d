/*
 * Gathers integer and string codes for the messaging layer: destination codes, target key, trigger
 * and benefit types, text types, reason and validation codes, and string keys. Every member is a
 * compile-time constant, so Java inlines its value into the classes that read it. Changing a value
 * therefore only takes effect in those classes once they are recompiled. The values are plain ints
 * and Strings, so the compiler accepts any other int or String where one of these is expected.
 */
package com.cytelin.v21.star2.persistence.messaging;

public class MessageConstants {

    /**
     * The destination codes run from 1 to 9 without gaps, one code per destination name.
     */
    public static final int MSGD_DESTINATION_OPERATOR_DISPLAY            = 1;
    public static final int MSGD_DESTINATION_CUSTOMER_DISPLAY            = 2;
    public static final int MSGD_DESTINATION_TILL_RECEIPT                = 3;
    public static final int MSGD_DESTINATION_SCOT_CUSTOMER_DISPLAY       = 4;
    public static final int MSGD_DESTINATION_SCOT_ATTENDANT_DISPLAY      = 5;
    public static final int MSGD_DESTINATION_EMAIL                       = 6;
    public static final int MSGD_DESTINATION_PAGER                       = 7;
    public static final int MSGD_DESTINATION_MOBILE                      = 8;
    public static final int MSGD_DESTINATION_FAX                         = 9;

    // Message Target key types
    public static final int MSGT_KEY_TYPE_PRODUCT                        = 1;
    /**
     * Key types 1 to 4 are ints, matching the int returned by IMessageTargetDTO.getKeyType.
     */
    public static final int MSGT_KEY_TYPE_PRODUCT_GROUP                  = 2;
    public static final int MSGT_KEY_TYPE_PAYMENT_MEDIA                  = 3;
    public static final int MSGT_KEY_TYPE_PROMOTION                      = 4;

    // Trigger types
    public static final int MSGT_TRIGGER_TYPE_TARGET                     = 1;
    /**
     * The target DTO returns trigger and benefit types as Integer, so compare them against these
     * ints only after a null check.
     */
    public static final int MSGT_TRIGGER_TYPE_TXN_TOTAL                  = 2;

    // Benefit types
    public static final int MSGT_BENEFIT_TYPE_POTENTIAL_POINTS           = 1;

    // Message Text Types
    public static final int MSTX_TEXT_TYPE                               = 1;
    /**
     * These text types 1 to 3 fit the int getTextType on message texts.
     */
    public static final int MSTX_TEXT_SALE                               = 2;
    public static final int MSTX_TEXT_REFUND                             = 3;

    // FK
    public static final int RSTY_MESG_MAIN                               = 45;
    /**
     * The three values run in sequence from 45 to 47, one each for main, major and minor.
     */
    public static final int RSTY_MESG_MAJOR                              = 46;
    public static final int RSTY_MESG_MINOR                              = 47;

    /**
     * These two values are adjacent, 829 and 830.
     */
    public static final int VALT_MESSAGE_TYPE                            = 829;
    public static final int VALT_MESSAGE_STATUS                          = 830;

    /**
     * Each type code equals VALT_MESSAGE_TYPE times 100 plus a running index; for example, 829 *
     * 100 + 1 = 82901 and 829 * 100 + 9 = 82909.
     */
    public static final int VALC_MESG_TYPE_RED_ALERT                     = 82901;
    public static final int VALC_MESG_TYPE_BULK_RTM                      = 82902;
    public static final int VALC_MESG_TYPE_PROD_RESTRICT                 = 82903;
    public static final int VALC_MESG_TYPE_SALES                         = 82904;
    public static final int VALC_MESG_TYPE_REFUND                        = 82905;
    public static final int VALC_MESG_TYPE_PAYMENT                       = 82906;
    public static final int VALC_MESG_TYPE_TENDER                        = 82907;
    public static final int VALC_MESG_TYPE_PROMOTION_X_SELL              = 82908;
    public static final int VALC_MESG_TYPE_PROMOTION_UP_SELL             = 82909;

    /**
     * The status codes follow the same rule from VALT_MESSAGE_STATUS: 830 * 100 + 1 = 83001 and
     * 830 * 100 + 2 = 83002.
     */
    public static final int VALC_MESG_STATUS_IN_DRAFT                    = 83001;
    public static final int VALC_MESG_STATUS_APROVED                     = 83002;

    /**
     * Each string value spells its own constant name exactly, and string comparison is
     * case-sensitive.
     */
    public static final String FAULT_CODE                                = "FAULT_CODE";
    public static final String GSM_LOCATION                              = "GSM_LOCATION";
    public static final String WAREHOUSE_FAULT_CODE                      = "WAREHOUSE_FAULT_CODE";
    public static final String CONFIRM_URL                               = "CONFIRM_URL";

}
