/*
 * Holds fixed integer codes for an address's typeId and subTypeId; the two sets are independent,
 * so the same number means different things in each.
 */
package com.cytelin.v21.star.persistence.address;

public class AddressConstants {

    //typeId
    public static final int ADDRESS_TYPE_CONTACT = 1;
    public static final int ADDRESS_TYPE_CUSTOMER = 2;
    public static final int ADDRESS_TYPE_ORG_UNIT = 3;
    public static final int ADDRESS_TYPE_SUPPLIER = 4;

    //subTypeId
    public static final int ADDRESS_SUB_TYPE_DELIVERY = 1;
    public static final int ADDRESS_SUB_TYPE_INVOICE = 2;
    public static final int ADDRESS_SUB_TYPE_POSTAL = 3;
    public static final int ADDRESS_SUB_TYPE_INSTALLATION_SUB_CONTRACTOR = 4;
    /**
     * Subtype codes run from 1 to 5 with no gaps.
     */
    public static final int ADDRESS_SUB_TYPE_AUTHORISER_AT_ORG_UNIT = 5;


}
