/*
 * Gives Struts actions two helpers for scheduled work. One fetches the scheduler kept in the
 * servlet context under "Scheduler.Default". The other builds a Hashtable of store, company and
 * operator values from the logged-on user's container in the session. Neither helper keeps state
 * between calls; each call reads the context or the session again.
 */
package com.cytelin.v21.star.framework.application.scheduler;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionServlet;

public class SchedulerUtils {

	private static ILog log = LogFactory.getLog(SchedulerUtils.class);
	
	
	/**
	 * Returns a scheduler instance from the current context
	 */
	public static IScheduler getDefaultScheduler(ActionServlet servlet) {

		IScheduler sched = null;

		// If the attribute is missing or holds an object that is not an IScheduler, sched stays
		// null and null is returned, so callers must check the result.
		Object schedObj = servlet.getServletContext().getAttribute("Scheduler.Default");

		if ((schedObj != null) && (schedObj instanceof IScheduler)) {
			sched = (IScheduler) schedObj;

			if (log.isDebugEnabled()) {
				log.debug("Got scheduler instance: " + sched);
				// The instance id is read only for debug output; if reading it throws, the
				// exception is logged and the scheduler found is still returned.
				try {
					if (sched != null){
						log.debug("Got scheduler instance id: " + sched.getSchedulerInstanceId());
					}
				} catch (Exception ex) {
					log.error("Caught Exception", ex);
				}
			}
		}

		return sched;
	}
	
	
	/**
	 * Returns the default parameters set, for a job that will run in the scheduler.
	 * @param request			HttpServletRequest object, to access the session.
	 */
	public static Hashtable getDefaultParameters	(HttpServletRequest request) {
		Hashtable reportParameters = new Hashtable();
		
		// When the session holds no user container, the table comes back empty rather than null.
		IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		
		if (userContainer != null) {
			// The org unit, company org unit and logon details must already be set on the
			// container, because each one is dereferenced here without a null check.
			reportParameters.put("store_id", userContainer.getOrgUnit().getPrimaryKey());
			reportParameters.put("store_code", userContainer.getOrgUnit().getCode());
			reportParameters.put("store_name", userContainer.getOrgUnit().getName());
			
			reportParameters.put("company_id", userContainer.getCompanyOrgUnit().getPrimaryKey());
			reportParameters.put("company_code", userContainer.getCompanyOrgUnit().getCode());
			reportParameters.put("company_name", userContainer.getCompanyOrgUnit().getName());

			reportParameters.put("operator_id", userContainer.getLogonDetails().getLogonName());
			// The operator name joins the initials and surname with one space, so "J" and "Smith"
			// give "J Smith".
			reportParameters.put("operator_name", userContainer.getLogonDetails().getInitials() + " " + userContainer.getLogonDetails().getSurname());
		}
		
		return reportParameters;
	}
	
} // class
