package com.cytelin.v21.star.framework.common.scheduler.impl.quartz.plugin;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.IJobListener;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

import java.util.Date;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.spi.SchedulerPlugin;

/**
 * A job execution logger.  Useful for debugging.  Remove from your config 
 * file if you dont' like copious amounts of log messages...
 */
public class JobExecutionLogger implements SchedulerPlugin, IJobListener {

	protected ILog log = LogFactory.getLog(getClass());
	
	private String name;
	
    /**
     * Called during creation of the <code>Scheduler</code> in order to give
     * the <code>SchedulerPlugin</code> a chance to initialize.
     *
     * @throws org.quartz.SchedulerException
     *           if there is an error initializing.
     */
    public void initialize(String pname, Scheduler scheduler) throws SchedulerException {
    	// The name is stored before registration because getName supplies the name the listener is
    	// registered under.
    	this.name = pname;
    	// The scheduler passed in must implement IScheduler. Any failure, including a failed cast,
    	// is wrapped so that scheduler creation fails with a SchedulerException. This plugin
    	// registers as a global listener.
    	try {
    		 ((IScheduler) scheduler).addGlobalJobListener(this);
    	} catch(Exception e) {
    		throw new SchedulerException(e);
    	}
   	}

    
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.common.scheduler.IJobListener#jobToBeExecuted(com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext)
	 */
	public void jobToBeExecuted(IJobExecutionContext context) {
		// Job detail lookups and message building happen only when info logging is enabled.
		if (log.isInfoEnabled()) {
			String jobName = context.getIJobDetail().getName();
			String jobGroup = context.getIJobDetail().getGroup();
			log.info("Executing job: " + jobGroup + "." + jobName +
				" at: " + context.getFireTime());
		}
	} // jobToBeExecuted(IJobExecutionContext)

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.common.scheduler.IJobListener#jobWasExecuted(com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext, com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException)
	 */
	public void jobWasExecuted(IJobExecutionContext context, JobExecutionException jobException) {
		// Failures are logged at error level whatever the info setting is. The finish time is
		// taken when the listener runs, not from the context.
		if (jobException != null) {
			String jobName = context.getIJobDetail().getName();
			String jobGroup = context.getIJobDetail().getGroup();
			log.error("Job Finished: " + jobGroup + "." + jobName +
					" at: " + new Date() + " and reports ERRORS: ", jobException);
		} else {
			if (log.isInfoEnabled()) {
				String jobName = context.getIJobDetail().getName();
				String jobGroup = context.getIJobDetail().getGroup();
				log.info("Job Finished: " + jobGroup + "." + jobName +
						" at: " + new Date() + " and reports: SUCCESSFUL");
			}
		}
	} // jobWasExecuted(IJobExecutionContext, JobExecutionException)

	
    /**
     * Get the name of this <code>JobListener</code>, to be used for 
     * registering the <code>JobListener</code> with the <code>Scheduler</code>.
     *
     * @see Scheduler#addJobListener(org.quartz.JobListener)
     */
    public String getName() {
        return name;
    }

    /**
     * Called during scheduler startup, in order to start the 
     * <code>SchedulerPlugin</code> after its initialization.
     */
    public void start() {
    }


    /**
     * Start and shutdown do nothing, because all the work happens in the job listener callbacks.
     */
    public void shutdown() {
    }
} // class JobExecutionLogger
