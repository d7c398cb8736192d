/*
 * Holds one department record as paired fields: each current value has an old_ counterpart kept
 * beside it. Setters for current values first pass the value being replaced and the new value to
 * the inherited setModified, then assign, while the setOld* methods assign without that call.
 * Instances are built through DepartmentDTOHome.create, which reflectively instantiates this class
 * or a registered extension through the package-private constructor. Only the ten current values
 * take part in equals and hashCode; toString prints each current value beside its old one.
 */
package com.cytelin.v21.star.persistence.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class DepartmentDTO extends PersistenceEntityImpl
{

    /**
     * Typed as SimplePrimaryKey although accessors use PrimaryKey, so setPrimaryKey casts and
     * accepts only a SimplePrimaryKey or null; any other PrimaryKey type throws
     * ClassCastException.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields are written only by their setOld* methods, never by the current-value
     * setters, so they keep whatever a caller stored until explicitly replaced.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String code;
    protected String old_code;

    protected SimplePrimaryKey orguKey;
    protected SimplePrimaryKey old_orguKey;

    protected String name;
    protected String old_name;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    protected SimplePrimaryKey idStatusKey;
    protected SimplePrimaryKey old_idStatusKey;

    protected String orgUnitCode;
    protected String old_orgUnitCode;

    protected String orgUnitName;
    protected String old_orgUnitName;

    protected String statusCode;
    protected String old_statusCode;

    protected String statusName;
    protected String old_statusName;


    /**
     * Package-private, so outside this package instances come through DepartmentDTOHome.create;
     * the BOException comes from the superclass constructor.
     */
    DepartmentDTO() throws BOException
    {
        super();
    }

    @Override
    public PrimaryKey getPrimaryKey()
    {
    	return primaryKey;
    }

    public void setPrimaryKey(final PrimaryKey primaryKey)
    {
    	// setModified must run before the assignment: it is handed this.primaryKey while it still
    	// holds the outgoing key, and swapping the two lines would pass the new key twice.
    	setModified(this.primaryKey, primaryKey);
    	this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
    	return old_primaryKey;
    }

    /**
     * Unlike setPrimaryKey this does not call setModified, so storing an old value never affects
     * the modification state.
     */
    public void setOldPrimaryKey(final PrimaryKey primaryKey)
    {
    	this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(final String code)
    {
        setModified(this.code, code);
        this.code = code;
    }

    public String getOldCode()
    {
        return old_code;
    }

    public void setOldCode(final String code)
    {
        this.old_code = code;
    }

    public PrimaryKey getOrguKey()
    {
    	return orguKey;
    }

    /**
     * Same call-then-assign order as setPrimaryKey; the cast restricts the argument to
     * SimplePrimaryKey or null.
     */
    public void setOrguKey(final PrimaryKey orguKey)
    {
    	setModified(this.orguKey, orguKey);
    	this.orguKey = (SimplePrimaryKey) orguKey;
    }

    public PrimaryKey getOldOrguKey()
    {
    	return old_orguKey;
    }

    public void setOldOrguKey(final PrimaryKey orguKey)
    {
    	this.old_orguKey = (SimplePrimaryKey) orguKey;
    }

    public String getName()
    {
        return name;
    }

    public void setName(final String name)
    {
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName()
    {
        return old_name;
    }

    public void setOldName(final String name)
    {
        this.old_name = name;
    }

    public BigDecimal getLCount()
    {
        return lCount;
    }

    /**
     * Overrides a setLCount declared higher in the type hierarchy, so code holding only the
     * inherited type reaches this implementation and its setModified call.
     */
    @Override
    public void setLCount(final BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    public void setOldLCount(final BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

    public PrimaryKey getIdStatusKey()
    {
    	return idStatusKey;
    }

    /**
     * Follows the same pattern: setModified sees the old key, then the key is cast to
     * SimplePrimaryKey and stored.
     */
    public void setIdStatusKey(final PrimaryKey idStatusKey)
    {
    	setModified(this.idStatusKey, idStatusKey);
    	this.idStatusKey = (SimplePrimaryKey) idStatusKey;
    }

    public PrimaryKey getOldIdStatusKey()
    {
    	return old_idStatusKey;
    }

    public void setOldIdStatusKey(final PrimaryKey idStatusKey)
    {
    	this.old_idStatusKey = (SimplePrimaryKey) idStatusKey;
    }

    public String getOrgUnitCode()
    {
        return orgUnitCode;
    }

    public void setOrgUnitCode(final String orgUnitCode)
    {
        setModified(this.orgUnitCode, orgUnitCode);
        this.orgUnitCode = orgUnitCode;
    }

    public String getOldOrgUnitCode()
    {
        return old_orgUnitCode;
    }

    public void setOldOrgUnitCode(final String orgUnitCode)
    {
        this.old_orgUnitCode = orgUnitCode;
    }

    public String getOrgUnitName()
    {
        return orgUnitName;
    }

    public void setOrgUnitName(final String orgUnitName)
    {
        setModified(this.orgUnitName, orgUnitName);
        this.orgUnitName = orgUnitName;
    }

    public String getOldOrgUnitName()
    {
        return old_orgUnitName;
    }

    public void setOldOrgUnitName(final String orgUnitName)
    {
        this.old_orgUnitName = orgUnitName;
    }

    public String getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(final String statusCode)
    {
        setModified(this.statusCode, statusCode);
        this.statusCode = statusCode;
    }

    public String getOldStatusCode()
    {
        return old_statusCode;
    }

    public void setOldStatusCode(final String statusCode)
    {
        this.old_statusCode = statusCode;
    }

    public String getStatusName()
    {
        return statusName;
    }

    public void setStatusName(final String statusName)
    {
        setModified(this.statusName, statusName);
        this.statusName = statusName;
    }

    public String getOldStatusName()
    {
        return old_statusName;
    }

    public void setOldStatusName(final String statusName)
    {
        this.old_statusName = statusName;
    }

    @Override
    public String toString()
    {
        // Each field is printed as "name=current (old)", e.g. " code=A (B)" when code is "A" and
        // old_code is "B"; a null value is appended as the text null.
        final StringBuffer s = new StringBuffer("DepartmentDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" orguKey=").append(getOrguKey()).append(" (").append(getOldOrguKey()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" idStatusKey=").append(getIdStatusKey()).append(" (").append(getOldIdStatusKey()).append(")");
        s.append(" orgUnitCode=").append(getOrgUnitCode()).append(" (").append(getOldOrgUnitCode()).append(")");
        s.append(" orgUnitName=").append(getOrgUnitName()).append(" (").append(getOldOrgUnitName()).append(")");
        s.append(" statusCode=").append(getStatusCode()).append(" (").append(getOldStatusCode()).append(")");
        s.append(" statusName=").append(getStatusName()).append(" (").append(getOldStatusName()).append(")");
        // Action, modified and persisted flags come from the inherited state, so the string shows
        // the record's change state along with its values.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode()
    {
        // Combines the same ten fields that equals compares, keeping equal objects at equal hash
        // codes; each null field adds 0 before the next multiply by 29.
        int result = 1;

        // The running value is multiplied by 29 ten times, so it overflows int and wraps around by
        // ordinary int arithmetic.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (code != null ? code.hashCode() : 0);
        result = 29 * result + (orguKey != null ? orguKey.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (idStatusKey != null ? idStatusKey.hashCode() : 0);
        result = 29 * result + (orgUnitCode != null ? orgUnitCode.hashCode() : 0);
        result = 29 * result + (orgUnitName != null ? orgUnitName.hashCode() : 0);
        result = 29 * result + (statusCode != null ? statusCode.hashCode() : 0);
        result = 29 * result + (statusName != null ? statusName.hashCode() : 0);

        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // An instanceof test rather than a class comparison lets an extension instance created
        // through DepartmentDTOHome compare equal to a plain DepartmentDTO holding the same
        // values.
        if (!(o instanceof DepartmentDTO)) return false;

        final DepartmentDTO departmentDTO = (DepartmentDTO) o;

        // Each comparison treats two nulls as equal and a null against a non-null as different;
        // old_ values and the inherited flags are ignored, so two records differing only there are
        // equal.
        if (primaryKey != null ? !primaryKey.equals(departmentDTO.primaryKey) : departmentDTO.primaryKey != null) return false;
        if (code != null ? !code.equals(departmentDTO.code) : departmentDTO.code != null) return false;
        if (orguKey != null ? !orguKey.equals(departmentDTO.orguKey) : departmentDTO.orguKey != null) return false;
        if (name != null ? !name.equals(departmentDTO.name) : departmentDTO.name != null) return false;
        if (lCount != null ? !lCount.equals(departmentDTO.lCount) : departmentDTO.lCount != null) return false;
        if (idStatusKey != null ? !idStatusKey.equals(departmentDTO.idStatusKey) : departmentDTO.idStatusKey != null) return false;
        if (orgUnitCode != null ? !orgUnitCode.equals(departmentDTO.orgUnitCode) : departmentDTO.orgUnitCode != null) return false;
        if (orgUnitName != null ? !orgUnitName.equals(departmentDTO.orgUnitName) : departmentDTO.orgUnitName != null) return false;
        if (statusCode != null ? !statusCode.equals(departmentDTO.statusCode) : departmentDTO.statusCode != null) return false;
        if (statusName != null ? !statusName.equals(departmentDTO.statusName) : departmentDTO.statusName != null) return false;

        return true;
    }
}
