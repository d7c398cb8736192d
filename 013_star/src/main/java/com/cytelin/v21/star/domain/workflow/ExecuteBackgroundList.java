package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.jobs.ExecuteScript;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

import java.rmi.RemoteException;

/**
 * This implements the IJavaTask and is used to start execution of a background run
 * list via the scheduler.
 *
 **/
public class ExecuteBackgroundList implements IJavaTask {

	protected ILog log = LogFactory.getLog(getClass());

	/**
	 * This executes the list passed in the supplied single argument
	 * as the script code of the scheduled job.
	 **/
	public int executeTask(ITaskParameters parameters) throws BOException, RemoteException {

		try {

			// The list id is read from the parameter named "arg1". Without it, the task fails and
			// nothing is scheduled.
			String listId = parameters.getTaskParameter("arg1");
			if (listId == null) {
				return IJavaTask.FAILURE;
			}

			IScheduler sched = SchedulerHome.createScheduler();
			IJobDetail jobDetail = JobDetailFactory.createJobDetail("Execute Script", ExecuteScript.class);
			// ExecuteScript receives the list id as its script code.
			jobDetail.getIJobDataMap().put("scriptCode", listId);
			// The job is scheduled to start at once. This method returns after scheduling and does
			// not wait for the script to finish.
			ITrigger trigger = TriggerFactory.createInstantTrigger("ManualListTrigger");
			sched.scheduleJob(jobDetail, trigger);

		} catch (Exception e) {
			// Any exception, including one from the scheduler, is logged and turned into FAILURE
			// rather than thrown.
			log.error("Caught Execption", e);
			return IJavaTask.FAILURE;
		}

		return IJavaTask.SUCCESS;

	}

}
