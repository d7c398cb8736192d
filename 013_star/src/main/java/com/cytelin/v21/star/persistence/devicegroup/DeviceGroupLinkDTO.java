/*
 * Holds one device-to-group link record, where each property has a current value and a separately
 * set old value. Current-value setters pass the existing and incoming value to setModified before
 * assigning, while the setOld* methods assign directly without that call. Key fields are typed as
 * PrimaryKey in the public methods but stored as SimplePrimaryKey. equals and hashCode look only
 * at the eight current values, and toString prints each one with its old value plus the superclass
 * action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Data transfer object class that uses the 'Simple' primary key type.
 */
public class DeviceGroupLinkDTO extends PersistenceEntityImpl {
    /**
     * Every property has a current field and an old_ field; only the current fields take part in
     * equals and hashCode, and only their setters call setModified.
     */
    protected SimplePrimaryKey primaryKey, old_primaryKey;
    protected SimplePrimaryKey deviceGroupId, old_deviceGroupId;
    protected SimplePrimaryKey deviceId, old_deviceId;
    protected BigDecimal lCount, old_lCount;
    protected String deviceGroupCode, old_deviceGroupCode;
    protected String deviceGroupDescription, old_deviceGroupDescription;
    protected String deviceCode, old_deviceCode;
    protected String deviceName, old_deviceName;

