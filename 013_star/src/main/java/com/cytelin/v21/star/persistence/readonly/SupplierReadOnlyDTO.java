/*
 * Holds one supplier row as a set of current values plus a parallel set of old_ values. Each
 * current-value setter passes the previous value and the incoming value to the inherited
 * setModified before it overwrites the field. The old-value setters only store and never call
 * setModified. toString prints every current/old pair plus the inherited action, modified and
 * persisted state. equals and hashCode look at current values only.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Extends PersistenceEntityImpl, which supplies the setModified, getAction, isModified and
 * isPersisted calls used below.
 */
public class SupplierReadOnlyDTO extends PersistenceEntityImpl {

    /**
     * Every field comes as a pair: the plain one is the current value, and the old_ one is written
     * only by its setOld… method. Booleans start false, ints start at 0 and references start null
     * until set.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected String supplierCode;
    protected String old_supplierCode;
    protected String supplierName;
    protected String old_supplierName;
    /**
     * The key fields are stored as SimplePrimaryKey although their accessors expose PrimaryKey, so
     * each setter narrows with a cast.
     */
    protected SimplePrimaryKey valcIdStatus;
    protected SimplePrimaryKey old_valcIdStatus;
    protected SimplePrimaryKey valcIdType;
    protected SimplePrimaryKey old_valcIdType;
    protected BigDecimal leadTime;
    protected BigDecimal old_leadTime;
    /**
     * Fourteen independent weekday flags follow, seven for delivery and seven for transmission,
     * each with its old_ twin.
     */
    protected boolean deliveryMonday;
    protected boolean old_deliveryMonday;
    protected boolean deliveryTuesday;
    protected boolean old_deliveryTuesday;
    protected boolean deliveryWednesday;
    protected boolean old_deliveryWednesday;
    protected boolean deliveryThursday;
    protected boolean old_deliveryThursday;
    protected boolean deliveryFriday;
    protected boolean old_deliveryFriday;
    protected boolean deliverySaturday;
    protected boolean old_deliverySaturday;
    protected boolean deliverySunday;
    protected boolean old_deliverySunday;
    protected boolean transmissionMonday;
    protected boolean old_transmissionMonday;
    protected boolean transmissionTuesday;
    protected boolean old_transmissionTuesday;
    protected boolean transmissionWednesday;
    protected boolean old_transmissionWednesday;
    protected boolean transmissionThursday;
    protected boolean old_transmissionThursday;
    protected boolean transmissionFriday;
    protected boolean old_transmissionFriday;
    protected boolean transmissionSaturday;
    protected boolean old_transmissionSaturday;
    protected boolean transmissionSunday;
    protected boolean old_transmissionSunday;
    protected BigDecimal maxDays;
    protected BigDecimal old_maxDays;
    /**
     * Both int constants are plain values with no range check; hashCode adds them directly, so
     * negative values are accepted.
     */
    protected int typeConstant;
    protected int old_typeConstant;
    protected int statusConstant;
    protected int old_statusConstant;

    /**
     * Package-private, so code outside this package cannot call it directly;
     * SupplierReadOnlyDTOHome.create reaches it through reflection. The body is empty, so every
     * field keeps its default.
     */
    SupplierReadOnlyDTO()
            throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified must run before the assignment because it is handed the value about to be
     * replaced. The cast then narrows to SimplePrimaryKey: a different PrimaryKey implementation
     * throws ClassCastException, while null passes through.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Bypasses setModified and only records the value; it uses the same cast rule as
     * setPrimaryKey.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * Same order as every current-value setter: report the old and new values to setModified, then
     * overwrite. Null is stored as given.
     */
    public void setSupplierCode(String supplierCode) {
        setModified(this.supplierCode, supplierCode);
        this.supplierCode = supplierCode;
    }

    public String getOldSupplierCode() {
        return old_supplierCode;
    }

