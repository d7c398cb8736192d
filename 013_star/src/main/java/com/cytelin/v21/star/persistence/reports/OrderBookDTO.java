/*
 * Holds a flat set of order-book values: product hierarchy codes and names at levels 3 to 5,
 * supplier and product identity, a SimplePrimaryKey, case quantity and cost, status and tax text,
 * and sales, average and stock-cover figures. Each value has a current field and an old_ twin of
 * the same type. Current-value setters pass the prior and incoming value to the inherited
 * setModified before overwriting, while old-value setters assign without that call, so the two
 * copies are filled by separate calls. equals and hashCode use only the 27 current fields;
 * toString prints each current value beside its old_ twin, followed by the inherited action,
 * modified and persisted state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * <p><b>Title:</b><br> OrderBookDTO DTO </p>
 */
public class OrderBookDTO extends PersistenceEntityImpl {

    /**
     * Default Constructor.
     */
    OrderBookDTO() throws BOException {
    }

    /**
     * Returns the current value, which equals, hashCode and the left side of each toString entry
     * work with; it stays null until a setter or subclass assigns it, since no default is set
     * here.
     */
    public String getLvl3Code() {
        return lvl3Code;
    }

    public void setLvl3Code(String lvl3Code) {
        // setModified receives the field's prior value and the incoming one before the assignment
        // below; if the two lines were swapped it would get the new value twice. Every
        // current-value setter in this class repeats this read-then-assign order.
        setModified(this.lvl3Code, lvl3Code);
        this.lvl3Code = lvl3Code;
    }

    public String getOldLvl3Code() {
        return old_lvl3Code;
    }

    /**
     * Writes only the old_ twin and does not call setModified, so storing a baseline value leaves
     * the current field and whatever setModified tracks untouched; the parameter shares the
     * current field's name but only old_lvl3Code changes.
     */
    public void setOldLvl3Code(String lvl3Code) {
        this.old_lvl3Code = lvl3Code;
    }

    public String getLvl3Name() {
        return lvl3Name;
    }

    public void setLvl3Name(String lvl3Name) {
        setModified(this.lvl3Name, lvl3Name);
        this.lvl3Name = lvl3Name;
    }

    /**
     * Reads the baseline copy, which within this class only setOldLvl3Name writes; toString shows
     * it in parentheses, and equals and hashCode ignore it.
     */
    public String getOldLvl3Name() {
        return old_lvl3Name;
    }

    public void setOldLvl3Name(String lvl3Name) {
        this.old_lvl3Name = lvl3Name;
    }

    public String getLvl4Code() {
        return lvl4Code;
    }

    public void setLvl4Code(String lvl4Code) {
        setModified(this.lvl4Code, lvl4Code);
        this.lvl4Code = lvl4Code;
    }

    public String getOldLvl4Code() {
        return old_lvl4Code;
    }

    public void setOldLvl4Code(String lvl4Code) {
        this.old_lvl4Code = lvl4Code;
    }

    public String getLvl4Name() {
        return lvl4Name;
    }

    public void setLvl4Name(String lvl4Name) {
        setModified(this.lvl4Name, lvl4Name);
        this.lvl4Name = lvl4Name;
    }

    public String getOldLvl4Name() {
        return old_lvl4Name;
    }

    public void setOldLvl4Name(String lvl4Name) {
        this.old_lvl4Name = lvl4Name;
    }

    public String getLvl5Code() {
        return lvl5Code;
    }

    public void setLvl5Code(String lvl5Code) {
        setModified(this.lvl5Code, lvl5Code);
        this.lvl5Code = lvl5Code;
    }

    public String getOldLvl5Code() {
        return old_lvl5Code;
    }

    public void setOldLvl5Code(String lvl5Code) {
        this.old_lvl5Code = lvl5Code;
    }

    public String getLvl5Name() {
        return lvl5Name;
    }

    public void setLvl5Name(String lvl5Name) {
        setModified(this.lvl5Name, lvl5Name);
        this.lvl5Name = lvl5Name;
    }

