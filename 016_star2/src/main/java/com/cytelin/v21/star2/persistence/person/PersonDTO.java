/*
 * Mutable person record that PersonDbDao reads and writes. It keeps the plain person fields, a
 * designation key and organisation id, and the related designation, address and organisational
 * unit objects. Five setters report changes to the inherited setModified before they assign.
 * getChangeXMLColumns maps property names to the person table's column ids for change XML.
 */
package com.cytelin.v21.star2.persistence.person;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.address.IAddressPI;
import com.cytelin.v21.star2.persistence.designation.IDesignationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class PersonDTO extends PersistenceEntity implements IPersonPI
{

	private String nickName;
	private String code;
	private String surname;
	private String forename;
	private String title;
	private String initials;
	private Date dateCreated;
	private Date dateAmended;
	private DateOnly dateLeaving;
	/**
	 * Starts as false rather than null. getIsEmployee, setIsEmployee, getEmployee and setEmployee
	 * all read or write this single field.
	 */
	private Boolean employee = new Boolean(false);

	private DateOnly dateOfBirth;
	private String employeeNumber;
	private DateOnly dateStarted;
	private String socialSecurityNumber;
	private String ethnicity;
	private String gender;
	/**
	 * Starts as false, but setEmancipated will store null if it is passed null.
	 */
	private Boolean emancipated = new Boolean(false);
	private String secondaryId;
	private String tertiaryId;
	private String taxId;
	private String empLicence;
	/**
	 * Held apart from designationPI: setting either one never changes the other.
	 */
	private PrimaryKey designationId;
	private BigDecimal organisationId;
	/**
	 * The related-record fields are protected, so subclasses and this package can reach them
	 * directly without going through the setters.
	 */
	protected IDesignationPI designationPI;
	protected IAddressPI addressPI;
	protected IOrganisationalUnitPI organisationPI;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNickName()
	{
		return nickName;
	}
	/**
	 * Assigns directly without calling setModified, as do the other setters that do not call it.
	 */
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
		// setModified gets the old value before the field is overwritten. Swapping the two lines
		// would pass the new value as both arguments. Only surname, forename, dateLeaving,
		// dateOfBirth and dateStarted report changes this way.
		setModified(this.surname, surname);
		this.surname = surname;
	}

	public String getForename()
	{
		return forename;
	}
	public void setForename(String forename)
	{
		setModified(this.forename, forename);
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

	public DateOnly getDateLeaving() {
		return dateLeaving;
	}
	public void setDateLeaving(DateOnly dateLeaving) {
		// Same pattern as setSurname: the old DateOnly is passed along with the new one before the
		// assignment.
		setModified(this.dateLeaving, dateLeaving);
		this.dateLeaving = dateLeaving;
	}

	public Boolean getIsEmployee() {
		return employee;
	}
	/**
	 * Writes the same field as setEmployee. For example, setIsEmployee(true) followed by
	 * getEmployee() returns true.
	 */
	public void setIsEmployee(Boolean isEmployee) {
		this.employee = isEmployee;
	}

	public DateOnly getDateOfBirth() {
		return dateOfBirth;
	}
	public void setDateOfBirth(DateOnly dateOfBirth) {
		setModified(this.dateOfBirth, dateOfBirth);
		this.dateOfBirth = dateOfBirth;
	}

	public String getEmployeeNumber() {
		return employeeNumber;
	}
	public void setEmployeeNumber(String empRef) {
		this.employeeNumber = empRef;
	}

	public DateOnly getDateStarted() {
		return dateStarted;
	}
	public void setDateStarted(DateOnly dateStarted) {
		setModified(this.dateStarted, dateStarted);
		this.dateStarted = dateStarted;
	}

	public String getSocialSecurityNumber() {
		return socialSecurityNumber;
	}
	public void setSocialSecurityNumber(String socialSecurityNumber) {
		this.socialSecurityNumber = socialSecurityNumber;
	}

	public String getEthnicity() {
		return ethnicity;
	}
	public void setEthnicity(String ethnicity) {
		this.ethnicity = ethnicity;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public Boolean getEmancipated() {
		return emancipated;
	}
	public void setEmancipated(Boolean emancipated) {
		this.emancipated = emancipated;
	}
	public String getSecondaryId() {
		return secondaryId;
	}
	public void setSecondaryId(String secondaryId) {
		this.secondaryId = secondaryId;
	}
	public String getTertiaryId() {
		return tertiaryId;
	}
	public void setTertiaryId(String tertiaryId) {
		this.tertiaryId = tertiaryId;
	}
	public String getTaxId() {
		return taxId;
	}
	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}
	public String getEmpLicence() {
		return empLicence;
	}
	public void setEmpLicence(String empLicence) {
		this.empLicence = empLicence;
	}

	/**
	 * Returns the interface constant "PERSON".
	 */
	public String getTableName() {
		return TABLE_NAME;
	}
	public PrimaryKey getDesignationId() {
		return designationId;
	}

	public void setDesignationId(PrimaryKey designationId) {
		this.designationId = designationId;
	}

	public BigDecimal getOrganisationId() {
		return organisationId;
	}

	public void setOrganisationId(BigDecimal organisationId) {
		this.organisationId = organisationId;
	}


	public Boolean getEmployee() {
		return employee;
	}

	public void setEmployee(Boolean employee) {
		this.employee = employee;
	}
	/**
	 * The related objects are plain references. Nothing here loads them, and setting one does not
	 * touch the matching id field.
	 */
	public IDesignationPI getDesignationPI()
	{
		return designationPI;
	}
	public void setDesignationPI(IDesignationPI designation){
		this.designationPI = designation;

	}
	public IAddressPI getAddressPI()
	{
		return addressPI;
	}
	public void setAddressPI(IAddressPI address){
		this.addressPI = address;
	}

	public IOrganisationalUnitPI getOrganisationalUnitPI()
	{
		return organisationPI;
	}

	public void setOrganisationalUnitPI(IOrganisationalUnitPI orgPI)
	{
		this. organisationPI = orgPI;
	}

	/**
	 * Maps property names to the column IDs used for change XML.
	 */
	@Override
	public HashMap getChangeXMLColumns()
	{
		// A new map is built on each call, so a caller can change it without affecting later
		// calls. Keys are bean property names and values are PERS_ column ids. Ten entries are
		// mapped, primaryKey plus nine person properties. Properties such as gender, taxId and
		// socialSecurityNumber have no entry.
		HashMap map = new HashMap();
		map.put("primaryKey", "PERS_ID");
		map.put("nickName", "PERS_KNOWN_AS");
		map.put("surname", "PERS_SURNAME");
		map.put("forename", "PERS_FORENAME");
		map.put("title", "PERS_TITLE");
		map.put("initials", "PERS_INITIALS");
		map.put("dateLeaving", "PERS_LEAVING_DATE");
		map.put("dateOfBirth", "PERS_DOB");
		map.put("dateStarted", "PERS_START_DATE");
		map.put("employeeNumber", "PERS_EMPLOYEE_NO");		
		return map;
	}
	
}