    /**
     * The parameter is named like the current field, but the method writes only old_supplierCode.
     */
    public void setOldSupplierCode(String supplierCode) {
        this.old_supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        setModified(this.supplierName, supplierName);
        this.supplierName = supplierName;
    }

    public String getOldSupplierName() {
        return old_supplierName;
    }

    public void setOldSupplierName(String supplierName) {
        this.old_supplierName = supplierName;
    }

    public PrimaryKey getValcIdStatus() {
        return valcIdStatus;
    }

    /**
     * The cast means only SimplePrimaryKey instances or null can be stored; valcIdStatus and
     * statusConstant are set independently and nothing here keeps them consistent.
     */
    public void setValcIdStatus(PrimaryKey valcIdStatus) {
        setModified(this.valcIdStatus, valcIdStatus);
        this.valcIdStatus = (SimplePrimaryKey) valcIdStatus;
    }

    public PrimaryKey getOldValcIdStatus() {
        return old_valcIdStatus;
    }

    public void setOldValcIdStatus(PrimaryKey valcIdStatus) {
        this.old_valcIdStatus = (SimplePrimaryKey) valcIdStatus;
    }

    public PrimaryKey getValcIdType() {
        return valcIdType;
    }

    /**
     * Same report-then-cast order as setPrimaryKey.
     */
    public void setValcIdType(PrimaryKey valcIdType) {
        setModified(this.valcIdType, valcIdType);
        this.valcIdType = (SimplePrimaryKey) valcIdType;
    }

    public PrimaryKey getOldValcIdType() {
        return old_valcIdType;
    }

    public void setOldValcIdType(PrimaryKey valcIdType) {
        this.old_valcIdType = (SimplePrimaryKey) valcIdType;
    }

    public BigDecimal getLeadTime() {
        return leadTime;
    }

    /**
     * Stores the reference handed in, with no scale, sign or null check.
     */
    public void setLeadTime(BigDecimal leadTime) {
        setModified(this.leadTime, leadTime);
        this.leadTime = leadTime;
    }

    public BigDecimal getOldLeadTime() {
        return old_leadTime;
    }

    public void setOldLeadTime(BigDecimal leadTime) {
        this.old_leadTime = leadTime;
    }

    public boolean getDeliveryMonday() {
        return deliveryMonday;
    }

    /**
     * The boolean setters keep the same order, so setModified sees the previous flag before it is
     * replaced.
     */
    public void setDeliveryMonday(boolean deliveryMonday) {
        setModified(this.deliveryMonday, deliveryMonday);
        this.deliveryMonday = deliveryMonday;
    }

    public boolean getOldDeliveryMonday() {
        return old_deliveryMonday;
    }

    /**
     * Writing the old flag leaves the current flag and setModified untouched.
     */
    public void setOldDeliveryMonday(boolean deliveryMonday) {
        this.old_deliveryMonday = deliveryMonday;
    }

    public boolean getDeliveryTuesday() {
        return deliveryTuesday;
    }

    public void setDeliveryTuesday(boolean deliveryTuesday) {
        setModified(this.deliveryTuesday, deliveryTuesday);
        this.deliveryTuesday = deliveryTuesday;
    }

    public boolean getOldDeliveryTuesday() {
        return old_deliveryTuesday;
    }

    public void setOldDeliveryTuesday(boolean deliveryTuesday) {
        this.old_deliveryTuesday = deliveryTuesday;
    }

    public boolean getDeliveryWednesday() {
        return deliveryWednesday;
    }

    public void setDeliveryWednesday(boolean deliveryWednesday) {
        setModified(this.deliveryWednesday, deliveryWednesday);
        this.deliveryWednesday = deliveryWednesday;
    }

    public boolean getOldDeliveryWednesday() {
        return old_deliveryWednesday;
    }

    public void setOldDeliveryWednesday(boolean deliveryWednesday) {
        this.old_deliveryWednesday = deliveryWednesday;
    }

