package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Description: DTO for staff discount data. Each field keeps its current
 * value and its persisted (old) value.<br>
 * <br>
 */
public class StaffDiscountDTO extends PersistenceEntityImpl {

    /**
     * Package-private, so code outside this package gets instances through
     * StaffDiscountDTOHome.create(). A subclass in another package cannot call this constructor,
     * so an extension class has to live in this package. Any BOException comes from the superclass
     * constructor.
     */
    StaffDiscountDTO() throws BOException {
        super();
    }

    /**
     * Every value is held as a String, including totals, dates and card number, so nothing here
     * parses, range-checks or formats them. Null is accepted everywhere. Each field has an old_
     * partner holding the persisted value, which only the setOld methods change.
     */
    protected String calDate;
    protected String old_calDate;
    protected String calMonth;
    protected String old_calMonth;
    protected String finPeriod;
    protected String old_finPeriod;
    protected String tradMonth;
    protected String old_tradMonth;
    protected String schemeCode;
    protected String old_schemeCode;
    protected String tradYear;
    protected String old_tradYear;
    protected String totDiscount;
    protected String old_totDiscount;
    protected String totDiscountable;
    protected String old_totDiscountable;
    protected String finWeek;
    protected String old_finWeek;
    protected String calYear;
    protected String old_calYear;
    protected String finQuarter;
    protected String old_finQuarter;
    protected String cardNumber;
    protected String old_cardNumber;
    protected String totTxnValue;
    protected String old_totTxnValue;
    protected String tradWeek;
    protected String old_tradWeek;
    protected String tradDate;
    protected String old_tradDate;
    protected String calWeek;
    protected String old_calWeek;
    protected String finYear;
    protected String old_finYear;
    protected String nextDate;
    protected String old_nextDate;
    protected String last;
    protected String old_last;


    /**
     * Return the value of field <code>calDate</code>.
     */
    public String getCalDate() {
        return this.calDate;
    }

    /**
     * Set the value of field <code>calDate</code>.
     */
    public void setCalDate(String calDate) {
        // setModified has to run before the assignment. It receives the value being replaced and
        // the new one; after the assignment both arguments would be the same value. The other
        // setters follow the same order.
        setModified(this.calDate, calDate);
        this.calDate = calDate;
    }

    /**
     * Return the persisted value of field <code>calDate</code>.
     */
    public String getOldCalDate() {
        return this.old_calDate;
    }

    /**
     * Set the persisted value of field <code>calDate</code>.
     */
    public void setOldCalDate(String calDate) {
        // Unlike setCalDate, this does not call setModified, so loading or restoring a persisted
        // value leaves the modified state as it was. The other setOld methods behave the same way.
        this.old_calDate = calDate;
    }

    /**
     * Return the value of field <code>calMonth</code>.
     */
    public String getCalMonth() {
        return this.calMonth;
    }

    /**
     * Set the value of field <code>calMonth</code>.
     */
    public void setCalMonth(String calMonth) {
        setModified(this.calMonth, calMonth);
        this.calMonth = calMonth;
    }

    /**
     * Return the persisted value of field <code>calMonth</code>.
     */
    public String getOldCalMonth() {
        return this.old_calMonth;
    }

    /**
     * Set the persisted value of field <code>calMonth</code>.
     */
    public void setOldCalMonth(String calMonth) {
        this.old_calMonth = calMonth;
    }

    /**
     * Return the value of field <code>finPeriod</code>.
     */
    public String getFinPeriod() {
        return this.finPeriod;
    }

    /**
     * Set the value of field <code>finPeriod</code>.
     */
    public void setFinPeriod(String finPeriod) {
        setModified(this.finPeriod, finPeriod);
        this.finPeriod = finPeriod;
    }

    /**
     * Return the persisted value of field <code>finPeriod</code>.
     */
    public String getOldFinPeriod() {
        return this.old_finPeriod;
    }

    /**
     * Set the persisted value of field <code>finPeriod</code>.
     */
    public void setOldFinPeriod(String finPeriod) {
        this.old_finPeriod = finPeriod;
    }

    /**
     * Return the value of field <code>tradMonth</code>.
     */
    public String getTradMonth() {
        return this.tradMonth;
    }

    /**
     * Set the value of field <code>tradMonth</code>.
     */
    public void setTradMonth(String tradMonth) {
        setModified(this.tradMonth, tradMonth);
        this.tradMonth = tradMonth;
    }

    /**
     * Return the persisted value of field <code>tradMonth</code>.
     */
    public String getOldTradMonth() {
        return this.old_tradMonth;
    }

