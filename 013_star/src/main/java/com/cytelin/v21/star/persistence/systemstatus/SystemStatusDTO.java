/*
 * Holds one system status record for a till as sixteen column values, each paired with an old_
 * copy meant to keep the value last read from storage. Setting a current value first reports the
 * prior and the new value to the inherited setModified. The old_ setters just overwrite their
 * copy, so a loader can fill both sides and later edits touch only the current side. toString
 * prints both sides plus the inherited action, modified and persisted state. equals and hashCode
 * look at the current values alone.
 */
package com.cytelin.v21.star.persistence.systemstatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

public class SystemStatusDTO extends PersistenceEntityImpl
{
    /**
     * Current column value; its old_ partner below holds a separate copy, so after edits the two
     * can be compared.
     */
    protected String tillId;
    protected String old_tillId;
    protected String tillName;
    protected String old_tillName;
    protected String tillNumber;
    protected String old_tillNumber;
    protected String tillOperator;
    protected String old_tillOperator;
    protected String tillIPAddress;
    protected String old_tillIPAddress;
    protected String tillStore;
    protected String old_tillStore;
    protected String tillVersion;
    protected String old_tillVersion;
    protected String tillStatus;
    protected String old_tillStatus;
    protected String lastTransaction;
    protected String old_lastTransaction;
    /**
     * Primitive counts start at 0 before anything is set, while the String and BigDecimal fields
     * start as null.
     */
    protected int notSentTransactions;
    protected int old_notSentTransactions;
    protected int notTotalledTransactions;
    protected int old_notTotalledTransactions;
    /**
     * BigDecimal.equals compares scale as well as value, so 2.5 and 2.50 make two DTOs unequal.
     */
    protected BigDecimal tillCash;
    protected BigDecimal old_tillCash;
    /**
     * Boolean flags start as false until a setter or loader assigns them.
     */
    protected boolean tillInTraining;
    protected boolean old_tillInTraining;
    protected BigDecimal tillDrawerLimit;
    protected BigDecimal old_tillDrawerLimit;
    protected boolean tillAboveLimit;
    protected boolean old_tillAboveLimit;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private, so code outside this package cannot construct the DTO directly.
     * SystemStatusDTOHome.create in this package builds instances through reflection instead.
     */
    SystemStatusDTO() throws BOException
    {

    }

    // //////////////////////////////////////////////////////////////////////////////////////
    // Simple column operations
    // //////////////////////////////////////////////////////////////////////////////////////

    public String getTillId()
    {
        return tillId;
    }

    /**
     * Reports the old and new value to setModified before assigning, because once the field is
     * overwritten the prior value is gone. Every current-value setter below follows the same
     * order.
     */
    public void setTillId(String tillId)
    {
        this.setModified(this.tillId, tillId);
        this.tillId = tillId;
    }

    public String getOldTillId()
    {
        return old_tillId;
    }

    /**
     * Writes only the old_ copy and does not call setModified, so recording a loaded value does
     * not itself count as a change. Every old_ setter in this class works the same way.
     */
    public void setOldTillId(String tillId)
    {
        old_tillId = tillId;
    }

    public String getTillName()
    {
        return tillName;
    }

    public void setTillName(String tillName)
    {
        this.setModified(this.tillName, tillName);
        this.tillName = tillName;
    }

    public String getOldTillName()
    {
        return old_tillName;
    }

    public void setOldTillName(String tillName)
    {
        old_tillName = tillName;
    }

    public String getTillNumber()
    {
        return tillNumber;
    }

    public void setTillNumber(String tillNumber)
    {
        this.setModified(this.tillNumber, tillNumber);
        this.tillNumber = tillNumber;
    }

    public String getOldTillNumber()
    {
        return old_tillNumber;
    }

    public void setOldTillNumber(String tillNumber)
    {
        old_tillNumber = tillNumber;
    }

    public String getTillOperator()
    {
        return tillOperator;
    }

    public void setTillOperator(String tillOperator)
    {
        this.setModified(this.tillOperator, tillOperator);
        this.tillOperator = tillOperator;
    }

    public String getOldTillOperator()
    {
        return old_tillOperator;
    }

    public void setOldTillOperator(String tillOperator)
    {
        old_tillOperator = tillOperator;
    }