    public boolean getDeliveryThursday() {
        return deliveryThursday;
    }

    public void setDeliveryThursday(boolean deliveryThursday) {
        setModified(this.deliveryThursday, deliveryThursday);
        this.deliveryThursday = deliveryThursday;
    }

    public boolean getOldDeliveryThursday() {
        return old_deliveryThursday;
    }

    public void setOldDeliveryThursday(boolean deliveryThursday) {
        this.old_deliveryThursday = deliveryThursday;
    }

    public boolean getDeliveryFriday() {
        return deliveryFriday;
    }

    public void setDeliveryFriday(boolean deliveryFriday) {
        setModified(this.deliveryFriday, deliveryFriday);
        this.deliveryFriday = deliveryFriday;
    }

    public boolean getOldDeliveryFriday() {
        return old_deliveryFriday;
    }

    public void setOldDeliveryFriday(boolean deliveryFriday) {
        this.old_deliveryFriday = deliveryFriday;
    }

    public boolean getDeliverySaturday() {
        return deliverySaturday;
    }

    public void setDeliverySaturday(boolean deliverySaturday) {
        setModified(this.deliverySaturday, deliverySaturday);
        this.deliverySaturday = deliverySaturday;
    }

    public boolean getOldDeliverySaturday() {
        return old_deliverySaturday;
    }

    public void setOldDeliverySaturday(boolean deliverySaturday) {
        this.old_deliverySaturday = deliverySaturday;
    }

    public boolean getDeliverySunday() {
        return deliverySunday;
    }

    public void setDeliverySunday(boolean deliverySunday) {
        setModified(this.deliverySunday, deliverySunday);
        this.deliverySunday = deliverySunday;
    }

    public boolean getOldDeliverySunday() {
        return old_deliverySunday;
    }

    public void setOldDeliverySunday(boolean deliverySunday) {
        this.old_deliverySunday = deliverySunday;
    }

    public boolean getTransmissionMonday() {
        return transmissionMonday;
    }

    /**
     * Transmission flags are separate from the delivery flags for the same day; setting one never
     * changes the other.
     */
    public void setTransmissionMonday(boolean transmissionMonday) {
        setModified(this.transmissionMonday, transmissionMonday);
        this.transmissionMonday = transmissionMonday;
    }

    public boolean getOldTransmissionMonday() {
        return old_transmissionMonday;
    }

    public void setOldTransmissionMonday(boolean transmissionMonday) {
        this.old_transmissionMonday = transmissionMonday;
    }

    public boolean getTransmissionTuesday() {
        return transmissionTuesday;
    }

    public void setTransmissionTuesday(boolean transmissionTuesday) {
        setModified(this.transmissionTuesday, transmissionTuesday);
        this.transmissionTuesday = transmissionTuesday;
    }

    public boolean getOldTransmissionTuesday() {
        return old_transmissionTuesday;
    }

    public void setOldTransmissionTuesday(boolean transmissionTuesday) {
        this.old_transmissionTuesday = transmissionTuesday;
    }

    public boolean getTransmissionWednesday() {
        return transmissionWednesday;
    }

    public void setTransmissionWednesday(boolean transmissionWednesday) {
        setModified(this.transmissionWednesday, transmissionWednesday);
        this.transmissionWednesday = transmissionWednesday;
    }

    public boolean getOldTransmissionWednesday() {
        return old_transmissionWednesday;
    }

    public void setOldTransmissionWednesday(boolean transmissionWednesday) {
        this.old_transmissionWednesday = transmissionWednesday;
    }

    public boolean getTransmissionThursday() {
        return transmissionThursday;
    }

    public void setTransmissionThursday(boolean transmissionThursday) {
        setModified(this.transmissionThursday, transmissionThursday);
        this.transmissionThursday = transmissionThursday;
    }

    public boolean getOldTransmissionThursday() {
        return old_transmissionThursday;
    }

