/*
 * DeviceTypeDTO carries one device type record as pairs of fields: each current value has an old_
 * counterpart beside it. Every setter for a current value first passes the field's previous value
 * and the new value to setModified, inherited from PersistenceEntityImpl, and then assigns the
 * field. The setOld... methods only assign and never call setModified. Both key-like fields are
 * held as SimplePrimaryKey, so their setters cast. toString reports both current and old values,
 * while equals and hashCode use only the current fields.
 */
package com.cytelin.v21.star.persistence.devicetype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class DeviceTypeDTO extends PersistenceEntityImpl {

    /**
     * Exposed as PrimaryKey but stored as SimplePrimaryKey, so any other PrimaryKey implementation
     * passed to a setter fails the cast with ClassCastException.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields change only through their setOld... methods; nothing in this class copies
     * current values into them, so they stay null or 0 until a caller sets them.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String name;
    protected String old_name;
    protected BigDecimal tolerance;
    protected BigDecimal old_tolerance;
    protected SimplePrimaryKey validationCodeId;
    protected SimplePrimaryKey old_validationCodeId;
    protected String validationCodeCode;
    protected String old_validationCodeCode;
    protected String validationCodeDesc;
    protected String old_validationCodeDesc;
    /**
     * The int fields default to 0, so an unset value cannot be told apart from a real zero, unlike
     * the object fields, which default to null.
     */
    protected int validationCodeConstant;
    protected int old_validationCodeConstant;
    protected int numberOfHotKeys;
    protected int old_numberOfHotKeys;
    protected int numberOfRows;
    protected int old_numberOfRows;
    protected int numberOfColumns;
    protected int old_numberOfColumns;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    
    
    /**
     * Package-private, so code outside this package cannot construct it directly. BOException is
     * declared so it can propagate from the implicit PersistenceEntityImpl constructor call.
     */
    DeviceTypeDTO() throws BOException {}

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified runs before the cast and assignment. A non-SimplePrimaryKey argument
        // therefore reaches setModified first, then throws ClassCastException and leaves the field
        // unchanged.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Casts like setPrimaryKey but skips setModified, so setting the old key does not pass
        // through the modification tracking.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName() {
        return old_name;
    }

    public void setOldName(String name) {
        this.old_name = name;
    }

    public BigDecimal getTolerance() {
        return tolerance;
    }

    public void setTolerance(BigDecimal tolerance) {
        setModified(this.tolerance, tolerance);
        this.tolerance = tolerance;
    }

    public BigDecimal getOldTolerance() {
        return old_tolerance;
    }

    public void setOldTolerance(BigDecimal tolerance) {
        this.old_tolerance = tolerance;
    }

    public PrimaryKey getValidationCodeId() {
        return validationCodeId;
    }

    public void setValidationCodeId(PrimaryKey validationCodeId) {
        // Same order as setPrimaryKey: setModified sees the value before the cast to
        // SimplePrimaryKey can fail.
        setModified(this.validationCodeId, validationCodeId);
        this.validationCodeId = (SimplePrimaryKey) validationCodeId;
    }

    public PrimaryKey getOldValidationCodeId() {
        return old_validationCodeId;
    }

    public void setOldValidationCodeId(PrimaryKey validationCodeId) {
        this.old_validationCodeId = (SimplePrimaryKey) validationCodeId;
    }

    public String getValidationCodeCode() {
        return validationCodeCode;
    }

    public void setValidationCodeCode(String validationCodeCode) {
        setModified(this.validationCodeCode, validationCodeCode);
        this.validationCodeCode = validationCodeCode;
    }

    public String getOldValidationCodeCode() {
        return old_validationCodeCode;
    }

    public void setOldValidationCodeCode(String validationCodeCode) {
        this.old_validationCodeCode = validationCodeCode;
    }

    public String getValidationCodeDesc() {
        return validationCodeDesc;
    }

    public void setValidationCodeDesc(String validationCodeDesc) {
        setModified(this.validationCodeDesc, validationCodeDesc);
        this.validationCodeDesc = validationCodeDesc;
    }

    public String getOldValidationCodeDesc() {
        return old_validationCodeDesc;
    }

    public void setOldValidationCodeDesc(String validationCodeDesc) {
        this.old_validationCodeDesc = validationCodeDesc;
    }

    public int getValidationCodeConstant() {
        return validationCodeConstant;
    }

    public void setValidationCodeConstant(int validationCodeConstant) {
        // The int setters follow the same pattern and pass the previous and new ints to
        // setModified before assigning.
        setModified(this.validationCodeConstant, validationCodeConstant);
        this.validationCodeConstant = validationCodeConstant;
    }

    public int getOldValidationCodeConstant() {
        return old_validationCodeConstant;
    }

    public void setOldValidationCodeConstant(int validationCodeConstant) {
        this.old_validationCodeConstant = validationCodeConstant;
    }

    public int getNumberOfHotKeys() {
        return numberOfHotKeys;
    }

    public void setNumberOfHotKeys(int numberOfHotKeys) {
        setModified(this.numberOfHotKeys, numberOfHotKeys);
        this.numberOfHotKeys = numberOfHotKeys;
    }

    public int getOldNumberOfHotKeys() {
        return old_numberOfHotKeys;
    }

    public void setOldNumberOfHotKeys(int numberOfHotKeys) {
        this.old_numberOfHotKeys = numberOfHotKeys;
    }

    public int getNumberOfRows() {
        return numberOfRows;
    }

    public void setNumberOfRows(int numberOfRows) {
        setModified(this.numberOfRows, numberOfRows);
        this.numberOfRows = numberOfRows;
    }

    public int getOldNumberOfRows() {
        return old_numberOfRows;
    }

    public void setOldNumberOfRows(int numberOfRows) {
        this.old_numberOfRows = numberOfRows;
    }

    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    public void setNumberOfColumns(int numberOfColumns) {
        setModified(this.numberOfColumns, numberOfColumns);
        this.numberOfColumns = numberOfColumns;
    }

    public int getOldNumberOfColumns() {
        return old_numberOfColumns;
    }

    public void setOldNumberOfColumns(int numberOfColumns) {
        this.old_numberOfColumns = numberOfColumns;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    @Override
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

    @Override
    public String toString() {

        // Each field prints as "name=current (old)". StringBuffer.append writes nulls as "null",
        // so a fresh instance shows entries like " name=null (null)" and " numberOfRows=0 (0)".
        // The last three entries show state held by the base class.
        StringBuffer s = new StringBuffer("DeviceTypeDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).
            append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" name=").append(getName()).
            append(" (").append(getOldName()).append(")");
        s.append(" tolerance=").append(getTolerance()).
            append(" (").append(getOldTolerance()).append(")");
        s.append(" validationCodeId=").append(getValidationCodeId()).
            append(" (").append(getOldValidationCodeId()).append(")");
        s.append(" validationCodeCode=").append(getValidationCodeCode()).
            append(" (").append(getOldValidationCodeCode()).append(")");
        s.append(" validationCodeDesc=").append(getValidationCodeDesc()).
            append(" (").append(getOldValidationCodeDesc()).append(")");
        s.append(" validationCodeConstant=").append(getValidationCodeConstant()).
            append(" (").append(getOldValidationCodeConstant()).append(")");
        s.append(" numberOfHotKeys=").append(getNumberOfHotKeys()).
            append(" (").append(getOldNumberOfHotKeys()).append(")");
        s.append(" numberOfRows=").append(getNumberOfRows()).
            append(" (").append(getOldNumberOfRows()).append(")");
        s.append(" numberOfColumns=").append(getNumberOfColumns()).
            append(" (").append(getOldNumberOfColumns()).append(")");
        s.append(" lCount=").append(getLCount()).
            append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();

    }

    @Override
    public int hashCode() {

        // Folds each current field in with multiplier 29, counting null as 0; int arithmetic
        // overflow simply wraps. For example, with primaryKey null and a name whose hash is h, the
        // result after two steps is 29*(29*1+0)+h = 841+h. The old_ fields and base-class state
        // are left out, matching equals.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (tolerance != null ? tolerance.hashCode() : 0);
        result = 29 * result + (validationCodeId != null ? validationCodeId.hashCode() : 0);
        result = 29 * result + (validationCodeCode != null ? validationCodeCode.hashCode() : 0);
        result = 29 * result + (validationCodeDesc != null ? validationCodeDesc.hashCode() : 0);
        result = 29 * result + validationCodeConstant;
        result = 29 * result + numberOfHotKeys;
        result = 29 * result + numberOfRows;
        result = 29 * result + numberOfColumns;
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;

    }

    @Override
    public boolean equals(Object o) {

        // Identity short-circuit: the same instance is equal without comparing any fields.
        if (this == o)
            return true;
        // instanceof accepts subclasses and also returns false for null. The comparison then
        // covers only the fields declared here, so subclass fields do not affect the result.
        if (!(o instanceof DeviceTypeDTO)) {
            return false;
        }

        final DeviceTypeDTO deviceTypeDTO = (DeviceTypeDTO) o;

        // Each object field uses the same null-safe pattern: two nulls match, null against
        // non-null fails, and otherwise the field's equals decides.
        if (primaryKey != null ? !primaryKey.equals(deviceTypeDTO.primaryKey)
            : deviceTypeDTO.primaryKey != null) return false;
        if (name != null ? !name.equals(deviceTypeDTO.name) 
            : deviceTypeDTO.name != null) return false;
        // BigDecimal.equals also compares scale, so tolerances of 1.0 and 1.00 are not equal.
        // BigDecimal.hashCode is scale-sensitive as well, which keeps hashCode consistent with
        // this.
        if (tolerance != null ? !tolerance.equals(deviceTypeDTO.tolerance) 
            : deviceTypeDTO.tolerance != null) return false;
        if (validationCodeId != null ? !validationCodeId.equals(deviceTypeDTO.validationCodeId) 
            : deviceTypeDTO.validationCodeId != null) return false;
        if (validationCodeCode != null ? !validationCodeCode.equals(deviceTypeDTO.validationCodeCode) 
                : deviceTypeDTO.validationCodeCode != null) return false;
        if (validationCodeDesc != null ? !validationCodeDesc.equals(deviceTypeDTO.validationCodeDesc) 
                : deviceTypeDTO.validationCodeDesc != null) return false;
        // The primitive int fields are compared with != directly, with no null handling needed.
        if (validationCodeConstant != deviceTypeDTO.validationCodeConstant) return false;
        if (numberOfHotKeys != deviceTypeDTO.numberOfHotKeys) return false;
        if (numberOfRows != deviceTypeDTO.numberOfRows) return false;
        if (numberOfColumns != deviceTypeDTO.numberOfColumns) return false;
        // lCount is a BigDecimal, so the same scale-sensitive comparison as tolerance applies
        // here.
        if (lCount != null ? !lCount.equals(deviceTypeDTO.lCount) 
                : deviceTypeDTO.lCount != null) return false;
        // Reached only when every current field matches. Differences in the old_ fields or in
        // base-class state such as action or persisted status never make two instances unequal.
        return true;

    }

}
