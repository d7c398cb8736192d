/*
 * Holds one person record as pairs of fields, with each current value sitting beside an old_ copy
 * so that a loaded value and an edited value can be kept together. Each current-value setter
 * passes the previous and the incoming value to the inherited setModified before it overwrites the
 * field. The old-value setters assign directly and skip that call. Five key properties accept any
 * PrimaryKey but store it as SimplePrimaryKey. equals and hashCode look only at current values,
 * while toString prints each current value with its old copy plus the inherited action, modified
 * and persisted state.
 */
package com.cytelin.v21.star.persistence.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Inherits setModified, isModified, isPersisted and getAction from PersistenceEntityImpl. All 26
 * current fields and 26 old_ fields are protected, so subclasses can reach them directly.
 */
public class PersonDTO extends PersistenceEntityImpl {

    /**
     * Identity of the record. It is stored as SimplePrimaryKey, but the accessors expose only the
     * PrimaryKey interface.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Old copy of the key. Like every old_ field, in this class it is written only by its setOld
     * method, never by the matching current setter, and it plays no part in equals or hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String code;
    protected String old_code;

    protected String employeeCode;
    protected String old_employeeCode;

    protected String knownAs;
    protected String old_knownAs;

    protected String surname;
    protected String old_surname;

    protected String forename;
    protected String old_forename;

    protected String title;
    protected String old_title;

    protected String initials;
    protected String old_initials;

    /**
     * created and amended are java.util.Date values with a time part, whereas joiningDate,
     * leavingDate and dob use DateOnly.
     */
    protected Date created;
    protected Date old_created;

    protected Date amended;
    protected Date old_amended;

    protected DateOnly joiningDate;
    protected DateOnly old_joiningDate;

    protected DateOnly leavingDate;
    protected DateOnly old_leavingDate;

    /**
     * A primitive boolean, so it starts as false rather than null and cannot hold an unknown
     * value. equals compares it with != and hashCode folds it in as 1 or 0.
     */
    protected boolean employee;
    protected boolean old_employee;

    /**
     * A key held separately from departmentCode and departmentName; nothing in this class keeps
     * the three in step.
     */
    protected SimplePrimaryKey department;
    protected SimplePrimaryKey old_department;

    protected DateOnly dob;
    protected DateOnly old_dob;

    protected String logonName;
    protected String old_logonName;

    protected String homeOrguCode;
    protected String old_homeOrguCode;

    protected String homeOrguName;
    protected String old_homeOrguName;

    /**
     * equals relies on BigDecimal.equals, which also compares scale, so DTOs holding 1.0 and 1.00
     * are unequal.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    protected String departmentCode;
    protected String old_departmentCode;

    protected String departmentName;
    protected String old_departmentName;

    protected String ssn;
    protected String old_ssn;

    /**
     * Another key stored as SimplePrimaryKey, as are department, gender and ethnicity; their
     * setters share the cast described at setPrimaryKey.
     */
    protected SimplePrimaryKey geogIDTax;
    protected SimplePrimaryKey old_geogIDTax;

    protected boolean emancipatedMinor;
    protected boolean old_emancipatedMinor;

    protected SimplePrimaryKey gender;
    protected SimplePrimaryKey old_gender;

    protected SimplePrimaryKey ethnicity;
    protected SimplePrimaryKey old_ethnicity;

    /**
     * Package-private, so code in other packages can reach it only from a subclass constructor.
     * PersonDTOHome.create, in this package, builds instances reflectively from the class that
     * DTOHome returns. The empty body leaves every field null or false.
     */
    PersonDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Calls setModified with the stored key and the new key before assigning, so the inherited
     * tracking sees the previous value; swapping the two lines would hand it the new value twice.
     * The cast throws ClassCastException for any PrimaryKey that is not a SimplePrimaryKey, and it
     * fires after setModified has already run. A null key passes the cast.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Records the old key without calling setModified, so filling in old values leaves the
     * modified state alone. The same cast applies, but with no tracking call before it.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getCode() {
        return code;
    }

    /**
     * Follows the pattern of every current-value setter: the previous value goes to setModified
     * first, then the field is replaced. A null argument is stored as given.
     */
    public void setCode(String code) {
        setModified(this.code, code);
        this.code = code;
    }

