/*
 * Holds one bar code prefix record: a prefix code with an int start, price, supplier and info
 * start and length values, a price multiplier, a count, an int usage type and four foreign keys,
 * beside a primary key. Every field has an old_ twin; the plain setters pass the current and new
 * value to the inherited setModified before assigning, while the setOld setters assign without it,
 * so two sets of values sit side by side. The constructor is package-private, so instances are
 * made from within this package, as BarCodePrefixDTOHome does by reflection. equals and hashCode
 * use only the current values, and toString prints both sets.
 */
package com.cytelin.v21.star.persistence.barcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public
class BarCodePrefixDTO extends PersistenceEntityImpl {

    /** Primary Key field */
    protected SimplePrimaryKey primaryKey;

    /**
     * Written only by setOldPrimaryKey and read by getOldPrimaryKey and toString; like every old_
     * field it is left out of equals and hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String prefixCode;

    protected String old_prefixCode;

    /**
     * An int, so it defaults to 0 and can never be null, unlike the BigDecimal fields beside it.
     */
    protected int prefixStart;

    protected int old_prefixStart;

    protected BigDecimal priceStart;

    protected BigDecimal old_priceStart;

    protected BigDecimal priceLength;

    protected BigDecimal old_priceLength;

    protected BigDecimal priceMultiplier;

    protected BigDecimal old_priceMultiplier;

    /** Foreign Key field */
    protected SimplePrimaryKey prgpId;

    protected SimplePrimaryKey old_prgpId;

    /** Foreign Key field */
    protected SimplePrimaryKey valcIdUsage;

    protected SimplePrimaryKey old_valcIdUsage;

    protected BigDecimal supplierStart;

    protected BigDecimal old_supplierStart;

    protected BigDecimal supplierLength;

    protected BigDecimal old_supplierLength;

    /** Foreign Key field */
    protected SimplePrimaryKey loysId;

    protected SimplePrimaryKey old_loysId;

    protected BigDecimal infoStart;

    protected BigDecimal old_infoStart;

    protected BigDecimal infoLength;

    protected BigDecimal old_infoLength;

    /** Foreign Key field */
    protected SimplePrimaryKey paymId;

    protected SimplePrimaryKey old_paymId;

    protected BigDecimal lCount;

    protected BigDecimal old_lCount;

    protected int usageType;

    protected int old_usageType;

    /** empty constructor */
    BarCodePrefixDTO() throws BOException {
    }

