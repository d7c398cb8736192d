/*
 * Carries one link between an opgl key and a txgp key plus a txgp code, keeping a separate "old"
 * copy of each field next to its current value. Current-value setters report each change through
 * the inherited setModified before assigning, while old-value setters assign without touching
 * modified state. toString shows both copies with the inherited flags, but equality and hashing
 * use only the three current fields.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

public class OpglTxgpLinkDTO extends PersistenceEntityImpl {

    /**
     * The old_ fields are changed only through their setOld methods, never by the current-value
     * setters, so they keep whatever the caller recorded.
     */
    protected SimplePrimaryKey opglKey;
    protected SimplePrimaryKey old_opglKey;
    protected SimplePrimaryKey txgpKey;
    protected SimplePrimaryKey old_txgpKey;
    protected String txgpCode;
    protected String old_txgpCode;

    /**
     * Package-private, so classes outside this package cannot construct the DTO with new.
     */
    OpglTxgpLinkDTO() throws BOException {
        super();
    }

    public PrimaryKey getOpglKey() {
        return opglKey;
    }

    public void setOpglKey(PrimaryKey opglKey) {
        // setModified must see the previous value, so it runs before the field is overwritten;
        // reversing the two lines would pass the new value twice.
        setModified(this.opglKey, opglKey);
        // A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
        // setModified has already run.
        this.opglKey = (SimplePrimaryKey) opglKey;
    }

    public PrimaryKey getOldOpglKey() {
        return old_opglKey;
    }

    public void setOldOpglKey(PrimaryKey opglKey) {
        // No setModified call, so recording an old value leaves the inherited modified state
        // unchanged.
        this.old_opglKey = (SimplePrimaryKey) opglKey;
    }

    public PrimaryKey getTxgpKey() {
        return txgpKey;
    }

    public void setTxgpKey(PrimaryKey txgpKey) {
        setModified(this.txgpKey, txgpKey);
        this.txgpKey = (SimplePrimaryKey) txgpKey;
    }

    public PrimaryKey getOldTxgpKey() {
        return old_txgpKey;
    }

    public void setOldTxgpKey(PrimaryKey txgpKey) {
        this.old_txgpKey = (SimplePrimaryKey) txgpKey;
    }

    public String getTxgpCode() {
        return txgpCode;
    }

    public void setTxgpCode(String txgpCode) {
        setModified(this.txgpCode, txgpCode);
        this.txgpCode = txgpCode;
    }

    public String getOldTxgpCode() {
        return old_txgpCode;
    }

    public void setOldTxgpCode(String txgpCode) {
        this.old_txgpCode = txgpCode;
    }

    /**
     * Each field prints as its current value followed by the old value in parentheses, then the
     * inherited action, modified and persisted flags.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("OpglTxgpLinkDTO");
        s.append(" opglKey=").append(getOpglKey()).append(" (").append(getOldOpglKey()).append(")");
        s.append(" txgpKey=").append(getTxgpKey()).append(" (").append(getOldTxgpKey()).append(")");
        s.append(" txgpCode=").append(getTxgpCode()).append(" (").append(getOldTxgpCode()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the three current fields with multiplier 29, null counting as 0; with all three null
     * the result is 1→29→841→24389.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (opglKey != null ? opglKey.hashCode() : 0);
        result = 29 * result + (txgpKey != null ? txgpKey.hashCode() : 0);
        result = 29 * result + (txgpCode != null ? txgpCode.hashCode() : 0);
        return result;
    }

    /**
     * The instanceof check lets subclass instances compare equal when the three current fields
     * match; old values and inherited state are ignored, matching hashCode.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof OpglTxgpLinkDTO))
            return false;
        final OpglTxgpLinkDTO opglTxgpLinkDTO = (OpglTxgpLinkDTO) o;
        if (opglKey != null ? !opglKey.equals(opglTxgpLinkDTO.opglKey) : opglTxgpLinkDTO.opglKey != null)
            return false;
        if (txgpKey != null ? !txgpKey.equals(opglTxgpLinkDTO.txgpKey) : opglTxgpLinkDTO.txgpKey != null)
            return false;
        if (txgpCode != null ? !txgpCode.equals(opglTxgpLinkDTO.txgpCode) : opglTxgpLinkDTO.txgpCode != null)
            return false;
        return true;
    }
}
