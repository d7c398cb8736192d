/*
 * Starts a store-specific script job at once through the scheduler. The base job name comes from
 * the configuration key "fuelEODConfig.jobName", and the logged-on store's code is appended to it.
 * The result is passed as "scriptCode" in the job data of an ExecuteScript job, which is scheduled
 * with an instant trigger. The action logs the name and forwards to "Success" without waiting for
 * the job.
 */
package com.cytelin.v21.star.maintenance.application.fueleod;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.jobs.ExecuteScript;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FuelEODAction extends BaseCtrl {

  @Override
  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
      throws Exception {

    Configuration config = ConfigManager.getInstance()
        .getConfiguration();
    
    String jobName = config.getString("fuelEODConfig.jobName", null);
    IScheduler sched = SchedulerHome.createScheduler();

    IJobDetail jobDetail = JobDetailFactory.createJobDetail(
        "Execute Script", ExecuteScript.class);
    
    // The store must already be in the session under "USER_STORE_ORG_UNIT_BE" in the "LOGON"
    // scope. If it is missing, the getCode call below throws NullPointerException.
    IOrganisationalUnitBE storeOrgUnitBE = (IOrganisationalUnitBE) SessionObject.retrieve(
        "USER_STORE_ORG_UNIT_BE",
        "LOGON",
        request);
    // For example, a configured base "FUEL_EOD_" and store code "0123" give the script code
    // "FUEL_EOD_0123".
    jobName += storeOrgUnitBE.getCode();
    // The job data must be filled before scheduleJob, because the job reads "scriptCode" when it
    // runs.
    jobDetail.getIJobDataMap().put("scriptCode", jobName);

    ITrigger trigger = TriggerFactory.createInstantTrigger("ManualListTrigger");
    
    sched.scheduleJob(jobDetail, trigger);
    
    log.info(jobName + " scheduled for store " + storeOrgUnitBE.getCode());

    return mapping.findForward("Success");
  }
}
