/*
 * Runs one job class, named on a JobExecuteView form, once and at once through the default
 * scheduler. process loads the named class without initialising it and checks that it implements
 * IJob. It then wraps the class in a job detail, pairs it with an instant trigger and hands both
 * to the scheduler. A null name schedules nothing but still forwards to Success. A class that
 * cannot be loaded, is not an IJob, or any Exception from the scheduler forwards to Failure.
 */
package com.cytelin.v21.star.maintenance.application.scheduler;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.scheduler.SchedulerUtils;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Generic controller to execute a Job Immediately.
 * By passing in the Java Class to the form the execution 
 * gets delegated to a Scheduler.
 */
public class JobExecuteCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        JobExecuteView jobForm = (JobExecuteView) form;

        try {
            String jobClassName = jobForm.getJobClass();
            // Only null is skipped; an empty or mistyped name reaches Class.forName, fails with
            // ClassNotFoundException and forwards to Failure.
            if (jobClassName != null) {
				
                if (log.isDebugEnabled()) {
                    log.debug("Job class from form: "+jobClassName);
                }
                
		// Get the Scheduler
                IScheduler sched = SchedulerUtils.getDefaultScheduler(getServlet());
		
		// Create the JobDetail
		Class jobClass = Class.forName(jobClassName, false, getClass().getClassLoader());
		// Because the class was loaded with initialize set to false, a class that is not an IJob
		// is rejected before its static initialisers run; this rejection is not logged.
		if (!IJob.class.isAssignableFrom(jobClass)) {
		    return findForward(mapping, "Failure");
		}
                IJobDetail jobDetail = JobDetailFactory.createJobDetail("ManualJob", jobClass);
		  
                /** 
		 * Create the Trigger (forces the job to run right now). 
		 */
                ITrigger trigger = TriggerFactory.createInstantTrigger("ManualJobTrigger");
				
		// Add Trigger to Job and schedule
                sched.scheduleJob(jobDetail, trigger);
		
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("No job class specified on form");
                }
            }
			
        } catch (ClassNotFoundException e) {
            log.error("Caught ClassNotFoundException loading specified class",e);
            return findForward(mapping, "Failure");
        } catch (Exception e) {
            log.error("Caught Exception: ", e);
            return findForward(mapping, "Failure");
        }
        return findForward(mapping, "Success");
    }

    protected boolean expectAddButton() {
        return false;
    }

    protected boolean expectNextButton() {
        return true;
    }
}