    public String getOldCode() {
        return old_code;
    }

    /**
     * Touches only old_code; the current code and the modified state stay as they were.
     */
    public void setOldCode(String code) {
        this.old_code = code;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        setModified(this.employeeCode, employeeCode);
        this.employeeCode = employeeCode;
    }

    public String getOldEmployeeCode() {
        return old_employeeCode;
    }

    public void setOldEmployeeCode(String employeeCode) {
        this.old_employeeCode = employeeCode;
    }

    public String getKnownAs() {
        return knownAs;
    }

    public void setKnownAs(String knownAs) {
        setModified(this.knownAs, knownAs);
        this.knownAs = knownAs;
    }

    public String getOldKnownAs() {
        return old_knownAs;
    }

    public void setOldKnownAs(String knownAs) {
        this.old_knownAs = knownAs;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        setModified(this.surname, surname);
        this.surname = surname;
    }

    public String getOldSurname() {
        return old_surname;
    }

    public void setOldSurname(String surname) {
        this.old_surname = surname;
    }

    public String getForename() {
        return forename;
    }

    public void setForename(String forename) {
        setModified(this.forename, forename);
        this.forename = forename;
    }

    public String getOldForename() {
        return old_forename;
    }

    public void setOldForename(String forename) {
        this.old_forename = forename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        setModified(this.title, title);
        this.title = title;
    }

    public String getOldTitle() {
        return old_title;
    }

    public void setOldTitle(String title) {
        this.old_title = title;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        setModified(this.initials, initials);
        this.initials = initials;
    }

    public String getOldInitials() {
        return old_initials;
    }

    public void setOldInitials(String initials) {
        this.old_initials = initials;
    }

    public Date getCreated() {
        return created;
    }

    /**
     * Keeps the caller's Date reference itself. Mutating that Date later changes this DTO,
     * including its equals and hashCode results, without another setModified call; the same holds
     * for amended.
     */
    public void setCreated(Date created) {
        setModified(this.created, created);
        this.created = created;
    }

    public Date getOldCreated() {
        return old_created;
    }

    public void setOldCreated(Date created) {
        this.old_created = created;
    }

    public Date getAmended() {
        return amended;
    }

    public void setAmended(Date amended) {
        setModified(this.amended, amended);
        this.amended = amended;
    }

    public Date getOldAmended() {
        return old_amended;
    }

    public void setOldAmended(Date amended) {
        this.old_amended = amended;
    }

    public DateOnly getJoiningDate() {
        return joiningDate;
        
    }

    public void setJoiningDate(DateOnly joiningDate) {
        setModified(this.joiningDate, joiningDate);
        this.joiningDate = joiningDate;
    }

    public DateOnly getOldJoiningDate() {
        return old_joiningDate;
    }

    public void setOldJoiningDate(DateOnly joiningDate) {
        this.old_joiningDate = joiningDate;
    }

    public DateOnly getLeavingDate() {
        return leavingDate;
    }

    public void setLeavingDate(DateOnly leavingDate) {
        setModified(this.leavingDate, leavingDate);
        this.leavingDate = leavingDate;
    }

    public DateOnly getOldLeavingDate() {
        return old_leavingDate;
    }

    public void setOldLeavingDate(DateOnly leavingDate) {
        this.old_leavingDate = leavingDate;
    }

    public boolean getEmployee() {
        return employee;
    }

    /**
     * On a fresh instance, setEmployee(false) still calls setModified, with false and false,
     * because the setter does no comparison of its own.
     */
    public void setEmployee(boolean employee) {
        setModified(this.employee, employee);
        this.employee = employee;
    }

    public boolean getOldEmployee() {
        return old_employee;
    }

    public void setOldEmployee(boolean employee) {
        this.old_employee = employee;
    }

    public PrimaryKey getDepartment() {
        return department;
    }

    /**
     * Same cast as setPrimaryKey. It throws ClassCastException after setModified has run if the
     * department key is not a SimplePrimaryKey.
     */
    public void setDepartment(PrimaryKey department) {
        setModified(this.department, department);
        this.department = (SimplePrimaryKey) department;
    }

    public PrimaryKey getOldDepartment() {
        return old_department;
    }

    /**
     * Casts just as the current setter does, but makes no setModified call.
     */
    public void setOldDepartment(PrimaryKey department) {
        this.old_department = (SimplePrimaryKey) department;
    }

