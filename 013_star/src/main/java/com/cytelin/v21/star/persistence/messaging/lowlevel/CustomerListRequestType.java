/*
 * Search criteria for a customer list: status, card number, org unit, customer details, order
 * value, address and advertising flags. It reuses the CustomerDetailsType, AddressType and
 * AdvertisingType that the reply returns, so parts of a returned customer match these criteria
 * types.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the customer list request message type.
 */
public interface CustomerListRequestType {

    java.math.BigInteger getStatus();

    void setStatus(java.math.BigInteger value);

    CustomerListRequestType.CardNumberType getCardNumber();

    void setCardNumber(CustomerListRequestType.CardNumberType value);

    CustomerListRequestType.EnquiryOrgUnitType getEnquiryOrgUnit();

    void setEnquiryOrgUnit(CustomerListRequestType.EnquiryOrgUnitType value);

    CustomerDetailsType getCustomerDetails();

    void setCustomerDetails(CustomerDetailsType value);

    java.math.BigDecimal getOrderValue();

    void setOrderValue(java.math.BigDecimal value);

    AddressType getAddress();

    void setAddress(AddressType value);

    AdvertisingType getAdvertising();

    void setAdvertising(AdvertisingType value);

    /**
     * The card number's value carries a sortRule String and a sortPosition BigInteger; no other
     * criterion in this type has sort fields.
     */
    public interface CardNumberType {

        String getValue();

        void setValue(String value);

        java.lang.String getSortRule();

        void setSortRule(java.lang.String value);

        java.math.BigInteger getSortPosition();

        void setSortPosition(java.math.BigInteger value);

    }

    /**
     * This has the same shape as AcceptPaymentRequestType's EnquiryOrgUnitType but is a separate
     * type, so values must be copied field by field between them.
     */
    public interface EnquiryOrgUnitType {

        String getValue();

        void setValue(String value);

        java.lang.String getCompany();

        void setCompany(java.lang.String value);

    }

}
