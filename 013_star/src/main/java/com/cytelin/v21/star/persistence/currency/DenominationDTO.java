/*
 * Holds one denomination record as a mutable persistence entity in which every business field has
 * a current value and an old_ twin. The ordinary setters hand the previous and the incoming value
 * to the inherited setModified before storing, while the setOld* setters only store and never call
 * setModified. equals and hashCode look only at the eleven current fields, and toString prints
 * each current value next to its old one. Because the constructor is package-scoped, code outside
 * this package gets instances through DenominationDTOHome.create.
 */
package com.cytelin.v21.star.persistence.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * PersistenceEntityImpl supplies setModified, getAction, isModified and isPersisted, which the
 * setters and toString below depend on.
 */
public class DenominationDTO extends PersistenceEntityImpl {

    /**
     * Stored as SimplePrimaryKey even though the accessors use PrimaryKey, so setPrimaryKey throws
     * ClassCastException for any other PrimaryKey implementation, while null passes through the
     * cast.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field is written only through its setOld* method, and equals, hashCode and
     * setModified never read it; only the getOld* getters and toString do.
     */
    protected SimplePrimaryKey old_primaryKey;
    /**
     * Refers to the owning currency by key, while currencyCode holds a code string. The two are
     * set independently and nothing in this class keeps them in step.
     */
    protected SimplePrimaryKey currencyKey;
    protected SimplePrimaryKey old_currencyKey;
    protected String currencyCode;
    protected String old_currencyCode;
    protected String name;
    protected String old_name;
    protected BigDecimal value;
    protected BigDecimal old_value;
    protected String url;
    protected String old_url;
    protected DateOnly fromDate;
    protected DateOnly old_fromDate;
    protected DateOnly toDate;
    protected DateOnly old_toDate;
    /**
     * Primitive flags start as false, as do their old_ twins, so a fresh instance never holds null
     * here.
     */
    protected boolean acceptable;
    protected boolean old_acceptable;
    protected boolean coin;
    protected boolean old_coin;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    // A default constructor is needed for instantiating via reflection
    // It is package scoped so that only classes from the same package can instantiate it directly
    DenominationDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return (PrimaryKey) primaryKey;
    }

    /**
     * setModified must run before the assignment: it receives this.primaryKey while that field
     * still has the previous value, and swapping the two lines would pass the new key twice.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return (PrimaryKey) old_primaryKey;
    }

    /**
     * Unlike setPrimaryKey, this does not call setModified, so writing an old value leaves the
     * modified state untouched.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getCurrencyKey() {
        return (PrimaryKey) currencyKey;
    }

    /**
     * Same cast rule as primaryKey: only a SimplePrimaryKey or null is accepted.
     */
    public void setCurrencyKey(PrimaryKey currencyKey) {
        setModified(this.currencyKey, currencyKey);
        this.currencyKey = (SimplePrimaryKey) currencyKey;
    }

    public PrimaryKey getOldCurrencyKey() {
        return (PrimaryKey) old_currencyKey;
    }

    public void setOldCurrencyKey(PrimaryKey currencyKey) {
        this.old_currencyKey = (SimplePrimaryKey) currencyKey;
    }

    public String getCurrencyCode() {
        return (String) currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        setModified(this.currencyCode, currencyCode);
        this.currencyCode = currencyCode;
    }

    public String getOldCurrencyCode() {
        return (String) old_currencyCode;
    }

    public void setOldCurrencyCode(String currencyCode) {
        this.old_currencyCode = currencyCode;
    }

    public String getName() {
        return (String) name;
    }

    public void setName(String name) {
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName() {
        return (String) old_name;
    }

    public void setOldName(String name) {
        this.old_name = name;
    }

    public BigDecimal getValue() {
        return (BigDecimal) value;
    }

    public void setValue(BigDecimal value) {
        setModified(this.value, value);
        this.value = value;
    }

    public BigDecimal getOldValue() {
        return (BigDecimal) old_value;
    }

    public void setOldValue(BigDecimal value) {
        this.old_value = value;
    }

    public String getUrl() {
        return (String) url;
    }

    public void setUrl(String url) {
        setModified(this.url, url);
        this.url = url;
    }

    public String getOldUrl() {
        return (String) old_url;
    }

    public void setOldUrl(String url) {
        this.old_url = url;
    }

    public DateOnly getFromDate() {
        return (DateOnly) fromDate;
    }

    public void setFromDate(DateOnly fromDate) {
        setModified(this.fromDate, fromDate);
        this.fromDate = fromDate;
    }

    public DateOnly getOldFromDate() {
        return (DateOnly) old_fromDate;
    }

    public void setOldFromDate(DateOnly fromDate) {
        this.old_fromDate = fromDate;
    }

    public DateOnly getToDate() {
        return (DateOnly) toDate;
    }

    public void setToDate(DateOnly toDate) {
        setModified(this.toDate, toDate);
        this.toDate = toDate;
    }

    public DateOnly getOldToDate() {
        return (DateOnly) old_toDate;
    }

    public void setOldToDate(DateOnly toDate) {
        this.old_toDate = toDate;
    }

    public boolean getAcceptable() {
        return acceptable;
    }

    public void setAcceptable(boolean acceptable) {
        // The flag setters follow the same order as the object setters, passing the previous flag
        // to setModified before overwriting it.
        setModified(this.acceptable, acceptable);
        this.acceptable = acceptable;
    }

    public boolean getOldAcceptable() {
        return old_acceptable;
    }

    public void setOldAcceptable(boolean acceptable) {
        this.old_acceptable = acceptable;
    }

    public boolean getCoin() {
        return coin;
    }

    public void setCoin(boolean coin) {
        setModified(this.coin, coin);
        this.coin = coin;
    }

    public boolean getOldCoin() {
        return old_coin;
    }

    public void setOldCoin(boolean coin) {
        this.old_coin = coin;
    }

    public BigDecimal getLCount() {
        return (BigDecimal) lCount;
    }

    /**
     * Same pattern: setModified sees the old lCount before it is replaced.
     */
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return (BigDecimal) old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    /**
     * Output has the form " name=<current> (<old>)" for each field, e.g. " coin=true (false)"; a
     * null value prints as "null". It ends with the inherited action, modified and persisted
     * state.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("DenominationDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" currencyKey=").append(getCurrencyKey()).append(" (").append(getOldCurrencyKey()).append(")");
        s.append(" currencyCode=").append(getCurrencyCode()).append(" (").append(getOldCurrencyCode()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" value=").append(getValue()).append(" (").append(getOldValue()).append(")");
        s.append(" url=").append(getUrl()).append(" (").append(getOldUrl()).append(")");
        s.append(" fromDate=").append(getFromDate()).append(" (").append(getOldFromDate()).append(")");
        s.append(" toDate=").append(getToDate()).append(" (").append(getOldToDate()).append(")");
        s.append(" acceptable=").append(getAcceptable()).append(" (").append(getOldAcceptable()).append(")");
        s.append(" coin=").append(getCoin()).append(" (").append(getOldCoin()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Starts at 1, then for each of the eleven current fields multiplies by 29 and adds that
     * field's hash, using 0 for null and 1 or 0 for a boolean. With both keys null, the first two
     * steps give 29 and then 841. Later steps overflow int and wrap, which does not matter for a
     * hash. The old_ fields are left out, in line with equals.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((currencyKey != null) ? currencyKey.hashCode() : 0);
        result = 29 * result + ((currencyCode != null) ? currencyCode.hashCode() : 0);
        result = 29 * result + ((name != null) ? name.hashCode() : 0);
        result = 29 * result + ((value != null) ? value.hashCode() : 0);
        result = 29 * result + ((url != null) ? url.hashCode() : 0);
        result = 29 * result + ((fromDate != null) ? fromDate.hashCode() : 0);
        result = 29 * result + ((toDate != null) ? toDate.hashCode() : 0);
        result = 29 * result + ((acceptable) ? 1 : 0);
        result = 29 * result + ((coin) ? 1 : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Two instances are equal when all eleven current fields match, with null equal only to null.
     * Old values and the inherited action and modified state are ignored, so a changed and an
     * unchanged copy with the same current values compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, so an extension class registered through
        // DenominationDTOHome can equal a plain DenominationDTO.
        if (!(o instanceof DenominationDTO)) return false;

        final DenominationDTO denominationDTO = (DenominationDTO) o;

        if (primaryKey != null ? !primaryKey.equals(denominationDTO.primaryKey) : denominationDTO.primaryKey != null) return false;
        if (currencyKey != null ? !currencyKey.equals(denominationDTO.currencyKey) : denominationDTO.currencyKey != null) return false;
        if (currencyCode != null ? !currencyCode.equals(denominationDTO.currencyCode) : denominationDTO.currencyCode != null) return false;
        if (name != null ? !name.equals(denominationDTO.name) : denominationDTO.name != null) return false;
        if (value != null ? !value.equals(denominationDTO.value) : denominationDTO.value != null) return false;
        if (url != null ? !url.equals(denominationDTO.url) : denominationDTO.url != null) return false;
        if (fromDate != null ? !fromDate.equals(denominationDTO.fromDate) : denominationDTO.fromDate != null) return false;
        if (toDate != null ? !toDate.equals(denominationDTO.toDate) : denominationDTO.toDate != null) return false;
        if (acceptable != denominationDTO.acceptable) return false;
        if (coin != denominationDTO.coin) return false;
        if (lCount != null ? !lCount.equals(denominationDTO.lCount) : denominationDTO.lCount != null) return false;

        return true;
    }
}