    public String getTillIPAddress()
    {
        return tillIPAddress;
    }

    public void setTillIPAddress(String tillIPAddress)
    {
        this.setModified(this.tillIPAddress, tillIPAddress);
        this.tillIPAddress = tillIPAddress;
    }

    public String getOldTillIPAddress()
    {
        return old_tillIPAddress;
    }

    public void setOldTillIPAddress(String tillIPAddress)
    {
        old_tillIPAddress = tillIPAddress;
    }

    public String getTillStore()
    {
        return tillStore;
    }

    public void setTillStore(String tillStore)
    {
        this.setModified(this.tillStore, tillStore);
        this.tillStore = tillStore;
    }

    public String getOldTillStore()
    {
        return old_tillStore;
    }

    public void setOldTillStore(String tillStore)
    {
        old_tillStore = tillStore;
    }

    public String getTillVersion()
    {
        return tillVersion;
    }

    public void setTillVersion(String tillVersion)
    {
        this.setModified(this.tillVersion, tillVersion);
        this.tillVersion = tillVersion;
    }

    public String getOldTillVersion()
    {
        return old_tillVersion;
    }

    public void setOldTillVersion(String tillVersion)
    {
        old_tillVersion = tillVersion;
    }

    public String getTillStatus()
    {
        return tillStatus;
    }

    public void setTillStatus(String tillStatus)
    {
        this.setModified(this.tillStatus, tillStatus);
        this.tillStatus = tillStatus;
    }

    public String getOldTillStatus()
    {
        return old_tillStatus;
    }

    public void setOldTillStatus(String tillStatus)
    {
        old_tillStatus = tillStatus;
    }

    public String getLastTransaction()
    {
        return lastTransaction;
    }

    public void setLastTransaction(String lastTransaction)
    {
        this.setModified(this.lastTransaction, lastTransaction);
        this.lastTransaction = lastTransaction;
    }

    public String getOldLastTransaction()
    {
        return old_lastTransaction;
    }

    public void setOldLastTransaction(String lastTransaction)
    {
        old_lastTransaction = lastTransaction;
    }

    public int getNotSentTransactions()
    {
        return notSentTransactions;
    }

    /**
     * A primitive column cannot be cleared to null through this setter; 0 is the lowest-effort
     * empty value it can take.
     */
    public void setNotSentTransactions(int notSentTransactions)
    {
        this.setModified(this.notSentTransactions, notSentTransactions);
        this.notSentTransactions = notSentTransactions;
    }

    public int getOldNotSentTransactions()
    {
        return old_notSentTransactions;
    }

    public void setOldNotSentTransactions(int notSentTransactions)
    {
        old_notSentTransactions = notSentTransactions;
    }

    public int getNotTotalledTransactions()
    {
        return notTotalledTransactions;
    }

    public void setNotTotalledTransactions(int notTotalledTransactions)
    {
        this.setModified(this.notTotalledTransactions, notTotalledTransactions);
        this.notTotalledTransactions = notTotalledTransactions;
    }

    public int getOldNotTotalledTransactions()
    {
        return old_notTotalledTransactions;
    }

    public void setOldNotTotalledTransactions(int notTotalledTransactions)
    {
        old_notTotalledTransactions = notTotalledTransactions;
    }

    public BigDecimal getTillCash()
    {
        return tillCash;
    }

    /**
     * The value is stored exactly as given. Any scale adjustment has to happen in the caller
     * before this setter is reached.
     */
    public void setTillCash(BigDecimal tillCash)
    {
        this.setModified(this.tillCash, tillCash);
        this.tillCash = tillCash;
    }

    public BigDecimal getOldTillCash()
    {
        return old_tillCash;
    }

    public void setOldTillCash(BigDecimal tillCash)
    {
        old_tillCash = tillCash;
    }

    public boolean getTillInTraining()
    {
        return tillInTraining;
    }

    /**
     * The flag is passed to setModified unchanged. Turning the stored database form into a boolean
     * is the loader's job, not this setter's.
     */
    public void setTillInTraining(boolean tillInTraining)
    {
        this.setModified(this.tillInTraining, tillInTraining);
        this.tillInTraining = tillInTraining;
    }

