package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;

/**
 *
 * @see ReportJobLoader
 */
public class ReportPrinter extends PrintJob {

    /**
     * @see PrintJob#postExecute(com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext)
     */
    protected void postExecute(IJobExecutionContext context) {
        //default is empty, should be enough for most report printing
    }
}
