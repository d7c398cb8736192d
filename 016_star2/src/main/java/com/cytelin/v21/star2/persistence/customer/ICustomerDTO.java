package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;

/**
 * Unique information that relates to a customer.
 */
public interface ICustomerDTO extends IPersistenceEntity
{
    /**
     * Constant used to determine whether the customers gender is female.
     */
    public static final Integer GENDER_FEMALE = new Integer(79302);
    
    /**
     * Constant used to determine whether the customers gender is male.
     */
    public static final Integer GENDER_MALE = new Integer(79301);

    /**
     * Constant used to determine whether the customers gender is unknown.
     */
    public static final Integer GENDER_UNKNOWN = new Integer(79303);

    /**
     * Gets the customer code value.
     * @return The customer code.
     */
    public String getCode();

    /**
     * Sets the customer code value
     * @param code The customer code.
     */
    public void setCode(String code);

    /**
     * Gets the customers name.
     * @return Customers name.
     */
    public String getName();

    /**
     * Sets the customers name.
     * @param name Customers name.
     */
    public void setName(String name);

    /**
     * Gets the onHold attribute.
     * @return Customers onHold attribute.
     */
    public Boolean getOnHold();

    /**
     * Sets the onHold attribute.
     * @param onHold Customers onHold attribute.
     */
    public void setOnHold(Boolean onHold);

    /**
     * Gets the title value.
     * @return Customers title.
     */
    public String getTitle();

    /**
     * Sets the customers title.
     * @param title Customers title.
     */
    public void setTitle(String title);

    /**
     * Gets the customers initials.
     * @return Customers initials.
     */
    public String getInitials();

    /**
     * Sets the customers initials.
     * @param initials Customers initials.
     */
    public void setInitials(String initials);

    /**
     * Gets the forename.
     * @return Customers forename.
     */
    public String getForename();

    /**
     * Sets the customers forename.
     * @param forename  Customers forename.
     */
    public void setForename(String forename);

    /**
     * Gets the customers surname.
     * @return Customers surname.
     */
    public String getSurname();

    /**
     * Sets the customers surname.
     * @param surname Customers surname.
     */
    public void setSurname(String surname);

    /**
     * Gets the customers salutation.
     * @return Customers salutation.
     */
    public String getSalutation();

    /**
     * Sets the customers salutation.
     * @param salutation  Customers salutation.
     */
    public void setSalutation(String salutation);

    /**
     * Gets the old aged persons flag. False indicates the customer is not a
     * pensioner. True indicates the customer is an old aged pensioner.
     * @return Customers oap attribute.
     */
    public Boolean getOap();

    /**
     * Sets the old aged persons. False indicates the customer is not a
     * pensioner. True indicates the customer is an old aged pensioner.
     * @param oap Customers oap attribute.
     */
    public void setOap(Boolean oap);

    /**
     * Gets the Direct Marketing Mail Flag. True indicates  customer can receive
     * marketing material via the mail.
     * @return Direct Marketing Mail attribute.
     */
    public Boolean getPromMailOk();

    /**
     * Sets the Direct Marketing Mail Flag. True indicates customer can receive
     * marketing material via the mail.
     * @param promMailOk Direct Marketing Mail attribute.
     */
    public void setPromMailOk(Boolean promMailOk);

    /**
     * Gets the Direct Marketing Phone Flag. True indicates  customer can receive
     * marketing material by phone.
     * @return Direct Marketing Phone attribute.
     */
    public Boolean getPromPhoneOk();

    /**
     * Sets the Direct Marketing Phone. True indicates customer can receive
     * marketing material by phone.
     * @param promPhoneOk Direct Marketing Phone attribute.
     */
    public void setPromPhoneOk(Boolean promPhoneOk);

    /** Gets the Direct Marketing Text Flag. True indicates  customer can receive
     * marketing material by text message.
     * @return promTextOk.
     */
    public Boolean getPromTextOk();