    public boolean getOldTillInTraining()
    {
        return old_tillInTraining;
    }

    public void setOldTillInTraining(boolean tillInTraining)
    {
        old_tillInTraining = tillInTraining;
    }

    public BigDecimal getTillDrawerLimit()
    {
        return tillDrawerLimit;
    }

    public void setTillDrawerLimit(BigDecimal tillDrawerLimit)
    {
        this.setModified(this.tillDrawerLimit, tillDrawerLimit);
        this.tillDrawerLimit = tillDrawerLimit;
    }

    public BigDecimal getOldTillDrawerLimit()
    {
        return old_tillDrawerLimit;
    }

    public void setOldTillDrawerLimit(BigDecimal tillDrawerLimit)
    {
        old_tillDrawerLimit = tillDrawerLimit;
    }

    public boolean getTillAboveLimit()
    {
        return tillAboveLimit;
    }

    public void setTillAboveLimit(boolean tillAboveLimit)
    {
        this.setModified(this.tillAboveLimit, tillAboveLimit);
        this.tillAboveLimit = tillAboveLimit;
    }

    public boolean getOldTillAboveLimit()
    {
        return old_tillAboveLimit;
    }

    public void setOldTillAboveLimit(boolean tillAboveLimit)
    {
        old_tillAboveLimit = tillAboveLimit;
    }

    /**
     * The upper-case L after get and set means JavaBeans introspection names the property LCount,
     * not lCount.
     */
    public BigDecimal getLCount()
    {
        return lCount;
    }

    public void setLCount(BigDecimal lCount)
    {
        this.setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount)
    {
        old_lCount = lCount;
    }

    // //////////////////////////////////////////////////////////////////////////////////////
    // Overridden base class methods
    // //////////////////////////////////////////////////////////////////////////////////////

