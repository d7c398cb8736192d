/*
 * Holds one link between a person and an org unit as nine current values, each paired with an old_
 * copy. Setters of current values hand the previous and incoming value to the inherited
 * setModified before storing, while the setOld methods only store and report nothing. equals and
 * hashCode use just the nine current values and ignore the old copies and inherited state, so the
 * two agree. toString prints each value beside its old copy, then the inherited action, modified
 * and persisted state.
 */
package com.cytelin.v21.star.persistence.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * PersistenceEntityImpl supplies setModified, getAction, isModified and isPersisted, which the
 * methods below use.
 */
public class PersonOrgUnitLinkDTO extends PersistenceEntityImpl {
    protected SimplePrimaryKey personId;
    /**
     * Each old_ field is written only by its setOld method; nothing in this class copies a current
     * value into it.
     */
    protected SimplePrimaryKey old_personId;
    protected SimplePrimaryKey orgUnitId;
    protected SimplePrimaryKey old_orgUnitId;
    protected String salesPersonCode;
    protected String old_salesPersonCode;
    protected String orgUnitCode;
    protected String old_orgUnitCode;
    protected String orgUnitName;
    protected String old_orgUnitName;
    protected String orgUnitDesc;
    protected String old_orgUnitDesc;
    protected BigDecimal salary;
    protected BigDecimal old_salary;
    protected Boolean salaried;
    protected Boolean old_salaried;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package cannot construct the DTO directly;
     * PersonOrgUnitLinkDTOHome, in the same package, creates instances by reflection.
     */
    PersonOrgUnitLinkDTO() throws BOException { }

    //-----------------------------------------------------------------------------
    // Public - Instance - Accessors
    //-----------------------------------------------------------------------------

    public PrimaryKey getPersonId() {
        return this.personId;
    }
    public void setPersonId(PrimaryKey personId) {
        // setModified is given the value being replaced and the new one, so it has to run before
        // the assignment below overwrites the previous value.
        setModified(this.personId, personId);
        // A PrimaryKey that is not a SimplePrimaryKey makes this cast throw ClassCastException;
        // null passes and clears the key.
        this.personId = (SimplePrimaryKey)personId;
    }
    //-----------------------------------------------------------------------------
    public PrimaryKey getOldPersonId() {
        return this.old_personId;
    }
    public void setOldPersonId(PrimaryKey personId) {
        // Unlike setPersonId, this does not call setModified, so recording an old value bypasses
        // the change tracking; the same cast rule applies.
        this.old_personId = (SimplePrimaryKey)personId;
    }

    //-----------------------------------------------------------------------------
    public PrimaryKey getOrgUnitId() {
        return this.orgUnitId;
    }
    public void setOrgUnitId(PrimaryKey orgUnitId) {
        setModified(this.orgUnitId, orgUnitId);
        this.orgUnitId = (SimplePrimaryKey)orgUnitId;
    }
    //-----------------------------------------------------------------------------
    public PrimaryKey getOldOrgUnitId() {
        return this.old_orgUnitId;
    }
    public void setOldOrgUnitId(PrimaryKey orgUnitId) {
        this.old_orgUnitId = (SimplePrimaryKey)orgUnitId;
    }

    //-----------------------------------------------------------------------------
    public String getSalesPersonCode() {
        return this.salesPersonCode;
    }
    public void setSalesPersonCode(String salesPersonCode) {
        setModified(this.salesPersonCode, salesPersonCode);
        this.salesPersonCode = salesPersonCode;
    }
    //-----------------------------------------------------------------------------
    public String getOldSalesPersonCode() {
        return this.old_salesPersonCode;
    }
    public void setOldSalesPersonCode(String salesPersonCode) {
        this.old_salesPersonCode = salesPersonCode;
    }

