/*
 * Holds one price record as pairs of fields, a current value and an old_ value for each column, on
 * top of the change tracking inherited from PersistenceEntityImpl. Each current-value setter hands
 * the value it still holds and the incoming one to the inherited two-argument setModified before
 * overwriting it. The setOld... setters only store a value and report nothing, so prior values can
 * be filled in without going through that tracking. Key and id setters accept any PrimaryKey but
 * keep it as a SimplePrimaryKey. toString prints both sets of values plus the inherited action,
 * modified and persisted flags, while equals and hashCode look only at the current values.
 */
package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The constructor below has package access, so code outside this package gets instances through
 * PriceDTOHome.create rather than with new.
 */
public class PriceDTO extends PersistenceEntityImpl {
    /**
     * Every column has an old_ field beside its current one; the old_ fields are written only by
     * the setOld... methods and never feed equals or hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_productId;
    protected SimplePrimaryKey productId;
    protected SimplePrimaryKey old_priceBandId;
    protected SimplePrimaryKey priceBandId;
    protected String old_priceBandCode;
    protected String priceBandCode;
    protected SimplePrimaryKey old_priceCodeId;
    protected SimplePrimaryKey priceCodeId;
    protected BigDecimal old_price;
    protected BigDecimal price;
    protected Date old_fromDate;
    protected Date fromDate;
    protected Date old_toDate;
    protected Date toDate;
    protected Date old_created;
    protected Date created;
    protected Date old_modified;
    protected Date modified;
    /**
     * Kept as an int, not a boolean, and no range is checked, so any int passes through
     * setTaxIncluded, equals and hashCode unchanged.
     */
    protected int old_taxIncluded;
    protected int taxIncluded;
    protected SimplePrimaryKey old_productUnitOfSaleId;
    protected SimplePrimaryKey productUnitOfSaleId;
    protected SimplePrimaryKey old_sellingCodeId;
    protected SimplePrimaryKey sellingCodeId;
    protected String old_barcode;
    protected String barcode;
    protected SimplePrimaryKey old_priceControlId;
    protected SimplePrimaryKey priceControlId;
    protected int old_priceControlStatus;
    protected int priceControlStatus;
    protected String old_owningProductGroupCode;
    protected String owningProductGroupCode;
    protected BigDecimal old_lCount;
    protected BigDecimal lCount;

    /**
     * Package access lets PriceDTOHome build it reflectively; the body does nothing, so every
     * field here starts as null or 0 and the BOException can only come from the superclass.
     */
    PriceDTO() throws BOException { }

    /**
     * Returned as the PrimaryKey interface, so callers need no cast; the value is null until a
     * setter stores one.
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * The change is reported before the assignment so that setModified still receives the held key
     * next to the incoming one; swapping the two lines would hand it the new key twice. The cast
     * throws ClassCastException for a PrimaryKey that is not a SimplePrimaryKey, while null passes
     * the cast and clears the key.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Only stores the prior key; unlike setPrimaryKey it makes no setModified call, so filling in
     * old values leaves the inherited tracking untouched.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getProductId() {
        return productId;
    }

    public void setProductId(PrimaryKey productId) {
        setModified(this.productId, productId);
        this.productId = (SimplePrimaryKey) productId;
    }

    public PrimaryKey getOldProductId() {
        return old_productId;
    }

    public void setOldProductId(PrimaryKey productId) {
        this.old_productId = (SimplePrimaryKey) productId;
    }

    public PrimaryKey getPriceBandId() {
        return priceBandId;
    }

    public void setPriceBandId(PrimaryKey priceBandId) {
        setModified(this.priceBandId, priceBandId);
        this.priceBandId = (SimplePrimaryKey) priceBandId;
    }

    public PrimaryKey getOldPriceBandId() {
        return old_priceBandId;
    }

    public void setOldPriceBandId(PrimaryKey priceBandId) {
        this.old_priceBandId = (SimplePrimaryKey) priceBandId;
    }

    public String getPriceBandCode() {
        return priceBandCode;
    }

    /**
     * String, Date and BigDecimal setters keep the same report-then-assign order as the key
     * setters but need no cast, so any value, null included, is accepted.
     */
    public void setPriceBandCode(String priceBandCode) {
        setModified(this.priceBandCode, priceBandCode);
        this.priceBandCode = priceBandCode;
    }