    public String toString()
    {
        // Each column prints as name=current (old), for example tillId=T7 (T5) after an edit. A
        // null value prints as the text null through StringBuffer.append.
        StringBuffer s = new StringBuffer("SystemStatusDTO");
        s.append(" tillId=").append(getTillId()).append(" (").append(getOldTillId()).append(")");
        s.append(" tillName=").append(getTillName()).append(" (").append(getOldTillName())
                .append(")");
        s.append(" tillNumber=").append(getTillNumber()).append(" (").append(getOldTillNumber())
                .append(")");
        s.append(" tillOperator=").append(getTillOperator()).append(" (").append(
                getOldTillOperator()).append(")");
        s.append(" tillIPAddress=").append(getTillIPAddress()).append(" (").append(
                getOldTillIPAddress()).append(")");
        s.append(" tillStore=").append(getTillStore()).append(" (").append(getOldTillStore())
                .append(")");
        s.append(" tillVersion=").append(getTillVersion()).append(" (").append(getOldTillVersion())
                .append(")");
        s.append(" tillStatus=").append(getTillStatus()).append(" (").append(getOldTillStatus())
                .append(")");
        s.append(" lastTransaction=").append(getLastTransaction()).append(" (").append(
                getOldLastTransaction()).append(")");
        s.append(" notSentTransactions=").append(getNotSentTransactions()).append(" (").append(
                getOldNotSentTransactions()).append(")");
        s.append(" notTotalledTransactions=").append(getNotTotalledTransactions()).append(" (")
                .append(getOldNotTotalledTransactions()).append(")");
        s.append(" tillCash=").append(getTillCash()).append(" (").append(getOldTillCash())
                .append(")");
        s.append(" tillInTraining=").append(getTillInTraining()).append(" (").append(
                getOldTillInTraining()).append(")");
        s.append(" tillDrawerLimit=").append(getTillDrawerLimit()).append(" (").append(
                getOldTillDrawerLimit()).append(")");
        s.append(" tillAboveLimit=").append(getTillAboveLimit()).append(" (").append(
                getOldTillAboveLimit()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // Ends with the inherited persistence state, which the field values alone do not reveal.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the sixteen current values with multiplier 29, using 0 for nulls and 1 or 0 for
     * booleans. Old_ values and persistence state are left out so the result matches equals.
     */
    public int hashCode()
    {
        // Example: with tillId and tillName both null, result goes 1, then 29*1+0=29, then
        // 29*29+0=841. Later steps overflow int and wrap around, which is harmless for a hash.
        int result = 1;
        result = 29 * result + (tillId != null ? tillId.hashCode() : 0);
        result = 29 * result + (tillName != null ? tillName.hashCode() : 0);
        result = 29 * result + (tillNumber != null ? tillNumber.hashCode() : 0);
        result = 29 * result + (tillOperator != null ? tillOperator.hashCode() : 0);
        result = 29 * result + (tillIPAddress != null ? tillIPAddress.hashCode() : 0);
        result = 29 * result + (tillStore != null ? tillStore.hashCode() : 0);
        result = 29 * result + (tillVersion != null ? tillVersion.hashCode() : 0);
        result = 29 * result + (tillStatus != null ? tillStatus.hashCode() : 0);
        result = 29 * result + (lastTransaction != null ? lastTransaction.hashCode() : 0);
        result = 29 * result + notSentTransactions;
        result = 29 * result + notTotalledTransactions;
        result = 29 * result + (tillCash != null ? tillCash.hashCode() : 0);
        result = 29 * result + (tillInTraining ? 1 : 0);
        result = 29 * result + (tillDrawerLimit != null ? tillDrawerLimit.hashCode() : 0);
        result = 29 * result + (tillAboveLimit ? 1 : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Compares the same sixteen current values as hashCode, field by field, so two equal objects
     * always produce the same hash code.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // Using instanceof rather than a class check lets a subclass instance equal a plain
        // SystemStatusDTO with the same values. It also returns false for null.
        if(!(o instanceof SystemStatusDTO))
            return false;

        final SystemStatusDTO systemStatusDTO = (SystemStatusDTO) o;

        // Null-safe comparison: two nulls match, but a null and a non-null value do not.
        if (tillId != null ? !tillId.equals(systemStatusDTO.tillId)
                : systemStatusDTO.tillId != null)
            return false;
        if (tillName != null ? !tillName.equals(systemStatusDTO.tillName)
                : systemStatusDTO.tillName != null)
            return false;
        if (tillNumber != null ? !tillNumber.equals(systemStatusDTO.tillNumber)
                : systemStatusDTO.tillNumber != null)
            return false;
        if (tillOperator != null ? !tillOperator.equals(systemStatusDTO.tillOperator)
                : systemStatusDTO.tillOperator != null)
            return false;
        if (tillIPAddress != null ? !tillIPAddress.equals(systemStatusDTO.tillIPAddress)
                : systemStatusDTO.tillIPAddress != null)
            return false;
        if (tillStore != null ? !tillStore.equals(systemStatusDTO.tillStore)
                : systemStatusDTO.tillStore != null)
            return false;
        if (tillVersion != null ? !tillVersion.equals(systemStatusDTO.tillVersion)
                : systemStatusDTO.tillVersion != null)
            return false;
        if (tillStatus != null ? !tillStatus.equals(systemStatusDTO.tillStatus)
                : systemStatusDTO.tillStatus != null)
            return false;
        if (lastTransaction != null ? !lastTransaction.equals(systemStatusDTO.lastTransaction)
                : systemStatusDTO.lastTransaction != null)
            return false;
        if (notSentTransactions != systemStatusDTO.notSentTransactions)
            return false;
        if (notTotalledTransactions != systemStatusDTO.notTotalledTransactions)
            return false;
        // BigDecimal.equals compares scale, so 10.0 and 10.00 differ here. BigDecimal.hashCode
        // also depends on scale, which keeps equals and hashCode consistent.
        if (tillCash != null ? !tillCash.equals(systemStatusDTO.tillCash)
                : systemStatusDTO.tillCash != null)
            return false;
        if (tillInTraining != systemStatusDTO.tillInTraining)
            return false;
        if (tillDrawerLimit != null ? !tillDrawerLimit.equals(systemStatusDTO.tillDrawerLimit)
                : systemStatusDTO.tillDrawerLimit != null)
            return false;
        if (tillAboveLimit != systemStatusDTO.tillAboveLimit)
            return false;
        if (lCount != null ? !lCount.equals(systemStatusDTO.lCount)
                : systemStatusDTO.lCount != null)
            return false;
        return true;
    }

}
