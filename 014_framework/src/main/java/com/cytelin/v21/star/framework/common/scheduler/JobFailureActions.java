/*
 * Records what a job runner is told to do after a failure: retry immediately, retry later after an
 * interval, abort the current list or all lists, or go on to the next job. Retries are limited.
 * incrementRetryCount bumps the counter for the active retry mode, and the isRetry getters turn
 * that mode off and zero its counter. This happens once the counter reaches retryTimes or, when
 * retryUntil is set, once that time has passed. Callers are expected to alternate the check and
 * the increment.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Date;

public class JobFailureActions {
    private boolean retryImmediately = false;
    private boolean retryLater = false;
    /**
     * No setter exists, so the limit stays at 2. It is compared with each mode's counter
     * separately.
     */
    private int retryTimes = 2;         //retry twice by default
    private int retryImmediateCount = 0;
    private int retryLaterCount = 0;
    private long retryInterval = 0;
    /**
     * When non-null, this deadline takes the place of the count limit, and the counters are then
     * never compared with retryTimes.
     */
    private Date retryUntil;
    private boolean abortCurrentList = false;
    private boolean abortAllLists = false;
    /**
     * Defaults to true, so unless it is changed the next job runs after a failure.
     */
    private boolean executeNext = true;

    /**
     * The logger is named after the runtime class, so subclasses log under their own name.
     */
    protected ILog log = LogFactory.getLog(getClass());


    public JobFailureActions() {

    }

    /**
     * Reading this flag can change it: once cleared, it stays false until
     * setRetryImmediately(true) is called again. With retryUntil null and the flag set, calls
     * alternating with incrementRetryCount return true at counts 0 and 1 and false at count 2,
     * which allows two retries.
     */
    public boolean isRetryImmediately() {
         if (retryUntil != null) {
            if (log.isDebugEnabled())
                log.debug("should retry until: " + retryUntil);
            // Date.after is strict, so a deadline equal to the current millisecond does not yet
            // count as passed.
            if (new Date().after(retryUntil)) {
                retryImmediately = false;
                retryImmediateCount = 0;
            }
        } else if (retryImmediateCount >= this.retryTimes) {
            retryImmediately = false;
            retryImmediateCount = 0;
        }
        return retryImmediately;
    }

    public void setRetryImmediately(boolean retryImmediately) {
        this.retryImmediately = retryImmediately;
    }

    /**
     * Same rule as isRetryImmediately, applied to retryLaterCount; both modes share retryTimes and
     * retryUntil.
     */
    public boolean isRetryLater() {
        if (retryUntil != null) {
            if (log.isDebugEnabled())
               log.debug("should retry until: " + retryUntil);
            if (new Date().after(retryUntil)) {
                retryLater = false;
                retryLaterCount = 0;
            }
        } else if (this.retryLaterCount >= this.retryTimes) {
            if (log.isDebugEnabled())
                log.debug("jobFailureActions retryCount: " + this.retryLaterCount + ", retryTimes: " + this.retryTimes + ", setting retryLater = false");
            retryLater = false;
            retryLaterCount = 0;
        }
        if (log.isDebugEnabled())
           log.debug("jobFailureActions retryCount=" + retryLaterCount + " retryTimes=" + retryTimes);
        return retryLater;
    }

    public void setRetryLater(boolean retryLater) {
        if (log.isDebugEnabled())
            log.debug("Setting retryLater value to: " + retryLater);
        this.retryLater = retryLater;
    }

    /**
     * Only stored and returned; nothing in this class reads it to compute a time.
     */
    public long getRetryInterval() {
        return retryInterval;
    }

    public void setRetryInterval(long retryInterval) {
        this.retryInterval = retryInterval;
    }

    public boolean isAbortCurrentList() {
        return abortCurrentList;
    }

    public void setAbortCurrentList(boolean abortCurrentList) {
        this.abortCurrentList = abortCurrentList;
    }

    public boolean isAbortAllLists() {
        return abortAllLists;
    }

    public void setAbortAllLists(boolean abortAllLists) {
        this.abortAllLists = abortAllLists;
    }

    public boolean isExecuteNext() {
        return executeNext;
    }

    public void setExecuteNext(boolean executeNext) {
        this.executeNext = executeNext;
    }
    /**
     * Call once per retry attempt. Because retryImmediately is checked first, only its counter
     * moves when both flags are true, and nothing moves when neither is set.
     */
    public void incrementRetryCount() {
        if (this.retryImmediately) {
            this.retryImmediateCount++;
            if (log.isDebugEnabled())
                log.debug("retryImmediateCount incremented to: " + this.retryImmediateCount);
        } else if (this.retryLater) {
            this.retryLaterCount++;
            if (log.isDebugEnabled())
                log.debug("retryLaterCount incremented to: " + this.retryLaterCount);
        }
    }

    public Date getRetryUntil() {
        return retryUntil;
    }

    public void setRetryUntil(Date retryUntil) {
        // Setting null puts both modes back under the retryTimes count limit.
        this.retryUntil = retryUntil;
    }
}
