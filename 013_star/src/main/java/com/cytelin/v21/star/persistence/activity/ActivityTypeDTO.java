/*
 * Holds one activity type row as current values, each paired with an old_ copy. Setters for
 * current values report the change to the superclass through setModified before storing it, while
 * the old-value setters store directly without reporting. equals and hashCode use only the nine
 * current fields. toString prints each current value beside its old one, followed by the
 * superclass action and the modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.activity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Data transfer object for activity types, inheriting from {@link com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl}.
 * Keeps old_ values alongside the current ones.
 * Includes the field lCount to hold a count.
 */
public class ActivityTypeDTO extends PersistenceEntityImpl {

    /**
     * Each field has an old_ counterpart; only the current fields take part in equality and
     * hashing.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey orgTypeId;
    protected SimplePrimaryKey old_orgTypeId;
    protected SimplePrimaryKey companyOrguId;
    protected SimplePrimaryKey old_companyOrguId;
    protected String code;
    protected String old_code;
    protected String name;
    protected String old_name;
    protected String description;
    protected String old_description;
    protected String url;
    protected String old_url;
    protected int constant;
    protected int old_constant;
    /**
     * Held as BigDecimal, so unlike constant it may be null.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;


    /**
     * Package specific constructor, used by ActivityTypeDTOHome
     */
    ActivityTypeDTO() throws BOException {
    }

