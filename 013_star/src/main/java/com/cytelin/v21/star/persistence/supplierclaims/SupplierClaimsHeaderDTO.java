/*
 * Persistence DTO for one supplier claims header that keeps, for each column, the current value
 * beside an old_ copy. The ordinary setters report the change through the inherited setModified
 * before overwriting the field. The setOld setters only store the prior value and never touch the
 * modified state. equals and hashCode use only the current values of the eight paired fields.
 * toString prints those eight pairs as current (old), followed by the entity's action, modified
 * and persisted flags.
 */
package com.cytelin.v21.star.persistence.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class SupplierClaimsHeaderDTO extends PersistenceEntityImpl {

    /**
     * Held as SimplePrimaryKey, so setPrimaryKey and setStatus accept the PrimaryKey interface but
     * cast; any other implementation causes a ClassCastException.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Like every old_ field, this is written only through its setOld setter and never by the
     * matching current setter.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected BigDecimal orguId;
    protected BigDecimal old_orguId;
    protected BigDecimal supplierId;
    protected BigDecimal old_supplierId;
    protected Date createdDate;
    protected Date old_createdDate;
    /**
     * Kept as a double; hashCode uses only its integer part, while equals compares it exactly.
     */
    protected double totalValue;
    protected double old_totalValue;
    protected Date claimedDate;
    protected Date old_claimedDate;
    protected String supplierCode;
    protected String old_supplierCode;
    protected String supplierName;
    protected String old_supplierName;
    /** The claim's status (SCLH_STATUS) the update writes: the key of a 718 validation code. */
    protected SimplePrimaryKey status;

    /**
     * Package-private, so instances come from SupplierClaimsHeaderDTOHome.create, which
     * reflectively instantiates the class DTOHome reports.
     */
    SupplierClaimsHeaderDTO() throws BOException {
        super();
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified receives the previous and the new value, so it must run before the
        // assignment; if the two lines were swapped, it would compare the new value with itself.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // There is no setModified call here, so loading the old copy does not mark the DTO as
        // changed.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public BigDecimal getOrguId() {
        return orguId;
    }

    public void setOrguId(BigDecimal orguId) {
        setModified(this.orguId, orguId);
        this.orguId = orguId;
    }

    public BigDecimal getOldOrguId() {
        return old_orguId;
    }

    public void setOldOrguId(BigDecimal orguId) {
        this.old_orguId = orguId;
    }

    public BigDecimal getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(BigDecimal supplierId) {
        setModified(this.supplierId, supplierId);
        this.supplierId = supplierId;
    }

    public BigDecimal getOldSupplierId() {
        return old_supplierId;
    }

    public void setOldSupplierId(BigDecimal supplierId) {
        this.old_supplierId = supplierId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        setModified(this.createdDate, createdDate);
        this.createdDate = createdDate;
    }

    public Date getOldCreatedDate() {
        return old_createdDate;
    }

    public void setOldCreatedDate(Date createdDate) {
        this.old_createdDate = createdDate;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        setModified(this.totalValue, totalValue);
        this.totalValue = totalValue;
    }

    public double getOldTotalValue() {
        return old_totalValue;
    }

    public void setOldTotalValue(double totalValue) {
        this.old_totalValue = totalValue;
    }

    public Date getClaimedDate() {
        return claimedDate;
    }

    public void setClaimedDate(Date claimedDate) {
        setModified(this.claimedDate, claimedDate);
        this.claimedDate = claimedDate;
    }

    public Date getOldClaimedDate() {
        return old_claimedDate;
    }

    public void setOldClaimedDate(Date claimedDate) {
        this.old_claimedDate = claimedDate;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        setModified(this.supplierCode, supplierCode);
        this.supplierCode = supplierCode;
    }

    public String getOldSupplierCode() {
        return old_supplierCode;
    }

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

    public PrimaryKey getStatus() {
        return status;
    }

    public void setStatus(PrimaryKey status) {
        // Unlike the eight paired fields, status has no old_ copy; its change is still reported
        // through setModified before the cast and assignment.
        setModified(this.status, status);
        this.status = (SimplePrimaryKey) status;
    }

    /**
     * Shows each field as its current value followed by its old value in parentheses, e.g.
     * orguId=5 (3) when the current value is 5 and the old copy is 3; null fields print as null.
     */
    public String toString() {
        final StringBuffer s = new StringBuffer("SupplierClaimsHeaderDTO");

        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(
                ")");
        s.append(" orguId=").append(this.getOrguId()).append(" (").append(this.getOldOrguId()).append(")");
        s.append(" supplierId=").append(this.getSupplierId()).append(" (").append(this.getOldSupplierId()).
                append(")");
        s.append(" createdDate=").append(this.getCreatedDate()).append(" (").append(this.
                getOldCreatedDate()).append(")");
        s.append(" totalValue=").append(this.getTotalValue()).append(" (").append(this.getOldTotalValue()).
                append(")");
        s.append(" claimedDate=").append(this.getClaimedDate()).append(" (").append(this.getOldClaimedDate()).
                append(")");
        s.append(" supplierCode=").append(this.getSupplierCode()).append(" (").append(this.
                getOldSupplierCode()).append(")");
        s.append(" supplierName=").append(this.getSupplierName()).append(" (").append(this.getOldSupplierName()).
                append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Combines the eight current fields with multiplier 29, using 0 for nulls and the integer part
     * of totalValue, e.g. 12.75 contributes 12. The fields are the ones equals compares, so equal
     * DTOs hash alike as long as the field types keep their own equals and hashCode contract.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (orguId != null ? orguId.hashCode() : 0);
        result = 29 * result + (supplierId != null ? supplierId.hashCode() : 0);
        result = 29 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 29 * result + (int) totalValue;
        result = 29 * result + (claimedDate != null ? claimedDate.hashCode() : 0);
        result = 29 * result + (supplierCode != null ? supplierCode.hashCode() : 0);
        result = 29 * result + (supplierName != null ? supplierName.hashCode() : 0);
        return result;
    }

    /**
     * Accepts any subclass, such as an extension class chosen by DTOHome, and compares field by
     * field, treating two nulls as equal. The old_ values and the entity flags play no part.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SupplierClaimsHeaderDTO)) {
            return false;
        }
        SupplierClaimsHeaderDTO supplierClaimsHeaderDTO = (SupplierClaimsHeaderDTO) obj;
        if (primaryKey != null ? !primaryKey.equals(supplierClaimsHeaderDTO.primaryKey) :
            supplierClaimsHeaderDTO.primaryKey != null) {
            return false;
        }
        if (orguId != null ? !orguId.equals(supplierClaimsHeaderDTO.orguId) :
            supplierClaimsHeaderDTO.orguId != null) {
            return false;
        }
        if (supplierId != null ? !supplierId.equals(supplierClaimsHeaderDTO.supplierId) :
            supplierClaimsHeaderDTO.supplierId != null) {
            return false;
        }
        if (createdDate != null ? !createdDate.equals(supplierClaimsHeaderDTO.createdDate) :
            supplierClaimsHeaderDTO.createdDate != null) {
            return false;
        }
        // Exact double comparison: 10.0 and 10.000001 differ here, although hashCode maps both to
        // 10.
        if (totalValue != supplierClaimsHeaderDTO.totalValue) {
            return false;
        }
        if (claimedDate != null ? !claimedDate.equals(supplierClaimsHeaderDTO.claimedDate) :
            supplierClaimsHeaderDTO.claimedDate != null) {
            return false;
        }
        if (supplierCode != null ? !supplierCode.equals(supplierClaimsHeaderDTO.supplierCode) :
            supplierClaimsHeaderDTO.supplierCode != null) {
            return false;
        }
        if (supplierName != null ? !supplierName.equals(supplierClaimsHeaderDTO.supplierName) :
            supplierClaimsHeaderDTO.supplierName != null) {
            return false;
        }
        return true;
    }
}
