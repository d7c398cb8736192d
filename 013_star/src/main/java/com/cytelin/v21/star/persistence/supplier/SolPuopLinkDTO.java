/*
 * Holds one supplier product link as pairs of current and old_ values. Each current setter passes
 * the previous and the new value to the inherited setModified before it stores the new one. Each
 * old setter only assigns. toString prints every pair as current (old), followed by the inherited
 * action, modified and persisted state. equals and hashCode look only at the current fields, so
 * the old_ values and inherited state never affect comparison or hashing.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * SolPuopLinkDTO
 *
 * Persistence entity holding the current and old values of a supplier product link.
 */
public class SolPuopLinkDTO extends PersistenceEntityImpl {

    /**
     * Current values, each followed by its old_ twin. Only the current field of each pair takes
     * part in equals and hashCode, and every one of them starts as null until it is set.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields are written only by the setOld setters, which skip setModified. toString
     * shows them inside parentheses after the matching current value.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey supplierOrguLinkId;
    protected SimplePrimaryKey old_supplierOrguLinkId;
    protected BigDecimal minOrdQty;
    protected BigDecimal old_minOrdQty;
    protected BigDecimal leadTime;
    protected BigDecimal old_leadTime;
    protected BigDecimal shipmentType;
    protected BigDecimal old_shipmentType;
    /**
     * preferBuy and old_preferBuy are primitives, so they default to false rather than null.
     * hashCode counts preferBuy as 1 or 0, and equals compares it directly.
     */
    protected boolean preferBuy;
    protected boolean old_preferBuy;
    protected BigDecimal currentSell;
    protected BigDecimal old_currentSell;
    protected BigDecimal supplierGroupId;
    protected BigDecimal old_supplierGroupId;
    protected BigDecimal prodUnitOfPurchQty;
    protected BigDecimal old_prodUnitOfPurchQty;
    protected String supplierProductCode;
    protected String old_supplierProductCode;
    protected SimplePrimaryKey productId;
    protected SimplePrimaryKey old_productId;
    protected SimplePrimaryKey unomIdContents;
    protected SimplePrimaryKey old_unomIdContents;
    protected SimplePrimaryKey unomIdCaseSize;
    protected SimplePrimaryKey old_unomIdCaseSize;
    protected String unomCaseSizeCode;
    protected String old_unomCaseSizeCode;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected SimplePrimaryKey status;
    protected SimplePrimaryKey old_status;
    protected String statusDesc;
    protected String old_statusDesc;

    /**
     * Default CONSTRUCTOR.
     */
    SolPuopLinkDTO() throws BOException {
        // The constructor is package-private, so only code in this package can call it, for
        // example SolPuopLinkDTOHome.create, which calls it reflectively. The declared BOException
        // can only come from the superclass constructor, since this body adds nothing.
        super();

    }