    /**
     * Set the persisted value of field <code>tradMonth</code>.
     */
    public void setOldTradMonth(String tradMonth) {
        this.old_tradMonth = tradMonth;
    }

    /**
     * Return the value of field <code>schemeCode</code>.
     */
    public String getSchemeCode() {
        return this.schemeCode;
    }

    /**
     * Set the value of field <code>schemeCode</code>.
     */
    public void setSchemeCode(String schemeCode) {
        setModified(this.schemeCode, schemeCode);
        this.schemeCode = schemeCode;
    }

    /**
     * Return the persisted value of field <code>schemeCode</code>.
     */
    public String getOldSchemeCode() {
        return this.old_schemeCode;
    }

    /**
     * Set the persisted value of field <code>schemeCode</code>.
     */
    public void setOldSchemeCode(String schemeCode) {
        this.old_schemeCode = schemeCode;
    }

    /**
     * Return the value of field <code>tradYear</code>.
     */
    public String getTradYear() {
        return this.tradYear;
    }

    /**
     * Set the value of field <code>tradYear</code>.
     */
    public void setTradYear(String tradYear) {
        setModified(this.tradYear, tradYear);
        this.tradYear = tradYear;
    }

    /**
     * Return the persisted value of field <code>tradYear</code>.
     */
    public String getOldTradYear() {
        return this.old_tradYear;
    }

    /**
     * Set the persisted value of field <code>tradYear</code>.
     */
    public void setOldTradYear(String tradYear) {
        this.old_tradYear = tradYear;
    }

    /**
     * Return the value of field <code>totDiscount</code>.
     */
    public String getTotDiscount() {
        return this.totDiscount;
    }

    /**
     * Set the value of field <code>totDiscount</code>.
     */
    public void setTotDiscount(String totDiscount) {
        setModified(this.totDiscount, totDiscount);
        this.totDiscount = totDiscount;
    }

    /**
     * Return the persisted value of field <code>totDiscount</code>.
     */
    public String getOldTotDiscount() {
        return this.old_totDiscount;
    }

    /**
     * Set the persisted value of field <code>totDiscount</code>.
     */
    public void setOldTotDiscount(String totDiscount) {
        this.old_totDiscount = totDiscount;
    }

    /**
     * Return the value of field <code>totDiscountable</code>.
     */
    public String getTotDiscountable() {
        return this.totDiscountable;
    }

    /**
     * Set the value of field <code>totDiscountable</code>.
     */
    public void setTotDiscountable(String totDiscountable) {
        setModified(this.totDiscountable, totDiscountable);
        this.totDiscountable = totDiscountable;
    }

    /**
     * Return the persisted value of field <code>totDiscountable</code>.
     */
    public String getOldTotDiscountable() {
        return this.old_totDiscountable;
    }

    /**
     * Set the persisted value of field <code>totDiscountable</code>.
     */
    public void setOldTotDiscountable(String totDiscountable) {
        this.old_totDiscountable = totDiscountable;
    }

    /**
     * Return the value of field <code>finWeek</code>.
     */
    public String getFinWeek() {
        return this.finWeek;
    }

    /**
     * Set the value of field <code>finWeek</code>.
     */
    public void setFinWeek(String finWeek) {
        setModified(this.finWeek, finWeek);
        this.finWeek = finWeek;
    }

    /**
     * Return the persisted value of field <code>finWeek</code>.
     */
    public String getOldFinWeek() {
        return this.old_finWeek;
    }

    /**
     * Set the persisted value of field <code>finWeek</code>.
     */
    public void setOldFinWeek(String finWeek) {
        this.old_finWeek = finWeek;
    }

    /**
     * Return the value of field <code>calYear</code>.
     */
    public String getCalYear() {
        return this.calYear;
    }

    /**
     * Set the value of field <code>calYear</code>.
     */
    public void setCalYear(String calYear) {
        setModified(this.calYear, calYear);
        this.calYear = calYear;
    }

    /**
     * Return the persisted value of field <code>calYear</code>.
     */
    public String getOldCalYear() {
        return this.old_calYear;
    }

    /**
     * Set the persisted value of field <code>calYear</code>.
     */
    public void setOldCalYear(String calYear) {
        this.old_calYear = calYear;
    }

    /**
     * Return the value of field <code>finQuarter</code>.
     */
    public String getFinQuarter() {
        return this.finQuarter;
    }

