/*
 * Groups a customer's postal address lines, postal reference, phone numbers, fax, email and URL.
 * Each of these is wrapped in its own nested interface that exposes a single String value. Because
 * the wrappers are separate types they cannot be swapped: a HouseNumberType cannot be passed where
 * an Address1Type is expected. The home and other dialling codes are bare Strings beside their
 * wrapped numbers. The customer-list request and reply both use this type, so a change here
 * affects both.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the address type: the postal address and contact details of a customer.
 */
public interface AddressType {

    HouseNumberType getHouseNumber();

    void setHouseNumber(HouseNumberType value);

    /**
     * The five address lines follow the house number as Address1 to Address5, each with its own
     * wrapper type.
     */
    Address1Type getAddress1();

    void setAddress1(Address1Type value);

    Address2Type getAddress2();

    void setAddress2(Address2Type value);

    Address3Type getAddress3();

    void setAddress3(Address3Type value);

    Address4Type getAddress4();

    void setAddress4(Address4Type value);

    Address5Type getAddress5();

    void setAddress5(Address5Type value);

    /**
     * The postal reference gets its own wrapper apart from the address lines, so it is read and
     * set separately.
     */
    PostalRefType getPostalRef();

    void setPostalRef(PostalRefType value);

    TelephoneHomeType getTelephoneHome();

    void setTelephoneHome(TelephoneHomeType value);

    /**
     * The home dialling code is a bare String set directly, unlike the wrapped home number; the
     * mobile number has no dialling-code counterpart.
     */
    String getTelephoneHomeCode();

    void setTelephoneHomeCode(String value);

    TelephoneMobileType getTelephoneMobile();

    void setTelephoneMobile(TelephoneMobileType value);

    TelephoneOtherType getTelephoneOther();

    void setTelephoneOther(TelephoneOtherType value);

    /**
     * Like the home code, the code for the other phone is an unwrapped String that sits beside its
     * wrapped number.
     */
    String getTelephoneOtherCode();

    void setTelephoneOtherCode(String value);

    FaxType getFax();

    void setFax(FaxType value);

    /**
     * Email and URL are wrapped Strings, and the type checks no address or link syntax.
     */
    EmailType getEmail();

    void setEmail(EmailType value);

    URLType getURL();

    void setURL(URLType value);

    /**
     * The HouseNumber value.
     */
    public interface HouseNumberType {

        /**
         * Each wrapper below holds exactly one String; the types differ only in name.
         */
        String getValue();

        void setValue(String value);

    }

    /**
     * The Address1 value.
     */
    public interface Address1Type {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Address2 value.
     */
    public interface Address2Type {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Address3 value.
     */
    public interface Address3Type {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Address4 value.
     */
    public interface Address4Type {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Address5 value.
     */
    public interface Address5Type {

        String getValue();

        void setValue(String value);

    }

    /**
     * The PostalRef value.
     */
    public interface PostalRefType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The TelephoneHome value.
     */
    public interface TelephoneHomeType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The TelephoneMobile value.
     */
    public interface TelephoneMobileType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The TelephoneOther value.
     */
    public interface TelephoneOtherType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Fax value.
     */
    public interface FaxType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Email value.
     */
    public interface EmailType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The URL value.
     */
    public interface URLType {

        String getValue();

        void setValue(String value);

    }

}
