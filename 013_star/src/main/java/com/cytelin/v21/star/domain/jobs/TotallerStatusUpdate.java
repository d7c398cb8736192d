package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.totaller.TotallerStatusRequestor;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

/**
 * Job that can be used to change the status of the Totaller i.e. paused, running, stopped etc.
 * This Job can be scheduled by setting required status as a parameter to the job.
 * The value of the status can be any one of the following.
 * </p>
 * STATUS_UNPAUSE = "unpause"
 * STATUS_UNPAUSE_STORE = "unpausestore"
 * STATUS_PAUSE =	"pause"
 * STATUS_PAUSE_STORE = "pausestore"
 * STATUS_HALT = "halt"
 */
public class TotallerStatusUpdate implements IJob {
	
	// Logger for this class
	private ILog log = LogFactory.getLog(getClass());

	// Constants used in this class
	public static final String STATUS_UNPAUSE = "unpause";
	public static final String STATUS_UNPAUSE_STORE = "unpausestore";
	public static final String STATUS_PAUSE =	"pause";
	public static final String STATUS_PAUSE_STORE = "pausestore";
	public static final String STATUS_HALT = "halt";
	
	/** {@inheritDoc} */
	public void execute(IJobExecutionContext context) throws JobExecutionException {

		// Get the job datamap from the context
		IJobDataMap data = context.getIJobDetail().getIJobDataMap();

		// Ensure the required stattus is set in the context
		String paramRequiredStatus = null;
		paramRequiredStatus = data.getString("Job.Params");
		if (paramRequiredStatus == null || paramRequiredStatus.trim().equals("")) {
    		throw new JobExecutionException("Required Totaller status is not set");
		}
		// Case and surrounding spaces are ignored before the value is compared with the constants.
		paramRequiredStatus = paramRequiredStatus.toLowerCase().trim();

		// get the store id if necessary
		PrimaryKey storeId = null;
		// Only the store variants need the org unit, whose primary key identifies the store. The
		// other statuses act on the totaller as a whole and need no org unit.
		if (paramRequiredStatus.equals(STATUS_PAUSE_STORE) || paramRequiredStatus.equals(STATUS_UNPAUSE_STORE)) {
			OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) data.get("User.OrgUnit");
			if (orgUnitDTO == null) {
				throw new JobExecutionException("Organisational Unit is NULL");
			}
			storeId = orgUnitDTO.getPrimaryKey();
		}

		// only accept the following
		if (!(paramRequiredStatus.equals(STATUS_UNPAUSE))
			&& !(paramRequiredStatus.equals(STATUS_UNPAUSE_STORE))
			&& !(paramRequiredStatus.equals(STATUS_PAUSE))
			&& !(paramRequiredStatus.equals(STATUS_PAUSE_STORE))
			&& !(paramRequiredStatus.equals(STATUS_HALT))) {

			// Any value other than the five constants fails here, before the totaller is
			// contacted.
			throw new JobExecutionException("Totaller status cannot be "
				+ paramRequiredStatus);
		}
		
		try {

			// update the totaller status as required
			TotallerStatusRequestor tsr = new TotallerStatusRequestor();
			String result = tsr.getShortStatusCode();
			boolean totallerStopped = false;
			if (result.equals("3")) {
				totallerStopped = true;
			}

			// Pause and resume/halt are separate if-chains. Each accepted value matches exactly
			// one branch in the two chains, so only one request is sent.
			if (paramRequiredStatus.equals(STATUS_PAUSE)) {
				result = tsr.pauseTotaller();
			} else if (paramRequiredStatus.equals(STATUS_PAUSE_STORE)) {
				result = tsr.pauseTotaller(storeId);
			}
	
			// Halt is handled only in this chain.
			if (paramRequiredStatus.equals(STATUS_UNPAUSE)) {
				result = tsr.resumeTotaller();
			} else if (paramRequiredStatus.equals(STATUS_UNPAUSE_STORE)) {
				result = tsr.resumeTotaller(storeId);
			} else if (paramRequiredStatus.equals(STATUS_HALT)) {
				result = tsr.haltTotaller();
			}

			// log current status		
			if (log.isDebugEnabled()) {
				log.debug("Job: " + context.getIJobDetail().getFullName() + 
					" Totaller status set to" +	paramRequiredStatus);
			}
			

		} catch (BOException boe) {
			// Checked failures are wrapped with their cause so the job is recorded as failed.
			throw new JobExecutionException(boe);
		} catch (RemoteException re) {
			throw new JobExecutionException(re);
		}

	}

}
