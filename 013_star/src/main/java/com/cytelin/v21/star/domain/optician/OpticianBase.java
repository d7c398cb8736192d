package com.cytelin.v21.star.domain.optician;

import com.cytelin.v21.star.domain.address.AddressHome;
import com.cytelin.v21.star.domain.designation.IDesignation;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.optician.IOpticianDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

public class OpticianBase extends BasePersistenceEntity implements IOpticianDTO
{
    /**
     * Opticians are stored in the PERSON table. getTableName returns this value.
     */
    private static final String TABLE_NAME = "PERSON";

    /** The colloquial / short name for the person */
    private String nickName;

    /** The last name or surname of the person */
    private String surname;

    /** The first name. */
    private String forename;

    /** The qualifying title for that person.  e.g. 'Dr' */
    private String title;

    /** The initials for the person. */
    private String initials;

    /** The date on which the optician record was created */
    private Date dateCreated;

    /** The date on which the optician record was last updated */
    private Date dateAmended;

    /** The date on which the optician left becoming an 'ex-optician' */
    private DateOnly dateLeaving;

    /** Whether the person is a current or past employee...i.e a Retiree */
    private Boolean employee = new Boolean(false);

    /** The date on which the person was born */
    private DateOnly dateOfBirth;

    /** The current employee number for the optician at the organisation */
    private String employeeNumber;

    /** The date on which the optician started working */
    private DateOnly dateStarted;

    /** The social security number for the optician at the organisation */
    private String socialSecurityNumber;

    /** The ethnicity info for the person */
    private String ethnicity;

    /** Describes the gender of a person as 'Male', 'Female' or 'Unknown' */
    private String gender;

    /** If a person has not reached either the age of majority in their country or is deemed to have
     * taken responsibility of their own actions regardless of their age, then this flag would be
     * set to true e.g. When a person marries */
    private Boolean emancipated = new Boolean(false);

    /**
     * This has no accessor beyond the plain getter and setter, and no other code here reads it.
     */
    private String secondaryId;

    private String tertiaryId;

    /** The tax identifier supplied by the government (pays tax). */
    private String taxId;

    /** The employer licence number issued by the government agency.*/
    private String empLicence;

    /**
     * This is held separately from designation. Setting one never updates the other.
     */
    private PrimaryKey designationId;

    /**
     * If the optician has joined after starting work in the self employed regime This is
     * the way in which the Individual is attached to an Organisation.
     */
    private BigDecimal organisationId;

    /** The designation of the optician */
    protected IDesignation designation;

    /** The address of the optician */
    protected AddressDTO address;


    //========================================================================
    //  Methods
    //========================================================================
    public HashMap getChangeXMLColumns()
    {
       // A new empty map is returned on every call, so no change-XML columns are reported and
       // callers can modify the result freely.
       return new HashMap();
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public String getSurname()
    {
        return surname;
    }

    public void setSurname(String surname)
    {
        this.surname = surname;
    }

    public String getForename()
    {
        return forename;
    }

    public void setForename(String forename)
    {
        this.forename = forename;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getInitials()
    {
        return initials;
    }

    public void setInitials(String initials)
    {
        this.initials = initials;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public Date getDateAmended()
    {
        return dateAmended;
    }

    public void setDateAmended(Date dateAmended)
    {
        this.dateAmended = dateAmended;
    }

    public DateOnly getDateLeaving()
    {
        return dateLeaving;
    }

    public void setDateLeaving(DateOnly dateLeaving)
    {
        this.dateLeaving = dateLeaving;
    }


    /**
     * This reads the same field as getEmployee. It starts as a per-object Boolean holding false,
     * not Boolean.FALSE, so compare it with equals rather than ==. Either setter may store null.
     */
    public Boolean getIsEmployee()
    {
        return employee;
    }

    public void setIsEmployee(Boolean isEmployee)
    {
        this.employee = isEmployee;
    }

    public DateOnly getDateOfBirth()
    {
        return dateOfBirth;
    }

    public void setDateOfBirth(DateOnly dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
    }

    public String getEmployeeNumber()
    {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber)
    {
        this.employeeNumber = employeeNumber;
    }

    public DateOnly getDateStarted()
    {
        return dateStarted;
    }

    public void setDateStarted(DateOnly dateStarted)
    {
        this.dateStarted = dateStarted;
    }

    public String getSocialSecurityNumber()
    {
        return socialSecurityNumber;
    }

    public void setSocialSecurityNumber(String socialSecurityNumber)
    {
        this.socialSecurityNumber = socialSecurityNumber;
    }

    public String getEthnicity()
    {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity)
    {
        this.ethnicity = ethnicity;
    }

    public String getGender()
    {
        return gender;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }

    /**
     * This starts as a per-object Boolean holding false, not null. setEmancipated may replace it
     * with null.
     */
    public Boolean getEmancipated()
    {
        return emancipated;
    }

    public void setEmancipated(Boolean emancipated)
    {
        this.emancipated = emancipated;
    }

    public String getSecondaryId()
    {
        return secondaryId;
    }

    public void setSecondaryId(String secondaryId)
    {
        this.secondaryId = secondaryId;
    }

    public String getTertiaryId()
    {
        return tertiaryId;
    }

    public void setTertiaryId(String tertiaryId)
    {
        this.tertiaryId = tertiaryId;
    }

    public String getTaxId()
    {
        return taxId;
    }

    public void setTaxId(String taxId)
    {
        this.taxId = taxId;
    }

    public String getEmpLicence()
    {
        return empLicence;
    }

    public void setEmpLicence(String empLicence)
    {
        this.empLicence = empLicence;
    }


    public String getTableName()
    {
        return TABLE_NAME;
    }

    public PrimaryKey getDesignationId()
    {
        return designationId;
    }

    public void setDesignationId(PrimaryKey designationId)
    {
        this.designationId = designationId;
    }

    public BigDecimal getOrganisationId()
    {
        return organisationId;
    }

    public void setOrganisationId(BigDecimal organisationId)
    {
        this.organisationId = organisationId;
    }

    /**
     * This is the same field as getIsEmployee and setIsEmployee, so a change through either pair
     * is seen through the other.
     */
    public Boolean getEmployee() {
        return employee;
    }

    public void setEmployee(Boolean employee) {
        this.employee = employee;
    }


    public IDesignation getDesignation()
    {
        return designation;
    }

    /**
     * This sets only the object. designationId keeps its old value.
     */
    public void setDesignation(IDesignation designation)
    {
        this.designation = designation;
    }

    /**
     * Obtains the preferred postal address of the optician.
     *
     * @return The preferred postal address for the optician.
     */
    public AddressDTO getAddress() throws BOException
    {
        AddressDTO addressDTO = null;
        try
        {
            // The address is fetched afresh on every call by this entity's primary key. The
            // address field is not read here.
            addressDTO = AddressHome.create().fetchPreferredPostalAddressEmployee(this.getPrimaryKey());
        } catch (com.itellium.jack.bo.BOException ex)
        {
            // The library's BOException is converted to the framework BOException this method
            // declares.
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex)
        {
            // RemoteException is also wrapped, so callers handle only the framework BOException.
            throw new BOException("Error fetching address", ex);
        }
        return addressDTO;
    }

    /**
     * Sets the address of the optician.
     *
     * @param address The address of the optician.
     */
    public void setAddress(AddressDTO address)
    {
        this.address = address;
    }
}
