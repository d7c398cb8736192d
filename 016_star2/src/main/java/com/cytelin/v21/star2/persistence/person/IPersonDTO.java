/*
 * Declares a person record's plain properties as getter and setter pairs on top of the persistence
 * entity contract. These are names, codes and identifiers as strings, dates as DateOnly, flags as
 * Boolean and an organisation id as BigDecimal.
 */
package com.cytelin.v21.star2.persistence.person;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;

public interface IPersonDTO extends IPersistenceEntity
{

	public String getCode();
	public void setCode(String code);

	public String getNickName();
	public void setNickName(String knownFirstName);

	public String getSurname();
	public void setSurname(String lastName);

	public String getForename();
	public void setForename(String firstName);

	public String getTitle();
	public void setTitle(String title);

	public String getInitials();
	public void setInitials(String initials);

	/**
	 * Dates use DateOnly rather than java.util.Date, so implementations hold the leaving, birth
	 * and start dates in that type.
	 */
	public DateOnly getDateLeaving();
	public void setDateLeaving(DateOnly dateLeaving);

	/**
	 * Two accessor pairs describe the employee flag. PersonDTO backs both pairs with one field, so
	 * a value set through either pair reads back through the other.
	 */
	public Boolean getIsEmployee();
	public void setIsEmployee(Boolean isEmployee);

	public DateOnly getDateOfBirth();
	public void setDateOfBirth(DateOnly dateOfBirth);

	public String getEmployeeNumber();
	public void setEmployeeNumber(String empRef);

	public DateOnly getDateStarted();
	public void setDateStarted(DateOnly dateStarted);

	public String getSocialSecurityNumber();
	public void setSocialSecurityNumber(String socialSecurityNumber);

	public String getEthnicity();
	public void setEthnicity(String ethinicity);

	public String getGender();
	public void setGender(String gender);

	public Boolean getEmancipated();
	public void setEmancipated(Boolean emancipated);

	public String getSecondaryId();
	public void setSecondaryId(String secondaryId);

	public String getTertiaryId();
	public void setTertiaryId(String secondaryId);

	public String getTaxId();
	public void setTaxId(String taxId);

	public String getEmpLicence();
	public void setEmpLicence(String empLicence);

	/**
	 * The organisation id is a BigDecimal, while IPersonPI keeps the designation id as a
	 * PrimaryKey.
	 */
	public BigDecimal getOrganisationId();
	public void setOrganisationId(BigDecimal organisationId);

	public Boolean getEmployee();
	public void setEmployee(Boolean employee);

}