    /**
     * Declared as PrimaryKey but returns a SimplePrimaryKey or null, since setPrimaryKey narrows
     * what it stores.
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified must run before the assignment: it receives the value being replaced, and
        // after the assignment both arguments would be the new key.
        setModified(this.primaryKey, primaryKey);
        // The cast throws ClassCastException for any PrimaryKey that is not a SimplePrimaryKey;
        // null passes through.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
       // Does not go through setModified, so recording an old value carries none of the change
       // reporting that the plain setter does.
       old_primaryKey = (SimplePrimaryKey)primaryKey;
    }


    public String getPrefixCode() {
        return prefixCode;
    }

    public void setPrefixCode(String prefixCode) {
        // Every plain setter follows this order: report the previous and new value to setModified,
        // then assign.
        setModified(this.prefixCode, prefixCode);
        this.prefixCode = prefixCode;
    }

    public String getOldPrefixCode() {
        return old_prefixCode;
    }

    public void setOldPrefixCode(String prefixCode) {
       old_prefixCode = prefixCode;
    }


    public int getPrefixStart() {
        return prefixStart;
    }

    public void setPrefixStart(int prefixStart) {
        // The int setters hand primitives to setModified, so they rely on the inherited signature
        // accepting ints or their boxed form.
        setModified(this.prefixStart, prefixStart);
        this.prefixStart = prefixStart;
    }

    public int getOldPrefixStart() {
        return old_prefixStart;
    }

    public void setOldPrefixStart(int prefixStart) {
       old_prefixStart = prefixStart;
    }


    public BigDecimal getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(BigDecimal priceStart) {
        setModified(this.priceStart, priceStart);
        // BigDecimal is immutable, so keeping the caller's reference lets no one change the stored
        // amount later.
        this.priceStart = priceStart;
    }

    public BigDecimal getOldPriceStart() {
        return old_priceStart;
    }

    public void setOldPriceStart(BigDecimal priceStart) {
       old_priceStart = priceStart;
    }


    public BigDecimal getPriceLength() {
        return priceLength;
    }

    public void setPriceLength(BigDecimal priceLength) {
        setModified(this.priceLength, priceLength);
        this.priceLength = priceLength;
    }

    public BigDecimal getOldPriceLength() {
        return old_priceLength;
    }

    public void setOldPriceLength(BigDecimal priceLength) {
       old_priceLength = priceLength;
    }


    public BigDecimal getPriceMultiplier() {
        return priceMultiplier;
    }

    public void setPriceMultiplier(BigDecimal priceMultiplier) {
        setModified(this.priceMultiplier, priceMultiplier);
        this.priceMultiplier = priceMultiplier;
    }

    public BigDecimal getOldPriceMultiplier() {
        return old_priceMultiplier;
    }

    public void setOldPriceMultiplier(BigDecimal priceMultiplier) {
       old_priceMultiplier = priceMultiplier;
    }


    public PrimaryKey getPrgpId() {
        return prgpId;
    }

    public void setPrgpId(PrimaryKey prgpId) {
        setModified(this.prgpId, prgpId);
        // prgpId, valcIdUsage, loysId and paymId use the same SimplePrimaryKey narrowing as
        // setPrimaryKey, with the same ClassCastException for other key types.
        this.prgpId = (SimplePrimaryKey)prgpId;
    }

    public PrimaryKey getOldPrgpId() {
        return old_prgpId;
    }

    public void setOldPrgpId(PrimaryKey prgpId) {
       // The old foreign-key setters narrow too, so an old value must also be a SimplePrimaryKey
       // or null.
       old_prgpId = (SimplePrimaryKey)prgpId;
    }

    public PrimaryKey getValcIdUsage() {
        return valcIdUsage;
    }

    public void setValcIdUsage(PrimaryKey valcIdUsage) {
        setModified(this.valcIdUsage, valcIdUsage);
        this.valcIdUsage = (SimplePrimaryKey)valcIdUsage;
    }

    public PrimaryKey getOldValcIdUsage() {
        return old_valcIdUsage;
    }

    public void setOldValcIdUsage(PrimaryKey valcIdUsage) {
       old_valcIdUsage = (SimplePrimaryKey)valcIdUsage;
    }

    public BigDecimal getSupplierStart() {
        return supplierStart;
    }

    public void setSupplierStart(BigDecimal supplierStart) {
        setModified(this.supplierStart, supplierStart);
        this.supplierStart = supplierStart;
    }

    public BigDecimal getOldSupplierStart() {
        return old_supplierStart;
    }

    public void setOldSupplierStart(BigDecimal supplierStart) {
       old_supplierStart = supplierStart;
    }


    public BigDecimal getSupplierLength() {
        return supplierLength;
    }

    public void setSupplierLength(BigDecimal supplierLength) {
        setModified(this.supplierLength, supplierLength);
        this.supplierLength = supplierLength;
    }

    public BigDecimal getOldSupplierLength() {
        return old_supplierLength;
    }

    public void setOldSupplierLength(BigDecimal supplierLength) {
       old_supplierLength = supplierLength;
    }


    public PrimaryKey getLoysId() {
        return loysId;
    }

    public void setLoysId(PrimaryKey loysId) {
        setModified(this.loysId, loysId);
        this.loysId = (SimplePrimaryKey)loysId;
    }

    public PrimaryKey getOldLoysId() {
        return old_loysId;
    }

    public void setOldLoysId(PrimaryKey loysId) {
       old_loysId = (SimplePrimaryKey)loysId;
    }

    public BigDecimal getInfoStart() {
        return infoStart;
    }

    public void setInfoStart(BigDecimal infoStart) {
        setModified(this.infoStart, infoStart);
        this.infoStart = infoStart;
    }

    public BigDecimal getOldInfoStart() {
        return old_infoStart;
    }

    public void setOldInfoStart(BigDecimal infoStart) {
       old_infoStart = infoStart;
    }


    public BigDecimal getInfoLength() {
        return infoLength;
    }

    public void setInfoLength(BigDecimal infoLength) {
        setModified(this.infoLength, infoLength);
        this.infoLength = infoLength;
    }

    public BigDecimal getOldInfoLength() {
        return old_infoLength;
    }

    public void setOldInfoLength(BigDecimal infoLength) {
       old_infoLength = infoLength;
    }


    public PrimaryKey getPaymId() {
        return paymId;
    }

    public void setPaymId(PrimaryKey paymId) {
        setModified(this.paymId, paymId);
        this.paymId = (SimplePrimaryKey)paymId;
    }

    public PrimaryKey getOldPaymId() {
        return old_paymId;
    }

    public void setOldPaymId(PrimaryKey paymId) {
       old_paymId = (SimplePrimaryKey)paymId;
    }

    /**
     * lCount is a BigDecimal, so unlike usageType it may be null, and then hashCode counts it as
     * 0.
     */
    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
       old_lCount = lCount;
    }


    public int getUsageType() {
        return usageType;
    }

    /**
     * An unset usageType reads as 0, which equals and hashCode treat as an ordinary value.
     */
    public void setUsageType(int usageType) {
        setModified(this.usageType, usageType);
        this.usageType = usageType;
    }

    public int getOldUsageType() {
        return old_usageType;
    }

    public void setOldUsageType(int usageType) {
       old_usageType = usageType;
    }



    /** @see Object#toString() */
    public String toString() {
        // Each field prints as name=current (old); StringBuffer.append writes a null reference as
        // null, so prefixCode "12" with no old value gives prefixCode=12 (null).
        StringBuffer s = new StringBuffer("BarCodePrefixDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" prefixCode=").append(getPrefixCode()).append(" (").append(getOldPrefixCode()).append(")");
        s.append(" prefixStart=").append(getPrefixStart()).append(" (").append(getOldPrefixStart()).append(")");
        s.append(" priceStart=").append(getPriceStart()).append(" (").append(getOldPriceStart()).append(")");
        s.append(" priceLength=").append(getPriceLength()).append(" (").append(getOldPriceLength()).append(")");
        s.append(" priceMultiplier=").append(getPriceMultiplier()).append(" (").append(getOldPriceMultiplier()).append(")");
        s.append(" prgpId=").append(getPrgpId()).append(" (").append(getOldPrgpId()).append(")");
        s.append(" valcIdUsage=").append(getValcIdUsage()).append(" (").append(getOldValcIdUsage()).append(")");
        s.append(" supplierStart=").append(getSupplierStart()).append(" (").append(getOldSupplierStart()).append(")");
        s.append(" supplierLength=").append(getSupplierLength()).append(" (").append(getOldSupplierLength()).append(")");
        s.append(" loysId=").append(getLoysId()).append(" (").append(getOldLoysId()).append(")");
        s.append(" infoStart=").append(getInfoStart()).append(" (").append(getOldInfoStart()).append(")");
        s.append(" infoLength=").append(getInfoLength()).append(" (").append(getOldInfoLength()).append(")");
        s.append(" paymId=").append(getPaymId()).append(" (").append(getOldPaymId()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" usageType=").append(getUsageType()).append(" (").append(getOldUsageType()).append(")");
        // The last three entries show the inherited action, modified and persisted state, which
        // equals and hashCode ignore.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode() {
        // Starts at 1 and for each of the sixteen current fields multiplies by 29 and adds the
        // field's hash, 0 for null, or the int value itself for prefixStart and usageType. With
        // every field null or 0 the result is 29 to the 16th power, wrapped by int overflow. It
        // covers exactly the fields equals compares, so equal DTOs hash alike.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (prefixCode != null ? prefixCode.hashCode() : 0);
        result = 29 * result + prefixStart;
        result = 29 * result + (priceStart != null ? priceStart.hashCode() : 0);
        result = 29 * result + (priceLength != null ? priceLength.hashCode() : 0);
        result = 29 * result + (priceMultiplier != null ? priceMultiplier.hashCode() : 0);
        result = 29 * result + (prgpId != null ? prgpId.hashCode() : 0);
        result = 29 * result + (valcIdUsage != null ? valcIdUsage.hashCode() : 0);
        result = 29 * result + (supplierStart != null ? supplierStart.hashCode() : 0);
        result = 29 * result + (supplierLength != null ? supplierLength.hashCode() : 0);
        result = 29 * result + (loysId != null ? loysId.hashCode() : 0);
        result = 29 * result + (infoStart != null ? infoStart.hashCode() : 0);
        result = 29 * result + (infoLength != null ? infoLength.hashCode() : 0);
        result = 29 * result + (paymId != null ? paymId.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + usageType;
        return result;
    }

    /**
     * Compares the sixteen current fields in declaration order and returns false at the first
     * mismatch; old_ values and the inherited tracking state are ignored, so a modified DTO can
     * equal an untouched one with the same current values.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and lets an instance of a subclass, such as one DTOHome creates
        // from the class it returns, equal a plain BarCodePrefixDTO holding the same values.
        if (!(o instanceof BarCodePrefixDTO)) return false;
        final BarCodePrefixDTO barCodePrefixDTO = (BarCodePrefixDTO) o;

        // For each reference field two nulls count as equal, and a null against a non-null value
        // does not.
        if (primaryKey != null ? !primaryKey.equals(barCodePrefixDTO.primaryKey) : barCodePrefixDTO.primaryKey != null) return false;
        if (prefixCode != null ? !prefixCode.equals(barCodePrefixDTO.prefixCode) : barCodePrefixDTO.prefixCode != null) return false;
        if (prefixStart != barCodePrefixDTO.prefixStart) return false;
        // BigDecimal.equals also compares scale, so priceStart 1.0 against 1.00 makes the DTOs
        // unequal; hashCode stays consistent because BigDecimal.hashCode follows the same rule.
        if (priceStart != null ? !priceStart.equals(barCodePrefixDTO.priceStart) : barCodePrefixDTO.priceStart != null) return false;
        if (priceLength != null ? !priceLength.equals(barCodePrefixDTO.priceLength) : barCodePrefixDTO.priceLength != null) return false;
        if (priceMultiplier != null ? !priceMultiplier.equals(barCodePrefixDTO.priceMultiplier) : barCodePrefixDTO.priceMultiplier != null) return false;
        if (prgpId != null ? !prgpId.equals(barCodePrefixDTO.prgpId) : barCodePrefixDTO.prgpId != null) return false;
        if (valcIdUsage != null ? !valcIdUsage.equals(barCodePrefixDTO.valcIdUsage) : barCodePrefixDTO.valcIdUsage != null) return false;
        if (supplierStart != null ? !supplierStart.equals(barCodePrefixDTO.supplierStart) : barCodePrefixDTO.supplierStart != null) return false;
        if (supplierLength != null ? !supplierLength.equals(barCodePrefixDTO.supplierLength) : barCodePrefixDTO.supplierLength != null) return false;
        if (loysId != null ? !loysId.equals(barCodePrefixDTO.loysId) : barCodePrefixDTO.loysId != null) return false;
        if (infoStart != null ? !infoStart.equals(barCodePrefixDTO.infoStart) : barCodePrefixDTO.infoStart != null) return false;
        if (infoLength != null ? !infoLength.equals(barCodePrefixDTO.infoLength) : barCodePrefixDTO.infoLength != null) return false;
        if (paymId != null ? !paymId.equals(barCodePrefixDTO.paymId) : barCodePrefixDTO.paymId != null) return false;
        if (lCount != null ? !lCount.equals(barCodePrefixDTO.lCount) : barCodePrefixDTO.lCount != null) return false;
        if (usageType != barCodePrefixDTO.usageType) return false;

        // Reached only when all sixteen comparisons match.
        return true;
    }


}
