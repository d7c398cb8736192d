package com.cytelin.v21.star.framework.common.scheduler.jobs;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.JobFailureActions;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.ListJobDetail;

import java.util.Date;
import java.util.Random;

/**
 * <p/>
 * This is an implementation of the IJob interface which allows jobs to be
 * executed in a predefined series.
 * <p/>
 * The execution list of the jobs is held in the JobDataMap.
 */
public class JobListJob implements IJob
{
	protected ILog log = LogFactory.getLog(getClass());

	protected IJob targetJob;

	private Random random = new Random();

	/**
	 * A simple constructor that creates a Job list job with no targetjob.
	 */
	public JobListJob()
	{
	}

	/**
	 * A simple constructor that creates a Job list job that will execute the
	 * target job prior to executing any other jobs in the merry-go-round.
	 */
	public JobListJob(IJob job)
	{
		this.targetJob = job;
	}

	/**
	 * Does nothing when no target job is set. If checkDependencies returns false, neither the
	 * target nor the next job runs, and the list stops here.
	 */
	public void execute(final IJobExecutionContext context)
		throws JobExecutionException
	{
		if (targetJob != null)
		{
			try
			{
				if (checkDependencies(context))
				{
					targetJob.execute(context);

					// Runs only when the target returns normally. A failure goes to the catch
					// block instead.
					fireNextJob(context);
				}
			}
			catch (JobExecutionException jee)
			{
				IJobDataMap map = context.getIJobDetail().getIJobDataMap();

				// The cast requires a ListJobDetail. Any other detail throws ClassCastException
				// before the failure actions run.
				JobFailureActions failAction =
					((ListJobDetail) context.getIJobDetail()).getFailActions();

				handleJobFailure(failAction, context);

				// Rethrown after the failure actions so the scheduler still sees the failure.
				throw jee;
			}

		}
	}

	protected void handleJobFailure(JobFailureActions failActions, IJobExecutionContext context)
	{
		if (log.isDebugEnabled())
		{
			log.debug("Job Failed, executing job failure actions:");
		}

		IJobDetail jobDetail = context.getIJobDetail();
		context.getScheduler();

		// Only the first matching action applies, in this order: retry now, retry later, execute
		// next, else stop.
		if (failActions.isRetryImmediately())
		{
			try
			{
				if (log.isInfoEnabled())
				{
					log.info("Retrying Job execution immediately: ");
				}

				// The count rises before scheduling, so it also counts retries whose scheduling
				// then fails.
				failActions.incrementRetryCount();
				context.getScheduler().triggerJobWithVolatileTrigger(jobDetail.getName(), jobDetail.getGroup());
			}
			catch (Exception e)
			{
				log.error("failed to reschedule current failed job for immediate re-execution: ", e);
			}
		}
		else if (failActions.isRetryLater())
		{
			try
			{
				// A retry interval of zero or less schedules nothing and leaves the retry count
				// unchanged.
				if (failActions.getRetryInterval() > 0)
				{
					// The interval is in milliseconds, e.g. 30000 gives a fire time 30 seconds
					// from now.
					Date nextExecuteTime =
						new Date(System.currentTimeMillis() + failActions.getRetryInterval());

					if (log.isInfoEnabled())
					{
						log.info("Retrying Job execution at: " + nextExecuteTime);
					}

					failActions.incrementRetryCount();

					ITrigger trigger = TriggerFactory.createSimpleTrigger(newTriggerId(), "DEFAULT", nextExecuteTime, null, 0, 0L);

					trigger.setVolatility(true);
					trigger.setJobName(context.getIJobDetail().getName());
					trigger.setJobGroup(context.getIJobDetail().getGroup());

					context.getScheduler().scheduleJob(trigger);
				}
			}
			catch (Exception e)
			{
				log.error("failed to reschedule current failed job for later re-execution: ", e);
			}
		}
		else if (failActions.isExecuteNext())
		{
			fireNextJob(context);
		}
		else
		{
			if (log.isDebugEnabled())
			{
				log.debug("Not firing next job due to failure actions");
			}
		}
	}

	protected void fireNextJob(IJobExecutionContext context)
	{
		IJobDataMap dataMap = context.getIJobDetail().getIJobDataMap();

		// A missing name ends the list. A missing group falls back to DEFAULT.
		String nextJobName =
			dataMap.getString("Scheduler.NextJobName");
		String nextJobGroup =
			dataMap.getString("Scheduler.NextJobGroup");
		if (nextJobGroup == null)
		{
			nextJobGroup = "DEFAULT";
		}

		if (nextJobName != null)
		{
			try
			{
				ITrigger trigger = TriggerFactory.createSimpleTrigger(newTriggerId(), "DEFAULT", new Date(), null, 0, 0L);

				// make the trigger volatile so that it isn't persisted to the
				// DB.
				trigger.setVolatility(true);

				trigger.setJobName(nextJobName);
				trigger.setJobGroup(nextJobGroup);
				context.getScheduler().scheduleJob(trigger);
			}
			catch (Exception e)
			{
				// Scheduling failures are logged, not thrown, so the current job still completes
				// normally.
				log.error("Could not schedule next job in workflow", e);
			}

		}
		else
		{
			if (log.isDebugEnabled())
			{
				log.debug("End of list reached, no next job to run");
			}
		}
	}

	/**
	 * Subclasses should override this method if the job being executed within
	 * this JobListJob has any dependencies to check.
	 * <p/>
	 * This can be used to test for the existence of files etc.
	 */
	protected boolean checkDependencies(
		final IJobExecutionContext jobExecutionContext)
	{
		return true;
	}

	public IJob getTargetJob()
	{
		return targetJob;
	}

	public void setTargetJob(IJob targetJob)
	{
		this.targetJob = targetJob;
	}

	private String newTriggerId()
	{
		long r = random.nextLong();
		if (r < 0)
		{
			r = -r;
		}

		// The radix is 30 to 36 and depends on the clock, e.g. a millisecond time of 1000 gives
		// 1000 % 7 = 6, so base 36.
		return "MT_" + Long.toString(r, 30 + (int)(System.currentTimeMillis() % 7));
	}
}
