/*
 * Holds one row of the not-totalled transaction queries: a till description, a count and an lCount
 * value, each paired with an old_ copy. The setters for current values pass the change to the
 * inherited modification tracking before they assign. The old_ setters only assign, so loading
 * code can record each value as first read. Equality and hashing use only the current values.
 */
package com.cytelin.v21.star.persistence.txnnottotalled;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * DTO holding counts of queued transactions that are not yet totalled.
 * <p/>
 * Title: TxnNotTotalledDTO
 * </p>
 * <p/>
 * Description: DTO holding counts of queued transactions that are not yet totalled.
 * </p>
 */
public class TxnNotTotalledDTO extends PersistenceEntityImpl {

    protected String shortDescription;

    /**
     * Each old_ field keeps the value as loaded, so the current and old values can be shown or
     * written side by side, as toString and the change XML do.
     */
    protected String old_shortDescription;

    protected int notTotalledTransactions;

    protected int old_notTotalledTransactions;

    protected BigDecimal lCount;

    protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package gets instances through
     * TxnNotTotalledDTOHome.create.
     */
    TxnNotTotalledDTO() throws BOException {
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        // setModified receives the current value and the new one, so it must run before the field
        // is overwritten.
        setModified(this.shortDescription, shortDescription);
        this.shortDescription = shortDescription;
    }

    public String getOldShortDescription() {
        return old_shortDescription;
    }

    public void setOldShortDescription(String shortDescription) {
        this.old_shortDescription = shortDescription;
    }

    public int getNotTotalledTransactions() {
        return notTotalledTransactions;
    }

    public void setNotTotalledTransactions(int notTotalledTransactions) {
        setModified(this.notTotalledTransactions, notTotalledTransactions);
        this.notTotalledTransactions = notTotalledTransactions;
    }

    public int getOldNotTotalledTransactions() {
        return old_notTotalledTransactions;
    }

    public void setOldNotTotalledTransactions(int notTotalledTransactions) {
        old_notTotalledTransactions = notTotalledTransactions;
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
        old_lCount = lCount;
    }

    /**
     * Prints each field as its current value followed by its old value in brackets, e.g.
     * notTotalledTransactions=4 (3), then the inherited action and flags.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("TxnNotTotalledDTO");
        s.append(" shortDescription=").append(getShortDescription()).append(" (").append(getOldShortDescription()).append(")");
        s.append(" notTotalledTransactions=").append(getNotTotalledTransactions()).append(" (").append(getOldNotTotalledTransactions()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the three current values with multiplier 29, with null counting as 0; old values and
     * inherited state are left out, which matches equals.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (shortDescription != null ? shortDescription.hashCode() : 0);
        result = 29 * result + notTotalledTransactions;
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TxnNotTotalledDTO)) {
            return false;
        }

        final TxnNotTotalledDTO txnNotTotalledDTO = (TxnNotTotalledDTO) o;

        if (shortDescription != null ? !shortDescription.equals(txnNotTotalledDTO.shortDescription) : txnNotTotalledDTO.shortDescription != null) {
            return false;
        }
        if (notTotalledTransactions != txnNotTotalledDTO.notTotalledTransactions) {
            return false;
        }
        if (lCount != null ? !lCount.equals(txnNotTotalledDTO.lCount) : txnNotTotalledDTO.lCount != null) {
            return false;
        }

        return true;
    }
}
