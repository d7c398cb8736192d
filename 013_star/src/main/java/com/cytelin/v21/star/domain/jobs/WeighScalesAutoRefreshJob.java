/*
 * Pushes all weigh-scale products to the scales as a scheduled job. execute logs start and end
 * around runAutoRefresh, which creates a weigh-scale domain object, hands it to the weigh-scale
 * manager's sendAllWeighScaleProducts and returns that boolean. A false result is only logged and
 * does not fail the job. Any exception, including the JobExecutionException thrown by
 * runAutoRefresh, is wrapped in a new JobExecutionException with the cause attached.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.weighScale.IWeighScale;
import com.cytelin.v21.star.domain.weighScale.WeighScaleHome;
import com.cytelin.v21.star.domain.weighScale.WeighScaleManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

import java.rmi.RemoteException;

public class WeighScalesAutoRefreshJob implements IJob
{
    // Logger for this class
    protected ILog log = LogFactory.getLog(this.getClass());

    public void execute(IJobExecutionContext context) throws JobExecutionException {

        try
        {
            log.info("##WeighScales Auto Refresh Started...");
            boolean success = runAutoRefresh(context);
            log.info("Result of Auto Job Run = " + success);
            log.info("##WeighScales Auto Refresh Finished");            
        }
        catch (Exception e)
        {
            throw new JobExecutionException("Error Running Auto Refresh", e);            
        }
            
    }

    private boolean runAutoRefresh(IJobExecutionContext context) throws JobExecutionException
    {
        try
        {
            IWeighScale iWeighScale = WeighScaleHome.create();
            boolean success = WeighScaleManagerHome.create().sendAllWeighScaleProducts(iWeighScale);
            return success;            
        }
        catch (RemoteException e)
        {            
            // RemoteException and BOException get the same message here, and execute then wraps
            // this exception as the cause of its own.
            throw new JobExecutionException("A Problem occured sending Weigh Scale items");
        }
        catch (BOException e)
        {            
            throw new JobExecutionException("A Problem occured sending Weigh Scale items");
        }       
    }
}
