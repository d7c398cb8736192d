/*
 * Queues a one-off run of the ExecuteScript job for the script code entered on a
 * JobListExecuteView form. The code reaches the job only through the job data map, under the key
 * scriptCode. The job detail and an instant trigger are then given to the default scheduler. A
 * null code schedules nothing but still forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.scheduler;

import com.cytelin.v21.star.domain.jobs.ExecuteScript;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.scheduler.SchedulerUtils;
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

public class JobListExecuteCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping,
				    ActionForm form, HttpServletRequest request,
				    HttpServletResponse response) throws Throwable {

	JobListExecuteView jobForm = (JobListExecuteView) form;
	
	try {

	    String listId = jobForm.getListId();
	    if (listId != null) {
		    
		// Get the Scheduler
		IScheduler sched = SchedulerUtils.getDefaultScheduler(getServlet());

		// Create the JobDetail
		IJobDetail jobDetail = JobDetailFactory.createJobDetail("Execute Script", ExecuteScript.class);

		// The code is put into the map before scheduleJob, so the detail handed to the scheduler
		// already carries it; an empty string is passed on unchanged.
		jobDetail.getIJobDataMap().put("scriptCode", listId);

		// Create the Trigger
		ITrigger trigger = TriggerFactory.createInstantTrigger("ManualListTrigger");
				
		// Add Trigger to Job and schedule
		sched.scheduleJob(jobDetail, trigger);
				
	    }
	} catch (Throwable e) {
	    // Any Throwable, Errors included, is logged and turned into Failure.
	    log.error("Caught Error: ",e);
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
