package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the customer details type: the code, names and type of a customer.
 */
public interface CustomerDetailsType {

    CustomerCodeType getCustomerCode();

    void setCustomerCode(CustomerCodeType value);

    String getAlternativeRef();

    void setAlternativeRef(String value);

    NameType getName();

    void setName(NameType value);

    SalutationType getSalutation();

    void setSalutation(SalutationType value);

    TitleType getTitle();

    void setTitle(TitleType value);

    SurnameType getSurname();

    void setSurname(SurnameType value);

    ForenameType getForename();

    void setForename(ForenameType value);

    TypeType getType();

    void setType(TypeType value);

    DateOfBirthType getDateOfBirth();

    void setDateOfBirth(DateOfBirthType value);

    /**
     * The CustomerCode value.
     */
    public interface CustomerCodeType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Name value.
     */
    public interface NameType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Salutation value.
     */
    public interface SalutationType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Title value.
     */
    public interface TitleType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Surname value.
     */
    public interface SurnameType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Forename value.
     */
    public interface ForenameType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The Type value.
     */
    public interface TypeType {

        String getValue();

        void setValue(String value);

    }

    /**
     * The DateOfBirth value.
     */
    public interface DateOfBirthType {

        String getValue();

        void setValue(String value);

    }

}
