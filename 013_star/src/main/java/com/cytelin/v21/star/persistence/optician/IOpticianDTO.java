/*
 * Describes the persisted fields of an optician as getter and setter pairs, covering names,
 * employment dates, identifiers, an owning organisation, a linked designation and an address.
 * OpticianDAO reads the primary key and the designation from it when saving.
 */
package com.cytelin.v21.star.persistence.optician;

import com.cytelin.v21.star.domain.designation.IDesignation;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.address.AddressDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data Transfer Object for Optician.
 */
public interface IOpticianDTO extends IPersistenceEntity
{
    public String getNickName();
    public void setNickName(String aValue);

    public String getSurname();
    public void setSurname(String aValue);

    public String getForename();
    public void setForename(String aValue);

    public String getTitle();
    public void setTitle(String aValue);

    public String getInitials();
    public void setInitials(String aValue);

    /**
     * Creation and amendment carry a full Date, while the personal and employment dates use
     * DateOnly.
     */
    public Date getDateCreated();
    public void setDateCreated(Date aValue);

    public Date getDateAmended();
    public void setDateAmended(Date aValue);

    public DateOnly getDateLeaving();
    public void setDateLeaving(DateOnly aValue);

    /**
     * The flags are Boolean wrappers, so each can be null as well as true or false.
     */
    public Boolean getIsEmployee();
    public void setIsEmployee(Boolean aValue);

    public DateOnly getDateOfBirth();
    public void setDateOfBirth(DateOnly aValue);

    public String getEmployeeNumber();
    public void setEmployeeNumber(String aValue);

    public DateOnly getDateStarted();
    public void setDateStarted(DateOnly aValue);

    public String getSocialSecurityNumber();
    public void setSocialSecurityNumber(String aValue);

    public String getEthnicity();
    public void setEthnicity(String aValue);

    public String getGender();
    public void setGender(String aValue);

    public Boolean getEmancipated();
    public void setEmancipated(Boolean aValue);

    public String getSecondaryId();
    public void setSecondaryId(String aValue);

    public String getTertiaryId();
    public void setTertiaryId(String aValue);

    public String getTaxId();
    public void setTaxId(String aValue);

    public String getEmpLicence();
    public void setEmpLicence(String aValue);

    /**
     * The organisation reference is numeric, held as a BigDecimal rather than as a key object.
     */
    public BigDecimal getOrganisationId();
    public void setOrganisationId(BigDecimal aValue);

    public Boolean getEmployee();
    public void setEmployee(Boolean aValue);

    // purpose : will fetch an optician's Designation entities
    public IDesignation getDesignation();
    /**
     * When OpticianDAO saves a new optician, it casts this value to IDesignationDTO and inserts a
     * designation link, so a designation set here for insertion must implement that interface.
     */
    public void setDesignation(IDesignation designation);

    // purpose : will fetch an optician's address details
    // items   : address
    public AddressDTO getAddress() throws BOException;
    /**
     * Unlike the getter, the setter declares no BOException.
     */
    public void setAddress(AddressDTO value);
}
