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
 * Job that is used to query the status of the system i.e. open/closed. This
 * Job can be scheduled by setting the required store status as a parameter to
 * the job. The value for an open store is normally set to "open" and the value
 * of a closed store is normally "closed"
 */
public class StoreStatusQuery implements IJob {

	// Logger for this class
	private ILog log = LogFactory.getLog(getClass());

	// Constants used in this class
	public static final String PARAMETER_KEY = "StoreStatusQuery";
	public static final String STATUS_OPEN = "open";
	public static final String STATUS_CLOSED = "closed";

	/**
	 * Query the store status and check matches the required status. If store's status
	 * does not match required status job status will return ERROR.
	 *
	 * @param  context                     Job context.
	 * @exception  JobExecutionException   Error occured during execution 
	 * @see IJob#execute(IJobExecutionContext)
	 */
	public void execute(IJobExecutionContext context) throws JobExecutionException {

		// Get the job data map
		IJobDataMap data = context.getIJobDetail().getIJobDataMap();

		// Get the outlet parameters from the context
		String paramRequiredStatus = null;
		// The org unit comes from the job data map under "User.OrgUnit". A missing entry, or a
		// unit with no outlet, fails the job before any lookup is made.
		OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) data.get("User.OrgUnit");
		if (orgUnitDTO == null) {
			throw new JobExecutionException("Organisational Unit is NULL");
		}
		if (orgUnitDTO.getOutlet() == null) {
			throw new JobExecutionException("Organisational Unit is is not an outlet");
		}
		paramRequiredStatus = data.getString("Job.Params");
		// A blank or whitespace-only parameter counts as not set.
		if (paramRequiredStatus == null || paramRequiredStatus.trim().equals("")) {
			throw new JobExecutionException("Required store status is not set");
		}
		// Lower-casing and trimming lets " Open " match "open". Only the two status constants are
		// accepted after this.
		paramRequiredStatus = paramRequiredStatus.toLowerCase().trim();	
		if (!(paramRequiredStatus.equals(STATUS_OPEN)) && !(paramRequiredStatus.equals(STATUS_CLOSED))) {
			throw new JobExecutionException("Store status cannot be " + paramRequiredStatus);
		}

		// Get the outlet info
		OutletDTO outletDTO = null;
		// Any exception from creating the outlet or looking it up is wrapped with the store id and
		// code, so the log names the failing outlet.
		try {			
			IOutlet outlet = OutletHome.create();
			outletDTO = (OutletDTO) outlet.findByPrimaryKey(orgUnitDTO.getOutlet());
		} catch (Exception ex) {
			throw new JobExecutionException("Error retrieving Outlet for Store id=" +
				orgUnitDTO.getPrimaryKey() + " Code=" + orgUnitDTO.getCode(), ex);
		}
		// A lookup that returns null without throwing is also treated as a failure.
		if (outletDTO == null) {
			throw new JobExecutionException("Error retrieving Outlet for Store id=" +
				orgUnitDTO.getPrimaryKey() + " Code=" + orgUnitDTO.getCode());
		}

		// Log current status
		if (log.isDebugEnabled()) {
			log.debug("Job: " + context.getIJobDetail().getFullName() + " Store Status open=" +
				outletDTO.getIsOpen() + " Required status is " + paramRequiredStatus);
		}

		// Check the status matches the required status 
		if (outletDTO.getIsOpen()) {
			// This job only compares and never changes the outlet. A mismatch is signalled by
			// throwing, so a store whose flag is open fails when "closed" is required, and the
			// reverse.
			if (paramRequiredStatus.equals(STATUS_CLOSED)) {
				throw new JobExecutionException("Store is Open");
			}
		} else {
			if (paramRequiredStatus.equals(STATUS_OPEN)) {
				throw new JobExecutionException("Store is Closed");
			}
		}
	}	
	
}