    /**
     * Set the value of field <code>finQuarter</code>.
     */
    public void setFinQuarter(String finQuarter) {
        setModified(this.finQuarter, finQuarter);
        this.finQuarter = finQuarter;
    }

    /**
     * Return the persisted value of field <code>finQuarter</code>.
     */
    public String getOldFinQuarter() {
        return this.old_finQuarter;
    }

    /**
     * Set the persisted value of field <code>finQuarter</code>.
     */
    public void setOldFinQuarter(String finQuarter) {
        this.old_finQuarter = finQuarter;
    }

    /**
     * Return the value of field <code>cardNumber</code>.
     */
    public String getCardNumber() {
        return this.cardNumber;
    }

    /**
     * Set the value of field <code>cardNumber</code>.
     */
    public void setCardNumber(String cardNumber) {
        setModified(this.cardNumber, cardNumber);
        this.cardNumber = cardNumber;
    }

    /**
     * Return the persisted value of field <code>cardNumber</code>.
     */
    public String getOldCardNumber() {
        return this.old_cardNumber;
    }

    /**
     * Set the persisted value of field <code>cardNumber</code>.
     */
    public void setOldCardNumber(String cardNumber) {
        this.old_cardNumber = cardNumber;
    }

    /**
     * Return the value of field <code>totTxnValue</code>.
     */
    public String getTotTxnValue() {
        return this.totTxnValue;
    }

    /**
     * Set the value of field <code>totTxnValue</code>.
     */
    public void setTotTxnValue(String totTxnValue) {
        setModified(this.totTxnValue, totTxnValue);
        this.totTxnValue = totTxnValue;
    }

    /**
     * Return the persisted value of field <code>totTxnValue</code>.
     */
    public String getOldTotTxnValue() {
        return this.old_totTxnValue;
    }

    /**
     * Set the persisted value of field <code>totTxnValue</code>.
     */
    public void setOldTotTxnValue(String totTxnValue) {
        this.old_totTxnValue = totTxnValue;
    }

    /**
     * Return the value of field <code>tradWeek</code>.
     */
    public String getTradWeek() {
        return this.tradWeek;
    }

    /**
     * Set the value of field <code>tradWeek</code>.
     */
    public void setTradWeek(String tradWeek) {
        setModified(this.tradWeek, tradWeek);
        this.tradWeek = tradWeek;
    }

    /**
     * Return the persisted value of field <code>tradWeek</code>.
     */
    public String getOldTradWeek() {
        return this.old_tradWeek;
    }

    /**
     * Set the persisted value of field <code>tradWeek</code>.
     */
    public void setOldTradWeek(String tradWeek) {
        this.old_tradWeek = tradWeek;
    }

    /**
     * Return the value of field <code>tradDate</code>.
     */
    public String getTradDate() {
        return this.tradDate;
    }

    /**
     * Set the value of field <code>tradDate</code>.
     */
    public void setTradDate(String tradDate) {
        setModified(this.tradDate, tradDate);
        this.tradDate = tradDate;
    }

    /**
     * Return the persisted value of field <code>tradDate</code>.
     */
    public String getOldTradDate() {
        return this.old_tradDate;
    }

    /**
     * Set the persisted value of field <code>tradDate</code>.
     */
    public void setOldTradDate(String tradDate) {
        this.old_tradDate = tradDate;
    }

    /**
     * Return the value of field <code>calWeek</code>.
     */
    public String getCalWeek() {
        return this.calWeek;
    }

    /**
     * Set the value of field <code>calWeek</code>.
     */
    public void setCalWeek(String calWeek) {
        setModified(this.calWeek, calWeek);
        this.calWeek = calWeek;
    }

    /**
     * Return the persisted value of field <code>calWeek</code>.
     */
    public String getOldCalWeek() {
        return this.old_calWeek;
    }

    /**
     * Set the persisted value of field <code>calWeek</code>.
     */
    public void setOldCalWeek(String calWeek) {
        this.old_calWeek = calWeek;
    }

    /**
     * Return the value of field <code>finYear</code>.
     */
    public String getFinYear() {
        return this.finYear;
    }

    /**
     * Set the value of field <code>finYear</code>.
     */
    public void setFinYear(String finYear) {
        setModified(this.finYear, finYear);
        this.finYear = finYear;
    }

    /**
     * Return the persisted value of field <code>finYear</code>.
     */
    public String getOldFinYear() {
        return this.old_finYear;
    }

    /**
     * Set the persisted value of field <code>finYear</code>.
     */
    public void setOldFinYear(String finYear) {
        this.old_finYear = finYear;
    }

