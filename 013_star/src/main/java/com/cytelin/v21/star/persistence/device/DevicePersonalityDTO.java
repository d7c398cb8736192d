/*
 * Carries one device personality record as a current value and an old_ value for each of eleven
 * fields. Each current-value setter first passes the field's existing and new value to the base
 * class's setModified and then stores the new one; the old_ setters only store. toString prints
 * every current/old pair plus the base-class action, modified and persisted state, while equals
 * and hashCode use only the current values. DevicePersonalityDTOHome.create builds instances
 * reflectively, which the package-private constructor allows from inside this package.
 */
package com.cytelin.v21.star.persistence.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class DevicePersonalityDTO extends PersistenceEntityImpl {
    /**
     * Key fields are declared as SimplePrimaryKey but exposed as PrimaryKey. Their setters cast,
     * so another PrimaryKey type throws ClassCastException, while null passes the cast.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields hold prior values; none of them takes part in equals or hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String code;
    protected String old_code;
    protected String name;
    protected String old_name;
    protected String appVersion;
    protected String old_appVersion;
    protected boolean printReceipt;
    protected boolean old_printReceipt;
    protected boolean singleLine;
    protected boolean old_singleLine;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected SimplePrimaryKey hotKeyPanelGroup;
    protected SimplePrimaryKey old_hotKeyPanelGroup;
    protected String deviceTypeName;
    protected String old_deviceTypeName;
    protected String posAppVersion;
    protected String old_posAppVersion;
    protected BigDecimal rcptFromVal;
    protected BigDecimal old_rcptFromVal;

    /**
     * Package-private, so code outside this package cannot call it directly and goes through
     * DevicePersonalityDTOHome.create instead.
     */
    DevicePersonalityDTO() throws BOException {
        super();
    }

    // PrimaryKey
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }
    public void setPrimaryKey(PrimaryKey newValue) {
        // setModified runs before the assignment, so it receives the value being replaced;
        // swapping the two lines would hand it the new value twice.
        setModified(primaryKey, newValue);
        this.primaryKey = (SimplePrimaryKey) newValue;
    }
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }
    public void setOldPrimaryKey(PrimaryKey newValue) {
        // Stores the prior key without going through setModified, unlike setPrimaryKey.
        this.old_primaryKey = (SimplePrimaryKey) newValue;
    }

    // Domain
    public String getCode() {
        return code;
    }
    public void setCode(String newValue) {
        setModified(code, newValue);
        this.code = newValue;
    }
    public String getOldCode() {
        return old_code;
    }
    public void setOldCode(String newValue) {
        this.old_code = newValue;
    }

    // Domain
    public String getName() {
        return name;
    }
    public void setName(String newValue) {
        setModified(name, newValue);
        this.name = newValue;
    }
    public String getOldName() {
        return old_name;
    }
    public void setOldName(String newValue) {
        this.old_name = newValue;
    }

    // Domain
    public String getAppVersion() {
        return appVersion;
    }
    public void setAppVersion(String newValue) {
        setModified(appVersion, newValue);
        this.appVersion = newValue;
    }
    public String getOldAppVersion() {
        return old_appVersion;
    }
    public void setOldAppVersion(String newValue) {
        this.old_appVersion = newValue;
    }

    // Domain
    public boolean getPrintReceipt() {
        return printReceipt;
    }
    public void setPrintReceipt(boolean newValue) {
        setModified(printReceipt, newValue);
        this.printReceipt = newValue;
    }
    public boolean getOldPrintReceipt() {
        return old_printReceipt;
    }
    public void setOldPrintReceipt(boolean newValue) {
        this.old_printReceipt = newValue;
    }

    // Domain
    public boolean getSingleLine() {
        return singleLine;
    }
    public void setSingleLine(boolean newValue) {
        setModified(singleLine, newValue);
        this.singleLine = newValue;
    }
    public boolean getOldSingleLine() {
        return old_singleLine;
    }
    public void setOldSingleLine(boolean newValue) {
        this.old_singleLine = newValue;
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
    public PrimaryKey getHotKeyPanelGroup() {
        return hotKeyPanelGroup;
    }
    public void setHotKeyPanelGroup(PrimaryKey newValue) {
        setModified(hotKeyPanelGroup, newValue);
        this.hotKeyPanelGroup = (SimplePrimaryKey) newValue;
    }
    public PrimaryKey getOldHotKeyPanelGroup() {
        return old_hotKeyPanelGroup;
    }
    public void setOldHotKeyPanelGroup(PrimaryKey newValue) {
        // The old key setter casts as well, so an old value of another PrimaryKey type fails here
        // too.
        this.old_hotKeyPanelGroup = (SimplePrimaryKey) newValue;
    }

    // Domain
    public String getDeviceTypeName() {
        return deviceTypeName;
    }
    public void setDeviceTypeName(String newValue) {
        setModified(deviceTypeName, newValue);
        this.deviceTypeName = newValue;
    }
    public String getOldDeviceTypeName() {
        return old_deviceTypeName;
    }
    public void setOldDeviceTypeName(String newValue) {
        this.old_deviceTypeName = newValue;
    }

    // Domain
    public String getPosAppVersion() {
        return posAppVersion;
    }
    public void setPosAppVersion(String newValue) {
        setModified(posAppVersion, newValue);
        this.posAppVersion = newValue;
    }
    public String getOldPosAppVersion() {
        return old_posAppVersion;
    }
    public void setOldPosAppVersion(String newValue) {
        this.old_posAppVersion = newValue;
    }

    // Domain
    public BigDecimal getRcptFromVal() {
        return rcptFromVal;
    }
    public void setRcptFromVal(BigDecimal newValue) {
        setModified(rcptFromVal, newValue);
        this.rcptFromVal = newValue;
    }
    public BigDecimal getOldRcptFromVal() {
        return old_rcptFromVal;
    }
    public void setOldRcptFromVal(BigDecimal newValue) {
        this.old_rcptFromVal = newValue;
    }

    /**
     * Builds "DevicePersonalityDTO primaryKey=<current> (<old>) code=<current> (<old>) ..." in
     * field declaration order, then dtoAction, dtoModified and dtoPersisted from the base class. A
     * null value prints as "null" through StringBuffer.append.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("DevicePersonalityDTO").append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")").append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")").append(" name=").append(getName()).append(" (").append(getOldName()).append(")").append(" appVersion=").append(getAppVersion()).append(" (").append(getOldAppVersion()).append(")").append(" printReceipt=").append(getPrintReceipt()).append(" (").append(getOldPrintReceipt()).append(")").append(" singleLine=").append(getSingleLine()).append(" (").append(getOldSingleLine()).append(")").append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")").append(" hotKeyPanelGroup=").append(getHotKeyPanelGroup()).append(" (").append(getOldHotKeyPanelGroup()).append(")").append(" deviceTypeName=").append(getDeviceTypeName()).append(" (").append(getOldDeviceTypeName()).append(")").append(" posAppVersion=").append(getPosAppVersion()).append(" (").append(getOldPosAppVersion()).append(")").append(" rcptFromVal=").append(getRcptFromVal()).append(" (").append(getOldRcptFromVal()).append(")").append(" dtoAction=").append(getAction()).append(" dtoModified=").append(isModified()).append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Folds the eleven current values into one int, starting from 1 and multiplying by 29 at each
     * step. A null field adds 0. For example, a primaryKey hash of 5 followed by a null code gives
     * 29*1+5=34, then 29*34+0=986. The int arithmetic may overflow and wrap, which still yields a
     * consistent hash. Old values and base-class state are left out, matching equals. The hash
     * changes whenever a setter changes one of these fields.
     */
    public int hashCode() {
        int result = 1;

        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (code != null ? code.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (appVersion != null ? appVersion.hashCode() : 0);
        // A boolean adds 1 when true and 0 when false.
        result = 29 * result + (printReceipt ? 1 : 0);
        result = 29 * result + (singleLine ? 1 : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (hotKeyPanelGroup != null ? hotKeyPanelGroup.hashCode() : 0);
        result = 29 * result + (deviceTypeName != null ? deviceTypeName.hashCode() : 0);
        result = 29 * result + (posAppVersion != null ? posAppVersion.hashCode() : 0);
        result = 29 * result + (rcptFromVal != null ? rcptFromVal.hashCode() : 0);
        return result;
    }

    /**
     * Compares the same eleven current fields as hashCode, in the same order, and returns false at
     * the first mismatch. Two nulls in the same field count as equal.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // instanceof rejects null and accepts subclass instances as well as this class.
        if (!(o instanceof DevicePersonalityDTO)) {
            return false;
        }

        final DevicePersonalityDTO devicePersonalityDTO = (DevicePersonalityDTO) o;

        if (primaryKey != null ? !primaryKey.equals(devicePersonalityDTO.primaryKey) : devicePersonalityDTO.primaryKey != null) {
            return false;
        }

        if (code != null ? !code.equals(devicePersonalityDTO.code) : devicePersonalityDTO.code != null) {
            return false;
        }

        if (name != null ? !name.equals(devicePersonalityDTO.name) : devicePersonalityDTO.name != null) {
            return false;
        }

        if (appVersion != null ? !appVersion.equals(devicePersonalityDTO.appVersion) : devicePersonalityDTO.appVersion != null) {
            return false;
        }

        if (printReceipt != devicePersonalityDTO.printReceipt) {
            return false;
        }

        if (singleLine != devicePersonalityDTO.singleLine) {
            return false;
        }

        // BigDecimal.equals also compares scale, so an lCount of 1.0 against 1.00 makes the
        // objects unequal although the numbers match; the same holds for rcptFromVal below.
        if (lCount != null ? !lCount.equals(devicePersonalityDTO.lCount) : devicePersonalityDTO.lCount != null) {
            return false;
        }

        if (hotKeyPanelGroup != null ? !hotKeyPanelGroup.equals(devicePersonalityDTO.hotKeyPanelGroup) : devicePersonalityDTO.hotKeyPanelGroup != null) {
            return false;
        }

        if (deviceTypeName != null ? !deviceTypeName.equals(devicePersonalityDTO.deviceTypeName) : devicePersonalityDTO.deviceTypeName != null) {
            return false;
        }

        if (posAppVersion != null ? !posAppVersion.equals(devicePersonalityDTO.posAppVersion) : devicePersonalityDTO.posAppVersion != null) {
            return false;
        }

        if (rcptFromVal != null ? !rcptFromVal.equals(devicePersonalityDTO.rcptFromVal) : devicePersonalityDTO.rcptFromVal != null) {
            return false;
        }

        // Reached only when all eleven current fields match; old_ values and base-class flags may
        // still differ.
        return true;
    }
}