    public DateOnly getDob() {
        return dob;
    }

    public void setDob(DateOnly dob) {
        setModified(this.dob, dob);
        this.dob = dob;
    }

    public DateOnly getOldDob() {
        return old_dob;
    }

    public void setOldDob(DateOnly dob) {
        this.old_dob = dob;
    }

    public String getLogonName() {
        return logonName;
    }

    public void setLogonName(String logonName) {
        setModified(this.logonName, logonName);
        this.logonName = logonName;
    }

    public String getOldLogonName() {
        return old_logonName;
    }

    public void setOldLogonName(String logonName) {
        this.old_logonName = logonName;
    }

    public String getHomeOrguCode() {
        return homeOrguCode;
    }

    public void setHomeOrguCode(String homeOrguCode) {
        setModified(this.homeOrguCode, homeOrguCode);
        this.homeOrguCode = homeOrguCode;
    }

    public String getOldHomeOrguCode() {
        return old_homeOrguCode;
    }

    public void setOldHomeOrguCode(String homeOrguCode) {
        this.old_homeOrguCode = homeOrguCode;
    }

    public String getHomeOrguName() {
        return homeOrguName;
    }

    public void setHomeOrguName(String homeOrguName) {
        setModified(this.homeOrguName, homeOrguName);
        this.homeOrguName = homeOrguName;
    }

    public String getOldHomeOrguName() {
        return old_homeOrguName;
    }

    public void setOldHomeOrguName(String homeOrguName) {
        this.old_homeOrguName = homeOrguName;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * PersonData has its own setLCount that does nothing and does not forward to this one.
     */
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        setModified(this.departmentCode, departmentCode);
        this.departmentCode = departmentCode;
    }

    public String getOldDepartmentCode() {
        return old_departmentCode;
    }

    public void setOldDepartmentCode(String departmentCode) {
        this.old_departmentCode = departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        setModified(this.departmentName, departmentName);
        this.departmentName = departmentName;
    }

    public String getOldDepartmentName() {
        return old_departmentName;
    }

    public void setOldDepartmentName(String departmentName) {
        this.old_departmentName = departmentName;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        setModified(this.ssn, ssn);
        this.ssn = ssn;
    }

    public String getOldSsn() {
        return old_ssn;
    }

    public void setOldSsn(String ssn) {
        this.old_ssn = ssn;
    }

    public PrimaryKey getGeogIDTax() {
        return geogIDTax;
    }

    /**
     * Tracks the change first, then casts, so a wrong key type fails after setModified has seen
     * it.
     */
    public void setGeogIDTax(PrimaryKey geogIDTax) {
        setModified(this.geogIDTax, geogIDTax);
        this.geogIDTax = (SimplePrimaryKey) geogIDTax;
    }

    public PrimaryKey getOldGeogIDTax() {
        return old_geogIDTax;
    }

    public void setOldGeogIDTax(PrimaryKey geogIDTax) {
        this.old_geogIDTax = (SimplePrimaryKey) geogIDTax;
    }

    public boolean getEmancipatedMinor() {
        return emancipatedMinor;
    }

    /**
     * Like setEmployee, it passes primitive booleans to setModified and stores the argument
     * unchanged.
     */
    public void setEmancipatedMinor(boolean emancipatedMinor) {
        setModified(this.emancipatedMinor, emancipatedMinor);
        this.emancipatedMinor = emancipatedMinor;
    }

    public boolean getOldEmancipatedMinor() {
        return old_emancipatedMinor;
    }

    public void setOldEmancipatedMinor(boolean emancipatedMinor) {
        this.old_emancipatedMinor = emancipatedMinor;
    }

    public PrimaryKey getGender() {
        return gender;
    }

    /**
     * Same track-then-cast order as the other key setters; ethnicity below behaves the same way.
     */
    public void setGender(PrimaryKey gender) {
        setModified(this.gender, gender);
        this.gender = (SimplePrimaryKey) gender;
    }

    public PrimaryKey getOldGender() {
        return old_gender;
    }

    public void setOldGender(PrimaryKey gender) {
        this.old_gender = (SimplePrimaryKey) gender;
    }

