/*
 * Holds one sale line's values as a persistence entity, keeping each current field alongside an
 * old_ copy. The current-value setters pass the previous and new value to the inherited
 * setModified before storing. The setOld... setters store without that call, so the old snapshot
 * is filled separately from ordinary edits. toString prints each current value next to its old
 * one, then the action, modified and persisted flags from the base class. equals and hashCode use
 * only the current fields.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * setModified, getAction, isModified and isPersisted all come from PersistenceEntityImpl. A new
 * field needs a setter that calls setModified, an old_ twin, and entries in toString, hashCode and
 * equals to behave like the others.
 */
public  class PosSaleLineDTO
    extends PersistenceEntityImpl
{

    /**
     * Package-private, so code outside this package can't call it; PosSaleLineDTOHome.create
     * builds instances reflectively through a no-argument constructor. The body is empty yet
     * BOException is declared, so direct callers in this package must handle it.
     */
    PosSaleLineDTO()
        throws BOException

    {
    }

    //fields 
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field mirrors the field just above it. Only its setOld... method writes it, and
     * that method never calls setModified, so changing an old_ value alone doesn't pass through
     * change tracking.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String storeCode;
    protected String old_storeCode;
    protected String companyCode;
    protected String old_companyCode;
    protected String tillShortDescription;
    protected String old_tillShortDescription;
    /**
     * BigDecimal equality counts scale, so a transaction number of 12 and one of 12.0 make two
     * DTOs unequal in equals and usually give different hash codes.
     */
    protected BigDecimal transactionNumber;
    protected BigDecimal old_transactionNumber;
    protected BigDecimal transactionLineNumber;
    protected BigDecimal old_transactionLineNumber;
    protected String sellingCode;
    protected String old_sellingCode;
    protected String skuCode;
    protected String old_skuCode;
    /**
     * Both key fields are declared as SimplePrimaryKey but exposed through the PrimaryKey
     * interface; their setters narrow with a cast.
     */
    protected SimplePrimaryKey sellingCodeKey;
    protected SimplePrimaryKey old_sellingCodeKey;
    protected SimplePrimaryKey productKey;
    protected SimplePrimaryKey old_productKey;
    /**
     * Primitive flags default to false, so a freshly created DTO reads as not voided, not refund
     * and not split pack until set.
     */
    protected boolean voided;
    protected boolean old_voided;
    protected boolean refund;
    protected boolean old_refund;
    protected boolean splitPack;
    protected boolean old_splitPack;
    protected BigDecimal quantitySold;
    protected BigDecimal old_quantitySold;
    protected String reasonType;
    protected String old_reasonType;
    protected String reasonCode;
    protected String old_reasonCode;
    protected String serialNumber;
    protected String old_serialNumber;
    protected BigDecimal priceSold;
    protected BigDecimal old_priceSold;
    protected BigDecimal value;
    protected BigDecimal old_value;
    protected BigDecimal measureQty;
    protected BigDecimal old_measureQty;
    /**
     * Defaults to 0 when never set. hashCode adds it directly, and equals compares it with !=
     * rather than equals().
     */
    protected int type;
    protected int old_type;
    protected String stockLocation;
    protected String old_stockLocation;
    protected String level5Id;
    protected String old_level5Id;
    /**
     * The last tracked field. toString, hashCode and equals all end with it, so a field added
     * after it must be appended in all three.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Returns the stored key object itself, typed as the PrimaryKey interface.
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified runs before the cast. So passing a PrimaryKey that is not a SimplePrimaryKey
     * first reports the change, then throws ClassCastException and leaves the field unchanged;
     * null passes the cast and clears the key.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Same cast as setPrimaryKey, but without the setModified call, so it only overwrites the
     * snapshot.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        // The current value must be read before the assignment; after it, setModified would see
        // the new value twice.
        setModified(this.storeCode, storeCode);
        this.storeCode = storeCode;
    }

    public String getOldStoreCode() {
        return old_storeCode;
    }

    /**
     * Writes only the snapshot; tracking state is untouched.
     */
    public void setOldStoreCode(String storeCode) {
        this.old_storeCode = storeCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        setModified(this.companyCode, companyCode);
        this.companyCode = companyCode;
    }

    public String getOldCompanyCode() {
        return old_companyCode;
    }

    public void setOldCompanyCode(String companyCode) {
        this.old_companyCode = companyCode;
    }

    public String getTillShortDescription() {
        return tillShortDescription;
    }

    public void setTillShortDescription(String tillShortDescription) {
        setModified(this.tillShortDescription, tillShortDescription);
        this.tillShortDescription = tillShortDescription;
    }

    public String getOldTillShortDescription() {
        return old_tillShortDescription;
    }

    public void setOldTillShortDescription(String tillShortDescription) {
        this.old_tillShortDescription = tillShortDescription;
    }

    public BigDecimal getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(BigDecimal transactionNumber) {
        // setModified is called on every set, even when the new value equals the current one;
        // deciding whether that counts as a change is left to it.
        setModified(this.transactionNumber, transactionNumber);
        this.transactionNumber = transactionNumber;
    }

    public BigDecimal getOldTransactionNumber() {
        return old_transactionNumber;
    }

    public void setOldTransactionNumber(BigDecimal transactionNumber) {
        this.old_transactionNumber = transactionNumber;
    }

    public BigDecimal getTransactionLineNumber() {
        return transactionLineNumber;
    }

    public void setTransactionLineNumber(BigDecimal transactionLineNumber) {
        setModified(this.transactionLineNumber, transactionLineNumber);
        this.transactionLineNumber = transactionLineNumber;
    }

    public BigDecimal getOldTransactionLineNumber() {
        return old_transactionLineNumber;
    }

    public void setOldTransactionLineNumber(BigDecimal transactionLineNumber) {
        this.old_transactionLineNumber = transactionLineNumber;
    }

    public String getSellingCode() {
        return sellingCode;
    }

    public void setSellingCode(String sellingCode) {
        setModified(this.sellingCode, sellingCode);
        this.sellingCode = sellingCode;
    }

    public String getOldSellingCode() {
        return old_sellingCode;
    }

    public void setOldSellingCode(String sellingCode) {
        this.old_sellingCode = sellingCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        setModified(this.skuCode, skuCode);
        this.skuCode = skuCode;
    }

    public String getOldSkuCode() {
        return old_skuCode;
    }

    public void setOldSkuCode(String skuCode) {
        this.old_skuCode = skuCode;
    }

    public PrimaryKey getSellingCodeKey() {
        return sellingCodeKey;
    }

    public void setSellingCodeKey(PrimaryKey sellingCodeKey) {
        // A non-SimplePrimaryKey argument throws ClassCastException after setModified has already
        // been told of the change.
        setModified(this.sellingCodeKey, sellingCodeKey);
        this.sellingCodeKey = (SimplePrimaryKey) sellingCodeKey;
    }

    public PrimaryKey getOldSellingCodeKey() {
        return old_sellingCodeKey;
    }

    public void setOldSellingCodeKey(PrimaryKey sellingCodeKey) {
        this.old_sellingCodeKey = (SimplePrimaryKey) sellingCodeKey;
    }

    public PrimaryKey getProductKey() {
        return productKey;
    }

    public void setProductKey(PrimaryKey productKey) {
        // Same ordering as setSellingCodeKey: change reported first, cast second, field assigned
        // last.
        setModified(this.productKey, productKey);
        this.productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getOldProductKey() {
        return old_productKey;
    }

    public void setOldProductKey(PrimaryKey productKey) {
        this.old_productKey = (SimplePrimaryKey) productKey;
    }

    public boolean getVoided() {
        return voided;
    }

    public void setVoided(boolean voided) {
        // The primitive is handed to setModified the same way the object fields are, with the old
        // value still in the field.
        setModified(this.voided, voided);
        this.voided = voided;
    }

    public boolean getOldVoided() {
        return old_voided;
    }

    public void setOldVoided(boolean voided) {
        this.old_voided = voided;
    }

    public boolean getRefund() {
        return refund;
    }

    public void setRefund(boolean refund) {
        setModified(this.refund, refund);
        this.refund = refund;
    }

    public boolean getOldRefund() {
        return old_refund;
    }

    public void setOldRefund(boolean refund) {
        this.old_refund = refund;
    }

    public boolean getSplitPack() {
        return splitPack;
    }

    public void setSplitPack(boolean splitPack) {
        setModified(this.splitPack, splitPack);
        this.splitPack = splitPack;
    }

    public boolean getOldSplitPack() {
        return old_splitPack;
    }

    public void setOldSplitPack(boolean splitPack) {
        this.old_splitPack = splitPack;
    }

    public BigDecimal getQuantitySold() {
        return quantitySold;
    }

    public void setQuantitySold(BigDecimal quantitySold) {
        // quantitySold, priceSold, value and measureQty are all BigDecimal and share the
        // scale-sensitive equality noted for transactionNumber.
        setModified(this.quantitySold, quantitySold);
        this.quantitySold = quantitySold;
    }

    public BigDecimal getOldQuantitySold() {
        return old_quantitySold;
    }

    public void setOldQuantitySold(BigDecimal quantitySold) {
        this.old_quantitySold = quantitySold;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        setModified(this.reasonType, reasonType);
        this.reasonType = reasonType;
    }

    public String getOldReasonType() {
        return old_reasonType;
    }

    public void setOldReasonType(String reasonType) {
        this.old_reasonType = reasonType;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        setModified(this.reasonCode, reasonCode);
        this.reasonCode = reasonCode;
    }

    public String getOldReasonCode() {
        return old_reasonCode;
    }

    public void setOldReasonCode(String reasonCode) {
        this.old_reasonCode = reasonCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        setModified(this.serialNumber, serialNumber);
        this.serialNumber = serialNumber;
    }

    public String getOldSerialNumber() {
        return old_serialNumber;
    }

    public void setOldSerialNumber(String serialNumber) {
        this.old_serialNumber = serialNumber;
    }

    public BigDecimal getPriceSold() {
        return priceSold;
    }

    public void setPriceSold(BigDecimal priceSold) {
        setModified(this.priceSold, priceSold);
        this.priceSold = priceSold;
    }

    public BigDecimal getOldPriceSold() {
        return old_priceSold;
    }

    public void setOldPriceSold(BigDecimal priceSold) {
        this.old_priceSold = priceSold;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        setModified(this.value, value);
        this.value = value;
    }

    public BigDecimal getOldValue() {
        return old_value;
    }

    public void setOldValue(BigDecimal value) {
        this.old_value = value;
    }

    public BigDecimal getMeasureQty() {
        return measureQty;
    }

    public void setMeasureQty(BigDecimal measureQty) {
        setModified(this.measureQty, measureQty);
        this.measureQty = measureQty;
    }

    public BigDecimal getOldMeasureQty() {
        return old_measureQty;
    }

    public void setOldMeasureQty(BigDecimal measureQty) {
        this.old_measureQty = measureQty;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // An int change reaches setModified with the prior value still stored, the same as every
        // other tracked setter.
        setModified(this.type, type);
        this.type = type;
    }

    public int getOldType() {
        return old_type;
    }

    public void setOldType(int type) {
        this.old_type = type;
    }

    public String getStockLocation() {
        return stockLocation;
    }

    public void setStockLocation(String stockLocation) {
        setModified(this.stockLocation, stockLocation);
        this.stockLocation = stockLocation;
    }

    public String getOldStockLocation() {
        return old_stockLocation;
    }

    public void setOldStockLocation(String stockLocation) {
        this.old_stockLocation = stockLocation;
    }

    public String getLevel5Id() {
        return level5Id;
    }

    public void setLevel5Id(String level5Id) {
        setModified(this.level5Id, level5Id);
        this.level5Id = level5Id;
    }

    public String getOldLevel5Id() {
        return old_level5Id;
    }

    public void setOldLevel5Id(String level5Id) {
        this.old_level5Id = level5Id;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        // Last tracked setter; it follows the same read-then-assign order.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    /**
     * The output is meant for inspection, pairing each field with its old value so unsaved edits
     * show up side by side.
     */
    public String toString() {
        // The label is fixed, so a subclass instance that inherits this method still prints
        // PosSaleLineDTO.
        StringBuffer s = new StringBuffer("PosSaleLineDTO");
        // Each field prints as name=current (old). For example, storeCode S2 with old_storeCode S1
        // gives " storeCode=S2 (S1)", and an unset field shows "null (null)" because
        // StringBuffer.append writes null as the text null.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" storeCode=").append(getStoreCode()).append(" (").append(getOldStoreCode()).append(")");
        s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
        s.append(" tillShortDescription=").append(getTillShortDescription()).append(" (").append(getOldTillShortDescription()).append(")");
        s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");
        s.append(" transactionLineNumber=").append(getTransactionLineNumber()).append(" (").append(getOldTransactionLineNumber()).append(")");
        s.append(" sellingCode=").append(getSellingCode()).append(" (").append(getOldSellingCode()).append(")");
        s.append(" skuCode=").append(getSkuCode()).append(" (").append(getOldSkuCode()).append(")");
        s.append(" sellingCodeKey=").append(getSellingCodeKey()).append(" (").append(getOldSellingCodeKey()).append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
        // Booleans and the int type always print a value, false or 0 by default, never null.
        s.append(" voided=").append(getVoided()).append(" (").append(getOldVoided()).append(")");
        s.append(" refund=").append(getRefund()).append(" (").append(getOldRefund()).append(")");
        s.append(" splitPack=").append(getSplitPack()).append(" (").append(getOldSplitPack()).append(")");
        s.append(" quantitySold=").append(getQuantitySold()).append(" (").append(getOldQuantitySold()).append(")");
        s.append(" reasonType=").append(getReasonType()).append(" (").append(getOldReasonType()).append(")");
        s.append(" reasonCode=").append(getReasonCode()).append(" (").append(getOldReasonCode()).append(")");
        s.append(" serialNumber=").append(getSerialNumber()).append(" (").append(getOldSerialNumber()).append(")");
        s.append(" priceSold=").append(getPriceSold()).append(" (").append(getOldPriceSold()).append(")");
        s.append(" value=").append(getValue()).append(" (").append(getOldValue()).append(")");
        s.append(" measureQty=").append(getMeasureQty()).append(" (").append(getOldMeasureQty()).append(")");
        s.append(" type=").append(getType()).append(" (").append(getOldType()).append(")");
        s.append(" stockLocation=").append(getStockLocation()).append(" (").append(getOldStockLocation()).append(")");
        s.append(" level5Id=").append(getLevel5Id()).append(" (").append(getOldLevel5Id()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // These three values come from the base class and have no old counterpart.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Uses the same 24 current fields as equals, in the same order, so equal DTOs hash alike. The
     * old_ fields and base-class flags are left out.
     */
    public int hashCode() {
        // The running result starts at 1, and each field does result = 29 * result + fieldHash.
        // For example, if every field hashed to 0 except a final lCount hashing to 7, the result
        // would be 29^24 wrapped to int, plus 7.
        int result = 1;
        // A null field contributes 0, so null and a value whose hash is 0 add the same amount.
        result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + ( storeCode != null ? storeCode.hashCode() : 0);
        result = 29 * result + ( companyCode != null ? companyCode.hashCode() : 0);
        result = 29 * result + ( tillShortDescription != null ? tillShortDescription.hashCode() : 0);
        result = 29 * result + ( transactionNumber != null ? transactionNumber.hashCode() : 0);
        result = 29 * result + ( transactionLineNumber != null ? transactionLineNumber.hashCode() : 0);
        result = 29 * result + ( sellingCode != null ? sellingCode.hashCode() : 0);
        result = 29 * result + ( skuCode != null ? skuCode.hashCode() : 0);
        result = 29 * result + ( sellingCodeKey != null ? sellingCodeKey.hashCode() : 0);
        result = 29 * result + ( productKey != null ? productKey.hashCode() : 0);
        // True adds 1 and false adds 0 before the next multiply by 29.
        result = 29 * result + ( voided ? 1 : 0);
        result = 29 * result + ( refund ? 1 : 0);
        result = 29 * result + ( splitPack ? 1 : 0);
        result = 29 * result + ( quantitySold != null ? quantitySold.hashCode() : 0);
        result = 29 * result + ( reasonType != null ? reasonType.hashCode() : 0);
        result = 29 * result + ( reasonCode != null ? reasonCode.hashCode() : 0);
        result = 29 * result + ( serialNumber != null ? serialNumber.hashCode() : 0);
        result = 29 * result + ( priceSold != null ? priceSold.hashCode() : 0);
        result = 29 * result + ( value != null ? value.hashCode() : 0);
        result = 29 * result + ( measureQty != null ? measureQty.hashCode() : 0);
        // The int is added as is, with no null check because it is primitive.
        result = 29 * result + type;
        result = 29 * result + ( stockLocation != null ? stockLocation.hashCode() : 0);
        result = 29 * result + ( level5Id != null ? level5Id.hashCode() : 0);
        // int overflow in these multiplications wraps silently, which is harmless for hashing.
        result = 29 * result + ( lCount != null ? lCount.hashCode() : 0);

        return result;
    }

    /**
     * Compares only current values. Two DTOs with identical current fields but different old_
     * snapshots, actions or persisted flags are equal, which matters when they sit in sets or map
     * keys.
     */
    public boolean equals(Object o) {
        if ( this == o ) {
            return true;
        }
        // instanceof rather than a getClass check lets a subclass built by PosSaleLineDTOHome
        // compare equal to a plain PosSaleLineDTO with the same fields; null fails here and
        // returns false.
        if ( !(o instanceof  PosSaleLineDTO ) ) {
            return false;
        }
        // Fields are read straight from the other object, since they are protected and the class
        // is the same.
        PosSaleLineDTO posSaleLineDTO = (PosSaleLineDTO) o;
        // Null-safe comparison: both null counts as equal, exactly one null as unequal, otherwise
        // the key's own equals decides.
        if ( primaryKey != null ? !primaryKey.equals(posSaleLineDTO.primaryKey) : posSaleLineDTO.primaryKey != null ) {
            return false;
        }
        if ( storeCode != null ? !storeCode.equals(posSaleLineDTO.storeCode) : posSaleLineDTO.storeCode != null ) {
            return false;
        }
        if ( companyCode != null ? !companyCode.equals(posSaleLineDTO.companyCode) : posSaleLineDTO.companyCode != null ) {
            return false;
        }
        if ( tillShortDescription != null ? !tillShortDescription.equals(posSaleLineDTO.tillShortDescription) : posSaleLineDTO.tillShortDescription != null ) {
            return false;
        }
        // BigDecimal.equals compares scale too, so 5 and 5.00 make this return false even though
        // they compare equal numerically.
        if ( transactionNumber != null ? !transactionNumber.equals(posSaleLineDTO.transactionNumber) : posSaleLineDTO.transactionNumber != null ) {
            return false;
        }
        if ( transactionLineNumber != null ? !transactionLineNumber.equals(posSaleLineDTO.transactionLineNumber) : posSaleLineDTO.transactionLineNumber != null ) {
            return false;
        }
        if ( sellingCode != null ? !sellingCode.equals(posSaleLineDTO.sellingCode) : posSaleLineDTO.sellingCode != null ) {
            return false;
        }
        if ( skuCode != null ? !skuCode.equals(posSaleLineDTO.skuCode) : posSaleLineDTO.skuCode != null ) {
            return false;
        }
        if ( sellingCodeKey != null ? !sellingCodeKey.equals(posSaleLineDTO.sellingCodeKey) : posSaleLineDTO.sellingCodeKey != null ) {
            return false;
        }
        if ( productKey != null ? !productKey.equals(posSaleLineDTO.productKey) : posSaleLineDTO.productKey != null ) {
            return false;
        }
        // Primitive booleans are compared by value; no null case exists.
        if ( voided != posSaleLineDTO.voided ) {
            return false;
        }
        if ( refund != posSaleLineDTO.refund ) {
            return false;
        }
        if ( splitPack != posSaleLineDTO.splitPack ) {
            return false;
        }
        if ( quantitySold != null ? !quantitySold.equals(posSaleLineDTO.quantitySold) : posSaleLineDTO.quantitySold != null ) {
            return false;
        }
        if ( reasonType != null ? !reasonType.equals(posSaleLineDTO.reasonType) : posSaleLineDTO.reasonType != null ) {
            return false;
        }
        if ( reasonCode != null ? !reasonCode.equals(posSaleLineDTO.reasonCode) : posSaleLineDTO.reasonCode != null ) {
            return false;
        }
        if ( serialNumber != null ? !serialNumber.equals(posSaleLineDTO.serialNumber) : posSaleLineDTO.serialNumber != null ) {
            return false;
        }
        if ( priceSold != null ? !priceSold.equals(posSaleLineDTO.priceSold) : posSaleLineDTO.priceSold != null ) {
            return false;
        }
        if ( value != null ? !value.equals(posSaleLineDTO.value) : posSaleLineDTO.value != null ) {
            return false;
        }
        if ( measureQty != null ? !measureQty.equals(posSaleLineDTO.measureQty) : posSaleLineDTO.measureQty != null ) {
            return false;
        }
        // type is the only int field and is compared directly.
        if ( type != posSaleLineDTO.type ) {
            return false;
        }
        if ( stockLocation != null ? !stockLocation.equals(posSaleLineDTO.stockLocation) : posSaleLineDTO.stockLocation != null ) {
            return false;
        }
        if ( level5Id != null ? !level5Id.equals(posSaleLineDTO.level5Id) : posSaleLineDTO.level5Id != null ) {
            return false;
        }
        // The first mismatch returns false at once, so fields later in the list are only examined
        // when every earlier one matched.
        if ( lCount != null ? !lCount.equals(posSaleLineDTO.lCount) : posSaleLineDTO.lCount != null ) {
            return false;
        }

        // Reached only when all 24 current fields match.
        return true;
    }


}
