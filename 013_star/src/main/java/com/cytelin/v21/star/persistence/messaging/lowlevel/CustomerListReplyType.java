/*
 * Lists the customers in a reply. The list is raw and has no setter, so entries are added through
 * the returned list, with no element type checked at compile time. Each CustomerType bundles
 * status, card number and credit rating with the shared details, address and advertising types.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the customer list reply message type.
 */
public interface CustomerListReplyType {

    java.util.List getCustomer();

    public interface CustomerType {

        java.math.BigInteger getStatus();

        void setStatus(java.math.BigInteger value);

        String getCardNumber();

        void setCardNumber(String value);

        String getCreditRating();

        void setCreditRating(String value);

        CustomerDetailsType getCustomerDetails();

        void setCustomerDetails(CustomerDetailsType value);

        AddressType getAddress();

        void setAddress(AddressType value);

        AdvertisingType getAdvertising();

        void setAdvertising(AdvertisingType value);

    }

}