    // default constructor
    DeviceGroupLinkDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified is called before the assignment so it receives the value being replaced;
        // swapping the two lines would pass the new value twice.
        setModified(this.primaryKey, primaryKey);
        // A PrimaryKey of another implementation fails this cast with ClassCastException after
        // setModified has already run; null passes the cast.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Old values do not go through setModified, so setting them never triggers the superclass
        // call that the current-value setters make.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getDeviceGroupId() {
        return deviceGroupId;
    }

    public void setDeviceGroupId(PrimaryKey deviceGroupId) {
        setModified(this.deviceGroupId, deviceGroupId);
        // Same pattern as setPrimaryKey: setModified sees the prior key before it is overwritten,
        // then the cast requires a SimplePrimaryKey.
        this.deviceGroupId = (SimplePrimaryKey) deviceGroupId;
    }

    public PrimaryKey getOldDeviceGroupId() {
        return old_deviceGroupId;
    }

    public void setOldDeviceGroupId(PrimaryKey deviceGroupId) {
        old_deviceGroupId = (SimplePrimaryKey) deviceGroupId;
    }

    public PrimaryKey getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(PrimaryKey deviceId) {
        setModified(this.deviceId, deviceId);
        this.deviceId = (SimplePrimaryKey) deviceId;
    }

    public PrimaryKey getOldDeviceId() {
        return old_deviceId;
    }

    public void setOldDeviceId(PrimaryKey deviceId) {
        old_deviceId = (SimplePrimaryKey) deviceId;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        // BigDecimal needs no cast; setModified is again given the old and new value first.
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        old_lCount = lCount;
    }

    public String getDeviceGroupCode() {
        return deviceGroupCode;
    }

    /**
     * String properties follow the same order: setModified with the current and new text, then the
     * plain assignment.
     */
    public void setDeviceGroupCode(String deviceGroupCode) {
        setModified(this.deviceGroupCode, deviceGroupCode);
        this.deviceGroupCode = deviceGroupCode;
    }

    public String getOldDeviceGroupCode() {
        return old_deviceGroupCode;
    }

    public void setOldDeviceGroupCode(String deviceGroupCode) {
        old_deviceGroupCode = deviceGroupCode;
    }

    public String getDeviceGroupDescription() {
        return deviceGroupDescription;
    }

    public void setDeviceGroupDescription(String deviceGroupDescription) {
        setModified(this.deviceGroupDescription, deviceGroupDescription);
        this.deviceGroupDescription = deviceGroupDescription;
    }

    public String getOldDeviceGroupDescription() {
        return old_deviceGroupDescription;
    }

    public void setOldDeviceGroupDescription(String deviceGroupDescription) {
        old_deviceGroupDescription = deviceGroupDescription;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        setModified(this.deviceCode, deviceCode);
        this.deviceCode = deviceCode;
    }

    public String getOldDeviceCode() {
        return old_deviceCode;
    }

    public void setOldDeviceCode(String deviceCode) {
        old_deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        setModified(this.deviceName, deviceName);
        this.deviceName = deviceName;
    }

    public String getOldDeviceName() {
        return old_deviceName;
    }

    public void setOldDeviceName(String deviceName) {
        old_deviceName = deviceName;
    }

    /**
     * @return the property values as a string
     */
    public String toString() {
        // Each property prints as name=current (old), so an old value that was never set shows as
        // (null), since StringBuffer renders a null reference as the text null.
        StringBuffer s = new StringBuffer("DeviceGroupLinkDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" deviceGroupId=").append(getDeviceGroupId()).append(" (").append(getOldDeviceGroupId()).append(")");
        s.append(" deviceId=").append(getDeviceId()).append(" (").append(getOldDeviceId()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" deviceGroupCode=").append(getDeviceGroupCode()).append(" (").append(getOldDeviceGroupCode())
                .append(")");
        s.append(" deviceGroupDescription=").append(getDeviceGroupDescription()).append(" (").append(
                getOldDeviceGroupDescription()).append(")");
        s.append(" deviceCode=").append(getDeviceCode()).append(" (").append(getOldDeviceCode()).append(")");
        s.append(" deviceName=").append(getDeviceName()).append(" (").append(getOldDeviceName()).append(")");
        // The last three entries come from superclass state rather than from this class's fields.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * @return the hashcode of the properties
     */
    public int hashCode() {
        // Starts at 1 and folds in the eight current fields with multiplier 29, null counting as
        // 0; old_ fields and superclass flags are left out to match equals. With every field null
        // the result is 29^8 = 500246412961, which wraps in int arithmetic to 2030206625.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (deviceGroupId != null ? deviceGroupId.hashCode() : 0);
        result = 29 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (deviceGroupCode != null ? deviceGroupCode.hashCode() : 0);
        result = 29 * result + (deviceGroupDescription != null ? deviceGroupDescription.hashCode() : 0);
        result = 29 * result + (deviceCode != null ? deviceCode.hashCode() : 0);
        result = 29 * result + (deviceName != null ? deviceName.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Using instanceof rather than a getClass check lets an instance of a subclass compare
        // equal to a plain DeviceGroupLinkDTO with the same values.
        if (!(o instanceof DeviceGroupLinkDTO))
            return false;

        final DeviceGroupLinkDTO deviceGroupLinkDTO = (DeviceGroupLinkDTO) o;

        // Each field check treats two nulls as equal and a null against a non-null as unequal; the
        // old_ values and the action, modified and persisted state never affect the result.
        if (primaryKey != null ? !primaryKey.equals(deviceGroupLinkDTO.primaryKey)
                : deviceGroupLinkDTO.primaryKey != null)
            return false;
        if (deviceGroupId != null ? !deviceGroupId.equals(deviceGroupLinkDTO.deviceGroupId)
                : deviceGroupLinkDTO.deviceGroupId != null)
            return false;
        if (deviceId != null ? !deviceId.equals(deviceGroupLinkDTO.deviceId) : deviceGroupLinkDTO.deviceId != null)
            return false;
        if (lCount != null ? !lCount.equals(deviceGroupLinkDTO.lCount) : deviceGroupLinkDTO.lCount != null)
            return false;
        if (deviceGroupCode != null ? !deviceGroupCode.equals(deviceGroupLinkDTO.deviceGroupCode)
                : deviceGroupLinkDTO.deviceGroupCode != null)
            return false;
        if (deviceGroupDescription != null ? !deviceGroupDescription.equals(deviceGroupLinkDTO.deviceGroupDescription)
                : deviceGroupLinkDTO.deviceGroupDescription != null)
            return false;
        if (deviceCode != null ? !deviceCode.equals(deviceGroupLinkDTO.deviceCode)
                : deviceGroupLinkDTO.deviceCode != null)
            return false;
        if (deviceName != null ? !deviceName.equals(deviceGroupLinkDTO.deviceName)
                : deviceGroupLinkDTO.deviceName != null)
            return false;
        return true;
    }
}
