/*
 * Holds one validation type record as a persistence entity: a primary key, code, description,
 * system flag, access point key, token and description, an integer constant and an lCount value.
 * Each property has a current field and an old_ twin. Setting a current value reports the change
 * through the inherited setModified before storing it, while old_ values are stored without that
 * report. equals and hashCode use only the nine current fields, and toString prints current and
 * old values side by side with the entity's persistence state.
 */
package com.cytelin.v21.star.persistence.validationtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class ValidationTypeDTO extends PersistenceEntityImpl {


    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields hold a second copy of each property and are written only through the setOld
     * methods; nothing in this class copies current values into them.
     */
    protected SimplePrimaryKey old_primaryKey;


    protected String code;
    protected String old_code;


    protected String description;
    protected String old_description;


    protected boolean system;
    protected boolean old_system;


    /**
     * Stored as SimplePrimaryKey although the accessors take and return PrimaryKey, so only a
     * SimplePrimaryKey or null can be set.
     */
    protected SimplePrimaryKey accessPointId;
    protected SimplePrimaryKey old_accessPointId;


    protected String accessPointToken;
    protected String old_accessPointToken;


    protected String accessPointDesc;
    protected String old_accessPointDesc;


    protected int constant;
    protected int old_constant;


    protected BigDecimal lCount;
    protected BigDecimal old_lCount;


    /**
     * Package-private, so code outside this package gets instances through
     * ValidationTypeDTOHome.create rather than calling new directly.
     */
    ValidationTypeDTO() throws BOException {
    }

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey value) {
        // setModified receives the previous value and the new one, so it must run before the field
        // is overwritten; assigning first would pass the same value twice.
        setModified(primaryKey, value);
        primaryKey = (SimplePrimaryKey) value;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey value) {
        // There is no setModified call, so writing an old_ value never counts as a change to the
        // entity.
        old_primaryKey = (SimplePrimaryKey) value;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        setModified(code, value);
        code = value;
    }

    public String getOldCode() {
        return old_code;
    }

    public void setOldCode(String value) {
        old_code = value;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        setModified(description, value);
        description = value;
    }

    public String getOldDescription() {
        return old_description;
    }

    public void setOldDescription(String value) {
        old_description = value;
    }


    public boolean getSystem() {
        return system;
    }

    public void setSystem(boolean value) {
        setModified(system, value);
        system = value;
    }

    public boolean getOldSystem() {
        return old_system;
    }

    public void setOldSystem(boolean value) {
        old_system = value;
    }


    public PrimaryKey getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(PrimaryKey value) {
        setModified(accessPointId, value);
        accessPointId = (SimplePrimaryKey) value;
    }

    public PrimaryKey getOldAccessPointId() {
        return old_accessPointId;
    }

    public void setOldAccessPointId(PrimaryKey value) {
        old_accessPointId = (SimplePrimaryKey) value;
    }


    public String getAccessPointToken() {
        return accessPointToken;
    }

    public void setAccessPointToken(String value) {
        setModified(accessPointToken, value);
        accessPointToken = value;
    }

    public String getOldAccessPointToken() {
        return old_accessPointToken;
    }

    public void setOldAccessPointToken(String value) {
        old_accessPointToken = value;
    }


    public String getAccessPointDesc() {
        return accessPointDesc;
    }

    public void setAccessPointDesc(String value) {
        setModified(accessPointDesc, value);
        accessPointDesc = value;
    }

    public String getOldAccessPointDesc() {
        return old_accessPointDesc;
    }

    public void setOldAccessPointDesc(String value) {
        old_accessPointDesc = value;
    }


    public int getConstant() {
        return constant;
    }

    public void setConstant(int value) {
        setModified(constant, value);
        constant = value;
    }

    public int getOldConstant() {
        return old_constant;
    }

    public void setOldConstant(int value) {
        old_constant = value;
    }


    public BigDecimal getLCount() {
        return lCount;
    }

    @Override
    public void setLCount(BigDecimal value) {
        setModified(lCount, value);
        lCount = value;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal value) {
        old_lCount = value;
    }


    @Override
    public String toString() {
        // Each property appears as name=current (old), for example code=ABC (null) when no old
        // code was recorded; null references print as null.
        StringBuffer s = new StringBuffer("ValidationTypeDTO");
        s.append(" primaryKey=").append(getPrimaryKey())
                .append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" code=").append(getCode())
                .append(" (").append(getOldCode()).append(")");
        s.append(" description=").append(getDescription())
                .append(" (").append(getOldDescription()).append(")");
        s.append(" system=").append(getSystem())
                .append(" (").append(getOldSystem()).append(")");
        s.append(" accessPointId=").append(getAccessPointId())
                .append(" (").append(getOldAccessPointId()).append(")");
        s.append(" accessPointToken=").append(getAccessPointToken())
                .append(" (").append(getOldAccessPointToken()).append(")");
        s.append(" accessPointDesc=").append(getAccessPointDesc())
                .append(" (").append(getOldAccessPointDesc()).append(")");
        s.append(" constant=").append(getConstant())
                .append(" (").append(getOldConstant()).append(")");
        s.append(" lCount=").append(getLCount())
                .append(" (").append(getOldLCount()).append(")");

        // Action, modified and persisted come from PersistenceEntityImpl and take no part in
        // equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }


    @Override
    public int hashCode() {
        // Folds the nine current fields in declaration order with multiplier 29, counting a null
        // as 0 and system as 1 or 0; int overflow wraps silently. With every reference null,
        // system false and constant 0, the result is 29 to the ninth power wrapped to int.
        int result = 1;

        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((code != null) ? code.hashCode() : 0);
        result = 29 * result + ((description != null) ? description.hashCode() : 0);
        result = 29 * result + (system ? 1 : 0);
        result = 29 * result + ((accessPointId != null) ? accessPointId.hashCode() : 0);
        result = 29 * result + ((accessPointToken != null) ? accessPointToken.hashCode() : 0);
        result = 29 * result + ((accessPointDesc != null) ? accessPointDesc.hashCode() : 0);
        result = 29 * result + constant;
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof admits subclasses, so an extension class from DTOHome can equal a plain
        // ValidationTypeDTO that holds the same values.
        if (!(o instanceof ValidationTypeDTO)) return false;

        final ValidationTypeDTO validationTypeDTO = (ValidationTypeDTO) o;


        // Fields are compared in the same set that hashCode uses, which keeps the hashes of equal
        // objects equal; old_ values and persistence state are ignored.
        if (primaryKey != null ? !primaryKey.equals(validationTypeDTO.primaryKey) : validationTypeDTO.primaryKey != null) return false;
        if (code != null ? !code.equals(validationTypeDTO.code) : validationTypeDTO.code != null) return false;
        if (description != null ? !description.equals(validationTypeDTO.description) : validationTypeDTO.description != null) return false;
        if (system != validationTypeDTO.system) return false;
        if (accessPointId != null ? !accessPointId.equals(validationTypeDTO.accessPointId) : validationTypeDTO.accessPointId != null)
            return false;
        if (accessPointToken != null ? !accessPointToken.equals(validationTypeDTO.accessPointToken) : validationTypeDTO.accessPointToken != null)
            return false;
        if (accessPointDesc != null ? !accessPointDesc.equals(validationTypeDTO.accessPointDesc) : validationTypeDTO.accessPointDesc != null)
            return false;
        if (constant != validationTypeDTO.constant) return false;
        if (lCount != null ? !lCount.equals(validationTypeDTO.lCount) : validationTypeDTO.lCount != null) return false;

        return true;
    }


}