    public void setOldTransmissionThursday(boolean transmissionThursday) {
        this.old_transmissionThursday = transmissionThursday;
    }

    public boolean getTransmissionFriday() {
        return transmissionFriday;
    }

    public void setTransmissionFriday(boolean transmissionFriday) {
        setModified(this.transmissionFriday, transmissionFriday);
        this.transmissionFriday = transmissionFriday;
    }

    public boolean getOldTransmissionFriday() {
        return old_transmissionFriday;
    }

    public void setOldTransmissionFriday(boolean transmissionFriday) {
        this.old_transmissionFriday = transmissionFriday;
    }

    public boolean getTransmissionSaturday() {
        return transmissionSaturday;
    }

    public void setTransmissionSaturday(boolean transmissionSaturday) {
        setModified(this.transmissionSaturday, transmissionSaturday);
        this.transmissionSaturday = transmissionSaturday;
    }

    public boolean getOldTransmissionSaturday() {
        return old_transmissionSaturday;
    }

    public void setOldTransmissionSaturday(boolean transmissionSaturday) {
        this.old_transmissionSaturday = transmissionSaturday;
    }

    public boolean getTransmissionSunday() {
        return transmissionSunday;
    }

    public void setTransmissionSunday(boolean transmissionSunday) {
        setModified(this.transmissionSunday, transmissionSunday);
        this.transmissionSunday = transmissionSunday;
    }

    public boolean getOldTransmissionSunday() {
        return old_transmissionSunday;
    }

    public void setOldTransmissionSunday(boolean transmissionSunday) {
        this.old_transmissionSunday = transmissionSunday;
    }

    public BigDecimal getMaxDays() {
        return maxDays;
    }

    /**
     * Not checked against leadTime or against any bound; the value, null included, is stored as
     * given.
     */
    public void setMaxDays(BigDecimal maxDays) {
        setModified(this.maxDays, maxDays);
        this.maxDays = maxDays;
    }

    public BigDecimal getOldMaxDays() {
        return old_maxDays;
    }

    public void setOldMaxDays(BigDecimal maxDays) {
        this.old_maxDays = maxDays;
    }

    public int getTypeConstant() {
        return typeConstant;
    }

    /**
     * Reports the old and new int to setModified before overwriting, as the other setters do.
     */
    public void setTypeConstant(int typeConstant) {
        setModified(this.typeConstant, typeConstant);
        this.typeConstant = typeConstant;
    }

    public int getOldTypeConstant() {
        return old_typeConstant;
    }

    public void setOldTypeConstant(int typeConstant) {
        this.old_typeConstant = typeConstant;
    }

    public int getStatusConstant() {
        return statusConstant;
    }

    /**
     * Same pattern as setTypeConstant; no check ties the value to valcIdStatus.
     */
    public void setStatusConstant(int statusConstant) {
        setModified(this.statusConstant, statusConstant);
        this.statusConstant = statusConstant;
    }

    public int getOldStatusConstant() {
        return old_statusConstant;
    }

    public void setOldStatusConstant(int statusConstant) {
        this.old_statusConstant = statusConstant;
    }

