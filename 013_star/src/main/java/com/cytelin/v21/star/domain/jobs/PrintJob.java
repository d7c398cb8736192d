/*
 * Prints one report as a scheduled job and then removes the workflow cycle step it was created
 * for. execute reads the report name, parameter table, context root and context path that
 * PrintJobLoader stores in the job data map. It gets a report runner for that context and prints.
 * postExecute then runs in a finally block and deletes the cycle step whose key is stored under
 * PrintJobStepId.
 */
package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.domain.workflow.CycleStepHome;
import com.cytelin.v21.star.domain.workflow.ICycleStep;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;

import java.util.Hashtable;

/**
 * Job calling the report runner to print a report
 */
public class PrintJob
        implements IJob
{
    protected ILog log = LogFactory.getLog(this.getClass());

    public void execute(IJobExecutionContext context)
            throws JobExecutionException
    {
        IJobDetail jobDetail = context.getIJobDetail();
        IJobDataMap jobDataMap = jobDetail.getIJobDataMap();

        String reportName = jobDataMap.getString("PrintJobReportName");
        Hashtable params = (Hashtable)jobDataMap.get("PrintJobReportParameters");
        String contextRoot = (String)jobDataMap.get("PrintJobContextRoot");
        String contextPath = (String)jobDataMap.get("PrintJobContextPath");

        if (log.isDebugEnabled())
        {
            log.debug("reportName=" + reportName);
            log.debug("params=" + params);
        }

        // The runner factory is chosen by the context root and path taken from the job data.
        ReportRunnerFactory reportRunnerFactory = ReportRunnerFactory.getInstance(contextRoot, contextPath);
        IReportRunner reportRunner = reportRunnerFactory.getReportRunner();
        try
        {
            reportRunner.printReport(reportName, params);
        } catch (java.lang.Throwable T)
        {
            // Any Throwable from printing is logged here and rethrown as a JobExecutionException
            // that carries only the report name; the original cause is not attached to it.
            log.error("Error printing " + reportName, T);
            throw new JobExecutionException("Error printing " + reportName);
        } finally
        {
            // Because this runs in finally, the cycle step is deleted whether printing succeeded
            // or failed.
            postExecute(context);
        }
    }
    
    /**
     * Errors while looking up or deleting the step are logged and swallowed rather than thrown to
     * the scheduler.
     */
    protected void postExecute(IJobExecutionContext context)
    {
        IJobDataMap jobDataMap = context.getIJobDetail().getIJobDataMap();
        String stepPrimaryKey = (String)jobDataMap.get("PrintJobStepId");
        PrimaryKey stepId = new SimplePrimaryKey(stepPrimaryKey);
        try
        {
            ICycleStep cycleStep = CycleStepHome.create();
            CycleStepDTO step = (CycleStepDTO)cycleStep.findByPrimaryKey(stepId);
            cycleStep.delete(step);
            if (log.isDebugEnabled()) log.debug("deleted " + step);
        }
        catch (Exception e)
        {
            log.error("Failed to find/delete cycle step " + stepId.getStringRepresentation());
        }
    }

}
