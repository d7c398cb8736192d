/*
 * A Struts action that starts a scheduled job on demand. process logs, then calls
 * getWeighScaleProducts, which reads the job name and group from the configuration. It then passes
 * those values, with this action's servlet, to WeighScalesUtil.runManualQuartzJobs, which asks the
 * default scheduler to trigger that job. Any failure in reading the configuration or in triggering
 * the job is thrown out of process. In that case the "Success" forward is never returned.
 */
package com.cytelin.v21.star.maintenance.application.weighScales;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WeighScalesManualRefreshCtrl extends BaseCtrl
{
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping aMapping,
									ActionForm aForm,
									HttpServletRequest request,
									HttpServletResponse response)
		throws Throwable
	//=====================
	{
		log.info("Refreshing the Data...");
		// Despite its name, this call fetches no products here; it only triggers the job named in
		// the configuration.
		getWeighScaleProducts();
		log.info("Data Refresh Completed");
		return findForward(aMapping, "Success");
	}

	private void getWeighScaleProducts()
		throws Throwable
	//==================================
	{
		// Declared outside the try so the values read inside it can still be used after the catch
		// block.
		Configuration config = null;
		String jobName = null;
		String jobGroup = null;
		try
		{
			config = ConfigManager.getInstance().getConfiguration();
			jobName = config.getString("weighScales.jobName");
			jobGroup = config.getString("weighScales.jobGroup");
		}
		catch (Exception exception)
		{
			log.error("Error while reading jack-config.xml - " + exception.getLocalizedMessage(), exception);
			// The configuration error is both logged and rethrown, wrapped with the original
			// exception as its cause, so the stack trace is kept for the caller.
			throw new Exception("Error while reading jack-config.xml - " + exception.getLocalizedMessage(), exception);
		}
		
		// Trigger the appropriate Quartz Job
		log.info("Running the '" + jobName + "' Quartz Job");
		// An error raised while triggering is passed on by WeighScalesUtil, so the completion
		// message below is logged only when the job was triggered.
		WeighScalesUtil.runManualQuartzJobs(this.getServlet(), jobName, jobGroup);
		log.info("'" + jobName + "' Quartz Job Completed");
	}
}