    public String getOldPriceBandCode() {
        return old_priceBandCode;
    }

    public void setOldPriceBandCode(String priceBandCode) {
        this.old_priceBandCode = priceBandCode;
    }

    public PrimaryKey getPriceCodeId() {
        return priceCodeId;
    }

    public void setPriceCodeId(PrimaryKey priceCodeId) {
        setModified(this.priceCodeId, priceCodeId);
        this.priceCodeId = (SimplePrimaryKey) priceCodeId;
    }

    public PrimaryKey getOldPriceCodeId() {
        return old_priceCodeId;
    }

    public void setOldPriceCodeId(PrimaryKey priceCodeId) {
        this.old_priceCodeId = (SimplePrimaryKey) priceCodeId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        setModified(this.price, price);
        this.price = price;
    }

    public BigDecimal getOldPrice() {
        return old_price;
    }

    public void setOldPrice(BigDecimal price) {
        this.old_price = price;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        setModified(this.fromDate, fromDate);
        this.fromDate = fromDate;
    }

    public Date getOldFromDate() {
        return old_fromDate;
    }

    public void setOldFromDate(Date fromDate) {
        this.old_fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        setModified(this.toDate, toDate);
        this.toDate = toDate;
    }

    public Date getOldToDate() {
        return old_toDate;
    }

    public void setOldToDate(Date toDate) {
        this.old_toDate = toDate;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        setModified(this.created, created);
        this.created = created;
    }

    public Date getOldCreated() {
        return old_created;
    }

    public void setOldCreated(Date created) {
        this.old_created = created;
    }

    public Date getModified() {
        return modified;
    }

    /**
     * This one-argument setter shares its name with the inherited two-argument setModified it
     * calls; overload resolution by argument count picks the inherited method, so the call is not
     * recursion.
     */
    public void setModified(Date modified) {
        setModified(this.modified, modified);
        this.modified = modified;
    }

    public Date getOldModified() {
        return old_modified;
    }

    public void setOldModified(Date modified) {
        this.old_modified = modified;
    }

    public int getTaxIncluded() {
        return taxIncluded;
    }

    /**
     * The primitive is passed as it is; a fresh instance holds 0 here, so a first call with 0
     * supplies 0 as both the held and the new value.
     */
    public void setTaxIncluded(int taxIncluded) {
        setModified(this.taxIncluded, taxIncluded);
        this.taxIncluded = taxIncluded;
    }

    public int getOldTaxIncluded() {
        return old_taxIncluded;
    }

    public void setOldTaxIncluded(int taxIncluded) {
        this.old_taxIncluded = taxIncluded;
    }

    public PrimaryKey getProductUnitOfSaleId() {
        return productUnitOfSaleId;
    }

    public void setProductUnitOfSaleId(PrimaryKey productUnitOfSaleId) {
        setModified(this.productUnitOfSaleId, productUnitOfSaleId);
        this.productUnitOfSaleId = (SimplePrimaryKey) productUnitOfSaleId;
    }

    public PrimaryKey getOldProductUnitOfSaleId() {
        return old_productUnitOfSaleId;
    }

    public void setOldProductUnitOfSaleId(PrimaryKey productUnitOfSaleId) {
        this.old_productUnitOfSaleId = (SimplePrimaryKey) productUnitOfSaleId;
    }

    public PrimaryKey getSellingCodeId() {
        return sellingCodeId;
    }

    public void setSellingCodeId(PrimaryKey sellingCodeId) {
        setModified(this.sellingCodeId, sellingCodeId);
        this.sellingCodeId = (SimplePrimaryKey) sellingCodeId;
    }

    public PrimaryKey getOldSellingCodeId() {
        return old_sellingCodeId;
    }

    public void setOldSellingCodeId(PrimaryKey sellingCodeId) {
        this.old_sellingCodeId = (SimplePrimaryKey) sellingCodeId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        setModified(this.barcode, barcode);
        this.barcode = barcode;
    }

    public String getOldBarcode() {
        return old_barcode;
    }