    public PrimaryKey getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(PrimaryKey ethnicity) {
        setModified(this.ethnicity, ethnicity);
        this.ethnicity = (SimplePrimaryKey) ethnicity;
    }

    public PrimaryKey getOldEthnicity() {
        return old_ethnicity;
    }

    public void setOldEthnicity(PrimaryKey ethnicity) {
        this.old_ethnicity = (SimplePrimaryKey) ethnicity;

    }

    /**
     * Prints each property as name=current (old). For example, a code of A with a null old code
     * appears as " code=A (null)". The last three entries come from the inherited getAction,
     * isModified and isPersisted, and properties appear in declaration order.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("PersonDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" employeeCode=").append(getEmployeeCode()).append(" (").append(getOldEmployeeCode()).append(")");
        s.append(" knownAs=").append(getKnownAs()).append(" (").append(getOldKnownAs()).append(")");
        s.append(" surname=").append(getSurname()).append(" (").append(getOldSurname()).append(")");
        s.append(" forename=").append(getForename()).append(" (").append(getOldForename()).append(")");
        s.append(" title=").append(getTitle()).append(" (").append(getOldTitle()).append(")");
        s.append(" initials=").append(getInitials()).append(" (").append(getOldInitials()).append(")");
        s.append(" created=").append(getCreated()).append(" (").append(getOldCreated()).append(")");
        s.append(" amended=").append(getAmended()).append(" (").append(getOldAmended()).append(")");
        s.append(" joiningDate=").append(getJoiningDate()).append(" (").append(getOldJoiningDate()).append(")");
        s.append(" leavingDate=").append(getLeavingDate()).append(" (").append(getOldLeavingDate()).append(")");
        s.append(" employee=").append(getEmployee()).append(" (").append(getOldEmployee()).append(")");
        s.append(" department=").append(getDepartment()).append(" (").append(getOldDepartment()).append(")");
        s.append(" dob=").append(getDob()).append(" (").append(getOldDob()).append(")");
        s.append(" logonName=").append(getLogonName()).append(" (").append(getOldLogonName()).append(")");
        s.append(" homeOrguCode=").append(getHomeOrguCode()).append(" (").append(getOldHomeOrguCode()).append(")");
        s.append(" homeOrguName=").append(getHomeOrguName()).append(" (").append(getOldHomeOrguName()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" departmentCode=").append(getDepartmentCode()).append(" (").append(getOldDepartmentCode()).append(")");
        s.append(" departmentName=").append(getDepartmentName()).append(" (").append(getOldDepartmentName()).append(")");
        s.append(" ssn=").append(getSsn()).append(" (").append(getOldSsn()).append(")");
        s.append(" geogIDTax=").append(getGeogIDTax()).append(" (").append(getOldGeogIDTax()).append(")");
        s.append(" emancipatedMinor=").append(getEmancipatedMinor()).append(" (").append(getOldEmancipatedMinor()).append(")");
        s.append(" gender=").append(getGender()).append(" (").append(getOldGender()).append(")");
        s.append(" ethnicity=").append(getEthnicity()).append(" (").append(getOldEthnicity()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the 26 current values in declaration order with multiplier 29, starting from 1; nulls
     * count as 0 and booleans as 1 or 0. With primaryKey and code both null, the first two steps
     * give 29*1+0 = 29 and 29*29+0 = 841. int overflow wraps as Java defines. It reads the same
     * fields as equals, so equal objects hash alike.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (code != null ? code.hashCode() : 0);
        result = 29 * result + (employeeCode != null ? employeeCode.hashCode() : 0);
        result = 29 * result + (knownAs != null ? knownAs.hashCode() : 0);
        result = 29 * result + (surname != null ? surname.hashCode() : 0);
        result = 29 * result + (forename != null ? forename.hashCode() : 0);
        result = 29 * result + (title != null ? title.hashCode() : 0);
        result = 29 * result + (initials != null ? initials.hashCode() : 0);
        result = 29 * result + (created != null ? created.hashCode() : 0);
        result = 29 * result + (amended != null ? amended.hashCode() : 0);
        result = 29 * result + (joiningDate != null ? joiningDate.hashCode() : 0);
        result = 29 * result + (leavingDate != null ? leavingDate.hashCode() : 0);
        result = 29 * result + (employee ? 1 : 0);
        result = 29 * result + (department != null ? department.hashCode() : 0);
        result = 29 * result + (dob != null ? dob.hashCode() : 0);
        result = 29 * result + (logonName != null ? logonName.hashCode() : 0);
        result = 29 * result + (homeOrguCode != null ? homeOrguCode.hashCode() : 0);
        result = 29 * result + (homeOrguName != null ? homeOrguName.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (departmentCode != null ? departmentCode.hashCode() : 0);
        result = 29 * result + (departmentName != null ? departmentName.hashCode() : 0);
        result = 29 * result + (ssn != null ? ssn.hashCode() : 0);
        result = 29 * result + (geogIDTax != null ? geogIDTax.hashCode() : 0);
        result = 29 * result + (emancipatedMinor ? 1 : 0);
        result = 29 * result + (gender != null ? gender.hashCode() : 0);
        result = 29 * result + (ethnicity != null ? ethnicity.hashCode() : 0);
        return result;
    }

    /**
     * Compares the same 26 current fields as hashCode, null-safely, so a null field matches only a
     * null field. Because of the instanceof test, a subclass instance can equal a PersonDTO when
     * all fields agree. Old values and the inherited action, modified and persisted state are not
     * compared, so two DTOs with the same current values are equal whatever their old copies hold.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PersonDTO)) return false;

        PersonDTO personDTO = (PersonDTO) o;

        if (primaryKey != null ? !primaryKey.equals(personDTO.primaryKey) : personDTO.primaryKey != null) return false;
        if (code != null ? !code.equals(personDTO.code) : personDTO.code != null) return false;
        if (employeeCode != null ? !employeeCode.equals(personDTO.employeeCode) : personDTO.employeeCode != null) return false;
        if (knownAs != null ? !knownAs.equals(personDTO.knownAs) : personDTO.knownAs != null) return false;
        if (surname != null ? !surname.equals(personDTO.surname) : personDTO.surname != null) return false;
        if (forename != null ? !forename.equals(personDTO.forename) : personDTO.forename != null) return false;
        if (title != null ? !title.equals(personDTO.title) : personDTO.title != null) return false;
        if (initials != null ? !initials.equals(personDTO.initials) : personDTO.initials != null) return false;
        if (created != null ? !created.equals(personDTO.created) : personDTO.created != null) return false;
        if (amended != null ? !amended.equals(personDTO.amended) : personDTO.amended != null) return false;
        if (joiningDate != null ? !joiningDate.equals(personDTO.joiningDate) : personDTO.joiningDate != null) return false;
        if (leavingDate != null ? !leavingDate.equals(personDTO.leavingDate) : personDTO.leavingDate != null) return false;
        // The primitive flags are compared with != because they cannot be null.
        if (employee != personDTO.employee) return false;
        if (department != null ? !department.equals(personDTO.department) : personDTO.department != null) return false;
        if (dob != null ? !dob.equals(personDTO.dob) : personDTO.dob != null) return false;
        if (logonName != null ? !logonName.equals(personDTO.logonName) : personDTO.logonName != null) return false;
        if (homeOrguCode != null ? !homeOrguCode.equals(personDTO.homeOrguCode) : personDTO.homeOrguCode != null) return false;
        if (homeOrguName != null ? !homeOrguName.equals(personDTO.homeOrguName) : personDTO.homeOrguName != null) return false;
        if (lCount != null ? !lCount.equals(personDTO.lCount) : personDTO.lCount != null) return false;
        if (departmentCode != null ? !departmentCode.equals(personDTO.departmentCode) : personDTO.departmentCode != null) return false;
        if (departmentName != null ? !departmentName.equals(personDTO.departmentName) : personDTO.departmentName != null) return false;
        if (ssn != null ? !ssn.equals(personDTO.ssn) : personDTO.ssn != null) return false;
        if (geogIDTax != null ? !geogIDTax.equals(personDTO.geogIDTax) : personDTO.geogIDTax != null) return false;
        if (emancipatedMinor != personDTO.emancipatedMinor ) return false;
        if (gender != null ? !gender.equals(personDTO.gender) : personDTO.gender != null) return false;
        if (ethnicity != null ? !ethnicity.equals(personDTO.ethnicity) : personDTO.ethnicity != null) return false;

        return true;
    }
}