    /**
     * Builds one line that lists each field as name=current (old). For example, " supplierCode=S1
     * (null)" appears when only the current code has been set, because StringBuffer.append prints
     * null references as null.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("SupplierReadOnlyDTO");

        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");
        s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");
        s.append(" valcIdStatus=").append(getValcIdStatus()).append(" (").append(getOldValcIdStatus()).append(")");
        s.append(" valcIdType=").append(getValcIdType()).append(" (").append(getOldValcIdType()).append(")");
        s.append(" leadTime=").append(getLeadTime()).append(" (").append(getOldLeadTime()).append(")");
        s.append(" deliveryMonday=").append(getDeliveryMonday()).append(" (").append(getOldDeliveryMonday()).append(")");
        s.append(" deliveryTuesday=").append(getDeliveryTuesday()).append(" (").append(getOldDeliveryTuesday()).append(")");
        s.append(" deliveryWednesday=").append(getDeliveryWednesday()).append(" (").append(getOldDeliveryWednesday()).append(")");
        s.append(" deliveryThursday=").append(getDeliveryThursday()).append(" (").append(getOldDeliveryThursday()).append(")");
        s.append(" deliveryFriday=").append(getDeliveryFriday()).append(" (").append(getOldDeliveryFriday()).append(")");
        s.append(" deliverySaturday=").append(getDeliverySaturday()).append(" (").append(getOldDeliverySaturday()).append(")");
        s.append(" deliverySunday=").append(getDeliverySunday()).append(" (").append(getOldDeliverySunday()).append(")");
        s.append(" transmissionMonday=").append(getTransmissionMonday()).append(" (").append(getOldTransmissionMonday()).append(")");
        s.append(" transmissionTuesday=").append(getTransmissionTuesday()).append(" (").append(getOldTransmissionTuesday()).append(")");
        s.append(" transmissionWednesday=").append(getTransmissionWednesday()).append(" (").append(getOldTransmissionWednesday()).append(")");
        s.append(" transmissionThursday=").append(getTransmissionThursday()).append(" (").append(getOldTransmissionThursday()).append(")");
        s.append(" transmissionFriday=").append(getTransmissionFriday()).append(" (").append(getOldTransmissionFriday()).append(")");
        s.append(" transmissionSaturday=").append(getTransmissionSaturday()).append(" (").append(getOldTransmissionSaturday()).append(")");
        s.append(" transmissionSunday=").append(getTransmissionSunday()).append(" (").append(getOldTransmissionSunday()).append(")");
        s.append(" maxDays=").append(getMaxDays()).append(" (").append(getOldMaxDays()).append(")");
        s.append(" typeConstant=").append(getTypeConstant()).append(" (").append(getOldTypeConstant()).append(")");
        s.append(" statusConstant=").append(getStatusConstant()).append(" (").append(getOldStatusConstant()).append(")");
        // The last three entries come from inherited entity state, not from fields declared here.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Folds the 23 current values in declaration order, using multiplier 29 and starting from 1;
     * old_ values and inherited state are left out, which matches equals. Trace: with primaryKey
     * null and a supplierCode hash of h, the first two steps give 29*1+0=29, then 29*29+h=841+h.
     * int overflow simply wraps.
     */
    public int hashCode() {
        int result = 1;

        // A null reference contributes 0 at its position, so it still shifts the later terms by
        // the multiplier.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (supplierCode != null ? supplierCode.hashCode() : 0);
        result = 29 * result + (supplierName != null ? supplierName.hashCode() : 0);
        result = 29 * result + (valcIdStatus != null ? valcIdStatus.hashCode() : 0);
        result = 29 * result + (valcIdType != null ? valcIdType.hashCode() : 0);
        result = 29 * result + (leadTime != null ? leadTime.hashCode() : 0);
        // Each boolean contributes 1 for true and 0 for false.
        result = 29 * result + (deliveryMonday ? 1 : 0);
        result = 29 * result + (deliveryTuesday ? 1 : 0);
        result = 29 * result + (deliveryWednesday ? 1 : 0);
        result = 29 * result + (deliveryThursday ? 1 : 0);
        result = 29 * result + (deliveryFriday ? 1 : 0);
        result = 29 * result + (deliverySaturday ? 1 : 0);
        result = 29 * result + (deliverySunday ? 1 : 0);
        result = 29 * result + (transmissionMonday ? 1 : 0);
        result = 29 * result + (transmissionTuesday ? 1 : 0);
        result = 29 * result + (transmissionWednesday ? 1 : 0);
        result = 29 * result + (transmissionThursday ? 1 : 0);
        result = 29 * result + (transmissionFriday ? 1 : 0);
        result = 29 * result + (transmissionSaturday ? 1 : 0);
        result = 29 * result + (transmissionSunday ? 1 : 0);
        // BigDecimal.hashCode depends on scale, which keeps it consistent with the scale-sensitive
        // equals below.
        result = 29 * result + (maxDays != null ? maxDays.hashCode() : 0);
        // The ints are added raw; a negative constant lowers the running total before the next
        // multiply.
        result = 29 * result + typeConstant;
        result = 29 * result + statusConstant;
        return result;
    }