    public void setOldBarcode(String barcode) {
        this.old_barcode = barcode;
    }

    public PrimaryKey getPriceControlId() {
        return priceControlId;
    }

    public void setPriceControlId(PrimaryKey priceControlId) {
        setModified(this.priceControlId, priceControlId);
        this.priceControlId = (SimplePrimaryKey) priceControlId;
    }

    public PrimaryKey getOldPriceControlId() {
        return old_priceControlId;
    }

    public void setOldPriceControlId(PrimaryKey priceControlId) {
        this.old_priceControlId = (SimplePrimaryKey) priceControlId;
    }

    public int getPriceControlStatus() {
        return priceControlStatus;
    }

    public void setPriceControlStatus(int priceControlStatus) {
        setModified(this.priceControlStatus, priceControlStatus);
        this.priceControlStatus = priceControlStatus;
    }

    public int getOldPriceControlStatus() {
        return old_priceControlStatus;
    }

    public void setOldPriceControlStatus(int priceControlStatus) {
        this.old_priceControlStatus = priceControlStatus;
    }

    public String getOwningProductGroupCode() {
        return owningProductGroupCode;
    }

    public void setOwningProductGroupCode(String owningProductGroupCode) {
        setModified(this.owningProductGroupCode, owningProductGroupCode);
        this.owningProductGroupCode = owningProductGroupCode;
    }

    public String getOldOwningProductGroupCode() {
        return old_owningProductGroupCode;
    }

