/*
 * Schedules one ScriptLoader job through the default scheduler and ignores the form and request
 * entirely. Unlike the list controllers, it builds a simple trigger in group DEFAULT, with the
 * moment of the request as its third argument. It puts nothing in the job data map, so the job
 * receives no scriptCode.
 */
package com.cytelin.v21.star.maintenance.application.scheduler;

import com.cytelin.v21.star.domain.jobs.ScriptLoader;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.scheduler.SchedulerUtils;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SchedulerTestCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping,
				    ActionForm form, HttpServletRequest request,
				    HttpServletResponse response) throws Throwable {

	// Every Throwable raised while building or scheduling is logged and forwarded as Failure;
	// otherwise the result is always Success.
	try {

	    // Get the Scheduler
	    IScheduler sched = SchedulerUtils.getDefaultScheduler(getServlet());
	
	    // Create the Trigger
	    ITrigger trigger = TriggerFactory.createSimpleTrigger("trigger1",
								  "DEFAULT",
								  new Date(),
								  null,
								  0,
								  0L);

	    // Create the JobDetail
	    IJobDetail job1Detail;
	    job1Detail = JobDetailFactory.createJobDetail("Job1", ScriptLoader.class);
		    
	    // Add Trigger to Job and schedule
	    sched.scheduleJob(job1Detail, trigger);
	    	    
	} catch (Throwable e) {
	    log.error("Caught Error: ",e);
	    return findForward(mapping, "Failure");  
	}
	return findForward(mapping, "Success");  
	
    }

    /**
     * Fixed hook answers, identical in all four scheduler controllers; none of them reads form or
     * request state.
     */
    protected boolean expectAddButton() {
	return false;
    }

    protected boolean expectNextButton() {
	return true;
    }
}
