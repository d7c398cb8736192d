/*
 * Carries one price record with keys, a date range, created and modified dates, a cost price, a
 * tax flag, a currency key and lCount, each held twice: once as a current value and once as an
 * old_ value. Setters of current values pass the prior and the new value to the inherited
 * setModified before assigning, while the setOld methods assign without that call. equals and
 * hashCode look only at current values. toString prints each current value beside its old one,
 * followed by the action, modified and persisted state from PersistenceEntityImpl.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Silences the serial warning, which javac gives when a serializable class declares no
 * serialVersionUID.
 */
@SuppressWarnings({ "serial" })

public class SolPuopPriceDTO extends PersistenceEntityImpl {

    // Fields come in pairs. The plain field is the current value and is changed through a setter
    // that calls setModified. The old_ field is changed only through its setOld method, which
    // makes no such call. Key fields are stored as SimplePrimaryKey even though their accessors
    // use the PrimaryKey type.
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey supplierUopLinkId;
    protected SimplePrimaryKey old_supplierUopLinkId;
    protected Date dateFrom;
    protected Date old_dateFrom;
    protected Date dateTo;
    protected Date old_dateTo;
    protected BigDecimal costPrice;
    protected BigDecimal old_costPrice;
    protected Date createdDate;
    protected Date old_createdDate;
    protected Date modifiedDate;
    protected Date old_modifiedDate;
    // taxIncluded and old_taxIncluded are primitives, so they start as false and can never be
    // null; every other field here is an object and starts as null.
    protected boolean taxIncluded;
    protected boolean old_taxIncluded;
    protected SimplePrimaryKey currency;
    protected SimplePrimaryKey old_currency;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /* package */SolPuopPriceDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified must run before the assignment, because it is handed this.primaryKey while
        // that field still holds the previous value; swapping the two lines would pass the new
        // value twice.
        setModified(this.primaryKey, primaryKey);
        // The cast throws ClassCastException for a PrimaryKey that is not a SimplePrimaryKey,
        // while null passes through; setSupplierUopLinkId, setCurrency and the old-key setters
        // cast the same way.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey, this does not call setModified, so recording an old value never
        // goes through the base class's change check.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getSupplierUopLinkId() {
        return supplierUopLinkId;
    }

    public void setSupplierUopLinkId(PrimaryKey supplierUopLinkId) {
        setModified(this.supplierUopLinkId, supplierUopLinkId);
        this.supplierUopLinkId = (SimplePrimaryKey)supplierUopLinkId;
    }

    public PrimaryKey getOldSupplierUopLinkId() {
        return old_supplierUopLinkId;
    }

    public void setOldSupplierUopLinkId(PrimaryKey supplierUopLinkId) {
        this.old_supplierUopLinkId = (SimplePrimaryKey)supplierUopLinkId;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        setModified(this.dateFrom, dateFrom);
        this.dateFrom = dateFrom;
    }

    public Date getOldDateFrom() {
        return old_dateFrom;
    }

    public void setOldDateFrom(Date dateFrom) {
        this.old_dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        setModified(this.dateTo, dateTo);
        this.dateTo = dateTo;
    }

    public Date getOldDateTo() {
        return old_dateTo;
    }

    public void setOldDateTo(Date dateTo) {
        this.old_dateTo = dateTo;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        setModified(this.costPrice, costPrice);
        this.costPrice = costPrice;
    }

    public BigDecimal getOldCostPrice() {
        return old_costPrice;
    }

    public void setOldCostPrice(BigDecimal costPrice) {
        this.old_costPrice = costPrice;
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

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        setModified(this.modifiedDate, modifiedDate);
        this.modifiedDate = modifiedDate;
    }

    public Date getOldModifiedDate() {
        return old_modifiedDate;
    }

    public void setOldModifiedDate(Date modifiedDate) {
        this.old_modifiedDate = modifiedDate;
    }

    public boolean getTaxIncluded() {
        return taxIncluded;
    }

    public void setTaxIncluded(boolean taxIncluded) {
        setModified(this.taxIncluded, taxIncluded);
        this.taxIncluded = taxIncluded;
    }

    public boolean getOldTaxIncluded() {
        return old_taxIncluded;
    }

    public void setOldTaxIncluded(boolean taxIncluded) {
        this.old_taxIncluded = taxIncluded;
    }

    public PrimaryKey getCurrency() {
        return currency;
    }

    public void setCurrency(PrimaryKey currency) {
        setModified(this.currency, currency);
        this.currency = (SimplePrimaryKey)currency;
    }

    public PrimaryKey getOldCurrency() {
        return old_currency;
    }

    public void setOldCurrency(PrimaryKey currency) {
        this.old_currency = (SimplePrimaryKey)currency;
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

    public String toString() {
        // Each property prints as name=current (old), and StringBuffer.append writes a null value
        // as the text null; with costPrice 12.50 and old_costPrice 10.00 the output contains "
        // costPrice=12.50 (10.00)".
        StringBuffer s = new StringBuffer("SolPuopPriceDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" supplierUopLinkId=").append(getSupplierUopLinkId()).append(" (").append(getOldSupplierUopLinkId())
         .append(")");
        s.append(" dateFrom=").append(getDateFrom()).append(" (").append(getOldDateFrom()).append(")");
        s.append(" dateTo=").append(getDateTo()).append(" (").append(getOldDateTo()).append(")");
        s.append(" costPrice=").append(getCostPrice()).append(" (").append(getOldCostPrice()).append(")");
        s.append(" createdDate=").append(getCreatedDate()).append(" (").append(getOldCreatedDate()).append(")");
        s.append(" modifiedDate=").append(getModifiedDate()).append(" (").append(getOldModifiedDate()).append(")");
        s.append(" taxIncluded=").append(getTaxIncluded()).append(" (").append(getOldTaxIncluded()).append(")");
        s.append(" currency=").append(getCurrency()).append(" (").append(getOldCurrency()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // getAction, isModified and isPersisted come from the base class; they are printed here
        // but take no part in equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each of the ten current fields in turn multiplies by 29 and adds
        // the field's hash, or 0 for null; int overflow simply wraps. Trace: a primary key hashing
        // to 3 gives 29*1+3 = 32, then a null link key gives 29*32+0 = 928. The old_ fields and
        // the base class state are left out, which matches equals.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (supplierUopLinkId != null ? supplierUopLinkId.hashCode() : 0);
        result = 29 * result + (dateFrom != null ? dateFrom.hashCode(): 0);
        result = 29 * result + (dateTo != null ? dateTo.hashCode() : 0);
        result = 29 * result + (costPrice != null ? costPrice.hashCode() : 0);
        result = 29 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 29 * result + (modifiedDate != null ? modifiedDate.hashCode() : 0);
        result = 29 * result + (taxIncluded ? 1 : 0);
        result = 29 * result + (currency != null ? currency.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts any subclass, so a subclass instance holding the same ten values
        // compares equal to a plain SolPuopPriceDTO.
        if (!(o instanceof SolPuopPriceDTO)) return false;

        final SolPuopPriceDTO solPuopPriceDTO = (SolPuopPriceDTO)o;

        if (primaryKey != null ? !primaryKey.equals(solPuopPriceDTO.primaryKey)
                : solPuopPriceDTO.primaryKey != null) return false;
        if (supplierUopLinkId != null ? !supplierUopLinkId.equals(solPuopPriceDTO.supplierUopLinkId)
                : solPuopPriceDTO.supplierUopLinkId != null) return false;
        // Two nulls count as equal, and a null on one side only makes the objects unequal; every
        // field check here follows this pattern.
        if (dateFrom != null ? !dateFrom.equals(solPuopPriceDTO.dateFrom) : solPuopPriceDTO.dateFrom != null) return false;
        if (dateTo != null ? !dateTo.equals(solPuopPriceDTO.dateTo) : solPuopPriceDTO.dateTo != null) return false;
        // BigDecimal.equals compares scale as well as value, so a costPrice of 1.0 does not equal
        // 1.00; lCount behaves the same way, and hashCode agrees because BigDecimal.hashCode also
        // depends on scale.
        if (costPrice != null ? !costPrice.equals(solPuopPriceDTO.costPrice)
                : solPuopPriceDTO.costPrice != null) return false;
        if (createdDate != null ? !createdDate.equals(solPuopPriceDTO.createdDate)
                : solPuopPriceDTO.createdDate != null) return false;
        if (modifiedDate != null ? !modifiedDate.equals(solPuopPriceDTO.modifiedDate)
                : solPuopPriceDTO.modifiedDate != null) return false;
        if (taxIncluded != solPuopPriceDTO.taxIncluded) return false;
        if (currency != null ? !currency.equals(solPuopPriceDTO.currency) : solPuopPriceDTO.currency != null) return false;
        if (lCount != null ? !lCount.equals(solPuopPriceDTO.lCount) : solPuopPriceDTO.lCount != null) return false;

        return true;
    }

}
