/*
 * Holds one cost price record as a pair of values per column: the current value and an old_ copy
 * beside it. Each current setter first hands the previous and incoming value to the inherited
 * setModified and then assigns. The old setters only assign and never go through setModified, and
 * setting a current value leaves its old copy untouched. CostPriceDbDAO's createDTO fills both
 * sides from one result row. Hashing and equality use only the current values, while toString
 * prints each current value next to its old one.
 */
package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class CostPriceDTO extends PersistenceEntityImpl {

    /**
     * Declared as SimplePrimaryKey although the accessors use PrimaryKey. The setter casts its
     * argument, so any other PrimaryKey type raises ClassCastException. The same holds for
     * unomIdPurchase and unomIdContents.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Written only by setOldPrimaryKey; setPrimaryKey never copies into it.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected BigDecimal price;
    protected BigDecimal old_price;

    protected Date fromDate;
    protected Date old_fromDate;

    protected Date toDate;
    protected Date old_toDate;

    protected SimplePrimaryKey unomIdPurchase;
    protected SimplePrimaryKey old_unomIdPurchase;

    protected BigDecimal contents;
    protected BigDecimal old_contents;

    protected SimplePrimaryKey unomIdContents;
    protected SimplePrimaryKey old_unomIdContents;

    protected Date createdDate;
    protected Date old_createdDate;

    /**
     * Primitive, so it starts as false rather than null, unlike every other field here. Callers
     * cannot express an unknown tax flag.
     */
    protected boolean taxIncluded;
    protected boolean old_taxIncluded;

    protected BigDecimal vatRate;
    protected BigDecimal old_vatRate;

    /**
     * Package-private no-argument constructor, so creation from outside this package goes through
     * CostPriceDTOHome's reflective newInstance. It declares BOException.
     */
    CostPriceDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified must see the field before it is overwritten. Swapping these two lines would
        // pass it the new value twice.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Bypasses setModified, so recording the old key is not reported as a change.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        // Same order as setPrimaryKey: report old and new, then assign.
        setModified(this.price, price);
        this.price = price;
    }

    public BigDecimal getOldPrice() {
        return old_price;
    }

    public void setOldPrice(BigDecimal price) {
        old_price = price;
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
        old_fromDate = fromDate;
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
        old_toDate = toDate;
    }

    public PrimaryKey getUnomIdPurchase() {
        return unomIdPurchase;
    }

    public void setUnomIdPurchase(PrimaryKey unomIdPurchase) {
        setModified(this.unomIdPurchase, unomIdPurchase);
        this.unomIdPurchase = (SimplePrimaryKey) unomIdPurchase;
    }

    public PrimaryKey getOldUnomIdPurchase() {
        return old_unomIdPurchase;
    }

    public void setOldUnomIdPurchase(PrimaryKey unomIdPurchase) {
        old_unomIdPurchase = (SimplePrimaryKey) unomIdPurchase;
    }

    public BigDecimal getContents() {
        return contents;
    }

    public void setContents(BigDecimal contents) {
        setModified(this.contents, contents);
        this.contents = contents;
    }

    public BigDecimal getOldContents() {
        return old_contents;
    }

    public void setOldContents(BigDecimal contents) {
        old_contents = contents;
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
        old_unomIdContents = (SimplePrimaryKey) unomIdContents;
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
        old_createdDate = createdDate;
    }

    public boolean getTaxIncluded() {
        return taxIncluded;
    }

    public void setTaxIncluded(boolean taxIncluded) {
        // Passes two primitives, unlike the object-valued setters.
        setModified(this.taxIncluded, taxIncluded);
        this.taxIncluded = taxIncluded;
    }

    public boolean getOldTaxIncluded() {
        return old_taxIncluded;
    }

    public void setOldTaxIncluded(boolean taxIncluded) {
        old_taxIncluded = taxIncluded;
    }

    public BigDecimal getVatRate() {
        return vatRate;
    }

    public void setVatRate(BigDecimal vatRate) {
        setModified(this.vatRate, vatRate);
        this.vatRate = vatRate;
    }

    public BigDecimal getOldVatRate() {
        return old_vatRate;
    }

    public void setOldVatRate(BigDecimal vatRate) {
        old_vatRate = vatRate;
    }

    public String toString() {
        // Uses CostPriceDTO.class rather than getClass(), so an extension subclass still prints as
        // "CostPriceDTO".
        StringBuffer s = new StringBuffer(CostPriceDTO.class.getSimpleName());

        // Each field prints as current followed by old in parentheses. For example, a price
        // changed from 10.00 to 12.50 shows " price=12.50 (10.00)", and a null appends as "null".
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");
        s.append(" fromDate=").append(getFromDate()).append(" (").append(getOldFromDate()).append(")");
        s.append(" toDate=").append(getToDate()).append(" (").append(getOldToDate()).append(")");
        s.append(" unomIdPurchase=").append(getUnomIdPurchase()).append(" (").append(getOldUnomIdPurchase()).append(")");
        s.append(" contents=").append(getContents()).append(" (").append(getOldContents()).append(")");
        s.append(" unomIdContents=").append(getUnomIdContents()).append(" (").append(getOldUnomIdContents()).append(")");
        s.append(" createdDate=").append(getCreatedDate()).append(" (").append(getOldCreatedDate()).append(")");
        s.append(" taxIncluded=").append(getTaxIncluded()).append(" (").append(getOldTaxIncluded()).append(")");
        s.append(" vatRate=").append(getVatRate()).append(" (").append(getOldVatRate()).append(")");
        // Action, modified and persisted state come from the inherited entity methods, not from
        // fields of this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Combines only the current values with multiplier 29, counting null as 0. Old values and the
     * action, modified and persisted state are ignored, so changing an old_ field never changes
     * the hash.
     */
    public int hashCode() {
        int result = 1;

        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        result = 29 * result + (fromDate != null ? fromDate.hashCode() : 0);
        result = 29 * result + (toDate != null ? toDate.hashCode() : 0);
        result = 29 * result + (unomIdPurchase != null ? unomIdPurchase.hashCode() : 0);
        result = 29 * result + (contents != null ? contents.hashCode() : 0);
        result = 29 * result + (unomIdContents != null ? unomIdContents.hashCode() : 0);
        result = 29 * result + (createdDate != null ? createdDate.hashCode() : 0);
        // True adds 1 here, and the later vatRate step multiplies by 29. Two otherwise identical
        // DTOs therefore differ by exactly 29 in their hash, with int wraparound applied to both.
        result = 29 * result + (taxIncluded ? 1 : 0);
        result = 29 * result + (vatRate != null ? vatRate.hashCode() : 0);
        return result;
    }

    /**
     * Compares the same ten current fields that hashCode uses, which keeps the two consistent. Two
     * DTOs with equal current values are equal even if their old values differ.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof returns false for null and accepts subclasses, so an extension instance can
        // equal a plain CostPriceDTO.
        if (!(o instanceof CostPriceDTO)) return false;

        final CostPriceDTO costPriceDTO = (CostPriceDTO) o;

        if (primaryKey != null ? !primaryKey.equals(costPriceDTO.primaryKey) : costPriceDTO.primaryKey != null) return false;
        // BigDecimal.equals also compares scale, so a price of 1.0 is not equal to 1.00.
        if (price != null ? !price.equals(costPriceDTO.price) : costPriceDTO.price != null) return false;
        if (fromDate != null ? !fromDate.equals(costPriceDTO.fromDate) : costPriceDTO.fromDate != null) return false;
        if (toDate != null ? !toDate.equals(costPriceDTO.toDate) : costPriceDTO.toDate != null) return false;
        if (unomIdPurchase != null ? !unomIdPurchase.equals(costPriceDTO.unomIdPurchase) : costPriceDTO.unomIdPurchase != null) return false;
        if (contents != null ? !contents.equals(costPriceDTO.contents) : costPriceDTO.contents != null) return false;
        if (unomIdContents != null ? !unomIdContents.equals(costPriceDTO.unomIdContents) : costPriceDTO.unomIdContents != null) return false;
        if (createdDate != null ? !createdDate.equals(costPriceDTO.createdDate) : costPriceDTO.createdDate != null) return false;
        // Primitive flags are compared directly; no null check applies.
        if (taxIncluded != costPriceDTO.taxIncluded) return false;
        if (vatRate != null ? !vatRate.equals(costPriceDTO.vatRate) : costPriceDTO.vatRate != null) return false;

        return true;
    }
}
