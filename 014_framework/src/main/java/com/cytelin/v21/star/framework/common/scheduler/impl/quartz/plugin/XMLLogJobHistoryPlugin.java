package com.cytelin.v21.star.framework.common.scheduler.impl.quartz.plugin;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.IJobListener;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.spi.SchedulerPlugin;

/**
 * Plugin to log into (an xml) log file the results of jobs execution.
 * Useful for "generic" logging
 */
public class XMLLogJobHistoryPlugin implements SchedulerPlugin, IJobListener {

	protected ILog log = LogFactory.getLog(getClass());
	
	private String name;
	private String firstStepId;
	private String logFilename;
	
	/**
	 * The log path comes from "scheduler.endOfDayLogfile". If the key is absent or reading the
	 * configuration fails, logFilename stays null.
	 */
	public XMLLogJobHistoryPlugin() {
		try {
			Configuration config = ConfigManager.getInstance().getConfiguration();
			String configLogFilename = config.getString("scheduler.endOfDayLogfile", null);
			this.logFilename = configLogFilename;
		} catch (Exception e) {
			log.error("Caught ConfigException", e);
		}
	}// XMLLogJobHistoryPlugin
	
	
	
	/**
	 * @return the firstStepId
	 */
	public String getFirstStepId() {
		return firstStepId;
	}

	/**
	 * @param firstStepId the firstStepId to set
	 */
	public void setFirstStepId(String firstStepId) {
		this.firstStepId = firstStepId;
	}

	/**
     * Called during creation of the <code>Scheduler</code> in order to give
     * the <code>SchedulerPlugin</code> a chance to initialize.
     *
     * @throws org.quartz.SchedulerException
     *           if there is an error initializing.
     */
    public void initialize(String pname, Scheduler scheduler) throws SchedulerException {
    	this.name = pname;
    	// Unlike JobExecutionLogger, this plugin registers through addJobListener rather than
    	// addGlobalJobListener. A failed cast or registration becomes a SchedulerException.
    	try {
    		((IScheduler) scheduler).addJobListener(this);
    	} catch(Exception e) {
    		throw new SchedulerException(e);
    	}
   	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.common.scheduler.IJobListener#jobToBeExecuted(com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext)
	 */
	public void jobToBeExecuted(IJobExecutionContext context) {
		
	} // jobToBeExecuted(IJobExecutionContext)

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.common.scheduler.IJobListener#jobWasExecuted(com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext, com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException)
	 */
	public void jobWasExecuted(IJobExecutionContext context, JobExecutionException jobException) {

		// These keys are read from the job data map, which XMLScheduleProcessor fills from the
		// param elements of the job XML.
		String stepId = context.getIJobDetail().getIJobDataMap().getString("StepId");
		String scriptId = context.getIJobDetail().getIJobDataMap().getString("ScriptId");
		String taskId = context.getIJobDetail().getIJobDataMap().getString("TaskId");
		
		// Open the logfile so we can append
		OutputStream out = null;
		try {
			// The true flag appends, so each finished job adds one scriptStep element. The file is
			// therefore a series of elements, not a document with a single root.
			if (logFilename != null) {
				out = new BufferedOutputStream(new FileOutputStream(logFilename, true));
			}
		} catch (FileNotFoundException e) {
			// If the file cannot be opened, the record is still built but not written, and the job
			// outcome is unaffected.
			log.error("Caught error opening log file", e);
		}
		
		Date startDate = context.getFireTime();
		// The end time is the moment this listener runs; the start time is the trigger fire time.
		Date endDate = new Date();
		String status = "Completed";
		
		// Any reported exception marks the step FAILED; otherwise it is Completed.
		if(jobException != null) {
			status = "FAILED";
		}
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("<scriptStep>\n");
		buffer.append("\t<scriptId>" + scriptId + "</scriptId>\n");
		buffer.append("\t<stepId>" + stepId + "</stepId>\n");
		buffer.append("\t<taskId>" + taskId + "</taskId>\n");
		// Both times are written as milliseconds since the epoch. For example, a start 1500 ms
		// before the end shows a difference of 1500.
		buffer.append("\t<startDate>" + startDate.getTime() + "</startDate>\n");
		buffer.append("\t<endDate>" + endDate.getTime() + "</endDate>\n");
		buffer.append("\t<status>" + status + "</status>\n");
		buffer.append("</scriptStep>\n");
		
		// Write errors are only logged, so recording history never changes the job result.
		if(out != null) {
			try {
				// getBytes uses the platform default charset.
				out.write(buffer.toString().getBytes());
				out.flush();
			} catch (IOException e) {
				log.error("Caught Exception writing to file", e);
			} finally {
				try {
					out.close();
				} catch (IOException e) {
					log.error("Caught Exception closing file", e);
				}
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


    public void shutdown() {
    }
} // class XMLLogJobHistoryPlugin