    //-----------------------------------------------------------------------------
    public String getOrgUnitCode() {
        return this.orgUnitCode;
    }
    public void setOrgUnitCode(String orgUnitCode) {
        setModified(this.orgUnitCode, orgUnitCode);
        this.orgUnitCode = orgUnitCode;
    }
    //-----------------------------------------------------------------------------
    public String getOldOrgUnitCode() {
        return this.old_orgUnitCode;
    }
    public void setOldOrgUnitCode(String orgUnitCode) {
        this.old_orgUnitCode = orgUnitCode;
    }

    //-----------------------------------------------------------------------------
    public String getOrgUnitName() {
        return this.orgUnitName;
    }
    public void setOrgUnitName(String orgUnitName) {
        setModified(this.orgUnitName, orgUnitName);
        this.orgUnitName = orgUnitName;
    }
    //-----------------------------------------------------------------------------
    public String getOldOrgUnitName() {
        return this.old_orgUnitName;
    }
    public void setOldOrgUnitName(String orgUnitName) {
        this.old_orgUnitName = orgUnitName;
    }

    //-----------------------------------------------------------------------------
    public String getOrgUnitDesc() {
        return this.orgUnitDesc;
    }
    public void setOrgUnitDesc(String orgUnitDesc) {
        setModified(this.orgUnitDesc, orgUnitDesc);
        this.orgUnitDesc = orgUnitDesc;
    }
    //-----------------------------------------------------------------------------
    public String getOldOrgUnitDesc() {
        return this.old_orgUnitDesc;
    }
    public void setOldOrgUnitDesc(String orgUnitDesc) {
        this.old_orgUnitDesc = orgUnitDesc;
    }

    //-----------------------------------------------------------------------------
    public BigDecimal getSalary() {
        return this.salary;
    }
    public void setSalary(BigDecimal salary) {
        // Same order as the other current-value setters: setModified sees the old salary before it
        // is replaced.
        setModified(this.salary, salary);
        this.salary = salary;
    }
    //-----------------------------------------------------------------------------
    public BigDecimal getOldSalary() {
        return this.old_salary;
    }
    public void setOldSalary(BigDecimal salary) {
        this.old_salary = salary;
    }

    //-----------------------------------------------------------------------------
    public Boolean getSalaried() {
        return this.salaried;
    }
    public void setSalaried(Boolean salaried) {
        // salaried is a Boolean, so it can be true, false or null, and null counts as a value of
        // its own in equals and hashCode.
        setModified(this.salaried, salaried);
        this.salaried = salaried;
    }
    //-----------------------------------------------------------------------------
    public Boolean getOldSalaried() {
        return this.old_salaried;
    }
    public void setOldSalaried(Boolean salaried) {
        this.old_salaried = salaried;
    }

    //-----------------------------------------------------------------------------
    public BigDecimal getLCount() {
        return this.lCount;
    }
    public void setLCount(BigDecimal lCount) {
        // Like salary, lCount is compared with BigDecimal.equals, so its scale matters as well as
        // its numeric value.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }
    //-----------------------------------------------------------------------------
    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }
    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    //-----------------------------------------------------------------------------
    // Public - Instance - String Methods
    //-----------------------------------------------------------------------------

