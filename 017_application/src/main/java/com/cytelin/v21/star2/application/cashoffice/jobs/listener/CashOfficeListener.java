/*
 * Logs, at debug level, the name of each Quartz job just before it runs. The veto and completion
 * callbacks do nothing, so this listener never changes how a job runs.
 */
package com.cytelin.v21.star2.application.cashoffice.jobs.listener;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;

public class CashOfficeListener implements JobListener {

    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    protected Logger log = Logger.getLogger(getClass());

    /**
     * Quartz uses this fixed name to register the listener and to look it up again.
     */
    public String getName() {
        return "CashOfficeListener";
    }

    public void jobToBeExecuted(JobExecutionContext jobExecutionContext) {
        if (log.isDebugEnabled()) {
            log.debug("Job To Be Executed " + jobExecutionContext.getJobDetail().getName());
        }
    }

    public void jobExecutionVetoed(JobExecutionContext jobExecutionContext) {

    }

    public void jobWasExecuted(JobExecutionContext jobExecutionContext, JobExecutionException jobExecutionException) {

    }

}
