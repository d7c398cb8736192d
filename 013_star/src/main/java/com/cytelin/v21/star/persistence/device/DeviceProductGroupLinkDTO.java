/*
 * Carries one product-group/device link as a current value and an old_ value for each of eight
 * fields: three keys, a BigDecimal count, and a code and a name string for each side.
 * Current-value setters pass the existing and new value to the base class's setModified before
 * storing the new one; old_ setters only store. toString shows every current/old pair plus
 * base-class state, while equals and hashCode consider only current values.
 */
package com.cytelin.v21.star.persistence.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class DeviceProductGroupLinkDTO extends PersistenceEntityImpl {
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    /**
     * productGroupId and deviceId are held as SimplePrimaryKey like primaryKey. Their setters
     * cast, so another PrimaryKey type throws ClassCastException, while null is accepted.
     */
    protected SimplePrimaryKey productGroupId;
    protected SimplePrimaryKey old_productGroupId;
    protected SimplePrimaryKey deviceId;
    protected SimplePrimaryKey old_deviceId;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected String productGroupCode;
    protected String old_productGroupCode;
    protected String productGroupName;
    protected String old_productGroupName;
    protected String deviceCode;
    protected String old_deviceCode;
    protected String deviceName;
    protected String old_deviceName;

    /**
     * Package-private, so code outside this package cannot construct it directly.
     */
    DeviceProductGroupLinkDTO() throws BOException {
        super();
    }

    // PrimaryKey
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }
    public void setPrimaryKey(PrimaryKey newValue) {
        // setModified is called before the field is overwritten, so it sees the value being
        // replaced; reversing the order would pass the new value as both arguments.
        setModified(primaryKey, newValue);
        this.primaryKey = (SimplePrimaryKey) newValue;
    }
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }
    public void setOldPrimaryKey(PrimaryKey newValue) {
        // Records the prior key without going through setModified.
        this.old_primaryKey = (SimplePrimaryKey) newValue;
    }

    // PrimaryKey
    public PrimaryKey getProductGroupId() {
        return productGroupId;
    }
    public void setProductGroupId(PrimaryKey newValue) {
        setModified(productGroupId, newValue);
        this.productGroupId = (SimplePrimaryKey) newValue;
    }
    public PrimaryKey getOldProductGroupId() {
        return old_productGroupId;
    }
    public void setOldProductGroupId(PrimaryKey newValue) {
        this.old_productGroupId = (SimplePrimaryKey) newValue;
    }

    // PrimaryKey
    public PrimaryKey getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(PrimaryKey newValue) {
        setModified(deviceId, newValue);
        this.deviceId = (SimplePrimaryKey) newValue;
    }
    public PrimaryKey getOldDeviceId() {
        return old_deviceId;
    }
    public void setOldDeviceId(PrimaryKey newValue) {
        this.old_deviceId = (SimplePrimaryKey) newValue;
    }

    // Domain
    public BigDecimal getLCount() {
        return lCount;
    }
    public void setLCount(BigDecimal newValue) {
        setModified(lCount, newValue);
        this.lCount = newValue;
    }
    public BigDecimal getOldLCount() {
        return old_lCount;
    }
    public void setOldLCount(BigDecimal newValue) {
        this.old_lCount = newValue;
    }

    // Domain
    public String getProductGroupCode() {
        return productGroupCode;
    }
    public void setProductGroupCode(String newValue) {
        setModified(productGroupCode, newValue);
        this.productGroupCode = newValue;
    }
    public String getOldProductGroupCode() {
        return old_productGroupCode;
    }
    public void setOldProductGroupCode(String newValue) {
        this.old_productGroupCode = newValue;
    }

    // Domain
    public String getProductGroupName() {
        return productGroupName;
    }
    public void setProductGroupName(String newValue) {
        setModified(productGroupName, newValue);
        this.productGroupName = newValue;
    }
    public String getOldProductGroupName() {
        return old_productGroupName;
    }
    public void setOldProductGroupName(String newValue) {
        this.old_productGroupName = newValue;
    }

    // Domain
    public String getDeviceCode() {
        return deviceCode;
    }
    public void setDeviceCode(String newValue) {
        setModified(deviceCode, newValue);
        this.deviceCode = newValue;
    }
    public String getOldDeviceCode() {
        return old_deviceCode;
    }
    public void setOldDeviceCode(String newValue) {
        this.old_deviceCode = newValue;
    }

    // Domain
    public String getDeviceName() {
        return deviceName;
    }
    public void setDeviceName(String newValue) {
        setModified(deviceName, newValue);
        this.deviceName = newValue;
    }
    public String getOldDeviceName() {
        return old_deviceName;
    }
    public void setOldDeviceName(String newValue) {
        this.old_deviceName = newValue;
    }

    /**
     * Produces "DeviceProductGroupLinkDTO primaryKey=<current> (<old>) productGroupId=..." for
     * each field in declaration order, then dtoAction, dtoModified and dtoPersisted from the base
     * class. Nulls print as "null".
     */
    public String toString() {
        StringBuffer s = new StringBuffer("DeviceProductGroupLinkDTO").append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")").append(" productGroupId=").append(getProductGroupId()).append(" (").append(getOldProductGroupId()).append(")").append(" deviceId=").append(getDeviceId()).append(" (").append(getOldDeviceId()).append(")").append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")").append(" productGroupCode=").append(getProductGroupCode()).append(" (").append(getOldProductGroupCode()).append(")").append(" productGroupName=").append(getProductGroupName()).append(" (").append(getOldProductGroupName()).append(")").append(" deviceCode=").append(getDeviceCode()).append(" (").append(getOldDeviceCode()).append(")").append(" deviceName=").append(getDeviceName()).append(" (").append(getOldDeviceName()).append(")").append(" dtoAction=").append(getAction()).append(" dtoModified=").append(isModified()).append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Starts at 1 and, for each of the eight current fields in order, multiplies by 29 and adds
     * the field's hash, or 0 for null. For example, a primaryKey hash of 7 and a null
     * productGroupId give 29*1+7=36, then 29*36+0=1044. Overflow wraps silently, which keeps the
     * hash consistent. Old values and base-class state are excluded, matching equals.
     */
    public int hashCode() {
        int result = 1;

        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productGroupId != null ? productGroupId.hashCode() : 0);
        result = 29 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (productGroupCode != null ? productGroupCode.hashCode() : 0);
        result = 29 * result + (productGroupName != null ? productGroupName.hashCode() : 0);
        result = 29 * result + (deviceCode != null ? deviceCode.hashCode() : 0);
        result = 29 * result + (deviceName != null ? deviceName.hashCode() : 0);
        return result;
    }

    /**
     * Checks the same eight current fields as hashCode and stops at the first difference. Two
     * nulls in a field count as equal, and old_ values are ignored.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Rejects null and objects of other types, but accepts subclass instances.
        if (!(o instanceof DeviceProductGroupLinkDTO)) {
            return false;
        }

        final DeviceProductGroupLinkDTO deviceProductGroupLinkDTO = (DeviceProductGroupLinkDTO) o;

        if (primaryKey != null ? !primaryKey.equals(deviceProductGroupLinkDTO.primaryKey) : deviceProductGroupLinkDTO.primaryKey != null) {
            return false;
        }

        if (productGroupId != null ? !productGroupId.equals(deviceProductGroupLinkDTO.productGroupId) : deviceProductGroupLinkDTO.productGroupId != null) {
            return false;
        }

        if (deviceId != null ? !deviceId.equals(deviceProductGroupLinkDTO.deviceId) : deviceProductGroupLinkDTO.deviceId != null) {
            return false;
        }

        // BigDecimal.equals compares scale too, so counts of 2.0 and 2.00 make the links unequal.
        if (lCount != null ? !lCount.equals(deviceProductGroupLinkDTO.lCount) : deviceProductGroupLinkDTO.lCount != null) {
            return false;
        }

        if (productGroupCode != null ? !productGroupCode.equals(deviceProductGroupLinkDTO.productGroupCode) : deviceProductGroupLinkDTO.productGroupCode != null) {
            return false;
        }

        if (productGroupName != null ? !productGroupName.equals(deviceProductGroupLinkDTO.productGroupName) : deviceProductGroupLinkDTO.productGroupName != null) {
            return false;
        }

        if (deviceCode != null ? !deviceCode.equals(deviceProductGroupLinkDTO.deviceCode) : deviceProductGroupLinkDTO.deviceCode != null) {
            return false;
        }

        if (deviceName != null ? !deviceName.equals(deviceProductGroupLinkDTO.deviceName) : deviceProductGroupLinkDTO.deviceName != null) {
            return false;
        }

        // Every current field matched; the objects may still differ in old_ values or in
        // base-class action and flags.
        return true;
    }
}