    /** Sets the Direct Marketing TextFlag. True indicates customer can receive
     * marketing material by text message.
     * @param promTextOk.
     */
    public void setPromTextOk(Boolean promTextOk);

    /** Gets the Direct Marketing Email Flag. True indicates  customer can receive
     * marketing material by email.
     * @return promEmailOk.
     */
    public Boolean getPromEmailOk();

    /** Sets the Direct Marketing Email Flag. True indicates customer can receive
     * marketing material by email.
     * @param promEmailOk.
     */
    public void setPromEmailOk(Boolean promEmailOk);

    /** Gets the Direct Marketing 3rd Party Flag. True indicates  customer permission
     * to share with third partys.
     * @return share3rdParty.
     */
    public Boolean getShare3rdParty();


    /** Sets the Direct Marketing  Share With 3rd Partys Flag. True indicates  customer permission
     * to share with third partys.
     * @param share3rdParty.
     */
    public void setShare3rdParty(Boolean share3rdParty);

    /**
     * Gets the customers surname prefix.
     * @return Customers surname prefix.
     */
    public String getSurnamePrefix();

    /**
     * Sets the customers surname prefix.
     * @param surnamePrefix Customers name prefix.
     */
    public void setSurnamePrefix(String surnamePrefix);

    /**
     * Gets the customers contact text.
     * @return Customers contact text.
     */
    public String getContactText();

    /**
     * Sets the customers contact text.
     * @param contactText Customers contact text.
     */
    public void setContactText(String contactText);

    /**
     * Gets the customers date of birth.
     * @return Customers date of birth.
     */
    public DateOnly getDob();

    /**
     * Sets the customers date of birth.
     * @param dob Customers date of birth.
     */
    public void setDob(DateOnly dob);

    /**
     * Gets the customers card number.
     * @return Customers card number.
     */
    public String getCardNumber();

    /**
     * Sets the customers card number.
     * @param cardNumber Customers card number.
     */
    public void setCardNumber(String cardNumber);

    /**
     * Gets the customers additional name.
     * @return Customers additional name.
     */
    public String getAdditionalName();

    /**
     * Sets the customers additional name.
     * @param additionalName Customers additional name.
     */
    public void setAdditionalName(String additionalName);

    /**
     * Gets the customers gender key.
     * @return Customers gender.
     */
    public Integer getGender();

    /**
     * Sets the customers gender key.
     * @param gender Customers gender.
     */
    public void setGender(Integer gender);

    /**
     * Gets the Payment Card ptyp id.
     * @return the Payment Card ptyp id.
     */
    public Integer getPyptId();

    /**
     * Sets the Payment Card ptyp id.
     */
    public void setPyptId(Integer pyptId);

    /**
     * Gets the customers drive licence.
     * @return Customer's drive licence number.
     */
    public String getDriveLicence();

    /**
     * Sets the customers drive licence.
     * @param driveLicence Customer's drive licence number.
     */
    public void setDriveLicence(String driveLicence);

    /**
     * Gets the requirement to print tax receipt, or no tax receipt is printed.
     * @return Customer's tax receipt print requirement.
     */
    public Boolean getPrintTaxReceipt();

    /**
     * Sets the customers tax receipt print requirement.
     * @param printTaxReceipt Customer's tax receipt print requirement.
     */
    public void setPrintTaxReceipt(Boolean printTaxReceipt);

    /**
     * Gets the tax receipt print type.
     * @return Customer's tax receipt print type.
     */
    public BigDecimal getTaxReceiptPrintType();

    /**
     * Sets the customers tax receipt print type.
     * @param taxReceiptPrintType Customer's tax receipt print type.
     */
    public void setTaxReceiptPrintType(BigDecimal taxReceiptPrintType);

    /**
     * Gets the Customers preference for contact.
     * @return The Customer's contact preference
     */
    public Integer getContact();

    /**
     * Sets the Customers preference for contact.
     * @param contact The Customer's contact preference.
     */
    public void setContact(Integer contact);
}