    public void setOldOwningProductGroupCode(String owningProductGroupCode) {
        this.old_owningProductGroupCode = owningProductGroupCode;
    }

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
        this.old_lCount = lCount;
    }

    /**
     * Each column appears as name=current (old); for example, after setOldPrice(10.00) and
     * setPrice(12.50) the text contains price=12.50 (10.00), and unset fields print as null or 0.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("PriceDTO");
        // Getters are used instead of fields, so a subclass that overrides a getter changes what
        // is printed.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productId=").append(getProductId()).append(" (").append(getOldProductId()).append(")");
        s.append(" priceBandId=").append(getPriceBandId()).append(" (").append(getOldPriceBandId()).append(")");
        s.append(" priceBandCode=").append(getPriceBandCode()).append(" (").append(getOldPriceBandCode()).append(")");
        s.append(" priceCodeId=").append(getPriceCodeId()).append(" (").append(getOldPriceCodeId()).append(")");
        s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");
        s.append(" fromDate=").append(getFromDate()).append(" (").append(getOldFromDate()).append(")");
        s.append(" toDate=").append(getToDate()).append(" (").append(getOldToDate()).append(")");
        s.append(" created=").append(getCreated()).append(" (").append(getOldCreated()).append(")");
        s.append(" modified=").append(getModified()).append(" (").append(getOldModified()).append(")");
        s.append(" taxIncluded=").append(getTaxIncluded()).append(" (").append(getOldTaxIncluded()).append(")");
        s.append(" productUnitOfSaleId=").append(getProductUnitOfSaleId()).append(" (").append(getOldProductUnitOfSaleId()).append(")");
        s.append(" sellingCodeId=").append(getSellingCodeId()).append(" (").append(getOldSellingCodeId()).append(")");
        s.append(" barcode=").append(getBarcode()).append(" (").append(getOldBarcode()).append(")");
        s.append(" priceControlId=").append(getPriceControlId()).append(" (").append(getOldPriceControlId()).append(")");
        s.append(" priceControlStatus=").append(getPriceControlStatus()).append(" (").append(getOldPriceControlStatus()).append(")");
        s.append(" owningProductGroupCode=").append(getOwningProductGroupCode()).append(" (").append(getOldOwningProductGroupCode()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // These three come from inherited state that equals and hashCode ignore, so two DTOs can
        // print differently and still be equal.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the 18 current fields with multiplier 29, starting from 1; a null field adds 0 and the
     * two ints add their own value. With primaryKey and productId both null, the result is 29
     * after the first step and 841 after the second, and later steps overflow and wrap as int
     * arithmetic does. Because every field is mutable, a DTO changed after being put into a
     * hash-based collection can no longer be found there.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productId != null ? productId.hashCode() : 0);
        result = 29 * result + (priceBandId != null ? priceBandId.hashCode() : 0);
        result = 29 * result + (priceBandCode != null ? priceBandCode.hashCode() : 0);
        result = 29 * result + (priceCodeId != null ? priceCodeId.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        result = 29 * result + (fromDate != null ? fromDate.hashCode() : 0);
        result = 29 * result + (toDate != null ? toDate.hashCode() : 0);
        result = 29 * result + (created != null ? created.hashCode() : 0);
        result = 29 * result + (modified != null ? modified.hashCode() : 0);
        // taxIncluded is added raw, so 1 instead of 0 shifts the result by 29 raised to the seven
        // steps that follow, taken modulo int overflow.
        result = 29 * result + taxIncluded;
        result = 29 * result + (productUnitOfSaleId != null ? productUnitOfSaleId.hashCode() : 0);
        result = 29 * result + (sellingCodeId != null ? sellingCodeId.hashCode() : 0);
        result = 29 * result + (barcode != null ? barcode.hashCode() : 0);
        result = 29 * result + (priceControlId != null ? priceControlId.hashCode() : 0);
        result = 29 * result + priceControlStatus;
        result = 29 * result + (owningProductGroupCode != null ? owningProductGroupCode.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Checks the same 18 current fields as hashCode and returns false at the first mismatch; old_
     * values and the inherited action, modified and persisted state play no part, so DTOs with
     * different histories but the same current values are equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof admits any subclass of PriceDTO and is false for null, so no separate null
        // check is needed.
        if (!(o instanceof PriceDTO)) return false;

        final PriceDTO priceDTO = (PriceDTO) o;

        // An object field matches when both sides are null or equals holds; a null on one side
        // only is a mismatch.
        if (primaryKey != null ? !primaryKey.equals(priceDTO.primaryKey) : priceDTO.primaryKey != null) return false;
        if (productId != null ? !productId.equals(priceDTO.productId) : priceDTO.productId != null) return false;
        if (priceBandId != null ? !priceBandId.equals(priceDTO.priceBandId) : priceDTO.priceBandId != null) return false;
        if (priceBandCode != null ? !priceBandCode.equals(priceDTO.priceBandCode) : priceDTO.priceBandCode != null) return false;
        if (priceCodeId != null ? !priceCodeId.equals(priceDTO.priceCodeId) : priceDTO.priceCodeId != null) return false;
        // BigDecimal.equals also compares scale, so prices of 12.5 and 12.50 make the DTOs
        // unequal, and BigDecimal.hashCode differs for them as well.
        if (price != null ? !price.equals(priceDTO.price) : priceDTO.price != null) return false;
        if (fromDate != null ? !fromDate.equals(priceDTO.fromDate) : priceDTO.fromDate != null) return false;
        if (toDate != null ? !toDate.equals(priceDTO.toDate) : priceDTO.toDate != null) return false;
        if (created != null ? !created.equals(priceDTO.created) : priceDTO.created != null) return false;
        if (modified != null ? !modified.equals(priceDTO.modified) : priceDTO.modified != null) return false;
        if (taxIncluded != priceDTO.taxIncluded) return false;
        if (productUnitOfSaleId != null ? !productUnitOfSaleId.equals(priceDTO.productUnitOfSaleId) : priceDTO.productUnitOfSaleId != null) return false;
        if (sellingCodeId != null ? !sellingCodeId.equals(priceDTO.sellingCodeId) : priceDTO.sellingCodeId != null) return false;
        if (barcode != null ? !barcode.equals(priceDTO.barcode) : priceDTO.barcode != null) return false;
        if (priceControlId != null ? !priceControlId.equals(priceDTO.priceControlId) : priceDTO.priceControlId != null) return false;
        if (priceControlStatus != priceDTO.priceControlStatus) return false;
        if (owningProductGroupCode != null ? !owningProductGroupCode.equals(priceDTO.owningProductGroupCode) : priceDTO.owningProductGroupCode != null) return false;
        if (lCount != null ? !lCount.equals(priceDTO.lCount) : priceDTO.lCount != null) return false;

        // Reached only when all 18 fields match.
        return true;
    }
}