    /**
     * Checks the same 23 current values as hashCode, so equal objects hash alike. The instanceof
     * test also lets instances of subclasses compare equal to a base instance.
     */
    public boolean equals(Object o) {
        // The same reference is always equal, which skips the field checks.
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof SupplierReadOnlyDTO)) return false;

        SupplierReadOnlyDTO supplierReadOnlyDTO = (SupplierReadOnlyDTO) o;

        // Null-safe pattern: two nulls match, while one null against a value does not.
        if (primaryKey != null ? !primaryKey.equals(supplierReadOnlyDTO.primaryKey) : supplierReadOnlyDTO.primaryKey != null) return false;
        if (supplierCode != null ? !supplierCode.equals(supplierReadOnlyDTO.supplierCode) : supplierReadOnlyDTO.supplierCode != null) return false;
        if (supplierName != null ? !supplierName.equals(supplierReadOnlyDTO.supplierName) : supplierReadOnlyDTO.supplierName != null) return false;
        if (valcIdStatus != null ? !valcIdStatus.equals(supplierReadOnlyDTO.valcIdStatus) : supplierReadOnlyDTO.valcIdStatus != null) return false;
        if (valcIdType != null ? !valcIdType.equals(supplierReadOnlyDTO.valcIdType) : supplierReadOnlyDTO.valcIdType != null) return false;
        // BigDecimal.equals respects scale, so a lead time of 5 and one of 5.0 are unequal.
        if (leadTime != null ? !leadTime.equals(supplierReadOnlyDTO.leadTime) : supplierReadOnlyDTO.leadTime != null) return false;
        // Primitive flags are compared directly with no null case.
        if (deliveryMonday != supplierReadOnlyDTO.deliveryMonday) return false;
        if (deliveryTuesday != supplierReadOnlyDTO.deliveryTuesday) return false;
        if (deliveryWednesday != supplierReadOnlyDTO.deliveryWednesday) return false;
        if (deliveryThursday != supplierReadOnlyDTO.deliveryThursday) return false;
        if (deliveryFriday != supplierReadOnlyDTO.deliveryFriday) return false;
        if (deliverySaturday != supplierReadOnlyDTO.deliverySaturday) return false;
        if (deliverySunday != supplierReadOnlyDTO.deliverySunday) return false;
        if (transmissionMonday != supplierReadOnlyDTO.transmissionMonday) return false;
        if (transmissionTuesday != supplierReadOnlyDTO.transmissionTuesday) return false;
        if (transmissionWednesday != supplierReadOnlyDTO.transmissionWednesday) return false;
        if (transmissionThursday != supplierReadOnlyDTO.transmissionThursday) return false;
        if (transmissionFriday != supplierReadOnlyDTO.transmissionFriday) return false;
        if (transmissionSaturday != supplierReadOnlyDTO.transmissionSaturday) return false;
        if (transmissionSunday != supplierReadOnlyDTO.transmissionSunday) return false;
        // Same scale-sensitive comparison as leadTime.
        if (maxDays != null ? !maxDays.equals(supplierReadOnlyDTO.maxDays) : supplierReadOnlyDTO.maxDays != null) return false;
        if (typeConstant != supplierReadOnlyDTO.typeConstant) return false;
        if (statusConstant != supplierReadOnlyDTO.statusConstant) return false;

        // Reached only when every current value matches; differences limited to old_ fields or to
        // inherited state are ignored.
        return true;
    }
}