    public String getOldLvl5Name() {
        return old_lvl5Name;
    }

    public void setOldLvl5Name(String lvl5Name) {
        this.old_lvl5Name = lvl5Name;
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

    public String getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(String supplierID) {
        setModified(this.supplierID, supplierID);
        this.supplierID = supplierID;
    }

    public String getOldSupplierID() {
        return old_supplierID;
    }

    public void setOldSupplierID(String supplierID) {
        this.old_supplierID = supplierID;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    public String getOldProductName() {
        return old_productName;
    }

    public void setOldProductName(String productName) {
        this.old_productName = productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    public String getOldProductSku() {
        return old_productSku;
    }

    public void setOldProductSku(String productSku) {
        this.old_productSku = productSku;
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * The parameter is the PrimaryKey type but the field is a SimplePrimaryKey, so the argument
     * must be null or a SimplePrimaryKey; any other implementation throws ClassCastException at
     * the cast, which comes after setModified has already been called with it.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Returns the stored SimplePrimaryKey widened to PrimaryKey, so the current and old key
     * accessors both hand out the interface type.
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Follows the same cast rule as setPrimaryKey: null passes the cast and clears the old key,
     * while a PrimaryKey that is not a SimplePrimaryKey throws ClassCastException.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public BigDecimal getCaseQty() {
        return caseQty;
    }

    public void setCaseQty(BigDecimal caseQty) {
        setModified(this.caseQty, caseQty);
        this.caseQty = caseQty;
    }

    public BigDecimal getOldCaseQty() {
        return old_caseQty;
    }

    public void setOldCaseQty(BigDecimal caseQty) {
        this.old_caseQty = caseQty;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        setModified(this.productStatus, productStatus);
        this.productStatus = productStatus;
    }

    public String getOldProductStatus() {
        return old_productStatus;
    }

    public void setOldProductStatus(String productStatus) {
        this.old_productStatus = productStatus;
    }

    public String getValcConst() {
        return valcConst;
    }

    public void setValcConst(String valcConst) {
        setModified(this.valcConst, valcConst);
        this.valcConst = valcConst;
    }

    public String getOldValcConst() {
        return old_valcConst;
    }

    public void setOldValcConst(String valcConst) {
        this.old_valcConst = valcConst;
    }

    public BigDecimal getCaseCostPrice() {
        return caseCostPrice;
    }

    /**
     * BigDecimal is immutable, so keeping the caller's reference means later code on the caller's
     * side cannot change the stored price through it.
     */
    public void setCaseCostPrice(BigDecimal caseCostPrice) {
        setModified(this.caseCostPrice, caseCostPrice);
        this.caseCostPrice = caseCostPrice;
    }

    public BigDecimal getOldCaseCostPrice() {
        return old_caseCostPrice;
    }

    public void setOldCaseCostPrice(BigDecimal caseCostPrice) {
        this.old_caseCostPrice = caseCostPrice;
    }

    public String getSoplPreferBuy() {
        return soplPreferBuy;
    }

    public void setSoplPreferBuy(String soplPreferBuy) {
        setModified(this.soplPreferBuy, soplPreferBuy);
        this.soplPreferBuy = soplPreferBuy;
    }

    public String getOldSoplPreferBuy() {
        return old_soplPreferBuy;
    }

    public void setOldSoplPreferBuy(String soplPreferBuy) {
        this.old_soplPreferBuy = soplPreferBuy;
    }

    public String getSupplierProdCode() {
        return supplierProdCode;
    }

    public void setSupplierProdCode(String supplierProdCode) {
        setModified(this.supplierProdCode, supplierProdCode);
        this.supplierProdCode = supplierProdCode;
    }

    public String getOldSupplierProdCode() {
        return old_supplierProdCode;
    }

    public void setOldSupplierProdCode(String supplierProdCode) {
        this.old_supplierProdCode = supplierProdCode;
    }

    /**
     * The tax rate is kept as text rather than a number, so equals compares characters: "5" and
     * "5.0" count as different rates.
     */
    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        setModified(this.taxRate, taxRate);
        this.taxRate = taxRate;
    }

    public String getOldTaxRate() {
        return old_taxRate;
    }

    public void setOldTaxRate(String taxRate) {
        this.old_taxRate = taxRate;
    }

    public String getTaxIncluded() {
        return taxIncluded;
    }

    /**
     * Like the tax rate, this value is free text; nothing in this class checks or normalises it,
     * so any string, null included, is stored, compared and printed as given.
     */
    public void setTaxIncluded(String taxIncluded) {
        setModified(this.taxIncluded, taxIncluded);
        this.taxIncluded = taxIncluded;
    }

    public String getOldTaxIncluded() {
        return old_taxIncluded;
    }

    public void setOldTaxIncluded(String taxIncluded) {
        this.old_taxIncluded = taxIncluded;
    }

    public BigDecimal getQtySoldLastMonth() {
        return qtySoldLastMonth;
    }

    public void setQtySoldLastMonth(BigDecimal qtySoldLastMonth) {
        setModified(this.qtySoldLastMonth, qtySoldLastMonth);
        this.qtySoldLastMonth = qtySoldLastMonth;
    }

    public BigDecimal getOldQtySoldLastMonth() {
        return old_qtySoldLastMonth;
    }

    public void setOldQtySoldLastMonth(BigDecimal qtySoldLastMonth) {
        this.old_qtySoldLastMonth = qtySoldLastMonth;
    }

    public BigDecimal getQtySoldLastWeek() {
        return qtySoldLastWeek;
    }

    public void setQtySoldLastWeek(BigDecimal qtySoldLastWeek) {
        setModified(this.qtySoldLastWeek, qtySoldLastWeek);
        this.qtySoldLastWeek = qtySoldLastWeek;
    }

    public BigDecimal getOldQtySoldLastWeek() {
        return old_qtySoldLastWeek;
    }

    public void setOldQtySoldLastWeek(BigDecimal qtySoldLastWeek) {
        this.old_qtySoldLastWeek = qtySoldLastWeek;
    }

    public BigDecimal getCurrAvgTotQty() {
        return currAvgTotQty;
    }

    public void setCurrAvgTotQty(BigDecimal currAvgTotQty) {
        setModified(this.currAvgTotQty, currAvgTotQty);
        this.currAvgTotQty = currAvgTotQty;
    }

    public BigDecimal getOldCurrAvgTotQty() {
        return old_currAvgTotQty;
    }

    public void setOldCurrAvgTotQty(BigDecimal currAvgTotQty) {
        this.old_currAvgTotQty = currAvgTotQty;
    }

    public BigDecimal getCurrAvgNoWeeks() {
        return currAvgNoWeeks;
    }

    /**
     * No average is derived here from currAvgTotQty and this week count; the two are stored,
     * compared and printed as independent values, and the same holds for the historical pair
     * below.
     */
    public void setCurrAvgNoWeeks(BigDecimal currAvgNoWeeks) {
        setModified(this.currAvgNoWeeks, currAvgNoWeeks);
        this.currAvgNoWeeks = currAvgNoWeeks;
    }

    public BigDecimal getOldCurrAvgNoWeeks() {
        return old_currAvgNoWeeks;
    }

    public void setOldCurrAvgNoWeeks(BigDecimal currAvgNoWeeks) {
        this.old_currAvgNoWeeks = currAvgNoWeeks;
    }

    public BigDecimal getHistAvgTotQty() {
        return histAvgTotQty;
    }

    public void setHistAvgTotQty(BigDecimal histAvgTotQty) {
        setModified(this.histAvgTotQty, histAvgTotQty);
        this.histAvgTotQty = histAvgTotQty;
    }

    public BigDecimal getOldHistAvgTotQty() {
        return old_histAvgTotQty;
    }

    public void setOldHistAvgTotQty(BigDecimal histAvgTotQty) {
        this.old_histAvgTotQty = histAvgTotQty;
    }

    public BigDecimal getHistAvgNoWeeks() {
        return histAvgNoWeeks;
    }

    public void setHistAvgNoWeeks(BigDecimal histAvgNoWeeks) {
        setModified(this.histAvgNoWeeks, histAvgNoWeeks);
        this.histAvgNoWeeks = histAvgNoWeeks;
    }

    public BigDecimal getOldHistAvgNoWeeks() {
        return old_histAvgNoWeeks;
    }

    public void setOldHistAvgNoWeeks(BigDecimal histAvgNoWeeks) {
        this.old_histAvgNoWeeks = histAvgNoWeeks;
    }

    public BigDecimal getStockCoverNoWeeks() {
        return stockCoverNoWeeks;
    }

    public void setStockCoverNoWeeks(BigDecimal stockCoverNoWeeks) {
        setModified(this.stockCoverNoWeeks, stockCoverNoWeeks);
        this.stockCoverNoWeeks = stockCoverNoWeeks;
    }

    public BigDecimal getOldStockCoverNoWeeks() {
        return old_stockCoverNoWeeks;
    }

    public void setOldStockCoverNoWeeks(BigDecimal stockCoverNoWeeks) {
        this.old_stockCoverNoWeeks = stockCoverNoWeeks;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // Builds the dump field by field, each entry reading name=current (old);
        // StringBuffer.append prints a null as the text null, so lvl3Code=A1 (null) means no old
        // value was set.
        StringBuffer s = new StringBuffer("OrderBookDTO");

        s.append(" lvl3Code=").append(getLvl3Code()).append(" (").append(getOldLvl3Code()).append(")");
        s.append(" lvl3Name=").append(getLvl3Name()).append(" (").append(getOldLvl3Name()).append(")");
        s.append(" lvl4Code=").append(getLvl4Code()).append(" (").append(getOldLvl4Code()).append(")");
        s.append(" lvl4Name=").append(getLvl4Name()).append(" (").append(getOldLvl4Name()).append(")");
        s.append(" lvl5Code=").append(getLvl5Code()).append(" (").append(getOldLvl5Code()).append(")");
        s.append(" lvl5Name=").append(getLvl5Name()).append(" (").append(getOldLvl5Name()).append(")");
        s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");
        s.append(" supplierID=").append(getSupplierID()).append(" (").append(getOldSupplierID()).append(")");
        s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        // BigDecimal values are appended through their toString, which can use exponent form, for
        // example 1E+3 for a value with negative scale.
        s.append(" caseQty=").append(getCaseQty()).append(" (").append(getOldCaseQty()).append(")");
        s.append(" productStatus=").append(getProductStatus()).append(" (").append(getOldProductStatus()).append(")");
        s.append(" valcConst=").append(getValcConst()).append(" (").append(getOldValcConst()).append(")");
        s.append(" caseCostPrice=").append(getCaseCostPrice()).append(" (").append(getOldCaseCostPrice()).append(")");
        s.append(" soplPreferBuy=").append(getSoplPreferBuy()).append(" (").append(getOldSoplPreferBuy()).append(")");
        s.append(" supplierProdCode=").append(getSupplierProdCode()).append(" (").append(getOldSupplierProdCode()).append(")");
        s.append(" taxRate=").append(getTaxRate()).append(" (").append(getOldTaxRate()).append(")");
        s.append(" taxIncluded=").append(getTaxIncluded()).append(" (").append(getOldTaxIncluded()).append(")");
        s.append(" qtySoldLastMonth=").append(getQtySoldLastMonth()).append(" (").append(getOldQtySoldLastMonth()).append(")");
        s.append(" qtySoldLastWeek=").append(getQtySoldLastWeek()).append(" (").append(getOldQtySoldLastWeek()).append(")");
        s.append(" currAvgTotQty=").append(getCurrAvgTotQty()).append(" (").append(getOldCurrAvgTotQty()).append(")");
        s.append(" currAvgNoWeeks=").append(getCurrAvgNoWeeks()).append(" (").append(getOldCurrAvgNoWeeks()).append(")");
        s.append(" histAvgTotQty=").append(getHistAvgTotQty()).append(" (").append(getOldHistAvgTotQty()).append(")");
        s.append(" histAvgNoWeeks=").append(getHistAvgNoWeeks()).append(" (").append(getOldHistAvgNoWeeks()).append(")");
        s.append(" stockCoverNoWeeks=").append(getStockCoverNoWeeks()).append(" (").append(getOldStockCoverNoWeeks()).append(")");
        // These three values come from inherited methods, so the dump ends with state the
        // superclass keeps rather than fields declared in this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Folds the current value of all 27 fields, in the same order equals checks them, into one
     * int, multiplying the running result by 29 before each field is added; old_ fields and
     * inherited state are left out, so two objects that differ only there hash alike.
     */
    public int hashCode() {
        int result = 1;
        // Worked start: from 1, this line gives 29 plus the lvl3Code hash, and the next gives 841
        // plus 29 times that hash plus the lvl3Name hash; a null field adds 0 but still triggers
        // the multiply.
        result = 29 * result + (lvl3Code != null ? lvl3Code.hashCode() : 0);
        result = 29 * result + (lvl3Name != null ? lvl3Name.hashCode() : 0);
        result = 29 * result + (lvl4Code != null ? lvl4Code.hashCode() : 0);
        result = 29 * result + (lvl4Name != null ? lvl4Name.hashCode() : 0);
        result = 29 * result + (lvl5Code != null ? lvl5Code.hashCode() : 0);
        result = 29 * result + (lvl5Name != null ? lvl5Name.hashCode() : 0);
        result = 29 * result + (supplierCode != null ? supplierCode.hashCode() : 0);
        result = 29 * result + (supplierID != null ? supplierID.hashCode() : 0);
        result = 29 * result + (supplierName != null ? supplierName.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        // The key contributes through SimplePrimaryKey's own hashCode, which has to stay
        // consistent with its equals for this method to stay consistent with the equals below.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (caseQty != null ? caseQty.hashCode() : 0);
        result = 29 * result + (productStatus != null ? productStatus.hashCode() : 0);
        result = 29 * result + (valcConst != null ? valcConst.hashCode() : 0);
        result = 29 * result + (caseCostPrice != null ? caseCostPrice.hashCode() : 0);
        result = 29 * result + (soplPreferBuy != null ? soplPreferBuy.hashCode() : 0);
        result = 29 * result + (supplierProdCode != null ? supplierProdCode.hashCode() : 0);
        result = 29 * result + (taxRate != null ? taxRate.hashCode() : 0);
        result = 29 * result + (taxIncluded != null ? taxIncluded.hashCode() : 0);
        result = 29 * result + (qtySoldLastMonth != null ? qtySoldLastMonth.hashCode() : 0);
        result = 29 * result + (qtySoldLastWeek != null ? qtySoldLastWeek.hashCode() : 0);
        result = 29 * result + (currAvgTotQty != null ? currAvgTotQty.hashCode() : 0);
        result = 29 * result + (currAvgNoWeeks != null ? currAvgNoWeeks.hashCode() : 0);
        result = 29 * result + (histAvgTotQty != null ? histAvgTotQty.hashCode() : 0);
        result = 29 * result + (histAvgNoWeeks != null ? histAvgNoWeeks.hashCode() : 0);
        result = 29 * result + (stockCoverNoWeeks != null ? stockCoverNoWeeks.hashCode() : 0);

        // Int arithmetic wraps silently on overflow, which a hash tolerates; with every field null
        // the result is 29 to the 27th power reduced into the int range.
        return result;
    }

    /**
     * Compares the same 27 current fields that hashCode folds, so equal objects also get equal
     * hashes; old_ values and the inherited action, modified and persisted state play no part.
     */
    public boolean equals(Object o) {
        // Identity shortcut: the same reference returns true before any field is read.
        if (this == o) return true;
        // instanceof is false for null, so a null argument returns false here; an instance of a
        // subclass passes this test and is compared on the same fields.
        if (!(o instanceof OrderBookDTO)) return false;

        final OrderBookDTO orderBookDTO = (OrderBookDTO) o;

        // Each check treats two nulls as equal, a null on only one side as unequal, and otherwise
        // defers to the field type's equals; the first mismatch returns false, so later fields are
        // not compared.
        if (lvl3Code != null ? !lvl3Code.equals(orderBookDTO.lvl3Code) : orderBookDTO.lvl3Code != null) return false;
        if (lvl3Name != null ? !lvl3Name.equals(orderBookDTO.lvl3Name) : orderBookDTO.lvl3Name != null) return false;
        if (lvl4Code != null ? !lvl4Code.equals(orderBookDTO.lvl4Code) : orderBookDTO.lvl4Code != null) return false;
        if (lvl4Name != null ? !lvl4Name.equals(orderBookDTO.lvl4Name) : orderBookDTO.lvl4Name != null) return false;
        if (lvl5Code != null ? !lvl5Code.equals(orderBookDTO.lvl5Code) : orderBookDTO.lvl5Code != null) return false;
        if (lvl5Name != null ? !lvl5Name.equals(orderBookDTO.lvl5Name) : orderBookDTO.lvl5Name != null) return false;
        if (supplierCode != null ? !supplierCode.equals(orderBookDTO.supplierCode) : orderBookDTO.supplierCode != null)
            return false;
        if (supplierID != null ? !supplierID.equals(orderBookDTO.supplierID) : orderBookDTO.supplierID != null)
            return false;
        if (supplierName != null ? !supplierName.equals(orderBookDTO.supplierName) : orderBookDTO.supplierName != null)
            return false;
        if (productName != null ? !productName.equals(orderBookDTO.productName) : orderBookDTO.productName != null)
            return false;
        if (productSku != null ? !productSku.equals(orderBookDTO.productSku) : orderBookDTO.productSku != null)
            return false;
        // The key comparison uses SimplePrimaryKey's own equals, so what counts as the same key is
        // decided in that class.
        if (primaryKey != null ? !primaryKey.equals(orderBookDTO.primaryKey) : orderBookDTO.primaryKey != null)
            return false;
        // BigDecimal.equals also compares scale, so a caseQty of 10 against 10.00 fails here
        // although compareTo would call them equal; every BigDecimal field below follows the same
        // rule.
        if (caseQty != null ? !caseQty.equals(orderBookDTO.caseQty) : orderBookDTO.caseQty != null) return false;
        if (productStatus != null ? !productStatus.equals(orderBookDTO.productStatus) : orderBookDTO.productStatus != null)
            return false;
        if (valcConst != null ? !valcConst.equals(orderBookDTO.valcConst) : orderBookDTO.valcConst != null)
            return false;
        if (caseCostPrice != null ? !caseCostPrice.equals(orderBookDTO.caseCostPrice) : orderBookDTO.caseCostPrice != null)
            return false;
        if (soplPreferBuy != null ? !soplPreferBuy.equals(orderBookDTO.soplPreferBuy) : orderBookDTO.soplPreferBuy != null)
            return false;
        if (supplierProdCode != null ? !supplierProdCode.equals(orderBookDTO.supplierProdCode) : orderBookDTO.supplierProdCode != null)
            return false;
        if (taxRate != null ? !taxRate.equals(orderBookDTO.taxRate) : orderBookDTO.taxRate != null) return false;
        if (taxIncluded != null ? !taxIncluded.equals(orderBookDTO.taxIncluded) : orderBookDTO.taxIncluded != null)
            return false;
        if (qtySoldLastMonth != null ? !qtySoldLastMonth.equals(orderBookDTO.qtySoldLastMonth) : orderBookDTO.qtySoldLastMonth != null)
            return false;
        if (qtySoldLastWeek != null ? !qtySoldLastWeek.equals(orderBookDTO.qtySoldLastWeek) : orderBookDTO.qtySoldLastWeek != null)
            return false;
        if (currAvgTotQty != null ? !currAvgTotQty.equals(orderBookDTO.currAvgTotQty) : orderBookDTO.currAvgTotQty != null)
            return false;
        if (currAvgNoWeeks != null ? !currAvgNoWeeks.equals(orderBookDTO.currAvgNoWeeks) : orderBookDTO.currAvgNoWeeks != null)
            return false;
        if (histAvgTotQty != null ? !histAvgTotQty.equals(orderBookDTO.histAvgTotQty) : orderBookDTO.histAvgTotQty != null)
            return false;
        if (histAvgNoWeeks != null ? !histAvgNoWeeks.equals(orderBookDTO.histAvgNoWeeks) : orderBookDTO.histAvgNoWeeks != null)
            return false;
        if (stockCoverNoWeeks != null ? !stockCoverNoWeeks.equals(orderBookDTO.stockCoverNoWeeks) : orderBookDTO.stockCoverNoWeeks != null)
            return false;

        // Reached only when all 27 current fields matched.
        return true;
    }

    /**
     * Protected attributes.
     */
    protected String     lvl3Code;
    /**
     * Each data field has an old_ twin of the same type; within this class the twin is read only
     * by its getter and by toString. Being protected, these fields can also be written directly
     * from this package or a subclass, which bypasses setModified.
     */
    protected String     old_lvl3Code;
    protected String     lvl3Name;
    protected String     old_lvl3Name;
    protected String     lvl4Code;
    protected String     old_lvl4Code;
    protected String     lvl4Name;
    protected String     old_lvl4Name;
    protected String     lvl5Code;
    protected String     old_lvl5Code;
    protected String     lvl5Name;
    protected String     old_lvl5Name;
    protected String     supplierCode;
    protected String     old_supplierCode;
    protected String     supplierID;
    protected String     old_supplierID;
    protected String     supplierName;
    protected String     old_supplierName;
    protected String     productName;
    protected String     old_productName;
    protected String     productSku;
    protected String     old_productSku;

    /**
     * The key pair is typed as SimplePrimaryKey, which is why both key setters cast their
     * PrimaryKey argument.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    /**
     * Quantities, prices, sales counts and week counts use BigDecimal, while codes, names, status
     * and the tax fields are Strings.
     */
    protected BigDecimal caseQty;
    protected BigDecimal old_caseQty;
    protected String     productStatus;
    protected String     old_productStatus;
    protected String     valcConst;
    protected String     old_valcConst;
    protected BigDecimal caseCostPrice;
    protected BigDecimal old_caseCostPrice;
    protected String     soplPreferBuy;
    protected String     old_soplPreferBuy;
    protected String     supplierProdCode;
    protected String     old_supplierProdCode;
    protected String     taxRate;
    protected String     old_taxRate;
    protected String     taxIncluded;
    protected String     old_taxIncluded;
    protected BigDecimal qtySoldLastMonth;
    protected BigDecimal old_qtySoldLastMonth;
    protected BigDecimal qtySoldLastWeek;
    protected BigDecimal old_qtySoldLastWeek;
    protected BigDecimal currAvgTotQty;
    protected BigDecimal old_currAvgTotQty;
    protected BigDecimal currAvgNoWeeks;
    protected BigDecimal old_currAvgNoWeeks;
    protected BigDecimal histAvgTotQty;
    protected BigDecimal old_histAvgTotQty;
    protected BigDecimal histAvgNoWeeks;
    protected BigDecimal old_histAvgNoWeeks;
    protected BigDecimal stockCoverNoWeeks;
    /**
     * A field added after this one needs a getter and setter for it and its old_ twin, a toString
     * entry, a hashCode step and an equals check, or the class stops treating all its data alike.
     */
    protected BigDecimal old_stockCoverNoWeeks;


}
