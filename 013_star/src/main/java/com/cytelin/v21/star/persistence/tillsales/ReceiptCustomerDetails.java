/*
 * Mutable holder for a customer's name, address and contact details: thirteen String fields, each
 * with a plain getter and setter; nothing is validated or trimmed, and every field is null until
 * it is set.
 */
package com.cytelin.v21.star.persistence.tillsales;

/**
 * The customer named on a till sale receipt: name, address and contact details, as shown by the
 * receipt audit.
 */
public class ReceiptCustomerDetails
{
    /**
     * Title, first name and last name are kept apart, and no method here joins them.
     */
    private String title;
    private String firstName;
    private String lastName;
    /**
     * The house number is held apart from the address lines.
     */
    private String houseNo;
    private String addressLineOne;
    private String addressLineTwo;
    private String addressLineThree;
    private String addressLineFour;
    /**
     * Fifth address line; its accessors are getAddressLineFifth and setAddressLineFifth, unlike
     * the number words of the four lines before it.
     */
    private String addressLineFifth;
    private String postalRef;
    /**
     * Landline and mobile are separate fields, and both are Strings, so leading zeros and spaces
     * stay as given.
     */
    private String telephone;
    private String mobile;
    private String email;

    public String getTitle()
    {
        return title;
    }

    /**
     * Each setter stores the reference as given, null included, and replaces any earlier value.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getHouseNo()
    {
        return houseNo;
    }

    public void setHouseNo(String houseNo)
    {
        this.houseNo = houseNo;
    }

    public String getAddressLineOne()
    {
        return addressLineOne;
    }

    public void setAddressLineOne(String addressLineOne)
    {
        this.addressLineOne = addressLineOne;
    }

    public String getAddressLineTwo()
    {
        return addressLineTwo;
    }

    public void setAddressLineTwo(String addressLineTwo)
    {
        this.addressLineTwo = addressLineTwo;
    }

    public String getAddressLineThree()
    {
        return addressLineThree;
    }

    public void setAddressLineThree(String addressLineThree)
    {
        this.addressLineThree = addressLineThree;
    }

    public String getAddressLineFour()
    {
        return addressLineFour;
    }

    public void setAddressLineFour(String addressLineFour)
    {
        this.addressLineFour = addressLineFour;
    }

    public String getAddressLineFifth()
    {
        return addressLineFifth;
    }

    public void setAddressLineFifth(String addressLineFifth)
    {
        this.addressLineFifth = addressLineFifth;
    }

    public String getPostalRef()
    {
        return postalRef;
    }

    public void setPostalRef(String postalRef)
    {
        this.postalRef = postalRef;
    }

    public String getTelephone()
    {
        return telephone;
    }

    public void setTelephone(String telephone)
    {
        this.telephone = telephone;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getEmail()
    {
        return email;
    }

    /**
     * Stores the address as given; no format check is made here.
     */
    public void setEmail(String email)
    {
        this.email = email;
    }

}