    /**
     * The field is widened back to PrimaryKey. This is the same value that equals and hashCode
     * compare.
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified receives the value being replaced and the new one before the assignment, so
        // it sees both. The cast comes after that call, so an argument that is not a
        // SimplePrimaryKey reaches setModified, then fails with ClassCastException and leaves the
        // field unchanged. A null passes the cast.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Reads only the snapshot side. It returns null when setOldPrimaryKey was never called.
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey, this skips setModified and just stores the value, after the same
        // SimplePrimaryKey cast.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getSupplierOrguLinkId() {
        return supplierOrguLinkId;
    }

    public void setSupplierOrguLinkId(PrimaryKey supplierOrguLinkId) {
        // The same order holds for every key-typed current setter: setModified with the current
        // and new value first, then the cast and assignment.
        setModified(this.supplierOrguLinkId, supplierOrguLinkId);
        this.supplierOrguLinkId = (SimplePrimaryKey) supplierOrguLinkId;
    }

    public PrimaryKey getOldSupplierOrguLinkId() {
        return old_supplierOrguLinkId;
    }

    public void setOldSupplierOrguLinkId(PrimaryKey supplierOrguLinkId) {
        this.old_supplierOrguLinkId = (SimplePrimaryKey) supplierOrguLinkId;
    }

    public BigDecimal getMinOrdQty() {
        return minOrdQty;
    }

    public void setMinOrdQty(BigDecimal minOrdQty) {
        // Plain value setters follow the same pattern without a cast. For example, setting
        // minOrdQty from 3 to 5 calls setModified(3, 5) and then stores 5.
        setModified(this.minOrdQty, minOrdQty);
        this.minOrdQty = minOrdQty;
    }

    public BigDecimal getOldMinOrdQty() {
        return old_minOrdQty;
    }

    public void setOldMinOrdQty(BigDecimal minOrdQty) {
        // Old setters such as this one never call setModified. Loading old values this way leaves
        // nothing reported through it.
        this.old_minOrdQty = minOrdQty;
    }

    public BigDecimal getLeadTime() {
        return leadTime;
    }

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

    public BigDecimal getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(BigDecimal shipmentType) {
        setModified(this.shipmentType, shipmentType);
        this.shipmentType = shipmentType;
    }

    public BigDecimal getOldShipmentType() {
        return old_shipmentType;
    }

    public void setOldShipmentType(BigDecimal shipmentType) {
        this.old_shipmentType = shipmentType;
    }

    public boolean getPreferBuy() {
        return preferBuy;
    }

    public void setPreferBuy(boolean preferBuy) {
        // preferBuy is passed as a primitive boolean to setModified, together with its previous
        // value.
        setModified(this.preferBuy, preferBuy);
        this.preferBuy = preferBuy;
    }

    public boolean getOldPreferBuy() {
        return old_preferBuy;
    }

    public void setOldPreferBuy(boolean preferBuy) {
        // Stores only the snapshot flag, which is false by default.
        this.old_preferBuy = preferBuy;
    }

    public BigDecimal getCurrentSell() {
        return currentSell;
    }

    public void setCurrentSell(BigDecimal currentSell) {
        // Same pattern: the change is reported through setModified, then the field is assigned.
        setModified(this.currentSell, currentSell);
        this.currentSell = currentSell;
    }

    public BigDecimal getOldCurrentSell() {
        return old_currentSell;
    }

    public void setOldCurrentSell(BigDecimal currentSell) {
        this.old_currentSell = currentSell;
    }

    public BigDecimal getSupplierGroupId() {
        return supplierGroupId;
    }

    public void setSupplierGroupId(BigDecimal supplierGroupId) {
        setModified(this.supplierGroupId, supplierGroupId);
        this.supplierGroupId = supplierGroupId;
    }

    public BigDecimal getOldSupplierGroupId() {
        return old_supplierGroupId;
    }

    public void setOldSupplierGroupId(BigDecimal supplierGroupId) {
        this.old_supplierGroupId = supplierGroupId;
    }

    public BigDecimal getProdUnitOfPurchQty() {
        return prodUnitOfPurchQty;
    }

    public void setProdUnitOfPurchQty(BigDecimal prodUnitOfPurchQty) {
        setModified(this.prodUnitOfPurchQty, prodUnitOfPurchQty);
        this.prodUnitOfPurchQty = prodUnitOfPurchQty;
    }

    public BigDecimal getOldProdUnitOfPurchQty() {
        return old_prodUnitOfPurchQty;
    }

    public void setOldProdUnitOfPurchQty(BigDecimal prodUnitOfPurchQty) {
        this.old_prodUnitOfPurchQty = prodUnitOfPurchQty;
    }

    public String getSupplierProductCode() {
        return supplierProductCode;
    }

    public void setSupplierProductCode(String supplierProductCode) {
        // String values are handed to setModified as references, in the same order.
        setModified(this.supplierProductCode, supplierProductCode);
        this.supplierProductCode = supplierProductCode;
    }

    public String getOldSupplierProductCode() {
        return old_supplierProductCode;
    }

    public void setOldSupplierProductCode(String supplierProductCode) {
        this.old_supplierProductCode = supplierProductCode;
    }

    public PrimaryKey getProductId() {
        return productId;
    }

    public void setProductId(PrimaryKey productId) {
        setModified(this.productId, productId);
        // Casts to SimplePrimaryKey after setModified, as setPrimaryKey does.
        this.productId = (SimplePrimaryKey) productId;
    }

    public PrimaryKey getOldProductId() {
        return old_productId;
    }

    public void setOldProductId(PrimaryKey productId) {
        this.old_productId = (SimplePrimaryKey) productId;
    }

    public PrimaryKey getUnomIdContents() {
        return unomIdContents;
    }

    public void setUnomIdContents(PrimaryKey unomIdContents) {
        setModified(this.unomIdContents, unomIdContents);
        this.unomIdContents = (SimplePrimaryKey) unomIdContents;
    }

    public PrimaryKey getOldUnomIdContents() {
        return old_unomIdContents;
    }

    public void setOldUnomIdContents(PrimaryKey unomIdContents) {
        this.old_unomIdContents = (SimplePrimaryKey) unomIdContents;
    }

    public PrimaryKey getUnomIdCaseSize() {
        return unomIdCaseSize;
    }

    public void setUnomIdCaseSize(PrimaryKey unomIdCaseSize) {
        setModified(this.unomIdCaseSize, unomIdCaseSize);
        this.unomIdCaseSize = (SimplePrimaryKey) unomIdCaseSize;
    }

    public PrimaryKey getOldUnomIdCaseSize() {
        return old_unomIdCaseSize;
    }

    public void setOldUnomIdCaseSize(PrimaryKey unomIdCaseSize) {
        this.old_unomIdCaseSize = (SimplePrimaryKey) unomIdCaseSize;
    }

    public String getUnomCaseSizeCode() {
        return unomCaseSizeCode;
    }

    public void setUnomCaseSizeCode(String unomCaseSizeCode) {
        setModified(this.unomCaseSizeCode, unomCaseSizeCode);
        this.unomCaseSizeCode = unomCaseSizeCode;
    }

    public String getOldUnomCaseSizeCode() {
        return old_unomCaseSizeCode;
    }

    public void setOldUnomCaseSizeCode(String unomCaseSizeCode) {
        this.old_unomCaseSizeCode = unomCaseSizeCode;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        // Same pattern for lCount: the change goes to setModified, then the field is assigned.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    public PrimaryKey getStatus() {
        return status;
    }

    public void setStatus(PrimaryKey status) {
        setModified(this.status, status);
        // status is a key and statusDesc a separate String. The two setters are independent and do
        // not keep each other in step.
        this.status = (SimplePrimaryKey) status;
    }

    public PrimaryKey getOldStatus() {
        return old_status;
    }

    public void setOldStatus(PrimaryKey status) {
        this.old_status = (SimplePrimaryKey) status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        setModified(this.statusDesc, statusDesc);
        this.statusDesc = statusDesc;
    }

    public String getOldStatusDesc() {
        return old_statusDesc;
    }

    public void setOldStatusDesc(String statusDesc) {
        this.old_statusDesc = statusDesc;
    }

    public String toString() {
        // Builds a single line with each field as name=current (old), in declaration order. Null
        // values print as null. For example, minOrdQty 5 with old value 3 gives " minOrdQty=5
        // (3)".
        StringBuffer s = new StringBuffer("SolPuopLinkDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" supplierOrguLinkId=").append(getSupplierOrguLinkId()).append(" (").append(getOldSupplierOrguLinkId()).append(")");
        s.append(" minOrdQty=").append(getMinOrdQty()).append(" (").append(getOldMinOrdQty()).append(")");
        s.append(" leadTime=").append(getLeadTime()).append(" (").append(getOldLeadTime()).append(")");
        s.append(" shipmentType=").append(getShipmentType()).append(" (").append(getOldShipmentType()).append(")");
        s.append(" preferBuy=").append(getPreferBuy()).append(" (").append(getOldPreferBuy()).append(")");
        s.append(" currentSell=").append(getCurrentSell()).append(" (").append(getOldCurrentSell()).append(")");
        s.append(" supplierGroupId=").append(getSupplierGroupId()).append(" (").append(getOldSupplierGroupId()).append(")");
        s.append(" prodUnitOfPurchQty=").append(getProdUnitOfPurchQty()).append(" (").append(getOldProdUnitOfPurchQty()).append(")");
        s.append(" supplierProductCode=").append(getSupplierProductCode()).append(" (").append(getOldSupplierProductCode()).append(")");
        s.append(" productId=").append(getProductId()).append(" (").append(getOldProductId()).append(")");
        s.append(" unomIdContents=").append(getUnomIdContents()).append(" (").append(getOldUnomIdContents()).append(")");
        s.append(" unomIdCaseSize=").append(getUnomIdCaseSize()).append(" (").append(getOldUnomIdCaseSize()).append(")");
        s.append(" unomCaseSizeCode=").append(getUnomCaseSizeCode()).append(" (").append(getOldUnomCaseSizeCode()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" status=").append(getStatus()).append(" (").append(getOldStatus()).append(")");
        s.append(" statusDesc=").append(getStatusDesc()).append(" (").append(getOldStatusDesc()).append(")");
        // Action, modified and persisted state come from inherited accessors and have no old
        // counterpart to print.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode() {
        // Combines only the current fields in declaration order. Each step multiplies the running
        // result by 29 and adds the next field's hash; a null adds 0 and preferBuy adds 1 or 0.
        // With only primaryKey set and hashing to 7, the first step gives 29 * 1 + 7 = 36. Every
        // later step then multiplies by 29, and int overflow wraps silently.
        int result = 1;
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((supplierOrguLinkId != null) ? supplierOrguLinkId.hashCode() : 0);
        // BigDecimal hashing is consistent with its equals, which treats 2.0 and 2.00 as different
        // values.
        result = 29 * result + ((minOrdQty != null) ? minOrdQty.hashCode() : 0);
        result = 29 * result + ((leadTime != null) ? leadTime.hashCode() : 0);
        result = 29 * result + ((shipmentType != null) ? shipmentType.hashCode() : 0);
        // A boolean has no null case, so true adds 1 and false adds 0.
        result = 29 * result + (preferBuy ? 1 : 0);
        result = 29 * result + ((currentSell != null) ? currentSell.hashCode() : 0);
        result = 29 * result + ((supplierGroupId != null) ? supplierGroupId.hashCode() : 0);
        result = 29 * result + ((prodUnitOfPurchQty != null) ? prodUnitOfPurchQty.hashCode() : 0);
        result = 29 * result + ((supplierProductCode != null) ? supplierProductCode.hashCode() : 0);
        result = 29 * result + ((productId != null) ? productId.hashCode() : 0);
        result = 29 * result + ((unomIdContents != null) ? unomIdContents.hashCode() : 0);
        result = 29 * result + ((unomIdCaseSize != null) ? unomIdCaseSize.hashCode() : 0);
        result = 29 * result + ((unomCaseSizeCode != null) ? unomCaseSizeCode.hashCode() : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        result = 29 * result + ((status != null) ? status.hashCode() : 0);
        result = 29 * result + ((statusDesc != null) ? statusDesc.hashCode() : 0);
        // Old values are left out, so changing only a setOld value does not change the hash.
        return result;
    }

    public boolean equals(Object o) {
        // The same instance short-circuits to true without checking any field.
        if (this == o) return true;
        // Uses instanceof rather than a class check, so an instance of a subclass can equal a
        // plain SolPuopLinkDTO when the fields match. A null argument also fails here.
        if (!(o instanceof SolPuopLinkDTO)) return false;

        // The cast is guaranteed by the instanceof test above.
        final SolPuopLinkDTO solPuopLinkDTO = (SolPuopLinkDTO) o;

        // Each current field must match, and two nulls count as equal. Old_ fields and inherited
        // state are ignored, so two objects with different snapshots or actions can still be
        // equal.
        if (primaryKey != null ? !primaryKey.equals(solPuopLinkDTO.primaryKey) : solPuopLinkDTO.primaryKey != null) return false;
        if (supplierOrguLinkId != null ? !supplierOrguLinkId.equals(solPuopLinkDTO.supplierOrguLinkId) : solPuopLinkDTO.supplierOrguLinkId != null) return false;
        // BigDecimal.equals also compares scale, so a minOrdQty of 2.0 against 2.00 makes the two
        // objects unequal.
        if (minOrdQty != null ? !minOrdQty.equals(solPuopLinkDTO.minOrdQty) : solPuopLinkDTO.minOrdQty != null) return false;
        if (leadTime != null ? !leadTime.equals(solPuopLinkDTO.leadTime) : solPuopLinkDTO.leadTime != null) return false;
        if (shipmentType != null ? !shipmentType.equals(solPuopLinkDTO.shipmentType) : solPuopLinkDTO.shipmentType != null) return false;
        // Primitive comparison, so there is no null branch here.
        if (preferBuy != solPuopLinkDTO.preferBuy) return false;
        if (currentSell != null ? !currentSell.equals(solPuopLinkDTO.currentSell) : solPuopLinkDTO.currentSell != null) return false;
        if (supplierGroupId != null ? !supplierGroupId.equals(solPuopLinkDTO.supplierGroupId) : solPuopLinkDTO.supplierGroupId != null) return false;
        if (prodUnitOfPurchQty != null ? !prodUnitOfPurchQty.equals(solPuopLinkDTO.prodUnitOfPurchQty) : solPuopLinkDTO.prodUnitOfPurchQty != null) return false;
        // String comparison is case-sensitive, so codes differing only in letter case are unequal.
        if (supplierProductCode != null ? !supplierProductCode.equals(solPuopLinkDTO.supplierProductCode) : solPuopLinkDTO.supplierProductCode != null) return false;
        if (productId != null ? !productId.equals(solPuopLinkDTO.productId) : solPuopLinkDTO.productId != null) return false;
        if (unomIdContents != null ? !unomIdContents.equals(solPuopLinkDTO.unomIdContents) : solPuopLinkDTO.unomIdContents != null) return false;
        if (unomIdCaseSize != null ? !unomIdCaseSize.equals(solPuopLinkDTO.unomIdCaseSize) : solPuopLinkDTO.unomIdCaseSize != null) return false;
        if (unomCaseSizeCode != null ? !unomCaseSizeCode.equals(solPuopLinkDTO.unomCaseSizeCode) : solPuopLinkDTO.unomCaseSizeCode != null) return false;
        if (lCount != null ? !lCount.equals(solPuopLinkDTO.lCount) : solPuopLinkDTO.lCount != null) return false;
        if (status != null ? !status.equals(solPuopLinkDTO.status) : solPuopLinkDTO.status != null) return false;
        if (statusDesc != null ? !statusDesc.equals(solPuopLinkDTO.statusDesc) : solPuopLinkDTO.statusDesc != null) return false;

        // Reached only after all seventeen current fields have matched.
        return true;
    }

}
