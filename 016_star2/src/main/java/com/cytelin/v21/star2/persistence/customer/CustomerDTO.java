/*
 * Carries one CUSTOMER row as a mutable bean: name and contact details, marketing consent flags,
 * date of birth, tax receipt settings, and links to a customer type, an address and an account.
 * Accessors only store and return values, with no validation, so any object field can be set to
 * null. When a new customer is inserted, CustomerDbDao.save reads gender and contact from this
 * bean and fills in its validation-code keys, then saves the linked address.
 */
package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.address.IAddressPI;

import java.math.BigDecimal;

/**
 * Implements a customer persistence object.
 */
public class CustomerDTO extends PersistenceEntity implements ICustomerPI
{
    private String code;
    private String name;
    private ICustomerTypePI customerTypePI;
    /**
     * Starts as FALSE, so a fresh customer is not on hold; setOnHold(null) can still make it null.
     */
    private Boolean onHold = Boolean.FALSE;
    private String title;
    private String initials;
    private String forename;
    private String surname;
    private String salutation;
    /**
     * Each yes/no flag from here to share3rdParty defaults to FALSE, so marketing consent is off
     * until it is set explicitly.
     */
    private Boolean oap = Boolean.FALSE;
    private Boolean promMailOk = Boolean.FALSE;
    private Boolean promPhoneOk = Boolean.FALSE;
    private Boolean promTextOk = Boolean.FALSE;
    private Boolean promEmailOk = Boolean.FALSE;
    private Boolean share3rdParty = Boolean.FALSE;
    private String surnamePrefix;
    private String contactText;
    private DateOnly dob;
    private String cardNumber;
    private String additionalName;
    /**
     * Defaults to GENDER_UNKNOWN so that CustomerDbDao.save, which unboxes this value when
     * inserting, has a constant to look up; setting it to null makes that insert throw
     * NullPointerException.
     */
    private Integer gender = GENDER_UNKNOWN;
    /**
     * Unlike gender, this has no default: a new customer must have contact set before
     * CustomerDbDao.save inserts it, because save calls intValue on it.
     */
    private Integer contact;
    /**
     * Keys of validation code rows. On insert, CustomerDbDao.save fills the gender and contact
     * keys from the gender and contact constants and the status key from a fixed constant. It
     * leaves a key unchanged when no code row is found.
     */
    private PrimaryKey valcIdGender;
    private PrimaryKey valcIdStatus;
    private PrimaryKey valcIdContact;
    /**
     * CustomerDbDao.save writes this after the customer row, first setting its address type to 2;
     * when it is null, no address is written.
     */
    private IAddressPI addressPI;
    /**
     * Held here but not written by CustomerDbDao.save.
     */
    private IAccountPI accountPI;
    private Integer pyptId;
    private String driveLicence;
    /**
     * Unlike the other Boolean flags, this is left null by default, so callers reading it must
     * allow for null.
     */
    private Boolean printTaxReceipt;
    private BigDecimal taxReceiptPrintType;

    /**
     * {@inheritDoc}
     */
    public Integer getPyptId()
    {
        return pyptId;
    }

    /**
     * {@inheritDoc}
     */
    public void setPyptId(Integer pyptId)
    {
        this.pyptId = pyptId;
    }

    /**
     * {@inheritDoc}
     */
    public String getCode()
    {
        return code;
    }

