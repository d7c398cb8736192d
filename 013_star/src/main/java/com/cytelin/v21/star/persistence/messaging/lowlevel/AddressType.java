package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the address type: the contact details of a customer.
 */
public interface AddressType {

    EmailType getEmail();

    void setEmail(EmailType value);

    FaxType getFax();

    void setFax(FaxType value);

    HouseNumberType getHouseNumber();

    void setHouseNumber(HouseNumberType value);

    PostalRefType getPostalRef();

    void setPostalRef(PostalRefType value);

    TelephoneHomeType getTelephoneHome();

    void setTelephoneHome(TelephoneHomeType value);

    String getTelephoneHomeCode();

    void setTelephoneHomeCode(String value);

    TelephoneMobileType getTelephoneMobile();

    void setTelephoneMobile(TelephoneMobileType value);

    TelephoneOtherType getTelephoneOther();

    void setTelephoneOther(TelephoneOtherType value);

    String getTelephoneOtherCode();

    void setTelephoneOtherCode(String value);

    URLType getURL();

    void setURL(URLType value);

    /**
     * The Email value.
     */
    public interface EmailType {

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
     * The HouseNumber value.
     */
    public interface HouseNumberType {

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
     * The URL value.
     */
    public interface URLType {

        String getValue();

        void setValue(String value);

    }

}