    /**
     * Return the value of field <code>nextDate</code>.
     */
    public String getNextDate() {
        return this.nextDate;
    }

    /**
     * Set the value of field <code>nextDate</code>.
     */
    public void setNextDate(String nextDate) {
        setModified(this.nextDate, nextDate);
        this.nextDate = nextDate;
    }

    /**
     * Return the persisted value of field <code>nextDate</code>.
     */
    public String getOldNextDate() {
        return this.old_nextDate;
    }

    /**
     * Set the persisted value of field <code>nextDate</code>.
     */
    public void setOldNextDate(String nextDate) {
        this.old_nextDate = nextDate;
    }

    /**
     * Return the value of field <code>last</code>.
     */
    public String getLast() {
        return this.last;
    }

    /**
     * Set the value of field <code>last</code>.
     */
    public void setLast(String last) {
        setModified(this.last, last);
        this.last = last;
    }

    /**
     * Return the persisted value of field <code>last</code>.
     */
    public String getOldLast() {
        return this.old_last;
    }

    /**
     * Set the persisted value of field <code>last</code>.
     */
    public void setOldLast(String last) {
        this.old_last = last;
    }

    /**
     * Utility method which return a string representation of the class and its values.
     */
    public String toString() {
        // Each field prints as current value then persisted value in brackets, for example "
        // calDate=X (Y)". A null value prints as the text "null".
        StringBuffer s = new StringBuffer("StaffDiscountDTO");
        s.append(" calDate=").append(getCalDate()).append(" (").append(getOldCalDate()).append(")");
        s.append(" calMonth=").append(getCalMonth()).append(" (").append(getOldCalMonth()).append(")");
        s.append(" finPeriod=").append(getFinPeriod()).append(" (").append(getOldFinPeriod()).append(")");
        s.append(" tradMonth=").append(getTradMonth()).append(" (").append(getOldTradMonth()).append(")");
        s.append(" schemeCode=").append(getSchemeCode()).append(" (").append(getOldSchemeCode()).append(")");
        s.append(" tradYear=").append(getTradYear()).append(" (").append(getOldTradYear()).append(")");
        s.append(" totDiscount=").append(getTotDiscount()).append(" (").append(getOldTotDiscount()).append(")");
        s.append(" totDiscountable=").append(getTotDiscountable()).append(" (").append(getOldTotDiscountable()).append(")");
        s.append(" finWeek=").append(getFinWeek()).append(" (").append(getOldFinWeek()).append(")");
        s.append(" calYear=").append(getCalYear()).append(" (").append(getOldCalYear()).append(")");
        s.append(" finQuarter=").append(getFinQuarter()).append(" (").append(getOldFinQuarter()).append(")");
        s.append(" cardNumber=").append(getCardNumber()).append(" (").append(getOldCardNumber()).append(")");
        s.append(" totTxnValue=").append(getTotTxnValue()).append(" (").append(getOldTotTxnValue()).append(")");
        s.append(" tradWeek=").append(getTradWeek()).append(" (").append(getOldTradWeek()).append(")");
        s.append(" tradDate=").append(getTradDate()).append(" (").append(getOldTradDate()).append(")");
        s.append(" calWeek=").append(getCalWeek()).append(" (").append(getOldCalWeek()).append(")");
        s.append(" finYear=").append(getFinYear()).append(" (").append(getOldFinYear()).append(")");
        s.append(" nextDate=").append(getNextDate()).append(" (").append(getOldNextDate()).append(")");
        s.append(" last=").append(getLast()).append(" (").append(getOldLast()).append(")");
        // Action, modified and persisted state come from PersistenceEntityImpl and are printed
        // after all fields.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode() {
        // Built only from the current values, so it stays consistent with equals, which ignores
        // the old_ values and the entity state. A setter changes the result, so an instance should
        // not be changed while it is a key in a hashed collection.
        int result;
        result = 1;
        // Each step multiplies by 29 and adds the field's hash, with 0 for null. With only two
        // fields a and b this would give 29 * (29 * 1 + a.hashCode()) + b.hashCode(). Field order
        // therefore matters, and int overflow just wraps.
        result = 29 * result + (calDate != null ? calDate.hashCode() : 0);
        result = 29 * result + (calMonth != null ? calMonth.hashCode() : 0);
        result = 29 * result + (finPeriod != null ? finPeriod.hashCode() : 0);
        result = 29 * result + (tradMonth != null ? tradMonth.hashCode() : 0);
        result = 29 * result + (schemeCode != null ? schemeCode.hashCode() : 0);
        result = 29 * result + (tradYear != null ? tradYear.hashCode() : 0);
        result = 29 * result + (totDiscount != null ? totDiscount.hashCode() : 0);
        result = 29 * result + (totDiscountable != null ? totDiscountable.hashCode() : 0);
        result = 29 * result + (finWeek != null ? finWeek.hashCode() : 0);
        result = 29 * result + (calYear != null ? calYear.hashCode() : 0);
        result = 29 * result + (finQuarter != null ? finQuarter.hashCode() : 0);
        result = 29 * result + (cardNumber != null ? cardNumber.hashCode() : 0);
        result = 29 * result + (totTxnValue != null ? totTxnValue.hashCode() : 0);
        result = 29 * result + (tradWeek != null ? tradWeek.hashCode() : 0);
        result = 29 * result + (tradDate != null ? tradDate.hashCode() : 0);
        result = 29 * result + (calWeek != null ? calWeek.hashCode() : 0);
        result = 29 * result + (finYear != null ? finYear.hashCode() : 0);
        result = 29 * result + (nextDate != null ? nextDate.hashCode() : 0);
        result = 29 * result + (last != null ? last.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets instances of subclasses, such as a configured extension class, compare
        // equal to a plain StaffDiscountDTO with the same values.
        if (!(o instanceof StaffDiscountDTO)) return false;

        final StaffDiscountDTO staffDiscountDTO = (StaffDiscountDTO) o;

        // Null-safe comparison: two nulls count as equal, while null against a value does not. The
        // remaining fields use the same pattern.
        if (calDate != null ? !calDate.equals(staffDiscountDTO.calDate) : staffDiscountDTO.calDate != null) return false;
        if (calMonth != null ? !calMonth.equals(staffDiscountDTO.calMonth) : staffDiscountDTO.calMonth != null) return false;
        if (finPeriod != null ? !finPeriod.equals(staffDiscountDTO.finPeriod) : staffDiscountDTO.finPeriod != null) return false;
        if (tradMonth != null ? !tradMonth.equals(staffDiscountDTO.tradMonth) : staffDiscountDTO.tradMonth != null) return false;
        if (schemeCode != null ? !schemeCode.equals(staffDiscountDTO.schemeCode) : staffDiscountDTO.schemeCode != null) return false;
        if (tradYear != null ? !tradYear.equals(staffDiscountDTO.tradYear) : staffDiscountDTO.tradYear != null) return false;
        if (totDiscount != null ? !totDiscount.equals(staffDiscountDTO.totDiscount) : staffDiscountDTO.totDiscount != null) return false;
        if (totDiscountable != null ? !totDiscountable.equals(staffDiscountDTO.totDiscountable) : staffDiscountDTO.totDiscountable != null) return false;
        if (finWeek != null ? !finWeek.equals(staffDiscountDTO.finWeek) : staffDiscountDTO.finWeek != null) return false;
        if (calYear != null ? !calYear.equals(staffDiscountDTO.calYear) : staffDiscountDTO.calYear != null) return false;
        if (finQuarter != null ? !finQuarter.equals(staffDiscountDTO.finQuarter) : staffDiscountDTO.finQuarter != null) return false;
        if (cardNumber != null ? !cardNumber.equals(staffDiscountDTO.cardNumber) : staffDiscountDTO.cardNumber != null) return false;
        if (totTxnValue != null ? !totTxnValue.equals(staffDiscountDTO.totTxnValue) : staffDiscountDTO.totTxnValue != null) return false;
        if (tradWeek != null ? !tradWeek.equals(staffDiscountDTO.tradWeek) : staffDiscountDTO.tradWeek != null) return false;
        if (tradDate != null ? !tradDate.equals(staffDiscountDTO.tradDate) : staffDiscountDTO.tradDate != null) return false;
        if (calWeek != null ? !calWeek.equals(staffDiscountDTO.calWeek) : staffDiscountDTO.calWeek != null) return false;
        if (finYear != null ? !finYear.equals(staffDiscountDTO.finYear) : staffDiscountDTO.finYear != null) return false;
        if (nextDate != null ? !nextDate.equals(staffDiscountDTO.nextDate) : staffDiscountDTO.nextDate != null) return false;
        if (last != null ? !last.equals(staffDiscountDTO.last) : staffDiscountDTO.last != null) return false;

        // Only current values decide equality. A modified and an unmodified DTO with the same
        // current values are equal, whatever their old_ values or action.
        return true;
    }

}
