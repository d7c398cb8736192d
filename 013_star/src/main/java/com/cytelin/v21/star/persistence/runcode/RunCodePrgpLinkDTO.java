/*
 * Carries one link record between a run code and a product group: its own key, a run-code key, a
 * product-group key and a count, each paired with an old_ twin. The setters for the current values
 * pass the previous and the new value to setModified before storing. The setOld* methods store
 * without that call. RunCodePrgpLinkDbDAO fills both sets when it reads a row and reads the
 * current values when it writes, so the DTO itself runs no queries.
 */
package com.cytelin.v21.star.persistence.runcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class RunCodePrgpLinkDTO extends PersistenceEntityImpl {
    /* DTO PKEY */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields hold the values as last read. RunCodePrgpLinkDbDAO.createDTO copies each
     * loaded key into its old_ twin, and getChangeXML writes them out as the *_OLD elements.
     */
    protected SimplePrimaryKey old_primaryKey;

    /* DTO columns */
    protected SimplePrimaryKey runCodeKey;
    protected SimplePrimaryKey old_runCodeKey;

    protected SimplePrimaryKey productGroupKey;
    protected SimplePrimaryKey old_productGroupKey;

    /**
     * Lock count. The DAO binds it as the expected LCOUNT in the UPDATE and DELETE WHERE clauses,
     * resets it on insert, and adds one after building an update.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;


    /**
     * This constructor is package-private, so code outside this package gets instances through
     * RunCodePrgpLinkDTOHome.create, which calls it reflectively.
     */
    RunCodePrgpLinkDTO()
            throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * The cast makes any PrimaryKey other than a SimplePrimaryKey fail with ClassCastException,
     * while null passes through. setModified must see the previous value, so the call has to come
     * before the assignment.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getRunCodeKey() {
        return runCodeKey;
    }

    public void setRunCodeKey(PrimaryKey runCodeKey) {
        setModified(this.runCodeKey, runCodeKey);
        this.runCodeKey = (SimplePrimaryKey) runCodeKey;
    }
    public PrimaryKey getOldRunCodeKey() {
        return old_runCodeKey;
    }

    public void setOldRunCodeKey(PrimaryKey runCodeKey) {
        old_runCodeKey = (SimplePrimaryKey) runCodeKey;
    }

    public PrimaryKey getProductGroupKey() {
        return productGroupKey;
    }

    public void setProductGroupKey(PrimaryKey productGroupKey) {
        setModified(this.productGroupKey, productGroupKey);
        this.productGroupKey = (SimplePrimaryKey) productGroupKey;
    }

    public PrimaryKey getOldProductGroupKey() {
        return old_productGroupKey;
    }

    public void setOldProductGroupKey(PrimaryKey productGroupKey) {
        old_productGroupKey = (SimplePrimaryKey) productGroupKey;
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
        StringBuffer s = new StringBuffer("RunCodePrgpLinkDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" runCodeKey=").append(getRunCodeKey()).append(" (").append(getOldRunCodeKey()).append(")");
        s.append(" productGroupKey=").append(getProductGroupKey()).append(" (").append(getOldProductGroupKey()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Combines only the four current values, not the old_ twins or the flags. With all four null
     * the result runs 1 → 29 → 841 → 24389 → 707281.
     */
    public int hashCode() {
        int result = 1;
        result = (29 * result) + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = (29 * result) + ((runCodeKey != null) ? runCodeKey.hashCode() : 0);
        result = (29 * result) + ((productGroupKey != null) ? productGroupKey.hashCode() : 0);
        result = (29 * result) + ((lCount != null) ? lCount.hashCode() : 0);

        return result;
    }

    /**
     * Agrees with hashCode: two DTOs are equal when their four current values are equal, with null
     * matching only null. The old_ values and the flags are ignored.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RunCodePrgpLinkDTO))
            return false;

        final RunCodePrgpLinkDTO runCodePrgpLinkDTO = (RunCodePrgpLinkDTO) o;

        if ((primaryKey != null) ? (!primaryKey.equals(runCodePrgpLinkDTO.primaryKey)) : (runCodePrgpLinkDTO.primaryKey != null)) {
            return false;
        }
        if ((runCodeKey != null) ? (!runCodeKey.equals(runCodePrgpLinkDTO.runCodeKey)) : (runCodePrgpLinkDTO.runCodeKey != null)) {
            return false;
        }
        if ((productGroupKey != null) ? (!productGroupKey.equals(runCodePrgpLinkDTO.productGroupKey)) : (runCodePrgpLinkDTO.productGroupKey != null)) {
            return false;
        }
        
            if ((lCount != null) ? (!lCount.equals(runCodePrgpLinkDTO.lCount)) : (runCodePrgpLinkDTO.lCount != null)) {
                return false;
            }
        return true;
    }

}
