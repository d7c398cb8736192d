package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

/**
 * Three dates: startDate is when scanning started, auditDate when counting started, and finishDate
 * when counting finished. No order among them is enforced here.
 */
public interface IStockCountSessionDTO extends IPersistenceEntity
{

    /**
     * A session can have three dates, start scan date, started audit date, and finished audit date. This is the
     * started audit date.
     *
     * @return date added counting was started.
     */
    public Date getAuditDate();

    /*
     * A session can have three dates, start scan date, started audit date, and finished audit date. This is the
     * started audit date.
     *
     * @param auditDate date counting was started.
     */
    public void setAuditDate(Date auditDate);

    /**
     * A session can have three dates, start scan date, started audit date, and finished audit date. This is the
     * finished audit date.
     *
     * @return date added counting was finished.
     */
    public Date getFinishDate();

    /**
     * A session can have three dates, start scan date, started audit date, and finished audit date. This is the
     * finished audit date.
     *
     * @param auditDate date added counting was finished.
     */
    public void setFinishDate(Date auditDate);

    /**
     * @return last synchonised record number of session data
     */
    public Integer getLastRequestedNumberProcessed();

    /**
     * @param lastRequestedNumberProcessed last synchonised record number of session data
     */
    public void setLastRequestedNumberProcessed(Integer lastRequestedNumberProcessed);

    /**
     * A session can have three dates, start scan date, started audit date, and finished audit date. This is the
     * started scan date.
     *
     * @return date scanning was started
     */
    public Date getStartDate();

    /**
     * A session can have three dates, start scan date, started audit date, and finished audit date. This is the
     * started scan date.
     *
     * @param startDate date scanning was started
     */
    public void setStartDate(Date startDate);

    /**
     * Whether the store was open at the time of the count, as set by setStoreOpen.
     */
    public boolean isStoreOpen();

    /**
     * Flag to inform if store was open or not at the time of the stock count
     *
     * @param storeOpen Value to indicate if the store was open
     */
    public void setStoreOpen(boolean storeOpen);

    /**
     * Session status can be set through this interface, but no getter for it is declared here.
     * Reordering the constants changes their ordinal values.
     */
    public enum Status
    {
        IN_PROGRESS, COUNTED, AUDITED, CANCELLED
    }

    ;


    /**
     * Sets the new enumeration status value.
     *
     * @param status value
     */
    public void setStatus(Status status);
}
