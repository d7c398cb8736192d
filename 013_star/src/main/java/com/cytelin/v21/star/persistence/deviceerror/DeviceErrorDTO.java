/*
 * Holds one device-error row as seven values, each paired with an old copy taken when the row is
 * loaded, so the current and previous state can be told apart before the row is written back.
 * Setting a current value reports the previous and new value to the base class's setModified;
 * setting an old value does not. Equality and hashing use only the seven current values. The text
 * form shows each current value with its old value in brackets, together with the base class's
 * action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.deviceerror;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

public class DeviceErrorDTO extends PersistenceEntityImpl
{
    /**
     * Each current field has an old_ twin; createDTO in the database DAO fills both from the same
     * column, and getChangeXML writes them as separate elements.
     */
    protected java.util.Date errorDate;
    protected java.util.Date old_errorDate;

    protected SimplePrimaryKey device;
    protected SimplePrimaryKey old_device;

    protected String prefix;
    protected String old_prefix;

    protected String code;
    protected String old_code;

    protected String description;
    protected String old_description;

    protected java.math.BigDecimal lCount;
    protected java.math.BigDecimal old_lCount;

    protected String deviceName;
    protected String old_deviceName;

    /**
     * Package-visible, so code outside this package obtains instances through
     * DeviceErrorDTOHome.create, which may return a registered subclass.
     */
    DeviceErrorDTO() throws BOException
    {
    }

    public java.util.Date getErrorDate()
    {
        return errorDate;
    }

    public void setErrorDate(java.util.Date errorDate)
    {
        // The previous value must be read before the assignment below, otherwise setModified would
        // receive the new value twice.
        setModified(this.errorDate, errorDate);
        this.errorDate = errorDate;
    }

    public java.util.Date getOldErrorDate()
    {
        return old_errorDate;
    }

    /**
     * Old-value setters never call setModified, so they never change the DTO's modified state.
     */
    public void setOldErrorDate(java.util.Date errorDate)
    {
        this.old_errorDate = errorDate;
    }
    public PrimaryKey getDevice()
    {
        return device;
    }

    public void setDevice(PrimaryKey device)
    {
        setModified(this.device, device);
        // A key that is not a SimplePrimaryKey fails this cast with ClassCastException; null
        // passes through.
        this.device = (SimplePrimaryKey) device;
    }

    public PrimaryKey getOldDevice()
    {
        return old_device;
    }

    public void setOldDevice(PrimaryKey device)
    {
        this.old_device = (SimplePrimaryKey) device;
    }
    public java.lang.String getPrefix()
    {
        return prefix;
    }

    public void setPrefix(java.lang.String prefix)
    {
        setModified(this.prefix, prefix);
        this.prefix = prefix;
    }

    public java.lang.String getOldPrefix()
    {
        return old_prefix;
    }

    public void setOldPrefix(java.lang.String prefix)
    {
        this.old_prefix = prefix;
    }

    public java.lang.String getCode()
    {
        return code;
    }

    public void setCode(java.lang.String code)
    {
        setModified(this.code, code);
        this.code = code;
    }

    public java.lang.String getOldCode()
    {
        return old_code;
    }

    public void setOldCode(java.lang.String code)
    {
        this.old_code = code;
    }

    public java.lang.String getDescription()
    {
        return description;
    }

    public void setDescription(java.lang.String description)
    {
        setModified(this.description, description);
        this.description = description;
    }

    public java.lang.String getOldDescription()
    {
        return old_description;
    }

    public void setOldDescription(java.lang.String description)
    {
        this.old_description = description;
    }

    public java.math.BigDecimal getLCount()
    {
        return lCount;
    }

    @Override
    public void setLCount(java.math.BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public java.math.BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    public void setOldLCount(java.math.BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

    public java.lang.String getDeviceName()
    {
        return deviceName;
    }

    public void setDeviceName(java.lang.String deviceName)
    {
        setModified(this.deviceName, deviceName);
        this.deviceName = deviceName;
    }

    public java.lang.String getOldDeviceName()
    {
        return old_deviceName;
    }

    public void setOldDeviceName(java.lang.String deviceName)
    {
        this.old_deviceName = deviceName;
    }

    public String toString()
    {
        // Example: a field that is unchanged after loading prints as ' code=E12 (E12)', and a null
        // value prints as 'null'.
        StringBuffer s = new StringBuffer("DeviceErrorDTO");
        s.append(" errorDate=").append(getErrorDate()).append(" (").append(getOldErrorDate()).append(")");
        s.append(" device=").append(getDevice()).append(" (").append(getOldDevice()).append(")");
        s.append(" prefix=").append(getPrefix()).append(" (").append(getOldPrefix()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" deviceName=").append(getDeviceName()).append(" (").append(getOldDeviceName()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode() {
        // Combines the seven current values with multiplier 29, counting null as 0 and letting int
        // overflow wrap; with all seven null the result is 29^7 = 17249876309, which wraps to
        // 70007125.
        int result = 1;
        result = 29 * result + ((errorDate==null) ? 0 : errorDate.hashCode());
        result = 29 * result + ((device==null) ? 0 : device.hashCode());
        result = 29 * result + ((prefix==null) ? 0 : prefix.hashCode());
        result = 29 * result + ((code==null) ? 0 : code.hashCode());
        result = 29 * result + ((description==null) ? 0 : description.hashCode());
        result = 29 * result + ((lCount==null) ? 0 : lCount.hashCode());
        result = 29 * result + ((deviceName==null) ? 0 : deviceName.hashCode());
        return result;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof DeviceErrorDTO)) return false;

        final DeviceErrorDTO deviceErrorDTO = (DeviceErrorDTO) o;

        if (errorDate != null ? !errorDate.equals(deviceErrorDTO.errorDate) : deviceErrorDTO.errorDate != null) return false;
        if (device != null ? !device.equals(deviceErrorDTO.device) : deviceErrorDTO.device != null) return false;
        if (prefix != null ? !prefix.equals(deviceErrorDTO.prefix) : deviceErrorDTO.prefix != null) return false;
        if (code != null ? !code.equals(deviceErrorDTO.code) : deviceErrorDTO.code != null) return false;
        if (description != null ? !description.equals(deviceErrorDTO.description) : deviceErrorDTO.description != null) return false;
        if (lCount != null ? !lCount.equals(deviceErrorDTO.lCount) : deviceErrorDTO.lCount != null) return false;
        if (deviceName != null ? !deviceName.equals(deviceErrorDTO.deviceName) : deviceErrorDTO.deviceName != null) return false;

        return true;
    }

}