    public String toString() {
        // Each value is written as name=current (old); null appends as the text null, so a salary
        // of 100 with no old value gives salary=100 (null).
        StringBuffer s = new StringBuffer("PersonOrgUnitLinkDTO");
        s.append(" personId=").append(getPersonId())
            .append(" (").append(getOldPersonId()).append(")");
        s.append(" orgUnitId=").append(getOrgUnitId())
            .append(" (").append(getOldOrgUnitId()).append(")");
        s.append(" salesPersonCode=").append(getSalesPersonCode())
            .append(" (").append(getOldSalesPersonCode()).append(")");
        s.append(" orgUnitCode=").append(getOrgUnitCode())
            .append(" (").append(getOldOrgUnitCode()).append(")");
        s.append(" orgUnitName=").append(getOrgUnitName())
            .append(" (").append(getOldOrgUnitName()).append(")");
        s.append(" orgUnitDesc=").append(getOrgUnitDesc())
            .append(" (").append(getOldOrgUnitDesc()).append(")");
        s.append(" salary=").append(getSalary())
            .append(" (").append(getOldSalary()).append(")");
        s.append(" salaried=").append(getSalaried())
            .append(" (").append(getOldSalaried()).append(")");
        s.append(" lCount=").append(getLCount())
            .append(" (").append(getOldLCount()).append(")");
        // The last three entries come from the inherited persistence state, which equals and
        // hashCode leave out.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    //-----------------------------------------------------------------------------
    // Public - Instance - EqualsHashCode Methods
    //-----------------------------------------------------------------------------

    public int hashCode() {
        int result;
        // Starts at 1 and folds in the nine current values with multiplier 29, a null adding 0;
        // with only personId set, to hash h, the result is (29 + h) times 29 to the eighth power,
        // wrapping on int overflow.
        result = 1;
        result = 29 * result + (personId != null ? personId.hashCode() : 0);
        result = 29 * result + (orgUnitId != null ? orgUnitId.hashCode() : 0);
        result = 29 * result + (salesPersonCode != null ? salesPersonCode.hashCode() : 0);
        result = 29 * result + (orgUnitCode != null ? orgUnitCode.hashCode() : 0);
        result = 29 * result + (orgUnitName != null ? orgUnitName.hashCode() : 0);
        result = 29 * result + (orgUnitDesc != null ? orgUnitDesc.hashCode() : 0);
        result = 29 * result + (salary != null ? salary.hashCode() : 0);
        result = 29 * result + (salaried != null ? salaried.hashCode() : 0);
        // The hash changes whenever a current-value setter changes a field, so a DTO must not be
        // changed while it is a key in a hash-based collection.
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if(this == o) return true;
        // instanceof lets a subclass instance, such as a registered extension class, compare equal
        // to a base instance with the same values.
        if(!(o instanceof PersonOrgUnitLinkDTO)) return false;

        final PersonOrgUnitLinkDTO personOrgUnitLinkDTO = (PersonOrgUnitLinkDTO)o;

        // Each check treats two nulls as equal and a null against a non-null as different.
        if(personId != null ? !personId.equals(personOrgUnitLinkDTO.personId) : personOrgUnitLinkDTO.personId != null) return false;
        if(orgUnitId != null ? !orgUnitId.equals(personOrgUnitLinkDTO.orgUnitId) : personOrgUnitLinkDTO.orgUnitId != null) return false;
        if(salesPersonCode != null ? !salesPersonCode.equals(personOrgUnitLinkDTO.salesPersonCode) : personOrgUnitLinkDTO.salesPersonCode != null) return false;
        if(orgUnitCode != null ? !orgUnitCode.equals(personOrgUnitLinkDTO.orgUnitCode) : personOrgUnitLinkDTO.orgUnitCode != null) return false;
        if(orgUnitName != null ? !orgUnitName.equals(personOrgUnitLinkDTO.orgUnitName) : personOrgUnitLinkDTO.orgUnitName != null) return false;
        if(orgUnitDesc != null ? !orgUnitDesc.equals(personOrgUnitLinkDTO.orgUnitDesc) : personOrgUnitLinkDTO.orgUnitDesc != null) return false;
        // BigDecimal.equals also compares scale, so salaries 2.5 and 2.50 make two DTOs unequal;
        // hashCode uses BigDecimal.hashCode, which also depends on scale, so the pair stays
        // consistent.
        if(salary != null ? !salary.equals(personOrgUnitLinkDTO.salary) : personOrgUnitLinkDTO.salary != null) return false;
        if(salaried != null ? !salaried.equals(personOrgUnitLinkDTO.salaried) : personOrgUnitLinkDTO.salaried != null) return false;
        if(lCount != null ? !lCount.equals(personOrgUnitLinkDTO.lCount) : personOrgUnitLinkDTO.lCount != null) return false;

        // Reaching here means all nine current values match; the old_ values and the action,
        // modified and persisted state are not compared.
        return true;
    }
}