    /**
     * Returned as the declared PrimaryKey type, although it is stored as SimplePrimaryKey.
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified receives the previous value first, so it must run before the assignment
        // overwrites that value.
        super.setModified(this.primaryKey, primaryKey);
        // Only SimplePrimaryKey instances are accepted; any other PrimaryKey type makes the cast
        // throw ClassCastException, while null passes through.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey oldPrimaryKey) {
        // Old values are stored without calling setModified, so filling them does not report a
        // change.
        old_primaryKey = (SimplePrimaryKey) oldPrimaryKey;
    }

    public PrimaryKey getOrgTypeId() {
        return orgTypeId;
    }

    public void setOrgTypeId(PrimaryKey orgTypeId) {
        super.setModified(this.orgTypeId, orgTypeId);
        // The same SimplePrimaryKey cast rule as in setPrimaryKey applies here.
        this.orgTypeId = (SimplePrimaryKey) orgTypeId;
    }

    public PrimaryKey getOldOrgTypeId() {
        return old_orgTypeId;
    }

    public void setOldOrgTypeId(PrimaryKey oldOrgTypeId) {
        old_orgTypeId = (SimplePrimaryKey) oldOrgTypeId;
    }

    public PrimaryKey getCompanyOrguId() {
        return companyOrguId;
    }

    public void setCompanyOrguId(PrimaryKey companyOrguId) {
        super.setModified(this.companyOrguId, companyOrguId);
        // The same SimplePrimaryKey cast rule as in setPrimaryKey applies here.
        this.companyOrguId = (SimplePrimaryKey) companyOrguId;
    }

    public PrimaryKey getOldCompanyOrguId() {
        return old_companyOrguId;
    }

    public void setOldCompanyOrguId(PrimaryKey oldCompanyOrguId) {
        old_companyOrguId = (SimplePrimaryKey) oldCompanyOrguId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        super.setModified(this.code, code);
        this.code = code;
    }

    public String getOldCode() {
        return old_code;
    }

    public void setOldCode(String oldCode) {
        old_code = oldCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        super.setModified(this.name, name);
        this.name = name;
    }

    public String getOldName() {
        return old_name;
    }

    public void setOldName(String oldName) {
        old_name = oldName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        super.setModified(this.description, description);
        this.description = description;
    }

    public String getOldDescription() {
        return old_description;
    }

    public void setOldDescription(String oldDescription) {
        old_description = oldDescription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        super.setModified(this.url, url);
        this.url = url;
    }

    public String getOldUrl() {
        return old_url;
    }

    public void setOldUrl(String oldUrl) {
        old_url = oldUrl;
    }

    public int getConstant() {
        return constant;
    }

    public void setConstant(int constant) {
        // constant is a primitive, so unlike the reference fields it can never be null and
        // defaults to 0.
        super.setModified(this.constant, constant);
        this.constant = constant;
    }

    public int getOldConstant() {
        return old_constant;
    }

    public void setOldConstant(int oldConstant) {
        old_constant = oldConstant;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        super.setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal oldLCount) {
        old_lCount = oldLCount;
    }

    public String toString() {
        // Each part reads name=current followed by the old value in parentheses, for example "
        // code=A1 (null)" before any old code is set.
        StringBuffer s = new StringBuffer("ActivityTypeDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" orgTypeId=").append(getOrgTypeId()).append(" (").append(getOldOrgTypeId()).append(")");
        s.append(" companyOrguId=").append(getCompanyOrguId()).append(" (").append(getOldCompanyOrguId()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" url=").append(getUrl()).append(" (").append(getOldUrl()).append(")");
        s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // These last three parts come from superclass state, not from fields of this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode() {
        // Folds the nine current fields into one int with multiplier 29, where a null field adds
        // 0; old_ values and superclass state are left out.
        int result = 1;
        // With every reference null and constant 0, the result is 29 to the ninth power, wrapped
        // by int overflow.
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((orgTypeId != null) ? orgTypeId.hashCode() : 0);
        result = 29 * result + ((companyOrguId != null) ? companyOrguId.hashCode() : 0);
        result = 29 * result + ((code != null) ? code.hashCode() : 0);
        result = 29 * result + ((name != null) ? name.hashCode() : 0);
        result = 29 * result + ((description != null) ? description.hashCode() : 0);
        result = 29 * result + ((url != null) ? url.hashCode() : 0);
        // constant is added as is, so DTOs equal in all else but holding constant 1 and 2 get
        // hashes that differ by 1.
        result = 29 * result + constant;
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * <p> This is the equality check, used to compare this entity
     * with another entity field by field.
     * </p><p>
     * The fields compared here are the same as those used by the
     * hashCode method, so that the results are consistent.
     * </p>
     * @param o The object to be compared to this one.
     * @return true if the entities are equivalent.
     */
    public boolean equals(Object o) {
        // The same instance is equal at once, without comparing any fields.
        if (this == o) return true;
        // instanceof lets a subclass, such as an extension class created through
        // ActivityTypeDTOHome, equal a plain ActivityTypeDTO that holds the same values; a null
        // argument returns false.
        if (!(o instanceof ActivityTypeDTO)) return false;

        ActivityTypeDTO activityTypeDTO = (ActivityTypeDTO) o;

        // Each reference field matches when both sides are null or when equals holds; the first
        // mismatch returns false.
        if (primaryKey != null ? !primaryKey.equals(activityTypeDTO.primaryKey) : activityTypeDTO.primaryKey != null) return false;
        if (orgTypeId != null ? !orgTypeId.equals(activityTypeDTO.orgTypeId) : activityTypeDTO.orgTypeId != null) return false;
        if (companyOrguId != null ? !companyOrguId.equals(activityTypeDTO.companyOrguId) : activityTypeDTO.companyOrguId != null) return false;
        if (code != null ? !code.equals(activityTypeDTO.code) : activityTypeDTO.code != null) return false;
        if (name != null ? !name.equals(activityTypeDTO.name) : activityTypeDTO.name != null) return false;
        if (description != null ? !description.equals(activityTypeDTO.description) : activityTypeDTO.description != null) return false;
        if (url != null ? !url.equals(activityTypeDTO.url) : activityTypeDTO.url != null) return false;
        if (constant != activityTypeDTO.constant) return false;
        // BigDecimal equality is scale-sensitive, so an lCount of 1.0 on one side and 1.00 on the
        // other makes the two DTOs unequal.
        if (lCount != null ? !lCount.equals(activityTypeDTO.lCount) : activityTypeDTO.lCount != null) return false;

        // All nine fields matched; the old_ values and the action, modified and persisted state
        // may still differ.
        return true;
    }
}