    /**
     * {@inheritDoc}
     */
    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * {@inheritDoc}
     */
    public String getName()
    {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * {@inheritDoc}
     */
    public ICustomerTypePI getCustomerTypePI()
    {
        // Not filled by save; CustomerDbDao.getType returns the type objects that can be set here.
        return customerTypePI;
    }

    /**
     * {@inheritDoc}
     */
    public void setCustomerTypePI(ICustomerTypePI customerTypePI)
    {
        this.customerTypePI = customerTypePI;
    }

    /**
     * {@inheritDoc}
     */
    public Boolean getOnHold()
    {
        // Returns null only if setOnHold(null) was called, since the field starts as FALSE.
        return onHold;
    }

    /**
     * {@inheritDoc}
     */
    public void setOnHold(Boolean onHold)
    {
        this.onHold = onHold;
    }

    /**
     * {@inheritDoc}
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * {@inheritDoc}
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * {@inheritDoc}
     */
    public String getInitials()
    {
        return initials;
    }

    /**
     * {@inheritDoc}
     */
    public void setInitials(String initials)
    {
        this.initials = initials;
    }

    /**
     * {@inheritDoc}
     */
    public String getForename()
    {
        return forename;
    }

    /**
     * {@inheritDoc}
     */
    public void setForename(String forename)
    {
        this.forename = forename;
    }

    /**
     * {@inheritDoc}
     */
    public String getSurname()
    {
        return surname;
    }

    /**
     * {@inheritDoc}
     */
    public void setSurname(String surname)
    {
        this.surname = surname;
    }

    /**
     * {@inheritDoc}
     */
    public String getSalutation()
    {
        return salutation;
    }

    /**
     * {@inheritDoc}
     */
    public void setSalutation(String salutation)
    {
        this.salutation = salutation;
    }

    /**
     * {@inheritDoc}
     */
    public Boolean getOap()
    {
        return oap;
    }

    /**
     * {@inheritDoc}
     */
    public void setOap(Boolean oap)
    {
        this.oap = oap;
    }

    /**
     * {@inheritDoc}
     */
    public Boolean getPromMailOk()
    {
        return promMailOk;
    }

    /**
     * {@inheritDoc}
     */
    public void setPromMailOk(Boolean promMailOk)
    {
        this.promMailOk = promMailOk;
    }

    /**
     * {@inheritDoc}
     */
    public Boolean getPromPhoneOk()
    {
        return promPhoneOk;
    }

    /**
     * {@inheritDoc}
     */
    public void setPromPhoneOk(Boolean promPhoneOk)
    {
        this.promPhoneOk = promPhoneOk;
    }

    /**
     * {@inheritDoc}
     */
    public Boolean getPromTextOk()
    {
        return promTextOk;
    }

    /**
     * {@inheritDoc}
     */
    public void setPromTextOk(Boolean promTextOk)
    {
        this.promTextOk = promTextOk;
    }

    /**
     * {@inheritDoc}
     */
    public Boolean getPromEmailOk()
    {
        return promEmailOk;
    }

    /**
     * {@inheritDoc}
     */
    public void setPromEmailOk(Boolean promEmailOk)
    {
        this.promEmailOk = promEmailOk;
    }

    /**
     * {@inheritDoc}
     */
    public Boolean getShare3rdParty()
    {
        return share3rdParty;
    }

    /**
     * {@inheritDoc}
     */
    public void setShare3rdParty(Boolean share3rdParty)
    {
        this.share3rdParty = share3rdParty;
    }

    /**
     * {@inheritDoc}
     */
    public String getSurnamePrefix()
    {
        return surnamePrefix;
    }

    /**
     * {@inheritDoc}
     */
    public void setSurnamePrefix(String surnamePrefix)
    {
        this.surnamePrefix = surnamePrefix;
    }

    /**
     * {@inheritDoc}
     */
    public String getContactText()
    {
        return contactText;
    }

    /**
     * {@inheritDoc}
     */
    public void setContactText(String contactText)
    {
        this.contactText = contactText;
    }

    /**
     * {@inheritDoc}
     */
    public DateOnly getDob()
    {
        // Null when no date of birth was set; there is no default.
        return dob;
    }

    /**
     * {@inheritDoc}
     */
    public void setDob(DateOnly dob)
    {
        this.dob = dob;
    }

    /**
     * {@inheritDoc}
     */
    public String getCardNumber()
    {
        return cardNumber;
    }

    /**
     * {@inheritDoc}
     */
    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    /**
     * {@inheritDoc}
     */
    public String getAdditionalName()
    {
        return additionalName;
    }

    /**
     * {@inheritDoc}
     */
    public void setAdditionalName(String additionalName)
    {
        this.additionalName = additionalName;
    }

    /**
     * {@inheritDoc}
     */
    public PrimaryKey getValcIdGender()
    {
        // Null on a new customer until CustomerDbDao.save resolves it on insert; an update leaves
        // it as it was loaded.
        return valcIdGender;
    }

    /**
     * {@inheritDoc}
     */
    public void setValcIdGender(PrimaryKey valcIdGender)
    {
        this.valcIdGender = valcIdGender;
    }

    /**
     * {@inheritDoc}
     */
    public PrimaryKey getValcIdStatus()
    {
        return valcIdStatus;
    }

    /**
     * {@inheritDoc}
     */
    public void setValcIdStatus(PrimaryKey valcIdStatus)
    {
        this.valcIdStatus = valcIdStatus;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getGender()
    {
        // Returns the constant itself, for example GENDER_MALE 79301; the matching validation code
        // key is held in valcIdGender.
        return gender;
    }

    /**
     * {@inheritDoc}
     */
    public void setGender(Integer gender)
    {
        this.gender = gender;
    }

    /**
     * {@inheritDoc}
     */
    public PrimaryKey getValcIdContact()
    {
        return valcIdContact;
    }

    /**
     * {@inheritDoc}
     */
    public void setValcIdContact(PrimaryKey valcIdContact)
    {
        this.valcIdContact = valcIdContact;
    }

    /**
     * Returns the held reference, so changes made through it are seen by a later save.
     */
    public IAddressPI getAddressPI()
    {
        return addressPI;
    }

    public Integer getContact()
    {
        return contact;
    }

    /**
     * Must be given a non-null value before a new customer is saved; see the contact field.
     */
    public void setContact(Integer contact)
    {
        this.contact = contact;
    }

    public void setAddressPI(IAddressPI addressPI)
    {
        this.addressPI = addressPI;
    }

    public IAccountPI getAccountPI()
    {
        return accountPI;
    }

    public void setAccountPI(IAccountPI accountPI)
    {
        this.accountPI = accountPI;
    }

    /**
     * {@inheritDoc}
     */
    public String getTableName()
    {
        return "CUSTOMER";
    }

    /**
     * {@inheritDoc}
     */
    public String getDriveLicence()
    {
        return driveLicence;
    }

    /**
     * {@inheritDoc}
     */
    public void setDriveLicence(String driveLicence)
    {
        this.driveLicence = driveLicence;
    }

    /**
     * {@inheritDoc}
     */
    public Boolean getPrintTaxReceipt()
    {
        return printTaxReceipt;
    }

     /**
     * {@inheritDoc}
     */
    public void setPrintTaxReceipt(Boolean printTaxReceipt)
    {
        // Accepts null, which puts the flag back in its initial unset state.
        this.printTaxReceipt = printTaxReceipt;
    }

    /**
     * {@inheritDoc}
     */
    public BigDecimal getTaxReceiptPrintType()
    {
        return taxReceiptPrintType;
    }

    /**
     * {@inheritDoc}
     */
    public void setTaxReceiptPrintType(BigDecimal taxReceiptPrintType)
    {
        // Stored as given, with no scale or range check.
        this.taxReceiptPrintType = taxReceiptPrintType;
    }
}
