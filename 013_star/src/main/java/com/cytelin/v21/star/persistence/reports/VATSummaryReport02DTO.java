/*
 * Holds one row of a VAT summary report as twenty-seven string columns on top of the persistence
 * base class, and pairs each column with an old_ copy. Each plain setter first passes the field's
 * current and new value to the inherited setModified, then overwrites the field. The setOld...
 * setters store the old_ copy directly, without that call. toString prints every column beside its
 * old_ copy, followed by the inherited action, modified and persisted state. hashCode and equals
 * read only the twenty-seven current columns, so old_ values and base-class state never affect
 * identity.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Every column is a String, so quantities, totals, tax rates and dates carry whatever text the
 * caller sets. The class does no parsing, range checks or arithmetic on them.
 */
public class VATSummaryReport02DTO
        extends PersistenceEntityImpl {
    /**
     * Current column values, each followed by its old_ twin. The fields are protected, so
     * subclasses and classes in this package can assign them directly and skip the setters and
     * their setModified call.
     */
    protected String supplierCode;
    /**
     * In this class an old_ field changes only through its matching setOld... method. No plain
     * setter copies the previous value into it, so it stays null until a caller sets it.
     */
    protected String old_supplierCode;
    protected String supplierName;
    protected String old_supplierName;
    protected String productCode;
    protected String old_productCode;
    protected String description;
    protected String old_description;
    protected String calendarDate;
    protected String old_calendarDate;
    protected String calendarMonth;
    protected String old_calendarMonth;
    protected String calendarWeek;
    protected String old_calendarWeek;
    protected String calendarYear;
    protected String old_calendarYear;
    protected String finPeriod;
    protected String old_finPeriod;
    protected String finQuarter;
    protected String old_finQuarter;
    protected String finWeek;
    protected String old_finWeek;
    protected String finYear;
    protected String old_finYear;
    protected String tradDate;
    protected String old_tradDate;
    protected String tradMonth;
    protected String old_tradMonth;
    protected String tradWeek;
    protected String old_tradWeek;
    protected String tradYear;
    protected String old_tradYear;
    protected String quantitySold;
    protected String old_quantitySold;
    protected String totalGrossSales;
    protected String old_totalGrossSales;
    protected String totalGrossRefund;
    protected String old_totalGrossRefund;
    protected String totalNettSales;
    protected String old_totalNettSales;
    protected String totalNettRefund;
    protected String old_totalNettRefund;
    protected String totalSalesTax;
    protected String old_totalSalesTax;
    protected String salesTaxCode;
    protected String old_salesTaxCode;
    protected String salesTaxRate;
    protected String old_salesTaxRate;
    protected String sellingCode;
    protected String old_sellingCode;
    protected String lvl3Code;
    protected String old_lvl3Code;
    protected String lvl3Name;
    protected String old_lvl3Name;

    /**
     * Package-private, so only code in this package can construct the object. The body is empty,
     * but callers must still catch or declare BOException.
     */
    VATSummaryReport02DTO()
            throws BOException {
    }

    /**
     * Returns the field as stored, which may be null. No default value is put in its place.
     */
    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * Order matters here: setModified must receive the value still in the field before it is
     * overwritten. Swapping these two lines would pass it the new value as both arguments. Every
     * plain setter below follows the same two-step pattern.
     */
    public void setSupplierCode(String supplierCode) {
        setModified(this.supplierCode, supplierCode);
        this.supplierCode = supplierCode;
    }

    /**
     * Reads only the old_ copy, which is independent of the current value and can differ from it
     * or be null.
     */
    public String getOldSupplierCode() {
        return old_supplierCode;
    }

    /**
     * Stores the old_ copy without calling setModified, so recording a previous value does not go
     * through the change tracking the plain setters use.
     */
    public void setOldSupplierCode(String supplierCode) {
        old_supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Same pattern as setSupplierCode: the prior value goes to setModified first, then the field
     * is replaced. Null is accepted and stored as is.
     */
    public void setSupplierName(String supplierName) {
        setModified(this.supplierName, supplierName);
        this.supplierName = supplierName;
    }

    public String getOldSupplierName() {
        return old_supplierName;
    }

    /**
     * The parameter is named after the current column but is written only to old_supplierName. The
     * current supplierName is left untouched.
     */
    public void setOldSupplierName(String supplierName) {
        old_supplierName = supplierName;
    }

    public String getProductCode() {
        return productCode;
    }

    /**
     * Passes the field's prior content and the new value to setModified. Whether equal strings
     * count as a change is left to that inherited method.
     */
    public void setProductCode(String productCode) {
        setModified(this.productCode, productCode);
        this.productCode = productCode;
    }

    public String getOldProductCode() {
        return old_productCode;
    }

    public void setOldProductCode(String productCode) {
        old_productCode = productCode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Free text is stored unchanged, with no trimming or length limit applied here.
     */
    public void setDescription(String description) {
        setModified(this.description, description);
        this.description = description;
    }

    public String getOldDescription() {
        return old_description;
    }

    public void setOldDescription(String description) {
        old_description = description;
    }

    public String getCalendarDate() {
        return calendarDate;
    }

    /**
     * The date is kept as text in whatever format the caller supplies. Nothing here checks that it
     * agrees with calendarMonth, calendarWeek or calendarYear.
     */
    public void setCalendarDate(String calendarDate) {
        setModified(this.calendarDate, calendarDate);
        this.calendarDate = calendarDate;
    }

    public String getOldCalendarDate() {
        return old_calendarDate;
    }

    /**
     * Like every setOld... method, this one skips setModified.
     */
    public void setOldCalendarDate(String calendarDate) {
        old_calendarDate = calendarDate;
    }

    public String getCalendarMonth() {
        return calendarMonth;
    }

    public void setCalendarMonth(String calendarMonth) {
        setModified(this.calendarMonth, calendarMonth);
        this.calendarMonth = calendarMonth;
    }

    public String getOldCalendarMonth() {
        return old_calendarMonth;
    }

    public void setOldCalendarMonth(String calendarMonth) {
        old_calendarMonth = calendarMonth;
    }

    public String getCalendarWeek() {
        return calendarWeek;
    }

    public void setCalendarWeek(String calendarWeek) {
        setModified(this.calendarWeek, calendarWeek);
        this.calendarWeek = calendarWeek;
    }

    public String getOldCalendarWeek() {
        return old_calendarWeek;
    }

    public void setOldCalendarWeek(String calendarWeek) {
        old_calendarWeek = calendarWeek;
    }

    public String getCalendarYear() {
        return calendarYear;
    }

    public void setCalendarYear(String calendarYear) {
        setModified(this.calendarYear, calendarYear);
        this.calendarYear = calendarYear;
    }

    public String getOldCalendarYear() {
        return old_calendarYear;
    }

    public void setOldCalendarYear(String calendarYear) {
        old_calendarYear = calendarYear;
    }

    public String getFinPeriod() {
        return finPeriod;
    }

    /**
     * The financial columns finPeriod, finQuarter, finWeek and finYear are stored separately.
     * Changing one never updates the others.
     */
    public void setFinPeriod(String finPeriod) {
        setModified(this.finPeriod, finPeriod);
        this.finPeriod = finPeriod;
    }

    public String getOldFinPeriod() {
        return old_finPeriod;
    }

    public void setOldFinPeriod(String finPeriod) {
        old_finPeriod = finPeriod;
    }

    public String getFinQuarter() {
        return finQuarter;
    }

    public void setFinQuarter(String finQuarter) {
        setModified(this.finQuarter, finQuarter);
        this.finQuarter = finQuarter;
    }

    public String getOldFinQuarter() {
        return old_finQuarter;
    }

    public void setOldFinQuarter(String finQuarter) {
        old_finQuarter = finQuarter;
    }

    public String getFinWeek() {
        return finWeek;
    }

    /**
     * Records the change through setModified before overwriting, as every plain setter does.
     */
    public void setFinWeek(String finWeek) {
        setModified(this.finWeek, finWeek);
        this.finWeek = finWeek;
    }

    public String getOldFinWeek() {
        return old_finWeek;
    }

    public void setOldFinWeek(String finWeek) {
        old_finWeek = finWeek;
    }

    public String getFinYear() {
        return finYear;
    }

    public void setFinYear(String finYear) {
        setModified(this.finYear, finYear);
        this.finYear = finYear;
    }

    public String getOldFinYear() {
        return old_finYear;
    }

    public void setOldFinYear(String finYear) {
        old_finYear = finYear;
    }

    public String getTradDate() {
        return tradDate;
    }

    /**
     * The trading date columns are kept independent of the calendar and financial ones. Each of
     * the twelve date-related fields has its own setter and its own old_ copy.
     */
    public void setTradDate(String tradDate) {
        setModified(this.tradDate, tradDate);
        this.tradDate = tradDate;
    }

    public String getOldTradDate() {
        return old_tradDate;
    }

    public void setOldTradDate(String tradDate) {
        old_tradDate = tradDate;
    }

    public String getTradMonth() {
        return tradMonth;
    }

    public void setTradMonth(String tradMonth) {
        setModified(this.tradMonth, tradMonth);
        this.tradMonth = tradMonth;
    }

    public String getOldTradMonth() {
        return old_tradMonth;
    }

    public void setOldTradMonth(String tradMonth) {
        old_tradMonth = tradMonth;
    }

    public String getTradWeek() {
        return tradWeek;
    }

    public void setTradWeek(String tradWeek) {
        setModified(this.tradWeek, tradWeek);
        this.tradWeek = tradWeek;
    }

    public String getOldTradWeek() {
        return old_tradWeek;
    }

    public void setOldTradWeek(String tradWeek) {
        old_tradWeek = tradWeek;
    }

    public String getTradYear() {
        return tradYear;
    }

    /**
     * Same prior-value-then-assign order as the other plain setters.
     */
    public void setTradYear(String tradYear) {
        setModified(this.tradYear, tradYear);
        this.tradYear = tradYear;
    }

    public String getOldTradYear() {
        return old_tradYear;
    }

    public void setOldTradYear(String tradYear) {
        old_tradYear = tradYear;
    }

    public String getQuantitySold() {
        return quantitySold;
    }

    /**
     * The quantity is text, so a value such as 12 and one such as 12.0 are different strings. They
     * compare unequal in equals and usually hash differently.
     */
    public void setQuantitySold(String quantitySold) {
        setModified(this.quantitySold, quantitySold);
        this.quantitySold = quantitySold;
    }

    public String getOldQuantitySold() {
        return old_quantitySold;
    }

    public void setOldQuantitySold(String quantitySold) {
        old_quantitySold = quantitySold;
    }

    public String getTotalGrossSales() {
        return totalGrossSales;
    }

    /**
     * The totals are stored as strings exactly as given. No total is derived from another here, so
     * callers must keep them consistent themselves.
     */
    public void setTotalGrossSales(String totalGrossSales) {
        setModified(this.totalGrossSales, totalGrossSales);
        this.totalGrossSales = totalGrossSales;
    }

    public String getOldTotalGrossSales() {
        return old_totalGrossSales;
    }

    public void setOldTotalGrossSales(String totalGrossSales) {
        old_totalGrossSales = totalGrossSales;
    }

    public String getTotalGrossRefund() {
        return totalGrossRefund;
    }

    public void setTotalGrossRefund(String totalGrossRefund) {
        setModified(this.totalGrossRefund, totalGrossRefund);
        this.totalGrossRefund = totalGrossRefund;
    }

    public String getOldTotalGrossRefund() {
        return old_totalGrossRefund;
    }

    public void setOldTotalGrossRefund(String totalGrossRefund) {
        old_totalGrossRefund = totalGrossRefund;
    }

    public String getTotalNettSales() {
        return totalNettSales;
    }

    /**
     * Like the other totals, the nett value is independent of the gross values. Setting one does
     * not recompute any other.
     */
    public void setTotalNettSales(String totalNettSales) {
        setModified(this.totalNettSales, totalNettSales);
        this.totalNettSales = totalNettSales;
    }

    public String getOldTotalNettSales() {
        return old_totalNettSales;
    }

    public void setOldTotalNettSales(String totalNettSales) {
        old_totalNettSales = totalNettSales;
    }

    public String getTotalNettRefund() {
        return totalNettRefund;
    }

    public void setTotalNettRefund(String totalNettRefund) {
        setModified(this.totalNettRefund, totalNettRefund);
        this.totalNettRefund = totalNettRefund;
    }

    public String getOldTotalNettRefund() {
        return old_totalNettRefund;
    }

    public void setOldTotalNettRefund(String totalNettRefund) {
        old_totalNettRefund = totalNettRefund;
    }

    public String getTotalSalesTax() {
        return totalSalesTax;
    }

    /**
     * Stores tax text as supplied; nothing here recalculates it from salesTaxRate and the nett
     * totals.
     */
    public void setTotalSalesTax(String totalSalesTax) {
        setModified(this.totalSalesTax, totalSalesTax);
        this.totalSalesTax = totalSalesTax;
    }

    public String getOldTotalSalesTax() {
        return old_totalSalesTax;
    }

    public void setOldTotalSalesTax(String totalSalesTax) {
        old_totalSalesTax = totalSalesTax;
    }

    public String getSalesTaxCode() {
        return salesTaxCode;
    }

    public void setSalesTaxCode(String salesTaxCode) {
        setModified(this.salesTaxCode, salesTaxCode);
        this.salesTaxCode = salesTaxCode;
    }

    public String getOldSalesTaxCode() {
        return old_salesTaxCode;
    }

    public void setOldSalesTaxCode(String salesTaxCode) {
        old_salesTaxCode = salesTaxCode;
    }

    public String getSalesTaxRate() {
        return salesTaxRate;
    }

    /**
     * The rate is kept as text, and nothing here checks it against salesTaxCode.
     */
    public void setSalesTaxRate(String salesTaxRate) {
        setModified(this.salesTaxRate, salesTaxRate);
        this.salesTaxRate = salesTaxRate;
    }

    public String getOldSalesTaxRate() {
        return old_salesTaxRate;
    }

    public void setOldSalesTaxRate(String salesTaxRate) {
        old_salesTaxRate = salesTaxRate;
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
        old_sellingCode = sellingCode;
    }

    public String getLvl3Code() {
        return lvl3Code;
    }

    /**
     * Follows the same setModified-then-assign pattern as the other plain setters.
     */
    public void setLvl3Code(String lvl3Code) {
        setModified(this.lvl3Code, lvl3Code);
        this.lvl3Code = lvl3Code;
    }

    public String getOldLvl3Code() {
        return old_lvl3Code;
    }

    public void setOldLvl3Code(String lvl3Code) {
        old_lvl3Code = lvl3Code;
    }

    public String getLvl3Name() {
        return lvl3Name;
    }

    /**
     * Last plain setter. Adding a column means adding a field pair and its four accessors, then
     * listing the field in toString, hashCode and equals alike.
     */
    public void setLvl3Name(String lvl3Name) {
        setModified(this.lvl3Name, lvl3Name);
        this.lvl3Name = lvl3Name;
    }

    public String getOldLvl3Name() {
        return old_lvl3Name;
    }

    /**
     * Last setOld... method; like the rest, it writes only the old_ field.
     */
    public void setOldLvl3Name(String lvl3Name) {
        old_lvl3Name = lvl3Name;
    }

    /**
     * Builds one line starting with the class name. Each column appears as name=current (old),
     * followed by three base-class flags. The text can get long, since every column is printed
     * even when null.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("VATSummaryReport02DTO");
        // StringBuffer.append writes a null String as the text null. For example, supplierCode A1
        // with no old copy prints supplierCode=A1 (null), and a column never set prints name=null
        // (null).
        s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");
        s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");
        s.append(" productCode=").append(getProductCode()).append(" (").append(getOldProductCode()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" calendarDate=").append(getCalendarDate()).append(" (").append(getOldCalendarDate()).append(")");
        s.append(" calendarMonth=").append(getCalendarMonth()).append(" (").append(getOldCalendarMonth()).append(")");
        s.append(" calendarWeek=").append(getCalendarWeek()).append(" (").append(getOldCalendarWeek()).append(")");
        s.append(" calendarYear=").append(getCalendarYear()).append(" (").append(getOldCalendarYear()).append(")");
        s.append(" finPeriod=").append(getFinPeriod()).append(" (").append(getOldFinPeriod()).append(")");
        s.append(" finQuarter=").append(getFinQuarter()).append(" (").append(getOldFinQuarter()).append(")");
        s.append(" finWeek=").append(getFinWeek()).append(" (").append(getOldFinWeek()).append(")");
        s.append(" finYear=").append(getFinYear()).append(" (").append(getOldFinYear()).append(")");
        s.append(" tradDate=").append(getTradDate()).append(" (").append(getOldTradDate()).append(")");
        s.append(" tradMonth=").append(getTradMonth()).append(" (").append(getOldTradMonth()).append(")");
        s.append(" tradWeek=").append(getTradWeek()).append(" (").append(getOldTradWeek()).append(")");
        s.append(" tradYear=").append(getTradYear()).append(" (").append(getOldTradYear()).append(")");
        s.append(" quantitySold=").append(getQuantitySold()).append(" (").append(getOldQuantitySold()).append(")");
        s.append(" totalGrossSales=").append(getTotalGrossSales()).append(" (").append(getOldTotalGrossSales()).append(")");
        s.append(" totalGrossRefund=").append(getTotalGrossRefund()).append(" (").append(getOldTotalGrossRefund()).append(")");
        s.append(" totalNettSales=").append(getTotalNettSales()).append(" (").append(getOldTotalNettSales()).append(")");
        s.append(" totalNettRefund=").append(getTotalNettRefund()).append(" (").append(getOldTotalNettRefund()).append(")");
        s.append(" totalSalesTax=").append(getTotalSalesTax()).append(" (").append(getOldTotalSalesTax()).append(")");
        s.append(" salesTaxCode=").append(getSalesTaxCode()).append(" (").append(getOldSalesTaxCode()).append(")");
        s.append(" salesTaxRate=").append(getSalesTaxRate()).append(" (").append(getOldSalesTaxRate()).append(")");
        s.append(" sellingCode=").append(getSellingCode()).append(" (").append(getOldSellingCode()).append(")");
        s.append(" lvl3Code=").append(getLvl3Code()).append(" (").append(getOldLvl3Code()).append(")");
        s.append(" lvl3Name=").append(getLvl3Name()).append(" (").append(getOldLvl3Name()).append(")");

        // These three values come from the inherited getAction, isModified and isPersisted. They
        // are printed for inspection only and are not part of hashCode or equals.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Combines the twenty-seven current columns in a fixed order with multiplier 29, counting 0
     * for a null column. The old_ fields and base-class state are excluded, matching equals.
     */
    public int hashCode() {
        // Starts at 1 and then applies result = 29 * result + column hash once per column. For
        // example, if supplierCode is A (hash 65), the first step gives 29 * 1 + 65 = 94. Each
        // later step multiplies that by 29 before adding the next column's hash.
        int result = 1;
        // A null column adds 0 but still triggers the multiplication, so its position still shapes
        // the result. Moving a value to a different column generally changes the hash.
        result = 29 * result + (this.supplierCode != null ? this.supplierCode.hashCode() : 0);
        result = 29 * result + (this.supplierName != null ? this.supplierName.hashCode() : 0);
        result = 29 * result + (this.productCode != null ? this.productCode.hashCode() : 0);
        result = 29 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 29 * result + (this.calendarDate != null ? this.calendarDate.hashCode() : 0);
        result = 29 * result + (this.calendarMonth != null ? this.calendarMonth.hashCode() : 0);
        result = 29 * result + (this.calendarWeek != null ? this.calendarWeek.hashCode() : 0);
        result = 29 * result + (this.calendarYear != null ? this.calendarYear.hashCode() : 0);
        result = 29 * result + (this.finPeriod != null ? this.finPeriod.hashCode() : 0);
        result = 29 * result + (this.finQuarter != null ? this.finQuarter.hashCode() : 0);
        result = 29 * result + (this.finWeek != null ? this.finWeek.hashCode() : 0);
        result = 29 * result + (this.finYear != null ? this.finYear.hashCode() : 0);
        result = 29 * result + (this.tradDate != null ? this.tradDate.hashCode() : 0);
        result = 29 * result + (this.tradMonth != null ? this.tradMonth.hashCode() : 0);
        result = 29 * result + (this.tradWeek != null ? this.tradWeek.hashCode() : 0);
        result = 29 * result + (this.tradYear != null ? this.tradYear.hashCode() : 0);
        // The numeric columns are hashed as strings, so two rows with equal quantities written
        // differently get different hashes, consistent with equals.
        result = 29 * result + (this.quantitySold != null ? this.quantitySold.hashCode() : 0);
        result = 29 * result + (this.totalGrossSales != null ? this.totalGrossSales.hashCode() : 0);
        result = 29 * result + (this.totalGrossRefund != null ? this.totalGrossRefund.hashCode() : 0);
        result = 29 * result + (this.totalNettSales != null ? this.totalNettSales.hashCode() : 0);
        result = 29 * result + (this.totalNettRefund != null ? this.totalNettRefund.hashCode() : 0);
        result = 29 * result + (this.totalSalesTax != null ? this.totalSalesTax.hashCode() : 0);
        result = 29 * result + (this.salesTaxCode != null ? this.salesTaxCode.hashCode() : 0);
        result = 29 * result + (this.salesTaxRate != null ? this.salesTaxRate.hashCode() : 0);
        result = 29 * result + (this.sellingCode != null ? this.sellingCode.hashCode() : 0);
        result = 29 * result + (this.lvl3Code != null ? this.lvl3Code.hashCode() : 0);
        // Last column. The field order here matches equals; this consistency is what keeps equal
        // objects hashing equally.
        result = 29 * result + (this.lvl3Name != null ? this.lvl3Name.hashCode() : 0);

        // int arithmetic wraps silently on overflow, so the result can be negative or any int.
        // Only equality of hashes for equal objects is guaranteed.
        return result;
    }

    /**
     * Two rows are equal when all twenty-seven current columns match as strings, with null equal
     * only to null. Rows that differ only in old_ copies or in action, modified or persisted state
     * compare equal.
     */
    public boolean equals(Object o) {
        // Identity shortcut: the same reference returns true without comparing any columns.
        if (this == o)
            return true;
        // The instanceof test also returns false for null. It accepts subclasses, so a subclass
        // instance with the same columns compares equal to an instance of this class.
        if (!(o instanceof VATSummaryReport02DTO)) {
            return false;
        } else {
            // The cast is safe after the instanceof check. Fields are read directly rather than
            // through getters, so subclass overrides of the getters do not affect the comparison.
            VATSummaryReport02DTO other = (VATSummaryReport02DTO) o;
            // If this column is non-null, String.equals compares it to the other object's column.
            // If it is null, the rows differ unless the other column is null too. For example, A
            // versus null returns false, and null versus null moves on to the next column.
            if (this.supplierCode != null ? !this.supplierCode.equals(other.supplierCode) : other.supplierCode != null)
                return false;
            if (this.supplierName != null ? !this.supplierName.equals(other.supplierName) : other.supplierName != null)
                return false;
            if (this.productCode != null ? !this.productCode.equals(other.productCode) : other.productCode != null)
                return false;
            if (this.description != null ? !this.description.equals(other.description) : other.description != null)
                return false;
            if (this.calendarDate != null ? !this.calendarDate.equals(other.calendarDate) : other.calendarDate != null)
                return false;
            if (this.calendarMonth != null ? !this.calendarMonth.equals(other.calendarMonth) : other.calendarMonth != null)
                return false;
            if (this.calendarWeek != null ? !this.calendarWeek.equals(other.calendarWeek) : other.calendarWeek != null)
                return false;
            // The checks run in declaration order and stop at the first mismatch, so later columns
            // are not read once one differs.
            if (this.calendarYear != null ? !this.calendarYear.equals(other.calendarYear) : other.calendarYear != null)
                return false;
            if (this.finPeriod != null ? !this.finPeriod.equals(other.finPeriod) : other.finPeriod != null)
                return false;
            if (this.finQuarter != null ? !this.finQuarter.equals(other.finQuarter) : other.finQuarter != null)
                return false;
            if (this.finWeek != null ? !this.finWeek.equals(other.finWeek) : other.finWeek != null)
                return false;
            if (this.finYear != null ? !this.finYear.equals(other.finYear) : other.finYear != null)
                return false;
            if (this.tradDate != null ? !this.tradDate.equals(other.tradDate) : other.tradDate != null)
                return false;
            if (this.tradMonth != null ? !this.tradMonth.equals(other.tradMonth) : other.tradMonth != null)
                return false;
            if (this.tradWeek != null ? !this.tradWeek.equals(other.tradWeek) : other.tradWeek != null)
                return false;
            if (this.tradYear != null ? !this.tradYear.equals(other.tradYear) : other.tradYear != null)
                return false;
            // Compares the quantity text exactly. Values differing only in formatting or case are
            // unequal.
            if (this.quantitySold != null ? !this.quantitySold.equals(other.quantitySold) : other.quantitySold != null)
                return false;
            if (this.totalGrossSales != null ? !this.totalGrossSales.equals(other.totalGrossSales) : other.totalGrossSales != null)
                return false;
            if (this.totalGrossRefund != null ? !this.totalGrossRefund.equals(other.totalGrossRefund) : other.totalGrossRefund != null)
                return false;
            if (this.totalNettSales != null ? !this.totalNettSales.equals(other.totalNettSales) : other.totalNettSales != null)
                return false;
            if (this.totalNettRefund != null ? !this.totalNettRefund.equals(other.totalNettRefund) : other.totalNettRefund != null)
                return false;
            if (this.totalSalesTax != null ? !this.totalSalesTax.equals(other.totalSalesTax) : other.totalSalesTax != null)
                return false;
            if (this.salesTaxCode != null ? !this.salesTaxCode.equals(other.salesTaxCode) : other.salesTaxCode != null)
                return false;
            // The rate is compared as text too, so two rows whose rates differ only in formatting
            // count as different.
            if (this.salesTaxRate != null ? !this.salesTaxRate.equals(other.salesTaxRate) : other.salesTaxRate != null)
                return false;
            if (this.sellingCode != null ? !this.sellingCode.equals(other.sellingCode) : other.sellingCode != null)
                return false;
            if (this.lvl3Code != null ? !this.lvl3Code.equals(other.lvl3Code) : other.lvl3Code != null)
                return false;
            // Last column check. It uses braces, unlike the earlier checks, but the null-safe rule
            // is the same.
            if (this.lvl3Name != null ? !this.lvl3Name.equals(other.lvl3Name) : other.lvl3Name != null) {
                return false;
            }

            // Reaching this line means all twenty-seven current columns matched. The old_ values
            // and the base-class state may still differ between the two objects.
            return true;
        }
    }
}
