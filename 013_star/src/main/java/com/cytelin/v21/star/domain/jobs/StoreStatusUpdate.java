package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.domain.outlet.IOutlet;
import com.cytelin.v21.star.domain.outlet.OutletHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

/**
 * Job that is used to update the status of the system i.e. open/closed. This
 * Job can be scheduled by setting the require store status as a parameter to
 * the job. The value for an open store is normally set to "open" and the value
 * of a closed store is normally "closed"
 */
public class StoreStatusUpdate implements IJob {

	// Logger for this class
	private ILog log = LogFactory.getLog(getClass());

	// Constants used in this class
	public static final String PARAMETER_KEY = "StoreStatusUpdate";
	public static final String STATUS_OPEN = "open";
	public static final String STATUS_CLOSED = "closed";

	/**
	 * Update the store status
	 *
	 * @param context Job context.
	 * @exception JobExecutionException Error occured during execution
	 */
	public void execute(IJobExecutionContext context) throws JobExecutionException {

		// Get the job data map
		IJobDataMap data = context.getIJobDetail().getIJobDataMap();

		// Get the outlet parameters from the context
		String paramRequiredStatus = null;
		// The org unit and parameter rules are the same as in StoreStatusQuery. No outlet is
		// touched until all of them pass.
		OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) data.get("User.OrgUnit");
		if (orgUnitDTO == null) {
			throw new JobExecutionException("The Organisational Unit is NULL");
		}
		if (orgUnitDTO.getOutlet() == null) {
			throw new JobExecutionException("The Organisational Unit is is not an outlet");
		}
		paramRequiredStatus = data.getString("Job.Params");
		if (paramRequiredStatus == null || paramRequiredStatus.trim().equals("")) {
			throw new JobExecutionException("Required store status is not set");
		}
		// Case and surrounding spaces are ignored, so only "open" or "closed" are accepted.
		paramRequiredStatus = paramRequiredStatus.toLowerCase().trim();
		if (!(paramRequiredStatus.equals(STATUS_OPEN)) && !(paramRequiredStatus.equals(STATUS_CLOSED))) {
			throw new JobExecutionException("Store status cannot be set to "
				+ paramRequiredStatus);
		}

		// Get the outlet info
		OutletDTO outletDTO = null;
		try {
			IOutlet outlet = OutletHome.create();
			outletDTO = (OutletDTO) outlet.findByPrimaryKey(orgUnitDTO.getOutlet());
			if (outletDTO != null) {
				// The flag is true exactly when the parameter is "open". "closed" stores false.
				outletDTO.setIsOpen((paramRequiredStatus.equals(STATUS_OPEN)));
				outlet.save(outletDTO);

				// Log current status
				if (log.isDebugEnabled()) {
					log.debug("Job: " + context.getIJobDetail().getFullName() + " Store Status set to "
						+ paramRequiredStatus);
				}

			}
		} catch (Exception ex) {
			// Exceptions from save are reported here as well as lookup failures, with the same
			// retrieval message.
			throw new JobExecutionException("Error retrieving Outlet for Store id="
				+ orgUnitDTO.getPrimaryKey() + " Code=" + orgUnitDTO.getCode(), ex);
		}
		// A null lookup result skips the save without throwing inside the try, so it is reported
		// as a failure here.
		if (outletDTO == null) {
			throw new JobExecutionException("Error retrieving Outlet for Store id="
				+ orgUnitDTO.getPrimaryKey() + " Code=" + orgUnitDTO.getCode());
		}

	}

}
