/*
 * Publishes store transactions of an open or closed type chosen by the job's parameters. execute
 * asks getTransactionType for the numeric type, passes it to the store transaction publisher, and
 * wraps any exception in a JobExecutionException that keeps the original message and cause.
 */
package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.domain.transaction.IStoreTransactionPublisher;
import com.cytelin.v21.star.domain.transaction.StoreTransactionPublisherHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

/**
 * Job to publish store transactions
 */
public class PublishStoreTransaction
        implements IJob
{
    public static final String STATUS_OPEN = "open";
    public static final String STATUS_CLOSED = "closed";
    protected ILog log = LogFactory.getLog(this.getClass());

    public void execute(IJobExecutionContext context) throws JobExecutionException
    {
        try
        {
            IStoreTransactionPublisher publisher = StoreTransactionPublisherHome.create();
            publisher.publishStoreTransaction(getTransactionType(context));
        } catch (Exception e)
        {
            throw new JobExecutionException(e.getMessage(), e);
        }

    }

    /**
     * Returns either open, or closed transaction type based on job parameter
     * @param context
     * @return int
     */
    protected int getTransactionType(IJobExecutionContext context) throws JobExecutionException
    {

        //Retrieve the required transaction type from the parameters
        IJobDataMap data = context.getIJobDetail().getIJobDataMap();
        String action = data.getString("Job.Params");

        // Without Job.Params the job fails before anything is published; otherwise case and
        // surrounding blanks are ignored, so " Open " matches STATUS_OPEN.
        if (action == null)
            throw new JobExecutionException("Required store status is not set");

        //Convert to lowercase and trim
        action = action.toLowerCase().trim();

        if (log.isInfoEnabled()) log.info("params: " + action);

        //Determine appropriate transaction type: 61 store open, 62 store closed
        if (action.equals(STATUS_OPEN))
            return 61;

        else if (action.equals(STATUS_CLOSED))
            return 62;
        
        // Any other word, such as "opened", is rejected here rather than given a default type.
        throw new JobExecutionException("Store status cannot be set to " + action);

    }
}
